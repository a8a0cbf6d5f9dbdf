/*
 * Shows the package rows for one type id and, below them, a sorted list that merges grouping
 * series with basic types, chosen by the calling screen's mode. onCreate reads the launching
 * intent's extras and loads eight parallel columns from ProductPackageDBAdapter into the top list.
 * Depending on activity_name, it then fills the lower list from a search, a series or a family
 * query. Each of those paths loads grouping_containerList and filtercontainerlist.
 * consolidateAndSort then merges them into allContainerList and mirrors their type ids into
 * typeIdList, which backs the lower adapter. Tapping a lower row opens a grouping or product
 * detail screen and passes the context extras along.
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

public class ProductPackage extends MenuList 
{
	String typeid;
	TextView apptitle;
	String productname,groupparentid,basic_types_str,pid,activity_name,search_text,
	       typeid_str,desc_str,str_package,groupingid_value,typeid_value;
    ListView package_list;
    EditText searchTxt;
    ImageButton search;
    LinearLayout search_layout;
    TextView seriesfamily_txt,infotext;
    /**
     * Replaced by the eight-column result of getProductPackage. The eight lists below alias its
     * entries, so index i across all of them describes one package row.
     */
    ArrayList<ArrayList<String>> containerList                  = new ArrayList<ArrayList<String>>();
	ArrayList<String> idList                                  = new ArrayList<String>();
    ArrayList<String> typenumberList                                  = new ArrayList<String>();
    ArrayList<String> orderablepartnumber                                  = new ArrayList<String>();
    ArrayList<String> orderingcode                                  = new ArrayList<String>();
    ArrayList<String> status                                  = new ArrayList<String>();
    ArrayList<String> packagelist                                  = new ArrayList<String>();
    ArrayList<String> packing                                  = new ArrayList<String>();
    ArrayList<String> marking                                  = new ArrayList<String>();
    /**
     * Series rows and basic-type rows from the latest query. consolidateAndSort appends both into
     * allContainerList, whose order must match typeIdList one to one.
     */
    ArrayList<GroupingBasicTypeObject> grouping_containerList = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> filtercontainerlist = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> allContainerList = new ArrayList<GroupingBasicTypeObject>();
	GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	ArrayList<String> typeIdList = new ArrayList<String>();
	GroupingBasicTypeObject clickedGBTObj = new GroupingBasicTypeObject();
    ProductFilterDBAdapter pfda;
    GroupingBasicTypeDBAdapter sgdda = null;
    /**
     * Set while a search runs, so a nested search request arriving during it is skipped rather
     * than run inside the first.
     */
    boolean lock_flag = false;
    int searchLength = 0;

	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.product_package_main);		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.windowtitle);
		
		TextView packageMessage = (TextView) findViewById(R.id.packageMessage);
		LinearLayout lnrpackage = (LinearLayout) findViewById(R.id.lnrpackage);
		
		searchTxt                    = (EditText)findViewById(R.id.prodpackage_search_txt);
		search                       = (ImageButton)findViewById(R.id.prodpackage_search_button);	
		search_layout                = (LinearLayout)findViewById(R.id.prodpackage_search_layout);
		infotext                     = (TextView)findViewById(R.id.prodpackage_txtinfo);
		
		search_layout.setVisibility(View.GONE);		
		infotext.setVisibility(View.GONE);
		
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Product Package");		
		
		// search_text is not given a default below and may stay null. The other extras are
		// replaced by "" when missing, so the later equalsIgnoreCase calls on them never see null.
		Bundle b = getIntent().getExtras();
		typeid                     	 = b.getString("typeid");
		search_text                  = b.getString("search_text");
		pid                          = b.getString("pid");
		productname                  = b.getString("productname");
		groupparentid                = b.getString("groupparentid");
		basic_types_str              = b.getString("basic_types");
		activity_name                = b.getString("activity_name");
		// Both values come from the same "selected_item" extra. listIconicAdapter compares it with
		// grouping ids for series rows and with type ids for all other rows.
		groupingid_value             = b.getString("selected_item");
		typeid_value                 = b.getString("selected_item");
		
		ImageButton home_img = (ImageButton)findViewById(R.id.productpackage_header);
		home_img.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				displayHomePage();
			}
		});
		
		if(activity_name == null)
			activity_name = "";
		
		if(pid == null)
			pid = "";
		
		if(productname == null)
			productname = "";
		
		if(groupparentid == null)
			groupparentid = "";
		
		if(basic_types_str == null)
			basic_types_str = "";
		
		if(typeid == null)
			typeid = "";
		
		if(groupingid_value == null)
			groupingid_value = "";
		
		if(typeid_value == null)
			typeid_value = "";
				
		TextView heading = (TextView)findViewById(R.id.txtHeading);
		heading.setText(typeid);		
		
		package_list = (ListView) findViewById(R.id.product_package_list);
		package_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
		package_list.setCacheColorHint(Color.TRANSPARENT);
		ProductPackageDBAdapter db = new ProductPackageDBAdapter(this);		
		// The indexes 0 to 7 follow the order in which getProductPackage adds its lists. The
		// adapter is closed only after the references are copied out.
		containerList = db.getProductPackage(typeid);
		idList = containerList.get(0);
		typenumberList = containerList.get(1);
		orderablepartnumber = containerList.get(2);
		orderingcode = containerList.get(3);
		status = containerList.get(4);
		packagelist = containerList.get(5);
		packing = containerList.get(6);
		marking = containerList.get(7);
		if(db != null)                
		db.close();
		
		 // lnrpackage is hidden only when rows exist. With no rows it keeps its layout visibility,
		 // and the empty message is shown.
		 if (idList.size() > 0)
         {
			 packageMessage.setVisibility(View.GONE);
			 lnrpackage.setVisibility(View.GONE);
			 package_list.setAdapter(new MyIconicAdapter(this));
         }
		 else
         {
			 packageMessage.setVisibility(View.VISIBLE);
         }
			
		// This is set before the watcher is attached, so restoring the previous text does not
		// itself start a search.
		searchTxt.setText(search_text);
		
		searchTxt.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start,
					int before, int count) 
			{
				searchLength = searchTxt.length();
				// A search runs only when the length lands on 3, 6 or 10, or exceeds 20. For
				// example, typing "abcdef" searches at "abc" and at "abcdef", but not at four or
				// five characters. Deleting back to one of these lengths also searches.
				if(searchLength == 3 || searchLength == 6|| searchLength == 10 || searchLength>20)
				{
					if(!lock_flag)
					   {
						   lock_flag = true;
		                   search_text = searchTxt.getText().toString();
		                   searchBy(searchTxt.getText().toString());
				           lock_flag = false;
					   }
				}
			}			
		});
		
		search.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view) 
			{
				// Unlike the watcher, the button searches at any length, including an empty box.
				searchLength = searchTxt.length();
				if(!lock_flag)
				   {
					   lock_flag = true;
	                   search_text = searchTxt.getText().toString();
	                   searchBy(searchTxt.getText().toString());
			           lock_flag = false;
				   }
			}
		});
		
		 ListView li = (ListView)findViewById(android.R.id.list);		 
		 li.setSelector(new ColorDrawable(Color.TRANSPARENT));
		 li.setCacheColorHint(Color.TRANSPARENT);
		 
		// Both search modes show the search box and run the first search right away. The mode then
		// decides whether getSearchSeries and getSearchBasicTypeForSeries query by name or by
		// description.
		if (activity_name.equalsIgnoreCase("search_activity"))
        {		
			search_layout.setVisibility(View.VISIBLE);		
			infotext.setVisibility(View.VISIBLE);
			searchBy(search_text);
        }
		
		if (activity_name.equalsIgnoreCase("search_desc_activity"))
        {		
			search_layout.setVisibility(View.VISIBLE);		
			infotext.setVisibility(View.VISIBLE);
			searchBy(search_text);
        }
	  
		// Series mode loads grouping rows and basic types by the same pid.
		if(activity_name.equalsIgnoreCase("series"))
		{
			getSeries();	
			getBasicTypeForSeries(pid);			
			consolidateAndSort();
		}
		
		if(activity_name.equalsIgnoreCase("Family"))
		{
			String whereBasicType = "";			
			getSeriesUnderFamily();
			// Builds a quoted, comma-separated list. For example, "A,B" becomes "'A','B'";
			// sqlEscapeString wraps each item in single quotes and doubles any quote inside it. An
			// empty basic_types_str splits into one empty item, giving "''".
			String[] basictype_array = basic_types_str.split(",");
			for ( int i = 0; i < basictype_array.length; i++)
			{
				if(i == basictype_array.length -1)
				{
					whereBasicType = whereBasicType + DatabaseUtils.sqlEscapeString(basictype_array[i]);
				}
				else
				{
					whereBasicType = whereBasicType + DatabaseUtils.sqlEscapeString(basictype_array[i]) +",";
				}
			}
			getBasicTypeForFamily(whereBasicType);			
			consolidateAndSort();
		}
	}
	
	public void onPause()
    {
        super.onPause();
        overridePendingTransition(0,0);
    }
	 
	public boolean onKeyDown(int keyCode,KeyEvent event) 
	{
		// Back finishes the screen, and the key is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{			
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}	

	/**
	 * All four lists are cleared first because consolidateAndSort appends. Without this, results
	 * from earlier searches would pile up in the lower list.
	 */
	private void searchBy(String str)
	{		
		grouping_containerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();
		
		getSearchSeries(str);		
		getSearchBasicTypeForSeries(str);			
		consolidateAndSort();
		if(typeIdList.size()==0)
		{
			infotext.setVisibility(View.VISIBLE);
			infotext.setText("No products found.Please search again..");
		}		
		if (typeIdList.size() > 0)
        {
			infotext.setVisibility(View.GONE);
        }
	}
	
	/**
	 * The item count comes from idList, and getView reads the other seven lists at the same
	 * position, so all eight must have equal length.
	 */
	class MyIconicAdapter extends ArrayAdapter<String> 
	{
		       Activity context;

			   MyIconicAdapter(Activity context) 
			   {
				      super(context, R.layout.product_package_row, idList);
				      this.context = context;
			   }
			   			   

			   public View getView(int position, View convertView, ViewGroup parent) 
			   {
				      LayoutInflater inflater = context.getLayoutInflater();
				      View row = convertView;
					  // Inflates only when there is no recycled row. All seven texts are set on
					  // every call, so a recycled row shows no stale values.
					  if (row == null) 
					  {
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
				      				      
				      LinearLayout layout = (LinearLayout)row.findViewById(R.id.packagelayout);
					  // A row with an empty package name gets no click handler, not even a recycled
					  // one. Tapping a row with a package name opens a web page named after the
					  // upper-cased package.
					  final String packageName = packagelist.get(position).toUpperCase();
						if(packageName.equalsIgnoreCase(""))
				        {
							layout.setOnClickListener(null);
				        }
						else
						{
							layout.setOnClickListener(new View.OnClickListener() 
							{
								public void onClick(View view) 
								{									
									final String url_end = ".html";
									String UrlLink = "", url_start = "http://www.chipvendor.example/packages/";
									// For example, a package "sot23" gives the page name
									// "SOT23.html" appended to the fixed prefix.
									UrlLink = url_start + packageName + url_end;    	
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(UrlLink));
									startActivity(intent);										
								}
							});
						}	
				      return (row);
			   }
	}
	
	/**
	 * Here the parameter named pid carries the search text. In description-search mode, the
	 * name-based result is replaced by the description query, so the first query's list is
	 * discarded.
	 */
	public void getSearchSeries(String pid)
    {
    	sgdda = new GroupingBasicTypeDBAdapter(this);
    	grouping_containerList.clear();           //clear the list
    	grouping_containerList = sgdda.getSearchSeriesList(pid);
    	if(activity_name.equalsIgnoreCase("search_desc_activity"))
    	{
    		grouping_containerList = sgdda.getSearchSeriesDescList(pid);
    	}
		if(sgdda != null)   	
			sgdda.close();
    }
    
    public void getSearchBasicTypeForSeries(String pid)
    {    	
    	ProductFilterDBAdapter da = new ProductFilterDBAdapter(this); 
    	filtercontainerlist.clear();               //clear the list   
    	filtercontainerlist = da.getSearchBasicTypesByPID(pid);
    	if(activity_name.equalsIgnoreCase("search_desc_activity"))
    	{
    		filtercontainerlist = da.getSearchBasicTypesByDescPID(pid);
    	}
    	if(da != null)
    	   da.close();                          //close the adapter
    }
    
    /**
     * Uses the pid field from the intent rather than a parameter.
     */
    public void getSeries()
    {
    	sgdda = new GroupingBasicTypeDBAdapter(this);
    	grouping_containerList.clear();
    	grouping_containerList = sgdda.getSeriesList(pid);
		if(sgdda != null)                                            
			sgdda.close();
    }
    
    /**
     * Series are looked up by groupparentid from the intent.
     */
    public void getSeriesUnderFamily()
    {
    	sgdda = new GroupingBasicTypeDBAdapter(this);
    	grouping_containerList.clear();
    	grouping_containerList = sgdda.getSeriesUnderFamilyByGroupingParentId(groupparentid);
		if(sgdda != null)                                            
			sgdda.close();
    }
    
    /**
     * basicType is the pre-quoted, comma-separated list built in onCreate.
     */
    public void getBasicTypeForFamily(String basicType)
    {
    	ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);   
    	filtercontainerlist.clear();
    	filtercontainerlist = da.getBasicTypesByTypeId(basicType);
    	if(da != null)
    	   da.close();
    }
    
    public void getBasicTypeForSeries(String pid)
    {
    	ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);   
    	filtercontainerlist.clear();
    	filtercontainerlist = da.getBasicTypesByPID(pid);
    	if(da != null)
    	   da.close();
    }
    
    /**
     * Appends instead of replacing, so allContainerList and typeIdList must be empty before the
     * call. searchBy clears them, and onCreate calls this once on fresh lists. Basic types go in
     * before series; Collections.sort uses GroupingBasicTypeObject's natural order and is stable,
     * so equal items keep that order.
     */
    public void consolidateAndSort()
    {
    	allContainerList.addAll(filtercontainerlist);
    	allContainerList.addAll(grouping_containerList);
    	Collections.sort(allContainerList);
    	
    	for(int i=0; i<allContainerList.size() ; i++)
		 {
    			gbtObj = allContainerList.get(i);
				typeIdList.add(gbtObj.groupingNameTypeId);
		 }			  
		 // A new adapter is built on each call, backed by typeIdList.
		 setListAdapter(new listIconicAdapter(ProductPackage.this)); 
    }
    
    /**
     * The row count comes from typeIdList, but getView reads allContainerList at the same
     * position. Both lists are filled in one loop in consolidateAndSort.
     */
    class listIconicAdapter extends ArrayAdapter<String>
    {
		 Activity context;
		 
		 listIconicAdapter (Activity context) 
		 {			 
		     super(context, R.layout.groupfilter_summary_row, typeIdList);
		     this.context = context;
		 }		 
		 public View getView(int position, View convertView, ViewGroup parent) 
		 {
		     LayoutInflater inflater = context.getLayoutInflater();
		     View row = convertView;

		      if (row == null) 
		      {
	              row = inflater.inflate(R.layout.groupfilter_summary_row, null);              
		       }
		       TextView basic_title = (TextView) row.findViewById(R.id.Basictype_Title);
		       TextView group_Title = (TextView) row.findViewById(R.id.Group_Title);
		       TextView Product_Title_Selected = (TextView) row.findViewById(R.id.Product_title_selected);
		       TextView Group_Title_Selected = (TextView) row.findViewById(R.id.Group_title_selected);
		       TextView Subtitle = (TextView) row.findViewById(R.id.groupfilter_Subtitle);
		       TextView PackageList = (TextView) row.findViewById(R.id.groupfilter_packagelist);
		       // Overwrites the shared fields gbtObj, typeid_str, desc_str and str_package on
		       // every row drawn, so they only ever hold the last row rendered.
		       gbtObj = allContainerList.get(position);  		
			   String grouping_id_str = gbtObj.groupingId;
			   typeid_str = gbtObj.groupingNameTypeId; 
			   desc_str = gbtObj.description;
			   str_package = gbtObj.packageName;
			   if(typeid_str == null)
				   typeid_str = "";    
			   // Rows whose packageName is "Series" are grouping rows and are highlighted when
			   // their grouping id equals selected_item. Other rows are highlighted by type id.
			   // Every branch sets the visibility of all four titles, because a recycled row keeps
			   // the visibility from its previous use.
			   if(str_package.equalsIgnoreCase("Series"))
			   {
				   Product_Title_Selected.setVisibility(View.GONE);
				   if(grouping_id_str.equalsIgnoreCase(groupingid_value))
			        {
			         	 group_Title.setVisibility(View.GONE);
			        	 basic_title.setVisibility(View.GONE);
			        	 Group_Title_Selected.setVisibility(View.VISIBLE);
			             Group_Title_Selected.setText(typeid_str);
			        }
				   else
			        {
		        		 group_Title.setVisibility(View.VISIBLE);
		        		 Group_Title_Selected.setVisibility(View.GONE);
			        	 basic_title.setVisibility(View.GONE);
			        	 group_Title.setText(typeid_str);
			        }
			   }
			   else
			   {
				   if(typeid_str.equalsIgnoreCase(typeid_value))
			        {
			           basic_title.setVisibility(View.GONE);
			           group_Title.setVisibility(View.GONE);
			           Group_Title_Selected.setVisibility(View.GONE);
			           Product_Title_Selected.setVisibility(View.VISIBLE);
					   Product_Title_Selected.setText(typeid_str);
			        }
			        else 
			        {
	        		   basic_title.setVisibility(View.VISIBLE);
			        	group_Title.setVisibility(View.GONE);
		        		Group_Title_Selected.setVisibility(View.GONE);
		        		Product_Title_Selected.setVisibility(View.GONE);
				        basic_title.setText(typeid_str);
				    }
			   }
			       // The description is rendered as HTML and cut to one line with a trailing
			       // ellipsis.
			       Subtitle.setText(Html.fromHtml(desc_str));
				   PackageList.setText(str_package);
				   PackageList.setSingleLine(true);
			       Subtitle.setEllipsize(TextUtils.TruncateAt.END);
			       Subtitle.setSingleLine(true);
		      return(row);
		 }
	}
    
    /**
     * position indexes allContainerList, which is in the same order as the typeIdList the adapter
     * shows. Series rows open GroupingDetails and all others open ProductDetails. Both forward the
     * context extras, with selected_item set to the clicked id, the same extra this class compares
     * in listIconicAdapter.
     */
    public void onListItemClick(ListView parent, View v, int position,long id) 
	{	
    	clickedGBTObj = allContainerList.get(position);
    	String groupingId_str = clickedGBTObj.groupingId;
    	String typeid_str = clickedGBTObj.groupingNameTypeId; 
    	String package_str = clickedGBTObj.packageName;
    	String desc_str = clickedGBTObj.description;
    	if(typeid_str == null)
    	{
    		typeid_str = "";
    	}
    	Intent filterIntent ;
		if(package_str.equalsIgnoreCase("Series"))
		{
			String value = "Group-" + typeid_str;
			InsertLog(value);
			filterIntent = new Intent(ProductPackage.this,GroupingDetails.class);
    		filterIntent.putExtra("pid",pid);
    		filterIntent.putExtra("groupingid",groupingId_str);
    		filterIntent.putExtra("typeid",typeid_str);
    		filterIntent.putExtra("productname",productname);
    		filterIntent.putExtra("groupparentid",groupparentid);
    		filterIntent.putExtra("basic_types",basic_types_str);
    		filterIntent.putExtra("activity_name",activity_name);
    		filterIntent.putExtra("search_text",search_text);
    		filterIntent.putExtra("selected_item",groupingId_str);
    		startActivity(filterIntent);
            overridePendingTransition(0,0);
		}
		else
		{
			String value = "Product-" + typeid_str;
			InsertLog(value);
			filterIntent = new Intent(ProductPackage.this,ProductDetails.class);
    		filterIntent.putExtra("pid",pid);
    		filterIntent.putExtra("typeid",typeid_str);
    		filterIntent.putExtra("desc",desc_str);
    		filterIntent.putExtra("productname",productname);
    		filterIntent.putExtra("groupparentid",groupparentid);
    		filterIntent.putExtra("basic_types",basic_types_str);    		
    		filterIntent.putExtra("activity_name",activity_name);
    		filterIntent.putExtra("search_text",search_text);
    		filterIntent.putExtra("selected_item",typeid_str);
    		startActivity(filterIntent);	
            overridePendingTransition(0,0);
		}
	}	
}
