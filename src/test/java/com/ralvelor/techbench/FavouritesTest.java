package com.ralvelor.techbench;

import static com.ralvelor.techbench.ProjectsTest.addProject;
import static com.ralvelor.techbench.ProjectsTest.application;
import static com.ralvelor.techbench.ProjectsTest.follow;
import static com.ralvelor.techbench.ProjectsTest.product;
import static com.ralvelor.techbench.ProjectsTest.references;
import static com.ralvelor.techbench.ProjectsTest.series;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
	private Activity home;

	@Before
	public void setUp() throws Exception {
		Host.link();
		home = Host.start();
	}

	/** Taps a Favourite button and Add in the FavoritesDialog it opens. */
	private static void favourite(Activity page, int button) throws Exception {
		Activity dialog = follow(page, button);
		Host.tap(dialog, R.id.AddFav);
		// Add is expected to close the dialog.
		assertTrue(dialog.isFinishing());
	}

	/** Saves AXQ2101 as a favourite from its page; returns the home page its header button opens. */
	private static Activity productFavourite() throws Exception {
		Activity page = product();
		favourite(page, R.id.FavBtn1);
		// Following the header builds a new home page, whose strip reads the favourites as they
		// are now.
		return follow(page, R.id.proddetails_header);
	}

	/** The favourite tiles on the home page's favourites strip. */
	private static ViewGroup strip(Activity home) {
		return (ViewGroup) home.findViewById(R.id.test_lnr_layout2);
	}

	/** Taps the n-th favourite tile; returns what it started. */
	private static Intent open(Activity home, int n) {
		strip(home).getChildAt(n).performClick();
		Host.settle();
		return Host.next();
	}

	private static String label(Activity home, int n) {
		return ((android.widget.Button) strip(home).getChildAt(n)).getText().toString();
	}

	@Test
	public void productFavouriteIsAddedShownOpenedAndRemoved() throws Exception {
		home = productFavourite();
		assertEquals(View.GONE, home.findViewById(R.id.favorites_error_msg).getVisibility());
		assertEquals("AXQ2101", label(home, 0));
		Activity again = Host.open(open(home, 0));
		assertEquals(ProductDetails.class, again.getClass());
		assertEquals("AXQ2101", again.getIntent().getStringExtra("typeid"));
		Activity dialog = follow(again, R.id.FavBtn1);
		// For a page already saved, the dialog hides Add and offers Remove.
		assertEquals(View.GONE, dialog.findViewById(R.id.AddFav).getVisibility());
		Host.tap(dialog, R.id.RemoveFav);
		home = follow(again, R.id.proddetails_header);
		assertEquals(0, strip(home).getChildCount());
		assertEquals(View.VISIBLE, home.findViewById(R.id.favorites_error_msg).getVisibility());
	}

	@Test
	public void eachKindOfFavouriteOpensItsScreen() throws Exception {
		// Without the PDF on the card, the datasheet favourite would need a download; with no
		// server it shows "No internet connection" and starts nothing, hence the null in screens.
		new File("/mnt/sdcard/Download/AXQ2101.pdf").delete();
		Activity page = product();
		favourite(page, R.id.datasheet_addfav_btn);
		favourite(follow(page, R.id.txtBlockDiagram), R.id.Appdetails_FavBtn1);
		favourite(series(), R.id.FavBtn1);
		Activity app = application("auto_body", "Body control module");
		favourite(app, R.id.Appdetails_FavBtn1);
		favourite(follow(app, R.id.app_details_document_img), R.id.Appdetails_FavBtn1);
		home = follow(page, R.id.proddetails_header);
		// Tiles appear in the order the favourites were added; labels and screens run in step with
		// them.
		String[] labels = { "AXQ2101", "AXQ2101", "XQ21 LDO series", "Body control module", "Body control module" };
		Class<?>[] screens = { null, FavoriteProductBlockDiagram.class, GroupingDetails.class, ApplicationDetails.class,
				FavoriteAppBlockDiagram.class };
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], label(home, i));
			Intent started = open(home, i);
			if (screens[i] == null) {
				assertEquals(null, started);
				assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			} else
				assertEquals(screens[i], Host.open(started).getClass());
		}
		// Tiles 1 and 4 are the two block-diagram favourites; each loads its image from the
		// bundled assets.
		WebView productDiagram = (WebView) Host.open(open(home, 1)).findViewById(R.id.webview1);
		assertEquals("file:///android_asset/product_blockdiagram/axq2101_bd.png", shadowOf(productDiagram).getLastLoadedUrl());
		WebView appDiagram = (WebView) Host.open(open(home, 4)).findViewById(R.id.webview1);
		assertEquals("file:///android_asset/app_blockdiagram/auto_body_bd.png", shadowOf(appDiagram).getLastLoadedUrl());
	}

	/** The page as SearchByPartNumber opens a result found by "AXQ". */
	private static Activity found(Class<?> page, String key, String id) throws Exception {
		// All extras a search result carries are set, empty where the search leaves them blank, so
		// the page stores a full set with the favourite.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), page);
		i.putExtra("pid", "");
		i.putExtra(key, id);
		i.putExtra("productname", "");
		i.putExtra("groupparentid", "");
		i.putExtra("basic_types", "");
		i.putExtra("activity_name", "search_activity");
		i.putExtra("search_text", "AXQ");
		i.putExtra("selected_item", id);
		return Host.open(i);
	}

	@Test
	public void favouritesReopenWithTheExtrasTheirPagesStored() throws Exception {
		favourite(found(ProductDetails.class, "typeid", "AXQ2101"), R.id.FavBtn1);
		favourite(found(GroupingDetails.class, "groupingid", "S110"), R.id.FavBtn1);
		favourite(series(), R.id.FavBtn1);
		Activity app = application("auto_body", "Body control module");
		favourite(app, R.id.Appdetails_FavBtn1);
		home = follow(app, R.id.appdetails_header);
		Activity product = Host.open(open(home, 0));
		// The screen's texts are the failure message, so a miss shows what was on screen.
		assertTrue(Host.texts(product), Host.texts(product).contains("AXQ2101\nDFN6"));
		Activity series = Host.open(open(home, 1));
		assertTrue(Host.texts(series), Host.texts(series).contains("S110\n"));
		assertTrue(Host.texts(series), Host.texts(series).contains("AXQ2101\nBXQ2105"));
		// The third tile carries its own label as typeid.
		assertEquals("XQ21 LDO series", open(home, 2).getStringExtra("typeid"));
		Activity appPage = Host.open(open(home, 3));
		assertEquals("Body control module", ((android.widget.TextView) appPage.findViewById(R.id.txtHeading)).getText().toString());
	}

	@Test
	public void documentFavouriteOpensThePdfOfItsUrl() throws Exception {
		// An empty file at the stored path lets the favourite open from the card with no download;
		// finally removes it so other tests start without it.
		File pdf = new File("/mnt/sdcard/Download/an_body_control.pdf");
		pdf.getParentFile().mkdirs();
		pdf.createNewFile();
		try {
			Activity docs = follow(application("auto_body", "Body control module"), R.id.app_details_document_txtdoc);
			ListView rows = (ListView) docs.findViewById(R.id.appdoc_list);
			rows.getAdapter().getView(0, null, rows).findViewById(R.id.doclist_addfav_btn).performClick();
			// The document row's button starts the favourites dialog as an activity, so it is
			// built from the next intent.
			Host.tap(Host.open(Host.next()), R.id.AddFav);
			// Restarting from the splash screen builds a home page that reads the new favourite.
			home = Host.start();
			assertEquals("Body control module reference design", label(home, 0));
			Intent viewer = open(home, 0);
			assertEquals(Intent.ACTION_VIEW, viewer.getAction());
			assertEquals("/mnt/sdcard/Download/an_body_control.pdf", viewer.getData().getPath());
			assertEquals("application/pdf", viewer.getType());
		} finally {
			pdf.delete();
		}
	}

	/** Drags the view as a finger does: down on it, a move to the screen point (x, y), up there. */
	private static void drag(Activity home, View tile, int x, int y) {
		int[] at = new int[2];
		tile.getLocationOnScreen(at);
		View root = home.getWindow().getDecorView();
		// Events go to the decor view so the page's own touch handling decides the drop; down
		// lands 5 px inside the tile's top-left corner.
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
		// Event times 0, 50 and 100 ms keep down, move and up in order.
		root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y, 0));
		Host.settle();
	}

	/** Drops the first favourite a little inside the left edge of the n-th project tile, scrolled into view. */
	private Activity dropOnProject(int n) throws Exception {
		HorizontalScrollView projects = (HorizontalScrollView) home.findViewById(R.id.test_project_scrollView);
		View tile = ((ViewGroup) home.findViewById(R.id.test_lnr_layout)).getChildAt(n);
		// Scrolls so the tile's left edge sits 20 px right of the view's scroll position, bringing
		// it into view.
		projects.scrollTo(tile.getLeft() - 20, 0);
		Host.settle();
		int[] at = new int[2];
		tile.getLocationOnScreen(at);
		// Drop point is 10 px inside the tile's left edge, or inside the scroll view's left edge
		// if the tile starts left of it, and 90 px below the tile's top.
		drag(home, strip(home).getChildAt(0), Math.max(at[0], projects.getLeft()) + 10, at[1] + 90);
		Intent again = Host.next();
		// A drop onto a project restarts HomePageSmallScr, on the large screen too, and finishes
		// this page.
		assertEquals(HomePageSmallScr.class.getName(), again.getComponent().getClassName());
		assertTrue(home.isFinishing());
		return Host.open(again);
	}

	@Test
	public void favouriteDraggedOntoAProjectTileMovesIntoThatProject() throws Exception {
		addProject(home, "Bench");
		home = productFavourite();
		home = dropOnProject(1);
		assertEquals("[Product Details, ProductDetails]", references("1").toString());
		String texts = Host.texts(home);
		assertTrue(texts, texts.contains("Bench\n1-files"));
		assertTrue(texts, texts.contains("No favorites yet."));
		// The favourite's preference key is its typeid followed by the page's class name; moving
		// removes it.
		assertFalse(home.getSharedPreferences("nxpfav", 0).contains("AXQ2101ProductDetails"));
	}

	@Test
	@Config(qualifiers = "sw720dp-w1280dp-h720dp")
	public void largeScreenHomePageShowsOpensAndDropsTheFavourites() throws Exception {
		addProject(home, "Bench");
		home = productFavourite();
		assertEquals(HomePage.class, home.getClass());
		assertEquals("AXQ2101", label(home, 0));
		assertEquals(ProductDetails.class, Host.open(open(home, 0)).getClass());
		dropOnProject(1);
		assertEquals("[Product Details, ProductDetails]", references("1").toString());
	}

	@Test
	public void dropNearTheLeftEdgeOfTheFifthTileLandsInTheFifthProject() throws Exception {
		for (int i = 1; i <= 5; i++)
			home = addProject(home, "P" + i);
		home = productFavourite();
		dropOnProject(5);
		assertEquals("[Product Details, ProductDetails]", references("5").toString());
		// The fourth project keeps only what it had, so the drop went to the fifth and not a
		// neighbour.
		assertEquals("[Product Details]", references("4").toString());
	}

	@Test
	public void dropOutsideTheProjectsLeavesTheFavourite() throws Exception {
		addProject(home, "Bench");
		home = productFavourite();
		View tile = strip(home).getChildAt(0);
		// Screen point (30, 300) is off the project tiles: nothing starts and the tile stays
		// visible.
		drag(home, tile, 30, 300);
		assertEquals(null, Host.next());
		assertEquals(View.VISIBLE, tile.getVisibility());
		assertEquals("[Product Details]", references("1").toString());
	}
}
