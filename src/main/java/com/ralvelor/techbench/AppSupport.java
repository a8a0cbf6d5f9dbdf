/*
 * Shows the technical support page: puts the support title in the custom title bar and loads the
 * URL from the Techsupport string resource into a WebView with built-in zoom controls.
 */
package com.ralvelor.techbench;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

public class AppSupport extends MenuOption {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.webview_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);

		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText(getResources().getString(R.string.appsupport_title));

		String url = getResources().getString(R.string.Techsupport);

		WebView w = (WebView) findViewById(R.id.web_engine);
		w.loadUrl(url);
		w.getSettings().setBuiltInZoomControls(true);
	}

}
