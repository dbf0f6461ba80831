/*
 * Shows the archived tyre records stored in Realm as a list and refreshes them from the server
 * when asked. onCreate binds the views, injects the service provider and opens the default Realm.
 * Each onResume starts a TyrePresenter download only when no archived record exists yet, then
 * always rebuilds the list from what Realm already holds. When a download finishes, the
 * tyreArchivedView callback stops the refresh spinner and rebuilds the list again.
 */
package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyreArchived;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreArchivedView;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import javax.inject.Inject;

public class ScrapActivity extends AppCompatActivity {


    /**
     * Opened in onCreate and read later by initView and populateScrapData, so both need onCreate
     * to have run first.
     */
    private Realm realm;
    @Inject
    BootstrapServiceProvider serviceProvider;
    @BindView(R.id.scrapRecyclerView)
    RecyclerView scrapRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyre);
        // Views must be bound before setSupportActionBar reads toolbar, and injection must happen
        // before the refresh listener reads serviceProvider.
        ButterKnife.bind(this);
        BootstrapApplication.component().inject(this);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Archived");
        // Realm.init must run before getDefaultInstance. If the first open throws, a default
        // configuration with no options is installed and the open is tried once more; a second
        // failure leaves onCreate.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e){
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        // Each pull-to-refresh builds a fresh presenter, and the spinner stays on until
        // tyreArchivedView.onSuccess turns it off.
        swipeRefreshLayout.setOnRefreshListener(()-> {
            TyrePresenter tyrePresenter = new TyrePresenter(this,serviceProvider,tyreArchivedView);
            tyrePresenter.getTyreScrapArchivedList();
        });


    }
    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }
    @Override
    protected void onDestroy() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }
    private void initView(){
        // Any record with an id of 1 or more counts as proof that the list was downloaded. An
        // empty table, or one holding only ids of 0 or below, starts a fetch.
        RTyreArchived rTyre = realm.where(RTyreArchived.class).greaterThanOrEqualTo("id",1).findFirst();
        if (rTyre == null){
            TyrePresenter tyrePresenter = new TyrePresenter(this,serviceProvider, tyreArchivedView);
            tyrePresenter.getTyreScrapArchivedList();
        }
        // Runs even right after a fetch starts, so cached rows (possibly none) show at once and
        // onSuccess rebuilds the list later.
        populateScrapData();
    }

    private void populateScrapData(){
        RealmResults<RTyreArchived> ArchivedTyreList = realm.where(RTyreArchived.class).findAll();
        scrapRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ScrapTyreAdapter scrapTyreAdapter = new ScrapTyreAdapter(this,ArchivedTyreList);
        scrapRecyclerView.setAdapter(scrapTyreAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow simply finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * A field initializer, so it exists before onCreate hands it to any presenter. The null check
     * lets the callback arrive even when the layout field is unset.
     */
    TyreArchivedView tyreArchivedView = new TyreArchivedView() {
        @Override
        public void onSuccess() {
            if(swipeRefreshLayout!=null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (realm == null || realm.isClosed()) {
                return;
            }
            populateScrapData();

        }
    };

}
