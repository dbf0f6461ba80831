/*
 * Shows the history of one tyre, grouped by the asset it was fitted to, as a vertical list.
 * onCreate binds the views and injects the service provider. It then opens the default Realm and
 * reads the tyre number from the launching intent. When a tyre number is present, it asks
 * TyrePresenter to fetch that tyre's history. On success it builds the list from the local Realm
 * through showTyresInAsset. The realm and tyreNo fields are shared between that callback and the
 * query method, so both must be set before the query runs.
 */
package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreHistoryView;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ScrapDetailActivity extends AppCompatActivity {

    @Inject
    BootstrapServiceProvider serviceProvider;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scrapRecyclerView)
    RecyclerView scrapRecyclerView;
    /**
     * Opened once in onCreate and reused by every query in showTyresInAsset.
     */
    private Realm realm;
    /**
     * Read from the "tyreNo" intent extra; it stays null when the intent has no extras, and then
     * no history is fetched or shown.
     */
    private String tyreNo;
    InUseTyreDetailAdapter inUseTyreDetailAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrapdetail);
        ButterKnife.bind(this);
        BootstrapApplication.component().inject(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Scrap");

        // Realm must be initialised with a context before getDefaultInstance can be called; the
        // application context is used so the initialisation is not tied to this activity.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());

        // Fall back to a default configuration when no default Realm is available
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            // A builder with no options gives the library's default file and schema settings, and
            // the default instance is then opened a second time.
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }

        if (getIntent().getExtras() != null) {
            tyreNo = getIntent().getExtras().getString("tyreNo");
            // The tyre number replaces the "Scrap" title set above.
            getSupportActionBar().setTitle(tyreNo);
        }

        if(tyreNo != null){
            new TyrePresenter(this, serviceProvider, new TyreHistoryView() {
                @Override
                public void getTyreHistoryList(List<RTyreHistory> tyreHistory) {

                }

                @Override
                public void onSuccess() {
                    // The list is built 100 ms after the presenter reports success; assetCount 1
                    // limits it to a single asset and a single history row for that asset.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (!realm.isClosed()) {
                            showTyresInAsset(1);
                        }
                    }, 100);
                }
            }).getTyreHistoryTyreNumber(tyreNo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) closes the screen, and the event is still
        // passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the adapter data from local Realm records. It first takes up to assetCount history
     * rows for this tyre, with distinct non-zero AssetIds, ordered by id and then histDate, both
     * descending. For each of those rows it looks up the RAsset and that asset's history rows for
     * the tyre, also limited to assetCount. With assetCount 1 this gives one asset paired with its
     * newest history row.
     */
    public void showTyresInAsset(int assetCount) {
        List<RAsset> assets = new ArrayList<>();
        HashMap<RAsset, List<RTyreHistory>> map = new HashMap<>();

        // Rows with AssetId 0 are filtered out, so they never produce an entry in the list.
        RealmResults<RTyreHistory> assetWise = realm.where(RTyreHistory.class).distinct("AssetId")
                .notEqualTo("AssetId", 0)
                .and()
                .equalTo("tyreNo", tyreNo).sort("id", Sort.DESCENDING, "histDate", Sort.DESCENDING)
                .limit(assetCount).findAll();

        for (RTyreHistory assetWiseHistory : assetWise) {

            // findFirst returns null when no RAsset has this id, and that null is still added to
            // both assets and map.
            RAsset asset = realm.where(RAsset.class)
                    .equalTo("AssetId", assetWiseHistory.getAssetId())
                    .findFirst();

            RealmResults<RTyreHistory> tyreHistory = realm.where(RTyreHistory.class)
                    .equalTo("AssetId", assetWiseHistory.getAssetId())
                    .and()
                    .notEqualTo("AssetId", 0)
                    .and()
                    .equalTo("tyreNo", tyreNo).sort("id", Sort.DESCENDING, "histDate", Sort.DESCENDING)
                    .limit(assetCount).findAll();

            // assets fixes the row order and map supplies each row's history; both are handed to
            // InUseTyreDetailAdapter.
            assets.add(asset);
            map.put(asset, tyreHistory);
        }

        // Each call sets a new layout manager and adapter, replacing any earlier list rather than
        // updating it.
        scrapRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        inUseTyreDetailAdapter = new InUseTyreDetailAdapter(this, assets, map);
        scrapRecyclerView.setAdapter(inUseTyreDetailAdapter);
        inUseTyreDetailAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // expanded is a static field on InUseTyreDetailAdapter, so it outlives this activity;
        // clearing it here keeps the expanded state from carrying over to the next screen that
        // uses that adapter.
        InUseTyreDetailAdapter.expanded = false;
        if (realm != null) {
            realm.close();
        }
    }
}
