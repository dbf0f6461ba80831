/*
 * Shows the in-stock tyres for one status value (the "Tag" argument) whose AssetId is 0. It reads
 * them from the fragment's own Realm instance and draws them in a RecyclerView through
 * InStockAdapter. updateView rebuilds the full list, and text search, branch chips from
 * updateTagView and a multi-choice filter popup narrow it; each of these sets a new adapter.
 * TyrePresenter fetches data when Realm is empty on resume or on swipe-to-refresh, and its
 * callbacks redraw the list and post a SyncEvent on the injected bus. Realm queries need the
 * instance opened in onCreate and closed in onDestroy.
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
 * Implements the EasyPermissions callbacks so the storage request behind the upload item can
 * report grant or denial back here.
 */
public class InStockListRetreadedFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Status value matched against "tyreStatus" in every tyre query and passed to InStockAdapter
     * as text; it stays 0 when no arguments are set, and 0 is also the only value that keeps the
     * add-tyre button.
     */
    private Integer tag = 0;

    /**
     * Set by Dagger in onCreate, registered right after injection and unregistered in onDestroy.
     */
    @Inject
    Bus bus;
    @Inject
    BootstrapServiceProvider serviceProvider;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tagLayout)
    LinearLayout tagLayout;
    @BindView(R.id.tagGroup)
    ChipCloud tagGroup;
    @BindView(R.id.noTyres)
    LinearLayout noTyres;
    @BindView(R.id.action_menu)
    FabSpeedDial actionMenu;
    @BindView(R.id.fab_new)
    FloatingActionButton fabNew;

    @BindView(R.id.parent_layout)
    CoordinatorLayout parentLayout;
    @BindView(R.id.container_lay)
    RelativeLayout containerLay;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Activity activity;
    private InStockAdapter inStockAdapter;
    /**
     * Labels for the filter popup: "ALL" at index 0, then branch names. updateView replaces the
     * list, so popup row indexes match this list as last built.
     */
    private List<String> tabTexts = Collections.emptyList();
    Realm realm;
    /**
     * Indexes of checked popup rows, kept as strings so the rows are checked again when the popup
     * is reopened; "0" marks ALL.
     */
    private HashSet<String> positionList = new HashSet<>();
    /**
     * Branch names picked in the popup, used as the values of the lastStatus.Branch.name filter.
     */
    private HashSet<String> currentSelection = new HashSet<>();

    /**
     * Branch names of the selected chips; it is added to on select and removed from on deselect.
     */
    private List<String> locationList = new ArrayList<>();

    /**
     * Puts i under "Tag" in the arguments, so onCreate reads the same value after the fragment is
     * recreated.
     */
    public static InStockListRetreadedFragment newInstance(Integer i) {
        InStockListRetreadedFragment fragment = new InStockListRetreadedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Tag", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before bus.register, because bus is null until Dagger fills it.
        BootstrapApplication.component().inject(this);
        bus.register(this);
        activity = getActivity();
        setHasOptionsMenu(true);
        // Realm.init must run before getDefaultInstance; the instance belongs to this thread and
        // is closed in onDestroy.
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
        // After close, presenter callbacks that arrive later must not query; tyreView checks
        // isClosed for this.
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.in_stock_new, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only status 0 gets the add-tyre button; any other tag hides it.
        if (tag == 0)
            fabNew.setOnClickListener(v -> startActivity(new Intent(getActivity(), AddNewTyreActivity.class)));
        else
            fabNew.hide();

        UserRoleMenus tyres = realm.where(UserRoleMenus.class).beginGroup().equalTo("name", "Tyres").and().equalTo("actions.show", true).endGroup().findFirst();
        UserRoleMenus tyresStock = realm.where(UserRoleMenus.class).beginGroup().equalTo("name", "Tyre Stocks").and().equalTo("actions.show", true).endGroup().findFirst();
        // The speed dial shows when either the "Tyres" or the "Tyre Stocks" role menu exists with
        // actions.show true.
        if (tyres != null || tyresStock != null) {
            actionMenu.setVisibility(View.VISIBLE);
        } else actionMenu.setVisibility(View.GONE);

        actionMenu.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            @SuppressLint("RestrictedApi")
            public boolean onPrepareMenu(NavigationMenu menu) {
                // Looked up without the actions.show filter, so the component rules below apply
                // whenever a "Tyres" menu is stored.
                UserRoleMenus userRoleMenus = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
                if (userRoleMenus != null) {
                    for (UserRoleComponents userRoleComponents : userRoleMenus.getComponents()) {
                        // An upload component with show false hides its menu item, while "Add New"
                        // with show true makes it visible. With no "Tyres" menu at all, add stays
                        // visible.
                        if (userRoleComponents.getName() != null && userRoleComponents.getName().equals("Upload Tyres")) {
                            if (!userRoleComponents.isShow())
                                menu.findItem(R.id.action_upload).setVisible(false);
                        } else if (userRoleComponents.getName() != null && userRoleComponents.getName().equals("Upload Invoice Images")) {
                            if (!userRoleComponents.isShow())
                                menu.findItem(R.id.action_upload_invoice_image).setVisible(false);
                        } else if (userRoleComponents.getName() != null && userRoleComponents.getName().equals("Add New")) {
                            if (userRoleComponents.isShow())
                                menu.findItem(R.id.action_add_tyre).setVisible(true);
                        }
                    }
                } else
                    menu.findItem(R.id.action_add_tyre).setVisible(true);

                return true;
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_add_tyre:
                        actionMenu.closeMenu();
                        startActivity(new Intent(getActivity(), AddNewTyreActivity.class));
                        break;
                    // Without storage permission, request code 251 is used; once granted,
                    // onPermissionsGranted opens the picker. With permission already held, the
                    // picker opens at once for one file under request code 1.
                    case R.id.action_upload:
                        actionMenu.closeMenu();
                        if (!EasyPermissions.hasPermissions(activity, PermisssionsConst.PERMISSIONS_STORAGE))
                            EasyPermissions.requestPermissions(activity, getString(R.string.read_external_storage), 251, PermisssionsConst.PERMISSIONS_STORAGE);
                        else
                            FilePickerBuilder.getInstance().setMaxCount(1)
                                    .setSelectedFiles(docPaths)
                                    .setActivityTheme(R.style.AppTheme)
                                    .pickFile(activity, 1);
                        break;
                }
                return false;
            }
        });
        updateTagView();
        // Refresh fetches tyres and tyre masters; the spinner stops in the tyreView and
        // tyreMasterView callbacks, on success or error.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            new TyrePresenter(activity, serviceProvider, tyreView).getTyresList();
            new TyrePresenter(getActivity(), serviceProvider, tyreMasterView).getTyreMasterList();
            bus.post(new SyncEvent(1));

        });
    }

    private ArrayList<String> docPaths = new ArrayList<>();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the pickFile calls, and only a confirmed pick with data is
        // handled.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            docPaths = new ArrayList<>();
            docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));

            // Only the default template sheet is accepted for upload
            File file = new File(docPaths.get(0));
            if (file.getName().contains("TyreTracker-Default Template"))
                uploadFile(docPaths.get(0));
            else Snackbar.make(parentLayout, R.string.wrong_file_selected, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any stored tyre with id of 1 or more counts as data present; with none, a fetch starts.
        // updateView draws the current data now and again when tyreView.onSuccess fires.
        RTyre rTyre = realm.where(RTyre.class).greaterThanOrEqualTo("id", 1).findFirst();
        if (rTyre == null) new TyrePresenter(activity, serviceProvider, tyreView).getTyresList();
        RTyreMaster rTyreMaster = realm.where(RTyreMaster.class).greaterThanOrEqualTo("id", 1).findFirst();
        if (rTyreMaster == null)
            new TyrePresenter(getActivity(), serviceProvider, tyreMasterView).getTyreMasterList();
        updateView();
        bus.post(new SyncEvent(1));
        // actionMode is static, so an action mode still open from any instance is ended on resume.
        if (actionMode != null)
            actionMode.finish();
    }

    /**
     * Strips the last extension and sends the file as "<name>.xlsx" in form field "tyreSheet". For
     * example, "TyreTracker-Default Template.xls" becomes "TyreTracker-Default Template.xlsx". A
     * name like ".sheet", with pos 0, keeps its dot and becomes ".sheet.xlsx".
     */
    private void uploadFile(String filePath) {

        File file = new File(filePath);
        String fileName = file.getName();
        int pos = fileName.lastIndexOf(".");
        if (pos > 0 && pos < (fileName.length() - 1)) {
            fileName = fileName.substring(0, pos);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/vnd.ms-excel"), file);
        builder.addFormDataPart("tyreSheet", fileName + ".xlsx", requestBody);
        MultipartBody multipartBody = builder.build();
        // Only success and error are acted on: success shows a toast, and error hides the progress
        // and shows the message.
        new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Toaster.showLong(activity, "File upload completed successfully");
            }

            @Override
            public void onError(String error) {
                Utils.hideProgress();
                Toaster.showLong(activity, error);
            }

            @Override
            public void getTyreList(List<RTyre> tyreList) {

            }
        }).fileUpload(multipartBody);
    }

    /**
     * Builds chips from the distinct BranchId values of all RTyreHistory rows, not only this
     * list's tyres. Branches that are missing or have no name are skipped, so chip index i maps to
     * locations.get(i). For example, with histories in branches 3, 5 and a removed 9, there are
     * two chips, and index 1 is branch 5's name.
     */
    private void updateTagView() {
        RealmResults<RTyreHistory> rTyreHistoryRealmResults = realm.where(RTyreHistory.class).distinct("BranchId").findAll();
        final ArrayList<String> locations = new ArrayList<>();
        for (RTyreHistory rTyreHistory : rTyreHistoryRealmResults) {
            RBranches rBranches = realm.where(RBranches.class).equalTo("id", rTyreHistory.getBranchId()).findFirst();
            if (rBranches != null) {
                if (rBranches.getName() != null) {
                    locations.add(rBranches.getName());
                }
            }
        }
        // Clears the old chips first, so repeated calls do not stack duplicates.
        tagGroup.removeAllViews();
        tagGroup.addChips(locations.toArray(new String[locations.size()]));
        tagGroup.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int index) {
                // Narrows the shown adapter to tyres whose last status branch is one of the
                // selected names; it does nothing before updateView has made an adapter.
                locationList.add(locations.get(index));
                if (inStockAdapter != null)
                    inStockAdapter.addLocation(getLocationList(locationList));
            }

            @Override
            public void chipDeselected(int index) {
                locationList.remove(locations.get(index));
                // When the last chip is deselected, updateView restores the full list instead of
                // filtering by an empty name set.
                if (locationList.size() < 1) {
                    updateView();
                } else {
                    if (inStockAdapter != null)
                        inStockAdapter.addLocation(getLocationList(locationList));
                }
            }
        });

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The filter action is forced visible whenever this fragment's menu is prepared.
        menu.findItem(R.id.action_filter).setVisible(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_filter) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.fragment_filter_window, null);
            ListView listView = popupView.findViewById(R.id.listView);
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            final ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_list_item_2, tabTexts);

            listView.setAdapter(listAdapter);
            // Checks the rows remembered from the last popup again; the stored strings are parsed
            // back to indexes.
            for (String position : positionList)
                listView.setItemChecked(Integer.parseInt(position), true);

            listView.setOnItemClickListener((parent, view, positionInList, id) -> {
                // Tapping a row toggles its label in currentSelection.
                if (!currentSelection.contains(tabTexts.get(positionInList)))
                    currentSelection.add(tabTexts.get(positionInList));
                else
                    currentSelection.remove(tabTexts.get(positionInList));

                RealmResults<RTyre> rTyreHistoryRealmResults;
                // Choosing ALL unchecks every other row and clears the selection. It toggles "0":
                // if "0" was set it is removed, and if not, positionList is reduced to just "0".
                // Either way the full list is shown.
                if ((tabTexts.get(positionInList)).equals("ALL")) {
                    for (int i1 = 1; i1 < tabTexts.size(); i1++) {
                        listView.setItemChecked(i1, false);
                    }
                    if (positionList.contains(String.valueOf(0)))
                        positionList.remove(String.valueOf(0));
                    else {
                        positionList.clear();
                        positionList.add(String.valueOf(0));
                    }

                    currentSelection.clear();
                    rTyreHistoryRealmResults = realm.where(RTyre.class).equalTo("tyreStatus", tag).and()
                            .equalTo("AssetId", 0).sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();
                } else {
                    // Picking a branch unchecks ALL and toggles that row's index.
                    listView.setItemChecked(0, false);
                    positionList.remove(String.valueOf(0));
                    if (positionList.contains(String.valueOf(positionInList)))
                        positionList.remove(String.valueOf(positionInList));
                    else positionList.add(String.valueOf(positionInList));

                    // Keeps tyres whose lastStatus branch name is in currentSelection, within the
                    // same status and AssetId 0 and with the same sort.
                    rTyreHistoryRealmResults = realm.where(RTyre.class).beginGroup()
                            .equalTo("tyreStatus", tag).and()
                            .equalTo("AssetId", 0).sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING)
                            .in("lastStatus." + "Branch" + ".name", currentSelection.toArray(new String[0]))
                            .endGroup().findAll();

                }
                // An empty selection, such as after unticking the only branch, falls back to the
                // unfiltered list.
                if (currentSelection.size() == 0)
                    rTyreHistoryRealmResults = realm.where(RTyre.class).equalTo("tyreStatus", tag).and()
                            .equalTo("AssetId", 0).sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();

                // This adapter is stored in inStockAdapter, so a later chip change acts on the
                // adapter that is shown.
                inStockAdapter = new InStockAdapter(getActivity(), tag.toString(), rTyreHistoryRealmResults);
                recyclerView.setAdapter(inStockAdapter);

            });
            // The popup is focusable, so it takes touches and can be dismissed. It is drawn at the
            // top end, 20 px in and below the status and action bars.
            RelativePopupWindow relativePopupWindow = new RelativePopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            relativePopupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.END, 20, UIUtils.statusBar_ActionBar_Height(getActivity()));
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Static, so it is shared by every instance of this fragment.
     */
    static ActionMode actionMode;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search view lives in the activity layout. Each text change runs searchTyre, and
        // clearing the text rebuilds the full list through updateView.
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
                if (newText.length() > 0)
                    searchTyre(newText);
                else
                    updateView();
                return false;
            }
        });
    }

    /**
     * Matches tyreNo, mfgBy or model by case-insensitive substring within this status and AssetId
     * 0. For example, "ab" matches a tyreNo of "XAB12". With no match, the list and tag bar are
     * hidden and the empty view is shown.
     */
    public void searchTyre(String newText) {

        RealmResults<RTyre> rTyreRealmResults = realm.where(RTyre.class).equalTo("tyreStatus", tag).and().equalTo("AssetId", 0)
                .and().beginGroup()
                .contains("tyreNo", newText, Case.INSENSITIVE).or()
                .contains("mfgBy", newText, Case.INSENSITIVE).or()
                .contains("model", newText, Case.INSENSITIVE).endGroup()
                .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();

        if (rTyreRealmResults.size() > 0) {
            noTyres.setVisibility(View.GONE);
            containerLay.setVisibility(View.VISIBLE);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            inStockAdapter = new InStockAdapter(activity, tag.toString(), rTyreRealmResults);
            recyclerView.setAdapter(inStockAdapter);

        } else {
            noTyres.setVisibility(View.VISIBLE);
            containerLay.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The unfiltered stock query, sorted by id and then purchasedOn, both descending; updateView
     * and the popup build the same query inline.
     */
    private RealmResults<RTyre> getList() {
        return realm.where(RTyre.class).equalTo("tyreStatus", tag).and()
                .equalTo("AssetId", 0).sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();

    }

    /**
     * Callbacks for the tyre fetch started on resume and on refresh.
     */
    private TyreView tyreView = new TyreView() {
        @Override
        public void getTyreList(List<RTyre> lists) {
        }

        @Override
        public void onSuccess() {
            if (swipeRefreshLayout!=null)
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
            Utils.hideProgress();
            if (swipeRefreshLayout!=null)
                swipeRefreshLayout.setRefreshing(false);

        }
    };

    /**
     * Sets a new adapter over the full list and rebuilds tabTexts. For each tyre, it takes the
     * first history row with that tyreNo and adds its branch name. The set removes repeats, so
     * three tyres in branches A, A and B give tabTexts of "ALL" plus A and B, in set order.
     */
    private void updateView() {
        RealmResults<RTyre> rTyreHistoryRealmResults = realm.where(RTyre.class).equalTo("tyreStatus", tag).and()
                .equalTo("AssetId", 0).sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();
        final Set<String> locations = new HashSet<>();
        for (int a = 0; a < rTyreHistoryRealmResults.size(); a++) {
            RTyreHistory rTyreHistory = realm.where(RTyreHistory.class).equalTo("tyreNo", rTyreHistoryRealmResults.get(a).getTyreNo()).distinct("BranchId").findFirst();
            if (rTyreHistory != null) {
                RBranches rBranches = realm.where(RBranches.class).equalTo("id", rTyreHistory.getBranchId()).findFirst();
                if (rBranches != null) {
                    if (rBranches.getName() != null) {
                        locations.add(rBranches.getName());
                    }
                }
            }
        }
        tabTexts = new ArrayList<>();
        tabTexts.add("ALL");
        tabTexts.addAll(locations);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Replacing the adapter drops any chip, search or popup narrowing that was showing.
        inStockAdapter = new InStockAdapter(activity, tag.toString(), rTyreHistoryRealmResults);
        recyclerView.setAdapter(inStockAdapter);
        if (rTyreHistoryRealmResults.size() > 0) {
            noTyres.setVisibility(View.GONE);
            containerLay.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            noTyres.setVisibility(View.VISIBLE);
            // The tag bar is hidden when the list is empty; a later non-empty list shows it again.
            tagLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Copies the matching Realm rows into a plain list for InStockAdapter.addLocation; unlike the
     * other queries, no sort is applied.
     */
    public List<RTyre> getLocationList(List<String> locations) {
        List<RTyre> rTyreList = new ArrayList<>();
        rTyreList.addAll(realm.where(RTyre.class).equalTo("tyreStatus", tag).and()
                .equalTo("AssetId", 0).
                        and().in("lastStatus." + "Branch" + ".name", locations.toArray(new String[locations.size()])).findAll());
        return rTyreList;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * On a history list, this redraws both the tyre list and the branch chips, since the chips
     * come from history rows.
     */
    private TyreHistoryView tyreHistoryView = new TyreHistoryView() {
        @Override
        public void onSuccess() {
            if (swipeRefreshLayout!=null)
                swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void getTyreHistoryList(List<RTyreHistory> rTyreHistories) {
            updateView();
            updateTagView();
        }
    };
    /**
     * Tyre master results are only stored by the presenter; here, success and error only stop the
     * refresh spinner.
     */
    private TyreMasterView tyreMasterView = new TyreMasterView() {

        @Override
        public void onSuccess() {
            if (swipeRefreshLayout!=null)
                swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(String info) {
            Utils.hideProgress();
            if (swipeRefreshLayout!=null)
                swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void getTyreMasterList(List<RTyreMaster> values) {
        }
    };

    /**
     * Opens the picker from the fragment, so the pick returns to this onActivityResult under code
     * 1. The previous pick is shown as selected.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setSelectedFiles(docPaths)
                .setActivityTheme(R.style.AppTheme)
                .pickFile(this, 1);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows the app-settings dialog only when a denial is permanent; otherwise nothing
        // happens.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
