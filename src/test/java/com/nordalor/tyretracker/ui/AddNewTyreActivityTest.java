/*
 * Starts a fresh FleetServer, signs in and opens MainActivity. It waits until tyres are stored,
 * the New tab at index 2 lists T3001, and tyre models are in Realm for the form's manufacturer and
 * model lists. The add button is tapped, the main screen paused and every field but the quantity
 * and the tyre numbers filled in. Each test then sets the quantity, types a number into each row
 * of the container and taps update. The outcome is checked on the back end with the session token
 * and in Realm.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.backEnd;
import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.newTab;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreMaster;

import fleetserver.FleetServer;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding new tyres to stock from the New tab's add button: the tyres reach the back end, Realm and
 * the stock list; a tyre number the back end already holds is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class AddNewTyreActivityTest {

    private FleetServer server;
    private Account account;
    private ActivityController<MainActivity> mainController;
    private InStockListFragmentNew stockList;
    private AddNewTyreActivity screen;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        account = FleetTestSupport.signIn();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // Selecting the tab before any tyre is stored would leave the stock list without T3001, so
        // the sync is awaited first.
        idleUntil(() -> Realm.getDefaultInstance().where(RTyre.class).findAll().size() > 0);
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        idleUntil(() -> newTab(main) != null && newTab(main).getView() != null && texts(newTab(main).getView()).contains("T3001"));
        stockList = newTab(main);
        // The stock tab also loads the tyre models the form offers.
        idleUntil(() -> Realm.getDefaultInstance().where(RTyreMaster.class).findAll().size() > 0);

        tap(stockList.fabNew);
        // The add screen covers the main screen, so the main screen is paused; the first test
        // resumes it and then waits for the new tyres in the stock list.
        mainController.pause();
        screen = FleetTestSupport.startedActivity(AddNewTyreActivity.class);
        fillForm();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void twoNewTyresReachTheBackEndAndTheStockList() throws Exception {
        choose(screen.quantity, "2");
        tyreNumber(0, "T5001");
        tyreNumber(1, "T5002");
        tap(screen.update);
        idleUntil(screen::isFinishing);

        // backEnd asks the list endpoint with the session token for one tyre number and gives null
        // when there is none, as the refusal tests rely on. The added tyre has status 0, the
        // chosen manufacturer and branch 1.
        JsonObject added = backEnd(sessionToken(account), "api/tyres/list", "T5002");
        assertNotNull(added);
        assertEquals(0, added.get("tyreStatus").getAsInt());
        assertEquals("Apollo", added.get("mfgBy").getAsString());
        assertEquals(1, added.get("BranchId").getAsInt());
        assertNotNull(backEnd(sessionToken(account), "api/tyres/list", "T5001"));
        RTyre stored = Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T5001").findFirst();
        assertNotNull(stored);
        // An asset id of 0 means the new tyre is in stock and fitted to no vehicle.
        assertEquals(0, stored.getAssetId());

        mainController.resume();
        idleUntil(() -> texts(stockList.getView()).contains("T5001"));
        assertTrue(texts(stockList.getView()).contains("T5002"));
    }

    @Test
    public void aTyreNumberAlreadyHeldIsRefusedAndNothingIsAdded() throws Exception {
        choose(screen.quantity, "2");
        tyreNumber(0, "T5001");
        // T3001 is already in stock, so the whole batch is refused: T5001 reaches neither the back
        // end nor Realm, and the screen stays open.
        tyreNumber(1, "T3001");
        tap(screen.update);
        idleUntil(() -> "Tyre T3001 already exists".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(screen.isFinishing());
        assertNull(backEnd(sessionToken(account), "api/tyres/list", "T5001"));
        assertNull(Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T5001").findFirst());
    }

    @Test
    public void aPriceThatIsNoNumberIsMarkedAndNothingIsAdded() throws Exception {
        choose(screen.quantity, "1");
        tyreNumber(0, "T5001");
        // "." is text but not a number; update marks the price field with an error and sends
        // nothing, so the screen stays open.
        screen.price.setText(".");
        tap(screen.update);

        assertNotNull(screen.price.getError());
        assertFalse(screen.isFinishing());
        assertNull(backEnd(sessionToken(account), "api/tyres/list", "T5001"));
    }

    /** Everything but the quantity and the tyre numbers, for the seeded Apollo model. */
    private void fillForm() {
        choose(screen.manufacturer, "Apollo");
        choose(screen.model, "EnduRace RD");
        screen.price.setText("19500");
        screen.paymentMode.setText("Bank Transfer");
        screen.dealer.setText("Metro Tyres");
        screen.billNum.setText("INV-2001");
        screen.pattern.setText("Rib");
        screen.stockLoc.setText("North Depot");
    }

    /** Types the entry and takes it from the drop-down, as the user picks it there. */
    private static void choose(AutoCompleteTextView view, String entry) {
        view.setText(entry);
        // Position 0 is given because the typed entry is the one the test means. The null parent
        // works only while the listener reads nothing from it.
        view.getOnItemClickListener().onItemClick(null, view, 0, 0);
    }

    /**
     * The first child of each container row is its tyre-number field; rows count from 0.
     */
    private void tyreNumber(int row, String number) {
        ((EditText) ((ViewGroup) screen.container.getChildAt(row)).getChildAt(0)).setText(number);
    }
}
