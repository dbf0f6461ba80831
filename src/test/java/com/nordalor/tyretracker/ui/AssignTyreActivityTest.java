/*
 * Robolectric tests of fitting a stock tyre into an empty vehicle slot, run against a FleetServer
 * started for each test. setUp signs in and selects the main screen's tab 1 so Realm holds asset 3
 * and the tyres. It then opens that vehicle's detail screen, taps its "2L" slot and keeps the
 * AssignTyreActivity the tap starts. Each test opens a tyre row's assign dialog through openDialog
 * and row, taps assign, and checks three things: the screen's result code, the tyre as the back
 * end lists it (through backEnd), and the tyre's copy in Realm.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.backEnd;
import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.labelled;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.RAsset;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Fitting a stock tyre from an empty slot of a vehicle: the tyre is on the vehicle at that slot on
 * the back end and in Realm; an assignment the back end refuses shows its message and returns no
 * success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class AssignTyreActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so every test runs against a server of its own.
     */
    private FleetServer server;
    private Account account;
    /**
     * The assign screen started by the slot tap; row and newTab search its fragment manager for
     * the list page.
     */
    private AssignTyreActivity screen;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        account = FleetTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        // Both conditions are needed: the vehicle screen opened next reads asset 3 from Realm, and
        // the assign list shows tyres from Realm.
        idleUntil(() -> Realm.getDefaultInstance().where(RAsset.class).equalTo("AssetId", 3).findFirst() != null
                && Realm.getDefaultInstance().where(RTyre.class).findAll().size() > 0);

        // The van's rear left slot is empty; tapping it opens the stock tyres to fit there.
        VehicleTyreDetailActivity vehicle = Robolectric.buildActivity(VehicleTyreDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleTyreDetailActivity.class).putExtra("AssetId", 3)).setup().get();
        // The slot is found by its view tag; "2L" is the position the first test expects on the
        // back end after fitting.
        tap(vehicle.getWindow().getDecorView().findViewWithTag("2L"));
        // startedActivity builds the activity the tap started, and the wait for T3001's row lets
        // every test tap that row at once.
        screen = FleetTestSupport.startedActivity(AssignTyreActivity.class);
        idleUntil(() -> row("T3001") != null);
    }

    @After
    public void tearDown() {
        // Runs after each test, so no server outlives the test that started it.
        server.stop();
    }

    @Test
    public void tappedTyreIsFittedAtTheSlot() throws Exception {
        // Typing a ticket number in txt_mapping is what later shows up as
        // lastStatus.details.ticketNo on the back end.
        Dialog dialog = openDialog("T3001");
        ((EditText) dialog.findViewById(R.id.txt_mapping)).setText("WO-31");
        tap(dialog.findViewById(R.id.txt_assign));
        // The checks below read what the assignment left on the back end and in Realm, so they
        // wait until the screen has finished.
        idleUntil(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject fitted = backEnd(sessionToken(account), "api/tyres/list", "T3001");
        assertEquals(3, fitted.get("AssetId").getAsInt());
        assertEquals(1, fitted.get("tyreStatus").getAsInt());
        assertEquals("2L", fitted.getAsJsonObject("lastStatus").get("position").getAsString());
        assertEquals("WO-31", fitted.getAsJsonObject("lastStatus").getAsJsonObject("details").get("ticketNo").getAsString());
        // Realm's copy must agree with the back end on both the vehicle and the position.
        RTyre stored = Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T3001").findFirst();
        assertEquals(3, stored.getAssetId());
        assertEquals("2L", stored.getLastStatus().getPosition());
    }

    @Test
    public void tyreFittedElsewhereMeanwhileIsRefused() throws Exception {
        // Another user fits the tyre to the truck after this screen listed it.
        String token = AccountManager.get(RuntimeEnvironment.getApplication()).peekAuthToken(account, "com.nordalor.tyretracker");
        // This request does not go through the app, so the screen still lists T3001 as in stock
        // when the user taps it; execute().close() discards the response unread.
        new OkHttpClient().newCall(new Request.Builder().url(Constants.Http.URL_BASE + "api/tyres/assign/T3001")
                .header("Authorization", "Bearer " + token)
                .put(RequestBody.create(MediaType.get("application/json"), "{\"AssetId\":2,\"tyreNo\":\"T3001\",\"position\":\"SP\"}"))
                .build()).execute().close();

        Dialog dialog = openDialog("T3001");
        tap(dialog.findViewById(R.id.txt_assign));
        // One condition waits for both the refusal toast and the screen closing, so the asserts
        // see the final state.
        idleUntil(() -> "Tyre T3001 is not in stock".equals(ShadowToast.getTextOfLatestToast()) && screen.isFinishing());

        assertNotEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The back end keeps the other fit, to asset 2, untouched by the refused request.
        assertEquals(2, backEnd(sessionToken(account), "api/tyres/list", "T3001").get("AssetId").getAsInt());
        // A refused assignment leaves the stored tyre unfitted, with AssetId 0.
        assertEquals(0, Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T3001").findFirst().getAssetId());
    }

    @Test
    public void tyreTappedInABranchFilteredListIsTheOneFitted() throws Exception {
        // North Depot holds T3001 only; the unfiltered list shows T3002 first.
        tap(labelled(newTab().getView(), "North Depot"));
        // After the filter, T3001 sits at a different list position than in the full list. T3001
        // ending up fitted, with T3002 left at AssetId 0, shows the tap picked the item by the
        // filtered list.
        Dialog dialog = openDialog("T3001");
        tap(dialog.findViewById(R.id.txt_assign));
        idleUntil(screen::isFinishing);

        assertEquals(3, backEnd(sessionToken(account), "api/tyres/list", "T3001").get("AssetId").getAsInt());
        assertEquals(0, backEnd(sessionToken(account), "api/tyres/list", "T3002").get("AssetId").getAsInt());
    }

    /** Taps the tyre's row on the New tab and returns the assign dialog it opens. */
    private Dialog openDialog(String tyreNo) {
        // The row is looked up by the tyre number it shows, not by its position, so filtering does
        // not change which row is tapped.
        tap(row(tyreNo));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Returns the first laid-out row of the Tag 0 page whose texts contain the tyre number, or
     * null. Only rows the RecyclerView currently has as children are searched, so a row scrolled
     * out of view is not found.
     */
    private View row(String tyreNo) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Pages without a view are skipped because their recyclerView holds no rows to search.
            if (fragment instanceof AssignTyreActivity.InStockListFragment && fragment.getArguments().getInt("Tag") == 0
                    && fragment.getView() != null) {
                RecyclerView list = ((AssignTyreActivity.InStockListFragment) fragment).recyclerView;
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (texts(list.getChildAt(i)).contains(tyreNo)) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Like row, but it also returns the Tag 0 page before its view exists, and it returns null
     * when there is no such page.
     */
    private Fragment newTab() {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AssignTyreActivity.InStockListFragment && fragment.getArguments().getInt("Tag") == 0) {
                return fragment;
            }
        }
        return null;
    }
}
