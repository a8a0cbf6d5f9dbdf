/*
 * Shows quality data for one type id, and below it a list of series and basic types that depends
 * on the "activity_name" extra (search, description search, series or family). onCreate loads
 * twelve parallel column lists from ProductQualityDBAdapter into fields that MyIconicAdapter reads
 * by row position. The lower list is built by loading grouping_containerList and
 * filtercontainerlist; consolidateAndSort then merges and sorts them into allContainerList and
 * copies their type ids into typeIdList, which backs listIconicAdapter. Typing or tapping search
 * reruns searchBy. Tapping a lower-list row opens a grouping or product details screen and
 * forwards the current extras.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class ProductQuality extends MenuList {
	/**
	 * Holds the twelve column lists in a fixed index order; onCreate unpacks indices 0 to 11 into
	 * the fields below, which all have one entry per row at the same position.
	 */
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	ArrayList<String> countryList = new ArrayList<String>();
	ArrayList<String> idList = new ArrayList<String>();
	ArrayList<String> typenumberList = new ArrayList<String>();
	ArrayList<String> orderablepartnumberList = new ArrayList<String>();
	ArrayList<String> chemicalcontentList = new ArrayList<String>();
	ArrayList<String> chemicalcontentlinkList = new ArrayList<String>();
	ArrayList<String> rohslficonidList = new ArrayList<String>();
	ArrayList<String> leadfreeconversiondateList = new ArrayList<String>();
	ArrayList<String> rhfvalueList = new ArrayList<String>();
	ArrayList<String> fitList = new ArrayList<String>();
	ArrayList<String> mtbfList = new ArrayList<String>();
	ArrayList<String> msl_lf_List = new ArrayList<String>();
	ArrayList<String> mslList = new ArrayList<String>();
	/**
	 * Series rows from GroupingBasicTypeDBAdapter; filtercontainerlist holds basic-type rows, and
	 * allContainerList is their merged, sorted union whose positions match the lower list rows and
	 * typeIdList.
	 */
	ArrayList<GroupingBasicTypeObject> grouping_containerList = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> filtercontainerlist = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> allContainerList = new ArrayList<GroupingBasicTypeObject>();
	GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	ArrayList<String> typeIdList = new ArrayList<String>();
	GroupingBasicTypeObject clickedGBTObj = new GroupingBasicTypeObject();
	GroupingBasicTypeDBAdapter sgdda = null;
	/**
	 * Set true around each searchBy call from the text watcher or the search button, so a second
	 * search cannot start while one is running.
	 */
	boolean lock_flag = false;

	String groupingid_value, typeid_value;
	String search_text;
	String str_package, desc_str, groupparentid, basic_types_str, activity_name;
	String typeid, pid, productname, typeid_str;
	ProductFilterDBAdapter pfda;

	ListView quality_list;
	ImageButton search;
	TextView apptitle;
	LinearLayout search_layout;
	EditText searchTxt;
	TextView infotext, seriesfamily_txt;
	int searchLength = 0;

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.product_quality_display_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);

		
		quality_list = (ListView) findViewById(R.id.product_quality_list);
		// A transparent selector and cache hint mean the list draws no colored highlight behind
		// pressed or scrolling rows.
		quality_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
		quality_list.setCacheColorHint(Color.TRANSPARENT);

		searchTxt = (EditText) findViewById(R.id.prodquality_search_txt);
		search = (ImageButton) findViewById(R.id.prodquality_search_button);
		search_layout = (LinearLayout) findViewById(R.id.prodquality_search_layout);
		infotext = (TextView) findViewById(R.id.prodquality_txtinfo);
		search_layout.setVisibility(View.GONE);
		infotext.setVisibility(View.GONE);

		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Product Quality");

		final TextView qualityMessage = (TextView) findViewById(R.id.qualityMessage);
		final LinearLayout lnrquality = (LinearLayout) findViewById(R.id.lnrquality);
		
		ImageButton home_img = (ImageButton) findViewById(R.id.productquality_header);
		home_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				displayHomePage();
			}
		});

		// Every extra except typeid and search_text is replaced by "" when missing, so the later
		// equalsIgnoreCase calls always have a non-null receiver.
		Bundle b = getIntent().getExtras();
		typeid = b.getString("typeid");
		search_text = b.getString("search_text");
		pid = b.getString("pid");
		productname = b.getString("productname");

		groupparentid = b.getString("groupparentid");
		basic_types_str = b.getString("basic_types");
		activity_name = b.getString("activity_name");
		// Both values come from "selected_item"; listIconicAdapter compares series rows against
		// groupingid_value and other rows against typeid_value to decide which row gets the
		// "selected" title view.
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

		ProductQualityDBAdapter db = new ProductQualityDBAdapter(this);
		containerList = db.getProductQuality(typeid);

		// These indices follow the order in which getProductQuality adds its lists, so the two
		// methods must change together.
		idList = containerList.get(0);
		typenumberList = containerList.get(1);
		orderablepartnumberList = containerList.get(2);
		chemicalcontentList = containerList.get(3);
		chemicalcontentlinkList = containerList.get(4);
		rohslficonidList = containerList.get(5);
		leadfreeconversiondateList = containerList.get(6);
		rhfvalueList = containerList.get(7);
		fitList = containerList.get(8);
		mtbfList = containerList.get(9);
		msl_lf_List = containerList.get(10);
		mslList = containerList.get(11);
		// Closing is safe at this point because all rows are already copied into the in-memory
		// lists.
		if (db != null) {
			db.close();
		}

		TextView heading = (TextView)findViewById(R.id.txtHeading);
		heading.setText(typeid);

		// lnrquality is hidden only when rows exist; with no rows, only the message is made
		// visible.
		if (idList.size() > 0) {

			quality_list.setAdapter(new MyIconicAdapter(this));
			qualityMessage.setVisibility(View.GONE);
			lnrquality.setVisibility(View.GONE);
		}
		else {
			qualityMessage.setVisibility(View.VISIBLE);
		}

		// The text is set before the watcher is attached, so pre-filling the field does not start
		// a search.
		searchTxt.setText(search_text);
		searchTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				searchLength = searchTxt.length();
				// A search runs only at lengths 3, 6 and 10 and at any length above 20, not on
				// every keystroke. For example, typing "abcd" searches once, at "abc". Deleting
				// characters back down to one of those lengths also triggers a search.
				if ((searchLength == 3 || searchLength == 6 || searchLength == 10 || searchLength > 20)) {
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

			@Override
			public void onClick(View v) {
				// Unlike the watcher, the button searches at any length, including an empty field.
				searchLength = searchTxt.length();
				if (!lock_flag) {
					lock_flag = true;

					search_text = searchTxt.getText().toString();
					searchBy(searchTxt.getText().toString());
					lock_flag = false;
				}

			}
		});

		// This list is styled the same way as quality_list.
		ListView li = (ListView) findViewById(android.R.id.list);
		li.setSelector(new ColorDrawable(Color.TRANSPARENT));
		li.setCacheColorHint(Color.TRANSPARENT);

		// Both search modes show the search bar and search with the text that was passed in;
		// "search_desc_activity" also makes getSearchSeries and getSearchBasicTypeForSeries use
		// the description queries.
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

		// Series mode loads the series for pid and the basic types for pid, then merges them into
		// the lower list.
		if (activity_name.equalsIgnoreCase("series")) {
			getSeries();
			getBasicTypeForSeries(pid);
			consolidateAndSort();

		}

		// Family mode turns the comma list of basic types into a quoted SQL-style list. For
		// example, "A,B" becomes "'A','B'", and an empty string becomes "''".
		if (activity_name.equalsIgnoreCase("Family")) {
			String whereBasicType = "";
			getSeriesUnderFamily();
			String[] basictype_array = basic_types_str.split(",");

			for (int i = 0; i < basictype_array.length; i++) {

				if (i == (basictype_array.length - 1)) {
					whereBasicType += "'" + basictype_array[i] + "'";
				} else {
					whereBasicType += "'" + basictype_array[i] + "',";
				}
			}
			getBasicTypeForFamily(whereBasicType);
			consolidateAndSort();

		}
	}

	public void onPause() {
		super.onPause();
		// Passing 0, 0 suppresses the transition animation when this screen is left.
		overridePendingTransition(0, 0);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity but still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * All four lists are cleared first because consolidateAndSort only appends to allContainerList
	 * and typeIdList; without this, results would pile up across searches.
	 */
	private void searchBy(String text) {
		grouping_containerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();

		getSearchSeries(text);
		getSearchBasicTypeForSeries(text);

		consolidateAndSort();
		// An empty result shows the message; any result hides it again.
		if (typeIdList.size() == 0) {
			infotext.setVisibility(View.VISIBLE);
			infotext.setText("No products found.Please search again..");
		}
		if (typeIdList.size() > 0) {
			infotext.setVisibility(View.GONE);
		}
	}

	/**
	 * The parameter holds the search text, not a product id. In description mode the first query's
	 * result is replaced by the description query's result.
	 */
	public void getSearchSeries(String pid) {
		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		grouping_containerList = sgdda.getSearchSeriesList(pid);
		if (activity_name.equalsIgnoreCase("search_desc_activity")) {
			grouping_containerList = sgdda.getSearchSeriesDescList(pid);
		}
		if (sgdda != null) {
			sgdda.close();
		}

	}

	/**
	 * Same pattern as getSearchSeries, but for basic-type rows placed in filtercontainerlist.
	 */
	public void getSearchBasicTypeForSeries(String pid) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getSearchBasicTypesByPID(pid);
		if (activity_name.equalsIgnoreCase("search_desc_activity")) {
			filtercontainerlist = da.getSearchBasicTypesByDescPID(pid);
		}
		if (da != null) {
			da.close();
		}
	}

	/**
	 * Replaces grouping_containerList with the series found for the pid extra.
	 */
	public void getSeries() {
		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		grouping_containerList = sgdda.getSeriesList(pid);
		if (sgdda != null) {
			sgdda.close();
		}
	}

	/**
	 * Replaces grouping_containerList with the series under the groupparentid extra.
	 */
	public void getSeriesUnderFamily() {
		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		grouping_containerList = sgdda
				.getSeriesUnderFamilyByGroupingParentId(groupparentid);
		if (sgdda != null) {
			sgdda.close();
		}
	}

	/**
	 * basicType is the pre-quoted, comma-joined list built in onCreate.
	 */
	public void getBasicTypeForFamily(String basicType) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getBasicTypesByTypeId(basicType);
		if (da != null) {
			da.close();
		}
	}

	public void getBasicTypeForSeries(String pid) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getBasicTypesByPID(pid);
		if (da != null) {
			da.close();
		}

	}

	/**
	 * Appends basic-type rows, then series rows, and sorts them by GroupingBasicTypeObject's own
	 * ordering. It then builds typeIdList in that same order and installs a new adapter. It never
	 * clears anything itself, so callers must clear the lists before calling it again.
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

	public void onListItemClick(ListView parent, View v, int position, long id) {
		// position indexes allContainerList directly; this is valid because the adapter's
		// typeIdList was filled in the same order.
		clickedGBTObj = allContainerList.get(position);
		String groupingId_str = clickedGBTObj.groupingId;
		String typeid_str = clickedGBTObj.groupingNameTypeId;
		String package_str = clickedGBTObj.packageName;
		String desc_str = clickedGBTObj.description;

		if (typeid_str == null) {
			typeid_str = "";
		}

		// A packageName of "Series" marks grouping rows, which open GroupingDetails with their
		// grouping id; all other rows open ProductDetails with their description. Both pass on
		// pid, search text and mode so the next screen can rebuild the same list and mark
		// selected_item.
		if (package_str.equalsIgnoreCase("Series")) {
			// The logged value is a prefix plus the type id, for example "Group-" followed by the
			// id, or "Product-" followed by the id for the else branch.
			String value = "Group-" + typeid_str;
			InsertLog(value);
			Intent filterIntent = new Intent(ProductQuality.this,
					GroupingDetails.class);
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
			String value = "Product-" + typeid_str;
			InsertLog(value);
			Intent filterIntent = new Intent(ProductQuality.this,
					ProductDetails.class);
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

	/**
	 * Its row count comes from idList; each row reads the other parallel lists at the same
	 * position.
	 */
	class MyIconicAdapter extends ArrayAdapter<String> {
		Activity context;

		MyIconicAdapter(Activity context) {
			super(context, R.layout.product_quality_display_row, idList);
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			 View row=convertView;

			// A recycled row is reused as is; a new row is inflated only when none is supplied.
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.product_quality_display_row,
						null);

			}
			TextView header = (TextView) row
					.findViewById(R.id.Quality_Typenumber);
			TextView partnumber = (TextView) row
					.findViewById(R.id.Orderablenumber_txt);
			TextView chemicalcontent = (TextView) row
					.findViewById(R.id.Chemical_txt);
			TextView rohs = (TextView) row.findViewById(R.id.RoHS_txt);
			TextView date = (TextView) row.findViewById(R.id.Date_txt);
			TextView rhf = (TextView) row.findViewById(R.id.RHF_txt);
			TextView ifr = (TextView) row.findViewById(R.id.IFR_txt);
			TextView mtbf = (TextView) row.findViewById(R.id.MTBF_txt);
			TextView msl_lf = (TextView) row.findViewById(R.id.MSL_LF_txt);
			TextView msl = (TextView) row.findViewById(R.id.MSL_txt);
			LinearLayout layout = (LinearLayout) row.findViewById(R.id.qualitylayout);
			header.setText(typenumberList.get(position));
			partnumber.setText(orderablepartnumberList.get(position));
			chemicalcontent.setText(chemicalcontentList.get(position));
			rohs.setText(rohslficonidList.get(position));
			date.setText(leadfreeconversiondateList.get(position));
			rhf.setText(rhfvalueList.get(position));
			ifr.setText(fitList.get(position));
			mtbf.setText(mtbfList.get(position));
			msl_lf.setText(msl_lf_List.get(position));
			msl.setText(mslList.get(position));
			final String chemical_content = chemicalcontentlinkList.get(position);
			// A non-empty link makes the whole row open a web page built from the uppercased link
			// name, using ACTION_VIEW; an empty link leaves the row unclickable.
			if (!chemical_content.equalsIgnoreCase("")) {
			layout.setOnClickListener(new View.OnClickListener() {
				
				

				@Override
				public void onClick(View v) {
					// For example, "ab12" becomes "AB12" before it is placed into the page
					// address.
					final String CHEMICAL_CONTENT_NEW = chemical_content.toUpperCase();
					final String url = "http://www.semivendor.example/chemical-content/"+ CHEMICAL_CONTENT_NEW + ".html";
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
					
			}
	});
} else {
			// a recycled row must not keep the link of its previous position
			layout.setOnClickListener(null);
}
			return row;
		}
	}

	/**
	 * Its row count comes from typeIdList, but each row's content is read from allContainerList at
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
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.groupfilter_summary_row, null);

			}
			TextView basic_title = (TextView) row
					.findViewById(R.id.Basictype_Title);
			TextView group_Title = (TextView) row.findViewById(R.id.Group_Title);
			TextView Product_Title_Selected = (TextView) row
					.findViewById(R.id.Product_title_selected);
			TextView Group_Title_Selected = (TextView) row
					.findViewById(R.id.Group_title_selected);

			TextView Subtitle = (TextView) row
					.findViewById(R.id.groupfilter_Subtitle);
			TextView PackageList = (TextView) row
					.findViewById(R.id.groupfilter_packagelist);

			// Writes into the shared activity fields gbtObj, typeid_str, desc_str and str_package
			// on every bind.
			gbtObj = allContainerList.get(position);
			String grouping_id_str = gbtObj.groupingId;
			typeid_str = gbtObj.groupingNameTypeId;
			desc_str = gbtObj.description;
			str_package = gbtObj.packageName;

			if (typeid_str == null) {
				typeid_str = "";
			}

			// Exactly one of the four title views is shown per row: a selected or plain title for
			// either a series or a product. All four are set every time because recycled rows keep
			// their previous visibility.
			if (str_package.equalsIgnoreCase("Series")) {
				if (grouping_id_str.equalsIgnoreCase(groupingid_value)) {
					group_Title.setVisibility(View.GONE);
					basic_title.setVisibility(View.GONE);
					Product_Title_Selected.setVisibility(View.GONE);
					Group_Title_Selected.setVisibility(View.VISIBLE);
					Group_Title_Selected.setText(typeid_str);

				} else {
					group_Title.setVisibility(View.VISIBLE);
					Group_Title_Selected.setVisibility(View.GONE);
					basic_title.setVisibility(View.GONE);
					Product_Title_Selected.setVisibility(View.GONE);

					group_Title.setText(typeid_str);
				}

			} else {
				if (typeid_str.equalsIgnoreCase(typeid_value)) {
					basic_title.setVisibility(View.GONE);
					group_Title.setVisibility(View.GONE);
					Group_Title_Selected.setVisibility(View.GONE);
					Product_Title_Selected.setVisibility(View.VISIBLE);
					Product_Title_Selected.setText(typeid_str);

				} else {
					basic_title.setVisibility(View.VISIBLE);
					group_Title.setVisibility(View.GONE);
					Group_Title_Selected.setVisibility(View.GONE);
					Product_Title_Selected.setVisibility(View.GONE);

					basic_title.setText(typeid_str);
				}

			}

			// The description is rendered as HTML and cut to one line with a trailing ellipsis.
			Subtitle.setText(Html.fromHtml(desc_str));
			PackageList.setText(str_package);
			PackageList.setSingleLine(true);
			Subtitle.setEllipsize(TextUtils.TruncateAt.END);
			Subtitle.setSingleLine(true);
			return row;
		}
	}
}
