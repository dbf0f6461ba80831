/*
 * Shows TyreAnalysis.LoadType entries in a RecyclerView, one row per entry, with the entry's name
 * and its data value followed by a percent sign. The list is held by reference and not changed
 * here, so its size gives the row count and its order the row order.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.TyreAnalysis;

import java.util.List;

public class LoadTypeAdapter extends RecyclerView.Adapter<LoadTypeAdapter.MyViewHolder> {
    private List<TyreAnalysis.LoadType> items;

    /**
     * The context is not stored; rows are inflated with the parent view's context instead.
     */
    LoadTypeAdapter(Context context, List<TyreAnalysis.LoadType> items) {

        this.items = items;

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analysis_predction, parent, false);
        return new MyViewHolder(v);
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mType)
        TextView mType;

        @BindView(R.id.loadPerc)
        TextView loadPerc;


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        TyreAnalysis.LoadType driver = items.get(position);
        holder.mType.setText(driver.getName());

        // The value is joined as is, so a data value of 42 shows as "42%".
        holder.loadPerc.setText(driver.getData() + "%");



    }

    @Override
    public int getItemCount() {
        // Rows follow the current size of the shared list reference.
        return items.size();
    }


}
