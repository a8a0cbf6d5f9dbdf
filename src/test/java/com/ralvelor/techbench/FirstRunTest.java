package com.ralvelor.techbench;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
	@Before
	public void setUp() throws Exception {
		Host.link();
	}

	@Test
	public void freshInstallStartsTheInstaller() {
		Robolectric.buildActivity(SplashScreen.class).setup();
		Intent next = Host.next();
		assertEquals(NXPInstaller.class.getName(), next.getComponent().getClassName());
	}
}
