package com.ralvelor.techbench;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches SplashScreen as a device would, follows each screen it starts, prints the
 * texts of the screen it ends on and writes a picture of it to target/start.png. -Dsw=720 asks for a large screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {
	@Test
	public void start() throws Exception {
		String sw = System.getProperty("sw", "");
		if (!sw.isEmpty())
			RuntimeEnvironment.setQualifiers("sw" + sw + "dp-w" + (Integer.parseInt(sw) + 560) + "dp-h" + sw + "dp");
		Host.link();
		Activity home = Host.start();
		System.out.println("Screen: " + home.getClass().getSimpleName());
		System.out.print(Host.texts(home));
		// -Dpng overrides the file; otherwise it goes under target/ in the basedir folder, or in
		// the working folder when basedir is unset.
		picture(home, System.getProperty("png", System.getProperty("basedir", ".") + "/target/start.png"));
	}

	static void picture(Activity a, String file) throws Exception {
		View root = a.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so a view that was never laid out still
		// yields a 1x1 picture.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + file);
	}
}
