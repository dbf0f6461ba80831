/*
 * Lets a user record the removal of one tyre from an asset position and sends it to the server.
 * onCreate reads the asset id and position, opens Realm and asks for branch data. onViewCreated
 * finds the newest tyre at that position whose last transaction is Fitment, Rotation, Inspect or
 * Alignment, fills the form from Realm and wires up its controls. Pressing send checks the
 * required fields and the depth rule. odoValidation then sets the odometer, and serviceCall builds
 * a multipart request for TyrePresenter.removeTyre. Pictures arrive through the Otto bus, and both
 * depth buttons share one Handler for press-and-hold stepping.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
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
import com.nordalor.tyretracker.presenter.view.AssetView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.ui.ChooseAssetActivity;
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
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RemoveFragment extends Fragment {

    /**
     * Both injected fields are package-visible so RemoveFragment_MembersInjector can assign them.
     * They stay null until the inject call in onCreate.
     */
    @Inject
    Bus bus;
    @Inject
    BootstrapServiceProvider serviceProvider;
    /* RemoveFragment Layout binding */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.depth)
    TextView depth;
    @BindView(R.id.tyreNum)
    TextView tyreNum;
    @BindView(R.id.sDate)
    AppCompatAutoCompleteTextView sDate;
    @BindView(R.id.edtOdometer)
    EditText edtOdometer;
    @BindView(R.id.removedReason)
    AppCompatAutoCompleteTextView removedReason;
    @BindView(R.id.stockLoc)
    AppCompatAutoCompleteTextView stockLoc;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.pictures_recyclerView)
    RecyclerView picturesRecyclerView;
    @BindView(R.id.odo_check_box)
    CheckBox odoCheckBox;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.overrode_odometer_layout)
    LinearLayout overrideOdoLayout;

    @BindView(R.id.img_rfid)
    ImageView imgRfid;
    @BindView(R.id.img_tpms)
    ImageView imgTpms;
    @BindView(R.id.img_mfg_by)
    ImageView imgMfgBy;
    @BindView(R.id.amount)
    EditText amount;

    @BindView(R.id.tyreDepth)
    TextView tyreDepth;


    @BindView(R.id.decrease_depth)
    ImageView decreaseDepth;
    @BindView(R.id.increase_depth)
    ImageView increaseDepth;


    /**
     * Holds the removal date. It starts at today, is changed by the date picker and is formatted
     * into sDate.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    private final List<String> locationList = new ArrayList<>();
    private final List<String> soldToList = new ArrayList<>();

    /**
     * Drives press-and-hold on the depth buttons. DepthUpdater reposts itself here while
     * mAutoIncrement or mAutoDecrement is set.
     */
    private final Handler repeatUpdateHandler = new Handler();
    private int assetId;
    private String position;
    /**
     * Maps each branch name offered in stockLoc to its id as a string. serviceCall looks up the
     * typed text here, so only an exact branch name yields a BranchId.
     */
    private final HashMap<String, String> listHashMap = new HashMap<>();
    private PicturesRecyclerAdapter pictureAdapter;
    /**
     * Last reason picked from the drop-down. It stays null if the user types a reason without
     * choosing one, and then the reassign step after success is skipped.
     */
    private String removalReason;
    private RTyre rTyre;
    private Realm realm;
    /**
     * Odometer value sent to the server. odoValidation sets it through Utils.meterConversion just
     * before serviceCall runs.
     */
    private int tyreOdo;
    /**
     * Asset odometer after Utils.kmConversion. It is prefilled into edtOdometer and is the
     * threshold above which the override option appears.
     */
    private int odo;

    /**
     * Callback for the tyre-list refresh started after a successful removal. Only an error does
     * anything here, and it hides the progress indicator.
     */
    private final TyreView tyreView = new TyreView() {
        @Override
        public void getTyreList(List<RTyre> tyres) {

        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(String string) {
            Utils.hideProgress();
        }
    };
    /**
     * Tread depth from the tyre's last history record. increment only steps while the shown depth
     * is below this value.
     */
    private double valDepth;

    /**
     * Callback for the asset-list refresh after removal. On success it ends the host activity with
     * RESULT_OK and returns the activity's own launch intent.
     */
    private final AssetView assetView = new AssetView() {
        @Override
        public void onSuccess() {
            Intent intent = activity.getIntent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    };


    /**
     * Builds the fragment with the asset id and wheel position, stored under the keys "assetId"
     * and "Position" that onCreate reads back.
     */
    public static RemoveFragment newInstance(final String pos, final int assetId) {
        final RemoveFragment fragment = new RemoveFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("assetId", assetId);
        bundle.putString("Position", pos);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Host activity captured in onCreate. It serves as the context for adapters, the picture grid
     * and presenters.
     */
    private Activity activity;
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
    /**
     * Pictures chosen in the picker. Each new selection replaces the whole list, and the pictures
     * are attached to the request in this order.
     */
    private List<Uri> imageUris = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because bus is only set by it and is registered on the next
        // line.
        BootstrapApplication.component().inject(this);
        bus.register(this);
        activity = getActivity();
        AccountManager accountManager = AccountManager.get(BootstrapApplication.getInstance().getApplicationContext());
        final Account[] accounts = accountManager.getAccountsByType("com.nordalor.tyretracker");
        if (accounts.length != 0) {
            accountManager.getUserData(accounts[0], "accountID");
        }
        // Without arguments, assetId stays 0 and position stays null.
        if (getArguments() != null) {
            position = getArguments().getString("Position");
            assetId = getArguments().getInt("assetId");
        }
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        // If the default instance cannot be opened, a default configuration is installed and the
        // open is retried once. A second failure propagates.
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration configuration = new RealmConfiguration.Builder().build();
            Realm.setDefaultConfiguration(configuration);
            realm = Realm.getDefaultInstance();
        }
        calltyreBranch();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.remove_fragment, container, false);
        // Binds the @BindView fields to this layout. None of them can be used before this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(R.string.title_activity_tyre_remove);
        toolbar.setNavigationIcon(R.drawable.navigation_cancel);
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());
        arrow.setVisibility(View.GONE); // Hide in Removal screen
        // The asset supplies the starting odometer. When there is no asset, edtOdometer is left as
        // the layout has it and odo stays 0.
        RAsset asset = realm.where(RAsset.class).equalTo("AssetId", assetId).findFirst();
        // Picks the tyre on this asset at this position whose last transaction is Fitment,
        // Rotation, Inspect or Alignment, newest history date first. When nothing matches,
        // everything below is skipped, so no listener, adapter or send handler is set up.
        rTyre = realm.where(RTyre.class).equalTo("AssetId", assetId).and().equalTo("lastStatus.position", position).and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).and().sort("lastStatus.histDate", Sort.DESCENDING).findFirst();
        if (rTyre != null) {
            RTyreHistory tyreHistory = rTyre.getLastStatus();

            // The RFID and TPMS icons turn green only when the matching id is non-null and
            // non-empty.
            if (rTyre.getRfid() != null && !rTyre.getRfid().equals("")) {
                imgRfid.setImageResource(R.drawable.calibrate_green);
            } else {
                imgRfid.setImageResource(R.drawable.calibrate);
            }
            if (rTyre.getTpmsId() != null && !rTyre.getTpmsId().equals("")) {
                imgTpms.setImageResource(R.drawable.tpms_green);
            } else {
                imgTpms.setImageResource(R.drawable.tpms_red);
            }
            if (tyreHistory != null) {
                // Both depth labels show the tread depth followed by R.string.tyre_depth. Later
                // parsing strips the last two characters, so that suffix must stay exactly two
                // characters long.
                valDepth = tyreHistory.getTreadDepth();

                if (rTyre != null) {
                    tyreNum.setText("" + rTyre.getTyreNo());
                    model.setText("" + rTyre.getModel());
                    imgMfgBy.setImageResource(Utils.mfgBy(rTyre.getMfgBy()));
                    depth.setText(tyreHistory.getTreadDepth() + getString(R.string.tyre_depth));
                    total.setText("" + Utils.kmConversion(tyreHistory.getTyreOdometer()));
                    if (asset != null) {
                        odo = Utils.kmConversion((int) asset.getOdo());
                        edtOdometer.setText("" + odo);
                    }
                    tyreDepth.setText(tyreHistory.getTreadDepth() + getString(R.string.tyre_depth));
                }
            }

            // Tyre Odometer
            odoValueClear();

            //tyre location drop down
            for (RBranches rBranches : realm.where(RBranches.class).findAll()) {
                // Branches without a name are skipped, so they can never be chosen or sent.
                if (rBranches.getName() != null) {
                    locationList.add(rBranches.getName());
                    listHashMap.put(rBranches.getName(), rBranches.getId() + "");
                }
            }
            // Collects each distinct, non-null, non-empty soldTo value from the scrap records.
            for (RTyreScrap scrap : realm.where(RTyreScrap.class).isNotNull("soldTo").isNotEmpty("soldTo").distinct("soldTo").findAll()) {
                soldToList.add(scrap.getSoldTo());
            }
            stockLoc.setAdapter(Utils.arrayAdapter(activity, locationList));
            // A threshold of 1 makes suggestions appear after one typed character. The touch
            // listener below also opens the full list on any touch.
            stockLoc.setThreshold(1);
            stockLoc.setOnTouchListener((v, event) -> {
                if (locationList.size() > 0) {
                    stockLoc.showDropDown();
                    stockLoc.requestFocus();
                } else {
                    Toaster.showShort(getActivity(), "No Branches Available");
                }
                // Returning false lets the view also handle the touch normally, for example
                // placing the cursor.
                return false;
            });
            removedReason.setAdapter(Utils.arrayAdapter(activity, R.array.removal_reason));
            // Defaults the date to today in AppConstants.simpleDateFormat. serviceCall passes this
            // same text to UIUtils.dateISTformat.
            sDate.setText(AppConstants.simpleDateFormat.format(myCalendar.getTime()));
            arrow.setVisibility(View.GONE);

            DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                sDate.setText(AppConstants.simpleDateFormat.format(myCalendar.getTime()));
            };
            // The dialog is built once here. The click listener below only shows it when it is not
            // already open, so repeated taps do not stack dialogs.
            final DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.DatePickerTheme, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

            sDate.setOnClickListener(v -> {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            });
            removedReason.setOnClickListener(v -> removedReason.showDropDown());
            // The lambda's position is the index of the tapped row and shadows the field. It
            // indexes R.array.removal_reason directly, which only lines up while the drop-down
            // lists that array unfiltered. Choosing "To Another Vehicle" relabels send as
            // remove-and-assign.
            removedReason.setOnItemClickListener((parent, view1, position, id) -> {
                String[] removalReason1 = getResources().getStringArray(R.array.removal_reason);
                removalReason = removalReason1[position];
                if (removalReason.equals("To Another Vehicle")) {
                    send.setText(getString(R.string.remove_assign));
                } else {
                    send.setText(getString(R.string.remove));
                }
            });
            // A long press sets the flag and starts the repeating DepthUpdater. The touch listener
            // clears the flag on release or cancel, which ends the loop at its next run.
            increaseDepth.setOnLongClickListener(v -> {
                mAutoIncrement = true;
                repeatUpdateHandler.post(new DepthUpdater());
                return false;
            });

            increaseDepth.setOnClickListener(v -> increment());
            increaseDepth.setOnTouchListener((v, event) -> {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoIncrement) {
                    mAutoIncrement = false;
                }
                return false;
            });

            // Same press-and-hold scheme for lowering the depth, using mAutoDecrement.
            decreaseDepth.setOnLongClickListener(v -> {
                mAutoDecrement = true;
                repeatUpdateHandler.post(new DepthUpdater());
                return false;
            });
            decreaseDepth.setOnClickListener(v -> decrement());
            decreaseDepth.setOnTouchListener((v, event) -> {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoDecrement) {
                    mAutoDecrement = false;
                }
                return false;
            });

            // Re-evaluates the override option on every edit. An empty field changes nothing, and
            // a reading above odo shows the override layout. Example: with odo 1200, typing 1250
            // shows it, while 1200 or 1100 hides it.
            edtOdometer.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!(edtOdometer.getText().toString()).equalsIgnoreCase("")) {
                        RTyreConfig config = realm.where(RTyreConfig.class).findFirst();
                        if (odo < Integer.parseInt(edtOdometer.getText().toString())) {
                            overrideOdoLayout.setVisibility(View.VISIBLE);
                            // When the config demands a manual odometer, the override box is
                            // forced on and locked. Otherwise the user may tick it.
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
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Send is made visible if the Tyres menu has a Remove component marked as shown, or if
            // there is no Tyres menu or it has no components. Otherwise its visibility is whatever
            // the layout sets.
            UserRoleMenus userRoleMenus = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
            if (userRoleMenus != null && userRoleMenus.getComponents().size() > 0) {
                for (UserRoleComponents userRoleComponents : userRoleMenus.getComponents()) {
                    if (userRoleComponents.getName() != null && userRoleComponents.getName().equals("Remove") && userRoleComponents.isShow()) {
                        send.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                send.setVisibility(View.VISIBLE);
            }
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The required fields are checked in order, and checking stops at the first
                    // empty one, which is marked with an error.
                    if (check_required(stockLoc, stockLoc.getText().toString())) {
                        if (check_required(sDate, sDate.getText().toString())) {
                            if (check_required(edtOdometer, edtOdometer.getText().toString())) {
                                if (check_required(removedReason, removedReason.getText().toString())) {
                                    RTyreConfig config = realm.where(RTyreConfig.class).findFirst();
                                    // When the config requires a depth reduction, the shown depth
                                    // must be strictly below the last recorded one. Example:
                                    // recorded 8.0 with shown 8.0 is rejected; shown 7.9 passes.
                                    if (config != null && config.getRemoveDepth() && tyreHistory != null) {
                                        if (Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) >= tyreHistory.getTreadDepth()) {
                                            Toaster.showShort(getActivity(), "Tyre Depth Reduction Mandatory");
                                            return;
                                        }
                                    }
                                    // odoValidation must run first, because it disables send and
                                    // sets tyreOdo, which serviceCall sends.
                                    odoValidation();
                                    serviceCall();
                                }
                            }
                        }
                    }
                }

                // Only an empty string fails; whitespace counts as filled in.
                boolean check_required(EditText editText, String field_value) {
                    if (field_value.length() == 0) {
                        editText.setError(getString(R.string.required));
                        return false;
                    }
                    return true;
                }
            });

            // Four-column grid. The adapter is handed the bus and starts from the single entry
            // returned by getList.
            picturesRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            pictureAdapter = new PicturesRecyclerAdapter(activity, 1, bus, getList());

            picturesRecyclerView.setAdapter(pictureAdapter);
        }

    }

    /**
     * Disables send until the request ends. Each early return in serviceCall and both of its
     * callbacks re-enable it through setEnabledButton. tyreOdo is the typed reading passed through
     * Utils.meterConversion, or odo converted the same way when the field is empty.
     */
    private void odoValidation() {
        //disable button until the events are complete
        send.setEnabled(false);
        send.setBackgroundColor(Color.GRAY);
        if (odo < Integer.parseInt(edtOdometer.getText().toString()) && odoCheckBox.isChecked()) {
            tyreOdo = Utils.meterConversion(Integer.parseInt(edtOdometer.getText().toString()));
        } else {
            if (edtOdometer.getText().length() > 0) {
                tyreOdo = Utils.meterConversion(Integer.parseInt(edtOdometer.getText().toString()));
            } else {
                tyreOdo = Utils.meterConversion(Integer.parseInt(String.valueOf(odo)));
            }
        }
    }

    /**
     * Empties the odometer field when the config demands manual entry. It runs right after the
     * field is filled from the asset, so the user has to type a reading.
     */
    public void odoValueClear() {
        RTyreConfig config = realm.where(RTyreConfig.class).findFirst();
        if (config != null && config.getManualOdo()) {
            edtOdometer.getText().clear();
        }
    }

    /**
     * Builds the multipart form and posts it with TyrePresenter.removeTyre. The fields are
     * tyreData (a JSON array with one TyreData holding the tyre number and shown depth), BranchId,
     * odometer, amount, comments (the reason text), histDate and updateOdo, plus any pictures. An
     * unknown branch, a non-numeric amount or an unparseable date stops before sending, hides the
     * progress indicator and re-enables send.
     */
    private void serviceCall() {
        Utils.showProgress(activity);
        MultipartBody.Builder mbuilder = new MultipartBody.Builder();
        mbuilder.setType(MultipartBody.FORM);

        List<TyreData> TyreDataList = new ArrayList<>();
        TyreData tyreData = new TyreData();
        tyreData.setTyreNo(rTyre.getTyreNo());
        tyreData.setTreadDepth(Double.valueOf(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)));
        TyreDataList.add(tyreData);
        String json = new Gson().toJson(TyreDataList);
        mbuilder.addFormDataPart("tyreData", String.valueOf(json));
        // The lookup is by exact name, so typed text that was not picked from the list fails
        // unless it equals a branch name.
        String BranchId = listHashMap.get(stockLoc.getText().toString());
        if (BranchId != null) {
            mbuilder.addFormDataPart("BranchId", BranchId);
            mbuilder.addFormDataPart("odometer", String.valueOf(tyreOdo));
            // An empty amount is sent as 0.0. Any other value must parse as a double.
            if (!(amount.getText().toString()).isEmpty()) {
                try {
                    mbuilder.addFormDataPart("amount", String.valueOf(Double.parseDouble(amount.getText().toString())));
                } catch (NumberFormatException e) {
                    amount.setError("Invalid amount");
                    Utils.hideProgress();
                    setEnabledButton();
                    return;
                }
            } else {
                mbuilder.addFormDataPart("amount", String.valueOf(0.0));
            }
            mbuilder.addFormDataPart("comments", String.valueOf(removedReason.getText().toString()));
            // If the date fails to parse, the request is not sent.
            try {
                mbuilder.addFormDataPart("histDate", UIUtils.dateISTformat(sDate.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
                Utils.hideProgress();
                setEnabledButton();
                return;
            }
            // updateOdo is true only when the box is ticked and the override layout is visible,
            // that is, when the last edit put the reading above odo.
            if (odoCheckBox.isChecked() && overrideOdoLayout.getVisibility() == View.VISIBLE) {
                mbuilder.addFormDataPart("updateOdo", String.valueOf(true));
            } else {
                mbuilder.addFormDataPart("updateOdo", String.valueOf(false));
            }
            // Each picture is compressed and sent as tyreImages, named after the tyre number and
            // its 1-based index. For example, two pictures for tyre T1 become T1_1.jpg and
            // T1_2.jpg.
            for (int i = 0; i < imageUris.size(); i++) {
                File imageFile = new File(imageUris.get(i).getPath());
                File compressedImageFile = Utils.compressImage(imageFile);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), compressedImageFile);
                String filename = rTyre.getTyreNo() + "_" + (i + 1) + ".jpg";
                mbuilder.addFormDataPart("tyreImages", filename, requestBody);
            }
        } else {
            Utils.hideProgress();
            Toaster.showLong(activity, "Branch location is incorrect");
            setEnabledButton();
            return;
        }

        MultipartBody body = mbuilder.build();
        new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void getTyreList(List<RTyre> tyres) {

            }

            @Override

            public void onSuccess() {
                Utils.hideProgress();
                Toaster.showLong(activity, "Tyre removed");
                // Refreshes the asset and tyre lists. Success of the asset refresh finishes the
                // host activity through assetView.
                new TyrePresenter(getActivity(), serviceProvider, assetView).getAssetList();
                new TyrePresenter(getActivity(), serviceProvider, tyreView).getTyresList();

                // For a move to another vehicle, ChooseAssetActivity is opened with the tyre
                // number under the extra TyreNum.
                if ("To Another Vehicle".equals(removalReason)) {
                    if (rTyre != null) {
                        startActivity(new Intent(getActivity(), ChooseAssetActivity.class).putExtra("TyreNum", rTyre.getTyreNo()));
                    }
                }
                setEnabledButton();
            }

            @Override
            public void onError(String string) {
                Utils.hideProgress();
                setEnabledButton();
            }
        }).removeTyre(body);
    }

    /**
     * Restores send after a request ends or is abandoned, undoing the gray disabled look set in
     * odoValidation.
     */
    public void setEnabledButton() {
        send.setEnabled(true);
        send.setBackgroundResource(R.drawable.button_bg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreate, so no ImageSelectEvent reaches the fragment
        // once its views are gone.
        bus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate. The guard covers a missing or already closed
        // instance.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Starting list for the picture adapter: a single Uri parsed from the text "Add".
     */
    public List<Uri> getList() {
        List<Uri> uriList = new ArrayList<>();
        uriList.add(Uri.parse("Add"));
        return uriList;
    }

    /**
     * Raises the shown depth by 0.1 only while it is below valDepth, then formats it with
     * AppConstants.decimalFormat and re-appends the suffix. Example: with valDepth 8.0, a depth of
     * 7.9 steps up to about 8.0, and once the parsed text reaches 8.0 further presses do nothing.
     */
    public void increment() {
        if((Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2))) < valDepth){
            double value = Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2))+0.1;
            tyreDepth.setText(AppConstants.decimalFormat.format(value) + getString(R.string.tyre_depth));
        }
    }
    public void decrement() {

        // The depth is lowered only while it is above zero, 0.1 at a time, and is held at zero,
        // so a value such as 0.05 steps to 0.
        if((Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2))) > 0){
            double value = Math.max(0.0, Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2))-0.1);
            tyreDepth.setText(AppConstants.decimalFormat.format(value) + getString(R.string.tyre_depth));
        }
    }

    /**
     * Otto subscriber. On an ImageSelectEvent it asks for storage and camera permission and, once
     * granted, opens a picker for one to three images with the current selection preticked. The
     * picked list replaces imageUris and is handed to the adapter; a denial does nothing.
     */
    @Subscribe
    public void ImageSelection(ImageSelectEvent pictureImage) {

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
                        .showMultiImage(uriList -> {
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
     * TedPermission shows the denied message when needed and reports the result to the given
     * listener.
     */
    private void checkPermission(PermissionListener permissionListener) {
        TedPermission.with(getActivity())
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();
    }

    /**
     * Requests branch data through TyrePresenter with the flag true. The callback only hides the
     * progress indicator, on success and on error alike.
     */
    private void calltyreBranch() {
        new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void getTyreList(List<RTyre> tyres) {

            }

            @Override
            public void onSuccess() {
                Utils.hideProgress();
            }

            @Override
            public void onError(String string) {
                Utils.hideProgress();
            }
        }).tyreBranches(true);
    }


    /**
     * Each run steps the depth once and, while a flag is still set, schedules a fresh instance
     * after AppConstants.DELAY. Increment wins when both flags are set.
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
