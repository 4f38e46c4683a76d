/*
 * Describes one graph for display: a title, its data points as strings, a graph type name, line
 * and fill colour resource ids, and an isTime flag. Callers use either the full constructor or the
 * default-mask one, and every field has a setter afterwards.
 */
package welratec.trakzee.models;

import com.trackindia.trackworld.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BaseGraphModel {
    private int fillColor;
    private ArrayList<String> graphData;
    private String graphType;
    private boolean isTime;
    private int lineColor;
    private String title;

    /**
     * title, graphData and graphType are checked and throw on null; the colours and isTime are
     * stored as given. graphData is kept by reference, not copied.
     */
    public BaseGraphModel(String title, ArrayList<String> graphData, String graphType, int lineColor, int fillColor, boolean isTime) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(graphData, "graphData");
        Intrinsics.checkParameterIsNotNull(graphType, "graphType");
        this.title = title;
        this.graphData = graphData;
        this.graphType = graphType;
        this.lineColor = lineColor;
        this.fillColor = fillColor;
        this.isTime = isTime;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public BaseGraphModel(String title, ArrayList graphData, String graphType, int lineColor, int fillColor, boolean isTime, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 24 sets bits 8 and 16, so both colours become R.color.chart_line while
        // the other arguments are used as passed. No bit covers graphType, so it always comes from
        // the caller and is then null-checked. Bit 1 gives the title "" and bit 2 a new empty
        // list.
        this((defaultsMask & 1) != 0 ? "" : title, (defaultsMask & 2) != 0 ? new ArrayList() : graphData, graphType, (defaultsMask & 8) != 0 ? R.color.chart_line : lineColor, (defaultsMask & 16) != 0 ? R.color.chart_line : fillColor, (defaultsMask & 32) != 0 ? false : isTime);
    }

    public final int getFillColor() {
        return this.fillColor;
    }

    public final ArrayList<String> getGraphData() {
        return this.graphData;
    }

    public final String getGraphType() {
        return this.graphType;
    }

    public final int getLineColor() {
        return this.lineColor;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isTime() {
        return this.isTime;
    }

    public final void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public final void setGraphData(ArrayList<String> graphData) {
        // Throws on null, keeping graphData non-null as the constructor does.
        Intrinsics.checkParameterIsNotNull(graphData, "<set-?>");
        this.graphData = graphData;
    }

    public final void setGraphType(String graphType) {
        Intrinsics.checkParameterIsNotNull(graphType, "<set-?>");
        this.graphType = graphType;
    }

    public final void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public final void setTime(boolean isTime) {
        this.isTime = isTime;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }
}
