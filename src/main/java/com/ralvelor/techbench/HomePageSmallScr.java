/*
 * Builds a small-screen home page with a horizontal row of project tiles, a second row of favorite
 * document buttons and a menu of text links that each start another activity with no transition.
 * onCreate first binds views through loaddetails. bindProjectView then groups database rows with
 * reArrangeProjectDocumentList and draws the tiles with addProjectImages, and bindDocumentView
 * draws the favorites with addDocuments. Tapping a favorite opens a detail screen for its type;
 * for a PDF it opens the saved file or first downloads it through DocDownloader1. Dragging a
 * favorite onto a project tile (onTouch) copies it into that project, removes the favorite and
 * restarts this activity at the same scroll offset. Views, parallel row lists and the adapter are
 * shared as instance fields, so loaddetails must run before either bind method.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;

public class HomePageSmallScr extends MenuOption implements OnTouchListener{
   
	/*lnr layout variable*/
	LinearLayout l1,l2,l3,l4,l5,l6,l7,l8,l9,l10,l11,l12,l13,l14,l15;
	/*relative layout variable*/
	RelativeLayout child;
	/*Setting Object variable*/
	SharedPreferences favsettings;
	/**
	 * Name of the private SharedPreferences file opened in onCreate; onTouch removes the entry
	 * keyed by reference name plus reference type when a favorite is moved into a project.
	 */
	public static final String PREFS_PRIVATE = "nxpfav";
	LinearLayout outerlayout,home_menu,layout;
	HorizontalScrollView testscrollview,testscrollview2;
	int childid;
	/**
	 * Values that onTouch stores in status on press and on release.
	 */
	private static final int START_DRAGGING=0, STOP_DRAGGING=1;
	Timer longPressTimer;
	int status;
	LinearLayout outermost_layout;
	/*Network variables*/
	private Context context;
	/**
	 * HTTP status code written by internetcheck; DocDownloader1 downloads only when it equals 200.
	 * If the check throws, the value from the previous check stays.
	 */
	int rescode=0;
	/**
	 * Horizontal scroll position of the project row, carried as the string extra "scroll_offset"
	 * so that a restart after a drop shows the same tiles.
	 */
	String scrolloffset;
	TextView doctitle;
	LinearLayout child1;
	String urlPath = "http://update.vendor.example/update/images/";   
	
	final int longpressTimeDownBegin = 500;
	
	/*two bottom rows view variable*/
	TextView apptitle;
	TextView faverrortxt;
	int[] loc;
	String banner_link,banner_image;
	/*project and document variable*/
	int buttonid;
	
	Button btn1;
	Button btntemp;
	ArrayList<String> projectnamelist = new ArrayList<String>();
    ArrayList<String> projectidlist = new ArrayList<String>();
    int[] temp_loc;
    ImageView changebtn;
    ArrayList<String> myDocDisplaynew = new ArrayList<String>();
    ArrayList<ArrayList<String>> myDocumentListnew = new ArrayList<ArrayList<String>>();
    Context mcontext;
    /**
     * Document types of the project tile that addProjectImages is currently drawing.
     */
    ArrayList<String> myDocumentDisplay = new ArrayList<String>();
    
    /*For virtual Project && Document && FAV start*/
    ArrayList<String> projectiddblist=new ArrayList<String>();
    ArrayList<String> projectnamedblist=new ArrayList<String>();
    ArrayList<String> projectextdblist=new ArrayList<String>();
    ArrayList<String> projectlist=new ArrayList<String>();
    
    /**
     * Parallel columns from getAllDocuments; favorite button id j+10000 from addDocuments maps
     * back to index j of every list here, which onTouch relies on.
     */
    ArrayList<String> documentiddblist=new ArrayList<String>();
	ArrayList<String> docrefetypedblist=new ArrayList<String>();
    ArrayList<String> docrefeeextdblist=new ArrayList<String>();
    ArrayList<String> docrefnamedblist=new ArrayList<String>();
    ArrayList<String> docval1dblist=new ArrayList<String>();
    ArrayList<String> docval2dblist=new ArrayList<String>();
    ArrayList<String> docval3dblist=new ArrayList<String>();
    ArrayList<String> docval4dblist=new ArrayList<String>();
    ArrayList<String> docval5dblist=new ArrayList<String>();
    ArrayList<String> docval6dblist=new ArrayList<String>();
    /*For virtual Project && Document && FAV end*/
    
   /*For virtual project and documents displaying list*/
    ArrayList<ArrayList<String>> myDocumentList=new ArrayList<ArrayList<String>>();
    /**
     * Collects the types of the project group being read; replaced by a fresh list at each new
     * project.
     */
    ArrayList<String> myDocument=new ArrayList<String>();
    ArrayList<String> myprojectlist=new ArrayList<String>();
    ArrayList<String> myprojectidlist=new ArrayList<String>();
    /**
     * Reassigned by every method that queries and closed after use, so no method may expect it to
     * stay open.
     */
    ProjectGalleryDBAdapter pgdba;
    LinearLayout layout2;
  
    int doccount;
 
    ProductTreeDBAdapter ptda = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);   
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.nxptechbenchsmallscr_main); 
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,  R.layout.windowtitle);
		
		// With no extras at all the row starts unscrolled; callers that do pass extras must
		// include "scroll_offset" as a decimal string, since parseInt needs a number.
		Bundle values = getIntent().getExtras();
		if(values == null) {
			scrolloffset = "0";
		} else {
			scrolloffset = values.getString("scroll_offset");
		}
		final int scroll_off = Integer.parseInt(scrolloffset);
		apptitle=(TextView)findViewById(R.id.app_title);
		faverrortxt = (TextView)findViewById(R.id.favorites_error_msg);
		testscrollview2 = (HorizontalScrollView) findViewById(R.id.test_project_scrollView2);
		apptitle.setText("Techbench");
		// Must run before the bind calls and before the posted scroll, because they use the
		// layouts and scroll views that loaddetails looks up.
		loaddetails();
		
		bindProjectView();
		bindDocumentView();
		
		// The scroll is posted so it runs after layout; before layout the row has no content width
		// and scrollTo would be limited to 0.
		testscrollview.post(new Runnable() {
		    public void run() {
		    	testscrollview.scrollTo(scroll_off, 0);
		    } 
		});
		
		// Opened here for onTouch, which edits it when a favorite is moved.
		favsettings=getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
		TextView newslist=(TextView) findViewById(R.id.nxptechbench_news_txt);
		// Each menu entry starts its own activity and suppresses the transition animation.
		newslist.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				Intent filterIntent1= new Intent(getApplicationContext(),NXPNews.class); 
				startActivity(filterIntent1);
				overridePendingTransition(0, 0);
			}
		});
		ImageButton home_img=(ImageButton)findViewById(R.id.nxptechbench_header);
		home_img.setOnClickListener(new OnClickListener() {


			public void onClick(View v) 
			{
				
				displayHomePage(); 
			}
		});
		
		TextView applicationlist=(TextView) findViewById(R.id.nxptechbench_application_list);
		applicationlist.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				
					Intent filterIntent1= new Intent(getApplicationContext(),ExploreApplication.class); 
					// The target screen receives "applications" as its productId extra.
					filterIntent1.putExtra("productId",  "applications");
					startActivity(filterIntent1);
					overridePendingTransition(0, 0);
				
				
			}
		});
		
		TextView project_list=(TextView) findViewById(R.id.nxptechbench_project_list);
		project_list.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				
					Intent filterIntent= new Intent(getApplicationContext(),MyProject.class); 
					startActivity(filterIntent);
					overridePendingTransition(0, 0);
				
				
			}
		});
		TextView byfunction=(TextView) findViewById(R.id.nxptechbench_byfunction);
		byfunction.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				
					Intent productIntent= new Intent(getApplicationContext(),ProductByFn.class); 
					// The by-function screen receives product id "1" and its header text from the
					// string resource.
					productIntent.putExtra("productId",  "1");
					productIntent.putExtra("productname", getResources().getString(R.string.pageheader_function));
				
					startActivity(productIntent);
					overridePendingTransition(0, 0);
				
			}
		});
		TextView bykeyword = (TextView)findViewById(R.id.nxptechbench_bykeyword_txt);
		bykeyword.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				Intent filterIntent5= new Intent(getApplicationContext(),SearchByDescription.class); 
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}
		});
		TextView aboutnxp=(TextView) findViewById(R.id.nxptechbench_aboutnxp);
		aboutnxp.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				
				
				Intent filterIntent3= new Intent(getApplicationContext(),About.class); 
				startActivity(filterIntent3);
				overridePendingTransition(0, 0);
				
			}
		});
		
		
		TextView cart=(TextView) findViewById(R.id.nxptechbench_cart_txt);
		cart.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				Intent filterIntent4= new Intent(getApplicationContext(),NXPCart.class); 
				startActivity(filterIntent4);
				overridePendingTransition(0, 0);
			}
		});
		TextView partnumber=(TextView) findViewById(R.id.nxptechbench_partnumber_txt);
		partnumber.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				Intent filterIntent5= new Intent(getApplicationContext(),SearchByPartNumber.class); 
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}
		});
		TextView settings=(TextView) findViewById(R.id.nxptechbench_settings_txt);
		settings.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				Intent filterIntent6= new Intent(getApplicationContext(),NXPSetting.class); 
				startActivity(filterIntent6);
				overridePendingTransition(0, 0);
			}
		});
	
	
}
	  /*Load the projects from DB*/
    
    public void bindProjectView()
    {
    	
    	// Container index 0 holds project ids, 1 names and 2 document types, all with the same
    	// length.
    	pgdba = new ProjectGalleryDBAdapter(this);
         ArrayList<ArrayList<String>> containerProjectList=pgdba.getProjectGallery();
         projectiddblist=containerProjectList.get(0);
         projectnamedblist=containerProjectList.get(1);
         projectextdblist=containerProjectList.get(2);
         projectlist=pgdba.getProjectList();
         // With no rows the grouped lists stay empty, so addProjectImages draws only the Add
         // Project tile.
         if(projectiddblist.size()>0)
    	 {
        	 reArrangeProjectDocumentList();
    	 }
         
           addProjectImages();
         
         if(pgdba != null)
         {
        	 pgdba.close();
         }
         
    }
    
     /**
      * Also suppresses the transition animation when this screen is left.
      */
     public void onPause ()
     {
    	 super.onPause();
    	 overridePendingTransition(0, 0);
     }
    // This function is for rearranging the document list into Project Id's constrain
    private void reArrangeProjectDocumentList()
    {
    	
    	String prev_project_name="";
    	String prev_project_Id="";
    	for(int i=0;i<projectiddblist.size();i++)
    	{
    		// project name and project id of the current db row
    		String project_name = projectnamedblist.get(i);
	    	String project_Id = projectiddblist.get(i);
	    	if(!prev_project_Id.equalsIgnoreCase(project_Id))
	    	{
				
	    		myprojectidlist.add(project_Id);
	    		prev_project_Id=project_Id;
	    		
	    	}
	    	if(!prev_project_name.equalsIgnoreCase(project_name))
	    	{
	    		
				myprojectlist.add(project_name);
				prev_project_name=project_name;
				// At the first row there is no finished group yet, so only later name changes
				// store the previous project's list.
				if(i!=0)
				{
				myDocumentList.add(myDocument);
				}
				myDocument=null;
				myDocument=new ArrayList<String>();
				
			}
	    	
	    	// A "dummy" row still creates its project entry but contributes no document icon.
	    	if(!projectextdblist.get(i).equalsIgnoreCase("dummy")){
	    		myDocument.add(projectextdblist.get(i));
	    	}
    	}
    	// Stores the final group, which no name change follows.
    	myDocumentList.add(myDocument);
    
    }
    
    // This function is for creating the "Add Project" tile
    public void addProjectFunction()
    {
    	RelativeLayout.LayoutParams pa=new RelativeLayout.LayoutParams(190, 180);
    	LinearLayout.LayoutParams pa1=new LinearLayout.LayoutParams(190,180);
    	pa1.setMargins(30, 5, 0, 5);
    	child1=new LinearLayout(this);
    	child=new RelativeLayout(this);
    	
    	child1.setBackgroundResource(R.drawable.nxp_whitebackground);
    	child.setBackgroundResource(R.drawable.nxp_whitebackground); 
    	//create a layout params object for the text view
		RelativeLayout.LayoutParams params_txt = new RelativeLayout.LayoutParams(170,160);
    	
		params_txt.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
    	//create a TextView object and apply the layout parameters on it
		TextView txt_addproject = new TextView(this);
		txt_addproject.setId(0); 	
		child.addView(txt_addproject);
		txt_addproject.setLayoutParams(params_txt);
		txt_addproject.setText("Add Project");
		txt_addproject.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
		txt_addproject.setTextColor(Color.BLACK);
		txt_addproject.setBackgroundResource(R.drawable.list_item_wh);
		
    	child1.addView(child,pa);
    	layout.addView(child1,pa1);
    	
    	txt_addproject.setOnClickListener(new OnClickListener() { 
		 
			 
			public void onClick(View v) 
			{
				
				Intent i=new Intent(getApplicationContext(),AddProjectDialog.class);
				startActivity(i);
				overridePendingTransition(0, 0);
				
			}
  
		});

    	
    	
    }
    
    /**
     * Appends the Add Project tile to the project row, then one tile per grouped project with a
     * grid of up to seven type icons, the project name and a file count.
     */
    public void addProjectImages(){
    	RelativeLayout.LayoutParams pa=new RelativeLayout.LayoutParams(190,180);
    	LinearLayout.LayoutParams pa1=new LinearLayout.LayoutParams(190,180);
    	pa1.setMargins(30, 5, 0, 5);
    	child1=new LinearLayout(this);
    	child=new RelativeLayout(this);
    	
    	child1.setBackgroundResource(R.drawable.nxp_whitebackground);
    	child.setBackgroundResource(R.drawable.nxp_whitebackground);
    	//create a layout params object for the text view
		RelativeLayout.LayoutParams params_txt = new RelativeLayout.LayoutParams(170,160);
    	
		params_txt.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
    	//create a TextView object and apply the layout parameters on it
		TextView txt_addproject = new TextView(this); 
		txt_addproject.setId(0);
		
		
		
		child.addView(txt_addproject);
		txt_addproject.setLayoutParams(params_txt);
		txt_addproject.setText("Add Project");
		txt_addproject.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
		txt_addproject.setTextColor(Color.BLACK);
		txt_addproject.setBackgroundResource(R.drawable.list_item_wh);
		
    	child1.addView(child,pa);
    	layout.addView(child1,pa1);
    	
    	txt_addproject.setOnClickListener(new OnClickListener() { 
		 
			 
			public void onClick(View v) 
			{
				
				Intent i=new Intent(getApplicationContext(),AddProjectDialog.class);
				startActivity(i);
				overridePendingTransition(0, 0);
				
			}
  
		});
    
       // i starts at 1 so the tile ids i*20+1 to i*20+10 differ between tiles: project 1 uses 21
       // to 30 and project 2 uses 41 to 50. The RIGHT_OF and BELOW rules refer to these ids inside
       // each tile.
       for(int i=1;i<=myprojectlist.size();i++){
    	
    	RelativeLayout.LayoutParams pa2=new RelativeLayout.LayoutParams(190,180);
    	LinearLayout.LayoutParams pa3=new LinearLayout.LayoutParams(190,180);
    	pa3.setMargins(60, 5, 0, 5);
    	child1=new LinearLayout(this);
    	child=new RelativeLayout(this);
    	child.setBackgroundResource(R.drawable.nxp_whitebackground);
    	
    	// Icons form rows of three: img1 to img3 on top, img4 to img6 below, and img7 and img8 in
    	// the third row.
    	RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(45,45);
    	params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
    	params1.setMargins(10, 5, 5, 3);
    	ImageView img1=new ImageView(this);
    	img1.setId(i*20+1);
    	child.addView(img1);
    	img1.setLayoutParams(params1);
    	

    	
    	RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(45,45);
    	params2.addRule(RelativeLayout.RIGHT_OF,img1.getId());
    	params2.setMargins(10, 5, 5, 3);
    	ImageView img2=new ImageView(this);
    	img2.setId(i*20+2);
    	child.addView(img2);
    	img2.setLayoutParams(params2);
    	
    	RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(45,45);
    	params3.setMargins(10, 5, 5, 3);
    	params3.addRule(RelativeLayout.RIGHT_OF,img2.getId());
    	ImageView img3=new ImageView(this);
    	img3.setId(i*20+3);
    	child.addView(img3);
    	img3.setLayoutParams(params3);
    	
    	RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(45,45);
    	params4.setMargins(10, 3, 5, 3);
    	params4.addRule(RelativeLayout.BELOW,img1.getId());
    	ImageView img4=new ImageView(this);
    	img4.setId(i*20+4);
    	child.addView(img4);
    	img4.setLayoutParams(params4);
      	
    	RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(45,45);
    	params5.setMargins(10, 3, 5, 3);
    	params5.addRule(RelativeLayout.RIGHT_OF,img4.getId());
    	params5.addRule(RelativeLayout.BELOW,img2.getId());
    	ImageView img5=new ImageView(this);
    	img5.setId(i*20+5);
    	child.addView(img5);
    	img5.setLayoutParams(params5);
    	
    	RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(45,45);
    	params6.setMargins(10, 3, 5, 3);
    	params6.addRule(RelativeLayout.BELOW,img3.getId());
    	params6.addRule(RelativeLayout.RIGHT_OF,img5.getId());
    	
    	ImageView img6=new ImageView(this);
    	img6.setId(i*20+6);
    	child.addView(img6);
    	img6.setLayoutParams(params6);
    	
    	RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(45,45);
    	params7.setMargins(10, 3, 5, 3);
    	params7.addRule(RelativeLayout.BELOW,img4.getId());
    	ImageView img7=new ImageView(this);
    	img7.setId(i*20+7);
    	child.addView(img7);
    	img7.setLayoutParams(params7);
    	
    	RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(45,45);
    	params8.setMargins(10, 3, 5, 3);
    	params8.addRule(RelativeLayout.BELOW,img5.getId());
    	params8.addRule(RelativeLayout.RIGHT_OF,img7.getId());
    	ImageView img8=new ImageView(this);
    	img8.setId(i*20+8);
    	child.addView(img8);
    	img8.setLayoutParams(params8);

    	
    	
    	// The third row's last slot, right of img8 and below img6, holds the file count text
    	// instead of an icon.
    	RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(45,45);
    	params9.setMargins(10, 3, 5, 3);
    	params9.addRule(RelativeLayout.BELOW,img6.getId());
    	params9.addRule(RelativeLayout.RIGHT_OF,img8.getId());

    	RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	params10.setMargins(70, 3, 50, 3);
    	params10.addRule(RelativeLayout.BELOW,img8.getId());
    	
    	TextView project_name_txt=new TextView(this);
    	project_name_txt.setId(i*20+9);
    	project_name_txt.setText(myprojectlist.get(i-1));
    	child.addView(project_name_txt);
    	project_name_txt.setLayoutParams(params10);
    	project_name_txt.setTextColor(Color.BLACK);
    	
    	TextView txt1=new TextView(this);
    	txt1.setId(i*20+10);
    	txt1.setText(myprojectlist.get(i-1));
    	txt1.setTextColor(Color.BLACK);
    	child.addView(txt1);
    	txt1.setLayoutParams(params9);
    	
    	// The inner tile's id i-1 is the index into myprojectlist and myprojectidlist that
    	// handleOnClick reads; the outer wrapper gets i.
    	child.setId((i)-1);
    	child1.setId(i);
    	child1.addView(child,pa2);
    	layout.addView(child1,pa3);
    	child.setOnClickListener(handleOnClick(child));
    	
    	int x=0;
   	 	myDocumentDisplay=myDocumentList.get(i-1);
    	int docsCount=myDocumentDisplay.size();
    	// Only seven icon slots receive images, while the label shows the full count. For example,
    	// nine documents give seven icons and "9-files".
    	if(docsCount>=7)
		{
    		docsCount=7;
			
		}
    	String count=Integer.toString(myDocumentDisplay.size());
    	txt1.setText(count+"-"+"files");
    	// Holds the capped count of the last tile drawn.
    	doccount=docsCount;
    	for(int ext_index=0;ext_index<docsCount;ext_index++)
    	{
    		String imgDoc=myDocumentDisplay.get(ext_index);
    		// A type matching none of these reuses the icon chosen for the previous document in
    		// this tile, or 0 when it is the first.
    		if(imgDoc.equalsIgnoreCase("IMG")){
    			   x=R.drawable.img;
    		} 
    		else if(imgDoc.equalsIgnoreCase("PDF")) {
    			   x=R.drawable.pdf; 
    		}
    		else if(imgDoc.equalsIgnoreCase("APP")) {
			   x=R.drawable.app;
		   }
		   else if(imgDoc.equalsIgnoreCase("WWW")) {
			   x=R.drawable.www;
		   }
		   else if(imgDoc.equalsIgnoreCase("PRODUCT")) {
			   x=R.drawable.product;
		   }
		   else if(imgDoc.equalsIgnoreCase("SERIES")) {
			   x=R.drawable.series;
		   }
	       if(ext_index==0){
    			img1.setImageResource(x);
    		}
    		else if(ext_index==1){
    			img2.setImageResource(x);
    		}
    		else if(ext_index==2){
    			img3.setImageResource(x);
    		}
    		else if(ext_index==3){
    			img4.setImageResource(x);
    		}
    		else if(ext_index==4){
    			img5.setImageResource(x);
    		}
    		else if(ext_index==5){
    			img6.setImageResource(x);
    		}
    		else if(ext_index==6){
    			img7.setImageResource(x);
    		}
    	}
       }
    }
    
    /**
     * Returns a listener tied to one project tile. It reads the tile's index, loads that project's
     * details and opens ProjectDocList only when the first detail list has more than one entry;
     * otherwise the tap does nothing.
     */
    View.OnClickListener handleOnClick(final RelativeLayout child ){
    
    	return new View.OnClickListener() {
			public void onClick(View v) {
				
				// Assigns the shared adapter field, which the bind methods also use.
				pgdba=new ProjectGalleryDBAdapter(getApplicationContext());
				int i=child.getId();
				
                 String ProjectId=myprojectidlist.get(i);
                 String ProjectName=myprojectlist.get(i);
                 myDocDisplaynew.clear();
                 ArrayList<ArrayList<String>> containerList=pgdba.getProjectDetails(ProjectId);
                 myDocDisplaynew=containerList.get(0);
                 if(pgdba != null)
                 {
                	 pgdba.close();
                 }
				      
				if (((myDocDisplaynew.size())>1))
				{
                        	
                	Intent filterIntent1= new Intent(getApplicationContext(),ProjectDocList.class); 
                	filterIntent1.putExtra("projectId",  ProjectId);
        			filterIntent1.putExtra("projectName",  ProjectName);
        			startActivity(filterIntent1);
        			overridePendingTransition(0, 0);
    			 	}
				
			}
						
		};
		
	}
    
    public void checkDocCount(){
    }
    
    
    
    public void bindDocumentView()
    {
    	
    	pgdba = new ProjectGalleryDBAdapter(this);
         // Ten columns: 0 id, 1 reference type, 2 document type, 3 reference name, then value1 to
         // value6 at 4 to 9.
         ArrayList<ArrayList<String>> containerDocumentList=pgdba.getAllDocuments();
         documentiddblist=containerDocumentList.get(0);
         docrefetypedblist=containerDocumentList.get(1);
         docrefeeextdblist=containerDocumentList.get(2);
         docrefnamedblist=containerDocumentList.get(3);
         docval1dblist=containerDocumentList.get(4);
         docval2dblist=containerDocumentList.get(5);
         docval3dblist=containerDocumentList.get(6);
         docval4dblist=containerDocumentList.get(7);
         docval5dblist=containerDocumentList.get(8);
         docval6dblist=containerDocumentList.get(9);
                 
         // Buttons are added before the adapter is closed; the favorites row is then shown, or the
         // error text when there are no favorites.
         addDocuments();     // Load the documents from DB 
                  
         if(pgdba != null)
         {
        	 pgdba.close();
         }
         if(documentiddblist.size()>0)
     	{
     		faverrortxt.setVisibility(View.GONE);
     		testscrollview2.setVisibility(View.VISIBLE);
     	}
     	else
     	{
     		faverrortxt.setVisibility(View.VISIBLE);
     		testscrollview2.setVisibility(View.GONE);
     	}
         
    }
    
    /**
     * Adds one button per favorite row to layout2. The label comes from value3 for APP and IMG,
     * from value6 for SERIES and otherwise from the reference name.
     */
    public void addDocuments()
    {
    	LinearLayout.LayoutParams la1=new LinearLayout.LayoutParams(190,180);
    	LinearLayout.LayoutParams la2=new LinearLayout.LayoutParams(190,180);
    	for(int j=0;j<documentiddblist.size();j++)
       	{
    		
          	la1.setMargins(30, 5, 0, 5);
        	la2.setMargins(60, 5, 0, 5);
        	btn1=new Button(this);
        	String filetype=docrefeeextdblist.get(j);
        	btn1.setWidth(190);
        	btn1.setHeight(180);
        	// The 10000 offset keeps favorite ids away from the small project tile ids, and
        	// subtracting it gives the row index j back to the click and touch handlers.
        	btn1.setId(j + 10000);
        	if (filetype.equalsIgnoreCase("APP")){
        		btn1.setText(docval3dblist.get(j));
    		}
        	else if (filetype.equalsIgnoreCase("IMG")){
        		btn1.setText(docval3dblist.get(j));
    		}
        	else if (filetype.equalsIgnoreCase("SERIES")){
        		btn1.setText(docval6dblist.get(j));
    		}
        	else{
        		btn1.setText(docrefnamedblist.get(j));
        	}
        	// This background is always replaced below by the type-specific one; unknown types get
        	// the link image.
        	btn1.setBackgroundResource(R.drawable.white_container_wh);
        	
        	//Code for drag & drop start
        	btn1.setOnTouchListener(this);
        	btn1.setOnClickListener(handleOnFavClick(btn1));       		            
        	//Code for drag & drop end
        	
        	if(j==0){
        	layout2.addView(btn1,la1);
        
        	}
        	else
        	{
        	layout2.addView(btn1,la2);
        	
        	}
        	if (filetype.equalsIgnoreCase("PDF")){		
        		btn1.setBackgroundResource(R.drawable.datasheet_main);
    	    }
    	    else if (filetype.equalsIgnoreCase("DOC")){
    	    	btn1.setBackgroundResource(R.drawable.general_main);
    	    }
    	    else if (filetype.equalsIgnoreCase("PRODUCT")){
    	    	btn1.setBackgroundResource(R.drawable.productinfo_main);
    	    }
    	    else if (filetype.equalsIgnoreCase("LINK")){
    	    	btn1.setBackgroundResource(R.drawable.link_main);
    	    }
    	    else if (filetype.equalsIgnoreCase("IMG")){
    	    	btn1.setBackgroundResource(R.drawable.blockdiagram_main);
    	    }
    	    else if (filetype.equalsIgnoreCase("APP")){
    	    	btn1.setBackgroundResource(R.drawable.applicationinfo_main);
    	    }   	    
    	    else if (filetype.equalsIgnoreCase("SERIES")){
    	    	btn1.setBackgroundResource(R.drawable.seriesinfo_main);
    	    }
    	    else{
    	    	btn1.setBackgroundResource(R.drawable.link_main);
    		}
        	
       	}
    	
    }
    
    
    
     
    /**
     * Returns a listener for one favorite button. It re-reads all documents and takes row
     * id-10000, so it expects the table order to match the one addDocuments used. It then starts
     * the screen for the row's type.
     */
    View.OnClickListener handleOnFavClick(final Button child ){
        
    	return new View.OnClickListener() {
    		
			public void onClick(View v) {
				
				pgdba=new ProjectGalleryDBAdapter(getApplicationContext());
				
				int i=child.getId();
				i=i-10000;
				ArrayList<ArrayList<String>> containerList=pgdba.getAllDocuments();
				ArrayList<String> favdoc_Id=containerList.get(0);
				favdoc_Id=containerList.get(1);
				ArrayList<String> document_referenceext_dblist_new=containerList.get(2);
				ArrayList<String> document_referencename_dblist_new=containerList.get(3);
				ArrayList<String> document_value1_dblist_new=containerList.get(4);
				ArrayList<String> document_value2_dblist_new=containerList.get(5);
				ArrayList<String> document_value3_dblist_new=containerList.get(6);
				ArrayList<String> document_value4_dblist_new=containerList.get(7);
				ArrayList<String> document_value5_dblist_new=containerList.get(8);
				ArrayList<String> document_value6_dblist_new=containerList.get(9);
				// Row values picked from the fresh query rather than the lists loaded at bind
				// time.
				String filetype=document_referenceext_dblist_new.get(i);
				String reference_name=document_referencename_dblist_new.get(i);
				String value1=document_value1_dblist_new.get(i);
				String value2=document_value2_dblist_new.get(i);
				String value3=document_value3_dblist_new.get(i);
				String value4=document_value4_dblist_new.get(i);
				String value5=document_value5_dblist_new.get(i);
				String value6=document_value6_dblist_new.get(i);
				
				 if(pgdba != null)
                 {
                	 pgdba.close();
                 }
				
				 // The product screen receives value1 as pid, value2 as name, value5 as activity
				 // name, value3 as group parent and value4 as basic types.
				 if(filetype.equalsIgnoreCase("PRODUCT")){
				    	Intent filterIntent = new Intent(getApplicationContext(), ProductDetails.class);
				    	filterIntent.putExtra("pid", value1);
			    		filterIntent.putExtra("productname", value2);
			    		filterIntent.putExtra("activity_name", value5);
			    		filterIntent.putExtra("typeid", reference_name);
			    		filterIntent.putExtra("selected_item", reference_name);
			    		filterIntent.putExtra("groupparentid", value3);
			    		filterIntent.putExtra("basic_types", value4);
			    		// the search text is not stored: a product saved from a search is searched by its type id
			    		filterIntent.putExtra("search_text", reference_name);
				    	startActivity(filterIntent);
				    	overridePendingTransition(0,0);
				    } else if(filetype.equalsIgnoreCase("SERIES")){
				    	Intent filterIntent = new Intent(getApplicationContext(), GroupingDetails.class);
				    	filterIntent.putExtra("pid", value1);
				    	filterIntent.putExtra("productname", value2);
				    	filterIntent.putExtra("activity_name", value5);
				    	filterIntent.putExtra("groupingid", reference_name);
				    	filterIntent.putExtra("selected_item", reference_name);
				    	filterIntent.putExtra("groupparentid", value3);
				    	filterIntent.putExtra("basic_types", value4);
				    	filterIntent.putExtra("typeid", value6);
				    	filterIntent.putExtra("search_text", reference_name);
				    	startActivity(filterIntent);
				    	overridePendingTransition(0,0);
				 } else if (filetype.equalsIgnoreCase("PDF")){
					   // a datasheet keeps its path in value1, an application document its url in value2
					   datasheetValue=containerList.get(1).get(i).equalsIgnoreCase("Document") ? value2 : value1;
					    // The file name is the last path segment; for example "/docs/a/x.pdf"
					    // gives "x.pdf". datasheetValue and datasheetname stay in fields for the
					    // background download.
					    String item_array[] = datasheetValue.split("/");
						int j = item_array.length;
						String name = item_array[j - 1];
						datasheetname=name;
						
						// open the datasheet if it is already downloaded, else download it first
						File f = new File(filePath + datasheetname);
						if (f.exists()) {
							Uri path = Uri.fromFile(f);
							
							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(path, "application/pdf");
							// FLAG_ACTIVITY_CLEAR_TOP is set on the viewer intent; when no
							// installed app handles PDFs, startActivity throws
							// ActivityNotFoundException, shown here as a toast.
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try 
							 {  
							      startActivity(pdfIntent);   
							    } 
							 catch (ActivityNotFoundException e) 
							    { 
							      Toast.makeText(HomePageSmallScr.this,  
							                  "No Application available to view pdf",  
							                   Toast.LENGTH_LONG).show(); 
							    }
						}
						else{
							
					    	// Starts a new background download, which opens the file when done.
					    	taskexecute1();	
						}
				 
				 }
				
				 else  if (filetype.equalsIgnoreCase("IMG")){
			    		
			    		// value1 names the screen that saved the diagram; a value matching neither
			    		// name opens nothing.
			    		String value_get = value1;
			    	
			    		if ( value_get.equalsIgnoreCase("AppDetails"))
			    	    {
		    	    		Intent intent = new Intent(getApplicationContext(), FavoriteAppBlockDiagram.class);	
		    	    		intent.putExtra("typeid", reference_name);
		    	    		intent.putExtra("title", value3);
		    	    		startActivity(intent);
			    			overridePendingTransition(0,0);
			    	    }
			    		
			    		if ( value_get.equalsIgnoreCase("ProductDetails"))
			    	    {
		    	    		Intent intent = new Intent(getApplicationContext(), FavoriteProductBlockDiagram.class);	
		    	    		intent.putExtra("typeid", reference_name);
		    	    		intent.putExtra("title", value3);
		    	    		startActivity(intent);
			    			overridePendingTransition(0,0);
			    	    }
			    		
			    	}
				 else if (filetype.equalsIgnoreCase("APP")){
				    	// An application row passes value1 as product id, value2 as activity name
				    	// and value3 as title.
				    	Intent filterIntent = new Intent(getApplicationContext(), ApplicationDetails.class);
				    	filterIntent.putExtra("typeid", reference_name);
			    		filterIntent.putExtra("productId", value1);
			    		filterIntent.putExtra("activity_name", value2);
			    		filterIntent.putExtra("selected_item", reference_name);
			    		filterIntent.putExtra("title", value3);
				    	startActivity(filterIntent);
				    	overridePendingTransition(0,0);
				} 
				}	
	
		};
	
}
    
   /**
    * A new task is created on each call because an AsyncTask instance can be executed only once.
    */
   public void taskexecute1()
	{
		DocDownloader1 document = new DocDownloader1(HomePageSmallScr.this);
        document.execute();
	}
/**
 * Shows a progress dialog while the PDF named in datasheetname is fetched, then opens it or
 * reports a failure. The constructor also sets the enclosing activity's context field.
 */
public class DocDownloader1 extends AsyncTask<Context, Integer, Integer> {
		private ProgressDialog progressDialog;
		Activity activity;

		public DocDownloader1(Activity activity) {
			this.activity = activity;
			context = activity;
			progressDialog = new ProgressDialog(context);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			progressDialog.setMessage("Downloading..");
			progressDialog.show();
		}

		@Override
		public Integer doInBackground(Context... params) {
			
			// internetcheck fills rescode; only a 200 reply leads to the download.
			internetcheck();
		    if(rescode==200) 
		     {
		    	
		    	downloadDocument(datasheetname);
		    	
			
		     } else {
		    	if (progressDialog.isShowing())
					progressDialog.dismiss(); 
		    }
			
			// The result is not used; onPostExecute decides by checking whether the file exists.
			return null;
			
		}
		public void onProgressUpdate(Integer values) {
			super.onProgressUpdate(values);
		}

		/**
		 * Runs on the UI thread after the background step. A missing file means no download took
		 * place or it failed, since downloadDocument deletes partial files, and in both cases the
		 * no-connection alert is shown.
		 */
		@Override
		public void onPostExecute(Integer result) {
			//If file exists, open PDF file in any inbuilt app
			File f_doc = new File(filePath +datasheetname);
			if (f_doc.exists()) {
				Uri path = Uri.fromFile(f_doc);
				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				try 
				{  
					 	startActivity(pdfIntent);   
				} 
				catch (ActivityNotFoundException e) 
				{ 
					Toast.makeText(HomePageSmallScr.this,"No Application available to view pdf",  
		                   Toast.LENGTH_LONG).show(); 
				}
			}
			else
			{
				alertmsg();
			}if (progressDialog.isShowing())
				progressDialog.dismiss();
		}

	}
/**
 * Directory prefix that file names are appended to directly, so it must end with a slash.
 */
String filePath="mnt/sdcard/Download/";
/**
 * Set by the PDF branch of the favorite click before the download task starts, and read by the
 * task and downloadDocument.
 */
String datasheetname,datasheetValue;

/**
 * Downloads the server path in datasheetValue into filePath plus the given name. Any exception
 * deletes the file, so a failed download leaves nothing for onPostExecute to open.
 */
private void downloadDocument(String doc_filename) {
	

	try {
		

		// The path is appended straight after the host, so datasheetValue must begin with a slash.
		URL u_desc = new URL("http://www.vendor.example" +datasheetValue);
		HttpURLConnection c_desc = (HttpURLConnection) u_desc.openConnection();
		c_desc.setRequestMethod("GET");
		
		c_desc.connect();

		InputStream in_desc = c_desc.getInputStream();
		String FilePath;
		FilePath = filePath+doc_filename;

		// Called with the full file path before the file is created.
		createSubDir(FilePath);

		File f_desc = new File(FilePath);

		f_desc.createNewFile();

		FileOutputStream dbOut_desc = new FileOutputStream(f_desc);

		byte[] buffer = new byte[2048];

		int length_desc;

		// Copies in 2048-byte chunks until read returns -1 at end of stream.
		while ((length_desc = in_desc.read(buffer)) > 0) {
			dbOut_desc.write(buffer, 0, length_desc);

		}

		dbOut_desc.flush();
		dbOut_desc.close();
		in_desc.close();

	} catch (Exception e) {
		new File(filePath + doc_filename).delete();
	}

}
 
// stores the server's response code in rescode; always returns false
public boolean internetcheck() {
	  
	try {
		
		URL url = new URL("http://www.vendor.example");
		        HttpURLConnection urlc = (HttpURLConnection)url.openConnection();
		        // Redirects are not followed, so a redirect reply such as 301 is recorded as is
		        // and does not count as 200.
		        urlc.setInstanceFollowRedirects(false);
		        urlc.setRequestProperty("Connection","close");
		        urlc.setRequestMethod("GET");
		        // This property is global and turns off keep-alive for all later HTTP connections
		        // in the process.
		        System.setProperty("http.keepAlive", "false");
		        urlc.setUseCaches(false);
		        // Connection attempts give up after 30 seconds; a timeout lands in the catch and
		        // leaves rescode unchanged.
		        urlc.setConnectTimeout(30 * 1000);
		        urlc.connect();
		        rescode = urlc.getResponseCode();   
		        
		       
	    
		} 
	
	catch(Exception e )
	{
		
	}
    
	return false;
	
}

/**
 * The dialog cannot be cancelled, so only its OK button closes it.
 */
public void alertmsg() 
{
	AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setMessage("No internet connection")
		   .setCancelable(false)
		   .setPositiveButton("OK", new DialogInterface.OnClickListener() 
		   {
			 public void onClick(DialogInterface dialog, int id) 
			 {
				dialog.dismiss();
			 }
		   });
			
		AlertDialog alert=builder.create();
		alert.show();
}
/**
 * Drags a favorite button onto a project tile. On press a floating copy of the button replaces it,
 * on move the copy follows the finger, and on release a drop over a project tile stores the
 * document in that project. Returns false, so the view's own handling, including its click
 * listener, still runs.
 */
public boolean onTouch( View view,MotionEvent me) 
{
	if (me.getAction() == MotionEvent.ACTION_DOWN) 
	{	
		status=START_DRAGGING;
		float wi=changebtn.getWidth();
		float hi=changebtn.getHeight();
		
		
		
		
		// Places the floating image two widths left of and one height above the raw touch point.
		changebtn.setX(me.getRawX()-(2*wi));
		changebtn.setY(me.getRawY()-(hi));
		changebtn.setVisibility(View.VISIBLE);
		
		// Stops the scroll views and layouts from taking over the gesture as a scroll while
		// dragging.
		testscrollview2.requestDisallowInterceptTouchEvent(true);
		testscrollview.requestDisallowInterceptTouchEvent(true);
        layout.requestDisallowInterceptTouchEvent(true);
        outerlayout.requestDisallowInterceptTouchEvent(true);
		outermost_layout.requestDisallowInterceptTouchEvent(true);
		
		
		buttonid=view.getId();
		// Finds the pressed favorite by its id; it is hidden while its drawing cache image is
		// dragged.
		btntemp=(Button)findViewById(buttonid);
		btntemp.setVisibility(View.INVISIBLE);
		btntemp.setDrawingCacheEnabled(true);
		changebtn.setImageBitmap(btntemp.getDrawingCache());
		
	} 
	else if (me.getAction() == MotionEvent.ACTION_UP) 
	{
		status=STOP_DRAGGING;
		// Code for drag & drop: find the project tile under the drop point
		int scroll_x=testscrollview.getScrollX();
		int me_y = (int) me.getRawY();
		// Drops count only when the raw y lies strictly between 55 and 250 px; elsewhere the
		// button reappears.
		if(me_y>55 && me_y<250)
		{
			// Tiles are taken as 250 px apart (a 190 px tile plus a 60 px margin). Example: raw x
			// 600, menu width 100, scroll 150: (500+150)/250 = 2.6, index 2, project index 1, the
			// second project. A drop in the first 250 px gives -1 and is rejected.
			int actual_x = (int) me.getRawX();
			actual_x = actual_x - home_menu.getWidth();
			float float_x = (float) (actual_x + scroll_x) / (float) 250;          
			int index_x = (int) float_x;
			int project_index = index_x - 1;
				if(project_index<myprojectlist.size() && project_index >= 0)
			{
				changebtn.setVisibility(View.INVISIBLE);
					pgdba = new ProjectGalleryDBAdapter(this);
					projectidlist = pgdba.getAllProject().get(0);
					
					String projectid = myprojectidlist.get(project_index).toString();
					
					// Row index is the button id minus 10000, the same mapping that addDocuments
					// set up.
					String documentid=documentiddblist.get((view.getId())-10000).toString(); 
			    	String referencetype=docrefetypedblist.get((view.getId())-10000).toString();
				
			    	String referenceext=docrefeeextdblist.get((view.getId())-10000).toString();
			    	String referencename=docrefnamedblist.get((view.getId())-10000).toString();
			    	String value1=docval1dblist.get((view.getId())-10000).toString();
			    	String value2=docval2dblist.get((view.getId())-10000).toString();
			    	String value3=docval3dblist.get((view.getId())-10000).toString();
			    	String value4=docval4dblist.get((view.getId())-10000).toString();
			    	String value5=docval5dblist.get((view.getId())-10000).toString();
			    	String value6=docval6dblist.get((view.getId())-10000).toString();
			    	if(value1 == null) value1 = "";
			    	if(value2 == null) value2 = "";
			    	if(value3 == null) value3 = "";
			    	if(value4 == null) value4 = "";
			    	if(value5 == null) value5 = "";
			    	if(value6 == null) value6 = "";
			    	// A document already in the project is not inserted again; the screen restarts
			    	// either way, keeping the scroll offset.
			    	boolean flag=pgdba.isProjectAvaliable(projectid,referencename,referencetype);
			    	
			    	if(flag==true)
				    {
				    	Toast toast = Toast.makeText(this,
	                            "This " + referencetype + " already exists in this project",
	                            Toast.LENGTH_LONG);
				    	toast.show();
				    	Intent filterIntent = new Intent(getApplicationContext(),HomePageSmallScr.class);
			    		filterIntent.putExtra("scroll_offset", String.valueOf(scroll_x));
				    	startActivity(filterIntent);
				    	overridePendingTransition(0, 0);
				    	finish();
				    	
				    }else{
				    	btntemp.setVisibility(View.INVISIBLE);
				    	// Same key form under which the favorite is stored in the preferences
				    	// file.
				    	String filename = referencename+referencetype;
				    	// The document is added to the project before the favorite row is deleted.
				    	pgdba.insertDocument(projectid,referencetype,referenceext,referencename,value1,value2,value3,value4,value5,value6);
				    	pgdba.deleteFavorite(documentid);
				    	if(pgdba != null)
				        {
				        	pgdba.close();
				        }
				    	// the document is no longer a favorite
				    	SharedPreferences.Editor fav_editor = favsettings.edit();
			                fav_editor.remove(filename);
			                fav_editor.commit();
			        	// Restarting rebuilds both rows from the database at the same scroll
			        	// position.
			        	Intent filterIntent = new Intent(getApplicationContext(), HomePageSmallScr.class); 
			        	filterIntent.putExtra("scroll_offset", String.valueOf(scroll_x));
			        	startActivity(filterIntent);
				    	overridePendingTransition(0, 0);
				    	finish();
			    	
				}
			}
				else
				{
					// Outside every project tile the floating copy hides and the original button
					// returns.
					changebtn.setVisibility(View.INVISIBLE);
					btntemp.setVisibility(View.VISIBLE);

				}
		}
		else
		{
			
			changebtn.setVisibility(View.INVISIBLE);
			btntemp.setVisibility(View.VISIBLE);

		}
		
	} else if (me.getAction() == MotionEvent.ACTION_MOVE) 
	{
		float wi=changebtn.getWidth();
		float hi=changebtn.getHeight();
		
		changebtn.setX(me.getRawX()-(2*wi));
		changebtn.setY(me.getRawY()-(hi));
		// Keeps the floating copy drawn above the rows it passes over.
		changebtn.bringToFront();
		testscrollview.requestDisallowInterceptTouchEvent(true);
		testscrollview2.requestDisallowInterceptTouchEvent(true);
        layout.requestDisallowInterceptTouchEvent(true);
        outerlayout.requestDisallowInterceptTouchEvent(true);
        
	}
	return false;
}


/**
 * Looks up the layouts, scroll views, drag image and title that the other methods share; it must
 * run after setContentView.
 */
public void loaddetails(){
	
	outerlayout=(LinearLayout)findViewById(R.id.test_outer_layout);
	outermost_layout=(LinearLayout)findViewById(R.id.test_outermost_layout);
	layout=(LinearLayout)findViewById(R.id.test_lnr_layout);
	home_menu=(LinearLayout)findViewById(R.id.home_menu_layout);
	layout2=(LinearLayout)findViewById(R.id.test_lnr_layout2);
	testscrollview=(HorizontalScrollView)findViewById(R.id.test_project_scrollView);
	testscrollview2=(HorizontalScrollView)findViewById(R.id.test_project_scrollView2);

	changebtn=(ImageView)findViewById(R.id.test_change_position);
    
    doctitle=(TextView)findViewById(R.id.Documents_Tiltle);
	
}


	
}
