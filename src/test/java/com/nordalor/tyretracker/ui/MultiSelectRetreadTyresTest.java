/*
 * Opens MultiSelectRetreadTyres for tyre id 11 after MainActivity has stored tyres and role menus,
 * then waits until vendors are stored in Realm. One test lowers the depth, names a trader and
 * saves. It then expects T3003 with tyreStatus 3, a "Retread Sent" transaction at the new depth,
 * and an RTyreRetread row carrying the trader's name. The other test saves without a trader and
 * expects the "Select Trader Name" toast with nothing changed.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreRetread;
import com.nordalor.tyretracker.models.RVendor;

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
 * Sending several stock tyres for retread (the used-stock list's retread action): one request
 * for the chosen tyres with the trader and each tyre's depth.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MultiSelectRetreadTyresTest {

    private FleetServer server;
    private Realm realm;
    private MultiSelectRetreadTyres screen;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        realm = Realm.getDefaultInstance();
        // The main screen stores the tyres and the user's role menus in Realm.
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> realm.where(RTyre.class).findFirst() != null && realm.where(UserRoleMenus.class).findFirst() != null);
        // The used-stock list passes the ids of the chosen tyres; 11 is T3003 (used, 9.0 mm).
        screen = Robolectric.buildActivity(MultiSelectRetreadTyres.class,
                new Intent(RuntimeEnvironment.getApplication(), MultiSelectRetreadTyres.class)
                        .putIntegerArrayListExtra("tyreid", new ArrayList<>(List.of(11))))
                .setup().get();
        // Vendors arrive after the screen has opened, and both tests need them stored before they
        // save.
        idleUntil(() -> realm.where(RVendor.class).findFirst() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendsTyreToRetreaderWithChangedDepth() {
        RecyclerView rows = screen.findViewById(R.id.rv_devices);
        assertTrue(texts(rows), texts(rows).contains("T3003\nJetway JUC"));
        // One tap on decrease depth lowers 9.0 to 8.9, the value then checked on the row and in
        // Realm.
        tap(rows.getChildAt(0).findViewById(R.id.decreaseDepth));
        assertEquals("8.9mm", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_tyreDepth)).getText().toString());
        ((TextView) screen.findViewById(R.id.trader_name)).setText("Tread Renew Works");
        // The done item must already be visible in the options menu before it is clicked.
        assertTrue(shadowOf(screen).getOptionsMenu().findItem(R.id.action_done).isVisible());
        shadowOf(screen).clickMenuItem(R.id.action_done);
        idleUntil(screen::isFinishing);

        assertEquals("Tyre sent to retread", ShadowToast.getTextOfLatestToast());
        RTyre tyre = realm.where(RTyre.class).equalTo("tyreNo", "T3003").equalTo("tyreStatus", 3).findFirst();
        assertEquals("Retread Sent", tyre.getLastStatus().getTransaction());
        assertEquals(8.9, tyre.getLastStatus().getTreadDepth(), 0.001);
        // The typed trader name is stored as the retread record's company for T3003.
        assertEquals("Tread Renew Works", realm.where(RTyreRetread.class).equalTo("tyreNo", "T3003").findFirst().getRtdCompany());
    }

    @Test
    public void asksForTraderWhenVendorsAreKnown() {
        shadowOf(screen).clickMenuItem(R.id.action_done);
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Select Trader Name", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The last transaction stays "Remove", so the refused save wrote nothing.
        assertEquals("Remove", realm.where(RTyre.class).equalTo("tyreNo", "T3003").findFirst().getLastStatus().getTransaction());
    }
}
