/*
 * Shows the documents saved to one project, lets the user share links to them, open each one's
 * detail screen, delete entries in edit mode, and view datasheets as PDFs. bindlistview reads nine
 * parallel column lists for the project, drops "dummy" rows into the *_new lists, and builds the
 * share text from them. IconicAdapter and onListItemClick both index those *_new lists by list
 * position. Tapping a datasheet sets datasheetValue and datasheet_name, which DocDownloader then
 * uses to check the host, fetch the file into filePath and open it. internetcheck reports back
 * through the shared rescode field.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ProjectDocList extends MenuList{
	/**
	 * HTTP status from the most recent internetcheck; DocDownloader downloads only when it is 200.
	 * It starts at 0, so no download runs before a check succeeds.
	 */
	int rescode =0;
	TextView error_txt, project_name_txt, project_desc_txt;
	Button edit_btn, share_btn;
	ListView listView, listView1;
	/**
	 * Either "enable" or "disable"; the edit button toggles it and IconicAdapter reads it to show
	 * or hide the delete buttons.
	 */
	String status, AppBlockdiagram_link, ProductBlockdiagram_link, product_link, application_link, datasheet_link;
	ArrayList<String> document_name_list_new = new ArrayList<String>();
	ArrayList<String> blockDiagramList = new ArrayList<String>();
	ArrayList<String> blockDiagramList1 = new ArrayList<String>();
	/**
	 * Parallel columns from getProjectDetails: index i in each of these lists describes the same
	 * stored row.
	 */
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
	 * The same columns with "dummy" rows removed; list positions index straight into these, so all
	 * nine must stay the same length and in step.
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
	/**
	 * One share-text entry per link, built in bindlistview; link_name holds the matching label at
	 * the same index.
	 */
	ArrayList<String> document_link = new ArrayList<String>();
	ArrayList<String> link_name = new ArrayList<String>();
	 String projectId="",projectName="";
	 /**
	  * datasheetValue is the site path of the last datasheet tapped and is appended to the host to
	  * download it; datasheet_name is its last path segment and serves as the local file name.
	  */
	 String datasheetValue,datasheet_name;
	 /**
	  * The local copy is always filePath + datasheet_name, both when checking for a cached file
	  * and after a download.
	  */
	 String filePath = "mnt/sdcard/Download/";
	 String document_str_link="";
	 ProjectGalleryDBAdapter pgdba;
	 String grouping_link;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.project_doc_list_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);
		// projectId selects the project's rows and projectName looks up the description; both are
		// passed on to every screen this one opens.
		Bundle b = getIntent().getExtras();
		projectId = b.getString("projectId");
		projectName = b.getString("projectName");
		// Start in view mode, so rows are drawn without delete buttons.
		status = "disable";
		edit_btn = (Button)findViewById(R.id.project_document_edit_btn);
		TextView apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Project Documents");
		pgdba  = new ProjectGalleryDBAdapter(this);
		String project_desc = pgdba.getProjectDesc(projectName);
		// A project with no stored description shows empty text instead.
		if(project_desc==null){
			project_desc="";
		}
		
		project_name_txt = (TextView)findViewById(R.id.project_name_txt);
		project_desc_txt = (TextView)findViewById(R.id.project_desc_txt);
		share_btn = (Button)findViewById(R.id.projectdoclist_sharebtn);
		project_name_txt.setText(projectName);
		project_desc_txt.setText(project_desc);
		share_btn.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Rebuilt on every tap from document_link, so the shared text matches the last
				// bindlistview; each link is preceded by a blank line, e.g. links A and B give
				// "\n\nA\n\nB".
				document_str_link="";
				for(int i=0;i<document_link.size();i++)
				{
					document_str_link = document_str_link + "\n\n" + document_link.get(i);
				}
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

				// This type is replaced by the later setType call, so the intent is sent as
				// text/html.
				emailIntent.setType("text/plain");
				String[] recipients={"",""};
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,recipients);				
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,projectName);

				// Set the MIME-Type
				emailIntent.setType("text/html");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						getResources().getString(R.string.productemail_extratext)+document_str_link);		

				// If no activity can handle the chooser intent, a short toast is shown instead.
				try {
					startActivity(Intent.createChooser(emailIntent,
							getResources().getString(R.string.email_showmessage)));
				} catch (android.content.ActivityNotFoundException ex) {
					Toast.makeText(ProjectDocList.this,
							getResources().getString(R.string.email_alert_msg), Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		edit_btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The button label doubles as the mode flag: "Edit" switches to enable mode and
				// relabels to "Done", and the other label switches back; rebinding redraws every
				// row with the new delete visibility.
				if(edit_btn.getText().toString().equalsIgnoreCase("Edit")){
					status="enable";
				edit_btn.setText("Done");
				bindlistview();
				}else{
					status="disable";
					edit_btn.setText("Edit");
					bindlistview();
				}
			}
		}); 
		ImageButton home_img = (ImageButton) findViewById(R.id.projectdoclistmain_header);
		home_img.setOnClickListener(new View.OnClickListener() {
			                      
			@Override
			public void onClick(View v) {
				displayHomePage();

			}
		});
		// First load; also decides whether the empty message or the edit button is visible.
		bindlistview();
		// A transparent cache colour hint keeps the list background from turning solid while
		// scrolling.
		ListView l=(ListView)findViewById(android.R.id.list);
		l.setCacheColorHint(Color.TRANSPARENT);
	}
	
	@Override
	public void onPause(){
		super.onPause();  
		// Passing 0 for both animations makes leaving this screen instant.
		overridePendingTransition(0,0);
	}
	
	/**
	 * Reloads the project's rows, filters them, resets the adapter and rebuilds the share links;
	 * it runs on create and on every edit toggle.
	 */
	public void bindlistview(){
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
		// The result holds nine column lists in the order id, type, name, value1 to value6, and
		// each is assigned to its field below.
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
		if(pgdba!=null){
			pgdba.close();
		}
		// Cleared before refilling so that repeated calls do not duplicate rows or links.
		id_list_new.clear();
		reference_type_new.clear();
		reference_name_new.clear();
		value1_new.clear();
		value2_new.clear();
		value3_new.clear();
		value4_new.clear();
		value5_new.clear();
		value6_new.clear();
		document_link.clear();
		link_name.clear();
		// Loops over reference_name's size and reads every other column at the same index, so all
		// nine columns must be at least that long.
		for(int i=0;i<reference_name.size();i++){
			String ref_name = reference_name.get(i);
			String id_list_str = id_list.get(i);
			String ref_type = reference_type.get(i);
			String value1_str = value1.get(i);
			String value2_str = value2.get(i);
			String value3_str = value3.get(i);
			String value4_str = value4.get(i);
			String value5_str = value5.get(i);
			String value6_str = value6.get(i);
			
			// rows named "dummy" are placeholders and are not listed
			if(!(ref_name.equalsIgnoreCase("dummy"))){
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
		error_txt = (TextView)findViewById(R.id.project_doc_error_msg);
		// With rows present the list and edit button are shown; with none, only the error message
		// is shown and the edit button is hidden.
		if(id_list_new.size()>0){
			setListAdapter(new IconicAdapter(this));
			error_txt.setVisibility(View.GONE);
			edit_btn.setVisibility(View.VISIBLE);		
			// Each document type adds zero or more link entries, with document_link and link_name
			// always appended together; types not matched here, such as "Document", add nothing.
			for(int i=0;i<reference_type_new.size();i++){
				String document_type = reference_type_new.get(i);
				if (document_type.equalsIgnoreCase("ProductDetails")) 
				{
					// For a product the reference name is both the label and the page name in the
					// link.
					product_link = "Product Link :" + reference_name_new.get(i) + "\n"
							+ "http://www.techdocs.example/pip/" + reference_name_new.get(i)
							+ ".html";
					link_name.add("Product Link");
					document_link.add(product_link);
					}
				if (document_type.equalsIgnoreCase("GroupingDetails")) 
				{
					// For a grouping the label comes from value6 and the page name from value1.
					product_link = "Product Link : " + value6_new.get(i) + "\n"
							+ "http://www.techdocs.example/pip/" + value1_new.get(i)
							+ ".html";
					link_name.add("Product Link");
					document_link.add(product_link);
					}
				if (document_type.equalsIgnoreCase("AppDetails"))
				{
				// For an application the label is value3 and the reference name becomes the search
				// keyword.
				application_link = "Application Link : " + value3_new.get(i) + "\n"
				+ "http://www.techdocs.example/search?q="
				+ reference_name_new.get(i) + "&type=keyword";
				document_link.add(application_link);
				link_name.add("Application Link");
				}
				// value1 says which table holds the diagrams. One link is added per URL returned,
				// so an empty result adds no link.
				if (document_type.equalsIgnoreCase("BlockDiagram")) 
				{
					String value = value1_new.get(i);
					if (value.equalsIgnoreCase("AppDetails")) 
					{
				// Application diagrams are looked up by the reference name, and the adapter is
				// closed before the URLs are used.
				ProjectDocApplicationDBAdapter pada = new ProjectDocApplicationDBAdapter(this);
				blockDiagramList = pada.getBlockDiagram(reference_name_new.get(i));
				if (pada != null)
				{
				pada.close();
				}
				for (String url : blockDiagramList)
				{
				AppBlockdiagram_link = "Application Blockdiagram Link : "+ value3_new.get(i) + "\n"
				+ "http://www.techdocs.example" + url ;
				document_link.add(AppBlockdiagram_link);
				link_name.add("Application Blockdiagram Link");
				}
				}
				if (value.equalsIgnoreCase("ProductDetails")) 
				{
				// Product diagrams are looked up the same way, but the link is labelled with the
				// reference name instead of value3.
				ProductDetailsDBAdapter pda = new ProductDetailsDBAdapter(this);
				blockDiagramList1 = pda.getBlockDiagram(reference_name_new.get(i));
				if (pda != null) 
				{ 
				pda.close();
				}
				for (String url : blockDiagramList1) 
				{
				ProductBlockdiagram_link = "Product Blockdiagram Link : "+ reference_name_new.get(i) + "\n"
				+ "http://www.techdocs.example" + url;
				document_link.add(ProductBlockdiagram_link);
				link_name.add("Product Blockdiagram Link");
				}
				}
				}
				if (document_type.equalsIgnoreCase("Datasheet")) 
				{ 
					// value1 holds the datasheet's path on the site; assigning datasheetValue here
					// is overwritten when a datasheet row is tapped.
					datasheetValue =  value1_new.get(i);
					
					datasheet_link = "Datasheet Link : "+ reference_name_new.get(i) + "\n"
					+ "http://www.techdocs.example" + datasheetValue;
					document_link.add(datasheet_link);
					link_name.add("Datasheet Link");
					
					
					}


			}
		}else{
			error_txt.setVisibility(View.VISIBLE);
			edit_btn.setVisibility(View.GONE);	
		}
	}
	
	
	/**
	 * The position indexes the *_new lists, which match the adapter because it is backed by
	 * id_list_new. Most types open a detail screen and close this one, "Document" keeps this one
	 * open, and "Datasheet" opens a PDF.
	 */
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {	
		String document_type = reference_type_new.get(position);
		if (document_type.equalsIgnoreCase("ProductDetails")) {
			Intent intent = new Intent(getApplicationContext(), ProjectDocProductDetails.class);
			intent.putExtra("typeid", reference_name_new.get(position));
			intent.putExtra("projectId", projectId);
			intent.putExtra("projectName", projectName);
			startActivity(intent);
			overridePendingTransition(0,0);
			// Closing this screen means the detail screen replaces it rather than stacking above
			// it.
			finish();
		}
		if (document_type.equalsIgnoreCase("GroupingDetails")) {
			Intent intent = new Intent(getApplicationContext(), ProjectDocGroupingDetails.class);
			intent.putExtra("groupingid", reference_name_new.get(position));
			// A grouping passes value1 to value5 on under their own extra names; value6 is only
			// used here for display and link text.
			intent.putExtra("pid", value1_new.get(position));
			intent.putExtra("productname", value2_new.get(position));
			intent.putExtra("groupparentid", value3_new.get(position));
			intent.putExtra("basic_types", value4_new.get(position));
			intent.putExtra("activity_name", value5_new.get(position));
			intent.putExtra("projectId", projectId);
			intent.putExtra("projectName", projectName);
			startActivity(intent);
			overridePendingTransition(0,0);
			finish();
		}
		if (document_type.equalsIgnoreCase("AppDetails")) {
			Intent intent = new Intent(getApplicationContext(), ProjectDocApplicationDetails.class);
			intent.putExtra("typeid", reference_name_new.get(position));
			intent.putExtra("productId", value1_new.get(position));
			intent.putExtra("activity_name", value2_new.get(position));
			intent.putExtra("projectId", projectId);
			intent.putExtra("projectName", projectName);
			startActivity(intent);
			overridePendingTransition(0,0);
			finish();
		}
		if (document_type.equalsIgnoreCase("BlockDiagram")) {
			String value = value1_new.get(position);
			if (value.equalsIgnoreCase("AppDetails")) {
				Intent intent = new Intent(getApplicationContext(), ProjectAppBlockdiagram.class);
				intent.putExtra("typeid", reference_name_new.get(position));
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				startActivity(intent);
				overridePendingTransition(0,0);
				finish();
			}
			if (value.equalsIgnoreCase("ProductDetails")) {
				Intent intent = new Intent(getApplicationContext(), ProjectProductBlockdiagram.class);
				intent.putExtra("typeid", reference_name_new.get(position));
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				startActivity(intent);
				overridePendingTransition(0,0);
				finish();
			}
		}
		if (document_type.equalsIgnoreCase("Document")) {
			Intent intent = new Intent(getApplicationContext(), AppDocumentDetails.class);
			// The document screen gets only the URL from value2, and this list stays open
			// underneath.
			intent.putExtra("url", value2_new.get(position));
			startActivity(intent);
			overridePendingTransition(0,0);
		}
		if (document_type.equalsIgnoreCase("Datasheet")) {
			datasheetValue =  value1_new.get(position);
			// The local name is the last "/" segment; for example "/docs/a/b.pdf" splits to "",
			// "docs", "a", "b.pdf" and gives "b.pdf".
			String [] item_array = datasheetValue.split("/");
			int j = item_array.length;
			datasheet_name = item_array[j - 1];
			File f = new File(filePath+datasheet_name);
			// A copy already in filePath is opened directly; otherwise the downloader fetches it
			// first.
			if(f.exists()){
				Uri path = Uri.fromFile(f);
				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				try {
					startActivity(pdfIntent);
				} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();}
			}else{
				taskexecute();
			}
			}

	}
	
	/**
	 * Asks for confirmation; on yes it deletes the row by _id, then restarts this activity with
	 * the same extras and finishes the current one so the list reloads. On no, nothing is changed.
	 */
	public void removedetails(final String _id){
		pgdba = new ProjectGalleryDBAdapter(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete this document?")
		.setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {		
				pgdba.deleteDocument(_id);				
				if(pgdba!=null){
					pgdba.close();
				}				
				Intent filterIntent = new Intent (getApplicationContext(), ProjectDocList.class);
				filterIntent.putExtra("projectId", projectId);
				filterIntent.putExtra("projectName", projectName);
				startActivity(filterIntent);
				overridePendingTransition(0,0);
				finish();
			}
		})
		.setNegativeButton(getResources().getString(R.string.no_text), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();        			
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	
	}

	/**
	 * The adapter's item count equals id_list_new's size, and each row reads the other *_new lists
	 * at the same position.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		IconicAdapter(Activity context) {
			super(context, R.layout.project_doc_list_row,id_list_new);
			this.context = context;

		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View row = convertView;
			// A recycled row is reused, and every view in it is refilled below, so values from its
			// previous position are overwritten.
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.project_doc_list_row, null);
			}
			TextView title = (TextView) row.findViewById(R.id.Title);
			TextView subtitle = (TextView)row.findViewById(R.id.subtitle);
			Button delete = (Button) row.findViewById(R.id.doclist_delete_btn);
			String document_type = reference_type_new.get(position);
			// The title comes from value6 for groupings, from value3 for applications and block
			// diagrams, and from the reference name otherwise; the subtitle is always the type,
			// and both are rendered as HTML.
			if(document_type.equalsIgnoreCase("GroupingDetails")){
			title.setText(Html.fromHtml(value6_new.get(position)));
			subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
			}else if(document_type.equalsIgnoreCase("AppDetails")){
				title.setText(Html.fromHtml(value3_new.get(position)));
				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
			}else if(document_type.equalsIgnoreCase("BlockDiagram")){
				title.setText(Html.fromHtml(value3_new.get(position)));
				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
			}else{
				title.setText(Html.fromHtml(reference_name_new.get(position)));
				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
			}
			// INVISIBLE rather than GONE keeps the row's layout the same in both modes.
			if(status.equalsIgnoreCase("disable"))
			{
				delete.setVisibility(View.INVISIBLE);
			}else{
				delete.setVisibility(View.VISIBLE);
			}
			// The listener is set again on each bind so a recycled row deletes the id of its
			// current position.
			delete.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {					
					String doc_id = id_list_new.get(position);
					removedetails(doc_id);
				}		
			});

			return (row);
		}
	}

/**
 * Relies on datasheet_name and datasheetValue having been set just before by onListItemClick.
 */
public void taskexecute(){
	new DocDownloader(ProjectDocList.this).execute();
}	
	/**
	 * Shows a progress dialog, checks the host, downloads when the status is 200, then on the UI
	 * thread opens the file or shows the no-connection alert.
	 */
	public class DocDownloader extends  AsyncTask<Context, Integer, Integer> {
		Activity context;
		private ProgressDialog progressDialog;
		public DocDownloader(Activity activity) {
				this.context = activity;
				// The dialog is built in the constructor, so the task must be created while the
				// activity is alive.
				progressDialog=new ProgressDialog(context);

			}

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Downloading..");
			progressDialog.show();
		}

		@Override
		public Integer doInBackground(Context... params) {
			
			// Only the rescode field set by this call decides the next step; the returned boolean
			// is not read.
			internetcheck();
			  if(rescode==200){
				  downloadDocument(datasheet_name);
				  }else{
					  if(progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
				  }
			 
			  
			// The result is unused; onPostExecute judges success by whether the file exists.
			return null;
		}
		public void onProgressUpdate(Integer values ){
			super.onProgressUpdate(values);
		}
		public void onPostExecute(Integer result){
			
			// A failed download leaves no file at this path, so the alert is shown instead of a
			// viewer.
			File f_doc = new File(filePath+datasheet_name);
			if(f_doc.exists()){
				Uri path = Uri.fromFile(f_doc);
				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				try {
					startActivity(pdfIntent);
				} catch (ActivityNotFoundException e) {
				Toast.makeText(ProjectDocList.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();}
			}else{
				alertmsg();
			}
			if(progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	/**
	 * Fetches host + datasheetValue with a GET and streams it into filePath + doc_filename in
	 * 2048-byte chunks; any exception deletes whatever was written.
	 */
	private void downloadDocument(String doc_filename){
		try{
			URL u_desc = new URL("http://www.techdocs.example"+datasheetValue);
			HttpURLConnection c_desc = (HttpURLConnection)u_desc.openConnection();
			c_desc.setRequestMethod("GET");
			c_desc.connect();
			InputStream in_desc = c_desc.getInputStream();
			String FilePath = filePath + doc_filename;
			createSubDir(FilePath);
			byte[] buffer;
			int length_desc;
			File f_desc = new File(FilePath);
			f_desc.createNewFile();
			FileOutputStream dbOut_desc = new FileOutputStream(f_desc);
			buffer = new byte[2048];
			    // read returns -1 at end of stream, which ends the loop.
			    while((length_desc=in_desc.read(buffer))>0)
			    {
			    	dbOut_desc.write(buffer,0,length_desc);
			    }
			    dbOut_desc.flush();
				dbOut_desc.close();
				in_desc.close();
                     
		}catch(Exception e){
			// Removing the partial file makes onPostExecute show the alert rather than open a
			// truncated PDF.
			new File(filePath + doc_filename).delete();
		}
	}
	/**
	 * Requests the site root without following redirects and stores the status in rescode, so a
	 * redirect leaves rescode at its 3xx code. An exception leaves rescode unchanged. Callers read
	 * rescode, not the return value.
	 */
	public boolean internetcheck(){

		try {
			URL url = new URL("http://www.techdocs.example");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setInstanceFollowRedirects(false);
			urlc.setRequestProperty("Connection", "close");
			urlc.setRequestMethod("GET");
		
			// This disables HTTP keep-alive for the whole process, not just this connection.
			System.setProperty("http.keepAlive", "false");
			urlc.setUseCaches(false);
			// Connect timeout is 30000 ms, or 30 s; no read timeout is set.
			urlc.setConnectTimeout(30000);
			urlc.connect();
			rescode = urlc.getResponseCode();

		} catch (Exception e) {
			return false;
		}
		return false;
	}
	/**
	 * Shown whenever the datasheet file is still absent after the task, whatever the actual cause.
	 */
	public void alertmsg()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder (ProjectDocList.this);
		builder.setMessage("No internet connection")
		.setCancelable(false)
		.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
		                 dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
