package com.nordalor.tyretracker.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.util.Utils;

import java.util.ArrayList;

/**
 * The vehicle screen the RFID inventory opens when a scanned tag belongs to a fitted tyre: the
 * same as VehicleTyreDetailActivity, with the slots of the scanned positions (extra
 * "PositionList") marked. A later scan opens it again with the grown list.
 */
public class RfidVehicleTyreDetailActivity extends VehicleTyreDetailActivity {

    LinearLayout odometerLay;

    private ArrayList<String> positionList = new ArrayList<>();

    @Override
    int layout() {
        return R.layout.activity_rfid_vehicle_tyre_detail;
    }

    @Override
    void initView() {
        if (getIntent().getStringArrayListExtra("PositionList") != null) {
            positionList = getIntent().getStringArrayListExtra("PositionList");
        }
        super.initView();
    }

    @Override
    void markSlot(TextView slot) {
        if (positionList.contains(slot.getTag().toString())) {
            Utils.reminderTyreDrawable(this, slot);
        }
    }
}
