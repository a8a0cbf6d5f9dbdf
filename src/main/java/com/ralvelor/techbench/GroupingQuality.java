/*
 * Shows the quality rows stored for one grouping id, and a second list of series and basic types
 * built from how the screen was opened: by search, by series or by family. onCreate reads the
 * intent extras and loads the quality table into twelve parallel column lists that back
 * MyIconicAdapter. It then fills the inherited list through the series/basic-type queries and
 * consolidateAndSort. A click opens GroupingDetails for a series row and ProductDetails for
 * anything else, passing on the same extras. grouping_containerList, filtercontainerlist,
 * allContainerList and typeIdList are shared state, and allContainerList and typeIdList must stay
 * index-aligned with the inherited list's rows.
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

public class GroupingQuality extends MenuList{

	/**
	 * Most of these strings hold intent extras that are forwarded on every click; typeid_str,
	 * desc_str and str_package are scratch values written by listIconicAdapter.getView.
	 */
	String activity_name,search_text,basic_types_str,groupparentid,typeid_str,desc_str,str_package ;
	ListView quality_list;
	EditText searchTxt;
	LinearLayout search_layout;
	ImageButton search;
	String pid,groupingid,typeid,productname ;
	ProductFilterDBAdapter pfda;
	/**
	 * Holds the twelve column lists returned by getProductQuality; each list below is one column,
	 * and index i across all of them is one quality row.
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
	ArrayList<String> msl_lf_List= new ArrayList<String>();
	ArrayList<String> mslList= new ArrayList<String>();
	TextView apptitle,seriesfamily_txt;
	/**
	 * Series rows and basic-type rows are queried into separate lists, then merged into
	 * allContainerList, whose type ids are copied into typeIdList for the adapter.
	 */
	ArrayList<GroupingBasicTypeObject> grouping_containerList = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> filtercontainerlist = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> allContainerList = new ArrayList<GroupingBasicTypeObject>();
	/**
	 * Scratch object overwritten by both consolidateAndSort and listIconicAdapter.getView.
	 */
	GroupingBasicTypeObject gbtObj=new GroupingBasicTypeObject();
	ArrayList<String> typeIdList = new ArrayList<String>();
	GroupingBasicTypeObject clickedGBTObj=new GroupingBasicTypeObject();
	GroupingBasicTypeDBAdapter sgdda = null;
	String groupingid_value,typeid_value;
	/**
	 * Set around each searchBy call from the text watcher and the search button, which skip
	 * searching while it is true.
	 */
	boolean lock_flag=false;
	int searchLength=0;
	TextView infotext;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.product_quality_display_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.windowtitle);
		quality_list=(ListView) findViewById(R.id.product_quality_list);
		quality_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
		quality_list.setCacheColorHint(Color.TRANSPARENT);
		searchTxt=(EditText) findViewById(R.id.prodquality_search_txt);
		search=(ImageButton)findViewById(R.id.prodquality_search_button);
		search_layout=(LinearLayout) findViewById(R.id.prodquality_search_layout);
		infotext=(TextView)findViewById(R.id.prodquality_txtinfo);
		search_layout.setVisibility(View.GONE);
		infotext.setVisibility(View.GONE);
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Grouping Quality");
		TextView qualityMessage = (TextView) findViewById(R.id.qualityMessage);
		LinearLayout lnrquality = (LinearLayout) findViewById(R.id.lnrquality);
		
		ImageButton home_img = (ImageButton) findViewById(R.id.productquality_header);
		
		home_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				displayHomePage();
			}
		});
		
		
		// The launching intent must carry extras, because b is dereferenced with no check.
		Bundle b = getIntent().getExtras();
		groupingid=b.getString("groupingid");
		search_text=b.getString("search_text");
		pid = b.getString("pid");
		typeid = b.getString("typeid");
		productname = b.getString("productname");
		groupparentid = b.getString("groupparentid");
		basic_types_str = b.getString("basic_types");
		activity_name =  b.getString("activity_name");
		// Copies of groupingid and typeid that get an empty default, so listIconicAdapter can
		// compare row ids against them with equalsIgnoreCase to mark the selected row.
		groupingid_value = b.getString("groupingid");
		typeid_value = b.getString("typeid");
		
		// Defaults keep the equalsIgnoreCase checks below and the forwarded extras free of null.
		if(activity_name == null ) activity_name = "";
		if(pid == null ) pid = "";
		if(productname == null) productname = "";
		if(groupparentid == null) groupparentid = "";
		if(basic_types_str == null) basic_types_str = "";
		if(groupingid_value == null) groupingid_value = "";
		if(typeid_value == null) typeid_value = "";
		
		
		GroupingQualityDBAdapter gpdba=new GroupingQualityDBAdapter(this);
		
		// getProductQuality always returns twelve lists in a fixed order, even when its query
		// fails, so indexes 0 to 11 always exist; a failed query leaves every list empty.
		containerList=gpdba.getProductQuality(groupingid);
		idList=containerList.get(0);
		typenumberList=containerList.get(1);
		orderablepartnumberList=containerList.get(2);
		chemicalcontentList=containerList.get(3);
		chemicalcontentlinkList=containerList.get(4);
		rohslficonidList=containerList.get(5);
		leadfreeconversiondateList=containerList.get(6);
		rhfvalueList=containerList.get(7);
		fitList=containerList.get(8);
		mtbfList=containerList.get(9);
		msl_lf_List=containerList.get(10);
		mslList=containerList.get(11);
		
		// The lists are already filled in memory, so closing the database here does not affect the
		// adapter.
		if (gpdba != null) gpdba.close();
		// The quality adapter is set only when at least one row exists; otherwise the no-quality
		// message is shown instead.
		if (idList.size() > 0) {
			quality_list.setAdapter(new MyIconicAdapter(GroupingQuality.this));
			qualityMessage.setVisibility(View.GONE);
			lnrquality.setVisibility(View.GONE);
		}
		else
			qualityMessage.setVisibility(View.VISIBLE);

		// The text is set before the watcher is attached, so restoring the search text does not
		// trigger a search by itself.
		searchTxt.setText(search_text);
		searchTxt.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count){
				// When typing "abcdefg" one character at a time, searches run only after the third
				// and sixth characters. Deleting back down through length 6 or 3 searches again,
				// and every change beyond 20 characters searches.
				searchLength = searchTxt.length();
				// Re-run the search only at certain lengths to limit database queries
				if ( (searchLength ==3 || searchLength ==6 || searchLength ==10 || 
					 searchLength >20) && !lock_flag) {
					lock_flag=true;					
					// search_text is kept here and on a button search, so the next screen
					// receives the last searched text.
					search_text=searchTxt.getText().toString();
					searchBy(searchTxt.getText().toString());
					lock_flag=false;	
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		
		search.setOnClickListener(new View.OnClickListener() {			
		
			@Override
			public void onClick(View view) {
				// The button searches at any length, including an empty box.
				searchLength = searchTxt.length();
				if(!lock_flag)
				{
					lock_flag=true;
					search_text=searchTxt.getText().toString();
					searchBy(searchTxt.getText().toString());
					lock_flag=false;
				}
			}
		});
		
		// This is the inherited list that consolidateAndSort fills; like the quality list, it gets
		// a transparent selector.
		ListView li = (ListView) findViewById(android.R.id.list);
		li.setSelector(new ColorDrawable(Color.TRANSPARENT));
		li.setCacheColorHint(Color.TRANSPARENT);
		

		// activity_name chooses how the second list is built. The three values are distinct, so at
		// most one branch runs; any other value leaves that list without an adapter.
		if(activity_name.equalsIgnoreCase("search_activity"))
		{
			search_layout.setVisibility(View.VISIBLE);
			infotext.setVisibility(View.VISIBLE);
			searchBy(search_text);	
		}
		if(activity_name.equalsIgnoreCase("series"))
		{
		getSeries();
		getBasicTypeForSeries(pid);
		consolidateAndSort();
		}
		if(activity_name.equalsIgnoreCase("Family"))
		{
			// Builds a quoted, comma-separated list: basic_types "A,B" becomes 'A','B', and an
			// empty basic_types_str gives a single '' entry.
			String whereBasicType= "";
			getSeriesUnderFamily();
			String[] basictype_array = basic_types_str.split(",");
			for (int i =0 ;i<basictype_array.length;i++) { 
				if(i==basictype_array.length-1) {
					whereBasicType = whereBasicType+"'"+basictype_array[i]+"'";
				}
					else {
						whereBasicType = whereBasicType+"'"+basictype_array[i]+"',";
					}
				} 
			getBasicTypeForFamily(whereBasicType);
			consolidateAndSort();
		}

		
	}
	
	@Override
	public void onPause() {
	    super.onPause();  // Always call the superclass method first
	    // Passing 0, 0 turns off the transition animation.
	    overridePendingTransition(0, 0);
	}
	
	/**
	 * consolidateAndSort only appends, so all four lists are cleared first; without this, results
	 * from earlier searches would pile up.
	 */
	private void searchBy(String str) {
		grouping_containerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();
		
		getSearchSeries(str);
		getSearchBasicTypeForSeries(str);
		
		consolidateAndSort();
		
		// The empty-result message depends on the merged type-id list, which covers both series
		// and basic types.
		if(typeIdList.size() == 0) {
			infotext.setVisibility(View.VISIBLE);
			infotext.setText("No products found.Please search again..");
		}
		if(typeIdList.size() > 0) {
			infotext.setVisibility(View.GONE);
		}		
	}
	
	/**
	 * The parameter receives the search text despite its name. The returned list replaces the
	 * field, so the clear() call only empties the previous list object.
	 */
	public void getSearchSeries(String pid) {		
		sgdda = new GroupingBasicTypeDBAdapter(this);	
		grouping_containerList.clear();
		grouping_containerList=sgdda.getSearchSeriesList(pid);
		if (sgdda != null) sgdda.close();
	}

	
	/**
	 * Same replace-the-field pattern as getSearchSeries, using the basic-type search query.
	 */
	public void getSearchBasicTypeForSeries(String pid){
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getSearchBasicTypesByPID(pid);	
		if (da != null) da.close();
	}
	
	
/*---------------------- Series----------------------------*/
	public void getSeries(){
		sgdda = new GroupingBasicTypeDBAdapter(this);	
		grouping_containerList.clear();
		grouping_containerList=sgdda.getSeriesList(pid);
		if (sgdda != null) sgdda.close();
	}
	
	/**
	 * Series under a family are looked up by the groupparentid extra.
	 */
	public void getSeriesUnderFamily(){
		sgdda = new GroupingBasicTypeDBAdapter(this);	
		grouping_containerList.clear();
		grouping_containerList=sgdda.getSeriesUnderFamilyByGroupingParentId(groupparentid);
		if (sgdda != null) sgdda.close();
	}

	
	/**
	 * basicType is the quoted list built in onCreate, passed through unchanged.
	 */
	public void getBasicTypeForFamily(String basicType) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getBasicTypesByTypeId(basicType);	
		if (da != null) da.close();
	}
	
	
	public void getBasicTypeForSeries(String pid) {
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainerlist.clear();
		filtercontainerlist = da.getBasicTypesByPID(pid);	
		if (da != null) da.close();
	}
	
	/**
	 * Basic types are added before series, and Collections.sort is stable, so rows that compare
	 * equal under GroupingBasicTypeObject's ordering keep basic types first. typeIdList is rebuilt
	 * in the same order, because the adapter takes its count from it while getView and
	 * onListItemClick read allContainerList by position.
	 */
	public void consolidateAndSort(){
		allContainerList.addAll(filtercontainerlist);
		allContainerList.addAll(grouping_containerList);
		Collections.sort(allContainerList);

		for (int i =0 ;i<allContainerList.size();i++) { 
			gbtObj=allContainerList.get(i);
			typeIdList.add(gbtObj.groupingNameTypeId);
		}
		// A new adapter is created on each call, so the inherited list shows the merged lists as
		// they are now.
		setListAdapter(new listIconicAdapter(this));
		
	}
	
	
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		// position indexes allContainerList, which is aligned with the adapter's typeIdList.
		clickedGBTObj=allContainerList.get(position);
		String groupingId_str = clickedGBTObj.groupingId;
		String typeid_str_details = clickedGBTObj.groupingNameTypeId;
		String package_str = clickedGBTObj.packageName;
		String desc_str_details = clickedGBTObj.description;
		
		// Without this default, a null type id would appear as "null" in the log value and the
		// forwarded typeid.
		if(typeid_str_details == null) typeid_str_details= "";
		
		// A packageName of "Series", in any case, marks a series row; every other value is treated
		// as a product.
		if (package_str.equalsIgnoreCase("Series")) {
			
			String value = "Group-"+typeid_str_details;
			InsertLog(value);
			Intent filterIntent = new Intent(this, GroupingDetails.class);
			filterIntent.putExtra("pid",pid);				
			filterIntent.putExtra("groupingid",groupingId_str);
			filterIntent.putExtra("typeid", typeid_str_details);
			filterIntent.putExtra("productname",productname);	
			filterIntent.putExtra("groupparentid",groupparentid);	
			filterIntent.putExtra("basic_types",basic_types_str);	
			filterIntent.putExtra("activity_name",activity_name);
			filterIntent.putExtra("search_text",search_text);	
			// selected_item carries the grouping id for a series and the type id for a product,
			// matching what listIconicAdapter compares to highlight a row.
			filterIntent.putExtra("selected_item",groupingId_str);
			startActivity(filterIntent);
			overridePendingTransition(0, 0);
		}
		else
		{
			String value = "Product-"+typeid_str_details;
			InsertLog(value);
			Intent filterIntent = new Intent(this, ProductDetails.class);
			filterIntent.putExtra("pid",pid);
			filterIntent.putExtra("typeid", typeid_str_details);
			filterIntent.putExtra("desc",desc_str_details);
			filterIntent.putExtra("productname",productname);
			filterIntent.putExtra("groupparentid",groupparentid);	
			filterIntent.putExtra("basic_types",basic_types_str);				
			filterIntent.putExtra("activity_name",activity_name);
			filterIntent.putExtra("search_text",search_text);
			filterIntent.putExtra("selected_item",typeid_str_details);
			startActivity(filterIntent);			
			overridePendingTransition(0, 0);			
		}
	}
	

	
	/**
	 * Takes its row count from idList; each row reads the same position from every parallel column
	 * list, so all twelve lists must be the same length.
	 */
	class MyIconicAdapter extends ArrayAdapter<String> 
	{
		Activity context;
		MyIconicAdapter(Activity context) {
			super(context, R.layout.product_quality_display_row, idList);
			this.context = context;
		}

		public View getView(int position, View convertView,
				android.view.ViewGroup parent)
		{				
			View row = convertView;
			
			// Recycled rows are reused and only inflated when none is supplied, so every field and
			// listener below is reset for each position.
			if(row == null)
			{
				LayoutInflater inflater = context.getLayoutInflater();				
				row = inflater.inflate(R.layout.product_quality_display_row, null);
			}
			TextView header=(TextView) row.findViewById(R.id.Quality_Typenumber);
			TextView partnumber=(TextView) row.findViewById(R.id.Orderablenumber_txt);
			TextView chemicalcontent=(TextView) row.findViewById(R.id.Chemical_txt);
			TextView rohs=(TextView) row.findViewById(R.id.RoHS_txt);
			TextView date=(TextView) row.findViewById(R.id.Date_txt);
				TextView rhf=(TextView) row.findViewById(R.id.RHF_txt);
				TextView ifr=(TextView) row.findViewById(R.id.IFR_txt);
				TextView mtbf=(TextView) row.findViewById(R.id.MTBF_txt);
				TextView msl_lf=(TextView) row.findViewById(R.id.MSL_LF_txt);
				TextView msl=(TextView) row.findViewById(R.id.MSL_txt);
				LinearLayout layout=(LinearLayout) row.findViewById(R.id.qualitylayout);
				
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
			
			final String chemical_content=chemicalcontentlinkList.get(position);
			// Rows with an empty link get no click listener, so a recycled row drops the listener
			// of an earlier row that had a link. A null link throws here.
			if(!chemical_content.equalsIgnoreCase("")) {
				layout.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View arg0) {
						String CHEMICAL_CONTENT_NEW = chemical_content.toUpperCase();
						String url = "http://www.chipvendor.example/chemical-content/"+CHEMICAL_CONTENT_NEW+".html";
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					}
				});
			}else{
				layout.setOnClickListener(null);
			}
			
			return(row);
			
			
		}
	}
	
	
	/**
	 * Takes its count from typeIdList but reads row data from allContainerList at the same
	 * position.
	 */
	class listIconicAdapter extends ArrayAdapter<String> 
	{
		Activity context;

		listIconicAdapter(Activity context) {
			super(context, R.layout.groupfilter_summary_row, typeIdList);
			this.context = context;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent)
		{
			View row = convertView; 

			if(row == null)
			{
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.groupfilter_summary_row, null);
			}
			TextView basic_title=(TextView)row.findViewById(R.id.Basictype_Title);
			TextView group_Title=(TextView)row.findViewById(R.id.Group_Title);
			TextView Title_Selected =(TextView)row.findViewById(R.id.Group_title_selected);
			TextView Subtitle=(TextView)row.findViewById(R.id.groupfilter_Subtitle);
			TextView PackageList=(TextView)row.findViewById(R.id.groupfilter_packagelist);
			// Writes the shared fields gbtObj, typeid_str, desc_str and str_package on every bind.
			gbtObj = allContainerList.get(position);
			String grouping_id_str = gbtObj.groupingId;
			typeid_str = gbtObj.groupingNameTypeId;
			desc_str = gbtObj.description;
			str_package = gbtObj.packageName;
			
			
			if(typeid_str == null) typeid_str= "";


			// There are four display states: series selected or not, and product selected or not.
			// A series is matched by grouping id and a product by type id. Each branch sets the
			// visibility of all three titles, because a recycled row may carry another state.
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
			}
			else
			{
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
			// The description is parsed as HTML, so markup in the stored text is rendered rather
			// than shown as written.
			Subtitle.setText(Html.fromHtml(desc_str));
			PackageList.setText(str_package);
			
			// Package and subtitle are kept to one line, and the subtitle is cut with an ellipsis
			// at the end.
			PackageList.setSingleLine();
			Subtitle.setEllipsize(TextUtils.TruncateAt.END);		
			Subtitle.setSingleLine();
			
			return(row);
		}
	}	
	
}
