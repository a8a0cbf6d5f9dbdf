/*
 * An Android settings screen that downloads database archives from a server, unpacks them over the
 * app's databases folder, and records per-archive outcome flags plus the last update time in
 * shared preferences. onCreate binds the views, restores the toggle state, sets the banner and
 * navigation links, and wires the update and reset buttons. The update button shows a progress
 * dialog and starts an NXPDownloader task. That task first probes a fixed web page, then downloads
 * and extracts each archive in turn on a background thread, and its progress and completion
 * callbacks update the dialog and the stored date on the UI thread.
 */
package com.ralvelor.techbench;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**************************************************************************************************************************************
 * Class Name 		: 	NXPSetting
 * Description		: 	Its used for download and set the update in databases
 **************************************************************************************************************************************/
public  class NXPSetting extends MenuOption {
	/**
	 * Views bound in onCreate and read by the listeners; datetxt is bound again in onPostExecute
	 * before the new date is written.
	 */
	TextView datetxt,versioninfotxt,apptitle;	
	ProgressDialog dialog;
	private Context nxpCtx;
	ToggleButton toggle;
	Button settingbtn,resetBtn,appsupport;
	ImageView banner;
	/**
	 * Status texts for the progress dialog, cycled by onProgressUpdate through positionindex;
	 * indexes 0 to 11 are read, so the array needs at least twelve entries.
	 */
	String[] positionstr;		
	String banner_link,banner_image;
	String btn_state;
	/**
	 * Replaced with a fresh task on every update click, because an AsyncTask instance can be
	 * executed only once.
	 */
	protected NXPDownloader nxpdownload;	
	String lastupdated,datetext,curTime;
	/**
	 * nxpsetter ("nxpsettings") receives the per-archive flags and last_updated, while
	 * nxpinstaller ("InstallerConfig") is only cleared by the reset dialog.
	 */
	private SharedPreferences nxpsetter,nxpinstaller;		
	/**
	 * Base URL for archive downloads; downloadZip appends the archive name and ".zip".
	 */
	private String urlPath;	
	final int BUFFER = 2048;	
	SharedPreferences statesettings;
	/**
	 * Index of the next status text for the progress dialog, wrapping from 11 back to 0.
	 */
	private int positionindex=0;
	LinearLayout news_layout;
	int increment;
	int maximum;
	Context mcontext;
	/**
	 * Preference file names; onCreate passes the same names as literals rather than through these
	 * constants.
	 */
	public static final String STATE_PRIVATE = "nxpstatus";
	public static final String PREFSPRIVATE = "nxpsettings";	
	Toast toast;
	
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		 
	}

	/** Called when the activity is first created. */
	@Override
	    public void onCreate(Bundle savedInstanceState) 
	     {
	             super.onCreate(savedInstanceState);
	             // A custom title must be requested before setContentView, and its layout set with
	             // setFeatureInt afterwards, or the window feature is not applied.
	             requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	             setContentView(R.layout.settings_main);
	             getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.windowtitle);	             
	             
	             toggle=(ToggleButton)findViewById(R.id.togglebtn);
	             appsupport=(Button)findViewById(R.id.app_supportBtn);

	             settingbtn=(Button)findViewById(R.id.SettingBtn); //Update button
	             resetBtn=(Button)findViewById(R.id.resetBtn);	//reset button	             
	             datetxt=(TextView)findViewById(R.id.UpdateDate);	// last updated date	            
	             // "nxpsettings" holds last_updated and the download flags, while "nxpstatus"
	             // holds only the on/off state of the update toggle.
	             nxpsetter=getSharedPreferences("nxpsettings",MODE_PRIVATE);
	             statesettings=getSharedPreferences("nxpstatus",MODE_PRIVATE);
	             
	             //retriving the progress dialog text	           
			     positionstr=getResources().getStringArray(R.array.Installer_position);
	             // The stored date is the Date.toString text saved by onPostExecute, or empty if
	             // no update has ever finished.
	             String lastupdated=nxpsetter.getString("last_updated","");
	             datetxt.setText(lastupdated);
	             
	           //title
	             apptitle=(TextView)findViewById(R.id.app_title);
	             apptitle.setText("NXP Settings");	
	             
	             banner=(ImageView)findViewById(R.id.nxpsetting_nxp_banner);
	             news_layout=(LinearLayout)findViewById(R.id.nxpsetting_news_layout);
	             
	             // Narrow screens (smallest width below 720 dp) show the news link list and hide
	             // the banner; wider screens do the reverse, so exactly one of the two is visible.
	             int h=getSmallestScreenWidthDp();
	     		 if(h<720 ){
	     			news_layout.setVisibility(View.VISIBLE);
	     			banner.setVisibility(View.GONE);
	     		  }else{
	     			news_layout.setVisibility(View.GONE);
	     			banner.setVisibility(View.VISIBLE);
	     		  }
	     		  
	     		//toggle button
	     		  btn_state=statesettings.getString("state", "");	     		  
	     		 
	     		 // A missing state (empty string) and any value other than "off" both turn the
	     		 // toggle on, so updates are enabled by default on first launch.
	     		 if(btn_state.equalsIgnoreCase("")){
	     			 toggle.setChecked(true);
	     		 }else if(btn_state.equalsIgnoreCase("off")){
	     			toggle.setChecked(false);
	     		 }else{
	     			toggle.setChecked(true);
	     		 }
	      	    
	      		  // The resolved state is written straight back, so after the first launch the
	      		  // "state" key is always "on" or "off" and never empty.
	      		  if(!toggle.isChecked()){
	      			  settingbtn.setEnabled(false);
	      			  resetBtn.setEnabled(false);	      			  
	      		
	      			SharedPreferences.Editor settingsEditor = statesettings.edit();
      		    	settingsEditor.putString("state","off");	      				
				    settingsEditor.commit();
	      		  }else{
	      			settingbtn.setEnabled(true);
	      			resetBtn.setEnabled(true);
	      			
	      			SharedPreferences.Editor settingsEditor = statesettings.edit();
		      		settingsEditor.putString("state","on");	      				
				    settingsEditor.commit();
	      		  }
	     		  
	     		 // Keeps the update and reset buttons enabled only while the toggle is checked,
	     		 // and saves the new state so onCreate restores it next time.
	     		 toggle.setOnClickListener(new OnClickListener() {
	     				
	     	     	    @Override
	     	     	    public void onClick(View v) 
	     	     	    	{
	     		     		switch (v.getId()) { 	     		     		
	     		     		case R.id.togglebtn:
	     		     			
	     		     			if(toggle.isChecked()){
	     		     				settingbtn.setEnabled(true);
	     		     				resetBtn.setEnabled(true);	     		     				
	     		     				
	     		     				SharedPreferences.Editor settingsEditor = statesettings.edit();
	     		     	    		settingsEditor.putString("state","on");
	     		     				      				
	     						    settingsEditor.commit();
	     		     			}
	     		     			    		     			  
	     		     				if(!toggle.isChecked()){
	     		     	      			  settingbtn.setEnabled(false);
	     		     	      			  resetBtn.setEnabled(false);
	     		     	      			
	     		     	      		  SharedPreferences.Editor settingsEditor = statesettings.edit();
	     		     	    		  settingsEditor.putString("state","off");
	     		     	      				
	     		     				   settingsEditor.commit();
	     		     			  
	     		     	      		  }								
	     		     					break;
	     					
	     				default:
	     					break;	     					
	     		     		}
	     	     	    }
	     	     		});
	  			
	     		  // Set banner
	     			NXPLinkDBAdapter da1 = new NXPLinkDBAdapter(this);
					
					// Both banner values come from the link database and the adapter is closed
					// before they are used; the image value is treated as a path or URL whose last
					// segment names a local file.
					banner_image =da1.getUrlLink("bannerimage");
					banner_link =da1.getUrlLink("bannerurl");
					
					if (da1 != null)
						da1.close();
					
					// The file name is the text after the last "/", for example "img/top.png"
					// gives "top.png", looked up in the app's files folder; with no "/" at all,
					// lastIndexOf gives -1 and the whole string is used.
					int filePosition = banner_image.lastIndexOf("/");
					String image = banner_image.substring(filePosition+1, banner_image.length());
					String filePath="data/data/com.ralvelor.techbench/files/"+image;
					
					File f_banner=new File(filePath);
					
					// If that file has not been saved locally, the bundled banner drawable is
					// shown instead.
					if(f_banner.exists()){
						Bitmap bmImg1 =BitmapFactory.decodeFile(f_banner.getAbsolutePath());
						Drawable d1 = new BitmapDrawable(getResources(), bmImg1);
						banner.setBackgroundDrawable(d1);
					}else{
						Bitmap bMap = BitmapFactory.decodeResource(getResources(),R.drawable.banner);
						Drawable d2  = new BitmapDrawable(getResources(), bMap );
						banner.setBackgroundDrawable(d2);
						
					}

					// Opens the stored banner link inside the app's NXPLink screen; passing 0,0 to
					// overridePendingTransition suppresses the transition animation, as with every
					// navigation below.
					banner.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {					
							
							Intent filterIntent3 = new Intent(getApplicationContext(),NXPLink.class);
							filterIntent3.putExtra("url",banner_link);
							startActivity(filterIntent3);
							overridePendingTransition(0,0);							
						}
						});
			             
	             // Read once here; each download builds its URL from this prefix.
	             urlPath=getResources().getString(R.string.update_url);
	             
	             //for displaying version number
	             versioninfotxt=(TextView)findViewById(R.id.Versiontxt);
	     		// Shows the installed versionName after the fixed "Techbench " prefix; if the
	     		// package lookup fails, the version text is left as it is and only the stack trace
	     		// is printed.
	     		try 
	     		{
	     			PackageInfo packageInfo =getPackageManager().getPackageInfo(getPackageName(), 0);
	     			String ver = "Techbench "+packageInfo.versionName;
	     			versioninfotxt.setText(ver);
	     			
	     		} 
	     		catch (PackageManager.NameNotFoundException e1) 
	     		{
	     			e1.printStackTrace();
	     		}	     		
	     		
	     		// nxpsetter is fetched again through this context, giving the same "nxpsettings"
	     		// preferences as earlier in onCreate.
	     		nxpCtx = this;
	     		
		 		nxpsetter = nxpCtx.getSharedPreferences("nxpsettings", MODE_PRIVATE);
		 		// Installer configuration that the reset dialog wipes before reset() opens the
		 		// installer screen.
		 		nxpinstaller = nxpCtx.getSharedPreferences("InstallerConfig", MODE_PRIVATE);
		 		
		 		// The single progress dialog shared by the update click, the task's progress
		 		// callback and its completion callback.
		 		dialog = new ProgressDialog(this);
		 		dialog.setCancelable(true);
		 		dialog.setMessage(getResources().getString(R.string.nxpsetting_progress_alert));
		 		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		 		dialog.setProgress(0);
		 		// Each archive can add two steps (one after download, one after extraction), so at
		 		// most 64 of the 75 steps are reached for the 32 archives listed in
		 		// doInBackground.
		 		dialog.setMax(75);
		 		
		 		//for updating zip files from server
		 		settingbtn.setOnClickListener(new updatelistener());
	         
		 		//for reset button
 	            resetBtn.setOnClickListener(new OnClickListener() { //Reset button
   			  	     // Reset always goes through a confirmation dialog first; nothing is cleared
   			  	     // until the user confirms.
   			  	     public void onClick(View arg0) {
	               //performing action on Reset button click     
		 		   			  
		 		   				   resetDialog();	
		 		   			  
                                  }
                                  }); 
 	           
 	        /***************************************************************
		    . Here we show home button
 	        ***************************************************************/
		    ImageButton home_img = (ImageButton) findViewById(R.id.nxpsetting_header);
		    // displayHomePage is called as it stands; its behavior is defined outside this class.
		    home_img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					displayHomePage();
				}
			});
		    
		    /***************************************************************
		    . Here we show News text
 	        ***************************************************************/
		    TextView newslist=(TextView) findViewById(R.id.nxptechbench_news_txt);
		    // Each link below starts a separate screen with no result expected, passing only the
		    // extras shown.
		    newslist.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg1) {
					Intent filterIntent1 = new Intent(getApplicationContext(),NXPNews.class);
					startActivity(filterIntent1);
					overridePendingTransition(0,0);						
				}
			});
		    
		    /***************************************************************
		    . Here we get application list 
 	        ***************************************************************/
		    TextView applicationlist=(TextView) findViewById(R.id.nxptechbench_application_list);
		    applicationlist.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg1) {
					Intent filterIntent1 = new Intent(getApplicationContext(),ExploreApplication.class);
					filterIntent1.putExtra("productId", "applications");
					startActivity(filterIntent1);
					overridePendingTransition(0,0);						
				}
			});
		    
		    
		    /***************************************************************
		    . Here we get my project list 
 	        ***************************************************************/
		    TextView project_list=(TextView) findViewById(R.id.nxptechbench_project_list);
		    project_list.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg2) {
					Intent filterIntent = new Intent(getApplicationContext(),MyProject.class);
					startActivity(filterIntent);
					overridePendingTransition(0,0);						
				}
			});
		    
		    /***************************************************************
		    . Here we get product list by function
		    ***************************************************************/	    
		    TextView byfunction=(TextView) findViewById(R.id.nxptechbench_byfunction);
		    byfunction.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg3) {
					Intent productIntent = new Intent(getApplicationContext(),ProductByFn.class);
					productIntent.putExtra("productId", "1");
					productIntent.putExtra("productname", getResources().getString(R.string.pageheader_function));
					startActivity(productIntent);
					overridePendingTransition(0,0);		
					
				}
			});
		    
		    /***************************************************************
		    . Here we get search by description registers 
		    ***************************************************************/
		    TextView keyword=(TextView) findViewById(R.id.nxptechbench_bykeyword_txt);
		    keyword.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg4) {
					Intent filterIntent5 = new Intent(getApplicationContext(),SearchByDescription.class);
					startActivity(filterIntent5);
					overridePendingTransition(0,0);
				}
			});
		    
		    /***************************************************************
		    . Here we get about NXP
		    ***************************************************************/
		    TextView aboutnxp=(TextView) findViewById(R.id.nxptechbench_aboutnxp);
		    aboutnxp.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg5) {
					Intent filterIntent3 = new Intent(getApplicationContext(),About.class);
					startActivity(filterIntent3);
					overridePendingTransition(0,0);	
				}
			});
		    
		    /***************************************************************
		    . Here we get key for the cart
		    ***************************************************************/
		    TextView cart=(TextView) findViewById(R.id.nxptechbench_cart_txt);
		    cart.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg6) {
					Intent filterIntent4 = new Intent(getApplicationContext(),NXPCart.class);
					startActivity(filterIntent4);
					overridePendingTransition(0,0);	
				}
			});
		    
		    /***************************************************************
		    . Here we get key for the part number registers
		    ***************************************************************/
		    TextView partnumber=(TextView) findViewById(R.id.nxptechbench_partnumber_txt);
		    partnumber.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg7) {
					Intent filterIntent5 = new Intent(getApplicationContext(),SearchByPartNumber.class);
					startActivity(filterIntent5);
					overridePendingTransition(0,0);
					
				}
			});
		    
		    /***************************************************************
		    . Here we get setting window
		    ***************************************************************/
		    TextView settings=(TextView) findViewById(R.id.nxptechbench_settings_txt);
		    // Starts a new instance of this same settings screen on top of the current one.
		    settings.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg7) {
					Intent filterIntent6 = new Intent(getApplicationContext(),NXPSetting.class);
					startActivity(filterIntent6);
					overridePendingTransition(0,0);
					
				}
			});
		    
		    /***************************************************************
		    . Here we open app support
		    ***************************************************************/
		   
		    appsupport.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Opens the in-app support mail screen with no extras.
					Intent i = new Intent(getApplicationContext(), NXPEmailApp.class);
					startActivity(i);
					overridePendingTransition(0,0);	
				}
			});
		    
         }	
	    
	    /**
	     * Disables the exit animation as well, matching the zero transitions used when screens are
	     * opened.
	     */
	    @Override
	    public void onPause() 
	   	{
	    	 super.onPause();
	    	 overridePendingTransition(0,0); 	    	 
	   	}
	   
		 //**************************************Reset Dialog(coz delete)********************************/
	    
	    public void resetDialog() {
	    	// Non-cancelable, so the user must press yes or no; only yes clears the installer
	    	// preferences and calls reset().
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setMessage(getResources().getString(R.string.nxpsetting_reset_alert))
	    	       .setCancelable(false)
	    	       .setPositiveButton(getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int id) {
	    	        	   // Clears every key in "InstallerConfig"; the download flags and
	    	        	   // last_updated in "nxpsettings" are left untouched.
	    	        	   SharedPreferences.Editor installerEditor = nxpinstaller.edit();
	    	  			   installerEditor.clear();
	    	  			   installerEditor.commit();
	    	        	   
	    	        	    dialog.cancel();
	    	        	    // Runs after the dialog is dismissed: reset() shows a toast and starts
	    	        	    // the installer screen.
	    	        	    reset();
	    	           }
	    	       })
	    	       .setNegativeButton(getResources().getString(R.string.no_text), new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int id) {
	    	                dialog.cancel();	    	             
	    	           }
	    	       });
	    	AlertDialog alert = builder.create();
	    	alert.show();
	    }
		 
		 //Implementing class for Update
		 protected class updatelistener implements OnClickListener //Update listener class
			{		
				/**
				 * Shows the progress dialog first, then starts the task, which probes connectivity
				 * before downloading anything.
				 */
				@Override
				public void onClick(View arg0){				
					       
					        // the download task probes the connection in the background first
					        dialog.show();
					        execute();
				 }
		}
		
		 //executing the downloading thread 
		 private boolean execute()
		 {
			 // A new task object per click, since an AsyncTask instance can execute only once;
			 // execute always returns true whether or not the task succeeds.
			 nxpdownload=new NXPDownloader();
			 nxpdownload.execute(this);
				return true;
		 }
		
	//updating the setting in installer
	private void updateInstaller(String key,String value)
	{
		// Stores every update flag in "nxpsettings" as the strings "true" or "false", committing
		// each write synchronously.
		SharedPreferences.Editor installerEditor = nxpsetter.edit();
		installerEditor.putString(key,value);
		installerEditor.commit();		
	}	 

	
	 //Async class to download zip files from server
	protected class NXPDownloader extends AsyncTask<Context, Integer, Integer>
	{		 
		/**
		 * progressValue stays 0 and is only passed along to publishProgress; dlflag holds the
		 * result of the most recent download.
		 */
		int progressValue=0; 
		 boolean dlflag=false;
		 /**
		  * Fixed paths under the app's private data folder; archives are saved to downloads and
		  * unpacked into databases.
		  */
		 String dbPath="data/data/com.ralvelor.techbench/databases/",filePath="data/data/com.ralvelor.techbench/files/";
		 String downloadPath="data/data/com.ralvelor.techbench/downloads/";	
		 
		 /**
		  * Returns 0 when the connectivity probe fails or returns too little, and null once every
		  * archive has been attempted; onPostExecute treats non-null as failure.
		  */
		 @Override
		protected Integer doInBackground(Context... params) {
		
			// without a connection nothing is downloaded and onPostExecute says so
			try{
				// The probe counts as successful only if the fetched page text is at least 3000
				// characters long; any exception, including a null result, also yields 0.
				if(getInternetData().length()<3000) {
					return 0;
				}
			}catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
			//download
    		dlflag=downloadZip("nxplink");
			// An archive is extracted only if its own download succeeded, and a failed archive
			// does not stop the sequence, so the rest are still attempted.
			if(dlflag)
			{
				extractZip(dbPath,"nxplink");
			}
			
    		// The same download-then-extract pair repeats for every archive below, in a fixed
    		// order, all into the databases folder.
    		dlflag=downloadZip("nxpproducttree");
			if(dlflag)
			{
				extractZip(dbPath,"nxpproducttree");
			}
			
			dlflag=downloadZip("nxpfiltersummary");
			if(dlflag)
			{
				extractZip(dbPath,"nxpfiltersummary");
			}
			
			dlflag=downloadZip("nxpproductgeneral");
			if(dlflag)
			{
				extractZip(dbPath,"nxpproductgeneral");
			}
			
			dlflag=downloadZip("nxpproductfeature");
			if(dlflag)
			{
				extractZip(dbPath,"nxpproductfeature");
			}
			
			dlflag=downloadZip("nxpproductapplication");
			if(dlflag)
			{
				extractZip(dbPath,"nxpproductapplication");
			}
		
			dlflag=downloadZip("nxpproductdetails");
			if(dlflag)
			{
				extractZip(dbPath,"nxpproductdetails");
			}

			dlflag=downloadZip("nxpproductpackage");
			if(dlflag)
			{
			extractZip(dbPath,"nxpproductpackage");
			}
			
			dlflag=downloadZip("nxpproductquality");
			if(dlflag)
			{
				extractZip(dbPath,"nxpproductquality");
			}
			
			dlflag=downloadZip("nxpproductorder_0_9");
			if(dlflag)
			{
				extractZip(dbPath,"nxpproductorder_0_9");
			}
		
			dlflag=downloadZip("nxpproductorder_A_B");
			if(dlflag)
			{
				extractZip(dbPath,"nxpproductorder_A_B");
			}

			dlflag=downloadZip("nxpproductorder_C_K");
			if(dlflag)
			{
			extractZip(dbPath,"nxpproductorder_C_K");
			}
			
			dlflag=downloadZip("nxpproductorder_L_O");
			if(dlflag)
			{
				extractZip(dbPath,"nxpproductorder_L_O");
			}
			
			dlflag=downloadZip("nxpproductorder_P_P");
			if(dlflag)
			{
				extractZip(dbPath,"nxpproductorder_P_P");
			}			
		
		dlflag=downloadZip("nxpproductorder_Q_Z");
		if(dlflag)
		{
			extractZip(dbPath,"nxpproductorder_Q_Z");
		}

		dlflag=downloadZip("nxpproductparametric_0_9A");            
		if(dlflag)
		{
			extractZip(dbPath,"nxpproductparametric_0_9A");
		}
		
		dlflag=downloadZip("nxpproductparametric_B_B");
		if(dlflag)
		{
			extractZip(dbPath,"nxpproductparametric_B_B");
		}
		
		dlflag=downloadZip("nxpproductparametric_C_K");
		if(dlflag)
		{
			extractZip(dbPath,"nxpproductparametric_C_K");
		}			
	
	dlflag=downloadZip("nxpproductparametric_L_L");
	if(dlflag)
	{
		extractZip(dbPath,"nxpproductparametric_L_L");
	}
	
	dlflag=downloadZip("nxpproductparametric_M_O");	
	if(dlflag)
	{
		extractZip(dbPath,"nxpproductparametric_M_O");
	}
	
	dlflag=downloadZip("nxpproductparametric_P_P");
	if(dlflag)
	{
		extractZip(dbPath,"nxpproductparametric_P_P");
	}			
	
	dlflag=downloadZip("nxpproductparametric_Q_Z");
	if(dlflag)
	{
		extractZip(dbPath,"nxpproductparametric_Q_Z");
	}			
			
			dlflag=downloadZip("nxpcart");
			if(dlflag)
			{
				extractZip(dbPath,"nxpcart");
			}			

		dlflag=downloadZip("nxpapplication");
		if(dlflag)
		{
			extractZip(dbPath,"nxpapplication");
		}			
		
		dlflag=downloadZip("nxpapplicationsearch");
		if(dlflag)
		{
			extractZip(dbPath,"nxpapplicationsearch");
		}			
		
		dlflag=downloadZip("nxpgroupingapplication");
		if(dlflag)
		{
			extractZip(dbPath,"nxpgroupingapplication");
		}			

		dlflag=downloadZip("nxpgroupingdetails");
		if(dlflag)
		{
			extractZip(dbPath,"nxpgroupingdetails");
		}
	
		dlflag=downloadZip("nxpgroupingdocuments");
		if(dlflag)
		{
			extractZip(dbPath,"nxpgroupingdocuments");
		}
		
		dlflag=downloadZip("nxpgroupingfeature");
		if(dlflag)
		{
			extractZip(dbPath,"nxpgroupingfeature");
		}
		
		dlflag=downloadZip("nxpgroupinggeneral");
		if(dlflag)
		{
			extractZip(dbPath,"nxpgroupinggeneral");
		}
		
		dlflag=downloadZip("nxpgroupingpackage");
		if(dlflag)
		{
			extractZip(dbPath,"nxpgroupingpackage");
		}
		
		dlflag=downloadZip("nxpgroupingquality");
		if(dlflag)
		{
			extractZip(dbPath,"nxpgroupingquality");
		}			
			
		//settings config
		updateInstaller("download_flag","true");
	
		// null is the success signal for onPostExecute even if individual archives failed; those
		// failures show only in the per-archive flags.
		return null;		 	
		}
	
	//Show progress of downloading
	 protected void onProgressUpdate(Integer... values) 
	 {
		 // Called on the UI thread after each publishProgress; each call advances the bar by one
		 // step and ignores the passed values.
		 dialog.incrementProgressBy(1);
		 dialog.setMessage("NXP : " + positionstr[positionindex]);
	 	
	 // Cycles through indexes 0 to 11: after showing entry 11 the index returns to 0.
	 if(positionindex>=11)
		{
			positionindex=0;
		}else{
			positionindex++;
		}
		 super.onProgressUpdate(values);
	 }
		 
     //After failing or success execution post message 
	protected void onPostExecute(Integer result)
	{
		// Any non-null result (only 0 is returned) shows the connection toast and skips the date
		// update, so last_updated keeps its previous value.
		dialog.setMessage(getResources().getString(R.string.nxpsetting_postexecute_message));
		dialog.cancel();		
		if(result!=null) {
			alertmsg();
			return;
		}
		datetxt=(TextView)findViewById(R.id.UpdateDate);
		
		// The current time is shown and saved as Date.toString text, which onCreate later displays
		// as it is.
		Calendar cal = Calendar.getInstance();
		Date curDate = cal.getTime();
		datetxt.setText(""+curDate);
		//saving date in preference
		nxpsetter=getSharedPreferences("nxpsettings",MODE_PRIVATE);
		// Committed so that the next onCreate shows this date in the last-updated field.
		SharedPreferences.Editor settingEditor = nxpsetter.edit();
		settingEditor.putString("last_updated",""+curDate);
		settingEditor.commit();
		
		 super.onPostExecute(result);
	}
	
	// For downloading sqlite file from server
	private boolean downloadZip(String FileName) 
	{

	         // Returns true only when the whole response body was written to the local zip file;
	         // any exception stores the "false" flag for this archive and returns false.
	         boolean flag = false;
	        
	        try {
	        	   
	        	// For example, the archive "nxpcart" is fetched from urlPath + "nxpcart.zip" and
	        	// saved as downloads/nxpcart.zip.
	        	URL u = new URL(urlPath+FileName+".zip");
	            HttpURLConnection c = (HttpURLConnection) u.openConnection();
	                c.setRequestMethod("GET");
		            c.connect();
		       
		            InputStream in = c.getInputStream();

			        File f = new File(downloadPath+FileName+".zip");
					if (!f.exists()) {
						f.createNewFile();
					
					} 
					// FileOutputStream truncates any earlier copy, so each download fully replaces
					// the previous archive.
					OutputStream dbOut = new FileOutputStream(downloadPath+FileName+".zip");
				              
		    	    byte[] buffer = new byte[1024];
		  
					int length;

					// Copies in 1 KB chunks until read returns -1 at end of stream; a zero-length
					// read would also end the loop.
					while ((length = in.read(buffer)) > 0) {
						 dbOut.write(buffer, 0, length);
					}

					// Close the streams
					dbOut.flush();
					dbOut.close();
					in.close();
					flag=true;
					
					//config settings
					updateInstaller("zip_"+FileName+"_flag","true");
					// One progress step per successful download; the value passed is always 0 and
					// is not read.
					publishProgress(progressValue);
				
					} catch (Exception e) {
						// The flag for the archive is written as "false" on any failure, such as
						// an HTTP error or a write error.
						updateInstaller("zip_"+FileName+"_flag","false");
						flag=false;
				
					}

					return flag;
		}
		
	//extracting the zip files
		private boolean extractZip(String zipextractpath,String zipName) 
		{
			   
			// Returns false without touching the flags when the archive file is missing; otherwise
			// it returns true after reading all entries, even if some entries failed.
			boolean flag=false;
						
			try {
				   final int BUFFER = 2048;
				   File f1 = new File(downloadPath+zipName+".zip");
					
				   // Each entry is first written as "tmp_" plus its name in the target folder,
				   // then renamed onto the existing file of the same name.
				   if(f1.exists()){
				   
				   FileInputStream fis = new FileInputStream(f1);
		       	       ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
			           ZipEntry entry;
		               
					while ((entry = zis.getNextEntry()) != null) 
			          {
					try {				
		                    int count;	                    
			                byte data[] = new byte[BUFFER];
		  	                // For an entry "nxpcart.db" the data goes to databases/tmp_nxpcart.db
		  	                // before being moved onto databases/nxpcart.db.
		  	                File f2 = new File(zipextractpath+"tmp_"+entry.getName());
		  	                // Entries whose temporary or final path would resolve outside the
		  	                // target folder, for example a name beginning with "../", are skipped
		  	                // whole.
		  	                if (!isInsideFolder(zipextractpath, f2)
		  	                		|| !isInsideFolder(zipextractpath, new File(zipextractpath+entry.getName()))) {
		  	                	continue;
		  	                }
		  		
						if (!f2.exists()) {
							f2.createNewFile();
						} 
		                          
		                  //write the file to the disk
		                  FileOutputStream fos = new FileOutputStream(f2);
		                  BufferedOutputStream dest = new BufferedOutputStream(fos,BUFFER);
						 
		                  while ((count = zis.read(data, 0, BUFFER)) != -1) 
		                  {
		                    	dest.write(data, 0,count);
		                  }
		                  //close the output streams
		                  dest.flush();
		                  dest.close();
		                  
		                  
		                  // The rename happens only when the target file already exists; for a new
		                  // name the data stays in the tmp_ file and the target is not created.
		                  File f_new=new File(zipextractpath+"tmp_"+entry.getName());
		                  File f_old=new File(zipextractpath+entry.getName());
		                  
		                  if(f_new.exists() && f_old.exists())
		                  {
		                	  f_new.renameTo(f_old);	
		                  }
		                   
		                  //config
		                  updateInstaller("zip_"+zipName+"_flag","true");
		                   
		                  //read the next zip entry
				  
					}catch (Exception e) {
							//explicitly catching the exception thrown
						
					}
			          }
		           
					// Reached after the last entry; exceptions for single entries are caught
					// inside the loop, so they do not stop the remaining entries or this step.
					zis.close();
					flag=true;
					
					//config
	                  updateInstaller("zip_"+zipName+"_flag","true");
					   
					// A second progress step for this archive, after its extraction.
					publishProgress(progressValue);
				   }
					
			} catch (Exception e) {
				//explicitly catching the exception thrown
				updateInstaller("zip_"+zipName+"_flag","false");
				// Reached only if opening or reading the archive itself fails; the archive's flag
				// is then written as "false".
				flag=false;				
			}
			  
			return flag;
		  }			

		/**
		 * Canonical paths resolve ".." and symbolic links, so the check compares where the file
		 * would really land rather than the raw name.
		 */
		private boolean isInsideFolder(String folder, File f) throws IOException
		{
			String folderPath = new File(folder).getCanonicalPath();
			String filePath = f.getCanonicalPath();
			// The appended separator makes a sibling folder with the same prefix fail, for example
			// "databases2/x" against "databases".
			return filePath.startsWith(folderPath + File.separator);
		}
	
	 }
	 
	 
	 /**
	  * Fetches a fixed public web page and returns its whole text; doInBackground uses only the
	  * length of the result to decide whether a connection exists.
	  */
	 public String getInternetData() throws Exception 
		{
			BufferedReader in = null;
		
			String data = null;
	        try {
	                // A new Apache HTTP client is created for each call and the request is sent
	                // synchronously, so this must run off the UI thread, as it does inside
	                // doInBackground.
	                HttpClient client = new DefaultHttpClient();
	                URI website = new URI("http://www.google.com");
	                HttpGet request = new HttpGet();
	                request.setURI(website);
	                HttpResponse response = client.execute(request);
	                in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	                StringBuffer sb = new StringBuffer("");
	                String l = "";
	                String nl = System.getProperty("line.separator");
	               // Each line is stored with the platform line separator appended, so the
	               // returned length also counts one separator per line.
	               while ((l = in.readLine()) != null) 
	                {
	                    sb.append(l + nl);
	                }
	                in.close();
	                data = sb.toString();
	                return data;
	        
	        } finally {
	                // Because this block returns whenever the reader was opened, an exception
	                // thrown while reading is discarded and the current data is returned, null if
	                // reading failed; the caller's length check then throws and its catch returns
	                // 0.
	                if (in != null) 
	                {
	                        try 
	                        {
	                                in.close();
	                                return data;
	                        } catch (Exception e) 
	                        {
	                                e.printStackTrace();
	                        }
	                }
	        }
		
		}
		
		//showing alert message
		public void alertmsg()
		{
			//showing toast message
			Toast toast = Toast.makeText(this, "Internet connection unavailable", Toast.LENGTH_LONG);
			// Shown by onPostExecute whenever the task result is non-null, which covers both a
			// failed probe and a probe page that was too short.
			toast.show();
		}
		
		/**
		 * Called only after the reset dialog has cleared "InstallerConfig"; it shows a short toast
		 * and starts the installer screen on top of this one.
		 */
		public void reset()
		{
			Toast toast = Toast.makeText(this,  getResources().getString(R.string.nxpsetting_reset_toast), Toast.LENGTH_SHORT);
		    toast.show();	    
		    
		    Intent i = new Intent(getApplicationContext(), NXPInstaller.class);
		    startActivity(i);	
		    
		}
}
