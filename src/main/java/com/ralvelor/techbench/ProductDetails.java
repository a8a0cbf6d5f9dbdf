/*
 * Shows one product's details screen with a list of related series and basic-type products
 * underneath. onCreate reads the launching intent's extras, fills the detail sections (general
 * text, features, applications, datasheet, block diagram, package) from several database adapters,
 * and wires the buttons that open other screens. It then fills the list by search, by series or by
 * family, chosen by the activity_name extra. Every list path ends in consolidateAndSort, which
 * merges the series rows and basic-type rows into allContainerList, sorts them, and copies their
 * type ids in the same order into typeIdList, the list that backs IconicAdapter. Tapping the
 * datasheet opens a PDF already in filePath, or runs DocDownloader, which probes the site on a
 * worker thread, downloads the file, and then opens it.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import java.util.Collections;

/**
 * The list calls (setListAdapter, onListItemClick) and helpers such as displayHomePage and
 * InsertLog are inherited from MenuList or its ancestors and are used here without being defined.
 */
public class ProductDetails extends MenuList {
	Context context;
	EditText searchTxt = null;
	ImageButton search;
	LinearLayout search_layout;
	
	GroupingBasicTypeDBAdapter sgdda = null;
	/**
	 * Filled by LoadDetailsfromDB. An empty features or applications string hides that section. An
	 * empty general string makes the general view show the "desc" extra instead.
	 */
	String productGeneral = "", productFeature = "", productApplication = "";
	/**
	 * Set only when getPackage returns at least two entries. An empty packageimageurl hides both
	 * package rows.
	 */
	String packageimageurl = "",packageName = "";
	TextView apptitle;
	ArrayList<String> blockDiagramList = new ArrayList<String> (), packageList = new ArrayList<String>();
	/**
	 * desc_str, str_package and typeid_str are scratch values overwritten by IconicAdapter.getView
	 * for each row drawn, so they never hold one row's data for long.
	 */
	String desc_str;
	String str_package;
	String typeid_str;
	String typenumber;
	String txt1;
	String datasheet_url;
	
	ProductDetailsDBAdapter pda;
	ProductDBAdapterGeneral pdbageneral;
	ProductDBAdapterFeature pdbafeature;
	ProductDBAdapterApplication pdbaapplication;
	ProductFilterDBAdapter pfda;
	
	Button link;
	Button favorites;
	Button add_project;
	Button datasheet_add_project;
	Button datasheet_add_fav;
	
	// set values when invoking the activity.
	String groupingid_value;
	/**
	 * groupingid_value and typeid_value both come from the same "selected_item" extra. The first
	 * highlights a matching series row and the second highlights a matching product row.
	 * typeid_value also tags the log entries.
	 */
	String typeid_value;
	String search_text;
	TextView infotext,seriesfamily_txt;
	
	String pid,productname,groupparentid,basic_types_str,activity_name,typeid,description,UrlLink;
	
	/**
	 * Holds the series rows. The loaders replace this field with the list the adapter returns, so
	 * the clear() before each query only empties the old list.
	 */
	ArrayList<GroupingBasicTypeObject> grouping_containerList = new ArrayList<GroupingBasicTypeObject>();
	/**
	 * Holds the basic-type rows from ProductFilterDBAdapter. It is replaced by each query the same
	 * way as grouping_containerList.
	 */
	ArrayList<GroupingBasicTypeObject> filtercontainerlist = new ArrayList<GroupingBasicTypeObject>();
	/**
	 * Holds the merged, sorted rows. List positions index into it, so it must stay in the same
	 * order as typeIdList.
	 */
	ArrayList<GroupingBasicTypeObject> allContainerList = new ArrayList<GroupingBasicTypeObject>();
	/**
	 * Shared scratch reference reused by consolidateAndSort and getView.
	 */
	GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	ArrayList<String> typeIdList = new ArrayList<String>();
	
	GroupingBasicTypeObject clickedGBTObj = new GroupingBasicTypeObject();
	/**
	 * True only while searchBy runs, so a text or click event fired during that call does not
	 * start a nested search.
	 */
	boolean lock_flag = false;
	int searchLength = 0;
	
	 String datasheetValue,urlpath,pdf_name;
	 /**
	  * HTTP status stored by internetcheck. It starts at 0. Because the probe swallows exceptions,
	  * a failed probe leaves whatever value an earlier probe stored.
	  */
	 int rescode = 0;
	 /**
	  * Download target and cache. A datasheet whose file name already exists here is opened
	  * without any network access.
	  */
	 String filePath = "mnt/sdcard/Download/";
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 // A custom title feature must be requested before setContentView. The title layout is then
	 // applied by setFeatureInt just after.
	 requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	 setContentView(R.layout.product_details_main);
	 getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.windowtitle);
	 searchTxt = (EditText) findViewById(R.id.proddetails_search_txt);	
	 search = (ImageButton) findViewById(R.id.proddetails_search_button);
	 search_layout = (LinearLayout) findViewById(R.id.proddetails_search_layout);
	 infotext = (TextView) findViewById(R.id.proddetails_txtinfo);
	 search_layout.setVisibility(View.GONE);	
	 add_project = (Button) findViewById(R.id.Productdetails_add_btn);
	 datasheet_add_project = (Button) findViewById(R.id.datasheet_addproject_btn);
	 datasheet_add_fav = (Button) findViewById(R.id.datasheet_addfav_btn);
	 infotext.setVisibility(View.GONE);

	 Bundle b = getIntent().getExtras();
	 
	ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);  
	  
	 search_text = b.getString("search_text");
	 typeid = b.getString("typeid");
	 pid = b.getString("pid");
	 productname = b.getString("productname");
	 groupparentid = b.getString("groupparentid");
	 basic_types_str = b.getString("basic_types");
	 activity_name = b.getString("activity_name");
	 description = b.getString("desc");
	 
	 // The same extra feeds both highlight values. For a series it is a grouping id, and for a
	 // product it is a type id.
	 groupingid_value = b.getString("selected_item");
	 typeid_value = b.getString("selected_item");
	 
	 // Missing extras become empty strings so the later equalsIgnoreCase calls and concatenations
	 // do not meet null.
	 if(activity_name == null)activity_name = "";
	 if(pid == null)pid = "";
	 if(productname == null)productname = "";
	 if(groupparentid == null)groupparentid = "";
	 if(basic_types_str == null)basic_types_str = "";
	 if(typeid == null)typeid = "";
	 if(description == null)description = "";
	 if(groupingid_value == null)groupingid_value = "";     
	 if(typeid_value == null)typeid_value = "";
	 
	 apptitle = (TextView) findViewById(R.id.app_title);
	 apptitle.setText("Product Details");
	 
	 TextView heading = (TextView) findViewById(R.id.txtHeading);
	 heading.setText(typeid);
	 
	 ImageButton home_img = (ImageButton) findViewById(R.id.proddetails_header);
	 home_img.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			displayHomePage();
			
		}
		 
	 });
	 // Entry 0 is the package name and entry 1 is its image URL. With fewer than two entries both
	 // fields stay empty.
	 packageList = da.getPackage(typeid);
	 
	 if(packageList.size()>= 2){
		 packageName = packageList.get(0);
		 packageimageurl = packageList.get(1);
	 }
	
	 if(da != null){
		 da.close();
	 }
	 
	 // LoadDetailsfromDB must run after the package lookup above, because it decides the package
	 // rows from packageName and packageimageurl.
	 loadLinkAndFavorites();	
	 LoadDetailsfromDB();
	 LoadOtherDetails();
	 
	 // The watcher is attached only after this call, so showing the incoming search text does not
	 // trigger a search by itself.
	 searchTxt.setText(search_text);
	 
	 searchTxt.addTextChangedListener(new TextWatcher() {
	
	
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			searchLength = searchTxt.length();
			// Searching runs only at these lengths. Typing "abcdefg" searches at "abc" and
			// "abcdef" and not at the other lengths. Deleting back down to 3, 6 or 10 characters
			// searches again, and every change above 20 characters searches.
			if(searchLength == 3 || searchLength == 6 || searchLength == 10 || searchLength > 20){
				
				if(!lock_flag){
					lock_flag = true;
					search_text  = searchTxt.getText().toString();
					searchBy(searchTxt.getText().toString());
					lock_flag = false;
				}
			}
		}
	
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}
	
		@Override
		public void afterTextChanged(Editable s) {}
	});
	 
	 search.setOnClickListener(new View.OnClickListener() {
	 // Unlike the watcher, the button searches at any length, including an empty box.
	 public void onClick(View v) {
		 searchLength = searchTxt.length();	 
		if(!lock_flag){
			lock_flag = true;
			search_text = searchTxt.getText().toString();
			searchBy(searchTxt.getText().toString());
			lock_flag = false;
		}
	 }
	 });
	 
	 ListView lv;
	 lv = (ListView) findViewById(android.R.id.list);
	 lv.setCacheColorHint(Color.TRANSPARENT);
	 
	 // Both search modes show the search bar and run the search at once. searchBy then picks plain
	 // or description queries by checking activity_name.
	 if(activity_name.equalsIgnoreCase("search_activity")){
		search_layout.setVisibility(View.VISIBLE);
		infotext.setVisibility(View.VISIBLE);
		searchBy(search_text);
		
	 }
	 
	 if(activity_name.equalsIgnoreCase("search_desc_activity")){
			search_layout.setVisibility(View.VISIBLE);
			infotext.setVisibility(View.VISIBLE);
			searchBy(search_text);
			
		 }
	 
	 // Series mode lists the series and the basic types that belong to this pid.
	 if(activity_name.equalsIgnoreCase("series")){
		 getSeries();
		 getBasicTypeForSeries(pid);
		 consolidateAndSort();
	 }
	 
	 // Family mode lists the series under groupparentid plus the basic types named in the
	 // comma-separated "basic_types" extra.
	 if(activity_name.equalsIgnoreCase("Family")){
		 
		 String[] basictype_array;
		 String whereBasicType = "";
		 getSeriesUnderFamily();
		 basictype_array = basic_types_str.split(",");
		 
		 // Builds a quoted, comma-separated list for a SQL IN-style clause. sqlEscapeString wraps
		 // each item in single quotes and doubles any quote inside it, so "A,B" becomes 'A','B'.
		 // An empty extra splits to one empty item and gives ''.
		 for(int i = 0; i<basictype_array.length;i++){
			 if(i == (basictype_array.length-1))
			 {
				 whereBasicType = whereBasicType + DatabaseUtils.sqlEscapeString(basictype_array[i]);
			 }
			 else
			 {
				 whereBasicType = whereBasicType + DatabaseUtils.sqlEscapeString(basictype_array[i])+",";
			 }
			 
		 }
		 
		 getBasicTypeForFamily(whereBasicType);
		 consolidateAndSort();
	}
	}
	
	/**
	 * Clears all four lists first so no rows from an earlier search survive. The info text then
	 * reports an empty result or is hidden.
	 */
	private void searchBy(String str){
		grouping_containerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();
		
		getSearchSeries(str);
		getSearchBasicTypeForSeries(str);
		consolidateAndSort();
		if(typeIdList.size() == 0){
			infotext.setVisibility(View.VISIBLE);
			infotext.setText("No products found.Please search again..");
		}
		if(typeIdList.size()>0){
			infotext.setVisibility(View.GONE);
		}
	}
	 @Override
	  public void onPause() {
	  super.onPause();
	  overridePendingTransition(0, 0);
	 }   
	 /**
	  * The parameter receives search text, not a product id. The plain query always runs, and in
	  * description mode its result is replaced by the description query.
	  */
	 public void getSearchSeries(String pid)
	 {
	 sgdda = new GroupingBasicTypeDBAdapter(this);
	 grouping_containerList.clear();
	 grouping_containerList = sgdda.getSearchSeriesList(pid);
	
	if(activity_name.equalsIgnoreCase("search_desc_activity")){
		grouping_containerList = sgdda.getSearchSeriesDescList(pid);
	}

	if (sgdda != null) 
	 {
	 sgdda.close();
	 }
	 }
	 
	 /**
	  * Same pattern as getSearchSeries, but for basic types: the plain result is replaced in
	  * description mode.
	  */
	 public void getSearchBasicTypeForSeries(String pid) 
	 {
	 ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
	 filtercontainerlist.clear();
	 
	 filtercontainerlist = da.getSearchBasicTypesByPID(pid);
	 
	 if(activity_name.equalsIgnoreCase("search_desc_activity")){
		 filtercontainerlist = da.getSearchBasicTypesByDescPID(pid);
	 }
	 
	 if (da != null) 
	 {
	  da.close();
	 }
	 }
	 
	 /**
	  * The favorites and add-to-project buttons pass the same reference fields and value1 to
	  * value5. These carry this screen's navigation extras, presumably so the saved item can
	  * reopen it.
	  */
	 private void loadLinkAndFavorites() {
		 link = (Button) findViewById(R.id.LinkBtn1);

		 link.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 Intent i = new Intent(getApplicationContext(), ProductLinksDialog.class);
				 i.putExtra("typeid", typeid);
				 i.putExtra("activity_name", "product");
				 startActivity(i);
			 }
		 }); 

		 favorites = (Button) findViewById(R.id.FavBtn1);

		 favorites.setOnClickListener(new View.OnClickListener() {

			 public void onClick(View v) {
				 Intent i = new Intent(getApplicationContext(), FavoritesDialog.class);
				 i.putExtra("reference_type", "ProductDetails");
					i.putExtra("reference_extension", "PRODUCT");
					i.putExtra("reference_name", typeid);
					i.putExtra("value1", pid);
					i.putExtra("value2", productname);
					i.putExtra("value3", groupparentid);
					i.putExtra("value4", basic_types_str);
					i.putExtra("value5", activity_name);
					startActivity(i);
			 }

		 });
		 add_project.setOnClickListener(new View.OnClickListener() {
			 
			 @Override
			 public void onClick(View v) {
				 Intent i = new Intent(getApplicationContext(), ProjectListActivity.class);
				 i.putExtra("reference_type", "ProductDetails");
					i.putExtra("reference_extension", "PRODUCT");
					i.putExtra("reference_name", typeid);
					i.putExtra("value1", pid);
					i.putExtra("value2", productname);
					i.putExtra("value3", groupparentid);
					i.putExtra("value4", basic_types_str);
					i.putExtra("value5", activity_name);
					startActivity(i);

			 }
			 
		 });

	 }

	 private void LoadDetailsfromDB(){
		 //Database related functionalities
		 pda = new ProductDetailsDBAdapter(this);
		 pdbageneral = new ProductDBAdapterGeneral(this);
		 pdbafeature = new ProductDBAdapterFeature(this);
		 pdbaapplication = new ProductDBAdapterApplication(this);

		 // Each adapter is queried with the current typeid. All four are closed right after,
		 // before any view work.
		 productGeneral = pdbageneral.getProductGeneral(typeid);
		 productFeature = pdbafeature.getProductFeature(typeid);
		 productApplication = pdbaapplication.getProductApplication(typeid);
		 blockDiagramList = pda.getBlockDiagram(typeid);
		 datasheetValue = pda.getDatasheet(typeid);

		 if(pda != null){
			 pda.close();
		 }
		 if(pdbageneral != null){
			 pdbageneral.close();
		 }
		 if(pdbafeature != null){
			 pdbafeature.close();
		 }
		 if(pdbaapplication != null){
			 pdbaapplication.close();
		 }
		 
		 
		 //Setting the general
		 WebView general_webview = (WebView) findViewById(R.id.productdetails_general_webview);
		 // When no general text is stored, the general view shows the "desc" extra passed by the
		 // screen that opened this one, after the same escaping.
		 if(!productGeneral.equalsIgnoreCase("")){
			 TextView txtGeneral = (TextView) findViewById(R.id.txtGeneral);
			 txtGeneral.setVisibility(View.VISIBLE);

			 String Content_general = productGeneral;
			 // WebView.loadData reads its data as URL-encoded: '%' starts an escape and '#' or '?'
			 // ends the content, so each is escaped. Without this, text like "5%" could be mangled
			 // or cut off.
			 Content_general = Content_general.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
			 general_webview.loadData( Content_general, "text/html;charset=UTF-8", "utf-8");
			 
			 // Starts the web view at 95 percent zoom. The same scale is used for features and
			 // applications.
			 general_webview.setInitialScale(95);
			
		 } else{
			 TextView txtGeneral = (TextView) findViewById(R.id.txtGeneral);
			 txtGeneral.setVisibility(View.VISIBLE);
			 String Content_general = description;
			 Content_general = Content_general.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
			 general_webview.loadData( Content_general, "text/html;charset=UTF-8", "utf-8");
		 }
		 // The datasheet link and its project and favorite buttons are wired only when a datasheet
		 // path is stored.
		 if(!datasheetValue.equalsIgnoreCase("")){
			TextView txtDataSheetValue = (TextView) findViewById(R.id.txtDataSheet);
			txtDataSheetValue.setVisibility(View.VISIBLE);
			
			txtDataSheetValue.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stores urlpath and pdf_name in fields because DocDownloader and
					// downloadDocument read them later, off this click.
					String URLstr = "http://www.vendor.example" + datasheetValue;
					urlpath = URLstr;
					// The file name is the last path segment. For "/docs/x.pdf" the split gives
					// ["", "docs", "x.pdf"] and pdf_name is "x.pdf". Trailing empty segments are
					// dropped by split.
					String[] item_array = datasheetValue.split("/");
					int j = item_array.length;
					 pdf_name = item_array[j-1];
					 String value = "ProductDatasheet-" + typeid_value + "-" + pdf_name;
					 InsertLog(value);
					 File f = new File(filePath+pdf_name);
					 // A file with this name already in filePath is opened directly. Only a
					 // missing file triggers a download.
					 if(f.exists()){
						
						 Uri path = Uri.fromFile(f);

						 Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
						 pdfIntent.setDataAndType(path, "application/pdf");
						 pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						 try{
							 // Without a PDF viewer, startActivity throws
							 // ActivityNotFoundException, which is turned into a toast here.
							 startActivity(pdfIntent);
						 }catch(ActivityNotFoundException e){
							 Toast.makeText(ProductDetails.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
						 }
					 }else{
						
							taskexecute();
						
					 }
				
				}
			});
			datasheet_add_project.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getApplicationContext(), ProjectListActivity.class);
					  i.putExtra("reference_type", "Datasheet");
						i.putExtra("reference_extension", "PDF");
						i.putExtra("reference_name", typeid);
						i.putExtra("value1", datasheetValue);
						startActivity(i);
				}
			});
			datasheet_add_fav.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getApplicationContext(), FavoritesDialog.class);
					  i.putExtra("reference_type", "Datasheet");
					  i.putExtra("reference_extension", "PDF");
					  i.putExtra("reference_name", typeid);
					  i.putExtra("value1", datasheetValue);
					  startActivity(i);
					
				}
			});

		 }

		 //Setting the features
		 TextView txtFeatures = (TextView) findViewById(R.id.txtFeatures);
		 WebView feature_webview = (WebView) findViewById(R.id.productdetails_feature_webview);
		 // An empty features string hides the heading, the web view and their container layout
		 // together.
		 if(!productFeature.equalsIgnoreCase("")){
			 txtFeatures.setVisibility(View.VISIBLE);
			 String Content_feature = productFeature;
			 Content_feature = Content_feature.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
			 feature_webview.loadData(Content_feature, "text/html;charset=UTF-8", "utf-8");
			 feature_webview.setInitialScale(95);
		 } else {
			 LinearLayout layoutfeature = (LinearLayout) findViewById(R.id.lnrFeature);
			 layoutfeature.setVisibility(View.GONE);
			 txtFeatures.setVisibility(View.GONE);
			 feature_webview.setVisibility(View.GONE);
		 }

		 //Setting the applications
		 WebView application_webview = (WebView) findViewById(R.id.productdetails_application_webview);
		 TextView txtApplication = (TextView) findViewById(R.id.txtApplication);

		 if(!productApplication.equalsIgnoreCase("")){
			 txtApplication.setVisibility(View.VISIBLE);
			 String Content_application = productApplication;
			 Content_application = Content_application.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
			  
			 application_webview.loadData(Content_application, "text/html;charset=UTF-8", "utf-8");
			 application_webview.setInitialScale(95);
			  
		 } else {
			 LinearLayout layoutapplication = (LinearLayout) findViewById(R.id.prod_details_Application);
			 layoutapplication.setVisibility(View.GONE);
			 txtApplication.setVisibility(View.GONE);
			 application_webview.setVisibility(View.GONE);
		 }

		 //BlockDiagram
		 if(blockDiagramList.size() >0){
			 TextView lblBlockDiagram = (TextView)findViewById(R.id.lblBlockDiagram);
			 LinearLayout lnrBlockDiagram = (LinearLayout)findViewById(R.id.lnrBlockDiagram);
			 TextView txtBlockDiagram= (TextView)findViewById(R.id.txtBlockDiagram);

			 lblBlockDiagram.setVisibility(View.VISIBLE);
			 lnrBlockDiagram.setVisibility(View.VISIBLE);
			 txtBlockDiagram.setVisibility(View.VISIBLE);

			 txtBlockDiagram.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 Intent intent = new Intent(getApplicationContext(), ProductBlockdiagram.class );
					 intent.putExtra("typeid", typeid);
					 intent.putExtra("selected_item", typeid_value);
					 intent.putExtra("pid",pid);
					 intent.putExtra("productname", productname);
					 intent.putExtra("groupparentid", groupparentid);
					 intent.putExtra("basic_types", basic_types_str);
					 intent.putExtra("activity_name",activity_name);
					 intent.putExtra("search_text",search_text);
					 startActivity(intent);
					 overridePendingTransition(0, 0);
				 }
			 });
		 }

		 //Package value set
		 LinearLayout lnrPackage = (LinearLayout) findViewById(R.id.lnrPackage);
		 LinearLayout lnrPackage1 = (LinearLayout) findViewById(R.id.lnrPackage1);

		 if(!packageimageurl.equalsIgnoreCase("")){
			 // The package image is read from the app's bundled assets, using the lower-cased last
			 // segment of the image URL. For "img/SOT23.png" the asset name is "sot23.png".
			 try{
				 String[] packagepath = packageimageurl.split("/");
				 String packagefile = packagepath[packagepath.length - 1];
				 String packageresourcepath = "nxppackage/" + packagefile.toLowerCase();

				 // AssetManager.open throws IOException for a missing asset rather than returning
				 // null. That exception is caught below and leaves the rows as the layout defines
				 // them.
				 InputStream fin = getResources().getAssets().open(packageresourcepath);
				 if(fin != null){
					 Drawable d = Drawable.createFromStream(fin, "packages");
					 ImageView imgPackage = (ImageView)findViewById(R.id.imgPackageBtn);

					 TextView txtPackage = (TextView)findViewById(R.id.txtPackage);
					 txtPackage.setText(getResources().getString(R.string.Package) + " " + packageName);
					 txtPackage.setVisibility(View.VISIBLE);
					
                     imgPackage.setImageDrawable(d);
					 lnrPackage.setVisibility(View.VISIBLE);
					 lnrPackage1.setVisibility(View.VISIBLE);
					// UrlLink is set only once the image has loaded, and it names the package page
					// after the upper-cased package name.
					UrlLink = "http://www.vendor.example/packages/" + packageName.toUpperCase() + ".html";
				 }
				 
				 // Both the package row and its label open the same page in a browser through
				 // ACTION_VIEW.
				 lnrPackage1.setOnClickListener(new View.OnClickListener() {
					 @Override
					 public void onClick(View v) {
						 Intent intent = new Intent(Intent.ACTION_VIEW);
						 intent.setData(Uri.parse(UrlLink));
						 startActivity(intent);
					 }
				 });
				 TextView packagetxt = (TextView)findViewById(R.id.txtPackage);
				 packagetxt.setOnClickListener(new View.OnClickListener() {

					 @Override
					 public void onClick(View v) {
						 Intent intent = new Intent(Intent.ACTION_VIEW);
						 intent.setData(Uri.parse(UrlLink));
						 startActivity(intent); 
					 }

				 });
			 } catch (Exception e) {

			 }
		 } else {
			 lnrPackage.setVisibility(View.GONE);
			 lnrPackage1.setVisibility(View.GONE);
		 }
	 }
	 
	 /**
	  * Creates a new task on each call, since an AsyncTask instance can be executed only once.
	  */
	 public void taskexecute()
		{
			new	DocDownloader(this).execute();
		}
	 
	 /**
	  * A non-static inner class, so it reads and writes the activity's pdf_name, urlpath, rescode
	  * and filePath directly. Its progress dialog is shown before the work starts and dismissed
	  * after it ends.
	  */
	 public class DocDownloader extends AsyncTask<Context, Integer, Integer> {

			Activity context;
			private ProgressDialog progressDialog;
			public DocDownloader(Activity activity) {
				context = activity;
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
				// The check runs on the worker thread, and the document is fetched only on a 200
				// status. doInBackground always returns null, so onPostExecute cannot use
				// its argument and looks at the file on disk instead.
				if(rescode == 200)
				{
					downloadDocument(pdf_name);
				}
				return null;

			}

			public void onProgressUpdate(Integer values) {

				super.onProgressUpdate(values);

			}

			/**
			 * Runs on the UI thread after the download attempt. A non-200 probe, a network error
			 * and a failed write all leave no file, so each of them ends in the "No internet
			 * connection" alert.
			 */
			public void onPostExecute(Integer result) {
				File f_doc = new File(filePath+pdf_name);
				if(f_doc.exists()){
					Uri path = Uri.fromFile(f_doc);

					Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
					pdfIntent.setDataAndType(path, "application/pdf");
					pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					try{
						startActivity(pdfIntent);
					}catch(ActivityNotFoundException e){
						Toast.makeText(ProductDetails.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					alertmsg();
				}

				if ( progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}
		}

	   
		/**
		 * Streams the response into filePath plus the name in 2048-byte chunks. Any exception
		 * deletes the partial file, so neither onPostExecute nor the next click mistakes it for a
		 * complete download.
		 */
		private void downloadDocument(String doc_filename){			
			try
			{
				URL u_desc = new URL(urlpath);
				HttpURLConnection c_desc = (HttpURLConnection) u_desc.openConnection();
				c_desc.setRequestMethod("GET");
				c_desc.connect();

				InputStream in_desc = c_desc.getInputStream();

				String FilePath = filePath + doc_filename;
				createSubDir(FilePath);
				
				File f_desc = new File(FilePath);
				f_desc.createNewFile();

				FileOutputStream dbOut_desc = new FileOutputStream(f_desc);

				byte []buffer = new byte[2048];
				int length_desc = 0;
				// read returns -1 at end of stream, which ends the loop. Each pass writes only the
				// bytes just read.
				while ((length_desc = in_desc.read(buffer)) > 0) {
					dbOut_desc.write(buffer, 0, length_desc);
				} 

				dbOut_desc.flush();
				dbOut_desc.close();
				in_desc.close();
			}
			catch(Exception e)
			{
				new File(filePath + doc_filename).delete();
			}	
		}

		/**
		 * Shows a modal alert that cannot be cancelled and has a single OK button to dismiss it.
		 */
		public void alertmsg(){
			AlertDialog.Builder builder = new AlertDialog.Builder(ProductDetails.this);
			builder.setMessage("No internet connection") .setCancelable(false) .setPositiveButton("OK", new DialogInterface .OnClickListener() {
			public void onClick(DialogInterface dialog, int id) { dialog.dismiss();
			} });
			AlertDialog alert = builder.create();
			alert.show();
			}
		
		
		/**
		 * Sends a GET to the site root with redirects not followed, so a 3xx response leaves
		 * rescode at that status and blocks the download. The result goes only into rescode, and
		 * the method always returns false.
		 */
		public boolean internetcheck() 
		{
			try
			{
				URL url = new URL("http://www.vendor.example");					

				HttpURLConnection urlc = (HttpURLConnection)	url.openConnection();
				urlc.setInstanceFollowRedirects(false);
				urlc.setRequestProperty("Connection", "close");
				urlc.setRequestMethod("GET");
				// This sets a JVM-wide system property, so it affects HTTP connections made
				// anywhere in the process, not just this one.
				System.setProperty("http.keepAlive", "false");					
				urlc.setUseCaches(false);			
				// Bounds only the connect phase to 30 seconds. Reading the status line has no
				// timeout set here.
				urlc.setConnectTimeout(30000);					
				urlc.connect();			
				rescode = urlc.getResponseCode();				
			} 	catch(Exception exc)
			{
			} 	
			
			return false;	
		}	
	 /**
	  * Each of the four entries logs "Product<section>-" plus typeid_value, then opens its section
	  * screen with the same navigation extras so that screen keeps the current context.
	  */
	 private void LoadOtherDetails() {
		 //Package
		 
		 TextView ProductBtn = (TextView)findViewById(R.id.txtProductValue);
		 ProductBtn.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {
				 String value = "ProductPackage-" + typeid_value;
				 InsertLog(value);
				 Intent intent = new Intent(getApplicationContext(), ProductPackage.class );
				 intent.putExtra("typeid", typeid);
				 intent.putExtra("selected_item", typeid_value);
				 intent.putExtra("pid",pid);
				 intent.putExtra("productname", productname);
				 intent.putExtra("groupparentid", groupparentid);
				 intent.putExtra("basic_types", basic_types_str);
				 intent.putExtra("activity_name",activity_name);
				 intent.putExtra("search_text",search_text);
				 startActivity(intent);
				 overridePendingTransition(0, 0);
			 }
		 });

		 //Quality
		 TextView QualityBtn = (TextView)findViewById(R.id.txtQualityValue);
		 QualityBtn.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {
				 String value = "ProductQuality-" + typeid_value;
				 InsertLog(value);
				 Intent intent = new Intent(getApplicationContext(), ProductQuality.class );
				 intent.putExtra("typeid", typeid);
				 intent.putExtra("selected_item", typeid_value);
				 intent.putExtra("pid",pid);
				 intent.putExtra("productname", productname);
				 intent.putExtra("groupparentid", groupparentid);
				 intent.putExtra("basic_types", basic_types_str);
				 intent.putExtra("activity_name",activity_name);
				 intent.putExtra("search_text",search_text);
				 startActivity(intent);
				 overridePendingTransition(0, 0);
			 }
		 });

		 //Ordering
		 TextView OrderingBtn = (TextView)findViewById(R.id.txtOrderingValue);
		 OrderingBtn.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {
				 String value = "ProductOrdering-" + typeid_value;
				 InsertLog(value);
				 Intent intent = new Intent(getApplicationContext(), ProductOrdering.class );
				 // Ordering is the only section that also receives its heading text as an extra.
				 intent.putExtra("heading", getText(R.string.Ordering).toString());
				 intent.putExtra("typeid", typeid);

				 intent.putExtra("selected_item", typeid_value);
				 intent.putExtra("pid",pid);
				 intent.putExtra("productname", productname);
				 intent.putExtra("groupparentid", groupparentid);
				 intent.putExtra("basic_types", basic_types_str);
				 intent.putExtra("activity_name",activity_name);
				 intent.putExtra("search_text",search_text);
				 startActivity(intent);
				 overridePendingTransition(0, 0);
			 }
		 });
		 
		 //Parametrics
		 TextView ParametricsBtn = (TextView)findViewById(R.id.txtParametricsValue);
		 ParametricsBtn.setText(getText(R.string.Parametrics_btn_title).toString());
		 ParametricsBtn.setOnClickListener(new View.OnClickListener() {
			 
			 @Override
			 public void onClick(View v) {
				 String value = "ProductParametric-" + typeid_value;
				 InsertLog(value);
				 Intent intent = new Intent(getApplicationContext(),ProductParametric.class);
				 intent.putExtra("typeid", typeid);
				 intent.putExtra("selected_item", typeid_value);
				 intent.putExtra("pid",pid);
				 intent.putExtra("productname", productname);
				 intent.putExtra("groupparentid", groupparentid);
				 intent.putExtra("basic_types", basic_types_str);
				 intent.putExtra("activity_name",activity_name);
				 intent.putExtra("search_text",search_text);
				 startActivity(intent);
				 overridePendingTransition(0, 0);
			 }
		 });
	 }
	 
	 /**
	  * Replaces grouping_containerList with the series rows for pid.
	  */
	 public void getSeries(){
		 
	        sgdda = new GroupingBasicTypeDBAdapter(this);  
	        grouping_containerList.clear();
	        grouping_containerList = sgdda.getSeriesList(pid);
	        if(sgdda != null){
	             sgdda.close();
	        }
	        
	}
	 
	/**
	 * Replaces grouping_containerList with the series rows for groupparentid.
	 */
	public void getSeriesUnderFamily(){
		 
	        sgdda = new GroupingBasicTypeDBAdapter(this);  
	        grouping_containerList.clear();
	        
	        grouping_containerList = sgdda.getSeriesUnderFamilyByGroupingParentId(groupparentid);
	        if(sgdda != null){
	             sgdda.close();
	        }
}
	 
   /**
    * Expects the already-quoted list built in onCreate, not a single type id.
    */
   public void getBasicTypeForFamily(String basicType){  
		    
		 ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		 filtercontainerlist.clear();
		 
		 filtercontainerlist = da.getBasicTypesByTypeId(basicType);
		 
		 if (da != null) 
		 {
		 da.close();
		 }
	
	} 
   
  /**
   * Replaces filtercontainerlist with the basic-type rows for pid.
   */
  public void getBasicTypeForSeries(String pid){  
		    
		 ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		 filtercontainerlist.clear();
		 
		 filtercontainerlist = da.getBasicTypesByPID(pid);
		 
		 if (da != null) 
		 {
		 da.close();
		 }
	
	}   	

/**
 * Basic types are added before series, but the sort by GroupingBasicTypeObject's compareTo sets
 * the final order. typeIdList is then rebuilt in that same order, and a new adapter is installed
 * on every call.
 */
public void consolidateAndSort(){	
	
	  allContainerList.clear(); 
	  allContainerList.addAll(filtercontainerlist);
	  allContainerList.addAll(grouping_containerList);
	   
	  Collections.sort(allContainerList);

	  typeIdList.clear();  
	  
	  for(int i = 0 ; i < allContainerList.size(); i++){
		 gbtObj = allContainerList.get(i);
		 typeIdList.add(gbtObj.groupingNameTypeId);
	  }
	
    setListAdapter(new IconicAdapter(ProductDetails.this));
}

/**
 * position indexes allContainerList. This is valid because typeIdList, which the list shows, was
 * built from it in the same order.
 */
public void onListItemClick(ListView parent, View v, int position, long id) {
	
	String groupingId_str = "",typeid_str = "",package_str = "";
	
	clickedGBTObj = allContainerList.get(position);    
	 groupingId_str =  clickedGBTObj.groupingId;
	 typeid_str =  clickedGBTObj.groupingNameTypeId;
	 package_str = clickedGBTObj.packageName;
	 String desc_str = clickedGBTObj.description;
	
	 if (typeid_str == null) typeid_str = "";
	 
	 // A "Series" package opens GroupingDetails for that grouping. Any other row reopens
	 // ProductDetails for the tapped type id, passing its description for the general-section
	 // fallback. Both branches finish this screen, so each tap replaces it on the back stack
	 // instead of stacking a new one.
	 if(package_str.equalsIgnoreCase("Series")){
		 String value = "Group-" + typeid_str;
		 InsertLog(value);
     	 Intent filterIntent = new Intent(this, GroupingDetails.class);
         filterIntent.putExtra("pid",pid);
         filterIntent.putExtra("groupingid", groupingId_str); 
         filterIntent.putExtra("typeid",typeid_str);
     	 filterIntent.putExtra("productname", productname);
     	 filterIntent.putExtra("groupparentid", groupparentid);
     	 filterIntent.putExtra("basic_types", basic_types_str);
       
     	 filterIntent.putExtra("activity_name",activity_name);
     	 filterIntent.putExtra("search_text",search_text); 
     	 /*search*/
     	 filterIntent.putExtra("selected_item",groupingId_str);
     	 
     	startActivity(filterIntent);
	 	overridePendingTransition(0, 0);
     	this.finish(); 
	 }else{ 		 
		 String value = "Product-" + typeid_str;
		InsertLog(value);
     	 Intent filterIntent = new Intent(this, ProductDetails.class);
         filterIntent.putExtra("pid",pid);
         filterIntent.putExtra("typeid",typeid_str);
         filterIntent.putExtra("desc",desc_str);
     	 filterIntent.putExtra("productname", productname);
     	 filterIntent.putExtra("groupparentid", groupparentid);
     	 filterIntent.putExtra("basic_types", basic_types_str);       
     	 filterIntent.putExtra("activity_name",activity_name);
     	 filterIntent.putExtra("search_text",search_text);
     	 /*search*/
     	 filterIntent.putExtra("selected_item",typeid_str);
     	 
     	startActivity(filterIntent);
	 	overridePendingTransition(0, 0);
     	this.finish(); 
	}
	 	 
} 
	 

/**
 * An ArrayAdapter over typeIdList that draws each row from the matching entry in allContainerList.
 * It reuses convertView when the list recycles a row.
 */
class IconicAdapter extends ArrayAdapter<String>{
    Activity context;
    
    IconicAdapter(Activity context){
         super(context, R.layout.groupfilter_summary_row,typeIdList);
         this.context = context;
    }
    
    public View getView(int position, View convertView, ViewGroup parent){
         View row = convertView; 
         if(row == null){
              LayoutInflater inflater = context.getLayoutInflater();
              row = inflater.inflate(R.layout.groupfilter_summary_row, null);
         }
         
         
		TextView basic_title = (TextView) row.findViewById(R.id.Basictype_Title);
		TextView group_Title = (TextView) row.findViewById(R.id.Group_Title);
		TextView Product_Title_Selected = (TextView) row.findViewById(R.id.Product_title_selected);
		TextView Group_Title_Selected = (TextView) row.findViewById(R.id.Group_title_selected);
		
		TextView subTitle = (TextView) row.findViewById(R.id.groupfilter_Subtitle);
		TextView PackageList = (TextView) row.findViewById(R.id.groupfilter_packagelist);

		// A recycled row keeps its old visibility states, so every branch below sets each of the
		// four title views it touches.
		gbtObj = allContainerList.get(position);    
		
		typeid_str = ""; desc_str = ""; str_package = "";
		
		String grouping_id_str =  gbtObj.groupingId;
		typeid_str =  gbtObj.groupingNameTypeId;
		desc_str = gbtObj.description;
		str_package = gbtObj.packageName;
		
		if (typeid_str == null) typeid_str = "";
		 
		// Exactly one of the four title views is shown. A series row uses a group title,
		// highlighted when its groupingId matches groupingid_value. Any other row uses a basic
		// title, highlighted when its type id matches typeid_value.
		if(str_package.equalsIgnoreCase("Series")){
			Product_Title_Selected.setVisibility(View.GONE);
			
			if(grouping_id_str.equalsIgnoreCase(groupingid_value)){
				group_Title.setVisibility(View.GONE);
				basic_title.setVisibility(View.GONE);
				Group_Title_Selected.setVisibility(View.VISIBLE);
				Group_Title_Selected.setText(typeid_str);
			}else{
				group_Title.setVisibility(View.VISIBLE);
				Group_Title_Selected.setVisibility(View.GONE);
				
				basic_title.setVisibility(View.GONE);
				group_Title.setText(typeid_str);
			}
		}else{
			
			if(typeid_str.equalsIgnoreCase(typeid_value)){
				
				basic_title.setVisibility(View.GONE);
				group_Title.setVisibility(View.GONE);
				Group_Title_Selected.setVisibility(View.GONE);
				Product_Title_Selected.setVisibility(View.VISIBLE);
				Product_Title_Selected.setText(typeid_str);
				
			}else{
				
				basic_title.setVisibility(View.VISIBLE);
				group_Title.setVisibility(View.GONE);
				Group_Title_Selected.setVisibility(View.GONE);
				Product_Title_Selected.setVisibility(View.GONE);
				basic_title.setText(typeid_str);
			}
		}
		// The description is parsed as HTML and shown on one ellipsized line. The package name is
		// also forced onto a single line.
		subTitle.setText(Html.fromHtml(desc_str));
		PackageList.setText(str_package);
		PackageList.setSingleLine(true);
		subTitle.setEllipsize(TextUtils.TruncateAt.END);
		subTitle.setSingleLine(true);
          
         return(row);
    }
}

}
