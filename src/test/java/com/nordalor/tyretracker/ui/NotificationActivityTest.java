/*
 * Drives the notifications screen under Robolectric against a back end that setUp starts and signs
 * into, and that tearDown stops after each test. The test clicks the main menu's notifications
 * item, then reads the rows of the NotificationActivity that this starts. It checks which
 * notifications are listed, and that one belonging to another fleet is absent. It also checks that
 * tapping the second row fires a VIEW intent whose data ends in a map place path.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;

import fleetserver.FleetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The notifications screen opened from the main menu lists the signed-in account's notifications
 * from the back end; a row tap opens the map at that notification's place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class NotificationActivityTest {

    /**
     * Back end for this test's HTTP calls; it is created in setUp and stopped in tearDown, so each
     * test runs against its own instance.
     */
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
    public void listsTheAccountsNotificationsAndARowOpensItsPlace() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenuItem returns whether the item was handled, so this fails if the notifications
        // item is missing or ignored.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_notifications));
        NotificationActivity activity = FleetTestSupport.startedActivity(NotificationActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows arrive only after the back end answers, so the checks below start only once exactly
        // three rows exist.
        idleUntil(() -> list.getChildCount() == 3);

        String shown = texts(list);
        // The expected text holds newlines, so the title, the vehicle message and the label must
        // appear next to each other, in that order.
        assertTrue(shown, shown.contains("Inspection due\nKA 05 CD 5678: tyres last inspected over 30 days ago\nReminder"));
        assertTrue(shown, shown.contains("Tyre rotation due"));
        assertFalse(shown, shown.contains("Another fleet's vehicle"));

        // Index 1 is the second row; the visibility and height check makes sure the click lands on
        // a row that was really laid out.
        View row = list.getChildAt(1);
        assertTrue(row.isShown() && row.getHeight() > 0);
        row.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Only the suffix is compared, so the map URL's scheme and host may vary, but the
        // coordinates must match exactly as text.
        assertTrue(map.getDataString(), map.getDataString().endsWith("/maps/place/13.0827,80.2707"));
    }
}
