package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Read-only access to the prebuilt nxpproductfeature.db (and, through its subclasses, the other
 * product text databases). onCreate and onUpgrade do nothing, so the tables must already exist in
 * that file.
 */
public class ProductDBAdapterFeature {

	private static final String groupBy = null;
	private static final String having = null;
	private static final String[] selectionArgs = null;

	private static final String DATABASE_NAME = "nxpproductfeature.db";
	private static final int DATABASE_VERSION = 1;
	private String selection = null;
	private static String orderBy = null;

	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	private final Context context;

	public ProductDBAdapterFeature(Context ctx) {
		this(ctx, DATABASE_NAME);
	}

	ProductDBAdapterFeature(Context ctx, String databaseName) {
		context = ctx;
		DBHelper = new DatabaseHelper(context, databaseName);
		// The database is opened in the constructor; open() only reopens it after close().
		db = DBHelper.getReadableDatabase();
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context, String databaseName) {
			super(context, databaseName, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	public ProductDBAdapterFeature open() throws SQLException {
		db = DBHelper.getReadableDatabase();
		return this;
	}

	public void close() {
		DBHelper.close();
	}

	public String getProductFeature(String typeId){
		return getProductText("tblproductfeature", "feature", typeId);
	}

	String getProductText(String table, String column, String typeId){
		String productText = "";
        try
        {
	        selection = " typeid = ?";		
			Cursor c = db.query(table, new String[] {"_id",column},selection, new String[] {typeId}, groupBy, having, orderBy);
			
			// Every matching row is read, but each overwrites the last, so the text of the
			// final row is returned.
			if(c.moveToFirst()){
				do {
					productText =  c.getString(1);
				} while(c.moveToNext());
			}
			
			if (c != null && !c.isClosed()) {
				c.close();
			}
		
        }catch(Exception e ) {}
		
        return productText;
	}


}
