/*
 * Lists the in-use tyres whose current tread depth, as a whole percentage of the initial depth,
 * falls in the band named by the "title" extra. onCreate binds views, injects serviceProvider,
 * opens Realm and reads the title. After that, onResume and every search keystroke rebuild the
 * list from Realm, and a search also matches by tyre number or licence plate. Pull-to-refresh
 * calls TyrePresenter.getTyresList, and the callbacks stop the spinner. InUseTyreAdapter draws one
 * row per tyre from its last status record.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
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
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreHistoryView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InUsePerformanceDetailActivity extends AppCompatActivity {

    /**
     * Set by the injection in onCreate. It is package-private so that the member injector, a
     * separate class, can assign it.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;

    @BindView(R.id.percentage)
    TextView percentage;

    @BindView(R.id.tyresCount)
    TextView tyresCount;

    @BindView(R.id.percentageTyreHeader)
    LinearLayout percentageTyreHeader;

    @BindView(R.id.searchViewHeader)
    LinearLayout searchViewHeader;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.searchview)
    SearchView searchview;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Taken from the "title" extra in onCreate. Both list builders parse it, so it must hold a
     * "low-high%" prefix before onResume runs.
     */
    private String title;

    private Realm realm;

    /**
     * Refresh callbacks: a success only stops the spinner, and the list itself is rebuilt on the
     * next onResume or search.
     */
    private TyreView tyreView = new TyreView() {
        @Override
        public void onSuccess() {
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(String error) {
            Utils.hideProgress();
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void getTyreList(List<RTyre> tyres) {

        }
    };
    /**
     * On success it rebuilds the list from Realm first, then stops the spinner.
     */
    private TyreHistoryView tyreHistoryView = new TyreHistoryView() {
        @Override
        public void onSuccess() {
            updateView();
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void getTyreHistoryList(List<RTyreHistory> tyreHistories) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_use_detail_activity);
        // Binding must follow setContentView, because the lookups search the content view that
        // setContentView installs.
        ButterKnife.bind(this);

        BootstrapApplication.component().inject(this);

        // Both getSupportActionBar calls rely on the toolbar having been installed here first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Tyre Performance");

        // Realm.init has to run before getDefaultInstance. The instance is reused by every later
        // query in this activity.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());

        realm = Realm.getDefaultInstance();

        // Without extras, title stays null. Both list builders test the same extras and do nothing
        // in that case.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            int position = getIntent().getExtras().getInt("position");
        }

        // Each pull builds a new presenter bound to this activity, serviceProvider and tyreView.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            TyrePresenter tyrePresenter = new TyrePresenter(this, serviceProvider, tyreView);
            tyrePresenter.getTyresList();
        });

        searchview.setOnQueryTextFocusChangeListener((view, hasFocus) -> {

            // When the field loses focus with no text, the band header comes back and the search
            // view collapses to its icon. Any other change hides the header.
            if (!view.hasFocus() && searchview.getQuery().length() <= 0) {
                percentageTyreHeader.setVisibility(View.VISIBLE);
                searchview.setIconified(true);
            } else
                percentageTyreHeader.setVisibility(View.GONE);
        });

        // Filtering runs on every text change, not on submit. Both methods return false, so
        // SearchView keeps its default handling.
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                updateViewSearch(newText);
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume shows changes that other screens made in Realm while this one
        // was hidden.
        updateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed())
            realm.close();
    }

    @SuppressLint("SetTextI18n")
    public void updateView() {
        List<RTyre> tyres = new ArrayList<>();

        if (getIntent().getExtras() != null) {
            String Percentage = getIntent().getExtras().getString("Percentage");

            // The title starts with a "low-high%" range of remaining tread depth
            String[] range = title.substring(0, title.indexOf("%")).split("-");

            // For example, a title starting "40-60%" gives range {"40","60"}, so low is 40 and
            // high is 60. A prefix with no "-" leaves range with one element, and reading range[1]
            // throws.
            double low = Double.parseDouble(range[0]);
            double high = Double.parseDouble(range[1]);

            // Keeps tyres with a non-zero AssetId whose last transaction is Fitment, Rotation,
            // Inspect or Alignment.
            RealmResults<RTyre> rTyres = realm.where(RTyre.class).notEqualTo("AssetId", 0)
                    .and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                    .findAll();

            for (RTyre r : rTyres) {
                // The int cast truncates before the result is widened back to double. For example,
                // 6.37 of 8.0 gives 79.625, which becomes 79.
                double percentage = ((int) ((r.getLastStatus().getTreadDepth() / r.getInitialTreadDepth()) * 100.0));

                // Both bounds are inclusive, so with a band of 40–60 both 40 and 60 match.
                if (percentage >= low && percentage <= high) {
                    tyres.add(r);
                }
            }

            percentage.setText(title);
            tyresCount.setText(tyres.size() + " Tyre(s)");

            List<RTyreHistory> history = new ArrayList<>();
            for (RTyre l : tyres) {
                RTyreHistory h = l.getLastStatus();
                if (h != null)
                    history.add(h);
            }
            // Each call sets a fresh layout manager and adapter, replacing whatever list was shown
            // before.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new InUseTyreAdapter(this, "InUse", history));
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateViewSearch(String text) {
        List<RTyre> tyres = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            String Percentage = getIntent().getExtras().getString("Percentage");
            String[] range = title.substring(0, title.indexOf("%")).split("-");

            double low = Double.parseDouble(range[0]);
            double high = Double.parseDouble(range[1]);

            RealmResults<RAsset> rAssets = realm.where(RAsset.class)
                    .contains("lplate", text, Case.INSENSITIVE)
                    .findAll();

            // Copies the asset ids of plates that contain the text, ignoring case, into an array
            // for Realm's in().
            Integer[] assetsId = new Integer[rAssets.size()];

            for (int i = 0; i < rAssets.size(); i++) {
                assetsId[i] = rAssets.get(i).getAssetId();
            }

            // Match by tyre number among fitted tyres, or by the licence plate of the asset
            RealmResults<RTyre> realmResults = realm.where(RTyre.class)
                    .notEqualTo("AssetId", 0)
                    .and()
                    .in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                    .beginGroup()
                    .contains("tyreNo", text, Case.INSENSITIVE)
                    .or()
                    .in("AssetId", assetsId)
                    .endGroup()
                    .findAll();

            // Both branches of the query share the AssetId and transaction conditions, so only
            // fitted tyres reach this band filter.
            for (RTyre r : realmResults) {
                if (r.getLastStatus() == null)
                    continue;
                double percentage = ((int) ((r.getLastStatus().getTreadDepth() / r.getInitialTreadDepth()) * 100.0));
                if (percentage >= low && percentage <= high) {
                    tyres.add(r);
                }
            }

            percentage.setText(title);
            tyresCount.setText(tyres.size() + " Tyre(s)");

            List<RTyreHistory> history = new ArrayList<>();
            for (RTyre l : tyres) {
                RTyreHistory h = l.getLastStatus();
                if (h != null)
                    history.add(h);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new InUseTyreAdapter(this, "InUse", history));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the one that started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
