package com.ralvelor.techbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Covers browsing from Home through Applications. NATIVE graphics mode gives real decoded pixels,
 * which the icon comparison with sameAs needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplicationsTest {
	private Activity home;

	@Before
	public void setUp() throws Exception {
		Host.link();
		home = Host.start();
	}

	/** Taps the row at this position of the list and returns the activity that the tap started. */
	static Intent click(ListView list, int position) {
		Host.pick(list, position);
		return Host.next();
	}

	/** The texts of the list's rows, one line each. */
	static String rows(ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// A visible selected text marks the row of the screen's own application. rows prefixes
			// it with "*".
			TextView selected = (TextView) row.findViewById(R.id.explore_app_selected_txt);
			b.append(selected != null && selected.getVisibility() == View.VISIBLE ? "*" + selected.getText()
					: ((TextView) row.findViewById(R.id.explore_app_row_txt)).getText()).append('\n');
		}
		return b.toString();
	}

	private Activity explore() throws Exception {
		Host.tap(home, R.id.nxptechbench_application_list);
		return Host.open(Host.next());
	}

	/** Home, Applications, the top node at this row, then its child at this row. */
	private Activity leaf(int top, int child) throws Exception {
		ListActivity parent = (ListActivity) Host.open(click(((ListActivity) explore()).getListView(), top));
		return Host.open(click(parent.getListView(), child));
	}

	private static Intent tapped(Activity a, int id) {
		Host.tap(a, id);
		return Host.next();
	}

	@Test
	public void exploreListsTheTopNodesAndOpensEachByKind() throws Exception {
		ListActivity explore = (ListActivity) explore();
		ListView list = explore.getListView();
		assertEquals("Automotive\nIndustrial\nConsumer\nSmart metering\n", rows(list));
		ImageView icon = (ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.explore_app_row_icon);
		// Compares pixels with the asset, so the icon must come from
		// application_icons/industrial.png unchanged.
		assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeStream(explore.getAssets().open("application_icons/industrial.png"))));

		// Both top rows open ApplicationDetails. activity_name is "explore_app" for a parent and
		// "app_details" for a leaf.
		Intent parent = click(list, 0);
		assertEquals(ApplicationDetails.class.getName(), parent.getComponent().getClassName());
		assertEquals("explore_app", parent.getStringExtra("activity_name"));
		assertEquals("automotive", parent.getStringExtra("typeid"));
		Intent leaf = click(list, 3);
		assertEquals("app_details", leaf.getStringExtra("activity_name"));
		assertEquals("metering", leaf.getStringExtra("typeid"));
		Activity metering = Host.open(leaf);
		assertEquals("Smart metering", ((TextView) metering.findViewById(R.id.txtHeading)).getText().toString());
		// A leaf opened from the top list shows the top-level nodes as its side list.
		assertEquals("Automotive\nIndustrial\nConsumer\nSmart metering\n", rows(((ListActivity) metering).getListView()));
	}

	@Test
	public void parentPageShowsItselfAndListsItsChildren() throws Exception {
		ListActivity automotive = (ListActivity) Host.open(click(((ListActivity) explore()).getListView(), 0));
		String texts = Host.texts(automotive);
		assertEquals("Automotive", ((TextView) automotive.findViewById(R.id.txtHeading)).getText().toString());
		assertTrue(texts, texts.contains("Automotive\nBuilding blocks for vehicle electronics.\n"));
		// A parent page has no documentation section. Its favourite button is INVISIBLE, so it
		// keeps its space in the layout.
		assertFalse(texts, texts.contains("Documentation"));
		assertEquals(View.INVISIBLE, automotive.findViewById(R.id.Appdetails_FavBtn1).getVisibility());
		assertTrue(automotive.getListView().isShown());
		assertEquals("Body control module\nInfotainment head unit\n", rows(automotive.getListView()));
		Intent child = click(automotive.getListView(), 0);
		assertEquals("auto_body", child.getStringExtra("typeid"));
		assertEquals("automotive", child.getStringExtra("productId"));
		assertEquals("app_details", child.getStringExtra("activity_name"));
		assertEquals("Body control module", child.getStringExtra("title"));
	}

	@Test
	public void leafPageShowsItsSectionsAndOpensEachOne() throws Exception {
		ListActivity body = (ListActivity) leaf(0, 0);
		String texts = Host.texts(body);
		assertTrue(texts, texts.contains("Body control module\nController for doors, windows and lights.\n"));
		assertTrue(texts, texts.contains("Documentation(2)\nE-mail\nTechnical support\n"));
		assertNotNull(((ImageView) body.findViewById(R.id.app_details_desc_img)).getDrawable());
		assertNotNull(((ImageView) body.findViewById(R.id.app_details_document_img)).getDrawable());
		// The key features are loaded into the WebView as data, not as a URL.
		assertTrue(shadowOf((WebView) body.findViewById(R.id.app_details_webview)).getLastLoadData().data
				.contains("Many switched outputs"));
		assertEquals("*Body control module\nInfotainment head unit\n", rows(body.getListView()));

		assertTrue(tapped(body, R.id.app_details_document_txtemail).getDataString().startsWith("http://www.classic."));
		assertTrue(tapped(body, R.id.app_details_document_txttechsupport).getDataString().endsWith("/technical-support-portal"));
		assertEquals(ProductLinksDialog.class.getName(), tapped(body, R.id.Appdetails_LinkBtn1).getComponent().getClassName());
		Intent fav = tapped(body, R.id.Appdetails_FavBtn1);
		assertEquals(FavoritesDialog.class.getName(), fav.getComponent().getClassName());
		assertEquals("auto_body", fav.getStringExtra("reference_name"));
		assertEquals("Body control module", fav.getStringExtra("value3"));
		Intent add = tapped(body, R.id.Appdetails_add_btn);
		assertEquals(ProjectListActivity.class.getName(), add.getComponent().getClassName());
		assertEquals("automotive", add.getStringExtra("value1"));

		Activity description = Host.open(tapped(body, R.id.app_details_document_txtdesc));
		assertTrue(shadowOf((WebView) description.findViewById(R.id.webview1)).getLastLoadData().data
				.contains("switches doors, windows"));
		assertEquals("*Body control module\nInfotainment head unit\n", rows(((ListActivity) description).getListView()));

		Activity diagram = Host.open(tapped(body, R.id.app_details_document_img));
		WebView web = (WebView) diagram.findViewById(R.id.webview1);
		// The base URL lets the page's relative "auto_body_bd.png" resolve inside the
		// app_blockdiagram assets.
		assertEquals("file:///android_asset/app_blockdiagram/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("\"auto_body_bd.png\""));
		assertTrue(web.getSettings().getBuiltInZoomControls());
		Intent diagramFav = tapped(diagram, R.id.Appdetails_FavBtn1);
		assertEquals(FavoritesDialog.class.getName(), diagramFav.getComponent().getClassName());
		assertEquals("BlockDiagram", diagramFav.getStringExtra("reference_type"));
		assertEquals(ProjectListActivity.class.getName(), tapped(diagram, R.id.Appdetails_add_btn).getComponent().getClassName());
		assertEquals(ProductLinksDialog.class.getName(), tapped(diagram, R.id.Appdetails_LinkBtn1).getComponent().getClassName());

		Activity documents = Host.open(tapped(body, R.id.app_details_document_txtdoc));
		ListView docs = (ListView) documents.findViewById(R.id.appdoc_list);
		assertEquals(2, docs.getAdapter().getCount());
		// Position 1 is the second of the two documents: the brochure.
		View row = docs.getAdapter().getView(1, null, docs);
		assertEquals("Body control module brochure", ((TextView) row.findViewById(R.id.Title)).getText().toString());
		assertEquals("Brochure", ((TextView) row.findViewById(R.id.subtitle)).getText().toString());
		row.findViewById(R.id.doclist_addfav_btn).performClick();
		Intent docFav = Host.next();
		assertEquals(FavoritesDialog.class.getName(), docFav.getComponent().getClassName());
		assertEquals("/documents/brochure/br_body_control.pdf", docFav.getStringExtra("value2"));
		row.findViewById(R.id.doclist_addproject_btn).performClick();
		assertEquals(ProjectListActivity.class.getName(), Host.next().getComponent().getClassName());
	}

	/**
	 * Sensor hub sits beside Motor control, a parent: each side list opens the tapped application, a parent in
	 * ExploreApplication with its children, and the screen keeps acting on its own application afterwards.
	 */
	@Test
	public void sideListsOpenTheTappedApplicationAndKeepTheScreensOwn() throws Exception {
		// Industrial's second child. Its side list holds its siblings, with itself starred.
		ListActivity sensing = (ListActivity) leaf(1, 1);
		assertEquals("Motor control\n*Sensor hub\n", rows(sensing.getListView()));
		assertEquals("explore_app", click(sensing.getListView(), 0).getStringExtra("activity_name"));
		assertEquals("ind_sensing", tapped(sensing, R.id.Appdetails_FavBtn1).getStringExtra("reference_name"));

		// Each of the three sub-screens carries the same side list and must open a parent and a
		// leaf like the details page does.
		int[] links = { R.id.app_details_document_txtdesc, R.id.app_details_document_img, R.id.app_details_document_txtdoc };
		for (int link : links) {
			ListActivity screen = (ListActivity) Host.open(tapped(sensing, link));
			ListActivity motor = (ListActivity) Host.open(click(screen.getListView(), 0));
			assertEquals(ExploreApplication.class, motor.getClass());
			assertEquals("Brushless DC motor drive\nStepper motor drive\n", rows(motor.getListView()));
			assertEquals(ApplicationDetails.class.getName(), click(screen.getListView(), 1).getComponent().getClassName());
		}
		// After a side-list tap, this screen's own buttons must still act on ind_sensing, not on
		// the tapped row.
		ListActivity diagram = (ListActivity) Host.open(tapped(sensing, R.id.app_details_document_img));
		click(diagram.getListView(), 0);
		assertEquals("ind_sensing", tapped(diagram, R.id.Appdetails_FavBtn1).getStringExtra("reference_name"));
		Activity documents = Host.open(tapped(sensing, R.id.app_details_document_txtdoc));
		click(((ListActivity) documents).getListView(), 0);
		ListView docs = (ListView) documents.findViewById(R.id.appdoc_list);
		docs.getAdapter().getView(0, null, docs).findViewById(R.id.doclist_addfav_btn).performClick();
		assertEquals("ind_sensing", Host.next().getStringExtra("value1"));
	}

	@Test
	public void applicationWithoutLocalDiagramOrDocumentsEndsCleanly() throws Exception {
		Activity infotainment = leaf(0, 1);
		assertEquals(View.GONE, infotainment.findViewById(R.id.app_details_doc_lnrblockdiagram).getVisibility());
		assertTrue(Host.texts(infotainment).contains("Documentation(1)"));

		ListActivity motor = (ListActivity) leaf(1, 0);
		Activity stepper = Host.open(click(motor.getListView(), 1));
		assertTrue(Host.texts(stepper).contains("Documentation(0)"));
		// With no documents the documentation link is disabled instead of opening an empty list.
		assertFalse(stepper.findViewById(R.id.app_details_document_txtdoc).isEnabled());

		// CREATE TABLE AS copies rows without any constraints, so the following UPDATE can set a
		// NOT NULL column to NULL.
		Host.sql("nxpapplication", "DELETE FROM tblappblockdiagram WHERE typeid = 'metering'", "ALTER TABLE tblappdetails RENAME TO old",
				"CREATE TABLE tblappdetails AS SELECT * FROM old",
				"UPDATE tblappdetails SET backgroundinformationbody = NULL WHERE typeid = 'metering'");
		Activity metering = Host.open(click(((ListActivity) explore()).getListView(), 3));
		assertEquals(View.GONE, metering.findViewById(R.id.app_details_doc_lnrblockdiagram).getVisibility());
		// A NULL description disables the description link.
		assertFalse(metering.findViewById(R.id.app_details_document_txtdesc).isEnabled());
	}

	@Test
	public void featuresAndDescriptionWithPercentHashAndQuestionMarkAreShownWhole() throws Exception {
		// %, # and ? have meaning in URLs. WebView data containing a raw # or ? would be cut
		// short, so all three must be encoded.
		String text = "<p style=\"color:#c00\">Losses down by 95 %? Yes.</p>";
		// The text is inlined between single quotes and contains none, so the statement stays
		// valid.
		Host.sql("nxpapplication", "UPDATE tblappdetails SET keyfeatureandbenefitsbody = '" + text + "', backgroundinformationbody = '" + text
				+ "' WHERE typeid = 'metering'");
		Activity metering = Host.open(click(((ListActivity) explore()).getListView(), 3));
		Activity description = Host.open(tapped(metering, R.id.app_details_document_txtdesc));
		for (View w : new View[] { metering.findViewById(R.id.app_details_webview), description.findViewById(R.id.webview1) }) {
			String data = shadowOf((WebView) w).getLastLoadData().data;
			assertFalse(data, data.contains("#") || data.contains("?"));
			// Decoding must give back the exact text. For example, "95 %" is sent as "95%20%25"
			// and decodes to the original.
			assertEquals(text, Uri.decode(data));
		}
	}
}
