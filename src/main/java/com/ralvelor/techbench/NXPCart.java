/*
 * Shows the saved cart as a list of rows, each with distributor, orderable part number and
 * ordering code, plus a button that opens the row's URL and an icon that deletes the row after a
 * confirmation. bindList reads every cart row from NXPCartDBAdapter into nine parallel list fields
 * and builds a new IconicAdapter over typeidList; getView reads the other lists at the same
 * position. removedetails deletes a row by _id and calls bindList again, so the list is rebuilt
 * from the table. onCreate also picks either a banner image or a text link layout by screen width,
 * and wires menu entries that open other screens without transition animations.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class NXPCart extends MenuList {

	ListView li;
	TextView apptitle, subtitle, info, selection, btncart;
	IconicAdapter madapter;
	/**
	 * Opened at the start of bindList, then closed and set to null at its end, so it is only
	 * non-null while a list is being loaded.
	 */
	NXPCartDBAdapter da;
	ImageView delete, banner;
	Button status;

	String banner_image, banner_link;

	LinearLayout news_layout;
	Context mcontext;
	/**
	 * Filled only by bindList: containerList holds the nine column lists from getAllCartList, and
	 * each named list is then pointed at one of them, so index i in every list describes the same
	 * cart row.
	 */
	ArrayList<ArrayList<String>> containerList = new ArrayList<ArrayList<String>>();
	ArrayList<String> idList = new ArrayList<String>();
	ArrayList<String> typeidList = new ArrayList<String>();
	ArrayList<String> typenumberList = new ArrayList<String>();
	ArrayList<String> statusList = new ArrayList<String>();
	ArrayList<String> urlList = new ArrayList<String>();
	ArrayList<String> distributorList = new ArrayList<String>();
	ArrayList<String> orderablepartnumberList = new ArrayList<String>();
	ArrayList<String> orderingcodeList = new ArrayList<String>();

	ArrayList<String> regionList = new ArrayList<String>();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView or the platform throws; the
		// custom title layout is applied right after the content view is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.nxpcart_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);

		// info must be looked up before bindList runs below, because bindList sets its text and
		// visibility.
		info = (TextView) findViewById(R.id.selection);

		/** List View */
		ListView li = (ListView) findViewById(android.R.id.list);
		li.setCacheColorHint(Color.TRANSPARENT);

		/** Assigning the Resource ID to respective variable */

		/** NXP banner image */
		banner = (ImageView) findViewById(R.id.nxpcart_nxp_banner);

		/** Link layout shown instead of the banner on small screens */
		news_layout = (LinearLayout) findViewById(R.id.nxpcart_news_layout);

		// Screens narrower than 720 dp show the text link layout in place of the banner image.
		int h = getSmallestScreenWidthDp();

		if (h < 720) {
			news_layout.setVisibility(View.VISIBLE);
			banner.setVisibility(View.GONE);
		} else {
			news_layout.setVisibility(View.GONE);
			banner.setVisibility(View.VISIBLE);
		}
		
		bindList();

		/*
		 * Title for Application
		 */
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText("NXP Cart");

		// The banner image path and its click target are read with the keys bannerimage and
		// bannerurl, and the adapter is closed before the banner is drawn.
		NXPLinkDBAdapter da1 = new NXPLinkDBAdapter(this);
		banner_image = da1.getUrlLink("bannerimage");
		banner_link = da1.getUrlLink("bannerurl");
		if (da1 != null) {
			da1.close();
			da1 = null;
		}

		// Only the file name after the last slash is kept: for images/promo.png this gives
		// promo.png. A value without a slash gives index -1 and is kept whole.
		int filePosition = banner_image.lastIndexOf("/"); // The last index of
															// Path
		String image = banner_image.substring(filePosition + 1,
				banner_image.length());
		String filePath = "data/data/com.ralvelor.techbench/files/" + image;
		File f_banner = new File(filePath);
		// A copy of that file in the app's files directory is used when present; otherwise the
		// banner bundled as R.drawable.banner is drawn.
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

		// A banner click hands banner_link to NXPLink as the url extra.
		banner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent filterIntent3 = new Intent(getApplicationContext(),
						NXPLink.class);
				filterIntent3.putExtra("url", banner_link);
				startActivity(filterIntent3);
				overridePendingTransition(0, 0);
			}
		});

		TextView newslist = (TextView) findViewById(R.id.nxptechbench_news_txt);
		newslist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent filterIntent1 = new Intent(getApplicationContext(),
						NXPNews.class);
				startActivity(filterIntent1);
				overridePendingTransition(0, 0);
			}
		});

		ImageButton home_img = (ImageButton) findViewById(R.id.nxpcart_header);
		home_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				displayHomePage();
			}
		});

		TextView applicationlist = (TextView) findViewById(R.id.nxptechbench_application_list);
		applicationlist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent filterIntent1 = new Intent(getApplicationContext(),
						ExploreApplication.class);
				// ExploreApplication and ProductByFn below receive their starting productId as an
				// extra; ProductByFn also gets the page header string as productname.
				filterIntent1.putExtra("productId", "applications");
				startActivity(filterIntent1);
				overridePendingTransition(0, 0);
			}
		});

		TextView project_list = (TextView) findViewById(R.id.nxptechbench_project_list);
		project_list.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent filterIntent = new Intent(getApplicationContext(),
						MyProject.class);
				startActivity(filterIntent);
				overridePendingTransition(0, 0);
			}
		});

		TextView byfunction = (TextView) findViewById(R.id.nxptechbench_byfunction);
		byfunction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent productIntent = new Intent(getApplicationContext(),
						ProductByFn.class);
				productIntent.putExtra("productId", "1");
				productIntent.putExtra("productname", getResources()
						.getString(R.string.pageheader_function));
				startActivity(productIntent);
				overridePendingTransition(0, 0);
			}
		});

		TextView bykeyword = (TextView) findViewById(R.id.nxptechbench_bykeyword_txt);
		bykeyword.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent filterIntent5 = new Intent(getApplicationContext(),
						SearchByDescription.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}
		});

		TextView aboutnxp = (TextView) findViewById(R.id.nxptechbench_aboutnxp);
		aboutnxp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent filterIntent3 = new Intent(getApplicationContext(),
						About.class);
				startActivity(filterIntent3);
				overridePendingTransition(0, 0);
			}
		});

		TextView cart = (TextView) findViewById(R.id.nxptechbench_cart_txt);
		cart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent filterIntent4 = new Intent(getApplicationContext(),
						NXPCart.class);
				startActivity(filterIntent4);
				overridePendingTransition(0, 0);
			}
		});

		TextView partnumber = (TextView) findViewById(R.id.nxptechbench_partnumber_txt);
		partnumber.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent filterIntent5 = new Intent(getApplicationContext(),
						SearchByPartNumber.class);
				startActivity(filterIntent5);
				overridePendingTransition(0, 0);
			}
		});

		TextView settings = (TextView) findViewById(R.id.nxptechbench_settings_txt);
		settings.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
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
		// Calling it here as well suppresses the transition animation when this screen is left,
		// matching the zero animations passed after each startActivity.
		overridePendingTransition(0, 0);
	}

	public void removedetails(final String _id) {
		final NXPCartDBAdapter da = new NXPCartDBAdapter(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog can't be dismissed with back or an outside tap, so the user must pick Yes or
		// No; only Yes deletes.
		builder.setMessage(getResources().getString(R.string.cart_delete_alert))
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.yes_text),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The row is removed by its _id and bindList re-reads the table,
								// so the list and the empty-cart message update at once.
								da.deleteCartby_id(_id);
								bindList();
							}
						})
				.setNegativeButton(getResources().getString(R.string.no_text),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void bindList() {

		// These clears empty the lists from the previous load, including the one the old adapter
		// still wraps, before the fields are pointed at fresh lists.
		containerList.clear();
		idList.clear();
		typeidList.clear();
		typenumberList.clear();
		statusList.clear();
		urlList.clear();
		distributorList.clear();
		orderablepartnumberList.clear();
		orderingcodeList.clear();
		regionList.clear();

		da = new NXPCartDBAdapter(this);
		containerList = da.getAllCartList();

		// getAllCartList adds its nine lists in the fixed order id, typeid, typenumber, status,
		// url, distributor, orderable part number, ordering code, region, and adds them even when
		// the query yields nothing, so indexes 0 to 8 line up with these fields.
		idList = containerList.get(0);
		typeidList = containerList.get(1);
		typenumberList = containerList.get(2);
		statusList = containerList.get(3);
		urlList = containerList.get(4);
		distributorList = containerList.get(5);
		orderablepartnumberList = containerList.get(6);
		orderingcodeList = containerList.get(7);
		regionList = containerList.get(8);

		// An empty cart shows the cart_info message in the info view instead of rows.
		if (typeidList.isEmpty()) {
			info.setText(getResources().getString(R.string.cart_info));
			info.setVisibility(View.VISIBLE);

		} else {
			info.setVisibility(View.GONE);
		}

		// A new adapter is built each time because typeidList now refers to a different list
		// object than the one the previous adapter was given.
		madapter = new IconicAdapter(NXPCart.this);
		setListAdapter(madapter);

		// All rows were already copied into the lists, so the display no longer needs the database
		// after this point.
		if (da != null) {
			da.close();
			da = null;
		}

	}

	/**
	 * Row adapter over typeidList: its row count comes from that list, and getView reads the
	 * matching entries of the other parallel lists by position.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		IconicAdapter(Activity context) {
			super(context, R.layout.nxpcart_row, typeidList);
			this.context = context;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View row = convertView;

			// A recycled row is reused as it is, but every text and listener below is set again,
			// so nothing from the row's previous position stays behind.
			if (row == null) {
				LayoutInflater li = context.getLayoutInflater();
				row = li.inflate(R.layout.nxpcart_row, null);
			}

			TextView distributor = null;
			TextView orderablepartnumber = null;
			TextView orderingcode = null;
			btncart = (Button) findViewById(R.id.statusbtn);

			distributor = (TextView) row.findViewById(R.id.distributor);
			orderablepartnumber = (TextView) row
					.findViewById(R.id.orderablepartnumber);
			orderingcode = (TextView) row.findViewById(R.id.orderingcode);
			distributor.setText((distributorList.get(position)));
			orderablepartnumber
					.setText((orderablepartnumberList.get(position)));
			orderingcode.setText((orderingcodeList.get(position)));

			status = (Button) row.findViewById(R.id.statusbtn);
			// position is final and captured, so each button opens the URL stored for its own row
			// with ACTION_VIEW and lets the system pick an app that can show it.
			status.setOnClickListener(new OnClickListener() {

				public void onClick(View arg0) {
					Intent intent = new Intent(Intent.ACTION_VIEW); // creates
																	// an
																	// intent,
																	// with
																	// ACTION_VIEW
																	// string
					intent.setData(Uri.parse(urlList.get(position))); // data
																		// string
																		// reference
					// what url to load
					startActivity(intent); // creates an intent for browser
				}
			});

			delete = (ImageView) row.findViewById(R.id.cartdelete1);
			delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The delete icon passes the row's _id to removedetails, which asks for
					// confirmation before deleting.
					removedetails(idList.get(position));

				}
			});

			return row;
		}
	}

}
