/*
 * Shows the package variants of one product type and, below them, the documents saved in the
 * current project. onCreate reads the type and project from the intent extras and loads eight
 * parallel column lists from ProductPackageDBAdapter for the upper list. bindlistview then loads
 * the project's documents through ProjectGalleryDBAdapter, drops entries named "dummy" and binds
 * the rest to the activity's own list. Tapping a document routes by its reference type to a
 * details, block diagram or document screen, or opens a datasheet PDF from the download folder,
 * fetching it first with DocDownloader when the file is absent. The Edit/Done button flips the
 * shared status field, which IconicAdapter reads to show or hide each row's delete button.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ProjectDocProductPackage extends MenuList{
	 /**
	  * Navigation values read from the extras in onCreate; activity_name, pid, productname,
	  * groupparentid and basic_types_str are turned into "" when missing.
	  */
	 String pid,productname,groupparentid,groupingid,basic_types_str,activity_name,UrlLink;
	 
	ListView package_list;

	ProductDetailsDBAdapter pda;
	
	ArrayList<String> item_basic_types;
	LinearLayout lnr_container;
	Button link,favorites;
	private Context context;
	
	Button edit_btn,add_project;
	 
	LinearLayout search_layout;
	
	/**
	 * Raw document columns as returned by getProjectDetails; the lists are parallel, so index i of
	 * each one describes the same document.
	 */
	ArrayList<String> project_name_list_new = new ArrayList<String> ();																			
	View vi1;
	ProjectGalleryDBAdapter pgdba;
	ArrayList<String> id_list = new ArrayList<String>();
	ArrayList<String> reference_type = new ArrayList<String>();
	ArrayList<String> reference_name = new ArrayList<String>();
	ArrayList<String> value1 = new ArrayList<String>();
	ArrayList<String> value2 = new ArrayList<String>();
	ArrayList<String> value3 = new ArrayList<String>();
	ArrayList<String> value4 = new ArrayList<String>();
	ArrayList<String> value5 = new ArrayList<String>();
	ArrayList<String> value6 = new ArrayList<String>();
	/**
	 * typeid keys the package query and the heading, and projectId selects which saved documents
	 * are listed and is passed on to every screen opened from here.
	 */
	String typeid,projectId="",projectName="";
	String groupingGeneral="",groupingFeature="",groupingApplication="";
	GroupProductDBAdapterGeneral gpdbageneral;
	GroupProductDBAdapterFeature gpdbafeature;
	GroupProductDBAdapterApplication gpdbaapplication;
	/**
	 * HTTP status stored by internetcheck and read by DocDownloader; it starts at 0, so nothing is
	 * downloaded unless a check has returned 200.
	 */
	int rescode=0;
	/**
	 * Folder where datasheets are looked up and saved; file names are appended with no separator,
	 * so it must end in a slash.
	 */
	String filePath="mnt/sdcard/Download/";
	/**
	 * Set by a Datasheet tap just before the lookup or download, and read later by the background
	 * task and onPostExecute.
	 */
	String datasheet_name;
	String datasheetValue,description;
GroupingBasicTypeDBAdapter sgdda=null;
/**
 * Package columns in the order getProductPackage returns them; MyIconicAdapter reads each list at
 * the same row position.
 */
ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
ArrayList<String> idList = new ArrayList<String>();
ArrayList<String> typenumberList = new ArrayList<String>();
ArrayList<String> orderablepartnumber = new ArrayList<String>();
ArrayList<String> orderingcode = new ArrayList<String>();
ArrayList<String> status_list = new ArrayList<String>();
ArrayList<String> packagelist = new ArrayList<String>();
ArrayList<String> packing = new ArrayList<String>();
ArrayList<String> marking = new ArrayList<String>();

/**
 * Filtered copies of the document columns without "dummy" rows; IconicAdapter and onListItemClick
 * index them by list position, so all nine must stay the same length.
 */
ArrayList<String> id_list_new=new ArrayList<String> ();
ArrayList<String> reference_type_new=new ArrayList<String> ();
ArrayList<String> reference_name_new=new ArrayList<String> ();
ArrayList<String> value1_new=new ArrayList<String> ();
ArrayList<String> value2_new=new ArrayList<String> ();
ArrayList<String> value3_new=new ArrayList<String> ();
ArrayList<String> value4_new=new ArrayList<String> ();
ArrayList<String> value5_new=new ArrayList<String> ();
ArrayList<String> value6_new=new ArrayList<String> ();

/**
 * productdetails reads the type id for the given index from this list.
 */
ArrayList<String> item_basic_types_value = new ArrayList<String>();
/**
 * status is "enable" or "disable" and decides whether the delete buttons are visible.
 */
String status,basic_types;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		setContentView(R.layout.project_doc_grouping_package);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle); 
		
		// The bundle is used without a null check, so the activity must be started with extras.
		Bundle b = this.getIntent().getExtras();
		typeid = b.getString("typeid");
		
		projectId = b.getString("projectId");
		projectName = b.getString("projectName");
		groupingid=b.getString("groupingid");
		pid=b.getString("pid");
		productname=b.getString("productname");
		groupparentid=b.getString("groupparentid");
		basic_types_str = b.getString("basic_types");
		activity_name = b.getString("activity_name");
		
		TextView tv = (TextView) findViewById(R.id.app_title);
		tv.setText("Product Package");
		
		TextView packageMessage = (TextView)this.findViewById(R.id.packageMessage);
		LinearLayout lnrpackage = (LinearLayout)this.findViewById(R.id.lnrpackage);
		
		// Missing extras become empty strings so later string calls on them do not hit null;
		// typeid, projectId, projectName and groupingid are left as given.
		if(activity_name == null){ activity_name = "";	}
		if(pid == null){ pid = "";	}
		if(productname == null){ productname = "";	}
		if(groupparentid == null){ groupparentid = "";	}
		if(basic_types_str == null){ basic_types_str = "";	}
		
		package_list=(ListView) findViewById(R.id.product_package_list);
		package_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
		package_list.setCacheColorHint(Color.TRANSPARENT);

		ProductPackageDBAdapter db=new ProductPackageDBAdapter(ProjectDocProductPackage.this);
		// Indexes 0 to 7 are all read, so the query result must hold at least eight column lists,
		// in the order ids, type number, orderable part number, ordering code, status, package,
		// packing, marking.
		containerList = db.getProductPackage(typeid);
		idList=containerList.get(0);
		typenumberList=containerList.get(1);
		orderablepartnumber=containerList.get(2);
		orderingcode=containerList.get(3);
		status_list=containerList.get(4);
		packagelist=containerList.get(5);
		packing=containerList.get(6);
		marking=containerList.get(7);
		if (db != null) {
			db.close();
		}
		
		TextView heading=(TextView) findViewById(R.id.txtHeading);
		heading.setText(typeid);
		// With at least one package the empty message and lnrpackage are hidden and the list is
		// bound; with none only the message is shown and the list gets no adapter.
		if(idList.size()>0)
		{
			packageMessage.setVisibility(View.GONE);
			lnrpackage.setVisibility(View.GONE);
			package_list.setAdapter(new MyIconicAdapter(ProjectDocProductPackage.this));
		}
		else
		{
			packageMessage.setVisibility(View.VISIBLE);
		}
		
	lnr_container = (LinearLayout) findViewById(R.id.groupingdetails_container);
	// Starts in view mode so the delete buttons are hidden when the documents are first bound.
	status = "disable";
	edit_btn=(Button) findViewById(R.id.project_document_edit_btn);
	edit_btn.setOnClickListener(new OnClickListener()
	{
		
		@Override
		public void onClick(View v) {
			// The button label doubles as the mode: "Edit" switches to delete mode and relabels it
			// "Done", anything else switches back; rebinding builds a new adapter so every row is
			// redrawn with the new status.
			if(edit_btn.getText().toString().equalsIgnoreCase("Edit"))
			{
				status = "enable";
				edit_btn.setText("Done");
				bindlistview();
			}
			else
			{
				status = "disable";
				edit_btn.setText("Edit");
				bindlistview();
			}
		}
	});
	
	ImageButton home_img = (ImageButton) findViewById(R.id.projectdocgrouppackage_header);
	home_img.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			displayHomePage();
			}
	});
	
	// This list, under the platform id android.R.id.list, holds the project documents that
	// bindlistview fills through setListAdapter.
	ListView li = (ListView) findViewById(android.R.id.list);
	li.setCacheColorHint(Color.TRANSPARENT);
	bindlistview();
	
	}
	
	
	public void onPause()
	{
		super.onPause();		
		// Passing 0 for both animations suppresses the transition when leaving this screen.
		overridePendingTransition(0, 0);
	}


	public void bindlistview()
	{
		// A fresh adapter is opened on each call and closed once the rows have been read.
		pgdba = new ProjectGalleryDBAdapter( ProjectDocProductPackage.this );
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		containerList.clear();
		id_list.clear();
		reference_type.clear();
		reference_name.clear();
		value1.clear();
		value2.clear();
		value3.clear();
		value4.clear();
		value5.clear();
		value6.clear();
			
		// getProjectDetails returns nine parallel columns in the order assigned below; the fields
		// are pointed at these new lists, so the clear calls above only empty the previous ones.
		containerList = pgdba.getProjectDetails( projectId );					
		
		id_list = containerList.get(0);
		reference_type = containerList.get(1);
		reference_name = containerList.get(2);
		value1 =  containerList.get(3);
		value2 =  containerList.get(4);
		value3 =  containerList.get(5);
		value4 =  containerList.get(6);
		value5 =  containerList.get(7);
		value6 =  containerList.get(8);
	
		if( pgdba != null ) {
			pgdba.close();
		}

		// IconicAdapter is built over id_list_new itself, so the filtered lists are cleared and
		// refilled in place rather than replaced.
		id_list_new.clear();
		reference_type_new.clear();
		reference_name_new.clear();
		value1_new.clear();
		value2_new.clear();
		value3_new.clear();
		value4_new.clear();
		value5_new.clear();
		value6_new.clear();
		
		// Skip placeholder entries named "dummy"
		for(int i=0; i < reference_name.size(); i++)
		{
			String ref_name = reference_name.get(i);
			String id_list_str = id_list.get(i);
			String ref_type = reference_type.get(i);
			String value1_str = value1.get(i);
			String value2_str = value2.get(i);
			String value3_str = value3.get(i);
			String value4_str = value4.get(i);
			String value5_str = value5.get(i);
			String value6_str = value6.get(i);
			// Rows whose name matches "dummy" in any letter case are dropped; for names [A, dummy,
			// B] the filtered positions are 0 for A and 1 for B, so list positions map only to the
			// filtered lists.
			if(ref_name.equalsIgnoreCase("dummy"))
			{
				
			}
			else
			{
				id_list_new.add(id_list_str);
				reference_type_new.add(ref_type);
				reference_name_new.add(ref_name);
				value1_new.add(value1_str);
				value2_new.add(value2_str);
				value3_new.add(value3_str);
				value4_new.add(value4_str);
				value5_new.add(value5_str);
				value6_new.add(value6_str);
			}
		}
		
		TextView error_txt = (TextView) findViewById(R.id.project_doc_error_msg);
		// When filtering leaves no documents, the error message shows and the Edit button is
		// hidden, so delete mode cannot be entered on an empty list.
		if( id_list_new.size() > 0)
		{
			setListAdapter(new IconicAdapter(ProjectDocProductPackage.this));	
			error_txt.setVisibility(View.GONE);	
			edit_btn.setVisibility(View.VISIBLE);
		}
		else
		{
			error_txt.setVisibility(View.VISIBLE);
			edit_btn.setVisibility(View.GONE);
			
		}	
	}
						
	/** LISTVIEW DISPLAY DETAILS - FINAL PRODUCT DETAILS PAGE **/
	public void productdetails(int index)
	{
		// Opens ProjectDocProductDetails for the type at index, carrying the current project
		// along.
		Intent filterIntent = new Intent(ProjectDocProductPackage.this, ProjectDocProductDetails.class);
		filterIntent.putExtra("typeid", item_basic_types_value.get(index));
		filterIntent.putExtra("projectId", projectId);
		filterIntent.putExtra("projectName", projectName);
		startActivity(filterIntent);	
		overridePendingTransition(0, 0);
	}
	
	/** ON LISTVIEW CLICKED **/
	public void onListItemClick(ListView parent, View v, int position, long id)
	{
		// The reference type picks the screen and how value1 to value5 are read, e.g.
		// GroupingDetails maps value1 to value5 to pid, productname, groupparentid, basic_types
		// and activity_name, while AppDetails uses value1 as productId and value2 as
		// activity_name. The checks are separate ifs, but each compares against a different
		// literal, so at most one branch runs.
		String document_type = reference_type_new.get(position);
		if( document_type.equalsIgnoreCase("ProductDetails"))
		{
			Intent intent = new Intent( getApplicationContext(), ProjectDocProductDetails.class ); 
			intent.putExtra("typeid", reference_name_new.get(position));
			intent.putExtra("projectId", projectId );
			intent.putExtra("projectName", projectName );
			startActivity( intent );	
			overridePendingTransition(0, 0);
			// Screen-opening branches finish this activity, except Document and Datasheet, which
			// leave it on the back stack.
			finish();
		}
		if( document_type.equalsIgnoreCase("GroupingDetails"))
		{
			Intent intent = new Intent( getApplicationContext(), ProjectDocGroupingDetails.class ); 
			intent.putExtra("groupingid", reference_name_new.get(position));
			intent.putExtra("pid", value1_new.get(position));
			intent.putExtra("productname", value2_new.get(position));
			intent.putExtra("groupparentid", value3_new.get(position));
			intent.putExtra("basic_types", value4_new.get(position));
			intent.putExtra("activity_name", value5_new.get(position));			
			intent.putExtra("projectId", projectId );
			intent.putExtra("projectName", projectName );
			startActivity( intent );	
			overridePendingTransition(0, 0);
			finish();
		}
		if( document_type.equalsIgnoreCase("AppDetails"))
		{
			Intent intent = new Intent( getApplicationContext(), ProjectDocApplicationDetails.class ); 
			intent.putExtra("typeid", reference_name_new.get(position));
			intent.putExtra("productId", value1_new.get(position));
			intent.putExtra("activity_name", value2_new.get(position));
			intent.putExtra("projectId", projectId );
			intent.putExtra("projectName", projectName );
			startActivity( intent );	
			overridePendingTransition(0, 0);
			finish();
		}
		if( document_type.equalsIgnoreCase("BlockDiagram"))
		{
			// For a block diagram, value1 names its source kind: AppDetails or ProductDetails
			// chooses the diagram screen, and any other value does nothing.
			String value = value1_new.get(position);
			if( value.equalsIgnoreCase("AppDetails"))
			{
				Intent intent = new Intent( getApplicationContext(), ProjectAppBlockdiagram.class ); 
				intent.putExtra("typeid", reference_name_new.get(position));
				intent.putExtra("projectId", projectId );
				intent.putExtra("projectName", projectName );
				startActivity( intent );	
				overridePendingTransition(0, 0);
				finish();
			}
			if( value.equalsIgnoreCase("ProductDetails"))
			{
				Intent intent = new Intent( getApplicationContext(), ProjectProductBlockdiagram.class ); 
				intent.putExtra("typeid", reference_name_new.get(position));
				intent.putExtra("projectId", projectId );
				intent.putExtra("projectName", projectName );
				startActivity( intent );	
				overridePendingTransition(0, 0);
				finish();
			}
		}
		if (document_type.equalsIgnoreCase("Document")) {
			Intent intent = new Intent(getApplicationContext(), AppDocumentDetails.class);
			// For a Document entry value2 holds the URL handed to AppDocumentDetails.
			intent.putExtra("url", value2_new.get(position));
			startActivity(intent);
			overridePendingTransition(0,0);
		}
		if(document_type.equalsIgnoreCase("Datasheet")){
			// value1 is a slash-separated path whose last segment is the local file name;
			// "/pdf/ab12.pdf" splits into ["", "pdf", "ab12.pdf"], so the file looked up is
			// filePath + "ab12.pdf".
			datasheetValue = value1_new.get(position);
			String item_array[] = datasheetValue.split("/");
			int j = item_array.length;
			datasheet_name = item_array[j-1];
			File f = new File(filePath+datasheet_name);
			// An existing file is handed straight to a PDF viewer; otherwise the download task is
			// started and opens the file when it finishes.
			if(f.exists())
			{
				Uri path = Uri.fromFile(f);
				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				try
				{
				    startActivity(pdfIntent);
				}
				catch(ActivityNotFoundException e)
				{
				   // Without an app that handles application/pdf, a toast is shown instead of
				   // failing.
				   Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				taskexecute();
			}
		}
	}
	
	public void removedetails(final String _id)
	{
		// The adapter is opened before the dialog and closed only after a confirmed delete.
		pgdba = new ProjectGalleryDBAdapter( ProjectDocProductPackage.this );
		AlertDialog.Builder builder = new AlertDialog.Builder(ProjectDocProductPackage.this);
		// Not cancelable, so the user must answer Yes or No; Yes deletes the document by id and
		// returns to ProjectDocList for the same project, No only dismisses the dialog.
		builder.setMessage("Are you sure you want to delete this document?")
		       .setCancelable(false)
		       .setPositiveButton( getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) 
		           {
		        	   pgdba.deleteDocument( _id );
		        	   if( pgdba != null )
		   				pgdba.close();	
		        	   
		   				Intent filterIntent = new Intent( getApplicationContext(), ProjectDocList.class);
		   				filterIntent.putExtra("projectId", projectId);
		   				filterIntent.putExtra("projectName", projectName );
		   				startActivity(filterIntent);	
		   				overridePendingTransition(0, 0);
		   				finish();
		           }
		       })
		       .setNegativeButton( getResources().getString(R.string.no_text), new DialogInterface.OnClickListener() 
		       {
		           public void onClick(DialogInterface dialog, int id) 
		           {
		                dialog.cancel();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Runs the connectivity check and the download off the UI thread, then on the UI thread opens
	 * the PDF if the file now exists or shows the "No internet connection" alert otherwise.
	 */
	public class DocDownloader extends AsyncTask<Context, Integer, Integer>{

		 private Activity activity;
		 private ProgressDialog progressDialog;

		 public DocDownloader(Activity a)
		    {
		        this.activity = a;
		        // Also assigns the enclosing activity's context field, which the progress dialog
		        // is built on.
		        context = a;
		        progressDialog = new ProgressDialog(context);        
		    }
		 
		 protected void onPreExecute(){
			 super.onPreExecute();
			 // The progress dialog is shown before the background work starts and dismissed in
			 // onPostExecute.
			 progressDialog.setMessage("Downloading..");
			 progressDialog.show();	
			 
		 }
		 @Override
		 public Integer doInBackground(Context... arg0) {
			// internetcheck reports through rescode, so it must finish before the test; only a 200
			// reply from the site root leads to a download.
			internetcheck();			
			if(rescode==200)
			{	
				downloadDocument(datasheet_name);
			}
			else
			{
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}				
			}
			 return null;
		 }
		 
		 public void onProgressUpdate(Integer values){
			 super.onProgressUpdate(values);			 
		 }
		 
		 @Override
		 public void onPostExecute(Integer result){
			 // Success is judged only by the file existing; downloadDocument deletes the target on
			 // any error, so a failed check or download both end in the alert.
			 File f_doc = new File(filePath+datasheet_name);
				if(f_doc.exists())
				{
					Uri path = Uri.fromFile(f_doc);
					Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
					pdfIntent.setDataAndType(path, "application/pdf");
					pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
					try
					{
					    startActivity(pdfIntent);
					}
					catch(ActivityNotFoundException e)
					{
					   Toast.makeText(ProjectDocProductPackage.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					alertmsg();
				}
				// Dismissed whether the viewer was opened or the alert was shown.
				if (progressDialog.isShowing()) 
				{
					progressDialog.dismiss();
				}			 
		 }
		 
		}
	
	public void taskexecute()
	{
		// A new task is created on each call, since one AsyncTask instance can be executed only
		// once.
		DocDownloader dd=new DocDownloader(ProjectDocProductPackage.this);
		dd.execute();
	}
	
	private void downloadDocument(String doc_filename){
		try
		{
			// datasheetValue is appended to the site root with no separator, and the response body
			// is copied in 2048-byte chunks to filePath + doc_filename.
			URL u_desc = new URL("http://www.chipvendor.example" + datasheetValue);
			HttpURLConnection c_desc = (HttpURLConnection) u_desc.openConnection();
			c_desc.setRequestMethod("GET");
			c_desc.connect();
			InputStream in_desc = c_desc.getInputStream();
			String FilePath = filePath + doc_filename;
			// createSubDir is given the full file path before the file itself is created.
			createSubDir(FilePath);
			File f_desc = new File(FilePath);
			f_desc.createNewFile();
			FileOutputStream dbOut_desc = new FileOutputStream(f_desc);
			byte buffer_desc[] = new byte[2048];	
			int length_desc;
			// read returns -1 at end of stream, so the loop stops on any value of 0 or less.
			while ((length_desc = in_desc.read(buffer_desc)) > 0)
			{
				dbOut_desc.write(buffer_desc, 0, length_desc);
			 }
			dbOut_desc.flush();
			dbOut_desc.close();
			in_desc.close();
		 } 
		catch (Exception e)
		 {
			// Any exception removes the target file, so a partly written file is never taken for a
			// finished download by onPostExecute.
			new File(filePath + doc_filename).delete();
		 }	
	}
	/**
	 * Sends a GET to the site root and stores the status code in rescode; the outcome is reported
	 * through rescode rather than the return value, and an exception leaves rescode unchanged.
	 */
	public boolean internetcheck()
	{

		try 
		{
		URL url = new URL("http://www.chipvendor.example");
		HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
		// Redirects are not followed, so a redirecting reply yields a 3xx code and not 200.
		urlc.setInstanceFollowRedirects(false);
		urlc.setRequestProperty("Connection", "close");
		urlc.setRequestMethod("GET");
		// Turns off HTTP keep-alive for the whole process, not just this connection.
		System.setProperty("http.keepAlive", "false");
		urlc.setUseCaches(false);
		urlc.setConnectTimeout(30000); // 30 second timeout
		urlc.connect();
		rescode = urlc.getResponseCode();
		} catch (Exception e) {}
		return false;			
	}
	
	public void alertmsg()
	{
		// Shown by onPostExecute when no datasheet file exists after the task; it can only be
		// closed with OK.
		AlertDialog.Builder builder = new AlertDialog.Builder(ProjectDocProductPackage.this);
		builder.setMessage("No internet connection")
       .setCancelable(false)
       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
           }
       });
AlertDialog alert = builder.create();
alert.show();
}
	
	/**
	 * Binds the filtered documents: items come from id_list_new and each row reads the other
	 * filtered lists at the same position. GroupingDetails rows are titled with value6,
	 * BlockDiagram and AppDetails rows with value3 and all others with the reference name, while
	 * the subtitle is always the reference type; both are parsed as HTML.
	 */
	class IconicAdapter extends ArrayAdapter<String> 
	{
		Activity context;		
		
		IconicAdapter(Activity context) {
			super(context, R.layout.project_doc_list_row, id_list_new);
			this.context = context;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// Rows are recycled, so every text, the delete visibility and the listener are set on
			// each call rather than only when the row is inflated.
			View row = convertView;
			
			if (row == null) {			
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.project_doc_list_row, null);
			}			
			TextView title = (TextView) row.findViewById(R.id.Title);	
			TextView subtitle = (TextView) row.findViewById(R.id.subtitle);
			Button delete = (Button) row.findViewById(R.id.doclist_delete_btn);
			
			String document_type = reference_type_new.get(position);
			if(document_type.equalsIgnoreCase("GroupingDetails"))
			{
				title.setText( Html.fromHtml(value6_new.get(position)) );		
				subtitle.setText( Html.fromHtml(reference_type_new.get(position)) );
			}
			else if( document_type.equalsIgnoreCase("BlockDiagram"))
			{
				title.setText( Html.fromHtml(value3_new.get(position)) );		
				subtitle.setText( Html.fromHtml(reference_type_new.get(position)) );
			}
			else if( document_type.equalsIgnoreCase("AppDetails"))
			{
				title.setText( Html.fromHtml(value3_new.get(position)) );		
				subtitle.setText( Html.fromHtml(reference_type_new.get(position)) );
			}
			else
			{
				title.setText(Html.fromHtml(reference_name_new.get( position )));		
				subtitle.setText(Html.fromHtml(reference_type_new.get( position)));
			}
						
			// INVISIBLE keeps the button's space, so row layout does not shift when the mode
			// toggles.
			if(status.equalsIgnoreCase("disable"))
				delete.setVisibility(View.INVISIBLE);
			else
				delete.setVisibility(View.VISIBLE);
			// The listener captures position and looks up the document id when clicked, then asks
			// for confirmation through removedetails.
			delete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String doc_id = id_list_new.get(position);
					removedetails(doc_id);
				}
			});
			return(row);
		}
	}
			
	/**
	 * Binds the package rows: items come from idList and the seven other package columns are read
	 * at the same position.
	 */
	class MyIconicAdapter extends ArrayAdapter<String> 
	{
		Activity context;		
		
		MyIconicAdapter(Activity context) {
			super(context, R.layout.product_package_row, idList);
			this.context = context;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			View row = convertView;
			
			if (row == null) {			
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.product_package_row, null);
			}			
			TextView header = (TextView) row.findViewById(R.id.Package_Typenumber);
			
			TextView partnumbertxt = (TextView) row.findViewById(R.id.Partnumber_txt);
			
			TextView codetxt = (TextView) row.findViewById(R.id.Code_txt);
			
			TextView statustxt = (TextView) row.findViewById(R.id.Status_txt);
			
			TextView packagetxt = (TextView) row.findViewById(R.id.Package_txt);
			
			TextView packingtxt = (TextView) row.findViewById(R.id.Packing_txt);
	
			TextView markingtxt = (TextView) row.findViewById(R.id.Marking_txt);		
			
				header.setText(typenumberList.get(position));
				partnumbertxt.setText(orderablepartnumber.get(position));
				codetxt.setText(orderingcode.get( position));		
				statustxt.setText(status_list.get( position));	
				packagetxt.setText(packagelist.get( position));		
				packingtxt.setText(packing.get( position));
				markingtxt.setText(marking.get( position));			
			LinearLayout layout = (LinearLayout) row.findViewById(R.id.packagelayout);
			// The package name is uppercased to build its page address, e.g. package "sot23" links
			// to the page named SOT23.html under the site's package path; an empty name sets no
			// click listener.
			final String packagename1 = packagelist.get(position).toUpperCase();
			if(!packagename1.equalsIgnoreCase(""))
			{
				layout.setOnClickListener(new OnClickListener() {
					
					public void onClick(View arg0) {
						
						String UrlLink = "http://www.chipvendor.example/package/"+packagename1+".html";
						final Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(UrlLink));
						// The page opens in whichever app handles a VIEW intent for the URL.
						ProjectDocProductPackage.this.startActivity(intent);
					}
				});
			}
			return (row);
		}}

	
}
