/*
 * Shows an asset's tyre layout built from a JSON axle configuration, lets the user adjust the
 * tread depth of each fitted tyre in a popup, and posts the alignment as a multipart form.
 * newInstance packs the config, asset id and position into the arguments; onCreate injects
 * dependencies, opens Realm and reads the arguments; onViewCreated fills the form, draws one row
 * per config entry and wires the popups and the update button. depthMap, keyed by tyre number, is
 * seeded from Realm in onViewCreated, changed by increment and decrement, and serialised by
 * serviceCall. Picture selection arrives as an Otto event and fills imageUris, which serviceCall
 * attaches as JPEG parts.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.events.ImageSelectEvent;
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
import com.nordalor.tyretracker.ui.PicturesRecyclerAdapter;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.UIUtils;
import com.nordalor.tyretracker.util.Utils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import gun0912.tedbottompicker.TedBottomPicker;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Create it through newInstance: onCreate reads assetId and position from the arguments, and
 * onViewCreated parses the tyreConfig argument as JSON.
 */
public class AlignmentFragment extends Fragment {

    /**
     * Realm key for every RAsset and RTyre query in this class; stays 0 when no arguments were
     * set, and then those queries find no records.
     */
    private int assetId;

    /**
     * Position used to choose rTyre in onViewCreated. Inside the one-tyre branch a local TextView
     * with the same name shadows this field.
     */
    private String tyrePosition;

    @BindView(R.id.edtOdometer)
    EditText edtOdometer;

    @BindView(R.id.contentLayout)
    LinearLayout contentLay;

    @BindView(R.id.axleConfigLayout)
    LinearLayout axleConfigLayout;

    /**
     * Holds the date as formatted by Constants.AppConstants.simpleDateFormat; serviceCall parses
     * this text back with UIUtils.dateISTformat, and if that parse fails the request is not sent.
     */
    @BindView(R.id.inspectDate)
    AppCompatAutoCompleteTextView inspectDate;

    @BindView(R.id.inspectedby)
    EditText inspectedby;

    /**
     * Read together with overrideOdoLayout's visibility in serviceCall to decide the updateOdo
     * form value.
     */
    @BindView(R.id.checkbox_odo)
    CheckBox odoCheckBox;

    /**
     * Visible while the typed odometer is greater than odo; hidden when it is equal or lower.
     */
    @BindView(R.id.overrideOdoLayout)
    LinearLayout overrideOdoLayout;

    /**
     * Disabled and greyed when a complete form is submitted, and enabled again by setEnabledButton
     * when serviceCall stops early or the request fails.
     */
    @BindView(R.id.btn_update)
    Button update;

    @BindView(R.id.amount)
    EditText amount;

    @BindView(R.id.shopName)
    EditText shopName;

    @BindView(R.id.swap_tyre)
    NestedScrollView swapTyreBottomsheet;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.picturesRecyclerView)
    RecyclerView picturesRecyclerView;

    /**
     * Shows the chosen pictures; created in onViewCreated, so ImageSelection checks it for null
     * before adding results.
     */
    private PicturesRecyclerAdapter pictureAdapter;

    /**
     * Newest tyre at tyrePosition whose last transaction is Fitment, Rotation, Inspect or
     * Alignment. serviceCall attaches images only when it is non-null and names each image file
     * after its tyre number.
     */
    private RTyre rTyre;

    /**
     * Depth shown when the popup opened, taken from depthMap or the last status; increment will
     * not step above it.
     */
    private double valDepth;
    /**
     * Odometer value sent in the form, set by the update click through Utils.meterConversion just
     * before serviceCall runs.
     */
    private int tyreOdo;

    /**
     * Host activity captured in onCreate; used as the Context for dialogs, popups and toasts and
     * finished on success.
     */
    private Activity activity;

    /**
     * Tyre number to tread depth for every tyre of the asset. Popup steps overwrite single
     * entries, and serviceCall sends all entries, edited or not.
     */
    private final Map<String, Double> depthMap =new HashMap<>();

    /**
     * Asset odometer after Utils.kmConversion; it is both the prefilled value and the threshold
     * for the override prompt. Stays 0 when no RAsset matches assetId.
     */
    private int odo;

    /**
     * Replaced on each popupMenu call; the previous window is not dismissed here, its own focus
     * handling closes it.
     */
    private PopupWindow popupWindow;

    /**
     * Depth text of the most recently opened popup; increment and decrement parse and rewrite this
     * view, so they always act on that popup.
     */
    private TextView depth;

    /**
     * depthMap key for the tyre in the open popup, set when popupMenu finds a tyre at the tapped
     * position.
     */
    private String tyreNo;

    /**
     * Replaced by the picker's result and passed back as its preselection on the next pick, so a
     * new pick replaces the set rather than extending it.
     */
    private List<Uri> imageUris = new ArrayList<>();

    /**
     * Opened in onCreate and closed in onDestroy; every query in this class runs on this instance,
     * so none may run after onDestroy.
     */
    private Realm realm;

    public AlignmentFragment() {
        // Required empty public constructor
    }

    /**
     * Stores tyreConfig, assetId and position under fixed keys; onCreate reads assetId and
     * position, and onViewCreated reads tyreConfig, so the keys here and there must match exactly.
     */
    public static AlignmentFragment newInstance(String tyreConfig, int assetId, String position) {
        AlignmentFragment fragment = new AlignmentFragment();
        Bundle args = new Bundle();
        args.putString("tyreConfig", tyreConfig);
        args.putInt("assetId",assetId);
        args.putString("position",position);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Filled by the application component in onCreate and handed to TyrePresenter for the upload.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;

    /**
     * Registered in onCreate so ImageSelection receives ImageSelectEvent; unregistered in
     * onDestroyView.
     */
    @Inject
    Bus bus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because bus is used two lines later.
        BootstrapApplication.component().inject(this);
        activity =getActivity();
        bus.register(this);
        // Realm is initialised with the application context before the instance is opened; if
        // opening the default instance throws, a default RealmConfiguration is installed and
        // opening is tried once more, and a second failure propagates.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration config = new RealmConfiguration.Builder().build();
            Realm.setDefaultConfiguration(config);
            realm = Realm.getDefaultInstance();
        }
        // Without arguments assetId stays 0 and tyrePosition null, so the asset, tyre and popup
        // queries all come back empty.
        if (getArguments() != null) {
            assetId = getArguments().getInt("assetId");
            tyrePosition = getArguments().getString("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the annotated fields of this fragment; all of them are used in onViewCreated,
        // which runs after this method returns.
        View view=inflater.inflate(R.layout.alignment_layout, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * When the first RTyreConfig has manual odometer set, empties the field so a reading must be
     * typed. It is called after the asset odometer is prefilled, so in that case it removes the
     * prefill.
     */
    public void odoValueClear() {
        RTyreConfig rTyreConfig = realm.where(RTyreConfig.class).findFirst();
        if (rTyreConfig != null && rTyreConfig.getManualOdo()) {
            edtOdometer.getText().clear();
        }
    }

    /**
     * Posts mRunnable on the main thread to repeat depth steps while plus or minus is held.
     */
    private final Handler repeatUpdateHandler = new Handler();
    /**
     * Set by a long press on plus or minus and cleared on touch up or cancel; mRunnable keeps
     * rescheduling itself while either is true.
     */
    private boolean mAutoIncrement = false, mAutoDecrement = false;

    /**
     * Starts at the current time, so the inspection date defaults to today; the date picker writes
     * the chosen day back into it.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle("Alignment");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        RAsset rAsset=realm.where(RAsset.class).equalTo("AssetId",assetId)
                .findFirst();
        contentLay.setVisibility(View.VISIBLE);

        if (rAsset != null) {
            // Prefills the field with the asset odometer after Utils.kmConversion; the same value
            // is kept in odo for the comparison in the text watcher.
            odo = Utils.kmConversion((int)rAsset.getOdo());
            edtOdometer.setText(odo+"");
        }

        toolbar.setNavigationOnClickListener(v -> getActivity().finish());

        // Shows today's date in the same format the date picker uses when a day is chosen.
        inspectDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        inspectedby.setText(Utils.getUser(activity));

        odoValueClear();

        // Sorting by histDate descending before findFirst picks the newest record when several
        // tyres match the position and transactions.
        rTyre=realm.where(RTyre.class)
                .equalTo("AssetId",assetId).and()
                .equalTo("lastStatus.position",tyrePosition).and()
                .in("lastStatus.transaction", new String []{"Fitment", "Rotation", "Inspect", "Alignment"}).sort("lastStatus.histDate", Sort.DESCENDING).findFirst();

        // Writes the chosen day into myCalendar and shows it with the same formatter as the
        // default date.
        DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            inspectDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };

        // Built once with the calendar's date at this moment; the isShowing check stops repeated
        // taps from stacking dialogs.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerTheme, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        inspectDate.setOnClickListener(v -> {
            if(!datePickerDialog.isShowing())
                datePickerDialog.show();
        });

        try {
            // Positions of all tyres of the asset, whatever their last transaction; it only
            // decides label colouring, while clicks go through hasTyre, which also filters by
            // transaction.
            final List<String> tyreList = new ArrayList<>();

            final RealmResults<RTyre> realmResult = realm.where(RTyre.class)
                    .equalTo("AssetId", assetId)
                    .findAll();
            for(RTyre rTyre : realmResult){
                final RTyreHistory lastStatus = rTyre.getLastStatus();
                tyreList.add(lastStatus.getPosition());
                // Each depth is formatted with decimalFormat and parsed back, so depthMap holds
                // the precision the popup shows. Two tyres sharing a number leave only the later
                // one in the map.
                depthMap.put(lastStatus.getTyreNo(),Double.valueOf(Constants.AppConstants.decimalFormat.format(lastStatus.getTreadDepth())));
            }

            // Expected shape: axles at top level and a config array whose entries carry tyres,
            // name, margin and axle, optionally position and steerAxle. A missing required key
            // throws JSONException, and rows after it are not drawn.
            final JSONObject rawData = new JSONObject(getArguments().getString("tyreConfig"));
            final int axle = rawData.getInt("axles");
            final JSONArray config = rawData.getJSONArray("config");
            // Carried across entries: an entry without position reuses the previous entry's names,
            // and before any entry has one the array is empty, so indexing it throws
            // ArrayIndexOutOfBoundsException.
            String[] positionName=new String[0];
            for (int i = 0; i < config.length(); i++) {
                final JSONObject jsonObject = config.getJSONObject(i);
                final int tyreCount = jsonObject.getInt("tyres");
                final String name = jsonObject.getString("name");
                final int margin = jsonObject.getInt("margin");
                final int axle1 = jsonObject.getInt("axle");
                if (jsonObject.has("position")) {
                    final JSONArray position = jsonObject.getJSONArray("position");
                    positionName=new String[position.length()];
                    for (int j = 0; j < position.length(); j++) {
                        positionName[j]=position.get(j).toString();
                    }
                }
                // One horizontal row per config entry; it is added to axleConfigLayout even when
                // tyreCount matches no branch, leaving an empty row.
                final LinearLayout axleConfig = new LinearLayout(activity);
                axleConfig.setOrientation(LinearLayout.HORIZONTAL);
                axleConfig.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // Tyre counts 2, 4, 1, 8 and 10 are handled; each branch inflates the same
                // axle_layout and hides every section but its own.
                if (tyreCount == 2) {
                    if (name.equalsIgnoreCase("Spare Wheel")) {
                        // Spare pair: labels are the raw position names, with no axle prefix, so
                        // they must match lastStatus.position as stored.
                        final View view1 = getLayoutInflater().inflate(R.layout.axle_layout, null);
                        final TyreViewHolder holder = new TyreViewHolder(view1);

                        view1.findViewById(R.id.rl_contentView).setVisibility(View.GONE);
                        view1.findViewById(R.id.rl_skidContentView).setVisibility(View.GONE);
                        view1.findViewById(R.id.ll_twoSpareLayout).setVisibility(View.GONE);
                        // The two-spare section is made visible by id; it is the view the holder
                        // binds as twoSpareAxle.
                        view1.findViewById(R.id.rl_twoSpareAxle).setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.CENTER;
                        view1.setLayoutParams(params);

                        final String spare0 = positionName[0];
                        final String spare1 = positionName[1];

                        holder.spare1.setText(spare0+"");
                        holder.spare2.setText(spare1+"");

                        // displayTpms fills the sensor texts or hides the block when the tyre has
                        // no sensor id.
                        displayTpms(spare0, holder.tyreSparePsi1, holder.tyreSpareTemperature1, holder.tyreSpareInflation1, holder.tyreSpareBattery1);
                        displayTpms(spare1, holder.tyreSparePsi2, holder.tyreSpareTemperature2, holder.tyreSpareInflation2, holder.tyreSpareBattery2);

//                            tyre data
                        if (tyreList.contains(holder.spare1.getText().toString())) {
                            // A listed position gets the ring drawable; an unlisted one keeps its
                            // default look and loses its PSI block.
                            Utils.tyreDrawable(activity, holder.spare1);
                        } else {
                            view1.findViewById(R.id.tyreSparePsi1).setVisibility(View.INVISIBLE);
                        }
                        if (tyreList.contains(holder.spare2.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.spare2);
                        } else {
                            view1.findViewById(R.id.tyreSparePsi2).setVisibility(View.INVISIBLE);
                        }
                        // The popup opens only when hasTyre counts at least one tyre at this label
                        // with one of the four listed transactions.
                        holder.spare1.setOnClickListener(v -> {
                            if (hasTyre(holder.spare1.getText().toString()) != 0)
                                popupMenu(v, holder.spare1.getText().toString());
                        });
                        holder.spare2.setOnClickListener(v -> {
                            if (hasTyre(holder.spare2.getText().toString()) != 0)
                                popupMenu(v, holder.spare2.getText().toString());
                        });

                        axleConfig.addView(view1);
                    } else {
                        final View view1 = getLayoutInflater().inflate(R.layout.axle_layout, null);
                        // The skid section is hidden before the holder is built; binding still
                        // works because a GONE view is found by id.
                        view1.findViewById(R.id.rl_skidContentView).setVisibility(View.GONE);
                        final TyreViewHolder holder = new TyreViewHolder(view1);
                        // Axle 1 with a steerAxle key shows frontAxleLayout; axle 2 with the key,
                        // and every other case, show axleLayout with rl_contentView sized to 120
                        // dp and its background removed. Only steerAxle equal to "yes" tilts the
                        // two tyres by 5 degrees.
                        if (jsonObject.has("steerAxle") && axle1 == 1) {
                            view1.findViewById(R.id.frontAxleLayout).setVisibility(View.VISIBLE);
                            view1.findViewById(R.id.axleLayout).setVisibility(View.GONE);
                            if (jsonObject.getString("steerAxle").equals("yes")) {
                                holder.tireLayout1.setRotation(5);
                                holder.tireLayout2.setRotation(5);
                            }
                        } else if (jsonObject.has("steerAxle") && axle1 == 2) {
                            view1.findViewById(R.id.frontAxleLayout).setVisibility(View.GONE);
                            view1.findViewById(R.id.axleLayout).setVisibility(View.VISIBLE);
                            final float scale = getResources().getDisplayMetrics().density;
                            // Dp to pixels with rounding: at density 2.0, 120 * 2.0 + 0.5 = 240.5,
                            // cast to 240 px.
                            view1.findViewById(R.id.rl_contentView).getLayoutParams().height = (int) (120 * scale + 0.5f);
                            view1.findViewById(R.id.rl_contentView).setBackgroundResource(0);
                            if (jsonObject.getString("steerAxle").equals("yes")) {
                                holder.tireLayout1.setRotation(5);
                                holder.tireLayout2.setRotation(5);
                            }
                        } else {
                            view1.findViewById(R.id.frontAxleLayout).setVisibility(View.GONE);
                            view1.findViewById(R.id.axleLayout).setVisibility(View.VISIBLE);
                            final float scale = getResources().getDisplayMetrics().density;
                            view1.findViewById(R.id.rl_contentView).getLayoutParams().height = (int) (120 * scale + 0.5f);
                            view1.findViewById(R.id.rl_contentView).setBackgroundResource(0);
                        }

                        // Labels are the axle number followed by the position name; for example
                        // axle 2 with names L and R gives 2L and 2R. Colouring, sensor data and
                        // clicks all depend on these strings matching lastStatus.position.
                        final String pos0 = axle1 + positionName[0];
                        final String pos1 = axle1 + positionName[1];

                        holder.tyre1.setText(pos0+"");
                        holder.tyre2.setText(pos1+"");

                        // Label text is read back as the lookup key, so the displayed text and the
                        // Realm position are the same string.
                        final String pos0Value = holder.tyre1.getText().toString();
                        displayTpms(pos0Value, holder.tyre1Psi, holder.tyre1Temperature, holder.tyre1Inflation, holder.tyre1Battery);
                        displayTpms(holder.tyre2.getText().toString(), holder.tyre2Psi, holder.tyre2Temperature, holder.tyre2Inflation, holder.tyre2Battery);

                        // A listed position gets the ring; an unlisted one hides its PSI block
                        // with INVISIBLE so the row keeps its width.
                        if (tyreList.contains(holder.tyre1.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.tyre1);
                        } else {
                            holder.tyre1Psi.setVisibility(View.INVISIBLE);
                        }
                        if (tyreList.contains(holder.tyre2.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.tyre2);
                        } else {
                            holder.tyre2Psi.setVisibility(View.INVISIBLE);
                        }
                        holder.tyre1.setOnClickListener(v -> {
                            if (hasTyre(holder.tyre1.getText().toString()) != 0)
                                popupMenu(v, holder.tyre1.getText().toString());
                        });
                        holder.tyre2.setOnClickListener(v -> {
                            if (hasTyre(holder.tyre2.getText().toString()) != 0)
                                popupMenu(v, holder.tyre2.getText().toString());
                        });
                        axleConfig.addView(view1);
                    }
                } else if (tyreCount == 4) {
                    final View view1 = getLayoutInflater().inflate(R.layout.axle_layout, null);
                    // The two-tyre section is hidden, leaving the four-tyre part of the layout
                    // shown.
                    view1.findViewById(R.id.rl_contentView).setVisibility(View.GONE);
                    final TyreViewHolder holder = new TyreViewHolder(view1);
                    // Steer tilt applies only when steerAxle is present and equals "yes", and
                    // rotates all four tyre containers by 5 degrees.
                    if (jsonObject.has("steerAxle") && jsonObject.getString("steerAxle").equals("yes")) {
                        holder.tireLayout3.setRotation(5);
                        holder.tireLayout4.setRotation(5);
                        holder.tireLayout5.setRotation(5);
                        holder.tireLayout6.setRotation(5);

                    }

                    // Needs at least four names in "position", or the row throws an index
                    // exception that the handler below only logs.
                    final String pos3 = axle1 + positionName[0];
                    final String pos4 = axle1 + positionName[1];
                    final String pos5 = axle1 + positionName[2];
                    final String pos6 = axle1 + positionName[3];

                    holder.tyre3.setText(pos3+"");
                    holder.tyre4.setText(pos4+"");
                    holder.tyre5.setText(pos5+"");
                    holder.tyre6.setText(pos6+"");

                    // Sensor values for all four positions are looked up before colouring; blocks
                    // may be hidden by either step.
                    displayTpms(holder.tyre3.getText().toString(), holder.tyre3Psi, holder.tyre3Temperature, holder.tyre3Inflation, holder.tyre3Battery);
                    displayTpms(holder.tyre4.getText().toString(), holder.tyre4Psi, holder.tyre4Temperature, holder.tyre4Inflation, holder.tyre4Battery);
                    displayTpms(holder.tyre5.getText().toString(), holder.tyre5Psi, holder.tyre5Temperature, holder.tyre5Inflation, holder.tyre5Battery);
                    displayTpms(holder.tyre6.getText().toString(), holder.tyre6Psi, holder.tyre6Temperature, holder.tyre6Inflation, holder.tyre6Battery);

                    if (tyreList.contains(holder.tyre3.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.tyre3);
                    } else {
                        holder.tyre3Psi.setVisibility(View.INVISIBLE);
                    }
                    if (tyreList.contains(holder.tyre4.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.tyre4);
                    } else {
                        holder.tyre4Psi.setVisibility(View.INVISIBLE);
                    }
                    if (tyreList.contains(holder.tyre5.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.tyre5);
                    } else {
                        holder.tyre5Psi.setVisibility(View.INVISIBLE);
                    }
                    if (tyreList.contains(holder.tyre6.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.tyre6);
                    } else {
                        holder.tyre6Psi.setVisibility(View.INVISIBLE);
                    }
                    holder.tyre3.setOnClickListener(v -> {
                        if (hasTyre(holder.tyre3.getText().toString()) != 0)
                            popupMenu(v, holder.tyre3.getText().toString());
                    });
                    holder.tyre4.setOnClickListener(v -> {
                        if (hasTyre(holder.tyre4.getText().toString()) != 0)
                            popupMenu(v, holder.tyre4.getText().toString());
                    });
                    holder.tyre5.setOnClickListener(v -> {
                        if (hasTyre(holder.tyre5.getText().toString()) != 0)
                            popupMenu(v, holder.tyre5.getText().toString());
                    });
                    holder.tyre6.setOnClickListener(v -> {
                        if (hasTyre(holder.tyre6.getText().toString()) != 0)
                            popupMenu(v, holder.tyre6.getText().toString());
                    });
                    axleConfig.addView(view1);
                } else if (tyreCount == 1) {
                    // Single tyre: the label is the raw position name with no axle prefix, shown
                    // in the layout's tyrePosition view.
                    final View view1 = getLayoutInflater().inflate(R.layout.axle_layout, null);
                    final TyreViewHolder holder = new TyreViewHolder(view1);
                    view1.findViewById(R.id.rl_contentView).setVisibility(View.GONE);
                    view1.findViewById(R.id.rl_skidContentView).setVisibility(View.GONE);
                    view1.findViewById(R.id.ll_twoSpareLayout).setVisibility(View.VISIBLE);
                    TextView tyrePosition = view1.findViewById(R.id.tyrePosition);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    view1.setLayoutParams(params);

                    final String position = positionName[0];
                    tyrePosition.setText(position + "");

                    // Uses the spare sensor group, the one bound to tyreSparePsi.
                    displayTpms(position, holder.tyreSparePsi, holder.tyreSpareTemperature, holder.tyreSpareInflation, holder.tyreSpareBattery);

                    if (tyreList.contains(tyrePosition.getText().toString())) {
                        Utils.tyreDrawable(activity, tyrePosition);
                    } else {
                        view1.findViewById(R.id.tyreSparePsi).setVisibility(View.INVISIBLE);
                    }
                    tyrePosition.setOnClickListener(v -> {
                        if (hasTyre(tyrePosition.getText().toString()) != 0)
                            popupMenu(v, tyrePosition.getText().toString());
                    });
                    axleConfig.addView(view1);
                } else if (tyreCount == 8) {
                    // Eight-tyre rows show labels and rings only; no sensor values are filled and
                    // positions without a tyre keep their default look.
                    final View view1 = getLayoutInflater().inflate(R.layout.axle_layout, null);
                    final TyreViewHolder holder = new TyreViewHolder(view1);
                    view1.findViewById(R.id.rl_contentView).setVisibility(View.GONE);
                    view1.findViewById(R.id.rl_skidContentView).setVisibility(View.GONE);
                    view1.findViewById(R.id.ll_twoSpareLayout).setVisibility(View.GONE);
                    view1.findViewById(R.id.rl_trailer).setVisibility(View.VISIBLE);
                    view1.findViewById(R.id.rl_10thLayout).setVisibility(View.GONE);

                    // Needs at least eight names in position, or the index exception is caught
                    // below and the remaining rows are skipped.
                    final String pos0 = axle1 + positionName[0];
                    final String pos1 = axle1 + positionName[1];
                    final String pos2 = axle1 + positionName[2];
                    final String pos3 = axle1 + positionName[3];
                    final String pos4 = axle1 + positionName[4];
                    final String pos5 = axle1 + positionName[5];
                    final String pos6 = axle1 + positionName[6];
                    final String pos7 = axle1 + positionName[7];

                    holder.trailerTire1.setText(pos0+"");
                    holder.trailerTire2.setText(pos1+"");
                    holder.trailerTire3.setText(pos2+"");
                    holder.trailerTire4.setText(pos3+"");
                    holder.trailerTire5.setText(pos4+"");
                    holder.trailerTire6.setText(pos5+"");
                    holder.trailerTire7.setText(pos6+"");
                    holder.trailerTire8.setText(pos7+"");

                    if (tyreList.contains(holder.trailerTire1.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.trailerTire1);
                    }
                    if (tyreList.contains(holder.trailerTire2.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.trailerTire2);
                    }
                    if (tyreList.contains(holder.trailerTire3.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.trailerTire3);
                    }
                    if (tyreList.contains(holder.trailerTire4.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.trailerTire4);
                    }
                    if (tyreList.contains(holder.trailerTire5.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.trailerTire5);
                    }
                    if (tyreList.contains(holder.trailerTire6.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.trailerTire6);
                    }
                    if (tyreList.contains(holder.trailerTire7.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.trailerTire7);
                    }
                    if (tyreList.contains(holder.trailerTire8.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.trailerTire8);
                    }
                    // Each of the eight labels opens the popup only when hasTyre finds a tyre at
                    // its own position.
                    holder.trailerTire1.setOnClickListener(v -> {
                        if (hasTyre(holder.trailerTire1.getText().toString()) != 0)
                            popupMenu(v, holder.trailerTire1.getText().toString());
                    });
                    holder.trailerTire2.setOnClickListener(v -> {
                        if (hasTyre(holder.trailerTire2.getText().toString()) != 0)
                            popupMenu(v, holder.trailerTire2.getText().toString());
                    });
                    holder.trailerTire3.setOnClickListener(v -> {
                        if (hasTyre(holder.trailerTire3.getText().toString()) != 0)
                            popupMenu(v, holder.trailerTire3.getText().toString());
                    });
                    holder.trailerTire4.setOnClickListener(v -> {
                        if (hasTyre(holder.trailerTire4.getText().toString()) != 0)
                            popupMenu(v, holder.trailerTire4.getText().toString());
                    });
                    holder.trailerTire5.setOnClickListener(v -> {
                        if (hasTyre(holder.trailerTire5.getText().toString()) != 0)
                            popupMenu(v, holder.trailerTire5.getText().toString());
                    });
                    holder.trailerTire6.setOnClickListener(v -> {
                        if (hasTyre(holder.trailerTire6.getText().toString()) != 0)
                            popupMenu(v, holder.trailerTire6.getText().toString());
                    });
                    holder.trailerTire7.setOnClickListener(v -> {
                        if (hasTyre(holder.trailerTire7.getText().toString()) != 0)
                            popupMenu(v, holder.trailerTire7.getText().toString());
                    });
                    holder.trailerTire8.setOnClickListener(v -> {
                        if (hasTyre(holder.trailerTire8.getText().toString()) != 0)
                            popupMenu(v, holder.trailerTire8.getText().toString());
                    });

                    axleConfig.addView(view1);
                } else if (tyreCount == 10) {

                    // Ten-tyre rows work like eight-tyre rows but use the rl_10thLayout section
                    // and the mtrailer fields.
                    final View view1 = getLayoutInflater().inflate(R.layout.axle_layout, null);
                    final TyreViewHolder holder = new TyreViewHolder(view1);
                    view1.findViewById(R.id.rl_contentView).setVisibility(View.GONE);
                    view1.findViewById(R.id.rl_skidContentView).setVisibility(View.GONE);
                    view1.findViewById(R.id.ll_twoSpareLayout).setVisibility(View.GONE);
                    view1.findViewById(R.id.rl_trailer).setVisibility(View.GONE);
                    view1.findViewById(R.id.rl_10thLayout).setVisibility(View.VISIBLE);

                    // Needs at least ten names in position; fewer end the loop through the catch
                    // below.
                    final String pos0 = axle1 + positionName[0];
                    final String pos1 = axle1 + positionName[1];
                    final String pos2 = axle1 + positionName[2];
                    final String pos3 = axle1 + positionName[3];
                    final String pos4 = axle1 + positionName[4];
                    final String pos5 = axle1 + positionName[5];
                    final String pos6 = axle1 + positionName[6];
                    final String pos7 = axle1 + positionName[7];
                    final String pos8 = axle1 + positionName[8];
                    final String pos9 = axle1 + positionName[9];

                    holder.mtrailerTire1.setText(pos0+"");
                    holder.mtrailerTire2.setText(pos1+"");
                    holder.mtrailerTire3.setText(pos2+"");
                    holder.mtrailerTire4.setText(pos3+"");
                    holder.mtrailerTire5.setText(pos4+"");
                    holder.mtrailerTire6.setText(pos5+"");
                    holder.mtrailerTire7.setText(pos6+"");
                    holder.mtrailerTire8.setText(pos7+"");
                    holder.mtrailerTire9.setText(pos8+"");
                    holder.mtrailerTire10.setText(pos9+"");

                    if (tyreList.contains(holder.mtrailerTire1.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.mtrailerTire1);
                    }
                    if (tyreList.contains(holder.mtrailerTire2.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.mtrailerTire2);
                    }
                    if (tyreList.contains(holder.mtrailerTire3.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.mtrailerTire3);
                    }
                    if (tyreList.contains(holder.mtrailerTire4.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.mtrailerTire4);
                    }
                    if (tyreList.contains(holder.mtrailerTire5.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.mtrailerTire5);
                    }
                    if (tyreList.contains(holder.mtrailerTire6.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.mtrailerTire6);
                    }
                    if (tyreList.contains(holder.mtrailerTire7.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.mtrailerTire7);
                    }
                    if (tyreList.contains(holder.mtrailerTire8.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.mtrailerTire8);
                    }
                    if (tyreList.contains(holder.mtrailerTire9.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.mtrailerTire9);
                    }
                    if (tyreList.contains(holder.mtrailerTire10.getText().toString())) {
                        Utils.tyreDrawable(activity, holder.mtrailerTire10);
                    }
                    holder.mtrailerTire1.setOnClickListener(v -> {
                        if (hasTyre(holder.mtrailerTire1.getText().toString()) != 0)
                            popupMenu(v, holder.mtrailerTire1.getText().toString());
                    });
                    holder.mtrailerTire2.setOnClickListener(v -> {
                        if (hasTyre(holder.mtrailerTire2.getText().toString()) != 0)
                            popupMenu(v, holder.mtrailerTire2.getText().toString());
                    });
                    holder.mtrailerTire3.setOnClickListener(v -> {
                        if (hasTyre(holder.mtrailerTire3.getText().toString()) != 0)
                            popupMenu(v, holder.mtrailerTire3.getText().toString());
                    });
                    holder.mtrailerTire4.setOnClickListener(v -> {
                        if (hasTyre(holder.mtrailerTire4.getText().toString()) != 0)
                            popupMenu(v, holder.mtrailerTire4.getText().toString());
                    });
                    holder.mtrailerTire5.setOnClickListener(v -> {
                        if (hasTyre(holder.mtrailerTire5.getText().toString()) != 0)
                            popupMenu(v, holder.mtrailerTire5.getText().toString());
                    });
                    holder.mtrailerTire6.setOnClickListener(v -> {
                        if (hasTyre(holder.mtrailerTire6.getText().toString()) != 0)
                            popupMenu(v, holder.mtrailerTire6.getText().toString());
                    });
                    holder.mtrailerTire7.setOnClickListener(v -> {
                        if (hasTyre(holder.mtrailerTire7.getText().toString()) != 0)
                            popupMenu(v, holder.mtrailerTire7.getText().toString());
                    });
                    holder.mtrailerTire8.setOnClickListener(v -> {
                        if (hasTyre(holder.mtrailerTire8.getText().toString()) != 0)
                            popupMenu(v, holder.mtrailerTire8.getText().toString());
                    });
                    holder.mtrailerTire9.setOnClickListener(v -> {
                        if (hasTyre(holder.mtrailerTire9.getText().toString()) != 0)
                            popupMenu(v, holder.mtrailerTire9.getText().toString());
                    });
                    holder.mtrailerTire10.setOnClickListener(v -> {
                        if (hasTyre(holder.mtrailerTire10.getText().toString()) != 0)
                            popupMenu(v, holder.mtrailerTire10.getText().toString());
                    });

                    axleConfig.addView(view1);
                }
                // Added after the branch, so each config entry yields exactly one row in config
                // order.
                axleConfigLayout.addView(axleConfig);
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // pictures recyclerview
        picturesRecyclerView.setLayoutManager(new GridLayoutManager(activity,4));
        // The adapter starts with the single entry from getList and receives the bus.
        pictureAdapter=new PicturesRecyclerAdapter(activity,1,bus,getList());
        picturesRecyclerView.setAdapter(pictureAdapter);

        edtOdometer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field leaves the override row as it was.
                if (!edtOdometer.getText().toString().equalsIgnoreCase("")) {
                    RTyreConfig rTyreConfig = realm.where(RTyreConfig.class).findFirst();
                    // Example: with odo 1000, typing 1200 shows the override row while 900 or 1000
                    // hides it. With manual odometer configured the box is forced on and locked,
                    // so updateOdo will be sent true.
                    if (odo < Integer.parseInt(edtOdometer.getText().toString())) {
                        overrideOdoLayout.setVisibility(View.VISIBLE);
                        if (rTyreConfig !=null && rTyreConfig.getManualOdo()) {
                            odoCheckBox.setChecked(true);
                            odoCheckBox.setClickable(false);
                        } else {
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

        // The update button is shown when the Tyres menu lists an Alignment component marked
        // shown, or when that menu is missing or has no components; otherwise its visibility stays
        // as the layout sets it.
        final UserRoleMenus tyre = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
        if(tyre!=null && tyre.getComponents().size()>0) {
            for (UserRoleComponents components : tyre.getComponents()) {
                if (components.getName()!=null &&components.getName().equals("Alignment") && components.isShow()) {
                    update.setVisibility(View.VISIBLE);
                }
            }
        } else {
            update.setVisibility(View.VISIBLE);
        }

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in the order date, odometer, shop name, inspector, amount;
                // the first empty one gets a toast and an error, and nothing is sent.
                if (check_required(inspectDate, inspectDate.getText().toString())) {
                    if (check_required(edtOdometer, edtOdometer.getText().toString())) {
                        if (check_required(shopName, shopName.getText().toString())) {
                            if (check_required(inspectedby, inspectedby.getText().toString())) {
                                if (check_required(amount, amount.getText().toString())) {

                                    //disable button after one time click using below lines

                                    update.setEnabled(false);

                                    // Button is disabled and greyed before the request so a second
                                    // press cannot send twice while it runs.
                                    update.setBackgroundColor(Color.GRAY);

                                    // Whenever the field has text, the typed value is converted
                                    // with Utils.meterConversion; the stored odo is converted only
                                    // when the field is empty.
                                    if(odo < Integer.parseInt(edtOdometer.getText().toString()) && odoCheckBox.isChecked()){
                                        tyreOdo=Utils.meterConversion(Integer.parseInt ( edtOdometer.getText().toString()));
                                    }else if(edtOdometer.getText().length() > 0){
                                        tyreOdo=Utils.meterConversion(Integer.parseInt ( edtOdometer.getText().toString()));
                                    }else{
                                        tyreOdo=Utils.meterConversion(odo);
                                    }
                                    serviceCall();
                                }
                            }
                        }
                    }
                }
            }

            // Only tests for an empty string; a value of spaces passes.
            boolean check_required(EditText et, String value) {
                if (value.length() == 0) {
                    Toaster.showLong(activity, getString(R.string.enter));
                    et.setError(getString(R.string.enter));
                    return false;
                } else {
                    return true;
                }
            }
        });

    }
    /*
    * after api failure
    * button status changed to enabled
    * */
    public  void setEnabledButton(){
        // Restores the drawable background replaced by the grey colour when the button was
        // disabled.
        update.setEnabled(true);
        update.setBackgroundResource(R.drawable.btn_shape);
    }

    /**
     * Looks up the tyre at the position with one of the four transactions, without sorting, so
     * with several matches Realm's first is used. With no tyre found the block is left as is; the
     * caller hides it when the position is missing from tyreList.
     */
    private void displayTpms(String pos1Value, LinearLayout tyre1Psi, TextView tyre1Temperature, TextView tyre1Inflation, TextView tyre1Battery) {
        final RTyre rTyre = realm.where(RTyre.class).equalTo("AssetId", assetId).and().equalTo("lastStatus.position", pos1Value)
                .and()
                .in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).findFirst();

        if (rTyre != null) {
            final RTpmsData tpmsData = rTyre.getTpmsData();
            // A tyre without TpmsData is treated as one without a sensor id.
            if (tpmsData != null && tpmsData.getTpid() != null && !tpmsData.getTpid().equals("")) {
                // The cast truncates: a getTpsi() of 250 gives 250 * 0.14503 = 36.2575, shown as
                // "36 P".
                tyre1Inflation.setText((int)(tpmsData.getTpsi() * 0.14503) + " P");
                // Temperature is truncated the same way, so 31.9 is shown as 31°.
                tyre1Temperature.setText((int) tpmsData.getTtmp() + "°");
                // The battery text is a fixed row of block characters and does not depend on the
                // sensor data.
                tyre1Battery.setText("\u2588" + " " + "\u2588 \u2588" + " " + "\u2588");
            } else {
                tyre1Psi.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Runs only after the update click has validated the form and set tyreOdo. It shows progress,
     * and every exit either hides progress and re-enables update, or finishes the activity on
     * success.
     */
    private void serviceCall(){
        Utils.showProgress(getActivity());
        MultipartBody.Builder rPartBody= new MultipartBody.Builder();
        rPartBody.setType(MultipartBody.FORM);

        // Each depthMap entry becomes one TyreData with tyre number and depth; map order is not
        // defined, so the list order can vary between runs.
        List<TyreData> tyreDataList = new ArrayList<>();
        for (Map.Entry<String, Double> entry : depthMap.entrySet()) {
            final String key = entry.getKey();
            final Double value = entry.getValue();
            final TyreData tyreData = new TyreData();
            tyreData.setTyreNo(key);
            tyreData.setTreadDepth(value);
            tyreDataList.add(tyreData);
        }

        TyreData tyreData=new TyreData();
        tyreData.setAssetId(assetId);
        // Each value is both set on tyreData and added as a form part with the same name; the form
        // is what alignTyre sends.
        rPartBody.addFormDataPart("AssetId",String.valueOf(assetId));

        tyreData.setShopName(shopName.getText().toString());
        rPartBody.addFormDataPart("shopName",shopName.getText().toString());

        tyreData.setInspectedBy(inspectedby.getText().toString());
        rPartBody.addFormDataPart("inspectedBy",inspectedby.getText().toString());

        tyreData.setOdometer(tyreOdo);
        rPartBody.addFormDataPart("odometer", String.valueOf(tyreOdo));

        // A non-numeric amount sets an error on the field and aborts before any request is made.
        if (!amount.getText().toString().isEmpty()) {
            try {
                tyreData.setAmount(Double.parseDouble(amount.getText().toString()));
            } catch (NumberFormatException e) {
                amount.setError("Invalid amount");
                Utils.hideProgress();
                setEnabledButton();
                return;
            }
            // Parsed again for the form, so the part carries Double's text form; for example "12"
            // is sent as "12.0".
            rPartBody.addFormDataPart("amount", String.valueOf(Double.parseDouble(amount.getText().toString())));
        } else {
            // An empty amount is sent as "0.0".
            tyreData.setAmount(0.00);
            rPartBody.addFormDataPart("amount", String.valueOf(0.00));
        }

        // If the date cannot be parsed, the request is not sent.
        try {
            tyreData.setDate(UIUtils.dateISTformat(inspectDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            Utils.hideProgress();
            setEnabledButton();
            return;
        }
        // Same parse as above, this time for the histDate form part.
        try {
            rPartBody.addFormDataPart("histDate", UIUtils.dateISTformat(inspectDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The depth list goes out as a JSON array string in the tyreData part.
        tyreData.setTyreData( String.valueOf( new Gson().toJson(tyreDataList)));
        rPartBody.addFormDataPart("tyreData",  String.valueOf( new Gson().toJson(tyreDataList)));

        // updateOdo is true only when the box is checked and the override row is visible, that is,
        // the typed odometer exceeds odo.
        if(odoCheckBox.isChecked() && overrideOdoLayout.getVisibility() == View.VISIBLE){
            tyreData.setUpdateOdo(true);
            rPartBody.addFormDataPart("updateOdo",String.valueOf(true));
        }else {
            tyreData.setUpdateOdo(false);
            rPartBody.addFormDataPart("updateOdo",String.valueOf(false));
        }

        // Each image is compressed and sent as image/jpeg under tyreImages, named after rTyre's
        // number and a 1-based index; for tyre T100 with two images that gives T100_1.jpg and
        // T100_2.jpg.
        for (int i = 0; rTyre != null && i < imageUris.size(); i++) {
            File file = Utils.compressImage(new File(imageUris.get(i).getPath()));
            final RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            rPartBody.addFormDataPart("tyreImages", rTyre.getTyreNo() + "_" + (i + 1) + ".jpg", requestFile);
        }

        MultipartBody body=rPartBody.build();
        // TyrePresenter sends the form; success finishes the activity, and an error only hides
        // progress and re-enables the button, so the form stays filled for a retry.
        new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Utils.hideProgress();
                Toaster.showLong(activity,"Alignment of tyres successfully completed");
                activity.finish();
            }

            @Override
            public void onError(String error) {
                Utils.hideProgress();
                setEnabledButton();
            }

            @Override
            public void getTyreList(List<RTyre> rTyre) {

            }
        }).alignTyre(body);
    }

    /**
     * Opens the depth editor under the tapped label and wires plus and minus. It sets depth,
     * tyreNo and valDepth, which increment, decrement and mRunnable then use until the next popup
     * replaces them.
     */
    @SuppressLint("SetTextI18n")
    private void popupMenu(View view, String position) {
        popupWindow = new PopupWindow(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_tyre_depth, null);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so the popup takes touches and closes on an outside tap, which triggers the
        // dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popupView);
        // Elevation is set only on API 21 and above, where PopupWindow supports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) popupWindow.setElevation(4.0f);
        popupWindow.setClippingEnabled(true);

        popupWindow.showAsDropDown(view);

        depth = popupView.findViewById(R.id.depth);

        // Same query as rTyre in onViewCreated, but for the tapped position.
        final RTyre rTyre1 = realm.where(RTyre.class)
                .equalTo("AssetId", assetId).and()
                .equalTo("lastStatus.position", position).and()
                .in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).and()
                .sort("lastStatus.histDate", Sort.DESCENDING).findFirst();
        if (rTyre1 != null) {
            final RTyreHistory lastStatus = rTyre1.getLastStatus();
            tyreNo = lastStatus.getTyreNo();
            // An edited or seeded depth from depthMap is preferred; the last status depth is used
            // when the map is empty or lacks this tyre.
            if (depthMap.size() == 0) {
                valDepth = lastStatus.getTreadDepth();
            } else {
                if (depthMap.containsKey(tyreNo)) {
                    valDepth = depthMap.get(tyreNo);
                } else {
                    valDepth = lastStatus.getTreadDepth();
                }
            }
            depth.setText(valDepth + getString(R.string.mm));
        }

        // A tap steps once; a long press starts repeating through mRunnable until the finger
        // lifts.
        popupView.findViewById(R.id.plus).setOnClickListener(v -> increment());
        popupView.findViewById(R.id.plus).setOnLongClickListener(v -> {
            mAutoIncrement = true;
            repeatUpdateHandler.post(new mRunnable());
            return false;
        });

        // Returning false lets the touch continue to the click and long-click handlers; only
        // lifting or cancelling ends the repeat.
        popupView.findViewById(R.id.plus).setOnTouchListener((v, event) -> {
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoIncrement) {
                mAutoIncrement = false;
            }
            return false;
        });

        popupView.findViewById(R.id.minus).setOnClickListener(v -> decrement());
        popupView.findViewById(R.id.minus).setOnLongClickListener(v -> {
            mAutoDecrement = true;
            repeatUpdateHandler.post(new mRunnable());
            return false;
        });
        popupView.findViewById(R.id.minus).setOnTouchListener((v, event) -> {
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoDecrement) {
                mAutoDecrement = false;
            }

            return false;
        });

        // On dismiss the tapped label gets the green ring from the static tyreDrawable of this
        // class.
        popupWindow.setOnDismissListener(() -> tyreDrawable(activity, (TextView) view));

    }

    /**
     * Strips the last two characters of the shown text, so the text must end with a two-character
     * suffix. Example: valDepth 8.0, showing 7.9 steps to 8.0 and records it; at 8.0 nothing
     * happens, so depth can never be raised above where the popup started.
     */
    public void increment() {
        if (Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2)) < valDepth) {
            double val = Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2)) + 0.1;
            depth.setText(Constants.AppConstants.decimalFormat.format(val) + getString(R.string.mm));
            depthMap.put(tyreNo, Double.valueOf(Constants.AppConstants.decimalFormat.format(val)));
        }
    }

    /**
     * Steps down by 0.1 while the shown value is above 0. The result is held at zero, so 0.05
     * steps to 0.
     */
    public void decrement() {
        // Stores the new value in depthMap under tyreNo, like increment.
        if (Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2)) > 0) {
            double val = Math.max(0.0, Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2)) - 0.1);
            depth.setText(Constants.AppConstants.decimalFormat.format(val) + getString(R.string.mm));
            depthMap.put(tyreNo, Double.valueOf(Constants.AppConstants.decimalFormat.format(val)));
        }
    }

    /**
     * Repeats one step every Constants.AppConstants.DELAY ms while a flag is set, posting a new
     * instance each time; once the flag clears, the next run does nothing and the chain ends.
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
     * Field holder for one inflated axle_layout row; ButterKnife.bind in its constructor sets
     * every field from that row.
     */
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

        // 8 tyred or trailer
        @BindView(R.id.eightTireLayout)
        RelativeLayout eightTireLayout;
        // tyre 1
        @BindView(R.id.trailerTireLayout1)
        RelativeLayout trailerTireLayout1;
        @BindView(R.id.trailerTireNo1)
        TextView trailerTire1;
        @BindView(R.id.trailerDepth1)
        TextView trailerDepthText1;

        // tyre 2
        @BindView(R.id.trailerTireLayout2)
        RelativeLayout trailerTireLayout2;
        @BindView(R.id.trailerTireNo2)
        TextView trailerTire2;
        @BindView(R.id.trailerDepth2)
        TextView trailerDepthText2;

        // tyre 3
        @BindView(R.id.trailerTireLayout3)
        RelativeLayout trailerTireLayout3;
        @BindView(R.id.trailerTireNo3)
        TextView trailerTire3;
        @BindView(R.id.trailerDepth3)
        TextView trailerDepthText3;

        // tyre 4
        @BindView(R.id.trailerTireLayout4)
        RelativeLayout trailerTireLayout4;
        @BindView(R.id.trailerTireNo4)
        TextView trailerTire4;
        @BindView(R.id.trailerDepth4)
        TextView trailerDepthText4;

        @BindView(R.id.imgSwap2)
        ImageView imgSwap2;

        // tyre 5
        @BindView(R.id.trailerTireLayout5)
        RelativeLayout trailerTireLayout5;
        @BindView(R.id.trailerTireNo5)
        TextView trailerTire5;
        @BindView(R.id.trailerDepth5)
        TextView trailerDepthText5;

        // tyre 6
        @BindView(R.id.trailerTireLayout6)
        RelativeLayout trailerTireLayout6;
        @BindView(R.id.trailerTireNo6)
        TextView trailerTire6;
        @BindView(R.id.trailerDepth6)
        TextView trailerDepthText6;

        // tyre 7
        @BindView(R.id.trailerTireLayout7)
        RelativeLayout trailerTireLayout7;
        @BindView(R.id.trailerTireNo7)
        TextView trailerTire7;
        @BindView(R.id.trailerDepth7)
        TextView trailerDepthText7;

        // tyre 8
        @BindView(R.id.trailerTireLayout8)
        RelativeLayout trailerTireLayout8;
        @BindView(R.id.trailerTireNo8)
        TextView trailerTire8;
        @BindView(R.id.trailerDepth8)
        TextView trailerDepthText8;

        @BindView(R.id.imgSwap3)
        ImageView imgSwap3;

        // 10 tyred or trailer

        @BindView(R.id.tenTireLayout)
        RelativeLayout tenTireLayout;

        @BindView(R.id.trailerTireLayout9)
        RelativeLayout mtrailerTireLayout1;
        @BindView(R.id.trailerTireNo9)
        TextView mtrailerTire1;
        @BindView(R.id.trailerDepth9)
        TextView mtrailerDepthText1;

        @BindView(R.id.trailerTireLayout10)
        RelativeLayout mtrailerTireLayout2;
        @BindView(R.id.trailerTireNo10)
        TextView mtrailerTire2;
        @BindView(R.id.trailerDepth10)
        TextView mtrailerDepthText2;

        @BindView(R.id.trailerTireLayout11)
        RelativeLayout mtrailerTireLayout3;
        @BindView(R.id.trailerTireNo11)
        TextView mtrailerTire3;
        @BindView(R.id.trailerDepth11)
        TextView mtrailerDepthText3;

        @BindView(R.id.trailerTireLayout12)
        RelativeLayout mtrailerTireLayout4;
        @BindView(R.id.trailerTireNo12)
        TextView mtrailerTire4;
        @BindView(R.id.trailerDepth12)
        TextView mtrailerDepthText4;

        @BindView(R.id.trailerTireLayout13)
        RelativeLayout mtrailerTireLayout5;
        @BindView(R.id.trailerTireNo13)
        TextView mtrailerTire5;
        @BindView(R.id.trailerDepth13)
        TextView mtrailerDepthText5;

        @BindView(R.id.trailerTireLayout14)
        RelativeLayout mtrailerTireLayout6;
        @BindView(R.id.trailerTireNo14)
        TextView mtrailerTire6;
        @BindView(R.id.trailerDepth14)
        TextView mtrailerDepthText6;

        @BindView(R.id.trailerTireLayout15)
        RelativeLayout mtrailerTireLayout7;
        @BindView(R.id.trailerTireNo15)
        TextView mtrailerTire7;
        @BindView(R.id.trailerDepth15)
        TextView mtrailerDepthText7;

        @BindView(R.id.trailerTireLayout16)
        RelativeLayout mtrailerTireLayout8;
        @BindView(R.id.trailerTireNo16)
        TextView mtrailerTire8;
        @BindView(R.id.trailerDepth16)
        TextView mtrailerDepthText8;

        @BindView(R.id.trailerTireLayout17)
        RelativeLayout mtrailerTireLayout9;
        @BindView(R.id.trailerTireNo17)
        TextView mtrailerTire9;
        @BindView(R.id.trailerDepth17)
        TextView mtrailerDepthText9;

        @BindView(R.id.trailerTireLayout18)
        RelativeLayout mtrailerTireLayout10;
        @BindView(R.id.trailerTireNo18)
        TextView mtrailerTire10;
        @BindView(R.id.trailerDepth18)
        TextView mtrailerDepthText10;

        @BindView(R.id.imgSwap4)
        ImageView imgSwap4;
        //spare
        @BindView(R.id.rl_twoSpareAxle)
        LinearLayout twoSpareAxle;

        @BindView(R.id.spareLayout1)
        RelativeLayout spareLayout1;

        @BindView(R.id.spare1)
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

        @BindView(R.id.spare2)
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
         * All fields are set when this returns; the fragment builds one holder per row right after
         * inflation.
         */
        TyreViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onCreate.
        bus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isClosed check keeps a second close from running on an already closed instance.
        if (realm != null && !realm.isClosed()) realm.close();
    }
    /**
     * mutate gives this label its own drawable, so the green multiply tint does not spread to
     * other views using R.drawable.ring.
     */
    private static void tyreDrawable(Context ctx, TextView view) {
        Drawable drawable = ctx.getResources().getDrawable(R.drawable.ring).mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(ctx.getResources().getColor(R.color.colorGreen), PorterDuff.Mode.MULTIPLY));
        view.setBackground(drawable);
        view.setTextColor(Color.WHITE);
    }

    /**
     * Seeds the picture adapter with a single Uri parsed from "Add".
     */
    public List<Uri> getList() {
        List<Uri> list = new ArrayList<>();
        list.add(Uri.parse("Add"));
        return list;
    }

    /**
     * Returns the number of tyres at the position whose last transaction is one of the four
     * listed; callers treat any non-zero count as fitted.
     */
    public int hasTyre(String position) {
        return realm.where(RTyre.class)
                .equalTo("AssetId", assetId).and()
                .equalTo("lastStatus.position", position).and()
                .in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                .findAll().size();
    }

    /**
     * Runs on each ImageSelectEvent from the bus. After both permissions are granted it opens a
     * picker for 1 to 3 images with the current selection ticked; the chosen list replaces
     * imageUris and goes to the adapter. A denial does nothing.
     */
    @Subscribe
    public void ImageSelection(ImageSelectEvent event) {
        checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                TedBottomPicker.with(getActivity())
                        .setPeekHeight(1600)
                        .showTitle(false)
                        .setCompleteButtonText("Done")
                        .setEmptySelectionText("No Select")
                        .setSelectMinCount(1)
                        .setSelectMaxCount(3)
                        .setSelectedUriList(imageUris)
                        .showMultiImage(list -> {
                            imageUris = list;
                            if(pictureAdapter!=null) pictureAdapter.addUri(list);
                        });
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            }
        });
    }
    /**
     * Asks for WRITE_EXTERNAL_STORAGE and CAMERA together; the listener fires only after
     * TedPermission reports the outcome.
     */
    private void checkPermission(PermissionListener listener) {
        TedPermission.with(getActivity())
                .setPermissionListener(listener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();
    }
}
