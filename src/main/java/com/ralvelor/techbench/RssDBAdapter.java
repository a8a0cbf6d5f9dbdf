package com.ralvelor.techbench;

import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import org.xmlpull.v1.XmlPullParser;

/**
 * It acts as RSS adapter by managing the RSS details.  
 *
 */
public class RssDBAdapter {
	
	//the folder to store the Rss
	String rssPath = "data/data/com.ralvelor.techbench/temp_rss/";
	//the folder to store the downloaded banner 
	String bannerPath = "data/data/com.ralvelor.techbench/files/";
	//the remote url rss
	String urlPath = "http://updates.example/UpdateAndroid/newslist.xml";
	//the remote url of the rss image
	String urlPath_image = "http://updates.example/updateIpad/dbfiles/productimages/";
	String urlPath_banner = "http://updates.example/updateIpad/dbfiles/productimages/banner.png";
	String rssPath_image = "data/data/com.ralvelor.techbench/temp_rss/";
	String yyyymmdd = "";
	
	public RssDBAdapter()
	{
		Calendar cal = Calendar.getInstance();
		String year = Integer.toString(cal.get(Calendar.YEAR));
		String month = Integer.toString(cal.get(Calendar.MONTH));
		String day = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
		// Calendar.MONTH counts from 0 and no field is zero-padded, so the string's length varies:
		// month index 2 and day 5 append "25", while month index 11 and day 25 append "1125".
		yyyymmdd = year + month + day;
	}
	/**
	 * This method will check whether latest rss file is available or not
	 * @return - true if downloaded and saved in valid path otherwise false.
	 */
	
	public boolean checkLatestRSS() {		
		// Any exception, including a failed download, leaves the result false.
		boolean flag = false;
		try
		{
			//create a file instance for rss directory
			File f1=new File(rssPath);
			//delete the rss directory if it exists
			if(f1.isDirectory())
				f1.delete();
			//create a new rss folder
			f1.mkdir(); 
			flag = downloadRss();
		 }
		catch(Exception e)
		{
		}
		return flag;
	}

		/**
		 * This method will create a folder inside temp_rss path.
		 * @param image - the file name or the folder name to be created.
		 * @return always true.
		 */
		public boolean createSubDir(String image){
			String FilePath = rssPath+image;
			// The part after the last "/" is dropped as the file name: "a/b.png" yields the folder
			// temp_rss/a. A name without "/" yields temp_rss itself, which still passes the folder
			// check.
			int filePosition = FilePath.lastIndexOf("/");
			String dirPath = FilePath.substring(0,filePosition);
			File dir = new File(dirPath);
			if( isInsideFolder(rssPath, dir) && (!dir.exists() || !dir.isDirectory()) )
			{
				dir.mkdirs();
			}
			return true;
		}

		/**
		 * This method will be used to download Rss Images over network.
		 * @param image - the file to be downloaded.
		 * @return - true if the file is downloaded and saved in temp_rss path otherwise false.
		 */
		public boolean downloadRssImage(String image) {
			boolean result = false;
			try{
				// read contents from url
				URL       u    = new URL(urlPath_image+image);
				HttpURLConnection c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod("GET");
	            c.connect();
				File f = new File(rssPath+image);
				// The folder check runs before getInputStream and createNewFile. A name that
				// resolves outside temp_rss therefore creates no file, and the method returns
				// false.
				if(!isInsideFolder(rssPath, f))
					return result;
				InputStream in = c.getInputStream();
				f.createNewFile();
	            final FileOutputStream dbOut = new FileOutputStream(f);
	            final byte[] buffer = new byte[2048];

	            while (true) {
	                final int length = in.read(buffer);
	                // read returns -1 at end of stream, which ends the copy. The 2048-byte buffer
	                // keeps memory use fixed whatever the download size.
	                if (length <= 0) {
	                	break;
	                }
	                
	                // Write buffer contents to file
	                dbOut.write(buffer, 0, length);
	            }

	            dbOut.flush();
	            dbOut.close();
				in.close();
	            return true;
			}
			catch(Exception e){
			}
			return result;
		}
		
		/**
		 * This method will be used to download default banner image over network.
		 * @param image - the file name to save the banner as.
		 * @return - true if the file is downloaded and saved in files path otherwise false.
		 */
		public boolean downloadBannerImage(String image) {
			boolean result = false;
			try{
				// read contents from url
				URL       u    = new URL(urlPath_banner);
				HttpURLConnection c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod("GET");
	            c.connect();
				File f = new File(bannerPath+image);
				if(!isInsideFolder(bannerPath, f))
					return result;
				InputStream in = c.getInputStream();
				f.createNewFile();

	            // use stream sequentially to read - keeping memory low
				final FileOutputStream dbOut = new FileOutputStream(f);
	            final byte[] buffer = new byte[2048];

	            while (true) {
	                final int length = in.read(buffer);
	                if (length <= 0) {
	                	break;
	                }
	                
	                // Write buffer contents to file
	                dbOut.write(buffer, 0, length);
	            }

	            dbOut.flush();
	            dbOut.close();
				in.close();
	            return true;
			}
			catch(Exception e){
			}
			return result;
		}

		private boolean isInsideFolder(String base, File f) {
			try {
				String basePath = new File(base).getCanonicalPath();
				String filePath = f.getCanonicalPath();
				// Canonical paths resolve "..", "." and symbolic links before the comparison. The
				// separator suffix keeps a sibling such as "temp_rss2" from matching the base
				// "temp_rss". Any IOException counts as outside.
				return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
			} catch (IOException e) {
				return false;
			}
		}

		/**
		 * This method is used to download Rss over netwrok
		 * @return - true if rss downloaded, false otherwise
		 */
		boolean downloadRss() {
			boolean result = false;
			try{
				// read contents from url
				URL       u    = new URL(urlPath);
				HttpURLConnection c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod("GET");
	            c.connect();
				InputStream in = c.getInputStream();
				String filename = "newslist";
				String newfilename = "";
				newfilename = filename + ".xml";

				File f = new File(rssPath+newfilename);
				f.createNewFile();

	            // use stream sequentially to read - keeping memory low
				final FileOutputStream dbOut = new FileOutputStream(f);
	            final byte[] buffer = new byte[2048];

	            while (true) {
	                final int length = in.read(buffer);
	                if (length <= 0) {
	                	break;
	                }
	                
	                // Write buffer contents to file
	                dbOut.write(buffer, 0, length);
	            }

	            dbOut.flush();
	            dbOut.close();
				in.close();
	            return true;
			}
			catch(Exception e){
			}
			return result;
		}

        /**
         * This method is used to parse and load RSS details
         * @return - an array list of array of strings.
         */
		public ArrayList<ArrayList<String>> LoadRssDetails() {			
			ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
			ArrayList<String> item_title = new ArrayList<String>();
			ArrayList<String> item_image = new ArrayList<String>();
			ArrayList<String> item_link = new ArrayList<String>();

			try{
			     XmlPullParser xpp = Xml.newPullParser();
			     // This absolute path is under rss/, a separate folder from rssPath where
			     // downloadRss writes newslist.xml.
			     File f=new File("/data/data/com.ralvelor.techbench/rss/newslist.xml");
			     if(f.exists())
			     {
			    	 FileInputStream finXPP=new FileInputStream(f);
			    	 xpp.setInput(finXPP, "UTF-8");
			    	 while (xpp.getEventType()!=XmlPullParser.END_DOCUMENT) {
			 			if(xpp.getEventType()==XmlPullParser.START_TAG){
			 	
			 				// Children of an item are expected in the order title, link, image. A
			 				// value is added only when its tag is found, so the three lists can
			 				// differ in length and one index need not refer to the same item in
			 				// each.
			 				if(xpp.getName().equals("item")){
			 					// nextTag throws on non-whitespace text or other events. This
			 					// catch then drops the rest of that item, and the outer loop
			 					// resumes at the next event.
			 					try{
			 					xpp.getName();	
		 						xpp.nextTag();
			 					String XPPTagName = xpp.getName();
			 					if(XPPTagName.equals("title")){
			 						xpp.getName();	 
			 						String title = xpp.nextText();
			 	
			 						item_title.add(title);
			 					}
			 	
			 					xpp.nextTag();
			 					XPPTagName = xpp.getName();
			 					if(XPPTagName.equals("title")){
			 						xpp.nextTag();
			 						XPPTagName = xpp.getName(); 
			 					}
			 	
			 					if(XPPTagName.equals("link")){
			 						xpp.getName();
			 						String title_link = xpp.nextText();
			 						item_link.add(title_link);
			 					}
			 	
			 	
			 					xpp.nextTag();
			 					XPPTagName = xpp.getName();
			 					if(XPPTagName.equals("link")){
			 						xpp.nextTag();
			 						XPPTagName = xpp.getName(); 
			 					}
			 	
			 					if(XPPTagName.equals("image")){
			 						xpp.getName();	 
			 						String image = xpp.nextText();
			 	
			 						item_image.add(image);
			 					}
			 	
			 				}catch(Exception ex){
			 				}
			 			}
			 		}
			 	
			 		xpp.next();
			 	
			 		}	
				}
			}catch(Exception e){
			}
			
			// The result order is fixed: titles at 0, links at 1, images at 2. All three are empty
			// if the file is missing or unreadable.
			containerList.add(item_title);
			containerList.add(item_link);
			containerList.add(item_image);
			
			return containerList;
		}
		/**
		 * This method is to be used to download rss over network
		 * @return - true if the xml file downloaded over network and stored in xml file otherwise false
		 */
		public boolean resetLatestRSS() {
			boolean flag = false;
			try
			{
				String filename = "newslist";
				String newfilename = "";
				newfilename = filename + ".xml";

				File f = new File(rssPath+newfilename);
				// A new download happens only when newslist.xml already exists in temp_rss.
				// Otherwise the method returns false without network access.
				if(f.exists())
				{
					//create a file instance for rss directory
					File f1=new File(rssPath);
					//delete the rss directory if it exists
					if(f1.isDirectory())
						f1.delete();
					//create a new rss folder
					f1.mkdir(); 
					flag = downloadRss();
					}
			}
			catch(Exception ex){

			}
			return flag;
		}
	
}
