/*
 * Collects trader name, amount, payment mode, date and comments for a set of tyres passed in by
 * the launching intent, and submits them as one scrap-completion request. onCreate binds the
 * views, injects serviceProvider, opens the default Realm and fills the list from the "tyreNo"
 * string extras. onPrepareOptionsMenu reads the stored role from that Realm to decide whether Save
 * appears. Pressing Save validates the trader name and date. serviceCall then reads the adapter's
 * selection map, wraps the tyre numbers as JSON inside one TyreData and hands it to TyrePresenter,
 * whose callback closes the screen on success or shows the error message.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RetreatedTyre;
import com.nordalor.tyretracker.models.TyreData;
import com.nordalor.tyretracker.presenter.TyrePresenter;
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

import javax.inject.Inject;

public class MultiSelectScrapCompletedTyres extends AppCompatActivity {

    /**
     * Filled by BootstrapApplication.component().inject(this) in onCreate and null before that;
     * serviceCall passes it to each TyrePresenter it creates.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.til_trader)
    TextInputLayout tilTrader;
    @BindView(R.id.trader_name)
    AppCompatAutoCompleteTextView traderName;
    @BindView(R.id.til_amount)
    TextInputLayout tilAmount;
    @BindView(R.id.amount)
    AppCompatEditText amount;
    @BindView(R.id.til_pMode)
    TextInputLayout tilPMode;
    @BindView(R.id.payment_mode)
    AppCompatAutoCompleteTextView paymentMode;
    @BindView(R.id.mDate)
    AppCompatAutoCompleteTextView mDate;
    @BindView(R.id.comments)
    EditText comments;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    /**
     * Starts at the current time, so it seeds the picker with today. The date listener then writes
     * the picked day into it before the field is formatted.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Opened in onCreate and queried in onPrepareOptionsMenu, so it must be assigned before the
     * menu is prepared.
     */
    private Realm realm;
    /**
     * Created only when the intent is non-null; serviceCall reads the selected tyres from it.
     */
    MultiSelectScrapCompleteAdapter sAdapter;
    /**
     * Tyre numbers from the "tyreNo" extra; getStringArrayListExtra gives null when the intent has
     * no such extra.
     */
    ArrayList<String> tyreIdList;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiselect_scrapcomplete);
        // Must follow setContentView so the bound views exist; the toolbar is used on the next
        // lines.
        ButterKnife.bind(this);
        // Injection runs here, before any Save press can reach serviceCall and use
        // serviceProvider.
        BootstrapApplication.component().inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Scrap Completed");
        // Realm has to be initialised before getDefaultInstance can hand out an instance.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();

        // Choices come from R.array.pay_modes. A click opens the full dropdown at once instead of
        // waiting for typed text to match.
        paymentMode.setAdapter(Utils.arrayAdapter(this, R.array.pay_modes));
        paymentMode.setOnClickListener(v -> paymentMode.showDropDown());

        // Defaults to today, so the date check on Save passes unless the user clears the field.
        mDate.setText(Constants.AppConstants.simpleDateFormat.format(System.currentTimeMillis()));
        // monthOfYear is zero-based like Calendar.MONTH, so it is stored as is; for example,
        // picking 5 March gives year, 2, 5.
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };
        // The initial year, month and day are read once, when the dialog is built, so the dialog
        // opens on today.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepicker_theme, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        // The date field is picked through the dialog only, never typed.
        mDate.setOnTouchListener((v, event) -> {
            // A touch gesture delivers several events; the check keeps them from showing the
            // dialog again while it is open. Returning true consumes every event.
            if (!datePickerDialog.isShowing()) {
                datePickerDialog.show();
            }
            return true;
        });

        Intent intent = getIntent();
        if (intent != null) {
            // The list is handed to the adapter, and the adapter's selection map is what
            // serviceCall later submits.
            tyreIdList = intent.getStringArrayListExtra("tyreNo");
            rvDevices.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            sAdapter = new MultiSelectScrapCompleteAdapter(getApplicationContext(), tyreIdList);
            rvDevices.setAdapter(sAdapter);
        }
    }


    @Override
    protected void onDestroy() {
        // Detaching the adapter lets it close its own Realm.
        rvDevices.setAdapter(null);
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The retreated_tyre menu supplies the R.id.save item whose visibility
        // onPrepareOptionsMenu decides.
        getMenuInflater().inflate(R.menu.retreated_tyre, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Save is shown when the role allows it, or when no role components are stored.
        UserRoleMenus userRoleMenus = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
        // If a "Tyres" record has components but none named "Move to Scrap Complete" with isShow
        // true, Save keeps the visibility set in the menu resource.
        if (userRoleMenus != null && userRoleMenus.getComponents().size() > 0) {
            for (UserRoleComponents URC : userRoleMenus.getComponents()) {
                if (URC.getName() != null && URC.getName().equals("Move to Scrap Complete")) {
                    if (URC.isShow()) {
                        MenuItem mi = menu.findItem(R.id.save);
                        mi.setVisible(true);
                    }
                }
            }
        } else {
            menu.findItem(R.id.save).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.save:
                // Short-circuit order means a missing trader name stops the check before the date
                // is examined, so one error shows at a time. Returning true marks the press as
                // handled either way.
                if (!check_required(traderName, traderName.getText().toString()) ||
                        !check_required(mDate, mDate.getText().toString())) return true;
                serviceCall();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Tests only the length. An empty value sets the required-field error on the view and returns
     * false; whitespace-only text counts as filled.
     */
    boolean check_required(EditText editText, String value) {
        if (value.length() == 0) {
            editText.setError(getString(R.string.error_msg_field_required));
            return false;
        }
        return true;
    }

    private void serviceCall() {
        // The progress indicator stays up until one of the presenter callbacks hides it.
        Utils.showProgress(this);

        List<TyreData> trList = new ArrayList<>();
        TyreData tr = new TyreData();
        // Every recorded row is sent; a tyre not stored on this device has no entry.
        HashMap<Integer, RetreatedTyre> selectedDevices = sAdapter.getAtomicReference();
        for (RetreatedTyre selected : selectedDevices.values()) {
            TyreData tyreData = new TyreData();
            tyreData.setTyreNo(selected.getTyreNo());
            trList.add(tyreData);
        }
        // The tyres travel as a JSON array string of TyreData objects, each carrying only a tyre
        // number, inside the single request object tr.
        tr.setTyreData(String.valueOf(new Gson().toJson(trList)));
        tr.setSoldTo(traderName.getText().toString());
        // An empty amount is sent as 0.0; any other text goes to Double.parseDouble, and text that
        // is not a number stops the submission with an error on the field.
        if (!amount.getText().toString().isEmpty()) {
            try {
                tr.setAmount(Double.parseDouble(amount.getText().toString()));
            } catch (NumberFormatException e) {
                Utils.hideProgress();
                amount.setError("Enter a valid amount");
                return;
            }
        } else {
            tr.setAmount(0.0);
        }
        tr.setPaymentMode(paymentMode.getText().toString());
        // If dateISTformat cannot parse the text, the stack trace is printed and the request is
        // still sent without a date.
        try {
            tr.setDate(UIUtils.dateISTformat(mDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tr.setComments(comments.getText().toString());
        // A new presenter is built for each submission. Success hides progress, shows a toast and
        // closes the screen; an error keeps the form open so the user can submit again.
        new TyrePresenter(this, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Utils.hideProgress();
                Toaster.showLong(MultiSelectScrapCompletedTyres.this, "Scrap Completed");
                finish();
            }

            @Override
            public void onError(String message) {
                Utils.hideProgress();
                Toaster.showLong(MultiSelectScrapCompletedTyres.this, message);
            }

            @Override
            public void getTyreList(List<RTyre> tyreList) {

            }
        }).scrapTyreComplete(tr);


    }
}
