/*
 * Opens MultiSelectScrapCompletedTyres with a list of tyre numbers after MainActivity has stored
 * the tyres, and tests its sale form. The tests cover four rules: a buyer is required, the amount
 * must be a plain number, the depth steps down from the last recorded one, and a valid save
 * finishes with a "Scrap Completed" toast. main is kept so that a TyrePresenter can refresh the
 * tyre list after a sale and read T3006's new status from Realm. Because the screen takes numbers
 * rather than ids, a number not in Realm, T9999, can be passed along with a stored one.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static com.nordalor.tyretracker.FleetTestSupport.tyreView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.presenter.TyrePresenter;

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
 * Completing the scrap of several tyres (the scrap list's scrap-completed action): the tyres are
 * sold to a buyer and archived.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MultiSelectScrapCompletedTyresTest {

    private FleetServer server;
    private Realm realm;
    /**
     * Kept for its serviceProvider, which the presenter needs when the tyre list is refreshed
     * after a sale.
     */
    private MainActivity main;
    private MultiSelectScrapCompletedTyres screen;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        realm = Realm.getDefaultInstance();
        // The main screen's dashboard stores the tyres in Realm.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> realm.where(RTyre.class).findFirst() != null);
        // The scrap list passes the numbers of the chosen scrapped tyres.
        screen = Robolectric.buildActivity(MultiSelectScrapCompletedTyres.class,
                new Intent(RuntimeEnvironment.getApplication(), MultiSelectScrapCompletedTyres.class)
                        .putStringArrayListExtra("tyreNo", new ArrayList<>(List.of("T3006"))))
                .setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sellsScrappedTyre() {
        assertTrue(texts(screen.findViewById(R.id.rv_devices)).contains("T3006\nJetway JUC"));
        ((TextView) screen.findViewById(R.id.trader_name)).setText("Metal Recyclers");
        ((TextView) screen.findViewById(R.id.amount)).setText("1600");
        ((TextView) screen.findViewById(R.id.payment_mode)).setText("Cash");
        shadowOf(screen).clickMenuItem(R.id.save);
        idleUntil(screen::isFinishing);
        assertEquals("Scrap Completed", ShadowToast.getTextOfLatestToast());

        // Back on the stock list a refresh brings the tyre's new state.
        new TyrePresenter(main, main.serviceProvider, tyreView(() -> { })).getTyresList();
        idleUntil(() -> realm.where(RTyre.class).equalTo("tyreNo", "T3006").equalTo("tyreStatus", 6).findFirst() != null);
        assertEquals("Scrap Complete", realm.where(RTyre.class).equalTo("tyreNo", "T3006").findFirst().getLastStatus().getTransaction());
    }

    @Test
    public void aScrappedTyreNotStoredHereDoesNotStopTheSaleOfTheOthers() {
        // T9999 is not stored in Realm. The screen is rebuilt with it listed first, and the sale
        // must still complete for T3006.
        screen = Robolectric.buildActivity(MultiSelectScrapCompletedTyres.class,
                new Intent(RuntimeEnvironment.getApplication(), MultiSelectScrapCompletedTyres.class)
                        .putStringArrayListExtra("tyreNo", new ArrayList<>(List.of("T9999", "T3006"))))
                .setup().get();
        // The first row's depth is lowered once before saving, so the save also carries an edited
        // depth.
        tap(((RecyclerView) screen.findViewById(R.id.rv_devices)).getChildAt(0).findViewById(R.id.decreaseDepth));
        ((TextView) screen.findViewById(R.id.trader_name)).setText("Metal Recyclers");
        shadowOf(screen).clickMenuItem(R.id.save);
        idleUntil(screen::isFinishing);

        assertEquals("Scrap Completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyerIsRequired() {
        // Saving with no buyer must put the required-field error on trader_name. Running the main
        // looper is enough, since no server reply is awaited.
        shadowOf(screen).clickMenuItem(R.id.save);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        TextView trader = screen.findViewById(R.id.trader_name);
        assertEquals(screen.getString(R.string.error_msg_field_required), String.valueOf(trader.getError()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void amountThatIsNoNumberIsRefusedOnTheField() {
        ((TextView) screen.findViewById(R.id.trader_name)).setText("Metal Recyclers");
        TextView amount = screen.findViewById(R.id.amount);
        // "1,600" contains a comma, so the amount check rejects it even though a buyer is filled
        // in.
        amount.setText("1,600");
        shadowOf(screen).clickMenuItem(R.id.save);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("Enter a valid amount", String.valueOf(amount.getError()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void depthStepsDownFromTheLastRecordedDepth() {
        View row = ((RecyclerView) screen.findViewById(R.id.rv_devices)).getChildAt(0);
        TextView depth = row.findViewById(R.id.tDepth);
        // The row starts at T3006's last stored depth followed by "mm", and one tap lowers it by
        // 0.1 as formatted by the app's decimalFormat. For example, a stored 3.5 would show
        // "3.5mm" and then the formatted 3.4.
        double last = realm.where(RTyre.class).equalTo("tyreNo", "T3006").findFirst().getLastStatus().getTreadDepth();
        assertEquals(last + "mm", depth.getText().toString());

        tap(row.findViewById(R.id.decreaseDepth));
        assertEquals(Constants.AppConstants.decimalFormat.format(last - 0.1) + "mm", depth.getText().toString());
    }
}
