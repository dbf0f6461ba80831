/*
 * Shows one tyre's retread details. initView reads the tyre number and id from the launching
 * intent, looks the tyre up in the local Realm database and fills the header from the newest
 * "Retread Sent" history row: model, odometer, tread depth, position, a cost-per-km figure and a
 * tread-remaining bar. It also asks TyrePresenter for the tyre's history and, 100 ms later, builds
 * the asset list through showTyresInAsset. The single Realm instance opened in onCreate serves
 * every query and is closed in onDestroy, so queries only work between those two calls. The
 * floating menu button opens a popup whose buttons start TransactionActivity.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.RTyreScrap;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreHistoryView;
import com.nordalor.tyretracker.util.RelativePopupWindow;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Text is built by string concatenation throughout, so the lint warning about concatenated setText
 * arguments is suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
public class RetreadDetailActivity extends AppCompatActivity {

    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.tyreNum)
    TextView tyreNum;
    @BindView(R.id.analysis)
    TextView analysis;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.tyreDepth)
    TextView tyreDepth;
    @BindView(R.id.cpkm)
    TextView cpkm;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnMenu)
    FloatingActionButton btnMenu;
    @BindView(R.id.tyreLogo)
    ImageView tyreLogo;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressTxt)
    TextView progressTxt;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Opened in onCreate and closed in onDestroy; rTyre and every RealmResults read from it stop
     * being usable once it closes.
     */
    private Realm realm;
    private RelativePopupWindow popupWindow;
    /**
     * Read from the "tyreNo" extra and used as the key of every query here; the presenter request
     * is skipped when it is null.
     */
    private String tyreNo;
    private RTyre rTyre;
    /**
     * From the "id" extra, which is 0 when absent because Bundle.getInt defaults to 0; only the
     * Move Stock popup action passes it on.
     */
    private int id;
    private InUseTyreDetailAdapter inUseTyreDetailAdapter;
    /**
     * Rebuilt on each showTyresInAsset call and handed to the adapter together with listHashMap,
     * which maps each asset to its history rows.
     */
    private List<RAsset> rAssetList = new ArrayList<>();
    private HashMap<RAsset, List<RTyreHistory>> listHashMap = new HashMap<>();
    /**
     * Filled by inject(this) in onCreate; the presenter created in initView needs it.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyre_detail);
        // Injection runs before initView so serviceProvider is already set when the presenter is
        // built.
        BootstrapApplication.component().inject(this);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and setSupportActionBar needs the bound toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Realm.init has to run before getDefaultInstance; the instance opened here serves every
        // query in this class.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
        initView();
        // Pulling to refresh only stops the spinner at once; no data is reloaded.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    private void initView() {

        // Tints the bar's progress drawable with the primary colour; SRC_IN keeps the drawable's
        // shape and replaces its colour.
        progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        // Everything below, including the asset list and the menu wiring, runs only when the
        // activity was started with extras.
        if (getIntent().getExtras() != null) {
            tyreNo = getIntent().getExtras().getString("tyreNo");
            id = getIntent().getExtras().getInt("id");
            getSupportActionBar().setTitle(tyreNo);


            // First stored tyre with a matching tyreNo; if there is none the header fields keep
            // their layout defaults.
            rTyre = realm.where(RTyre.class).equalTo("tyreNo", tyreNo).findFirst();
            if (rTyre != null) {

                model.setText("" + rTyre.getModel());
                tyreNum.setText("" + rTyre.getTyreNo());
                tyreLogo.setImageResource(Utils.mfgBy(rTyre.getMfgBy()));

                // All history rows for this tyre, newest first; they are used only to total their
                // amounts as the retreading cost.
                RealmResults<RTyreHistory> rTyreHistories = realm.where(RTyreHistory.class).equalTo("tyreNo", tyreNo).sort("histDate", Sort.DESCENDING).findAll();

                // Most recent row whose transaction is "Retread Sent"; odometer, depth, position
                // and both cost figures come from it, and none of them are filled when it is
                // missing.
                RTyreHistory rTyreHistory = realm.where(RTyreHistory.class).equalTo("tyreNo",
                        tyreNo).and().equalTo("transaction", "Retread Sent").sort("histDate", Sort.DESCENDING).findFirst();

                if (rTyreHistory != null) {
                    total.setText("" + Utils.kmConversion(rTyreHistory.getTyreOdometer()));
                    tyreDepth.setText("" + rTyreHistory.getTreadDepth());

                    // Position keeps whatever the layout shows when the row has none.
                    if (rTyreHistory.getPosition() != null) {
                        position.setText("" + rTyreHistory.getPosition());
                    }

//                Cost Per KM
                    double tkd = rTyre.getInitialTreadDepth() - rTyreHistory.getTreadDepth();
                    // tkd is the tread worn since new, and ttdd is that wear as a percentage of
                    // the initial depth; dividing the tyre's amount by it gives TprFts. Example:
                    // initial depth 16, current depth 8 and amount 10000 give tkd 8, ttdd 50 and
                    // TprFts 200.
                    double ttd = rTyre.getInitialTreadDepth();
                    double ttdd = ((tkd * 100) / ttd);
                    double TprFts = rTyre.getAmount() / ttdd;


                    // Adds up the amount of every history row for the tyre, the Retread Sent row
                    // itself included.
                    double retreadingCost = 0;
                    for (RTyreHistory rTyreHistory1 : rTyreHistories) {
                        retreadingCost = retreadingCost + rTyreHistory1.getAmount();
                    }

                    // Looked up by the history row's tyre number, which matches tyreNo because of
                    // the query above.
                    RTyreScrap rTyreScrap = realm.where(RTyreScrap.class).equalTo("tyreNo", rTyreHistory.getTyreNo()).findFirst();
                    double cpkm = 0;
                    // When a scrap record exists its amount is subtracted before dividing by the
                    // distance in km.
                    if (rTyreScrap != null) {
                        // Example: TprFts 200, retreading cost 3000 and scrap amount 200 leave
                        // 3000, which is then divided by the converted odometer reading.
                        cpkm = (TprFts + retreadingCost) - rTyreScrap.getAmount();
                        cpkm = cpkm / Utils.kmConversion(rTyreHistory.getTyreOdometer());

                    } else {
                        // With no scrap record the whole cost is divided; with TprFts 200 and a
                        // retreading cost of 3000 the numerator is 3200.
                        cpkm = (TprFts + retreadingCost);
                        cpkm = cpkm / Utils.kmConversion(rTyreHistory.getTyreOdometer());
                    }

                    // A non-finite result, such as Infinity from an odometer of 0 or NaN
                    // from 0 / 0, is shown as 0.
                    if (Double.isNaN(cpkm) || Double.isInfinite(cpkm)) {
                        this.cpkm.setText("0");
                    } else {
                        // Finite results use the shared decimal format from Constants.
                        this.cpkm.setText("" + Constants.AppConstants.decimalFormat.format(cpkm));
                    }


                    // Share of the initial tread depth still left, cut to a whole number by the
                    // int cast.
                    int percentage = (int) (rTyreHistory.getTreadDepth() / rTyre.getInitialTreadDepth() * 100);
                    progressBar.setProgress(percentage);
                    // Bands are tested from the top: 91 and above, values over 100 included, shows
                    // 90-100%; exactly 90 shows 70-90%; 10 or lower, negatives included, shows
                    // 0-10%.
                    if (percentage > 90) {
                        progressTxt.setText("90-100%");
                    } else if (percentage > 70 && percentage <= 90) {
                        progressTxt.setText("70-90%");
                    } else if (percentage > 50 && percentage <= 70) {
                        progressTxt.setText("50-70%");
                    } else if (percentage > 30 && percentage <= 50) {
                        progressTxt.setText("30-50%");
                    } else if (percentage > 10 && percentage <= 30) {
                        progressTxt.setText("10-30%");
                    } else if (percentage <= 10) {
                        progressTxt.setText("0-10%");
                    }
                }
            }


            // Requests the tyre's history through TyrePresenter; both callbacks are empty, so
            // nothing on this screen reacts when the request completes.
            if (tyreNo != null) {
                new TyrePresenter(this, serviceProvider, new TyreHistoryView() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void getTyreHistoryList(List<RTyreHistory> rTyreHistories) {

                    }
                }).getTyreHistoryTyreNumber(tyreNo);
            }

            // Builds the asset list 100 ms later with a limit of 1; the isClosed check covers the
            // activity being destroyed, and its Realm closed, before the delay ends.
            new Handler().postDelayed(() -> {
                if (!realm.isClosed()) showTyresInAsset(1);
            }, 100);

            // The button is hidden here, so its click handler only runs if something shows the
            // button again.
            btnMenu.setVisibility(View.GONE);
            // Marks the menu as open with a red tint and a close icon; the popup's dismiss
            // listener restores both.
            btnMenu.setOnClickListener((View view) -> {
                btnMenu.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                btnMenu.setImageResource(R.drawable.ic_close);
                showPopupMenu(view);

            });


        }
    }

    /**
     * Showing Tyre In Assets
     */
    public void showTyresInAsset(int limit) {
        // New collections on each call, so repeated calls don't pile up entries from earlier runs.
        rAssetList = new ArrayList<>();
        listHashMap = new HashMap<>();

        // History rows for this tyre with a non-zero AssetId, one per distinct AssetId, capped at
        // limit and sorted newest first by id, then by histDate; with limit 1 at most one asset is
        // listed.
        RealmResults<RTyreHistory> results = realm.where(RTyreHistory.class).distinct("AssetId").notEqualTo("AssetId", 0).and().
                equalTo("tyreNo", tyreNo).limit(limit).sort("id", Sort.DESCENDING, "histDate", Sort.DESCENDING).findAll();


        for (RTyreHistory rTyreHistory : results) {
            // That asset's rows for this tyre, capped by the same limit, so with limit 1 each
            // asset maps to a single history row.
            RealmResults<RTyreHistory> list = realm.where(RTyreHistory.class).equalTo("AssetId", rTyreHistory.getAssetId()).and().notEqualTo("AssetId", 0).and().
                    equalTo("tyreNo", tyreNo).limit(limit).sort("id", Sort.DESCENDING, "histDate", Sort.DESCENDING).findAll();
            // The asset record is both the list entry and the map key the adapter uses to find
            // that asset's rows.
            RAsset rAsset = realm.where(RAsset.class).equalTo("AssetId", rTyreHistory.getAssetId()).findFirst();
            rAssetList.add(rAsset);
            listHashMap.put(rAsset, list);
        }
        // A new layout manager and adapter are set on every call, replacing whatever the list
        // showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        inUseTyreDetailAdapter = new InUseTyreDetailAdapter(this, rAssetList, listHashMap);
        recyclerView.setAdapter(inUseTyreDetailAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the field id; the field is not read here.
        int id = item.getItemId();

        // The toolbar's up arrow simply finishes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // expanded is static, so it is reset here to stop its value carrying over into the next
        // adapter instance.
        InUseTyreDetailAdapter.expanded = false;
        // Closing the Realm invalidates rTyre and all query results, which is why the delayed
        // showTyresInAsset call checks isClosed first.
        realm.close();
    }

    /**
     * Builds a new popup on each call and keeps it in popupWindow so dismissPopup can close it.
     */
    public void showPopupMenu(View view) {
        popupWindow = new RelativePopupWindow(this);
        View popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_menu, null);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // A focusable popup with a background set is closed by the back key or a touch outside it,
        // and that close fires the dismiss listener below.
        popupWindow.setFocusable(true);
        // Fixed width of 500 pixels; the height wraps the inflated menu.
        popupWindow.setWidth(500);
        popupWindow.setHeight(RecyclerView.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        // Elevation is only available from Lollipop on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(4.0f);
        }
        popupWindow.setClippingEnabled(true);
        // Above API 24 the popup opens above the anchor, aligned to its left; older versions fall
        // back to a plain drop-down below it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            popupWindow.showOnAnchor(view, RelativePopupWindow.VERTICAL_ABOVE, RelativePopupWindow.HORIZONTAL_LEFT, 0, 0);
        } else {
            popupWindow.showAsDropDown(view);
        }

        /**Popup Menu Buttons*/
        popupView.findViewById(R.id.btnExport).setOnClickListener(v -> {
            // The export button opens a Retread Scrap transaction with id 0, then closes the
            // popup.
            startActivity("Retread Scrap", 0, tyreNo);
            dismissPopup();
        });
        popupView.findViewById(R.id.btnShare).setOnClickListener(v -> {
            // The share button opens Move Stock with the id from the launching intent.
            startActivity("Move Stock", id, tyreNo);
            dismissPopup();
        });
        // Restores the primary-dark tint and the menu icon however the popup closes, undoing the
        // click handler's changes.
        popupWindow.setOnDismissListener(() -> {
            btnMenu.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            btnMenu.setImageResource(R.drawable.ic_menu);
        });
    }

    /**
     * Puts the transaction name, tyre number and id into the "Transaction", "tyreNo" and "Id"
     * extras; the id key here is capitalised, unlike the "id" extra this screen reads.
     */
    private void startActivity(String transaction, int id, String tyreNumber) {
        startActivity(new Intent(RetreadDetailActivity.this, TransactionActivity.class).putExtra("Transaction", transaction).putExtra("tyreNo", tyreNumber).putExtra("Id", id));
    }

    public void dismissPopup() {
        // Does nothing when no popup was built yet or it is already closed.
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

}
