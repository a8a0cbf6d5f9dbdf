/*
 * Shows a project document screen with two parts: a block of parametric name/value pairs for each
 * comma-separated basic type passed in the launching intent, and the project's saved documents
 * listed below. Each block is read from one of seven local databases, chosen by the type's first
 * character. onCreate reads the extras, calls bindList once per type and then bindlistview, which
 * loads nine parallel column lists from the project database and copies the non-"dummy" rows into
 * the *_new lists that IconicAdapter renders. Tapping a row routes by its reference type to
 * another screen or, for a datasheet, opens a cached PDF or starts DocDownloader to check
 * connectivity, download the file and open it. The Edit button flips status and rebinds, so each
 * row shows a delete button that goes through removedetails.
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
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import java.util.Arrays;

/**
 * ProjectDocGroupingParametrics class displays the Grouping details Parameters along with the parameter value
 *
 */
public class ProjectDocGroupingParametrics extends MenuList
{

	/**
	 * Receives the two-list result of each parametric query in bindList; bindlistview declares its
	 * own local list of the same name instead.
	 */
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();	
	/**
	 * Parameter names and values for the type being drawn; index i of one list pairs with index i
	 * of the other.
	 */
	ArrayList<String> parametricsName = new ArrayList<String>();
	ArrayList<String> parametricsValue = new ArrayList<String>();

	ArrayList<String> project_name_list_new = new ArrayList<String>();
	/**
	 * Nine parallel columns of the project's document rows as returned by getProjectDetails, where
	 * index i across all lists describes one row; what value1 to value6 hold depends on
	 * reference_type, as onListItemClick shows.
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

	Button link, favorites, edit_btn, add_project;
	LinearLayout lnr_container;

	/**
	 * Parametric data is split across seven database files by the first character of the type id;
	 * bindList picks one.
	 */
	private static final String DATABASE_NAME_0_9A = "nxpproductparametric_0_9A.db";
	private static final String DATABASE_NAME_B_B = "nxpproductparametric_B_B.db";
	private static final String DATABASE_NAME_C_K = "nxpproductparametric_C_K.db";

	private static final String DATABASE_NAME_L_L = "nxpproductparametric_L_L.db";
	private static final String DATABASE_NAME_M_O = "nxpproductparametric_M_O.db";
	private static final String DATABASE_NAME_P_P = "nxpproductparametric_P_P.db";
	private static final String DATABASE_NAME_Q_Z = "nxpproductparametric_Q_Z.db";

	String projectId = "";
	String projectName = "";
	ProjectGalleryDBAdapter pgdba;
	/**
	 * HTTP status of the last connectivity check, 0 until one succeeds; doInBackground downloads
	 * only when it is 200.
	 */
	int rescode = 0;
	/**
	 * Folder for cached datasheets; both the existence check and the download write use filePath
	 * followed by the file name.
	 */
	String filePath = "mnt/sdcard/Download/";
	String UrlLink;
	/**
	 * Holds "enable" or "disable"; IconicAdapter hides delete buttons only while it equals
	 * "disable".
	 */
	String status;
	/**
	 * Set by onListItemClick for a Datasheet row before DocDownloader runs: the server-relative
	 * path here, and its last segment in datasheet_name as the local file name.
	 */
	String datasheetValue;
	LinearLayout Parent_layout;
	String activity_name;
	View vi1;
	LayoutParams params;
	LayoutParams params1;
	String groupingid,groupparentid;

	GroupingBasicTypeDBAdapter sgdda  = null;
	String productname, pid,description,basictypes,basic_types_str;
	String[] str_basic_types;
	String typeid;
	ArrayList<String> item_basic_types;
	ArrayList<String> item_basic_types_value = new ArrayList<String>();
	String datasheet_name;
	
	/**
	 * Copies of the nine columns with "dummy" rows removed; IconicAdapter and onListItemClick
	 * index these, so a list position maps directly to one kept row.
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

	ProductDetailsDBAdapter pda;
	ListView package_list;
	LinearLayout search_layout;


	/**
	 * Method onCreate : It creates the activity for the first time.
	 * 
	 * @param Bundle
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and its layout can
		// only be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.project_doc_grouping_parametrics);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle);
		//Layout that holds the parametrics of each basic type
		Parent_layout = (LinearLayout) findViewById(R.id.group_parametric_rowlayout);

		// getExtras is used without a null check, so the activity expects to be started with
		// extras.
		Bundle b = this.getIntent().getExtras();	
		projectId = b.getString("projectId");
		projectName = b.getString("projectName");
		groupingid = b.getString("groupingid");
		pid=b.getString("pid");
        productname=b.getString("productname");
        groupparentid=b.getString("groupparentid");
        basictypes=b.getString("basic_types");
        activity_name=b.getString("activity_name");

        // Absent optional extras default to empty strings rather than null.
        if(activity_name == null)
        {
      	 activity_name = "";
        }

		if(pid == null)
		{
			pid = "";
		}
		if(productname ==null)
		{
			productname  = "";
		}
		if(groupparentid ==null)
		{
			groupparentid  = "";
		}

		if(basic_types_str ==null)
		{
			basic_types_str  = "";
		}


		// Items are not trimmed, so "A1, B2" yields " B2", whose first character matches no range
		// in bindList and falls back to the default database; basic_types must be present since
		// split is called on it directly.
		str_basic_types=basictypes.split(",");
		item_basic_types=new ArrayList<String>(Arrays.asList(str_basic_types));


		// Each call appends a heading and a parameter block to Parent_layout in order; after the
		// loop the typeid field holds the last item, which is what the heading shows, e.g. "B2"
		// for "A1,B2".
		for(int j=0;j<item_basic_types.size();j++){
			typeid=item_basic_types.get(j);
			bindList(typeid);
		}

		TextView heading = (TextView) findViewById(R.id.txtHeading);
		heading.setText(typeid);

		lnr_container = (LinearLayout) findViewById(R.id.groupingdetails_container);

		/* Display Edit button */
		status = "disable";
		edit_btn = (Button) findViewById(R.id.project_document_edit_btn);
		edit_btn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Here Edit button text Edit and changed into Done button
				if(edit_btn.getText().toString().equalsIgnoreCase("Edit"))
				{
					status = "enable";
					edit_btn.setText("Done");
					bindlistview();
				}
				else{
					status = "disable";
					edit_btn.setText("Edit");
					bindlistview();
				}
			}
		});

		// add image button Onclick 
		ImageButton home_img = (ImageButton) findViewById(R.id.projectdocgroupparametric_header);
		home_img.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 	{
				displayHomePage();
			}
		});

		ListView lv_list=(ListView)findViewById(android.R.id.list);
		lv_list.setCacheColorHint(Color.TRANSPARENT);

		// Initial load of the saved-document list, after the parametric blocks are built.
		bindlistview();

	}

	//The below method help to avoid the animation in many activity
	@Override
	public void onPause()
	{
		super.onPause();
		overridePendingTransition(0, 0);
	}
	/**
	 * Reloads the project's document rows, filters them and installs a new adapter; runs once on
	 * create and again on every Edit/Done toggle.
	 */
	public void bindlistview()
	{		
		//project gallery Database call
		pgdba= new ProjectGalleryDBAdapter(this);
		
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
		//Object passed to database class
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
		pgdba.close();

		// The *_new lists are cleared and refilled in place rather than replaced, because the
		// adapter is built over the id_list_new object itself.
		id_list_new.clear();
		reference_type_new.clear();
		reference_name_new.clear();
		value1_new.clear();
		value2_new.clear();
		value3_new.clear();
		value4_new.clear();
		value5_new.clear();
		value6_new.clear();

		//Loop run to avoid the dummy value
		for(int i=0; i< reference_name.size(); i++)
		{
			
			String ref_name = reference_name.get(i);
			String id_list_str = id_list.get(i);
			String ref_type= reference_type.get(i);
			String value1_str = value1.get(i);
			String value2_str = value2.get(i);
			String value3_str = value3.get(i);
			String value4_str = value4.get(i);
			String value5_str = value5.get(i);
			String value6_str = value6.get(i);

			if(!ref_name.equalsIgnoreCase("dummy"))
			{
				// Here array list will be created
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
		
		// here error message text view will be fetched
		TextView error_txt = (TextView) findViewById(R.id.project_doc_error_msg);
		//Here if else condition will be executed
		if(id_list_new.size() >0)
		{
			//Here IconicAdapter class obejct is created
			setListAdapter(new IconicAdapter(this));
			error_txt.setVisibility(View.GONE);
			edit_btn.setVisibility(View.VISIBLE);//Shows edit button visible
		}
		else
		{
			error_txt.setVisibility(View.VISIBLE);//Shows error message text view
			edit_btn.setVisibility(View.GONE);//hides edit button
		}



	}

	public void productdetails(int item_list)
	{
		Intent filterIntent = new Intent(ProjectDocGroupingParametrics.this,ProjectDocProductDetails.class);
		filterIntent.putExtra("typeid", item_basic_types_value.get(item_list));
		filterIntent.putExtra("projectId", projectId);
		filterIntent.putExtra("projectName", projectName);
		startActivity(filterIntent);
		overridePendingTransition(0, 0);
	}


	// Here the click of the list of the value will be captured
	// List view position traced through the position.
	/**
	 * overriding the onListItemClick method
	 * 
	 */
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id)
	{
		// position indexes the filtered *_new lists the adapter renders. The type checks are
		// separate ifs, but the type strings differ, so at most one branch runs. The navigation
		// branches finish this screen after starting the next one, while Document and Datasheet
		// leave it on the back stack.
		String document_type=reference_type_new.get(position);

		if(document_type.equalsIgnoreCase("ProductDetails"))
		{
			Intent intent=new Intent(getApplicationContext(),ProjectDocProductDetails.class);
			intent.putExtra("typeid", reference_name_new.get(position));
			intent.putExtra("projectId", projectId);
			intent.putExtra("projectName", projectName);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}
		if(document_type.equalsIgnoreCase("GroupingDetails"))
		{
			// Grouping rows carry in value1 to value5 the same extras this screen reads itself:
			// pid, productname, groupparentid, basic_types and activity_name.
			Intent intent=new Intent(getApplicationContext(),ProjectDocGroupingDetails.class);
			intent.putExtra("groupingid", reference_name_new.get(position));
			intent.putExtra("pid", value1_new.get(position));
			intent.putExtra("productname", value2_new.get(position));
			intent.putExtra("groupparentid", value3_new.get(position));
			intent.putExtra("basic_types",value4_new.get(position) );
			intent.putExtra("activity_name", value5_new.get(position));
			intent.putExtra("projectId", projectId);
			intent.putExtra("projectName", projectName);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}
		if(document_type.equalsIgnoreCase("AppDetails"))
		{
			Intent intent=new Intent(getApplicationContext(),ProjectDocApplicationDetails.class);
			intent.putExtra("typeid", reference_name_new.get(position));
			intent.putExtra("productId", value1_new.get(position));
			intent.putExtra("activity_name", value2_new.get(position));
			intent.putExtra("projectId", projectId);
			intent.putExtra("projectName", projectName);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}
		// For block diagrams value1 names the owner kind, AppDetails or ProductDetails, and
		// selects the diagram screen; any other value does nothing.
		if(document_type.equalsIgnoreCase("BlockDiagram"))
		{
			String value=value1_new.get(position);

			if(value.equalsIgnoreCase("AppDetails"))
			{

				Intent intent=new Intent(getApplicationContext(),ProjectAppBlockdiagram.class);
				intent.putExtra("typeid", reference_name_new.get(position));
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
			if(value.equalsIgnoreCase("ProductDetails"))
			{
				Intent intent=new Intent(getApplicationContext(),ProjectProductBlockdiagram.class);
				intent.putExtra("typeid", reference_name_new.get(position));
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}

		}

		// Document rows keep their URL in value2.
		if (document_type.equalsIgnoreCase("Document")) {
			Intent intent = new Intent(getApplicationContext(), AppDocumentDetails.class);
			intent.putExtra("url", value2_new.get(position));
			startActivity(intent);
			overridePendingTransition(0,0);
		}
		if(document_type.equalsIgnoreCase("Datasheet"))
		{
			// The last path segment becomes the local file name, e.g. "/files/doc/X.pdf" gives
			// "X.pdf", looked up under filePath.
			datasheetValue = value1_new.get(position);
			String item_array[] = datasheetValue.split("/");
			int j = item_array.length;
			datasheet_name = item_array[j-1];

			File f = new File(filePath +datasheet_name);	
			// A cached copy is opened directly in a PDF viewer; otherwise the download task
			// fetches it and opens it when done.
			if(f.exists()){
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
					Toast.makeText(ProjectDocGroupingParametrics.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
				}
			}else{
				taskexecute();
			}

		}
	}
	
	/**
	 * Asks for confirmation and deletes the document
	 * 
	 * @param _id - id of the document to delete
	 */
	public void removedetails(final String _id)
	{

		// The adapter is opened before the dialog and closed only on confirmation, right after the
		// delete.
		pgdba= new ProjectGalleryDBAdapter(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete this document?")
		.setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				pgdba.deleteDocument(_id);
				if(pgdba != null)
				pgdba.close();

				// After deleting, control returns to the project's document list and this screen
				// finishes instead of rebuilding in place.
				Intent filterIntent = new Intent(getApplicationContext(), ProjectDocList.class);
				filterIntent.putExtra("projectId",projectId);
				filterIntent.putExtra("projectName", projectName);
				startActivity(filterIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		}).setNegativeButton(getResources().getString(R.string.no_text), new DialogInterface.OnClickListener() 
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
	 * A new task is created per call, since an AsyncTask instance can run only once.
	 */
	public void  taskexecute()
	{
		DocDownloader docdownloader = new DocDownloader(ProjectDocGroupingParametrics.this);
		docdownloader.execute();
	}

	/**
	 * Runs the connectivity check and download on a worker thread, between a progress dialog shown
	 * in onPreExecute and the open-or-alert step in onPostExecute; it reads datasheet_name and
	 * datasheetValue from the activity, so both must be set before execute.
	 */
	public class DocDownloader extends AsyncTask<Context, Integer, Integer>
	{
		private ProgressDialog progressDialog;
		Activity context;

		public DocDownloader(Activity activity)
		{
			this.context = activity;
			progressDialog = new ProgressDialog(context);

		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog.setMessage("Downloading..");
			progressDialog.show();



		}


		@Override
		public Integer doInBackground(Context... params)
		{
			// internetcheck runs a network request on this worker thread and sets rescode as a
			// side effect; its return value is always false and is ignored.
			internetcheck();


			// Only an exact 200 triggers the download; internetcheck does not follow redirects, so
			// a 3xx response skips it too. The null result leaves onPostExecute to decide by
			// whether the file now exists.
			if(rescode == 200)
			{
				downloadDocument(datasheet_name);
			}


			else
			{
				if (progressDialog.isShowing())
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
		public void onPostExecute(Integer result)
		{

			// Success is judged only by the file's presence: a failed download deletes its partial
			// file and a skipped one writes none, so any failure ends in the "No internet
			// connection" alert.
			File f_doc = new File(filePath +datasheet_name);	
			if(f_doc.exists()){
				Uri path = Uri.fromFile(f_doc);
				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				try
				{
					startActivity(pdfIntent);

				} 
				catch (ActivityNotFoundException e) {
					Toast.makeText(ProjectDocGroupingParametrics.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
				}
			}


			else{

				alertmsg();
			}
			
			if (progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}

		}

	}


	/**
	 * Fetches the server path in datasheetValue, not doc_filename, and streams it into filePath
	 * plus doc_filename.
	 */
	private void downloadDocument(String doc_filename)
	{
		try{

			URL u_desc = new URL("https://www.ralvelor.com" + datasheetValue);
			HttpURLConnection c_desc = (HttpURLConnection) u_desc.openConnection();
			c_desc.setRequestMethod("GET");
			c_desc.connect();
			InputStream in_desc = c_desc.getInputStream();
			//  	Here content downloaded  in mnt/sdcard/Download
			String FilePath = filePath+doc_filename;
			createSubDir(FilePath);
			File f_desc = new File(FilePath);
			f_desc.createNewFile();
			FileOutputStream dbOut_desc = new FileOutputStream(f_desc);
			//Read the document and write it to the file.
			byte[] buffer = new byte[2*1024];

			int length_desc;

			// read returns -1 at the end of the stream, which stops the copy; each chunk is at
			// most 2 KB.
			while ((length_desc = in_desc.read(buffer)) > 0) {
				dbOut_desc.write(buffer, 0, length_desc);
			}

			dbOut_desc.flush();
			dbOut_desc.close();
			in_desc.close();


		}
		catch(Exception e){
			// Any failure, including an error status that makes getInputStream throw, removes the
			// partial file so it is never taken for a cached copy.
			new File(filePath + doc_filename).delete();
		}

	}


	/**
	 * Sends one GET to the site root with redirects and caching disabled and a 30 second connect
	 * timeout, storing the status code in rescode.
	 */
	public boolean internetcheck()
	{
		URL url;
		try
		{
			url = new URL("http://www.ralvelor.com");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setInstanceFollowRedirects(false);
			urlc.setRequestProperty("Connection", "close");
			urlc.setRequestMethod("GET");
			// This property changes keep-alive behaviour for the whole process, not just this
			// connection.
			System.setProperty("http.keepAlive", "false");
			urlc.setUseCaches(false);
			urlc.setConnectTimeout(30000);

			urlc.connect();

			rescode=urlc.getResponseCode();
		}
		catch (Exception e)
		{

		}

		return false;
	}

	/**
	 * Shown by onPostExecute when no file was produced; it is not cancelable, so only OK closes
	 * it.
	 */
	public void alertmsg()
	{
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
	 * Reads the parametrics of the given type from the local database and adds them to the parent layout
	 * 
	 * @param typeid type whose parametrics are shown
	 */
	public void bindList(String typeid)
	{


		// The shared fields are cleared first because each call replaces them with a new query
		// result.
		containerList.clear();
		parametricsName.clear();	
		parametricsValue.clear();

		String ZeroTo9A = "0123456789A";
		String BtoB = "B";
		String CtoK = "CDEFGHIJK";
		String LtoL = "L";
		String MtoO = "MNO";
		String PtoP = "P";
		String QtoZ = "QRSTUVWXYZ";

		// The first character of typeid picks the database, case-sensitively: "PCA" maps to the P
		// file and "7400" to the 0-9A file. A character outside every range, such as a lowercase
		// letter, keeps the 0-9A default, and an empty typeid makes substring throw.
		String selectedDB = DATABASE_NAME_0_9A;
		
		if(ZeroTo9A.contains(typeid.substring(0, 1)))
        {
                selectedDB = DATABASE_NAME_0_9A;
        }
        else if(BtoB.contains(typeid.substring(0, 1)))
        {
                selectedDB = DATABASE_NAME_B_B;
        }
        else if(CtoK.contains(typeid.substring(0, 1)))
        {
                selectedDB = DATABASE_NAME_C_K;
        }
        else if(LtoL.contains(typeid.substring(0, 1)))
        {
                selectedDB = DATABASE_NAME_L_L;
        }
        else if(MtoO.contains(typeid.substring(0, 1)))
        {
                selectedDB = DATABASE_NAME_M_O;
        }
        else if(PtoP.contains(typeid.substring(0, 1)))
        {
                selectedDB = DATABASE_NAME_P_P;
        }
        else if(QtoZ.contains(typeid.substring(0, 1)))
        {
                selectedDB = DATABASE_NAME_Q_Z;
        }

		ProductParametricDBAdapter ppdba = new ProductParametricDBAdapter(this);

		ppdba.open(selectedDB);

		// Here querying the database for product specification
		containerList = ppdba.getProductParametrics(typeid);
		// The query result holds names at index 0 and values at index 1, paired by position.
		parametricsName = containerList.get(0);
		parametricsValue = containerList.get(1);

		if(ppdba != null)
		ppdba.close();

		// Here creating the Linearlayout and set the properties to display parameters
		LinearLayout layout1 = new LinearLayout(this);
		TextView title_txt = new TextView(this);
		title_txt.setTextSize(15);
        title_txt.setTypeface(null,Typeface.BOLD);
		title_txt.setTextColor(Color.BLACK);
		title_txt.setText(typeid);
		layout1.setPadding(5, 2, 5, 2);
		layout1.setOrientation(LinearLayout.VERTICAL);

		// Each parameter adds a two-line name and its value, both parsed as HTML, with a one-pixel
		// divider before every pair after the first. A type with no parameters still adds its
		// heading and an empty block without the white background, which is set only inside the
		// loop.
		for(int i=0;i<parametricsName.size();i++)
		{
			TextView title = new TextView(this);
			title.setTextSize(14);    
			title.setTextColor(Color.BLACK);
			title.setPadding(5, 2, 5, 2);
			title.setLines(2);
			title.setText(Html.fromHtml(parametricsName.get(i)));

			TextView subtitle = new TextView(this);
			subtitle.setText(Html.fromHtml(parametricsValue.get(i)));
			subtitle.setTextSize(12);
			subtitle.setPadding(5, 2, 5, 2);


			layout1.setBackgroundResource(R.drawable.white_container_wh);

			title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			subtitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			params = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);

			//  Here creating the view for dividing line.
			if(i>0)
			{
				vi1 = new View(this);
				vi1.setBackgroundResource(R.drawable.list_divider_wh);
				params1 = new LayoutParams(LayoutParams.FILL_PARENT,1);
				layout1.addView(vi1, params1);
			}

			title.setId(i);
			title.setTag(i);

			subtitle.setId(i);
			subtitle.setTag(i);

			layout1.addView(title);
			layout1.addView(subtitle);
		}

		Parent_layout.addView(title_txt);
		Parent_layout.addView(layout1);

	}	

	/**
	 * Renders one row per entry of id_list_new, reading the matching entries of the other *_new
	 * lists.
	 */
	class IconicAdapter extends ArrayAdapter<String> 
	{
		Activity context;

		IconicAdapter(Activity context) 
		{
			super(context, R.layout.project_doc_list_row, id_list_new);
			this.context=context;

		}


		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View row=convertView;

			// Recycled rows are reused; the text and delete visibility below are set again for the
			// current position, so nothing from a previous row carries over.
			if(row==null)
			{
				LayoutInflater inflater=context.getLayoutInflater();

				row=inflater.inflate(R.layout.project_doc_list_row, null);
			}

			final TextView title=(TextView)row.findViewById(R.id.Title);
			TextView subtitle=(TextView)row.findViewById(R.id.subtitle);			
			Button delete = (Button) row.findViewById(R.id.doclist_delete_btn);		

			String document_type=reference_type_new.get(position);

			// The title column depends on the type: value6 for grouping rows, value3 for block
			// diagrams and app details, and the reference name otherwise; the subtitle is always
			// the type.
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

			//Here Delete button is displayed if edit button is enabled.
			if(status.equalsIgnoreCase("disable"))
			{
				delete.setVisibility(View.INVISIBLE);
			}
			else
			{
				delete.setVisibility(View.VISIBLE);
			}

			// The listener is reattached on each bind so it captures this position; it passes the
			// row's id to removedetails, which asks before deleting.
			delete.setOnClickListener(new OnClickListener()
			{

				public void onClick(View v)
				{

					String doc_id= id_list_new.get(position);
					removedetails(doc_id);

				}
			});	

			return(row);
		}
	}

}
