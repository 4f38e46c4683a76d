/*
 * Represents one row of a fuel consumption table, filled from JSON by its @SerializedName keys and
 * rendered through TableItem. getTableRowData turns the fields into seven cells, and the
 * companion's getTitleItems builds seven headers from string resources in the same order, so a
 * change to one list needs the same change to the other. Numeric fields are shown through
 * String.valueOf, and the two text fields start as empty strings.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FuelConsumptionItem implements TableItem {
    public static final Companion Companion = new Companion(null);
    @SerializedName("distance")
    private double distance;
    /**
     * The JSON key duration_based_milage fills this field, and the row places it under the fuel
     * consumption duration header.
     */
    @SerializedName("duration_based_milage")
    private double duration;
    @SerializedName("fuel_distance")
    private double fuelDistance;
    @SerializedName("mileage_sensor")
    private double mileageSensor;
    @SerializedName("sensor")
    private double sensor;
    /**
     * vehicleId has a getter but no cell, so it never shows in the table row.
     */
    @SerializedName("vehicle_id")
    private int vehicleId;
    @SerializedName("vehicle_number")
    private final String vehicleNumber;
    @SerializedName("working_duration")
    private final String workingDuration;

    public final double getDistance() {
        return this.distance;
    }

    public final double getDuration() {
        return this.duration;
    }

    public final double getFuelDistance() {
        return this.fuelDistance;
    }

    public final double getMileageSensor() {
        return this.mileageSensor;
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNumber() {
        return this.vehicleNumber;
    }

    public final String getWorkingDuration() {
        return this.workingDuration;
    }

    public final double getSensor() {
        return this.sensor;
    }

    /**
     * Only the two final text fields need values here, because the doubles and the id already
     * start at zero. A key missing from the JSON therefore leaves 0.0, 0 or "".
     */
    public FuelConsumptionItem() {
        this.workingDuration = "";
        this.vehicleNumber = "";
    }

    /**
     * Cells follow the header order: vehicle, distance, working duration, sensor, fuel distance,
     * duration, mileage sensor. Doubles are printed by String.valueOf with no rounding, so 12
     * shows as "12.0" and 12345678 as "1.2345678E7", since values of ten million or more switch to
     * exponent form.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(new CellData(this.vehicleNumber), new CellData(String.valueOf(this.distance)), new CellData(this.workingDuration), new CellData(String.valueOf(this.sensor)), new CellData(String.valueOf(this.fuelDistance)), new CellData(String.valueOf(this.duration)), new CellData(String.valueOf(this.mileageSensor)));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor taking a marker it ignores; the static Companion field is created
         * through it, and it only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Context must be non-null, and each fetched resource string is checked, so a null result
         * throws instead of producing a blank header. A fresh list is built on every call, so
         * callers may modify it freely.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.object);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.`object`)");
            // Headers differ only in their label and the numeric arguments passed to ColumnHeader
            // unchanged. Keep all seven in the same order as the cells of getTableRowData, or
            // labels will sit over the wrong values.
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.master_distance);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_distance)");
            arrayList.add(new ColumnHeader(string2, 80, false, 8388613, 4, null));
            String string3 = context.getString(R.string.master_working_duration);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.stri\u2026.master_working_duration)");
            arrayList.add(new ColumnHeader(string3, 0, false, 0, 14, null));
            String string4 = context.getString(R.string.master_fuel_consumption_sensor);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.stri\u2026_fuel_consumption_sensor)");
            arrayList.add(new ColumnHeader(string4, 160, false, 8388613, 4, null));
            String string5 = context.getString(R.string.master_fuel_consumption_distance);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.stri\u2026uel_consumption_distance)");
            arrayList.add(new ColumnHeader(string5, 160, false, 8388613, 4, null));
            String string6 = context.getString(R.string.master_fuel_consumption_duration);
            Intrinsics.checkExpressionValueIsNotNull((Object) string6, "context.getString(R.stri\u2026uel_consumption_duration)");
            arrayList.add(new ColumnHeader(string6, 160, false, 8388613, 4, null));
            String string7 = context.getString(R.string.master_mileage_sensor);
            Intrinsics.checkExpressionValueIsNotNull((Object) string7, "context.getString(R.string.master_mileage_sensor)");
            arrayList.add(new ColumnHeader(string7, 0, false, 8388613, 6, null));
            return arrayList;
        }
    }
}
