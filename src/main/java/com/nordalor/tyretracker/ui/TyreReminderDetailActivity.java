/*
 * Shows one vehicle's tyres: a diagram of its axles built from the stored asset's axle JSON, plus
 * a list of every tyre stored for it, all read from the local Realm database by the asset id
 * passed in the starting Intent. onResume and every successful reload call initView, which sets
 * the reminder banner, redraws the diagram through displayTyreConfig and refills the header and
 * list through vehicleTyreDetails. Each diagram slot gets a label, and that label is the key
 * displayTpms, getHistory, getTyreHistory and hasTyre use to find the tyre whose last transaction
 * is Fitment, Rotation, Inspect or Alignment. Tapping an occupied slot opens a bottom sheet whose
 * items, filtered by the stored "Tyres" role menu, start TransactionActivity. Tapping a list row
 * opens InUseTyreDetailActivity, and a pull-to-refresh asks three TyrePresenter instances to
 * reload tyres, history and reminders.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTpmsData;
import com.nordalor.tyretracker.models.RTransaction;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.RTyreReminder;
import com.nordalor.tyretracker.models.Reminder;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreHistoryView;
import com.nordalor.tyretracker.presenter.view.TyreReminderView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.Utils;
import com.squareup.otto.Bus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements all three presenter view interfaces so the same screen can be handed to a
 * TyrePresenter in each role; onSuccess is where a finished reload comes back, and every Realm
 * read in the activity runs on the single instance opened in onCreate.
 */
@SuppressLint("SetTextI18n")
public class TyreReminderDetailActivity extends AppCompatActivity implements TyreView, TyreHistoryView, TyreReminderView {

    /**
     * Pulling it starts the three presenter reloads set up in onCreate; onSuccess stops its
     * spinner again.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.odometer)
    TextView odometer;
    @BindView(R.id.location)
    TextView location;
    /**
     * Holds the axle diagram; displayTyreConfig empties it before appending one horizontal row per
     * config entry, so a second call replaces the drawing instead of stacking a copy below it.
     */
    @BindView(R.id.axleConfigLayout)
    LinearLayout axleConfigLayout;
    /**
     * Gets a fresh layout manager and a fresh VehicleTyreAdapter every time vehicleTyreDetails
     * runs.
     */
    @BindView(R.id.tyresRecyclerView)
    RecyclerView tyresRecyclerView;
    @BindView(R.id.odometerLay)
    LinearLayout odometerLay;
    @BindView(R.id.reminderTxt)
    TextView reminderTxt;
    /**
     * Made visible by initView when a Reminder row exists for this asset; its text is the "Tyre
     * Due for" banner.
     */
    @BindView(R.id.reminderLayout)
    LinearLayout reminderLayout;
    @Inject
    BootstrapServiceProvider serviceProvider;
    /**
     * Opened in onCreate and shared by initView, displayTyreConfig and every lookup helper, so all
     * of them must run only after onCreate has set it.
     */
    private Realm realm;
    /**
     * Read from the "AssetId" extra; it stays 0 when the Intent has no extras or lacks the key,
     * and every query then filters on asset id 0.
     */
    private int assetId;
    /**
     * Latest tyre action sheet; popupMenu replaces it on each call, and both the Home button and
     * dismissPopup close it only while it is showing.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Cached by initView and read later by the sheet's click handlers, which pass its axle
     * configuration on to TransactionActivity.
     */
    private RAsset rAsset;
    @Inject
    Bus bus;
    /**
     * Starts as an immutable empty list; displayTyreConfig hides the psi rows of axle slots while
     * it is empty.
     */
    private List<RTyreReminder> rTyreReminderList = Collections.emptyList();

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tyre_detail);
        // Views must be bound before the toolbar and swipe setup below use them, and inject must
        // fill serviceProvider and bus before onStart registers with the bus and before any
        // refresh builds a presenter.
        ButterKnife.bind(this);
        BootstrapApplication.component().inject(this);
        // Realm.init has to run before any getDefaultInstance call in this class, including the
        // ones in vehicleTyreDetails and the adapter.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        // If the default instance cannot be opened, a plain default RealmConfiguration is
        // installed and the instance is requested once more; a failure on that second try is not
        // caught and ends onCreate.
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        setSupportActionBar(toolbar);
        // Safe to dereference here because setSupportActionBar has just installed the toolbar; the
        // Home arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Without extras the screen still opens, showing whatever is stored under asset id 0.
        if (getIntent().getExtras() != null) {
            assetId = getIntent().getExtras().getInt("AssetId");
        }
        // Each pull starts three independent reloads, one presenter per view role; the casts
        // choose which of this activity's interfaces each presenter reports to. The spinner stops
        // and the screen redraws when onSuccess is called.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            TyrePresenter tyreInfoPresenter = new TyrePresenter((Activity) this, serviceProvider, (TyreView) this);
            tyreInfoPresenter.getTyresInfo(assetId);
            TyrePresenter tyreHistoryPresenter = new TyrePresenter((Activity) this, serviceProvider, (TyreHistoryView) this);
            tyreHistoryPresenter.getTyreHistory(assetId);
            TyrePresenter reminderPresenter = new TyrePresenter((Activity) this, serviceProvider, (TyreReminderView) this);
            reminderPresenter.getTyreReminderList();
        });
    }

    /**
     * Drops the final character and is used to strip the comma left after trimming the joined
     * transactions. Empty input comes back unchanged, so substring never receives -1. Example:
     * "Rotation, Inspect, " trims to "Rotation, Inspect," and comes back as "Rotation, Inspect".
     */
    private String removeLastChar(String s) {
        if (s.isEmpty()) {
            return s;
        }
        return s.substring(0, s.length() - 1);
    }

    /**
     * Rebuilds the whole screen from Realm: banner, axle diagram, header and tyre list. It runs on
     * every onResume and after each successful reload, so data written while another screen was in
     * front is picked up when this one returns.
     */
    private void initView() {
        // Only the first Reminder found for the asset feeds the banner; its transactions are
        // joined with ", ".
        Reminder reminders = realm.where(Reminder.class).equalTo("AssetId", assetId).findFirst();
        if (reminders != null) {
            reminderLayout.setVisibility(View.VISIBLE);
            StringBuilder transaction = new StringBuilder();
            // With no transactions the builder stays empty and the banner reads just "Tyre Due for
            // ".
            for (RTransaction t : reminders.getTransactions()) {
                transaction.append(t.getTransaction()).append(", ");
            }
            reminderTxt.setText("Tyre Due for " + removeLastChar(transaction.toString().trim()));
        } else {
            reminderLayout.setVisibility(View.GONE);
        }

        // Null when the asset is not stored; displayTyreConfig then only clears the diagram, and
        // the sheet's handlers later see null.
        rAsset = realm.where(RAsset.class).equalTo("AssetId", assetId).findFirst();
        // The diagram is redrawn before vehicleTyreDetails resets the header and list; both read
        // the same asset id.
        displayTyreConfig(rAsset);
        vehicleTyreDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home first closes an open action sheet and finishes only when none is showing; the
        // superclass is still called in both cases and its result returned.
        if (item.getItemId() == android.R.id.home) {
            if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        bus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        realm.close();
    }

    /**
     * Parses the asset's axle JSON: an object with an integer "axles" and a "config" array whose
     * entries carry "tyres", "name", "margin", "axle" and optionally "position" and "steerAxle".
     * Each entry becomes one horizontal row holding a freshly inflated tyre_layout with only the
     * block for that tyre count left visible. A JSONException or a missing position stops the
     * loop and is logged, keeping the rows appended before it.
     */
    public void displayTyreConfig(RAsset asset) {
        axleConfigLayout.removeAllViews();
        // A null asset or null configuration leaves the container empty after the removeAllViews
        // above.
        if (asset != null && asset.getAxleConfig() != null) {
            try {
                JSONObject jsonObjectAxle = new JSONObject(asset.getAxleConfig());
                // The value is discarded; the call only makes a missing or non-integer "axles"
                // throw and abort the whole drawing.
                jsonObjectAxle.getInt("axles");
                JSONArray jsonArray = jsonObjectAxle.getJSONArray("config");
                // Declared outside the loop, so an entry without "position" reuses the previous
                // entry's array, and a first entry without one sees an empty array.
                String[] SpareArray = {};

                // Entries are drawn in array order, top to bottom, each as its own row.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    int tyres = obj.getInt("tyres");
                    String name = obj.getString("name");
                    // Read only for its check: a missing "margin" throws like the other required
                    // keys.
                    obj.getInt("margin");

                    int axle = obj.getInt("axle");
                    // Each element is turned into text with toString, so a numeric entry 1 becomes
                    // the string "1".
                    if (obj.has("position")) {
                        JSONArray arr = obj.getJSONArray("position");
                        SpareArray = new String[arr.length()];

                        for (int j = 0; j < arr.length(); j++) {
                            String position = arr.get(j).toString();
                            SpareArray[j] = position;
                        }
                    }

                    // Every entry gets a full-width row, even when its tyre count matches none of
                    // the branches below.
                    LinearLayout innerAxleLayout = new LinearLayout(this);
                    innerAxleLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    innerAxleLayout.setLayoutParams(params);

                    // Two tyres cover both a two-spare block, chosen when the name equals "Spare
                    // Wheel" ignoring case, and an ordinary two-tyre axle.
                    if (tyres == 2) {
                        if (name.equalsIgnoreCase("Spare Wheel")) {
                            View twoTyreview = getLayoutInflater().inflate(R.layout.tyre_layout, null);
                            TyreViewHolder holder = new TyreViewHolder(twoTyreview);
                            // Every other block of the shared layout is hidden so only the
                            // two-spare row shows.
                            twoTyreview.findViewById(R.id.two_tire_layout).setVisibility(View.GONE);
                            twoTyreview.findViewById(R.id.tiresLayout).setVisibility(View.GONE);
                            twoTyreview.findViewById(R.id.singleSpareLayout).setVisibility(View.GONE);
                            twoTyreview.findViewById(R.id.twoSpareAxle).setVisibility(View.VISIBLE);

                            // Filling the row in both directions with centred gravity keeps the
                            // spare block centred in its row.
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.gravity = Gravity.CENTER;
                            twoTyreview.setLayoutParams(lp);

                            // Spare slots are labelled with the raw position strings, without the
                            // axle number prefix that axle slots get, so every lookup for a spare
                            // uses those strings directly. The position array must hold at least
                            // two entries here.
                            String spareTyre1 = SpareArray[0];
                            String spareTyre2 = SpareArray[1];
                            holder.spare1.setText("" + spareTyre1);
                            holder.spare2.setText("" + spareTyre2);
                            // Fills the temperature, inflation and battery texts of each spare
                            // from the fitted tyre at that label.
                            displayTpms(spareTyre1, holder.tyreSpareTemperature1, holder.tyreSpareInflation1, holder.tyreSpareBattery1);
                            displayTpms(spareTyre2, holder.tyreSpareTemperature2, holder.tyreSpareInflation2, holder.tyreSpareBattery2);


                            // Every reminder stored for the asset is tested against both spares.
                            // getHistory gives the tyre number now fitted at the label, or "" when
                            // none, and the "" test stops an empty slot from matching. Each test
                            // costs two Realm queries per reminder, and a spare's psi row is set
                            // INVISIBLE whenever any single reminder fails to match it.
                            RealmResults<Reminder> reminderList = realm.where(Reminder.class).equalTo("AssetId", asset.getAssetId()).findAll();
                            for (Reminder reminder : reminderList) {
                                if (!getHistory(holder.spare1.getText().toString()).equals("") && reminder.getTyreNo().equals(getHistory(holder.spare1.getText().toString()))) {
                                    Utils.reminderTyreDrawable(this, holder.spare1);
                                } else {
                                    twoTyreview.findViewById(R.id.tyreSparePsi1).setVisibility(View.INVISIBLE);
                                }
                                if (!getHistory(holder.spare2.getText().toString()).equals("") && reminder.getTyreNo().equals(getHistory(holder.spare2.getText().toString()))) {
                                     Utils.reminderTyreDrawable(this, holder.spare2);
                                } else {
                                    twoTyreview.findViewById(R.id.tyreSparePsi2).setVisibility(View.INVISIBLE);
                                }
                            }

                            // Taps go through funcTransaction, which reads the label from the view
                            // at tap time and opens the action sheet only if a tyre is fitted
                            // there.
                            holder.spare1.setOnClickListener(v -> funcTransaction(holder.spare1));
                            holder.spare2.setOnClickListener(v -> funcTransaction(holder.spare2));
                            innerAxleLayout.addView(twoTyreview);
                        } else {
                            // Ordinary two-tyre axle: tiresLayout is hidden here and left visible
                            // only by the four-tyre branch.
                            View twoTyreview = getLayoutInflater().inflate(R.layout.tyre_layout, null);
                            TyreViewHolder holder = new TyreViewHolder(twoTyreview);
                            twoTyreview.findViewById(R.id.tiresLayout).setVisibility(View.GONE);

                            // Axle 1 with a steerAxle key uses the steerTire block; axle 2 with
                            // the key, and any axle without it, use axleTiresLayout. A value of
                            // exactly "yes" tilts both tyre views by 5 degrees, and steerAxle on
                            // an axle numbered 3 or higher falls to the last branch and is
                            // ignored.
                            if (obj.has("steerAxle") && axle == 1) {
                                twoTyreview.findViewById(R.id.steerTire).setVisibility(View.VISIBLE);
                                twoTyreview.findViewById(R.id.axleTiresLayout).setVisibility(View.GONE);
                                String tyreSteerAxle = obj.getString("steerAxle");
                                if (tyreSteerAxle.equals("yes")) {
                                    holder.tireLayout1.setRotation(5);
                                    holder.tireLayout2.setRotation(5);
                                }
                            } else if (obj.has("steerAxle") && axle == 2) {
                                // Same block and sizing as the plain axle below, with the steer
                                // tilt added.
                                twoTyreview.findViewById(R.id.steerTire).setVisibility(View.GONE);
                                twoTyreview.findViewById(R.id.axleTiresLayout).setVisibility(View.VISIBLE);
                                float scale = getResources().getDisplayMetrics().density;
                                // Sets the block to 120 dp in pixels, rounded: at density 2.0 this
                                // is 120 * 2.0 + 0.5 = 240.5, cast to 240 px; removing the
                                // background follows.
                                twoTyreview.findViewById(R.id.two_tire_layout).getLayoutParams().height = (int) (120 * scale + 0.5f);
                                twoTyreview.findViewById(R.id.two_tire_layout).setBackgroundResource(0);
                                String tyreSteerAxle = obj.getString("steerAxle");
                                if (tyreSteerAxle.equals("yes")) {
                                    holder.tireLayout1.setRotation(5);
                                    holder.tireLayout2.setRotation(5);
                                }
                            } else {
                                // No steerAxle key: the plain axle block with no tilt.
                                twoTyreview.findViewById(R.id.steerTire).setVisibility(View.GONE);
                                twoTyreview.findViewById(R.id.axleTiresLayout).setVisibility(View.VISIBLE);
                                float scale = getResources().getDisplayMetrics().density;
                                twoTyreview.findViewById(R.id.two_tire_layout).getLayoutParams().height = (int) (120 * scale + 0.5f);
                                twoTyreview.findViewById(R.id.two_tire_layout).setBackgroundResource(0);
                            }

                            // Int plus String concatenates, so axle 3 with position entry "X"
                            // gives the label "3X", the key every tyre lookup for this slot uses.
                            // The position array needs at least two entries.
                            String tyre1 = axle + SpareArray[0];
                            String tyre2 = axle + SpareArray[1];
                            holder.tire1.setText(tyre1);
                            holder.tire2.setText(tyre2);
                            // Tread depth of the newest fitted tyre at the label, or an empty
                            // string when nothing is fitted.
                            holder.depthText.setText("" + getTyreHistory(tyre1));
                            holder.depthText2.setText("" + getTyreHistory(tyre2));
                            // The label is read back from the view, which holds the same string
                            // just set from tyre1.
                            displayTpms(holder.tire1.getText().toString(), holder.tyre1Temperature, holder.tyre1Inflation, holder.tyre1Battery);
                            displayTpms(holder.tire2.getText().toString(), holder.tyre2Temperature, holder.tyre2Inflation, holder.tyre2Battery);
                            // While the reminder list is empty both psi rows are collapsed.
                            if (rTyreReminderList.size() == 0) {
                                holder.tyre1Psi.setVisibility(View.GONE);
                                holder.tyre2Psi.setVisibility(View.GONE);
                            }
                            // Same matching as for the spares, but a mismatch uses GONE, which
                            // collapses the psi row instead of keeping its space.
                            RealmResults<Reminder> reminderList = realm.where(Reminder.class).equalTo("AssetId", asset.getAssetId()).findAll();
                            for (Reminder reminder : reminderList) {
                                // A slot is marked through Utils.reminderTyreDrawable only when
                                // the reminder's tyre number equals the tyre now fitted at the
                                // label.
                                if (!getHistory(tyre1).equals("") && reminder.getTyreNo().equals(getHistory(tyre1))) {
                                    Utils.reminderTyreDrawable(this, holder.tire1);
                                } else {
                                    holder.tyre1Psi.setVisibility(View.GONE);
                                }
                                if (!getHistory(tyre2).equals("") && reminder.getTyreNo().equals(getHistory(tyre2))) {
                                    Utils.reminderTyreDrawable(this, holder.tire2);
                                } else {
                                    holder.tyre2Psi.setVisibility(View.GONE);
                                }
                            }

                            holder.tire1.setOnClickListener(v -> funcTransaction(holder.tire1));
                            holder.tire2.setOnClickListener(v -> funcTransaction(holder.tire2));
                            innerAxleLayout.addView(twoTyreview);
                        }

                    } else if (tyres == 4) {
                        // Four-tyre axle: the two-tyre block is hidden and the four labels go to
                        // tire3 to tire6, leaving tire1 and tire2 to the two-tyre branch.
                        View fourTyreview = getLayoutInflater().inflate(R.layout.tyre_layout, null);
                        TyreViewHolder holder = new TyreViewHolder(fourTyreview);
                        fourTyreview.findViewById(R.id.two_tire_layout).setVisibility(View.GONE);

                        // Labels are axle number plus position entry as for two tyres; the
                        // position array needs four entries.
                        String tyre1 = axle + SpareArray[0];
                        String tyre2 = axle + SpareArray[1];
                        String tyre3 = axle + SpareArray[2];
                        String tyre4 = axle + SpareArray[3];
                        // Unlike the two-tyre branch, steerAxle "yes" tilts all four layouts on
                        // any axle number.
                        if (obj.has("steerAxle")) {
                            String tyreSteerAxle = obj.getString("steerAxle");
                            if (tyreSteerAxle.equals("yes")) {
                                holder.tireLayout3.setRotation(5);
                                holder.tireLayout4.setRotation(5);
                                holder.tireLayout5.setRotation(5);
                                holder.tireLayout6.setRotation(5);
                            }
                        }
                        holder.tire3.setText(tyre1);
                        holder.tire4.setText(tyre2);
                        holder.tire5.setText(tyre3);
                        holder.tire6.setText(tyre4);
                        displayTpms(holder.tire3.getText().toString(), holder.tyre3Temperature, holder.tyre3Inflation, holder.tyre3Battery);
                        displayTpms(holder.tire4.getText().toString(), holder.tyre4Temperature, holder.tyre4Inflation, holder.tyre4Battery);
                        displayTpms(holder.tire5.getText().toString(), holder.tyre5Temperature, holder.tyre5Inflation, holder.tyre5Battery);
                        displayTpms(holder.tire6.getText().toString(), holder.tyre6Temperature, holder.tyre6Inflation, holder.tyre6Battery);
                        // Collapses all four psi rows while the reminder list is empty.
                        if (rTyreReminderList.size() == 0) {
                            holder.tyre3Psi.setVisibility(View.GONE);
                            holder.tyre4Psi.setVisibility(View.GONE);
                            holder.tyre5Psi.setVisibility(View.GONE);
                            holder.tyre6Psi.setVisibility(View.GONE);
                        }

                        // Each of the four labels is tested against every reminder; a mismatch
                        // collapses that slot's psi row.
                        RealmResults<Reminder> reminderList = realm.where(Reminder.class).equalTo("AssetId", asset.getAssetId()).findAll();
                        for (Reminder reminder : reminderList) {
                            if (!getHistory(tyre1).equals("") && reminder.getTyreNo().equals(getHistory(tyre1))) {
                                Utils.reminderTyreDrawable(this, holder.tire3);
                            } else {
                                holder.tyre3Psi.setVisibility(View.GONE);
                            }
                            if (!getHistory(tyre2).equals("") && reminder.getTyreNo().equals(getHistory(tyre2))) {
                                Utils.reminderTyreDrawable(this, holder.tire4);
                            } else {
                                holder.tyre4Psi.setVisibility(View.GONE);
                            }
                            if (!getHistory(tyre3).equals("") && reminder.getTyreNo().equals(getHistory(tyre3))) {
                                Utils.reminderTyreDrawable(this, holder.tire5);
                            } else {
                                holder.tyre5Psi.setVisibility(View.GONE);
                            }
                            if (!getHistory(tyre4).equals("") && reminder.getTyreNo().equals(getHistory(tyre4))) {
                                Utils.reminderTyreDrawable(this, holder.tire6);
                            } else {
                                holder.tyre6Psi.setVisibility(View.GONE);
                            }
                        }

                        // Depths are set after the reminder pass; the order does not affect the
                        // result since each step writes different views.
                        holder.depthText3.setText("" + getTyreHistory(tyre1));
                        holder.depthText4.setText("" + getTyreHistory(tyre2));
                        holder.depthText5.setText("" + getTyreHistory(tyre3));
                        holder.depthText6.setText("" + getTyreHistory(tyre4));
                        // Each listener reads its own label at tap time.
                        holder.tire3.setOnClickListener(v -> funcTransaction(holder.tire3));
                        holder.tire4.setOnClickListener(v -> funcTransaction(holder.tire4));
                        holder.tire5.setOnClickListener(v -> funcTransaction(holder.tire5));
                        holder.tire6.setOnClickListener(v -> funcTransaction(holder.tire6));
                        innerAxleLayout.addView(fourTyreview);
                    } else if (tyres == 1) {
                        View twoTyreview = getLayoutInflater().inflate(R.layout.tyre_layout, null);
                        TyreViewHolder holder = new TyreViewHolder(twoTyreview);
                        twoTyreview.findViewById(R.id.two_tire_layout).setVisibility(View.GONE);
                        twoTyreview.findViewById(R.id.tiresLayout).setVisibility(View.GONE);
                        twoTyreview.findViewById(R.id.singleSpareLayout).setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        lp.gravity = Gravity.CENTER;
                        twoTyreview.setLayoutParams(lp);

                        // The spare label view is found directly by id rather than through the
                        // holder, and gets the raw position string with no axle prefix; the
                        // position array needs one entry.
                        TextView sparetyre = twoTyreview.findViewById(R.id.singleTire);
                        String spareTyre = SpareArray[0];
                        sparetyre.setText("" + spareTyre);
                        // The TPMS texts come from the holder's spare fields while the label comes
                        // from the direct lookup above.
                        displayTpms(spareTyre, holder.tyreSpareTemperature, holder.tyreSpareInflation, holder.tyreSpareBattery);

                        // The psi row is looked up by id here rather than through
                        // holder.tyreSparePsi, which is bound to the same id.
                        if (rTyreReminderList.size() == 0) {
                            twoTyreview.findViewById(R.id.tyreSparePsi).setVisibility(View.GONE);
                        }
                        RealmResults<Reminder> reminderList = realm.where(Reminder.class).equalTo("AssetId", asset.getAssetId()).findAll();
                        // A mismatch with any single reminder sets the spare's psi row INVISIBLE,
                        // keeping its space.
                        for (Reminder reminder : reminderList) {
                            if (!getHistory(sparetyre.getText().toString()).equals("") && reminder.getTyreNo().equals(getHistory(sparetyre.getText().toString()))) {
                                Utils.reminderTyreDrawable(this, sparetyre);
                            } else {
                                twoTyreview.findViewById(R.id.tyreSparePsi).setVisibility(View.INVISIBLE);
                            }
                        }

                        sparetyre.setOnClickListener(v -> funcTransaction(sparetyre));
                        innerAxleLayout.addView(twoTyreview);
                    } else if (tyres == 8) {
                        View eightTyreview = getLayoutInflater().inflate(R.layout.tyre_layout, null);
                        TyreViewHolder holder = new TyreViewHolder(eightTyreview);
                        eightTyreview.findViewById(R.id.two_tire_layout).setVisibility(View.GONE);
                        eightTyreview.findViewById(R.id.tiresLayout).setVisibility(View.GONE);
                        eightTyreview.findViewById(R.id.singleSpareLayout).setVisibility(View.GONE);
                        eightTyreview.findViewById(R.id.eightTire).setVisibility(View.VISIBLE);
                        eightTyreview.findViewById(R.id.tenTire).setVisibility(View.GONE);

                        // Labels are axle number plus position entry; the position array needs
                        // eight entries. This block sets labels, depths and reminder marks only,
                        // with no TPMS texts or psi rows.
                        String tyre1 = axle + SpareArray[0];
                        String tyre2 = axle + SpareArray[1];
                        String tyre3 = axle + SpareArray[2];
                        String tyre4 = axle + SpareArray[3];
                        String tyre5 = axle + SpareArray[4];
                        String tyre6 = axle + SpareArray[5];
                        String tyre7 = axle + SpareArray[6];
                        String tyre8 = axle + SpareArray[7];
                        holder.trailerTire1.setText(tyre1);
                        holder.trailerTire2.setText(tyre2);
                        holder.trailerTire3.setText(tyre3);
                        holder.trailerTire4.setText(tyre4);
                        holder.trailerTire5.setText(tyre5);
                        holder.trailerTire6.setText(tyre6);
                        holder.trailerTire7.setText(tyre7);
                        holder.trailerTire8.setText(tyre8);

                        // Depth text for each of the eight slots, empty where nothing is fitted.
                        holder.trailerDepthText1.setText("" + getTyreHistory(tyre1));
                        holder.trailerDepthText2.setText("" + getTyreHistory(tyre2));
                        holder.trailerDepthText3.setText("" + getTyreHistory(tyre3));
                        holder.trailerDepthText4.setText("" + getTyreHistory(tyre4));
                        holder.trailerDepthText5.setText("" + getTyreHistory(tyre5));
                        holder.trailerDepthText6.setText("" + getTyreHistory(tyre6));
                        holder.trailerDepthText7.setText("" + getTyreHistory(tyre7));
                        holder.trailerDepthText8.setText("" + getTyreHistory(tyre8));

                        RealmResults<Reminder> reminderList = realm.where(Reminder.class).equalTo("AssetId", asset.getAssetId()).findAll();
                        // Here a mismatch changes nothing, so a slot's reminder mark is only ever
                        // added.
                        for (Reminder reminder : reminderList) {
                            if (!getHistory(tyre1).equals("") && reminder.getTyreNo().equals(getHistory(tyre1))) {
                                Utils.reminderTyreDrawable(this, holder.trailerTire1);
                            }
                            if (!getHistory(tyre2).equals("") && reminder.getTyreNo().equals(getHistory(tyre2))) {
                                Utils.reminderTyreDrawable(this, holder.trailerTire2);
                            }
                            if (!getHistory(tyre3).equals("") && reminder.getTyreNo().equals(getHistory(tyre3))) {
                                Utils.reminderTyreDrawable(this, holder.trailerTire3);
                            }
                            if (!getHistory(tyre4).equals("") && reminder.getTyreNo().equals(getHistory(tyre4))) {
                                Utils.reminderTyreDrawable(this, holder.trailerTire4);
                            }
                            if (!getHistory(tyre5).equals("") && reminder.getTyreNo().equals(getHistory(tyre5))) {
                                Utils.reminderTyreDrawable(this, holder.trailerTire5);
                            }
                            if (!getHistory(tyre6).equals("") && reminder.getTyreNo().equals(getHistory(tyre6))) {
                                Utils.reminderTyreDrawable(this, holder.trailerTire6);
                            }
                            if (!getHistory(tyre7).equals("") && reminder.getTyreNo().equals(getHistory(tyre7))) {
                                Utils.reminderTyreDrawable(this, holder.trailerTire7);
                            }
                            if (!getHistory(tyre8).equals("") && reminder.getTyreNo().equals(getHistory(tyre8))) {
                                Utils.reminderTyreDrawable(this, holder.trailerTire8);
                            }
                        }

                        // All eight slots route taps through funcTransaction with their own label.
                        holder.trailerTire1.setOnClickListener(v -> funcTransaction(holder.trailerTire1));
                        holder.trailerTire2.setOnClickListener(v -> funcTransaction(holder.trailerTire2));
                        holder.trailerTire3.setOnClickListener(v -> funcTransaction(holder.trailerTire3));
                        holder.trailerTire4.setOnClickListener(v -> funcTransaction(holder.trailerTire4));
                        holder.trailerTire5.setOnClickListener(v -> funcTransaction(holder.trailerTire5));
                        holder.trailerTire6.setOnClickListener(v -> funcTransaction(holder.trailerTire6));
                        holder.trailerTire7.setOnClickListener(v -> funcTransaction(holder.trailerTire7));
                        holder.trailerTire8.setOnClickListener(v -> funcTransaction(holder.trailerTire8));
                        innerAxleLayout.addView(eightTyreview);

                    } else if (tyres == 10) {
                        // Ten-tyre block: works like the eight-tyre one but through tenTire and
                        // the mtrailer views.
                        View tenTyreView = getLayoutInflater().inflate(R.layout.tyre_layout, null);
                        TyreViewHolder holder = new TyreViewHolder(tenTyreView);
                        tenTyreView.findViewById(R.id.two_tire_layout).setVisibility(View.GONE);
                        tenTyreView.findViewById(R.id.tiresLayout).setVisibility(View.GONE);
                        tenTyreView.findViewById(R.id.singleSpareLayout).setVisibility(View.GONE);
                        tenTyreView.findViewById(R.id.eightTire).setVisibility(View.GONE);
                        tenTyreView.findViewById(R.id.tenTire).setVisibility(View.VISIBLE);

                        // The position array needs ten entries; labels are built the same way.
                        String tyre1 = axle + SpareArray[0];
                        String tyre2 = axle + SpareArray[1];
                        String tyre3 = axle + SpareArray[2];
                        String tyre4 = axle + SpareArray[3];
                        String tyre5 = axle + SpareArray[4];
                        String tyre6 = axle + SpareArray[5];
                        String tyre7 = axle + SpareArray[6];
                        String tyre8 = axle + SpareArray[7];
                        String tyre9 = axle + SpareArray[8];
                        String tyre10 = axle + SpareArray[9];
                        // Labels, then depths, then reminder marks are written, each to its own
                        // set of views.
                        holder.mtrailerTire1.setText(tyre1);
                        holder.mtrailerTire2.setText(tyre2);
                        holder.mtrailerTire3.setText(tyre3);
                        holder.mtrailerTire4.setText(tyre4);
                        holder.mtrailerTire5.setText(tyre5);
                        holder.mtrailerTire6.setText(tyre6);
                        holder.mtrailerTire7.setText(tyre7);
                        holder.mtrailerTire8.setText(tyre8);
                        holder.mtrailerTire9.setText(tyre9);
                        holder.mtrailerTire10.setText(tyre10);
                        holder.mtrailerDepthText1.setText("" + getTyreHistory(tyre1));
                        holder.mtrailerDepthText2.setText("" + getTyreHistory(tyre2));
                        holder.mtrailerDepthText3.setText("" + getTyreHistory(tyre3));
                        holder.mtrailerDepthText4.setText("" + getTyreHistory(tyre4));
                        holder.mtrailerDepthText5.setText("" + getTyreHistory(tyre5));
                        holder.mtrailerDepthText6.setText("" + getTyreHistory(tyre6));
                        holder.mtrailerDepthText7.setText("" + getTyreHistory(tyre7));
                        holder.mtrailerDepthText8.setText("" + getTyreHistory(tyre8));
                        holder.mtrailerDepthText9.setText("" + getTyreHistory(tyre9));
                        holder.mtrailerDepthText10.setText("" + getTyreHistory(tyre10));

                        // Ten labels tested per reminder, two queries each, so a reminder list of
                        // 3 costs 60 getHistory queries for this axle alone.
                        RealmResults<Reminder> reminderList = realm.where(Reminder.class).equalTo("AssetId", asset.getAssetId()).findAll();
                        for (Reminder reminder : reminderList) {
                            if (!getHistory(tyre1).equals("") && reminder.getTyreNo().equals(getHistory(tyre1))) {
                                Utils.reminderTyreDrawable(this, holder.mtrailerTire1);
                            }
                            if (!getHistory(tyre2).equals("") && reminder.getTyreNo().equals(getHistory(tyre2))) {
                                Utils.reminderTyreDrawable(this, holder.mtrailerTire2);
                            }
                            if (!getHistory(tyre3).equals("") && reminder.getTyreNo().equals(getHistory(tyre3))) {
                                Utils.reminderTyreDrawable(this, holder.mtrailerTire3);
                            }
                            if (!getHistory(tyre4).equals("") && reminder.getTyreNo().equals(getHistory(tyre4))) {
                                Utils.reminderTyreDrawable(this, holder.mtrailerTire4);
                            }
                            if (!getHistory(tyre5).equals("") && reminder.getTyreNo().equals(getHistory(tyre5))) {
                                Utils.reminderTyreDrawable(this, holder.mtrailerTire5);
                            }
                            if (!getHistory(tyre6).equals("") && reminder.getTyreNo().equals(getHistory(tyre6))) {
                                Utils.reminderTyreDrawable(this, holder.mtrailerTire6);
                            }
                            if (!getHistory(tyre7).equals("") && reminder.getTyreNo().equals(getHistory(tyre7))) {
                                Utils.reminderTyreDrawable(this, holder.mtrailerTire7);
                            }
                            if (!getHistory(tyre8).equals("") && reminder.getTyreNo().equals(getHistory(tyre8))) {
                                Utils.reminderTyreDrawable(this, holder.mtrailerTire8);
                            }
                            if (!getHistory(tyre9).equals("") && reminder.getTyreNo().equals(getHistory(tyre9))) {
                                Utils.reminderTyreDrawable(this, holder.mtrailerTire9);
                            }
                            if (!getHistory(tyre10).equals("") && reminder.getTyreNo().equals(getHistory(tyre10))) {
                                Utils.reminderTyreDrawable(this, holder.mtrailerTire10);
                            }
                        }

                        // Each listener reads its own label at tap time.
                        holder.mtrailerTire1.setOnClickListener(v -> funcTransaction(holder.mtrailerTire1));
                        holder.mtrailerTire2.setOnClickListener(v -> funcTransaction(holder.mtrailerTire2));
                        holder.mtrailerTire3.setOnClickListener(v -> funcTransaction(holder.mtrailerTire3));
                        holder.mtrailerTire4.setOnClickListener(v -> funcTransaction(holder.mtrailerTire4));
                        holder.mtrailerTire5.setOnClickListener(v -> funcTransaction(holder.mtrailerTire5));
                        holder.mtrailerTire6.setOnClickListener(v -> funcTransaction(holder.mtrailerTire6));
                        holder.mtrailerTire7.setOnClickListener(v -> funcTransaction(holder.mtrailerTire7));
                        holder.mtrailerTire8.setOnClickListener(v -> funcTransaction(holder.mtrailerTire8));
                        holder.mtrailerTire9.setOnClickListener(v -> funcTransaction(holder.mtrailerTire9));
                        holder.mtrailerTire10.setOnClickListener(v -> funcTransaction(holder.mtrailerTire10));
                        innerAxleLayout.addView(tenTyreView);
                    }
                    // The row is appended even when the tyre count matched no branch, leaving an
                    // empty row in the diagram.
                    axleConfigLayout.addView(innerAxleLayout);
                }
            } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                // Logged under the tag "Exception"; nothing is shown to the user and the rows
                // already added stay.
                Log.e("Exception", e.getMessage());
            }
        }
    }

    /**
     * Fills the three TPMS texts from the tyre of this asset fitted at the label, meaning its last
     * transaction is Fitment, Rotation, Inspect or Alignment. With no such tyre the texts keep
     * what the layout holds. The query is unsorted, so with several matches it takes Realm's first
     * result, which need not be the one getHistory picks by newest histDate.
     */
    private void displayTpms(String position, TextView textViewTemperature, TextView textViewInflation, TextView textViewBattery) {
        RTyre rTyre = realm.where(RTyre.class).equalTo("AssetId", assetId).and().equalTo("lastStatus.position", position).
                and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).findFirst();
        if (rTyre != null && rTyre.getTpmsData() != null) {
            RTpmsData rTpmsData = rTyre.getTpmsData();
            textViewTemperature.setText("T: " + rTpmsData.getTtmp() + "℃");
            // Inflation is getTpsi() times 0.14503, truncated toward zero: 700 gives 101.521 and
            // shows "I: 101psi".
            textViewInflation.setText("I: " + (int) (rTpmsData.getTpsi() * 0.14503) + "psi");
            double sensorVal = rTpmsData.getTbvt();
            // Battery percent is the reading over 3, times 100, truncated and not clamped: 1.5
            // shows "BP: 50%" and 4.5 shows "BP: 150%".
            double sensorValPercentage = (sensorVal / 3) * 100;
            textViewBattery.setText("BP: " + (int) sensorValPercentage + "%");
        }
    }

    /**
     * Returns the tyre number of the newest record, by lastStatus.histDate, of a tyre fitted at
     * this label, or "" when none. Callers test for "" before comparing with a reminder so an
     * empty slot never matches.
     */
    public String getHistory(String position) {
        RTyre tyreHistoriesList = realm.where(RTyre.class).equalTo("AssetId", assetId)
                .and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                .and().equalTo("lastStatus.position", position)
                .sort("lastStatus.histDate", Sort.DESCENDING).findFirst();
        if (tyreHistoriesList != null) {
            return tyreHistoriesList.getLastStatus().getTyreNo();
        }
        return "";
    }

    /**
     * Builds and shows a new action sheet for the tapped label.
     */
    public void popupMenu(String position) {
        mBottomSheetDialog = new BottomSheetDialog(this);
        @SuppressLint("InflateParams") View popUpMenuView = getLayoutInflater().inflate(R.layout.popup_menu_item_layout, null);
        mBottomSheetDialog.setContentView(popUpMenuView);
        mBottomSheetDialog.show();

        // With a stored "Tyres" role menu, an item is made visible only when a component of the
        // same name has isShow set; components with null or other names are skipped, and items
        // with no component keep the layout's default visibility.
        UserRoleMenus tyresMenu = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
        if (tyresMenu != null) {
            // Names are compared exactly, so "Swap" and "Swap All" each match only their own item.
            for (UserRoleComponents uComponents : tyresMenu.getComponents()) {
                if (uComponents.getName() != null && uComponents.getName().equals("Swap")) {
                    if (uComponents.isShow()) {
                        popUpMenuView.findViewById(R.id.swap).setVisibility(View.VISIBLE);
                    }
                } else if (uComponents.getName() != null && uComponents.getName().equals("Swap All")) {
                    if (uComponents.isShow()) {
                        popUpMenuView.findViewById(R.id.swapAll).setVisibility(View.VISIBLE);
                    }
                } else if (uComponents.getName() != null && uComponents.getName().equals("Alignment")) {
                    if (uComponents.isShow()) {
                        popUpMenuView.findViewById(R.id.alignment).setVisibility(View.VISIBLE);
                    }
                } else if (uComponents.getName() != null && uComponents.getName().equals("Retread")) {
                    if (uComponents.isShow()) {
                        popUpMenuView.findViewById(R.id.retread).setVisibility(View.VISIBLE);
                    }
                } else if (uComponents.getName() != null && uComponents.getName().equals("Remove")) {
                    if (uComponents.isShow()) {
                        popUpMenuView.findViewById(R.id.remove).setVisibility(View.VISIBLE);
                    }
                } else if (uComponents.getName() != null && uComponents.getName().equals("Scrap")) {
                    if (uComponents.isShow()) {
                        popUpMenuView.findViewById(R.id.scrap).setVisibility(View.VISIBLE);
                    }
                } else if (uComponents.getName() != null && uComponents.getName().equals("Inspect")) {
                    if (uComponents.isShow()) {
                        popUpMenuView.findViewById(R.id.inspect).setVisibility(View.VISIBLE);
                    }
                } else if (uComponents.getName() != null && uComponents.getName().equals("Quick Inspect")) {
                    if (uComponents.isShow()) {
                        popUpMenuView.findViewById(R.id.quickInspect).setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // With no stored "Tyres" menu every item is shown.
            popUpMenuView.findViewById(R.id.swap).setVisibility(View.VISIBLE);
            popUpMenuView.findViewById(R.id.swapAll).setVisibility(View.VISIBLE);
            popUpMenuView.findViewById(R.id.alignment).setVisibility(View.VISIBLE);
            popUpMenuView.findViewById(R.id.retread).setVisibility(View.VISIBLE);
            popUpMenuView.findViewById(R.id.remove).setVisibility(View.VISIBLE);
            popUpMenuView.findViewById(R.id.scrap).setVisibility(View.VISIBLE);
            popUpMenuView.findViewById(R.id.inspect).setVisibility(View.VISIBLE);
            popUpMenuView.findViewById(R.id.quickInspect).setVisibility(View.VISIBLE);
        }
        // Copy is hidden whatever the role menu says.
        popUpMenuView.findViewById(R.id.copy).setVisibility(View.GONE);
        // Swap sends both the axle configuration and the tapped label; Swap All, Alignment and
        // Quick Inspect send the configuration with an empty position, while Retread, Remove,
        // Scrap and Inspect send the label with an empty configuration. String.valueOf turns a
        // null configuration into the text "null".
        popUpMenuView.findViewById(R.id.swap).setOnClickListener(v -> {
            // Each handler closes the sheet before starting the next screen.
            dismissPopup();
            if (rAsset != null) {
                startActivity("Swap", String.valueOf(rAsset.getAxleConfig()), position, assetId);
            }
        });
        popUpMenuView.findViewById(R.id.swapAll).setOnClickListener(v -> {
            dismissPopup();
            startActivity("Swap All", String.valueOf(rAsset.getAxleConfig()), "", assetId);
        });
        popUpMenuView.findViewById(R.id.alignment).setOnClickListener(v -> {
            dismissPopup();
            startActivity("Alignment", String.valueOf(rAsset.getAxleConfig()), "", assetId);
        });
        popUpMenuView.findViewById(R.id.retread).setOnClickListener(v -> {
            dismissPopup();
            startActivity("Retread", "", position, assetId);
        });
        popUpMenuView.findViewById(R.id.remove).setOnClickListener(v -> {
            dismissPopup();
            startActivity("Remove", "", position, assetId);
        });
        popUpMenuView.findViewById(R.id.scrap).setOnClickListener(v -> {
            dismissPopup();
            startActivity("Scrap", "", position, assetId);
        });
        popUpMenuView.findViewById(R.id.inspect).setOnClickListener(v -> {
            dismissPopup();
            startActivity("Inspect", "", position, assetId);
        });
        popUpMenuView.findViewById(R.id.quickInspect).setOnClickListener(v -> {
            dismissPopup();
            startActivity("Quick Inspect", String.valueOf(rAsset.getAxleConfig()), "", assetId);
        });
    }

    /**
     * Packs the transaction name, position, axle configuration and asset id as extras under
     * "Transaction", "Position", "axleConfig" and "AssetId"; renaming a key here changes what
     * TransactionActivity receives.
     */
    private void startActivity(String name, String axleConfig, String position, int assetId) {
        startActivity(new Intent(this, TransactionActivity.class).putExtra("Transaction", name)
                .putExtra("Position", position).putExtra("axleConfig", axleConfig).putExtra("AssetId", assetId));
    }

    public void dismissPopup() {
        // Safe to call with no sheet ever created or one already closed.
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
        }
    }

    /**
     * Reads the label from the tapped view and opens the sheet only when hasTyre finds at least
     * one fitted tyre there, so taps on empty slots do nothing.
     */
    public void funcTransaction(TextView position) {
        if (hasTyre(position.getText().toString()) != 0) {
            popupMenu(position.getText().toString());
        }
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // Back finishes the activity, and the default handling still runs afterwards.
        if (key == KeyEvent.KEYCODE_BACK)
            finish();
        return super.onKeyDown(key, event);
    }


    /**
     * Counts the tyres at this label whose last transaction is one of the four fitted types;
     * funcTransaction only tests for zero versus more.
     */
    public int hasTyre(String position) {
        return realm.where(RTyre.class).equalTo("AssetId", assetId)
                .and().equalTo("lastStatus.position", position)
                .and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).findAll().size();
    }

    /**
     * Every tyre stored for the asset, whatever its last transaction, ordered by position string;
     * unlike the slot lookups there is no transaction filter. The result is a live RealmResults
     * handed straight to the adapter.
     */
    public RealmResults<RTyre> getTyres(int assetId) {
        return realm.where(RTyre.class).equalTo("AssetId", assetId).and().sort("lastStatus.position", Sort.ASCENDING).findAll();
    }

    /**
     * Fills the toolbar title, type, odometer and address from the stored asset, then attaches a
     * new adapter over getTyres. The asset is looked up through the realm field. When the asset
     * is missing the header keeps its earlier
     * text, but the list is still rebuilt.
     */
    public void vehicleTyreDetails() {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        RAsset rAsset = realm.where(RAsset.class).equalTo("AssetId", assetId).findFirst();
        if (rAsset != null) {
            getSupportActionBar().setTitle(rAsset.getLplate());
            type.setText(rAsset.getvType());
            // The odometer is cast to int, dropping any fraction, before Utils.kmConversion
            // formats it.
            odometer.setText("" + Utils.kmConversion((int) rAsset.getOdo()));
            location.setText("" + rAsset.getCaddress());
        }
        // A new manager and adapter on each call, so the list always reflects the latest getTyres
        // query.
        tyresRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tyresRecyclerView.setAdapter(new VehicleTyreAdapter(this, getTyres(assetId)));
    }

    @Override
    public void onError(String message) {

    }

    /**
     * Called when a presenter reload finishes: stops the spinner and rebuilds the screen from the
     * refreshed Realm data.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess() {
        // The null check covers a call made when the swipe layout is not bound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A reload can finish after the screen is destroyed and its Realm closed.
        if (!realm.isClosed()) {
            initView();
        }
    }

    @Override
    public void getTyreList(List<RTyre> tyreList) {

    }

    @Override
    public void getTyreHistoryList(List<RTyreHistory> tyreHistoryList) {

    }

    /**
     * Same lookup as getHistory, newest record by histDate, but returns the tread depth via
     * String.valueOf, or "" when nothing is fitted at the label.
     */
    public String getTyreHistory(String position) {
        RTyre rTyre = realm.where(RTyre.class).equalTo("AssetId", assetId).and().equalTo("lastStatus.position", position)
                .and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).
                        sort("lastStatus.histDate", Sort.DESCENDING).
                        findFirst();
        if (rTyre != null) {
            return String.valueOf(rTyre.getLastStatus().getTreadDepth());
        }
        return "";
    }

    @Override
    public void getTyreReminderList(List<RTyreReminder> tyreReminderList) {

    }

    /**
     * Binds the tyres from getTyres into in_used_tyre_list_item rows, showing a warning icon when
     * a reminder exists for a tyre that is still the newest fitted at its position. Its reminder
     * lookups and getHistory both run on the activity's instance.
     */
    public class VehicleTyreAdapter extends RecyclerView.Adapter<VehicleTyreAdapter.MyViewHolder> {
        private Realm realm;
        private RealmResults<RTyre> rTyres;
        /**
         * Used to start the tyre detail screen from a row tap.
         */
        private Activity activity;

        VehicleTyreAdapter(Activity activity, RealmResults<RTyre> rTyres) {
            this.rTyres = rTyres;
            this.activity = activity;
            Realm.init(BootstrapApplication.getInstance().getApplicationContext());
            realm = TyreReminderDetailActivity.this.realm;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, as RecyclerView requires.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.in_used_tyre_list_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // A null entry leaves the row unbound.
            RTyre tyre = rTyres.get(position);
            if (tyre != null) {
                // Rows whose tyre has no last status show the position layout but get none of the
                // texts below.
                RTyreHistory tyreHistory = tyre.getLastStatus();
                holder.positionLayout.setVisibility(View.VISIBLE);
                if (tyreHistory != null) {
                    // Only the first Reminder with this tyre number is checked, and the icon shows
                    // only if getHistory at this tyre's position returns that same number, meaning
                    // this tyre is the newest fitted one there.
                    Reminder reminderList = realm.where(Reminder.class).equalTo("tyreNo", tyre.getTyreNo()).findFirst();
                    if (reminderList != null && !getHistory(tyreHistory.getPosition()).equals("")
                            && reminderList.getTyreNo().equals(getHistory(tyreHistory.getPosition()))) {
                        holder.imgDanger.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgDanger.setVisibility(View.GONE);
                    }
                    holder.model.setText("" + tyre.getModel());
                    // The manufacturer icon resource comes from Utils.mfgBy.
                    holder.imgMfgBy.setImageResource(Utils.mfgBy(tyre.getMfgBy()));
                    holder.tyre_num.setText(tyreHistory.getTyreNo());
                    holder.depth.setText("" + tyreHistory.getTreadDepth());
                    holder.position.setText(tyreHistory.getPosition());
                    // Tyre odometer is formatted by Utils.kmConversion like the vehicle odometer.
                    holder.total.setText("" + Utils.kmConversion(tyreHistory.getTyreOdometer()));
                    // A null or empty RFID id picks the no_rfid icon; the TPMS id follows the same
                    // rule below.
                    if (tyre.getRfid() == null || tyre.getRfid().equals("")) {
                        holder.imgRfid.setImageResource(R.drawable.no_rfid);
                    } else {
                        holder.imgRfid.setImageResource(R.drawable.rfid);
                    }
                    if (tyre.getTpmsId() == null || tyre.getTpmsId().equals("")) {
                        holder.imgTpms.setImageResource(R.drawable.no_tpms);
                    } else {
                        holder.imgTpms.setImageResource(R.drawable.tpms);
                    }

                    // The lambda captures this bind's tyreHistory and tyre, so the detail screen
                    // receives the tyre number and asset id of the row as bound.
                    holder.inUseitem.setOnClickListener(v -> activity.startActivity(new Intent(activity, InUseTyreDetailActivity.class).putExtra("tyreNo", tyreHistory.getTyreNo()).putExtra("AssetId", tyre.getAssetId())));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts the live results, so the size follows the current Realm contents.
            return rTyres.size();
        }

        /**
         * Holds the row views that ButterKnife binds in the constructor; every id must exist in
         * in_used_tyre_list_item or binding throws.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_mfg_by)
            ImageView imgMfgBy;
            @BindView(R.id.model)
            TextView model;
            @BindView(R.id.tyre_num)
            TextView tyre_num;
            @BindView(R.id.total)
            TextView total;

            @BindView(R.id.depth)
            TextView depth;
            @BindView(R.id.positionLayout)
            LinearLayout positionLayout;
            @BindView(R.id.position)
            TextView position;
            @BindView(R.id.inUseitem)
            LinearLayout inUseitem;
            @BindView(R.id.imgDanger)
            ImageView imgDanger;
            @BindView(R.id.imgRfid)
            ImageView imgRfid;
            @BindView(R.id.imgTpms)
            ImageView imgTpms;

            MyViewHolder(View view) {
                super(view);
                // Runs once per created row; recycled rows keep these references.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Plain holder for one inflated tyre_layout, not a RecyclerView holder. It binds the views of
     * every block at once (two-tyre, four-tyre, single and two spares, eight and ten), so the
     * layout must contain all of these ids even though displayTyreConfig leaves only one block
     * visible per row.
     */
    class TyreViewHolder {

        @BindView(R.id.tire_1)
        TextView tire1;
        @BindView(R.id.tire_2)
        TextView tire2;
        @BindView(R.id.tire_3)
        TextView tire3;
        @BindView(R.id.tire_4)
        TextView tire4;
        @BindView(R.id.tire_5)
        TextView tire5;
        @BindView(R.id.tire_6)
        TextView tire6;
        @BindView(R.id.depthText)
        TextView depthText;
        @BindView(R.id.depthText_2)
        TextView depthText2;

        @BindView(R.id.depthText_3)
        TextView depthText3;
        @BindView(R.id.depthText_4)
        TextView depthText4;
        @BindView(R.id.depthText_5)
        TextView depthText5;
        @BindView(R.id.depthText_6)
        TextView depthText6;
        @BindView(R.id.tire_layout1)
        RelativeLayout tireLayout1;
        @BindView(R.id.tire_layout2)
        RelativeLayout tireLayout2;
        @BindView(R.id.tire_layout3)

        RelativeLayout tireLayout3;
        @BindView(R.id.tire_layout4)
        RelativeLayout tireLayout4;
        @BindView(R.id.tire_layout5)
        RelativeLayout tireLayout5;
        @BindView(R.id.tire_layout6)
        RelativeLayout tireLayout6;

        @BindView(R.id.tyre1Psi)
        LinearLayout tyre1Psi;
        @BindView(R.id.tyre2Psi)
        LinearLayout tyre2Psi;
        @BindView(R.id.tyre3Psi)
        LinearLayout tyre3Psi;
        @BindView(R.id.tyre4Psi)
        LinearLayout tyre4Psi;
        @BindView(R.id.tyre5Psi)
        LinearLayout tyre5Psi;
        @BindView(R.id.tyre6Psi)
        LinearLayout tyre6Psi;
        @BindView(R.id.tyreSparePsi)
        LinearLayout tyreSparePsi;

        @BindView(R.id.tyre1Temperature)
        TextView tyre1Temperature;
        @BindView(R.id.tyre1Inflation)
        TextView tyre1Inflation;
        @BindView(R.id.tyre1Battery)
        TextView tyre1Battery;
        @BindView(R.id.tyre2Temperature)
        TextView tyre2Temperature;
        @BindView(R.id.tyre2Inflation)
        TextView tyre2Inflation;
        @BindView(R.id.tyre2Battery)
        TextView tyre2Battery;
        @BindView(R.id.tyre3Temperature)
        TextView tyre3Temperature;
        @BindView(R.id.tyre3Inflation)
        TextView tyre3Inflation;
        @BindView(R.id.tyre3Battery)
        TextView tyre3Battery;

        @BindView(R.id.tyre4Temperature)
        TextView tyre4Temperature;
        @BindView(R.id.tyre4Inflation)
        TextView tyre4Inflation;
        @BindView(R.id.tyre4Battery)
        TextView tyre4Battery;
        @BindView(R.id.tyre5Temperature)
        TextView tyre5Temperature;
        @BindView(R.id.tyre5Inflation)
        TextView tyre5Inflation;
        @BindView(R.id.tyre5Battery)
        TextView tyre5Battery;
        @BindView(R.id.tyre6Temperature)
        TextView tyre6Temperature;
        @BindView(R.id.tyre6Inflation)
        TextView tyre6Inflation;
        @BindView(R.id.tyre6Battery)
        TextView tyre6Battery;

        @BindView(R.id.tyreSpareTemperature)
        TextView tyreSpareTemperature;
        @BindView(R.id.tyreSpareInflation)
        TextView tyreSpareInflation;
        @BindView(R.id.tyreSpareBattery)
        TextView tyreSpareBattery;

        @BindView(R.id.eightTireLayout)
        RelativeLayout eightTireLayout;
        @BindView(R.id.trailerTire1)
        TextView trailerTire1;
        @BindView(R.id.trailerDepthText1)
        TextView trailerDepthText1;
        @BindView(R.id.trailerTire2)
        TextView trailerTire2;
        @BindView(R.id.trailerDepthText2)
        TextView trailerDepthText2;
        @BindView(R.id.trailerTire3)
        TextView trailerTire3;
        @BindView(R.id.trailerDepthText3)
        TextView trailerDepthText3;
        @BindView(R.id.trailerTire4)
        TextView trailerTire4;
        @BindView(R.id.trailerDepthText4)
        TextView trailerDepthText4;
        @BindView(R.id.imgSwap2)
        ImageView imgSwap2;
        @BindView(R.id.trailerTire5)
        TextView trailerTire5;
        @BindView(R.id.trailerDepthText5)
        TextView trailerDepthText5;
        @BindView(R.id.trailerTire6)
        TextView trailerTire6;
        @BindView(R.id.trailerDepthText6)
        TextView trailerDepthText6;
        @BindView(R.id.trailerTire7)
        TextView trailerTire7;
        @BindView(R.id.trailerDepthText7)
        TextView trailerDepthText7;
        @BindView(R.id.trailerTire8)
        TextView trailerTire8;
        @BindView(R.id.trailerDepthText8)
        TextView trailerDepthText8;
        @BindView(R.id.trailerTireLayout1)
        RelativeLayout trailerTireLayout1;
        @BindView(R.id.trailerTireLayout2)
        RelativeLayout trailerTireLayout2;
        @BindView(R.id.trailerTireLayout3)
        RelativeLayout trailerTireLayout3;
        @BindView(R.id.trailerTireLayout4)
        RelativeLayout trailerTireLayout4;
        @BindView(R.id.trailerTireLayout5)
        RelativeLayout trailerTireLayout5;
        @BindView(R.id.trailerTireLayout6)
        RelativeLayout trailerTireLayout6;
        @BindView(R.id.trailerTireLayout7)
        RelativeLayout trailerTireLayout7;
        @BindView(R.id.trailerTireLayout8)
        RelativeLayout trailerTireLayout8;
        @BindView(R.id.tenTireLayout)
        RelativeLayout tenTireLayout;
        @BindView(R.id.mtrailerTire1)
        TextView mtrailerTire1;
        @BindView(R.id.mtrailerDepthText1)
        TextView mtrailerDepthText1;
        @BindView(R.id.mtrailerTire2)
        TextView mtrailerTire2;
        @BindView(R.id.mtrailerDepthText2)
        TextView mtrailerDepthText2;
        @BindView(R.id.mtrailerTire3)
        TextView mtrailerTire3;
        @BindView(R.id.mtrailerDepthText3)
        TextView mtrailerDepthText3;
        @BindView(R.id.mtrailerTire4)
        TextView mtrailerTire4;
        @BindView(R.id.mtrailerDepthText4)
        TextView mtrailerDepthText4;
        @BindView(R.id.mtrailerTire5)
        TextView mtrailerTire5;
        @BindView(R.id.mtrailerDepthText5)
        TextView mtrailerDepthText5;
        @BindView(R.id.mtrailerTire6)
        TextView mtrailerTire6;
        @BindView(R.id.mtrailerDepthText6)
        TextView mtrailerDepthText6;
        @BindView(R.id.mtrailerTire7)
        TextView mtrailerTire7;
        @BindView(R.id.mtrailerDepthText7)
        TextView mtrailerDepthText7;
        @BindView(R.id.mtrailerTire8)
        TextView mtrailerTire8;
        @BindView(R.id.mtrailerDepthText8)
        TextView mtrailerDepthText8;
        @BindView(R.id.mtrailerTire9)
        TextView mtrailerTire9;
        @BindView(R.id.mtrailerDepthText9)
        TextView mtrailerDepthText9;
        @BindView(R.id.mtrailerTire10)
        TextView mtrailerTire10;
        @BindView(R.id.mtrailerDepthText10)
        TextView mtrailerDepthText10;
        @BindView(R.id.mtrailerTireLayout1)
        RelativeLayout mtrailerTireLayout1;
        @BindView(R.id.mtrailerTireLayout2)
        RelativeLayout mtrailerTireLayout2;
        @BindView(R.id.mtrailerTireLayout3)
        RelativeLayout mtrailerTireLayout3;
        @BindView(R.id.mtrailerTireLayout4)
        RelativeLayout mtrailerTireLayout4;
        @BindView(R.id.mtrailerTireLayout5)
        RelativeLayout mtrailerTireLayout5;
        @BindView(R.id.mtrailerTireLayout6)
        RelativeLayout mtrailerTireLayout6;
        @BindView(R.id.mtrailerTireLayout7)
        RelativeLayout mtrailerTireLayout7;
        @BindView(R.id.mtrailerTireLayout8)
        RelativeLayout mtrailerTireLayout8;
        @BindView(R.id.mtrailerTireLayout9)
        RelativeLayout mtrailerTireLayout9;
        @BindView(R.id.mtrailerTireLayout10)
        RelativeLayout mtrailerTireLayout10;
        @BindView(R.id.twoSpareAxle)
        LinearLayout twoSpareAxle;
        @BindView(R.id.spareLayout1)
        RelativeLayout spareLayout1;
        @BindView(R.id.spare_1)
        TextView spare1;
        @BindView(R.id.tyreSparePsi1)
        LinearLayout tyreSparePsi1;
        @BindView(R.id.tyreSpareInflation1)
        TextView tyreSpareInflation1;
        @BindView(R.id.tyreSpareTemperature1)
        TextView tyreSpareTemperature1;
        @BindView(R.id.tyreSpareBattery1)
        TextView tyreSpareBattery1;
        @BindView(R.id.spareLayout2)
        RelativeLayout spareLayout2;
        @BindView(R.id.spare_2)
        TextView spare2;
        @BindView(R.id.tyreSparePsi2)
        LinearLayout tyreSparePsi2;
        @BindView(R.id.tyreSpareInflation2)
        TextView tyreSpareInflation2;
        @BindView(R.id.tyreSpareTemperature2)
        TextView tyreSpareTemperature2;
        @BindView(R.id.tyreSpareBattery2)
        TextView tyreSpareBattery2;


        /**
         * ButterKnife.bind fills every field here; a missing id throws at this point, before
         * displayTyreConfig touches any view.
         */
        TyreViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
