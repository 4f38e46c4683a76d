/*
 * Carries the content of one widget as read from JSON: a header, a type, notes, labels, a list of
 * WidgetData, and optional ChartData and Table parts. Only widgetId has a setter; deserialization
 * fills the other fields.
 */
package welratec.trakzee.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class WidgetBean implements Serializable {
    /**
     * chartData and table get no default value, so they are null whenever the JSON lacks them.
     */
    @SerializedName("chart_data")
    private ChartData chartData;
    @SerializedName("note")
    private final String notes;
    @SerializedName("label")
    private final ArrayList<String> labels;
    @SerializedName("table")
    private Table table;
    @SerializedName("widget_data")
    private final List<WidgetData> widgetData;
    @SerializedName("widget_header")
    private final String widgetHeader;
    @SerializedName("widget_id")
    private int widgetId;
    @SerializedName("widget_type")
    private final String widgetType;

    /**
     * Gives the final fields non-null defaults: empty strings and empty lists.
     */
    public WidgetBean() {
        this.notes = "";
        this.widgetData = new ArrayList<>();
        this.widgetHeader = "";
        this.widgetType = "";
        this.labels = new ArrayList<>();
    }

    public final ChartData getChartData() {
        return this.chartData;
    }

    /**
     * Returns the live list, so changes made through it affect this bean.
     */
    public final ArrayList<String> getLabels() {
        return this.labels;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final Table getTable() {
        return this.table;
    }

    public final List<WidgetData> getWidgetData() {
        return this.widgetData;
    }

    public final String getWidgetHeader() {
        return this.widgetHeader;
    }

    public final int getWidgetId() {
        return this.widgetId;
    }

    public final String getWidgetType() {
        return this.widgetType;
    }

    public final void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }
}
