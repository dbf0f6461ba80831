package com.nordalor.tyretracker.rfid.c72;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nordalor.tyretracker.R;

/**
 * Hosts the C72 tag-reading screen. The tyre extras (tyreNo, tyreId) go to UHFReadTagFragment, and
 * the handheld's trigger keys are passed to it through KeyDwonFragment.myOnKeyDwon.
 */
public class UHFMainActivity extends AppCompatActivity {

    private KeyDwonFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uhf_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("RFID");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without extras the fragment gets a null tyre number and id 0, so unknown tags go to the
        // asset chooser instead of being assigned to a tyre.
        Bundle extras = getIntent().getExtras();
        currentFragment = UHFReadTagFragment.newInstance(
                extras != null ? extras.getString("tyreNo") : null,
                extras != null ? extras.getInt("tyreId") : 0);
        getSupportFragmentManager().beginTransaction().replace(R.id.uhf_container, currentFragment).commitAllowingStateLoss();
    }

    /**
     * 139, 280 and 293 are the handheld's scan trigger keys; a key held down is handled once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == 139 || keyCode == 280 || keyCode == 293) && event.getRepeatCount() == 0) {
            if (currentFragment != null) {
                currentFragment.myOnKeyDwon();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
