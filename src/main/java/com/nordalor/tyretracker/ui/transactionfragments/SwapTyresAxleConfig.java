/*
 * Shows a vehicle's axle layout so the user can pick the tyre to swap with the tyre at a given
 * position, then opens SwapTyreFragment for the chosen pair. The caller passes an axle-config JSON
 * string, the source position and an asset id through newInstance, and onCreate reads them back
 * and opens a Realm. onCreateView binds the toolbar and the row container. onViewCreated builds
 * one row per config entry: it inflates swaptyre_select, labels the slots, fills TPMS readouts
 * through displayTpms, and attaches listeners that check hasTyre before replacing the frame. The
 * Realm serves every query until onDestroy closes it, and the Otto bus registration covers the
 * same span.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.R2;
import com.nordalor.tyretracker.models.RTpmsData;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.ui.TransactionActivity;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.Utils;
import com.squareup.otto.Bus;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by a TransactionActivity whose layout has a frameFragment container. Every slot
 * listener casts the host to TransactionActivity and replaces that container, so any other host
 * makes the first successful tap throw ClassCastException.
 */
public class SwapTyresAxleConfig extends Fragment {

    /**
     * Host captured in onCreate and used for toasts, tyre marking and the fragment transaction.
     */
    private Activity activity;
    /**
     * Axle-config JSON read from the arguments; when it is null, onViewCreated adds no rows.
     * Otherwise it needs an int "axles" and a "config" array. Each entry carries an int "tyres", a
     * string "name", an int "margin", an int "axle" and usually a "position" array of slot
     * suffixes.
     */
    private String axleConfig;
    /**
     * Label of the tyre being swapped out. Slots whose label equals it are hidden, and it is
     * handed unchanged to SwapTyreFragment. It must be non-null whenever axleConfig is set, since
     * equals is called on it.
     */
    private String position;
    /**
     * Asset whose tyres every Realm query filters on, through the AssetId field; 0 when no
     * arguments were given.
     */
    private int assetId;
    /**
     * A Realm instance is usable only on the thread that opened it. onCreate, the view setup and
     * the click listeners all run on the main thread.
     */
    private Realm realm;

    /**
     * Annotations need constant ids, which R2 supplies, while the binding classes look the same
     * views up through R. ButterKnife.bind in onCreateView fills this field and toolbar.
     */
    @BindView(R2.id.axleConfigLayout)
    LinearLayout axleConfigLayout;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    /**
     * Filled by the inject call in onCreate, which has to run before bus.register uses it.
     */
    @Inject
    Bus bus;
    @Inject
    BootstrapServiceProvider serviceProvider;

    /**
     * Arguments go into a Bundle rather than straight into fields, because the framework keeps and
     * restores arguments when it recreates the fragment. onCreate reads them back under the same
     * three keys.
     */
    public static SwapTyresAxleConfig newInstance(String axleConfig, String position, int assetId) {
        SwapTyresAxleConfig swapTyreFragment = new SwapTyresAxleConfig();
        Bundle bundle = new Bundle();
        bundle.putString("axleConfig", axleConfig);
        bundle.putString("position", position);
        bundle.putInt("assetId", assetId);
        swapTyreFragment.setArguments(bundle);
        return swapTyreFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first: bus is null until then, and bus.register just below uses
        // it.
        BootstrapApplication.component().inject(this);
        activity = getActivity();
        bus.register(this);

        // Without arguments the three fields keep null, null and 0, so onViewCreated builds no
        // rows.
        if (getArguments() != null) {
            axleConfig = getArguments().getString("axleConfig");
            position = getArguments().getString("position");
            assetId = getArguments().getInt("assetId");
        }

        // Realm must be initialised before getDefaultInstance; this instance is used by every
        // query here and is closed in onDestroy.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // container is still passed so the root's layout params are generated for it.
        View view = inflater.inflate(R.layout.fragment_swaptyreaxleconfig, container, false);
        // Must run before onViewCreated, which uses toolbar and axleConfigLayout.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Silences lint's warning about setting concatenated text, as in the spare labels built with
     * "" + suffix.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setTitle(R.string.swap_tyre);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_left);
        // The back arrow finishes the whole host activity, not just this fragment.
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());

        // A JSONException or ArrayIndexOutOfBoundsException ends the build at once. Rows already
        // appended to axleConfigLayout stay, while the row being built and every later entry are
        // dropped; the only trace is the printed stack.
        try {
            if (axleConfig != null) {
                List<String> pos1 = new ArrayList<>();
                // pos1 gathers the positions holding a tyre whose last transaction is Fitment,
                // Rotation, Inspect or Alignment. It is used only through contains, to decide
                // which slots are marked as fitted. The descending histDate sort therefore does
                // not change the result, and a position listed twice is harmless.
                RealmResults<RTyre> realmTyre = realm.where(RTyre.class).equalTo("AssetId", assetId).and().in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"}).sort("lastStatus.histDate", Sort.DESCENDING).findAll();
                for (RTyre rTyre : realmTyre) {
                    if (rTyre != null) {
                        pos1.add(rTyre.getLastStatus().getPosition());
                    }
                }
                // Malformed JSON throws JSONException here, before any row is added, so the
                // container stays empty.
                JSONObject jObjectConfig = new JSONObject(axleConfig);
                // The axles value is read and thrown away. getInt still throws JSONException when
                // the key is missing or not a number, which aborts every row.
                jObjectConfig.getInt("axles");
                JSONArray jArrayConfig = jObjectConfig.getJSONArray("config");

                // positionArray is declared outside the loop, so an entry without "position"
                // reuses the previous entry's suffixes. If the first entry lacks it, the empty
                // array makes the first index throw ArrayIndexOutOfBoundsException.
                String[] positionArray = new String[]{};
                for (int i = 0; i < jArrayConfig.length(); i++) {
                    JSONObject jArrayConfigObject = jArrayConfig.getJSONObject(i);
                    // The tyre count picks the branch below: 1, 2, 4, 8 or 10, and a two-tyre
                    // entry is further split on its name. Any other count matches no branch, yet
                    // the empty row wrapper is still appended.
                    int noOfTyres = jArrayConfigObject.getInt("tyres");
                    String name = jArrayConfigObject.getString("name");
                    // margin is likewise discarded but required; if it is absent, the build
                    // aborts.
                    jArrayConfigObject.getInt("margin");
                    int axleNo = jArrayConfigObject.getInt("axle");
                    // Each element becomes text through toString, so a numeric suffix such as 7
                    // becomes "7".
                    if (jArrayConfigObject.has("position")) {
                        JSONArray jPositionArray = jArrayConfigObject.getJSONArray("position");
                        positionArray = new String[jPositionArray.length()];
                        for (int m = 0; m < jPositionArray.length(); m++) {
                            positionArray[m] = jPositionArray.get(m).toString();
                        }
                    }

                    // One horizontal wrapper per config entry, full width and as tall as its
                    // content.
                    LinearLayout mainLayout = new LinearLayout(getActivity());
                    mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                    mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (noOfTyres == 2) {
                        // A two-tyre entry named Spare Wheel, compared ignoring case, is drawn as
                        // a pair of spares instead of an axle.
                        if (!name.equalsIgnoreCase("Spare Wheel")) {
                            // Inflated with no parent, so the root's XML layout attributes are
                            // dropped, and mainLayout.addView later gives the row default
                            // wrap-content params.
                            View two = getLayoutInflater().inflate(R.layout.swaptyre_select, null);
                            two.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                            // Building the holder binds every required id of swaptyre_select. A
                            // missing one throws IllegalStateException, which is not among the
                            // exceptions caught below.
                            TyreViewHolder tyreView = new TyreViewHolder(two);
                            // Caption and height depend on the axle. Axle 1 with a steerAxle key
                            // shows the steer caption, keeps the default height and may tilt. Axle
                            // 2 with the key shows the axle-number caption, gets a 120dp slot
                            // height without background, and may tilt. Every other case gets the
                            // axle-number caption and the 120dp height and never tilts, even when
                            // steerAxle is "yes".
                            if (jArrayConfigObject.has("steerAxle") && axleNo == 1) {
                                two.findViewById(R.id.steerText).setVisibility(View.VISIBLE);
                                two.findViewById(R.id.axleNoText).setVisibility(View.GONE);
                                String steer = jArrayConfigObject.getString("steerAxle");
                                // Exact, case-sensitive match, so "Yes" does not tilt. setRotation
                                // takes degrees clockwise about each view's pivot, which is
                                // centred by default.
                                if (steer.equals("yes")) {
                                    tyreView.tireLayout1.setRotation(5);
                                    tyreView.tireLayout2.setRotation(5);
                                }
                            } else if (jArrayConfigObject.has("steerAxle") && axleNo == 2) {
                                two.findViewById(R.id.steerText).setVisibility(View.GONE);
                                two.findViewById(R.id.axleNoText).setVisibility(View.VISIBLE);
                                // Worked example: at density 2.625, 120 × 2.625 + 0.5 = 315.5, and
                                // the int cast truncates this to 315 px. Adding 0.5 makes the
                                // truncation round to the nearest pixel.
                                float d = getResources().getDisplayMetrics().density;
                                // 120dp in pixels
                                int margin = (int) (120 * d + 0.5f);
                                two.findViewById(R.id.tyre1Layout).getLayoutParams().height = margin;
                                // Resource id 0 removes the slot's background.
                                two.findViewById(R.id.tyre1Layout).setBackgroundResource(0);
                                String steer = jArrayConfigObject.getString("steerAxle");
                                if (steer.equals("yes")) {
                                    tyreView.tireLayout1.setRotation(5);
                                    tyreView.tireLayout2.setRotation(5);
                                }
                            } else {
                                two.findViewById(R.id.steerText).setVisibility(View.GONE);
                                two.findViewById(R.id.axleNoText).setVisibility(View.VISIBLE);
                                float d = getResources().getDisplayMetrics().density;
                                // 120dp in pixels
                                int margin = (int) (120 * d + 0.5f);
                                two.findViewById(R.id.tyre1Layout).getLayoutParams().height = margin;
                                two.findViewById(R.id.tyre1Layout).setBackgroundResource(0);
                            }

                            // Labels are the axle number followed by a suffix: axle 3 with suffix
                            // "X" gives "3X". These strings must equal the lastStatus.position
                            // values stored in Realm, since the TPMS lookup, the fitted marking
                            // and hasTyre all compare them exactly. Fewer than two suffixes throws
                            // ArrayIndexOutOfBoundsException.
                            String position1 = String.valueOf(axleNo) + positionArray[0];
                            String position2 = String.valueOf(axleNo) + positionArray[1];

                            tyreView.tyre1.setText(position1);
                            tyreView.tyre2.setText(position2);
                            // displayTpms runs first and may hide a panel with no sensor. The
                            // checks below only ever hide further, never show, so any condition
                            // that applies leaves the panel invisible.
                            displayTpms(tyreView.tyre1.getText().toString(), tyreView.tyre1Psi, tyreView.tyre1Temperature, tyreView.tyre1Inflation, tyreView.tyre1Battery);
                            displayTpms(tyreView.tyre2.getText().toString(), tyreView.tyre2Psi, tyreView.tyre2Temperature, tyreView.tyre2Inflation, tyreView.tyre2Battery);
                            // The swapped-out slot becomes INVISIBLE rather than GONE, so it keeps
                            // its space and the other slot does not move. An invisible view also
                            // receives no taps.
                            if (position.equals(tyreView.tyre1.getText().toString())) {
                                tyreView.tyre1.setVisibility(View.INVISIBLE);
                                tyreView.tyre1Psi.setVisibility(View.INVISIBLE);
                            }
                            if (position.equals(tyreView.tyre2.getText().toString())) {
                                tyreView.tyre2.setVisibility(View.INVISIBLE);
                                tyreView.tyre2Psi.setVisibility(View.INVISIBLE);
                            }
                            // A label found in pos1 is marked through Utils.tyreDrawable. A label
                            // not in pos1 keeps its default look and loses its readout panel.
                            if (pos1.contains(tyreView.tyre1.getText().toString())) {
                                Utils.tyreDrawable(activity, tyreView.tyre1);
                            } else {
                                tyreView.tyre1Psi.setVisibility(View.INVISIBLE);
                            }
                            if (pos1.contains(tyreView.tyre2.getText().toString())) {
                                Utils.tyreDrawable(activity, tyreView.tyre2);
                            } else {
                                tyreView.tyre2Psi.setVisibility(View.INVISIBLE);
                            }


                            // The label is read again when tapped. hasTyre counts tyres at that
                            // position with any last transaction, a wider test than pos1, so an
                            // unmarked slot can still open the swap. On a non-zero count the
                            // frameFragment container is replaced with SwapTyreFragment, given
                            // this fragment, the source position, the chosen label and assetId.
                            // commitAllowingStateLoss lets the commit proceed after the host has
                            // saved its state, at the cost that the change can be lost if the
                            // activity is later restored.
                            tyreView.tyre1.setOnClickListener(v -> {
                                if (hasTyre(tyreView.tyre1.getText().toString()) != 0) {
                                    ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                            .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, tyreView.tyre1.getText().toString(), assetId))
                                            .commitAllowingStateLoss();
                                } else {
                                    // No tyre is recorded at the tapped position, so the no_tyre
                                    // message is shown and the screen stays.
                                    Toaster.showLong(activity, R.string.no_tyre);
                                }
                            });
                            tyreView.tyre2.setOnClickListener(v -> {
                                if (hasTyre(tyreView.tyre2.getText().toString()) != 0) {
                                    ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                            .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, tyreView.tyre2.getText().toString(), assetId))
                                            .commitAllowingStateLoss();
                                } else {
                                    Toaster.showLong(activity, R.string.no_tyre);
                                }
                            });
                            // The row carries no explicit params here, so it takes the defaults
                            // noted at the inflate call.
                            mainLayout.addView(two);
                        } else {
                            // The spare pair reuses the same layout. It hides the axle slot, the
                            // front section and the single-spare section, reveals the two-spare
                            // block swap4, and gives the row full width and height, centred within
                            // mainLayout.
                            View two = getLayoutInflater().inflate(R.layout.swaptyre_select, null);
                            TyreViewHolder tyreView = new TyreViewHolder(two);
                            two.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                            two.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                            two.findViewById(R.id.spareLayout).setVisibility(View.GONE);
                            two.findViewById(R.id.swap4).setVisibility(View.VISIBLE);
                            // These are LinearLayout params because the parent is mainLayout, a
                            // LinearLayout; addView keeps params already set on the child.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            params.gravity = Gravity.CENTER;
                            two.setLayoutParams(params);
                            // Spare labels are the bare suffixes with no axle prefix, so a spare
                            // tyre's stored position must equal the suffix itself. Two suffixes
                            // are needed.
                            String pos2 = positionArray[0];
                            String pos3 = positionArray[1];
                            tyreView.spare1.setText("" + pos2);
                            tyreView.spare2.setText("" + pos3);
                            // Looked up by the bare suffix, the same text as the label.
                            displayTpms(pos2, tyreView.tyreSparePsi1, tyreView.tyreSpareTemperature1, tyreView.tyreSpareInflation1, tyreView.tyreSpareBattery1);
                            displayTpms(pos3, tyreView.tyreSparePsi2, tyreView.tyreSpareTemperature2, tyreView.tyreSpareInflation2, tyreView.tyreSpareBattery2);
                            if (pos1.contains(tyreView.spare1.getText().toString())) {
                                Utils.tyreDrawable(activity, tyreView.spare1);
                            } else {
                                // Found through the row rather than the holder; it is the same
                                // view the holder binds as tyreSparePsi1.
                                two.findViewById(R.id.tyreSparePsi1).setVisibility(View.INVISIBLE);
                            }
                            if (pos1.contains(tyreView.spare2.getText().toString())) {
                                Utils.tyreDrawable(activity, tyreView.spare2);
                            } else {
                                two.findViewById(R.id.tyreSparePsi2).setVisibility(View.INVISIBLE);
                            }
                            // Here a match hides the whole spare slot, label and panel together.
                            // The axle rows instead hide label and panel separately.
                            if (position.equals(pos2)) {
                                tyreView.spareLayout1.setVisibility(View.INVISIBLE);
                            }
                            if (position.equals(pos3)) {
                                tyreView.spareLayout2.setVisibility(View.INVISIBLE);
                            }

                            // Same check-then-navigate flow as the axle slots, keyed on the bare
                            // suffix label.
                            tyreView.spare1.setOnClickListener(v -> {
                                if (hasTyre(tyreView.spare1.getText().toString()) != 0) {
                                    ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction().replace(R.id.frameFragment,
                                            SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, tyreView.spare1.getText().toString(), assetId)).commitAllowingStateLoss();
                                } else {
                                    Toaster.showLong(activity, R.string.no_tyre);
                                }
                            });
                            tyreView.spare2.setOnClickListener(v -> {
                                if (hasTyre(tyreView.spare2.getText().toString()) != 0) {
                                    ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction().replace(R.id.frameFragment,
                                            SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, tyreView.spare2.getText().toString(), assetId)).commitAllowingStateLoss();
                                } else {
                                    Toaster.showLong(activity, R.string.no_tyre);
                                }
                            });

                            mainLayout.addView(two);

                        }
                    } else if (noOfTyres == 4) {
                        // The four-tyre row hides the two-slot section and labels slots 3 to 6.
                        // Tilt applies to all four whenever steerAxle is "yes", whatever the axle
                        // number. Unlike the two-tyre row, no caption or height is changed.
                        View two = getLayoutInflater().inflate(R.layout.swaptyre_select, null);
                        two.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                        TyreViewHolder tyreView = new TyreViewHolder(two);
                        if (jArrayConfigObject.has("steerAxle")) {
                            String steer = jArrayConfigObject.getString("steerAxle");
                            if (steer.equals("yes")) {
                                tyreView.tireLayout3.setRotation(5);
                                tyreView.tireLayout4.setRotation(5);
                                tyreView.tireLayout5.setRotation(5);
                                tyreView.tireLayout6.setRotation(5);
                            }
                        }

                        // Needs at least four suffixes; fewer throws
                        // ArrayIndexOutOfBoundsException, which the handler below only logs.
                        String position1 = String.valueOf(axleNo) + positionArray[0];
                        String position2 = String.valueOf(axleNo) + positionArray[1];
                        String position3 = String.valueOf(axleNo) + positionArray[2];
                        String position4 = String.valueOf(axleNo) + positionArray[3];

                        // The suffixes map in order to slots 3, 4, 5 and 6.
                        tyreView.tyre3.setText(position1);
                        tyreView.tyre4.setText(position2);
                        tyreView.tyre5.setText(position3);
                        tyreView.tyre6.setText(position4);
                        // Readouts are filled first; the hiding below only adds to what
                        // displayTpms hid.
                        displayTpms(tyreView.tyre3.getText().toString(), tyreView.tyre3Psi, tyreView.tyre3Temperature, tyreView.tyre3Inflation, tyreView.tyre3Battery);
                        displayTpms(tyreView.tyre4.getText().toString(), tyreView.tyre4Psi, tyreView.tyre4Temperature, tyreView.tyre4Inflation, tyreView.tyre4Battery);
                        displayTpms(tyreView.tyre5.getText().toString(), tyreView.tyre5Psi, tyreView.tyre5Temperature, tyreView.tyre5Inflation, tyreView.tyre5Battery);
                        displayTpms(tyreView.tyre6.getText().toString(), tyreView.tyre6Psi, tyreView.tyre6Temperature, tyreView.tyre6Inflation, tyreView.tyre6Battery);
                        // When a slot's label equals position, that check hides the slot's own
                        // label and panel.
                        if (position.equals(tyreView.tyre3.getText().toString())) {
                            tyreView.tyre3.setVisibility(View.INVISIBLE);
                            tyreView.tyre3Psi.setVisibility(View.INVISIBLE);
                        }
                        if (position.equals(tyreView.tyre4.getText().toString())) {
                            tyreView.tyre4.setVisibility(View.INVISIBLE);
                            tyreView.tyre4Psi.setVisibility(View.INVISIBLE);
                        }
                        if (position.equals(tyreView.tyre5.getText().toString())) {
                            tyreView.tyre5.setVisibility(View.INVISIBLE);
                            tyreView.tyre5Psi.setVisibility(View.INVISIBLE);
                        }
                        if (position.equals(tyreView.tyre6.getText().toString())) {
                            tyreView.tyre6.setVisibility(View.INVISIBLE);
                            tyreView.tyre6Psi.setVisibility(View.INVISIBLE);
                        }
                        // Fitted slots are marked, and empty ones lose their panel, as on the
                        // two-tyre row.
                        if (pos1.contains(tyreView.tyre3.getText().toString())) {
                            Utils.tyreDrawable(activity, tyreView.tyre3);
                        } else {
                            tyreView.tyre3Psi.setVisibility(View.INVISIBLE);
                        }
                        if (pos1.contains(tyreView.tyre4.getText().toString())) {
                            Utils.tyreDrawable(activity, tyreView.tyre4);
                        } else {
                            tyreView.tyre4Psi.setVisibility(View.INVISIBLE);
                        }
                        if (pos1.contains(tyreView.tyre5.getText().toString())) {
                            Utils.tyreDrawable(activity, tyreView.tyre5);
                        } else {
                            tyreView.tyre5Psi.setVisibility(View.INVISIBLE);
                        }
                        if (pos1.contains(tyreView.tyre6.getText().toString())) {
                            Utils.tyreDrawable(activity, tyreView.tyre6);
                        } else {
                            tyreView.tyre6Psi.setVisibility(View.INVISIBLE);
                        }

                        // The listeners follow the two-tyre pattern, each re-reading its own label
                        // when tapped.
                        tyreView.tyre3.setOnClickListener(v -> {
                            if (hasTyre(tyreView.tyre3.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, tyreView.tyre3.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        tyreView.tyre4.setOnClickListener(v -> {
                            if (hasTyre(tyreView.tyre4.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, tyreView.tyre4.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        tyreView.tyre5.setOnClickListener(v -> {
                            if (hasTyre(tyreView.tyre5.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, tyreView.tyre5.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        tyreView.tyre6.setOnClickListener(v -> {
                            if (hasTyre(tyreView.tyre6.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, tyreView.tyre6.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });

                        mainLayout.addView(two);

                    } else if (noOfTyres == 1) {
                        // A one-tyre entry is drawn as a single spare: the axle slot and front
                        // section go, the single-spare section shows, and the row fills mainLayout
                        // centred. Its label R.id.spare is looked up directly because the holder
                        // binds no field for it.
                        View one = getLayoutInflater().inflate(R.layout.swaptyre_select, null);
                        TyreViewHolder tyreView = new TyreViewHolder(one);
                        one.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                        one.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                        one.findViewById(R.id.spareLayout).setVisibility(View.VISIBLE);
                        TextView spareText = one.findViewById(R.id.spare);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.CENTER;
                        one.setLayoutParams(params);
                        // Bare first suffix with no axle prefix; an empty position array throws
                        // here.
                        String sparePos = positionArray[0];
                        spareText.setText("" + sparePos);
                        displayTpms(sparePos, tyreView.tyreSparePsi, tyreView.tyreSpareTemperature, tyreView.tyreSpareInflation, tyreView.tyreSpareBattery);
                        // A match hides the whole spareTyreLayout, not only the label.
                        if (position.equals(sparePos)) {
                            one.findViewById(R.id.spareTyreLayout).setVisibility(View.INVISIBLE);
                        }
                        if (pos1.contains(spareText.getText().toString())) {
                            Utils.tyreDrawable(activity, spareText);
                        } else {
                            // This is the same view the holder binds as tyreSparePsi.
                            one.findViewById(R.id.tyreSparePsi).setVisibility(View.INVISIBLE);
                        }
                        // Same hasTyre check and navigation as the other slots.
                        spareText.setOnClickListener(v -> {
                            if (hasTyre(spareText.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction().replace(R.id.frameFragment,
                                        SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, spareText.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });


                        mainLayout.addView(one);

                    } else if (noOfTyres == 8) {
                        // Eight-tyre rows show the eight-slot block and hide the ten-slot one.
                        // Unlike two- and four-tyre rows, they call no displayTpms and hide no
                        // panels: only labels, fitted marking and listeners are set.
                        View eight = getLayoutInflater().inflate(R.layout.swaptyre_select, null);
                        TyreViewHolder holder = new TyreViewHolder(eight);
                        eight.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                        eight.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                        eight.findViewById(R.id.spareLayout).setVisibility(View.GONE);
                        eight.findViewById(R.id.eightTireLayout).setVisibility(View.VISIBLE);
                        eight.findViewById(R.id.tenTireLayout).setVisibility(View.GONE);

                        // Needs eight suffixes. With fewer, the exception fires before anything is
                        // added to mainLayout, so this row and every later one are missing.
                        String pos2 = String.valueOf(axleNo) + positionArray[0];
                        String pos3 = String.valueOf(axleNo) + positionArray[1];
                        String pos4 = String.valueOf(axleNo) + positionArray[2];
                        String pos5 = String.valueOf(axleNo) + positionArray[3];
                        String pos6 = String.valueOf(axleNo) + positionArray[4];
                        String pos7 = String.valueOf(axleNo) + positionArray[5];
                        String pos8 = String.valueOf(axleNo) + positionArray[6];
                        String pos9 = String.valueOf(axleNo) + positionArray[7];

                        holder.trailerTire1.setText(pos2);
                        holder.trailerTire2.setText(pos3);
                        holder.trailerTire3.setText(pos4);
                        holder.trailerTire4.setText(pos5);
                        holder.trailerTire5.setText(pos6);
                        holder.trailerTire6.setText(pos7);
                        holder.trailerTire7.setText(pos8);
                        holder.trailerTire8.setText(pos9);

                        // Uses exact equality, so only the label equal to position is hidden.
                        if (position.equals(holder.trailerTire1.getText().toString())) {
                            holder.trailerTire1.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.trailerTire2.getText().toString())) {
                            holder.trailerTire2.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.trailerTire3.getText().toString())) {
                            holder.trailerTire3.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.trailerTire4.getText().toString())) {
                            holder.trailerTire4.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.trailerTire5.getText().toString())) {
                            holder.trailerTire5.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.trailerTire6.getText().toString())) {
                            holder.trailerTire6.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.trailerTire7.getText().toString())) {
                            holder.trailerTire7.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.trailerTire8.getText().toString())) {
                            holder.trailerTire8.setVisibility(View.INVISIBLE);
                        }

                        // Slots absent from pos1 keep their default look; there is no panel to
                        // hide in this block.
                        if (pos1.contains(holder.trailerTire1.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.trailerTire1);
                        }
                        if (pos1.contains(holder.trailerTire2.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.trailerTire2);
                        }
                        if (pos1.contains(holder.trailerTire3.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.trailerTire3);
                        }
                        if (pos1.contains(holder.trailerTire4.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.trailerTire4);
                        }
                        if (pos1.contains(holder.trailerTire5.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.trailerTire5);
                        }
                        if (pos1.contains(holder.trailerTire6.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.trailerTire6);
                        }
                        if (pos1.contains(holder.trailerTire7.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.trailerTire7);
                        }
                        if (pos1.contains(holder.trailerTire8.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.trailerTire8);
                        }

                        // Each listener re-reads its own trailerTire label and applies the same
                        // hasTyre check as the axle slots.
                        holder.trailerTire1.setOnClickListener(v -> {
                            if (hasTyre(holder.trailerTire1.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.trailerTire1.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.trailerTire2.setOnClickListener(v -> {
                            if (hasTyre(holder.trailerTire2.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.trailerTire2.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.trailerTire3.setOnClickListener(v -> {
                            if (hasTyre(holder.trailerTire3.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.trailerTire3.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.trailerTire4.setOnClickListener(v -> {
                            if (hasTyre(holder.trailerTire4.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.trailerTire4.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.trailerTire5.setOnClickListener(v -> {
                            if (hasTyre(holder.trailerTire5.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.trailerTire5.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.trailerTire6.setOnClickListener(v -> {
                            if (hasTyre(holder.trailerTire6.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.trailerTire6.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.trailerTire7.setOnClickListener(v -> {
                            if (hasTyre(holder.trailerTire7.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.trailerTire7.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.trailerTire8.setOnClickListener(v -> {
                            if (hasTyre(holder.trailerTire8.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.trailerTire8.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });

                        mainLayout.addView(eight);

                    } else if (noOfTyres == 10) {
                        // Ten-tyre rows mirror the eight-tyre branch, with the ten-slot block
                        // visible and the eight-slot block GONE. No readouts or panels are touched
                        // here either.
                        View ten = getLayoutInflater().inflate(R.layout.swaptyre_select, null);
                        TyreViewHolder holder = new TyreViewHolder(ten);
                        ten.findViewById(R.id.tyre1Layout).setVisibility(View.GONE);
                        ten.findViewById(R.id.frontLayout).setVisibility(View.GONE);
                        ten.findViewById(R.id.spareLayout).setVisibility(View.GONE);
                        ten.findViewById(R.id.eightTireLayout).setVisibility(View.GONE);
                        ten.findViewById(R.id.tenTireLayout).setVisibility(View.VISIBLE);

                        // Needs ten suffixes, and the same exact-match hiding applies as for
                        // the eight-tyre row.
                        String pos2 = String.valueOf(axleNo) + positionArray[0];
                        String pos3 = String.valueOf(axleNo) + positionArray[1];
                        String pos4 = String.valueOf(axleNo) + positionArray[2];
                        String pos5 = String.valueOf(axleNo) + positionArray[3];
                        String pos6 = String.valueOf(axleNo) + positionArray[4];
                        String pos7 = String.valueOf(axleNo) + positionArray[5];
                        String pos8 = String.valueOf(axleNo) + positionArray[6];
                        String pos9 = String.valueOf(axleNo) + positionArray[7];
                        String pos10 = String.valueOf(axleNo) + positionArray[8];
                        String pos11 = String.valueOf(axleNo) + positionArray[9];

                        // Suffix i goes to mtrailerTire i+1, in order.
                        holder.mtrailerTire1.setText(pos2);
                        holder.mtrailerTire2.setText(pos3);
                        holder.mtrailerTire3.setText(pos4);
                        holder.mtrailerTire4.setText(pos5);
                        holder.mtrailerTire5.setText(pos6);
                        holder.mtrailerTire6.setText(pos7);
                        holder.mtrailerTire7.setText(pos8);
                        holder.mtrailerTire8.setText(pos9);
                        holder.mtrailerTire9.setText(pos10);
                        holder.mtrailerTire10.setText(pos11);

                        if (position.equals(holder.mtrailerTire1.getText().toString())) {
                            holder.mtrailerTire1.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.mtrailerTire2.getText().toString())) {
                            holder.mtrailerTire2.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.mtrailerTire3.getText().toString())) {
                            holder.mtrailerTire3.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.mtrailerTire4.getText().toString())) {
                            holder.mtrailerTire4.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.mtrailerTire5.getText().toString())) {
                            holder.mtrailerTire5.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.mtrailerTire6.getText().toString())) {
                            holder.mtrailerTire6.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.mtrailerTire7.getText().toString())) {
                            holder.mtrailerTire7.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.mtrailerTire8.getText().toString())) {
                            holder.mtrailerTire8.setVisibility(View.INVISIBLE);

                        }

                        if (position.equals(holder.mtrailerTire9.getText().toString())) {
                            holder.mtrailerTire9.setVisibility(View.INVISIBLE);

                        }
                        if (position.equals(holder.mtrailerTire10.getText().toString())) {
                            holder.mtrailerTire10.setVisibility(View.INVISIBLE);
                        }

                        // Fitted marking only; unmarked slots stay as the layout defines them.
                        if (pos1.contains(holder.mtrailerTire1.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.mtrailerTire1);
                        }
                        if (pos1.contains(holder.mtrailerTire2.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.mtrailerTire2);
                        }
                        if (pos1.contains(holder.mtrailerTire3.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.mtrailerTire3);
                        }
                        if (pos1.contains(holder.mtrailerTire4.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.mtrailerTire4);
                        }
                        if (pos1.contains(holder.mtrailerTire5.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.mtrailerTire5);
                        }
                        if (pos1.contains(holder.mtrailerTire6.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.mtrailerTire6);
                        }
                        if (pos1.contains(holder.mtrailerTire7.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.mtrailerTire7);
                        }
                        if (pos1.contains(holder.mtrailerTire8.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.mtrailerTire8);
                        }
                        if (pos1.contains(holder.mtrailerTire9.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.mtrailerTire9);
                        }
                        if (pos1.contains(holder.mtrailerTire10.getText().toString())) {
                            Utils.tyreDrawable(activity, holder.mtrailerTire10);
                        }

                        // Ten listeners, each keyed to its own label.
                        holder.mtrailerTire1.setOnClickListener(v -> {
                            if (hasTyre(holder.mtrailerTire1.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.mtrailerTire1.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.mtrailerTire2.setOnClickListener(v -> {
                            if (hasTyre(holder.mtrailerTire2.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.mtrailerTire2.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.mtrailerTire3.setOnClickListener(v -> {
                            if (hasTyre(holder.mtrailerTire3.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.mtrailerTire3.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.mtrailerTire4.setOnClickListener(v -> {
                            if (hasTyre(holder.mtrailerTire4.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.mtrailerTire4.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.mtrailerTire5.setOnClickListener(v -> {
                            if (hasTyre(holder.mtrailerTire5.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.mtrailerTire5.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.mtrailerTire6.setOnClickListener(v -> {
                            if (hasTyre(holder.mtrailerTire6.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.mtrailerTire6.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.mtrailerTire7.setOnClickListener(v -> {
                            if (hasTyre(holder.mtrailerTire7.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.mtrailerTire7.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.mtrailerTire8.setOnClickListener(v -> {
                            if (hasTyre(holder.mtrailerTire8.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.mtrailerTire8.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.mtrailerTire9.setOnClickListener(v -> {
                            if (hasTyre(holder.mtrailerTire9.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.mtrailerTire9.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        holder.mtrailerTire10.setOnClickListener(v -> {
                            if (hasTyre(holder.mtrailerTire10.getText().toString()) != 0) {
                                ((TransactionActivity) activity).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frameFragment, SwapTyreFragment.newInstance(SwapTyresAxleConfig.this, position, holder.mtrailerTire10.getText().toString(), assetId)).commitAllowingStateLoss();
                            } else {
                                Toaster.showLong(activity, R.string.no_tyre);
                            }
                        });
                        mainLayout.addView(ten);
                    }
                    // Rows are appended in config order, so the first entry becomes the top row. A
                    // row whose count matched no branch is appended empty.
                    axleConfigLayout.addView(mainLayout);
                }
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds one tyre on this asset at pos whose last transaction is Fitment, Rotation, Inspect or
     * Alignment, and writes its sensor readings into the given views. With no such tyre nothing
     * changes, so the panel keeps its current visibility. With several, findFirst returns one
     * without any sort applied. The panel is hidden only when the tyre exists but lacks usable
     * sensor data.
     */
    private void displayTpms(String pos, LinearLayout psi, TextView temperature, TextView inflation, TextView charging) {
        final RTyre realmTyre = realm.where(RTyre.class)
                .equalTo("AssetId", assetId)
                .and()
                .equalTo("lastStatus.position", pos)
                .and()
                .in("lastStatus.transaction", new String[]{"Fitment", "Rotation", "Inspect", "Alignment"})
                .findFirst();
        if (realmTyre != null) {
            RTpmsData tpmsData = realmTyre.getTpmsData();
            // Missing TPMS data or a null or empty tpid counts as "no sensor".
            if (!(tpmsData == null || tpmsData.getTpid() == null || tpmsData.getTpid().equals(""))) {
                // kPa to psi
                inflation.setText((int) (tpmsData.getTpsi() * 0.14503) + " P");
                // A ttmp of 24.8 becomes 24 and then "24°". The empty string turns the expression
                // into string concatenation; without it, the int and the char would be added as
                // numbers.
                temperature.setText((int) tpmsData.getTtmp() + "" + (char) 0x00B0);
                // A fixed string of four full-block characters, independent of the sensor data.
                charging.setText("\u2588 \u2588 \u2588 \u2588");
            } else {
                // The tyre is present but has no sensor, so the whole readout panel is hidden.
                psi.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Field holder for one swaptyre_select row. Its constructor binds every field at once, so it
     * has to be built from a view of that layout, after inflation and before any field is read.
     */
    class TyreViewHolder {
        @BindView(R2.id.tire1)
        RelativeLayout tireLayout1;
        @BindView(R2.id.tire2)
        RelativeLayout tireLayout2;
        @BindView(R2.id.tire3)
        RelativeLayout tireLayout3;
        @BindView(R2.id.tire4)
        RelativeLayout tireLayout4;
        @BindView(R2.id.tire5)
        RelativeLayout tireLayout5;
        @BindView(R2.id.tire6)
        RelativeLayout tireLayout6;

        @BindView(R2.id.tyre1)
        TextView tyre1;
        @BindView(R2.id.tyre1Psi)
        LinearLayout tyre1Psi;
        @BindView(R2.id.tyre1Inflation)
        TextView tyre1Inflation;
        @BindView(R2.id.tyre1Temperature)
        TextView tyre1Temperature;
        @BindView(R2.id.tyre1Battery)
        TextView tyre1Battery;

        @BindView(R2.id.tyre2)
        TextView tyre2;
        @BindView(R2.id.tyre2Psi)
        LinearLayout tyre2Psi;
        @BindView(R2.id.tyre2Inflation)
        TextView tyre2Inflation;
        @BindView(R2.id.tyre2Temperature)
        TextView tyre2Temperature;
        @BindView(R2.id.tyre2Battery)
        TextView tyre2Battery;

        @BindView(R2.id.swap4)
        LinearLayout twoSpareAxle;
        @BindView(R2.id.tyreSparePsi)
        LinearLayout tyreSparePsi;
        @BindView(R2.id.tyreSpareInflation)
        TextView tyreSpareInflation;
        @BindView(R2.id.tyreSpareTemperature)
        TextView tyreSpareTemperature;
        @BindView(R2.id.tyreSpareBattery)
        TextView tyreSpareBattery;
        @BindView(R2.id.imgSwap2)
        ImageView imgSwap2;

        @BindView(R2.id.spareLayout1)
        RelativeLayout spareLayout1;
        @BindView(R2.id.tyreSparePsi1)
        LinearLayout tyreSparePsi1;
        @BindView(R2.id.tyreSpareInflation1)

        TextView tyreSpareInflation1;
        @BindView(R2.id.tyreSpareTemperature1)
        TextView tyreSpareTemperature1;
        @BindView(R2.id.tyreSpareBattery1)
        TextView tyreSpareBattery1;
        @BindView(R2.id.spare1)
        TextView spare1;

        @BindView(R2.id.spareLayout2)
        RelativeLayout spareLayout2;
        @BindView(R2.id.tyreSparePsi2)
        LinearLayout tyreSparePsi2;
        @BindView(R2.id.tyreSpareInflation2)
        TextView tyreSpareInflation2;
        @BindView(R2.id.tyreSpareTemperature2)
        TextView tyreSpareTemperature2;
        @BindView(R2.id.tyreSpareBattery2)
        TextView tyreSpareBattery2;
        @BindView(R2.id.spare2)
        TextView spare2;

        @BindView(R2.id.tyre3Psi)
        LinearLayout tyre3Psi;
        @BindView(R2.id.tyre3Inflation)
        TextView tyre3Inflation;
        @BindView(R2.id.tyre3Temperature)
        TextView tyre3Temperature;
        @BindView(R2.id.tyre3Battery)
        TextView tyre3Battery;
        @BindView(R2.id.tyre3)
        TextView tyre3;

        @BindView(R2.id.tyre4)
        TextView tyre4;
        @BindView(R2.id.tyre4Psi)
        LinearLayout tyre4Psi;
        @BindView(R2.id.tyre4Inflation)
        TextView tyre4Inflation;
        @BindView(R2.id.tyre4Temperature)
        TextView tyre4Temperature;
        @BindView(R2.id.tyre4Battery)
        TextView tyre4Battery;

        @BindView(R2.id.tyre5)
        TextView tyre5;
        @BindView(R2.id.tyre5Psi)
        LinearLayout tyre5Psi;
        @BindView(R2.id.tyre5Inflation)
        TextView tyre5Inflation;
        @BindView(R2.id.tyre5Temperature)
        TextView tyre5Temperature;
        @BindView(R2.id.tyre5Battery)
        TextView tyre5Battery;

        @BindView(R2.id.tyre6)
        TextView tyre6;
        @BindView(R2.id.tyre6Psi)
        LinearLayout tyre6Psi;
        @BindView(R2.id.tyre6Inflation)
        TextView tyre6Inflation;
        @BindView(R2.id.tyre6Temperature)
        TextView tyre6Temperature;
        @BindView(R2.id.tyre6Battery)
        TextView tyre6Battery;

        @BindView(R2.id.depthText)
        TextView depthText;
        @BindView(R2.id.depthText2)
        TextView depthText2;
        @BindView(R2.id.depthText3)
        TextView depthText3;
        @BindView(R2.id.depthText4)
        TextView depthText4;
        @BindView(R2.id.depthText5)
        TextView depthText5;
        @BindView(R2.id.depthText6)
        TextView depthText6;

        @BindView(R2.id.eightTireLayout)
        RelativeLayout eightTireLayout;
        @BindView(R2.id.trailerTireLayout1)
        RelativeLayout trailerTireLayout1;
        @BindView(R2.id.trailerTire1)
        TextView trailerTire1;
        @BindView(R2.id.trailerDepthText1)
        TextView trailerDepthText1;

        @BindView(R2.id.trailerTireLayout2)
        RelativeLayout trailerTireLayout2;
        @BindView(R2.id.trailerTire2)
        TextView trailerTire2;
        @BindView(R2.id.trailerDepthText2)
        TextView trailerDepthText2;

        @BindView(R2.id.trailerTireLayout3)
        RelativeLayout trailerTireLayout3;
        @BindView(R2.id.trailerTire3)
        TextView trailerTire3;
        @BindView(R2.id.trailerDepthText3)
        TextView trailerDepthText3;

        @BindView(R2.id.trailerTireLayout4)
        RelativeLayout trailerTireLayout4;
        @BindView(R2.id.trailerTire4)
        TextView trailerTire4;
        @BindView(R2.id.trailerDepthText4)
        TextView trailerDepthText4;

        @BindView(R2.id.trailerTireLayout5)
        RelativeLayout trailerTireLayout5;
        @BindView(R2.id.trailerTire5)
        TextView trailerTire5;
        @BindView(R2.id.trailerDepthText5)
        TextView trailerDepthText5;

        @BindView(R2.id.trailerTireLayout6)
        RelativeLayout trailerTireLayout6;
        @BindView(R2.id.trailerTire6)
        TextView trailerTire6;
        @BindView(R2.id.trailerDepthText6)
        TextView trailerDepthText6;

        @BindView(R2.id.trailerTireLayout7)
        RelativeLayout trailerTireLayout7;
        @BindView(R2.id.trailerTire7)
        TextView trailerTire7;
        @BindView(R2.id.trailerDepthText7)
        TextView trailerDepthText7;

        @BindView(R2.id.trailerTireLayout8)
        RelativeLayout trailerTireLayout8;
        @BindView(R2.id.trailerTire8)
        TextView trailerTire8;
        @BindView(R2.id.trailerDepthText8)
        TextView trailerDepthText8;

        @BindView(R2.id.tenTireLayout)
        RelativeLayout tenTireLayout;
        @BindView(R2.id.mtrailerTireLayout1)
        RelativeLayout mtrailerTireLayout1;
        @BindView(R2.id.mtrailerTire1)
        TextView mtrailerTire1;
        @BindView(R2.id.mtrailerDepthText1)
        TextView mtrailerDepthText1;

        @BindView(R2.id.mtrailerTireLayout2)
        RelativeLayout mtrailerTireLayout2;
        @BindView(R2.id.mtrailerTire2)
        TextView mtrailerTire2;
        @BindView(R2.id.mtrailerDepthText2)
        TextView mtrailerDepthText2;

        @BindView(R2.id.mtrailerTireLayout3)
        RelativeLayout mtrailerTireLayout3;
        @BindView(R2.id.mtrailerTire3)
        TextView mtrailerTire3;
        @BindView(R2.id.mtrailerDepthText3)
        TextView mtrailerDepthText3;

        @BindView(R2.id.mtrailerTireLayout4)
        RelativeLayout mtrailerTireLayout4;
        @BindView(R2.id.mtrailerTire4)
        TextView mtrailerTire4;
        @BindView(R2.id.mtrailerDepthText4)
        TextView mtrailerDepthText4;

        @BindView(R2.id.mtrailerTireLayout5)
        RelativeLayout mtrailerTireLayout5;
        @BindView(R2.id.mtrailerTire5)
        TextView mtrailerTire5;
        @BindView(R2.id.mtrailerDepthText5)
        TextView mtrailerDepthText5;

        @BindView(R2.id.mtrailerTireLayout6)
        RelativeLayout mtrailerTireLayout6;
        @BindView(R2.id.mtrailerTire6)
        TextView mtrailerTire6;
        @BindView(R2.id.mtrailerDepthText6)
        TextView mtrailerDepthText6;

        @BindView(R2.id.mtrailerTireLayout7)
        RelativeLayout mtrailerTireLayout7;
        @BindView(R2.id.mtrailerTire7)
        TextView mtrailerTire7;
        @BindView(R2.id.mtrailerDepthText7)
        TextView mtrailerDepthText7;

        @BindView(R2.id.mtrailerTireLayout8)
        RelativeLayout mtrailerTireLayout8;
        @BindView(R2.id.mtrailerTire8)
        TextView mtrailerTire8;
        @BindView(R2.id.mtrailerDepthText8)
        TextView mtrailerDepthText8;

        @BindView(R2.id.mtrailerTireLayout9)
        RelativeLayout mtrailerTireLayout9;
        @BindView(R2.id.mtrailerTire9)
        TextView mtrailerTire9;
        @BindView(R2.id.mtrailerDepthText9)
        TextView mtrailerDepthText9;

        @BindView(R2.id.mtrailerTireLayout10)
        RelativeLayout mtrailerTireLayout10;
        @BindView(R2.id.mtrailerTire10)
        TextView mtrailerTire10;
        @BindView(R2.id.mtrailerDepthText10)
        TextView mtrailerDepthText10;

        /**
         * ButterKnife.bind finds the binding class by this class's name and runs it against v; a
         * missing view throws IllegalStateException.
         */
        TyreViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Field holder for a swap summary: unprefixed views for one tyre, sw-prefixed ones for the
     * other, then a comment box, a swap button, two picture lists and a close icon. It declares no
     * constructor, so its fields stay null until ButterKnife.bind is called on an instance with a
     * root view.
     */
    class SwapBottomDialogSheetView {
        @BindView(R2.id.position)
        TextView position;
        @BindView(R2.id.company)
        TextView company;
        @BindView(R2.id.tyrenum)
        TextView tyreNum;
        @BindView(R2.id.total)
        TextView total;
        @BindView(R2.id.depth)
        TextView depth;

        @BindView(R2.id.swap_position)
        TextView swPosition;
        @BindView(R2.id.swap_company)
        TextView swCompany;
        @BindView(R2.id.swap_snum)
        TextView swSNum;
        @BindView(R2.id.swap_total)
        TextView swTotal;
        @BindView(R2.id.swap_depth)
        TextView swDepth;

        @BindView(R2.id.txtComments)
        AppCompatEditText comments;

        @BindView(R2.id.btnSwap)
        Button swap;

        @BindView(R2.id.pictures_recycler)
        RecyclerView picturesRecyclerView;
        @BindView(R2.id.swP_recycler)
        RecyclerView swap_picturesRecycler;

        @BindView(R2.id.close)
        AppCompatImageView close;
    }


    /**
     * Undoes onCreate: it unregisters from the bus and closes the Realm. After this, hasTyre and
     * displayTpms must not run, because a query on a closed Realm throws IllegalStateException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        realm.close();
    }

    /**
     * Counts tyres on this asset whose last position equals tyrePos, with no filter on transaction
     * kind. Callers treat any non-zero count as a tyre being present, so duplicates behave like
     * one, and 0 means nothing is recorded there. Needs the Realm opened in onCreate, on the same
     * thread.
     */
    public int hasTyre(String tyrePos) {
        RealmResults<RTyre> realmTyre = realm.where(RTyre.class)
                .equalTo("AssetId", assetId)
                .and()
                .equalTo("lastStatus.position", tyrePos)
                .findAll();
        return realmTyre.size();
    }

}
