/*
 * Lists the retread records whose rtdCompany contains the tag at the given position, excluding
 * scrapped tyres and records with a recdOn value, sorted by sentOn with the newest first. A long
 * press starts a contextual action mode for multi-select, and the selected records can be sent to
 * move-to-stock or scrap screens. One Realm instance, opened in onCreate and closed in onDestroy,
 * backs every query. updateView rebuilds the adapter from a fresh query and runs on resume, when
 * the search text is cleared and when the presenter reports success. Selection lives in
 * selectedIds and the static actionModes, and ending the action mode resets both.
 */
package com.nordalor.tyretracker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreRetread;
import com.nordalor.tyretracker.models.RTyreScrap;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreRetreadView;
import com.nordalor.tyretracker.util.RecyclerItemClickListener;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RetreadingTyresFragment extends Fragment implements ActionMode.Callback {

    /**
     * Being static, this field is shared by every instance of the fragment. A long press starts a
     * mode only while it is null, and onDestroyActionMode sets it back to null.
     */
    static ActionMode actionModes;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    RetreadingTyreAdapter retreadingTyreAdapter;
    @Inject
    BootstrapServiceProvider serviceProvider;
    private boolean isMultiSelect = false;
    /**
     * Holds RTyreRetread ids, which multiSelect toggles. The list is passed by reference to the
     * adapter for highlighting.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private Activity activity;
    private Realm realm;
    /**
     * The list must hold an entry at position, because both queries call tagsList.get(position).
     * Without arguments the list stays empty and that call throws.
     */
    private ArrayList<String> tagsList = new ArrayList<>();
    private int position;

    public RetreadingTyresFragment() {
    }

    /**
     * Writes under the keys "Position" and "List", which onCreate reads back.
     */
    public static RetreadingTyresFragment newInstance(ArrayList<String> tagsList, int position) {
        RetreadingTyresFragment fragment = new RetreadingTyresFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Position", position);
        bundle.putStringArrayList("List", tagsList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills serviceProvider before any TyrePresenter is built with it.
        BootstrapApplication.component().inject(this);

        activity = getActivity();

        setHasOptionsMenu(true);

        if (getArguments() != null) {
            tagsList = getArguments().getStringArrayList("List");
            position = getArguments().getInt("Position");
        }


        // If the default instance cannot be opened, a default configuration built with no options
        // is installed and the call is retried once. A second failure propagates out of onCreate.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration config = new RealmConfiguration.Builder().build();
            Realm.setDefaultConfiguration(config);
            realm = Realm.getDefaultInstance();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance behind every RealmResults this fragment handed to its adapters.
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_inventory, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter reports back through tyreRetreadView: getTyreRetreadList stops the spinner
        // and onSuccess rebuilds the list. The views are bound by this point because onCreateView
        // ran earlier.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            TyrePresenter presenter = new TyrePresenter(activity, serviceProvider, tyreRetreadView);
            presenter.getTyreRetreadsList();
        });
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A tap matters only in multi-select mode. A long press first starts an action mode if
        // none exists, then toggles the pressed row in the same gesture.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isMultiSelect) {
                    multiSelect(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (!isMultiSelect && actionModes == null) {
                    selectedIds = new ArrayList<>();
                    isMultiSelect = true;

                    actionModes = getActivity().startActionMode(RetreadingTyresFragment.this);
                }
                if (isMultiSelect)
                    multiSelect(position);
            }
        }));
    }

    /**
     * The position indexes the adapter that is currently set. For example, selecting ids 4 and
     * then 7 titles the mode "2", and deselecting both afterwards finishes the mode, which runs
     * onDestroyActionMode.
     */
    private void multiSelect(int position) {
        RTyreRetread data = retreadingTyreAdapter.getItem(position);
        if (data != null) {
            if (actionModes != null) {
                // The removal uses Integer.valueOf so that it removes by value; remove with an int
                // argument would remove by index instead.
                if (selectedIds.contains(data.getId()))
                    selectedIds.remove(Integer.valueOf(data.getId()));
                else
                    selectedIds.add(data.getId());

                if (selectedIds.size() > 0)
                    actionModes.setTitle(String.valueOf(selectedIds.size())); //show selected item count on action mode.
                else {
                    actionModes.setTitle(""); //remove item count from action mode.
                    actionModes.finish(); //hide action mode.
                }
                // Hands over the same list reference, and the adapter rebinds every row to show
                // the change.
                retreadingTyreAdapter.setSelectedIds(selectedIds);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any mode left over from before is ended first. If no retread record with an id of 1 or
        // more exists locally, the presenter fetches the list. updateView still runs at once with
        // local data, and onSuccess runs it again later.
        if (actionModes != null)
            actionModes.finish();
        RTyreRetread r = realm.where(RTyreRetread.class).greaterThanOrEqualTo("id", 1).findFirst();
        if (r == null) {
            TyrePresenter presenter = new TyrePresenter(activity, serviceProvider, tyreRetreadView);
            presenter.getTyreRetreadsList();
        }
        updateView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search view belongs to the activity's layout, so it is found through getActivity
        // rather than the fragment's own view.
        MaterialSearchView searchView = getActivity().findViewById(R.id.search_view);
        searchView.setMenuItem(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Non-empty text filters the list and empty text restores the full list. Returning
                // false leaves the search view's own handling in place.
                if (s.length() > 0) {
                    searchTyre(s);
                } else {
                    updateView();
                }

                return false;
            }
        });
    }

    public void searchTyre(String searchValue) {
        // Matches tyreNo case-insensitively as a substring while keeping the rtdCompany condition,
        // the null recdOn condition and the sentOn ordering.
        RealmResults<RTyreRetread> results = realm.where(RTyreRetread.class).contains("tyreNo", searchValue, Case.INSENSITIVE).and().contains("rtdCompany", tagsList.get(position)).and().isNull("recdOn").sort("sentOn", Sort.DESCENDING).findAll();
        // Each call builds a new adapter, so the adapter starts with no highlighted rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        retreadingTyreAdapter = new RetreadingTyreAdapter(getActivity(), results);
        recyclerView.setAdapter(retreadingTyreAdapter);
    }

    private void updateView() {
        List<String> scrappedTyresList = new ArrayList<>();

        // Collects every scrapped tyre number so the query below can exclude those numbers. For
        // example, with scraps T1 and T2 and open retreads for T1 and T3 under the tag, only T3 is
        // listed.
        RealmResults<RTyreScrap> RealmResultsScrappedTyres = realm.where(RTyreScrap.class).findAll();
        for (RTyreScrap account : RealmResultsScrappedTyres) {
            String rTyreScrap = account.getTyreNo();
            scrappedTyresList.add(rTyreScrap);
        }

        RealmResults<RTyreRetread> realmResultsTyreList = realm.where(RTyreRetread.class).not().in("tyreNo", scrappedTyresList.toArray(new String[scrappedTyresList.size()])).and().contains("rtdCompany", tagsList.get(position)).and().isNull("recdOn").sort("sentOn", Sort.DESCENDING).findAll();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        retreadingTyreAdapter = new RetreadingTyreAdapter(getActivity(), realmResultsTyreList);
        recyclerView.setAdapter(retreadingTyreAdapter);
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.menu_retreading_tyre, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // In this list only move to stock is offered among these three entries. The retread and
        // mount entries of the shared menu are hidden.
        menu.findItem(R.id.action_retread_tyre).setVisible(false);
        menu.findItem(R.id.action_mount_tyre).setVisible(false);
        menu.findItem(R.id.action_move_to_stock).setVisible(true);
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {

        // Fills two parallel lists: the RTyre id and the RTyreRetread id of each selected record
        // that has a matching RTyre. A selected record with no RTyre is dropped from both lists,
        // so index i refers to the same tyre in each. The loop scans all retread records through
        // getList, not only the rows on screen.
        ArrayList<Integer> idList = new ArrayList<>();
        ArrayList<Integer> rrIdList = new ArrayList<>();

        for (RTyreRetread r : getList()) {
            if (selectedIds.contains(r.getId())) {
                RTyre rTyre = realm.where(RTyre.class).equalTo("tyreNo", r.getTyreNo()).findFirst();
                if (rTyre != null) {
                    idList.add(rTyre.getId());
                    rrIdList.add(r.getId());
                }
            }
        }

        switch (menuItem.getItemId()) {
            // Move to stock sends both id lists along with the marker string, while scrap sends
            // only the tyre ids.
            case R.id.action_move_to_stock:
                Intent moveTyreToStock = new Intent(getActivity(), MultiSelectMovetoStockTyres.class);
                moveTyreToStock.putIntegerArrayListExtra("tyreid", idList);
                moveTyreToStock.putIntegerArrayListExtra("retreatedid", rrIdList);
                moveTyreToStock.putExtra("scrap_to_removed", "move_to_retread_stock");
                startActivity(moveTyreToStock);
                return true;
            case R.id.action_scrap_tyre:
                Intent scrapTyre = new Intent(getActivity(), MultiSelectScrapTyres.class);
                scrapTyre.putIntegerArrayListExtra("tyreid", idList);
                startActivity(scrapTyre);
                return true;
            default:
                break;
        }
        // Any other item falls through to false, which marks it as not handled here.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Clearing the static field lets the next long press start a new mode, and passing an
        // empty list removes every highlight.
        actionModes = null;
        isMultiSelect = false;
        selectedIds = new ArrayList<>();
        retreadingTyreAdapter.setSelectedIds(new ArrayList<>());
    }

    //get all retread records
    private RealmResults<RTyreRetread> getList() {
        return realm.where(RTyreRetread.class).findAll();
    }

    /**
     * The list that arrives in getTyreRetreadList is not used. The rows always come from Realm
     * through updateView once onSuccess runs, and the spinner is stopped only if the view has been
     * bound.
     */
    private TyreRetreadView tyreRetreadView = new TyreRetreadView() {
        @Override
        public void getTyreRetreadList(List<RTyreRetread> list) {
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onSuccess() {
            updateView();
        }
    };
}
