package com.ralvelor.techbench;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * News screen: 15 tiles from the RSS feed in rss/newslist.xml, each showing the item's title over
 * its image and opening the item's link in NXPLink.
 */
public class NXPNews extends MenuOption {

	ImageView banner;
	String banner_image;
	String banner_link;
	LinearLayout news_layout;
	/*RSS Variables*/
	TextView  title1, title2, title3, title4, title5;
	TextView  title6, title7, title8, title9, title10;
	TextView  title11, title12, title13, title14, title15;
	LinearLayout rsslayout1,rsslayout2,rsslayout3,rsslayout4,rsslayout5,rsslayout6;
	LinearLayout rsslayout7,rsslayout8,rsslayout9,rsslayout10,rsslayout11,rsslayout12;
	LinearLayout rsslayout13,rsslayout14,rsslayout15;
	/**
	 * The three item lists are index-aligned: position i holds one feed item's title, link and
	 * image file name.
	 */
	ArrayList<String> rssitemtitle = new ArrayList<String>();
	ArrayList<String> rssitemimage = new ArrayList<String>();
	ArrayList<String> rssitemlink = new ArrayList<String>();
	ArrayList<ArrayList<String>> rsscontainerList = new ArrayList<ArrayList<String>>(); 
	/**
	 * No leading slash, so File resolves this against the process working directory.
	 * loadRssDetails declares its own local with the same text.
	 */
	String rssPath = "data/data/com.ralvelor.techbench/rss/";
	/*RSS end*/  

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView or Android throws.
		// setFeatureInt then has to follow setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.nxpnews_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);

		//Banner Image
		banner=(ImageView)findViewById(R.id.nxpnews_nxp_banner);

		//News List
		news_layout=(LinearLayout)findViewById(R.id.nxpnews_news_layout);

		// Under 720 dp the news list is shown and the banner is hidden, and the reverse on wider
		// screens.
		int h = getSmallestScreenWidthDp();
		// Same 720 dp smallest-width split as HomePage. Narrow screens get the text menu and wide
		// screens get the banner.
		if(h < 720)
		{
			news_layout.setVisibility(View.VISIBLE);
			banner.setVisibility(View.GONE);
		}
		else
		{
			news_layout.setVisibility(View.GONE);
			banner.setVisibility(View.VISIBLE);
		}

		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("News");

		//News tiles
		rsslayout1=(LinearLayout)findViewById(R.id.rsslayout1);
		rsslayout2=(LinearLayout)findViewById(R.id.rsslayout2);
		rsslayout3=(LinearLayout)findViewById(R.id.rsslayout3);
		rsslayout4=(LinearLayout)findViewById(R.id.rsslayout4);
		rsslayout5=(LinearLayout)findViewById(R.id.rsslayout5);
		rsslayout6=(LinearLayout)findViewById(R.id.rsslayout6);
		rsslayout7=(LinearLayout)findViewById(R.id.rsslayout7);
		rsslayout8=(LinearLayout)findViewById(R.id.rsslayout8);
		rsslayout9=(LinearLayout)findViewById(R.id.rsslayout9);
		rsslayout10=(LinearLayout)findViewById(R.id.rsslayout10);
		rsslayout11=(LinearLayout)findViewById(R.id.rsslayout11);
		rsslayout12=(LinearLayout)findViewById(R.id.rsslayout12);
		rsslayout13=(LinearLayout)findViewById(R.id.rsslayout13);
		rsslayout14=(LinearLayout)findViewById(R.id.rsslayout14);
		rsslayout15=(LinearLayout)findViewById(R.id.rsslayout15);
		title1=(TextView)findViewById(R.id.title1);
		title2=(TextView)findViewById(R.id.title2);
		title3=(TextView)findViewById(R.id.title3);
		title4=(TextView)findViewById(R.id.title4);
		title5=(TextView)findViewById(R.id.title5);
		title6=(TextView)findViewById(R.id.title6);
		title7=(TextView)findViewById(R.id.title7);
		title8=(TextView)findViewById(R.id.title8);
		title9=(TextView)findViewById(R.id.title9);
		title10=(TextView)findViewById(R.id.title10);
		title11=(TextView)findViewById(R.id.title11);
		title12=(TextView)findViewById(R.id.title12);
		title13=(TextView)findViewById(R.id.title13);
		title14=(TextView)findViewById(R.id.title14);
		title15=(TextView)findViewById(R.id.title15);

		// Clearing comes first so nothing from an earlier load stays behind when loadRssDetails
		// replaces the lists.
		rssNews();
		loadRssDetails();

		//Get NXPTechBench banner link
		NXPLinkDBAdapter da = new NXPLinkDBAdapter(this);
		// The "bannerimage" value is read as a URL or path; only its last segment names the stored
		// file.
		banner_image=da.getUrlLink("bannerimage");
		banner_link=da.getUrlLink("bannerurl");
		if(da != null)
		{
			da.close();
		}

		//Get Banner image file name to know banner added or not
		int filePosition =banner_image.lastIndexOf("/");
		String image = banner_image.substring((filePosition+1),banner_image.length());
		String filePath = "data/data/com.ralvelor.techbench/files/"+image;
		File f_banner = new File(filePath);
		// A missing file falls back to the packaged R.drawable.banner, so the banner is never left
		// without a background.
		if (f_banner.exists()) {
		//Show the stored banner image
		Bitmap bmImg1 = BitmapFactory.decodeFile(f_banner.getAbsolutePath());
		Drawable d1 = new BitmapDrawable(getResources(), bmImg1);
		banner.setBackgroundDrawable(d1);
		}
		else
		{
			//Show the default banner if no banner image was added
			Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
			Drawable d2 = new BitmapDrawable(getResources(), bMap);
			banner.setBackgroundDrawable(d2);
		}

		//Banner Onclick function screen
		banner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The banner opens NXPLink with the "bannerurl" value read above, not with the
				// image path.
				Intent filterIntent3 = new Intent(getApplicationContext(), NXPLink.class);
				filterIntent3.putExtra("url", banner_link);
				startActivity(filterIntent3);
				// Passing zero animations suppresses the transition. The call must come right
				// after startActivity to affect that start. All menu entries below do the same.
				overridePendingTransition(0, 0);
			}
		});

		TextView newslist=(TextView)findViewById(R.id.nxptechbench_news_txt);
		newslist.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// The news entry starts NXPNews again even from inside NXPNews, stacking a new
				// instance.
				Intent filterIntent1 = new Intent(getApplicationContext(), NXPNews.class);
				startActivity(filterIntent1);
				overridePendingTransition(0, 0);
			}
		});

		//Home Button
		ImageButton home_img=(ImageButton)findViewById(R.id.nxptechbench_header);
		home_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				displayHomePage();
			}
		});

		TextView applicationlist=(TextView)findViewById(R.id.nxptechbench_application_list);
		applicationlist.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent filterIntent1 = new Intent(getApplicationContext(), ExploreApplication.class);
				// ExploreApplication is told to show the applications tree through the "productId"
				// value "applications".
				filterIntent1.putExtra("productId", "applications");
				startActivity(filterIntent1);
				overridePendingTransition(0, 0);
			}
		});

		TextView project_list=(TextView)findViewById(R.id.nxptechbench_project_list);
		project_list.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent filterIntent = new Intent(getApplicationContext(), MyProject.class);
				startActivity(filterIntent);
				overridePendingTransition(0, 0);
			}
		});

		TextView byfunction=(TextView)findViewById(R.id.nxptechbench_byfunction);
		byfunction.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent productIntent = new Intent(getApplicationContext(), ProductByFn.class);
				// ProductByFn receives productId "1" and the page header string as its title.
				productIntent.putExtra("productId", "1");
				productIntent.putExtra("productname", getResources().getString(R.string.pageheader_function));
				startActivity(productIntent);
				overridePendingTransition(0, 0);
			}
		});

		TextView bykeyword=(TextView)findViewById(R.id.nxptechbench_bykeyword_txt);
		bykeyword.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent filterIntent5 = new Intent(getApplicationContext(), SearchByDescription.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}
		});

		TextView aboutnxp=(TextView)findViewById(R.id.nxptechbench_aboutnxp);
		aboutnxp.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent filterIntent3 = new Intent(getApplicationContext(), About.class);
				startActivity(filterIntent3);
				overridePendingTransition(0, 0);
			}
		});

		TextView cart=(TextView)findViewById(R.id.nxptechbench_cart_txt);
		cart.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent filterIntent4 = new Intent(getApplicationContext(), NXPCart.class);
				startActivity(filterIntent4);
				overridePendingTransition(0, 0);
			}
		});

		TextView partnumber=(TextView)findViewById(R.id.nxptechbench_partnumber_txt);
		partnumber.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent filterIntent5 = new Intent(getApplicationContext(), SearchByPartNumber.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}
		});

		TextView settings=(TextView)findViewById(R.id.nxptechbench_settings_txt);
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
		// Also suppresses the transition when this screen is left, not only when it is entered.
		overridePendingTransition(0, 0);
	}

//***********RSS*************

public void rssNews()
{

 
	// Resets the container and all three item lists so they are empty before loading.
	rsscontainerList.clear();
	rssitemtitle.clear();
	rssitemlink.clear();
	rssitemimage.clear();
}
   
public void loadRssDetails()
{
     
     RssDBAdapter rss=new RssDBAdapter();
     // The returned list is read positionally: 0 holds titles, 1 links, 2 image names. Swapping
     // that order mixes up the tiles.
     rsscontainerList =rss. LoadRssDetails() ;
     rssitemtitle=rsscontainerList.get(0);
     rssitemlink=rsscontainerList.get(1);
     rssitemimage=rsscontainerList.get(2);
     
     String rssPath="data/data/com.ralvelor.techbench/rss/";
     //image names come from the DB
     
     File f_img1 = new File(rssPath + rssitemimage.get(0));          
   
      File f_img2 = new File(rssPath +rssitemimage.get(1)); 
      File f_img3 = new File(rssPath + rssitemimage.get(2)); 
      File f_img4 = new File(rssPath+ rssitemimage.get(3));  
       File f_img5 = new File(rssPath +rssitemimage.get(4));
       File f_img6 = new File(rssPath +rssitemimage.get(5)); 
       File f_img7 = new File(rssPath + rssitemimage.get(6));  
       File f_img8 = new File(rssPath +rssitemimage.get(7));  
      File f_img9 = new File(rssPath + rssitemimage.get(8));  
      File f_img10 = new File(rssPath +rssitemimage.get(9)); 
      File f_img11 = new File(rssPath + rssitemimage.get(10)); 
      File f_img12 = new File(rssPath + rssitemimage.get(11));  
      File f_img13 = new File(rssPath + rssitemimage.get(12));  
      File f_img14 = new File(rssPath + rssitemimage.get(13)); 
        File f_img15 = new File(rssPath + rssitemimage.get(14));  
      
      // decodeFile returns null when the file is missing or cannot be decoded.
      Bitmap bmImg1=BitmapFactory.decodeFile(f_img1.getAbsolutePath());
      Drawable d1=new BitmapDrawable(getResources(), bmImg1);
        rsslayout1.setBackgroundDrawable(d1);
        
        Bitmap bmImg2=BitmapFactory.decodeFile(f_img2.getAbsolutePath());              
        Drawable d2=new BitmapDrawable(getResources(), bmImg2);
      
        rsslayout2.setBackgroundDrawable(d2);
        
        Bitmap bmImg3=BitmapFactory.decodeFile(f_img3.getAbsolutePath());              
        Drawable d3=new BitmapDrawable(getResources(), bmImg3);
        rsslayout3.setBackgroundDrawable(d3);
        
        Bitmap bmImg4=BitmapFactory.decodeFile(f_img4.getAbsolutePath());              
        Drawable d4=new BitmapDrawable(getResources(), bmImg4);
        rsslayout4.setBackgroundDrawable(d4);
        
        Bitmap bmImg5=BitmapFactory.decodeFile(f_img5.getAbsolutePath());              
        Drawable d5=new BitmapDrawable(getResources(), bmImg5);
        rsslayout5.setBackgroundDrawable(d5);
        Bitmap bmImg6=BitmapFactory.decodeFile(f_img6.getAbsolutePath());              
        Drawable d6=new BitmapDrawable(getResources(), bmImg6);
        rsslayout6.setBackgroundDrawable(d6);
        Bitmap bmImg7=BitmapFactory.decodeFile(f_img7.getAbsolutePath());              
        Drawable d7=new BitmapDrawable(getResources(), bmImg7);
        rsslayout7.setBackgroundDrawable(d7);
        Bitmap bmImg8=BitmapFactory.decodeFile(f_img8.getAbsolutePath());              
        Drawable d8=new BitmapDrawable(getResources(), bmImg8);
        rsslayout8.setBackgroundDrawable(d8);
        Bitmap bmImg9=BitmapFactory.decodeFile(f_img9.getAbsolutePath());              
        Drawable d9=new BitmapDrawable(getResources(), bmImg9);
        rsslayout9.setBackgroundDrawable(d9);
        Bitmap bmImg10=BitmapFactory.decodeFile(f_img10.getAbsolutePath());              
        Drawable d10=new BitmapDrawable(getResources(), bmImg10);
        rsslayout10.setBackgroundDrawable(d10);
        Bitmap bmImg11=BitmapFactory.decodeFile(f_img11.getAbsolutePath());              
        Drawable d11=new BitmapDrawable(getResources(), bmImg11);
        rsslayout11.setBackgroundDrawable(d11);
        Bitmap bmImg12=BitmapFactory.decodeFile(f_img12.getAbsolutePath());              
        Drawable d12=new BitmapDrawable(getResources(), bmImg12);
        rsslayout12.setBackgroundDrawable(d12);
        Bitmap bmImg13=BitmapFactory.decodeFile(f_img13.getAbsolutePath());              
        Drawable d13=new BitmapDrawable(getResources(), bmImg13);
        rsslayout13.setBackgroundDrawable(d13);
        Bitmap bmImg14=BitmapFactory.decodeFile(f_img14.getAbsolutePath());              
        Drawable d14=new BitmapDrawable(getResources(), bmImg14);
        rsslayout14.setBackgroundDrawable(d14);
        Bitmap bmImg15=BitmapFactory.decodeFile(f_img15.getAbsolutePath());              
        Drawable d15=new BitmapDrawable(getResources(), bmImg15);
        rsslayout15.setBackgroundDrawable(d15);
        
        // Feed titles may carry HTML entities or tags. fromHtml renders them as styled text
        // instead of raw markup.
        title1.setText(Html.fromHtml(rssitemtitle.get(0))); 
        title2.setText(Html.fromHtml(rssitemtitle.get(1)));
        title3.setText(Html.fromHtml(rssitemtitle.get(2)));
        title4.setText(Html.fromHtml(rssitemtitle.get(3)));
        title5.setText(Html.fromHtml(rssitemtitle.get(4)));
        title6.setText(Html.fromHtml(rssitemtitle.get(5)));
        title7.setText(Html.fromHtml(rssitemtitle.get(6)));
        title8.setText(Html.fromHtml(rssitemtitle.get(7)));
        title9.setText(Html.fromHtml(rssitemtitle.get(8)));
        
        title10.setText(Html.fromHtml(rssitemtitle.get(9)));
        title11.setText(Html.fromHtml(rssitemtitle.get(10)));
        title12.setText(Html.fromHtml(rssitemtitle.get(11)));
        title13.setText(Html.fromHtml(rssitemtitle.get(12)));
        title14.setText(Html.fromHtml(rssitemtitle.get(13)));
        title15.setText(Html.fromHtml(rssitemtitle.get(14)));
        
        // Tile n gets link n, matching the image and title set on the same tile above.
        loadlink(rsslayout1,rssitemlink.get(0));
        loadlink(rsslayout2,rssitemlink.get(1));
        loadlink(rsslayout3,rssitemlink.get(2));
        loadlink(rsslayout4,rssitemlink.get(3));
        loadlink(rsslayout5,rssitemlink.get(4));
        
        loadlink(rsslayout6,rssitemlink.get(5));
        loadlink(rsslayout7,rssitemlink.get(6));
        loadlink(rsslayout8,rssitemlink.get(7));
        loadlink(rsslayout9,rssitemlink.get(8));
        loadlink(rsslayout10,rssitemlink.get(9));
        
        loadlink(rsslayout11,rssitemlink.get(10));
        loadlink(rsslayout12,rssitemlink.get(11));
        loadlink(rsslayout13,rssitemlink.get(12));
        loadlink(rsslayout14,rssitemlink.get(13));
        loadlink(rsslayout15,rssitemlink.get(14));
    
}

/**
 * str is final so the anonymous listener can capture it. Each tile keeps the URL it was given
 * here.
 */
private void loadlink(LinearLayout lnr, final String str) {
    // setOnClickListener replaces any earlier listener, so loading again does not stack clicks.
    lnr.setOnClickListener(new View.OnClickListener() 
    { 
        public void onClick(View v) 
        {
        
              Intent filterIntent3= new Intent(getApplicationContext(),NXPLink.class); 
            filterIntent3.putExtra("url", str);
            startActivity(filterIntent3);
            overridePendingTransition(0, 0);
        }

    });
    
     
    }
}
