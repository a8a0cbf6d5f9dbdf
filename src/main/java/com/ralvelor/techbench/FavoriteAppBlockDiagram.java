/*
 * Shows the block diagram of one application type, chosen by the "typeid" intent extra, in a
 * WebView. onCreate reads the extras, picks a banner image or a link list based on screen width,
 * then calls loadAppblockdiagram. loadAppblockdiagram gets the diagram paths from the database and
 * shows each one from bundled assets or from a local file, or starts a DocDownloader when neither
 * exists. The download task probes the site, saves the file under the app's files directory and
 * renders it in onPostExecute, reading the url and blockdiagramfile fields that the loop set.
 * IconicAdapter builds list rows from the parallel id, name and type lists; each row's delete
 * button leads to removedetails.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoriteAppBlockDiagram extends MenuOption {

	/**
	 * Opened in loadAppblockdiagram only for the block-diagram query and closed right after it.
	 */
	ProjectDocApplicationDBAdapter pada;
	ProductDetailsDBAdapter pda;

	/**
	 * Parallel lists read by IconicAdapter at the same index: idlist supplies the row count and
	 * the id to delete, referencename the title and referencetype the subtitle, so they must stay
	 * the same length.
	 */
	ArrayList<String> idlist = new ArrayList<String>();
	ArrayList<String> referencetype = new ArrayList<String>();
	ArrayList<String> referencename = new ArrayList<String>();
	ArrayList<String> value1 = new ArrayList<String>();
	ArrayList<String> value2 = new ArrayList<String>();
	ArrayList<String> value3 = new ArrayList<String>();
	ArrayList<String> value4 = new ArrayList<String>();
	ArrayList<String> value5 = new ArrayList<String>();

	String projectId = "", projectName = "";
	String feature;
	WebView webview;
	String pid;
	String typeid, filestr, filesource;
	Button link, favorites, addproject, editbtn, favourite;
	List<String> mapList = null;
	String docPath = "mnt/sdcard/Download/";
	String description;
	String url;
	String itemstr;
	String typenumber;
	String productId;
	String productbdstr;
	TextView pageHeader;
	Context context;
	String title;
	String datasheetValue;
	String datasheetname, datasheetvalue;
	/**
	 * Written by internetcheck and read by doInBackground; it stays 0 until a response arrives,
	 * and it keeps its old value when the probe throws.
	 */
	int rescode = 0;
	String activityname = "";

	ArrayList<String> blockDiagramList = new ArrayList<String>();
	ArrayList<String> itemid = new ArrayList<String>();
	ArrayList<String> itemproductid = new ArrayList<String>();
	ArrayList<String> itemdesc = new ArrayList<String>();
	ArrayList<String> documentList = new ArrayList<String>();
	/**
	 * Both bases are joined to a database path with no separator, so the stored path must supply
	 * any leading slash for the download URL and the local file to line up.
	 */
	String urlPath = "https://www.ralvelor.com/";
	String filePath = "data/data/com.ralvelor.techbench/files";
	AssetManager am;
	TextView apptitle;
	ProjectGalleryDBAdapter pgdba;
	String[] itemarray;
	ImageView banner;
	LinearLayout news_layout;
	/**
	 * Set to "disable" in onCreate, which makes IconicAdapter hide every row's delete button.
	 */
	String status;
	String blockdiagramfile;
	Uri blockdiagramuri;

	ArrayList<String> idlistnew = new ArrayList<String>();
	ArrayList<String> referencetypenew = new ArrayList<String>();
	ArrayList<String> referencenamenew = new ArrayList<String>();
	ArrayList<String> value1new = new ArrayList<String>();
	ArrayList<String> value2new = new ArrayList<String>();
	ArrayList<String> value3new = new ArrayList<String>();
	ArrayList<String> value4new = new ArrayList<String>();
	ArrayList<String> value5new = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title must be requested before setContentView, and its layout is set with
		// setFeatureInt after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.fav_blockdiagram_main);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle);
		// The extras bundle is used without a null check, so the starting intent must carry it.
		Bundle values = getIntent().getExtras();
		status = "disable";
		projectId = values.getString("projectId");
		projectName = values.getString("projectName");
		typeid = values.getString("typeid");
		link = (Button) findViewById(R.id.Appdetails_LinkBtn);
		favorites = (Button) findViewById(R.id.Appdetails_FavBtn);
		addproject = (Button) findViewById(R.id.Appdetails_add_btn);
		addproject.setVisibility(View.GONE);
		favorites.setVisibility(View.GONE);
		link.setVisibility(View.GONE);

		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Application BlockDiagram");

		banner = (ImageView) findViewById(R.id.favblockdiagram_nxp_banner);
		news_layout = (LinearLayout) findViewById(R.id.favblockdiagram_news_layout);
		int h = getSmallestScreenWidthDp();
		// Screens narrower than 720 dp show the text link list instead of the banner.
		if (h < 720)// device changes
		{
			news_layout.setVisibility(View.VISIBLE);
			banner.setVisibility(View.GONE);
		} else {
			news_layout.setVisibility(View.GONE);
			banner.setVisibility(View.VISIBLE);
		}
		// This local variable hides the files-directory field; a downloaded banner.png, if
		// present, replaces the bundled banner drawable.
		String filePath = "data/data/com.ralvelor.techbench/files/banner.png";
		File f_banner = new File(filePath);
		if (f_banner.exists()) 
		{
			Bitmap bmImg1 = BitmapFactory.decodeFile(f_banner.getAbsolutePath());
			Drawable d1 = new BitmapDrawable(getResources(), bmImg1);
			banner.setBackgroundDrawable(d1);
		} else {
			Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
			Drawable d2 = new BitmapDrawable(getResources(), bMap);
			banner.setBackgroundDrawable(d2);
		}

		// These defaults only guarantee non-null fields before loading; loadAppblockdiagram then
		// sets filesource and url itself.
		if (url == null)
		{
			url = "";
		}

		if (filestr == null)
		{
			filestr = "";
		}
		if (filesource == null)
		{
			filesource = "";
		}
		// Runs before the click listeners are attached, so a download dialog may already be up
		// when they are set.
		loadAppblockdiagram();

		ImageButton home_img = (ImageButton) findViewById(R.id.favblockdiagram_header);
		home_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displayHomePage();

			}
		});

		TextView newslist = (TextView) findViewById(R.id.nxptechbench_news_txt);
		newslist.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg1) {
				{
					Intent filterIntent1 = new Intent(getApplicationContext(), NXPNews.class);
					startActivity(filterIntent1);
					// Passing 0, 0 turns off the transition animation, as every navigation here
					// and onPause do.
					overridePendingTransition(0, 0);
				}
			}

		});
		TextView applicationlist = (TextView) findViewById(R.id.nxptechbench_application_list);
		applicationlist.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg1) {
				{
					Intent filterIntent1 = new Intent(getApplicationContext(), ExploreApplication.class);
					// ExploreApplication receives "applications" as its productId, while the
					// by-function link passes "1".
					filterIntent1.putExtra("productId", "applications");
					startActivity(filterIntent1);
					overridePendingTransition(0, 0);
				}
			}

		});

		TextView project_list = (TextView) findViewById(R.id.nxptechbench_project_list);
		project_list.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg2) {
				Intent filterIntent = new Intent(getApplicationContext(), MyProject.class);
				startActivity(filterIntent);
				overridePendingTransition(0, 0);

			}
		});

		TextView byfunction = (TextView) findViewById(R.id.nxptechbench_byfunction);
		byfunction.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg3) {
				Intent productIntent = new Intent(getApplicationContext(), ProductByFn.class);
				productIntent.putExtra("productId", "1");
				productIntent.putExtra("productname", getResources().getString(R.string.pageheader_function));
				startActivity(productIntent);
				overridePendingTransition(0, 0);

			}
		});

		TextView bykeyword = (TextView) findViewById(R.id.nxptechbench_bykeyword_txt);
		bykeyword.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg4) {
				Intent filterIntent5 = new Intent(getApplicationContext(), SearchByDescription.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}

		});
		TextView aboutnxp = (TextView) findViewById(R.id.nxptechbench_aboutnxp);
		aboutnxp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg5) {
				{
					Intent filterIntent3 = new Intent(getApplicationContext(), About.class);
					startActivity(filterIntent3);
					overridePendingTransition(0, 0);
				}
			}

		});
		TextView cart = (TextView) findViewById(R.id.nxptechbench_cart_txt);
		cart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg6) {
				Intent filterIntent4 = new Intent(getApplicationContext(), NXPCart.class);
				startActivity(filterIntent4);
				overridePendingTransition(0, 0);
			}

		});
		TextView partnumber = (TextView) findViewById(R.id.nxptechbench_partnumber_txt);
		partnumber.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg7) {
				Intent filterIntent5 = new Intent(getApplicationContext(), SearchByPartNumber.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}

		});
		TextView settings = (TextView) findViewById(R.id.nxptechbench_settings_txt);
		settings.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg7) {
				Intent filterIntent6 = new Intent(getApplicationContext(), NXPSetting.class);
				startActivity(filterIntent6);
				overridePendingTransition(0, 0);
			}

		});
	}

	public void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}

	/**
	 * For each stored path it checks bundled assets first, then the local file, and otherwise
	 * downloads. Every pass loads the same webview1, so with several paths the last one loaded or
	 * downloaded is what remains on screen.
	 */
	private void loadAppblockdiagram() {
		String htmlText = "<html><body>";
		filesource = "";
		File f;
		pada = new ProjectDocApplicationDBAdapter(this);
		// An empty result skips the loop and leaves the WebView blank.
		blockDiagramList = pada.getBlockDiagram(typeid);
		if (pada != null) {
			pada.close();
		}
		int size = blockDiagramList.size();

		// Any exception in the loop stops the remaining entries with no message to the user.
		try {
			if (size > 0) {
				for (String str : blockDiagramList) {
					url = str;
					// Example: "a/b/diagram.png" splits into ["a","b","diagram.png"] and the last
					// element, "diagram.png", is the file name used for the asset and the img tag.
					String[] file_array = str.split("/");
					int length = file_array.length;
					String file_str = file_array[length - 1];  blockdiagramfile =file_str;
					blockdiagramuri = Uri.parse("file:///android_asset/app_blockdiagram/" + file_str);
					String FilePath = filePath + str;

					f = new File(filePath + str);
					if (checkIfInAssets(file_str)) {
						WebView w = (WebView) this.findViewById(R.id.webview1);

						String baseUrl = "file:///android_asset/app_blockdiagram/" + file_str;
						
						w.loadUrl(baseUrl);
						w.getSettings().setBuiltInZoomControls(true);
					}
				
					else if (f.exists()) {
						String baseUrl1 = "file:///data/data/com.ralvelor.techbench/files/wcm_documents/applications/block-diagrams/"
								+ blockdiagramfile;
						WebView w = (WebView) this.findViewById(R.id.webview1);
						
						// The relative src resolves against the base URL, and because the base
						// already ends in the same file name, the image loads from that file in
						// the block-diagrams directory.
						w.loadDataWithBaseURL(baseUrl1, htmlText + "<img src=\"" + blockdiagramfile + "\"></body></html>", "text/html", "utf-8", "");
						w.getSettings().setBuiltInZoomControls(true);
					} else {
						// This prepares the folders that createNewFile in downloadBlockDiagram
						// needs; each missing entry starts its own task.
						createSubDir(FilePath);
						taskexecute();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public boolean checkIfInAssets(String assetName) {
		// The asset listing is read once per activity and cached; lookups are exact file-name
		// matches against app_blockdiagram.
		if (mapList == null) {
			am = getAssets();
			try {
				mapList = Arrays.asList(am.list("app_blockdiagram"));

			} catch (IOException e) {
			}
		}
		return mapList.contains(assetName);

	}

	/**
	 * Asks for confirmation first. On yes, it deletes the record by id, closes the adapter,
	 * reopens ProjectDocList for the same project and finishes this screen. On no, it only closes
	 * the dialog.
	 */
	public void removedetails(final String _id) {

		pgdba = new ProjectGalleryDBAdapter(this);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete this document?")
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) 
					{
						pgdba.deleteDocument(_id);
						if (pgdba != null)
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
				.setNegativeButton(getResources().getString(R.string.no_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();

					}
				});
		AlertDialog alert = builder.create();

		alert.show();

	}

	/**
	 * An AsyncTask instance can run only once, so each call builds a new one.
	 */
	public void taskexecute() {
		DocDownloader docdownload = new DocDownloader(this);
		docdownload.execute();
	}

	/**
	 * Sends a GET with redirects turned off, so a redirecting site yields a 3xx code and not 200.
	 * The outcome is left in rescode, and the method returns false on every path.
	 */
	public boolean internetcheck() {
		try {
			URL url = new URL("http://www.ralvelor.com");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setInstanceFollowRedirects(false);
			urlc.setRequestProperty("Connection", "close");
			urlc.setRequestMethod("GET");
			// This system property turns off keep-alive for the whole process, not just this
			// connection.
			System.setProperty("http.keepAlive", "false");
			urlc.setUseCaches(false);
			// Only the connect timeout is set; reads have no timeout here.
			urlc.setConnectTimeout(30000);
			urlc.connect();
			rescode = urlc.getResponseCode();

		} catch (Exception e) {
		}
		return false;

	}

	/**
	 * Shows a modal message that can only be closed with its OK button.
	 */
	public void alertmsg() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

		builder1.setMessage("No internet connection").setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) 
					{
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder1.create();

		alert.show();

	}

	/* method to download document from nxp */
	private void downloadBlockDiagram(String FileName) {
		try {
			URL u = new URL(urlPath + FileName);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.connect();
			InputStream in = c.getInputStream();
			File f = new File(filePath + FileName);

			// createNewFile fails when the parent folders are missing, which is why createSubDir
			// runs before the task starts; that failure lands in the catch below.
			f.createNewFile();
			FileOutputStream dbOut = new FileOutputStream(f);

			byte[] buffer = new byte[2048];
			int length;

			// Reads in 2048-byte chunks until read returns -1 at end of stream. On an exception,
			// the streams are left open and the partial file is deleted, so it never counts as
			// existing.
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

	/* AsyncTask is used to download document from nxp */
	@SuppressWarnings("rawtypes")
	public class DocDownloader extends AsyncTask<Context, Integer, Integer> {
		/**
		 * Keeps the launching activity; the constructor also overwrites the outer context field
		 * and builds the dialog, so the task must be created on the UI thread.
		 */
		Activity activity;
		private ProgressDialog progressDialog = null;

		public DocDownloader(Activity activity) {
			this.activity = activity;

			context = activity;

			progressDialog = new ProgressDialog(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
	       
			// The dialog is shown at once; the network probe runs in doInBackground, off the
			// main thread.
			progressDialog.setMessage("Downloading..");

			progressDialog.show();

		}

		@Override
		public Integer doInBackground(Context... params) {

			// The probe runs on the worker thread; without a 200 the dialog is closed here.
			internetcheck();
	       
			// Only a 200 from the probe leads to a download, and it uses the url field as the loop
			// left it.
			if (rescode == 200) {
				downloadBlockDiagram(url);
			

			}

			else {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();

				}

			}

			// The result is not used; onPostExecute decides by checking whether the file now
			// exists.
			return null;

		}

		@SuppressWarnings("unchecked")
		public void onProgressUpdate(Integer values) {
			super.onProgressUpdate(values);

		}

		@SuppressWarnings("rawtypes")
		@Override
		public void onPostExecute(Integer result) {

			// A failed download leaves no file, because the catch deletes it, so nothing is drawn
			// then. A saved file is shown the same way as the local-file branch of
			// loadAppblockdiagram.
			File f = new File(filePath + url);
			if (f.exists()) {
			
				String htmlText = "<html><body>";
				
				String baseUrl1 = "file:///data/data/com.ralvelor.techbench/files/wcm_documents/applications/block-diagrams/"
						+ blockdiagramfile;
			
				WebView w = (WebView) FavoriteAppBlockDiagram.this.findViewById(R.id.webview1);
				
				w.loadDataWithBaseURL(baseUrl1, htmlText + "<img src=\"" + blockdiagramfile + "\"></body></html>", "text/html", "utf-8", "");
				w.getSettings().setBuiltInZoomControls(true);
				
			}
			// The dialog is closed whether or not an image was shown.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();

			}
		}
	}

	/**
	 * Adapter over idlist whose rows show the name and type at the same position and offer a
	 * delete button.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		IconicAdapter(Activity context) {
			super(context, R.layout.project_doc_list_row, idlist);
			this.context = context;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View row = convertView;

			// A recycled row is reused as is; only a new row is inflated.
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.project_doc_list_row, null);

			}

			TextView title = ((TextView) row.findViewById(R.id.Title));
			TextView subtitle = ((TextView) row.findViewById(R.id.subtitle));
			Button delete = ((Button) row.findViewById(R.id.doclist_delete_btn));

			// The names and types are parsed as HTML, so tags in them are rendered, not shown as
			// text.
			title.setText(Html.fromHtml(referencename.get(position)));
			subtitle.setText(Html.fromHtml(referencetype.get(position)));

			if (status.equalsIgnoreCase("disable")) {
				delete.setVisibility(View.INVISIBLE);
			} else {
				delete.setVisibility(View.VISIBLE);
			}
			// The listener is set again on every call so a recycled row deletes the id for its
			// current position.
			delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String doc_id = idlist.get(position);
					removedetails(doc_id);

				}
			});
			return (row);
		}

	}
}
