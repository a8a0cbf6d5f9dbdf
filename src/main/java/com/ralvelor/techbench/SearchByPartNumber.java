/*
 * Searches product series and basic types by typed text and shows the matches in one list. Each
 * search, started by certain text lengths or by the search button, runs searchBy: it clears the
 * shared result lists, fills grouping_containerList and filtercontainerlist from two database
 * adapters, and consolidateAndSort merges and sorts them into allContainerList. consolidateAndSort
 * then builds typeIdList with the same order and length, and installs a new IconicAdapter over it.
 * Rows and clicks both index allContainerList by list position, so the two lists must stay
 * parallel. The remaining setup wires the banner and the menu links to other screens.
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
import android.view.View;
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
 * Screen for searching by type number; list behaviour such as setListAdapter and onListItemClick
 * comes from MenuList.
 */
public class SearchByPartNumber extends MenuList
{
	TextView infotext, apptitle;
	EditText searchTxt;
	ImageButton search;

	ImageView banner;
	String banner_link,banner_image;
	String pid;
	String activity_name;
	String search_text; //hold the text which is entered in the search criteria box
	LinearLayout news_layout;
	TextView seriesfamily_txt;

	boolean lock_flag=false; //flag to avoid starting a new search while one is running
	ProductFilterDBAdapter pfda;
	ProductFilterDBAdapter pfdba = null;
	int searchLength = 0;

	/**
	 * Series results; the reference is replaced by each query, so the clear() calls on it only
	 * empty the old list.
	 */
	ArrayList<GroupingBasicTypeObject> grouping_containerList  = new ArrayList<GroupingBasicTypeObject>();
	/**
	 * Basic-type results, replaced by each query in the same way as the series list.
	 */
	ArrayList<GroupingBasicTypeObject> filtercontainerlist  = new ArrayList<GroupingBasicTypeObject>();
	/**
	 * Merged, sorted results; rows and clicks read objects from here by list position.
	 */
	ArrayList<GroupingBasicTypeObject> allContainerList  = new ArrayList<GroupingBasicTypeObject>();

	/**
	 * Scratch reference reused by consolidateAndSort and by getView for every row.
	 */
	GroupingBasicTypeObject gbtObj= new GroupingBasicTypeObject();
	/**
	 * Type ids in the same order as allContainerList; it is the adapter's backing list, so its
	 * size sets the row count.
	 */
	ArrayList<String> typeIdList  = new ArrayList<String>();

	/**
	 * Written by the adapter for each row it draws, so they hold values from the most recently
	 * drawn row.
	 */
	String typeid_str,basic_types_str,desc_str,groupparentid,str_package;
	GroupingBasicTypeObject clickedGBTObj= new GroupingBasicTypeObject(); //object which contains values of each clicked ListItem
	String productname;

	GroupingBasicTypeDBAdapter sgdda = null;

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); //this should be called before calling setContentView
		setContentView(R.layout.search_main);
		// Puts the custom title layout in place; it must follow setContentView for the app_title
		// lookup below to find it.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle) ;

		apptitle =(TextView)findViewById(R.id.app_title);
		apptitle.setText("Search on typenumber");

		infotext = (TextView) findViewById(R.id.txtinfo);
		// A transparent cache color hint keeps the list background from turning solid while
		// scrolling.
		ListView li = (ListView)findViewById(android.R.id.list);
		li.setCacheColorHint(Color.TRANSPARENT);


		//clear all the arraylist
		grouping_containerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();

		infotext.setText(getResources().getString(R.string.searchbydescription_infotext1));

		banner = (ImageView) findViewById(R.id.search_nxp_banner);
		news_layout = (LinearLayout) findViewById(R.id.search_news_layout);

		//get the smallest width of the screen
		int h= getSmallestScreenWidthDp();

		// Screens narrower than 720dp show the news links in place of the banner.
		if (h < 720) {
			news_layout.setVisibility(View.VISIBLE);
			banner.setVisibility(View.GONE);
		} else {
			news_layout.setVisibility(View.GONE);
			banner.setVisibility(View.VISIBLE);
		}

		searchTxt = (EditText) findViewById(R.id.txtsearch);
		searchTxt.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// onTextChanged also fires on deletions, so backspacing from 7 characters down to
				// 6 starts a search too.
				searchLength = searchTxt.length();

				//search while typing only when the text length is 3, 6, 10 or more than 20
				if ((searchLength==3 || searchLength==6 || searchLength==10 || searchLength >20)&& (!lock_flag)) 
				{
					lock_flag=true;	   
					search_text = searchTxt.getText().toString();
					searchBy(searchTxt.getText().toString());
					lock_flag=false;	
				}
			}
		});

		search = (ImageButton)findViewById(R.id.searchbutton);
		search.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {

				// The button skips the length thresholds and searches with any text, even an empty
				// box.
				searchLength=searchTxt.length();	
				//search button searches with whatever text is entered
				if (!lock_flag)
				{
					lock_flag=true;	   
					searchBy(searchTxt.getText().toString());
					lock_flag=false;	 
				}
			}
		});

		NXPLinkDBAdapter da1= new NXPLinkDBAdapter(this);
		banner_image =da1.getUrlLink("bannerimage");
		banner_link=da1. getUrlLink("bannerurl");
		// Closes the adapter only after both keys have been read.
		if(da1!=null)
			da1.close();

		//build the local path of the banner image
		int filePosition = banner_image.lastIndexOf("/");
		String image=banner_image.substring(filePosition + 1,banner_image.length());

		String filePath = "data/data/com.ralvelor.techbench/files/"+image;
		Bitmap bmImg1 = null;
		Drawable d1 =null;

		//check if the banner is already saved in memory
		File f_banner = new File(filePath);
		// Uses a banner already saved in the app's files directory, otherwise the bundled
		// drawable.
		if(f_banner.exists())
		{
			bmImg1 = BitmapFactory.decodeFile(f_banner.getAbsolutePath());
			d1 = new BitmapDrawable(getResources(), bmImg1);
			banner.setBackgroundDrawable(d1);
		}
		else
		{
			Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
			Drawable d2 =new BitmapDrawable(getResources(), bMap);
			banner.setBackgroundDrawable(d2);

		}

		//open the banner link when the banner image is touched
		banner.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent filterIntent3 = new Intent(getApplicationContext(),NXPLink.class);
				filterIntent3.putExtra("url", banner_link);
				startActivity(filterIntent3);
				// Zero resources turn off the transition animation; every launch in this class
				// does the same.
				overridePendingTransition(0, 0);
			}
		});

		//When NXP techbench news is clicked
		TextView newslist = (TextView) findViewById(R.id.nxptechbench_news_txt);
		newslist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent1 = new Intent(getApplicationContext(),
						NXPNews.class);	    			
				startActivity(filterIntent1);
				overridePendingTransition(0, 0);
			}
		});

		//When home icon is clicked
		ImageButton home_img= (ImageButton)findViewById(R.id.search_header);
		home_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				displayHomePage();
			}
		});

		//When NXP techbench application list is clicked
		TextView applicationlist = (TextView) findViewById(R.id.nxptechbench_application_list);
		applicationlist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent1 = new Intent(getApplicationContext(),
						ExploreApplication.class);	    
				filterIntent1.putExtra("productId", "applications");
				startActivity(filterIntent1);
				overridePendingTransition(0, 0);
			}
		});

		//When NXP techbench project list is clicked
		TextView project_list = (TextView) findViewById(R.id.nxptechbench_project_list);
		project_list.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent filterIntent = new Intent(getApplicationContext(),MyProject.class);    			
				startActivity(filterIntent);
				overridePendingTransition(0, 0);
			}
		});




		//after click of Function title
		TextView byfunction = (TextView) findViewById(R.id.nxptechbench_byfunction);
		byfunction.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent = new Intent(getApplicationContext(),ProductByFn.class);
				filterIntent.putExtra("productId","1");
				filterIntent.putExtra("productname",getResources().getString(R.string.pageheader_function));
				startActivity(filterIntent);
				overridePendingTransition(0, 0);
			}
		});

		//when Search by keyword is clicked
		TextView bykeyword = (TextView) findViewById(R.id.nxptechbench_bykeyword_txt);
		bykeyword.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent5 = new Intent(getApplicationContext(),
						SearchByDescription.class);	    			
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}
		});

		//When About NXP is clicked
		TextView aboutnxp = (TextView) findViewById(R.id.nxptechbench_aboutnxp);
		aboutnxp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent3 = new Intent(getApplicationContext(),About.class);    			
				startActivity(filterIntent3);
				overridePendingTransition(0, 0);
			}
		});

		//When NXP techbench cart is clicked
		TextView cart= (TextView)findViewById(R.id.nxptechbench_cart_txt);
		cart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent4 = new Intent(getApplicationContext(),NXPCart.class);    			
				startActivity(filterIntent4);
				overridePendingTransition(0, 0);
			}
		});

		//When NXP techbench PartNumber is clicked
		TextView partnumber = (TextView)findViewById(R.id.nxptechbench_partnumber_txt);
		partnumber.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Starts a new instance of this same screen, with an empty search.
				Intent filterIntent5 = new Intent(getApplicationContext(),SearchByPartNumber.class);    			
				startActivity(filterIntent5);
				overridePendingTransition(0, 0); 
			}
		});

		//When NXP techbench settings is clicked
		TextView settings = (TextView)findViewById(R.id.nxptechbench_settings_txt);
		settings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent filterIntent6 = new Intent(getApplicationContext(),NXPSetting.class);    			
				startActivity(filterIntent6);
				overridePendingTransition(0, 0);
			}
		});


	}

	//remove animation
	@Override
	public void onPause()
	{
		super.onPause();
		// Suppresses the animation when leaving this screen as well.
		overridePendingTransition(0, 0);
	}

	/**
	 * Order matters: both queries must finish before consolidateAndSort merges them and builds the
	 * adapter.
	 */
	private void searchBy(String text) {

		grouping_containerList.clear();
		filtercontainerlist.clear();
		allContainerList.clear();
		typeIdList.clear();

		getSearchSeries(text);
		getSearchBasicTypeForSeries(text);
		consolidateAndSort();

		// typeIdList mirrors the merged list, so a size of zero means neither query found
		// anything.
		if(typeIdList.size()==0)
		{
			infotext.setVisibility(View.VISIBLE);

			infotext.setText("No products found.Please search again..");
		}
		else
		{
			infotext.setVisibility(View.GONE);
		}
	}






	//method to get the series list on a typed text
	public void getSearchSeries(String pid)
	{
		sgdda =new GroupingBasicTypeDBAdapter(this);

		//load the series matching the typed text
		grouping_containerList.clear();
		// Series whose data matches the text, as returned by GroupingBasicTypeDBAdapter.
		grouping_containerList=sgdda.getSearchSeriesList(pid);

		if(sgdda!=null)
			sgdda.close();	  
	}

	//method to get the basic types on a typed text
	public void getSearchBasicTypeForSeries(String pid)
	{
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);

		//load the basic types matching the typed text
		filtercontainerlist.clear();
		// Basic types matching the text, as returned by ProductFilterDBAdapter.
		filtercontainerlist=da.getSearchBasicTypesByPID(pid);
		if(da!=null)
			da.close();	 
	}



	//to put two searched list together
	public void consolidateAndSort()
	{
		// Basic types go in before series. Collections.sort uses the objects' natural ordering and
		// is stable, so items that compare equal keep this order.
		allContainerList.addAll(filtercontainerlist);
		allContainerList.addAll(grouping_containerList);
		Collections.sort(allContainerList);

		// Fills typeIdList index by index, so row i shows the id of allContainerList item i.
		for (int i=0;i< allContainerList.size();i++)
		{
			gbtObj= allContainerList.get(i);
			typeIdList.add(gbtObj.groupingNameTypeId);

		}
		// Stores the current text again, so button searches also record what was searched for the
		// detail screens.
		search_text =searchTxt.getText().toString();
		// A fresh adapter per search, so the list shows the newly built typeIdList.
		setListAdapter(new IconicAdapter(this));

	}

	//open the details of the clicked series or basic type
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id)
	{

		// Position maps straight into allContainerList because the adapter's list is built
		// parallel to it.
		clickedGBTObj=allContainerList.get(position);

		String 	groupingId_str = clickedGBTObj.groupingId;
		String 	typeid_str = clickedGBTObj.groupingNameTypeId;
		String 	package_str = clickedGBTObj.packageName;
		String 	desc_str = clickedGBTObj.description;

		// A missing type id is sent as an empty string rather than null.
		if(typeid_str==null)
		{
			typeid_str="";
		}

		// A packageName equal to "Series", in any case, marks a series row, which opens
		// GroupingDetails by grouping id; any other row opens ProductDetails by type id.
		if(package_str.equalsIgnoreCase("Series")){
			Intent filterIntent = new Intent(this, GroupingDetails.class);
			filterIntent.putExtra("pid","");
			filterIntent.putExtra("groupingid",groupingId_str);
			filterIntent.putExtra("productname","");
			filterIntent.putExtra("groupparentid","");
			filterIntent.putExtra("basic_types","");
			// The detail screen receives the search origin, the search text and the selected item;
			// the other extras are blank.
			filterIntent.putExtra("activity_name","search_activity");
			filterIntent.putExtra("search_text",search_text);
			filterIntent.putExtra("selected_item",groupingId_str);
			startActivity(filterIntent);
			overridePendingTransition(0, 0);
		}
		else{
			Intent filterIntent = new Intent(this, ProductDetails.class);
			filterIntent.putExtra("pid","");
			filterIntent.putExtra("typeid",typeid_str);
			filterIntent.putExtra("desc",desc_str);
			filterIntent.putExtra("productname","");
			filterIntent.putExtra("groupparentid","");
			filterIntent.putExtra("basic_types","");
			filterIntent.putExtra("activity_name","search_activity");
			filterIntent.putExtra("search_text",search_text);
			filterIntent.putExtra("selected_item",typeid_str);
			startActivity(filterIntent);
			overridePendingTransition(0, 0);
		}

	}


	//list adapter showing the found series and basic types
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		IconicAdapter(Activity context) {
			// getCount follows typeIdList, but getView takes row content from allContainerList.
			super(context, R.layout.groupfilter_summary_row, typeIdList);
			this.context = context;

		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// Reuses a recycled row when one is given and inflates a new one only when none is.
			if (row == null) {
				row = context.getLayoutInflater().inflate(
						R.layout.groupfilter_summary_row, null);
			}

			TextView basic_title = (TextView) row.findViewById(R.id.Basictype_Title);
			TextView group_Title = (TextView) row.findViewById(R.id.Group_Title);
			TextView Subtitle = (TextView) row.findViewById(R.id.groupfilter_Subtitle);
			TextView PackageList = (TextView) row.findViewById(R.id.groupfilter_packagelist);


			//fill the row from the object at this position
			gbtObj =allContainerList.get(position);

			// Uses the activity's fields, so each row drawn overwrites the values left by the
			// previous one.
			typeid_str=gbtObj.groupingNameTypeId;
			desc_str = gbtObj.description; 
			str_package = gbtObj.packageName;



			if(typeid_str==null)
			{
				typeid_str="";
			}

			// Series rows show the id in the group title and hide the basic title; all other rows
			// do the reverse, so a recycled row never shows both.
			if (str_package.equalsIgnoreCase("Series")){

				group_Title.setVisibility(View.VISIBLE);
				basic_title.setVisibility(View.GONE);
				group_Title.setText(typeid_str);

			}
			else{
				basic_title.setVisibility(View.VISIBLE);
				group_Title.setVisibility(View.GONE);
				basic_title.setText(typeid_str);

			}	

			// The description is rendered as HTML and cut to one line, with an ellipsis at the
			// end.
			Subtitle.setText(Html.fromHtml(desc_str));
			PackageList.setText(str_package);


			PackageList.setSingleLine(true);
			Subtitle.setEllipsize(TextUtils.TruncateAt.END);
			Subtitle.setSingleLine(true);


			return (row);
		}
	}



}
