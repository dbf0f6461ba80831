/*
 * Runs the Buy Tyres screen: tabs taken from a string array, each showing a tyre-list fragment,
 * plus a search view in the toolbar. On creation it opens Realm and, only when no stored tyre
 * record has an id above 1, asks the tyre presenter to fetch the catalogue. A successful fetch and
 * every resume rebuild the pager, so the fragments are recreated against whatever data Realm now
 * holds.
 */
package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyreMaster;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreMasterView;
import com.nordalor.tyretracker.util.Utils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

public class BuyTyresActivity extends AppCompatActivity {
    /**
     * Filled in by the application component in onCreate, and passed to the presenter when
     * fetching from the server.
     */
    BootstrapServiceProvider serviceProvider;
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.search)
    MaterialSearchView searchView;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ViewPagerAdapter viewPagerAdapter;
    private Realm realm;


    /**
     * Its onPageSelected is called directly from setupViewPager to move the pager to the given
     * page.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            viewPager.setCurrentItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Callbacks from the presenter: success rebuilds the tabs so they show the newly stored
     * catalogue, and an error only dismisses the progress indicator.
     */
    private TyreMasterView tyreMasterView = new TyreMasterView() {
        @Override
        public void onSuccess() {
            setupViewPager();
        }

        @Override
        public void onError(String error) {
            Utils.hideProgress();
        }

        @Override
        public void getTyreMasterList(List<RTyreMaster> rTyreMasterList) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_tyres);
        // Injection must finish before onCreate passes serviceProvider to the presenter below.
        BootstrapApplication.component().inject(this);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Buy Tyres");
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        // Fall back to a fresh default configuration when none has been set yet
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        // Load the tyre catalogue from the server only when nothing is stored locally
        RTyreMaster rTyreMaster = realm.where(RTyreMaster.class).greaterThan("id", 1).findFirst();
        if (rTyreMaster == null) {
            // The presenter is local to this block; results arrive through tyreMasterView.
            TyrePresenter tyrePresenter = new TyrePresenter(this, serviceProvider, tyreMasterView);
            tyrePresenter.getTyreMasterList();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the adapter on every resume, including the first one right after onCreate, so
        // returning to this screen starts again at tab 0.
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Links the search view to the toolbar's search item, with voice input turned off.
        searchView.setMenuItem(item);
        searchView.setVoiceSearch(false);
        searchView.setHint("Search Tyre");

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViewPager() {
        // One tab per string in the tabs array, with that string passed to each page's fragment.
        viewPagerAdapter = new BuyTyresActivity.ViewPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.tabs));
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Posted so it runs after the pager has laid out, reselecting the current item, which is
        // 0.
        viewPager.post(() -> onPageChangeListener.onPageSelected(viewPager.getCurrentItem()));
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible tab's fragment resumed; the
     * others stay started.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private Fragment fragment = null;
        String[] list;
        ViewPagerAdapter(FragmentManager fm, String[] categoryListModels) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.list = categoryListModels;
        }


        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position, and
            // the field keeps just the last one created.
            fragment = BuyTyresFragment.newInstance(list[position]);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Defers to the base class, which keeps existing fragments in place when the data set
            // changes.
            return super.getItemPosition(object);
        }
    }
}
