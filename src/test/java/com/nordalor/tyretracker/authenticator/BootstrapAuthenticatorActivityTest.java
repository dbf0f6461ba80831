/*
 * Tests the sign-in screen under Robolectric against a FleetServer that is started for each test
 * and stopped after it. Each test checks the toast the screen shows and how many accounts of the
 * authtokenType end up in the AccountManager. The password tests fill the username and password
 * fields and tap sign in; the OTP test then waits for the OTP layout and taps the same button
 * again. The Google tests build a sign-in result and feed it back into the activity. Every outcome
 * is awaited with idleUntil because the login finishes after the tap returns.
 */
package com.nordalor.tyretracker.authenticator;

import static com.nordalor.tyretracker.FleetTestSupport.OTP;
import static com.nordalor.tyretracker.FleetTestSupport.PASSWORD;
import static com.nordalor.tyretracker.FleetTestSupport.USER;
import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;

import fleetserver.FleetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

/**
 * Logging in with password and OTP (a wrong OTP is refused), or with a Google account, against the
 * back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BootstrapAuthenticatorActivityTest {

    /**
     * Passed to the activity as authtokenType and also used for every account and token lookup, so
     * the counts below only see accounts stored under this type.
     */
    private static final String TYPE = "com.nordalor.tyretracker";

    private FleetServer server;
    private BootstrapAuthenticatorActivity activity;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        // setup() runs create, start and resume, so the username, password and sign-in views exist
        // before any test touches them.
        activity = Robolectric.buildActivity(BootstrapAuthenticatorActivity.class,
                new Intent().putExtra("authtokenType", TYPE)).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets both fields before the click, because the click reads whatever the fields hold at that
     * moment.
     */
    private void signIn(String user, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.bt_signin).performClick();
    }

    @Test
    public void wrongPasswordShowsErrorAndAddsNoAccount() {
        signIn(USER, "wrong");
        // Waits for any toast, since the refusal arrives after the click returns; the text is then
        // compared with the same string resource the other failure tests expect.
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(2131821208), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AccountManager.get(activity).getAccountsByType(TYPE).length);
    }

    @Test
    public void backEndOutOfReachEndsPasswordLoginAsFailed() {
        // With the server stopped before the click, the request cannot connect; this must end
        // exactly like a wrong password: same message and no account.
        server.stop();
        signIn(USER, PASSWORD);
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(2131821208), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AccountManager.get(activity).getAccountsByType(TYPE).length);
    }

    @Test
    public void passwordThenWrongOtpThenOtpAddsAccountWithToken() {
        signIn(USER, PASSWORD);
        View otpLayout = activity.findViewById(R.id.otp_layout);
        // A correct password alone only reveals the OTP layout; the count after the wait proves no
        // account is added at this step.
        idleUntil(() -> otpLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, AccountManager.get(activity).getAccountsByType(TYPE).length);

        ((EditText) activity.findViewById(R.id.et_otp)).setText("135791");
        activity.findViewById(R.id.bt_signin).performClick();
        // A wrong OTP is refused with the literal "Invalid OTP" toast and still adds nothing, so
        // the screen stays in place for the second attempt below.
        idleUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, AccountManager.get(activity).getAccountsByType(TYPE).length);

        ((EditText) activity.findViewById(R.id.et_otp)).setText(OTP);
        activity.findViewById(R.id.bt_signin).performClick();
        // Only the correct OTP ends the flow: the activity finishes with exactly one account named
        // USER that holds an auth token of TYPE.
        idleUntil(activity::isFinishing);

        Account[] accounts = AccountManager.get(activity).getAccountsByType(TYPE);
        assertEquals(1, accounts.length);
        assertEquals(USER, accounts[0].name);
        assertNotNull(AccountManager.get(activity).peekAuthToken(accounts[0], TYPE));
        assertTrue(activity.isFinishing());
    }

    /**
     * Taps "Sign in with Google" and hands back what Google's sign-in screen returns: an account
     * whose ID token names the e-mail in its claims.
     */
    private void signInWithGoogle(String email) {
        activity.getWindow().getDecorView().findViewWithTag("googlelogin").performClick();
        // The tap must start an activity for result with request code 9001, and its intent must
        // resolve; the test answers that same intent.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, request.requestCode);
        assertNotNull(activity.getPackageManager().resolveActivity(request.intent, 0));
        // The claims segment is URL-safe Base64 without padding, as JWT segments are, and holds
        // only the e-mail; it sits between a fixed first and last segment.
        String claims = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("{\"email\":\"" + email + "\"}").getBytes(StandardCharsets.UTF_8));
        // zaa is the library's own factory (id, idToken, email, names, photo, expiry, obfuscated id, scopes).
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", "e30." + claims + ".c2ln", email,
                null, null, null, null, Long.MAX_VALUE / 1000, "1", Collections.emptySet());
        // Delivered as the activity's result for the request above, so the activity handles it as
        // it would a finished Google sign-in.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
                .putExtra("googleSignInAccount", account));
    }

    @Test
    public void googleAccountIsExchangedForSessionAccount() {
        // The back end maps this e-mail to USER, so the stored account is named USER and not the
        // e-mail.
        signInWithGoogle("fleet.manager@example.com");
        idleUntil(activity::isFinishing);

        Account[] accounts = AccountManager.get(activity).getAccountsByType(TYPE);
        assertEquals(1, accounts.length);
        assertEquals(USER, accounts[0].name);
        assertNotNull(AccountManager.get(activity).peekAuthToken(accounts[0], TYPE));
    }

    @Test
    public void unknownGoogleAccountShowsErrorAndAddsNoAccount() {
        // An e-mail the back end does not know ends like a wrong password: the same message and no
        // account.
        signInWithGoogle("stranger@example.com");
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(2131821208), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AccountManager.get(activity).getAccountsByType(TYPE).length);
    }
}
