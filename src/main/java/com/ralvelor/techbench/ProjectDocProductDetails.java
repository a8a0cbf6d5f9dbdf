/*
 * Shows one product inside a project: it reads the project id, project name and product id from
 * the launching intent, lists the project's saved documents, and fills web views and links with
 * the product's stored details. Document rows come from ProjectGalleryDBAdapter as nine parallel
 * column lists. They are filtered into the "_new" lists, which the list adapter and the click
 * handler both index by position. The Edit button toggles the shared status field that shows or
 * hides per-row delete buttons. A Datasheet row opens a local PDF if one exists, or else runs
 * DocDownloader, which checks that the server answers, downloads the file and then opens it.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class ProjectDocProductDetails extends MenuList{
    
	/**
	 * Fallback HTML for the general web view, used when the product has no general text.
	 */
	String description="";
	Button link, favorites,addproject,editbtn;
	ProductDetailsDBAdapter pda;
	ProductDBAdapterGeneral pdbageneral;
    ProductDBAdapterFeature pdbafeature;
    ProductDBAdapterApplication pdbaapplication;
    /**
     * The project id and name arrive as intent extras and are forwarded to the project screens
     * this activity opens, so those screens can return to the same project.
     */
    String projectId="";
    String projectName="";
    String productGeneral ="";
    String productFeature="";
    String productApplication="";
    String datasheetname;
    /**
     * Server-relative path of the datasheet. loadDetailsfromDB sets it, tapping a Datasheet row
     * overwrites it, and downloadDocument appends it to the host to build the request URL.
     */
    String datasheetValue;
    String UrlLink;
    /**
     * When packageimageurl is empty, loadDetailsfromDB hides both package layouts.
     */
    String packageimageurl="";
    String packageName="";
    ArrayList<String> blockDiagramList=new ArrayList<String>();
    ArrayList<String> packageList=new ArrayList<String>();
    /**
     * Columns of the document table as returned by getProjectDetails: index i in every one of
     * these nine lists describes the same document row.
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
    ProjectGalleryDBAdapter pgdba;
    /**
     * Product identifier from the intent. It is shown as the heading and is the key for every
     * product database lookup here.
     */
    String typeid;
    /**
     * Either "disable" or "enable". The list adapter shows delete buttons for any value other than
     * "disable".
     */
    String status;
	String typenumber;
	ArrayList<String> projectnamelistnew=new ArrayList<String>();
	/**
	 * Relative folder, with no leading slash, where datasheets are saved and later looked for by
	 * file name.
	 */
	String filePath="mnt/sdcard/Download/";
	/**
	 * Last path segment of datasheetValue. It is set on the UI thread before DocDownloader starts,
	 * and the task reads it as the local file name.
	 */
	String datasheet_name;
	
	/**
	 * Copies of the column lists with "dummy" rows removed. The adapter is built on id_list_new,
	 * so list positions index these lists and not the unfiltered ones.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        // Android requires window features to be requested before setContentView, and the custom
        // title layout can only be set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.project_doc_productdetails_main);
       
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle);
   
        // Assumes the launching intent carries extras; without them b is null and the next line
        // throws.
        Bundle b = getIntent().getExtras();
        projectId=b.getString("projectId");
        projectName=b.getString("projectName");
        typeid = b.getString("typeid");
        // The list starts in view mode, so delete buttons are hidden on first bind.
        status ="disable";
        
        TextView tv1 = (TextView)findViewById(R.id.app_title);
	    tv1.setText("Product Details");
	    
	    editbtn=(Button)findViewById(R.id.project_document_edit_btn);
	    editbtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The button's own label holds the mode: "Edit" means view mode, so pressing
					// it switches to delete mode and rebinds so every row redraws its delete
					// button.
					if(editbtn.getText().toString().equalsIgnoreCase("Edit")){
						status ="enable";
						editbtn.setText("Done");
						bindlistview();
					}else{
						status ="disable";
						editbtn.setText("Edit");
						bindlistview();
					}
				}
	    });
	    TextView heading=(TextView)findViewById(R.id.txtHeading);
	    heading.setText(typeid);
	    ImageButton home_img=(ImageButton)findViewById(R.id.projectdocproductdetails_header);
        home_img.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				displayHomePage();
			}
        });
	   
	    // bindlistview needs editbtn to be already found, and loadDetailsfromDB sets
	    // datasheetValue, which the datasheet link reads when it is tapped.
	    bindlistview();
	    loadLinkAndFavorites();
    	loadDetailsfromDB() ;
    	loadOtherDetails();
	   
    
    }
    
    @Override
    public void onPause() {
         super.onPause();
         // Suppresses the exit animation, matching the zero transitions used when screens are
         // started.
         overridePendingTransition(0, 0);
    }

	public void bindlistview(){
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
		// getProjectDetails is expected to return at least nine columns in the order id, type,
		// name, value1 to value6; fewer would throw at the get calls below.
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
        if(pgdba!=null){
        	pgdba.close();
        }
        
        // The filtered lists are cleared and refilled in place rather than replaced, because the
        // adapter created below holds a reference to id_list_new.
        id_list_new.clear();
    	reference_type_new.clear();
        reference_name_new.clear();
        value1_new.clear();
        value2_new.clear();
        value3_new.clear();
        value4_new.clear();
        value5_new.clear();
        value6_new.clear();
                
        // Assumes every column list is at least as long as reference_name. For example, names
        // ["dummy","Spec"] leave one entry, so position 0 maps to "Spec".
        for(int i=0;i<reference_name.size();i++){
			String ref_name=reference_name.get(i);

        	String id_list_str=id_list.get(i);
        	String ref_type=reference_type.get(i);
    		String value1_str=value1.get(i);
    		String value2_str=value2.get(i);
    		String value3_str=value3.get(i);
    		String value4_str=value4.get(i);
    		String value5_str=value5.get(i);
    		String value6_str=value6.get(i);
    					
    		// placeholder entries are not listed
    		if(!ref_name.equalsIgnoreCase("dummy")){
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
        // With no visible documents, the error text replaces the list and Edit is hidden, since
        // there is nothing to delete.
        if(id_list_new.size()>0)
        {
                setListAdapter(new IconicAdapter( this ));
                error_txt.setVisibility(View.GONE);
                editbtn.setVisibility(View.VISIBLE);
        }
        else{
        	error_txt.setVisibility(View.VISIBLE);
        	editbtn.setVisibility(View.GONE);
        }
    }
	
   /**
    * Dispatches on the row's document type, and the meaning of value1 to value6 depends on that
    * type. The checks are separate ifs, but each type string matches at most one of them.
    */
   public void onListItemClick(ListView parent, View v, int position, long id) {
	   String document_type=reference_type_new.get(position);
	   if(document_type.equalsIgnoreCase("ProductDetails")){
		   // Reopens this same activity for another product and finishes the current one; status
		   // is not passed on, so the new screen starts in view mode.
		   Intent intent = new Intent(getApplicationContext(), ProjectDocProductDetails.class);
    		intent.putExtra("typeid", reference_name_new.get(position));
    		intent.putExtra("projectId", projectId);
			intent.putExtra("projectName",projectName);
		   startActivity(intent);
		   overridePendingTransition(0, 0);
			finish();
	   }
  
	   if(document_type.equalsIgnoreCase("GroupingDetails")){
    		Intent intent = new Intent(getApplicationContext(), ProjectDocGroupingDetails.class);
    		intent.putExtra("groupingid", reference_name_new.get(position));
    		intent.putExtra("pid", value1_new.get(position));
    	    intent.putExtra("productname", value2_new.get(position));
    	    intent.putExtra("groupparentid", value3_new.get(position));
    	    intent.putExtra("basic_types", value4_new.get(position));
    	    intent.putExtra("activity_name", value5_new.get(position));
    	    intent.putExtra("projectId", projectId);
			intent.putExtra("projectName",projectName);
    		startActivity(intent);
    		overridePendingTransition(0, 0);
			finish();
    	}
	   /* Application Details */
	   if(document_type.equalsIgnoreCase("AppDetails")){
			Intent intent =new Intent(getApplicationContext(), ProjectDocApplicationDetails.class);
			intent.putExtra("typeid", reference_name_new.get(position));
			intent.putExtra("productId", value1_new.get(position));
		    intent.putExtra("activity_name",value2_new.get(position));
		    intent.putExtra("projectId", projectId);
		    intent.putExtra("projectName",projectName);
           	startActivity(intent);
           	overridePendingTransition(0, 0);
			finish();
    	}
	   /* Block Diagram Details */
	   if(document_type.equalsIgnoreCase("BlockDiagram")){
		   String value=value1_new.get(position);
    		if(value.equalsIgnoreCase("AppDetails")){
    			Intent intent = new Intent(getApplicationContext(), ProjectAppBlockdiagram.class);
    			intent.putExtra("typeid", reference_name_new.get(position));
    			intent.putExtra("projectId", projectId);
      			intent.putExtra("projectName",projectName);
    			startActivity(intent);
    			overridePendingTransition(0, 0);
    			finish();
        	}
        	if(value.equalsIgnoreCase("ProductDetails")){
        	    Intent intent = new Intent(getApplicationContext(), ProjectProductBlockdiagram.class);
        	    intent.putExtra("typeid", reference_name_new.get(position));
        	    intent.putExtra("projectId", projectId);
      			intent.putExtra("projectName",projectName);
        	    startActivity(intent);
        	    overridePendingTransition(0, 0);
        	    finish();
        	 }
    	 }
	   if (document_type.equalsIgnoreCase("Document")) {
	   	// Unlike the other branches, this one keeps the current screen open underneath.
	   	Intent intent = new Intent(getApplicationContext(), AppDocumentDetails.class);
	   	intent.putExtra("url", value2_new.get(position));
	   	startActivity(intent);
	   	overridePendingTransition(0,0);
	   }
	   /* PDF files for Product details */
	   if(document_type.equalsIgnoreCase("Datasheet")){
		   datasheetValue=value1_new.get(position);
		   // The file name is the last "/" segment, e.g. "/docs/sheets/ABC.pdf" splits into ["",
		   // "docs", "sheets", "ABC.pdf"], so j is 4 and the name is "ABC.pdf".
		   String item_array[]= datasheetValue.split("/");
		   int j = item_array.length; 
	       datasheet_name=item_array[j-1];
		   File f=new File(filePath+datasheet_name);
		   // A copy already saved under filePath is opened directly; only a missing file triggers
		   // a network download.
		   if (f.exists()){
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
		            Toast.makeText(ProjectDocProductDetails.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
		        }
		   }
		   else{
			   taskexecute();
		   }
	   }
	   
  }
   
   /**
    * Deletes a document only after the user confirms. After deletion it returns to ProjectDocList
    * for the same project rather than rebinding this list.
    */
   public void removedetails(final String _id){
    	pgdba=new ProjectGalleryDBAdapter(this);
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) keeps back or outside taps from dismissing the dialog, so the user
		// must pick Yes or No.
		builder.setMessage("Are you sure you want to delete this document?")
		       .setCancelable(false)
		       .setPositiveButton(getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        		pgdba.deleteDocument(_id);
		        		if(pgdba!=null){
			        		   pgdba.close();
			        		}
		        		Intent filterIntent = new Intent(getApplicationContext(),ProjectDocList.class);
						filterIntent.putExtra("projectId",projectId);
						filterIntent.putExtra("projectName",  projectName);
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

   public void taskexecute(){
	   // A new task is created on every call because an AsyncTask instance can be executed only
	   // once.
	   new DocDownloader(this).execute();
   }

   /**
    * Row adapter backed by id_list_new, so its count equals the number of filtered documents, and
    * getView reads the sibling "_new" lists at the same position.
    */
   class IconicAdapter extends ArrayAdapter<String> {
       
        Activity    context;
        
        IconicAdapter(Activity context) {
                super(context, R.layout.project_doc_list_row, id_list_new);
                this.context=context;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
                View            row=convertView;
                // Recycled rows are reused, so every view field below must be set again on each
                // call.
                if(row==null){
                		row=context.getLayoutInflater().inflate(R.layout.project_doc_list_row, null);
                }
                TextView title=(TextView)row.findViewById(R.id.Title);
                TextView subtitle=(TextView)row.findViewById(R.id.subtitle);
                Button delete=(Button)row.findViewById(R.id.doclist_delete_btn);
                    String document_type=reference_type_new.get(position);
                    // The title column depends on type: GroupingDetails uses value6, BlockDiagram
                    // and AppDetails use value3, and all others use reference_name. The subtitle
                    // is always the type, rendered as HTML.
                    if(document_type.equalsIgnoreCase("GroupingDetails")){
                    	title.setText(Html.fromHtml(value6_new.get(position)));
                    	subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
                    }else if(document_type.equalsIgnoreCase("BlockDiagram")){
                    	title.setText(Html.fromHtml(value3_new.get(position)));
                    	subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
                    }else if(document_type.equalsIgnoreCase("AppDetails")){
                    	title.setText(Html.fromHtml(value3_new.get(position)));
                    	subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
                    }else{
             	    	title.setText(Html.fromHtml(reference_name_new.get(position)));
                		subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
                    }
                    if(status.equalsIgnoreCase("disable")){
                		delete.setVisibility(Button.INVISIBLE);
                	}else{
                		delete.setVisibility(Button.VISIBLE);
                	}

                    // The listener is reattached on each bind because a recycled row may have
                    // belonged to another position. The final position captured here selects the
                    // id to delete.
                    delete.setOnClickListener(new OnClickListener() {
                		
                		@Override
                		public void onClick(View v) {
                			String doc_id=id_list_new.get(position);
                			removedetails(doc_id);
                		}
                	});

                return(row);
        }
    }
   
   /**
    * Runs the download off the UI thread. onPreExecute shows a progress dialog, doInBackground
    * checks reachability and downloads on a worker thread, and onPostExecute opens the file or
    * reports failure on the UI thread.
    */
   public class DocDownloader extends AsyncTask<Context, Integer, Integer>
	{
		Activity context;
		private ProgressDialog progressDialog;
	    public DocDownloader(Activity activity) {
	        // Stores the activity and creates the progress dialog bound to it in one expression.
	        this.progressDialog = new ProgressDialog(context=activity);
	    }
	   
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			
			this.progressDialog.setMessage("Downloading..");
			this.progressDialog.show();
		}

		@Override
		public Integer doInBackground(Context... params)
		{
			// The check's return value is ignored; the outcome is read from the rescode field it
			// sets.
			internetcheck();
			// Only an HTTP 200 from the host root leads to a download; any other code skips
			// straight to onPostExecute.
			if(rescode == 200){
				downloadDocument(datasheet_name);
			}else{
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}
			return null;
		}
		
	    public void onProgressUpdate(Integer values) {
	        super.onProgressUpdate(values);
	    }
	    
		@Override
		public void onPostExecute(Integer result){
			
			// Success is judged only by whether the file now exists. Because downloadDocument
			// deletes the file when an error interrupts it, a failed download ends in the "No
			// internet connection" alert.
			File f=new File(filePath+datasheet_name);
			if (f.exists()){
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
	                    Toast.makeText(ProjectDocProductDetails.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
	                }
			}
			else{
				alertmsg();
			}
			// The dialog is dismissed last, whether the PDF was opened or the alert was shown.
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}  
	}
   
   /**
    * The request URL is built from the datasheetValue field, while the parameter only names the
    * local file. For example, datasheetValue "/docs/a.pdf" fetches the host followed by
    * "/docs/a.pdf" and saves it as filePath plus "a.pdf".
    */
   private void downloadDocument(String doc_filename) {
		try {
				URL u_desc = new URL("http://www.vendor.example"+datasheetValue);
	    	    HttpURLConnection c_desc = (HttpURLConnection) u_desc.openConnection();
	    	    c_desc.setRequestMethod("GET");
	    	    c_desc.connect();
	    	    InputStream in_desc = c_desc.getInputStream();
	    	    String FilePath = filePath+doc_filename;
				// Called with the full target path before the file itself is created.
				createSubDir(FilePath);
	    	    final File f_desc = new File(FilePath);
	    	    f_desc.createNewFile();
	    	    FileOutputStream dbOut_desc = new FileOutputStream(f_desc);
				byte[] buffer = new byte[2048];
				int length_desc;

				// Copies in 2048-byte chunks until read returns -1 at end of stream.
				while ((length_desc= in_desc.read(buffer)) > 0) {
						dbOut_desc.write(buffer, 0, length_desc);
		        }
				dbOut_desc.flush();
				dbOut_desc.close();
				in_desc.close();
		} catch(Exception e){
			// Any error during connect, read or write removes the partial file, so onPostExecute
			// never opens a truncated PDF.
			new File(filePath + doc_filename).delete();
		}
	}
   
   /**
    * Last HTTP status from internetcheck. It stays unchanged when the connection throws, since the
    * catch block does nothing.
    */
   int rescode=0;
   /**
    * Sends a GET to the host root and records the status code in rescode. It always returns false,
    * so callers must read rescode instead.
    */
   public boolean internetcheck() {
		try{
			URL url = new URL("http://www.vendor.example");
			HttpURLConnection urlc = (HttpURLConnection)url.openConnection();
			// Redirects are not followed, so a 3xx reply leaves rescode at that 3xx code and
			// blocks the download.
			urlc.setInstanceFollowRedirects(false);
    		urlc.setRequestProperty("Connection", "close");
			//send request
    		urlc.setRequestMethod("GET");
    		// Disables HTTP keep-alive for every connection in the process, not only this one.
    		System.setProperty("http.keepAlive", "false");
    		urlc.setUseCaches(false);
    		// A connect that takes longer than 30000 ms throws and is swallowed, leaving rescode
    		// as it was.
    		urlc.setConnectTimeout(30000); //in milliseconds
    		urlc.connect();
    		rescode = urlc.getResponseCode();
		}catch (Exception e){
		}
		return false;
   }

   /**
    * Called from onPostExecute on the UI thread whenever the expected file is missing after the
    * task.
    */
   public void alertmsg(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
    * Wires the link, favorites and add-to-project buttons, then hides all three, so their
    * listeners only run if the buttons are made visible again.
    */
   private void loadLinkAndFavorites(){
		link = (Button)findViewById(R.id.LinkBtn);
		link.setOnClickListener(new OnClickListener() {
		    
		     public void onClick(View arg0) {
		    	 Intent i = new Intent(getApplicationContext(), ProductLinksDialog.class);
		    	 i.putExtra("typeid", typeid);
		    	 startActivity(i);
		     }
		    });
		favorites = (Button)findViewById(R.id.FavBtn);
		favorites.setOnClickListener(new OnClickListener() {
		    
		     public void onClick(View arg0) {
		    	 Intent i = new Intent(getApplicationContext(), FavoritesDialog.class);
		    	 i.putExtra("typeid", typeid);
		    	 startActivity(i);
		     }
		    });
		addproject = (Button)findViewById(R.id.Productdetails_add_btn);
		addproject.setOnClickListener(new OnClickListener() {
		    
		     public void onClick(View arg0) {
		    	 Intent i = new Intent(getApplicationContext(), ProjectListActivity.class);
		    	 i.putExtra("reference_type", "Product Details");
		    	 i.putExtra("reference_extension","APP");
		    	 startActivity(i);
		     }
		    });
		addproject.setVisibility(View.GONE);
		favorites.setVisibility(View.GONE);
		link.setVisibility(View.GONE);
	}
    
    /**
     * Reads the general, feature and application HTML, the block diagram list and the datasheet
     * path for typeid, closes the four adapters, and then shows or hides each section by whether
     * its data is empty.
     */
    private void loadDetailsfromDB() {
    	pda = new ProductDetailsDBAdapter(this);
    	pdbageneral=new ProductDBAdapterGeneral(this);
    	pdbafeature=new ProductDBAdapterFeature(this);
    	pdbaapplication=new ProductDBAdapterApplication(this);
    	
    	productGeneral=pdbageneral.getProductGeneral(typeid);
        productFeature = pdbafeature.getProductFeature(typeid);
        productApplication=pdbaapplication.getProductApplication(typeid);
	    blockDiagramList=pda.getBlockDiagram(typeid);
	    // The empty-string checks below call equalsIgnoreCase on these values, so the adapters
	    // must return non-null strings.
	    datasheetValue= pda.getDatasheet(typeid);
	    	
	    if(pda!=null){
			pda.close();
		}
        if(pdbageneral!=null){
			pdbageneral.close();
		}
        if(pdbafeature!=null){
			pdbafeature.close();
		}
        if(pdbaapplication!=null){
			pdbaapplication.close();
		}
    	/* General details*/
        final WebView general_webview= (WebView) findViewById(R.id.productdetails_general_webview);
        if (!productGeneral.equalsIgnoreCase("")) {
			TextView txtGeneral = (TextView) findViewById(R.id.txtGeneral);
			txtGeneral.setVisibility(View.VISIBLE);
			String Content_general =productGeneral;
		    // "%" is escaped first so the "%" inside the later "%23" and "%3f" escapes is not
		    // escaped again. For example, "50% #1?" becomes "50%25 %231%3f". loadData treats the
		    // text as URI data, where a raw "#" or "?" would cut it short.
		    Content_general = Content_general.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
            general_webview.loadData(Content_general,"text/html;charset=UTF-8", "utf-8");
            general_webview.setInitialScale(95);         
        }
		else{
			TextView txtGeneral = (TextView) findViewById(R.id.txtGeneral);
			txtGeneral.setVisibility(View.VISIBLE);
			String  Content_general=description;
		    Content_general = Content_general.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
		    general_webview.loadData(Content_general,"text/html;charset=UTF-8", "utf-8");
		}
        /*Datasheet Details */
		if (!datasheetValue.equalsIgnoreCase("")) {
			TextView txtDataSheetValue = (TextView) findViewById(R.id.txtDataSheet);
			txtDataSheetValue.setVisibility(View.VISIBLE);
			txtDataSheetValue.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
                    String URLstr="http://www.vendor.example"+datasheetValue;
			    	Intent intent = new Intent(Intent.ACTION_VIEW);
			    	intent.setData(Uri.parse(URLstr));
			    	startActivity(intent);
				}
			});
		}
        TextView txtFeatures = (TextView) findViewById(R.id.txtFeatures);
        final WebView feature_webview= (WebView) findViewById(R.id.productdetails_feature_webview);
        if (!productFeature.equalsIgnoreCase("")) {
			txtFeatures.setVisibility(View.VISIBLE);
			String Content_feature = productFeature;
		    Content_feature = Content_feature.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
		    feature_webview.loadData(Content_feature,"text/html;charset=UTF-8",  "utf-8");
		    feature_webview.setInitialScale(95); 
		}
		else{
		    LinearLayout layoutfeature = (LinearLayout) this.findViewById(R.id.lnrFeature);
			layoutfeature.setVisibility(View.GONE);	
			txtFeatures.setVisibility(View.GONE);
			feature_webview.setVisibility(View.GONE);
		}
        final WebView application_webview= (WebView) findViewById(R.id.productdetails_application_webview);
        TextView txtApplication = (TextView) findViewById(R.id.txtApplication);
        if (!productApplication.equalsIgnoreCase("")) {
			txtApplication.setVisibility(View.VISIBLE);
			String Content_application = productApplication;
		    Content_application = Content_application.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
		    application_webview.loadData(Content_application,"text/html;charset=UTF-8", "utf-8");
		    application_webview.setInitialScale(95); 
		}
		else{
			LinearLayout layoutapplication = (LinearLayout) this.findViewById(R.id.prod_details_Application);
			layoutapplication.setVisibility(View.GONE);	
			txtApplication.setVisibility(View.GONE);
			application_webview.setVisibility(View.GONE);
		}
	    // The block diagram section appears only when the list has entries, and it opens the
	    // product diagram without finishing this screen.
	    if (blockDiagramList.size()>0) {
			TextView lblBlockDiagram = (TextView) findViewById(R.id.lblBlockDiagram);
			LinearLayout lnrBlockDiagram = (LinearLayout) findViewById(R.id.lnrBlockDiagram);
			TextView txtBlockDiagram = (TextView) findViewById(R.id.txtBlockDiagram);
			lblBlockDiagram.setVisibility(View.VISIBLE);
			lnrBlockDiagram.setVisibility(View.VISIBLE);
			txtBlockDiagram.setVisibility(View.VISIBLE);	

			txtBlockDiagram.setOnClickListener(new OnClickListener() {
				
			    public void onClick(View v) {
			    	
			    	Intent intent = new Intent(getApplicationContext(), ProjectProductBlockdiagram.class);
			    	intent.putExtra("typeid", typeid);
			    	intent.putExtra("projectId", projectId);
	    			intent.putExtra("projectName",projectName);
			    	startActivity(intent);
			    	overridePendingTransition(0, 0);
			     }
			  });
		}
	    LinearLayout lnrPackage = (LinearLayout) findViewById(R.id.lnrPackage);
		LinearLayout lnrPackage1 = (LinearLayout) findViewById(R.id.lnrPackage1);
			
		if (!packageimageurl.equalsIgnoreCase("")) {
			try{
				// The asset name is the lowercased last segment, e.g. "/img/SOT23.PNG" looks up
				// "nxppackage/sot23.png" in the assets.
				String[] packagepath= packageimageurl.split("/");
	        	String packagefile = packagepath[packagepath.length - 1];
				String packageresourcepath="nxppackage/"+packagefile.toLowerCase();
				InputStream fin = getResources().getAssets().open(packageresourcepath);

				// AssetManager.open throws if the asset is missing, and the empty catch below then
				// leaves the package layouts as the XML defines them.
				if (fin!=null){
				    Drawable d = Drawable.createFromStream(fin, "packages");
				    ImageView imgPackage = (ImageView) findViewById(R.id.imgPackageBtn);
				    TextView txtPackage = (TextView) findViewById(R.id.txtPackage);
				    txtPackage.setText(getResources().getString(R.string.Package)+" "+packageName);
				    txtPackage.setVisibility(View.VISIBLE);
					imgPackage.setImageDrawable(d);
					lnrPackage.setVisibility(View.VISIBLE);
					lnrPackage1.setVisibility(View.VISIBLE);
					// The package page URL uses the uppercased package name, e.g. "sot23" gives
					// the host plus "/packages/SOT23.html".
					UrlLink="http://www.vendor.example/packages/"+packageName.toUpperCase()+".html";
					
				}
				
				lnrPackage1.setOnClickListener(new OnClickListener() {
					
				    public void onClick(View v) {
				    	Intent intent = new Intent(Intent.ACTION_VIEW);
				    	intent.setData(Uri.parse(UrlLink));
				    	startActivity(intent);

				     }
				  });
				
				TextView packagetxt = (TextView) findViewById(R.id.txtPackage);
				packagetxt.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
				    	intent.setData(Uri.parse(UrlLink));
				    	startActivity(intent);
					}
				});
				
			}catch(Exception e){
        	}
			
        }
		else{
			lnrPackage.setVisibility(View.GONE);
			lnrPackage1.setVisibility(View.GONE);
		}
	}
    
    /**
     * Links four labels to the package, quality, ordering and parametric screens. Each passes
     * typeid, empty pid and productname values, and the project id and name, and none finishes
     * this screen, so back returns here.
     */
    private void loadOtherDetails(){
      TextView ProductBtn = (TextView) findViewById(R.id.txtProductValue);
      ProductBtn.setOnClickListener(new OnClickListener() {
    	
        public void onClick(View v) {
    	  Intent intent = new Intent(getApplicationContext(), ProjectDocProductPackage.class);
    	  intent.putExtra("typeid", typeid);
		  intent.putExtra("pid", "");
		  intent.putExtra("productname","");
    	  intent.putExtra("projectId", projectId);
    	  intent.putExtra("projectName",projectName);
    	  startActivity(intent);
    	  overridePendingTransition(0, 0);
         }
      });
	
      TextView QualityBtn = (TextView) findViewById(R.id.txtQualityValue);
      QualityBtn.setOnClickListener(new OnClickListener() {
    	
        public void onClick(View v) {
    	  Intent intent = new Intent(getApplicationContext(), ProjectDocProductQuality.class);
    	  intent.putExtra("typeid", typeid);
		  intent.putExtra("pid", "");
		  intent.putExtra("productname","");
    	  intent.putExtra("projectId", projectId);
    	  intent.putExtra("projectName",projectName);
    	  startActivity(intent);
    	  overridePendingTransition(0, 0);
         }
      });
	
      TextView OrderingBtn = (TextView) findViewById(R.id.txtOrderingValue);
      OrderingBtn.setOnClickListener(new OnClickListener() {
    	
        public void onClick(View v) {
    	  /*going to product ordering details page*/
    	  Intent intent = new Intent(getApplicationContext(), ProjectDocProductOrdering.class);
    	  // Ordering is the only one of these screens that also receives a heading, taken from
    	  // string resources.
    	  intent.putExtra("heading",getText(R.string.Ordering).toString());
    	  intent.putExtra("typeid", typeid);
		  intent.putExtra("pid", "");
		  intent.putExtra("productname","");
    	  intent.putExtra("projectId", projectId);
    	  intent.putExtra("projectName",projectName);
    	  startActivity(intent);
    	  overridePendingTransition(0, 0);
         }
      });

      TextView ParametricsBtn = (TextView) findViewById(R.id.txtParametricsValue);
      ParametricsBtn.setText(getText(R.string.Parametrics_btn_title).toString());
      ParametricsBtn.setOnClickListener(new OnClickListener() {
    	
        public void onClick(View v) {
    	  Intent intent = new Intent(getApplicationContext(), ProjectDocProductParametric.class);
    	  intent.putExtra("typeid", typeid);
		  intent.putExtra("pid", "");
		  intent.putExtra("productname","");
		  intent.putExtra("projectId", projectId);
    	  intent.putExtra("projectName",projectName);
    	  startActivity(intent);
    	  overridePendingTransition(0, 0);
         }
      });
      	
    }
}
