/*
 * Read-only JSON record of a date string and two geofence strings, one inside and one outside,
 * mapped by Gson from upper-case keys; it also implements Serializable.
 */
package welratec.trakzee.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VorVehiclePositionItem implements Serializable {
    @Expose
    @SerializedName("USER_CURRENT_DATE")
    private final String userCurrentDate;
    @Expose
    @SerializedName("VEHICLE_INSIDE_GEOFENCE")
    private final String vehicleInGeoFence;
    @Expose
    @SerializedName("VEHICLE_OUTSIDE_GEOFENCE")
    private final String vehicleOutsideGeoFence;

    /**
     * There are no setters, so these final fields keep the empty strings unless a reflective
     * deserializer writes them.
     */
    public VorVehiclePositionItem() {
        this.vehicleOutsideGeoFence = "";
        this.vehicleInGeoFence = "";
        this.userCurrentDate = "";
    }

    public final String getUserCurrentDate() {
        return this.userCurrentDate;
    }

    public final String getVehicleInGeoFence() {
        return this.vehicleInGeoFence;
    }

    public final String getVehicleOutsideGeoFence() {
        return this.vehicleOutsideGeoFence;
    }
}
