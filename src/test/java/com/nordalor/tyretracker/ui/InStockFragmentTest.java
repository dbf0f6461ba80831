/*
 * Robolectric tests of the main screen's In Stock tab, run against a FleetServer. setUp waits
 * until the dashboard has stored tyres in Realm, selects tab 2, and waits until InStockFragment
 * fills main_container and its New page shows T3001. The pages are InStockListFragmentNew (New),
 * InStockListRetreadedFragment (Retreaded) and InStockListFragment (Used). page finds a page among
 * the stock fragment's children, shown reads its texts, and chip finds a branch chip by label.
 * Tests change the back end directly or through scrapping, then check the pages' rows, the empty
 * views and the tab badges.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.longPress;
import static com.nordalor.tyretracker.FleetTestSupport.pull;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.RTyre;

import fleetserver.FleetServer;
import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The "In Stock" tab: unfitted tyres listed per status tab with count badges, narrowed by branch
 * chip and by the search bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class InStockFragmentTest {

    private FleetServer server;
    private Account account;
    /**
     * Kept so a test can pause and resume the main screen and make the lists load again.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private InStockFragment stock;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        account = FleetTestSupport.signIn();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // The dashboard tab shown after sign-in loads the tyres, then the user opens the stock tab.
        idleUntil(() -> Realm.getDefaultInstance().where(RTyre.class).findAll().size() > 0);
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof InStockFragment);
        stock = (InStockFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Tests start only once the New page has drawn its rows.
        idleUntil(() -> shown(InStockListFragmentNew.class).contains("T3001"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachTabListsTheUnfittedTyresOfItsStatus() {
        String fresh = shown(InStockListFragmentNew.class);
        assertTrue(fresh, fresh.contains("T3002"));
        assertFalse(fresh, fresh.contains("T3003") || fresh.contains("T3004") || fresh.contains("T1001"));
        // Each tab title carries its count in brackets: 2 new, 1 retreaded and 1 used tyre.
        assertEquals("New (2)", stock.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Retreaded (1)", stock.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Used (1)", stock.tabLayout.getTabAt(2).getText().toString());

        stock.tabLayout.getTabAt(1).select();
        // A page is only built and filled after its tab is selected, so each selection is followed
        // by a wait.
        idleUntil(() -> shown(InStockListRetreadedFragment.class).contains("T3004"));
        stock.tabLayout.getTabAt(2).select();
        idleUntil(() -> shown(InStockListFragment.class).contains("T3003"));
        String used = shown(InStockListFragment.class);
        assertFalse(used, used.contains("T3001") || used.contains("T3004") || used.contains("T3005"));
    }

    @Test
    public void theLastUsedTyreScrappedFromTheListLeavesTheUsedTabEmpty() {
        stock.tabLayout.getTabAt(2).select();
        idleUntil(() -> shown(InStockListFragment.class).contains("T3003"));
        InStockListFragment used = page(InStockListFragment.class);
        // A long press on the first row starts the page's action mode, which the next line reads
        // from InStockListFragment's static actionMode.
        longPress(used.recyclerView, used.recyclerView.getChildAt(0));
        // The menu handler is called directly with the scrap item, since the action mode's menu is
        // not tapped.
        used.onActionItemClicked(InStockListFragment.actionMode, InStockListFragment.actionMode.getMenu().findItem(R.id.action_scrap_tyre));
        MultiSelectScrapTyres scrap = FleetTestSupport.startedActivity(MultiSelectScrapTyres.class);
        // Saving on the scrap screen performs the scrap; the test waits for that screen to finish.
        shadowOf(scrap).clickMenuItem(R.id.save);
        idleUntil(scrap::isFinishing);
        // Pausing and resuming the main screen, then running the main looper's queued work, lets
        // the Used page reload before the checks.
        mainController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(shown(InStockListFragment.class).contains("T3003"));
        // With its only tyre scrapped, the Used page shows its noTyres view.
        assertTrue(used.noTyres.isShown());
    }

    @Test
    public void aPullShowsWhatAnotherDeviceChangedOnEachTab() throws Exception {
        // New still shows T3002 after T3001 goes, while Retreaded and Used each held one tyre and
        // end up showing "No tyres found".
        pullAfterAnotherDeviceScraps(InStockListFragmentNew.class, R.id.swipe_refresh_layout, "T3001", "T3002");
        stock.tabLayout.getTabAt(1).select();
        idleUntil(() -> shown(InStockListRetreadedFragment.class).contains("T3004"));
        // The Retreaded page's refresh layout has its own id, unlike the other two pages.
        pullAfterAnotherDeviceScraps(InStockListRetreadedFragment.class, R.id.swipeRefreshLayout, "T3004", "No tyres found");
        stock.tabLayout.getTabAt(2).select();
        idleUntil(() -> shown(InStockListFragment.class).contains("T3003"));
        pullAfterAnotherDeviceScraps(InStockListFragment.class, R.id.swipe_refresh_layout, "T3003", "No tyres found");
        // The New badge drops from 2 to 1 after the pull, even though the New tab is no longer
        // selected.
        assertEquals("New (1)", stock.tabLayout.getTabAt(0).getText().toString());
    }

    /** Scraps the tyre on the back end as another device would, then pulls the tab's list down. */
    private void pullAfterAnotherDeviceScraps(Class<? extends Fragment> tab, int list, String tyre, String shownAfter) throws Exception {
        // tyreData is a string that holds a JSON array, so the quotes inside it are escaped twice.
        // For T3001 the body is {"tyreData":"[{\"tyreNo\":\"T3001\"}]"}.
        new OkHttpClient().newCall(new Request.Builder().url(Constants.Http.URL_BASE + "api/tyres/scrap")
                .header("Authorization", "Bearer " + FleetTestSupport.sessionToken(account))
                .put(RequestBody.create(MediaType.get("application/json"), "{\"tyreData\":\"[{\\\"tyreNo\\\":\\\"" + tyre + "\\\"}]\"}"))
                .build()).execute().close();
        // Nothing is pushed to the app, so the change only shows up through the pull-to-refresh.
        pull(page(tab).getView().findViewById(list));
        idleUntil(() -> !shown(tab).contains(tyre));
        // The message includes the page's text, so a failure shows what the page displayed.
        assertTrue(shown(tab), shown(tab).contains(shownAfter));
    }

    @Test
    public void branchChipAndSearchNarrowTheList() {
        InStockListFragmentNew fresh = page(InStockListFragmentNew.class);
        // One tap on "South Depot" hides T3001 and keeps T3002; a second tap on the same chip
        // shows T3001 again.
        tap(chip(fresh.tagGroup, "South Depot"));
        idleUntil(() -> !shown(InStockListFragmentNew.class).contains("T3001"));
        assertTrue(shown(InStockListFragmentNew.class).contains("T3002"));

        tap(chip(fresh.tagGroup, "South Depot"));
        idleUntil(() -> shown(InStockListFragmentNew.class).contains("T3001"));

        shadowOf(main).clickMenuItem(R.id.action_search);
        // The search view's first child is its text field; "mrf" matches T3002 and not T3001.
        EditText query = (EditText) ((ViewGroup) main.findViewById(R.id.search_view)).getChildAt(0);
        query.setText("mrf");
        idleUntil(() -> !shown(InStockListFragmentNew.class).contains("T3001"));
        assertTrue(shown(InStockListFragmentNew.class).contains("T3002"));
    }

    @Test
    public void branchChipNarrowsTheListAfterTheFilterPopup() {
        InStockListFragmentNew fresh = page(InStockListFragmentNew.class);
        shadowOf(main).clickMenuItem(R.id.action_filter);
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listviewmulti);
        // The first row of the popup's list is "ALL"; the click is given the adapter's view for
        // that row, and the main looper is then run so the filter takes effect.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0); // "ALL"
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(InStockListFragmentNew.class).contains("T3001"));

        // After the popup, a chip tap must still narrow the list.
        tap(chip(fresh.tagGroup, "South Depot"));
        idleUntil(() -> !shown(InStockListFragmentNew.class).contains("T3001"));
        assertTrue(shown(InStockListFragmentNew.class).contains("T3002"));
    }

    @Test
    public void clearingASearchThatMatchedNothingShowsTheRetreadedAndUsedListsAgain() {
        stock.tabLayout.getTabAt(1).select();
        idleUntil(() -> shown(InStockListRetreadedFragment.class).contains("T3004"));
        searchNothingThenClear(InStockListRetreadedFragment.class, "T3004");
        assertTrue(shown(InStockListRetreadedFragment.class).contains("T3004"));
        // Clearing the search must also bring back the page's tagLayout, not only its rows.
        assertTrue(page(InStockListRetreadedFragment.class).tagLayout.isShown());

        stock.tabLayout.getTabAt(2).select();
        idleUntil(() -> shown(InStockListFragment.class).contains("T3003"));
        searchNothingThenClear(InStockListFragment.class, "T3003");
        assertTrue(shown(InStockListFragment.class).contains("T3003"));
        assertTrue(page(InStockListFragment.class).tagLayout.isShown());
    }

    /** Types a search that hides the tab's tyre, then clears it with the search bar's clear button. */
    private void searchNothingThenClear(Class<? extends Fragment> tab, String tyre) {
        // A search text that matches no tyre empties the page. The search view's second child is
        // its clear button, and the main looper is run after each step so the filtering is done
        // before the next check.
        shadowOf(main).clickMenuItem(R.id.action_search);
        ViewGroup searchView = main.findViewById(R.id.search_view);
        ((EditText) searchView.getChildAt(0)).setText("no such tyre");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(tab).contains(tyre));
        searchView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first child fragment of the stock fragment that is an instance of the class, or
     * null if that tab's page has not been created.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : stock.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** What the tab page of that type shows, or nothing while it has no view. */
    private String shown(Class<? extends Fragment> type) {
        // Giving "" for a missing page or view lets the idleUntil conditions keep waiting instead
        // of throwing.
        Fragment fragment = page(type);
        return fragment == null || fragment.getView() == null ? "" : texts(fragment.getView());
    }

    /**
     * Compares each child's trimmed text with the label exactly. On failure it lists every chip's
     * text to show what was offered.
     */
    private static View chip(ViewGroup chips, String label) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (texts(chips.getChildAt(i)).trim().equals(label)) {
                return chips.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + label + " in " + texts(chips));
    }
}
