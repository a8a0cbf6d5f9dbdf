package com.ralvelor.techbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the online tests share: the stand-in server (stubs/), started by online(), and a way to the screens. */
abstract class OnlineBase {
	static Path site;
	Closeable server;
	Activity home;

	@BeforeClass
	public static void makeSite() throws Exception {
		// Built once per JVM: the static field keeps the site across test classes.
		if (site == null)
			site = StubServer.site(Paths.get(System.getProperty("basedir", ".")));
	}

	@Before
	public void setUp() throws Exception {
		Host.link();
		home = Host.start();
	}

	@After
	public void stop() throws Exception {
		// Runs even after a failed test, freeing port 80 for the next server.
		offline();
	}

	void online() throws Exception {
		server = StubServer.start(site);
	}

	/**
	 * A server that answers the probe of its home page but drops every other download partway, as a lost connection
	 * does: it promises more bytes than it sends, then resets the connection.
	 */
	void dropping() throws Exception {
		// Port 80 on loopback only, where the app's downloads are served from.
		ServerSocket socket = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"));
		server = socket;
		new Thread(() -> {
			while (!socket.isClosed())
				try (Socket s = socket.accept()) {
					// Second word of the request line is the path.
					String path = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine().split(" ")[1];
					String home = Files.readString(site.resolve("index.html"));
					// home.length() counts chars, equal to the bytes sent only while every char
					// fits ISO-8859-1.
					s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + (path.equals("/") ? home.length()
							+ "\r\n\r\n" + home : "100000\r\n\r\n%PDF-1.4\n% cut")).getBytes(StandardCharsets.ISO_8859_1));
					s.getOutputStream().flush();
					// SO_LINGER with 0 makes close send a reset instead of a normal end, so the
					// client sees a broken download; the home page closes normally.
					s.setSoLinger(!path.equals("/"), 0);
				} catch (Exception e) {
					// closed
				}
		}).start();
	}

	void offline() throws Exception {
		if (server != null)
			server.close();
		server = null;
	}

	static File app(String path) {
		return new File(Host.APP_DIR.toFile(), path);
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	Activity menu(int id) throws Exception {
		Host.tap(home, id);
		return Host.open(Host.next());
	}

	/** ProductDetails of a type, found as a user does it: By part number, type the number, tap the row. */
	Activity product(String typeid) throws Exception {
		Activity search = menu(R.id.nxptechbench_partnumber_txt);
		((EditText) search.findViewById(R.id.txtsearch)).setText(typeid);
		Host.tap(search, R.id.searchbutton);
		return row(search, typeid);
	}

	/** Taps the list row with this text and opens the screen it starts. */
	static Activity row(Activity screen, String text) throws Exception {
		ListView list = ((ListActivity) screen).getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (text.equals(list.getAdapter().getItem(i))) {
				// Only position counts to the list's listener here, so no row view is built.
				list.performItemClick(null, i, i);
				return Host.open(Host.next());
			}
		throw new AssertionError(text + " not listed");
	}

	/**
	 * A PDF link: with nothing listening the tap ends in the code's "No internet connection", and a download cut
	 * partway leaves no file; online the file is
	 * fetched from the path the data names, stored as the code's folder/name, and handed to the PDF viewer; after
	 * that it opens from the device, with nothing listening.
	 */
	void downloadsAndOpens(Runnable tap, String served, String stored) throws Exception {
		// stored is relative to "/", the run's working directory.
		File f = new File("/", stored);
		Files.deleteIfExists(f.toPath());
		tap.run();
		Host.settle();
		assertEquals("No internet connection",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(f.exists());
		assertEquals(null, Host.next());
		dropping();
		tap.run();
		Host.settle();
		assertFalse("a download cut partway is not kept", f.exists());
		assertEquals(null, Host.next());
		// The dropping socket must close first, or the new server could not bind port 80.
		offline();
		online();
		tap.run();
		Host.settle();
		assertTrue(f.isFile());
		// served starts with "/"; substring(1) makes it resolve inside site.
		assertEquals(Files.readString(site.resolve(served.substring(1))), Files.readString(f.toPath()));
		assertOpens(f);
		offline();
		tap.run();
		Host.settle();
		assertOpens(f);
	}

	private static void assertOpens(File f) {
		Intent view = Host.next();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("file://" + f.getPath(), view.getDataString());
		assertEquals("application/pdf", view.getType());
	}
}
