package com.nordalor.tyretracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordalor.tyretracker.core.Constants;

import java.util.function.BooleanSupplier;

import fleetserver.FleetServer;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for tests and the start: the back-end stand-in on loopback with the app pointed at
 * it, a SIM operator name as a device has one, and waiting for background calls to come back.
 */
public final class FleetTestSupport {

    public static final String USER = "fleet.manager";
    public static final String PASSWORD = "Tyre@2024";
    public static final String OTP = "246810";

    private FleetTestSupport() {
    }

    /** Starts the back end with its seed, points the app at it and empties the local Realm store. */
    public static FleetServer startServer() throws Exception {
        FleetServer server = FleetServer.start(0);
        Constants.Http.URL_BASE = server.url();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("Test Mobile");
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
        return server;
    }

    /** Logs the seeded user in on the server and stores the account as the login screen does. */
    public static Account signIn() throws Exception {
        Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(Constants.Http.URL_BASE + "users/login?username=" + USER + "&password=" + PASSWORD)
                .post(RequestBody.create(MediaType.get("application/json"), "{\"otp\":\"" + OTP + "\",\"success\":true}"))
                .build()).execute();
        JsonObject user = JsonParser.parseString(response.body().string()).getAsJsonObject();
        AccountManager accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account(USER, "com.nordalor.tyretracker");
        Bundle details = new Bundle();
        details.putString("accountID", user.get("accountId").getAsString());
        details.putString("userID", user.get("id").getAsString());
        accountManager.addAccountExplicitly(account, PASSWORD, details);
        accountManager.setAuthToken(account, "com.nordalor.tyretracker", user.get("sessionToken").getAsString());
        return account;
    }

    /** Runs the main looper until the condition holds, as background calls post their results there. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the activity that the app asked to start last. */
    public static <T extends Activity> T startedActivity(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every text the view shows, depth first, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
