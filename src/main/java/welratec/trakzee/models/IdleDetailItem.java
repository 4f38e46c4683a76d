/*
 * Models one idle period of a vehicle (its sequence number, start and end date and time, duration,
 * location text and coordinates), parsed by Gson and turned into a five-cell row for the report
 * overview table. getTableRowData joins date and time into a single start cell and a single end
 * cell. It also gives the location cell a second value built by AppUtils.Companion.buildMapsUrl
 * from the location and lat/lon. Companion.getTitleItems supplies the five matching headers in the
 * same order. Every String field must be set before the row is built, because a null one throws.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;

public final class IdleDetailItem implements Serializable, TableItem {
    public static final Companion Companion = new Companion(null);

    /**
     * The public String fields stay null until Gson or their setters fill them. Their getters
     * throw UninitializedPropertyAccessException while a field is null.
     */
    @SerializedName("duration")
    public String duration;

    @SerializedName("enddate")
    public String endDate;

    @SerializedName("endtime")
    public String endTime;
    public String idleNo;

    /**
     * Primitive doubles default to 0.0 when lat or lon is missing. getPosition and the location
     * cell then use zero instead of failing.
     */
    @SerializedName("lat")
    private double lat;

    @SerializedName("location")
    public String location;

    @SerializedName("lon")
    private double lon;

    /**
     * Read from the JSON key mstarttime and exposed through getMillis, but not used in the table
     * row.
     */
    @SerializedName("mstarttime")
    private long millis;

    @SerializedName("startdate")
    public String startDate;

    @SerializedName("starttime")
    public String startTime;

    public final String getDuration() {
        String duration = this.duration;
        if (duration != null) {
            return duration;
        }
        Intrinsics.throwUninitializedPropertyAccessException("duration");
        throw null;
    }

    public final String getEndDate() {
        String endDate = this.endDate;
        if (endDate != null) {
            return endDate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endDate");
        throw null;
    }

    public final String getEndTime() {
        String endTime = this.endTime;
        if (endTime != null) {
            return endTime;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endTime");
        throw null;
    }

    public final String getIdleNo() {
        String idleNo = this.idleNo;
        if (idleNo != null) {
            return idleNo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("idleNo");
        throw null;
    }

    public final double getLat() {
        return this.lat;
    }

    public final String getLocation() {
        String location = this.location;
        if (location != null) {
            return location;
        }
        Intrinsics.throwUninitializedPropertyAccessException("location");
        throw null;
    }

    public final double getLon() {
        return this.lon;
    }

    public final long getMillis() {
        return this.millis;
    }

    /**
     * Builds a new LatLng on every call from the current lat and lon, so a later setLat or setLon
     * shows up in the next call.
     */
    public final LatLng getPosition() {
        return new LatLng(this.lat, this.lon);
    }

    public final String getStartDate() {
        String startDate = this.startDate;
        if (startDate != null) {
            return startDate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("startDate");
        throw null;
    }

    public final String getStartTime() {
        String startTime = this.startTime;
        if (startTime != null) {
            return startTime;
        }
        Intrinsics.throwUninitializedPropertyAccessException("startTime");
        throw null;
    }

    /**
     * Each field is checked just before its cell is built, in column order. A missing endTime, for
     * example, throws after the start cell already exists, and the caller gets no row.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        CellData idleNoCell;
        CellData startCell;
        CellData endCell;
        CellData durationCell;
        CellData locationCell;

        String idleNo = this.idleNo;
        if (idleNo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("idleNo");
            throw null;
        }
        idleNoCell = new CellData(idleNo);
        // The start cell is the start date, one space, then the start time. Date text D and time
        // text T give "D T".
        StringBuilder sb = new StringBuilder();
        String startDate = this.startDate;
        if (startDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startDate");
            throw null;
        }
        sb.append(startDate).append(' ');
        String startTime = this.startTime;
        if (startTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startTime");
            throw null;
        }
        sb.append(startTime);
        startCell = new CellData(sb.toString());
        // A fresh builder keeps the start text out of the end cell, which is assembled the same
        // way from endDate and endTime.
        sb = new StringBuilder();
        String endDate = this.endDate;
        if (endDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endDate");
            throw null;
        }
        sb.append(endDate).append(' ');
        String endTime = this.endTime;
        if (endTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endTime");
            throw null;
        }
        sb.append(endTime);
        endCell = new CellData(sb.toString());
        String duration = this.duration;
        if (duration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("duration");
            throw null;
        }
        durationCell = new CellData(duration);
        String location = this.location;
        if (location == null) {
            Intrinsics.throwUninitializedPropertyAccessException("location");
            throw null;
        }
        // The location string is both the visible text and an input to buildMapsUrl, together with
        // the boxed coordinates. getLat and getLon never throw, so missing coordinates reach it as
        // 0.0.
        AppUtils.Companion companion = AppUtils.Companion;
        locationCell = new CellData(location, companion.buildMapsUrl(location, Double.valueOf(getLat()), Double.valueOf(getLon())));
        return CollectionsKt.arrayListOf(idleNoCell, startCell, endCell, durationCell, locationCell);
    }

    /**
     * Every String setter rejects null through checkParameterIsNotNull before assigning, so only
     * Gson or the initial state can leave a field null.
     */
    public final void setDuration(String duration) {
        Intrinsics.checkParameterIsNotNull(duration, "<set-?>");
        this.duration = duration;
    }

    public final void setEndDate(String endDate) {
        Intrinsics.checkParameterIsNotNull(endDate, "<set-?>");
        this.endDate = endDate;
    }

    public final void setEndTime(String endTime) {
        Intrinsics.checkParameterIsNotNull(endTime, "<set-?>");
        this.endTime = endTime;
    }

    public final void setIdleNo(String idleNo) {
        Intrinsics.checkParameterIsNotNull(idleNo, "<set-?>");
        this.idleNo = idleNo;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLocation(String location) {
        Intrinsics.checkParameterIsNotNull(location, "<set-?>");
        this.location = location;
    }

    public final void setLon(double lon) {
        this.lon = lon;
    }

    public final void setMillis(long millis) {
        this.millis = millis;
    }

    public final void setStartDate(String startDate) {
        Intrinsics.checkParameterIsNotNull(startDate, "<set-?>");
        this.startDate = startDate;
    }

    public final void setStartTime(String startTime) {
        Intrinsics.checkParameterIsNotNull(startTime, "<set-?>");
        this.startTime = startTime;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns five headers in the order of the row cells: idle number, start, end, duration
         * and location. Each label comes from a string resource and is checked as non-null. The
         * numeric arguments, such as 80 for the idle number and 200 for start, end and location,
         * are passed to ColumnHeader as given.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> titleItems = new ArrayList<>();
            String string = context.getString(R.string.master_idle_order);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_idle_order)");
            titleItems.add(new ColumnHeader(string, 80, false, 0, 12, null));
            String string2 = context.getString(R.string.master_idling_start_time);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.stri\u2026master_idling_start_time)");
            titleItems.add(new ColumnHeader(string2, 200, false, 0, 12, null));
            String string3 = context.getString(R.string.master_idling_end_time);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.master_idling_end_time)");
            titleItems.add(new ColumnHeader(string3, 200, false, 0, 12, null));
            String string4 = context.getString(R.string.master_idle_duration);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.master_idle_duration)");
            titleItems.add(new ColumnHeader(string4, 0, false, 0, 14, null));
            String string5 = context.getString(R.string.master_idling_location);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.master_idling_location)");
            titleItems.add(new ColumnHeader(string5, 200, false, 8388611, 4, null));
            return titleItems;
        }
    }
}
