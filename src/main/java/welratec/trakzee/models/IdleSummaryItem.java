package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableRowProvider;
import com.welratec.report.overview.model.TableCell;
import com.welratec.report.overview.model.TitleItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;

import r.u.h;
import r.z.d.j;

public final class IdleSummaryItem implements Serializable, TableRowProvider {
    public static final Companion Companion = new Companion(null);

    @SerializedName("distance")
    private double distance;

    @SerializedName("MAX_IDLE_TIME")
    public String maxIdleTime;

    @SerializedName("TOTAL_IDLE_TIME")
    public String totalIdleTime;

    @SerializedName("TOTAL_NO_OF_IDLE")
    public String totalNoOfIdle;

    @SerializedName("VEHICLE_ID")
    private int vehicleID;

    @SerializedName("VEHICLE_NO")
    public String vehicleNo;

    @SerializedName("VEHICLE_TYPE")
    public String vehicleType;

    public final double getDistance() {
        return this.distance;
    }

    public final String getDistancePrecise() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale locale = Locale.ENGLISH;
        j.a((Object) locale, "Locale.ENGLISH");
        String format = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.distance)}, 1));
        j.a((Object) format, "java.lang.String.format(locale, format, *args)");
        return format;
    }

    public final String getMaxIdleTime() {
        String maxIdleTime = this.maxIdleTime;
        if (maxIdleTime != null) {
            return maxIdleTime;
        }
        j.c("maxIdleTime");
        throw null;
    }

    @Override
    public ArrayList<TableCell> getTableRowData() {
        TableCell vehicleCell;
        TableCell countCell;
        TableCell totalIdleCell;
        TableCell maxIdleCell;
        TableCell distanceCell;

        String vehicleNo = this.vehicleNo;
        if (vehicleNo == null) {
            j.c("vehicleNo");
            throw null;
        }
        vehicleCell = new TableCell(vehicleNo);
        String totalNoOfIdle = this.totalNoOfIdle;
        if (totalNoOfIdle == null) {
            j.c("totalNoOfIdle");
            throw null;
        }
        countCell = new TableCell(totalNoOfIdle);
        String totalIdleTime = this.totalIdleTime;
        if (totalIdleTime == null) {
            j.c("totalIdleTime");
            throw null;
        }
        totalIdleCell = new TableCell(totalIdleTime);
        String maxIdleTime = this.maxIdleTime;
        if (maxIdleTime == null) {
            j.c("maxIdleTime");
            throw null;
        }
        maxIdleCell = new TableCell(maxIdleTime);
        distanceCell = new TableCell(getDistancePrecise());
        return h.a(vehicleCell, countCell, totalIdleCell, maxIdleCell, distanceCell);
    }

    public final String getTotalIdleTime() {
        String totalIdleTime = this.totalIdleTime;
        if (totalIdleTime != null) {
            return totalIdleTime;
        }
        j.c("totalIdleTime");
        throw null;
    }

    public final String getTotalNoOfIdle() {
        String totalNoOfIdle = this.totalNoOfIdle;
        if (totalNoOfIdle != null) {
            return totalNoOfIdle;
        }
        j.c("totalNoOfIdle");
        throw null;
    }

    public final int getVehicleID() {
        return this.vehicleID;
    }

    public final String getVehicleNo() {
        String vehicleNo = this.vehicleNo;
        if (vehicleNo != null) {
            return vehicleNo;
        }
        j.c("vehicleNo");
        throw null;
    }

    public final String getVehicleType() {
        String vehicleType = this.vehicleType;
        if (vehicleType != null) {
            return vehicleType;
        }
        j.c("vehicleType");
        throw null;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setMaxIdleTime(String maxIdleTime) {
        j.b(maxIdleTime, "<set-?>");
        this.maxIdleTime = maxIdleTime;
    }

    public final void setTotalIdleTime(String totalIdleTime) {
        j.b(totalIdleTime, "<set-?>");
        this.totalIdleTime = totalIdleTime;
    }

    public final void setTotalNoOfIdle(String totalNoOfIdle) {
        j.b(totalNoOfIdle, "<set-?>");
        this.totalNoOfIdle = totalNoOfIdle;
    }

    public final void setVehicleID(int vehicleID) {
        this.vehicleID = vehicleID;
    }

    public final void setVehicleNo(String vehicleNo) {
        j.b(vehicleNo, "<set-?>");
        this.vehicleNo = vehicleNo;
    }

    public final void setVehicleType(String vehicleType) {
        j.b(vehicleType, "<set-?>");
        this.vehicleType = vehicleType;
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
            String string = context.getString(R.string.master_object);
            j.a((Object) string, "context.getString(R.string.master_object)");
            titleItems.add(new TitleItem(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.master_no_of_times);
            j.a((Object) string2, "context.getString(R.string.master_no_of_times)");
            titleItems.add(new TitleItem(string2, 0, false, 8388613, 6, null));
            String string3 = context.getString(R.string.master_idle);
            j.a((Object) string3, "context.getString(R.string.master_idle)");
            titleItems.add(new TitleItem(string3, 80, false, 0, 12, null));
            String string4 = context.getString(R.string.master_longest_idle);
            j.a((Object) string4, "context.getString(R.string.master_longest_idle)");
            titleItems.add(new TitleItem(string4, 0, false, 0, 14, null));
            String string5 = context.getString(R.string.distance);
            j.a((Object) string5, "context.getString(R.string.distance)");
            titleItems.add(new TitleItem(string5, 0, false, 0, 14, null));
            return titleItems;
        }
    }
}
