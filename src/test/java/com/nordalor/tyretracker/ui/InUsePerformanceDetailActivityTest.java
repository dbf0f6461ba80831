/*
 * Opens the main screen's dashboard, taps the 60-79% wear-band tile and runs the detail screen
 * that tap starts. The tests check that exactly that band's fitted tyres are listed and that the
 * screen's search narrows them.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.reach;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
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
 * A wear-band tile of the dashboard opens the fitted tyres whose tread left falls in that band.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class InUsePerformanceDetailActivityTest {

    private FleetServer server;
    private InUsePerformanceDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.findViewById(R.id.container) != null);
        View dashboard = main.findViewById(R.id.container);
        idleUntil(() -> texts(dashboard).contains("5 Tyre(s)"));
        tap(tile(dashboard, "60-79% tread left"));
        // The detail activity is taken from the intent the tile tap started, so the band reaches
        // it only through that intent.
        detail = FleetTestSupport.startedActivity(InUsePerformanceDetailActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The tile that shows the band's title. */
    private static View tile(View view, String band) {
        if (view instanceof TextView && band.contentEquals(((TextView) view).getText())) {
            View tile = view;
            while (tile.getId() != R.id.parent_container) {
                tile = (View) tile.getParent();
            }
            return tile;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View tile = tile(((ViewGroup) view).getChildAt(i), band);
                if (tile != null) {
                    return tile;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheTyresOfTheBand() {
        String shown = texts(reach(detail.findViewById(R.id.percentageTyreHeader)));
        // The header's texts end in a newline after each view, hence the trailing newline in the
        // exact match.
        assertEquals("60-79% tread left\n5 Tyre(s)\n", shown);
        // The last rows are scrolled to, as a user does.
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Only rows on screen are bound, so the text is gathered both before and after scrolling
        // to the last row.
        shown = texts(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> texts(list).contains("T1005"));
        shown += texts(list);
        for (String tyre : new String[]{"T1001", "T1002", "T1003", "T1004", "T1005"}) {
            assertTrue(shown, shown.contains(tyre));
        }
        // T1006 and T2001 are fitted tyres outside this band and must not be listed.
        assertFalse(shown, shown.contains("T1006"));
        assertFalse(shown, shown.contains("T2001"));
    }

    @Test
    public void searchNarrowsTheBandByTyreNumber() {
        tap(detail.findViewById(R.id.searchview));
        ((SearchView) detail.findViewById(R.id.searchview)).setQuery("t1003", false);
        View screen = detail.getWindow().getDecorView();
        idleUntil(() -> texts(screen).contains("T1003"));

        String shown = texts(screen);
        assertTrue(shown, shown.contains("T1003"));
        assertFalse(shown, shown.contains("T1001"));
    }
}
