/*
 * Records that a tyre fitted at a given asset position has been sent for retread. onCreate reads
 * the position and asset id, opens Realm and asks the presenter to refresh vendors; either
 * callback builds the trader suggestions. onViewCreated finds the tyre in Realm, fills its details
 * and sets up the date, odometer and depth controls and the send button. A send checks the
 * required fields, builds a multipart form with the tyre data and any picked images, and posts it.
 * Success closes the activity and failure re-enables the button. Picked images arrive through an
 * Otto bus event, so the fragment registers on the bus in onCreate.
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

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants.AppConstants;
import com.nordalor.tyretracker.events.ImageSelectEvent;
import com.nordalor.tyretracker.models.Local.RTyreConfig;
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.RTyreRetread;
import com.nordalor.tyretracker.models.RVendor;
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

public class RetreadFragment extends Fragment {

    @BindView(R.id.tracker_and_toolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.odo_value)
    TextView total;
    @BindView(R.id.model_value)
    TextView model;
    @BindView(R.id.tyre_size_value)
    TextView tyreNum;
    @BindView(R.id.tyre_position_value)
    TextView position;
    @BindView(R.id.depth_value)
    TextView depth;
    @BindView(R.id.mfg_image)
    ImageView imgMfgBy;
    @BindView(R.id.imgTPMS)
    ImageView imgTpms;
    @BindView(R.id.imgRFID)
    ImageView imgRfid;
    @BindView(R.id.imgDanger)
    ImageView imgDanger;
    @BindView(R.id.arrowImage)
    ImageView arrow;
    @BindView(R.id.send_request)
    Button send;
    @BindView(R.id.trader_name)
    AppCompatAutoCompleteTextView traderName;
    @BindView(R.id.payment_mode)
    AppCompatAutoCompleteTextView paymentMode;
    @BindView(R.id.retread_date)
    AppCompatAutoCompleteTextView retreadDate;
    @BindView(R.id.odometer)
    AppCompatEditText odometer;
    @BindView(R.id.amount)
    AppCompatEditText amount;
    @BindView(R.id.bill_num)
    AppCompatEditText billNum;
    @BindView(R.id.tyre_depth)
    TextView tyreDepth;
    @BindView(R.id.increase_depth)
    ImageView increaseDepth;
    @BindView(R.id.decrease_depth)
    ImageView decreaseDepth;
    @BindView(R.id.tilTrader)
    TextInputLayout tilTrader;
    @BindView(R.id.tilPMode)
    TextInputLayout tilPMode;
    @BindView(R.id.tilDate)
    TextInputLayout tilDate;
    @BindView(R.id.tilOdometer)
    TextInputLayout tilOdometer;
    @BindView(R.id.tilBillNum)
    TextInputLayout tilBillNum;
    @BindView(R.id.tilAmount)
    TextInputLayout tilAmount;
    @BindView(R.id.pictures)
    RecyclerView picturesRecyclerView;
    @BindView(R.id.inuse_item)
    LinearLayout inuseItem;
    @BindView(R.id.override_odo_layout)
    LinearLayout overrideOdoLayout;
    @BindView(R.id.updateOdoCheckbox)
    CheckBox checkBox;
    /**
     * Value of the "Position" argument, matched against lastStatus.position to find the tyre.
     */
    private String tyrePosition;
    private Activity activity;
    private Realm realm;
    private PicturesRecyclerAdapter pictureAdapter;
    /**
     * Holds the chosen retread date. It starts at the current time and the date picker writes the
     * picked day into it.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Suggestions for traderName, appended by setTraderList.
     */
    private List<String> traderList = new ArrayList<>();
    /**
     * Tread depth from the tyre's last status, used as the ceiling that increment will not step
     * past.
     */
    private double valDepth;
    /**
     * odo is the asset odometer after Utils.kmConversion. It is the baseline for deciding whether
     * the odometer override row appears.
     */
    private int odo, assetId;
    /**
     * Registered in onCreate and unregistered in onDestroyView.
     */
    @Inject Bus bus;
    /**
     * Runs the DepthUpdater chain that repeats a depth step while a button is long-pressed.
     */
    private final Handler repeatUpdateHandler = new Handler();
    /**
     * Set by a long press and cleared when the touch ends or is cancelled. DepthUpdater keeps
     * rescheduling itself only while one of them is true.
     */
    private boolean mAutoIncrement = false, mAutoDecrement = false;
    private RTyre rTyre;
    /**
     * Odometer to send, after Utils.meterConversion. The send click sets it just before
     * serviceCall.
     */
    private int tyreOdo;
    /**
     * Images picked in the bottom picker. Each one becomes a tyreImages part in serviceCall.
     */
    private List<Uri> imageUris = new ArrayList<>();
    @Inject BootstrapServiceProvider serviceProvider;

    /**
     * Stores the arguments under "Position" and "AssetId", the keys onCreate reads back.
     */
    public static RetreadFragment newInstance(String position, int assetId) {
        RetreadFragment retreadFragment = new RetreadFragment();
        Bundle b = new Bundle();
        b.putString("Position", position);
        b.putInt("AssetId", assetId);
        retreadFragment.setArguments(b);
        return retreadFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills bus and serviceProvider, so it has to run before bus is registered
        // below.
        BootstrapApplication.component().inject(this);
        bus.register(this);
        activity = getActivity();
        // Realm must be initialised before the default instance can be obtained.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
        // Without arguments, tyrePosition stays null and assetId stays 0.
        if (getArguments() != null) {
            tyrePosition = getArguments().getString("Position");
            assetId = getArguments().getInt("AssetId");
        }
        initCall();
    }

    /**
     * Both callbacks fill the trader list, so suggestions are built from whatever vendors Realm
     * holds even when the refresh fails.
     */
    private void initCall() {
        final TyrePresenter tyrePresenter = new TyrePresenter(getActivity(), serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                setTraderList();
            }

            @Override
            public void onError(String message) {
                setTraderList();
            }

            @Override
            public void getTyreList(List<RTyre> rTyre) {

            }
        });
        tyrePresenter.retreadVendorList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.fragment_retread, container, false);
        // Binding here, before onViewCreated, is what makes the bound view fields usable there.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arrow.setVisibility(View.GONE);
        toolbar.setTitle(R.string.title_retread);
        toolbar.setNavigationIcon(R.drawable.ic_back_24dp);
        // Back navigation closes the hosting activity, not just this fragment.
        toolbar.setNavigationOnClickListener(view1 -> getActivity().finish());
        // Takes the newest tyre whose last transaction at this position is Fitment, Rotation,
        // Inspect or Alignment; if none matches, the screen is closed.
        rTyre = realm.where(RTyre.class).equalTo("AssetId", assetId).and().and().equalTo("lastStatus.position", tyrePosition).and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).sort("lastStatus.histDate", Sort.DESCENDING).findFirst();
        if (rTyre == null) {
            getActivity().finish();
            return;
        }
        // The last status supplies the depth, odometer and the depth ceiling used below.
        final RTyreHistory rTyreHistory = rTyre.getLastStatus();
        realm.where(RTyreHistory.class).equalTo("tyreNo", rTyre.getTyreNo()).sort("histDate", Sort.DESCENDING).findAll();
        // An icon shows as enabled only when the id is non-null and non-empty.
        if (rTyre.getRfid() != null && !rTyre.getRfid().equals("")) {
            imgRfid.setImageResource(R.drawable.ic_rfid);
        } else {
            imgRfid.setImageResource(R.drawable.ic_rfid_disable);
        }
        if (rTyre.getTpmsId() != null && !rTyre.getTpmsId().equals("")) {
            imgTpms.setImageResource(R.drawable.ic_tpms_green);
        } else {
            imgTpms.setImageResource(R.drawable.ic_tpms_grey);
        }
        if (rTyreHistory != null) {
            valDepth = rTyreHistory.getTreadDepth();
            if (rTyre != null) {
                tyreNum.setText(rTyre.getTyreNo() + "");
                model.setText(rTyre.getModel() + "");
                imgMfgBy.setImageResource(Utils.mfgBy(rTyre.getMfgBy()));
                depth.setText(rTyreHistory.getTreadDepth() + getString(R.string.mm));
                total.setText(Utils.kmConversion(rTyreHistory.getTyreOdometer()) + "");
            }
        }

        // Payment options come from the payment_mode_options array resource.
        paymentMode.setAdapter(Utils.arrayAdapter(activity, R.array.payment_mode_options));

        // The date field starts at today in AppConstants.simpleDateFormat. serviceCall later
        // passes this text to UIUtils.dateISTformat.
        retreadDate.setText(AppConstants.simpleDateFormat.format(myCalendar.getTime()));

        // When the asset exists, its converted odometer is both the prefilled field value and the
        // baseline odo.
        final RAsset asset = realm.where(RAsset.class).equalTo("AssetId", assetId).findFirst();
        if (asset != null) {
            odo = Utils.kmConversion((int) asset.getOdo());
            odometer.setText(odo + "");
        }

        // The editable depth starts at the last recorded depth plus the mm suffix. increment,
        // decrement and serviceCall strip the last two characters to read the number back.
        tyreDepth.setText(rTyre.getLastStatus().getTreadDepth() + getString(R.string.mm));
        // Runs after the prefill so that a manual-odometer configuration can empty the field
        // again.
        odoValueClear();
        // Opens the drop-down on touch. Returning false lets normal touch handling continue.
        paymentMode.setOnTouchListener((view12, motionEvent) -> {
            paymentMode.showDropDown();
            paymentMode.requestFocus();
            return false;
        });

        // Copies the picked day into myCalendar and shows it in the date field.
        final DatePickerDialog.OnDateSetListener date = (view13, year, month, day) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            retreadDate.setText(AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };
        // Built once, opening at today's date.
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.CustomTheme, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        // Returning true consumes the touch, so the field is changed only through the picker. The
        // check avoids showing the dialog twice.
        retreadDate.setOnTouchListener((view14, motionEvent) -> {
            if (!dialog.isShowing())
                dialog.show();
            return true;
        });
        paymentMode.setOnClickListener(v -> paymentMode.showDropDown());
        // A long press starts DepthUpdater, which steps every AppConstants.DELAY. Returning false
        // leaves the long press unconsumed, so releasing also fires the click listener and adds
        // one more step.
        increaseDepth.setOnLongClickListener(v -> {
            mAutoIncrement = true;
            repeatUpdateHandler.post(new DepthUpdater());
            return false;
        });
        increaseDepth.setOnClickListener(view15 -> increment());
        // Only ends the repeat on up or cancel. Returning false keeps click and long-press
        // detection working.
        increaseDepth.setOnTouchListener((v, event) -> {
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoIncrement) {
                mAutoIncrement = false;
            }
            return false;
        });
        decreaseDepth.setOnLongClickListener(v -> {
            mAutoDecrement = true;
            repeatUpdateHandler.post(new DepthUpdater());
            return false;
        });
        decreaseDepth.setOnClickListener(view16 -> decrement());
        decreaseDepth.setOnTouchListener((v, event) -> {
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoDecrement) {
                mAutoDecrement = false;
            }
            return false;
        });

        odometer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // An empty field is ignored. A typed value above odo shows the override row: for
            // example, with odo 12000, typing 12500 shows it and typing 11000 hides it. With the
            // manual-odometer config the box is forced checked and locked; otherwise the user
            // decides.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!odometer.getText().toString().equalsIgnoreCase("")) {
                    RTyreConfig config = realm.where(RTyreConfig.class).findFirst();
                    if (odo < Integer.parseInt(odometer.getText().toString())) {
                        overrideOdoLayout.setVisibility(View.VISIBLE);
                        if (config != null && config.getManualOdo()) {
                            checkBox.setChecked(true);
                            checkBox.setClickable(false);
                        } else {
                            checkBox.setChecked(false);
                            checkBox.setClickable(true);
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
        // If the Tyres menu has components, Send is made visible only by a shown "Retread"
        // component. With no menu or no components it is always made visible. Otherwise it keeps
        // its layout visibility.
        UserRoleMenus tyreMenu = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
        if (tyreMenu != null && tyreMenu.getComponents().size() > 0) {
            for (UserRoleComponents componentList : tyreMenu.getComponents()) {
                if (componentList.getName() != null && componentList.getName().equals("Retread") && componentList.isShow()) {
                    send.setVisibility(View.VISIBLE);
                }
            }
        } else {
            send.setVisibility(View.VISIBLE);
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date is checked before the odometer, and the first empty field gets the
                // error and stops the send.
                if (check_required(retreadDate, retreadDate.getText().toString())) {
                    if (check_required(odometer, odometer.getText().toString())) {
                        RealmResults<RVendor> vendorList = realm.where(RVendor.class).findAll();
                        // A trader is required only when vendor records exist. Without them, an
                        // empty or typed name is accepted.
                        if (vendorList != null && vendorList.size() > 0 && traderName.getText().toString().isEmpty()) {
                            Toaster.showShort(getActivity(), "Select Trader Name");
                        } else {
                            // The button is disabled and greyed to block repeated sends.
                            // setEnabledButton restores it on failure.
                            send.setEnabled(false);
                            send.setBackgroundColor(Color.GRAY);
                            // check_required has already rejected an empty field, so tyreOdo here
                            // comes from the typed value through Utils.meterConversion.
                            if (odo < Integer.parseInt(odometer.getText().toString()) && checkBox.isChecked()) {
                                tyreOdo = Utils.meterConversion(Integer.parseInt(odometer.getText().toString()));
                            } else {
                                if (odometer.getText().length() > 0) {
                                    tyreOdo = Utils.meterConversion(Integer.parseInt(odometer.getText().toString()));
                                } else {
                                    tyreOdo = Utils.meterConversion(odo);
                                }
                            }
                            serviceCall();
                        }
                    }
                }
            }

            // Sets the field's required error and returns false only when the text has length 0.
            // Spaces count as text.
            boolean check_required(EditText editText, String txt) {
                if (txt.length() == 0) {
                    editText.setError(getString(R.string.field_required));
                    return false;
                }
                return true;
            }
        });

        // Shows pictures in a 4-column grid. The adapter starts with the list from getList and
        // gets the bus, on which ImageSelection listens for ImageSelectEvent.
        picturesRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        pictureAdapter = new PicturesRecyclerAdapter(activity, 1, bus, getList());
        picturesRecyclerView.setAdapter(pictureAdapter);

    }

    /**
     * With the manual-odometer config, the prefilled odometer is emptied so the user has to type
     * one before check_required lets a send through.
     */
    public void odoValueClear() {
        RTyreConfig config = realm.where(RTyreConfig.class).findFirst();
        if (config != null && config.getManualOdo()) {
            odometer.getText().clear();
        }
    }

    /**
     * Reverses the disabled, grey state set by the send click. It is called on serviceCall's early
     * returns and on a request error.
     */
    public void setEnabledButton() {
        send.setEnabled(true);
        send.setBackgroundResource(R.drawable.rounded_button);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTraderList() {
        // The vendor request started in onCreate can answer after onDestroy has closed the Realm.
        if (realm.isClosed()) return;
        RealmResults<RVendor> vendorList = realm.where(RVendor.class).findAll();
        // Vendor records become the suggestions and make traderName non-focusable, so a name is
        // only picked from the drop-down. Without vendors, distinct rtdCompany values from earlier
        // retreads are offered and the field stays typeable.
        if (vendorList != null && vendorList.size() > 0) {
            for (RVendor vendorComponentList : vendorList) {
                traderList.add(vendorComponentList.getText());
            }
            traderName.setFocusable(false);
        } else {
            RealmResults<RTyreRetread> retreads = realm.where(RTyreRetread.class).distinct("rtdCompany").findAll();
            for (RTyreRetread tyreRetread : retreads) {
                traderList.add(tyreRetread.getRtdCompany());
            }
        }
        traderName.setAdapter(Utils.arrayAdapter(activity, traderList));
        // Suggestions filter after one typed character.
        traderName.setThreshold(1);
        // A touch shows every suggestion, or a toast when the list is empty. Returning false keeps
        // normal touch handling.
        traderName.setOnTouchListener((view17, motionEvent) -> {
            if (traderList.size() > 0) {
                traderName.showDropDown();
                traderName.requestFocus();
            } else {
                Toaster.showShort(getActivity(), "No Vendor Available. Enter manually");
            }
            return false;
        });
    }

    /**
     * Builds the form that reports the tyre as sent for retread and posts it through the
     * presenter. Every early return hides the progress and re-enables Send.
     */
    private void serviceCall() {
        Utils.showProgress(activity);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        List<TyreData> list = new ArrayList<>();
        TyreData tyreData = new TyreData();
        tyreData.setTyreNo(rTyre.getTyreNo());
        // the depth text ends with a two-character unit suffix
        tyreData.setTreadDepth(Double.valueOf(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)));
        list.add(tyreData);
        builder.addFormDataPart("rtdCompany", traderName.getText().toString());
        // tyreData is a JSON array with one element holding the tyre number and the adjusted
        // depth, for example "4.5mm" becomes 4.5.
        builder.addFormDataPart("tyreData", String.valueOf(new Gson().toJson(list)));
        if (!amount.getText().toString().isEmpty()) {
            // An empty amount is sent as 0.0; a non-numeric amount stops the send and enables the
            // button again.
            try {
                builder.addFormDataPart("amount", String.valueOf(Double.parseDouble(amount.getText().toString())));
            } catch (NumberFormatException e) {
                amount.setError("Invalid amount");
                Utils.hideProgress();
                setEnabledButton();
                return;
            }
        } else {
            builder.addFormDataPart("amount", String.valueOf(0.0));
        }
        // Taken from tyreOdo, which the send click set just before this call.
        builder.addFormDataPart("odometer", String.valueOf(tyreOdo));
        builder.addFormDataPart("paymentMode", paymentMode.getText().toString());
        try {
            // If the date cannot be parsed, the request is not sent.
            builder.addFormDataPart("sentOn", UIUtils.dateISTformat(retreadDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            Utils.hideProgress();
            setEnabledButton();
            return;
        }
        // rtdType is always "Sent".
        builder.addFormDataPart("rtdType", "Sent");
        // updateOdo is true only when the box is checked and the override row is visible, so a box
        // checked while the row is hidden sends false.
        if (checkBox.isChecked() && overrideOdoLayout.getVisibility() == View.VISIBLE) {
            builder.addFormDataPart("updateOdo", String.valueOf(true));
        } else {
            builder.addFormDataPart("updateOdo", String.valueOf(false));
        }
        // billNo is always sent, even when empty.
        if (billNum.getText().toString() != null) {
            builder.addFormDataPart("billNo", billNum.getText().toString());
        }
        // Each picked image is compressed and sent as a tyreImages part named tyreNo_1.jpg,
        // tyreNo_2.jpg and so on, in pick order.
        for (int i = 0; i < imageUris.size(); i++) {
            File file = Utils.compressImage(new File(imageUris.get(i).getPath()));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            builder.addFormDataPart("tyreImages", rTyre.getTyreNo() + "_" + (i + 1) + ".jpg", requestBody);
        }
        MultipartBody requestBody = builder.build();
        // Success hides the progress, shows a toast and closes the activity. An error only hides
        // the progress and re-enables Send.
        final TyrePresenter tyrePresenter = new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Utils.hideProgress();
                Toaster.showLong(activity, "Tyre sent to retread");
                activity.finish();
            }

            @Override
            public void onError(String message) {
                Utils.hideProgress();
                setEnabledButton();
            }

            @Override
            public void getTyreList(List<RTyre> rTyre) {

            }
        });
        tyrePresenter.retreadSendTyre(requestBody);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ImageSelection from receiving events once the views are gone.
        bus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate. setTraderList checks isClosed because a late vendor
        // callback can still arrive.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * The adapter's starting list holds one Uri parsed from "Add".
     */
    public List<Uri> getList() {
        List<Uri> addList = new ArrayList<>();
        addList.add(Uri.parse("Add"));
        return addList;
    }

    /**
     * Steps up by 0.1 only while the shown value is below valDepth, formatting with
     * AppConstants.decimalFormat. For example, with valDepth 4.5 a shown 4.5 is left unchanged.
     */
    public void increment() {
        if (Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) < valDepth) {
            double dep = Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) + 0.1;
            tyreDepth.setText(AppConstants.decimalFormat.format(dep) + getString(R.string.mm));
        }
    }

    /**
     * Steps down by 0.1 while the value is above zero; the result is held at zero, for example
     * 0.05 becomes 0.
     */
    public void decrement() {
        if (Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) > 0) {
            double depth = Math.max(0.0, Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) - 0.1);
            tyreDepth.setText(AppConstants.decimalFormat.format(depth) + getString(R.string.mm));
        }
    }

    /**
     * Asks for storage and camera permission, then opens a picker for 1 to 3 images, preselecting
     * the current imageUris. A denial does nothing.
     */
    @Subscribe
    public void ImageSelection(ImageSelectEvent imageSelectEvent) {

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
                        .showMultiImage(imageArray -> {
                            // The picker result replaces the whole list that serviceCall uploads,
                            // and the same images are added to the grid.
                            imageUris = imageArray;
                            if (pictureAdapter != null) {
                                pictureAdapter.addUri(imageArray);
                            }

                        });
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        });
    }

    private void checkPermission(PermissionListener permissionListener) {

        // The listener gets the granted or denied result. The denied message points the user to
        // the app's permission settings.
        TedPermission.with(getActivity())
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();
    }

    /**
     * Each run makes one step and posts a fresh instance after AppConstants.DELAY while its flag
     * holds. Increment is checked first, and the chain ends once both flags are false.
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
