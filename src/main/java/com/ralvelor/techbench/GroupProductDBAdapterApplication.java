package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * Reads grouping application texts from a prebuilt database; the helper creates no tables.
 */
public  class GroupProductDBAdapterApplication {
	//db info
	
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "nxpgroupingapplication.db";
	
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;  
	private final Context context;
	/**
	 * selection is overwritten on each query, so one adapter should not be queried from several
	 * threads at once.
	 */
	private String selection = null;
	private static final String[] selectionArgs = null;
	private static final String groupBy = null;
	private static final String having = null;
	
	

	private static String orderBy = null;
	

	public GroupProductDBAdapterApplication (Context ctx) 
	   {
		  this.context = ctx;
		  DBHelper = new DatabaseHelper(context);
		  db = DBHelper.getReadableDatabase();    
	  }

	private static class DatabaseHelper extends SQLiteOpenHelper 
	  {
	  
		   DatabaseHelper(Context context) 
		  {
		     super(context,DATABASE_NAME, null, DATABASE_VERSION);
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

	
	public GroupProductDBAdapterApplication open() throws SQLException 
	{
		   db = DBHelper.getReadableDatabase();
		   return this;
	}

	     public void close() 
	   {
		   DBHelper.close();
	   }
	     
	     /**
	      * When several rows share the groupingid, the last application text read is returned; none gives
	      * "".
	      */
	     public String getProductApplication(String groupId)
	     {
	    	 String groupingApplication="";
	    	 
	    	 try {
	    		    
	    		   selection  = " groupingid = ?";
	    		   
	    		    // Column 1 is application; column 0 is only the row id.
	    		    Cursor c = db.query("tblgroupingapplication", new String[] { BaseColumns._ID,
				            "application"}, selection, new String[] { groupId }, groupBy, having , orderBy);
	    		   
	    		   
		    	    if (c.moveToFirst()) {
		    	        do {
		    	        	groupingApplication = c.getString(1);   
		    	        }while (c.moveToNext());
		    	    }
		    	    
		    	    if (c != null && !c.isClosed())  {
		    			c.close();
		    	    }
		    	    
		    	}catch (Exception e) {
		       	}
		    	
	    	return groupingApplication ;
	     }
	
	
}
