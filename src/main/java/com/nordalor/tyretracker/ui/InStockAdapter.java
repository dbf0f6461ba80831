/*
 * Shows a list of tyres, filling each row from the tyre, its last status record and branch names
 * read from the default Realm. The status string given at construction picks the layout and the
 * click target. "0" hides the total and depth rows and opens InStockTyreDetail. Any other value
 * shows them and opens InUseTyreDetailActivity. Selection lives outside as a list of tyre ids
 * passed to setSelectedIds, and bound rows whose id is in it get a translucent gray foreground.
 * addLocation swaps the whole list and redraws it.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class InStockAdapter extends RecyclerView.Adapter<InStockAdapter.MyViewHolder> {
    /**
     * Starts empty, so no row is marked until setSelectedIds is called. Each bind runs contains on
     * it, so the cost per row grows with the number of selected ids.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private List<RTyre> items;
    private Realm realm;
    private Activity activity;
    /**
     * Must not be null, because equals is called on it for every bind and every click.
     */
    private String flag;
    /**
     * Shared by all holders and overwritten on each click, so it holds the tyre number of the last
     * row tapped.
     */
    private String tyreNo;

     /**
      * Opens the default Realm once and keeps it for the adapter's lifetime. Every branch lookup
      * in bind runs against this instance.
      */
     InStockAdapter(Activity activity, String Status, List<RTyre> items) {
        this.items = items;
        this.flag = Status;
        this.activity = activity;
         Realm.init(BootstrapApplication.getInstance().getApplicationContext());
         realm = Realm.getDefaultInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_assest_tyre_details, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

             // Both branches set all three layouts, because holders are recycled and could
             // otherwise keep the other mode's visibility.
             if(!flag.equals("0")){
                 holder.totalLayout.setVisibility(View.VISIBLE);
                 holder.depthLayout.setVisibility(View.VISIBLE);
                 holder.locationLayout.setVisibility(View.VISIBLE);
             }
        else
        {
            holder.totalLayout.setVisibility(View.GONE);
            holder.depthLayout.setVisibility(View.GONE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        }

        // An empty list binds nothing, so the row keeps whatever the layout or a recycled holder
        // already shows.
        if (items != null && items.size() > 0) {
            holder.bind(items.get(position));
            int id = items.get(position).getId();
            if (selectedIds.contains(id)) {
                // The foreground is set in both cases so a recycled holder drops the highlight of
                // the row it showed before.
                holder.inuseItem.setForeground(new ColorDrawable(ContextCompat.getColor(activity, R.color.gray_trans30)));
            } else {
                holder.inuseItem.setForeground(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list. Unlike onBindViewHolder, this does not check for null.
        return items.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row so the highlights match
     * the new selection.
     */
    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    public RTyre getItem(int i) {
        return items.get(i);
    }

    /**
     * Replaces the whole list, not just locations, and redraws every row.
     */
    void addLocation(List<RTyre> items) {

        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Not static, so each holder reads the adapter's realm, flag, activity and tyreNo.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgDanger)
        ImageView imgDanger;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.positionLayout)
        LinearLayout positionLayout;
        @BindView(R.id.imgMfgBy)
        ImageView imgMfgBy;
        @BindView(R.id.model)
        TextView model;
        @BindView(R.id.total)
        TextView total;
        @BindView(R.id.totalLayout)
        LinearLayout totalLayout;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.depth)
        TextView depth;
        @BindView(R.id.depthLayout)
        LinearLayout depthLayout;
        @BindView(R.id.tyreNum)
        TextView tyreNum;
        @BindView(R.id.tyreInfoLayout)
        LinearLayout tyreInfoLayout;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.inuseItem)
        LinearLayout inuseItem;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.locationLayout)
        LinearLayout locationLayout;
        @BindView(R.id.img_tpms)
        ImageView imgTpms;
        @BindView(R.id.img_rfid)
        ImageView imgRfid;

        MyViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated
            // InStockAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        public void bind(final RTyre item) {
            this.model.setText(item.getModel());
            this.tyreNum.setText(item.getTyreNo());
            this.imgMfgBy.setImageResource(Utils.mfgBy(item.getMfgBy()));
            RealmResults<RTyreHistory> realmResults = realm.where(RTyreHistory.class).equalTo("tyreNo", item.getTyreNo()).sort("histDate", Sort.DESCENDING)
                    .findAll();
            // Location, odometer and depth come from the last status. When it is null these views
            // show "-".
            RTyreHistory lastStatus = item.getLastStatus();
            if (lastStatus != null) {

                // A non-zero branch on the last status wins, and the tyre's own branch is the
                // fallback. Example: the status has branch 7 with no RBranches row and the tyre
                // has branch 3, which exists, so the row shows branch 3's name. If neither exists,
                // it shows "-".
                if(lastStatus.getBranchId() != 0) {

                    RBranches branches = realm.where(RBranches.class).equalTo("id", item.getLastStatus().getBranchId()).findFirst();
                    if (branches != null)
                    {
                        location.setText(branches.getName() + "");
                        }
                    else {
                        RBranches branches1 = realm.where(RBranches.class).equalTo("id", item.getBranchId()).findFirst();
                        if (branches1 != null) {
                            location.setText(branches1.getName() + "");
                            }
                             else
                                location.setText("-");

                        }


                }
                else {
                    // A zero branch on the last status means the tyre's own branchId is used. A
                    // missing branch or a null name shows "-".
                    RBranches branches = realm.where(RBranches.class).equalTo("id", item.getBranchId()).findFirst();
                    if (branches != null) {
                        if (branches.getName() != null) {
                            location.setText(branches.getName() + "");
                        }
                    else
                    {
                            location.setText("-");
                        }

                    } else
                        location.setText("-");
                }

                for ( RTyreHistory r: realmResults)
                {
                    r.getTyreOdometer();
                }
                // The odometer goes through Utils.kmConversion, while the tread depth is shown as
                // its raw value.
                total.setText(Utils.kmConversion(lastStatus.getTyreOdometer()) + "");
                depth.setText(lastStatus.getTreadDepth() + "");
            } else {
                location.setText("-");
                total.setText("-");
                depth.setText("-");
            }
            // The RFID icon is blue only for a non-null, non-empty id. Null and "" both give the
            // gray icon.
            if (item.getRfid() != null && !item.getRfid().equals("")) {
                imgRfid.setImageResource(R.drawable.ic_rfid_blue_colored);
            } else {
                imgRfid.setImageResource(R.drawable.ic_rfid_gray);
            }
            // Same rule for the TPMS id and its icon.
            if (item.getTpmsId() != null && !item.getTpmsId().equals("")) {
                imgTpms.setImageResource(R.drawable.ic_tresure_blue);
            } else {
                imgTpms.setImageResource(R.drawable.ic_tresure_gray);
            }
            // The lambda captures this bound item, so a recycled holder opens the tyre it shows
            // now. It checks flag when tapped, not when bound.
            inuseItem.setOnClickListener(v -> {
                tyreNo = item.getTyreNo();
               if (flag.equals("0"))
               {
                   activity.startActivity(new Intent(activity, InStockTyreDetail.class)
                           .putExtra("tyreNo", tyreNo));
               }
               else
               {
                   // Takes the tyre number from the bound item, so rows without a status open too.
                   activity.startActivity(new Intent(activity, InUseTyreDetailActivity.class)
                           .putExtra("tyreNo", tyreNo)
                           .putExtra("AssetId", 0)
                   );

               }

            });
        }
    }
}
