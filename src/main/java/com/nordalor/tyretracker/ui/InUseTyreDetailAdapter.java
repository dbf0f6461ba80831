/*
 * Lists assets in a RecyclerView, one card per entry of rAssetList, and fills each card with one
 * row per tyre history entry taken from the items map. These rows are inflated by hand, not
 * recycled. For each entry the adapter reads the matching tyre from Realm to derive a cost per
 * kilometre, colours the transaction label and shows pictures through a nested grid adapter. It
 * also counts related history to decide whether a view-history link appears. The static expanded
 * flag is shared by every instance; tapping the link flips it and calls the host activity's
 * showTyresInAsset with 50 or 1.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.util.UIUtils;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class InUseTyreDetailAdapter extends RecyclerView.Adapter<InUseTyreDetailAdapter.MyViewHolder> {
    /**
     * Keyed by the same RAsset objects as rAssetList, found through RAsset's equals and hashCode.
     * Every listed asset needs an entry, since its list is iterated without a null check.
     */
    private HashMap<RAsset, List<RTyreHistory>> items;
    private Activity activity;

    /**
     * Supplies the asset at each adapter position; getItemCount reports items.size(), so both must
     * hold the same number of assets.
     */
    List<RAsset> rAssetList;
    /**
     * Static, so every adapter instance and every rebind see the same value; it decides whether
     * rows show the view-history link and which label it carries.
     */
    public static boolean expanded = false;
    /**
     * Used for cost per kilometre, with up to three fraction digits: 1.23456 formats as 1.235, and
     * since no integer digit is required, 0.5 formats as .5.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("##.###");
    /**
     * Scratch value reset for each history entry; it holds the tyre amount divided by its wear
     * percentage and feeds the cost per kilometre.
     */
    private double totalAmount;

    /**
     * Sent to showTyresInAsset when the link is tapped: 50 after expanding, 1 after collapsing.
     */
    private int load = 1;
    private Realm realm;

    InUseTyreDetailAdapter(Activity activity, List<RAsset> rAssetList, HashMap<RAsset, List<RTyreHistory>> items) {
        this.activity = activity;
        this.items = items;
        this.rAssetList = rAssetList;

        // Realm must be initialised with the application context before getDefaultInstance. This
        // instance serves every tyre and history query made while binding, so binding must run on
        // the thread that built the adapter.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
    }

    /**
     * Holder for one asset card: the plate, vehicle type, odometer and location views, plus
     * childContainer, which receives the history rows.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lplate)
        TextView lplate;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.odometer)
        TextView odometer;
        @BindView(R.id.stock_location)
        TextView stockLocation;
        @BindView(R.id.parent_view)
        CardView parentView;
        @BindView(R.id.child_view)
        LinearLayout childView;
        @BindView(R.id.child_container)
        LinearLayout childContainer;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not a RecyclerView holder; it only binds the views of one hand-inflated history row so
     * onBindViewHolder can fill them.
     */
    static class ChildViewHolder {
        @BindView(R.id.parent_view)
        CardView parentView;
        @BindView(R.id.month)
        TextView month;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.transaction)
        TextView transaction;
        @BindView(R.id.inspected_by)
        TextView inspectBy;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.company)
        TextView company;
        @BindView(R.id.tyre_position)
        TextView position;
        @BindView(R.id.cpkm)
        TextView cpkm;
        @BindView(R.id.child_depth)
        TextView depth;
        @BindView(R.id.starting_odometer)
        TextView starting;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.analysis)
        TextView analysis;
        @BindView(R.id.pictures_rv)
        RecyclerView pictureRecyclerView;
        @BindView(R.id.child_view)
        LinearLayout childView;
        @BindView(R.id.view_history)
        TextView viewHistory;

        @BindView(R.id.ticket_work_order_number)
        TextView ticketWorkOrderNumber;

        @BindView(R.id.header_ticket_work_order_number)
        LinearLayout headerTicketWorkOrderNumber;

        @BindView(R.id.view_history_layout)
        LinearLayout viewHistoryLayout;

        @BindView(R.id.child_holder)
        CoordinatorLayout childHolder;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false so the row takes the RecyclerView's layout params without being
        // added to it here.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_inuse_tyre_details, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Each history entry needs a non-null transaction, because it is compared without a null
     * check.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final RAsset rAsset = rAssetList.get(position);
        final List<RTyreHistory> childList = items.get(rAsset);

        if (rAsset != null) {
            // Appending an empty string turns a null value into the text null rather than failing.
            holder.lplate.setText(rAsset.getLplate() + "");
            holder.type.setText(rAsset.getvType() + "");
            holder.stockLocation.setText(rAsset.getCaddress() + "");
            holder.odometer.setText(Utils.kmConversion((int) rAsset.getOdo()) + "");
        }

        // Clearing first stops a rebound card from stacking rows. Each row is then freshly
        // inflated, so the visibility changes below start from the layout defaults, not from an
        // earlier bind.
        holder.childContainer.removeAllViews();

        for (int i = 0; i < childList.size(); i++) {

            final RTyreHistory rTyreHistory = childList.get(i);
            // The asset item layout is reused for history rows: its parent card is hidden and
            // childHolder shown just below. A null root leaves the view without layout params
            // until addView supplies defaults.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_inuse_tyre_details, null);
            final ChildViewHolder childViewHolder = new ChildViewHolder(itemView);

            // Looks up the tyre by number for its initial tread depth and amount. If none matches,
            // rTyre is null and the wear-based part of the cost stays zero.
            final RTyre rTyre = realm.where(RTyre.class)
                    .equalTo("tyreNo", rTyreHistory.getTyreNo())
                    .findFirst();

            childViewHolder.parentView.setVisibility(View.GONE);
            childViewHolder.childHolder.setVisibility(View.VISIBLE);

            // Collapsed rows show the link here; the history count check further down may hide it
            // again.
            if (expanded)
                childViewHolder.viewHistoryLayout.setVisibility(View.GONE);
            else
                childViewHolder.viewHistoryLayout.setVisibility(View.VISIBLE);

            // The converted date must have at least three dash-separated parts, since only
            // ParseException is caught. A value A-B-C shows C in the date view and B/A in the
            // month view.
            if (rTyreHistory.getHistDate() != null) {
                try {
                    String date = UIUtils.dateUTCToISTformat(rTyreHistory.getHistDate());
                    String[] tokens = date.split("-");
                    childViewHolder.date.setText(tokens[2]);
                    childViewHolder.month.setText(tokens[1] + "/" + tokens[0]);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Matching ignores case, and an unlisted transaction keeps the layout's default
            // background; Scrap and Scrap Cancel share yellow.
            if (rTyreHistory.getTransaction().equalsIgnoreCase("Alignment")) {
                childViewHolder.transaction.setBackgroundResource(R.drawable.rectangle_red);
            } else if (rTyreHistory.getTransaction().equalsIgnoreCase("Rotation")) {
                childViewHolder.transaction.setBackgroundResource(R.drawable.rectangle_orange);
            } else if (rTyreHistory.getTransaction().equalsIgnoreCase("Inspect")) {
                childViewHolder.transaction.setBackgroundResource(R.drawable.rectangle_dark_blue);
            } else if (rTyreHistory.getTransaction().equalsIgnoreCase("Remove")) {
                childViewHolder.transaction.setBackgroundResource(R.drawable.rectangle_grey);
            } else if (rTyreHistory.getTransaction().equalsIgnoreCase("Fitment")) {
                childViewHolder.transaction.setBackgroundResource(R.drawable.rectangle_green);
            } else if (rTyreHistory.getTransaction().equalsIgnoreCase("Scrap")) {
                childViewHolder.transaction.setBackgroundResource(R.drawable.rectangle_yellow);
            } else if (rTyreHistory.getTransaction().equalsIgnoreCase("Scrap Cancel")) {
                childViewHolder.transaction.setBackgroundResource(R.drawable.rectangle_yellow);
            } else if (rTyreHistory.getTransaction().equalsIgnoreCase("Purchase")) {
                childViewHolder.transaction.setBackgroundResource(R.drawable.rectangle_light_blue);
            } else if (rTyreHistory.getTransaction().equalsIgnoreCase("Retread Sent")) {
                childViewHolder.transaction.setBackgroundResource(R.drawable.retread);
            } else if (rTyreHistory.getTransaction().equalsIgnoreCase("Retread Recd")) {
                childViewHolder.transaction.setBackgroundResource(R.drawable.rectangle_purple);
            }

            // Retread Sent entries with details also show the retread sequence, giving text such
            // as Retread Sent - 2.
            if (rTyreHistory.getTransaction().equalsIgnoreCase("Retread Sent") && rTyreHistory.getDetails() != null)
                childViewHolder.transaction.setText(rTyreHistory.getTransaction() + " - "
                        + rTyreHistory.getDetails().getRetrdSeq());
            else
                childViewHolder.transaction.setText(rTyreHistory.getTransaction() + "");

            // A null or empty comment hides the comments view instead of setting text.
            if (rTyreHistory.getComments() != null && !rTyreHistory.getComments().equals(""))
                childViewHolder.comments.setText(rTyreHistory.getComments() + "");
            else
                childViewHolder.comments.setVisibility(View.GONE);

            // Falls back to the current user from Utils.getUser when no inspector is recorded.
            if (rTyreHistory.getInspectedBy() != null && !rTyreHistory.getInspectedBy().equals(""))
                childViewHolder.inspectBy.setText(rTyreHistory.getInspectedBy() + "");
            else
                childViewHolder.inspectBy.setText(Utils.getUser(activity));

            childViewHolder.position.setText(rTyreHistory.getPosition() + "");

            // A zero depth is treated as not recorded and leaves the layout's text in place.
            if (rTyreHistory.getTreadDepth() != 0)
                childViewHolder.depth.setText(rTyreHistory.getTreadDepth() + "");

            // Reset for each entry so the previous row's value never enters this row's cost.
            totalAmount = 0;
            // The last entry has no next one, so wear is measured from the tyre's initial depth.
            // With initial depth 10 and current depth 4, wear is (10 - 4) * 100 / 10 = 60 percent,
            // and an amount of 1200 gives 1200 / 60 = 20.
            if (i == childList.size() - 1) {
                childViewHolder.distance.setText(Utils.kmConversion(rTyreHistory.getTyreOdometer()) + "");
                if (rTyre != null && rTyre.getInitialTreadDepth() != null) {
                    double wear = ((((rTyre.getInitialTreadDepth() - rTyreHistory.getTreadDepth()) * 100) / rTyre.getInitialTreadDepth()));
                    totalAmount = rTyre.getAmount() / wear;
                }

            } else {
                // Other entries are compared with the next one in the list. Distance is this
                // odometer minus the next one's. Wear is the next depth minus this depth, as a
                // percentage of the initial depth: this entry at 6 and the next at 8, with initial
                // 10, give 20 percent.
                int distance = childList.get(i).getTyreOdometer() - childList.get(i + 1).getTyreOdometer();
                childViewHolder.distance.setText(Utils.kmConversion(distance) + "");

                double treadDepth = childList.get(i + 1).getTreadDepth() - childList.get(i).getTreadDepth();
                if (rTyre != null && rTyre.getInitialTreadDepth() != null) {
                    double wear = ((treadDepth * 100) / rTyre.getInitialTreadDepth());
                    totalAmount = rTyre.getAmount() / wear;
                }
            }

            childViewHolder.distance.setText(Utils.kmConversion(rTyreHistory.getTyreOdometer()) + "");

            // totalAmount is zero when the tyre or its initial depth is missing. A zero odometer
            // gives Infinity or NaN, which is shown as 0.
            double cpkm = (totalAmount + rTyreHistory.getAmount()) / Utils.kmConversion(rTyreHistory.getTyreOdometer());
            if (Double.isNaN(cpkm) || Double.isInfinite(cpkm))
                childViewHolder.cpkm.setText("0");
            else
                childViewHolder.cpkm.setText(decimalFormat.format((cpkm)) + "");

            childViewHolder.starting.setText(Utils.kmConversion(rTyreHistory.getOdometer()) + "");

            // Each comma-separated entry is prefixed with a fixed base address and shown in a
            // four-column grid with its own adapter. An empty string still yields one entry, and a
            // null value leaves the grid without an adapter.
            if (rTyreHistory.getTyreImages() != null) {
                String[] urls = rTyreHistory.getTyreImages().split(",");
                for (int k = 0; k < urls.length; k++) {
                    urls[k] = "https://cdn.images.example" + urls[k];
                }
                ArrayList<String> imagesUrl = new ArrayList<>(Arrays.asList(urls));
                childViewHolder.pictureRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                PicturesRecyclerAdapter adapter = new PicturesRecyclerAdapter(activity, imagesUrl);
                childViewHolder.pictureRecyclerView.setAdapter(adapter);
            }

            // Counts this tyre's Fitment, Rotation, Alignment and Inspect entries across the whole
            // Realm, not only those passed in, once per row on each bind.
            RealmResults<RTyreHistory> historyResults = realm.where(RTyreHistory.class)
                    .equalTo("tyreNo", rTyreHistory.getTyreNo()).and().in("transaction", new String[]{"Fitment", "Rotation", "Alignment", "Inspect"})
                    .findAll();

            // When collapsed, the link is hidden if exactly one such entry exists, and shown
            // otherwise, including when none exist.
            if (!expanded)
                if (historyResults.size() == 1) {
                    childViewHolder.viewHistoryLayout.setVisibility(View.GONE);
                } else {
                    childViewHolder.viewHistoryLayout.setVisibility(View.VISIBLE);
                }

            // While expanded, the link shows only on the last row of the last asset, relabelled
            // view_less; items.size() stands for the asset count here.
            if ((position == items.size() - 1) && (i == childList.size() - 1) && expanded) {
                childViewHolder.viewHistoryLayout.setVisibility(View.VISIBLE);
                childViewHolder.viewHistory.setText(R.string.view_less);
            }

            // Flips the shared static flag and asks the host to reload. A host other than the
            // first two is cast to ScrapDetailActivity, so this adapter must only be used from
            // these three activities.
            childViewHolder.viewHistory.setOnClickListener(view -> {
                if (!expanded) {
                    childViewHolder.viewHistoryLayout.setVisibility(View.GONE);
                    expanded = true;
                    load = 50;

                } else {
                    childViewHolder.viewHistoryLayout.setVisibility(View.VISIBLE);
                    expanded = false;
                    load = 1;
                }

                if (activity instanceof InUseTyreDetailActivity)
                    ((InUseTyreDetailActivity) activity).showTyresInAsset(load);
                else if (activity instanceof RetreadDetailActivity)
                    ((RetreadDetailActivity) activity).showTyresInAsset(load);
                else
                    ((ScrapDetailActivity) activity).showTyresInAsset(load);
            });

            // The ticket header shows only when details exist and the ticket number is non-empty.
            if (rTyreHistory.getDetails() != null && rTyreHistory.getDetails().getTicketNo() != null) {
                if (!rTyreHistory.getDetails().getTicketNo().isEmpty()) {
                    childViewHolder.ticketWorkOrderNumber.setText(rTyreHistory.getDetails().getTicketNo() + "");
                    childViewHolder.headerTicketWorkOrderNumber.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.headerTicketWorkOrderNumber.setVisibility(View.GONE);
                }
            } else {
                childViewHolder.headerTicketWorkOrderNumber.setVisibility(View.GONE);
            }

            // Opens TransactionActivity in Analysis mode for this tyre, passing the asset id and
            // the tyre number.
            childViewHolder.analysis.setOnClickListener(view -> activity.startActivity(new Intent(activity, TransactionActivity.class)
                    .putExtra("Transaction", "Analysis")
                    .putExtra("AssetId", rAsset.getAssetId())
                    .putExtra("tyreNo", rTyreHistory.getTyreNo())));

            holder.childContainer.addView(itemView);
        }

        // Tapping the asset card opens its vehicle tyre screen; CLEAR_TOP closes the activities
        // above an existing instance of it in the task.
        holder.parentView.setOnClickListener(view -> activity.startActivity(new Intent(activity, VehicleTyreDetailActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("AssetId", rAsset.getAssetId())));
    }

    /**
     * Nested grid adapter that shows tyre pictures by URL. It is an inner class, so each instance
     * holds a reference to the enclosing adapter.
     */
    public class PicturesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Activity activity;
        private ArrayList<String> images_url;

        PicturesRecyclerAdapter(Activity activity, ArrayList<String> images_url) {
            this.activity = activity;
            this.images_url = images_url;
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image)
            ImageView imgDisplay;
            @BindView(R.id.img_delete)
            ImageView delete;

            ImageViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_image_list, parent, false);

            return new InUseTyreDetailAdapter.PicturesRecyclerAdapter.ImageViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return images_url.size();
        }

        /**
         * The delete icon is hidden, so cells here offer no removal. Glide loads the picture, and
         * a tap opens the pager with every URL and the tapped index.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            InUseTyreDetailAdapter.PicturesRecyclerAdapter.ImageViewHolder imageViewHolder = (InUseTyreDetailAdapter.PicturesRecyclerAdapter.ImageViewHolder) holder;

            imageViewHolder.delete.setVisibility(View.GONE);
            Glide.with(activity)
                    .load(Uri.parse(images_url.get(pos)))
                    .into(imageViewHolder.imgDisplay);

            imageViewHolder.imgDisplay.setOnClickListener(view -> activity.startActivity(new Intent(activity, ImageViewPagerActivity.class)
                    .putStringArrayListExtra("Urls", images_url)
                    .putExtra("position", pos)));
        }
    }


    /**
     * Counts map entries, so onBindViewHolder reads rAssetList at positions 0 to items.size() - 1.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
