/*
 * Shows the tyre models of one make in a two-column grid, backed by a Realm instance the fragment
 * opens in onCreate and closes in onDestroy. The make comes from the arguments that newInstance
 * stores. Each list is a Realm query that keeps one record per distinct model: the search box
 * swaps in a filtered adapter while text is present and restores the full list when cleared. A
 * swipe refresh reloads data through TyrePresenter, whose callbacks either rebuild the adapter or
 * just stop the spinner. The Realm must be open before onViewCreated queries it, which the
 * lifecycle order of onCreate before onViewCreated provides.
 */
package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyreMaster;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreMasterView;
import com.nordalor.tyretracker.util.Utils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

public class BuyTyresFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BuyTyresAdapter buyTyresAdapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private String make;

    /**
     * Owned by the fragment from onCreate to onDestroy, so it outlives the view and serves queries
     * again when the view is recreated.
     */
    private Realm realm;
    @Inject
    BootstrapServiceProvider serviceProvider;


    public BuyTyresFragment() {
        // Required empty public constructor
    }

    /**
     * The make goes into the arguments bundle rather than a field so it is still there when the
     * framework recreates the fragment through the empty constructor; onCreate reads it back.
     */
    public static BuyTyresFragment newInstance(String make) {
        BuyTyresFragment fragment = new BuyTyresFragment();
        Bundle args = new Bundle();
        args.putString("make",make);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before the refresh listener hands serviceProvider to the
        // presenter.
        BootstrapApplication.component().inject(this);
        getActivity();

        setHasOptionsMenu(true);


        if (getArguments() != null) {
            make = getArguments().getString("make");
        }

        Realm.init(BootstrapApplication.getInstance().getApplicationContext());


        // If opening the default instance throws, a plain default configuration is installed and
        // the open is retried; an exception from the retry propagates out of onCreate.
        try {
            realm=Realm.getDefaultInstance();
        }catch (Exception e){

            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm=Realm.getDefaultInstance();
        }

    }


    @Override
    public void onDestroyView() {
        // Detaching the grid's adapter lets it close its Realm instance.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Runs after onDestroyView has already detached the adapter, so no row query uses this
        // instance once it is closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_buy_tyres, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new GridLayoutManager (getActivity(), 2));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.BlackLetters));

        // setting up adapter for recycler view
        setRecyclerViewAdapter();

        // The refresh reloads the master list through the presenter; the adapter is rebuilt only
        // in onSuccess, and both presenter callbacks stop the refresh spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            // A new presenter is built for each refresh, sharing the tyreMasterView callbacks
            // below.
            new TyrePresenter(getActivity(),serviceProvider,tyreMasterView).getTyreMasterList();

        });


    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinding every row reruns each row's size-count query, so counts that changed while the
        // fragment was paused are shown.
        if(buyTyresAdapter!=null)
            buyTyresAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        // The search view lives in the activity layout, not the fragment's, so this needs the
        // fragment to be attached.
        MaterialSearchView searchView = getActivity().findViewById(R.id.search_view);

        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Example: typing "a" installs a filtered adapter; deleting back to an empty box
                // rebuilds the full list for the make. Returning false leaves further handling to
                // the search view.
                if (newText.length()>0){
                    searchVehicle(newText);
                }
                else
                    setRecyclerViewAdapter();
                return false;
            }
        });


    }

    private void searchVehicle(final String newText) {

        // Matches models containing the text anywhere, ignoring case, within the fragment's make;
        // typing "10" would keep a model named "ABC 10".
        RealmResults<RTyreMaster> tyreMasterList = realm.where(RTyreMaster.class)
                .distinct("model").and()
                .equalTo("make", make, Case.INSENSITIVE)
                .and().contains("model", newText, Case.INSENSITIVE)
                .findAll();

        // A new adapter is installed here and stored in buyTyresAdapter, so onResume refreshes
        // the adapter on screen.
        buyTyresAdapter = new BuyTyresAdapter(getActivity(), tyreMasterList);
        recyclerView.setAdapter(buyTyresAdapter);
        recyclerView.invalidate();
    }

    private void setRecyclerViewAdapter(){

        // Unfiltered list: every distinct model of the make, one record each.
        RealmResults<RTyreMaster> tyreMasterList = realm.where(RTyreMaster.class)
                .equalTo("make", make, Case.INSENSITIVE).and()
                .distinct("model").findAll();

        buyTyresAdapter= new BuyTyresAdapter(getActivity(),tyreMasterList);
        recyclerView.setAdapter(buyTyresAdapter);

    }

    /**
     * The list passed to getTyreMasterList is ignored; after a reload the grid is rebuilt from
     * Realm in onSuccess instead.
     */
    private TyreMasterView tyreMasterView = new TyreMasterView() {
        @Override
        public void getTyreMasterList(List<RTyreMaster> tyreMasterList) {

        }

        @Override
        public void onSuccess() {
            swipeRefreshLayout.setRefreshing(false);
            // The reply can arrive after onDestroy closed the Realm; querying a closed instance
            // would throw.
            if (realm.isClosed()) return;
            setRecyclerViewAdapter();
        }

        @Override
        public void onError(String message) {
            // On error the progress indicators are hidden; the current list stays as it was.
            Utils.hideProgress();
            swipeRefreshLayout.setRefreshing(false);

        }
    };
}
