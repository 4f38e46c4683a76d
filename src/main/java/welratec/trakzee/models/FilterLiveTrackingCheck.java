/*
 * Holds one vehicle id with a checked flag and a status string, all mutable through setters. Only
 * the status is null-checked, both in the constructor and in setVehicleStatus, so vehicleId may be
 * null.
 */
package welratec.trakzee.models;

import kotlin.jvm.internal.Intrinsics;

/**
 * The field initializers (checked true, status "NODATA") run before the constructor body, which
 * then overwrites all three fields with its arguments.
 */
public final class FilterLiveTrackingCheck {
    private boolean isChecked = true;
    private String vehicleId;
    private String vehicleStatus = "NODATA";

    public FilterLiveTrackingCheck(String vehicleId, boolean isChecked, String vehicleStatus) {
        Intrinsics.checkParameterIsNotNull(vehicleStatus, "vehicleStatus");
        this.vehicleId = vehicleId;
        this.isChecked = isChecked;
        this.vehicleStatus = vehicleStatus;
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleStatus() {
        return this.vehicleStatus;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleStatus(String vehicleStatus) {
        Intrinsics.checkParameterIsNotNull(vehicleStatus, "<set-?>");
        this.vehicleStatus = vehicleStatus;
    }
}
