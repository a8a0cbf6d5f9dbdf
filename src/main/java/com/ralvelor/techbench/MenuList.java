package com.ralvelor.techbench;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import java.io.File;

/**
 * Shared base for list screens: home navigation, parent-directory creation and the "~"-joined user
 * log in the "nxplog" preferences.
 */
public class MenuList extends ListActivity {
	
	public static final String PREFS_PRIVATE = "nxplog";
	SharedPreferences userlog; 

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Returns the smallest screen width in dp. This value does not change
	 * with rotation, so the layout choice stays the same in either orientation.
	 */
	public int getSmallestScreenWidthDp()
    {
    	Configuration config = getResources().getConfiguration(); 
    	return config.smallestScreenWidthDp;
    } 
	
	public void displayHomePage(){ 	
		// Below 720 dp the small-screen home page is opened. The same threshold is used in
		// MenuOption and MyProject, so change them together.
		if(getSmallestScreenWidthDp()< 720)
		{
			Intent filterIntent1 = new Intent(this.getApplicationContext(), HomePageSmallScr.class);			
			startActivity(filterIntent1);					
			// A 0, 0 transition turns off the enter and exit animations.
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
		// Keeps the text before the last "/", so "a/b/c.pdf" gives "a/b".
		String dirPath = FilePath.substring(0, (filePosition));
			    
		File dir = new File(dirPath);
		if (!dir.exists() || !dir.isDirectory()) {
		dir.mkdirs();		
	   }
		// Returns true in every case, whatever mkdirs did.
		return true;
	}
	
	
	/*
	 * This function will be store log in preference 
	 */

	public void InsertLog(String value){
		
			//Inserting user log in preference 
		 	userlog  =getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE); 
			String previous_value = userlog.getString("userlog", "");
			// An existing value is kept only if it is longer than one character. Otherwise the new
			// value replaces it, so the log never starts with "~".
			if(previous_value.length()>1)
			{
				// Entries are joined with "~", e.g. "open" then "save" gives "open~save".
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
