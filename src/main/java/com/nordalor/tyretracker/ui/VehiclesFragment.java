/*
 * Hosts the asset tabs: it opens a Realm in onCreate, fetches assets and tyres through
 * TyrePresenter when none are stored locally, and builds one pager tab per distinct group name
 * after a leading ALL tab. setupViewPager runs at once from local data and again after an asset
 * fetch succeeds, each time replacing the static viewPagerAdapter with one that creates a
 * VehicleTyresFragment per tag. tabCount then badges each tab with a count of tyres whose last
 * status is active, overall for ALL and per group for the others.
 */
package com.nordalor.tyretracker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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
import com.nordalor.tyretracker.util.BadgedTabLayout;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class VehiclesFragment extends Fragment {

    /**
     * Static, so every instance shares it; onDestroy clears it only while it is still the adapter
     * on this fragment's pager.
     */
    static ViewPagerAdapter viewPagerAdapter;
   @BindView(R.id.tabLayout)
   BadgedTabLayout tabLayout;
   @BindView(R.id.viewpager)
   ViewPager viewPager;
   private Realm realm;
   private Activity activity;
   @Inject
   BootstrapServiceProvider serviceProvider;


    public VehiclesFragment(){}

    public static VehiclesFragment newInstance() {
        VehiclesFragment fragment = new VehiclesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onViewCreated, which hands serviceProvider to the presenters.
        BootstrapApplication.component().inject(this);
        activity = getActivity();
        // Get a Realm instance for this thread
  Realm.init(BootstrapApplication.getInstance().getApplicationContext());
    // If the default Realm cannot be opened, a default configuration is installed and the open is
    // retried once; a second failure propagates.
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
        if (viewPager != null && viewPagerAdapter == viewPager.getAdapter()) {
            viewPagerAdapter = null;
        }
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_vehicles, container, false);
        ButterKnife.bind(this, layout);
        // The cast requires the host to be a MainActivity with a support action bar.
        MainActivity mainActivity=((MainActivity)getActivity());
        ActionBar actionBar=mainActivity.getSupportActionBar();
        actionBar.setTitle("Assets");
        return layout;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any asset with AssetId at least 1 counts as local data; with none, assets are fetched
        // and the pager is rebuilt when the fetch succeeds.
        RAsset rAsset=realm.where(RAsset.class).greaterThanOrEqualTo("AssetId",1).findFirst();
        if(rAsset==null) {
            new TyrePresenter(activity, serviceProvider, new AssetView() {
                @Override
                public void onSuccess() {
                    setupViewPager();
                }

            }).getAssetList();
        }
        // Tyres are fetched the same way when none with id at least 1 are stored; their callbacks
        // only hide progress on error.
        RTyre rTyre=realm.where(RTyre.class).greaterThanOrEqualTo("id",1).findFirst();
        if(rTyre==null){
            new TyrePresenter(activity, serviceProvider, new TyreView() {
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
            }).getTyresList();
        }
       // Builds the pager at once from whatever is stored; with no assets this gives a single ALL
       // tab.
       setupViewPager();
    }


    private void setupViewPager() {
        RealmResults<RAsset> realmResults = realm.where(RAsset.class).findAll();
        // A HashSet drops repeated group names but sets no order. Example: assets grouped A,B and
        // B,C give tabs ALL, then A, B and C in hash order.
        Set<String> tags = new HashSet<>();
        for(int i=0;i<realmResults.size();i++){
            if(realmResults.get(i).getGroups()!=null && realmResults.get(i).getGroups().length()>0) {
                List<String> items = Arrays.asList(realmResults.get(i).getGroups().split(","));
                for (int j = 0; j < items.size(); j++) {
                    tags.add(items.get(j));
                }
            }
        }
        ArrayList<String> tagsList=new ArrayList<>();
        tagsList.add("ALL");
        tagsList.addAll(tags);
        // ALL plus one tag fits as fixed tabs; three or more tabs scroll.
        if(tagsList.size()<=2){
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }else{
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),tagsList);
        viewPager.setAdapter(viewPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Posting runs the call after the current UI work. In this class the listener is only
        // invoked here, and it just reselects the current item.
        viewPager.post(() -> {
            onPageChangeListener.onPageSelected(viewPager.getCurrentItem());
        });
        tabCount(tagsList);
    }
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            viewPager.setCurrentItem(i);

        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };
    /**
     * Badges count only tyres on a non-zero AssetId whose last transaction is one of these
     * statuses. For ALL the badge is the number of such tyres, and the positions list only serves
     * to count them.
     */
    private void tabCount(ArrayList<String> tagsList){
        String[] statuses={"Fitment","Rotation","Inspect","Alignment"};
        for(int i=0;i<tagsList.size();i++) {
            if(tagsList.get(i).equals("ALL")){
                List<String> assetList = new ArrayList<>();
                RealmResults<RTyre> tyreRealmResults = realm.where(RTyre.class).notEqualTo("AssetId", 0).and().in("lastStatus.transaction", statuses).findAll();
                for (RTyre vhtyre : tyreRealmResults) {
                    assetList.add(vhtyre.getLastStatus().getPosition());
                }
                tabLayout.setBadgeText(tagsList.indexOf(tagsList.get(i)), String.valueOf(assetList.size()));
            }else {
                // For a group tag: collect the asset ids of active tyres, keep those assets that
                // hold the tag as a whole group name, and count active tyres on them. Example: for
                // tag A, 3 tyres on an asset grouped A,B and 2 on one grouped AB give a badge of
                // 3.
                Set<Integer> uniqueCompCodes = new HashSet<>();
                RealmResults<RTyre> tyreRealmResults = realm.where(RTyre.class).notEqualTo("AssetId", 0).and().in("lastStatus.transaction", statuses).findAll();
                for (RTyre rTyre : tyreRealmResults) {
                    uniqueCompCodes.add(rTyre.getAssetId());
                }
                Integer[] compCodes = uniqueCompCodes.toArray(new Integer[0]);
                // Group names are matched whole within the comma-separated groups list.
                RealmResults<RAsset> AssetRealmResults = realm.where(RAsset.class).in("AssetId", compCodes).and().contains("groups", tagsList.get(i)).findAll();
                Set<Integer> uniqueAssetCodes = new HashSet<>();
                for (int j = 0; j < AssetRealmResults.size(); j++) {
                    if (Arrays.asList(AssetRealmResults.get(j).getGroups().split(",")).contains(tagsList.get(i))) {
                        uniqueAssetCodes.add(AssetRealmResults.get(j).getAssetId());
                    }
                }
                Integer[] spotCodes = uniqueAssetCodes.toArray(new Integer[0]);
                RealmResults<RTyre> spotRealmResults = realm.where(RTyre.class).in("AssetId", spotCodes).notEqualTo("AssetId", 0).and().in("lastStatus.transaction", statuses).findAll();
                tabLayout.setBadgeText(tagsList.indexOf(tagsList.get(i)), String.valueOf(spotRealmResults.size()));
            }
        }
    }
    /**
     * Creates one VehicleTyresFragment per tag, passing the whole list and the page index so the
     * page can read its own tag.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private Fragment fragment=null;
        ArrayList<String> tagsList;
        ViewPagerAdapter(FragmentManager fm,ArrayList<String> tagsList) {
            // With this behavior only the current page's fragment is resumed; the others stay
            // started, so their onResume runs when they become current.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.tagsList=tagsList;
        }

        @Override
        public int getCount() {
            return tagsList.size();
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager has no fragment for the
         * position; the fragment field keeps the last one made.
         */
        @Override
        public Fragment getItem(int position) {
            fragment = VehicleTyresFragment.newInstance(tagsList,position);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tagsList.get(position);
        }

        /**
         * The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages
         * rather than recreating them.
         */
        @Override
        public int getItemPosition(Object mObject) {

            return super.getItemPosition(mObject);

        }
    }
}
