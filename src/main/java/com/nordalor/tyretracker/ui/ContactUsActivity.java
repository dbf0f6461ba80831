package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.ContactUs;
import com.nordalor.tyretracker.core.ContactUsWrapperDetails;
import com.nordalor.tyretracker.util.SafeAsyncTask;
import com.nordalor.tyretracker.util.Toaster;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Sends an enquiry about one tyre model. The make, model and model id come from the "Make",
 * "Model" and "ModelId" extras (BuyTyresAdapter, BuyTyreDetailActivity); the user adds a message,
 * and Send posts a ContactUs body through BootstrapService.contactUs. A successful answer closes the
 * screen; otherwise a toast says the enquiry could not be sent and the screen stays.
 */
public class ContactUsActivity extends AppCompatActivity {

    @Inject
    BootstrapServiceProvider serviceProvider;

    private String make;
    private String model;
    private int modelId;

    private EditText message;
    private Button send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        BootstrapApplication.component().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Contact Us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent().getExtras() != null) {
            make = getIntent().getExtras().getString("Make");
            model = getIntent().getExtras().getString("Model");
            modelId = getIntent().getExtras().getInt("ModelId");
        }
        ((TextView) findViewById(R.id.make)).setText(make);
        ((TextView) findViewById(R.id.model)).setText(model);
        message = findViewById(R.id.message);
        send = findViewById(R.id.send);
        send.setOnClickListener(v -> {
            if (message.getText().toString().trim().isEmpty()) {
                message.setError(getString(R.string.field_required));
            } else {
                sendEnquiry();
            }
        });
    }

    private void sendEnquiry() {
        ContactUs contactUs = new ContactUs();
        contactUs.setMake(make);
        contactUs.setModel(model);
        contactUs.setModelId(modelId);
        contactUs.setMessage(message.getText().toString().trim());
        send.setEnabled(false);
        new SafeAsyncTask<Response<ContactUsWrapperDetails>>() {
            @Override
            public Response<ContactUsWrapperDetails> call() throws Exception {
                return serviceProvider.getService(ContactUsActivity.this).contactUs(contactUs).execute();
            }

            @Override
            protected void onSuccess(Response<ContactUsWrapperDetails> response) {
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                    Toaster.showShort(ContactUsActivity.this, "Enquiry sent");
                    finish();
                } else {
                    Toaster.showShort(ContactUsActivity.this, "Enquiry could not be sent");
                }
            }

            @Override
            protected void onException(Exception e) {
                Toaster.showShort(ContactUsActivity.this, "Enquiry could not be sent");
            }

            @Override
            protected void onFinally() {
                send.setEnabled(true);
            }
        }.execute();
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
