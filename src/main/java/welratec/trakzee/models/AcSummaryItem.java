/*
 * Models one vehicle's row in an on/off summary table. Gson fills the fields from the JSON keys
 * named in @SerializedName, and text fields start at "--", so a key missing from the response
 * still shows a placeholder. getTableRowData turns the fields into twelve cells, and
 * Companion.getTitleItems builds twelve column headers in the same order, so a column added to or
 * moved in one list must be matched in the other. getPortStatus is the only step that changes
 * state while a row is built, rewriting currentStatus in place. duration and vehicleId have
 * accessors but no cell.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AcSummaryItem implements Serializable, TableItem {
    /**
     * Single shared instance created in the static block at the end of the class; callers reach
     * getTitleItems through it without needing an AcSummaryItem.
     */
    public static final Companion Companion;
    @SerializedName("object")
    private String vehicleNo="--";
    @SerializedName("on_distance")
    private String onDistance="--";
    @SerializedName("on_duration")
    private String onDuration="--";
    /**
     * Counts stay 0 when the JSON omits them, and the row then shows "0" rather than "--".
     */
    @SerializedName("on_times")
    private int onTimes;
    @SerializedName("off_distance")
    private String offDistance="--";
    @SerializedName("off_duration")
    private String offDuration="--";
    @SerializedName("off_times")
    private int offTimes;
    @SerializedName("duration")
    private String duration="--";
    @SerializedName("running")
    private String running="--";
    @SerializedName("idle")
    private String idle="--";
    @SerializedName("driver")
    private String driver="--";
    /**
     * Held as a long. An absent key leaves 0, which String.valueOf renders as "0" in the IMEI
     * column.
     */
    @SerializedName("imei_no")
    private long imeiNo;
    @SerializedName("current_status")
    private String currentStatus="--";
    @SerializedName("vehicle_id")
    private int vehicleId;

    /**
     * Returns whatever getPortStatus last left here. Once a row has been built, an empty or
     * "NODATA" status reads back as "na".
     */
    public final String getCurrentStatus() {
        return currentStatus;
    }

    public final String getDriver() {
        return driver;
    }

    public final String getDuration() {
        return duration;
    }

    public final String getIdle() {
        return idle;
    }

    public final long getImeiNo() {
        return imeiNo;
    }

    public final String getOffDistance() {
        return offDistance;
    }

    public final String getOffDuration() {
        return offDuration;
    }

    public final int getOffTimes() {
        return offTimes;
    }

    public final String getOnDistance() {
        return onDistance;
    }

    public final String getOnDuration() {
        return onDuration;
    }

    public final int getOnTimes() {
        return onTimes;
    }

    public final String getRunning() {
        return running;
    }

    // Replaces a missing or empty status with "na" before it is shown.
    private final String getPortStatus() {
        // Matches ignore case, so "NoData" or "nodata" are replaced too. The new value is written
        // back to currentStatus, so the change outlasts this call, and a later row build finds
        // "na" and keeps it.
        if (StringsKt.equals(currentStatus, "NODATA", true) || StringsKt.equals(currentStatus, "--", 
                true) || StringsKt.equals(currentStatus, "", true)) {
            currentStatus = "na";
        }
        return currentStatus;
    }

    /**
     * Builds the row left to right in header order: vehicle number, on distance, on duration, on
     * count, off distance, off duration, off count, running, idle, driver, IMEI, status. Numeric
     * fields go through String.valueOf, so an onTimes of 3 becomes "3". The status cell comes from
     * getPortStatus, not the raw field.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(new CellData(vehicleNo), new CellData(onDistance), new CellData(onDuration), new CellData(String.valueOf(onTimes)), new CellData(offDistance), new CellData(offDuration), new CellData(String.valueOf(offTimes)), new 
                CellData(running), new CellData(idle), new CellData(driver), new CellData(String.valueOf(imeiNo)), new CellData(getPortStatus()));
    }

    public final int getVehicleId() {
        return vehicleId;
    }

    public final String getVehicleNo() {
        return vehicleNo;
    }

    public final void setCurrentStatus(String currentStatus) {
        // Kotlin's runtime check throws if null is passed, so String fields set through these
        // setters are never null; pass "--" to mark an unknown value.
        Intrinsics.checkParameterIsNotNull(currentStatus, "<set-?>");
        this.currentStatus = currentStatus;
    }

    public final void setDriver(String driver) {
        Intrinsics.checkParameterIsNotNull(driver, "<set-?>");
        this.driver = driver;
    }

    public final void setDuration(String duration) {
        Intrinsics.checkParameterIsNotNull(duration, "<set-?>");
        this.duration = duration;
    }

    public final void setIdle(String idle) {
        Intrinsics.checkParameterIsNotNull(idle, "<set-?>");
        this.idle = idle;
    }

    public final void setImeiNo(long imeiNo) {
        this.imeiNo = imeiNo;
    }

    public final void setOffDistance(String offDistance) {
        Intrinsics.checkParameterIsNotNull(offDistance, "<set-?>");
        this.offDistance = offDistance;
    }

    public final void setOffDuration(String offDuration) {
        Intrinsics.checkParameterIsNotNull(offDuration, "<set-?>");
        this.offDuration = offDuration;
    }

    public final void setOffTimes(int offTimes) {
        this.offTimes = offTimes;
    }

    public final void setOnDistance(String onDistance) {
        Intrinsics.checkParameterIsNotNull(onDistance, "<set-?>");
        this.onDistance = onDistance;
    }

    public final void setOnDuration(String onDuration) {
        Intrinsics.checkParameterIsNotNull(onDuration, "<set-?>");
        this.onDuration = onDuration;
    }

    public final void setOnTimes(int onTimes) {
        this.onTimes = onTimes;
    }

    public final void setRunning(String running) {
        Intrinsics.checkParameterIsNotNull(running, "<set-?>");
        this.running = running;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNo(String vehicleNo) {
        Intrinsics.checkParameterIsNotNull(vehicleNo, "<set-?>");
        this.vehicleNo = vehicleNo;
    }

    /**
     * Static holder for the header builder, which needs only a Context, not an item.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor. The marker argument is not read, and the static
         * block passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads each title from the string resources of the given Context, so the labels follow
         * that Context's locale. The check after each getString throws if a title comes back null.
         * Headers are appended in the same order that getTableRowData emits cells, with object
         * first and current status last.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> titles = new ArrayList<>();
            String objectTitle = context.getString(R.string.master_object);
            Intrinsics.checkExpressionValueIsNotNull(objectTitle, "context.getString(R.string.master_object)");
            titles.add(new ColumnHeader(objectTitle, 0, false, 0, 14, null));
            String onDistanceTitle = context.getString(R.string.ac_on_distance);
            Intrinsics.checkExpressionValueIsNotNull(onDistanceTitle, "context.getString(R.string.ac_on_distance)");
            titles.add(new ColumnHeader(onDistanceTitle, 0, false, 5, 6, null));
            String onDurationTitle = context.getString(R.string.ac_on_duration);
            Intrinsics.checkExpressionValueIsNotNull(onDurationTitle, "context.getString(R.string.ac_on_duration)");
            titles.add(new ColumnHeader(onDurationTitle, 0, false, 0, 14, null));
            String onTimesTitle = context.getString(R.string.no_of_times_on);
            Intrinsics.checkExpressionValueIsNotNull(onTimesTitle, "context.getString(R.string.no_of_times_on)");
            titles.add(new ColumnHeader(onTimesTitle, 0, false, 5, 6, null));
            String offDistanceTitle = context.getString(R.string.ac_off_distance);
            Intrinsics.checkExpressionValueIsNotNull(offDistanceTitle, "context.getString(R.string.ac_off_distance)");
            titles.add(new ColumnHeader(offDistanceTitle, 0, false, 3, 6, null));
            String offDurationTitle = context.getString(R.string.ac_off_duration);
            Intrinsics.checkExpressionValueIsNotNull(offDurationTitle, "context.getString(R.string.ac_off_duration)");
            titles.add(new ColumnHeader(offDurationTitle, 0, false, 0, 14, null));
            String offTimesTitle = context.getString(R.string.no_of_times_off);
            Intrinsics.checkExpressionValueIsNotNull(offTimesTitle, "context.getString(R.string.no_of_times_off)");
            titles.add(new ColumnHeader(offTimesTitle, 0, false, 5, 6, null));
            String runningTitle = context.getString(R.string.running);
            Intrinsics.checkExpressionValueIsNotNull(runningTitle, "context.getString(R.string.running)");
            titles.add(new ColumnHeader(runningTitle, 0, false, 0, 14, null));
            String idleTitle = context.getString(R.string.idle);
            Intrinsics.checkExpressionValueIsNotNull(idleTitle, "context.getString(R.string.idle)");
            titles.add(new ColumnHeader(idleTitle, 0, false, 0, 14, null));
            String driverTitle = context.getString(R.string.driver);
            Intrinsics.checkExpressionValueIsNotNull(driverTitle, "context.getString(R.string.driver)");
            // The driver and status headers pass a non-zero second argument where the other
            // columns pass 0; keep those values with their columns if the order changes.
            titles.add(new ColumnHeader(driverTitle, 200, false, 0, 12, null));
            String imeiTitle = context.getString(R.string.imei_number);
            Intrinsics.checkExpressionValueIsNotNull(imeiTitle, "context.getString(R.string.imei_number)");
            titles.add(new ColumnHeader(imeiTitle, 0, false, 3, 6, null));
            String statusTitle = context.getString(R.string.current_status);
            Intrinsics.checkExpressionValueIsNotNull(statusTitle, "context.getString(R.string.current_status)");
            titles.add(new ColumnHeader(statusTitle, 80, false, 0, 12, null));
            return titles;
        }
    }
    static {
        // Runs once when the class loads, so Companion is set before any caller can reach it.
        Companion = new Companion(null);
    }
}
