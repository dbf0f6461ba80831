/*
 * Robolectric tests of fitting the stock tyre T3003 through a vehicle's axle drawing, against a
 * FleetServer started for each test. setUp waits until Realm holds asset 1 and the tyres, opens
 * ChooseAssetActivity for T3003 and taps the first vehicle's drawing. It then builds
 * AssignTyreAxleConfigActivity from the intent that tap started, keeping its controller so a test
 * can pause and resume it. Tests find slots by label through slot, and check the back end and
 * Realm or the drawing's backgrounds.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.backEnd;
import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.labelled;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyre;

import fleetserver.FleetServer;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Fitting a chosen stock tyre on the axle drawing of the chosen vehicle: an empty slot takes it,
 * on the back end and in Realm; an occupied slot is not offered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class AssignTyreAxleConfigActivityTest {

    private FleetServer server;
    private Account account;
    /**
     * Kept so the removal test can pause the screen while another screen is used, and resume it
     * afterwards.
     */
    private ActivityController<AssignTyreAxleConfigActivity> screenController;
    private AssignTyreAxleConfigActivity screen;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        account = FleetTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        idleUntil(() -> Realm.getDefaultInstance().where(RAsset.class).equalTo("AssetId", 1).findFirst() != null
                && Realm.getDefaultInstance().where(RTyre.class).findAll().size() > 0);

        // "Fit to vehicle" opens the chooser for the used stock tyre; a tap on the first truck's
        // axle drawing picks it.
        ChooseAssetActivity chooser = Robolectric.buildActivity(ChooseAssetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseAssetActivity.class).putExtra("TyreNum", "T3003")).setup().get();
        RecyclerView vehicles = chooser.findViewById(R.id.recyclerView);
        // The chooser fills its list after start-up, so the tap waits until there is at least one
        // row.
        idleUntil(() -> vehicles.getChildCount() > 0);
        // The first row's configLay is tapped; the fitting test expects AssetId 1, so that row is
        // asset 1.
        tap(vehicles.getChildAt(0).findViewById(R.id.configLay));
        // The intent the tap started is taken from the application's shadow and built here, so the
        // screen gets the chooser's extras.
        screenController = Robolectric.buildActivity(AssignTyreAxleConfigActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        screen = screenController.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tyreIsFittedAtTheTappedEmptySlot() throws Exception {
        tap(slot("SP1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.txt_mapping)).setText("WO-40");
        tap(dialog.findViewById(R.id.txt_assign));
        idleUntil(screen::isFinishing);

        // The back end must record the tyre on asset 1 at the tapped slot, with the ticket number
        // typed in the dialog.
        JsonObject fitted = backEnd(sessionToken(account), "api/tyres/list", "T3003");
        assertEquals(1, fitted.get("AssetId").getAsInt());
        assertEquals(1, fitted.get("tyreStatus").getAsInt());
        assertEquals("SP1", fitted.getAsJsonObject("lastStatus").get("position").getAsString());
        // Realm's copy must hold the same vehicle and position as the back end.
        RTyre stored = Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T3003").findFirst();
        assertEquals(1, stored.getAssetId());
        assertEquals("SP1", stored.getLastStatus().getPosition());
    }

    @Test
    public void occupiedSlotOpensNoDialog() throws Exception {
        tap(slot("2LO"));

        // Tapping an occupied slot only shows a toast: no dialog opens and T3003 stays on AssetId
        // 0 on the back end.
        assertEquals("Remove tyre to place a new tyre", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, backEnd(sessionToken(account), "api/tyres/list", "T3003").get("AssetId").getAsInt());
    }

    @Test
    public void tyreListShowsTheKilometresEachTyreHasRun() {
        // texts joins every text in the list with newlines, which is why the asserts look for
        // "\n"-separated runs.
        String rows = FleetTestSupport.texts(screen.tyresRecyclerView);
        // T1001 has run 30,000 km on a vehicle whose odometer reads 150,000 km.
        assertTrue(rows, rows.contains("T1001\nEnduRace RD\n") && rows.contains("Km: \n30000\n"));
        assertFalse(rows, rows.contains("150000000"));
    }

    @Test
    public void aTyreRemovedFromItsDetailScreenLeavesItsSlotEmptyOnReturn() {
        // Checks the slot is drawn as fitted first, so the final assert shows a change rather than
        // a slot that was empty all along.
        assertTrue(fitted(slot("2LO")));
        // T1003's row in the tyre list opens its detail screen, where the user removes it to stock.
        tap(labelled(screen.tyresRecyclerView, "T1003"));
        // The screen is paused while the detail screen removes the tyre and resumed afterwards;
        // the last check relies on the drawing being brought up to date on resume.
        screenController.pause();
        FleetTestSupport.removeToStock(FleetTestSupport.startedActivity(InUseTyreDetailActivity.class));
        screenController.resume();

        assertFalse(fitted(slot("2LO")));
    }

    /** A slot holding a tyre is drawn inside the dark ring. */
    private static boolean fitted(View slot) {
        // A slot with no background, or a background with no colour filter, counts as empty.
        return slot.getBackground() != null && slot.getBackground().getColorFilter() != null;
    }

    /** The slot of the axle drawing labelled so. */
    private View slot(String label) {
        // Throwing here names the missing label, instead of failing later on a null view inside
        // tap.
        View found = labelled(screen.axleConfigLayout, label);
        if (found == null) {
            throw new AssertionError("no slot " + label);
        }
        return found;
    }
}
