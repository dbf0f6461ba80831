package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nordalor.tyretracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notifications screen: its load ends with the refresh indicator off and, as nothing fills the
 * notifications, an empty list; the refresh menu item runs the same load again.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void loadAndMenuRefreshEndWithAnEmptyList() {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> !refresh.isRefreshing());
        assertEquals(0, list.getAdapter().getItemCount());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
        assertTrue(refresh.isRefreshing());
        idleUntil(() -> !refresh.isRefreshing());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
