/*
 * Summarises alternator voltage for one vehicle and exposes it as one report table row. Gson fills
 * the fields from lower-case keys, getTableRowData turns them into eight cells, and the shared
 * Companion returns the eight matching headers. Cells and headers pair only by index, so both
 * lists must change together. vehicleId and redirectScreenId travel with the row but are never
 * shown in it.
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

public final class AlternatorVoltageSummaryModel implements Serializable, TableItem {

    public static final Companion Companion = new Companion();

    /**
     * Shown through String.valueOf, so 12.5 appears as "12.5", a whole 40 as "40.0", and values of
     * ten million or more in exponent form such as "1.0E7".
     */
    @Expose
    @SerializedName("distance")
    private double distance;

    /**
     * The "--" placeholder stays when the JSON has no idle key, because Gson uses the implicit
     * no-argument constructor, which runs these initializers. The same holds for running, and for
     * object and redirect_screen_id, which default to an empty string.
     */
    @Expose
    @SerializedName("idle")
    private String idle = "--";

    @Expose
    @SerializedName("max_voltage")
    private double maxVoltage;

    @Expose
    @SerializedName("min_voltage")
    private double minVoltage;

    /**
     * Counts taken from no_above_ideal and no_below_ideal, shown as plain integers in the last two
     * cells.
     */
    @Expose
    @SerializedName("no_above_ideal")
    private int noAboveIdeal;

    @Expose
    @SerializedName("no_below_ideal")
    private int noBelowIdeal;

    @Expose
    @SerializedName("object")
    private String objectNumber = "";

    @Expose
    @SerializedName("redirect_screen_id")
    private String redirectScreenId = "";

    @Expose
    @SerializedName("running")
    private String running = "--";

    @Expose
    @SerializedName("vehicle_id")
    private int vehicleId;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Eight headers in the exact order of getTableRowData: object, distance, running, idle,
         * max voltage, min voltage, then the above-ideal and below-ideal counts. Each call reads
         * the titles from string resources and returns a fresh list.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> columnTitles = new ArrayList<>();
            String vehicleNo = context.getString(R.string.master_object);
            columnTitles.add(new ColumnHeader(vehicleNo, 0, false, 0, 14, null));
            String distance = context.getString(R.string.master_distance);
            columnTitles.add(new ColumnHeader(distance, 80, false, 8388613, 4, null));
            String running = context.getString(R.string.running);
            columnTitles.add(new ColumnHeader(running, 80, false, 0, 12, null));
            String idle = context.getString(R.string.master_idle);
            columnTitles.add(new ColumnHeader(idle, 80, false, 0, 12, null));
            String maxVoltage = context.getString(R.string.max_voltage);
            columnTitles.add(new ColumnHeader(maxVoltage, 80, false, 8388613, 4, null));
            String minVoltage = context.getString(R.string.min_voltage);
            columnTitles.add(new ColumnHeader(minVoltage, 120, false, 8388613, 4, null));
            String noOfTimesAboveIdeal = context.getString(R.string.no_of_times_above_ideal);
            columnTitles.add(new ColumnHeader(noOfTimesAboveIdeal, 120, false, 8388613, 4, null));
            String noOfTimesBelowIdeal = context.getString(R.string.no_of_times_below_ideal);
            columnTitles.add(new ColumnHeader(noOfTimesBelowIdeal, 120, false, 8388613, 4, null));
            return columnTitles;
        }
    }

    public final double getDistance() {
        return this.distance;
    }

    public final String getIdle() {
        return this.idle;
    }

    public final double getMaxVoltage() {
        return this.maxVoltage;
    }

    public final double getMinVoltage() {
        return this.minVoltage;
    }

    public final int getNoAboveIdeal() {
        return this.noAboveIdeal;
    }

    public final int getNoBelowIdeal() {
        return this.noBelowIdeal;
    }

    public final String getObjectNumber() {
        return this.objectNumber;
    }

    public final String getRedirectScreenId() {
        return this.redirectScreenId;
    }

    public final String getRunning() {
        return this.running;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(
                new CellData[]{
                        new CellData(this.objectNumber), new CellData(String.valueOf(this.distance)),
                        new CellData(this.running), new CellData(this.idle),
                        new CellData(String.valueOf(this.maxVoltage)), new CellData(String.valueOf(this.minVoltage)),
                        new CellData(String.valueOf(this.noAboveIdeal)),
                        new CellData(String.valueOf(this.noBelowIdeal))
                });
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setIdle(String idle) {
        this.idle = idle;
    }

    public final void setMaxVoltage(double maxVoltage) {
        this.maxVoltage = maxVoltage;
    }

    public final void setMinVoltage(double minVoltage) {
        this.minVoltage = minVoltage;
    }

    public final void setNoAboveIdeal(int noAboveIdeal) {
        this.noAboveIdeal = noAboveIdeal;
    }

    public final void setNoBelowIdeal(int noBelowIdeal) {
        this.noBelowIdeal = noBelowIdeal;
    }

    public final void setObjectNumber(String objectNumber) {
        this.objectNumber = objectNumber;
    }

    public final void setRedirectScreenId(String redirectScreenId) {
        this.redirectScreenId = redirectScreenId;
    }

    public final void setRunning(String running) {
        this.running = running;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
