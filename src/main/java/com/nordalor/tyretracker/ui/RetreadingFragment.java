/*
 * Lists retread shops as tabs. The shop names come from locally stored retread records with status
 * "sent" and a non-empty rtdCompany; updateView builds one tab per distinct trimmed name, each
 * backed by a RetreadingTyresFragment, or shows an empty-state layout when there are none.
 * updateView runs when the view is created, on every resume, and after a server fetch that happens
 * only when no local retread has an id of 1 or more. Creating a tab's fragment also counts that
 * shop's unreceived, unscrapped retreads for its badge. One Realm opened in onCreate serves all
 * queries and is closed in onDestroy.
 */
package com.nordalor.tyretracker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyreRetread;
import com.nordalor.tyretracker.models.RTyreScrap;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreRetreadView;
import com.nordalor.tyretracker.util.BadgedTabLayout;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class RetreadingFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.slidingTabs)
    BadgedTabLayout slidingTabs;
    @BindView(R.id.noRetreadsLay)
    LinearLayout noRetreadsLay;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Opened in onCreate and closed in onDestroy, so it outlives the view and updateView can still
     * query after the view is recreated.
     */
    Realm realm;
    private Activity activity;
    private ViewPagerAdapter viewPagerAdapter;
    @Inject
    BootstrapServiceProvider serviceProvider;

    public static RetreadingFragment newInstance() {
        return new RetreadingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BootstrapApplication.component().inject(this);
        activity = getActivity();
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        // If opening the default instance throws, a default configuration with the builder's
        // defaults is installed and the open is retried once; a second failure propagates.
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration realmConfiguration1 = new RealmConfiguration.Builder().build();
            Realm.setDefaultConfiguration(realmConfiguration1);
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_retreading, container, false);
        // Binding has to follow the inflate because the fields are looked up in this view.
        ButterKnife.bind(this, view);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Retreading");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added once per view; updateView later calls this listener's onPageSelected directly
        // after each adapter swap.
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // Any retread with an id of 1 or more counts as local data; only when none exists is the
        // list fetched from the server, and onSuccess then rebuilds the tabs.
        RTyreRetread rTyreRetread = realm.where(RTyreRetread.class).greaterThanOrEqualTo("id", 1).findFirst();

        if (rTyreRetread == null) {
            new TyrePresenter(activity, serviceProvider, new TyreRetreadView() {
                @Override
                public void onSuccess() {
                    updateView();
                }

                @Override
                public void getTyreRetreadList(List<RTyreRetread> rTyreRetreadList) {

                }

            }).getTyreRetreadsList();
        }
        // Runs straight away either way, so cached data or the empty state shows while a fetch is
        // still pending.
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    private void updateView() {
        ArrayList<String> dealerList = new ArrayList<>();
        // Distinct on the raw company name, so names that differ only by surrounding spaces arrive
        // separately and are merged by the trim and removeDuplicates below.
        RealmResults<RTyreRetread> realmResults = realm.where(RTyreRetread.class).
                distinct("rtdCompany").isNotNull("rtdCompany").isNotEmpty("rtdCompany").and()
                .equalTo("status", "sent").findAll();
        for (RTyreRetread rTyreRetread : realmResults) {
            dealerList.add(rTyreRetread.getRtdCompany().trim());
        }

        // The mode is chosen from the count before duplicates are removed: "A" and "A " give size
        // 2, so tabs are fixed even though only one tab results.
        if (dealerList.size() <= 2)
            slidingTabs.setTabMode(TabLayout.MODE_FIXED);
        else
            slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // removeDuplicates empties and refills dealerList itself, so both names refer to the same
        // list.
        ArrayList<String> dealersArrayList = removeDuplicates(dealerList);
        if (dealersArrayList.size() > 0) {
            slidingTabs.setVisibility(View.VISIBLE);
            noRetreadsLay.setVisibility(View.GONE);
            // A new adapter on every call, so the tabs and their fragments are rebuilt on each
            // resume.
            viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), dealersArrayList);
            viewPager.setAdapter(viewPagerAdapter);
            slidingTabs.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // Posted so the selection is applied again after the pager has laid out its new pages.
            viewPager.post(() -> {
                onPageChangeListener.onPageSelected(viewPager.getCurrentItem());
            });
        } else {
            slidingTabs.setVisibility(View.GONE);
            noRetreadsLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only sets the current item again; nothing else reacts to page selection here.
            viewPager.setCurrentItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Any scroll-state change ends the action mode that RetreadingTyresFragment holds
            // statically, so a selection does not carry across tabs.
            ActionMode actionModes = RetreadingTyresFragment.actionModes;
            if (actionModes != null) {
                actionModes.finish();
            }
        }
    };

    /**
     * Counts retreads whose rtdCompany contains the tab's name, that have no recdOn date and whose
     * tyre number appears in no scrap record; unlike updateView it does not filter on status.
     * Because names are unique after removeDuplicates, indexOf(get(2)) is 2, so the badge lands on
     * the tab at position.
     */
    private void tabCount(ArrayList<String> dealersArrayList, int position) {
        List<String> stringList = new ArrayList<>();

        RealmResults<RTyreScrap> rTyreScraps = realm.where(RTyreScrap.class).findAll();

        for (RTyreScrap rTyreScrap : rTyreScraps) {
            stringList.add(rTyreScrap.getTyreNo());
        }

        // contains matches substrings, so a tab named "Alpha" also counts retreads stored under
        // "Alpha Tyres".
        RealmResults<RTyreRetread> results = realm.where(RTyreRetread.class).not().in("tyreNo", stringList.toArray(new String[stringList.size()])).and().contains("rtdCompany", dealersArrayList.get(position)).and().isNull("recdOn").sort("sentOn", Sort.DESCENDING).findAll();
        // The badge is set through the main looper so it runs on the UI thread after getItem
        // returns.
        new Handler(getActivity().getMainLooper()).post(() -> {
            slidingTabs.setBadgeText(dealersArrayList.indexOf(dealersArrayList.get(position)), String.valueOf(results.size()));
        });

    }

    /**
     * Keeps the first occurrence of each element in its original order through a LinkedHashSet,
     * then mutates and returns the same list it was given.
     */
    private <T> ArrayList<T> removeDuplicates(ArrayList<T> list) {
        // Create a new LinkedHashSet
        Set<T> set = new LinkedHashSet<>();
        // Add the elements to set
        set.addAll(list);
        // Clear the list
        list.clear();
        // add the elements of set with no duplicates to the list
        list.addAll(set);
        // return the list
        return list;
    }

    /**
     * The pager creates pages on demand, and each time it creates a page's fragment, getItem also
     * refreshes that tab's badge.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<String> dealersArrayList;

        ViewPagerAdapter(FragmentManager manager, ArrayList<String> dealersArrayList) {
            // Only the visible page's fragment is moved to resumed; the others stay started.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.dealersArrayList = dealersArrayList;
        }

        @Override
        public int getCount() {
            return dealersArrayList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives the whole name list plus its own position.
            Fragment fragment = RetreadingTyresFragment.newInstance(dealersArrayList, position);
            tabCount(dealersArrayList, position);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dealersArrayList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }
}
