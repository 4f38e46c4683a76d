/*
 * Holds one ignition interval for a vehicle, read from JSON by Gson, and turns it into a row for
 * the report table. getTableRowData emits ten cells in a fixed order. Companion.getTitleItems
 * builds ten headers in that same order from string resources, so a column added or moved in one
 * must be changed in the other. The two location cells also carry a second value computed by
 * AppUtils from the place name and its coordinates. The millisecond times are kept only for
 * callers through getters and setters and never reach the table.
 */
package welratec.trakzee.models;

import android.content.Context;
import android.view.Gravity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;

/**
 * Serializable needs every field to be serializable, and here each one is a primitive or a String.
 */
public final class IgnitionDetailItem implements TableItem, Serializable {
    /**
     * Callers reach getTitleItems through this static instance, and Companion's private
     * constructor keeps other classes from creating their own.
     */
    public static final Companion Companion = new Companion();

    /**
     * Text fields start as "--", so a key missing from the JSON still shows "--" in the table.
     * Gson runs the implicit no-argument constructor, which applies these initializers.
     */
    @SerializedName("status")
    private String status = "--";
    @SerializedName("start_time")
    private String startTime = "--";
    @SerializedName("start_location")
    private String startLocation = "--";
    @SerializedName("end_time")
    private String endTime = "--";
    @SerializedName("end_location")
    private String endLocation = "--";
    @SerializedName("on_duration")
    private String onDuration = "--";
    @SerializedName("off_duration")
    private String offDuration = "--";
    @SerializedName("running")
    private String running = "--";
    @SerializedName("idle")
    private String idle = "--";

    /**
     * Coordinates have no fallback: an absent key leaves 0.0, and that value is still passed into
     * the location cells.
     */
    @SerializedName("start_lat")
    private double startLat;
    @SerializedName("start_lng")
    private double startLng;
    @SerializedName("end_lat")
    private double endLat;
    @SerializedName("end_lng")
    private double endLng;
    @Expose
    @SerializedName("show_path")
    private boolean isShowPath;
    @Expose
    @SerializedName("start_millis")
    private long startMillis;
    /**
     * Read from the end_millis key but exposed as reachMillis through getReachMillis and
     * setReachMillis.
     */
    @Expose
    @SerializedName("end_millis")
    private long reachMillis;

    /**
     * arrayListOf builds a new list on every call, so a caller that edits the returned list does
     * not change this item or later rows.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(
                new CellData(status),
                new CellData(startTime),
                new CellData(startLocation, AppUtils.Companion.buildMapsUrl(startLocation, startLat, startLng)),
                new CellData(endTime),
                new CellData(endLocation, AppUtils.Companion.buildMapsUrl(endLocation, endLat, endLng)),
                new CellData(onDuration),
                new CellData(offDuration),
                new CellData(running),
                new CellData(idle),
                new CellData(String.valueOf(isShowPath))
        );
    }

    public final double getEndLat() {
        return endLat;
    }

    public final void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public final double getEndLng() {
        return endLng;
    }

    public final void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public final boolean isShowPath() {
        return isShowPath;
    }

    public final void setShowPath(boolean showPath) {
        isShowPath = showPath;
    }

    public final long getReachMillis() {
        return reachMillis;
    }

    public final void setReachMillis(long reachMillis) {
        this.reachMillis = reachMillis;
    }

    public final long getStartMillis() {
        return startMillis;
    }

    public final void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public final double getStartLat() {
        return startLat;
    }

    public final void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public final double getStartLng() {
        return startLng;
    }

    public final void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final String getStartLocation() {
        return startLocation;
    }

    public final void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final String getEndLocation() {
        return endLocation;
    }

    public final void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public final String getOnDuration() {
        return onDuration;
    }

    public final void setOnDuration(String onDuration) {
        this.onDuration = onDuration;
    }

    public final String getOffDuration() {
        return offDuration;
    }

    public final void setOffDuration(String offDuration) {
        this.offDuration = offDuration;
    }

    public final String getRunning() {
        return running;
    }

    public final void setRunning(String running) {
        this.running = running;
    }

    public final String getIdle() {
        return idle;
    }

    public final void setIdle(String idle) {
        this.idle = idle;
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * Reads each header title from the given context's string resources, so titles follow the
         * resource configuration in effect. A null context fails at once through the Kotlin
         * parameter check.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");

            ArrayList<ColumnHeader> title = new ArrayList<>();
            {
                String string = context.getString(R.string.status);
                // checkExpressionValueIsNotNull throws if getString returned null, and puts the
                // quoted expression in the exception message.
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.status)");
                // The numeric and gravity arguments differ per column: status and show path get
                // 80, the location columns add Gravity.START, and the last four durations use the
                // one-argument form. When reordering, keep each header's arguments with its title.
                title.add(new ColumnHeader(string, 80, false, Gravity.CENTER_HORIZONTAL));
                string = context.getString(R.string.master_start_time);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.master_start_time)");
                title.add(new ColumnHeader(string, 200));
                string = context.getString(R.string.master_start_location);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.master_start_location)");
                title.add(new ColumnHeader(string, 200, false, Gravity.START));
                string = context.getString(R.string.end_time);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.end_time)");
                title.add(new ColumnHeader(string, 200));
                string = context.getString(R.string.master_end_location);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.master_end_location)");
                title.add(new ColumnHeader(string, 200, false, Gravity.START));
                string = context.getString(R.string.on_duration);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.on_duration)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.off_duration);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.off_duration)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.running);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.running)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.idle);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.idle)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.show_path);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.show_path)");
                // Last header, paired with the show-path cell that holds "true" or "false".
                title.add(new ColumnHeader(string, 80));
            }
            return title;
        }
    }
}
