/*
 * Tests EditTyreActivity editing the tyre at slot 1L of vehicle 1. setUp starts the back end,
 * signs in, keeps the session token and takes the injected BootstrapServiceProvider from a new
 * EditTyreFragment. It then runs three TyrePresenter loads, for assets, tyres and tyre masters,
 * and waits until each one reports success. openEdit builds the screen and types a maker and
 * model. One test renames the tyre and checks both the back end and Realm. The other changes the
 * maker on the back end first, then checks that the edit stops with the server's message and
 * leaves the model unchanged.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import static com.nordalor.tyretracker.FleetTestSupport.backEnd;
import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.reach;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.tyreView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreMaster;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.AssetView;
import com.nordalor.tyretracker.presenter.view.TyreMasterView;
import com.nordalor.tyretracker.ui.EditTyreActivity;

import java.util.List;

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
 * J23: editing a fitted tyre's number, maker and model (EditTyreActivity with EditTyreFragment, as a
 * long press on a vehicle slot opens it): one tyreEdit call per field, stopping at the first refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class EditTyreFragmentTest {

    private FleetServer server;
    /**
     * Bearer token for the direct PUT and the backEnd reads.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        Account account = FleetTestSupport.signIn();
        token = sessionToken(account);
        // The service provider as the app's component injects it into its screens.
        EditTyreFragment injected = new EditTyreFragment();
        // The fragment is never shown; it is created only so the component fills its
        // serviceProvider field.
        BootstrapApplication.component().inject(injected);
        BootstrapServiceProvider provider = injected.serviceProvider;
        // The vehicle and stock lists fill Realm before a fitted tyre can be picked.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One flag per load (assets, tyres, tyre masters), each set by its own callback; an array
        // is used because a lambda may only capture effectively final locals, yet the array's
        // elements can still be written.
        boolean[] synced = new boolean[3];
        // The cast gives the lambda its target type AssetView, and the lambda implements that
        // view's single abstract method by setting the first flag.
        new TyrePresenter(host, provider, (AssetView) () -> synced[0] = true).getAssetList();
        new TyrePresenter(host, provider, tyreView(() -> synced[1] = true)).getTyresList();
        // TyreMasterView has more than one abstract method, so it is written as an anonymous
        // class; only onSuccess sets the flag, and an error leaves it unset.
        new TyrePresenter(host, provider, new TyreMasterView() {
            @Override
            public void getTyreMasterList(List<RTyreMaster> resultData) {
            }

            @Override
            public void onSuccess() {
                synced[2] = true;
            }

            @Override
            public void onError(String message) {
            }
        }).getTyreMasterList();
        // All three loads must succeed before any test runs.
        idleUntil(() -> synced[0] && synced[1] && synced[2]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen for the tyre at 1L of vehicle 1 and types a maker and model. */
    private EditTyreActivity openEdit() {
        // Position and AssetId pick the vehicle slot whose fitted tyre is edited.
        EditTyreActivity activity = Robolectric.buildActivity(EditTyreActivity.class, new Intent()
                .putExtra("Position", "1L").putExtra("AssetId", 1)).setup().get();
        reach((EditText) activity.findViewById(R.id.manufacturer)).setText("MRF");
        reach((EditText) activity.findViewById(R.id.model)).setText("Steel Muscle S3C8");
        return activity;
    }

    @Test
    public void renamesTheTyreAndChangesMakerAndModel() throws Exception {
        EditTyreActivity activity = openEdit();
        // The tyre number field starts out holding the number of the tyre fitted at that slot.
        assertEquals("T1001", ((EditText) activity.findViewById(R.id.tyre_num)).getText().toString());

        reach((EditText) activity.findViewById(R.id.tyre_num)).setText("T1001X");
        tap(activity.findViewById(R.id.update));
        idleUntil(activity::isFinishing);

        // A successful edit ends with RESULT_OK; the refusal test expects any other result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // backEnd gives null here, so no tyre remains listed under the old number.
        assertNull(backEnd(token, "api/tyres/list/", "T1001"));
        JsonObject tyre = backEnd(token, "api/tyres/list/", "T1001X");
        assertEquals("MRF", tyre.get("mfgBy").getAsString());
        assertEquals("Steel Muscle S3C8", tyre.get("model").getAsString());
        // The stored tyre with id 1 must carry both the new number and the new model.
        RTyre stored = Realm.getDefaultInstance().where(RTyre.class).equalTo("id", 1).findFirst();
        assertEquals("T1001X", stored.getTyreNo());
        assertEquals("Steel Muscle S3C8", stored.getModel());
    }

    @Test
    public void makerChangedElsewhereStopsTheEditWithTheServerError() throws Exception {
        EditTyreActivity activity = openEdit();
        // This PUT changes mfgBy on the back end while the screen is open, so the maker the screen
        // loaded no longer matches the server's.
        new OkHttpClient().newCall(new Request.Builder().url(Constants.Http.URL_BASE + "api/tyres/web/T1001")
                .header("Authorization", "Bearer " + token)
                .put(RequestBody.create(MediaType.get("application/json"),
                        "{\"field\":\"mfgBy\",\"fingerprintValue\":\"Apollo\",\"value\":\"JK\"}"))
                .build()).execute().close();

        tap(activity.findViewById(R.id.update));
        // The screen also finishes after a refusal, so this wait ends in both outcomes.
        idleUntil(activity::isFinishing);

        // The toast shows the server's error text unchanged.
        assertEquals("The tyre was changed meanwhile; reload and try again", ShadowToast.getTextOfLatestToast());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The model keeps its old value on the back end, so the refusal stopped the remaining
        // field updates.
        assertEquals("EnduRace RD", backEnd(token, "api/tyres/list/", "T1001").get("model").getAsString());
    }
}
