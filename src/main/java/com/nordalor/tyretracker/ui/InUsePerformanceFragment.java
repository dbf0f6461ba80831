package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreReminder;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreReminderView;
import com.nordalor.tyretracker.presenter.view.TyreView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The performance view of the in-use dashboard: one tile per wear band of R.array.Percentage
 * counting the fitted tyres whose tread left (current / initial depth, in whole percent) falls in
 * the band, then the inspection-reminder card and the compare card. Tyres are downloaded when none
 * are stored and on pull-to-refresh; the reminders the card counts on every opening and refresh.
 */
public class InUsePerformanceFragment extends Fragment {

    @Inject
    BootstrapServiceProvider serviceProvider;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Realm realm;

    private final TyreView tyreView = new TyreView() {
        @Override
        public void getTyreList(List<RTyre> resultData) {
        }

        @Override
        public void onSuccess() {
            swipeRefreshLayout.setRefreshing(false);
            updateView();
        }

        @Override
        public void onError(String message) {
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    private final TyreReminderView tyreReminderView = new TyreReminderView() {
        @Override
        public void getTyreReminderList(List<RTyreReminder> resultData) {
        }

        @Override
        public void onSuccess() {
            updateView();
        }
    };

    public static InUsePerformanceFragment newInstance() {
        return new InUsePerformanceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BootstrapApplication.component().inject(this);
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicletyres, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            new TyrePresenter(getActivity(), serviceProvider, tyreView).getTyresList();
            new TyrePresenter(getActivity(), serviceProvider, tyreReminderView).getTyreReminderList();
        });
        if (realm.where(RTyre.class).greaterThanOrEqualTo("id", 1).findFirst() == null) {
            new TyrePresenter(getActivity(), serviceProvider, tyreView).getTyresList();
        }
        new TyrePresenter(getActivity(), serviceProvider, tyreReminderView).getTyreReminderList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Each band title starts with its "low-high%" range, both ends included.
     */
    private void updateView() {
        String[] bands = getResources().getStringArray(R.array.Percentage);
        HashMap<String, List<RTyre>> tyresPerBand = new HashMap<>();
        for (String band : bands) {
            tyresPerBand.put(band, new ArrayList<>());
        }
        for (RTyre tyre : realm.where(RTyre.class).notEqualTo("AssetId", 0)
                .and().in("lastStatus.transaction", VehicleTyreDetailActivity.FITTED).findAll()) {
            if (tyre.getLastStatus().getTreadDepth() == null || tyre.getInitialTreadDepth() == null) {
                continue;
            }
            int percentage = (int) ((tyre.getLastStatus().getTreadDepth() / tyre.getInitialTreadDepth()) * 100.0);
            for (String band : bands) {
                String[] range = band.substring(0, band.indexOf("%")).split("-");
                if (percentage >= Double.parseDouble(range[0]) && percentage <= Double.parseDouble(range[1])) {
                    tyresPerBand.get(band).add(tyre);
                }
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // The two cards after the tiles take the full width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < bands.length ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new InUsePerformanceAdapter(getActivity(), bands, tyresPerBand));
    }
}
