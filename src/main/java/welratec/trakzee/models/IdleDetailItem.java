package welratec.trakzee.models;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableRowProvider;
import com.welratec.report.overview.model.TableCell;
import com.welratec.report.overview.model.TitleItem;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import r.u.h;
import r.z.d.j;

import welratec.trakzee.extra.AppUtils;

public final class IdleDetailItem implements Serializable, TableRowProvider {
    public static final Companion Companion = new Companion(null);

    @SerializedName("duration")
    public String duration;

    @SerializedName("enddate")
    public String endDate;

    @SerializedName("endtime")
    public String endTime;
    public String idleNo;

    @SerializedName("lat")
    private double lat;

    @SerializedName("location")
    public String location;

    @SerializedName("lon")
    private double lon;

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
        j.c("duration");
        throw null;
    }

    public final String getEndDate() {
        String endDate = this.endDate;
        if (endDate != null) {
            return endDate;
        }
        j.c("endDate");
        throw null;
    }

    public final String getEndTime() {
        String endTime = this.endTime;
        if (endTime != null) {
            return endTime;
        }
        j.c("endTime");
        throw null;
    }

    public final String getIdleNo() {
        String idleNo = this.idleNo;
        if (idleNo != null) {
            return idleNo;
        }
        j.c("idleNo");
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
        j.c("location");
        throw null;
    }

    public final double getLon() {
        return this.lon;
    }

    public final long getMillis() {
        return this.millis;
    }

    public final LatLng getPosition() {
        return new LatLng(this.lat, this.lon);
    }

    public final String getStartDate() {
        String startDate = this.startDate;
        if (startDate != null) {
            return startDate;
        }
        j.c("startDate");
        throw null;
    }

    public final String getStartTime() {
        String startTime = this.startTime;
        if (startTime != null) {
            return startTime;
        }
        j.c("startTime");
        throw null;
    }

    @Override
    public ArrayList<TableCell> getTableRowData() {
        TableCell idleNoCell;
        TableCell startCell;
        TableCell endCell;
        TableCell durationCell;
        TableCell locationCell;

        String idleNo = this.idleNo;
        if (idleNo == null) {
            j.c("idleNo");
            throw null;
        }
        idleNoCell = new TableCell(idleNo);
        StringBuilder sb = new StringBuilder();
        String startDate = this.startDate;
        if (startDate == null) {
            j.c("startDate");
            throw null;
        }
        sb.append(startDate).append(' ');
        String startTime = this.startTime;
        if (startTime == null) {
            j.c("startTime");
            throw null;
        }
        sb.append(startTime);
        startCell = new TableCell(sb.toString());
        sb = new StringBuilder();
        String endDate = this.endDate;
        if (endDate == null) {
            j.c("endDate");
            throw null;
        }
        sb.append(endDate).append(' ');
        String endTime = this.endTime;
        if (endTime == null) {
            j.c("endTime");
            throw null;
        }
        sb.append(endTime);
        endCell = new TableCell(sb.toString());
        String duration = this.duration;
        if (duration == null) {
            j.c("duration");
            throw null;
        }
        durationCell = new TableCell(duration);
        String location = this.location;
        if (location == null) {
            j.c("location");
            throw null;
        }
        AppUtils.Companion companion = AppUtils.companion;
        locationCell = new TableCell(location, companion.buildMapsUrl(location, Double.valueOf(getLat()), Double.valueOf(getLon())));
        return h.a(idleNoCell, startCell, endCell, durationCell, locationCell);
    }

    public final void setDuration(String duration) {
        j.b(duration, "<set-?>");
        this.duration = duration;
    }

    public final void setEndDate(String endDate) {
        j.b(endDate, "<set-?>");
        this.endDate = endDate;
    }

    public final void setEndTime(String endTime) {
        j.b(endTime, "<set-?>");
        this.endTime = endTime;
    }

    public final void setIdleNo(String idleNo) {
        j.b(idleNo, "<set-?>");
        this.idleNo = idleNo;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLocation(String location) {
        j.b(location, "<set-?>");
        this.location = location;
    }

    public final void setLon(double lon) {
        this.lon = lon;
    }

    public final void setMillis(long millis) {
        this.millis = millis;
    }

    public final void setStartDate(String startDate) {
        j.b(startDate, "<set-?>");
        this.startDate = startDate;
    }

    public final void setStartTime(String startTime) {
        j.b(startTime, "<set-?>");
        this.startTime = startTime;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ArrayList<TitleItem> getTitleItems(Context context) {
            j.b(context, "context");
            ArrayList<TitleItem> titleItems = new ArrayList<>();
            String string = context.getString(R.string.master_idle_order);
            j.a((Object) string, "context.getString(R.string.master_idle_order)");
            titleItems.add(new TitleItem(string, 80, false, 0, 12, null));
            String string2 = context.getString(R.string.master_idling_start_time);
            j.a((Object) string2, "context.getString(R.stri\u2026master_idling_start_time)");
            titleItems.add(new TitleItem(string2, 200, false, 0, 12, null));
            String string3 = context.getString(R.string.master_idling_end_time);
            j.a((Object) string3, "context.getString(R.string.master_idling_end_time)");
            titleItems.add(new TitleItem(string3, 200, false, 0, 12, null));
            String string4 = context.getString(R.string.master_idle_duration);
            j.a((Object) string4, "context.getString(R.string.master_idle_duration)");
            titleItems.add(new TitleItem(string4, 0, false, 0, 14, null));
            String string5 = context.getString(R.string.master_idling_location);
            j.a((Object) string5, "context.getString(R.string.master_idling_location)");
            titleItems.add(new TitleItem(string5, 200, false, 8388611, 4, null));
            return titleItems;
        }
    }
}
