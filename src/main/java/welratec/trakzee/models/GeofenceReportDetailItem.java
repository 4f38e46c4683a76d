/*
 * Represents one visit of a vehicle to a geofence, with entry and exit times, locations and
 * coordinates, time inside and distance travelled, and renders it as a seven-cell row of a report
 * table. getTableRowData and Companion.getTitleItems must stay aligned, because cell i sits under
 * header i: number, entry time, entry position, duration, distance, exit time, exit position. The
 * two location cells also carry a map link built from the matching coordinates, so a row needs
 * both the address text and its latitude and longitude. The millisecond timestamps are stored for
 * callers but are not shown in the row.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import welratec.trakzee.extra.AppUtils;

public final class GeofenceReportDetailItem implements TableItem {

    public static final Companion Companion = new Companion();

    /**
     * These public text fields have no initializer, so they are null until Gson or a setter fills
     * them, unlike the location strings, which start empty.
     */
    @Expose
    @SerializedName("arrival_time")
    public String arrivalTime;

    @Expose
    @SerializedName("arrival_time_millies")
    private long arrivalTimeMillies;

    @Expose
    @SerializedName("departure_time")
    public String departureTime;

    @Expose
    @SerializedName("departure_time_millies")
    private long departureTimeMillies;

    @Expose
    @SerializedName("duration")
    public String duration;

    @Expose
    @SerializedName("end_lat")
    private double endLat;

    @Expose
    @SerializedName("end_lng")
    private double endLng;

    public String geofenceNo;

    @Expose
    @SerializedName("start_lat")
    private double startLat;

    @Expose
    @SerializedName("start_lng")
    private double startLng;

    @Expose
    @SerializedName("travelled_dist")
    private double travelDist;

    @Expose
    @SerializedName("arrival_location")
    private String arrivalLocation = "";

    @Expose
    @SerializedName("depart_location")
    private String departLocation = "";

    public GeofenceReportDetailItem() {
    }

    public final String getArrivalLocation() {
        return this.arrivalLocation;
    }

    public final String getArrivalTime() {
        return this.arrivalTime;
    }

    public final long getArrivalTimeMillies() {
        return this.arrivalTimeMillies;
    }

    public final String getDepartLocation() {
        return this.departLocation;
    }

    public final String getDepartureTime() {
        return this.departureTime;
    }

    public final long getDepartureTimeMillies() {
        return this.departureTimeMillies;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final double getEndLat() {
        return this.endLat;
    }

    public final double getEndLng() {
        return this.endLng;
    }

    public final String getGeofenceNo() {
        return this.geofenceNo;
    }

    public final double getStartLat() {
        return this.startLat;
    }

    public final double getStartLng() {
        return this.startLng;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        CellData[] cells = new CellData[7];
        cells[0] = new CellData(this.geofenceNo);
        cells[1] = new CellData(this.arrivalTime);
        // The entry position links to the start coordinates and the exit position (cell 6) to the
        // end coordinates. Swapping these pairs would point each link at the other end of the
        // visit.
        cells[2] = new CellData(this.arrivalLocation, AppUtils.Companion.buildMapsUrl(this.arrivalLocation, this.startLat, this.startLng));
        cells[3] = new CellData(this.duration);
        // Distance goes through getTravelDistance, so the cell shows two decimals rather than the
        // raw double.
        cells[4] = new CellData(getTravelDistance());
        cells[5] = new CellData(this.departureTime);
        cells[6] = new CellData(this.departLocation, AppUtils.Companion.buildMapsUrl(this.departLocation, this.endLat, this.endLng));
        return CollectionsKt.arrayListOf(cells);
    }

    public final double getTravelDist() {
        return this.travelDist;
    }

    /**
     * Formats to two decimals with Locale.ENGLISH, so the separator is a dot whatever the device
     * locale: 12.346 gives 12.35 and 3.0 gives 3.00.
     */
    public final String getTravelDistance() {
        return String.format(Locale.ENGLISH, "%.2f", this.travelDist);
    }

    public final void setArrivalLocation(String arrivalLocation) {
        this.arrivalLocation = arrivalLocation;
    }

    public final void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public final void setArrivalTimeMillies(long arrivalTimeMillies) {
        this.arrivalTimeMillies = arrivalTimeMillies;
    }

    public final void setDepartLocation(String departLocation) {
        this.departLocation = departLocation;
    }

    public final void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public final void setDepartureTimeMillies(long departureTimeMillies) {
        this.departureTimeMillies = departureTimeMillies;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public final void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public final void setGeofenceNo(String geofenceNo) {
        this.geofenceNo = geofenceNo;
    }

    public final void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public final void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public final void setTravelDist(double travelDist) {
        this.travelDist = travelDist;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Headers follow the same order as the cells of getTableRowData. By the mask rule in the
         * comment inside this method, 14 keeps only the title, so the 0, false, 0 passed there are
         * placeholders for defaults. 12 (binary 1100) also keeps the second argument, so the time,
         * position and distance columns take the explicit 200 or 120 instead of the default.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            // The last two arguments are the default-argument mask and marker of ColumnHeader's constructor.
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_no);
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.fence_entry_time);
            arrayList.add(new ColumnHeader(string2, 200, false, 0, 12, null));
            String string3 = context.getString(R.string.entry_position);
            arrayList.add(new ColumnHeader(string3, 200, false, 0, 12, null));
            String string4 = context.getString(R.string.master_duration_in_fence);
            arrayList.add(new ColumnHeader(string4, 0, false, 0, 14, null));
            String string5 = context.getString(R.string.travelled_distance);
            arrayList.add(new ColumnHeader(string5, 120, false, 0, 12, null));
            String string6 = context.getString(R.string.fence_exit_time);
            arrayList.add(new ColumnHeader(string6, 200, false, 0, 12, null));
            String string7 = context.getString(R.string.exit_position);
            arrayList.add(new ColumnHeader(string7, 200, false, 0, 12, null));

            return arrayList;
        }
    }
}
