/*
 * Lets the user pick two tyre makes and models, optionally narrowed by vehicle and wheel position,
 * and on Compare shows cost per km and total km for each side in a results list. The spinner lists
 * come from distinct queries on a Realm instance that onCreate opens and onDestroy closes, and
 * choosing a make reloads that side's model list. Arguments from newInstance preselect the second
 * make and both models, while the first make is fixed to a constant name. The compare handler
 * queries matching tyres for each side and builds a map from the title array to two-value lists.
 * It then hands that map to CompareResultsAdapter.
 */
package com.nordalor.tyretracker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreMaster;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class CompareTyresByBrand extends Fragment {

    private Activity activity;
    private Realm realm;
    /**
     * Set on the first compare with differing models and then kept, so later taps can redraw from
     * it.
     */
    private String[] titleList;
    /**
     * Maps each title to its two values, side one then side two; a compare with differing models
     * replaces it with a new map.
     */
    private HashMap<String, List<String>> resultsHashMap = new HashMap<>();
    /**
     * Preselection values from the arguments. They stay empty when no arguments are set, and all
     * three must be non-empty for preselection to run.
     */
    private String tyre1 = "";
    private String tyre2 = "";
    private String company = "";
    @BindView(R.id.compare)
    Button compare;
    @BindView(R.id.brand1)
    MaterialSpinner brand1;
    @BindView(R.id.brand2)
    MaterialSpinner brand2;
    @BindView(R.id.model1)
    MaterialSpinner model1;
    @BindView(R.id.model2)
    MaterialSpinner model2;
    @BindView(R.id.vehicle1)
    MaterialSpinner vehicle1;
    @BindView(R.id.vehicle2)
    MaterialSpinner vehicle2;
    @BindView(R.id.position1)
    MaterialSpinner position1;
    @BindView(R.id.position2)
    MaterialSpinner position2;
    @BindView(R.id.txtMore)
    TextView txtMore;
    @BindView(R.id.moreData)
    LinearLayout moreData;
    @BindView(R.id.comparisonRecyclerView)
    RecyclerView comparisonRecyclerView;
    /**
     * At most four fraction digits and no forced leading zero, so 0.3 prints as .3 and 12.34567 as
     * 12.3457; every instance shares this one formatter.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("##.####");

    /**
     * Stores the three values under the keys onCreate reads back; a null or empty value for any of
     * them skips preselection.
     */
    public static CompareTyresByBrand newInstance(String tyre1, String tyre2, String company) {
        CompareTyresByBrand fragment = new CompareTyresByBrand();
        Bundle args = new Bundle();
        args.putString("Tyre1", tyre1);
        args.putString("Tyre2", tyre2);
        args.putString("Company", company);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BootstrapApplication.component().inject(this);
        activity = getActivity();

        // Realm.init must come before getDefaultInstance, and every query in this fragment uses
        // the instance opened here until onDestroy closes it.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();

        if (getArguments() != null) {
            tyre1 = getArguments().getString("Tyre1");
            tyre2 = getArguments().getString("Tyre2");
            company = getArguments().getString("Company");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.compare_by_brand, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both make spinners share one adapter. Each model list is then loaded for the make text
        // its spinner shows once the adapter is set.
        setAdapter(getTyreMake("make"), brand1, brand2);
        setAdapter(getTyreModel(brand1.getText().toString()), model1);
        setAdapter(getTyreModel(brand2.getText().toString()), model2);

        // Both sides choose from the same lists, so each pair of spinners shares one adapter.
        setAdapter(getAssets(), vehicle1, vehicle2);
        setAdapter(getPositions(), position1, position2);

        // Changing a make reloads only that side's models, and the previously chosen model is not
        // kept.
        brand1.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view1, position, id, item) -> setAdapter(getTyreModel(brand1.getText().toString()), model1));
        brand2.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view12, position, id, item) -> setAdapter(getTyreModel(brand2.getText().toString()), model2));

        // The first make is looked up by a fixed name, not taken from the arguments. Models are
        // reloaded for the chosen makes before their texts are set, so the given model names are
        // applied last.
        if (tyre1 != null && !tyre1.equals("") && tyre2 != null && !tyre2.equals("") && company != null && !company.equals("")) {
            brand1.setSelectedIndex(Utils.arrayAdapter(getActivity(), getTyreMake("make")).getPosition("Apollo"));
            brand2.setSelectedIndex(Utils.arrayAdapter(getActivity(), getTyreMake("make")).getPosition(company));
            setAdapter(getTyreModel("Apollo"), model1);
            setAdapter(getTyreModel(company), model2);
            model1.setText(tyre1);
            model2.setText(tyre2);
        }

        // Toggling here matters beyond display: the panel's visibility decides whether the compare
        // queries also filter by vehicle and position.
        txtMore.setOnClickListener(v -> {
            if (moreData.getVisibility() == View.VISIBLE) {
                moreData.setVisibility(View.GONE);
                txtMore.setText("Show More");
            } else {
                moreData.setVisibility(View.VISIBLE);
                txtMore.setText("Show Less");
            }
        });

        compare.setOnClickListener(v -> {
            // Sides are compared by model text alone, so the same model under two makes is also
            // refused.
            if (!model1.getText().toString().equals(model2.getText().toString())) {
                int i = 0;
                RealmResults<RTyre> tyres1;
                // With the panel shown, tyres must also match the chosen vehicle's asset id and
                // last position; an unmatched plate gives asset id 0.
                if (moreData.getVisibility() == View.VISIBLE) {
                    tyres1 = realm.where(RTyre.class).equalTo("mfgBy", brand1.getText().toString()).and().equalTo("model", model1.getText().toString())
                            .and().equalTo("AssetId", getAssetId(vehicle1.getText().toString())).and().equalTo("lastStatus.position", position1.getText().toString()).findAll();
                } else {
                    tyres1 = realm.where(RTyre.class).equalTo("mfgBy", brand1.getText().toString()).and().equalTo("model", model1.getText().toString()).findAll();
                }
                // i sums each tyre's last odometer reading; it is converted to km afterwards.
                for (RTyre tyreObj : tyres1) {
                    i = i + tyreObj.getLastStatus().getTyreOdometer();
                }
                double costPerKm1 = 0;
                // Cost is summed over all matching tyres, divided by the summed distance in
                // km. Example: amount 12000 over 40000 km gives 0.3. A zero sum gives Infinity or
                // NaN.
                if (tyres1.size() > 0) {
                    double tyreCost = 0;
                    for (RTyre tyreObj : tyres1) {
                        tyreCost += tyreObj.getAmount();
                    }
                    costPerKm1 = tyreCost / Utils.kmConversion(i);
                }

                int j = 0;
                RealmResults<RTyre> tyres2;
                if (moreData.getVisibility() == View.VISIBLE) {
                    // The grouping does not change the match, since every term is joined with and.
                    tyres2 = realm.where(RTyre.class).beginGroup().equalTo("mfgBy", brand2.getText().toString()).and().equalTo("model", model2.getText().toString())
                            .endGroup().and().equalTo("AssetId", getAssetId(vehicle2.getText().toString())).and().equalTo("lastStatus.position", position2.getText().toString()).findAll();
                } else {
                    tyres2 = realm.where(RTyre.class).equalTo("mfgBy", brand2.getText().toString()).and().equalTo("model", model2.getText().toString()).findAll();
                }
                for (RTyre tyreObj : tyres2) {
                    j = j + tyreObj.getLastStatus().getTyreOdometer();
                }
                double costPerKm2 = 0;
                if (tyres2.size() > 0) {
                    double tyreCost = 0;
                    for (RTyre tyreObj : tyres2) {
                        tyreCost += tyreObj.getAmount();
                    }
                    costPerKm2 = tyreCost / Utils.kmConversion(j);
                }

                // Indexes 0 to 6 are read below, so the array needs at least seven titles.
                titleList = getResources().getStringArray(R.array.compare_titles);
                resultsHashMap = new HashMap<>();

                // Each value list holds side one then side two.
                List<String> costPerKm = new ArrayList<>();
                costPerKm.add(decimalFormat.format(costPerKm1).concat(" P"));
                costPerKm.add(decimalFormat.format(costPerKm2).concat(" P"));

                List<String> km = new ArrayList<>();
                km.add(String.valueOf(Utils.kmConversion(i)).concat(" KMs"));
                km.add(String.valueOf(Utils.kmConversion(j)).concat(" KMs"));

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

    /**
     * Returns the id of the first asset with this plate, or 0 when none matches, for example when
     * the plate text is empty.
     */
    public int getAssetId(String lplate) {
        RAsset assets = realm.where(RAsset.class).equalTo("lplate", lplate).findFirst();
        if (assets != null) {
            return assets.getAssetId();
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; results from it cannot be read after this.
        realm.close();
    }

    /**
     * Distinct on the given field and sorted by make; the callers pass "make", so each make
     * appears once.
     */
    private List<String> getTyreMake(String key) {
        List<String> makeCollection = new ArrayList<>();
        RealmResults<RTyreMaster> tyreMaster = realm.where(RTyreMaster.class).distinct(key).sort("make", Sort.ASCENDING).findAll();
        for (RTyreMaster master : tyreMaster) {
            makeCollection.add(master.getMake());
        }
        return makeCollection;
    }

    /**
     * Lists the models of one make, each once and in ascending order. An unknown make gives an
     * empty list, which setAdapter answers with a toast.
     */
    private List<String> getTyreModel(String key) {
        List<String> modelCollection = new ArrayList<>();
        RealmResults<RTyreMaster> tyreMaster = realm.where(RTyreMaster.class).distinct("model").and().equalTo("make", key).sort("model", Sort.ASCENDING).findAll();
        for (RTyreMaster master : tyreMaster) {
            modelCollection.add(master.getModel());
        }
        return modelCollection;
    }

    /**
     * Each plate appears once, in Realm's result order.
     */
    private List<String> getAssets() {
        List<String> vehicleCollection = new ArrayList<>();
        RealmResults<RAsset> asset = realm.where(RAsset.class).distinct("lplate").findAll();
        for (RAsset assets : asset) {
            vehicleCollection.add(assets.getLplate());
        }
        return vehicleCollection;
    }

    /**
     * Collects the last positions of tyres whose last transaction is one of four kinds. The
     * LinkedHashSet drops repeats and keeps first-seen order, so [FL, RL, FL] becomes [FL, RL].
     */
    private List<String> getPositions() {
        List<String> positionCollection = new ArrayList<>();
        RealmResults<RTyre> transactions = realm.where(RTyre.class).in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).findAll();
        for (RTyre tyre : transactions) {
            positionCollection.add(tyre.getLastStatus().getPosition());
        }
        return new ArrayList<>(new LinkedHashSet<>(positionCollection));
    }

    /**
     * An empty list only shows a toast and leaves the spinners' earlier adapters in place. Null
     * entries are removed from the caller's own list.
     */
    private void setAdapter(List<String> tyreList, MaterialSpinner... spinners) {
        if (tyreList.size() > 0) {
            // removing null value from list
            while (tyreList.remove(null)) ;
            // one shared adapter for all given spinners
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, tyreList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            for (MaterialSpinner item : spinners) {
                item.setAdapter(arrayAdapter);
            }
        } else {
            Toaster.showShort(getActivity(), "No data available");
        }
    }
}
