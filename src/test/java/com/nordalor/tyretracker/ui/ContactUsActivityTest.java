/*
 * A Robolectric test of sending an enquiry through ContactUsActivity, run against a FleetServer.
 * The activity gets the make, model and model id as extras. Sending with an empty message sets an
 * error on the field and keeps the screen open; sending with a message closes it with a toast. The
 * test then posts straight to the back end's enquiry endpoint and reads the stored enquiry back
 * from the reply.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;

import fleetserver.FleetServer;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * An enquiry about a catalogue model: it needs a message, and a sent one is stored by the back
 * end with the model it is about.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ContactUsActivityTest {

    private FleetServer server;
    private Account account;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        account = FleetTestSupport.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void enquiryNeedsAMessageAndReachesTheBackEnd() throws Exception {
        // The intent names no component; the activity only reads the Make, Model and ModelId
        // extras from it.
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class, new Intent()
                .putExtra("Make", "Michelin").putExtra("Model", "X Multi Z").putExtra("ModelId", 2)).setup().get();
        EditText message = activity.findViewById(R.id.message);

        tap(activity.findViewById(R.id.send));
        assertEquals(activity.getString(R.string.field_required), message.getError());
        // An empty send must leave the screen open as well as mark the field.
        assertFalse(activity.isFinishing());

        message.setText("Price for 12 tyres?");
        tap(activity.findViewById(R.id.send));
        // The send is answered after the tap returns, so the test waits for the screen to finish
        // before checking the toast.
        idleUntil(activity::isFinishing);
        assertEquals("Enquiry sent", ShadowToast.getTextOfLatestToast());

        // The back end answers any enquiry with the user's earlier ones.
        String token = AccountManager.get(RuntimeEnvironment.getApplication()).peekAuthToken(account, "com.nordalor.tyretracker");
        // Posting an empty body returns the user's enquiries, read as a string from the response
        // body.
        String reply = new OkHttpClient().newCall(new Request.Builder()
                .url(Constants.Http.URL_BASE + "api/tyreMakeModels/enquiry")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.get("application/json"), "{}"))
                .build()).execute().body().string();
        JsonArray mine = JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("contactUsList");
        // Takes the first entry of contactUsList as the enquiry just sent.
        JsonObject sent = mine.get(0).getAsJsonObject();
        assertEquals("Michelin", sent.get("make").getAsString());
        assertEquals("X Multi Z", sent.get("model").getAsString());
        assertEquals(2, sent.get("modelId").getAsInt());
        assertEquals("Price for 12 tyres?", sent.get("message").getAsString());
    }
}
