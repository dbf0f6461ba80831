/*
 * Shows an inspection form for the tyre mounted at one position of one asset, and sends the
 * inspection to the server as a multipart form. onCreate reads the title, position and asset id
 * from the arguments, registers on the event bus and opens the Realm instance that every later
 * query uses and that onDestroy closes. onViewCreated finds the asset and tyre, fills the header
 * and form, and wires up the depth stepper, the date picker, the odometer override row and the
 * picture grid. Tapping update checks the odometer and date, sets tyreOdo and calls serviceCall,
 * which builds the request and hands it to TyrePresenter. Pictures reach imageUris through an
 * ImageSelectEvent on the bus.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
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
import com.nordalor.tyretracker.core.Constants.AppConstants;
import com.nordalor.tyretracker.events.ImageSelectEvent;
import com.nordalor.tyretracker.interfaces.AlertDialogCallback;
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
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InspectFragment extends Fragment implements AlertDialogCallback {

    /**
     * Set in onViewCreated; serviceCall reads its tyre number for the tyre data and for each image
     * file name.
     */
    private RTyre rTyre;
    /**
     * Stays 0 when the fragment has no arguments bundle, and is the key for both the asset and
     * tyre queries.
     */
    private int assetId;
    private Activity activity;
    private PicturesRecyclerAdapter pictureAdapter;

    @BindView(R.id.Toolbar)
    Toolbar toolbar;
    @BindView(R.id.odometer)
    EditText odometer;
    @BindView(R.id.comments)
    EditText comments;
    @BindView(R.id.inspectDate)
    AppCompatAutoCompleteTextView inspectDate;
    /**
     * Starts at the moment the fragment is created; the date listener overwrites only year, month
     * and day, so the time of day is kept from creation.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    @BindView(R.id.decrease_depth)
    ImageView decreaseDepth;
    @BindView(R.id.depth)
    TextView depth;
    @BindView(R.id.increase_depth)
    ImageView increaseDepth;
    @BindView(R.id.picturesRecyclerView)
    RecyclerView picturesRecyclerView;
    @BindView(R.id.tyreDepth)
    TextView tyreDepth;
    @BindView(R.id.update)
    Button update;
    @BindView(R.id.shopName)
    EditText shopName;
    @BindView(R.id.inspectedby)
    EditText inspectedby;
    @BindView(R.id.wearPattern)
    AppCompatAutoCompleteTextView wearPattern;

    @BindView(R.id.inflation)
    EditText inflation;

    @BindView(R.id.temperature)
    EditText temperature;

    @BindView(R.id.img_mfg_by)
    ImageView imgMfgBy;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.tyre_num)
    TextView tyreNum;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.odoCheckBox)
    CheckBox odoCheckBox;
    private String strTitle;
    /**
     * Matched against lastStatus.position when picking the tyre to inspect.
     */
    private String tyrePosition;
    private Realm realm;
    /**
     * Asset odometer after Utils.kmConversion; it prefills the odometer field, and typed values
     * are compared against it to decide whether the override row is shown.
     */
    private int odo;
    /**
     * Written by the update click just before serviceCall and sent as the "odometer" form part.
     */
    private int tyreOdo;


    /**
     * Runs the repeating DepthUpdater steps for a long press; the two flags below decide whether
     * each step raises or lowers the depth and whether another step is posted.
     */
    private final Handler repeatUpdateHandler = new Handler();
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
    /**
     * Last recorded tread depth, used as the upper limit for increment.
     */
    private double valDepth;
    @Inject
    BootstrapServiceProvider serviceProvider;
    @Inject
    Bus bus;

    /**
     * Replaced as a whole by each picker result and preselected when the picker opens again;
     * serviceCall attaches every entry as an image part.
     */
    private List<Uri> imageUris = new ArrayList<Uri>();


    /**
     * The bundle keys "Title", "position" and "assetId" must match the keys that onCreate reads.
     */
    public static InspectFragment newInstance(String title, String position, int assetId) {

        InspectFragment inspectFragment = new InspectFragment();
        // Create a new Bundle object
        Bundle args = new Bundle();

        // Put the parameter in the bundle object
        args.putString("Title", title);
        args.putString("position", position);
        args.putInt("assetId", assetId);

        // Add the bundle to the fragment
        inspectFragment.setArguments(args);
        return inspectFragment;

    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before bus.register, because the bus field is filled by this call.
        BootstrapApplication.component().inject(this);
        bus.register(this);
        activity = getActivity();
        if (getArguments() != null) {
            strTitle = getArguments().getString("Title");
            tyrePosition = getArguments().getString("position");
            assetId = getArguments().getInt("assetId");
        }
        // Realm.init must run before getDefaultInstance; the instance is kept for the life of the
        // fragment.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tyre_inspect, container, false);
        // Fills every @BindView field from this view, so onViewCreated can use them.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * When the first RTyreConfig row has manual odometer set, empties the odometer field so the
     * user has to type the reading; with no config row or the flag off, the prefilled asset
     * odometer stays.
     */
    public void odoValueClear() {
        RTyreConfig config = realm.where(RTyreConfig.class).findFirst();
        if (config != null) {
            if (config.getManualOdo()) {
                odometer.getText().clear();
            }
        }
    }

    @SuppressLint("SetTextI18n") @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        arrow.setVisibility(View.GONE);
        toolbar.setTitle(strTitle);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Back closes the whole host activity, not only this fragment.
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());
        // May be null; then the odometer is not prefilled and odo stays 0, so any positive entry
        // brings up the override row.
        RAsset rAsset = realm.where(RAsset.class).equalTo("AssetId", assetId).findFirst();
        // Picks the tyre currently on this asset and position whose last transaction leaves it
        // mounted. If several match, the most recent history date wins. If none matches, the
        // screen is closed.
        rTyre = realm.where(RTyre.class).equalTo("AssetId", assetId).and().and().equalTo("lastStatus.position", tyrePosition).and().
                in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).
                sort("lastStatus.histDate", Sort.DESCENDING).findFirst();
        if (rTyre == null) {
            getActivity().finish();
            return;
        }
        RTyreHistory rTyreHistory = rTyre.getLastStatus();
        // Every history row of this tyre, newest first.
        RealmResults<RTyreHistory> historyRealmResults = realm.where(RTyreHistory.class).equalTo("tyreNo", rTyre.getTyreNo()).sort("histDate", Sort.DESCENDING).findAll();
        // The RFID and TPMS icons show their on state only for a non-null, non-empty id.
        if (rTyre.getRfid() != null && !rTyre.getRfid().equals("")) {
            imgRfid.setImageResource(R.drawable.ic_rfid);
        } else {
            imgRfid.setImageResource(R.drawable.ic_rfid_off);

        }

        if (rTyre.getTpmsId() != null && !rTyre.getTpmsId().equals("")) {
            imgTpms.setImageResource(R.drawable.ic_tpms);
        } else {
            imgTpms.setImageResource(R.drawable.ic_tpms_off);
        }

        // The header is filled only when the tyre has a last status.
        if (rTyreHistory != null) {
            tyreNum.setText("" + rTyre.getTyreNo());
            model.setText("" + rTyre.getModel());
            imgMfgBy.setImageResource(Utils.mfgBy(rTyre.getMfgBy()));
            for (RTyreHistory history : historyRealmResults) {
                int val = history.getTyreOdometer();
            }
            total.setText("" + Utils.kmConversion(rTyreHistory.getTyreOdometer()));
            depth.setText(rTyreHistory.getTreadDepth() + getString(R.string.mm));
        }
        // The stepper starts at the last recorded depth and valDepth caps increment at that value,
        // so the entry can stay the same or go down but not go above it. For a last depth of 8.0,
        // increment leaves 8.0 alone and decrement gives 7.9.
        tyreDepth.setText(rTyreHistory.getTreadDepth() + getString(R.string.mm));
        valDepth = rTyreHistory.getTreadDepth();
        inspectedby.setText(Utils.getUser(activity));
        inspectDate.setText(AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        if (rAsset != null) {
            odo = Utils.kmConversion((int) rAsset.getOdo());
            odometer.setText("" + odo);
        }
        wearPattern.setAdapter(Utils.arrayAdapter(activity, R.array.wearPattern));
        // Must follow the prefill, which would otherwise put the value back. Both happen before
        // the TextWatcher is added, so neither of them triggers the override check.
        odoValueClear();
        // Returning true consumes every touch, so a touch opens the list from R.array.wearPattern
        // instead of starting text entry.
        wearPattern.setOnTouchListener((v, event) -> {
            wearPattern.showDropDown();
            return true;
        });

        wearPattern.setOnClickListener(v -> wearPattern.showDropDown());

        // Copies the picked day into myCalendar and shows it in the same format that serviceCall
        // later parses.
        DatePickerDialog.OnDateSetListener date = (view12, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            inspectDate.setText(AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DateDialogTheme,
                date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // The isShowing check keeps repeated taps from showing the dialog again while it is open.
        inspectDate.setOnClickListener(v -> {
            if (!datePickerDialog.isShowing()) {
                datePickerDialog.show();
            }
        });

        // A long press sets the flag and posts the first DepthUpdater, which keeps stepping until
        // the touch listener clears the flag; returning false leaves the press marked as not
        // handled.
        increaseDepth.setOnLongClickListener(v -> {
            mAutoIncrement = true;
            repeatUpdateHandler.post(new InspectFragment.DepthUpdater());
            return false;
        });
        increaseDepth.setOnClickListener(v -> {
            increment();
        });
        // Releasing or cancelling the touch clears the flag, so the next DepthUpdater run does
        // nothing and posts no follow-up; returning false lets click and long-click handling go
        // on.
        increaseDepth.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mAutoIncrement) {
                    mAutoIncrement = false;
                }
            }
            return false;
        });

        // Same scheme as the increase button, driving decrement through mAutoDecrement.
        decreaseDepth.setOnLongClickListener(v -> {
            mAutoDecrement = true;
            repeatUpdateHandler.post(new DepthUpdater());
            return false;
        });
        decreaseDepth.setOnClickListener(v -> {
            decrement();
        });
        decreaseDepth.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mAutoDecrement) {
                    mAutoDecrement = false;
                }
            }
            return false;
        });


        // PicturesRecyclerview
        picturesRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        // The adapter starts with the single "Add" placeholder from getList; picked images are
        // added to it later.
        pictureAdapter = new PicturesRecyclerAdapter(activity, 1, bus, getList());
        picturesRecyclerView.setAdapter(pictureAdapter);

        // On each non-empty change the typed value is compared with odo. With odo 12000, typing
        // 12500 shows the override row and typing 11000 hides it; an empty field leaves the row as
        // it is.
        odometer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!odometer.getText().toString().equalsIgnoreCase("")) {

                    RTyreConfig config = realm.where(RTyreConfig.class).findFirst();
                    if (odo < Integer.parseInt(odometer.getText().toString())) {
                        overrideOdoLayout.setVisibility(View.VISIBLE);

                        // With manual odometer configured, the override box is forced on and
                        // locked; otherwise it is unchecked and left for the user to choose.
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

        // With a "Tyres" menu that has components, this code shows the button only when a
        // component named "Inspect" has isShow set. With no such menu, or one without components,
        // it shows the button. This code never hides it.
        UserRoleMenus menus = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
        if (menus != null && menus.getComponents().size() > 0) {
            for (UserRoleComponents model : menus.getComponents()) {
                if (model.getName() != null && model.getName().equals("Inspect")) {
                    if (model.isShow()) {
                        update.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            update.setVisibility(View.VISIBLE);
        }

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The odometer is checked first, so the date error is only set once the odometer
                // has a value.
                if (check_required(odometer, odometer.getText().toString())) {
                    if (check_required(inspectDate, inspectDate.getText().toString())) {

                        // The button stays disabled and grey until setEnabledButton runs after a
                        // failed request or an unparseable date, so a submit in progress cannot be
                        // repeated.
                        update.setEnabled(false);
                        update.setBackgroundColor(Color.GRAY);

                        // check_required has already turned away empty text, so each branch
                        // reached here converts the typed value with Utils.meterConversion. For
                        // example, a typed 12500 becomes meterConversion(12500).
                        if (odo < Integer.parseInt(odometer.getText().toString())) {
                            if (odoCheckBox.isChecked()) {
                                tyreOdo = Utils.meterConversion(Integer.parseInt(odometer.getText().toString()));
                            } else if (odometer.getText().length() > 0) {
                                tyreOdo = Utils.meterConversion(Integer.parseInt(odometer.getText().toString()));
                            } else {
                                tyreOdo = Utils.meterConversion(odo);
                            }
                        } else if (odometer.getText().length() > 0) {
                            tyreOdo = Utils.meterConversion(Integer.parseInt(odometer.getText().toString()));
                        } else {
                            tyreOdo = Utils.meterConversion(odo);
                        }

                        serviceCall();
                    }
                }
            }

            // Puts the required-field error on the given view and returns false for an empty
            // value; any non-empty text passes.
            boolean check_required(EditText inp, String value) {
                if (value.length() == 0) {
                    inp.setError(getString(R.string.this_field_is_required));
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Undoes the disabled grey state set by the update click.
     */
    public void setEnabledButton() {
        update.setEnabled(true);
        update.setBackgroundResource(R.drawable.btn_gradient_bg);
    }

    /**
     * Bound together with the fields above, although declared down here; onViewCreated uses all
     * three.
     */
    @BindView(R.id.img_rfid)
    ImageView imgRfid;
    @BindView(R.id.img_tpms)
    ImageView imgTpms;
    @BindView(R.id.override_odoLayout)
    LinearLayout overrideOdoLayout;

    /**
     * Shows progress, packs the form into one multipart body and sends it through TyrePresenter;
     * the progress is hidden on success, on error and on a date parse failure.
     */
    private void serviceCall() {

        Utils.showProgress(getActivity());

        List<TyreData> list = new ArrayList<>();
        TyreData data = new TyreData();

        data.setTyreNo(rTyre.getTyreNo());
        // Drops the last two characters, which this code treats as the unit suffix, before
        // parsing; a text of "7.9mm" would give 7.9.
        data.setTreadDepth(Double.valueOf(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)));
        data.setWearPattern(wearPattern.getText().toString());
        data.setComments(comments.getText().toString());
        // Inflation goes into the tyre data only when typed, while the "inflation" form part is
        // always sent, possibly empty.
        if (!inflation.getText().toString().equals("")) {
            data.setInflation(Integer.parseInt(inflation.getText().toString()));
        }
        list.add(data);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The amount is always sent as 0 for an inspection.
        builder.addFormDataPart("amount", String.valueOf(0));
        builder.addFormDataPart("odometer", String.valueOf(tyreOdo));
        builder.addFormDataPart("inflation", inflation.getText().toString());
        builder.addFormDataPart("temperature", temperature.getText().toString());
        try {
            // If the date cannot be parsed, the form is not sent.
            builder.addFormDataPart("histDate", UIUtils.dateISTformat(inspectDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            Utils.hideProgress();
            setEnabledButton();
            return;
        }
        // A JSON array holding the single tyre entry built above.
        builder.addFormDataPart("tyreData", String.valueOf(new Gson().toJson(list)));
        builder.addFormDataPart("inspectedBy", inspectedby.getText().toString());
        builder.addFormDataPart("shopName", shopName.getText().toString());
        // True only when the box is checked and the override row is showing; a box left checked
        // while the row is hidden sends false.
        if (odoCheckBox.isChecked() && overrideOdoLayout.getVisibility() == View.VISIBLE) {
            builder.addFormDataPart("updateOdo", String.valueOf(true)); //boolean
        } else {
            builder.addFormDataPart("updateOdo", String.valueOf(false)); //boolean
        }

        // Each picture is compressed and named after the tyre number and its 1-based place, so the
        // second picture of tyre T1 is sent as "T1_2.jpg".
        for (int i = 0; i < imageUris.size(); i++) {
            File file = new File(imageUris.get(i).getPath());
            file = Utils.compressImage(file);
            RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), file);
            builder.addFormDataPart("tyreImages", rTyre.getTyreNo() + "_" + (i + 1) + ".jpg", image);
        }


        MultipartBody requestBody = builder.build();

        // On success a toast is shown and the activity closes; on error the button is enabled
        // again for another try. The list callback is not used by this screen.
        TyrePresenter presenter = new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Utils.hideProgress();
                Toaster.showLong(activity, "Tyre inspection completed successfully");
                activity.finish();
            }

            @Override
            public void onError(String error) {
                Utils.hideProgress();
                setEnabledButton();
            }

            @Override
            public void getTyreList(List<RTyre> rTyreList) {

            }
        });
        presenter.inspectTyre(requestBody);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register in onCreate, at the matching lifecycle step.
        // It stops bus events from reaching a fragment that is being destroyed.
        bus.unregister(this);
        // Closed last; no query on realm may run after this point.
        realm.close();
    }

    /**
     * A one-element list holding a Uri parsed from "Add", which is the starting item for the
     * picture adapter.
     */
    public List<Uri> getList() {
        List<Uri> uriList = new ArrayList<>();
        Uri picture = Uri.parse("Add");
        uriList.add(picture);
        return uriList;
    }

    /**
     * Runs for each ImageSelectEvent on the bus. Once permissions are granted, it opens the picker
     * with the current selection for 1 to 3 images, then stores the result and passes it to the
     * adapter. A denial does nothing.
     */
    @Subscribe
    public void ImageSelection(ImageSelectEvent imageSelectEvent) {
        checkPermission(new PermissionListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onPermissionGranted() {
                TedBottomPicker.Builder builder = TedBottomPicker.with(getActivity())
                        .setPeekHeight(1600)
                        .showTitle(false)
                        .setCompleteButtonText("Done")
                        .setEmptySelectionText("No Select")
                        .setSelectMinCount(1)
                        .setSelectMaxCount(3)
                        .setSelectedUriList(imageUris);

                builder.showMultiImage((uriList) -> {
                    imageUris = uriList;
                    if (pictureAdapter != null) {
                        pictureAdapter.addUri(uriList);
                    }
                });
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        });
    }

    /**
     * Asks for storage write and camera permission, and reports the grant or the denial to the
     * given listener.
     */
    private void checkPermission(PermissionListener permissionListener) {
        TedPermission.with(getActivity())
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();
    }


    /**
     * Parses the depth text without its two-character suffix and adds 0.1 only while it is below
     * valDepth. With valDepth 8.0, 7.8 becomes 7.9 and 8.0 stays 8.0.
     */
    public void increment() {
        if (Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) < valDepth) {
            double val = Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) + 0.1;
            tyreDepth.setText(AppConstants.decimalFormat.format(val) + getString(R.string.mm));
        }
    }

    /**
     * Lowers the depth by 0.1 only while it is above zero; Math.max keeps a value such as 0.05
     * from going below 0.0.
     */
    public void decrement() {
        if (Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) > 0.0) {
            double val = Math.max(0.0, Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) - 0.1);
            tyreDepth.setText(AppConstants.decimalFormat.format(val) + getString(R.string.mm));
        }
    }

    /**
     * Each run does one step and posts a fresh copy of itself after AppConstants.DELAY while its
     * flag is set. The increment flag is checked first, so it wins if both flags are set. Once
     * both are clear, the chain stops.
     */
    class DepthUpdater implements Runnable {
        @Override
        public void run() {
            if (mAutoIncrement) {
                increment();
                repeatUpdateHandler.postDelayed(new DepthUpdater(), AppConstants.DELAY);
            } else if (mAutoDecrement) {
                decrement();
                repeatUpdateHandler.postDelayed(new DepthUpdater(), AppConstants.DELAY);
            }
        }
    }


}
