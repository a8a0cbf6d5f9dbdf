/*
 * Shows an application block diagram image in a WebView, together with a list of the documents
 * attached to one project. The image is loaded either from the app's internal files folder or from
 * bundled assets, chosen by the "file_source" extra. bindlistview reads nine parallel columns from
 * ProjectGalleryDBAdapter, drops "dummy" rows into the *_new lists, and IconicAdapter and
 * onListItemClick then read those lists by the same position. The Edit button flips status, which
 * shows or hides each row's delete button. A Datasheet row opens a local PDF, or first fetches it
 * on a DocDownloader task that checks the server's response code in rescode before saving the file
 * under filePath.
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
import android.view.View;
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

public class ProjectDocAppBlockdiagram extends MenuList
{
	/**
	 * Copied from the launching intent's extras in onCreate; url, productId, file_source and
	 * file_str are replaced by "" when absent.
	 */
	String file_str,url,file_source,typeid,productId;
	LinearLayout lnr_container;
	/**
	 * Holds "enable" or "disable"; getView reads it on every bind to decide whether delete buttons
	 * are visible.
	 */
	String status;
	Button link,edit_btn,favorites,add_project;
	//Db adapters
	ProductDetailsDBAdapter pda;
	ProjectGalleryDBAdapter pgdba;
	String description;
	Uri blockdiagram_uri;
	ArrayList<String> project_name_list_new=new ArrayList<String>();
	/**
	 * Raw columns from getProjectDetails, in its fixed order: indexes 0 to 8 map to id, type, name
	 * and value1 to value6.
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
	String UrlLink;
	/**
	 * Start empty and are overwritten from the extras in onCreate; they are passed on to every
	 * screen opened from here.
	 */
	String projectId="",projectName="";
	//Datasheet
	String datasheetValue;
	String datasheet_name;
	/**
	 * Written by internetcheck and read by doInBackground; it is never reset, so after a failed
	 * request it keeps the value from any earlier call (0 before the first one).
	 */
	int rescode=0;
	/**
	 * Folder where datasheet PDFs are looked up and saved, joined directly to the file name.
	 */
	String filePath="mnt/sdcard/Download/";
	GroupingBasicTypeDBAdapter sgdda=null;
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	ArrayList<String> item_basic_types_value =new ArrayList<String>();
	/**
	 * Filtered copies of the raw columns with "dummy" rows removed; all nine stay the same length
	 * so one position indexes a single document across them.
	 */
	ArrayList<String> id_list_new=new ArrayList<String>();
	ArrayList<String> reference_type_new=new ArrayList<String>();
	ArrayList<String> reference_name_new=new ArrayList<String>();
	ArrayList<String> value1_new=new ArrayList<String>();
	ArrayList<String> value2_new=new ArrayList<String>();
	ArrayList<String> value3_new=new ArrayList<String>();
	ArrayList<String> value4_new=new ArrayList<String>();
	ArrayList<String> value5_new=new ArrayList<String>();
	ArrayList<String> value6_new=new ArrayList<String>();
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.project_doc_app_blockdiagram);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle);
		   // Extras are required here: if getExtras() returned null, the next line would throw.
		   Bundle b = getIntent().getExtras();
		   projectId= b.getString("projectId");
		   projectName= b.getString("projectName");
		   url=b.getString("url");
		   file_str=b.getString("file_str");
		   file_source=(b.getString("file_source"));
		   productId=b.getString("productId");
		   typeid=b.getString("typeid");
		   TextView title = (TextView)findViewById(R.id.app_title);
		   title.setText("Application BlockDiagram");
		   // Defaults to "" so the later equalsIgnoreCase calls and string joins do not throw;
		   // typeid and projectId get no such default.
		   if(url==null)
			   url="";
		   if(productId==null)
			   productId="";
		   if(file_source==null)
			   file_source="";
		   if(file_str==null)
			   file_str="";
		   
		   TextView heading=(TextView)findViewById(R.id.txtHeading);
			   heading.setText(typeid);
			   blockdiagram_uri=Uri.parse("file:///data/data/com.ralvelor.techbench/files"+url);
				if(file_source.equalsIgnoreCase("filesystem"))
				{
					// The relative img src resolves against baseUrl, which ends in file_str; for
					// file_str "x.png" both point to .../block-diagrams/x.png.
					String htmlText = "<html><body><img src='" + file_str + "'/></body></html>";
					String baseUrl = "file:///data/data/com.ralvelor.techbench/files/wcm_documents/applications/block-diagrams/"+file_str;
					WebView w = (WebView)findViewById(R.id.webview1);
					w.loadDataWithBaseURL(baseUrl, htmlText, "text/html", "utf-8", "");
					w.getSettings().setBuiltInZoomControls(true);
				}
				// Any value other than "filesystem" or "assets" loads nothing into the WebView.
				if(file_source.equalsIgnoreCase("assets"))
				{
				WebView w = (WebView) findViewById(R.id.webview1);
				w.loadUrl("file:///android_asset/app_blockdiagram/"+file_str);
				w.getSettings().setBuiltInZoomControls(true);
				}
		   lnr_container=(LinearLayout)findViewById(R.id.groupingdetails_container);
		   // Rows start with their delete buttons hidden until Edit is pressed.
		   status="disable";
		   edit_btn=(Button)findViewById(R.id.project_document_edit_btn);
		   edit_btn.setOnClickListener(new View.OnClickListener() 
			  {
					@Override
					public void onClick(View v) 
					{
						// The mode is read back from the button's own label, so the label and
						// status must change together.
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
		   
		   ImageButton home_img=(ImageButton)findViewById(R.id.projectdocappblockdiagram_header);
		   home_img.setOnClickListener(new View.OnClickListener() 
		   {
			  @Override
			  public void onClick(View v) 
			  {
				   displayHomePage();
			  }
		   });
		   ListView lst=(ListView)findViewById(android.R.id.list);
		   // A transparent cache hint keeps the list background from flashing while scrolling.
		   lst.setCacheColorHint(Color.TRANSPARENT);
		
		   // Fills the list once at startup; later calls come only from the Edit toggle.
		   bindlistview();
		  
	}
	@Override
	public void onPause() {
		super.onPause();
		// Passing 0, 0 turns off the transition animation when leaving this screen.
		overridePendingTransition(0, 0);
	}
	
	public void bindlistview()
	{
		// A fresh adapter is opened on each call and closed once the columns have been read.
		pgdba=new ProjectGalleryDBAdapter(this);
		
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
  		  // getProjectDetails must return at least nine lists, or the get(0..8) calls below throw.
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
  		{
	  		pgdba.close();
 		 }
  		  // The *_new lists are cleared in place rather than replaced, because IconicAdapter holds
  		  // id_list_new itself and its count follows that list.
  		  id_list_new.clear();
		  reference_type_new.clear();
		  reference_name_new.clear();
		  value1_new.clear();
		  value2_new.clear();
		  value3_new.clear();
		  value4_new.clear();
		  value5_new.clear();
		  value6_new.clear();
		  // Skip placeholder "dummy" entries
  		  for(int i=0;i<reference_name.size();i++)
  		  {
  			 // Every column is read at index i, so all must be at least as long as reference_name.
  			 // Example: names ["dummy","Spec"] copy only index 1, which becomes position 0.
  			 String ref_name=reference_name.get(i);
  			 String id_list_str=id_list.get(i);
  			 String ref_type=reference_type.get(i);
  			 String value1_str=value1.get(i);
  			 String value2_str=value2.get(i);
  			 String value3_str=value3.get(i);
  			 String value4_str=value4.get(i);
  			 String value5_str=value5.get(i);
  			 String value6_str=value6.get(i);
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
  		 // With no real rows, the error text is shown and Edit is hidden, so the delete mode can't
  		 // be entered.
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
 * Opens product details for the entry at index in item_basic_types_value, carrying the project
 * identity along.
 */
public void productdetails(int index)
{
	  Intent filterIntent = new Intent(this, ProjectDocProductDetails.class);
      filterIntent.putExtra("typeid",item_basic_types_value.get(index) );
      filterIntent.putExtra("projectId", projectId);
      filterIntent.putExtra("projectName", projectName);
      startActivity(filterIntent);
	  overridePendingTransition(0, 0);
}
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) 
	{
		// Dispatches on the row's type, compared ignoring case. The checks are independent ifs,
		// and a type matching none of them does nothing.
		String document_type=reference_type_new.get(position);
		if(document_type.equalsIgnoreCase("ProductDetails"))
		{
			Intent intent = new Intent(getApplicationContext(), ProjectDocProductDetails.class);
    		intent.putExtra("typeid",reference_name_new.get(position));
    		intent.putExtra("projectId", projectId);
		    intent.putExtra("projectName", projectName);
		    startActivity(intent);
		    overridePendingTransition(0, 0);
		}
		if(document_type.equalsIgnoreCase("GroupingDetails"))
    	{
    		Intent intent = new Intent(getApplicationContext(), ProjectDocGroupingDetails.class);
    		intent.putExtra("groupingid",reference_name_new.get(position));
    		// GroupingDetails rows keep product id, product name, parent group, basic types and
    		// activity name in value1 to value5.
    		intent.putExtra("pid",value1_new.get(position));
    		intent.putExtra("productname", value2_new.get(position));
    		intent.putExtra("groupparentid",value3_new.get(position));
    		intent.putExtra("basic_types", value4_new.get(position));
    		intent.putExtra("activity_name", value5_new.get(position));
    		intent.putExtra("projectId", projectId);
    		intent.putExtra("projectName", projectName);
    		startActivity(intent);
    		overridePendingTransition(0, 0);
    	}
		if(document_type.equalsIgnoreCase("AppDetails"))
    	{
    		Intent intent = new Intent(getApplicationContext(), ProjectDocApplicationDetails.class);
    		intent.putExtra("typeid",reference_name_new.get(position));
    		intent.putExtra("productId", value1_new.get(position));
    		intent.putExtra("activity_name",value2_new.get(position));
    		intent.putExtra("projectId", projectId);
    		intent.putExtra("projectName", projectName);
    		startActivity(intent);
    		overridePendingTransition(0, 0);
    	}
    	if(document_type.equalsIgnoreCase("BlockDiagram"))
    	{
    		// For a BlockDiagram row, value1 names the kind of diagram and chooses between the
    		// application and product diagram screens.
    		String value=value1_new.get(position);
    		if(value.equalsIgnoreCase("AppDetails"))
    		{
    			Intent intent = new Intent(getApplicationContext(), ProjectAppBlockdiagram.class);
      	   		intent.putExtra("typeid",reference_name_new.get(position));
      	   		intent.putExtra("projectId", projectId);
	    		intent.putExtra("projectName", projectName);
      	   		startActivity(intent);
      	   		overridePendingTransition(0, 0);
    		}
    		if(value.equalsIgnoreCase("ProductDetails"))
    		{
    			Intent intent = new Intent(getApplicationContext(), ProjectProductBlockdiagram.class);
     	    	intent.putExtra("typeid",reference_name_new.get(position));
     	    	intent.putExtra("projectId", projectId);
	    		intent.putExtra("projectName", projectName);
     	    	startActivity(intent);
     	    	overridePendingTransition(0, 0);
    		}
    	}
    	
    	if (document_type.equalsIgnoreCase("Document")) {
    		Intent intent = new Intent(getApplicationContext(), AppDocumentDetails.class);
    		// Document rows keep their URL in value2, not value1.
    		intent.putExtra("url", value2_new.get(position));
    		startActivity(intent);
    		overridePendingTransition(0,0);
    	}
    	if(document_type.equalsIgnoreCase("Datasheet"))
    	{
    			datasheetValue = value1_new.get(position);
    			// Example: "/docs/pdf/abc.pdf" splits into ["", "docs", "pdf", "abc.pdf"], so j is
    			// 4 and datasheet_name is "abc.pdf", looked up as mnt/sdcard/Download/abc.pdf.
    			String[] item_array = datasheetValue.split("/"); 
    			int j=item_array.length;  
    			datasheet_name=item_array[j-1];
    			File f = new File(filePath + datasheet_name);
                //check if pdf is present if not present download it
                if (f.exists())
                {    
                            Uri path = Uri.fromFile(f);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(path, "application/pdf");
                            // An installed PDF viewer is chosen by the system; if none can handle
                            // the type, a toast is shown instead of crashing.
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                try
                                {
                                    startActivity(pdfIntent);
                                }
                                catch(ActivityNotFoundException e){
                                    Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                                }
                    }
             else
             {
                      // When there is no local copy, the file is fetched in the background and
                      // opened afterwards by onPostExecute.
                      taskexecute();
             }
                    
    	}
	}
	
	//Remove the document from the project

    public void removedetails(final String _id)
    {
    				// The adapter is opened when the dialog is built and used only if Yes is
    				// pressed.
    				pgdba=new ProjectGalleryDBAdapter(this);
    				AlertDialog.Builder builder = new AlertDialog.Builder(this);
    				builder.setMessage("Are you sure you want to delete this document?")
    				       .setCancelable(false)
    				       .setPositiveButton(getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() 
    				       {
    				           @Override
    				           public void onClick(DialogInterface dialog, int id) 
    				           {
    				        	   // After deleting, the user returns to ProjectDocList and this
    				        	   // screen finishes, instead of rebuilding the list here.
    				        	   pgdba.deleteDocument(_id);
    				        	   if(pgdba!=null)
    				        	   {
    				        		   pgdba.close();
    				        	   }
    				        	   Intent filterIntent = new Intent(getApplicationContext(), ProjectDocList.class);
					   	    		filterIntent.putExtra("projectId", projectId);
					   	    		filterIntent.putExtra("projectName", projectName);
					   	    		startActivity(filterIntent);
					       			overridePendingTransition(0, 0);
	    				    	   	finish();
    				                
    				           }
    				       })
    				       .setNegativeButton(getResources().getString(R.string.no_text), new DialogInterface.OnClickListener() 
    				       {
    				           @Override
    				           public void onClick(DialogInterface dialog, int id) 
    				           {
    				                dialog.cancel();
    				           }
    				       });
    				AlertDialog alert = builder.create();
    				alert.show();
  }      
   
   ///DATASHEET 
   public void taskexecute()
   {
 	        // Bound to this activity, so its progress dialog and the later PDF intent belong to
 	        // this screen.
 	        new DocDownloader(this).execute();
   }

 	private void downloadDocument(String doc_filename)
   {	
 		
	    try 
		{   			    
     		// The fixed host is joined to datasheetValue, which must begin with "/" to form a
     		// valid URL.
     		URL u_desc = new URL("http://www.vendor.example"+datasheetValue);
     		HttpURLConnection c_desc = (HttpURLConnection) u_desc.openConnection();
     		c_desc.setRequestMethod("GET");
     		c_desc.connect();
     		InputStream in_desc = c_desc.getInputStream();				    
     		String FilePath=filePath+doc_filename;
     		createSubDir(FilePath);  
     		FileOutputStream dbOut_desc = null;
     		File f_desc=new File(FilePath);    				    		
     		f_desc.createNewFile();
     		dbOut_desc = new FileOutputStream(f_desc);
     		byte[] buffer_desc = new byte[2048];
     		int length_desc = 0;
     		// read returns -1 at end of stream, which ends the loop; each pass writes only the
     		// bytes actually read into the 2048-byte buffer.
     		while ((length_desc = in_desc.read(buffer_desc))>0){
     			dbOut_desc.write(buffer_desc, 0, length_desc);    					                          	
     		}
     		dbOut_desc.flush();
     		dbOut_desc.close();
     		in_desc.close();		    
		} catch (Exception e) {
			// Any failure removes the partial file, so onPostExecute's exists check treats the
			// download as failed.
			new File(filePath + doc_filename).delete();
		}
  }
   //INTERNET TEST URL
   public boolean internetcheck()
   {
	   try 
	   {			        	
		   // The result is delivered through rescode, not the return value, and the caller reads
		   // only rescode.
		   URL url = new URL("http://www.vendor.example");
		   HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
		   // Redirects are not followed, so a 3xx reply leaves rescode other than 200 and no
		   // download happens.
		   urlc.setInstanceFollowRedirects(false);
		   urlc.setRequestProperty("Connection", "close");
		   urlc.setRequestMethod("GET");
		   // This property is set for the whole process, so keep-alive is turned off for all later
		   // HttpURLConnection use.
		   System.setProperty("http.keepAlive", "false");
		   urlc.setUseCaches(false);
		   // Connection attempts give up after 30 seconds, and the exception is swallowed.
		   urlc.setConnectTimeout(30000);				
		   urlc.connect();
		   rescode=urlc.getResponseCode();	
		   } catch (Exception e) 
		   {
		    	
		   }
		   return false;
    }	
    //ALERT MESSAGE
   public void alertmsg()
   {
			// Shown by onPostExecute whenever the PDF is missing after the task, whatever the
			// cause.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("No internet connection")
			       .setCancelable(false)
			       .setPositiveButton("OK", new DialogInterface.OnClickListener() 
			       {
			           @Override
			           public void onClick(DialogInterface dialog, int id) 
			           {
			        	    dialog.dismiss();
			           }
			       });
			AlertDialog alert = builder.create();
			alert.show();
  }
    /////ASYNC TASK FOR DOWNLOADING PDF FILES/////////
     public class DocDownloader extends AsyncTask<Context, Integer, Integer> 
     {
	 	 	Activity context;
	        /**
	         * Created in the constructor, so the task must be constructed on the UI thread.
	         */
	        private ProgressDialog progressDialog;
	        public DocDownloader(Activity activity) {
	            context = activity;
	            progressDialog = new ProgressDialog(context);
	        }
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            progressDialog.setMessage("Downloading..");
	            // Shown before the background work starts and dismissed in onPostExecute.
	            progressDialog.show();
	            
	        }
	        @Override
	        public Integer doInBackground(Context... params) {
	        	// Both network steps run here, off the UI thread. Only a 200 reply starts the
	        	// download; otherwise no file is written.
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
	           
	            // The result is unused: onPostExecute judges success by whether the file exists.
	            return null;
	        }
	        public void onProgressUpdate(Integer values)
	        {
	            super.onProgressUpdate(values);
	        }
	        @Override
	        public void onPostExecute(Integer result)
	        {
	        	// Runs on the UI thread after the background work ends; the file's presence is the
	        	// only success signal.
	        	File f_doc = new File(filePath+datasheet_name);
                //open the pdf if the download succeeded, otherwise report the failure
                if (f_doc.exists())
                {    
                            Uri path = Uri.fromFile(f_doc);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(path, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                try
                                {
                                    startActivity(pdfIntent);
                                }
                                catch(ActivityNotFoundException e){
                                    Toast.makeText(ProjectDocAppBlockdiagram.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                                }
                    }
                else
                {
                         alertmsg();
                }	        		
	        	 // The dialog may already be closed by doInBackground, hence the isShowing check.
	        	 if (progressDialog.isShowing()) 
	        	 {
					progressDialog.dismiss();
	 	  		}
	        }
    }      
    /**
     * Binds one row per entry of id_list_new and reads the other *_new lists at the same position.
     */
    class IconicAdapter extends ArrayAdapter<String> 
    {
	 	Activity context;
	 	IconicAdapter(Activity context) 
	  	{
			 super(context,R.layout.project_doc_list_row, id_list_new);
		 	 this.context=context;
	  	}
        @Override
        public View getView(final int position,View convertView,ViewGroup parent) 
        {
        	View row=convertView;
            // Recycled rows are reused, so every view set below must be set on each bind to avoid
            // showing stale values.
            if(row==null) 
            {
        	   row=context.getLayoutInflater().inflate(R.layout.project_doc_list_row, null);
            }
             TextView title=(TextView)row.findViewById(R.id.Title);
             TextView subtitle=(TextView)row.findViewById(R.id.subtitle);
             Button delete=(Button)row.findViewById(R.id.doclist_delete_btn);
             String document_type=reference_type_new.get(position);
             // The title comes from a different column per type: value6 for GroupingDetails,
             // value3 for AppDetails and BlockDiagram, and the name otherwise. The subtitle is
             // always the type.
             if(document_type.equalsIgnoreCase("GroupingDetails"))
             {
	             // Html.fromHtml renders any markup stored in the column instead of showing raw
	             // tags.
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
             if(status.equalsIgnoreCase("disable"))
          	{
          		// INVISIBLE rather than GONE keeps the row layout the same in both modes.
          		delete.setVisibility(View.INVISIBLE);
          	}
          	else
          	{
          		delete.setVisibility(View.VISIBLE);
          	}
             // The listener is replaced on every bind, so it always uses this row's current
             // position to find the document id.
             delete.setOnClickListener(new View.OnClickListener() 
                    {
						@Override
						public void onClick(View v) 
						{
							String doc_id=id_list_new.get(position);
					        removedetails(doc_id);
          }});
        return(row);
   }      
  }	
    
}
