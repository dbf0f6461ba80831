/*
 * Shows a form for sending to scrap the tyre that is fitted at one asset position, and posts the
 * result as a multipart request. newInstance stores the asset id and position as arguments,
 * onCreate reads them and opens Realm, and onViewCreated queries Realm for the tyre, its history,
 * branches and past buyers to fill the form and wire its controls. Tread depth moves in 0.10
 * steps, by tap or by holding a button, which DepthUpdater repeats on a shared handler. Pictures
 * picked after a bus event are kept in imageUris, and the send button computes the odometer and
 * runs serviceCall, which packs fields and images for TyrePresenter.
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
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.RTyreScrap;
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
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ScrapFragment extends Fragment {

    @Inject
    BootstrapServiceProvider serviceProvider;
    @Inject
    Bus bus;
    /**
     * Opened in onCreate and closed in onDestroy; every query in this class runs on it, so it must
     * stay open as long as the view exists.
     */
    private Realm realm;
    /**
     * Asset odometer after Utils.kmConversion; it is prefilled into the odometer field and is the
     * threshold above which the override row appears.
     */
    private int odo;
    /**
     * Reading sent as the form's odometer field; the send handler sets it just before calling
     * serviceCall, which reads it.
     */
    private int tyreOdo;
    @BindView(R.id.tyreNum)
    TextView tyreNum;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.depth)
    TextView depth;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.odoCheckBox)
    CheckBox odoCheckBox;
    @BindView(R.id.odometer)
    EditText odometer;
    @BindView(R.id.tyreDepth)
    TextView tyreDepth;
    @BindView(R.id.soldTo)
    AppCompatAutoCompleteTextView soldTo;
    @BindView(R.id.paymentMode)
    AppCompatAutoCompleteTextView paymentMode;
    @BindView(R.id.amount)
    AppCompatEditText amount;
    @BindView(R.id.comments)
    EditText comments;
    @BindView(R.id.sDate)
    AppCompatAutoCompleteTextView sDate;
    @BindView(R.id.imgMfgBy)
    ImageView imgMfgBy;
    @BindView(R.id.imgRfid)
    ImageView imgRfid;
    @BindView(R.id.imgTpms)
    ImageView imgTpms;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.increaseDepth)
    ImageView increaseDepth;
    @BindView(R.id.decreaseDepth)
    ImageView decreaseDepth;
    @BindView(R.id.picturesRecyclerView)
    RecyclerView picturesRecyclerView;
    @BindView(R.id.overrideOdoLayout)
    LinearLayout overrideOdoLayout;
    /**
     * Holds the chosen scrap date; it starts at the current time and changes only through the date
     * picker listener.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tread depth from the tyre's last history entry; increment stops adding once the shown depth
     * is no longer below it.
     */
    private double valDepth;
    private Activity activity;
    private int assetId;
    private String position;
    private RTyre rTyre;
    private final List<String> locationList = new ArrayList<>();
    /**
     * Distinct past buyer names, offered as suggestions in the soldTo field.
     */
    private final List<String> soldToList = new ArrayList<>();
    /**
     * Queues DepthUpdater steps on the thread that created the fragment while a depth button is
     * held.
     */
    private final Handler repeatUpdateHandler = new Handler();
    /**
     * Set by a long press and cleared on touch up or cancel; DepthUpdater keeps rescheduling
     * itself only while one of these flags is true.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
    private PicturesRecyclerAdapter pictureAdapter;
    /**
     * Pictures to upload; each picker result replaces the whole list, and serviceCall reads it.
     */
    private List<Uri> imageUris = new ArrayList<>();

    public ScrapFragment() {
    }

    /**
     * The keys "assetId" and "Position" must match the ones onCreate reads back.
     */
    public static ScrapFragment newInstance(String position, int assetId) {
        ScrapFragment scrapFragment = new ScrapFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("assetId", assetId);
        bundle.putString("Position", position);
        scrapFragment.setArguments(bundle);

        return scrapFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BootstrapApplication.component().inject(this);
        // Registered here and unregistered in onDestroy, so it stays registered while the view is
        // recreated.
        bus.register(this);
        activity = getActivity();
        // Without arguments, assetId keeps its default 0 and position stays null.
        if (getArguments() != null) {
            position = getArguments().getString("Position");
            assetId = getArguments().getInt("assetId");
        }

        // If getting the default instance throws, a default configuration is set and the call is
        // retried once; a second failure propagates out of onCreate.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scrap, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * When the stored config turns manual odometer entry on, the prefilled asset reading is wiped
     * so the user must type one; with no config row nothing changes.
     */
    public void odoValueClear() {
        RTyreConfig rTyreConfig = realm.where(RTyreConfig.class).findFirst();

        if (rTyreConfig != null && rTyreConfig.getManualOdo()) {
            odometer.getText().clear();
        }

    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setTitle(R.string.scrap);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());

        // This may be null if the asset is missing, and then the odometer is not prefilled.
        final RAsset rAsset = realm.where(RAsset.class).equalTo("AssetId", assetId).findFirst();
        arrow.setVisibility(View.GONE);


        // This picks the newest tyre at this asset and position whose last transaction still
        // leaves it on the vehicle. If none matches, the screen is closed.
        rTyre = realm.where(RTyre.class).equalTo("AssetId", assetId).and().equalTo("lastStatus.position", position).and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).sort("lastStatus.histDate", Sort.DESCENDING).findFirst();
        if (rTyre == null) {
            getActivity().finish();
            return;
        }
        // The last status supplies the depth and the header values; the full history list is used
        // only for the distance total.
        RTyreHistory tyreHistory = rTyre.getLastStatus();
        RealmResults<RTyreHistory> rTyreHistories = realm.where(RTyreHistory.class).equalTo("tyreNo", rTyre.getTyreNo()).sort("histDate", Sort.DESCENDING).findAll();

        // The icons show whether an RFID tag or a TPMS id is recorded, and an empty string counts
        // as missing, the same as null.
        if (rTyre.getRfid() != null && !rTyre.getRfid().equals("")) {
            imgRfid.setImageResource(R.drawable.ic_view_week_black_24dp2);
        } else {
            imgRfid.setImageResource(R.drawable.ic_view_week_red_24dp);
        }

        if (rTyre.getTpmsId() != null && !rTyre.getTpmsId().equals("")) {
            imgTpms.setImageResource(R.drawable.ic_tyre_green);
        } else {
            imgTpms.setImageResource(R.drawable.ic_tyre_red);
        }

        if (tyreHistory != null) {
            valDepth = tyreHistory.getTreadDepth();
            if (rTyre != null) {
                tyreNum.setText("" + rTyre.getTyreNo());
                model.setText("" + rTyre.getModel());
                imgMfgBy.setImageResource(Utils.mfgBy(rTyre.getMfgBy()));
                depth.setText(tyreHistory.getTreadDepth() + getString(R.string.mm));

                // Sums the tyre odometer of every history entry for this tyre number, then
                // converts it for display; entries of 1000, 2500 and 500 give 4000 before
                // conversion.
                int km = 0;
                for (RTyreHistory history : rTyreHistories) {
                    km += history.getTyreOdometer();
                }
                total.setText("" + Utils.kmConversion(km));

                if (rAsset != null) {
                    odo = Utils.kmConversion((int) rAsset.getOdo());
                    odometer.setText("" + odo);
                }
                // The editable depth starts at the last recorded depth; increment, decrement and
                // serviceCall all read this text back.
                tyreDepth.setText(tyreHistory.getTreadDepth() + getString(R.string.mm));

            }
        }

        // Must run after the prefill above, otherwise the asset reading would overwrite the
        // cleared field.
        odoValueClear();

        RealmResults<RTyreHistory> locationResults = realm.where(RTyreHistory.class).distinct("BranchId").findAll();
        for (RTyreHistory location : locationResults) {
            RBranches branches = realm.where(RBranches.class).equalTo("id", location.getBranchId()).findFirst();
            if (branches != null && branches.getName() != null) {
                locationList.add(branches.getName());
            }
        }

        // Only non-null, non-empty buyer names are collected, each once; a threshold of 1 lets
        // suggestions appear after the first typed character.
        RealmResults<RTyreScrap> soldToResults = realm.where(RTyreScrap.class).isNotNull("soldTo").isNotEmpty("soldTo").distinct("soldTo").findAll();
        for (RTyreScrap scrap : soldToResults) {
            soldToList.add(scrap.getSoldTo());
        }

        soldTo.setAdapter(Utils.arrayAdapter(activity, soldToList));
        soldTo.setThreshold(1);
        paymentMode.setAdapter(Utils.arrayAdapter(activity, R.array.payment_mode));

        // The date field starts as today in AppConstants.simpleDateFormat, the text that
        // serviceCall later hands to UIUtils.dateISTformat.
        sDate.setText(AppConstants.simpleDateFormat.format(myCalendar.getTime()));

        arrow.setVisibility(View.GONE);

        DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            sDate.setText(AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };

        // The dialog is built once with today's date and then reused, so it reopens on the last
        // date picked.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DatePickerTheme, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        sDate.setOnClickListener(v -> {
            // Keeps quick repeated taps from showing the same dialog twice.
            if (!datePickerDialog.isShowing()) {
                datePickerDialog.show();
            }
        });


        paymentMode.setOnClickListener(v -> paymentMode.showDropDown());

        //Depth increase button
        increaseDepth.setOnLongClickListener(v -> {
            mAutoIncrement = true;
            repeatUpdateHandler.post(new DepthUpdater());
            return false;
        });

        increaseDepth.setOnClickListener(v -> increment());

        // Returns false so the view still handles its click and long press; it only stops
        // auto-repeat when the finger lifts or the gesture is cancelled.
        increaseDepth.setOnTouchListener((view12, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mAutoIncrement) {
                    mAutoIncrement = false;
                }
            }
            return false;
        });

        //Depth decrease button
        decreaseDepth.setOnLongClickListener(v -> {
            mAutoDecrement = true;
            repeatUpdateHandler.post(new DepthUpdater());
            return false;
        });

        decreaseDepth.setOnClickListener(v -> decrement());

        decreaseDepth.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mAutoDecrement) {
                    mAutoDecrement = false;
                }
            }
            return false;
        });

        odometer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field leaves the override row as it was.
                if (!odometer.getText().toString().equalsIgnoreCase("")) {

                    RTyreConfig rTyreConfig = realm.where(RTyreConfig.class).findFirst();

                    // The override row appears only when the typed reading exceeds the asset
                    // odometer, e.g. odo 1200 and input 1250; with manual odometer config the
                    // checkbox is forced on and locked, otherwise it starts unchecked for the user
                    // to decide.
                    if (odo < Integer.parseInt(odometer.getText().toString())) {
                        overrideOdoLayout.setVisibility(View.VISIBLE);
                        if (rTyreConfig != null && rTyreConfig.getManualOdo()) {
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

        // The send button is shown when the Tyres menu has a Scrap component marked as shown, or
        // when that menu is absent or has no components; otherwise it keeps the visibility the
        // layout gives it.
        UserRoleMenus userRoleMenus = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
        if (userRoleMenus != null && userRoleMenus.getComponents().size() > 0) {
            for (UserRoleComponents userRoleComponent : userRoleMenus.getComponents()) {
                if (userRoleComponent.getName() != null && userRoleComponent.getName().equals("Scrap") && userRoleComponent.isShow()) {
                    send.setVisibility(View.VISIBLE);
                }
            }
        } else {
            send.setVisibility(View.VISIBLE);
        }

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && short-circuits, so the odometer is checked only once a date is present;
                // each failing check marks its own field with an error.
                if (check_required(sDate, sDate.getText().toString()) && check_required(odometer, odometer.getText().toString())) {
                    // Stays disabled and grey until a failure path in serviceCall calls
                    // setEnabledButton; on success the activity finishes instead.
                    send.setEnabled(false);
                    send.setBackgroundColor(Color.GRAY);
                    // The typed reading goes through Utils.meterConversion into tyreOdo for the
                    // request; whether the asset odometer is also updated is decided later in
                    // serviceCall through updateOdo.
                    if (odo < Integer.parseInt(odometer.getText().toString()) && odoCheckBox.isChecked()) {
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

            boolean check_required(EditText view, String str) {
                if (str.length() == 0) {
                    view.setError(getString(R.string.required));
                    return false;
                }
                return true;
            }
        });

        //PictureRecyclerView
        picturesRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        // The adapter gets the bus and the single seed entry from getList.
        pictureAdapter = new PicturesRecyclerAdapter(activity, 1, bus, getList());
        picturesRecyclerView.setAdapter(pictureAdapter);

    }

    /**
     * Undoes the disabling done on send so the user can try again.
     */
    public void setEnabledButton() {
        send.setEnabled(true);
        send.setBackgroundResource(R.drawable.button_shape);

    }

    /**
     * Builds the scrap request as a multipart form and hands it to TyrePresenter.scrapTyre; the
     * progress shown first is hidden on every exit: invalid amount, unparsable date, success or
     * error.
     */
    private void serviceCall() {

        Utils.showProgress(activity);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        List<TyreData> tyreData = new ArrayList<>();
        TyreData tyreData1 = new TyreData();
        tyreData1.setTyreNo(rTyre.getTyreNo());
        // The depth is parsed from the shown text with its last two characters removed, which
        // assumes the unit string from R.string.mm is two characters long; it is sent inside a
        // one-element JSON array.
        tyreData1.setTreadDepth(Double.valueOf(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)));
        tyreData.add(tyreData1);

        builder.addFormDataPart("tyreData", String.valueOf(new Gson().toJson(tyreData)));
        builder.addFormDataPart("soldTo", soldTo.getText().toString());
        builder.addFormDataPart("odometer", String.valueOf(tyreOdo));
        // A blank amount is sent as 0.0; a non-numeric one stops the request, marks the field and
        // re-enables send.
        if (!amount.getText().toString().isEmpty()) {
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
        builder.addFormDataPart("paymentMode", paymentMode.getText().toString());
        builder.addFormDataPart("comments", comments.getText().toString());

        try {
            // If the date cannot be parsed, the request is not sent.
            builder.addFormDataPart("histDate", UIUtils.dateISTformat(sDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            Utils.hideProgress();
            setEnabledButton();
            return;
        }

        // updateOdo is true only when the box is ticked and the override row is shown, so a box
        // ticked for an earlier, higher reading no longer counts once the row is hidden again.
        if (odoCheckBox.isChecked() && overrideOdoLayout.getVisibility() == View.VISIBLE) {
            builder.addFormDataPart("updateOdo", String.valueOf(true));
        } else {
            builder.addFormDataPart("updateOdo", String.valueOf(false));
        }

        // Each picture is compressed and attached as tyreImages, named after the tyre and a
        // 1-based index; tyre T100 with two pictures gives T100_1.jpg and T100_2.jpg.
        for (int i = 0, imageUrisSize = imageUris.size(); i < imageUrisSize; i++) {
            Uri uri = imageUris.get(i);
            File file = Utils.compressImage(new File(uri.getPath()));
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            builder.addFormDataPart("tyreImages", rTyre.getTyreNo() + "_" + (i + 1) + ".jpg", fileRequestBody);

        }

        MultipartBody requestBody = builder.build();
        new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                // On success the hosting activity closes, so the send button is never re-enabled.
                Utils.hideProgress();
                Toaster.showLong(activity, "Tyre sent to scrap");
                activity.finish();
            }

            @Override
            public void onError(String error) {
                // The error text is not shown here; only the progress is hidden and send
                // re-enabled.
                Utils.hideProgress();
                setEnabledButton();
            }

            @Override
            public void getTyreList(List<RTyre> tyreList) {

            }
        }).scrapTyre(requestBody);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Pairs with the bus registration and Realm opening in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        realm.close();
    }

    /**
     * Seeds the picture adapter with one Uri parsed from the text "Add"; the picked pictures are
     * kept separately in imageUris.
     */
    public List<Uri> getList() {
        List<Uri> uriList = new ArrayList<>();
        uriList.add(Uri.parse("Add"));
        return uriList;
    }

    /**
     * Each step parses the shown text, adds 0.10 and writes it back through
     * AppConstants.decimalFormat; nothing happens once the shown depth is no longer below
     * valDepth.
     */
    public void increment() {
        if (Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) < valDepth) {
            double newValue = Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) + 0.10;
            tyreDepth.setText(AppConstants.decimalFormat.format(newValue) + getString(R.string.mm));
        }
    }

    /**
     * Works like increment, with zero as the lower bound, on the same text field.
     */
    public void decrement() {
        // The result is held at zero, so a value of 0.05 steps to 0.
        if (Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) > 0.00) {
            double newValue = Math.max(0.0, Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) - 0.10);
            tyreDepth.setText(AppConstants.decimalFormat.format(newValue) + getString(R.string.mm));
        }
    }

    /**
     * Each run does one step for whichever flag is set, checking increment first, and posts a
     * fresh instance after AppConstants.DELAY; once both flags are false the chain ends.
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
                            //here is selected uri list
                            imageUris = list;
                            if (pictureAdapter != null) {
                                pictureAdapter.addUri(list);
                            }
                        });

            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        });

    }

    /**
     * Requests external storage write and camera together and reports the outcome to the given
     * listener.
     */
    private void checkPermission(PermissionListener permissionListener) {
        TedPermission.with(getActivity())
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();

    }

}
