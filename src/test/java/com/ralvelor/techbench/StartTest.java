package com.ralvelor.techbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() throws Exception {
		Host.link();
	}

	private static SharedPreferences installerConfig() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("InstallerConfig", Context.MODE_PRIVATE);
	}

	@Test
	public void freshInstallStartsTheInstaller() {
		// With no install flags stored yet, the splash screen starts the installer at once.
		Robolectric.buildActivity(SplashScreen.class).setup();
		Intent next = Host.next();
		assertEquals(NXPInstaller.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void firstRunInstallsEveryBundledZipAndOpensTheHomePage() throws Exception {
		Activity home = Host.start();
		assertEquals(HomePageSmallScr.class, home.getClass());
		SharedPreferences p = installerConfig();
		assertEquals("true", p.getString("install_flag", ""));
		assertEquals("true", p.getString("extract_flag", ""));
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("nxpsettings", Context.MODE_PRIVATE)
				.getString("last_updated", "").length() > 0);
		for (String asset : RuntimeEnvironment.getApplication().getAssets().list("")) {
			if (!asset.endsWith(".zip"))
				continue;
			String name = asset.substring(0, asset.length() - 4);
			assertEquals(name, "true", p.getString("extract_" + name + "_flag", ""));
			// The newslist archive unpacks to rss/newslist.xml, not to a database, and that file
			// is checked after the loop.
			if (!name.equals("newslist"))
				assertTrue(name, new File(Host.APP_DIR.toFile(), "databases/" + name + ".db").isFile());
		}
		assertTrue(new File(Host.APP_DIR.toFile(), "rss/newslist.xml").isFile());
	}

	@Test
	public void resumedInstallSkipsTheArchivesAlreadyUnpacked() throws Exception {
		Host.start();
		// This mimics an install stopped partway. Only the quality archive is marked not
		// extracted, while every other extract flag stays "true".
		installerConfig().edit().putString("install_flag", "false").putString("extract_flag", "false")
				.putString("extract_nxpproductquality_flag", "false").commit();
		File databases = new File(Host.APP_DIR.toFile(), "databases");
		String[] unpacked = { "nxpproductorder_0_9", "nxpproductorder_L_O", "nxpproductparametric_0_9A",
				"nxpproductparametric_M_O" };
		for (String name : unpacked)
			assertTrue(name, new File(databases, name + ".db").delete());
		assertTrue(new File(databases, "nxpproductquality.db").delete());
		assertEquals(HomePageSmallScr.class, Host.start().getClass());
		// These archives still have their flags at "true", so the resumed install must leave their
		// databases absent.
		for (String name : unpacked)
			assertFalse(name, new File(databases, name + ".db").exists());
		assertTrue(new File(databases, "nxpproductquality.db").isFile());
	}

	/** A later start reads the flags back from the preferences file: strings equal to "false", not the same ones. */
	@Test
	public void laterStartRetriesWhatTheFlagsStoredAsNotDone() throws Exception {
		Host.start();
		installerConfig().edit().putString("install_flag", new String("false")).putString("dir_flag", new String("false"))
				.putString("extract_flag", new String("false"))
				.putString("extract_nxpproductquality_flag", new String("false")).commit();
		File quality = new File(Host.APP_DIR.toFile(), "databases/nxpproductquality.db");
		assertTrue(quality.delete());
		Host.open(new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class));
		// This opens the screen the splash screen started, the installer, whose run ends by
		// starting the splash screen again.
		Host.open(Host.next());
		assertTrue(quality.isFile());
		assertEquals("true", installerConfig().getString("dir_flag", ""));
		assertEquals("true", installerConfig().getString("install_flag", ""));
		assertEquals(SplashScreen.class.getName(), Host.next().getComponent().getClassName());
	}

	@Test
	public void laterRunGoesStraightToTheHomePage() throws Exception {
		Host.start();
		Robolectric.buildActivity(SplashScreen.class).setup();
		// On a later run the next screen is started only from work the splash screen leaves
		// pending, so settling comes before reading it.
		Host.settle();
		assertEquals(HomePageSmallScr.class.getName(), Host.next().getComponent().getClassName());
	}

	@Test
	public void anotherVersionInstallsAgain() throws Exception {
		Host.start();
		// A stored version that differs from the app's makes the splash screen reinstall. It
		// clears install_flag, so the flag reads back as the empty default.
		installerConfig().edit().putString("nxp_version_number", "5").commit();
		Robolectric.buildActivity(SplashScreen.class).setup();
		assertEquals(NXPInstaller.class.getName(), Host.next().getComponent().getClassName());
		assertEquals("", installerConfig().getString("install_flag", ""));
	}
}
