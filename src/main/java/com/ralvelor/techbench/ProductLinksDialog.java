/*
 * Activity that offers share actions for one product. It reads typeid, productId and activity_name
 * from the launching intent, builds a product page address from typeid and wires up four buttons.
 * Cancel closes the activity; email forwards the three extras to ProductEmail; the Facebook and
 * Twitter buttons open a browser on a share prefix followed by that address. Every button finishes
 * the activity after its action.
 */
package com.ralvelor.techbench;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ProductLinksDialog extends MenuOption {
	
	String typenumber = "";
	String packagename = "";
	String typeid = "";
	String productId = "";
	String activity_name = "";
	
	/**
	 * Share target used when typeid is empty; onCreate replaces it otherwise.
	 */
	String nxpurl = "www.ralvelor.com";

	Button cancel;
	Button email;
	Button facebook;
	Button twitter;	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productdetails_dialog_main);
	    Bundle b = getIntent().getExtras();
	    typeid = b.getString("typeid");
	    productId = b.getString("productId");
	    activity_name = b.getString("activity_name");
	    // Missing optional extras become empty strings, so the values forwarded to ProductEmail
	    // are never null.
	    if(productId == null){
	    	productId = "";
	    }
	    if(activity_name == null){
	    	activity_name = "";
	    }
	    if(!typeid.equalsIgnoreCase("")){
	    	// For typeid "X1" this yields the pip_url resource text followed by "X1.html".
	    	nxpurl = getResources().getString(R.string.pip_url) + typeid + ".html";
	    }	    
	    
	    cancel = (Button) findViewById(R.id.CancelBtn);
	    cancel.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View view) {				
            	ProductLinksDialog.this.finish();
    		}
        });
	    
	    email=(Button)findViewById(R.id.EmailBtn);
	    email.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View view) {
    			
    				// The three extras are forwarded under the same keys this activity received
    				// them with.
    				Intent i = new Intent(getApplicationContext(), ProductEmail.class);
    				i.putExtra("typeid", typeid);
            		i.putExtra("activity_name", activity_name);
            		i.putExtra("productId", productId);
    				startActivity(i);  
    				ProductLinksDialog.this.finish();
    			
    		}
        });	    
	    
	    facebook = (Button)findViewById(R.id.FacebookBtn);
	    facebook.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View view) {
    			// The resource prefix is joined to nxpurl without encoding, so the page address
    			// becomes part of the share URL text as it stands.
    			String url = getResources().getString(R.string.facebook_link) + nxpurl;
    			Intent intent = new Intent(Intent.ACTION_VIEW);
    			intent.setData(Uri.parse(url));
    			startActivity(intent);
    			ProductLinksDialog.this.finish();
    			
    		}
        });
	    
	    twitter = (Button)findViewById(R.id.TwitterBtn);
	    twitter.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View view) {
    			String url = getResources().getString(R.string.twitter_link) + nxpurl;
    			Intent intent = new Intent(Intent.ACTION_VIEW);
    			intent.setData(Uri.parse(url));
    			startActivity(intent);
    			ProductLinksDialog.this.finish();
    		}
        });

	}

}
