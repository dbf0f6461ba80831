package com.nordalor.tyretracker.recyclerviewitemclick;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Item click listener for a RecyclerView: each row view, as it is attached, gets a click listener
 * that reports the row's adapter position.
 */
public class ItemClickSupport {

    /**
     * One support per RecyclerView, so calling addTo again on the same view reuses it. Weak keys
     * let a discarded RecyclerView go.
     */
    private static final Map<RecyclerView, ItemClickSupport> SUPPORTS = new WeakHashMap<>();

    private OnItemClickListener onItemClickListener;

    /**
     * The RecyclerView is taken from the clicked row, so the support holds no reference to it.
     */
    private final View.OnClickListener clickListener = v -> {
        if (onItemClickListener != null) {
            final RecyclerView recyclerView = (RecyclerView) v.getParent();
            final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            onItemClickListener.onItemClicked(recyclerView, holder.getAdapterPosition(), v);
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setOnClickListener(clickListener);
        }
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = SUPPORTS.get(view);
        if (support == null) {
            support = new ItemClickSupport(view);
            SUPPORTS.put(view, support);
        }
        return support;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
