/*
 * Shows two lists for one application type: documents read from the local database for the typeid
 * extra, and the projects under the productId extra with the selected one highlighted. Document
 * rows can be sent to the project picker or the favorites dialog. Tapping a document row opens the
 * PDF from the download folder, or, when it is absent, runs DocDownloader1, which probes the
 * server, fetches the file into that folder, and then opens it or shows an alert. The row click
 * handler, the downloader and downloadDocument1 share the pdfname, urlpath and rescode fields, so
 * a download always works on the row clicked last.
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

public class AppDocumentListMain extends MenuList {

	TextView apptitle;
	/**
	 * padba serves the document query and pada the project query and project clicks; each is
	 * closed right after its query.
	 */
	ProjectDocApplicationDBAdapter padba, pada;
	private Context context;
	LinearLayout lnrdoclist;
	TextView errormsg1, errormsg2;
	String productId;
	View vi1;
	/**
	 * Seven parallel lists filled by bindDocumentView, where index i in each list describes the
	 * same document; idlist also backs MyIconicAdapter, so its size sets the row count.
	 */
	ArrayList<String> idlist = new ArrayList<String>();
	ArrayList<String> typeidlist = new ArrayList<String>();
	ArrayList<String> typenumberlist = new ArrayList<String>();
	ArrayList<String> titlelist = new ArrayList<String>();
	ArrayList<String> urllist = new ArrayList<String>();
	ArrayList<String> fileextlist = new ArrayList<String>();
	ArrayList<String> documenttypelist = new ArrayList<String>();
	public DocDownloader1 docdownload1;
	/**
	 * pdfname is the last path segment of the clicked document URL; typeid_value names the project
	 * row to highlight and is never null after onCreate.
	 */
	String typeid = "", pdfname, activityname = "", typeid_value;
	/**
	 * Prefix joined with pdfname both for the existence check and as the download target.
	 */
	String filePath = "mnt/sdcard/Download/", urlpath;
	Handler handler;
	/**
	 * HTTP status from the last internetcheck; it is 0 until a probe succeeds and is left
	 * unchanged when a probe throws.
	 */
	int rescode = 0;
	/**
	 * Parallel project lists from getAllProjects; itemdesc backs IconicAdapter and itemproductid
	 * supplies the id used for highlighting and click routing.
	 */
	ArrayList<String> itemid = new ArrayList<String>();
	ArrayList<String> itemproductid = new ArrayList<String>();
	ArrayList<String> itemdesc = new ArrayList<String>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.app_documentlist_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);
		lnrdoclist = (LinearLayout) findViewById(R.id.lnr_app_documentlist);

		// The launching intent must carry extras; a missing selected_item becomes the empty
		// string.
		Bundle args = getIntent().getExtras();
		productId = args.getString("productId");
		typeid = args.getString("typeid");
		typeid_value = args.getString("selected_item");
		if(typeid_value == null){
			typeid_value = "";
		}

		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Application Documents");

		// /Binding data to Listview
		bindDocumentView();

		ImageButton home_img = (ImageButton) findViewById(R.id.appdocumentlist_header);
		home_img.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Display Home page
				displayHomePage();
			}
		});
		
		// Fills the activity's built-in list (android.R.id.list) with projects; the documents go
		// into the separate appdoc_list view.
		bindListView();
		//To avoid black background
		ListView li1 = (ListView) findViewById(android.R.id.list);
		li1.setCacheColorHint(Color.TRANSPARENT);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Turns off the transition animation on pause, matching the zero transitions used after
		// each startActivity here.
		overridePendingTransition(0, 0);
	}

	/**
	 * Container indexes 0 to 6 map to id, type id, type number, title, URL, file extension and
	 * document type. MyIconicAdapter takes idlist when it is constructed, so the lists must be
	 * assigned before the adapter is created.
	 */
	public void bindDocumentView() {
		ListView li = (ListView) findViewById(R.id.appdoc_list);
		li.setCacheColorHint(Color.TRANSPARENT);
		padba = new ProjectDocApplicationDBAdapter(this);
		ArrayList<ArrayList<String>> containerList = padba
				.getAllDocuments(typeid);
		idlist = containerList.get(0);
		typeidlist = containerList.get(1);
		typenumberlist = containerList.get(2);
		titlelist = containerList.get(3);
		urllist = containerList.get(4);
		fileextlist = containerList.get(5);
		documenttypelist = containerList.get(6);

		if(padba!=null)
		{
		    padba.close();
		}
		MyIconicAdapter adapter1 = new MyIconicAdapter(this);
		li.setAdapter(adapter1);
		
	}

	/**
	 * Builds one document row: the title and document type are rendered as HTML, and two buttons
	 * and a click area all index the parallel field lists by the row position.
	 */
	class MyIconicAdapter extends ArrayAdapter<String> {
		Activity context;

		MyIconicAdapter(Activity context) {
			super(context, R.layout.app_doc_list_row, idlist);
			this.context = context;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View row = convertView;

			// Recycled rows are reused, but every listener is set again on each call, so a
			// recycled row acts on its current position.
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.app_doc_list_row, null);
			}
			LinearLayout layout = (LinearLayout) row
					.findViewById(R.id.doc_list_layout);
			Button add_project = (Button) row.findViewById(R.id.doclist_addproject_btn);
			// Opens ProjectListActivity to attach this document to a project: the extension is
			// fixed to PDF, value1 is the screen's typeid and value2 the document URL path.
			add_project.setOnClickListener(new Button.OnClickListener() {

				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(),
							ProjectListActivity.class);
					i.putExtra("reference_type", "Document");
					i.putExtra("reference_extension", "PDF");
					i.putExtra("reference_name", titlelist.get(position));
					i.putExtra("value1", typeid);
					i.putExtra("value2", urllist.get(position));
					startActivity(i);
					overridePendingTransition(0, 0);
				}
			});

			Button add_fav = (Button) row.findViewById(R.id.doclist_addfav_btn);
			// Sends the same extras as the add-project button, but to FavoritesDialog.
			add_fav.setOnClickListener(new Button.OnClickListener() {

				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(),
							FavoritesDialog.class);
					i.putExtra("reference_type", "Document");
					i.putExtra("reference_extension", "PDF");
					i.putExtra("reference_name", titlelist.get(position));
					i.putExtra("value1", typeid);
					i.putExtra("value2", urllist.get(position));
					startActivity(i);
					overridePendingTransition(0, 0);
				}
			});

			TextView title = (TextView) row.findViewById(R.id.Title);
			title.setText(Html.fromHtml(titlelist.get(position)));

			TextView subtitle = (TextView) row.findViewById(R.id.subtitle);
			subtitle.setText(Html.fromHtml(documenttypelist.get(position)));

			// Logs the view, then opens the local copy or downloads it. Example: a URL path
			// "/docs/a/guide.pdf" splits into ["", "docs", "a", "guide.pdf"], so pdfname is
			// "guide.pdf" and the log value ends "-guide.pdf".
			layout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					// Stored in fields because taskexecute1 and downloadDocument1 take no URL or
					// name arguments and read these instead.
					urlpath = urllist.get(position);
					String[] item_array = urllist.get(position).split("/");
					int j = item_array.length;
					pdfname = item_array[j - 1];
					String value = "AppDetails-Document-" + typeid + "-"
							+ pdfname;
					InsertLog(value);

					File f = new File(filePath + pdfname);
					if (f.exists()) {
						Uri path = Uri.fromFile(f);
						// Any installed PDF viewer can take this view intent; when none exists, a
						// toast is shown instead of an uncaught exception.
						Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
						pdfIntent.setDataAndType(path, "application/pdf");
						pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						try {
							startActivity(pdfIntent);

						} catch (ActivityNotFoundException e) {
							Toast.makeText(
									AppDocumentListMain.this,
									"No Application available to view pdf",
									Toast.LENGTH_LONG).show();
						}
					} else {
						taskexecute1();
					}
				}
			});
			return (row);
		}
	}

	/**
	 * Starts a fresh DocDownloader1 on each call; it takes no inputs beyond the activity fields.
	 */
	public void taskexecute1() {
		new DocDownloader1(this).execute(new Context[] {});
	}

	/**
	 * onPreExecute shows the progress dialog, and doInBackground probes the server and downloads
	 * only on status 200. onPostExecute then runs on the UI thread, opening the file if it now
	 * exists or showing the no-connection alert.
	 */
	public class DocDownloader1 extends
			AsyncTask<Context, Integer, Integer> {
		Activity activity;
		private ProgressDialog progressDialog;

		public DocDownloader1(Activity activity) {
			this.activity = activity;
			// Also sets the activity's context field, from which the progress dialog is built.
			context = activity;
			this.progressDialog = new ProgressDialog(context);
		}

		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog.setMessage("Downloading..");
			progressDialog.show();

		}

		public Integer doInBackground(Context... params) {
			internetcheck();

			// Any other status, including 0 when no probe has succeeded, skips the download.
			if (rescode == 200) {
				downloadDocument1(pdfname);
			} else {
				if (progressDialog.isShowing())
					progressDialog.dismiss();
			}

			return null;
		}

		public void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		public void onPostExecute(Integer result) {
			// Success is judged only by the file existing; downloadDocument1 deletes the target on
			// any exception, so a failed transfer reaches the alert.
			File f_doc = new File(filePath + pdfname);
			if (f_doc.exists()) {
				Uri path = Uri.fromFile(f_doc);
				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				try {
					startActivity(pdfIntent);

				} catch (ActivityNotFoundException e) {
					Toast.makeText(AppDocumentListMain.this,
							"No Application available to view pdf",
							Toast.LENGTH_LONG).show();
				}
			} else {
				alertmsg1();
			}
			if (progressDialog.isShowing())
				progressDialog.dismiss();

		}
	}

	/**
	 * GETs the server base plus the urlpath field and streams the body to filePath plus
	 * doc_filename. The parameter only names the target, and createSubDir receives the full file
	 * path before the file is created.
	 */
	private void downloadDocument1(String doc_filename) {
		try {
			URL u_desc = new URL("http://www.vendor.example" + urlpath);
			HttpURLConnection c_desc = (HttpURLConnection) u_desc
					.openConnection();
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
			// Copies in 2048-byte chunks until read returns -1 at end of stream.
			while ((length_desc = in_desc.read(buffer)) > 0) {
				dbOut_desc.write(buffer, 0, length_desc);
			}
			dbOut_desc.flush();
			dbOut_desc.close();
			in_desc.close();
		} catch (Exception e) {
			// Any failure while connecting, creating or writing removes the target, so a partial
			// file is not later opened as if complete.
			new File(filePath + doc_filename).delete();
		}
	}

	/**
	 * Probes the server root with redirects, caching and keep-alive off and a 30-second connect
	 * timeout. The status lands in rescode, which is what callers read, since the return value is
	 * always false.
	 */
	public boolean internetcheck() {

		try {
			URL url = new URL("http://www.vendor.example");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			// With redirects off, a redirecting server answers 3xx, which doInBackground treats
			// the same as no connection.
			urlc.setInstanceFollowRedirects(false);
			urlc.setRequestProperty("Connection", "close");
			urlc.setRequestMethod("GET");
			System.setProperty("http.keepAlive", "false");
			urlc.setUseCaches(false);
			urlc.setConnectTimeout(30000);
			urlc.connect();

			rescode = urlc.getResponseCode();
		} catch (Exception e) {
		}
		return false;

	}

	/**
	 * Shown by the downloader whenever the file is still missing after an attempt, whether the
	 * probe or the transfer failed.
	 */
	public void alertmsg1() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No internet connection").setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();

					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Index 0 of the result holds ids, 1 project ids and 2 descriptions. The adapter is built
	 * after the fields are reassigned, so it holds the new itemdesc.
	 */
	public void bindListView()
	{
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		pada = new ProjectDocApplicationDBAdapter(this);
	    
		containerList.clear();
		itemid.clear();
		itemproductid.clear();
		itemdesc.clear();
		
		containerList = pada.getAllProjects(productId);
		itemid = containerList.get(0);
		itemproductid = containerList.get(1);
		itemdesc = containerList.get(2);
	    
		
		if (pada != null)
		{
			pada.close();
		}
 
		IconicAdapter adapter = new IconicAdapter(this);
		
		setListAdapter(adapter);
		
	}
	
	/**
	 * If the tapped project is a parent, its id is passed to ExploreApplication as productId;
	 * otherwise ApplicationDetails gets it as typeid together with this screen's productId.
	 */
	@Override
	public void onListItemClick (ListView parent, View v, int position, long id) 
	{
	    	String typeid = itemproductid.get(position);
	    	pada = new ProjectDocApplicationDBAdapter(this);
	    		    	
	    	if(pada.isParentByFunction(typeid) ) 
	    	{
	    		Intent filterIntent = new Intent(getApplicationContext(), ExploreApplication.class);
	    		filterIntent.putExtra("productId", typeid);
	    		filterIntent.putExtra("activity_name", "explore_app");
	    		startActivity(filterIntent);
	    		overridePendingTransition(0, 0);
	    	}
	    	else 
	    	{
	    		Intent filterIntent = new Intent(getApplicationContext(), ApplicationDetails.class);
	    		filterIntent.putExtra("typeid", typeid);
	    		filterIntent.putExtra("productId", productId);
	    		filterIntent.putExtra("activity_name", "app_details");
	    		startActivity(filterIntent);
	    		overridePendingTransition(0, 0);
	    	}
	    	if (pada != null)
	    	{
	    		pada.close();
	    	}
		}

	/**
	 * The row whose id equals typeid_value, ignoring case, shows the selected label and hides the
	 * normal one. Every other row does the reverse, and both branches set both visibilities so
	 * recycled rows keep no stale state.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;
 
		IconicAdapter(Activity context){
			super(context, R.layout.explore_app_row, itemdesc);
			this.context = context ;			
		}

		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View row = convertView ;
			if (row == null)
			{
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.explore_app_row, null);
			} 
			TextView label_selected = (TextView)row.findViewById(R.id.explore_app_selected_txt);
			TextView label = (TextView)row.findViewById(R.id.explore_app_row_txt);
			
			String typeid = itemproductid.get(position);

			if(typeid.equalsIgnoreCase(typeid_value)){
				label_selected.setVisibility(View.VISIBLE);
				label.setVisibility(View.GONE);
				label_selected.setText(Html.fromHtml(itemdesc.get(position)));
			}
			else{
			label_selected.setVisibility(View.GONE);
			label.setVisibility(View.VISIBLE);
			label.setText(Html.fromHtml(itemdesc.get(position)));
			}
			
			return (row);
		}
	}
}
