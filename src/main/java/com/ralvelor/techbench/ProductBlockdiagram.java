/*
 * Shows a product's block diagram images in a WebView above a sorted list of series and products.
 * Which rows appear depends on the activity_name extra: a text search, the series and basic types
 * of one product id, or the series and basic types of a family. Each diagram comes from bundled
 * assets, from a file already saved in app storage, or from a DocDownloader1 task that first
 * checks reachability and reads the HTTP status from rescode. consolidateAndSort merges two query
 * results into allContainerList and copies each entry's type id into typeIdList at the same index,
 * and both the list adapter and onListItemClick rely on that. Tapping a row opens GroupingDetails
 * for a series or ProductDetails otherwise, passing the extras on so the next screen can rebuild
 * the same list.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductBlockdiagram extends MenuList{

 	Button link,favorites,add_project;
	TextView apptitle,infotext;
	AssetManager am ;
	/**
	 * Names in the product_blockdiagram asset folder, read on the first checkIfInAssets call and
	 * reused afterwards.
	 */
	List<String> mapList=null;
	ArrayList<String> blockDiagramList = new ArrayList<String>();
	/**
	 * bd_str holds the diagram path that the next DocDownloader1 copies when it is constructed.
	 */
	String url,bd_str,typeid,productname,search_text,pid,groupparentid,basic_types_str,file_source,activity_name,typeid_str,DatasheetValue,desc_str,groupingid_value,str_package,
		typeid_value,typenumber;
	boolean flag_blockdiagram;
	EditText searchTxt;
	ImageButton search;
	Context context;
	LinearLayout search_layout;
	WebView webview;
	String urlPath = "http://www.docs-host.example/";
	String filePath = "/data/data/com.ralvelor.techbench/files";
	/**
	 * HTTP status from the last internetcheck that got a response; stays 0 until one does, and a
	 * failed check leaves the previous value in place.
	 */
	int rescode=0;
	/**
	 * Series rows from GroupingBasicTypeDBAdapter; filtercontainerlist holds basic-type rows from
	 * ProductFilterDBAdapter; allContainerList is their merged, sorted union.
	 */
	ArrayList<GroupingBasicTypeObject> grouping_containerList = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> filtercontainerlist = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> allContainerList= new ArrayList<GroupingBasicTypeObject>();
	GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	/**
	 * Type ids in the same order as allContainerList; it is the adapter's backing list, so its
	 * size is the row count.
	 */
	ArrayList<String> typeIdList = new ArrayList<String>();
	GroupingBasicTypeObject clickedGBTObj = new GroupingBasicTypeObject();
	GroupingBasicTypeDBAdapter sgdda = null;
	/**
	 * Set while searchBy runs, so the text watcher and the search button skip a search when one is
	 * already in progress.
	 */
	boolean lock_flag = false;
	ProductDetailsDBAdapter pda;
	int searchLength=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.product_blockdiagram_main);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);

		link = (Button)findViewById(R.id.Appdetails_LinkBtn1);
		favorites = (Button)findViewById(R.id.Appdetails_FavBtn1);
		add_project = (Button)findViewById(R.id.Appdetails_add_btn);

		searchTxt =(EditText)findViewById(R.id.prodparametric_search_txt);
		search=(ImageButton)findViewById(R.id.prodparametric_search_button);
		search_layout=(LinearLayout)findViewById(R.id.prodparametric_search_layout);
		infotext =(TextView)findViewById(R.id.prodparametric_txtinfo);
		search_layout.setVisibility(LinearLayout.GONE);
		infotext.setVisibility(TextView.GONE);


		// The extras must carry activity_name, because it is compared below without a null check.
		// selected_item feeds both the grouping-id and the type-id highlight values.
		Bundle b=getIntent().getExtras();
		typeid=b.getString("typeid");
		search_text=b.getString("search_text");
		pid=b.getString("pid");
		productname=b.getString("productname");
		groupparentid=b.getString("groupparentid");
		basic_types_str=b.getString("basic_types");
		activity_name=b.getString("activity_name");
		groupingid_value =b.getString("selected_item");
		typeid_value =b.getString("selected_item");

		// Null becomes "" so the equalsIgnoreCase comparisons in getView have a value to compare
		// against.
		if(groupingid_value == null){
			groupingid_value ="";
		}

		if(typeid_value == null){
			typeid_value ="";
		}

		apptitle= (TextView) findViewById(R.id.app_title);
		apptitle.setText("Product BlockDiagram");

		TextView txtBlockDiagram=(TextView)findViewById(R.id.txtBlockDiagram);
		txtBlockDiagram.setText(typeid);


		ImageButton home_img=(ImageButton)findViewById(R.id.productblockdiagram_header);
		home_img.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				displayHomePage();
			}
		});

		loadBlockDiagram();
		loadLinkAndFavorites();

		// The text is restored before the watcher is attached, so restoring search_text does not
		// start a search by itself.
		searchTxt.setText(search_text);
		searchTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				searchLength = searchTxt.length();
				// Searches only when the length reaches 3, 6 or 10, or is above 20. For example,
				// typing "abcd" searches once at "abc", and deleting back to six characters
				// searches again.
				if((searchLength == 3 || searchLength == 6 || searchLength == 10 || searchLength>20) && !lock_flag) {
            	    lock_flag = true;
            	    search_text = searchTxt.getText().toString();
					searchBy(searchTxt.getText().toString());
					lock_flag = false;
            	}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});


		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) 	{
                    // Unlike the watcher, the button searches at any length, including empty text.
                    searchLength = searchTxt.length();
            	    if(!lock_flag){
            	    	lock_flag = true;
    					search_text = searchTxt.getText().toString();
    					searchBy(searchTxt.getText().toString());
    					lock_flag = false;
            	    }
				}
	});

		ListView li=(ListView) findViewById(android.R.id.list);
 		li.setSelector(new ColorDrawable(Color.TRANSPARENT));
		li.setCacheColorHint(Color.TRANSPARENT);

		//**************Parametric search*****************************


		if(activity_name.equalsIgnoreCase("search_activity")){

			// The three activity_name checks are independent and case-insensitive, so at most one
			// of these branches runs.
			search_layout.setVisibility(LinearLayout.VISIBLE);
			infotext.setVisibility(TextView.VISIBLE);
			searchBy(search_text);
		}

		if(activity_name.equalsIgnoreCase("series")){

			// Rows are the series under pid plus the basic types for the same pid.
			getSeries();
			getBasicTypeForSeries(pid);
			consolidateAndSort();

		}

		if(activity_name.equalsIgnoreCase("Family")){
			// Turns basic_types into a quoted list. For example, "A,B" becomes "'A','B'" and "A"
			// becomes "'A'", which is passed to getBasicTypesByTypeId.
			String whereBasicType="";
			getSeriesUnderFamily();
			String[] basictype_array=basic_types_str.split(",");
			for(int i=0;i<basictype_array.length;i++)
			{
				if(i==basictype_array.length-1){
					whereBasicType +="\'"+basictype_array[i];
					whereBasicType +="\'";
				}
				else{
					whereBasicType +="\'"+basictype_array[i];
					whereBasicType +="\',";
				}
			}
			getBasicTypeForFamily(whereBasicType);
			consolidateAndSort();

		}

		}


	@Override
	public void onPause() {
		super.onPause();
		// Zero animation resources turn off the transition animation.
		overridePendingTransition(0, 0);
	}

	private void loadLinkAndFavorites() {


		link.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), ProductLinksDialog.class);
				i.putExtra("typeid", typeid);
				startActivity(i);
			}
		});

		favorites.setOnClickListener(new View.OnClickListener(){


			@Override
			public void onClick(View arg0) {
				// The favorites and add-project buttons send identical extras, so both record the
				// same block diagram reference for typeid.
				Intent i = new Intent(getApplicationContext(), FavoritesDialog.class);
				i.putExtra("reference_type", "BlockDiagram");
				i.putExtra("reference_extension", "IMG");
				i.putExtra("reference_name", typeid);
				i.putExtra("value1", "ProductDetails");
				i.putExtra("value3", typeid);

				startActivity(i);
				overridePendingTransition(0, 0);


			}
		});

		add_project.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), ProjectListActivity.class);
				i.putExtra("reference_type", "BlockDiagram");
				i.putExtra("reference_extension", "IMG");
				i.putExtra("reference_name", typeid);
				i.putExtra("value1", "ProductDetails");
				i.putExtra("value3", typeid);

				startActivity(i);
				overridePendingTransition(0, 0);
			}
		});

	}

	
private void searchBy(String str) {
		
		// All four lists are cleared because consolidateAndSort appends rather than replaces.
		grouping_containerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();
		getSearchSeries(str);
		getSearchBasicTypeForSeries(str);
    	consolidateAndSort();

    	// An empty result shows the info message, and any result hides it again.
    	if(typeIdList.size() == 0){
        	infotext.setVisibility(TextView.VISIBLE);
    		infotext.setText("No products found.Please search again..");
    	}
    	if(typeIdList.size() > 0){
    		infotext.setVisibility(TextView.GONE);
    	}
		
	}

public void getSearchSeries(String pid) {
		
		// A new adapter is opened for each query and closed afterwards. The returned list replaces
		// the field, so the clear() before it only empties the old list.
		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		grouping_containerList = sgdda.getSearchSeriesList(pid);
		if (sgdda != null)
			sgdda.close();
	}

public void getSearchBasicTypeForSeries(String pid) {
	
	ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
	filtercontainerlist.clear();
	filtercontainerlist = da.getSearchBasicTypesByPID(pid);
	if(da != null)
		da.close();
}

public void getSeries(){
	sgdda = new GroupingBasicTypeDBAdapter(this);
	grouping_containerList.clear();
	grouping_containerList = sgdda.getSeriesList(pid);
	if (sgdda != null)
		sgdda.close();
	
}

public void getSeriesUnderFamily(){
	sgdda = new GroupingBasicTypeDBAdapter(this);
	grouping_containerList.clear();
	grouping_containerList = sgdda.getSeriesUnderFamilyByGroupingParentId(groupparentid);
	if (sgdda != null)
		sgdda.close();
}

public void getBasicTypeForFamily(String basicType){
	ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
	filtercontainerlist.clear();
	filtercontainerlist = da.getBasicTypesByTypeId(basicType);
	if(da != null)
		da.close();
}

public void getBasicTypeForSeries(String pid){
	ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
	filtercontainerlist.clear();
	filtercontainerlist = da.getBasicTypesByPID(pid);
	if(da != null)
		da.close();
}

/**
 * Filter rows are added before series rows, and Collections.sort is stable, so that order only
 * matters between elements that compare equal under GroupingBasicTypeObject's ordering. Because
 * the method appends, callers must start from empty lists.
 */
public void consolidateAndSort(){
	allContainerList.addAll(filtercontainerlist);
	allContainerList.addAll(grouping_containerList);
	Collections.sort(allContainerList);

	for(int i =0 ;i<allContainerList.size();i++){
		gbtObj = allContainerList.get(i);
		typeIdList.add(gbtObj.groupingNameTypeId);
	}
	// A fresh adapter is set over typeIdList each time, so the list reflects the new contents.
	setListAdapter(new listIconicAdapter(this));


}

public void onListItemClick(ListView parent, View v, int position,
			long id) {

 			// position indexes allContainerList directly, which works because the adapter's rows
 			// follow typeIdList in the same order.
 			clickedGBTObj = allContainerList.get(position);

			String groupingId_str = clickedGBTObj.groupingId;
			String typeid_str = clickedGBTObj.groupingNameTypeId;
			String package_str = clickedGBTObj.packageName;
			String desc_str = clickedGBTObj.description;
			// A null type id becomes "" so the logged "Group-"/"Product-" strings and the extras
			// never carry null.
			if(typeid_str == null){
				typeid_str = "";
			}
			Intent filterIntent;
			// Series rows pass their grouping id as selected_item, and product rows pass their
			// type id, matching what getView compares each kind against.
			if(package_str.equalsIgnoreCase("Series")) {
				String value = "Group-"+typeid_str;
				InsertLog(value);
				filterIntent = new Intent(this,GroupingDetails.class);

				filterIntent.putExtra("pid", pid);
				filterIntent.putExtra("groupingid", groupingId_str);
				filterIntent.putExtra("typeid", typeid_str);
				filterIntent.putExtra("productname", productname);
				filterIntent.putExtra("groupparentid", groupparentid);
				filterIntent.putExtra("basic_types", basic_types_str);
				filterIntent.putExtra("activity_name", activity_name);
				filterIntent.putExtra("search_text", search_text);
				filterIntent.putExtra("selected_item", groupingId_str);

				startActivity(filterIntent);
				overridePendingTransition(0, 0);

			} else {
				String value = "Product-"+typeid_str;
				InsertLog(value);
				filterIntent = new Intent(this, ProductDetails.class);
				filterIntent.putExtra("pid", pid);
				filterIntent.putExtra("typeid", typeid_str);
				filterIntent.putExtra("desc", desc_str);
				filterIntent.putExtra("productname", productname);
				filterIntent.putExtra("groupparentid", groupparentid);
				filterIntent.putExtra("basic_types", basic_types_str);
				filterIntent.putExtra("activity_name", activity_name);
				filterIntent.putExtra("search_text", search_text);
				filterIntent.putExtra("selected_item", typeid_str);

				startActivity(filterIntent);
				overridePendingTransition(0, 0);

		}

	}

	private void loadBlockDiagram() {
		// htmlText is built once, outside the loop, and each branch below reloads the same
		// webview1. With several diagrams, whichever load runs last decides what is shown, and a
		// download that finishes later replaces an earlier result.
		String htmlText="<html><body>";
		pda= new ProductDetailsDBAdapter(this);
		blockDiagramList=pda.getBlockDiagram(typeid);
		if(pda!=null)
			pda.close();
		int size=blockDiagramList.size();
		// Any exception in the loop ends it silently, leaving later entries unshown.
		try
		{

			if(size>0)
			{

	        	for(String  str : blockDiagramList)
			    {

				   // The stored path is appended to filePath, so stored paths are expected to
				   // begin with "/".
				   File f = new File(filePath+str);

					url = str;
					String[] file_array = str.split("/");
					int length = file_array.length;
					flag_blockdiagram = false;
					// The last path segment is the file name, e.g.
					// "/documents/block_diagram/x.png" gives "x.png".
					String file_str = file_array[length-1];
					String value = "ProductBlockdiagram-"+typeid_value+"-"+file_str;
					InsertLog(value);

					// Bundled assets are tried first, then a saved copy, and only then a download.
					if(checkIfInAssets(file_str)){
 						WebView w = (WebView)findViewById(R.id.webview1);
						w.loadUrl("file:///android_asset/product_blockdiagram/"+file_str);
						w.getSettings().setBuiltInZoomControls(true);

					}else
					if(f.exists())
					{
						// Stripping the folder prefix leaves a name that the img tag resolves
						// against the block_diagram base URL.
						url = url.replace("/documents/block_diagram/", "");
						htmlText += "<br/><img src='"+url+"' alt='G'/><br/><br/><br/>";
						htmlText+="</body></html>";
						WebView w = (WebView)findViewById(R.id.webview1);
						w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/",htmlText,"text/html","utf-8","");
						w.getSettings().setBuiltInZoomControls(true);
		}
					else
					{
						// each downloader keeps the path that bd_str holds when it is made,
						// and fetches and shows it
						bd_str = str;
						taskexecute1();
					}
			    }
			}
		}
		catch(Exception e){}

	}

	/**
	 * The asset folder is listed once, and later calls only search the cached list.
	 */
	public boolean checkIfInAssets(String assetName) {
		if (mapList == null){
			am = getAssets();
			try {
				mapList = Arrays.asList(am.list("product_blockdiagram"));
			} catch (IOException e) {}
		}
		return mapList.contains(assetName);
	}


	public void taskexecute1(){
		new DocDownloader1(this).execute();
	}

	/**
	 * Shows a progress dialog, downloads the captured path when the host answers 200, then shows
	 * either the saved image or the noblockdiagram message.
	 */
	public class DocDownloader1 extends AsyncTask<Context,Integer,Integer> {
		Activity context;
		private ProgressDialog progressDialog;
		private String bd_str = ProductBlockdiagram.this.bd_str;

		public DocDownloader1(Activity activity) {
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


			// The boolean result is ignored, and the decision is based on the rescode field that
			// internetcheck sets.
			internetcheck();
			if (rescode == 200){
				downloadBlockDiagram1(bd_str);
			}
			else if (progressDialog.isShowing())
				progressDialog.dismiss();

			// The result is unused, and onPostExecute decides by whether the file exists.
			return null;

		}


		public void onProgressUpdate(Integer values) {
			super.onProgressUpdate(values);
		}

		@Override
		public void onPostExecute(Integer result) {

			String htmlText="<html><body>";
			String noBlockdiagram="<br/><br/> <br/><br/>"+getResources().getString(R.string.noblockdiagram_msg)+" <br/><br/> <br/><br/>";
			// A missing file covers both an unreachable host and a failed download, since
			// downloadBlockDiagram1 deletes partial files.
			File f = new File(filePath+bd_str);
			if(f.exists())
			{
				// The same prefix strip as in loadBlockDiagram, so the img src is relative to the
				// base URL.
				bd_str = bd_str.replace("/documents/block_diagram/", "");
				htmlText += "<br/><img src='"+bd_str+"' alt='G'/><br/><br/><br/>";
				htmlText+="</body></html>";
				WebView w = (WebView)findViewById(R.id.webview1);
				w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/",htmlText,"text/html","utf-8","");
				w.getSettings().setBuiltInZoomControls(true);
			}
			else
			{	htmlText += noBlockdiagram;
				htmlText+="</body></html>";
				WebView w = (WebView)findViewById(R.id.webview1);
				w.loadDataWithBaseURL("file:///data/data/com.ralvelor.techbench/files/documents/block_diagram/",htmlText,"text/html","utf-8","");
				w.getSettings().setBuiltInZoomControls(true);
			}
			if (progressDialog.isShowing())
				progressDialog.dismiss();

		}
	}

	/**
	 * Always returns false, and its real outcome is the response code stored in rescode.
	 */
	public boolean internetcheck(){



		try
		{
			URL url = new URL("http://www.docs-host.example");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			// Redirects are not followed, so a redirecting host leaves a 3xx code in rescode and
			// no download happens.
			urlc.setInstanceFollowRedirects(false);
			urlc.setRequestProperty("Connection", "close");
			urlc.setRequestMethod("GET");
			// This system property changes keep-alive for the whole process, not just this
			// connection.
			System.setProperty("http.keepAlive", "false");
			urlc.setUseCaches(false);
			// Only the connect phase is limited to 30 seconds, since no read timeout is set.
			urlc.setConnectTimeout(30 * 1000);
			urlc.connect();
			rescode = urlc.getResponseCode();
		}
		 catch (Exception e)
		{
				return false;
		}
		return false;

	}

	private void downloadBlockDiagram1(String FileName)
	{
		try
	    {
	        // The address is urlPath followed by the stored path, and the file is saved under the
	        // same path below filePath.
	        URL u = new URL(urlPath + FileName);
	        HttpURLConnection c = (HttpURLConnection) u.openConnection();
	        c.setRequestMethod("GET");
	        c.connect();
	        InputStream in = c.getInputStream();
	        File f = new File(filePath+FileName);
	        // createNewFile throws if the parent folder is missing, which sends control to the
	        // delete branch.
	        f.createNewFile();
	        FileOutputStream dbOut = new FileOutputStream(f);
	        byte[] buffer = new byte[2048];
	        int len1 = 0;
	            // read returns -1 at end of stream, so the loop stops on any value that is not
	            // positive.
	            while( (len1 = in.read(buffer)) > 0 ) {
	                dbOut.write(buffer,0, len1);
	        }

	        dbOut.flush();
	        dbOut.close();
	        in.close();

	    }
		catch (Exception e)
	    {
			// Deleting a partial file makes onPostExecute show the no-diagram message instead of a
			// broken image.
			new File(filePath+FileName).delete();
	    }

	}


	/**
	 * Rows are counted from typeIdList but drawn from allContainerList at the same position.
	 */
	class listIconicAdapter extends ArrayAdapter<String> {
		Activity context;

		listIconicAdapter(Activity context) {
			super(context, R.layout.groupfilter_summary_row, typeIdList);
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {


			View row = convertView;

			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.groupfilter_summary_row, null);
			}

			TextView basic_title = (TextView) row.findViewById(R.id.Basictype_Title);
			TextView group_Title = (TextView) row.findViewById(R.id.Group_Title);
			TextView Product_Title_Selected = (TextView) row.findViewById(R.id.Product_title_selected);
			TextView Group_Title_Selected = (TextView) row.findViewById(R.id.Group_title_selected);
			TextView Subtitle = (TextView) row.findViewById(R.id.groupfilter_Subtitle);
			TextView PackageList = (TextView) row.findViewById(R.id.groupfilter_packagelist);

			// gbtObj, typeid_str, desc_str and str_package are activity fields, overwritten for
			// every row that is drawn.
			gbtObj = allContainerList.get(position);
			String grouping_id_str = gbtObj.groupingId;
			typeid_str = gbtObj.groupingNameTypeId;
			desc_str = gbtObj.description;
			str_package = gbtObj.packageName;
			if(typeid_str == null){
				typeid_str = "";

			}
			// Each branch sets the visibility of all four title views, because a reused
			// convertView keeps whatever the previous row set.
			if(str_package.equalsIgnoreCase("Series"))
			{
				Product_Title_Selected.setVisibility(TextView.GONE);
				// A series row is highlighted when its grouping id matches selected_item, and a
				// product row when its type id does.
				if(grouping_id_str.equalsIgnoreCase(groupingid_value)){
					group_Title.setVisibility(TextView.GONE);
					basic_title.setVisibility(TextView.GONE);
					Group_Title_Selected.setVisibility(TextView.VISIBLE);
					Group_Title_Selected.setText(typeid_str);
				}else{
					group_Title.setVisibility(TextView.VISIBLE);
					Group_Title_Selected.setVisibility(TextView.GONE);
					basic_title.setVisibility(TextView.GONE);
					group_Title.setText(typeid_str);
				}
			}else{
				if(typeid_str.equalsIgnoreCase(typeid_value)){
					basic_title.setVisibility(TextView.GONE);
					group_Title.setVisibility(TextView.GONE);
					Group_Title_Selected.setVisibility(TextView.GONE);
					Product_Title_Selected.setVisibility(TextView.VISIBLE);
			    	Product_Title_Selected.setText(typeid_str);
				}else{
					basic_title.setVisibility(TextView.VISIBLE);
					group_Title.setVisibility(TextView.GONE);
					Group_Title_Selected.setVisibility(TextView.GONE);
					Product_Title_Selected.setVisibility(TextView.GONE);
					basic_title.setText(typeid_str);
				}
			}
			// The description may contain HTML markup, which is rendered and cut to one line with
			// an ellipsis.
			Subtitle.setText(Html.fromHtml(desc_str));
			PackageList.setText(str_package);
			PackageList.setSingleLine(true);
			Subtitle.setEllipsize(TextUtils.TruncateAt.END);
			Subtitle.setSingleLine(true);

			return row;
		}
	}

}
