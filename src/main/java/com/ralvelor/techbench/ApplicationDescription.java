/*
 * Shows one application's page: it reads the launching intent's extras, shows the feature or
 * description HTML in the WebView when activity_name asks for it, and lists the entries that
 * ProjectDocApplicationDBAdapter.getAllProjects returns for productId. bindListView fills three
 * parallel lists (itemid, itemproductid, itemdesc) that stay aligned by position. IconicAdapter
 * reads itemdesc and itemproductid to draw rows, and onListItemClick reads itemproductid to choose
 * the next screen. The row whose id matches the selected_item extra is drawn with a separate
 * highlighted text view.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import java.util.ArrayList;

public class ApplicationDescription extends MenuList {

	String activityname = "";
	String typeid;
	String typeid_value;
	String feature;
	String productId;
	String pid;
	Button favourite;
	Button link;
	TextView apptitle;
	String description;
	WebView webview;
	Context context;
	String datasheetValue;
	
	ProjectDocApplicationDBAdapter pada;
	ProductDetailsDBAdapter pda;
	ArrayList<String> blockDiagramList = new ArrayList<String>();
	String urlPath = "http://www.ralvelor.com/";
	String filePath = "/data/data/com.ralvelor.techbench/files";
	
	ArrayList<String> itemid = new ArrayList<String>();
	ArrayList<String> itemproductid = new ArrayList<String>();
	ArrayList<String> itemdesc = new ArrayList<String>();

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.app_description_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle);

		// Missing string extras are replaced with "" so that the later loadData and
		// equalsIgnoreCase calls get a non-null value.
		Bundle values = getIntent().getExtras();
		productId = values.getString("productId");
		feature = values.getString("feature");
		description = values.getString("description");
		activityname = values.getString("activity_name");
		typeid_value = values.getString("selected_item");
		
		if(feature == null)
			feature = "";
		
		if(description == null)
			description = "";		
		
		if(productId == null)
			productId = "";
		
		if(typeid_value == null)
			typeid_value = "";
		
		this.apptitle = (TextView) findViewById(R.id.app_title);
		this.apptitle.setText("Application Description");
				
		//Home page
		ImageButton home_img = (ImageButton) findViewById(R.id.appdescription_header);
		home_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				displayHomePage();
			}
		});
	
		// activity_name chooses which HTML, if any, goes into the WebView: "app_feature" shows the
		// feature extra and "app_description" shows the description extra.
		if(activityname.equalsIgnoreCase("app_feature"))
		{
			loadFeature();
		}
		
		if(activityname.equalsIgnoreCase("app_description"))
		{
			loadDescription();
			
		}
		
		this.bindListView();		
		
		ListView lv = (ListView) findViewById(android.R.id.list);
		lv.setCacheColorHint(Color.TRANSPARENT);
	}

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(0,0);
	
	}
	
	// load the feature html in the webview
	private void loadFeature()
	{
		WebView webview_feature = (WebView) findViewById(R.id.webview1);
		// The WebView is revealed only in the feature and description modes.
		webview_feature.setVisibility(View.VISIBLE);
		webview_feature.loadData(feature, "text/html", "utf-8");
		webview_feature.setInitialScale(100);
	}
	
	// load the description html in the webview
	private void loadDescription()
	{
		WebView webview_feature = (WebView) findViewById(R.id.webview1);
		webview_feature.setVisibility(View.VISIBLE);
		webview_feature.loadData(description, "text/html", "utf-8");
		webview_feature.setInitialScale(100);
	}
	
	/**
	 * Rebuilds the row data from the database and installs a new adapter. The adapter must be
	 * created after itemdesc is reassigned, because it wraps whatever list object itemdesc holds
	 * at construction time.
	 */
	public void bindListView() {
		ArrayList<ArrayList<String>> containerList =new ArrayList<ArrayList<String>>();
		
		pada = new ProjectDocApplicationDBAdapter(this);

		containerList.clear();
		itemid.clear();
		itemproductid.clear();
		itemdesc.clear();

		// The result holds three lists that stay aligned by index: 0 holds ids, 1 holds product
		// ids and 2 holds descriptions.
		containerList = pada.getAllProjects(productId);

		itemid = containerList.get(0);
		itemproductid = containerList.get(1);
		itemdesc = containerList.get(2);

		/* Close pdba connection if opened */
		if(pada != null)
		{
			pada.close();
		}
		// The database connection is closed before the adapter is built, so every row is read from
		// the in-memory lists.
		setListAdapter(new IconicAdapter(this));		
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		// Positions match itemdesc, so row 2 on screen maps to itemproductid.get(2).
		typeid = itemproductid.get(position);

		pada = new ProjectDocApplicationDBAdapter(this);

		// A parent item opens ExploreApplication, with its own id passed as productId. Any other
		// item opens ApplicationDetails, with its id passed as typeid and the current productId
		// passed along with it.
		if (pada.isParentByFunction(typeid)) {
			Intent filterIntent = new Intent(getApplicationContext(),
					ExploreApplication.class);
			filterIntent.putExtra("productId", typeid);
			filterIntent.putExtra("activity_name", "explore_app");
			startActivity(filterIntent);
			overridePendingTransition(0,0);
		} else {			
			Intent filterIntent = new Intent(getApplicationContext(),
					ApplicationDetails.class);
			filterIntent.putExtra("typeid", typeid);
			filterIntent.putExtra("productId", productId);
			filterIntent.putExtra("activity_name", "app_details");
			startActivity(filterIntent);
			overridePendingTransition(0,0);
		}

		/* Close pdba connection if opened */
		if(pada != null)
		{
			pada.close();
		}
	}
	
	/** Custom adapter for binding the list. */
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		IconicAdapter(Activity context) {
			super(context, R.layout.explore_app_row, itemdesc);
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			// Recycled rows are reused, so both branches below set the visibility of both text
			// views; otherwise a reused row could keep a previous row's highlight.
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.explore_app_row, null);
			}

			TextView label = (TextView) row.findViewById(R.id.explore_app_row_txt);
			TextView label_selected = (TextView) row.findViewById(R.id.explore_app_selected_txt);

			String typeid = itemproductid.get(position);			
			// Only a row whose id equals selected_item, ignoring case, uses the selected text
			// view. Descriptions are HTML and are rendered through Html.fromHtml.
			if(typeid.equalsIgnoreCase(typeid_value))
			{
				label_selected.setVisibility(View.VISIBLE);
				label.setVisibility(View.GONE);
				label_selected.setText(Html.fromHtml(itemdesc.get(position)));
			}
			else
			{
				label_selected.setVisibility(View.GONE);
				label.setVisibility(View.VISIBLE);
				label.setText(Html.fromHtml(itemdesc.get(position)));
			}
			return (row);
		}
	}
}
