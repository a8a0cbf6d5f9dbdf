/*
 * Shows one level of a product-by-function tree: it reads a product id and HTML-capable name from
 * the intent extras, then loads that node's children from the product-tree database into a list.
 * The parallel lists item_productid and item_productname are filled together by bindListView and
 * read by position in both the adapter and onListItemClick. Tapping a child either reopens this
 * same activity one level deeper or opens the grouping type list for a leaf. Around the list it
 * shows a family link when the grouping database has family ids for the node, a banner or news
 * strip sized to the screen, and a fixed menu of navigation links.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class ProductByFn extends MenuList {
	/**
	 * Parallel with item_productname: index i in both lists describes the same row, so they must
	 * always be replaced together.
	 */
	ArrayList<String> item_productid = new ArrayList<String>();
	ArrayList<String> item_productname = new ArrayList<String>();
	
	TextView pageHeader;
	LinearLayout lnrfamily;
	String productId = "";
    String productname = "";
    ArrayList<String> category_idList = new ArrayList<String>();
    ArrayList<String> family_groupingid = new ArrayList<String>();
	TextView txt_family,apptitle;
	TextView appTitle;
	TextView seriesfamily_txt;
	LinearLayout serieslayout;
    
	/**
	 * Each adapter is created, used and closed inside a single method; ptda is reassigned in both
	 * bindListView and onListItemClick.
	 */
	ProductTreeDBAdapter ptda = null;
	GroupingBasicTypeDBAdapter sggda = null;
	String banner_image;
	String banner_link;
	ImageView banner;
	LinearLayout news_layout;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.productbyfn_test);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.windowtitle);
        
		ListView li = (ListView) findViewById (android.R.id.list);
		li.setCacheColorHint(Color.TRANSPARENT);
		
		pageHeader = (TextView)findViewById(R.id.pageHeader);
		txt_family = (TextView) findViewById(R.id.prod_by_fn_familybtn);
		lnrfamily = (LinearLayout) findViewById(R.id.prod_by_fn_lnrfamily);
        // Extras carry the node to show; missing values are turned into "" below before any query
        // uses them.
        Bundle b = getIntent().getExtras();
        productId = b.getString("productId");
        productname = b.getString("productname");
        
        apptitle = (TextView) findViewById(R.id.app_title);
        apptitle.setText("Product by function");
            
        if(productId == null) productId = "";
        if(productname == null) productname = "";
        banner = (ImageView) findViewById(R.id.byfn_nxp_banner);
        news_layout = (LinearLayout) findViewById(R.id.byfn_news_layout);
        
        // Screens narrower than 720dp show the news strip instead of the banner; exactly one of the
        // two is ever visible.
        int h = getSmallestScreenWidthDp();
        if (h < 720) {
			news_layout.setVisibility(View.VISIBLE);
			banner.setVisibility(View.GONE);
		} else {
			news_layout.setVisibility(View.GONE);
			banner.setVisibility(View.VISIBLE);
		}
        
        
        // Names may contain HTML markup, so they are rendered rather than shown raw; the list rows
        // do the same.
        pageHeader.setText(Html.fromHtml(productname));
        
        sggda = new GroupingBasicTypeDBAdapter(this);
        // The old list is cleared and then replaced by the list getFamily returns; the family row
        // is visible only when that list has at least one id.
        family_groupingid.clear(); 
        family_groupingid = sggda.getFamily(productId);
        
        if(sggda!=null)sggda.close();
       
        if(family_groupingid.size()>0){
	    	lnrfamily.setVisibility(View.VISIBLE);
	    }else{
	    	lnrfamily.setVisibility(View.GONE);
	    }
        
        NXPLinkDBAdapter da = new NXPLinkDBAdapter(this);
        banner_image = da.getUrlLink("bannerimage");
        banner_link = da.getUrlLink("bannerurl");
        
        if (da != null) {
			da.close();
		}
        
        // The banner file name is everything after the last slash of the stored URL, so
        // "a/b/top.png" gives "top.png"; with no slash, lastIndexOf returns -1 and the whole
        // string is kept. If that file is not in the app's files directory, the bundled banner
        // drawable is used instead.
        int filePosition = banner_image.lastIndexOf("/");
        String image = banner_image.substring(filePosition + 1,
				banner_image.length());
        String filePath = "data/data/com.ralvelor.techbench/files/" + image;
        File f_banner = new File(filePath);
        
        if (f_banner.exists()) {
			Bitmap bmImg1 = BitmapFactory.decodeFile(f_banner.getAbsolutePath());
			Drawable d1 = new BitmapDrawable(getResources(), bmImg1);
			banner.setBackgroundDrawable(d1);
		} else {
			Bitmap bMap = BitmapFactory.decodeResource(getResources(),R.drawable.banner);
			Drawable d2 = new BitmapDrawable(getResources(), bMap);
			banner.setBackgroundDrawable(d2);
		}
        
          // The banner opens the link activity, passing the stored banner URL as "url".
          banner.setOnClickListener(new View.OnClickListener() {
  			
  			public void onClick(View v) {
  				Intent filterIntent3 = new Intent(getApplicationContext(),
  						NXPLink.class);
  				filterIntent3.putExtra("url", banner_link);
  				startActivity(filterIntent3);
  				overridePendingTransition(0,0);
  				}
  		});
        
        
        // Must run after productId has been read and defaulted, since the child query is keyed on
        // it.
        bindListView();
        
        // The family link lists families for the node currently shown, not for a tapped child.
        txt_family.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent filterIntent = new Intent(getApplicationContext(),
						GroupingFamilyList.class);
				filterIntent.putExtra("productId", productId);
				startActivity(filterIntent);
				overridePendingTransition(0,0);
				}
		});
        
        TextView newslist = (TextView) findViewById(R.id.nxptechbench_news_txt);
		newslist.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent filterIntent1 = new Intent(getApplicationContext(),
						NXPNews.class);
				startActivity(filterIntent1);
				overridePendingTransition(0,0);
			}
		});
		  //HOME   
            ImageButton home_img = (ImageButton) findViewById(R.id.prodbyfntest_header);
            
            home_img.setOnClickListener(new View.OnClickListener() {
    			
    			
    				public void onClick(View v) {
    				displayHomePage();
    			}
    				
    			});
		//APPLICTION LIST
		TextView applicationlist = (TextView) findViewById(R.id.nxptechbench_application_list);
		applicationlist.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent filterIntent1 = new Intent(getApplicationContext(),
						ExploreApplication.class);
				filterIntent1.putExtra("productId", "applications");
				startActivity(filterIntent1);
				overridePendingTransition(0,0);
			}
		});
		
		//PROJECT LIST
		TextView project_list = (TextView) findViewById(R.id.nxptechbench_project_list);
		
		
			project_list.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent filterIntent = new Intent(getApplicationContext(),
						MyProject.class);
				startActivity(filterIntent);
				overridePendingTransition(0,0);
			}
		});
		
		//BY FUNCTION
		TextView byfunction = (TextView) findViewById(R.id.nxptechbench_byfunction);
		// Restarts the tree at root id "1" with the standard function page header.
		byfunction.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent filterIntent = new Intent(getApplicationContext(),
						ProductByFn.class);
				filterIntent.putExtra("productId", "1");
				filterIntent.putExtra("productname", getResources().getString(R.string.pageheader_function));
				startActivity(filterIntent);
				overridePendingTransition(0,0);
			}
		});
		
		//BY KEYWORD
		TextView bykeyword = (TextView) findViewById(R.id.nxptechbench_bykeyword_txt);
		bykeyword.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent filterIntent5 = new Intent(getApplicationContext(),
						SearchByDescription.class);
				startActivity(filterIntent5);
				overridePendingTransition(0,0);
			}
		});
		
		//ABOUT NXP
		TextView aboutnxp = (TextView) findViewById(R.id.nxptechbench_aboutnxp);
		aboutnxp.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent filterIntent3 = new Intent(getApplicationContext(),
						About.class);
				startActivity(filterIntent3);
				overridePendingTransition(0,0);
			}
		});
		
		//MY CART
		TextView cart = (TextView) findViewById(R.id.nxptechbench_cart_txt);
		cart.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent filterIntent4 = new Intent(getApplicationContext(),
						NXPCart.class);
				startActivity(filterIntent4);
				overridePendingTransition(0,0);
			}
		});
		
		//BY PART NUMBER
		TextView partnumber = (TextView) findViewById(R.id.nxptechbench_partnumber_txt);
		partnumber.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent filterIntent5 = new Intent(getApplicationContext(),
						SearchByPartNumber.class);
				startActivity(filterIntent5);
				overridePendingTransition(0,0);
			}
		});
		
		//SETTINGS
		TextView settings = (TextView) findViewById(R.id.nxptechbench_settings_txt);
		settings.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent filterIntent6 = new Intent(getApplicationContext(),
						NXPSetting.class);
				startActivity(filterIntent6);
				overridePendingTransition(0,0);
			}
		});
		
    }
	
	@Override
	public void onPause() {
		super.onPause();
		// Zero transitions here suppress the exit animation as well as the entry animations set at
		// each startActivity.
		overridePendingTransition(0, 0);
	}
    
	/**
	 * getProductsByFunction returns two lists: index 0 holds the child ids and index 1 the
	 * matching names. The adapter is created only after both fields are replaced, and the database
	 * is closed first because the data is already in memory.
	 */
	public void bindListView(){
		ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
  		
		ptda = new ProductTreeDBAdapter(this);  
		containerList = ptda.getProductsByFunction(productId);
		item_productid = containerList.get(0);
		item_productname = containerList.get(1);
		
		if(ptda != null) ptda.close();
		setListAdapter(new IconicAdapter(this));	
	}
    
    @Override
    public void onListItemClick(ListView parent, View v, int position, long id) {
    	
    	// position indexes both parallel lists; these locals shadow the fields, which still
    	// describe the current node.
    	String productId = item_productid.get(position);
        String productname = item_productname.get(position);
        
        ptda = new ProductTreeDBAdapter(this);  
        
        // A child that is itself a parent reopens this activity for the next level; any other
        // child opens the grouping type list with "pid" and activity_name "series". Both branches
        // log "id/name", so id "12" with name "Amps" logs "12/Amps".
        if(ptda.isParentByFunction(productId))
        {
        String value = productId+"/"+productname;
		InsertLog(value);
        	Intent filterIntent = new Intent(getApplicationContext(), ProductByFn.class);
			filterIntent.putExtra("productId", productId);
			filterIntent.putExtra("productname", productname);
			startActivity(filterIntent);
			overridePendingTransition(0,0);
        }
        else
        { 	 String value = productId+"/"+productname;
			 InsertLog(value);
              Intent filterIntent = new Intent(getApplicationContext(), GroupingBasicTypeList.class);
		   	  filterIntent.putExtra("pid", productId);
		   	  filterIntent.putExtra("productname", productname);
		   	  filterIntent.putExtra("activity_name", "series");
		   	  startActivity(filterIntent);
		   	  overridePendingTransition(0,0);
          
        }
       
     // Closed only after the next activity has been started, because isParentByFunction needed the
     // open database.
     if(ptda!=null) ptda.close();
    }
    
    /**
     * Shows each entry of item_productname as one row, reusing a recycled row when the list
     * supplies one.
     */
    class IconicAdapter extends ArrayAdapter<String> {
		Activity context;
		
		IconicAdapter(Activity context) {
			super(context, R.layout.productbyfn_row, item_productname);
			this.context=context;
		}

		public View getView(int position, View convertView,ViewGroup parent) {
			View row=convertView;
			
			 // Inflate only when there is no row to recycle; a reused row keeps its layout and
			 // only gets a new label.
			 if (row == null) {
          	   LayoutInflater inflater = context.getLayoutInflater();
          	   row = inflater.inflate(R.layout.productbyfn_row, null);
             }
			
			TextView label=(TextView)row.findViewById(R.id.label);
			label.setText(Html.fromHtml(item_productname.get(position)));
			
			return(row);
		}
	}
    
}
