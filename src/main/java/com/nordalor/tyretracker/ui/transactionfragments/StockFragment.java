/*
 * Records a retreaded tyre coming back into stock, using a tyre number and retread id taken from
 * the fragment arguments. onCreate injects the bus and service provider, opens the default Realm
 * and starts a branch request. onViewCreated then fills the form from the tyre's open retread
 * record and the "Retread Sent" history row, builds the branch name-to-id map, and wires the date
 * picker, the payment dropdown and the depth stepper. Send checks the required fields, packs the
 * tyre entry as a one-element JSON list inside a second TyreData, and calls retreadRecvTyre;
 * success finishes the host activity. locationList and listHashMap are shared with reloadBranches,
 * and the two auto flags drive the repeating DepthUpdater.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.RTyreRetread;
import com.nordalor.tyretracker.models.RTyreScrap;
import com.nordalor.tyretracker.models.TyreData;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.UIUtils;
import com.nordalor.tyretracker.util.Utils;
import com.squareup.otto.Bus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class StockFragment extends Fragment {
    /**
     * These fields are package-private so that StockFragment_MembersInjector can assign them. They
     * stay null until the inject call in onCreate.
     */
    Bus bus;
    BootstrapServiceProvider serviceProvider;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.s_date)
    AppCompatAutoCompleteTextView sDate;
    @BindView(R.id.decrease_depth)
    ImageView decreaseDepth;
    @BindView(R.id.tyre_depth)
    TextView tyreDepth;
    @BindView(R.id.increase_depth)
    ImageView increaseDepth;
    @BindView(R.id.trader_name)
    TextView traderName;
    @BindView(R.id.bill_number)
    AppCompatEditText billNum;
    @BindView(R.id.order_number)
    AppCompatEditText orderNum;
    @BindView(R.id.amount)
    AppCompatEditText amount;
    @BindView(R.id.payment_mode)
    AppCompatAutoCompleteTextView paymentMode;
    @BindView(R.id.stock_loaction)
    AppCompatAutoCompleteTextView stockLocation;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.updated_depth)
    AppCompatEditText newDepth;




    private Activity activity;
    /**
     * Holds the date shown in sDate. It starts at the current time and is changed only by the date
     * picker listener. The picker's initial date is read from it once, when the dialog is built.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    private String tyreNo;
    /**
     * The retread id sent with the tyre entry. It stays 0 when the fragment has no arguments.
     */
    private int id;
    /**
     * Both collections are rebuilt together from RBranches. The map is keyed by branch name, so
     * two branches with the same name keep only the last id read.
     */
    private final List<String> locationList = new ArrayList<String>();
    private final List<String> soldToList = new ArrayList<String>();


    private Realm realm;

    /**
     * Uses the looper of the thread that creates the fragment. DepthUpdater posts its repeated
     * steps here.
     */
    private final Handler repeatUpdateHandler = new Handler();

    /**
     * Set by a long press on a stepper arrow and cleared when that touch ends. DepthUpdater checks
     * them before each repeat, and increment wins if both are set.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;


    private final HashMap<String, String> listHashMap = new HashMap<String, String>();

    /**
     * Values go through the arguments bundle, not fields, so they are read back in onCreate
     * whenever the fragment instance is created again.
     */
    public static StockFragment newInstance(int id, String tyreNo) {
        StockFragment f = new StockFragment();
        Bundle args = new Bundle();
        args.putString("tyreNo", tyreNo);
        args.putInt("id", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because bus is null until this call assigns it.
        BootstrapApplication.component().inject(StockFragment.this);
        bus.register(this);
        // Captured before calltyreBranch, which hands this activity to the presenter.
        activity = getActivity();
        if (getArguments() != null) {
            tyreNo = getArguments().getString("tyreNo");
            id = getArguments().getInt("id");
        }
        // If opening the default Realm throws, a default configuration is installed and the open
        // is tried once more. A second failure is not caught.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        // The branch request starts here, before any view exists. The RBranches query in
        // onViewCreated reads whatever Realm holds at that point, and the list is reloaded once
        // the request succeeds.
        calltyreBranch();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_stock, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setTitle(R.string.retread);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(view1 -> getActivity().finish());

        // Picks the tyre's retread with no received date, newest sentOn first. The result is null
        // when none exists.
        RTyreRetread rTyreRetread = realm.where(RTyreRetread.class)
                .equalTo("tyreNo", tyreNo).and().isNull("recdOn").sort("sentOn", Sort.DESCENDING)
                .findFirst();

        // Its tread depth seeds the depth stepper display in the branch below.
        RTyreHistory rTyreHistory = realm.where(RTyreHistory.class)
                .equalTo("tyreNo", tyreNo).and().equalTo("transaction", "Retread Sent")
                .findFirst();

        // Branch rows with a null name are skipped. Each id is turned into text by concatenation,
        // so id 7 is stored as "7".
        List<RBranches> rBranchesList = realm.where(RBranches.class).findAll();

        for (RBranches rBranches : rBranchesList) {
            if (rBranches.getName() != null) {
                locationList.add(rBranches.getName());
                listHashMap.put(rBranches.getName(), rBranches.getId() + "");
            }
        }

        // Collects each distinct non-empty soldTo value found on scrap records.
        List<RTyreScrap> rTyreScraps = realm.where(RTyreScrap.class).isNotNull("soldTo")
                .isNotEmpty("soldTo").distinct("soldTo").findAll();

        for (RTyreScrap rTyreScrap : rTyreScraps) {
            soldToList.add(rTyreScrap.getSoldTo());
        }

        // Only when an open retread exists does this block fill the trader, amount, payment and
        // bill fields and give stockLocation an adapter. Without one, stockLocation has no
        // adapter, and reloadBranches leaves it that way.
        if (rTyreRetread != null) {
            tyreDepth.setText(rTyreHistory.getTreadDepth() + getString(R.string.mm));
            traderName.setText(rTyreRetread.getRtdCompany());
            amount.setText(rTyreRetread.getAmount() + "");
            if (rTyreRetread.getPaymentMode() != null) {
                paymentMode.setText(rTyreRetread.getPaymentMode() + "");
            }
            billNum.setText(rTyreRetread.getBillNo() + "");


            stockLocation.setAdapter(Utils.arrayAdapter(activity, locationList));
            // With a threshold of 1, suggestions appear after a single typed character.
            stockLocation.setThreshold(1);
            stockLocation.setOnClickListener(v -> {
                if (locationList.size() > 0) {
                    stockLocation.showDropDown();
                } else {
                    Toaster.showShort(getActivity(), "No Branches Available");
                }

            });
            sDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        }


        // The date field shows the current date whether or not an open retread was found.
        sDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));

        paymentMode.setAdapter(Utils.arrayAdapter(activity, R.array.payment_mode));

        // The picker's month is zero-based, as Calendar.MONTH expects, so it is stored without
        // adjustment.
        DatePickerDialog.OnDateSetListener date = (view1, year, month, day) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);

            sDate.setText(Constants.AppConstants.simpleDateFormat.format(myCalendar.getTime()));
        };
        // Built once, so it opens on the date held in myCalendar at view creation. The isShowing
        // check below keeps repeated taps from stacking dialogs.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datePickerTheme, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        sDate.setOnClickListener(v -> {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        });
        paymentMode.setOnClickListener(v -> paymentMode.showDropDown());


        // A long press keeps changing the depth until the finger is lifted
        increaseDepth.setOnLongClickListener(view12 -> {
            mAutoIncrement = true;
            repeatUpdateHandler.post(new StockFragment.DepthUpdater());
            // Returning false leaves the long press unconsumed, so the click listener can also
            // fire when the finger lifts.
            return false;
        });

        increaseDepth.setOnClickListener(v -> increment());

        // The listener returns false so the view still handles clicks and long presses itself.
        // Clearing the flag stops DepthUpdater at its next run.
        increaseDepth.setOnTouchListener((v, event) -> {
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    && mAutoIncrement) {
                mAutoIncrement = false;
            }
            return false;
        });

        decreaseDepth.setOnLongClickListener(view13 -> {
            mAutoDecrement = true;
            repeatUpdateHandler.post(new StockFragment.DepthUpdater());
            return false;
        });

        decreaseDepth.setOnClickListener(v -> decrement());
        decreaseDepth.setOnTouchListener((v, event) -> {
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    && mAutoDecrement) {
                mAutoDecrement = false;
            }
            return false;
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because && short-circuits, only the first empty field in this order gets an
                // error. With both location and amount empty, only location is marked.
                if (check_required(stockLocation, stockLocation.getText().toString()) &&
                        check_required(sDate, sDate.getText().toString()) &&
                        check_required(amount, amount.getText().toString()) &&
                        check_required(billNum, billNum.getText().toString()) &&
                        check_required(newDepth, newDepth.getText().toString()) &&
                        check_required(paymentMode, paymentMode.getText().toString())) {
                    // The button is enabled again after any failure further down, including a bad
                    // branch or a server error.
                    final Drawable sendBackground = send.getBackground();
                    send.setEnabled(false);
                    send.setBackgroundColor(Color.GRAY);
                    Utils.showProgress(activity);
                    List<TyreData> tyreData = new ArrayList<>();
                    TyreData tData = new TyreData();

                    tData.setTyreNo(tyreNo);
                    tData.setRetreadId(id);
                    // The depth sent comes from the typed newDepth field, not from the stepper's
                    // tyreDepth text.
                    tData.setTreadDepth(Double.valueOf(newDepth.getText().toString()));
                    tyreData.add(tData);

                    TyreData tyreData2 = new TyreData();

                    // The request carries the tyre list as JSON text: an array holding the one
                    // entry built above.
                    tyreData2.setTyreData(new Gson().toJson(tyreData));

                    tyreData2.setRtdCompany(traderName.getText().toString());
                    // The lookup uses the exact text in the field, so only a name that came from
                    // RBranches matches.
                    String branchId = listHashMap.get(stockLocation.getText().toString());
                    if (branchId != null) {
                        tyreData2.setBranchId(branchId);
                    } else {
                        Utils.hideProgress();
                        enableSend(sendBackground);
                        Toaster.showLong(activity, "Branch location is incorrect");
                        return;
                    }
                    // An empty order number leaves orderNo unset on the request.
                    if (!orderNum.getText().toString().equals("")) {
                        // An order number that does not fit in an int, for example
                        // 99999999999, stops the request.
                        try {
                            tyreData2.setOrderNo(Integer.parseInt(orderNum.getText().toString()));
                        } catch (NumberFormatException e) {
                            Utils.hideProgress();
                            enableSend(sendBackground);
                            Toaster.showLong(activity, "Order number is incorrect");
                            return;
                        }
                    }
                    tyreData2.setBillNo(billNum.getText().toString());

                    // Text such as "12a" fails to parse, which marks the amount field and stops
                    // the send.
                    if (!amount.getText().toString().isEmpty()) {
                        try {
                            tyreData2.setAmount(Double.parseDouble(amount.getText().toString()));
                        } catch (NumberFormatException e) {
                            amount.setError("Invalid amount");
                            Utils.hideProgress();
                            enableSend(sendBackground);
                            return;
                        }
                    } else {
                        tyreData2.setAmount(0.0);
                    }

                    tyreData2.setRtdType("Received");
                    // If the date cannot be parsed, the stack trace is logged and the request is
                    // not sent.
                    try {
                        tyreData2.setRecdOn(UIUtils.dateISTformat(sDate.getText().toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Utils.hideProgress();
                        enableSend(sendBackground);
                        Toaster.showLong(activity, "Date is incorrect");
                        return;
                    }
                    // On success the activity finishes, so the button is re-enabled only on the
                    // error path.
                    new TyrePresenter(activity, serviceProvider, new TyreView() {
                        @Override
                        public void onSuccess() {
                            Utils.hideProgress();
                            Toaster.showLong(activity, "Tyre moved to stock");
                            activity.finish();
                        }

                        @Override
                        public void onError(String msg) {
                            Utils.hideProgress();
                            enableSend(sendBackground);
                            Toaster.showLong(activity, msg);
                        }

                        @Override
                        public void getTyreList(List<RTyre> tyreList) {

                        }
                    }).retreadRecvTyre(tyreData2);
                }
            }

            // Undoes both changes made before sending: the disabled state and the gray background.
            void enableSend(Drawable background) {
                send.setEnabled(true);
                send.setBackground(background);
            }

            // Only length zero fails, so text made only of spaces passes this check.
            boolean check_required(EditText editText, String value) {
                if (value.length() == 0) {
                    editText.setError(getString(R.string.cannot_empty));
                    return false;
                }
                return true;
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreate.
        bus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, after the view and its callbacks are gone.
        realm.close();
    }

    // The last two characters of the depth text are cut off before parsing
    public void increment() {
        // The cap is checked before the step. A depth of 19.95 passes the < 20 check and becomes
        // 20.05 before it is formatted.
        double depth = Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2));
        if (depth < 20) {
            depth = Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) + 0.1;
            tyreDepth.setText(Constants.AppConstants.decimalFormat.format(depth) + getString(R.string.mm));
        }
    }

    /**
     * The check is > 0 before subtracting and the result is held at zero, so 0.05 steps to 0.
     * Floating-point steps of 0.1 are rounded by decimalFormat when shown.
     */
    public void decrement() {
        if (Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) > 0) {
            double depth = Math.max(0.0, Double.parseDouble(tyreDepth.getText().toString().substring(0, tyreDepth.getText().toString().length() - 2)) - 0.1);
            tyreDepth.setText(Constants.AppConstants.decimalFormat.format(depth) + getString(R.string.mm));
        }
    }

    /**
     * Each run takes one step and posts a new runner after DELAY while a flag is set. Once both
     * flags are false, nothing is posted and the repeat ends.
     */
    class DepthUpdater implements Runnable {
        @Override
        public void run() {
            if (mAutoIncrement) {
                increment();
                repeatUpdateHandler.postDelayed(new StockFragment.DepthUpdater(), Constants.AppConstants.DELAY);
            } else if (mAutoDecrement) {
                decrement();
                repeatUpdateHandler.postDelayed(new StockFragment.DepthUpdater(), Constants.AppConstants.DELAY);
            }
        }
    }

    /**
     * Asks for branch data with an argument of true. Both callbacks hide progress, and success
     * also reloads the branch list while the view exists.
     */
    private void calltyreBranch() {
        // The presenter's callback can arrive before onViewCreated or after the view is destroyed.
        // The getView check keeps reloadBranches from touching stockLocation at those times.
        new TyrePresenter(activity, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Utils.hideProgress();
                if (getView() != null) {
                    reloadBranches();
                }
            }

            @Override
            public void onError(String msg) {
                Utils.hideProgress();
            }

            @Override
            public void getTyreList(List<RTyre> tyreList) {

            }
        }).tyreBranches(true);
    }

    /**
     * Clearing both collections first means branches deleted from Realm disappear from the
     * dropdown and from the send lookup.
     */
    private void reloadBranches() {
        locationList.clear();
        listHashMap.clear();
        for (RBranches rBranches : realm.where(RBranches.class).findAll()) {
            if (rBranches.getName() != null) {
                locationList.add(rBranches.getName());
                listHashMap.put(rBranches.getName(), rBranches.getId() + "");
            }
        }
        // The adapter is replaced only if onViewCreated set one, which happens only when an open
        // retread was found.
        if (stockLocation.getAdapter() != null) {
            stockLocation.setAdapter(Utils.arrayAdapter(activity, locationList));
        }
    }
}
