/*
 * Shows one application's details screen. onCreate reads the launch extras, loaddetails reads the
 * text fields from ProjectDocApplicationDBAdapter and runs the loaders for the title, block
 * diagram, feature HTML, description, document count and button handlers, and bindListView fills
 * the list from getAllProjects(productId). Images are taken from the app_blockdiagram asset
 * folder, then from the app's files directory, and otherwise fetched over HTTP on background tasks
 * that save into that directory and set the image when they end. The steps share fields, so later
 * methods rely on earlier ones having set typeid, descfilename, blockdiagramfile, url or
 * flagblockdiagram. Clicks start other activities and pass the same identifiers on as extras.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ApplicationDetails extends MenuList {
	/**
	 * typeid selects the rows read from the adapter, typeidvalue is the id whose list row is drawn
	 * highlighted, and activity_name picks which of the two layouts onCreate sets up.
	 */
	String typeid, title, activity_name,typeidvalue;
	String productId = "";
	Button link, favorites;
	String description, titlestr, backgroundsubtitle, backgroundbody,
			appkeyfeaturebody, descstr, feature, url, descfilename;
	String appkeyfeaturesubtitle;
	TextView txtfeature, app_desc, titletxt, descriptiontxt, app_doc, appemail,
			apptechsupport, heading;
	ImageView backgroundimg, descimg;
	ImageView img;
	LinearLayout lnrfeature, lnrblockdiagram, lnr_desc_img, lnr_desc, lnr_doc,
			lnr_email, lnr_techsupport, lnr_app_details;
	WebView webview, webviewbd;
	int doccount;
	String filesource;
	ProjectDocApplicationDBAdapter pada;
	AssetManager am;
	Uri blockdiagramuri, descuri;
	Context mcontext;
	Context context;
	ArrayList<String> containerList = new ArrayList<String>();
	ArrayList<String> containerList1 = new ArrayList<String>();
	/**
	 * Database entries are appended straight to these, so an entry needs a leading "/" to land
	 * inside the files directory; filePath has no leading slash and is resolved as a relative
	 * path.
	 */
	String urlPath = "http://www.ralvelor.com/",
	filePath = "data/data/com.ralvelor.techbench/files";
	ArrayList<String> blockDiagramList = new ArrayList<String>(), descImageList = new ArrayList<String>();
	boolean flagblockdiagram, flagdesc;
	String blockdiagramfile,datasheetValue;
	/**
	 * Cached listing of the app_blockdiagram asset folder, filled on the first checkIfInAssets
	 * call and reused after that.
	 */
	List<String> mapList = null;
	boolean flag;
	
	ArrayList<String> itemid = new ArrayList<String>();
	ArrayList<String> itemproductid = new ArrayList<String>();
	ArrayList<String> itemdesc = new ArrayList<String>();
	ArrayList<String> itemiconurl = new ArrayList<String>();
	
	String productname,pid; 
	Button addtoproject,addproject;
	/**
	 * HTTP status from internetcheck; it stays 0 until a request gets a response and keeps its
	 * last value when a later request throws.
	 */
	int rescode=0; 
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.app_details_document);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				 R.layout.windowtitle);
		
		addproject=(Button)findViewById(R.id.Appdetails_add_btn);
		
		Bundle extras = getIntent().getExtras();
		productId = extras.getString("productId");
		typeid = extras.getString("typeid");
		title = extras.getString("title");
		
		activity_name=extras.getString("activity_name");
		typeidvalue=extras.getString("selected_item");
		TextView app_title = (TextView) findViewById(R.id.app_title);
		app_title.setText("Application Details");
		
		ImageButton home_img=(ImageButton)findViewById(R.id.appdetails_header);
		home_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				displayHomePage();
			}
		});
		
		
		// Missing extras become empty strings so the later equalsIgnoreCase calls and database
		// lookups get a value.
		if (productId == null) {

			productId = "";
		}
		if (typeid == null) {
			typeid = "";
		}
		
		if(typeidvalue==null){
			typeidvalue="";
		}
		

		heading = (TextView) findViewById(R.id.txtHeading);
		heading.setText(title);
		titletxt = (TextView) findViewById(R.id.app_details_document_title);
		txtfeature = (TextView) findViewById(R.id.app_details_document_txtfeature);
		lnrblockdiagram = (LinearLayout) findViewById(R.id.app_details_doc_lnrblockdiagram);
		lnr_app_details = (LinearLayout) findViewById(R.id.lnr_app_details);
		descriptiontxt = (TextView) findViewById(R.id.app_details_document_desc);
		lnrfeature = (LinearLayout) findViewById(R.id.app_details_doc_feature);

		lnr_desc_img = (LinearLayout) findViewById(R.id.app_details_desc_imglayout);
		lnr_desc = (LinearLayout) findViewById(R.id.app_details_doc_desc);
		lnr_doc = (LinearLayout) findViewById(R.id.app_details_doc_doc);
		lnr_email = (LinearLayout) findViewById(R.id.app_details_doc_email);
		lnr_techsupport = (LinearLayout) findViewById(R.id.app_details_doc_techsupport);

		backgroundimg = (ImageView) findViewById(R.id.app_details_document_img);
		descimg = (ImageView) findViewById(R.id.app_details_desc_img);
		app_desc = (TextView) findViewById(R.id.app_details_document_txtdesc);
		app_doc = (TextView) findViewById(R.id.app_details_document_txtdoc);
		appemail = (TextView) findViewById(R.id.app_details_document_txtemail);
		apptechsupport = (TextView) findViewById(R.id.app_details_document_txttechsupport);
		link = (Button) findViewById(R.id.Appdetails_LinkBtn1);
		favorites = (Button) findViewById(R.id.Appdetails_FavBtn1);
		addproject=(Button)findViewById(R.id.Appdetails_add_btn);
		
		// In explore mode the row id arrives in typeid and is also used as productId, so
		// bindListView below lists entries for it; the per-application buttons and details block
		// are hidden.
		if (activity_name.equalsIgnoreCase("explore_app")) {
			productId = typeid;
			loaddetails();
			loadBackground();
			link.setVisibility(View.INVISIBLE);
			favorites.setVisibility(View.INVISIBLE);
			addproject.setVisibility(View.INVISIBLE);
			lnr_app_details.setVisibility(LinearLayout.GONE);

		}
		
		// Details mode makes every section and button visible and then loads them; an
		// activity_name matching neither value loads nothing but still binds the list.
		if (activity_name.equalsIgnoreCase("app_details")) {
			lnr_app_details.setVisibility(LinearLayout.VISIBLE);
			lnr_desc.setVisibility(LinearLayout.VISIBLE);
			lnr_doc.setVisibility(LinearLayout.VISIBLE);
			lnr_email.setVisibility(LinearLayout.VISIBLE);
			lnr_techsupport.setVisibility(LinearLayout.VISIBLE);
			link.setVisibility(View.VISIBLE);
			favorites.setVisibility(View.VISIBLE);
			addproject.setVisibility(View.VISIBLE);
			loaddetails();
		}

		
		// A transparent cache hint keeps the list background from turning opaque while scrolling.
		ListView lv = (ListView) findViewById(android.R.id.list);
		lv.setCacheColorHint(Color.TRANSPARENT);
		
		// The click opens the full view with whatever file loadBD left in blockdiagramfile.
		backgroundimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadBlockdiagram();
            }
         });
		
		// Runs even when loaddetails found no data and called finish(), since finish() does not
		// end onCreate.
		bindListView();
		
	}
	
	
	public void onPause() {
		super.onPause();
		// Zero animations suppress the exit transition, matching the zero transitions used when
		// this class starts activities.
		overridePendingTransition(0, 0);
	}

	/**
	 * Favorites and add-to-project send the same reference extras, so the receiving screen gets
	 * typeid, productId and activity_name to rebuild this page.
	 */
	private void loadLinkAndFavorites() {

		link.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			
				Intent i = new Intent(getApplicationContext(),ProductLinksDialog.class);
				i.putExtra("typeid", typeid);
				i.putExtra("productId", productId);
				i.putExtra("activity_name", "app_details");
				startActivity(i);
				}
			 });

		favorites.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
					
					Intent i = new Intent(getApplicationContext(), FavoritesDialog.class);
					i.putExtra("reference_type","AppDetails");
					i.putExtra("reference_extension", "APP");
					i.putExtra("reference_name", typeid);
					i.putExtra("value1", productId);	
					i.putExtra("value2", activity_name);
					i.putExtra("value3", title);
					startActivity(i);
					
			 }
		});
		
		addproject.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
						
						Intent i = new Intent(getApplicationContext(), ProjectListActivity.class);
						i.putExtra("reference_type","AppDetails");
						i.putExtra("reference_extension", "APP");
						i.putExtra("reference_name", typeid);
						i.putExtra("value1", productId);	
						i.putExtra("value2", activity_name);
						// heading was set to title in onCreate, so this normally matches value3 of
						// the favorites intent.
						i.putExtra("value3", heading.getText().toString());
						startActivity(i);
				
				}
		 });
		
		
	}

	/**
	 * Reads the record for typeid and fills every section; an empty result shows a message and
	 * closes the screen instead.
	 */
	private void loaddetails() {
		pada = new ProjectDocApplicationDBAdapter(this);
		containerList = pada.getApplicationDocuments(typeid);
		if (containerList.size() == 0) {
			Toast msg = Toast
					.makeText(
							ApplicationDetails.this,
							"Application details are currently unavailable. Please try to update the app data using settings.",
							Toast.LENGTH_LONG);
			msg.show();
			finish();
		} else {

			
			// The record is read by position, so it must hold at least nine entries; entries 0 to
			// 2 and 5 are not used here.
			backgroundsubtitle = containerList.get(3);
			backgroundbody = containerList.get(4);
			appkeyfeaturebody = containerList.get(6);
			descstr = containerList.get(7);
			titlestr=containerList.get(8);
			
			doccount = pada.getDocumentCount(typeid);

			// These defaults must be set before loadFeature and loadDescription, which call
			// equalsIgnoreCase on the strings.
			if (appkeyfeaturebody == null) {
				appkeyfeaturebody = "";
			}

			if (backgroundsubtitle == null) {
				backgroundsubtitle = "";
			}

			if (backgroundbody == null) {
				backgroundbody = "";
			}

			if (descstr == null) {
				descstr = "";
			}
			// The adapter is closed before the loaders run, since loadBackground and loadBD each
			// open their own.
			if (pada != null) {
				pada.close();
			}
			
			loadBackground();
			loadBD();
			loadFeature();
			loadDescription();
			loadDocuments();
			loadEmailAndSupport();
			loadLinkAndFavorites();
		}
		
	}

	/**
	 * Sets the title and description text, then tries each entry from getDescImage; each shown
	 * entry overwrites the image, and the panel is hidden as soon as one entry is not shown.
	 */
	private void loadBackground() {
		String background_title = titlestr;
		String background_desc = descstr;

		if (productname==null) {
			productname=titlestr;
		}
		titletxt.setText(background_title);
		descriptiontxt.setText(background_desc);
		
		pada = new ProjectDocApplicationDBAdapter(this);
		descImageList = pada.getDescImage(typeid);
		if(pada!=null){
		pada.close();
		}
		int size_desc = descImageList.size();
		try {
			if (size_desc > 0) {
				for (String str_desc : descImageList) {
					descfilename = str_desc;
					descuri = Uri.parse("file:///data/data/com.ralvelor.techbench/files"
							+ str_desc);
					// Only the last path segment is looked up in assets; e.g. "/img/a.png" splits
					// into "", "img" and "a.png", so "a.png" is checked while the file path uses
					// the whole entry.
					String[] file_array = str_desc.split("/");
					int length = file_array.length;
					File f_desc = new File(filePath + str_desc);
					String file_str = file_array[length - 1];
					final String FilePath = filePath + str_desc;
					flagdesc = false;
					// Description images are also looked for in the app_blockdiagram asset folder.
					if (checkIfInAssets(file_str)) {
						InputStream bitmap = null;
						try {
							bitmap = getAssets().open(
									"app_blockdiagram/" + file_str);
							Bitmap bit = BitmapFactory.decodeStream(bitmap);
							descimg.setImageBitmap(bit);
						} catch (IOException e1) {
							flagdesc = false;
							e1.printStackTrace();
						} finally {
							bitmap.close();
						}
						flagdesc = true;
					} else if (f_desc.exists()) {
						Bitmap bmImg = BitmapFactory.decodeFile(f_desc
								.getAbsolutePath());
						descimg.setImageBitmap(bmImg);
						flagdesc = true;
					} else {
						// When a download is started flagdesc stays false, so the panel is hidden
						// below; DocDownloader later sets the image but does not change the
						// panel's visibility.
						if (isInsideFilesDir(f_desc)) {
							createSubDir(FilePath);
							taskexecute();
						}
					}

					if (!flagdesc) {
						lnr_desc_img.setVisibility(LinearLayout.GONE);
					}
				}
			}
		} catch (Exception e_desc) {
		}
	}

	/**
	 * Starts one DocDownloader, which fetches the file named by descfilename.
	 */
	public void taskexecute() {
		DocDownloader doc = new DocDownloader(this);
		doc.execute();
	}

	

	/**
	 * Checks the server, downloads the description image, then decodes it into descimg on the UI
	 * thread. It reads descfilename when it runs, not when it is created, so with several entries
	 * it uses whatever the field holds at that time.
	 */
	public class DocDownloader extends AsyncTask<Context, Integer, Integer> {
		Activity activity;

		public DocDownloader(Activity activity) {
			this.activity = activity;
			// Also points the outer class's context field at the starting activity.
			ApplicationDetails.this.context = activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public Integer doInBackground(Context... params) {
			
			internetcheck();

			// The download runs only when the check got HTTP 200; internetcheck does not follow
			// redirects, so a 3xx status also skips it.
			if (rescode == 200) {
				downloadDescImage(descfilename);
			}
			return null;
		}

		public void onProgressUpdate(Integer values) {
			super.onProgressUpdate(values);
		}

		@Override
		public void onPostExecute(Integer result) {
			// Runs whether or not the download worked; if the file is missing decodeFile returns
			// null and the image is cleared.
			File f_desc = new File(filePath + descfilename);
			Bitmap bmImg = BitmapFactory.decodeFile(f_desc.getAbsolutePath());
			descimg.setImageBitmap(bmImg);
		
		}
	}

	// Stores the server's response code in rescode; the return value is always false.
	public boolean internetcheck() {
		URL url;
		try {
			url = new URL("http://www.ralvelor.com");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setInstanceFollowRedirects(false);
			urlc.setRequestProperty("Connection", "close");
			urlc.setRequestMethod("GET");
			// Keep-alive is turned off for the whole process through this system property, and the
			// connect attempt gives up after 30 seconds.
			System.setProperty("http.keepAlive", "false");
			urlc.setUseCaches(false);
			urlc.setConnectTimeout(30000);
			urlc.connect();
			rescode = urlc.getResponseCode();
		} catch (Exception exception) {
			
		}
		return false;
	}

	/**
	 * Exact, case-sensitive name match against the cached asset listing.
	 */
	public boolean checkIfInAssets(String assetName) {
		if (mapList == null) {
			am = this.getAssets();
			try {

				mapList = Arrays.asList(am.list("app_blockdiagram"));
			} catch (IOException e1) {
			}
		}
		return mapList.contains(assetName);
	}

	private void loadFeature() {
		// Non-empty key feature HTML is shown in the WebView; an empty string hides the whole
		// feature block.
		if (!appkeyfeaturebody.equalsIgnoreCase("")) {
			lnrfeature.setVisibility(LinearLayout.VISIBLE);

			// The replace order matters: "%" is escaped first so the "%23" and "%3f" added after
			// it are not escaped again; e.g. "a#b%" becomes "a%23b%25", whereas escaping "%" last
			// would give "a%2523b%25".
			feature = appkeyfeaturebody;
			if (feature == null) {
				feature = "";
			}
			// WebView.loadData reads the text as URL data, where "%" starts an escape and "#" or "?"
			// ends the content, so these are written as URL escapes.
			feature = feature.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
			feature();

		} else {
			lnrfeature.setVisibility(LinearLayout.GONE);
		}

	}

	/**
	 * The description opens in ApplicationDescription on click; it gets the same URL escaping as
	 * the feature HTML, applied to backgroundbody in place, and an empty body leaves the label
	 * disabled.
	 */
	private void loadDescription() {

		app_desc.setVisibility(TextView.VISIBLE);
		if (!backgroundbody.equalsIgnoreCase("")) {
			backgroundbody = backgroundbody.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
			description = backgroundbody;
			if (description == null) {
				description = "";
			}
			app_desc.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					description();
				}
			});

		} else {
			app_desc.setEnabled(false);
		}

	}

	/**
	 * Shows the count from getDocumentCount, e.g. "Documentation(3)", and makes the label open the
	 * list only when the count is above zero.
	 */
	private void loadDocuments() {

		app_doc.setVisibility(TextView.VISIBLE);
		if (doccount > 0) {
			app_doc.setEnabled(true);
			app_doc.setText("Documentation(" + doccount + ")");

			app_doc.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					documentlist();
				}
			});
		} else {
			app_doc.setEnabled(false);
			app_doc.setText("Documentation(0)");
		}
	}

	/**
	 * Both labels open a web page in an external viewer.
	 */
	private void loadEmailAndSupport() {
		appemail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadEmail();
			}
		});

		apptechsupport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadSupport();
			}
		});
	}

	/**
	 * Shows the block diagram for typeid from assets, the files directory or a download, and
	 * leaves in filesource, url and blockdiagramfile what loadBlockdiagram later passes on.
	 */
	private void loadBD() {
		lnrblockdiagram.setVisibility(LinearLayout.VISIBLE);
		// The panel is made visible first and hidden below only if no diagram could be shown.
		filesource="";
		
		pada = new ProjectDocApplicationDBAdapter(this);
		blockDiagramList = pada.getBlockDiagram(typeid);
		if(pada!=null){
			pada.close();
		}
		
		int size = blockDiagramList.size();
		try {
			if (size > 0) {
				for (String str : blockDiagramList) {
					url = str;
					String[] file_array = str.split("/");
					int length = file_array.length;
					flagblockdiagram = false;
					String file_str = file_array[length - 1];
					blockdiagramfile = file_str;
					
					// This one file leaves the image unclickable, so loadBlockdiagram is not
					// reached for it.
					if(blockdiagramfile.equalsIgnoreCase("overview_demoboard.png")){
						backgroundimg.setEnabled(false);
					}else{
						backgroundimg.setEnabled(true);
					}
					
					blockdiagramuri = Uri
							.parse("file:///android_asset/app_blockdiagram/"
									+ str);

					final String FilePath = filePath + str;

					final File f = new File(filePath + str);
					if (checkIfInAssets(file_str)) {
						filesource="assets";
						InputStream bitmap = null;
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
					} else if (f.exists()) {
						Bitmap bmImg = BitmapFactory.decodeFile(f
								.getAbsolutePath());
						backgroundimg.setImageBitmap(bmImg);
						filesource="filesystem";
						flagblockdiagram = true;
					} else {

						// The download runs in the background; until it ends the file decoded just
						// below is missing and the panel is hidden. Its onPostExecute shows the
						// downloaded diagram and the panel again.
						if (isInsideFilesDir(f)) {
							createSubDir(FilePath);
							new AsyncTask<String, Integer, Integer>() {
								public Integer doInBackground(String... params) {
									downloadBlockDiagram(params[0]);
									return null;
								}

								public void onPostExecute(Integer result) {
									backgroundimg.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath()));
									if (flagblockdiagram) {
										lnrblockdiagram.setVisibility(LinearLayout.VISIBLE);
									}
								}
							}.execute(str);
						}
						// This decode runs right away, before the download, and the file did not
						// exist a moment ago, so it usually clears the image; filesource is still
						// set to "filesystem", where the download writes.
						Bitmap bmImg = BitmapFactory.decodeFile(f
								.getAbsolutePath());
						backgroundimg.setImageBitmap(bmImg);
						filesource="filesystem";
		
					}
					
					
					if (!flagblockdiagram) {
						lnrblockdiagram.setVisibility(LinearLayout.GONE);
					}

				}
			} else {
				// An empty list hides the panel.
				lnrblockdiagram.setVisibility(LinearLayout.GONE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Downloads one description image into the files directory and records success in flag; the
	 * target is checked against the files directory before any request.
	 */
	private void downloadDescImage(String FileName_desc) {

		try {
			if (!isInsideFilesDir(new File(filePath + FileName_desc))) {
				throw new IOException("Invalid file path");
			}
			// This overwrites the shared urlPath, so downloadBlockDiagram, which reads the same
			// field, uses this value from then on; the entry's leading "/" supplies the separator,
			// e.g. "/img/a.png" is appended right after the host.
			urlPath="http://www.ralvelor.com";
			URL u_desc = new URL(urlPath + FileName_desc);
			HttpURLConnection c_desc = (HttpURLConnection) u_desc
					.openConnection();
			c_desc.setRequestMethod("GET");
			c_desc.connect();
			InputStream in_desc = c_desc.getInputStream();
			String FilePath = filePath + FileName_desc;
			createSubDir(FilePath);
			File f_desc = new File(FilePath);
			f_desc.createNewFile();
			FileOutputStream dbOut_desc = new FileOutputStream(f_desc);
			byte[] buffer = new byte[2048];
			int length_desc;
			// Copies in 2048-byte chunks until read returns -1 at the end of the stream.
			while ((length_desc = in_desc.read(buffer)) > 0) {
				dbOut_desc.write(buffer, 0, length_desc);
			}
			dbOut_desc.flush();
			dbOut_desc.close();
			in_desc.close();
			flag = true;
		} catch (Exception e) {
			flag = false;
		}

	}

	/**
	 * Same download as downloadDescImage, for a block diagram, built from urlPath as currently
	 * set; it runs on the background task started by loadBD.
	 */
	private void downloadBlockDiagram(String FileName) {

		try {
			if (!isInsideFilesDir(new File(filePath + FileName))) {
				throw new IOException("Invalid file path");
			}
			URL u = new URL(urlPath + FileName);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.connect();
			InputStream in = c.getInputStream();
			String FilePath = filePath + FileName;
			createSubDir(FilePath);
			File f = new File(FilePath);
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
			// This sets the same flag loadBD's download task tests when it ends, so a failed
			// download leaves the block diagram panel hidden.
			flagblockdiagram = true;
		} catch (Exception e) {
			flagblockdiagram = false;
		}
	}

	/**
	 * The base gets a separator appended, so the directory itself and any sibling whose name
	 * merely starts with "files", such as ".../files2/x", are rejected. With filePath
	 * "data/data/com.ralvelor.techbench/files", the entry "/img/a.png" passes, while "img/a.png" gives
	 * ".../filesimg/a.png" and fails.
	 */
	private boolean isInsideFilesDir(File target) throws IOException {
		// Both sides are canonical, so ".." in an entry is resolved before the test; e.g.
		// "/../x.png" resolves to a sibling of files and is rejected.
		String base = new File(filePath).getCanonicalPath();
		return target.getCanonicalPath().startsWith(base + File.separator);
	}

	/**
	 * Opens the document list for this application with the same three ids this screen received.
	 */
	private void documentlist() {
		Intent filterIntent = new Intent(getApplicationContext(),
				AppDocumentListMain.class);
		filterIntent.putExtra("typeid", typeid);
		filterIntent.putExtra("productId", productId);
		filterIntent.putExtra("selected_item", typeidvalue);
		startActivity(filterIntent);
		overridePendingTransition(0, 0);
	}

	/**
	 * The log value uses the file name as loadBD left it; replaceHTML then strips markup from
	 * blockdiagramfile in place before it is sent. url carries the full entry path and file_source
	 * carries "assets" or "filesystem" from loadBD.
	 */
	private void loadBlockdiagram() {
		Intent productIntent = new Intent(getApplicationContext(),
				ApplicationBlockdiagram.class);
		String value = "AppDetails-Blockdiagram" + "-" + typeid+"-" + blockdiagramfile;
		InsertLog(value);
		replaceHTML();
		productIntent.putExtra("url", url);
		productIntent.putExtra("file_str", blockdiagramfile);
		productIntent.putExtra("file_source", filesource);
		productIntent.putExtra("productId", productId);
		productIntent.putExtra("typeid", typeid);
		productIntent.putExtra("selected_item", typeidvalue);
		productIntent.putExtra("title", title);
		startActivity(productIntent);
		overridePendingTransition(0, 0);

	}

	private void loadEmail() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.classic.ralvelor.com/techsupport/index.php"));
		startActivity(intent);
	}

	private void loadSupport() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.ralvelor.com/technical-support-portal"));
		startActivity(intent);
	}

	/**
	 * Logs the click, then hands the escaped description to ApplicationDescription.
	 */
	private void description() {
		String value="AppDetails-Description"+"-"+typeid;
		InsertLog(value);
		Intent filterIntent = new Intent(getApplicationContext(),
				ApplicationDescription.class);
		filterIntent.putExtra("description", description);
		filterIntent.putExtra("productId", productId);
		filterIntent.putExtra("activity_name", "app_description");
		filterIntent.putExtra("selected_item", typeidvalue);
		startActivity(filterIntent);
		overridePendingTransition(0, 0);
	}

	/**
	 * Shows the escaped feature HTML as text/html data in the layout's WebView.
	 */
	private void feature() {
		WebView webview_feature = (WebView) findViewById(R.id.app_details_webview);
		webview_feature.setVisibility(WebView.VISIBLE);
		webview_feature.loadData(feature, "text/html", "utf-8");
		webview_feature.reload();

	}

	/**
	 * getAllProjects returns three parallel lists at indices 0, 1 and 2: ids, product ids and
	 * descriptions. The fields are replaced, not filled, so the clear calls only empty the old
	 * lists, and the adapter must be built after itemdesc is reassigned since it wraps that list.
	 */
	public void bindListView() {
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

		if (pada != null) {
			pada.close();
		}

		
		setListAdapter(new IconicAdapter(this));

		
	}

	/**
	 * position indexes the parallel lists from bindListView. An id for which isParentByFunction
	 * holds reopens this screen in explore mode with only typeid; any other reopens it in details
	 * mode with the row's description as title and the id as selected_item, which highlights that
	 * row there.
	 */
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {

		String typeid = itemproductid.get(position);
		String desc_item = itemdesc.get(position);
		
		pada = new ProjectDocApplicationDBAdapter(this);

		if (pada.isParentByFunction(typeid)) {
			InsertLog(typeid);
			Intent filterIntent = new Intent(getApplicationContext(), ApplicationDetails.class);
			filterIntent.putExtra("typeid", typeid);
			filterIntent.putExtra("activity_name", "explore_app");
			startActivity(filterIntent);
			overridePendingTransition(0, 0);
		} else {
			InsertLog(typeid);
			Intent filterIntent = new Intent(getApplicationContext(),
					ApplicationDetails.class);
			filterIntent.putExtra("typeid", typeid);
			filterIntent.putExtra("productId", productId);
			filterIntent.putExtra("activity_name", "app_details");
			filterIntent.putExtra("title", desc_item);
			filterIntent.putExtra("selected_item", typeid);
			startActivity(filterIntent);
			overridePendingTransition(0, 0);
		}
		
		if(pada!=null){
			pada.close();
		}

	}

	/**
	 * Renders rows from itemdesc and looks up each row's id in itemproductid at the same position.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		IconicAdapter(Activity context) {

			super(context, R.layout.explore_app_row, itemdesc);

			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View row = convertView;
			// Rows are recycled; a new one is inflated only when none is offered.
			if (row == null) {

				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.explore_app_row, null);

			}

			TextView label = (TextView) row.findViewById(R.id.explore_app_row_txt);
			TextView label_selected = (TextView) row.findViewById(R.id.explore_app_selected_txt);
			
			String typeid=itemproductid.get(position);
			
			// Each branch sets both labels' visibility because a recycled row may carry the other
			// state; the row matching typeidvalue shows the selected label, and descriptions are
			// parsed as HTML.
			if(typeid.equalsIgnoreCase(typeidvalue)){
				label_selected.setVisibility(View.VISIBLE);
				label.setVisibility(View.GONE);
				label_selected.setText(Html.fromHtml(itemdesc.get(position)));
			}else{
				label_selected.setVisibility(View.GONE);
				label.setVisibility(View.VISIBLE);
				label.setText(Html.fromHtml(itemdesc.get(position)));
			}

			return row;
		}
	}
	
	/**
	 * Removes newlines, "%" and a fixed set of tags from blockdiagramfile in place; e.g.
	 * "<p>a%b.png</p>" becomes "ab.png". Only the listed forms match, so "<br>" or a tag with
	 * attributes stays.
	 */
	private void replaceHTML()
	{
		blockdiagramfile = blockdiagramfile.replace("\n", "");
		blockdiagramfile = blockdiagramfile.replace("%", "");
		blockdiagramfile = blockdiagramfile.replace("<ul>", "");
		blockdiagramfile = blockdiagramfile.replace("</ul>", "");
		blockdiagramfile = blockdiagramfile.replace("<li>", "");
		blockdiagramfile = blockdiagramfile.replace("</li>", "");
		blockdiagramfile = blockdiagramfile.replace("<p>", "");
		blockdiagramfile = blockdiagramfile.replace("</p>", "");
		blockdiagramfile = blockdiagramfile.replace("<br/>", "");
		blockdiagramfile = blockdiagramfile.replace("<sub>", "");
		blockdiagramfile = blockdiagramfile.replace("</sub>", "");
		blockdiagramfile = blockdiagramfile.replace("<sup>", "");
		blockdiagramfile = blockdiagramfile.replace("</sup>", "");
		blockdiagramfile = blockdiagramfile.replace("<strong>", "");
		blockdiagramfile = blockdiagramfile.replace("</strong>", "");
	}

}
