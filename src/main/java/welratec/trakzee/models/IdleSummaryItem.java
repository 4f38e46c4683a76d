/*
 * Holds one vehicle's idle summary (vehicle number and type, idle count, total and longest idle
 * time, distance), read by Gson from upper-case JSON keys, and renders it as a five-cell report
 * row. getTableRowData emits vehicle number, idle count, total idle time, longest idle time and
 * distance, the same order as the headers from Companion.getTitleItems. Counts and times arrive as
 * text and are shown unchanged. Only distance is formatted, through getDistancePrecise.
 * vehicleType and vehicleID are kept for callers but never reach the row.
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
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IdleSummaryItem implements Serializable, TableItem {
    public static final Companion Companion = new Companion(null);

    /**
     * A primitive double, so a missing distance key leaves 0.0, which the row shows as "0.00".
     */
    @SerializedName("distance")
    private double distance;

    /**
     * These String fields stay null until Gson or their setters fill them. Their getters, and
     * getTableRowData, throw UninitializedPropertyAccessException while they are null.
     */
    @SerializedName("MAX_IDLE_TIME")
    public String maxIdleTime;

    @SerializedName("TOTAL_IDLE_TIME")
    public String totalIdleTime;

    @SerializedName("TOTAL_NO_OF_IDLE")
    public String totalNoOfIdle;

    /**
     * Read from VEHICLE_ID and defaults to 0 when that key is absent. It is exposed through
     * getVehicleID only.
     */
    @SerializedName("VEHICLE_ID")
    private int vehicleID;

    @SerializedName("VEHICLE_NO")
    public String vehicleNo;

    @SerializedName("VEHICLE_TYPE")
    public String vehicleType;

    public final double getDistance() {
        return this.distance;
    }

    /**
     * Formats distance with exactly two decimals under Locale.ENGLISH, so the separator is a dot
     * whatever the device locale. For example, 5.0 becomes "5.00" and 3.14159 becomes "3.14".
     * Arrays.copyOf wraps the boxed value in a one-element argument array for String.format.
     */
    public final String getDistancePrecise() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkExpressionValueIsNotNull((Object) locale, "Locale.ENGLISH");
        String format = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.distance)}, 1));
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(locale, format, *args)");
        return format;
    }

    public final String getMaxIdleTime() {
        String maxIdleTime = this.maxIdleTime;
        if (maxIdleTime != null) {
            return maxIdleTime;
        }
        Intrinsics.throwUninitializedPropertyAccessException("maxIdleTime");
        throw null;
    }

    /**
     * Checks vehicleNo, totalNoOfIdle, totalIdleTime and maxIdleTime in cell order, so the first
     * null one throws and no row is returned.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        CellData vehicleCell;
        CellData countCell;
        CellData totalIdleCell;
        CellData maxIdleCell;
        CellData distanceCell;

        String vehicleNo = this.vehicleNo;
        if (vehicleNo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleNo");
            throw null;
        }
        vehicleCell = new CellData(vehicleNo);
        String totalNoOfIdle = this.totalNoOfIdle;
        if (totalNoOfIdle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalNoOfIdle");
            throw null;
        }
        countCell = new CellData(totalNoOfIdle);
        String totalIdleTime = this.totalIdleTime;
        if (totalIdleTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalIdleTime");
            throw null;
        }
        totalIdleCell = new CellData(totalIdleTime);
        String maxIdleTime = this.maxIdleTime;
        if (maxIdleTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("maxIdleTime");
            throw null;
        }
        maxIdleCell = new CellData(maxIdleTime);
        // The distance cell never throws, because it formats the primitive field.
        distanceCell = new CellData(getDistancePrecise());
        return CollectionsKt.arrayListOf(vehicleCell, countCell, totalIdleCell, maxIdleCell, distanceCell);
    }

    public final String getTotalIdleTime() {
        String totalIdleTime = this.totalIdleTime;
        if (totalIdleTime != null) {
            return totalIdleTime;
        }
        Intrinsics.throwUninitializedPropertyAccessException("totalIdleTime");
        throw null;
    }

    public final String getTotalNoOfIdle() {
        String totalNoOfIdle = this.totalNoOfIdle;
        if (totalNoOfIdle != null) {
            return totalNoOfIdle;
        }
        Intrinsics.throwUninitializedPropertyAccessException("totalNoOfIdle");
        throw null;
    }

    public final int getVehicleID() {
        return this.vehicleID;
    }

    public final String getVehicleNo() {
        String vehicleNo = this.vehicleNo;
        if (vehicleNo != null) {
            return vehicleNo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vehicleNo");
        throw null;
    }

    public final String getVehicleType() {
        String vehicleType = this.vehicleType;
        if (vehicleType != null) {
            return vehicleType;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vehicleType");
        throw null;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Each String setter rejects null through checkParameterIsNotNull before the field is
     * assigned.
     */
    public final void setMaxIdleTime(String maxIdleTime) {
        Intrinsics.checkParameterIsNotNull(maxIdleTime, "<set-?>");
        this.maxIdleTime = maxIdleTime;
    }

    public final void setTotalIdleTime(String totalIdleTime) {
        Intrinsics.checkParameterIsNotNull(totalIdleTime, "<set-?>");
        this.totalIdleTime = totalIdleTime;
    }

    public final void setTotalNoOfIdle(String totalNoOfIdle) {
        Intrinsics.checkParameterIsNotNull(totalNoOfIdle, "<set-?>");
        this.totalNoOfIdle = totalNoOfIdle;
    }

    public final void setVehicleID(int vehicleID) {
        this.vehicleID = vehicleID;
    }

    public final void setVehicleNo(String vehicleNo) {
        Intrinsics.checkParameterIsNotNull(vehicleNo, "<set-?>");
        this.vehicleNo = vehicleNo;
    }

    public final void setVehicleType(String vehicleType) {
        Intrinsics.checkParameterIsNotNull(vehicleType, "<set-?>");
        this.vehicleType = vehicleType;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds five headers from string resources, each checked as non-null, in the order
         * getTableRowData fills its cells. The count header passes 8388613 as its fourth argument,
         * and the third header passes 80 as its second. These values are handed to ColumnHeader as
         * given.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> titleItems = new ArrayList<>();
            String string = context.getString(R.string.master_object);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_object)");
            titleItems.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.master_no_of_times);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_no_of_times)");
            titleItems.add(new ColumnHeader(string2, 0, false, 8388613, 6, null));
            String string3 = context.getString(R.string.master_idle);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.master_idle)");
            titleItems.add(new ColumnHeader(string3, 80, false, 0, 12, null));
            String string4 = context.getString(R.string.master_longest_idle);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.master_longest_idle)");
            titleItems.add(new ColumnHeader(string4, 0, false, 0, 14, null));
            String string5 = context.getString(R.string.distance);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.distance)");
            titleItems.add(new ColumnHeader(string5, 0, false, 0, 14, null));
            return titleItems;
        }
    }
}
