/*
 * Lists assets that have tyre reminders. onCreate binds views, injects the service provider, sets
 * up the toolbar, opens Realm and reads the "Tag" extra, then starts the refresh spinner and
 * requests reminders through TyrePresenter. A swipe repeats the same request. When the presenter
 * reports success, the spinner stops and updateView reads every stored RTyreReminder from Realm
 * and maps it to its RAsset for the adapter; the list handed to getTyreReminderList is not used.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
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
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyreReminder;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreReminderView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TyreReminderActivity extends AppCompatActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    BootstrapServiceProvider serviceProvider;

    private Realm realm;
    /**
     * Read from the "Tag" extra and stays null without extras; only the value "Inspect" makes
     * updateView fill the list.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        ButterKnife.bind(this);
        // Injection follows ButterKnife.bind but precedes getTyreReminder, which passes
        // serviceProvider to the presenter.
        BootstrapApplication.component().inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Tyre Reminder");

        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();

        if(getIntent().getExtras() != null){
            tag = getIntent().getExtras().getString("Tag");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white_opacity));

        // The spinner is switched on by hand for the first load; a swipe switches it on by itself
        // before the listener fires.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(() -> getTyreReminder());

        getTyreReminder();
    }

    private void getTyreReminder(){
        // A new presenter is built on every refresh, so each swipe issues an independent request.
        TyrePresenter presenter = new TyrePresenter(this, serviceProvider, new TyreReminderView() {
            @Override
            public void getTyreReminderList(List<RTyreReminder> tyreData) {

            }

            @Override
            public void onSuccess() {
                // Null-checked in case the callback runs when the view field is not bound.
                if(swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);

                updateView();
            }
        });
        presenter.getTyreReminderList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the list's adapter lets it close its Realm instance.
        recyclerView.setAdapter(null);
        if (realm != null) {
            realm.close();
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateView(){
        if (realm == null || realm.isClosed()) {
            return;
        }
        List<RAsset> assetList = new ArrayList<>();

        // Constant-first equals keeps a null tag from throwing; with any other tag no adapter is
        // set and the list stays empty.
        if("Inspect".equals(tag)){
            RealmResults<RTyreReminder> reminder = realm.where(RTyreReminder.class).findAll();
            Log.e("size", String.valueOf(reminder.size()));

            for(RTyreReminder r : reminder){
                Log.e("Asset", String.valueOf(r.getAssetId()));
                // One lookup per reminder, so an asset with several reminders appears several
                // times. When no asset matches, findFirst returns null and that null is added to
                // the list.
                RAsset asset = realm.where(RAsset.class).equalTo("AssetId", r.getAssetId()).findFirst();
                assetList.add(asset);
            }
            recyclerView.setAdapter(new TyreReminderAdapter(this, assetList));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this activity; the call to super still runs
            // afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
