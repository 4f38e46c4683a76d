/*
 * Holds one period of vehicle inactivity, read by Gson from keys such as INACTIVE_DURATION and
 * START_DATE, and renders it as an eight-cell table row. Companion.getTitleItems builds the eight
 * headers in the same order, so both must change together. Date and time pairs are joined into
 * single cells, and an empty end time is shown as "--". The two location cells carry a second
 * value built by AppUtils from the text and a coordinate pair.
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

import welratec.trakzee.extra.AppUtils;

public final class InactiveDetailItem implements Serializable, TableItem {
    public static final Companion Companion = new Companion();

    /**
     * Unlike the ignition models, most text fields here have no "--" default and stay null when
     * their key is absent. Only endTime and inactiveNo start as empty strings. A null date or time
     * appears as the text "null" inside its joined cell.
     */
    @SerializedName("INACTIVE_DURATION")
    public String incativeDuration;
    @SerializedName("START_DATE")
    public String startDate;
    @SerializedName("START_TIME")
    public String startTime;
    @SerializedName("END_DATE")
    public String endDate;
    @SerializedName("END_TIME")
    private String endTime = "";
    @SerializedName("LOCATION")
    public String location;
    @SerializedName("active_location")
    public String activeLocation;
    @SerializedName("pwr")
    public String pwr;
    @SerializedName("gps")
    public String gps;
    /**
     * LAT/LNG pair with location in the row, while start_lat/start_lng pair with activeLocation.
     * Both pairs are 0.0 when absent.
     */
    @SerializedName("LAT")
    private double lat;
    @SerializedName("LNG")
    private double lng;

    @SerializedName("VEHICLE_ID")
    private int vehicleId;

    @SerializedName("start_lat")
    private double startLat;
    @SerializedName("start_lng")
    private double startLng;

    private String inactiveNo = "";

    public final double getStartLat() {
        return startLat;
    }

    public final void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public final double getStartLng() {
        return startLng;
    }

    public final void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public final int getVehicleId() {
        return vehicleId;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final String getInactiveNo() {
        return inactiveNo;
    }

    public final void setInactiveNo(String inactiveNo) {
        this.inactiveNo = inactiveNo;
    }

    public final double getLat() {
        return lat;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final double getLng() {
        return lng;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final String getEndTime() {
        // An empty end time becomes "--" for display, and the stored field is left unchanged. The
        // ignore-case flag has no effect against an empty string, and a null endTime is returned
        // as null.
        return StringsKt.equals(endTime, "",true) ? "--" : endTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final String getIncativeDuration() {
        return incativeDuration;
    }

    public final void setIncativeDuration(String incativeDuration) {
        this.incativeDuration = incativeDuration;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final String getLocation() {
        return location;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final String getActiveLocation() {
        return activeLocation;
    }

    public final void setActiveLocation(String activeLocation) {
        this.activeLocation = activeLocation;
    }

    public final String getPwr() {
        return pwr;
    }

    public final void setPwr(String pwr) {
        this.pwr = pwr;
    }

    public final String getGps() {
        return gps;
    }

    public final void setGps(String gps) {
        this.gps = gps;
    }

    /**
     * Cells in order: inactive number, duration, start date and time, location, end date and time,
     * active location, pwr, gps.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(
                new CellData(inactiveNo),
                new CellData(incativeDuration),
                new CellData(" " + startDate + " " + startTime),
                new CellData(
                        location,
                        AppUtils.Companion.buildMapsUrl(
                                location,
                                lat,
                                lng
                        )
                ),
                new CellData(
                        endDate + " " + getEndTime()
                ),
                new CellData(
                        activeLocation,
                        AppUtils.Companion.buildMapsUrl(activeLocation, startLat, startLng)
                ),
                new CellData(pwr),
                new CellData(gps)
        );
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the eight headers from the given context's string resources. A null context or a
         * null resource string stops with an exception from the Kotlin checks.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");

            ArrayList<ColumnHeader> title = new ArrayList<>();
            {
                String string = context.getString(R.string.master_inactive_order);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.master_inactive_order)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.master_inactive);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.master_inactive)");
                title.add(new ColumnHeader(string, 120));
                string = context.getString(R.string.master_inactive_time);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.master_inactive_time)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.master_inactive_location);
                // The quoted text is used only in the exception message if the check fails. Its
                // ellipsis does not affect the resource lookup.
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri\u2026master_inactive_location)");
                title.add(new ColumnHeader(string, 200, false, Gravity.START));
                string = context.getString(R.string.master_active_time);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.master_active_time)");
                title.add(new ColumnHeader(string));
                // The active-location header uses the one-argument form, unlike the
                // inactive-location header above it with 200 and Gravity.START.
                string = context.getString(R.string.active_location);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.active_location)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.master_pwr);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.master_pwr)");
                title.add(new ColumnHeader(string));
                string = context.getString(R.string.gps);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.gps)");
                title.add(new ColumnHeader(string));
            }
            return title;
        }
    }
}
