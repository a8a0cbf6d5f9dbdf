package com.ralvelor.techbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Offline browsing of the product tree. The fixed screen size and native graphics let list rows be
 * laid out and drawn, which column and the scroll test read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class ProductsTest {
	private Activity home;

	@Before
	public void setUp() throws Exception {
		Host.link();
		home = Host.start();
	}

	/** Taps the view and builds the activity it starts. */
	static Activity open(Activity a, int id) throws Exception {
		Host.tap(a, id);
		return Host.open(Host.next());
	}

	/** The items of a list, in the order its rows show them. */
	static List<String> items(Activity a, int listId) {
		ListView l = a.findViewById(listId);
		List<String> out = new ArrayList<>();
		// getCount covers every item, not only the rows that are laid out.
		for (int i = 0; i < l.getCount(); i++)
			out.add(l.getAdapter().getItem(i).toString());
		return out;
	}

	/** The text that each row of a list shows in the view with this id. */
	static List<String> column(Activity a, int listId, int viewId) {
		ListView l = a.findViewById(listId);
		List<String> out = new ArrayList<>();
		// getChildCount counts only the laid-out rows, so a long list is cut to what fits on
		// screen.
		for (int i = 0; i < l.getChildCount(); i++)
			out.add(((TextView) l.getChildAt(i).findViewById(viewId)).getText().toString());
		return out;
	}

	/** The HTML that the web view was given. */
	static String loaded(Activity a, int webViewId) {
		return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadData().data;
	}

	/** Taps the row of the side list that shows this item and builds the activity it starts. */
	static Activity pick(Activity a, String item) throws Exception {
		ListView l = a.findViewById(android.R.id.list);
		int p = items(a, android.R.id.list).indexOf(item);
		// getChildAt covers only laid-out rows, so the item must be on screen.
		l.performItemClick(l.getChildAt(p), p, p);
		Host.settle();
		return Host.open(Host.next());
	}

	/** Home page, By function, Power management, Voltage regulators, the XQ21 series, its AXQ2101 button. */
	private Activity axq2101() throws Exception {
		Activity series = pick(pick(pick(open(home, R.id.nxptechbench_byfunction), "Power management"), "Voltage regulators"),
				"XQ21 LDO series");
		button(series, "AXQ2101").performClick();
		Host.settle();
		return Host.open(Host.next());
	}

	/** The button that shows this text. */
	static View button(Activity a, String text) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches case-insensitively by containment, so the exact text and the
		// Button type are checked below. The result is null when nothing matches.
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found)
			if (v instanceof Button && ((TextView) v).getText().toString().equals(text))
				return v;
		return null;
	}

	@Test
	public void byFunctionWalksFromTheRootToTheSeriesListOfALeaf() throws Exception {
		Activity root = open(home, R.id.nxptechbench_byfunction);
		assertEquals(Arrays.asList("Interface and sensing", "Power management"), items(root, android.R.id.list));
		Activity power = pick(root, "Power management");
		assertEquals(ProductByFn.class, power.getClass());
		assertEquals(Arrays.asList("Battery chargers", "Voltage regulators"), items(power, android.R.id.list));
		Activity chargers = pick(power, "Battery chargers");
		assertEquals(GroupingBasicTypeList.class, chargers.getClass());
		assertEquals(Arrays.asList("5XQ3390", "XQ33 charger series"), items(chargers, android.R.id.list));
		assertEquals(ProductDetails.class, pick(chargers, "5XQ3390").getClass());
	}

	@Test
	public void familyLinkListsTheFamiliesOfThePageNodeAfterAChildWasOpened() throws Exception {
		Activity root = open(home, R.id.nxptechbench_byfunction);
		// A child is opened first, and the family button must still list the families of the root
		// page.
		pick(root, "Interface and sensing");
		Activity families = open(root, R.id.prod_by_fn_familybtn);
		assertEquals(GroupingFamilyList.class, families.getClass());
		assertEquals(Arrays.asList("XQ interface family", "XQ power family"), items(families, android.R.id.list));
	}

	@Test
	public void productDetailsShowsTheTextsDatasheetDiagramPackageAndSeriesOfTheType() throws Exception {
		Activity details = axq2101();
		assertEquals("AXQ2101", ((TextView) details.findViewById(R.id.txtHeading)).getText().toString());
		assertTrue(loaded(details, R.id.productdetails_general_webview).contains("The AXQ2101 is a low-dropout"));
		assertTrue(loaded(details, R.id.productdetails_feature_webview).contains("150 mA output current"));
		assertTrue(loaded(details, R.id.productdetails_application_webview).contains("Sensor modules"));
		assertEquals(View.VISIBLE, details.findViewById(R.id.txtDataSheet).getVisibility());
		assertEquals(View.VISIBLE, details.findViewById(R.id.txtBlockDiagram).getVisibility());
		assertEquals("Package: DFN6", ((TextView) details.findViewById(R.id.txtPackage)).getText().toString());
		assertNotNull(((ImageView) details.findViewById(R.id.imgPackageBtn)).getDrawable());
		Host.tap(details, R.id.txtPackage);
		assertEquals("http://www.vendor.example/packages/DFN6.html", Host.next().getDataString());
		assertEquals(Arrays.asList("XQ21 LDO series"), items(details, android.R.id.list));
	}

	@Test
	public void blockDiagramShowsTheBundledImage() throws Exception {
		Activity diagram = open(axq2101(), R.id.txtBlockDiagram);
		assertEquals(ProductBlockdiagram.class, diagram.getClass());
		assertEquals("file:///android_asset/product_blockdiagram/axq2101_bd.png",
				shadowOf((WebView) diagram.findViewById(R.id.webview1)).getLastLoadedUrl());
	}

	private static List<String> cart() {
		NXPCartDBAdapter c = new NXPCartDBAdapter(RuntimeEnvironment.getApplication());
		c.open();
		List<String> keys = c.getAllCartListForCheck();
		c.close();
		return keys;
	}

	@Test
	@Config(qualifiers = "w480dp-h1200dp")
	public void orderingAddsARowToTheCartAndRemovesItAgain() throws Exception {
		Activity ordering = open(axq2101(), R.id.txtOrderingValue);
		assertEquals(Arrays.asList("AXQ2101-18R", "AXQ2101-18R", "AXQ2101-33R", "AXQ2101-33R"),
				column(ordering, R.id.product_ordering_list, R.id.OrderNumber_txt));
		TextView add = ((ListView) ordering.findViewById(R.id.product_ordering_list)).getChildAt(0).findViewById(R.id.OrderBtn);
		assertEquals("Add to cart", add.getText().toString());
		add.performClick();
		assertEquals("Remove", add.getText().toString());
		// The cart key joins 1, the order number and the buy link with no separator.
		assertEquals(Arrays.asList("1AXQ2101-18Rhttp://www.vendor.example/buy/AXQ2101-18R-EU"), cart());
		add.performClick();
		assertEquals("Add to cart", add.getText().toString());
		assertEquals(0, cart().size());
	}

	@Test
	public void packageRowsOpenThePackagePage() throws Exception {
		Activity packages = open(axq2101(), R.id.txtProductValue);
		assertEquals(Arrays.asList("AXQ2101-18R", "AXQ2101-33R"), column(packages, R.id.product_package_list, R.id.Partnumber_txt));
		((ListView) packages.findViewById(R.id.product_package_list)).getChildAt(0).findViewById(R.id.packagelayout).performClick();
		assertEquals("http://www.chipvendor.example/packages/DFN6.html", Host.next().getDataString());
	}

	@Test
	public void parametricShowsTheParameterNamesAndValuesOfTheType() throws Exception {
		String texts = Host.texts(open(axq2101(), R.id.txtParametricsValue));
		// The trailing newline requires each text to end with the value.
		for (String shown : new String[] { "Output current (mA)", "Dropout (mV)", "AXQ2101-18", "AXQ2101-33", "3.3" })
			assertTrue(shown, texts.contains(shown + "\n"));
	}

	@Test
	public void qualityShowsTheRowsOfTheType() throws Exception {
		Activity quality = open(axq2101(), R.id.txtQualityValue);
		assertEquals(Arrays.asList("AXQ2101-18R", "AXQ2101-33R"), column(quality, R.id.product_quality_list, R.id.Orderablenumber_txt));
		assertEquals(Arrays.asList("AXQ2101-18R chemical content", "AXQ2101-33R chemical content"),
				column(quality, R.id.product_quality_list, R.id.Chemical_txt));
	}

	@Test
	public void aSeriesRowDrawnInTheViewOfTheSelectedProductShowsNoProductTitle() throws Exception {
		Activity search = open(home, R.id.nxptechbench_partnumber_txt);
		((EditText) search.findViewById(R.id.txtsearch)).setText("XQ");
		Host.tap(search, R.id.searchbutton);
		Activity details = pick(search, "AXQ2101");
		// 0 stands for the details screen itself; the other ids open the screens its links lead
		// to.
		int[] links = { 0, R.id.txtBlockDiagram, R.id.txtOrderingValue, R.id.txtProductValue, R.id.txtParametricsValue };
		for (int link : links) {
			Activity screen = link == 0 ? details : open(details, link);
			ListView l = screen.findViewById(android.R.id.list);
			List<String> items = items(screen, android.R.id.list);
			// Scrolls 20 pixels at a time until the last item is visible. A row showing the
			// selected title must be AXQ2101; its item is the first visible position plus the
			// child index, for example 3 + 2 gives item 5.
			while (l.getLastVisiblePosition() < items.size() - 1) {
				l.scrollListBy(20);
				Host.settle();
				for (int i = 0; i < l.getChildCount(); i++)
					if (l.getChildAt(i).findViewById(R.id.Product_title_selected).getVisibility() == View.VISIBLE)
						assertEquals(screen.getClass().getSimpleName(), "AXQ2101", items.get(l.getFirstVisiblePosition() + i));
			}
		}
	}
}
