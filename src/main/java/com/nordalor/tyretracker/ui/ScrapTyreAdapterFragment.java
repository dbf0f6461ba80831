/*
 * Lists scrapped tyres (RTyreScrap) using the inuse_item layout, with the total, depth and dealer
 * sections all hidden. Each bind looks up the tyre's RTyre in the default Realm for the model, the
 * maker and the RFID and TPMS icons. It also makes the row open ScrapDetailActivity. It tints the
 * row blue when the record's id is in the selected list. Callers control the selection through
 * setSelectedIds, which swaps the list and redraws every row, and read rows back with getItem.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreScrap;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ScrapTyreAdapterFragment extends RecyclerView.Adapter<ScrapTyreAdapterFragment.MyViewHolder> {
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

    private List<RTyreScrap> items;
    /**
     * Record ids (from getId) to highlight; the list starts empty, so no row is tinted until
     * setSelectedIds is called.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    Context context;

    ScrapTyreAdapterFragment(Context context, List<RTyreScrap> items) {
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
            holder.totalLayout.setVisibility(View.GONE);
            holder.depthLayout.setVisibility(View.GONE);
            // Unlike the archived list, this adapter also hides the dealer section, so the sold-to
            // and amount text set below is not visible.
            holder.dealerLayout.setVisibility(View.GONE);

            final RTyreScrap item = items.get(position);

            // Each bind initialises Realm with the application context and opens the default
            // instance used for the tyre lookup.
            Realm.init(BootstrapApplication.getInstance().getApplicationContext());
            Realm realm = Realm.getDefaultInstance();

            // A null result means no RTyre has this number; the model and maker are then cleared,
            // and both indicators fall back to grey.
            RTyre tyre = realm.where(RTyre.class).equalTo("tyreNo", item.getTyreNo()).findFirst();

            if (tyre != null) {
                holder.model.setText(tyre.getModel());
                holder.imgMfgBy.setImageResource(Utils.mfgBy(tyre.getMfgBy()));
            } else {
                holder.model.setText("");
                holder.imgMfgBy.setImageDrawable(null);
            }

            holder.tyreNum.setText(item.getTyreNo());
            holder.txtDealer.setText(item.getSoldTo() + "");
            holder.dealer.setText(item.getAmount() + "");

            if (tyre != null) {
                // A non-null, non-empty RFID selects the coloured wireless icon; otherwise, or
                // without a tyre record, the grey icon is used.
                if (tyre.getRfid() != null && !tyre.getRfid().equals(""))
                    holder.imgRfid.setImageResource(R.drawable.ic_wireless);
                else
                    holder.imgRfid.setImageResource(R.drawable.ic_wireless_grey);
            } else
                holder.imgRfid.setImageResource(R.drawable.ic_wireless_grey);

            if (tyre != null) {
                // A non-empty TPMS id selects the purple sensor icon; otherwise the grey icon is
                // used.
                if (tyre.getTpmsId() != null && !tyre.getTpmsId().equals(""))
                    holder.imgTpms.setImageResource(R.drawable.tyre_pressure_sensor_purple);
                else
                    holder.imgTpms.setImageResource(R.drawable.tyre_pressure_sensor_grey);
            } else
                holder.imgTpms.setImageResource(R.drawable.tyre_pressure_sensor_grey);

            realm.close();

            // The click opens ScrapDetailActivity, passing the tyre number as the "tyreNo" extra.
            holder.inuseItem.setOnClickListener(v -> context.startActivity(new Intent(context, ScrapDetailActivity.class)
                    .putExtra("tyreNo", item.getTyreNo())));

            // Every bind sets the foreground to either translucent blue or transparent, so a
            // recycled row never keeps the tint of the item it showed before. For example, with
            // selectedIds [4, 9], the record with id 9 is tinted and the one with id 5 is not.
            int id = items.get(position).getId();
            if (selectedIds.contains(id)) {
                holder.inuseItem.setForeground(new ColorDrawable(ContextCompat.getColor(context, R.color.blue_translucent)));
            } else {
                holder.inuseItem.setForeground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
            }
        }
    }

    /**
     * Returns the record at that position in the current list; an out-of-range position throws
     * from List.get.
     */
    public RTyreScrap getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the selection with the caller's list, kept by reference, and rebinds every row so
     * the tint matches. Later changes to that list show only after another refresh.
     */
    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }
}
