/*
 * Opens a local SQLite database file through SQLiteOpenHelper and reads one grouping's package
 * rows as eight parallel string columns. The helper's onCreate and onUpgrade do nothing, so the
 * table has to be in the file already. The constructor opens the database for reading at once, so
 * open is only needed again after close. GroupingPackage calls getProductPackage and then close.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class GroupingPackageDBAdapter {
	private static final String DATABASE_NAME = "nxpgroupingpackage.db";
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;
	private static final int DATABASE_VERSION = 1;
	
    private final Context context;
    /**
     * With orderBy, groupBy and having null, the query returns rows ungrouped and in no requested
     * order.
     */
    private static String orderBy = null;
	private String selection = null;
	private static final String groupBy = null;
	private static final String having = null;

	public GroupingPackageDBAdapter(Context ctx) {
		context = ctx;
		DBHelper = new DatabaseHelper(context);
		db = DBHelper.getReadableDatabase();
		
	}

	public GroupingPackageDBAdapter open() throws SQLException {
		db = DBHelper.getReadableDatabase();
		return this;
		
	}

	public void close() {
		DBHelper.close();
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
				
		@Override
		public void onCreate(SQLiteDatabase db) {
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
	
	/**
	 * groupId is bound to the ? placeholder. Any exception is swallowed and the columns read so
	 * far are still returned. The result always holds eight lists in the order _id, typenumber,
	 * orderablepartnumber, orderingcode, status, package, packing, marking, and every row adds one
	 * value to each of them.
	 */
	public ArrayList<ArrayList<String>> getProductPackage(String groupId) {
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		ArrayList<String> idList = new ArrayList<String>();
		ArrayList<String> typenumberList = new ArrayList<String>();
		ArrayList<String> orderablepartnumber = new ArrayList<String>();
		ArrayList<String> orderingcode = new ArrayList<String>();
		ArrayList<String> status = new ArrayList<String>();
		ArrayList<String> packagelist = new ArrayList<String>();
		ArrayList<String> packing = new ArrayList<String>();
		ArrayList<String> marking = new ArrayList<String>();
		
		try{
		selection = " groupingid = ?";

		Cursor c = db.query("tblgroupingpackage",new String[] { "_id","typenumber","orderablepartnumber","orderingcode","status","package","packing","marking"}, selection,
				new String[] { groupId }, groupBy,having, orderBy);
		// moveToFirst returns false on an empty result, so the columns stay empty.
		if (c.moveToFirst()) {
			do {
				idList.add(c.getString(0));
				typenumberList.add(c.getString(1));
				orderablepartnumber.add(c.getString(2));
				orderingcode.add(c.getString(3));
				status.add(c.getString(4));
				packagelist.add(c.getString(5));
				packing.add(c.getString(6));
				marking.add(c.getString(7));
			} while (c.moveToNext());
		}
		if (c != null && !c.isClosed()) {
			c.close();
	        }
		}catch (Exception e) {}

		containerList.add(idList);
		containerList.add(typenumberList);
		containerList.add(orderablepartnumber);
		containerList.add(orderingcode);
		containerList.add(status);
		containerList.add(packagelist);
		containerList.add(packing);
		containerList.add(marking);

		return containerList;
	}
	
}
