/*
 * Reads a product hierarchy from a local SQLite database that holds two parallel trees, one by
 * function and one by application. The constructor sets the static database name, builds the
 * helper and opens a readable connection, which all query methods share. The list methods return
 * two parallel lists: ids at index 0 and descriptions at index 1. The boolean methods report
 * whether any row names the given id as its parent.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ProductTreeDBAdapter {
	
	/**
	 * Static and assigned in the constructor; the helper's constructor reads it, so it must be set
	 * before the helper is built.
	 */
	private static String DATABASE_NAME;
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * Static and shared by all instances; each query method overwrites it just before its own
	 * query.
	 */
	private static String selection = null;
	private static final String[] selectionArgs = null;
	private static final String groupBy = null;
	private static final String having = null;
	private static final String orderBy = null;

	private final Context context;
	private DatabaseHelperTree DBHelperTree;
	private SQLiteDatabase db;
	
	public ProductTreeDBAdapter(Context ctx)
	{
		this.context = ctx;
		// Must come before the next line, because DatabaseHelperTree passes this name to
		// SQLiteOpenHelper.
		DATABASE_NAME = "nxpproducttree.db";
		DBHelperTree = new DatabaseHelperTree(context);
		db = DBHelperTree.getReadableDatabase();
	}
	
	public ProductTreeDBAdapter open() throws SQLException
	{        	
		// Fetches a readable connection again through the helper and returns this, so calls can be
		// chained.
		db = DBHelperTree.getReadableDatabase(); 
 	    return this; 
   }
	 
   public void close()
   {
	   DBHelperTree.close();
	}
   
   /**
    * Rows come from tblproductbyfunction where parentid matches and isactive is 1, made distinct
    * and sorted by description. The outer list always has two entries, and entry i of each inner
    * list belongs to the same row. If an exception is thrown, whatever was collected so far is
    * returned.
    */
   public ArrayList<ArrayList<String>> getProductsByFunction(String parentid){
	   ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	   ArrayList<String> item_productid = new ArrayList<String>();
	   ArrayList<String> item_productname = new ArrayList<String>();
	   try
	   {
		   String qry = " select distinct productid, description from tblproductbyfunction where parentid = ? and isactive=1 order by description ";
		   Cursor c = db.rawQuery(qry, new String[] {parentid});
		   // moveToFirst is false for an empty result, so both lists stay empty.
		   if(c.moveToFirst())
		   {
			   do
			   {	
				   // Indexes follow the select list: 0 is productid and 1 is description.
				   item_productid.add(c.getString(0));
				   item_productname.add(c.getString(1));						
			   }while (c.moveToNext());	
		   }	
		   if (c != null && !c.isClosed()) {
				c.close();
		   } 
	   }
	   catch (Exception ex)
	   {
		   // query failures yield empty lists
	   }	
	   containerList.add(item_productid);
	   containerList.add(item_productname);
	   return containerList;
   }
   
   /**
    * Returns true when at least one row uses productid as its parentid. Since flag starts as true,
    * a failing query also yields true.
    */
   public boolean isParentByFunction(String productid){
	   boolean flag = true;
	   try
	   {
		   selection = " parentid = ?"; 
		   Cursor c = db.query("tblproductbyfunction", new String[] {"_id", "parentid", "productid", "description"}, selection, new String[] {productid}, groupBy, having, orderBy);
		   if(c.getCount() > 0)
			   flag = true;
		   else
			   flag = false;
		   if (c != null && !c.isClosed()) {
				c.close();
		   }
	   }
	   catch (Exception ex){}	
	   return flag;
   }
   
   public ArrayList<ArrayList<String>> getProductsByApplication(String parentid){
	   ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	   ArrayList<String> item_productid = new ArrayList<String>();
	   ArrayList<String> item_productname = new ArrayList<String>();
	   try
	   {
		   selection = " parentid = ? and isactive=1"; 
		   // No distinct and orderBy is null, so rows come back in whatever order SQLite returns
		   // them.
		   Cursor c = db.query("tblproductbyapplication", new String[] {"_id", "parentid", "productid", "description"}, selection, new String[] {parentid}, groupBy, having, orderBy);
		   if(c.moveToFirst())
		   {
			   do
			   {	
				   // Indexes 2 and 3 are used because the projection starts with _id and parentid.
				   item_productid.add(c.getString(2));
				   item_productname.add(c.getString(3));						
			   }while (c.moveToNext());	
		   }	
		   if (c != null && !c.isClosed()) {
				c.close();
		   } 
	   }
	   catch (Exception ex)
	   {
		   // query failures yield empty lists
	   }	
	   containerList.add(item_productid);
	   containerList.add(item_productname);
	   return containerList;
   }
   
   public boolean isParentByApplication(String productid){
	   boolean flag = true;
	   try
	   {
		   selection = " parentid = ?"; 
		   Cursor c = db.query("tblproductbyapplication", new String[] {"_id", "parentid", "productid", "description"}, selection, new String[] {productid}, groupBy, having, orderBy);
		   if(c.getCount() > 0)
			   flag = true;
		   else
			   flag = false;
		   if (c != null && !c.isClosed()) {
				c.close();
		   }
	   }
	   catch (Exception ex){}	
	   return flag;
   }
   
	/**
	 * onCreate and onUpgrade create no tables, so the queries rely on the tables already existing
	 * in the database file.
	 */
	private static class DatabaseHelperTree extends SQLiteOpenHelper
	{

		 DatabaseHelperTree(Context context)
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
