/*
 * Fills a list of tyre comparison rows from three parallel fixed arrays and, when a row's button
 * is tapped, opens the comparison screen for that row. Each row index picks a logo, a model name
 * and a company from the same position in the arrays. The row count comes from the logo array, so
 * the other two must be at least as long. Rows come from one layout with a single view type and
 * are bound by position. The button's handler reads both model texts at tap time and sends them,
 * with the row's company, as intent extras.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.R;

@SuppressLint("SetTextI18n")
public class CompareTyresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row logos; entry i must line up with brands[i] and company[i].
     */
    private Integer[] logos = new Integer[]{
            R.drawable.apollo_logo_long,
            R.drawable.mrf,
            R.drawable.jk,
            R.drawable.birla,
            R.drawable.micheline,
            R.drawable.ceat
    };

    private String[] brands = new String[]{
            "ENDUTMTrax MA",
            "SUPER LUG-FIFTY",
            "XLD312",
            "Road Miler",
            "MICHELIN XZE 3R",
            "Mile XL Pro"
    };

    /**
     * Company names are sent only as the "Company" extra and are never shown in the row.
     */
    private String[] company = new String[]{
            "Apollo",
            "MRF",
            "JK",
            "Birla",
            "MICHELIN",
            "CEAT"
    };

    /**
     * Used to build the comparison intent and to start it from a row's button.
     */
    private Context activity;

    CompareTyresAdapter(Context activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.compare_item, parent, false);
        return new CompareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CompareViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return logos.length;
    }

    /**
     * Every row uses the same layout, so each holder is a CompareViewHolder and the cast in
     * onBindViewHolder holds.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class CompareViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image1)
        ImageView image1;
        @BindView(R.id.tyre1)
        TextView tyre1;
        @BindView(R.id.image2)
        ImageView image2;
        @BindView(R.id.tyre2)
        TextView tyre2;
        @BindView(R.id.view1)
        RelativeLayout view1;
        @BindView(R.id.compare)
        Button compare;

        CompareViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the second slot is filled from the arrays; image1 and tyre1 are not set here.
         */
        public void bind(int i) {
            image2.setImageResource(logos[i]);
            tyre2.setText(brands[i]);
            // The listener captures i and reads both texts only when tapped, so the extras carry
            // tyre1's current text together with this row's model and company.
            compare.setOnClickListener(v -> activity.startActivity(new Intent(activity, CompareTyresActivity.class)
                    .putExtra("Key", "brand")
                    .putExtra("Company", company[i])
                    .putExtra("Tyre1", tyre1.getText().toString())
                    .putExtra("Tyre2", tyre2.getText().toString())));
        }
    }
}
