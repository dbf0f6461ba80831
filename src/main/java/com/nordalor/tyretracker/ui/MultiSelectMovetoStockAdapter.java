/*
 * Lists tyres by id for a move-to-stock screen and keeps an editable tread depth for each row.
 * Each row looks up its tyre in Realm by id and shows the tyre number, model, manufacturer icon
 * and depth taken from the tyre's last status. It also stores a RetreatedTyre for its position in
 * a shared map, and the plus and minus buttons step the shown depth by 0.1 and rewrite that entry.
 * The owning screen reads the live map through getAtomicReference when it submits. The adapter
 * opens its own Realm in the constructor, reopens it on attach and closes it on detach.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class MultiSelectMovetoStockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    /**
     * Keyed by adapter position; each value holds the tyre number, the depth text exactly as shown
     * with its unit, and the retreaded id of that row.
     */
    private HashMap<Integer, RetreatedTyre> expandableListDetail = new HashMap<>();
    private Realm realm;
    private double valDepth;
    /**
     * mDevices and retreadedIdList are read at the same position, so retreadedIdList must be at
     * least as long; the row count comes from mDevices alone.
     */
    private List<Integer> mDevices;
    private List<Integer> retreadedIdList;

    public MultiSelectMovetoStockAdapter(Context context, List<Integer> mDeviceList, List<Integer> retreadedIdList) {
        this.mDevices = mDeviceList;
        this.mContext = context;
        this.retreadedIdList = retreadedIdList;
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());

        try {
            // If opening the default Realm throws, a default configuration built with builder
            // defaults is installed and the open is tried once more; a second failure leaves the
            // constructor with an exception.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View regView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_move_to_stock_tyre, parent, false);
        // Every row uses TyreViewHolder whatever the view type is, which is why onBindViewHolder
        // can cast without checking.
        return new TyreViewHolder(regView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TyreViewHolder) holder).bind(mDevices.get(position), position, retreadedIdList.get(position));
    }

    /**
     * Returns the field itself, so edits made after the call are seen by the caller.
     */
    public HashMap<Integer, RetreatedTyre> getAtomicReference() {


        return expandableListDetail;
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    /**
     * Runs a Realm query on each call and returns 1 when the tyre id exists, 0 otherwise; both
     * values lead to the same holder type.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDevices.size() > 0) {
            RTyre rTyre = realm.where(RTyre.class)
                    .equalTo("id", mDevices.get(position)).findFirst();
            if (rTyre != null) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Reopens a Realm that an earlier detach closed, so the adapter can be attached again.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (realm != null && !realm.isClosed()) {
            // Closing here pairs with the open in the constructor or in onAttachedToRecyclerView;
            // the holders query this same instance, so no row can be bound after detach.
            realm.close();
        }
    }

    public class TyreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tyre_num)
        TextView tyreNum;
        @BindView(R.id.model)
        TextView model;

        @BindView(R.id.decreaseDepth)
        ImageView mDecreaseDepth;
        @BindView(R.id.tyre_depth)
        TextView mTyreDepth;
        @BindView(R.id.increaseDepth)
        ImageView mIncreaseDepth;
        @BindView(R.id.img_mfgBy)
        ImageView img_mfgBy;
        private Handler repeatUpdateHandler = new Handler();
        private boolean mAutoIncrement = false;
        private boolean mAutoDecrement = false;


        public TyreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


        @SuppressLint("SetTextI18n")
        public void bind(final Integer integer, final int position, final Integer retreadedId) {

            // When the tyre or its last status is missing, nothing is set and no map entry is made
            // for this position.
            RTyre mTyre = realm.where(RTyre.class).equalTo("id", integer).findFirst();
            if (mTyre != null) {
                RTyreHistory rTyreHistory = mTyre.getLastStatus();
                if (rTyreHistory != null) {
                    tyreNum.setText(rTyreHistory.getTyreNo());
                    model.setText(mTyre.getModel());
                    img_mfgBy.setImageResource(Utils.mfgBy(mTyre.getMfgBy()));
                    valDepth = rTyreHistory.getTreadDepth();
                    // The stored depth carries the mm suffix; the submit step strips its last two
                    // characters, so R.string.mm is assumed to be two characters long. A row bound
                    // again keeps the entry, and so the depth the user set.
                    if (!expandableListDetail.containsKey(position))
                        expandableListDetail.put(position, new RetreatedTyre(rTyreHistory.getTyreNo(), String.valueOf(rTyreHistory.getTreadDepth()) + mContext.getString(R.string.mm), retreadedId));
                    mTyreDepth.setText(expandableListDetail.get(position).getTyreDepth());

                }

            }

            // The listeners are replaced on each bind and capture this binding's id, position and
            // retreaded id, so a recycled holder writes to the entry of its new row.
            mIncreaseDepth.setOnClickListener(view -> {

                // A row whose tyre or last status is missing shows no depth, so +/- do nothing.
                RTyre rTyre = realm.where(RTyre.class).equalTo("id", integer).findFirst();
                RTyreHistory rTyreHistory = rTyre == null ? null : rTyre.getLastStatus();
                if (rTyreHistory != null) {
                    valDepth = rTyreHistory.getTreadDepth();
                    increment();
                    // The entry is rebuilt from the text now on screen, which keeps the map equal
                    // to what the user sees.
                    expandableListDetail.put(position, new RetreatedTyre(rTyreHistory.getTyreNo(), mTyreDepth.getText().toString(), retreadedId));
                }

            });

            mDecreaseDepth.setOnClickListener(v -> {
                RTyre rTyre = realm.where(RTyre.class).equalTo("id", integer).findFirst();
                RTyreHistory rTyreHistory = rTyre == null ? null : rTyre.getLastStatus();
                if (rTyreHistory != null) {
                    decrement();
                    expandableListDetail.put(position, new RetreatedTyre(rTyreHistory.getTyreNo(), mTyreDepth.getText().toString(), retreadedId));
                }
            });


        }

        /**
         * Strips the two-character unit, lowers the value by 0.1 and writes it back through the
         * shared decimalFormat plus the unit, but only while the value is above zero. For example,
         * 0.1 becomes 0.0, and after that further presses change nothing.
         */
        @SuppressLint("SetTextI18n")
        public void decrement() {
            if (Double.parseDouble(mTyreDepth.getText().toString().substring(0, mTyreDepth.getText().toString().length() - 2)) > 0) {

                double mDecrementValue = Double.parseDouble(mTyreDepth.getText().toString().substring(0, mTyreDepth.getText().toString().length() - 2)) - 0.1;
                mTyreDepth.setText(Constants.AppConstants.decimalFormat.format(mDecrementValue) + mContext.getString(R.string.mm));

            }
        }

        /**
         * Parses the text the same way as decrement; for example, a shown 5.0 becomes 5.1. The
         * step happens only when the current value is above zero.
         */
        @SuppressLint("SetTextI18n")
        public void increment() {
            if (Double.parseDouble(mTyreDepth.getText().toString().substring(0, mTyreDepth.getText().toString().length() - 2)) > 0) {
                double mIncrementValue = Double.parseDouble(mTyreDepth.getText().toString().substring(0, mTyreDepth.getText().toString().length() - 2)) + 0.1;
                mTyreDepth.setText(Constants.AppConstants.decimalFormat.format(mIncrementValue) + mContext.getString(R.string.mm));

            }
        }

        /**
         * Performs one step per run and posts a fresh updater after Constants.AppConstants.DELAY
         * while mAutoIncrement or mAutoDecrement is set; when both are false the chain ends. If
         * both are true, increment is the one that runs.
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
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tyre_num)
        TextView name;


        public ViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
