/*
 * Shows two tyres fitted to one asset, the tyre at the from position and the tyre at the to
 * position, and submits a swap of them with odometer, date, amount, tread depths and photos.
 * onCreate reads the asset id and both positions from the arguments and opens Realm. initView then
 * loads each tyre's last status into its half of the screen and wires the date picker, depth
 * steppers, odometer check and swap button. Tapping swap builds a multipart form in swapTyre and
 * hands it to TyrePresenter, whose callbacks finish the activity or re-enable the button. Photos
 * arrive through Otto ImageSelectEvent posts, and the long-press steppers share two flags with the
 * runnables posted on repeatUpdateHandler.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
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
import io.realm.Sort;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Values are shown by string concatenation, such as "" plus a number, rather than through
 * localized format resources, which is what this lint suppression covers.
 */
@SuppressLint("SetTextI18n")
public class SwapTyreFragment extends Fragment {

    /**
     * Cached in onCreate and used by the picture adapters, the presenter callbacks and the success
     * path that finishes it.
     */
    private Activity activity;
    /**
     * odo is the asset's last odometer after Utils.kmConversion; it is the baseline the odometer
     * watcher and the swap handler compare the typed value against. tyreOdo holds the value sent
     * in the form, after Utils.meterConversion.
     */
    private int assetId, odo, tyreOdo;
    /**
     * Positions of the two tyres, matched against lastStatus.position in getTyre; fromPosition
     * fills the left-hand views and toPosition the sw-prefixed ones.
     */
    private String fromPosition, toPosition;
    /**
     * Holds the chosen swap date; it starts at the current time, so the date field is filled
     * before the picker is ever opened.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    @BindView(R.id.swap_button)
    Button swap;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.depth)
    TextView depth;
    @BindView(R.id.tyrenum)
    TextView tyreNum;
    @BindView(R.id.Total)
    TextView total;
    @BindView(R.id.sw_position)
    TextView swPosition;
    @BindView(R.id.sw_company)
    TextView swCompany;
    @BindView(R.id.sw_depth)
    TextView swDepth;
    @BindView(R.id.sw_tyrenum)
    TextView swTyreNum;
    @BindView(R.id.sw_Total)
    TextView swTotal;

    @BindView(R.id.swap_date)
    AppCompatAutoCompleteTextView swapDate;
    @BindView(R.id.tyre_odo)
    EditText edtOdometer;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.comments)
    AppCompatEditText comments;
    @BindView(R.id.tyre_depth_header1)
    LinearLayout tyreDepthHeader1;
    @BindView(R.id.tyre_depth_header2)
    LinearLayout tyreDepthHeader2;

    @BindView(R.id.overrideOdoLayout)
    LinearLayout overrideOdoLayout;
    @BindView(R.id.pictures_grid)
    RecyclerView picturesRecyclerView;
    @BindView(R.id.swap_pictures_grid)
    RecyclerView swapPicturesRecycler;

    @BindView(R.id.mincdepth)
    ImageView incDepth;
    @BindView(R.id.mdecdepth)
    ImageView decDepth;
    @BindView(R.id.swincdepth)
    ImageView swIncDepth;
    @BindView(R.id.swdecdepth)
    ImageView swDecDepth;
    @BindView(R.id.odoCheckBox)
    CheckBox odoCheckBox;

    /**
     * Tread depths from each tyre's last status; the increment paths never step a displayed depth
     * past these values, so a depth can only be lowered below its recorded reading or brought back
     * up to it.
     */
    private double valswDepth, valDepth;

    /**
     * Opened in onCreate and closed in onDestroy; every Realm query in this class runs between
     * those two calls.
     */
    private Realm realm;
    /**
     * Filled by the injection in onCreate; left package-private so the injector can assign it.
     * Registration lets ImageSelection receive events posted by the picture adapters.
     */
    Bus bus;

    /**
     * Injected and passed to TyrePresenter when the swap request is sent.
     */
    BootstrapServiceProvider serviceProvider;

    /**
     * pictureAdapter shows photos of the from tyre and pictureAdapter1 those of the to tyre; they
     * are built with flags 1 and 2, the same values ImageSelection checks to choose a list.
     */
    private PicturesRecyclerAdapter pictureAdapter, pictureAdapter1;

    /**
     * Photos picked for the from tyre and the to tyre; each is replaced wholesale by the picker's
     * result and read by swapTyre to attach image parts.
     */
    private List<Uri> tyre1ImageUris = new ArrayList<>();
    private List<Uri> tyre2ImageUris = new ArrayList<>();

    /**
     * Only the asset id and the two position strings go into the argument bundle, so these are all
     * onCreate can restore.
     */
    public static SwapTyreFragment newInstance(SwapTyresAxleConfig data, String from, String to, int assetId) {
        SwapTyreFragment fragment = new SwapTyreFragment();
        Bundle args = new Bundle();
        args.putInt("assetId", assetId);
        args.putString("fromPosition", from);
        args.putString("toPosition", to);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection and bus registration must come before the fragment's views are bound, because
     * initView hands the bus to the picture adapters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Supplies bus and serviceProvider; without it bus.register below would fail on a null
        // field.
        BootstrapApplication.component().inject(this);
        bus.register(this);
        activity = getActivity();
        if (getArguments() != null) {
            assetId = getArguments().getInt("assetId");
            fromPosition = getArguments().getString("fromPosition");
            toPosition = getArguments().getString("toPosition");
        }
        // Realm.init must run before getDefaultInstance; the application context is used so the
        // Realm setup does not depend on this fragment's activity.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        // If opening the default Realm throws, a fresh default configuration is built and set, and
        // the instance is opened a second time with it.
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration configuration = new RealmConfiguration.Builder()
                    .build();
            Realm.setDefaultConfiguration(configuration);
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swap_tyre, container, false);
        // Binds every @BindView field to this inflated view; initView relies on these fields,
        // which is why it runs from onViewCreated rather than onCreate.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Undoes both setups from onCreate: the bus registration and the open Realm instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        realm.close();
    }


    /**
     * The depth buttons get touch listeners that only watch for the finger lifting and never call
     * performClick, which is what this lint suppression covers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        toolbar.setTitle(R.string.swap_tyre);
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());

        // findFirst returns null when no asset with this id is stored, in which case the odometer
        // field is left empty and odo stays 0.
        RAsset asset = realm.where(RAsset.class)
                .equalTo("AssetId", assetId)
                .findFirst();

        // getTyre is run again for each field filled below; when no tyre matches the position,
        // history is null and the left-hand views keep their layout text.
        RTyreHistory history = getTyre(fromPosition) != null ? getTyre(fromPosition).getLastStatus() : null;
        if (history != null) {
            position.setText("" + history.getPosition());
            company.setText("" + getTyre(fromPosition).getMfgBy());
            tyreNum.setText("" + getTyre(fromPosition).getTyreNo());
            // The depth is shown with the mm suffix; every stepper and the swap handler later
            // strip the last two characters to read the number back, for example 8.5mm becomes
            // 8.5.
            depth.setText(history.getTreadDepth() + getString(R.string.mm));
            valDepth = history.getTreadDepth();
            total.setText("" + Utils.kmConversion(history.getOdometer()));
        }

        // Same lookup and filling as above for the tyre at toPosition, feeding the sw-prefixed
        // views and valswDepth.
        RTyreHistory swHistory = getTyre(toPosition) != null ? getTyre(toPosition).getLastStatus() : null;
        if (swHistory != null) {
            swPosition.setText("" + swHistory.getPosition());
            swCompany.setText("" + getTyre(toPosition).getMfgBy());
            swTyreNum.setText("" + getTyre(toPosition).getTyreNo());
            swDepth.setText(swHistory.getTreadDepth() + getString(R.string.mm));
            valswDepth = swHistory.getTreadDepth();
            swTotal.setText("" + Utils.kmConversion(swHistory.getOdometer()));
        }

        // Shows today's date in the shared app date format; swapTyre later parses this same text
        // with UIUtils.dateISTformat.
        swapDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));

        //Setting initial ODO based on asset last ODO.
        if (asset != null) {
            // The asset odometer goes through Utils.kmConversion before display, and the submit
            // path reverses it with Utils.meterConversion.
            odo = Utils.kmConversion((int) asset.getOdo());
            edtOdometer.setText("" + odo);
        }
        // Date picker for the swap date field
        final DatePickerDialog.OnDateSetListener dob = (view1, year, monthOfYear, dayOfMonth) -> {
            // Writes the picked day into myCalendar, so the picker and the text field keep the
            // same date.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            swapDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };

        // The dialog is built once with the starting date from myCalendar and reused on every tap
        // of the date field.
        final DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.datepicker, dob,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));


        // The isShowing check stops a second tap from showing the dialog again while it is already
        // open.
        swapDate.setOnClickListener(v -> {
            if (!dpd.isShowing()) {
                dpd.show();
            }
        });

        // When no tyre configuration is stored, the depth headers are shown; they are hidden only
        // when a config exists and its rotation depth flag is false.
        RTyreConfig config = realm.where(RTyreConfig.class).findFirst();

        if (config != null && !config.getRotationDepth()) {
            tyreDepthHeader1.setVisibility(View.GONE);
            tyreDepthHeader2.setVisibility(View.GONE);
        } else {
            tyreDepthHeader1.setVisibility(View.VISIBLE);
            tyreDepthHeader2.setVisibility(View.VISIBLE);
        }

        // A single tap adds 0.1 only while the shown depth is below the recorded one; with
        // valDepth 8.0, a display of 7.9 steps to 8.0 and further taps do nothing.
        incDepth.setOnClickListener(v -> {
            if ((Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2))) < valDepth) {
                double depth1 = (Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2))) + 0.1;
                depth.setText(Constants.AppConstants.decimalFormat.format(depth1) + getString(R.string.mm));
            }
        });
        // Single-tap decrement for the from tyre; the same check and zero clamp are repeated in
        // decrement() for the long-press path.
        decDepth.setOnClickListener(v -> {
            // A tap subtracts 0.1 only while the value is above 0, and the result is held at
            // zero, so a reading of 0.05 steps to 0.
            if ((Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2))) > 0) {
                double depth1 = Math.max(0.0, (Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2))) - 0.1);
                depth.setText(Constants.AppConstants.decimalFormat.format(depth1) + getString(R.string.mm));
            }
        });
        // Same stepping as the from tyre's buttons, applied to swDepth and capped by valswDepth.
        swIncDepth.setOnClickListener(v -> {
            if ((Double.parseDouble(swDepth.getText().toString().substring(0, swDepth.getText().toString().length() - 2))) < valswDepth) {
                double swhdepth = (Double.parseDouble(swDepth.getText().toString().substring(0, swDepth.getText().toString().length() - 2))) + 0.1;
                swDepth.setText(Constants.AppConstants.decimalFormat.format(swhdepth) + getString(R.string.mm));
            }
        });
        // Single-tap decrement for the to tyre, held at zero the same way.
        swDecDepth.setOnClickListener(v -> {
            if ((Double.parseDouble(swDepth.getText().toString().substring(0, swDepth.getText().toString().length() - 2))) > 0) {
                double swhdepth = Math.max(0.0, (Double.parseDouble(swDepth.getText().toString().substring(0, swDepth.getText().toString().length() - 2))) - 0.1);
                swDepth.setText(Constants.AppConstants.decimalFormat.format(swhdepth) + getString(R.string.mm));
            }
        });

        // A long press sets the shared increment flag and starts mRunnable, which keeps stepping
        // the from depth every Constants.AppConstants.DELAY until the flag is cleared. Returning
        // false lets the tap listener still run on release.
        incDepth.setOnLongClickListener(v -> {

            mAutoIncrement = true;
            repeatUpdateHandler.post(new mRunnable());
            return false;
        });
        // Clears the flag when the finger lifts or the gesture is cancelled, which ends the
        // repeating runnable on its next run. Returning false leaves click and long-click handling
        // to the view.
        incDepth.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mAutoIncrement) {
                    mAutoIncrement = false;
                }
            }
            return false;
        });

        // Starts the same mRunnable with the decrement flag; mRunnable checks increment first, so
        // the two flags are never expected to be set together.
        decDepth.setOnLongClickListener(v -> {

            mAutoDecrement = true;
            repeatUpdateHandler.post(new mRunnable());
            return false;
        });

        decDepth.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mAutoDecrement) {
                    mAutoDecrement = false;
                }
            }
            return false;
        });

        // The to tyre's buttons share the same two flags as the from tyre's, but post swRunnable,
        // so the runnable chosen here decides which depth view changes.
        swIncDepth.setOnLongClickListener(v -> {

            mAutoIncrement = true;
            repeatUpdateHandler.post(new swRunnable());
            return false;
        });

        // Ends the to tyre's auto-increment on release or cancel, the same way as for the from
        // tyre.
        swIncDepth.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mAutoIncrement) {
                    mAutoIncrement = false;
                }
            }
            return false;
        });

        swDecDepth.setOnLongClickListener(v -> {

            mAutoDecrement = true;
            repeatUpdateHandler.post(new swRunnable());
            return false;
        });
        swDecDepth.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mAutoDecrement) {
                    mAutoDecrement = false;
                }
            }
            return false;
        });
        //Validating Override odo change.
        edtOdometer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field is skipped, so clearing the text leaves the override layout as it
                // was.
                if (!edtOdometer.getText().toString().equalsIgnoreCase("")) {
                    // The config is read again on every keystroke, so it reflects whatever is
                    // stored at that moment.
                    RTyreConfig config = realm.where(RTyreConfig.class).findFirst();
                    // The override choice appears only when the typed reading is above the asset's
                    // last odometer; with odo 1200, typing 1250 shows it and typing 1100 hides it.
                    if (odo < Integer.parseInt(edtOdometer.getText().toString())) {
                        overrideOdoLayout.setVisibility(View.VISIBLE);
                        // When the config requires manual odometer entry, the override box is
                        // forced on and locked; otherwise it starts unchecked and the user may
                        // tick it.
                        if (config != null && config.getManualOdo()) {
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

        // The swap button is shown when the Tyres menu holds a Swap component marked to show, or
        // when no Tyres menu or components are stored at all; in any other case it keeps the
        // layout's visibility.
        UserRoleMenus userRoleMenus = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
        if (userRoleMenus != null && userRoleMenus.getComponents().size() > 0) {
            for (UserRoleComponents component : userRoleMenus.getComponents()) {
                if (component.getName() != null) {
                    if (component.getName().equals("Swap")) {
                        if (component.isShow()) {
                            swap.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            swap.setVisibility(View.VISIBLE);
        }

        //Clear Odometer Value if in config Manual Odo is checked true
        odoValueClear();

        // Checks odometer, date and amount in that order; the first empty one gets the
        // required-field error and nothing is sent.
        swap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check_required(edtOdometer, edtOdometer.getText().toString())) {
                    if (check_required(swapDate, swapDate.getText().toString())) {
                        if (check_required(amount, amount.getText().toString())) {

                            // The button stays disabled and grey until setEnabledButton runs from
                            // the presenter's error path or a date parse failure, so repeated taps
                            // cannot send the swap twice.
                            swap.setEnabled(false);
                            swap.setBackgroundColor(Color.GRAY);

                            // The list always holds the from tyre first and the to tyre second,
                            // each with its tyre number and the depth read back from the display
                            // without its two-character suffix.
                            List<TyreData> tyreDataList = new ArrayList<>();

                            TyreData innertyreData = new TyreData();
                            innertyreData.setTyreNo(tyreNum.getText().toString());
                            innertyreData.setTreadDepth(Double.valueOf(depth.getText().toString().substring(0,
                                    depth.getText().toString().length() - 2)));

                            TyreData outertyreData = new TyreData();
                            outertyreData.setTyreNo(swTyreNum.getText().toString());
                            outertyreData.setTreadDepth(Double.valueOf(swDepth.getText().toString().substring(0,
                                    swDepth.getText().toString().length() - 2)));

                            tyreDataList.add(innertyreData);
                            tyreDataList.add(outertyreData);

                            // Every branch converts the reading with Utils.meterConversion; the
                            // stored odo is used only when the field is empty.
                            if (odo < Integer.parseInt(edtOdometer.getText().toString()) && odoCheckBox.isChecked()) {
                                tyreOdo = Utils.meterConversion(Integer.parseInt(edtOdometer.getText().toString()));
                            } else if (edtOdometer.getText().length() > 0) {
                                tyreOdo = Utils.meterConversion(Integer.parseInt(edtOdometer.getText().toString()));
                            } else {
                                tyreOdo = Utils.meterConversion(odo);
                            }

                            // The date goes as the displayed text; swapTyre does the conversion to
                            // the request format.
                            swapTyre(tyreDataList, tyreOdo, swapDate.getText().toString());

                        }
                    }
                }
            }

            // Treats only zero-length text as missing, so a field holding spaces passes.
            boolean check_required(EditText editText, String value) {
                if (value.length() == 0) {
                    editText.setError(getString(R.string.error_field_required));
                    return false;
                } else {
                    return true;
                }
            }
        });
        //Recycler Images
        pictureAdapter = new PicturesRecyclerAdapter(activity, 1, bus, getList());
        // Each adapter gets its own list from getList, so adding pictures to one grid does not
        // change the other.
        pictureAdapter1 = new PicturesRecyclerAdapter(activity, 2, bus, getList());
        // Both photo grids lay pictures out four per row.
        picturesRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        picturesRecyclerView.setAdapter(pictureAdapter);
        swapPicturesRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        swapPicturesRecycler.setAdapter(pictureAdapter1);
    }

    // Clear Odometer Value if in config Manual Odo is checked true
    public void odoValueClear() {
        // Runs once during initView; when the config asks for manual odometer entry, the value
        // prefilled from the asset is removed so the user must type one.
        RTyreConfig config = realm.where(RTyreConfig.class).findFirst();

        if (config != null && config.getManualOdo()) {
            edtOdometer.getText().clear();
        }
    }

    // Re-enable the swap button
    public void setEnabledButton() {
        // Undoes the disabling done in the swap click handler and restores the button's normal
        // background.
        swap.setEnabled(true);
        swap.setBackgroundResource(R.drawable.ripple_gradient_button);
    }

    // Getting the Tyre data from position And Asset
    private RTyre getTyre(String position) {
        // Matches the tyre on this asset whose last status sits at the given position and whose
        // last transaction is Fitment, Rotation, Inspect or Alignment; if several match, the
        // newest histDate wins. Returns null when none match.
        RTyre tyre = realm.where(RTyre.class)
                .equalTo("AssetId", assetId)
                .and()
                .equalTo("lastStatus.position", position)
                .and()
                .in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                .sort("lastStatus.histDate", Sort.DESCENDING)
                .findFirst();
        return tyre;
    }


    /**
     * Each call returns a new list holding a single entry parsed from the text Add, which seeds a
     * picture adapter.
     */
    public List<Uri> getList() {
        List<Uri> tyreList = new ArrayList<>();
        tyreList.add(Uri.parse("Add"));
        return tyreList;
    }

    // Swap Api Hitting
    private void swapTyre(List<TyreData> tyreData, int odometer, String histDate) {
        // This first conversion only logs the result; a parse failure here is printed and the
        // method carries on to the second attempt below.
        try {
            Log.e("Date", UIUtils.dateISTformat(histDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Builds a form-encoded multipart body; the field names below must match what the server
        // side of TyrePresenter.swapTyre expects.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("odometer", String.valueOf(odometer));
        try {
            // If the date cannot be parsed, the request is not sent.
            builder.addFormDataPart("histDate", UIUtils.dateISTformat(histDate));
        } catch (ParseException e) {
            e.printStackTrace();
            Utils.hideProgress();
            setEnabledButton();
            return;
        }
        builder.addFormDataPart("amount", amount.getText().toString());
        // The two TyreData entries are serialized with Gson as one JSON array string inside a
        // single form field.
        builder.addFormDataPart("tyreData", String.valueOf(new Gson().toJson(tyreData)));
        // updateOdo is true only when the override box is ticked and its layout is visible, that
        // is, when the typed reading exceeded the asset's last odometer.
        if (odoCheckBox.isChecked() && overrideOdoLayout.getVisibility() == View.VISIBLE) {
            builder.addFormDataPart("updateOdo", String.valueOf(true));
        } else {
            builder.addFormDataPart("updateOdo", String.valueOf(false));
        }


        // Each picked photo is compressed through Utils.compressImage and attached under the
        // shared tyreImages field, named by tyre number and position in the list, for example a
        // tyre numbered T100 with two photos gives T100_1.jpg and T100_2.jpg.
        for (int i = 0, len = tyre1ImageUris.size(); i < len; i++) {
            File tyreFile = Utils.compressImage(new File(tyre1ImageUris.get(i).getPath()));
            RequestBody surveyBody = RequestBody.create(MediaType.parse("image/jpeg"), tyreFile);
            builder.addFormDataPart("tyreImages", tyreNum.getText().toString() + "_" + (i + 1) + ".jpg", surveyBody);
        }
        // Photos of the to tyre use the same field name, told apart only by the swTyreNum prefix
        // in the file name.
        for (int i = 0, len = tyre2ImageUris.size(); i < len; i++) {
            File tyreFile = Utils.compressImage(new File(tyre2ImageUris.get(i).getPath()));
            RequestBody surveyBody = RequestBody.create(MediaType.parse("image/jpeg"), tyreFile);
            builder.addFormDataPart("tyreImages", swTyreNum.getText().toString() + "_" + (i + 1) + ".jpg", surveyBody);
        }
        MultipartBody requestBody = builder.build();
        // The view callbacks decide what follows the request: success leaves the screen, while an
        // error keeps the form and makes the button usable again.
        TyrePresenter mTyrePresenter = new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                // On success a confirmation toast is shown and the hosting activity is finished.
                Toaster.showLong(activity, "Tyres swapped successfully");
                activity.finish();
                activity.finish();
            }

            @Override
            public void onError(String msg) {
                // On failure the message is not shown here; only the progress indicator is hidden
                // and the button re-enabled.
                Utils.hideProgress();
                setEnabledButton();
            }

            @Override
            public void getTyreList(List<RTyre> tyreData) {

            }
        });
        mTyrePresenter.swapTyre(requestBody);
    }


    /**
     * Called by Otto for ImageSelectEvent posts while the fragment is registered, between onCreate
     * and onDestroy.
     */
    @Subscribe
    public void ImageSelection(ImageSelectEvent imageSelection) {

        // The picker opens only after storage and camera permissions are granted; on denial
        // nothing happens apart from the library's denied message.
        checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Flag 1 targets the from tyre's photos; any other flag is treated as the to tyre.
                if ((imageSelection.getFlag() == 1)) {

                    // The picker starts with the current selection ticked and allows one to three
                    // images.
                    TedBottomPicker.Builder tedBuilder = TedBottomPicker.with(getActivity())
                            .setPeekHeight(1600)
                            .showTitle(false)
                            .setCompleteButtonText("Done")
                            .setEmptySelectionText("No Select")
                            .setSelectMinCount(1)
                            .setSelectMaxCount(3)
                            .setSelectedUriList(tyre1ImageUris);

                    tedBuilder.showMultiImage(uriList -> {

                        // The picker's list replaces the stored one, and the adapter is given the
                        // same list so the grid and the upload stay in step.
                        tyre1ImageUris = uriList;

                        if (pictureAdapter != null) {
                            pictureAdapter.addUri(uriList);
                        }
                    });
                } else {
                    // Same picker for the to tyre, seeded with and writing back to tyre2ImageUris.
                    TedBottomPicker.Builder tedBuilder = TedBottomPicker.with(getActivity())
                            .setPeekHeight(1600)
                            .showTitle(false)
                            .setCompleteButtonText("Done")
                            .setEmptySelectionText("No Select")
                            .setSelectMinCount(1)
                            .setSelectMaxCount(3)
                            .setSelectedUriList(tyre2ImageUris);

                    tedBuilder.showMultiImage(uriList -> {
                        tyre2ImageUris = uriList;

                        if (pictureAdapter1 != null) {
                            pictureAdapter1.addUri(uriList);
                        }
                    });
                }

            }

            // Empty on purpose: denial only shows the message set in checkPermission.
            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // this method is called when permission is denied
            }


        });
    }

    /**
     * Asks for external storage write and camera access at once; the listener receives the
     * outcome.
     */
    private void checkPermission(PermissionListener listener) {
        TedPermission.with(getActivity())
                .setPermissionListener(listener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();
    }

    //Incrementing Current value
    public void increment() {
        // Long-press step for the from tyre, with the same cap at valDepth as the single-tap
        // listener.
        if ((Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2))) < valDepth) {
            double depth1 = (Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2))) + 0.1;
            depth.setText(Constants.AppConstants.decimalFormat.format(depth1) + getString(R.string.mm));
        }
    }

    //Decrementing Current value
    public void decrement() {
        // Long-press step down for the from tyre, held at zero.
        if ((Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2))) > 0) {
            double depth1 = Math.max(0.0, (Double.parseDouble(depth.getText().toString().substring(0, depth.getText().toString().length() - 2))) - 0.1);
            depth.setText(Constants.AppConstants.decimalFormat.format(depth1) + getString(R.string.mm));
        }
    }

    //Incrementing Current value
    public void swIncrement() {
        // Long-press step up for the to tyre, capped at valswDepth.
        if ((Double.parseDouble(swDepth.getText().toString().substring(0, swDepth.getText().toString().length() - 2))) < valswDepth) {
            double swdepth1 = (Double.parseDouble(swDepth.getText().toString().substring(0, swDepth.getText().toString().length() - 2))) + 0.1;
            swDepth.setText(Constants.AppConstants.decimalFormat.format(swdepth1) + getString(R.string.mm));
        }
    }

    //Decrementing Current value
    public void swDecrement() {
        // Long-press step down for the to tyre, held at zero.
        if ((Double.parseDouble(swDepth.getText().toString().substring(0, swDepth.getText().toString().length() - 2))) > 0) {
            double swdepth1 = Math.max(0.0, (Double.parseDouble(swDepth.getText().toString().substring(0, swDepth.getText().toString().length() - 2))) - 0.1);
            swDepth.setText(Constants.AppConstants.decimalFormat.format(swdepth1) + getString(R.string.mm));
        }
    }

    /**
     * Created on the thread that builds the fragment, so the repeating runnables run there and may
     * update the views.
     */
    private final Handler repeatUpdateHandler = new Handler();
    /**
     * Shared by all four depth buttons: set by a long press and cleared when the finger lifts; the
     * runnables read them on every run.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;

    /**
     * Steps the from tyre's depth once, then posts a fresh copy of itself after DELAY; the chain
     * stops at the first run that finds both flags false.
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
     * Same repeating chain as mRunnable, applied to the to tyre's depth through swIncrement and
     * swDecrement.
     */
    class swRunnable implements Runnable {
        @Override
        public void run() {
            if (mAutoIncrement) {
                swIncrement();

                repeatUpdateHandler.postDelayed(new swRunnable(), Constants.AppConstants.DELAY);
            } else if (mAutoDecrement) {
                swDecrement();

                repeatUpdateHandler.postDelayed(new swRunnable(), Constants.AppConstants.DELAY);
            }
        }
    }

    /**
     * Nothing is released here; Realm and the bus registration are handled in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
