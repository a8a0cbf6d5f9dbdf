/*
 * Saves a new project from the name and description fields, then moves on to the home screen.
 * onCreate loads the stored project names once, and picks the text menu or the banner by screen
 * width. It sets the banner picture from a downloaded file or a bundled image, and wires the
 * buttons and menu entries to other screens. Tapping OK trims both fields and checks them. On
 * success it calls insertprojectname, logs the name through InsertLog, starts HomePageSmallScr and
 * closes this screen.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Form that creates a named project, rejects empty names and duplicates, and shows either a news
 * menu or a banner depending on the smallest screen width.
 */
public class AddProjectDialog extends MenuOption {

	EditText projectnamevalues;
	EditText projectdescvalues;
	Button ok;
	Button cancel;
	ProjectGalleryDBAdapter pgdba;
	Context mcontext;
	LinearLayout layout2;
	LinearLayout layout3;
	String activityname;
	String banner_link;
	String banner_image;
	LinearLayout news_layout;
	ImageView banner;
	ArrayList<ArrayList<String>> containerProjectNames = new ArrayList<ArrayList<String>>();
	/**
	 * Holds the names read from ProjectGalleryDBAdapter when the screen opens. The list is not
	 * reloaded, so every duplicate check uses that snapshot.
	 */
	ArrayList<String> projectnamelist = new ArrayList<String>();
	TextView title2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.add_project_dialog);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);

		projectnamevalues = (EditText) findViewById(R.id.project_name_value);
		projectdescvalues = (EditText) findViewById(R.id.project_desc_value);
		ok = (Button) findViewById(R.id.project_ok);
		cancel = (Button) findViewById(R.id.project_cancel);
		pgdba = new ProjectGalleryDBAdapter(this);
		projectnamelist = pgdba.getProjectNames();
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("Add Project");
		banner = (ImageView) findViewById(R.id.addproject_nxp_banner);
		news_layout = (LinearLayout) findViewById(R.id.addproject_news_layout);
		int h;

		// Screens narrower than 720 dp get the text menu in place of the banner image.
		h = getSmallestScreenWidthDp();
		if (h < 720) {
			news_layout.setVisibility(View.VISIBLE);
			banner.setVisibility(View.GONE);
		} else {
			news_layout.setVisibility(View.GONE);
			banner.setVisibility(View.VISIBLE);
		}
		NXPLinkDBAdapter da = new NXPLinkDBAdapter(this);
		// Both values come from the link table; the last path segment of banner_image names the
		// cached picture file.
		banner_image = da.getUrlLink("bannerimage");
		banner_link = da.getUrlLink("bannerurl");
		if (da != null) {
			da.close();
		}
		// The file name is the text after the last slash, e.g. ".../img/top.png" gives "top.png".
		// With no slash, lastIndexOf returns -1 and the whole string is kept.
		int filePosition = banner_image.lastIndexOf("/");
		String image = banner_image.substring(filePosition + 1,
				banner_image.length());
		String filePath = "data/data/com.ralvelor.techbench/files/" + image;
		File f_banner = new File(filePath);
		// When no downloaded copy exists in the app's files folder, the bundled banner drawable is
		// shown instead.
		if (f_banner.exists()) {
			Bitmap bmImg1 = BitmapFactory.decodeFile(f_banner.getAbsolutePath());
			Drawable d1 = new BitmapDrawable(getResources(), bmImg1);
			banner.setBackgroundDrawable(d1);
		} else {

			Bitmap bMap = BitmapFactory.decodeResource(getResources(),
					R.drawable.banner);
			Drawable d2 = new BitmapDrawable(getResources(), bMap);
			banner.setBackgroundDrawable(d2);

		}
		banner.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent filterIntent3 = new Intent(getApplicationContext(),
						NXPLink.class);
				// NXPLink receives the banner target through the "url" extra.
				filterIntent3.putExtra("url", banner_link);
				startActivity(filterIntent3);
				overridePendingTransition(0, 0);
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String project_name = projectnamevalues.getText().toString()
						.trim();
				String project_desc = projectdescvalues.getText().toString()
						.trim();
				// Because the text was trimmed, a name made only of spaces is also rejected here.
				if (project_name.equalsIgnoreCase("")) {

					emptyalert();
				}

				else if (projectnamelist.contains(project_name.toLowerCase())) {
					// The lookup lowercases the typed name, and contains is case-sensitive, so
					// typing "Motor" is checked as "motor". On a match, both fields are cleared.
					alert();
					projectnamevalues.setText("");
					projectdescvalues.setText("");
				}

				else {
					// The insert runs before the log and the screen change, so the project is
					// already stored by the time HomePageSmallScr opens.
					insertprojectname();
					String proj_name = projectnamevalues.getText().toString()
							.trim();
					// The log entry is "ProjectName-" followed by the trimmed name, e.g.
					// "ProjectName-Motor".
					String value = "ProjectName-" + proj_name;
					InsertLog(value);

					Intent i = new Intent(getApplicationContext(),
							HomePageSmallScr.class);
					startActivity(i);
					overridePendingTransition(0, 0);
					// finish removes this form from the back stack, so pressing Back on the home
					// screen does not return to it.
					finish();

				}

			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Cancel closes the form without writing anything.
				finish();
			}
		});
		ImageButton home_img = (ImageButton) findViewById(R.id.addproject_header);
		home_img.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				displayHomePage();
			}
		});

		TextView newslist = (TextView) findViewById(R.id.nxptechbench_news_txt);
		newslist.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent filterIntent1 = new Intent(getApplicationContext(),
						NXPNews.class);
				startActivity(filterIntent1);
				overridePendingTransition(0, 0);
			}
		});

		TextView applicationlist = (TextView) findViewById(R.id.nxptechbench_application_list);
		applicationlist.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent filterIntent1 = new Intent(getApplicationContext(),
						ExploreApplication.class);

				// ExploreApplication is told which list to open through the "productId" extra.
				filterIntent1.putExtra("productId", "applications");

				startActivity(filterIntent1);
				overridePendingTransition(0, 0);
			}
		});

		TextView project_list = (TextView) findViewById(R.id.nxptechbench_project_list);
		project_list.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent filterIntent = new Intent(getApplicationContext(),
						MyProject.class);
				startActivity(filterIntent);
				overridePendingTransition(0, 0);
			}
		});

		TextView byfunction = (TextView) findViewById(R.id.nxptechbench_byfunction);
		byfunction.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent productIntent = new Intent(getApplicationContext(),
						ProductByFn.class);
				// ProductByFn gets the id "1" together with the page header text it displays.
				productIntent.putExtra("productId", "1");
				productIntent.putExtra("productname", getResources().getString(
						R.string.pageheader_function));
				startActivity(productIntent);
				overridePendingTransition(0, 0);
			}
		});

		TextView bykeyword = (TextView) findViewById(R.id.nxptechbench_bykeyword_txt);
		bykeyword.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent filterIntent5 = new Intent(getApplicationContext(),
						SearchByDescription.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}
		});

		TextView aboutnxp = (TextView) findViewById(R.id.nxptechbench_aboutnxp);
		aboutnxp.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent filterIntent3 = new Intent(getApplicationContext(),
						About.class);
				startActivity(filterIntent3);
				overridePendingTransition(0, 0);
			}
		});

		TextView cart = (TextView) findViewById(R.id.nxptechbench_cart_txt);
		cart.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent filterIntent4 = new Intent(getApplicationContext(),
						NXPCart.class);
				startActivity(filterIntent4);
				overridePendingTransition(0, 0);
			}
		});

		TextView partnumber = (TextView) findViewById(R.id.nxptechbench_partnumber_txt);
		partnumber.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent filterIntent5 = new Intent(getApplicationContext(),
						SearchByPartNumber.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}
		});

		TextView settings = (TextView) findViewById(R.id.nxptechbench_settings_txt);
		settings.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent filterIntent6 = new Intent(getApplicationContext(),
						NXPSetting.class);
				startActivity(filterIntent6);
				overridePendingTransition(0, 0);
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		// Passing 0, 0 turns off the transition animation when this screen is left.
		overridePendingTransition(0, 0);
	}

	private void insertprojectname() {

		String project_name = projectnamevalues.getText().toString().trim();
		String project_desc = projectdescvalues.getText().toString().trim();

		// A fresh adapter is opened for the insert and closed once both rows are written.
		pgdba = new ProjectGalleryDBAdapter(this);
		pgdba.insertProject(project_name, project_desc);
		// The id from getProjId is read straight after insertProject and becomes the owner of the
		// document row written next.
		String project_id = pgdba.getProjId();
		// Product dummy data inserted
		pgdba.insertDocument(project_id, "Product Details", "dummy", "DUMMY",
				"0", "50219", "Class-D", "", "", "");
		if (pgdba != null)
			pgdba.close();

	}

	private void emptyalert() {
		Toast toast = Toast.makeText(this, "Please enter project name !!!!",
				Toast.LENGTH_SHORT);
		toast.show();

	}

	private void alert() {
		Toast toast = Toast.makeText(this, "Project Name already exists!!!!!",
				Toast.LENGTH_LONG);
		toast.show();

	}

}
