/*
 * Holds a chart's series and axis settings as parsed by Gson: chart values, a table, x and y axis
 * labels and units, flags for a second y axis and for time-based y values, and a sub-data flag.
 * There are no setters, so the fields change only through Gson's reflection.
 */
package welratec.trakzee.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ChartData {
    @SerializedName("chart_value")
    private final List<ChartValue> chartValue = new ArrayList();
    @SerializedName("dual_y_axis")
    private boolean dualYAxis;
    @SerializedName("sub_data_flag")
    private boolean subDataFlag;
    @SerializedName("table")
    private Table table;
    @SerializedName("x_label")
    private final String xLabel;
    @SerializedName("x_unit")
    private final String xUnit;
    @SerializedName("y1_label")
    private final String y1Label;
    @SerializedName("y1_time_flag")
    private boolean y1TimeFlag;
    @SerializedName("y1_unit")
    private final String y1Unit;
    @SerializedName("y2_label")
    private final String y2Label;
    @SerializedName("y2_time_flag")
    private boolean y2TimeFlag;
    @SerializedName("y2_unit")
    private final String y2Unit;

    /**
     * Sets the six label and unit strings to "" so they are non-null when their keys are missing;
     * Gson can still overwrite these final fields by reflection.
     */
    public ChartData() {
        this.xLabel = "";
        this.xUnit = "";
        this.y1Label = "";
        this.y1Unit = "";
        this.y2Label = "";
        this.y2Unit = "";
    }

    public final List<ChartValue> getChartValue() {
        return this.chartValue;
    }

    public final boolean getDualYAxis() {
        return this.dualYAxis;
    }

    public final boolean getSubDataFlag() {
        return this.subDataFlag;
    }

    public final Table getTable() {
        return this.table;
    }

    public final String getXLabel() {
        return this.xLabel;
    }

    public final String getXUnit() {
        return this.xUnit;
    }

    public final String getY1Label() {
        return this.y1Label;
    }

    public final boolean getY1TimeFlag() {
        return this.y1TimeFlag;
    }

    public final String getY1Unit() {
        return this.y1Unit;
    }

    public final String getY2Label() {
        return this.y2Label;
    }

    public final boolean getY2TimeFlag() {
        return this.y2TimeFlag;
    }

    public final String getY2Unit() {
        return this.y2Unit;
    }
}
