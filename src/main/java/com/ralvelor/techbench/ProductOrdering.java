/*
 * Shows the ordering rows for one product type and a side list of series and basic types, and lets
 * the user add or remove each ordering row in a cart database. onCreate reads the launching
 * intent's extras and picks one of six ordering databases from the type number's first character.
 * It fills seven parallel lists for the ordering adapter and loads the cart keys used to label
 * each row's button. Then, depending on the "activity_name" extra, it fills the side list from a
 * text search, a series id or a family's basic types. consolidateAndSort merges those results into
 * allContainerList and typeIdList, which listIconicAdapter and onListItemClick read by position.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class ProductOrdering extends MenuList {
	/**
	 * Each constant names the ordering database for one range of leading characters; onCreate
	 * chooses between them.
	 */
	private static final String DATABASE_NAME_A_B = "nxpproductorder_A_B.db";
	private static final String DATABASE_NAME_C_K = "nxpproductorder_C_K.db";
	private static final String DATABASE_NAME_L_O = "nxpproductorder_L_O.db";
	private static final String DATABASE_NAME_P_P = "nxpproductorder_P_P.db";
	private static final String DATABASE_NAME_Q_Z = "nxpproductorder_Q_Z.db";
	private static final String DATABASE_NAME_0_9 = "nxpproductorder_0_9.db";
	
	TextView PageHeading;
	ListView ordering_list;
	String type1 = "";
	String id1 = "";
	String tnumber1 = "";
	String status1 = "";
	String urltxt = "";
	String ordercode = "";
	String ordernumber = "";
	String dist = "";
	String region = "";
	String typeid;
	TextView seriesfamily_txt;
	String basic_types_str;
	String desc_str;
	/**
	 * Returned by getProductOrder with seven lists in a fixed order (ids, type numbers, ordering
	 * codes, part numbers, regions, distributors, URLs); the seven lists below are read from it by
	 * index.
	 */
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	ArrayList<String> idList = new ArrayList<String>();
	ArrayList<String> typenumberList = new ArrayList<String>();
	ArrayList<String> orderingcodeList = new ArrayList<String>();
	ArrayList<String> orderablepartnumberList = new ArrayList<String>();
	ArrayList<String> regionList = new ArrayList<String>();
	ArrayList<String> distributorList = new ArrayList<String>();
	ArrayList<String> urlList = new ArrayList<String>();
	TextView infotext;
	/**
	 * Keys of the rows already in the cart. Each key is an id, a part number and a URL, each
	 * trimmed and joined with nothing between them. It is reloaded after every add or remove.
	 */
	ArrayList<String> checkCartlist = new ArrayList<String>();
	Button orderbtn;
	NXPCartDBAdapter ncdba;
	ProductFilterDBAdapter pfda;
	String check = "";
	String status;
	String productname;
	String typeid_str;
	String str_package;
	ArrayList<GroupingBasicTypeObject> grouping_containerList = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> filtercontainerlist = new ArrayList<GroupingBasicTypeObject>();

	/**
	 * Merged and sorted series and basic-type objects; typeIdList holds their type ids in the same
	 * order, so the two lists must stay the same length.
	 */
	ArrayList<GroupingBasicTypeObject> allContainerList = new ArrayList<GroupingBasicTypeObject>();
	GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	ArrayList<String> typeIdList = new ArrayList<String>();
	String pid;
	GroupingBasicTypeObject clickedGBTObj = new GroupingBasicTypeObject();
	String activity_name;
	GroupingBasicTypeDBAdapter sgdda = null;
	String groupparentid;
	/**
	 * Both this and typeid_value come from the same "selected_item" extra, or "" when it is
	 * absent. listIconicAdapter compares series rows to the first and other rows to the second to
	 * decide which row is highlighted.
	 */
	String groupingid_value;
	String typeid_value;
	String search_text;
	EditText searchTxt;
	LinearLayout search_layout;
	ImageButton search;
	TextView apptitle;
	/**
	 * Set while searchBy runs from the text watcher or the search button, so a second trigger
	 * during a search is ignored.
	 */
	boolean lock_flag = false;
	int searchLength = 0;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.product_ordering_display_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);
		TextView txtMessage = (TextView) findViewById(R.id.txtMessage);
		LinearLayout lnrorder = (LinearLayout) findViewById(R.id.lnrorder);
		searchTxt = (EditText) findViewById(R.id.prodorder_search_txt);
		search = (ImageButton) findViewById(R.id.prodorder_search_button);
		search_layout = (LinearLayout) findViewById(R.id.prodorder_search_layout);
		infotext = (TextView) findViewById(R.id.prodorder_txtinfo);
		search_layout.setVisibility(View.GONE);
		infotext.setVisibility(View.GONE);
		apptitle = (TextView) findViewById(R.id.app_title);

		apptitle.setText("Product Ordering");
		Bundle b = getIntent().getExtras();
		typeid = b.getString("typeid");
		search_text = b.getString("search_text");
		pid = b.getString("pid");
		productname = b.getString("productname");
		groupparentid = b.getString("groupparentid");
		basic_types_str = b.getString("basic_types");
		activity_name = b.getString("activity_name");
		groupingid_value = b.getString("selected_item");
		// A missing extra becomes "", so no row is highlighted unless its own id is also empty.
		typeid_value = b.getString("selected_item");
		if (groupingid_value == null) {
			groupingid_value = "";
		}
		if (typeid_value == null) {
			typeid_value = "";
		}
		// the ordering data is split over several databases by the first character of the type number
		final String ZeroTo9 = "0123456789";
		final String AtoB = "AB";
		final String CtoK = "CDEFGHIJK";
		final String LtoO = "LMNO";
		final String PtoP = "P";
		final String QtoZ = "QRSTUVWXYZ";
		// Only uppercase letters and digits are matched, so any other first character keeps this
		// default. For example, "PCA9685" starts with 'P' and opens the P_P database, while a
		// lowercase "pca9685" falls back to the 0_9 database.
		String selectedDB = DATABASE_NAME_0_9;
		if (ZeroTo9.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_0_9;
		} else if (AtoB.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_A_B;
		} else if (CtoK.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_C_K;
		} else if (LtoO.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_L_O;
		} else if (PtoP.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_P_P;
		} else if (QtoZ.contains(typeid.substring(0, 1))) {
			selectedDB = DATABASE_NAME_Q_Z;
		}

		TextView heading = (TextView) findViewById(R.id.txtHeading);
		heading.setText(typeid);

		ordering_list = (ListView) findViewById(R.id.product_ordering_list);
		ordering_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
		ordering_list.setCacheColorHint(Color.TRANSPARENT);
		ImageButton home_img = (ImageButton) findViewById(R.id.prodordering_header);
		home_img.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				displayHomePage();
			}
		});

		ProductOrderDBAdapter podb = new ProductOrderDBAdapter(this);
		podb.open(selectedDB);

		// The seven lists are read by index, so each one must hold one entry per ordering row for
		// IconicAdapter to read them by the same position.
		containerList = podb.getProductOrder(typeid);
		idList = containerList.get(0);
		typenumberList = containerList.get(1);
		orderingcodeList = containerList.get(2);
		orderablepartnumberList = containerList.get(3);
		regionList = containerList.get(4);
		distributorList = containerList.get(5);
		urlList = containerList.get(6);

		if (podb != null)
			podb.close();

		ncdba = new NXPCartDBAdapter(this);
		// Loaded once here; the order button's click handler reloads it after each change.
		checkCartlist = ncdba.getAllCartListForCheck();
		ncdba.close();
		if (ncdba != null) {
			ncdba.close();
		}

		// An empty list shows the alert text instead of the ordering rows.
		if (orderingcodeList.size() > 0) {
			ordering_list.setAdapter(new IconicAdapter(this));
			txtMessage.setVisibility(View.GONE);
			lnrorder.setVisibility(View.GONE);
		} else {
			txtMessage.setVisibility(View.VISIBLE);
			txtMessage.setText(getResources().getString(
					R.string.productordering_alert));

		}

		searchTxt.setText(search_text);
		searchTxt.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable arg0) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				searchLength = searchTxt.length();
				// A search runs only when the text reaches length 3, 6 or 10, or grows past 20, so
				// it does not query on every keystroke. lock_flag stops a nested search from
				// starting while one is still running. setText above happens before this listener
				// is added, so the preset text does not start a search.
				if (searchLength == 3 || searchLength == 6
						|| searchLength == 10 || searchLength > 20) {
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

		// Both search modes show the search box and run the search with the text passed in. In the
		// description mode, the getSearch methods query by description instead.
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
		// For a series, the side list is built from the series and basic types found by pid.
		if (activity_name.equalsIgnoreCase("series")) {
			getSeries();
			getBasicTypeForSeries(pid);
			consolidateAndSort();

		}
		if (activity_name.equalsIgnoreCase("Family")) {
			String whereBasicType = "";
			getSeriesUnderFamily();
			// Turns the comma list into a quoted SQL-style list: "A,B" becomes "'A','B'", and an
			// empty string gives "''".
			String[] basictype_array = basic_types_str.split(",");
			for (int i = 0; i < basictype_array.length; i++) {
				if (i == (basictype_array.length - 1)) {
					whereBasicType = whereBasicType + "'" + basictype_array[i]
							+ "'";
				} else {
					whereBasicType = whereBasicType + "'" + basictype_array[i]
							+ "',";
				}
			}
			getBasicTypeForFamily(whereBasicType);
			consolidateAndSort();
		}
	}

	public void onPause() {
		super.onPause();
		// Passing 0 for both animations turns off the transition animation when leaving this
		// screen.
		overridePendingTransition(0, 0);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Clears all four side-list collections first, because consolidateAndSort appends to
	 * allContainerList and typeIdList and would otherwise keep the old results.
	 */
	private void searchBy(String str) {
		grouping_containerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();
		getSearchSeries(str);
		getSearchBasicTypeForSeries(str);
		consolidateAndSort();

		// The message is shown only when the merged result is empty and hidden otherwise.
		if (typeIdList.size() == 0) {
			infotext.setVisibility(View.VISIBLE);
			infotext.setText("No products found.Please search again..");
		}
		if (typeIdList.size() > 0) {
			infotext.setVisibility(View.GONE);
		}
	}

	public void getSearchSeries(String pid) {
		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		// In the description search mode, this first result is replaced by the description query
		// below, so only that list is kept.
		grouping_containerList = sgdda.getSearchSeriesList(pid);
		if (activity_name.equalsIgnoreCase("search_desc_activity")) {
			grouping_containerList = sgdda.getSearchSeriesDescList(pid);
		}
		if (sgdda != null) {
			sgdda.close();
		}

	}

	public void getSearchBasicTypeForSeries(String pid) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		// Same rule as getSearchSeries: in the description mode the description-based result
		// replaces this one.
		filtercontainerlist = da.getSearchBasicTypesByPID(pid);
		if (activity_name.equalsIgnoreCase("search_desc_activity")) {
			filtercontainerlist = da.getSearchBasicTypesByDescPID(pid);
		}
		if (da != null) {
			da.close();
		}

	}

	public void getSeries() {
		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		grouping_containerList = sgdda.getSeriesList(pid);
		if (sgdda != null) {
			sgdda.close();
		}

	}

	public void getSeriesUnderFamily() {
		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		grouping_containerList = sgdda
				.getSeriesUnderFamilyByGroupingParentId(groupparentid);
		if (sgdda != null) {
			sgdda.close();
		}
	}

	public void getBasicTypeForFamily(String basicType) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		// basicType is the quoted list built in onCreate, for example "'A','B'".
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
	 * Appends basic types first and series second, then sorts by GroupingBasicTypeObject's natural
	 * ordering. The position order after the sort is the one both typeIdList and the adapter use.
	 */
	public void consolidateAndSort() {
		/** Putting all the series list and basic type list into one combined list */
		allContainerList.addAll(filtercontainerlist);
		allContainerList.addAll(grouping_containerList);
		Collections.sort(allContainerList); // this will sort in ascending order
		for (int i = 0; i < allContainerList.size(); i++) {
			gbtObj = allContainerList.get(i);
			// typeIdList only sets the adapter's row count; getView reads the full objects from
			// allContainerList at the same position.
			typeIdList.add(gbtObj.groupingNameTypeId);
		}
		setListAdapter(new listIconicAdapter(this));
	}

	public void onListItemClick(ListView parent, View v, int position, long id) {
		// position indexes allContainerList directly, which is valid because the adapter's backing
		// list was built from it in the same order.
		clickedGBTObj = allContainerList.get(position);

		String groupingId_str = clickedGBTObj.groupingId;
		String typeid_str = clickedGBTObj.groupingNameTypeId;
		String package_str = clickedGBTObj.packageName;
		String desc_str = clickedGBTObj.description;
		if (typeid_str == null) {
			typeid_str = "";
		}

		// A "Series" package opens GroupingDetails, and its groupingId is passed as
		// "selected_item". Any other package opens ProductDetails with the type id as
		// "selected_item". Either way, the logged value is "Group-" or "Product-" followed by the
		// type id, for example "Product-ABC123".
		if (package_str.equalsIgnoreCase("Series")) {
			String value = "Group" + "-" + typeid_str;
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
		}

		else {
			String value = "Product" + "-" + typeid_str;
			InsertLog(value);
			Intent filterIntent = new Intent(this, ProductDetails.class);
			filterIntent.putExtra("pid", pid);
			filterIntent.putExtra("typeid", typeid_str);
			filterIntent.putExtra("desc", desc_str);
			filterIntent.putExtra("selected_item", typeid_str);
			filterIntent.putExtra("productname", productname);
			filterIntent.putExtra("groupparentid", groupparentid);
			filterIntent.putExtra("basic_types", basic_types_str);
			filterIntent.putExtra("activity_name", activity_name);
			filterIntent.putExtra("search_text", search_text);
			startActivity(filterIntent);
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * Opens the cart adapter for a single insert and closes it again.
	 */
	public void insertdetails(String id, String byType, String byTypeNumber,
			String byStatus, String byUrl, String byOrderCode,
			String byOrderNumber, String byDistributor, String byregion) {
		// Only sets the field; the status written to the cart is the byStatus argument.
		status = "Buy Online";
		ncdba.open();
		ncdba.insertCart(id, byType, byTypeNumber, byStatus, byUrl, byOrderCode,
				byOrderNumber, byDistributor, byregion);
		ncdba.close();
	}

	public void removedetails(String id, String orderablepartnumber, String urltxt) {
		ncdba.open();
		ncdba.deleteCart(id, orderablepartnumber, urltxt);
		ncdba.close();
	}

	/**
	 * Ordering-row adapter backed by typenumberList, so the row count equals the number of type
	 * numbers. Every other parallel list is read at the same position.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		IconicAdapter(Activity context) {
			super(context, R.layout.product_ordering_display_row,
					typenumberList);
			this.context = context;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View row = convertView;

			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.product_ordering_display_row,
						null);
			}

			TextView header = (TextView) row.findViewById(R.id.Order_Typenumber);
			TextView ordercodetxt = (TextView) row.findViewById(R.id.OrderCode_txt);
			TextView ordernumbertxt = (TextView) row.findViewById(R.id.OrderNumber_txt);
			final TextView regiontxt = (TextView) row.findViewById(R.id.Region_txt);
			TextView distributortxt = (TextView) row.findViewById(R.id.Distributor_txt);

			final Button orderbtn = (Button) row.findViewById(R.id.OrderBtn);
			// A new listener is set on every call, so a recycled row never keeps the listener from
			// the position it showed before.
			orderbtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					type1 = "";
					id1 = "";
					tnumber1 = "";
					status1 = "";
					urltxt = "";
					ordercode = "";
					ordernumber = "";
					dist = "";
					region = "";

					type1 = typeid;
					id1 = idList.get(position);
					tnumber1 = typenumberList.get(position);
					status1 = "Buy Online";
					urltxt = urlList.get(position);
					ordercode = orderingcodeList.get(position);
					ordernumber = orderablepartnumberList.get(position);
					dist = distributorList.get(position);
					region = regionList.get(position);
					check = "";
					// The key is built the same way as the entries of checkCartlist, so contains
					// finds a row already in the cart. For example, id "12 " and part "X1" with
					// URL "u" give "12X1u".
					check = id1.trim() + ordernumber.trim() + urltxt.trim();
					// Toggles the row: a row in the cart is deleted and its button offers add
					// again, otherwise the row is inserted and the button offers remove.
					if (checkCartlist.contains(check)) {
						removedetails(id1, ordernumber, urltxt);
						orderbtn.setText(getResources().getString(
								R.string.productordering_add_button));
					} else {
						insertdetails(id1, type1, tnumber1, status1, urltxt,
								ordercode, ordernumber, dist, region);
						orderbtn.setText(getResources().getString(
								R.string.productordering_remove_button));
					}

					// Reloading the keys lets the next click on this row, and the next redraw of
					// any row, see the change just made.
					ncdba.open();
					checkCartlist = ncdba.getAllCartListForCheck();
					ncdba.close();

				}
			});
			type1 = "";
			id1 = "";
			tnumber1 = "";
			status1 = "";
			urltxt = "";
			ordercode = "";
			ordernumber = "";
			dist = "";
			region = "";

			type1 = typeid;
			id1 = idList.get(position);
			tnumber1 = typenumberList.get(position);
			status1 = "Buy Online";
			urltxt = urlList.get(position);
			ordercode = orderingcodeList.get(position);
			ordernumber = orderablepartnumberList.get(position);
			dist = distributorList.get(position);
			region = regionList.get(position);
			check = "";

			// Data fields other than the type number go through Html.fromHtml, so any HTML markup
			// in them is rendered rather than shown as text.
			header.setText(typenumberList.get(position));
			ordercodetxt.setText(Html.fromHtml(orderingcodeList.get(position)));
			ordernumbertxt.setText(Html.fromHtml(orderablepartnumberList.get(position)));
			regiontxt.setText(Html.fromHtml(regionList.get(position)));
			distributortxt.setText(Html.fromHtml(distributorList.get(position)));
			check = id1.trim() + ordernumber.trim() + urltxt.trim();
			// The button label is chosen from cart membership each time the row is drawn, so
			// recycled rows show the right label.
			if (checkCartlist.contains(check)) {
				orderbtn.setText(getResources().getString(
						R.string.productordering_remove_button));
			} else {
				orderbtn.setText(getResources().getString(
						R.string.productordering_add_button));
			}
			return (row);

		}
	}

	/**
	 * Side-list adapter whose count comes from typeIdList while each row's data comes from
	 * allContainerList at the same position.
	 */
	class listIconicAdapter extends ArrayAdapter<String> {
		Activity context;

		listIconicAdapter(Activity context) {
			super(context, R.layout.groupfilter_summary_row, typeIdList);
			this.context = context;
		}

		@Override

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

			gbtObj = allContainerList.get(position);
			final String grouping_id_str = gbtObj.groupingId;
			// These are activity fields reused by every row, so they hold only the values of the
			// last row drawn.
			typeid_str = gbtObj.groupingNameTypeId;
			desc_str = gbtObj.description;

			str_package = gbtObj.packageName;
			if (typeid_str == null) {
				typeid_str = "";
			}

			// Each branch leaves exactly one of the four title views visible. Series rows use the
			// group titles and other rows use the product titles; the "selected" variant is used
			// when the row's id matches the value passed in.
			if (str_package.equalsIgnoreCase("Series")) {
				Product_Title_Selected.setVisibility(View.GONE);
				if (grouping_id_str.equalsIgnoreCase(groupingid_value)) {
					group_Title.setVisibility(View.GONE);
					basic_title.setVisibility(View.GONE);
					Group_Title_Selected.setVisibility(View.VISIBLE);
					Group_Title_Selected.setText(typeid_str);
				} else {
					group_Title.setVisibility(View.VISIBLE);
					Group_Title_Selected.setVisibility(View.GONE);
					basic_title.setVisibility(View.GONE);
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

			// The description is rendered from HTML and trimmed to one line with an ellipsis at
			// the end.
			Subtitle.setText(Html.fromHtml(desc_str));
			PackageList.setText(str_package);
			PackageList.setSingleLine(true);
			Subtitle.setEllipsize(TextUtils.TruncateAt.END);
			Subtitle.setSingleLine(true);
			return (row);

		}
	}
}
