/*
 * Shows one asset's axle layout and the tyres now fitted to it, and lets the user assign the tyre
 * named in the launching intent to a free wheel position. On each resume, vehicleTyreDetails fills
 * the header and a list of tyres paired with their newest qualifying history. Then initView
 * rebuilds the axle drawing from the asset's JSON axle configuration, marking occupied positions
 * and showing TPMS readings. Tapping a free position opens showDialog, which collects a date, an
 * odometer reading and an optional ticket number, and serviceCall sends them through a
 * TyrePresenter; success closes the screen. All reads use one Realm instance, opened in onCreate
 * and closed in onDestroy.
 */
package com.nordalor.tyretracker.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.Local.RTyreConfig;
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTpmsData;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.TyreData;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreHistoryView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.UIUtils;
import com.nordalor.tyretracker.util.Utils;
import com.squareup.otto.Bus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint warning about concatenated text passed to setText, which this class does for
 * most labels.
 */
@SuppressLint("SetTextI18n")
public class AssignTyreAxleConfigActivity extends AppCompatActivity implements TyreView, TyreHistoryView {
    /**
     * These header views are filled by vehicleTyreDetails from the stored asset: odometer gets the
     * converted reading, type the vehicle type and location the address.
     */
    @BindView(R.id.odometer)
    TextView odometer;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.odometer_lay)
    LinearLayout odometerLay;
    /**
     * Hosts the axle drawing. initView empties it and appends one horizontal row per entry of the
     * axle configuration.
     */
    @BindView(R.id.axleConfigLayout)
    LinearLayout axleConfigLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.reminder)
    TextView reminderTxt;
    @BindView(R.id.reminder_layout)
    LinearLayout reminderLayout;
    /**
     * The list of tyres on the asset. vehicleTyreDetails installs a new layout manager and adapter
     * on every call.
     */
    @BindView(R.id.tyresRecyclerView)
    RecyclerView tyresRecyclerView;
    /**
     * Injected in onCreate and passed to every TyrePresenter this screen creates, including those
     * made by pull-to-refresh and serviceCall.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;

    /**
     * The asset row found by initView. showDialog and vehicleTyreDetails query their own local
     * copies instead.
     */
    private RAsset rAsset;
    /**
     * Opened in onCreate and closed in onDestroy, and every query in the class runs on it. A Realm
     * instance is tied to the thread that opened it, so it is used only from main-thread
     * callbacks.
     */
    private Realm realm;
    private Activity activity;
    /**
     * Holds the date chosen in the assign dialog. It is kept across dialogs, so reopening the
     * dialog shows the last picked date rather than today.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * assetId comes from the intent. odo is the asset odometer in display units;
     * vehicleTyreDetails and showDialog set it, and it is compared with the typed value. tyreOdo
     * is the converted value sent on submit.
     */
    private int assetId, odo, tyreOdo;
    /**
     * The number of the tyre being assigned, taken from the intent extra tyreNum. serviceCall
     * sends nothing if no stored tyre has this number.
     */
    private String tyreNum;

    /**
     * Each tyre on the asset mapped to its newest qualifying history entry. vehicleTyreDetails
     * clears it before each load.
     */
    private HashMap<RTyre, RTyreHistory> tyreHistoryHashMap = new HashMap<>();

    /**
     * The event bus. It is registered in onStart and unregistered in onDestroy.
     */
    @Inject
    Bus bus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before ButterKnife.bind looks up the @BindView
        // fields, and injection must come before any use of serviceProvider or bus.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_tyre_axle_config);
        BootstrapApplication.component().inject(this);
        ButterKnife.bind(this);
        activity = this;

        // Realm.init must run before getDefaultInstance. If opening with the current default
        // configuration throws, a configuration built with no options is installed as the default
        // and opened. An exception from that second attempt is not caught.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        }catch (Exception e){
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .build();
            Realm.setDefaultConfiguration(config);
            realm = Realm.getDefaultInstance();
        }

        AccountManager AM = AccountManager.get(BootstrapApplication.getInstance().getApplicationContext());
        Account[] accounts = AM.getAccountsByType("com.nordalor.tyretracker");
        if(accounts.length!=0) {
            Account  account = accounts[0];
            String   address = AM.getUserData(account, "accountID");
        }
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed. The fixed title set here is
        // replaced by the asset's plate once initView finds the asset.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Assets");

        // With no extras, assetId stays 0 and the axle layout is not built. onResume builds it.
        if (getIntent().getExtras() != null) {
            // If the AssetId key is missing, getInt also gives 0. If the tyreNum key is missing,
            // tyreNum stays null and serviceCall later finds no tyre.
            assetId = getIntent().getExtras().getInt("AssetId");
            tyreNum = getIntent().getExtras().getString("tyreNum");
        }
        // Each refresh builds two presenters on this activity, one reporting through the TyreView
        // callbacks and one through TyreHistoryView. The spinner is stopped in getTyreList,
        // onSuccess or onError.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            new TyrePresenter(AssignTyreAxleConfigActivity.this, serviceProvider, (TyreView) this).getTyresInfo(assetId);
            new TyrePresenter(AssignTyreAxleConfigActivity.this, serviceProvider, (TyreHistoryView) this).getTyreHistory(assetId);
        });
    }

    /**
     * Rebuilds the axle drawing. It finds the asset and collects the positions of tyres whose last
     * transaction is Fitment, Rotation, Inspect or Alignment. Then it inflates one
     * tyre_axle_layout per configuration entry and shows the section that matches the entry's tyre
     * count: 1, 2, 4, 8 or 10. A two-tyre entry named Spare Wheel selects the spare pair. Any
     * other count adds an empty row.
     */
    @SuppressLint("WrongConstant")
    private void initView() {
        // If no asset has this id, the toolbar keeps its title and the drawing step below is
        // skipped, leaving the container empty.
        rAsset = realm.where(RAsset.class).equalTo("AssetId",assetId).findFirst();
        if (rAsset != null) toolbar.setTitle(rAsset.getLplate());

        // Clearing first stops repeated calls from onResume and onSuccess from stacking duplicate
        // rows.
        if(axleConfigLayout.getChildCount()>0)
            axleConfigLayout.removeAllViews();

        if (rAsset!=null &&rAsset.getAxleConfig() != null) {
            try {
                List<String> positionList = new ArrayList<>();
                // Occupied positions come from each tyre's lastStatus. The sort order does not
                // affect the contains checks below. A tyre whose last transaction is not one of
                // the four is left out, so its slot is drawn as empty.
                RealmResults<RTyre> realmResults = realm.where(RTyre.class).equalTo("AssetId", assetId).and()
                        .in("lastStatus.transaction", new String[]{"Fitment","Rotation","Inspect","Alignment"})
                        .sort("lastStatus.histDate", Sort.DESCENDING).findAll();
                for (RTyre rTyre : realmResults) {
                    if(rTyre !=null) {
                        // Duplicates are kept, because the list is used only for membership tests.
                        positionList.add(rTyre.getLastStatus().getPosition());
                    }
                }
                // The expected shape is an object with an integer axles and an array config. Each
                // entry of config carries the integers tyres, margin and axle and the string name,
                // plus an optional position array and steerAxle string. A missing required key
                // throws JSONException.
                JSONObject jsonObject = new JSONObject(rAsset.getAxleConfig());
                int axles = jsonObject.getInt("axles");
                JSONArray config = jsonObject.getJSONArray("config");
                // position carries over between entries: an entry without "position" reuses the
                // previous entry's labels. If no entry has supplied labels yet, the array is empty
                // and indexing it throws ArrayIndexOutOfBounds, which the handler below only
                // logs.
                String[] position=new String[]{};
                for (int i = 0; i < config.length(); i++) {
                    JSONObject jsonObject1 = config.getJSONObject(i);
                    // Each of these four keys is required. A missing one throws JSONException at
                    // this entry and ends the loop.
                    int tyres = jsonObject1.getInt("tyres");
                    String name = jsonObject1.getString("name");
                    int margin = jsonObject1.getInt("margin");
                    int axle = jsonObject1.getInt("axle");
                    if(jsonObject1.has("position")) {
                        JSONArray jPosition = jsonObject1.getJSONArray("position");
                        position = new  String[jPosition.length()];
                        for(int j=0;j<jPosition.length();j++){
                            // get(j).toString() also accepts elements that are not strings; for
                            // example, the number 1 becomes "1".
                            position[j] = jPosition.get(j).toString();
                        }
                    }
                    // One horizontal row is made per entry, and it is added to axleConfigLayout
                    // even when no branch below matches.
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (tyres == 2) {
                        // A two-tyre entry named Spare Wheel, in any letter case, is drawn as the
                        // two-slot spare block. Its labels are the raw position strings, with no
                        // axle prefix.
                        if (name.equalsIgnoreCase("Spare Wheel")) {
                            final View spareView = getLayoutInflater().inflate(R.layout.tyre_axle_layout, null);
                            final TyreViewHolder sparetyreViewHolder = new TyreViewHolder(spareView);
                            spareView.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                            spareView.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                            spareView.findViewById(R.id.spareLayout).setVisibility(View.GONE);
                            // Only the two-spare section is made visible. The single-spare, front
                            // and tyre1 sections are hidden, so the numbered slots of this holder
                            // stay out of view.
                            spareView.findViewById(R.id.two_spare_axle).setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            buttonLayoutParams.gravity = Gravity.CENTER;
                            spareView.setLayoutParams(buttonLayoutParams);
                            // The labels are exactly position[0] and position[1]; for example,
                            // ["S1","S2"] shows S1 and S2. The same strings are looked up as
                            // lastStatus.position values for TPMS and occupancy.
                            String tyres1 = position[0];
                            String tyres2 = position[1];
                            sparetyreViewHolder.spare1.setText(tyres1+"");
                            sparetyreViewHolder.spare2.setText(tyres2+"");
                            // TPMS is looked up before the occupancy check, which can then hide
                            // the block again when the slot is empty.
                            displayTpms(tyres1, sparetyreViewHolder.tyreSparePsi1, sparetyreViewHolder.tyreSpareTemperature1, sparetyreViewHolder.tyreSpareInflation1, sparetyreViewHolder.tyreSpareBattery1);
                            displayTpms(tyres2, sparetyreViewHolder.tyreSparePsi2, sparetyreViewHolder.tyreSpareTemperature2, sparetyreViewHolder.tyreSpareInflation2, sparetyreViewHolder.tyreSpareBattery2);
                            // An occupied slot gets the tyre drawable from Utils.tyreDrawable. An
                            // empty slot hides its readout container with INVISIBLE, which keeps
                            // the container's space.
                            if (positionList.contains(sparetyreViewHolder.spare1.getText().toString())) {
                                Utils.tyreDrawable(activity,sparetyreViewHolder.spare1);
                            } else {
                                spareView.findViewById(R.id.spare1_psi).setVisibility(View.INVISIBLE);
                            }
                            if (positionList.contains(sparetyreViewHolder.spare2.getText().toString())) {
                                Utils.tyreDrawable(activity,sparetyreViewHolder.spare2);
                            } else {
                                spareView.findViewById(R.id.spare2_psi).setVisibility(View.INVISIBLE);
                            }
                            // The listener reads the label at click time and asks hasTyre how many
                            // tyres have that last position, whatever their transaction. Only a
                            // count of 0 opens the dialog; any other count shows a toast.
                            sparetyreViewHolder.spare1.setOnClickListener(v -> {
                                if(hasTyre(sparetyreViewHolder.spare1.getText().toString())==0) {
                                    showDialog(sparetyreViewHolder.spare1.getText().toString());
                                }else {
                                    Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                                }
                            });
                            sparetyreViewHolder.spare2.setOnClickListener(v -> {
                                if(hasTyre(sparetyreViewHolder.spare2.getText().toString())==0) {
                                    showDialog(sparetyreViewHolder.spare2.getText().toString());
                                }else {
                                    Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                                }
                            });
                            linearLayout.addView(spareView);
                        } else {
                            // This is an ordinary two-tyre axle. The front section is hidden, and
                            // the steerAxle key together with the axle number choose the caption
                            // and the tilt.
                            final View twoTyreView = getLayoutInflater().inflate(R.layout.tyre_axle_layout, null);
                            final TyreViewHolder viewHolder2 = new TyreViewHolder(twoTyreView);
                            twoTyreView.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                            // Axle 1 with a steerAxle key shows the steer caption. The frames tilt
                            // by 5 degrees only when the value is exactly "yes", which is
                            // case-sensitive.
                            if (jsonObject1.has("steerAxle") && axle == 1) {
                                twoTyreView.findViewById(R.id.steerText).setVisibility(View.VISIBLE);
                                twoTyreView.findViewById(R.id.axleNoText).setVisibility(View.GONE);
                                if (jsonObject1.getString("steerAxle").equals("yes")) {
                                    viewHolder2.tireLayout1.setRotation(5);
                                    viewHolder2.tireLayout2.setRotation(5);
                                }
                            } else {
                                // Axle 2 with a steerAxle key, and every other axle, show the
                                // axle-number caption and resize tyre1Layout. Of these, only the
                                // axle-2 case can tilt the frames.
                                if (jsonObject1.has("steerAxle") && axle == 2) {
                                    twoTyreView.findViewById(R.id.steerText).setVisibility(View.GONE);
                                    twoTyreView.findViewById(R.id.axleNoText).setVisibility(View.VISIBLE);
                                    final float scale = getResources().getDisplayMetrics().density;
                                    // Converts 120 dp to pixels with rounding. At density 2.0, 120
                                    // * 2.0 + 0.5 = 240.5, which the cast turns into 240.
                                    int pixels = (int) (120 * scale + 0.5f);
                                    twoTyreView.findViewById(R.id.tyre1Layout).getLayoutParams().height = pixels;
                                    // Resource id 0 removes the background.
                                    twoTyreView.findViewById(R.id.tyre1Layout).setBackgroundResource(0);
                                    if (jsonObject1.getString("steerAxle").equals("yes")) {
                                        viewHolder2.tireLayout1.setRotation(5);
                                        viewHolder2.tireLayout2.setRotation(5);
                                    }
                                } else {
                                    twoTyreView.findViewById(R.id.steerText).setVisibility(View.GONE);
                                    twoTyreView.findViewById(R.id.axleNoText).setVisibility(View.VISIBLE);
                                    final float scale = getResources().getDisplayMetrics().density;
                                    int pixels = (int) (120 * scale + 0.5f);
                                    twoTyreView.findViewById(R.id.tyre1Layout).getLayoutParams().height = pixels;
                                    twoTyreView.findViewById(R.id.tyre1Layout).setBackgroundResource(0);
                                }
                            }
                            // Adding an int to a String concatenates them, so axle 2 with position
                            // ["A","B"] gives the labels 2A and 2B. These must match the
                            // lastStatus.position values stored for fitted tyres, or the slots
                            // draw as empty.
                            String tyre1 = axle +position[0];
                            String tyre2 = axle +position[1];
                            viewHolder2.tyre1.setText(tyre1);
                            viewHolder2.tyre2.setText(tyre2);

                            // displayTpms reads the label just written, so it must run after
                            // setText.
                            displayTpms(viewHolder2.tyre1.getText().toString(),viewHolder2.tyre1Psi, viewHolder2.tyre1Temperature,viewHolder2.tyre1Inflation,viewHolder2.tyre1Battery);
                            displayTpms(viewHolder2.tyre2.getText().toString(),viewHolder2.tyre2Psi, viewHolder2.tyre2Temperature,viewHolder2.tyre2Inflation,viewHolder2.tyre2Battery);
                            if (positionList.contains(viewHolder2.tyre1.getText().toString())) {
                                Utils.tyreDrawable(this,viewHolder2.tyre1);
                            } else {
                                viewHolder2.tyre1Psi.setVisibility(View.INVISIBLE);
                            }
                            if (positionList.contains(viewHolder2.tyre2.getText().toString())) {
                                Utils.tyreDrawable(this,viewHolder2.tyre2);
                            } else {
                                viewHolder2.tyre2Psi.setVisibility(View.INVISIBLE);
                            }
                            viewHolder2.tyre1.setOnClickListener(v -> {
                                if(hasTyre(viewHolder2.tyre1.getText().toString())==0) {
                                    showDialog(viewHolder2.tyre1.getText().toString());
                                }else {
                                    Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                                }
                            });
                            viewHolder2.tyre2.setOnClickListener(v -> {
                                if(hasTyre(viewHolder2.tyre2.getText().toString())==0) {
                                    showDialog(viewHolder2.tyre2.getText().toString());
                                }else {
                                    Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                                }
                            });
                            // The two-tyre view goes into this entry's row. Its listeners keep
                            // references to the holder, so the view holder lives as long as the
                            // view.
                            linearLayout.addView(twoTyreView);
                        }
                    } else if (tyres == 4) {
                        // A four-tyre axle uses the middle four numbered slots, tyre3 to tyre6.
                        // tyre1Layout is hidden, and frontLayout is not touched here.
                        final View fourTyreView = getLayoutInflater().inflate(R.layout.tyre_axle_layout, null);
                        fourTyreView.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                        final TyreViewHolder viewHolder4 = new TyreViewHolder(fourTyreView);
                        // Unlike the two-tyre case, the tilt here depends only on steerAxle being
                        // "yes", not on the axle number, and it applies to all four frames.
                        if (jsonObject1.has("steerAxle") && jsonObject1.getString("steerAxle").equals("yes")) {
                            viewHolder4.tireLayout3.setRotation(5);
                            viewHolder4.tireLayout4.setRotation(5);
                            viewHolder4.tireLayout5.setRotation(5);
                            viewHolder4.tireLayout6.setRotation(5);
                        }
                        // The positions map in order, position[0] to tyre3 through position[3] to
                        // tyre6. A position array with fewer than four entries throws
                        // ArrayIndexOutOfBoundsException and the drawing stops here.
                        String tyre1 = axle +position[0];
                        String tyre2 = axle +position[1];
                        String tyre3 = axle +position[2];
                        String tyre4 = axle +position[3];
                        viewHolder4.tyre3.setText(tyre1);
                        viewHolder4.tyre4.setText(tyre2);
                        viewHolder4.tyre5.setText(tyre3);
                        viewHolder4.tyre6.setText(tyre4);

                        displayTpms(viewHolder4.tyre3.getText().toString(),viewHolder4.tyre3Psi, viewHolder4.tyre3Temperature,viewHolder4.tyre3Inflation,viewHolder4.tyre3Battery);
                        displayTpms(viewHolder4.tyre4.getText().toString(),viewHolder4.tyre4Psi, viewHolder4.tyre4Temperature,viewHolder4.tyre4Inflation,viewHolder4.tyre4Battery);
                        displayTpms(viewHolder4.tyre5.getText().toString(),viewHolder4.tyre5Psi, viewHolder4.tyre5Temperature,viewHolder4.tyre5Inflation,viewHolder4.tyre5Battery);
                        displayTpms(viewHolder4.tyre6.getText().toString(),viewHolder4.tyre6Psi, viewHolder4.tyre6Temperature,viewHolder4.tyre6Inflation,viewHolder4.tyre6Battery);
                        if (positionList.contains(viewHolder4.tyre3.getText().toString())) {
                            Utils.tyreDrawable(this,viewHolder4.tyre3);
                        } else {
                            // Empty slots use GONE here, so the readout collapses and takes no
                            // space. The two-tyre and spare sections use INVISIBLE instead.
                            viewHolder4.tyre3Psi.setVisibility(View.GONE);
                        }
                        if (positionList.contains(viewHolder4.tyre4.getText().toString())) {
                            Utils.tyreDrawable(this,viewHolder4.tyre4);
                        } else {
                            viewHolder4.tyre4Psi.setVisibility(View.GONE);
                        }
                        if (positionList.contains(viewHolder4.tyre5.getText().toString())) {
                            Utils.tyreDrawable(this,viewHolder4.tyre5);
                        } else {
                            viewHolder4.tyre5Psi.setVisibility(View.GONE);
                        }
                        if (positionList.contains(viewHolder4.tyre6.getText().toString())) {
                            Utils.tyreDrawable(this,viewHolder4.tyre6);
                        } else {
                            viewHolder4.tyre6Psi.setVisibility(View.GONE);
                        }
                        viewHolder4.tyre3.setOnClickListener(v -> {
                            if(hasTyre(viewHolder4.tyre3.getText().toString())==0) {
                                showDialog(viewHolder4.tyre3.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        viewHolder4.tyre4.setOnClickListener(v -> {
                            if(hasTyre(viewHolder4.tyre4.getText().toString())==0) {
                                showDialog(viewHolder4.tyre4.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        viewHolder4.tyre5.setOnClickListener(v -> {
                            if(hasTyre(viewHolder4.tyre5.getText().toString())==0) {
                                showDialog(viewHolder4.tyre5.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        viewHolder4.tyre6.setOnClickListener(v -> {
                            if(hasTyre(viewHolder4.tyre6.getText().toString())==0) {
                                showDialog(viewHolder4.tyre6.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        linearLayout.addView(fourTyreView);
                    } else if (tyres == 1) {
                        // A single spare shows only the spareLayout section. Its label is
                        // position[0], with no axle prefix.
                        final View oneTyreView = getLayoutInflater().inflate(R.layout.tyre_axle_layout, null);
                        final TyreViewHolder oneTyreviewHolder = new TyreViewHolder(oneTyreView);
                        oneTyreView.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                        oneTyreView.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                        oneTyreView.findViewById(R.id.spareLayout).setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        buttonLayoutParams.gravity = Gravity.CENTER;
                        oneTyreView.setLayoutParams(buttonLayoutParams);
                        // This label is found by id rather than through the holder, which has no
                        // field for it.
                        TextView spare = oneTyreView.findViewById(R.id.spare);
                        String tyres1 = position[0];
                        spare.setText("" + tyres1);
                        displayTpms(tyres1, oneTyreviewHolder.tyreSparePsi, oneTyreviewHolder.tyreSpareTemperature, oneTyreviewHolder.tyreSpareInflation, oneTyreviewHolder.tyreSpareBattery);
                        if (positionList.contains(spare.getText().toString())) {
                            Utils.tyreDrawable(this, spare);
                        } else {
                            oneTyreView.findViewById(R.id.tyreSparePsi).setVisibility(View.INVISIBLE);
                        }
                        spare.setOnClickListener(v -> {
                            if(hasTyre(spare.getText().toString())==0) {
                                showDialog(spare.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        linearLayout.addView(oneTyreView);
                    } else if (tyres == 8) {
                        // An eight-tyre axle shows eightTireLayout and labels trailerTire1 to
                        // trailerTire8 from position[0] to position[7], each with the axle prefix.
                        // This section fills no TPMS readout and hides none.
                        final View eightTyreView = getLayoutInflater().inflate(R.layout.tyre_axle_layout, null);
                        final TyreViewHolder eightTyreViewHolder = new TyreViewHolder(eightTyreView);
                        eightTyreView.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                        eightTyreView.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                        eightTyreView.findViewById(R.id.spareLayout).setVisibility(View.GONE);
                        eightTyreView.findViewById(R.id.eightTireLayout).setVisibility(View.VISIBLE);
                        eightTyreView.findViewById(R.id.tenTireLayout).setVisibility(View.GONE);
                        eightTyreView.findViewById(R.id.imgSwap3).setVisibility(View.GONE);
                        String tyre1 = axle +position[0];
                        String tyre2 = axle +position[1];
                        String tyre3 = axle +position[2];
                        String tyre4 = axle +position[3];
                        String tyre5 = axle +position[4];
                        String tyre6 = axle +position[5];
                        String tyre7 = axle +position[6];
                        String tyre8 = axle +position[7];
                        eightTyreViewHolder.trailerTire1.setText(tyre1);
                        eightTyreViewHolder.trailerTire2.setText(tyre2);
                        eightTyreViewHolder.trailerTire3.setText(tyre3);
                        eightTyreViewHolder.trailerTire4.setText(tyre4);
                        eightTyreViewHolder.trailerTire5.setText(tyre5);
                        eightTyreViewHolder.trailerTire6.setText(tyre6);
                        eightTyreViewHolder.trailerTire7.setText(tyre7);
                        eightTyreViewHolder.trailerTire8.setText(tyre8);
                        // Only occupied slots change look; empty ones keep the look set in the
                        // layout.
                        if (positionList.contains(eightTyreViewHolder.trailerTire1.getText().toString())) {
                            Utils.tyreDrawable(activity,eightTyreViewHolder.trailerTire1);
                        }
                        if (positionList.contains(eightTyreViewHolder.trailerTire2.getText().toString())) {
                            Utils.tyreDrawable(activity,eightTyreViewHolder.trailerTire2);
                        }
                        if (positionList.contains(eightTyreViewHolder.trailerTire3.getText().toString())) {
                            Utils.tyreDrawable(activity,eightTyreViewHolder.trailerTire3);
                        }
                        if (positionList.contains(eightTyreViewHolder.trailerTire4.getText().toString())) {
                            Utils.tyreDrawable(activity,eightTyreViewHolder.trailerTire4);
                        }
                        if (positionList.contains(eightTyreViewHolder.trailerTire5.getText().toString())) {
                            Utils.tyreDrawable(activity,eightTyreViewHolder.trailerTire5);
                        }
                        if (positionList.contains(eightTyreViewHolder.trailerTire6.getText().toString())) {
                            Utils.tyreDrawable(activity,eightTyreViewHolder.trailerTire6);
                        }
                        if (positionList.contains(eightTyreViewHolder.trailerTire7.getText().toString())) {
                            Utils.tyreDrawable(activity,eightTyreViewHolder.trailerTire7);
                        }
                        if (positionList.contains(eightTyreViewHolder.trailerTire8.getText().toString())) {
                            Utils.tyreDrawable(activity,eightTyreViewHolder.trailerTire8);
                        }
                        eightTyreViewHolder.trailerTire1.setOnClickListener(v -> {
                            if(hasTyre(eightTyreViewHolder.trailerTire1.getText().toString())==0) {
                                showDialog(eightTyreViewHolder.trailerTire1.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        eightTyreViewHolder.trailerTire2.setOnClickListener(v -> {
                            if(hasTyre(eightTyreViewHolder.trailerTire2.getText().toString())==0) {
                                showDialog(eightTyreViewHolder.trailerTire2.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        eightTyreViewHolder.trailerTire3.setOnClickListener(v -> {
                            if(hasTyre(eightTyreViewHolder.trailerTire3.getText().toString())==0) {
                                showDialog(eightTyreViewHolder.trailerTire3.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        eightTyreViewHolder.trailerTire4.setOnClickListener(v -> {
                            if(hasTyre(eightTyreViewHolder.trailerTire4.getText().toString())==0) {
                                showDialog(eightTyreViewHolder.trailerTire4.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        eightTyreViewHolder.trailerTire5.setOnClickListener(v -> {
                            if(hasTyre(eightTyreViewHolder.trailerTire5.getText().toString())==0) {
                                showDialog(eightTyreViewHolder.trailerTire5.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        eightTyreViewHolder.trailerTire6.setOnClickListener(v -> {
                            if(hasTyre(eightTyreViewHolder.trailerTire6.getText().toString())==0) {
                                showDialog(eightTyreViewHolder.trailerTire6.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        eightTyreViewHolder.trailerTire7.setOnClickListener(v -> {
                            if(hasTyre(eightTyreViewHolder.trailerTire7.getText().toString())==0) {
                                showDialog(eightTyreViewHolder.trailerTire7.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        eightTyreViewHolder.trailerTire8.setOnClickListener(v -> {
                            if(hasTyre(eightTyreViewHolder.trailerTire8.getText().toString())==0) {
                                showDialog(eightTyreViewHolder.trailerTire8.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });

                        linearLayout.addView(eightTyreView);
                    } else if (tyres == 10) {
                        // A ten-tyre axle follows the eight-tyre pattern, using tenTireLayout and
                        // mtrailerTire1 to mtrailerTire10. The position array needs at least ten
                        // entries.
                        final View tenTyreView = getLayoutInflater().inflate(R.layout.tyre_axle_layout, null);
                        // Inside this block the local variable hides the class name
                        // TyreViewHolder, so TyreViewHolder.x below refers to this instance's
                        // fields.
                        final TyreViewHolder TyreViewHolder = new TyreViewHolder(tenTyreView);
                        tenTyreView.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                        tenTyreView.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                        tenTyreView.findViewById(R.id.spareLayout).setVisibility(View.GONE);
                        tenTyreView.findViewById(R.id.eightTireLayout).setVisibility(View.GONE);
                        tenTyreView.findViewById(R.id.tenTireLayout).setVisibility(View.VISIBLE);
                        tenTyreView.findViewById(R.id.imgSwap4).setVisibility(View.GONE);
                        String tyre1 = axle +position[0];
                        String tyre2 = axle +position[1];
                        String tyre3 = axle +position[2];
                        String tyre4 = axle +position[3];
                        String tyre5 = axle +position[4];
                        String tyre6 = axle +position[5];
                        String tyre7 = axle +position[6];
                        String tyre8 = axle +position[7];
                        String tyre9 = axle +position[8];
                        String tyre10 = axle +position[9];
                        TyreViewHolder.mtrailerTire1.setText(tyre1);
                        TyreViewHolder.mtrailerTire2.setText(tyre2);
                        TyreViewHolder.mtrailerTire3.setText(tyre3);
                        TyreViewHolder.mtrailerTire4.setText(tyre4);
                        TyreViewHolder.mtrailerTire5.setText(tyre5);
                        TyreViewHolder.mtrailerTire6.setText(tyre6);
                        TyreViewHolder.mtrailerTire7.setText(tyre7);
                        TyreViewHolder.mtrailerTire8.setText(tyre8);
                        TyreViewHolder.mtrailerTire9.setText(tyre9);
                        TyreViewHolder.mtrailerTire10.setText(tyre10);
                        if (positionList.contains(TyreViewHolder.mtrailerTire1.getText().toString())) {
                            Utils.tyreDrawable(activity,TyreViewHolder.mtrailerTire1);
                        }
                        if (positionList.contains(TyreViewHolder.mtrailerTire2.getText().toString())) {
                            Utils.tyreDrawable(activity,TyreViewHolder.mtrailerTire2);
                        }
                        if (positionList.contains(TyreViewHolder.mtrailerTire3.getText().toString())) {
                            Utils.tyreDrawable(activity,TyreViewHolder.mtrailerTire3);
                        }
                        if (positionList.contains(TyreViewHolder.mtrailerTire4.getText().toString())) {
                            Utils.tyreDrawable(activity,TyreViewHolder.mtrailerTire4);
                        }
                        if (positionList.contains(TyreViewHolder.mtrailerTire5.getText().toString())) {
                            Utils.tyreDrawable(activity,TyreViewHolder.mtrailerTire5);
                        }
                        if (positionList.contains(TyreViewHolder.mtrailerTire6.getText().toString())) {
                            Utils.tyreDrawable(activity,TyreViewHolder.mtrailerTire6);
                        }
                        if (positionList.contains(TyreViewHolder.mtrailerTire7.getText().toString())) {
                            Utils.tyreDrawable(activity,TyreViewHolder.mtrailerTire7);
                        }
                        if (positionList.contains(TyreViewHolder.mtrailerTire8.getText().toString())) {
                            Utils.tyreDrawable(activity,TyreViewHolder.mtrailerTire8);
                        }
                        if (positionList.contains(TyreViewHolder.mtrailerTire9.getText().toString())) {
                            Utils.tyreDrawable(activity,TyreViewHolder.mtrailerTire9);
                        }
                        if (positionList.contains(TyreViewHolder.mtrailerTire10.getText().toString())) {
                            Utils.tyreDrawable(activity,TyreViewHolder.mtrailerTire10);
                        }
                        TyreViewHolder.mtrailerTire1.setOnClickListener(v -> {
                            if(hasTyre(TyreViewHolder.mtrailerTire1.getText().toString())==0) {
                                showDialog(TyreViewHolder.mtrailerTire1.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        TyreViewHolder.mtrailerTire2.setOnClickListener(v -> {
                            if(hasTyre(TyreViewHolder.mtrailerTire2.getText().toString())==0) {
                                showDialog(TyreViewHolder.mtrailerTire2.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        TyreViewHolder.mtrailerTire3.setOnClickListener(v -> {
                            if(hasTyre(TyreViewHolder.mtrailerTire3.getText().toString())==0) {
                                showDialog(TyreViewHolder.mtrailerTire3.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        TyreViewHolder.mtrailerTire4.setOnClickListener(v -> {
                            if(hasTyre(TyreViewHolder.mtrailerTire4.getText().toString())==0) {
                                showDialog(TyreViewHolder.mtrailerTire4.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        TyreViewHolder.mtrailerTire5.setOnClickListener(v -> {
                            if(hasTyre(TyreViewHolder.mtrailerTire5.getText().toString())==0) {
                                showDialog(TyreViewHolder.mtrailerTire5.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        TyreViewHolder.mtrailerTire6.setOnClickListener(v -> {
                            if(hasTyre(TyreViewHolder.mtrailerTire6.getText().toString())==0) {
                                showDialog(TyreViewHolder.mtrailerTire6.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        TyreViewHolder.mtrailerTire7.setOnClickListener(v -> {
                            if(hasTyre(TyreViewHolder.mtrailerTire7.getText().toString())==0) {
                                showDialog(TyreViewHolder.mtrailerTire7.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        TyreViewHolder.mtrailerTire8.setOnClickListener(v -> {
                            if(hasTyre(TyreViewHolder.mtrailerTire8.getText().toString())==0) {
                                showDialog(TyreViewHolder.mtrailerTire8.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        TyreViewHolder.mtrailerTire9.setOnClickListener(v -> {
                            if(hasTyre(TyreViewHolder.mtrailerTire9.getText().toString())==0) {
                                showDialog(TyreViewHolder.mtrailerTire9.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        TyreViewHolder.mtrailerTire10.setOnClickListener(v -> {
                            if(hasTyre(TyreViewHolder.mtrailerTire10.getText().toString())==0) {
                                showDialog(TyreViewHolder.mtrailerTire10.getText().toString());
                            }else {
                                Toast.makeText(activity,"Remove tyre to place a new tyre",Toast.LENGTH_SHORT).show();
                            }
                        });
                        linearLayout.addView(tenTyreView);
                    }
                    // Rows are appended in config order, so the drawing runs top to bottom in the
                    // order of the JSON array.
                    axleConfigLayout.addView(linearLayout);
                }
            } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts the tyres on this asset whose last recorded position equals location, whatever the
     * transaction. Callers treat any result other than 0 as occupied. A slot drawn empty can still
     * return a non-zero count when the tyre there last had a transaction outside the four that
     * initView checks.
     */
    public int hasTyre(String location){
       return  realm.where(RTyre.class).equalTo("AssetId", assetId).and().equalTo("lastStatus.position",location).findAll().size();
    }

    /**
     * Fills the TPMS readout for the first tyre at this position with a qualifying transaction.
     * The block is hidden when the tyre has no TpmsData or the sensor id is null or empty.
     */
    private void displayTpms(String position, LinearLayout layout1, TextView temp, TextView inflation, TextView battery) {
        // Takes the first match in query order. When no tyre qualifies, nothing is changed here,
        // and initView's occupancy check hides the block for the empty slot.
        RTyre realmResults = realm.where(RTyre.class).equalTo("AssetId", assetId)
                .and()
                .equalTo("lastStatus.position", position)
                .and()
                .in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                .findFirst();
        if(realmResults!=null){
            RTpmsData rTpmsDatas = realmResults.getTpmsData();
            if (rTpmsDatas == null || rTpmsDatas.getTpid() == null || rTpmsDatas.getTpid().equals("")) {
                layout1.setVisibility(View.INVISIBLE);
            } else {
                // The stored pressure is multiplied by 0.14503 and truncated, so a stored 700
                // becomes 101.521 and is shown as "101 P". Temperature is truncated the same way,
                // so 35.8 is shown as "35°".
                inflation.setText((int) (rTpmsDatas.getTpsi() * 0.14503) + " P");
                temp.setText((int) rTpmsDatas.getTtmp() + "°");
                // The battery field always gets the same four-block text, whatever value is
                // stored.
                battery.setText("\u2588 \u2588 \u2588 \u2588");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds the header, the tyre list and the axle drawing on opening, and again every time the
        // screen returns to the foreground, so a tyre removed meanwhile leaves its slot empty.
        vehicleTyreDetails();
        // Skips the drawing once the Realm is closed. vehicleTyreDetails has its own check for the
        // same case.
        if (!realm.isClosed()) initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen. The super call still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart so that bus events reach this activity while it is visible. It is
        // unregistered only in onDestroy.
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // The null check covers an onCreate that failed before realm was set. Once realm is
        // closed, the isClosed checks stop later queries.
        if (realm != null) realm.close();
    }

    /**
     * Clears the odometer field when the stored tyre config asks for manual odometer entry, so the
     * user must type a value. If there is no config row, or the flag is off, the prefilled value
     * stays.
     */
    public void odoValueClear(EditText editText) {
        RTyreConfig rTyreConfig = realm.where(RTyreConfig.class).findFirst();
        if(rTyreConfig!=null) {
            if(rTyreConfig.getManualOdo()){
                editText.getText().clear();
            }
        }
    }

    /**
     * Builds the assign dialog for one wheel position. It shows the buttons according to role
     * rights, prefills the date and odometer, and watches the odometer for values above the
     * asset's. On submit it validates the input and calls serviceCall. The stored asset for
     * assetId must exist, because its odometer is read directly.
     */
    public void showDialog(String position) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.alert_assign_tyre);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        EditText edtOdometer = dialog.findViewById(R.id.txt_odometer_value);
        EditText edtTicketnumber = dialog.findViewById(R.id.txt_mapping);
        AppCompatAutoCompleteTextView edtDate =  dialog.findViewById(R.id.inspectDate);
        TextView textViewCancel =  dialog.findViewById(R.id.txt_cancel);
        TextView textViewSubmit =  dialog.findViewById(R.id.txt_assign);
        LinearLayout layout_overrideodo =  dialog.findViewById(R.id.overrideOdoLayout);
        CheckBox checkbox =  dialog.findViewById(R.id.checkbox_odo);
        edtDate.setEnabled(true);

        // If a Tyres menu with components exists, the buttons are made visible only when a Tyre
        // Assign component is marked as shown. If there is no such menu, or its component list is
        // empty, both buttons are made visible. In all other cases they keep the visibility set in
        // the layout.
        UserRoleMenus userRoleMenus = realm.where(UserRoleMenus.class).equalTo("name","Tyres").findFirst();
        if(userRoleMenus!=null && userRoleMenus.getComponents().size()>0) {
            for (UserRoleComponents components : userRoleMenus.getComponents()) {
                if (components.getName() != null) {
                    if (components.getName().equals("Tyre Assign")) {
                        if (components.isShow()) {
                            textViewSubmit.setVisibility(View.VISIBLE);
                            textViewCancel.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }else{
            textViewSubmit.setVisibility(View.VISIBLE);
            textViewCancel.setVisibility(View.VISIBLE);
        }

        RAsset rAsset= realm.where(RAsset.class).equalTo("AssetId",assetId).findFirst();
        // The date field starts from myCalendar, which holds today's date on first use and the
        // last picked date after that.
        edtDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        // odo is refreshed from the asset each time the dialog opens. The same value prefills the
        // field and is the threshold for the override checkbox.
        odo = Utils.kmConversion((int) rAsset.getOdo());
        edtOdometer.setText(""+odo);
        odoValueClear(edtOdometer);
        // The picker's month is zero-based, like Calendar.MONTH, so it is stored unchanged.
        final DatePickerDialog.OnDateSetListener date = (view, year, month, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            edtDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };

        // Built once per dialog and starting at the calendar's date. The click handler shows it
        // only when it is not already showing, so repeated taps do not stack pickers.
        final DatePickerDialog DatePickerDialog = new DatePickerDialog(this, R.style.DatePickerTheme, date,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        edtDate.setOnClickListener(v -> {
            if (!DatePickerDialog.isShowing())
                DatePickerDialog.show();
        });

        edtOdometer.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped, so clearing the field leaves the override row as it was.
                // A value above odo shows the override row. If manual odometer entry is
                // configured, the checkbox is forced on and locked; otherwise it starts unchecked
                // and can be toggled. For example, with odo 5000, typing 5200 shows the row and
                // typing 4800 hides it.
                if (!edtOdometer.getText().toString().equalsIgnoreCase("")) {
                    RTyreConfig rTyreConfig = realm.where(RTyreConfig.class).findFirst();
                    if (odo < Integer.parseInt(edtOdometer.getText().toString())) {
                        layout_overrideodo.setVisibility(View.VISIBLE);
                        if(rTyreConfig!=null && rTyreConfig.getManualOdo()){
                            checkbox.setChecked(true);
                            checkbox.setClickable(false);
                        }else{
                            checkbox.setChecked(false);
                            checkbox.setClickable(true);
                        }
                    } else {
                        layout_overrideodo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // check_required rejects an empty field first, so every later branch converts the typed
        // number with Utils.meterConversion. The checkbox state becomes the update-odometer flag
        // sent with the request.
        textViewSubmit.setOnClickListener(v -> {
            if (check_required(edtOdometer, edtOdometer.getText().toString())) {
                if (odo < Integer.parseInt(edtOdometer.getText().toString()) && checkbox.isChecked()) {
                    tyreOdo = Utils.meterConversion(Integer.parseInt(edtOdometer.getText().toString()));
                } else {
                    if (edtOdometer.getText().length() > 0)
                        tyreOdo = Utils.meterConversion(Integer.parseInt(edtOdometer.getText().toString()));
                    else
                        tyreOdo = Utils.meterConversion(odo);
                }
                boolean assetOdoUpdate= checkbox.isChecked();
                RTyreConfig rTyreConfig = realm.where(RTyreConfig.class).findFirst();
                // When the config demands a fitment ticket, an empty ticket field blocks the call
                // and shows an error on that field. Otherwise the ticket text is sent, even when
                // it is empty.
                if(rTyreConfig!=null&&rTyreConfig.getFitmentTicket()){
                    if(!edtTicketnumber.getText().toString().isEmpty())
                        serviceCall(dialog,position,edtDate.getText().toString(),tyreOdo,assetOdoUpdate,edtTicketnumber.getText().toString());
                    else
                        edtTicketnumber.setError("Enter Ticket number");
                }else{
                    serviceCall(dialog,position,edtDate.getText().toString(),tyreOdo,assetOdoUpdate,edtTicketnumber.getText().toString());
                }
            } else {
                Toaster.showShort(this, "Enter Odometer");
            }
        });

        textViewCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The dialog stays open until cancel is pressed or the assignment succeeds; a failed or
        // blocked submit leaves it showing.
        dialog.show();
    }

    /**
     * Sends the assignment of tyreNum to position. It shows progress and looks up the tyre by
     * number. If the tyre is found, it builds a TyreData with asset, tyre, position, ticket,
     * odometer, date and update flag, and passes it to a new TyrePresenter whose callbacks are the
     * inline TyreView below. Success hides progress, closes the dialog and finishes the activity.
     * An error hides progress and shows the message, leaving the dialog open for another try.
     */
    public void serviceCall(Dialog dialog, String position,String fitmentDate,int odometer,boolean assetOdoUpdate,String ticketNumber) {
        Utils.showProgress(this);
        RTyre rTyrehistories = realm.where(RTyre.class).equalTo("tyreNo", tyreNum).findFirst();
        RealmResults<RTyre> results = realm.where(RTyre.class)
                .equalTo("AssetId", assetId)
                .and()
                .equalTo("lastStatus.position", position)
                .findAll();
        if (rTyrehistories != null) {
            TyreData tyreData = new TyreData();
            tyreData.setAssetId(assetId);
            tyreData.setTyreNo(tyreNum);
            tyreData.setPosition(position);
            tyreData.setTicketNo(""+ticketNumber);
            tyreData.setOdometer(odometer);
            try {
                // The date text is parsed with UIUtils.dateISTformat. On ParseException the date
                // stays unset and the request is still sent.
                tyreData.setDate(UIUtils.dateISTformat(fitmentDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tyreData.setUpdateOdo(assetOdoUpdate);

            new TyrePresenter(activity,serviceProvider,new TyreView() {
                @Override
                public void getTyreList(List<RTyre> body) {

                }

                @Override
                public void onSuccess() {
                    Utils.hideProgress();
                    dialog.dismiss();
                    finish();
                }
                @Override
                public void onError(String msg) {
                    Utils.hideProgress();
                    Toaster.showLong(AssignTyreAxleConfigActivity.this, msg);
                }
            }).assignTyre(tyreNum,tyreData);
        }
    }

    /**
     * Returns false and sets the required-field error on ed when s is empty. s is passed
     * separately from ed, so the caller decides which text is checked.
     */
    boolean check_required(EditText ed, String s) {
        if (s.length() == 0) {
            ed.setError(getString(R.string.field_required));

            return false;
        }
        return true;
    }

    @Override
    public void getTyreList(List<RTyre> tyre) {
        if(swipeRefreshLayout!=null)
            swipeRefreshLayout.setRefreshing(false);
        vehicleTyreDetails();
    }


    @Override
    public void onSuccess() {
        Toaster.showLong(activity, "Tyre Assigned");
        if(swipeRefreshLayout!=null)
            swipeRefreshLayout.setRefreshing(false);
        if (!realm.isClosed()) initView();
    }

    @Override
    public void onError(String msg) {
        Toaster.showLong(activity, msg);
        if(swipeRefreshLayout!=null)
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Uses the activity's Realm instance and does nothing once it is closed. Sets this.odo so the
     * dialog compares against the latest odometer.
     */
    public void vehicleTyreDetails() {
        if (realm.isClosed()) return;

        // When no asset matches, the header keeps its previous text but the list is still rebuilt
        // below.
        RAsset rAsset= realm.where(RAsset.class).equalTo("AssetId",assetId).findFirst();
        if (rAsset != null) {
            type.setText(rAsset.getvType());
            int odo = Utils.kmConversion((int) rAsset.getOdo());
            // The local odo hides the field of the same name, so this.odo copies it. That way
            // showDialog's comparisons use the value shown in the header.
            this.odo = odo;
            odometer.setText("" + odo);
            location.setText("" + rAsset.getCaddress());

        }
        // Each tyre on the asset is paired with its newest history row whose transaction is one of
        // the four. Tyres without such a row are left out of the list. The keys are the Realm
        // objects themselves.
        tyreHistoryHashMap.clear();
        RealmResults<RTyre> rTyreRealmResults = realm.where(RTyre.class).equalTo("AssetId", assetId).findAll();
        for (RTyre rTyre : rTyreRealmResults) {
            RTyreHistory rTyreHistory = realm.where(RTyreHistory.class).equalTo("AssetId",rTyre.getAssetId())
                    .and().equalTo("tyreNo",rTyre.getTyreNo())
                    .and().in("transaction", new String[]{"Fitment","Rotation","Inspect","Alignment"})
                    .sort("histDate", Sort.DESCENDING).findFirst();
            if(rTyreHistory!=null) {
                tyreHistoryHashMap.put(rTyre, rTyreHistory);
            }
        }

        // A new adapter is made on every call and holds this same map object. So the clear above
        // also empties the map that any earlier adapter holds.
        tyresRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //set the adapter object to the Recyclerview
        tyresRecyclerView.setAdapter(new VehicleTyreAdapter(activity,tyreHistoryHashMap));
    }

    @Override
    public void getTyreHistoryList(List<RTyreHistory> tyrehis) {
    }

    /**
     * Holds the fields for one inflated tyre_axle_layout. The constructor binds every field at
     * once, so each holder reaches every slot even though initView shows only one section. The
     * fields are package-private so the binding class can set them.
     */
    class TyreViewHolder {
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
        @BindView(R.id.tyreSparePsi)
        LinearLayout tyreSparePsi;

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

        @BindView(R.id.tyre_spareTemperature)
        TextView tyreSpareTemperature;
        @BindView(R.id.tyre_spareInflation)
        TextView tyreSpareInflation;
        @BindView(R.id.tyre_spareBatery)
        TextView tyreSpareBattery;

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
        @BindView(R.id.spare1_psi)
        LinearLayout tyreSparePsi1;
        @BindView(R.id.tyre_spare1Inflation)
        TextView tyreSpareInflation1;
        @BindView(R.id.tyre_spare1Temperature)
        TextView tyreSpareTemperature1;
        @BindView(R.id.tyre_spare1Battery)
        TextView tyreSpareBattery1;
        @BindView(R.id.spareLayout2)
        RelativeLayout spareLayout2;
        @BindView(R.id.spare2)
        TextView spare2;
        @BindView(R.id.spare2_psi)
        LinearLayout tyreSparePsi2;
        @BindView(R.id.tyre_spare2Inflation)
        TextView tyreSpareInflation2;
        @BindView(R.id.tyre_spare2Temperature)
        TextView tyreSpareTemperature2;
        @BindView(R.id.tyre_spare2Battery)
        TextView tyreSpareBattery2;

        /**
         * ButterKnife.bind finds the matching binding class and runs its constructor. A missing id
         * throws here, while initView is running.
         */
        TyreViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Lists the map's entries in the order of its key set. Each row shows the tyre's model and
     * maker icon, and the history's number, position, depth and converted odometer. Tapping a row
     * opens the in-use detail screen.
     */
    public class VehicleTyreAdapter extends RecyclerView.Adapter<VehicleTyreAdapter.MyViewHolder> {
        /**
         * This is the same map object as the activity's field, not a copy.
         */
        private HashMap<RTyre, RTyreHistory> tyreInfos;
        private Activity activity;

        VehicleTyreAdapter(Activity activity, HashMap<RTyre, RTyreHistory> tyreInfos) {
            this.tyreInfos = tyreInfos;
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

            if (tyreInfos != null) {

                // position indexes the key set, which is turned into an array on every bind. A
                // HashMap keeps its order only while it is unchanged, so row contents can move
                // after the map is refilled. With three keys, positions 0 to 2 are valid.
                RTyre tyreInfo = (RTyre) tyreInfos.keySet().toArray()[position];
                // tyreHistory is non-null for every key, because vehicleTyreDetails stores only
                // tyres that have a history row.
                final RTyreHistory tyreHistory = tyreInfos.get(tyreInfo);

                holder.positionLayout.setVisibility(View.VISIBLE);
                if (tyreInfo != null) {

                    holder.model.setText("" + tyreInfo.getModel());
                    holder.imgMfgBy.setImageResource(Utils.mfgBy(tyreInfo.getMfgBy()));

                    holder.tyre_num.setText(tyreHistory.getTyreNo());
                    holder.position.setText(tyreHistory.getPosition());
                    holder.depth.setText("" + tyreHistory.getTreadDepth());
                    // The tyre odometer from the history row is shown through Utils.kmConversion,
                    // the same conversion used for the header odometer.
                    holder.total.setText("" + Utils.kmConversion(tyreHistory.getTyreOdometer()));

                    // Each icon turns blue when the tyre has a non-empty RFID or TPMS id, and gray
                    // when that value is null or empty.
                    if (tyreInfo.getRfid() != null && !tyreInfo.getRfid().equals("")) {
                        holder.imgRfid.setImageResource(R.drawable.ic_rfid_blue_colored);
                    } else {
                        holder.imgRfid.setImageResource(R.drawable.ic_rfid_gray);
                    }

                    if (tyreInfo.getTpmsId() != null && !tyreInfo.getTpmsId().equals("")) {
                        holder.imgTpms.setImageResource(R.drawable.ic_tresure_blue);
                    } else {
                        holder.imgTpms.setImageResource(R.drawable.ic_tresure_gray);
                    }
                    // The listener captures this bind's tyre and history, so a recycled row gets a
                    // fresh listener on its next bind.
                    holder.inUseitem.setOnClickListener(v -> {
                        activity.startActivity(new Intent(activity, InUseTyreDetailActivity.class)
                                .putExtra("tyreNo", tyreHistory.getTyreNo())
                                .putExtra("AssetId", tyreInfo.getAssetId()));
                    });

                }
            }
        }

        @Override
        public int getItemCount() {
            if (tyreInfos != null) {
                return tyreInfos.size();
            }
            return 10;
        }

        /**
         * The row holder. Its fields are set by the matching binding class when ButterKnife.bind
         * runs in the constructor.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_mfgBy)
            ImageView imgMfgBy;
            @BindView(R.id.model)
            TextView model;
            @BindView(R.id.tyreNum)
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

            MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
