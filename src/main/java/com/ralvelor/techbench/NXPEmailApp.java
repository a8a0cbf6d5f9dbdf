/*
 * As soon as the screen is created, builds a plain-text send intent whose recipient, subject and
 * body all come from string resources, and hands it to the system chooser; if no app can take it,
 * a short toast is shown instead.
 */
package com.ralvelor.techbench;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

public class NXPEmailApp extends MenuOption {
	TextView apptitle;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.email_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);

		/*
		 * Title for Application
		 */
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText(getResources().getString(R.string.email_app));
		
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
      	String aEmailList[] = { getResources().getString(R.string.email_recipients),"" };
 		emailIntent.setType("text/plain");
 		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
 		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject));
 		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,getResources().getString(R.string.email_extratext));
 		try {
 			// createChooser lets the user pick the sending app; if no activity can handle the
 			// intent, the exception is caught and the toast is shown.
 			startActivity(Intent.createChooser(emailIntent,getResources().getString(R.string.email_showmessage)));
 		} catch (ActivityNotFoundException ex) {
 			Toast.makeText(this, getResources().getString(R.string.email_alert_msg),
 					Toast.LENGTH_SHORT).show();
 		}
	}

}
