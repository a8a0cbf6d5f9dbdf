/*
 * Shows the block diagrams of one product inside a project, beside a list of that project's saved
 * documents. onCreate reads projectId, projectName and typeid from the intent, fills the side list
 * through bindListView and draws diagrams through loadBlockDiagram, which takes each image from
 * the packaged assets, from the app's files folder, or from a background download by
 * DocDownloader1. Tapping a row opens the matching detail screen, or a datasheet PDF that
 * DocDownloader first fetches when it is not on disk; the shared field datasheetRow tells
 * DocDownloader which of its two jobs to do. In edit mode each row shows a delete button that
 * removes the document after a confirmation dialog.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fields below are shared between the UI callbacks and the two AsyncTask subclasses, so the
 * background downloads read values such as bd_str, datasheetValue and datasheet_name that the UI
 * thread sets before calling execute.
 */
public class ProjectProductBlockdiagram extends MenuList{
	WebView webview;
	TextView apptitle;
	String item_str, url, file_str, title, description, feature, typeid,
			file_source, productId, status, DatasheetValue, pid,
			datasheetValue, datasheet_name, typenumber, bd_str,
			product_bd_str;
	ProductDetailsDBAdapter pda;
	Button link, favorites,add_project,edit_btn,favourite;
	boolean flag_blockdiagram;
	Context context;

	/**
	 * Nine parallel columns of the project's documents as returned by getProjectDetails; index i
	 * in every list describes the same row.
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
	String projectId = "";
	String projectName = "";
	/**
	 * Relative folder that datasheets are saved to and opened from; PDFs found here are handed to
	 * an external viewer through a file URI.
	 */
	String docPath = "mnt/sdcard/Download/";
	// side-list row whose datasheet DocDownloader fetches into docPath and opens; -1: none
	int datasheetRow = -1;
	ProjectDocApplicationDBAdapter pada;
	ProjectGalleryDBAdapter pgdba;
	/**
	 * HTTP status of the last reachability check; the downloaders proceed only when it equals 200.
	 * It is not reset before a check, so a check that throws leaves the earlier value in place.
	 */
	int rescode = 0;
	String activity_name = "";
	String[] item_array;
	AssetManager am;
	/**
	 * Names in the product_blockdiagram asset folder, listed on the first checkIfInAssets call and
	 * reused after that.
	 */
	List<String> mapList = null;
	ArrayList<String> blockDiagramList = new ArrayList<String>();
	ArrayList<String> item_id = new ArrayList<String>();
	ArrayList<String> item_productid = new ArrayList<String>();
	ArrayList<String> item_desc = new ArrayList<String>();
	ArrayList<String> DocumentList = new ArrayList<String>();
	Uri blockdiagram_uri;
	String urlPath = "http://www.ralvelor.com/";
	/**
	 * Has no trailing slash, so stored block diagram paths are joined to it as they are and are
	 * expected to start with '/'.
	 */
	String filePath = "data/data/com.ralvelor.techbench/files";
	TextView pageHeader;
	
	/**
	 * Filtered copies of the nine columns with 'dummy' rows removed; their indexes match the list
	 * positions the adapter shows.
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

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and its layout is set
		// after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.app_blockdiagram_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.windowtitle);
		Bundle values = this.getIntent().getExtras();
		// Rows start without delete buttons; the edit button flips this between 'disable' and
		// 'enable'.
		status = "disable";
		// The launching intent must carry extras, or values is null here; typeid picks the product
		// whose diagrams loadBlockDiagram reads.
		projectId = values.getString("projectId");
		projectName = values.getString("projectName");
		
		typeid = values.getString("typeid");
		
		blockdiagram_uri = Uri.parse("file:///data/data/com.ralvelor.techbench/files"+url);
		link = (Button) findViewById(R.id.Appdetails_LinkBtn1);
		favorites = (Button) findViewById(R.id.Appdetails_FavBtn1);
		add_project = (Button) findViewById(R.id.Appdetails_add_btn);
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Product BlockDiagram");add_project.setVisibility(View.GONE);
		
		favorites.setVisibility(View.GONE);
		link.setVisibility(View.GONE);
		if (url == null) {
			url = "";
		}
		if (file_str == null) {
			file_str = "";
		}
		if (file_source == null) {
			file_source = "";
		}
		
		
		
		edit_btn = (Button) findViewById(R.id.project_document_edit_btn);
		// bindListView also hides the edit button and shows the error text when no row survives
		// the dummy filter.
		bindListView();
		edit_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// The button label doubles as the mode flag: each tap flips status and the label
				// together, and rebinding builds a new adapter so every row redraws its delete
				// button.
				if (edit_btn.getText().toString().equalsIgnoreCase("Edit")) {
					status = "enable";
					edit_btn.setText("Done");
					bindListView();
				}
				else{
					status = "disable";
					edit_btn.setText("Edit");
					bindListView();
				}

			}
		});

		
		ListView lv= (ListView)findViewById(android.R.id.list);
		// A transparent cache hint keeps the list from painting a solid background while it
		// scrolls.
		lv.setCacheColorHint(Color.TRANSPARENT);
		
		loadBlockDiagram();
		ImageButton home_img = (ImageButton) findViewById(R.id.appblockdiagram_header);
		home_img.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				displayHomePage();
				
			}
		});	
		
	}

	public void onPause() {
		super.onPause();
		// Passing 0, 0 turns off the transition animation as this screen is left.
		overridePendingTransition(0, 0);
	}

	// Shows each block diagram from the bundled assets, else from the local copy, else downloads it
	private void loadBlockDiagram()
	{   String htmlText = "<html><body>";
    // The adapter is opened only for this query and closed as soon as the list is read.
    pda = new ProductDetailsDBAdapter(this);
	blockDiagramList = pda.getBlockDiagram(typeid);
	if (pda != null)
		pda.close();
	int size = blockDiagramList.size();
	// An exception anywhere in the loop ends it silently, and the remaining diagrams are not
	// processed.
	try {
			if (size > 0) {
				// For a stored path '/documents/block_diagram/pump.png', file_str is 'pump.png',
				// the asset checked is product_blockdiagram/pump.png, and the local copy is
				// filePath followed by the full stored path.
				for (String BlockDiagram : blockDiagramList) {
					File f = new File(filePath+BlockDiagram);
					url = BlockDiagram;
					String[] file_array = url.split("/");
					int j = file_array.length;
					flag_blockdiagram = false;
					String file_str = file_array[j - 1];
					
					if (checkIfInAssets(file_str)) {
						WebView w = (WebView) findViewById(R.id.webview1);
						w.loadUrl("file:///android_asset/product_blockdiagram/" + file_str);
						w.getSettings().setBuiltInZoomControls(true);
					} else {
						if (f.exists()) {
							 // Stripping the folder leaves 'pump.png', which the img tag resolves
							 // against the base URL below, the same folder the file sits in.
							 url = url.replace("/documents/block_diagram/", "");
							 htmlText = htmlText + "<br/><img src='" + url + "' alt='G'/><br/><br/><br/>";
							 htmlText = htmlText + "</body></html>"; 
							WebView w = (WebView) findViewById(R.id.webview1);
							w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/", htmlText, "text/html",
									"utf-8", "");
							 w.getSettings().setBuiltInZoomControls(true);
						}
						else {
							// bd_str hands the path to DocDownloader1, which downloads it off the
							// UI thread and then draws either the image or the no-diagram message.
							bd_str = BlockDiagram;
							taskexecute1();
						}
					}
				}
			}
		} catch (Exception e1) {
			
		}
	}

	/**
	 * Matches the bare file name exactly against the asset listing; List.contains uses equals, so
	 * case must match.
	 */
	public boolean checkIfInAssets(String assetName) {
		if (mapList == null) {
			am = getAssets();
			try {
				mapList = Arrays.asList(am.list("product_blockdiagram"));
			} catch (IOException e) {
				
			}
		}
		return mapList.contains(assetName);
	}

	/**
	 * A new task is created on every call because an AsyncTask instance can run only once.
	 */
	public void taskexecute1() { 
		new DocDownloader1(this).execute();
	}

	/**
	 * Fetches urlPath + FileName and writes it to the same relative path under filePath in
	 * 2048-byte chunks. On any exception the partial or empty file is deleted, so DocDownloader1's
	 * later exists() check reports no diagram instead of drawing a broken file. Parent folders
	 * must already exist, because createNewFile does not create them.
	 */
	private void downloadBlockDiagram1(String FileName) {
		try {
			URL u = new URL(urlPath + FileName);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.connect();
			InputStream in = c.getInputStream();
			final File f = new File(filePath + FileName);
			f.createNewFile();

			FileOutputStream dbOut = new FileOutputStream(f);
			byte[] buffer = new byte[2048];
			int length;

			while ((length = in.read(buffer)) > 0) {
				dbOut.write(buffer, 0, length);
			}
			dbOut.flush();
			dbOut.close();
			in.close();
		} catch (Exception e) {
			new File(filePath + FileName).delete();
		}
	}

	/**
	 * Reloads the project's rows from the database, drops rows whose reference name is 'dummy' in
	 * any letter case, and installs a new IconicAdapter over the result. Example: names ['dummy',
	 * 'Pump'] leave one row, and index 0 of every _new list holds the Pump values.
	 */
	public void bindListView() {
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
		// getProjectDetails must return at least nine lists of equal length; the clears above act
		// on the previous lists, which these assignments then replace.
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
		if (pgdba != null)
			pgdba.close();

		// The _new lists keep their identity across rebinds, and the adapter below is constructed
		// over id_list_new itself, so its row count follows that list.
		id_list_new.clear();
		reference_type_new.clear();
		reference_name_new.clear();
		value1_new.clear();
		value2_new.clear();
		value3_new.clear();
		value4_new.clear();
		value5_new.clear();
		value6_new.clear();
		
		for (int i = 0; i < reference_name.size(); i++) {

			String ref_name = reference_name.get(i);
			String id_list_str = id_list.get(i);
			String ref_type = reference_type.get(i);
			String value1_str = value1.get(i);
			String value2_str = value2.get(i);
			String value3_str = value3.get(i);
			String value4_str = value4.get(i);
			String value5_str = value5.get(i);
			String value6_str = value6.get(i);
			if (!ref_name.equalsIgnoreCase("dummy")){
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
		// Edit is offered only when there is at least one row that could be deleted.
		if (id_list_new.size() > 0) {
			setListAdapter(new IconicAdapter(this));
			error_txt.setVisibility(View.GONE);
			edit_btn.setVisibility(View.VISIBLE);
		} else {
			error_txt.setVisibility(View.VISIBLE);
			edit_btn.setVisibility(View.GONE);
		}

	}

	@Override
	public void onListItemClick(ListView parent, View v, int position,
			long id) {
		// position indexes the filtered _new lists, matching the adapter's rows. Each type reads
		// different value columns: GroupingDetails uses value1 through value5, AppDetails value1
		// and value2, Datasheet value1 and Document value2.
		String document_type = reference_type_new.get(position);
		if (document_type.equalsIgnoreCase("ProductDetails")) {
			Intent intent = new Intent(getApplicationContext(),
					ProjectDocProductDetails.class);
			intent.putExtra("typeid", reference_name_new.get(position));
			intent.putExtra("projectId", projectId);
			intent.putExtra("projectName", projectName);
			startActivity(intent);
			overridePendingTransition(0, 0);
			// Moving to another detail screen finishes this activity, so the new screen replaces
			// it instead of stacking on top.
			finish();
		}
		
		if (document_type.equalsIgnoreCase("GroupingDetails")) {

			Intent intent = new Intent(getApplicationContext(),ProjectDocGroupingDetails.class);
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

		if (document_type.equalsIgnoreCase("AppDetails")) {

			Intent intent = new Intent(getApplicationContext(),ProjectDocApplicationDetails.class);
			intent.putExtra("typeid", reference_name_new.get(position));
			intent.putExtra("productId", value1_new.get(position));
			intent.putExtra("activity_name", value2_new.get(position));
			intent.putExtra("projectId", projectId);
			intent.putExtra("projectName", projectName);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();

		}

		// value1 names the kind of item the diagram belongs to; a ProductDetails diagram reopens
		// this same screen with the row's typeid.
		if (document_type.equalsIgnoreCase("BlockDiagram")) {
			String value = value1_new.get(position);
			if(value.equalsIgnoreCase("AppDetails")){
				Intent intent = new Intent(getApplicationContext(),ProjectAppBlockdiagram.class);
				intent.putExtra("typeid", reference_name_new.get(position));
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
			if(value.equalsIgnoreCase("ProductDetails")){
				Intent intent = new Intent(getApplicationContext(), ProjectProductBlockdiagram.class);
				intent.putExtra("typeid", reference_name_new.get(position));
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}

			
		}

		// Documents open on top without finishing this activity, so going back returns here.
		if (document_type.equalsIgnoreCase("Document")) {
			Intent intent = new Intent(getApplicationContext(), AppDocumentDetails.class);
			intent.putExtra("url", value2_new.get(position));
			startActivity(intent);
			overridePendingTransition(0,0);
		}
		if (document_type.equalsIgnoreCase("Datasheet")) {
			datasheetValue = value1_new.get(position);
			// Only the last path segment is kept, so the datasheet is looked for directly under
			// docPath, where the datasheet downloads write it.
			String[] item_array = datasheetValue.split("/");
			int j = item_array.length;
			datasheet_name = item_array[j - 1];
			
			File f = new File(docPath + datasheet_name);

			if (f.exists()) {
				Uri path = Uri.fromFile(f);
				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				try {
					startActivity(pdfIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(ProjectProductBlockdiagram.this,
							"No Application available to view pdf",
							Toast.LENGTH_LONG).show();
				}
			} else {
				// Remembered so DocDownloader switches to datasheet mode and, once the file
				// exists, replays this click for the same row to open it.
				datasheetRow = position;
				taskexecute();
			}
		}
		

	}
	/**
	 * Backed by id_list_new, so the row count equals the filtered row count; every other column is
	 * read from the matching _new list by position.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		IconicAdapter(Activity context) {
			super(context, R.layout.project_doc_list_row, id_list_new);

			this.context = context;

		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;

			// Recycled rows are reused; every text and listener below is set again, so nothing
			// from the row's earlier position carries over.
			if (row == null) {
				row = context.getLayoutInflater().inflate(R.layout.project_doc_list_row, null);
			}

			final TextView title = (TextView) row.findViewById(R.id.Title);
			TextView subtitle = (TextView) row.findViewById(R.id.subtitle);
			final Button delete = (Button) row.findViewById(R.id.doclist_delete_btn);

			// The title column depends on the document type: value6 for GroupingDetails, value3
			// for AppDetails and BlockDiagram, and the reference name for all other types.
			String document_type = reference_type_new.get(position);
			if (document_type.equalsIgnoreCase("GroupingDetails")) {
				title.setText(Html.fromHtml(value6_new.get(position)));
				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
				
			} else {
				if (document_type.equalsIgnoreCase("AppDetails") || document_type.equalsIgnoreCase("BlockDiagram")) {
					 title.setText(Html.fromHtml(value3_new.get(position)));
					subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
					
				} else {
					
					 title.setText(Html.fromHtml(reference_name_new.get(position)));
					subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
					
				}
			}

			if (status.equalsIgnoreCase("disable"))
				delete.setVisibility(View.INVISIBLE);
			else
				delete.setVisibility(View.VISIBLE);

			// The listener is replaced on each bind so it captures this row's position; the id is
			// read from id_list_new at click time.
			delete.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					String doc_id = id_list_new.get(position);
					removedetails(doc_id);
				}
			});

			return (row);
		}

	}

	
	/**
	 * On yes the document is deleted by its row id and the user is sent to ProjectDocList for the
	 * same project as this activity finishes; no only closes the dialog.
	 */
	public void removedetails(final String _id) {
		pgdba = new ProjectGalleryDBAdapter(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete this document?").setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				pgdba.deleteDocument(_id);
				if (pgdba != null)
					pgdba.close();
				Intent filterIntent = new Intent(getApplicationContext(),ProjectDocList.class);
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
	 * Same pattern as taskexecute1; datasheetRow must be set first, because it chooses what the
	 * new DocDownloader fetches.
	 */
	public void taskexecute() { 
		new DocDownloader(this).execute();
	}

	/**
	 * The result is reported through rescode: the status of a GET to the site with a 30-second
	 * connect timeout, no caching and no redirect following, so a redirect yields its 3xx code
	 * rather than 200. Callers ignore the returned boolean.
	 */
	public boolean internetcheck() { 
		try {
			URL url = new URL("http://www.ralvelor.com");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setInstanceFollowRedirects(false);
			urlc.setRequestProperty("Connection", "close");
			urlc.setRequestMethod("GET");
			// This turns off HTTP keep-alive for the whole process, not only for this connection.
			System.setProperty("http.keepAlive", "false"); 
			urlc.setUseCaches(false);
			urlc.setConnectTimeout(30000); // 30 seconds
			urlc.connect();
			rescode = urlc.getResponseCode();
		} catch (Exception e) {
			
		}
		return false;
	}

	/**
	 * Shown by DocDownloader whenever the datasheet file is still missing after its run, whether
	 * the site was unreachable or the download failed.
	 */
	public void alertmsg() {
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
	 * datasheetRow selects the job: below zero it fetches urlPath + FileName into filePath, like
	 * downloadBlockDiagram1; otherwise it ignores FileName and fetches datasheetValue from the
	 * datasheet host into docPath + datasheet_name. Example: datasheetValue '/pdf/pump.pdf' saves
	 * to docPath + 'pump.pdf'. A failed download deletes the same target path it would have
	 * written.
	 */
	private void downloadBlockDiagram(String FileName) {
		try {
			URL u = new URL(datasheetRow < 0 ? urlPath + FileName : "http://www.techdocs.example" + datasheetValue);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.connect();
			InputStream in = c.getInputStream();
			final File f = new File(datasheetRow < 0 ? filePath + FileName : docPath + datasheet_name);
			f.createNewFile();
			FileOutputStream dbOut = new FileOutputStream(f);
			byte[] buffer = new byte[2048];
			int length;
			while ((length = in.read(buffer)) > 0) {
				dbOut.write(buffer, 0, length);
			}
			dbOut.flush();
			dbOut.close();
			in.close();
		} catch (Exception e) {
			new File(datasheetRow < 0 ? filePath + FileName : docPath + datasheet_name).delete();
		}
	}

	/**
	 * Downloads product_bd_str when the site answers 200, then shows the image or the "no block
	 * diagram" message; for a datasheetRow, downloads that datasheet and opens it.
	 */
	public class DocDownloader extends AsyncTask<Context, Integer, Integer> {
		Activity context;
		private ProgressDialog progressDialog;

		public DocDownloader(Activity activity) {

			this.context = activity;
			progressDialog = new ProgressDialog(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This runs on the UI thread before the background work, so it only shows the dialog;
			// doInBackground checks the network before downloading.
			progressDialog.setMessage("Downloading..");
			progressDialog.show();
		}

		@Override
		public Integer doInBackground(Context... params) {
			// The reachability check and the download both run on the worker thread, and the
			// download starts only on a 200 response.
			internetcheck();
			if (rescode == 200) {
				downloadBlockDiagram(product_bd_str);
			} else {
				if (progressDialog.isShowing()) {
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
			String htmlText = "<html><body>";
			String noBlockdiagram = "<br/><br/> <br/><br/>" +getResources().getString(R.string.noblockdiagram_msg)+" <br/><br/> <br/><br/>";
			File f = new File(filePath + product_bd_str);
			// Datasheet mode is checked first. datasheetRow is reset before the click is replayed
			// so later runs fall back to block diagram mode, and the replay passes null views
			// because onListItemClick reads only the position.
			if (datasheetRow >= 0) {
				int row = datasheetRow;
				datasheetRow = -1;
				if (new File(docPath + datasheet_name).exists())
					onListItemClick(null, null, row, 0);
				else
					alertmsg();
			} else if (f.exists()) {
				// Same stripping as in loadBlockDiagram: the img src becomes the bare file name,
				// resolved against the block_diagram base URL.
				product_bd_str = product_bd_str.replace("/documents/block_diagram/", "");
				 htmlText = htmlText + "<br/><img src='" + product_bd_str + "' alt='G'/><br/><br/><br/>";
				 htmlText = htmlText + "</body></html>";
				WebView w = (WebView) findViewById(R.id.webview1);
				w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/", htmlText, "text/html",
						"utf-8", "");
				 w.getSettings().setBuiltInZoomControls(true);
			} else {
				htmlText = htmlText + noBlockdiagram;
				htmlText = htmlText + "</body></html>";
				WebView w = (WebView) findViewById(R.id.webview1);
				w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/", htmlText, "text/html",
						"utf-8", "");
				w.getSettings().setBuiltInZoomControls(true);
			}
			// The dialog is also dismissed here, because on a 200 response doInBackground leaves
			// it open.
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}
	
	/**
	 * Block-diagram-only counterpart of DocDownloader: downloads bd_str after a 200 check, then
	 * draws the image, or the no-diagram message when the file is still absent.
	 */
	public class DocDownloader1 extends AsyncTask<Context, Integer, Integer> {
		Activity context;
		private ProgressDialog progressDialog;

		public DocDownloader1(Activity activity) {

			this.context = activity;
			progressDialog = new ProgressDialog(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Downloading..");
			progressDialog.show();
		}

		@Override
		public Integer doInBackground(Context... params) {
			internetcheck();
			if (rescode == 200) {
				downloadBlockDiagram1(bd_str);
			} else {
				if (progressDialog.isShowing()) {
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
			String htmlText = "<html><body>";
			String noBlockdiagram = "<br/><br/> <br/><br/>" +getResources().getString(R.string.noblockdiagram_msg)+" <br/><br/> <br/><br/>";
			// bd_str still holds the full stored path here; it is shortened only after the
			// existence check passes.
			File f = new File(filePath + bd_str);
			if (f.exists()) {
				bd_str = bd_str.replace("/documents/block_diagram/", "");
				 htmlText = htmlText + "<br/><img src='" + bd_str + "' alt='G'/><br/><br/><br/>";
				 htmlText = htmlText + "</body></html>";
				WebView w = (WebView) findViewById(R.id.webview1);
				w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/", htmlText, "text/html",
						"utf-8", "");
				 w.getSettings().setBuiltInZoomControls(true);
			} else {
				htmlText = htmlText + noBlockdiagram;
				htmlText = htmlText + "</body></html>";
				WebView w = (WebView) findViewById(R.id.webview1);
				w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/", htmlText, "text/html",
						"utf-8", "");
				w.getSettings().setBuiltInZoomControls(true);
			}
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}
}
