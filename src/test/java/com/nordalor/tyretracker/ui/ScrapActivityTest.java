/*
 * Opens ScrapActivity directly and checks its archive of sold tyres. Once tyre T3007 appears there
 * is exactly one row, showing a party name and the amount 1800.0. Tapping the row's inuseItem
 * opens ScrapDetailActivity, titled with the tyre number. The back end is started and signed into
 * before each test and stopped after it.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * The archive of sold (scrap-completed) tyres, fetched from the back end, with a row opening the
 * tyre's scrap detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ScrapActivityTest {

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
    public void listsSoldTyresAndOpensOne() {
        ScrapActivity archive = Robolectric.buildActivity(ScrapActivity.class).setup().get();
        RecyclerView list = archive.findViewById(R.id.scrapRecyclerView);
        // The row count is checked only after the tyre text shows up, because the list stays empty
        // until the back end answers.
        idleUntil(() -> texts(list).contains("T3007"));
        assertEquals(1, list.getChildCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("Scrap Metals Co"));
        // The amount is matched in Java's default double form, 1800.0, so it must be displayed
        // without other formatting.
        assertTrue(shown, shown.contains("1800.0"));

        // The tap goes to the row's inuseItem child rather than to the row view itself.
        tap(list.getChildAt(0).findViewById(R.id.inuseItem));
        ScrapDetailActivity detail = FleetTestSupport.startedActivity(ScrapDetailActivity.class);
        assertEquals("T3007", detail.getSupportActionBar().getTitle().toString());
    }
}
