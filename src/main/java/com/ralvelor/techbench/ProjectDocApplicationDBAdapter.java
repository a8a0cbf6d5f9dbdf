/*
 * Reads application trees, application details, block diagrams and document lists from a local
 * SQLite database and returns them as nested string lists. The constructor sets the database file
 * name, builds the nested helper from it and opens a readable handle that every query method
 * shares through the db field. Each query method writes its WHERE clause into the static selection
 * field, runs one query, copies the cursor rows into lists and closes the cursor. Any exception
 * inside a query is caught, and the method returns whatever it had collected or its initial value.
 * open() fetches a fresh handle after close().
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ProjectDocApplicationDBAdapter {
	/**
	 * Shared by all instances and rewritten by each query just before use, so it only holds the
	 * clause of the query in progress.
	 */
	private static String selection = null;
	private static String DATABASE_NAME;  
	private static final int DATABASE_VERSION = 1;
	/**
	 * Null arguments and clauses: the search methods embed their values in the selection text, and
	 * no query groups or sorts, so row order is whatever SQLite returns.
	 */
	private static final String selectionArgs[] = null;
	private static final String groupBy = null;
	private static final String having = null;
	private static final String orderBy = null;

	private final Context context;
	private DatabaseHelperApplication DBHelperApplication;
	private SQLiteDatabase db;

	public ProjectDocApplicationDBAdapter(Context ctx)
	{
		this.context = ctx;
		// Must be set before the helper is built, because the helper's constructor passes
		// DATABASE_NAME to SQLiteOpenHelper; being static, it is shared by every instance.
		DATABASE_NAME = "nxpapplication.db";
		DBHelperApplication = new DatabaseHelperApplication(context);
		// Opened here so a new adapter can query without calling open() first.
		db = DBHelperApplication.getReadableDatabase();
	}

	public ProjectDocApplicationDBAdapter open() throws SQLException
	{
		// Returns the helper's handle, reopening the database if close() was called earlier.
		db = DBHelperApplication.getReadableDatabase();
		return this;
	}

	public void close()
	{
		// Closes the helper's database while db still refers to it, so later queries throw inside
		// their try blocks and return their initial values until open() runs.
		DBHelperApplication.close();  
	}

	//---------------------------------------------------------------------------------------APPLICATION DB QUERY----------------------------------------------------------------------------------------------
	
	public ArrayList<ArrayList<String>> getAllProjects(String parentid)
	{
		// Result holds three parallel lists: index 0 ids, 1 product ids, 2 descriptions, with row
		// i at position i in each; only active children (isactive = 1) of parentid are included,
		// so two matching rows give three lists of two entries.
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();

		ArrayList<String> item_id = new ArrayList<String>();
		ArrayList<String> item_productid = new ArrayList<String>();
		ArrayList<String> item_desc = new ArrayList<String>();

		try {
			selection = " parentid = ? and isactive = 1 ";
			Cursor c = db.query("tblapptree",  new String[] {  "_id", "parentid","productid", "description"}, selection , new String[] { String.valueOf(parentid) }, groupBy, having, orderBy);

			// moveToFirst is false on an empty result, leaving the lists empty; they are still
			// added below.
			if (c.moveToFirst())
			{
				do {
					item_id.add(c.getString(0));
					item_productid.add(c.getString(2));
					item_desc.add(c.getString(3));
				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
		}


		// Added in this fixed order even when the query failed, so callers can always index 0 to
		// 2.
		containerList.add(item_id);
		containerList.add(item_productid);
		containerList.add(item_desc);

		return containerList;
	}
	
	public ArrayList<String> getApplicationDocuments(String typeId) 
	{	  
		// Every matching row is flattened into this one list, ten values per row in projection
		// order, so row r's imageurl sits at index r*10+9 and two rows give 20 entries.
		ArrayList<String> containerList = new ArrayList<String>();

		try
		{	 
			selection = " typeid = ?";
			Cursor c = db.query("tblappdetails", new String[] {  "_id", "typeid","typenumber","backgroundinformationsubtitle",
					"backgroundinformationbody","keyfeatureandbenefitssubtitle", "keyfeatureandbenefitsbody", 
					"description", "title", "imageurl" }, selection, new String[] { String.valueOf(typeId) }, groupBy, having, orderBy);

			if (c.moveToFirst())
			{
				do {
					containerList.add(c.getString(0));
					containerList.add(c.getString(1));
					containerList.add(c.getString(2));
					containerList.add(c.getString(3));
					containerList.add(c.getString(4));
					containerList.add(c.getString(5));
					containerList.add(c.getString(6));
					containerList.add(c.getString(7));
					containerList.add(c.getString(8));
					containerList.add(c.getString(9));
				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
		}

		return containerList;
	}

	public ArrayList<String> getApplicationDetails(String identifier) 
	{	  
		// Same flattening as getApplicationDocuments but eight values per row, so the first row's
		// appTitle is at index 6.
		ArrayList<String> containerList = new ArrayList<String>();

		try
		{	 
			selection = " identifier = ?";
			Cursor c = db.query("tblApp", new String[] {  "_id", "blockdiagram", "handle","title",
					"identifier","appDescription", "appTitle", "appImageUrl" }, selection,
					new String[] { String.valueOf(identifier) }, groupBy, having, orderBy);

			if (c.moveToFirst())
			{
				do {
					containerList.add(c.getString(0));
					containerList.add(c.getString(1));
					containerList.add(c.getString(2));
					containerList.add(c.getString(3));
					containerList.add(c.getString(4));
					containerList.add(c.getString(5));
					containerList.add(c.getString(6));
					containerList.add(c.getString(7));
				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
		}

		return containerList;
	}

	public ArrayList<String> getBlockDiagram(String typeid)
	{
		// Only the blockdiagram column is copied; _id is selected but skipped, giving one entry
		// per matching row.
		ArrayList<String> blockDiagramList = new ArrayList<String>();

		try
		{
			selection = " typeid = ?";
			Cursor c = db.query("tblappblockdiagram", new String[] { "_id", "blockdiagram"}, selection, new String[] { String.valueOf(typeid) }, groupBy, having, orderBy);

			if (c.moveToFirst())
			{
				do {
					blockDiagramList.add(c.getString(1));
				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
		}

		return blockDiagramList;
	}
	
	public ArrayList<String> getDescImage(String typeid)
	{
		ArrayList<String> descImageList = new ArrayList<String>();

		try
		{
			selection = " typeid = ?";
			// Reads the same tblappdetails rows as getApplicationDocuments but keeps only
			// imageurl.
			Cursor c = db.query("tblappdetails", new String[] { "_id", "imageurl"}, selection, new String[] { String.valueOf(typeid) }, groupBy, having, orderBy);

			if (c.moveToFirst())
			{
				do {
					descImageList.add(c.getString(1));
				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
		}
		return descImageList;
	}

	public boolean isParentByFunction(String productId) {

		// Stays true if the query throws, because only the row count below changes it; children
		// are counted whatever their isactive value, unlike getAllProjects.
		boolean flag = true;
		try {
			selection = " parentid = ?";
			Cursor c = db.query("tblapptree", new String[] {  "_id", "parentid","productid", "description"}, selection , new String[] { String.valueOf(productId) }, groupBy, having, orderBy);	
			if(c.getCount()>0) {
				flag = true;
			}
			else {
				flag = false;
			}

			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		catch(Exception e) {
		}

		return flag;
	}
	
	
	//--------------------------------------------------------------------------------------DOCUMENT DB QUERY------------------------------------------------------------------------------------------------------------
	
	public int getDocumentCount(String typeid)
	{
		int count = 0;

		try {
			// count(typeid) counts matching rows whose typeid is not null; the single result row
			// is read with getInt(0), and no matches gives 0.
			String qry = " select count(typeid) from tblappdocuments where typeid = ? ";
			Cursor c = db.rawQuery(qry, new String[] { String.valueOf(typeid) });
			if (c.moveToFirst())
			{
				count = c.getInt(0);
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
		}

		return count;
	}
	
	public ArrayList<ArrayList<String>> getAllDocuments(String typeid)
	{
		// Seven parallel lists in fixed order: id, typeid, typenumber, title, url, file extension,
		// document type; index i across them describes one document.
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		ArrayList<String> item_id = new ArrayList<String>();
		ArrayList<String> item_typeid = new ArrayList<String>();
		ArrayList<String> item_typenumber = new ArrayList<String>();
		ArrayList<String> item_title = new ArrayList<String>();
		ArrayList<String> item_url = new ArrayList<String>();
		ArrayList<String> item_fileext = new ArrayList<String>();
		ArrayList<String> item_filetype = new ArrayList<String>();

		try {
			selection = " typeid = ?";
			Cursor c = db.query("tblappdocuments", new String[] { "_id", "typeid", "typenumber", "title", "url",
							"fileextension", "documenttype"}, selection, new String[] { String.valueOf(typeid) }, groupBy, having, orderBy);

			if (c.moveToFirst())
			{
				do {
					item_id.add(c.getString(0));
					item_typeid.add(c.getString(1));
					item_typenumber.add(c.getString(2));
					item_title.add(c.getString(3));
					item_url.add(c.getString(4));
					item_fileext.add(c.getString(5));
					item_filetype.add(c.getString(6));
				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
		}

		containerList.add(item_id);
		containerList.add(item_typeid);
		containerList.add(item_typenumber);
		containerList.add(item_title);
		containerList.add(item_url);
		containerList.add(item_fileext);
		containerList.add(item_filetype);

		return containerList;
	}

	//-------------------------------------------------------------------------------------SEARCH APPLICATION--------------------------------------------------------------------------
	public ArrayList<ArrayList<String>> getApplicationByDesc(String desc)
	{
		ArrayList<ArrayList<String>> containerList1 = new ArrayList<ArrayList<String>>();
		try
		{
			// The search text goes inside a quoted LIKE pattern with single quotes removed, so
			// "o'clock" becomes %oclock%; a null desc throws here and yields an empty list.
			selection = "description like '%" + desc.replace("'", "") +"%'";
			Cursor c = db.query("tblapptree", new String[] {"parentid", "productid","description"},
							selection , selectionArgs, groupBy, having, orderBy);
			if (c.moveToFirst())
			{
				do
				{
					// Each match becomes its own list of parentid, productid, description and the
					// tag "Application", so callers can mix these rows with document rows.
					ArrayList<String> app_listitem = new ArrayList<String>();

					app_listitem.add(c.getString(0));
					app_listitem.add(c.getString(1));
					app_listitem.add(c.getString(2));
					app_listitem.add("Application");
					containerList1.add(app_listitem);
				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e)
		{
		}

		return containerList1;
	}

	public ArrayList<ArrayList<String>> getApplicationDocumentByTitle(String title)
	{
		ArrayList<ArrayList<String>> containerList1 = new ArrayList<ArrayList<String>>();
		try {
			selection = "title like '%" + title.replace("'", "") +"%'";
			Cursor c = db.query("tblappdocuments", new String[] {"typeid", "title", "url"},
							selection , selectionArgs, groupBy, having, orderBy);
			if (c.moveToFirst())
			{
				do
				{
					ArrayList<String> doc_listitem = new ArrayList<String>();

					// Entries are reordered from the projection to url, typeid, title, then
					// "Document", whose position matches the "Application" tag in
					// getApplicationByDesc.
					doc_listitem.add(c.getString(2));//url
					doc_listitem.add(c.getString(0));//typeid
					doc_listitem.add(c.getString(1));//title
					doc_listitem.add("Document");
					containerList1.add(doc_listitem);
				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
		}

		return containerList1;
	}

	/**
	 * Opens the named file without creating or migrating a schema, since onCreate and onUpgrade
	 * are empty; the queried tables have to be in the file already, or each query throws and its
	 * method returns its initial value.
	 */
	private static class DatabaseHelperApplication extends SQLiteOpenHelper
	{
		DatabaseHelperApplication(Context context)
		{
			// Reads DATABASE_NAME as the outer constructor has just set it, with version 1; a
			// higher version would call the empty onUpgrade.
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
}
