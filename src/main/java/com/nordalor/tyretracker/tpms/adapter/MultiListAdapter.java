/*
 * Lists tyres by their Realm id in a RecyclerView and lets the user step each tyre's shown tread
 * depth down from, and back up to, the depth in its last status. Each bind reads the tyre from the
 * adapter's Realm instance, fills the row, and records the tyre number and depth text under the
 * row position in a map. The increase and decrease buttons rewrite the depth text in steps of 0.1
 * and update that map entry. Callers read the map through getAtomicReference.
 */
package com.nordalor.tyretracker.tpms.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.RetreatedTyre;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.List;

public class MultiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tyre ids matched against the Realm "id" field; the adapter keeps the caller's list itself,
     * so later changes to it show up here.
     */
    private List<Integer> mDevices;
    private Realm realm;
    private Context mContext;
    /**
     * Keyed by adapter position. Entries are overwritten but never removed, so a position keeps
     * its last entry until it is bound again with a status.
     */
    private HashMap<Integer, RetreatedTyre> expandableListDetail = new HashMap<>();
    /**
     * Upper limit for increment, shared by every holder. Each bind with a status and each increase
     * click overwrites it with that tyre's recorded depth.
     */
    private double valDepth;

    public MultiListAdapter(Context context, List<Integer> devices) {
        mDevices = devices;
        mContext = context;
        // Realm is initialised with the application context before opening. If opening the default
        // instance throws, a default configuration is installed and any failure of the second
        // attempt propagates.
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
        // Queries Realm on every call: returns 1 if a tyre with this id exists, else 0.
        if (mDevices.size() > 0) {
            RTyre tyre = realm.where(RTyre.class)
                    .equalTo("id", mDevices.get(position))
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
        // Every view type gets the same layout and a TyreViewHolder, which is what lets
        // onBindViewHolder cast without checking the type.
        View view = inflater.inflate(R.layout.item_rx_detail_list, parent, false);
        return new TyreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TyreViewHolder tyreViewHolder = (TyreViewHolder) holder;
        // The position is captured by bind's click listeners and used as their map key.
        tyreViewHolder.bind(mDevices.get(position), position);
    }

    /**
     * Returns the live map keyed by adapter position, not a copy. Each entry holds the tyre number
     * and the depth text for that row, with the "mm" suffix the callers cut off.
     */
    public HashMap<Integer, RetreatedTyre> getAtomicReference() {
        return expandableListDetail;
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_tyreNo)
        TextView name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public class TyreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_tyreNo)
        TextView tyreNum;
        @BindView(R.id.txt_model_name)
        TextView model;
        @BindView(R.id.txt_tyreDepth)
        TextView mTyreDepth;
        @BindView(R.id.increaseDepth)
        ImageView mIncreaseDepth;
        @BindView(R.id.decreaseDepth)
        ImageView mDecreaseDepth;
        @BindView(R.id.img_mfgBy)
        ImageView img_mfgBy;

        /**
         * Handler that repeats depth increments/decrements
         */
        private Handler repeatUpdateHandler = new Handler();
        private boolean mAutoIncrement = false;
        private boolean mAutoDecrement = false;

        public TyreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * Rows whose tyre or last status is missing are shown blank with a zero depth, and still
         * get fresh click listeners.
         */
        @SuppressLint("SetTextI18n")
        public void bind(Integer id, int position) {
            /*Check for last known status for rTyre*/
            RTyre rTyre = realm.where(RTyre.class)
                    .equalTo("id", id)
                    .findFirst();
            // Reset first because holders are recycled; without it a row with no tyre or no status
            // would show the previous row's data.
            tyreNum.setText("");
            model.setText("");
            img_mfgBy.setImageDrawable(null);
            mTyreDepth.setText(Constants.AppConstants.decimalFormat.format(0) + mContext.getString(R.string.mm));
            if (rTyre != null) {
                RTyreHistory statusHistory = rTyre.getLastStatus();

                if (statusHistory != null) {
                    tyreNum.setText(statusHistory.getTyreNo());
                    img_mfgBy.setImageResource(Utils.mfgBy(rTyre.getMfgBy()));
                    model.setText(rTyre.getModel());
                    valDepth = statusHistory.getTreadDepth();
                    mTyreDepth.setText(statusHistory.getTreadDepth() + mContext.getString(R.string.mm));
                    expandableListDetail.put(position, new RetreatedTyre(statusHistory.getTyreNo(), statusHistory.getTreadDepth() + mContext.getString(R.string.mm)));
                }
            }
            mIncreaseDepth.setOnClickListener(view -> {
                RTyre rTyre1 = realm.where(RTyre.class)
                        .equalTo("id", id)
                        .findFirst();
                // A tyre deleted after binding makes this click do nothing.
                if (rTyre1 == null) {
                    return;
                }
                RTyreHistory statusHistory1 = rTyre1.getLastStatus();

                if (statusHistory1 != null) {
                    // The cap is reset from this tyre before stepping, because another row's bind
                    // may have overwritten the shared value.
                    valDepth = statusHistory1.getTreadDepth();
                    increment();
                    expandableListDetail.put(position, new RetreatedTyre(statusHistory1.getTyreNo(), mTyreDepth.getText().toString()));
                }
            });

            mDecreaseDepth.setOnClickListener(v -> {
                // Steps before looking the tyre up, so the shown depth drops even when the tyre is
                // gone, and in that case the map is left unchanged.
                decrement();
                RTyre rTyre2 = realm.where(RTyre.class)
                        .equalTo("id", id)
                        .findFirst();
                if (rTyre2 == null) {
                    return;
                }
                RTyreHistory statusHistory2 = rTyre2.getLastStatus();

                if (statusHistory2 != null) {
                    expandableListDetail.put(position, new RetreatedTyre(statusHistory2.getTyreNo(), mTyreDepth.getText().toString()));
                }
            });
        }

        /**
         * Repeats a step every DELAY while mAutoIncrement or mAutoDecrement stays true, posting a
         * fresh instance each time. Increment wins if both flags are set, and a run with both
         * false ends the chain.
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

        @SuppressLint("SetTextI18n")
        public void decrement() {
            // The text minus its last two characters must parse as a double. Example: "5.3mm"
            // gives 5.3, which is above zero, so the text becomes 5.2 formatted plus the suffix;
            // stepping stops once the parsed value is zero or below.
            double tmpVal = Double.parseDouble(mTyreDepth.getText().toString().substring(0, mTyreDepth.getText().toString().length() - 2));
            if (tmpVal > 0) {
                double currentProgress = Double.parseDouble(mTyreDepth.getText().toString().substring(0, mTyreDepth.getText().toString().length() - 2)) - 0.1;
                mTyreDepth.setText(Constants.AppConstants.decimalFormat.format(currentProgress) + mContext.getString(R.string.mm));
            }
        }

        @SuppressLint("SetTextI18n")
        public void increment() {
            // Same parsing as decrement, bounded by valDepth. With valDepth 6.0, "5.8mm" becomes
            // 5.9, and a value of 6.0 or more is left unchanged.
            double tmpVal = Double.parseDouble(mTyreDepth.getText().toString().substring(0, mTyreDepth.getText().toString().length() - 2));
            if (tmpVal < valDepth) {
                double currentProgress = Double.parseDouble(mTyreDepth.getText().toString().substring(0, mTyreDepth.getText().toString().length() - 2)) + 0.1;
                mTyreDepth.setText(Constants.AppConstants.decimalFormat.format(currentProgress) + mContext.getString(R.string.mm));
            }
        }

    }
}
