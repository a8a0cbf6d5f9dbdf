package com.ralvelor.techbench;

import static com.ralvelor.techbench.ProjectsTest.follow;
import static com.ralvelor.techbench.ProjectsTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each test relinks the app's data and card folders and starts from the splash screen, so carts
 * never carry over between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
	private Activity home;

	@Before
	public void setUp() throws Exception {
		Host.link();
		home = Host.start();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void orderedPartsAreListedOpenTheirDistributorAndAreRemovedOnYes() throws Exception {
		Activity cart = follow(home, R.id.nxptechbench_cart_txt);
		assertTrue(Host.texts(cart).contains(cart.getString(R.string.cart_info)));
		Activity ordering = follow(product(), R.id.txtOrderingValue);
		ListView orders = (ListView) ordering.findViewById(R.id.product_ordering_list);
		// Orders the first two rows of the ordering list; each OrderBtn tap adds that part to the
		// cart.
		for (int i = 0; i < 2; i++) {
			orders.getAdapter().getView(i, null, orders).findViewById(R.id.OrderBtn).performClick();
			Host.settle();
		}
		// The cart is reached again through the header's home page, so it is built afresh from the
		// database.
		cart = follow(follow(ordering, R.id.prodordering_header), R.id.nxptechbench_cart_txt);
		ListView rows = (ListView) cart.findViewById(android.R.id.list);
		assertEquals(2, rows.getAdapter().getCount());
		// With rows in the cart, the "selection" view is hidden.
		assertEquals(View.GONE, cart.findViewById(R.id.selection).getVisibility());
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("Sample Electronics Supply", text(row, R.id.distributor));
		assertEquals("AXQ2101-18R", text(row, R.id.orderablepartnumber));
		assertEquals("OC-2101-18", text(row, R.id.orderingcode));
		row.findViewById(R.id.statusbtn).performClick();
		Intent browser = Host.next();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.vendor.example/buy/AXQ2101-18R-US", browser.getDataString());

		row.findViewById(R.id.cartdelete1).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(cart.getString(R.string.cart_delete_alert), shadowOf(ask).getMessage());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.settle();
		// No keeps both rows: the first list of getAllCartList still has two entries.
		assertEquals(2, new NXPCartDBAdapter(cart).getAllCartList().get(0).size());
		row.findViewById(R.id.cartdelete1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		// The list is looked up again after Yes rather than reusing the earlier reference.
		rows = (ListView) cart.findViewById(android.R.id.list);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Example Components", text(rows.getAdapter().getView(0, null, rows), R.id.distributor));
	}
}
