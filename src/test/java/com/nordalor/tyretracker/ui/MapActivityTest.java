/*
 * Signs in against a fresh FleetServer, opens the zone map from MainActivity's menu, and checks
 * the zone labels on screen. It then taps Zone 2 and checks the name, address, phone and email
 * that appear. The menu is used only after the role menus are stored in Realm.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.labelled;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;

import fleetserver.FleetServer;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The zone map opened from the main menu: the four zone markers are listed, and tapping one shows
 * its info window with the zone's contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MapActivityTest {

    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void zoneMarkersAreListedAndATapShowsTheZonesInfoWindow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The map item is clicked only once the role menus are stored in Realm.
        idleUntil(() -> Realm.getDefaultInstance().where(UserRoleMenus.class).findFirst() != null);
        shadowOf(main).clickMenuItem(R.id.action_map);
        MapActivity map = FleetTestSupport.startedActivity(MapActivity.class);
        View screen = map.getWindow().getDecorView();

        String shown = texts(screen);
        // The screen text is checked with newlines between the labels, so these checks also fix
        // the order: the title first, then zones 1 to 4 in turn.
        assertTrue(shown, shown.contains("CV Zone\n"));
        assertTrue(shown, shown.contains("Zone 1\nZone 2\nZone 3\nZone 4\n"));

        View zone2 = labelled(screen, "Zone 2");
        // The marker must have a non-zero size before it is clicked.
        assertTrue(zone2.getWidth() > 0 && zone2.getHeight() > 0);
        zone2.performClick();
        // Running the main looper lets the info window for the click be filled in before its
        // fields are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Chittorgarh", ((TextView) screen.findViewById(R.id.address)).getText().toString());
        TextView phone = screen.findViewById(R.id.phonenoTextView);
        assertTrue(phone.isShown() && phone.getWidth() > 0 && phone.getHeight() > 0);
        // The phone field must be shown and laid out with a size, not just filled, and must read
        // 800000000 for Zone 2.
        assertEquals("800000000", phone.getText().toString());
        assertEquals("zone2@mail.example", ((TextView) screen.findViewById(R.id.emailTextView)).getText().toString());
        assertEquals("Zone 2", ((TextView) screen.findViewById(R.id.name)).getText().toString());
    }
}
