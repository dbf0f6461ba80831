/*
 * Lets the user pick which stored asset an RFID, received as the "rfid" intent extra, should be
 * assigned to. The activity hosts VehiclesFragment, which reads every RAsset from the default
 * Realm, turns their distinct tags into ViewPager tabs headed by "ALL", and badges each tab with
 * its asset count. Each tab page is a VehicleTyresFragment that lists the matching assets and
 * filters them by the "lplate" field as the user types into the activity's search view. When the
 * store holds no asset or no tyre, VehiclesFragment asks TyrePresenter to fetch them and rebuilds
 * the tabs after the assets arrive. Tapping an asset closes this screen and opens
 * AssignTyreAxleConfigRfidActivity with the asset id and the static rfid.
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

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ChooseRfidAssetActivity extends AppCompatActivity {
    @BindView(R.id.my_toolbar)
    Toolbar toolbar;
    @BindView(R.id.change_vehicle_more)
    MaterialSearchView searchView;
    @BindView(R.id.change_vehicle_btm_sheet)
    LinearLayout changeVehicleBtmSheet;
    private Realm realm;
    /**
     * Static so the static nested VehicleTyresFragment can pass it on when an asset is tapped;
     * when the launching intent has no extras it keeps whatever an earlier launch stored.
     */
    private static String rfid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_rfid_asset);
        BootstrapApplication.component().inject(this);
        ButterKnife.bind(this);
        // Realm.init has to run before Realm.getDefaultInstance, which relies on the default
        // configuration that init sets up.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
        if (getIntent().getExtras() != null) {
            rfid = getIntent().getExtras().getString("rfid");
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Assets");
        // The tab host fragment goes into asset_fragment_container; commitAllowingStateLoss
        // commits even if the activity state was already saved, instead of throwing
        // IllegalStateException.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.asset_fragment_container, VehiclesFragment.newInstance());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Ties the toolbar search item to the MaterialSearchView overlay; the query listener
        // itself is attached by VehicleTyresFragment.onCreateOptionsMenu.
        searchView.setMenuItem(item);
        searchView.setVoiceSearch(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar up arrow just finishes this activity, returning to whatever screen
            // launched it.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }


    /**
     * Tab host: builds the tag list from Realm, owns the pager adapter and the BadgedTabLayout,
     * and keeps hashset, tabTexts and list from the last setupViewPager call.
     */
    public static class VehiclesFragment extends Fragment {
        ViewPagerAdapter viewPagerAdapter;
        @BindView(R.id.container)
        ViewPager viewPager;
        @BindView(R.id.rda)
        BadgedTabLayout tabLayout;
        private String[] tabTexts;
        private Activity activity;
        @Inject
        BootstrapServiceProvider serviceProvider;
        private Set<String> hashset;
        private ArrayList<String> list;
        private Realm realm;

        public static VehiclesFragment newInstance() {
            VehiclesFragment fragment = new VehiclesFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            BootstrapApplication.component().inject(this);
            activity = getActivity();
            Realm.init(BootstrapApplication.getInstance().getApplicationContext());
            // If opening the default instance throws, a plain default configuration is installed
            // and the call is retried once; a second failure propagates out of onCreate.
            try {
                realm = Realm.getDefaultInstance();
            } catch (Exception e) {
                Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                        .build());
                realm = Realm.getDefaultInstance();
            }

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_vehicles_fragment, container, false);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            realm.close();
        }

        /**
         * Not registered on the pager; setupViewPager calls onPageSelected directly in a posted
         * runnable, which re-selects the page that is already current.
         */
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        /**
         * Runs on every resume. If Realm has no asset with AssetId of at least 1, assets are
         * fetched and the tabs rebuilt on success; if it has no tyre with id of at least 1, tyres
         * are fetched, with only Utils.hideProgress called on error. Tabs are built right away
         * from the current data, so on an empty store they first show just "ALL" with a 0 badge
         * and are rebuilt once the assets arrive.
         */
        @Override
        public void onResume() {
            super.onResume();
            RAsset rAsset = realm.where(RAsset.class).greaterThanOrEqualTo("AssetId", 1).findFirst();
            if (rAsset == null) {
                TyrePresenter presenter = new TyrePresenter(activity, serviceProvider, new AssetView() {
                    @Override
                    public void onSuccess() {
                        if (!realm.isClosed()) {
                            setupViewPager();
                        }
                    }
                });
                presenter.getAssetList();
            }
            RTyre rTyre = realm.where(RTyre.class).greaterThanOrEqualTo("id", 1).findFirst();
            if (rTyre == null) {
                new TyrePresenter(activity, serviceProvider, new TyreView() {
                    @Override
                    public void getTyreList(List<RTyre> tyres) {
                    }

                    @Override
                    public void onError(String message) {
                        Utils.hideProgress();
                    }

                    @Override
                    public void onSuccess() {
                    }
                }).getTyresList();
            }
            setupViewPager();
        }

        /**
         * Child-fragment adapter with one page per entry of list;
         * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach onResume, which
         * is where VehicleTyresFragment fills its list.
         */
        public class ViewPagerAdapter extends FragmentPagerAdapter {

            ArrayList<String> list;
            private Fragment fragment = null;

            ViewPagerAdapter(FragmentManager fm, ArrayList<String> list1) {
                super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                list = list1;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Badges are also set as a side effect of creating a page; setupViewPager sets them
                // for every tab, since reused pages skip this. For assets tagged "A", "A", "B" and one
                // untagged, the ALL badge reads 4, A reads 2 and B reads 1.
                if (list.get(position).equals("ALL")) {
                    RealmResults<RAsset> assetRealmResults = realm.where(RAsset.class).findAll();
                    tabLayout.setBadgeText(position, String.valueOf(assetRealmResults.size()));
                } else {
                    RealmResults<RAsset> assetRealmResults = realm.where(RAsset.class).equalTo("tags", list.get(position)).findAll();
                    tabLayout.setBadgeText(position, String.valueOf(assetRealmResults.size()));
                }
                fragment = VehicleTyresFragment.newInstance(list, position);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }
        }

        /**
         * Rebuilds the tabs from scratch: collects every asset's tags, removes duplicates through
         * a HashSet, drops null and empty tags and puts "ALL" first. Tab order after "ALL" follows
         * the set's iteration order, not the store order. Example: tags null, "Fleet", "",
         * "Fleet", "Yard" give "ALL" plus "Fleet" and "Yard", three tabs.
         */
        public void setupViewPager() {
            RealmResults<RAsset> assetRealmResults = realm.where(RAsset.class).findAll();
            List<String> assets = new ArrayList<>();
            for (int i = 0; i < assetRealmResults.size(); i++) {
                assets.add(assetRealmResults.get(i).getTags());
            }

            hashset = new HashSet<>(assets);
            tabTexts = hashset.toArray(new String[hashset.size()]);

            list = new ArrayList<>();
            list.add(0, "ALL");
            for (String string : tabTexts) {
                if (string != null && string.length() > 0) {
                    list.add(string);
                }
            }
            // Up to four tabs share the width in fixed mode; five or more scroll. An empty store
            // still yields the single "ALL" tab.
            if(list.size()<=4)
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            else
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            // A new adapter over the child fragment manager replaces the old one on each call, so
            // page fragments belong to this fragment rather than to the activity.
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
            // Posted so the selection runs after the pager and tabs have been laid out with the
            // new adapter.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    onPageChangeListener.onPageSelected(viewPager.getCurrentItem());
                }
            });
        }
    }

    /**
     * One tab page: lists the assets for the tag at position in tagsList, or all assets for "ALL",
     * and sends the tapped one on to the RFID assignment screen.
     */
    public static class VehicleTyresFragment extends Fragment {
        private Activity activity;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @Inject
        BootstrapServiceProvider serviceProvider;
        @BindView(R.id.swipeRefreshLayout)
        SwipeRefreshLayout swipeRefreshLayout;
        /**
         * Index into tagsList; tagsList.get(position) is this page's tag or "ALL". newInstance
         * always supplies both arguments.
         */
        private int position;
        private Realm realm;

        private ArrayList<String> tagsList = new ArrayList<>();
        /**
         * Rebuilt on every refill or search and handed to the adapter; the click listener indexes
         * it, so it must stay the same list the adapter shows.
         */
        private List<RAsset> rAssetList = new ArrayList<>();

        public static VehicleTyresFragment newInstance(ArrayList<String> list, int position1) {
            VehicleTyresFragment fragment = new VehicleTyresFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Position", position1);
            bundle.putStringArrayList("List", list);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Fills serviceProvider, which the pull-to-refresh presenters need.
            BootstrapApplication.component().inject(this);
            activity = getActivity();
            // Needed for onCreateOptionsMenu to be called, which is where the search listener gets
            // attached.
            setHasOptionsMenu(true);
            if (getArguments() != null) {
                tagsList = getArguments().getStringArrayList("List");
                position = getArguments().getInt("Position");
            }
            Realm.init(BootstrapApplication.getInstance().getApplicationContext());
            try {
                realm = Realm.getDefaultInstance();
            } catch (Exception e) {
                Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                        .build());
                realm = Realm.getDefaultInstance();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_recycler_view, container, false);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The clicked position indexes rAssetList, which is valid because the adapter was
            // built from that same list. The activity is finished before the next one starts, so
            // pressing back from the assignment screen does not return here.
            ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    activity.finish();
                    activity.startActivity(
                            new Intent(activity, AssignTyreAxleConfigRfidActivity.class)
                                    .putExtra("AssetId", rAssetList.get(position).getAssetId())
                                    .putExtra("rfid", rfid)
                    );
                }
            });
            // Pull-to-refresh asks TyrePresenter to fetch assets and tyres again; when the assets
            // arrive the spinner is cleared and the visible list is refilled.
            swipeRefreshLayout.setOnRefreshListener(()-> {
                new TyrePresenter(activity,serviceProvider,assetView).getAssetList();
                new TyrePresenter(activity,serviceProvider,tyreView).getTyresList();
            });
        }

        @Override
        public void onResume() {
            super.onResume();
            // Requeries on each resume so the page reflects data stored while it was in the
            // background.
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

            // The search view is part of the activity layout, so it is found through getActivity()
            // rather than in this fragment's view.
            MaterialSearchView searchView = getActivity().findViewById(R.id.change_vehicle_more);
            searchView.setMenuItem(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Any text filters the page; clearing the field restores the unfiltered list
                    // for this tab.
                    if (newText.length() > 0) {
                        searchVehicle(newText);
                    } else {
                        setRecyclerViewAdapter();
                    }
                    return false;
                }
            });
        }

        /**
         * Case-insensitive substring match on "lplate", limited to this page's tag unless the page
         * is "ALL"; for example "ab" matches "XAB12". A new layout manager and adapter are
         * installed each time.
         */
        private void searchVehicle(String newText) {
            rAssetList = new ArrayList<>();
            if (tagsList.get(position).equals("ALL")) {
                RealmResults<RAsset> assetResults = realm.where(RAsset.class).contains("lplate", newText, Case.INSENSITIVE).findAll();
                rAssetList.addAll(assetResults);
            } else {
                RealmResults<RAsset> assetResults = realm.where(RAsset.class).equalTo("tags", tagsList.get(position)).contains("lplate", newText, Case.INSENSITIVE).findAll();
                rAssetList.addAll(assetResults);
            }
            recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            VehiclesTyreAdapter adapter = new VehiclesTyreAdapter(getActivity(), "Asset", rAssetList);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Same setup as searchVehicle, without the "lplate" filter.
         */
        public void setRecyclerViewAdapter() {
            rAssetList = new ArrayList<>();
            if (tagsList.get(position).equals("ALL")) {
                RealmResults<RAsset> assetResults = realm.where(RAsset.class).findAll();
                rAssetList.addAll(assetResults);
            } else {
                RealmResults<RAsset> assetResults = realm.where(RAsset.class).equalTo("tags", tagsList.get(position)).findAll();
                rAssetList.addAll(assetResults);
            }
            recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            VehiclesTyreAdapter adapter = new VehiclesTyreAdapter(getActivity(), "Asset", rAssetList);
            recyclerView.setAdapter(adapter);
        }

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
            public void getTyreList(List<RTyre> tyres) {

            }

            @Override
            public void onError(String message) {
                Utils.hideProgress();
            }

            @Override
            public void onSuccess() {

            }
        };
    }
}
