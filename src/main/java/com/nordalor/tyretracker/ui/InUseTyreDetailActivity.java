/*
 * Shows one tyre's detail screen, with tread depth, odometer, position, cost per km, wear band and
 * a per-asset list of its history, all read from the local Realm database. onCreate resolves the
 * tyre number and asset id from intent extras, where an RFID extra overrides both through a Realm
 * lookup, and then asks TyrePresenter to fetch history. onResume and every presenter onSuccess
 * rebuild the screen through initView. A zero asset id hides the info card, the action button and
 * the asset-specific menu. Role records named "Tyres" control the floating action button and each
 * entry of its bottom-sheet menu, whose choices launch TransactionActivity with the transaction
 * name, position and axle config.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.RTyreScrap;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreHistoryView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.rfid.c72.UHFMainActivity;
import com.nordalor.tyretracker.tpms.activity.DeviceScanActivity;
import com.nordalor.tyretracker.util.Utils;
import com.squareup.otto.Bus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * In Use tyre detail Page. It shows the tyre history.
 * @see TyreHistoryView
 * @see TyreView
 */
public class InUseTyreDetailActivity extends AppCompatActivity  implements TyreView, TyreHistoryView {

    @BindView(R.id.addNew)
    FloatingActionButton addNew;

    @BindView(R.id.tyre_model)
    TextView model;

    @BindView(R.id.tyre_num)
    TextView tyreNum;

    @BindView(R.id.tyre_logo)
    ImageView tyreLogo;

    @BindView(R.id.tyre_depth)
    TextView tyreDepth;

    @BindView(R.id.progressTxt)
    TextView progressTxt;

    @BindView(R.id.position)
    TextView position;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.total)
    TextView total;

    @BindView(R.id.cpkm)
    TextView cpkm;

    @BindView(R.id.analysis)
    TextView analysis;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built fresh by popupMenu on each FAB click and kept so dismissPopup can close it.
     */
    private BottomSheetDialog mBottomSheetDialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tyre_info)
    CardView tyreInfo;

    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Filled by dependency injection in onCreate and handed to every TyrePresenter created here.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;

    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls stay paired across
     * the activity's life.
     */
    @Inject
    Bus bus;

    /**
     * Opened in onCreate and used for every query; all reads here are synchronous findFirst or
     * findAll calls.
     */
    private Realm realm;
    /**
     * tyreNo starts as an empty string rather than null, so the null checks before the presenter
     * calls pass even without a "tyreNo" extra; rfid is set only from the "rfid" extra.
     */
    private String tyreNo = "", rfid;
    /**
     * Zero means no asset: intent parsing, initView and onCreateOptionsMenu all treat 0 as absent,
     * which also matches what getInt returns for a missing key.
     */
    private int assetId = 0;
    /**
     * Set by the RFID lookup in onCreate and overwritten in initView by the asset-and-number
     * query; the menu handlers read its RFID, TPMS id and id.
     */
    private RTyre rTyre;
    /**
     * Loaded in initView; the swap, swap-all, alignment and quick-inspect actions read its axle
     * config.
     */
    private RAsset rAsset;

    /**
     * Both stay null when the no-asset menu is inflated, which is why onPrepareOptionsMenu checks
     * them before use.
     */
    private MenuItem rfidItem;
    private MenuItem tpmsItem;

    /**
     * Component names checked in initView: the FAB shows if any role component with one of these
     * names has show set to true.
     */
    private final Set<String> tyreMenu = new HashSet<>(Arrays.asList("Swap", "Swap All",
            "Alignment", "Quick Inspect",
            "Inspect", "Retread", "Remove",
            "Scrap"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.in_use_tyre_detail);
        // Binding and injection must run before bus.register and before any view is touched, since
        // bus and the bound views are null until then.
        ButterKnife.bind(this);
        BootstrapApplication.component().inject(this);
        bus.register(this);

        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        // If getDefaultInstance throws, a configuration built with default settings is installed
        // and the instance is requested again; a second failure propagates out of onCreate.
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception ex) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressBar.getProgressDrawable().setColorFilter(this.getResources().getColor(R.color.dark_green), PorterDuff.Mode.SRC_IN);

        // Hidden until initView confirms a non-zero asset id.
        tyreInfo.setVisibility(View.GONE);

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("tyreNo") != null)
                tyreNo = getIntent().getExtras().getString("tyreNo");

            // getInt returns 0 for a missing key, so the check leaves the default 0 in place
            // either way.
            if (getIntent().getExtras().getInt("AssetId") != 0)
                assetId = getIntent().getExtras().getInt("AssetId");

            // An RFID extra wins over the other extras: when a tyre with that tag exists locally,
            // its tyre number and asset id replace the ones read above.
            if (getIntent().getExtras().getString("rfid") != null) {
                rfid = getIntent().getExtras().getString("rfid");
                rTyre = realm.where(RTyre.class).equalTo("rfid", rfid).findFirst();
                if (rTyre != null){
                    tyreNo = rTyre.getTyreNo();
                    assetId = rTyre.getAssetId();
                }
            }
            getSupportActionBar().setTitle(tyreNo);
        }

        // The spinner starts on; onSuccess or onError turns it off.
        swipeRefreshLayout.setRefreshing(true);
        // The first load only fetches history by tyre number; the refresh listener below also
        // reloads tyre info and history for the asset.
        if (tyreNo != null)
            new TyrePresenter((Activity) this, serviceProvider, (TyreHistoryView) this).getTyreHistoryTyreNumber(tyreNo);

        // Each pull creates three presenters, and every one reports back through onSuccess or
        // onError, so initView can run several times per refresh.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (tyreNo != null)
                new TyrePresenter((Activity) this, serviceProvider, (TyreHistoryView) this).getTyreHistoryTyreNumber(tyreNo);

            new TyrePresenter((Activity) this, serviceProvider, (TyreView) this).getTyresInfo(assetId);
            new TyrePresenter((Activity) this, serviceProvider, (TyreHistoryView) this).getTyreHistory(assetId);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running initView here redraws from Realm whenever the screen comes back to the
        // foreground, such as after a transaction screen finishes.
        initView();
    }

    /**
     * Each call re-queries Realm and replaces the click listeners rather than adding to them, so
     * the repeated calls from onResume and onSuccess do not stack handlers.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        if (realm.isClosed()) return;
        if (assetId != 0) {
            tyreInfo.setVisibility(View.VISIBLE);

            // All of this tyre's history rows, newest first; only their amounts are used, summed
            // into returnExpenses.
            RealmResults<RTyreHistory> tyreHistories =
                    realm.where(RTyreHistory.class).equalTo("tyreNo", tyreNo).sort("histDate", Sort.DESCENDING).findAll();

            rAsset = realm.where(RAsset.class).equalTo("AssetId", assetId).findFirst();

            // Matches both asset and tyre number, so when no such tyre is found the card keeps
            // whatever values it last showed.
            rTyre = realm.where(RTyre.class).equalTo("AssetId", assetId).and().equalTo("tyreNo", tyreNo).findFirst();
            if (rTyre != null) {
                RTyreHistory tyreHistory = rTyre.getLastStatus();
                if (tyreHistory != null) {
                    model.setText("" + rTyre.getModel());
                    tyreNum.setText("" + rTyre.getTyreNo());
                    tyreLogo.setImageResource(Utils.mfgBy(rTyre.getMfgBy()));
                    total.setText("" + Utils.kmConversion(tyreHistory.getTyreOdometer()));
                    tyreDepth.setText("" + tyreHistory.getTreadDepth());
                    position.setText("" + tyreHistory.getPosition());

                    // The initial tread depth must be present because it is the divisor for both
                    // the wear percentage and the progress value.
                    if (rTyre != null && rTyre.getInitialTreadDepth() != null) {
                        // Percent of tread worn: an initial depth of 16 and a current depth of 12
                        // give (16 - 12) * 100 / 16 = 25, and an amount of 10000 then gives
                        // purchaseCpkm = 10000 / 25 = 400.
                        double treadWear = ((rTyre.getInitialTreadDepth() - tyreHistory.getTreadDepth()) * 100) / rTyre.getInitialTreadDepth();
                        double purchaseCpkm = rTyre.getAmount() / treadWear;

                        // Adds the amount of every history row of this tyre, across all assets it
                        // has been on.
                        double returnExpenses = 0;
                        for (RTyreHistory tyreHistory1 : tyreHistories)
                            returnExpenses = returnExpenses + tyreHistory1.getAmount();

                        // A scrap record for the same tyre number, if one exists, lowers the total
                        // cost by its amount.
                        RTyreScrap tyreScrap = realm.where(RTyreScrap.class)
                                .equalTo("tyreNo", tyreHistory.getTyreNo())
                                .findFirst();

                        // Cost per km; a scrapped tyre's scrap amount is deducted
                        double c;
                        // Example: purchaseCpkm 400, expenses 200, scrap 100 and a tyre odometer
                        // of 5000000 m (5000 km) give (400 + 200 - 100) / 5000 = 0.1; without the
                        // scrap record the result is (400 + 200) / 5000 = 0.12.
                        if (tyreScrap != null) {
                            c = purchaseCpkm + returnExpenses - tyreScrap.getAmount();
                            c = c / Double.valueOf(Utils.kmConversion(tyreHistory.getTyreOdometer()));
                        } else {
                            c = (purchaseCpkm + returnExpenses) / Double.valueOf(Utils.kmConversion(tyreHistory.getTyreOdometer()));
                        }

                        // A non-finite result, such as Infinity from an odometer of 0 or NaN
                        // from 0 / 0, is shown as 0.
                        if (Double.isNaN(c) || Double.isInfinite(c)) {
                            cpkm.setText("0");
                        } else {
                            cpkm.setText("" + Constants.AppConstants.decimalFormat.format(c));
                        }

                        // Remaining tread as a percentage truncated to int: when the depth ratio
                        // evaluates to 0.75, progress is 75 and the 70-90% band is shown.
                        int progress = (int) ((tyreHistory.getTreadDepth() / rTyre.getInitialTreadDepth()) * 100);
                        progressBar.setProgress(progress);
                        // Bands include their upper bound: 90 gives 70-90%, 91 gives 90-100%, and
                        // anything at or below 10, including negative values, gives 0-10%.
                        if (progress > 90) {
                            progressTxt.setText("90-100%");
                        } else if (progress > 70 && progress <= 90) {
                            progressTxt.setText("70-90%");
                        } else if (progress > 50 && progress <= 70) {
                            progressTxt.setText("50-70%");
                        } else if (progress > 30 && progress <= 50) {
                            progressTxt.setText("30-50%");
                        } else if (progress > 10 && progress <= 30) {
                            progressTxt.setText("10-30%");
                        } else if (progress <= 10) {
                            progressTxt.setText("0-10%");
                        }
                    }
                }
            }

            // The FAB shows only when the "Tyres" role record has at least one component named in
            // tyreMenu with show set to true; a missing record or an empty component list hides
            // it.
            UserRoleMenus tyreRoleMenus =
                    realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
            if (tyreRoleMenus != null && tyreRoleMenus.getComponents().size() > 0) {
                List<String> temp = new ArrayList<>();
                for (UserRoleComponents menus : tyreRoleMenus.getComponents()) {
                    if (tyreMenu.contains(menus.getName())) {
                        // Each matching flag is stored as the string "true" or "false", so
                        // contains("true") below tests whether any matched component is shown.
                        temp.add(String.valueOf(menus.isShow()));
                    }
                }

                if (temp.contains("true")) {
                    this.addNew.setVisibility(View.VISIBLE);
                } else {
                    this.addNew.setVisibility(View.GONE);
                }
            } else {
                this.addNew.setVisibility(View.GONE);
            }

            // While the sheet is open the FAB takes a lighter tint and a close icon; popupMenu's
            // dismiss listener restores the plus icon.
            this.addNew.setOnClickListener(view -> {
                addNew.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.dark_light_green)));
                addNew.setImageResource(R.drawable.ic_close);
                popupMenu(view);
            });
        } else {
            // With no asset there is nothing to act on, so the card and the FAB are removed.
            tyreInfo.setVisibility(View.GONE);
            addNew.hide();
        }

        // The adapter's static expanded flag picks the limit: 50 rows when expanded, otherwise 1,
        // which shows only the latest asset and its latest entry.
        if (InUseTyreDetailAdapter.expanded) {
            showTyresInAsset(50);
        } else {
            showTyresInAsset(1);
        }


        // Opens the analysis transaction for this asset and tyre number.
        analysis.setOnClickListener(v ->
                startActivity(new Intent(this.getApplicationContext(), TransactionActivity.class).
                        putExtra("Transaction", "Analysis").
                        putExtra("AssetId", assetId).
                        putExtra("tyreNo", tyreNo)
                )
        );
    }

    /**
     * Finds the distinct non-zero asset ids in this tyre's history, newest first and capped at
     * limit, then loads each RAsset and that asset's history rows for this tyre under the same
     * cap. A new layout manager and adapter replace the old ones on every call.
     */
    public void showTyresInAsset(int limit) {
        List<RAsset> rAssets = new ArrayList<>();
        HashMap<RAsset, List<RTyreHistory>> searchByMapping = new HashMap<>();

        RealmResults<RTyreHistory> tyreHistories = realm.where(RTyreHistory.class)
                .distinct("AssetId")
                .notEqualTo("AssetId", 0)
                .and()
                .equalTo("tyreNo", tyreNo)
                .sort("id", Sort.DESCENDING, "histDate", Sort.DESCENDING)
                .limit(limit)
                .findAll();

        for (RTyreHistory history : tyreHistories) {
            RAsset rAsset = realm.where(RAsset.class).equalTo("AssetId", history.getAssetId()).findFirst();
            RealmResults<RTyreHistory> r = realm.where(RTyreHistory.class)
                    .equalTo("AssetId", history.getAssetId()).and()
                    .notEqualTo("AssetId", 0).and()
                    .equalTo("tyreNo", tyreNo)
                    .sort("id", Sort.DESCENDING, "histDate", Sort.DESCENDING)
                    .limit(limit)
                    .findAll();

            // The list keeps the query order, which the HashMap does not; the map pairs each asset
            // with its rows.
            rAssets.add(rAsset);
            searchByMapping.put(rAsset, r);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.Adapter adapter = new InUseTyreDetailAdapter(this, rAssets, searchByMapping);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The asset-specific menu, with its RFID and TPMS items, is inflated only when an asset id
        // is known; otherwise the plain tyre menu is used.
        if (assetId != 0) {
            getMenuInflater().inflate(R.menu.in_use_tyre_detail_menu, menu);
            this.rfidItem = menu.findItem(R.id.rfid);
            this.tpmsItem = menu.findItem(R.id.nbiot_update);
        } else {
            getMenuInflater().inflate(R.menu.tyre_detail_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Swaps the RFID and TPMS icons for tick icons when the tyre already has a non-empty tag
        // or sensor id.
        if (rTyre != null) {
            if (rTyre.getRfid() != null && !rTyre.getRfid().equals("")) {
                if (this.rfidItem != null)
                    this.rfidItem.setIcon(R.drawable.ic_tick);
            }

            if (rTyre.getTpmsId() != null && !rTyre.getTpmsId().equals("")) {
                if (this.tpmsItem != null)
                    this.tpmsItem.setIcon(R.drawable.ic_tpms_tick);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // compare_tyres and change_asset finish this screen before starting the next one;
            // compare_tyres breaks out and returns the superclass result instead of true.
            case R.id.compare_tyres:
                finish();
                startActivity(new Intent(this, CompareTyresActivity.class).putExtra("Key", "tyreNo").putExtra("tyreNo", tyreNo));
                break;
            case R.id.change_asset:
                finish();
                startActivity(new Intent(this, ChooseAssetActivity.class).putExtra("TyreNum", tyreNo));
                return true;
            case R.id.reminder:
                startActivity(new Intent(this, ReminderActivity.class).putExtra("tyreNo", tyreNo).putExtra("assetId", assetId));
                return true;
            // When a tag is already stored, the RFID is shown in a dismissible snackbar; otherwise
            // the RFID reader activity opens with the tyre number and id so a tag can be assigned.
            case R.id.rfid:
                if (rTyre == null) return true;
                if (rTyre.getRfid() != null && !rTyre.getRfid().equals("")) {
                    Snackbar snackbar1 = Snackbar.make(container, rTyre.getRfid(), Snackbar.LENGTH_SHORT);
                    snackbar1.setAction("DISMISS", v ->
                            snackbar1.dismiss());
                    snackbar1.show();
                } else {
                    startActivity(new Intent(this, UHFMainActivity.class).putExtra("tyreNo", tyreNo).putExtra("tyreId", rTyre.getId()));
                }
                return true;
            // Same pattern for the TPMS sensor: show its id, or open the device scan with the tyre
            // id and number to pair one.
            case R.id.nbiot_update:
                if (rTyre == null) return true;
                if (rTyre.getTpmsId() != null && !rTyre.getTpmsId().equals("")) {
                    Snackbar snackbar1 = Snackbar.make(container, rTyre.getTpmsId(), Snackbar.LENGTH_SHORT);
                    snackbar1.setAction("DISMISS", v ->
                            snackbar1.dismiss());
                    snackbar1.show();
                } else {
                    startActivity(new Intent(this, DeviceScanActivity.class).putExtra("tyreId", rTyre.getId()).putExtra("tyreNo", rTyre.getTyreNo()));
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter flag is static and outlives this activity, so it is reset here so that the
        // next opening starts collapsed.
        InUseTyreDetailAdapter.expanded = false;
        bus.unregister(this);
        realm.close();
    }

    /**
     * Each call inflates a new sheet from R.layout.inuse_menu; every action dismisses the sheet
     * and launches TransactionActivity through the private startActivity helper, passing the axle
     * config for asset-wide actions and the shown position for single-tyre ones.
     */
    public void popupMenu(View v) {
        mBottomSheetDialog = new BottomSheetDialog(this);
        @SuppressLint("InflateParams") View sheetView = getLayoutInflater().inflate(R.layout.inuse_menu, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();

        // The transfer entry is always hidden on this screen.
        mBottomSheetDialog.findViewById(R.id.transfer).setVisibility(View.GONE);

        mBottomSheetDialog.findViewById(R.id.quick_swap).setOnClickListener(v1 -> {
            dismissPopup();
            if (rAsset != null) {
                // The position is the text initView last set from the tyre's latest status.
                startActivity("Swap", String.valueOf(rAsset.getAxleConfig()), position.getText().toString(), assetId);
            }
        });
        mBottomSheetDialog.findViewById(R.id.swap_all).setOnClickListener(v12 -> {
            dismissPopup();
            if (rAsset != null) startActivity("Swap All", String.valueOf(rAsset.getAxleConfig()), "", assetId);
        });
        mBottomSheetDialog.findViewById(R.id.alignment).setOnClickListener(v13 -> {
            dismissPopup();
            if (rAsset != null) startActivity("Alignment", String.valueOf(rAsset.getAxleConfig()), "", assetId);
        });
        mBottomSheetDialog.findViewById(R.id.retread).setOnClickListener(v14 -> {
            dismissPopup();
            startActivity("Retread", "", position.getText().toString(), assetId);
        });
        mBottomSheetDialog.findViewById(R.id.remove).setOnClickListener(v15 -> {
            dismissPopup();
            startActivity("Remove", "", position.getText().toString(), assetId);
        });
        mBottomSheetDialog.findViewById(R.id.scrap).setOnClickListener(v16 -> {
            dismissPopup();
            startActivity("Scrap", "", position.getText().toString(), assetId);
        });
        mBottomSheetDialog.findViewById(R.id.inspect).setOnClickListener(v17 -> {
            dismissPopup();
            startActivity("Inspect", "", position.getText().toString(), assetId);
        });
        mBottomSheetDialog.findViewById(R.id.tyreQuickInspection).setOnClickListener(v17 -> {
            dismissPopup();
            if (rAsset != null) startActivity("Quick Inspect", String.valueOf(rAsset.getAxleConfig()), "", assetId);
        });

        // An entry is made visible when its "Tyres" role component has show set to true; entries
        // with show false, or with no component, keep the visibility set by the layout. With no
        // role record at all, all eight entries are shown.
        UserRoleMenus tyreRoleMenus = realm.where(UserRoleMenus.class)
                .equalTo("name", "Tyres")
                .findFirst();
        if (tyreRoleMenus != null) {
            for (UserRoleComponents menus : tyreRoleMenus.getComponents()) {
                if (menus.getName() != null && menus.getName().equals("Swap")) {
                    if (menus.isShow())
                        mBottomSheetDialog.findViewById(R.id.quick_swap).setVisibility(View.VISIBLE);
                } else if (menus.getName() != null && menus.getName().equals("Swap All")) {
                    if (menus.isShow())
                        mBottomSheetDialog.findViewById(R.id.swap_all).setVisibility(View.VISIBLE);
                } else if (menus.getName() != null && menus.getName().equals("Alignment")) {
                    if (menus.isShow())
                        mBottomSheetDialog.findViewById(R.id.alignment).setVisibility(View.VISIBLE);
                } else if (menus.getName() != null && menus.getName().equals("Retread")) {
                    if (menus.isShow())
                        mBottomSheetDialog.findViewById(R.id.retread).setVisibility(View.VISIBLE);
                } else if (menus.getName() != null && menus.getName().equals("Remove")) {
                    if (menus.isShow())
                        mBottomSheetDialog.findViewById(R.id.remove).setVisibility(View.VISIBLE);
                } else if (menus.getName() != null && menus.getName().equals("Scrap")) {
                    if (menus.isShow())
                        mBottomSheetDialog.findViewById(R.id.scrap).setVisibility(View.VISIBLE);
                } else if (menus.getName() != null && menus.getName().equals("Inspect")) {
                    if (menus.isShow())
                        mBottomSheetDialog.findViewById(R.id.inspect).setVisibility(View.VISIBLE);
                } else if (menus.getName() != null && menus.getName().equals("Quick Inspect")) {
                    if (menus.isShow())
                        mBottomSheetDialog.findViewById(R.id.tyreQuickInspection).setVisibility(View.VISIBLE);
                }
            }
        } else {
            mBottomSheetDialog.findViewById(R.id.quick_swap).setVisibility(View.VISIBLE);
            mBottomSheetDialog.findViewById(R.id.swap_all).setVisibility(View.VISIBLE);
            mBottomSheetDialog.findViewById(R.id.alignment).setVisibility(View.VISIBLE);
            mBottomSheetDialog.findViewById(R.id.retread).setVisibility(View.VISIBLE);
            mBottomSheetDialog.findViewById(R.id.remove).setVisibility(View.VISIBLE);
            mBottomSheetDialog.findViewById(R.id.scrap).setVisibility(View.VISIBLE);
            mBottomSheetDialog.findViewById(R.id.inspect).setVisibility(View.VISIBLE);
            mBottomSheetDialog.findViewById(R.id.tyreQuickInspection).setVisibility(View.VISIBLE);
        }

        // Any dismissal, including the one an action click triggers, restores the FAB's green tint
        // and plus icon.
        mBottomSheetDialog.setOnDismissListener(d -> {
            addNew.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            addNew.setImageResource(R.drawable.ic_plus);
        });
    }

    /**
     * Private overload: the four-argument calls above resolve here rather than to
     * Activity.startActivity, and it puts the transaction, position, axleConfig and AssetId into
     * the intent.
     */
    private void startActivity(String transaction, String axleConfig, String position, int assetId) {
        startActivity(new Intent(this, TransactionActivity.class)
                .putExtra("Transaction", transaction)
                .putExtra("Position", position)
                .putExtra("axleConfig", axleConfig)
                .putExtra("AssetId", assetId)
        );
    }

    /**
     * Checked so that a call when no sheet exists, or after it has closed, does nothing.
     */
    public void dismissPopup() {
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
            this.mBottomSheetDialog.dismiss();
        }
    }

    /**
     * Left empty; this screen rebuilds from Realm in initView and does not use the passed list.
     */
    @Override
    public void getTyreList(List<RTyre> rTyres) {

    }

    /**
     * Called by each presenter when its request completes; it stops the spinner and posts initView
     * to run 100 ms later through a Handler on the calling thread's looper.
     */
    @Override
    public void onSuccess() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        new Handler().postDelayed(this::initView, 100);
    }

    /**
     * Hides the shared progress and stops the spinner; the screen is not redrawn.
     */
    @Override
    public void onError(String error) {
        Utils.hideProgress();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Also empty, for the same reason as getTyreList.
     */
    @Override
    public void getTyreHistoryList(List<RTyreHistory> rTyreHistories) {

    }
}
