/*
 * Shows one application block diagram image and, below it, the projects under productId. The image
 * named by file_str is wrapped in generated HTML and loaded into a WebView. It resolves against
 * the app's block-diagram files folder when file_source is "filesystem" and against the
 * app_blockdiagram assets folder when it is "assets"; any other source loads nothing. Link,
 * favorites and add-project buttons open dialogs with typeid and the title. The project list
 * highlights selected_item and routes taps just as the document list screen does.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ApplicationBlockdiagram extends MenuList {

	Button link, favorites, favourite, addproject;
	TextView pageHeader;
	String filesource, url, datasheetValue, feature, description, productId;
	String itemstr, pid, title, filestr, typenumber, typeid, typeid_value,activityname= "";
	Uri blockdiagramuri;
	WebView webview;
	ArrayList<String> blockDiagramList = new ArrayList<String>();
	Context context;
	String[] itemarray;
	ProductDetailsDBAdapter pda;
	ProjectDocApplicationDBAdapter pada;
    ArrayList<String> itemid = new ArrayList<String>();
	ArrayList<String> itemproductid = new ArrayList<String>();
	ArrayList<String> itemdesc = new ArrayList<String>();
	ArrayList<String> documentList = new ArrayList<String>();
	TextView apptitle;
	
	String urlPath = "http://www.vendor.example/";
	String filePath = "data/data/com.ralvelor.techbench/files";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.app_blockdiagram_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);

		// Create an instance for send and receive values from previous activity

		Bundle values = getIntent().getExtras();
		// Expected extras are url, title, file_str, file_source, productId, typeid and
		// selected_item.
		url = values.getString("url");
		title = values.getString("title");
		filestr = values.getString("file_str");
		filesource = values.getString("file_source");
		productId = values.getString("productId");
		typeid = values.getString("typeid");
		typeid_value = values.getString("selected_item");

		// To hide the edit button
		Button edit = (Button) findViewById(R.id.project_document_edit_btn);
		edit.setVisibility(View.GONE);

		blockdiagramuri = Uri.parse("file:///" + filePath + url);
		link = (Button) findViewById(R.id.Appdetails_LinkBtn1);
		favorites = (Button) findViewById(R.id.Appdetails_FavBtn1);
		addproject = (Button) findViewById(R.id.Appdetails_add_btn);

		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Application BlockDiagram");

		ImageButton home_img = (ImageButton) findViewById(R.id.appblockdiagram_header);

		home_img.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				displayHomePage();
			}
		});

		// Nulls become empty strings so the filesource.equalsIgnoreCase checks below cannot throw;
		// a missing file_source therefore shows no image.
		if (url == null) {
			url = "";
		}
		if (filestr == null) {
			filestr = "";
		}
		if (filesource == null) {
			filesource = "";
		}
		if (typeid_value == null) {
			typeid_value = "";
		}
		
		bindListView();
		ListView li = (ListView) findViewById(android.R.id.list);
		li.setCacheColorHint(Color.TRANSPARENT);
		
		loadLinkAndFavorites();

		// The page centres filestr in a 500 by 500 pixel img inside a table 50px from the top.
		// Because src is relative, the base URL decides where it loads from; for example, file_str
		// "amp.png" is read from that block-diagrams folder.
		if (filesource.equalsIgnoreCase("filesystem")) {

			 String htmlText =
				"<html>" +"<BODY  >" 
				 +"<table  style='margin-top:50px;'  align='center'>" +
				 "<tr>" +
				 "<td><img src=" + '"' +filestr  
				 +'"'+ " width="
				 +'"'+"500px"+'"'
				 +" "+"height="
				 +'"'+"500px" +'"'
				 +" ></td>"
				 +"</tr>" +
				 "</table> "
				 +"</BODY>"+ "</html>";
			
			String baseUrl = "file:///data/data/com.ralvelor.techbench/files/wcm_documents/applications/block-diagrams/";
			
			WebView w = (WebView) findViewById(R.id.webview1);
			w.loadDataWithBaseURL(baseUrl, htmlText, "text/html","utf-8", "");
			// Starts at 100 percent scale, and zoom controls let the user enlarge the fixed-size
			// image.
			w.setInitialScale(100);
			w.getSettings().setBuiltInZoomControls(true);
		}

		if (filesource.equalsIgnoreCase("assets")) {

			WebView w = (WebView) findViewById(R.id.webview1);
			String html = "<html>" +"<BODY  >" 
				 +"<table  style='margin-top:50px;'  align='center'>" +
				 "<tr>" +
				 "<td><img src=" + '"' +filestr  
				 +'"'+ " width="
				 +'"'+"500px"+'"'
				 +" "+"height="
				 +'"'+"500px" +'"'
				 +" ></td>"
				 +"</tr>" +
				 "</table> "
				 +"</BODY>"+ "</html>";
			
			// Same markup, but resolved against the bundled assets folder, so file_str names an
			// asset image here.
			w.loadDataWithBaseURL("file:///android_asset/app_blockdiagram/", html, "text/html", "utf-8", null);
			w.setInitialScale(100);
			w.getSettings().setBuiltInZoomControls(true);

		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Disables the transition animation on pause.
		overridePendingTransition(0, 0);
	}

	/**
	 * ProductLinksDialog gets only typeid. Favorites and add-project both send type BlockDiagram,
	 * extension IMG, typeid as the reference name, "AppDetails" as value1 and the title as value3.
	 */
	private void loadLinkAndFavorites() {

		link.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent i = new Intent(getApplicationContext(),
						ProductLinksDialog.class);
				i.putExtra("typeid", typeid);
				startActivity(i);

			}
		});

		favorites.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent i = new Intent(getApplicationContext(),
						FavoritesDialog.class);
				i.putExtra("reference_type", "BlockDiagram");
				i.putExtra("reference_extension", "IMG");
				i.putExtra("reference_name", typeid);
				i.putExtra("value1", "AppDetails");
				i.putExtra("value3", title);
				startActivity(i);
			}

		});

		addproject.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent i = new Intent(getApplicationContext(),
						ProjectListActivity.class);
				i.putExtra("reference_type", "BlockDiagram");
				i.putExtra("reference_extension", "IMG");
				i.putExtra("reference_name", typeid);
				i.putExtra("value1", "AppDetails");
				i.putExtra("value3", title);
				startActivity(i);

			}

		});

	}
	
	/**
	 * Loads ids, project ids and descriptions from indexes 0 to 2, then builds the adapter after
	 * the fields are reassigned so it holds the new itemdesc.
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
	 * A parent project opens ExploreApplication with its id as productId; any other opens
	 * ApplicationDetails with it as typeid plus this screen's productId.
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
	 * A row whose id equals typeid_value, ignoring case, uses the selected label; both branches
	 * set both labels' visibility because rows are recycled.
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
			
			TextView label = (TextView)row.findViewById(R.id.explore_app_row_txt);
			TextView label_selected = (TextView)row.findViewById(R.id.explore_app_selected_txt);
			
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
