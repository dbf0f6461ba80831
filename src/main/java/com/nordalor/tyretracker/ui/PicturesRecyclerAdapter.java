/*
 * Adapter over a list of picture Uris whose last entry, after addUri, is a marker Uri whose string
 * is "Add". getItemViewType picks the marker out by its string, and that row shows an add tile
 * that posts an ImageSelectEvent carrying flag on the bus when tapped. Every other row loads its
 * Uri with Glide and offers a delete button that removes that entry. The list passed to the
 * constructor is stored and changed in place by addUri and delete.
 */
package com.nordalor.tyretracker.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.events.ImageSelectEvent;
import com.squareup.otto.Bus;

import java.util.List;

public class PicturesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private Bus bus;
    private List<Uri> images_url;
    /**
     * Forwarded unchanged in each ImageSelectEvent posted from the add tile.
     */
    private int flag;

    public PicturesRecyclerAdapter(Activity activity, int flag, Bus bus, List<Uri> images_url) {
        this.activity = activity;
        this.images_url = images_url;
        this.bus = bus;
        this.flag = flag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 comes from getItemViewType for the "Add" marker; every other value inflates a
        // picture row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.add_picture_list_item, parent, false);
            return new AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.picture_row_main, parent, false);
            return new ImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (getItemViewType(position) == 0) {
            AddViewHolder addViewHolder = (AddViewHolder)viewHolder;
            // The listener is set on every bind, replacing the one from the holder's previous use.
            addViewHolder.imgSelectImage.setOnClickListener(v -> bus.post(new ImageSelectEvent(flag)));
        } else {
            ImageViewHolder imageViewHolder = (ImageViewHolder)viewHolder;
            // Loads the Uri into the ImageView, scaled with fitCenter.
            Glide.with(activity)
                    .load(images_url.get(position))
                    .apply(new RequestOptions().fitCenter())
                    .into(imageViewHolder.imgDisplay);

            imageViewHolder.delete.setOnClickListener(view -> {
                // Removes by the position captured at bind time; for [a, b, Add], deleting b
                // removes index 1 to give [a, Add]. notifyDataSetChanged then rebinds every row,
                // so each listener captures its new position.
                images_url.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return images_url.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.picture_display) ImageView imgDisplay;
        @BindView(R.id.picture_delete) ImageView delete;

        ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_image) ImageView imgSelectImage;

        AddViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Compares the Uri's string form, so Uri.parse("Add") from addUri matches, and any other
        // Uri whose string is exactly "Add" would too.
        if (this.images_url.get(position).toString().equals("Add")) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Replaces the contents and appends the marker: uris [u1, u2] give [u1, u2, Add], three rows
     * with the add tile last; an empty list leaves only the add tile.
     */
    public void addUri(List<Uri> uris) {
        images_url.clear();
        images_url.addAll(uris);
        images_url.add(Uri.parse("Add"));
        notifyDataSetChanged();
    }
}
