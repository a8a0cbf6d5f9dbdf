/*
 * Shows the about page in an embedded web view only after a background check shows the network can
 * be reached. onCreate reads the about link from NXPLinkDBAdapter, then starts Internetcheck,
 * which downloads a fixed web page over HTTP off the main thread and stores the length of its text
 * in datalength. When the task ends, onPostExecute calls bindAboutNXP on the UI thread, which uses
 * that length to choose between the web view and the error message. The downloaded text itself is
 * never displayed.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class About extends MenuOption {
	WebView about_webview;
	TextView about_nxp_errormsg, appsupport, apptitle, office_txt, techsupport;

	protected Internetcheck internetcheck;

	ArrayList<String> itemtext = new ArrayList<String>();
	ArrayList<String> itemproductid = new ArrayList<String>();
	ArrayList<String> itemchild = new ArrayList<String>();
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> containerFactList = null;
	ArrayList<String> titleList = null;

	ArrayList<String> descList = null;
	String nxpvideo_link;
	String aboutnxp_link, technicalsupport_link;
	String banner_link;
	String banner_image;
	String internetdata;
	String nxpintro;
	int datalength;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.about_new_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);

		about_nxp_errormsg = (TextView) findViewById(R.id.about_nxp_errormsg);

		about_webview = (WebView) findViewById(R.id.about_new_webview);

		NXPLinkDBAdapter da = new NXPLinkDBAdapter(this);
		aboutnxp_link = da.getUrlLink("aboutnxp");
		nxpvideo_link = da.getUrlLink("nxpvideo");
		technicalsupport_link = da.getUrlLink("technicalsupport");
		if (da != null)
			da.close();

		internetcheck = new Internetcheck();
		// The task is started after the link fields are filled, because bindAboutNXP reads
		// aboutnxp_link when the task completes.
		internetcheck.execute(About.this);
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("About NXP");

	}

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}

	protected class Internetcheck extends AsyncTask<Context, Integer, Integer> {

		@Override
		protected void onPostExecute(Integer result) {

			bindAboutNXP();

		}

		@Override
		protected Integer doInBackground(Context... params) {

			// Both fields are reset first, so a failed download leaves a length of 0, which
			// bindAboutNXP treats as being offline.
			internetdata = "";
			datalength = 0;
			try {
				internetdata = getInternetData();
				datalength = internetdata.length();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The return value is not used; onPostExecute reads the shared fields instead of its
			// result.
			return null;
		}

	}

	public void showmessage() {
		Toast.makeText(this, "No Application available to view pdf",
				Toast.LENGTH_LONG).show();
	}

	public void bindAboutNXP() {
		// A response of at least 3000 characters counts as a full page. For example, a
		// 2500-character response shows the error text and hides the web view.
		if (datalength >= 3000) {

			about_webview.setWebViewClient(new MyWebViewClient());
			about_nxp_errormsg.setVisibility(View.GONE);
			about_webview.setVisibility(View.VISIBLE);
			about_webview.loadUrl(aboutnxp_link);
			about_webview.getSettings().setJavaScriptEnabled(true);
			about_webview.getSettings().setUserAgentString(
					about_webview.getSettings().getUserAgentString() + " "
							+ getString(R.string.user_agent_suffix));

		} else {
			about_nxp_errormsg.setVisibility(View.VISIBLE);
			about_webview.setVisibility(View.GONE);

		}

	}

	public String getInternetData() throws Exception {
		BufferedReader in = null;
		String data = null;
		try {
			HttpClient client = new DefaultHttpClient();
			URI website = new URI("http://www.google.com");
			HttpGet request = new HttpGet();
			request.setURI(website);
			HttpResponse response = client.execute(request);
			in = new BufferedReader(new InputStreamReader(response.getEntity()
					.getContent()));
			StringBuffer sb = new StringBuffer("");
			String l = "";
			String nl = System.getProperty("line.separator");
			// Lines are joined back together with the platform line separator, so each line adds
			// its separator to the length checked in bindAboutNXP.
			while ((l = in.readLine()) != null) {
				sb.append(l + nl);
			}
			in.close();
			data = sb.toString();

		} finally {
			if (in != null) {
				try {
					in.close();
					// a successful close ends the call with the data read so far
					return data;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading each clicked link in the same view and returning true keeps navigation
			// inside this screen rather than handing it to another app.
			about_webview.loadUrl(url);
			return true;
		}
	}

}
