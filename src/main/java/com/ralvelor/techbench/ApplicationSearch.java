/*
 * Searches applications and documents by text and lists the matches. Typing or pressing the search
 * button runs searchBy, which runs getApplicationByDesc and then getApplicationDocumentByTitle,
 * concatenates their rows and splits each four-field row into parallel lists. IconicAdapter shows
 * each row's title with an "Application" or "Document" subtitle. A click on an application opens
 * ExploreApplication or ApplicationDetails; a click on a document opens a PDF from
 * /sdcard/download, or the web page when no such file exists. The rest of onCreate only links the
 * menu labels to other screens.
 */
package com.ralvelor.techbench;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class ApplicationSearch extends MenuList

{
	TextView infotext;
	EditText desc;
	ImageButton search;
	String productId;
	String productidtypeid, desctitle;
	TextView apptitle;
	String parentidurl,type,typestr;
	String title, url;
	/**
	 * Each result row is a list of four strings: 0 is a parent id or url, 1 is a product or type
	 * id, 2 is a description or title, and 3 is the type.
	 */
	ArrayList<ArrayList<String>> containerListapp = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> containerListdoc = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> allcontainerList = new ArrayList<ArrayList<String>>();
	ArrayList<String> containerlist = new ArrayList<String>();
	ArrayList<String> listitems = new ArrayList<String>();
	ArrayList<String> parentidurlList = new ArrayList<String>();
	ArrayList<String> productidtypeidList = new ArrayList<String>();
	ArrayList<String> desctitleList = new ArrayList<String>();
	
	ArrayList<String> typeList = new ArrayList<String>();
	ArrayList<String> typeidList = new ArrayList<String>();
	ArrayList<String> titleList = new ArrayList<String>();
	ArrayList<String> urlList = new ArrayList<String>();
	
	ArrayList<String> typeappList = new ArrayList<String>();
	ArrayList<String> typedocList = new ArrayList<String>();
	ArrayList<String> typeallList = new ArrayList<String>();
		
	/**
	 * True while searchBy is running; a trigger that arrives in that time is skipped rather than
	 * starting a second search.
	 */
	boolean lockflag = false;
	
	ProjectDocApplicationDBAdapter padba = null;
	int searchLength = 0;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.search_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle);

		ListView lv = (ListView) findViewById(android.R.id.list);
		lv.setCacheColorHint(Color.TRANSPARENT);
		
		infotext = (TextView) findViewById(R.id.txtinfo);
		infotext.setText(getResources().getString(R.string.searchbydescription_infotext1));
		desc = (EditText) findViewById(R.id.txtsearch);
		apptitle = (TextView) findViewById(R.id.app_title);
		
		apptitle.setText("Application Search");

		desc.addTextChangedListener(new android.text.TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Only the length counts, not the direction of the edit. Typing "abcdef" searches
				// at the third and sixth characters, and deleting back down to three characters
				// searches again. Lengths 1 and 2 never search automatically.
				searchLength = desc.length();
				// Search only at length 3, 6, 10 or more than 20
				if((searchLength == 3) || (searchLength == 6) || (searchLength == 10) || (searchLength > 20))
				{				
					if(!lockflag)
					{
						lockflag = true;
						searchBy(desc.getText().toString());
						lockflag = false;
					}
				}
			}			
		});
		

		search = (ImageButton) findViewById(R.id.searchbutton);
		// The button searches at any length, including an empty field.
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				searchLength = desc.length();
				if(!lockflag)
				{
					lockflag = true;
					searchBy(desc.getText().toString());
					lockflag = false;
				}
			}
		});

		//Home page
		ImageButton home_img = (ImageButton) findViewById(R.id.search_header);
		home_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				displayHomePage();
			}
		});

		TextView applicationlist=(TextView)findViewById(R.id.nxptechbench_application_list);
		applicationlist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent filterIntent1=new Intent(getApplicationContext(),ExploreApplication.class);
				// The literal "applications" is passed as productId and not a database id.
				filterIntent1.putExtra("productId", "applications");
				startActivity(filterIntent1);
				overridePendingTransition(0,0);
			}
		});

		TextView project_list=(TextView)findViewById(R.id.nxptechbench_project_list);
		project_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent filterIntent=new Intent(getApplicationContext(),MyProject.class);
				startActivity(filterIntent);
				overridePendingTransition(0,0);
			}
		});

		TextView byfunction = (TextView)findViewById(R.id.nxptechbench_byfunction);
		byfunction.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent productIntent;

				productIntent = new Intent(getApplicationContext(),ProductByFn.class);
				// The By Function screen starts at productId "1", titled with the function
				// page-header string.
				productIntent.putExtra("productId", "1");
				productIntent.putExtra("productname", getResources().getString(R.string.pageheader_function));
				startActivity(productIntent);
				overridePendingTransition(0,0);
			}
		});

		TextView bykeyword = (TextView)findViewById(R.id.nxptechbench_bykeyword_txt);
		bykeyword.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent filterIntent5;
				filterIntent5 = new Intent(getApplicationContext(),SearchByDescription.class);
				startActivity(filterIntent5);
				overridePendingTransition(0,0);
			}
		});

		TextView aboutnxp = (TextView)findViewById(R.id.nxptechbench_aboutnxp);
		aboutnxp.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent filterIntent3 = new Intent(getApplicationContext(),About.class);
				startActivity(filterIntent3);
				overridePendingTransition(0,0);
			}
		});

		TextView cart = (TextView)findViewById(R.id.nxptechbench_cart_txt);
		cart.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent filterIntent4 = new Intent(getApplicationContext(),NXPCart.class);
				startActivity(filterIntent4);
				overridePendingTransition(0,0);
			}
		});

		TextView partnumber = (TextView)findViewById(R.id.nxptechbench_partnumber_txt);
		partnumber.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent filterIntent5 = new Intent(getApplicationContext(),SearchByPartNumber.class);
				startActivity(filterIntent5);
				overridePendingTransition(0,0);

			}
		});

		TextView settings = (TextView)findViewById(R.id.nxptechbench_settings_txt);
		settings.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent filterIntent6 = new Intent(getApplicationContext(),NXPSetting.class);
				startActivity(filterIntent6);
				overridePendingTransition(0,0);

			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(0,0);
	
	}
	/**
	 * Rebuilds every result list from scratch. desctitleList is cleared and refilled in place, and
	 * a fresh IconicAdapter is set over it on each call.
	 */
	private void searchBy(String str) {
		//clear lists
		parentidurlList.clear();
		containerListapp.clear();
		productidtypeidList.clear();
		desctitleList.clear();
		typeList.clear();
		containerListdoc.clear();
		allcontainerList.clear();
		containerlist.clear();
		listitems.clear();

		//Hide info text
		infotext.setVisibility(View.GONE);

		// Both queries run on the same connection before it is closed, so the adapter and click
		// handler read only the lists filled below.
		padba = new ProjectDocApplicationDBAdapter(this);

		containerListapp = padba
		.getApplicationByDesc(str);

		containerListdoc = padba.
		getApplicationDocumentByTitle(str);

		/* Close pdba connection if opened */
		if(padba != null)
		{
			padba.close();
		}

		// Application rows come first and document rows after them. For example, 2 application
		// matches and 1 document give positions 0 and 1 as applications and 2 as the document.
		allcontainerList.addAll(containerListapp);
		allcontainerList.addAll(containerListdoc);
		
		// All four lists are filled in the same loop, so index i in any of them refers to the same
		// result row as allcontainerList.get(i).
		for(int i = 0; i < allcontainerList.size();i++)
		{
			containerlist = allcontainerList.get(i);
			parentidurlList.add(containerlist.get(0));
			productidtypeidList.add(containerlist.get(1));
			desctitleList.add(containerlist.get(2));				
			typeList.add(containerlist.get(3));

		}

		// An empty result shows the "no match" message with the query text placed between the two
		// string resources. A new adapter is set over the emptied lists, so no old row stays.
		if (desctitleList.isEmpty()) {
			// show no-result info text
			infotext.setVisibility(View.VISIBLE);			
			infotext.setText(getResources().getString(R.string.searchbydescription_infotext2)+ str
					+getResources().getString(R.string.searchbydescription_infotext3));
			setListAdapter(new IconicAdapter(this));

		} else {
			infotext.setText("");
			setListAdapter(new IconicAdapter(this));
		}

	}

	
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id){
		// Reads the clicked row's four fields from the parallel lists at the same position.
		type = typeList.get(position);	
		productId = productidtypeidList.get(position);
		title = desctitleList.get(position);
		url = parentidurlList.get(position);

		// The type is compared ignoring case; any value other than "Application" is handled as a
		// document.
		if (type.equalsIgnoreCase("Application")) {

			padba = new ProjectDocApplicationDBAdapter(this);
			boolean isParentByFunction  = padba.isParentByFunction(productId); 

			/* Close pdba connection if opened */
			if(padba != null)
			{
				padba.close();
			}

			if(isParentByFunction)
			{
				Intent filterIntent = new Intent(getApplicationContext(),ExploreApplication.class);		
				filterIntent.putExtra("productId", productId);
				startActivity(filterIntent);
				overridePendingTransition(0,0);
			}
			else
			{
				Intent filterIntent = new Intent(getApplicationContext(),ApplicationDetails.class);		
				filterIntent.putExtra("typeid", productId);
				filterIntent.putExtra("activity_name", "app_details");
				// Field 0 of the row is what ApplicationDetails receives as productId, and the
				// title is passed along with it.
				filterIntent.putExtra("productId", url);
				filterIntent.putExtra("title", title);
				startActivity(filterIntent);
				overridePendingTransition(0,0);
			}
		} else {					
			// The file name is the last path segment of the url. For example, "/docs/x/b.pdf"
			// gives "b.pdf", which is looked for at /sdcard/download/b.pdf.
			String[] item_array = url.split("/");		
			int j = item_array.length;
			String pdf_name = item_array[j - 1];

			File pdfFile;
			pdfFile = new File("/sdcard/download/"+pdf_name);

			if (pdfFile.exists()) {

				Uri path = Uri.fromFile(pdfFile);
				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// When no installed app can show PDFs, a toast is shown instead of letting the
				// exception escape.
				try {
					startActivity(pdfIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "No Application available to view pdf",
							Toast.LENGTH_LONG).show();
				}
			} else {	
				String url2 = "http://www.ralvelor.com" + url;
				Intent i=new Intent(android.content.Intent.ACTION_VIEW);
				i.setData(Uri.parse(url2));
				startActivity(i);		
			}	
		}		
	}

	/**
	 * Backed by desctitleList for the row count, but getView reads the whole row from
	 * allcontainerList at the same position. It writes that row's fields into the activity's
	 * shared parentidurl, productidtypeid, desctitle and typestr fields.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		IconicAdapter(Activity context) {
			super(context, R.layout.search_row, desctitleList);
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;			

			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.search_row, null);

			}
			listitems = allcontainerList.get(position);

			parentidurl = listitems.get(0);
			productidtypeid = listitems.get(1);
			desctitle = listitems.get(2);
			typestr = listitems.get(3);
			
			TextView Title = (TextView) row.findViewById(R.id.Title);
			TextView Subtitle = (TextView) row.findViewById(R.id.Subtitle);

			// Both branches set the title the same way and differ only in the subtitle text.
			if (typestr.equalsIgnoreCase("Application")) {				
				Title.setText(desctitle);
				Subtitle.setText("Application");
				Title.setEllipsize(TextUtils.TruncateAt.END);
			}				
			else	{
				Title.setText(desctitle);
				Subtitle.setText("Document");
				Title.setEllipsize(TextUtils.TruncateAt.END);
			}
			return (row);
		}
		
	}
	
}
