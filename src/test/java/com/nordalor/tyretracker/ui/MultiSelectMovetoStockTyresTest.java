/*
 * Opens MultiSelectMovetoStockTyres with one tyre id and its record id, in either the
 * retread-stock or the removed-stock mode, and checks what a save does. setUp signs in, waits for
 * MainActivity to store tyres in Realm, then loads branches through a TyrePresenter and waits
 * until one is stored, because the screen checks the typed stock location against them. A
 * successful save ends with an "Updated" toast, the activity finishing and a new tyre status in
 * Realm. A refused save keeps the screen open and leaves the tyre's last transaction unchanged.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static com.nordalor.tyretracker.FleetTestSupport.tyreView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.Utils;

import java.util.ArrayList;
import java.util.List;

import fleetserver.FleetServer;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Moving several tyres back to stock: retreaded tyres from the retreader (retreading list action)
 * and scrapped tyres to removed stock, cancelling their scrap (scrap list action).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MultiSelectMovetoStockTyresTest {

    private FleetServer server;
    private Realm realm;
    private MainActivity main;
    /**
     * A TyreView whose callback does nothing. It is used when a presenter is run only for its
     * effect on Realm.
     */
    private final TyreView quiet = tyreView(() -> { });

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        realm = Realm.getDefaultInstance();
        // The main screen stores the tyres; the branches come from a screen that loads them
        // (remove, receive or add tyre) opened earlier.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> realm.where(RTyre.class).findFirst() != null);
        // tyreBranches(true) fetches the branches. The wait makes sure an RBranches row exists
        // before any test opens the screen.
        new TyrePresenter(main, main.serviceProvider, quiet).tyreBranches(true);
        idleUntil(() -> realm.where(RBranches.class).findFirst() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the screen with one-element lists for "tyreid" and "retreatedid". The mode string,
     * "move_to_retread_stock" or "scrap_to_removed" in these tests, chooses the action-bar title
     * the tests check.
     */
    private MultiSelectMovetoStockTyres open(int tyreId, int recordId, String mode) {
        return Robolectric.buildActivity(MultiSelectMovetoStockTyres.class,
                new Intent(RuntimeEnvironment.getApplication(), MultiSelectMovetoStockTyres.class)
                        .putIntegerArrayListExtra("tyreid", new ArrayList<>(List.of(tyreId)))
                        .putIntegerArrayListExtra("retreatedid", new ArrayList<>(List.of(recordId)))
                        .putExtra("scrap_to_removed", mode))
                .setup().get();
    }

    @Test
    public void receivesRetreadedTyreIntoBranch() {
        // 13 is T3005, at the retreader under retread record 2.
        MultiSelectMovetoStockTyres screen = open(13, 2, "move_to_retread_stock");
        assertEquals("Move to Retread Stock", screen.getSupportActionBar().getTitle().toString());
        RecyclerView rows = screen.findViewById(R.id.rv_devices);
        assertTrue(texts(rows), texts(rows).contains("T3005\nJetway JUC\n3.5mm"));
        // One tap on increase depth raises the shown 3.5mm by 0.1, giving the 3.6 checked in Realm
        // below.
        tap(rows.getChildAt(0).findViewById(R.id.increaseDepth));
        ((TextView) screen.findViewById(R.id.stockLoc)).setText("South Depot");
        ((TextView) screen.findViewById(R.id.amount)).setText("4000");
        ((TextView) screen.findViewById(R.id.payment_mode)).setText("Cash");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        idleUntil(screen::isFinishing);

        // Success is read back from Realm: T3005 now has tyreStatus 4 and a "Retread Recd" last
        // transaction, with the raised depth and the chosen location.
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        RTyre tyre = realm.where(RTyre.class).equalTo("tyreNo", "T3005").equalTo("tyreStatus", 4).findFirst();
        assertNotNull(tyre);
        assertEquals("Retread Recd", tyre.getLastStatus().getTransaction());
        assertEquals(3.6, tyre.getLastStatus().getTreadDepth(), 0.001);
        assertEquals("South Depot", tyre.getLastStatus().getStockLocation());
    }

    @Test
    public void branchNotInListIsRefused() {
        MultiSelectMovetoStockTyres screen = open(13, 2, "move_to_retread_stock");
        ((TextView) screen.findViewById(R.id.stockLoc)).setText("Old Yard");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // The save produces at least two toasts, and one of them must be the branch-not-found
        // text.
        idleUntil(() -> ShadowToast.shownToastCount() >= 2);

        assertTrue(ShadowToast.showedToast("Branch null not found"));
        assertFalse(screen.isFinishing());
        // The tyre still carries "Retread Sent", so the refused save stored nothing.
        assertEquals("Retread Sent", realm.where(RTyre.class).equalTo("tyreNo", "T3005").findFirst().getLastStatus().getTransaction());
    }

    @Test
    public void cancelsScrapIntoRemovedStock() {
        // 14 is T3006, scrapped under scrap record 1.
        MultiSelectMovetoStockTyres screen = open(14, 1, "scrap_to_removed");
        assertEquals("Move to Removed Stock", screen.getSupportActionBar().getTitle().toString());
        // In removed-stock mode the amount field is gone, so only a stock location is filled in.
        assertEquals(View.GONE, screen.findViewById(R.id.til_amount).getVisibility());
        ((TextView) screen.findViewById(R.id.stockLoc)).setText("North Depot");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        idleUntil(screen::isFinishing);
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());

        // Back on the stock list a refresh brings the tyre's new state.
        new TyrePresenter(main, main.serviceProvider, quiet).getTyresList();
        idleUntil(() -> realm.where(RTyre.class).equalTo("tyreNo", "T3006").equalTo("tyreStatus", 2).findFirst() != null);
        assertEquals("Scrap Cancel", realm.where(RTyre.class).equalTo("tyreNo", "T3006").findFirst().getLastStatus().getTransaction());
    }

    @Test
    public void aRefusedMoveToRemovedStockHidesTheProgressAndKeepsTheForm() {
        MultiSelectMovetoStockTyres screen = open(14, 1, "scrap_to_removed");
        ((TextView) screen.findViewById(R.id.stockLoc)).setText("Old Yard");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // The test waits for the "Error" toast, then checks that the branch message was shown as
        // well.
        idleUntil(() -> ShadowToast.showedToast("Error"));

        assertTrue(ShadowToast.showedToast("Branch null not found"));
        // The shared progress dialog held in Utils must be closed after the refusal.
        assertFalse(Utils.progressDialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void amountThatIsNoNumberIsRefusedOnTheField() {
        MultiSelectMovetoStockTyres screen = open(13, 2, "move_to_retread_stock");
        ((TextView) screen.findViewById(R.id.stockLoc)).setText("South Depot");
        TextView amount = screen.findViewById(R.id.amount);
        // "4,000" contains a comma, so the amount check rejects it. The error is set on the field,
        // and the tyre keeps "Retread Sent".
        amount.setText("4,000");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // Only the main looper is run here, because the refusal is expected on the form itself
        // rather than after a server reply.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("Enter a valid amount", String.valueOf(amount.getError()));
        assertFalse(screen.isFinishing());
        assertEquals("Retread Sent", realm.where(RTyre.class).equalTo("tyreNo", "T3005").findFirst().getLastStatus().getTransaction());
    }
}
