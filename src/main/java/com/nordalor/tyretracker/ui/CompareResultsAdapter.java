/*
 * Shows a two-column comparison table: one row per title, with the title and the first two strings
 * of that title's result list, on alternating white and grey backgrounds. Row count comes from the
 * map's size while each row is found by indexing titleList, so titleList needs at least as many
 * entries as the map, every title must be a key, and every value list needs at least two entries.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.R;

import java.util.HashMap;
import java.util.List;

@SuppressLint("SetTextI18n")
public class CompareResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
     private List<String> titleList;
    private HashMap<String, List<String>> resultsHashMap;

    CompareResultsAdapter(Activity activity, List<String> titleList, HashMap<String, List<String>> resultsHashMap) {
        this.resultsHashMap = resultsHashMap;
        this.titleList = titleList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_compare_results, parent, false);
        return new CompareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CompareViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // Counts map entries, not titles; a map with 3 keys and titleList of 3 titles gives 3
        // rows.
        return resultsHashMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class CompareViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.result1)
        TextView result1;
        @BindView(R.id.result2)
        TextView result2;
        @BindView(R.id.parentContainer)
        LinearLayout parentContainer;
        CompareViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        public void bind(int position) {
            // Even positions (0, 2, 4) get white and odd positions grey, producing striped rows.
            if (position == 0 || position % 2 == 0) {
                parentContainer.setBackgroundColor(Color.WHITE);
            } else
                parentContainer.setBackgroundColor(Color.parseColor("#D3D3D3"));
            // Concatenating with "" turns a null value into the text "null" instead of failing.
            title.setText("" + titleList.get(position));
            // A title missing from the map makes get return null, and the chained get(0) then
            // throws NullPointerException.
            result1.setText("" + resultsHashMap.get(titleList.get(position)).get(0));
            result2.setText("" + resultsHashMap.get(titleList.get(position)).get(1));
        }
    }
}
