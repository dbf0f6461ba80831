/*
 * Sends a set of tyres, passed in by the launching intent, to scrap with a date and comments.
 * onCreate binds the views, injects serviceProvider, opens the default Realm and fills the list
 * from the "tyreid" integer extras through MultiListAdapter. onPrepareOptionsMenu shows Save
 * according to the stored role. Pressing Save checks the date and then runs serviceCall.
 * serviceCall turns the adapter's selection map into JSON of tyre numbers and parsed tread depths
 * inside one TyreData and sends it through TyrePresenter.multiscrapTyre, closing the screen on
 * success.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.nordalor.tyretracker.tpms.adapter.MultiListAdapter;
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

public class MultiSelectScrapTyres extends AppCompatActivity {

    /**
     * Assigned by the inject call in onCreate and handed to TyrePresenter in serviceCall.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mDate)
    AppCompatAutoCompleteTextView mDate;
    @BindView(R.id.comments)
    EditText comments;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    /**
     * Seeds the date picker with today and receives each picked day before it is formatted into
     * mDate.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Opened in onCreate; onPrepareOptionsMenu queries it for the role record.
     */
    private Realm realm;
    /**
     * Created only when the intent is non-null; serviceCall reads its selected tyres.
     */
    MultiListAdapter sAdapter;
    /**
     * Ids from the "tyreid" extra, or null when the intent carries no such extra.
     */
    ArrayList<Integer> tyreIdList;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiselect_scrap);
        ButterKnife.bind(this);
        BootstrapApplication.component().inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Scrap Tyre");
        // Initialisation has to precede getDefaultInstance.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();

        // Today is filled in, so the required-date check passes unless the field is cleared.
        mDate.setText(Constants.AppConstants.simpleDateFormat.format(System.currentTimeMillis()));
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };
        // The dialog's starting date is taken once from myCalendar here, so it opens on today.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepicker_theme, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        // The date field is picked through the dialog only, never typed.
        mDate.setOnTouchListener((v, event) -> {
            // Repeated touch events of one gesture would otherwise reopen the dialog. Returning
            // true consumes them.
            if (!datePickerDialog.isShowing()) {
                datePickerDialog.show();
            }
            return true;
        });

        Intent intent = getIntent();
        if (intent != null) {
            // The ids go to MultiListAdapter, whose selection map serviceCall later reads.
            tyreIdList = intent.getIntegerArrayListExtra("tyreid");
            rvDevices.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            sAdapter = new MultiListAdapter(getApplicationContext(), tyreIdList);
            rvDevices.setAdapter(sAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The retreated_tyre menu supplies the R.id.save item shown or kept as is below.
        getMenuInflater().inflate(R.menu.retreated_tyre, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Save is shown when the role allows it, or when no role components are stored.
        UserRoleMenus userRoleMenus = realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
        // A "Tyres" record with components but no visible "Move to Scrap" component leaves Save as
        // the menu resource sets it.
        if (userRoleMenus != null && userRoleMenus.getComponents().size() > 0) {
            for (UserRoleComponents URC : userRoleMenus.getComponents()) {
                if (URC.getName() != null && URC.getName().equals("Move to Scrap")) {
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
                // Only the date is required on this screen; a failed check still returns true, so
                // the press counts as handled.
                if (!check_required(mDate, mDate.getText().toString())) return true;
                serviceCall();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only length is tested. Empty text sets the required-field error and returns false;
     * whitespace passes.
     */
    boolean check_required(EditText editText, String value) {
        if (value.length() == 0) {
            editText.setError(getString(R.string.error_msg_field_required));
            return false;
        }
        return true;
    }

    private void serviceCall() {
        Utils.showProgress(this);

        List<TyreData> trList = new ArrayList<>();
        TyreData tr = new TyreData();
        // Keys 0 to size−1 are read, so selections must be keyed consecutively from 0.
        HashMap<Integer, RetreatedTyre> selectedDevices = sAdapter.getAtomicReference();
        for (int i = 0; i < selectedDevices.size(); i++) {
            TyreData tyreData = new TyreData();
            // Each entry carries a tyre number plus a parsed tread depth. A depth text shorter
            // than two characters makes substring throw, and non-numeric remaining text makes
            // Double.valueOf throw.
            tyreData.setTyreNo(selectedDevices.get(i).getTyreNo());
            // The depth text carries a two-character suffix that is cut off before parsing.
            tyreData.setTreadDepth(Double.valueOf(selectedDevices.get(i).getTyreDepth().substring(0, selectedDevices.get(i).getTyreDepth().length() - 2)));
            trList.add(tyreData);
        }
        // Tyre entries are sent as one JSON array string in the request's tyreData field.
        tr.setTyreData(String.valueOf(new Gson().toJson(trList)));

        try {
            // On a ParseException only the stack trace is printed, and the request goes out
            // without a date.
            tr.setDate(UIUtils.dateISTformat(mDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tr.setComments(comments.getText().toString());
        // Success hides progress, shows a toast and finishes. An error leaves the screen open with
        // the message shown.
        new TyrePresenter(this, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Utils.hideProgress();
                Toaster.showLong(MultiSelectScrapTyres.this, "Tyre sent to scrap");
                finish();
            }

            @Override
            public void onError(String message) {
                Utils.hideProgress();
                Toaster.showLong(MultiSelectScrapTyres.this, message);
            }

            @Override
            public void getTyreList(List<RTyre> tyreList) {

            }
        }).multiscrapTyre(tr);


    }
}
