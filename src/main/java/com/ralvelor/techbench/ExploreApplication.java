/*
 * Shows a list of applications for the product id passed in the intent, plus a banner or news
 * strip and a row of links to other screens. bindListView fills three parallel lists (ids, product
 * ids, descriptions) from ProjectDocApplicationDBAdapter, and IconicAdapter and onListItemClick
 * both index those lists by row position. onCreate must set productId before bindListView runs,
 * because that id is the database query key. Tapping a row opens ApplicationDetails. For rows
 * whose type is not a parent by function, the three filter preference files are cleared first.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ExploreApplication extends MenuList {
	/**
	 * Parallel lists filled by bindListView, where the same index describes one row. itemproductid
	 * also names the row's icon asset and becomes the typeid passed on a tap.
	 */
	ArrayList<String> itemid = new ArrayList<String>();
	ArrayList<String> itemproductid = new ArrayList<String>();
	ArrayList<String> itemdesc = new ArrayList<String>();
	ArrayList<String> itemiconurl = new ArrayList<String>();
	TextView appTitle,pageHeader,errormsg1,errormsg2;
	LinearLayout lt,news_layout;
	/**
	 * productname is not read from the intent; it is set only from the tapped row's description in
	 * onListItemClick.
	 */
	String productId = "",productname="";
	String title,typeid;
	TextView apptitle;
	 ProjectDocApplicationDBAdapter pada = null;
	 ImageView banner;
	 String banner_image,banner_link;
	 
	  /**
	   * Reads the intent extras, sets up the custom title bar, binds the list, loads the banner
	   * image and attaches a click handler to each navigation view.
	   */
	  @Override
	   public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	      setContentView(R.layout.productbyfn_main);
	      
		 	 getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle);
	      Bundle b = getIntent().getExtras();
		  // A missing key yields null, which the checks below replace with an empty string, so
		  // later code never passes null as the query id or header text.
		  productId =  b.getString("productId");
		  title =b.getString("productname");
		    
		  if(productId==null) 
			 	{productId="";} 
	  		if(productname==null )
		 		{productname="";}
		 	if (title==null )
		 		{title ="";}
		 		
		 	banner= (ImageView) findViewById(R.id.app_nxp_banner);
		   	news_layout=(LinearLayout)findViewById(R.id.app_news_layout);
		   	// small screens show the news layout instead of the banner
		   	int h=getSmallestScreenWidthDp();
		   	// Screens narrower than 720 dp show the news strip; wider ones show the banner, so
		   	// exactly one of the two is ever visible.
		   	if (h<720) {
		   	news_layout.setVisibility(LinearLayout.VISIBLE);
		   	banner.setVisibility(LinearLayout.GONE);
		   	}
		   	else {
		   	news_layout.setVisibility(LinearLayout.GONE);
		  	banner.setVisibility(LinearLayout.VISIBLE);
		   	}
			// Runs after productId has been normalised, since bindListView queries the database
			// with it.
			bindListView();

			ListView lv = (ListView) findViewById(android.R.id.list);
			// A transparent cache colour hint keeps rows from drawing a solid
			// background while scrolling.
			lv.setCacheColorHint(Color.TRANSPARENT);
	  apptitle = (TextView) findViewById(R.id.app_title);
	  pageHeader=(TextView)findViewById(R.id.pageHeader);
	  apptitle.setText("Applications");
      pageHeader.setText(title);
    	//nxp banner
      NXPLinkDBAdapter da = new NXPLinkDBAdapter(ExploreApplication.this);	
   	// Both values come from NXPLinkDBAdapter, which is closed straight away; the banner link is
   	// kept in a field so the click handler can read it later.
   	banner_image=da.getUrlLink("bannerimage");
   	banner_link=da.getUrlLink("bannerurl");
   	   
   	
   	if (da!=null){da.close();}
   	
   	// Keeps only the text after the last slash, for example "a/b/top.png" gives "top.png". With no
   	// slash, lastIndexOf returns -1 and substring(0) keeps the whole string.
   	int filePosition = banner_image.lastIndexOf("/");
	String image = banner_image.substring(filePosition+1,banner_image.length());
	

	// Looks for a copy of the banner under the app's files directory by that file name.
	String filePath ="data/data/com.ralvelor.techbench/files/" + image;
	  File f_banner=new File(filePath);
	  // Uses the stored banner when the file is present, otherwise falls back to the bundled
	  // banner drawable.
	  if(f_banner.exists())
	  { 
			 Bitmap bmImg1 = BitmapFactory.decodeFile(f_banner.getAbsolutePath());
			 Drawable d1 = new BitmapDrawable(getResources(),bmImg1);
			   banner.setBackgroundDrawable(d1);
	  }
	  else
	  {
		  Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
		  Drawable d2 = new BitmapDrawable(getResources(), bMap);
		   banner.setBackgroundDrawable(d2);
	  }
		   
	   // Opens NXPLink with the stored banner link as its "url" extra.
	   banner.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				  Intent filterIntent3 = new Intent(getApplicationContext(), NXPLink.class);
				  filterIntent3.putExtra("url", banner_link);
	              startActivity(filterIntent3);
	              overridePendingTransition(0, 0);			
			}
			   
		 });   
		//news txt view onclick listener     
	   TextView newslist = (TextView)findViewById(R.id.nxptechbench_news_txt);
	   newslist.setOnClickListener(new OnClickListener() {
   		public void onClick(View view) {
   			
   				Intent filterIntent1 = new Intent(getApplicationContext(), NXPNews.class);
               		   startActivity(filterIntent1);
               		overridePendingTransition(0, 0);
   			
   		}
   	});
	//header image onclick listener    
		   ImageButton home_img = (ImageButton) findViewById(R.id.prodbyfn_header);
		  home_img.setOnClickListener(new OnClickListener() {
	      		public void onClick(View view) {
	      			displayHomePage();
		
	      		}
	      	});
				
		   //application txt view onclick listener     
		   
		   TextView applicationlist = (TextView) findViewById(R.id.nxptechbench_application_list);
		   applicationlist.setOnClickListener(new OnClickListener() {
	      		public void onClick(View view) {
	      				// Starts a new instance of this same activity with productId
	      				// "applications" rather than reusing the current one.
	      				Intent filterIntent1 = new Intent(getApplicationContext(), ExploreApplication.class);
	      				filterIntent1.putExtra("productId", "applications");
		               		   startActivity(filterIntent1);
		               		overridePendingTransition(0, 0);
	      			
	      		}
	      	});
	
		   TextView appsearch = (TextView) findViewById(R.id.explore_app_search_txt);
		   appsearch.setOnClickListener(new OnClickListener() {
	      		public void onClick(View view) {
		               		   startActivity(new Intent(getApplicationContext(), ApplicationSearch.class));
		               		overridePendingTransition(0, 0);
	      		}
	      	});

		   		   //project txt view onclick listener 	
			   TextView project_list = (TextView)findViewById(R.id.nxptechbench_project_list);
			   project_list.setOnClickListener(new OnClickListener() {
		      		public void onClick(View view) {
		      			
		      				Intent filterIntent = new Intent(getApplicationContext(), MyProject.class);
		                   		   startActivity(filterIntent);
		                   		overridePendingTransition(0, 0);
		      			
		      		}
		      	});
		//by function txt view onclick listener 	
		    
		 TextView byfunction = (TextView)findViewById(R.id.nxptechbench_byfunction);
		 byfunction.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				 
      			Intent productIntent = new Intent(getApplicationContext(), ProductByFn.class);
      			// ProductByFn receives productId "1" and the function page-header string as its
      			// title.
      			productIntent.putExtra("productId", "1");
      			productIntent.putExtra("productname", getResources().getString(R.string.pageheader_function));
		               		startActivity(productIntent);
		               		overridePendingTransition(0, 0);
			}
		 }); 
		//by keyword txt view onclick listener 	
		   
		TextView bykeyword = (TextView)findViewById(R.id.nxptechbench_bykeyword_txt);
		bykeyword.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				 
				Intent filterIntent5 = new Intent(getApplicationContext(), SearchByDescription.class);
          		                   startActivity(filterIntent5);
          		                 overridePendingTransition(0, 0);
			}
		 });		
		//about_us txt view onclick listener     
	   	TextView aboutnxp = (TextView)findViewById(R.id.nxptechbench_aboutnxp);
	   	aboutnxp.setOnClickListener(new OnClickListener() {
   		public void onClick(View view) {
   			
   				Intent filterIntent3 = new Intent(getApplicationContext(), About.class);
   		                   startActivity(filterIntent3);
   		                overridePendingTransition(0, 0);
   			
   		}
   	});
	   	//cart txt view onclick listener
	   	
	   	TextView cart= (TextView)findViewById(R.id.nxptechbench_cart_txt);
	   	cart.setOnClickListener(new OnClickListener() {
   		public void onClick(View view) {
   			
   				Intent filterIntent4 = new Intent(getApplicationContext(), NXPCart.class);
   		                   startActivity(filterIntent4);
   		                 overridePendingTransition(0, 0);
   			
   		}
   	}); 
	   	//partnumber txt view onclick listener
	   	
		TextView partnumber = (TextView)findViewById(R.id.nxptechbench_partnumber_txt);
   	partnumber.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			
				Intent filterIntent5 = new Intent(getApplicationContext(), SearchByPartNumber.class);
   		                   startActivity(filterIntent5);
   		overridePendingTransition(0, 0);
			
		}
	});
   	
   	//setting txt view onclick listener
	   	
	   	TextView settings = (TextView)findViewById(R.id.nxptechbench_settings_txt);
	   	settings.setOnClickListener(new OnClickListener() {
   		public void onClick(View view) {
   			
   				Intent filterIntent6 = new Intent(getApplicationContext(), NXPSetting.class);
   		                   startActivity(filterIntent6);
   		                overridePendingTransition(0, 0);
   			
   		}
   	});
	   	
	  }
	  @Override
	  public void onPause() {
	        super.onPause();
	        // Passing zero for both animations suppresses the transition when this screen is left,
	        // matching the zero transitions used on every startActivity here.
	        overridePendingTransition(0, 0);
	    }
	  
	/**
	* Bind data to the List view
	*/

	public void bindListView() {

		// datalist holds the item ids, product ids and descriptions read from the DB.
		ArrayList<ArrayList<String>> datalist = new ArrayList<ArrayList<String>>();

		// A fresh adapter is opened on each call and closed once the lists are read.
		pada = new ProjectDocApplicationDBAdapter(this);
		
		datalist.clear();
		itemid.clear();
		itemproductid.clear();
		itemdesc.clear();
		// getAllProjects returns a list of lists: index 0 holds item ids, 1 product ids, 2
		// descriptions. The fields are then repointed at these returned lists.
		datalist = pada.getAllProjects(productId);

		itemid = datalist.get(0);
		itemproductid = datalist.get(1);
		itemdesc = datalist.get(2);
		if (pada != null) {
			pada.close();
		}
		// IconicAdapter is built on the itemdesc list just assigned, so the rows shown and the
		// lists onListItemClick reads stay the same objects.
		setListAdapter(new IconicAdapter(this));
	}

	/**
	 * Launches ApplicationDetails for the tapped row. Which extras it sends depends on whether the
	 * row's type id is a parent by function.
	 */
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {

		// position indexes the parallel lists, so type id and description stay paired with the
		// row tapped.
		typeid = itemproductid.get(position);
		productname = itemdesc.get(position);
		pada = new ProjectDocApplicationDBAdapter(this);
		
		// Parent types are sent with activity_name "explore_app" and no productId. Other types are
		// sent with this screen's productId and activity_name "app_details", after reset has
		// emptied the filter preferences.
		if(pada.isParentByFunction(typeid)){
			InsertLog(typeid);
		Intent filterIntent = new Intent(getApplicationContext(), ApplicationDetails.class);
		filterIntent.putExtra("typeid", typeid);
		filterIntent.putExtra("activity_name", "explore_app");
		filterIntent.putExtra("title", productname);
		startActivity(filterIntent);
		overridePendingTransition(0, 0);
		}
		else
		{
			reset();
			
			InsertLog(typeid);
			Intent filterIntent = new Intent(getApplicationContext(), ApplicationDetails.class);
			filterIntent.putExtra("typeid", typeid);
			filterIntent.putExtra("productId", productId);
			filterIntent.putExtra("activity_name", "app_details");
			filterIntent.putExtra("title", productname);
			startActivity(filterIntent);
			overridePendingTransition(0, 0);
		}

		
		// Closes the adapter opened above, after whichever branch ran.
		if (pada != null) {
			pada.close();
		}
	}
	
	/**
	 * Clears every key in three private preference files: "filterpreselection", "filterquery" and
	 * "filter_no_matching". commit writes each change synchronously, so all three files are empty
	 * before the details screen is started.
	 */
	private void reset()
	{
		String PREFS_PRIVATE = "filterpreselection";
		final String FILTER_QUERY = "filterquery";
		final String FILTER_NO_MATCHING = "filter_no_matching";
		
		SharedPreferences filterchoices = getSharedPreferences(
				PREFS_PRIVATE, MODE_PRIVATE);
		
		SharedPreferences filterQueryPref = getSharedPreferences(
				FILTER_QUERY, MODE_PRIVATE);
		SharedPreferences filter_no_matching = getSharedPreferences(FILTER_NO_MATCHING,MODE_PRIVATE);
		

		SharedPreferences.Editor filterEditor = filterchoices.edit();
		filterEditor.clear();
		filterEditor.commit();
			
		SharedPreferences.Editor filterpreEditor = filterQueryPref.edit();
		filterpreEditor.clear();
		filterpreEditor.commit();
		
		SharedPreferences.Editor filterNoMatches = filter_no_matching.edit();
		filterNoMatches.clear();
		filterNoMatches.commit();
	}
	
	// Requesting the resource view for layout/resource XML using LayoutInflater,
	// and setting the value between the components in UI 

		class  IconicAdapter  extends ArrayAdapter<String> {
			Activity context;

			IconicAdapter(Activity context) {
				super(context, R.layout.explore_app_row, itemdesc);
				this.context = context;

			}


			/**
			 * Reuses convertView when the list recycles a row and inflates explore_app_row only
			 * when there is none, then fills the label and icon for this position.
			 */
			public View getView(int position, View convertView, ViewGroup parent) {

				View row = convertView;

				if (row == null) {
					LayoutInflater inflater = context.getLayoutInflater();

					row = inflater.inflate(R.layout.explore_app_row, null);
				}

				TextView label = (TextView) row.findViewById(R.id.explore_app_row_txt);
				ImageView app_icon = (ImageView) row.findViewById(R.id.explore_app_row_icon);

				// set the text to view
				label.setText(Html.fromHtml(itemdesc.get(position)));

				// The icon asset is named after the row's product id; for example, product id "42"
				// loads application_icons/42.png.
				try {
					// get input stream
					Bitmap bit = BitmapFactory.decodeStream(getAssets()
							.open("application_icons/"+itemproductid.get(position)+".png"));
					
					app_icon.setImageBitmap(bit);
				} catch (IOException e) {
					// A missing or unreadable asset raises IOException, and the row shows the
					// generic computing drawable instead.
					app_icon.setImageDrawable(getResources().getDrawable(R.drawable.computing));
				}
				return (row);
			}

		}

	
}
