package com.ralvelor.techbench;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part of a run under Robolectric, as a device does it: the working directory is "/" (surefire's
 * workingDirectory), /data/data/com.ralvelor.techbench is the app's data folder, and each activity that a screen
 * starts is built in turn.
 */
final class Host {
	static final Path APP_DIR = Paths.get("/data/data/com.ralvelor.techbench");
	static final Path SDCARD = Paths.get("/mnt/sdcard");

	private Host() {
	}

	/** Links /data/data/com.ralvelor.techbench to this run's data folder of the app, and /mnt/sdcard to a fresh
	 * card beside it with its Download folder, as a device has. */
	static Application link() throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		// AsyncTasks run on the calling thread, so a task's work is done when execute returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Files.createDirectories(APP_DIR.getParent());
		// createSymbolicLink fails if the path exists; deleteIfExists removes the link left by an
		// earlier test, not its target.
		Files.deleteIfExists(APP_DIR);
		// Each run's data folder differs, so the link is remade to point at this one.
		Files.createSymbolicLink(APP_DIR, Paths.get(app.getApplicationInfo().dataDir));
		Path card = Paths.get(app.getApplicationInfo().dataDir).resolveSibling("sdcard");
		Files.createDirectories(card.resolve("Download"));
		Files.createDirectories(SDCARD.getParent());
		Files.deleteIfExists(SDCARD);
		Files.createSymbolicLink(SDCARD, card);
		return app;
	}

	/** Runs what the main looper has due; background tasks have already run in line (see link()). */
	static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next activity that the app started, or null. */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Builds the activity that the intent names, as Android would. */
	@SuppressWarnings("unchecked")
	static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent must name a component; a browser or viewer intent cannot be opened here.
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, as a launch does.
		Activity a = Robolectric.buildActivity(c, intent).setup().get();
		settle();
		return a;
	}

	/** Runs these statements on the app's database of this name, as a catalogue update may leave it. */
	static void sql(String db, String... statements) {
		// Flags 0 opens the database for reading and writing.
		SQLiteDatabase d = SQLiteDatabase.openDatabase(APP_DIR.resolve("databases/" + db + ".db").toString(), null, 0);
		for (String s : statements)
			d.execSQL(s);
		d.close();
	}

	/** Taps the view with this id on the activity's screen and runs what it posts. */
	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	/** Taps the row at this position of the list as the user does. */
	static void pick(ListView list, int position) {
		// Id is passed as the position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		settle();
	}

	/** The first view under v, v included, that matches, or null. */
	static View find(View v, Predicate<View> p) {
		if (p.test(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), p);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The first view under v that shows this text, or null. */
	static View shown(View v, String text) {
		return find(v, x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()));
	}

	/** The texts that the activity's screen shows, one line each. */
	static String texts(Activity a) {
		StringBuilder b = new StringBuilder();
		texts(a.getWindow().getDecorView(), b);
		return b.toString();
	}

	private static void texts(View v, StringBuilder b) {
		// Views that are not VISIBLE are skipped with all their children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			b.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), b);
	}

	/** Launches SplashScreen and follows each started activity until one starts nothing more. */
	static Activity start() throws ClassNotFoundException {
		Activity a = open(new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class));
		// Each screen that starts another is passed by; the last one built is returned.
		for (Intent i = next(); i != null; i = next())
			a = open(i);
		return a;
	}
}
