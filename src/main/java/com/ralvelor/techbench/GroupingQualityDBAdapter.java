/*
 * Gives read access to a prebuilt SQLite file holding grouping quality rows. The helper's onCreate
 * and onUpgrade do nothing, so the table must already exist in the database file. The constructor
 * opens the database, getProductQuality reads it, and close releases it through the helper.
 * Callers use it once and then close it.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class GroupingQualityDBAdapter 
{
	private static final String DATABASE_NAME = "nxpgroupingquality.db";
	/**
	 * With an empty onUpgrade, raising this version would create no tables and change no schema.
	 */
	private static final int DATABASE_VERSION = 1;
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;
	private final Context context;
	/**
	 * The only query part that is set per call; groupBy, having and orderBy stay null, so rows
	 * come back in the database's own order.
	 */
	private String selection = null;
	private static final String[] selectionArgs = null;
	private static String orderBy = null;
	private static final String groupBy = null;
	private static final String having = null;
	
	public GroupingQualityDBAdapter(Context ctx){
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
		// The database is opened here already, so open() is needed only to reopen it after
		// close().
		db = DBHelper.getReadableDatabase(); 
	}
	
	public GroupingQualityDBAdapter open() throws SQLException{
		db = DBHelper.getReadableDatabase();
		return this;
	}

	public void close(){
		DBHelper.close();
	}
	
	private static class DatabaseHelper extends SQLiteOpenHelper{

		DatabaseHelper(Context context){
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		public void onCreate(SQLiteDatabase db) {
		}

		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
	
	/**
	 * Returns twelve lists in the projection's column order, starting with _id, and row i sits at
	 * index i of each list. The group id is passed as a bound argument rather than joined into the
	 * selection string. Any exception is swallowed, and the result still has all twelve lists,
	 * some possibly partly filled.
	 */
	public ArrayList<ArrayList<String>> getProductQuality(String groupid) {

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
				
		try{

			selection = " groupingid = ?";
			Cursor c = db.query("tblgroupingquality", new String[]{"_id", "typenumber", "orderablepartnumber", "chemicalcontent", "chemicalcontentlink",
					"rohslficonid","leadfreeconversiondate","rhfvalue","fit","mtbf","msl_lf","msl"}, selection, new String[]{String.valueOf(groupid)}, groupBy, having,orderBy);
			// moveToFirst returns false for an empty result, leaving every list empty.
			if(c.moveToFirst()){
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
					
				}while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) c.close();	
		}
		catch(Exception e){
		}
		
		// This order must match the indexes 0 to 11 that GroupingQuality.onCreate reads back.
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

	

}
