/*
 * Feeds a RecyclerView with one coloured tile per percentage band, then an inspection-reminder
 * card, then a tyre-comparison card. The caller supplies the band labels and a map from each label
 * to its tyres. Realm supplies the reminder count each time the card is bound. getItemViewType
 * maps positions to types 1–3, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it and wires clicks that start InUsePerformanceDetailActivity,
 * TyreReminderActivity or CompareTyresActivity.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreReminder;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;

@SuppressLint("SetTextI18n")
public class InUsePerformanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Band labels: each one is shown on its tile and used as the key into listHashMap, and their
     * count sets the number of tiles.
     */
    private String[] percentage;
    private Context activity;
    private HashMap<String, List<RTyre>> listHashMap;
    /**
     * Tile background colours, indexed by adapter position. They cover tiles 0–5, which matches
     * the six tile positions that getItemViewType allows before the card at position 6.
     */
    private String[] colors = {"#6EA720", "#8ed72b", "#81a720", "#c2b60f", "#ff9800", "#c44f02"};
    private Realm realm;

    InUsePerformanceAdapter(Context activity, String[] percentage, HashMap<String, List<RTyre>> listHashMap) {
        this.activity = activity;
        this.listHashMap = listHashMap;
        this.percentage = percentage;

        // Realm.init must run before getDefaultInstance. The instance is kept and queried on every
        // bind of the reminder card.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());

        realm = Realm.getDefaultInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.grid_performance, parent, false);
                return new GridViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.inspection_card, parent, false);
                return new LinearViewHolder(view);
            case 3:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.compare_tyre_adapter, parent, false);
                return new CompareViewHolder(view);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                final GridViewHolder viewHolder = (GridViewHolder) holder;

                // Appending "" turns the label into the String that setText receives.
                viewHolder.txtPerformancePercentage.setText(percentage[position] + "");

                viewHolder.parentContainer.setBackgroundColor(Color.parseColor(colors[position]));
                // A label with no entry in the map leaves txtTyresCount as it already is. For
                // example, a band mapped to a list of 3 tyres shows "3 Tyre(s)".
                if (listHashMap.get(percentage[position]) != null) {
                    int count = listHashMap.get(percentage[position]).size();
                    viewHolder.txtTyresCount.setText(count + " Tyre(s)");
                }

                viewHolder.parentContainer.setOnClickListener(view -> {
                    // The title comes from R.array.Percentage at the same index, not from
                    // percentage[]. InUsePerformanceDetailActivity parses its leading "low-high%"
                    // range, so the two arrays must line up index for index.
                    String title = activity.getResources().getStringArray(R.array.Percentage)[position];
                    activity.startActivity(new Intent(activity, InUsePerformanceDetailActivity.class)
                            .putExtra("title", title));
                });

                break;
            case 2:
                LinearViewHolder linearViewHolder = (LinearViewHolder) holder;

                // Counts every RTyreReminder stored in Realm, with no filter, and runs again on
                // each bind so the number stays current.
                RealmResults<RTyreReminder> results = realm.where(RTyreReminder.class).findAll();

                linearViewHolder.tyreCount.setText("" + results.size());

                linearViewHolder.tyresInspection.setOnClickListener(view -> {
                    activity.startActivity(new Intent(activity, TyreReminderActivity.class)
                            .putExtra("Tag", "Inspect"));
                });
                break;
            case 3:
                CompareViewHolder compareViewHolder = (CompareViewHolder) holder;
                compareViewHolder.bind();
                break;

        }

    }

    @Override
    public int getItemCount() {
        // The two extra positions hold the reminder card and the compare card; with six labels
        // this gives 8 items.
        return percentage.length + 2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 6 and 7 are fixed, so the cards land after the tiles only when percentage
        // holds exactly six labels.
        switch (position) {
            case 6:
                return 2;
            case 7:
                return 3;
            default:
                return 1;
        }

    }


    /**
     * Casts the background to GradientDrawable, so the button's background must be a shape
     * drawable. It sets a 1-pixel stroke in color_fec90f.
     */
    private void changeDrawable(Button button) {
        GradientDrawable gd = (GradientDrawable) button.getBackground();
        gd.setStroke(1, activity.getResources().getColor(R.color.color_fec90f));
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtPerformancePercentage)
        TextView txtPerformancePercentage;

        @BindView(R.id.txtTyresCount)
        TextView txtTyresCount;

        @BindView(R.id.parent_container)
        LinearLayout parentContainer;


        GridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class LinearViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.tyresInspection)
        RelativeLayout tyresInspection;

        @BindView(R.id.tyreCount)
        AppCompatTextView tyreCount;

        LinearViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    class SelectionViewHolder extends RecyclerView.ViewHolder {
        protected SelectionViewHolder() {
            super(null);
        }
    }

    class CompareViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.compareRecyclerView)
        RecyclerView compareRecyclerView;

        @BindView(R.id.compareModel)
        Button compareModel;

        @BindView(R.id.compareTyreNo)
        Button compareTyreNo;


        CompareViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Runs on every bind. It restyles both buttons, gives the inner list a new horizontal
         * layout manager and CompareTyresAdapter, and sets the "Key" extra to "tyreNo" or "brand"
         * depending on which button starts CompareTyresActivity.
         */
        public void bind() {
            changeDrawable(compareModel);
            changeDrawable(compareTyreNo);

            compareRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            compareRecyclerView.setAdapter(new CompareTyresAdapter(activity));

            compareTyreNo.setOnClickListener(view -> {
                activity.startActivity(new Intent(activity, CompareTyresActivity.class)
                        .putExtra("Key", "tyreNo"));
            });

            compareModel.setOnClickListener(view -> {
                activity.startActivity(new Intent(activity, CompareTyresActivity.class)
                        .putExtra("Key", "brand"));
            });
        }
    }

}
