/*
 * Lists the product families for the category id given in the "productId" extra and opens
 * GroupingBasicTypeList in its "Family" mode for the family tapped. getFamily reads three parallel
 * lists from GroupingBasicTypeDBAdapter, holding group ids, grouping names and basic types. The
 * adapter and the click handler index these lists by the same position. The footer text views each
 * start another screen of the app with no animation.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class GroupingFamilyList extends MenuList {
	/**
	 * categoryid selects the families to load; groupid, groupingname and basictypes hold the
	 * values of the last row clicked.
	 */
	String categoryid = "", productname = "", groupid, groupingname, haschild, groupingparentid, basictypes, activityname;
	TextView appTitle;
	/**
	 * getFamily reads indexes 0 to 2 of this list, so the database result must contain at least
	 * three lists.
	 */
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	ArrayList<String> itemgroupid = new ArrayList<String>();
	ArrayList<String> itemgroupingname = new ArrayList<String>();
	ArrayList<String> itembasictype = new ArrayList<String>();
	ArrayList<String> itemproductname = new ArrayList<String>();
	ArrayList<String> itemgroupingparentid = new ArrayList<String>();
	GroupingBasicTypeDBAdapter sgdda = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.seriesfamily_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);
		ListView lv = (ListView) findViewById(android.R.id.list);
		lv.setCacheColorHint(Color.TRANSPARENT);
		
		Bundle b = getIntent().getExtras();
		categoryid = b.getString("productId");

		TextView appTitle = (TextView) findViewById(R.id.app_title);
		appTitle.setText("GroupingFamily");

		// Default missing extras to empty strings
		if (categoryid == null) {
			categoryid = "";
		}
		
		// Loads the data and sets the list adapter before the header and footer listeners are
		// attached.
		getFamily();

		ImageButton home_img = (ImageButton) findViewById(R.id.seriesfamily_header);
		home_img.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {		
				displayHomePage();		
			}
		});

		/********************* INITIALIZING FOOTER *******************************/
		TextView applicationlist = (TextView) findViewById(R.id.nxptechbench_application_list);
		applicationlist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the applications screen with the fixed productId value "applications".
				Intent filterIntent1 = new Intent(getApplicationContext(),	ExploreApplication.class);
				filterIntent1.putExtra("productId", "applications");
				startActivity(filterIntent1);
				overridePendingTransition(0,0);
			}
		});

		TextView project_list = (TextView) findViewById(R.id.nxptechbench_project_list);
		project_list.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent = new Intent(getApplicationContext(), MyProject.class);
				startActivity(filterIntent);
				overridePendingTransition(0,0);
			}
		});

		TextView byfunction = (TextView) findViewById(R.id.nxptechbench_byfunction);
		byfunction.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent productIntent = new Intent(getApplicationContext(), ProductByFn.class);
				// Passes the fixed productId "1" and a page header string from resources as
				// productname.
				productIntent.putExtra("productId", "1");
				productIntent.putExtra("productname", getResources().getString(R.string.pageheader_function));
				startActivity(productIntent);
				overridePendingTransition(0,0);
			}
		});

		TextView bykeyword = (TextView) findViewById(R.id.nxptechbench_bykeyword_txt);
		bykeyword.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent5 = new Intent(getApplicationContext(),	SearchByDescription.class);
				startActivity(filterIntent5);
				overridePendingTransition(0,0);
			}
		});

		TextView aboutnxp = (TextView) findViewById(R.id.nxptechbench_aboutnxp);
		aboutnxp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent3 = new Intent(getApplicationContext(), About.class);
				startActivity(filterIntent3);
				overridePendingTransition(0,0);
			}
		});

		TextView cart = (TextView) findViewById(R.id.nxptechbench_cart_txt);
		cart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent4 = new Intent(getApplicationContext(), NXPCart.class);
				startActivity(filterIntent4);
				overridePendingTransition(0,0);
			}
		});

		TextView partnumber = (TextView) findViewById(R.id.nxptechbench_partnumber_txt);
		partnumber.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent5 = new Intent(getApplicationContext(), SearchByPartNumber.class);
				startActivity(filterIntent5);
				overridePendingTransition(0,0);
			}
		});

		TextView settings = (TextView) findViewById(R.id.nxptechbench_settings_txt);
		settings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent6 = new Intent(getApplicationContext(), NXPSetting.class);
				startActivity(filterIntent6);
				overridePendingTransition(0,0);
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Disables the transition animation when leaving this screen.
		overridePendingTransition(0, 0);
	}

	public void getFamily() {			
		sgdda = new GroupingBasicTypeDBAdapter(this);		
		// Index 0 holds group ids, index 1 grouping names and index 2 comma-separated basic types,
		// all aligned by row; the database adapter is closed only after the three lists are taken
		// out.
		containerList = sgdda.getFamilyListByPID(categoryid);
		itemgroupid = containerList.get(0);
		itemgroupingname = containerList.get(1);
		itembasictype = containerList.get(2);
		if (sgdda != null) {
			sgdda.close();
		}
		// The grouping-name list backs the adapter, so it sets the row count.
		setListAdapter(new IconicAdapter(this));
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {

		// position indexes all three parallel lists, so they must have equal length and the same
		// order.
		groupid = itemgroupid.get(position);
		groupingname = itemgroupingname.get(position);
		basictypes = itembasictype.get(position);
		
		
		// Only the family id, its basic types and the "Family" mode are passed, and the receiving
		// screen defaults its other extras to empty strings. This screen is not finished, so Back
		// returns to it.
		Intent filterIntent = new Intent(getApplicationContext(), GroupingBasicTypeList.class);
		filterIntent.putExtra("groupparentid", groupid);
		filterIntent.putExtra("basic_types", basictypes);
		filterIntent.putExtra("activity_name", "Family");				
		startActivity(filterIntent);
	    overridePendingTransition(0,0);
	}

	// Adapter Class
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		/**
		 * The row count and the row text both come from itemgroupingname.
		 */
		IconicAdapter(Activity context) {
			super(context, R.layout.productbyfn_row, itemgroupingname);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.productbyfn_row, null);
			}

			TextView label = (TextView) row.findViewById(R.id.label);
			// Names are rendered as HTML, so any markup in a name is shown formatted rather than
			// as literal text.
			label.setText(Html.fromHtml(itemgroupingname.get(position)));

			return (row);
		}
	}
}
