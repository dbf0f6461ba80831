/*
 * Lists tyres by number and lets the user step each row's tread depth up or down. Each row looks
 * up its RTyre in Realm by tyre number and shows the depth from the tyre's last status. It records
 * an entry per row position in a map that callers read through getAtomicReference. The Realm is
 * opened in the constructor and reopened or closed as the adapter is attached to or detached from
 * a RecyclerView.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants.AppConstants;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.RetreatedTyre;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.List;

public class MultiSelectScrapCompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<String> mDevices;
  /**
   * Keyed by adapter position. bind adds an entry with an empty depth, and each depth click
   * replaces it with the currently shown depth text.
   */
  private HashMap<Integer, RetreatedTyre> expandableListDetail = new HashMap<>();
  private Context mContext;
  private Realm realm;
  /**
   * Shared by all holders and set only by an increase click, to the tyre's last recorded depth,
   * which increment then uses as its cap.
   */
  private double valDepth;

  public MultiSelectScrapCompleteAdapter(Context mContext,
      List<String> mDevices) {
    this.mDevices = mDevices;
    this.mContext = mContext;
    Realm.init(BootstrapApplication.getInstance().getApplicationContext());
    // If the default instance cannot be opened, a default configuration is set and the open is
    // retried once; a second failure propagates.
    try {
      realm = Realm.getDefaultInstance();
    } catch (Exception ex) {
      Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
      realm = Realm.getDefaultInstance();
    }
  }

  private Context getContext() {
    return mContext;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemsView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_services_, parent, false);
    // Every row is created as a TyreViewHolder, and onBindViewHolder relies on that cast.
    return new TyreViewHolder(itemsView);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    ((TyreViewHolder) holder).bind(mDevices.get(position), position);
  }

  /**
   * Returns the live map itself, so later depth clicks show up in it after it has been handed out.
   */
  public HashMap<Integer, RetreatedTyre> getAtomicReference() {
    return expandableListDetail;
  }

  @Override
  public int getItemCount() {
    return mDevices.size();
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Reopens the Realm when the adapter is attached again after a detach has closed it.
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

  /**
   * Holds only the name text view; onCreateViewHolder does not create this holder type.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_name)
    TextView name;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public class TyreViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_name)
    TextView tyreNum;

    @BindView(R.id.model)
    TextView model;

    @BindView(R.id.decreaseDepth)
    ImageView mDecreaseDepth;

    @BindView(R.id.tDepth)
    TextView mTyreDepth;

    @BindView(R.id.increaseDepth)
    ImageView mIncreaseDepth;

    @BindView(R.id.img_mfgBy)
    ImageView img_mfgBy;

    /**
     * Runs DepthUpdater steps on the thread that created the holder.
     */
    private Handler repeatUpdateHandler = new Handler();

    /**
     * DepthUpdater keeps reposting itself only while one of these flags is true.
     */
    private boolean mAutoIncrement = false, mAutoDecrement = false;

    public TyreViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bind(String tyreId, int position) {
      // The row is found by "tyreNo", and the click handlers look it up by "tyreNo" as well.
      RTyre rTyre = realm.where(RTyre.class).equalTo("tyreNo", tyreId).findFirst();
      if (rTyre != null) {
        tyreNum.setText(rTyre.getTyreNo());
        model.setText(rTyre.getModel());
        img_mfgBy.setImageResource(Utils.mfgBy(rTyre.getMfgBy()));
        if (rTyre.getLastStatus() != null)
          mTyreDepth.setText(rTyre.getLastStatus().getTreadDepth() + mContext.getString(R.string.mm));
        // The first entry for a row has an empty depth; serviceCall-style readers that strip a
        // unit suffix need a depth click to have replaced it.
        expandableListDetail.put(position, new RetreatedTyre(rTyre.getTyreNo(), ""));
      }

      // The tyre is looked up again at click time, so the cap comes from the current last status.
      // The map entry is rewritten after the step, so it holds the text just displayed.
      mIncreaseDepth.setOnClickListener(view -> {
        final RTyre rTyre1 = realm.where(RTyre.class).equalTo("tyreNo", tyreId).findFirst();
        final RTyreHistory rTyreHistory = rTyre1 == null ? null : rTyre1.getLastStatus();
        if (rTyreHistory != null) {
          valDepth = rTyreHistory.getTreadDepth();
          increment();
          expandableListDetail.put(position, new RetreatedTyre(rTyreHistory.getTyreNo(),
              mTyreDepth.getText().toString()));
        }
      });
      mDecreaseDepth.setOnClickListener(view -> {
        final RTyre rTyre12 = realm.where(RTyre.class).equalTo("tyreNo", tyreId).findFirst();
        final RTyreHistory rTyreHistory = rTyre12 == null ? null : rTyre12.getLastStatus();
        // A row whose tyre or last status is missing shows no depth to step down.
        if (rTyreHistory != null) {
          decrement();
          // The entry stores the displayed text, unit suffix included.
          expandableListDetail.put(position,
              new RetreatedTyre(rTyreHistory.getTyreNo(), mTyreDepth.getText().toString()));
        }
      });
    }

    /**
     * Strips the two-character unit suffix, parses the number and steps down by 0.1 only while it
     * is above zero. For example, a shown 5.0 becomes 4.9, formatted by AppConstants.decimalFormat
     * before the unit is appended.
     */
    @SuppressLint("SetTextI18n")
    public void decrement() {
      if (Double.parseDouble(
          mTyreDepth.getText().toString().substring(0, mTyreDepth.getText().toString().length() - 2))
          > 0.0) {
        double dnum = Double.parseDouble(mTyreDepth.getText()
            .toString()
            .substring(0, mTyreDepth.getText().toString().length() - 2)) - 0.1;
        mTyreDepth.setText(AppConstants.decimalFormat.format(dnum) + mContext.getString(
            R.string.mm));
      }
    }

    @SuppressLint("SetTextI18n")
    public void increment() {
      if (Double.parseDouble(
          mTyreDepth.getText().toString().substring(0, mTyreDepth.getText().toString().length() - 2))
          < valDepth) {
        double inum = Double.parseDouble(mTyreDepth.getText()
            .toString()
            .substring(0, mTyreDepth.getText().toString().length() - 2)) + 0.1;
        mTyreDepth.setText(AppConstants.decimalFormat.format(inum) + mContext.getString(
            R.string.mm));
      }
    }

    /**
     * Each run applies one step and posts a fresh updater after AppConstants.DELAY. Increment wins
     * if both flags are set, and the chain ends once both are false.
     */
    class DepthUpdater implements Runnable {

      @Override
      public void run() {
        if (mAutoIncrement) {
          increment();
          repeatUpdateHandler.postDelayed(new DepthUpdater(), AppConstants.DELAY);
        } else if (mAutoDecrement) {
          decrement();
          repeatUpdateHandler.postDelayed(new DepthUpdater(), AppConstants.DELAY);
        }
      }
    }
  }
}
