/*
 * Describes one tank's fuel summary for a vehicle as a table row, with fields read by Gson from
 * the @SerializedName keys or set through the setters. getTableRowData renders eleven cells, and
 * the companion's getTitleItems builds eleven headers from string resources in the same order.
 * Refill, pilfrage, running, idle and tank capacity are kept as text, shown as received and
 * defaulting to "--". Fuel levels, distance and mileage are doubles printed with String.valueOf.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable through plain Java serialization; every instance field is a primitive or a String.
 */
public final class FuelEventSummaryItem implements TableItem, Serializable {
    public static final Companion Companion = new Companion(null);
    @SerializedName("distance")
    private double distance;
    @SerializedName("ending_fuel")
    private double endingFuel;
    @SerializedName("fuel_mileage")
    private double fuelMileage;
    @SerializedName("starting_fuel")
    private double startingFuel;
    /**
     * tankNo defaults to 0 and is printed as an integer in the second column.
     */
    @SerializedName("tank_no")
    private int tankNo;
    /**
     * vehicleId is kept for callers but does not appear in the table row.
     */
    @SerializedName("vehicle_id")
    private int vehicleId;
    /**
     * The JSON key "object" fills vehicleNo, which becomes the first column of the row.
     */
    @SerializedName("object")
    private String vehicleNo = "--";
    /**
     * Because these fields are Strings, whatever text arrives is displayed unchanged, and a
     * missing key leaves "--".
     */
    @SerializedName("refill")
    private String refill = "--";
    @SerializedName("pilfrage")
    private String pilfrage = "--";
    @SerializedName("running")
    private String running = "--";
    @SerializedName("idle")
    private String idle = "--";
    @SerializedName("tank_capacity")
    private String tankCapacity = "--";

    public final double getDistance() {
        return this.distance;
    }

    public final double getEndingFuel() {
        return this.endingFuel;
    }

    public final double getFuelMileage() {
        return this.fuelMileage;
    }

    public final String getIdle() {
        return this.idle;
    }

    public final String getPilfrage() {
        return this.pilfrage;
    }

    public final String getRefill() {
        return this.refill;
    }

    public final String getRunning() {
        return this.running;
    }

    public final double getStartingFuel() {
        return this.startingFuel;
    }

    public final String getTankCapacity() {
        return this.tankCapacity;
    }

    public final int getTankNo() {
        return this.tankNo;
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNo() {
        return this.vehicleNo;
    }

    /**
     * The numeric setters store any value without range checks.
     */
    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setEndingFuel(double endingFuel) {
        this.endingFuel = endingFuel;
    }

    public final void setFuelMileage(double fuelMileage) {
        this.fuelMileage = fuelMileage;
    }

    /**
     * The String setters throw on null, so a field set through them never holds null.
     */
    public final void setIdle(String idle) {
        Intrinsics.checkParameterIsNotNull(idle, "<set-?>");
        this.idle = idle;
    }

    public final void setPilfrage(String pilfrage) {
        Intrinsics.checkParameterIsNotNull(pilfrage, "<set-?>");
        this.pilfrage = pilfrage;
    }

    public final void setRefill(String refill) {
        Intrinsics.checkParameterIsNotNull(refill, "<set-?>");
        this.refill = refill;
    }

    public final void setRunning(String running) {
        Intrinsics.checkParameterIsNotNull(running, "<set-?>");
        this.running = running;
    }

    public final void setStartingFuel(double startingFuel) {
        this.startingFuel = startingFuel;
    }

    public final void setTankCapacity(String tankCapacity) {
        Intrinsics.checkParameterIsNotNull(tankCapacity, "<set-?>");
        this.tankCapacity = tankCapacity;
    }

    public final void setTankNo(int tankNo) {
        this.tankNo = tankNo;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNo(String vehicleNo) {
        Intrinsics.checkParameterIsNotNull(vehicleNo, "<set-?>");
        this.vehicleNo = vehicleNo;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Order: vehicle, tank number, capacity, starting fuel, ending fuel, refill, pilfrage,
        // distance, mileage, running, idle. Doubles go through String.valueOf, so an unset
        // starting fuel shows "0.0" while an unset refill shows "--", and a level of 45.5 shows
        // "45.5".
        return CollectionsKt.arrayListOf(new CellData(this.vehicleNo), new CellData(String.valueOf(this.tankNo)), new CellData(this.tankCapacity), new CellData(String.valueOf(this.startingFuel)), new CellData(String.valueOf(this.endingFuel)), new CellData(this.refill), new CellData(this.pilfrage), new CellData(String.valueOf(this.distance)), new CellData(String.valueOf(this.fuelMileage)), new CellData(this.running), new CellData(this.idle));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegating constructor that builds the static Companion field; the marker argument is
         * unused.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a fresh list on each call. The context must be non-null and every fetched string
         * is checked, so a null from getString throws rather than leaving an empty header.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_object);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_object)");
            // Each ColumnHeader receives its label plus numeric arguments passed unchanged. The
            // first column and the last two share one set of arguments, and the eight columns in
            // between share another.
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.master_tank_number);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_tank_number)");
            arrayList.add(new ColumnHeader(string2, 0, false, 8388613, 6, null));
            String string3 = context.getString(R.string.master_tank_capacity);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.master_tank_capacity)");
            arrayList.add(new ColumnHeader(string3, 0, false, 8388613, 6, null));
            String string4 = context.getString(R.string.starting_fuel);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.starting_fuel)");
            arrayList.add(new ColumnHeader(string4, 0, false, 8388613, 6, null));
            String string5 = context.getString(R.string.ending_fuel);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.ending_fuel)");
            arrayList.add(new ColumnHeader(string5, 0, false, 8388613, 6, null));
            String string6 = context.getString(R.string.re_fill);
            Intrinsics.checkExpressionValueIsNotNull((Object) string6, "context.getString(R.string.re_fill)");
            arrayList.add(new ColumnHeader(string6, 0, false, 8388613, 6, null));
            // The resource name is spelled pilferage while the field and JSON key use pilfrage;
            // both refer to the same seventh column.
            String string7 = context.getString(R.string.pilferage);
            Intrinsics.checkExpressionValueIsNotNull((Object) string7, "context.getString(R.string.pilferage)");
            arrayList.add(new ColumnHeader(string7, 0, false, 8388613, 6, null));
            String string8 = context.getString(R.string.distance);
            Intrinsics.checkExpressionValueIsNotNull((Object) string8, "context.getString(R.string.distance)");
            arrayList.add(new ColumnHeader(string8, 0, false, 8388613, 6, null));
            String string9 = context.getString(R.string.fuel_mileage);
            Intrinsics.checkExpressionValueIsNotNull((Object) string9, "context.getString(R.string.fuel_mileage)");
            arrayList.add(new ColumnHeader(string9, 0, false, 8388613, 6, null));
            String string10 = context.getString(R.string.running);
            Intrinsics.checkExpressionValueIsNotNull((Object) string10, "context.getString(R.string.running)");
            arrayList.add(new ColumnHeader(string10, 0, false, 0, 14, null));
            String string11 = context.getString(R.string.idle);
            Intrinsics.checkExpressionValueIsNotNull((Object) string11, "context.getString(R.string.idle)");
            arrayList.add(new ColumnHeader(string11, 0, false, 0, 14, null));
            return arrayList;
        }
    }
}
