/*
 * Lists tyres from the local Realm store whose tyreStatus equals the fragment's tag and whose
 * AssetId is 0, and lets the user narrow that list with branch chips, a multi-select branch popup
 * or a text search, each of which runs a new query and hands the result to a new or existing
 * InStockAdapter. Network fetches go through TyrePresenter instances that report to the tyreView
 * and tyreMasterView callbacks, which stop the refresh spinner, and the tyre callback also redraws
 * from Realm. One realm, opened in onCreate and closed in onDestroy, serves every query and
 * callback. A speed-dial menu, shown according to UserRoleMenus rows, leads to adding a tyre or to
 * picking one spreadsheet, which is uploaded as a multipart form only if its name matches the
 * default template.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import java.util.Set;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * A fragment displaying the tyres of the given status that are not fitted to an asset,
 * with branch filters, search and upload of a tyre sheet.
 */
public class InStockListFragmentNew extends Fragment implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.fab_new)
    FloatingActionButton fabNew;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.containerLay)
    RelativeLayout containerLay;

    @BindView(R.id.no_tyre)
    LinearLayout noTyres;

    @BindView(R.id.fabSpeedDial)
    FabSpeedDial actionMenu;

    @BindView(R.id.chipGroup)
    ChipCloud tagGroup;

    @BindView(R.id.tag_layout)
    LinearLayout tagLayout;

    @BindView(R.id.parentLayout)
    CoordinatorLayout parentLayout;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    BootstrapServiceProvider serviceProvider;

    @Inject
    Bus bus;

    /**
     * Opened in onCreate and used for every query here; it is closed in onDestroy.
     */
    Realm realm;

    /**
     * Rows of the branch filter popup: "ALL" at index 0, then branch names from the last
     * updateView. The list stays empty until updateView first runs.
     */
    private List<String> tabTexts = Collections.emptyList();
    /**
     * Popup row positions checked so far, stored as decimal strings and used to restore the check
     * marks each time the popup is built.
     */
    private HashSet<String> positionList = new HashSet<>();

    private Activity activity;
    private InStockAdapter inStockAdapter;
    /**
     * Branch names picked in the popup, matched against lastStatus.Branch.name. An empty set means
     * no branch filter.
     */
    private HashSet<String> currentSelection = new HashSet<>();
    /**
     * Branch names of the selected chips, in the order they were picked, fed to getLocationList.
     */
    private List<String> locationList = new ArrayList<>();


    /**
     * Tyre status shown on this page, read from the "Tag" argument. Only status 0 makes the
     * new-tyre button usable.
     */
    private Integer tag = 0;

    /**
     * Keeps the status in the arguments bundle, so the value is still there when the system
     * recreates the fragment.
     */
    public static InStockListFragmentNew newInstance(Integer tag) {
        InStockListFragmentNew fragmentNew = new InStockListFragmentNew();

        // Supply the tyre status as an argument.
        Bundle args = new Bundle();
        args.putInt("Tag", tag);
        fragmentNew.setArguments(args);
        return fragmentNew;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before bus.register, because bus stays null until it runs.
        BootstrapApplication.component().inject(this);
        bus.register(this);
        activity = getActivity();
        setHasOptionsMenu(true);
        // Realm.init has to run before getDefaultInstance.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
        if (getArguments() != null) {
            // Without a "Tag" argument the status stays 0.
            tag = getArguments().getInt("Tag", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_tyre_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only status 0 offers the add-tyre button; every other status hides it.
        if (tag == 0) {
            fabNew.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), AddNewTyreActivity.class)));
        } else {
            fabNew.hide();
        }

        // The speed dial is shown when a "Tyres" or a "Tyre Stocks" menu row has actions.show set.
        // When neither exists it is removed from the layout.
        UserRoleMenus userMenus = realm.where(UserRoleMenus.class).beginGroup().equalTo("name", "Tyres")
                .and().equalTo("actions.show", true).endGroup().findFirst();
        UserRoleMenus userMenusTyreStocks = realm.where(UserRoleMenus.class).beginGroup().equalTo("name", "Tyre Stocks")
                .and().equalTo("actions.show", true).endGroup().findFirst();
        if (userMenus != null || userMenusTyreStocks != null) {
            actionMenu.setVisibility(View.VISIBLE);
        } else {
            actionMenu.setVisibility(View.GONE);

        }
        actionMenu.setMenuListener(
                new SimpleMenuListenerAdapter() {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public boolean onPrepareMenu(NavigationMenu navigationMenu) {
                        // This lookup ignores actions.show. A matching component can only hide the
                        // upload or camera item or reveal the add-new item, so items with no
                        // matching component keep their menu defaults. When there is no "Tyres"
                        // row at all, add-new is shown.
                        UserRoleMenus menus = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
                        if (menus != null) {
                            for (UserRoleComponents component : menus.getComponents()) {
                                if (component.getName() != null && component.getName().equals("Upload Tyres")) {
                                    if (!component.isShow())
                                        navigationMenu.findItem(R.id.action_upload).setVisible(false);
                                } else if (component.getName() != null && component.getName().equals("Upload Invoice Images")) {
                                    if (!component.isShow())
                                        navigationMenu.findItem(R.id.action_camera).setVisible(false);
                                } else if (component.getName() != null && component.getName().equals("Add New")) {
                                    if (component.isShow())
                                        navigationMenu.findItem(R.id.action_new).setVisible(true);
                                }
                            }
                        } else {
                            navigationMenu.findItem(R.id.action_new).setVisible(true);
                        }

                        return true;
                    }

                    @Override
                    public boolean onMenuItemSelected(MenuItem menuItem) {

                        switch (menuItem.getItemId()) {
                            case R.id.action_new:
                                actionMenu.closeMenu();
                                startActivity(new Intent(getActivity(), AddNewTyreActivity.class));
                                break;
                            case R.id.action_upload:
                                actionMenu.closeMenu();
                                // With storage permission the picker opens for one file and
                                // preselects the last picked paths; request code 1 is the code
                                // onActivityResult accepts. Without it, permission is requested
                                // under code 251, and onPermissionsGranted opens the picker once
                                // it is given.
                                if (EasyPermissions.hasPermissions(activity, PermisssionsConst.PERMISSIONS_STORAGE)) {
                                    FilePickerBuilder.getInstance()
                                            .setMaxCount(1)
                                            .setSelectedFiles(docPaths)
                                            .setActivityTheme(R.style.FilePickerTheme)
                                            .pickFile(activity, 1);
                                } else {
                                    EasyPermissions.requestPermissions(activity, getString(R.string.read_write),
                                            251, PermisssionsConst.PERMISSIONS_STORAGE);
                                }

                                break;
                        }
                        return false;
                    }
                });
        // Chips are built from tyre history already stored in Realm, so they only show branches
        // that history holds at this point.
        updateTagView();
        // A pull refetches tyres and tyre masters and posts a sync event. The presenters'
        // callbacks stop the spinner on both success and error.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            new TyrePresenter(activity, serviceProvider, tyreView).getTyresList();
            new TyrePresenter(getActivity(), serviceProvider, tyreMasterView).getTyreMasterList();
            bus.post(new SyncEvent(1));
        });
    }

    /**
     * Paths from the last pick, passed back to the picker so it can show them as already selected.
     */
    private ArrayList<String> docPaths = new ArrayList<>();

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for request code 1 that carries data is handled. The list is
        // replaced, and only its first path is used, since the picker allows one file.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            docPaths = new ArrayList<>();
            docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
            // A file is uploaded only when its name contains the default template name; any other
            // file just shows a snackbar.
            if (new File(docPaths.get(0)).getName().contains("TyreTracker-Default Template"))
                uploadFile(docPaths.get(0));
            else
                Snackbar.make(parentLayout, R.string.template_failed, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These steps undo the registration and Realm opening done in onCreate. tyreView checks
        // realm.isClosed so that a late reply does not query the closed realm.
        bus.unregister(this);
        realm.close();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tyres are fetched only when Realm holds none with an id of 1 or more, so coming back to
        // the page does not refetch each time. Tyre masters follow the same rule.
        RTyre tyre = realm.where(RTyre.class).greaterThanOrEqualTo("id", 1).findFirst();
        if (tyre == null)
            new TyrePresenter(activity, serviceProvider, tyreView).getTyresList();

        RTyreMaster tyreMaster = realm.where(RTyreMaster.class).greaterThanOrEqualTo("id", 1).findFirst();
        if (tyreMaster == null)
            new TyrePresenter(getActivity(), serviceProvider, tyreMasterView).getTyreMasterList();

        // The list is redrawn from Realm straight away, before any fetch started above has
        // returned.
        updateView();
        bus.post(new SyncEvent(1));
    }

    private void uploadFile(String path) {
        String fileName;
        File file1 = new File(path);
        fileName = file1.getName();

        String fileNameWithOutExt = fileName;
        // The extension is stripped only when the last dot is neither the first nor the last
        // character: "sheet.xls" gives "sheet", while ".xls" and "sheet." are kept whole.
        int i = fileName.lastIndexOf(".");
        if (i > 0 && i < fileName.length() - 1) {
            fileNameWithOutExt = fileName.substring(0, i);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file = new File(path);
        // The file is sent with the Excel MIME type whatever its real extension is.
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/vnd.ms-excel"), file);
        // The sheet is always sent with an .xlsx extension
        builder.addFormDataPart("tyreSheet", fileNameWithOutExt + ".xlsx", requestBody);
        MultipartBody requestBody1 = builder.build();

        // The upload has its own callback: success shows a toast, and failure hides the progress
        // indicator and shows the error text.
        new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Toaster.showLong(activity, "File upload completed successfully");
            }

            @Override
            public void getTyreList(List<RTyre> tyreList) {

            }

            @Override
            public void onError(String error) {
                Utils.hideProgress();
                Toaster.showLong(activity, error);
            }
        }).fileUpload(requestBody1);

    }

    private final TyreView tyreView = new TyreView() {
        @Override
        public void onSuccess() {
            // The spinner field is null-checked because it is only set once the view is bound.
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            // The fetched tyres are in Realm now, so the list and the tab counts are drawn again
            // from it while the page lives.
            if (!realm.isClosed()) {
                updateView();
                bus.post(new SyncEvent(1));
            }
        }

        @Override
        public void onError(String error) {
            // On error the progress indicator is hidden and the spinner stopped, but the list is
            // left as it is.
            Utils.hideProgress();
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void getTyreList(List<RTyre> tyreList) {
        }
    };

    private final TyreHistoryView tyreHistoryView = new TyreHistoryView() {
        @Override
        public void onSuccess() {
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
        }


        @Override
        public void getTyreHistoryList(List<RTyreHistory> tyreHistoryList) {
            // History rows decide which branch names exist, so both the list and the chips are
            // redrawn.
            updateView();
            updateTagView();
        }
    };

    private final TyreMasterView tyreMasterView = new TyreMasterView() {
        @Override
        public void onSuccess() {
            // Master data does not change this list, so success only stops the spinner.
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
        public void getTyreMasterList(List<RTyreMaster> tyrMasterList) {
        }
    };

    /**
     * Makes one chip for each distinct BranchId in tyre history whose branch exists and has a
     * name. Chip indexes line up with locations because a skipped branch adds neither a name nor a
     * chip.
     */
    private void updateTagView() {
        RealmResults<RTyreHistory> tyreStocks = realm.where(RTyreHistory.class).distinct("BranchId").findAll();
        final ArrayList<String> locations = new ArrayList<>();
        for (RTyreHistory tyres : tyreStocks) {
            RBranches branches = realm.where(RBranches.class).equalTo("id", tyres.getBranchId()).findFirst();
            if (branches != null && branches.getName() != null) {
                locations.add(branches.getName());
            }
        }
        tagGroup.removeAllViews();
        tagGroup.addChips(locations.toArray(new String[locations.size()]));
        tagGroup.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int index) {
                // Each selection appends the branch name and refilters the adapter to tyres whose
                // last status branch is any chosen name. Before any adapter exists, only
                // locationList changes.
                locationList.add(locations.get(index));
                if (inStockAdapter != null)
                    inStockAdapter.addLocation(getLocationList(locationList));
            }

            @Override
            public void chipDeselected(int index) {
                // When the last chosen branch is removed, updateView restores the full list rather
                // than filtering on no names.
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search view belongs to the host activity's layout, not to this fragment's view.
        MaterialSearchView searchView = getActivity().findViewById(R.id.search_view);
        searchView.setMenuItem(menu.findItem(R.id.action_search));

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any text runs searchTyre and clearing the field reloads the full list. Returning
                // false leaves the default handling to the search view.
                if (newText.length() > 0) {
                    searchTyre(newText);
                } else {
                    updateView();
                }
                return false;
            }
        });

    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.action_filter);
        // The filter item is made visible each time the menu is prepared.
        menuItem.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            //inflate the layout of the popup window
            LayoutInflater inflater = (LayoutInflater)
                    getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.multiselect_list, null);

            ListView currentListView = popupView.findViewById(R.id.listviewmulti);
            currentListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            // The rows come from tabTexts as it stood after the last updateView.
            currentListView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_multiple_choice, tabTexts));

            // Restores the rows checked in earlier popups from their stored positions.
            for (String selected : positionList) {
                currentListView.setItemChecked(Integer.parseInt(selected), true);
            }

            currentListView.setOnItemClickListener((parent, view, position, id) -> {
                RealmResults<RTyre> tyreInStock = null;

                // Each click toggles the row's name in currentSelection.
                if (!currentSelection.contains(tabTexts.get(position)))
                    currentSelection.add(tabTexts.get(position));
                else
                    currentSelection.remove(tabTexts.get(position));

                // Choosing ALL unchecks every branch row, toggles position 0, clears the chosen
                // names and shows every tyre of this status.
                if (tabTexts.get(position).equals("ALL")) {
                    for (int i = 1; i < tabTexts.size(); i++)
                        currentListView.setItemChecked(i, false);
                    if (positionList.contains(String.valueOf(0)))
                        positionList.remove(String.valueOf(0));
                    else {
                        positionList.clear();
                        positionList.add(String.valueOf(0));
                    }
                    currentSelection.clear();
                    tyreInStock = realm.where(RTyre.class).equalTo("tyreStatus", tag).and().equalTo("AssetId", 0).sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();

                } else {
                    // Choosing a branch unchecks ALL, toggles the row's position and filters on
                    // every chosen name. For example, clicking "North" twice leaves positionList
                    // and currentSelection empty, and the check below then shows the full list.
                    currentListView.setItemChecked(0, false);
                    positionList.remove(String.valueOf(0));

                    if (positionList.contains(String.valueOf(position)))
                        positionList.remove(String.valueOf(position));
                    else
                        positionList.add(String.valueOf(position));

                    tyreInStock = realm.where(RTyre.class).beginGroup().equalTo("tyreStatus", tag).and().equalTo("AssetId", 0)
                            .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING)
                            .in("lastStatus.Branch.name", currentSelection.toArray(new String[0])).endGroup().findAll();
                }

                // An empty selection means no branch filter, so the full list replaces any query
                // made above.
                if (currentSelection.size() == 0) {
                    tyreInStock = realm.where(RTyre.class).equalTo("tyreStatus", tag).and().equalTo("AssetId", 0).sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();
                }

                RealmResults<RTyre> finalTyreInStock = tyreInStock;
                // This adapter is stored in inStockAdapter, so chip filtering afterwards goes
                // through it.
                inStockAdapter = new InStockAdapter(getActivity(), tag.toString(), finalTyreInStock);
                recyclerView.setAdapter(inStockAdapter);
            });
            // The popup takes focus and sits at the top end, 20 px in from the edge and just below
            // the status and action bars.
            RelativePopupWindow window = new RelativePopupWindow(popupView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
            window.showAtLocation(popupView, Gravity.TOP | Gravity.END, 20, UIUtils.statusBar_ActionBar_Height(getActivity()));
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    public void searchTyre(String key) {
        // Case-insensitive substring match on tyre number, maker or model, limited to this status
        // and AssetId 0. Results are ordered by id, newest first, then by purchasedOn, newest
        // first.
        RealmResults<RTyre> tyreInStock = realm.where(RTyre.class).equalTo("tyreStatus", tag).and().equalTo("AssetId", 0).and().beginGroup().contains("tyreNo", key, Case.INSENSITIVE).or()
                .contains("mfgBy", key, Case.INSENSITIVE).or()
                .contains("model", key, Case.INSENSITIVE)
                .endGroup().sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();

        // A match rebuilds the adapter. No match hides the list and the chips and shows the empty
        // image; the chips only come back with the next updateView.
        if (tyreInStock.size() > 0) {
            noTyres.setVisibility(View.GONE);
            containerLay.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            inStockAdapter = new InStockAdapter(activity, tag.toString(), tyreInStock);
            recyclerView.setAdapter(inStockAdapter);
        } else {
            noTyres.setVisibility(View.VISIBLE); // show image
            containerLay.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }
    }

    private void updateView() {
        RealmResults<RTyre> tyreInStock = realm.where(RTyre.class).equalTo("tyreStatus", tag).and().equalTo("AssetId", 0)
                .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();
        // A set, so a branch reached by many tyres gives one popup row. The set's iteration order
        // decides the order of the rows after ALL.
        Set<String> branchPlace = new HashSet<>();

        for (int i = 0; i < tyreInStock.size(); i++) {
            // Each tyre's branch comes from the first history row with its tyre number. Tyres with
            // no history, or whose branch is missing or unnamed, add nothing.
            RTyreHistory tyreHistory = realm.where(RTyreHistory.class).equalTo("tyreNo", tyreInStock.get(i).getTyreNo()).distinct("BranchId").findFirst();
            if (tyreHistory != null) {
                RBranches branches = realm.where(RBranches.class).equalTo("id", tyreHistory.getBranchId()).findFirst();
                if (branches != null && branches.getName() != null) {
                    branchPlace.add(branches.getName());
                }
            }
        }
        // A new list replaces the old one, so a popup opened later lists only branches of tyres
        // shown now.
        tabTexts = new ArrayList<>();
        tabTexts.add("ALL");
        tabTexts.addAll(branchPlace);

        if (tyreInStock.size() > 0) {
            noTyres.setVisibility(View.GONE);
            // A search that matched nothing hid the list and the branch chips.
            containerLay.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every redraw, so any chip filter in
            // effect on the old adapter is dropped.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            inStockAdapter = new InStockAdapter(activity, tag.toString(), tyreInStock);
            recyclerView.setAdapter(inStockAdapter);

        } else {
            // In the empty case containerLay keeps whatever visibility it had.
            noTyres.setVisibility(View.VISIBLE); // show image
            tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a copied list of tyres of this status with AssetId 0 whose last status branch name
     * is one of the given names. Unlike the other queries, this one is not sorted.
     */
    public List<RTyre> getLocationList(List<String> locationList) {
        List<RTyre> exampleList = new ArrayList<>();
        RealmResults<RTyre> results = realm.where(RTyre.class).equalTo("tyreStatus", tag).and().equalTo("AssetId", 0).and().in("lastStatus.Branch.name", locationList.toArray(new String[locationList.size()])).findAll();
        exampleList.addAll(results);
        return exampleList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the one-file picker from this fragment with request code 1, the code
        // onActivityResult accepts. It runs whatever requestCode the grant came with.
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .setSelectedFiles(docPaths)
                .setActivityTheme(R.style.FilePickerTheme)
                .pickFile(this, 1);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial can only be undone in system settings, so the settings dialog is
        // offered; any other denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
