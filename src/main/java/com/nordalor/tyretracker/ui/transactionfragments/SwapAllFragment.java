/*
 * Shows a swap-all form for one asset: an inspection date, odometer and amount, plus a diagram of
 * the asset's tyre positions built from an axle-config JSON passed in the arguments. onCreate
 * opens the Realm and reads assetId. onViewCreated prefills the form, builds one row per axle from
 * tyre_axle_two, and wires each filled position to popupMenu. The popup edits that tyre's tread
 * depth in depthMap, which starts with each listed tyre's last recorded depth; increment,
 * decrement and RptUpdater share tyreNo, valDepth and depth with it. The update button validates
 * the form, and serviceCall sends the depths, odometer and amount through TyrePresenter, whose
 * onSuccess closes the activity and onError re-enables the button.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants.AppConstants;
import com.nordalor.tyretracker.models.Local.RTyreConfig;
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTpmsData;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.TyreData;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.UIUtils;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TyreView so that TyrePresenter can report the swap-all result back through onSuccess
 * and onError.
 */
public class SwapAllFragment extends Fragment implements TyreView {

    @BindView (R.id.toolbar)
    Toolbar toolbar;

    /**
     * Made visible in onViewCreated before the form is filled.
     */
    @BindView (R.id.contentLay)
    LinearLayout contentLay;

    /**
     * Holds the chosen date as text in AppConstants.simpleDateFormat. serviceCall parses that text
     * back, so the display format and the parser must agree.
     */
    @BindView (R.id.inspectDate)
    AppCompatAutoCompleteTextView inspectDate;

    /**
     * Odometer reading typed by the user. It is prefilled from the asset and compared with odo by
     * the text watcher.
     */
    @BindView (R.id.edtOdometer)
    EditText edtOdometer;

    /**
     * Required by the update button, and parsed as a double in serviceCall.
     */
    @BindView (R.id.amount)
    EditText amount;

    /**
     * Receives one horizontal row per entry of the config array, in array order.
     */
    @BindView (R.id.axleConfigLayout)
    LinearLayout axleConfigLayout;

    @BindView (R.id.swapTyreBottomsheet)
    NestedScrollView swapTyreBottomsheet;

    /**
     * Made visible only while the typed reading is above odo. serviceCall sends updateOdo only
     * when this row is visible and odoCheckBox is ticked.
     */
    @BindView (R.id.overrideOdoLayout)
    LinearLayout overrideOdoLayout;

    @BindView (R.id.odoCheckBox)
    CheckBox odoCheckBox;

    /**
     * Disabled and greyed once a send starts; setEnabledButton turns it back on after any failure.
     */
    @BindView(R.id.update)
    Button update;

    /**
     * Filled by BootstrapApplication.component().inject in onCreate, so it is null before that
     * call; it is passed on to TyrePresenter.
     */
    @Inject BootstrapServiceProvider serviceProvider;

    /**
     * Host activity captured in onCreate. It is the context for dialogs, popups and toasts, and it
     * is finished on success.
     */
    private Activity activity;

    /**
     * Tyre number of the position whose popup was opened last; increment and decrement write
     * depthMap under this key.
     */
    private String tyreNo;
    /**
     * Upper bound for increment: the depth shown when the popup opened. For example, a popup
     * opened at 8.0 and lowered to 7.5 can only be raised back to 8.0.
     */
    private double valDepth;

    /**
     * Odometer value set in the update click handler after Utils.meterConversion; serviceCall
     * reads it.
     */
    private int tyreOdo;
    /**
     * Most recently opened popup; each tap on a filled position replaces it.
     */
    private PopupWindow popupWindow;

    /**
     * Realm opened in onCreate and closed in onDestroy. Every query in this class goes through it,
     * so none may run after onDestroy.
     */
    private Realm realm;

    /**
     * Depth label inside the open popup. Its text is the number followed by the R.string.mm
     * suffix, which increment and decrement strip off before parsing.
     */
    private TextView depth;

    /**
     * Asset whose tyres are shown; it stays 0 when the fragment has no arguments.
     */
    private int assetId;

    /**
     * Asset odometer after Utils.kmConversion. It is the base for the override check, and it stays
     * 0 when no RAsset row matches.
     */
    private int odo;

    /**
     * Runs RptUpdater on the main thread while a depth button is held.
     */
    private final Handler repeatUpdateHandler = new Handler();
    /**
     * Set by a long press on the plus or minus button and cleared on release; RptUpdater checks
     * them to decide whether to repeat.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;

    /**
     * Inspection date; it starts as the current time and is changed by the date picker.
     */
    private final Calendar myCalendar = Calendar.getInstance();

    /**
     * Maps tyre number to tread depth, rounded with AppConstants.decimalFormat. It is loaded with
     * each listed tyre's last depth in onViewCreated, edited by the popup, and sent whole by
     * serviceCall, so tyres the user never touched are sent with their stored depth.
     */
    private final Map<String, Double> depthMap = new HashMap<>();

    /**
     * Stores the axle-config JSON and the asset id under the keys tyreConfig and assetId, which
     * onCreate and onViewCreated read back. Create the fragment through this method so those
     * arguments exist.
     */
    public static SwapAllFragment newInstance(String tyreConfigString, int assetId){
        SwapAllFragment swapAllFragment = new SwapAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tyreConfig",tyreConfigString);
        bundle.putInt("assetId",assetId);
        swapAllFragment.setArguments(bundle);
        return swapAllFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because serviceCall later reads serviceProvider.
        BootstrapApplication.component().inject(this);
        activity = getActivity();

        // Realm must be initialised with a context before getDefaultInstance can be called.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception ignored) {
            // Fall back to a default configuration
            RealmConfiguration config = new RealmConfiguration.Builder().build();
            // If the default instance cannot be opened, a default configuration is installed and
            // the open is tried once more. An exception from this second attempt is not caught
            // here.
            Realm.setDefaultConfiguration(config);
            realm = Realm.getDefaultInstance();
        }

        // Without arguments assetId stays 0, and the queries below then match only tyres stored
        // with AssetId 0.
        if (getArguments() != null) {
            assetId = getArguments().getInt("assetId");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, as the fragment system adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_swaptyre_all_bottom_sheet, container, false);
        // Binds the @BindView fields of this fragment; none of them can be used before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds the whole screen. The order matters: the odometer is prefilled and possibly cleared
     * before its text watcher is added, so neither step triggers the override check.
     */
    @SuppressLint("SetTextI18n")
    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(R.string.swap_all_tyre);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        // The close icon finishes the host activity.
        toolbar.setNavigationOnClickListener(v -> {
            getActivity().finish();
        });
        // findFirst can return null, and then the odometer is not prefilled.
        RAsset asset = realm.where(RAsset.class).equalTo("AssetId",assetId).findFirst();

        contentLay.setVisibility(View.VISIBLE);
        if (asset != null) {
            // odo keeps the converted value for the later comparisons, and the field shows the
            // same number as plain digits.
            odo = Utils.kmConversion((int)asset.getOdo());
            edtOdometer.setText(odo+"");
        }
        // Defaults the date field to today in the shared display format.
        inspectDate.setText(AppConstants.simpleDateFormat.format(myCalendar.getTime()));

        // With manual odometer entry configured, the prefilled reading is cleared so the user has
        // to type one.
        odoValueClear();
        // Writes the picked day into myCalendar and shows it; the time of day is left as it was.
        DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            inspectDate.setText(AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };

        // Built once, opening at the date held in myCalendar when the screen is built.
        DatePickerDialog dialog = new DatePickerDialog(activity,  R.style.DialogTheme, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        // Any touch on the date field opens the picker. The isShowing check keeps the several
        // events of one touch from calling show again.
        inspectDate.setOnTouchListener((v, event) -> {
            if(!dialog.isShowing()){
                dialog.show();
            }
            // Returning true consumes the touch, so the field does not take it as text input.
            return true;
        });

        try {

            // Collects the positions that hold a tyre. The contains checks below use it to decide
            // which labels get a tyre drawable and which pressure rows are hidden.
            List<String> tyreArray = new ArrayList<>();
            // Tyres of this asset whose last transaction is Fitment, Rotation, Inspect or
            // Alignment, newest first. displayTpms, popupMenu and hasTyre use the same transaction
            // list, so they all see the same set of fitted tyres.
            RealmResults<RTyre> tyresList=realm.where(RTyre.class)
                    .equalTo("AssetId",assetId)
                    .and()
                    .in("lastStatus.transaction",new String[]{"Fitment","Rotation","Inspect", "Alignment"})
                    .sort("lastStatus.histDate", Sort.DESCENDING)
                    .findAll();
            for (RTyre tyre:tyresList){
                if (tyre!=null){
                    tyreArray.add(tyre.getLastStatus().getPosition());
                }
                // Seeds depthMap with each tyre's last depth, formatted and parsed back so it
                // matches the rounding used by increment and decrement. A later tyre with the same
                // number overwrites an earlier one.
                depthMap.put(tyre.getLastStatus().getTyreNo(),Double.valueOf(AppConstants.decimalFormat.format(tyre.getLastStatus().getTreadDepth())));
            }
            // Expected shape: an object with an integer axles and a config array. Each entry gives
            // tyres, name, margin and axle, and optionally position and steerAxle.
            String tyreConfig = getArguments().getString("tyreConfig");
            JSONObject jObject = new JSONObject(tyreConfig);
            // getInt throws JSONException when the key is missing or not a number, which ends the
            // whole axle build through the catch below.
            jObject.getInt("axles");
            JSONArray jsonArray = jObject.getJSONArray("config");
            String[] strArray = new String[] {};

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // tyres picks the layout branch below. Only 1, 2, 4, 8 and 10 are drawn; any other
                // count adds an empty row.
                int tyres = obj.getInt("tyres");
                String name = obj.getString("name");
                // A missing or non-numeric margin throws JSONException, in the same way as axles
                // above.
                obj.getInt("margin");
                // axleInt is put in front of each non-spare position name.
                int axleInt = obj.getInt("axle");

                // Each axle must list at least as many positions as its tyre count. Otherwise the
                // strArray[n] reads below throw ArrayIndexOutOfBoundsException, which the handler
                // below only logs.
                if (obj.has("position")) {
                    // Copies the positions as strings, in the order that the branches below assign
                    // them to labels.
                    JSONArray positions = obj.getJSONArray("position");
                    strArray = new String[positions.length()];
                    for (int j = 0; j < positions.length(); j++) {
                        strArray[j] = positions.get(j).toString();
                    }
                }

                // One full-width row per config entry; the chosen branch adds a single inflated
                // layout to it.
                LinearLayout axleLayout = new LinearLayout(activity);
                axleLayout.setOrientation(LinearLayout.HORIZONTAL);
                axleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Every branch inflates the same tyre_axle_two layout and hides or shows its
                // sections, so each new TyreViewHolder binds all of that layout's ids.
                if (tyres == 2) {
                    // An axle named Spare Wheel, compared without regard to case, shows the
                    // two-spare section and uses the position names without an axle number.
                    if (name.equalsIgnoreCase("Spare Wheel")){
                        View twoTireLayout = getLayoutInflater().inflate(R.layout.tyre_axle_two, null);

                        TyreViewHolder holder = new TyreViewHolder(twoTireLayout);

                        // Hides the other sections so that only twoSpareAxle is drawn.
                        twoTireLayout.findViewById(R.id.twoTireLayout).setVisibility(View.GONE);
                        twoTireLayout.findViewById(R.id.spareAxle).setVisibility(View.GONE);
                        twoTireLayout.findViewById(R.id.trailerSpare).setVisibility(View.GONE);
                        twoTireLayout.findViewById(R.id.twoSpareAxle).setVisibility(View.VISIBLE);

                        // Fills the row and centres the layout inside it.
                        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        lParams.gravity = Gravity.CENTER;
                        twoTireLayout.setLayoutParams(lParams);

                        // Needs at least two positions. Spare labels keep the bare names, so
                        // stored spare positions must match them exactly to be found in tyreArray.
                        String tyreNames1 = strArray[0];
                        String tyreNames2 = strArray[1];

                        holder.spare1.setText(tyreNames1 + "");
                        holder.spare2.setText(tyreNames2 + "");

                        // TPMS values are looked up by the same bare names.
                        displayTpms(tyreNames1, holder.tyreSparePsi1, holder.tyreSpareTemperature1, holder.tyreSpareInflation1, holder.tyreSpareBattery1);
                        displayTpms(tyreNames2, holder.tyreSparePsi2, holder.tyreSpareTemperature2, holder.tyreSpareInflation2, holder.tyreSpareBattery2);

                        // A fitted spare gets the tyre drawable. An empty slot's pressure row is
                        // made INVISIBLE, which keeps its space in the layout.
                        if (tyreArray.contains(holder.spare1.getText().toString())){
                            Utils.tyreDrawable(activity, holder.spare1);
                        }else{
                            twoTireLayout.findViewById(R.id.tyreSparePsi1).setVisibility(View.INVISIBLE);
                        }

                        if (tyreArray.contains(holder.spare2.getText().toString())){
                            Utils.tyreDrawable(activity, holder.spare2);
                        }else {
                            twoTireLayout.findViewById(R.id.tyreSparePsi2).setVisibility(View.INVISIBLE);
                        }

                        // hasTyre repeats the fitted-tyre query at tap time, so a tap on an empty
                        // slot does nothing.
                        holder.spare1.setOnClickListener(v ->{
                            boolean yes = hasTyre(holder.spare1.getText().toString()) != 0;
                            if (yes){
                                popupMenu(v,holder.spare1.getText().toString());
                            }
                        });

                        holder.spare2.setOnClickListener(v ->{
                            boolean yes = hasTyre(holder.spare2.getText().toString()) != 0;
                            if (yes){
                                popupMenu(v,holder.spare2.getText().toString());
                            }
                        });

                        axleLayout.addView(twoTireLayout);

                    }else {
                        // Ordinary two-tyre axle: only the spare section is hidden, and the rest
                        // of the look depends on steerAxle and the axle number.
                        View twoTireLayout = getLayoutInflater().inflate(R.layout.tyre_axle_two, null);


                        twoTireLayout.findViewById(R.id.spareAxle).setVisibility(View.GONE);

                        TyreViewHolder holder = new TyreViewHolder(twoTireLayout);

                        // Axle 1 with a steerAxle key shows the front swap icon in place of
                        // imgSwap1.
                        if (obj.has("steerAxle") && (axleInt == 1)){
                            View view1 = twoTireLayout.findViewById(R.id.imgSwapFront);
                            view1.setVisibility(View.VISIBLE);
                            View view2 = twoTireLayout.findViewById(R.id.imgSwap1);
                            view2.setVisibility(View.GONE);
                            // Only a steerAxle value of exactly yes, with case, turns both tyre
                            // containers 5 degrees.
                            if (obj.getString("steerAxle").equals("yes")){
                                holder.tireLayout1.setRotation(5);
                                holder.tireLayout2.setRotation(5);
                            }

                        }else if (obj.has("steerAxle") && (axleInt == 2)) {
                            View view1 = twoTireLayout.findViewById(R.id.imgSwapFront);
                            view1.setVisibility(View.GONE);

                            View view2 = twoTireLayout.findViewById(R.id.imgSwap1);
                            view2.setVisibility(View.VISIBLE);

                            // Converts 120 dp to pixels with rounding: at density 2.0, 120 × 2.0 +
                            // 0.5 = 240.5, which the cast makes 240. The height is changed on the
                            // existing layout params.
                            float px = 120.0f;
                            float density = getResources().getDisplayMetrics().density;
                            twoTireLayout.findViewById(R.id.twoTireLayout).getLayoutParams().height = (int)(px * density + 0.5f);

                            // Resource id 0 removes the background drawable.
                            twoTireLayout.findViewById(R.id.twoTireLayout).setBackgroundResource(0);

                            if (obj.getString("steerAxle").equals("yes")){
                                holder.tireLayout1.setRotation(5);
                                holder.tireLayout2.setRotation(5);
                            }

                        }else {
                            // Any other two-tyre axle gets the same compact look as axle 2,
                            // without the rotation.
                            View view1 = twoTireLayout.findViewById(R.id.imgSwapFront);
                            view1.setVisibility(View.GONE);

                            View view2 = twoTireLayout.findViewById(R.id.imgSwap1);
                            view2.setVisibility(View.VISIBLE);

                            float px = 120.0f;
                            float density = getResources().getDisplayMetrics().density;
                            twoTireLayout.findViewById(R.id.twoTireLayout).getLayoutParams().height = (int)(px * density + 0.5f);

                            twoTireLayout.findViewById(R.id.twoTireLayout).setBackgroundResource(0);
                        }

                        // Names are the axle number followed by the position: axle 3 with
                        // positions L and R gives 3L and 3R. These must equal the stored
                        // lastStatus.position values for the tyres to be found.
                        String tyreNames1 = String.valueOf(axleInt) + strArray[0];
                        String tyreNames2 = String.valueOf(axleInt) + strArray[1];
                        holder.tyre1.setText(tyreNames1);
                        holder.tyre2.setText(tyreNames2);

                        // Reads the label text back so that the lookup uses exactly the name
                        // shown.
                        displayTpms(holder.tyre1.getText().toString(), holder.tyre1Psi, holder.tyre1Temperature, holder.tyre1Inflation, holder.tyre1Battery);
                        displayTpms(holder.tyre2.getText().toString(), holder.tyre2Psi, holder.tyre2Temperature, holder.tyre2Inflation, holder.tyre2Battery);

                        // Positions not in tyreArray lose their pressure row with GONE.
                        if (tyreArray.contains(holder.tyre1.getText().toString())){
                            Utils.tyreDrawable(activity, holder.tyre1);

                        }else{
                            holder.tyre1Psi.setVisibility(View.GONE);
                        }

                        if (tyreArray.contains(holder.tyre2.getText().toString())){
                            Utils.tyreDrawable(activity, holder.tyre2);
                        }else {
                            holder.tyre2Psi.setVisibility(View.GONE);
                        }

                        // Each label's click opens the depth popup only when hasTyre finds at
                        // least one fitted tyre at that position.
                        holder.tyre1.setOnClickListener(v ->{
                            boolean yes = hasTyre(holder.tyre1.getText().toString()) != 0;
                            if (yes){
                                popupMenu(v,holder.tyre1.getText().toString());
                            }
                        });

                        holder.tyre2.setOnClickListener(v ->{
                            boolean yes = hasTyre(holder.tyre2.getText().toString()) != 0;
                            if (yes){
                                popupMenu(v,holder.tyre2.getText().toString());
                            }
                        });

                        axleLayout.addView(twoTireLayout);
                    }

                } else if (tyres == 4) {
                    // Four-tyre axle: hides the two-tyre section and fills labels tyre3 to tyre6.
                    View fourTireLayout = getLayoutInflater().inflate(R.layout.tyre_axle_two, null);

                    fourTireLayout.findViewById(R.id.twoTireLayout).setVisibility(View.GONE);

                    TyreViewHolder holder = new TyreViewHolder(fourTireLayout);

                    // imgSwap2 is the swap icon for this block.
                    View view3 = fourTireLayout.findViewById(R.id.imgSwap2);
                    view3.setVisibility(View.VISIBLE);

                    // Unlike the two-tyre case, the axle number plays no part here: a steerAxle
                    // value of yes rotates all four containers 5 degrees.
                    if (obj.has("steerAxle") && (obj.getString("steerAxle").equals("yes"))){

                        holder.tireLayout3.setRotation(5);
                        holder.tireLayout4.setRotation(5);
                        holder.tireLayout5.setRotation(5);
                        holder.tireLayout6.setRotation(5);
                    }

                    // Needs at least four positions; strArray[0] goes to tyre3 and strArray[3] to
                    // tyre6.
                    String tyreNames3 = String.valueOf(axleInt) + strArray[0];
                    String tyreNames4 = String.valueOf(axleInt) + strArray[1];
                    String tyreNames5 = String.valueOf(axleInt) + strArray[2];
                    String tyreNames6 = String.valueOf(axleInt) + strArray[3];
                    holder.tyre3.setText(tyreNames3);
                    holder.tyre4.setText(tyreNames4);
                    holder.tyre5.setText(tyreNames5);
                    holder.tyre6.setText(tyreNames6);

                    // String.valueOf on getText gives the same name as the toString calls used
                    // elsewhere.
                    displayTpms(String.valueOf(holder.tyre3.getText()), holder.tyre3Psi, holder.tyre3Temperature, holder.tyre3Inflation, holder.tyre3Battery);
                    displayTpms(String.valueOf(holder.tyre4.getText()), holder.tyre4Psi, holder.tyre4Temperature, holder.tyre4Inflation, holder.tyre4Battery);
                    displayTpms(String.valueOf(holder.tyre5.getText()), holder.tyre5Psi, holder.tyre5Temperature, holder.tyre5Inflation, holder.tyre5Battery);
                    displayTpms(String.valueOf(holder.tyre6.getText()), holder.tyre6Psi, holder.tyre6Temperature, holder.tyre6Inflation, holder.tyre6Battery);

                    // Same rule as the two-tyre axle: a fitted tyre gets the drawable, and an
                    // empty position loses its pressure row.
                    if (tyreArray.contains(holder.tyre3.getText().toString())){
                        Utils.tyreDrawable(activity, holder.tyre3);
                    }else{
                        holder.tyre3Psi.setVisibility(View.GONE);
                    }

                    if (tyreArray.contains(holder.tyre4.getText().toString())){
                        Utils.tyreDrawable(activity, holder.tyre4);
                    }else {
                        holder.tyre4Psi.setVisibility(View.GONE);
                    }

                    if (tyreArray.contains(holder.tyre5.getText().toString())){
                        Utils.tyreDrawable(activity, holder.tyre5);
                    }else{
                        holder.tyre5Psi.setVisibility(View.GONE);
                    }

                    if (tyreArray.contains(holder.tyre6.getText().toString())){
                        Utils.tyreDrawable(activity, holder.tyre6);
                    }else {
                        holder.tyre6Psi.setVisibility(View.GONE);
                    }

                    holder.tyre3.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.tyre3.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.tyre3.getText().toString());
                        }
                    });

                    holder.tyre4.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.tyre4.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.tyre4.getText().toString());
                        }
                    });

                    holder.tyre5.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.tyre5.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.tyre5.getText().toString());
                        }
                    });

                    holder.tyre6.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.tyre6.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.tyre6.getText().toString());
                        }
                    });

                    // The four-tyre block joins this axle's row.
                    axleLayout.addView(fourTireLayout);

                } else if (tyres == 1) {
                    // Single-tyre axle: draws the spare layout, using the bare position name with
                    // no axle number.
                    View oneTireLayout = getLayoutInflater().inflate(R.layout.tyre_axle_two, null);

                    TyreViewHolder holder = new TyreViewHolder(oneTireLayout);

                    oneTireLayout.findViewById(R.id.twoTireLayout).setVisibility(View.GONE);
                    oneTireLayout.findViewById(R.id.spareAxle).setVisibility(View.GONE);

                    // The spare TextView is taken from the inflated layout by id rather than from
                    // the holder.
                    oneTireLayout.findViewById(R.id.spareLayout).setVisibility(View.VISIBLE);

                    TextView spare = oneTireLayout.findViewById(R.id.spare);

                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    lParams.gravity = Gravity.CENTER;
                    oneTireLayout.setLayoutParams(lParams);

                    // Only the first position is used.
                    String tyreNames3 = strArray[0];
                    spare.setText(tyreNames3 + "");
                    displayTpms(tyreNames3, holder.tyreSparePsi, holder.tyreSpareTemperature, holder.tyreSpareInflation, holder.tyreSpareBattery);

                    if (tyreArray.contains(spare.getText().toString())){
                        Utils.tyreDrawable(activity, spare);
                    }else{
                        // An empty single spare slot loses its pressure row with GONE, whereas the
                        // two-spare case uses INVISIBLE.
                        oneTireLayout.findViewById(R.id.tyreSparePsi).setVisibility(View.GONE);
                    }

                    spare.setOnClickListener(v ->{
                        boolean yes = hasTyre(spare.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,spare.getText().toString());
                        }
                    });

                    axleLayout.addView(oneTireLayout);

                } else if (tyres == 8) {
                    // Eight-tyre axle: shows the eightTire section and its imgSwap3 icon, and
                    // hides the ten-tyre section that shares the layout.
                    View eightTireLayout = getLayoutInflater().inflate(R.layout.tyre_axle_two, null);

                    TyreViewHolder holder = new TyreViewHolder(eightTireLayout);

                    eightTireLayout.findViewById(R.id.twoTireLayout).setVisibility(View.GONE);
                    eightTireLayout.findViewById(R.id.spareAxle).setVisibility(View.GONE);
                    eightTireLayout.findViewById(R.id.trailerSpare).setVisibility(View.GONE);

                    eightTireLayout.findViewById(R.id.eightTire).setVisibility(View.VISIBLE);
                    eightTireLayout.findViewById(R.id.tenTire).setVisibility(View.GONE);
                    eightTireLayout.findViewById(R.id.imgSwap3).setVisibility(View.VISIBLE);

                    // Needs at least eight positions, each prefixed with the axle number.
                    String tyreNames1 = String.valueOf(axleInt) + strArray[0];
                    String tyreNames2 = String.valueOf(axleInt) + strArray[1];
                    String tyreNames3 = String.valueOf(axleInt) + strArray[2];
                    String tyreNames4 = String.valueOf(axleInt) + strArray[3];
                    String tyreNames5 = String.valueOf(axleInt) + strArray[4];
                    String tyreNames6 = String.valueOf(axleInt) + strArray[5];
                    String tyreNames7 = String.valueOf(axleInt) + strArray[6];
                    String tyreNames8 = String.valueOf(axleInt) + strArray[7];

                    holder.trailerTire1.setText(tyreNames1);
                    holder.trailerTire2.setText(tyreNames2);
                    holder.trailerTire3.setText(tyreNames3);
                    holder.trailerTire4.setText(tyreNames4);
                    holder.trailerTire5.setText(tyreNames5);
                    holder.trailerTire6.setText(tyreNames6);
                    holder.trailerTire7.setText(tyreNames7);
                    holder.trailerTire8.setText(tyreNames8);

                    // This branch only colours fitted positions; it makes no displayTpms call and
                    // hides no pressure rows.
                    if (tyreArray.contains(holder.trailerTire1.getText().toString())){
                        Utils.tyreDrawable(activity, holder.trailerTire1);
                    }

                    if (tyreArray.contains(holder.trailerTire2.getText().toString())){
                        Utils.tyreDrawable(activity, holder.trailerTire2);
                    }

                    if (tyreArray.contains(holder.trailerTire3.getText().toString())){
                        Utils.tyreDrawable(activity, holder.trailerTire3);
                    }

                    if (tyreArray.contains(holder.trailerTire4.getText().toString())){
                        Utils.tyreDrawable(activity, holder.trailerTire4);
                    }

                    if (tyreArray.contains(holder.trailerTire5.getText().toString())){
                        Utils.tyreDrawable(activity, holder.trailerTire5);
                    }

                    if (tyreArray.contains(holder.trailerTire6.getText().toString())){
                        Utils.tyreDrawable(activity, holder.trailerTire6);
                    }

                    if (tyreArray.contains(holder.trailerTire7.getText().toString())){
                        Utils.tyreDrawable(activity, holder.trailerTire7);
                    }

                    if (tyreArray.contains(holder.trailerTire8.getText().toString())){
                        Utils.tyreDrawable(activity, holder.trailerTire8);
                    }

                    // Same tap rule as the other branches: the popup opens only where hasTyre
                    // finds a tyre.
                    holder.trailerTire1.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.trailerTire1.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.trailerTire1.getText().toString());
                        }
                    });

                    holder.trailerTire2.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.trailerTire2.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.trailerTire2.getText().toString());
                        }
                    });

                    holder.trailerTire3.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.trailerTire3.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.trailerTire3.getText().toString());
                        }
                    });

                    holder.trailerTire4.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.trailerTire4.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.trailerTire4.getText().toString());
                        }
                    });

                    holder.trailerTire5.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.trailerTire5.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.trailerTire5.getText().toString());
                        }
                    });

                    holder.trailerTire6.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.trailerTire6.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.trailerTire6.getText().toString());
                        }
                    });

                    holder.trailerTire7.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.trailerTire7.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.trailerTire7.getText().toString());
                        }
                    });

                    holder.trailerTire8.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.trailerTire8.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.trailerTire8.getText().toString());
                        }
                    });

                    axleLayout.addView(eightTireLayout);

                } else if (tyres == 10) {
                    // Ten-tyre axle: like the eight-tyre branch, but with the tenTire section,
                    // imgSwap4 and the mtrailerTire labels.
                    View tenTireLayout = getLayoutInflater().inflate(R.layout.tyre_axle_two, null);

                    TyreViewHolder holder = new TyreViewHolder(tenTireLayout);

                    tenTireLayout.findViewById(R.id.twoTireLayout).setVisibility(View.GONE);
                    tenTireLayout.findViewById(R.id.spareAxle).setVisibility(View.GONE);
                    tenTireLayout.findViewById(R.id.trailerSpare).setVisibility(View.GONE);

                    tenTireLayout.findViewById(R.id.tenTire).setVisibility(View.VISIBLE);
                    tenTireLayout.findViewById(R.id.eightTire).setVisibility(View.GONE);
                    tenTireLayout.findViewById(R.id.imgSwap4).setVisibility(View.VISIBLE);

                    // Needs at least ten positions, each prefixed with the axle number.
                    String tyreNames1 = String.valueOf(axleInt) + strArray[0];
                    String tyreNames2 = String.valueOf(axleInt) + strArray[1];
                    String tyreNames3 = String.valueOf(axleInt) + strArray[2];
                    String tyreNames4 = String.valueOf(axleInt) + strArray[3];
                    String tyreNames5 = String.valueOf(axleInt) + strArray[4];
                    String tyreNames6 = String.valueOf(axleInt) + strArray[5];
                    String tyreNames7 = String.valueOf(axleInt) + strArray[6];
                    String tyreNames8 = String.valueOf(axleInt) + strArray[7];
                    String tyreNames9 = String.valueOf(axleInt) + strArray[8];
                    String tyreNames10 = String.valueOf(axleInt) + strArray[9];

                    holder.mtrailerTire1.setText(tyreNames1);
                    holder.mtrailerTire2.setText(tyreNames2);
                    holder.mtrailerTire3.setText(tyreNames3);
                    holder.mtrailerTire4.setText(tyreNames4);
                    holder.mtrailerTire5.setText(tyreNames5);
                    holder.mtrailerTire6.setText(tyreNames6);
                    holder.mtrailerTire7.setText(tyreNames7);
                    holder.mtrailerTire8.setText(tyreNames8);
                    holder.mtrailerTire9.setText(tyreNames9);
                    holder.mtrailerTire10.setText(tyreNames10);

                    // As in the eight-tyre branch, only the colour changes, with no TPMS display
                    // or row hiding.
                    if (tyreArray.contains(holder.mtrailerTire1.getText().toString())){
                        Utils.tyreDrawable(activity, holder.mtrailerTire1);
                    }

                    if (tyreArray.contains(holder.mtrailerTire2.getText().toString())){
                        Utils.tyreDrawable(activity, holder.mtrailerTire2);
                    }

                    if (tyreArray.contains(holder.mtrailerTire3.getText().toString())){
                        Utils.tyreDrawable(activity, holder.mtrailerTire3);
                    }

                    if (tyreArray.contains(holder.mtrailerTire4.getText().toString())){
                        Utils.tyreDrawable(activity, holder.mtrailerTire4);
                    }

                    if (tyreArray.contains(holder.mtrailerTire5.getText().toString())){
                        Utils.tyreDrawable(activity, holder.mtrailerTire5);
                    }

                    if (tyreArray.contains(holder.mtrailerTire6.getText().toString())){
                        Utils.tyreDrawable(activity, holder.mtrailerTire6);
                    }

                    if (tyreArray.contains(holder.mtrailerTire7.getText().toString())){
                        Utils.tyreDrawable(activity, holder.mtrailerTire7);
                    }

                    if (tyreArray.contains(holder.mtrailerTire8.getText().toString())){
                        Utils.tyreDrawable(activity, holder.mtrailerTire8);
                    }

                    if (tyreArray.contains(holder.mtrailerTire9.getText().toString())){
                        Utils.tyreDrawable(activity, holder.mtrailerTire9);
                    }

                    if (tyreArray.contains(holder.mtrailerTire10.getText().toString())){
                        Utils.tyreDrawable(activity, holder.mtrailerTire10);
                    }

                    // Opens the popup only where hasTyre finds a fitted tyre.
                    holder.mtrailerTire1.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.mtrailerTire1.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.mtrailerTire1.getText().toString());
                        }
                    });

                    holder.mtrailerTire2.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.mtrailerTire2.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.mtrailerTire2.getText().toString());
                        }
                    });

                    holder.mtrailerTire3.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.mtrailerTire3.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.mtrailerTire3.getText().toString());
                        }
                    });

                    holder.mtrailerTire4.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.mtrailerTire4.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.mtrailerTire4.getText().toString());
                        }
                    });

                    holder.mtrailerTire5.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.mtrailerTire5.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.mtrailerTire5.getText().toString());
                        }
                    });

                    holder.mtrailerTire6.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.mtrailerTire6.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.mtrailerTire6.getText().toString());
                        }
                    });

                    holder.mtrailerTire7.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.mtrailerTire7.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.mtrailerTire7.getText().toString());
                        }
                    });

                    holder.mtrailerTire8.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.mtrailerTire8.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.mtrailerTire8.getText().toString());
                        }
                    });

                    holder.mtrailerTire9.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.mtrailerTire9.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.mtrailerTire9.getText().toString());
                        }
                    });

                    holder.mtrailerTire10.setOnClickListener(v ->{
                        boolean yes = hasTyre(holder.mtrailerTire10.getText().toString()) != 0;
                        if (yes){
                            popupMenu(v,holder.mtrailerTire10.getText().toString());
                        }
                    });

                    axleLayout.addView(tenTireLayout);

                }
                // The row is added even when no branch matched, which leaves an empty row.
                axleConfigLayout.addView(axleLayout);
            }

        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            // A bad config or too few positions is only logged here. Rows added before the failure
            // stay on screen, and the setup below still runs.
            e.printStackTrace();
        }

        // Shows the odometer override when the typed reading exceeds odo. For example, with odo
        // 52000, typing 52001 shows the override row and 51000 hides it.
        edtOdometer.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // An emptied field leaves the override row as it was.
                if (!edtOdometer.getText().toString().equalsIgnoreCase("")) {
                    // Re-read on every change, so a changed manual-odometer setting takes effect
                    // on the next keystroke.
                    RTyreConfig tyreConfig = realm.where(RTyreConfig.class).findFirst();
                    // Compared in the same units the field was prefilled in.
                    if (odo < Integer.parseInt(edtOdometer.getText().toString())) {
                        overrideOdoLayout.setVisibility(View.VISIBLE);
                        // With manual odometer entry configured, the override is ticked and cannot
                        // be unticked; otherwise it starts unticked and the user may tick it. Both
                        // branches reset the box on every keystroke.
                        if (tyreConfig!=null && tyreConfig.getManualOdo()) {
                            odoCheckBox.setChecked(true);
                            odoCheckBox.setClickable(false);
                        }else{
                            odoCheckBox.setChecked(false);
                            odoCheckBox.setClickable(true);
                        }
                    } else {
                        overrideOdoLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Role permissions decide whether the update button is shown.
        UserRoleMenus tyreSection=realm.where(UserRoleMenus.class).equalTo("name","Tyres").findFirst();
        // If the Tyres menu lists components, the button is made visible only when one named Swap
        // All has isShow true; otherwise its visibility stays as the layout set it.
        if (tyreSection!=null && tyreSection.getComponents().size()>0){
            for (UserRoleComponents components: tyreSection.getComponents()){
                if (components.getName()!=null && components.getName().equals("Swap All")){
                    if (components.isShow()) {
                        update.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else {
            // With no Tyres menu, or a menu with no components, the button is shown.
            update.setVisibility(View.VISIBLE);
        }

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The && chain stops at the first empty field, so only that field gets the toast
                // and the error mark.
                if (check_required(inspectDate, inspectDate.getText().toString())
                        && check_required(edtOdometer, edtOdometer.getText().toString())
                        && check_required(amount, amount.getText().toString())) {
                    // Disabled before sending so that a second tap cannot start another request;
                    // onError, or a failed parse in serviceCall, enables it again.
                    update.setEnabled(false);
                    update.setBackgroundColor(Color.GRAY);
                    // Both of the first two branches take the typed reading. The checkbox matters
                    // later, through updateOdo in serviceCall.
                    if (odo < Integer.parseInt(edtOdometer.getText().toString()) && odoCheckBox.isChecked()) {
                        tyreOdo = Utils.meterConversion(Integer.parseInt(edtOdometer.getText().toString()));
                    }else if (edtOdometer.getText().length()>0){
                        tyreOdo = Utils.meterConversion(Integer.parseInt(edtOdometer.getText().toString()));
                    }else{
                        tyreOdo = Utils.meterConversion(odo);
                    }
                    // serviceCall reads tyreOdo, so it must be set before this call.
                    serviceCall();
                }
            }

            // Returns false and marks the field when data is empty; whitespace counts as filled.
            boolean check_required(EditText editText, String data) {
                boolean isValid = true;
                if (data.length() == 0) {
                    Toaster.showLong(activity,getString(R.string.error_field_required));
                    editText.setError(getString(R.string.error_field_required));
                    isValid = false;
                }
                return isValid;
            }
        });
    }

    /**
     * Clears the odometer only when an RTyreConfig row exists and has manual odometer entry on.
     */
    public void odoValueClear(){
        RTyreConfig tyreConfig = realm.where(RTyreConfig.class).findFirst();
        if (tyreConfig!=null && tyreConfig.getManualOdo()) {
            edtOdometer.getText().clear();
        }
    }

    /**
     * Undoes the disabled grey state set in the update click, restoring the enabled background
     * drawable.
     */
    public void setEnabledButton() {
        update.setEnabled(true);
        update.setBackgroundResource(R.drawable.button_primary_background_enabled);
    }

    /**
     * Fills the TPMS indicators for one position. Pressure from the sensor is multiplied by
     * 0.14503 and truncated, so 700 gives "101 P". A tyre with no TpmsData or an empty or null
     * Tpid hides its indicator.
     */
    private void displayTpms(String tyreNames, LinearLayout pressureLayout, TextView temperatureTextView, TextView inflationTextView, TextView batteryTextView) {

        // The query has no sort, so when several matching tyres share one position, Realm's first
        // result is used, whereas popupMenu takes the newest.
        RTyre tyre = realm.where(RTyre.class).equalTo("AssetId", assetId)
                .and().equalTo("lastStatus.position", tyreNames)
                .and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                .findFirst();
        // A position with no fitted tyre leaves the indicator untouched; the callers hide it for
        // such positions.
        if (tyre != null) {
            RTpmsData tpmsData = tyre.getTpmsData();
            if (tpmsData == null || tpmsData.getTpid() == null || tpmsData.getTpid().equals("")) {
                pressureLayout.setVisibility(View.INVISIBLE);
            } else {

                inflationTextView.setText((int) (tpmsData.getTpsi() * 0.14503) + " P");
                // Temperature is truncated too, so 23.9 shows as 23°.
                temperatureTextView.setText((int) tpmsData.getTtmp() + "°");
                // The battery text is a fixed row of four block characters and is not read from
                // tpmsData.
                batteryTextView.setText("\u2588 \u2588 \u2588 \u2588");

            }
        }
    }

    /**
     * Builds the request and calls TyrePresenter, which reports back through onSuccess or onError.
     * A date that fails to parse is logged and the request is not sent.
     */
    private void serviceCall() {
        // Progress is shown first, so every early return below hides it again.
        Utils.showProgress(activity);

        // Builds one TyreData per depthMap entry, in HashMap order; an empty map sends an empty
        // JSON array.
        List<TyreData> tyreData = new ArrayList<>();
        for (Map.Entry<String, Double> entry : depthMap.entrySet()) {
            String key = entry.getKey();
            Double value = entry.getValue();
            TyreData tyredata = new TyreData();
            tyredata.setTyreNo(key);
            tyredata.setTreadDepth(value);
            tyreData.add(tyredata);
        }

        // tyreNew carries the request fields; the per-tyre list travels inside it as a JSON
        // string.
        TyreData tyreNew = new TyreData();
        tyreNew.setOdometer(tyreOdo);
        try {
            // Parsed from the displayed text by UIUtils.dateISTformat; a failure turns the update
            // button back on.
            tyreNew.setDate(UIUtils.dateISTformat(inspectDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            Utils.hideProgress();
            setEnabledButton();
            return;
        }
        // Gson serialises the list of depth records into the tyreData field.
        tyreNew.setTyreData(String.valueOf(new Gson().toJson(tyreData)));

        if (!amount.getText().toString().isEmpty()) {
            // Text that is not a number stops the send and enables the button again.
            try {
                tyreNew.setAmount(Double.parseDouble(amount.getText().toString()));
            } catch (NumberFormatException e) {
                amount.setError("Invalid amount");
                Utils.hideProgress();
                setEnabledButton();
                return;
            }
        } else tyreNew.setAmount(0.0);
        // Inspector is the user returned by Utils.getUser for this activity.
        tyreNew.setInspectedBy(Utils.getUser(activity));
        tyreNew.setAssetId(assetId);
        // True only when the box is ticked and the override row is visible, which requires the
        // last typed reading to have been above odo.
        tyreNew.setUpdateOdo(odoCheckBox.isChecked() && overrideOdoLayout.getVisibility() == View.VISIBLE);

        // A new presenter is created for each send, and the result comes back through this
        // fragment's TyreView methods.
        new TyrePresenter(activity, serviceProvider, SwapAllFragment.this).swapAllTyre(tyreNew);
    }

    /**
     * Opens a small depth editor under the tapped position and loads that tyre's depth. It returns
     * without a popup only when an RTyreConfig row exists with rotation depth off; with no config
     * row the popup is shown.
     */
    @SuppressLint("SetTextI18n")
    public void popupMenu(View v, String position) {
        RTyreConfig tyreConfig = realm.where(RTyreConfig.class).findFirst();
        if (tyreConfig!=null && !tyreConfig.getRotationDepth()) {
            return;
        }

        popupWindow = new PopupWindow(activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.swap_popup_view, null);
        // A transparent background is set so the window reacts to outside touches while only the
        // custom view is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so a touch outside dismisses the popup and the dismiss listener below runs.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(customView);

        // setElevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(4.0f);
        }

        popupWindow.setClippingEnabled(true);

        // Shown before the depth text is filled in; the text is set right after, on the same
        // thread.
        popupWindow.showAsDropDown(v);

        depth = customView.findViewById(R.id.depth);
        // When several tyres share the position, the one with the newest history date wins.
        RTyre tyre = realm.where(RTyre.class).equalTo("AssetId", assetId)
                .and().equalTo("lastStatus.position", position)
                .and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                .and().sort("lastStatus.histDate", Sort.DESCENDING)
                .findFirst();
        if (tyre != null) {
            RTyreHistory status = tyre.getLastStatus();
            tyreNo = status.getTyreNo();
            // An empty depthMap, or a tyre missing from it, falls back to the stored last depth.
            if (depthMap.size() == 0) {
                valDepth = status.getTreadDepth();
            } else {
                if (depthMap.containsKey(tyreNo)) {
                    valDepth = depthMap.get(tyreNo);
                } else {
                    valDepth = status.getTreadDepth();
                }
            }
            // This text format, the number directly followed by the mm string, is what increment
            // and decrement parse.
            depth.setText(valDepth + getString(R.string.mm));
        }

        // A single tap changes the depth by one step of 0.1.
        customView.findViewById(R.id.add_depth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increment();
            }
        });

        // Holding the button keeps incrementing until it is released
        customView.findViewById(R.id.add_depth).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Starts the repeat loop; returning false leaves the long click unconsumed.
                mAutoIncrement = true;
                repeatUpdateHandler.post(new RptUpdater());
                return false;
            }
        });

        // Release or cancel ends the repeat. Returning false lets the button still handle the
        // touch for its clicks and long clicks.
        customView.findViewById(R.id.add_depth).setOnTouchListener((v1, event) -> {
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoIncrement) {
                mAutoIncrement = false;
            }
            return false;
        });

        customView.findViewById(R.id.minus_depth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decrement();
            }
        });

        customView.findViewById(R.id.minus_depth).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Starts the repeat loop for lowering, in the same way as the plus button.
                mAutoDecrement = true;
                repeatUpdateHandler.post(new RptUpdater());
                return false;
            }
        });

        // Release or cancel ends the lowering repeat without consuming the touch.
        customView.findViewById(R.id.minus_depth).setOnTouchListener((View v1, MotionEvent event) -> {
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoDecrement) {
                mAutoDecrement = false;
            }
            return false;
        });

        // On close, the tapped label is recoloured with this class's green tyreDrawable. v must be
        // a TextView, which holds for every caller above.
        popupWindow.setOnDismissListener(() -> tyreDrawable(activity, (TextView) v));
    }

    /**
     * Static and needs only a context. mutate gives this label its own drawable state, so the tint
     * does not spread to other users of the same resource.
     */
    public static void tyreDrawable(Context context, TextView textView) {
        int fillColor= context.getResources().getColor(R.color.green_tyre);
        Drawable mDrawable = context.getResources().getDrawable(R.drawable.tire_drawable).mutate();
        // MULTIPLY tints the drawable's existing shading with the green colour, and the text turns
        // white over it.
        mDrawable.setColorFilter(new PorterDuffColorFilter(fillColor, PorterDuff.Mode.MULTIPLY));
        textView.setBackground(mDrawable);
        textView.setTextColor(Color.WHITE);

    }

    /**
     * Each run does one step and, while its flag holds, posts a new instance after
     * AppConstants.DELAY. Once the flag is cleared, the next run does nothing and the chain stops.
     * If both flags are set, increment is checked first.
     */
    class RptUpdater implements Runnable {
        public void run() {
            if (mAutoIncrement) {
                increment();
                repeatUpdateHandler.postDelayed(new RptUpdater(), AppConstants.DELAY);
            } else if (mAutoDecrement) {
                decrement();
                repeatUpdateHandler.postDelayed(new RptUpdater(), AppConstants.DELAY);
            }
        }
    }

    /**
     * Adds 0.1 while the shown value is below valDepth. For example, with 7.8 shown and valDepth
     * 8.0, one step gives 7.9, and at 8.0 nothing changes.
     */
    public void increment() {
        // Drops the last two characters before parsing, which relies on the mm suffix being two
        // characters long.
        if (Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2)) < valDepth) {
            double counter = Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2)) + 0.1;
            depth.setText(AppConstants.decimalFormat.format(counter) + getString(R.string.mm));
            // The popup text and depthMap both get the rounded value, so the next step and the
            // request agree.
            depthMap.put(tyreNo, Double.valueOf(AppConstants.decimalFormat.format(counter)));
        }
    }

    /**
     * Lowers the shown depth by 0.1 and stores it under tyreNo, with the same suffix handling as
     * increment.
     */
    public void decrement() {
        // The check is greater than 0 before subtracting, and the result is held at zero. For
        // example, 0.05 gives 0.
        if (Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2)) > 0) {
            double counter = Math.max(0.0, Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2)) - 0.1);
            depth.setText(AppConstants.decimalFormat.format(counter) + getString(R.string.mm));
            // depthMap keeps the rounded value, as in increment.
            depthMap.put(tyreNo, Double.valueOf(AppConstants.decimalFormat.format(counter)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Realm is closed here, after the view is gone; no listener that queries Realm may fire after
     * this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Counts the fitted tyres at a position with the same transaction filter as the layout code.
     * The click listeners treat any non-zero count as a filled slot.
     */
    public int hasTyre(String position) {
        return realm.where(RTyre.class).equalTo("AssetId", assetId)
                .and().equalTo("lastStatus.position", position)
                .and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                .findAll().size();
    }

    /**
     * Holds the views of one inflated tyre_axle_two. A new holder is made for every axle row, and
     * every field must exist in that layout, because the binding treats all of them as required.
     */
    @SuppressWarnings("UnusedDeclaration")
    class TyreViewHolder {

        @BindView(R.id.tyre1)
        TextView tyre1;

        @BindView(R.id.tyre2)
        TextView tyre2;

        @BindView(R.id.tyre3)
        TextView tyre3;

        @BindView(R.id.tyre4)
        TextView tyre4;

        @BindView(R.id.tyre5)
        TextView tyre5;

        @BindView(R.id.tyre6)
        TextView tyre6;

        @BindView(R.id.depthText)
        TextView depthText;

        @BindView(R.id.depthText2)
        TextView depthText2;

        @BindView(R.id.depthText3)
        TextView depthText3;

        @BindView(R.id.depthText4)
        TextView depthText4;

        @BindView(R.id.depthText5)
        TextView depthText5;

        @BindView(R.id.depthText6)
        TextView depthText6;

        /**
         * Rotated 5 degrees for steer axles.
         */
        @BindView(R.id.tireLayout1)
        RelativeLayout tireLayout1;

        @BindView(R.id.tireLayout2)
        RelativeLayout tireLayout2;

        @BindView(R.id.tireLayout3)
        RelativeLayout tireLayout3;

        @BindView(R.id.tireLayout4)
        RelativeLayout tireLayout4;

        @BindView(R.id.tireLayout5)
        RelativeLayout tireLayout5;

        @BindView(R.id.tireLayout6)
        RelativeLayout tireLayout6;

        /**
         * Pressure rows, hidden for a position that has no fitted tyre or no sensor id.
         */
        @BindView(R.id.tyre1Psi)
        LinearLayout tyre1Psi;

        @BindView(R.id.tyre2Psi)
        LinearLayout tyre2Psi;

        @BindView(R.id.tyre3Psi)
        LinearLayout tyre3Psi;

        @BindView(R.id.tyre4Psi)
        LinearLayout tyre4Psi;

        @BindView(R.id.tyre5Psi)
        LinearLayout tyre5Psi;

        @BindView(R.id.tyre6Psi)
        LinearLayout tyre6Psi;

        @BindView(R.id.tyreSparePsi)
        LinearLayout tyreSparePsi;

        @BindView(R.id.tyre1Temperature)
        TextView tyre1Temperature;

        @BindView(R.id.tyre1Inflation)
        TextView tyre1Inflation;

        @BindView(R.id.tyre1Battery)
        TextView tyre1Battery;

        @BindView(R.id.tyre2Temperature)
        TextView tyre2Temperature;

        @BindView(R.id.tyre2Inflation)
        TextView tyre2Inflation;

        @BindView(R.id.tyre2Battery)
        TextView tyre2Battery;

        @BindView(R.id.tyre3Temperature)
        TextView tyre3Temperature;

        @BindView(R.id.tyre3Inflation)
        TextView tyre3Inflation;

        @BindView(R.id.tyre3Battery)
        TextView tyre3Battery;

        @BindView(R.id.tyre4Temperature)
        TextView tyre4Temperature;

        @BindView(R.id.tyre4Inflation)
        TextView tyre4Inflation;

        @BindView(R.id.tyre4Battery)
        TextView tyre4Battery;

        @BindView(R.id.tyre5Temperature)
        TextView tyre5Temperature;

        @BindView(R.id.tyre5Inflation)
        TextView tyre5Inflation;

        @BindView(R.id.tyre5Battery)
        TextView tyre5Battery;

        @BindView(R.id.tyre6Temperature)
        TextView tyre6Temperature;

        @BindView(R.id.tyre6Inflation)
        TextView tyre6Inflation;

        @BindView(R.id.tyre6Battery)
        TextView tyre6Battery;

        @BindView(R.id.tyreSpareTemperature)
        TextView tyreSpareTemperature;

        @BindView(R.id.tyreSpareInflation)
        TextView tyreSpareInflation;

        @BindView(R.id.tyreSpareBattery)
        TextView tyreSpareBattery;

        //Spare
        @BindView(R.id.spare1)
        TextView spare1;

        @BindView(R.id.spare2)
        TextView spare2;

        @BindView(R.id.spareLayout1)
        RelativeLayout spareLayout1;

        @BindView(R.id.spareLayout2)
        RelativeLayout spareLayout2;

        @BindView(R.id.tyreSparePsi1)
        LinearLayout tyreSparePsi1;

        @BindView(R.id.tyreSpareInflation1)
        TextView tyreSpareInflation1;

        @BindView(R.id.tyreSpareTemperature1)
        TextView tyreSpareTemperature1;

        @BindView(R.id.tyreSpareBattery1)
        TextView tyreSpareBattery1;

        @BindView(R.id.tyreSparePsi2)
        LinearLayout tyreSparePsi2;

        @BindView(R.id.tyreSpareInflation2)
        TextView tyreSpareInflation2;

        @BindView(R.id.tyreSpareTemperature2)
        TextView tyreSpareTemperature2;

        @BindView(R.id.tyreSpareBattery2)
        TextView tyreSpareBattery2;

        @BindView(R.id.imgSwap2)
        ImageView imgSwap2;

        @BindView(R.id.imgSwap3)
        ImageView imgSwap3;

        @BindView(R.id.imgSwap4)
        ImageView imgSwap4;

        @BindView(R.id.eightTireLayout)
        RelativeLayout eightTireLayout;

        //trailer
        @BindView(R.id.trailerTireLayout1)
        RelativeLayout trailerTireLayout1;

        @BindView(R.id.trailerTire1)
        TextView trailerTire1;

        @BindView(R.id.trailerDepthText1)
        TextView trailerDepthText1;

        @BindView(R.id.trailerTireLayout2)
        RelativeLayout trailerTireLayout2;

        @BindView(R.id.trailerTire2)
        TextView trailerTire2;

        @BindView(R.id.trailerDepthText2)
        TextView trailerDepthText2;

        @BindView(R.id.trailerTireLayout3)
        RelativeLayout trailerTireLayout3;

        @BindView(R.id.trailerTire3)
        TextView trailerTire3;

        @BindView(R.id.trailerDepthText3)
        TextView trailerDepthText3;

        @BindView(R.id.trailerTireLayout4)
        RelativeLayout trailerTireLayout4;

        @BindView(R.id.trailerTire4)
        TextView trailerTire4;

        @BindView(R.id.trailerDepthText4)
        TextView trailerDepthText4;

        @BindView(R.id.trailerTireLayout5)
        RelativeLayout trailerTireLayout5;

        @BindView(R.id.trailerTire5)
        TextView trailerTire5;

        @BindView(R.id.trailerDepthText5)
        TextView trailerDepthText5;

        @BindView(R.id.trailerTireLayout6)
        RelativeLayout trailerTireLayout6;

        @BindView(R.id.trailerTire6)
        TextView trailerTire6;

        @BindView(R.id.trailerDepthText6)
        TextView trailerDepthText6;

        @BindView(R.id.trailerTireLayout7)
        RelativeLayout trailerTireLayout7;

        @BindView(R.id.trailerTire7)
        TextView trailerTire7;

        @BindView(R.id.trailerDepthText7)
        TextView trailerDepthText7;

        @BindView(R.id.trailerTireLayout8)
        RelativeLayout trailerTireLayout8;

        @BindView(R.id.trailerTire8)
        TextView trailerTire8;

        @BindView(R.id.trailerDepthText8)
        TextView trailerDepthText8;

        @BindView(R.id.tenTireLayout)
        RelativeLayout tenTireLayout;

        @SuppressWarnings("UnusedDeclaration")
        @BindView(R.id.mtrailerTireLayout1)
        RelativeLayout mtrailerTireLayout1;

        @BindView(R.id.mtrailerTire1)
        TextView mtrailerTire1;

        @BindView(R.id.mtrailerDepthText1)
        TextView mtrailerDepthText1;

        @BindView(R.id.mtrailerTireLayout2)
        RelativeLayout mtrailerTireLayout2;

        @BindView(R.id.mtrailerTire2)
        TextView mtrailerTire2;

        @BindView(R.id.mtrailerDepthText2)
        TextView mtrailerDepthText2;

        @BindView(R.id.mtrailerTireLayout3)
        RelativeLayout mtrailerTireLayout3;

        @BindView(R.id.mtrailerTire3)
        TextView mtrailerTire3;

        @BindView(R.id.mtrailerDepthText3)
        TextView mtrailerDepthText3;

        @BindView(R.id.mtrailerTireLayout4)
        RelativeLayout mtrailerTireLayout4;

        @BindView(R.id.mtrailerTire4)
        TextView mtrailerTire4;

        @BindView(R.id.mtrailerDepthText4)
        TextView mtrailerDepthText4;

        @BindView(R.id.mtrailerTireLayout5)
        RelativeLayout mtrailerTireLayout5;

        @BindView(R.id.mtrailerTire5)
        TextView mtrailerTire5;

        @BindView(R.id.mtrailerDepthText5)
        TextView mtrailerDepthText5;

        @BindView(R.id.mtrailerTireLayout6)
        RelativeLayout mtrailerTireLayout6;

        @BindView(R.id.mtrailerTire6)
        TextView mtrailerTire6;

        @BindView(R.id.mtrailerDepthText6)
        TextView mtrailerDepthText6;

        @BindView(R.id.mtrailerTireLayout7)
        RelativeLayout mtrailerTireLayout7;

        @BindView(R.id.mtrailerTire7)
        TextView mtrailerTire7;

        @BindView(R.id.mtrailerDepthText7)
        TextView mtrailerDepthText7;

        @BindView(R.id.mtrailerTireLayout8)
        RelativeLayout mtrailerTireLayout8;

        @BindView(R.id.mtrailerTire8)
        TextView mtrailerTire8;

        @BindView(R.id.mtrailerDepthText8)
        TextView mtrailerDepthText8;

        @BindView(R.id.mtrailerTireLayout9)
        RelativeLayout mtrailerTireLayout9;

        @BindView(R.id.mtrailerTire9)
        TextView mtrailerTire9;

        @BindView(R.id.mtrailerDepthText9)
        TextView mtrailerDepthText9;

        @BindView(R.id.mtrailerTireLayout10)
        RelativeLayout mtrailerTireLayout10;

        @BindView(R.id.mtrailerTire10)
        TextView mtrailerTire10;

        @BindView(R.id.mtrailerDepthText10)
        TextView mtrailerDepthText10;

        @BindView(R.id.twoSpareAxle)
        LinearLayout twoSpareAxle;

        /**
         * ButterKnife.bind fills every field during construction, so the holder is ready as soon
         * as the constructor returns.
         */
        TyreViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Hides progress, shows a success toast and finishes the host activity, which also ends this
     * fragment.
     */
    @Override
    public void onSuccess() {
        Utils.hideProgress();
        Toaster.showLong(activity,"Transaction success");
        activity.finish();
    }

    /**
     * The response text is not shown; the button is enabled again so the user can resend.
     */
    @Override
    public void onError(String response) {
        Utils.hideProgress();
        setEnabledButton();
    }

    /**
     * Part of TyreView; this screen does nothing with the list.
     */
    @Override
    public void getTyreList(List<RTyre> tyreList) {

    }
}
