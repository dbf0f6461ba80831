/*
 * Records a tyre moving from retread to scrap. When the view is created, it loads the newest Realm
 * tyre record whose last status is "Retread Sent", fills the depth display and the sold-to
 * suggestions from stored data, and wires up the date, depth and payment controls. The send button
 * checks the date, packs the form, the depth and the chosen photos into one multipart form and
 * passes it to TyrePresenter.scrapTyre; on success the activity closes, and on error the button is
 * enabled again. Photos arrive through an Otto bus event, which runs a permission check and then
 * an image picker. The Realm opened in onCreate is closed in onDestroy.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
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

public class RetreadScrapFragment extends Fragment {

    /**
     * Holds the chosen history date; the date text, the picker dialog's starting values and the
     * date listener all read or write this one instance.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sDate)
    AppCompatAutoCompleteTextView sDate;
    @BindView(R.id.iv_minus)
    ImageView decreaseDepth;
    @BindView(R.id.iv_plus)
    ImageView increaseDepth;
    @BindView(R.id.tv_tyre_depth)
    TextView tyreDepth;
    @BindView(R.id.et_tyreservice_location)
    AppCompatAutoCompleteTextView soldTo;
    @BindView(R.id.et_amount)
    AppCompatEditText amount;
    @BindView(R.id.et_pMode)
    AppCompatAutoCompleteTextView paymentMode;
    @BindView(R.id.btn_send_retread)
    Button send;
    @BindView(R.id.add_pictures_recycler_view)
    RecyclerView picturesRecyclerView;
    /**
     * Filled by the component injection in onCreate, so neither field is usable before that call.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;
    @Inject
    Bus bus;
    /**
     * Created at the end of onViewCreated; the picker callback checks it for null before passing
     * on new images.
     */
    private PicturesRecyclerAdapter pictureAdapter;
    private Activity activity;
    private String tyreNo;
    private Realm realm;
    private RTyre rTyre;
    private final List<String> locationList = new ArrayList<>();
    private final List<String> soldToList = new ArrayList<>();
    /**
     * Tread depth taken from the tyre's last status; increment stops stepping once the shown value
     * is no longer below it.
     */
    private double valDepth;
    /**
     * Runs DepthUpdater on the main thread to repeat steps while a button is held down.
     */
    private final Handler repeatUpdateHandler = new Handler();
    /**
     * Set by a long press on plus or minus and cleared by the touch listeners on release or
     * cancel; DepthUpdater keeps rescheduling itself only while one of the two flags is true.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
    /**
     * Photos chosen in the picker; each pick replaces the whole list, and the list is attached in
     * order to the send request.
     */
    private List<Uri> imageUris = new ArrayList<>();
    /**
     * Stores the tyre number under the key "tyreNo", which onCreate reads back into tyreNo.
     */
    public static RetreadScrapFragment newInstance(String tyreNo) {
        RetreadScrapFragment fragment = new RetreadScrapFragment();
        Bundle args = new Bundle();
        args.putString("tyreNo", tyreNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bus.register, because bus is an injected field.
        BootstrapApplication.component().inject(this);
        bus.register(this);
        activity = getActivity();
        if (getArguments() != null) {
            tyreNo = getArguments().getString("tyreNo");
        }
        // Realm is initialised before any instance is requested. If getting the default instance
        // throws, a new default configuration with default settings is installed and the request
        // is tried once more; an exception from that retry is not caught.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception ex) {
            RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                    .build();
            Realm.setDefaultConfiguration(realmConfig);
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retread_scrap, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setTitle(R.string.title_retread_scrap);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());
        // Selects the tyre with this number whose last transaction is "Retread Sent", newest
        // history date first, so when several records match only the latest is used.
        rTyre = realm.where(RTyre.class).equalTo("tyreNo", tyreNo).in("lastStatus.transaction", new String[]{"Retread Sent"})
                .and().sort("lastStatus.histDate", Sort.DESCENDING).findFirst();
        // The depth limit and the shown text both start from the same stored tread depth.
        if (rTyre.getLastStatus() != null) {
            valDepth = rTyre.getLastStatus().getTreadDepth();
            tyreDepth.setText(rTyre.getLastStatus().getTreadDepth() + getString(R.string.mm));
        }
        // Collects one branch name per distinct branch id in the history, skipping ids that have
        // no branch or no name.
        RealmResults<RTyreHistory> rtyreHistory = realm.where(RTyreHistory.class).distinct("BranchId").findAll();
        for (RTyreHistory location : rtyreHistory) {
            RBranches branches = realm.where(RBranches.class).equalTo("id", location.getBranchId()).findFirst();
            if (branches != null && branches.getName() != null) {
                locationList.add(branches.getName());
            }
        }
        // Distinct non-empty soldTo values from earlier scraps become suggestions; a threshold of
        // 1 shows them after one typed character.
        RealmResults<RTyreScrap> rtyreScrap = realm.where(RTyreScrap.class).isNotNull("soldTo").isNotEmpty("soldTo").distinct("soldTo").findAll();
        for (RTyreScrap scrap : rtyreScrap) {
            soldToList.add(scrap.getSoldTo());
        }
        soldTo.setAdapter(Utils.arrayAdapter(activity, soldToList));
        soldTo.setThreshold(1);
        paymentMode.setAdapter(Utils.arrayAdapter(activity, R.array.payment_mode));
        // The date field starts at today's date, formatted with the shared app date format.
        sDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        final DatePickerDialog.OnDateSetListener dateLis = (view1, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            sDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };
        // The dialog is built once, using the values the calendar holds at this moment.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.DatePickerTheme, dateLis, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        // The isShowing check keeps a tap on the field from calling show while the dialog is
        // already open.
        sDate.setOnClickListener(v -> {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        });
        paymentMode.setOnClickListener(v -> paymentMode.showDropDown());
        // A long press starts the repeating steps. Returning false leaves the press unconsumed, so
        // the click listener can still fire on release and add one more step.
        increaseDepth.setOnLongClickListener(longClickView -> {
            mAutoIncrement = true;
            repeatUpdateHandler.post(new DepthUpdater());
            return false;
        });
        increaseDepth.setOnClickListener(clickView -> {
            increment();
        });
        // Returning false lets the view carry on with its normal click and long-click handling
        // after the repeat flag is cleared.
        increaseDepth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==
                        MotionEvent.ACTION_CANCEL) && mAutoIncrement) {
                    mAutoIncrement = false;
                }
                return false;
            }
        });
        decreaseDepth.setOnLongClickListener(longClickView -> {
            mAutoDecrement = true;
            repeatUpdateHandler.post(new DepthUpdater());
            return false;
        });
        decreaseDepth.setOnClickListener(clickView -> decrement());
        decreaseDepth.setOnTouchListener((touchView, motionEvent) -> {
            if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() ==
                    MotionEvent.ACTION_CANCEL) && mAutoDecrement) {
                mAutoDecrement = false;
            }
            return false;
        });
        // If a "Tyres" menu with components exists, the button is made visible only when a
        // component named "Scrap" has show set. With no such menu, or a menu with no components,
        // it is always made visible; in every other case its visibility stays as the layout set
        // it.
        UserRoleMenus model = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
        if (model != null && model.getComponents().size() > 0) {
            for (UserRoleComponents roleComponents : model.getComponents()) {
                if (roleComponents.getName() != null && roleComponents.getName().equals("Scrap")) {
                    if (roleComponents.isShow()) {
                        send.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            send.setVisibility(View.VISIBLE);
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the date is required here; every other field may be left empty.
                if (this.check_required(sDate, sDate.getText().toString())) {
                    // The button is disabled and greyed before the request so a second tap cannot
                    // send it again; each failure path below undoes this through setEnabledButton.
                    send.setEnabled(false);
                    send.setBackgroundColor(Color.GRAY);
                    Utils.showProgress(activity);
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    List<TyreData> tyreDataList = new ArrayList<>();
                    TyreData data = new TyreData();
                    data.setTyreNo(rTyre.getTyreNo());
                    // The depth is read back from the display by dropping its last two characters,
                    // the suffix appended from R.string.mm, and is sent as a one-element JSON list
                    // of TyreData.
                    data.setTreadDepth(Double.valueOf(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)));
                    tyreDataList.add(data);
                    builder.addFormDataPart("tyreData", String.valueOf(new Gson().toJson(tyreDataList)));
                    builder.addFormDataPart("soldTo", soldTo.getText().toString());
                    // An empty amount is sent as 0.0; text that is not a number stops the send and
                    // enables the button again.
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
                    // If the date cannot be parsed, the request is not sent.
                    try {
                        // UIUtils.dateISTformat converts the shown date text into the value sent
                        // as histDate.
                        builder.addFormDataPart("histDate", UIUtils.dateISTformat(sDate.getText().toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Utils.hideProgress();
                        setEnabledButton();
                        return;
                    }
                    // Each picked image is compressed and added as a tyreImages part, named from
                    // the tyre number and a 1-based index; two images for tyre T1 become T1_1.jpg
                    // and T1_2.jpg.
                    for(int i = 0;i < imageUris.size();i++){
                        File compressedImageFile = Utils.compressImage(new File(imageUris.get(i).getPath()));
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), compressedImageFile);
                        builder.addFormDataPart("tyreImages",rTyre.getTyreNo()+"_" +(i+1) +".jpg", requestBody);
                    }
                    MultipartBody requestBody = builder.build();
                    // The callbacks decide the outcome: success shows a toast and closes the
                    // activity, error only hides the progress and enables the button again, and
                    // the tyre-list callback does nothing here.
                    TyrePresenter presenter = new TyrePresenter(activity, serviceProvider, new TyreView() {
                        @Override
                        public void onSuccess() {
                            Utils.hideProgress();
                            Toaster.showLong(activity, "Tyre sent to scrap from retread");
                            activity.finish();
                        }

                        @Override
                        public void onError(String error) {
                            Utils.hideProgress();
                            setEnabledButton();
                        }

                        @Override
                        public void getTyreList(List<RTyre> tyreList) {

                        }
                    });
                    presenter.scrapTyre(requestBody);
                }
            }

            // For empty text, sets the field-required error on the given view and returns false;
            // any other text passes.
            boolean check_required(EditText edText, String text) {

                if (text.length() == 0) {
                    edText.setError(getString(R.string.field_required));
                    return false;
                }

                return true;
            }
        });
        picturesRecyclerView.setLayoutManager(new GridLayoutManager(activity,4));
        pictureAdapter = new PicturesRecyclerAdapter(activity, 1, bus, getList());
        picturesRecyclerView.setAdapter(pictureAdapter);
    }

    /**
     * Undoes the disabled, grey state set when sending and restores the normal button background.
     */
    public void setEnabledButton() {
        send.setEnabled(true);
        send.setBackgroundResource(R.drawable.button_shape);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, image selection events posted on the bus no longer reach this fragment.
        bus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate; the guard skips an instance that was never opened
        // or is already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Seeds the picture adapter with a single Uri parsed from "Add", so the grid starts with one
     * entry before any photos are chosen.
     */
    public List<Uri> getList(){
        List<Uri> imageList = new ArrayList<>();
        imageList.add(Uri.parse("Add"));
        return imageList;
    }

    /**
     * Parses the shown value without its two-character suffix and adds 0.1 while that value is
     * below valDepth. The check runs before the step: with valDepth 8.0 and 7.95 shown, the next
     * value is 8.05 before formatting.
     */
    public void increment() {
        if (Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) < valDepth) {
            double count = Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2));
            count = count+0.1;
            tyreDepth.setText(Constants.AppConstants.decimalFormat.format(count) + getString(R.string.mm));
        }
    }

    /**
     * Steps the shown value down by 0.1; for example, 1.0 shown becomes 0.9.
     */
    public void decrement() {
        // A shown value of 0.05 still passes the check; the step is held at zero.
        if (Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) > 0) {
            double count = Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2));
            count = Math.max(0.0, count-0.1);
            tyreDepth.setText(Constants.AppConstants.decimalFormat.format(count) + getString(R.string.mm));
        }
    }

    /**
     * Each run makes one step and schedules a new updater after Constants.AppConstants.DELAY. Once
     * the touch listener clears the flag, the next run does nothing and the chain ends. If both
     * flags are set, increment is the one that runs.
     */
    class DepthUpdater implements Runnable {
        @Override
        public void run() {
            if (mAutoIncrement) {
                increment();
                repeatUpdateHandler.postDelayed(new DepthUpdater(), Constants.AppConstants.DELAY);
            } else if (mAutoDecrement) {
                decrement();
                repeatUpdateHandler.postDelayed(new DepthUpdater(), Constants.AppConstants.DELAY);
            }
        }
    }

    // pick images from gallery & camera
    @Subscribe
    public void ImageSelection(ImageSelectEvent event) {
        // get permission before selection images
        checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Once permission is granted, opens the picker for one to three images, with those
                // already chosen preselected; the result replaces imageUris and is passed to the
                // adapter.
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

            // A denial leaves the current picture list unchanged.
            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        });
    }

    // permission
    private void checkPermission(PermissionListener listener) {
        // Asks for storage-write and camera permission together and reports the result to the
        // given listener.
        TedPermission.with(getActivity())
                .setPermissionListener(listener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();
    }
}
