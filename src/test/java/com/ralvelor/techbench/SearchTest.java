package com.ralvelor.techbench;

import static com.ralvelor.techbench.ProductsTest.items;
import static com.ralvelor.techbench.ProductsTest.open;
import static com.ralvelor.techbench.ProductsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fixed 480x800 dp screen keeps the screens these tests open, and their view ids, the same on
 * every machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class SearchTest {
	private Activity home;

	@Before
	public void setUp() throws Exception {
		Host.link();
		home = Host.start();
	}

	/** Opens the search from the home page's side menu and types the text into its box. */
	private Activity search(int link, String text) throws Exception {
		Activity search = open(home, link);
		((EditText) search.findViewById(R.id.txtsearch)).setText(text);
		// The list fills from the typed text alone, with no button tap, so settling lets that
		// search finish before callers read the rows.
		Host.settle();
		return search;
	}

	@Test
	public void partNumberSearchListsMatchingSeriesAndTypesThatOpenTheirPages() throws Exception {
		Activity search = search(R.id.nxptechbench_partnumber_txt, "XQ2");
		assertEquals(Arrays.asList("AXQ2101", "BXQ2105", "XQ21 LDO series"), items(search, android.R.id.list));
		Activity type = pick(search, "AXQ2101");
		assertEquals(ProductDetails.class, type.getClass());
		// The product screen carries the search results into its own list, so the same three rows
		// show there.
		assertEquals(Arrays.asList("AXQ2101", "BXQ2105", "XQ21 LDO series"), items(type, android.R.id.list));
		Activity series = pick(search, "XQ21 LDO series");
		assertEquals(GroupingDetails.class, series.getClass());
		assertEquals("S110", series.getIntent().getStringExtra("groupingid"));
	}

	@Test
	public void descriptionSearchListsMatchingFamiliesSeriesAndTypes() throws Exception {
		Activity search = search(R.id.nxptechbench_bykeyword_txt, "reg");
		// A keyword search also matches the family row, which the part-number search for "XQ2"
		// never lists.
		assertEquals(Arrays.asList("AXQ2101", "BXQ2105", "XQ power family", "XQ21 LDO series"), items(search, android.R.id.list));
		Activity series = pick(search, "XQ21 LDO series");
		assertEquals(GroupingDetails.class, series.getClass());
		assertEquals(items(search, android.R.id.list), items(series, android.R.id.list));
		assertEquals(ProductDetails.class, pick(search, "BXQ2105").getClass());
	}

	@Test
	public void aSearchThatFindsNothingSaysSo() throws Exception {
		for (int link : new int[] { R.id.nxptechbench_partnumber_txt, R.id.nxptechbench_bykeyword_txt }) {
			Activity search = search(link, "zzz");
			assertEquals(0, items(search, android.R.id.list).size());
			// The message is compared character for character, so any change to its wording,
			// spacing or trailing newline fails here.
			assertTrue(Host.texts(search).contains("No products found.Please search again..\n"));
		}
	}

	/** The view of the screen whose id's name ends so, e.g. "search_button". */
	private static View named(Activity a, String end) {
		// Only ids whose top byte is 0x7f belong to the app's resources; framework ids and
		// View.NO_ID (-1, top byte 0xff) are skipped, since getResourceEntryName throws
		// Resources.NotFoundException for ids it cannot name.
		return Host.find(a.getWindow().getDecorView(),
				v -> v.getId() >>> 24 == 0x7f && a.getResources().getResourceEntryName(v.getId()).endsWith(end));
	}

	@Test
	public void aButtonSearchOnADetailScreenPassesItsTermToTheScreenARowOpens() throws Exception {
		Activity search = open(home, R.id.nxptechbench_partnumber_txt);
		((EditText) search.findViewById(R.id.txtsearch)).setText("XQ");
		// Here the search runs from the button, not from typing, and both rows below are picked
		// from this one result list.
		Host.tap(search, R.id.searchbutton);
		Activity product = pick(search, "AXQ2101"), series = pick(search, "XQ21 LDO series");
		List<Activity> screens = new ArrayList<>(Arrays.asList(product, series));
		for (int link : new int[] { R.id.txtBlockDiagram, R.id.txtOrderingValue, R.id.txtProductValue, R.id.txtParametricsValue,
				R.id.txtQualityValue })
			screens.add(open(product, link));
		for (int link : new int[] { R.id.groupingdetails_Package, R.id.groupingdetails_QualityValue, R.id.groupingdetails_ParametricsValue })
			screens.add(open(series, link));
		// Each detail screen has its own search box and button whose ids differ but end alike,
		// hence the lookup by name.
		for (Activity screen : screens) {
			((EditText) named(screen, "search_txt")).setText("AXQ21");
			named(screen, "search_button").performClick();
			Host.settle();
			((ListView) screen.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
			// The screen's class name is the failure message, so a failure says which of the eight
			// screens lost the term.
			assertEquals(screen.getClass().getSimpleName(), "AXQ21", Host.next().getStringExtra("search_text"));
		}
	}
}
