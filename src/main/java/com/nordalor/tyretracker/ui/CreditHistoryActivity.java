package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;

import javax.inject.Inject;

/**
 * Credit history screen. The first commit shows only that it is injected with a service provider;
 * no endpoint or data for credit history exists in the tree, so the screen shows its title and an
 * empty list.
 */
public class CreditHistoryActivity extends AppCompatActivity {

    @Inject
    BootstrapServiceProvider serviceProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_history);
        BootstrapApplication.component().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Credit History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
