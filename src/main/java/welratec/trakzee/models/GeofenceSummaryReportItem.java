/*
 * Carries one row of a geofence visit report (vehicle, driver, geofence and visit count), read by
 * Gson from snake_case keys, and presents it as a five-cell table row. getTableRowData emits
 * vehicle number, total visits, geofence name, geofence type and driver, matching the five headers
 * Companion.getTitleItems builds in that order. Vehicle number, geofence name and geofence type
 * must be set before a row is built, because their getters throw while null. Only the driver name
 * falls back to an empty string. geofenceId, geofenceTypeId, noOfGeofence and vehicleId are kept
 * for callers but never appear in the row.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GeofenceSummaryReportItem implements Serializable, TableItem {
    public static final Companion Companion = new Companion(null);

    @Expose
    @SerializedName("driver_name")
    public String driverName;

    @Expose
    @SerializedName("geofence_id")
    private int geofenceId;

    @Expose
    @SerializedName("geofence_name")
    public String geofenceName;

    @Expose
    @SerializedName("geofence_type")
    public String geofenceType;

    @Expose
    @SerializedName("geofence_type_id")
    private int geofenceTypeId;

    /**
     * Stored and exposed through getNoOfGeofence and its setter, but not used in the table row.
     */
    @Expose
    @SerializedName("no_of_geofence")
    private int noOfGeofence;

    /**
     * An int that defaults to 0 when total_visit is absent. The table shows it as text through
     * getTotalVisit.
     */
    @Expose
    @SerializedName("total_visit")
    private int totalVisit;

    @Expose
    @SerializedName("vehicle_id")
    private int vehicleId;

    @Expose
    @SerializedName("vehicle_no")
    public String vehicleNo;

    public final String getDriverName() {
        String driverName = this.driverName;
        if (driverName != null) {
            return driverName;
        }
        Intrinsics.throwUninitializedPropertyAccessException("driverName");
        throw null;
    }

    public final int getGeofenceId() {
        return this.geofenceId;
    }

    public final String getGeofenceName() {
        String geofenceName = this.geofenceName;
        if (geofenceName != null) {
            return geofenceName;
        }
        Intrinsics.throwUninitializedPropertyAccessException("geofenceName");
        throw null;
    }

    public final String getGeofenceType() {
        String geofenceType = this.geofenceType;
        if (geofenceType != null) {
            return geofenceType;
        }
        Intrinsics.throwUninitializedPropertyAccessException("geofenceType");
        throw null;
    }

    public final int getGeofenceTypeId() {
        return this.geofenceTypeId;
    }

    public final int getNoOfGeofence() {
        return this.noOfGeofence;
    }

    /**
     * Java evaluates the arguments left to right, so a null vehicleNo throws first, then a null
     * geofenceName, then a null geofenceType. The driver cell reads the field directly instead of
     * calling getDriverName, so a missing driver gives "" rather than an exception.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(new CellData(getVehicleNo()),
                new CellData(getTotalVisit()),
                new CellData(getGeofenceName()),
                new CellData(getGeofenceType()),
                new CellData(driverName != null ? driverName : ""));
    }

    /**
     * Converts the count to decimal text for the visits cell, for example 7 becomes "7", and a
     * missing key becomes "0". Unlike the other getters, it returns a String for an int field.
     */
    public final String getTotalVisit() {
        return String.valueOf(totalVisit);
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNo() {
        String vehicleNo = this.vehicleNo;
        if (vehicleNo != null) {
            return vehicleNo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vehicleNo");
        throw null;
    }

    /**
     * Each String setter rejects null through checkParameterIsNotNull, so null only comes from
     * Gson or the initial state, never from these setters.
     */
    public final void setDriverName(String driverName) {
        Intrinsics.checkParameterIsNotNull(driverName, "<set-?>");
        this.driverName = driverName;
    }

    public final void setGeofenceId(int geofenceId) {
        this.geofenceId = geofenceId;
    }

    public final void setGeofenceName(String geofenceName) {
        Intrinsics.checkParameterIsNotNull(geofenceName, "<set-?>");
        this.geofenceName = geofenceName;
    }

    public final void setGeofenceType(String geofenceType) {
        Intrinsics.checkParameterIsNotNull(geofenceType, "<set-?>");
        this.geofenceType = geofenceType;
    }

    public final void setGeofenceTypeId(int geofenceTypeId) {
        this.geofenceTypeId = geofenceTypeId;
    }

    public final void setNoOfGeofence(int noOfGeofence) {
        this.noOfGeofence = noOfGeofence;
    }

    public final void setTotalVisit(int totalVisit) {
        this.totalVisit = totalVisit;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNo(String vehicleNo) {
        Intrinsics.checkParameterIsNotNull(vehicleNo, "<set-?>");
        this.vehicleNo = vehicleNo;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds five headers in the same order as the row cells, each label taken from a string
         * resource and checked as non-null. The visits header passes 8388613 as its fourth
         * argument, where the three text columns after it pass 8388611. These values go to
         * ColumnHeader unchanged.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> titleItems = new ArrayList<>();
            String string = context.getString(R.string.master_object);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_object)");
            titleItems.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.master_no_of_visits);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_no_of_visits)");
            titleItems.add(new ColumnHeader(string2, 0, false, 8388613, 6, null));
            String string3 = context.getString(R.string.master_geofence_name);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.master_geofence_name)");
            titleItems.add(new ColumnHeader(string3, 0, false, 8388611, 6, null));
            String string4 = context.getString(R.string.master_geofence_type);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.master_geofence_type)");
            titleItems.add(new ColumnHeader(string4, 0, false, 8388611, 6, null));
            String string5 = context.getString(R.string.master_driver);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.master_driver)");
            titleItems.add(new ColumnHeader(string5, 0, false, 8388611, 6, null));
            return titleItems;
        }
    }
}
