/*
 * Holds one vehicle's totals for an event-wise fuel usage summary, read from JSON by Gson, and
 * exposes them as a row of the report table. The companion's getTitleItems lists eight headers in
 * the same order as the eight cells from getTableRowData: the object number followed by seven
 * numeric totals. Unlike the per-event detail model, the numbers are stored as doubles and printed
 * with String.valueOf, so no "0.00" substitution takes place.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable as well as a TableItem. Every field is a primitive or a String, so standard Java
 * serialization covers the whole object.
 */
public final class EventWiseFuelUsageSummaryModel implements Serializable, TableItem {
    public static final Companion Companion = new Companion(null);
    /**
     * Each double defaults to 0.0 when the key is absent and Gson runs the no-argument
     * constructor, and that 0.0 then shows as "0.0" in the table.
     */
    @Expose
    @SerializedName("distance_covered")
    private double distanceCovered;
    @Expose
    @SerializedName("ending_volume")
    private double endingVolume;
    @Expose
    @SerializedName("fuel_mileage")
    private double fuelMileage;
    @Expose
    @SerializedName("fuel_usage")
    private double fuelUsage;
    /**
     * Read from the JSON key "object". It fills the first column and, like the other String
     * fields, starts as "".
     */
    @Expose
    @SerializedName("object")
    private String objectNumber = "";
    /**
     * The key keeps the spelling pilfrage_volume and must match the JSON exactly.
     */
    @Expose
    @SerializedName("pilfrage_volume")
    private double pilfrageVolume;
    @Expose
    @SerializedName("refill_volume")
    private double refillVolume;
    @Expose
    @SerializedName("start_fuel")
    private double startFuel;
    /**
     * Read from JSON but not placed in any table cell. Only getVehicleId exposes it.
     */
    @Expose
    @SerializedName("vehicle_id")
    private int vehicleId;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Called with null by the static Companion field. The marker is unused.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds eight headers on each call, in getTableRowData's cell order. The first header,
         * for the object number, differs in its integer arguments from the seven numeric columns,
         * which all share the same fixed values.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList arrayList = new ArrayList();
            String string = context.getString(R.string.master_object);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.master_object)");
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.start_fuel);
            Intrinsics.checkExpressionValueIsNotNull(string2, "context.getString(R.string.start_fuel)");
            arrayList.add(new ColumnHeader(string2, 0, false, 8388613, 6, null));
            String string3 = context.getString(R.string.refill_volume);
            Intrinsics.checkExpressionValueIsNotNull(string3, "context.getString(R.string.refill_volume)");
            arrayList.add(new ColumnHeader(string3, 0, false, 8388613, 6, null));
            String string4 = context.getString(R.string.pilferage_volume);
            Intrinsics.checkExpressionValueIsNotNull(string4, "context.getString(R.string.pilferage_volume)");
            arrayList.add(new ColumnHeader(string4, 0, false, 8388613, 6, null));
            String string5 = context.getString(R.string.ending_volume);
            Intrinsics.checkExpressionValueIsNotNull(string5, "context.getString(R.string.ending_volume)");
            arrayList.add(new ColumnHeader(string5, 0, false, 8388613, 6, null));
            String string6 = context.getString(R.string.fuel_usage);
            Intrinsics.checkExpressionValueIsNotNull(string6, "context.getString(R.string.fuel_usage)");
            arrayList.add(new ColumnHeader(string6, 0, false, 8388613, 6, null));
            String string7 = context.getString(R.string.distance_covered);
            Intrinsics.checkExpressionValueIsNotNull(string7, "context.getString(R.string.distance_covered)");
            arrayList.add(new ColumnHeader(string7, 0, false, 8388613, 6, null));
            String string8 = context.getString(R.string.fuel_mileage);
            Intrinsics.checkExpressionValueIsNotNull(string8, "context.getString(R.string.fuel_mileage)");
            arrayList.add(new ColumnHeader(string8, 0, false, 8388613, 6, null));
            return arrayList;
        }
    }

    public final double getDistanceCovered() {
        return this.distanceCovered;
    }

    public final double getEndingVolume() {
        return this.endingVolume;
    }

    public final double getFuelMileage() {
        return this.fuelMileage;
    }

    public final double getFuelUsage() {
        return this.fuelUsage;
    }

    public final String getObjectNumber() {
        return this.objectNumber;
    }

    public final double getPilfrageVolume() {
        return this.pilfrageVolume;
    }

    public final double getRefillVolume() {
        return this.refillVolume;
    }

    public final double getStartFuel() {
        return this.startFuel;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Formats each double with String.valueOf, which prints Java's shortest round-trip form,
        // not a fixed number of decimals. For example, 12.5 shows as "12.5" and a missing value as
        // "0.0", and values of 1.0E7 or more switch to scientific form such as "1.0E7".
        return CollectionsKt.arrayListOf(new CellData(this.objectNumber), new CellData(String.valueOf(this.startFuel)), new CellData(String.valueOf(this.refillVolume)), new CellData(String.valueOf(this.pilfrageVolume)), new CellData(String.valueOf(this.endingVolume)), new CellData(String.valueOf(this.fuelUsage)), new CellData(String.valueOf(this.distanceCovered)), new CellData(String.valueOf(this.fuelMileage)));
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final void setDistanceCovered(double distanceCovered) {
        this.distanceCovered = distanceCovered;
    }

    public final void setEndingVolume(double endingVolume) {
        this.endingVolume = endingVolume;
    }

    public final void setFuelMileage(double fuelMileage) {
        this.fuelMileage = fuelMileage;
    }

    public final void setFuelUsage(double fuelUsage) {
        this.fuelUsage = fuelUsage;
    }

    public final void setObjectNumber(String objectNumber) {
        // Only this setter checks for null. The other setters take primitives.
        Intrinsics.checkParameterIsNotNull(objectNumber, "<set-?>");
        this.objectNumber = objectNumber;
    }

    public final void setPilfrageVolume(double pilfrageVolume) {
        this.pilfrageVolume = pilfrageVolume;
    }

    public final void setRefillVolume(double refillVolume) {
        this.refillVolume = refillVolume;
    }

    public final void setStartFuel(double startFuel) {
        this.startFuel = startFuel;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
