/*
 * Reads ordering and distributor rows for a product type from a prebuilt SQLite file. Unlike the
 * constructor, open() or open(dbName) creates the helper and the readable handle, so one of them
 * must run before getProductOrder or close. getProductOrder returns seven index-aligned lists, one
 * per column.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ProductOrderDBAdapter {
		
	private static final int DATABASE_VERSION = 1;
	private SQLiteDatabase db;
	private static String orderBy = null;
	private static final String groupBy = null;
	private static final String having = null;	
	private static final String[] selectionArgs = null;
	
	private String selection = null;
	/**
	 * Static and rewritten by open(dbName), so a chosen name stays in effect for every later
	 * open() in the process, including on other instances.
	 */
	private static String DATABASE_NAME = "nxpproductorder_0_9.db";
	private DatabaseHelper DBHelper;
	private final Context  context;
	

	/**
	 * Only stores the context; db and DBHelper stay null until open() runs.
	 */
	public ProductOrderDBAdapter(Context ctx) 
	{
		context = ctx;
	}
	public  ProductOrderDBAdapter open() throws SQLException {
		DBHelper = new DatabaseHelper(context);
		db = DBHelper.getReadableDatabase();
		return this;
	}
	/**
	 * The name must be set before the helper is constructed, because DatabaseHelper reads
	 * DATABASE_NAME in its constructor.
	 */
	public  ProductOrderDBAdapter open(String dbName) throws SQLException
	{
		DATABASE_NAME = dbName;
	    DBHelper = new DatabaseHelper(context);
		db = DBHelper.getReadableDatabase();
		return this;
	}
	/**
	 * Needs a prior open(), since DBHelper is null until then.
	 */
	public void close() {	    
		DBHelper.close();	
	}

	/**
	 * Returns lists for _id, typenumber, orderingcode, orderablepartnumber, region, distributor
	 * and url, in that order; entry i of each list comes from the same row. If open() was never
	 * called or the query fails, all seven lists come back empty.
	 */
	public ArrayList<ArrayList<String>> getProductOrder(String typeid) {
		
	    ArrayList<ArrayList<String>> containerList=new ArrayList<ArrayList<String>>();
	    
        ArrayList<String> idList = new ArrayList<String>();
		ArrayList<String> typenumberList = new ArrayList<String>();
		ArrayList<String> orderingcodeList = new ArrayList<String>();
		ArrayList<String> orderablepartnumberList = new ArrayList<String>();
		
		ArrayList<String> regionList = new ArrayList<String>();
		ArrayList<String> distributorList = new ArrayList<String>();
		ArrayList<String> urlList = new ArrayList<String>();
		
	    try
		{
		    selection = " typeid=?";
	        Cursor c = db.query("tblproductorder",new String[] {"_id","typenumber","orderingcode","orderablepartnumber","region","distributor","url"}, selection, new String[] {typeid}, groupBy, having, orderBy);	      
	      	if(c.moveToFirst()){
	           do {
                idList.add(c.getString(0));
                typenumberList.add(c.getString(1));
                orderingcodeList.add(c.getString(2));
                orderablepartnumberList.add(c.getString(3));
                regionList.add(c.getString(4));
                distributorList.add(c.getString(5));
                urlList.add(c.getString(6));
	           } while (c.moveToNext());	            
	        }
	        if (c != null && !c.isClosed()) {c.close();}
		}catch(Exception e){}
		
		containerList.add(idList);
		containerList.add(typenumberList);
		containerList.add(orderingcodeList);
		containerList.add(orderablepartnumberList);
		containerList.add(regionList);
		containerList.add(distributorList);
		containerList.add(urlList);
		return containerList;
	}
	
/**
 * Create and upgrade hooks are empty, so the named file is opened as found and must already
 * contain tblproductorder.
 */
private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        }

    }

}
