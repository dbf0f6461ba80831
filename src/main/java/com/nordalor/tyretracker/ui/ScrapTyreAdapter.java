/*
 * Lists archived tyres (RTyreArchived) in a RecyclerView using the shared inuse_item row layout.
 * Each bind looks up the matching RTyre by tyre number in the default Realm. That record supplies
 * the model, the maker icon and the RFID and TPMS indicators. The archived record's sold-to and
 * amount fill the dealer area. Tapping a row opens ScrapDetailActivity for that tyre number.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreArchived;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;

import java.util.List;

public class ScrapTyreAdapter extends RecyclerView.Adapter<ScrapTyreAdapter.MyViewHolder> {
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgMfgBy)
        ImageView imgMfgBy;

        @BindView(R.id.tyreNum)
        TextView tyreNum;

        @BindView(R.id.model)
        TextView model;

        @BindView(R.id.imgDanger)
        ImageView imgDanger;

        @BindView(R.id.totalLayout)
        LinearLayout totalLayout;

        @BindView(R.id.depthLayout)
        LinearLayout depthLayout;

        @BindView(R.id.dealer)
        TextView dealer;

        @BindView(R.id.txtDealer)
        TextView txtDealer;

        @BindView(R.id.dealerLayout)
        LinearLayout dealerLayout;

        @BindView(R.id.inuseItem)
        LinearLayout inuseItem;

        @BindView(R.id.imgRfid)
        ImageView imgRfid;

        @BindView(R.id.imgTpms)
        ImageView imgTpms;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Supplied by the caller and read by position; this adapter never changes it.
     */
    private List<RTyreArchived> items;
    /**
     * Kept so that row clicks can start ScrapDetailActivity.
     */
    Context context;

    ScrapTyreAdapter(Context context, List<RTyreArchived> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inuse_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (items != null) {
            // Because the layout is shared with other lists, the total and depth sections are
            // hidden and the dealer section is shown on every bind.
            holder.totalLayout.setVisibility(View.GONE);
            holder.depthLayout.setVisibility(View.GONE);
            holder.dealerLayout.setVisibility(View.VISIBLE);

            final RTyreArchived item = items.get(position);

            // Each bind initialises Realm with the application context and opens the default
            // instance; the tyre lookup below depends on that default configuration.
            Realm.init(BootstrapApplication.getInstance().getApplicationContext());
            Realm realm = Realm.getDefaultInstance();

            // findFirst gives null when no RTyre has this number; the null checks below then clear
            // the model and maker and choose grey icons.
            RTyre tyre = realm.where(RTyre.class).equalTo("tyreNo", item.getTyreNo()).findFirst();

            if (tyre != null) {
                holder.model.setText(tyre.getModel());
                holder.imgMfgBy.setImageResource(Utils.mfgBy(tyre.getMfgBy()));
            } else {
                holder.model.setText("");
                holder.imgMfgBy.setImageDrawable(null);
            }

            holder.tyreNum.setText(item.getTyreNo());
            // Concatenating with "" converts the sold-to and amount values to text, whatever their
            // type.
            holder.txtDealer.setText(item.getSoldTo() + "");
            holder.dealer.setText(item.getAmount() + "");

            if (tyre != null) {
                // A non-null, non-empty RFID selects the coloured wireless icon; a null or empty
                // RFID, or a missing tyre, selects the grey one.
                if (tyre.getRfid() != null && !tyre.getRfid().equals(""))
                    holder.imgRfid.setImageResource(R.drawable.ic_wireless);
                else
                    holder.imgRfid.setImageResource(R.drawable.ic_wireless_grey);
            } else
                holder.imgRfid.setImageResource(R.drawable.ic_wireless_grey);

            if (tyre != null) {
                // Same rule for the TPMS id: a non-empty value selects the purple sensor icon,
                // otherwise the grey icon is used.
                if (tyre.getTpmsId() != null && !tyre.getTpmsId().equals(""))
                    holder.imgTpms.setImageResource(R.drawable.tyre_pressure_sensor_purple);
                else
                    holder.imgTpms.setImageResource(R.drawable.tyre_pressure_sensor_grey);
            } else
                holder.imgTpms.setImageResource(R.drawable.tyre_pressure_sensor_grey);

            realm.close();

            // The click opens ScrapDetailActivity with the row's tyre number as the "tyreNo"
            // extra, which that activity uses as its title and query key.
            holder.inuseItem.setOnClickListener(v -> context.startActivity(new Intent(context, ScrapDetailActivity.class)
                    .putExtra("tyreNo", item.getTyreNo())));
        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null items list.
        return items.size();
    }
}
