/*
 * Shows every catalogue tyre of one model as swipeable pages with dot navigation. The activity
 * reads the model name from the launching intent, queries matching tyre records from the default
 * Realm, and hands the live results to an inner pager adapter. That adapter inflates one page per
 * record, fills in whichever specifications are present, and opens the contact screen for that
 * exact tyre when its label is tapped.
 */
package com.nordalor.tyretracker.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyreMaster;
import com.nordalor.tyretracker.util.ZoomOutPageTransformer;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Needs a "model" string extra; the Realm instance opened in onCreate backs the adapter's data for
 * the life of the activity.
 */
public class BuyTyreDetailActivity extends AppCompatActivity {
    @BindView(R.id.wormDotsIndicator)
    WormDotsIndicator wormDotsIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Realm realm;
    private String model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_tyre_detail);
        ButterKnife.bind(this);
        // Runs after ButterKnife so the toolbar is bound before setSupportActionBar uses it below.
        BootstrapApplication.component().inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // With no extras, model stays null and the query below runs with a null model; with extras
        // but no "model" key, the title becomes the text "null".
        if (getIntent().getExtras() != null) {
            model = getIntent().getExtras().getString("model");
            getSupportActionBar().setTitle("" + model);
        }
        // Realm must be initialised before getDefaultInstance, otherwise obtaining the default
        // instance fails.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
        // The results are live and tied to this Realm, so the adapter's page count follows changes
        // made to matching records.
        RealmResults<RTyreMaster> rTyreMasterList = realm.where(RTyreMaster.class).equalTo("model", model).findAll();
        DotIndicatorPagerAdapter dotIndicatorPagerAdapter = new DotIndicatorPagerAdapter(this, rTyreMasterList);
        viewPager.setAdapter(dotIndicatorPagerAdapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Attached after the adapter is set so the indicator can read the page count.
        wormDotsIndicator.setViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply finishes, returning to whichever screen started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Builds one page per tyre record; because the bound fields are rebound on every
     * instantiateItem, they always point at the most recently created page, not the current one.
     */
    public class DotIndicatorPagerAdapter extends PagerAdapter {
        @BindView(R.id.tv_model)
        TextView contactUs;
        @BindView(R.id.tyreImage)
        ImageView tyreImage;
        @BindView(R.id.tv_codesize)
        TextView codesize;
        @BindView(R.id.tv_speedRating)
        TextView speedRating;
        @BindView(R.id.tv_loadIndex)
        TextView loadIndex;
        @BindView(R.id.nsd)
        TextView nsd;
        @BindView(R.id.diameter)
        TextView diameter;
        @BindView(R.id.rimwidth)
        TextView rimwidth;
        @BindView(R.id.layout_model)
        LinearLayout modelLayout;
        @BindView(R.id.client_itemlayout)
        CardView itemLayout;
        private Context context;
        List<RTyreMaster> rTyreMasters;
        DotIndicatorPagerAdapter(Context context, RealmResults<RTyreMaster> rTyreMasters) {
            this.rTyreMasters = rTyreMasters;
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {

            // Inflated without attaching so the page can be added explicitly further down, after
            // its contents are filled.
            View layout = LayoutInflater.from(collection.getContext()).inflate(R.layout.buytyre_detail_viewpager, collection, false);
            ButterKnife.bind(this, layout);
            // The position comes from the pager and ranges from 0 to getCount() minus 1.
            RTyreMaster rTyreMaster = rTyreMasters.get(position);
            // Each specification is written only when it is non-null and non-empty, so blank
            // fields keep the layout's default text; for example, a speed rating of "H" shows as
            // "Speed Rating: H".
            if (rTyreMaster.getImagePath() != null && !rTyreMaster.getImagePath().equals("")) {
                // The stored image path is appended to a fixed server base before Glide loads it
                // into this page's image.
                Glide.with(context).load("https://fleet.example" + rTyreMaster.getImagePath()).into(tyreImage);
            }
            if (rTyreMaster.getCodeSize() != null && !rTyreMaster.getCodeSize().equals("")) {
                codesize.setText("Code Size: " + rTyreMaster.getCodeSize());
            }
            if (rTyreMaster.getSpeedRating() != null && !rTyreMaster.getSpeedRating().equals("")) {
                speedRating.setText("Speed Rating: " + rTyreMaster.getSpeedRating());
            }
            if (rTyreMaster.getLoadIndex() != null && !rTyreMaster.getLoadIndex().equals("")) {
                loadIndex.setText("Load Index: " + rTyreMaster.getLoadIndex());
            }
            if (rTyreMaster.getInitialTreadDepth() != null && !rTyreMaster.getInitialTreadDepth().equals("")) {
                nsd.setText("Tread Depth: " + rTyreMaster.getInitialTreadDepth());
            }
            if (rTyreMaster.getDiameter() != null && !rTyreMaster.getDiameter().equals("")) {
                diameter.setText("Diameter: " + rTyreMaster.getDiameter());
            }
            if (rTyreMaster.getRimWidth() != null && !rTyreMaster.getRimWidth().equals("")) {
                rimwidth.setText("RimWidth: " + rTyreMaster.getRimWidth());
            }
            // The lambda captures this page's record, so each page opens the contact screen with
            // its own make, model and id.
            contactUs.setOnClickListener(v -> startActivity(new Intent(context, ContactUsActivity.class).putExtra("Make", rTyreMaster.getMake()).putExtra("Model", rTyreMaster.getModel()).putExtra("ModelId", rTyreMaster.getId())));
            // The pager requires the page to be in the container before it is returned as the key
            // object.
            collection.addView(layout);
            return layout;
        }

        @Override
        public int getCount() {
            // Reads the size of the live results, so it reflects the current query contents.
            return rTyreMasters.size();
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Removes the same view that instantiateItem returned as the page's key.
            collection.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object is the page view itself, so plain identity is enough.
            return view == object;
        }
    }
}
