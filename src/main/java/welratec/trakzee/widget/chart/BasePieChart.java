/*
 * Pie chart view that turns a list of float values into labelled slices. Each constructor applies
 * the same fixed styling, and loadChartData builds one slice per value, labelling it from
 * formatterArray and tooltipValueArray at the same index. Those two collections are shared state
 * read during loading, so the setters must be called before loadChartData, with at least as many
 * elements as the data list. Any exception while loading is printed and leaves the chart cleared.
 */
package welratec.trakzee.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.trackindia.trackworld.R;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

public final class BasePieChart extends PieChart {
    /**
     *  String Array use to show lable and formatting of value
     */
    private String[] formatterArray = new String[0];

    /**
     *  use to integrate value with string formatting
     */
    private ArrayList<String> tooltipValueArray = new ArrayList<>();

    public BasePieChart(Context context) {
        super(context);
        // The same setup runs in all three constructors: no description or legend, horizontal zoom
        // capped at ten times, and a solid pie with no hole starting at angle zero.
        ComponentBase description = getDescription();
        description.setEnabled(false);
        ComponentBase legend = getLegend();
        legend.setEnabled(false);
        getViewPortHandler().setMaximumScaleX(10f);
        setDrawCenterText(true);
        setRotationAngle(0.0f);
        setDrawHoleEnabled(false);
        setEntryLabelColor(ContextCompat.getColor(getContext(), R.color.black));
        TypedValue outValue = new TypedValue();
        // The entry label size comes from the pie_graph_font resource read with getFloat, so that
        // resource must hold a plain float value.
        getResources().getValue(R.dimen.pie_graph_font, outValue, true);
        setEntryLabelTextSize(outValue.getFloat());
        // Touch rotation is enabled only when the isTablet boolean resource is true.
        setRotationEnabled(getResources().getBoolean(R.bool.isTablet));
    }

    public BasePieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        ComponentBase description = getDescription();
        description.setEnabled(false);
        ComponentBase legend = getLegend();
        legend.setEnabled(false);
        getViewPortHandler().setMaximumScaleX(10f);
        setDrawCenterText(true);
        setRotationAngle(0.0f);
        setDrawHoleEnabled(false);
        setEntryLabelColor(ContextCompat.getColor(getContext(), R.color.black));
        TypedValue outValue = new TypedValue();
        getResources().getValue(R.dimen.pie_graph_font, outValue, true);
        setEntryLabelTextSize(outValue.getFloat());
        setRotationEnabled(getResources().getBoolean(R.bool.isTablet));
    }

    public BasePieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ComponentBase description = getDescription();
        description.setEnabled(false);
        ComponentBase legend = getLegend();
        legend.setEnabled(false);
        getViewPortHandler().setMaximumScaleX(10f);
        setDrawCenterText(true);
        setRotationAngle(0.0f);
        setDrawHoleEnabled(false);
        setEntryLabelColor(ContextCompat.getColor(getContext(), R.color.black));
        TypedValue outValue = new TypedValue();
        getResources().getValue(R.dimen.pie_graph_font, outValue, true);
        setEntryLabelTextSize(outValue.getFloat());
        setRotationEnabled(getResources().getBoolean(R.bool.isTablet));
    }

    /**
     * This method will plot data CHart with selected value pie
     *
     * @param chartData ArrayList of data
     * @param tvNoData Text View as per showing no data
     */
    public final void loadChartData(ArrayList<Float> chartData, TextView tvNoData) {
        try {
            // Clearing first means a failed load leaves an empty chart rather than the previous
            // slices.
            clear();
            ArrayList<PieEntry> entries = new ArrayList<>();
            int i = 0;
            for (int size = chartData.size(); i < size; i++) {
                float value = chartData.get(i);
                String originalString = formatterArray[i] + " : ";
                originalString += tooltipValueArray.get(i);
                // Label example: prefix "Idle" and tooltip "3h" give "Idle : 3h". The index i is
                // stored as the entry's data object. A missing prefix or tooltip for index i
                // throws, and the catch ends the load.
                entries.add(new PieEntry(value, originalString, (float) i));
            }
            // The chart counts as having data only when some value is above zero; an empty list or
            // one holding only zeros keeps touch off and shows tvNoData.
            boolean isVisibleDataChart = false;
            for (Float value : chartData) {
                if (value > 0) {
                    isVisibleDataChart = true;
                }
            }
            setTouchEnabled(isVisibleDataChart);

            PieDataSet dataSet = new PieDataSet(entries, "");
            PieData data = new PieData(dataSet);
            // Both branches use the same palette; only the visibility of the optional no-data view
            // differs.
            if (isVisibleDataChart) {
                if (tvNoData != null)
                    tvNoData.setVisibility(View.GONE);
                dataSet.setColors(ArraysKt.asList(ColorTemplate.COLORFUL_COLORS));
            } else {
                if (tvNoData != null)
                    tvNoData.setVisibility(View.VISIBLE);
                dataSet.setColors(ArraysKt.asList(ColorTemplate.COLORFUL_COLORS));
            }

            dataSet.setValueTextColor(ContextCompat.getColor(getContext(), R.color.black));
            dataSet.setHighlightEnabled(true);
            dataSet.setValueLinePart1Length(0.45f);
            dataSet.setValueLinePart2Length(0.50f);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueTextSize(8f);
            // Slice values are not drawn, so the entry labels carry the only text on the chart.
            dataSet.setDrawValues(false);
            setData(data);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String[] getFormatterArray() {
        return formatterArray;
    }

    public final ArrayList<String> getTooltipValueArray() {
        return tooltipValueArray;
    }

    /**
     * Stores the given array itself, so later changes to it affect the next loadChartData call.
     */
    public final void setFormatterArray(String[] formatterArray) {
        this.formatterArray = formatterArray;
    }

    public final void setTooltipValueArray(ArrayList<String> tooltipValueArray) {
        this.tooltipValueArray = tooltipValueArray;
    }
}
