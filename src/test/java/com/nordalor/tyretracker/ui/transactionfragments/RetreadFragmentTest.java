/*
 * Tests the retread screen for the tyre at 1L of vehicle 1 against a local fleet server. setUp
 * signs in, obtains the app's injected service provider and syncs vehicles and tyres into Realm,
 * so that the screen can find the fitted tyre. openRetread builds the screen with the extras the
 * detail screen passes and waits for the vendor list. It then fills every field except the trader,
 * so the trader decides whether each test's send goes through. The results are read back from two
 * back-end lists and from Realm.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import static com.nordalor.tyretracker.FleetTestSupport.backEnd;
import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.reach;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyreRetread;
import com.nordalor.tyretracker.models.RVendor;
import com.nordalor.tyretracker.ui.TransactionActivity;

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
 * J22: sending a fitted tyre for retread from the in-use tyre screen's "Retread" entry
 * (TransactionActivity with RetreadFragment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class RetreadFragmentTest {

    private FleetServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        Account account = FleetTestSupport.signIn();
        token = sessionToken(account);
        // The service provider as the app's component injects it into its screens.
        RetreadFragment injected = new RetreadFragment();
        BootstrapApplication.component().inject(injected);
        BootstrapServiceProvider provider = injected.serviceProvider;
        // The vehicle lists fill Realm before a fitted tyre can be picked.
        FleetTestSupport.syncVehiclesAndTyres(provider);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen as InUseTyreDetailActivity's bottom sheet does for the tyre at 1L of vehicle 1. */
    private TransactionActivity openRetread() {
        // The screen finds the tyre from the position 1L and AssetId 1 in Realm, which setUp has
        // filled.
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class, new Intent()
                .putExtra("Transaction", "Retread").putExtra("Position", "1L")
                .putExtra("axleConfig", "").putExtra("AssetId", 1)).setup().get();
        // The screen loads its vendors by itself. Both tests wait for at least one vendor, because
        // the trader rule depends on having vendors on file.
        idleUntil(() -> Realm.getDefaultInstance().where(RVendor.class).findAll().size() > 0);
        // Filling the bill number, amount and payment mode here leaves the trader as the only
        // field that differs between the tests.
        reach((EditText) activity.findViewById(R.id.et_bill_num)).setText("RT-120");
        reach((EditText) activity.findViewById(R.id.et_amount)).setText("3000");
        reach((EditText) activity.findViewById(R.id.et_pMode)).setText("Cash");
        return activity;
    }

    @Test
    public void sendsTheFittedTyreToTheChosenRetreader() throws Exception {
        TransactionActivity activity = openRetread();
        // T1001 is found from the position alone, with no tyre number in the intent.
        assertEquals("T1001", reach((TextView) activity.findViewById(R.id.tyre_number)).getText().toString());
        assertEquals("11.5mm", reach((TextView) activity.findViewById(R.id.tv_tyre_depth)).getText().toString());

        reach((EditText) activity.findViewById(R.id.et_trader)).setText("Tread Renew Works");
        // The trader name typed above is the one asserted afterwards on the back end and in Realm.
        tap(activity.findViewById(R.id.btn_send_retread));
        idleUntil(activity::isFinishing);

        assertEquals("Tyre sent to retread", ShadowToast.getTextOfLatestToast());
        // backEnd returns the matching record from the given list path, or null when there is
        // none. After the send the tyre's status code is 3.
        JsonObject tyre = backEnd(token, "api/tyres/list/", "T1001");
        assertEquals(3, tyre.get("tyreStatus").getAsInt());
        assertEquals("Retread Sent", tyre.getAsJsonObject("lastStatus").get("transaction").getAsString());
        JsonObject retread = backEnd(token, "api/tyreretreads/list", "T1001");
        assertEquals("Tread Renew Works", retread.get("rtdCompany").getAsString());
        assertEquals("RT-120", retread.get("billNo").getAsString());
        assertEquals("sent", retread.get("status").getAsString());
        // The retread is also stored locally, where it can be found by tyre number.
        RTyreRetread stored = Realm.getDefaultInstance().where(RTyreRetread.class).equalTo("tyreNo", "T1001").findFirst();
        assertEquals("Tread Renew Works", stored.getRtdCompany());
    }

    @Test
    public void withVendorsOnFileTheTraderMustBeChosen() throws Exception {
        TransactionActivity activity = openRetread();

        tap(activity.findViewById(R.id.btn_send_retread));
        // The test waits for the toast rather than for finishing, because this screen has to stay
        // open.
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Select Trader Name", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Status 1 and the absence of any retread record show that nothing was sent.
        assertEquals(1, backEnd(token, "api/tyres/list/", "T1001").get("tyreStatus").getAsInt());
        assertNull(backEnd(token, "api/tyreretreads/list", "T1001"));
    }
}
