/*
 * Shows one application's details inside a project. It lists the project's saved documents from a
 * gallery database, and loads the application's title, text, key features, block diagram and
 * description image from an application database. onCreate reads the launching intent's extras and
 * binds views in applicationdetails; the activity_name extra then decides how much is loaded
 * ("explore_app" loads only title, text and description image, while "app_details" loads every
 * section). Images come from bundled assets, then from the app's files directory, and otherwise
 * are downloaded over HTTP in background tasks. The Edit/Done button flips the status field, which
 * the row adapter reads to show or hide delete buttons.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public class ProjectDocApplicationDetails extends MenuList {
	/**
	 * Opened and closed around each application-database read in loaddetails, loadBackground and
	 * loadBD.
	 */
	ProjectDocApplicationDBAdapter pada;
	AssetManager am;
	ImageView backgroundimg, descimg;
	TextView titletxt, descriptiontxt, appdesc, appdoc, appemail, apptechsupport, txtfeature;
	Button link, favorites, addproject;
	LinearLayout lnrblockdiagram, lnrdescimg, lnrdesc, lnrdoc, lnremail, lnrtechsupport,
			lnrfeature, lnrappdetails;
	String typeid, typenumber, titlestr, backgroundsubtitle, backgroundbody, appkeyfeaturebody,
			appkeyfeaturesubtitle, descstr, filesource, description, url, blockdiagramfile, feature,
			datasheet_name;
	String datasheetValue, datasheetname;
	Uri descuri, blockdiagramuri;
	/**
	 * flag covers the description image and flagblockdiagram covers the block diagram; the
	 * download methods set them on background threads, and the UI thread reads them in the
	 * AsyncTask callbacks.
	 */
	boolean flag, flagblockdiagram;
	/**
	 * Document count from loaddetails, shown in the Documentation label by loadDocuments.
	 */
	int doccount;
	String productId, activityname;
	ArrayList<String> projectnamelistnew = new ArrayList<String>();
	ProjectGalleryDBAdapter pgdba;
	/**
	 * Parallel columns from getProjectDetails: the same index in each list describes the same
	 * saved document row.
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
	Button editbtn;
	String projectName = "";
	/**
	 * Cached names of the assets under app_blockdiagram; checkIfInAssets fills it on its first
	 * call and reuses it afterwards.
	 */
	List<String> mapList = null;
	/**
	 * Base for block diagram downloads; downloadDescImage reassigns it to the host without a
	 * trailing slash, and stored paths are appended to it directly.
	 */
	String title, urlPath = "http://www.techvendor.example/";
	/**
	 * Stored image paths are appended directly, so they carry their own leading "/": "/img/a.png"
	 * becomes "data/data/com.ralvelor.techbench/files/img/a.png".
	 */
	String filePath = "data/data/com.ralvelor.techbench/files";
	ArrayList<String> containerList = new ArrayList<String>();
	ArrayList<String> blockDiagramList = new ArrayList<String>();
	ArrayList<String> descImageList = new ArrayList<String>();
	/**
	 * HTTP status of the last internetcheck; it starts at 0 and keeps its earlier value if the
	 * check throws.
	 */
	int rescode = 0;
	/**
	 * status is "enable" or "disable" and drives the delete buttons in each row; docPath is the
	 * folder where datasheets are looked up and saved.
	 */
	String status, docPath = "mnt/sdcard/Download/";
		/**
		 * Filtered copies of the columns above without "dummy" rows; these back the adapter, so
		 * list positions index these lists.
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
		
	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title must be requested before setContentView, and its layout set with
		// setFeatureInt after it, or the window feature call fails.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.project_doc_appdetails_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);

		// All identifiers come from the launching intent; if it carries no extras, getExtras
		// returns null and the next line throws.
		Bundle b = getIntent().getExtras();
		projectId = b.getString("projectId");
		projectName = b.getString("projectName");
		typeid = b.getString("typeid");
		productId = b.getString("productId");
		activityname = b.getString("activity_name");
		// Rows start with their delete buttons hidden until Edit is pressed.
		status = "disable";
		editbtn = (Button) findViewById(R.id.project_document_edit_btn);
		TextView title_view = (TextView) findViewById(R.id.app_title);
		title_view.setText("Application Details");

		// The mode is chosen from the button's current label, and the list is rebuilt so every row
		// is redrawn with the new status.
		editbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (editbtn.getText().toString()
						.equalsIgnoreCase("Edit")) {
					status = "enable";
					editbtn.setText("Done");
					bindlistview();
				} else {
					status = "disable";
					editbtn.setText("Edit");
					bindlistview();
				}
			}
		});
		// bindlistview changes editbtn's visibility, so editbtn must be assigned first.
		bindlistview();

		loadLinkAndFavorites();

		// Binds the view fields that the load methods below and the backgroundimg listener use, so
		// it must run before any of them.
		applicationdetails();

		ImageButton home_img = (ImageButton) findViewById(R.id.projectdocappdetails_header);
		home_img.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				displayHomePage();
			}
		});
		// Explore mode treats typeid as the product id, loads only the title, text and description
		// image, and hides the details block.
		if (activityname.equalsIgnoreCase("explore_app")) {
			productId = typeid;
			loaddetails();
			loadBackground();
			lnrappdetails.setVisibility(LinearLayout.GONE);
		}
		// Full mode makes every section visible and loads all of them; an activity_name matching
		// neither value leaves the layout's default visibility.
		if (activityname.equalsIgnoreCase("app_details")) {
			lnrappdetails.setVisibility(LinearLayout.VISIBLE);
			lnrdesc.setVisibility(LinearLayout.VISIBLE);
			lnrdoc.setVisibility(LinearLayout.VISIBLE);
			lnremail.setVisibility(LinearLayout.VISIBLE);
			lnrtechsupport.setVisibility(LinearLayout.VISIBLE);

			loaddetails();
			loadBackground();
			loadBD();
			loadFeature();
			loadDescription();
			loadDocuments();
			loadEmailAndSupport();
			// Calling it again finds the three buttons once more and hides them again.
			loadLinkAndFavorites();
		}

		// Listener Added for BackGround Image
		backgroundimg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				loadBlockdiagram();
			}
		});

	}

	/**
	 * Suppresses the exit animation, matching the overridePendingTransition(0, 0) calls after each
	 * startActivity.
	 */
	public void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}

	/**
	 * Looks up and keeps the view references the load methods write to.
	 */
	public void applicationdetails() {
		titletxt = (TextView) findViewById(R.id.app_details_document_title);
		txtfeature = (TextView) findViewById(R.id.app_details_document_txtfeature);
		lnrblockdiagram = (LinearLayout) findViewById(R.id.app_details_doc_lnrblockdiagram);
		lnrappdetails = (LinearLayout) findViewById(R.id.lnr_app_details);
		descriptiontxt = (TextView) findViewById(R.id.app_details_document_desc);
		lnrfeature = (LinearLayout) findViewById(R.id.app_details_doc_feature);
		lnrdescimg = (LinearLayout) findViewById(R.id.app_details_desc_imglayout);
		lnrdesc = (LinearLayout) findViewById(R.id.app_details_doc_desc);
		lnrdoc = (LinearLayout) findViewById(R.id.app_details_doc_doc);
		lnremail = (LinearLayout) findViewById(R.id.app_details_doc_email);
		lnrtechsupport = (LinearLayout) findViewById(R.id.app_details_doc_techsupport);
		backgroundimg = (ImageView) findViewById(R.id.app_details_document_img);
		descimg = (ImageView) findViewById(R.id.app_details_desc_img);
		appdesc = (TextView) findViewById(R.id.app_details_document_txtdesc);
		appdoc = (TextView) findViewById(R.id.app_details_document_txtdoc);
		appemail = (TextView) findViewById(R.id.app_details_document_txtemail);
		apptechsupport = (TextView) findViewById(R.id.app_details_document_txttechsupport);

	}
	
	/**
	 * Reloads the project's saved documents. getProjectDetails returns nine parallel columns:
	 * index 0 holds ids, 1 types, 2 names and 3 to 8 value1 to value6. Rows named "dummy" (any
	 * case) are dropped; for example, with three rows where the second is dummy, list positions 0
	 * and 1 map to rows 0 and 2.
	 */
	public void bindlistview() {
		pgdba = new ProjectGalleryDBAdapter(this);
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
		// The field lists are replaced by the database lists just below, so these clears only
		// empty the old instances.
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
		// Emptied first so each Edit toggle rebuilds the rows instead of appending duplicates.
		id_list_new.clear();
		reference_type_new.clear();
		reference_name_new.clear();
		value1_new.clear();
		value2_new.clear();
		value3_new.clear();
		value4_new.clear();
		value5_new.clear();
		value6_new.clear();
		// Loops over the name column's size; every other column must hold at least that many
		// entries, or get(i) throws.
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
		// When every row was filtered out, the error text appears, Edit is hidden and no new
		// adapter is set.
		if (id_list_new.size() > 0) {
			setListAdapter(new IconicAdapter(ProjectDocApplicationDetails.this));
			error_txt.setVisibility(View.GONE);
			editbtn.setVisibility(View.VISIBLE);
		} else {
			error_txt.setVisibility(View.VISIBLE);
			editbtn.setVisibility(View.GONE);
		}

	}

	/**
	 * Opens a screen chosen by the tapped row's reference type, compared without case; each target
	 * receives projectId and projectName. Types that match no branch do nothing. The navigation
	 * branches finish this activity, while Document and Datasheet keep it open beneath the viewer.
	 */
	public void onListItemClick(ListView parent, View v, int position, long id) {

		String document_type = reference_type_new.get(position);

		if (document_type.equalsIgnoreCase("ProductDetails")) {
			Intent intent = new Intent(getApplicationContext(),
					ProjectDocProductDetails.class);
			intent.putExtra("typeid", reference_name_new.get(position));
			intent.putExtra("projectId", projectId);
			intent.putExtra("projectName", projectName);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}

		if (document_type.equalsIgnoreCase("GroupingDetails")) {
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
		// Reopens this same activity for another application; value2 becomes activity_name, which
		// selects explore or full mode in onCreate.
		if (document_type.equalsIgnoreCase("AppDetails")) {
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
		// value1 tells whether the block diagram belongs to an application or a product, and that
		// picks the screen.
		if (document_type.equalsIgnoreCase("BlockDiagram")) {
			String value = value1_new.get(position);
			if (value.equalsIgnoreCase("AppDetails")) {
				Intent intent = new Intent(getApplicationContext(),
						ProjectAppBlockdiagram.class);
				intent.putExtra("typeid", reference_name_new.get(position));
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
			if (value.equalsIgnoreCase("ProductDetails")) {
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
		// value2 holds the address handed to the document viewer.
		if (document_type.equalsIgnoreCase("Document")) {
			Intent intent = new Intent(getApplicationContext(), AppDocumentDetails.class);
			intent.putExtra("url", value2_new.get(position));
			startActivity(intent);
			overridePendingTransition(0,0);
		}
		// value1 is a server-relative path whose last "/" segment names the local file:
		// "/docs/ds/abc.pdf" gives "abc.pdf", looked up as "mnt/sdcard/Download/abc.pdf". Both
		// values stay in fields because DocDownloader reads them later.
		if (document_type.equalsIgnoreCase("Datasheet")) {
			datasheetValue = value1_new.get(position);
			String[] item_array = datasheetValue.split("/");
			int j = item_array.length;
			datasheet_name = item_array[j - 1];
			datasheetname = datasheet_name;
			File f = new File(docPath + datasheet_name);
			if (f.exists()) {
				Uri path = Uri.fromFile(f);
				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				// With no PDF viewer installed, startActivity throws ActivityNotFoundException and
				// a toast appears instead.
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				try {
					startActivity(pdfIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "No Application available to view pdf",
							Toast.LENGTH_LONG).show();
				}
			} else {
				// The file is missing locally, so it is fetched first; DocDownloader opens it once
				// the download ends.
				taskexecute();
			}
		}
	}

	/**
	 * Asks for confirmation before deleting a saved document. Yes deletes the row by id, closes
	 * the adapter and returns to the project's document list, finishing this screen; No only
	 * dismisses the dialog.
	 */
	public void removedetails(final String _id) {
		pgdba = new ProjectGalleryDBAdapter(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete this document?")
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.yes_text),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pgdba.deleteDocument(_id);
								if (pgdba != null)
									pgdba.close();
								Intent filterIntent = new Intent(
										getApplicationContext(),
										ProjectDocList.class);
								filterIntent.putExtra("projectId", projectId);
								filterIntent.putExtra("projectName", projectName);
								startActivity(filterIntent);
								overridePendingTransition(0, 0);
								finish();
							}
						})
				.setNegativeButton(
						getResources().getString(R.string.no_text),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public void taskexecute() {
		new DocDownloader(this).execute();
	}
	
	/**
	 * Downloads the selected datasheet in the background behind a progress dialog. onPreExecute
	 * shows the dialog on the UI thread; doInBackground checks the host, then downloads.
	 * onPostExecute opens the PDF if the file now exists and otherwise shows the no-connection
	 * alert. The result is always null, so success is judged by the file existing.
	 */
	public class DocDownloader extends AsyncTask<Context, Integer, Integer> {
		Activity context;
		private ProgressDialog progressDialog;

		public DocDownloader(Activity activity) {

			context = activity;
			progressDialog = new ProgressDialog(context);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Downloading..");
			progressDialog.show();
		}

		@Override
		public Integer doInBackground(Context... params) {
			// internetcheck reports through rescode, not its return value; only a 200 starts the
			// download.
			internetcheck();
			if (rescode == 200) {
				downloadDocument(datasheetname);
			} else {
				// onPostExecute checks isShowing before dismissing, so the dialog is not dismissed
				// twice.
				if (progressDialog.isShowing()) {

					progressDialog.dismiss();
				}
			}

			return null;
		}

		public void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

		}

		@Override
		public void onPostExecute(Integer result) {
			// A download that throws deletes its file, so that case ends in the alert.
			File f_doc = new File(docPath + datasheetname);
			if (f_doc.exists()) {

				Uri path = Uri.fromFile(f_doc);
				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				try {
					startActivity(pdfIntent);
				} catch (ActivityNotFoundException e) {

					Toast.makeText(ProjectDocApplicationDetails.this,
							"No Application available to view pdf",
							Toast.LENGTH_LONG).show();
				}
			} else {
				alertmsg();
			}
			if (progressDialog.isShowing()) {

				progressDialog.dismiss();
			}
		}
	}
	
	/**
	 * The address is the host plus the full stored path in datasheetValue, not just the file name.
	 * The response is copied in 2048-byte chunks to docPath plus the file name. The loop stops
	 * when read returns 0 or -1, and any exception deletes the partial file.
	 */
	private void downloadDocument(String doc_filename) {
		try {
			String DownloadUrl = "http://www.techvendor.example" + datasheetValue;
			URL u_desc = new URL(DownloadUrl);
			HttpURLConnection c_desc = (HttpURLConnection) u_desc
					.openConnection();
			c_desc.setRequestMethod("GET");
			c_desc.connect();
			InputStream in_desc = c_desc.getInputStream();
			String FilePath = docPath + doc_filename;
			this.createSubDir(FilePath);
			File f_desc = new File(FilePath);
			f_desc.createNewFile();
			FileOutputStream dbOut_desc = new FileOutputStream(f_desc);
			byte[] buffer = new byte[2048];
			int length_desc;
			while ((length_desc = in_desc.read(buffer)) > 0) {
				dbOut_desc.write(buffer, 0, length_desc);
			}

			// Close both files
			dbOut_desc.flush();
			dbOut_desc.close();
			in_desc.close();
		} catch (Exception e) {
			new File(docPath + doc_filename).delete();
		}

	}

	/**
	 * Sends a GET to the host root, with a 30-second connect timeout and without following
	 * redirects, and stores the status in rescode. A redirect therefore yields a 3xx code and no
	 * download. The method always returns false. Setting http.keepAlive changes a property for the
	 * whole process.
	 */
	public boolean internetcheck() {
		try {
			URL url = new URL("http://www.techvendor.example");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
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
	 * A dialog that only dismisses itself; DocDownloader shows it when no datasheet file exists
	 * after the download attempt.
	 */
	public void alertmsg() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No internet connection")
		.setCancelable(false)
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Wires the link, favorites and add-to-project buttons and hides all three; their listeners
	 * stay attached while hidden.
	 */
	private void loadLinkAndFavorites() {
		link = (Button) findViewById(R.id.Appdetails_LinkBtn);
		link.setVisibility(LinearLayout.GONE);
		link.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),
						ProductLinksDialog.class);
				i.putExtra("typeid", typeid);
				startActivity(i);

			}
		});

		favorites = (Button) findViewById(R.id.Appdetails_FavBtn);
		favorites.setVisibility(LinearLayout.GONE);
		favorites.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),
						FavoritesDialog.class);
				i.putExtra("typeid", typeid);
				startActivity(i);
			}
		});
		addproject = (Button) findViewById(R.id.Appdetails_add_btn);
		addproject.setVisibility(LinearLayout.GONE);
		addproject.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),
						ProjectListActivity.class);
				i.putExtra("reference_type", "Product Details");
				i.putExtra("reference_extension", "APP");
				startActivity(i);
			}
		});

	}

	/**
	 * getApplicationDocuments returns one row as a list indexed by column: 3 is the background
	 * subtitle, 4 the body, 6 the key features, 7 the description and 8 the title. Only features,
	 * subtitle and description are turned from null into "".
	 */
	private void loaddetails() {
		pada = new ProjectDocApplicationDBAdapter(this);
		// Get Application Background from Application Details
		containerList = pada.getApplicationDocuments(typeid);
		backgroundsubtitle = containerList.get(3);
		backgroundbody = containerList.get(4);
		appkeyfeaturebody = containerList.get(6);
		descstr = containerList.get(7);
		titlestr = containerList.get(8);
		doccount = pada.getDocumentCount(typeid);

		if (appkeyfeaturebody == null) {
			appkeyfeaturebody = "";
		}
		if (backgroundsubtitle == null) {
			backgroundsubtitle = "";
		}
		if (descstr == null) {
			descstr = "";
		}
		if (pada != null) {
			pada.close();
		}

	}

	/**
	 * For each description image path, it first tries an asset with that file name, then a local
	 * copy in the files directory, and otherwise starts a download. Every path writes the same
	 * ImageView, so the last one wins. Any exception is swallowed and the loop stops.
	 */
	private void loadBackground() {
		titletxt.setText(titlestr);
		titletxt.setTextColor(Color.BLACK);
		descriptiontxt.setText(descstr);
		descriptiontxt.setTextColor(Color.BLACK);
		pada = new ProjectDocApplicationDBAdapter(ProjectDocApplicationDetails.this);
		descImageList = pada.getDescImage(typeid);
		if (pada != null) {
			pada.close();
		}
		int size = descImageList.size();
		try {
			if (size > 0) {
				for (final String str_desc : descImageList) {
					
					// The download task reads this field when it finishes, so with several images
					// it shows whichever URI was set last.
					descuri = Uri.parse("file:///data/data/com.ralvelor.techbench/files" + str_desc);
					String[] file_array = str_desc.split("/");
					int length = file_array.length;
					File f_desc = new File(this.filePath + str_desc);
					String file_str = file_array[length - 1];
					String FilePath = filePath + str_desc;
					flag = false;
					// The asset check matches the exact file name, but the file opened is the
					// lowercased name under app_blockdiagram.
					if (this.checkIfInAssets(file_str)) {
						String descriptionpath = "app_blockdiagram/"
								+ file_str.toLowerCase();
						Drawable d = Drawable.createFromStream(getResources().getAssets()
								.open(descriptionpath), "description");
						descimg.setImageDrawable(d);
						flag = true;
					} else {
						if (f_desc.exists()) {
							descimg.setImageURI(descuri);
							flag = true;

						} else {
							this.createSubDir(FilePath);
							// The download runs off the UI thread; onPostExecute sets the image
							// and shows its layouts only if downloadDescImage set flag to true.
							new AsyncTask<Void, Void, Void>() {
								protected Void doInBackground(Void... params) {
									downloadDescImage(str_desc);
									return null;
								}

								protected void onPostExecute(Void result) {
									descimg.setImageURI(descuri);
									if (flag) {
										descimg.setVisibility(View.VISIBLE);
										lnrdescimg.setVisibility(LinearLayout.VISIBLE);
									}
								}
							}.execute();
						}
					}
					 // In the download branch flag is still false here, so the image is hidden now
					 // and shown again by onPostExecute if the download succeeds.
					 if(flag==false) {
						 descimg.setVisibility(LinearLayout.GONE); 
						 lnrdescimg.setVisibility(LinearLayout.GONE);
					 	}
				
				}
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Lists the asset folder once and caches the names in mapList; later calls just search the
	 * cached list.
	 */
	public boolean checkIfInAssets(String assetName) {
		if (mapList == null) {
			am=getAssets();
			try {
				mapList = Arrays.asList(am.list("app_blockdiagram"));
			} catch (IOException e) {

			}
		}
		return mapList.contains(assetName);
	}
	/**
	 * Shows the key features in the WebView when there are any. % is escaped first so the %-codes
	 * added next are not escaped twice: "50% #1?" becomes "50%25 %231%3f".
	 */
	private void loadFeature() {
		if (!(appkeyfeaturebody.equalsIgnoreCase(""))) {
			lnrfeature.setVisibility(LinearLayout.VISIBLE);
			feature = appkeyfeaturebody;
			if (feature == null) {
				feature = "";
			}
			feature = feature.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
			feature();
		} else {
			lnrfeature.setVisibility(LinearLayout.GONE);
		}

	}

	/**
	 * Uses the same escaping as loadFeature and keeps the result for the description screen; an
	 * empty body leaves the label disabled without a listener.
	 */
	private void loadDescription() {
		appdesc.setVisibility(View.VISIBLE);
		if (!(backgroundbody.equalsIgnoreCase(""))) {
			backgroundbody = backgroundbody.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
			description = backgroundbody;
			if (description == null) {
				description = "";
			}
			appdesc.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					description();
				}
			});
		} else {
			appdesc.setEnabled(false);

		}

	}

	/**
	 * With doccount 3 the label reads "Documentation(3)" and opens the document list; at 0 it is
	 * disabled.
	 */
	private void loadDocuments() {
		appdoc.setVisibility(LinearLayout.VISIBLE);
		if (doccount > 0) {
			appdoc.setEnabled(true);
			appdoc.setText("Documentation(" + doccount + ")");
			appdoc.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					documentlist();
				}
			});
		} else {
			appdoc.setEnabled(false);
			appdoc.setText("Documentation(0)");
		}
	}

	private void loadEmailAndSupport() {
		appemail.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				loadEmail();
			}
		});
		apptechsupport.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				loadSupport();
			}
		});

	}

	/**
	 * Loads each block diagram path from assets, from the files directory, or by download, in the
	 * same order as loadBackground. url, blockdiagramfile and filesource end up holding the last
	 * path's values, which loadBlockdiagram passes on. filesource tells the viewer whether to read
	 * from assets or the file system.
	 */
	private void loadBD() {

		lnrblockdiagram.setVisibility(LinearLayout.VISIBLE);
		filesource = "";
		pada = new ProjectDocApplicationDBAdapter(this);
		blockDiagramList = pada.getBlockDiagram(typeid);
		if (pada != null) {
			pada.close();
		}
		int size = blockDiagramList.size();
		try {
			if (size > 0) {
				for (final String str : blockDiagramList) {
					InputStream bitmap = null;
					url = str;
					String[] file_array = str.split("/");
					int length = file_array.length;
					flagblockdiagram = false;
					String file_str = file_array[length - 1];
					blockdiagramfile = file_str;
					// The demo board overview image cannot be tapped to open the full diagram.
					if (blockdiagramfile.equalsIgnoreCase("overview_demoboard.png")) {
						backgroundimg.setEnabled(false);
						backgroundimg.setClickable(false);
					}else{
						backgroundimg.setEnabled(true);
						backgroundimg.setClickable(true);
					}
					blockdiagramuri = Uri
							.parse("file:///android_asset/app_blockdiagram/"
									+ str);
					String FilePath = this.filePath + str;
					final File f = new File(this.filePath + str);
					if (this.checkIfInAssets(file_str)) {
						filesource = "assets";
						try {
							
							bitmap = getAssets().open(
									"app_blockdiagram/" + file_str);

							Bitmap bit = BitmapFactory.decodeStream(bitmap);
							backgroundimg.setImageBitmap(bit);
						} catch (IOException e1) {
							flagblockdiagram = false;
							e1.printStackTrace();
						} finally {
							bitmap.close();
						}

						flagblockdiagram = true;
					} else {
						if (f.exists()) {

							Bitmap bmImg = BitmapFactory.decodeFile(f
									.getAbsolutePath());

							backgroundimg.setImageBitmap(bmImg);
							filesource = "filesystem";
							flagblockdiagram = true;
						} else {
							this.createSubDir(FilePath);
							// onPostExecute decodes whatever file exists; a failed download
							// deletes it, decodeFile then returns null and the image is cleared.
							// The section is shown again only if flagblockdiagram was set.
							new AsyncTask<Void, Void, Void>() {
								protected Void doInBackground(Void... params) {
									downloadBlockDiagram(str);
									return null;
								}

								protected void onPostExecute(Void result) {
									Bitmap bmImg = BitmapFactory.decodeFile(f
											.getAbsolutePath());
									backgroundimg.setImageBitmap(bmImg);
									if (flagblockdiagram)
										lnrblockdiagram.setVisibility(LinearLayout.VISIBLE);
								}
							}.execute();
							// Marked as file system before the download finishes, because the
							// viewer reads the same path once the file is there.
							filesource = "filesystem";

						}
					}
					
					
				
					 // In the download branch the flag is still false here, so the section stays
					 // hidden until the download task shows it.
					 if(flagblockdiagram==false) {
						 
					 	lnrblockdiagram.setVisibility(LinearLayout.GONE);
					 	
					 }
					
				
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Fetches urlPath plus the stored path and writes it under the files directory. It sets
	 * flagblockdiagram to true on success; on any exception it deletes the partial file and sets
	 * the flag to false.
	 */
	private void downloadBlockDiagram(String FileName) {
		try {
			String DownloadUrl = urlPath + FileName;
			URL u = new URL(DownloadUrl);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.connect();
			InputStream in = c.getInputStream();
			String FilePath = this.filePath + FileName;
			this.createSubDir(FilePath);
			File f = new File(FilePath);
			f.createNewFile();
			FileOutputStream dbOut = new FileOutputStream(f);
			byte[] buffer = new byte[2048];
			int length;
			while ((length = in.read(buffer)) > 0) {
				dbOut.write(buffer, 0, length);
			}
			// Close both files
			dbOut.flush();
			dbOut.close();
			in.close();
			flagblockdiagram = true;

		} catch (Exception e) {
			new File(this.filePath + FileName).delete();
			flagblockdiagram = false;
		}
		
	}
	/**
	 * Resets urlPath to the host without a trailing slash, so the stored path supplies the leading
	 * slash. It sets flag on success and deletes the file with flag false on failure.
	 */
	private void downloadDescImage(String FileName_desc) {
		try {
			urlPath = "http://www.techvendor.example";
			String DownloadUrl_desc = urlPath + FileName_desc;
			URL u_desc = new URL(DownloadUrl_desc);
			HttpURLConnection c_desc = (HttpURLConnection) u_desc.openConnection();
			c_desc.setRequestMethod("GET");
			c_desc.connect();
			InputStream in_desc = c_desc.getInputStream();
			String FilePath = this.filePath + FileName_desc;
			this.createSubDir(FilePath);
			File f_desc = new File(FilePath);
			f_desc.createNewFile();
			FileOutputStream dbOut_desc = new FileOutputStream(f_desc);
			byte[] buffer = new byte[2048];
			int length_desc;
			while ((length_desc = in_desc.read(buffer)) > 0) {
				dbOut_desc.write(buffer, 0, length_desc);
			}
		
			// Close both files
			dbOut_desc.flush();
			dbOut_desc.close();
			in_desc.close();
			flag = true;

		} catch (Exception e) {
			new File(this.filePath + FileName_desc).delete();
			flag = false;
		}
	
	}

	/**
	 * Reads the whole response one byte at a time into a buffer that starts at 5000 bytes and
	 * grows, then writes it out in one go. An IOException is ignored and leaves nothing to signal
	 * the failure.
	 */
	public void downloadFromUrl(String DownloadUrl, String fileName) {
		try {

			String FilePath = this.filePath + fileName;
			this.createSubDir(FilePath);
			URL url = new URL(DownloadUrl);
			File file = new File(FilePath);

			URLConnection ucon = url.openConnection();
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);

			ByteArrayBuffer baf = new ByteArrayBuffer(5000);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baf.toByteArray());
			fos.flush();
			fos.close();
			
		} catch (IOException e) {

		}

	}

	/**
	 * Opens the application's document list, keeping this screen underneath.
	 */
	private void documentlist() {
		Intent filterIntent = new Intent(getApplicationContext(),
				ProjectDocAppDocumentList.class);
		filterIntent.putExtra("typeid", typeid);
		filterIntent.putExtra("productId", productId);
		filterIntent.putExtra("projectId", projectId);
		filterIntent.putExtra("projectName", projectName);
		startActivity(filterIntent);
		overridePendingTransition(0, 0);
	}

	/**
	 * Passes the values left by the last loadBD; in explore mode loadBD never runs, so url, file
	 * name and source are null.
	 */
	private void loadBlockdiagram() {
		Intent productIntent = new Intent(getApplicationContext(),
				ProjectDocAppBlockdiagram.class);
		productIntent.putExtra("url", url);
		productIntent.putExtra("file_str", blockdiagramfile);
		productIntent.putExtra("file_source", filesource);
		productIntent.putExtra("productId", productId);
		productIntent.putExtra("typeid", typeid);
		productIntent.putExtra("projectId", projectId);
		productIntent.putExtra("projectName", projectName);
		startActivity(productIntent);
		overridePendingTransition(0, 0);
	}

	private void loadEmail() {
		Intent i = new Intent(getApplicationContext(), NXPEmailApp.class);
		startActivity(i);
	}

	private void loadSupport() {
		Intent i = new Intent(getApplicationContext(), AppSupport.class);
		startActivity(i);
	}

	/**
	 * Sends the escaped description together with the identifiers so the description screen can
	 * load it.
	 */
	private void description() {
		Intent filterIntent = new Intent(getApplicationContext(),
				ProjectDocAppDescription.class);
		filterIntent.putExtra("description", description);
		filterIntent.putExtra("typeid", typeid);
		filterIntent.putExtra("productId", productId);
		filterIntent.putExtra("projectId", projectId);
		filterIntent.putExtra("projectName", projectName);
		startActivity(filterIntent);
		overridePendingTransition(0, 0);
	}

	/**
	 * loadData takes the escaped HTML from loadFeature; reload redraws the view after the content
	 * changes.
	 */
	private void feature() {
		WebView webview_feature = (WebView) findViewById(R.id.app_details_webview);
		webview_feature.setVisibility(View.VISIBLE);
		webview_feature.loadData(feature, "text/html", "utf-8");
		webview_feature.reload();

	}
	
	/**
	 * Backed by id_list_new, so the row count equals the filtered document count; getView reads
	 * the other filtered lists at the same position.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		IconicAdapter(Activity context) {
			super(context, R.layout.project_doc_list_row, id_list_new);
			this.context = context;
		}

		/**
		 * Reuses convertView when given. The title comes from value6 for GroupingDetails, from
		 * value3 for BlockDiagram and AppDetails, and from the reference name otherwise; the
		 * subtitle is always the type. Html.fromHtml renders any markup in these strings.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();

				row = inflater.inflate(R.layout.project_doc_list_row, null);
			}

			TextView title = (TextView) row.findViewById(R.id.Title);
			TextView subtitle = (TextView) row.findViewById(R.id.subtitle);
			Button delete = (Button) row.findViewById(R.id.doclist_delete_btn);
			String document_type = reference_type_new.get(position);
			if (document_type.equalsIgnoreCase("GroupingDetails")) {
				title.setText(Html.fromHtml(value6_new.get(position)));
				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
			} else if (document_type.equalsIgnoreCase("BlockDiagram")) {
				title.setText(Html.fromHtml(value3_new.get(position)));
				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
			} else if (document_type.equalsIgnoreCase("AppDetails")) {
				title.setText(Html.fromHtml(value3_new.get(position)));
				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
			} else {
				title.setText(Html
						.fromHtml(reference_name_new.get(position)));
				subtitle.setText(Html.fromHtml(reference_type_new.get(position)));
			}
			if (status.equalsIgnoreCase("disable")) {
				delete.setVisibility(View.INVISIBLE);
			} else {
				delete.setVisibility(View.VISIBLE);
			}
			// Set on every bind so a recycled row deletes the id at its current position.
			delete.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String doc_id = id_list_new.get(position);
					removedetails(doc_id);
				}
			});
			return (row);
		}
	}

}
