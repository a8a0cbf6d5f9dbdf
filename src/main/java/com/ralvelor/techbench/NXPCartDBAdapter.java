package com.ralvelor.techbench;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class NXPCartDBAdapter {

	private static final String DATABASE_NAME = "nxpcart.db"; // DataBase Name
	private static final int DATABASE_VERSION = 1; // Database Version

	private final Context context;
	private DatabaseHelper DBHelper;
	/**
	 * Each adapter keeps its own database handle, so closing one adapter leaves the others open.
	 */
	private SQLiteDatabase db;

	private static String selection = null;
	private static final String[] selectionArgs = null;
	private static final String groupBy = null;
	private static final String having = null;
	private static final String orderBy = null;

	public NXPCartDBAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
		db = DBHelper.getWritableDatabase();
	}

	/**
	 * onCreate and onUpgrade create no tables, so tblCart must already exist in the database file
	 * for any query here to work.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		// Called when no database exists in disk and the helper class needs to
		// create a new one.
		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		// Called when there is a database version mismatch meaning that
		// the version of the database on disk needs to be upgraded to
		// the current version.
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	// Opens the database
	public NXPCartDBAdapter open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		return this;
	}

	// Closes the database
	public void close() {
		DBHelper.close();
	}

	/**
	 * Insert Products to Cart.
	 */
	public long insertCart(String id, String typeid, String typenumber,
			String status, String url, String OrderingCode, String OrderablePartNumber,
			String distributor, String region) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("_id", id);
		initialValues.put("typeid", typeid);
		initialValues.put("typenumber", typenumber);
		initialValues.put("status", status);
		initialValues.put("distributor", distributor);
		initialValues.put("orderablepartnumber", OrderablePartNumber);
		initialValues.put("orderingcode", OrderingCode);
		initialValues.put("url", url);
		initialValues.put("region", region);
		
		return db.insert("tblCart", null, initialValues);
	}

	/**
	 * update Cart status
	 */
	public boolean updateCart(long rowId, String Status) {
		ContentValues args = new ContentValues();
		// The status argument is not used; every matching row is set to the fixed text "Buy
		// again".
		args.put("Status", "Buy again");

		// A return of true means at least one row matched the id.
		return db.update("tblCart", args, "_id=" + rowId, null) > 0;
	}

	/**
	 * Delete a particular cart item from database
	 */
	public boolean deleteCart(String id, String orderablepartnumber,
			String urltxt) {

		// All three values must match for a row to be removed; the method returns false if none
		// did.
		return db.delete("tblCart", "orderablepartnumber=? and url =? and _id =?",
				new String[]{String.valueOf(orderablepartnumber),
						String.valueOf(urltxt), String.valueOf(id)}) > 0;
	}
	
	/**
	 * Delete a particular cart item from database with id
	 */
	public boolean deleteCartby_id(String _id) {

		return db.delete("tblCart", "_id=" + _id, null) > 0;
	}

	/**
	 * This method will return all the Items list from all order.
	 */
	public ArrayList<ArrayList<String>> getAllCartList() {

		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		ArrayList<String> idList = new ArrayList<String>();
		ArrayList<String> typeidList = new ArrayList<String>();
		ArrayList<String> typenumberList = new ArrayList<String>();
		ArrayList<String> statusList = new ArrayList<String>();
		ArrayList<String> urlList = new ArrayList<String>();
		ArrayList<String> distributorList = new ArrayList<String>();
		ArrayList<String> orderablepartnumberList = new ArrayList<String>();
		ArrayList<String> orderingcodeList = new ArrayList<String>();
		ArrayList<String> regionList = new ArrayList<String>();

		try {
			// "orderablepartnumber, orderingcode" is one string holding two columns, so the cursor
			// still has nine columns and indexes 0 to 8 line up with the list order.
			Cursor c1 = db.query("tblCart", new String[]{"_id", "typeid", "typenumber", "status", "url",
					"distributor", "orderablepartnumber, orderingcode", "region"}, selection, selectionArgs,
					groupBy, having, orderBy);

			// moveToFirst returns false on an empty table, which leaves every list empty.
			if (c1.moveToFirst()) {
				do {

					idList.add(c1.getString(0));
					typeidList.add(c1.getString(1));
					typenumberList.add(c1.getString(2));
					statusList.add(c1.getString(3));
					urlList.add(c1.getString(4));
					distributorList.add(c1.getString(5));
					orderablepartnumberList.add(c1.getString(6));
					orderingcodeList.add(c1.getString(7));
					regionList.add(c1.getString(8));

				} while (c1.moveToNext());
			}
			if (c1 != null && !c1.isClosed()) {
				c1.close();
				c1 = null;
			}
		} catch (Exception e) {
		}

		containerList.add(idList);
		containerList.add(typeidList);
		containerList.add(typenumberList);
		containerList.add(statusList);
		containerList.add(urlList);
		containerList.add(distributorList);
		containerList.add(orderablepartnumberList);
		containerList.add(orderingcodeList);
		containerList.add(regionList);

		return containerList;
	}

	/**
	 * Returns id, orderable part number and url of each cart item joined
	 * together, for checking the cart.
	 */
	public ArrayList<String> getAllCartListForCheck() {

		ArrayList<String> checkCartlist = new ArrayList<String>();

		try {
			Cursor c1 = db.query("tblCart", new String[]{"_id", "orderablepartnumber", "url"}, selection, selectionArgs, groupBy, having, orderBy);

			if (c1.moveToFirst()) {
				do {
					// The three values are trimmed and joined with no separator, so callers
					// compare against the same concatenation. A null column throws here, and that
					// throw is caught below, which ends the list early.
					String str = c1.getString(0).trim()
							+ c1.getString(1).trim() + c1.getString(2).trim();
					checkCartlist.add(str);
				} while (c1.moveToNext());
			}
			if (c1 != null && !c1.isClosed()) {
				c1.close();
				c1 = null;
			}
		} catch (Exception e) {
		}

		return checkCartlist;
	}
}
