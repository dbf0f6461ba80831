/*
 * Shows an edit screen for one tyre fitted to an asset and sends changes to its number,
 * manufacturer and model through TyrePresenter. onCreate reads the asset id and position from the
 * arguments and opens the Realm that all later queries share; onDestroy closes it. onViewCreated
 * loads the newest matching tyre record and fills the fields. It then calls setModelAdapter and
 * initView, which load the autocomplete lists and wire the update button. Pressing update
 * validates the fields and starts a chain of tyreEdit calls, each begun from the previous one's
 * onSuccess: tyreNo (only if changed), mfgBy, model, then modelPropsMeta. Any error shows a toast
 * and finishes the activity without a result.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.TyreUpdate;
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.RTyreMaster;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.Utils;
import com.squareup.otto.Bus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;

import javax.inject.Inject;

public class EditTyreFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.manufacturer)
    AppCompatAutoCompleteTextView manufacturer;
    @BindView(R.id.model)
    AppCompatAutoCompleteTextView model;
    @BindView(R.id.tyre_num)
    EditText tyreNum;

    /**
     * Filled in initView with the names of branches that appear in tyre history. History rows with
     * no matching branch, or a branch with a null name, add nothing.
     */
    private final List<String> locationList = new ArrayList<>();
    private Activity activity;
    @BindView(R.id.update)
    Button update;
    /**
     * The tyre being edited, set in onViewCreated. Its stored values become the fingerprint,
     * meaning the old value, of every update in the chain.
     */
    private RTyre rTyre;
    /**
     * purchasedFrom values from all tyres that have them, reduced to distinct entries in
     * first-seen order.
     */
    private List<String> dealerList = new ArrayList<>();
    /**
     * One Manufacturer per distinct make, sorted by make, used as the data for
     * ManufacturerAdapter.
     */
    private List<Manufacturer> mfgList = new ArrayList<>();
    /**
     * Models for the chosen make. The list is replaced, not cleared, each time the make changes.
     */
    private List<String> modelList = new ArrayList<>();
    private Realm realm;
    /**
     * Both values come from the arguments. Without arguments, position stays null and assetId
     * stays 0.
     */
    private String position;
    private int assetId;

    public EditTyreFragment() {
        Calendar.getInstance();
        new ArrayList<>();
        new Handler();
    }

    /**
     * The keys "assetId" and "Position" must match the keys read in onCreate exactly, because
     * Bundle keys are case-sensitive.
     */
    public static EditTyreFragment newInstance(String position, int assetId) {
        EditTyreFragment fragment = new EditTyreFragment();
        Bundle args = new Bundle();
        args.putInt("assetId", assetId);
        args.putString("Position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    Bus bus;

    @Inject
    BootstrapServiceProvider serviceProvider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bus.register, because bus is null until it is injected.
        BootstrapApplication.component().inject(this);
        bus.register(this);
        activity = getActivity();
        if (getArguments() != null) {
            position = getArguments().getString("Position");
            assetId = getArguments().getInt("assetId");
        }

        // Realm.init must run before the first getDefaultInstance call.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration realmConfiguration = new RealmConfiguration.Builder().build();
            Realm.setDefaultConfiguration(realmConfiguration);
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_tyre, container, false);
        // Binding fills the @BindView fields, which are null before this call; onViewCreated
        // relies on them.
        ButterKnife.bind(this, view);

        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(R.string.edit);
        toolbar.setNavigationIcon(R.drawable.ic_clear_black_24dp);
        // The close icon finishes the whole hosting activity, not just this fragment.
        toolbar.setNavigationOnClickListener((v) -> {
            getActivity().finish();
        });

        // Picks the newest record by history date for this asset and position among tyres whose
        // last transaction is Fitment, Rotation, Inspect or Alignment. If none matches, rTyre is
        // null and the screen is closed.
        rTyre = realm.where(RTyre.class).equalTo("AssetId", assetId).and().equalTo("lastStatus.position", position).and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect","Alignment"}).and().sort("lastStatus.histDate", Sort.DESCENDING).findFirst();
        if (rTyre == null) {
            getActivity().finish();
            return;
        }
        RTyreHistory rTyreHistory = rTyre.getLastStatus();
        // Fields are filled only when a last status exists. The "" + prefix turns a null tyre
        // number or null model into the text "null" rather than throwing.
        if (rTyreHistory != null) {
            double treadDepth = rTyreHistory.getTreadDepth();
            tyreNum.setText("" + rTyre.getTyreNo());
            manufacturer.setText(rTyre.getMfgBy());
            model.setText("" + rTyre.getModel());
        }
        // setModelAdapter reads the manufacturer text set just above, so it must run after the
        // fields are filled.
        setModelAdapter();
        initView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing here pairs with the open in onCreate; no Realm query in this class can run after
        // it.
        realm.close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
    }

    /**
     * Loads the branch, dealer and manufacturer lists, attaches the autocomplete adapters and
     * click handlers, applies the "Tyre Edit" permission to the update button, and defines the
     * update chain.
     */
    private void initView() {
        // Rows are made distinct by make first and then sorted ascending, giving one row per make
        // in alphabetical order.
        RealmResults<RTyreMaster> mfgAutoList = realm.where(RTyreMaster.class).distinct("make").findAll().where().sort("make", Sort.ASCENDING).findAll();
        // One history row per distinct BranchId. Each id is then looked up in RBranches.
        List<RTyreHistory> tyreHistories = realm.where(RTyreHistory.class).distinct("BranchId").findAll();
        for (int i = 0; i < tyreHistories.size(); i++) {
            RBranches branch = realm.where(RBranches.class).equalTo("id", tyreHistories.get(i).getBranchId()).findFirst();
            if (branch != null && branch.getName() != null) {
                locationList.add(branch.getName());
            }
        }
        // Keeps tyres with a non-empty mfgBy and a purchasedFrom that is neither null nor empty.
        List<RTyre> tyres = realm.where(RTyre.class).isNotEmpty("mfgBy").and().isNotEmpty("mfgBy").and().isNotEmpty("purchasedFrom").and().isNotNull("purchasedFrom").findAll();
        for (int i = 0; i < tyres.size(); i++) {
            dealerList.add(tyres.get(i).getPurchasedFrom());
        }
        for (RTyreMaster rTyreMaster : mfgAutoList) {
            Manufacturer manufacturer = new Manufacturer();
            manufacturer.setName(rTyreMaster.getMake());
            mfgList.add(manufacturer);
        }
        // LinkedHashSet removes duplicates but keeps first-seen order, so [A, B, A] becomes [A,
        // B]. Manufacturer defines no equals, so in mfgList the set compares by identity; the
        // makes are already distinct from the query.
        dealerList = new ArrayList<>(new LinkedHashSet(dealerList));
        mfgList = new ArrayList<>(new LinkedHashSet(mfgList));
        // The adapter takes mfgList as its backing list and also keeps its own full copy for
        // filtering.
        manufacturer.setAdapter(new com.nordalor.tyretracker.ui.transactionfragments.EditTyreFragment.ManufacturerAdapter(activity, mfgList));
        // Picking a make reloads the models for that make and clears the model text, because the
        // old model may not belong to the new make. It also shows the make's icon at the start of
        // the field.
        manufacturer.setOnItemClickListener((parent, view1, position1, id) -> {
            RealmResults<RTyreMaster> modelAutoList = realm.where(RTyreMaster.class).distinct("model").and().equalTo("make", manufacturer.getText().toString()).sort("model", Sort.ASCENDING).findAll();
            modelList = new ArrayList<>();
            model.setText("");
            for (RTyreMaster rTyreMaster : modelAutoList) {
                modelList.add(rTyreMaster.getModel());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                    android.R.layout.simple_spinner_dropdown_item, modelList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            model.setAdapter(adapter);
            model.setThreshold(1);
            // The icon is resolved from the make text through Utils.mfgBy. Its bounds are set to
            // 50 by 50 pixels because setCompoundDrawables draws only a drawable whose bounds are
            // set.
            Drawable img = getResources().getDrawable(Utils.mfgBy(manufacturer.getText().toString()));
            img.setBounds(0, 0, 50, 50);
            manufacturer.setCompoundDrawables(img, null, null, null);
            manufacturer.setCompoundDrawablePadding(16);

        });
        // Tapping either field opens its full dropdown without the user having to type.
        manufacturer.setOnClickListener((view1 -> {
            manufacturer.showDropDown();
        }));
        model.setOnClickListener((view1 -> {
            model.showDropDown();
        }));


        // The button keeps its layout visibility unless this block changes it. It becomes visible
        // when there is no "Tyres" menu or that menu has no components, or when a "Tyre Edit"
        // component has show set; in every other case it is left unchanged.
        UserRoleMenus userRoleMenus=realm.where(UserRoleMenus.class).equalTo("name","Tyres").findFirst();
        if(userRoleMenus!=null&&userRoleMenus.getComponents().size()>0) {
            for (UserRoleComponents userRoleComponents : userRoleMenus.getComponents()) {
                if (userRoleComponents.getName() != null && userRoleComponents.getName().equals("Tyre Edit")) {
                    if (userRoleComponents.isShow()) {
                        update.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
        else {
            update.setVisibility(View.VISIBLE);
        }
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new number read at click time is passed through the whole chain as the tyre
                // id for every tyreEdit call.
                final String tyreNo = tyreNum.getText().toString();
                // Because && stops at the first failure, only the first empty field gets a toast
                // and an error mark.
                if (check_required(tyreNum, (tyreNum.getText().toString())) &&
                        check_required(manufacturer, (manufacturer.getText().toString())) &&
                        check_required(model, (model.getText().toString()))) {

                    // Each changed field is sent as its own update: tyreNo, then mfgBy, model and modelPropsMeta
                    if (!rTyre.getTyreNo().equals(tyreNum.getText().toString())) {
                        TyreUpdate tyreUpdate = new TyreUpdate();
                        tyreUpdate.setTyreNo(tyreNum.getText().toString());
                        tyreUpdate.setField("tyreNo");
                        // The fingerprint holds the stored number and the value holds the typed
                        // one, for example T100 and T200.
                        tyreUpdate.setFingerprintValue(rTyre.getTyreNo());
                        tyreUpdate.setValue(tyreNum.getText().toString());
                        // Progress is shown before each call and hidden in both callbacks, so each
                        // step in the chain shows its own spinner.
                        Utils.showProgress(activity);
                        new TyrePresenter(activity, serviceProvider, new TyreView() {
                            @Override
                            public void onSuccess() {
                                Utils.hideProgress();

                                // The next step starts only from onSuccess, which keeps the
                                // updates strictly in order.
                                calltyreMfgBy(tyreNo);
                            }

                            @Override
                            public void onError(final String result) {
                                Utils.hideProgress();
                                Toaster.showLong(activity, result);
                                // After an error the later steps are never sent, and the activity
                                // closes without RESULT_OK.
                                activity.finish();
                            }

                            @Override
                            public void getTyreList(List<RTyre> tyreList) {

                            }
                        }).tyreEdit(tyreNo, tyreUpdate);

                    } else {
                        // An unchanged number skips straight to the manufacturer step.
                        calltyreMfgBy(tyreNo);
                    }


                }
            }

            // Rejects empty text and the literal "0": "0" fails, while "00" or a single space
            // passes. On failure it shows a toast and sets an error on the field.
            boolean check_required(EditText input, String data) {
                if (data.length() == 0 || data.equals("0")) {
                    Toaster.showLong(activity, getString(R.string.required));
                    input.setError(getString(R.string.required));
                    return false;
                } else {
                    return true;
                }

            }
        });
    }

    /**
     * Loads the distinct models for the current manufacturer text in ascending order, then tries
     * to move the cursor according to the tyre's stored model.
     */
    private void setModelAdapter() {
        RealmResults<RTyreMaster> modelAutoList = realm.where(RTyreMaster.class).distinct("model").and().equalTo("make", manufacturer.getText().toString()).sort("model", Sort.ASCENDING).findAll();
        modelList = new ArrayList<>();
        for (RTyreMaster rTyreMaster : modelAutoList) {
            modelList.add(rTyreMaster.getModel());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_dropdown_item, modelList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        model.setAdapter(adapter);
        model.setThreshold(1);
        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@" + rTyre.getModel());
        if (rTyre.getModel() != null && !rTyre.getModel().isEmpty()) {
            // getPosition returns -1 when the stored model is not among the loaded models. The
            // catch below then falls back to position 0 if setSelection throws.
            int spinnerPosition = adapter.getPosition((rTyre.getModel()));
            try {
                model.setSelection(spinnerPosition);
            } catch (Exception e) {
                e.printStackTrace();
                model.setSelection(0);
            }
        }
    }

    /**
     * Second step, sent even when the manufacturer text is unchanged. The fingerprint is the
     * stored make and the value is the typed one.
     */
    public void calltyreMfgBy(String tyreNo) {
        TyreUpdate tyreUpdate = new TyreUpdate();
        tyreUpdate.setTyreNo(tyreNum.getText().toString());
        tyreUpdate.setField("mfgBy");
        tyreUpdate.setFingerprintValue(rTyre.getMfgBy());
        tyreUpdate.setValue(manufacturer.getText().toString());
        Utils.showProgress(activity);
        new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Utils.hideProgress();

                calltyreModel(tyreNo);
            }

            @Override
            public void onError(final String result) {
                Utils.hideProgress();
                Toaster.showLong(activity, result);
                activity.finish();
            }

            @Override
            public void getTyreList(List<RTyre> tyreList) {

            }
        }).tyreEdit(tyreNo, tyreUpdate);

    }

    /**
     * Third step, sent even when the model is unchanged. On success it moves on to the property
     * step.
     */
    public void calltyreModel(String tyreNo) {
        TyreUpdate tyreUpdate = new TyreUpdate();
        tyreUpdate.setTyreNo(tyreNum.getText().toString());
        tyreUpdate.setField("model");
        tyreUpdate.setFingerprintValue(rTyre.getModel());
        tyreUpdate.setValue(model.getText().toString());
        Utils.showProgress(activity);
        new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Utils.hideProgress();

                calltyreModelProps(tyreNo);
            }

            @Override
            public void onError(final String result) {
                Utils.hideProgress();
                Toaster.showLong(activity, result);
                activity.finish();
            }

            @Override
            public void getTyreList(List<RTyre> tyreList) {

            }
        }).tyreEdit(tyreNo, tyreUpdate);

    }

    /**
     * Last step: sends size, load index and speed rating as "size-load-speed", for example
     * "295/80R22.5-152-L". The old value is built from the tyre and the new one from the first
     * master row for the chosen manufacturer and model. If no master row matches, an empty value is sent.
     */
    public void calltyreModelProps(String tyreNo) {
        String tyreProps = "";
        // Each part is joined with "-", and a null part appears as the text "null".
        tyreProps = rTyre.getCodeSize()+"-"+rTyre.getLoadIndex()+"-"+rTyre.getSpeedRating();
        // The master row must match the typed make and model text exactly, so text that differs in
        // case finds no row.
        RTyreMaster rTyreMaster=realm.where(RTyreMaster.class).equalTo("make", manufacturer.getText().toString()).and().equalTo("model", model.getText().toString()).findFirst();
        String modelProps="";
        if(rTyreMaster!=null){
            modelProps = modelProps + rTyreMaster.getCodeSize()+"-"+rTyreMaster.getLoadIndex()+"-"+rTyreMaster.getSpeedRating();
        }
        TyreUpdate tyreUpdate = new TyreUpdate();
        tyreUpdate.setTyreNo(tyreNum.getText().toString());
        tyreUpdate.setField("modelPropsMeta");
        tyreUpdate.setFingerprintValue(tyreProps);
        tyreUpdate.setValue(modelProps);
        Utils.showProgress(activity);
        new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Utils.hideProgress();

                // The activity's own intent is returned as the result data along with RESULT_OK.
                Intent intent = activity.getIntent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

            @Override
            public void onError(final String result) {
                Utils.hideProgress();
                Toaster.showLong(activity, result);
                activity.finish();
            }

            @Override
            public void getTyreList(List<RTyre> tyreList) {

            }
        }).tyreEdit(tyreNo, tyreUpdate);

    }

    /**
     * A row item for the manufacturer dropdown. Only the name is filled in this class.
     */
    class Manufacturer {
        private String logo;
        private String name;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Drop-down adapter for manufacturers, with a case-insensitive prefix filter and a logo for
     * each row.
     */
    public class ManufacturerAdapter extends ArrayAdapter<Manufacturer> {

        List<Manufacturer> manufacturers;
        Filter myFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((Manufacturer) resultValue).getName();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive prefix test, so "mi" matches MICHELIN. A null
                // constraint returns results with a count of 0, which publishResults ignores.
                if (constraint != null) {
                    List<Manufacturer> suggestions = new ArrayList<Manufacturer>();
                    // Filtering reads tempManufacturer, the full copy taken at construction,
                    // because clear() and add() below change the list the adapter shows.
                    for (Manufacturer manufacturer : tempManufacturer) {
                        if (manufacturer.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(manufacturer);
                        }
                    }
                    Filter.FilterResults filterResults = new Filter.FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return new Filter.FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

                ArrayList<Manufacturer> filterList = (ArrayList<Manufacturer>) results.values;
                // With no matches, the previous list stays on screen. clear() and add() work on
                // the backing list passed to the constructor, which is mfgList.
                if (results != null && results.count > 0) {
                    clear();
                    for (Manufacturer fil : filterList) {
                        add(fil);
                        notifyDataSetChanged();
                    }
                }
            }
        };
        List<Manufacturer> suggestions;
        List<Manufacturer> tempManufacturer;


        ManufacturerAdapter(Context context, List<Manufacturer> objects) {
            super(context, android.R.layout.simple_list_item_1, objects);
            manufacturers = objects;
            // A separate copy, so filtering can always start again from every manufacturer.
            tempManufacturer = new ArrayList<Manufacturer>(objects);
            suggestions = new ArrayList<Manufacturer>(objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Manufacturer manufacturer = getItem(position);
            // A recycled row is reused; only a new row is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_fueling_autocomplete, parent, false);
            }
            TextView v = convertView.findViewById(R.id.title);
            v.setTextColor(Color.BLACK);
            ImageView icon = convertView.findViewById(R.id.icon);
            v.setText(manufacturer.getName());
            // The logo is chosen by a case-insensitive name match. Unmatched names show no
            // image.
            if (manufacturer.getName().equalsIgnoreCase("Apollo")) {
                icon.setImageResource(R.drawable.apollo_logo_long);
            } else if (manufacturer.getName().equalsIgnoreCase("MRF")) {
                icon.setImageResource(R.drawable.mrf);
            } else if (manufacturer.getName().equalsIgnoreCase("Yokohama")) {
                icon.setImageResource(R.drawable.yokohama);
            } else if (manufacturer.getName().equalsIgnoreCase("MICHELIN")) {
                icon.setImageResource(R.drawable.micheline);
            } else if (manufacturer.getName().equalsIgnoreCase("JK")) {
                icon.setImageResource(R.drawable.jk);
            } else if (manufacturer.getName().equalsIgnoreCase("BRIDGESTONE")) {
                icon.setImageResource(R.drawable.bridgestone);
            } else if (manufacturer.getName().equalsIgnoreCase("Birla")) {
                icon.setImageResource(R.drawable.birla);
            } else if (manufacturer.getName().equalsIgnoreCase("Continental")) {
                icon.setImageResource(R.drawable.continental);
            } else if (manufacturer.getName().equalsIgnoreCase("Good Year")) {
                icon.setImageResource(R.drawable.goodyear);
            } else if (manufacturer.getName().equalsIgnoreCase("Firestone")) {
                icon.setImageResource(R.drawable.firestone);
            } else if (manufacturer.getName().equalsIgnoreCase("CEAT")) {
                icon.setImageResource(R.drawable.ceat);
            } else if (manufacturer.getName().equalsIgnoreCase("Pirelli")) {
                icon.setImageResource(R.drawable.pirelli);
            } else {
                icon.setImageDrawable(null);
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // Returning the custom filter makes the autocomplete field use the prefix matching
            // above.
            return myFilter;
        }
    }


}
