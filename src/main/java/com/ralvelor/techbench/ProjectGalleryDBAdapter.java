/*
 * Wraps one SQLite database file with reads and writes for projects (tblprojects), the documents
 * attached to them (tblprojectreference), favorites (tblfavorites) and two more tables. The
 * constructor opens the handle that every method uses; close releases it and open reacquires it.
 * Most read methods return rows as parallel column lists bundled in an outer list, so the same
 * index in each inner list is the same row. Queries and the update methods swallow exceptions and
 * return whatever was collected or a false flag. The insertProject and insertDocument methods
 * first compute the next display order so new rows sort last.
 */
package com.ralvelor.techbench;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ProjectGalleryDBAdapter {
	private static final String DATABASE_NAME = "myproject.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Static and not final, so getAllProjects and getProjectId overwrite it and every instance
     * sees the value last written; the other null fields fill the unused clauses of query.
     */
    private static String selection = null;                  
    private static final String[] selectionArgs = null;
    private static final String groupBy = null;
    private static final String having = null;
    private static final String orderBy = null;
    
	private final Context context;
	/**
	 * Handle used by every method; it stays referenced after close, so call open before using the
	 * adapter again.
	 */
	private SQLiteDatabase db;
	private DatabaseHelper DBHelper;
	
	/** Constructor */
	public ProjectGalleryDBAdapter(Context ctx) {
        context = ctx;
        DBHelper = new DatabaseHelper(context);
        // The database is opened eagerly, so a new adapter can be used without calling open.
        db = DBHelper.getReadableDatabase();
	}
	
	/** Open the database */
	public ProjectGalleryDBAdapter open() throws SQLException{
		  db = DBHelper.getReadableDatabase();
		  return this;
	}
	
	/** Close the database */
	public void close(){
		// Closes the helper's database; queries made after this fail inside their try blocks and
		// return empty results, while the insert and delete(...) calls have no try block of their
		// own.
		DBHelper.close();
	}
	
	/**
	 * Supplies only the file name and version; onCreate and onUpgrade do nothing, so the helper
	 * itself creates and migrates no tables.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper{
		DatabaseHelper(Context context)	{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
    @Override
    public void onCreate(SQLiteDatabase database) {
    }
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
   }
	
   /**
    * Returns project names in display_order; any exception is swallowed, leaving an empty or
    * partly filled list.
    */
   public ArrayList<String> getProjectList() {		
		ArrayList<String> project_list = new ArrayList<String>();
		try {
			String qry = " select _id, project_name from tblprojects order by display_order ";
			Cursor c = db.rawQuery(qry, null);
			
			project_list.clear();
		 	if (c.moveToFirst()) {
				do{
					String project_name = c.getString(1);
					project_list.add(project_name);
				} while (c.moveToNext());
			}
			if(c != null && !c.isClosed()) {
				c.close();
			}
		}
		catch(Exception e){
		}
	 return project_list;
	 }
   /**
    * Returns [ids, names] as two parallel lists in display_order; both lists are always present,
    * empty if the query fails.
    */
   public ArrayList<ArrayList<String>> getAllProject() {		
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		ArrayList<String> Project_Id = new ArrayList<String>();											
		ArrayList<String> Project_Name = new ArrayList<String>();		

		try {
			String qry = " select _id, project_name from tblprojects order by display_order";
			Cursor c = db.rawQuery(qry, null);
			
			containerList.clear();
		 	if (c.moveToFirst()) {
				do{
					 Project_Id.add(c.getString(0));
					 Project_Name.add(c.getString(1));
				} while (c.moveToNext());
			}
			if(c != null && !c.isClosed()) {
				c.close();
			}
		}
		catch(Exception e){
		}
        containerList.add(Project_Id);
        containerList.add(Project_Name);
	     return containerList;
	}
    /**
     * Finds projects whose name contains keyword and returns [ids, names] in no set order; a null
     * keyword throws inside the try, so two empty lists come back.
     */
    public ArrayList<ArrayList<String>> getAllProjects(String keyword) {		
		ArrayList<String> idList = new ArrayList<String>();								
		ArrayList<String> nameList = new ArrayList<String>();
 		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		try {
			// Single quotes are stripped before the keyword is placed inside the quoted LIKE
			// pattern, e.g. o'ring searches for %oring%; a % or _ in keyword still acts as a
			// wildcard.
			selection = "project_name like '%"+ keyword.replace("'", "") + "%'";
			Cursor c = db.query("tblprojects",new String[] {"_id","project_name"}, 
			selection, selectionArgs, groupBy, having, orderBy);
			
		 	if (c.moveToFirst()) {
				do{ 				
					idList.add(c.getString(0));
					nameList.add(c.getString(1));
	 			} while (c.moveToNext());
			}
			if(c != null && !c.isClosed()) {
				c.close();
			}
		}
		catch(Exception e){
		}
		 containerList.add(idList);	
		 containerList.add(nameList);	
        return containerList;
		}
  
    /**
     * Returns the _id of the first row whose name equals ProjectName, or an empty string when none
     * matches; SQLite table names ignore case, so tblProjects is the same table as tblprojects.
     */
    public String getProjecId1(String ProjectName) {	
		String  project_id = "";
		try {
			String qry = " select _id from tblProjects where project_name = ?";
			Cursor c = db.rawQuery(qry, new String[] {ProjectName});
			
			if (c.moveToFirst()) {
				project_id = c.getString(0);
			}
			if(c != null && !c.isClosed()) {
				c.close();
			}
		}
		catch(Exception e){
		}
	     return project_id;
	}

	/**
	 * Returns nine parallel lists for one project's documents, in the order id, type, name, value1
	 * to value6; row order is not fixed because the query has no order by.
	 */
	public ArrayList<ArrayList<String>> getProjectDetails(String ProjectId) {		
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	    ArrayList<String> id_list = new ArrayList<String>();
		ArrayList<String> Reference_type = new ArrayList<String>();
		ArrayList<String> Reference_Name = new ArrayList<String>();
		ArrayList<String> Value_1 = new ArrayList<String>();
		ArrayList<String> Value_2 = new ArrayList<String>();
		ArrayList<String> Value_3 = new ArrayList<String>();
		ArrayList<String> Value_4 = new ArrayList<String>();
		ArrayList<String> Value_5 = new ArrayList<String>();
		ArrayList<String> Value_6 = new ArrayList<String>();
		try {
			String qry = " select _id,reference_type,reference_name,value1,value2,value3,value4,value5,value6 from tblprojectreference where project_id = ?";
			
			Cursor c = db.rawQuery(qry, new String[] {ProjectId});
			containerList.clear();
		 	if (c.moveToFirst()) {
				do{
					 id_list.add(c.getString(0));
					 Reference_type.add(c.getString(1));
					 Reference_Name.add(c.getString(2));
					 Value_1.add(c.getString(3));
					 Value_2.add(c.getString(4));
					 Value_3.add(c.getString(5));
					 Value_4.add(c.getString(6));
					 Value_5.add(c.getString(7));
					 Value_6.add(c.getString(8));
				} while (c.moveToNext());
			}
			if(c != null && !c.isClosed()) {
				c.close();
			}
		}
		catch(Exception e){
		}

	     containerList.add(id_list);
	     containerList.add(Reference_type);
	     containerList.add(Reference_Name);
	     containerList.add(Value_1);
	     containerList.add(Value_2);
	     containerList.add(Value_3);
	     containerList.add(Value_4);
	     containerList.add(Value_5);
	     containerList.add(Value_6);
	     return containerList;
	}

	/**
	 * True when the project already has a document with the same name and type; false when nothing
	 * matches or any error occurs.
	 */
	public boolean isProjectAvaliable(String ProjectId,String Reference_name,String Reference_type) {	
		boolean flag = false;
		try {
			String qry = " select * from tblprojectreference where project_id = ? and reference_name = ?  and reference_type = ?";
			Cursor c = db.rawQuery(qry, new String[] {ProjectId, Reference_name, Reference_type});
			
			if(c.getCount()>0)
				flag = true;
			else
				flag = false;
			
			if (c != null && !c.isClosed()){
				c.close();
			}

		}
		catch (Exception e) {
		}
		 return flag;
	}

	/**
	 * Looks up a project's _id by exact name, or returns an empty string if none matches.
	 */
	public String getProjectId(String projectname) {	
		String  project_id = "";
		try {
			selection = " project_name = ?";
			Cursor c = db.query("tblProjects",new String[] {"_id","project_name"}, 
			selection, new String[] {projectname}, groupBy, having, orderBy);
			
		 	// Unlike getProjecId1 the loop keeps overwriting, so with duplicate names this returns
		 	// the _id of the last row the cursor yields.
		 	if (c.moveToFirst()){
				do{ 				
					project_id = c.getString(0);
	 			} while (c.moveToNext());
			}
			if(c != null && !c.isClosed()) {
				c.close();
			}
		}
		catch (Exception e) {
		}
	    return project_id;
	}

	/**
	 * Returns the largest _id as a string; on an empty table max yields one NULL row, so the
	 * result is null rather than the empty default.
	 */
	public String getProjId() {	
		String  project_id = "";
		try {
			String qry = "select max(_id) from tblprojects";
			Cursor c = db.rawQuery(qry, null);
		 	if (c.moveToFirst()){
				do{ 				
					project_id = c.getString(0);
	 			} while (c.moveToNext());
			}
			if(c != null && !c.isClosed()) {
				c.close();
			}
		}
		catch (Exception e) {
		}
	    return project_id;
	}

	/**
	 * Returns every project name lowercased, in no set order; a NULL name throws at toLowerCase
	 * and the catch returns the names read so far.
	 */
	public ArrayList<String> getProjectNames() {		
		ArrayList<String> project_name_list = new ArrayList<String>();
		
		try {
			String qry = " select _id, project_name from tblprojects";
			Cursor c = db.rawQuery(qry, null);
			
			project_name_list.clear();
		 	if (c.moveToFirst()) {
				do{
					project_name_list.add(c.getString(1).toLowerCase());
				} while (c.moveToNext());
			}
			if(c != null && !c.isClosed()) {
				c.close();
			}
		}
		catch(Exception e){
		}
	     return project_name_list;
	}
	
	/**
	 * Joins each project to its documents, one row per document, so a project with three documents
	 * appears three times with its id and name repeated; projects without documents are left out.
	 * The three lists are parallel.
	 */
	public ArrayList<ArrayList<String>> getProjectGallery() {		
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		ArrayList<String> project_id_list = new ArrayList<String>();
		ArrayList<String> project_name_list = new ArrayList<String>();
		ArrayList<String> project_extension_list = new ArrayList<String>();
		try {
			String qry = " select  a._id, a.project_name, b.reference_extension " 
						+ " from tblprojects a, tblprojectreference b " 
						+ " where a._id = b.project_id " 
						+ " order by a.display_order, b.displayorder ";
			
			Cursor c = db.rawQuery(qry, null);
			
			containerList.clear();
		 	if (c.moveToFirst()) {
				do{
					project_id_list.add(c.getString(0));
					project_name_list.add(c.getString(1));
					project_extension_list.add(c.getString(2));
				} while (c.moveToNext());
			}
			if(c != null && !c.isClosed()) {
				c.close();
			}
		}
		catch(Exception e){
		}
	    containerList.add(project_id_list);
	    containerList.add(project_name_list);
		containerList.add(project_extension_list);
		return containerList;
	}
	
	/**
	 * Groups the same join into one list per project: id, name, then each document extension. Rows
	 * (1,A,pdf), (1,A,jpg), (2,B,png) give [[1,A,pdf,jpg], [2,B,png]].
	 */
	public ArrayList<ArrayList<String>> getProjectGallery1() {		
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		ArrayList<String> project_gallery = new ArrayList<String>();
		// Starts at "0" so the first row opens a new group.
		String prev_id = "0";
		String project_id = "";
		int i=0;
		try {
			String qry = " select  a._id, a.project_name, b.reference_extension " 
						+ " from tblprojects a, tblprojectreference b " 
						+ " where a._id = b.project_id " 
						+ " order by a.display_order, b.displayorder ";
			
			Cursor c = db.rawQuery(qry, null);
			
			containerList.clear();
			project_gallery.clear();
		 	if (c.moveToFirst()) {
				do{
					project_id = c.getString(0);
					// Grouping relies on a project's rows being consecutive, which the ordering
					// gives when projects have distinct display_order values.
					if (!prev_id.equalsIgnoreCase(project_id)) {
						// i counts groups opened; the finished group is pushed only once one
						// exists, and a fresh list is started so the pushed group is not changed
						// afterwards.
						if(i!=0) {
							containerList.add(project_gallery);
							project_gallery = new ArrayList<String>();
						}
						project_gallery.clear();
						project_gallery.add(c.getString(0));
						project_gallery.add(c.getString(1));
						prev_id = project_id;
						i++;
					}
					project_gallery.add(c.getString(2));
				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()){
				c.close();
			}
		}
		catch(Exception e){
		}
		// The last group is never pushed inside the loop, so it is added here; with no rows the
		// result is a single list holding "No-Data".
		if (!project_gallery.isEmpty()){
			containerList.add(project_gallery);
		}
		else {
			project_gallery.add("No-Data");
			containerList.add(project_gallery);
		}
	    return containerList;
	}
	
	/**
	 * Returns one more than the largest display_order, e.g. 4 gives 5; an empty table yields NULL,
	 * so this returns null, and "1.0" survives only when the query fails or returns no row.
	 */
	private String getMaxDisplayOrder() {
		String max_display_order = "1.0";
		try {
			String qry = " select max(display_order) + 1 from tblProjects ";
			Cursor c = db.rawQuery(qry, null);
			if (c.moveToFirst()) {
				max_display_order = c.getString(0);
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}			
		}
		catch (Exception e) {
		}
		return max_display_order;
	}

	/**
	 * Like getMaxDisplayOrder but for one project's documents; a project with no documents gets
	 * "1.0", while a failed query leaves an empty string.
	 */
	private String getMaxDocDisplayOrder(String project_id) {
		String max_display_order = "";
		try {
			String qry = " select max(displayorder) + 1 from tblprojectreference where project_id = ?";
			Cursor c = db.rawQuery(qry, new String[] {project_id});
			if (c.moveToFirst()) {
				max_display_order = c.getString(0);
			}			
			if (c != null && !c.isClosed()) {
				c.close();
			}			
		}
		catch (Exception e) {
		}
		if(max_display_order==null){
			max_display_order = "1.0";
		}
		return max_display_order;
	}
	
	/**
	 * Adds a project after all existing ones in display order and returns the new row id, or -1 if
	 * the insert fails.
	 */
	public long insertProject(String project_name, String project_description) {
		String display_order = getMaxDisplayOrder();
		// null here means the table had no projects, so the first one gets 1.0.
		if (display_order == null) {
			display_order = "1.0";
		}
		ContentValues initialValues = new ContentValues();
	    initialValues.put("project_name", project_name);
	    initialValues.put("project_description", project_description);
		initialValues.put("display_order", display_order);
	    return db.insert("tblProjects", null, initialValues);
	}

	/**
	 * Returns the description of the first project with this name, or an empty string.
	 */
	public String getProjectDesc(String project_name) {	
		String  project_desc = "";
		try {
			String qry = "select project_description from tblProjects where project_name = ?";
			Cursor c = db.rawQuery(qry, new String[] {project_name});
			if (c.moveToFirst()){
				project_desc = c.getString(0);
			}
			if (c != null && !c.isClosed()){
				c.close();
			}
		}
		catch (Exception e) {
		}
	    return project_desc;
	}

	/**
	 * Attaches a document to a project at the end of that project's display order; the returned
	 * row id is -1 on failure.
	 */
	public long insertDocument(	String project_id,String reference_type, String reference_extension, String reference_name, 
								String value1, String value2,String value3, String value4,String value5, String value6) {
		String display_order = getMaxDocDisplayOrder(project_id);
		ContentValues initialValues = new ContentValues();
	    initialValues.put("project_id", project_id);
	    initialValues.put("reference_type", reference_type);
		initialValues.put("reference_extension", reference_extension);
	    initialValues.put("reference_name", reference_name);
			initialValues.put("displayorder", display_order);
			initialValues.put("value1", value1);
			initialValues.put("value2", value2);
			initialValues.put("value3", value3);
			initialValues.put("value4", value4);
			initialValues.put("value5", value5);
			initialValues.put("value6", value6);
		return db.insert("tblprojectreference", null, initialValues);
	}

	 /**
	  * Stores a favorite in tblfavorites; unlike insertDocument it names no project and sets no
	  * display order.
	  */
	 public long insertFavorites(String reference_type,String reference_extension,String reference_name,
			 String value1,String value2,String value3,String value4,String value5,String value6)
	    {
		 	ContentValues initialValues = new ContentValues();
			  	
			    initialValues.put("reference_type", reference_type);
			    initialValues.put("reference_extension", reference_extension);
			   
			    initialValues.put("reference_name", reference_name);
			    initialValues.put("value1", value1);
			    initialValues.put("value2", value2);
			    initialValues.put("value3", value3);
			    initialValues.put("value4", value4);
			    initialValues.put("value5", value5);
			    initialValues.put("value6", value6);
			    return db.insert("tblfavorites", null, initialValues);
	    }

	/**
	 * Sets display_order on every project with this name; returns true whenever the statement
	 * runs, even if no row matched.
	 */
	public boolean updateDisplayOrder(String project_name, int display_order) {
		boolean flag = false;
		try {
			String qry = " update tblProjects set display_order = ?" +
						 " where project_name = ?";
			db.execSQL(qry, new Object[] {String.valueOf(display_order), project_name});
			flag = true;
		}
		catch(Exception e){
		}
	    return flag;
	}

	/**
	 * Sets one document's displayorder by _id; true means the statement ran, not that a row
	 * changed.
	 */
	public boolean updateDocDisplayOrder(String doc_id, int display_order) {
		boolean flag = false;
		try {
			String qry = " update tblprojectreference set displayorder = ?" +
						 " where _id = ?";
			db.execSQL(qry, new Object[] {String.valueOf(display_order), doc_id});
			flag = true;
		}
		catch(Exception e){
		}
	    return flag;
	}

	/**
	 * Returns true only if at least one row was deleted.
	 */
	public boolean deleteProjectDocument(String doc_id) {
        return db.delete("tblprojectreference",  "_id=?", new String[] {String.valueOf(doc_id)}) > 0;
	}

	public boolean deleteFavorite(String doc_id) {
        return db.delete("tblfavorites",  "_id=?", new String[] {String.valueOf(doc_id)}) > 0;
	}

	/**
	 * Deletes from tblprojectreference like deleteProjectDocument, but reports true whenever the
	 * statement runs, whether or not a row existed.
	 */
	public boolean deleteDocument(String doc_id) {
		boolean flag = false;
		try {
			String qry = " delete from tblprojectreference where _id = ?";
			db.execSQL(qry, new Object[] {doc_id});
			flag = true;
		}
		catch(Exception e){
		}
	    return flag;
	}
	
	/**
	 * This overload deletes from tblfavorites, not tblprojectreference, removing every favorite
	 * with this name and type.
	 */
	public boolean deleteDocument(String referencename, String referencetype) {
		boolean flag = false;
		try {
			String qry = " delete from tblfavorites" +
					" where reference_name = ? and  reference_type = ?";
			db.execSQL(qry, new Object[] {referencename, referencetype});
			flag = true;
		}
		catch(Exception e){
		}
	     return flag;
	}
	
	
	 /**
	  * Writes a row to tbldocuments; the localpath column is always stored as an empty string.
	  */
	 public long insertFavourites(String typeid,String typenumber,String title,
			                     String description,String filetype,String localpath,String weblink)
		    {
		        ContentValues initialValues = new ContentValues();
		    	initialValues.put("typeid", typeid);
		        initialValues.put("typenumber", typenumber);
		        initialValues.put("title", title);
		        initialValues.put("description", description);
		        initialValues.put("filetype", filetype);
		        initialValues.put("localpath", "");
		        initialValues.put("weblink", weblink);
		        return db.insert("tbldocuments", null, initialValues);
		    }
	 
	 /**
	  * Reads every favorite into ten parallel lists: id, type, extension, name, value1 to value6.
	  * Columns are taken by position from select *, so the mapping depends on the column order of
	  * tblfavorites.
	  */
	 public ArrayList<ArrayList<String>> getAllDocuments() {		
			ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		    ArrayList<String> document_id_list = new ArrayList<String>();									
			ArrayList<String> document_referencetype_list = new ArrayList<String>();
			ArrayList<String> document_reference_ext_list = new ArrayList<String>();
			ArrayList<String> document_referencename_list = new ArrayList<String>();
			ArrayList<String> document_value1_list = new ArrayList<String>();
			ArrayList<String> document_value2_list = new ArrayList<String>();
			ArrayList<String> document_value3_list = new ArrayList<String>();
			ArrayList<String> document_value4_list = new ArrayList<String>();
			ArrayList<String> document_value5_list = new ArrayList<String>();
			ArrayList<String> document_value6_list = new ArrayList<String>();

			try {
				String qry = " select * from tblfavorites";
				Cursor c = db.rawQuery(qry, null);
				
				containerList.clear();
			 	if (c.moveToFirst()) {
					do{
						 document_id_list.add(c.getString(0));
						 document_referencetype_list.add(c.getString(1));
						 document_reference_ext_list.add(c.getString(2));	
						 document_referencename_list.add(c.getString(3));
						 // column 4 is skipped; the values start at column 5
						 document_value1_list.add(c.getString(5));
						 document_value2_list.add(c.getString(6));
						 document_value3_list.add(c.getString(7));
						 document_value4_list.add(c.getString(8));
						 document_value5_list.add(c.getString(9));
						 document_value6_list.add(c.getString(10));	
					} while (c.moveToNext());
				}
				if(c != null && !c.isClosed()) {
					c.close();
				}
			}
			catch(Exception e){
			}

		     containerList.add(document_id_list);
		     containerList.add(document_referencetype_list);
		     containerList.add(document_reference_ext_list);
		     containerList.add(document_referencename_list);
		     containerList.add(document_value1_list);
		     containerList.add(document_value2_list);
		     containerList.add(document_value3_list);
		     containerList.add(document_value4_list);
		     containerList.add(document_value5_list);
		     containerList.add(document_value6_list);
		     return containerList;
		}
	 /**
	  * Returns one more than the project's largest document displayorder as an int, e.g. 3 gives
	  * 4, or 0 if the query fails.
	  */
	 public int getDocumentDisplayOrder(String projectId){
		 int displayOrder = 0;
		 try{
			 	String qry = " select max(displayorder) from tblprojectreference where project_id = ?"; 
			    Cursor c = db.rawQuery(qry, new String[] {projectId});
			    if (c.moveToFirst()) {
			    	displayOrder = c.getInt(0)+1;
			    }
			    if (c != null && !c.isClosed()){
			    	c.close();
			    }
		 }
		 catch(Exception e){
			
		 }
		return displayOrder;
	}
	/**
	 * Inserts a link row into tblprojectdocuments, whose columns are projectid and documentid
	 * rather than the project_id naming used by the other tables.
	 */
	public long insertDragDocument(String project_id, String document_id,String display_order)
    {
        ContentValues initialValues = new ContentValues();
    	initialValues.put("projectid", project_id);
        initialValues.put("documentid", document_id);
        initialValues.put("display_order", display_order);
        
        return db.insert("tblprojectdocuments", null, initialValues);
    }
}
