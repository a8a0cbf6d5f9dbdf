package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Read-only access to the prebuilt nxpproductgeneral.db. onCreate and onUpgrade do nothing, so the
 * tables must already exist in that file.
 */
public class ProductDBAdapterGeneral {

	private static final String groupBy = null;
	private static final String having = null;
	private static final String[] selectionArgs = null;

	private static final String DATABASE_NAME = "nxpproductgeneral.db";
	private static final int DATABASE_VERSION = 1;
	private String selection = null;
	private static String orderBy = null;

	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	private final Context context;

	public ProductDBAdapterGeneral(Context ctx) {
		context = ctx;
		DBHelper = new DatabaseHelper(context);
		// The database is opened in the constructor; open() only reopens it after close().
		db = DBHelper.getReadableDatabase();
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

	public ProductDBAdapterGeneral open() throws SQLException {
		db = DBHelper.getReadableDatabase();
		return this;
	}

	public void close() {
		DBHelper.close();
	}

	public String getProductGeneral(String typeId){
		String productGeneral = "";
        try
        {
	        selection = " typeid = ?";		
			Cursor c = db.query("tblproductgeneral", new String[] {"_id","general"},selection, new String[] {typeId}, groupBy, having, orderBy);
			
			// Every matching row is read, but each overwrites the last, so the general text of the
			// final row is returned.
			if(c.moveToFirst()){
				do {
					productGeneral =  c.getString(1);
				} while(c.moveToNext());
			}
			
			if (c != null && !c.isClosed()) {
				c.close();
			}
		
        }catch(Exception e ) {}
		
        return productGeneral;
	}


}
