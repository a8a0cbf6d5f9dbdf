package com.ralvelor.techbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
	private Activity home;

	@Before
	public void setUp() throws Exception {
		Host.link();
		home = Host.start();
	}

	/**
	 * Settling lets whatever the click posted run before the caller reads Host.next().
	 */
	static void tapText(Activity a, String text) {
		Host.shown(a.getWindow().getDecorView(), text).performClick();
		Host.settle();
	}

	/** AXQ2101 as GroupingBasicTypeList opens it from the tree leaf "Voltage regulators" (pid 101). */
	static Activity product() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetails.class);
		i.putExtra("pid", "101");
		i.putExtra("typeid", "AXQ2101");
		i.putExtra("desc", "150 mA low-dropout linear regulator, fixed output");
		i.putExtra("productname", "Voltage regulators");
		i.putExtra("activity_name", "series");
		i.putExtra("selected_item", "AXQ2101");
		return Host.open(i);
	}

	/** Series S110 as GroupingBasicTypeList opens it from the same leaf. */
	static Activity series() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupingDetails.class);
		i.putExtra("pid", "101");
		i.putExtra("groupingid", "S110");
		i.putExtra("typeid", "XQ21 LDO series");
		i.putExtra("productname", "Voltage regulators");
		i.putExtra("activity_name", "series");
		i.putExtra("selected_item", "S110");
		return Host.open(i);
	}

	/** Application auto_body as ApplicationDetails opens it from the list of its parent "automotive". */
	static Activity application(String typeid, String title) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ApplicationDetails.class);
		i.putExtra("typeid", typeid);
		i.putExtra("productId", "automotive");
		i.putExtra("activity_name", "app_details");
		i.putExtra("title", title);
		i.putExtra("selected_item", typeid);
		return Host.open(i);
	}

	/** Taps the button on the screen and opens the screen it starts. */
	static Activity follow(Activity a, int id) throws Exception {
		Host.tap(a, id);
		return Host.open(Host.next());
	}

	/** Adds a project through the home page's "Add Project" tile; returns the home page that follows. */
	static Activity addProject(Activity home, String name) throws Exception {
		tapText(home, "Add Project");
		Activity form = Host.open(Host.next());
		submit(form, name, name + " notes");
		return Host.open(Host.next());
	}

	private static void submit(Activity form, String name, String desc) {
		((EditText) form.findViewById(R.id.project_name_value)).setText(name);
		((EditText) form.findViewById(R.id.project_desc_value)).setText(desc);
		Host.tap(form, R.id.project_ok);
	}

	/** Taps an Add button, picks the project in ProjectListActivity; returns the list screen. */
	static Activity addTo(Activity page, int addButton, int project) throws Exception {
		Activity list = follow(page, addButton);
		Host.pick((ListView) list.findViewById(android.R.id.list), project);
		return list;
	}

	/** The reference types stored in the project, by the app's own adapter. */
	static ArrayList<String> references(String projectId) {
		ProjectGalleryDBAdapter db = new ProjectGalleryDBAdapter(RuntimeEnvironment.getApplication());
		ArrayList<String> types = db.getProjectDetails(projectId).get(1);
		db.close();
		return types;
	}

	@Test
	public void addProjectFromTheHomeTileShowsItOnTheStripAndInMyProject() throws Exception {
		tapText(home, "Add Project");
		Activity form = Host.open(Host.next());
		assertEquals(AddProjectDialog.class, form.getClass());
		submit(form, "Bench", "Bench supply");
		home = Host.open(Host.next());
		assertEquals(HomePageSmallScr.class, home.getClass());
		String texts = Host.texts(home);
		assertTrue(texts, texts.contains("Bench\n0-files"));
		Activity projects = follow(home, R.id.nxptechbench_project_list);
		texts = Host.texts(projects);
		assertTrue(texts, texts.contains("Bench\n0-files"));
	}

	@Test
	public void emptyOrUsedNameIsRefusedWithTheCodesMessage() throws Exception {
		home = addProject(home, "Bench");
		tapText(follow(home, R.id.nxptechbench_project_list), "Add Project");
		Activity form = Host.open(Host.next());
		assertEquals(AddProjectDialog.class, form.getClass());
		// A name of blanks counts as empty.
		submit(form, "  ", "");
		assertEquals("Please enter project name !!!!", ShadowToast.getTextOfLatestToast());
		// Names are compared without case, so "bENCH" clashes with "Bench". The name field is then
		// cleared, and the form stays open with nothing started.
		submit(form, "bENCH", "again");
		assertEquals("Project Name already exists!!!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) form.findViewById(R.id.project_name_value)).getText().toString());
		assertNull(Host.next());
		assertFalse(form.isFinishing());
		assertEquals(1, new ProjectGalleryDBAdapter(form).getProjectList().size());
	}

	@Test
	public void myProjectsShowsEachProjectsIconsAndCountAndOpensItsDocuments() throws Exception {
		home = addProject(addProject(home, "Empty"), "Bench");
		Activity page = product();
		addTo(page, R.id.Productdetails_add_btn, 1);
		addTo(page, R.id.datasheet_addproject_btn, 1);
		Activity projects = follow(follow(page, R.id.proddetails_header), R.id.nxptechbench_project_list);
		GridView grid = (GridView) projects.findViewById(R.id.gridview);
		// Row 0 is not a project. "Empty" is row 1 and "Bench" row 2.
		assertEquals(3, grid.getAdapter().getCount());
		View bench = grid.getAdapter().getView(2, null, grid);
		// Cell view ids are position * 20 + offset. For row 2: 49 is the name, 50 the count, 41
		// and 42 the first two icons.
		assertEquals("Bench", ((TextView) bench.findViewById(2 * 20 + 9)).getText().toString());
		assertEquals("2-files", ((TextView) bench.findViewById(2 * 20 + 10)).getText().toString());
		assertEquals(R.drawable.product, shadowOf(((ImageView) bench.findViewById(2 * 20 + 1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.pdf, shadowOf(((ImageView) bench.findViewById(2 * 20 + 2)).getDrawable()).getCreatedFromResId());
		grid.performItemClick(bench, 2, 0);
		Intent docs = Host.next();
		assertEquals(ProjectDocList.class.getName(), docs.getComponent().getClassName());
		assertEquals("Bench", docs.getStringExtra("projectName"));
		// Two saved documents give three stored types, the placeholder included.
		assertEquals(2, references(docs.getStringExtra("projectId")).size() - 1);
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
		// A project with no documents opens nothing.
		assertNull("a project with no documents opens nothing", Host.next());
	}

	@Test
	public void addButtonsOfEachPageStoreTheirReferenceInTheChosenProjectOnce() throws Exception {
		home = addProject(home, "Bench");
		Activity page = product();
		Activity list = addTo(page, R.id.Productdetails_add_btn, 0);
		assertEquals("Bench", ((TextView) list.findViewById(R.id.project_label)).getText().toString());
		assertTrue(list.isFinishing());
		addTo(page, R.id.Productdetails_add_btn, 0);
		// A repeated Add of the same type is refused with this toast (the double spaces are in the
		// message) and stores nothing.
		assertEquals("This ProductDetails already exists in  Bench  !!!!", ShadowToast.getTextOfLatestToast());
		addTo(page, R.id.datasheet_addproject_btn, 0);
		addTo(follow(page, R.id.txtBlockDiagram), R.id.Appdetails_add_btn, 0);
		addTo(series(), R.id.Productdetails_add_btn, 0);
		Activity app = application("auto_body", "Body control module");
		addTo(app, R.id.Appdetails_add_btn, 0);
		addTo(follow(app, R.id.app_details_document_img), R.id.Appdetails_add_btn, 0);
		Activity docs = follow(app, R.id.app_details_document_txtdoc);
		ListView rows = (ListView) docs.findViewById(R.id.appdoc_list);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.doclist_addproject_btn).performClick();
		Host.pick((ListView) Host.open(Host.next()).findViewById(android.R.id.list), 0);
		// After the placeholder, the types appear in save order.
		assertEquals("[Product Details, ProductDetails, Datasheet, BlockDiagram, GroupingDetails, AppDetails, BlockDiagram, Document]",
				references("1").toString());
	}

	@Test
	public void addToProjectWithNoProjectsSaysSo() throws Exception {
		Activity list = follow(product(), R.id.Productdetails_add_btn);
		assertEquals(View.VISIBLE, list.findViewById(R.id.projectlist_errormsg).getVisibility());
		// With no projects the cancel button reads "Ok" beside the error message.
		assertEquals("Ok", ((Button) list.findViewById(R.id.projectlist_cancelbtn)).getText().toString());
		Host.tap(list, R.id.projectlist_cancelbtn);
		assertTrue(list.isFinishing());
	}

	@Test
	public void myProjectsKeywordLinkOpensTheKeywordSearch() throws Exception {
		Activity projects = follow(home, R.id.nxptechbench_project_list);
		assertEquals(SearchByDescription.class, follow(projects, R.id.nxptechbench_bykeyword_txt).getClass());
	}

	@Test
	public void myProjectsGridCellShowsItsOwnProjectWhenRecycled() throws Exception {
		home = addProject(addProject(home, "First"), "Second");
		GridView grid = (GridView) follow(home, R.id.nxptechbench_project_list).findViewById(R.id.gridview);
		View first = grid.getAdapter().getView(1, null, grid);
		// The cell built for row 1 is recycled for row 2 and must show only row 2's name.
		View cell = grid.getAdapter().getView(2, first, grid);
		assertNotNull(Host.shown(cell, "Second"));
		assertNull(Host.shown(cell, "First"));
	}

	@Test
	@Config(qualifiers = "sw720dp-w1280dp-h720dp")
	public void myProjectsShowsTheDownloadedBannerOnALargeScreen() throws Exception {
		File banner = new File(Host.APP_DIR.toFile(), "files/banner.png");
		banner.getParentFile().mkdirs();
		// A 4x2 image, so a width of 4 shows that this file, not a packaged drawable, is the
		// banner.
		ImageIO.write(new java.awt.image.BufferedImage(4, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", banner);
		Activity projects = follow(home, R.id.nxptechbench_project_list);
		BitmapDrawable shown = (BitmapDrawable) projects.findViewById(R.id.myproject_nxp_banner).getBackground();
		assertEquals(4, shown.getBitmap().getWidth());
	}
}
