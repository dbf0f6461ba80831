/*
 * Wires BootstrapServiceProvider by hand from AndroidModule and BootstrapModule methods, with the
 * real AccountManager and an ApiKeyProvider. Each test gets a fresh FleetServer and a signed-in
 * account. Each test runs TyrePresenter's tyre-list fetch and waits for its view to report success
 * or an error message. One test checks that the seeded tyre is stored, the other that a replaced
 * token is refused.
 */
package com.nordalor.tyretracker;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;

import com.nordalor.tyretracker.authenticator.ApiKeyProvider;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreView;

import java.util.List;

import fleetserver.FleetServer;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A presenter call goes through BootstrapServiceProvider, BootstrapService and Retrofit to the back
 * end with the account's session token, and its result lands in Realm.
 */
@RunWith(RobolectricTestRunner.class)
public class BootstrapServiceProviderTest {

    private FleetServer server;
    private Account account;
    private BootstrapServiceProvider provider;
    /**
     * Stays null until the view reports; JUnit builds a new test instance for each test, so every
     * test starts with it empty.
     */
    private final String[] outcome = new String[1];

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        // signIn posts to the base URL that startServer has just set, so this order is needed.
        account = FleetTestSupport.signIn();
        Context context = BootstrapApplication.getInstance();
        AndroidModule android = new AndroidModule();
        BootstrapModule module = new BootstrapModule();
        AccountManager accountManager = android.provideAccountManager(context);
        // The rest adapter is given the AccountManager, and the stale-token test expects the
        // request's token to come from it.
        provider = module.provideBootstrapServiceProvider(
                module.provideRestAdapter(module.providesUserAgentProvider(android.provideApplicationInfo(context),
                        android.providePackageInfo(context), android.provideTelephonyManager(context),
                        android.provideClassLoader(context)), accountManager, module.provideGson()),
                new ApiKeyProvider(accountManager));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void fetchTyres() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new TyrePresenter(activity, provider, new TyreView() {
            @Override
            public void getTyreList(List<RTyre> resultData) {
            }

            @Override
            public void onSuccess() {
                outcome[0] = "success";
            }

            @Override
            public void onError(String message) {
                outcome[0] = message;
            }
        }).getTyresList();
        // The presenter's callbacks are delivered on the main looper, which idleUntil runs while
        // it polls.
        idleUntil(() -> outcome[0] != null);
    }

    @Test
    public void tyreListIsFetchedWithTheSessionTokenIntoRealm() {
        fetchTyres();

        assertEquals("success", outcome[0]);
        RTyre fitted = Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T1001").findFirst();
        assertNotNull(fitted);
        // The seed fits T1001 on asset 1.
        assertEquals(1, fitted.getAssetId());
    }

    @Test
    public void staleTokenIsRefusedAndNothingIsStored() {
        // Overwrites the token that signIn stored with one the server does not know.
        AccountManager.get(BootstrapApplication.getInstance()).setAuthToken(account, "com.nordalor.tyretracker", "stale");

        fetchTyres();

        assertEquals("Error", outcome[0]);
        // startServer emptied Realm, so zero rows means the refused fetch wrote nothing.
        assertEquals(0, Realm.getDefaultInstance().where(RTyre.class).findAll().size());
    }
}
