/*
 * Chooses and shows one tyre comparison fragment from the launching intent's extras. The "Key"
 * extra selects the mode: "tyreNo" shows CompareTyresByNo for the "tyreNo" extra, and "brand"
 * shows CompareTyresByBrand for "Tyre1", "Tyre2" and "Company". The toolbar title names the chosen
 * mode and the up arrow closes the screen.
 */
package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.R;

public class CompareTyresActivity extends AppCompatActivity {
    private String tyreNo,brand,tyre1,tyre2;
    private Fragment fragment;
    @BindView(R.id.my_toolbar)Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_tyres);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (getIntent().getExtras() != null) {
            tyreNo = getIntent().getExtras().getString("tyreNo");
            tyre1=getIntent().getExtras().getString("Tyre1");
            tyre2=getIntent().getExtras().getString("Tyre2");

            brand=getIntent().getExtras().getString("Company");

            String key=getIntent().getExtras().getString("Key");
            // "Key" must be present whenever there are extras: switching on a null String throws
            // NullPointerException.
            switch (key)
            {
                case "tyreNo":
                    fragment=CompareTyresByNo.newInstance(tyreNo);
                    getSupportActionBar().setTitle("Compare by Tyre Number");
                    break;

                case "brand":
                    fragment=CompareTyresByBrand.newInstance(tyre1,tyre2,brand);
                    getSupportActionBar().setTitle("Compare by Brand");
                    break;

            }
            // replace swaps out any fragment already in fragment_containers;
            // commitAllowingStateLoss commits even after the state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containers,fragment).commitAllowingStateLoss();

        }



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar up arrow finishes the activity, returning to the caller.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
