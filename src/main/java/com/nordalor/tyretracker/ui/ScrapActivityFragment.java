/*
 * Lists scrapped tyres from Realm inside a host activity, with long-press multi-select for bulk
 * actions, text search and a branch filter popup. onResume and pull-to-refresh ask a TyrePresenter
 * to download the scrap list and post SyncEvent(1) on the shared bus. tyreScrapView.onSuccess then
 * rebuilds the adapter from Realm. The selection state lives in isMultiSelect, selectedIds and the
 * static actionModes, and the item listener, multiSelect, onActionItemClicked and
 * onDestroyActionMode must keep these three in step. populateScrapData also works out the branch
 * names that the filter popup offers through tabTexts.
 */
package com.nordalor.tyretracker.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.events.SyncEvent;
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.RTyreScrap;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreScrapView;
import com.nordalor.tyretracker.util.RecyclerItemClickListener;
import com.nordalor.tyretracker.util.RelativePopupWindow;
import com.nordalor.tyretracker.util.UIUtils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.squareup.otto.Bus;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ScrapActivityFragment extends Fragment implements ActionMode.Callback {
    /**
     * isMultiSelect is true from the first long press until the action mode ends. selectedIds
     * holds RTyreScrap ids, not list positions.
     */
    private boolean isMultiSelect = false;
    private List<Integer> selectedIds = new ArrayList<>();
    private Realm realm;
    @Inject
    BootstrapServiceProvider serviceProvider;
    @Inject
    Bus bus;
    @BindView(R.id.scrapRecyclerView)
    RecyclerView scrapRecyclerView;
    ScrapTyreAdapterFragment scrapTyreAdapterFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Labels for the filter popup: "ALL" at index 0, then distinct branch names in HashSet order.
     * It stays empty until populateScrapData has run.
     */
    private List<String> tabTexts = Collections.emptyList();
    /**
     * Checked popup rows, stored as index strings into tabTexts, where "0" means ALL. They are
     * kept between openings so the popup can restore its check marks.
     */
    private HashSet<String> positionList = new HashSet<>();
    /**
     * Branch names chosen in the filter, passed as the in() argument of the RTyre query.
     */
    private HashSet<String> currentSelection = new HashSet<>();
    /**
     * Static, so every instance of this fragment shares one action mode. It is set by the first
     * long press and cleared to null in onDestroyActionMode.
     */
    static ActionMode actionModes;

    /**
     * Stores tag in the fragment arguments under the key "Tag"; arguments survive the fragment
     * being recreated.
     */
    public static ScrapActivityFragment newInstance(String tag) {
        ScrapActivityFragment f = new ScrapActivityFragment();
        Bundle args = new Bundle();
        args.putString("Tag", tag);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The Bus must be injected before bus.register can use it; onDestroy balances this with
        // unregister.
        BootstrapApplication.component().inject(this);
        bus.register(this);
        // Same two-step Realm open as ScrapActivity: if the default instance throws, a plain
        // default configuration is installed and the open is retried once.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_tyre, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared layout's own toolbar is hidden. Menu items reach this fragment through the
        // host activity's options menu, enabled by setHasOptionsMenu.
        toolbar.setVisibility(View.GONE);
        // Refresh downloads the scrap list and posts SyncEvent(1) for other bus subscribers;
        // tyreScrapView.onSuccess clears the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            TyrePresenter tyrePresenter = new TyrePresenter(getActivity(), serviceProvider, tyreScrapView);
            tyrePresenter.getTyreScrapsList();
            bus.post(new SyncEvent(1));
        });
        scrapRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), scrapRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Outside selection mode a plain tap does nothing.
                if (isMultiSelect) {
                    multiSelect(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The first long press starts selection with an empty id list. Checking
                // actionModes avoids opening a second mode while one is still open. A failure to
                // start is only logged; isMultiSelect then stays true with actionModes null, and
                // multiSelect changes nothing.
                if (!isMultiSelect) {
                    selectedIds = new ArrayList<>();
                    isMultiSelect = true;
                    try {
                        if (actionModes == null) {
                            actionModes = getActivity().startActionMode(ScrapActivityFragment.this); //show ActionMode.
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every long press, the first included, toggles the pressed row.
                multiSelect(position);
            }
        }));
    }

    /**
     * Maps position through scrapTyreAdapterFragment, which populateScrapData or searchTyre must
     * already have set, so the position refers to the rows currently shown.
     */
    private void multiSelect(int position) {
        RTyreScrap data = scrapTyreAdapterFragment.getItem(position);
        if (data != null) {
            if (actionModes != null) {
                // Toggles by id; Integer.valueOf makes remove match by value rather than by index.
                // For example, selecting ids 5, then 9, then 5 again leaves [9] and the title "1".
                // Removing the last id clears the title and finishes the mode, which runs
                // onDestroyActionMode.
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
                // Hands the updated ids to the adapter so it can mark the selected rows.
                scrapTyreAdapterFragment.setSelectedIds(selectedIds);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any action mode still open from before, which resets the selection before the
        // list is rebuilt.
        if (actionModes != null) {
            actionModes.finish();
        }
        initView();
        // initView may already have started a download when the table was empty; a second download
        // and a SyncEvent follow on every resume regardless.
        bus.post(new SyncEvent(1));
        TyrePresenter tyrePresenter = new TyrePresenter(getActivity(), serviceProvider, tyreScrapView);
        tyrePresenter.getTyreScrapsList();
    }

    private void initView() {
        // Any row with an id of 1 or more counts as proof the scrap list was downloaded; otherwise
        // a fetch starts before the cached rows are shown.
        RTyreScrap rTyre = realm.where(RTyreScrap.class).greaterThanOrEqualTo("id", 1).findFirst();
        if (rTyre == null) {
            TyrePresenter tyrePresenter = new TyrePresenter(getActivity(), serviceProvider, tyreScrapView);
            tyrePresenter.getTyreScrapsList();
        }
        populateScrapData();
    }

    private void populateScrapData() {
        // Collects distinct branch names for the filter popup.
        Set<String> getData = new HashSet<String>();
        RealmResults<RTyreScrap> scrapTyreList = realm.where(RTyreScrap.class).findAll();
        scrapRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        scrapTyreAdapterFragment = new ScrapTyreAdapterFragment(getActivity(), scrapTyreList);
        scrapRecyclerView.setAdapter(scrapTyreAdapterFragment);
        for (int i = 0; i < scrapTyreList.size(); i++) {
            // For each scrap tyre, takes one history row with the same tyreNo and looks up its
            // branch by BranchId. Tyres with no history, an unknown branch or an unnamed branch
            // add nothing, and repeated names collapse in the set.
            RTyreHistory model = realm.where(RTyreHistory.class).equalTo("tyreNo", scrapTyreList.get(i).getTyreNo()).distinct("BranchId").findFirst();
            if (model != null) {
                RBranches rBranches = realm.where(RBranches.class).equalTo("id", model.getBranchId()).findFirst();
                if (rBranches != null) {
                    if (rBranches.getName() != null)
                        getData.add(rBranches.getName());
                }
            }
        }
        // Rebuilt on every call: "ALL" first, then the collected names.
        tabTexts = new ArrayList<>();
        tabTexts.add("ALL");
        tabTexts.addAll(getData);
    }

    /**
     * Download callback: stops the spinner if the layout field is set, then rebuilds the list and
     * the branch names from Realm.
     */
    TyreScrapView tyreScrapView = new TyreScrapView() {
        @Override
        public void onSuccess() {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            populateScrapData();
        }
    };

    /**
     * Hides the host menu's filter item while this fragment is showing.
     */
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem addMenu = menu.findItem(R.id.action_filter);
        addMenu.setVisible(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Connects the host activity's MaterialSearchView to the search item. Every text change
        // reruns the search, and clearing the text restores the full list through initView.
        MaterialSearchView searchView = getActivity().findViewById(R.id.search_view);
        searchView.setMenuItem(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the search view itself.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.length() > 0) {
                    searchTyre(newText);
                } else {
                    initView();
                }
                return false;
            }
        });

    }

    public void searchTyre(String newText) {
        // Case-insensitive substring match on tyreNo or soldTo, highest id first; for example "ab"
        // matches tyreNo "XAB12". The new adapter means later multiSelect positions refer to these
        // results.
        RealmResults<RTyreScrap> scrapTyreList = realm.where(RTyreScrap.class).contains("tyreNo", newText, Case.INSENSITIVE).or().contains("soldTo", newText, Case.INSENSITIVE).sort("id", Sort.DESCENDING).findAll();

        scrapRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        scrapTyreAdapterFragment = new ScrapTyreAdapterFragment(getActivity(), scrapTyreList);
        scrapRecyclerView.setAdapter(scrapTyreAdapterFragment);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_filter:
                // Builds a multiple-choice popup over tabTexts and restores the rows stored in
                // positionList as checked.
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.layout_popwindow_filter, null);
                ListView listView = customView.findViewById(R.id.listView);
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item_checked, tabTexts));
                for (String position : positionList) {
                    listView.setItemChecked(Integer.parseInt(position), true);
                }
                listView.setOnItemClickListener((adapterView, view, i, l) -> {
                    RealmResults<RTyre> trucksList;
                    // The tapped name is toggled in currentSelection before the ALL or branch
                    // handling below.
                    if (!currentSelection.contains(tabTexts.get(i))) {
                        currentSelection.add(tabTexts.get(i));
                    } else {
                        currentSelection.remove(tabTexts.get(i));
                    }
                    // Choosing ALL unchecks every branch row, toggles index 0 in positionList and
                    // clears the chosen names. It then queries every RTyre with AssetId 0, highest
                    // id first, then latest purchasedOn.
                    if (tabTexts.get(i).equals("ALL")) {
                        for (int j = 1; j < tabTexts.size(); j++) {
                            listView.setItemChecked(j, false);
                        }
                        if (positionList.contains(String.valueOf(0))) {
                            positionList.remove(String.valueOf(0));
                        } else {
                            positionList.clear();
                            positionList.add(String.valueOf(0));
                        }
                        currentSelection.clear();
                        trucksList = realm.where(RTyre.class).equalTo("AssetId", 0).sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();
                    } else {
                        // Choosing a branch unchecks ALL and toggles that row's index. The query
                        // keeps AssetId 0 tyres whose lastStatus branch name is one of the chosen
                        // names.
                        listView.setItemChecked(0, false);
                        positionList.remove(String.valueOf(0));
                        if (positionList.contains(String.valueOf(i))) {
                            positionList.remove(String.valueOf(i));
                        } else {
                            positionList.add(String.valueOf(i));
                        }
                        trucksList = realm.where(RTyre.class).beginGroup().equalTo("AssetId", 0).sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).in("lastStatus.Branch.name",
                                currentSelection.toArray(new String[0])).endGroup().findAll();

                    }

                    // With no branch chosen, the result falls back to every AssetId 0 tyre. For
                    // example, tapping branch 2 twice adds and then removes it, leaving the
                    // unfiltered list.
                    if (currentSelection.size() == 0) {
                        trucksList = realm.where(RTyre.class).equalTo("AssetId", 0).sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();
                    }
                    // The filtered RTyre rows are shown through an InStockAdapter with an empty
                    // string as its second argument.
                    scrapRecyclerView.setAdapter(new InStockAdapter(getActivity(), "", trucksList));

                });

                // Opens a focusable popup at the top end corner, offset 20 pixels horizontally and
                // placed just below the status bar and action bar.
                RelativePopupWindow popupWindow = new RelativePopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.showAtLocation(customView,
                        Gravity.TOP | Gravity.END, 20, UIUtils.statusBar_ActionBar_Height(getActivity()));

                return true;
            // Up finishes the host activity; break then passes the item on to the superclass
            // handler.
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflates the shared multi-tyre menu; onPrepareActionMode then picks which of its items
        // are visible.
        mode.getMenuInflater().inflate(R.menu.menu_multiple_tyres, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Hides both retreading actions and shows only moving to stock and marking scrap
        // completed.
        MenuItem reRetreadMenu = menu.findItem(R.id.menu_ReRetreading);
        reRetreadMenu.setVisible(false);

        MenuItem menuRetread = menu.findItem(R.id.menu_Retreading);
        menuRetread.setVisible(false);

        MenuItem acceptStockMenu = menu.findItem(R.id.menu_accept_stock);
        acceptStockMenu.setVisible(true);

        MenuItem markScrapMenu = menu.findItem(R.id.menu_scrapCompleted);
        markScrapMenu.setVisible(true);
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        // Maps selectedIds back to records by scanning every RTyreScrap. tyreNo and the scrap id
        // are kept for each selected row, but the RTyre id only when a tyre with that number
        // exists, so tyreid can be shorter than the other two lists.
        ArrayList<String> tyreNo = new ArrayList<>();
        ArrayList<Integer> tyreid = new ArrayList<>();
        ArrayList<Integer> retreadHistoryid = new ArrayList<>();
        for (RTyreScrap rTyre : getList()) {
            if (selectedIds.contains(rTyre.getId())) {
                tyreNo.add(rTyre.getTyreNo());
                retreadHistoryid.add(rTyre.getId());
                RTyre model = realm.where(RTyre.class).equalTo("tyreNo", rTyre.getTyreNo()).findFirst();
                if (model != null) {
                    tyreid.add(model.getId());
                }
            }
        }

        Intent a;
        switch (item.getItemId()) {

            case R.id.menu_accept_stock:
                // Moving to stock passes both the RTyre ids and the scrap ids, plus a
                // scrap_to_removed extra whose value equals its key.
                a = new Intent(getActivity(), MultiSelectMovetoStockTyres.class);
                a.putIntegerArrayListExtra("tyreid", tyreid);
                a.putIntegerArrayListExtra("retreatedid", retreadHistoryid);
                a.putExtra("scrap_to_removed", "scrap_to_removed");
                startActivity(a);
                return true;
            case R.id.menu_scrapCompleted:
                // Marking scrap completed passes only the tyre numbers.
                a = new Intent(getActivity(), MultiSelectScrapCompletedTyres.class);
                a.putStringArrayListExtra("tyreNo", tyreNo);
                startActivity(a);
                return true;


            default:
                // Returning true marks the item as handled, and the action mode stays open;
                // unknown items are not consumed.
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clears all selection state. This also runs when multiSelect removes the last id, and it
        // needs scrapTyreAdapterFragment to have been created.
        actionModes = null;
        isMultiSelect = false;
        selectedIds = new ArrayList<>();
        scrapTyreAdapterFragment.setSelectedIds(new ArrayList<>());

    }

    /**
     * Re-queries every scrap row with no filter, so matching in onActionItemClicked does not
     * depend on the current search.
     */
    private RealmResults<RTyreScrap> getList() {
        return realm.where(RTyreScrap.class).findAll();
    }

}
