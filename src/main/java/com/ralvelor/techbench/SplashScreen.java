package com.ralvelor.techbench;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;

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
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SplashScreen extends MenuOption  {
	
	private String urlPath;
	private static String installerConfig = "InstallerConfig";
	private SharedPreferences nxpappinstaller;
	private SharedPreferences nxpsetter;
	protected RssDownloader rssdownload;
	final int BUFFER = 2048;
	public static final String PREFS_PRIVATE = "nxplog";
	SharedPreferences userlog;
	Context nxpCtx;
	ArrayList<String> rssitemtitle = new ArrayList<String>();
	ArrayList<String> rssitemimage = new ArrayList<String>();
	ArrayList<String> rssitemlink = new ArrayList<String>();
	ArrayList<ArrayList<String>> rsscontainerList = new ArrayList<ArrayList<String>>();
	int rescode = 0;
	String rssstatus;
	String banner_image;
	String internetdata;
	int datalength,speed,strength;
	String virtualrssPath = "data/data/com.ralvelor.techbench/virtual_rss/";
	String temprssPath = "data/data/com.ralvelor.techbench/temp_rss/";
	String rssPath = "data/data/com.ralvelor.techbench/rss/";
	String bannerPath = "data/data/com.ralvelor.techbench/files/";

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.splash_screen_main);
		nxpCtx = SplashScreen.this;
		urlPath = getResources().getString(R.string.update_url);
		nxpappinstaller = getSharedPreferences(installerConfig, MODE_PRIVATE);
		nxpsetter = nxpCtx.getSharedPreferences("nxpsettings", MODE_PRIVATE);
		setProgressBarVisibility(true);
		/* Version Change Code*/
		if (!nxpappinstaller.getString("nxp_version_number", "0").equalsIgnoreCase("6")) {
			SharedPreferences.Editor editor = nxpappinstaller.edit();
			editor.clear();
			editor.commit();
		}
		/* Version Change Code*/
    	if (nxpappinstaller.getString("install_flag","false").equalsIgnoreCase("false")){
    		startActivity(new Intent(getApplicationContext(), NXPInstaller.class));
    		finish();
    	} else {
			NXPLinkDBAdapter da = new NXPLinkDBAdapter(this);
			banner_image = da.getUrlLink("bannerimage");
			if (da != null)
				da.close();
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			rssdownload = new RssDownloader();
			rssdownload.execute(this);
    	}
   	
	}
	
	protected class RssDownloader extends AsyncTask<Context, Integer, Integer> {
		String downloadPath = "data/data/com.ralvelor.techbench/downloads/";
		boolean dlflag = false;
		String dbPath = "data/data/com.ralvelor.techbench/databases/";
		protected Integer doInBackground(Context...params) {
			internetdata="";
			datalength = 0;
			try {
				internetdata = getInternetData();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (internetdata == null)
				internetdata = "";
			datalength = internetdata.length();
			if(datalength>=3000)
			{
			dlflag = downloadZip("nxplink");
			if (dlflag) {
				extractZip(dbPath, "nxplink");
			}
			updateInstaller("download_flag", "true");
			downloadRssDetails();
			}
			else{
				rssstatus = "download_incomplete";
			}
			return null;
		}

		/**
		 * After completing background task, send the stored user log, open the home page
		 * matching the smallest screen width and close the splash screen.
		 */
		protected void onPostExecute(Integer result) {
			writelog();
			int smallestWidth = getSmallestScreenWidthDp();
			if (smallestWidth < 720)
				startActivity(new Intent(SplashScreen.this, HomePageSmallScr.class));
			else
				startActivity(new Intent(SplashScreen.this, HomePage.class));
			finish();
		}

		private boolean downloadZip(String FileName) {
			boolean flag;
			try {
				URL u = new URL(urlPath + FileName + ".zip");
				HttpURLConnection c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod("GET");
				c.connect();

				InputStream in = c.getInputStream();
		
				File f = new File(downloadPath + FileName + ".zip");
				if (!f.exists()) {
					f.createNewFile();
				}
				OutputStream dbOut = new FileOutputStream(downloadPath + FileName + ".zip");
			
				byte[] buffer = new byte[1024];
				int length;
				while ((length = in.read(buffer)) > 0) {

					dbOut.write(buffer, 0, length);
				}
				dbOut.flush();
				dbOut.close();
				in.close();
				flag = true;
				updateInstaller("zip_" + FileName + "_flag", "true");
			} catch (Exception e) {
				flag = false;
				updateInstaller("zip_" + FileName + "_flag", "false");
			}
			return flag;
		}
		
		private boolean extractZip(String zipextractpath, String zipName) {
			boolean flag;
			try {
				File f1 = new File(downloadPath + zipName + ".zip");
				if (f1.exists()) {
					InputStream fis = new FileInputStream(f1);
					ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
					ZipEntry entry;
					while ((entry = zis.getNextEntry()) != null) {
						int count;
						try {
							byte data[] = new byte[BUFFER];
							// write the files to the disk
							File f2 = new File(zipextractpath + "tmp_" + entry.getName());
							File baseDir = new File(zipextractpath);
							if (!isInsideDir(baseDir, f2)
									|| !isInsideDir(baseDir, new File(zipextractpath + entry.getName()))) {
								continue;
							}
							f2.createNewFile();
							FileOutputStream fos = new FileOutputStream(f2);
							BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
							try {
								while ((count = zis.read(data, 0, BUFFER)) != -1) {
									dest.write(data, 0, count);
								}
								dest.flush();
								dest.close();
								File f_new = new File(zipextractpath + "tmp_" + entry.getName());
								File f_old = new File(zipextractpath + entry.getName());
								if (f_new.exists() && f_old.exists()) {
									f_new.renameTo(f_old);
								}
								updateInstaller("zip_" + zipName + "_flag", "true");
							} catch (Exception e) {
							}
						} catch (Exception e) {
						}
					}
					zis.close();
					flag = true;
					updateInstaller("zip_" + zipName + "_flag", "true");
				} else {
					flag = false;
				}
			} catch (Exception e) {
				flag = false;
				updateInstaller("zip_" + zipName + "_flag", "false");
			}
			return flag;
		}

		private boolean isInsideDir(File base, File file) throws IOException {
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		}
	} 
	
	private void updateInstaller(String key, String value) {
		SharedPreferences.Editor installerEditor = nxpsetter.edit();
		installerEditor.putString(key, value);
		installerEditor.commit();
	}

	public void downloadRssDetails()
	{
		RssDBAdapter rss = new RssDBAdapter();
		rss.checkLatestRSS();
		rsscontainerList = rss.LoadRssDetails(); 
	    rssitemtitle = rsscontainerList.get(0);
	    rssitemlink = rsscontainerList.get(1);
		rssitemimage = rsscontainerList.get(2);
		if(rssitemimage.size()>=15){
			for (int j = 0; j < rssitemimage.size(); j++)
				{
					String image_item = rssitemimage.get(j);
					rss.createSubDir(image_item);
					rss.downloadRssImage(image_item);
					int filePosition = banner_image.lastIndexOf("/");
					String image = banner_image.substring(filePosition + 1, banner_image.length());
					createSubDir(image);
					downloadBannerImage(image);
				}
			rssstatus = "download_complete";
				File source= new File(temprssPath);
				File destination= new File(rssPath);
					deleteDir(destination);
					renameDir(source);
		
		}
		
		
	}
	
	public boolean renameDir(File dir) { 
		if (dir.isDirectory()) { 
			
			File real_rssPath = new File(rssPath);
			dir.renameTo(real_rssPath);
		} 
		return false; 
	}
		
		// Deletes all files and subdirectories under dir.
    // Returns true if all deletions were successful.
    // If a deletion fails, the method stops attempting to delete and returns false.
	public static boolean deleteDir(File dir) { 
		if (dir.isDirectory()) { 
			String[] children = dir.list(); 
			for (int i = 0; i < children.length; i++) { 
				boolean success = deleteDir(new File(dir, children[i])); 
				if (!success) { 
					return false; 
				} 
			} 
		} 
		// either file or an empty directory 
		return dir.delete(); 
	}

	public String getInternetData() throws Exception {
		
		BufferedReader in = null;
		String data = null;
		try {
			HttpClient client = new DefaultHttpClient();
			URI website = new URI("http://www.vendor.example");
			HttpGet request = new HttpGet();
			request.setURI(website);
			HttpResponse response = client.execute(request);
			in = new BufferedReader
			(new InputStreamReader(response.getEntity().getContent()));

			StringBuffer sb = new StringBuffer("");
			String l = "";
			String nl = System.getProperty("line.separator");
			while ((l = in.readLine()) !=null){
				sb.append(l + nl);
			}
			in.close();
			data = sb.toString();
		} catch (Throwable e) {
			// once the reader is open, a failure yields whatever data was read (null)
			if (in != null) {
				try {
					in.close();
					return data;
				}
				catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			throw e;
		}
		if (in != null) {
			try {
				in.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return data;
	}
	
	public boolean createSubDir(String image){
		String FilePath = bannerPath + image;
		int filePosition = FilePath.lastIndexOf("/");
		String dirPath = FilePath.substring(0, filePosition);
		File dir = new File(dirPath);
		if (!dir.exists() || !dir.isDirectory()){
			dir.mkdirs();
		}
		return true;
	}
	
	public boolean downloadBannerImage(String image){
		try {
			URL u = new URL(banner_image);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.connect();
		
			InputStream in = c.getInputStream();
		
			File f = new File(bannerPath + image);
			f.createNewFile();
			FileOutputStream dbOut = new FileOutputStream(f);
			
			byte[] buffer = new byte[2048];
			int length;
			while ((length = in.read(buffer)) > 0) {
				dbOut.write(buffer, 0, length);
			}
		
		dbOut.flush();
		dbOut.close();
		in.close();
		return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	public void writelog()
	{
		userlog = getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
		String previous_value = userlog.getString("userlog", "");
			// datalength is what RssDownloader.doInBackground read from the home page
			if(datalength>=3000){	
		StringTokenizer st = new StringTokenizer(previous_value,"~"); 
		while(st.hasMoreTokens()) 
			{ 
				String value = st.nextToken();
                 WebView wb = new WebView(this);
                 wb.loadUrl("http://update.vendor.example/Images/trackapp-android.php?q="+value);
                 wb.setVisibility(WebView.INVISIBLE);
				Log.i("Key", value);			
				SharedPreferences.Editor logEditor = userlog.edit();
				logEditor.clear();
				logEditor.commit(); 
			}
	}
	}

}
