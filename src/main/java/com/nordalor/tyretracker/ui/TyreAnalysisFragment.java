/*
 * Shows an analysis screen for one tyre on one asset. newInstance packs the asset id and tyre
 * number into the arguments, and onCreate reads them back, opens Realm and asks TyrePresenter for
 * the analysis. onViewCreated then fills the odometer, tread depth, position and cost per km from
 * the tyre's last stored status. The presenter's callback passes the response to displayData,
 * which writes the driving counters, builds weighted road-type buttons, sets the idle, ride, load
 * and empty bars, and hands the two distributions to the bar-chart setup methods. Both paths write
 * into views that ButterKnife binds in onCreateView, so they depend on that binding having run
 * first.
 */
package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.TyreAnalysis;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreAnalysisView;
import com.nordalor.tyretracker.util.SpeedFreqMarkerView;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the many setText calls that build text by string concatenation. Both
 * bar charts register this fragment as their selection listener, which is why it implements
 * OnChartValueSelectedListener.
 */
@SuppressLint("SetTextI18n")
public class TyreAnalysisFragment extends Fragment implements OnChartValueSelectedListener {

    @BindView(R.id.tyreDepth) TextView tyreDepth;
    @BindView(R.id.harshAcc) TextView harshAcc;
    @BindView(R.id.harshBraken) TextView harshBraken;
    @BindView(R.id.staSto) TextView staSto;
    @BindView(R.id.upHill) TextView upHill;
    @BindView(R.id.downHill) TextView downHill;
    @BindView(R.id.plain) TextView plain;

    @BindView(R.id.idlePerc) TextView idlePerc;
    @BindView(R.id.idleHrs) TextView idleHrs;
    @BindView(R.id.idleProgress) LinearLayout idleProgress;

    @BindView(R.id.ridePerc) TextView ridePerc;
    @BindView(R.id.rideHrs) TextView rideHrs;
    @BindView(R.id.rideProgress) LinearLayout rideProgress;

    @BindView(R.id.loadPerc) TextView loadPerc;
    @BindView(R.id.loadKms) TextView loadKms;
    @BindView(R.id.loadProgress) LinearLayout loadProgress;

    @BindView(R.id.emptyPerc) TextView emptyPerc;
    @BindView(R.id.emptyKms) TextView emptyKms;
    @BindView(R.id.emptyProgress) LinearLayout emptyProgress;

    @BindView(R.id.typeNh) Button typeNh;
    @BindView(R.id.typeSh) Button typeSh;
    @BindView(R.id.typeMuddy) Button typeMuddy;
    @BindView(R.id.typeOther) Button typeOther;

    @BindView(R.id.speed_barchart) BarChart speed_barchart;
    @BindView(R.id.psi_barchart) BarChart psi_barchart;

    @BindView(R.id.company) TextView company;
    @BindView(R.id.total) TextView total;
    @BindView(R.id.position) TextView position;
    @BindView(R.id.positionLay) LinearLayout positionLay;
    @BindView(R.id.cpkm) TextView cpkm;

    @BindView(R.id.roadTypeLay) LinearLayout roadTypeLay;
    @BindView(R.id.loadTypeRecyclerView) RecyclerView loadTypeRecyclerView;

    @BindView(R.id.toolbar) Toolbar toolbar;

    private Realm realm;

    /**
     * Left package-private so the injector can assign it. It must be set before onCreate builds
     * the presenter, which receives it.
     */
    BootstrapServiceProvider serviceProvider;
    /**
     * Tyre number from the arguments. Together with assetId it selects the RTyre and RTyreHistory
     * rows; it stays null when no arguments were supplied.
     */
    private String tyreNo;
    /**
     * Stays 0 when no arguments were supplied, and then the Realm lookups match whatever rows
     * carry AssetId 0.
     */
    private int assetId;

    /**
     * assetId is stored under "AssetId" and tyreNo under "tyreNo". onCreate reads the same keys, so
     * a renamed key on either side leaves the field at its default.
     */
    public static TyreAnalysisFragment newInstance(int assetId, String tyreNo) {
        TyreAnalysisFragment fragment = new TyreAnalysisFragment();
        Bundle args = new Bundle();
        args.putInt("AssetId", assetId);
        args.putString("tyreNo", tyreNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the presenter built below takes serviceProvider as a
        // constructor argument.
        BootstrapApplication.component().inject(this);

        if (getArguments() != null) {
            assetId = getArguments().getInt("AssetId");
            tyreNo = getArguments().getString("tyreNo");
        }

        // Realm.init has to run before getDefaultInstance. If getting the default instance throws,
        // a default configuration is installed from a bare builder and the call is retried; a
        // second failure is not caught.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }

        TyrePresenter presenter = new TyrePresenter(getActivity(), serviceProvider, new TyreAnalysisView() {
            @Override
            public void getTyreAnalysis(TyreAnalysis data) {
                // displayData writes to views bound in onCreateView, so it needs this response to
                // arrive after that binding.
                displayData(data);
            }

            @Override
            public void onError(String error) {
                // On error only the progress indicator is hidden; the screen keeps whatever it
                // already shows.
                Utils.hideProgress();
            }

            @Override
            public void onSuccess() {

            }
        });
        presenter.getTyreAnalysis(assetId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_tyres, container, false);
        // Fills every @BindView field from the inflated layout. The Realm lookups in onViewCreated
        // and displayData rely on these fields being non-null.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setTitle(R.string.my_tyres);
        toolbar.setNavigationIcon(R.drawable.ic_leading_arrow);
        toolbar.setNavigationOnClickListener(v -> {
            // The back arrow finishes the whole host activity rather than popping this fragment.
            getActivity().finish();
        });

        RealmResults<RTyreHistory> history = realm.where(RTyreHistory.class)
                .equalTo("tyreNo", tyreNo)
                .sort("histDate", Sort.DESCENDING)
                .findAll();

        RAsset rAsset = realm.where(RAsset.class).equalTo("AssetId", assetId).findFirst();
        // Matches on both asset id and tyre number, so one tyre number fitted to a different asset
        // is not picked up. When no row matches, the summary views keep their layout text.
        RTyre rTyre = realm.where(RTyre.class).equalTo("AssetId", assetId).and().equalTo("tyreNo", tyreNo).findFirst();
        if (rTyre != null) {

            RTyreHistory status = rTyre.getLastStatus();
            if (status != null) {
                for (RTyreHistory tyreHistory : history) {
                    tyreHistory.getTyreOdometer();
                }

                total.setText("" + Utils.kmConversion(status.getTyreOdometer()));
                tyreDepth.setText("" + status.getTreadDepth());
                position.setText("" + status.getPosition());
                // Cost per km is the tyre amount divided by its distance in km in double
                // arithmetic. For example, 12000 over 48000 km gives 0.25 before formatting. A
                // distance of 0 yields Infinity or NaN instead of an exception.
                cpkm.setText("" + Constants.AppConstants.decimalFormat.format((rTyre.getAmount() / (double) Utils.kmConversion(status.getTyreOdometer()))));
            }
        }
    }


    private void displayData(TyreAnalysis data) {
        // A null response is ignored, so every view keeps its previous content.
        if (data != null) {
            harshAcc.setText("" + data.getHarshAcc());
            harshBraken.setText("" + data.getHarshBraken());
            staSto.setText("" + data.getStartStop());
            upHill.setText("" + data.getRoadType().getUpHill());
            downHill.setText("" + data.getRoadType().getDownHill());
            plain.setText("" + data.getRoadType().getPlain());

            // Each road becomes a button of width 0 whose layout weight is its parsed percentage,
            // so the buttons share roadTypeLay's width in proportion. For example, roads at "60"
            // and "40" take 60% and 40%. Buttons are appended and never cleared, so a second
            // response adds a second set. A non-numeric percentage throws NumberFormatException,
            // and an unknown colour string makes Color.parseColor throw IllegalArgumentException.
            for (int i = 0; i < data.getRoadType().getRoads().size(); i++) {
                Button btn = new Button(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        Float.parseFloat(data.getRoadType().getRoads().get(i).getData()));
                params.gravity = Gravity.CENTER;
                btn.setLayoutParams(params);
                btn.setBackgroundColor(Color.parseColor(data.getRoadType().getRoads().get(i).getColor()));
                btn.setText(data.getRoadType().getRoads().get(i).getText() + "\n" + data.getRoadType().getRoads().get(i).getData() + "%");
                btn.setTextSize(8f);
                roadTypeLay.addView(btn);
            }

            // Index 0 of the idle list feeds the idle row and index 1 the ride row, so the list
            // needs at least two entries or get throws IndexOutOfBoundsException.
            idlePerc.setText("" + data.getIdle().get(0).getData());
            idleHrs.setText("" + data.getIdle().get(0).getHrs());
            idleProgress.setWeightSum(Float.parseFloat(data.getIdle().get(0).getData()));
            idleProgress.setBackgroundColor(Color.parseColor(data.getIdle().get(0).getColor()));

            ridePerc.setText("" + data.getIdle().get(1).getData());
            rideHrs.setText("" + data.getIdle().get(1).getHrs());
            rideProgress.setWeightSum(Float.parseFloat(data.getIdle().get(1).getData()));
            rideProgress.setBackgroundColor(Color.parseColor(data.getIdle().get(1).getColor()));

            // getKms and getData are passed straight to setText, while getData is also parsed as a
            // float below. A load list with fewer than two entries throws just like the idle list.
            loadKms.setText(data.getLoad().get(0).getKms());
            loadPerc.setText(data.getLoad().get(0).getData());
            loadProgress.setWeightSum(Float.parseFloat(data.getLoad().get(0).getData()));
            loadProgress.setBackgroundColor(Color.parseColor(data.getLoad().get(0).getColor()));

            emptyKms.setText(data.getLoad().get(1).getKms());
            emptyPerc.setText(data.getLoad().get(1).getData());
            emptyProgress.setWeightSum(Float.parseFloat(data.getLoad().get(1).getData()));
            emptyProgress.setBackgroundColor(Color.parseColor(data.getLoad().get(1).getColor()));

            loadTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            loadTypeRecyclerView.setAdapter(new LoadTypeAdapter(getActivity(), data.getLoadType()));

            // Both setup methods iterate the lists with size(), so a null list throws
            // NullPointerException, while an empty list gives charts with no bars.
            setSpeedBarChart(data.getSpeedDistribution());
            setPsiBarChart(data.getPsiDistribution());

        }
    }

    @Override
    public void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }

    private void setSpeedBarChart(List<TyreAnalysis.SpeedDistribution> data) {
        // Applied only as the x-axis label granularity, so labels sit at least 9 x units apart.
        // The width of the bars themselves is left at BarData's own setting.
        float barWidth = 9f;

        ArrayList<BarEntry> yValues = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // Bars and colours are built in the same pass, so the colour at index i belongs to bar i.
        // For example, a first data point [40, 12] with colour "#ff0000" gives a red bar of height
        // 12 at x 40. A point held as anything other than Long throws ClassCastException.
        for (int i = 0; i < data.size(); i++) {
            // each point is a [x, y] pair of longs
            yValues.add(new BarEntry(((Long) ((List) data.get(i).getData().get(0)).get(0)).floatValue(),
                    ((Long) ((List) data.get(i).getData().get(0)).get(1)).floatValue()));

            colors.add(Color.parseColor(data.get(i).getColor()));
        }

        BarDataSet set = new BarDataSet(yValues, "speed");
        set.setColors(colors);
        set.setHighLightColor(Color.rgb(238, 162, 54));
        set.setHighlightEnabled(true);
        set.setDrawValues(false);

        BarData data1 = new BarData(set);
        speed_barchart.setData(data1);
        speed_barchart.setOnChartValueSelectedListener(this);
        speed_barchart.setDrawGridBackground(false);
        speed_barchart.setNoDataText("Loading...");
        speed_barchart.getDescription().setEnabled(false);

        // The marker is tied to this chart so it can position itself over the highlighted bar.
        MarkerView mv = new SpeedFreqMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(speed_barchart);
        speed_barchart.setMarker(mv);

        speed_barchart.setTouchEnabled(true);

        // enable scaling and dragging
        speed_barchart.setDoubleTapToZoomEnabled(false);
        speed_barchart.setDragEnabled(true);
        speed_barchart.setScaleXEnabled(true);
        speed_barchart.setScaleYEnabled(false);
        speed_barchart.setPinchZoom(false);

        YAxis leftAxis = speed_barchart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(false);
        // The minimum sits just above zero, so bars start from the baseline while the hidden left
        // axis still controls the y range.
        leftAxis.setAxisMinimum(com.github.mikephil.charting.utils.Utils.FLOAT_EPSILON);

        YAxis rightAxis = speed_barchart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = speed_barchart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setGranularity(barWidth);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        speed_barchart.setFitBars(true); // make the x-axis fit exactly all bars
        speed_barchart.getLegend().setEnabled(false); // hide legend
        speed_barchart.invalidate(); // refresh
    }

    /**
     * Same setup as setSpeedBarChart except for an empty data set label; a change to one chart's
     * behaviour needs mirroring here to keep the two alike.
     */
    private void setPsiBarChart(List<TyreAnalysis.PsiDistribution> data) {
        float barWidth = 9f;

        ArrayList<BarEntry> yValues = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // each point is a [x, y] pair of longs
            yValues.add(new BarEntry(((Long) ((List) data.get(i).getData().get(0)).get(0)).floatValue(),
                    ((Long) ((List) data.get(i).getData().get(0)).get(1)).floatValue()));

            colors.add(Color.parseColor(data.get(i).getColor()));
        }

        BarDataSet set = new BarDataSet(yValues, "");
        set.setColors(colors);
        set.setHighLightColor(Color.rgb(238, 162, 54));
        set.setHighlightEnabled(true);
        set.setDrawValues(false);

        BarData data1 = new BarData(set);
        psi_barchart.setData(data1);
        psi_barchart.setOnChartValueSelectedListener(this);
        psi_barchart.setDrawGridBackground(false);
        psi_barchart.setNoDataText("Loading...");
        psi_barchart.getDescription().setEnabled(false);

        MarkerView mv = new SpeedFreqMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(psi_barchart);
        psi_barchart.setMarker(mv);

        psi_barchart.setTouchEnabled(true);

        // enable scaling and dragging
        psi_barchart.setDoubleTapToZoomEnabled(false);
        psi_barchart.setDragEnabled(true);
        psi_barchart.setScaleXEnabled(true);
        psi_barchart.setScaleYEnabled(false);
        psi_barchart.setPinchZoom(false);

        YAxis leftAxis = psi_barchart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(false);
        leftAxis.setAxisMinimum(com.github.mikephil.charting.utils.Utils.FLOAT_EPSILON);

        YAxis rightAxis = psi_barchart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = psi_barchart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setGranularity(barWidth);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        psi_barchart.setFitBars(true); // make the x-axis fit exactly all bars
        psi_barchart.getLegend().setEnabled(false); // hide legend
        psi_barchart.invalidate(); // refresh
    }
}
