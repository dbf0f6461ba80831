package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.backEnd;
import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyre;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Fitting a chosen stock tyre on the axle drawing of the chosen vehicle: an empty slot takes it,
 * on the back end and in Realm; an occupied slot is not offered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AssignTyreAxleConfigActivityTest {

    private FleetServer server;
    private Account account;
    private AssignTyreAxleConfigActivity screen;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        account = FleetTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        idleUntil(() -> Realm.getDefaultInstance().where(RAsset.class).equalTo("AssetId", 1).findFirst() != null
                && Realm.getDefaultInstance().where(RTyre.class).findAll().size() > 0);

        // As the vehicle chooser starts it for the used stock tyre and the first truck.
        screen = Robolectric.buildActivity(AssignTyreAxleConfigActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssignTyreAxleConfigActivity.class)
                        .putExtra("AssetId", 1).putExtra("tyreNum", "T3003")).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tyreIsFittedAtTheTappedEmptySlot() throws Exception {
        slot("SP1").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.txt_mapping)).setText("WO-40");
        dialog.findViewById(R.id.txt_assign).performClick();
        idleUntil(screen::isFinishing);

        JsonObject fitted = backEnd(sessionToken(account), "api/tyres/list", "T3003");
        assertEquals(1, fitted.get("AssetId").getAsInt());
        assertEquals(1, fitted.get("tyreStatus").getAsInt());
        assertEquals("SP1", fitted.getAsJsonObject("lastStatus").get("position").getAsString());
        RTyre stored = Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T3003").findFirst();
        assertEquals(1, stored.getAssetId());
        assertEquals("SP1", stored.getLastStatus().getPosition());
    }

    @Test
    public void occupiedSlotOpensNoDialog() throws Exception {
        slot("1L").performClick();

        assertEquals("Remove tyre to place a new tyre", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, backEnd(sessionToken(account), "api/tyres/list", "T3003").get("AssetId").getAsInt());
    }

    /** The slot of the axle drawing labelled so. */
    private TextView slot(String label) {
        TextView found = find(screen.axleConfigLayout, label);
        if (found == null) {
            throw new AssertionError("no slot " + label);
        }
        return found;
    }

    private static TextView find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
