package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.util.BadgedTabLayout;
import com.squareup.otto.Bus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The tread-depth view of the in-use dashboard: one tab per depth band (in mm, lower end
 * included, upper end not), badged with the number of fitted tyres in it, each listing them.
 */
public class InUseDepthFragment extends Fragment {

    private static final double[] LOW = {0, 3, 6, 9, 12};
    private static final double[] HIGH = {3, 6, 9, 12, Double.MAX_VALUE};
    private static final String[] TITLES = {"0-3 mm", "3-6 mm", "6-9 mm", "9-12 mm", "12+ mm"};

    @Inject
    Bus bus;

    public static InUseDepthFragment newInstance() {
        return new InUseDepthFragment();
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
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return InUseTyresFragment.newInstance(LOW[position], HIGH[position]);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm = Realm.getDefaultInstance();
        try {
            for (int i = 0; i < TITLES.length; i++) {
                tabLayout.setBadgeText(i, String.valueOf(tyresIn(realm, LOW[i], HIGH[i]).size()));
            }
        } finally {
            realm.close();
        }
        return view;
    }

    /**
     * Last statuses of the fitted tyres whose current depth is in [low, high).
     */
    static List<RTyreHistory> tyresIn(Realm realm, double low, double high) {
        List<RTyreHistory> history = new ArrayList<>();
        for (RTyre tyre : realm.where(RTyre.class).notEqualTo("AssetId", 0)
                .and().in("lastStatus.transaction", VehicleTyreDetailActivity.FITTED).findAll()) {
            Double depth = tyre.getLastStatus().getTreadDepth();
            if (depth != null && depth >= low && depth < high) {
                history.add(tyre.getLastStatus());
            }
        }
        return history;
    }

    /**
     * The fitted tyres of one depth band.
     */
    public static class InUseTyresFragment extends InUseTyresListFragment {

        static InUseTyresFragment newInstance(double low, double high) {
            InUseTyresFragment fragment = new InUseTyresFragment();
            Bundle args = new Bundle();
            args.putDouble("low", low);
            args.putDouble("high", high);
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
            return tyresIn(realm, getArguments().getDouble("low"), getArguments().getDouble("high"));
        }
    }
}
