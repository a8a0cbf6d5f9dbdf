/*
 * Shows one grouping stored in a project's documentation: a list of the project's saved documents,
 * one button per basic type of the grouping, and web views filled with the grouping's general,
 * feature and application HTML read from local databases. onCreate copies the launching intent's
 * extras into fields, then calls bindlistview, bindBasicTypes, loadLinkAndFavorites,
 * LoadDetailsfromDB and LoadOtherDetails in that order, and later clicks forward those same fields
 * to other screens. Tapping a listed document routes by its reference type to a matching screen; a
 * datasheet opens from the download folder or is first fetched over HTTP by DocDownloader. The
 * Edit button flips the status field and rebinds the list so each row shows or hides a delete
 * button that asks before removing the document.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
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
import java.util.Arrays;

public class ProjectDocGroupingDetails extends MenuList{
	LinearLayout lnr_container;
	private ViewGroup.LayoutParams params,params1;
	View vi1;
	Button edit_btn;
	/**
	 * status is either "enable" or "disable" and IconicAdapter reads it to decide whether rows
	 * show their delete button; basic_types_str is the comma list passed in the intent, while
	 * basic_types is the one read from the database.
	 */
	String status,productname,pid,groupingid,groupparentid,basic_types,basic_types_str,activity_name;
	ArrayList<String> project_name_list_new=new ArrayList<String>();
	/**
	 * These nine lists are parallel columns of the project's documents as returned by
	 * getProjectDetails, so index i across all of them describes one stored row; bindlistview
	 * replaces them on every call.
	 */
	ArrayList<String> id_list=new ArrayList<String>();
    ArrayList<String> reference_type=new ArrayList<String>();
    ArrayList<String> reference_name=new ArrayList<String>();
    ArrayList<String> value1=new ArrayList<String>();
    ArrayList<String> value2=new ArrayList<String>();
    ArrayList<String> value3=new ArrayList<String>();
    ArrayList<String> value4=new ArrayList<String>();
    ArrayList<String> value5=new ArrayList<String>();
    ArrayList<String> value6=new ArrayList<String>();
    
    String projectId="",projectName="";
	Button link,favorites,add_project;
	String UrlLink;
	String groupingGeneral="",groupingFeature="",groupingApplication="";
	GroupProductDBAdapterGeneral gpdbageneral;
	GroupProductDBAdapterFeature gpdbafeature;
	GroupProductDBAdapterApplication gpdbaapplication;
	/**
	 * HTTP status code stored by internetcheck; it stays 0 until a response arrives, and
	 * doInBackground only downloads when it equals 200.
	 */
	int rescode=0;
	ProductDetailsDBAdapter pda;	
	/**
	 * Folder where datasheets are looked up and saved; file names are appended directly, so it
	 * must end with a slash. datasheetValue is the chosen datasheet's server path and
	 * datasheet_name its last path segment, both shared between onListItemClick and DocDownloader.
	 */
	String filePath="mnt/sdcard/Download/",datasheetValue,datasheet_name;
	GroupingBasicTypeDBAdapter sgdda=null;
	ArrayList<String> item_basic_types=null;
	ArrayList<String>item_basic_types_value=new ArrayList<String>();
	String description;
	
	// documents of the project without the dummy entries
		ArrayList<String> id_list_new=new ArrayList<String>();
		/**
		 * These filtered lists back IconicAdapter, and list click positions index into them, so
		 * all nine must keep the same length and order.
		 */
		ArrayList<String> reference_type_new=new ArrayList<String>();
	    ArrayList<String> reference_name_new=new ArrayList<String>();
	    ArrayList<String> value1_new=new ArrayList<String>();
	    ArrayList<String> value2_new=new ArrayList<String>();
	    ArrayList<String> value3_new=new ArrayList<String>();
	    ArrayList<String> value4_new=new ArrayList<String>();
	    ArrayList<String> value5_new=new ArrayList<String>();
	    ArrayList<String> value6_new=new ArrayList<String>();
		ProjectGalleryDBAdapter pgdba;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);	
			// A custom title must be requested before setContentView, and the title layout can
			// only be set with setFeatureInt after it.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.projectdoc_groupdetails_main);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
			R.layout.windowtitle);      
			// The screen needs an extras bundle; without one getExtras returns null and the next
			// line throws.
			Bundle b=getIntent().getExtras();
			projectId=b.getString("projectId");
			projectName=b.getString("projectName");
			pid=b.getString("pid");
			groupingid=b.getString("groupingid"); 
			productname=b.getString("productname");
			groupparentid=b.getString("groupparentid");
			basic_types_str=b.getString("basic_types");
			activity_name=b.getString("activity_name");
			
			lnr_container=(LinearLayout)findViewById(R.id.groupingdetails_container);
			// The list starts in view mode, so rows hide their delete buttons until Edit is
			// pressed.
			status="disable";
			edit_btn=(Button)findViewById(R.id.project_document_edit_btn);
			TextView title = (TextView) findViewById(R.id.app_title);
			title.setText("Grouping Details");
			edit_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The button's own label holds the mode: "Edit" means viewing, so pressing it
					// enables deletion and relabels to "Done"; both branches rebind the list so
					// every row picks up the new status.
					if(edit_btn.getText().toString().equalsIgnoreCase("Edit"))
					{
						status="enable";
						edit_btn.setText("Done");
						bindlistview();
					}
					else
					{
						status="disable";
						edit_btn.setText("Edit");
						bindlistview();
					}
				}
			});
			ImageButton home_img = (ImageButton) findViewById(R.id.projectdocgroupdetails_header);
			home_img.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							displayHomePage();
						}
					});
			
			ListView lv=(ListView)findViewById(android.R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			// Runs after edit_btn and status are set, because bindlistview toggles the Edit button
			// and the adapter reads status.
			bindlistview();
			bindBasicTypes();
			loadLinkAndFavorites();
			LoadDetailsfromDB();
			LoadOtherDetails();
		}
		
		@Override
		 public void onPause() { 
		 super.onPause(); 
		  // Passing 0 for both animations turns off the exit transition, matching the zero
		  // transitions used when starting screens here.
		  overridePendingTransition(0,0); 
		 } 
		
		// Load the project documents, leaving out the dummy entries
			public void bindlistview(){
				pgdba  = new ProjectGalleryDBAdapter(this);
				ArrayList<ArrayList<String>> containerList=new ArrayList<ArrayList<String>>();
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
				// getProjectDetails returns a list of nine column lists; positions 0 to 8 map, in
				// order, to the fields assigned below.
				containerList=pgdba.getProjectDetails(projectId);
				id_list=containerList.get(0);
				reference_type=containerList.get(1);
				reference_name=containerList.get(2);
				value1=containerList.get(3);
				value2=containerList.get(4);
				value3=containerList.get(5);
				value4=containerList.get(6);
				value5=containerList.get(7);
				value6=containerList.get(8);
				if(pgdba!=null)
					pgdba.close();
				// The filtered lists are fields that the adapter reads, so they are emptied first;
				// otherwise every Edit toggle would append a second copy of each row.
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
					String ref_name=reference_name.get(i);
					String id_list_str=id_list.get(i);	
					String ref_type=reference_type.get(i);
					String value1_str=value1.get(i);
					String value2_str=value2.get(i);
					String value3_str=value3.get(i);	
					String value4_str=value4.get(i);
					String value5_str=value5.get(i);
					String value6_str=value6.get(i);
						// Rows named "dummy" in any letter case are dropped; for names [A, dummy,
						// B] the adapter gets two rows, and positions 0 and 1 map to A and B.
						if(!ref_name.equalsIgnoreCase("dummy"))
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
				TextView error_txt=(TextView)findViewById(R.id.project_doc_error_msg);
				// With no real documents the error message shows and the Edit button is hidden,
				// since there is nothing to delete.
				if(id_list_new.size()>0){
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
			 * Reads the comma-separated basic types for groupingid and adds one button per entry
			 * to lnr_container, with a one-pixel divider before every button but the first. The
			 * container is not cleared here, so a second call would add a second set of buttons.
			 */
			public void bindBasicTypes(){	
				sgdda=new GroupingBasicTypeDBAdapter(this);
				basic_types=sgdda.getBasicTypes(groupingid);
				// Splitting "a,b" gives two buttons; an empty string still splits into one empty
				// entry, giving one button with no text.
				String[] str_basic_types = basic_types.split(",");
				item_basic_types = new ArrayList<String>(Arrays.asList(str_basic_types)); 
				// Both names refer to the same list; productdetails reads entries from it by the
				// button index.
				item_basic_types_value=item_basic_types;
				for(int i=0;i<item_basic_types_value.size();i++){
						Drawable img = getResources().getDrawable(R.drawable.disclosure_orange);
						Button btn1 = new Button(this);
						btn1.setText(item_basic_types_value.get(i));
						btn1.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
						btn1.setBackgroundResource(R.drawable.list_item_wh);
						btn1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
						params=new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						if(i>0){
							vi1=new View(this);
							vi1.setBackgroundResource(R.drawable.list_divider_wh);
							params1 = new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.FILL_PARENT, 1);
							lnr_container.addView(vi1, params1);
						}
						// The index is stored as both id and tag; the click handler reads the tag
						// back to know which basic type was chosen.
						btn1.setId(i);
						btn1.setTag(i);
						lnr_container.addView(btn1, params);
						btn1.setOnClickListener(new OnClickListener() 
							{
								public void onClick(View v) {
									int position=(Integer) btn1.getTag();
									productdetails(position);
								}

							});
					}
				if(sgdda!=null)
					sgdda.close();
			}	
			
			/**
			 * Opens the product details screen for the basic type at index, passing that type's
			 * text as typeid together with the current project.
			 */
			public void productdetails(int index){
				Intent filterIntent = new Intent(this,  ProjectDocProductDetails.class);
				filterIntent.putExtra("typeid", item_basic_types_value.get(index));
				filterIntent.putExtra("projectId", projectId);
				filterIntent.putExtra("projectName", projectName);
				startActivity(filterIntent);
				overridePendingTransition(0, 0);
			}
			
			
			@Override
			public void onListItemClick(ListView parent, View v, int position,long id) {
			String document_type=reference_type_new.get(position);
			if(document_type.equalsIgnoreCase("ProductDetails"))
			 {
				Intent intent = new Intent(getApplicationContext(),
						ProjectDocProductDetails.class);
				intent.putExtra("typeid", reference_name_new.get(position));
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
		
			// Opens another instance of this same screen for the chosen grouping, carrying the
			// extras onCreate expects.
			if(document_type.equalsIgnoreCase("GroupingDetails"))
			{
				Intent intent = new Intent(getApplicationContext(),
						ProjectDocGroupingDetails.class);
				intent.putExtra("groupingid", reference_name_new.get(position));
				intent.putExtra("pid", value1_new.get(position));
				intent.putExtra("productname", value2_new.get(position));
				intent.putExtra("groupparentid", value3_new.get(position));
				intent.putExtra("basic_types", value4_new.get(position));
				intent.putExtra("activity_name", value5_new.get(position));
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
			if(document_type.equalsIgnoreCase("AppDetails"))
			{
				Intent intent = new Intent(getApplicationContext(),
						ProjectDocApplicationDetails.class);
				intent.putExtra("typeid", reference_name_new.get(position));
				intent.putExtra("productId", value1_new.get(position));
				intent.putExtra("activity_name", value2_new.get(position));
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
			// A block diagram picks its screen from value1; any value other than AppDetails or
			// ProductDetails opens nothing.
			if(document_type.equalsIgnoreCase("BlockDiagram"))
			{
				String value=value1_new.get(position);
				if(value.equalsIgnoreCase("AppDetails"))
				{
					Intent intent = new Intent(getApplicationContext(),
							ProjectAppBlockdiagram.class);
					intent.putExtra("typeid", reference_name_new.get(position));
					intent.putExtra("projectId", projectId);
					intent.putExtra("projectName", projectName);
					startActivity(intent);
					overridePendingTransition(0, 0);
					finish();
				}
				if(value.equalsIgnoreCase("ProductDetails"))
				{
					Intent intent = new Intent(getApplicationContext(),
							ProjectProductBlockdiagram.class);
					intent.putExtra("typeid", reference_name_new.get(position));
					intent.putExtra("projectId", projectId);
					intent.putExtra("projectName", projectName);
					startActivity(intent);
					overridePendingTransition(0, 0);
					finish();
				}
			}
			if (document_type.equalsIgnoreCase("Document")) {
				Intent intent = new Intent(getApplicationContext(), AppDocumentDetails.class);
				intent.putExtra("url", value2_new.get(position));
				startActivity(intent);
				overridePendingTransition(0,0);
			}
			if(document_type.equalsIgnoreCase("Datasheet"))
			{
				datasheetValue=value1_new.get(position);
				// The file name is the text after the last slash, so "/files/ds/abc.pdf" gives
				// "abc.pdf", which is both the local name and the name used to save a download.
				String [] item_array=datasheetValue.split("/");
				int j=item_array.length;
				datasheet_name=item_array[j-1];
				File f=new File(filePath+datasheet_name);
				// A previously downloaded copy is opened directly; only a missing file starts a
				// download.
				if(f.exists()) {        
			        Uri path = Uri.fromFile(f);
					Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
					pdfIntent.setDataAndType(path, "application/pdf");
					pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    try{
				    	startActivity(pdfIntent);
				    }
				    catch(ActivityNotFoundException e){
				        Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();

				    }
			    }    
			    else
			    {
			    	taskexecute();
			    }	
			}
				}
		
			/**
			 * Builds a confirmation dialog for the document id; Yes deletes it, closes the adapter
			 * and returns to the project's document list while finishing this screen, and No only
			 * cancels. The adapter is opened right away but closed only on Yes.
			 */
			public void removedetails(final String _id){
				pgdba  = new ProjectGalleryDBAdapter(this);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Are you sure you want to delete this document?")
					       .setCancelable(false)
					       .setPositiveButton(getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	   pgdba.deleteDocument(_id);
					        		if(pgdba!=null)
					        			pgdba.close();
										Intent filterIntent = new Intent(getApplicationContext(),  ProjectDocList.class);
										filterIntent.putExtra("projectId", projectId);
										filterIntent.putExtra("projectName", projectName);
										startActivity(filterIntent);
										overridePendingTransition(0, 0);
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
			 * Each call starts a new DocDownloader task for the datasheet currently held in
			 * datasheet_name.
			 */
			public void taskexecute(){
				new DocDownloader(this).execute();
			}
			
			/**
			 * onPreExecute shows the progress dialog on the UI thread, doInBackground checks the
			 * host and downloads on a worker thread, and onPostExecute decides success purely by
			 * whether the file now exists.
			 */
			public class DocDownloader extends AsyncTask<Context, Integer, Integer>{
				Activity context;
				private ProgressDialog progressDialog;
				public DocDownloader(Activity activity){
					context = activity;
					progressDialog = new ProgressDialog(context);
				}
			    protected void onPreExecute(){
			    	super.onPreExecute();
					progressDialog.setMessage("Downloading..");
					progressDialog.show();
			    }
				@Override
				public Integer doInBackground(Context... params){
					// The boolean returned by internetcheck is not used; the result is read from
					// rescode, which internetcheck sets.
					internetcheck();
						if(rescode==200)
							downloadDocument(datasheet_name);
						else{
							if(progressDialog.isShowing())
								progressDialog.dismiss();
						}
				    // The result value is not used by onPostExecute, which looks at the file on
				    // disk instead.
				    return null;
				}
				
				public void onProgressUpdate(Integer values){
					super.onProgressUpdate(values);
				}
				@Override
				public void onPostExecute(Integer result){
					// downloadDocument deletes its file on any exception, so a file present here
					// means the copy finished; a missing file shows the "No internet connection"
					// alert whatever the cause was.
					File f_doc = new File(filePath+datasheet_name);
			        if(f_doc.exists()) {        
			        	Uri path = Uri.fromFile(f_doc);
						Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
						pdfIntent.setDataAndType(path, "application/pdf");
						pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    try{
					    	startActivity(pdfIntent);
					    }
					    catch(ActivityNotFoundException e){
					        Toast.makeText(ProjectDocGroupingDetails.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();

					    }
			        }
			        else
			        	alertmsg();
					if(progressDialog.isShowing())
						progressDialog.dismiss();
				}
			}
			
			/**
			 * Builds the URL by appending datasheetValue, the server path, to the host base, then
			 * copies the GET response into filePath plus doc_filename.
			 */
			private void downloadDocument(String doc_filename) {
					try {
						  URL u_desc = new URL("http://www.docs-host.example"+ datasheetValue);
						  	HttpURLConnection c_desc = (HttpURLConnection)u_desc.openConnection();
							c_desc.setRequestMethod("GET");
						  	c_desc.connect();
						  InputStream in_desc = c_desc.getInputStream();
						  	String FilePath=filePath+doc_filename;
							createSubDir(FilePath);
						  	File f_desc = new File(FilePath);
						  	f_desc.createNewFile();
						  FileOutputStream dbOut_desc = new FileOutputStream(f_desc);
						  byte[] buffer = new byte[2048];
						  int length_desc=0;
						  
						  // read returns -1 at end of stream, which ends the loop; each pass
						  // writes only the bytes actually read, up to 2048.
						  while ((length_desc = in_desc.read(buffer)) > 0) {
						    dbOut_desc.write(buffer, 0, length_desc);
						  }
						  // Close connection to file.
						  dbOut_desc.flush();
						  dbOut_desc.close();
						  in_desc.close();
						} catch (Exception e) {
							// Any failure removes the partly written file, so the next tap
							// downloads again instead of opening a truncated copy.
							new File(filePath + doc_filename).delete();
						}
					}
			/**
			 * Sends a GET to the host root without following redirects and with a 30 second
			 * connect timeout, storing the status in rescode; a redirect reply stays in rescode
			 * and does not count as 200. Exceptions are swallowed, leaving rescode unchanged.
			 */
			public boolean internetcheck()
			{
				try{
					URL url = new URL("http://www.docs-host.example");
					HttpURLConnection urlc=(HttpURLConnection) url.openConnection();
					urlc.setInstanceFollowRedirects(false);
					urlc.setRequestProperty("Connection", "close");
					urlc.setRequestMethod("GET");
					// This sets a process-wide system property, so it also affects later HTTP
					// connections made elsewhere in the app.
					System.setProperty("http.keepAlive", "false");
					urlc.setUseCaches(false);
					urlc.setConnectTimeout(30000);
					urlc.connect();
					rescode = urlc.getResponseCode();
				}
				catch(Exception exception){
						
				}
				return false;
			}
			/**
			 * Shows a single-button alert; it is used by onPostExecute whenever the datasheet file
			 * is still missing after the task.
			 */
			public void alertmsg(){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("No internet connection")
					       .setCancelable(false)
					       .setPositiveButton("OK", new DialogInterface.OnClickListener()		       
					       {
					           public void onClick(DialogInterface dialog, int id) {
					                	dialog.dismiss();
					           }
					        });
				AlertDialog alert = builder.create();
				alert.show();
			}
		
			/**
			 * Wires the Link, Favorites and Add buttons and then hides all three, so their
			 * listeners only take effect if the buttons are made visible elsewhere. Favorites
			 * passes the same reference_name and value1 to value5 layout that onListItemClick's
			 * GroupingDetails branch reads back.
			 */
			private void loadLinkAndFavorites(){
				// Add Link Button
				link = (Button) findViewById(R.id.LinkBtn);
				link.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						Intent i = new Intent(getApplicationContext(), ProductLinksDialog.class);
						i.putExtra("typeid", pid);
						startActivity(i);
					}
				});	
				// FAVOURITES Button 
				favorites = (Button) findViewById(R.id.FavBtn);
				favorites.setOnClickListener(new OnClickListener() {		
					public void onClick(View arg0) {
						Intent i = new Intent(getApplicationContext(), FavoritesDialog.class);
						i.putExtra("reference_type", "GroupingDetails");
						i.putExtra("reference_extension", "APP");
						i.putExtra("reference_name", groupingid);
						i.putExtra("value1", pid);
						i.putExtra("value2", productname);
						i.putExtra("value3", groupparentid);
						i.putExtra("value4", basic_types_str);
						i.putExtra("value5", activity_name);
						startActivity(i);
					}
				});	
				// ADD PROJECT TO PROJECT DOCUMENTATION
				add_project = (Button) findViewById(R.id.Productdetails_add_btn);
				add_project.setOnClickListener(new OnClickListener() {		
					public void onClick(View arg0) {
						Intent i = new Intent(getApplicationContext(), ProjectListActivity.class);
						i.putExtra("reference_type", "ProductDetails");
						i.putExtra("reference_extension", "APP");
						i.putExtra("reference_name", groupingid);
						i.putExtra("value1", pid);
						i.putExtra("value2", productname);
						i.putExtra("value3", groupparentid);
						i.putExtra("value4", basic_types_str);
						i.putExtra("value5", activity_name);
						startActivity(i);
					}
				});
				add_project.setVisibility(View.GONE);
				favorites.setVisibility(View.GONE);
				link.setVisibility(View.GONE);
			}
			
			/**
			 * Reads the general, feature and application HTML for groupingid from three adapters,
			 * closing each before any view is touched; an empty string means the section has no
			 * content.
			 */
			private void LoadDetailsfromDB(){
				gpdbageneral  = new GroupProductDBAdapterGeneral(this);
				gpdbafeature  = new GroupProductDBAdapterFeature(this);
				gpdbaapplication  = new GroupProductDBAdapterApplication(this);
				groupingGeneral=gpdbageneral.getProductGeneral(groupingid);
				groupingFeature=gpdbafeature.getProductFeature(groupingid);
				groupingApplication=gpdbaapplication.getProductApplication(groupingid);
				if(gpdbageneral!=null)
					gpdbageneral.close();
				if(gpdbafeature!=null)
					gpdbafeature.close();
				if(gpdbaapplication!=null)
					gpdbaapplication.close();
				
				// Load General Description
				if(!groupingGeneral.equalsIgnoreCase("")){				
					TextView txtGeneral = (TextView) findViewById(R.id.groupingdetails_General);
					final WebView	general_webview = (WebView) findViewById(R.id.groupdetails_general_webview);
					txtGeneral.setVisibility(View.VISIBLE);
					// loadData treats the text as URI data, so %, # and ? are escaped, with %
					// first so later escapes are not escaped again; "50% off #1?" becomes "50%25
					// off %231%3f".
					final String Content_general = groupingGeneral.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
					general_webview.loadData(Content_general,
							"text/html;charset=UTF-8", "utf-8");
					// Starts the page at 95 percent zoom; the feature and application views below
					// use the same scale.
					general_webview.setInitialScale(95);
				}
			
				// Load Feature
				WebView	feature_webview = (WebView) findViewById(R.id.groupdetails_feature_webview);	
				TextView txtFeatures = (TextView) findViewById(R.id.groupingdetails_Feature);
				if(!groupingFeature.equalsIgnoreCase("")){
					txtFeatures.setVisibility(View.VISIBLE);
					final String Content_feature = groupingFeature.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
					feature_webview.loadData(Content_feature,
							"text/html;charset=UTF-8", "utf-8");
					feature_webview.setInitialScale(95);
				}
				else{
					((LinearLayout)findViewById(R.id.groupingdetails_lnr_Feature)).setVisibility(View.GONE);
					txtFeatures.setVisibility(View.GONE);
					feature_webview.setVisibility(View.GONE);
				}
				
				// Load Application
				WebView application_webview = (WebView) findViewById(R.id.groupdetails_application_webview);
				TextView txtApplication = (TextView) findViewById(R.id.groupingdetails_Application);
				if(!groupingApplication.equalsIgnoreCase("")){
					txtApplication.setVisibility(View.VISIBLE);
					final String Content_application = groupingApplication.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
					application_webview.loadData(Content_application, "text/html;charset=UTF-8", "utf-8");
					application_webview.setInitialScale(95);
				}
				else{
					((LinearLayout)findViewById(R.id.groupingdetails_lnr_Application)).setVisibility(View.GONE);
					txtApplication.setVisibility(View.GONE);
					application_webview.setVisibility(View.GONE);
				}
			}
			/**
			 * Turns three text views into buttons that open the package, quality and parametrics
			 * screens, forwarding the grouping and project fields read in onCreate; the
			 * parametrics screen does not receive groupingid.
			 */
			private void LoadOtherDetails(){
			// Package button opens the grouping package screen
			TextView ProductBtn=(TextView)findViewById(R.id.groupingdetails_Package);
			ProductBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							ProjectDocGroupingPackage.class);
					intent.putExtra("groupingid", groupingid);
					intent.putExtra("pid", pid);
					intent.putExtra("productname", productname);
					intent.putExtra("groupparentid", groupparentid);
					intent.putExtra("basic_types", basic_types_str);
					intent.putExtra("activity_name", activity_name);
					intent.putExtra("projectId", projectId);
					intent.putExtra("projectName", projectName);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}
			});
			
			// Quality button opens the grouping quality screen
			TextView QualityBtn=(TextView)findViewById(R.id.groupingdetails_QualityValue);
			QualityBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							ProjectDocGroupingQuality.class);
					intent.putExtra("groupingid", groupingid);
					intent.putExtra("pid", pid);
					intent.putExtra("productname", productname);
					intent.putExtra("groupparentid", groupparentid);
					intent.putExtra("basic_types", basic_types_str);
					intent.putExtra("activity_name", activity_name);
					intent.putExtra("projectId", projectId);
					intent.putExtra("projectName", projectName);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}
			});	
			
			// Parametric button opens the grouping parametrics screen
			TextView ParametricBtn=(TextView)findViewById(R.id.groupingdetails_ParametricsValue);
			ParametricBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							ProjectDocGroupingParametrics.class);
					intent.putExtra("pid", pid);
					intent.putExtra("productname", productname);
					intent.putExtra("groupparentid", groupparentid);
					intent.putExtra("basic_types", basic_types_str);
					intent.putExtra("activity_name", activity_name);
					intent.putExtra("projectId", projectId);
					intent.putExtra("projectName", projectName);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}
			});
			
			}
			/**
			 * Backed by id_list_new, so its row count equals the number of non-dummy documents,
			 * and getView reads the other filtered lists at the same position.
			 */
			class IconicAdapter extends ArrayAdapter<String> 
			{   
					Activity context;
						IconicAdapter(Activity context) {
						super(context, R.layout.project_doc_list_row,id_list_new);
						this.context=context;
					}

						public View getView(final int position, View convertView, ViewGroup parent) {					
							View row=convertView;

							// A recycled row is reused as is; only a missing one is inflated, so
							// every field below must be set on each call.
							if(convertView==null) {
								LayoutInflater inflater=context.getLayoutInflater();
								row=inflater.inflate(R.layout.project_doc_list_row, null);
							}	
							final TextView title=(TextView)row.findViewById(R.id.Title);
							TextView subtitle=(TextView)row.findViewById(R.id.subtitle);
							Button delete=(Button)row.findViewById(R.id.doclist_delete_btn);
							String document_type=reference_type_new.get(position);
							// The title column depends on type: GroupingDetails shows value6,
							// BlockDiagram and AppDetails show value3, and any other type shows
							// the reference name; the subtitle is always the type.
							if(document_type.equalsIgnoreCase("GroupingDetails"))
							{
								title.setText(Html.fromHtml(value6_new.get(position)));
								subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
							}
							else if(document_type.equalsIgnoreCase("BlockDiagram"))
							{
								title.setText(Html.fromHtml(value3_new.get(position)));
								subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
							}
							else if(document_type.equalsIgnoreCase("AppDetails"))	
							{
								title.setText(Html.fromHtml(value3_new.get(position)));
								subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
							}
							else
							{
								title.setText(Html.fromHtml(reference_name_new.get(position)));
								subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
							}
								
							// Read on every bind, so rebinding after the Edit toggle shows or
							// hides delete on all rows.
							if(status.equalsIgnoreCase("disable"))
								delete.setVisibility(Button.INVISIBLE);
							else
								delete.setVisibility(Button.VISIBLE);
							
							// Set again on each bind because rows are recycled; the final position
							// picks the matching document id from id_list_new.
							delete.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									String doc_id=id_list_new.get(position);
									removedetails(doc_id);
								}
							});
						return(row);
						}
					}
}
