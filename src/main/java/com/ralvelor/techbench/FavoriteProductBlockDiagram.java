/*
 * Shows block diagram images for one product type in a WebView, choosing between a bundled asset,
 * a copy already in app files, or a download. onCreate reads projectId, projectName and typeid
 * from the launching intent, sets up the title, banner and menu links, then calls
 * loadBlockDiagram, which asks the product database for diagram paths under typeid. When neither
 * an asset nor a local file matches a path, the path goes into bdstr and DocDownloader1 runs. Its
 * background step probes the site through internetcheck, which writes rescode, and fetches the
 * file; its post step renders either the image or a no-diagram message. DocDownloader and
 * downloadBlockDiagram repeat that flow for productbdstr, and IconicAdapter with removedetails
 * lists project documents and deletes one after confirmation.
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

public class FavoriteProductBlockDiagram  extends  MenuOption {

	
	 Button editbtn,favourite,link,favorites,addproject;
	 TextView apptitle;
	 WebView webview;
	//productDetails
	 String pid,typenumber,status,productId,datasheetValue,datasheetvalue,feature,description,title,filesource,filestr;
		ArrayList<String> idlist = new ArrayList<String>();
		ArrayList<String> referencetype = new ArrayList<String>();
		ArrayList<String> referencename = new ArrayList<String>();
		ArrayList<String> value1 = new ArrayList<String>();
		ArrayList<String> value2 = new ArrayList<String>();
		ArrayList<String> value3 = new ArrayList<String>();
		ArrayList<String> value4 = new ArrayList<String>();
		ArrayList<String> value5 = new ArrayList<String>();
		ProductDetailsDBAdapter pda;
		String docPath = "mnt/sdcard/Download/";
		/**
		 * Holds the HTTP status from the last internetcheck; it stays 0 until a probe gets a
		 * response, and a failed probe leaves the previous value in place.
		 */
		int rescode = 0;
		String activityname = "";
		Context context;
		/**
		 * Asset names under product_blockdiagram, filled on the first successful call of
		 * checkIfInAssets and reused after that.
		 */
		List<String> mapList=null;
		AssetManager am;
		
		
		/**
		 * Relative diagram paths returned by the product database for typeid; loadBlockDiagram
		 * walks them in order.
		 */
		ArrayList<String> blockDiagramList = new ArrayList<String>();
		ArrayList<String> itemid = new ArrayList<String>();
		ArrayList<String> itemproductid = new ArrayList<String>();
		ArrayList<String> itemdesc = new ArrayList<String>();
		ArrayList<String> documentlist = new ArrayList<String>();
		
		
		
		 /**
		  * Base of every download URL; the stored relative path is appended to it as is.
		  */
		 String urlPath = "https://www.ralvelor.com/";
		 /**
		  * Has no trailing slash, so stored paths are concatenated directly and must bring their
		  * own leading separator.
		  */
		 String filePath = "data/data/com.ralvelor.techbench/files";
		 
		 
		 
		 String projectId="";
		 String projectName="";
		 String datasheetname;
	 ProjectGalleryDBAdapter pgdba;
	 String[] itemarray;
	 /**
	  * Backs IconicAdapter and sets its row count; referencenamenew and referencetypenew are read
	  * at the same index, so the lists must stay the same length.
	  */
	 ArrayList<String> idlistnew = new ArrayList<String>();
		ArrayList<String> referencetypenew = new ArrayList<String>();
		ArrayList<String> referencenamenew = new ArrayList<String>();
		ArrayList<String> value1new = new ArrayList<String>();
		ArrayList<String> value2new = new ArrayList<String>();
		ArrayList<String> value3new = new ArrayList<String>();
		ArrayList<String> value4new = new ArrayList<String>();
		ArrayList<String> value5new = new ArrayList<String>();
	
	 ProjectDocApplicationDBAdapter pada;
	 /**
	  * bdstr is the path DocDownloader1 fetches and shows, and productbdstr the path DocDownloader
	  * fetches and shows; each task reads its field when it runs, not when it is created.
	  */
	 String typeid,itemstr,bdstr,productbdstr;
	 String url;
	 TextView pageHeader;
	 
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);   
		setContentView(R.layout.fav_blockdiagram_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle);    
		Bundle values = getIntent().getExtras();
		// With status at disable, IconicAdapter hides the delete button on every row.
		status="disable";
	
		
		projectId = values.getString("projectId");
		projectName = values.getString("projectName");
		typeid = values.getString("typeid");
		blockdiagramuri = Uri.parse("file:///data/data/com.ralvelor.techbench/files" + url);
		
		link = (Button) findViewById(R.id.Appdetails_LinkBtn);
		favorites = (Button) findViewById(R.id.Appdetails_FavBtn);
		addproject = (Button) findViewById(R.id.Appdetails_add_btn);
		apptitle = (TextView)findViewById(R.id.app_title);
		apptitle.setText("Product BlockDiagram");
		 // The detail buttons do not apply to a diagram view, so they are removed from the layout.
		 addproject.setVisibility(View.GONE);
			
		 favorites.setVisibility(View.GONE);
		 link.setVisibility(View.GONE);
	
		 
		 // Empty strings replace null so later string work on these fields cannot fail on null.
		 if(url == null){
			 url = "";
		 }
		 if(filestr == null){
			 filestr = "";
		 }
		 if(filesource == null){
			 filesource = "";
		 }
	 
		 ImageView banner = (ImageView) findViewById(R.id.favblockdiagram_nxp_banner);
			LinearLayout news_layout = (LinearLayout) findViewById(R.id.favblockdiagram_news_layout);
			
			// Below 720 dp of smallest width, the text menu replaces the banner image.
			int h = getSmallestScreenWidthDp();
			
			if(h < 720){
				news_layout.setVisibility(View.VISIBLE);
				banner.setVisibility(View.GONE);
			}else{
				news_layout.setVisibility(View.GONE);
				banner.setVisibility(View.VISIBLE);
			}
			
			// This local shadows the filePath field only inside onCreate; loadBlockDiagram and the
			// downloaders still use the field.
			String filePath="data/data/com.ralvelor.techbench/files/banner.png";
			File f_banner =new File(filePath);
			
			
			// A banner.png saved in app files takes precedence over the bundled drawable.
			if(f_banner.exists()){
			
				Bitmap bmImg1 = BitmapFactory.decodeFile(f_banner.getAbsolutePath());
				Drawable d1 = new BitmapDrawable(getResources(), bmImg1);
				banner.setBackgroundDrawable(d1);
			}else{
				Bitmap bMap = BitmapFactory.decodeResource(getResources(),
					    R.drawable.banner);
				Drawable d2 = new BitmapDrawable(getResources(), bMap);
				banner.setBackgroundDrawable(d2);
			}
			
		// Runs before the menu listeners are attached; it may start a background download that
		// outlives this call.
		loadBlockDiagram();
		
		ImageButton home_img = (ImageButton) findViewById(R.id.favblockdiagram_header);

		home_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				displayHomePage();

			}
		});
		
		TextView newslist = (TextView) findViewById(R.id.nxptechbench_news_txt);
		newslist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Each menu entry starts its screen and calls overridePendingTransition(0, 0) so
				// the switch has no animation.
				Intent filterIntent1 = new Intent(getApplicationContext(),
						NXPNews.class);
				startActivity(filterIntent1);
				overridePendingTransition(0, 0);

			}
		});

		TextView applicationlist = (TextView) findViewById(R.id.nxptechbench_application_list);
		applicationlist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent filterIntent1 = new Intent(getApplicationContext(),
						ExploreApplication.class);
				// The target screen receives productId as the word applications here, not a
				// numeric id.
				filterIntent1.putExtra("productId", "applications");
				startActivity(filterIntent1);
				overridePendingTransition(0, 0);
			}
		});

		TextView project_list = (TextView) findViewById(R.id.nxptechbench_project_list);
		project_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				Intent filterIntent = new Intent(getApplicationContext(),
						MyProject.class);             
				startActivity(filterIntent);
				overridePendingTransition(0, 0);
				
			}
		});
		
		TextView byfunction=(TextView) findViewById(R.id.nxptechbench_byfunction);
		byfunction.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent productIntent = new Intent(getApplicationContext(), ProductByFn.class);
				// productId 1 together with the function header string selects the by-function
				// listing.
				productIntent.putExtra("productId", "1");
				productIntent.putExtra("productname", getResources().getString(R.string.pageheader_function));
				startActivity(productIntent);
				overridePendingTransition(0,0); 
				
			}
		});
		
		TextView bykeyword = (TextView) findViewById(R.id.nxptechbench_bykeyword_txt);
		bykeyword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent filterIntent5 = new Intent(getApplicationContext(),
						SearchByDescription.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}
		});
		
		TextView aboutnxp = (TextView) findViewById(R.id.nxptechbench_aboutnxp);
		aboutnxp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent filterIntent3 = new Intent(getApplicationContext(),
						About.class);
				startActivity(filterIntent3);
				overridePendingTransition(0, 0);
			}
		});
		
		TextView cart = (TextView) findViewById(R.id.nxptechbench_cart_txt);
		cart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent filterIntent4 = new Intent(getApplicationContext(),
						NXPCart.class);
				startActivity(filterIntent4);
				overridePendingTransition(0, 0);
			}
		});
		
		TextView partnumber = (TextView) findViewById(R.id.nxptechbench_partnumber_txt);
		partnumber.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent filterIntent5 = new Intent(getApplicationContext(),
						SearchByPartNumber.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}
		});
		
		TextView settings = (TextView) findViewById(R.id.nxptechbench_settings_txt);
		settings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				Intent filterIntent6 = new Intent(getApplicationContext(),
						NXPSetting.class);
				startActivity(filterIntent6);
				overridePendingTransition(0, 0); 
			}
		});
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Suppresses the exit animation when this screen goes to the background.
		overridePendingTransition(0, 0);
	}
	Uri blockdiagramuri;
	/**
	 * Lookup order for each path is asset, then local file, then download; every branch writes
	 * into the same webview1, so with several paths the last one handled decides what is shown.
	 */
	private void loadBlockDiagram() {
		String htmlText = "<html><body>";
		pda=new ProductDetailsDBAdapter(this);
		// The list is already returned when the adapter is closed, so closing right after the
		// query is enough.
		blockDiagramList =pda.getBlockDiagram(typeid);
		if(pda!=null){
			pda.close();
		}
	
		int size = blockDiagramList.size();
		try{
		// With no paths the WebView keeps its layout default and nothing is downloaded.
		if(size > 0){
			
			for(String str : blockDiagramList){
				
				
				// For a path such as /documents/block_diagram/a.png the file checked is
				// data/data/com.ralvelor.techbench/files/documents/block_diagram/a.png.
				File f = new File(filePath+str);
				url = str;		
				// Splitting /documents/block_diagram/a.png on slash gives an empty first element,
				// documents, block_diagram and a.png, so length is 4 and file_str is a.png.
				String[] file_array = str.split("/");
				int length = file_array.length;	
				flagblockdiagram = false;
				String file_str = file_array[length-1];
			
				// The asset lookup uses only the bare file name, so a bundled copy wins regardless
				// of the stored folder.
				if (checkIfInAssets(file_str)) {
					WebView w = (WebView) findViewById(R.id.webview1);
					String path="file:///android_asset/product_blockdiagram/"+file_str;
					w.loadUrl(path);
					w.getSettings().setBuiltInZoomControls(true);
				}else if(f.exists()){					
					// Stripping the folder leaves a.png, which the img tag resolves against the
					// base URL pointing at that same folder.
					url = url.replace("/documents/block_diagram/", "");
					htmlText = htmlText +  "<br/>" + "<img src='" + url + "' alt='G'/>" + "<br/><br/><br/>";
					htmlText = htmlText + "</body></html>";
					WebView w = (WebView) findViewById(R.id.webview1);
					w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/", htmlText, "text/html", "utf-8", "");
					w.getSettings().setBuiltInZoomControls(true);
				}else{
					
					// No asset and no local file, so the download path is tried; the downloader
					// fetches and shows the path held in bdstr.
					bdstr = str;
					taskexecute1();
				}
				
				
			}
				
		}
		
		}catch(Exception e){
			
		}
	}

	
	
	/**
	 * Matches an exact, case-sensitive file name against the cached listing of the
	 * product_blockdiagram asset folder.
	 */
	public boolean checkIfInAssets(String assetName) 
	{
		if (mapList == null) 
		{ 
			am = getAssets(); 
			try 
			{ 
				mapList = Arrays.asList(am.list("product_blockdiagram")); 
			} 
			catch (IOException e) {} 
		} 
		return mapList.contains(assetName); 
	}
	
	
	
	/**
	 * Starts DocDownloader1, which downloads and shows whatever path bdstr holds when its
	 * background step runs.
	 */
	public void taskexecute1() {

		new DocDownloader1(this).execute();

	}
	
	
	/**
	 * Streams urlPath plus the relative path into filePath plus the same path, so the local file
	 * mirrors the server layout.
	 */
	private void downloadBlockDiagram1(String FileName){

		try {

			URL u = new URL(urlPath + FileName);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.connect();
			InputStream in = c.getInputStream();
			File f = new File(filePath + FileName);
			f.createNewFile();
			FileOutputStream dbOut = new FileOutputStream(f);
			byte[] buffer = new byte[2048];

			int length;

			// Copies in chunks of up to 2048 bytes until read reports the end of the stream.
			while ((length = in.read(buffer)) > 0) {
				dbOut.write(buffer, 0, length);
			}

			dbOut.flush();
			dbOut.close();
			in.close();

		} catch (Exception e) {
			// Deleting what was written keeps a partial file from passing the exists check in
			// onPostExecute, which then shows the no-diagram message.
			new File(filePath + FileName).delete();
		}
	}
	
	
	boolean flagblockdiagram;
	/**
	 * Runs one fetch of bdstr off the UI thread and then renders the result into webview1.
	 */
	public class DocDownloader1 extends AsyncTask<Context, Integer, Integer>  {

		private ProgressDialog progressDialog;
		Activity activity;

		public DocDownloader1(Activity activity) {

			this.activity = activity;
			// Also stores the activity in the outer context field, which the progress dialog is
			// built with.
			context = activity;
			progressDialog = new ProgressDialog(context);

		}

		/**
		 * Runs on the UI thread before doInBackground, so the dialog is visible during the probe
		 * and download.
		 */
		protected void onPreExecute() {

			super.onPreExecute();

			progressDialog.setMessage("Downloading..");
			progressDialog.show();

		}


		@Override
		public Integer doInBackground(Context... params) {

			// Only rescode is used; the boolean result of internetcheck is ignored.
			internetcheck();
			
			// Any status other than 200, including 0 after a failed first probe, skips the
			// download.
			if(rescode == 200){
				
				downloadBlockDiagram1(bdstr);
				
				
			}else{
				if (progressDialog.isShowing()) {

					progressDialog.dismiss();

				}

			}

			// The result is unused; onPostExecute decides by file existence alone.
			return null;

		}
		
		public void onProgressUpdate(Integer values) {

			super.onProgressUpdate(values);

		}

		@Override
		public void onPostExecute(Integer result) {
			
			String htmlText = "<html><body>";
			String noBlockdiagram = "<br/><br/> <br/><br/>" + getResources().getString(R.string.noblockdiagram_msg) + " <br/><br/> <br/><br/>";
			
		
			File f = new File(filePath + bdstr);

			if (f.exists()) {
				
				// This rewrites the shared bdstr field itself, so later readers see the bare file
				// name.
				bdstr = bdstr.replace("/documents/block_diagram/", "");
				htmlText = htmlText +  "<br/>"
						+ "<img src='" + bdstr + "' alt='G'/>"
						+ "<br/><br/><br/>";
				htmlText = htmlText + "</body></html>";
				WebView w = (WebView) findViewById(R.id.webview1);
				w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/", htmlText,
						"text/html", "utf-8", "");
				w.getSettings().setBuiltInZoomControls(true);
			}else{
				
				htmlText = htmlText + noBlockdiagram;
				htmlText = htmlText + "</body></html>";
				WebView w = (WebView) findViewById(R.id.webview1);
				w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/", htmlText,
						"text/html", "utf-8", "");
				w.getSettings().setBuiltInZoomControls(true);
				
			}
			if (progressDialog.isShowing())
				progressDialog.dismiss();

		}
	}
	/**
	 * Shows a non-cancelable yes or no dialog; yes deletes the document by id and returns to the
	 * project's document list.
	 */
	public void removedetails(final  String _id){
		
		pgdba = new ProjectGalleryDBAdapter(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete this document?")
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes_text),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The adapter is closed right after the delete, then
								// ProjectDocList opens for the same project and finish removes
								// this screen from the back stack.
								pgdba.deleteDocument(_id);
								if(pgdba!=null){
									pgdba.close();
								}
								
								Intent filterIntent = new Intent(getApplicationContext(),
										ProjectDocList.class);                   
								filterIntent.putExtra("projectId", projectId);
								 filterIntent.putExtra("projectName",projectName);
							        
								startActivity(filterIntent);
								overridePendingTransition(0,0);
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
	/**
	 * Starts DocDownloader, which fetches and shows productbdstr.
	 */
	public  void taskexecute()
	{

		new DocDownloader(this).execute();

	}
	/**
	 * Sends one GET to the site and stores the status code in rescode; the return value is false
	 * on every path, so callers read rescode instead.
	 */
	public  boolean internetcheck() {

		try {
			URL url = new URL("http://www.ralvelor.com");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			// Redirects are not followed, so a redirecting reply yields its 3xx code, not 200, and
			// the download is skipped.
			urlc.setInstanceFollowRedirects(false);
			urlc.setRequestProperty("Connection", "close");
			urlc.setRequestMethod("GET");
			// This system property applies to the whole process, not only to this connection.
			System.setProperty("http.keepAlive", "false");
			urlc.setUseCaches(false);
			// Only the connect phase is bounded at 30 seconds; no read timeout is set.
			urlc.setConnectTimeout(30000);
			urlc.connect();
			rescode=urlc.getResponseCode();
			
			 

		} catch (Exception e) {

		}

		return false;

	}
	/**
	 * A single OK button dismisses the dialog, and it cannot be cancelled by tapping outside.
	 */
	public  void alertmsg()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No internet connection")
		.setCancelable(false)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				
				dialog.dismiss();
			}

		
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * Same streaming and cleanup as downloadBlockDiagram1, used by DocDownloader for productbdstr.
	 */
	private void downloadBlockDiagram(String FileName){

		try {

			URL u = new URL(urlPath + FileName);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.connect();
			InputStream in = c.getInputStream();
			File f = new File(filePath + FileName);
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
	 * Same flow as DocDownloader1 but driven by productbdstr, which must be set before the task
	 * runs.
	 */
	public class DocDownloader extends AsyncTask<Context, Integer, Integer>  {

		private ProgressDialog progressDialog;
		Activity activity;

		public DocDownloader(Activity activity) {

			this.activity = activity;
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

			internetcheck();
			
			if(rescode == 200){
				
				downloadBlockDiagram(productbdstr);
				
				
			}else{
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
			String noBlockdiagram = "<br/><br/> <br/><br/>" + getResources().getString(R.string.noblockdiagram_msg) + " <br/><br/> <br/><br/>";
			
		
			// Existence of the file after the attempt decides between the image and the no-diagram
			// message.
			File f = new File(filePath + productbdstr);

			if (f.exists()) {
				
				// Like the other downloader, this shortens the shared productbdstr field in place.
				productbdstr = productbdstr.replace("/documents/block_diagram/", "");
				htmlText = htmlText +  "<br/>"
						+ "<img src='" + productbdstr + "' alt='G'/>"
						+ "<br/><br/><br/>";
				htmlText = htmlText + "</body></html>";
				WebView w = (WebView) findViewById(R.id.webview1);
				w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/", htmlText,
						"text/html", "utf-8", "");
				w.getSettings().setBuiltInZoomControls(true);
			}else{
				
				htmlText = htmlText + noBlockdiagram;
				htmlText = htmlText + "</body></html>";
				WebView w = (WebView) findViewById(R.id.webview1);
				w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/", htmlText,
						"text/html", "utf-8", "");
				w.getSettings().setBuiltInZoomControls(true);
				
			}
			if (progressDialog.isShowing())
				progressDialog.dismiss();

		}
	
	}
	//Adapter for the project document rows
		
		class IconicAdapter extends ArrayAdapter<String> {
			/**
			 * Held as an Activity so getView can use its layout inflater.
			 */
			Activity context;
			IconicAdapter(Activity context) {
				super(context, R.layout.project_doc_list_row, idlistnew);
				this.context=context;
			}
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
			View row=convertView;
			// A recycled row is reused as is, and every view in it is reset below.
			if(row==null)
			{LayoutInflater inflater=context.getLayoutInflater();
			row=inflater.inflate(R.layout.project_doc_list_row, null);
			}		
			TextView title=(TextView)row.findViewById(R.id.Title);
			TextView subtitle=(TextView)row.findViewById(R.id.subtitle);
			Button delete=(Button)row.findViewById(R.id.doclist_delete_btn);
			// Names and types may contain markup, so Html.fromHtml renders it instead of showing
			// raw tags.
			title.setText(Html.fromHtml(referencenamenew.get(position)));
			subtitle.setText(Html.fromHtml(referencetypenew.get(position)));
		
			// INVISIBLE keeps the button's space, so rows line up whether delete is shown or not.
			if(status.equalsIgnoreCase("disable")){
				delete.setVisibility(View.INVISIBLE);
			}else{
				delete.setVisibility(View.VISIBLE);	
			}
			// The listener is attached again on every bind so a recycled row deletes the item at
			// its current position.
			delete.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					final String doc_id=idlistnew.get(position);
						removedetails(doc_id);
					
				}
			});
			return(row);
			}

		}
		
}
