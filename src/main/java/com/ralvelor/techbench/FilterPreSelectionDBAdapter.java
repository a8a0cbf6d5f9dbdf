/*
 * Reads the parametric product table from a database file this class does not create; the helper's
 * onCreate and onUpgrade do nothing. getColumnName reads the header row of a product to map
 * database columns to display names. getSelectedTypeNumber collects the type numbers that match a
 * caller's condition into an SQL "in" fragment. getFilterData decides whether a column is shown as
 * a list of text choices, a numeric range, or nothing. The constructor opens the database at once,
 * so the query methods can be used without calling open().
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public  class FilterPreSelectionDBAdapter {
	
	//db info
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "nxpproductparametric.db";
	
	private DatabaseHelperFilter dBHelperFilter;
	private SQLiteDatabase db;  
	private final Context context;
	
	public FilterPreSelectionDBAdapter (Context ctx) 
	   {
		  this.context = ctx;
		  dBHelperFilter = new DatabaseHelperFilter(context);
		  // The database is opened here, so every query method works as soon as the adapter is
		  // built.
		  db = dBHelperFilter.getWritableDatabase();		
	   }
	
	
	private static class DatabaseHelperFilter extends SQLiteOpenHelper 
	   {		
		   DatabaseHelperFilter(Context context) 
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
	
	
	public FilterPreSelectionDBAdapter open() throws SQLException 
	{
		   db = dBHelperFilter.getReadableDatabase();
		   return this;
	}

	     
	public void close() 
	{
		   dBHelperFilter.close();		   
	}
	
	/**
	 * The header row is the one whose field2 is 'TypeNumber'. Its cells hold the display names of
	 * columns field2 to field19. The result's list 0 holds the database column names and list 1
	 * the display names, both in the same order.
	 */
	public ArrayList<ArrayList<String>> getColumnName(String PID){
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		ArrayList<String> column_dbnameList = new ArrayList<String>();
		ArrayList<String> column_displayNameList = new ArrayList<String>();
		String qry = "";
		try{
			
	      qry =(" select field2, field3, field4, field5, field6,  field7, field8, field9, field10,  field11,  field12, field13, field14, field15, field16, field17, field18, field19  from " +
	      		"tblproductparametric where field1 = ? and field2 = 'TypeNumber' " );
	     
	     Cursor c=db.rawQuery(qry, new String[] { PID });
	     
	     int column_count = c.getColumnCount();

	     if (c.moveToFirst()) {
	    	// Setting column_count to i ends the loop at the first empty cell, so later columns
	    	// are ignored even if they are filled. For example, if field2 to field4 are filled and
	    	// field5 is empty, 3 pairs are returned.
	    	for(int i = 0; i < column_count; i++){ 
	    		if(c.getString(i).equalsIgnoreCase("")){
	    			column_count = i;
	    		}
	    		else{
	    			column_dbnameList.add(c.getColumnName(i));
	    			column_displayNameList.add(c.getString(i));
	    			
	    		}
	    	}
	     }
	     
	     if (c != null && !c.isClosed())  {
				c.close();
	       }
	
		}catch (Exception e){
		      }
		
		containerList.add(column_dbnameList);
		containerList.add(column_displayNameList);
		return containerList;
	}
	
	/**
	 * subQuery is placed verbatim after the PID condition, so it must be a complete SQL fragment
	 * such as one starting with "and".
	 */
	public String getSelectedTypeNumber( String PID, String subQuery){
		
	
		String selectedTypNumber = " and typenumber in ( ";
		String typeNumberValues = "";
		  
		String qry = "select field2 from tblproductparametric where field1 = ? " + subQuery
				+" and  field2 !='TypeNumber'";
		 
		try{
		     Cursor c=db.rawQuery(qry, new String[] { PID });
		     
		     if (c.moveToFirst()) {
		     do {
		    	 
		    	 if(c.getString(0).equalsIgnoreCase("")){
		    	  }
		    	 else{
		    		 // Each value is wrapped in single quotes with inner quotes doubled. The
		    		 // trailing comma is cut off below, e.g. A and B'C give " and typenumber in (
		    		 // 'A','B''C' ) ".
		    		 typeNumberValues = typeNumberValues +"'"+c.getString(0).replace("'", "''")+"'"+",";
		    	 }
		       }while (c.moveToNext());
		     }
		     
		     if (c != null && !c.isClosed())  {
					c.close();
		       }
		
			}catch (Exception e){
		      }
		
		 if(!typeNumberValues.equalsIgnoreCase("")){
			 selectedTypNumber = selectedTypNumber +  typeNumberValues.substring(0, typeNumberValues.length()- 1) +" ) ";
		 }
		 else{
			 // With no matching values an empty string is returned, so appending it to a query
			 // changes nothing.
			 selectedTypNumber ="";
		 }
		 
		 
		return selectedTypNumber;
	}
	
	
	
	/**
	 * Element 0 of the result names the mode: "STRING" followed by the distinct values, "SEEKBAR"
	 * followed by min and max, or "NODATA" alone.
	 */
	public ArrayList<String> getFilterData(String PID, String ColumnName){
		
		ArrayList<String> filterData = new ArrayList<String>();
		boolean string_flag = false;
		// These start values are replaced by the first numeric value read, because it is both
		// below 999999 and above -999999 unless it lies outside that range.
		double minValue = 999999;
		double maxValue = -999999;
		double tempValue;
		
		/*getting the entire column data*/
	
		filterData.add("STRING");
		  
		// The column name is quoted as an identifier because it cannot be bound as a parameter.
		String column = quoteIdentifier(ColumnName);
		String qry = (" select distinct " + column + " from tblproductparametric where field1 = ? and " +
				"field2 <> 'TypeNumber' and " + column + " <> ''" );
		   
		try{
		
		     Cursor c=db.rawQuery(qry, new String[] { PID });
		     
		     try{
		     
		    	    if (c.moveToFirst()) {
		    	    
		    	     do {
		    	    	 
		    	    	 if(c.getString(0).equalsIgnoreCase("")){
		    	    	  }
		    	    	 else{
		    	    		 
		    	    		 // Single quotes are removed from the shown value, but the range check
		    	    		 // below uses the raw text.
		    	    		 filterData.add(c.getString(0).replace("'", ""));
		    	    		
		    	    		 // Once one non-numeric value is found, parsing stops, but the
		    	    		 // remaining values are still added to the list.
		    	    		 if(!string_flag){
		    	    			 string_flag = isString(c.getString(0));
		    	    			 if(!string_flag){
		    	    				 tempValue = Double.parseDouble(c.getString(0));
		    	    				 if(tempValue < minValue){
		    	    					 minValue = tempValue;
		    	    				 }
		    	    				 if(tempValue > maxValue){
		    	    					 maxValue = tempValue;
		    	    				 }
		    	    				
		    	    			 }
		    	    		 }
		    	  		
		    	    	 }
		    	       }while (c.moveToNext());
		    	     }
		     }
		     catch(Exception e){
		    	 // A failure while reading, such as a null cell, leaves the column as a string
		    	 // list with the values gathered so far.
		    	 string_flag = true;
		     }
		     
		     // In an all-numeric column a single value, or all values equal, gives no range, so it
		     // falls back to one string choice; an empty result has min 999999 and max -999999 and
		     // is caught by the count check below.
		     if(!string_flag && minValue == maxValue){
		    	 filterData.clear();
		    	 filterData.add("STRING");
		    	 filterData.add(String.valueOf(minValue));
		    	 string_flag = true;
		     }
		     
		     // An empty result replaces everything with "NODATA", including the single string
		     // choice the equal-range check above puts in.
		     if(c.getCount() == 0){
		    	 filterData.clear();
		    	 filterData.add("NODATA");
		    	 string_flag = true;
		     }
		 
		     if (c != null && !c.isClosed())  {
					c.close();
		       }
		     
		     // Only a column whose values all parse gets here, e.g. 1.5, 3 and 2 give "SEEKBAR",
		     // "1.5", "3.0".
		     if(!string_flag){
		    	 filterData.clear();
		    	 filterData.add("SEEKBAR");
		    	 filterData.add(String.valueOf(minValue));
		    	 filterData.add(String.valueOf(maxValue));
		     }
			
			}catch (Exception e){
			}
	    
		   
	  return filterData;
		   
	}

	
	/**
	 * Any embedded double quote is doubled, e.g. a"b becomes "a""b". A null name becomes the
	 * identifier "null".
	 */
	private static String quoteIdentifier(String name)
	{
	  return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
	}
	
	/**
	 * Returns true unless Double.parseDouble accepts the text. Surrounding spaces and forms like
	 * "1e3" or "NaN" therefore count as numeric.
	 */
	private boolean isString (String str)
	{
	  boolean ret = true;
	  try {
	    Double.parseDouble(str);
	    ret = false;
	  }
	  catch (Exception e) {
	  }
	  return ret;
	}

}
