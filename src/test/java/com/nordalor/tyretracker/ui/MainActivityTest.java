/*
 * Drives MainActivity under Robolectric against a FleetServer that is started before each test and
 * stopped after it. The tests cover sign-in, what sign-in stores in Realm, logout, and the group
 * tabs of the assets screen. Each test signs in, either through the login screen or with
 * FleetTestSupport.signIn, and builds the activity. It then waits on a view or Realm condition
 * before asserting, because the results show up only after the looper has run. The two private
 * helpers read the assets screen's VehiclesFragment: groupTab finds a group tab by its title
 * prefix, and shownPage returns the text of the child page currently on show.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.OTP;
import static com.nordalor.tyretracker.FleetTestSupport.PASSWORD;
import static com.nordalor.tyretracker.FleetTestSupport.USER;
import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.authenticator.BootstrapAuthenticatorActivity;
import com.nordalor.tyretracker.models.Local.RTyreConfig;
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RTyre;

import java.util.HashMap;
import java.util.Map;

import fleetserver.FleetServer;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The launcher screen: no account sends the user through the login screen, then the vehicles come
 * from the back end; after login it stores the role menus and company config; logout from its menu
 * wipes the account and the local store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MainActivityTest {

    /**
     * groupTabCountsAndListsOnlyItsOwnGroup replaces this server during the test, so tearDown
     * always stops the server that is current at the end.
     */
    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server is started for every test, so each test sees the unmodified seed unless
        // it restarts the server with its own seed edit.
        server = FleetTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logsInThenListsSeededVehicles() {
        // No account is stored, so setting up the main screen leads to the login activity being
        // started; the wait ends once Robolectric has recorded that start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        BootstrapAuthenticatorActivity login = FleetTestSupport.startedActivity(BootstrapAuthenticatorActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText(USER);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        // The first click sends the username and password. The OTP layout becomes visible only
        // after that round trip, and the test waits for it before filling the code.
        login.findViewById(R.id.bt_signin).performClick();
        idleUntil(() -> login.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_otp)).setText(OTP);
        // The second click sends the OTP, and the login activity finishing marks the sign-in as
        // done.
        login.findViewById(R.id.bt_signin).performClick();
        idleUntil(login::isFinishing);

        TabLayout tabs = main.findViewById(R.id.main_tabs);
        // Tab 1 is selected only once the container exists, because the vehicle list is read from
        // that container.
        idleUntil(() -> main.findViewById(R.id.main_container) != null);
        tabs.getTabAt(1).select();
        View container = main.findViewById(R.id.main_container);
        // The wait is on the first plate inside the container; the other two plates are then
        // checked against everything in the window.
        idleUntil(() -> texts(container).contains("TN 01 AB 1234"));
        String shown = texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("KA 05 CD 5678"));
        assertTrue(shown, shown.contains("TN 09 EF 4321"));
    }

    @Test
    public void roleMenusAndCompanyConfigLandInRealmAfterLogin() throws Exception {
        FleetTestSupport.signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        Realm realm = Realm.getDefaultInstance();
        idleUntil(() -> realm.where(UserRoleMenus.class).findFirst() != null
                && realm.where(RTyreConfig.class).findFirst() != null);

        // The seed yields exactly two role menus, and only the components of the "Tyres" menu are
        // inspected.
        assertEquals(2, realm.where(UserRoleMenus.class).findAll().size());
        Map<String, Boolean> shown = new HashMap<>();
        // Component names are mapped to their show flag. A missing component therefore reads as
        // null and fails both equality checks below.
        for (UserRoleComponents component : realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst().getComponents()) {
            shown.put(component.getName(), component.isShow());
        }
        assertEquals(Boolean.TRUE, shown.get("Swap"));
        assertEquals(Boolean.FALSE, shown.get("Upload Invoice Images"));
        RTyreConfig config = realm.where(RTyreConfig.class).findFirst();
        // The stored company config must have removeDepth set and fitmentTicket cleared.
        assertTrue(config.getRemoveDepth());
        assertFalse(config.getFitmentTicket());
    }

    @Test
    public void logoutRemovesAccountWipesRealmAndOpensLogin() throws Exception {
        FleetTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Realm realm = Realm.getDefaultInstance();
        // Both tyres and role menus must be present first, so that the wipe checked below empties
        // a filled store rather than an already empty one.
        idleUntil(() -> realm.where(RTyre.class).findFirst() != null
                && realm.where(UserRoleMenus.class).findFirst() != null);

        // Logout is triggered through the activity's options menu item.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        assertEquals(BootstrapAuthenticatorActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Zero accounts of the app's type means the logout removed the signed-in account.
        assertEquals(0, AccountManager.get(main).getAccountsByType("com.nordalor.tyretracker").length);
        assertNull(realm.where(RTyre.class).findFirst());
        assertNull(realm.where(UserRoleMenus.class).findFirst());

        // Signing in again answers the login the app is waiting for, so its check ends in this test.
        FleetTestSupport.signIn();
        idleUntil(() -> realm.where(UserRoleMenus.class).findFirst() != null);
    }

    @Test
    public void searchOnAGroupTabFindsOnlyThatGroupsVehicles() throws Exception {
        FleetTestSupport.signIn();
        MainActivity main = FleetTestSupport.openAssetsTab();
        VehiclesFragment vehicles = (VehiclesFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Group tabs exist only after the vehicles have loaded. Tapping "North" then narrows the
        // page to that group, which the wait confirms by its first plate.
        idleUntil(() -> groupTab(vehicles, "North") != null);
        tap(groupTab(vehicles, "North").view);
        idleUntil(() -> shownPage(vehicles).contains("TN 01 AB 1234"));

        shadowOf(main).clickMenuItem(R.id.action_search);
        // The text box is taken as the first child of the search view, so this cast depends on
        // that layout order.
        EditText query = (EditText) ((ViewGroup) main.findViewById(R.id.search_view)).getChildAt(0);
        query.setText("TN 09");
        // Typing "TN 09" must drop TN 01 AB 1234 from the North page while TN 09 EF 4321 stays.
        idleUntil(() -> !shownPage(vehicles).contains("TN 01 AB 1234"));
        assertTrue(shownPage(vehicles).contains("TN 09 EF 4321"));
        // A tyre number of the South truck, then its plate: neither brings it into the North tab.
        for (String text : new String[]{"T2001", "KA 05"}) {
            // Each query first has to clear TN 09 EF 4321 from the page, so the check for KA 05 CD
            // 5678 runs on the filtered list, not the previous one.
            query.setText(text);
            idleUntil(() -> !shownPage(vehicles).contains("TN 09 EF 4321"));
            assertFalse(text, shownPage(vehicles).contains("KA 05 CD 5678"));
            // Restoring "TN 09" and waiting for its plate resets the page before the next query.
            query.setText("TN 09");
            idleUntil(() -> shownPage(vehicles).contains("TN 09 EF 4321"));
        }
    }

    @Test
    public void groupTabCountsAndListsOnlyItsOwnGroup() throws Exception {
        // The South truck belongs to "North East", a group whose name holds another group's name.
        server.stop();
        // The seed callback edits the JSON before the server starts: the asset with id 2 has its
        // Groups replaced by a single "North East" group.
        server = FleetTestSupport.startServer(seed -> {
            for (JsonElement asset : seed.getAsJsonArray("assets")) {
                if (asset.getAsJsonObject().get("id").getAsInt() == 2) {
                    asset.getAsJsonObject().add("Groups", JsonParser.parseString("[{\"name\":\"North East\"}]"));
                }
            }
        });
        FleetTestSupport.signIn();
        MainActivity main = FleetTestSupport.openAssetsTab();
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        VehiclesFragment first = (VehiclesFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        idleUntil(() -> groupTab(first, "North East") != null);
        // Coming back to the assets tab counts the tyres now stored.
        tabs.getTabAt(0).select();
        // Switching away and back creates a new VehiclesFragment. The wait requires an instance
        // different from the first one, with a view, before its tab titles are read.
        tabs.getTabAt(1).select();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) != first
                && main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView() != null);
        VehiclesFragment vehicles = (VehiclesFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);

        // Tab titles take the form "name (count)", and the seeded data gives North 6 and North
        // East 2.
        assertEquals("North (6)", groupTab(vehicles, "North").getText().toString());
        assertEquals("North East (2)", groupTab(vehicles, "North East").getText().toString());
        // The North tab must not list KA 05 CD 5678, even though its group name "North East"
        // starts with "North".
        tap(groupTab(vehicles, "North").view);
        idleUntil(() -> shownPage(vehicles).contains("TN 01 AB 1234"));
        String shown = shownPage(vehicles);
        assertTrue(shown, shown.contains("TN 09 EF 4321"));
        assertFalse(shown, shown.contains("KA 05 CD 5678"));
    }

    /** The group tab of the assets screen with that title, or null. */
    private static TabLayout.Tab groupTab(VehiclesFragment vehicles, String group) {
        // The match uses the group name followed by " (", so "North" matches "North (6)" but not
        // "North East (2)". Tabs with no text are skipped, and the first match wins. The result is
        // null until the tabs are built.
        for (int i = 0; i < vehicles.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = vehicles.tabLayout.getTabAt(i);
            if (tab.getText() != null && tab.getText().toString().startsWith(group + " (")) {
                return tab;
            }
        }
        return null;
    }

    /** What the assets screen's page on show lists. */
    private static String shownPage(VehiclesFragment vehicles) {
        // The page on show is the first child fragment whose menu is visible and that has a view.
        // If none qualifies, the result is an empty string, and any contains check on it is false.
        for (Fragment page : vehicles.getChildFragmentManager().getFragments()) {
            if (page.isMenuVisible() && page.getView() != null) {
                return texts(page.getView());
            }
        }
        return "";
    }
}
