/*
 * Reads product filter summaries from a prebuilt SQLite file through a private SQLiteOpenHelper,
 * which opens it readable as soon as the adapter is built. Most query methods first rebuild the
 * shared selection string, then run a query on tblfiltersummary, copy cursor columns into new
 * lists or GroupingBasicTypeObject instances, close the cursor and return the result.
 * Column-oriented methods return one inner list per column, with entries index-aligned by row; the
 * others return one entry per row, a flat list or a single row's values. A failing query yields
 * whatever was collected before the failure, usually empty lists, rather than an exception.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ProductFilterDBAdapter {
	
	/**
	 * File name and schema version handed to the helper; because the helper's upgrade hook is
	 * empty, raising the version would only record the new number and leave the stored tables
	 * unchanged.
	 */
	private static final String DATABASE_NAME = "nxpfiltersummary.db";
    private static final int DATABASE_VERSION = 1;
    private DatabaseHelperFilter  DBHelperFilter;
    private SQLiteDatabase db;
    private final Context  context;
    /**
     * Most query methods rebuild this just before their query; as a field it only carries the last
     * query's WHERE text between calls.
     */
    private String selection= null;
    /**
     * Always-null constants passed to query() to mean no bound arguments, no GROUP BY, no HAVING
     * and no ORDER BY, so rows come back in no guaranteed order.
     */
    private static final String[] selectionArgs = null;
	private static final String groupBy = null;
	private static final String having = null;
	private static final String orderBy = null;
	

	/**
	 * Opens the database here, so a freshly built adapter can be queried without calling open()
	 * first.
	 */
	public ProductFilterDBAdapter(Context ctx) 
    {
		context = ctx;
		DBHelperFilter = new DatabaseHelperFilter (context);
		db = DBHelperFilter.getReadableDatabase();	
    }
	/**
	 * Reacquires a readable handle, for use after close(); returns this so the call can be
	 * chained.
	 */
	public  ProductFilterDBAdapter open() throws SQLException 
    {
		db = DBHelperFilter.getReadableDatabase();
		return this;
	}
	/**
	 * Closes the helper's database; queries made after this and before open() fail inside their
	 * try blocks and return empty results.
	 */
	public void close() 
	{	    
		DBHelperFilter.close();	
	}
	
	/**
	 * Returns four parallel lists for one pid: typeid, typenumber, description and package, in
	 * that order. The first list is filled from column 1 (typeid), and _id is fetched but never
	 * read. For a pid with two rows each inner list has two entries; with no match all four stay
	 * empty.
	 */
	public ArrayList<ArrayList<String>> getFilter(String PID) {
		
        ArrayList<String> idList = new ArrayList<String>();
		ArrayList<String> typenumberList = new ArrayList<String>();
		ArrayList<String> descList = new ArrayList<String>();
		ArrayList<String> packageList = new ArrayList<String>();
		
	    ArrayList<ArrayList<String>> containerList1=new ArrayList<ArrayList<String>>();
	    
		try
		{
			selection = " pid = ?";			
	        Cursor c = db.query("tblfiltersummary",new String[] {"_id","typeid","typenumber","description","package"}, selection, new String[] {PID}, groupBy, having, orderBy);	      
	      	// moveToFirst() returns false on an empty cursor, so the do-while body runs only when
	      	// at least one row exists.
	      	if(c.moveToFirst()){
	           do {
                idList.add(c.getString(1));
                typenumberList.add(c.getString(2));
                descList.add(c.getString(3));
                packageList.add(c.getString(4));
	           } while (c.moveToNext());  
	        }
	        if (c != null && !c.isClosed()) {c.close();}
		}catch(Exception e){}
		
		containerList1.add(idList);
		containerList1.add(typenumberList);
		containerList1.add(descList);
		containerList1.add(packageList);
		
		return containerList1;
	}
	/**
	 * Looks up one typeid and returns [pid, typenumber, description, package]. Each matching row
	 * overwrites the previous values, so with several matches the last row wins, and with none the
	 * list holds four empty strings.
	 */
	public ArrayList<String> getDetails(String PID) {
		String pid = "";
		String typenumber = "";
		String description = "";
		String packageName = "";
		
	    ArrayList<String> containerList=new ArrayList<String>();
	    
		try
		{
			selection = " typeid = ?";	
	        Cursor c = db.query("tblfiltersummary",new String[] {"_id","pid","typenumber","description","package"}, selection, new String[] {PID}, groupBy, having, orderBy);	      
	      	if(c.moveToFirst()){
	           do {
                pid = c.getString(1);
                typenumber = c.getString(2);
                description = c.getString(3);
                packageName = c.getString(4);
	           } while (c.moveToNext());  
	        }
	        if (c != null && !c.isClosed()) {c.close();}
		}catch(Exception e){}

		containerList.add(pid);
		containerList.add(typenumber);
		containerList.add(description);
		containerList.add(packageName);
		
		return containerList;
	}
	/**
	 * Returns a flat list alternating package and packageimageurl for every row with the given
	 * typeid, so two matching rows give four entries: pkg1, url1, pkg2, url2.
	 */
	public ArrayList<String> getPackage(String PID) {		
		
	    ArrayList<String> containerList=new ArrayList<String>();
	    
		try
		{
			selection = " typeid = ?";		
	        Cursor c = db.query("tblfiltersummary",new String[] {"package", "packageimageurl"}, selection, new String[] {PID}, groupBy, having, orderBy);	      
	      	if(c.moveToFirst()){
	           do {
	        	containerList.add(c.getString(0));
	        	containerList.add(c.getString(1));
	           } while (c.moveToNext());  
	        }
	        if (c != null && !c.isClosed()) {c.close();}
		}catch(Exception e){}
		
		return containerList;
	}
	/**
	 * Same four-list shape and column mapping as getFilter(String), narrowed by extra SQL text in
	 * typeNumber.
	 */
	public ArrayList<ArrayList<String>> getFilter(String PID, String typeNumber) {
		
        ArrayList<String> idList = new ArrayList<String>();
		ArrayList<String> typenumberList = new ArrayList<String>();
		ArrayList<String> descList = new ArrayList<String>();
		ArrayList<String> packageList = new ArrayList<String>();
		
	    ArrayList<ArrayList<String>> containerList1=new ArrayList<ArrayList<String>>();
	    
		selection = " pid = ?";
		// typeNumber is appended as an extra SQL condition fragment
		if(!typeNumber.equalsIgnoreCase(""))
			selection = selection + typeNumber ;
		try
		{					
	        Cursor c = db.query("tblfiltersummary",new String[] {"_id","typeid","typenumber","description","package"}, selection, new String[] {PID}, groupBy, having, orderBy);	      
	      	if(c.moveToFirst()){
	           do {
                idList.add(c.getString(1));
                typenumberList.add(c.getString(2));
                descList.add(c.getString(3));
                packageList.add(c.getString(4));
	           } while (c.moveToNext());  
	        }
	        if (c != null && !c.isClosed()) {c.close();}
		}catch(Exception e){}
		
		containerList1.add(idList);
		containerList1.add(typenumberList);
		containerList1.add(descList);
		containerList1.add(packageList);
		
		return containerList1;
	}
	/**
	 * Row-oriented variant: one four-entry list per row, holding typeid, the literal string
	 * "typenumber", description and package.
	 */
	public ArrayList<ArrayList<String>> getTestFilter(String PID) {
		ArrayList<ArrayList<String>> containerList1=new ArrayList<ArrayList<String>>();	    
		
		selection = " pid = ?";
		try
		{							
	        Cursor c = db.query("tblfiltersummary",new String[] {"_id","typeid","typenumber","description","package"}, selection, new String[] {PID}, groupBy, having, orderBy);	      
	      	if(c.moveToFirst()){
	           do {
                ArrayList<String> cList = new ArrayList<String>();	
                cList.add(c.getString(1));
                cList.add("typenumber");
                cList.add(c.getString(3));
                cList.add(c.getString(4));
	            containerList1.add(cList);		           
	           } while (c.moveToNext());  
	        }
	        if (c != null && !c.isClosed()) {c.close();}
		}catch(Exception e){}
		
		return containerList1;
	}
	/**
	 * Builds one GroupingBasicTypeObject per typeid for the pid, limited to rows with
	 * isgroupingavailable='N' and each tagged with groupingType "BasicType". GROUP BY typeid
	 * collapses rows that share a typeid, so each typeid appears once.
	 */
	public ArrayList<GroupingBasicTypeObject> getBasicTypesByPID(String PID)
	{		
	    ArrayList<GroupingBasicTypeObject> containerList1=new ArrayList<GroupingBasicTypeObject>();
		selection = " pid = '" + PID + "'";
		
		try
		{
			// only basic types that are not part of a grouping
			String qry=" select _id, typeid, description, package "
					+ " from tblfiltersummary "
					+" where isgroupingavailable='N' and pid = ? group by typeid";
	        // PID is bound as a query argument, so quotes in it are matched literally rather than
	        // ending the SQL string.
	        Cursor c = db.rawQuery(qry,new String[] {PID});	        
	      	if(c.moveToFirst()){
	    	
	    		do {
	    			GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	    			gbtObj.groupingNameTypeId = c.getString(1);
	    			gbtObj.description = c.getString(2);
	    			gbtObj.groupingType = "BasicType";
	    			gbtObj.packageName = c.getString(3);
	    			
	    			containerList1.add(gbtObj);	    		
	    		} while (c.moveToNext()); 
	        }
	        if (c != null && !c.isClosed()) {c.close();}
		}catch(Exception e){}
		
		return containerList1;
	}
	
	/**
	 * Substring search on typeid: the argument is wrapped in %, so "74" matches any typeid
	 * containing 74. A % or _ inside PID still acts as a LIKE wildcard, because the value is bound
	 * unchanged.
	 */
	public ArrayList<GroupingBasicTypeObject> getSearchBasicTypesByPID(String PID)
	{		
	    ArrayList<GroupingBasicTypeObject> containerList1=new ArrayList<GroupingBasicTypeObject>();
		selection = "typeid like '%" + PID.replace("'", "") + "%'";
		
		try
		{
			String qry=" select _id,typeid, description, package "
					+" from tblfiltersummary " 					
					+" where typeid like ? group by typeid";
	        Cursor c = db.rawQuery(qry,new String[] {"%" + PID + "%"});	        
	      	if(c.moveToFirst()){
	    	
	    		do {
	    			GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	    			gbtObj.groupingNameTypeId = c.getString(1);
	    			gbtObj.description = c.getString(2);
	    			gbtObj.groupingType = "BasicType";
	    			gbtObj.packageName = c.getString(3);
	    			
	    			containerList1.add(gbtObj);	    		
	    		} while (c.moveToNext()); 
	        }
	        if (c != null && !c.isClosed()) {c.close();}
		}catch(Exception e){}
		
		return containerList1;
	}
	
	/**
	 * Same search, grouping and result shape as getSearchBasicTypesByPID, but the wrapped text is
	 * matched against description instead of typeid.
	 */
	public ArrayList<GroupingBasicTypeObject> getSearchBasicTypesByDescPID(String PID)
	{		
	    ArrayList<GroupingBasicTypeObject> containerList1=new ArrayList<GroupingBasicTypeObject>();
		selection = "typeid like '%" + PID.replace("'", "") + "%'";
		
		try
		{
			String qry=" select distinct _id, typeid, description, package "
					+" from tblfiltersummary " 					
					+" where description like ? group by typeid";
	        Cursor c = db.rawQuery(qry,new String[] {"%" + PID + "%"});	        
	      	if(c.moveToFirst()){
	    	
	    		do {
	    			GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	    			gbtObj.groupingNameTypeId = c.getString(1);
	    			gbtObj.description = c.getString(2);
	    			gbtObj.groupingType = "BasicType";
	    			gbtObj.packageName = c.getString(3);
	    			
	    			containerList1.add(gbtObj);	    		
	    		} while (c.moveToNext()); 
	        }
	        if (c != null && !c.isClosed()) {c.close();}
		}catch(Exception e){}
		
		return containerList1;
	}
		
	/**
	 * whereCondition is placed inside IN ( ... ) as raw SQL, so it must already be a
	 * comma-separated list of quoted values, e.g. 'A','B'. There is no GROUP BY here, and DISTINCT
	 * also covers _id, so two rows sharing a typeid both appear.
	 */
	public ArrayList<GroupingBasicTypeObject> getBasicTypesByTypeId(String whereCondition)
	{		
	    ArrayList<GroupingBasicTypeObject> containerList1=new ArrayList<GroupingBasicTypeObject>();		
		try
		{
			String qry=" select distinct _id, typeid, description, package "
					+ " from tblfiltersummary "
					+" where isgroupingavailable='N' and typeid in ( "+whereCondition+")"; 
			
	        Cursor c = db.rawQuery(qry,null);	        
	      	if(c.moveToFirst()){
	    	
	    		do {
	    			GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	    			gbtObj.groupingNameTypeId = c.getString(1);
	    			gbtObj.description = c.getString(2);
	    			gbtObj.groupingType = "BasicType";
	    			gbtObj.packageName = c.getString(3);
	    			
	    			containerList1.add(gbtObj);
	    		} while (c.moveToNext()); 			
	        }
	        if (c != null && !c.isClosed()) {c.close();}
		}catch(Exception e){}
		
		return containerList1;
	}
	
	/**
	 * Takes the same raw IN-list text as getBasicTypesByTypeId but applies no isgroupingavailable
	 * filter, returning every matching row as a four-entry list shaped like getTestFilter's.
	 */
	public ArrayList<ArrayList<String>> getBasicTypesForFamily(String whereCondition)
	{	    
        ArrayList<ArrayList<String>> containerList1=new ArrayList<ArrayList<String>>();
        
        selection = " typeid in ( "+whereCondition+")"; 		
		try
		{		
	        Cursor c = db.query("tblfiltersummary",new String[] {"_id","typeid","typenumber","description","package"}, selection, selectionArgs, groupBy, having, orderBy);	  
			if(c.moveToFirst()){	    	
	    		do {
	                ArrayList<String> cList = new ArrayList<String>();	
	                cList.add(c.getString(1));
	                cList.add("typenumber");
	                cList.add(c.getString(3));
	                cList.add(c.getString(4));
	                containerList1.add(cList);		           
	    		} while (c.moveToNext()); 			
	        }
			if (c != null && !c.isClosed()) {c.close();}
		  }catch(Exception e){}	
	      return containerList1;	
	}	
	/**
	 * Returns six parallel lists (_id, typenumber, typeid, description, pid, package) for rows
	 * whose description contains the text. Single quotes are stripped before the text is inlined,
	 * so "it's" searches for "its".
	 */
	public ArrayList<ArrayList<String>> getAllByDesc(String description) {
			
	    ArrayList<String> idList = new ArrayList<String>();
	    ArrayList<String> typenumberList = new ArrayList<String>();
	    ArrayList<String> typeidList = new ArrayList<String>();
		ArrayList<String> descList = new ArrayList<String>();
		ArrayList<String> pidList = new ArrayList<String>();
		ArrayList<String> packageList = new ArrayList<String>();
		
	    ArrayList<ArrayList<String>> containerList1=new ArrayList<ArrayList<String>>();
	    
		try
		{
			selection = "description like '%" + description.replace("'", "") + "%'";		
	        Cursor c = db.query("tblfiltersummary",new String[] {"_id","typenumber","typeid","description","pid","package"}, selection, selectionArgs, groupBy, having, orderBy);	      
	      	if(c.moveToFirst()){
	           do {
	        	idList.add(c.getString(0));
                typenumberList.add(c.getString(1));
                typeidList.add(c.getString(2));
                descList.add(c.getString(3));
                pidList.add(c.getString(4));
                packageList.add(c.getString(5));
	           } while (c.moveToNext());  
	        }
	        if (c != null && !c.isClosed()) {c.close();}
		}catch(Exception e){}
		
		containerList1.add(idList);
		containerList1.add(typenumberList);
		containerList1.add(typeidList);
		containerList1.add(descList);
		containerList1.add(pidList);
		containerList1.add(packageList);
		
		return containerList1;
	}
	
	/**
	 * Same six-list shape as getAllByDesc, with the quote-stripped text matched anywhere in
	 * typeid.
	 */
	public ArrayList<ArrayList<String>> getAllByTypeID(String typeId) {
		
	    ArrayList<String> idList = new ArrayList<String>();
	    ArrayList<String> typenumberList = new ArrayList<String>();
	    ArrayList<String> typeidList = new ArrayList<String>();
		ArrayList<String> descList = new ArrayList<String>();
		ArrayList<String> pidList = new ArrayList<String>();
		ArrayList<String> packageList = new ArrayList<String>();
		
	    ArrayList<ArrayList<String>> containerList=new ArrayList<ArrayList<String>>();
	    
		try
		{
			selection = "typeid like '%" + typeId.replace("'", "") + "%'";
			Cursor c = db.query("tblfiltersummary",new String[] {"_id","typenumber","typeid","description","pid","package"}, selection, selectionArgs, groupBy, having, orderBy);	      
	      	if(c.moveToFirst()){
	           do {
		        	idList.add(c.getString(0));
	                typenumberList.add(c.getString(1));
	                typeidList.add(c.getString(2));
	                descList.add(c.getString(3));
	                pidList.add(c.getString(4));
	                packageList.add(c.getString(5));
	           } while (c.moveToNext());  
	        }
	        if (c != null && !c.isClosed()) {c.close();}
		}catch(Exception e){}
		
		containerList.add(idList);
		containerList.add(typenumberList);
		containerList.add(typeidList);
		containerList.add(descList);
		containerList.add(pidList);
		containerList.add(packageList);
		
		return containerList;
	
}
	/**
	 * Opens the named file without creating or migrating any schema; both hooks are empty, so
	 * queries succeed only if the file already holds tblfiltersummary.
	 */
	private static class DatabaseHelperFilter extends SQLiteOpenHelper
    {
        DatabaseHelperFilter(Context context)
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
