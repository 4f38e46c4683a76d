package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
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

public final class GeofenceSummaryReportItem implements Serializable, TableRowProvider {
    public static final Companion Companion = new Companion(null);

    @Expose
    @SerializedName("driver_name")
    public String driverName;

    @Expose
    @SerializedName("geofence_id")
    private int geofenceId;

    @Expose
    @SerializedName("geofence_name")
    public String geofenceName;

    @Expose
    @SerializedName("geofence_type")
    public String geofenceType;

    @Expose
    @SerializedName("geofence_type_id")
    private int geofenceTypeId;

    @Expose
    @SerializedName("no_of_geofence")
    private int noOfGeofence;

    @Expose
    @SerializedName("total_visit")
    private int totalVisit;

    @Expose
    @SerializedName("vehicle_id")
    private int vehicleId;

    @Expose
    @SerializedName("vehicle_no")
    public String vehicleNo;

    public final String getDriverName() {
        String driverName = this.driverName;
        if (driverName != null) {
            return driverName;
        }
        j.c("driverName");
        throw null;
    }

    public final int getGeofenceId() {
        return this.geofenceId;
    }

    public final String getGeofenceName() {
        String geofenceName = this.geofenceName;
        if (geofenceName != null) {
            return geofenceName;
        }
        j.c("geofenceName");
        throw null;
    }

    public final String getGeofenceType() {
        String geofenceType = this.geofenceType;
        if (geofenceType != null) {
            return geofenceType;
        }
        j.c("geofenceType");
        throw null;
    }

    public final int getGeofenceTypeId() {
        return this.geofenceTypeId;
    }

    public final int getNoOfGeofence() {
        return this.noOfGeofence;
    }

    @Override
    public ArrayList<TableCell> getTableRowData() {
        return h.a(new TableCell(getVehicleNo()),
                new TableCell(getTotalVisit()),
                new TableCell(getGeofenceName()),
                new TableCell(getGeofenceType()),
                new TableCell(getDriverName()));
    }

    public final String getTotalVisit() {
        return String.valueOf(totalVisit);
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNo() {
        String vehicleNo = this.vehicleNo;
        if (vehicleNo != null) {
            return vehicleNo;
        }
        j.c("vehicleNo");
        throw null;
    }

    public final void setDriverName(String driverName) {
        j.b(driverName, "<set-?>");
        this.driverName = driverName;
    }

    public final void setGeofenceId(int geofenceId) {
        this.geofenceId = geofenceId;
    }

    public final void setGeofenceName(String geofenceName) {
        j.b(geofenceName, "<set-?>");
        this.geofenceName = geofenceName;
    }

    public final void setGeofenceType(String geofenceType) {
        j.b(geofenceType, "<set-?>");
        this.geofenceType = geofenceType;
    }

    public final void setGeofenceTypeId(int geofenceTypeId) {
        this.geofenceTypeId = geofenceTypeId;
    }

    public final void setNoOfGeofence(int noOfGeofence) {
        this.noOfGeofence = noOfGeofence;
    }

    public final void setTotalVisit(int totalVisit) {
        this.totalVisit = totalVisit;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNo(String vehicleNo) {
        j.b(vehicleNo, "<set-?>");
        this.vehicleNo = vehicleNo;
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
            String string2 = context.getString(R.string.master_no_of_visits);
            j.a((Object) string2, "context.getString(R.string.master_no_of_visits)");
            titleItems.add(new TitleItem(string2, 0, false, 8388613, 6, null));
            String string3 = context.getString(R.string.master_geofence_name);
            j.a((Object) string3, "context.getString(R.string.master_geofence_name)");
            titleItems.add(new TitleItem(string3, 0, false, 8388611, 6, null));
            String string4 = context.getString(R.string.master_geofence_type);
            j.a((Object) string4, "context.getString(R.string.master_geofence_type)");
            titleItems.add(new TitleItem(string4, 0, false, 8388611, 6, null));
            String string5 = context.getString(R.string.master_driver);
            j.a((Object) string5, "context.getString(R.string.master_driver)");
            titleItems.add(new TitleItem(string5, 0, false, 8388611, 6, null));
            return titleItems;
        }
    }
}
