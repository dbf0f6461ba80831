package com.nordalor.tyretracker.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.ui.transactionfragments.EditTyreFragment;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Hosts the tyre edit screen (EditTyreFragment) for the tyre at the "Position" extra on the asset
 * of the "AssetId" extra, the same extras TransactionActivity reads for its "Edit" transaction.
 */
public class EditTyreActivity extends AppCompatActivity {

    @Inject
    Bus bus;

    @Inject
    BootstrapServiceProvider serviceProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        BootstrapApplication.component().inject(this);
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                .replace(R.id.transactionFrame, EditTyreFragment.newInstance(
                        getIntent().getStringExtra("Position"), getIntent().getIntExtra("AssetId", 0)))
                .commitAllowingStateLoss();
    }
}
