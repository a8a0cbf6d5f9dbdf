/*
 * Shows one sorted list that mixes series groupings and basic product types, with the rows chosen
 * by the "activity_name" extra. onCreate reads the extras and runs one pair of database loads for
 * the search, series or family case. consolidateAndSort then merges the two result lists, sorts
 * them and installs IconicAdapter. The adapter and the click handler both index allContainerList
 * by list position, while typeIdList, built in the same loop, only supplies the row count. Tapping
 * a row starts GroupingDetails for series rows or ProductDetails otherwise, and then finishes this
 * screen.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class GroupingBasicTypeList extends MenuList {

	/**
	 * Extras from the launching intent are kept here and forwarded unchanged on every click;
	 * typeidstr, descstr and strpackage are scratch values overwritten for each row drawn.
	 */
	String basictypesstr,strpackage, typeidstr, descstr, productname, pid, activity_name, groupparentid;
	TextView seriesfamily_txt, apptitle;
	/**
	 * Series rows from GroupingBasicTypeDBAdapter; the fetch methods replace this reference with
	 * the list the adapter returns.
	 */
	ArrayList<GroupingBasicTypeObject> groupingcontainerList = new ArrayList<GroupingBasicTypeObject>();
	/**
	 * Basic-type rows from ProductFilterDBAdapter, replaced in the same way.
	 */
	ArrayList<GroupingBasicTypeObject> filtercontainerlist = new ArrayList<GroupingBasicTypeObject>();
	/**
	 * Merged and sorted rows; list positions in the adapter and the click handler index into this
	 * list.
	 */
	ArrayList<GroupingBasicTypeObject> allContainerList = new ArrayList<GroupingBasicTypeObject>();
	/**
	 * Scratch reference reused by consolidateAndSort and by getView for the row being handled.
	 */
	GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	/**
	 * Backing list for the ArrayAdapter; it holds one type id per entry of allContainerList, so
	 * the ListView's row count matches the merged list.
	 */
	ArrayList<String> typeIdList = new ArrayList<String>();
	GroupingBasicTypeObject clickedGBTObj = new GroupingBasicTypeObject();
	GroupingBasicTypeDBAdapter sgdda = null;
	ProductFilterDBAdapter pfda;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.groupfiltersummary_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,	R.layout.windowtitle);

		Bundle b = getIntent().getExtras();
		pid = b.getString("pid");
		productname = b.getString("productname");
		groupparentid = b.getString("groupparentid");
		basictypesstr = b.getString("basic_types");
		activity_name = b.getString("activity_name");

		apptitle = (TextView) findViewById(R.id.app_title);
		
		apptitle.setText("Products");
		
		// Default missing extras to empty strings
		if (activity_name == null) {
			activity_name = "";
		}
		if (pid == null) {
			pid = "";
		}
		if (productname == null) {
			productname = "";
		}
		if (groupparentid == null) {
			groupparentid = "";
		}
		if (basictypesstr == null) {
			basictypesstr = "";
		}
		// consolidateAndSort appends without clearing, so these lists must start empty before the
		// single load below.
		groupingcontainerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();

		ImageButton home_img = (ImageButton) findViewById(R.id.groupfiltersummary_header);

		home_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				displayHomePage();
			}

		});
		ListView lv = (ListView) findViewById(android.R.id.list);
		lv.setCacheColorHint(Color.TRANSPARENT);

		// Calling Search Auto Completed Page
		if (activity_name.equalsIgnoreCase("search_activity")) {	
			// Each branch loads series rows into groupingcontainerList and basic-type rows into
			// filtercontainerlist before merging; an activity_name matching none of the three
			// branches loads nothing and sets no list adapter.
			getSearchSeries();
			getSearchBasicTypeForSeries(pid);
			consolidateAndSort();
		}

		// Calling Series Page
		if (activity_name.equalsIgnoreCase("series")) {
			getSeries();
			getBasicTypeForSeries(pid);
			consolidateAndSort();
		}

		// Calling Family Page
		if (activity_name.equalsIgnoreCase("Family")) {
			String whereBasicType = "";
			getSeriesUnderFamily();
			// Turns the comma-separated basic_types extra into a quoted SQL list: "A,B" becomes
			// 'A','B', an embedded quote is doubled so O'X becomes 'O''X', and an empty extra
			// splits to one empty element and yields ''.
			String[] basictype_array = basictypesstr.split(",");
			for (int i = 0; i < basictype_array.length; i++) {
				// Only the last element is written without a trailing comma.
				if (i == basictype_array.length - 1) {
					whereBasicType += DatabaseUtils.sqlEscapeString(basictype_array[i]);
				} else {
					whereBasicType += DatabaseUtils.sqlEscapeString(basictype_array[i]) + ",";
				}
			}
			getBasicTypeForFamily(whereBasicType);
			consolidateAndSort();
		}

	}
	
	/*
	 * Getting search series for the given pid
	 */
	public void getSearchSeries() {
		// Each fetch opens its own database adapter and closes it once the list is returned.
		sgdda = new GroupingBasicTypeDBAdapter(this);
		groupingcontainerList.clear();
		// The field is replaced with the adapter's list, so the clear above only empties the
		// previous list object.
		groupingcontainerList = sgdda.getSearchSeriesList(pid);
		if (sgdda != null)
			sgdda.close();
	}
	@Override
	public void onPause() {
		super.onPause();
		// Disables the transition animation when leaving this screen.
		overridePendingTransition(0, 0);
	}

	public void getSearchBasicTypeForSeries(String pid) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getSearchBasicTypesByPID(pid);
		if (da != null)
			da.close();
	}

	public void getSeries() {
		sgdda = new GroupingBasicTypeDBAdapter(this);
		groupingcontainerList.clear();
		groupingcontainerList = sgdda.getSeriesList(pid);
		if (sgdda != null)
			sgdda.close();
	}

	public void getSeriesUnderFamily() {
		sgdda = new GroupingBasicTypeDBAdapter(this);
		groupingcontainerList.clear();
		groupingcontainerList = sgdda.getSeriesUnderFamilyByGroupingParentId(groupparentid);
		if (sgdda != null)
			sgdda.close();
	}

	/**
	 * basicType must be the pre-quoted, comma-separated string built in onCreate.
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
	 * Must run once, after both lists are loaded, because it appends to allContainerList without
	 * clearing it. Collections.sort is stable and uses compareTo on groupingNameTypeId, so entries
	 * with equal ids keep basic types ahead of series, the order in which they were added.
	 * typeIdList is then filled in the sorted order.
	 */
	public void consolidateAndSort() {		
		allContainerList.addAll(filtercontainerlist);
		allContainerList.addAll(groupingcontainerList);		
		Collections.sort(allContainerList);
		for (int i = 0; i < this.allContainerList.size(); i++) {
			gbtObj = this.allContainerList.get(i);
			typeIdList.add(gbtObj.groupingNameTypeId);
		}
		// The adapter is created after typeIdList is filled, so the list shows one row per merged
		// entry.
		setListAdapter(new IconicAdapter(this));	
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {

		// position matches the sorted allContainerList because the adapter draws each row from the
		// same list.
		clickedGBTObj = this.allContainerList.get(position);
		String groupingId_str = clickedGBTObj.groupingId;
		String typeid_str = clickedGBTObj.groupingNameTypeId;
		String package_str = clickedGBTObj.packageName;
		String desc_str = clickedGBTObj.description;

		if (typeid_str == null) {
			typeid_str = "";
		}

		// packageName decides the target screen: "Series" in any letter case opens GroupingDetails
		// with the grouping id, and anything else opens ProductDetails with the description.
		if (package_str.equalsIgnoreCase("Series")) {		
			// The log value is the prefix plus the type id, for example "Group-ABC" for type id
			// ABC.
			String value	=	"Group-" + (typeid_str);
			InsertLog(value);	
			Intent filterIntent = new Intent(this, GroupingDetails.class);
			filterIntent.putExtra("pid", pid);
			filterIntent.putExtra("groupingid", groupingId_str);
			filterIntent.putExtra("typeid", typeid_str);
			filterIntent.putExtra("productname", productname);
			filterIntent.putExtra("groupparentid", groupparentid);
			filterIntent.putExtra("basic_types", basictypesstr);
			filterIntent.putExtra("activity_name", activity_name);
			filterIntent.putExtra("selected_item", groupingId_str);
			startActivity(filterIntent);
	        overridePendingTransition(0,0);
			// The extras this screen was started with are forwarded to the next screen, and
			// finishing removes this list from the back stack.
			finish();
		} else {
			String value	=	"Product-" + (typeid_str);
			InsertLog(value);
			Intent filterIntent = new Intent(this, ProductDetails.class);
			filterIntent.putExtra("pid", pid);
			filterIntent.putExtra("typeid", typeid_str);
			filterIntent.putExtra("desc", desc_str);
			filterIntent.putExtra("productname", productname);
			filterIntent.putExtra("groupparentid", groupparentid);
			filterIntent.putExtra("basic_types", basictypesstr);
			filterIntent.putExtra("activity_name", activity_name);
			filterIntent.putExtra("selected_item", typeid_str);
			startActivity(filterIntent);
	        overridePendingTransition(0,0);
			finish();
		}

	}

	// Adapter Class
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		/**
		 * Passes typeIdList as the data so the row count follows it, while getView reads each
		 * row's fields from allContainerList at the same position.
		 */
		IconicAdapter(Activity context) {
			super(context, R.layout.groupfilter_summary_row, typeIdList);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView,	ViewGroup parent) {
			View row = convertView;

			// Reuses a recycled row when the ListView supplies one and inflates a new row
			// otherwise.
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.groupfilter_summary_row, null);
			}

			TextView basic_title = (TextView) row.findViewById(R.id.Basictype_Title);
			TextView group_Title = (TextView) row.findViewById(R.id.Group_Title);
			TextView Subtitle = (TextView) row.findViewById(R.id.groupfilter_Subtitle);
			TextView PackageList = (TextView) row.findViewById(R.id.groupfilter_packagelist);
			
			gbtObj = allContainerList.get(position);
			typeidstr = gbtObj.groupingNameTypeId;
			descstr = gbtObj.description;
			strpackage = gbtObj.packageName;
			
			if (typeidstr == null) {
				typeidstr = "";
			}
			
			// Both titles have their visibility set on every call because a recycled row may still
			// show the title chosen for its previous item.
			if (strpackage.equalsIgnoreCase("Series")) {
				group_Title.setVisibility(View.VISIBLE);
				basic_title.setVisibility(View.GONE);
				group_Title.setText(typeidstr);
			} else {
				basic_title.setVisibility(View.VISIBLE);
				group_Title.setVisibility(View.GONE);
				basic_title.setText(typeidstr);
			}
			
			
			// The description is rendered as HTML and cut to one line with an ellipsis at the end.
			Subtitle.setText(Html.fromHtml(descstr));
			PackageList.setText(strpackage);
			PackageList.setSingleLine(true);
			Subtitle.setEllipsize(TextUtils.TruncateAt.END);
			Subtitle.setSingleLine(true);
			return (row);
		}
	}
}
