/*
 * Opens a document in another app: onCreate reads the "url" extra, prefixes the fixed site root
 * and starts an ACTION_VIEW intent, without setting a layout of its own.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class AppDocumentDetails extends MenuOption {

	String pid;
	String activity_name;
	String typenumber;
	String url;
	String urlPath = "http://www.ralvelor.com/";
	Button favourite;
	Button link;

	String filePath = "data/data/com.ralvelor.techbench/files";
	ProductDetailsDBAdapter pda;

	Context context;

	TextView apptitle;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle values = getIntent().getExtras();
		activity_name = values.getString("activity_name");
		url = values.getString("url");

		// The extra is appended directly, so a path such as "/docs/a.pdf" needs its leading slash
		// to form a valid address.
		String url2 = "http://www.ralvelor.com" + url;
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url2));
		startActivity(i);
	}

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}

}
