/*
 * Holds one vehicle's ignition totals, read by Gson from keys such as object, on_times and
 * current_status, and turns them into a ten-cell table row. Companion.getTitleItems builds the ten
 * headers in the same order, so adding or moving a column means editing both. Building the row
 * calls getPortStatus, which rewrites currentStatus in place. Producing the table row therefore
 * also changes what getCurrentStatus returns afterwards.
 */
package welratec.trakzee.models;

import android.content.Context;
import android.view.Gravity;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IgnitionSummaryItem implements Serializable, TableItem {
    public static final Companion Companion = new Companion();

    /**
     * The vehicle number comes from the "object" key. Text fields default to "--" so absent keys
     * still show something, while counts and ids default to 0.
     */
    @SerializedName("object")
    private String vehicleNo = "--";
    @SerializedName("on_duration")
    private String onDuration = "--";
    @SerializedName("on_times")
    private int onTimes;
    @SerializedName("off_duration")
    private String offDuration = "--";
    @SerializedName("off_times")
    private int offTimes;
    @SerializedName("running")
    private String running = "--";
    @SerializedName("idle")
    private String idle = "--";
    @SerializedName("driver")
    private String driver = "--";
    /**
     * Kept as a long, so a missing imei_no key renders as "0" in the IMEI cell rather than "--".
     */
    @SerializedName("imei_no")
    private long imeiNo;

    @SerializedName("current_status")
    private String currentStatus = "--";

    /**
     * vehicleId is not part of the table row. It is reachable only through its getter and setter.
     */
    @SerializedName("vehicle_id")
    private int vehicleId;

    public final int getVehicleId() {
        return vehicleId;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final String getVehicleNo() {
        return vehicleNo;
    }

    public final void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public final String getOnDuration() {
        return onDuration;
    }

    public final void setOnDuration(String onDuration) {
        this.onDuration = onDuration;
    }

    public final int getOnTimes() {
        return onTimes;
    }

    public final void setOnTimes(int onTimes) {
        this.onTimes = onTimes;
    }

    public final String getOffDuration() {
        return offDuration;
    }

    public final void setOffDuration(String offDuration) {
        this.offDuration = offDuration;
    }

    public final int getOffTimes() {
        return offTimes;
    }

    public final void setOffTimes(int offTimes) {
        this.offTimes = offTimes;
    }

    public final String getRunning() {
        return running;
    }

    public final void setRunning(String running) {
        this.running = running;
    }

    public final String getIdle() {
        return idle;
    }

    public final void setIdle(String idle) {
        this.idle = idle;
    }

    public final String getDriver() {
        return driver;
    }

    public final void setDriver(String driver) {
        this.driver = driver;
    }

    public final long getImeiNo() {
        return imeiNo;
    }

    public final void setImeiNo(long imeiNo) {
        this.imeiNo = imeiNo;
    }

    public final String getCurrentStatus() {
        return currentStatus;
    }

    public final void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * Integer counts and the IMEI go through String.valueOf; for example, onTimes 3 becomes "3",
     * and an absent off_times becomes "0".
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(
                new CellData(vehicleNo),
                new CellData(onDuration),
                new CellData(String.valueOf(onTimes)),
                new CellData(offDuration),
                new CellData(String.valueOf(offTimes)),
                new CellData(running),
                new CellData(idle),
                new CellData(driver),
                new CellData(String.valueOf(imeiNo)),
                new CellData(getPortStatus())
        );
    }

    // Replaces missing status values with "na" and returns the result.
    private final String getPortStatus() {
        // Matching ignores case, so "nodata" or "NoData" are replaced too. A null status matches
        // none of the three and is returned as null.
        if (StringsKt.equals(currentStatus, "NODATA", true)
                || StringsKt.equals(currentStatus, "--", true)
                || StringsKt.equals(currentStatus, "", true)
        ) {
            // The field itself is overwritten. After the first getTableRowData call,
            // getCurrentStatus returns "na" and later calls find nothing left to replace.
            currentStatus = "na";
        }
        return currentStatus;
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * Each title comes from the given context's string resources. A null context or a null
         * resource string stops with an exception from the Kotlin checks.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");

            ArrayList<ColumnHeader> title = new ArrayList<>();
            {
                String string = context.getString(R.string.master_object);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.master_object)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.on_duration);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.on_duration)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.on_times);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.on_times)");
                // The two count columns, the driver column and the IMEI column use the
                // four-argument form with 0 and a gravity. The other columns use the one-argument
                // form.
                title.add(new ColumnHeader(string, 0, false, Gravity.END));
                string = context.getString(R.string.off_duration);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.off_duration)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.off_times);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.off_times)");
                title.add(new ColumnHeader(string, 0, false, Gravity.END));
                string = context.getString(R.string.running);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.running)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.idle);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.idle)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.driver);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.driver)");
                title.add(new ColumnHeader(string, 0, false, Gravity.START));
                string = context.getString(R.string.imei_number);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.imei_number)");
                title.add(new ColumnHeader(string, 0, false, Gravity.START));
                string = context.getString(R.string.current_status);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.current_status)");
                // Tenth header, paired with the cell produced by getPortStatus.
                title.add(new ColumnHeader(string));

            }
            return title;
        }
    }
}
