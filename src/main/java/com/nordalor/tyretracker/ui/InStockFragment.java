/*
 * Shows four stock tabs in a ViewPager and puts record counts as badges on a BadgedTabLayout.
 * Three counts come from Realm queries on RTyre with AssetId 0 and a given tyreStatus, and the
 * fourth counts all RTyreScrap rows. All four are refreshed whenever the pager builds a page and
 * whenever a SyncEvent arrives on the Otto bus. onCreate injects the bus, registers and opens
 * Realm, and onDestroy undoes both, so counting works only between those calls. Any scroll state
 * change finishes open action modes in the list and scrap fragments.
 */
package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.events.SyncEvent;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreScrap;
import com.nordalor.tyretracker.util.BadgedTabLayout;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

public class InStockFragment extends Fragment {
    @Inject
    Bus bus;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;
    @BindView(R.id.tabLayout)
    BadgedTabLayout tabLayout;
    @BindView(R.id.container)
    CoordinatorLayout container;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Opened in onCreate and closed in onDestroy, and used by every count query.
     */
    private Realm realm;

    public static InStockFragment newInstance() {
        return new InStockFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BootstrapApplication.component().inject(this);
        bus.register(this);
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        // If getting the default instance throws, it installs a default-built configuration and
        // tries once more. A second failure is not caught.
        try {
            realm = Realm.getDefaultInstance();

        } catch (Exception e) {
            RealmConfiguration config = new RealmConfiguration.Builder().build();
            Realm.setDefaultConfiguration(config);
            realm = Realm.getDefaultInstance();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_stock, container, false);
        ButterKnife.bind(this, view);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("In Stock");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager makes the tab pages belong to this fragment's lifecycle.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);

            }

            // Runs on every state change, including the start of a drag, so a contextual selection
            // from one tab never carries over into another. Both action modes are static fields,
            // so this reaches whichever instance set them.
            @Override
            public void onPageScrollStateChanged(int i) {
                if (InStockListFragment.actionMode != null) {
                    InStockListFragment.actionMode.finish();
                }
                if (ScrapActivityFragment.actionModes != null) {
                    ScrapActivityFragment.actionModes.finish();
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Maps the label to a status: "Retreaded" to 4, "Used" to 2, anything else to 0. For example,
     * "New" counts tyres with status 0 and AssetId 0. The sort does not change the count.
     */
    private void tabCount(String tabcount, int position) {
        if (tabcount.equals("Retreaded")) {
            RealmResults<RTyre> retreaded = realm.where(RTyre.class)
                    .equalTo("tyreStatus", 4).and().equalTo("AssetId",0)
                    .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING)
                    .findAll();
            tabLayout.setBadgeText(position, String.valueOf(retreaded.size()));
        } else if (tabcount.equals("Used")) {
            RealmResults<RTyre> used = realm.where(RTyre.class)
                    .equalTo("tyreStatus", 2).and().equalTo("AssetId",0)
                    .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING)
                    .findAll();
            tabLayout.setBadgeText(position, String.valueOf(used.size()));
        } else {
            RealmResults<RTyre> inStock = realm.where(RTyre.class)
                   .equalTo("tyreStatus", 0).and().equalTo("AssetId",0)
                    .sort("id", Sort.DESCENDING, "purchasedOn", Sort.DESCENDING)
                    .findAll();
            tabLayout.setBadgeText(position, String.valueOf(inStock.size()));
        }
    }

    /**
     * The label is ignored. It always counts every scrap record.
     */
    public void tabCountScrap(String tabCount, int position) {
        RealmResults<RTyreScrap> Scrap = realm.where(RTyreScrap.class)
                .findAll();
        tabLayout.setBadgeText(position, String.valueOf(Scrap.size()));
    }

    /**
     * Positions 0 to 2 match the order of pages in ViewPagerAdapter.getItem.
     */
    private void getTabCount() {
        tabCount("New", 0);
        tabCount("Retreaded", 1);
        tabCount("Used", 2);
    }

    /**
     * The bus is registered in onCreate, but tabLayout is only bound in onCreateView, so an event
     * must not arrive before the view exists.
     */
    @Subscribe
    public void SyncEvent(SyncEvent syncEvent) {
        getTabCount();
        tabCountScrap("Scrap", 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // Unregistering first means no sync event can reach a closed Realm.
        realm.close();
    }

    /**
     * Calls getResources when it is built, so the fragment must already be attached.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private Fragment fragment = null;
        /**
         * Needs at least four entries, because getPageTitle indexes it with positions 0 to 3.
         */
        String[] tabTitles = getResources().getStringArray(R.array.stock_tab_titles);

        ViewPagerAdapter(FragmentManager fm) {
            // Only the visible page is moved to resumed, and the other pages stay started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int i) {
            // Each page refreshes all four badges before it is built. The status passed to each
            // list matches its count query: 0, 4 and 2.
            switch (i) {
                case 0:
                    getTabCount();
                    tabCountScrap("Scrap", 3);
                    fragment = InStockListFragmentNew.newInstance(0);
                    break;
                case 1:
                    getTabCount();
                    tabCountScrap("Scrap", 3);
                    fragment = InStockListRetreadedFragment.newInstance(4);
                    break;
                case 2:
                    getTabCount();
                    tabCountScrap("Scrap", 3);
                    fragment = InStockListFragment.newInstance(2);
                    break;
                case 3:
                    getTabCount();
                    tabCountScrap("Scrap", 3);
                    fragment = ScrapActivityFragment.newInstance("Scrap");
                    break;
            }
            // An index outside 0 to 3 returns the last fragment built, or null before the first.
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Leaves the default behaviour, under which existing pages are kept after a data
            // change and not rebuilt.
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // Fixed at four to match the switch cases and the tab titles.
            return 4;
        }
    }

}
