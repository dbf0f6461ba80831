/*
 * Compares two tyres chosen by tyre number and shows cost per km and total km for each in a
 * results list. Both text fields autocomplete from tyre numbers whose asset id is non-zero and
 * whose last transaction is one of four kinds. An optional argument prefills the first field. One
 * Realm instance, opened in onCreate and closed in onDestroy when still open, serves the
 * suggestions and each compare. On Compare, each number's records are queried and their odometers
 * summed, and a title-to-values map is built and handed to CompareResultsAdapter.
 */
package com.nordalor.tyretracker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CompareTyresByNo extends Fragment {

    private Activity activity;
    private Realm realm;
    /**
     * Set on the first compare with two different numbers and then kept for later redraws.
     */
    private String[] titleList;
    /**
     * Maps each title to its two values, first tyre then second tyre.
     */
    private HashMap<String, List<String>> resultsHashMap = new HashMap<>();
    @BindView(R.id.txtTyre1)
    AutoCompleteTextView txtTyre1;
    @BindView(R.id.txtTyre2)
    AutoCompleteTextView txtTyre2;
    @BindView(R.id.compare)
    Button compare;
    @BindView(R.id.comparisonRecyclerView)
    RecyclerView comparisonRecyclerView;
    /**
     * Prefills only the first field; it stays null when no arguments are set.
     */
    private String tyreNo;

    /**
     * Stores the number under the key onCreate reads back; null or empty means no prefill.
     */
    public static CompareTyresByNo newInstance(String tyreNo) {
        CompareTyresByNo fragment = new CompareTyresByNo();
        Bundle args = new Bundle();
        args.putString("tyreNo", tyreNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BootstrapApplication.component().inject(this);
        activity = getActivity();

        // Realm.init must come before getDefaultInstance; the instance is used by every query
        // here.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();

        if (getArguments() != null) {
            tyreNo = getArguments().getString("tyreNo");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.compare_by_no, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Suggestions appear after the first typed character.
        txtTyre1.setThreshold(1);
        // Each field gets its own adapter from a separate query, and the suggestion list may
        // repeat a number.
        txtTyre1.setAdapter(Utils.arrayAdapter(activity, getTyreNo()));

        txtTyre2.setThreshold(1);
        txtTyre2.setAdapter(Utils.arrayAdapter(activity, getTyreNo()));

        if (tyreNo != null && !tyreNo.equals("")) {
            txtTyre1.setText(tyreNo);
        }

        compare.setOnClickListener(v -> {
            // Equal texts, including two empty fields, are refused with a toast.
            if (!txtTyre1.getText().toString().equals(txtTyre2.getText().toString())) {
                int i = 0;
                // Every record with this number is matched, and i sums their last odometer
                // readings.
                RealmResults<RTyre> tyres1 = realm.where(RTyre.class).equalTo("tyreNo", txtTyre1.getText().toString()).findAll();
                for (RTyre tyreObj : tyres1) {
                    i = i + tyreObj.getLastStatus().getTyreOdometer();
                }

                double costPerKm1 = 0;
                if (tyres1.size() > 0) {
                    Double tyreCost1 = tyres1.get(0).getAmount();
                    // Uses the first match's amount over the summed distance in km, e.g. 9000
                    // over 30000 km gives 0.3; a zero sum gives Infinity or NaN, and no match
                    // leaves 0.
                    costPerKm1 = tyreCost1 / Utils.kmConversion(i);
                }

                int j = 0;
                // Same steps for the second number, with j as its sum.
                RealmResults<RTyre> tyres2 = realm.where(RTyre.class).equalTo("tyreNo", txtTyre2.getText().toString()).findAll();
                for (RTyre tyreObj : tyres2) {
                    j = j + tyreObj.getLastStatus().getTyreOdometer();
                }

                double costPerKm2 = 0;
                if (tyres2.size() > 0) {
                    Double tyreCost2 = tyres2.get(0).getAmount();
                    costPerKm2 = tyreCost2 / Utils.kmConversion(j);
                }

                // Indexes 0 to 6 are read below, so the array needs at least seven titles.
                titleList = getResources().getStringArray(R.array.compare_titles);
                resultsHashMap = new HashMap<>();

                List<String> costPerKm = new ArrayList<>();
                // Uses the shared app-wide formatter from Constants.AppConstants.
                costPerKm.add(Constants.AppConstants.decimalFormat.format(costPerKm1) + " P");
                costPerKm.add(Constants.AppConstants.decimalFormat.format(costPerKm2) + " P");

                List<String> km = new ArrayList<>();
                km.add(Utils.kmConversion(i) + " KMs");
                km.add(Utils.kmConversion(j) + " KMs");

                // The last five titles all share this one list of zeros.
                List<String> temp = new ArrayList<>();
                temp.add(String.valueOf(0));
                temp.add(String.valueOf(0));

                resultsHashMap.put(titleList[0], costPerKm);
                resultsHashMap.put(titleList[1], km);
                resultsHashMap.put(titleList[2], temp);
                resultsHashMap.put(titleList[3], temp);
                resultsHashMap.put(titleList[4], temp);
                resultsHashMap.put(titleList[5], temp);
                resultsHashMap.put(titleList[6], temp);

            } else {
                Toaster.showLong(activity, R.string.compare_same_tyre);
            }

            // Also runs after a refusal: if an earlier compare filled the map, those results are
            // drawn again.
            if (titleList != null && resultsHashMap.size() > 0) {
                comparisonRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                comparisonRecyclerView.setAdapter(new CompareResultsAdapter(getActivity(), Arrays.asList(titleList), resultsHashMap));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so a closed or unset instance is not closed again.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Lists the numbers of tyres on an asset (AssetId not 0) whose last transaction is one of four
     * kinds, in query order and with repeats kept.
     */
    private List<String> getTyreNo() {
        List<String> tyreNoCollection = new ArrayList<>();
        RealmResults<RTyre> tyre = realm.where(RTyre.class).notEqualTo("AssetId", 0).and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).findAll();
        for (RTyre tyreAdd : tyre) {
            tyreNoCollection.add(tyreAdd.getTyreNo());
        }
        return tyreNoCollection;
    }
}
