/*
 * Reads quality rows for a type id from a bundled SQLite file and returns them as twelve column
 * lists. The constructor already opens the database for reading; getProductQuality queries it and
 * turns each row into one entry per list; the caller closes it afterwards. DatabaseHelper creates
 * and upgrades nothing, so the table must already exist in the file.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ProductQualityDBAdapter {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "nxpproductquality.db";
	private final Context context;
	private SQLiteDatabase db;

	/**
	 * Assigned before each query rather than fixed.
	 */
	private String selection = null;
	/** groupBy for passing a GROUP BY clause in the query */
	private static final String groupBy = null;
	/** having for passing having clause in the query */
	private static final String having = null;
	/** orderBy for passing Sort order in the query */
	private static String orderBy = null;

	private DatabaseHelper DBHelper;

	public ProductQualityDBAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
		// Because the database is opened here, open() is needed only to reopen after close().
		db = DBHelper.getReadableDatabase();
	}

	// ---Opens the database---
	public ProductQualityDBAdapter open() throws SQLException {
		db = DBHelper.getReadableDatabase();
		return this;
	}

	// ---closes the database---
	public void close() {
		DBHelper.close();
	}

	public ArrayList<ArrayList<String>> getProductQuality(String typeid) {
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		
		ArrayList<String> idList = new ArrayList<String>();
		ArrayList<String> typenumberList = new ArrayList<String>();
		ArrayList<String> orderablepartnumberList = new ArrayList<String>();
		ArrayList<String> chemicalcontentList = new ArrayList<String>();
		ArrayList<String> chemicalcontentlinkList = new ArrayList<String>();
		ArrayList<String> rohslficonidList = new ArrayList<String>();
		ArrayList<String> leadfreeconversiondateList = new ArrayList<String>();
		ArrayList<String> rhfvalueList = new ArrayList<String>();
		ArrayList<String> fitList = new ArrayList<String>();
		ArrayList<String> mtbfList = new ArrayList<String>();
		ArrayList<String> msl_lf_List = new ArrayList<String>();
		ArrayList<String> mslList = new ArrayList<String>();
		
		try {
			// A slash is appended to both sides, so typeid "ABC" matches stored "ABC" and "ABC/X"
			// but not "ABCD". Since the argument is used in a LIKE pattern, any % or _ it contains
			// acts as a wildcard.
			selection = " typeid || '/' like ? || '/%'";
			Cursor c = db.query("tblproductquality",
					new String[] { "_id", "typenumber",
							"orderablepartnumber", "chemicalcontent","chemicalcontentlink", "rohslficonid",
							"leadfreeconversiondate", "rhfvalue", "fit",
							"mtbf","msl_lf","msl"}, selection, new String[] { String.valueOf(typeid) }, groupBy, having, orderBy);
			// Each row adds one value to all twelve lists, keeping them the same length and
			// index-aligned; the getString indices follow the projection order.
			if (c.moveToFirst()) {
				do {
					idList.add(c.getString(0));
					typenumberList.add(c.getString(1));
					orderablepartnumberList.add(c.getString(2));
					chemicalcontentList.add(c.getString(3));
					chemicalcontentlinkList.add(c.getString(4));
					rohslficonidList.add(c.getString(5));
					leadfreeconversiondateList.add(c.getString(6));
					rhfvalueList.add(c.getString(7));
					fitList.add(c.getString(8));
					mtbfList.add(c.getString(9));
					msl_lf_List.add(c.getString(10));
					mslList.add(c.getString(11));
						} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
		}

		
		// The lists are added in the fixed order 0 to 11 that ProductQuality unpacks by index. If
		// the query throws, whatever rows were collected (possibly none) are still returned.
		containerList.add(idList);
		containerList.add(typenumberList);
		containerList.add(orderablepartnumberList);
		containerList.add(chemicalcontentList);
		containerList.add(chemicalcontentlinkList);
		containerList.add(rohslficonidList);
		containerList.add(leadfreeconversiondateList);
		containerList.add(rhfvalueList);
		containerList.add(fitList);
		containerList.add(mtbfList);
		containerList.add(msl_lf_List);
		containerList.add(mslList);
		return containerList;
		
		
	}

	/**
	 * Both callbacks are empty, so no schema is created or migrated.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {

		}
	}
}
