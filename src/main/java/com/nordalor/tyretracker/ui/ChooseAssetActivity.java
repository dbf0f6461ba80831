/*
 * Lets the user pick an asset from the local Realm store, grouped into tabs by tag, and passes it
 * with the incoming tyre number to AssignTyreAxleConfigActivity. The activity sets up the toolbar
 * and search menu and adds VehiclesFragment, which builds an ALL tab plus one tab per distinct
 * non-empty tag, each a VehicleTyresFragment page. Each page lists the assets for its tag and
 * filters them by plate text from the activity's search view. On a tap it finishes the activity
 * and starts the next screen. When Realm has no assets or tyres, TyrePresenter fetches them, and a
 * successful asset fetch rebuilds the tabs.
 */
package com.nordalor.tyretracker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.AssetView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.recyclerviewitemclick.ItemClickSupport;
import com.nordalor.tyretracker.util.BadgedTabLayout;
import com.nordalor.tyretracker.util.Utils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ChooseAssetActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.searchView)
    MaterialSearchView searchView;

    @BindView(R.id.changeVehicleBtmSheet)
    LinearLayout changeVehicleBtmSheet;

    /**
     * Set from the TyreNum extra in onCreate and read by VehicleTyresFragment's click handler.
     * Because it is static, it keeps the value from an earlier launch when a later intent has no
     * extras.
     */
    private static String tyreNum;

    private  Realm realm;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_asset);
        BootstrapApplication.component().inject(this);

        ButterKnife.bind(this);

        // Realm.init has to run before getDefaultInstance, so these two calls must stay in this
        // order.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();

        if(getIntent().getExtras() != null) {
            // getString yields null if the extras lack the key, and that null is later forwarded
            // as the tyre number.
            tyreNum = getIntent().getExtras().getString("TyreNum");
        }

        // Set a Toolbar to replace the ActionBar
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because the toolbar was just installed; the up
        // arrow it shows is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Assets");

        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // commitAllowingStateLoss does not throw if the activity state was already saved, but
            // the transaction may then be lost on restore.
            transaction.add(R.id.container, VehiclesFragment.newInstance());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Links the search view to the menu item so that tapping the item opens the search bar;
        // the page fragments link it again and attach the query listener.
        searchView.setMenuItem(item);
        searchView.setVoiceSearch(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar up arrow closes this screen, and the item is still passed to super
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }


    /**
     * Builds the tab strip and pager. setupViewPager reads tags from Realm and makes one page per
     * tab, and onResume triggers remote fetches when Realm is empty.
     */
    public static class VehiclesFragment extends Fragment {

        private Activity activity;

        private Realm realm;

        @BindView(R.id.viewPager)
        ViewPager viewPager;

        @BindView(R.id.tabLayout)
        BadgedTabLayout tabLayout;

        private ArrayList<String> list;

        @Inject
        BootstrapServiceProvider serviceProvider;

        private Set<String> hashset;

        private String[] tabTexts;

        ViewPagerAdapter viewPagerAdapter;

        /**
         * Never registered with the pager; setupViewPager calls onPageSelected directly after
         * installing a new adapter.
         */
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int index) {
                viewPager.setCurrentItem(index);
            }
        };

        public static VehiclesFragment newInstance() {
            final VehiclesFragment fragment = new VehiclesFragment();

            final Bundle args = new Bundle();

            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            BootstrapApplication.component().inject(this);

            activity = getActivity();

            Realm.init(BootstrapApplication.getInstance().getApplicationContext());

            // If the default instance cannot be opened, a default configuration built with no
            // options is installed and opening is retried once; a second failure propagates.
            try{
                realm = Realm.getDefaultInstance();
            }
            catch (Exception ex){
                Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
                realm = Realm.getDefaultInstance();
            }
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_vehicles_choose_asset, container, false);

            ButterKnife.bind(this, v);

            return v;
        }

        @Override
        public void onActivityCreated(final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            realm.close();
        }

        @Override
        public void onResume() {
            super.onResume();

            // Any asset with an AssetId of 1 or more counts as data being present. If there is
            // none, the asset list is fetched and the callback rebuilds the tabs on success.
            RAsset rAsset = realm.where(RAsset.class).greaterThanOrEqualTo("AssetId", 1)
                    .findFirst();

            if(rAsset == null) {
                TyrePresenter tyrePresenter = new TyrePresenter(activity, serviceProvider, new AssetView() {
                    @Override
                    public void onSuccess() {
                        if (!realm.isClosed()) {
                            setupViewPager();
                        }
                    }
                });
                tyrePresenter.getAssetList();
            }


            RTyre rTyre = realm.where(RTyre.class).greaterThanOrEqualTo("id", 1)
                    .findFirst();

            // Tyres are fetched the same way when none with an id of 1 or more exist; only an
            // error is acted on, by hiding the progress indicator.
            if(rTyre == null) {
                TyrePresenter tyrePresenter = new TyrePresenter(activity, serviceProvider, new TyreView() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void getTyreList(List<RTyre> rTyreList) {

                    }

                    @Override
                    public void onError(String error) {
                        Utils.hideProgress();
                    }
                });
                tyrePresenter.getTyresList();
            }

            // Runs without waiting for the fetches, so the tabs show what Realm holds now (only
            // ALL when it is empty) until the asset callback rebuilds them.
            setupViewPager();
        }

        public void setupViewPager() {
            // Collects every asset's tags value; the HashSet below then drops duplicates,
            // including repeated nulls.
            RealmResults<RAsset> results = realm.where(RAsset.class).findAll();

            List<String> tagsList = new ArrayList<>();

            for (int i = 0; i < results.size(); i++) {
                tagsList.add(results.get(i).getTags());
            }

            // Example: tags Truck, Trailer, Truck, null and the empty string give a set of four,
            // and the loop below yields ALL, Truck, Trailer. HashSet order is unspecified, so only
            // ALL has a fixed position.
            hashset = new HashSet<String>(tagsList);
            tabTexts = hashset.toArray(new String[hashset.size()]);

            list = new ArrayList<>();
            // ALL is always first, so position 0 shows every asset and is the page selected below.
            list.add(0, "ALL");

            for (String str : tabTexts) {
                if (str != null && str.length() > 0) {
                    list.add(str);
                }
            }

            // Up to four tabs (ALL plus three tags) share the width; five or more scroll.
            if (list.size() <= 4) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

            // Each call replaces the old adapter with a new one over the child fragment manager,
            // since the pages are fragments nested in this one.
            viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), list);
            viewPager.setAdapter(viewPagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < list.size(); i++) {
                RealmResults<RAsset> tabAssets = list.get(i).equals("ALL")
                        ? realm.where(RAsset.class).findAll()
                        : realm.where(RAsset.class).equalTo("tags", list.get(i)).findAll();
                tabLayout.setBadgeText(i, String.valueOf(tabAssets.size()));
            }
            viewPager.setCurrentItem(0);
            // Posted so that it runs after the pager has applied the new adapter, re-selecting the
            // current item.
            viewPager.post(() -> onPageChangeListener.onPageSelected(viewPager.getCurrentItem()));
        }

        /**
         * Maps tab positions to VehicleTyresFragment pages. With
         * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, so a page
         * reloads its list when it becomes current.
         */
        public class ViewPagerAdapter extends FragmentPagerAdapter {

            ArrayList<String> list;

            ViewPagerAdapter(FragmentManager fm, ArrayList<String> list) {
                super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                this.list = list;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            private Fragment fragment = null;

            /**
             * Besides creating the page, sets that tab's badge to its asset count. Example: with
             * five assets, two of them tagged Truck, the ALL badge reads 5 and the Truck badge
             * reads 2. setupViewPager also sets every badge, since reused pages skip this.
             */
            @Override
            public Fragment getItem(int position) {

                if (list.get(position).equals("ALL")) {
                    RealmResults<RAsset> assetList = realm.where(RAsset.class)
                            .findAll();

                    int count1 = assetList.size();
                    tabLayout.setBadgeText(position, String.valueOf(count1));
                } else {
                    RealmResults<RAsset> assetList = realm.where(RAsset.class)
                            .equalTo("tags", list.get(position))
                            .findAll();

                    int count2 = assetList.size();
                    tabLayout.setBadgeText(position, String.valueOf(count2));
                }


                // Each page gets the whole tab list plus its own index and looks up its tag
                // itself.
                return fragment = VehicleTyresFragment.newInstance(list, position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position);
            }
        }

    }

    /**
     * Lists the assets of one tab and reloads them from Realm on resume. It narrows them by plate
     * as the search text changes and opens the tyre assignment screen for a tapped asset.
     */
    public static class VehicleTyresFragment extends Fragment {

        private Activity activity;

        private Realm realm;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        @Inject
        BootstrapServiceProvider serviceProvider;

        @BindView(R.id.swipeRefreshLayout)
        SwipeRefreshLayout swipeRefreshLayout;

        /**
         * Replaced by the arguments from newInstance; tagsList.get(position) is read on every
         * load, so a page needs those arguments.
         */
        private ArrayList<String> tagsList = new ArrayList<>();
        /**
         * The list last handed to the adapter. The click handler indexes into it, so both loaders
         * replace the list and the adapter together to keep rows and positions aligned.
         */
        private List<RAsset> rAssetList = new ArrayList<>();

        private int position;

        /**
         * Refresh callbacks: asset success clears the spinner and reloads the list, and tyre
         * errors only hide progress.
         */
        private AssetView assetView = new AssetView() {
            @Override
            public void onSuccess() {
                swipeRefreshLayout.setRefreshing(false);
                if (!realm.isClosed()) {
                    setRecyclerViewAdapter();
                }
            }
        };

        private TyreView tyreView = new TyreView() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void getTyreList(List<RTyre> rTyreList) {

            }


            @Override
            public void onError(String error) {
                Utils.hideProgress();
            }
        };


        /**
         * Stores the tab list under List and the page index under Position, where onCreate reads
         * them.
         */
        public static VehicleTyresFragment newInstance(ArrayList<String> list, int selPos) {
            final VehicleTyresFragment fragment = new VehicleTyresFragment();

            final Bundle args = new Bundle();
            args.putInt("Position", selPos);
            args.putStringArrayList("List", list);

            fragment.setArguments(args);

            return fragment;
        }


        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            BootstrapApplication.component().inject(this);

            activity = getActivity();

            // Needed for onCreateOptionsMenu to be called, which is where the search listener is
            // attached.
            setHasOptionsMenu(true);

            if(getArguments() != null) {
                tagsList = getArguments().getStringArrayList("List");
                position = getArguments().getInt("Position");
            }

            Realm.init(BootstrapApplication.getInstance().getApplicationContext());

            try{
                realm = Realm.getDefaultInstance();
            }
            catch (Exception ex){
                Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
                realm = Realm.getDefaultInstance();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_vehicles_tyres_grid, container, false);

            ButterKnife.bind(this, v);

            return v;
        }

        @Override
        public void onActivityCreated(final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Finishes this activity first, so going back from AssignTyreAxleConfigActivity skips
            // the picker. position1 indexes rAssetList, which is the adapter's list. The tyre
            // number goes out under the key tyreNum, not the incoming TyreNum.
            ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView, position1, v) -> {
                activity.finish();

                Intent in = new Intent(activity, AssignTyreAxleConfigActivity.class);
                in.putExtra("AssetId", rAssetList.get(position1).getAssetId());
                in.putExtra("tyreNum", tyreNum);
                activity.startActivity(in);
            });

            // Pull-to-refresh asks two presenters to fetch assets and tyres; their results reach
            // the callbacks declared above.
            swipeRefreshLayout.setOnRefreshListener(
                    () -> {
                        TyrePresenter assetPresenter = new TyrePresenter(activity, serviceProvider, assetView);
                        assetPresenter.getAssetList();

                        TyrePresenter tyrePresenter = new TyrePresenter(activity, serviceProvider, tyreView);
                        tyrePresenter.getTyresList();
                    }
            );
        }

        @Override
        public void onResume() {
            super.onResume();

            // Rebuilds from Realm on every resume, picking up data fetched since the page was last
            // shown.
            setRecyclerViewAdapter();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            realm.close();
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);
            // The search view belongs to the activity layout, so it is looked up there. Each page
            // that builds the menu replaces the listener, so queries filter by that page's tag.
            MaterialSearchView searchView = getActivity().findViewById(R.id.searchView);
            searchView.setMenuItem(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Non-empty text filters by plate, and clearing the text restores the full
                    // list for the tab. Returning false leaves the default handling to the search
                    // view.
                    if (newText.length() > 0) {
                        searchVehicle(newText);
                    } else {
                        setRecyclerViewAdapter();
                    }

                    return false;
                }
            });
        }

        private void searchVehicle(String newText) {

            rAssetList = new ArrayList<>();

            // ALL matches every tag; other tabs add an exact match on tags.
            if(tagsList.get(position).equals("ALL")) {
                // Case-insensitive substring match on lplate, so the query ab1 matches both XAB123
                // and xab1.
                RealmResults<RAsset> realmResults = realm.where(RAsset.class)
                        .contains("lplate", newText, io.realm.Case.INSENSITIVE)
                        .findAll();

                rAssetList.addAll(realmResults);
            } else {
                RealmResults<RAsset> realmResults = realm.where(RAsset.class)
                        .equalTo("tags", tagsList.get(position))
                        .contains("lplate", newText, io.realm.Case.INSENSITIVE)
                        .findAll();

                rAssetList.addAll(realmResults);
            }

            // The background, layout manager and adapter are replaced on every keystroke instead
            // of updating the existing adapter.
            recyclerView.setBackgroundColor(getResources().getColor(R.color.layout_bg));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new VehiclesTyreAdapter(getActivity(), "Asset", rAssetList));
        }

        /**
         * Same as searchVehicle but without the plate filter; called on resume and when the search
         * text is cleared.
         */
        public void setRecyclerViewAdapter() {

            rAssetList = new ArrayList<>();

            if(tagsList.get(position).equals("ALL")) {
                RealmResults<RAsset> realmResults = realm.where(RAsset.class)
                        .findAll();

                rAssetList.addAll(realmResults);
            } else {
                RealmResults<RAsset> realmResults = realm.where(RAsset.class)
                        .equalTo("tags", tagsList.get(position))
                        .findAll();

                rAssetList.addAll(realmResults);
            }

            recyclerView.setBackgroundColor(getResources().getColor(R.color.layout_bg));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new VehiclesTyreAdapter(getActivity(), "Asset", rAssetList));
        }

    }
}
