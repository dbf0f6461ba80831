/*
 * Feeds a list with scanned tag codes. A code becomes a detailed tyre row when the local Realm
 * store holds a tyre with that rfid whose last status is Fitment, Rotation, Inspect or Alignment;
 * otherwise it becomes a plain text row. getView asks getItemViewType for the row type and
 * inflates the matching layout when no recycled view is given. It then either fills the text view
 * or binds a TyreViewHolder, which repeats the Realm lookup to fill the tyre fields. One Realm
 * instance, opened in the constructor, serves both lookups.
 */
package com.nordalor.tyretracker.rfid.inventory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

import java.util.List;

public class ListAdapter extends BaseAdapter {

    /**
     * Tag codes in row order. The list is held by reference, so clear also empties the list the
     * caller passed in.
     */
    private List<String> datas;
    private Context context;

    private Realm realm;

    ListAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
        //Initilaise Realm in Application.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());

        // If opening the default instance throws, a bare default configuration is set and the open
        // is tried once more. A second failure propagates out of the constructor.
        try {
            realm = Realm.getDefaultInstance();
        }catch (Exception e){
            // Fall back to a default configuration
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                    .build());
            realm = Realm.getDefaultInstance();

        }

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts are used, so the list hands getView a recycled row only when it has the same
        // type, as the inflate step relies on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Each call runs a Realm query, and an empty list returns 0 without reading datas. The
        // filter must match the one in TyreViewHolder.bind; otherwise a type 1 row could find no
        // tyre and keep old or blank contents.
        boolean exist = false;
        if(datas.size()>0){
            exist = realm.where(RTyre.class)
                    .equalTo("rfid", datas.get(position))
                    .in("lastStatus.transaction",new String[] {"Fitment", "Rotation", "Inspect", "Alignment",})
                    .sort("lastStatus.histDate", Sort.DESCENDING)
                    .findFirst() !=null;
        }
        // Type 1 for a known tyre, type 0 for a plain tag
        return exist ? 1:0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        int type = getItemViewType(position);
        // A recycled view already carries the layout for this type, so inflating happens only when
        // none is given.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(type ==1){
                rowView = inflater.inflate(R.layout.assets_items, parent, false);
            }else{
                rowView = inflater.inflate(R.layout.row_list_item, parent,false);
            }
        }

        if(type == 1) {
            // A new holder is built and bound on every call instead of being kept with the view.
            TyreViewHolder holder = new TyreViewHolder(rowView);
            holder.bind(datas.get(position));
        }

        if(type == 0) {
            TextView text = (TextView) rowView
                    .findViewById(R.id.list_item_text);

            text.setText(datas.get(position));
        }
        return rowView;
    }



    class TyreViewHolder {

        @BindView(R.id.img_mfg_by)
        ImageView imgMfgBy;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.position_layout)
        LinearLayout positionLayout;
        @BindView(R.id.tyre_num)
        TextView tyreNum;
        @BindView(R.id.model)
        TextView model;
        @BindView(R.id.total)
        TextView total;
        @BindView(R.id.depth)
        TextView depth;
        @BindView(R.id.lplate)
        TextView lplate;
        @BindView(R.id.tpms)
        ImageView tpms;
        @BindView(R.id.rfid)
        ImageView rfid;
        @BindView(R.id.feature_layout)
        LinearLayout featureLayout;
        @BindView(R.id.arrow)
        ImageView arrow;

        TyreViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        public void bind(final String code) {
            Log.e("Data",code);
            RTyre thisTyre = realm.where(RTyre.class)
                .equalTo("rfid", code)
                .in("lastStatus.transaction",new String[] {"Fitment", "Rotation", "Inspect", "Alignment",})
                .sort("lastStatus.histDate", Sort.DESCENDING)
                .findFirst();
            if (thisTyre != null) {
                RTyreHistory lastStatus = thisTyre.getLastStatus();
                featureLayout.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
                positionLayout.setVisibility(View.VISIBLE);

                if (lastStatus != null) {
                    RAsset thisAsset = realm.where(RAsset.class)
                            .equalTo("AssetId", lastStatus.getAssetId())
                            .findFirst();
                    // The plate comes from the asset named by the last status. When no asset
                    // matches, the plate is blanked so a recycled row does not show an earlier
                    // plate.
                    if (thisAsset != null) {
                        lplate.setText(""+thisAsset.getLplate());
                    } else {
                        lplate.setText("");
                    }

                    model.setText(""+thisTyre.getModel());
                    imgMfgBy.setImageResource(Utils.mfgBy(thisTyre.getMfgBy()));
                    tyreNum.setText(lastStatus.getTyreNo());
                    depth.setText(""+lastStatus.getTreadDepth());
                    position.setText(lastStatus.getPosition());
                    total.setText(""+ Utils.kmConversion(lastStatus.getTyreOdometer()));

                    // A null or empty rfid selects the no-rfid icon; the TPMS icon below follows
                    // the same rule with the tpms id.
                    if(thisTyre.getRfid()!= null && !thisTyre.getRfid().equals("")){
                        rfid.setImageResource(R.drawable.ic_rfid);
                    }else{
                        rfid.setImageResource(R.drawable.ic_no_rfid);
                    }

                    if(thisTyre.getTpmsId()!= null && !thisTyre.getTpmsId().equals("")){
                        tpms.setImageResource(R.drawable.ic_tpms);
                    }else{
                        tpms.setImageResource(R.drawable.ic_no_tpms);
                    }

                }

            }
        }


    }


    /**
     * Empties the shared list and notifies the attached view, so it redraws with zero rows.
     */
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

}
