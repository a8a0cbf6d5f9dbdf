/*
 * Shows the projects so the user can attach the document described by the launching intent's
 * extras to one of them. onCreate reads the extras, then bindlistview loads the names. Tapping a
 * row maps the name back to an id and checks whether that project already holds a document with
 * the same name and type, then either shows a toast or inserts the document. The screen closes
 * after any tap.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.app.ListActivity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ProjectListActivity extends ListActivity{
	String productid, productname, typeid, typenumber,project_id,projectname,reference_type, reference_extension, reference_name;
	String  value1, value2, value3, value4, value5, value6;
	ProjectGalleryDBAdapter pgdba;
	ArrayList<String> project_name_list = new ArrayList<String>();	
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	ArrayList<String> project_reference_type = new ArrayList<String>();
	ArrayList<String> project_reference_name = new ArrayList<String>();
	TextView errormsg;
	Button cancel_btn;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_list_main);
		cancel_btn = (Button)findViewById(R.id.projectlist_cancelbtn);
		// Every launch must supply extras; getExtras returns null otherwise and the reads below
		// would throw.
		Bundle b = getIntent().getExtras();
		reference_type = b.getString("reference_type");
		reference_extension = b.getString("reference_extension");
		reference_name = b.getString("reference_name");
		value1 = b.getString("value1");
		value2 = b.getString("value2");
		value3 = b.getString("value3");
		value4 = b.getString("value4");
		value5 = b.getString("value5");
		value6 = b.getString("value6");
		errormsg = (TextView) findViewById(R.id.projectlist_errormsg);
		cancel_btn.setOnClickListener(new View.OnClickListener() {   
			@Override
			public void onClick(View v) { 
				ProjectListActivity.this.finish();
		      }
		 });
		bindlistview();
		ListView lst = (ListView) findViewById(android.R.id.list);
		lst.setCacheColorHint(Color.TRANSPARENT);
	}

	public void bindlistview() {
		// The adapter is closed right after reading, since the names are kept in memory.
		pgdba  = new ProjectGalleryDBAdapter(this);
		project_name_list = pgdba.getProjectList();
		if (pgdba != null) {
			pgdba.close();
		 }
		// With no projects the list is not bound; the message is shown and the button becomes Ok.
		if (project_name_list.size()<1){
			errormsg.setVisibility(View.VISIBLE);
			cancel_btn.setText("Ok");
			setTitle("Add to project");
		}
		else{
			setListAdapter(new IconicAdapter(this));
		    errormsg.setVisibility(View.GONE);
		    cancel_btn.setText("Cancel");
		}
	  
	}

	
	/**
	 * Renders project_name_list, the same list handed to the superclass, reusing convertView rows
	 * when given.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;
		IconicAdapter(Activity context) {
			super(context, R.layout.project_list_row, project_name_list);
			this.context=context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row=convertView;
			if (row==null) {
				LayoutInflater inflater=context.getLayoutInflater();
				row=inflater.inflate(R.layout.project_list_row, null);
			}
			 TextView label=(TextView)row.findViewById(R.id.project_label);

			 // Names are parsed as HTML, so markup in a project name changes how it is displayed.
			 label.setText(Html.fromHtml(project_name_list.get(position)));
			return(row);
		}
	}

	
	@Override
	  public void onPause() {
	    super.onPause();
	    // Disables the transition animation when leaving.
	    this.overridePendingTransition(0, 0);
	  }

	
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
	
		pgdba  = new ProjectGalleryDBAdapter(this);
		projectname = project_name_list.get(position);
		// The id is resolved from the displayed name; with duplicate names getProjectId returns
		// the last match.
		project_id = pgdba.getProjectId(projectname);
		boolean flag = pgdba.isProjectAvaliable(project_id,reference_name,reference_type);
		if (pgdba != null) {
			pgdba.close();
		}
		if(flag){
			Toast toast = Toast.makeText(ProjectListActivity.this,"This " +reference_type + " already exists in  " + projectname +"  !!!!",Toast.LENGTH_LONG);
			toast.show();
			ProjectListActivity.this.finish();
		}
		else{
			addproductdetails();
			ProjectListActivity.this.finish();
		}
	}

	private void addproductdetails(){
			// Uses the project_id set by onListItemClick, so it must run after that lookup.
			pgdba  = new ProjectGalleryDBAdapter(this);
			pgdba.insertDocument(project_id, reference_type, reference_extension, reference_name,
								  value1, value2, value3, value4, value5, value6);
			if (pgdba != null) {
				pgdba.close();
			}
		}

}
