/*
 * Shows BLE scan results in a RecyclerView, giving each device one of two row kinds. A device
 * whose TPMS id matches a tyre's tpmsId in Realm gets view type 1 and a tyre row built from that
 * tyre's last status. Any other device gets type 0 and a plain row with name, address, scan record
 * and RSSI. getItemViewType and onCreateViewHolder together decide the holder class, and
 * onBindViewHolder relies on that pairing when it casts.
 */
package com.nordalor.tyretracker.tpms.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.tpms.model.BLEDevice;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

public class ScanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read at bind time. Each element and its rTpmsData must be non-null, since getItemViewType
     * dereferences both for every position.
     */
    private List<BLEDevice> mDevices;
    private Realm realm;
    private Context mContext;

    public ScanListAdapter(Context context, List<BLEDevice> devices) {
        mDevices = devices;
        mContext = context;
        // Realm is initialised before opening. If the default instance cannot be opened, a default
        // configuration is installed and any failure of the second attempt propagates.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
    }

    private Context getContext() {
        return mContext;
    }

    @Override
    public int getItemViewType(int position) {
        // Queries Realm on every call. A tyre whose tpmsId equals the device's TPMS id makes the
        // row type 1.
        if (mDevices.size() > 0) {
            RTyre tyre = realm.where(RTyre.class)
                    .equalTo("tpmsId", mDevices.get(position).rTpmsData.getTpid())
                    .findFirst();
            if (tyre != null) {
                return 1;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 inflates the tyre layout; any other value inflates the scan-result layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.sync_devices_list, parent, false);
            return new TyreViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_scan_result, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The view type is read from the holder, so it always matches the holder's class.
        if (holder.getItemViewType() == 0) {
            ViewHolder deviceViewHolder = (ViewHolder) holder;
            BLEDevice device = mDevices.get(position);
            // Only devices whose name contains "ATCV" are filled in. Other rows are cleared.
            if (device != null && device.name != null && !device.name.equals("") && device.name.contains("ATCV")) {
                deviceViewHolder.name.setText(device.name);
                deviceViewHolder.addr.setText(device.addr);
                deviceViewHolder.record.setText(device.scanRecord);
                deviceViewHolder.rssi.setText(String.valueOf(device.rssi));
            } else {
                // Cleared rather than skipped, because a recycled holder would otherwise keep an
                // earlier device's text.
                deviceViewHolder.name.setText("");
                deviceViewHolder.addr.setText("");
                deviceViewHolder.record.setText("");
                deviceViewHolder.rssi.setText("");
            }
        } else {
            TyreViewHolder tyreViewHolder = (TyreViewHolder) holder;
            // bind repeats the tpmsId query already made by getItemViewType.
            tyreViewHolder.bind(mDevices.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Counts every device, including plain rows left blank.
        return mDevices.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_blename)
        TextView name;
        @BindView(R.id.item_tv_blerssi)
        TextView rssi;
        @BindView(R.id.item_tv_blerecord)
        TextView record;
        @BindView(R.id.item_tv_bleaddress)
        TextView addr;
        @BindView(R.id.parent_layout)
        RelativeLayout parentLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Tyre row for devices matched to a stored tyre; only bind fills its fields.
     */
    public class TyreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_mfgBy)
        ImageView imgMfgBy;
        @BindView(R.id.txt_tyreNo)
        TextView tyreNum;
        @BindView(R.id.txt_model_name)
        TextView model;

        @BindView(R.id.txt_total_kms)
        TextView total;

        @BindView(R.id.depth)
        TextView depth;

        @BindView(R.id.img_tpms)
        ImageView tpms;

        @BindView(R.id.img_rfid)
        ImageView rfid;

        @BindView(R.id.position_layout)
        LinearLayout positionLayout;

        @BindView(R.id.txt_position)
        TextView position;
        @BindView(R.id.featureLayout)
        LinearLayout featureLayout;
        @BindView(R.id.arrow)
        ImageView arrow;

        public TyreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        public void bind(BLEDevice bleDevice) {
            // If no tyre matches any more, nothing is reset, and a recycled holder keeps its
            // previous content and visibility.
            RTyre rTyre = realm.where(RTyre.class)
                    .equalTo("tpmsId", bleDevice.rTpmsData.getTpid())
                    .findFirst();
            if (rTyre != null) {
                RTyreHistory statusHistory = rTyre.getLastStatus();
                // The layouts are shown whenever the tyre exists, even if it has no last status
                // and the text fields are left empty.
                featureLayout.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
                positionLayout.setVisibility(View.VISIBLE);
                if (statusHistory != null) {
                    // Concatenating with "" turns a null model into the text "null".
                    model.setText("" + rTyre.getModel());
                    imgMfgBy.setImageResource(Utils.mfgBy(rTyre.getMfgBy()));
                    tyreNum.setText(statusHistory.getTyreNo());
                    depth.setText("" + statusHistory.getTreadDepth());
                    position.setText(statusHistory.getPosition());
                    // The odometer reading goes through Utils.kmConversion before display; depth
                    // is shown here without a unit.
                    total.setText("" + Utils.kmConversion(statusHistory.getTyreOdometer()));

                    // A non-empty RFID gives the tag icon and a non-empty TPMS id gives the TPMS
                    // icon; null or empty values give the off icons.
                    if (rTyre.getRfid() != null && !rTyre.getRfid().equals("")) {
                        rfid.setImageResource(R.drawable.ic_gtag);
                    } else {
                        rfid.setImageResource(R.drawable.ic_rfid_off);
                    }
                    if (rTyre.getTpmsId() != null && !rTyre.getTpmsId().equals("")) {
                        tpms.setImageResource(R.drawable.ic_gtpms);
                    } else {
                        tpms.setImageResource(R.drawable.ic_off_tpms);
                    }
                } else {
                    // Clears every field so that a recycled holder shows no stale tyre when this
                    // tyre has no last status.
                    model.setText("");
                    imgMfgBy.setImageDrawable(null);
                    tyreNum.setText("");
                    depth.setText("");
                    position.setText("");
                    total.setText("");
                    rfid.setImageDrawable(null);
                    tpms.setImageDrawable(null);
                }
            }
        }
    }
}
