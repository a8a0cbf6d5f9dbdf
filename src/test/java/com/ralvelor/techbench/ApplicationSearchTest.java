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
import org.robolectric.RuntimeEnvironment;

/** ApplicationSearch and AppDocumentDetails: nothing in the app starts them, so each test starts one by intent. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationSearchTest {
	private ListActivity search;

	@Before
	public void setUp() throws Exception {
		Host.link();
		Host.start();
		search = (ListActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), ApplicationSearch.class));
	}

	private void type(String text) {
		((EditText) search.findViewById(R.id.txtsearch)).setText(text);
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
		type("mot");
		assertEquals("Automotive / Application\nMotor control / Application\nBrushless DC motor drive / Application\nStepper motor drive / Application\n"
				+ "Sensorless brushless motor control / Document\n", rows());

		ListActivity motor = (ListActivity) Host.open(ApplicationsTest.click(search.getListView(), 1));
		assertEquals(ExploreApplication.class, motor.getClass());
		assertEquals("Brushless DC motor drive\nStepper motor drive\n", ApplicationsTest.rows(motor.getListView()));
		String bldc = Host.texts(Host.open(ApplicationsTest.click(search.getListView(), 2)));
		assertTrue(bldc, bldc.contains("Brushless DC motor drive\nThree-phase drive for brushless motors.\n"));
		Intent document = ApplicationsTest.click(search.getListView(), 4);
		assertEquals(Intent.ACTION_VIEW, document.getAction());
		assertEquals("http://www.ralvelor.com/documents/application_note/an_bldc_sensorless.pdf", document.getDataString());
	}

	@Test
	public void searchThatFindsNothingSaysSoAndClearsTheList() {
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

	@Test
	public void documentDetailsOpensTheDocumentPageInTheBrowser() throws Exception {
		Intent details = new Intent(RuntimeEnvironment.getApplication(), AppDocumentDetails.class);
		details.putExtra("activity_name", "app_details");
		details.putExtra("url", "/documents/brochure/br_body_control.pdf");
		Host.open(details);
		Intent browser = Host.next();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.ralvelor.com/documents/brochure/br_body_control.pdf", browser.getDataString());
	}
}
