/*
 * Holds one vehicle's trip summary as Gson parses it from JSON and presents it as one row of a
 * report table. Companion.getTitleItems gives nine column headers and getTableRowData nine
 * matching cells, paired by position, so the two must change together. Numbers are kept as ints or
 * a double and turned into text only when the row is built. Distance is fixed to two decimals
 * through getDistance.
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

import kotlin.collections.CollectionsKt;

/**
 * Int fields whose keys are absent from the JSON stay 0, and the row then prints them as "0".
 */
public final class TripSummaryItem implements Serializable, TableItem {

    @SerializedName("alerts")
    private int alerts;

    @SerializedName("avg")
    private int avg;
    /**
     * Static, shared header factory, so it is not part of a serialized item.
     */
    public static final Companion Companion = new Companion();

    @SerializedName("distance")
    private double distance;

    @SerializedName("driver")
    public String driverName;

    @SerializedName("duration")
    public String duration;

    @SerializedName("max")
    private int max;

    @SerializedName("overspeed")
    private int overSpeed;

    @SerializedName("running_time")
    public String runningTime;

    @SerializedName("sped_unit")
    private String spedUnit;

    @SerializedName("total_trips")
    private int totalTrips;

    @SerializedName("vehicle_id")
    private int vehicleId;

    @SerializedName("vehicle_no")
    public String vehicleNo;

    @SerializedName("vehicle_type")
    public String vehicleType;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The headers run object, trip count, distance, running, average, maximum, overspeed,
         * alert, driver. The object header sits over vehicleNo, and driver sits over driverName.
         * Labels come from context's string resources on each call, and each call returns a new
         * list.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_object);
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.master_no_trip);
            arrayList.add(new ColumnHeader(string2, 0, false, 8388613, 6, null));
            String string3 = context.getString(R.string.master_distance);
            arrayList.add(new ColumnHeader(string3, 80, false, 8388613, 4, null));
            String string4 = context.getString(R.string.running);
            arrayList.add(new ColumnHeader(string4, 80, false, 0, 12, null));
            String string5 = context.getString(R.string.master_avg);
            arrayList.add(new ColumnHeader(string5, 120, false, 0, 12, null));
            String string6 = context.getString(R.string.master_max);
            arrayList.add(new ColumnHeader(string6, 120, false, 0, 12, null));
            String string7 = context.getString(R.string.master_overspeed_only);
            arrayList.add(new ColumnHeader(string7, 120, false, 0, 12, null));
            String string8 = context.getString(R.string.master_alert);
            arrayList.add(new ColumnHeader(string8, 80, false, 8388613, 4, null));
            String string9 = context.getString(R.string.driver);
            arrayList.add(new ColumnHeader(string9, 120, false, 0, 12, null));
            return arrayList;
        }
    }

    public final int getAlerts() {
        return this.alerts;
    }

    public final int getAvg() {
        return this.avg;
    }

    /**
     * Formats the stored double with two decimals under Locale.ENGLISH, so the decimal separator
     * is a dot whatever the device locale: 7.5 gives "7.50" and 3.14159 gives "3.14". The raw
     * double has no getter, only this text form. Arrays.copyOf here only builds the one-element
     * argument array for format.
     */
    public final String getDistance() {
        Locale locale = Locale.ENGLISH;
        String format = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.distance)}, 1));
        return format;
    }

    public final String getDriverName() {
        return this.driverName;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final int getMax() {
        return this.max;
    }

    public final int getOverSpeed() {
        return this.overSpeed;
    }

    public final String getRunningTime() {
        return this.runningTime;
    }

    public final String getSpedUnit() {
        return this.spedUnit;
    }

    /**
     * Each int field becomes text through String.valueOf. Distance instead goes through
     * getDistance for its two-decimal form, so totalTrips 4 and distance 12.0 give the cells "4"
     * and "12.00". runningTime and driverName are passed on as received. The nine-cell array is
     * copied into a new ArrayList.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        CellData[] cellDataArr = new CellData[9];
        cellDataArr[0] = new CellData(this.vehicleNo);
        String totalTripsText = String.valueOf(this.totalTrips);
        cellDataArr[1] = new CellData(totalTripsText);
        String distanceText = getDistance();
        cellDataArr[2] = new CellData(distanceText);
        cellDataArr[3] = new CellData(this.runningTime);
        // avg and max are ints, so they print as whole numbers such as "45", never "45.0".
        String avgText = String.valueOf(this.avg);
        cellDataArr[4] = new CellData(avgText);
        String maxText = String.valueOf(this.max);
        cellDataArr[5] = new CellData(maxText);
        String overSpeedText = String.valueOf(this.overSpeed);
        cellDataArr[6] = new CellData(overSpeedText);
        String alertsText = String.valueOf(this.alerts);
        cellDataArr[7] = new CellData(alertsText);
        cellDataArr[8] = new CellData(this.driverName);
        return CollectionsKt.arrayListOf(cellDataArr);
    }

    public final int getTotalTrips() {
        return this.totalTrips;
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNo() {
        return this.vehicleNo;
    }

    public final String getVehicleType() {
        return this.vehicleType;
    }

    public final void setAlerts(int alerts) {
        this.alerts = alerts;
    }

    public final void setAvg(int avg) {
        this.avg = avg;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setMax(int max) {
        this.max = max;
    }

    public final void setOverSpeed(int overSpeed) {
        this.overSpeed = overSpeed;
    }

    public final void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    public final void setSpedUnit(String spedUnit) {
        this.spedUnit = spedUnit;
    }

    public final void setTotalTrips(int totalTrips) {
        this.totalTrips = totalTrips;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public final void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
