/*
 * Shows a list of assets in a RecyclerView, each row giving plate, address and speed plus a
 * drawing of the asset's axle layout built from its JSON axle configuration. Each holder's bind
 * fills the texts, sets a click target chosen by flag, and calls makeConfig. makeConfig reads the
 * fitted-tyre positions for the asset from the adapter's shared Realm instance, inflates one
 * layout per config entry and tags each tyre view with its position. The Realm is opened in the
 * constructor, reopened on attach when it is closed and closed on detach, so it is open while the
 * adapter sits in a RecyclerView.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehiclesTyreAdapter extends RecyclerView.Adapter<VehiclesTyreAdapter.MyViewHolder> {

    /**
     * Backing list read directly by position and size; the adapter keeps the caller's list
     * reference, so changes to that list show only after a notify call.
     */
    private List<RAsset> rAssetList;
    /**
     * Used to start the detail activities, and cast to Activity in makeConfig to get a layout
     * inflater, so it must be an Activity.
     */
    private Context context;
    /**
     * Single Realm instance shared by every holder's makeConfig query; opened in the constructor
     * and managed by the attach and detach callbacks.
     */
    private Realm realm;
    /**
     * Mode switch compared against "Asset": that value opens VehicleTyreDetailActivity and
     * highlights fitted tyres, while any other value opens TyreReminderDetailActivity and leaves
     * tyres unmarked. It is compared with equals, so it must not be null.
     */
    private String flag;

    VehiclesTyreAdapter(Context context, String flag, List<RAsset> rAssetList) {
        this.rAssetList = rAssetList;
        this.context = context;
        this.flag = flag;
        //Initialises Realm and opens the default instance
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so the item gets proper layout params, but with attachToRoot
        // false, because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_asset_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RAsset rAsset = rAssetList.get(position);
        holder.bind(rAsset);
    }

    @Override
    public int getItemCount() {
        return rAssetList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The constructor's instance is closed on detach, so reattaching the same adapter would
        // otherwise leave makeConfig querying a closed Realm.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Closing only an open instance avoids a second close when detach runs again; after this,
        // binding needs a new attach to reopen realm.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * An inner, non-static class so that bind and makeConfig can read the adapter's context, flag
     * and realm.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.assetName)
        TextView trackerName;

        @BindView(R.id.assetLocation)
        TextView assetLocation;

        @BindView(R.id.assetSpeed)
        TextView assetSpeed;

        @BindView(R.id.openTrackerFromList)
        ImageView openTrackerFromList;

        @BindView(R.id.assetTypeBg)
        LinearLayout assetTypeBg;

        @BindView(R.id.trackerInfo)
        RelativeLayout trackerInfo;

        @BindView(R.id.configLay)
        LinearLayout configLay;

        MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding; they are non-null
            // afterwards, since a missing id fails the lookup.
            ButterKnife.bind(this, view);
        }

        /**
         * Does nothing for a null asset, so a recycled holder keeps whatever it showed before.
         */
        public void bind(RAsset rAsset) {
            if (rAsset != null) {
                trackerName.setText(rAsset.getLplate());
                assetLocation.setText(rAsset.getCaddress());
                // The speed is appended to a fixed prefix; for example, a speed of 40 shows "Speed
                // 40".
                assetSpeed.setText("Speed "+rAsset.getSpeed());
                makeConfig(context, rAsset);

                // Each bind replaces the click listener, so a recycled holder opens the asset it
                // currently shows; the lambda captures this rAsset and passes its id as the
                // AssetId extra.
                if (flag.equals("Asset")) {
                    // SINGLE_TOP reuses the detail activity when it is already on top of the task
                    // instead of stacking another copy.
                    trackerInfo.setOnClickListener(v -> context.startActivity(new Intent(context, VehicleTyreDetailActivity.class)
                            .putExtra("AssetId", rAsset.getAssetId())
                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    ));
                } else {
                    trackerInfo.setOnClickListener(v -> context.startActivity(new Intent(context, TyreReminderDetailActivity.class)
                            .putExtra("AssetId", rAsset.getAssetId())
                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    ));
                }
            }
        }

        /**
         * Rebuilds configLay from scratch for one asset. It first collects the positions held by
         * fitted tyres, then adds one vertical row per config entry. Each row holds an inflated
         * layout whose tyre views are tagged with a position and highlighted when that position is
         * in the list.
         */
        void makeConfig(Context ctx, RAsset rAsset) {
            // Holders are recycled, so rows from the previously shown asset are removed before
            // anything else; without this, rows would pile up across binds. A null asset or a null
            // axle config leaves the area empty.
            configLay.removeAllViews();
            if (rAsset != null) {
                try {
                    if (rAsset.getAxleConfig() == null) {
                        return;
                    }

                    // Positions of the tyres currently on this asset, compared later against each
                    // tyre view's tag.
                    List<String> pos = new ArrayList<>();
                    //Gets last position of tyre alloted
                    RealmResults<RTyre> fittedTyres = realm.where(RTyre.class).equalTo("AssetId", rAsset.getAssetId())
                            .and().notEqualTo("AssetId", 0)
                            .and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                            .sort("lastStatus.histDate", Sort.DESCENDING)
                            .findAll();

                    // The query needs both a matching AssetId and a non-zero id, so an asset with
                    // id 0 gets no positions. Only tyres whose last status is Fitment, Rotation,
                    // Inspect or Alignment count. The date sort only orders the list; the checks
                    // below use contains, so neither order nor duplicates change the result.
                    for (RTyre rTyre : fittedTyres) {
                        pos.add(rTyre.getLastStatus().getPosition());
                    }

                    //Axle Configuration list process and logic for spacing axles
                    JSONObject config = new JSONObject(rAsset.getAxleConfig());
                    // Expected shape: an object with an int "axles" and a "config" array of row
                    // objects, each with int tyres, margin and axle, a string name, and optionally
                    // a position array and a steerAxle string. Any missing required key throws
                    // JSONException.
                    int axles = config.getInt("axles");
                    JSONArray cnfg = config.getJSONArray("config");

                    // Declared outside the loop, so a row without a position array reuses the
                    // previous row's positions; a first row without one sees an empty array, and
                    // any index into it throws an exception that is caught below.
                    String[] posArr = new String[]{};

                    for (int i = 0; i < cnfg.length(); i++) {
                        JSONObject cnfgd = cnfg.getJSONObject(i);
                        int tyres = cnfgd.getInt("tyres");
                        String name = cnfgd.getString("name");
                        int margin = cnfgd.getInt("margin");
                        int axle = cnfgd.getInt("axle");
                        //Each row tyres position from the config's position array

                        if (cnfgd.has("position")) {
                            JSONArray positon = cnfgd.getJSONArray("position");
                            posArr = new String[positon.length()];
                            for (int k = 0; k < positon.length(); k++) {
                                // get(k).toString() turns numbers into text as well; for example,
                                // a JSON 3 becomes "3".
                                posArr[k] = positon.get(k).toString();
                            }
                        }

                        // Each config entry gets its own vertical wrapper row, which is added to
                        // configLay at the end of the iteration.
                        LinearLayout row = new LinearLayout(ctx);
                        row.setOrientation(LinearLayout.VERTICAL);

                        LinearLayout.LayoutParams rowPara = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );

                        // Picks a wider top gap before certain rows based on the total axle count,
                        // not on the number of config entries. For example, axles 6 gives 25
                        // before rows 1 and 3, and axles 3 gives 25 before row 1. Every other row,
                        // including row 0, gets 10. The values are in pixels.
                        if ((axles == 5 && i == 2) || (axles == 4 && i == 2) ||
                                (axles == 3 && i == 1) || (axles == 6 && i == 1) ||
                                (axles == 6 && i == 3) || (axles == 2 && i == 1)) {
                            rowPara.setMargins(0, 25, 0, 0);
                        } else {
                            rowPara.setMargins(0, 10, 0, 0);
                        }

                        row.setLayoutParams(rowPara);

                        //Two wheels setup
                        if (tyres == 2) {
                            //Check for spare wheel configuration
                            if (name.equalsIgnoreCase("Spare Wheel")) {
                                // A two-tyre entry named Spare Wheel, in any letter case, uses the
                                // spare layout, and its tags are the raw positions without the
                                // axle prefix. Inflating with a null parent drops the layout
                                // root's XML layout params, which is what the lint suppression
                                // silences.
                                @SuppressLint("InflateParams")
                                View setupSingleSpareWheel = ((Activity) ctx).getLayoutInflater().inflate(R.layout.asset_config_spare_wheel_single_setup, null);
                                View tyre13 = setupSingleSpareWheel.findViewById(R.id.tyre13);
                                View tyre14 = setupSingleSpareWheel.findViewById(R.id.tyre14);

                                // Indexes 0 and 1 directly; fewer than two positions throws
                                // ArrayIndexOutOfBoundsException, which ends the build in the
                                // catch below.
                                String getTag13 = posArr[0];
                                String getTag14 = posArr[1];

                                tyre13.setTag("" + getTag13);
                                tyre14.setTag("" + getTag14);

                                // Highlighting needs both the flag Asset and a fitted tyre whose
                                // stored position equals this tag exactly.
                                if (pos.contains(tyre13.getTag().toString()) && flag.equals("Asset")) {
                                    Utils.tyreDrawable(ctx, tyre13);
                                }

                                if (pos.contains(tyre14.getTag().toString()) && flag.equals("Asset")) {
                                    Utils.tyreDrawable(ctx, tyre14);
                                }

                                row.addView(setupSingleSpareWheel);

                                //All other wheel setup
                            } else {
                                @SuppressLint("InflateParams")
                                View setupOneAxle = ((Activity) ctx).getLayoutInflater().inflate(R.layout.asset_config_fourwheels_one_axle, null);
                                View tyre5 = setupOneAxle.findViewById(R.id.tyre5);
                                View tyre6 = setupOneAxle.findViewById(R.id.tyre6);

                                if (cnfgd.has("steerAxle")) {
                                    // Only the exact lowercase string yes tilts the tyres, by a
                                    // rotation of 5 degrees; any other value leaves them upright.
                                    if (cnfgd.getString("steerAxle").equals("yes")) {
                                        tyre5.setRotation(5);
                                        tyre6.setRotation(5);
                                    }
                                }

                                // This is the one branch that checks the array length: with fewer
                                // than two positions the views stay untagged and unmarked, yet the
                                // layout is still added.
                                if (posArr.length > 1) {

                                    // Tags join the axle number and the position with no
                                    // separator; for example, axle 2 and position "7" give "27". A
                                    // tyre's stored position must use the same joined form to
                                    // match.
                                    String posIs5 = axle + "" + posArr[0];
                                    String posIs6 = axle + "" + posArr[1];

                                    tyre5.setTag(posIs5);
                                    tyre6.setTag(posIs6);

                                    if (pos.contains(tyre5.getTag().toString()) && flag.equals("Asset")) {
                                        Utils.tyreDrawable(ctx, tyre5);
                                    }

                                    if (pos.contains(tyre6.getTag().toString()) && flag.equals("Asset")) {
                                        Utils.tyreDrawable(ctx, tyre6);
                                    }
                                }

                                row.addView(setupOneAxle);
                            }

                            //Four wheels setup
                        } else if (tyres == 4) {
                            // A four-tyre entry needs at least four positions; indexes 0 to 3 tag
                            // tyre5 to tyre8 in that order, each prefixed with the axle number.
                            @SuppressLint("InflateParams")
                            View setupFourTyre = ((Activity) ctx).getLayoutInflater().inflate(R.layout.asset_config_fourwheels, null);

                            View tyre5 = setupFourTyre.findViewById(R.id.tyre5);
                            View tyre6 = setupFourTyre.findViewById(R.id.tyre6);
                            View tyre7 = setupFourTyre.findViewById(R.id.tyre7);
                            View tyre8 = setupFourTyre.findViewById(R.id.tyre8);

                            if (cnfgd.has("steerAxle")) {
                                if (cnfgd.getString("steerAxle").equals("yes")) {
                                    tyre5.setRotation(5);
                                    tyre6.setRotation(5);
                                    tyre7.setRotation(5);
                                    tyre8.setRotation(5);
                                }
                            }

                            //Updates each tyre tag as per the position assigned
                            String posIs5 = axle + "" + posArr[0];
                            String posIs6 = axle + "" + posArr[1];
                            String posIs7 = axle + "" + posArr[2];
                            String posIs8 = axle + "" + posArr[3];

                            tyre5.setTag(posIs5);
                            tyre6.setTag(posIs6);
                            tyre7.setTag(posIs7);
                            tyre8.setTag(posIs8);

                            //Marks tyres fitted at the tagged positions
                            if (pos.contains(tyre5.getTag().toString()) && flag.equals("Asset")) {
                                Utils.tyreDrawable(ctx, tyre5);
                            }
                            if (pos.contains(tyre6.getTag().toString()) && flag.equals("Asset")) {
                                Utils.tyreDrawable(ctx, tyre6);
                            }
                            if (pos.contains(tyre7.getTag().toString()) && flag.equals("Asset")) {
                                Utils.tyreDrawable(ctx, tyre7);
                            }
                            if (pos.contains(tyre8.getTag().toString()) && flag.equals("Asset")) {
                                Utils.tyreDrawable(ctx, tyre8);
                            }

                            row.addView(setupFourTyre);

                            //Single wheel setup
                        } else if (tyres == 1) {
                            // A single-tyre entry uses only posArr[0] and, like the spare layout,
                            // tags it without the axle prefix.
                            @SuppressLint("InflateParams")
                            View setupSingleTyre = ((Activity) ctx).getLayoutInflater().inflate(R.layout.asset_config_spare_wheel_single, null);
                            View tyre4 = setupSingleTyre.findViewById(R.id.tyre4);
                            String posIs4 = "" + posArr[0];
                            tyre4.setTag(posIs4);
                            //Marks tyres fitted at the tagged positions
                            if (pos.contains(tyre4.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre4);
                            row.addView(setupSingleTyre);

                            // Setup for 8 tyres row
                        } else if (tyres == 8) {
                            // An eight-tyre entry needs eight positions; posArr[0] to posArr[7]
                            // tag tyre5 to tyre12 in order, each prefixed with the axle number.
                            @SuppressLint("InflateParams")
                            View setupDualTyre = ((Activity) ctx).getLayoutInflater().inflate(R.layout.asset_config_dualwheels, null);
                            View tyre5 = setupDualTyre.findViewById(R.id.tyre5);
                            View tyre6 = setupDualTyre.findViewById(R.id.tyre6);
                            View tyre7 = setupDualTyre.findViewById(R.id.tyre7);
                            View tyre8 = setupDualTyre.findViewById(R.id.tyre8);
                            View tyre9 = setupDualTyre.findViewById(R.id.tyre9);
                            View tyre10 = setupDualTyre.findViewById(R.id.tyre10);
                            View tyre11 = setupDualTyre.findViewById(R.id.tyre11);
                            View tyre12 = setupDualTyre.findViewById(R.id.tyre12);

                            String posIs5 = axle + "" + posArr[0];
                            String posIs6 = axle + "" + posArr[1];
                            String posIs7 = axle + "" + posArr[2];
                            String posIs8 = axle + "" + posArr[3];
                            String posIs9 = axle + "" + posArr[4];
                            String posIs10 = axle + "" + posArr[5];
                            String posIs11 = axle + "" + posArr[6];
                            String posIs12 = axle + "" + posArr[7];

                            tyre5.setTag(posIs5);
                            tyre6.setTag(posIs6);
                            tyre7.setTag(posIs7);
                            tyre8.setTag(posIs8);
                            tyre9.setTag(posIs9);
                            tyre10.setTag(posIs10);
                            tyre11.setTag(posIs11);
                            tyre12.setTag(posIs12);

                            //Marks tyres fitted at the tagged positions
                            if (pos.contains(tyre5.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre5);
                            if (pos.contains(tyre6.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre6);
                            if (pos.contains(tyre7.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre7);
                            if (pos.contains(tyre8.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre8);
                            if (pos.contains(tyre9.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre9);
                            if (pos.contains(tyre10.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre10);
                            if (pos.contains(tyre11.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre11);
                            if (pos.contains(tyre12.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre12);

                            row.addView(setupDualTyre);

                            // Setup for 10 tyres row
                        } else if (tyres == 10) {
                            // A ten-tyre entry needs ten positions. The last two go to the views
                            // with ids tyre13Ten and tyre14Ten in this layout, and the rest go to
                            // tyre5 to tyre12.
                            @SuppressLint("InflateParams")
                            View setupTenTyre = ((Activity) ctx).getLayoutInflater().inflate(R.layout.asset_config_tendwheels, null);
                            View tyre5 = setupTenTyre.findViewById(R.id.tyre5);
                            View tyre6 = setupTenTyre.findViewById(R.id.tyre6);
                            View tyre7 = setupTenTyre.findViewById(R.id.tyre7);
                            View tyre8 = setupTenTyre.findViewById(R.id.tyre8);
                            View tyre9 = setupTenTyre.findViewById(R.id.tyre9);
                            View tyre10 = setupTenTyre.findViewById(R.id.tyre10);
                            View tyre11 = setupTenTyre.findViewById(R.id.tyre11);
                            View tyre12 = setupTenTyre.findViewById(R.id.tyre12);
                            View tyre13 = setupTenTyre.findViewById(R.id.tyre13Ten);
                            View tyre14 = setupTenTyre.findViewById(R.id.tyre14Ten);

                            String posIs5 = axle + "" + posArr[0];
                            String posIs6 = axle + "" + posArr[1];
                            String posIs7 = axle + "" + posArr[2];
                            String posIs8 = axle + "" + posArr[3];
                            String posIs9 = axle + "" + posArr[4];
                            String posIs10 = axle + "" + posArr[5];
                            String posIs11 = axle + "" + posArr[6];
                            String posIs12 = axle + "" + posArr[7];
                            String posIs13 = axle + "" + posArr[8];
                            String posIs14 = axle + "" + posArr[9];

                            tyre5.setTag(posIs5);
                            tyre6.setTag(posIs6);
                            tyre7.setTag(posIs7);
                            tyre8.setTag(posIs8);
                            tyre9.setTag(posIs9);
                            tyre10.setTag(posIs10);
                            tyre11.setTag(posIs11);
                            tyre12.setTag(posIs12);
                            tyre13.setTag(posIs13);
                            tyre14.setTag(posIs14);

                            //Marks tyres fitted at the tagged positions
                            if (pos.contains(tyre5.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre5);
                            if (pos.contains(tyre6.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre6);
                            if (pos.contains(tyre7.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre7);
                            if (pos.contains(tyre8.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre8);
                            if (pos.contains(tyre9.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre9);
                            if (pos.contains(tyre10.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre10);
                            if (pos.contains(tyre11.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre11);
                            if (pos.contains(tyre12.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre12);
                            if (pos.contains(tyre13.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre13);
                            if (pos.contains(tyre14.getTag().toString()) && flag.equals("Asset"))
                                Utils.tyreDrawable(ctx, tyre14);

                            row.addView(setupTenTyre);
                        }
                        // A tyres value other than 1, 2, 4, 8 or 10 skips every branch, so an
                        // empty row carrying only its margin is added.
                        configLay.addView(row);
                    }
                } catch (JSONException | ArrayIndexOutOfBoundsException ex) {
                    // A JSON error or missing position is logged and stops the build; rows added
                    // so far remain.
                    Log.e("Exception", ex.getMessage());
                }
            }
        }
    }
}
