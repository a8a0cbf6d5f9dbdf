/*
 * Searches by a typed keyword and lists the matching series and basic types together in one list.
 * Each search clears the shared lists, fills one with series matches and one with basic-type
 * matches, merges and sorts them into allContainerList and builds typeIdList from the sorted
 * result. A fresh IconicAdapter then shows the rows. The adapter's backing list is typeIdList,
 * while getView and onListItemClick read row data from allContainerList by position, so the two
 * lists must stay the same length and order. A tapped row opens grouping details when its package
 * name is "Series" and product details otherwise. The screen also shows a banner, from a stored
 * file if present, and wires menu text views to other activities.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A  class to implement search functionality by means of the description
 *
 */

public class SearchByDescription extends MenuList 
{
	/**
	 * typeid_str, desc_str and str_package are overwritten by getView for each row it draws.
	 * search_text holds the keyword as it was when the current list was built.
	 */
	String basic_types_str, groupparentid, typeid_str, desc_str, str_package, search_text;
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	ArrayList<String> idList = new ArrayList<String>();
	ArrayList<String> typenumberList = new ArrayList<String>();
	ArrayList<String> typeidList = new ArrayList<String>();
	ArrayList<String> descList = new ArrayList<String>();
	ArrayList<String> pidList = new ArrayList<String>();
	ArrayList<String> packageList = new ArrayList<String>();
	/**
	 * Set before searchBy runs and cleared after it returns, so a search is not started again
	 * while one is already in progress.
	 */
	boolean lock_flag = false;
	ProductFilterDBAdapter pfdba = null;
	int searchLength = 0;
	LinearLayout news_layout;
	ImageButton search;

	ImageView banner;

	TextView apptitle, infotext;

	EditText desc;

	/**
	 * Holds the series matches. filtercontainerlist holds the basic-type matches, and
	 * allContainerList holds both merged and sorted.
	 */
	ArrayList<GroupingBasicTypeObject> grouping_containerList = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> filtercontainerlist = new ArrayList<GroupingBasicTypeObject>();
	ArrayList<GroupingBasicTypeObject> allContainerList = new ArrayList<GroupingBasicTypeObject>();
	/**
	 * Reused as a scratch reference by both consolidateAndSort and getView.
	 */
	GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	ArrayList<String> typeIdList = new ArrayList<String>();
	GroupingBasicTypeObject clickedGBTObj= new  GroupingBasicTypeObject();
	String banner_image, banner_link;
	GroupingBasicTypeDBAdapter sgdda =null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.search_main);			
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Search on keyword");
		//To avoid black background while scrolling
		ListView li = (ListView) findViewById(android.R.id.list);
		li.setCacheColorHint(Color.TRANSPARENT);

		infotext = (TextView) findViewById(R.id.txtinfo);
		banner = (ImageView) findViewById(R.id.search_nxp_banner);
	    news_layout = (LinearLayout) findViewById(R.id.search_news_layout);
	
	
		// Below 720 dp the news layout is shown and the banner hidden; at 720 or above only the
		// banner shows. For example, a width of 360 shows the news layout.
		int h=getSmallestScreenWidthDp();
		if(h <720){
			news_layout.setVisibility(View.VISIBLE);
			banner.setVisibility(View.GONE);}
		else{
			news_layout.setVisibility(View.GONE);
			banner.setVisibility(View.VISIBLE);
		}
		infotext.setText(getResources().getString(
				R.string.searchbydescription_infotext1));
	
		desc = (EditText) findViewById(R.id.txtsearch);		
		desc.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable arg0) {				
			}

			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
			//to monitor the keyword typed in the text box
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Typing searches only when the length reaches exactly 3, 6 or 10, or is above 20.
				// Typing "abcd" searches once at "abc" and not at length 4; past 20 characters
				// every change searches. The button covers all other lengths.
				searchLength = desc.length();
				if((searchLength==3 || searchLength==6 || searchLength==10 || searchLength>20)  && lock_flag==false){
					lock_flag=true;
					searchBy(desc.getText().toString());

					lock_flag=false;
				}
			}
		});
	
		search = (ImageButton) findViewById(R.id.searchbutton);						    
		//Listener is used to search the keyword.
		search.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				searchLength = desc.length();
				// Unlike the text watcher, the button searches at any length, including an empty
				// box.
				if(lock_flag==false){
					lock_flag=true;						    	
					searchBy(desc.getText().toString());						    	
					lock_flag=false;
				}
			}
		});
		//to display the banner image
		NXPLinkDBAdapter da = new NXPLinkDBAdapter(this);		
		banner_image = da.getUrlLink("bannerimage");
		banner_link = da.getUrlLink("bannerurl");
		if(da!=null)
			da.close();
		// Only the part after the last slash is kept: "a/b/banner.png" gives "banner.png". With no
		// slash, lastIndexOf returns -1 and the whole string is kept.
		int filePosition = banner_image.lastIndexOf("/");
		String image = banner_image.substring(filePosition+1,banner_image.length());
		String filePath = "data/data/com.ralvelor.techbench/files/"+image;
		File f_banner = new File(filePath);
		// A banner file saved under the files folder is preferred; otherwise the bundled banner
		// drawable is shown.
		if(f_banner.exists()){			
			Bitmap bmImg1 = BitmapFactory.decodeFile(f_banner.getAbsolutePath());
			Drawable d1 = new BitmapDrawable(getResources(), bmImg1);
			banner.setBackgroundDrawable(d1);
		}
		else
		{
			Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
			Drawable d2 = new BitmapDrawable(getResources(), bMap);
			banner.setBackgroundDrawable(d2);
		}

		banner.setOnClickListener(new OnClickListener(){						
			public void onClick(View v) {
				// The stored banner link is passed as the "url" extra.
				Intent filterIntent3= new Intent(getApplicationContext(), NXPLink.class);
				filterIntent3.putExtra("url", banner_link);
				startActivity(filterIntent3);
				overridePendingTransition(0, 0);					
			}

		});
		//displays NXP news
		TextView newslist = (TextView) findViewById(R.id.nxptechbench_news_txt);
		newslist.setOnClickListener(new OnClickListener() {
			public void onClick(View arg1) {
				Intent filterIntent1 = new Intent(
						getApplicationContext(),
						NXPNews.class);
				startActivity(filterIntent1);
				overridePendingTransition(0, 0);

			}
		});
		ImageButton home_img = (ImageButton) findViewById(R.id.search_header);
		home_img.setOnClickListener(new OnClickListener(){
		    public void onClick(View v) {	
		    	displayHomePage();
		    }
		});
		TextView applicationlist = (TextView) findViewById(R.id.nxptechbench_application_list);
		applicationlist.setOnClickListener(new OnClickListener() {
		    public void onClick(View arg1) {
		    		Intent filterIntent1 = new Intent(
		    			getApplicationContext(),
                        ExploreApplication.class);
			        filterIntent1.putExtra("productId", "applications");		
                    startActivity(filterIntent1);
                    overridePendingTransition(0, 0);
		    }
	    });        
		//displays the My Project activity
    	TextView project_list = (TextView) findViewById(R.id.nxptechbench_project_list);
    	project_list.setOnClickListener(new OnClickListener() {
		    public void onClick(View arg2) {				
			     Intent filterIntent = new Intent(getApplicationContext(),
                     MyProject.class);				
			     startActivity(filterIntent);
			     overridePendingTransition(0, 0);
		    }
		});

	    TextView byfunction = (TextView) findViewById(R.id.nxptechbench_byfunction);
	    byfunction.setOnClickListener(new OnClickListener() {
	        public void onClick(View arg3) {
	    	    //displays the ProductByFn  activity
	    	    Intent productIntent = new Intent(getApplicationContext(), ProductByFn.class);   
		        productIntent.putExtra("productId", "1"); 		        
		        productIntent.putExtra("productname",getResources().getString(R.string.pageheader_function));
		        startActivity(productIntent);
		        overridePendingTransition(0, 0);				    	
	        }
		
	    });
	    TextView bykeyword = (TextView) findViewById(R.id.nxptechbench_bykeyword_txt);
	    bykeyword.setOnClickListener(new OnClickListener() {
		    // The keyword menu entry starts this same activity again.
		    public void onClick(View arg4) {
		    	//call the current activity
		    	Intent filterIntent5 = new Intent(
				    getApplicationContext(),
					SearchByDescription.class);			
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			
		   }
	    });
        TextView aboutnxp = (TextView) findViewById(R.id.nxptechbench_aboutnxp);
        aboutnxp.setOnClickListener(new OnClickListener() {
		    public void onClick(View arg5) {
		        //displays the about activity
		        Intent filterIntent3 = new Intent(
			    getApplicationContext(),
			    About.class);
		        startActivity(filterIntent3);
			    overridePendingTransition(0, 0);
		}
	});
	TextView cart = (TextView) findViewById(R.id.nxptechbench_cart_txt);
	cart.setOnClickListener(new OnClickListener() {
		public void onClick(View arg6) {
		//displays the cart activity
				Intent filterIntent4 = new Intent(getApplicationContext(),
					NXPCart.class);
				startActivity(filterIntent4);
				overridePendingTransition(0, 0);
		}
	});
	TextView partnumber = (TextView) findViewById(R.id.nxptechbench_partnumber_txt);
	partnumber.setOnClickListener(new OnClickListener() {
		public void onClick(View arg7) {
				Intent filterIntent5 = new Intent(getApplicationContext(),
					SearchByPartNumber.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);	            	
		}
	});
	
     TextView settings = (TextView) findViewById(R.id.nxptechbench_settings_txt);
	 settings.setOnClickListener(new OnClickListener() {
	    public void onClick(View arg7) {
	    		Intent filterIntent6 = new Intent(getApplicationContext(),
	                    NXPSetting.class);
		        startActivity(filterIntent6);
		        overridePendingTransition(0, 0);
	    }
	});				  

	}

	

	@Override 
	public void onPause() { 
	   super.onPause();
	   // Turns off the transition animation on leaving, matching the zero transitions used after
	   // each startActivity.
	   overridePendingTransition(0, 0);                                
	  
	} 

	//method to find the matching text typed by the user
	private void searchBy(String str) {

		// All four lists are cleared first so an earlier search never mixes with this one. Both
		// lookups must finish before consolidateAndSort, which reads both lists.
		grouping_containerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();
		getSearchSeries(str);
		getSearchBasicTypeForSeries(str);
		consolidateAndSort();
		// An empty typeIdList means neither lookup matched, so the message is shown in place of
		// results.
		if(typeIdList.size()==0){
	             infotext.setText("No products found.Please search again..");
	             infotext.setVisibility(View.VISIBLE);
		}
		else{
	    infotext.setVisibility(View.GONE);
		}

	}
	
	//to search the series based on the keyword
	public void getSearchSeries(String pid){
		sgdda = new GroupingBasicTypeDBAdapter(this);
		// The clear affects only the old list; the field is then replaced by the list returned
		// from the database adapter. getSearchBasicTypeForSeries does the same for
		// filtercontainerlist.
		grouping_containerList.clear();
		grouping_containerList = sgdda.getSearchSeriesDescList(pid);
		if(sgdda!=null)
			sgdda.close();
	}
	//to search the basictype based on the keyword
	public void getSearchBasicTypeForSeries(String pid){
		ProductFilterDBAdapter da = new  ProductFilterDBAdapter(this);
	    filtercontainerlist.clear();
		filtercontainerlist = da.getSearchBasicTypesByDescPID(pid);
		if(da!=null)
			da.close();
	}
	
	//to combine group and basictype lists and sort in ascending order
	public void consolidateAndSort(){
		// Basic types are added before series. Collections.sort is stable and uses the objects'
		// natural ordering, so items that compare equal keep that order.
		allContainerList.addAll(filtercontainerlist);
		allContainerList.addAll(grouping_containerList);
		Collections.sort(allContainerList);		
		for (int i=0;i<allContainerList.size();i++){
			gbtObj = allContainerList.get(i);				
			// typeIdList is refilled in place in the sorted order, so position i in it matches
			// position i in allContainerList.
			typeIdList.add(gbtObj.groupingNameTypeId);
		}
		// The keyword is captured here and later forwarded to the details screens as
		// "search_text".
		search_text =	desc.getText().toString();
		// A new adapter is set for each search so the list reflects the refilled typeIdList.
		setListAdapter(new IconicAdapter(this));
	}
	
	
	
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		// position indexes allContainerList, which has the same order as the rows shown.
		clickedGBTObj = allContainerList.get(position);
		String groupingId_str = clickedGBTObj.groupingId;
		String typeid_str = clickedGBTObj.groupingNameTypeId;
		String package_str = clickedGBTObj.packageName;
		String desc_str = clickedGBTObj.description;
		// A null type id becomes an empty string so the extras and "selected_item" are never null.
		if(typeid_str==null)
		typeid_str = "";
		
				
		// The package name "Series", in any letter case, opens grouping details keyed by
		// groupingId. Any other row opens product details with its type id and description. Unused
		// extras are sent as empty strings, and "activity_name" tells the target screen which
		// screen opened it.
		if (package_str.equalsIgnoreCase("Series")) {
			
			Intent filterIntent = new Intent(this, GroupingDetails.class);		
			filterIntent.putExtra("pid", "");
			filterIntent.putExtra("groupingid",groupingId_str);
			filterIntent.putExtra("productname", "");
			filterIntent.putExtra("groupparentid", "");
			filterIntent.putExtra("basic_types", "");
			filterIntent.putExtra("activity_name", "search_desc_activity");
			filterIntent.putExtra("search_text", search_text);	
			filterIntent.putExtra("selected_item", groupingId_str);
			
			startActivity(filterIntent);
			overridePendingTransition(0, 0);
		} else {

			Intent filterIntent = new Intent(this, ProductDetails.class);		
			
			filterIntent.putExtra("pid", "");
			filterIntent.putExtra("typeid", typeid_str);
			filterIntent.putExtra("desc", desc_str);
			filterIntent.putExtra("productname", "");
			filterIntent.putExtra("groupparentid", "");
			filterIntent.putExtra("basic_types", "");
			filterIntent.putExtra("activity_name", "search_desc_activity");
			filterIntent.putExtra("search_text", search_text);	
			filterIntent.putExtra("selected_item", typeid_str);
			
			startActivity(filterIntent);
			overridePendingTransition(0, 0);

		}

	}

	//adapter to display the grouping and basic types
	class IconicAdapter extends ArrayAdapter<String> {
		/**
		 * Kept to reach the layout inflater in getView.
		 */
		Activity context;

		IconicAdapter(Activity context) {
			// Backed by typeIdList, so the row count follows that list's size after each search.
			super(context, R.layout.groupfilter_summary_row, typeIdList);
			this.context = context;
		}
		//displays the Rows based on the keyword search
		/**
		 * The method sets the view acording to the row layout
		 * @param position,convertview,parent
		 * @return row view
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when offered; a new row is inflated only when convertView
			// is null.
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.groupfilter_summary_row, null);
			}

			TextView basic_title = (TextView) row
					.findViewById(R.id.Basictype_Title);
			TextView group_Title = (TextView) row
					.findViewById(R.id.Group_Title);
			TextView Subtitle = (TextView) row
					.findViewById(R.id.groupfilter_Subtitle);
			TextView PackageList = (TextView) row
					.findViewById(R.id.groupfilter_packagelist);
			gbtObj = allContainerList.get(position);

			typeid_str = gbtObj.groupingNameTypeId;
			desc_str = gbtObj.description;
			str_package = gbtObj.packageName;
			
			if(typeid_str==null)
				typeid_str = "";
			// Series rows show the id in the group title and hide the basic title; other rows do
			// the reverse, so only one title is visible.
			if (str_package.equalsIgnoreCase("Series")) {

				group_Title.setVisibility(View.VISIBLE);
				basic_title.setVisibility(View.GONE);
				group_Title.setText(typeid_str);
			} else {

				basic_title.setVisibility(View.VISIBLE);
				group_Title.setVisibility(View.GONE);
				basic_title.setText(typeid_str);
			}
			// The description is rendered as HTML and cut to one line ending in an ellipsis.
			Subtitle.setText(Html.fromHtml(desc_str));
			PackageList.setText(str_package);

			// The package name is also kept to one line so every row keeps the same height.
			PackageList.setSingleLine(true);
			Subtitle.setEllipsize(TextUtils.TruncateAt.END);
			Subtitle.setSingleLine(true);
			return (row);
		}

	}

}
