/*
 * Fills the handheld reader's static tag map with a tag of a fitted tyre and an unknown tag, and
 * starts a fresh FleetServer. It then opens the read screen for tyre T3001 (id 9). Tyres and
 * assets are synced into Realm before reading, so the screen can show the fitted tag's tyre and
 * vehicle. Reading is started and stopped with the same button once the count shows both tags. One
 * test checks the list, the XLS export and that tapping the fitted tag opens its tyre; the other
 * assigns the unknown tag to T3001 through the confirmation dialog.
 */
package com.nordalor.tyretracker.rfid.c72;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.strictTyreView;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.handheld.uhf.UhfReader;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.AssetView;
import com.nordalor.tyretracker.ui.InUseTyreDetailActivity;

import fleetserver.FleetServer;
import io.realm.Realm;

import java.io.File;
import java.time.Duration;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Reading tags with the C72 handheld for a tyre without a tag: the tags are listed (a fitted tyre's
 * tag with its tyre), exported to an XLS sheet, and an unknown tag is assigned to the tyre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class UHFMainActivityTest {

    /**
     * The tests expect this tag to be shown with tyre T1001 and its vehicle, while NEW_TAG is
     * shown with no tyre.
     */
    private static final String FITTED_TAG = "E28011606000020A1B2C3D01";
    private static final String NEW_TAG = "300833B2DDD9014000000001";

    private FleetServer server;
    private UHFMainActivity activity;
    private ListView tags;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        // TAGS is static and outlives a test, so it is cleared before the two tags are put in; the
        // screen reads them from here.
        UhfReader.TAGS.clear();
        UhfReader.TAGS.put(FITTED_TAG, "-61");
        UhfReader.TAGS.put(NEW_TAG, "-70");

        // Opened from the tyre detail of T3001 (id 9), which has no tag yet.
        activity = Robolectric.buildActivity(UHFMainActivity.class,
                new Intent().putExtra("tyreNo", "T3001").putExtra("tyreId", 9)).setup().get();
        UHFReadTagFragment fragment = (UHFReadTagFragment) activity.getSupportFragmentManager().findFragmentById(R.id.uhf_container);
        // One flag for each sync. Both the tyres and the assets have to be stored before reading
        // starts, or the fitted tag could not be shown with its tyre and vehicle.
        boolean[] synced = new boolean[2];
        new TyrePresenter(activity, fragment.serviceProvider, strictTyreView(() -> synced[0] = true)).getTyresList();
        new TyrePresenter(activity, fragment.serviceProvider, (AssetView) () -> synced[1] = true).getAssetList();
        idleUntil(() -> synced[0] && synced[1]);

        // The first tap starts reading and the second stops it; waiting for "2" in between makes
        // sure both seeded tags were read before reading stops.
        tap(activity.findViewById(R.id.btn_start));
        idleUntil(() -> "2".contentEquals(((TextView) activity.findViewById(R.id.tv_count)).getText()));
        tap(activity.findViewById(R.id.btn_start));
        tags = activity.findViewById(R.id.lv_tags);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the list's row; a list reports the tap once the row's pressed look has shown. */
    private void tapTag(int row) {
        tap(tags.getChildAt(row));
        // Advancing the main looper by the pressed-state duration lets the delayed click run, so
        // the dialog or started activity exists when the test looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    @Test
    public void readTagsAreListedExportedAndFittedTagOpensItsTyre() throws Exception {
        String shown = texts(tags);
        assertTrue(shown, shown.contains("T1001"));
        assertTrue(shown, shown.contains("TN 01 AB 1234"));
        assertTrue(shown, shown.contains(NEW_TAG));

        tap(activity.findViewById(R.id.btn_export));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Exported to "));
        // The export leaves exactly one file in FileImport.xlsFilePath with three rows, the tags
        // in rows 1 and 2. Each cell holds only the first 12 characters of its tag, e.g.
        // "E28011606000" from FITTED_TAG.
        File[] files = new File(FileImport.xlsFilePath).listFiles();
        assertEquals(1, files.length);
        Workbook book = Workbook.getWorkbook(files[0]);
        Sheet sheet = book.getSheet(0);
        assertEquals(3, sheet.getRows());
        assertEquals("E28011606000", sheet.getCell(0, 1).getContents());
        assertEquals("300833B2DDD9", sheet.getCell(0, 2).getContents());
        book.close();

        // Row 0 is the fitted tag. Tapping it opens InUseTyreDetailActivity with the full
        // 24-character tag as "rfid", not the shortened form from the sheet.
        tapTag(0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(InUseTyreDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(FITTED_TAG, opened.getStringExtra("rfid"));
    }

    @Test
    public void unknownTagIsAssignedToTheTyre() {
        // Row 1 is the unknown tag. Confirming the dialog assigns it to the tyre the screen was
        // opened for, after which the screen finishes and shows the success string.
        tapTag(1);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(activity::isFinishing);

        assertEquals(activity.getString(R.string.str_rfid_success), ShadowToast.getTextOfLatestToast());
        RTyre tyre = Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T3001").findFirst();
        assertEquals(NEW_TAG, tyre.getRfid());
    }
}
