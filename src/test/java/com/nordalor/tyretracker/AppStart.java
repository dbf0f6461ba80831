/*
 * Runs the app from launch to the main screen against a FleetServer on loopback. startServer
 * points the base URL at the server and empties Realm, then MainActivity asks to start the login
 * screen. The test fills in the seeded user, password and OTP, and once the login finishes it
 * switches the main screen to its second tab. Each screen's visible text is printed, and the last
 * screen is saved as a PNG.
 */
package com.nordalor.tyretracker;

import static com.nordalor.tyretracker.FleetTestSupport.OTP;
import static com.nordalor.tyretracker.FleetTestSupport.PASSWORD;
import static com.nordalor.tyretracker.FleetTestSupport.USER;
import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.texts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.authenticator.BootstrapAuthenticatorActivity;
import com.nordalor.tyretracker.ui.MainActivity;

import java.io.FileOutputStream;

import fleetserver.FleetServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the back-end stand-in on loopback, then the app in its host, Robolectric, from
 * the manifest's application and launcher activity, through the login screen with the seeded user to
 * the main screen. Prints what each screen shows and writes target/main-screen.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        FleetServer server = FleetTestSupport.startServer();
        System.out.println("Back end (stand-in) listening on " + server.url());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The request to start the login screen arrives through the main looper; peeking leaves it
        // queued so that startedActivity can take it next.
        idleUntil(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);

        BootstrapAuthenticatorActivity login = FleetTestSupport.startedActivity(BootstrapAuthenticatorActivity.class);
        show("Login screen", login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.et_username)).setText(USER);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.bt_signin).performClick();
        // With only the user and password filled in, the first tap reveals the OTP field; the same
        // button then submits the OTP.
        idleUntil(() -> login.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        show("Login screen, OTP step", login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.et_otp)).setText(OTP);
        login.findViewById(R.id.bt_signin).performClick();
        // The login screen finishes once the account is stored, which lets the main screen go on
        // with that account's token.
        idleUntil(login::isFinishing);

        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        View screen = main.getWindow().getDecorView();
        // That vehicle number comes from the server's seed data, so seeing its text shows the
        // asset list was fetched and drawn.
        idleUntil(() -> texts(screen).contains("TN 01 AB 1234"));
        show("Main screen", screen);

        // The NATIVE graphics mode makes this draw real pixels, at the size set by the 400dp by
        // 800dp qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/main-screen.png");
        server.stop();
    }

    /**
     * Password fields come out as dots, as texts renders them.
     */
    private static void show(String title, View view) {
        System.out.println("=== " + title + " ===\n" + texts(view));
    }
}
