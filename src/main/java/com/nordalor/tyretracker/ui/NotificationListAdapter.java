/*
 * Adapter that shows a list of Notification items in a RecyclerView, one row per item. Each row
 * shows the title, body and type, with the type's background coloured from the item's colour
 * string. Tapping a row builds a map URL from the item's latitude and longitude and starts a view
 * intent with the adapter's context. The list is supplied by setData; its reference is stored as
 * given, and rows are bound from it by index.
 */
package com.nordalor.tyretracker.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Notification;

import java.util.Collections;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationItemView>{
    /**
     * Starts as an empty list so getItemCount is 0 before setData; setData may also store null,
     * which getItemCount treats as zero rows.
     */
    private List<Notification> notifications = Collections.emptyList();
    /**
     * Captured when the adapter is attached, then passed as the parent to inflate (with
     * attachToRoot false) in onCreateViewHolder.
     */
    private RecyclerView mAttechedRecyclerView;
    private int position;
    /**
     * Used to start the map intent when a row is tapped.
     */
    private Context mContext;

    public NotificationListAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mAttechedRecyclerView = recyclerView;
    }

    @Override
    public NotificationItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflatedView = inflater.inflate(R.layout.notification_list_item, mAttechedRecyclerView, false);
        return new NotificationItemView(inflatedView);
    }

    @Override
    public void onBindViewHolder(NotificationItemView holder, int position) {
        Notification item = notifications.get(position);
        // A null entry skips binding, so the holder keeps whatever text and colour it last showed.
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return notifications == null ? 0 : notifications.size();
    }

    public void setData(List<Notification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so it follows the row's place in the list rather than the
        // notification itself.
        return position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public class NotificationItemView extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.tv_notification_title) TextView title;
        @BindView(R.id.tv_notification_body) TextView body;
        @BindView(R.id.tv_notification_type) TextView type;

        public NotificationItemView(View itemView) {

            super(itemView);

            // Fills title, body and type through the matching ViewBinding class; this must run
            // before bind() touches those fields.
            ButterKnife.bind(this, itemView);
            // The whole row is the click target; taps go to onClick below.
            itemView.setOnClickListener(this);
        }

        public void bind(Notification item)
        {
            title.setText(item.getTitle());
            body.setText(item.getBody());
            type.setText(item.getType());
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse; for
            // example "#FF0000" gives opaque red.
            type.setBackgroundColor(Color.parseColor(item.getColor()));
        }

        public Object getItem(int position) {

            // A null list or a null entry yields null; an index outside the list still throws from
            // get.
            if (notifications != null && notifications.get(position) != null) {
                return notifications.get(position);
            }

            return null;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while a layout is pending; such taps
            // and null items are ignored.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            Notification m = (Notification) getItem(adapterPosition);
            if (m == null) {
                return;
            }

            // For example, latitude 12.5 and longitude 77.6 give ".../maps/place/12.5,77.6", which
            // ACTION_VIEW hands to whichever app handles that URL.
            Uri gmmIntentUri = Uri.parse("http://www.google.co.in/maps/place/"+m.getLat()+","+m.getLon());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

            mContext.startActivity(mapIntent);
        }
    }
}
