/*
 * Models one vehicle's AC-misuse summary parsed by Gson and shows it as a seven-cell report row.
 * The columns are vehicle, total duration, count, the lngDuration value, average duration, driver
 * and IMEI. getTableRowData and Companion.getTitleItems must list the same columns in the same
 * order, since cells are matched to headers by position.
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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AcMisusedSummaryItem implements Serializable, TableItem {

    public static final Companion Companion = new Companion(null);

    /**
     * Read from the JSON key object, which sits under the master_object header.
     */
    @SerializedName("object")
    private String vehicleNo = "--";

    @SerializedName("total_duration")
    private String totalDuration = "--";

    /**
     * Kept as text, so it is shown exactly as the JSON gives it and no number parsing takes place.
     */
    @SerializedName("no_of_times")
    private String noOfTimes = "--";

    /**
     * Fills the column whose header comes from R.string.longest_duration.
     */
    @SerializedName("lng_duration")
    private String lngDuration = "--";

    @SerializedName("avg_duration")
    private String avgDuration = "--";

    @SerializedName("driver")
    private String driver = "--";

    /**
     * vehicleId is read but never placed in a cell. imeiNo is shown as text through
     * String.valueOf, so an absent key shows "0".
     */
    @SerializedName("vehicle_id")
    private int vehicleId;

    @SerializedName("imei_no")
    private long imeiNo;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Overload with an unused marker that lets the static field be built with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The int before each null is a Kotlin default-argument mask. 14 keeps only the title; 6
         * keeps the title and the fourth argument, so 5 is used while 0 and false are not; 12
         * keeps the title and width 200.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_object);
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.total_duration);
            arrayList.add(new ColumnHeader(string2, 0, false, 0, 14, null));
            String string3 = context.getString(R.string.no_of_times);
            arrayList.add(new ColumnHeader(string3, 0, false, 5, 6, null));
            String string4 = context.getString(R.string.longest_duration);
            arrayList.add(new ColumnHeader(string4, 0, false, 0, 14, null));
            String string5 = context.getString(R.string.average_duration);
            arrayList.add(new ColumnHeader(string5, 0, false, 0, 14, null));
            String string6 = context.getString(R.string.driver);
            arrayList.add(new ColumnHeader(string6, 200, false, 0, 12, null));
            String string7 = context.getString(R.string.imei_number);
            arrayList.add(new ColumnHeader(string7, 200, false, 0, 12, null));
            return arrayList;
        }
    }

    public final String getAvgDuration() {
        return this.avgDuration;
    }

    public final String getDriver() {
        return this.driver;
    }

    public final long getImeiNo() {
        return this.imeiNo;
    }

    public final String getLngDuration() {
        return this.lngDuration;
    }

    public final String getNoOfTimes() {
        return this.noOfTimes;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Cell order mirrors getTitleItems. With defaults, an empty row reads "--" in the six text
        // columns and "0" for the IMEI.
        return CollectionsKt.arrayListOf(new CellData(this.vehicleNo), new CellData(this.totalDuration), new CellData(this.noOfTimes), new CellData(this.lngDuration), new CellData(this.avgDuration), new CellData(this.driver), new CellData(String.valueOf(this.imeiNo)));
    }

    public final String getTotalDuration() {
        return this.totalDuration;
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNo() {
        return this.vehicleNo;
    }

    public final void setAvgDuration(String avgDuration) {
        this.avgDuration = avgDuration;
    }

    public final void setDriver(String driver) {
        this.driver = driver;
    }

    public final void setImeiNo(long imeiNo) {
        this.imeiNo = imeiNo;
    }

    public final void setLngDuration(String lngDuration) {
        this.lngDuration = lngDuration;
    }

    public final void setNoOfTimes(String noOfTimes) {
        this.noOfTimes = noOfTimes;
    }

    public final void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
