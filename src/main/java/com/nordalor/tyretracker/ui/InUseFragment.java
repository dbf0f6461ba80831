/*
 * Shows a spinner of in-use tyre views and, below it, one child fragment that matches the choice:
 * performance, depth or position. onCreateView inflates and binds the layout and sets the action
 * bar title. onActivityCreated fills the spinner from R.array.Types, shows the child for the
 * stored selection, then listens for new choices. Each choice replaces the child in
 * R.id.container.
 */
package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public class InUseFragment extends Fragment {
    @BindView(R.id.types)
    MaterialBetterSpinner types;

    /**
     * Last chosen spinner position, which onActivityCreated uses to pick the child. It lives only
     * in this instance and is never written to a Bundle, so a newly created fragment starts at 0.
     */
    private int value = 0;

    public static InUseFragment newInstance() {
        InUseFragment fragment = new InUseFragment();
        fragment.setArguments(new Bundle());

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BootstrapApplication.component().inject(this);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_use, container, false);
        ButterKnife.bind(this, view);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Tyre Tracker");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ButterKnife.bind(this, getView());

        ArrayAdapter adapter = ArrayAdapter.createFromResource(getActivity(), R.array.Types, android.R.layout
                .simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        types.setAdapter(adapter);
        // The initial label is the tyre_performance string, while the default value 0 shows
        // InUsePerformanceFragment.
        if (value == 0) {
            types.setText(R.string.tyre_performance);
        } else {
            types.setText((CharSequence) adapter.getItem(value));
        }

        addFragments(value);

        types.setOnItemClickListener((parent, view, position, id) -> {
            value = position;
            addFragments(position);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Maps position 0 to InUsePerformanceFragment, 1 to InUseDepthFragment and 2 to
     * InUsePositionFragment. replace removes any child already in R.id.container, so only one
     * shows at a time.
     */
    public void addFragments(int value) {
        Fragment fragment = null;
        switch (value) {
            case 0:
                fragment = InUsePerformanceFragment.newInstance();
                break;
            case 1:
                fragment = InUseDepthFragment.newInstance();
                break;
            case 2:
                fragment = InUsePositionFragment.newInstance();
                break;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
