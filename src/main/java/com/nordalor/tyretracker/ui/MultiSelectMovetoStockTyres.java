/*
 * Lets the user move a chosen set of tyres into removed stock or retread stock. onCreate reads the
 * tyre ids, retreaded ids and a mode string from the intent, hands the ids to
 * MultiSelectMovetoStockAdapter, and loads branch names from Realm for the location field. The
 * save action is shown according to the user's role components and checks that date and location
 * are filled. serviceCall then gathers the adapter's per-row entries and the form values into one
 * TyreData and sends it through TyrePresenter, using scrapCancel in removed mode and
 * retreadRecvTyre otherwise. Success closes the screen; an error keeps it open.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RetreatedTyre;
import com.nordalor.tyretracker.models.TyreData;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreArchivedView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.UIUtils;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MultiSelectMovetoStockTyres extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    BootstrapServiceProvider serviceProvider;
    @BindView(R.id.mDate)
    AppCompatAutoCompleteTextView mDate;
    @BindView(R.id.stock_loc)
    AppCompatAutoCompleteTextView stockLoc;
    @BindView(R.id.comments)
    AppCompatEditText comments;
    @BindView(R.id.amount)
    AppCompatEditText amount;
    @BindView(R.id.payment_mode)
    AppCompatAutoCompleteTextView paymentMode;
    @BindView(R.id.til_amount)
    TextInputLayout tilAmount;
    @BindView(R.id.til_p_Mode)
    TextInputLayout tilPMode;
    /**
     * Holds the date last picked in the dialog; it starts at the current time.
     */
    private Calendar myCalendar = Calendar.getInstance();
    ArrayList<Integer> tyreIdList;
    ArrayList<Integer> retreadedIdList;
    MultiSelectMovetoStockAdapter sAdapter;
    private List<String> locationList = new ArrayList<>();
    /**
     * Mode from the intent: "scrap_to_removed" selects removed stock, and any other value, null
     * included, is treated as retread stock for the title, the extra fields and the submission.
     */
    String scrap_to_removed;
    /**
     * Maps each branch name to its branch id as text. Two branches with the same name keep the id
     * read last, while locationList lists the name twice.
     */
    private HashMap<String, String> listHashMap = new HashMap<>();
    private Realm realm;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_to_stock_tyres);
        ButterKnife.bind(this);
        BootstrapApplication.component().inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Move to Stock");

        Intent intent = getIntent();
        if (intent != null) {
            tyreIdList = intent.getIntegerArrayListExtra("tyreid");
            retreadedIdList = intent.getIntegerArrayListExtra("retreatedid");
            scrap_to_removed = intent.getStringExtra("scrap_to_removed");
            rvDevices.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            // The adapter receives the application context, which it uses for string lookups.
            sAdapter = new MultiSelectMovetoStockAdapter(getApplicationContext(), tyreIdList, retreadedIdList);
            rvDevices.setAdapter(sAdapter);
            if (scrap_to_removed != null && scrap_to_removed.equals("scrap_to_removed")) {
                getSupportActionBar().setTitle("Move to Removed Stock");
            } else {
                getSupportActionBar().setTitle("Move to Retread Stock");
                // Amount and payment mode are shown only for retread stock, but serviceCall reads
                // both fields in either mode.
                tilAmount.setVisibility(View.VISIBLE);
                tilPMode.setVisibility(View.VISIBLE);
            }
        }
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        // This activity's own Realm serves the branch list and the role lookup in
        // onPrepareOptionsMenu, and it is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        List<RBranches> rBranch = realm.where(RBranches.class).findAll();

        for (RBranches typeResults : rBranch) {
            // Branches without a name are left out of both the suggestions and the name-to-id map.
            if (typeResults.getName() != null) {
                listHashMap.put(typeResults.getName(), "" + typeResults.getId());
                locationList.add(typeResults.getName());
            }

        }
        paymentMode.setAdapter(Utils.arrayAdapter(this, R.array.payment_mode));
        paymentMode.setOnClickListener(view -> paymentMode.showDropDown());
        stockLoc.setAdapter(Utils.arrayAdapter(this, locationList));
        // Suggestions appear after one typed character.
        stockLoc.setThreshold(1);
        // Today's date is the default, written in the same shared format whose text serviceCall
        // later hands to UIUtils.dateISTformat.
        mDate.setText(Constants.AppConstants.simpleDateFormat.format(System.currentTimeMillis()));

        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };
        // Returning false lets the field still handle the touch, so the location can still be
        // typed.
        stockLoc.setOnTouchListener((v, event) -> {
            if (locationList.size() > 0) {
                stockLoc.showDropDown();
                stockLoc.requestFocus();
            } else {
                Toaster.showShort(this, "No Branches Available");
            }
            return false;
        });
        paymentMode.setOnTouchListener((v, event) -> {
            paymentMode.showDropDown();
            paymentMode.requestFocus();
            return false;
        });
        DatePickerDialog dateDialog = new DatePickerDialog(this, R.style.datepicker, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Returning true consumes the touch, so the date can only be changed through the dialog;
        // the isShowing check keeps repeated touch events from reopening it.
        mDate.setOnTouchListener((v, event) -> {
            if (!dateDialog.isShowing()) {
                dateDialog.show();
            }
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter lets it close its own Realm.
        rvDevices.setAdapter(null);
        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Save is made visible when the Tyres role record has a shown component that matches the
        // mode: "Move to Removed" for scrap_to_removed, "Move to Retread Stock" for
        // move_to_retread_stock. With no such record or no components, save is shown in every
        // case; otherwise it keeps the visibility set by menu_common.
        UserRoleMenus userRoleMenus = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
        if (userRoleMenus != null && userRoleMenus.getComponents().size() > 0) {
            for (UserRoleComponents rComponent : userRoleMenus.getComponents()) {
                if (rComponent.getName() != null && rComponent.getName().equals("Move to Removed")
                        && scrap_to_removed != null && scrap_to_removed.equals("scrap_to_removed") && rComponent.isShow()) {
                    menu.findItem(R.id.action_save).setVisible(true);
                }
                if (rComponent.getName() != null && rComponent.getName().equals("Move to Retread Stock")
                        && scrap_to_removed != null && scrap_to_removed.equals("move_to_retread_stock") && rComponent.isShow()) {
                    menu.findItem(R.id.action_save).setVisible(true);
                }
            }
        } else {
            menu.findItem(R.id.action_save).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        switch (itemId) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_save:
                // Date is checked before location, so only the first empty field gets its error;
                // the location is checked for text only, not for a known branch.
                if (check_required(mDate, mDate.getText().toString())) {
                    if (check_required(stockLoc, stockLoc.getText().toString())) {
                        serviceCall();
                    }
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only an empty string fails; spaces count as filled.
     */
    boolean check_required(EditText editText, String str) {
        if (str.length() == 0) {
            editText.setError(getString(R.string.required));
            return false;
        } else {
            return true;
        }
    }

    private void serviceCall() {
        // The progress shown here is hidden on each later exit: an invalid amount, or either
        // presenter callback.
        Utils.showProgress(this);
        List<TyreData> tyreDataList = new ArrayList<>();
        TyreData tyreData = new TyreData();
        // The adapter's live map; its entries come in hash order, which need not match row order.
        HashMap<Integer, RetreatedTyre> expandableListDetail = sAdapter.getAtomicReference();
        // Every recorded row is sent; a row whose tyre was not found has no entry.
        for (RetreatedTyre entry : expandableListDetail.values()) {
            // Each entry becomes one TyreData with the tyre number, the retreaded id read through
            // getTyreid, and the depth; a shown 6.5 with its unit is sent as 6.5.
            TyreData tyreData2 = new TyreData();
            tyreData2.setTyreNo(entry.getTyreNo());
            tyreData2.setRetreadId(entry.getTyreid());
            // Depth text carries a two-character unit suffix that is stripped here
            tyreData2.setTreadDepth(Double.valueOf(entry.getTyreDepth().substring(0, entry.getTyreDepth().length() - 2)));
            tyreDataList.add(tyreData2);
        }
        // The per-tyre list travels as one JSON string inside the outer TyreData.
        tyreData.setTyreData(String.valueOf(new Gson().toJson(tyreDataList)));
        try {
            // An unparsable date is only printed, and the request goes out without its date being
            // set.
            tyreData.setDate(UIUtils.dateISTformat(mDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A location typed by hand that matches no branch name gives a null branch id.
        tyreData.setBranchId(listHashMap.get(stockLoc.getText().toString()));
        tyreData.setComments(comments.getText().toString());
        // An empty amount is sent as 0.0.
        if (!amount.getText().toString().isEmpty()) {
            // Text that is not a number stops the submission with an error on the field.
            try {
                tyreData.setAmount(Double.parseDouble(amount.getText().toString()));
            } catch (NumberFormatException e) {
                Utils.hideProgress();
                amount.setError("Enter a valid amount");
                return;
            }
        } else {
            tyreData.setAmount(0.0);
        }
        tyreData.setPaymentMode(paymentMode.getText().toString());
        // The mode picks the presenter call and its callback type. Both callbacks hide the
        // progress; success shows a toast and closes the screen, and an error shows its message
        // and leaves the form open for another try.
        if (scrap_to_removed != null && scrap_to_removed.equals("scrap_to_removed")) {
            new TyrePresenter(this, serviceProvider, new TyreArchivedView() {
                @Override
                public void onSuccess() {
                    Utils.hideProgress();
                    Toaster.showLong(MultiSelectMovetoStockTyres.this, "Updated");
                    finish();
                }

                @Override
                public void onError(String errorMessage) {
                    Utils.hideProgress();
                    Toaster.showLong(MultiSelectMovetoStockTyres.this, errorMessage);
                }

            }).scrapCancel(tyreData);

        } else {

            new TyrePresenter(this, serviceProvider, new TyreView() {
                @Override
                public void onSuccess() {
                    Utils.hideProgress();
                    Toaster.showLong(MultiSelectMovetoStockTyres.this, "Updated");
                    finish();
                }

                // Required by TyreView; nothing is done with the list here.
                @Override
                public void getTyreList(List<RTyre> rTyreList) {

                }

                @Override
                public void onError(String errorMessage) {
                    Utils.hideProgress();
                    Toaster.showLong(MultiSelectMovetoStockTyres.this, errorMessage);
                }
            }).retreadRecvTyre(tyreData);

        }
    }
}
