/*
 * Reads one text column for a grouping id from a database file the helper does not create. The
 * file name defaults to "nxpgroupingfeature.db", and the package-private constructor takes any
 * other name. getGroupingText does the shared lookup for any table and column, and
 * getProductFeature applies it to the feature column of tblgroupingfeature.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * Reads grouping features (and, through its subclasses, the other grouping texts) from a prebuilt
 * database; the helper creates no tables.
 */
public  class GroupProductDBAdapterFeature {
	//db info
	
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "nxpgroupingfeature.db";
	
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;  
	private final Context context;
	/**
	 * Instance field that getGroupingText sets before each query. It always holds the same
	 * groupingid condition.
	 */
	private String selection = null;
	private static final String[] selectionArgs = null;
	private static final String groupBy = null;
	private static final String having = null;
	
	

	/**
	 * With no ordering, "the last text read" depends on the row order SQLite happens to return.
	 */
	private static String orderBy = null;
	

	public GroupProductDBAdapterFeature (Context ctx) 
	   {
		  this(ctx, DATABASE_NAME);
	   }

	/**
	 * Lets the same lookup code run against a differently named database file.
	 */
	GroupProductDBAdapterFeature (Context ctx, String databaseName) 
	   {
		  this.context = ctx;
		  DBHelper = new DatabaseHelper(context, databaseName);
		  // The database is opened for reading here, so lookups work without calling open().
		  db = DBHelper.getReadableDatabase();    
	  }

	private static class DatabaseHelper extends SQLiteOpenHelper 
	  {
	  
		   DatabaseHelper(Context context, String databaseName) 
		  {
		     super(context,databaseName, null, DATABASE_VERSION);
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

	
	public GroupProductDBAdapterFeature open() throws SQLException 
	{
		   db = DBHelper.getReadableDatabase();
		   return this;
	}

	     public void close() 
	   {
		   DBHelper.close();
	   }
	     
	     /**
	      * When several rows share the groupingid, the last text read is returned; none gives
	      * "".
	      */
	     public String getProductFeature(String groupId)
	     {
	    	 return getGroupingText("tblgroupingfeature", "feature", groupId);
	     }

	     /**
	      * table and column are placed into the query as given, while groupId is bound as an
	      * argument. Any failure is swallowed and gives "".
	      */
	     String getGroupingText(String table, String column, String groupId)
	     {
	    	 String groupingText="";
	    	 
	    	 try {
	    		    
	    		   selection  = " groupingid = ?";
	    		   
	    		    // Column 1 is the text; column 0 is only the row id.
	    		    Cursor c = db.query(table, new String[] { BaseColumns._ID,
				            column}, selection, new String[] { groupId }, groupBy, having , orderBy);
	    		   
	    		   
		    	    if (c.moveToFirst()) {
		    	        do {
		    	        	// Each row overwrites the previous one, so only the final row's text
		    	        	// survives.
		    	        	groupingText = c.getString(1);   
		    	        }while (c.moveToNext());
		    	    }
		    	    
		    	    if (c != null && !c.isClosed())  {
		    			c.close();
		    	    }
		    	    
		    	}catch (Exception e) {
		       	}
		    	
	    	return groupingText ;
	     }
	
	
}
