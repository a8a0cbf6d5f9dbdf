/*
 * Lets the user add one reference to favorites or remove it, using the intent extras to describe
 * the reference. The extras are read in onCreate and combined into the key referencename +
 * referencetype, and the "nxpfav" preferences are checked for that key to decide whether Add or
 * Remove is shown. Add stores the key and inserts the details through ProjectGalleryDBAdapter.
 * Remove deletes the key and the matching database row. Cancel, Add and Remove each close the
 * activity.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class FavoritesDialog extends Activity {
	
	Button addfav,cancel,remove;
	SharedPreferences favsettings;
	public static final String PREFS_PRIVATE = "nxpfav";
	/**
	 * Filled from the intent in onCreate. The click handlers read them later, so they must keep
	 * the values onCreate gave them.
	 */
	String referencetype = "",referenceextension="", referencename="", value1="",value2="",value3="",value4="",value5="",value6="",filename="";
	ProjectGalleryDBAdapter pgdba;
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favdialog_main);
    

        addfav =(Button) findViewById(R.id.AddFav);
        cancel =(Button) findViewById(R.id.CancelFav);
        remove =(Button) findViewById(R.id.RemoveFav);
        
        // getExtras() is null when the intent carries no extras, and then the next line throws. A
        // single missing key only gives null, which is replaced by "" below.
        Bundle b= getIntent().getExtras();
        referencetype = b.getString("reference_type");
        referenceextension = b.getString("reference_extension");
        referencename = b.getString("reference_name");
        value1 = b.getString("value1");
        value2 = b.getString("value2");
        value3 = b.getString("value3");
        value4 = b.getString("value4");
        value5 = b.getString("value5");
        value6 = b.getString("value6");
        
        // Without these checks, concatenation would turn a missing name into the text "null", so
        // type "X" would give the key "nullX".
        if(referencetype==null)referencetype="";
        if(referenceextension==null)referenceextension="";
        if(referencename==null)referencename="";
        if(value1==null)value1="";
        if(value2==null)value2="";
        if(value3==null)value3="";
        if(value4==null)value4="";
        if(value5==null)value5="";
        if(value6==null)value6="";
        
        // The key for both the preferences and the Add/Remove choice, e.g. name "abc" and type
        // "def" give "abcdef".
        filename = referencename + referencetype;
        favsettings = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE );
        
        // Both buttons are hidden first, so exactly one of Add and Remove is visible afterwards,
        // depending only on whether the key is present.
        remove.setVisibility(View.GONE);addfav.setVisibility(View.GONE);
        if (favsettings.contains(filename)) {
        	remove.setVisibility(View.VISIBLE);
          } else {
        	  addfav.setVisibility(View.VISIBLE);
          } 
        
        cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            finish();
				}
		});
        
        addfav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				SharedPreferences.Editor favEditor = favsettings.edit();
				// Only the key's presence is ever checked, so the key is also used as the stored
				// value.
				favEditor.putString(filename, filename);
				// commit() writes synchronously, so the key is saved before finish() closes the
				// activity.
				favEditor.commit();	
				
				// The preferences flag and the database row are written separately. The button
				// choice is driven only by the flag.
				insertdetails();
                finish();
				}
		});
        
        remove.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			
				SharedPreferences.Editor favEditor = favsettings.edit();
				favEditor.remove(filename);
				favEditor.commit();
				deletedetails();
                finish();
				}
		});
        
        
    }
	
	@Override
    public void onPause(){
       super.onPause();
       // Passing 0, 0 turns off the transition animation when the activity leaves the foreground.
       overridePendingTransition(0, 0);
    }
	
	private void insertdetails(){
	
		// A new adapter is opened for each call and closed right after the insert.
		pgdba=new ProjectGalleryDBAdapter(this);	
		pgdba.insertFavorites(referencetype,referenceextension,referencename,value1,value2,value3,value4,value5,value6);
		if(pgdba!=null)
		{
			pgdba.close();
		}
	}
	
	private void deletedetails(){
		
		pgdba=new ProjectGalleryDBAdapter(this);	
		// The row is matched by name and type, the same two values that form the preferences key.
		pgdba.deleteDocument(referencename,referencetype);
		if(pgdba!=null)
		{
			pgdba.close();
		}
	}
	
}
