/*
 * Reads the package rows that belong to one type id from a local SQLite file and returns them as
 * eight parallel string columns. The constructor opens the database, getProductPackage queries it,
 * and close releases it. The helper creates no tables, so the table must already be in the file.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ProductPackageDBAdapter 
{
	private DatabaseHelper DBHelper;
    private SQLiteDatabase db;
    private String selection = null;
    
    private static final String groupBy = null;	
 	private static final String having = null;
 	/**
 	 * Left null, so the query sets no ORDER BY and rows come back in SQLite's own order.
 	 */
 	private static String orderBy = null;
 	private static final String[] selectionArgs = null;

	private final Context context; 

	private static final String DATABASE_NAME = "nxpproductpackage.db";
	private static final int DATABASE_VERSION = 1;
	
 	
	/**
	 * Opens a readable database at once, so getProductPackage can be called straight after
	 * construction without open().
	 */
	public ProductPackageDBAdapter(Context ctx) 
    {
		context = ctx;
		DBHelper = new DatabaseHelper(context);        
		db = DBHelper.getReadableDatabase();
    }
	
	public ProductPackageDBAdapter open() throws SQLException 
	{	    
	    db = DBHelper.getReadableDatabase();
	    return this;
    }
	
	/**
	 * Closes the helper and its database. Another query after this needs open() first.
	 */
	public void close() 
	{
		DBHelper.close();		
	}
	
	/**
	 * onCreate and onUpgrade do nothing. If tblproductpackage is not in the file, the query
	 * throws, and getProductPackage returns empty lists.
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
        public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) 
        {
        }
	}
	
	public ArrayList<ArrayList<String>> getProductPackage(String typeid)
    {
        ArrayList<ArrayList<String>> containerList   = new ArrayList<ArrayList<String>>();
        ArrayList<String> idList              = new ArrayList<String>();
        ArrayList<String> typenumberList                = new ArrayList<String>();
        ArrayList<String> orderablepartnumber                = new ArrayList<String>();
        ArrayList<String> orderingcode                = new ArrayList<String>();
        ArrayList<String> status                = new ArrayList<String>();
        ArrayList<String> packagelist                = new ArrayList<String>();
        ArrayList<String> packing                = new ArrayList<String>();
        ArrayList<String> marking                = new ArrayList<String>();
        
        try
        {
            // Matches the exact type id or any id under it. For typeid "ABC", the pattern is
            // "ABC/%": the row "ABC" gives "ABC/" and matches, "ABC/1" gives "ABC/1/" and matches,
            // while "ABCD" gives "ABCD/" and does not match. SQLite LIKE ignores ASCII case, and
            // any % or _ inside typeid acts as a wildcard.
            selection =  " typeid || '/' like ?";
            String[] likeArgs = new String[] { typeid + "/%" };
            Cursor c = db.query("tblproductpackage",new String[] {"_id","typenumber","orderablepartnumber","orderingcode","status",
           		 "package","packing","marking"},selection,likeArgs,groupBy,having,orderBy);
            
            // If there are no rows, all eight lists stay empty.
            if (c.moveToFirst()) 
            {
                do 
                {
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
            if (c != null && !c.isClosed()) 
            {
                   c.close();
            }
        }
        catch (Exception e)
        {
              	 
        }
        	
        // Eight lists are always returned in this fixed order, even when the query throws; the
        // exception is dropped, and any rows already read are kept.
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
