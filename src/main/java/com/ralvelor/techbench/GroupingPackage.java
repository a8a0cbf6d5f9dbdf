/*
 * Shows two lists for one grouping: a package table read from a local database for the grouping id
 * in the launch extras, and a sorted list of series and basic types chosen by which screen started
 * it (search, series or family). onCreate reads the extras and fills eight parallel column lists
 * through GroupingPackageDBAdapter, which MyIconicAdapter displays. It then loads series rows into
 * grouping_containerList and basic-type rows into filtercontainerlist, and consolidateAndSort
 * merges them into allContainerList, with typeIdList as the row count for listIconicAdapter.
 * Typing or the search button reruns the search, and tapping a merged row opens GroupingDetails
 * for a series or ProductDetails otherwise, passing the context extras along.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class GroupingPackage extends MenuList {   
	/**
	 * Holds the eight columns returned by getProductPackage; index i in every column refers to the
	 * same table row, so all of them must keep the same length.
	 */
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	ArrayList<String> idList = new ArrayList<String>();
	ArrayList<String> typenumberList = new ArrayList<String>();
	ArrayList<String> orderablepartnumber = new ArrayList<String>();
	ArrayList<String> orderingcode = new ArrayList<String>();
	ArrayList<String> status = new ArrayList<String>();
	ArrayList<String> packagelist = new ArrayList<String>();
	ArrayList<String> packing = new ArrayList<String>();
	ArrayList<String> marking = new ArrayList<String>();
	/**
	 * grouping_containerList holds series rows and filtercontainerlist holds basic-type rows;
	 * allContainerList is their union. consolidateAndSort only appends to it, so it has to be
	 * cleared before it is rebuilt, as searchBy does.
	 */
	ArrayList<GroupingBasicTypeObject> grouping_containerList=new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> filtercontainerlist=new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> allContainerList=new ArrayList<GroupingBasicTypeObject>();
	GroupingBasicTypeObject gbtObj=new GroupingBasicTypeObject();
	/**
	 * One groupingNameTypeId per entry of allContainerList, in the same order; listIconicAdapter
	 * takes its row count from this list but reads row data from allContainerList, so the two must
	 * grow together.
	 */
	ArrayList<String> typeIdList = new ArrayList<String>();


	
	String groupingid, pid, typeid, productname, groupparentid,str_package;
	String groupingid_value, typeid_value,search_text,typeid_str,desc_str;
	ListView package_list;
	TextView apptitle,infotext;
	EditText searchTxt;
	ImageButton search;
	LinearLayout search_layout;
	String activity_name;
	TextView seriesfamily_txt;
	GroupingBasicTypeObject clickedGBTObj=new GroupingBasicTypeObject();
	String basic_types_str;
	GroupingBasicTypeDBAdapter sgdda = null;
	ProductFilterDBAdapter pfda;
	/**
	 * Set for the length of each searchBy run, so a text change raised while a search is running
	 * does not start a nested one.
	 */
	boolean lock_flag=false;
	int searchLength = 0;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.product_package_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);
		TextView packageMessage=(TextView)findViewById(R.id.packageMessage);
		LinearLayout lnrpackage=(LinearLayout)findViewById(R.id.lnrpackage);
		findViewById(R.id.productpackage_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				displayHomePage();
			}
		});
		searchTxt=(EditText)findViewById(R.id.prodpackage_search_txt);
		search=(ImageButton)findViewById(R.id.prodpackage_search_button);
		search_layout=(LinearLayout)findViewById(R.id.prodpackage_search_layout);
		infotext=(TextView)findViewById(R.id.prodpackage_txtinfo);
		search_layout.setVisibility(View.GONE);
		infotext.setVisibility(View.GONE);
		
		Bundle b = getIntent().getExtras();
		groupingid = b.getString("groupingid");
		search_text = b.getString("search_text");
		pid = b.getString("pid");
		typeid = b.getString("typeid");
		productname = b.getString("productname");
		groupparentid = b.getString("groupparentid");
		basic_types_str = b.getString("basic_types");
		activity_name = b.getString("activity_name");
		// Both values take selected_item; listIconicAdapter compares series rows with
		// groupingid_value by grouping id and other rows with typeid_value by type id to mark the
		// selected entry.
		groupingid_value=b.getString("selected_item");
		typeid_value=b.getString("selected_item");
		
		// Missing extras become empty strings so the equalsIgnoreCase and split calls below have a
		// string to work on; groupingid, search_text and typeid are kept as given.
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
		if (basic_types_str == null) {
			basic_types_str = "";
		}
		if (groupingid_value == null) {
			groupingid_value = "";
		}
		if (typeid_value == null) {
			typeid_value = "";
		}

		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Grouping Package");
		
		package_list = (ListView) findViewById(R.id.product_package_list);
		package_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
		package_list.setCacheColorHint(Color.TRANSPARENT);

		GroupingPackageDBAdapter gpdba = new GroupingPackageDBAdapter(this);
		// Always holds eight lists in column order, even when the query finds no rows, so get(0)
		// to get(7) below have a list to return.
		containerList = gpdba.getProductPackage(groupingid);
		
		idList = containerList.get(0);
		typenumberList = containerList.get(1);
		orderablepartnumber=containerList.get(2);
		orderingcode=containerList.get(3);
		status=containerList.get(4);
		packagelist=containerList.get(5);
		packing=containerList.get(6);
		marking=containerList.get(7);
		
		// Closed once the column lists are in hand; MyIconicAdapter keeps using those lists after
		// the database is closed.
		if (gpdba != null) {
			gpdba.close();
		}

		// With package rows, both the message and lnrpackage are hidden; with none, only the
		// message is shown and lnrpackage keeps its layout visibility.
		if (idList.size()>0) {
			packageMessage.setVisibility(View.GONE);
			lnrpackage.setVisibility(View.GONE);
			MyIconicAdapter iconic = new MyIconicAdapter(this);
			package_list.setAdapter(iconic);
		} else {
			packageMessage.setVisibility(View.VISIBLE);
		}

		// Set before the watcher is attached, so filling in the passed search text does not start
		// a search by itself.
		searchTxt.setText(search_text);
		searchTxt.addTextChangedListener(new TextWatcher(){

            public void afterTextChanged(Editable arg0) {

               
            }

            public void beforeTextChanged(CharSequence arg0, int arg1,
                    int arg2, int arg3) {
                

            }

            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                    int arg3) {
            	// A search runs only at lengths 3, 6, 10 or above 20; typing "abcdef" searches at
            	// "abc" and again at "abcdef", and deleting back through those lengths searches
            	// again.
            	searchLength=searchTxt.length();
				if (searchLength == 3 || searchLength == 6 ||
				searchLength == 10 || searchLength > 20){
	            	if (lock_flag == false) {
						lock_flag = true;
						search_text=searchTxt.getText().toString();
						searchBy(searchTxt.getText().toString());
						lock_flag = false;
					}
	            }
				
            }

        });
		// The button searches at any length, an empty field included.
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				searchLength=searchTxt.length();
				if (lock_flag == false) {
					lock_flag = true;
					search_text=searchTxt.getText().toString();
					searchBy(searchTxt.getText().toString());
					lock_flag = false;
				}
			}
		});
		ListView li = (ListView) findViewById(android.R.id.list);
		li.setSelector(new ColorDrawable(Color.TRANSPARENT));
		li.setCacheColorHint(Color.TRANSPARENT);
		// The three activity_name cases are checked one after another, ignoring case; any other
		// value leaves the merged list without an adapter.
		if (activity_name.equalsIgnoreCase("search_activity")) {
			search_layout.setVisibility(View.VISIBLE);
			infotext.setVisibility(View.VISIBLE);
			searchBy(search_text);
		} 
		if (activity_name.equalsIgnoreCase("series")) {
			getSeries();
			getBasicTypeForSeries(pid);
			consolidateAndSort();
			
		} 
		if (activity_name.equalsIgnoreCase("Family")) {
			getSeriesUnderFamily();
			String whereBasicType = "";
			// Each comma-separated basic type is quoted and escaped, then joined with commas:
			// "a,b" becomes 'a','b'.
			String[] basictype_array = basic_types_str.split(",");

			for (int i = 0; i < basictype_array.length; i++) {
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


	@Override
	public void onPause() {
		super.onPause();
		// Removes the transition animation whenever this screen is paused.
		overridePendingTransition(0, 0);
	}
	
	/**
	 * Clears all four merged-list holders so results replace the previous search instead of adding
	 * to it. It then loads the series and basic types matching str, merges them and shows a notice
	 * when nothing matched.
	 */
	private void searchBy(String str) {
		grouping_containerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();
		
		getSearchSeries(str);
		getSearchBasicTypeForSeries(str);
		consolidateAndSort();
		// typeIdList has one entry per merged row, so its size is the number of results.
		if(typeIdList.size() == 0){
			infotext.setVisibility(View.VISIBLE);
			infotext.setText("No products found.Please search again..");
		}
		if(typeIdList.size() > 0){
			infotext.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The search text arrives in pid; grouping_containerList is replaced by the list the adapter
	 * returns for it.
	 */
	public void getSearchSeries(String pid) {
		sgdda = new GroupingBasicTypeDBAdapter(this);
		grouping_containerList.clear();
		grouping_containerList = sgdda.getSearchSeriesList(pid);
		if (sgdda != null) {
			sgdda.close();
		}
	}
	
	public void getSearchBasicTypeForSeries(String pid) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getSearchBasicTypesByPID(pid);
		if (da != null) {
			da.close();
		}
	}
	
	/**
	 * Loads the series for the pid extra into grouping_containerList.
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
	 * Loads the series under the groupparentid extra into grouping_containerList.
	 */
	public void getSeriesUnderFamily() {
    			sgdda = new GroupingBasicTypeDBAdapter(this);
    			grouping_containerList.clear();
    			grouping_containerList = sgdda.getSeriesUnderFamilyByGroupingParentId(groupparentid);
    			if (sgdda != null) {
    				sgdda.close();
    			}
	}
	
	/**
	 * basicType is the quoted, comma-joined list built in onCreate; the matching rows replace
	 * filtercontainerlist.
	 */
	public void getBasicTypeForFamily(String basicType) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getBasicTypesByTypeId(basicType);
		if (da != null) {
			da.close();
		}

	}
	
	/** Loads the basic types belonging to the given product id. **/
	public void getBasicTypeForSeries(String pid) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getBasicTypesByPID(pid);
		if (da != null) {
			da.close();
		}
	}
	
	/**
	 * Appends basic types, then series, to allContainerList and sorts it by the natural ordering
	 * of GroupingBasicTypeObject. It then appends each type id to typeIdList and installs a new
	 * listIconicAdapter. Calling it again without clearing first would list every row twice.
	 */
	public void consolidateAndSort() {
		allContainerList.addAll(filtercontainerlist);
		allContainerList.addAll(grouping_containerList);
		
		Collections.sort(allContainerList);
		for(int i=0;i<allContainerList.size();i++){
			// gbtObj is a shared field; listIconicAdapter.getView overwrites it too, so it holds
			// nothing lasting.
			gbtObj=allContainerList.get(i);
			typeIdList.add(gbtObj.groupingNameTypeId);
		}
		listIconicAdapter iconic=new listIconicAdapter(this);
		setListAdapter(iconic);
	}
	
	/**
	 * position indexes allContainerList directly, which works because the displayed typeIdList has
	 * the same order and length.
	 */
	public void onListItemClick(ListView parent,View v,int position,long id){
		
		clickedGBTObj=allContainerList.get(position);
		
		String groupingId_str=clickedGBTObj.groupingId;
		String typeid_str=clickedGBTObj.groupingNameTypeId;
		String package_str=clickedGBTObj.packageName;
		String desc_str=clickedGBTObj.description;
		
		if(typeid_str == null){
			typeid_str = "";
		}
		// A packageName of "Series", in any case, opens GroupingDetails with the grouping id as
		// selected_item; any other value opens ProductDetails with the type id as selected_item.
		// Each tap first logs the type id prefixed by "Group-" or "Product-".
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
			filterIntent.putExtra("productname",productname);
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
	 * Takes its row count from idList; each row reads the other seven columns at the same
	 * position.
	 */
	class MyIconicAdapter extends ArrayAdapter<String> {
		Activity context;

		MyIconicAdapter(Activity context) {
			super(context, R.layout.product_package_row, idList);
			this.context = context;
		}
	
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				// Rows are recycled, so every field is set again below, the click listener too.
				row = inflater.inflate(R.layout.product_package_row, null);
			}
			
			
			TextView header = (TextView) row.findViewById(R.id.Package_Typenumber);
			TextView partnumbertxt = (TextView) row.findViewById(R.id.Partnumber_txt);
			TextView codetxt = (TextView) row.findViewById(R.id.Code_txt);
			TextView statustxt = (TextView) row.findViewById(R.id.Status_txt);
			TextView packagetxt = (TextView) row.findViewById(R.id.Package_txt);
			TextView packingtxt = (TextView) row.findViewById(R.id.Packing_txt);
			TextView markingtxt = (TextView) row.findViewById(R.id.Marking_txt);

			header.setText(typenumberList.get(position));
			partnumbertxt.setText(orderablepartnumber.get(position));
			codetxt.setText(orderingcode.get(position));
			statustxt.setText(status.get(position));
			packagetxt.setText(packagelist.get(position));
			packingtxt.setText(packing.get(position));
			markingtxt.setText(marking.get(position));
			LinearLayout layout=(LinearLayout)row.findViewById(R.id.packagelayout);
			
			// The package name is upper-cased before it goes into the link. An empty name clears
			// the row's listener.
			final String packagename1=packagelist.get(position).toUpperCase();
			if(!packagename1.equalsIgnoreCase("")){
				// Opens the package information page in the browser
				layout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// The upper-cased package name goes between a fixed base address and the
						// .html suffix.
						String UrlLink="http://www.chipmaker.example/package/"+packagename1+".html";
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(UrlLink));
						startActivity(intent);
					}
				});
			}else{
				layout.setOnClickListener(null);
			}
			return (row);
		}

	}

	/**
	 * Takes its row count from typeIdList and reads each row's data from allContainerList at the
	 * same position.
	 */
	class listIconicAdapter extends ArrayAdapter<String>{
		Activity context;
		listIconicAdapter(Activity context){
			super(context,R.layout.groupfilter_summary_row,typeIdList);
			this.context=context;
		}
		public View getView(int position,View convertView,ViewGroup parent){
			View row=convertView;
			
			if(row==null){
				LayoutInflater inflater=context.getLayoutInflater();
				row=inflater.inflate(R.layout.groupfilter_summary_row,null);
			}
			
			TextView basic_title=(TextView)row.findViewById(R.id.Basictype_Title);
			TextView group_Title=(TextView)row.findViewById(R.id.Group_Title);
			TextView Title_Selected=(TextView)row.findViewById(R.id.Group_title_selected);
			TextView Subtitle=(TextView)row.findViewById(R.id.groupfilter_Subtitle);
			TextView PackageList=(TextView)row.findViewById(R.id.groupfilter_packagelist);
			
			
			// typeid_str, desc_str, str_package and gbtObj are activity fields reused as scratch
			// space; their values only hold during this call.
			gbtObj=allContainerList.get(position);
			
			String grouping_id_str=gbtObj.groupingId;
			typeid_str=gbtObj.groupingNameTypeId;
			desc_str=gbtObj.description;
			str_package=gbtObj.packageName;
				
			if(typeid_str == null){
				typeid_str = "";
			}	
			// Four layouts: a selected series or a selected basic type shows Title_Selected,
			// another series shows group_Title, and another basic type shows basic_title. Each
			// branch sets all three visibilities because recycled rows keep the previous row's
			// state.
			if (str_package.equalsIgnoreCase("Series")) {
				if(grouping_id_str.equalsIgnoreCase(groupingid_value)){
					group_Title.setVisibility(View.GONE);
					basic_title.setVisibility(View.GONE);
					Title_Selected.setVisibility(View.VISIBLE);
					Title_Selected.setText(typeid_str);
				}else{
					
					group_Title.setVisibility(View.VISIBLE);
					Title_Selected.setVisibility(View.GONE);
					basic_title.setVisibility(View.GONE);
					group_Title.setText(typeid_str);
				}
			} else {
	    		if(typeid_str.equalsIgnoreCase(typeid_value)){
	    			basic_title.setVisibility(View.GONE);
	    			group_Title.setVisibility(View.GONE);
	    			Title_Selected.setVisibility(View.VISIBLE);
	    			Title_Selected.setText(typeid_str);
	    		}else{
	    			basic_title.setVisibility(View.VISIBLE);
	    			group_Title.setVisibility(View.GONE);
	    			Title_Selected.setVisibility(View.GONE);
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
