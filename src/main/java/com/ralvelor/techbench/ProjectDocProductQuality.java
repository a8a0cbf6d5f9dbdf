/*
 * Shows quality data rows for one product type and, beneath them, the documents saved under a
 * project. onCreate reads the launch extras, loads the quality columns from
 * ProductQualityDBAdapter into parallel lists that MyIconicAdapter renders, then calls
 * bindlistview, which loads the project's entries, drops those named "dummy" and binds
 * IconicAdapter to the activity list. The Edit button switches the shared status field between
 * "disable" and "enable" and rebinds, so rows hide or show their delete buttons. Tapping an entry
 * opens a screen chosen by its reference type; a datasheet opens as a local PDF, downloaded first
 * through DocDownloader when the file is absent.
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

public class ProjectDocProductQuality extends MenuList
{
	View vi1;
	ProductDetailsDBAdapter pda;
	LinearLayout search_layout , lnr_container;
	/**
	 * Parallel column lists from ProjectGalleryDBAdapter.getProjectDetails: index i in each list
	 * describes the same project entry, including "dummy" ones.
	 */
	ArrayList<String> project_name_list_new=new ArrayList<String>();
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
	 * projectId and projectName come from the extras and are forwarded to every screen opened from
	 * here, so the project context travels with the user.
	 */
	String projectId="",projectName="",UrlLink,groupingGeneral="",groupingFeature="",groupingApplication="";
	/**
	 * HTTP status written by internetcheck and read by doInBackground; it starts at 0, so no
	 * download runs until a probe has returned 200.
	 */
	int rescode=0;
	/**
	 * Directory prefix used both to test for an existing datasheet and to write a downloaded one,
	 * so both paths agree only while this single prefix is used.
	 */
	String filePath="mnt/sdcard/Download/";
	ProjectGalleryDBAdapter pgdba;
	GroupProductDBAdapterApplication gpdbaapplication;
	GroupProductDBAdapterFeature gpdbafeature;
	GroupProductDBAdapterGeneral gpdbageneral;
	GroupingBasicTypeDBAdapter sgdda=null;
	Button add_project,link,edit_btn,favorites;
	ListView quality_list;
	/**
	 * Edit mode flag, "disable" or "enable"; IconicAdapter.getView reads it to hide or show each
	 * row's delete button.
	 */
	String status;

	/**
	 * datasheetValue and datasheet_name are set in onListItemClick before taskexecute runs;
	 * DocDownloader and downloadDocument read them later from the worker thread.
	 */
	String typeid,pid,productname,groupparentid,basic_types_str,basic_types,activity_name,groupingid,datasheetValue,datasheet_name,description;
	ArrayList<String> item_basic_types;

	//productquality list
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	/**
	 * The twelve quality lists are parallel columns replaced in onCreate by entries 0 to 11 of
	 * getProductQuality; idList also backs MyIconicAdapter, so its size sets the row count.
	 */
	ArrayList<String> idList=new ArrayList<String>();
	ArrayList<String> typenumberList=new ArrayList<String>();
	ArrayList<String> orderablepartnumberList=new ArrayList<String>();
	ArrayList<String> chemicalcontentList=new ArrayList<String>();
	ArrayList<String> chemicalcontentlinkList=new ArrayList<String>();
	ArrayList<String> rohslficonidList=new ArrayList<String>();
	ArrayList<String> leadfreeconversiondateList=new ArrayList<String>();
	ArrayList<String> rhfvalueList=new ArrayList<String>();
	ArrayList<String> fitList=new ArrayList<String>();
	ArrayList<String> mtbfList=new ArrayList<String>();
	ArrayList<String> msl_lf_List=new ArrayList<String>();
	ArrayList<String> mslList=new ArrayList<String>();
	ArrayList<String> item_basic_types_value = new ArrayList<String>();

	// project documents without the "dummy" entries
	ArrayList<String> id_list_new = new ArrayList<String>();
	/**
	 * Filtered copies of the project columns without "dummy" entries; list positions here match
	 * the rows shown by IconicAdapter and the positions passed to onListItemClick.
	 */
	ArrayList<String> reference_type_new = new ArrayList<String>();
	ArrayList<String> reference_name_new = new ArrayList<String>();
	ArrayList<String> value1_new = new ArrayList<String>();
	ArrayList<String> value2_new = new ArrayList<String>();
	ArrayList<String> value3_new = new ArrayList<String>();
	ArrayList<String> value4_new = new ArrayList<String>();
	ArrayList<String> value5_new = new ArrayList<String>();
	ArrayList<String> value6_new = new ArrayList<String>();
@Override
public void onCreate(Bundle icicle) 
{
	super.onCreate(icicle);
	// A custom title must be requested before setContentView, otherwise Android throws; the title
	// layout itself can only be set afterwards.
	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	setContentView(R.layout.project_doc_grouping_quality);
	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.windowtitle);
	
	// The screen expects launch extras; typeid and projectId are read without a default, while the
	// optional ones below are replaced by empty strings when absent.
	Bundle b=getIntent().getExtras();
	typeid = b.getString("typeid");
	projectId = b.getString("projectId");
	projectName= b.getString("projectName");
	groupingid = b.getString("groupingid");
	pid = b.getString("pid");
	productname = b.getString("productname");
	groupparentid = b.getString("groupparentid");
	basic_types_str=b.getString("basic_types");
	activity_name=b.getString("activity_name");
	 
	final TextView qualityMessage = (TextView)findViewById(R.id.qualityMessage);	
			final TextView apptitle = (TextView)findViewById(R.id.app_title);
			apptitle.setText("Product Quality");
			final LinearLayout lnrquality=(LinearLayout) findViewById(R.id.lnrquality);
			if(activity_name==null)
			{
				activity_name="";
			}
			if(pid==null)
			{
				pid="";
			}
			if(productname==null)
			{
				productname="";
			}
			if(groupparentid==null)
			{
				groupparentid="";
			}
			if(basic_types_str==null)
			{
				basic_types_str="";
			}
			quality_list = (ListView) findViewById(R.id.product_quality_list);
			quality_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
			quality_list.setCacheColorHint(Color.TRANSPARENT);
			//productquality list
			ProductQualityDBAdapter db=new ProductQualityDBAdapter(this);			
				// The result is a list of column lists, read here by index 0 to 11; each column
				// holds one value per quality row, so all must have equal length.
				containerList = db.getProductQuality(typeid);
				idList=containerList.get(0);
				typenumberList=containerList.get(1);
				orderablepartnumberList=containerList.get(2);
				chemicalcontentList=containerList.get(3);
				chemicalcontentlinkList=containerList.get(4);
				rohslficonidList=containerList.get(5);
				leadfreeconversiondateList=containerList.get(6);
				rhfvalueList=containerList.get(7);
				fitList=containerList.get(8);
				mtbfList=containerList.get(9);
				msl_lf_List=containerList.get(10);
				mslList=containerList.get(11);	
				
				if(db!=null)
				db.close();
				//productquality list end
				TextView heading = (TextView) findViewById(R.id.txtHeading);
				heading.setText(typeid);
				
				// With no quality rows the list gets no adapter and the message is shown instead;
				// lnrquality is hidden only when rows exist.
				if(idList.size()>0)
				{
			         quality_list.setAdapter(new MyIconicAdapter(this));
			         qualityMessage.setVisibility(View.GONE);
			         lnrquality.setVisibility(View.GONE);
				}
				else{
			         qualityMessage.setVisibility(View.VISIBLE);
				}
			        
			        lnr_container = (LinearLayout) findViewById(R.id.groupingdetails_container);
					
					// The screen starts in view mode, so delete buttons stay hidden until Edit is
					// pressed.
					status="disable";
					edit_btn=(Button) findViewById(R.id.project_document_edit_btn);
					edit_btn.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) 
						{
							// The button label doubles as the mode: "Edit" means view mode, so
							// pressing it enables deletion and relabels to "Done"; either way the
							// list is rebound so visible rows pick up the new status.
							if(edit_btn.getText().toString().equalsIgnoreCase("Edit"))
							{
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
					
					ImageButton home_img=(ImageButton) findViewById(R.id.projectdocgroupquality_header);
					home_img.setOnClickListener(new OnClickListener() {
			 			
						public void onClick(View v) 
						{
							displayHomePage();
						}
					});
					
					
					ListView li = (ListView) findViewById(android.R.id.list);
					li.setCacheColorHint(Color.TRANSPARENT);

					// Called after edit_btn is assigned because bindlistview shows or hides that
					// button.
					bindlistview();
	
}
@Override
public void onPause()
{
	super.onPause();
	// Passing 0 for both animations removes the exit transition.
	overridePendingTransition(0, 0);
}

public void bindlistview()
{
// Reloads the project entries on every call, so edits made elsewhere appear when the list is
// rebound.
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

// getProjectDetails returns column lists read by index 0 to 8; all must be at least as long as the
// name column, which the loop below iterates.
containerList= pgdba.getProjectDetails(projectId);
id_list = containerList.get(0);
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

// The filtered lists are cleared in place rather than reallocated, so the same list objects keep
// backing the adapter.
id_list_new.clear();
reference_type_new.clear();
reference_name_new.clear();
value1_new.clear();
value2_new.clear();
value3_new.clear();
value4_new.clear();
value5_new.clear();
value6_new.clear();

// Copies every column at index i unless the name is "dummy", ignoring case. Example: names
// ["dummy","Spec"] keep only index 1, so "Spec" becomes position 0 in every _new list.
for (int i = 0; i < reference_name.size(); i++)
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

TextView error_txt=(TextView) findViewById(R.id.project_doc_error_msg);
// An empty filtered list shows the error text and hides the Edit button, since there is nothing to
// delete.
if(id_list_new.size()>0)
{
	setListAdapter(new IconicAdapter(ProjectDocProductQuality.this));
	error_txt.setVisibility(View.GONE);
	edit_btn.setVisibility(View.VISIBLE);
	
}
else
{
	error_txt.setVisibility(View.VISIBLE);
	edit_btn.setVisibility(View.GONE);
	
}
}

public void productdetails(int index){
	Intent i = new Intent(ProjectDocProductQuality.this, ProjectDocProductDetails.class);
	i.putExtra("typeid", item_basic_types_value.get(index));
	i.putExtra("projectId", projectId);
	i.putExtra("projectName", projectName);
	startActivity(i);
	overridePendingTransition(0, 0);
}

/**
 * position indexes the filtered _new lists, in the same order IconicAdapter renders them. Each
 * type is tested by its own if, and the type strings differ, so at most one branch runs.
 */
public void onListItemClick(ListView parent, View v, int position, long id) 
			{
				
				String document_type=reference_type_new.get(position);
				
				// to display the product page
	   			if(document_type.equalsIgnoreCase("ProductDetails"))
	   			{
	   				
	   				Intent intent = new Intent(getApplicationContext(), ProjectDocProductDetails.class);
	   				intent.putExtra("typeid", reference_name_new.get(position));
	   				intent.putExtra("projectId", projectId);
	   				intent.putExtra("projectName", projectName);
	   				startActivity(intent);
	   				overridePendingTransition(0, 0);
	   				// Navigating to another document closes this screen; the "Document" branch
	   				// below does not, so Back returns here.
	   				finish();
	   			}
	   			//to display the grouping page
	   			if(document_type.equalsIgnoreCase("GroupingDetails"))
	   			{
	   				Intent intent = new Intent(getApplicationContext(), ProjectDocGroupingDetails.class);
					intent.putExtra("groupingid", reference_name_new.get(position));
					// Grouping entries store value1 to value5 as pid, productname, groupparentid,
					// basic_types and activity_name, the same extras this class reads in onCreate.
					intent.putExtra("pid",value1_new.get(position));
					intent.putExtra("productname",value2_new.get(position));
					intent.putExtra("groupparentid",value3_new.get(position));
					intent.putExtra("basic_types",value4_new.get(position));
					intent.putExtra("activity_name",value5_new.get(position));
					intent.putExtra("projectId", projectId);
					intent.putExtra("projectName", projectName);
					startActivity(intent);
					overridePendingTransition(0, 0);
					finish();
	   			}
	   			//to display the application page
	   			if(document_type.equalsIgnoreCase("AppDetails"))
	   			{
	   				Intent intent = new Intent(getApplicationContext(), ProjectDocApplicationDetails.class);
	   				intent.putExtra("typeid", reference_name_new.get(position));
	   				intent.putExtra("productId", value1_new.get(position));
	   				intent.putExtra("activity_name", value2_new.get(position));
	   				intent.putExtra("projectId", projectId);
	   				intent.putExtra("projectName", projectName);
	   				startActivity(intent);
	   				overridePendingTransition(0, 0);
	   				finish();	   
	   			}
	   			//to display the block diagram page
	   			
	   			if(document_type.equalsIgnoreCase("BlockDiagram"))
	   			{
	   				// For block diagrams value1 names the parent kind, AppDetails or
	   				// ProductDetails; any other value opens nothing.
	   				String  value="";
	   				value=value1_new.get(position);
	   				if(value.equalsIgnoreCase("AppDetails"))
	   				{
	   				Intent intent = new Intent(getApplicationContext(), ProjectAppBlockdiagram.class);
	   				intent.putExtra("typeid", reference_name_new.get(position));
	   				intent.putExtra("projectId", projectId);
	   				intent.putExtra("projectName", projectName);
	   				startActivity(intent);
	   				overridePendingTransition(0, 0);
	   				finish();
	   				}
	   				if(value.equalsIgnoreCase("ProductDetails"))
	   				{
	   					
	   					Intent intent = new Intent(getApplicationContext(), ProjectProductBlockdiagram.class);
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
	   				datasheetValue = value1_new.get(position);
	   				
   					// The last path segment becomes the local file name. Example:
   					// "/docs/sheets/abc.pdf" splits to ["", "docs", "sheets", "abc.pdf"], so the
   					// name is "abc.pdf" and the file checked is filePath plus "abc.pdf".
   					String item_array[]=datasheetValue.split("/");
   					int j=item_array.length;
   					datasheet_name=item_array[j-1];//get the datasheet
   					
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
   							Toast.makeText(ProjectDocProductQuality.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
   						}
   					}
   					else
   					{
   						// The file is missing locally, so it is downloaded and then opened in
   						// DocDownloader.onPostExecute.
   						taskexecute();
   								
   					}
	   	  	}	
			}

public void removedetails(String _id) 
{
	
	pgdba=new ProjectGalleryDBAdapter(this);
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	// Asks for confirmation before deleting; setCancelable(false) stops Back from dismissing the
	// dialog, so one of the two buttons must be chosen.
	builder.setMessage("Are you sure you want to delete this document?")
			.setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.yes_text),
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id) 
						{
							// Deletes the entry by id, then reopens ProjectDocList for the same
							// project and finishes this screen instead of rebinding the list here.
							pgdba.deleteDocument(_id);
							
							if(pgdba!=null)
							{
								pgdba.close();
							}
							Intent filterIntent = new Intent(getApplicationContext(),ProjectDocList.class);
							filterIntent.putExtra("projectId", projectId);
							filterIntent.putExtra("projectName", projectName);
							startActivity(filterIntent);
							overridePendingTransition(0, 0);
							finish();
						}
					})
			.setNegativeButton(getResources().getString(R.string.no_text),	new DialogInterface.OnClickListener()	{
						public void onClick(DialogInterface dialog, int id)	{
							dialog.cancel();
									}
								});
			
						AlertDialog alert = builder.create();
						alert.show();
			}
	
public void taskexecute()
{
	//Download the Document
	DocDownloader docdown = new DocDownloader(this);
	// execute is called with no Context parameters; the task reads what it needs from its outer
	// activity's fields.
	docdown.execute();
	
}

	
	/**
	 * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
	 * thread between them. The outcome is judged only by whether the file exists afterwards, not
	 * by the returned value.
	 */
	public class DocDownloader extends AsyncTask<Context, Integer, Integer>
	{
		// Shown while the document downloads.
		private ProgressDialog progressDialog;
		Activity context;

		public DocDownloader(Activity context)
		{
			this.context = context;
			this.progressDialog = new ProgressDialog(context);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			//Show the progress dialog
			progressDialog.setMessage("Downloading..");
			progressDialog.show();
		}
		
		@Override
		public Integer doInBackground(Context... params)
		{
			//Download the Document.
			internetcheck();
			// The probe runs before the download, and the download happens only on a 200
			// response.
			if(rescode==200)
			{
				downloadDocument(datasheet_name);
			}else											//if Internet or network failure.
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
		public void onPostExecute(Integer result) 
		{
			// A missing file means the probe or download failed, because downloadDocument deletes
			// partial files on error, so the user sees the "No internet connection" alert.
			File f_doc = new File(filePath+datasheet_name);		//Retrieve the filename.
			if(f_doc.exists()){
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
						Toast.makeText(ProjectDocProductQuality.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
					}
			}
			else
			{
				alertmsg();
			}
		
			// Dismissed here too, because the success path leaves the dialog showing until the
			// file has been handled.
			if(progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
							
		}
	}
	
	
	/**
	 * Fetches datasheetValue, appended to a fixed https host, so the value must begin with "/" to
	 * form a valid path. Bytes are copied in 2048-byte chunks; read returns -1 at end of stream,
	 * which ends the loop.
	 */
	private void downloadDocument(String doc_filename) 
	{
		// get the Document From the URLPath and download.
		try 
		{
			URL u_desc = new URL("https://www.vendor.example" + datasheetValue);
			HttpURLConnection c_desc = (HttpURLConnection) u_desc.openConnection();
			c_desc.setRequestMethod("GET");
			c_desc.connect();
			
			InputStream in_desc = c_desc.getInputStream();
			String FilePath=filePath+doc_filename;
			
			createSubDir(FilePath);
			File f_desc = new File(FilePath);
			f_desc.createNewFile();
			FileOutputStream dbOut_desc = new FileOutputStream(f_desc);
			
			byte[] buffer = new byte[2048];
			int length_desc;
			
			while ((length_desc = in_desc.read(buffer)) > 0) 
			{
				dbOut_desc.write(buffer, 0, length_desc);
			}
			
			dbOut_desc.flush();
			dbOut_desc.close();
			in_desc.close();
		}
		catch (Exception e)
		{
			// Any failure removes the partly written file, so later existence checks never open a
			// truncated PDF.
			new File(filePath + doc_filename).delete();
		}
	}

	
	/**
	 * Sends a GET to a fixed host without following redirects, with a 30-second connect timeout,
	 * and stores the status in rescode. A redirect such as 301 is not 200, so no download follows;
	 * an exception leaves rescode unchanged. Callers read rescode, not the returned value.
	 */
	public boolean internetcheck()
	{
		try
		{
			URL url = new URL("http://www.vendor.example");
	        HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
	        urlc.setInstanceFollowRedirects(false);
	        urlc.setRequestProperty("Connection","close");
	        urlc.setRequestMethod("GET");
	        // Sets keep-alive off for the whole process, not only for this connection.
	        System.setProperty("http.keepAlive","false");
	        urlc.setUseCaches(false);
	        urlc.setConnectTimeout(30000);
	        urlc.connect();
	        rescode = urlc.getResponseCode();
		}
		catch(Exception e)
		{
			
		}
		return false;
	}
	
	public void alertmsg()
	{
		// Shown from onPostExecute whenever the datasheet file is still absent after the task.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No internet connection")
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id) 
					{
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	

/**
 * Backed by id_list_new, so the row count equals the filtered entry count; the other _new lists
 * are read at the same position.
 */
class IconicAdapter extends ArrayAdapter<String>
{
	
	Activity context;
	
	IconicAdapter(Activity context) 
	{
		super(context, R.layout.project_doc_list_row, id_list_new);
		this.context=context;
	}
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		View row=convertView;
		// A recycled convertView is reused, and only a null one is inflated.
		if(row==null)
		{
		
		LayoutInflater inflater=context.getLayoutInflater();
		row=inflater.inflate(R.layout.project_doc_list_row, null);
		
		}
		TextView title = (TextView) row.findViewById(R.id.Title);
		TextView subtitle = (TextView) row.findViewById(R.id.subtitle);
		Button delete=(Button) row.findViewById(R.id.doclist_delete_btn);
		String document_type= reference_type_new.get(position);
		// Title source depends on type: value6 for grouping entries, value3 for block diagrams and
		// application entries, and the reference name for others. Html.fromHtml renders any markup
		// stored in these values.
		if(document_type.equalsIgnoreCase("GroupingDetails"))
			{
			title.setText(Html.fromHtml(value6_new.get(position)));
			subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
			}
		else if (document_type.equalsIgnoreCase("BlockDiagram"))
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
		
		
		if(status.equalsIgnoreCase("disable"))
		{
			delete.setVisibility(View.INVISIBLE);
		}else
		{
			delete.setVisibility(View.VISIBLE);
		}
		// The listener is set again on every call because a recycled row would otherwise keep the
		// position of the item it showed before.
		delete.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				String doc_id= id_list_new.get(position);
				removedetails(doc_id);
			}
		});
		
		return(row);

		}
}



/**
 * Backed by idList for its row count; the other eleven quality lists are read at the same
 * position, so each must be at least as long as idList.
 */
class MyIconicAdapter extends ArrayAdapter<String>
{
	Activity context;
	MyIconicAdapter(Activity context) 
	{
		super(context, R.layout.product_quality_display_row, idList);
		this.context=context;
	}
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		
		View row=convertView;
		if(row==null)
		{
			
			LayoutInflater inflater=context.getLayoutInflater();
			row=inflater.inflate(R.layout.product_quality_display_row, null);
		}
			
			TextView header=(TextView) row.findViewById(R.id.Quality_Typenumber);
			TextView partnumber=(TextView) row.findViewById(R.id.Orderablenumber_txt);
			TextView chemicalcontent=(TextView) row.findViewById(R.id.Chemical_txt);
			TextView rohs=(TextView) row.findViewById(R.id.RoHS_txt);
			TextView date=(TextView) row.findViewById(R.id.Date_txt);
			TextView rhf=(TextView) row.findViewById(R.id.RHF_txt);
			TextView ifr=(TextView) row.findViewById(R.id.IFR_txt);
			TextView mtbf=(TextView) row.findViewById(R.id.MTBF_txt);
			TextView msl_lf=(TextView) row.findViewById(R.id.MSL_LF_txt);
			TextView msl=(TextView) row.findViewById(R.id.MSL_txt);
			
			LinearLayout layout=(LinearLayout) row.findViewById(R.id.qualitylayout);
			
			
			header.setText(typenumberList.get(position));
			partnumber.setText(orderablepartnumberList.get(position));
			chemicalcontent.setText(chemicalcontentList.get(position));
			rohs.setText(rohslficonidList.get(position));
			date.setText(leadfreeconversiondateList.get(position));
			rhf.setText(rhfvalueList.get(position));
			ifr.setText(fitList.get(position));
			mtbf.setText(mtbfList.get(position));
			msl_lf.setText(msl_lf_List.get(position));
			msl.setText(mslList.get(position));

		
				final String chemical_content=chemicalcontentlinkList.get(position);
				
				
				// An empty link leaves the row not clickable; the else branch clears any listener
				// a recycled row still carries.
				if(!chemical_content.equalsIgnoreCase(""))
				{
					
					layout.setOnClickListener(new OnClickListener() {
					
					public void onClick(View arg0) {
						// The link is uppercased to form the page name. Example: "ab12" gives a
						// page named "AB12.html" under the chemical-content path, opened in
						// whatever app handles ACTION_VIEW.
						String CHEMICAL_CONTENT_NEW = chemical_content.toUpperCase();	//Chemical content
			
						String url="http://www.vendor.example/chemical-content/"+ CHEMICAL_CONTENT_NEW+".html";						
			
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));			
				startActivity(intent);	
								
					}
				});
					}
				else
				{
					layout.setOnClickListener(null);
				}
				
		return(row);

}
}

}
