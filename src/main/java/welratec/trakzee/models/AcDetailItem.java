/*
 * Represents one AC on/off period in a detail report, parsed by Gson from keys such as start_time,
 * end_location and on_duration. getTableRowData turns a record into eight cells.
 * Companion.getTitleItems produces eight headers in the same order: status, start time, start
 * location, end time, end location, on duration, off duration and show path. The two location
 * cells also carry a link that AppUtils.Companion.buildMapsUrl builds from the location text and
 * its coordinates. Those links are the only way coordinates reach the table.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import welratec.trakzee.extra.AppUtils;

public final class AcDetailItem implements TableItem, Serializable {

    public static final Companion Companion = new Companion(null);

    /**
     * Text fields default to "--", which is what the table shows when the key is absent from the
     * JSON.
     */
    @SerializedName("status")
    private String status = "--";

    @SerializedName("start_time")
    private String startTime = "--";

    @SerializedName("start_location")
    private String startLocation = "--";

    /**
     * Coordinates default to 0.0 when absent and are passed to buildMapsUrl as boxed Double
     * values.
     */
    @SerializedName("start_lat")
    private double startLat;

    @SerializedName("start_lng")
    private double startLng;

    @SerializedName("end_time")
    private String endTime = "--";

    @SerializedName("end_location")
    private String endLocation = "--";

    @SerializedName("end_lat")
    private double endLat;

    @SerializedName("end_lng")
    private double endLng;

    @SerializedName("on_duration")
    private String onDuration = "--";

    @SerializedName("off_duration")
    private String offDuration = "--";

    @SerializedName("start_millis")
    @Expose
    private long startMillis;

    /**
     * Read from the JSON key end_millis despite the field name, and not shown in any cell.
     */
    @SerializedName("end_millis")
    @Expose
    private long reachMillis;

    @SerializedName("show_path")
    @Expose
    private boolean isShowPath;

    /**
     * Static holder reached through the Companion field; it keeps no state of its own.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Overload taking an unused marker, so the static field can be built with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a new header list on each call. The int before null is a Kotlin default-argument
         * mask over the second to fourth arguments: 14 keeps only the title, and 12 keeps the
         * title and its width (200, 230 or 80). So a width edited under mask 14 is ignored unless
         * its bit is cleared.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.status);
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.master_start_time);
            arrayList.add(new ColumnHeader(string2, 200, false, 0, 12, null));
            String string3 = context.getString(R.string.master_start_location);
            arrayList.add(new ColumnHeader(string3, 230, false, 0, 12, null));
            String string4 = context.getString(R.string.end_time);
            arrayList.add(new ColumnHeader(string4, 200, false, 0, 12, null));
            String string5 = context.getString(R.string.master_end_location);
            arrayList.add(new ColumnHeader(string5, 230, false, 0, 12, null));
            String string6 = context.getString(R.string.on_duration);
            arrayList.add(new ColumnHeader(string6, 0, false, 0, 14, null));
            String string7 = context.getString(R.string.off_duration);
            arrayList.add(new ColumnHeader(string7, 0, false, 0, 14, null));
            String string8 = context.getString(R.string.show_path);
            arrayList.add(new ColumnHeader(string8, 80, false, 0, 12, null));
            return arrayList;
        }
    }

    public final double getEndLat() {
        return this.endLat;
    }

    public final double getEndLng() {
        return this.endLng;
    }

    public final String getEndLocation() {
        return this.endLocation;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final String getOffDuration() {
        return this.offDuration;
    }

    public final String getOnDuration() {
        return this.onDuration;
    }

    public final long getReachMillis() {
        return this.reachMillis;
    }

    public final double getStartLat() {
        return this.startLat;
    }

    public final double getStartLng() {
        return this.startLng;
    }

    public final String getStartLocation() {
        return this.startLocation;
    }

    public final long getStartMillis() {
        return this.startMillis;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Keeps the header order. Each location cell pairs its label with a map link built from
        // its own coordinates, and isShowPath becomes the text "true" or "false".
        return CollectionsKt.arrayListOf(new CellData(this.status), new CellData(this.startTime), new CellData(this.startLocation, AppUtils.Companion.buildMapsUrl(this.startLocation, Double.valueOf(this.startLat), Double.valueOf(this.startLng))), new CellData(this.endTime), new CellData(this.endLocation, AppUtils.Companion.buildMapsUrl(this.endLocation, Double.valueOf(this.endLat), Double.valueOf(this.endLng))), new CellData(this.onDuration), new CellData(this.offDuration), new CellData(String.valueOf(this.isShowPath)));
    }

    public final boolean isShowPath() {
        return this.isShowPath;
    }

    public final void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public final void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public final void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setOffDuration(String offDuration) {
        this.offDuration = offDuration;
    }

    public final void setOnDuration(String onDuration) {
        this.onDuration = onDuration;
    }

    public final void setReachMillis(long reachMillis) {
        this.reachMillis = reachMillis;
    }

    public final void setShowPath(boolean isShowPath) {
        this.isShowPath = isShowPath;
    }

    public final void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public final void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public final void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public final void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
