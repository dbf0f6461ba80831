/*
 * Tests scrapping T3005, which is out at a retreader, through the Retread Scrap screen against a
 * local fleet server. setUp signs in and uses the injected service provider to run a TyrePresenter
 * tyre sync on a bare host activity. It waits on a flag until that sync calls back, so that the
 * screen can read the tyre from Realm. One test sends a full form and checks three back-end lists
 * and Realm. The other test shows that an amount which is not a number is refused on the screen
 * and can then be corrected.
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
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.presenter.TyrePresenter;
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
 * J25: scrapping a tyre that is at the retreader (TransactionActivity with RetreadScrapFragment,
 * opened by RetreadDetailActivity's "Retread Scrap").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class RetreadScrapFragmentTest {

    private FleetServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        Account account = FleetTestSupport.signIn();
        token = sessionToken(account);
        // The service provider as the app's component injects it into its screens.
        RetreadScrapFragment injected = new RetreadScrapFragment();
        BootstrapApplication.component().inject(injected);
        // Here the provider is used only to build the presenter below.
        BootstrapServiceProvider provider = injected.serviceProvider;
        // The tyre lists fill Realm before a tyre at the retreader can be picked.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is a one-element array so that the callback lambda can set it while the wait
        // below polls it.
        boolean[] synced = new boolean[1];
        // The view from tyreView sets the flag once the tyre list has been delivered.
        new TyrePresenter(host, provider, tyreView(() -> synced[0] = true)).getTyresList();
        idleUntil(() -> synced[0]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scrapsTheTyreAndClosesItsRetread() throws Exception {
        // As RetreadDetailActivity's popup opens it for T3005, out at Rubber Retreads.
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class, new Intent()
                .putExtra("Transaction", "Retread Scrap").putExtra("tyreNo", "T3005").putExtra("Id", 0)).setup().get();
        // texts gathers the text of every view on the screen. The same string is used as the
        // assertion message, so a failure shows what the screen displayed.
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("3.5mm"));

        reach((EditText) activity.findViewById(R.id.et_tyreservice_location)).setText("Scrap Metals Co");
        reach((EditText) activity.findViewById(R.id.et_amount)).setText("900");
        reach((EditText) activity.findViewById(R.id.et_pMode)).setText("Cash");
        tap(activity.findViewById(R.id.btn_send_retread));
        idleUntil(activity::isFinishing);

        assertEquals("Tyre sent to scrap from retread", ShadowToast.getTextOfLatestToast());
        JsonObject tyre = backEnd(token, "api/tyres/list/", "T3005");
        // One send changes three back-end lists. The tyre moves to status 5, its retread is closed
        // as scrapped, and a scrap record names the buyer.
        assertEquals(5, tyre.get("tyreStatus").getAsInt());
        assertEquals("scrapped", backEnd(token, "api/tyreretreads/list", "T3005").get("status").getAsString());
        assertEquals("Scrap Metals Co", backEnd(token, "api/tyrescraps/list", "T3005").get("soldTo").getAsString());
        RTyre stored = Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T3005").findFirst();
        // In Realm the last transaction reads plain Scrap, not Retread Scrap.
        assertEquals("Scrap", stored.getLastStatus().getTransaction());
    }

    @Test
    public void anAmountThatIsNotANumberIsRefusedAndCanBeCorrected() throws Exception {
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class, new Intent()
                .putExtra("Transaction", "Retread Scrap").putExtra("tyreNo", "T3005").putExtra("Id", 0)).setup().get();
        EditText amount = reach(activity.findViewById(R.id.et_amount));
        // A lone dot is accepted as text but cannot be read as a number.
        amount.setText(".");
        tap(activity.findViewById(R.id.btn_send_retread));

        // No idling is needed here, because the amount check runs during the tap and sends
        // nothing.
        assertFalse(activity.isFinishing());
        assertNotNull(amount.getError());
        // Status 3 is the tyre's code while it is still at the retreader.
        assertEquals(3, backEnd(token, "api/tyres/list/", "T3005").get("tyreStatus").getAsInt());

        // After the amount is corrected, the same screen sends and finishes.
        amount.setText("900");
        tap(activity.findViewById(R.id.btn_send_retread));
        idleUntil(activity::isFinishing);
        assertEquals(5, backEnd(token, "api/tyres/list/", "T3005").get("tyreStatus").getAsInt());
    }
}
