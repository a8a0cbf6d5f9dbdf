package com.ralvelor.techbench;

import android.widget.TextView;

/**
 * Home page for screens of 720 dp smallest width and more: the news screen (NXPNews) in the
 * nxptechbench_main layout, with the side menu, the banner and the news tiles under a heading.
 */
public class HomePage extends NXPNews {

	@Override
	public int newsLayout()
	{
		return R.layout.nxptechbench_main;
	}

	@Override
	public void newsTitle()
	{
		apptitle.setText("Techbench");
		TextView newstitle=(TextView)findViewById(R.id.Title2);
		newstitle.setText("News");
	}
}
