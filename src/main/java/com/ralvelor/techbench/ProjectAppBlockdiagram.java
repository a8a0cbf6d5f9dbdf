/*
 * Shows the application block diagram for the type id passed in, and lists the project's saved
 * documents, which the user can open or delete. The diagram is taken from bundled assets first,
 * then from a copy already under the app files folder, and otherwise fetched by the background
 * DocDownloader, which draws it once the download ends. bindListView loads nine parallel column
 * lists from the project gallery database and drops rows named "dummy"; the adapter and click
 * handler then read the filtered *_new lists by the same position. The datasheetRow field switches
 * DocDownloader between fetching the diagram and fetching a datasheet PDF for a clicked row.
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
import android.view.LayoutInflater;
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

public class ProjectAppBlockdiagram extends MenuList {
	ProjectGalleryDBAdapter pgdba;
	ProductDetailsDBAdapter pda;
	Context context;
	WebView webview;
	String title, description, url, feature;
	TextView apptitle;
	String productId, status;
	Button link, favorites, favourite, add_project;
	ProjectDocApplicationDBAdapter pada;
	Button edit_btn;

	/**
	 * Raw columns from getProjectDetails, one entry per stored document; the same index across all
	 * nine lists describes one row.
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
	String typeid, typenumber;
	TextView pageHeader;
	/**
	 * Names of the files in the app_blockdiagram asset folder, read once on the first
	 * checkIfInAssets call and reused afterwards.
	 */
	List<String> mapList = null;
	AssetManager am;
	/**
	 * Datasheets are saved here and found again only by the last segment of their remote path.
	 */
	String docPath = "mnt/sdcard/Download/";
	// side-list row whose datasheet DocDownloader fetches into docPath and opens; -1: none
	int datasheetRow = -1;

	String file_str, file_source;
	// For online check
	int rescode = 0;
	String activity_name = "";
	String blockdiagram_file;
	ArrayList<String> blockDiagramList = new ArrayList<String>();
	ArrayList<String> item_id = new ArrayList<String>();
	ArrayList<String> item_productid = new ArrayList<String>();
	ArrayList<String> item_desc = new ArrayList<String>();
	ArrayList<String> DocumentList = new ArrayList<String>();
	/**
	 * Both are joined to a stored diagram path by plain concatenation, so one relative path names
	 * both the remote file and its local copy.
	 */
	String urlPath = "http://www.vendor.example/", filePath = "data/data/com.ralvelor.techbench/files";
	String DatasheetValue;
	String datasheetValue, datasheet_name;
	String item_str, product_bd_str, pid;
	String[] item_array;
	Uri blockdiagram_uri;
	/**
	 * Rows of the raw lists whose reference name is not "dummy", kept in the same order; these
	 * back the adapter, the click handler and the delete buttons.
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
		// Android needs the custom title feature requested before setContentView, and the title
		// layout set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.app_blockdiagram_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);

		// The starting intent must carry projectId, projectName and typeid; typeid selects the
		// diagram and projectId selects the document list.
		Bundle values = getIntent().getExtras();
		// "disable" hides every row's delete button; the Edit button switches it to "enable".
		status = "disable";

		projectId = values.getString("projectId");
		projectName = values.getString("projectName");
		typeid = values.getString("typeid");

		link = (Button) findViewById(R.id.Appdetails_LinkBtn1);
		favorites = (Button) findViewById(R.id.Appdetails_FavBtn1);
		add_project = (Button) findViewById(R.id.Appdetails_add_btn);
		add_project.setVisibility(View.GONE);
		favorites.setVisibility(View.GONE);
		link.setVisibility(View.GONE);
		
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Application BlockDiagram");

		// These fields hold nothing yet at this point, so they start as empty strings.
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

		// To bind list
		bindListView();

		edit_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The button label doubles as the mode flag: "Edit" means delete buttons are
				// hidden. After status flips, the list is rebound so getView reads the new status
				// for every visible row.
				if (edit_btn.getText().toString().equalsIgnoreCase("Edit")) {
					status = "enable";
					edit_btn.setText("Done");
					bindListView();
				} else {
					status = "disable";
					edit_btn.setText("Edit");
					bindListView();
				}
			}
		});

		// Transparent cache color hint for the list
		ListView lv = (ListView) findViewById(android.R.id.list);
		lv.setCacheColorHint(Color.TRANSPARENT);

		// Runs after the list is bound, so the document list shows even if the diagram has to be
		// downloaded.
		loadAppblockdiagram();
		ImageButton home_img = (ImageButton) findViewById(R.id.appblockdiagram_header);
		home_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				displayHomePage();
			}

		});

	}

	public void onPause() {
		super.onPause();
		// Passing 0 for both animations turns off the transition when this screen goes to the
		// background.
		overridePendingTransition(0, 0);
	}

	/**
	 * Each stored diagram path for typeid overwrites url and blockdiagram_file, so with several
	 * entries the fields keep the last one. That is the entry a started download later fetches and
	 * draws.
	 */
	private void loadAppblockdiagram() {
		String htmlText = "<html><body>";
		file_source = "";

		pada = new ProjectDocApplicationDBAdapter(ProjectAppBlockdiagram.this);
		blockDiagramList = pada.getBlockDiagram(typeid);

		if (pada != null) {
			pada.close();
		}

		int size = blockDiagramList.size();

		try {

			if (size > 0) {
				for (String str : blockDiagramList) {
					url = str;

					// The file name is the last "/" segment; for example "a/b/diagram.png" gives
					// "diagram.png". String.split drops trailing empty parts, so "a/b/" gives "b".
					String[] file_array = str.split("/");
					int length = file_array.length;
					String file_str = file_array[length - 1];

					blockdiagram_file = file_str;
					blockdiagram_uri = Uri
							.parse("file:///android_asset/app_blockdiagram/"
									+ file_str);

					String FilePath = filePath + str;

					File f = new File(filePath + str);

					// Lookup order: bundled asset, then a local copy under filePath, then a
					// download.
					if (checkIfInAssets(file_str)) {
						WebView w = (WebView) findViewById(R.id.webview1);
						w.loadUrl("file:///android_asset/app_blockdiagram/"
								+ file_str);
						w.getSettings().setBuiltInZoomControls(true);
					} else if (f.exists()) {
						String baseUrl1 = "file:///data/data/com.ralvelor.techbench/files/wcm_documents/applications/block-diagrams/"
								+ blockdiagram_file;
						WebView w = (WebView) findViewById(R.id.webview1);
						// The relative img src resolves against the base URL's folder, so "x.png"
						// with base ".../block-diagrams/x.png" loads ".../block-diagrams/x.png".
						// The image appears only if the local copy lies in that fixed folder.
						w.loadDataWithBaseURL(baseUrl1, htmlText + "<img src='" + blockdiagram_file + "'/></body></html>",
								"text/html", "utf-8", "");
						w.getSettings().setBuiltInZoomControls(true);
					} else {
						createSubDir(FilePath);
						// Starts the background download; the WebView is filled in
						// DocDownloader.onPostExecute, not here.
						taskexecute();
					}

				}
			}
		} catch (Exception e) {
		}

	}

	public boolean checkIfInAssets(String assetName) {

		// The asset listing is read only once; later calls only search the cached list.
		if (mapList == null) {
			am = getAssets();
			try {
				mapList = Arrays.asList(am.list("app_blockdiagram"));
			} catch (IOException e) {
			}
		}

		return mapList.contains(assetName);
	}

	public void bindListView() {

		// To fetch details from DB based on ProjectId

		pgdba = new ProjectGalleryDBAdapter(ProjectAppBlockdiagram.this);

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

		// getProjectDetails returns the nine columns in a fixed order (ids, type, name, then
		// value1 to value6). The fields are re-pointed at these new lists, so the clear calls
		// above only empty the lists from the previous bind.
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

		if (pgdba != null) {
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

		// Every column is read at index i, so all nine lists must be at least as long as
		// reference_name. For example, names "A", "dummy", "B" leave rows 0 and 2, which become
		// list positions 0 and 1.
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

			if (!ref_name.equalsIgnoreCase("dummy")) {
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

		// The adapter is built over id_list_new, so the row count equals the number of filtered
		// rows. With none, the error text shows and Edit is hidden.
		if (id_list_new.size() > 0) {

			setListAdapter(new IconicAdapter(ProjectAppBlockdiagram.this));
			error_txt.setVisibility(View.GONE);
			edit_btn.setVisibility(View.VISIBLE);

		} else {
			error_txt.setVisibility(View.VISIBLE);
			edit_btn.setVisibility(View.GONE);

		}

	}

	/**
	 * Dispatches on the row's reference type, and the meaning of value1 to value6 depends on that
	 * type. Most branches finish this screen after starting the next one; Document does not.
	 * DocDownloader also calls this with null parent and view, which works because only position
	 * is read.
	 */
	public void onListItemClick(ListView parent, View v, int position, long id) {

		String document_type = reference_type_new.get(position);

		if (document_type.equalsIgnoreCase("ProductDetails")) {
			Intent i = new Intent(getApplicationContext(),
					ProjectDocProductDetails.class);
			i.putExtra("typeid", reference_name_new.get(position));
			i.putExtra("projectId", projectId);
			i.putExtra("projectName", projectName);
			startActivity(i);
			overridePendingTransition(0, 0);
			finish();
		}

		if (document_type.equalsIgnoreCase("GroupingDetails")) {
			Intent i = new Intent(getApplicationContext(),
					ProjectDocGroupingDetails.class);
			i.putExtra("groupingid", reference_name_new.get(position));
			i.putExtra("pid", value1_new.get(position));
			i.putExtra("productname", value2_new.get(position));
			i.putExtra("groupparentid", value3_new.get(position));
			i.putExtra("basic_types", value4_new.get(position));
			i.putExtra("activity_name", value5_new.get(position));
			i.putExtra("projectId", projectId);
			i.putExtra("projectName", projectName);
			startActivity(i);
			overridePendingTransition(0, 0);
			finish();
		}

		if (document_type.equalsIgnoreCase("AppDetails")) {
			Intent i = new Intent(getApplicationContext(),
					ProjectDocApplicationDetails.class);
			i.putExtra("typeid", reference_name_new.get(position));
			i.putExtra("productId", value1_new.get(position));
			i.putExtra("activity_name", value2_new.get(position));
			i.putExtra("projectId", projectId);
			i.putExtra("projectName", projectName);
			startActivity(i);
			overridePendingTransition(0, 0);
			finish();
		}

		if (document_type.equalsIgnoreCase("BlockDiagram")) {
			// For a BlockDiagram row, value1 chooses the app or the product diagram screen; the
			// app case reopens this same activity with the row's type id.
			String value = value1_new.get(position);

			if (value.equalsIgnoreCase("AppDetails")) {
				Intent i = new Intent(getApplicationContext(),
						ProjectAppBlockdiagram.class);
				i.putExtra("typeid", reference_name_new.get(position));
				i.putExtra("projectId", projectId);
				i.putExtra("projectName", projectName);
				startActivity(i);
				overridePendingTransition(0, 0);
				finish();
			}

			if (value.equalsIgnoreCase("ProductDetails")) {
				Intent i = new Intent(getApplicationContext(),
						ProjectProductBlockdiagram.class);
				i.putExtra("typeid", reference_name_new.get(position));
				i.putExtra("projectId", projectId);
				i.putExtra("projectName", projectName);
				startActivity(i);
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
		// value1 holds the datasheet's remote path. If the file is already under docPath, it opens
		// in a PDF viewer. Otherwise the row is remembered and a download starts, and
		// onPostExecute calls this method again with the same position.
		if (document_type.equalsIgnoreCase("Datasheet")) {
			datasheetValue = value1_new.get(position);
			String[] item_array = datasheetValue.split("/");

			int j = item_array.length;
			datasheet_name = item_array[j - 1];

			File f = new File(docPath + datasheet_name);

			if (f.exists()) {
				Uri path = Uri.fromFile(f);

				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				// Clears any activities above an existing instance of the viewer in the task
				// before showing it.
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				try {
					startActivity(pdfIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(ProjectAppBlockdiagram.this,
							"No Application available to view pdf",
							Toast.LENGTH_LONG).show();

				}

			} else {
				datasheetRow = position;
				taskexecute();
			}

		}

	}

	/**
	 * Asks for confirmation. Yes deletes the row by its id and reopens the project document list
	 * for the same project, closing this screen; No only dismisses the dialog.
	 */
	public void removedetails(final String _id) {

		pgdba = new ProjectGalleryDBAdapter(ProjectAppBlockdiagram.this);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete this document?")
				.setCancelable(false)

				.setPositiveButton(getResources().getString(R.string.yes_text),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {

								pgdba.deleteDocument(_id);

								if (pgdba != null) {
									pgdba.close();
								}
								Intent filterIntent = new Intent(
										getApplicationContext(),
										ProjectDocList.class);
								filterIntent.putExtra("projectId", projectId);
								filterIntent
										.putExtra("projectName", projectName);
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
		AlertDialog alert = builder.create();
		alert.show();

	}

	public void taskexecute() {
		// An AsyncTask instance can run only once, so each request builds a new task.
		new DocDownloader(ProjectAppBlockdiagram.this).execute();
	}

// To download doc in background	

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
			progressDialog.setMessage("Downloading..");
			progressDialog.show();
		}

		@Override
		public Integer doInBackground(Context... params) {
			internetcheck();
			// The download runs only when the probe got HTTP 200; any other code, or an earlier
			// probe's code left in rescode, decides here.
			if (rescode == 200) {
				downloadBlockDiagram(url);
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

		/**
		 * Datasheet mode is checked first. datasheetRow is reset to -1 before the click is
		 * replayed, so a later diagram download is not taken for a datasheet. If the PDF is still
		 * missing, the user sees the connection alert. In diagram mode a missing file gives no
		 * message.
		 */
		public void onPostExecute(Integer result) {
			File f = new File(filePath + url);

			if (datasheetRow >= 0) {
				int row = datasheetRow;
				datasheetRow = -1;
				if (new File(docPath + datasheet_name).exists())
					onListItemClick(null, null, row, 0);
				else
					alertmsg();
			} else if (f.exists()) {
				String htmlText = "<html><body>";
				// Same HTML wrapper and base URL that loadAppblockdiagram uses for a local copy.
				String baseUrl1 = "file:///data/data/com.ralvelor.techbench/files/wcm_documents/applications/block-diagrams/"
						+ blockdiagram_file;
				WebView w = (WebView) findViewById(R.id.webview1);
				w.loadDataWithBaseURL(baseUrl1, htmlText + "<img src='" + blockdiagram_file + "'/></body></html>", "text/html", "utf-8",
						"");
				w.getSettings().setBuiltInZoomControls(true);

			}

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

	}

	// Probe the server and store its response code in rescode

	public boolean internetcheck() {
		try {
			URL url = new URL("http://www.vendor.example");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setInstanceFollowRedirects(false);
			urlc.setRequestProperty("Connection", "close");
			urlc.setRequestMethod("GET");
			System.setProperty("http.keepAlive", "false");
			urlc.setUseCaches(false);
			// Waits up to 30 seconds for the connection before giving up.
			urlc.setConnectTimeout(30 * 1000);
			urlc.connect();
			rescode = urlc.getResponseCode();
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * One OK button; dismissing it changes no state.
	 */
	public void alertmsg() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No internet connection").setCancelable(false)

		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();

			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	// Download doc from the server and save it under filePath, or datasheetRow's datasheet under docPath

	private void downloadBlockDiagram(String FileName) {
		try {
			// In diagram mode the remote URL is urlPath plus the stored path. In datasheet mode it
			// is the datasheet host plus the row's value1 path.
			URL u = new URL(datasheetRow < 0 ? urlPath + FileName : "http://www.techdocs.example" + datasheetValue);

			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.connect();
			InputStream in = c.getInputStream();

			final File f = new File(datasheetRow < 0 ? filePath + FileName : docPath + datasheet_name);
			// createNewFile does not create missing parent folders; if the folder is absent it
			// throws, and the catch below deletes the target.
			f.createNewFile();

			final FileOutputStream dbOut = new FileOutputStream(f);

			byte[] buffer = new byte[2048];
			int length;
			// Copies in 2048-byte chunks until read returns -1 at end of stream.
			while ((length = in.read(buffer)) > 0) {
				dbOut.write(buffer, 0, length);
			}

			dbOut.flush();
			dbOut.close();
			in.close();

		} catch (Exception e) {
			// Any failure removes the target file, so a partial download is never taken as present
			// by the later exists checks.
			new File(datasheetRow < 0 ? filePath + FileName : docPath + datasheet_name).delete();
		}

	}

	/**
	 * Backed by id_list_new; getView reads the other *_new lists at the same position, and the
	 * shared status field decides delete visibility.
	 */
	class IconicAdapter extends ArrayAdapter<String> {

		Activity context;

		IconicAdapter(Activity context) {
			super(context, R.layout.project_doc_list_row, id_list_new);
			this.context = context;

		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View row = convertView;
			final TextView title, subtitle;
			Button delete;

			// Recycled rows keep their old text, visibility and listener, so each of these is set
			// again on every call.
			if (row == null) {

				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.project_doc_list_row, null);

			}
			title = (TextView) row.findViewById(R.id.Title);
			subtitle = (TextView) row.findViewById(R.id.subtitle);
			delete = (Button) row.findViewById(R.id.doclist_delete_btn);

			String document_type = reference_type_new.get(position);

			// The title column depends on the type: value6 for GroupingDetails, value3 for
			// AppDetails and BlockDiagram, and the reference name otherwise. The subtitle is
			// always the type, and Html.fromHtml renders any markup in the stored text.
			if (document_type.equalsIgnoreCase("GroupingDetails")) {
				title.setText(Html.fromHtml(value6_new.get(position)));
				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
			}

			else if (document_type.equalsIgnoreCase("AppDetails")) {
				title.setText(Html.fromHtml(value3_new.get(position)));
				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
			}

			else if (document_type.equalsIgnoreCase("BlockDiagram")) {
				title.setText(Html.fromHtml(value3_new.get(position)));
				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
			}

			else {
				title.setText(Html.fromHtml(reference_name_new.get(position)));
				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));

			}

			if (status.equalsIgnoreCase("disable")) {
				delete.setVisibility(View.INVISIBLE);

			}

			else {
				delete.setVisibility(View.VISIBLE);

			}
			// The listener captures this row's position and deletes the id stored there, after the
			// confirmation dialog.
			delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String doc_id;
					doc_id = id_list_new.get(position);
					removedetails(doc_id);

				}
			});
			return (row);
		}
	}

}
