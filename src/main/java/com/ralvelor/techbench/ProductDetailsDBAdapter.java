package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Read-only access to the prebuilt nxpproductdetails.db; the empty helper callbacks mean the
 * tables are never created here. Each instance opens the database on construction and must be
 * closed by the caller.
 */
public class ProductDetailsDBAdapter {
	
    private static final String groupBy = null;
	private static final String having = null;
	private static final String[] selectionArgs = null;

	
	private static final String DATABASE_NAME = "nxpproductdetails.db";
    private static final int DATABASE_VERSION = 1;
    private String selection = null;
    private static String orderBy = null;

    
    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;
    
    private final Context context;
		
  
    public ProductDetailsDBAdapter(Context ctx) 
	{
    	context = ctx;
        DBHelper = new DatabaseHelper(context);

        db = DBHelper.getReadableDatabase();
    }
    
    
    /**
     * This private DatabaseHelper extends SQLiteOpenHelper class which 
     * is a wrapper of common means to open a database like creating and updating/upgrading it.
     */
    
    private static class DatabaseHelper extends SQLiteOpenHelper 
    {
        // Constructor
        DatabaseHelper(Context context) {

            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        // onCreate is called if the database does not yet exist.
        @Override
        public void onCreate(SQLiteDatabase db) 
        {
   
        }

        // onUpgrade is called when a different db version is detected.
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
        {
        	
        }
    }

   /**
    * Opens the database for reading.
    */
    public ProductDetailsDBAdapter open() throws SQLException 
    {
    	db = DBHelper.getReadableDatabase();
         return this;
    }

    /**
     * The application will use this method to close and release the db.
     */
    public void close() 
    {
    	DBHelper.close();
    }
    
   
    /**
     * Returns every block diagram row for the type in cursor order. If nothing matches or the
     * query throws, the list comes back empty rather than null.
     */
    public ArrayList<String> getBlockDiagram(String typeid) {
	    	
  		ArrayList<String> blockDiagramList = new ArrayList<String>();
         try{
	         selection = " typeid = ?";	
	         
	         
	 		Cursor c = db.query("tblblockdiagram", new String[] {
	 			"_id", "blockdiagram"

	 		}, selection, new String[] {typeid}, groupBy, having, orderBy);
	 		if (c.moveToFirst()) {
	 			do {
	 				blockDiagramList.add(c.getString(1));
	 			} while (c.moveToNext());
	 		}
	 		if (c != null && !c.isClosed()) {
				c.close();
			}
         }catch(Exception e ) {}
  		return  blockDiagramList;
      }
    
    
   /**
    * Only the first matching datasheet row is used, and any further rows are ignored. A missing
    * row or a failed query gives "".
    */
   public String getDatasheet(String typeId){
	   String datasheetValue = "";
       try
       {
	        selection = " typeid = ?";		
			Cursor c = db.query("tbldatasheet", new String[] {"_id","datasheet"},selection, new String[] {typeId}, groupBy, having, orderBy);
			
			if(c.moveToFirst()){
			 datasheetValue =  c.getString(1);
			} 
			
			if (c != null && !c.isClosed()) {
				c.close();
			}
       }catch(Exception e ) {}
		
       return datasheetValue;
	}

}
