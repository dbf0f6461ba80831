/*
 * Opens the purchase invoices report against a local back end, fills the date range and a dealer
 * search, and checks the listed bills and their totals. It then taps a bill row and builds the
 * bill detail activity from the intent that tap started.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.labelled;
import static com.nordalor.tyretracker.FleetTestSupport.reach;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;

import fleetserver.FleetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The purchase invoices report: a dealer's purchases in a date range are listed with each bill's
 * total, and a row opens its bill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class InvoiceActivityTest {

    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dealersPurchasesAreListedWithBillTotalsAndOpenTheBill() {
        // No intent extras are given; every filter comes from the fields filled below.
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        reach((EditText) activity.findViewById(R.id.start_date)).setText("2024-01-01");
        reach((EditText) activity.findViewById(R.id.end_date)).setText("2024-12-31");
        // "metro" goes in the bill number field and acts as the dealer search.
        reach((EditText) activity.findViewById(R.id.bill_no)).setText("metro");
        tap(activity.findViewById(R.id.search));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list stays empty until the search answer has arrived.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);

        // Seven rows are expected for this dealer in 2024.
        assertEquals(7, list.getAdapter().getItemCount());
        String shown = texts(list);
        // The trailing newline ends the bill number's own view, so a longer number that starts
        // with INV-1002 would not match.
        assertTrue(shown, shown.contains("INV-1002\n"));
        assertTrue(shown, shown.contains("\u20B938400.0"));
        assertTrue(shown, shown.contains("\u20B989500.0"));
        // INV-1001 is a bill from outside this dealer's matches.
        assertFalse(shown, shown.contains("INV-1001"));

        tap(labelled(list, "INV-1002"));
        // The row tap only records the intent, which is handed to the detail activity as is.
        Intent bill = shadowOf(activity).getNextStartedActivity();
        InvoiceListDetailView detail = Robolectric.buildActivity(InvoiceListDetailView.class, bill).setup().get();
        RecyclerView lines = detail.findViewById(R.id.rPerchaseInfoRecyclerView);
        assertEquals("INV-1002", bill.getStringExtra("billNo"));
        // The detail's list holds one row per purchase line, two for this bill.
        assertEquals(2, lines.getAdapter().getItemCount());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("INV-1002"));
    }
}
