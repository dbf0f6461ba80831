package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreView;

import java.util.List;

import javax.inject.Inject;

import io.realm.Realm;

/**
 * One page of fitted tyres on the in-use depth and position views (their nested InUseTyresFragment
 * classes); pull-to-refresh downloads the tyres again.
 */
public abstract class InUseTyresListFragment extends Fragment {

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

    /**
     * Last statuses of the tyres this page lists.
     */
    protected abstract List<RTyreHistory> tyres(Realm realm);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicletyres, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(() -> new TyrePresenter(getActivity(), serviceProvider, tyreView).getTyresList());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    private void updateView() {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        recyclerView.setAdapter(new InUseTyreAdapter(getActivity(), "InUse", tyres(realm)));
    }
}
