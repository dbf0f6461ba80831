/*
 * Screen for one tyre's reminders: it looks the tyre up in Realm by the tyreNo extra and shows its
 * model, number and maker logo. Two switches, rotation and inspection, are kept in the
 * "togglePref" SharedPreferences. onResume copies the stored flags onto the switches, and every
 * switch change, plus onResume itself, runs checkView. checkView writes both flags back and passes
 * updateView a label chosen from the pair of states. The Realm instance opened in onCreate is
 * closed in onDestroy.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class ReminderActivity extends AppCompatActivity {

    private Realm realm;
    private String tyreNo;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.reminder_recycler_view) RecyclerView reminderRecyclerView;
    @BindView(R.id.tyre_logo) ImageView tyreLogo;
    @BindView(R.id.model) TextView model;
    @BindView(R.id.tyre_num) TextView tyreNum;
    @BindView(R.id.tyre_rotation) TextView tyreRotation;
    @BindView(R.id.rotation_switch) SwitchCompat rotationSwitch;
    @BindView(R.id.tyre_inspection) TextView tyreInspection;
    @BindView(R.id.inspection_switch) SwitchCompat inspectionSwitch;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Tyre Reminder");

        // Without extras tyreNo stays null and is used as-is in the query below.
        if (getIntent().getExtras() != null){
            tyreNo = getIntent().getExtras().getString("tyreNo");
            getIntent().getExtras().getInt("assetId");
        }

        // Realm.init has to run before getDefaultInstance can return an instance.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            // If the first attempt throws, a default configuration built with no options is
            // installed and the call is retried; a second failure escapes onCreate.
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .build();
            Realm.setDefaultConfiguration(config);
            realm = Realm.getDefaultInstance();
        }

        // findFirst returns null when no tyre matches, leaving the header views as the layout set
        // them.
        RTyre tyre = realm.where(RTyre.class).equalTo("tyreNo", tyreNo).findFirst();

        if (tyre != null){
            // Appending "" turns the value into text, so a null model shows as "null".
            model.setText(tyre.getModel() + "");
            tyreNum.setText(tyre.getTyreNo()+"");
            // Whatever mfgBy returns is used as a drawable resource id.
            tyreLogo.setImageResource(Utils.mfgBy(tyre.getMfgBy()));
        }

        // Both switches go through checkView, so each toggle rewrites both stored flags.
        rotationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> checkView());

        inspectionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> checkView());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // finish() is followed by the superclass call, whose return value is still passed
            // back.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences sharedPref = getSharedPreferences("togglePref", MODE_PRIVATE);

        // The first three branches only turn switches on; a stored false there leaves that switch
        // as it is. setChecked fires the listener only when the state changes, so checkView may
        // run here as well as once more below.
        if (sharedPref.getBoolean("RotationSwitch", false) && sharedPref.getBoolean("InspectionSwitch", false)){
            rotationSwitch.setChecked(true);
            inspectionSwitch.setChecked(true);
        }
        else if (sharedPref.getBoolean("RotationSwitch", false)){
            rotationSwitch.setChecked(true);
        }
        else if (sharedPref.getBoolean("InspectionSwitch", false)){
            inspectionSwitch.setChecked(true);
        }
        else {
            rotationSwitch.setChecked(false);
            inspectionSwitch.setChecked(false);
        }

        checkView();
    }

    public void checkView(){
        SharedPreferences.Editor editor = getSharedPreferences("togglePref", MODE_PRIVATE).edit();

        // Both on gives "All", rotation only "Tyre Rotation", inspection only "Tyre Inspection",
        // neither "".
        if (rotationSwitch.isChecked() && inspectionSwitch.isChecked()){
            updateView("All");
            editor.putBoolean("RotationSwitch", true);
            editor.putBoolean("InspectionSwitch", true);
        }
        else if (rotationSwitch.isChecked()){
            updateView("Tyre Rotation");
            editor.putBoolean("RotationSwitch", true);
            editor.putBoolean("InspectionSwitch", false);
        }
        else if (inspectionSwitch.isChecked()){
            updateView("Tyre Inspection");
            editor.putBoolean("RotationSwitch", false);
            editor.putBoolean("InspectionSwitch", true);
        }
        else {
            updateView("");
            editor.putBoolean("RotationSwitch", false);
            editor.putBoolean("InspectionSwitch", false);
        }

        // apply() writes the two flags asynchronously; the in-memory preferences update at once,
        // so the next read sees them.
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        // realm stays null if onCreate stopped before assigning it.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    private void updateView(String type){

    }
}
