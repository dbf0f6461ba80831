/*
 * Lets the user pick a tyre whose stored AssetId is 0 and assign it to the asset and position
 * passed in the launching intent. The activity hosts three tabs, each an InStockListFragment that
 * filters on its own status code. The asset id and position are kept in static fields so the
 * static fragment class can read them when it builds the request. Each fragment reads tyres,
 * branches, history and configuration from the local Realm store, fills an InStockAdapter, and
 * narrows the list by search text or by branch chips. Tapping a row opens a dialog for date,
 * odometer and ticket, and a successful assignment returns RESULT_OK with the original intent and
 * finishes the activity.
 */
package com.nordalor.tyretracker.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants.AppConstants;
import com.nordalor.tyretracker.models.Local.RTyreConfig;
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.TyreData;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreHistoryView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.recyclerviewitemclick.ItemClickSupport;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.UIUtils;
import com.nordalor.tyretracker.util.Utils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.squareup.otto.Bus;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * The activity only sets up the toolbar, the search view and the tabs; listing, filtering and
 * assignment all happen inside the fragments.
 */
public class AssignTyreActivity extends AppCompatActivity {

    /**
     * Static so the static nested fragments can reach it. It is written in onCreate from the
     * "assetId" extra and read by showDialog, to find the asset's odometer, and by serviceCall.
     * Without extras it keeps the value an earlier launch stored.
     */
    private static int assetId;
    /**
     * Filled the same way as assetId, from the "Position" extra, and sent unchanged as the
     * position in the assignment request.
     */
    private static String tyrePosition;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.search_view)
    MaterialSearchView searchView;

    @BindView(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    Bus bus;

    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain toolbar, search_view, sliding_tabs and viewpager, because
        // ButterKnife.bind on the next line looks up each of them.
        setContentView(R.layout.activity_tyre_shop);
        ButterKnife.bind(this);
        BootstrapApplication.component().inject(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar above, so these
        // calls must come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Assign Tyre");

        AccountManager accountMgr = AccountManager.get(BootstrapApplication.getInstance().getApplicationContext());
        Account[] account = accountMgr.getAccountsByType("com.nordalor.tyretracker");
        // When an account of the app's type exists, the first one's "accountID" user data is read;
        // with no account nothing happens.
        if (account.length != 0) {
            accountMgr.getUserData(account[0],"accountID");

        }

        // The intent carries the asset and the position the tyre is assigned to
        if (getIntent().getExtras() != null) {
            assetId = getIntent().getExtras().getInt("assetId");
            tyrePosition = getIntent().getExtras().getString("Position");
        }

        // TYRE MANAGEMENT - SLIDING TABS

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds the tab labels from the adapter's getPageTitle, so the adapter
        // has to be set first.
        slidingTabs.setupWithViewPager(viewPager);

        // TYRE MANAGEMENT - SELECTED FRAGMENT

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(viewPager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item must exist in R.menu.main; attaching the MaterialSearchView to it is
        // what opens the search bar when the item is tapped.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        searchView.setVoiceSearch(false);
        searchView.setHint("Search Tyre");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The up arrow closes the activity without setting a result, so the caller receives
        // RESULT_CANCELED.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner, not static, because the field initialiser reads the activity's resources for the tab
     * titles.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private Fragment fragment = null;

        /**
         * Read once when the adapter is built. getCount fixes three tabs, so the array needs at
         * least three entries, or getPageTitle indexes past its end.
         */
        String[] tabTitles = getResources().getStringArray(R.array.stock_tab_titles);

        ViewPagerAdapter(FragmentManager fragmentManager) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab reaches onResume.
            // The local-cache check and any server fetch therefore run for the tab being shown.
            super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Tab position maps to the status code handed to the fragment: position 0 to 0, 1 to
            // 4, 2 to 2. The code becomes the fragment's tag, and every list query filters
            // tyreStatus on it.
            switch (position) {
                case 0:
                    fragment = InStockListFragment.newInstance(0);
                    break;
                case 1:
                    fragment = InStockListFragment.newInstance(4);
                    break;
                case 2:
                    fragment = InStockListFragment.newInstance(2);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return 3; // Given tab titles in strings.xml
        }
    }

    /*

        IN STOCK
     */

    public static class InStockListFragment extends Fragment {

        /**
         * These views are bound in onCreateView and are only usable from onViewCreated onwards.
         */
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.tag_group)
        ChipCloud tagGroup;
        @BindView(R.id.tag_layout)
        LinearLayout tagLayout;
        @BindView(R.id.swipe_container)
        SwipeRefreshLayout swipeRefreshLayout;

        @BindView(R.id.fab_new)
        FloatingActionButton fabNew;
        @BindView(R.id.action_menu)
        FabSpeedDial actionMenu;
        @BindView(R.id.no_tyres)
        LinearLayout noTyres;

        /**
         * Opened in onCreate and shared by every query, the adapter lookups aside, that this
         * fragment runs on the main thread.
         */
        Realm realm;

        /**
         * Cached in onCreate. Presenters receive it, and setResult and the error callback finish
         * it.
         */
        private Activity activity;
        /**
         * Created only in updateView when the query finds rows, so it stays null until then. That
         * is why the chip and search paths check it before use.
         */
        private InStockAdapter inStockAdapter;
        /**
         * Names of the currently selected branch chips. chipSelected appends one and
         * chipDeselected removes one occurrence, and the whole list becomes the in() filter of
         * getLocationList.
         */
        private List<String> locationList = new ArrayList<>();
        /**
         * Status code from the fragment arguments, 0 when none were set. It filters every query
         * and is passed to the adapter as a string flag.
         */
        private Integer tag = 0;
        /**
         * One calendar for every dialog this fragment opens, so a date picked in one dialog
         * becomes the default shown in the next.
         */
        private Calendar myCalendar = Calendar.getInstance();
        /**
         * Odometer value sent with the assignment, always the typed reading passed through
         * Utils.meterConversion.
         */
        private int tyreOdo;
        /**
         * The asset's odometer after Utils.kmConversion. The typed reading is compared against it
         * to decide whether the override row appears.
         */
        private int odo;

        @Inject
        BootstrapServiceProvider serviceProvider;

        /**
         * The fragment argument holding the tyre status shown by the fragment.
         */
        private static final String ARG_SECTION_NUMBER = "Tag";

        /**
         * An empty public constructor is required because the framework recreates fragments by
         * reflection; the status is carried in the arguments instead.
         */
        public InStockListFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given tyre status.
         */
        public static InStockListFragment newInstance(Integer sectionNumber) {
            InStockListFragment fragment = new InStockListFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Injection runs first so serviceProvider is set before any presenter is created.
            BootstrapApplication.component().inject(this);
            activity = getActivity();
            setHasOptionsMenu(true);
            // Realm.init must run before getDefaultInstance can return an instance.
            Realm.init(BootstrapApplication.getInstance().getApplicationContext());
            realm = Realm.getDefaultInstance();
            if (getArguments() != null)
                tag = getArguments().getInt(ARG_SECTION_NUMBER, 0);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_tyre_shop_list, container, false);
            // Binding against rootView makes the fields resolve inside this fragment's own layout.
            ButterKnife.bind(this, rootView);
            return rootView;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Both floating buttons are hidden because this screen only lists and assigns tyres.
            actionMenu.hide();
            fabNew.hide();
            // Grab all the branch names found in the tyre history
            updateTagView();

            // Pull-to-refresh asks the server for the tyre list again. tyreView's onSuccess
            // stops the spinner and redraws the list from local data.
            swipeRefreshLayout.setOnRefreshListener(
                    () -> {
                        new TyrePresenter(activity, serviceProvider, tyreView).getTyresList();
                    }
            );

        }

        @Override
        public void onResume() {
            super.onResume();
            // Any stored tyre with id 1 or more counts as a filled cache, so only an empty store
            // triggers the server fetch.
            RTyre rTyre = realm.where(RTyre.class)
                    .greaterThanOrEqualTo("id", 1)
                    .findFirst();
            if (rTyre == null) {
                new TyrePresenter(activity, serviceProvider, tyreView).getTyresList();
            }

            // The list is drawn at once from local data without waiting for the fetch started
            // above.
            updateView();
        }

        private void updateTagView() {

            // distinct("BranchId") yields one history row per branch id, and each id is then
            // looked up in RBranches. Branches that are missing or have no name get no chip. For
            // example, history rows with branch ids 3, 3 and 7 lead to two lookups and at most two
            // chips.
            RealmResults<RTyreHistory> historyRealmResults = realm.where(RTyreHistory.class).distinct("BranchId").findAll();
            ArrayList<String> locations = new ArrayList<>();
            for (RTyreHistory history : historyRealmResults) {

                RBranches branches = realm.where(RBranches.class).equalTo("id", history.getBranchId())
                        .findFirst();
                if (branches != null) {
                    if (branches.getName() != null)
                        locations.add(branches.getName());
                }
            }

            // Clearing first means repeated calls rebuild the chips instead of adding duplicates.
            tagGroup.removeAllViews();
            tagGroup.addChips(locations.toArray(new String[locations.size()]));
            tagGroup.setChipListener(new ChipListener() {
                @Override
                public void chipSelected(int index) {
                    // The chip index equals the position in locations, because the chips were
                    // added from that list in the same order.
                    locationList.add(locations.get(index));
                    if (inStockAdapter != null)
                        inStockAdapter.addLocation(getLocationList(locationList));

                }

                @Override
                public void chipDeselected(int index) {
                    locationList.remove(locations.get(index));
                    // Once the last chip is deselected, updateView rebuilds the unfiltered list
                    // with a fresh adapter.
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
            // The search view belongs to the activity layout, not the fragment's view, so it is
            // found through getActivity.
            MaterialSearchView searchView = getActivity().findViewById(R.id.search_view);
            MenuItem item = menu.findItem(R.id.action_search);
            searchView.setMenuItem(item);
            searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // Any non-empty text filters the list; clearing the text reloads the full list
                    // through updateView.
                    if (query.length() > 0)
                        searchTyre(query);
                    else
                        updateView();
                    return false;
                }
            });
        }

        public void searchTyre(String query) {
            // Keeps the same status and AssetId 0 filter and adds a case-insensitive substring
            // match on tyreNo, mfgBy or model. The group keeps the ORs from escaping the ANDs. For
            // example, "ab" matches tyre number "XAB12". Rows are ordered by id descending, then
            // purchasedOn descending.
            RealmResults<RTyre> rTyreRealmResults = realm.where(RTyre.class)
                    .equalTo("tyreStatus", tag)
                    .and()
                    .equalTo("AssetId", 0)
                    .and()
                    .beginGroup()
                    .contains("tyreNo", query, Case.INSENSITIVE).or()
                    .contains("mfgBy", query, Case.INSENSITIVE).or()
                    .contains("model", query, Case.INSENSITIVE)
                    .endGroup()
                    .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The matches are swapped into the existing adapter, so the flag it was built with
            // stays the same.
            if (inStockAdapter != null)
                inStockAdapter.addLocation(rTyreRealmResults);
            recyclerView.setAdapter(inStockAdapter);

            // The click listener reads the tyre number from the adapter's current items by row position.
            ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView, position, v) ->
                    showDialog(inStockAdapter.items.get(position).getTyreNo()));
        }

        private void updateView() {
            // The base list is tyres with the fragment's status and AssetId 0, the highest id
            // first.
            RealmResults<RTyre> rTyreRealmResults = realm.where(RTyre.class)
                    .equalTo("tyreStatus", tag)
                    .and()
                    .equalTo("AssetId", 0)
                    .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING).findAll();
            // With no rows the placeholder is shown and the chip row hidden; any earlier adapter
            // is left in place.
            if (rTyreRealmResults.size() > 0) {
                noTyres.setVisibility(View.GONE);
                tagLayout.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                if (inStockAdapter != null)
                    inStockAdapter.realm.close();
                inStockAdapter = new InStockAdapter(activity, serviceProvider, tag.toString(), rTyreRealmResults);
                recyclerView.setAdapter(inStockAdapter);

            } else {
                noTyres.setVisibility(View.VISIBLE);
                tagLayout.setVisibility(View.GONE);
            }

            // The listener is set in both branches and indexes into the adapter's current items.
            ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView, position, v) ->
                    showDialog(inStockAdapter.items.get(position).getTyreNo()));

        }

        void showDialog(String TyreNo) {

            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_assign_tyre);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            final EditText txtOdometerValue = dialog.findViewById(R.id.txt_odometer_value);
            final EditText txtMapping = dialog.findViewById(R.id.txt_mapping);
            final AppCompatAutoCompleteTextView txtDate = dialog.findViewById(R.id.txt_date);
            final TextView txtCancel = dialog.findViewById(R.id.txt_cancel);
            final TextView txtAssign = dialog.findViewById(R.id.txt_assign);
            LinearLayout odoLayout = dialog.findViewById(R.id.override_odo_layout);
            CheckBox cbOdometer = dialog.findViewById(R.id.cb_odometer);

            // The Assign and Cancel buttons are shown when the "Tyres" menu has a component named
            // "Tyre Assign" with isShow set. With no such menu, or one without components, both
            // are shown. Otherwise they keep the visibility the dialog layout gives them.
            UserRoleMenus menus = realm.where(UserRoleMenus.class)
                    .equalTo("name", "Tyres")
                    .findFirst();
            if (menus != null && menus.getComponents().size() > 0) {
                for (UserRoleComponents components : menus.getComponents()) {
                    if (components.getName() != null)
                        if (components.getName().equals("Tyre Assign"))
                            if (components.isShow()) {
                                txtAssign.setVisibility(View.VISIBLE);
                                txtCancel.setVisibility(View.VISIBLE);
                            }
                }
            } else {
                txtAssign.setVisibility(View.VISIBLE);
                txtCancel.setVisibility(View.VISIBLE);
            }

            txtDate.setEnabled(true);

            // The asset is found by the static assetId, and its odometer seeds the reading field.
            RAsset rAsset = realm.where(RAsset.class).equalTo("AssetId", assetId).findFirst();

            txtDate.setText(AppConstants.simpleDateFormat.format(myCalendar.getTime()));
            // Example: if kmConversion turns the stored odometer into 12000, the field shows
            // "12000", and that is the threshold used by the watcher and the Assign handler.
            odo = (int) rAsset.getOdo();
            odo = Utils.kmConversion(odo);
            txtOdometerValue.setText("" + odo);
            // This runs before the TextWatcher is attached, so neither the prefill nor a clear
            // fires the watcher.
            odoValueClear(txtOdometerValue);

            // The picked date is written back into myCalendar and shown with
            // AppConstants.simpleDateFormat; serviceCall later parses this text.
            DatePickerDialog.OnDateSetListener dataDate = (view, year, month, day) -> {
                myCalendar.set(java.util.Calendar.YEAR, year);
                myCalendar.set(java.util.Calendar.MONTH, month);
                myCalendar.set(java.util.Calendar.DAY_OF_MONTH, day);
                String PositionsdateFormat = AppConstants.simpleDateFormat.format(myCalendar.getTime());
                txtDate.setText(PositionsdateFormat);
            };

            // The picker opens on whatever date myCalendar holds at the moment the dialog is
            // built.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme,
                    dataDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));

            txtDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check stops repeated taps from showing the picker again while it is
                    // already open.
                    if (!datePickerDialog.isShowing()) {
                        datePickerDialog.show();
                    }
                }
            });

            txtOdometerValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Empty text is ignored. The override row appears only when the typed reading
                    // exceeds odo. With odo 12000, typing 12500 shows it, and 12000 or 11000 hides
                    // it. When RTyreConfig has manualOdo, the box is forced on and locked;
                    // otherwise it is unchecked and left for the user to choose.
                    if (!txtOdometerValue.getText().toString().equalsIgnoreCase("")) {
                        RTyreConfig rTyreConfig = realm.where(RTyreConfig.class).findFirst();
                        if (odo < Integer.parseInt(txtOdometerValue.getText().toString())) {
                            odoLayout.setVisibility(View.VISIBLE);
                            if (rTyreConfig != null && rTyreConfig.getManualOdo()) {
                                cbOdometer.setChecked(true);
                                cbOdometer.setClickable(false);
                            } else {
                                cbOdometer.setChecked(false);
                                cbOdometer.setClickable(true);
                            }
                        } else {
                            odoLayout.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            txtAssign.setOnClickListener(v -> {

                // check_required flags an empty field with an error, and the else branch also
                // shows a toast; nothing is sent in that case.
                if (check_required(txtOdometerValue, txtOdometerValue.getText().toString())) {

                    // Each branch yields the typed reading converted with Utils.meterConversion,
                    // so entering 12500 sends meterConversion(12500).
                    if (odo < Integer.parseInt(txtOdometerValue.getText().toString())) {
                        if (cbOdometer.isChecked()) {
                            tyreOdo = (txtOdometerValue.getText().length() > 0)
                                    ? Utils.meterConversion(Integer.parseInt(txtOdometerValue.getText().toString())) : Utils.meterConversion(odo);
                        } else {
                            tyreOdo = (txtOdometerValue.getText().length() > 0)
                                    ? Utils.meterConversion(Integer.parseInt(txtOdometerValue.getText().toString())) : Utils.meterConversion(odo);
                        }

                    } else {
                        tyreOdo = (txtOdometerValue.getText().length() > 0)
                                ? Utils.meterConversion(Integer.parseInt(txtOdometerValue.getText().toString())) : Utils.meterConversion(odo);
                    }

                    // The checkbox state is sent as updateOdo whatever the override row's
                    // visibility.
                    boolean status = cbOdometer.isChecked();
                    RTyreConfig rTyreConfig = realm.where(RTyreConfig.class).findFirst();
                    // When the config demands a fitment ticket, an empty ticket field stops the
                    // call and shows an error. Otherwise the ticket text, possibly empty, is sent.
                    if (rTyreConfig != null && rTyreConfig.getFitmentTicket()) {
                        if (!txtMapping.getText().toString().isEmpty()) {
                            serviceCall(TyreNo,
                                    txtDate.getText().toString(),
                                    tyreOdo,
                                    status,
                                    txtMapping.getText().toString());
                        } else {
                            txtMapping.setError("Enter Ticket number");
                        }
                    } else {
                        serviceCall(TyreNo,
                                txtDate.getText().toString(),
                                tyreOdo,
                                status,
                                txtMapping.getText().toString());
                    }
                } else {
                    Toaster.showShort(requireActivity(), "Enter Odometer");
                    return;
                }
            });

            // Cancel only dismisses the dialog; nothing is saved or sent.
            txtCancel.setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        }

        private void serviceCall(String tyreNo, String tyreDate, int odometerVal, boolean status, String text) {

            // The progress indicator stays up until one of the presenter callbacks below hides it.
            Utils.showProgress(getContext());
            TyreData tyreData = new TyreData();
            // Asset id and position come from the activity's static fields, not from the
            // arguments.
            tyreData.setAssetId(assetId);
            tyreData.setTyreNo(tyreNo);
            tyreData.setTicketNo("" + text);
            tyreData.setPosition(tyrePosition);
            try {
                // If the date text does not parse, setDate is skipped and the request is still
                // sent.
                tyreData.setDate(UIUtils.dateISTformat(tyreDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tyreData.setOdometer(odometerVal);
            tyreData.setUpdateOdo(status);

            // On success, setResult returns RESULT_OK and finishes. On error, the message is shown
            // and the activity finishes without a result, so the caller sees RESULT_CANCELED.
            new TyrePresenter(activity, serviceProvider, new TyreView() {
                @Override
                public void getTyreList(List<RTyre> rTyreList) {
                }

                @Override
                public void onSuccess() {
                    Utils.hideProgress();
                    setResult();
                }

                @Override
                public void onError(String message) {
                    Utils.hideProgress();
                    Toaster.showLong(activity, message);
                    activity.finish();
                }
            }).assignTyre(tyreNo, tyreData);

        }

        /**
         * Only emptiness is checked; the error text comes from validation_required_odometer.
         */
        boolean check_required(EditText editText, String value) {
            if (value.length() == 0) {
                editText.setError(getString(R.string.validation_required_odometer));
                return false;
            }
            return true;
        }

        public void odoValueClear(EditText odoTextView) {
            // Under manualOdo the prefilled reading is cleared so the user has to type one. With
            // no config row the prefilled value stays.
            RTyreConfig rTyreConfig = realm.where(RTyreConfig.class).findFirst();
            if (rTyreConfig != null)
                if (rTyreConfig.getManualOdo()) {
                    odoTextView.getText().clear();
                }
        }

        /**
         * Returns tyres with the current status and AssetId 0 whose lastStatus branch name is in
         * delFilters. For example, ["Depot B"] keeps only tyres last recorded at that branch. The
         * results are copied into a plain ArrayList and are not sorted.
         */
        public List<RTyre> getLocationList(List<String> delFilters) {
            List<RTyre> rTyres = new ArrayList<>();

            RealmResults<RTyre> rTyreRealmResults = realm.where(RTyre.class)
                    .equalTo("tyreStatus", tag)
                    .and()
                    .equalTo("AssetId", 0)
                    .and()
                    .in("lastStatus.Branch.name", delFilters.toArray(new String[delFilters.size()]))
                    .findAll();
            rTyres.addAll(rTyreRealmResults);
            return rTyres;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }

        @Override
        public void onDestroy() {
            if (inStockAdapter != null)
                inStockAdapter.realm.close();
            realm.close();
            super.onDestroy();
        }

        /**
         * The activity's own intent is passed back, so the caller gets its original extras along
         * with RESULT_OK.
         */
        public void setResult() {
            Intent in = activity.getIntent();
            activity.setResult(Activity.RESULT_OK, in);
            activity.finish();
        }

        /**
         * Callback for list fetches. Success stops the refresh spinner and redraws the list, an
         * error hides the progress indicator and stops the spinner, and the delivered list is ignored.
         */
        private TyreView tyreView = new TyreView() {
            @Override
            public void onSuccess() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (getView() != null)
                    updateView();
            }

            @Override
            public void getTyreList(List<RTyre> rTyreList) {

            }

            @Override
            public void onError(String message) {
                Utils.hideProgress();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        };

        /**
         * When history arrives, both the tyre list and the branch chips are rebuilt from local
         * data.
         */
        private TyreHistoryView tyreHistoryView = new TyreHistoryView() {
            @Override
            public void getTyreHistoryList(List<RTyreHistory> rTyreHistoryList) {
                updateView();
                updateTagView();
            }

            @Override
            public void onSuccess() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        };

    }

    /**
     * Row adapter for a fragment's tyre list. flag is the status code as text and decides which
     * detail rows show, and a separate Realm instance serves the branch and history lookups in
     * onBindViewHolder.
     */
    public static class InStockAdapter extends RecyclerView.Adapter<InStockAdapter.MyViewHolder> {
        private List<RTyre> items;
        private Realm realm;
        private BootstrapServiceProvider serviceProvider;
        private String flag;

        InStockAdapter(Activity activity, BootstrapServiceProvider serviceProvider, String flag, List<RTyre> orderList) {
            this.items = orderList;
            this.flag = flag;
            this.serviceProvider = serviceProvider;
            Realm.init(BootstrapApplication.getInstance().getApplicationContext());
            // Opened per adapter; every bind runs its Realm queries on the calling thread.
            realm = Realm.getDefaultInstance();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_mfg_by)
            ImageView imgMfgBy;
            @BindView(R.id.position)
            TextView position;
            @BindView(R.id.position_layout)
            LinearLayout positionLayout;
            @BindView(R.id.tyre_num)
            TextView tyreNum;
            @BindView(R.id.model)
            TextView model;
            @BindView(R.id.img_danger)
            ImageView imgDanger;
            @BindView(R.id.tyre_info_layout)
            LinearLayout tyreInfoLayout;
            @BindView(R.id.total)
            TextView total;
            @BindView(R.id.total_layout)
            LinearLayout totalLayout;
            @BindView(R.id.txt_title)
            TextView txtTitle;
            @BindView(R.id.depth)
            TextView depth;
            @BindView(R.id.depth_layout)
            LinearLayout depthLayout;
            @BindView(R.id.arrow)
            ImageView arrow;
            @BindView(R.id.inuse_item)
            LinearLayout inuseItem;

            @BindView(R.id.location)
            TextView location;
            @BindView(R.id.location_layout)
            LinearLayout locationLayout;

            @BindView(R.id.img_rfid)
            ImageView imgRfid;
            @BindView(R.id.img_tpms)
            ImageView imgTpms;

            MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


        @NonNull
        @Override
        public InStockAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout must hold every id bound in MyViewHolder, because its binding looks
            // each one up when the holder is created.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_in_stock_list, parent, false);
            return new MyViewHolder(view);
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull InStockAdapter.MyViewHolder holder, int position) {

            // Flag "0" hides the total and depth rows and shows the location row. Any other status
            // shows total and depth and leaves the location row as the layout sets it.
            if (!flag.equals("0")) {
                holder.totalLayout.setVisibility(View.VISIBLE);
                holder.depthLayout.setVisibility(View.VISIBLE);
            } else {
                holder.totalLayout.setVisibility(View.GONE);
                holder.depthLayout.setVisibility(View.GONE);
                holder.locationLayout.setVisibility(View.VISIBLE);
            }

            if (items != null && items.size() > 0) {
                RTyre tyre = items.get(position);
                holder.model.setText(tyre.getModel());
                holder.tyreNum.setText(tyre.getTyreNo());

                holder.imgMfgBy.setImageResource(Utils.mfgBy(tyre.getMfgBy()));


                RealmResults<RTyreHistory> rTyreHistories = realm.where(RTyreHistory.class)
                        .equalTo("tyreNo", tyre.getTyreNo())
                        .sort("histDate", Sort.DESCENDING)
                        .findAll();

                // The location comes from the last status's branch id, falling back to the tyre's
                // own branch id when that is 0, and shows "-" when no branch matches. Example:
                // last status branch 0 and tyre branch 5 show the name of branch 5.
                RTyreHistory rTyreHistory = tyre.getLastStatus();
                if (rTyreHistory != null) {
                    int branchId = 0;
                    if (rTyreHistory.getBranchId() != 0) {
                        branchId = rTyreHistory.getBranchId();
                        RBranches rBranches = realm.where(RBranches.class)
                                .equalTo("id", branchId)
                                .findFirst();
                        if (rBranches != null) {
                            holder.location.setText(rBranches.getName() + "");
                        } else {
                            holder.location.setText("-");
                        }

                    } else {
                        branchId = tyre.getBranchId();
                        RBranches rBranches = realm.where(RBranches.class)
                                .equalTo("id", branchId)
                                .findFirst();
                        if (rBranches != null) {
                            holder.location.setText(rBranches.getName() + "");
                        } else {
                            holder.location.setText("-");
                        }
                    }

                    for (RTyreHistory history : rTyreHistories) {
                        history.getTyreOdometer();
                    }

                    // Total and depth are taken from the last status entry only; the total is
                    // passed through Utils.kmConversion.
                    holder.total.setText("" + Utils.kmConversion(rTyreHistory.getTyreOdometer()));


                    holder.depth.setText("" + rTyreHistory.getTreadDepth());
                }

                // A non-empty RFID shows ic_rfid_ph, while a null or empty one shows ic_rfid_suc;
                // the TPMS icon below follows the same rule.
                if (tyre.getRfid() != null) {
                    if (!tyre.getRfid().equals(""))
                        holder.imgRfid.setImageResource(R.drawable.ic_rfid_ph);
                    else
                        holder.imgRfid.setImageResource(R.drawable.ic_rfid_suc);
                } else {
                    holder.imgRfid.setImageResource(R.drawable.ic_rfid_suc);
                }

                if (tyre.getTpmsId() != null) {
                    if (!tyre.getTpmsId().equals(""))
                        holder.imgTpms.setImageResource(R.drawable.ic_tpms_ph);
                    else
                        holder.imgTpms.setImageResource(R.drawable.ic_tpms_suc);
                } else {
                    holder.imgTpms.setImageResource(R.drawable.ic_tpms_suc);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replaces the whole list and redraws every row; both the chip filter and the search
         * results come through here.
         */
        void addLocation(List<RTyre> delivery) {
            this.items = delivery;
            notifyDataSetChanged();
        }

    }

}
