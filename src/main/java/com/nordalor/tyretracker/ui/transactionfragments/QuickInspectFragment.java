/*
 * Shows one asset's axle layout for a quick tread-depth inspection and posts the result to the
 * server. onCreate opens a Realm and reads the asset id. onViewCreated fills in the odometer and
 * date, seeds depthMap with the last recorded depth of each mounted tyre, and builds one row per
 * axle entry of the tyreConfig JSON; each tyre label opens a popup whose plus and minus buttons
 * change that tyre's depth in depthMap. The update button checks the required fields and calls
 * serviceCall, which sends every depthMap entry, with odometer, date and comments, through
 * TyrePresenter. onSuccess finishes the activity, onError re-enables the button, and the Realm
 * stays open until onDestroy.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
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

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TyreView so that TyrePresenter can report the inspect request back through onSuccess
 * and onError. The fields below are shared between lifecycle callbacks and view listeners. Every
 * value read from realm stays usable only while realm is open, which is from onCreate to
 * onDestroy.
 */
public class QuickInspectFragment extends Fragment implements TyreView {
    /**
     * Created together with the fragment, so it posts to the looper of the thread that built it.
     * mRunnable uses it to repeat depth steps while a plus or minus button is held.
     */
    private final Handler repeatUpdateHandler = new Handler();
    /**
     * Holds the chosen inspection date. It starts at the moment of creation, and the date listener
     * overwrites only year, month and day, so the time of day from creation remains.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    /**
     * Maps tyre number to tread depth, passed through decimalFormat and parsed back. It is seeded
     * with each mounted tyre of the asset in onViewCreated, and increment and decrement change the
     * entry for the open popup's tyre. serviceCall sends the whole map, so untouched tyres go out
     * with their last recorded depth, and a repeated tyre number keeps the value put last.
     */
    private final Map<String, Double> depthMap = new HashMap<>();
    /**
     * Asset whose tyres are shown, taken from the arguments in onCreate; it is 0 when no arguments
     * were set. Every Realm query in this class that reads tyres filters on it.
     */
    private int assetId;
    /**
     * Depth text of the most recently opened popup. increment and decrement read and write only
     * this view, so opening another popup redirects them.
     */
    private TextView depth;
    private PopupWindow popupWindow;
    private Activity activity;
    /**
     * odo is the asset odometer after Utils.kmConversion; it is shown in edtOdometer and is the
     * threshold for showing the override row. tyreOdo is the value sent to the server, converted
     * with Utils.meterConversion when update is pressed.
     */
    private int tyreOdo, odo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.odo_show)
    LinearLayout overrideOdoLayout;
    @BindView(R.id.odo_checkbox)
    CheckBox odoCheckBox;
    @BindView(R.id.inspect_date)
    AppCompatAutoCompleteTextView inspectDate;
    @BindView(R.id.edt_comments)
    EditText edtComments;
    @BindView(R.id.edt_odometer)
    EditText edtOdometer;
    @BindView(R.id.update)
    Button update;
    @BindView(R.id.contentLay)
    LinearLayout contentLay;
    @BindView(R.id.axleConfigLayout)
    LinearLayout axleConfigLayout;
    /**
     * Set by a long press on plus or minus, and cleared when that finger lifts or the gesture is
     * cancelled. mRunnable keeps stepping while either flag is true.
     */
    private boolean mAutoIncrement = false, mAutoDecrement = false;
    /**
     * currentValDepth is the last recorded depth of the popup's tyre and the ceiling for
     * increment. valDepth is the depth first shown when the popup opens.
     */
    private double currentValDepth = 0, valDepth;
    /**
     * Tyre number of the popup's tyre, used as the depthMap key that increment and decrement
     * write.
     */
    private String tyreNo;
    private Realm realm;
    @Inject
    BootstrapServiceProvider serviceProvider;

    /**
     * Builds the fragment with two arguments: tyreConfig, a JSON string with an axles count and a
     * config array of axle entries, and assetId. onViewCreated parses tyreConfig and onCreate
     * reads assetId.
     */
    public static QuickInspectFragment newInstance(String tyreConfig, int id) {
        QuickInspectFragment mainFragment = new QuickInspectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tyreConfig", tyreConfig);
        bundle.putInt("assetId", id);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    /**
     * Tints a tyre label. mutate gives this view its own drawable state, so the MULTIPLY filter
     * with tyre_color does not spread to other views that use ic_drawable_tyre. Called when a
     * popup closes, to restyle the label that opened it.
     */
    private static void tyreDrawable(Context context, TextView textView) {
        Drawable mDrawable = context.getResources().getDrawable(R.drawable.ic_drawable_tyre).mutate();
        mDrawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.tyre_color), PorterDuff.Mode.MULTIPLY));
        textView.setBackground(mDrawable);
        textView.setTextColor(Color.WHITE);
    }

    /**
     * Injection runs first so that serviceProvider is set before serviceCall needs it. Realm.init
     * must come before getDefaultInstance. If getDefaultInstance throws, a default configuration
     * is installed and the call is repeated; a second failure propagates out of onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting the dependencies using Dagger.
        BootstrapApplication.component().inject(this);
        activity = getActivity();
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .build();
            Realm.setDefaultConfiguration(config);
            realm = Realm.getDefaultInstance();
        }
        // Without arguments, assetId stays 0 and the queries below match only tyres stored under
        // asset 0.
        if (getArguments() != null) {
            assetId = getArguments().getInt("assetId");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_quick_inspect, container,
                false);
        //Use ButterKnife to inject the View
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Clears the odometer box when the first stored RTyreConfig asks for a manual reading, so the
     * asset's odometer is not offered as the value. Nothing happens when no config is stored.
     * onViewCreated calls this after filling the box and before attaching the text watcher, so the
     * clear never triggers the override row.
     */
    public void odoValueClear() {
        RTyreConfig rTyreConfig = realm.where(RTyreConfig.class).findFirst();
        if (rTyreConfig != null) {
            if (rTyreConfig.getManualOdo()) {
                edtOdometer.getText().clear();
            }
        }
    }

    /**
     * Fills the form, builds the axle rows from tyreConfig, and wires up the odometer watcher and
     * the update button. It runs after onCreateView, so the bound fields are ready.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(R.string.txt_inspection);
        toolbar.setNavigationIcon(R.drawable.ic_back_gt);
        // Back navigation finishes the whole host activity, not only this fragment.
        toolbar.setNavigationOnClickListener(view1 -> getActivity().finish());
        //Get Data from RAsset
        RAsset rAsset = realm.where(RAsset.class).equalTo("AssetId", assetId).findFirst();
        contentLay.setVisibility(View.VISIBLE);
        // If the asset is not stored, odo keeps its earlier value (0 on first creation) and the
        // box stays empty, so any typed reading above that value shows the override row.
        if (rAsset != null) {
            odo = Utils.kmConversion((int) rAsset.getOdo());
            edtOdometer.setText("" + odo);
        }
        // The date field starts at today in simpleDateFormat. serviceCall passes this same text to
        // UIUtils.dateISTformat, so the two formats must agree; a ParseException there cancels the
        // send.
        inspectDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        odoValueClear();
        DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            inspectDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };
        // The dialog is built once, with the date at the time this method runs. Later openings
        // show whatever date the user last picked inside it.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerTheme, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Returning true consumes every touch, so the field never takes focus or typing itself and
        // the date can only come from the dialog. One tap delivers several touch events; the
        // isShowing check keeps it to a single dialog.
        inspectDate.setOnTouchListener((view1, motionEvent) -> {
            if (!datePickerDialog.isShowing()) {
                datePickerDialog.show();
            }
            return true;
        });
        try {
            //Get JSONObject
            JSONArray positionJSONArray;
            List<String> tyreList = new ArrayList<>();
            // Mounted tyres of the asset: those whose last transaction is one of the four listed,
            // sorted by history date, newest first. displayTpms, popupMenu and hasTyre use the
            // same four-value filter, and they must stay in step or labels, readings and popups
            // will disagree about which tyres are mounted.
            RealmResults<RTyre> rTyres1 = realm.where(RTyre.class).equalTo("AssetId", assetId)
                    .and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).sort("lastStatus.histDate", Sort.DESCENDING).findAll();

            // tyreList collects the position codes that decide which labels get the mounted tint,
            // and depthMap gets each tyre's last depth. Because of the descending sort, when two
            // records share a tyre number the older one is put last and its depth is kept.
            for (RTyre rTyre : rTyres1) {
                if (rTyre != null) {
                    tyreList.add(rTyre.getLastStatus().getPosition());
                }
                depthMap.put(rTyre.getLastStatus().getTyreNo(), Double.valueOf(Constants.AppConstants.decimalFormat.format(rTyre.getLastStatus().getTreadDepth())));
            }
            // The config needs an integer 'axles' and an array 'config'. Each entry needs 'tyres',
            // 'name', 'margin' and 'axle', and may have 'position' and 'steerAxle'. getInt throws
            // JSONException on a missing or non-numeric key, which ends the loop through the catch
            // below.
            JSONObject jsonObject = new JSONObject(getArguments().getString("tyreConfig"));
            jsonObject.getInt("axles");
            JSONArray jsonArray = jsonObject.getJSONArray("config");
            String name, steerAxle;
            // Position codes of the current entry. An entry without 'position' reuses the previous
            // entry's array. If the first entry lacks it, indexing this empty array throws and no
            // rows are built.
            String[] tyrePositions = new String[0];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                int tyre = jsonObject1.getInt("tyres");
                name = jsonObject1.getString("name");
                jsonObject1.getInt("margin");
                int axleId = jsonObject1.getInt("axle");
                if (jsonObject1.has("position")) {
                    positionJSONArray = jsonObject1.getJSONArray("position");
                    tyrePositions = new String[positionJSONArray.length()];
                    for (int j = 0; j < positionJSONArray.length(); j++) {
                        tyrePositions[j] = positionJSONArray.get(j).toString();
                    }
                }
                // One full-width horizontal row per config entry, holding one inflated item_axle.
                // An entry whose tyre count is not 1, 2, 4, 8 or 10 adds an empty row.
                final LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Two-tyre entries split on the name. 'Spare Wheel', in any letter case, gets the
                // two-spare variant; every other name gets the axle variant.
                if (tyre == 2) {
                    if (name.equalsIgnoreCase("Spare Wheel")) {
                        // Each row inflates its own item_axle and builds its own TyreViewHolder,
                        // so the holder's fields refer only to this row. All variants live in that
                        // one layout, and the unused ones are set GONE.
                        final View tyreView = getLayoutInflater().inflate(R.layout.item_axle, null);
                        TyreViewHolder tyreViewHolder = new TyreViewHolder(tyreView);
                        tyreView.findViewById(R.id.twoTyreAxle).setVisibility(View.GONE);
                        tyreView.findViewById(R.id.fourTyreAxle).setVisibility(View.GONE);
                        tyreView.findViewById(R.id.replaceSingleTyre).setVisibility(View.GONE);
                        tyreView.findViewById(R.id.twoSpareAxle).setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.CENTER;
                        tyreView.setLayoutParams(params);
                        // Spare labels are the bare position codes, without the axle-number prefix
                        // used on real axles. tyreList must hold them in that form for a spare to
                        // show as mounted.
                        String spare1Position = tyrePositions[0];
                        String spare2Position = tyrePositions[1];
                        tyreViewHolder.spare1.setText("" + spare1Position);
                        tyreViewHolder.spare2.setText("" + spare2Position);

                        displayTpms(spare1Position, tyreViewHolder.tyreSparePsi1, tyreViewHolder.tyreSpareTemperature1, tyreViewHolder.tyreSpareInflation1, tyreViewHolder.tyreSpareBattery1);
                        displayTpms(spare2Position, tyreViewHolder.tyreSparePsi2, tyreViewHolder.tyreSpareTemperature2, tyreViewHolder.tyreSpareInflation2, tyreViewHolder.tyreSpareBattery2);
                        // A label found in tyreList gets the mounted tint; otherwise its reading
                        // row becomes INVISIBLE. displayTpms runs first and may already have
                        // hidden the row of a mounted tyre that has no sensor id.
                        if (tyreList.contains(tyreViewHolder.spare1.getText().toString())) {
                            Utils.tyreDrawable(activity, tyreViewHolder.spare1);
                        } else {
                            tyreView.findViewById(R.id.tyreSparePsi1).setVisibility(View.INVISIBLE);
                        }
                        if (tyreList.contains(tyreViewHolder.spare2.getText().toString())) {
                            Utils.tyreDrawable(activity, tyreViewHolder.spare2);
                        } else {
                            tyreView.findViewById(R.id.tyreSparePsi2).setVisibility(View.INVISIBLE);
                        }
                        // Each listener reads the label text at click time and opens the popup
                        // only when hasTyre finds a mounted record at that position, so taps on
                        // empty positions do nothing.
                        tyreViewHolder.spare1.setOnClickListener(v -> {
                            if (hasTyre(tyreViewHolder.spare1.getText().toString()) != 0) {
                                popupMenu(v, tyreViewHolder.spare1.getText().toString());
                            }
                        });
                        tyreViewHolder.spare2.setOnClickListener(v -> {
                            if (hasTyre(tyreViewHolder.spare2.getText().toString()) != 0) {
                                popupMenu(v, tyreViewHolder.spare2.getText().toString());
                            }
                        });
                        linearLayout.addView(tyreView);
                    } else {
                        final View tyreView = getLayoutInflater().inflate(R.layout.item_axle, null);
                        tyreView.findViewById(R.id.fourTyreAxle).setVisibility(View.GONE);
                        TyreViewHolder tyreViewHolder = new TyreViewHolder(tyreView);
                        // An entry with a steerAxle key on axle 1 shows the axle caption. A
                        // steerAxle value of exactly 'yes' tilts both tyre containers by 5
                        // degrees, and this happens only on axles 1 and 2.
                        if (jsonObject1.has("steerAxle")) {
                            if (axleId == 1) {
                                tyreView.findViewById(R.id.axleText).setVisibility(View.VISIBLE);
                                tyreView.findViewById(R.id.closedAxle).setVisibility(View.GONE);
                                steerAxle = jsonObject1.getString("steerAxle");
                                if (steerAxle.equals("yes")) {
                                    tyreViewHolder.tireLayout1.setRotation(5);
                                    tyreViewHolder.tireLayout2.setRotation(5);
                                }
                            } else if (axleId == 2) {
                                // Axle 2 switches to the closed-axle drawing with a row 120 dp
                                // high in pixels. For example, at density 1.33: 120 × 1.33 + 0.5 =
                                // 160.1, truncated to 160; the + 0.5 makes the truncation round to
                                // the nearest pixel.
                                tyreView.findViewById(R.id.axleText).setVisibility(View.GONE);
                                tyreView.findViewById(R.id.closedAxle).setVisibility(View.VISIBLE);
                                // Get the screen's density scale
                                final float scale = getResources().getDisplayMetrics().density;
                                // Convert the dps to pixels, based on density scale
                                tyreView.findViewById(R.id.twoTyreAxle).getLayoutParams().height = (int) (120 * scale + 0.5f);
                                tyreView.findViewById(R.id.twoTyreAxle).setBackgroundResource(0);
                                steerAxle = jsonObject1.getString("steerAxle");
                                if (steerAxle.equals("yes")) {
                                    tyreViewHolder.tireLayout1.setRotation(5);
                                    tyreViewHolder.tireLayout2.setRotation(5);
                                }
                            } else {
                                // Any axle number other than 1 or 2 gets the same closed-axle
                                // look, with no tilt even when steerAxle is 'yes'.
                                tyreView.findViewById(R.id.axleText).setVisibility(View.GONE);
                                tyreView.findViewById(R.id.closedAxle).setVisibility(View.VISIBLE);
                                // Get the screen's density scale
                                final float scale = getResources().getDisplayMetrics().density;
                                // Convert the dps to pixels, based on density scale
                                tyreView.findViewById(R.id.twoTyreAxle).getLayoutParams().height = (int) (120 * scale + 0.5f);
                                tyreView.findViewById(R.id.twoTyreAxle).setBackgroundResource(0);
                            }
                        } else {
                            // Without a steerAxle key, every axle, axle 1 included, gets the
                            // closed-axle look with no tilt.
                            tyreView.findViewById(R.id.axleText).setVisibility(View.GONE);
                            tyreView.findViewById(R.id.closedAxle).setVisibility(View.VISIBLE);
                            // Get the screen's density scale
                            final float scale = getResources().getDisplayMetrics().density;
                            // Convert the dps to pixels, based on density scale
                            tyreView.findViewById(R.id.twoTyreAxle).getLayoutParams().height = (int) (120 * scale + 0.5f);
                            tyreView.findViewById(R.id.twoTyreAxle).setBackgroundResource(0);
                        }
                        // An axle label is the axle number followed by the position code; for
                        // example, axle 3 with code 'X' gives '3X'. tyreList, displayTpms, hasTyre
                        // and popupMenu all compare these labels with stored positions.
                        String tyre1Position = axleId + tyrePositions[0];
                        String tyre2Position = axleId + tyrePositions[1];
                        tyreViewHolder.tyre1.setText(tyre1Position);
                        tyreViewHolder.tyre2.setText(tyre2Position);
                        displayTpms(tyreViewHolder.tyre1.getText().toString(), tyreViewHolder.tyre1Psi, tyreViewHolder.tyre1Temperature, tyreViewHolder.tyre1Inflation, tyreViewHolder.tyre1Battery);
                        displayTpms(tyreViewHolder.tyre2.getText().toString(), tyreViewHolder.tyre2Psi, tyreViewHolder.tyre2Temperature, tyreViewHolder.tyre2Inflation, tyreViewHolder.tyre2Battery);
                        // Same rule as for the spares: a mounted label is tinted, and an empty
                        // position hides its reading row.
                        if (tyreList.contains(tyreViewHolder.tyre1.getText().toString())) {
                            Utils.tyreDrawable(activity, tyreViewHolder.tyre1);
                        } else {
                            tyreViewHolder.tyre1Psi.setVisibility(View.INVISIBLE);
                        }
                        if (tyreList.contains(tyreViewHolder.tyre2.getText().toString())) {
                            Utils.tyreDrawable(activity, tyreViewHolder.tyre2);
                        } else {
                            tyreViewHolder.tyre2Psi.setVisibility(View.INVISIBLE);
                        }
                        tyreViewHolder.tyre1.setOnClickListener(v -> {
                            if (hasTyre(tyreViewHolder.tyre1.getText().toString()) != 0) {
                                popupMenu(v, tyreViewHolder.tyre1.getText().toString());
                            }
                        });
                        tyreViewHolder.tyre2.setOnClickListener(v -> {
                            if (hasTyre(tyreViewHolder.tyre2.getText().toString()) != 0) {
                                popupMenu(v, tyreViewHolder.tyre2.getText().toString());
                            }
                        });
                        linearLayout.addView(tyreView);
                    }
                } else if (tyre == 4) {
                    final View tyreView = getLayoutInflater().inflate(R.layout.item_axle, null);
                    tyreView.findViewById(R.id.twoTyreAxle).setVisibility(View.GONE);
                    TyreViewHolder tyreViewHolder = new TyreViewHolder(tyreView);
                    if (jsonObject1.has("steerAxle")) {
                        steerAxle = jsonObject1.getString("steerAxle");
                        if (steerAxle.equals("yes")) {
                            tyreViewHolder.tireLayout3.setRotation(5);
                            tyreViewHolder.tireLayout4.setRotation(5);
                            tyreViewHolder.tireLayout5.setRotation(5);
                            tyreViewHolder.tireLayout6.setRotation(5);
                        }
                    }
                    // Four positions are required here. Fewer throw
                    // ArrayIndexOutOfBoundsException, which the handler below only logs.
                    String tyre1Position = axleId + tyrePositions[0];
                    String tyre2Position = axleId + tyrePositions[1];
                    String tyre3Position = axleId + tyrePositions[2];
                    String tyre4Position = axleId + tyrePositions[3];
                    tyreViewHolder.tyre3.setText(tyre1Position);
                    tyreViewHolder.tyre4.setText(tyre2Position);
                    tyreViewHolder.tyre5.setText(tyre3Position);
                    tyreViewHolder.tyre6.setText(tyre4Position);
                    // Each of the four positions gets its readings from its own label text, so the
                    // readings follow the axle-prefixed codes.
                    displayTpms(tyreViewHolder.tyre3.getText().toString(), tyreViewHolder.tyre3Psi, tyreViewHolder.tyre3Temperature, tyreViewHolder.tyre3Inflation, tyreViewHolder.tyre3Battery);
                    displayTpms(tyreViewHolder.tyre4.getText().toString(), tyreViewHolder.tyre4Psi, tyreViewHolder.tyre4Temperature, tyreViewHolder.tyre4Inflation, tyreViewHolder.tyre4Battery);
                    displayTpms(tyreViewHolder.tyre5.getText().toString(), tyreViewHolder.tyre5Psi, tyreViewHolder.tyre5Temperature, tyreViewHolder.tyre5Inflation, tyreViewHolder.tyre5Battery);
                    displayTpms(tyreViewHolder.tyre6.getText().toString(), tyreViewHolder.tyre6Psi, tyreViewHolder.tyre6Temperature, tyreViewHolder.tyre6Inflation, tyreViewHolder.tyre6Battery);
                    if (tyreList.contains(tyreViewHolder.tyre3.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.tyre3);
                    } else {
                        tyreViewHolder.tyre3Psi.setVisibility(View.INVISIBLE);
                    }
                    if (tyreList.contains(tyreViewHolder.tyre4.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.tyre4);
                    } else {
                        tyreViewHolder.tyre4Psi.setVisibility(View.INVISIBLE);
                    }
                    if (tyreList.contains(tyreViewHolder.tyre5.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.tyre5);
                    } else {
                        tyreViewHolder.tyre5Psi.setVisibility(View.INVISIBLE);
                    }
                    if (tyreList.contains(tyreViewHolder.tyre6.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.tyre6);
                    } else {
                        tyreViewHolder.tyre6Psi.setVisibility(View.INVISIBLE);
                    }

                    tyreViewHolder.tyre3.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.tyre3.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.tyre3.getText().toString());
                        }
                    });
                    tyreViewHolder.tyre4.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.tyre4.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.tyre4.getText().toString());
                        }
                    });
                    tyreViewHolder.tyre5.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.tyre5.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.tyre5.getText().toString());
                        }
                    });
                    tyreViewHolder.tyre6.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.tyre6.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.tyre6.getText().toString());
                        }
                    });
                    linearLayout.addView(tyreView);
                } else if (tyre == 1) {
                    final View tyreView = getLayoutInflater().inflate(R.layout.item_axle, null);
                    TyreViewHolder tyreViewHolder = new TyreViewHolder(tyreView);
                    tyreView.findViewById(R.id.twoTyreAxle).setVisibility(View.GONE);
                    tyreView.findViewById(R.id.fourTyreAxle).setVisibility(View.GONE);
                    tyreView.findViewById(R.id.replaceSingleTyre).setVisibility(View.VISIBLE);
                    TextView sp1 = tyreView.findViewById(R.id.singleTyre);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    tyreView.setLayoutParams(params);
                    String s1position = tyrePositions[0];
                    sp1.setText("" + s1position);
                    // The readings are looked up with the bare code s1position, the same text the
                    // label shows.
                    displayTpms(s1position, tyreViewHolder.tyreSparePsi, tyreViewHolder.tyreSpareTemperature, tyreViewHolder.tyreSpareInflation, tyreViewHolder.tyreSpareBattery);
                    if (tyreList.contains(sp1.getText().toString())) {
                        Utils.tyreDrawable(activity, sp1);
                    } else {
                        tyreView.findViewById(R.id.tyreSpare_psi).setVisibility(View.INVISIBLE);
                    }
                    sp1.setOnClickListener(v -> {
                        if (hasTyre(sp1.getText().toString()) != 0) {
                            popupMenu(v, sp1.getText().toString());
                        }
                    });
                    linearLayout.addView(tyreView);
                } else if (tyre == 8) {
                    final View tyreView = getLayoutInflater().inflate(R.layout.item_axle, null);
                    TyreViewHolder tyreViewHolder = new TyreViewHolder(tyreView);
                    tyreView.findViewById(R.id.twoTyreAxle).setVisibility(View.GONE);
                    tyreView.findViewById(R.id.fourTyreAxle).setVisibility(View.GONE);
                    tyreView.findViewById(R.id.replaceSingleTyre).setVisibility(View.GONE);
                    tyreView.findViewById(R.id.eightTireAxle).setVisibility(View.VISIBLE);
                    tyreView.findViewById(R.id.tenTireAxle).setVisibility(View.GONE);
                    tyreView.findViewById(R.id.img_swap3).setVisibility(View.GONE);
                    String mTyre1Position = axleId + tyrePositions[0];
                    String mTyre2Position = axleId + tyrePositions[1];
                    String mTyre3Position = axleId + tyrePositions[2];
                    String mTyre4Position = axleId + tyrePositions[3];
                    String mTyre5Position = axleId + tyrePositions[4];
                    String mTyre6Position = axleId + tyrePositions[5];
                    String mTyre7Position = axleId + tyrePositions[6];
                    String mTyre8Position = axleId + tyrePositions[7];
                    tyreViewHolder.trailerTire1.setText(mTyre1Position);
                    tyreViewHolder.trailerTire2.setText(mTyre2Position);
                    tyreViewHolder.trailerTire3.setText(mTyre3Position);
                    tyreViewHolder.trailerTire4.setText(mTyre4Position);
                    tyreViewHolder.trailerTire5.setText(mTyre5Position);
                    tyreViewHolder.trailerTire6.setText(mTyre6Position);
                    tyreViewHolder.trailerTire7.setText(mTyre7Position);
                    tyreViewHolder.trailerTire8.setText(mTyre8Position);
                    // Only the tint depends on tyreList here; nothing is hidden for empty
                    // positions.
                    if (tyreList.contains(tyreViewHolder.trailerTire1.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.trailerTire1);
                    }
                    if (tyreList.contains(tyreViewHolder.trailerTire2.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.trailerTire2);
                    }
                    if (tyreList.contains(tyreViewHolder.trailerTire3.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.trailerTire3);
                    }
                    if (tyreList.contains(tyreViewHolder.trailerTire4.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.trailerTire4);
                    }
                    if (tyreList.contains(tyreViewHolder.trailerTire5.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.trailerTire5);
                    }
                    if (tyreList.contains(tyreViewHolder.trailerTire6.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.trailerTire6);
                    }
                    if (tyreList.contains(tyreViewHolder.trailerTire7.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.trailerTire7);
                    }
                    if (tyreList.contains(tyreViewHolder.trailerTire8.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.trailerTire8);
                    }
                    tyreViewHolder.trailerTire1.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.trailerTire1.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.trailerTire1.getText().toString());
                        }
                    });
                    tyreViewHolder.trailerTire2.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.trailerTire2.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.trailerTire2.getText().toString());
                        }
                    });
                    tyreViewHolder.trailerTire3.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.trailerTire3.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.trailerTire3.getText().toString());
                        }
                    });
                    tyreViewHolder.trailerTire4.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.trailerTire4.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.trailerTire4.getText().toString());
                        }
                    });
                    tyreViewHolder.trailerTire5.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.trailerTire5.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.trailerTire5.getText().toString());
                        }
                    });
                    tyreViewHolder.trailerTire6.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.trailerTire6.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.trailerTire6.getText().toString());
                        }
                    });
                    tyreViewHolder.trailerTire7.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.trailerTire7.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.trailerTire7.getText().toString());
                        }
                    });
                    tyreViewHolder.trailerTire8.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.trailerTire8.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.trailerTire8.getText().toString());
                        }
                    });
                    linearLayout.addView(tyreView);
                } else if (tyre == 10) {
                    final View tyreView = getLayoutInflater().inflate(R.layout.item_axle, null);
                    TyreViewHolder tyreViewHolder = new TyreViewHolder(tyreView);
                    tyreView.findViewById(R.id.twoTyreAxle).setVisibility(View.GONE);
                    tyreView.findViewById(R.id.fourTyreAxle).setVisibility(View.GONE);
                    tyreView.findViewById(R.id.replaceSingleTyre).setVisibility(View.GONE);
                    tyreView.findViewById(R.id.eightTireAxle).setVisibility(View.GONE);
                    tyreView.findViewById(R.id.tenTireAxle).setVisibility(View.VISIBLE);
                    tyreView.findViewById(R.id.img_swap4).setVisibility(View.GONE);
                    String mmTyre1Position = axleId + tyrePositions[0];
                    String mmTyre2Position = axleId + tyrePositions[1];
                    String mmTyre3Position = axleId + tyrePositions[2];
                    String mmTyre4Position = axleId + tyrePositions[3];
                    String mmTyre5Position = axleId + tyrePositions[4];
                    String mmTyre6Position = axleId + tyrePositions[5];
                    String mmTyre7Position = axleId + tyrePositions[6];
                    String mmTyre8Position = axleId + tyrePositions[7];
                    String mmTyre9Position = axleId + tyrePositions[8];
                    String mmTyre10Position = axleId + tyrePositions[9];
                    tyreViewHolder.mtrailerTire1.setText(mmTyre1Position);
                    tyreViewHolder.mtrailerTire2.setText(mmTyre2Position);
                    tyreViewHolder.mtrailerTire3.setText(mmTyre3Position);
                    tyreViewHolder.mtrailerTire4.setText(mmTyre4Position);
                    tyreViewHolder.mtrailerTire5.setText(mmTyre5Position);
                    tyreViewHolder.mtrailerTire6.setText(mmTyre6Position);
                    tyreViewHolder.mtrailerTire7.setText(mmTyre7Position);
                    tyreViewHolder.mtrailerTire8.setText(mmTyre8Position);
                    tyreViewHolder.mtrailerTire9.setText(mmTyre9Position);
                    tyreViewHolder.mtrailerTire10.setText(mmTyre10Position);
                    if (tyreList.contains(tyreViewHolder.mtrailerTire1.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire1);
                    }
                    if (tyreList.contains(tyreViewHolder.mtrailerTire2.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire2);
                    }
                    if (tyreList.contains(tyreViewHolder.mtrailerTire3.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire3);
                    }
                    if (tyreList.contains(tyreViewHolder.mtrailerTire4.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire4);
                    }
                    if (tyreList.contains(tyreViewHolder.mtrailerTire5.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire5);
                    }
                    if (tyreList.contains(tyreViewHolder.mtrailerTire6.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire6);
                    }
                    if (tyreList.contains(tyreViewHolder.mtrailerTire7.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire7);
                    }
                    if (tyreList.contains(tyreViewHolder.mtrailerTire8.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire8);
                    }
                    if (tyreList.contains(tyreViewHolder.mtrailerTire9.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire9);
                    }
                    if (tyreList.contains(tyreViewHolder.mtrailerTire10.getText().toString())) {
                        Utils.tyreDrawable(activity, tyreViewHolder.mtrailerTire10);
                    }
                    tyreViewHolder.mtrailerTire1.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.mtrailerTire1.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.mtrailerTire1.getText().toString());
                        }
                    });
                    tyreViewHolder.mtrailerTire2.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.mtrailerTire2.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.mtrailerTire2.getText().toString());
                        }
                    });
                    tyreViewHolder.mtrailerTire3.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.mtrailerTire3.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.mtrailerTire3.getText().toString());
                        }
                    });
                    tyreViewHolder.mtrailerTire4.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.mtrailerTire4.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.mtrailerTire4.getText().toString());
                        }
                    });
                    tyreViewHolder.mtrailerTire5.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.mtrailerTire5.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.mtrailerTire5.getText().toString());
                        }
                    });
                    tyreViewHolder.mtrailerTire6.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.mtrailerTire6.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.mtrailerTire6.getText().toString());
                        }
                    });
                    tyreViewHolder.mtrailerTire7.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.mtrailerTire7.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.mtrailerTire7.getText().toString());
                        }
                    });
                    tyreViewHolder.mtrailerTire8.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.mtrailerTire8.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.mtrailerTire8.getText().toString());
                        }
                    });
                    tyreViewHolder.mtrailerTire9.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.mtrailerTire9.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.mtrailerTire9.getText().toString());
                        }
                    });
                    tyreViewHolder.mtrailerTire10.setOnClickListener(v -> {
                        if (hasTyre(tyreViewHolder.mtrailerTire10.getText().toString()) != 0) {
                            popupMenu(v, tyreViewHolder.mtrailerTire10.getText().toString());
                        }
                    });
                    linearLayout.addView(tyreView);
                }

                // Rows are appended in config order. Rows added before an exception stay on
                // screen.
                axleConfigLayout.addView(linearLayout);
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Attached after the initial fill and clear, so the text set earlier in this method does
        // not trigger it.
        edtOdometer.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // Each change that leaves non-empty text compares the typed reading with odo. A higher
            // reading shows the override row, anything else hides it. With manualOdo the box is
            // checked and locked; otherwise every such keystroke unchecks it and makes it
            // clickable again. Example: with odo 1200, typing '1250' shows the row and changing it
            // to '1190' hides it. parseInt needs plain digits within int range.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!edtOdometer.getText().toString().equalsIgnoreCase("")) {
                    RTyreConfig rTyreConfig = realm.where(RTyreConfig.class).findFirst();
                    if (odo < (Integer.parseInt(edtOdometer.getText().toString()))) {
                        overrideOdoLayout.setVisibility(View.VISIBLE);
                        if (rTyreConfig != null) {
                            if (rTyreConfig.getManualOdo()) {
                                odoCheckBox.setChecked(true);
                                odoCheckBox.setClickable(false);
                            } else {
                                odoCheckBox.setChecked(false);
                                odoCheckBox.setClickable(true);
                            }
                        } else {
                            odoCheckBox.setChecked(false);
                            odoCheckBox.setClickable(true);
                        }
                    } else {
                        overrideOdoLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        /**ROLE*/
        UserRoleMenus userRoleMenus = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
        // The button is shown when there is no 'Tyres' role menu, when that menu lists no
        // components, or when a component named 'Quick Inspect' has isShow set. In any other case
        // its visibility stays as the layout sets it.
        if (userRoleMenus != null) {
            if (userRoleMenus.getComponents().size() > 0) {
                for (UserRoleComponents components : userRoleMenus.getComponents()) {
                    if (components.getName() != null) {
                        if (components.getName().equals("Quick Inspect") && components.isShow()) {
                            update.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                update.setVisibility(View.VISIBLE);
            }
        } else {
            update.setVisibility(View.VISIBLE);
        }
        update.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The date and the odometer must both be non-empty. The date is checked first, and
                // only the first empty field gets the toast and the error mark.
                if (check_required(inspectDate, inspectDate.getText().toString())) {
                    if (check_required(edtOdometer, edtOdometer.getText().toString())) {
                        // Disabled and greyed until setEnabledButton restores it, which blocks a
                        // second submission while the request runs.
                        update.setEnabled(false);
                        update.setBackgroundColor(Color.GRAY);
                        // Each branch turns a reading into tyreOdo with Utils.meterConversion. The
                        // checkbox does not change the number sent; it only sets the updateOdo
                        // flag in serviceCall.
                        if ((odo < (Integer.parseInt(edtOdometer.getText().toString())) && odoCheckBox.isChecked())) {
                            tyreOdo = Utils.meterConversion(Integer.parseInt(edtOdometer.getText().toString()));
                        } else if (edtOdometer.getText().length() > 0) {
                            tyreOdo = Utils.meterConversion(Integer.parseInt(edtOdometer.getText().toString()));
                        } else {
                            tyreOdo = Utils.meterConversion(odo);
                        }
                        serviceCall();
                    }
                }
            }

            // Returns false and marks the field when msg is empty; whitespace counts as content.
            boolean check_required(EditText editText, String msg) {
                if (msg.length() == 0) {
                    Toaster.showLong(activity, getString(R.string.error_msg_field_required));
                    editText.setError(getString(R.string.error_msg_field_required));
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Undoes the disabling done on submit and restores the custom button background. Called on a
     * date parse failure and from onError.
     */
    public void setEnabledButton() {
        update.setEnabled(true);
        update.setBackgroundResource(R.drawable.button_customized);
    }

    /**
     * Fills one position's reading row from the mounted tyre's TPMS data. When no mounted tyre is
     * at the position, the row is left alone and the caller hides it through tyreList. Pressure is
     * getTpsi times 0.14503, truncated: 700 gives 101.521 and shows '101 P'. Temperature is
     * truncated too, so 35.9 shows '35°', and the battery text is four fixed blocks.
     */
    private void displayTpms(String position, LinearLayout linearLayout, TextView tyreTemperature, TextView tyreBar, TextView tyreBattery) {
        RTyre rTyre = realm.where(RTyre.class).equalTo("AssetId", assetId)
                .and().equalTo("lastStatus.position", position)
                .and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).findFirst();

        if (rTyre != null) {
            // A mounted tyre without a TPMS record is treated as one without a sensor id.
            RTpmsData rTpmsData = rTyre.getTpmsData();
            if (rTpmsData != null && rTpmsData.getTpid() != null && !rTpmsData.getTpid().equals("")) {
                tyreBar.setText(((int) (rTpmsData.getTpsi() * 0.14503)) + " P");
                tyreTemperature.setText(((int) rTpmsData.getTtmp()) + "\u00B0");
                tyreBattery.setText("\u2588 \u2588 \u2588 \u2588");
            } else
                linearLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Shows progress, builds a multipart form from the current state, and hands it to
     * TyrePresenter.inspectTyre. The progress is hidden again in onSuccess, in onError, or on the
     * date-parse failure below.
     */
    private void serviceCall() {
        Utils.showProgress(activity);
        List<TyreData> tyreList = new ArrayList<>();
        // Every tyre seeded into depthMap is sent, edited or not, and HashMap iteration decides
        // the order in the array.
        for (Map.Entry<String, Double> entry : depthMap.entrySet()) {
            String K = entry.getKey();
            Double V = entry.getValue();
            TyreData tyreData = new TyreData();
            tyreData.setTyreNo(K);
            tyreData.setTreadDepth(V);
            tyreList.add(tyreData);
        }
        // Form fields: amount fixed at 0, odometer as tyreOdo, comments as the raw text (possibly
        // empty), histDate converted from the date field, tyreData as a Gson JSON array of tyre
        // number and depth, inspectedBy as the stored user, and updateOdo.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("amount", String.valueOf(0));
        builder.addFormDataPart("odometer", String.valueOf(tyreOdo));
        builder.addFormDataPart("comments", edtComments.getText().toString());
        try {
            // If the date text does not parse, the request is not sent.
            builder.addFormDataPart("histDate", UIUtils.dateISTformat(inspectDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            Utils.hideProgress();
            setEnabledButton();
            return;
        }
        builder.addFormDataPart("tyreData", String.valueOf(new Gson().toJson(tyreList)));
        builder.addFormDataPart("inspectedBy", Utils.getUser(activity));
        // updateOdo follows the checkbox while the override row is shown.
        if (odoCheckBox.isChecked() && overrideOdoLayout.getVisibility() == View.VISIBLE) {
            builder.addFormDataPart("updateOdo", String.valueOf(true));
        } else {
            builder.addFormDataPart("updateOdo", String.valueOf(false));
        }
        MultipartBody requestBody = builder.build();
        // A new presenter is made for each send, and its result comes back through this fragment's
        // onSuccess or onError.
        new TyrePresenter(activity, serviceProvider, this).inspectTyre(requestBody);
    }

    /**
     * Opens a depth editor under the tapped label for the tyre mounted at that position. Each call
     * creates a new PopupWindow and repoints popupWindow, depth, tyreNo and currentValDepth, so
     * the plus and minus handlers act on the latest popup. On dismiss the tapped view is cast to
     * TextView and re-tinted; every caller passes a TextView label.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void popupMenu(View view, String tyre) {
        popupWindow = new PopupWindow(activity);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tyreView = layoutInflater.inflate(R.layout.popup_tyre_menu, null);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the popup takes key and touch focus while it is open.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(tyreView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(4);
        }
        popupWindow.setClippingEnabled(true);
        popupWindow.showAsDropDown(view);
        depth = tyreView.findViewById(R.id.depth);
        // Newest mounted record at the position. Callers open the popup only after hasTyre, which
        // uses the same filter, finds one.
        RTyre rTyresDbs = realm.where(RTyre.class).equalTo("AssetId", assetId)
                .and().equalTo("lastStatus.position", tyre)
                .and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                .and().sort("lastStatus.histDate", Sort.DESCENDING)
                .findFirst();
        if (rTyresDbs != null) {
            RTyreHistory rTyreHistory = rTyresDbs.getLastStatus();
            tyreNo = rTyreHistory.getTyreNo();
            currentValDepth = rTyreHistory.getTreadDepth();
            // The shown depth prefers the depthMap value and falls back to the record. For
            // example, after lowering a tyre from 8.0 to 7.8, reopening its popup shows 7.8 while
            // the ceiling stays 8.0.
            if (depthMap.size() == 0) {
                valDepth = rTyreHistory.getTreadDepth();
            } else {
                if (depthMap.containsKey(tyreNo)) {
                    valDepth = depthMap.get(tyreNo);
                } else {
                    valDepth = rTyreHistory.getTreadDepth();
                }
            }
            // valDepth is printed with Double's own formatting, for example '7.8' followed by
            // txt_mm. increment and decrement strip the last two characters before parsing, so
            // txt_mm must be exactly two characters long.
            depth.setText(valDepth + getString(R.string.txt_mm));
        }


        // Set click listeners for the + and - buttons
        // minus button
        tyreView.findViewById(R.id.minusButton).setOnClickListener(v -> decrement());

        // keep decreasing while the minus button is held
        tyreView.findViewById(R.id.minusButton).setOnLongClickListener(v -> {
            // A long press starts the repeat by setting the flag and posting the first mRunnable
            // at once. Returning false leaves the long press unconsumed, so the click listener can
            // also run on release and step once more.
            mAutoDecrement = true;
            repeatUpdateHandler.post(new mRunnable());
            return false;
        });

        // Returns false so that normal click and long-press handling still receive the touch.
        // Lifting or cancelling clears the flag, so the next scheduled run stops the repeat.
        tyreView.findViewById(R.id.minusButton).setOnTouchListener((v, event) -> {
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    && mAutoDecrement) {
                mAutoDecrement = false;
            }
            return false;
        });

        // plus button
        tyreView.findViewById(R.id.plusButton).setOnClickListener(v -> increment());

        // Starts the same repeat for the plus button, through mAutoIncrement.
        tyreView.findViewById(R.id.plusButton).setOnLongClickListener(v -> {
            mAutoIncrement = true;
            repeatUpdateHandler.post(new mRunnable());
            return false;
        });

        tyreView.findViewById(R.id.plusButton).setOnTouchListener((v, event) -> {
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    && mAutoIncrement) {
                mAutoIncrement = false;
            }
            return false;
        });

        //Dismiss-----
        popupWindow.setOnDismissListener(() -> tyreDrawable(activity, (TextView) view));
    }

    // Increases the tread depth by 0.1, up to the last recorded depth
    public void increment() {
        // Parses the shown text without its two-character unit and steps only while the value is
        // below currentValDepth. With 7.9 shown and a ceiling of 8.0, it shows 8.0 (before
        // decimalFormat formatting) and stores that for tyreNo; at 8.0 nothing happens.
        if (Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2)) < currentValDepth) {
            double value = Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2)) + 0.1;
            depth.setText(Constants.AppConstants.decimalFormat.format(value) + getString(R.string.txt_mm));
            depthMap.put(tyreNo, Double.valueOf(Constants.AppConstants.decimalFormat.format(value)));
        }
    }

    // Decreases the tread depth by 0.1 while it is above zero
    public void decrement() {
        // Steps only while the value is above zero, and Math.max floors the result at zero: 0.05
        // would give -0.05 and is stored as 0.0.
        if (Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2)) > 0) {
            double value = Math.max(0.0, Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2)) - 0.1);
            depth.setText(Constants.AppConstants.decimalFormat.format(value) + getString(R.string.txt_mm));
            depthMap.put(tyreNo, Double.valueOf(Constants.AppConstants.decimalFormat.format(value)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Closes the Realm opened in onCreate, balancing the getDefaultInstance call made there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Counts mounted records at a position, with the same filter as displayTpms and popupMenu.
     * Callers only test whether the count is non-zero.
     */
    public int hasTyre(String position) {
        RealmResults<RTyre> rTyresDbs1 = realm.where(RTyre.class).equalTo("AssetId", assetId)
                .and().equalTo("lastStatus.position", position)
                .and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                .findAll();
        return rTyresDbs1.size();
    }

    @Override
    public void getTyreList(List<RTyre> list) {
    }

    /**
     * Hides the progress, confirms, and finishes the host activity, so the disabled button is
     * never re-enabled on this path.
     */
    @Override
    public void onSuccess() {
        Utils.hideProgress();
        Toaster.showLong(activity, "Transaction success");
        activity.finish();
    }

    /**
     * Hides the progress and re-enables the button so the user can submit again. depthMap and the
     * form keep their values.
     */
    @Override
    public void onError(String msg) {
        Utils.hideProgress();
        setEnabledButton();
    }


    /**
     * Each run performs one step and, while its flag stays set, schedules a new instance after
     * DELAY. Once the touch listener clears the flag, the next run does nothing and the chain
     * ends. If both flags are set, increment takes priority.
     */
    class mRunnable implements Runnable {
        @Override
        public void run() {
            if (mAutoIncrement) {
                increment();
                repeatUpdateHandler.postDelayed(new mRunnable(), Constants.AppConstants.DELAY);
            } else if (mAutoDecrement) {
                decrement();
                repeatUpdateHandler.postDelayed(new mRunnable(), Constants.AppConstants.DELAY);
            }
        }
    }

    /**
     * View references for one inflated item_axle row, filled by ButterKnife.bind through
     * QuickInspectFragment$TyreViewHolder_ViewBinding. As a non-static inner class, each holder
     * also keeps a reference to this fragment.
     */
    class TyreViewHolder {
        @BindView(R.id.tyre_1)
        TextView tyre1;
        @BindView(R.id.tyre_2)
        TextView tyre2;
        @BindView(R.id.tyre_3)
        TextView tyre3;
        @BindView(R.id.tyre_4)
        TextView tyre4;
        @BindView(R.id.tyre_5)
        TextView tyre5;
        @BindView(R.id.tyre_6)
        TextView tyre6;
        @BindView(R.id.depth_text)
        TextView depthText;
        @BindView(R.id.depth_text_2)
        TextView depthText2;
        @BindView(R.id.depth_text_3)
        TextView depthText3;
        @BindView(R.id.depth_text_4)
        TextView depthText4;
        @BindView(R.id.depth_text_5)
        TextView depthText5;
        @BindView(R.id.depth_text_6)
        TextView depthText6;
        @BindView(R.id.tire_layout_1)
        RelativeLayout tireLayout1;
        @BindView(R.id.tire_layout_2)
        RelativeLayout tireLayout2;
        @BindView(R.id.tire_layout_3)
        RelativeLayout tireLayout3;
        @BindView(R.id.tire_layout_4)
        RelativeLayout tireLayout4;
        @BindView(R.id.tire_layout_5)
        RelativeLayout tireLayout5;
        @BindView(R.id.tire_layout_6)
        RelativeLayout tireLayout6;
        @BindView(R.id.tyre1_psi)
        LinearLayout tyre1Psi;
        @BindView(R.id.tyre2_psi)
        LinearLayout tyre2Psi;
        @BindView(R.id.tyre3_psi)
        LinearLayout tyre3Psi;
        @BindView(R.id.tyre4_psi)
        LinearLayout tyre4Psi;
        @BindView(R.id.tyre5_psi)
        LinearLayout tyre5Psi;
        @BindView(R.id.tyre6_psi)
        LinearLayout tyre6Psi;
        @BindView(R.id.tyre1_temperature)
        TextView tyre1Temperature;
        @BindView(R.id.tyre1_inflation)
        TextView tyre1Inflation;
        @BindView(R.id.tyre1_battery)
        TextView tyre1Battery;
        @BindView(R.id.tyre2_temperature)
        TextView tyre2Temperature;
        @BindView(R.id.tyre2_inflation)
        TextView tyre2Inflation;
        @BindView(R.id.tyre2_battery)
        TextView tyre2Battery;
        @BindView(R.id.tyre3_temperature)
        TextView tyre3Temperature;
        @BindView(R.id.tyre3_inflation)
        TextView tyre3Inflation;
        @BindView(R.id.tyre3_battery)
        TextView tyre3Battery;
        @BindView(R.id.tyre4_temperature)
        TextView tyre4Temperature;
        @BindView(R.id.tyre4_inflation)
        TextView tyre4Inflation;
        @BindView(R.id.tyre4_battery)
        TextView tyre4Battery;
        @BindView(R.id.tyre5_temperature)
        TextView tyre5Temperature;
        @BindView(R.id.tyre5_inflation)
        TextView tyre5Inflation;
        @BindView(R.id.tyre5_battery)
        TextView tyre5Battery;
        @BindView(R.id.tyre6_temperature)
        TextView tyre6Temperature;
        @BindView(R.id.tyre6_inflation)
        TextView tyre6Inflation;
        @BindView(R.id.tyre6_battery)
        TextView tyre6Battery;
        @BindView(R.id.tyreSpare_psi)
        LinearLayout tyreSparePsi;
        @BindView(R.id.tyreSpare_temperature)
        TextView tyreSpareTemperature;
        @BindView(R.id.tyreSpare_inflation)
        TextView tyreSpareInflation;
        @BindView(R.id.tyreSpare_battery)
        TextView tyreSpareBattery;
        @BindView(R.id.eightTireLayout)
        RelativeLayout eightTireLayout;
        @BindView(R.id.trailerTireLayout1)
        RelativeLayout trailerTireLayout1;
        @BindView(R.id.trailerTire1)
        TextView trailerTire1;
        @BindView(R.id.trailer_depth_text1)
        TextView trailerDepthText1;
        @BindView(R.id.trailerTireLayout2)
        RelativeLayout trailerTireLayout2;
        @BindView(R.id.trailerTire2)
        TextView trailerTire2;
        @BindView(R.id.trailer_depth_text2)
        TextView trailerDepthText2;
        @BindView(R.id.trailerTireLayout3)
        RelativeLayout trailerTireLayout3;
        @BindView(R.id.trailerTire3)
        TextView trailerTire3;
        @BindView(R.id.trailer_depth_text3)
        TextView trailerDepthText3;
        @BindView(R.id.trailerTireLayout4)
        RelativeLayout trailerTireLayout4;
        @BindView(R.id.trailerTire4)
        TextView trailerTire4;
        @BindView(R.id.trailer_depth_text4)
        TextView trailerDepthText4;
        @BindView(R.id.img_swap2)
        ImageView imgSwap2;
        @BindView(R.id.trailerTireLayout5)
        RelativeLayout trailerTireLayout5;
        @BindView(R.id.trailerTire5)
        TextView trailerTire5;
        @BindView(R.id.trailer_depth_text5)
        TextView trailerDepthText5;
        @BindView(R.id.trailerTireLayout6)
        RelativeLayout trailerTireLayout6;
        @BindView(R.id.trailerTire6)
        TextView trailerTire6;
        @BindView(R.id.trailer_depth_text6)
        TextView trailerDepthText6;
        @BindView(R.id.trailerTireLayout7)
        RelativeLayout trailerTireLayout7;
        @BindView(R.id.trailerTire7)
        TextView trailerTire7;
        @BindView(R.id.trailer_depth_text7)
        TextView trailerDepthText7;
        @BindView(R.id.trailerTireLayout8)
        RelativeLayout trailerTireLayout8;
        @BindView(R.id.trailerTire8)
        TextView trailerTire8;
        @BindView(R.id.trailer_depth_text8)
        TextView trailerDepthText8;
        @BindView(R.id.img_swap3)
        ImageView imgSwap3;
        @BindView(R.id.tenTireLayout)
        RelativeLayout tenTireLayout;
        @BindView(R.id.mtrailerTireLayout1)
        RelativeLayout mtrailerTireLayout1;
        @BindView(R.id.mtrailerTire1)
        TextView mtrailerTire1;
        @BindView(R.id.mtrailer_depth_text1)
        TextView mtrailerDepthText1;
        @BindView(R.id.mtrailerTireLayout2)
        RelativeLayout mtrailerTireLayout2;
        @BindView(R.id.mtrailerTire2)
        TextView mtrailerTire2;
        @BindView(R.id.mtrailer_depth_text2)
        TextView mtrailerDepthText2;
        @BindView(R.id.mtrailerTireLayout3)
        RelativeLayout mtrailerTireLayout3;
        @BindView(R.id.mtrailerTire3)
        TextView mtrailerTire3;
        @BindView(R.id.mtrailer_depth_text3)
        TextView mtrailerDepthText3;
        @BindView(R.id.mtrailerTireLayout4)
        RelativeLayout mtrailerTireLayout4;
        @BindView(R.id.mtrailerTire4)
        TextView mtrailerTire4;
        @BindView(R.id.mtrailer_depth_text4)
        TextView mtrailerDepthText4;
        @BindView(R.id.mtrailerTireLayout5)
        RelativeLayout mtrailerTireLayout5;
        @BindView(R.id.mtrailerTire5)
        TextView mtrailerTire5;
        @BindView(R.id.mtrailer_depth_text5)
        TextView mtrailerDepthText5;
        @BindView(R.id.mtrailerTireLayout6)
        RelativeLayout mtrailerTireLayout6;
        @BindView(R.id.mtrailerTire6)
        TextView mtrailerTire6;
        @BindView(R.id.mtrailer_depth_text6)
        TextView mtrailerDepthText6;
        @BindView(R.id.mtrailerTireLayout7)
        RelativeLayout mtrailerTireLayout7;
        @BindView(R.id.mtrailerTire7)
        TextView mtrailerTire7;
        @BindView(R.id.mtrailer_depth_text7)
        TextView mtrailerDepthText7;
        @BindView(R.id.mtrailerTireLayout8)
        RelativeLayout mtrailerTireLayout8;
        @BindView(R.id.mtrailerTire8)
        TextView mtrailerTire8;
        @BindView(R.id.mtrailer_depth_text8)
        TextView mtrailerDepthText8;
        @BindView(R.id.mtrailerTireLayout9)
        RelativeLayout mtrailerTireLayout9;
        @BindView(R.id.mtrailerTire9)
        TextView mtrailerTire9;
        @BindView(R.id.mtrailer_depth_text9)
        TextView mtrailerDepthText9;
        @BindView(R.id.mtrailerTireLayout10)
        RelativeLayout mtrailerTireLayout10;
        @BindView(R.id.mtrailerTire10)
        TextView mtrailerTire10;
        @BindView(R.id.mtrailer_depth_text10)
        TextView mtrailerDepthText10;
        @BindView(R.id.img_swap4)
        ImageView imgSwap4;
        @BindView(R.id.twoSpareAxle)
        LinearLayout twoSpareAxle;
        @BindView(R.id.spareLayout1)
        RelativeLayout spareLayout1;
        @BindView(R.id.spare_1)
        TextView spare1;
        @BindView(R.id.tyreSparePsi1)
        LinearLayout tyreSparePsi1;
        @BindView(R.id.tyreSpareInflation1)
        TextView tyreSpareInflation1;
        @BindView(R.id.tyreSpareTemperature1)
        TextView tyreSpareTemperature1;
        @BindView(R.id.tyreSpareBattery1)
        TextView tyreSpareBattery1;
        @BindView(R.id.spareLayout2)
        RelativeLayout spareLayout2;
        @BindView(R.id.spare_2)
        TextView spare2;
        @BindView(R.id.tyreSparePsi2)
        LinearLayout tyreSparePsi2;
        @BindView(R.id.tyreSpareInflation2)
        TextView tyreSpareInflation2;
        @BindView(R.id.tyreSpareTemperature2)
        TextView tyreSpareTemperature2;
        @BindView(R.id.tyreSpareBattery2)
        TextView tyreSpareBattery2;

        /**
         * Binding throws if any annotated id is missing from the view, which is why each row
         * inflates the full item_axle layout with all of its variants.
         */
        TyreViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
