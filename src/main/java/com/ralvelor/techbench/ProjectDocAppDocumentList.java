/*
 * Shows two lists for one application type and one project. The first is a set of application
 * documents, read by type id and added as fixed rows to a LinearLayout; tapping a row opens the
 * PDF from the download folder, or downloads it first. The second is a ListView of the project's
 * saved references, read by project id with "dummy" rows dropped. Clicks on it open a detail
 * screen chosen by reference type, and in edit mode each row shows a delete button. Click handlers
 * write shared fields such as pdf_name, urlpath, datasheetValue and datasheet_name, and the
 * background download tasks read them afterwards, so those fields must be set before a task runs.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

public class ProjectDocAppDocumentList extends MenuList {
	public DocDownloader1 _docdownload1;
	
	/**
	 * Last path segment of the tapped application document's URL, set by the MyIconicAdapter row
	 * click; DocDownloader1 uses it as both the local file name and the existence check.
	 */
	String pdf_name ;
	/**
	 * These lists are parallel: index i in each one describes the same project reference, filled
	 * from the nine column lists that getProjectDetails returns.
	 */
	ArrayList<String> id_list = new ArrayList<String>();
	ArrayList<String> typeid_list = new ArrayList<String>();
	ArrayList<String> typenumber_list = new ArrayList<String>();
	ArrayList<String> title_list = new ArrayList<String>();
	ArrayList<String> url_list = new ArrayList<String>();
	ArrayList<String> fileext_list = new ArrayList<String>();
	ArrayList<String> documenttype_list = new ArrayList<String>();
	/**
	 * Holds each reference's type string, such as "ProductDetails" or "Datasheet", which decides
	 * the row title and the click target.
	 */
	ArrayList<String> reference_type = new ArrayList<String>();
	ArrayList<String> reference_name = new ArrayList<String>();
	ArrayList<String> value1 = new ArrayList<String>();
	ArrayList<String> value2 = new ArrayList<String>();
	ArrayList<String> value3 = new ArrayList<String>();
	ArrayList<String> value4 = new ArrayList<String>();
	ArrayList<String> value5 = new ArrayList<String>();
	ArrayList<String> value6 = new ArrayList<String>();
	ProjectDocApplicationDBAdapter pada;
	String typeid = "";
	String activity_name = "";
	String productId;
	TextView apptitle;
	ProjectDocApplicationDBAdapter padba;
	ProjectGalleryDBAdapter pgdba;

	Button edit_btn;
	TextView errormsg1,errormsg2;

	String status;
	LinearLayout lnr_doclist;
	View vi1;
	
	String projectId = "";
	String projectName = "";
	
	/**
	 * Relative folder prefix joined directly to a file name; the download methods and every
	 * exists() check build the same path, so they stay in step only while all of them use this
	 * field.
	 */
	String filePath = "mnt/sdcard/Download/";
	/**
	 * datasheetValue is the server path of the tapped datasheet and datasheet_name is its last
	 * segment; urlpath is the server path of the tapped application document.
	 */
	String datasheetValue, datasheet_name,urlpath;
	
	/**
	 * HTTP status from the most recent internetcheck; it starts at 0 and is only overwritten when
	 * a check gets a response, so a throwing check leaves the earlier value in place.
	 */
	int rescode = 0;
	
	ArrayList<String> item_id = new ArrayList<String>();
	ArrayList<String> item_productid = new ArrayList<String>();
	ArrayList<String> item_desc = new ArrayList<String>();
	
	
	/**
	 * Filtered copies of the lists above with "dummy" rows removed; the ListView adapter,
	 * onListItemClick and the delete button all index these, so a list position means the same row
	 * in each.
	 */
	ArrayList<String> id_list_new = new ArrayList<String>();
	ArrayList<String> reference_type_new = new ArrayList<String>();
	ArrayList<String> reference_name_new = new ArrayList<String>();
	ArrayList<String> value1_new = new ArrayList<String>();
	ArrayList<String> value2_new = new ArrayList<String>();
	ArrayList<String> value3_new = new ArrayList<String>();
	ArrayList<String> value4_new = new ArrayList<String>();
	ArrayList<String> value5_new = new ArrayList<String>();
	ArrayList<String> value6_new = new ArrayList<String>();

	Handler handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.project_doc_app_doclist);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.windowtitle);
		lnr_doclist = (LinearLayout)findViewById(R.id.lnr_app_documentlist);
		/**
		 * get product id from the previous page
		 */
		Bundle b = getIntent().getExtras();
		productId = b.getString("productId");
		typeid = b.getString("typeid");
		/*
    	   * get project id from the previous page
    	   */
		projectId = b.getString("projectId"); 
		projectName = b.getString("projectName");
		
		/** create a title */
		apptitle = (TextView)findViewById(R.id.app_title);
		apptitle.setText("Application Documents");
		
		// "disable" hides the delete buttons in IconicAdapter.getView; the Edit button switches it
		// to "enable".
		status = "disable";
		/** create a header */
		TextView heading= (TextView) findViewById(R.id.txtHeading);
		heading.setText(typeid);
		
		/** create a edit button */
		edit_btn = (Button)findViewById(R.id.project_document_edit_btn);
		
		/** bind the data with view */
		bindDocumentView();
		
		/** list the application's documents */
		pada = new ProjectDocApplicationDBAdapter(this);
		// Only columns 3 (title), 4 (URL) and 6 (document type) of the returned lists are used
		// here, and all three must have the same length as title_list.
		ArrayList<ArrayList<String>> documents = pada.getAllDocuments(typeid);
		pada.close();
		title_list = documents.get(3);
		url_list = documents.get(4);
		documenttype_list = documents.get(6);
		// Rows are built by calling getView directly, once for each title, and added to the
		// LinearLayout; convertView is null, so every call inflates a new row.
		MyIconicAdapter documentAdapter = new MyIconicAdapter(this);
		for (int i = 0; i < title_list.size(); i++)
			lnr_doclist.addView(documentAdapter.getView(i, null, lnr_doclist));
		
		// Edit mode is tracked through the button label: "Edit" switches to enable mode and
		// relabels to "Done", any other label switches back. Both paths rebuild the adapter so
		// each row's delete visibility is applied again.
		edit_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (edit_btn.getText().toString().equalsIgnoreCase("Edit"))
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
		
		/** home page image */
		ImageButton home_img = (ImageButton) findViewById(R.id.projectdocappdoclist_header);
		home_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displayHomePage();
			}

		});
		
		ListView lt1 = (ListView) findViewById(android.R.id.list);

		// A transparent cache colour hint keeps the list background from being painted over with a
		// solid colour while scrolling.
		lt1.setCacheColorHint(Color.TRANSPARENT);
		
		// Queries the project references again and always sets the adapter, even when
		// bindDocumentView found no rows and showed the error text.
		bindlistview();
		
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// A zero transition removes the animation when this screen is paused.
		overridePendingTransition(0, 0);
	}
	
	
	/** bind the data with view */
	public void bindDocumentView()
	{
		// Loads the project's references, filters them, and sets the adapter only when at least
		// one non-dummy row remains. It also switches between the error text and the Edit button,
		// which bindlistview does not do.
		pgdba = new ProjectGalleryDBAdapter(this);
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
		

		// The returned list must hold at least nine column lists, indexed 0 to 8: id, reference
		// type, reference name, then value1 to value6; fewer columns would throw on get.
		containerList = pgdba.getProjectDetails(projectId);
		id_list = containerList.get(0);
		reference_type = containerList.get(1);
		reference_name = containerList.get(2);
		value1 = containerList.get(3);
		value2 = containerList.get(4);
		value3 = containerList.get(5);
		value4 = containerList.get(6);
		value5 = containerList.get(7);
		value6 = containerList.get(8);

		if(pgdba != null)
		{
			pgdba.close();
		}
		
		id_list_new.clear();
		reference_type_new.clear();
		reference_name_new.clear();
		value1_new.clear();
		value2_new.clear();
		value3_new.clear();
		value4_new.clear();
		value5_new.clear();
		value6_new.clear();

		/** condition check for to display the list view based on the dummy values */
		for(int i=0;i<reference_name.size();i++)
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

			
			// A row is kept unless its reference name equals "dummy", ignoring case. For example,
			// names ["Dummy", "Motor A"] leave only "Motor A", now at filtered position 0.
			if(!(ref_name.equalsIgnoreCase("dummy")))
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

		
		TextView error_txt = (TextView)findViewById(R.id.project_doc_error_msg);
		// With no remaining rows, the adapter is not replaced, the error text is shown and the
		// Edit button is hidden, so edit mode cannot be entered.
		if(id_list_new.size()>0)
		{
			setListAdapter(new IconicAdapter(this));
			error_txt.setVisibility(View.GONE);
			edit_btn.setVisibility(View.VISIBLE);
		}
		else
		{
			error_txt.setVisibility(View.VISIBLE);
			edit_btn.setVisibility(View.GONE);
		}

			
		
	}
	/**
	 * Starts DocDownloader1, which reads pdf_name and urlpath, so the caller sets both first.
	 */
	public void taskexecute1()
    {
    	new DocDownloader1(this).execute();
    }
	/**
	 * Shows a progress dialog, checks the host, downloads the application document when the check
	 * returns 200, then opens the local file or shows the no-connection alert.
	 */
	public class DocDownloader1 extends AsyncTask<Context, Integer, Integer> {
		Activity context;
		private ProgressDialog progressDialog;
		public DocDownloader1(Activity context) {
			this.context = context;
			progressDialog = new ProgressDialog(this.context);
		}
		
/** Progressdialog show when downloading is going on */		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Downloading..");
			progressDialog.show();
		}

		@Override
		public Integer doInBackground(Context... params) {
			/**check internet connection*/
			internetcheck();
			// Any status other than 200, including a redirect code, since redirects are not
			// followed, skips the download.
			if(rescode==200)
			{
				downloadDocument1(pdf_name);
			}
			else
			{
				if(progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
			}
			// The result is ignored; onPostExecute decides success only from whether the file
			// exists on disk.
			return null;
		}

		public void onProgressUpdate(Integer values) {
			super.onProgressUpdate(values);
		}

		@Override
		public void onPostExecute(Integer result) {

			// A missing file leads to the "No internet connection" alert even when the check
			// passed and the download itself failed, because a failed download deletes its file.
			File f_doc = new File(filePath+pdf_name);
			if(f_doc.exists())
			{
			
				Uri path = Uri.fromFile(f_doc);
				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				// CLEAR_TOP is set on the viewer intent for the existing-file case as well.
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				try 
				{
					startActivity(pdfIntent);
				} 
				catch (ActivityNotFoundException e) 
				{
					Toast.makeText(
							ProjectDocAppDocumentList.this,
							"No Application available to view pdf",
							Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				alertmsg1();
			}

			// The dialog is dismissed at the end whether the file opened, the alert appeared or no
			// viewer was found.
			if (progressDialog.isShowing()) 
				{
					progressDialog.dismiss();
				}
		}
	}									
	/** download the pdf into the download folder */
	private void downloadDocument1(String doc_filename) {
		try 
		{
			URL u_desc = new URL("http://www.docs-host.example"+urlpath);
			HttpURLConnection c_desc = (HttpURLConnection) u_desc.openConnection();
			c_desc.setRequestMethod("GET");
			c_desc.connect();
			InputStream in_desc = c_desc.getInputStream();
	
			String FilePath = filePath + doc_filename;
			// Called with the full target file path before the file is created.
			createSubDir(FilePath);
			File f_desc = new File(FilePath);
			f_desc.createNewFile();
			FileOutputStream dbOut_desc = new FileOutputStream(f_desc);
			byte[] buffer = new byte[2048];
			int length_desc;
			// Copies in 2048-byte chunks until read returns -1 at end of stream.
			while ((length_desc = in_desc.read(buffer)) > 0) {
				dbOut_desc.write(buffer, 0, length_desc);
			}
			dbOut_desc.flush();
			dbOut_desc.close();
			in_desc.close();		

		}
		catch (Exception e) {
			// Any failure removes the partial file, so a later exists() check does not treat half
			// a download as a cached document.
			new File(filePath + doc_filename).delete();
		}
	}
	
	/** Check the internet connection, rescode 200 means there is a connection */
	public boolean internetcheck() {
		try {
			URL url = new URL("http://www.docs-host.example");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setInstanceFollowRedirects(false);
			urlc.setRequestProperty("Connection", "close");
			urlc.setRequestMethod("GET");
			// This system property applies to the whole process, not just this connection.
			System.setProperty("http.keepAlive", "false");
			urlc.setUseCaches(false);
			// Only the connect step has a 30-second limit; no read timeout is set.
			urlc.setConnectTimeout(30000);
			urlc.connect();
			rescode = urlc.getResponseCode();

		} catch (Exception e) {

		}

		return false;
	}


/**
 * Non-cancelable alert shown by DocDownloader1 when the document file is absent after the task.
 */
public void alertmsg1()
{
	final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setMessage("No internet connection")
			.setCancelable(false)
												
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,@SuppressWarnings("unused") int id) {
					dialog.dismiss();
				}
			});
	
	final AlertDialog alert = builder.create();
	alert.show();
}
	
/**
 * Runs the same query and dummy filter as bindDocumentView, then always installs a new
 * IconicAdapter, which makes getView read the current status value again.
 */
public void bindlistview()
{
	pgdba = new ProjectGalleryDBAdapter(this);	
		
		//get projectdetails based on project is through pgdba object	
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
		
		
		containerList = pgdba.getProjectDetails(projectId);
		id_list = containerList.get(0);
		reference_type = containerList.get(1);
		reference_name = containerList.get(2);
		value1 = containerList.get(3);
		value2 = containerList.get(4);
		value3 = containerList.get(5);
		value4 = containerList.get(6);
		value5 = containerList.get(7);
		value6 = containerList.get(8);
			
		if(pgdba != null)
		{
			pgdba.close();
		}
		
		id_list_new.clear();
		reference_type_new.clear();
		reference_name_new.clear();
		value1_new.clear();
		value2_new.clear();
		value3_new.clear();
		value4_new.clear();
		value5_new.clear();
		value6_new.clear();
		
		for(int i=0;i<reference_name.size();i++)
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
			
			if(!(ref_name.equalsIgnoreCase("dummy")))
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
		
/** list view bind using adapter*/
		setListAdapter(new IconicAdapter(this));
}

@Override
public void onListItemClick(ListView list, View view, int position, long id) {

	// The position indexes the filtered lists. The reference type picks the target screen: most
	// branches pass the project id and name and finish this activity, but Document and Datasheet
	// keep it open.
	String document_type = reference_type_new.get(position);
	
	// The branches are separate ifs, but each compares the same string with a different literal,
	// so at most one matches.
	if(document_type.equalsIgnoreCase("ProductDetails"))
	{
		Intent intent = new Intent(getApplicationContext(), ProjectDocProductDetails.class);
		intent.putExtra("typeid",reference_name_new.get(position));
    	intent.putExtra("projectId",projectId);
    	intent.putExtra("projectName",projectName);    
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}
	if(document_type.equalsIgnoreCase("GroupingDetails"))
	{
		Intent intent = new Intent(getApplicationContext(), ProjectDocGroupingDetails.class);
		intent.putExtra("groupingid", reference_name_new.get(position));
		// For grouping rows, value1 to value5 carry the product id, product name, parent group id,
		// basic types and the activity name, in that order.
		intent.putExtra("pid", value1_new.get(position));
		intent.putExtra("productname", value2_new.get(position));
		intent.putExtra("groupparentid", value3_new.get(position));
		intent.putExtra("basic_types", value4_new.get(position));
		intent.putExtra("activity_name", value5_new.get(position));
    	intent.putExtra("projectId",projectId);
    	intent.putExtra("projectName",projectName);    
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}
	if(document_type.equalsIgnoreCase("AppDetails"))
	{
		Intent intent = new Intent(getApplicationContext(), ProjectDocApplicationDetails.class);
		intent.putExtra("typeid",reference_name_new.get(position));
		intent.putExtra("productId",value1_new.get(position));
		intent.putExtra("activity_name",value2_new.get(position));
    	intent.putExtra("projectId",projectId);
    	intent.putExtra("projectName",projectName);    
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}
	if(document_type.equalsIgnoreCase("BlockDiagram"))
	{
		// For block diagrams, value1 names the kind of detail the diagram belongs to; a value
		// other than AppDetails or ProductDetails opens nothing.
		String value = value1_new.get(position);
		if(value.equalsIgnoreCase("AppDetails"))
		{
			Intent intent = new Intent(getApplicationContext(), ProjectAppBlockdiagram.class);
			intent.putExtra("typeid",reference_name_new.get(position));
			intent.putExtra("projectId",projectId);
	    	intent.putExtra("projectName",projectName);    
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}
		if(value.equalsIgnoreCase("ProductDetails"))
		{
			Intent intent = new Intent(getApplicationContext(), ProjectProductBlockdiagram.class);
			intent.putExtra("typeid",reference_name_new.get(position));
			intent.putExtra("projectId",projectId);
	    	intent.putExtra("projectName",projectName);    
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}
	}
	
	if (document_type.equalsIgnoreCase("Document")) {
		Intent intent = new Intent(getApplicationContext(), AppDocumentDetails.class);
		// value2 is the document URL, which MyIconicAdapter sends as value2 when a document is
		// added to a project.
		intent.putExtra("url", value2_new.get(position));
		startActivity(intent);
		overridePendingTransition(0,0);
	}
	if(document_type.equalsIgnoreCase("Datasheet"))
	{
		datasheetValue = value1_new.get(position);
		// The file name is the last path segment; for example "/files/ds/pump.pdf" splits into
		// ["", "files", "ds", "pump.pdf"] and gives "pump.pdf".
		String[] item_array = datasheetValue.split("/");
		int j = item_array.length;
		datasheet_name = item_array[j-1];
		
		File f = new File(filePath+datasheet_name);
		if (f.exists())
		{
			
			Uri path = Uri.fromFile(f);
			Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
			pdfIntent.setDataAndType(path, "application/pdf");
			pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			try 
			{
				startActivity(pdfIntent);
			} 
			catch (ActivityNotFoundException e) 
			{
				Toast.makeText(ProjectDocAppDocumentList.this,
						"No Application available to view pdf", Toast.LENGTH_LONG)
						.show();
			}
		}
		else
		{
			// No cached copy, so DocDownloader fetches datasheetValue and saves it under
			// datasheet_name.
			taskexecute();
		}
		
	}

}

/**
 * Asks for confirmation before deleting. Yes deletes the reference by id, closes the adapter,
 * reopens ProjectDocList for the same project and finishes this screen; No only cancels the
 * dialog.
 */
public void removedetails(String _id)
{
	pgdba = new ProjectGalleryDBAdapter(this);

	final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setMessage("Are you sure you want to delete this document?")
			.setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.yes_text),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							pgdba.deleteDocument(_id);
							
							if(pgdba != null)
							{
								pgdba.close();
							}
							
							Intent filterIntent = new Intent(
									getApplicationContext(),ProjectDocList.class);
							filterIntent.putExtra("projectId",projectId);
							filterIntent.putExtra("projectName",projectName);
							startActivity(filterIntent);
							overridePendingTransition(0, 0);
							finish();
							

						}
					})
			.setNegativeButton(getResources().getString(R.string.no_text),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();

						}
					});

	final AlertDialog alert = builder.create();
	alert.show();

}

/**
 * Starts DocDownloader, which reads datasheetValue and datasheet_name as set by the Datasheet
 * click branch.
 */
public void taskexecute()
{
	new DocDownloader(this).execute();
}

/**
 * Same flow as DocDownloader1, but for datasheets: it downloads to datasheet_name and opens the
 * file on success.
 */
public class DocDownloader extends AsyncTask<Context, Integer, Integer> {
	Activity context;
	private ProgressDialog progressDialog;

	
/** Progressdialog show when downloading is going on */	
	public DocDownloader(Activity context) {
		this.context = context;
		progressDialog = new ProgressDialog(this.context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.setMessage("Downloading..");
		progressDialog.show();
	}

	@Override
	public Integer doInBackground(Context... params) {
		/**check internet connection*/
		
		internetcheck();
		// Status 200 is the only case that downloads; otherwise the dialog is closed here and
		// onPostExecute still runs.
		if(rescode==200)
		{
			downloadDocument(datasheet_name);
		}
		else
		{
			if(progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
		}
		return null;
	}

	public void onProgressUpdate(Integer values) {
		super.onProgressUpdate(values);
	}

	@Override
	public void onPostExecute(Integer result) {

		// Success is judged only by the file being present on disk.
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
			catch (ActivityNotFoundException e) 
			{
				Toast.makeText(
						ProjectDocAppDocumentList.this,
						"No Application available to view pdf",
						Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			alertmsg();
		}

		if (progressDialog.isShowing()) 
			{
				progressDialog.dismiss();
			}
	}
}									

	/** download the pdf into the download folder */
private void downloadDocument(String doc_filename) {
	try 
	{
		URL u_desc = new URL("http://www.docs-host.example"+datasheetValue);
		HttpURLConnection c_desc = (HttpURLConnection) u_desc.openConnection();
		c_desc.setRequestMethod("GET");
		c_desc.connect();
		InputStream in_desc = c_desc.getInputStream();

		String FilePath = filePath + doc_filename;
		createSubDir(FilePath);
		File f_desc = new File(FilePath);
		f_desc.createNewFile();
		FileOutputStream dbOut_desc = new FileOutputStream(f_desc);
		byte[] buffer = new byte[2048];
		int length_desc;
		while ((length_desc = in_desc.read(buffer)) > 0) {
			dbOut_desc.write(buffer, 0, length_desc);
		}
		dbOut_desc.flush();
		dbOut_desc.close();
		in_desc.close();		

	}
	catch (Exception e) {
		// Removes any partial file, so a failed datasheet download shows the alert instead of
		// opening a broken file.
		new File(filePath + doc_filename).delete();
	}
}

public void alertmsg()
{
	final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setMessage("No internet connection")
			.setCancelable(false)
												
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,@SuppressWarnings("unused") int id) {
					dialog.dismiss();
				}
			});
	
	final AlertDialog alert = builder.create();
	alert.show();
}

/*** List adapter, to perform the some actions with views */
class IconicAdapter extends ArrayAdapter<String> {
	Activity context;

	/**
	 * Backed by id_list_new, so the row count equals the filtered reference count, and getView
	 * reads the other _new lists at the same position.
	 */
	IconicAdapter(Activity context) {

		super(context, R.layout.project_doc_list_row, id_list_new);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		// A recycled row is reused, and its title, visibility and listener are all set again
		// below.
		if (row == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(R.layout.project_doc_list_row, null);
		}

		TextView title = (TextView) row.findViewById(R.id.Title);
		TextView subtitle = (TextView) row.findViewById(R.id.subtitle);
		
		Button delete = (Button) row.findViewById(R.id.doclist_delete_btn);
		
		
		// Picks the title by type: value6 for GroupingDetails, value3 for AppDetails and
		// BlockDiagram, the reference name otherwise. The subtitle always shows the type.
		String document_type = reference_type_new.get(position);
		if(document_type.equalsIgnoreCase("GroupingDetails"))
		{
			title.setText(Html.fromHtml(value6_new.get(position)));
			subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
		}
		else if(document_type.equalsIgnoreCase("AppDetails"))
		{
			title.setText(Html.fromHtml(value3_new.get(position)));
			subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
		}
		else if(document_type.equalsIgnoreCase("BlockDiagram"))
		{
			title.setText(Html.fromHtml(value3_new.get(position)));
			subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
		}
		else
		{
			title.setText(Html.fromHtml(reference_name_new.get(position)));
			subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
		}
		// INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
		// when edit mode changes.
		if(status.equalsIgnoreCase("disable"))
		{
			delete.setVisibility(View.INVISIBLE);
		}
		else
		{
			delete.setVisibility(View.VISIBLE);
		}

		// The listener is set on every bind, so a recycled row deletes the id for its current
		// position.
		delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String doc_id = id_list_new.get(position);
				removedetails(doc_id);
			}
		});

		return (row);
	}
}

/*** List adapter for the plain document list */
class MyIconicAdapter extends ArrayAdapter<String> {
	Activity context;

	/**
	 * Backed by id_list, but onCreate calls getView directly for each title index and never
	 * attaches this adapter to a list view.
	 */
	MyIconicAdapter(Activity context) {

		super(context, R.layout.app_doc_list_row, id_list);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		if (row == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(R.layout.app_doc_list_row, null);
		}

		LinearLayout layout = (LinearLayout) row
				.findViewById(R.id.doc_list_layout);
		
		
		Button add_project = (Button) row
		.findViewById(R.id.doclist_addproject_btn);
		// Opens ProjectListActivity with the document described as type Document, extension PDF,
		// its title as name, typeid as value1 and its URL as value2.
		add_project.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						ProjectListActivity.class);
				/** pass the data into database */
				i.putExtra("reference_type","Document");
				i.putExtra("reference_extension","PDF");
				i.putExtra("reference_name",title_list.get(position));
				i.putExtra("value1",typeid);
				i.putExtra("value2",url_list.get(position));
				startActivity(i);
				overridePendingTransition(0,0);

			}
		});
		
		Button add_fav = (Button) row
		.findViewById(R.id.doclist_addfav_btn);
		// Sends the same document description to FavoritesDialog as the add-to-project button.
		add_fav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						FavoritesDialog.class);
				
				//pass the following parameters to this class
				i.putExtra("reference_type","Document");
				i.putExtra("reference_extension","PDF");
				i.putExtra("reference_name",title_list.get(position));
				i.putExtra("value1",typeid);
				i.putExtra("value2",url_list.get(position));
				startActivity(i);
				overridePendingTransition(0,0);

			}
		});
		
		TextView title = (TextView) row.findViewById(R.id.Title);
		title.setText(Html.fromHtml(title_list.get(position)));

		TextView subtitle = (TextView) row.findViewById(R.id.subtitle);
		subtitle.setText(Html.fromHtml(documenttype_list.get(position)));

		// Tapping the row sets urlpath and pdf_name, then opens the cached file, or starts
		// DocDownloader1, which needs both fields to be set already.
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				urlpath = url_list.get(position);
				// Same last-segment rule as for datasheets; a URL without "/" uses the whole
				// string as the file name.
				String[] item_array = url_list.get(position).split("/");
				int j = item_array.length;
				pdf_name = item_array[j-1];


					File f = new File(filePath+pdf_name);
					if (f.exists())
					{

						Uri path = Uri.fromFile(f);
						Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
						pdfIntent.setDataAndType(path, "application/pdf");
						pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						try 
						{
							startActivity(pdfIntent);
						} 
						catch (ActivityNotFoundException e) 
						{
							Toast.makeText(ProjectDocAppDocumentList.this,
									"No Application available to view pdf", Toast.LENGTH_LONG)
									.show();
						}
					}
					else
					{
						taskexecute1();
					}

			}
			
		});
		
		return (row);
	}
}
}
