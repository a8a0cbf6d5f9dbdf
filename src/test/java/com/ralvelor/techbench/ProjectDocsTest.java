package com.ralvelor.techbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The project documents: ProjectDocList and the fifteen project screens, reached from the home page's project tile.
 * Each test first builds, as a user does, the project "Board" with one saved document of each kind (see project()).
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDocsTest {
	/** The saved documents as the lists show them (title, type), and the screen each opens; null: the datasheet. */
	private static final String[] TITLES = { "XQ21 LDO series", "AXQ2101", "AXQ2101", "AXQ2101", "Body control module",
			"Body control module", "Body control module reference design" };
	/**
	 * TYPES and OPENS run parallel to TITLES: entry i describes row i of every side list, and rows
	 * follow the order in which project() saves the documents.
	 */
	private static final String[] TYPES = { "GroupingDetails", "ProductDetails", "Datasheet", "BlockDiagram", "AppDetails",
			"BlockDiagram", "Document" };
	/**
	 * A null entry marks the datasheet row. Offline, tapping it starts no screen and shows "No
	 * internet connection" instead.
	 */
	private static final Class<?>[] OPENS = { ProjectDocGroupingDetails.class, ProjectDocProductDetails.class, null,
			ProjectProductBlockdiagram.class, ProjectDocApplicationDetails.class, ProjectAppBlockdiagram.class,
			AppDocumentDetails.class };
	/** Where the datasheet downloads put AXQ2101's PDF (relative to the working directory "/", as on a device). */
	private static final Path PDF = Paths.get("/mnt/sdcard/Download/AXQ2101.pdf");

	/**
	 * This is replaced by tile(), which opens the home page again so that the new project's tile
	 * is shown.
	 */
	private Activity home;

	@Before
	public void setUp() throws Exception {
		Host.link();
		home = Host.start();
	}


	/**
	 * Returns null when no view in the window shows the text, as the assertNull on Host.shown in
	 * ProjectsTest relies on.
	 */
	private static View find(Activity a, String text) {
		return Host.shown(a.getWindow().getDecorView(), text);
	}

	/**
	 * Extras are key/value pairs, so intent(C, "pid", "101") puts pid=101. An odd count throws at
	 * extras[k + 1].
	 */
	private static Intent intent(Class<?> c, String... extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		return i;
	}

	/** Taps the screen's Add button and picks the first project in ProjectListActivity. */
	private static void addTo(Activity screen, int button) throws Exception {
		Host.tap(screen, button);
		// The first row is picked, so with only "Board" saved the document always goes into that
		// project.
		Activity projects = Host.open(Host.next());
		((ListView) projects.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
		Host.settle();
	}

	/** Adds the project "Board" from the home page's Add Project tile, saves one document of each kind, goes home
	 * and taps the project's tile; returns the ProjectDocList that opens. */
	private Activity project() throws Exception {
		find(home, "Add Project").performClick();
		Activity add = Host.open(Host.next());
		((EditText) add.findViewById(R.id.project_name_value)).setText("Board");
		((EditText) add.findViewById(R.id.project_desc_value)).setText("Sensor board");
		Host.tap(add, R.id.project_ok);
		// This consumes the home page started by OK, so the next Host.next() returns the series
		// screen rather than it.
		Host.next();
		// the series list of tree leaf 101 (as ProductByFn opens it), then series S110 and its basic type AXQ2101
		Activity series = Host.open(intent(GroupingBasicTypeList.class, "pid", "101", "productname", "Voltage regulators",
				"activity_name", "series"));
		// Only the row whose item equals the series title is tapped. If none matches, nothing is
		// started and opening Host.next() has no intent to open.
		ListView rows = (ListView) series.findViewById(android.R.id.list);
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			if ("XQ21 LDO series".equals(rows.getAdapter().getItem(i)))
				rows.performItemClick(null, i, i);
		Activity grouping = Host.open(Host.next());
		// Save order below is row order: grouping (0), product (1), datasheet (2), product block
		// diagram (3).
		addTo(grouping, R.id.Productdetails_add_btn);
		find(grouping, "AXQ2101").performClick();
		Activity product = Host.open(Host.next());
		addTo(product, R.id.Productdetails_add_btn);
		addTo(product, R.id.datasheet_addproject_btn);
		Host.tap(product, R.id.txtBlockDiagram);
		addTo(Host.open(Host.next()), R.id.Appdetails_add_btn);
		// auto_body, as the list of its parent 'automotive' opens it, and its first document
		addTo(ProductsTest.open(addApplication("auto_body", "Body control module"), R.id.app_details_document_txtdoc),
				R.id.doclist_addproject_btn);
		return tile();
	}

	/** Goes home and taps the project's tile. */
	private Activity tile() throws Exception {
		// The home page is started again so that the tile of the project added since setUp
		// appears.
		home = Host.start();
		((View) find(home, "Board").getParent()).performClick();
		return Host.open(Host.next());
	}

	/** Saves the application and, from its block-diagram thumbnail, its block diagram; returns its page. */
	private static Activity addApplication(String typeid, String title) throws Exception {
		Activity app = Host.open(intent(ApplicationDetails.class, "typeid", typeid, "productId", "automotive", "activity_name",
				"app_details", "title", title, "selected_item", typeid));
		addTo(app, R.id.Appdetails_add_btn);
		Host.tap(app, R.id.app_details_document_img);
		addTo(Host.open(Host.next()), R.id.Appdetails_add_btn);
		return app;
	}

	/** Taps the row of the screen's side list (or of ProjectDocList) and returns what the app started. */
	private static Intent tapRow(Activity screen, int row) {
		// The reset makes message() read only a dialog raised by this tap. Without it, a dialog
		// left over from an earlier tap would be read.
		ShadowAlertDialog.reset();
		((ListView) screen.findViewById(android.R.id.list)).performItemClick(null, row, row);
		Host.settle();
		// Returns null when the tap started nothing, as with the offline datasheet row or a
		// cancelled delete.
		return Host.next();
	}

	private static Activity open(Activity screen, int row) throws Exception {
		return Host.open(tapRow(screen, row));
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * A new row view is built from the adapter rather than the one on screen, so it reflects the
	 * adapter's current state, such as edit mode.
	 */
	private static View row(Activity screen, int row) {
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		return list.getAdapter().getView(row, null, list);
	}

	private static WebView web(Activity screen) {
		return (WebView) screen.findViewById(R.id.webview1);
	}

	/**
	 * In each screen the side list opens every saved document (offline the datasheet ends with "No internet
	 * connection") and the header goes home; then, screen by screen, Edit shows the delete buttons and a confirmed
	 * delete removes the document and goes back to ProjectDocList.
	 */
	private static void checkSideLists(Activity... screens) throws Exception {
		for (Activity s : screens) {
			String name = s.getClass().getSimpleName();
			assertEquals(name, TITLES.length, ((ListView) s.findViewById(android.R.id.list)).getAdapter().getCount());
			for (int i = 0; i < TITLES.length; i++) {
				View row = row(s, i);
				assertEquals(name, TITLES[i] + "/" + TYPES[i], ((TextView) row.findViewById(R.id.Title)).getText() + "/"
						+ ((TextView) row.findViewById(R.id.subtitle)).getText());
				// Outside edit mode every row's delete button is hidden.
				assertEquals(name, View.INVISIBLE, row.findViewById(R.id.doclist_delete_btn).getVisibility());
				Intent next = tapRow(s, i);
				if (OPENS[i] == null) {
					assertNull(name, next);
					assertEquals(name, "No internet connection", message());
				} else
					assertEquals(name + " row " + i, OPENS[i].getName(), next.getComponent().getClassName());
			}
			// The first ImageButton in the window is the header button that goes home.
			Host.find(s.getWindow().getDecorView(), v -> v instanceof ImageButton).performClick();
			assertEquals(name, HomePageSmallScr.class.getName(), Host.next().getComponent().getClassName());
		}
		// All screens share one project, so deletes add up. Before the first delete there are 7
		// documents plus the DUMMY row, 8 entries in all. After screen n deletes its first row,
		// TITLES.length - n entries remain, so 7 after screen 0 and 6 after screen 1.
		for (int n = 0; n < screens.length; n++) {
			Host.tap(screens[n], R.id.project_document_edit_btn);
			View delete = row(screens[n], 0).findViewById(R.id.doclist_delete_btn);
			assertEquals(View.VISIBLE, delete.getVisibility());
			delete.performClick();
			assertEquals("Are you sure you want to delete this document?", message());
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Host.settle();
			// The ProjectDocList intent carries the projectId used to count what is stored.
			Intent docs = Host.next();
			assertEquals(ProjectDocList.class.getName(), docs.getComponent().getClassName());
			// the DUMMY row stays
			assertEquals(TITLES.length - n, new ProjectGalleryDBAdapter(screens[n]).getProjectDetails(docs.getStringExtra("projectId"))
					.get(0).size());
		}
	}

	@Test
	public void docListShowsTheProjectOpensEachDocumentAndDeletes() throws Exception {
		Activity docs = project();
		assertTrue(Host.texts(docs).startsWith("Project Documents\nBoard\nSensor board\n"));
		// Edit is tapped, a delete is declined with the negative button, then Edit is tapped
		// again. This leaves edit mode off, as checkSideLists expects.
		Host.tap(docs, R.id.project_document_edit_btn);
		row(docs, 1).findViewById(R.id.doclist_delete_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// A declined delete starts nothing.
		assertNull(Host.next());
		Host.tap(docs, R.id.project_document_edit_btn);
		checkSideLists(docs);
	}

	@Test
	public void shareMailsTheDocumentsLinks() throws Exception {
		Activity docs = project();
		// The mail goes out through a chooser wrapping ACTION_SEND, and its subject is the project
		// name.
		Host.tap(docs, R.id.projectdoclist_sharebtn);
		Intent chooser = Host.next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Board", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The links follow save order. The saved document (row 6) adds no line to the text.
		assertEquals("Have a look at this on TechBench:"
				+ "\n\nProduct Link : XQ21 LDO series\nhttp://www.techdocs.example/pip/101.html"
				+ "\n\nProduct Link :AXQ2101\nhttp://www.techdocs.example/pip/AXQ2101.html"
				+ "\n\nDatasheet Link : AXQ2101\nhttp://www.techdocs.example/documents/data_sheet/AXQ2101.pdf"
				+ "\n\nProduct Blockdiagram Link : AXQ2101\nhttp://www.techdocs.example/documents/block_diagram/axq2101_bd.png"
				+ "\n\nApplication Link : Body control module\nhttp://www.techdocs.example/search?q=auto_body&type=keyword"
				+ "\n\nApplication Blockdiagram Link : Body control module\n"
				+ "http://www.techdocs.example/wcm_documents/applications/block-diagrams/auto_body_bd.png",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void productScreensShowTheLiveProductAndItsCart() throws Exception {
		Activity product = open(project(), 1);
		assertTrue(Host.texts(product).contains("AXQ2101\nGeneral\nDatasheet\nFeatures\nApplications\nBlock diagram\n"));
		// The data is decoded because what loadData received is URL-encoded.
		assertTrue(Uri.decode(shadowOf((WebView) product.findViewById(R.id.productdetails_general_webview)).getLastLoadData().data)
				.endsWith("with 2% output accuracy over temperature.</p>"));
		Activity packages = ProductsTest.open(product, R.id.txtProductValue);
		assertTrue(Host.texts(packages).contains("AXQ2101-33R\nOC-2101-33\nProduction\nDFN6\n"));
		Activity quality = ProductsTest.open(product, R.id.txtQualityValue);
		assertTrue(Host.texts(quality).contains("AXQ2101-18R\nAXQ2101-18R chemical content\nRoHS compliant\n"));
		Activity parametric = ProductsTest.open(product, R.id.txtParametricsValue);
		assertTrue(Host.texts(parametric).contains("Output current (mA)\n150\nOutput voltage (V)\n1.8\n"));
		Activity ordering = ProductsTest.open(product, R.id.txtOrderingValue);
		ListView parts = (ListView) ordering.findViewById(R.id.product_ordering_list);
		TextView buy = (TextView) parts.getAdapter().getView(1, null, parts).findViewById(R.id.OrderBtn);
		buy.performClick();
		assertEquals("Remove", buy.getText());
		// One tap on Buy adds one cart row, and the second tap below removes it again.
		assertEquals(1, new NXPCartDBAdapter(ordering).getAllCartListForCheck().size());
		// adding to the cart leaves the side list out of edit mode
		assertEquals(View.INVISIBLE, row(ordering, 0).findViewById(R.id.doclist_delete_btn).getVisibility());
		buy.performClick();
		assertEquals("Add to cart", buy.getText());
		assertEquals(0, new NXPCartDBAdapter(ordering).getAllCartListForCheck().size());
		Activity diagram = ProductsTest.open(product, R.id.txtBlockDiagram);
		assertEquals("file:///android_asset/product_blockdiagram/axq2101_bd.png", shadowOf(web(diagram)).getLastLoadedUrl());
		// no Add, Favorite or Links button in a project's block diagram
		assertTrue(Host.texts(diagram).startsWith("Product BlockDiagram\nEdit\nXQ21 LDO series\n"));
		// Six screens means six deletes, so the last one leaves 7 - 5 = 2 entries.
		checkSideLists(product, packages, quality, ordering, parametric, diagram);
	}

	@Test
	public void groupingScreensShowTheLiveSeries() throws Exception {
		Activity grouping = open(project(), 0);
		// A basic type other than the saved AXQ2101 also opens in the project product screen,
		// keyed by its own typeid.
		find(grouping, "BXQ2105").performClick();
		Intent basicType = Host.next();
		assertEquals(ProjectDocProductDetails.class.getName(), basicType.getComponent().getClassName());
		assertEquals("BXQ2105", basicType.getStringExtra("typeid"));
		Activity packages = ProductsTest.open(grouping, R.id.groupingdetails_Package);
		assertTrue(Host.texts(packages).contains("AXQ2101-18R\nOC-2101-18\nProduction\nDFN6\n"));
		assertEquals(3, ((ListView) packages.findViewById(R.id.product_package_list)).getAdapter().getCount());
		Activity quality = ProductsTest.open(grouping, R.id.groupingdetails_QualityValue);
		assertTrue(Host.texts(quality).contains("AXQ2101-18R\nAXQ2101-18R chemical content\nRoHS compliant\n"));
		Activity parametrics = ProductsTest.open(grouping, R.id.groupingdetails_ParametricsValue);
		assertTrue(Host.texts(parametrics).contains("Output current (mA)\n150\n"));
		// The series parametrics hold both types' values, 150 and 500 mA.
		assertTrue(Host.texts(parametrics).contains("Output current (mA)\n500\n"));
		checkSideLists(grouping, packages, quality, parametrics);
	}

	@Test
	public void applicationScreensShowTheLiveApplication() throws Exception {
		Activity app = open(project(), 4);
		assertTrue(Host.texts(app).contains("Body control module\nController for doors, windows and lights.\n"));
		Activity description = ProductsTest.open(app, R.id.app_details_document_txtdesc);
		assertEquals("auto_body", ((TextView) description.findViewById(R.id.txtHeading)).getText().toString());
		Activity documents = ProductsTest.open(app, R.id.app_details_document_txtdoc);
		assertTrue(Host.texts(documents).contains("auto_body\nBody control module reference design\nApplication note\nAdd\n"
				+ "Favorite\nBody control module brochure\nBrochure\n"));
		((View) find(documents, "Body control module brochure").getParent()).performClick();
		Host.settle();
		assertEquals("No internet connection", message());
		Activity diagram = ProductsTest.open(app, R.id.app_details_document_img);
		assertEquals("file:///android_asset/app_blockdiagram/auto_body_bd.png", shadowOf(web(diagram)).getLastLoadedUrl());
		ProductsTest.open(app, R.id.app_details_document_txtemail);
		Intent mail = Host.next();
		assertEquals(Intent.ACTION_SEND, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		Activity support = ProductsTest.open(app, R.id.app_details_document_txttechsupport);
		assertEquals("http://www.vendor.example/support/", shadowOf((WebView) support.findViewById(R.id.web_engine)).getLastLoadedUrl());
		Activity appDiagram = open(app, 5);
		assertEquals("file:///android_asset/app_blockdiagram/auto_body_bd.png", shadowOf(web(appDiagram)).getLastLoadedUrl());
		assertTrue(Host.texts(appDiagram).startsWith("Application BlockDiagram\nEdit\nXQ21 LDO series\n"));
		checkSideLists(app, description, documents, diagram, appDiagram);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aDownloadedDiagramShowsFromTheAppFiles() throws Exception {
		// A real PNG, copied from the assets, is put at the downloaded diagram's path. NATIVE
		// graphics mode decodes it, so the bitmap checked below exists.
		Path file = Host.APP_DIR.resolve("files/wcm_documents/applications/block-diagrams/auto_infotainment_bd.png");
		Files.createDirectories(file.getParent());
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("app_blockdiagram/auto_body_bd.png")) {
			Files.copy(in, file);
		}
		project();
		// The second application appends rows 7 (its details) and 8 (its block diagram). tile()
		// reopens the list so they show.
		addApplication("auto_infotainment", "Infotainment head unit");
		Activity docs = tile();
		Activity app = open(docs, 7);
		assertNotNull(((BitmapDrawable) ((ImageView) app.findViewById(R.id.app_details_document_img)).getDrawable()).getBitmap());
		// The image is referenced by its bare file name, which resolves only against the base URL
		// passed to loadDataWithBaseURL.
		String img = "<img src='auto_infotainment_bd.png'/>";
		assertTrue(shadowOf(web(ProductsTest.open(app, R.id.app_details_document_img))).getLastLoadDataWithBaseURL().data.contains(img));
		assertTrue(shadowOf(web(open(docs, 8))).getLastLoadDataWithBaseURL().data.contains(img));
	}

	@Test
	public void aSavedDocumentOpensInTheViewerFromTheListAndAScreen() throws Exception {
		Activity docs = project();
		// The document row (6) is opened both from ProjectDocList and from the application
		// screen's side list.
		for (Activity s : new Activity[] { docs, open(docs, 4) }) {
			Host.open(tapRow(s, 6));
			assertEquals("http://www.ralvelor.com/documents/application_note/an_body_control.pdf", Host.next().getDataString());
		}
	}

	@Test
	public void aDownloadedDatasheetOpensFromEveryList() throws Exception {
		Activity docs = project();
		Files.createDirectories(PDF.getParent());
		// Four bytes with the PDF signature are enough. The existing file makes the datasheet row
		// open it rather than show the offline dialog.
		Files.write(PDF, new byte[] { '%', 'P', 'D', 'F' });
		Activity app = open(docs, 4);
		// These are the list, the application screen, and the side-list screens for rows 3 and 5.
		Activity[] screens = { docs, app, open(app, 3), open(app, 5) };
		for (Activity s : screens) {
			Intent pdf = tapRow(s, 2);
			assertEquals(s.getClass().getSimpleName(), "application/pdf", pdf.getType());
			assertEquals("file:///mnt/sdcard/Download/AXQ2101.pdf", pdf.getData().toString());
		}
	}

	@Test
	public void percentAndHashInTheApplicationTextsAreShown() throws Exception {
		Activity docs = project();
		// '%' and '#' have special meaning in data handed to WebView.loadData. The decoded texts
		// must still equal the stored ones.
		Host.sql("nxpapplication", "UPDATE tblappdetails SET backgroundinformationbody = '<p>Up to 95 % # 1</p>',"
				+ " keyfeatureandbenefitsbody = '<ul><li>0.5 % # 2</li></ul>' WHERE typeid = 'auto_body'");
		Activity app = open(docs, 4);
		WebView feature = (WebView) app.findViewById(R.id.app_details_webview);
		assertEquals("<ul><li>0.5 % # 2</li></ul>", Uri.decode(shadowOf(feature).getLastLoadData().data));
		WebView description = web(ProductsTest.open(app, R.id.app_details_document_txtdesc));
		assertEquals("<p>Up to 95 % # 1</p>", Uri.decode(shadowOf(description).getLastLoadData().data));
	}

	@Test
	public void aProductWithoutGeneralTextOpensAndAQualityRowWithoutALinkOpensNothing() throws Exception {
		Activity docs = project();
		Host.sql("nxpproductgeneral", "DELETE FROM tblproductgeneral WHERE typeid = 'AXQ2101'");
		for (String t : new String[] { "tblproductquality", "tblgroupingquality" })
			Host.sql(t.replace("tbl", "nxp"), "UPDATE " + t + " SET chemicalcontentlink = '' WHERE orderablepartnumber = 'AXQ2101-33R'");
		Activity product = open(docs, 1);
		assertEquals("AXQ2101", ((TextView) product.findViewById(R.id.txtHeading)).getText().toString());
		for (Activity quality : new Activity[] { ProductsTest.open(product, R.id.txtQualityValue),
				ProductsTest.open(open(docs, 0), R.id.groupingdetails_QualityValue) }) {
			ListView list = (ListView) quality.findViewById(R.id.product_quality_list);
			// AXQ2101-33R's row (no link) drawn into the view that AXQ2101-18R's row (a link) made
			list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list).findViewById(R.id.qualitylayout)
					.performClick();
			assertNull(quality.getClass().getSimpleName(), Host.next());
		}
	}
}
