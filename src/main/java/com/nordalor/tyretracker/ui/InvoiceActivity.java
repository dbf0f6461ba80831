package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RInvoiceDetail;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.InvoiceView;
import com.nordalor.tyretracker.util.Toaster;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Tyre purchase report. The user gives a date range (yyyy-MM-dd, by default the last 30 days) and
 * optionally a bill number or dealer name; Search asks TyrePresenter.getTyrePurchaseDetails, and
 * the invoices it returns are listed through InvoiceListViewAdapter, whose rows open
 * InvoiceListDetailView.
 */
public class InvoiceActivity extends AppCompatActivity implements InvoiceView {

    @Inject
    BootstrapServiceProvider serviceProvider;

    private EditText startDate;
    private EditText endDate;
    private EditText billNo;
    private InvoiceListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        BootstrapApplication.component().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Invoices");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        startDate = findViewById(R.id.start_date);
        endDate = findViewById(R.id.end_date);
        billNo = findViewById(R.id.bill_no);
        endDate.setText(format.format(calendar.getTime()));
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        startDate.setText(format.format(calendar.getTime()));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceListViewAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        findViewById(R.id.search).setOnClickListener(v -> new TyrePresenter(this, serviceProvider, this)
                .getTyrePurchaseDetails(startDate.getText().toString().trim(), endDate.getText().toString().trim(),
                        billNo.getText().toString().trim()));
    }

    @Override
    public void getInvoiceList(List<RInvoiceDetail> resultData) {
        adapter.setData(resultData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(String message) {
        Toaster.showShort(this, message);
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
