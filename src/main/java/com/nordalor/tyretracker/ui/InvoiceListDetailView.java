package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RInvoiceDetail;

import io.realm.Realm;

/**
 * Shows one purchase bill: its number (the "billNo" extra from InvoiceListViewAdapter) and the
 * purchase lines stored under that bill number by the last invoice search.
 */
public class InvoiceListDetailView extends AppCompatActivity {

    @BindView(R.id.tBillNumber) TextView tBillNo;
    @BindView(R.id.imgBillImage) ImageView imgBillImage;
    @BindView(R.id.rPerchaseInfoRecyclerView) RecyclerView rPerchaseInfoRecyclerView;
    @BindView(R.id.rImageRecyclerView) RecyclerView rImageRecyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;

    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Invoice");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String billNo = getIntent().getStringExtra("billNo");
        tBillNo.setText(billNo);

        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
        rPerchaseInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rPerchaseInfoRecyclerView.setAdapter(new InvoiceListViewAdapter(this,
                realm.where(RInvoiceDetail.class).equalTo("billNumber", billNo).findAll()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
