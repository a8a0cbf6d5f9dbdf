/*
 * An Android activity that opens a horizontal progress dialog on creation and runs a background
 * task. The task creates the app's private data directories and unpacks bundled zip assets into
 * them. Progress is kept as string flags in the "InstallerConfig" preferences: dir_flag,
 * extract_flag and one extract_<name>_flag per archive. Any step whose flag reads "false", or is
 * missing, runs again on the next launch. Each extracted zip entry calls publishProgress, which
 * advances the dialog by one and rotates its message. When the task ends, the dialog is cancelled,
 * SplashScreen is started and this activity finishes.
 */
package com.ralvelor.techbench;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class NXPInstaller extends MenuOption {
	/**
	 * Preferences file for installer flags and per-archive error text, read and written only
	 * through nxpappinstaller.
	 */
	private static final String InstallerConfig = "InstallerConfig";
	/**
	 * Separate settings file, where extractFiles stores last_updated.
	 */
	public static final String PREFS_PRIVATE = "nxpsettings";
	protected NXPDownloader _nxpInstall;
	TextView apptitle;
	ProgressDialog dialog;
	private Context nxpCtx;
	private SharedPreferences nxpappinstaller;
	private SharedPreferences nxpsetter;
	String[] position_str;
	String progressString;
	Button settingbtn;
	/**
	 * Chunk size in bytes, used both for extractZip's read array and for its BufferedOutputStream.
	 */
	final int BUFFER = 2048;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Index of the next dialog message in position_str. onProgressUpdate wraps it to 0 after 11,
	 * so the array must hold at least 12 entries or the lookup throws.
	 */
	private int position_index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.nxpinstaller_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.windowtitle);
		apptitle = (TextView) findViewById(R.id.app_title);
		apptitle.setText(getResources().getString(R.string.nxp_installer));
		nxpsetter = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
		nxpCtx = this;
		// Retrieving the preferences
		nxpappinstaller = nxpCtx.getSharedPreferences(InstallerConfig, MODE_PRIVATE);
		position_str = getResources().getStringArray(R.array.Installer_position);
		dialog = new ProgressDialog(NXPInstaller.this);
		dialog.setCancelable(true);
		dialog.setTitle(getResources().getString(R.string.installer_dialog_title));
		dialog.setMessage(getResources().getString(R.string.installer_dialog_message));
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setProgress(0);
		// Each progress update adds exactly one whatever value is published, so the bar counts
		// publishProgress calls: two status messages plus one per zip entry.
		dialog.setMax(125);
		dialog.show();
		_nxpInstall = new NXPDownloader();
		// doInBackground runs on a worker thread, while onProgressUpdate and onPostExecute run on
		// the UI thread, where the dialog may be touched.
		_nxpInstall.execute(this);

	}

	/**
	 * commit writes synchronously, so each flag is stored before the next step reads it and is
	 * kept if the process stops mid-install.
	 */
	private void updateInstaller(String key, String value) {
		SharedPreferences.Editor installerEditor = nxpappinstaller.edit();
		installerEditor.putString(key, value);
		installerEditor.commit();
	}

	protected class NXPDownloader extends AsyncTask<Context, Integer, Integer> {
		int progressValue = 0;
		/**
		 * These paths have no leading slash, so java.io.File resolves them against the process
		 * working directory.
		 */
		String dbPath = "data/data/com.ralvelor.techbench/databases/";
		String filePath = "data/data/com.ralvelor.techbench/files/";
		String sdcardPath = "data/data/com.ralvelor.techbench/sdcard/";
		String downloadPath = "data/data/com.ralvelor.techbench/downloads/";
		String blockdiagramDir = filePath + "documents/block_diagram/";
		String figureDir = filePath + "figures/";
		String packageDir = filePath + "packages/";
		String pipDir = filePath + "pip/";
		String rss_newspath = "data/data/com.ralvelor.techbench/rss/";
		String temp_rss_newspath = "data/data/com.ralvelor.techbench/temp_rss/";

		@Override
		protected Integer doInBackground(Context... params) {
			// Missing keys default to "false", so on a fresh install every step runs.
			String dirFlag = nxpappinstaller.getString("dir_flag", "false");
			String extractFlag = nxpappinstaller.getString("extract_flag", "false");
			// Written on every run, before any step and whatever the outcome.
			updateInstaller("nxp_version_number", "6");
			if ("false".equals(dirFlag)) {
				progressString = getResources().getString(R.string.installer_progress_string1);
				publishProgress(progressValue);

				createDir();
				dirFlag = nxpappinstaller.getString("dir_flag", "false");
			}
			// Extraction is attempted even when createDir failed; write failures then land in the
			// per-entry or per-archive error handling of extractZip.
			if ("false".equals(extractFlag)) {
				progressString = getResources().getString(R.string.installer_progress_string2);
				publishProgress(progressValue);
				extractFiles();
				// extractFiles sets extract_flag to "true" after attempting all archives, even
				// when some failed. Once it is true, the per-archive flags are no longer checked
				// on later runs.
				extractFlag = nxpappinstaller.getString("extract_flag", "false");
			}
			if ("true".equals(extractFlag)) {
				updateInstaller("install_flag", "true");
			}
			// onPostExecute ignores the result.
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			dialog.incrementProgressBy(1);
			// Concatenation with a String turns the Spanned from fromHtml into plain text,
			// dropping styling. Example: with position_index at 11, position_str[11] is shown and
			// the index resets to 0.
			dialog.setMessage("NXP : " + Html.fromHtml(position_str[position_index]));
			if (position_index >= 11)
				position_index = 0;
			else
				position_index = position_index + 1;
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Integer result) {
			dialog.setMessage(getResources().getString(R.string.installer_postexecute_message));
			dialog.cancel();
			// Started however the install went; nothing here inspects install_flag.
			startActivity(new Intent( NXPInstaller.this,SplashScreen.class));
			finish();
		}

		/**
		 * A directory is created only if it is missing or is not a directory. mkdir returns false
		 * on failure instead of throwing, so only an exception reaches the catch and sets dir_flag
		 * to "false".
		 */
		private void createDir() {
			try {
				File temp_rss_newsDir = new File(temp_rss_newspath);
				if (!temp_rss_newsDir.exists() || !temp_rss_newsDir.isDirectory()) {
					temp_rss_newsDir.mkdir();
				}
				File rss_newsDir = new File(rss_newspath);
				if (!rss_newsDir.exists() || !rss_newsDir.isDirectory()) {
					rss_newsDir.mkdir();
				}
				File dbDir = new File(dbPath);
				if (!dbDir.exists() || !dbDir.isDirectory()) {
					dbDir.mkdir();
				}
				// Must precede figureDir, packageDir and pipDir, because mkdir creates only the
				// last path level and fails if the parent is missing.
				File fileDir = new File(filePath);
				if (!fileDir.exists() || !fileDir.isDirectory()) {
					fileDir.mkdir();
				}
				File sdcardDir = new File(sdcardPath);
				if (!sdcardDir.exists() || !sdcardDir.isDirectory()) {
					sdcardDir.mkdirs();
				}
				File downloadDir = new File(downloadPath);
				if (!downloadDir.exists() || !downloadDir.isDirectory()) {
					downloadDir.mkdir();
				}
				// mkdirs is needed here because the intermediate documents directory is not
				// created anywhere else.
				File blockdiagramdir = new File(blockdiagramDir);
				if (!blockdiagramdir.exists() || !blockdiagramdir.isDirectory()) {
					blockdiagramdir.mkdirs();
				}
				File figuredir = new File(figureDir);
				if (!figuredir.exists() || !figuredir.isDirectory()) {
					figuredir.mkdir();
				}
				File packagedir = new File(packageDir);
				if (!packagedir.exists() || !packagedir.isDirectory()) {
					packagedir.mkdir();
				}
				File pipdir = new File(pipDir);
				if (!pipdir.exists() || !pipdir.isDirectory()) {
					pipdir.mkdir();
				}
				// Reached even when a mkdir returned false.
				updateInstaller("dir_flag", "true");

			} catch (Exception e) {
				updateInstaller("dir_flag", "false");
			}

		}

		/**
		 * Each archive is checked on its own flag, so a rerun retries only the archives still
		 * marked "false". newslist goes to the rss directory and all the others go to the
		 * databases directory.
		 */
		private void extractFiles() {
			if ("false".equals(nxpappinstaller.getString("extract_newslist_flag", "false"))) {
				extractZip(rss_newspath, "newslist");
			}
			
			if ("false".equals(nxpappinstaller.getString("extract_nxplink_flag", "false"))) {
				extractZip(dbPath, "nxplink");
			}
			if ("false".equals(nxpappinstaller.getString("extract_myproject_flag", "false"))) {
				extractZip(dbPath, "myproject");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproducttree_flag", "false"))) {
				extractZip(dbPath, "nxpproducttree");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpfiltersummary_flag", "false"))) {
				extractZip(dbPath, "nxpfiltersummary");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductgeneral_flag", "false"))) {
				extractZip(dbPath, "nxpproductgeneral");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductfeature_flag", "false"))) {
				extractZip(dbPath, "nxpproductfeature");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductapplication_flag", "false"))) {
				extractZip(dbPath, "nxpproductapplication");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductdetails_flag", "false"))) {
				extractZip(dbPath, "nxpproductdetails");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductpackage_flag", "false"))) {
				extractZip(dbPath, "nxpproductpackage");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductquality_flag", "false"))) {
				extractZip(dbPath, "nxpproductquality");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductorder_0_9_flag", "false"))) {
				extractZip(dbPath, "nxpproductorder_0_9");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductorder_A_B_flag", "false"))) {
				extractZip(dbPath, "nxpproductorder_A_B");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductorder_C_K_flag", "false"))) {
				extractZip(dbPath, "nxpproductorder_C_K");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductorder_L_O_flag", "false"))) {
				extractZip(dbPath, "nxpproductorder_L_O");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductorder_P_P_flag", "false"))) {
				extractZip(dbPath, "nxpproductorder_P_P");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductorder_Q_Z_flag", "false"))) {
				extractZip(dbPath, "nxpproductorder_Q_Z");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductparametric_0_9A_flag", "false"))) {
				extractZip(dbPath, "nxpproductparametric_0_9A");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductparametric_B_B_flag", "false"))) {
				extractZip(dbPath, "nxpproductparametric_B_B");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductparametric_C_K_flag", "false"))) {
				extractZip(dbPath, "nxpproductparametric_C_K");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductparametric_L_L_flag", "false"))) {
				extractZip(dbPath, "nxpproductparametric_L_L");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductparametric_M_O_flag", "false"))) {
				extractZip(dbPath, "nxpproductparametric_M_O");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductparametric_P_P_flag", "false"))) {
				extractZip(dbPath, "nxpproductparametric_P_P");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductparametric_Q_Z_flag", "false"))) {
				extractZip(dbPath, "nxpproductparametric_Q_Z");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpapplication_flag", "false"))) {
				extractZip(dbPath, "nxpapplication");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpapplicationsearch_flag", "false"))) {
				extractZip(dbPath, "nxpapplicationsearch");
			}

			if ("false".equals(nxpappinstaller.getString("extract_nxpgroupingapplication_flag", "false"))) {
				extractZip(dbPath, "nxpgroupingapplication");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpgroupingdetails_flag", "false"))) {
				extractZip(dbPath, "nxpgroupingdetails");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpgroupingdocuments_flag", "false"))) {
				extractZip(dbPath, "nxpgroupingdocuments");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpgroupingfeature_flag", "false"))) {
				extractZip(dbPath, "nxpgroupingfeature");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpgroupinggeneral_flag", "false"))) {
				extractZip(dbPath, "nxpgroupinggeneral");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpgroupingpackage_flag", "false"))) {
				extractZip(dbPath, "nxpgroupingpackage");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpgroupingquality_flag", "false"))) {
				extractZip(dbPath, "nxpgroupingquality");
			}
			if ("false".equals(nxpappinstaller.getString("extract_nxpproductparametric_flag", "false"))) {
				extractZip(dbPath, "nxpproductparametric");
			}	
			if ("false".equals(nxpappinstaller.getString("extract_nxpcart_flag", "false"))) {
				extractZip(dbPath, "nxpcart");
			}

			// Runs on the background thread, after every archive has been attempted.
			RssDBAdapter rss = new RssDBAdapter();
			rss.checkLatestRSS();
			// Set to "true" regardless of per-archive failures.
			updateInstaller("extract_flag", "true");
			Calendar cal = Calendar.getInstance();
			Date curDate = cal.getTime();
			nxpsetter = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
			SharedPreferences.Editor settingEditor = nxpsetter.edit();
			// Concatenation stores Date.toString, which is rendered in the default time zone.
			settingEditor.putString("last_updated", curDate + "");
			settingEditor.commit();

		}

		/**
		 * Returns true once the archive opened and its entries were iterated, and false if opening
		 * or reading the archive itself threw. Failures on single entries do not change the
		 * result.
		 */
		private boolean extractZip(String zipextractpath, String zipName) {
			try {
				InputStream fis = nxpCtx.getAssets().open(zipName + ".zip");
				ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
				ZipEntry entry;
				while ((entry = zis.getNextEntry()) != null) {
					try {
						int count;
						byte data[] = new byte[BUFFER];
						// The entry name is appended as is, so names with subfolders need those
						// folders to exist already. Otherwise createNewFile throws and the entry
						// is recorded as an error.
						File filetemp = new File(zipextractpath + entry.getName());
						if (!filetemp.exists())
							filetemp.createNewFile();
						FileOutputStream fos = new FileOutputStream(zipextractpath + entry.getName());
						BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
						// Reads at most BUFFER bytes, the size of the data array. A
						// read of -1 ends the current entry, not the archive.
						while ((count = zis.read(data, 0, BUFFER)) != -1) {
							// Only count bytes are written, because the final read of an entry
							// usually fills less than BUFFER.
							dest.write(data, 0, count);
						}
						dest.flush();
						dest.close();
						fos.close();
					}

					catch (Exception e) {
						// A failed entry is recorded and extraction continues with the next one
						updateInstaller("extract_" + zipName + "_Error", e.toString());
					}
					// One tick per entry, whether the entry succeeded or failed.
					publishProgress(progressValue);
				}
				zis.close();
				fis.close();
				// Set to "true" even if some entries failed, since those exceptions are caught
				// inside the loop and never reach the outer catch.
				updateInstaller("extract_" + zipName + "_flag", "true");
				return true;
			}

			catch (Exception e) {
				// Reached if the asset is missing or the archive stream fails. The flag stays
				// "false", so the next run of extractFiles tries this archive again.
				updateInstaller("extract_" + zipName + "_flag", "false");
				return false;
			}
		}
	}
}
