package com.ralvelor.techbench;

import static com.ralvelor.techbench.ProductsTest.button;
import static com.ralvelor.techbench.ProductsTest.column;
import static com.ralvelor.techbench.ProductsTest.items;
import static com.ralvelor.techbench.ProductsTest.loaded;
import static com.ralvelor.techbench.ProductsTest.open;
import static com.ralvelor.techbench.ProductsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class GroupingsTest {
	private Activity families;

	@Before
	public void setUp() throws Exception {
		Host.link();
		families = open(open(Host.start(), R.id.nxptechbench_byfunction), R.id.prod_by_fn_familybtn);
	}

	/** The power family, its XQ21 series. */
	private Activity xq21() throws Exception {
		return pick(pick(families, "XQ power family"), "XQ21 LDO series");
	}

	/** The AXQ2101 page, opened with its button on the series page. */
	private static Activity axq2101(Activity series) throws Exception {
		button(series, "AXQ2101").performClick();
		Host.settle();
		return Host.open(Host.next());
	}

	@Test
	public void aFamilyListsItsSeriesAndLooseBasicTypesWhichOpenTheirPages() throws Exception {
		Activity power = pick(families, "XQ power family");
		assertEquals(GroupingBasicTypeList.class, power.getClass());
		// A family lists a loose basic type alongside its series, in this order.
		assertEquals(Arrays.asList("5XQ3390", "XQ21 LDO series", "XQ33 charger series"), items(power, android.R.id.list));
		Activity series = pick(power, "XQ33 charger series");
		assertEquals(GroupingDetails.class, series.getClass());
		// XQ33 is grouping S120; XQ21, used elsewhere, is S110.
		assertEquals("S120", series.getIntent().getStringExtra("groupingid"));
		Activity type = pick(power, "5XQ3390");
		assertEquals(ProductDetails.class, type.getClass());
		assertEquals("5XQ3390", type.getIntent().getStringExtra("typeid"));
	}

	@Test
	public void keywordLinkOfTheFamilyListOpensTheDescriptionSearch() throws Exception {
		assertEquals(SearchByDescription.class, open(families, R.id.nxptechbench_bykeyword_txt).getClass());
	}

	@Test
	public void seriesPageShowsItsTextsAndOneButtonPerBasicType() throws Exception {
		Activity series = xq21();
		String[] shown = { "The XQ21 series are low-dropout", "Low dropout", "Microcontroller supplies" };
		int[] views = { R.id.groupdetails_general_webview, R.id.groupdetails_feature_webview, R.id.groupdetails_application_webview };
		for (int i = 0; i < views.length; i++)
			assertTrue(shown[i], loaded(series, views[i]).contains(shown[i]));
		assertNotNull(button(series, "AXQ2101"));
		button(series, "BXQ2105").performClick();
		Host.settle();
		Activity type = Host.open(Host.next());
		assertEquals(ProductDetails.class, type.getClass());
		assertEquals("BXQ2105", type.getIntent().getStringExtra("typeid"));
	}

	@Test
	public void seriesPackageQualityAndParametricShowTheRowsOfItsTypes() throws Exception {
		Activity series = xq21();
		Activity packages = open(series, R.id.groupingdetails_Package);
		assertEquals(Arrays.asList("AXQ2101-18R", "AXQ2101-33R", "BXQ2105-33R"), column(packages, R.id.product_package_list, R.id.Partnumber_txt));
		Activity quality = open(series, R.id.groupingdetails_QualityValue);
		assertEquals(Arrays.asList("AXQ2101-18R", "AXQ2101-33R", "BXQ2105-33R"),
				column(quality, R.id.product_quality_list, R.id.Orderablenumber_txt));
		assertEquals("AXQ2101-18R chemical content", column(quality, R.id.product_quality_list, R.id.Chemical_txt).get(0));
		String parametric = Host.texts(open(series, R.id.groupingdetails_ParametricsValue));
		for (String shown : new String[] { "Output current (mA)", "AXQ2101-18", "BXQ2105-33", "500" })
			assertTrue(shown, parametric.contains(shown + "\n"));
	}

	@Test
	public void aRecycledRowWithoutAPackageOrChemicalLinkOpensNothing() throws Exception {
		// Blanks the package and chemical-content link of AXQ2101-33R, the second row, in both the
		// series and the product tables.
		String part = " = '' where orderablepartnumber = 'AXQ2101-33R'";
		Host.sql("nxpgroupingpackage", "update tblgroupingpackage set package" + part);
		Host.sql("nxpproductpackage", "update tblproductpackage set package" + part);
		Host.sql("nxpgroupingquality", "update tblgroupingquality set chemicalcontentlink" + part);
		Host.sql("nxpproductquality", "update tblproductquality set chemicalcontentlink" + part);
		Activity series = xq21(), product = axq2101(series);
		Activity[] screens = { open(series, R.id.groupingdetails_Package), open(product, R.id.txtProductValue),
				open(series, R.id.groupingdetails_QualityValue), open(product, R.id.txtQualityValue) };
		for (int k = 0; k < screens.length; k++) {
			// Screens 0 and 1 are the package lists, 2 and 3 the quality lists.
			ListView l = screens[k].findViewById(k < 2 ? R.id.product_package_list : R.id.product_quality_list);
			// Row 1 is built over row 0's view, as ListView recycles rows; its blank link must not
			// keep row 0's link.
			View row = l.getAdapter().getView(1, l.getAdapter().getView(0, null, l), l);
			row.findViewById(k < 2 ? R.id.packagelayout : R.id.qualitylayout).performClick();
			// A row whose link is blank starts nothing when tapped.
			assertNull(screens[k].getClass().getSimpleName(), Host.next());
		}
	}

	@Test
	public void storedTextWithPercentHashAndQuestionMarkShowsWhole() throws Exception {
		// In a URL or data URI, %, # and ? start an escape, a fragment and a query; the page must
		// still show the text whole.
		String text = "<p>Up to 95% efficiency (note #2). Why?</p>";
		Host.sql("nxpgroupinggeneral", "update tblgroupinggeneral set general = '" + text + "' where groupingid = 'S110'");
		Host.sql("nxpproductgeneral", "update tblproductgeneral set general = '" + text + "' where typeid = 'AXQ2101'");
		Activity series = xq21();
		// The loaded content may be percent-encoded, so it is decoded before the check.
		assertTrue(Uri.decode(loaded(series, R.id.groupdetails_general_webview)).contains(text));
		assertTrue(Uri.decode(loaded(axq2101(series), R.id.productdetails_general_webview)).contains(text));
	}
}
