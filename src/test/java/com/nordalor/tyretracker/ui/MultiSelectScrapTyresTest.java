/*
 * Opens MultiSelectScrapTyres with tyre ids after MainActivity has stored the tyres, saves, and
 * checks the result. A save with comments shows "Tyre sent to scrap" and stores T3005 with
 * tyreStatus 5, a "Scrap" transaction, its shown depth and the typed comments. When a second
 * screen saves the same tyre after the first has finished, it shows "Error" and stays open.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;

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
 * Scrapping several tyres (the stock or retreading list's scrap action): one request for the
 * chosen tyres with the date, comments and each tyre's depth as shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MultiSelectScrapTyresTest {

    private FleetServer server;
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        realm = Realm.getDefaultInstance();
        // The main screen's dashboard stores the tyres in Realm.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The tyres must be in Realm before a screen is opened, because the tests read T3005's row
        // and its stored status from there.
        idleUntil(() -> realm.where(RTyre.class).findFirst() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scrapsTyreFromRetreaderWithItsDepth() {
        // The retreading list passes the ids of the chosen tyres; 13 is T3005 (at the retreader, 3.5 mm).
        MultiSelectScrapTyres screen = Robolectric.buildActivity(MultiSelectScrapTyres.class,
                new Intent(RuntimeEnvironment.getApplication(), MultiSelectScrapTyres.class)
                        .putIntegerArrayListExtra("tyreid", new ArrayList<>(List.of(13))))
                .setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_devices);
        // The row shows number, brand and depth on separate lines. No depth button is tapped, so
        // 3.5 is the depth expected in Realm.
        assertTrue(texts(rows), texts(rows).contains("T3005\nJetway JUC\n3.5mm"));
        ((TextView) screen.findViewById(R.id.comments)).setText("Casing damaged");
        shadowOf(screen).clickMenuItem(R.id.save);
        idleUntil(screen::isFinishing);

        assertEquals("Tyre sent to scrap", ShadowToast.getTextOfLatestToast());
        RTyre tyre = realm.where(RTyre.class).equalTo("tyreNo", "T3005").equalTo("tyreStatus", 5).findFirst();
        assertNotNull(tyre);
        assertEquals("Scrap", tyre.getLastStatus().getTransaction());
        assertEquals(3.5, tyre.getLastStatus().getTreadDepth(), 0.001);
        assertEquals("Casing damaged", tyre.getLastStatus().getComments());
    }

    @Test
    public void tyreScrappedMeanwhileIsNotReportedAsSent() {
        // Two screens chose T3005; the first one scraps it, so the server refuses the second.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiSelectScrapTyres.class)
                .putIntegerArrayListExtra("tyreid", new ArrayList<>(List.of(13)));
        // Both screens are built before either one saves, so each starts with T3005 in its list.
        MultiSelectScrapTyres first = Robolectric.buildActivity(MultiSelectScrapTyres.class, intent).setup().get();
        MultiSelectScrapTyres second = Robolectric.buildActivity(MultiSelectScrapTyres.class, intent).setup().get();
        shadowOf(first).clickMenuItem(R.id.save);
        idleUntil(first::isFinishing);
        // The second save is judged by a second toast, which must read "Error" while the screen
        // stays open.
        shadowOf(second).clickMenuItem(R.id.save);
        idleUntil(() -> ShadowToast.shownToastCount() >= 2);

        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
    }
}
