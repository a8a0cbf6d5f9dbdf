/*
 * Shows a product screen that stacks a parametric name/value block for each comma separated basic
 * type passed in the intent. Below the blocks it shows a sorted list mixing series groupings and
 * basic types. onCreate reads the extras, builds the blocks through bindList, then fills the list
 * in one of three ways chosen by activity_name: a text search, the series of a pid, or the series
 * and basic types of a family. Each way loads grouping_containerList and filtercontainerlist from
 * the database adapters, and consolidateAndSort merges them into allContainerList and the parallel
 * typeIdList that back listIconicAdapter. Tapping a row opens GroupingDetails for a series or
 * ProductDetails otherwise, logs the choice and passes the context extras along.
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
import java.util.Arrays;
import java.util.Collections;

public class GroupingParametric extends MenuList {

	LinearLayout Parent_layout;

	View vi1;
	ViewGroup.LayoutParams params1, params, params2, params3;
	/**
	 * Reused by bindList: it is replaced by the adapter result, whose index 0 holds parametric
	 * names and index 1 their values.
	 */
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> allcontainerList = new ArrayList<ArrayList<String>>();
	TextView seriesfamily_txt;
	/**
	 * There is one parametric database per range of leading characters of a type id, and bindList
	 * picks among them.
	 */
	private final static String DATABASE_NAME_0_9A = "nxpproductparametric_0_9A.db";
	private final static String DATABASE_NAME_B_B = "nxpproductparametric_B_B.db";
	private final static String DATABASE_NAME_C_K = "nxpproductparametric_C_K.db";
	private final static String DATABASE_NAME_L_L = "nxpproductparametric_L_L.db";
	private final static String DATABASE_NAME_M_O = "nxpproductparametric_M_O.db";
	private final static String DATABASE_NAME_P_P = "nxpproductparametric_P_P.db";
	private final static String DATABASE_NAME_Q_Z = "nxpproductparametric_Q_Z.db";
	/**
	 * These are parallel lists filled by bindList; the value at index i belongs to the name at
	 * index i.
	 */
	ArrayList<String> parametricsName = new ArrayList<String>();
	ArrayList<String> parametricsValue = new ArrayList<String>();
	String str_basic_types[];
	ArrayList<String> item_basic_types = new ArrayList<String>();
	String typeid_str;
	String desc_str;
	String str_package;
	ProductFilterDBAdapter pfda;
	/**
	 * grouping_containerList holds series groupings, filtercontainerlist holds basic types, and
	 * allContainerList holds their sorted union, which list rows and clicks index into.
	 */
	ArrayList<GroupingBasicTypeObject> grouping_containerList = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> filtercontainerlist = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> allContainerList = new ArrayList<GroupingBasicTypeObject>();
	GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	/**
	 * Type ids in the same order as allContainerList; it is the adapter's backing list, so its
	 * size sets the row count.
	 */
	ArrayList<String> typeIdList = new ArrayList<String>();
	GroupingBasicTypeObject clickedGBTObj = new GroupingBasicTypeObject();
	GroupingBasicTypeDBAdapter sgdda = null;
	String basictypes, pid, typeid, productname, groupparentid,
			basic_types_str, activity_name, groupingid_value, typeid_value;
	/**
	 * Set for the duration of a search call so that any nested trigger during that call is
	 * skipped.
	 */
	boolean lock_flag = false;
	EditText searchTxt;
	String search_text;
	ImageButton search;
	LinearLayout search_layout;
	TextView apptitle;
	TextView infotext;
	int searchLength = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.grouping_paramertrics_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle);
		Parent_layout = (LinearLayout) findViewById(R.id.group_parametric_rowlayout);
		searchTxt = (EditText) findViewById(R.id.groupparametric_search_txt);
		search = (ImageButton) findViewById(R.id.groupparametric_search_button);
		search_layout = (LinearLayout) findViewById(R.id.groupparametric_search_layout);
		infotext = (TextView) findViewById(R.id.groupparametric_txtinfo);

		search_layout.setVisibility(View.GONE);
		infotext.setVisibility(View.GONE);
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Grouping Parametric");
		ImageButton home_img = (ImageButton) findViewById(R.id.groupparametric_header);
		home_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				displayHomePage();

			}
		});
		// basictypes is split below without a null check, so the launching intent must supply it;
		// the other string extras fall back to empty strings.
		Bundle b = getIntent().getExtras();
		basictypes = b.getString("basictypes");
		search_text = b.getString("search_text");
		pid = b.getString("pid");
		typeid = b.getString("typeid");
		productname = b.getString("productname");
		groupparentid = b.getString("groupparentid");
		basic_types_str = b.getString("basic_types");
		activity_name = b.getString("activity_name");
		// Both highlight values come from the same selected_item extra; the adapter compares it
		// with grouping ids for series rows and with type ids for the other rows.
		groupingid_value = b.getString("selected_item");
		typeid_value = b.getString("selected_item");

		if (activity_name == null)
			activity_name = "";
		
		if (pid == null)
			pid = "";
		if (productname == null)
			productname = "";
		if (groupparentid == null)
			groupparentid = "";
		if (basic_types_str == null)
			basic_types_str = "";
		if (groupingid_value == null)
			groupingid_value = "";
		if (typeid_value == null)
			typeid_value = "";

		str_basic_types = basictypes.split(",");
		item_basic_types = new ArrayList<String>(Arrays.asList(str_basic_types));

		allcontainerList.clear();
		// Each basic type adds its own block to Parent_layout, and afterwards the typeid field
		// holds the last one.
		for (int j = 0; j < item_basic_types.size(); j++) {
			typeid = item_basic_types.get(j);
			bindList(typeid);
		}

		searchTxt.setText(search_text);
		searchTxt.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				searchLength = searchTxt.length();
				// Search automatically only at certain lengths of the entered text
				if (searchLength == 3 || searchLength == 6 || searchLength == 10 || searchLength>20) {
					if (!lock_flag) {
						lock_flag = true;
						search_text = searchTxt.getText().toString();
						searchBy(searchTxt.getText().toString());
						lock_flag = false;
					}
				}
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				searchLength = searchTxt.length();
				if (!lock_flag) {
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

		// The three names differ, so at most one branch runs per launch; an unknown or empty
		// activity_name leaves the list without an adapter.
		if (activity_name
				.equalsIgnoreCase("search_activity")) {
			search_layout.setVisibility(View.VISIBLE);
			infotext.setVisibility(View.VISIBLE);
			searchBy(search_text);
		}

		if (activity_name
				.equalsIgnoreCase("series")) {
			// In series mode both the groupings and the basic types are looked up by pid.
			getSeries();
			getBasicTypeForSeries(pid);
			consolidateAndSort();
		}

		if (activity_name
				.equalsIgnoreCase("Family")) {
			String whereBasicType = "";
			getSeriesUnderFamily();
			String basictype_array[] = basic_types_str.split(",");
			// Build a quoted, comma separated list of basic types
			for (int i = 0; i < basictype_array.length; i++) {

				// For basic_types "A,B" this yields "'A','B'": every element is quoted and only
				// the last one gets no trailing comma.
				if (i == basictype_array.length - 1) {
					whereBasicType = whereBasicType + "'" + basictype_array[i]
							+ "'";
				} else {
					whereBasicType = whereBasicType + "'" + basictype_array[i]
							+ "'" + ",";
				}
			}
			getBasicTypeForFamily(whereBasicType);
			consolidateAndSort();
		}

	}

	/**
	 * All four lists are emptied first because consolidateAndSort appends to allContainerList and
	 * typeIdList, so a second search would otherwise repeat rows. The info text shows only when
	 * nothing matched.
	 */
	private void searchBy(String searchString) {
		grouping_containerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();
		getSearchSeries(searchString);
		getSearchBasicTypeForSeries(searchString);
		consolidateAndSort();
		if (typeIdList.size() == 0) {
			infotext.setVisibility(View.VISIBLE);
			infotext.setText("No products found."
					+ "Please search again..");
		}
		if (typeIdList.size() > 0) {
			infotext.setVisibility(View.GONE);
		}
	}

	/**
	 * Passing 0, 0 turns off the transition animation as the screen leaves.
	 */
	public void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}

	/**
	 * Receives the search text from searchBy and replaces grouping_containerList with the series
	 * matches; the adapter is closed once the list is returned.
	 */
	public void getSearchSeries(String pid) {

		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		grouping_containerList = sgdda.getSearchSeriesList(pid);
		if (sgdda != null)
			sgdda.close();
	}

	/**
	 * Replaces filtercontainerlist with the basic types matching the search text received from
	 * searchBy.
	 */
	public void getSearchBasicTypeForSeries(String pid) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getSearchBasicTypesByPID(pid);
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

	/**
	 * Family mode looks series up by groupparentid rather than by pid.
	 */
	public void getSeriesUnderFamily() {

		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		grouping_containerList = sgdda
				.getSeriesUnderFamilyByGroupingParentId(groupparentid);

		if (sgdda != null)
			sgdda.close();
	}

	/**
	 * basicType is the quoted list built in onCreate from basic_types_str.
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
	 * Appends basic types, then series, and sorts them by GroupingBasicTypeObject's own ordering.
	 * It then rebuilds typeIdList in that order, so adapter position i and allContainerList index
	 * i name the same item. Callers must have emptied both lists beforehand, or rows repeat.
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
	 * position indexes allContainerList directly, which holds because typeIdList was built from it
	 * in the same order.
	 */
	public void onListItemClick(ListView parent, View v, int position, long id) {
		clickedGBTObj = allContainerList.get(position);
		String groupingId_str = clickedGBTObj.groupingId;
		String typeid_str = clickedGBTObj.groupingNameTypeId;
		String package_str = clickedGBTObj.packageName;
		String desc_str = clickedGBTObj.description;
		if (typeid_str == null)
			typeid_str = "";

		// Items whose packageName is "Series" open the grouping screen; packageName must be
		// non-null here.
		if (package_str.equalsIgnoreCase("Series")) {
			String value = "Group-" + typeid_str;
			InsertLog(value);
			Intent filterIntent = new Intent(GroupingParametric.this,
					GroupingDetails.class);
			filterIntent.putExtra("pid", pid);
			filterIntent.putExtra("groupingid", groupingId_str);
			filterIntent.putExtra("typeid", typeid_str);
			filterIntent.putExtra("productname", productname);
			filterIntent.putExtra("groupparentid", groupparentid);
			filterIntent.putExtra("basic_types", basic_types_str);
			filterIntent.putExtra("activity_name",
					activity_name);
			filterIntent.putExtra("search_text", search_text);
			// The chosen id travels as selected_item, which this class reads back for highlighting
			// when it is launched with it.
			filterIntent.putExtra("selected_item", groupingId_str);
			startActivity(filterIntent);
			overridePendingTransition(0, 0);
		} else {
			String value = "Product-" + typeid_str;
			InsertLog(value);
			Intent filterIntent = new Intent(GroupingParametric.this,
					ProductDetails.class);
			filterIntent.putExtra("pid", pid);
			filterIntent.putExtra("typeid", typeid_str);
			filterIntent.putExtra("desc", desc_str);
			filterIntent.putExtra("productname", productname);
			filterIntent.putExtra("groupparentid", groupparentid);
			filterIntent.putExtra("basic_types", basic_types_str);
			filterIntent.putExtra("activity_name",
					activity_name);
			filterIntent.putExtra("search_text", search_text);
			filterIntent.putExtra("selected_item", typeid_str);
			startActivity(filterIntent);
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * Loads the parametrics of the given type id from the matching database
	 * and adds a block of name/value rows for them to the parent layout.
	 */

	public void bindList(String typeid) {
		// The lists are reset so that no rows from a previous type id remain.
		containerList.clear();
		parametricsName.clear();
		parametricsValue.clear();

		final String ZeroTo9 = "0123456789A";
		final String BtoB = "B";
		final String CtoK = "CDEFGHIJK";
		final String LtoL = "L";
		final String MtoO = "MNO";
		final String PtoP = "P";
		final String QtoZ = "QRSTUVWXYZ";

		// The first character of typeid picks the database: "BC847" starts with B and uses the B_B
		// file, and "74HC00" starts with 7 and uses 0_9A. typeid must be non-empty, and a first
		// character outside all ranges, such as a lowercase letter, keeps the 0_9A default.
		String selectedDB = DATABASE_NAME_0_9A;
		if (ZeroTo9.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_0_9A;
		} else if (BtoB.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_B_B;
		} else if (CtoK.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_C_K;
		} else if (LtoL.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_L_L;
		} else if (MtoO.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_M_O;
		} else if (PtoP.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_P_P;
		} else if (QtoZ.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_Q_Z;
		}
		ProductParametricDBAdapter ppdba = new ProductParametricDBAdapter(this);
		ppdba.open(selectedDB);
		containerList = ppdba.getProductParametrics(typeid);
		// Both entries must exist, and the loop below reads value i for every name i, so the value
		// list must be at least as long as the name list.
		parametricsName = containerList.get(0);
		parametricsValue = containerList.get(1);

		if (ppdba != null)
			ppdba.close();

		LinearLayout layout1 = new LinearLayout(this);

		TextView title_txt = new TextView(this);
		title_txt.setTextSize(15);
		title_txt.setTypeface(null, Typeface.BOLD);
		title_txt.setTextColor(Color.BLACK);
		title_txt.setText(typeid);
		layout1.setPadding(5, 2, 5, 2);
		layout1.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < parametricsName.size(); i++) {
			TextView title = new TextView(this);
			title.setTextSize(14);
			title.setTextColor(Color.WHITE);
			title.setPadding(5, 2, 5, 2);
			title.setLines(2);
			title.setText(Html.fromHtml(parametricsName.get(i)));
			TextView subtitle = new TextView(this);
			subtitle.setText(Html.fromHtml(parametricsValue.get(i)));
			subtitle.setTextSize(12);
			subtitle.setTextColor(Color.WHITE);
			subtitle.setPadding(5, 2, 5, 2);
			layout1.setBackgroundResource(R.drawable.white_container_wh);

			title.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.LEFT);

			subtitle.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.LEFT);

			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			// A one pixel divider goes before every row except the first, so n rows get n-1
			// dividers.
			if (i > 0) {
				vi1 = new View(this);
				vi1.setBackgroundResource(R.drawable.list_divider_wh);
				params1 = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, 1);
				layout1.addView(vi1, params1);
			}
			title.setId(i);
			title.setTag(i);
			subtitle.setId(i);
			subtitle.setTag(i);
			layout1.addView(title);
			layout1.addView(subtitle);

		}

		// The bold type id heading is added above its block, so several types appear as heading
		// and block pairs in intent order.
		Parent_layout.addView(title_txt);
		Parent_layout.addView(layout1);

	}

	/* This is the class which is used to display the list view in the UI. */
	class listIconicAdapter extends ArrayAdapter<String> {
		Activity context;

		/**
		 * The row count comes from typeIdList, while getView reads the full object from
		 * allContainerList at the same position.
		 */
		listIconicAdapter(Activity context) {
			super(context, R.layout.groupfilter_summary_row, typeIdList);
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			// Rows are recycled; every branch below sets the visibility of all three title views,
			// so a reused row never keeps a stale title.
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.groupfilter_summary_row, null);
			}

			TextView basic_title = (TextView) row
					.findViewById(R.id.Basictype_Title);

			TextView group_Title = (TextView) row.findViewById(R.id.Group_Title);

			TextView Title_Selected = (TextView) row
					.findViewById(R.id.Group_title_selected);

			TextView Subtitle = (TextView) row
					.findViewById(R.id.groupfilter_Subtitle);

			TextView PackageList = (TextView) row
					.findViewById(R.id.groupfilter_packagelist);
			gbtObj = allContainerList.get(position);
			String grouping_id_str = gbtObj.groupingId;
			typeid_str = gbtObj.groupingNameTypeId;
			desc_str = gbtObj.description;
			str_package = gbtObj.packageName;

			if (typeid_str == null)
				typeid_str = "";

			// Only one title shows: series rows use group_Title, other rows use basic_title, and
			// the row matching the selected id uses Title_Selected instead. With selected_item
			// "42", a series row whose groupingId is "42" is highlighted.
			if (str_package.equalsIgnoreCase("Series")) {
				if (grouping_id_str.equalsIgnoreCase(groupingid_value)) {
					group_Title.setVisibility(View.GONE);
					basic_title.setVisibility(View.GONE);
					Title_Selected.setVisibility(View.VISIBLE);
					Title_Selected.setText(typeid_str);
				} else {
					group_Title.setVisibility(View.VISIBLE);
					Title_Selected.setVisibility(View.GONE);
					basic_title.setVisibility(View.GONE);
					group_Title.setText(typeid_str);
				}

			} else {
				if (typeid_str.equalsIgnoreCase(typeid_value)) {
					basic_title.setVisibility(View.GONE);
					group_Title.setVisibility(View.GONE);
					Title_Selected.setVisibility(View.VISIBLE);
					Title_Selected.setText(typeid_str);
				} else {
					basic_title.setVisibility(View.VISIBLE);
					group_Title.setVisibility(View.GONE);
					Title_Selected.setVisibility(View.GONE);
					basic_title.setText(typeid_str);
				}

			}

			// Descriptions are parsed as HTML and cut to one line with an ellipsis at the end.
			Subtitle.setText(Html.fromHtml(desc_str));
			PackageList.setText(str_package);

			PackageList.setSingleLine(true);
			Subtitle.setEllipsize(TextUtils.TruncateAt.END);
			Subtitle.setSingleLine(true);

			return (row);
		}
	}

}
