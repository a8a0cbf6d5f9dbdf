/*
 * Runs read-only lookups against "nxpgroupingdetails.db", a file the helper does not create.
 * tblgrouping links a category id to grouping ids and row ids. tblgroupingdetails holds each
 * grouping's name, description, type, basic types, child flag and parent id. The methods return
 * plain lists, GroupingBasicTypeObject lists or single strings. Errors are caught, so a failed
 * query yields an empty or partial result instead of an exception.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public  class GroupingBasicTypeDBAdapter {
	//db info
	private static String databasename;
	private static final int DATABASE_VERSION = 1;


	/**
	 * Static, so all instances share it. Each method that uses it assigns it right before its
	 * query.
	 */
	private static String selection = null;
	private static final String[] SelectionArgs = null;
	private static final String GroupBy = null;
	private static final String Having = null;


	private static final String orderBy = null;


	private DatabaseHelperGrouping DatabaseHelperGrouping;
	private SQLiteDatabase db;  
	private final Context context;
	
	public GroupingBasicTypeDBAdapter(Context ctx) 
	   {
		  databasename = "nxpgroupingdetails.db";
		  this.context = ctx;
		  DatabaseHelperGrouping = new DatabaseHelperGrouping(context);
		  // The database is opened on construction, so queries work without calling open().
		  db = DatabaseHelperGrouping.getReadableDatabase();    
	  }

	 private static class DatabaseHelperGrouping extends SQLiteOpenHelper 
	  {
	  
		   DatabaseHelperGrouping(Context context) 
		  {
		     super(context,databasename, null, DATABASE_VERSION);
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

	

	

	public GroupingBasicTypeDBAdapter open() throws SQLException 
	{
		   db = DatabaseHelperGrouping.getReadableDatabase();
		   return this;
	}

	     public void close() 
	   {
		   DatabaseHelperGrouping.close();
	   }
	     
	     /**
	      * Returns grouping ids for the category in the order SQLite returns them, duplicates
	      * included.
	      */
	     public ArrayList<String> getSeriesGroupId(String categoryid){
	    	 ArrayList<String> item_groupid = new ArrayList<String>();
	    	try {
	    		   selection = " categoryid = ?";
	    		    Cursor c = db.query("tblgrouping", new String[] { "groupingid"}, 
		    	    		selection, new String[] { categoryid }, GroupBy, Having , orderBy);
	    	    if (c.moveToFirst()) {
	    	        do {
	    	        	item_groupid.add(c.getString(0));
	    	        }while (c.moveToNext());
	    	    }
	    	    
	    	    if (c != null && !c.isClosed())  {
	    			c.close();
	    	    }
	    		   
	    		   
	    	}catch (Exception e) {
	    	}
	    	return item_groupid;
	     }
	     /**
	      * Returns three parallel lists (id, name, basic types) sorted by grouping name, where
	      * index i refers to the same row in each. The lists are added inside the try, so if the
	      * query fails the result holds no lists at all.
	      */
	     public ArrayList<ArrayList<String>> getFamilyListByPID(String pid) {
	    	 ArrayList<ArrayList<String>> containerList1 = new ArrayList<ArrayList<String>>();
	    	 ArrayList<String> item_groupid = new ArrayList<String>();
	    	 ArrayList<String> item_groupingname = new ArrayList<String>();
	    	 ArrayList<String> item_basictype = new ArrayList<String>();
	    	try {
	    		   String qry = (" select groupingid, grouping_name, basictypes from tblgroupingdetails where groupingid in " +
	    		   		" (select groupingid from tblgrouping where categoryid = ?) order by grouping_name ");
	    		   
	    		   
	    		    Cursor c =  db.rawQuery(qry, new String[] { pid });
	    		    if (c.moveToFirst()) {
		    	        do {
		    	       
		    	        		item_groupid.add(c.getString(0));   
		    	        		item_groupingname.add(c.getString(1));
		    	        		item_basictype.add(c.getString(2));
		    	        }while (c.moveToNext());
		    	    }
		    	    containerList1.add(item_groupid);
		    	    containerList1.add(item_groupingname);
		    	    containerList1.add(item_basictype);
		    	    
		    	    if (c != null && !c.isClosed())  {
						c.close();
			         }
	    		   
	    		   
	    		 }
	    		catch(Exception e){
	    			e.printStackTrace();
	        	}
	    	return containerList1;
	     }
	     

	     public String getSeriesGroupNames(String groupingid){
	    	 String item_groupname = "";
	    	try {
	    		   selection = " groupingid = ?";
	    		    Cursor c = db.query("tblgroupingdetails", new String[] { "grouping_name"}, selection, new String[] { groupingid }, GroupBy, Having , orderBy);
	    	    
	    	    
	    	    if (c.moveToFirst()) {
	    	        do {
	    	        	item_groupname = c.getString(0);   
	    	        }while (c.moveToNext());
	    	    }
	    	    
	    	    if (c != null && !c.isClosed())  {
	    			c.close();
	    	    }
	    		   
	    		   
	    	}catch (Exception e) {
	    	}
	    	return item_groupname;
	     }
	     
	     
	     /**
	      * Here rows are matched through tblgroupingid against tblgrouping.id, not through
	      * groupingid as in getFamilyListByPID. Each row becomes [id, name, description,
	      * "Series"]; the literal 'Grouping' selected in SQL is never read.
	      */
	     public ArrayList<ArrayList<String>> getGroupingNames(String pid) {
	    	 ArrayList<ArrayList<String>> containerList1 = new ArrayList<ArrayList<String>>();
	    	try {
	    		   String qry = (" select groupingid , grouping_name,description,'Grouping' from tblgroupingdetails" +
	    					" where tblgroupingid in (select id  from tblgrouping where categoryid=? ) ");
	    		   
	    		    Cursor c =  db.rawQuery(qry, new String[] { pid });
	    		    
	    		    if (c.moveToFirst()) {
		    	        do {
		    	        	ArrayList<String> item_grouplist = new ArrayList<String>();
		    	        	item_grouplist.add(c.getString(0));
		    	        	item_grouplist.add(c.getString(1));
		    	        	item_grouplist.add(c.getString(2));
		    	        	item_grouplist.add("Series");
		    	        	containerList1.add(item_grouplist);
		    	        }while (c.moveToNext());
		    	    }
		    	    
		    	    if (c != null && !c.isClosed())  {
						c.close();
			         }
	    		 }
	    		catch(Exception e){
	    			e.printStackTrace();
	        	}
	    	return containerList1;
	     }

	     /**
	      * Same query as getGroupingNames, returned as objects whose groupingType and packageName
	      * are both "Series".
	      */
	     public ArrayList<GroupingBasicTypeObject> getSeriesList(String pid) {
	    	 ArrayList<GroupingBasicTypeObject> containerList1 = new ArrayList<GroupingBasicTypeObject>();
	    	try {
	    		   String qry = (" select groupingid , grouping_name,description,'Grouping' from tblgroupingdetails" +
	    					" where tblgroupingid in (select id  from tblgrouping where categoryid=? ) ");
	    		   
	    		    Cursor c =  db.rawQuery(qry, new String[] { pid });
	    		    
	    		    if (c.moveToFirst()) {
		    	        do {
		    	        	GroupingBasicTypeObject gbtObj=new GroupingBasicTypeObject();
		    	        	gbtObj.groupingId=c.getString(0);
		    	        	gbtObj.groupingNameTypeId=c.getString(1);
		    	        	gbtObj.description=c.getString(2);
		    	        	gbtObj.groupingType="Series";
		    	        	gbtObj.packageName="Series";
		    	        	containerList1.add(gbtObj);
		    	        }while (c.moveToNext());
		    	    }
		    	    
		    	    if (c != null && !c.isClosed())  {
						c.close();
			         }
	    		 }
	    		catch(Exception e){
	    			e.printStackTrace();
	        	}
	    	return containerList1;
	     }

	     /**
	      * Substring match on grouping_name. SQLite's LIKE ignores ASCII case by default, and % or
	      * _ in the text act as wildcards. distinct drops repeated rows.
	      */
	     public ArrayList<GroupingBasicTypeObject> getSearchSeriesList(String pid) {
	    	 ArrayList<GroupingBasicTypeObject> containerList1 = new ArrayList<GroupingBasicTypeObject>();
	    	try {
	    		   String qry = (" select distinct groupingid , grouping_name,description,'Grouping' from tblgroupingdetails" +
	    					" where grouping_name like ? ");
	    		   
	    		    // search text is bound as an argument so quotes in it cannot break the query
	    		    Cursor c =  db.rawQuery(qry, new String[] { "%" + pid + "%" });
	    		    
	    		    if (c.moveToFirst()) {
		    	        do {
		    	        	GroupingBasicTypeObject gbtObj=new GroupingBasicTypeObject();
		    	        	gbtObj.groupingId=c.getString(0);
		    	        	gbtObj.groupingNameTypeId=c.getString(1);
		    	        	gbtObj.description=c.getString(2);
		    	        	gbtObj.groupingType="Series";
		    	        	gbtObj.packageName="Series";
		    	        	containerList1.add(gbtObj);
		    	        }while (c.moveToNext());
		    	    }
		    	    
		    	    if (c != null && !c.isClosed())  {
						c.close();
			         }
	    		 }
	    		catch(Exception e){
	    			e.printStackTrace();
	        	}
	    	return containerList1;
	     }

	     
	     /**
	      * Same as getSearchSeriesList but matches the description column.
	      */
	     public ArrayList<GroupingBasicTypeObject> getSearchSeriesDescList(String pid) {
	    	 ArrayList<GroupingBasicTypeObject> containerList1 = new ArrayList<GroupingBasicTypeObject>();
	    	try {
	    		   String qry = (" select distinct groupingid , grouping_name,description,'Grouping' from tblgroupingdetails" +
	    					" where description like ? ");
	    		   
	    		    // search text is bound as an argument so quotes in it cannot break the query
	    		    Cursor c =  db.rawQuery(qry, new String[] { "%" + pid + "%" });
	    		    
	    		    if (c.moveToFirst()) {
		    	        do {
		    	        	GroupingBasicTypeObject gbtObj=new GroupingBasicTypeObject();
		    	        	gbtObj.groupingId=c.getString(0);
		    	        	gbtObj.groupingNameTypeId=c.getString(1);
		    	        	gbtObj.description=c.getString(2);
		    	        	gbtObj.groupingType="Series";
		    	        	gbtObj.packageName="Series";
		    	        	containerList1.add(gbtObj);
		    	        }while (c.moveToNext());
		    	    }
		    	    
		    	    if (c != null && !c.isClosed())  {
						c.close();
			         }
	    		 }
	    		catch(Exception e){
	    			e.printStackTrace();
	        	}
	    	return containerList1;
	     }
	     
	     
	     /**
	      * Returns the direct children of a parent grouping. Unlike the other object lists,
	      * groupingType is set to "Grouping".
	      */
	     public ArrayList<GroupingBasicTypeObject> getSeriesUnderFamilyByGroupingParentId(String parentid) {
	    	 ArrayList<GroupingBasicTypeObject> containerList1 = new ArrayList<GroupingBasicTypeObject>();
	    	try {
	    		String qry = (" select groupingid , grouping_name,description,'Grouping' from tblgroupingdetails" +
    					" where groupingparentid =?");
	    		   
	    		    Cursor c =  db.rawQuery(qry, new String[] { parentid });
	    		    
	    		    if (c.moveToFirst()) {
		    	        do {
		    	        	GroupingBasicTypeObject gbtObj=new GroupingBasicTypeObject();
		    	        	gbtObj.groupingId=c.getString(0);
		    	        	gbtObj.groupingNameTypeId=c.getString(1);
		    	        	gbtObj.description=c.getString(2);
		    	        	gbtObj.groupingType="Grouping";
		    	        	gbtObj.packageName="Series";
		    	        	containerList1.add(gbtObj);
		    	        }while (c.moveToNext());
		    	    }
		    	    
		    	    if (c != null && !c.isClosed())  {
						c.close();
			         }
	    		 }
	    		catch(Exception e){
	    			e.printStackTrace();
	        	}
	    	return containerList1;
	     }
	     
	     /**
	      * Same rows as getSeriesUnderFamilyByGroupingParentId, but as string lists ending in
	      * "Series".
	      */
	     public ArrayList<ArrayList<String>> getGroupNames(String parentid) {
	    	 ArrayList<ArrayList<String>> containerList1 = new ArrayList<ArrayList<String>>();
	    	try {
	    		   String qry = (" select groupingid , grouping_name,description,'Grouping' from tblgroupingdetails" +
    					" where groupingparentid =?");
	    		   
	    		    Cursor c =  db.rawQuery(qry, new String[] { parentid });
	    		    
	    		    if (c.moveToFirst()) {
		    	        do {
		    	        	ArrayList<String> item_grouplist = new ArrayList<String>();
		    	        	item_grouplist.add(c.getString(0));
		    	        	item_grouplist.add(c.getString(1));
		    	        	item_grouplist.add(c.getString(2));
		    	        	item_grouplist.add("Series");
		    	        	containerList1.add(item_grouplist);
		    	        }while (c.moveToNext());
		    	    }
		    	    
		    	    if (c != null && !c.isClosed())  {
						c.close();
			         }
	    		 }
	    		catch(Exception e){
	    			e.printStackTrace();
	        	}
	    	return containerList1;
	     }
	     
	     /**
	      * Returns the haschild value of the last matching row, or "" when there is none or the
	      * query fails.
	      */
	     public String getSerieshasChild(String groupingid){
	    	 String item_haschild = "";
	    	try {
	    		   selection = " groupingid = ?";
	    		    Cursor c = db.query("tblgroupingdetails", new String[] { "haschild"}, selection, new String[] { groupingid }, GroupBy, Having , orderBy);
	    	    
	    	    
	    	    if (c.moveToFirst()) {
	    	        do {
	    	        	item_haschild = c.getString(0);   
	    	        }while (c.moveToNext());
	    	    }
	    	    
	    	    if (c != null && !c.isClosed())  {
	    			c.close();
	    	    }
	    		   
	    		   
	    	}catch (Exception e) {
	    	}
	    	return item_haschild;
	     }

	     /**
	      * Five columns are fetched but only groupingid and grouping_name are read. The two lists
	      * are added after the try, so the result always holds exactly two lists, which may be
	      * empty.
	      */
	     public ArrayList<ArrayList<String>> getSeriesGroupingNames(String groupingparentid){
	    	 ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	    	 ArrayList<String> item_groupname = new ArrayList<String>();
	    	 ArrayList<String> item_groupingid = new ArrayList<String>();
	    	try {
	    		   selection = " groupingparentid = ?";
	    		    Cursor c = db.query("tblgroupingdetails", new String[] { "groupingid", "grouping_name", "grouping_type", "basictypes", "haschild"}, 
		    	    		selection, new String[] { groupingparentid }, GroupBy, Having , orderBy);
	    	    
	    	    
	    	    if (c.moveToFirst()) {
	    	        do {
	    	        	item_groupingid.add(c.getString(0));
	    	        	item_groupname.add(c.getString(1));
	    	        }while (c.moveToNext());
	    	    }
	    	    
	    	    if (c != null && !c.isClosed())  {
	    			c.close();
	    	    }
	    		   
	    		   
	    	}catch (Exception e) {
	    	}
	    	containerList.add(item_groupingid);
	    	containerList.add(item_groupname);
	    	return containerList;
	     }
	     
	     /**
	      * Like getSerieshasChild, the last matching row wins and a missing row gives "".
	      */
	     public String getBasicTypes(String groupingid){
	    	 String item_basictypes = "";
	    	try {
	    		   selection = " groupingid = ?";
	    		    Cursor c = db.query("tblgroupingdetails", new String[] { "basictypes"}, selection, new String[] { groupingid }, GroupBy, Having , orderBy);
	    	    
	    	    
	    	    if (c.moveToFirst()) {
	    	        do {
	    	        	item_basictypes = c.getString(0);   
	    	        }while (c.moveToNext());
	    	    }
	    	    
	    	    if (c != null && !c.isClosed())  {
	    			c.close();
	    	    }
	    		   
	    		   
	    	}catch (Exception e) {
	    	}
	    	return item_basictypes;
	     }
	     
	     
	     /**
	      * Keeps only groupings of type 'Family' within the category, matched through groupingid.
	      */
	     public ArrayList<String> getFamily(String pid){
	    		ArrayList<String> containerList1 = new ArrayList<String>();
	    		try {
		    		       String qry = ("select groupingid from tblgroupingdetails" +
		    					" where grouping_type='Family' and groupingid in " +
		    					"(select groupingid from tblgrouping where categoryid=? ) ");
	    		            Cursor c =  db.rawQuery(qry, new String[] { pid });
	    		            
	    		            if (c.moveToFirst()) {
	    	    	 	        do {
	    	    	 	        	containerList1.add(c.getString(0));
	    	    	 	        }while (c.moveToNext());
	    	    	 	    }
	    	    	 	    
	    	    	 	   if (c != null && !c.isClosed())  {
	    	    				c.close();
	    	    	       }
	    	    	}catch(Exception e){
	    	    		e.printStackTrace();
	    	    	}
	    	    	return containerList1;
	    		}

}
