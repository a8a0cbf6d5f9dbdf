/*
 * Shows the saved projects as a grid whose first cell is an "Add Project" tile, followed by one
 * tile per project with up to seven document-type icons and a file count. onCreate sets up the
 * title bar, chooses between the news list and the banner by screen width, calls bindProjectView
 * and wires the menu links. bindProjectView reads rows from ProjectGalleryDBAdapter and groups
 * them through reArrangeProjectDocumentList into the shared lists. It builds ImageAdapter only
 * after that, because the adapter copies my_project_list. The project lists hold the add tile at
 * index 0 and myDocumentList does not, so grid position p uses document group p-1.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class MyProject extends MenuOption {	
	
	/**
	 * Parallel columns of the gallery rows with one index per row: project id, project name and
	 * document extension (or "dummy").
	 */
	ArrayList<String> project_id_dblist = new ArrayList<String>();
	ArrayList<String> project_name_dblist = new ArrayList<String>();
	ArrayList<String> project_ext_dblist = new ArrayList<String>();	
	/**
	 * Grouped results from reArrangeProjectDocumentList. Index 0 is the add tile, so index p
	 * matches grid position p.
	 */
	ArrayList<String> my_project_id_list = new ArrayList<String>();
	ArrayList<String> my_project_list = new ArrayList<String>();	
	int doc_count;
	/**
	 * One list of document types per project, with no entry for the add tile. myDocument is the
	 * group being filled, and myDocumentDisplay is the group last read by a click or by getView.
	 */
	ArrayList<ArrayList<String>> myDocumentList = new ArrayList<ArrayList<String>>();	
	ArrayList<String> myDocument = new ArrayList<String>();
	ArrayList<String>myDocumentDisplay = new ArrayList<String>();	
	ProjectGalleryDBAdapter pgdba;	
	ImageView banner;
	String banner_image;
	String banner_link;
	LinearLayout news_layout;
	/**
	 * Layout params and containers shared by every getView call. Each call replaces them with new
	 * objects, so they only ever hold the cell built last.
	 */
	LinearLayout.LayoutParams pa1;	
	RelativeLayout.LayoutParams pa; 
	RelativeLayout child;	
	LinearLayout child1;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView and setFeatureInt after it, or the
		// custom windowtitle bar is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.myproject_main); 
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);			
								
		child1 =new LinearLayout(this);
		child =new RelativeLayout(this);		
					
		//Banner Image
		banner=(ImageView)findViewById(R.id.myproject_nxp_banner);	
		
		//News List
		news_layout=(LinearLayout)findViewById(R.id.myproject_news_layout);
				
		// On narrow screens (under 720 dp) the news list is shown and the banner is hidden, and
		// the reverse on wider screens.
		int h = getSmallestScreenWidthDp();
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
		
		//Function call to display My Project List
		bindProjectView();
		
		TextView apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("My Projects");
		
						
		//Get NXPTechBench banner link
		NXPLinkDBAdapter da = new NXPLinkDBAdapter(this);		
		banner_image=da.getUrlLink("bannerimage");	
      	banner_link=da.getUrlLink("bannerurl");
      	if(da != null)
      	{
      		da.close();
      	}
      	
		//Get Banner image file name to know banner added or not 
		int filePosition =banner_image.lastIndexOf("/");
		// Takes the text after the last slash as the file name, so "img/top.png" gives "top.png".
		// With no slash, lastIndexOf is -1 and the whole string is kept.
		String image = banner_image.substring((filePosition+1),banner_image.length());		
		// Looks for the downloaded banner in the same files folder that MenuOption.devicePath
		// names.
		String filePath = "data/data/com.ralvelor.techbench/files/"+image;		
		File f_banner = new File(filePath); 		
		// A stored file is decoded and used as the banner background. Otherwise the bundled
		// R.drawable.banner is shown.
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
				// NXPLink receives the banner target URL in its "url" extra.
				Intent filterIntent3 = new Intent(getApplicationContext(), NXPLink.class);
				filterIntent3.putExtra("url", banner_link);
				startActivity(filterIntent3);						
				overridePendingTransition(0, 0);					
			}
		});
//		News List
		
		TextView newslist=(TextView)findViewById(R.id.nxptechbench_news_txt);
		// Each menu entry below starts its screen with overridePendingTransition(0, 0), so no
		// transition animation plays.
		newslist.setOnClickListener(new OnClickListener() {			
			public void onClick(View arg1) {
				Intent filterIntent1 = new Intent(getApplicationContext(), NXPNews.class);			
				startActivity(filterIntent1);				
				overridePendingTransition(0, 0);
			}
		});
		
		//Home Button 
		ImageButton home_img=(ImageButton)findViewById(R.id.myproject_header);
		home_img.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				displayHomePage();				
			}
		});

		//Application
		TextView applicationlist=(TextView)findViewById(R.id.nxptechbench_application_list);
		applicationlist.setOnClickListener(new OnClickListener() {			
			public void onClick(View arg1) {
				Intent filterIntent1 = new Intent(getApplicationContext(), ExploreApplication.class);
				// ExploreApplication receives "applications" as its productId extra.
				filterIntent1.putExtra("productId", "applications");	
				startActivity(filterIntent1);		
				overridePendingTransition(0, 0);			
			}
		});
		
//		ProjectList
		TextView project_list=(TextView)findViewById(R.id.nxptechbench_project_list);
		project_list.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View arg2) {
					Intent filterIntent = new Intent(getApplicationContext(), MyProject.class);
					startActivity(filterIntent);
					overridePendingTransition(0, 0);							
					
			}
		});		
		
		//Product by Functions
		
		TextView byfunction=(TextView)findViewById(R.id.nxptechbench_byfunction);
		byfunction.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg3) { 
				
					Intent productIntent = new Intent(getApplicationContext(), ProductByFn.class);
					
				
					// ProductByFn receives the id "1" and the function page heading as its
					// productname.
					productIntent.putExtra("productId","1");				
					productIntent.putExtra("productname",getResources().getString(R.string.pageheader_function));
				
				startActivity(productIntent);				
				overridePendingTransition(0, 0);
			}
		});		
		
		//Product by Keywords
		
		TextView bykeyword=(TextView)findViewById(R.id.nxptechbench_bykeyword_txt);
		bykeyword.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg4) {
				Intent filterIntent5 = new Intent(MyProject.this.getApplicationContext(), SearchByDescription.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
				
			}
		});		
		
		//About NXP
		
		TextView aboutnxp=(TextView)findViewById(R.id.nxptechbench_aboutnxp);
		aboutnxp.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg5) {
				Intent filterIntent3 = new Intent(getApplicationContext(), About.class);
				startActivity(filterIntent3);
				overridePendingTransition(0, 0);				
			}
		});		
		
//		Cart
		
		TextView cart=(TextView)findViewById(R.id.nxptechbench_cart_txt);
		cart.setOnClickListener(new OnClickListener() {			
			@Override 
			public void onClick(View arg6) {
				Intent filterIntent4 = new Intent(MyProject.this.getApplicationContext(), NXPCart.class);
				startActivity(filterIntent4);
				overridePendingTransition(0, 0);
				
			}
		});	
		//Part number
		
		TextView partnumber=(TextView)findViewById(R.id.nxptechbench_partnumber_txt);
		partnumber.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg7) {
				Intent filterIntent5 = new Intent(MyProject.this.getApplicationContext(), SearchByPartNumber.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);				
			}
		});	
		
		TextView settings=(TextView)findViewById(R.id.nxptechbench_settings_txt);
		settings.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg7) {
				Intent filterIntent6 = new Intent(MyProject.this.getApplicationContext(), NXPSetting.class);
				startActivity(filterIntent6);
				overridePendingTransition(0, 0);				
			}
		});	
	}

	/**
	 * Order matters here: rows are loaded and grouped first, then the adapter is attached, because
	 * ImageAdapter copies my_project_list when it is constructed.
	 */
	public void bindProjectView(){ 
		
//		Adapter to bind MyProject list with image icon and project name
		
		ArrayList<ArrayList<String>>containerProjectList=new ArrayList<ArrayList<String>>();		
		//Get Saved Project list
		pgdba = new ProjectGalleryDBAdapter(this);
		// The three inner lists are read as ids, names and extensions at indexes 0, 1 and 2.
		containerProjectList = pgdba.getProjectGallery();
		//Project list 
		project_id_dblist = containerProjectList.get(0);
		project_name_dblist = containerProjectList.get(1);
		project_ext_dblist = containerProjectList.get(2);	
		
		//Re-arrange saved document for perticular project
		if(project_id_dblist.size() >= 0){			
		reArrangeProjectDocumentList();		
		}
		
		final GridView gridview = (GridView) findViewById(R.id.gridview);		
		gridview.setAdapter(new ImageAdapter(this));	

		// The database adapter is closed once the rows are in memory.
		if(pgdba !=null)			
		pgdba.close();
		
		//Click event on project list to open that perticular doc list
	    gridview.setOnItemClickListener(new OnItemClickListener() {			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				//The "Add Project" cell has no document list
				if(position == 0)
					return;
				
				//On click of on any project 
				myDocumentDisplay = myDocumentList.get(position-1);				
				// Only projects with at least one real document open ProjectDocList. A project
				// whose rows were all "dummy" has an empty group, and clicking it does nothing.
				int docsCount = myDocumentDisplay.size();
				if(docsCount > 0)
				{
					// Id and name use the unshifted grid position, because both lists start with
					// the add-tile entry.
					String ProjectId = my_project_id_list.get(position);
					String ProjectName = my_project_list.get(position);					
					Intent filterIntent1 = new Intent(getApplicationContext(), ProjectDocList.class);	
					filterIntent1.putExtra("projectId", ProjectId);
					filterIntent1.putExtra("projectName", ProjectName);						
					startActivity(filterIntent1);					
					overridePendingTransition(0, 0);
				}
			}
		});	
	}
	
	/*
	* Show Image with name under list box
	*/
	public class ImageAdapter extends BaseAdapter { 

		/**
		 * Snapshot of the project names taken when the adapter is built, which fixes the cell
		 * count given by getCount. With an empty gallery it holds only "Add project", giving a
		 * single cell.
		 */
		String[] listitems = my_project_list.toArray(new String[my_project_list.size()]);

		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return listitems.length;
		}

		public Object getItem(int i) {
			return null;
		}

		public long getItemId(int i) {
			return 0;
		}

		/**
		 * Builds a fresh view tree on every call and ignores convertView. Cell 0 is the add tile
		 * and every other cell is a project tile.
		 */
		public View getView(int i, View convertView, ViewGroup parent) {
			
				// Tile size is 190 by 180 pixels, and the add-tile text area is 170 by 160,
				// centred.
				pa = new RelativeLayout.LayoutParams(190,180);			    
			    pa1 = new LinearLayout.LayoutParams(190,180);	
			    pa1.setMargins(10,5,0,5);						
						
				child1 =new LinearLayout(mContext);
				child =new RelativeLayout(mContext);
				
				RelativeLayout.LayoutParams params_txt = new RelativeLayout.LayoutParams(170,160);
				params_txt.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				
				TextView txt_addproject = new TextView(mContext);
				
				// The listener is attached on every call, but this text view is only placed in a
				// cell when i is 0.
				txt_addproject.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getApplicationContext(),AddProjectDialog.class);
						startActivity(i);	
						overridePendingTransition(0, 0);								
					}
				});
						
		      //Code for add Project Button
		      if (i == 0) {		    	  		    	
		    	child1 =new LinearLayout(mContext);
				child =new RelativeLayout(mContext);
	    		 
				child.setBackgroundResource(R.drawable.nxp_whitebackground);			   			   	
				txt_addproject.setId(0);	
				child.addView(txt_addproject);
				txt_addproject.setLayoutParams(params_txt);
									    	  									
				txt_addproject.setText("Add Project");
				txt_addproject.setGravity(Gravity.CENTER);
				txt_addproject.setTextColor(Color.BLACK);
				txt_addproject.setBackgroundResource(R.drawable.list_item_wh);
				
				child1.addView(child, pa);
							   
		      }
		    //Code for display other Button 
		     else {  //else part for project dummy directories
					    												
				pa1.setMargins(10,5,0,5);									
				child.setBackgroundResource(R.drawable.nxp_whitebackground);				
			
				// The nine 45-pixel slots form a three-by-three block. img1 to img3 make the top
				// row and img4 to img6 the row below. img7 and img8 sit in the third row, with the
				// count text txt1 in the ninth slot.
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(45,45);
				params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				params1.setMargins(10,5,5,3);
				ImageView img1=new ImageView(mContext);
				// Child ids are i*20+k with k from 1 to 11, so tiles never share ids; tile 2, for
				// example, uses 41 to 51. The RIGHT_OF and BELOW rules depend on these ids.
				img1.setId(i*20+1);		
				child.addView(img1);
				img1.setLayoutParams(params1);
				
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(45,45);
				params2.addRule(RelativeLayout.RIGHT_OF, img1.getId());
				params2.setMargins(10,5,5,3);					
				ImageView img2=new ImageView(mContext);
				img2.setId(i*20+2);				
				child.addView(img2);
				img2.setLayoutParams(params2);		
				
				RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(45,45);
				params3.setMargins(10,5,5,3);
				params3.addRule(RelativeLayout.RIGHT_OF, img2.getId());	
				ImageView img3=new ImageView(mContext);
				img3.setId(i*20+3);				
				child.addView(img3);
				img3.setLayoutParams(params3);									
				
				RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(45,45);
				params4.setMargins(10,3,5,3);
				params4.addRule(RelativeLayout.BELOW, img1.getId());
				ImageView img4=new ImageView(mContext);
				img4.setId(i*20+4);				
				child.addView(img4);
				img4.setLayoutParams(params4);					
				
				RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(45,45);
				params5.setMargins(10,3,5,3);				
				params5.addRule(RelativeLayout.RIGHT_OF, img4.getId());					
				params5.addRule(RelativeLayout.BELOW, img2.getId());
				ImageView img5=new ImageView(mContext);
				img5.setId(i*20+5);				
				child.addView(img5);
				img5.setLayoutParams(params5);			
								
				RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(45,45);
				params6.setMargins(10,3,5,3);	
				params6.addRule(RelativeLayout.BELOW, img3.getId());
				params6.addRule(RelativeLayout.RIGHT_OF, img5.getId());				
				ImageView img6=new ImageView(mContext);				
				img6.setId(i*20+6);				
				child.addView(img6);
				img6.setLayoutParams(params6);					
									
				RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(45,45);
				params7.setMargins(10,3,5,3);
				params7.addRule(RelativeLayout.BELOW, img4.getId());
				ImageView img7=new ImageView(mContext);								
				img7.setId(i*20+7);				
				child.addView(img7);
				img7.setLayoutParams(params7);										

				RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(45,45);
				params8.setMargins(10,3,5,3);
				params8.addRule(RelativeLayout.BELOW, img5.getId());
				params8.addRule(RelativeLayout.RIGHT_OF, img7.getId());
				ImageView img8=new ImageView(mContext);			
				img8.setId(i*20+8);				
				child.addView(img8);
				img8.setLayoutParams(params8);					

				RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(45,45);
				params9.setMargins(10,3,5,3);
				params9.addRule(RelativeLayout.BELOW, img6.getId());
				params9.addRule(RelativeLayout.RIGHT_OF, img8.getId());
					
				// The project name goes under the icon block, below img8, with a 70-pixel left
				// margin.
				RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			    params10.setMargins(70,3,50,3);				
				params10.addRule(RelativeLayout.BELOW, img8.getId());
				
				TextView project_name_txt=new TextView(mContext); 
				project_name_txt.setId(i*20+9);				
				project_name_txt.setText(my_project_list.get(i));
				child.addView(project_name_txt);
				project_name_txt.setLayoutParams(params10);		
			    project_name_txt.setTextColor(Color.BLACK);					
				
			    TextView txt1=new TextView(mContext);
			    txt1.setId(i*20+10);	
			    txt1.setText(my_project_list.get(i));
			    txt1.setTextColor(Color.BLACK);
			    child.addView(txt1);
			    txt1.setLayoutParams(params9);					    
			    child.setId(i*20+11);
			    
			    //Add selected view into main layout
			    child1.setId(i); 
				child1.addView(child, pa);
				
				// Tile i reads document group i-1, since myDocumentList has no entry for the add
				// tile.
				myDocumentDisplay = myDocumentList.get(i-1);
				int x = 0;
					
				int docsCount = myDocumentDisplay.size();
				// At most seven icons are drawn, but the count text uses the full size. Nine
				// documents therefore show seven icons and "9-files".
				if(docsCount >= 7)
				docsCount = 7;						
				
				String count=Integer.toString(myDocumentDisplay.size()); 
				txt1.setText(count+"-"+"files");							
				//Set Below Image based on document count							
				for (int ext_index = 0; ext_index < docsCount; ext_index++) {					
					
					String imgDoc = myDocumentDisplay.get(ext_index);					
																
					// x is not reset for each document, so a type not listed here shows the same
					// icon as the document before it.
					if (imgDoc.equalsIgnoreCase("IMG")) {
						x = R.drawable.img;
					} else if(imgDoc.equalsIgnoreCase("PDF")){
						x = R.drawable.pdf;
					} else if(imgDoc.equalsIgnoreCase("APP")){
						x = R.drawable.app;
					} else if(imgDoc.equalsIgnoreCase("WWW")){
						x = R.drawable.www;
					} else if(imgDoc.equalsIgnoreCase("PRODUCT")){
						x = R.drawable.product;
					} else if(imgDoc.equalsIgnoreCase("SERIES")){
						x = R.drawable.series;
					} 
					
					//Set image based on Document count
					
					if(ext_index == 0){
						// Slots are filled in order from img1 to img7, and img8 never receives an
						// icon.
						img1.setImageResource(x);	
					}
					else if(ext_index == 1){
						img2.setImageResource(x);
					}
					else if(ext_index == 2){
						img3.setImageResource(x);
					}
					else if(ext_index == 3){
						img4.setImageResource(x);
					}
					else if(ext_index == 4){
						img5.setImageResource(x);
					}
					else if(ext_index == 5){
						img6.setImageResource(x);
					}
					else if(ext_index == 6){
						img7.setImageResource(x);
					}
					
									
			    }		
		  
		    }  //eof if
		
			// child1 wraps the tile so that the size from pa applies inside the grid cell.
			return child1;
	} 
	} 
	
	/**
	 * Turns off the transition animation when this screen is left.
	 */
	@Override
	public void onPause() { 
	    super.onPause();        
		overridePendingTransition(0, 0);  
	}	

      
	    
	    /**
	     * Groups consecutive gallery rows into projects. A new project starts whenever the name
	     * differs, case-insensitively, from the previous row's name, so rows must arrive ordered
	     * by project. Example: rows (A,p1,PDF), (A,p1,IMG), (B,p2,dummy) give my_project_list [Add
	     * project, p1, p2] and myDocumentList [[PDF, IMG], []].
	     */
	    private void reArrangeProjectDocumentList(){	    
	    	
	    	String prev_project_name = "";
	    	String project_name = "";

	    	String prev_project_Id = ""; 
	    	String project_Id = "";
	    	// Index 0 of both project lists is the add tile, matching grid position 0.
	    	my_project_id_list.add("0");
	    	my_project_list.add("Add project");
	    	
	    	
	    	for(int i=0; i<project_id_dblist.size(); i++)
	    	{	    		
	    		project_name = project_name_dblist.get(i);
	    		project_Id = project_id_dblist.get(i);

	    		// Ids and names are tracked separately. An id is added only when it differs from
	    		// the previous row's id.
	    		if(prev_project_Id.equalsIgnoreCase(project_Id) == false)
	    		{
	    			my_project_id_list.add(project_Id);
	    			prev_project_Id = project_Id;
	    		}
	    		
	    		if(prev_project_name.equalsIgnoreCase(project_name) == false)
	    		{
	    			my_project_list.add(project_name);
	    			 
	    			// The group in progress is saved when a new project starts. At the first row
	    			// it is skipped, because the group is still the empty initial list.
	    			if(i != 0)
	    			{
		    			myDocumentList.add(myDocument);	    				
	    			}
	    			myDocument = null;	    		 
	    			myDocument = new ArrayList<String>();	    			
	    			prev_project_name = project_name;
	    		}
	    		
	    		// A "dummy" row still starts a project but adds no document to it.
	    		if(project_ext_dblist.get(i).equalsIgnoreCase("dummy")==true){ }
	    		else
	    		{
	    			myDocument.add(project_ext_dblist.get(i));
	    		}
	    	}
	    	// Saves the last group. With no rows this adds the initial empty myDocument, so
	    	// myDocumentList still has one entry, matching the single add tile.
	    	myDocumentList.add(myDocument);
	    }   
}
