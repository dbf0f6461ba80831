/*
 * Binds retread records to rows of the inventory_list layout, showing each record's retread
 * company and tyre number along with the model, maker icon and sensor icons of the RTyre that has
 * the same tyreNo. Each bind opens the default Realm, looks up that tyre and closes the instance
 * before returning. Rows whose ids are in selectedIds get a gray_trans30 foreground, and every
 * other row gets a transparent one. Tapping a row opens RetreadDetailActivity with the record's
 * tyreNo and id.
 */
package com.nordalor.tyretracker.ui;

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
import com.nordalor.tyretracker.models.RTyreRetread;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class RetreadingTyreAdapter extends RecyclerView.Adapter<RetreadingTyreAdapter.MyViewHolder> {

    private List<RTyreRetread> items;
    private Context context;
    /**
     * Holds RTyreRetread ids, not adapter positions, so a highlight follows its record even when
     * positions shift. The whole list is replaced by setSelectedIds.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    /**
     * The list is kept as given, with no copy. The fragment passes RealmResults here, and those
     * stay readable only while the fragment's Realm is open.
     */
    RetreadingTyreAdapter(Context mContext, List<RTyreRetread> list) {
        this.items = list;
        this.context = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing false leaves attaching the row to the RecyclerView, which does it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inventory_list, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int pos) {
        if (items != null) {
            // The total and depth sections of the shared layout are not used for retreads. They
            // are reset on every bind because a recycled holder may arrive with any visibility.
            holder.totalLayout.setVisibility(View.GONE);
            holder.depthLayout.setVisibility(View.GONE);
            holder.dealerLayout.setVisibility(View.VISIBLE);

            final RTyreRetread r = items.get(pos);

            // Realm.init must come before getDefaultInstance. This instance is closed at the end
            // of the method, so every RTyre value must be read before that point.
            Realm.init(BootstrapApplication.getInstance().getApplicationContext());
            Realm mRealm = Realm.getDefaultInstance();
            RTyre rTyre = mRealm.where(RTyre.class).equalTo("tyreNo", r.getTyreNo()).findFirst();
            // When no RTyre matches, the tyre fields are cleared and the sensor icons show "off",
            // so a recycled row does not keep whatever it last showed.
            if (rTyre != null) {
                holder.model.setText(rTyre.getModel());
                holder.imgMfgBy.setImageResource(Utils.mfgBy(rTyre.getMfgBy()));
                holder.dealer.setText(r.getRtdCompany());
                holder.tyreNum.setText(r.getTyreNo());
                // A null or empty rfid both count as no tag. For example, rfid "" shows
                // sensor_off, while any non-empty value shows sensor_green.
                if (rTyre.getRfid() == null || rTyre.getRfid().equals("")) {
                    holder.imgRfid.setImageResource(R.drawable.sensor_off);
                } else {
                    holder.imgRfid.setImageResource(R.drawable.sensor_green);
                }

                if (rTyre.getTpmsId() == null || rTyre.getTpmsId().equals("")) {
                    holder.imgTpms.setImageResource(R.drawable.ic_tresure_gray);
                } else {
                    holder.imgTpms.setImageResource(R.drawable.ic_tresure_blue);
                }
            } else {
                holder.model.setText("");
                holder.imgMfgBy.setImageDrawable(null);
                holder.dealer.setText(r.getRtdCompany());
                holder.tyreNum.setText(r.getTyreNo());
                holder.imgRfid.setImageResource(R.drawable.sensor_off);
                holder.imgTpms.setImageResource(R.drawable.ic_tresure_gray);
            }
                // The lambda captures this bind's record r, so the listener is replaced on every
                // bind and a recycled row never opens the detail screen of its previous record.
                holder.inuseItem.setOnClickListener(view -> {
                    Intent intent = new Intent(context, RetreadDetailActivity.class);
                    intent.putExtra("tyreNo", r.getTyreNo());
                    intent.putExtra("id", r.getId());
                    context.startActivity(intent);
                });

                // Both branches set a foreground so that a recycled row never keeps the previous
                // row's tint.
                int id = items.get(pos).getId();
                if (selectedIds.contains(id)) {
                    holder.inuseItem.setForeground(new ColorDrawable(ContextCompat.getColor(context, R.color.gray_trans30)));
                } else {
                    holder.inuseItem.setForeground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
                }
            mRealm.close();

        }
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 10;
    }

    public RTyreRetread getItem(int position) {
        return items.get(position);
    }

    /**
     * Stores the caller's list by reference and rebinds every row so that the highlights match it.
     * The fragment passes an empty list here when its action mode ends.
     */
    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgMfgBy)
        ImageView imgMfgBy;
        @BindView(R.id.tyreNum)
        TextView tyreNum;
        @BindView(R.id.model)
        TextView model;
        @BindView(R.id.imgDanger)
        ImageView imgDanger;
        @BindView(R.id.total_layout)
        LinearLayout totalLayout;
        @BindView(R.id.depthLayout)
        LinearLayout depthLayout;
        @BindView(R.id.inuse_item)
        LinearLayout inuseItem;
        @BindView(R.id.dealer)
        TextView dealer;
        @BindView(R.id.dealerLayout)
        LinearLayout dealerLayout;
        @BindView(R.id.imgTpms)
        ImageView imgTpms;
        @BindView(R.id.imgRfid)
        ImageView imgRfid;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
