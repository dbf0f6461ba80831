/*
 * Robolectric tests of moving tyre T3005 from the retreader back into a branch's stock through
 * TransactionActivity, run against a test FleetServer. setUp starts the server, signs in and keeps
 * the session token for reading records straight from the back end. It then runs three presenters
 * that load retreads, branches and tyres into Realm, and waits for all three before any test opens
 * the screen. Each test opens the screen through openMoveStock, types a branch, taps send, and
 * then checks the toast, the back end's tyre and retread records and, in the first test, the
 * stored Realm record.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import static com.nordalor.tyretracker.FleetTestSupport.backEnd;
import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.reach;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static com.nordalor.tyretracker.FleetTestSupport.tyreView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyreRetread;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreRetreadView;
import com.nordalor.tyretracker.ui.TransactionActivity;

import java.util.List;

import fleetserver.FleetServer;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J24: taking a tyre back from the retreader into a branch's stock (TransactionActivity with
 * StockFragment, opened by RetreadDetailActivity's "Move Stock" with the retread record's id).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class StockFragmentTest {

    /**
     * Started in setUp and stopped in tearDown, so each test runs against a server started for it.
     */
    private FleetServer server;
    /**
     * Session token of the signed-in account, which backEnd uses to read records from the server
     * rather than through the screen.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        Account account = FleetTestSupport.signIn();
        token = sessionToken(account);
        // The service provider as the app's component injects it into its screens.
        StockFragment injected = new StockFragment();
        // Injection fills the fragment's serviceProvider field; the fragment is never shown and
        // serves only to obtain that provider.
        BootstrapApplication.component().inject(injected);
        BootstrapServiceProvider provider = injected.serviceProvider;
        // The stock and retreading screens fill Realm before a tyre at the retreader can be picked.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One flag per load, each set by that presenter's success callback: index 0 for retreads,
        // 1 for tyres and 2 for branches.
        boolean[] synced = new boolean[3];
        new TyrePresenter(host, provider, new TyreRetreadView() {
            // The retread list passed here is ignored; only the success callback matters to setUp.
            @Override
            public void getTyreRetreadList(List<RTyreRetread> resultData) {
            }

            @Override
            public void onSuccess() {
                synced[0] = true;
            }
        }).getTyreRetreadsList();
        new TyrePresenter(host, provider, tyreView(() -> synced[2] = true)).tyreBranches(true);
        new TyrePresenter(host, provider, tyreView(() -> synced[1] = true)).getTyresList();
        // Blocks until all three loads have reported success, so every test starts with retreads,
        // tyres and branches already in Realm.
        idleUntil(() -> synced[0] && synced[1] && synced[2]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen as RetreadDetailActivity does for T3005, out at Rubber Retreads on record 2. */
    private TransactionActivity openMoveStock() {
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class, new Intent()
                .putExtra("Transaction", "Move Stock").putExtra("tyreNo", "T3005").putExtra("Id", 2)).setup().get();
        // The depth is filled here so that each test varies only the branch; the first test
        // expects this 13.5 back as the retread's treadDepth.
        reach((EditText) activity.findViewById(R.id.updated_depth)).setText("13.5");
        return activity;
    }

    @Test
    public void receivesTheRetreadedTyreIntoTheChosenBranch() throws Exception {
        TransactionActivity activity = openMoveStock();
        // Collects all text shown in the window, which also serves as the assertion message so
        // that a failure shows what was on screen.
        String shown = texts(activity.getWindow().getDecorView());
        // Both the retreader's name and RT-91 are expected from retread record 2, which the screen
        // was opened with.
        assertTrue(shown, shown.contains("Rubber Retreads"));
        assertTrue(shown, shown.contains("RT-91"));

        reach((EditText) activity.findViewById(R.id.stock_loaction)).setText("South Depot");
        tap(activity.findViewById(R.id.send));
        // The test treats the activity finishing as the sign that the move is done, and only then
        // reads the back end.
        idleUntil(activity::isFinishing);

        assertEquals("Tyre moved to stock", ShadowToast.getTextOfLatestToast());
        JsonObject tyre = backEnd(token, "api/tyres/list/", "T3005");
        // After the move to South Depot the tyre holds status 4 and BranchId 2; the second test
        // shows that its status was 3 before the move.
        assertEquals(4, tyre.get("tyreStatus").getAsInt());
        assertEquals(2, tyre.get("BranchId").getAsInt());
        JsonObject retread = backEnd(token, "api/tyreretreads/list", "T3005");
        assertEquals("received", retread.get("status").getAsString());
        assertEquals(13.5, retread.get("treadDepth").getAsDouble(), 0.001);
        // The local Realm copy of record 2 must also carry a received date, not only the record on
        // the server.
        RTyreRetread stored = Realm.getDefaultInstance().where(RTyreRetread.class).equalTo("id", 2).findFirst();
        assertNotNull(stored.getRecdOn());
    }

    @Test
    public void aBranchNotInTheListIsRefusedThenCorrectedAndSent() throws Exception {
        TransactionActivity activity = openMoveStock();

        reach((EditText) activity.findViewById(R.id.stock_loaction)).setText("Old Yard");
        tap(activity.findViewById(R.id.send));

        // A branch name that is not in the loaded branch list is refused with this toast.
        assertEquals("Branch location is incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The refusal left the back end untouched: the tyre's status is still 3 and the retread is
        // still marked sent.
        assertEquals(3, backEnd(token, "api/tyres/list/", "T3005").get("tyreStatus").getAsInt());
        assertEquals("sent", backEnd(token, "api/tyreretreads/list", "T3005").get("status").getAsString());

        // The send button works again, so the branch can be corrected and the tyre sent.
        reach((EditText) activity.findViewById(R.id.stock_loaction)).setText("South Depot");
        tap(activity.findViewById(R.id.send));
        idleUntil(activity::isFinishing);

        assertEquals("Tyre moved to stock", ShadowToast.getTextOfLatestToast());
        assertEquals(4, backEnd(token, "api/tyres/list/", "T3005").get("tyreStatus").getAsInt());
    }
}
