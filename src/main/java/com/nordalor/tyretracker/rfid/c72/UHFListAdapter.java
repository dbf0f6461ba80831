/*
 * Supplies rows for a list of scanned RFID tags, each a map whose "tagUii" entry holds the tag id.
 * For each row it asks the local Realm database for a tyre with that rfid whose last status
 * transaction is Fitment, Rotation, Inspect or Alignment. A match gets the detailed fitted-tyre
 * layout, filled by TyreViewHolder; otherwise a plain layout shows only the tag id. The Realm
 * opened in the constructor is shared by the row-type check and the holder's lookup, and it must
 * stay open until closeRealm is called.
 */
package com.nordalor.tyretracker.rfid.c72;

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

import java.util.ArrayList;
import java.util.HashMap;

public class UHFListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as passed in, not copied, so the owner's changes to this list show on the next refresh.
     */
    private ArrayList<HashMap<String, String>> datas;
    private Realm realm;

    UHFListAdapter(Context context, ArrayList<HashMap<String, String>> datas) {

        this.context = context;
        this.datas = datas;
        // Realm must be initialised before getDefaultInstance can be called.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception ex) {

            // Fallback when opening the default instance throws: a plain default configuration is
            // set and the open is retried once; a second failure propagates out of the
            // constructor.
            RealmConfiguration mConfig = new RealmConfiguration.Builder().build();
            Realm.setDefaultConfiguration(mConfig);
            realm = Realm.getDefaultInstance();
        }
    }

    /**
     * Closes the Realm opened in the constructor; the fragment calls it when its list view goes.
     */
    void closeRealm() {
        realm.close();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the tag id string, not the whole row map.
        return datas.get(i).get("tagUii");
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values returned by getItemViewType (0 and 1), so the list only hands
        // back recycled views inflated from the same layout.
        return 2;
    }

    // 1 when the tag belongs to a fitted tyre, 0 for a plain tag row
    @Override
    public int getItemViewType(int position) {
        // Only whether a match exists matters here, so the sort has no effect on the result. The
        // query runs on every call, and getView calls it again for each row it draws.
        return datas.size() > 0 && realm.where(RTyre.class).equalTo("rfid", datas.get(position).get("tagUii"))
                .in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).sort("lastStatus.histDate", Sort.DESCENDING)
                .findFirst() != null ? 1 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        int itemViewType = getItemViewType(position);

        // A non-null view comes from a row of the same type, so it already has the right layout
        // and is reused as is.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if(itemViewType==1) {
                view = inflater.inflate(R.layout.item_fitted_tyre, viewGroup, false);
            }else {
                view = inflater.inflate(R.layout.item_uhf, viewGroup, false);
            }
        }
        if(itemViewType==1) {
            // A fresh holder is built and bound on every call, so each draw repeats the view
            // lookups.
            TyreViewHolder viewHolder = new TyreViewHolder(view);
            viewHolder.bind(datas.get(position).get("tagUii"));
        }
        if(itemViewType==0) {
            TextView tagHex = view.findViewById(R.id.tvTagUID);

            tagHex.setText(datas.get(position).get("tagUii"));
        }

        return view;
    }
    class TyreViewHolder{
        @BindView(R.id.img_mfg_by) ImageView imgMfgBy;
        @BindView(R.id.position) TextView position;
        @BindView(R.id.position_layout) LinearLayout positionLayout;
        @BindView(R.id.tyre_no) TextView tyreNum;
        @BindView(R.id.model) TextView model;
        @BindView(R.id.odometer) TextView total;
        @BindView(R.id.depth) TextView depth;
        @BindView(R.id.lplate) TextView lplate;
        @BindView(R.id.img_tpms_icon) ImageView tpms;
        @BindView(R.id.img_rfid_icon) ImageView rfid;
        @BindView(R.id.feature_layout) LinearLayout featureLayout;
        @BindView(R.id.arrow)
        ImageView arrow;

        TyreViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        @SuppressLint("SetTextI18n")
        public void bind(String data){
            String TAG = "Data";
            Log.e(TAG, data);
            // Same query as getItemViewType; when several tyres match, the one with the newest
            // last-status date is taken.
            RTyre rTyre = realm.where(RTyre.class).equalTo("rfid", data)
                    .in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).sort("lastStatus.histDate", Sort.DESCENDING)
                    .findFirst();
            if (rTyre != null) {
                RTyreHistory rTyreHistory = rTyre.getLastStatus();

                // Shows the feature icons and position block and hides the arrow, which the
                // fitted-tyre layout may also use for other rows.
                featureLayout.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
                positionLayout.setVisibility(View.VISIBLE);

                if (rTyreHistory != null) {
                    // The plate comes from the asset whose AssetId matches the tyre's last history
                    // entry.
                    RAsset rAsset = realm.where(RAsset.class).equalTo("AssetId", rTyreHistory.getAssetId()).findFirst();
                    // The plate is cleared when no asset matches the history's AssetId.
                    if (rAsset != null)
                        lplate.setText(rAsset.getLplate() + "");
                    else
                        lplate.setText("");

                    model.setText(rTyre.getModel() + "");
                    imgMfgBy.setImageResource(Utils.mfgBy(rTyre.getMfgBy()));
                    tyreNum.setText(rTyreHistory.getTyreNo());
                    depth.setText(rTyreHistory.getTreadDepth() + "");
                    position.setText(rTyreHistory.getPosition());
                    total.setText(Utils.kmConversion(rTyreHistory.getTyreOdometer()) + "");

                    // An empty string is treated like null, so the icon is grey either way.
                    if (rTyre.getRfid() != null && !rTyre.getRfid().equals(""))
                        rfid.setImageResource(R.drawable.rfid);
                    else
                        rfid.setImageResource(R.drawable.rfid_gray);

                    if (rTyre.getTpmsId() != null && !rTyre.getTpmsId().equals(""))
                        tpms.setImageResource(R.drawable.tpms);
                    else
                        tpms.setImageResource(R.drawable.tpms_gray);
                }
            }
        }
    }
}
