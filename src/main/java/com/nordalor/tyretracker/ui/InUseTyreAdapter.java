/*
 * Shows tyre history entries as RecyclerView rows, filling each row from the tyre and asset
 * records in the default Realm. onCreateViewHolder inflates a row, and MyViewHolder binds its
 * views. onBindViewHolder then looks up the tyre by the entry's tyreNo, fills in text and icons,
 * and sets a click that opens InUseTyreDetailActivity. Each bind opens its own Realm instance and
 * closes it before it returns.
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
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class InUseTyreAdapter extends RecyclerView.Adapter<InUseTyreAdapter.MyViewHolder> {
    private  List<RTyreHistory> items;
    Context context;

    InUseTyreAdapter(Context context, String cat, List<RTyreHistory> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_in_use_tyre_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if(items == null) return;
        final RTyreHistory rTyreHistory = items.get(position);
        // Realm is initialised and a default instance is opened on every bind, then closed at the
        // end of this method, so no Realm object read here may be used after it returns.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        final Realm realm = Realm.getDefaultInstance();
        // A row is filled only when a tyre with this tyreNo exists and has a number. Otherwise the
        // row's views and listener are cleared.
        final RTyre rTyre = realm.where(RTyre.class).equalTo("tyreNo", rTyreHistory.getTyreNo()).findFirst();

        if (rTyre != null && rTyre.getTyreNo() != null) {
            final RealmResults<RTyreHistory> tyreHists = realm.where(RTyreHistory.class).equalTo("tyreNo", rTyre.getTyreNo()).sort("histDate", Sort.DESCENDING).findAll();
            holder.model.setText(rTyre.getModel());
            holder.imgMfgBy.setImageResource(Utils.mfgBy(rTyre.getMfgBy()));
            holder.tyre_num.setText(rTyreHistory.getTyreNo());
            holder.position.setText(rTyreHistory.getPosition());
            // Concatenating with an empty string gives the text form of the depth; a bare int
            // would instead be read by setText as a resource id.
            holder.depth.setText(rTyreHistory.getTreadDepth() + "");
            // The plate comes from the asset named in the history entry, not from the tyre's own
            // AssetId. The header is shown for any found tyre, with "-" when no asset matches.
            RAsset rAsset = realm.where(RAsset.class).equalTo("AssetId", rTyreHistory.getAssetId()).findFirst();
            holder.lplate_header.setVisibility(View.VISIBLE);
            if (rAsset != null) {
                holder.lplate.setText(rAsset.getLplate() + "");
            } else {
                holder.lplate.setText("-");
            }

            for (RTyreHistory hist : tyreHists) {
                hist.getTyreOdometer();
            }
            // The total shown is this entry's own odometer passed through Utils.kmConversion, not
            // a value taken from tyreHists.
            holder.total.setText(Utils.kmConversion(rTyreHistory.getTyreOdometer()) + "");

            // A null or empty RFID picks the disabled icon and any other value picks the enabled
            // one; the TPMS icon below follows the same rule.
            if (rTyre.getRfid() != null && !rTyre.getRfid().equals("")) {
                holder.imgRfid.setImageResource(R.drawable.rfid);
            } else {
                holder.imgRfid.setImageResource(R.drawable.rfid_disable);
            }

            if (rTyre.getTpmsId() != null && !rTyre.getTpmsId().equals("")) {
                holder.imgTpms.setImageResource(R.drawable.tpms_enable);
            } else {
                holder.imgTpms.setImageResource(R.drawable.tpms_disable);
            }

            // The extras come from two sources: tyreNo from the history entry and AssetId from the
            // tyre record.
            final Intent detailIntent = new Intent(context, InUseTyreDetailActivity.class)
                    .putExtra("tyreNo", rTyreHistory.getTyreNo())
                    .putExtra("AssetId", rTyre.getAssetId());
            holder.inUseitem.setOnClickListener(view -> context.startActivity(detailIntent));
        } else {
            // Holders are recycled, so every view set in the branch above is reset here; otherwise
            // a previous row's text, icons and click would still show.
            holder.model.setText("");
            holder.imgMfgBy.setImageDrawable(null);
            holder.tyre_num.setText("");
            holder.position.setText("");
            holder.depth.setText("");
            holder.lplate_header.setVisibility(View.GONE);
            holder.lplate.setText("");
            holder.total.setText("");
            holder.imgRfid.setImageResource(R.drawable.rfid_disable);
            holder.imgTpms.setImageResource(R.drawable.tpms_disable);
            holder.inUseitem.setOnClickListener(null);
        }
        // The click intent holds only strings read before this point, so it does not touch the
        // closed Realm.
        realm.close();
    }

    @Override
    public int getItemCount() {
        // With a null list, ten rows are reported; onBindViewHolder returns at once for them, so
        // they keep the layout's default content.
        if(items != null)
            return items.size();
        return 10;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.model) TextView model;
        @BindView(R.id.imgMfgBy) ImageView imgMfgBy;
        @BindView(R.id.tyre_num) TextView tyre_num;
        @BindView(R.id.total) TextView total;
        @BindView(R.id.depth) TextView depth;
        @BindView(R.id.position) TextView position;
        @BindView(R.id.inUseitem) LinearLayout inUseitem;
        @BindView(R.id.imgDanger) ImageView imgDanger;
        @BindView(R.id.imgRfid) ImageView imgRfid;
        @BindView(R.id.imgTpms) ImageView imgTpms;
        @BindView(R.id.lplate_header) LinearLayout lplate_header;
        @BindView(R.id.lplate) TextView lplate;
        /**
         * ButterKnife.bind assigns the annotated fields through the generated binding class and
         * throws if any id is absent.
         */
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
