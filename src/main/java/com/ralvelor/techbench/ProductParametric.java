/*
 * Shows the parametric data of one product type and, below it, a list of related series and basic
 * types that the user can open. onCreate reads the navigation extras and picks one of seven
 * database files from the first character of typeid. It loads a header row and value rows through
 * ProductParametricDBAdapter and builds one card per value row in Parent_layout. Depending on
 * activity_name, it then fills the list from a search, from a series, or from a family. Each path
 * ends in consolidateAndSort, which merges and sorts the results behind listIconicAdapter. A click
 * logs the item and starts GroupingDetails or ProductDetails, passing the same extras forward.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class ProductParametric extends MenuList {
	
	/**
	 * Each file holds the rows for type ids whose first character falls in the range in its name;
	 * onCreate opens exactly one of them.
	 */
	private static final String DATABASE_NAME_0_9A = "nxpproductparametric_0_9A.db";
	private static final String DATABASE_NAME_B_B = "nxpproductparametric_B_B.db";
	private static final String DATABASE_NAME_C_K = "nxpproductparametric_C_K.db";
	private static final String DATABASE_NAME_L_L = "nxpproductparametric_L_L.db";
	private static final String DATABASE_NAME_M_O = "nxpproductparametric_M_O.db";
	private static final String DATABASE_NAME_P_P = "nxpproductparametric_P_P.db";
	private static final String DATABASE_NAME_Q_Z = "nxpproductparametric_Q_Z.db";
	
	LinearLayout Parent_layout;
	
	// Fields for searching
	EditText searchTxt;
	ImageButton search;
	TextView apptitle;
	LinearLayout search_layout;
	String typeid;
	
	// Search Fields
	String search_text;
	/**
	 * Navigation context from the launching intent, passed unchanged into both intents built in
	 * onListItemClick.
	 */
	String pid, productname, groupparentid, basic_types_str, activity_name;
	/**
	 * Entry 0 holds the header names and entries 1 onward hold one value row each;
	 * parametricsValue gets one label per value row, and bindlist uses its size as the card count.
	 */
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	ArrayList<String> parametricsName = new ArrayList<String>();
	ArrayList<String> parametricsValue = new ArrayList<String>();
	ArrayList<ArrayList<String>> parametricsValueNew = new ArrayList<ArrayList<String>>();
	TextView infotext;
	
	/**
	 * Series results, basic-type results, and their sorted merge; typeIdList runs parallel to
	 * allContainerList, so adapter position i reads allContainerList.get(i).
	 */
	ArrayList<GroupingBasicTypeObject> grouping_containerList = new ArrayList<GroupingBasicTypeObject>();
  	ArrayList<GroupingBasicTypeObject> filtercontainerlist = new ArrayList<GroupingBasicTypeObject>();
  	ArrayList<GroupingBasicTypeObject> allContainerList = new ArrayList<GroupingBasicTypeObject>();
  	GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
  	ArrayList<String> typeIdList = new ArrayList<String>();
  	GroupingBasicTypeObject clickedGBTObj = new GroupingBasicTypeObject();
  	
  	GroupingBasicTypeDBAdapter sgdda = null;
 	/**
 	 * Both come from the same "selected_item" extra; the list adapter compares one against
 	 * grouping ids and the other against type ids to highlight the chosen row.
 	 */
 	String groupingid_value, typeid_value;
  	
  	String desc_str, typeid_str, str_package;
  	
  	/**
  	 * Raised around each searchBy call made from the text watcher or the search button; while it
  	 * is set, either trigger skips its search.
  	 */
  	boolean lock_flag = false;
  	int searchLength = 0;
  	ProductFilterDBAdapter pfda;
 		
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.product_parametric_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle);
		searchTxt = (EditText) findViewById(R.id.prodparametric_search_txt);
		search = (ImageButton) findViewById(R.id.prodparametric_search_button);
		search_layout = (LinearLayout) findViewById(R.id.prodparametric_search_layout);
		infotext = (TextView) findViewById(R.id.prodparametric_txtinfo);
		Parent_layout = (LinearLayout)findViewById(R.id.parametric_parent_layout);
		
		search_layout.setVisibility(View.GONE);
		infotext.setVisibility(View.GONE);
		
		
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Product Parametric");
		
		// The extras must be present, and typeid and activity_name must be non-null, because both
		// are dereferenced below without a check.
		Bundle b = getIntent().getExtras();

	    typeid = b.getString("typeid");
		search_text = b.getString("search_text");
		pid = b.getString("pid");
		productname = b.getString("productname");
		groupparentid = b.getString("groupparentid");
		basic_types_str = b.getString("basic_types");
		activity_name = b.getString("activity_name");
		groupingid_value = b.getString("selected_item");
		typeid_value = b.getString("selected_item");
		
		TextView txtMessage = (TextView) findViewById(R.id.txtMessage);
		
		if(groupingid_value == null)
			groupingid_value = "";
		if(typeid_value == null)
			typeid_value = "";
		
		ImageButton home_img = (ImageButton) findViewById(R.id.productparametric_header);
		home_img.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				displayHomePage();
			}
		});

		// Parametric data is split over several databases by the first character of the type id
		String ZeroTo9 = "0123456789A";
		String BtoB = "B";
		String CtoK = "CDEFGHIJK";
		String LtoL = "L";
		String MtoO = "MNO";
		String PtoP = "P";
		String QtoZ = "QRSTUVWXYZ";
		
		// Stays on the 0_9A file when the first character is in no range, such as a lowercase
		// letter. Example: "BC847" starts with 'B' and selects the B_B file, while "A123" selects
		// 0_9A because 'A' is listed there.
		String SelectedDB = DATABASE_NAME_0_9A;
		
		if (ZeroTo9.contains(typeid.substring(0, 1))){
			SelectedDB = DATABASE_NAME_0_9A;
		}else if(BtoB.contains(typeid.substring(0, 1))){
			SelectedDB = DATABASE_NAME_B_B;
		}else if(CtoK.contains(typeid.substring(0, 1))){
			SelectedDB = DATABASE_NAME_C_K;
		}else if(LtoL.contains(typeid.substring(0, 1))){
			SelectedDB = DATABASE_NAME_L_L;
		}else if(MtoO.contains(typeid.substring(0, 1))){
			SelectedDB = DATABASE_NAME_M_O;
		}else if(PtoP.contains(typeid.substring(0, 1))){
			SelectedDB = DATABASE_NAME_P_P;
		}else if(QtoZ.contains(typeid.substring(0, 1))){
			SelectedDB = DATABASE_NAME_Q_Z;
		}
					
		
		ProductParametricDBAdapter ppdba = new ProductParametricDBAdapter(this);
		ppdba.open(SelectedDB);
		containerList = ppdba.getProductParametrics(typeid);
		// Index 0 always exists, because getProductParametrics adds the names list before any
		// value rows, even after a failure.
		parametricsName = containerList.get(0);
		ppdba.close();
		if(ppdba != null)
			ppdba.close();
			// Starts at 1 to skip the header row, so with three value rows parametricsValueNew
			// gets containerList entries 1 to 3 and parametricsValue gets "value1" to "value3".
			for(int i=1; i<containerList.size(); i++)
			{
				parametricsValueNew.add(containerList.get(i));
				parametricsValue.add("value"+i);
			}
		
			// An empty header means no TypeNumber row matched this type id, so the alert text is
			// shown in place of the cards.
			if(parametricsName.size() > 0){
				 bindlist();
				 txtMessage.setVisibility(View.GONE);
			}else{
				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.setText(getResources().getString(R.string.productordering_alert));
			}
		
		searchTxt.setText(search_text);	
		searchTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				searchLength = searchTxt.length();
				// Typing searches automatically only at lengths 3, 6, 10 and above 20, so typing
				// "BC847" searches once at "BC8"; any other length waits for the button.
				if ((searchLength == 3 || searchLength == 6 || searchLength == 10 || searchLength > 20) && lock_flag == false) {
					lock_flag = true;
					search_text = searchTxt.getText().toString();
					searchBy(searchTxt.getText().toString());
					lock_flag = false;
				}
			}
		});

		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchLength = searchTxt.length();
				if (lock_flag == false) {
					lock_flag = true;
					search_text = searchTxt.getText().toString();
					searchBy(searchTxt.getText().toString());
					lock_flag = false;
				}
			}
		});

		ListView li = (ListView) findViewById(android.R.id.list);
		li.setSelector(new ColorDrawable(Color.TRANSPARENT));
		li.setCacheColorHint(Color.TRANSPARENT);

		// Both search modes show the search bar and run the incoming text; in
		// "search_desc_activity" mode the getSearch methods switch to their description queries.
		if (activity_name.equalsIgnoreCase("search_activity")) {

			search_layout.setVisibility(View.VISIBLE);
			infotext.setVisibility(View.VISIBLE);

			searchBy(search_text);
		}
		if (activity_name.equalsIgnoreCase("search_desc_activity")) {

			search_layout.setVisibility(View.VISIBLE);
			infotext.setVisibility(View.VISIBLE);

			searchBy(search_text);

		}
		
		// Series mode lists the series for pid plus the basic types for pid.
		if (activity_name.equalsIgnoreCase("series")) {
			getSeries();
			getBasicTypeForSeries(pid);
			consolidateAndSort();
		}
		if (activity_name.equalsIgnoreCase("Family")) {
			String basictype_array[];
			String whereBasicType = "";
			getSeriesUnderFamily();
			// Turns "A,B,C" into "'A','B','C'" for the type-id lookup; basic_types_str must be
			// non-null in Family mode.
			basictype_array = basic_types_str.split(",");
			for (int i = 0; i < basictype_array.length; i++) {
				if (i == basictype_array.length - 1) {
					whereBasicType += "'" + basictype_array[i] + "'";
				} else {
					whereBasicType += "'" + basictype_array[i] + "',";
				}
			}
			getBasicTypeForFamily(whereBasicType);
			consolidateAndSort();
		}
	}
	/**
	 * j runs from 1 to parametricsValue.size(), which matches the containerList index of each
	 * value row. Each pass adds a bold typeid heading, then a vertical card of name/value pairs.
	 */
	public void bindlist(){
		for(int j=1;j<=parametricsValue.size();j++){	
				LinearLayout layout1 = new LinearLayout(this);
				TextView title_txt = new TextView(this);		
				title_txt.setTextSize(15);//set text size
				title_txt.setTypeface(null, Typeface.BOLD);
				title_txt.setTextColor(Color.BLACK);
				title_txt.setText(typeid);
				
				layout1.setPadding(5, 2, 5, 2);
				layout1.setOrientation(LinearLayout.VERTICAL);
				
				ArrayList<String> parametricsValuetemp = new ArrayList<String>();
				
				parametricsValuetemp.clear();
				
				int index =j;
				
				ArrayList<String> parametricsValuetemp1 = containerList.get(index);
				
						for(int i=0;i<parametricsName.size();i++){
							TextView title = new TextView(this);
							title.setTextSize(14);
							title.setTextColor(Color.WHITE);
							title.setPadding(5, 2, 5, 2);
							title.setLines(2);
							title.setText(Html.fromHtml(parametricsName.get(i)));
							TextView subtitle = new TextView(this);
							// The value row must hold at least as many entries as there are names;
							// getProductParametrics reads exactly that many columns per row.
							subtitle.setText(Html.fromHtml(parametricsValuetemp1.get(i)));
							subtitle.setTextSize(12);
							subtitle.setLines(2);
							subtitle.setTextColor(Color.WHITE);
							subtitle.setPadding(5, 2, 5, 2);
							layout1.setBackgroundResource(R.drawable.white_container_wh);
							title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
							subtitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
							new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							// A one-pixel divider goes before every pair except the first.
							if(i > 0){
								View vi1 = new View(this);		
				        		vi1.setBackgroundResource(R.drawable.list_divider_wh);
				        		ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
				        		layout1.addView(vi1, params1); 
							}
							// Ids and tags come from i*index, so for i=2 and index=3 the title
							// gets id 106 and the subtitle gets 1006.
							title.setId(i*index + 100);
							title.setTag(i*index + 101);
							subtitle.setId(i*index + 1000);
							subtitle.setTag(i*index + 1001);
							
							layout1.addView(title);
							layout1.addView(subtitle);
						}
						Parent_layout.addView(title_txt);
						Parent_layout.addView(layout1);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Passing 0 for both animations removes the transition when this screen pauses.
		overridePendingTransition(0, 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Pairs parametricsName and parametricsValue at the same position, and reuses convertView when
	 * one is given.
	 */
	class MyIconicAdapter extends ArrayAdapter<String> {
		Activity context;

		MyIconicAdapter(Activity context) {
			super(context, R.layout.product_parametric_row, parametricsName);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			TextView parametrics_name;
			TextView parametrics_value;

			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.product_parametric_row, null);
			}

			parametrics_name = (TextView) row.findViewById(R.id.parametrics_name);
			parametrics_value = (TextView) row.findViewById(R.id.parametrics_value);

			parametrics_name.setText(Html.fromHtml(parametricsName.get(position)));
			parametrics_value.setText(Html.fromHtml(parametricsValue.get(position)));
			return (row);
		}
	}

	/**
	 * All four lists are cleared first, because consolidateAndSort appends to allContainerList and
	 * typeIdList instead of replacing them; without the clear, repeated searches would stack up.
	 */
	private void searchBy(String str) {
		grouping_containerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();

		// Search Series Data
		getSearchSeries(str);
		// Search Product Data
		getSearchBasicTypeForSeries(str);
		consolidateAndSort();
		// The count is the merged series and basic-type results, so "not found" shows only when
		// both queries return nothing.
		if (typeIdList.size() == 0) {
			infotext.setVisibility(View.VISIBLE);
			infotext.setText("No products found.Please search again..");

		}
		if (typeIdList.size() > 0) {
			infotext.setVisibility(View.GONE);
		}
	}

	/**
	 * In description mode, the second query's list replaces the first; the same pattern holds in
	 * getSearchBasicTypeForSeries.
	 */
	public void getSearchSeries(String pid) {
		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		grouping_containerList = sgdda.getSearchSeriesList(pid);
		if (activity_name.equalsIgnoreCase("search_desc_activity")) {
			grouping_containerList = sgdda.getSearchSeriesDescList(pid);
		}
		if (sgdda != null)
			sgdda.close();
	}

	public void getSearchBasicTypeForSeries(String pid) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getSearchBasicTypesByPID(pid);
		if (activity_name.equalsIgnoreCase("search_desc_activity")) {
			filtercontainerlist = da.getSearchBasicTypesByDescPID(pid);
		}
		if (da != null)
			da.close();
	}

	public void getSeries() {
		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		grouping_containerList = sgdda.getSeriesList(pid);
		if (sgdda != null)
			sgdda.close();
	}

	public void getSeriesUnderFamily() {
		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		grouping_containerList = sgdda.getSeriesUnderFamilyByGroupingParentId(groupparentid);
		if (sgdda != null)
			sgdda.close();
	}

	/**
	 * basicType is the quoted, comma-joined list built in onCreate's Family branch.
	 */
	public void getBasicTypeForFamily(String basicType) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getBasicTypesByTypeId(basicType);
		if (da != null)
			da.close();
	}

	public void getBasicTypeForSeries(String pid) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getBasicTypesByPID(pid);
		if (da != null)
			da.close();
	}

	/**
	 * Appends basic types, then series, sorts by GroupingBasicTypeObject's natural order, and
	 * rebuilds typeIdList in that order. A new adapter is set on every call, so the list always
	 * reflects the latest merge.
	 */
	public void consolidateAndSort() {
		allContainerList.addAll(filtercontainerlist);
		allContainerList.addAll(grouping_containerList);
		Collections.sort(allContainerList);
		for (int i = 0; i < allContainerList.size(); i++) {
			gbtObj = allContainerList.get(i);
			typeIdList.add(gbtObj.groupingNameTypeId);
		}
		setListAdapter(new listIconicAdapter(this));
	}

	/**
	 * typeIdList supplies only the row count; each row's content is read from allContainerList at
	 * the same position.
	 */
	class listIconicAdapter extends ArrayAdapter<String> {
		Activity context;

		listIconicAdapter(Activity context) {
			super(context, R.layout.groupfilter_summary_row, typeIdList);
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			TextView basic_title;
			TextView group_Title;
			TextView Product_title_Selected;
			TextView Group_title_Selected;
			TextView Subtitle;
			TextView PackageList;

			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.groupfilter_summary_row, null);
			}
			basic_title = (TextView) row.findViewById(R.id.Basictype_Title);
			group_Title = (TextView) row.findViewById(R.id.Group_Title);
			Product_title_Selected = (TextView) row.findViewById(R.id.Product_title_selected);
			Group_title_Selected = (TextView) row.findViewById(R.id.Group_title_selected);
			Subtitle = (TextView) row.findViewById(R.id.groupfilter_Subtitle);
			PackageList = (TextView) row.findViewById(R.id.groupfilter_packagelist);

			gbtObj = allContainerList.get(position);
			String grouping_id_str = gbtObj.groupingId;
			typeid_str = gbtObj.groupingNameTypeId;
			desc_str = gbtObj.description;
			str_package = gbtObj.packageName;
			
			// A null type id becomes "" so the equality checks and setText below do not fail.
			if(typeid_str == null)
				typeid_str = "";

			// Exactly one of the four title views is shown. Series rows use the grouping views,
			// highlighted when groupingId matches groupingid_value; other rows use the product
			// views, highlighted when the type id matches typeid_value.
			if (str_package.equalsIgnoreCase("Series")) {
				Product_title_Selected.setVisibility(View.GONE);

				if (grouping_id_str.equalsIgnoreCase(groupingid_value)) {

					group_Title.setVisibility(View.GONE);
					basic_title.setVisibility(View.GONE);
					Group_title_Selected
							.setVisibility(View.VISIBLE);
					Group_title_Selected.setText(typeid_str);

				} else {

					group_Title.setVisibility(View.VISIBLE);
					Group_title_Selected.setVisibility(View.GONE);
					basic_title.setVisibility(View.GONE);
					group_Title.setText(typeid_str);

				}

			}

			else {
				if (typeid_str.equalsIgnoreCase(typeid_value)) {
					basic_title.setVisibility(View.GONE);
					group_Title.setVisibility(View.GONE);
					Group_title_Selected.setVisibility(View.GONE);
					Product_title_Selected.setVisibility(View.VISIBLE);
					Product_title_Selected.setText(typeid_str);
				} else {
					basic_title.setVisibility(View.VISIBLE);
					group_Title.setVisibility(View.GONE);
					Group_title_Selected.setVisibility(View.GONE);
					Product_title_Selected.setVisibility(View.GONE);
					basic_title.setText(typeid_str);
				}
			}
			// Descriptions are HTML and are cut to one line with an ellipsis.
			Subtitle.setText(Html.fromHtml(desc_str));
			PackageList.setText(str_package);
			PackageList.setSingleLine(true);
			Subtitle.setEllipsize(TextUtils.TruncateAt.END);
			Subtitle.setSingleLine(true);
			return (row);
		}
	}

	 /**
	  * Logs "Group-" or "Product-" plus the type id, then opens the detail screen. selected_item
	  * carries the grouping id for a series and the type id for a product, the keys that
	  * listIconicAdapter compares when it highlights a row.
	  */
	 public void onListItemClick(ListView parent, View v, int position, long id){
           clickedGBTObj = allContainerList.get(position);
     	  String groupingId_str = clickedGBTObj.groupingId;
     	  String typeid_str = clickedGBTObj.groupingNameTypeId;
     	  String package_str = clickedGBTObj.packageName;
     	  String desc_str = clickedGBTObj.description;
		
		if(typeid_str == null)
			typeid_str = "";
    	  
		  if (package_str.equalsIgnoreCase("Series")) {
			  String value = "Group-"+typeid_str;
			  InsertLog(value);
           Intent filterIntent = new Intent(this, GroupingDetails.class);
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
		        		Intent filterIntent = new Intent(this, ProductDetails.class);
		                    filterIntent.putExtra("pid", pid);
		                    filterIntent.putExtra("typeid", typeid_str);
		                    filterIntent.putExtra("desc", desc_str);
		                    filterIntent.putExtra("productname", productname);
		                    filterIntent.putExtra("groupparentid", groupparentid);
		                    filterIntent.putExtra("basic_types", basic_types_str);
		                    filterIntent.putExtra("activity_name", activity_name);
		                    filterIntent.putExtra("search_text", search_text);
		                    filterIntent.putExtra("selected_item", typeid_str );
					startActivity(filterIntent);
					overridePendingTransition(0, 0);
	                }

      }
}
