/*
 * Lists assets in a RecyclerView, one row per asset, showing its plate text, its address and a
 * drawing of its axles in which tyres with reminders are flagged. Binding runs from
 * onBindViewHolder to MyViewHolder.bind, then to makeConfig, which calls getHistory for every tyre
 * slot it draws. All holders share one Realm instance opened in the constructor, and bind rewrites
 * the adapter-wide rTyreReminderList each time. makeConfig parses the asset's axle configuration
 * JSON and inflates one tyre layout per axle entry. It tags each tyre view with a position key,
 * resolves that key to the tyre last recorded there, and compares that tyre number with the
 * asset's Reminder records. Tapping a row opens TyreReminderDetailActivity for that asset.
 */
package com.nordalor.tyretracker.ui;

import android.app.Activity;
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
import com.nordalor.tyretracker.models.RTyreReminder;
import com.nordalor.tyretracker.models.Reminder;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row count and order come straight from rAssetList; the Realm database is read during binding, so
 * rows reflect the stored data at the moment each one scrolls into view.
 */
public class TyreReminderAdapter extends RecyclerView.Adapter<TyreReminderAdapter.MyViewHolder> {
    /**
     * Held by reference rather than copied, so changes to the caller's list appear only after the
     * caller notifies the adapter.
     */
    private List<RAsset> rAssetList;
    /**
     * Starts as an immutable empty list and is replaced with a fresh ArrayList on every bind, so
     * it only ever holds the reminders of the asset bound most recently.
     */
    private List<RTyreReminder> rTyreReminderList = Collections.emptyList();
    private Activity activity;
    /**
     * One Realm instance is shared by every holder. Realm instances are confined to the thread
     * that opened them, so the adapter must be built and bound on the same thread.
     */
    private Realm realm;

    TyreReminderAdapter(Activity activity, List<RAsset> rAssetList) {
        this.rAssetList = rAssetList;
        this.activity = activity;

        // Realm.init must run before getDefaultInstance, and it uses the application context so
        // the Activity is not tied to Realm setup.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
    }

    /**
     * Inflates row_adapter_reminder once per holder; what each asset displays is filled in later
     * by bind.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still applies the row's layout parameters.
        View view = inflater.inflate(R.layout.row_adapter_reminder, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Positions come from the RecyclerView, so they are always in the range 0 to
        // getItemCount()-1 of the current list.
        holder.bind(rAssetList.get(position));
    }

    @Override
    public int getItemCount() {
        return rAssetList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (realm.isClosed())
            realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (!realm.isClosed())
            realm.close();
    }

    /**
     * Holds the views of one row. Holders are recycled between assets, so everything an asset
     * shows has to be rebuilt in bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.assetSpeed)
        TextView assetSpeed;
        @BindView(R.id.assetTypeBg)
        LinearLayout assetTypeBg;
        @BindView(R.id.trackerName)
        TextView trackerName;
        @BindView(R.id.assetLocation)
        TextView assetLocation;
        @BindView(R.id.openTrackerFromList)
        ImageView openTrackerFromList;
        @BindView(R.id.trackerInfo)
        RelativeLayout trackerInfo;
        @BindView(R.id.configLay)
        LinearLayout configLay;

        MyViewHolder(View view) {
            super(view);
            // Fills the annotated fields from view. If a required id is missing from the row
            // layout, binding fails here rather than when the field is first used.
            ButterKnife.bind(this, view);
        }

        /**
         * A null asset leaves the row exactly as it was, including any text, tyre drawing or click
         * listener from the asset this holder showed before.
         */
        public void bind(final RAsset rAsset) {
            if (rAsset != null) {
                trackerName.setText(rAsset.getLplate());
                assetLocation.setText(rAsset.getCaddress());

                // Rebuilt from scratch for each bind, so reminders from the previously bound asset
                // never carry over.
                rTyreReminderList = new ArrayList<>();
                // Covers every tyre record of this asset, whatever its last transaction.
                RealmResults<RTyre> rTyres = realm.where(RTyre.class).equalTo("AssetId", rAsset.getAssetId()).findAll();
                for (RTyre rTyre : rTyres) {
                    // The link query matches an RTyreReminder whose reminders list contains an
                    // entry with this tyre number. Only the first match is kept, so a tyre has at
                    // most one entry here, but two tyres can add the same RTyreReminder twice.
                    RTyreReminder rTyreReminders = realm.where(RTyreReminder.class).equalTo("reminders.tyreNo", rTyre.getTyreNo()).findFirst();
                    if (rTyreReminders != null)
                        rTyreReminderList.add(rTyreReminders);
                }
                // The list is passed along, but the flags in the drawing are decided in makeConfig
                // from Reminder records and getHistory.
                makeConfig(rAsset, rTyreReminderList);
                // A new listener replaces the old one on every bind, so a recycled row always
                // opens the asset it currently shows; the id travels as the "AssetId" extra.
                trackerInfo.setOnClickListener(v -> activity.startActivity(new Intent(activity, TyreReminderDetailActivity.class).putExtra("AssetId", rAsset.getAssetId())));
            }
        }

        // Builds one row per axle from the asset's axle configuration and marks tyres that have reminders.
        void makeConfig(RAsset rAsset, List<RTyreReminder> rTyreReminderList) {
            // Clears the previous asset's axle rows first; without this, a recycled holder would
            // add this asset's axles under the old ones.
            configLay.removeAllViews();

            if (rAsset != null) {
                try {
                    // An asset with no axle configuration gets an empty drawing, because the views
                    // were already cleared above.
                    if (rAsset.getAxleConfig() == null)
                        return;

                    List<String> positions = new ArrayList<>();

                    // Lists the asset's tyres whose last transaction is one of the four
                    // fitted-type transactions, newest first, and collects their positions.
                    RealmResults<RTyre> rTyres = realm.where(RTyre.class)
                            .equalTo("AssetId", rAsset.getAssetId()).and()
                            .notEqualTo("AssetId", 0).and()
                            .in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                            .sort("lastStatus.histDate", Sort.DESCENDING).findAll();

                    for (RTyre rTyre : rTyres) {
                        positions.add(rTyre.getLastStatus().getPosition());
                    }

                    // Any missing key or wrong type in the configuration throws JSONException.
                    // That exception is caught at the end of the method, so the axles built before
                    // the bad entry stay on screen and the rest are skipped.
                    JSONObject object1 = new JSONObject(rAsset.getAxleConfig());
                    // The total axle count picks which entries get the wider top gap below; the
                    // loop itself runs over every entry in "config".
                    int axles = object1.getInt("axles");
                    JSONArray config = object1.getJSONArray("config");
                    // Starts empty and is replaced only when an entry has a "position" array; each
                    // tyre branch reads as many slots as its tyre count.
                    String[] positionOfTyre = new String[0];

                    for (int j = 0; j < config.length(); j++) {
                        JSONObject object11 = config.getJSONObject(j);
                        int tyres = object11.getInt("tyres");
                        String name = object11.getString("name");
                        object11.getInt("margin");
                        int axle = object11.getInt("axle");

                        // Each array element is turned into text with toString, so numeric
                        // positions become their decimal form.
                        if (object11.has("position")) {
                            JSONArray jsonArray4 = object11.getJSONArray("position");
                            positionOfTyre = new String[jsonArray4.length()];

                            for (int obd = 0; obd < jsonArray4.length(); obd++) {
                                positionOfTyre[obd] = jsonArray4.get(obd).toString();
                            }
                        }

                        // Each configuration entry gets its own vertical container, and the tyre
                        // layout for that entry is added into it.
                        LinearLayout layout = new LinearLayout(activity);
                        layout.setOrientation(LinearLayout.VERTICAL);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // Sets a 25-pixel top gap before particular entries to separate axle
                        // groups, and 10 pixels before all the others. Example: axles = 3 and j =
                        // 1 gives 25, and axles = 3 and j = 2 gives 10. Both values are raw
                        // pixels, not dp.
                        if ((axles == 5 && j == 2) || (axles == 4 && j == 2) || (axles == 3 && j == 1) || (axles == 6 && j == 1) || (axles == 6 && j == 3) || (axles == 2 && j == 1))
                            layoutParams.setMargins(0, 25, 0, 0);
                        else
                            layoutParams.setMargins(0, 10, 0, 0);

                        layout.setLayoutParams(layoutParams);

                        // The tyre count picks the layout: 1, 2, 4, 8 or 10. Any other count adds
                        // an empty container that only contributes its margin.
                        if (tyres == 2) {
                            // A two-tyre entry named "Spare Wheel" (case ignored) uses the
                            // unpaired layout, and its tags are the raw positions with no axle
                            // number in front.
                            if (name.equalsIgnoreCase("Spare Wheel")) {
                                View view3 = activity.getLayoutInflater().inflate(R.layout.tyre_cfg_unpair, null);
                                View unpairLeft = view3.findViewById(R.id.unpairLeft);
                                View UnpairRight = view3.findViewById(R.id.UnpairRight);
                                String leftPos = positionOfTyre[0];
                                String rightPos = positionOfTyre[1];
                                unpairLeft.setTag("" + leftPos);
                                UnpairRight.setTag("" + rightPos);

                                // For every Reminder of the asset, each slot is flagged when the
                                // tyre last recorded at its position has that reminder's tyre
                                // number. A "" result means no tyre is recorded there, so the slot
                                // is left alone.
                                RealmResults<Reminder> reminders = realm.where(Reminder.class).equalTo("AssetId", rAsset.getAssetId()).findAll();
                                for (Reminder reminder : reminders) {
                                    // Each check calls getHistory twice, and each call is a
                                    // separate Realm query, repeated for every reminder.
                                    if (!getHistory(rAsset.getAssetId(), unpairLeft.getTag().toString()).equals(""))
                                        if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), unpairLeft.getTag().toString())))
                                            Utils.reminderTyreDrawable(activity, unpairLeft);

                                    if (!getHistory(rAsset.getAssetId(), UnpairRight.getTag().toString()).equals(""))
                                        if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), UnpairRight.getTag().toString())))
                                            Utils.reminderTyreDrawable(activity, UnpairRight);
                                }

                                layout.addView(view3);
                            } else {
                                // Ordinary two-tyre axle, drawn as one left and one right tyre.
                                View view4 = activity.getLayoutInflater().inflate(R.layout.tyre_cfg_two, null);

                                View anotheridLeft = view4.findViewById(R.id.leftdual);
                                View anotheridRight = view4.findViewById(R.id.rightdual);

                                // Only the exact lowercase value "yes" turns on the steer look:
                                // each tyre view is rotated 5 degrees clockwise.
                                if (object11.has("steerAxle")) {
                                    String isSteerAxle = object11.getString("steerAxle");
                                    if (isSteerAxle.equals("yes")) {
                                        anotheridLeft.setRotation(5);
                                        anotheridRight.setRotation(5);
                                    }
                                }

                                // Position keys put the axle number in front of the configured
                                // position text. Example: axle 2 with position "L" gives the key
                                // "2L". getHistory matches this key exactly against
                                // lastStatus.position.
                                String leftPos = axle + positionOfTyre[0];
                                String rightPos = axle + positionOfTyre[1];
                                anotheridLeft.setTag(leftPos);
                                anotheridRight.setTag(rightPos);

                                // A slot can be flagged more than once if several reminders share
                                // a tyre number, which only repeats the call to
                                // Utils.reminderTyreDrawable on the same view.
                                for (Reminder reminder : realm.where(Reminder.class).equalTo("AssetId", rAsset.getAssetId()).findAll()) {
                                    if (!getHistory(rAsset.getAssetId(), leftPos).equals("")) {
                                        if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), leftPos))) {
                                            Utils.reminderTyreDrawable(activity, anotheridLeft);
                                        }
                                    }

                                    if (!getHistory(rAsset.getAssetId(), rightPos).equals("")) {
                                        if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), rightPos))) {
                                            Utils.reminderTyreDrawable(activity, anotheridRight);
                                        }
                                    }
                                }
                                layout.addView(view4);
                            }
                        }
                        else if (tyres == 4) {
                            // Four tyres per axle: an outer and an inner tyre on each side. The
                            // four slots take positions 0 to 3 in the order left dual, right dual,
                            // left gap, right gap.
                            View view6 = activity.getLayoutInflater().inflate(R.layout.tyre_cfg_four, null);

                            View anotheridLeft = view6.findViewById(R.id.leftdual);
                            View anotheridRight = view6.findViewById(R.id.rightdual);
                            View anotheridrrLeft1 = view6.findViewById(R.id.leftdualgap);
                            View anotheridrrRight1 = view6.findViewById(R.id.rightdualgap);

                            if (object11.has("steerAxle")) {
                                String isSteerAxle = object11.getString("steerAxle");
                                if (isSteerAxle.equals("yes")) {
                                    anotheridLeft.setRotation(5);
                                    anotheridRight.setRotation(5);
                                    anotheridrrLeft1.setRotation(5);
                                    anotheridrrRight1.setRotation(5);
                                }
                            }

                            // Same key rule as the two-tyre axle: axle number followed by position
                            // text.
                            String anotheridLeftTag = axle + positionOfTyre[0];
                            String anotheridRightTag = axle + positionOfTyre[1];
                            String anotheridrrLeftTag = axle + positionOfTyre[2];
                            String Etag = axle + positionOfTyre[3];

                            anotheridLeft.setTag(anotheridLeftTag);
                            anotheridRight.setTag(anotheridRightTag);
                            anotheridrrLeft1.setTag(anotheridrrLeftTag);
                            anotheridrrRight1.setTag(Etag);

                            // Same matching as the other branches, applied to all four slots for
                            // each of the asset's reminders.
                            for (Reminder reminder : realm.where(Reminder.class).equalTo("AssetId", rAsset.getAssetId()).findAll()) {
                                if (!getHistory(rAsset.getAssetId(), anotheridLeftTag).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), anotheridLeftTag))) {
                                        Utils.reminderTyreDrawable(activity, anotheridLeft);
                                    }

                                if (!getHistory(rAsset.getAssetId(), anotheridRightTag).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), anotheridRightTag))) {
                                        Utils.reminderTyreDrawable(activity, anotheridRight);
                                    }

                                if (!getHistory(rAsset.getAssetId(), anotheridrrLeftTag).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), anotheridrrLeftTag))) {
                                        Utils.reminderTyreDrawable(activity, anotheridrrLeft1);
                                    }

                                if (!getHistory(rAsset.getAssetId(), Etag).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), Etag))) {
                                        Utils.reminderTyreDrawable(activity, anotheridrrRight1);
                                    }
                            }
                            layout.addView(view6);
                        }
                        else if (tyres == 1) {
                            // Single-tyre entry. As with the spare wheel, its tag is the raw
                            // position with no axle number in front.
                            View view2 = activity.getLayoutInflater().inflate(R.layout.tyre_cfg_one, null);
                            View idViewu = view2.findViewById(R.id.idViewu);

                            // The tag is read back with toString for the getHistory lookups, so
                            // the lookup key is exactly this text.
                            idViewu.setTag("" + positionOfTyre[0]);

                            for (Reminder reminder : realm.where(Reminder.class).equalTo("AssetId", rAsset.getAssetId()).findAll()) {
                                if (!getHistory(rAsset.getAssetId(), idViewu.getTag().toString()).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), idViewu.getTag().toString())))
                                        Utils.reminderTyreDrawable(activity, idViewu);
                            }

                            layout.addView(view2);
                        }
                        else if (tyres == 8) {
                            // Eight tyres per axle, using slots 0 to 7 in left/right pairs: dual,
                            // gap, gap2, gap3.
                            View view5 = activity.getLayoutInflater().inflate(R.layout.tyre_cfg_eight, null);
                            View leftdual = view5.findViewById(R.id.leftdual);
                            View rightdual = view5.findViewById(R.id.rightdual);
                            View leftdualgap = view5.findViewById(R.id.leftdualgap);
                            View rightdualgap = view5.findViewById(R.id.rightdualgap);
                            View leftdualgap2 = view5.findViewById(R.id.leftdualgap2);
                            View rightdualgap2 = view5.findViewById(R.id.rightdualgap2);
                            View leftdualgap3 = view5.findViewById(R.id.leftdualgap3);
                            View rightdualgap3 = view5.findViewById(R.id.rightdualgap3);

                            // The keys are the axle number followed by each configured position,
                            // in the same order as the views below.
                            String leftStatus = axle + positionOfTyre[0];
                            String rightStatus = axle + positionOfTyre[1];
                            String leftStatusgap = axle + positionOfTyre[2];
                            String rightStatusgap = axle + positionOfTyre[3];
                            String leftStatusgap2 = axle + positionOfTyre[4];
                            String rightStatusgap2 = axle + positionOfTyre[5];
                            String leftStatusgap3 = axle + positionOfTyre[6];
                            String rightStatusgap3 = axle + positionOfTyre[7];

                            leftdual.setTag(leftStatus);
                            rightdual.setTag(rightStatus);
                            leftdualgap.setTag(leftStatusgap);
                            rightdualgap.setTag(rightStatusgap);
                            leftdualgap2.setTag(leftStatusgap2);
                            rightdualgap2.setTag(rightStatusgap2);
                            leftdualgap3.setTag(leftStatusgap3);
                            rightdualgap3.setTag(rightStatusgap3);

                            for (Reminder reminder: realm.where(Reminder.class).equalTo("AssetId", rAsset.getAssetId()).findAll()) {
                                if (!getHistory(rAsset.getAssetId(), leftStatus).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), leftStatus)))
                                        Utils.reminderTyreDrawable(activity, leftdual);

                                if (!getHistory(rAsset.getAssetId(), rightStatus).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), rightStatus)))
                                        Utils.reminderTyreDrawable(activity, rightdual);

                                if (!getHistory(rAsset.getAssetId(), leftStatusgap).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), leftStatusgap)))
                                        Utils.reminderTyreDrawable(activity, leftdualgap);

                                if (!getHistory(rAsset.getAssetId(), rightStatusgap).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), rightStatusgap)))
                                        Utils.reminderTyreDrawable(activity, rightdualgap);

                                if (!getHistory(rAsset.getAssetId(), leftStatusgap2).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), leftStatusgap2)))
                                        Utils.reminderTyreDrawable(activity, leftdualgap2);

                                if (!getHistory(rAsset.getAssetId(), rightStatusgap2).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), rightStatusgap2)))
                                        Utils.reminderTyreDrawable(activity, rightdualgap2);

                                if (!getHistory(rAsset.getAssetId(), leftStatusgap3).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), leftStatusgap3)))
                                        Utils.reminderTyreDrawable(activity, leftdualgap3);

                                if (!getHistory(rAsset.getAssetId(), rightStatusgap3).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), rightStatusgap3)))
                                        Utils.reminderTyreDrawable(activity, rightdualgap3);
                            }
                            layout.addView(view5);
                        }
                        else if (tyres == 10) {
                            // Ten tyres per axle: the eight-tyre layout plus a gap4 pair that
                            // takes slots 8 and 9.
                            View view6 = activity.getLayoutInflater().inflate(R.layout.tyre_cfg_ten, null);
                            View leftdual = view6.findViewById(R.id.leftdual);
                            View rightdual = view6.findViewById(R.id.rightdual);
                            View leftdualgap = view6.findViewById(R.id.leftdualgap);
                            View rightdualgap = view6.findViewById(R.id.rightdualgap);
                            View leftdualgap2 = view6.findViewById(R.id.leftdualgap2);
                            View rightdualgap2 = view6.findViewById(R.id.rightdualgap2);
                            View leftdualgap3 = view6.findViewById(R.id.leftdualgap3);
                            View rightdualgap3 = view6.findViewById(R.id.rightdualgap3);
                            View leftdualgap4 = view6.findViewById(R.id.leftdualgap4);
                            View rightdualgap4 = view6.findViewById(R.id.rightdualgap4);

                            String leftStatus = axle + positionOfTyre[0];
                            String rightStatus = axle + positionOfTyre[1];
                            String leftStatusgap = axle + positionOfTyre[2];
                            String rightStatusgap = axle + positionOfTyre[3];
                            String leftStatusgap2 = axle + positionOfTyre[4];
                            String rightStatusgap2 = axle + positionOfTyre[5];
                            String leftStatusgap3 = axle + positionOfTyre[6];
                            String rightStatusgap3 = axle + positionOfTyre[7];
                            String leftStatusgap4 = axle + positionOfTyre[8];
                            String rightStatusgap4 = axle + positionOfTyre[9];

                            leftdual.setTag(leftStatus);
                            rightdual.setTag(rightStatus);
                            leftdualgap.setTag(leftStatusgap);
                            rightdualgap.setTag(rightStatusgap);
                            leftdualgap2.setTag(leftStatusgap2);
                            rightdualgap2.setTag(rightStatusgap2);
                            leftdualgap3.setTag(leftStatusgap3);
                            rightdualgap3.setTag(rightStatusgap3);
                            leftdualgap4.setTag(leftStatusgap4);
                            rightdualgap4.setTag(rightStatusgap4);

                            // Twenty getHistory queries run for each reminder here, two for each
                            // of the ten slots.
                            for (Reminder reminder : realm.where(Reminder.class).equalTo("AssetId", rAsset.getAssetId()).findAll()) {
                                if (!getHistory(rAsset.getAssetId(), leftStatus).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), leftStatus)))
                                        Utils.reminderTyreDrawable(activity, leftdual);

                                if (!getHistory(rAsset.getAssetId(), rightStatus).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), rightStatus)))
                                        Utils.reminderTyreDrawable(activity, rightdual);

                                if (!getHistory(rAsset.getAssetId(), leftStatusgap).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), leftStatusgap)))
                                        Utils.reminderTyreDrawable(activity, leftdualgap);

                                if (!getHistory(rAsset.getAssetId(), rightStatusgap).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), rightStatusgap)))
                                        Utils.reminderTyreDrawable(activity, rightdualgap);

                                if (!getHistory(rAsset.getAssetId(), leftStatusgap2).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), leftStatusgap2)))
                                        Utils.reminderTyreDrawable(activity, leftdualgap2);

                                if (!getHistory(rAsset.getAssetId(), rightStatusgap2).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), rightStatusgap2)))
                                        Utils.reminderTyreDrawable(activity, rightdualgap2);

                                if (!getHistory(rAsset.getAssetId(), leftStatusgap3).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), leftStatusgap3)))
                                        Utils.reminderTyreDrawable(activity, leftdualgap3);

                                if (!getHistory(rAsset.getAssetId(), rightStatusgap3).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), rightStatusgap3)))
                                        Utils.reminderTyreDrawable(activity, rightdualgap3);

                                if (!getHistory(rAsset.getAssetId(), leftStatusgap4).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), leftStatusgap4)))
                                        Utils.reminderTyreDrawable(activity, leftdualgap4);

                                if (!getHistory(rAsset.getAssetId(), rightStatusgap4).equals(""))
                                    if (reminder.getTyreNo().equals(getHistory(rAsset.getAssetId(), rightStatusgap4)))
                                        Utils.reminderTyreDrawable(activity, rightdualgap4);
                            }
                            layout.addView(view6);
                        }

                        // Axle containers are added in the order of the configuration array, so
                        // the first entry is drawn at the top.
                        configLay.addView(layout);
                    }
                } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                    // JSON errors and a position array shorter than the tyre count are only
                    // logged.
                    Log.e("Exception", e.getMessage());
                }
            }
        }

        // Tyre number last recorded at the given position of the asset, or "" if none.
        String getHistory(int AssetId, String position) {
            // Keeps only tyres whose last transaction is one of the four fitted-type transactions
            // and whose last position equals the key exactly. Sorting by history date descending
            // makes findFirst return the most recent record when several tyres claim the same
            // position.
            RTyre rTyre = realm.where(RTyre.class)
                    .equalTo("AssetId", AssetId).and()
                    .in("lastStatus.transaction", new String[]{ "Fitment", "Rotation", "Inspect", "Alignment" }).and()
                    .equalTo("lastStatus.position", position)
                    .sort("lastStatus.histDate", Sort.DESCENDING).findFirst();

            // The tyre number comes from the lastStatus record, not from the RTyre itself.
            if (rTyre != null)
                return rTyre.getLastStatus().getTyreNo();

            return "";
        }
    }
}
