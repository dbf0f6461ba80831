/*
 * Tests removing T1003, fitted at 2LO of vehicle 1, through its detail screen against a local
 * fleet server. openRemove brings up a removal screen whose branch list is filled, and send types
 * a known branch and a reason before tapping send. The tests then vary the depth, the branch name
 * and the chosen reason. They check the outcome in three places: the back end, read with the
 * session token; the toasts; and whether the screen finished. One test instead recreates the
 * screen to check that a typed branch survives.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.reach;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.tyre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import com.google.gson.JsonObject;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.ui.ChooseAssetActivity;
import com.nordalor.tyretracker.ui.InUseTyreDetailActivity;
import com.nordalor.tyretracker.ui.TransactionActivity;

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
 * Removing a fitted tyre from its detail screen to a stock branch: the back end holds it as a used
 * tyre of that branch and the screen closes with "Tyre removed"; with the remove-depth rule on, a
 * removal without a lower depth is refused on the screen and nothing is sent; a removal "To Another
 * Vehicle" goes on to the vehicle chooser for the tyre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class RemoveFragmentTest {

    private FleetServer server;
    private String token;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        token = sessionToken(FleetTestSupport.signIn());
        FleetTestSupport.openAssetsTab();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the removal of T1003 (2LO of TN 01 AB 1234) through the detail screen's FAB bottom sheet.
     * The screen lists the branches Realm holds when it opens, while its own branch request is still
     * under way, so it is opened a second time once they have come, as a user would.
     */
    private TransactionActivity openRemove() {
        InUseTyreDetailActivity detail = Robolectric.buildActivity(InUseTyreDetailActivity.class,
                new Intent(app, InUseTyreDetailActivity.class).putExtra("tyreNo", "T1003").putExtra("AssetId", 1)).setup().get();
        // The first screen only starts the branch request, so it is finished at once instead of
        // being left open.
        pickRemove(detail).finish();
        // Waits until the branches requested by the first screen are stored in Realm.
        idleUntil(() -> Realm.getDefaultInstance().where(RBranches.class).findAll().size() > 0);
        // The second screen opens with the stored branches already listed.
        return pickRemove(detail);
    }

    /**
     * Taps the Remove entry of the detail screen's bottom sheet and returns the transaction screen
     * that it starts.
     */
    private static TransactionActivity pickRemove(InUseTyreDetailActivity detail) {
        return FleetTestSupport.transaction(detail, R.id.remove);
    }

    /** Fills the branch and reason as picked from their lists, then sends. */
    private void send(TransactionActivity remove) {
        // The branch is typed as a name. The screen has to find that name among the branches it
        // listed, which is why openRemove waits for them.
        reach((AutoCompleteTextView) remove.findViewById(R.id.stockLoc)).setText("South Depot");
        reach((AutoCompleteTextView) remove.findViewById(R.id.removeReason)).setText("To Stock");
        tap(remove.findViewById(R.id.send));
    }

    @Test
    public void removalTakesTheTyreToTheBranchStock() throws Exception {
        TransactionActivity remove = openRemove();
        // Two 0.1 steps down give the 10.6 asserted below, so T1003 starts at 10.8.
        tap(remove.findViewById(R.id.decrease_depth));
        tap(remove.findViewById(R.id.decrease_depth));
        send(remove);
        idleUntil(remove::isFinishing);

        JsonObject removed = tyre(token, "T1003");
        // AssetId 0 means the tyre is off its vehicle. Status 2 with BranchId 2 is how the back
        // end records a used tyre held in the branch that send picks.
        assertEquals(0, removed.get("AssetId").getAsInt());
        assertEquals(2, removed.get("tyreStatus").getAsInt());
        assertEquals(2, removed.get("BranchId").getAsInt());
        JsonObject last = removed.getAsJsonObject("lastStatus");
        assertEquals("Remove", last.get("transaction").getAsString());
        assertEquals("South Depot", last.get("stockLocation").getAsString());
        assertEquals(10.6, last.get("treadDepth").getAsDouble(), 0.001);
        assertEquals("Tyre removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removalWithoutALowerDepthIsRefused() throws Exception {
        TransactionActivity remove = openRemove();
        send(remove);
        // The test only idles the looper rather than waiting for the screen to finish, because
        // this screen has to stay open.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Tyre Depth Reduction Mandatory", ShadowToast.getTextOfLatestToast());
        assertFalse(remove.isFinishing());
        // Position 2LO and status 1 are unchanged, so the refused removal never reached the back
        // end.
        assertEquals("2LO", tyre(token, "T1003").getAsJsonObject("lastStatus").get("position").getAsString());
        assertEquals(1, tyre(token, "T1003").get("tyreStatus").getAsInt());
    }

    @Test
    public void aRefusedBranchCanBeCorrectedAndSentAgain() throws Exception {
        TransactionActivity remove = openRemove();
        // One step down satisfies the depth rule, so the unknown branch name is the only reason
        // for the refusal.
        tap(remove.findViewById(R.id.decrease_depth));
        reach((AutoCompleteTextView) remove.findViewById(R.id.stockLoc)).setText("Old Yard");
        reach((AutoCompleteTextView) remove.findViewById(R.id.removeReason)).setText("To Stock");
        tap(remove.findViewById(R.id.send));
        // The toast is checked right after the tap, with no idling, because the branch check
        // happens on the screen before anything is sent.
        assertEquals("Branch location is incorrect", ShadowToast.getTextOfLatestToast());

        // send types a branch that does exist, and the same screen then sends and finishes.
        send(remove);
        idleUntil(remove::isFinishing);
        assertEquals(2, tyre(token, "T1003").get("BranchId").getAsInt());
    }

    @Test
    public void removalToAnotherVehicleGoesOnToChooseTheVehicle() throws Exception {
        TransactionActivity remove = openRemove();
        tap(remove.findViewById(R.id.decrease_depth));
        reach((AutoCompleteTextView) remove.findViewById(R.id.stockLoc)).setText("South Depot");
        AutoCompleteTextView reason = reach(remove.findViewById(R.id.removeReason));
        // The drop-down is shown and the looper idled so that its list exists before an entry can
        // be selected.
        reason.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        reason.setListSelection(1); // "To Another Vehicle"
        // performCompletion puts the selected entry into the field, as picking it from the list
        // would.
        reason.performCompletion();
        tap(remove.findViewById(R.id.send));
        idleUntil(remove::isFinishing);

        // The tyre is taken off its vehicle first. The chooser screen is then started for it, with
        // the tyre number passed under TyreNum.
        assertEquals(0, tyre(token, "T1003").get("AssetId").getAsInt());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseAssetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1003", next.getStringExtra("TyreNum"));
    }

    @Test
    public void entriesOutliveTurningTheScreen() throws Exception {
        InUseTyreDetailActivity detail = Robolectric.buildActivity(InUseTyreDetailActivity.class,
                new Intent(app, InUseTyreDetailActivity.class).putExtra("tyreNo", "T1003").putExtra("AssetId", 1)).setup().get();
        tap(detail.findViewById(R.id.add_new));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.remove));
        // The screen is built from the started intent, not through FleetTestSupport.transaction,
        // so that the test holds the controller it needs for recreate.
        ActivityController<TransactionActivity> remove = Robolectric.buildActivity(TransactionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        reach((AutoCompleteTextView) remove.get().findViewById(R.id.stockLoc)).setText("South Depot");

        // recreate tears the screen down and builds it again, as turning the screen does. The
        // typed branch has to come back in the new instance.
        remove.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("South Depot", ((AutoCompleteTextView) remove.get().findViewById(R.id.stockLoc)).getText().toString());
    }
}
