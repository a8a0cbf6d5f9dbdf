package com.ralvelor.techbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Documents from the stand-in server (stubs/): datasheets, application documents and block diagrams. */
@RunWith(RobolectricTestRunner.class)
public class OnlineDocumentsTest extends OnlineBase {
	/**
	 * Server path that every datasheet test here expects the download to request.
	 */
	private static final String AXQ2101 = "/documents/data_sheet/AXQ2101.pdf";

	@Test
	public void productDatasheetIsDownloadedOnceAndOpened() throws Exception {
		Activity details = product("AXQ2101");
		downloadsAndOpens(() -> details.findViewById(R.id.txtDataSheet).performClick(), AXQ2101,
				"mnt/sdcard/Download/AXQ2101.pdf");
	}

	@Test
	public void favouriteDatasheetOnTheHomePageIsDownloadedOnceAndOpened() throws Exception {
		Activity details = product("AXQ2101");
		// The add button opens a screen whose AddFav button saves the favourite, and the header
		// then leads to the home page built below.
		Host.tap(details, R.id.datasheet_addfav_btn);
		Host.tap(Host.open(Host.next()), R.id.AddFav);
		Host.tap(details, R.id.proddetails_header);
		Activity home = Host.open(Host.next());
		// The favourite is looked up by id 10000, and the label check below confirms that it is
		// the datasheet just added.
		Button favourite = (Button) home.findViewById(10000);
		assertEquals("AXQ2101", favourite.getText().toString());
		downloadsAndOpens(favourite::performClick, AXQ2101, "mnt/sdcard/Download/AXQ2101.pdf");
	}

	@Test
	public void projectDatasheetIsDownloadedOnceAndOpened() throws Exception {
		newProject();
		ProjectDocList docs = addToProject(product("AXQ2101"), R.id.datasheet_addproject_btn, R.id.proddetails_header);
		// This row position is used both as position and as id of the item click.
		int i = docs.reference_type_new.indexOf("Datasheet");
		downloadsAndOpens(() -> docs.getListView().performItemClick(null, i, i), AXQ2101,
				"mnt/sdcard/Download/AXQ2101.pdf");
	}

	@Test
	public void projectDiagramScreensDownloadTheDatasheetOnceAndOpenIt() throws Exception {
		diagramProject("AXQ2101");
		Host.tap(application("Automotive", "Body control module"), R.id.app_details_document_img);
		ProjectDocList docs = addToProject(Host.open(Host.next()), R.id.Appdetails_add_btn, R.id.appblockdiagram_header);
		int i = docs.reference_type_new.indexOf("Datasheet");
		// The datasheet row index i comes from the project list but is clicked inside each diagram
		// screen, so both screens must list the datasheet at the same position as the project
		// list.
		for (String from : new String[] { "AppDetails", "ProductDetails" }) {
			int diagram = docs.value1_new.indexOf(from);
			docs.getListView().performItemClick(null, diagram, diagram);
			ListActivity screen = (ListActivity) Host.open(Host.next());
			downloadsAndOpens(() -> screen.getListView().performItemClick(null, i, i), AXQ2101,
					"mnt/sdcard/Download/AXQ2101.pdf");
		}
	}

	@Test
	public void projectBlockDiagramsAreDownloadedOnceAndShown() throws Exception {
		newProject();
		Host.tap(application("Automotive", "Infotainment head unit"), R.id.app_details_document_img);
		ProjectDocList docs = addToProject(Host.open(Host.next()), R.id.Appdetails_add_btn, R.id.appblockdiagram_header);
		Host.tap(product("BXQ2105"), R.id.txtBlockDiagram);
		docs = addToProject(Host.open(Host.next()), R.id.Appdetails_add_btn, R.id.productblockdiagram_header);
		// The arrays from, screens and files are read together by k, so they must keep the same
		// length and order.
		String[] from = { "AppDetails", "ProductDetails" };
		Class<?>[] screens = { ProjectAppBlockdiagram.class, ProjectProductBlockdiagram.class };
		File[] files = { app("files/wcm_documents/applications/block-diagrams/auto_infotainment_bd.png"),
				app("files/documents/block_diagram/bxq2105_bd.png") };
		for (int k = 0; k < from.length; k++) {
			int i = docs.value1_new.indexOf(from[k]);
			docs.getListView().performItemClick(null, i, i);
			// Each row must open the project variant of the screen, which stores the diagram only
			// once online and still shows it offline.
			assertEquals(screens[k], downloadsOnceAndShows(Host.next(), files[k]).getClass());
			// The latest dialog that the screen raised must be closed by the time the diagram
			// shows.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
	}

	/**
	 * Creates a project named Alpha and replaces home with the screen that the OK button starts,
	 * so later taps reach the current home page.
	 */
	private void newProject() throws Exception {
		Host.tap(home, 0);
		Activity add = Host.open(Host.next());
		((EditText) add.findViewById(R.id.project_name_value)).setText("Alpha");
		Host.tap(add, R.id.project_ok);
		home = Host.open(Host.next());
	}

	/** Adds what the screen shows to the project with its add button, goes home and opens the project's list. */
	private static ProjectDocList addToProject(Activity screen, int add, int header) throws Exception {
		Host.tap(screen, add);
		((ListActivity) Host.open(Host.next())).getListView().performItemClick(null, 0, 0);
		Host.tap(screen, header);
		((View) Host.open(Host.next()).findViewById(29).getParent()).performClick();
		return (ProjectDocList) Host.open(Host.next());
	}

	@Test
	public void applicationDocumentIsDownloadedOnceAndOpened() throws Exception {
		Activity docs = application("Automotive", "Body control module");
		Host.tap(docs, R.id.app_details_document_txtdoc);
		ListView list = (ListView) Host.open(Host.next()).findViewById(R.id.appdoc_list);
		// The adapter builds row 0 directly, so the row can be clicked without a layout pass of
		// the list.
		View row = list.getAdapter().getView(0, null, list);
		downloadsAndOpens(() -> row.findViewById(R.id.doc_list_layout).performClick(),
				"/documents/application_note/an_body_control.pdf", "mnt/sdcard/Download/an_body_control.pdf");
	}

	@Test
	public void applicationBlockDiagramNotInTheAssetsIsDownloadedAndShown() throws Exception {
		Activity details = application("Automotive", "Infotainment head unit");
		// The starting intent is kept so that the same screen can be built again after going
		// online.
		Intent again = details.getIntent();
		File f = app("files/wcm_documents/applications/block-diagrams/auto_infotainment_bd.png");
		// Offline, nothing is stored and the block diagram section stays hidden.
		assertFalse(f.exists());
		assertEquals(View.GONE, details.findViewById(R.id.app_details_doc_lnrblockdiagram).getVisibility());
		online();
		// Building the screen again online must store the file, show the section and give the
		// image a drawable.
		details = Host.open(again);
		assertTrue(f.isFile());
		assertEquals(View.VISIBLE, details.findViewById(R.id.app_details_doc_lnrblockdiagram).getVisibility());
		assertTrue(((ImageView) details.findViewById(R.id.app_details_document_img)).getDrawable() != null);
		Host.tap(details, R.id.app_details_document_img);
		assertShows(Host.open(Host.next()), f);
	}

	@Test
	public void productBlockDiagramNotInTheAssetsIsDownloadedAndShown() throws Exception {
		Activity details = product("BXQ2105");
		Host.tap(details, R.id.txtBlockDiagram);
		Intent open = Host.next();
		Activity diagram = Host.open(open);
		String message = diagram.getString(R.string.noblockdiagram_msg);
		WebView w = (WebView) diagram.findViewById(R.id.webview1);
		// Offline, the web view is given a page that holds the no-diagram message instead of an
		// image.
		assertTrue(shadowOf(w).getLastLoadDataWithBaseURL().data.contains(message));
		online();
		diagram = Host.open(open);
		assertShows(diagram, app("files/documents/block_diagram/bxq2105_bd.png"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void favouriteApplicationBlockDiagramIsDownloadedOverHttpsAndShown() throws Exception {
		Activity details = application("Automotive", "Infotainment head unit");
		Host.tap(details, R.id.app_details_document_img);
		Intent open = favourite(Host.open(Host.next()), R.id.appblockdiagram_header);
		File f = app("files/wcm_documents/applications/block-diagrams/auto_infotainment_bd.png");
		assertEquals(FavoriteAppBlockDiagram.class, downloadsOnceAndShows(open, f).getClass());
	}

	@Test
	public void favouriteProductBlockDiagramIsDownloadedOverHttpsAndShown() throws Exception {
		Host.tap(product("BXQ2105"), R.id.txtBlockDiagram);
		Intent open = favourite(Host.open(Host.next()), R.id.productblockdiagram_header);
		File f = app("files/documents/block_diagram/bxq2105_bd.png");
		assertEquals(FavoriteProductBlockDiagram.class, downloadsOnceAndShows(open, f).getClass());
	}

	/** Adds the diagram on this screen to the favourites, goes home and taps it there: the intent it starts. */
	private static Intent favourite(Activity diagram, int header) throws Exception {
		Host.tap(diagram, R.id.Appdetails_FavBtn1);
		Host.tap(Host.open(Host.next()), R.id.AddFav);
		Host.tap(diagram, header);
		// Id 10000 is the favourite button on the home page, as in the datasheet favourite test.
		Host.open(Host.next()).findViewById(10000).performClick();
		return Host.next();
	}

	/** Offline the screen stores nothing; online it stores the diagram and shows it; then it shows it offline. */
	private Activity downloadsOnceAndShows(Intent open, File f) throws Exception {
		// The first open is offline and must not create the file.
		Host.open(open);
		assertFalse(f.exists());
		online();
		assertShows(Host.open(open), f);
		// After going back offline the diagram must still show, which proves it is read from the
		// stored file and not fetched a second time.
		offline();
		Activity again = Host.open(open);
		assertShows(again, f);
		return again;
	}

	/** The screen's WebView shows an image that resolves to this file. */
	private static void assertShows(Activity screen, File f) {
		assertTrue(f.isFile());
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) screen.findViewById(R.id.webview1))
				.getLastLoadDataWithBaseURL();
		Matcher img = Pattern.compile("src=[\"']([^\"']+)").matcher(page.data);
		// The page HTML is the failure message, so a missing img tag shows what was loaded.
		assertTrue(page.data, img.find());
		assertEquals(f.toURI(), URI.create(page.baseUrl).resolve(img.group(1)));
	}

	/** A new project holding the type's datasheet and its product block diagram, saved with their Add buttons. */
	private ProjectDocList diagramProject(String typeid) throws Exception {
		newProject();
		Activity product = product(typeid);
		addToProject(product, R.id.datasheet_addproject_btn, R.id.proddetails_header);
		Host.tap(product, R.id.txtBlockDiagram);
		return addToProject(Host.open(Host.next()), R.id.Appdetails_add_btn, R.id.productblockdiagram_header);
	}

	/** An application's details, tapped through from Applications as a user does. */
	private Activity application(String... rows) throws Exception {
		// Each name is a row tapped on the screen reached so far, from the Applications menu down.
		Activity a = menu(R.id.nxptechbench_application_list);
		for (String r : rows)
			a = row(a, r);
		return a;
	}

	@Test
	public void projectProductDiagramKeepsNoCutDiagramAndClosesItsDatasheetDialog() throws Exception {
		ProjectDocList docs = diagramProject("BXQ2105");
		int d = docs.value1_new.indexOf("ProductDetails"), i = docs.reference_type_new.indexOf("Datasheet");
		docs.getListView().performItemClick(null, d, d);
		Intent open = Host.next();
		// The screen is opened while dropping() is in force, and it must leave no partial file
		// behind.
		dropping();
		ListActivity screen = (ListActivity) Host.open(open);
		assertFalse("a diagram cut partway is not kept", app("files/documents/block_diagram/bxq2105_bd.png").exists());
		// Going offline and back online restores a full connection before the datasheet tap.
		offline();
		online();
		screen.getListView().performItemClick(null, i, i);
		// After settling, the download must have finished: a VIEW intent started and the dialog
		// closed.
		Host.settle();
		assertEquals(Intent.ACTION_VIEW, Host.next().getAction());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void eachProductBlockDiagramNotInTheAssetsIsDownloadedAndNoneCutPartwayIsKept() throws Exception {
		// A second diagram for the same type is made by copying the first image under a new server
		// path and adding a table row for it.
		String second = "/documents/block_diagram/bxq2105_app_bd.png";
		Files.copy(site.resolve("documents/block_diagram/bxq2105_bd.png"), site.resolve(second.substring(1)),
				StandardCopyOption.REPLACE_EXISTING);
		Host.sql("nxpproductdetails", "insert into tblblockdiagram values (6, 'BXQ2105', '" + second + "')");
		Host.tap(product("BXQ2105"), R.id.txtBlockDiagram);
		Intent open = Host.next();
		// The path keeps its leading slash after "files", so the second file is
		// files/documents/block_diagram/bxq2105_app_bd.png; the server copy above drops it with
		// substring(1).
		File[] files = { app("files/documents/block_diagram/bxq2105_bd.png"), app("files" + second) };
		dropping();
		Host.open(open);
		// Neither diagram may be kept after the transfer is cut.
		for (File f : files)
			assertFalse("a download cut partway is not kept", f.exists());
		offline();
		online();
		Activity diagram = Host.open(open);
		for (File f : files)
			assertTrue(f.isFile());
		// The screen must show the added diagram, not the first one.
		assertShows(diagram, files[1]);
	}

	@Test
	public void projectApplicationScreensDownloadTheDatasheetAndDocumentOnceAndOpenThem() throws Exception {
		newProject();
		addToProject(product("AXQ2101"), R.id.datasheet_addproject_btn, R.id.proddetails_header);
		ProjectDocList docs = addToProject(application("Automotive", "Body control module"), R.id.Appdetails_add_btn,
				R.id.appdetails_header);
		int i = docs.reference_type_new.indexOf("Datasheet"), app = docs.reference_type_new.indexOf("AppDetails");
		docs.getListView().performItemClick(null, app, app);
		Activity details = Host.open(Host.next());
		Path pdf = Paths.get("/mnt/sdcard/Download/AXQ2101.pdf");
		// 0 stands for the details screen itself, which needs no tap; the other ids are its links,
		// each opening a list screen.
		for (int button : new int[] { 0, R.id.app_details_document_txtdesc, R.id.app_details_document_txtdoc,
				R.id.app_details_document_img }) {
			if (button != 0)
				Host.tap(details, button);
			ListActivity screen = (ListActivity) (button == 0 ? details : Host.open(Host.next()));
			Runnable tap = () -> screen.getListView().performItemClick(null, i, i);
			downloadsAndOpens(tap, AXQ2101, "mnt/sdcard/Download/AXQ2101.pdf");
			// a datasheet on the device opens as it is, without a new download
			Files.writeString(pdf, "%PDF stored");
			online();
			tap.run();
			Host.settle();
			// The screen's class name is the failure message, so the failing link can be
			// identified.
			assertEquals(screen.getClass().getSimpleName(), "%PDF stored", Files.readString(pdf));
			assertEquals("application/pdf", Host.next().getType());
			offline();
			// Only the document screen also has an application note row to check.
			if (button == R.id.app_details_document_txtdoc)
				downloadsAndOpens(() -> Host.find(screen.getWindow().getDecorView(), v -> v.getId() == R.id.doc_list_layout)
						.performClick(), "/documents/application_note/an_body_control.pdf",
						"mnt/sdcard/Download/an_body_control.pdf");
		}
	}

	@Test
	public void projectApplicationDiagramCutPartwayIsNotKeptAndIsShownOnceDownloaded() throws Exception {
		newProject();
		ProjectDocList docs = addToProject(application("Automotive", "Infotainment head unit"), R.id.Appdetails_add_btn,
				R.id.appdetails_header);
		int app = docs.reference_type_new.indexOf("AppDetails");
		docs.getListView().performItemClick(null, app, app);
		Intent open = Host.next();
		File f = app("files/wcm_documents/applications/block-diagrams/auto_infotainment_bd.png");
		dropping();
		Host.open(open);
		assertFalse(f.exists());
		offline();
		online();
		Activity details = Host.open(open);
		assertTrue(f.isFile());
		assertEquals(View.VISIBLE, details.findViewById(R.id.app_details_doc_lnrblockdiagram).getVisibility());
		assertTrue(((ImageView) details.findViewById(R.id.app_details_document_img)).getDrawable() != null);
	}

	@Test
	public void projectSeriesAndProductScreensDownloadTheDatasheetOnceAndOpenIt() throws Exception {
		newProject();
		// The project's series screen is reached through the family list of the By function page.
		Activity families = ProductsTest.open(menu(R.id.nxptechbench_byfunction), R.id.prod_by_fn_familybtn);
		addToProject(row(row(families, "XQ power family"), "XQ21 LDO series"), R.id.Productdetails_add_btn,
				R.id.groupdetails_header);
		Activity product = product("AXQ2101");
		addToProject(product, R.id.Productdetails_add_btn, R.id.proddetails_header);
		// The datasheet is added last, so the list returned holds the series, the product and the
		// datasheet.
		ProjectDocList docs = addToProject(product, R.id.datasheet_addproject_btn, R.id.proddetails_header);
		int i = docs.reference_type_new.indexOf("Datasheet");
		for (String from : new String[] { "GroupingDetails", "ProductDetails" }) {
			int k = docs.reference_type_new.indexOf(from);
			docs.getListView().performItemClick(null, k, k);
			Activity details = Host.open(Host.next());
			// the details screen (0) and the screens its links open
			int[] links = from.equals("GroupingDetails") ? new int[] { 0, R.id.groupingdetails_Package,
					R.id.groupingdetails_QualityValue, R.id.groupingdetails_ParametricsValue } : new int[] { 0,
					R.id.txtProductValue, R.id.txtQualityValue, R.id.txtParametricsValue, R.id.txtOrderingValue };
			for (int link : links) {
				// Link 0 reuses the details screen; every other link opens a list screen from it.
				ListActivity screen = (ListActivity) (link == 0 ? details : ProductsTest.open(details, link));
				downloadsAndOpens(() -> screen.getListView().performItemClick(null, i, i), AXQ2101,
						"mnt/sdcard/Download/AXQ2101.pdf");
			}
		}
	}
}
