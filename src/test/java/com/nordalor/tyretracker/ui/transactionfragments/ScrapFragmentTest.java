/*
 * Tests scrapping the tyre fitted at 2RO of vehicle 1 through the Scrap screen against a local
 * fleet server. setUp signs in and syncs vehicles and tyres into Realm with the injected service
 * provider, so that the screen can find the tyre. fillAndSend fills the same buyer, amount and
 * payment mode for both tests. The tests therefore differ only in the state of the back end. In
 * one, the scrap is recorded both on the back end and in Realm. In the other, a scrap already made
 * on the back end is refused, and the screen stays open with its local data unchanged.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.reach;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static com.nordalor.tyretracker.FleetTestSupport.tyre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.ui.TransactionActivity;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J21: scrapping a fitted tyre from the in-use tyre screen's "Scrap" entry (TransactionActivity with
 * ScrapFragment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ScrapFragmentTest {

    private FleetServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        Account account = FleetTestSupport.signIn();
        token = sessionToken(account);
        // The service provider as the app's component injects it into its screens.
        ScrapFragment injected = new ScrapFragment();
        BootstrapApplication.component().inject(injected);
        BootstrapServiceProvider provider = injected.serviceProvider;
        // The vehicle lists fill Realm before a fitted tyre can be picked.
        FleetTestSupport.syncVehiclesAndTyres(provider);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen as InUseTyreDetailActivity's bottom sheet does for the tyre at 2RO of vehicle 1. */
    private TransactionActivity openScrap() {
        // From position 2RO and AssetId 1, the screen finds T1006 in the Realm data that setUp
        // synced.
        return Robolectric.buildActivity(TransactionActivity.class, new Intent()
                .putExtra("Transaction", "Scrap").putExtra("Position", "2RO")
                .putExtra("axleConfig", "").putExtra("AssetId", 1)).setup().get();
    }

    /**
     * Both tests send the same values, so only the back end's state decides the outcome.
     */
    private void fillAndSend(TransactionActivity activity) {
        reach((EditText) activity.findViewById(R.id.sold_to)).setText("Scrap Metals Co");
        reach((EditText) activity.findViewById(R.id.amount)).setText("1500");
        reach((EditText) activity.findViewById(R.id.payment_mode)).setText("Cash");
        tap(activity.findViewById(R.id.send));
    }

    @Test
    public void scrapsTheFittedTyreOnTheBackEndAndInRealm() throws Exception {
        TransactionActivity activity = openScrap();
        // texts joins the text of every view on the screen. It is also used as the assertion
        // message, so a failure shows what was displayed.
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("T1006"));
        // The depth is shown with the mm unit attached.
        assertTrue(shown, shown.contains("2.8mm"));

        fillAndSend(activity);
        idleUntil(activity::isFinishing);

        assertEquals("Tyre sent to scrap", ShadowToast.getTextOfLatestToast());
        JsonObject tyre = tyre(token, "T1006");
        // Status 5 together with AssetId 0 means the scrapped tyre is no longer on any vehicle.
        assertEquals(5, tyre.get("tyreStatus").getAsInt());
        assertEquals(0, tyre.get("AssetId").getAsInt());
        JsonObject last = tyre.getAsJsonObject("lastStatus");
        assertEquals("Scrap", last.get("transaction").getAsString());
        assertEquals("Scrap Metals Co", last.get("soldTo").getAsString());
        // The local copy of the tyre is updated as well, keyed by its tyre number.
        RTyre stored = Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T1006").findFirst();
        assertEquals("Scrap", stored.getLastStatus().getTransaction());
    }

    @Test
    public void refusedScrapShowsTheServerErrorAndKeepsTheScreen() throws Exception {
        TransactionActivity activity = openScrap();
        // Someone else scraps the same tyre first.
        new OkHttpClient().newCall(new Request.Builder().url(Constants.Http.URL_BASE + "api/tyres/scrap")
                .header("Authorization", "Bearer " + token)
                .put(RequestBody.create(MediaType.get("application/json"),
                        "{\"tyreData\":[{\"tyreNo\":\"T1006\",\"treadDepth\":2.5}],\"histDate\":\"2025-03-21\"}"))
                .build()).execute().close();

        // Realm still has T1006 fitted, so the screen sends the scrap and the back end refuses it.
        fillAndSend(activity);
        // The send button is enabled again once the refusal has been handled, so the test waits
        // for that instead of for finishing.
        idleUntil(() -> activity.findViewById(R.id.send).isEnabled());

        // The toast carries the back end's refusal text.
        assertEquals("Tyre T1006 is already scrapped", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        RTyre stored = Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T1006").findFirst();
        // Realm keeps AssetId 1, so the refused scrap changed nothing locally.
        assertEquals(1, stored.getAssetId());
    }
}
