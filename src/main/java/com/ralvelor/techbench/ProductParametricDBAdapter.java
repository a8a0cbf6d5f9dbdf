/*
 * Reads the parametric table of one type id from a chosen SQLite file and returns it as a list of
 * rows. The first row is the header names, from the row whose field3 is 'TypeNumber', and the
 * other rows are the matching value rows, cut to the header's width.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ProductParametricDBAdapter {
	/**
	 * Static, so it is shared by every adapter and helper; open(String) overwrites it, and any
	 * helper created later opens the last name set.
	 */
	private static String DATABASE_NAME = "nxpproductparametric.db";
	private static final int DATABASE_VERSION = 1;
	private DatabaseHelper DBHelper;
	private final Context context;
	private SQLiteDatabase db;

	/**
	 * Already opens the current DATABASE_NAME; open(String) then swaps in a new helper and
	 * database for the given file.
	 */
	public ProductParametricDBAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
		db = DBHelper.getReadableDatabase();
	}

	public ProductParametricDBAdapter open() throws SQLException {
		DBHelper = new DatabaseHelper(context);
		db = DBHelper.getReadableDatabase();
		return this;
	}

	public ProductParametricDBAdapter open(String database_name) throws SQLException {
		DATABASE_NAME = database_name;
		DBHelper = new DatabaseHelper(context);
		db = DBHelper.getReadableDatabase();
		return this;
	}

	public void close() {
		DBHelper.close();
	}

	public ArrayList<ArrayList<String>> getProductParametrics(String typeid) {

		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		ArrayList<String> parametricsName = new ArrayList<String>();
		ArrayList<ArrayList<String>> parametricsValueNew = new ArrayList<ArrayList<String>>();

		try {
			String qry = " select field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15 from tblproductparametric  where field2 = ? and field3 = 'TypeNumber' ";
			Cursor c = db.rawQuery(qry, new String[] { typeid });
			int column_count = c.getColumnCount();
			if (c.moveToFirst()) {
				// Setting column_count to i ends the loop at the first empty header cell. Example:
				// if field5 is empty, the names are field2 to field4 and column_count becomes 3.
				for (int i = 0; i < column_count; i++) {
					if (c.getString(i).equalsIgnoreCase("")) {
						column_count = i;
					} else {
						parametricsName.add(c.getString(i));
					}
				}
			}
			if (c != null && !c.isClosed())
				c.close();

			String qry1 = " select field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15 from tblproductparametric  where field2 = ? and field3 != 'TypeNumber' ";
			Cursor c1 = db.rawQuery(qry1, new String[] { typeid });
			c1.getCount();
			if (c1.moveToFirst()) {
				do {
					ArrayList<String> tmpParametricsValue = new ArrayList<String>();
					// Every value row reads column_count columns, so it lines up with the names
					// list.
					for (int i = 0; i < column_count; i++) {
						tmpParametricsValue.add(c1.getString(i));
					}
					parametricsValueNew.add(tmpParametricsValue);
				} while (c1.moveToNext());
			}
			if (c1 != null && !c1.isClosed())
				c1.close();

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		// Index 0 always holds the names list, even when empty, and callers read it with get(0).
		containerList.add(parametricsName);
		containerList.addAll(parametricsValueNew);
		return containerList;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Both hooks are empty, so the helper creates no schema, and the queries rely on
		 * tblproductparametric already existing in the file.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

}
