/*
 * Holds one vehicle's travel-and-stop summary as Gson parses it from keyed JSON, and turns it into
 * one row of a report table. getTableRowData turns nine of the fields into cells, and the static
 * Companion.getTitleItems builds the nine matching column headers, so the two lists are paired by
 * position. Implementing Serializable lets the whole object be passed between Android components.
 * Fields left out of the row, such as company, totalstop, alert or maxStoppage, are read through
 * their getters.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

/**
 * Gson matches each JSON key to a field through its SerializedName annotation, so a Java field can
 * be renamed freely, but changing an annotation string stops that key from being parsed.
 */
public final class TravelAndStopSummaryItem implements Serializable, TableItem {
    /**
     * Follows the Kotlin companion-object pattern: the one instance is reached as
     * TravelAndStopSummaryItem.Companion and provides the header factory.
     */
    public static final Companion Companion = new Companion();
    @SerializedName("COMPANY")
    public String company;
    @SerializedName("VEHICLE_TYPE")
    public String vehicleType;
    @SerializedName("VEHICLE_NUMBER")
    public String vehicleNumber;
    @SerializedName("VEHICLE_ID")
    private int vehicleID;
    @SerializedName("RUNNINGTIME")
    public String runningtime;
    @SerializedName("RUNNINGDISTANCE")
    private double runningdistance;
    @SerializedName("IDELTIME")
    public String ideltime;
    @SerializedName("TOTALSTOP")
    public String totalstop;
    @SerializedName("STOPTIME")
    public String stoptime;
    @SerializedName("INACTIVETIME")
    public String inactivetime;
    @SerializedName("AVGSPEED")
    public String avgspeed;
    @SerializedName("MAXSPEED")
    public String maxspeed;
    @SerializedName("ALERT")
    public String alert;
    @SerializedName("SPEEDUNIT")
    public String speedunit;
    @SerializedName("DATE")
    public String date;

    /**
     * Starts empty so a response without the driver key still yields a non-null driver cell,
     * because Gson runs the no-arg constructor and its field initializers before it fills in keys.
     */
    @SerializedName("driver")
    private String driverName = "";

    /**
     * Same empty default, for a missing max_stoppage key.
     */
    @SerializedName("max_stoppage")
    private String maxStoppage = "";

    public final String getVehicleType() {
        return this.vehicleType;
    }

    public final void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public final String getVehicleNumber() {
        return this.vehicleNumber;
    }

    public final void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public final int getVehicleID() {
        return this.vehicleID;
    }

    public final void setVehicleID(int vehicleID) {
        this.vehicleID = vehicleID;
    }

    public final String getRunningtime() {
        return this.runningtime;
    }

    public final void setRunningtime(String runningtime) {
        this.runningtime = runningtime;
    }

    public final double getRunningdistance() {
        return this.runningdistance;
    }

    public final void setRunningdistance(double runningdistance) {
        this.runningdistance = runningdistance;
    }


    public final void setDate(String date) {
        this.date = date;
    }

    public final String getIdeltime() {
        return this.ideltime;
    }

    public final void setIdeltime(String ideltime) {
        this.ideltime = ideltime;
    }


    public final String getDriverName() {
        return this.driverName;
    }

    public final void setDriverName(String driverName) {
        this.driverName = driverName;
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

    public final String getAvgspeed() {
        return this.avgspeed;
    }

    public final void setAvgspeed(String avgspeed) {
        this.avgspeed = avgspeed;
    }

    public final String getMaxspeed() {
        return this.maxspeed;
    }

    public final void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    public final String getAlert() {
        return this.alert;
    }

    public final void setAlert(String alert) {
        this.alert = alert;
    }

    public final String getSpeedunit() {
        return this.speedunit;
    }

    public final void setSpeedunit(String speedunit) {
        this.speedunit = speedunit;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getMaxStoppage() {
        return this.maxStoppage;
    }

    public final void setMaxStoppage(String maxStoppage) {
        this.maxStoppage = maxStoppage;
    }

    public final String getCompany() {
        return this.company;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final String getTotalstop() {
        return this.totalstop;
    }

    public final void setTotalstop(String totalstop) {
        this.totalstop = totalstop;
    }

    /**
     * Formats the distance to two decimals, so 3.14159 becomes "3.14" and 5.0 becomes "5.00".
     * Locale.ENGLISH keeps a dot as the decimal separator even on devices whose locale would use a
     * comma.
     */
    public final String getRoundRunningDistance() {
        return String.format(Locale.ENGLISH, "%.2f", this.getRunningdistance());
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.getVehicleNumber()), new CellData(this.getRoundRunningDistance()), new CellData(this.getRunningtime()), new CellData(this.getIdeltime()), new CellData(this.getStoptime()), new CellData(this.getInactivetime()), new CellData(this.getAvgspeed()), new CellData(this.getMaxspeed()), new CellData(this.driverName)});
    }

    public static final class Companion {
        /**
         * Resolves the header labels from string resources, which is why it needs a Context, and
         * builds a new list on each call. Its nine entries line up one-to-one with
         * getTableRowData. The distance header is the only one given the end-gravity value, so
         * only that column is aligned differently.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> temp = new ArrayList<>();
            // 8388613 is Gravity.END
            temp.add(new ColumnHeader(context.getString(R.string.master_object), 0, false, 0, 14, null));
            temp.add(new ColumnHeader(context.getString(R.string.master_distance), 80, false, 8388613, 4, null));
            temp.add(new ColumnHeader(context.getString(R.string.running), 80, false, 0, 12, null));
            temp.add(new ColumnHeader(context.getString(R.string.master_idle), 80, false, 0, 12, null));
            temp.add(new ColumnHeader(context.getString(R.string.master_stop), 80, false, 0, 12, null));
            temp.add(new ColumnHeader(context.getString(R.string.master_inactive), 80, false, 0, 12, null));
            temp.add(new ColumnHeader(context.getString(R.string.master_avg), 120, false, 0, 12, null));
            temp.add(new ColumnHeader(context.getString(R.string.master_max), 120, false, 0, 12, null));
            temp.add(new ColumnHeader(context.getString(R.string.driver), 0, false, 0, 14, null));
            return temp;
        }

        private Companion() {
        }
    }
}
