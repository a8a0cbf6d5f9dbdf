package com.ralvelor.techbench;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs that go on the network, against the stand-in server (stubs/), and each with nothing answering: the start,
 * Settings, the e-mail and share screens, and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest extends OnlineBase {
	/** Changes the installed About link, so that a download of nxplink.db shows by setting it back. */
	private static void spoilLinks() {
		Host.sql("nxplink", "update tblnxplink set value = 'old' where key = 'aboutnxp'");
	}

	private static String aboutLink() {
		NXPLinkDBAdapter links = new NXPLinkDBAdapter(RuntimeEnvironment.getApplication());
		String link = links.getUrlLink("aboutnxp");
		links.close();
		return link;
	}

	@Test
	public void startOnlineRefreshesLinksNewsAndBannerAndSendsTheLog() throws Exception {
		spoilLinks();
		// The news image is deleted first so the online start can be seen to fetch it again.
		// delete must return true, so the file has to exist before.
		assertTrue(app("rss/news15.png").delete());
		// Offline, the start must keep both the old link and the unsent log.
		prefs("nxplog").edit().putString("userlog", "ProjectName-Alpha~ProductName-AXQ2101").commit();
		assertEquals(HomePageSmallScr.class, Host.start().getClass());
		assertEquals("old", aboutLink());
		assertEquals("ProjectName-Alpha~ProductName-AXQ2101", prefs("nxplog").getString("userlog", ""));

		online();
		assertEquals(HomePageSmallScr.class, Host.start().getClass());
		assertEquals("http://www.vendor.example/about/index.html", aboutLink());
		assertTrue(app("rss/news15.png").isFile());
		assertTrue(app("rss/newslist.xml").isFile());
		// No temp_rss entry may be left once the start has finished.
		assertFalse(app("temp_rss").exists());
		assertTrue(app("files/banner.png").isFile());
		// The log is cleared once sent. The first entry under tag Key is the part before "~":
		// "ProjectName-Alpha~ProductName-AXQ2101" gives "ProjectName-Alpha".
		assertEquals("", prefs("nxplog").getString("userlog", ""));
		assertEquals("ProjectName-Alpha", ShadowLog.getLogsForTag("Key").get(0).msg);
	}

	@Test
	@Config(qualifiers = "sw720dp-w1280dp-h720dp")
	public void theDownloadedBannerIsShownOnLargeScreens() throws Exception {
		// Before the download, Settings shows a banner 300 pixels wide. Afterwards, both screens
		// show the downloaded banner, 200 pixels wide.
		assertEquals(300, bannerWidths()[0]);
		online();
		Host.start();
		assertArrayEquals(new int[] { 200, 200 }, bannerWidths());
	}

	/** The width of the banner that Settings and the banner's link page show. */
	private int[] bannerWidths() throws Exception {
		Activity settings = menu(R.id.nxptechbench_settings_txt);
		Host.tap(settings, R.id.nxpsetting_nxp_banner);
		Activity link = Host.open(Host.next());
		// Widths in order: Settings first, then the banner's link page.
		return new int[] { width(settings.findViewById(R.id.nxpsetting_nxp_banner)), width(link.findViewById(R.id.nxp_banner)) };
	}

	private static int width(View banner) {
		// The background must be a BitmapDrawable, or the cast throws.
		return ((BitmapDrawable) banner.getBackground()).getBitmap().getWidth();
	}

	@Test
	public void settingsShowsTheDateAndVersionAndUpdatesEveryDatabase() throws Exception {
		Activity settings = menu(R.id.nxptechbench_settings_txt);
		String date = prefs("nxpsettings").getString("last_updated", "");
		assertEquals(date, ((TextView) settings.findViewById(R.id.UpdateDate)).getText().toString());
		assertEquals("Techbench 6", ((TextView) settings.findViewById(R.id.Versiontxt)).getText().toString());
		spoilLinks();
		Host.tap(settings, R.id.SettingBtn);
		assertEquals("Internet connection unavailable", ShadowToast.getTextOfLatestToast());
		assertEquals("old", aboutLink());

		online();
		// The pause keeps the new last_updated from equalling the old one when both would fall in
		// the same second.
		Thread.sleep(1000);
		Host.tap(settings, R.id.SettingBtn);
		assertEquals("http://www.vendor.example/about/index.html", aboutLink());
		String updated = prefs("nxpsettings").getString("last_updated", "");
		assertFalse(date.equals(updated));
		assertEquals(updated, ((TextView) settings.findViewById(R.id.UpdateDate)).getText().toString());
		// Each of the 32 archives must give a database of the same name, for example x.zip gives
		// databases/x.db.
		assertEquals(32, app("downloads").list().length);
		for (String name : app("downloads").list())
			assertTrue(name, app("databases/" + name.replace(".zip", ".db")).isFile());
		// No database may be left with the tmp_ prefix.
		for (String name : app("databases").list())
			assertFalse(name, name.startsWith("tmp_"));
	}

	@Test
	public void settingsResetAsksThenInstallsAgain() throws Exception {
		Activity settings = menu(R.id.nxptechbench_settings_txt);
		Host.tap(settings, R.id.resetBtn);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(settings.getString(R.string.nxpsetting_reset_alert), shadowOf(ask).getMessage().toString());
		// Cancelling starts nothing and leaves the install flag at "true".
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.settle();
		assertEquals(null, Host.next());
		assertEquals("true", prefs("InstallerConfig").getString("install_flag", ""));

		Host.tap(settings, R.id.resetBtn);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		// Confirming clears the flag and starts the installer. Each started intent is then
		// followed until none is left, which must end on the home page with the flag set again.
		assertEquals("", prefs("InstallerConfig").getString("install_flag", ""));
		Intent installer = Host.next();
		assertEquals(NXPInstaller.class.getName(), installer.getComponent().getClassName());
		Activity a = Host.open(installer);
		for (Intent i = Host.next(); i != null; i = Host.next())
			a = Host.open(i);
		assertEquals(HomePageSmallScr.class, a.getClass());
		assertEquals("true", prefs("InstallerConfig").getString("install_flag", ""));
	}

	@Test
	public void settingsToggleDisablesBothButtonsAndIsRemembered() throws Exception {
		Activity settings = menu(R.id.nxptechbench_settings_txt);
		Host.tap(settings, R.id.togglebtn);
		assertFalse(settings.findViewById(R.id.SettingBtn).isEnabled());
		assertFalse(settings.findViewById(R.id.resetBtn).isEnabled());
		Activity again = menu(R.id.nxptechbench_settings_txt);
		assertFalse(again.findViewById(R.id.SettingBtn).isEnabled());
		assertFalse(again.findViewById(R.id.resetBtn).isEnabled());
		Host.tap(again, R.id.togglebtn);
		assertTrue(again.findViewById(R.id.SettingBtn).isEnabled());
		assertTrue(again.findViewById(R.id.resetBtn).isEnabled());
		assertEquals("on", prefs("nxpstatus").getString("state", ""));
	}

	/**
	 * Checks the chooser's title and returns the plain-text SEND intent it wraps.
	 */
	private static Intent chosen(Activity screen) {
		Intent chooser = Host.next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(screen.getString(R.string.email_showmessage), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		return send;
	}

	@Test
	public void appSupportOpensTheEmailChooser() throws Exception {
		Activity settings = menu(R.id.nxptechbench_settings_txt);
		Host.tap(settings, R.id.app_supportBtn);
		Activity email = Host.open(Host.next());
		assertEquals(NXPEmailApp.class, email.getClass());
		Intent send = chosen(email);
		assertEquals("support@vendor.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(email.getString(R.string.email_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(email.getString(R.string.email_extratext), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void productLinksShareAndEmailTheProductPage() throws Exception {
		Activity details = product("AXQ2101");
		String[] buttons = { "facebook_link", "twitter_link" };
		int[] ids = { R.id.FacebookBtn, R.id.TwitterBtn };
		for (int i = 0; i < ids.length; i++) {
			Host.tap(details, R.id.LinkBtn1);
			Activity links = Host.open(Host.next());
			Host.tap(links, ids[i]);
			Intent view = Host.next();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// The expected link is the button's string resource, looked up by name, followed by
			// the product page.
			int res = links.getResources().getIdentifier(buttons[i], "string", links.getPackageName());
			assertEquals(links.getString(res) + "http://www.vendor.example/pip/AXQ2101.html", view.getDataString());
			// The links screen finishes after each tap, so the loop opens it again.
			assertTrue(links.isFinishing());
		}
		Host.tap(details, R.id.LinkBtn1);
		Host.tap(Host.open(Host.next()), R.id.EmailBtn);
		Activity email = Host.open(Host.next());
		assertEquals(ProductEmail.class, email.getClass());
		Intent send = chosen(email);
		assertEquals("AXQ2101", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("AXQ2101 Link :  http://www.vendor.example/pip/AXQ2101.html"));
	}

	/**
	 * Gives null for a hidden web view, so an offline screen with a loaded URL still counts as
	 * showing nothing.
	 */
	private static String shown(WebView w) {
		return w.getVisibility() == View.VISIBLE ? shadowOf(w).getLastLoadedUrl() : null;
	}

	@Test
	public void aboutShowsThePageOnlineAndTheErrorOffline() throws Exception {
		Activity about = menu(R.id.nxptechbench_aboutnxp);
		assertEquals(null, shown((WebView) about.findViewById(R.id.about_new_webview)));
		assertTrue(Host.texts(about).contains("No internet connection. Please try again later."));
		online();
		about = menu(R.id.nxptechbench_aboutnxp);
		assertEquals("http://www.vendor.example/about/index.html",
				shown((WebView) about.findViewById(R.id.about_new_webview)));
		assertFalse(Host.texts(about).contains("No internet connection"));
	}

	@Test
	public void newsLinkShowsItsPageOnlineAndTheErrorOffline() throws Exception {
		Activity news = menu(R.id.nxptechbench_news_txt);
		Host.tap(news, R.id.rsslayout1);
		Intent tile = Host.next();
		Activity link = Host.open(tile);
		assertEquals(null, shown((WebView) link.findViewById(R.id.webview1)));
		assertTrue(Host.texts(link).contains("No connection. The page cannot be shown."));
		online();
		link = Host.open(tile);
		WebView w = (WebView) link.findViewById(R.id.webview1);
		assertEquals(tile.getStringExtra("url"), shown(w));
		String agent = w.getSettings().getUserAgentString();
		// Equal first and last positions mean the marker appears at most once, so it is not
		// appended twice. If it is absent, both are -1 and the check still passes.
		assertEquals(agent.indexOf("TechBenchAndroid"), agent.lastIndexOf("TechBenchAndroid"));
		assertFalse(Host.texts(link).contains("No connection"));
	}
}
