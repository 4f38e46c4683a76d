/*
 * Holds one vehicle's fuel-usage summary read from JSON through Gson and turns it into a row of a
 * report table. Gson fills the fields by their serialized keys. getTableRowData then emits eight
 * cells in a fixed order, and Companion.getTitleItems emits eight column headers in the same
 * order, so the two lists must be changed together or cells land under the wrong headings. Numeric
 * fields default to 0.0 and text fields to an empty string, which is what a row shows when the
 * JSON omits a key.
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

public final class FuelUsageSummaryItem implements Serializable, TableItem {

    public static final Companion Companion = new Companion();

    @Expose
    @SerializedName("vehicle_id")
    private String vehicleId = "";

    @Expose
    @SerializedName("vehicle_number")
    private String vehicleNumber = "";

    @Expose
    @SerializedName("start_fuel")
    private double startFuel = 0.0;

    @Expose
    @SerializedName("ending_fuel")
    private double endingFuel = 0.0;

    @Expose
    @SerializedName("fuel_used")
    private double fuelUsed = 0.0;

    @Expose
    @SerializedName("distance")
    private double distance = 0.0;

    /**
     * idle and fuelHour are strings and reach the table exactly as received, while the numeric
     * fields are turned into text by String.valueOf.
     */
    @Expose
    @SerializedName("idle")
    private String idle = "";

    @Expose
    @SerializedName("fuel_mileage")
    private double fuelMileage = 0.0;

    @Expose
    @SerializedName("fuel_hour")
    private String fuelHour = "";

    public final double getDistance() {
        return this.distance;
    }

    public final double getEndingFuel() {
        return this.endingFuel;
    }

    public final String getFuelHour() {
        return this.fuelHour;
    }

    public final double getFuelMileage() {
        return this.fuelMileage;
    }

    public final double getFuelUsed() {
        return this.fuelUsed;
    }

    public final String getIdle() {
        return this.idle;
    }

    public final double getStartFuel() {
        return this.startFuel;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // String.valueOf does no rounding: 12.5 shows as 12.5, 40.0 as 40.0, and 7.333333 keeps
        // all its digits. vehicleId is not shown, so the first column holds the vehicle number.
        CellData[] cells = new CellData[]{
                new CellData(this.vehicleNumber), new CellData(String.valueOf(this.startFuel)), new CellData(
                String.valueOf(this.endingFuel)), new CellData(String.valueOf(this.fuelUsed)), new CellData(String.valueOf(this.distance)), new CellData(this.idle), new CellData(String.valueOf(this.fuelMileage)),
                new CellData(this.fuelHour)
        };
        // A new list is built on each call, so a caller may change it without touching this item.
        return CollectionsKt.arrayListOf(cells);
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNumber() {
        return this.vehicleNumber;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setEndingFuel(double endingFuel) {
        this.endingFuel = endingFuel;
    }

    public final void setFuelHour(String fuelHour) {
        this.fuelHour = fuelHour;
    }

    public final void setFuelMileage(double fuelMileage) {
        this.fuelMileage = fuelMileage;
    }

    public final void setFuelUsed(double fuelUsed) {
        this.fuelUsed = fuelUsed;
    }

    public final void setIdle(String idle) {
        this.idle = idle;
    }

    public final void setStartFuel(double startFuel) {
        this.startFuel = startFuel;
    }

    public final void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Each title comes from a string resource, so the context must be able to resolve
         * resources. By the mask rule in the comment inside this method, 14 (binary 1110) marks
         * the second to fourth arguments as defaulted, so the 0, false, 0 passed there are
         * placeholders. 6 (binary 0110) keeps the title and Gravity.END, right-aligning the six
         * numeric columns, while the object and idle columns keep the default alignment.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            // The last two arguments are the default-argument mask and marker of ColumnHeader's constructor.
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_object);
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.master_start_fuel);
            arrayList.add(new ColumnHeader(string2, 0, false, Gravity.END, 6, null));
            String string3 = context.getString(R.string.master_end_fuel);
            arrayList.add(new ColumnHeader(string3, 0, false, Gravity.END, 6, null));
            String string4 = context.getString(R.string.master_fuel_used);
            arrayList.add(new ColumnHeader(string4, 0, false, Gravity.END, 6, null));
            String string5 = context.getString(R.string.master_distance);
            arrayList.add(new ColumnHeader(string5, 0, false, Gravity.END, 6, null));
            String string6 = context.getString(R.string.master_idle);
            arrayList.add(new ColumnHeader(string6, 0, false, 0, 14, null));
            String string7 = context.getString(R.string.master_fuel_mileage);
            arrayList.add(new ColumnHeader(string7, 0, false, Gravity.END, 6, null));
            String string8 = context.getString(R.string.master_fuel_hour);
            arrayList.add(new ColumnHeader(string8, 0, false, Gravity.END, 6, null));

            return arrayList;
        }
    }

    /**
     * Gson can build instances through this no-argument constructor, so the field initializers
     * above become the values for keys absent from the JSON.
     */
    public FuelUsageSummaryItem() {
    }
}
