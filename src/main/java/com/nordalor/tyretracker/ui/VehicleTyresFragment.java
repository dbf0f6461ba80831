/*
 * Fills one pager tab with assets read from a Realm instance that the fragment opens in onCreate
 * and closes in onDestroy. The tab's tag comes from the argument list at the given position, and
 * setRecyclerViewAdapter turns it into a live query shown through a VehiclesTyreAdapter. A pull to
 * refresh runs an asset fetch and a tyre fetch through TyrePresenter; only the asset success
 * callback stops the spinner and rebuilds the list. Typing in the activity's search view swaps in
 * a one-off list of plate or tyre-number matches, and clearing the text restores the tag query.
 */
package com.nordalor.tyretracker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.AssetView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.Utils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Shows the assets for one tab. "ALL" shows every asset, and any other tag filters assets whose
 * groups hold that tag as a whole name. Pulling to refresh reloads both assets and tyres.
 */
public class VehicleTyresFragment extends Fragment {

    private VehiclesTyreAdapter vehiclesTyreAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    private Realm realm;
    private Activity activity;
    /**
     * The element at position is this tab's tag, so the arguments must be set before the view is
     * created.
     */
    private ArrayList<String> tagsList=new ArrayList<>();
    private int position;
    @Inject
    BootstrapServiceProvider serviceProvider;
    public VehicleTyresFragment(){}

    /**
     * Keeps the tag list and index in the arguments Bundle, which the framework restores on
     * recreation; onCreate reads them back under the keys List and Position.
     */
    public static VehicleTyresFragment newInstance(ArrayList<String> tagsList, int position) {
        VehicleTyresFragment fragment = new VehicleTyresFragment();
        Bundle args = new Bundle();
        args.putInt("Position",position);
        args.putStringArrayList("List",tagsList);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills serviceProvider before onViewCreated or a refresh hands it to a
        // presenter.
        BootstrapApplication.component().inject(this);
        activity = getActivity();
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            tagsList = getArguments().getStringArrayList("List");
            position=getArguments().getInt("Position");
        }
        // Get a Realm instance for this thread
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());

        // If opening the default Realm throws, a plain default configuration is installed and the
        // open is tried once more; a second failure propagates out of onCreate.
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration config = new RealmConfiguration.Builder().build();
            Realm.setDefaultConfiguration(config);
            realm = Realm.getDefaultInstance();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_vehicletyres, container, false);
        ButterKnife.bind(this, layout);
        return layout;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_holo_light));
        setRecyclerViewAdapter();
        // Each refresh builds two new presenters: the asset one reports through assetView, the
        // tyre one through tyreView.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            new TyrePresenter(activity, serviceProvider,assetView).getAssetList();
            new TyrePresenter(activity, serviceProvider, tyreView).getTyresList();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the current adapter's rows on every resume; before the first adapter exists
        // nothing happens.
        if(vehiclesTyreAdapter!=null) {
            vehiclesTyreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the list's adapter lets it close its Realm instance.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }


    /**
     * Builds a live query for the selected tag. "ALL" means no group filter, otherwise the tag
     * is matched as a whole name in groups.
     */
    private void setRecyclerViewAdapter() {
        if (realm == null || realm.isClosed()) {
            return;
        }
        RealmResults<RAsset> realmResults;
        // With tags ALL, A: position 0 lists every asset, and position 1 lists only assets grouped
        // under A.
        if(tagsList.get(position).equals("ALL")) {
            realmResults = realm.where(RAsset.class).findAll();
        }else{
            // Whole names only, so tag "A" does not match groups holding "AB".
            realmResults = groupAssets().findAll();
        }
        // When the fragment is not added, the query still runs but no adapter is attached.
        if(isAdded()) {
            vehiclesTyreAdapter = new VehiclesTyreAdapter(getActivity(), "Asset", realmResults);
            recyclerView.setAdapter(vehiclesTyreAdapter);
            recyclerView.invalidate();
        }
    }

    /**
     * Assets whose comma-separated groups hold the selected tag as a whole name.
     */
    private RealmQuery<RAsset> groupAssets() {
        String tag = tagsList.get(position);
        // Example for tag A: groups A passes the first test, A,B the second, B,A the third and
        // B,A,C the fourth, while AB,C passes none. Callers chain further conditions after
        // endGroup.
        return realm.where(RAsset.class).beginGroup().equalTo("groups", tag).or().beginsWith("groups", tag + ",")
                .or().endsWith("groups", "," + tag).or().contains("groups", "," + tag + ",").endGroup();
    }

    /**
     * Runs after the asset fetch succeeds: stops the spinner if it is bound and rebuilds the list
     * from the updated Realm data.
     */
    private AssetView assetView = new AssetView() {
        @Override
        public void onSuccess() {
            if(swipeRefreshLayout!=null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            setRecyclerViewAdapter();
        }

    };
    /**
     * Tyre results are not shown in this list, so success and the list callback do nothing; an
     * error only hides the shared progress indicator.
     */
    private TyreView tyreView = new TyreView() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void getTyreList(List<RTyre> list) {

        }

        @Override
        public void onError(String message) {
           Utils.hideProgress();
        }

    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search view belongs to the activity's layout, and action_search must already be in
        // the menu, since this method inflates none.
        MaterialSearchView searchView = getActivity().findViewById(R.id.search_view);
        searchView.setMenuItem(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any text swaps in a fresh search adapter, and empty text rebuilds the tag query.
                // Returning false leaves the default handling in place.
                if (newText.length() > 0) {
                    searchVehicle(newText);
                } else {
                    setRecyclerViewAdapter();
                }

                return false;
            }
        });
    }
    private void searchVehicle(String text) {
        if (realm == null || realm.isClosed()) {
            return;
        }
        // Only tyres whose last transaction is one of these four count as tyre-number matches.
        String[] statuses={"Fitment","Rotation","Alignment","Inspect"};
        List<RAsset> assetList = new ArrayList<>();
        if(tagsList.get(position).equals("ALL")) {
            RealmResults<RAsset> allTyreRealmResults = realm.where(RAsset.class).contains("lplate", text, Case.INSENSITIVE).findAll();
            if (allTyreRealmResults != null) {
                assetList.addAll(allTyreRealmResults);
            }
        }else{
            RealmResults<RAsset> allTyreRealmResults = groupAssets().contains("lplate", text, Case.INSENSITIVE).findAll();
            if (allTyreRealmResults != null) {
                assetList.addAll(allTyreRealmResults);
            }
        }
        // Tyres whose number contains the text and whose last status is one of the four.
        RealmResults<RTyre> tyreRealmResults = realm.where(RTyre.class).contains("tyreNo", text, Case.INSENSITIVE).and().in("lastStatus.transaction", statuses).findAll();
        if (tyreRealmResults.size() > 0) {
            for (RTyre rtyre : tyreRealmResults) {
                // Each matching tyre adds its asset, limited to this tab's groups; tyres on assets
                // outside the tab add nothing.
                RAsset vehicle = tagsList.get(position).equals("ALL")
                        ? realm.where(RAsset.class).equalTo("AssetId", rtyre.getAssetId()).findFirst()
                        : groupAssets().equalTo("AssetId", rtyre.getAssetId()).findFirst();
                if (vehicle != null) {
                    assetList.add(vehicle);
                }
            }
        } else {
            // With no tyre match, plate matches are queried again and appended, so the same assets
            // appear twice until removeDuplicates runs.
            RealmResults<RAsset> allRealmResults = tagsList.get(position).equals("ALL")
                    ? realm.where(RAsset.class).contains("lplate", text, Case.INSENSITIVE).findAll()
                    : groupAssets().contains("lplate", text, Case.INSENSITIVE).findAll();
            if (allRealmResults != null) {
                assetList.addAll(allRealmResults);
            }
        }
        // This adapter is not stored in vehiclesTyreAdapter, so onResume keeps notifying the one
        // from setRecyclerViewAdapter.
        recyclerView.setAdapter(new VehiclesTyreAdapter(getActivity(), "Asset", removeDuplicates(assetList)));
        recyclerView.invalidate();
    }
    /**
     * Removes repeats in place using the elements' equals and hashCode, keeping first-seen order,
     * and returns the same list. Example: a, b, a becomes a, b.
     */
    public List<RAsset> removeDuplicates(List<RAsset> list) {

        // Create a new LinkedHashSet
        Set<RAsset> set = new LinkedHashSet<>();

        // Add the elements to set
        set.addAll(list);

        // Clear the list
        list.clear();

        // add the elements of set
        // with no duplicates to the list
        list.addAll(set);

        // return the list
        return list;
    }
}
