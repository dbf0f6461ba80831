package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;

/**
 * Details of a new tyre in stock (extra "tyreNo"), read from Realm: maker logo, model, size,
 * depths, dealer, price, branch and its RFID tag and TPMS sensor.
 */
public class InStockTyreDetail extends AppCompatActivity {

    private LinearLayout details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BootstrapApplication.component().inject(this);
        setContentView(R.layout.activity_in_stock_tyre_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        details = findViewById(R.id.tyre_details);

        String tyreNo = getIntent().getStringExtra("tyreNo");
        getSupportActionBar().setTitle(tyreNo);
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm = Realm.getDefaultInstance();
        RTyre tyre = realm.where(RTyre.class).equalTo("tyreNo", tyreNo).findFirst();
        if (tyre == null) {
            realm.close();
            return;
        }
        ((ImageView) findViewById(R.id.tyre_logo)).setImageResource(Utils.mfgBy(tyre.getMfgBy()));
        addRow("Tyre number", tyre.getTyreNo());
        addRow("Manufacturer", tyre.getMfgBy());
        addRow("Model", tyre.getModel());
        addRow("Size", tyre.getCodeSize() + "-" + tyre.getLoadIndex() + "-" + tyre.getSpeedRating());
        addRow("Initial tread depth", tyre.getInitialTreadDepth());
        if (tyre.getLastStatus() != null) {
            addRow("Current tread depth", tyre.getLastStatus().getTreadDepth());
        }
        addRow("Dealer", tyre.getPurchasedFrom());
        addRow("Price", tyre.getAmount());
        RBranches branch = realm.where(RBranches.class).equalTo("id", tyre.getBranchId()).findFirst();
        addRow("Stock location", branch == null ? null : branch.getName());
        addRow("RFID", tyre.getRfid());
        addRow("TPMS sensor", tyre.getTpmsId());
        realm.close();
    }

    /**
     * A missing value shows as "-".
     */
    private void addRow(String label, Object value) {
        LinearLayout row = new LinearLayout(this);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        labelView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView valueView = new TextView(this);
        valueView.setText(value == null || value.toString().isEmpty() ? "-" : value.toString());
        valueView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(labelView);
        row.addView(valueView);
        details.addView(row);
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
