/*
 * Represents one travel-detail record parsed by Gson: running, idle, stop and inactive times,
 * distance, speeds, ignition on and off times, locations and odometer readings. getTableRowData
 * shows ten of these values as cells, and Companion.getTitleItems returns the ten headers in the
 * same order, so each column is defined by the same index in both lists. Speeds arrive as strings
 * and are parsed and rounded on every read, so a row can be built only when both speed values are
 * numeric. Instances also arrive in lists inside TravelDetailWithGraphItem.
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

public final class TravelDetailItem implements TableItem {
    /**
     * Companion-style singleton that provides the header factory.
     */
    public static final Companion Companion = new Companion();
    @SerializedName("VEHICLE_NUMBER")
    public String vehicleNumber;
    @SerializedName("VEHICLE_ID")
    public String vehicleId;
    @SerializedName("MILLISECOND")
    private long millisecond;
    @SerializedName("DATE")
    public String date;
    @SerializedName("RUNNINGTIME")
    public String runningtime;
    /**
     * Parsed as a float and shown in the table unformatted, unlike the two-decimal text in the
     * summary model.
     */
    @SerializedName("RUNNINGDISTANCE")
    private float RUNNINGDISTANCE;
    @SerializedName("IDLETIME")
    public String ideltime;
    @SerializedName("STOPTIME")
    public String stoptime;
    @SerializedName("INACTIVETIME")
    public String inactivetime;
    /**
     * Stored as the raw JSON text; getAvgspeed converts it on every call.
     */
    @SerializedName("AVGSPEED")
    private String AVGSPEED;
    @SerializedName("MAXSPEED")
    private String MAXSPEED;
    @SerializedName("ALERT")
    public String alert;
    @SerializedName("COMPANY")
    public String company;

    /**
     * Empty defaults keep these values non-null when the response leaves out the keys, because
     * Gson builds the object with the no-arg constructor before filling it.
     */
    @SerializedName("VEHICLE_TYPE")
    private String vehicleType = "";

    @SerializedName("ignition_on_time")
    private String ignitionOn = "";

    @SerializedName("ignition_off_time")
    private String ignitionOff = "";

    @SerializedName("start_location")
    private String startLocation = "";

    @SerializedName("end_location")
    private String endLocation = "";

    /**
     * Primitive floats, so a missing start_odometer or end_odometer reads as 0.
     */
    @SerializedName("start_odometer")
    private float startOdometer;

    @SerializedName("end_odometer")
    private float endOdometer;

    public final String getVehicleType() {
        return this.vehicleType;
    }

    public final void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public final String getIgnitionOn() {
        return this.ignitionOn;
    }

    public final void setIgnitionOn(String ignitionOn) {
        this.ignitionOn = ignitionOn;
    }

    public final String getIgnitionOff() {
        return this.ignitionOff;
    }

    public final void setIgnitionOff(String ignitionOff) {
        this.ignitionOff = ignitionOff;
    }

    public final String getStartLocation() {
        return this.startLocation;
    }

    public final void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public final String getEndLocation() {
        return this.endLocation;
    }

    public final void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public final float getStartOdometer() {
        return this.startOdometer;
    }

    public final void setStartOdometer(float startOdometer) {
        this.startOdometer = startOdometer;
    }

    public final float getEndOdometer() {
        return this.endOdometer;
    }

    public final void setEndOdometer(float endOdometer) {
        this.endOdometer = endOdometer;
    }

    public final String getVehicleNumber() {
        return this.vehicleNumber;
    }

    public final void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }

    public final void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final long getMillisecond() {
        return this.millisecond;
    }

    public final void setMillisecond(long millisecond) {
        this.millisecond = millisecond;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getRunningtime() {
        return this.runningtime;
    }

    public final void setRunningtime(String runningtime) {
        this.runningtime = runningtime;
    }

    /**
     * The field has no setter, so its value comes from the RUNNINGDISTANCE key when the JSON is
     * parsed.
     */
    public final float getRunningdistance() {
        return this.RUNNINGDISTANCE;
    }

    public final String getIdeltime() {
        return this.ideltime;
    }

    public final void setIdeltime(String ideltime) {
        this.ideltime = ideltime;
    }

    public final String getStoptime() {
        return this.stoptime;
    }

    public final void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    public final String getInactivetime() {
        return this.inactivetime;
    }

    public final void setInactivetime(String inactivetime) {
        this.inactivetime = inactivetime;
    }

    /**
     * Parses the stored text and rounds it to the nearest whole number, so "42.6" gives "43" and
     * "42.4" gives "42". A null value throws NullPointerException, non-numeric text throws
     * NumberFormatException, and text that parses to NaN makes roundToInt throw
     * IllegalArgumentException.
     */
    public final String getAvgspeed() {
        float avgSpeed = Float.parseFloat(this.AVGSPEED);
        return String.valueOf(kotlin.math.MathKt.roundToInt(avgSpeed));
    }

    /**
     * Uses the same parsing and rounding as getAvgspeed, with the same exceptions, for the max
     * speed.
     */
    public final String getMaxspeed() {
        float maxSpeed = Float.parseFloat(this.MAXSPEED);
        return String.valueOf(kotlin.math.MathKt.roundToInt(maxSpeed));
    }

    public final String getAlert() {
        return this.alert;
    }

    public final void setAlert(String alert) {
        this.alert = alert;
    }

    public final String getCompany() {
        return this.company;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.getDate()), new CellData(ignitionOn), new CellData(String.valueOf(this.getRunningdistance())), new CellData(this.getRunningtime()), new CellData(this.getIdeltime()), new CellData(this.getStoptime()), new CellData(this.getInactivetime()), new CellData(this.getAvgspeed()), new CellData(this.getMaxspeed()), new CellData(ignitionOff)});
    }


    public static final class Companion {
        /**
         * Builds a new list of ten headers from string resources, matched by index to
         * getTableRowData. The distance column and both speed columns get the end-gravity value,
         * and the two ignition columns get 200 where the others get 80 or 0.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> temp = new ArrayList<>();
            // 8388613 is Gravity.END
            temp.add(new ColumnHeader(context.getString(R.string.master_date), 0, false, 0, 14, null));
            temp.add(new ColumnHeader(context.getString(R.string.ignition_on), 200, false, 0, 12, null));
            temp.add(new ColumnHeader(context.getString(R.string.master_distance), 80, false, 8388613, 4, null));
            temp.add(new ColumnHeader(context.getString(R.string.running), 80, false, 0, 12, null));
            temp.add(new ColumnHeader(context.getString(R.string.master_idle), 80, false, 0, 12, null));
            temp.add(new ColumnHeader(context.getString(R.string.master_stop), 80, false, 0, 12, null));
            temp.add(new ColumnHeader(context.getString(R.string.master_inactive), 80, false, 0, 12, null));
            temp.add(new ColumnHeader(context.getString(R.string.master_avg), 80, false, 8388613, 4, null));
            temp.add(new ColumnHeader(context.getString(R.string.master_max), 80, false, 8388613, 4, null));
            temp.add(new ColumnHeader(context.getString(R.string.ignition_off), 200, false, 0, 12, null));
            return temp;
        }

        private Companion() {
        }
    }
}
