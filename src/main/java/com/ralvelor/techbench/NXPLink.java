/*
 * Shows the web page passed in the "url" intent extra inside a WebView, but only after a
 * background connectivity probe succeeds, and wires the screen's menu entries to other activities.
 * onCreate sets up the custom title, picks the banner or the news strip by screen width and loads
 * the banner image. It then starts NXPLinkcheck, which runs getInternetData off the UI thread and
 * stores the length of the fetched text in the shared field datalength. Its onPostExecute then
 * calls loadWeblink, which reads datalength to show either the page or the error message.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class NXPLink extends MenuOption{
	TextView about_nxp_errormsg;
	TextView apptitle,pageHeader;
	ArrayList<String> documentList = new ArrayList<String>();
	WebView w;
	String productId,typeid,typenumber,description,title,status,feature; 
	String filePath = "data/data/com.ralvelor.techbench/files";
	String urlPath= "http://www.ralvelor.com/";
	String url = "";
	String internetdata;
	int datalength;
	Button addproject,favorites,link,editbtn,favourite;
	protected NXPLinkcheck nxplinkcheck;
	Context context;
	int rescode = 0;
	String activityname = "";
	ProjectDocApplicationDBAdapter pada;
	
	 /**
	  * The launching intent must carry extras, since getExtras is used without a check; a missing
	  * "url" string becomes the empty string.
	  */
	 @Override
	 public void onCreate(Bundle savedInstanceState) 
	  { 
		  super.onCreate(savedInstanceState);
		  // requestWindowFeature has to come before setContentView, as Android rejects window
		  // features requested after content is set.
		  requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 

		  setContentView(R.layout.nxplink_main);
		  // setFeatureInt runs after setContentView so the custom title layout replaces the
		  // default title bar.
		  getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle); 

		  Bundle values = getIntent().getExtras();

		  status = "disable";
		  
		  url=values.getString("url");
		  if (url == null)
			  url="";
		  	
		  w = (WebView) findViewById(R.id.webview1);
		  // The resource suffix is appended to the default user agent, so requests from this
		  // WebView identify themselves with it.
		  w.getSettings().setUserAgentString(w.getSettings().getUserAgentString()+" "+getString(R.string.user_agent_suffix));
		  about_nxp_errormsg=(TextView) findViewById(R.id.about_nxp_errormsg);
		  
		  link = (Button) findViewById(R.id.Appdetails_LinkBtn);
		  favorites = (Button) findViewById(R.id.Appdetails_FavBtn);
		  addproject = (Button) findViewById(R.id.Appdetails_add_btn);
		  // The three detail buttons from the shared layout are hidden on this screen.
		  addproject.setVisibility(View.GONE);
		  favorites.setVisibility(View.GONE);
		  link.setVisibility(View.GONE);
		  apptitle=(TextView) findViewById(R.id.app_title);
		  apptitle.setText("Techbench");
		  
		 
		  /** Display Banner **/
			ImageView banner = (ImageView) findViewById(R.id.nxp_banner) ;
			LinearLayout news_layout = (LinearLayout) findViewById(R.id.news_layout);
			
			// The smallest screen width picks the header: from 444 up to but not including 720 the news
			// strip is shown in place of the banner.
			int h = getSmallestScreenWidthDp();
			
			/** h>= 444 and h< 720 : layout_news**/
			
			if(h>=444 && h<720){
				news_layout.setVisibility(View.VISIBLE);
				banner.setVisibility(View.GONE);				
			}
			else{
				news_layout.setVisibility(View.GONE);
				banner.setVisibility(View.VISIBLE);
			}

			
			// This local shadows the filePath field; when that image is absent the bundled banner is used.
			String filePath="data/data/com.ralvelor.techbench/files/banner.png";
			File f_banner = new File(filePath);

			// A downloaded banner file takes precedence over the bundled drawable.
			if (f_banner.exists()) {
				Bitmap bmImg1 = BitmapFactory.decodeFile(f_banner
						.getAbsolutePath());
				Drawable d1 = new BitmapDrawable(getResources(), bmImg1);
				banner.setBackgroundDrawable(d1);
			}else
			{
				Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
				Drawable d2 = new BitmapDrawable(getResources(), bMap);
				banner.setBackgroundDrawable(d2);
			}
		  
		  if (url==null)
				url="";
		  
		  // The task starts after url has its final value, so the onPostExecute callback passes
		  // this value to loadWeblink.
		  nxplinkcheck = new NXPLinkcheck();
		  nxplinkcheck.execute(this);
		  
		  ImageButton home_img = (ImageButton) findViewById(R.id.nxplink_header);
			home_img.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					displayHomePage();
				}
			});
			
		  
			TextView newslist = (TextView) findViewById(R.id.nxptechbench_news_txt);
			newslist.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent filterIntent1 = new Intent (getApplicationContext(),NXPNews.class);
					startActivity(filterIntent1);
					// Passing 0, 0 right after startActivity turns off the transition animation;
					// every menu entry below does the same.
					overridePendingTransition(0, 0); 
				}
			});
//			Application
			TextView applicationlist = (TextView) findViewById(R.id.nxptechbench_application_list);
			applicationlist.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent filterIntent1 = new Intent (getApplicationContext(),ExploreApplication.class);
					// ExploreApplication is opened with productId "applications", and ProductByFn
					// below gets productId "1" and a header from a string resource.
					filterIntent1.putExtra("productId","applications");
					startActivity(filterIntent1);
					overridePendingTransition(0, 0); 
				}
			});
			
//			Project		
				TextView project_list = (TextView) findViewById(R.id.nxptechbench_project_list);
				project_list.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent filterIntent = new Intent (getApplicationContext(),MyProject.class);
						startActivity(filterIntent);
						overridePendingTransition(0, 0); 
					}
				});
//				By Function				
				TextView byfunction = (TextView) findViewById(R.id.nxptechbench_byfunction);
				byfunction.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {	
						Intent productIntent = new Intent (getApplicationContext(),ProductByFn.class);	
						productIntent.putExtra("productId","1");
						productIntent.putExtra("productname",getResources().getString(R.string.pageheader_function));			
						startActivity(productIntent);
						overridePendingTransition(0, 0); 
					}
				});
//				By Keyword	
				TextView bykeyword = (TextView) findViewById(R.id.nxptechbench_bykeyword_txt);
				bykeyword.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {	
						Intent filterIntent5 = new Intent (getApplicationContext(),SearchByDescription.class);
						startActivity(filterIntent5);
						overridePendingTransition(0, 0); 
					}
				});

				//			About NXP
				TextView aboutnxp = (TextView) findViewById(R.id.nxptechbench_aboutnxp);
				aboutnxp.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent filterIntent3 = new Intent (getApplicationContext(),About.class);
						startActivity(filterIntent3);
						overridePendingTransition(0, 0); 
					}
				});
				//			Cart
				TextView cart = (TextView) findViewById(R.id.nxptechbench_cart_txt);
				cart.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent filterIntent4= new Intent (getApplicationContext(),NXPCart.class);
						startActivity(filterIntent4);
						overridePendingTransition(0, 0); 
					}
				});
				//			By Part Number
				TextView partnumber = (TextView) findViewById(R.id.nxptechbench_partnumber_txt);
				partnumber.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {	
						Intent filterIntent5 = new Intent (getApplicationContext(),SearchByPartNumber.class);
						startActivity(filterIntent5);
						overridePendingTransition(0, 0); 
					}
				});
				//			settings
				TextView settings = (TextView) findViewById(R.id.nxptechbench_settings_txt);
				settings.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent filterIntent6= new Intent (getApplicationContext(),NXPSetting.class);
						startActivity(filterIntent6);
						overridePendingTransition(0, 0); 
					}
				});
		  
	
	 }
	 /**
	  * Suppresses the exit animation as well, matching the menu entries that start without one.
	  */
	 @Override
		public void onPause() {
			
			super.onPause();
			overridePendingTransition(0, 0); 

		}
	  
	  /**
	   * Downloads a fixed page with Apache HttpClient and returns the whole body, with each line
	   * followed by the platform line separator. If the request or URI fails before the reader is
	   * open, the exception is rethrown to the caller.
	   */
	  public String getInternetData() throws Exception {
		    BufferedReader in = null;
		    String data = null;
		    try {
		      HttpClient client = new DefaultHttpClient();
		      URI website = new URI("http://www.google.com");
		      HttpGet request = new HttpGet();
		      request.setURI(website);
		      HttpResponse response = client.execute(request);
		      in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		      StringBuffer sb = new StringBuffer("");
		      String l = "";
		      // For example, a body with the lines "ab" and "c" becomes "ab\nc\n", which is 5
		      // characters where the separator is "\n".
		      String nl = System.getProperty("line.separator");
		      while ((l = in.readLine()) != null) {
		        sb.append(l + nl);
		      	}
		      
		      in.close();
		      data = sb.toString();
		    } catch (Exception e) {
		      // once the reader is open, a failure yields null instead of an exception
		      if (in != null) {
		        try {
		          in.close();
		          return data;
		        } catch (Exception e1) {
		          e1.printStackTrace();
		        }
		      }
		      // Reached when the reader was never opened or when closing it failed.
		      throw e;
		    }
		    if (in != null) {
		      try {
		        in.close();
		      } catch (Exception e) {
		        e.printStackTrace();
		      }
		    }
		    return data;
		  }

		/**
		 * Runs on the UI thread from onPostExecute. A body of at least 3000 characters counts as a
		 * working connection, while 2999 characters or a failed fetch (length 0) shows the error
		 * text and hides the page.
		 */
		public void loadWeblink(String url) {
			if (datalength >= 3000) {
			w = (WebView) findViewById(R.id.webview1);
			// The custom client keeps link navigation inside this WebView.
			w.setWebViewClient(new MyWebViewClient());
			about_nxp_errormsg.setVisibility(View.GONE);
			w.setVisibility(View.VISIBLE);
			
			  w.loadUrl(url);
			  w.getSettings().setJavaScriptEnabled(true);
			  w.getSettings().setPluginsEnabled(true);
			  Log.i("Status", "loading successful");

			} else {
				about_nxp_errormsg.setVisibility(View.VISIBLE);
				w.setVisibility(View.GONE);
				Log.i("Status", "loading unsuccessful");
			}
		}
		
		/**
		 * Loads each navigated URL in the outer WebView w and returns true, which tells the
		 * WebView the navigation is handled and no outside app is launched.
		 */
		private class MyWebViewClient extends WebViewClient {
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	                w.loadUrl(url);
	                return true;
	        }
	        
		}
		
		/**
		 * Reports its outcome only through the outer fields internetdata and datalength, not
		 * through its result value.
		 */
		protected class NXPLinkcheck extends AsyncTask<Context, Integer, Integer> {

			protected Integer doInBackground(Context... contexts) {

				// The fields are reset first so a failed fetch leaves datalength at 0. If
				// getInternetData returns null, length() throws, the catch takes it, and 0
				// remains.
				internetdata = "";
				datalength = 0;

				try {
					internetdata = getInternetData();
					datalength = internetdata.length();
					Log.i("datalength", String.valueOf(datalength));
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// The null result carries nothing; onPostExecute reads datalength instead.
				return null;

			}

			/**
			 * Runs on the UI thread after doInBackground finishes, so loadWeblink can change views
			 * and reads the datalength written in the background.
			 */
			protected void onPostExecute(Integer result) {
				loadWeblink(url);
				Log.i("Status", "loadweblink");
			}
		}
}
