/*
 * Base activity for the app's screens. It gives subclasses a screen-size test that picks between
 * the small-screen and large-screen home page, and a helper that creates the parent folders of a
 * file path. It also keeps a user log as one "~"-joined string in the private "nxplog"
 * preferences. It sets no layout itself, so subclasses such as MyProject set their own content
 * view after calling onCreate.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

public class MenuOption extends Activity { 	

	public static final String PREFS_PRIVATE = "nxplog";
	SharedPreferences userlog;	
	static String devicePath = "data/data/com.ralvelor.techbench/files";	
	TextView apptitle;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		
	}	

	public int getSmallestScreenWidthDp()
    {
    	Configuration config = getResources().getConfiguration(); 
    	return config.smallestScreenWidthDp;
    }  
	
	public void displayHomePage(){ 	
		// A smallest width below 720 dp opens HomePageSmallScr, and anything wider opens HomePage.
		// Both start with the transition animation turned off.
		if(getSmallestScreenWidthDp()< 720)
		{
			Intent filterIntent1 = new Intent(this.getApplicationContext(), HomePageSmallScr.class);			
			startActivity(filterIntent1);					
			overridePendingTransition(0, 0);		
		}
		else
		{
			Intent filterIntent1 = new Intent(this.getApplicationContext(), HomePage.class);			
			startActivity(filterIntent1);				
			overridePendingTransition(0, 0);		
		}		
		
	}
	
	public boolean createSubDir(String FilePath){
		
		//Create sub Dir name
		int filePosition = FilePath.lastIndexOf("/");
		// Keeps everything before the last slash, so "a/b/c.txt" gives the folder "a/b". A path
		// with no slash makes lastIndexOf return -1, and substring then throws.
		String dirPath = FilePath.substring(0, (filePosition));
			    
		File dir = new File(dirPath);
		if (!dir.exists() || !dir.isDirectory()) {
		dir.mkdirs();		
	   }
		// The mkdirs result is ignored, so true is returned whether or not the folder exists
		// afterwards.
		return true;
	}
	
	
	/*
	 * This function will be store log in preference 
	 */

	public void InsertLog(String value){
		
			//Inserting user log in preference 
		 	userlog  =getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE); 
			String previous_value = userlog.getString("userlog", "");
			// A stored value of two or more characters gets the new entry appended after a "~", so
			// "open" plus "save" stores "open~save". An empty or one-character value is replaced
			// outright.
			if(previous_value.length()>1)
			{
				String current_value = previous_value + "~" + value;
				SharedPreferences.Editor logEditor = userlog.edit();
				logEditor.putString("userlog", current_value);
				logEditor.commit();
			}
			else
			{

				String current_value =  value;
				SharedPreferences.Editor logEditor = userlog.edit();
				logEditor.putString("userlog", current_value);
				logEditor.commit();
			}
		
	}
}
