/*
 * Lets the user send several selected tyres to a retread trader in one request. onCreate binds
 * views, injects serviceProvider, opens the default Realm, starts a vendor refresh and fills the
 * tyre list from the "tyreid" intent extra. The refresh callbacks then fill the trader dropdown
 * from local Realm data. When the done action is pressed, the form is validated and serviceCall
 * packs the adapter's per-row tyre numbers and depths into a single TyreData request. The Realm
 * opened here is used by all of these methods and is closed in onDestroy.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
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
import com.nordalor.tyretracker.core.Constants.AppConstants;
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreRetread;
import com.nordalor.tyretracker.models.RVendor;
import com.nordalor.tyretracker.models.RetreatedTyre;
import com.nordalor.tyretracker.models.TyreData;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.tpms.adapter.MultiListAdapter;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.UIUtils;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class MultiSelectRetreadTyres extends AppCompatActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.til_trader)
  TextInputLayout tilTrader;

  @BindView(R.id.trader_name)
  AppCompatAutoCompleteTextView traderName;

  @BindView(R.id.date)
  AppCompatAutoCompleteTextView mDate;

  @BindView(R.id.comments)
  EditText comments;

  @BindView(R.id.rv_devices)
  RecyclerView rvDevices;

  /**
   * Opened in onCreate and closed in onDestroy; the menu, trader list and submit checks all query
   * through it, so they assume it is open.
   */
  private Realm realm;
  ArrayList<Integer> tyreIdList;
  MultiListAdapter sAdapter;
  private Calendar myCalendar = Calendar.getInstance();
  /**
   * Appended to on each setTraderList call and read by the trader field's touch handler to decide
   * between showing the dropdown and a toast.
   */
  private List<String> traderList = new ArrayList<>();

  @Inject
  BootstrapServiceProvider serviceProvider;

  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_multiselect_retread_tyres_layout);
    ButterKnife.bind(this);
    // Injection must happen before initCall below, which passes serviceProvider to the presenter.
    BootstrapApplication.component().inject(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle("Retread Tyre");

    // Realm is initialised before getDefaultInstance, and the instance must be ready before
    // initCall, whose callbacks query it.
    Realm.init(BootstrapApplication.getInstance().getApplicationContext());
    realm = Realm.getDefaultInstance();

    initCall();

    // The date field starts as today's date; the picker only replaces it when the user picks one.
    mDate.setText(AppConstants.simpleDateFormat.format(System.currentTimeMillis()));

    // The picked date is written into myCalendar, so it is also the basis for the text shown in
    // the field.
    DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
      myCalendar.set(Calendar.YEAR, year);
      myCalendar.set(Calendar.MONTH, monthOfYear);
      myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
      mDate.setText(AppConstants.simpleDateFormat.format(myCalendar.getTime()));
    };
    // The dialog is built once from myCalendar's current fields, which means it opens on today's
    // date.
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(this,
            R.style.RoundedCornersDialog, date, myCalendar.get(Calendar.YEAR),
            myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
    // Returning true consumes every touch, so the field is never edited directly and its text
    // changes only through the picker; the isShowing check stops a second show while the dialog is
    // open.
    mDate.setOnTouchListener((v, event) -> {
      if (!datePickerDialog.isShowing()) {
        datePickerDialog.show();
      }
      return true;
    });

    Intent intent = getIntent();
    if (intent != null) {
      // The ids passed in under "tyreid" become the adapter's rows, and serviceCall later reads
      // each row's depth entry back from that adapter.
      tyreIdList = intent.getIntegerArrayListExtra("tyreid");
      rvDevices.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
      sAdapter = new MultiListAdapter(getApplicationContext(), tyreIdList);
      rvDevices.setAdapter(sAdapter);
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (realm != null && !realm.isClosed()) {
      realm.close();
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setTraderList() {
    // The vendor callbacks can arrive after onDestroy has closed the Realm; in that case the list
    // is left untouched.
    if (realm.isClosed()) {
      return;
    }
    RealmResults<RVendor> rVendors = realm.where(RVendor.class).findAll();
    // With stored vendors the field is made non-focusable and offers their names. With none, it
    // offers the distinct rtdCompany values from past retread records and stays editable.
    if (rVendors != null && rVendors.size() > 0) {
      for (RVendor vendor : rVendors) {
        traderList.add(vendor.getText());
      }
      traderName.setFocusable(false);
    } else {
      RealmResults<RTyreRetread> rTyreRetreads =
          realm.where(RTyreRetread.class).distinct("rtdCompany").findAll();
      for (RTyreRetread retread : rTyreRetreads) {
        traderList.add(retread.getRtdCompany());
      }
    }

    traderName.setAdapter(Utils.arrayAdapter(this, traderList));
    // A threshold of 1 makes suggestions appear after one typed character.
    traderName.setThreshold(1);
    traderName.setOnTouchListener((view, motionEvent) -> {
      if (traderList.size() > 0) {
        traderName.showDropDown();
        traderName.requestFocus();
      } else {
        Toaster.showShort(this, "No Vendor Available. Enter manually");
      }
      // Returning false lets the field's normal touch handling run after the dropdown or toast.
      return false;
    });
  }

  /**
   * Success and error both call setTraderList, so the dropdown is built from whatever is stored
   * locally even when the vendor request fails.
   */
  private void initCall() {
    new TyrePresenter(this, serviceProvider, new TyreView() {
      @Override
      public void getTyreList(List<RTyre> rTyres) {

      }

      @Override
      public void onSuccess() {
        setTraderList();
      }

      @Override
      public void onError(String message) {
        setTraderList();
      }
    }).retreadVendorList();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_add, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * The done action is made visible if the "Tyres" role menu has a "Move to Retread Stock"
   * component flagged to show, or if that menu is missing or has no components. Otherwise it keeps
   * the visibility the inflated menu gave it.
   */
  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    UserRoleMenus userRoleMenus =
        realm.where(UserRoleMenus.class).equalTo("name", "Tyres").findFirst();
    if (userRoleMenus != null && userRoleMenus.getComponents().size() > 0) {
      for (UserRoleComponents userRoleComponents : userRoleMenus.getComponents()) {
        if (userRoleComponents.getName() != null) {
          if (userRoleComponents.getName().equals("Move to Retread Stock")
              && userRoleComponents.isShow()) {
            menu.findItem(R.id.action_done).setVisible(true);
          }
        }
      }
    } else {
      menu.findItem(R.id.action_done).setVisible(true);
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_done:
        // The date is always required. A trader name is required only when stored vendors exist;
        // with none, an empty trader name is still submitted.
        if (check_required(mDate, mDate.getText().toString())) {
          RealmResults<RVendor> rVendors = realm.where(RVendor.class).findAll();
          if (rVendors != null && rVendors.size() > 0 && traderName.getText().toString().isEmpty()) {
            Toaster.showShort(this, "Select Trader Name");
          } else {
            serviceCall();
          }
        }
        return true;
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Marks the field with the required-field error and returns false when the text is empty. For
   * example, "" fails and "01-01" passes, because only length is checked.
   */
  boolean check_required(EditText editText, String text) {
    if (text.length() == 0) {
      editText.setError(getString(R.string.field_is_required));
      return false;
    }
    return true;
  }

  /**
   * Shows progress, builds one TyreData whose tyreData field holds the JSON of a per-tyre list,
   * and sends it. Both callbacks hide the progress indicator.
   */
  private void serviceCall() {
    Utils.showProgress(this);
    List<TyreData> tyres = new ArrayList<>();
    TyreData tyreData = new TyreData();
    HashMap<Integer, RetreatedTyre> atomicReference = sAdapter.getAtomicReference();
    // Entries are read by keys 0 through size-1, so the adapter's map is expected to hold one
    // entry per row position with no gaps.
    for (int i = 0; i < atomicReference.size(); i++) {
      TyreData tyreDatas = new TyreData();
      tyreDatas.setTyreNo(atomicReference.get(i).getTyreNo());
      // Depth text carries a two-character unit suffix that is cut off before parsing
      tyreDatas.setTreadDepth(Double.valueOf(atomicReference.get(i)
          .getTyreDepth()
          .substring(0, atomicReference.get(i).getTyreDepth().length() - 2)));
      tyres.add(tyreDatas);
    }
    tyreData.setTyreData(String.valueOf(new Gson().toJson(tyres)));
    tyreData.setRtdCompany(traderName.getText().toString());
    try {
      // If the date text cannot be parsed, the stack trace is printed and the request is still
      // sent without a sent date.
      tyreData.setSentOn(UIUtils.dateISTformat(mDate.getText().toString()));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    tyreData.setComments(comments.getText().toString());
    // The request is marked "Sent", and rtdCompany comes from whatever text is in the trader
    // field.
    tyreData.setRtdType("Sent");

    new TyrePresenter(this, serviceProvider, new TyreView() {
      @Override
      public void getTyreList(List<RTyre> rTyres) {

      }

      @Override
      public void onSuccess() {
        Utils.hideProgress();
        Toaster.showLong(MultiSelectRetreadTyres.this, "Tyre sent to retread");
        // The screen closes only on success. On error the form stays filled so the user can try
        // again.
        finish();
      }

      @Override
      public void onError(String message) {
        Utils.hideProgress();
        Toaster.showLong(MultiSelectRetreadTyres.this, message);
      }
    }).multiretreadSendTyre(tyreData);
  }

}
