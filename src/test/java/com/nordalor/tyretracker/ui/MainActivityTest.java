package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.OTP;
import static com.nordalor.tyretracker.FleetTestSupport.PASSWORD;
import static com.nordalor.tyretracker.FleetTestSupport.USER;
import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.authenticator.BootstrapAuthenticatorActivity;

import fleetserver.FleetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The launcher screen: no account sends the user through the login screen, then the vehicles come
 * from the back end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MainActivityTest {

    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logsInThenListsSeededVehicles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        BootstrapAuthenticatorActivity login = FleetTestSupport.startedActivity(BootstrapAuthenticatorActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText(USER);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.bt_signin).performClick();
        idleUntil(() -> login.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_otp)).setText(OTP);
        login.findViewById(R.id.bt_signin).performClick();
        idleUntil(login::isFinishing);

        TabLayout tabs = main.findViewById(R.id.main_tabs);
        idleUntil(() -> main.findViewById(R.id.main_container) != null);
        tabs.getTabAt(1).select();
        View container = main.findViewById(R.id.main_container);
        idleUntil(() -> texts(container).contains("TN 01 AB 1234"));
        String shown = texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("KA 05 CD 5678"));
        assertTrue(shown, shown.contains("TN 09 EF 4321"));
    }
}
