package com.nordalor.tyretracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.util.SafeAsyncTask;
import com.nordalor.tyretracker.models.Local.RTyreConfig;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.AssetView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.ui.InStockFragment;
import com.nordalor.tyretracker.ui.InStockListFragmentNew;
import com.nordalor.tyretracker.ui.MainActivity;
import com.nordalor.tyretracker.ui.TransactionActivity;

import java.util.List;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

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
        awaitBackgroundTasks();
        FleetServer server = FleetServer.start(0);
        Constants.Http.URL_BASE = server.url();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("Test Mobile");
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
        return server;
    }

    /**
     * Starts the back end with the seed file as changed by seedChange (see startServer).
     */
    public static FleetServer startServer(Consumer<JsonObject> seedChange) throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs", "fleetserver", "seed.json"))).getAsJsonObject();
        seedChange.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        System.setProperty("fleetserver.seed", file.toString());
        try {
            return startServer();
        } finally {
            System.clearProperty("fleetserver.seed");
        }
    }

    /**
     * Lets background calls still running from an earlier test end (against its stopped server)
     * before the app is pointed at a new one, so that they cannot write into this test's store.
     */
    private static void awaitBackgroundTasks() throws Exception {
        Field field = SafeAsyncTask.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
        long end = System.currentTimeMillis() + 15000;
        while (executor.getActiveCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Logs the seeded user in on the server and stores the account as the login screen does. */
    public static Account signIn() throws Exception {
        Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(Constants.Http.URL_BASE + "users/login")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"username\":\"" + USER + "\",\"password\":\""
                        + PASSWORD + "\",\"otp\":\"" + OTP + "\",\"success\":true}"))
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

    /** The session token the signed-in account holds. */
    public static String sessionToken(Account account) {
        return AccountManager.get(RuntimeEnvironment.getApplication()).peekAuthToken(account, "com.nordalor.tyretracker");
    }

    /** Opens the main screen on its Assets tab and waits until Realm holds assets, tyres, role menus and config. */
    public static MainActivity openAssetsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        Realm realm = Realm.getDefaultInstance();
        idleUntil(() -> realm.where(RAsset.class).findAll().size() > 0 && realm.where(RTyre.class).findAll().size() > 0
                && realm.where(UserRoleMenus.class).findFirst() != null && realm.where(RTyreConfig.class).findFirst() != null);
        return main;
    }

    /** The row for the tyre number in the back end's list at the path (the last if several), or null. */
    public static JsonObject backEnd(String token, String path, String tyreNo) throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(Constants.Http.URL_BASE + path).header("Authorization", "Bearer " + token)
                .build()).execute().body().string();
        JsonObject found = null;
        for (JsonElement row : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("results")) {
            if (tyreNo.equals(row.getAsJsonObject().get("tyreNo").getAsString())) {
                found = row.getAsJsonObject();
            }
        }
        return found;
    }

    /** The tyre as the back end now holds it; fails if it has none. */
    public static JsonObject tyre(String token, String tyreNo) throws Exception {
        JsonObject tyre = backEnd(token, "api/tyres/list/", tyreNo);
        if (tyre == null) {
            throw new AssertionError("no tyre " + tyreNo);
        }
        return tyre;
    }

    /** A tyre-list listener that runs the step once the list is stored and ignores errors. */
    public static TyreView tyreView(Runnable stored) {
        return tyreView(stored, message -> {
        });
    }

    /** A tyre-list listener that runs the step once the list is stored and fails on an error. */
    public static TyreView strictTyreView(Runnable stored) {
        return tyreView(stored, message -> {
            throw new AssertionError(message);
        });
    }

    private static TyreView tyreView(Runnable stored, Consumer<String> failed) {
        return new TyreView() {
            @Override
            public void getTyreList(List<RTyre> resultData) {
            }

            @Override
            public void onSuccess() {
                stored.run();
            }

            @Override
            public void onError(String message) {
                failed.accept(message);
            }
        };
    }

    /** Fetches the vehicle and tyre lists into Realm as the screens need before a fitted tyre can be picked. */
    public static void syncVehiclesAndTyres(BootstrapServiceProvider provider) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] synced = new boolean[2];
        new TyrePresenter(host, provider, (AssetView) () -> synced[0] = true).getAssetList();
        new TyrePresenter(host, provider, tyreView(() -> synced[1] = true)).getTyresList();
        idleUntil(() -> synced[0] && synced[1]);
    }

    /** The New tab of the stock screen the main screen shows, or null. */
    public static InStockListFragmentNew newTab(MainActivity main) {
        Fragment stock = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (stock instanceof InStockFragment) {
            for (Fragment page : stock.getChildFragmentManager().getFragments()) {
                if (page instanceof InStockListFragmentNew) {
                    return (InStockListFragmentNew) page;
                }
            }
        }
        return null;
    }

    /**
     * Scrolls the view into sight as a user would and fails unless it is then shown whole on the
     * screen (as its parents place, scroll and turn it: a steer axle's slots are tilted), with a
     * size and not squeezed below the height it asks for; returns the view.
     */
    public static <T extends View> T reach(T view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int width = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
        view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int asked = view.getMeasuredHeight();
        view.measure(width, View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        Rect seen = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen) || !seen.equals(unclipped(view))
                || asked > view.getHeight()) {
            throw new AssertionError(view + " is not on screen: " + seen + " seen of " + view.getWidth() + "x"
                    + view.getHeight() + ", " + asked + " high asked");
        }
        return view;
    }

    /** The view's bounds on its window as its parents place, scroll and turn them, with nothing clipped. */
    private static Rect unclipped(View view) {
        RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            child.getMatrix().mapRect(bounds);
            View parent = (View) child.getParent();
            bounds.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
        }
        Rect whole = new Rect();
        bounds.roundOut(whole);
        return whole;
    }

    /** Reaches the view, then taps the middle of it on its window as a finger does. */
    public static void tap(View view) {
        reach(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on the list's row until the long press fires, then lifts it. */
    public static void longPress(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down from its top with a finger and lets go, as a user asks for a refresh. */
    public static void pull(View list) {
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int step = 1; step <= 20; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, 20 + step * 30, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, 620, 0));
        // The spinner asks for the refresh when its settling animation ends on a drawn frame;
        // Robolectric draws none, so that end is called here.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(list, "mCircleView"), "onAnimationEnd");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tyre detail screen's transaction button, then the sheet's entry, and opens the screen it starts. */
    public static TransactionActivity transaction(Activity detail, int entry) {
        tap(detail.findViewById(R.id.add_new));
        tap(ShadowDialog.getLatestDialog().findViewById(entry));
        return startedActivity(TransactionActivity.class);
    }

    /** Removes the tyre of its detail screen to South Depot's stock, once the branches have come. */
    public static void removeToStock(Activity detail) {
        idleUntil(() -> Realm.getDefaultInstance().where(RBranches.class).findAll().size() > 0);
        TransactionActivity remove = transaction(detail, R.id.remove);
        tap(remove.findViewById(R.id.decrease_depth));
        reach((AutoCompleteTextView) remove.findViewById(R.id.stockLoc)).setText("South Depot");
        reach((AutoCompleteTextView) remove.findViewById(R.id.removeReason)).setText("To Stock");
        tap(remove.findViewById(R.id.send));
        idleUntil(remove::isFinishing);
    }

    /** The shown view whose text is exactly the label, such as a position in the axle drawing. */
    public static View labelled(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
            TextView text = (TextView) view;
            // A password field shows dots, as on the screen.
            out.append(text.getTransformationMethod() instanceof PasswordTransformationMethod
                    ? "\u2022".repeat(text.length()) : text.getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
