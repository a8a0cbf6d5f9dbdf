package com.ralvelor.techbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private Activity home;

	@Before
	public void setUp() throws Exception {
		Host.link();
		home = Host.start();
	}

	@Test
	public void eachSideMenuLinkOpensItsScreen() throws Exception {
		int[] links = { R.id.nxptechbench_byfunction, R.id.nxptechbench_partnumber_txt, R.id.nxptechbench_bykeyword_txt,
				R.id.nxptechbench_application_list, R.id.nxptechbench_project_list, R.id.nxptechbench_cart_txt,
				R.id.nxptechbench_aboutnxp, R.id.nxptechbench_settings_txt, R.id.nxptechbench_news_txt };
		Class<?>[] screens = { ProductByFn.class, SearchByPartNumber.class, SearchByDescription.class,
				ExploreApplication.class, MyProject.class, NXPCart.class, About.class, NXPSetting.class, NXPNews.class };
		for (int i = 0; i < links.length; i++) {
			// Every link is tapped on the same home page; each started screen is built, then left
			// open.
			Host.tap(home, links[i]);
			Activity screen = Host.open(Host.next());
			assertEquals(screens[i], screen.getClass());
		}
	}

	@Test
	public void emptyHomeShowsTheAddProjectTileAndTheFavouritesMessage() {
		String texts = Host.texts(home);
		assertTrue(texts, texts.contains("Add Project"));
		assertTrue(texts, texts.contains("No favorites yet."));
	}

	private static void assertNewsTiles(Activity news) throws Exception {
		ArrayList<ArrayList<String>> items = new RssDBAdapter().LoadRssDetails();
		// First and fifteenth tiles, checked against items 0 and 14 of the bundled RSS data: list
		// 0 holds titles, list 1 links.
		int[] tiles = { R.id.rsslayout1, R.id.rsslayout15 };
		int[] titles = { R.id.title1, R.id.title15 };
		int[] index = { 0, 14 };
		for (int i = 0; i < tiles.length; i++) {
			assertEquals(items.get(0).get(index[i]), ((android.widget.TextView) news.findViewById(titles[i])).getText().toString());
			// A tile's background is a bitmap image.
			assertTrue(news.findViewById(tiles[i]).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
			Host.tap(news, tiles[i]);
			Intent link = Host.next();
			assertEquals(NXPLink.class.getName(), link.getComponent().getClassName());
			assertEquals(items.get(1).get(index[i]), link.getStringExtra("url"));
		}
		Host.tap(news, R.id.nxptechbench_header);
		Intent back = Host.next();
		// startsWith accepts HomePage and HomePageSmallScr alike.
		assertTrue(back.getComponent().getClassName().startsWith(HomePage.class.getName()));
	}

	@Test
	public void newsTilesShowTheBundledItemsAndOpenTheirLinks() throws Exception {
		Host.tap(home, R.id.nxptechbench_news_txt);
		assertNewsTiles(Host.open(Host.next()));
	}

	@Test
	@Config(qualifiers = "sw720dp-w1280dp-h720dp")
	public void largeScreenHomePageHoldsTheProjectsAndFavouritesAndItsNewsLinkOpensTheNews() throws Exception {
		assertEquals(HomePage.class, home.getClass());
		// Runs the two small-screen checks again against the large-screen home page.
		emptyHomeShowsTheAddProjectTileAndTheFavouritesMessage();
		newsTilesShowTheBundledItemsAndOpenTheirLinks();
	}
}
