/*
 * Builds a plain-text send intent for the type id passed in the extras and opens the system
 * chooser for it. The link text added to the body depends on activity_name, and a toast is shown
 * if no app can handle the intent.
 */
package com.ralvelor.techbench;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

public class ProductEmail extends MenuOption {
    String productId;
    
	String packageName;
	String typeId;
	String typeNumber;
	String typenumber;
	String packagename;
	TextView apptitle;
	
	String activity_name;
	String link;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.email_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.windowtitle);
		
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText(getResources().getString(R.string.product_email));

		Bundle values = getIntent().getExtras();
		typeId = values.getString("typeid");
		activity_name = values.getString("activity_name");
		productId = values.getString("productId");
		
		if(typeId == null) typeId = "";
		if(activity_name == null) activity_name = "";
		if(productId == null) productId = "";
		
		// "app_details", in any letter case, gives a keyword search link; any other value,
		// including the empty default, gives a product page link built from typeId.
		if(activity_name.equalsIgnoreCase("app_details")){
			
			link = " Link :  http://www.vendor.example/search?q="+typeId+"&type=keyword";
		}else{
			link = " Link :  http://www.vendor.example/pip/"+typeId+".html";
		}
			
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		
		   emailIntent.setType("text/plain");
		String[] recipients = new String[]{"",""};
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
		// The subject is the type id; the body is the resource text, a blank line, the type id and
		// the link.
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, typeId);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,getResources().getString(R.string.productemail_extratext)+"\n\n"+typeId+link);
		
		// startActivity throws ActivityNotFoundException when no app accepts the chooser intent;
		// this is caught and turned into a short toast.
		try {
		    startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.email_showmessage)));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(ProductEmail.this,getResources().getString(R.string.email_alert_msg),Toast.LENGTH_SHORT).show();
		}
	}
}
