/*
 * Shows a list of RInvoiceDetail records in a RecyclerView, one row per record, with date, seller,
 * bill number and a total amount. For each row, the total is summed from every stored record with
 * the same bill number. Tapping a row opens InvoiceListDetailView with that bill number as the
 * "billNo" extra.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RInvoiceDetail;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InvoiceListViewAdapter extends RecyclerView.Adapter<InvoiceListViewAdapter.ViewHolderDynamicView>{
    /**
     * The context inflates rows and starts the detail activity, so it must be able to start
     * activities.
     */
    Context ncontext;
    private Realm realm;
    private SimpleDateFormat dateFormat;
    List<RInvoiceDetail> rInvoiceDetailList;
    String billNumber;

    public InvoiceListViewAdapter(Context ncontext, List<RInvoiceDetail> rInvoiceDetailList){
        this.ncontext = ncontext;
        this.rInvoiceDetailList = rInvoiceDetailList;
    }

    @Override
    public ViewHolderDynamicView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ncontext).inflate(R.layout.listitem_invoice_purchase_info, parent, false);

        return new ViewHolderDynamicView(view);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolderDynamicView holder, final int position) {

        // Realm is initialised and opened on every bind, and the instance is closed again before
        // the method returns.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration mRealmConfiguration;
            mRealmConfiguration  = new RealmConfiguration.Builder().build();
            Realm.setDefaultConfiguration(mRealmConfiguration);
            realm = Realm.getDefaultInstance();
        }
        // Sums across the whole store, not just this list; for example, two records for bill B1
        // with amounts 100 and 250 give 350.0.
        double totalAmount = realm.where(RInvoiceDetail.class).equalTo("billNumber",rInvoiceDetailList.get(position).getBillNumber())
                .sum("amount").doubleValue();
        // The sum is a primitive double, so it stays valid after the instance closes.
        realm.close();
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            Date date = rInvoiceDetailList.get(position).getPurchasedOn();

            // A null purchase date makes format throw; the catch below leaves the date view
            // unchanged.
            holder.tDate.setText(dateFormat.format(date));

        }catch (Exception e){
            e.printStackTrace();
        }

        // Null values are skipped, so the view keeps whatever text it already had.
        if (rInvoiceDetailList.get(position).getPurchasedFrom() != null){
            holder.tPurchasedFrom.setText(rInvoiceDetailList.get(position).getPurchasedFrom());
        }
        double amount = rInvoiceDetailList.get(position).getAmount();
        // The summed total, not this record's own amount, is shown after the currency sign, using
        // Java's default double text, e.g. 350.0.
        holder.tAmount.setText("\u20B9" + totalAmount);

        if (rInvoiceDetailList.get(position).getBillNumber() != null){
            holder.tBillNumber.setText(rInvoiceDetailList.get(position).getBillNumber());
        }
        holder.lInvoiceDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The list is read at click time, at the position captured when the row was bound.
               if (rInvoiceDetailList.get(position).getBillNumber() != null){
                   billNumber =  rInvoiceDetailList.get(position).getBillNumber();
               }else {
                   // A record without a bill number sends the literal text "null" as the extra.
                   billNumber = "null";
               }

                Intent intent = new Intent(ncontext, InvoiceListDetailView.class);
                intent.putExtra("billNo",billNumber);

                ncontext.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return rInvoiceDetailList.size();
    }

    /**
     * Inner class; ButterKnife.bind in the constructor fills the annotated fields from the row
     * view.
     */
    public class ViewHolderDynamicView extends RecyclerView.ViewHolder{

        @BindView(R.id.tDate)
        TextView tDate;

        @BindView(R.id.tPurchasedFrom)
        TextView tPurchasedFrom;

        @BindView(R.id.tAmount)
        TextView tAmount;

        @BindView(R.id.tBillNumber)
        TextView tBillNumber;

        @BindView(R.id.lInvoiceDetailLayout)
        LinearLayout lInvoiceDetailLayout;



        public ViewHolderDynamicView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the list reference is replaced; rows refresh only after the caller notifies the
     * adapter.
     */
    public void setData(List<RInvoiceDetail> invoiceList) {
        rInvoiceDetailList = invoiceList;
    }
}
