/*
 * Finds each of the 13 widgets StockFragment uses by resource id in the inflated view and assigns
 * it to the matching @BindView field. It keeps no reference to the fragment, and its unbind clears
 * no fields.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class StockFragment_ViewBinding implements Unbinder {
  /**
   * The source must contain every id listed below. A missing id, or a view of another type, makes
   * that lookup fail with an error naming the quoted field.
   */
  public StockFragment_ViewBinding(StockFragment target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.sDate = Utils.findRequiredViewAsType(source, R.id.s_date, "field 'sDate'", AppCompatAutoCompleteTextView.class);
    target.decreaseDepth = Utils.findRequiredViewAsType(source, R.id.decrease_depth, "field 'decreaseDepth'", ImageView.class);
    target.tyreDepth = Utils.findRequiredViewAsType(source, R.id.tyre_depth, "field 'tyreDepth'", TextView.class);
    target.increaseDepth = Utils.findRequiredViewAsType(source, R.id.increase_depth, "field 'increaseDepth'", ImageView.class);
    target.traderName = Utils.findRequiredViewAsType(source, R.id.trader_name, "field 'traderName'", TextView.class);
    target.billNum = Utils.findRequiredViewAsType(source, R.id.bill_number, "field 'billNum'", AppCompatEditText.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNum'", AppCompatEditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AppCompatEditText.class);
    target.paymentMode = Utils.findRequiredViewAsType(source, R.id.payment_mode, "field 'paymentMode'", AppCompatAutoCompleteTextView.class);
    // The id must match the one in StockFragment's @BindView annotation exactly as written there.
    target.stockLocation = Utils.findRequiredViewAsType(source, R.id.stock_loaction, "field 'stockLocation'", AppCompatAutoCompleteTextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    // Binds the field whose typed text the send handler parses as the new tread depth.
    target.newDepth = Utils.findRequiredViewAsType(source, R.id.updated_depth, "field 'newDepth'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
