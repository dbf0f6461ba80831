/*
 * Screen for recording a purchase of one or more tyres and sending it to the server as a multipart
 * form. On creation it binds the views, gets the injected bus and service provider, opens Realm,
 * asks a TyrePresenter for branches, and fills the dropdowns from locally stored tyre master,
 * branch, tyre and asset records. Picking a maker narrows the models, picking a model rebuilds the
 * size rows in setData, picking a quantity adds one tyre-number field per tyre, and picking a
 * vehicle fills the positions from its axle configuration. The update button checks required
 * fields in a fixed order; serviceCall then reads the chosen size row and tyre numbers, attaches
 * picked images and hands the request to TyrePresenter.createTyre, closing the screen on success.
 */
package com.nordalor.tyretracker.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.core.Tyre;
import com.nordalor.tyretracker.events.ImageSelectEvent;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreMaster;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreView;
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
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddNewTyreActivity extends AppCompatActivity {


    @BindView(R.id.picturesRecyclerView)
    RecyclerView picturesRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.quantity)
    AppCompatAutoCompleteTextView quantity;

    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.purchaseDate)
    AppCompatAutoCompleteTextView purchaseDate;
    @BindView(R.id.paymentMode)
    AppCompatAutoCompleteTextView paymentMode;
    @BindView(R.id.dealer)
    AppCompatAutoCompleteTextView dealer;
    @BindView(R.id.billNum)
    EditText billNum;
    @BindView(R.id.pattern)
    AppCompatAutoCompleteTextView pattern;
    @BindView(R.id.tyreType)
    AppCompatAutoCompleteTextView tyreType;
    @BindView(R.id.spinnerTube)
    AppCompatAutoCompleteTextView spinnerTube;
    @BindView(R.id.spinnerFlap)
    AppCompatAutoCompleteTextView spinnerFlap;
    @BindView(R.id.stockLoc)
    AppCompatAutoCompleteTextView stockLoc;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.manufacturer)
    AppCompatAutoCompleteTextView manufacturer;
    @BindView(R.id.model)
    AppCompatAutoCompleteTextView model;
    @BindView(R.id.treadDepth)
    AppCompatAutoCompleteTextView treadDepth;
    @BindView(R.id.update)
    Button update;
    @BindView(R.id.condition)
    AppCompatAutoCompleteTextView condition;
    @BindView(R.id.rg_conditions)
    RadioGroup rgConditions;
    @BindView(R.id.rg_tyre_type)
    RadioGroup rgtyreType;
    @BindView(R.id.rg_tube)
    RadioGroup rgTube;
    @BindView(R.id.rg_flap)
    RadioGroup rgFlap;
    @BindView(R.id.mInstalledDate)
    AppCompatAutoCompleteTextView mInstalledDate;
    @BindView(R.id.mTyrePosition)
    AppCompatAutoCompleteTextView mTyrePosition;
    @BindView(R.id.tilTyrePosition)
    TextInputLayout mTilTyrePosition;
    @BindView(R.id.tilInstalledDate)
    TextInputLayout mTilInstalledDate;
    @BindView(R.id.tilCurrentDepth)
    TextInputLayout mTilCurrentDepth;
    @BindView(R.id.tilAssetId)
    TextInputLayout mTilAssetId;
    @BindView(R.id.mTreadCurrentDepth)
    AppCompatAutoCompleteTextView mTreadCurrentDepth;
    @BindView(R.id.mAssetId)
    AppCompatAutoCompleteTextView mAssetId;
    @BindView(R.id.tilSpinnerMfg)
    TextInputLayout tilSpinnerMfg;
    @BindView(R.id.tilSpinnerModel)
    TextInputLayout tilSpinnerModel;
    @BindView(R.id.tilDepth)
    TextInputLayout tilDepth;
    @BindView(R.id.tilPattern)
    TextInputLayout tilPattern;
    @BindView(R.id.tilcondition)
    TextInputLayout tilcondition;
    @BindView(R.id.tilType)
    TextInputLayout tilType;
    @BindView(R.id.tilSpinnertube)
    TextInputLayout tilSpinnertube;
    @BindView(R.id.tilSpinnerFlap)
    TextInputLayout tilSpinnerFlap;
    @BindView(R.id.tilSpinnerLoc)
    TextInputLayout tilSpinnerLoc;
    @BindView(R.id.tilDate)
    TextInputLayout tilDate;
    @BindView(R.id.tilPrice)
    TextInputLayout tilPrice;
    @BindView(R.id.tilDealer)
    TextInputLayout tilDealer;
    @BindView(R.id.tilBillNum)
    TextInputLayout tilBillNum;
    @BindView(R.id.tilPMode)
    TextInputLayout tilPMode;
    @BindView(R.id.tyreModelsContainer)
    LinearLayout tyreModelsContainer;

    @BindView(R.id.till_used_tyre_config)
    LinearLayout till_used_tyre_config;

    /**
     * Not assigned anywhere in this class; it is expected to be set by the injector call in
     * onCreate before serviceCall or calltyreBranch use it.
     */
    BootstrapServiceProvider serviceProvider;
    /**
     * Images picked through the bottom picker; replaced as a whole on each pick and uploaded one
     * form part per entry in serviceCall.
     */
    private List<Uri> imageUris = new ArrayList<>();
    private PicturesRecyclerAdapter pictureAdapter;
    /**
     * Shared by both date fields: the purchase picker writes the chosen day into it, and the
     * installed-date picker opens on whatever day it then holds.
     */
    private Calendar myCalendar = Calendar.getInstance();

    /**
     * Branch names for the stock location dropdown; listHashMap maps the same names to their
     * branch ids.
     */
    private List<String> locationList = new ArrayList<>();
    private List<String> dealerList = new ArrayList<>();
    private List<Manufacturer> mfgList = new ArrayList<>();
    private List<String> modelList = new ArrayList<>();
    /**
     * Index of the checked size row in tyreModelsContainer; setData checks the row with this index
     * and serviceCall reads the row at this index.
     */
    private int selectedPosition = 0;
    private Realm realm;
    /**
     * Filled from the checked size row only when serviceCall runs, just before they go into the
     * form.
     */
    private String codeSize, loadIndex, speedRating;

    /**
     * Defaults match the radio choices assumed before the user touches a group; each listener
     * overwrites them with the checked button's label, and serviceCall compares them to "Radial"
     * and "Yes" to send true or false.
     */
    private String conditionTxt = "New";
    private String tyreTypeTxt = "Radial";
    private String tubeTxt = "Yes";
    private String flapTxt = "Yes";
    private List<String> quantityList = new ArrayList<>();
    Bus bus;
    /**
     * Branch name to branch id as text; a repeated name keeps the id of the last branch read, and
     * a typed name that is not a key makes serviceCall stop with an error.
     */
    private HashMap<String, String> listHashMap = new HashMap<>();

    /**
     * Order matters here: views must be bound before initView touches them, and bus is only set by
     * the injector, so inject must run before bus.register.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_tyre);
        ButterKnife.bind(this);
        BootstrapApplication.component().inject(this);
        bus.register(this);
        // Realm.init must run before getDefaultInstance; if opening the default instance throws, a
        // plain default configuration is installed and the instance is opened again from it.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration config = new RealmConfiguration.Builder().build();
            Realm.setDefaultConfiguration(config);
            realm = Realm.getDefaultInstance();
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Add Tyre");
        // The branch request is started before initView, but initView reads only branches already
        // stored in Realm and does not wait for this call's callbacks.
        calltyreBranch();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds every dropdown and listener once per screen, reading all choices from Realm at this
     * moment, so records added later are not seen until the screen is opened again.
     */
    private void initView() {
        // distinct on "make" gives one master row per maker, then the result is sorted by maker
        // name so the manufacturer list is alphabetical.
        RealmResults<RTyreMaster> mfg = realm.where(RTyreMaster.class).distinct("make").findAll().where().sort("make", Sort.ASCENDING).findAll();
        RealmResults<RBranches> branchesList = realm.where(RBranches.class).findAll();
        // Branches with no name are skipped, so they appear neither in the location list nor in
        // the id map.
        for (RBranches branches : branchesList) {
            if (branches.getName() != null) {
                locationList.add(branches.getName());
                listHashMap.put(branches.getName(), branches.getId() + "");
            }
        }

        // Dealer names come from earlier tyre records that have a maker and a non-empty, non-null
        // purchase source.
        RealmResults<RTyre> dealerModel = realm.where(RTyre.class).isNotEmpty("mfgBy").and().isNotEmpty("mfgBy").and().isNotEmpty("purchasedFrom").and().isNotNull("purchasedFrom").findAll();
        for (int i = 0; i < dealerModel.size(); i++)
            dealerList.add(dealerModel.get(i).getPurchasedFrom());
        for (RTyreMaster rTyreMaster : mfg) {
            Manufacturer manufacturer = new Manufacturer();
            manufacturer.setName(rTyreMaster.getMake());
            mfgList.add(manufacturer);
        }

        // A LinkedHashSet drops repeated dealer names while keeping first-seen order, so ["A",
        // "B", "A"] becomes ["A", "B"].
        dealerList = new ArrayList<>(new LinkedHashSet<>(dealerList));
        mfgList = new ArrayList<>(new LinkedHashSet<>(mfgList));
        // Quantity offers the fixed choices 1 to 10, matching the upper limit checked when
        // tyre-number rows are built.
        for (int i = 1; i <= 10; i++) {
            quantityList.add(i + "");
        }

        manufacturer.setAdapter(new ManufacturerAdapter(this, mfgList));
        quantity.setAdapter(arrayAdapter(quantityList));
        stockLoc.setAdapter(arrayAdapter(locationList));
        dealer.setAdapter(arrayAdapter(dealerList));

        paymentMode.setAdapter(arrayAdapter(R.array.payment_mode));
        tyreType.setAdapter(arrayAdapter(R.array.tyre_type));
        pattern.setAdapter(arrayAdapter(R.array.pattern));
        condition.setAdapter(arrayAdapter(R.array.conditions));
        spinnerTube.setAdapter(arrayAdapter(R.array.Yes_no));
        spinnerFlap.setAdapter(arrayAdapter(R.array.Yes_no));

        // Both date fields start at the current day, so the required check on the purchase date
        // passes unless the user clears it.
        purchaseDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        mInstalledDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));

        //================assets=====================

        ArrayList<String> asset = new ArrayList<>();
        // Vehicle suggestions are the plates of all stored assets; threshold 1 starts suggesting
        // after one typed character.
        RealmResults<RAsset> assets = realm.where(RAsset.class).findAll();
        for (RAsset rAsset : assets) {
            asset.add(rAsset.getLplate());
        }

        mAssetId.setAdapter(Utils.arrayAdapter(this, asset));
        mAssetId.setThreshold(1);
        // On choosing a plate, the old position text is cleared first so a position from another
        // vehicle cannot stay selected.
        mAssetId.setOnItemClickListener((parent, view, position, id) -> {
            mTyrePosition.getText().clear();
            String selectedAsset = (String) parent.getItemAtPosition(position);
            RAsset asset1 = realm.where(RAsset.class).equalTo("lplate", selectedAsset).findFirst();
            if (asset1 != null) {
                try {
                    // The axle configuration is JSON with a "config" array whose entries may hold
                    // a "position" array; every position from every entry is collected in order,
                    // so entries with ["1","2"] and ["3","4"] give 1, 2, 3, 4, and entries without
                    // "position" add nothing.
                    JSONObject jsonObj = new JSONObject(asset1.getAxleConfig());
                    JSONArray array = jsonObj.getJSONArray("config");
                    ArrayList<String> ass = new ArrayList<>();
                    for (int k = 0; k < array.length(); k++) {
                        JSONObject jsonObject = array.getJSONObject(k);
                        if (jsonObject.has("position")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("position");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                ass.add(jsonArray.get(j).toString());
                            }
                        }
                    }
                    // When the configuration has no positions the old adapter is left in place and
                    // only a toast is shown.
                    if (ass.size() > 0) {
                        mTyrePosition.setAdapter(Utils.arrayAdapter(this, ass));
                    } else {
                        Toast.makeText(this, "No Position Available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A broken or missing axle configuration empties the position list and is
                    // logged.
                    mTyrePosition.setAdapter(Utils.arrayAdapter(this, new ArrayList<String>()));
                    Log.e("Exception", e.getMessage());
                }

            } else {
                Toast.makeText(this, "Select Vehicle Number", Toast.LENGTH_SHORT).show();
            }
        });

        //=====================dates============

        DatePickerDialog.OnDateSetListener listener = (view, year, month, day) -> {
            // Writes the chosen day into the shared calendar before formatting it, so the
            // installed-date picker later opens on this day too.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            purchaseDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };

        // Created once with the day the calendar held during initView; the click handler only
        // shows it if it is not already showing, so repeated taps do not stack dialogs.
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.datepicker, listener, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));


        purchaseDate.setOnClickListener(view -> {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        });

        // A new dialog is built on each tap, opening on the shared calendar's current day; its
        // listener writes the installed date without touching the calendar.
        mInstalledDate.setOnClickListener(view -> new DatePickerDialog(this, datePickerListener, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());


        // Choosing a maker reloads its models, sorted and distinct, and clears the model text so a
        // model from the previous maker cannot remain.
        manufacturer.setOnItemClickListener((adapterView, view1, position, l) -> {
            RealmResults<RTyreMaster> rTyreMaster = realm.where(RTyreMaster.class).distinct("model").and().equalTo("make", manufacturer.getText().toString()).sort("model", Sort.ASCENDING).findAll();
            modelList = new ArrayList<>();
            model.setText("");
            for (RTyreMaster tyreMaster : rTyreMaster) {
                modelList.add(tyreMaster.getModel());
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_dropdown_item, modelList);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            model.setAdapter(spinnerArrayAdapter);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to 50 by 50
            // first; without them the maker icon would not be drawn at a useful size.
            Drawable img = getResources().getDrawable(Utils.mfgBy(manufacturer.getText().toString()));
            img.setBounds(0, 0, 50, 50);
            manufacturer.setCompoundDrawables(img, null, null, null);
            manufacturer.setCompoundDrawablePadding(16);
        });

        // Choosing a model loads its distinct initial tread depths as suggestions, resets the
        // checked size row to the first one and rebuilds the rows.
        model.setOnItemClickListener((adapterView, view1, i, l) -> {
            treadDepth.setAdapter(arrayAdapter(getValues("initialTreadDepth")));
            treadDepth.setThreshold(1);
            selectedPosition = 0;
            setData();
        });


        manufacturer.setOnClickListener(view -> {
            manufacturer.showDropDown();
        });

        model.setOnClickListener(view -> {
            model.showDropDown();
        });

        treadDepth.setOnClickListener(view -> {
            getValues("initialTreadDepth").size();
        });

        paymentMode.setOnClickListener(view -> {
            paymentMode.showDropDown();
        });

        mTyrePosition.setOnClickListener(view -> {
            mTyrePosition.showDropDown();
        });

        mAssetId.setOnClickListener(view -> {
            mAssetId.showDropDown();
        });

        pattern.setOnClickListener(view -> {
            pattern.showDropDown();
        });

        spinnerTube.setOnClickListener(view -> {
            spinnerTube.showDropDown();
        });

        spinnerFlap.setOnClickListener(view -> {
            spinnerFlap.showDropDown();
        });

        condition.setOnClickListener(view -> {
            condition.showDropDown();
        });

        tyreType.setOnClickListener(view -> {
            tyreType.showDropDown();
        });

        // With no stored branches the dropdown would be empty, so a message is shown instead.
        stockLoc.setOnClickListener((View.OnClickListener) view -> {
            if (locationList.size() > 0) {
                stockLoc.showDropDown();
            } else {
                Toaster.showShort(this, "No Branches Available");
            }
        });

        quantity.setOnClickListener(view -> {
            quantity.showDropDown();
        });

        // Each pick rebuilds the tyre-number rows from scratch: picking 3 after 5 leaves exactly
        // three empty rows, and any numbers already typed are lost.
        quantity.setOnItemClickListener((adapterView, view1, i, l) -> {
            container.removeAllViews();
            if (quantity.getText().toString().length() > 0) {
                // Only counts up to 10 add rows; serviceCall later reads one tyre number from each
                // row it finds here.
                if (Integer.parseInt(quantity.getText().toString()) <= 10) {
                    for (int st = 0; st < Integer.parseInt(quantity.getText().toString()); st++) {
                        LayoutInflater vi = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v = vi.inflate(R.layout.single_tyre, null);
                        container.addView(v);
                    }
                }
            } else {
                container.removeAllViews();
            }
        });

        // The label of the checked button becomes the condition sent to the server; "Used" and
        // "Retread" show the used-tyre section, anything else hides it.
        rgConditions.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radioButton = radioGroup.findViewById(i);
            if (radioButton != null) {
                conditionTxt = radioButton.getText().toString();
                if (conditionTxt.equals("Used") || conditionTxt.equals("Retread")) {
                    till_used_tyre_config.setVisibility(View.VISIBLE);
                } else {
                    till_used_tyre_config.setVisibility(View.GONE);
                }
            }
        });

        // These three groups only record the checked label; the choice takes effect when
        // serviceCall turns it into a true or false form value.
        rgtyreType.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radioButton = radioGroup.findViewById(i);
            if (radioButton != null) {
                tyreTypeTxt = radioButton.getText().toString();
            }
        });

        rgTube.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radioButton = radioGroup.findViewById(i);
            if (radioButton != null) {
                tubeTxt = radioButton.getText().toString();
            }
        });

        rgFlap.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radioButton = radioGroup.findViewById(i);
            if (radioButton != null) {
                flapTxt = radioButton.getText().toString();
            }
        });

        // The nested checks stop at the first empty field in this order: quantity, price, purchase
        // date, payment mode, dealer, bill number, pattern, tread depth, maker, model and stock
        // location; only when all pass is the request built.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check_required(quantity, quantity.getText().toString())) {
                    if (check_required(price, price.getText().toString())) {
                        if (check_required(purchaseDate, purchaseDate.getText().toString())) {
                            if (check_required(paymentMode, paymentMode.getText().toString())) {
                                if (check_required(dealer, dealer.getText().toString())) {
                                    if (check_required(billNum, billNum.getText().toString())) {
                                        if (check_required(pattern, pattern.getText().toString())) {
                                            if (check_required(treadDepth, treadDepth.getText().toString())) {
                                                if (check_required(manufacturer, manufacturer.getText().toString())) {
                                                    if (check_required(model, model.getText().toString())) {
                                                        if (check_required(stockLoc, stockLoc.getText().toString())) {
                                                            // A ParseException comes from converting the date
                                                            // texts in serviceCall; the progress shown there is
                                                            // hidden here because serviceCall never reached its
                                                            // own hide.
                                                            try {
                                                                serviceCall();
                                                            } catch (ParseException e) {
                                                                e.printStackTrace();
                                                                Utils.hideProgress();
                                                                Toaster.showLong(AddNewTyreActivity.this, "Date is incorrect");
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A field fails when its text is empty or exactly "0", so a quantity or price of "0"
            // is refused, while "0.0" passes.
            boolean check_required(EditText filedName, String Field) {
                boolean input = true;

                if (Field.length() == 0 || Field.equals("0")) {
                    Toaster.showLong(AddNewTyreActivity.this, getString(R.string.field_required));
                    filedName.setError(getString(R.string.field_required));
                    input = false;
                }

                return input;
            }
        });

        // Pictures are shown four to a row.
        picturesRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        // The adapter receives the bus, so its item taps can post the image selection event
        // handled by ImageSelection below.
        pictureAdapter = new PicturesRecyclerAdapter(this, 1, bus, getList());
        picturesRecyclerView.setAdapter(pictureAdapter);
    }

    /**
     * Precondition: each child of container is a RelativeLayout whose first child is the
     * tyre-number EditText, and each size row keeps its code size, load index and speed rating
     * EditTexts at position 1 of its second, third and fourth children; another layout makes these
     * casts fail.
     */
    private void serviceCall() throws ParseException {
        // Progress is shown at once, so every early return below hides it again before leaving.
        Utils.showProgress(this);
        // One slot per tyre-number row; a quantity of 3 with numbers "A1", "B2", "C3" is later
        // sent as "A1,B2,C3".
        String[] values = new String[container.getChildCount()];
        for (int i = 0; i < container.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) container.getChildAt(i);
            EditText editText = (EditText) relativeLayout.getChildAt(0);
            // The first empty tyre number marks its field and stops the whole submission; rows
            // before it are not sent.
            if (editText.getText().toString().equals("")) {
                editText.setError(getString(R.string.please_enter_tyre_number));
                Toaster.showLong(AddNewTyreActivity.this, getString(R.string.field_required));
                Utils.hideProgress();
                return;
            }
            values[i] = editText.getText().toString();
        }
        // code size, load index and speed rating of the selected tyre model row
        ViewGroup linearLayout = (ViewGroup) tyreModelsContainer.getChildAt(selectedPosition);
        // No child exists at the index when no model has been picked yet or the model has no
        // master rows, so submission stops here.
        if (linearLayout == null) {
            Utils.hideProgress();
            Toaster.showLong(this, "Select a tyre model");
            return;
        }
        LinearLayout codeLayout = (LinearLayout) linearLayout.getChildAt(1);
        LinearLayout loadLayout = (LinearLayout) linearLayout.getChildAt(2);
        LinearLayout speedLayout = (LinearLayout) linearLayout.getChildAt(3);
        EditText txt_codeSize = (EditText) codeLayout.getChildAt(1);
        EditText txt_loadIndex = (EditText) loadLayout.getChildAt(1);
        EditText txt_speed = (EditText) speedLayout.getChildAt(1);
        codeSize = txt_codeSize.getText().toString();
        loadIndex = txt_loadIndex.getText().toString();
        speedRating = txt_speed.getText().toString();

        // The id is sent as "0"; the branch id is looked up from the typed location text and the
        // request is only built when that lookup finds a branch.
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder();
        requestBuilder.setType(MultipartBody.FORM);
        requestBuilder.addFormDataPart("id", "0");
        String id = listHashMap.get(stockLoc.getText().toString());
        if (id != null) {
            requestBuilder.addFormDataPart("BranchId", id);
            requestBuilder.addFormDataPart("purchasedFrom", dealer.getText().toString());
            requestBuilder.addFormDataPart("mfgBy", manufacturer.getText().toString());
            requestBuilder.addFormDataPart("model", model.getText().toString());
            requestBuilder.addFormDataPart("tyreNo", TextUtils.join(",", values));
            requestBuilder.addFormDataPart("condition", conditionTxt);
            requestBuilder.addFormDataPart("paymentMode", paymentMode.getText().toString());
            // The price is parsed and printed back, so "1200" is sent as "1200.0". The
            // required-field check lets any non-empty text other than "0" through, so text that is
            // not a number is refused here.
            try {
                requestBuilder.addFormDataPart("amount", String.valueOf(Double.parseDouble(price.getText().toString())));
            } catch (NumberFormatException e) {
                Utils.hideProgress();
                price.setError(getString(R.string.field_required));
                return;
            }
            requestBuilder.addFormDataPart("codeSize", codeSize);
            requestBuilder.addFormDataPart("billNumber", billNum.getText().toString());
            requestBuilder.addFormDataPart("treadPattern", pattern.getText().toString());
            // Any label other than the exact defaults "Radial" and "Yes" is sent as false.
            if (tyreTypeTxt.equals("Radial")) {
                requestBuilder.addFormDataPart("radial", "true");
            } else {
                requestBuilder.addFormDataPart("radial", "false");
            }
            if (flapTxt.equals("Yes")) {
                requestBuilder.addFormDataPart("flapStatus", "true");
            } else {
                requestBuilder.addFormDataPart("flapStatus", "false");
            }
            if (tubeTxt.equals("Yes")) {
                requestBuilder.addFormDataPart("tubeStatus", "true");
            } else {
                requestBuilder.addFormDataPart("tubeStatus", "false");
            }
            requestBuilder.addFormDataPart("aspectRatio", "80");//constants
            requestBuilder.addFormDataPart("diameter", "18"); //constants
            requestBuilder.addFormDataPart("width", "315");//constants
            requestBuilder.addFormDataPart("speedRating", speedRating);
            // UIUtils.dateISTformat may throw ParseException, which leaves this method and reaches
            // the update handler's catch.
            requestBuilder.addFormDataPart("purchasedOn", UIUtils.dateISTformat(purchaseDate.getText().toString()));
            requestBuilder.addFormDataPart("initialTreadDepth", treadDepth.getText().toString());
            requestBuilder.addFormDataPart("loadIndex", loadIndex);
            requestBuilder.addFormDataPart("comments", "");

            Tyre barueTyre = new Tyre();
            // The vehicle is sent only when the typed plate matches a stored asset exactly; the
            // current depth, position and installed date below are sent whatever the condition is.
            RAsset asset = realm.where(RAsset.class).equalTo("lplate", mAssetId.getText().toString()).findFirst();
            if (asset != null) {
                requestBuilder.addFormDataPart("installedVehicle", "" + asset.getAssetId());
            }
            requestBuilder.addFormDataPart("currentTreadDepth", "" + mTreadCurrentDepth.getText().toString());
            requestBuilder.addFormDataPart("tyrePosition", "" + mTyrePosition.getText().toString());
            requestBuilder.addFormDataPart("installedOn", "" + UIUtils.dateISTformat(mInstalledDate.getText().toString()));


            File file;
            // Each picked image is compressed from its file path and added under the same part
            // name and file name, so several images form repeated "invoiceImages" parts.
            for (int i = 0, l = imageUris.size(); i < l; i++) {
                file = Utils.compressImage(new File(imageUris.get(i).getPath()));
                requestBuilder.addFormDataPart("invoiceImages", "images.jpg", RequestBody.create(MediaType.parse("image/jpeg"), file));
            }

            MultipartBody requestBody = requestBuilder.build();

            // On success the progress is hidden and the screen closes; on error the progress is
            // hidden and the form stays as filled so the user can retry.
            new TyrePresenter(this, serviceProvider, new TyreView() {
                @Override
                public void onSuccess() {
                    Utils.hideProgress();
                    finish();
                }

                @Override
                public void onError(String errorMessage) {
                    Utils.hideProgress();
                }

                @Override
                public void getTyreList(List<RTyre> rTyres) {

                }
            }).createTyre(requestBody);
        } else {
            Utils.hideProgress();
            Toaster.showLong(this, "Branch location is incorrect");
        }
    }

    /**
     * Otto calls this for each ImageSelectEvent posted on the bus while this screen is registered,
     * from onCreate to onDestroy.
     */
    @Subscribe
    public void ImageSelection(ImageSelectEvent selectEvent) {
        checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The picker starts with the images already chosen selected and allows 1 to 10; a
                // denial of permission leaves the selection unchanged.
                TedBottomPicker.with(AddNewTyreActivity.this)
                        .setPeekHeight(1600)
                        .showTitle(false)
                        .setCompleteButtonText("Done")
                        .setEmptySelectionText("No Select")
                        .setSelectMinCount(1)
                        .setSelectMaxCount(10)
                        .setSelectedUriList(imageUris)
                        .showMultiImage(uris -> {
                            // The new list replaces the old one entirely and is also handed to the
                            // picture adapter for display.
                            imageUris = uris;
                            if (pictureAdapter != null) {
                                pictureAdapter.addUri(uris);
                            }
                        });
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        });
    }

    /**
     * Asks for storage write and camera access together; the given listener learns whether they
     * were granted.
     */
    private void checkPermission(PermissionListener permissionListener) {
        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();
    }

    /**
     * Seeds the picture adapter with a single entry parsed from the text "Add"; picked images are
     * kept separately in imageUris.
     */
    public List<Uri> getList() {
        List<Uri> uriList = new ArrayList<>();
        uriList.add(Uri.parse("Add"));

        return uriList;
    }

    /**
     * Month is zero-based from the dialog, so index 0 with day 5 gives "-1-5" after the year;
     * fields are not zero-padded.
     */
    @SuppressLint("SetTextI18n")
    private DatePickerDialog.OnDateSetListener datePickerListener = (view, year, monthOfYear, dayOfMonth) -> mInstalledDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

    /**
     * Rebuilds one row per master record matching the chosen maker and model, each showing its
     * code size, load index and speed rating, with only the row at selectedPosition checked.
     */
    @SuppressLint("SetTextI18n")
    private void setData() {
        // Old rows are removed first so a rebuild never leaves rows from a previous model.
        tyreModelsContainer.removeAllViews();
        RealmResults<RTyreMaster> list = realm.where(RTyreMaster.class).equalTo("make", manufacturer.getText().toString()).and().equalTo("model", model.getText().toString()).findAll();
        for (int i = 0; i < list.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.single_layout_mnf_tyre, null);
            RadioButton radioButton = view.findViewById(R.id.radioButton);
            EditText codeSizes_edit = view.findViewById(R.id.code_sizes);
            EditText loadIndex_edit = view.findViewById(R.id.loadIndex_edit);
            EditText speedRating_edit = view.findViewById(R.id.speed_sizes);
            RTyreMaster rTyreMaster = list.get(i);
            if (rTyreMaster != null) {
                // Empty or null master values leave the row's field as inflated rather than
                // writing blank text.
                if (rTyreMaster.getCodeSize() != null && !rTyreMaster.getCodeSize().equals("")) {
                    codeSizes_edit.setText(rTyreMaster.getCodeSize());
                }
                if (rTyreMaster.getLoadIndex() != null && !rTyreMaster.getLoadIndex().equals("")) {
                    loadIndex_edit.setText(rTyreMaster.getLoadIndex());
                }
                if (rTyreMaster.getSpeedRating() != null && !rTyreMaster.getSpeedRating().equals("")) {
                    speedRating_edit.setText(rTyreMaster.getSpeedRating());
                }
            }
            if (i == selectedPosition) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            int finalI = i;
            // Tapping a row's radio button stores its index and rebuilds all rows, which is how
            // the other rows become unchecked.
            radioButton.setOnClickListener(view1 -> {
                selectedPosition = finalI;
                setData();
            });

            tyreModelsContainer.addView(view);
        }
        // Tread depth, tube and flap are filled only when exactly one row matches; with several
        // rows the user must choose them.
        if (list.size() == 1) {
            RTyreMaster rTyreMaster = list.get(0);
            if (rTyreMaster.getInitialTreadDepth() != null && !rTyreMaster.getInitialTreadDepth().equals("")) {
                treadDepth.setText(rTyreMaster.getInitialTreadDepth() + "");
            }

            if (rTyreMaster.getTube() != null && !rTyreMaster.getTube().equals("")) {
                spinnerTube.setText(rTyreMaster.getTube() + "");
            }

            if (rTyreMaster.getFlap() != null && !rTyreMaster.getFlap().equals("")) {
                spinnerFlap.setText(rTyreMaster.getFlap() + "");
            }
        }
    }

    /**
     * Returns the distinct, non-empty values of one master field for the chosen maker and model;
     * only codeSize, loadIndex, speedRating and initialTreadDepth are mapped, any other name
     * yields an empty list.
     */
    private List<String> getValues(String field) {
        List<String> strings = new ArrayList<>();
        RealmResults<RTyreMaster> list = realm.where(RTyreMaster.class).distinct(field).and().isNotEmpty(field).and().isNotNull(field).and().equalTo("make", manufacturer.getText().toString()).and().equalTo("model", model.getText().toString()).findAll();
        for (RTyreMaster rTyreMaster : list) {
            if (field.equals("codeSize")) {
                strings.add(rTyreMaster.getCodeSize());
            } else if (field.equals("loadIndex")) {
                strings.add(rTyreMaster.getLoadIndex());
            } else if (field.equals("speedRating")) {
                strings.add(rTyreMaster.getSpeedRating());
            } else if (field.equals("initialTreadDepth")) {
                strings.add(rTyreMaster.getInitialTreadDepth());
            }
        }
        return strings;
    }

    /**
     * Wraps a string list in a dropdown adapter using the platform spinner item layout.
     */
    public ArrayAdapter<String> arrayAdapter(List<String> array) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, array);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return spinnerArrayAdapter;
    }

    /**
     * Loads a string array resource into a dropdown adapter with the same item layout.
     */
    public ArrayAdapter<CharSequence> arrayAdapter(int array) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                array, android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Releases what onCreate acquired: the bus registration and the Realm instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        realm.close();
    }

    /**
     * Asks the presenter for branches with the flag true; both callbacks only hide the progress
     * indicator.
     */
    private void calltyreBranch() {
        new TyrePresenter(this, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Utils.hideProgress();
            }

            @Override
            public void onError(String errorMessage) {
                Utils.hideProgress();
            }

            @Override
            public void getTyreList(List<RTyre> rTyres) {

            }
        }).tyreBranches(true);
    }

    /**
     * Dropdown adapter for makers that shows each name with a matching logo and filters by name
     * prefix.
     */
    public class ManufacturerAdapter extends ArrayAdapter<Manufacturer> {

        /**
         * manufacturers is the list handed to the base adapter; tempManufacturer is a separate
         * copy of the full list, so filtering always starts from every maker even after the shown
         * items are replaced.
         */
        List<Manufacturer> manufacturers;
        List<Manufacturer> tempManufacturer;
        List<Manufacturer> suggestions;

        ManufacturerAdapter(Context context, List<Manufacturer> manufacturer_inputs) {
            super(context, android.R.layout.simple_list_item_1, manufacturer_inputs);
            this.manufacturers = manufacturer_inputs;
            this.tempManufacturer = new ArrayList<>(manufacturer_inputs);
            this.suggestions = new ArrayList<>(manufacturer_inputs);
        }

        /**
         * Rows are inflated only when no recycled view is given, and every branch sets the image,
         * so a recycled row never keeps an old logo.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Manufacturer mnf = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.single_layout_mnf_image, parent, false);
            }
            TextView tv_mnf = convertView.findViewById(R.id.tv_mnf);
            tv_mnf.setTextColor(Color.BLACK);
            ImageView img_mnf = convertView.findViewById(R.id.img_mnf);
            tv_mnf.setText(mnf.getName());
            // Names are matched ignoring case; a maker not listed shows no image.
            if (mnf.getName().equalsIgnoreCase("Apollo")) {
                img_mnf.setImageResource(R.drawable.ic_adds);
            } else if (mnf.getName().equalsIgnoreCase("MRF")) {
                img_mnf.setImageResource(R.drawable.ic_mrf);
            } else if (mnf.getName().equalsIgnoreCase("Yokohama")) {
                img_mnf.setImageResource(R.drawable.ic_yokohama);
            } else if (mnf.getName().equalsIgnoreCase("MICHELIN")) {
                img_mnf.setImageResource(R.drawable.ic_michelin);
            } else if (mnf.getName().equalsIgnoreCase("JK")) {
                img_mnf.setImageResource(R.drawable.ic_jk);
            } else if (mnf.getName().equalsIgnoreCase("BRIDGESTONE")) {
                img_mnf.setImageResource(R.drawable.ic_bridge);
            } else if (mnf.getName().equalsIgnoreCase("Birla")) {
                img_mnf.setImageResource(R.drawable.ic_birla);
            } else if (mnf.getName().equalsIgnoreCase("Continental")) {
                img_mnf.setImageResource(R.drawable.ic_continental);
            } else if (mnf.getName().equalsIgnoreCase("Good Year")) {
                img_mnf.setImageResource(R.drawable.ic_goodyear);
            } else if (mnf.getName().equalsIgnoreCase("Firestone")) {
                img_mnf.setImageResource(R.drawable.ic_firestone);
            } else if (mnf.getName().equalsIgnoreCase("CEAT")) {
                img_mnf.setImageResource(R.drawable.ic_ceat);
            } else if (mnf.getName().equalsIgnoreCase("Pirelli")) {
                img_mnf.setImageResource(R.drawable.ic_pirelli);
            } else {
                img_mnf.setImageDrawable(null);
            }
            return convertView;
        }


        /**
         * Returns the custom filter so typed text is matched against maker names rather than the
         * objects' toString.
         */
        @Override
        public Filter getFilter() {
            return myFilter;
        }

        /**
         * convertResultToString puts the maker's name, not the object, into the text field when a
         * suggestion is picked.
         */
        Filter myFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((Manufacturer) resultValue).getName();
            }

            // Case is ignored on both sides, so "mi" matches "MICHELIN"; a null constraint returns
            // empty results with count 0.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    suggestions = new ArrayList<>();
                    for (Manufacturer people : tempManufacturer) {
                        if (people.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(people);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<Manufacturer> filterList = (ArrayList<Manufacturer>) results.values;
                // Items are replaced only when something matched; when nothing matches, the
                // previously shown suggestions stay in the adapter.
                if (results.count > 0) {
                    clear();
                    for (Manufacturer people : filterList) {
                        add(people);
                        notifyDataSetChanged();
                    }
                }
            }
        };
    }

    /**
     * Holder for a maker shown in the manufacturer dropdown; only the name is filled in initView.
     */
    class Manufacturer {
        private String name;
        private String logo;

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
}
