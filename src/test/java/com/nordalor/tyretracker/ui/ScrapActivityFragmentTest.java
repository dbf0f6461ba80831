/*
 * Exercises the scrap page inside the in-stock tab and the two actions of its long-press
 * selection. The test selects tab index 2, then page 3 of the nested ViewPager, and waits for tyre
 * T3006 to appear as the only row. It long-presses that row and expects the fragment's static
 * actionModes to be set. It then calls onActionItemClicked directly for each menu item and reads
 * the next intent started on the application. Cancelling leads to MultiSelectMovetoStockTyres with
 * tyre and retread ids; completing leads to MultiSelectScrapCompletedTyres with tyre numbers.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.longPress;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;

import java.util.List;

import fleetserver.FleetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The scrap page of the in-stock tab: scrapped tyres from the back end, and a long-press
 * selection that leads to cancelling or completing their scrap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ScrapActivityFragmentTest {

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
    public void listsScrappedTyresAndPassesSelectionOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        // The ViewPager exists only after the stock tab's content is created, so it is awaited
        // before its page is changed.
        idleUntil(() -> main.findViewById(R.id.viewpager) != null);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Both checks are needed: the list view can appear before the back end's scrapped tyres
        // fill it.
        idleUntil(() -> main.findViewById(R.id.scrapRecyclerView) != null
                && texts(main.findViewById(R.id.scrapRecyclerView)).contains("T3006"));
        RecyclerView list = main.findViewById(R.id.scrapRecyclerView);
        // The list text is the failure message, so a failure shows which rows appeared instead of
        // the single scrapped tyre.
        assertEquals(texts(list), 1, list.getChildCount());

        // A long press starts the selection; actionModes is a static field, so it is read from the
        // class rather than from the fragment instance.
        longPress(list, list.getChildAt(0));
        assertNotNull(ScrapActivityFragment.actionModes);
        ScrapActivityFragment scrap = scrapFragment(main);
        // The menu item is handed straight to onActionItemClicked instead of being tapped in the
        // action bar.
        scrap.onActionItemClicked(ScrapActivityFragment.actionModes,
                ScrapActivityFragment.actionModes.getMenu().findItem(R.id.menu_accept_stock));
        // getNextStartedActivity removes the intent it returns, so the read after the second
        // action sees only that action's intent.
        Intent cancel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultiSelectMovetoStockTyres.class.getName(), cancel.getComponent().getClassName());
        // Each list holds one element because one row was selected; ids travel as integer lists,
        // while the completion action below passes tyre numbers as strings.
        assertEquals(List.of(14), cancel.getIntegerArrayListExtra("tyreid"));
        assertEquals(List.of(1), cancel.getIntegerArrayListExtra("retreatedid"));
        // This extra's value is the same string as its key.
        assertEquals("scrap_to_removed", cancel.getStringExtra("scrap_to_removed"));

        scrap.onActionItemClicked(ScrapActivityFragment.actionModes,
                ScrapActivityFragment.actionModes.getMenu().findItem(R.id.menu_scrapCompleted));
        Intent complete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultiSelectScrapCompletedTyres.class.getName(), complete.getComponent().getClassName());
        assertEquals(List.of("T3006"), complete.getStringArrayListExtra("tyreNo"));
    }

    /**
     * Takes the fragment in main_container, which is the stock tab, and scans its child fragments
     * for the scrap page; the test fails with an AssertionError when no child is a
     * ScrapActivityFragment.
     */
    private static ScrapActivityFragment scrapFragment(MainActivity main) {
        Fragment stock = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        for (Fragment page : stock.getChildFragmentManager().getFragments()) {
            if (page instanceof ScrapActivityFragment) {
                return (ScrapActivityFragment) page;
            }
        }
        throw new AssertionError("no scrap page");
    }
}
