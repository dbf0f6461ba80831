/*
 * Shows the tyres in the local Realm store whose tyreStatus equals the fragment's tag and whose
 * AssetId is 0, newest id first, and lets the user narrow them by search text, branch chips or a
 * branch popup, pick several for a retread or scrap screen, and upload a stock spreadsheet. Each
 * filter runs a fresh Realm query and swaps a new InStockAdapter into the RecyclerView, and the
 * inStockAdapter field holds the last one set, so selection and chip filtering act on it. Data
 * arrives through TyrePresenter calls whose view callbacks stop the refresh spinner, and for tyres
 * also redraw the list from Realm and post a SyncEvent on the Otto bus. The Realm instance and bus
 * registration opened in onCreate are released in onDestroy, so every query method needs onCreate
 * to have run first.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.NavigationMenu;
import com.google.android.material.snackbar.Snackbar;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.events.SyncEvent;
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.RTyreMaster;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreHistoryView;
import com.nordalor.tyretracker.presenter.view.TyreMasterView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.PermisssionsConst;
import com.nordalor.tyretracker.util.RecyclerItemClickListener;
import com.nordalor.tyretracker.util.RelativePopupWindow;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.UIUtils;
import com.nordalor.tyretracker.util.Utils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.squareup.otto.Bus;

import droidninja.filepicker.FilePickerBuilder;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as its own permission callback for the storage request and as the ActionMode.Callback for
 * multi-select.
 */
public class InStockListFragment extends Fragment implements EasyPermissions.PermissionCallbacks, ActionMode.Callback {
    @Inject
    BootstrapServiceProvider serviceProvider;
    @Inject
    Bus bus;
    @BindView(R.id.containerLay)
    RelativeLayout containerLay;
    @BindView(R.id.tagLayout)
    LinearLayout tagLayout;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout parentLayout;
    @BindView(R.id.noTyres)
    LinearLayout noTyres;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fab_new)
    FloatingActionButton fabNew;
    @BindView(R.id.actionmenu)
    FabSpeedDial actionMenu;
    @BindView(R.id.tagGroup)
    ChipCloud tagGroup;

    /**
     * Opened in onCreate and closed in onDestroy; every query and adapter in this fragment reads
     * through it.
     */
    Realm realm;
    private Activity activity;
    /**
     * Static, so one value is shared by all instances of this fragment; set when a long press
     * starts multi-select and cleared in onDestroyActionMode.
     */
    static ActionMode actionMode;
    private boolean isMultiSelect = false;
    /**
     * Holds RTyre ids, not adapter positions, so a selection still names the same tyres after the
     * adapter is replaced.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    /**
     * Popup rows: index 0 is "ALL", followed by the branch names collected in updateView.
     */
    private List<String> tabTexts = Collections.emptyList();
    /**
     * Popup row indexes stored as strings, such as "0" for ALL, so the checked rows can be
     * restored when the popup is opened again.
     */
    private HashSet<String> positionList = new HashSet<String>();
    /**
     * Branch names picked in the popup, used as the in() filter on lastStatus.Branch.name.
     */
    private HashSet<String> currentSelection = new HashSet<>();
    /**
     * Branch names of the selected chips; selecting adds a name and deselecting removes one
     * occurrence.
     */
    private List<String> locationList = new ArrayList<>();
    private InStockAdapter inStockAdapter;
    /**
     * Read from the "Tag" argument, default 0; compared with tyreStatus in every list query, and
     * only 0 shows the add button.
     */
    private Integer tag = 0;
    /**
     * Last picked file path, handed back to the picker as its preselection.
     */
    private ArrayList<String> docPaths = new ArrayList<>();


    /**
     * Stores tag under "Tag" for onCreate to read; for example newInstance(2) lists tyres with
     * tyreStatus 2 and hides the add button.
     */
    public static InStockListFragment newInstance(Integer tag) {
        InStockListFragment inStockList = new InStockListFragment();
        Bundle args = new Bundle();
        args.putInt("Tag", tag);
        inStockList.setArguments(args);
        return inStockList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bus.register because bus is an injected field and is null
        // until then.
        BootstrapApplication.component().inject(this);
        bus.register(this);
        activity = getActivity();
        setHasOptionsMenu(true);
        // Realm.init has to run before getDefaultInstance can return an instance.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
        if (getArguments() != null) {
            tag = getArguments().getInt("Tag", 0);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // After this, tyreView checks realm.isClosed so a late fetch result does not query a
        // closed Realm.
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_tyre_list, container, false);
        // The @BindView fields are null until this bind, so onViewCreated must follow it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (tag == 0) {
            fabNew.setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), AddNewTyreActivity.class));
            });
        } else {
            fabNew.hide();
        }

        // The speed dial is shown when either the "Tyres" or the "Tyre Stocks" role menu has a
        // shown action.
        UserRoleMenus userMenu = realm.where(UserRoleMenus.class)
                .beginGroup()
                .equalTo("name", "Tyres")
                .and()
                .equalTo("actions.show", true)
                .endGroup().findFirst();

        UserRoleMenus tyreStockMenu = realm.where(UserRoleMenus.class)
                .beginGroup()
                .equalTo("name", "Tyre Stocks")
                .and()
                .equalTo("actions.show", true)
                .endGroup().findFirst();

        if (userMenu != null || tyreStockMenu != null) {
            actionMenu.setVisibility(View.VISIBLE);
        } else {
            actionMenu.setVisibility(View.GONE);
        }

        actionMenu.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            @SuppressLint("RestrictedApi")
            public boolean onPrepareMenu(NavigationMenu navigationMenu) {
                // Unlike the visibility check, this lookup does not filter on actions.show, so it
                // finds the "Tyres" menu even when none of its actions are shown.
                UserRoleMenus actionsList = realm.where(UserRoleMenus.class)
                        .equalTo("name", "Tyres")
                        .findFirst();
                if (actionsList != null) {
                    for (UserRoleComponents userRoleActions : actionsList.getComponents()) {
                        // An upload component not marked shown hides its menu item, and "Add New"
                        // marked shown makes its item visible. Items are left as the menu resource
                        // defines them when no component matches.
                        if (userRoleActions.getName() != null && userRoleActions.getName().equals("Upload Tyres")) {
                            if (!userRoleActions.isShow()) {
                                navigationMenu.findItem(R.id.action_upload_tyres).setVisible(false);
                            }
                        } else if (userRoleActions.getName() != null && userRoleActions.getName().equals("Upload Invoice Images")) {
                            if (!userRoleActions.isShow()) {
                                navigationMenu.findItem(R.id.action_upload_images).setVisible(false);
                            }
                        } else if (userRoleActions.getName() != null && userRoleActions.getName().equals("Add New")) {
                            if (userRoleActions.isShow()) {
                                navigationMenu.findItem(R.id.action_add_new).setVisible(true);
                            }
                        }
                    }
                } else {
                    // With no "Tyres" menu at all, the add item is made visible.
                    navigationMenu.findItem(R.id.action_add_new).setVisible(true);
                }
                // Returning true lets the speed dial open its menu.
                return true;
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                int id = menuItem.getItemId();

                switch (id) {
                    case R.id.action_add_new:
                        actionMenu.closeMenu();
                        startActivity(new Intent(getActivity(), AddNewTyreActivity.class));
                        break;
                    case R.id.action_upload_tyres:
                        actionMenu.closeMenu();
                        // Without storage permission the request goes out, and a grant arrives
                        // through onRequestPermissionsResult and onPermissionsGranted, which opens
                        // the same picker.
                        if (EasyPermissions.hasPermissions(activity, PermisssionsConst.PERMISSIONS_STORAGE)) {
                            // Allows one file; request code 1 is the one onActivityResult checks
                            // for.
                            FilePickerBuilder.getInstance().setMaxCount(1)
                                    .setSelectedFiles(docPaths)
                                    .setActivityTheme(R.style.FilePickerTheme)
                                    .pickFile(activity, 1);
                        } else {
                            EasyPermissions.requestPermissions(activity, getString(R.string.read_file),
                                    251, PermisssionsConst.PERMISSIONS_STORAGE);
                        }
                        break;
                }
                // Returning false for each item after handling it.
                return false;
            }
        });
        // Chips are built once here from history; tyreHistoryView rebuilds them when history data
        // arrives.
        updateTagView();

        // Pull-to-refresh reloads tyres and tyre masters from the server; each presenter callback
        // stops the spinner, and SyncEvent(1) tells bus listeners to sync.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            new TyrePresenter(activity, serviceProvider, tyreView).getTyresList();
            new TyrePresenter(getActivity(), serviceProvider, tyreMasterView).getTyreMasterList();
            bus.post(new SyncEvent(1));
        });

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A plain tap only toggles selection while multi-select is on; otherwise it does
                // nothing here.
                if (isMultiSelect)
                    multiSelect(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press resets the ids and starts the action mode with this fragment as
                // callback, then toggles the pressed item so it becomes the first selected. The
                // mode is started only if the static field is still null.
                if (!isMultiSelect) {
                    selectedIds = new ArrayList<>();
                    isMultiSelect = true;
                    if (actionMode == null) {
                        actionMode = getActivity().startActionMode(InStockListFragment.this); //show ActionMode.
                    }
                }
                multiSelect(position);
            }
        }));
    }

    /**
     * Looks up the tyre at the position in the current adapter and toggles its id. The title shows
     * the count; for example, a long press on id 42 gives [42] and title "1", and a tap on it
     * again empties the list and finishes the mode, whose onDestroyActionMode resets all
     * multi-select state.
     */
    private void multiSelect(int position) {
        RTyre data = inStockAdapter.getItem(position);
        if (data != null) {
            if (actionMode != null) {
                if (selectedIds.contains(data.getId()))
                    selectedIds.remove(Integer.valueOf(data.getId()));
                else
                    selectedIds.add(data.getId());
                if (selectedIds.size() > 0)
                    actionMode.setTitle(String.valueOf(selectedIds.size())); //show selected item count on action mode.
                else {
                    actionMode.setTitle(""); //remove item count from action mode.
                    actionMode.finish(); //hide action mode.
                }
                inStockAdapter.setSelectedIds(selectedIds);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the picker's request code 1; the picker's "SELECTED_DOCS" extra holds the chosen
        // paths, and only the first is used.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                docPaths = new ArrayList<>();
                docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                File docFile = new File(docPaths.get(0));
                String fileName = docFile.getName();
                // Only a file whose name contains the expected template name is uploaded; any
                // other gets the invalid-template snackbar.
                if (fileName.contains("TyreTracker-Default Template")) {
                    uploadFile(docPaths.get(0));
                } else {
                    Snackbar.make(parentLayout, R.string.invalid_template, Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // A tyre with id 1 or more is taken to mean tyres are already stored; only when none are
        // found is a fetch started.
        RTyre tyres = realm.where(RTyre.class)
                .greaterThanOrEqualTo("id", 1)
                .findFirst();

        if (tyres == null) {
            new TyrePresenter(activity, serviceProvider, tyreView).getTyresList();
        }

        RTyreMaster tyreMasters = realm.where(RTyreMaster.class)
                .greaterThanOrEqualTo("id", 1)
                .findFirst();

        if (tyreMasters == null) {
            new TyrePresenter(getActivity(), serviceProvider, tyreMasterView).getTyreMasterList();
        }

        // Draws what is stored now; tyreView redraws after any fetch started above finishes.
        updateView();
        bus.post(new SyncEvent(1));

        // Returning to the fragment ends any open multi-select, which resets its state through
        // onDestroyActionMode.
        if (actionMode != null)
            actionMode.finish();
    }

    /**
     * Strips the last extension and sends the file as form part "tyreSheet" named with ".xlsx":
     * "stock.v2.xls" is sent as "stock.v2.xlsx". The dot check leaves ".xlsx" and "name."
     * unchanged, so they go out as ".xlsx.xlsx" and "name..xlsx".
     */
    private void uploadFile(String filePath) {
        File file = new File(filePath);
        String fileName = file.getName();
        int pos = fileName.lastIndexOf(".");
        if (pos > 0 && pos < (fileName.length() - 1)) { // If '.' is not the first or last character.
            fileName = fileName.substring(0, pos);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        file = new File(filePath);
        // The part's content type is set from this media type string and its body is the file read
        // from disk.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/vnd.ms-excel"), file);
        builder.addFormDataPart("tyreSheet", fileName + ".xlsx", requestFile);
        MultipartBody requestBody = builder.build();

        // The upload uses its own callback, so it neither stops the refresh spinner nor redraws
        // the list; on success it only shows a toast.
        new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Toaster.showLong(activity, "File upload completed successfully");
            }

            @Override
            public void onError(String errorMsg) {
                Utils.hideProgress();
                Toaster.showLong(activity, errorMsg);
            }

            @Override
            public void getTyreList(List<RTyre> tyres) {
            }
        }).fileUpload(requestBody);
    }

    /**
     * Callback for tyre list fetches from onResume and pull-to-refresh.
     */
    private TyreView tyreView = new TyreView() {
        @Override
        public void onSuccess() {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // The fetched tyres are in Realm now, so the list and the tab counts are drawn again
            // from it while the page lives.
            if (!realm.isClosed()) {
                updateView();
                bus.post(new SyncEvent(1));
            }
        }

        @Override
        public void onError(String errorMsg) {
            // On failure only the progress and spinner are cleared; the list keeps what Realm
            // already holds.
            Utils.hideProgress();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void getTyreList(List<RTyre> tyres) {
        }
    };

    /**
     * When tyre history arrives, both the list and the branch chips are redrawn, since both are
     * derived from history rows.
     */
    private TyreHistoryView tyreHistoryView = new TyreHistoryView() {
        @Override
        public void onSuccess() {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void getTyreHistoryList(List<RTyreHistory> tyreHistories) {
            updateView();
            updateTagView();
        }
    };

    /**
     * Tyre master fetches only stop the spinner; the list is not redrawn from them.
     */
    private TyreMasterView tyreMasterView = new TyreMasterView() {
        @Override
        public void onSuccess() {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onError(String errorMsg) {
            Utils.hideProgress();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void getTyreMasterList(List<RTyreMaster> rTyreMasters) {
        }
    };

    /**
     * Makes one chip per distinct BranchId in history whose branch exists and has a name. The
     * listener closes over locations, so a chip index maps to the name at the same index.
     * Selecting chips filters the adapter by all names in locationList, and deselecting the last
     * one restores the full list through updateView.
     */
    private void updateTagView() {
        RealmResults<RTyreHistory> tyreHistoryList = realm.where(RTyreHistory.class).distinct("BranchId").findAll();
        final ArrayList<String> locations = new ArrayList<String>();
        for (RTyreHistory history : tyreHistoryList) {
            RBranches branch = realm.where(RBranches.class)
                    .equalTo("id", history.getBranchId())
                    .findFirst();
            if (branch != null && branch.getName() != null) {
                locations.add(branch.getName());
            }
        }

        // Old chips are removed first so a rebuild does not add the chips a second time.
        tagGroup.removeAllViews();
        tagGroup.addChips(locations.toArray(new String[locations.size()]));
        tagGroup.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int index) {
                locationList.add(locations.get(index));
                if (inStockAdapter != null)
                    inStockAdapter.addLocation(getLocationList(locationList));
            }

            @Override
            public void chipDeselected(int index) {
                locationList.remove(locations.get(index));
                if (locationList.size() >= 1) {
                    if (inStockAdapter != null)
                        inStockAdapter.addLocation(getLocationList(locationList));
                } else {
                    updateView();
                }
            }
        });

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem chart = menu.findItem(R.id.chart);
        // Shows the chart item, which opens the branch popup in onOptionsItemSelected.
        chart.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Opens a multiple-choice popup over tabTexts, with the rows recorded in positionList
        // checked again.
        if (item.getItemId() == R.id.chart) {
            LayoutInflater inflater = (LayoutInflater)
                    getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.popup_menu, null);
            final ListView listView = popupView.findViewById(R.id.popup_list);
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.popup_row, tabTexts);
            listView.setAdapter(arrayAdapter);

            for (String id : positionList) {
                // positionList holds row indexes as strings, so each is parsed back to an int.
                listView.setItemChecked(Integer.parseInt(id), true);
            }

            listView.setOnItemClickListener((parent, view, position, id) -> {
                RealmResults<RTyre> list = null;
                // Toggles the tapped row's name; for "ALL" this is undone by the clear below.
                if (!currentSelection.contains(tabTexts.get(position))) {
                    currentSelection.add(tabTexts.get(position));
                } else {
                    currentSelection.remove(tabTexts.get(position));
                }

                // Picking ALL unchecks every branch row, toggles "0" in positionList, clears the
                // branch selection and shows the unfiltered list.
                if (tabTexts.get(position).equals("ALL")) {
                    for (int i = 1; i < tabTexts.size(); i++) {
                        listView.setItemChecked(i, false);
                    }
                    if (positionList.contains(String.valueOf(0))) {
                        positionList.remove(String.valueOf(0));
                    } else {
                        positionList.clear();
                        positionList.add(String.valueOf(0));
                    }
                    currentSelection.clear();
                    list = realm.where(RTyre.class).equalTo("tyreStatus", tag)
                            .and()
                            .equalTo("AssetId", 0)
                            .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING)
                            .findAll();

                } else {
                    // Picking a branch unchecks ALL and toggles its index. For rows ALL, A, B:
                    // tapping A then B gives currentSelection {A, B} and positionList {"1", "2"},
                    // and tapping A again leaves {B}.
                    listView.setItemChecked(0, false);
                    positionList.remove(String.valueOf(0));
                    if (positionList.contains(String.valueOf(position))) {
                        positionList.remove(String.valueOf(position));
                    } else {
                        positionList.add(String.valueOf(position));
                    }
                    list = realm.where(RTyre.class).beginGroup()
                            .equalTo("tyreStatus", tag)
                            .and()
                            .equalTo("AssetId", 0)
                            .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING)
                            .in("lastStatus.Branch.name", currentSelection.toArray(new String[0]))
                            .endGroup()
                            .findAll();

                }

                // An empty selection falls back to the unfiltered list, as if ALL were picked.
                if (currentSelection.size() == 0) {
                    list = realm.where(RTyre.class)
                            .equalTo("tyreStatus", tag)
                            .and()
                            .equalTo("AssetId", 0)
                            .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING)
                            .findAll();
                }
                // The popup puts in a new adapter and keeps inStockAdapter pointing at it, so
                // selection and chip filtering work on the shown list.
                inStockAdapter = new InStockAdapter(getActivity(), String.valueOf(tag), list);
                recyclerView.setAdapter(inStockAdapter);
            });
            // The popup is placed at the top end of the screen, 20 pixels in from the edge and
            // just below the height UIUtils gives for the status and action bars.
            final RelativePopupWindow popupWindow = new RelativePopupWindow(popupView,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.END,
                    20,
                    UIUtils.statusBar_ActionBar_Height(getActivity()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search view is in the activity's layout, so it is found through getActivity rather
        // than this fragment's view.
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
                // Each change of non-empty text runs a new search; clearing the text restores the
                // unfiltered list through updateView.
                if (newText.length() > 0) {
                    searchTyre(newText);
                } else {
                    updateView();
                }
                return false;
            }
        });
    }

    /**
     * Case-insensitive substring match on tyreNo, mfgBy or model, within the same tyreStatus and
     * AssetId filter; for example "mic" matches a model containing "Mic". An empty result hides
     * the list and the chip row, and a non-empty one shows the list but leaves the chip row as it
     * was.
     */
    public void searchTyre(String keyWord) {
        RealmResults<RTyre> list = realm.where(RTyre.class)
                .equalTo("tyreStatus", tag).and()
                .equalTo("AssetId", 0).and()
                .beginGroup()
                .contains("tyreNo", keyWord, Case.INSENSITIVE)
                .or()
                .contains("mfgBy", keyWord, Case.INSENSITIVE)
                .or()
                .contains("model", keyWord, Case.INSENSITIVE)
                .endGroup()
                .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING)
                .findAll();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        inStockAdapter = new InStockAdapter(activity, String.valueOf(tag), list);
        recyclerView.setAdapter(inStockAdapter);

        if (list.size() > 0) {
            noTyres.setVisibility(View.GONE);
            containerLay.setVisibility(View.VISIBLE);
        } else {
            noTyres.setVisibility(View.VISIBLE);
            containerLay.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the unfiltered list and the popup rows. For each tyre it takes the first history row
     * for its tyreNo and that row's branch, and the HashSet keeps each branch name once, so two
     * tyres in branch A and one in B give rows ALL, A and B, with the branch order set by the
     * HashSet.
     */
    private void updateView() {
        RealmResults<RTyre> list = realm.where(RTyre.class)
                .equalTo("tyreStatus", tag).and()
                .equalTo("AssetId", 0)
                .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING)
                .findAll();
        HashSet<String> tagHashSet = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            RTyreHistory tyreHistory = realm.where(RTyreHistory.class).
                    equalTo("tyreNo", list.get(i).getTyreNo())
                    .distinct("BranchId").findFirst();

            if (tyreHistory != null) {
                RBranches branch = realm.where(RBranches.class).equalTo("id", tyreHistory.getBranchId()).findFirst();
                if (branch != null && branch.getName() != null)
                    tagHashSet.add(branch.getName());
            }
        }
        // A new list each time with "ALL" at index 0, which the popup's ALL handling expects.
        tabTexts = new ArrayList<>();
        tabTexts.add("ALL");
        tabTexts.addAll(tagHashSet);
        // On an empty result the old adapter is left in place but hidden, and only the empty-state
        // view is shown.
        if (list.size() > 0) {
            noTyres.setVisibility(View.GONE);
            containerLay.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            inStockAdapter = new InStockAdapter(activity, String.valueOf(tag), list);
            recyclerView.setAdapter(inStockAdapter);
        } else {
            noTyres.setVisibility(View.VISIBLE);
            containerLay.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Tyres whose lastStatus branch name is in the given names, copied into a plain list for the
     * adapter; no sort is applied, so the order is whatever Realm returns.
     */
    public List<RTyre> getLocationList(List<String> locationNameList) {
        List<RTyre> list = new ArrayList<>();
        list.addAll(realm.where(RTyre.class)
                .equalTo("tyreStatus", tag).and()
                .equalTo("AssetId", 0).and()
                .in("lastStatus.Branch.name", locationNameList.toArray(new String[locationNameList.size()]))
                .findAll());
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // After the grant the picker opens with request code 1, the code onActivityResult checks
        // for.
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .setSelectedFiles(docPaths)
                .setActivityTheme(R.style.FilePickerTheme)
                .pickFile(this, 1);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the app-settings dialog; a plain denial does nothing
        // further.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the grant results and calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /*multi select tyre*/
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Adds the retread, scrap and mount actions used by onActionItemClicked and
        // onPrepareActionMode.
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.instock_multi_select_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The mount action is always hidden in this mode; returning false reports the menu as
        // unchanged.
        menu.findItem(R.id.action_mount_tyre).setVisible(false);
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Walks the full list for this tag and keeps the selected ids, so only tyres still in it
        // are passed, in its id-descending order: selected [7, 12] becomes [12, 7].
        ArrayList<Integer> tyreIds = new ArrayList<>();
        List<RTyre> tyres = getList();
        for (RTyre element : tyres) {
            if (selectedIds.contains(element.getId())) {
                tyreIds.add(element.getId());
                element.getId();
            }
        }
        // Both actions pass the ids under "tyreid" and return true as handled; the mode stays open
        // until onResume finishes it.
        switch (menuItem.getItemId()) {
            case R.id.action_retread_tyre:
                Intent reTread = new Intent(getActivity(), MultiSelectRetreadTyres.class);
                reTread.putIntegerArrayListExtra("tyreid", tyreIds);
                startActivity(reTread);
                return true;
            case R.id.action_scrap_tyre:
                Intent scrapTyre = new Intent(getActivity(), MultiSelectScrapTyres.class);
                scrapTyre.putIntegerArrayListExtra("tyreid", tyreIds);
                startActivity(scrapTyre);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the static field lets the next long press start a new mode; the adapter gets an
        // empty selection so no rows stay highlighted.
        actionMode = null;
        isMultiSelect = false;
        selectedIds = new ArrayList<>();
        inStockAdapter.setSelectedIds(new ArrayList<>());
    }

    /**
     * Same base query and sort as updateView, used to resolve selected ids.
     */
    private RealmResults<RTyre> getList() {
        return realm.where(RTyre.class).equalTo("tyreStatus", tag).and()
                .equalTo("AssetId", 0)
                .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING)
                .findAll();
    }
}
