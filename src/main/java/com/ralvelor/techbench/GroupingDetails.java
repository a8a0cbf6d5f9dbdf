/*
 * Shows the detail screen for one product grouping: a button per basic type, up to three HTML
 * sections in WebViews, and a list that merges series rows with basic-type rows. onCreate reads
 * the launch extras and turns most missing ones into empty strings. It then builds the fixed parts
 * and fills the list in the mode named by the activity_name extra: text search, description
 * search, series or family. Each list fill puts rows into groupingcontainerList and
 * filtercontainer, then consolidateAndSort merges them into allContainer and typeIdList in the
 * same order. The adapter and click handler read those two lists by position. Taps log an entry
 * through InsertLog and open another screen, passing the same context extras along.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Works as a list screen: setListAdapter fills android.R.id.list with the merged rows, and
 * onListItemClick handles taps on them.
 */
public class GroupingDetails extends MenuList
{
	String activityname,haschild;
	TextView infotext;
	EditText searchTxt;
	ImageView imgview;
	ImageButton search;
	LinearLayout searchlayout, lnrcontainer;

	Context mcontext;
	View vi1;
	// Use for dynamic layout params for components
	private ViewGroup.LayoutParams params, params1;

	// String members

	String groupparentid,pid, product_name,typenumber,typeid, strtypenumber,strtypeid,descstr,strdesc,strpackage,positionstr,typeidstr;
	int mindex;
	/**
	 * After bindBasicTypes this is the same list object as itembasictypes; the index stored on
	 * each basic-type button points into it.
	 */
	ArrayList<String> itembasictypesvalue = new ArrayList();

	ProductFilterDBAdapter pfda;
	/**
	 * Holds series rows. Fetch methods replace this reference with the adapter's result, so the
	 * clear() before each fetch only empties the previous list.
	 */
	ArrayList<GroupingBasicTypeObject> groupingcontainerList = new ArrayList();
	/**
	 * Holds basic-type rows, filled the same way as groupingcontainerList.
	 */
	ArrayList<GroupingBasicTypeObject> filtercontainer = new ArrayList();
	/**
	 * Holds the merged, sorted rows; its positions match both typeIdList and the list view.
	 */
	ArrayList<GroupingBasicTypeObject> allContainer = new ArrayList();
	GroupingBasicTypeObject gbtObj = new GroupingBasicTypeObject();
	/**
	 * One groupingNameTypeId per allContainer entry, in the same order; IconicAdapter uses it as
	 * its backing list, so its size sets the row count.
	 */
	ArrayList<String> typeIdList = new ArrayList();
	GroupingBasicTypeObject clickedGBTObj = new GroupingBasicTypeObject();
	GroupingBasicTypeDBAdapter sgdda = null;

	String basictypes, groupingname, searchtext, groupingid, productname,
			typeidvalue, groupingidvalue;
	ArrayList<String> itembasictypes;
	GroupProductDBAdapterGeneral gpdbageneral;
	GroupProductDBAdapterFeature gpdbafeature;
	GroupProductDBAdapterApplication gpdbaapplication;
	String groupingGeneral = "";
	String groupingFeature = "";
	String groupingApplication = "";

	/**
	 * Set while a search runs so that a text change during searchBy cannot start a nested search.
	 */
	boolean lockflag = false;
	int searchLength = 0;
	TextView groupingparametrics,groupingquality,groupingpackage;
	TextView groupinggeneral,groupingfeature,groupingapplication,seriesfamilytxt,apptitle;
	String basictypesstr, groupid;
	
	Button link, favorites,addproject;
	
	
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.grouping_details_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.windowtitle);

		lnrcontainer = (LinearLayout) findViewById(R.id.groupingdetails_container);

		searchTxt = (EditText) findViewById(R.id.groupdetails_search_txt);
		search = (ImageButton) findViewById(R.id.groupdetails_search_button);
		searchlayout = (LinearLayout) findViewById(R.id.groupdetails_search_layout);
		infotext = (TextView) findViewById(R.id.groupdetails_txtinfo);

		searchlayout.setVisibility(View.GONE);
		infotext.setVisibility(View.GONE);

		// The launching Intent must carry an extras Bundle; getString returns null for any absent
		// key, which the checks below handle for most fields.
		Bundle b = getIntent().getExtras();
		searchtext = b.getString("search_text");
		pid = b.getString("pid");
		groupingid = b.getString("groupingid");
		typeid = b.getString("typeid");
		productname = b.getString("productname");
		groupparentid = b.getString("groupparentid");
		basictypesstr = b.getString("basic_types");
		activityname = b.getString("activity_name");
		// Both fields come from the same extra. getView compares it with a series row's groupingId
		// or a product row's type id to pick that row's highlighted title.
		groupingidvalue = b.getString("selected_item");
		typeidvalue = b.getString("selected_item");
		
		apptitle=(TextView) findViewById(R.id.app_title);
		apptitle.setText("GroupingDetails");
		
		// activityname is dereferenced by equalsIgnoreCase below, and groupingid feeds the DB
		// lookups, so null becomes an empty string. searchtext and typeid are left as they arrive.
		if (groupingid == null)
		{
			groupingid = "";
		}
		if (pid == null)
		{
			pid = "";
		}
		if (activityname == null)
		{
			activityname = "";
		}
		if (productname == null)
		{
			productname = "";
		}
		if (groupparentid == null)
		{
			groupparentid = "";
		}
		if (basictypesstr == null)
		{
			basictypesstr = "";
		}
		if (positionstr == null)
		{
			positionstr = "";
		}
		if (groupingidvalue == null)
		{
			groupingidvalue = "";
		}
		if (typeidvalue == null)
		{
			typeidvalue = "";
		}
		ImageButton home_img = (ImageButton) findViewById(R.id.groupdetails_header);
		home_img.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{

				displayHomePage();

			}
		});

		// All four steps key off groupingid or the other extras normalised above. bindBasicTypes
		// also sets basictypes, which the parametric button sends later.
		bindBasicTypes();
		loadDetailsfromDB();
		loadOtherDetails();
		loadLinkAndFavorites();

		// The watcher is attached only after this setText, so filling in the initial text starts
		// no search; the mode branches below call searchBy explicitly instead.
		searchTxt.setText(searchtext);
		searchTxt.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				// Typing "abcdef" searches at length 3 and again at 6. Lengths 4, 5, 7 to 9 and 11
				// to 20 do not search, and every length from 21 up does. Deleting back down to 3,
				// 6 or 10 characters also searches.
				searchLength = searchTxt.length();

				// Search automatically at 3, 6 or 10 characters, or beyond 20
				if ((searchLength == 3 || searchLength == 6
						|| searchLength == 10 || searchLength > 20)
						&& !lockflag)
				{
					lockflag = true;

					searchtext = searchTxt.getText().toString();
					searchBy(searchTxt.getText().toString());

					lockflag = false;
				}
			}

		});

		// The button searches at any length, including an empty field, and ignores the automatic
		// thresholds.
		search.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view)
			{
				searchLength = searchTxt.length();
				if (!lockflag)
				{
					lockflag = true;

					searchtext = searchTxt.getText().toString();
					searchBy(searchTxt.getText().toString());

					lockflag = false;
				}
			}
		});

		ListView li = (ListView) findViewById(android.R.id.list);
		li.setCacheColorHint(Color.TRANSPARENT);
		
			// Both search modes show the search bar and info text and run the passed text at once.
			// getSearchSeries and getSearchBasicTypeForSeries then choose name or description
			// queries from activityname.
			if (activityname.equalsIgnoreCase("search_activity"))
			{
				searchlayout.setVisibility(View.VISIBLE);
				infotext.setVisibility(View.VISIBLE);
				searchBy(searchtext);
			}
			
			if (activityname.equalsIgnoreCase("search_desc_activity"))
			{
				searchlayout.setVisibility(View.VISIBLE);
				infotext.setVisibility(View.VISIBLE);
				searchBy(searchtext);
				
			}
			
			
			// Series mode lists the series and the basic types found for pid, merged into one
			// sorted list.
			if (activityname.equalsIgnoreCase("series"))
			{

				getSeries();
				getBasicTypeForSeries(pid);
				consolidateAndSort();
				
				
			}
			// Family mode quotes each comma-separated basic type for getBasicTypeForFamily.
			// "A,B,C" becomes 'A','B','C', and an empty basictypesstr splits into one empty
			// element, giving ''. If activityname matches no branch, no list adapter is set and
			// the list stays empty.
			if (activityname.equalsIgnoreCase("Family"))
			{
			
				String whereBasicType = "";
				getSeriesUnderFamily();

				String basictype_array[] = basictypesstr.split(",");
				for (int i = 0; i < basictype_array.length; i++)
				{
					if (i == basictype_array.length - 1)
					{
						whereBasicType += "'" + basictype_array[i] + "'";
					}
					else
					{
						whereBasicType += "'" + basictype_array[i] + "',";
					}
				}
				getBasicTypeForFamily(whereBasicType);
				consolidateAndSort();
				
				
			}
			

	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Passing zero for both animations turns off the transition when this screen is left.
		overridePendingTransition(0, 0);
	}

	
	private void loadLinkAndFavorites()
	{

		link = (Button) findViewById(R.id.LinkBtn1);
		// Opens the links dialog for pid, tagged with the activity name "product".
		link.setOnClickListener(new OnClickListener()
		{

			public void onClick(View arg0)
			{
				Intent i = new Intent(getApplicationContext(), ProductLinksDialog.class);
				i.putExtra("typeid", pid);
				i.putExtra("activity_name", "product");
				startActivity(i);

			}
		});

		favorites = (Button) findViewById(R.id.FavBtn1);
		// The favorites and add-to-project dialogs receive a reference type, extension and name
		// plus six values taken from this screen's extras and fields.
		favorites.setOnClickListener(new OnClickListener()
		{

			public void onClick(View arg0)
			{
				Intent i = new Intent(getApplicationContext(), FavoritesDialog.class);
				i.putExtra("reference_type", "GroupingDetails");
				i.putExtra("reference_extension", "SERIES");
				i.putExtra("reference_name", groupingid);
				i.putExtra("value1", pid);
				i.putExtra("value2", productname);
				i.putExtra("value3", groupparentid);
				i.putExtra("value4", basictypesstr);
				i.putExtra("value5", activityname);
				i.putExtra("value6", typeid);
				startActivity(i);

			}
		});
		
		addproject=(Button) findViewById(R.id.Productdetails_add_btn);
		addproject.setOnClickListener(new OnClickListener()
		{

			public void onClick(View arg0)
			{
				Intent i = new Intent(getApplicationContext(), ProjectListActivity.class);
				i.putExtra("reference_type", "GroupingDetails");
				i.putExtra("reference_extension", "SERIES");
				i.putExtra("reference_name", groupingid);
				i.putExtra("value1", pid);
				i.putExtra("value2", productname);
				i.putExtra("value3", groupparentid);
				i.putExtra("value4", basictypes);
				i.putExtra("value5", activityname);
				i.putExtra("value6", typeid);
				startActivity(i);
				

			}
		});
	}

	
	
	/**
	 * Clears all four lists before fetching so that earlier results do not mix in.
	 * consolidateAndSort rebuilds typeIdList, so its size equals the number of rows found and
	 * decides whether the no-results message shows.
	 */
	private void searchBy(String searchText)
	{
		groupingcontainerList.clear();
		filtercontainer.clear();
		allContainer.clear();
		typeIdList.clear();

		getSearchSeries(searchText);
		getSearchBasicTypeForSeries(searchText);
		consolidateAndSort();
		
		
		if(typeIdList.size()==0)
		{
			infotext.setVisibility(View.VISIBLE);
			infotext.setText("No products found.Please search again..");
		}
		if(typeIdList.size()>0)
		{
			infotext.setVisibility(View.GONE);
		}
		

	}
	
	/**
	 * The argument is the search text from searchBy. In description mode the name-based result is
	 * fetched first and then replaced by the description-based list.
	 */
	public void getSearchSeries(String pid)
	{
		sgdda = new GroupingBasicTypeDBAdapter(this);
		groupingcontainerList.clear();
		groupingcontainerList = sgdda.getSearchSeriesList(pid);
		if (activityname.equalsIgnoreCase("search_desc_activity"))
		{
		 groupingcontainerList = sgdda.getSearchSeriesDescList(pid);
		}
		if (sgdda != null)
		{
			sgdda.close();
		}
	}
	
	/**
	 * Same pattern as getSearchSeries for basic types: the description query replaces the name
	 * query when activityname is "search_desc_activity".
	 */
	public void getSearchBasicTypeForSeries(String pid)
	{
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainer.clear();
		filtercontainer = da.getSearchBasicTypesByPID(pid);
		if (activityname.equalsIgnoreCase("search_desc_activity"))
		{
			filtercontainer = da.getSearchBasicTypesByDescPID(pid);
		}
		
		if (da != null)
		{
			da.close();
		}

	}

	
	/**
	 * Reads three HTML fragments keyed by groupingid. The adapters are closed before any
	 * rendering, since only the returned strings are needed. An empty general text leaves that
	 * section as the layout defines it. An empty feature or application text hides its title bar,
	 * label and WebView.
	 */
	private void loadDetailsfromDB()
	{

		gpdbageneral = new GroupProductDBAdapterGeneral(this);
		gpdbafeature = new GroupProductDBAdapterFeature(this);
		gpdbaapplication = new GroupProductDBAdapterApplication(this);

		groupingGeneral = gpdbageneral.getProductGeneral(groupingid);
		groupingFeature = gpdbafeature.getProductFeature(groupingid);
		groupingApplication = gpdbaapplication.getProductApplication(groupingid);

		if (gpdbageneral != null)
		{
			gpdbageneral.close();
		}
		if (gpdbafeature != null)
		{
			gpdbafeature.close();
		}
		if (gpdbaapplication != null)
		{
			gpdbaapplication.close();
		}

	
		if (!groupingGeneral.equalsIgnoreCase(""))
		{
			TextView txtGeneral = (TextView) findViewById(R.id.groupingdetails_General);
			WebView general_webview = (WebView) findViewById(R.id.groupdetails_general_webview);

			txtGeneral.setVisibility(View.VISIBLE);

			// WebView.loadData treats its data as URL-encoded: "%" starts an escape and "#" or "?"
			// would end the content, so each is escaped first.
			String Content_general = groupingGeneral.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
			general_webview.loadData(Content_general, "text/html;charset=UTF-8",
					"utf-8");
			// Starts the WebView at 95 percent scale.
			general_webview.setInitialScale(95);
		}

		
		TextView txtFeatures = (TextView) findViewById(R.id.groupingdetails_Feature);
		WebView feature_webview = (WebView) findViewById(R.id.groupdetails_feature_webview);
		// The adapters must return non-null strings here, because equalsIgnoreCase("") is called
		// on the result.
		if (!groupingFeature.equalsIgnoreCase(""))
		{
			txtFeatures.setVisibility(View.VISIBLE);
			// The percent sign is escaped first; otherwise the "%23" made for "#" would become
			// "%2523". For example, "50% #1?" becomes "50%25 %231%3f".
			String Content_feature = groupingFeature.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
			feature_webview
					.loadData(Content_feature, "text/html;charset=UTF-8",
							"utf-8");

			feature_webview.setInitialScale(95);

		}
		else
		{
			LinearLayout feature_title_lnr = (LinearLayout) findViewById(R.id.groupingdetails_lnr_Feature);
			feature_title_lnr.setVisibility(View.GONE);
			txtFeatures.setVisibility(View.GONE);
			feature_webview.setVisibility(View.GONE);

		}

		
		WebView application_webview = (WebView) findViewById(R.id.groupdetails_application_webview);
		TextView txtApplication = (TextView) findViewById(R.id.groupingdetails_Application);
	
		if (!groupingApplication.equalsIgnoreCase(""))
		{
			txtApplication.setVisibility(View.VISIBLE);
			String Content_application = groupingApplication.replace("%", "%25").replace("#", "%23").replace("?", "%3f");
			application_webview.loadData(Content_application,
					"text/html;charset=UTF-8", "utf-8");

			application_webview.setInitialScale(95);

		}
		else
		{
			LinearLayout application_title_lnr = (LinearLayout) findViewById(R.id.groupingdetails_lnr_Application);
			application_title_lnr.setVisibility(View.GONE);
			txtApplication.setVisibility(View.GONE);
			application_webview.setVisibility(View.GONE);

		}

	}

	
	
	
	
	/**
	 * Wires three text views that open the package, quality and parametric screens. Each tap logs
	 * the screen name joined to typeid and passes the grouping context on.
	 */
	private void loadOtherDetails()
	{
		
		
		TextView ProductBtn = (TextView) findViewById(R.id.groupingdetails_Package);

		ProductBtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				String value = "GroupingPackage-" + typeid;
				InsertLog(value);
				Intent intent = new Intent(getApplicationContext(), GroupingPackage.class);
				intent.putExtra("groupingid", groupingid);
				intent.putExtra("selected_item", groupingidvalue);
				intent.putExtra("pid", pid);
				intent.putExtra("productname", productname);
				intent.putExtra("groupparentid", groupparentid);
				intent.putExtra("basic_types", basictypesstr);
				intent.putExtra("activity_name", activityname);
				intent.putExtra("search_text", searchtext);
				startActivity(intent);
				overridePendingTransition(0, 0);
				
			}
		});
		
		
		TextView QualityBtn = (TextView) findViewById(R.id.groupingdetails_QualityValue);

		QualityBtn.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				String value = "GroupingQuality-" + typeid;
				InsertLog(value);
				Intent intent = new Intent(getApplicationContext(), GroupingQuality.class);
				intent.putExtra("groupingid", groupingid);
				intent.putExtra("pid", pid);
				intent.putExtra("selected_item", groupingidvalue);
				intent.putExtra("productname", productname);
				intent.putExtra("groupparentid", groupparentid);
				intent.putExtra("basic_types", basictypesstr);
				intent.putExtra("activity_name", activityname);
				intent.putExtra("search_text", searchtext);
				startActivity(intent);
				overridePendingTransition(0, 0);
				
			}
		});
		
		
		TextView ParametricBtn = (TextView) findViewById(R.id.groupingdetails_ParametricsValue);

		ParametricBtn.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				String value = "GroupingParametric-" + typeid;
				InsertLog(value);
				Intent intent = new Intent(getApplicationContext(), GroupingParametric.class);
				// basictypes is set by bindBasicTypes, which onCreate runs before this listener
				// can fire.
				intent.putExtra("basictypes", basictypes);
				intent.putExtra("pid", pid);
				intent.putExtra("selected_item", groupingidvalue);
				intent.putExtra("productname", productname);
				intent.putExtra("groupparentid", groupparentid);
				intent.putExtra("basic_types", basictypesstr);
				intent.putExtra("activity_name", activityname);
				intent.putExtra("search_text", searchtext);
				startActivity(intent);
				overridePendingTransition(0, 0);
				
			}
		});
		
		

	}

	/**
	 * Adds one button per comma-separated basic type from getBasicTypes(groupingid), with a
	 * 1-pixel divider before every button except the first. "X,Y,Z" yields button, divider,
	 * button, divider, button. An empty string still yields one button with empty text.
	 */
	public void bindBasicTypes()
	{

		sgdda = new GroupingBasicTypeDBAdapter(this);
		basictypes = sgdda.getBasicTypes(groupingid);
		String str_basic_types[] = basictypes.split(",");

		itembasictypes = new ArrayList(Arrays.asList(str_basic_types));

		// Shares the list rather than copying it, so both names see the same entries.
		itembasictypesvalue = itembasictypes;

		for (int i = 0; i < itembasictypesvalue.size(); i++)
		{
			Drawable img = getResources()
					.getDrawable(R.drawable.disclosure_orange);

			Button btn1 = new Button(this);
			btn1.setText(itembasictypesvalue.get(i));
			btn1.setTextColor(Color.WHITE);
			
			
			btn1.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
			btn1.setBackgroundResource(R.drawable.list_item_wh);
			btn1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			if (i > 0)
			{
				vi1 = new View(this);
				vi1.setBackgroundResource(R.drawable.list_divider_wh);
				params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						1);
				lnrcontainer.addView(vi1, params1);
			}
		
			// Ids and tags run from 0 to n-1 in list order. The click handler reads the tag back
			// as the index into itembasictypesvalue.
			btn1.setId(i);
			btn1.setTag(i);

			lnrcontainer.addView(btn1, params);

			
			btn1.setOnClickListener(new OnClickListener()
			{

				public void onClick(View v)
				{

					// btn1 is a fresh local in each loop pass, so each listener reads its own
					// button's tag.
					int position = (Integer) btn1.getTag();
					productdetails(position);

				}
			});
		}

		if (sgdda != null)
		{
			sgdda.close();
		}
	}

	
	/**
	 * index must be within itembasictypesvalue. The chosen basic type is sent as typeid to
	 * ProductDetails, and this screen stays on the back stack.
	 */
	public void productdetails(int index)
	{
		String value = "Group-BasicType-" + itembasictypesvalue.get(index);
		InsertLog(value);

	 Intent filterIntent = new Intent(GroupingDetails.this, ProductDetails.class);
		filterIntent.putExtra("pid", pid);
		filterIntent.putExtra("typeid", itembasictypesvalue.get(index));
		filterIntent.putExtra("selected_item", groupingidvalue);
		filterIntent.putExtra("productname", productname);
		filterIntent.putExtra("groupparentid", groupparentid);
		filterIntent.putExtra("basic_types", basictypesstr);
		filterIntent.putExtra("activity_name", activityname);
		filterIntent.putExtra("search_text", searchtext);
		startActivity(filterIntent);
		overridePendingTransition(0, 0);
	}
	

	
	public void getSeries()
	{
		sgdda = new GroupingBasicTypeDBAdapter(this);
		groupingcontainerList.clear();
		// The adapter's list replaces the field; the clear() above only empties the old list.
		groupingcontainerList = sgdda.getSeriesList(pid);
		if (sgdda != null)
		{
			sgdda.close();
		}
	}

	public void getSeriesUnderFamily()
	{
		sgdda = new GroupingBasicTypeDBAdapter(this);
		groupingcontainerList.clear();
		groupingcontainerList = sgdda
				.getSeriesUnderFamilyByGroupingParentId(groupparentid);
		if (sgdda != null)
		{
			sgdda.close();
		}
	}

	/**
	 * basicType is the quoted list built in onCreate's family branch, for example 'A','B'.
	 */
	public void getBasicTypeForFamily(String basicType)
	{
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainer.clear();
		filtercontainer = da.getBasicTypesByTypeId(basicType);
		if (da != null)
		{
			da.close();
		}

	}
	

	public void getBasicTypeForSeries(String pid)
	{
		ProductFilterDBAdapter da = new ProductFilterDBAdapter(this);
		filtercontainer.clear();
		filtercontainer = da.getBasicTypesByPID(pid);
		if (da != null)
		{
			da.close();
		}

	}

	/**
	 * Puts basic-type rows first and series rows after, then sorts by GroupingBasicTypeObject's
	 * natural ordering. typeIdList is rebuilt in that sorted order. A new adapter is set on every
	 * call so the view picks up the rebuilt list. gbtObj serves only as a loop variable here.
	 */
	public void consolidateAndSort()
	{
		
		allContainer.clear();
		allContainer.addAll(filtercontainer);
		allContainer.addAll(groupingcontainerList);
		Collections.sort(allContainer);
		typeIdList.clear();
		for (int i = 0; i < allContainer.size(); i++)
		{
			gbtObj = allContainer.get(i);
			typeIdList.add(gbtObj.groupingNameTypeId);
		}

		setListAdapter(new IconicAdapter(this));

	}

	/**
	 * position indexes allContainer, which lines up with the adapter's typeIdList because both are
	 * filled in the same loop. package_str must be non-null, since equalsIgnoreCase is called on
	 * it.
	 */
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id)
	{
		clickedGBTObj = allContainer.get(position);
		String groupingId_str = clickedGBTObj.groupingId;
		String typeid_str = clickedGBTObj.groupingNameTypeId;
		String package_str = clickedGBTObj.packageName;
		String desc_str = clickedGBTObj.description;
		if (typeid_str == null)
		{
			typeid_str = "";
		}
		if (package_str.equalsIgnoreCase("Series"))
		{
			String value = "Group-" + typeid_str;
			InsertLog(value);
			
			// A series row reopens this activity for that grouping, with selected_item set so the
			// row shows highlighted. finish() then removes the current copy, so tapping through
			// series does not stack screens.
			Intent filterIntent = new Intent(GroupingDetails.this, GroupingDetails.class);
			filterIntent.putExtra("pid", pid);
			filterIntent.putExtra("groupingid", groupingId_str);
			filterIntent.putExtra("typeid", typeid_str);
			filterIntent.putExtra("productname", productname);
			filterIntent.putExtra("groupparentid", groupparentid);
			filterIntent.putExtra("basic_types", basictypesstr);
			filterIntent.putExtra("activity_name", activityname);
			filterIntent.putExtra("search_text", searchtext);
			filterIntent.putExtra("selected_item", groupingId_str);
			startActivity(filterIntent);
			overridePendingTransition(0, 0);
			finish();
		}
		else
		{
			
			String value = "Product-" + typeid_str;
			InsertLog(value);
			// Any row other than a series opens ProductDetails with the row's description, and
			// this screen also finishes.
			Intent filterIntent = new Intent(GroupingDetails.this, ProductDetails.class);
			filterIntent.putExtra("pid", pid);
			filterIntent.putExtra("typeid", typeid_str);
			filterIntent.putExtra("desc", desc_str);
			filterIntent.putExtra("productname", productname);
			filterIntent.putExtra("groupparentid", groupparentid);
			filterIntent.putExtra("basic_types", basictypesstr);
			filterIntent.putExtra("activity_name", activityname);
			filterIntent.putExtra("search_text", searchtext);
			filterIntent.putExtra("selected_item", typeid_str);
			startActivity(filterIntent);
			overridePendingTransition(0, 0);
			finish();
			
		}

	}
	
	
	/**
	 * The count comes from typeIdList, but each row's content is read from allContainer at the
	 * same position, so the two lists must stay the same length and order.
	 */
	class IconicAdapter extends ArrayAdapter<String>
	{
		Activity context;
		

		IconicAdapter(Activity context)
		{
			super(context, R.layout.groupfilter_summary_row, typeIdList);
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			View row = convertView;

			// Reuses the recycled row when one is given and inflates a new one only otherwise.
			if (row == null)
			{
				row = context.getLayoutInflater().inflate(
						R.layout.groupfilter_summary_row, null);
			}
			TextView basic_title = (TextView) row.findViewById(R.id.Basictype_Title);
			TextView group_Title = (TextView) row.findViewById(R.id.Group_Title);
			TextView Group_Title_Selected = (TextView)row.findViewById(R.id.Group_title_selected);
			TextView Product_Title_Selected = (TextView) row.findViewById(R.id.Product_title_selected);
			TextView Subtitle = (TextView) row.findViewById(R.id.groupfilter_Subtitle);
			TextView PackageList = (TextView) row.findViewById(R.id.groupfilter_packagelist);
			// gbtObj and the string fields below are shared scratch state, overwritten for every
			// row drawn.
			gbtObj = allContainer.get(position);
		
			typeidstr = "";
			descstr = "";
			strpackage = "";
			String grouping_id_str = gbtObj.groupingId;
			typeidstr = gbtObj.groupingNameTypeId;
			product_name=typeidstr;
			descstr = gbtObj.description;
			strpackage = gbtObj.packageName;

			if (typeidstr == null)
			{
				typeidstr = "";
			}
			
			
			
			// Of the four title views, exactly one is visible. A series row is highlighted when
			// its groupingId equals groupingidvalue; any other row is highlighted when its type id
			// equals typeidvalue. Every branch sets the visibility of all the views it uses, so a
			// recycled row keeps no state from its earlier use.
			if (strpackage.equalsIgnoreCase("Series"))
			{
				Product_Title_Selected.setVisibility(View.GONE);
				if (grouping_id_str.equalsIgnoreCase(groupingidvalue))
				{
					group_Title.setVisibility(View.GONE);
					basic_title.setVisibility(View.GONE);
					Group_Title_Selected.setVisibility(View.VISIBLE);
					Group_Title_Selected.setText(typeidstr);
				
				}else
				{
					group_Title.setVisibility(View.VISIBLE);
					Group_Title_Selected.setVisibility(View.GONE);
					basic_title.setVisibility(View.GONE);
					group_Title.setText(typeidstr);
					
				}
				
			}
			else 
		
			{	 
				if(typeidstr.equalsIgnoreCase(typeidvalue)){
					basic_title.setVisibility(View.GONE);
					group_Title.setVisibility(View.GONE);
					Group_Title_Selected.setVisibility(View.GONE);
					Product_Title_Selected.setVisibility(View.VISIBLE);
					Product_Title_Selected.setText(typeidstr);
				
				}else{
				
				basic_title.setVisibility(View.VISIBLE);
				group_Title.setVisibility(View.GONE);
				Group_Title_Selected.setVisibility(View.GONE);
				Product_Title_Selected.setVisibility(View.GONE);
				basic_title.setText(typeidstr);
				 }
			}

			// The description is parsed as HTML and cut to one line with an ellipsis at the end;
			// the package name is also kept to a single line.
			Subtitle.setText(Html.fromHtml(descstr));
			PackageList.setText(strpackage);
			PackageList.setSingleLine(true);
			
			Subtitle.setEllipsize(TextUtils.TruncateAt.END);
			Subtitle.setSingleLine(true);

			return row;
		}
	}


}
