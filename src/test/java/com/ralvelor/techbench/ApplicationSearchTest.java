package com.ralvelor.techbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ApplicationSearch, opened from the Applications screen's "Search applications" line. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationSearchTest {
	private ListActivity search;

	@Before
	public void setUp() throws Exception {
		// Starts from the home page, opens Applications, then its search line. The search screen
		// is the activity that the last tap started.
		Host.link();
		Host.tap(Host.start(), R.id.nxptechbench_application_list);
		Host.tap(Host.open(Host.next()), R.id.explore_app_search_txt);
		search = (ListActivity) Host.open(Host.next());
	}

	private void type(String text) {
		((EditText) search.findViewById(R.id.txtsearch)).setText(text);
		// Lets the search triggered by the text change finish before the list is read.
		Host.settle();
	}

	private String rows() {
		ListView list = search.getListView();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			b.append(((TextView) row.findViewById(R.id.Title)).getText()).append(" / ")
					.append(((TextView) row.findViewById(R.id.Subtitle)).getText()).append('\n');
		}
		return b.toString();
	}

	@Test
	public void typedTextListsApplicationsAndDocumentsAndATapOpensThem() throws Exception {
		// Matching ignores case, since "Automotive" and "Motor" both match "mot". Applications are
		// listed before documents.
		type("mot");
		assertEquals("Automotive / Application\nMotor control / Application\nBrushless DC motor drive / Application\nStepper motor drive / Application\n"
				+ "Sensorless brushless motor control / Document\n", rows());

		// Row 1 is a parent and opens ExploreApplication with its children. Row 2 is a leaf and
		// opens its details.
		ListActivity motor = (ListActivity) Host.open(ApplicationsTest.click(search.getListView(), 1));
		assertEquals(ExploreApplication.class, motor.getClass());
		assertEquals("Brushless DC motor drive\nStepper motor drive\n", ApplicationsTest.rows(motor.getListView()));
		ListActivity bldc = (ListActivity) Host.open(ApplicationsTest.click(search.getListView(), 2));
		assertTrue(Host.texts(bldc).contains("Brushless DC motor drive\nThree-phase drive for brushless motors.\n"));
		assertEquals("Brushless DC motor drive", ((TextView) bldc.findViewById(R.id.txtHeading)).getText().toString());
		assertEquals("Brushless DC motor drive\nStepper motor drive\n", ApplicationsTest.rows(bldc.getListView()));
		// Document rows open the document URL with ACTION_VIEW instead of an app screen.
		Intent document = ApplicationsTest.click(search.getListView(), 4);
		assertEquals(Intent.ACTION_VIEW, document.getAction());
		assertEquals("http://www.ralvelor.com/documents/application_note/an_bldc_sensorless.pdf", document.getDataString());
	}

	@Test
	public void searchThatFindsNothingSaysSoAndClearsTheList() {
		// Searching "mot" first fills the list, so the empty result proves the list is cleared.
		type("mot");
		type("xyz");
		assertEquals("No results found for \"xyz\".", ((TextView) search.findViewById(R.id.txtinfo)).getText().toString());
		assertEquals(0, search.getListView().getCount());
	}

	@Test
	public void keywordLinkOpensTheKeywordSearch() {
		Host.tap(search, R.id.nxptechbench_bykeyword_txt);
		assertEquals(SearchByDescription.class.getName(), Host.next().getComponent().getClassName());
	}
}
