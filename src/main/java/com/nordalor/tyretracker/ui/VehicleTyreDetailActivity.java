/*
 * Shows one vehicle from Realm and sends taps on its tyre positions to the detail, edit or assign
 * screens. onCreate binds the views, injects the bus and service provider, opens the default Realm
 * and reads the asset id. After that, each onResume runs initView, which fills the header and
 * reminder banner, redraws the axle slots and lists the fitted tyres. Pull-to-refresh starts two
 * TyrePresenter loads, and onSuccess runs initView again on the updated data. layout() and
 * markSlot() are the hooks a subclass overrides, and the Realm opened in onCreate is closed in
 * onDestroy.
 */
package com.nordalor.tyretracker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTransaction;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.Reminder;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreHistoryView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.Utils;
import com.squareup.otto.Bus;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One vehicle (extra "AssetId"): its type, odometer and address, its reminder banner, a drawing
 * of its axles with one slot per tyre position, and the list of its fitted tyres, all read from
 * Realm. A fitted slot opens InUseTyreDetailActivity (a long press EditTyreActivity), an empty one
 * AssignTyreActivity for that position. Pull-to-refresh reloads the vehicle's tyres and history;
 * the search filters the list by tyre number.
 */
public class VehicleTyreDetailActivity extends AppCompatActivity implements TyreView, TyreHistoryView {

    /**
     * Last statuses that mean the tyre is on the vehicle.
     */
    static final String[] FITTED = {"Fitment", "Rotation", "Inspect", "Alignment"};

    /**
     * ButterKnife fills these in onCreate, so they are null until after setContentView and bind
     * have run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.odometer_text)
    TextView odometer;
    @BindView(R.id.odometer_lay)
    LinearLayout headerOdoLayout;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.reminder_lay)
    LinearLayout reminderLayout;
    @BindView(R.id.reminder_txt)
    TextView reminderTxt;
    @BindView(R.id.axle_config_lay)
    LinearLayout axleConfigLayout;
    @BindView(R.id.tyres_recycler_view)
    RecyclerView tyresRecyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;

    /**
     * Both are set by the application component in onCreate, and serviceProvider is handed to
     * every TyrePresenter made on refresh.
     */
    @Inject
    Bus bus;
    @Inject
    BootstrapServiceProvider serviceProvider;

    /**
     * Opened in onCreate and closed in onDestroy; every query here, including those in the slot
     * click handlers, runs on this instance on the main thread.
     */
    Realm realm;
    /**
     * Stays 0 when the intent has no extras, and getInt also gives 0 for a missing key, so the
     * queries then look for asset 0.
     */
    int assetId;

    /**
     * The layout of this screen; the RFID variant has its own.
     */
    int layout() {
        return R.layout.activity_vehicle_tyre_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, because the bindings look the views up in this layout;
        // a subclass changes the layout only through layout().
        setContentView(layout());
        ButterKnife.bind(this);
        BootstrapApplication.component().inject(this);
        // Realm.init has to come before getDefaultInstance. If opening fails, a default
        // configuration built with no options is set and the open is retried once, and a second
        // failure propagates out of onCreate.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the bound toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (getIntent().getExtras() != null) {
            assetId = getIntent().getExtras().getInt("AssetId");
        }
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The casts choose the TyrePresenter constructor for each view interface, since this
            // class implements both. The spinner is stopped in onSuccess or onError.
            new TyrePresenter((Activity) this, serviceProvider, (TyreView) this).getTyresInfo(assetId);
            new TyrePresenter((Activity) this, serviceProvider, (TyreHistoryView) this).getTyreHistory(assetId);
        });
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra, because the list is already filtered on every
                // change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke queries Realm again and replaces the adapter.
                showTyres(newText);
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running initView here, not in onCreate, redraws the screen when returning from the
        // assign or edit screens with whatever they wrote to Realm.
        initView();
    }

    @Override
    protected void onDestroy() {
        // After close, any query on this instance throws; onSuccess checks isClosed for a load
        // that finishes late.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    void initView() {
        // findFirst gives null when no asset has this id, and then the header texts keep their
        // layout values.
        RAsset rAsset = realm.where(RAsset.class).equalTo("AssetId", assetId).findFirst();
        if (rAsset != null) {
            getSupportActionBar().setTitle(rAsset.getLplate());
            type.setText(rAsset.getvType());
            // The odometer is cast to int before conversion, so a fractional part is dropped.
            odometer.setText(Utils.kmConversion((int) rAsset.getOdo()) + " km");
            location.setText(rAsset.getCaddress());
        }
        Reminder reminder = realm.where(Reminder.class).equalTo("AssetId", assetId).findFirst();
        // For example, transactions "Rotation" and "Inspect" give "Tyre Due for Rotation,
        // Inspect".
        if (reminder != null) {
            List<String> due = new ArrayList<>();
            for (RTransaction t : reminder.getTransactions()) {
                due.add(t.getTransaction());
            }
            reminderTxt.setText("Tyre Due for " + TextUtils.join(", ", due));
            reminderLayout.setVisibility(View.VISIBLE);
        }
        // drawAxles takes a null asset too; it clears the old rows and stops there.
        drawAxles(rAsset);
        // Starts with an empty search text, the same as the search field before anything is typed.
        showTyres("");
    }

    /**
     * Fitted tyres of this vehicle, narrowed to tyre numbers containing the text.
     */
    private void showTyres(String text) {
        // Keeps this asset's tyres whose last status is a FITTED transaction and whose number
        // contains the text, ignoring case.
        RealmResults<RTyre> tyres = realm.where(RTyre.class).equalTo("AssetId", assetId)
                .and().in("lastStatus.transaction", FITTED)
                .contains("tyreNo", text, Case.INSENSITIVE)
                .findAll();
        // The adapter is given each tyre's last status record, not the tyre itself.
        List<RTyreHistory> history = new ArrayList<>();
        for (RTyre tyre : tyres) {
            history.add(tyre.getLastStatus());
        }
        // A new layout manager and adapter are set on every call, so the list scrolls back to the
        // top.
        tyresRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tyresRecyclerView.setAdapter(new InUseTyreAdapter(this, "InUse", history));
    }

    /**
     * One row per entry of the asset's axle JSON ({"axles": n, "config": [{"tyres", "name",
     * "axle", "position": [..]}]}), one slot per position. A slot's label is the axle number
     * followed by the position (e.g. "21"), or the bare position for single tyres and the spare
     * wheel, as lastStatus.position holds it.
     */
    private void drawAxles(RAsset rAsset) {
        // Clearing first keeps a redraw from onResume or onSuccess from stacking new rows on top
        // of the old ones.
        axleConfigLayout.removeAllViews();
        if (rAsset == null || rAsset.getAxleConfig() == null) {
            return;
        }
        List<String> fitted = new ArrayList<>();
        // The fitted positions are gathered once, and each slot label is checked against this
        // list.
        for (RTyre tyre : realm.where(RTyre.class).equalTo("AssetId", assetId).and().in("lastStatus.transaction", FITTED).findAll()) {
            fitted.add(tyre.getLastStatus().getPosition());
        }
        try {
            JSONArray config = new JSONObject(rAsset.getAxleConfig()).getJSONArray("config");
            for (int i = 0; i < config.length(); i++) {
                JSONObject entry = config.getJSONObject(i);
                // For example, axle 2 with 2 tyres and positions [1, 2] gives labels "21" and
                // "22", while an entry named Spare Wheel with position [5] gives the bare label
                // "5".
                boolean bare = entry.getInt("tyres") == 1 || entry.getString("name").equalsIgnoreCase("Spare Wheel");
                // optJSONArray gives null when "position" is missing, and the row is still added
                // with no slots.
                JSONArray positions = entry.optJSONArray("position");
                LinearLayout row = new LinearLayout(this);
                row.setGravity(Gravity.CENTER);
                for (int k = 0; positions != null && k < positions.length(); k++) {
                    // The axle number is turned into a string first, so the position is appended
                    // as text and not added as a number.
                    String label = (bare ? "" : entry.getInt("axle") + "") + positions.get(k);
                    row.addView(slot(label, fitted.contains(label)));
                }
                axleConfigLayout.addView(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private TextView slot(String label, boolean isFitted) {
        // Sizes are in dp turned into pixels. At density 2.0, a slot is 80 by 128 px with an 8 px
        // margin on each side.
        float density = getResources().getDisplayMetrics().density;
        TextView slot = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (40 * density), (int) (64 * density));
        params.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
        slot.setLayoutParams(params);
        slot.setGravity(Gravity.CENTER);
        slot.setText(label);
        // The tag keeps the label so that markSlot overrides can match it against position names.
        slot.setTag(label);
        if (isFitted) {
            Utils.tyreDrawable(this, slot);
        } else {
            slot.setBackgroundResource(android.R.color.darker_gray);
        }
        // Called after the base background is set, so a subclass's marking replaces it.
        markSlot(slot);
        slot.setOnClickListener(v -> {
            // The tyre is looked up by position at tap time, so the screen that opens matches
            // Realm at that moment.
            RTyre tyre = realm.where(RTyre.class).equalTo("AssetId", assetId)
                    .and().in("lastStatus.transaction", FITTED)
                    .equalTo("lastStatus.position", label).findFirst();
            if (tyre != null) {
                startActivity(new Intent(this, InUseTyreDetailActivity.class)
                        .putExtra("tyreNo", tyre.getTyreNo())
                        .putExtra("AssetId", assetId));
            } else {
                // An empty slot sends the vehicle id and its position label, so the assign screen
                // targets this slot.
                startActivity(new Intent(this, AssignTyreActivity.class)
                        .putExtra("assetId", assetId)
                        .putExtra("Position", label));
            }
        });
        // A long press on a fitted slot edits that tyre's data.
        slot.setOnLongClickListener(v -> {
            // isFitted is the value captured when the slot was drawn.
            if (isFitted) {
                startActivity(new Intent(this, EditTyreActivity.class)
                        .putExtra("Position", label)
                        .putExtra("AssetId", assetId));
            }
            // Returning false for an empty slot leaves the long press unhandled, so Android
            // performs the normal click on release and the assign screen opens.
            return isFitted;
        });
        return slot;
    }

    /**
     * Hook for the RFID variant, which marks the slots whose tags were read.
     */
    void markSlot(TextView slot) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // setMenuItem links the search view to the toolbar's search action, so tapping that action
        // opens the search field.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchView.setMenuItem(menu.findItem(R.id.action_search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty because the screen rereads Realm in onSuccess and does not use the lists passed
     * in.
     */
    @Override
    public void getTyreList(List<RTyre> resultData) {
    }

    @Override
    public void getTyreHistoryList(List<RTyreHistory> tyreHistory) {
    }

    @Override
    public void onSuccess() {
        swipeRefreshLayout.setRefreshing(false);
        // A reload can finish after the screen is destroyed and its Realm closed.
        if (!realm.isClosed()) {
            initView();
        }
    }

    @Override
    public void onError(String message) {
        // On failure only the spinner stops, and the data already shown stays on screen.
        swipeRefreshLayout.setRefreshing(false);
    }
}
