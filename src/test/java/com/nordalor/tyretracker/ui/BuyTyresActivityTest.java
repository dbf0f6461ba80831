/*
 * A Robolectric test of the tyre catalogue run against a FleetServer, with Glide's network loading
 * for catalogue pictures switched off in setUp. The test walks one path from start to end: it
 * waits for Apollo's models, switches make tabs, searches within a make, and opens a model's sizes
 * screen from the intent it sends. It then follows that screen's "Contact us" intent and checks
 * the make, model and model id it carries.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.labelled;
import static com.nordalor.tyretracker.FleetTestSupport.reach;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;

import fleetserver.FleetServer;

import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tyre catalogue: the makes' models come from the back end, a search narrows a make's models,
 * and a model opens its sizes, from where an enquiry can be made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class BuyTyresActivityTest {

    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        // The catalogue's pictures live on an outside image host: no loader fetches them here.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @NonNull
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                                return null;
                            }

                            @Override
                            public boolean handles(@NonNull GlideUrl url) {
                                return false;
                            }
                        };
                    }

                    // The factory holds nothing, so there is nothing to release.
                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void makeListsItsModelsWhichOpenSizesAndEnquiry() {
        BuyTyresActivity catalogue = Robolectric.buildActivity(BuyTyresActivity.class).setup().get();
        ViewPager pager = catalogue.findViewById(R.id.viewpager);
        // The first make tab, Apollo, is shown at start; its model is waited for because it comes
        // from the back end.
        idleUntil(() -> texts(pager).contains("EnduRace RD"));
        assertTrue(texts(pager).contains("1 Size(s) available"));
        // Michelin's model only shows up once its own tab is chosen.
        assertFalse(texts(pager).contains("X Multi Z"));
        View tabs = catalogue.findViewById(R.id.tabs);
        tap(labelled(tabs, "Michelin"));
        idleUntil(() -> texts(pager).contains("X Multi Z"));
        // Going back to Apollo makes the search below narrow Apollo's models.
        tap(labelled(tabs, "Apollo"));

        tap(catalogue.findViewById(R.id.action_search));
        // The search view's first child is its text field.
        EditText search = reach((EditText) ((ViewGroup) catalogue.findViewById(R.id.search_view)).getChildAt(0));
        search.setText("multi");
        // "multi" matches no Apollo model, so EnduRace RD disappears; typing "race" brings it
        // back, which shows the search also widens again.
        idleUntil(() -> !texts(pager).contains("EnduRace RD"));
        search.setText("race");
        idleUntil(() -> texts(pager).contains("EnduRace RD"));

        tap(labelled(pager, "EnduRace RD"));
        // The started intent is read back instead of being run, and the sizes screen is built from
        // it by hand.
        Intent sizes = shadowOf(catalogue).getNextStartedActivity();
        assertEquals("EnduRace RD", sizes.getStringExtra("model"));
        BuyTyreDetailActivity detail = Robolectric.buildActivity(BuyTyreDetailActivity.class, sizes).setup().get();
        String shown = texts(detail.findViewById(R.id.viewPager));
        assertTrue(shown, shown.contains("Code Size: 295/80R22.5"));
        assertTrue(shown, shown.contains("Load Index: 152"));

        tap(labelled(detail.findViewById(R.id.viewPager), "Contact us"));
        Intent enquiry = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), enquiry.getComponent().getClassName());
        assertEquals("Apollo", enquiry.getStringExtra("Make"));
        assertEquals("EnduRace RD", enquiry.getStringExtra("Model"));
        // getIntExtra falls back to 0, so an intent without ModelId fails here instead of passing.
        assertEquals(1, enquiry.getIntExtra("ModelId", 0));
    }
}
