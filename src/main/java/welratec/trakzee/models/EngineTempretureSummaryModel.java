/*
 * Models one vehicle's engine temperature summary, parsed by Gson. It holds distance, running and
 * idle time as text, temperature extremes, and counts above and below ideal. getTableRowData emits
 * eight cells and Companion.getTitleItems eight matching headers in the same order. vehicleId and
 * redirectScreenId are parsed but left out of the rendered row.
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

public final class EngineTempretureSummaryModel implements Serializable, TableItem {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @Expose
    @SerializedName("distance")
    private double distance;
    /**
     * Defaults to "--", so a missing idle value renders as a dash. An explicit JSON null replaces
     * it with null.
     */
    @Expose
    @SerializedName("idle")
    private String idle = "--";
    /**
     * Stored as doubles, so the rendered text always has a decimal part, such as "90.0".
     */
    @Expose
    @SerializedName("max_temperature")
    private double maxTemperature;
    @Expose
    @SerializedName("min_temperature")
    private double minTemperature;
    /**
     * Counts default to 0 when absent and are shown as received.
     */
    @Expose
    @SerializedName("no_above_ideal")
    private int noAboveIdeal;
    @Expose
    @SerializedName("no_below_ideal")
    private int noBelowIdeal;
    /**
     * The JSON key "object" maps to this field, which fills the first column.
     */
    @Expose
    @SerializedName("object")
    private String objectNumber = "";
    /**
     * Parsed but not rendered.
     */
    @Expose
    @SerializedName("redirect_screen_id")
    private String redirectScreenId = "";
    /**
     * Defaults to "--", like idle, for a missing value.
     */
    @Expose
    @SerializedName("running")
    private String running = "--";
    /**
     * Parsed but not rendered. The row identifies the vehicle by objectNumber instead.
     */
    @Expose
    @SerializedName("vehicle_id")
    private int vehicleId;

    public final double getDistance() {
        return this.distance;
    }

    public final String getIdle() {
        return this.idle;
    }

    public final double getMaxTemperature() {
        return this.maxTemperature;
    }

    public final double getMinTemperature() {
        return this.minTemperature;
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
        // Order is object, distance, running, idle, max temp, min temp, above ideal, below ideal.
        // Example: distance 12, max 95.5 and min absent give "12.0", "95.5" and "0.0". running and
        // idle are passed through as text, so the defaults show "--".
        return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.objectNumber), new CellData(String.valueOf(this.distance)), new CellData(this.running), new CellData(this.idle), new CellData(String.valueOf(this.maxTemperature)), new CellData(String.valueOf(this.minTemperature)), new CellData(String.valueOf(this.noAboveIdeal)), new CellData(String.valueOf(this.noBelowIdeal))});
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

    public final void setMaxTemperature(double maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public final void setMinTemperature(double minTemperature) {
        this.minTemperature = minTemperature;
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

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Column headers in the order of getTableRowData(); 8388613 is Gravity.END
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            // Labels come from the Context's string resources, in the same order as the cells.
            ArrayList<ColumnHeader> list = new ArrayList<>();
            String string = context.getString(R.string.master_object);
            // The object column passes 0 and 14. Distance and the four temperature and count
            // columns use END with 4, while running and idle pass 0 with 12.
            list.add(new ColumnHeader(string, 0, false, 0, 14, (DefaultConstructorMarker) null));
            String string2 = context.getString(R.string.master_distance);
            list.add(new ColumnHeader(string2, 80, false, 8388613, 4, (DefaultConstructorMarker) null));
            String string3 = context.getString(R.string.running);
            list.add(new ColumnHeader(string3, 80, false, 0, 12, (DefaultConstructorMarker) null));
            String string4 = context.getString(R.string.master_idle);
            list.add(new ColumnHeader(string4, 80, false, 0, 12, (DefaultConstructorMarker) null));
            String string5 = context.getString(R.string.master_max_temperature);
            // The four temperature and count columns pass 120 where distance, running and idle
            // pass 80.
            list.add(new ColumnHeader(string5, 120, false, 8388613, 4, (DefaultConstructorMarker) null));
            String string6 = context.getString(R.string.master_min_temperature);
            list.add(new ColumnHeader(string6, 120, false, 8388613, 4, (DefaultConstructorMarker) null));
            String string7 = context.getString(R.string.no_of_times_above_ideal);
            list.add(new ColumnHeader(string7, 120, false, 8388613, 4, (DefaultConstructorMarker) null));
            String string8 = context.getString(R.string.no_of_times_below_ideal);
            list.add(new ColumnHeader(string8, 120, false, 8388613, 4, (DefaultConstructorMarker) null));
            return list;
        }
    }
}
