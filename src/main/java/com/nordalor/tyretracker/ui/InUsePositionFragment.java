package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.util.BadgedTabLayout;
import com.squareup.otto.Bus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.inject.Inject;

/**
 * The position view of the in-use dashboard: one tab per position code that fitted tyres hold
 * (e.g. "11", "24"), badged with the number of tyres there, each listing them.
 */
public class InUsePositionFragment extends Fragment {

    @Inject
    Bus bus;

    public static InUsePositionFragment newInstance() {
        return new InUsePositionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BootstrapApplication.component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicles, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        BadgedTabLayout tabLayout = view.findViewById(R.id.tabLayout);
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        TreeSet<String> positionSet = new TreeSet<>();
        Realm realm = Realm.getDefaultInstance();
        for (RTyreHistory history : tyresAt(realm, null)) {
            positionSet.add(history.getPosition());
        }
        List<String> positions = new ArrayList<>(positionSet);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return InUseTyresFragment.newInstance(positions.get(position));
            }

            @Override
            public int getCount() {
                return positions.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return positions.get(position);
            }
        });
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < positions.size(); i++) {
            tabLayout.setBadgeText(i, String.valueOf(tyresAt(realm, positions.get(i)).size()));
        }
        realm.close();
        return view;
    }

    /**
     * Last statuses of the fitted tyres at the given position, or at any position for null.
     */
    static List<RTyreHistory> tyresAt(Realm realm, String position) {
        List<RTyreHistory> history = new ArrayList<>();
        for (RTyre tyre : realm.where(RTyre.class).notEqualTo("AssetId", 0)
                .and().in("lastStatus.transaction", VehicleTyreDetailActivity.FITTED).findAll()) {
            String at = tyre.getLastStatus().getPosition();
            if (at != null && (position == null || position.equals(at))) {
                history.add(tyre.getLastStatus());
            }
        }
        return history;
    }

    /**
     * The fitted tyres at one position.
     */
    public static class InUseTyresFragment extends InUseTyresListFragment {

        static InUseTyresFragment newInstance(String position) {
            InUseTyresFragment fragment = new InUseTyresFragment();
            Bundle args = new Bundle();
            args.putString("position", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            BootstrapApplication.component().inject(this);
        }

        @Override
        protected List<RTyreHistory> tyres(Realm realm) {
            return tyresAt(realm, getArguments().getString("position"));
        }
    }
}
