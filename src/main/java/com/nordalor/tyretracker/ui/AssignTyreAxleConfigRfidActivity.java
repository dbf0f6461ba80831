/*
 * Shows one asset's axle layout as tappable tyre slots and, when a slot holding a tyre is tapped,
 * sends a request that attaches the RFID value from the launching intent to that tyre. The asset
 * id and tag arrive as intent extras. initView reads the asset's JSON axle configuration from the
 * local Realm store and inflates one row per config entry, labelling each slot and overlaying TPMS
 * readings through displayTpms. A tap runs hasTyre, then getTyreNo, then serviceCall, whose own
 * presenter callback closes the screen on success. vehicleTyreDetails fills the header and a list
 * of the asset's tyres with their latest qualifying history; it runs on every resume and whenever
 * a presenter delivers a tyre list.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.nordalor.tyretracker.core.Tyre;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTpmsData;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreHistoryView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.Utils;
import com.squareup.otto.Bus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's warning about concatenated text in setText is silenced because labels and readings are
 * built by concatenation throughout, such as psi + " P".
 */
@SuppressLint("SetTextI18n")
public class AssignTyreAxleConfigRfidActivity extends AppCompatActivity implements TyreView, TyreHistoryView {
    /**
     * Filled by the component injection in onCreate and handed to every TyrePresenter, including
     * the one built in serviceCall.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;
    /**
     * Registered in onStart and unregistered in onDestroy, so it must be injected before onStart
     * runs.
     */
    @Inject
    Bus bus;
    /**
     * Comes from the "AssetId" extra and filters every Realm query here; Bundle.getInt yields 0
     * when the key is absent.
     */
    private int assetId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set to this in onCreate and used as the context for toasts, inflated rows,
     * Utils.tyreDrawable calls and the list adapter.
     */
    private Activity activity;
    @BindView(R.id.axle_config_layout)
    LinearLayout axleConfigLayout;
    /**
     * Set by initView; its axle configuration JSON decides which rows and slots are drawn.
     */
    private RAsset rAsset;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.odometer)
    TextView odometer;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.reminder_txt)
    TextView reminderTxt;
    @BindView(R.id.reminder_layout)
    LinearLayout reminderLayout;
    @BindView(R.id.odometer_lay)
    LinearLayout odometerLay;
    @BindView(R.id.tyres_recyclerView)
    RecyclerView tyresRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Shared by reference with VehicleTyreAdapter: vehicleTyreDetails puts tyre-to-latest-history
     * pairs here and the adapter reads rows straight from it.
     */
    private HashMap<RTyre, RTyreHistory> tyreHistoryHashMap = new HashMap<>();
    /**
     * Opened in onCreate, closed in onDestroy, and used by initView, hasTyre, getTyreNo,
     * displayTpms and vehicleTyreDetails.
     */
    private Realm realm;
    /**
     * Tag value from the "rfid" extra, sent unchanged in every editRfid request made by
     * serviceCall.
     */
    private String rfid;
    /**
     * Odometer after Utils.kmConversion, written into the header by vehicleTyreDetails.
     */
    private int odo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so the annotated fields can find
        // their views.
        setContentView(R.layout.activity_assign_tyre_axle_config);
        // Injection fills serviceProvider and bus; it has to happen here because onStart calls
        // bus.register straight after onCreate.
        BootstrapApplication.component().inject(this);
        ButterKnife.bind(this);
        activity = this;
        // Realm.init must run before getDefaultInstance can return an instance.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        // If opening the default instance throws, a default configuration built with no options is
        // installed and opening is retried once; a second failure is not caught.
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration realmConfiguration = new RealmConfiguration.Builder().build();
            Realm.setDefaultConfiguration(realmConfiguration);
            realm = Realm.getDefaultInstance();
        }
        // The toolbar has to become the action bar first, otherwise getSupportActionBar has
        // nothing to return for the calls that follow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Assets");
        // Without extras assetId stays 0, so onResume draws no axle rows and runs
        // vehicleTyreDetails with assetId 0.
        if (getIntent().getExtras() != null) {
            assetId = getIntent().getExtras().getInt("AssetId");
            rfid = getIntent().getExtras().getString("rfid");
        }
        // Pull-to-refresh starts two requests, one reporting through TyreView and one through
        // TyreHistoryView; within this class onSuccess, onError and getTyreList turn the refresh
        // spinner off.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            TyrePresenter tyrePresenter = new TyrePresenter((Activity) AssignTyreAxleConfigRfidActivity.this, serviceProvider, (TyreView) AssignTyreAxleConfigRfidActivity.this);
            tyrePresenter.getTyresInfo(assetId);
            TyrePresenter tyrePresenter2 = new TyrePresenter((Activity) AssignTyreAxleConfigRfidActivity.this, serviceProvider, (TyreHistoryView) AssignTyreAxleConfigRfidActivity.this);
            tyrePresenter2.getTyreHistory(assetId);
        });
    }

    /**
     * Rebuilds the axle diagram: looks up the asset, collects occupied positions, parses the
     * asset's axle JSON, then for each config entry adds a horizontal row holding one inflated
     * tyre_axle_layout set up according to its tyre count of 1, 2, 4, 8 or 10. Each slot's label
     * is later matched against lastStatus.position in Realm by displayTpms, hasTyre and getTyreNo,
     * so labels and stored positions must use the same format.
     */
    private void initView() {
        rAsset = realm.where(RAsset.class)
                .equalTo("AssetId", assetId)
                .findFirst();
        if (rAsset != null) toolbar.setTitle(rAsset.getLplate());
        // Clearing first matters because onSuccess calls initView again; without it a second copy
        // of every row would be stacked under the first.
        if (axleConfigLayout.getChildCount() > 0) {
            axleConfigLayout.removeAllViews();
        }
        if (rAsset != null) {
            try {
                // Holds the position codes of this asset's tyres whose last status transaction is
                // Fitment, Rotation, Inspect or Alignment; a slot whose label is in this list gets
                // the tyre drawable, otherwise its reading panel is hidden.
                List<String> stringList = new ArrayList<>();
                if (rAsset.getAxleConfig() != null) {
                    // Sorted newest histDate first; the order only affects the list, since
                    // stringList is used just for contains checks.
                    RealmResults<RTyre> tyreRealmResults = realm.where(RTyre.class)
                            .equalTo("AssetId", assetId)
                            .and()
                            .in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).sort("lastStatus.histDate", Sort.DESCENDING)
                            .findAll();
                    for (RTyre tyre : tyreRealmResults) {
                        if (tyre != null)
                            stringList.add(tyre.getLastStatus().getPosition());
                    }
                    String spare1, spare2, frontRight1, frontLeft1;
                    String frontRightT1, frontLeftT1, frontLeftT2, rearRightT1, rearRightT2, rearRightT3, rearRightT4,
                            trT1, trT2, trT3, trT4, mtrT1, mtrT2, mtrT3, mtrT4;
                    // Bad JSON or a missing key throws JSONException, which is caught at the end
                    // of the method, so rows added before the failing entry stay on screen and
                    // later entries are not drawn.
                    JSONObject json = new JSONObject(rAsset.getAxleConfig());
                    // The "axles" key must exist as an integer, or getInt throws before any row is
                    // drawn.
                    int axles = json.getInt("axles");
                    JSONArray jsonArray = json.getJSONArray("config");
                    JSONArray yesNoArray;
                    // Starts empty and is replaced only when an entry has a "position" key, so an
                    // entry without one reuses the array of the entry before it.
                    String[] positions = new String[0];
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Every entry needs "tyres", "name", "margin" and "axle"; getInt and
                        // getString throw if any of them is missing.
                        int tyres = jsonObject.getInt("tyres");
                        String name = jsonObject.getString("name");
                        int margin = jsonObject.getInt("margin");
                        int axle = jsonObject.getInt("axle");
                        if (jsonObject.has("position")) {
                            yesNoArray = jsonObject.getJSONArray("position");
                            positions = new String[yesNoArray.length()];
                            for (int j = 0; j < yesNoArray.length(); j++) {
                                positions[j] = yesNoArray.get(j).toString();
                            }
                        }
                        // Each config entry gets its own full-width row; the branch for its tyre
                        // count adds one inflated view, and counts with no branch leave the row
                        // empty.
                        LinearLayout ll = new LinearLayout(activity);
                        ll.setOrientation(LinearLayout.HORIZONTAL);
                        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        // A two-tyre entry named "Spare Wheel" in any letter case uses the paired
                        // spare section; any other two-tyre entry is drawn as an axle.
                        if (tyres == 2) {
                            if (name.equalsIgnoreCase("Spare Wheel")) {
                                // Inflated with a null parent, so layout params are set by hand
                                // below; the one tyre_axle_layout carries every variant, and each
                                // branch hides the sections it does not use.
                                View view = getLayoutInflater().inflate(R.layout.tyre_axle_layout, null);
                                final TyreViewHolder tyreViewHolder = new TyreViewHolder(view);
                                view.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                                view.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                                view.findViewById(R.id.spareLayout).setVisibility(View.GONE);
                                view.findViewById(R.id.two_spare_axle).setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams lp =
                                        new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                lp.gravity = Gravity.CENTER;
                                view.setLayoutParams(lp);
                                // Spare labels are the raw position codes with no axle number in
                                // front, unlike the axle slots.
                                spare1 = positions[0];
                                spare2 = positions[1];
                                tyreViewHolder.spare1.setText("" + spare1);
                                tyreViewHolder.spare2.setText("" + spare2);

                                // Readings are filled before the occupancy check, and a spare
                                // whose label is not in stringList has its panel hidden just
                                // below.
                                displayTpms(spare1, tyreViewHolder.tyreSparePsi1, tyreViewHolder.tyreSpareTemperature1, tyreViewHolder.tyreSpareInflation1, tyreViewHolder.tyreSpareBattery1);
                                displayTpms(spare2, tyreViewHolder.tyreSparePsi2, tyreViewHolder.tyreSpareTemperature2, tyreViewHolder.tyreSpareInflation2, tyreViewHolder.tyreSpareBattery2);

                                // INVISIBLE rather than GONE keeps the empty spare's space, so the
                                // pair stays aligned.
                                if (stringList.contains(tyreViewHolder.spare1.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.spare1);
                                else view.findViewById(R.id.spare1_psi).setVisibility(View.INVISIBLE);

                                if (stringList.contains(tyreViewHolder.spare2.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.spare2);
                                else view.findViewById(R.id.spare2_psi).setVisibility(View.INVISIBLE);

                                // The label is read again at click time; hasTyre returning 0 shows
                                // the toast, otherwise getTyreNo may send editRfid and close the
                                // screen.
                                tyreViewHolder.spare1.setOnClickListener(view1 -> {
                                    if (hasTyre(tyreViewHolder.spare1.getText().toString()) == 0) getToast();
                                    else getTyreNo(assetId, tyreViewHolder.spare1.getText().toString());
                                });
                                tyreViewHolder.spare2.setOnClickListener(view12 -> {
                                    if (hasTyre(tyreViewHolder.spare2.getText().toString()) == 0) getToast();
                                    else getTyreNo(assetId, tyreViewHolder.spare2.getText().toString());
                                });
                                ll.addView(view);

                            } else {
                                View view = getLayoutInflater().inflate(R.layout.tyre_axle_layout, null);
                                final TyreViewHolder tyreViewHolder = new TyreViewHolder(view);
                                view.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                                // A steerAxle key on axle 1 shows the steer caption, and a value
                                // of "yes" tilts both tyre views by 5 degrees. Axle 2 with the
                                // key, or any entry without it, shows the axle number and sets
                                // tyre1Layout's height to 120 dp with no background; only the axle
                                // 2 case can also tilt.
                                if (jsonObject.has("steerAxle") && axle == 1) {
                                    view.findViewById(R.id.steerText).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.axleNoText).setVisibility(View.GONE);
                                    if (jsonObject.getString("steerAxle").equals("yes")) {
                                        tyreViewHolder.tireLayout1.setRotation(5);
                                        tyreViewHolder.tireLayout2.setRotation(5);
                                    }
                                } else if (jsonObject.has("steerAxle") && axle == 2) {
                                    view.findViewById(R.id.steerText).setVisibility(View.GONE);
                                    view.findViewById(R.id.axleNoText).setVisibility(View.VISIBLE);
                                    float scale = getResources().getDisplayMetrics().density;
                                    // Converts 120 dp to pixels, and the added 0.5 rounds to the
                                    // nearest pixel before the int cast truncates: at density 2.0
                                    // this is 240.5, giving 240 px; at 1.5 it is 180.5, giving 180
                                    // px.
                                    view.findViewById(R.id.tyre1Layout).getLayoutParams().height = (int) (120 * scale + 0.5f);
                                    view.findViewById(R.id.tyre1Layout).setBackgroundResource(0);
                                    if (jsonObject.getString("steerAxle").equals("yes")) {
                                        tyreViewHolder.tireLayout1.setRotation(5);
                                        tyreViewHolder.tireLayout2.setRotation(5);
                                    }
                                } else {
                                    view.findViewById(R.id.steerText).setVisibility(View.GONE);
                                    view.findViewById(R.id.axleNoText).setVisibility(View.VISIBLE);
                                    float scale = getResources().getDisplayMetrics().density;
                                    view.findViewById(R.id.tyre1Layout).getLayoutParams().height = (int) (120 * scale + 0.5f);
                                    view.findViewById(R.id.tyre1Layout).setBackgroundResource(0);
                                }
                                // Int plus String concatenates, so axle 3 with code "X" gives the
                                // label "3X". positions needs at least two entries here.
                                frontLeft1 = axle + positions[0];
                                frontRight1 = axle + positions[1];
                                tyreViewHolder.tyre1.setText(frontLeft1);
                                tyreViewHolder.tyre2.setText(frontRight1);
                                String tyre1 = tyreViewHolder.tyre1.getText().toString();
                                // If no tyre with a qualifying transaction sits at the label,
                                // displayTpms leaves the panel as it is, and the contains check
                                // below then hides it.
                                displayTpms(tyre1, tyreViewHolder.tyre1Psi, tyreViewHolder.tyre1Temperature, tyreViewHolder.tyre1Inflation, tyreViewHolder.tyre1Battery);
                                displayTpms(tyreViewHolder.tyre2.getText().toString(), tyreViewHolder.tyre2Psi, tyreViewHolder.tyre2Temperature, tyreViewHolder.tyre2Inflation, tyreViewHolder.tyre2Battery);

                                if (stringList.contains(tyreViewHolder.tyre1.getText().toString())) Utils.tyreDrawable(this, tyreViewHolder.tyre1);
                                else tyreViewHolder.tyre1Psi.setVisibility(View.INVISIBLE);

                                if (stringList.contains(tyreViewHolder.tyre2.getText().toString())) Utils.tyreDrawable(this, tyreViewHolder.tyre2);
                                else tyreViewHolder.tyre2Psi.setVisibility(View.INVISIBLE);

                                tyreViewHolder.tyre1.setOnClickListener(view15 -> {
                                    if (hasTyre(tyreViewHolder.tyre1.getText().toString()) == 0) getToast();
                                    else getTyreNo(assetId, tyreViewHolder.tyre1.getText().toString());
                                });
                                tyreViewHolder.tyre2.setOnClickListener(view14 -> {
                                    if (hasTyre(tyreViewHolder.tyre2.getText().toString()) == 0) getToast();
                                    else getTyreNo(assetId, tyreViewHolder.tyre2.getText().toString());
                                });
                                ll.addView(view);
                            }
                        } else if (tyres == 4) {

                            // Four-tyre entries hide the two-tyre block and use the tyre3 to tyre6
                            // slots; positions must hold at least four codes, in slot order.
                            View view = getLayoutInflater().inflate(R.layout.tyre_axle_layout, null);
                            view.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                            final TyreViewHolder tyreViewHolder = new TyreViewHolder(view);
                            // All four tyre views tilt by 5 degrees only when steerAxle is present
                            // and equals "yes"; here the axle number plays no part.
                            if (jsonObject.has("steerAxle")) {
                                if (jsonObject.getString("steerAxle").equals("yes")) {
                                    tyreViewHolder.tireLayout3.setRotation(5);
                                    tyreViewHolder.tireLayout4.setRotation(5);
                                    tyreViewHolder.tireLayout5.setRotation(5);
                                    tyreViewHolder.tireLayout6.setRotation(5);
                                }
                            }

                            frontRightT1 = axle + positions[0];
                            frontLeftT1 = axle + positions[1];
                            rearRightT1 = axle + positions[2];
                            rearRightT2 = axle + positions[3];
                            tyreViewHolder.tyre3.setText(frontRightT1);
                            tyreViewHolder.tyre4.setText(frontLeftT1);
                            tyreViewHolder.tyre5.setText(rearRightT1);
                            tyreViewHolder.tyre6.setText(rearRightT2);

                            displayTpms(tyreViewHolder.tyre3.getText().toString(), tyreViewHolder.tyre3Psi, tyreViewHolder.tyre3Temperature, tyreViewHolder.tyre3Inflation, tyreViewHolder.tyre3Battery);
                            displayTpms(tyreViewHolder.tyre4.getText().toString(), tyreViewHolder.tyre4Psi, tyreViewHolder.tyre4Temperature, tyreViewHolder.tyre4Inflation, tyreViewHolder.tyre4Battery);
                            displayTpms(tyreViewHolder.tyre5.getText().toString(), tyreViewHolder.tyre5Psi, tyreViewHolder.tyre5Temperature, tyreViewHolder.tyre5Inflation, tyreViewHolder.tyre5Battery);
                            displayTpms(tyreViewHolder.tyre6.getText().toString(), tyreViewHolder.tyre6Psi, tyreViewHolder.tyre6Temperature, tyreViewHolder.tyre6Inflation, tyreViewHolder.tyre6Battery);

                            // Unlike the two-tyre and spare cases, empty slots here use GONE, so
                            // the hidden panel also gives up its space.
                            if (stringList.contains(tyreViewHolder.tyre3.getText().toString())) Utils.tyreDrawable(this, tyreViewHolder.tyre3);
                            else tyreViewHolder.tyre3Psi.setVisibility(View.GONE);

                            if (stringList.contains(tyreViewHolder.tyre4.getText().toString())) Utils.tyreDrawable(this, tyreViewHolder.tyre4);
                            else tyreViewHolder.tyre4Psi.setVisibility(View.GONE);

                            if (stringList.contains(tyreViewHolder.tyre5.getText().toString())) Utils.tyreDrawable(this, tyreViewHolder.tyre5);
                            else tyreViewHolder.tyre5Psi.setVisibility(View.GONE);

                            if (stringList.contains(tyreViewHolder.tyre6.getText().toString())) Utils.tyreDrawable(this, tyreViewHolder.tyre6);
                            else tyreViewHolder.tyre6Psi.setVisibility(View.GONE);

                            tyreViewHolder.tyre3.setOnClickListener(view13 -> {
                                if (hasTyre(tyreViewHolder.tyre3.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.tyre3.getText().toString());
                            });
                            tyreViewHolder.tyre4.setOnClickListener(view12 -> {
                                if (hasTyre(tyreViewHolder.tyre4.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.tyre4.getText().toString());
                            });
                            tyreViewHolder.tyre5.setOnClickListener(view12 -> {
                                if (hasTyre(tyreViewHolder.tyre5.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.tyre5.getText().toString());
                            });
                            tyreViewHolder.tyre6.setOnClickListener(view1 -> {
                                if (hasTyre(tyreViewHolder.tyre6.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.tyre6.getText().toString());
                            });
                            ll.addView(view);

                        } else if (tyres == 1) {

                            // A single-tyre entry uses the lone spare section; its TextView is
                            // found by id on the view rather than through the holder, and its
                            // label is the raw code.
                            View view = getLayoutInflater().inflate(R.layout.tyre_axle_layout, null);
                            final TyreViewHolder tyreViewHolder = new TyreViewHolder(view);
                            view.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                            view.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                            view.findViewById(R.id.spareLayout).setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams lp =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.gravity = Gravity.CENTER;
                            view.setLayoutParams(lp);
                            TextView spare = view.findViewById(R.id.spare);
                            spare1 = positions[0];
                            spare.setText("" + spare1);
                            displayTpms(spare1, tyreViewHolder.tyreSparePsi, tyreViewHolder.tyreSpareTemperature, tyreViewHolder.tyreSpareInflation, tyreViewHolder.tyreSpareBattery);
                            if (stringList.contains(spare.getText().toString())) Utils.tyreDrawable(this, spare);
                            else view.findViewById(R.id.tyreSparePsi).setVisibility(View.INVISIBLE);
                            spare.setOnClickListener(view15 -> {
                                if (hasTyre(spare.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, spare.getText().toString());
                            });
                            ll.addView(view);

                        } else if (tyres == 8) {
                            // Eight-tyre entries show the eight-slot section and hide imgSwap3;
                            // positions needs eight codes.
                            View view = getLayoutInflater().inflate(R.layout.tyre_axle_layout, null);
                            final TyreViewHolder tyreViewHolder = new TyreViewHolder(view);
                            view.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                            view.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                            view.findViewById(R.id.spareLayout).setVisibility(View.GONE);
                            view.findViewById(R.id.eightTireLayout).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.tenTireLayout).setVisibility(View.GONE);
                            view.findViewById(R.id.imgSwap3).setVisibility(View.GONE);

                            trT1 = axle + positions[0];
                            trT2 = axle + positions[1];
                            trT3 = axle + positions[2];
                            trT4 = axle + positions[3];
                            rearRightT1 = axle + positions[4];
                            rearRightT2 = axle + positions[5];
                            rearRightT3 = axle + positions[6];
                            rearRightT4 = axle + positions[7];

                            tyreViewHolder.trailerTire1.setText(trT1);
                            tyreViewHolder.trailerTire2.setText(trT2);
                            tyreViewHolder.trailerTire3.setText(trT3);
                            tyreViewHolder.trailerTire4.setText(trT4);
                            tyreViewHolder.trailerTire5.setText(rearRightT1);
                            tyreViewHolder.trailerTire6.setText(rearRightT2);
                            tyreViewHolder.trailerTire7.setText(rearRightT3);
                            tyreViewHolder.trailerTire8.setText(rearRightT4);
                            // This variant has no TPMS overlay; occupied slots only get the tyre
                            // drawable, and empty ones are left as they are.
                            if (stringList.contains(tyreViewHolder.trailerTire1.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.trailerTire1);
                            if (stringList.contains(tyreViewHolder.trailerTire2.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.trailerTire2);
                            if (stringList.contains(tyreViewHolder.trailerTire3.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.trailerTire3);
                            if (stringList.contains(tyreViewHolder.trailerTire4.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.trailerTire4);
                            if (stringList.contains(tyreViewHolder.trailerTire5.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.trailerTire5);
                            if (stringList.contains(tyreViewHolder.trailerTire6.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.trailerTire6);
                            if (stringList.contains(tyreViewHolder.trailerTire7.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.trailerTire7);
                            if (stringList.contains(tyreViewHolder.trailerTire8.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.trailerTire8);

                            tyreViewHolder.trailerTire1.setOnClickListener(view16 -> {
                                if (hasTyre(tyreViewHolder.trailerTire1.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.trailerTire1.getText().toString());
                            });
                            tyreViewHolder.trailerTire2.setOnClickListener(view15 -> {
                                if (hasTyre(tyreViewHolder.trailerTire2.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.trailerTire2.getText().toString());
                            });
                            tyreViewHolder.trailerTire3.setOnClickListener(view14 -> {
                                if (hasTyre(tyreViewHolder.trailerTire3.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.trailerTire3.getText().toString());
                            });
                            tyreViewHolder.trailerTire4.setOnClickListener(view13 -> {
                                if (hasTyre(tyreViewHolder.trailerTire4.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.trailerTire4.getText().toString());
                            });
                            tyreViewHolder.trailerTire5.setOnClickListener(view12 -> {
                                if (hasTyre(tyreViewHolder.trailerTire5.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.trailerTire5.getText().toString());
                            });
                            tyreViewHolder.trailerTire6.setOnClickListener(view12 -> {
                                if (hasTyre(tyreViewHolder.trailerTire6.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.trailerTire6.getText().toString());
                            });
                            tyreViewHolder.trailerTire7.setOnClickListener(view17 -> {
                                if (hasTyre(tyreViewHolder.trailerTire7.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.trailerTire7.getText().toString());
                            });
                            tyreViewHolder.trailerTire8.setOnClickListener(view1 -> {
                                if (hasTyre(tyreViewHolder.trailerTire8.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.trailerTire8.getText().toString());
                            });
                            ll.addView(view);
                        } else if (tyres == 10) {
                            // Ten-tyre entries show the ten-slot section and hide imgSwap4;
                            // positions needs ten codes, and like the eight-tyre case there are no
                            // TPMS readings.
                            View view = getLayoutInflater().inflate(R.layout.tyre_axle_layout, null);
                            final TyreViewHolder tyreViewHolder = new TyreViewHolder(view);
                            view.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                            view.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                            view.findViewById(R.id.spareLayout).setVisibility(View.GONE);
                            view.findViewById(R.id.eightTireLayout).setVisibility(View.GONE);
                            view.findViewById(R.id.tenTireLayout).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.imgSwap4).setVisibility(View.GONE);

                            mtrT1 = axle + positions[0];
                            mtrT2 = axle + positions[1];
                            mtrT3 = axle + positions[2];
                            mtrT4 = axle + positions[3];
                            frontLeftT1 = axle + positions[4];
                            frontLeftT2 = axle + positions[5];
                            rearRightT1 = axle + positions[6];
                            rearRightT2 = axle + positions[7];
                            rearRightT3 = axle + positions[8];
                            rearRightT4 = axle + positions[9];

                            tyreViewHolder.mtrailerTire1.setText(mtrT1);
                            tyreViewHolder.mtrailerTire2.setText(mtrT2);
                            tyreViewHolder.mtrailerTire3.setText(mtrT3);
                            tyreViewHolder.mtrailerTire4.setText(mtrT4);
                            tyreViewHolder.mtrailerTire5.setText(frontLeftT1);
                            tyreViewHolder.mtrailerTire6.setText(frontLeftT2);
                            tyreViewHolder.mtrailerTire7.setText(rearRightT1);
                            tyreViewHolder.mtrailerTire8.setText(rearRightT2);
                            tyreViewHolder.mtrailerTire9.setText(rearRightT3);
                            tyreViewHolder.mtrailerTire10.setText(rearRightT4);
                            if (stringList.contains(tyreViewHolder.mtrailerTire1.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire1);
                            if (stringList.contains(tyreViewHolder.mtrailerTire2.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire2);
                            if (stringList.contains(tyreViewHolder.mtrailerTire3.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire3);
                            if (stringList.contains(tyreViewHolder.mtrailerTire4.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire4);
                            if (stringList.contains(tyreViewHolder.mtrailerTire5.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire5);
                            if (stringList.contains(tyreViewHolder.mtrailerTire6.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire6);
                            if (stringList.contains(tyreViewHolder.mtrailerTire7.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire7);
                            if (stringList.contains(tyreViewHolder.mtrailerTire8.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire8);
                            if (stringList.contains(tyreViewHolder.mtrailerTire9.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire9);
                            if (stringList.contains(tyreViewHolder.mtrailerTire10.getText().toString())) Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire10);

                            tyreViewHolder.mtrailerTire1.setOnClickListener(view18 -> {
                                if (hasTyre(tyreViewHolder.mtrailerTire1.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.mtrailerTire1.getText().toString());
                            });
                            tyreViewHolder.mtrailerTire2.setOnClickListener(view19 -> {
                                if (hasTyre(tyreViewHolder.mtrailerTire2.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.mtrailerTire2.getText().toString());
                            });
                            tyreViewHolder.mtrailerTire3.setOnClickListener(view17 -> {
                                if (hasTyre(tyreViewHolder.mtrailerTire3.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.mtrailerTire3.getText().toString());
                            });
                            tyreViewHolder.mtrailerTire4.setOnClickListener(view16 -> {
                                if (hasTyre(tyreViewHolder.mtrailerTire4.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.mtrailerTire4.getText().toString());
                            });
                            tyreViewHolder.mtrailerTire5.setOnClickListener(view15 -> {
                                if (hasTyre(tyreViewHolder.mtrailerTire5.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.mtrailerTire5.getText().toString());
                            });
                            tyreViewHolder.mtrailerTire6.setOnClickListener(view14 -> {
                                if (hasTyre(tyreViewHolder.mtrailerTire6.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.mtrailerTire6.getText().toString());
                            });
                            tyreViewHolder.mtrailerTire7.setOnClickListener(view13 -> {
                                if (hasTyre(tyreViewHolder.mtrailerTire7.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.mtrailerTire7.getText().toString());
                            });
                            tyreViewHolder.mtrailerTire8.setOnClickListener(view12 -> {
                                if (hasTyre(tyreViewHolder.mtrailerTire8.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.mtrailerTire8.getText().toString());
                            });
                            tyreViewHolder.mtrailerTire9.setOnClickListener(view12 -> {
                                if (hasTyre(tyreViewHolder.mtrailerTire9.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.mtrailerTire9.getText().toString());
                            });
                            tyreViewHolder.mtrailerTire10.setOnClickListener(view1 -> {
                                if (hasTyre(tyreViewHolder.mtrailerTire10.getText().toString()) == 0) getToast();
                                else getTyreNo(assetId, tyreViewHolder.mtrailerTire10.getText().toString());
                            });
                            ll.addView(view);
                        }
                        // Added even when no branch matched the tyre count, leaving an empty row
                        // in the diagram.
                        axleConfigLayout.addView(ll);
                    }
                }
            } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                // The error is only printed; the user gets no message, and the rows built so far
                // remain.
                e.printStackTrace();
            }
        }
    }

    /**
     * Shown when hasTyre finds no tyre of this asset at the tapped position.
     */
    private void getToast() {
        Toast.makeText(activity, "No Tyre Available", Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the views of one inflated tyre_axle_layout; a new holder is made per row, so each
     * click lambda reads labels from its own row. Binding needs every annotated id to exist in
     * that layout, which is why branches hide sections instead of removing them.
     */
    class TyreViewHolder {
        @BindView(R.id.tyre1_psi)
        LinearLayout tyre1Psi;
        @BindView(R.id.tyre2_psi)
        LinearLayout tyre2Psi;
        @BindView(R.id.tyre3_psi)
        LinearLayout tyre3Psi;
        @BindView(R.id.tyre4_psi)
        LinearLayout tyre4Psi;
        @BindView(R.id.tyre5_psi)
        LinearLayout tyre5Psi;
        @BindView(R.id.tyre6_psi)
        LinearLayout tyre6Psi;
        @BindView(R.id.tyre1)
        TextView tyre1;
        @BindView(R.id.tyre2)
        TextView tyre2;
        @BindView(R.id.tyre3)
        TextView tyre3;
        @BindView(R.id.tyre4)
        TextView tyre4;
        @BindView(R.id.tyre5)
        TextView tyre5;
        @BindView(R.id.tyre6)
        TextView tyre6;
        @BindView(R.id.depthText)
        TextView depthText;
        @BindView(R.id.depthText2)
        TextView depthText2;
        @BindView(R.id.depthText3)
        TextView depthText3;
        @BindView(R.id.depthText4)
        TextView depthText4;
        @BindView(R.id.depthText5)
        TextView depthText5;
        @BindView(R.id.depthText6)
        TextView depthText6;
        @BindView(R.id.tyre_spareTemperature)
        TextView tyreSpareTemperature;
        @BindView(R.id.tyre_spareInflation)
        TextView tyreSpareInflation;
        @BindView(R.id.tyre1Battery)
        TextView tyre1Battery;
        @BindView(R.id.tyre2Battery)
        TextView tyre2Battery;
        @BindView(R.id.tyre3Battery)
        TextView tyre3Battery;
        @BindView(R.id.tyre4Battery)
        TextView tyre4Battery;
        @BindView(R.id.tyre5Battery)
        TextView tyre5Battery;
        @BindView(R.id.tyre6Battery)
        TextView tyre6Battery;
        @BindView(R.id.tyre1Temperature)
        TextView tyre1Temperature;
        @BindView(R.id.tyre2Temperature)
        TextView tyre2Temperature;
        @BindView(R.id.tyre3Temperature)
        TextView tyre3Temperature;
        @BindView(R.id.tyre4Temperature)
        TextView tyre4Temperature;
        @BindView(R.id.tyre5Temperature)
        TextView tyre5Temperature;
        @BindView(R.id.tyre6Temperature)
        TextView tyre6Temperature;
        @BindView(R.id.tyre1Inflation)
        TextView tyre1Inflation;
        @BindView(R.id.tyre2Inflation)
        TextView tyre2Inflation;
        @BindView(R.id.tyre3Inflation)
        TextView tyre3Inflation;
        @BindView(R.id.tyre4Inflation)
        TextView tyre4Inflation;
        @BindView(R.id.tyre5Inflation)
        TextView tyre5Inflation;
        @BindView(R.id.tyre6Inflation)
        TextView tyre6Inflation;
        @BindView(R.id.tyreSparePsi)
        LinearLayout tyreSparePsi;
        @BindView(R.id.tyre_spareBatery)
        TextView tyreSpareBattery;
        @BindView(R.id.spare1_psi)
        LinearLayout tyreSparePsi1;
        @BindView(R.id.tyre_spare1Inflation)
        TextView tyreSpareInflation1;
        @BindView(R.id.tyre_spare1Battery)
        TextView tyreSpareBattery1;
        @BindView(R.id.tyre_spare1Temperature)
        TextView tyreSpareTemperature1;
        @BindView(R.id.spare2_psi)
        LinearLayout tyreSparePsi2;
        @BindView(R.id.tyre_spare2Inflation)
        TextView tyreSpareInflation2;
        @BindView(R.id.tyre_spare2Battery)
        TextView tyreSpareBattery2;
        @BindView(R.id.tyre_spare2Temperature)
        TextView tyreSpareTemperature2;
        @BindView(R.id.tire1_layout)
        RelativeLayout tireLayout1;
        @BindView(R.id.tire2_layout)
        RelativeLayout tireLayout2;
        @BindView(R.id.tire3_layout)
        RelativeLayout tireLayout3;
        @BindView(R.id.tire4_layout)
        RelativeLayout tireLayout4;
        @BindView(R.id.tire5_layout)
        RelativeLayout tireLayout5;
        @BindView(R.id.tire6_layout)
        RelativeLayout tireLayout6;
        @BindView(R.id.eight_tire_layout)
        RelativeLayout eightTireLayout;
        @BindView(R.id.tire7_layout)
        RelativeLayout trailerTireLayout1;
        @BindView(R.id.trailer_tire1)
        TextView trailerTire1;
        @BindView(R.id.trailer_depthText1)
        TextView trailerDepthText1;
        @BindView(R.id.tire8_layout)
        RelativeLayout trailerTireLayout2;
        @BindView(R.id.trailer_tire2)
        TextView trailerTire2;
        @BindView(R.id.trailer_depthText2)
        TextView trailerDepthText2;
        @BindView(R.id.tire9_layout)
        RelativeLayout trailerTireLayout3;
        @BindView(R.id.trailer_tire3)
        TextView trailerTire3;
        @BindView(R.id.trailer_depthText3)
        TextView trailerDepthText3;
        @BindView(R.id.tire10_layout)
        RelativeLayout trailerTireLayout4;
        @BindView(R.id.trailer_tire4)
        TextView trailerTire4;
        @BindView(R.id.trailer_depthText4)
        TextView trailerDepthText4;
        @BindView(R.id.imgSwap2)
        ImageView imgSwap2;
        @BindView(R.id.tire11_layout)
        RelativeLayout trailerTireLayout5;
        @BindView(R.id.trailer_tire5)
        TextView trailerTire5;
        @BindView(R.id.trailer_depthText5)
        TextView trailerDepthText5;
        @BindView(R.id.tire12_layout)
        RelativeLayout trailerTireLayout6;
        @BindView(R.id.trailer_tire6)
        TextView trailerTire6;
        @BindView(R.id.trailer_depthText6)
        TextView trailerDepthText6;
        @BindView(R.id.tire13_layout)
        RelativeLayout trailerTireLayout7;
        @BindView(R.id.trailer_tire7)
        TextView trailerTire7;
        @BindView(R.id.trailer_depthText7)
        TextView trailerDepthText7;
        @BindView(R.id.tire14_layout)
        RelativeLayout trailerTireLayout8;
        @BindView(R.id.trailer_tire8)
        TextView trailerTire8;
        @BindView(R.id.trailer_depthText8)
        TextView trailerDepthText8;
        @BindView(R.id.imgSwap3)
        ImageView imgSwap3;
        @BindView(R.id.ten_tire_layout)
        RelativeLayout tenTireLayout;
        @BindView(R.id.tire15_layout)
        RelativeLayout mtrailerTireLayout1;
        @BindView(R.id.mtrailer_tire1)
        TextView mtrailerTire1;
        @BindView(R.id.mtrailer_depthText1)
        TextView mtrailerDepthText1;
        @BindView(R.id.tire16_layout)
        RelativeLayout mtrailerTireLayout2;
        @BindView(R.id.mtrailer_tire2)
        TextView mtrailerTire2;
        @BindView(R.id.mtrailer_depthText2)
        TextView mtrailerDepthText2;
        @BindView(R.id.tire17_layout)
        RelativeLayout mtrailerTireLayout3;
        @BindView(R.id.mtrailer_tire3)
        TextView mtrailerTire3;
        @BindView(R.id.mtrailer_depthText3)
        TextView mtrailerDepthText3;
        @BindView(R.id.tire18_layout)
        RelativeLayout mtrailerTireLayout4;
        @BindView(R.id.mtrailer_tire4)
        TextView mtrailerTire4;
        @BindView(R.id.mtrailer_depthText4)
        TextView mtrailerDepthText4;
        @BindView(R.id.tire19_layout)
        RelativeLayout mtrailerTireLayout5;
        @BindView(R.id.mtrailer_tire5)
        TextView mtrailerTire5;
        @BindView(R.id.mtrailer_depthText5)
        TextView mtrailerDepthText5;
        @BindView(R.id.tire20_layout)
        RelativeLayout mtrailerTireLayout6;
        @BindView(R.id.mtrailer_tire6)
        TextView mtrailerTire6;
        @BindView(R.id.mtrailer_depthText6)
        TextView mtrailerDepthText6;
        @BindView(R.id.tire21_layout)
        RelativeLayout mtrailerTireLayout7;
        @BindView(R.id.mtrailer_tire7)
        TextView mtrailerTire7;
        @BindView(R.id.mtrailer_depthText7)
        TextView mtrailerDepthText7;
        @BindView(R.id.tire22_layout)
        RelativeLayout mtrailerTireLayout8;
        @BindView(R.id.mtrailer_tire8)
        TextView mtrailerTire8;
        @BindView(R.id.mtrailer_depthText8)
        TextView mtrailerDepthText8;
        @BindView(R.id.tire23_layout)
        RelativeLayout mtrailerTireLayout9;
        @BindView(R.id.mtrailer_tire9)
        TextView mtrailerTire9;
        @BindView(R.id.mtrailer_depthText9)
        TextView mtrailerDepthText9;
        @BindView(R.id.tire24_layout)
        RelativeLayout mtrailerTireLayout10;
        @BindView(R.id.mtrailer_tire10)
        TextView mtrailerTire10;
        @BindView(R.id.mtrailer_depthText10)
        TextView mtrailerDepthText10;
        @BindView(R.id.imgSwap4)
        ImageView imgSwap4;
        @BindView(R.id.two_spare_axle)
        LinearLayout twoSpareAxle;
        @BindView(R.id.spareLayout1)
        RelativeLayout spareLayout1;
        @BindView(R.id.spare1)
        TextView spare1;
        @BindView(R.id.spareLayout2)
        RelativeLayout spareLayout2;
        @BindView(R.id.spare2)
        TextView spare2;

        /**
         * Binds against the row view passed in, not the activity's content view.
         */
        TyreViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Scans all of the asset's tyres and, for each one whose last status position equals the
     * tapped label, looks the tyre up again by tyreNo with no asset filter and sends its id and
     * number to serviceCall. If two tyres share the label, two requests are sent.
     */
    private void getTyreNo(int assetId, String position) {
        RealmResults<RTyre> results = realm.where(RTyre.class)
                .equalTo("AssetId", assetId).findAll();
        if (results != null) {
            for (int i = 0; i < results.size(); i++) {
                RTyreHistory tyreHistory = null;
                if (results.get(i) != null) {
                    tyreHistory = results.get(i).getLastStatus();
                }
                // Tyres with no last status are skipped; the comparison is exact and
                // case-sensitive.
                if (tyreHistory != null && tyreHistory.getPosition().equals(position)) {
                    RTyre tyre = realm.where(RTyre.class)
                            .equalTo("tyreNo", tyreHistory.getTyreNo())
                            .findFirst();
                    if (tyre != null)
                        serviceCall(tyre.getId(),tyre.getTyreNo() ,rfid);

                }
            }
        }
    }

    /**
     * Builds a Tyre payload from the id, number and tag and sends it through a presenter with its
     * own anonymous view. So the activity's onSuccess is not reached here: success shows the
     * str_rfid_success toast and closes the screen, while an error hides the progress
     * indicator, shows the message and keeps the screen open.
     */
    private void serviceCall(int id,String tyreNo, String rfid) {
        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"+id+"-------"+tyreNo+"------"+rfid);
        Tyre tyre = new Tyre();
        tyre.setId(id);
        tyre.setTyreNo(tyreNo);
        tyre.setRfid(rfid);
        TyrePresenter presenter = new TyrePresenter(this, serviceProvider, new TyreView() {
            @Override
            public void onError(String s) {
                Utils.hideProgress();
                Toaster.showLong(AssignTyreAxleConfigRfidActivity.this, s);
            }

            @Override
            public void onSuccess() {
                Toaster.showLong(AssignTyreAxleConfigRfidActivity.this, R.string.str_rfid_success);
                AssignTyreAxleConfigRfidActivity.this.finish();
            }

            @Override
            public void getTyreList(List<RTyre> list) {
            }
        });
        presenter.editRfid(id, tyre);
    }

    /**
     * Counts this asset's tyres whose last status position equals the label, with no transaction
     * filter, unlike stringList and displayTpms. So a slot drawn as empty can still pass this
     * check and start an assignment.
     */
    public int hasTyre(String tyreNum) {
        RealmResults<RTyre> results = realm.where(RTyre.class)
                .equalTo("AssetId", assetId).and()
                .equalTo("lastStatus.position", tyreNum)
                .findAll();
        return results.size();
    }

    /**
     * Takes the first tyre of this asset at the position whose last transaction is one of the four
     * accepted kinds. A non-empty TPMS id means readings are shown; otherwise the panel is hidden.
     * When no such tyre exists, the views are left untouched.
     */
    private void displayTpms(String position, LinearLayout psiLayout, TextView temperature, TextView inflation, TextView battery) {
        RTyre tyre = realm.where(RTyre.class)
                .equalTo("AssetId", assetId).and()
                .equalTo("lastStatus.position", position).and()
                .in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                .findFirst();
        if (tyre != null) {
            RTpmsData data = tyre.getTpmsData();
            if (data != null && data.getTpid() != null && !data.getTpid().equals("")) {
                // kPa to psi
                int psi = (int) (data.getTpsi() * 0.14503);
                inflation.setText(psi + " P");
                // The temperature is truncated to a whole number before the degree sign is
                // appended.
                int temp = (int) (data.getTtmp());
                temperature.setText(temp + "°");
                // The battery text is a fixed four-bar string and does not depend on the sensor
                // data.
                battery.setText("█ █ █ █");
            } else
                psiLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on opening and on every return to the foreground, for example after
        // InUseTyreDetailActivity closes, so the header, list and axle drawing reread Realm each
        // time.
        vehicleTyreDetails();
        if (!realm.isClosed()) initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu){
        // The up arrow finishes the activity; the switch has no break, but nothing follows the
        // case, and the superclass still gets the event.
        switch(menu.getItemId()){
            case android.R.id.home: finish();
        }
        return super.onOptionsItemSelected(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        if (realm != null) realm.close();
    }

    /**
     * Lists one row per entry of the shared tyre-to-history map; since it holds the same map
     * reference, entries added later show up on the next bind.
     */
    public class VehicleTyreAdapter extends RecyclerView.Adapter<VehicleTyreAdapter.MyViewHolder> {
        private Activity activity;
        private HashMap<RTyre, RTyreHistory> tyreHistoryHashMap;

        VehicleTyreAdapter(Activity activity, HashMap<RTyre, RTyreHistory> tyreHistoryHashMap) {
            this.tyreHistoryHashMap = tyreHistoryHashMap;
            this.activity = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_assest_tyre_details, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            if (tyreHistoryHashMap != null) {
                // The key set is copied to an array on every bind and indexed by position, so row
                // order follows HashMap iteration order, not position or date.
                final RTyre tyre = (RTyre) tyreHistoryHashMap.keySet().toArray()[position];
                RTyreHistory tyreHistory = tyreHistoryHashMap.get(tyre);
                holder.positionLayout.setVisibility(View.VISIBLE);
                if (tyre != null) {
                    holder.model.setText(tyre.getModel() + "");
                    holder.imgMfgBy.setImageResource(Utils.mfgBy(tyre.getMfgBy()));
                    // The tyre number, position, depth and odometer come from the latest
                    // qualifying history entry, not from the RTyre itself.
                    holder.tyre_num.setText(tyreHistory.getTyreNo());
                    holder.position.setText(tyreHistory.getPosition());
                    holder.depth.setText(tyreHistory.getTreadDepth() + "");
                    holder.total.setText(Utils.kmConversion(tyreHistory.getTyreOdometer()) + "");
                    // A non-empty RFID shows the blue tag icon, so tyres that already have a tag
                    // stand out from the gray ones.
                    if (tyre.getRfid() != null && !tyre.getRfid().equals(""))
                        holder.imgRfid.setImageResource(R.drawable.ic_rfid_blue_colored);
                    else
                        holder.imgRfid.setImageResource(R.drawable.ic_rfid_gray);

                    if (tyre.getTpmsId() != null && !tyre.getTpmsId().equals(""))
                        holder.imgTpms.setImageResource(R.drawable.ic_tresure_blue);
                    else
                        holder.imgTpms.setImageResource(R.drawable.ic_tresure_gray);

                    // Tapping a row opens InUseTyreDetailActivity with that history's tyreNo and
                    // the tyre's AssetId as extras.
                    holder.inUseitem.setOnClickListener(v -> activity.startActivity(new Intent(activity, InUseTyreDetailActivity.class)
                            .putExtra("tyreNo", tyreHistory.getTyreNo())
                            .putExtra("AssetId", tyre.getAssetId())));
                }
            }
        }

        @Override
        public int getItemCount() {
            // The map passed in by this class is created when the field is declared, so the count
            // is its size; with an empty map the list is empty.
            if (tyreHistoryHashMap != null) {
                return tyreHistoryHashMap.size();
            } else
                return 10;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_mfgBy)
            ImageView imgMfgBy;
            @BindView(R.id.model)
            TextView model;
            @BindView(R.id.tyre_num)
            TextView tyre_num;
            @BindView(R.id.total)
            TextView total;
            @BindView(R.id.depth)
            TextView depth;
            @BindView(R.id.position_layout)
            LinearLayout positionLayout;
            @BindView(R.id.position)
            TextView position;
            @BindView(R.id.inUseitem)
            LinearLayout inUseitem;
            @BindView(R.id.img_danger)
            ImageView imgDanger;
            @BindView(R.id.imgRfid)
            ImageView imgRfid;
            @BindView(R.id.imgTpms)
            ImageView imgTpms;

            MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onSuccess() {
        Toaster.showLong(activity, "Tyre Assigned");
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        if (!realm.isClosed()) initView();
    }

    @Override
    public void onError(String msg) {
        Toaster.showLong(activity, msg);
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getTyreHistoryList(List<RTyreHistory> list) {
    }

    @Override
    public void getTyreList(List<RTyre> list) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        vehicleTyreDetails();
    }

    /**
     * Uses the activity's Realm instance and does nothing once it is closed. It fills type,
     * odometer and address, then for each of the asset's tyres puts its newest Fitment, Rotation,
     * Inspect or Alignment history into the shared map. Tyres without such history are left out
     * of the list, and the map is cleared at the start of each call's tyre scan.
     */
    public void vehicleTyreDetails() {
        if (realm.isClosed()) return;
        RAsset rAsset = realm.where(RAsset.class)
                .equalTo("AssetId", assetId)
                .findFirst();
        if (rAsset != null) {
            type.setText(rAsset.getvType());
            // The raw odometer is cast to int before Utils.kmConversion, and the converted value
            // is kept in odo for the header.
            odo = Utils.kmConversion((int) rAsset.getOdo());
            odometer.setText("" + odo);
            location.setText("" + rAsset.getCaddress());
        }
        tyreHistoryHashMap.clear();
        RealmResults<RTyre> tyreRealmResults = realm.where(RTyre.class).equalTo("AssetId", assetId).findAll();
        for (RTyre tyre : tyreRealmResults) {
            RTyreHistory tyreHistory = realm.where(RTyreHistory.class)
                    .equalTo("AssetId", tyre.getAssetId()).and()
                    .equalTo("tyreNo", tyre.getTyreNo()).and()
                    .in("transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).sort("histDate", Sort.DESCENDING)
                    .findFirst();
            if (tyreHistory != null)
                tyreHistoryHashMap.put(tyre, tyreHistory);
        }
        // A fresh layout manager and adapter are set on each call, so the list rebinds from the
        // top every time.
        tyresRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        tyresRecyclerView.setAdapter(new VehicleTyreAdapter(activity, tyreHistoryHashMap));
    }
}
