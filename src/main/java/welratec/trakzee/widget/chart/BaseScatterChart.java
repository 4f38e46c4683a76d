/*
 * Scatter chart view for plotting readings against a lower and an upper limit. The constructors
 * set shared axis styling. Each plot method then clears the chart, draws dashed Min and Max limit
 * lines on the left axis, sorts the readings by their x value, and splits them into an in-range
 * data set and an out-of-range data set with separate colours. A marker view built from a
 * rasterized arrow drawable shows details of a tapped point. The plot methods catch and print any
 * exception, so a failure leaves the chart cleared instead of reaching the caller.
 */
package welratec.trakzee.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.trackindia.trackworld.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.AlternateVoltageDetailModel;
import welratec.trakzee.models.EngineTemperatureDetailModel;
import welratec.trakzee.widget.ChartMarkerView;
import welratec.trakzee.widget.EngineTemperatureMarkerView;
import welratec.trakzee.widget.VoltageMarkerView;

/**
 * This class use to show all base formatting of ScattertChart
 */
public final class BaseScatterChart extends ScatterChart {
    static {
        new Companion(null);
    }

    /**
     * All three constructors apply the same setup: x labels at the bottom with a step of at least
     * 20 units, grid lines on both shown axes, and the right axis, description and legend hidden.
     * The no-data message is empty, so a separate text view can report missing data.
     */
    public BaseScatterChart(Context context) {
        super(context);
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularity(20f);
        getAxisLeft().setDrawGridLines(true);
        setNoDataText("");
        ComponentBase description = getDescription();
        description.setEnabled(false);
        ComponentBase axisRight = getAxisRight();
        axisRight.setEnabled(false);
        ComponentBase legend = getLegend();
        legend.setEnabled(false);
        invalidate();
    }

    public BaseScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularity(20f);
        getAxisLeft().setDrawGridLines(true);
        setNoDataText("");
        ComponentBase description = getDescription();
        description.setEnabled(false);
        ComponentBase axisRight = getAxisRight();
        axisRight.setEnabled(false);
        ComponentBase legend = getLegend();
        legend.setEnabled(false);
        invalidate();
    }

    public BaseScatterChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularity(20f);
        getAxisLeft().setDrawGridLines(true);
        setNoDataText("");
        ComponentBase description = getDescription();
        description.setEnabled(false);
        ComponentBase axisRight = getAxisRight();
        axisRight.setEnabled(false);
        ComponentBase legend = getLegend();
        legend.setEnabled(false);
        invalidate();
    }

    /**
     * Builds a black dashed limit line with 10-unit dashes and 10-unit gaps. Only the exact label
     * "Min" puts its text at the top left, and any other label goes at the bottom left. With max
     * above min, both labels therefore sit between the two lines.
     */
    private LimitLine createLimitLine(float restingLimit, String labelRestingMinimum) {
        LimitLine limitLine = new LimitLine(restingLimit, labelRestingMinimum);
        limitLine.setLineColor(Color.BLACK);
        limitLine.setLabelPosition(Intrinsics.areEqual(labelRestingMinimum, "Min") ?
                LimitLine.LimitLabelPosition.LEFT_TOP : LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        limitLine.enableDashedLine(10f, 10f, 0f);
        return limitLine;
    }

    /**
     * Leaves only horizontal pinch zoom, so points can be spread along the x axis while the
     * vertical scale stays fixed.
     */
    private void configureZoom() {
        // disable double tap zoom
        setDoubleTapToZoomEnabled(false);

        // disable Y axis zooming, keep X axis zooming
        setScaleYEnabled(false);
        setScaleXEnabled(true);
    }

    /**
     * This method will set axis Color
     *  @param lineAxisColor Color for Axis Line
     *  @param textColor Color of Text
     */
    public final void setAxisColors(int lineAxisColor, int textColor) {
        // Colours only the x axis and the left axis, the two axes the constructors leave enabled.
        AxisBase xAxis = getXAxis();
        xAxis.setAxisLineColor(lineAxisColor);
        ComponentBase xAxis1 = getXAxis();
        xAxis1.setTextColor(textColor);
        AxisBase axisLeft = getAxisLeft();
        axisLeft.setAxisLineColor(lineAxisColor);
        ComponentBase axisLeft1 = getAxisLeft();
        axisLeft1.setTextColor(textColor);
    }

    /**
     * Plots voltage against rpm. Points with a voltage from minValue to maxValue inclusive go to
     * the in-range set. For example, with limits 12 and 14, a reading of 14 is in range and 15 is
     * out. tvNoData may be null here.
     */
    public final void plotVoltageData(int maxValue, int minValue,
                                      AppCompatTextView tvNoData, ArrayList<AlternateVoltageDetailModel.ReportGraphData> alData) {
        try {
            clear();
            // Removing old limit lines first keeps repeated calls from stacking extra Min and Max
            // lines.
            getAxisLeft().removeAllLimitLines();
            getAxisLeft().addLimitLine(createLimitLine(minValue, "Min"));
            getAxisLeft().addLimitLine(createLimitLine(maxValue, "Max"));

            ArrayList<Entry> insideEntries = new ArrayList<>();
            ArrayList<Entry> outsideEntries = new ArrayList<>();
            ArrayList<String> alXValue = new ArrayList<>();
            ArrayList<String> alYValue = new ArrayList<>();
            // Sorts the caller's list in place by ascending rpm, so entries are added in x order,
            // which the chart's search for a touched point expects.
            CollectionsKt.sortWith(alData, RpmComparator.INSTANCE);
            // The string lists are built from the sorted list, so index i in them matches alData
            // index i in the loop below; each value is parsed back to a float for its entry, and
            // the entry keeps its source model as data.
            for (AlternateVoltageDetailModel.ReportGraphData data : alData) {
                alXValue.add(String.valueOf(data.getRpm()));
                alYValue.add(String.valueOf(data.getVoltage()));
            }
            int size = alData.size();
            for (int i = 0; i < size; i++) {
                AlternateVoltageDetailModel.ReportGraphData detailModel = alData.get(i);
                int voltage = detailModel.getVoltage();
                // Only the y value is tested. A reading equal to a limit counts as inside, and
                // only values strictly below minValue or above maxValue land in the out-of-range
                // set.
                if ((minValue > voltage) || (maxValue < voltage)) {
                    outsideEntries.add(new Entry(Float.parseFloat(alXValue.get(i)), Float.parseFloat(alYValue.get(i)), alData.get(i)));
                } else {
                    insideEntries.add(new Entry(Float.parseFloat(alXValue.get(i)), Float.parseFloat(alYValue.get(i)), alData.get(i)));
                }
            }
            ScatterDataSet insideChartDataSet = new ScatterDataSet(insideEntries, "");
            ScatterDataSet outsideChartDataSet = new ScatterDataSet(outsideEntries, "");
            // In-range points use the running colour and out-of-range points the stop colour, both
            // drawn as circles without value text.
            insideChartDataSet.setColor(ContextCompat.getColor(getContext(), R.color.running));
            insideChartDataSet.setScatterShape(ScatterShape.CIRCLE);
            outsideChartDataSet.setColor(ContextCompat.getColor(getContext(), R.color.stop));
            outsideChartDataSet.setScatterShape(ScatterShape.CIRCLE);
            insideChartDataSet.setDrawValues(false);
            outsideChartDataSet.setDrawValues(false);
            // Emptiness of the list alone decides whether the no-data view shows, whatever the
            // voltage values are.
            boolean isVisibleDataChart = alData.size() > 0;
            configureZoom();
            if (isVisibleDataChart) {
                if (tvNoData != null)
                    tvNoData.setVisibility(View.GONE);
            } else {
                if (tvNoData != null)
                    tvNoData.setVisibility(View.VISIBLE);
            }
            insideChartDataSet.setHighlightEnabled(true);
            outsideChartDataSet.setHighlightEnabled(true);
            setDrawMarkers(true);
            // The arrow drawable is drawn once into a bitmap of its intrinsic size and handed to
            // the marker view together with the limits. If the drawable is missing, no new marker
            // is set. A drawable without an intrinsic size makes createBitmap throw, which ends in
            // the catch.
            Drawable mMarker = ContextCompat.getDrawable(getContext(), R.drawable.ic_chart_marker_arrow);
            Canvas canvas = new Canvas();
            if (mMarker != null) {
                Bitmap bmp = Bitmap.createBitmap(mMarker.getIntrinsicWidth(), mMarker.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                canvas.setBitmap(bmp);
                mMarker.setBounds(0, 0, mMarker.getIntrinsicWidth(), mMarker.getIntrinsicHeight());
                mMarker.draw(canvas);
                Context context = getContext();
                welratec.trakzee.widget.MarkerView mv = new VoltageMarkerView(context, R.layout.lay_scatter_chart_marker_view, bmp, minValue, maxValue);
                mv.setChartView(this);
                setMarker(mv);
            }
            // The in-range set is added first, so in highlights it has data set index 0 and the
            // out-of-range set has index 1.
            ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
            dataSets.add(insideChartDataSet);
            dataSets.add(outsideChartDataSet);
            ScatterData scatterData = new ScatterData(dataSets);
            setData(scatterData);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as plotVoltageData, with load on the x axis and temperature on the y axis,
     * compared against the same inclusive limits.
     */
    public final void plotEngineTemperatureData(int maxValue, int minValue,
                                      AppCompatTextView tvNoData, ArrayList<EngineTemperatureDetailModel.ReportGraphData> alData) {
        try {
            clear();
            getAxisLeft().removeAllLimitLines();
            getAxisLeft().addLimitLine(createLimitLine(minValue, "Min"));
            getAxisLeft().addLimitLine(createLimitLine(maxValue, "Max"));

            ArrayList<Entry> insideEntries = new ArrayList<>();
            ArrayList<Entry> outsideEntries = new ArrayList<>();
            ArrayList<String> alXValue = new ArrayList<>();
            ArrayList<String> alYValue = new ArrayList<>();
            // Sorts the caller's list in place by ascending load.
            CollectionsKt.sortWith(alData, LoadComparator.INSTANCE);
            for (EngineTemperatureDetailModel.ReportGraphData data : alData) {
                alXValue.add(String.valueOf(data.getLoad()));
                alYValue.add(String.valueOf(data.getTemperature()));
            }
            int size = alData.size();
            for (int i = 0; i < size; i++) {
                EngineTemperatureDetailModel.ReportGraphData detailModel = alData.get(i);
                int temperature = detailModel.getTemperature();
                if ((minValue > temperature) || (maxValue < temperature)) {
                    outsideEntries.add(new Entry(Float.parseFloat(alXValue.get(i)), Float.parseFloat(alYValue.get(i)), alData.get(i)));
                } else {
                    insideEntries.add(new Entry(Float.parseFloat(alXValue.get(i)), Float.parseFloat(alYValue.get(i)), alData.get(i)));
                }
            }
            ScatterDataSet insideChartDataSet = new ScatterDataSet(insideEntries, "");
            ScatterDataSet outsideChartDataSet = new ScatterDataSet(outsideEntries, "");
            insideChartDataSet.setColor(ContextCompat.getColor(getContext(), R.color.running));
            insideChartDataSet.setScatterShape(ScatterShape.CIRCLE);
            outsideChartDataSet.setColor(ContextCompat.getColor(getContext(), R.color.stop));
            outsideChartDataSet.setScatterShape(ScatterShape.CIRCLE);
            insideChartDataSet.setDrawValues(false);
            outsideChartDataSet.setDrawValues(false);
            boolean isVisibleDataChart = alData.size() > 0;
            configureZoom();
            // With an empty list, touch is turned off and both sets are made transparent, so
            // nothing can be tapped or seen until data arrives.
            setTouchEnabled(isVisibleDataChart);
            if (isVisibleDataChart) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
                insideChartDataSet.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                outsideChartDataSet.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            }
            insideChartDataSet.setValueTextColor(R.color.color_dark);
            outsideChartDataSet.setValueTextColor(R.color.color_dark);
            insideChartDataSet.setHighlightEnabled(true);
            outsideChartDataSet.setHighlightEnabled(true);
            setDrawMarkers(true);
            Drawable mMarker = ContextCompat.getDrawable(getContext(), R.drawable.ic_chart_marker_arrow);
            Canvas canvas = new Canvas();
            if (mMarker != null) {
                Bitmap bmp = Bitmap.createBitmap(mMarker.getIntrinsicWidth(), mMarker.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                canvas.setBitmap(bmp);
                mMarker.setBounds(0, 0, mMarker.getIntrinsicWidth(), mMarker.getIntrinsicHeight());
                mMarker.draw(canvas);
                Context context = getContext();
                welratec.trakzee.widget.MarkerView mv = new EngineTemperatureMarkerView(context, R.layout.lay_scatter_chart_marker_view, bmp, minValue, maxValue);
                mv.setChartView(this);
                setMarker(mv);
            }
            ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
            dataSets.add(insideChartDataSet);
            dataSets.add(outsideChartDataSet);
            ScatterData scatterData = new ScatterData(dataSets);
            setData(scatterData);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
