/*
 * Shows the ordering rows for one type id, read from one of six order databases chosen by the id's
 * first character, and lets the user add each row to a cart or remove it. It also lists the
 * documents saved in the current project, where a tap opens them and edit mode offers a delete
 * button on each. onCreate reads the intent extras, loads the order columns and the cart keys into
 * fields, and then calls bindlistview for the document list. The Edit/Done button flips the shared
 * status field, which IconicAdapter reads for every row. Tapping a datasheet opens a local PDF, or
 * first fetches it through DocDownloader and then opens it.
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

public class ProjectDocProductOrdering extends MenuList {
	
	/**
	 * The six file names split order data by the first character of typeid; onCreate picks exactly
	 * one per screen.
	 */
	private static final String DATABASE_NAME_0_9 = "nxpproductorder_0_9.db";
	private static final String DATABASE_NAME_A_B = "nxpproductorder_A_B.db";
	private static final String DATABASE_NAME_C_K = "nxpproductorder_C_K.db";
	private static final String DATABASE_NAME_L_O = "nxpproductorder_L_O.db";
	private static final String DATABASE_NAME_P_P = "nxpproductorder_P_P.db";
	private static final String DATABASE_NAME_Q_Z = "nxpproductorder_Q_Z.db";
	
	ArrayList<String> project_name_list_new = new ArrayList<String>();
	ProductDetailsDBAdapter pda;
	/**
	 * Scratch values that MyIconicAdapter overwrites for each row it binds and again on each order
	 * button press; only the click handler's values reach the cart calls.
	 */
	String type1 = "", id1 = "", tnumber1 = "", status1 = "", urltxt = "",
			ordercode = "", ordernumber = "", dist = "", region = "";
	/**
	 * Parallel columns of the project's documents as returned by getProjectDetails: the same index
	 * in each list describes the same document.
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
	ProjectGalleryDBAdapter pgdba;
	Button add_project,edit_btn;
	/**
	 * projectId keys the document query and is passed on, with projectName, to every screen opened
	 * from here.
	 */
	String projectId = "";
	String projectName = "";
	String groupingid;
	String pid;
	String productname;
	String groupparentid;
	String basic_types;
	String activity_name;
	String groupingGeneral = "",groupingFeature = "", groupingApplication = "";
	/**
	 * Last HTTP status stored by internetcheck; it starts at 0, so a download is never tried until
	 * a check has returned 200.
	 */
	int rescode = 0;
	/**
	 * Directory prefix that file names are appended to directly, so it must keep its trailing "/".
	 */
	String filePath = "mnt/sdcard/Download/";
	String datasheetValue,datasheet_name,UrlLink;
	GroupProductDBAdapterGeneral gpdbageneral;
	GroupProductDBAdapterFeature gpdbafeature;
    GroupProductDBAdapterApplication gpdbaapplication;
	GroupingBasicTypeDBAdapter sgdda = null;
	/**
	 * Cart match key for one order row: trimmed id, orderable part number and url concatenated, in
	 * that order.
	 */
	String check = "";
	String basic_types_str;
	LinearLayout search_layout;
	View vi1;
	NXPCartDBAdapter ncdba;
	Button favorites,link;
	ArrayList<String> item_basic_types;
	/**
	 * "enable" or "disable"; IconicAdapter shows the delete buttons only when it is not "disable".
	 */
	String status;
	ListView ordering_list;
	String typeid,description;
	/**
	 * Order columns by index: 0 id, 1 type number, 2 ordering code, 3 orderable part number, 4
	 * region, 5 distributor, 6 url.
	 */
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	ArrayList<String> idList = new ArrayList<String>();
	ArrayList<String> typenumberList = new ArrayList<String>();
	ArrayList<String> orderingcodeList = new ArrayList<String>();
	ArrayList<String> orderablepartnumberList = new ArrayList<String>();
	ArrayList<String> regionList = new ArrayList<String>();
	ArrayList<String> distributorList = new ArrayList<String>();
	ArrayList<String> urlList = new ArrayList<String>();
	/**
	 * Keys already in the cart, compared against check; replaced from the cart database after
	 * every insert or delete.
	 */
	ArrayList<String> checkCartlist = new ArrayList<String>();
	ArrayList<String> item_basic_types_value = new ArrayList<String>();
	/**
	 * Copies of the document columns with "dummy" rows removed; list positions, adapter rows and
	 * click handling all index these lists.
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
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Custom title bar
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.project_doc_product_ordering);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle);
        
        //Information passed in the intent
       	Bundle b = getIntent().getExtras();
		// typeid must be present and non-empty, because its first character is taken below to pick
		// the database.
		typeid = b.getString("typeid");
		projectId = b.getString("projectId");
		projectName = b.getString("projectName");
		groupingid=b.getString("groupingid");
	    pid = b.getString("pid");
		productname= b.getString("productname");
		groupparentid=b.getString("groupparentid");
		basic_types_str=b.getString("basic_types");
		activity_name = b.getString("activity_name");

		//Title part
		TextView apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Product Ordering");
		
		TextView txtMessage = (TextView) findViewById(R.id.txtMessage);
		LinearLayout lnrorder = (LinearLayout) findViewById(R.id.lnrorder);

		// Optional extras default to empty strings; typeid, projectId, projectName and groupingid
		// get no default.
		if (activity_name == null)
		     activity_name = "";
		if (pid == null)
			pid = "";
		if (productname == null)
			productname = "";
		if (groupparentid == null)
			groupparentid = "";
		if (basic_types_str == null)
			basic_types_str = "";
		String ZeroTo9 = "0123456789";
		String AtoB = "AB";
		String CtoK = "CDEFGHIJK";
		String LtoO = "LMNO";
		String PtoP = "P";
		String QtoZ = "QRSTUVWXYZ";

		// The default covers any first character outside the ranges, such as a lowercase letter:
		// "pcx" matches no uppercase range and stays on the 0_9 file, while "PCX" selects the P_P
		// file.
		String selectedDB = DATABASE_NAME_0_9;

		if (ZeroTo9.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_0_9;
		} else if (AtoB.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_A_B;
		} else if (CtoK.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_C_K;
		} else if (LtoO.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_L_O;
		} else if (PtoP.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_P_P;
		} else if (QtoZ.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_Q_Z;
		}

		ordering_list = (ListView) findViewById(R.id.product_ordering_list);
		ordering_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
		ordering_list.setCacheColorHint(Color.TRANSPARENT);
		ProductOrderDBAdapter podb = new ProductOrderDBAdapter(this);
		// The database is opened before the query and closed once the seven column lists have been
		// taken out of the result.
		podb.open(selectedDB);
		containerList = podb.getProductOrder(typeid);
		idList = containerList.get(0);
		typenumberList = containerList.get(1);
		orderingcodeList = containerList.get(2);
		orderablepartnumberList = containerList.get(3);
		regionList = containerList.get(4);
		distributorList = containerList.get(5);
		urlList = containerList.get(6);
		if (podb != null) {
			podb.close();
		}

		TextView heading = (TextView) findViewById(R.id.txtHeading);
		heading.setText(typeid);
		ncdba = new NXPCartDBAdapter(this);

		checkCartlist = ncdba.getAllCartListForCheck();

		ncdba.close();
		if (ncdba != null) {
			ncdba.close();
		}

		// The order list is shown only when there is at least one ordering code; MyIconicAdapter
		// sizes itself by typenumberList, so the columns are expected to have equal lengths.
		if (orderingcodeList.size() > 0) {
			ordering_list.setAdapter(new MyIconicAdapter(this));
			txtMessage.setVisibility(View.GONE);
			lnrorder.setVisibility(View.GONE);
		} else {
			txtMessage.setVisibility(View.VISIBLE);
			txtMessage.setText(getResources().getString(
					R.string.productordering_alert));
		}
		
		// The screen starts outside edit mode; status is set before bindlistview so IconicAdapter
		// never reads it unset.
		status = "disable";
    	//Edit button
    	edit_btn = (Button)findViewById(R.id.project_document_edit_btn);
    	edit_btn.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// The button label is itself the mode flag: "Edit" means delete buttons are
				// hidden. Rebinding builds a new adapter so every row reads the new status.
				if(edit_btn.getText().toString().equalsIgnoreCase("Edit")){	
					status = "enable";
					edit_btn.setText("Done");
					bindlistview();
				}else{			
					status = "disable";
					edit_btn.setText("Edit");
					bindlistview();
				}						
			}
		});
		ImageButton home_img = (ImageButton) findViewById(R.id.projectdocproductordering_header);
		home_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Navigate to HomeScreen
				displayHomePage();
			}
		});

    	ListView li = (ListView) findViewById(android.R.id.list);
		li.setCacheColorHint(Color.TRANSPARENT);

		//Function call to bind list view for Project Gallery details
		bindlistview();
		
    }
    //To override the animation
    @Override
	public void onPause() {
		super.onPause();
		// Zero animation ids suppress the transition when the screen is left.
		overridePendingTransition(0,0);
	}
    
    /**
     * Reloads the project's documents from the database on every call, filters them and rebinds
     * the main list; onCreate and the Edit/Done button both call it.
     */
    public void bindlistview(){
    	
    	//To initialize project gallery DB
    	pgdba = new ProjectGalleryDBAdapter(this);
    	// This local list shadows the containerList field, so the order columns loaded in onCreate
    	// stay untouched.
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
            
            /*To retrieve and bind in the following array list from DB
            1. id_list
            2. reference_type
            3. reference_name
            4. value1
            5. value2
            6. value3
            7. value4
            8. value5
            9. value6*/
            containerList = pgdba.getProjectDetails(projectId);
            // Result indices 0 to 8 map to id, reference type, reference name and value1 to
            // value6.
            id_list = containerList.get(0);
            reference_type = containerList.get(1);
            reference_name = containerList.get(2);
            value1 = containerList.get(3);
            value2 = containerList.get(4);
            value3 = containerList.get(5);
            value4 = containerList.get(6);
            value5 = containerList.get(7);
            value6 = containerList.get(8);
            
       //Close the connection
     	  if(pgdba != null){
          	pgdba.close();
          }
      
     	//To bind into new array lists
      	 id_list_new.clear();
      	 reference_type_new.clear();
      	 reference_name_new.clear();
      	 value1_new.clear();
      	 value2_new.clear();
      	 value3_new.clear();
      	 value4_new.clear();
      	 value5_new.clear();
      	 value6_new.clear();
      	// Keeps every row whose reference name is not "dummy" (case ignored) and copies all nine
      	// columns at the same index so they stay aligned; names [dummy, A, B] give two rows, with
      	// A at position 0. Each column must hold at least as many entries as reference_name.
      	for(int i=0; i< reference_name.size(); i++){
      		String ref_name = reference_name.get(i);
      		String id_list_str = id_list.get(i);
      		String ref_type = reference_type.get(i);
      		String value1_str = value1.get(i);
      		String value2_str = value2.get(i);
      		String value3_str = value3.get(i);
      		String value4_str = value4.get(i);
      		String value5_str = value5.get(i);
      		String value6_str = value6.get(i);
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
     	
     	TextView error_txt = (TextView)findViewById(R.id.project_doc_error_msg);
     	//To check if list size is greater than the zero display the gallery list
     	if(id_list_new.size()>0){
    		setListAdapter(new IconicAdapter(this));
    		//To hide error text
    		error_txt.setVisibility(View.GONE);
    		edit_btn.setVisibility(View.VISIBLE);
    	  }
     	else{
     		//To show error text
     		error_txt.setVisibility(View.VISIBLE);
     		edit_btn.setVisibility(View.GONE);
     	}
    }
    //Navigation to product details screen
    public void productdetails(int index){
		// Opens product details for the type id at index in item_basic_types_value, carrying the
		// project identity along.
		Intent filterIntent = new Intent(ProjectDocProductOrdering.this,ProjectDocProductDetails.class);
		filterIntent.putExtra("typeid", item_basic_types_value.get(index));
		//Pass project id and name
		filterIntent.putExtra("projectId", projectId);
		filterIntent.putExtra("projectName", projectName);
		startActivity(filterIntent);
		//To override animation of product details
		overridePendingTransition(0,0);
	}
    /**
     * Routes a tapped document by its reference type; each type fills different value columns.
     * Detail and block diagram screens finish this one, while Document and Datasheet rows leave it
     * open.
     */
    @Override
	public void onListItemClick(ListView parent, View v, int position,
			long id) {
  	
    	//Redirect to detail screens based on reference type
    	String document_type = reference_type_new.get(position);
    	//To check and redirect to Product Details screen
    	if(document_type.equalsIgnoreCase("ProductDetails")){
    	Intent intent = new Intent(getApplicationContext(), ProjectDocProductDetails.class);
  		intent.putExtra("typeid", reference_name_new.get(position));
		//Pass project id and name
		intent.putExtra("projectId", projectId);
		intent.putExtra("projectName", projectName);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    	}
      //To check and redirect to Grouping Details screen
        if (document_type.equalsIgnoreCase("GroupingDetails")) {
			Intent intent = new Intent(getApplicationContext(),
					ProjectDocGroupingDetails.class);
			// For grouping rows value1 to value5 hold pid, product name, group parent id, basic
			// types and activity name, in the order this screen itself reads them in onCreate.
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
      //To check and redirect to Application Details screen
    	if(document_type.equalsIgnoreCase("AppDetails")){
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
      //To check and redirect to Block diagram screen
    	if(document_type.equalsIgnoreCase("BlockDiagram")){
      // value1 records which kind of screen saved the diagram; a value other than AppDetails or
      // ProductDetails opens nothing.
      String value = value1_new.get(position);
      //Block diagram from APP Details
      if(value.equalsIgnoreCase("AppDetails")){
    	  Intent intent = new Intent(getApplicationContext(), ProjectAppBlockdiagram.class);
      		intent.putExtra("typeid", reference_name_new.get(position));
    		//Pass project id and name
    		intent.putExtra("projectId", projectId);
    		intent.putExtra("projectName", projectName);
            startActivity(intent);
            overridePendingTransition(0,0);
            finish();
      }
      //Block diagram from Product Details
      if(value.equalsIgnoreCase("ProductDetails")){
    	  Intent intent = new Intent(getApplicationContext(), ProjectProductBlockdiagram.class);
      		intent.putExtra("typeid", reference_name_new.get(position));
    		//Pass project id and name
    		intent.putExtra("projectId", projectId);
    		intent.putExtra("projectName", projectName);
            startActivity(intent);
            overridePendingTransition(0,0);
            finish();
      }
      }
    if (document_type.equalsIgnoreCase("Document")) {
    	Intent intent = new Intent(getApplicationContext(), AppDocumentDetails.class);
    	// For Document rows value2 holds the url given to the document viewer.
    	intent.putExtra("url", value2_new.get(position));
    	startActivity(intent);
    	overridePendingTransition(0,0);
    }
    	//To check and download/view document
    if(document_type.equalsIgnoreCase("Datasheet")){
    	// For datasheets value1 is a path that downloadDocument appends to the host;
    	// "/docs/x/ABC.pdf" splits into ["", "docs", "x", "ABC.pdf"], giving the file name
    	// ABC.pdf.
    	datasheetValue = value1_new.get(position);
  		// The file name is the last path segment of the stored value; a value ending in "/" splits
  		// without a trailing empty entry, so the name is the previous segment.
  		String item_array[] = datasheetValue.split("/");
  		int j = item_array.length;
  		datasheet_name = item_array[j - 1];
  		
	  	//To check document is present or not 
	  	File f = new File(filePath+datasheet_name);
    	//To check document presence in SDCard
	  	if(f.exists()){
		  // A file already in the download folder is opened as is, so only a missing file triggers
		  // the network check and download.
		  Uri path = Uri.fromFile(f);
		  Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
		  pdfIntent.setDataAndType(path, "application/pdf");
		  pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  try {
		      // A device with no PDF viewer gets a toast instead of a crash.
		      startActivity(pdfIntent);
		  } 
		  catch (ActivityNotFoundException e) {
		      Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
		    }
		  }else{
			//To check network connection and download
			taskexecute();
	       }
    }
    }
    
    //Documents & links Delete 
    public void removedetails(final String _id){
    	// Deletes only after the user confirms; on yes it reopens ProjectDocList and finishes this
    	// screen instead of rebinding the list here.
    	pgdba = new ProjectGalleryDBAdapter(this);
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete this document?")
		.setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener(){  
			public void onClick(DialogInterface dialog, int id) {
				//To delete the Project details by selecting yes
		  	    pgdba.deleteDocument(_id);
		  	    if(pgdba != null){
		  	    	pgdba.close();
		  	    
		  	    }
		  	    //Navigation operation
		  		Intent filterIntent = new Intent(getApplicationContext(),ProjectDocList.class);
		  		//Pass project id and name to DocList screen
		  		filterIntent.putExtra("projectId", projectId);
				filterIntent.putExtra("projectName", projectName);
				startActivity(filterIntent);
				//To override animation
				overridePendingTransition(0,0);
				finish();
		  		  			}})
		.setNegativeButton(getResources().getString(R.string.no_text), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
			}
			});
		AlertDialog alert = builder.create();
			alert.show();
    }
    
    //To call the AsycTask DocDownloader
    public void taskexecute(){ 
    	// A fresh task per call, since an AsyncTask instance can run only once.
    	DocDownloader downloader = new DocDownloader(this);
    	downloader.execute();
     }
    
    /**
     * Shows a progress dialog, checks the connection and downloads on a worker thread, then opens
     * the file or alerts on the UI thread; the Integer result is always null and unused.
     */
    public class DocDownloader extends AsyncTask<Context, Integer, Integer> {
		
		private ProgressDialog progressDialog;
		Activity context;
		public DocDownloader( Activity activity) {
			context = activity;
			progressDialog = new ProgressDialog(context);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Downloading..");
			progressDialog.show();
			
		}
		//To create and get response from internetcheckUrl
		@Override
		public Integer doInBackground(Context ... params) {
			// The connectivity check runs on the worker thread and sets rescode before deciding
			// whether to download.
			internetcheck();
			// Only an exact 200 leads to a download; internetcheck does not follow redirects, so a
			// 3xx reply counts as no connection.
			if( rescode == 200){
				//To call function for downloading Documents in background.
				downloadDocument( datasheet_name);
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
		//Open the downloaded PDF, or show an alert if it is missing
		@Override
		public void onPostExecute(final Integer result) {
			// Success is judged by the file being present, not by the task result: a failed
			// download deletes its partial file, so that case also ends in the no internet alert.
			File f_doc = new File(filePath+datasheet_name);
			if(f_doc.exists()){
			  Uri path = Uri.fromFile(f_doc);
			  Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
			  pdfIntent.setDataAndType(path, "application/pdf");  
			  pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	           try
	           {
				      startActivity(pdfIntent);
					}catch(ActivityNotFoundException e){
						Toast.makeText(ProjectDocProductOrdering.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
					}
				}else{
					alertmsg();
				}
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			
		}
		}
		//To download a document
	  private void downloadDocument(String doc_filename) {
		    try{
	    		// datasheetValue is appended straight after the host, so it is expected to begin
	    		// with "/".
	    		URL u_desc = new URL("https://www.vendor.example"+datasheetValue);
		    	
		    	HttpURLConnection c_desc = (HttpURLConnection)u_desc.openConnection();
		    	c_desc.setRequestMethod("GET");
		    	c_desc.connect();
		    	InputStream in_desc = c_desc.getInputStream();

	        	String FilePath = filePath+doc_filename;
            	createSubDir(FilePath);
                File f_desc = new File(FilePath);
		        f_desc.createNewFile();
	            FileOutputStream dbOut_desc = new FileOutputStream(f_desc);   	        
	        	byte[] buffer = new byte[2048]; 
				int length_desc;
				// Copies in chunks of up to 2048 bytes until read returns -1; a 5000-byte body is
				// written as 2048, 2048 and 904.
				while ((length_desc = in_desc.read(buffer))>0){
					dbOut_desc.write(buffer, 0, length_desc);
				}  
				dbOut_desc.flush();
				dbOut_desc.close();
				in_desc.close();
	       		}catch (Exception e){
	       			// Any failure deletes the partly written file so that onPostExecute finds
	       			// nothing and shows the alert.
	       			new File(filePath + doc_filename).delete();
			      }
	}
	  //Internet connection implementation
	public boolean internetcheck() {
		try {
			URL url = new URL("http://www.vendor.example");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setInstanceFollowRedirects(false);
			urlc.setRequestProperty("Connection", "close");
			urlc.setRequestMethod("GET");
			// This system property is process-wide, so it switches keep-alive off for every later
			// HTTP connection in the app.
			System.setProperty("http.keepAlive", "false");

			urlc.setUseCaches(false);
			urlc.setConnectTimeout(30000);

			urlc.connect();
			rescode = urlc.getResponseCode();
			
					} catch (Exception e) {
		}
		return false;
	}
    //To display the alert message if no Internet available
	public void alertmsg() {
		// The dialog cannot be cancelled by back or an outside tap; only OK dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No internet connection")

		.setCancelable(false).setPositiveButton("OK",
				new DialogInterface.OnClickListener(){

					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	class MyIconicAdapter extends ArrayAdapter<String> {
		Activity context;

		MyIconicAdapter(Activity context) {
			// typenumberList backs the rows and sets the count; the other order columns are read
			// at the same position.
			super(context, R.layout.product_package_row, typenumberList);
			this.context = context;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;

			// Rows are recycled, so every text, button label and click listener below is set again
			// on each call rather than only for new rows.
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();

				row = inflater.inflate(R.layout.product_ordering_display_row,
						null);

			}
			TextView header = (TextView) row.findViewById(R.id.Order_Typenumber);
			TextView ordercodetxt = (TextView) row
					.findViewById(R.id.OrderCode_txt);
			TextView ordernumbertxt = (TextView) row
					.findViewById(R.id.OrderNumber_txt);
			TextView regiontxt = (TextView) row
					.findViewById(R.id.Region_txt);
			TextView distributortxt = (TextView) row
					.findViewById(R.id.Distributor_txt);
				
			final Button orderbtn = (Button) row.findViewById(R.id.OrderBtn);
			orderbtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					type1 = "";
					id1 = "";
					tnumber1 = "";
					status1 = "";
					urltxt = "";
					ordercode = "";
					ordernumber = "";
					dist = "";
					region = "";

					type1 = typeid;
					id1 = idList.get(position);
					tnumber1 = typenumberList.get(position);
					status1 = "Buy Online";
					urltxt = urlList.get(position);
					ordercode = orderingcodeList.get(position);
					ordernumber = orderablepartnumberList.get(position);
					dist = distributorList.get(position);
					region = regionList.get(position);

					check="";
					// The key for id " 12 ", part "ABC1" and url "/buy" is "12ABC1/buy";
					// removedetails and insertdetails work on the same three values.
					check=(id1.trim()+ordernumber.trim()+urltxt.trim());
					// Toggles membership: a row already in the cart is deleted, otherwise it is
					// inserted, and the label flips at once without waiting for the list to
					// rebind.
					if (checkCartlist.contains(check)) {
						removedetails(id1, ordernumber, urltxt);
						orderbtn.setText(getResources().getString(
								R.string.productordering_add_button));
					} else {

						insertdetails(id1, type1, tnumber1, status1, urltxt,
								ordercode, ordernumber, dist, region);
						orderbtn.setText(getResources().getString(
								R.string.productordering_remove_button));
					}
					// Reloads the keys once more so later getView calls label rows from the
					// current cart.
					ncdba.open();

					checkCartlist = ncdba.getAllCartListForCheck();

					ncdba.close();
				}
			});
				type1 = "";
				id1 = "";
				tnumber1 = "";
				status1 = "";
				urltxt = "";
				ordercode = "";
				ordernumber = "";
				dist = "";
				region = "";

				// The same row values are worked out while binding so the button label reflects
				// whether this row is already in the cart.
				type1 = typeid;
				id1 = idList.get(position);
				tnumber1 = typenumberList.get(position);
				status1 = "Buy Online";
				urltxt = urlList.get(position);
				ordercode = orderingcodeList.get(position);
				ordernumber = orderablepartnumberList.get(position);
				dist = distributorList.get(position);
				region = regionList.get(position);

				check="";
				header.setText(typenumberList.get(position));
				// Stored values may hold HTML markup, so they are rendered through Html.fromHtml.
				ordercodetxt.setText(Html.fromHtml(orderingcodeList.get(position)));
				ordernumbertxt.setText(Html.fromHtml(orderablepartnumberList.get(position)));
				regiontxt.setText(Html.fromHtml(regionList.get(position)));
				distributortxt.setText(Html.fromHtml(distributorList.get(position)));

				check=(id1.trim()+ordernumber.trim()+urltxt.trim());
				if (checkCartlist.contains(check)) {
					orderbtn.setText(getResources().getString(
							R.string.productordering_remove_button));
				} else {
					orderbtn.setText(getResources().getString(
							R.string.productordering_add_button));

				}
				return (row);
			}
		}
		
	//To remove the item from the cart DB
  	public void removedetails(String id, String orderablepartnumber, String urltxt) {
  		// Deletes the cart entry matching id, part number and url, then reopens the database to
  		// refresh checkCartlist.
  		ncdba.open();
  		ncdba.deleteCart(id, orderablepartnumber, urltxt);
  		ncdba.close();
  		ncdba.open();
  		checkCartlist = ncdba.getAllCartListForCheck();
  		ncdba.close();

  	}
  	
    //To insert the item into the cart DB
      	public void insertdetails(String id, String byType,
      			String byTypeNumber, String byStatus, String byUrl,
      			String byOrderCode, String byOrderNumber, String byDistributor,
      			String byregion) {

      		// The caller always passes "Buy Online" as the status; after the insert the cart keys
      		// are reloaded so the new key is found on the next toggle.
      		ncdba.open();
      		ncdba.insertCart(id, byType, byTypeNumber, byStatus, byUrl,
      				byOrderCode, byOrderNumber, byDistributor, byregion);
      		ncdba.close();
      		ncdba.open();
      		checkCartlist = ncdba.getAllCartListForCheck();
      		ncdba.close();

      	}
    
  //Adapter class for list view row with Delete button
    class IconicAdapter extends ArrayAdapter<String> {
  		Activity context;

  		IconicAdapter(Activity context) {
  			// Backed by id_list_new, so positions match the other filtered columns used below and
  			// in onListItemClick.
  			super(context,R.layout.project_doc_list_row,id_list_new);
  			this.context = context;
  		}

  		public View getView(final int position, View convertView,ViewGroup parent) {
  			View row = convertView;

  			if (row == null) {
  				LayoutInflater inflater = context.getLayoutInflater();
  				row = inflater.inflate(R.layout.project_doc_list_row, null);
  			}

  			TextView title = (TextView) row.findViewById(R.id.Title);
  			TextView subtitle = (TextView) row.findViewById(R.id.subtitle);
  			Button delete = (Button) row.findViewById(R.id.doclist_delete_btn);
  			// The title column depends on the type: value6 for grouping rows, value3 for block
  			// diagrams and app details, otherwise the reference name; the subtitle is always the
  			// type.
  			String document_type = reference_type_new.get(position);
  			if(document_type.equalsIgnoreCase("GroupingDetails"))
  			{
  				title.setText(Html.fromHtml(value6_new.get(position)));
  				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
  			}
  			else if(document_type.equalsIgnoreCase("BlockDiagram")){
  				title.setText(Html.fromHtml(value3_new.get(position)));
  				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
  			}else if(document_type.equalsIgnoreCase("AppDetails")){
  				title.setText(Html.fromHtml(value3_new.get(position)));
  				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
  			}else{
  				title.setText(Html.fromHtml(reference_name_new.get(position)));
  				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
  			}
  			
  			//To disable/enable Delete button visibility
  	  		if(status.equalsIgnoreCase("disable")){
  	    		delete.setVisibility(View.INVISIBLE);
  	    		
  	    	}
  	    	else{
  	    		delete.setVisibility(View.VISIBLE);
  	    	}
  			//Click operation for Delete button in each row	
  			delete.setOnClickListener(new OnClickListener() {
  				@Override
  				public void onClick(View v) {
  					// Passes the document's database id, read at click time from the filtered
  					// list, to the confirm and delete dialog.
  					String doc_id = id_list_new.get(position);
  					removedetails(doc_id);
  				}
  			});
		
			return (row);
  		}
    }
}
