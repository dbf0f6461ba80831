/*
 * Drives the New stock tab of the main screen against a local back end and a signed-in account.
 * Tyre sheets are written with JXL to external storage, then picked through the real file picker
 * activity, and the outcome is checked in both the UI and the back end's tyre list. The permission
 * grant and the picker's result are fed back by hand through Robolectric shadows. A third test
 * covers the toolbar search over the same list.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.backEnd;
import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.newTab;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.util.PermisssionsConst;

import droidninja.filepicker.FilePickerActivity;
import fleetserver.FleetServer;
import io.realm.Realm;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Uploading a tyre sheet from the New stock tab's speed dial: the picked template reaches the back
 * end, which adds its tyres; a file that is not the template is refused before anything is sent
 * (here picked after storage access was first asked for).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class InStockListFragmentNewTest {

    /**
     * Local back end, started before and stopped after every test so each test starts from the
     * same data.
     */
    private FleetServer server;
    /**
     * Signed-in account whose session token authorizes the direct back-end queries in the
     * assertions.
     */
    private Account account;
    /**
     * Kept as a controller, not just the activity, so pickTheSheet can pause and resume the main
     * screen around the picker.
     */
    private ActivityController<MainActivity> mainController;
    /**
     * New stock fragment, read only after its list has shown data.
     */
    private InStockListFragmentNew stockList;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        account = FleetTestSupport.signIn();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // Tyres must already be in the local Realm before the tab is opened, or the list could
        // render empty.
        idleUntil(() -> Realm.getDefaultInstance().where(RTyre.class).findAll().size() > 0);
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        // The checks short-circuit in order, so getView is never called on a null fragment, and
        // texts never gets a null view; T3001 showing means the list has bound.
        idleUntil(() -> newTab(main) != null && newTab(main).getView() != null && texts(newTab(main).getView()).contains("T3001"));
        stockList = newTab(main);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadedTemplateAddsItsTyresOnTheBackEnd() throws Exception {
        // The name matters: the refusal test writes the same rows under another name and expects
        // them to be rejected.
        sheet("TyreTracker-Default Template.xls");
        // Granting storage before the tap skips the permission request, which the second test
        // handles itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermisssionsConst.PERMISSIONS_STORAGE);

        tapUpload();
        pickTheSheet();

        // The success toast is the only UI signal that the upload round trip has finished.
        idleUntil(() -> "File upload completed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // T6002 is the row marked Used at South Depot in the sheet, and both fields are expected
        // as 2 on the back end.
        JsonObject used = backEnd(sessionToken(account), "api/tyres/list", "T6002");
        assertNotNull(used);
        assertEquals(2, used.get("tyreStatus").getAsInt());
        assertEquals(2, used.get("BranchId").getAsInt());
        assertEquals("Apollo", backEnd(sessionToken(account), "api/tyres/list", "T6001").get("mfgBy").getAsString());
    }

    @Test
    public void anotherFileIsRefusedAndNothingIsSent() throws Exception {
        sheet("tyres.xls");

        // Storage access is asked first and granted by the user.
        tapUpload();
        // The tap only records a permission request, so its code and permissions are read back
        // here to answer it.
        ShadowActivity.PermissionsRequest asked = shadowOf(mainController.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        mainController.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        pickTheSheet();

        // The refusal message shows in the fragment's parent layout, not in a toast.
        idleUntil(() -> texts(stockList.parentLayout).contains(stockList.getString(R.string.template_failed)));
        // A null result means T6001 from the sheet never reached the back end.
        assertNull(backEnd(sessionToken(account), "api/tyres/list", "T6001"));
    }

    @Test
    public void clearingASearchThatMatchedNothingShowsTheListAndChipsAgain() {
        Toolbar toolbar = mainController.get().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        ViewGroup searchView = mainController.get().findViewById(R.id.search_view);
        assertTrue(searchView.isShown());
        ((EditText) searchView.getChildAt(0)).setText("no such tyre");
        // Filtering runs on posted main-looper work, so the looper is drained before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(stockList.getView()).contains("T3001"));

        // The second child acts as the clear control; clearing must bring back both the rows and
        // the tag chips.
        searchView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(stockList.getView()).contains("T3001"));
        assertTrue(stockList.tagLayout.isShown());
    }

    /** Opens the speed dial and taps "Upload Tyres", which the role grants; it does not grant image upload. */
    private void tapUpload() {
        // Child 1 of the speed dial is its toggle, and tapping it expands the items held in child
        // 0.
        tap(((ViewGroup) stockList.actionMenu).getChildAt(1));
        ViewGroup items = (ViewGroup) ((ViewGroup) stockList.actionMenu).getChildAt(0);
        assertFalse(texts(items).contains("Upload Invoice Images"));
        for (int i = 0; i < items.getChildCount(); i++) {
            // Items are matched on trimmed text; there is no break, so a duplicate label would be
            // tapped again.
            if (texts(items.getChildAt(i)).trim().equals("Upload Tyres")) {
                tap(items.getChildAt(i));
            }
        }
    }

    /** Picks the one sheet in the file picker and returns to the stock tab. */
    private void pickTheSheet() {
        // Paused as it would be once the picker covers it.
        mainController.pause();
        // Taking the next started activity both checks and consumes the picker intent that the
        // upload tap launched.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), request.getComponent().getClassName());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, request).setup().get();
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Position 0 is clicked because each test writes exactly one sheet before picking.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        assertTrue(picker.isFinishing());
        // The result is delivered against the original request intent, so the main activity gets
        // it under the request code it used.
        shadowOf(mainController.get()).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        mainController.resume();
    }

    /** The upload template: a header row of field names, then one tyre a row. */
    private static void sheet(String name) throws Exception {
        // The file goes to external storage, where the picker lists it.
        WritableWorkbook book = Workbook.createWorkbook(new File(Environment.getExternalStorageDirectory(), name));
        WritableSheet sheet = book.createSheet("Tyres", 0);
        String[][] rows = {
                {"tyreNo", "Branch", "mfgBy", "model", "condition", "purchasedOn", "amount", "initialTreadDepth"},
                {"T6001", "North Depot", "Apollo", "EnduRace RD", "New", "2025-03-01", "19500", "16"},
                {"T6002", "South Depot", "MRF", "Steel Muscle S3C8", "Used", "2025-03-01", "9000", "16"}};
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length; c++) {
                // The Label arguments are column then row, so row 0 is the header and each tyre
                // fills one row.
                sheet.addCell(new Label(c, r, rows[r][c]));
            }
        }
        // Nothing reaches the file until write, and close releases it before the picker reads it.
        book.write();
        book.close();
    }
}
