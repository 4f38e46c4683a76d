/*
 * Holds the live tracking response: per-status vehicle counts as strings and the list of vehicles
 * to place on the map. A status name is looked up against the StatusFilter names to pick one
 * count, or all six counts are returned in a fixed order. Every field starts as an empty string or
 * an empty list. Gson can run the implicit no-argument constructor, so a key missing from the JSON
 * keeps that default.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.StatusFilter;

public final class LiveTrackingItems{

    @SerializedName("total")
    @Expose
    private String total = "";
    @SerializedName("nodata")
    @Expose
    private String nodata = "";
    @SerializedName("inactive")
    @Expose
    private String inactive = "";
    @SerializedName("stop")
    @Expose
    private String stop = "";
    @SerializedName("idle")
    @Expose
    private String idle = "";
    @SerializedName("running")
    @Expose
    private String running = "";
    @SerializedName("vehicle_list")
    @Expose
    private ArrayList<LiveTrackingModel> vehicleList = new ArrayList<>();

    public final String getIdle() {
        return this.idle;
    }

    public final String getInactive() {
        return this.inactive;
    }

    public final String getNodata() {
        return this.nodata;
    }

    public final String getRunning() {
        return this.running;
    }

    public final String getStop() {
        return this.stop;
    }

    public final String getTotal() {
        return this.total;
    }

    /**
     * Compares the status with each StatusFilter name in turn and returns the first matching
     * count. Intrinsics.areEqual handles a null status without throwing. A null or unknown status
     * falls through to total, as ALL does. For example, "IDLE" matched to StatusFilter.IDLE
     * returns idle.
     */
    public final String getVehicleCountByStatus(String status) {
        return Intrinsics.areEqual((Object) status,
                (Object) StatusFilter.RUNNING.toString()) ? this.running
                : Intrinsics.areEqual((Object) status, (Object) StatusFilter.IDLE.toString()) ? this.idle
                : Intrinsics.areEqual((Object) status, (Object) StatusFilter.STOP.toString()) ? this.stop
                : Intrinsics.areEqual((Object) status,
                        (Object) StatusFilter.INACTIVE.toString()) ? this.inactive
                : Intrinsics.areEqual((Object) status,
                        (Object) StatusFilter.NODATA.toString()) ? this.nodata
                : Intrinsics.areEqual((Object) status, (Object) StatusFilter.ALL.toString()) ? this.total
                : this.total;
    }

    /**
     * Array positions are fixed: 0 total, 1 running, 2 idle, 3 stop, 4 inactive, 5 nodata. Callers
     * index by position, so this order must not change.
     */
    public final String[] getVehicleCountByStatus() {
        return new String[]{this.total, this.running, this.idle, this.stop,
                this.inactive, this.nodata};
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public final ArrayList<LiveTrackingModel> getVehicleList() {
        return this.vehicleList;
    }

    public final void setIdle(String idle) {
        this.idle = idle;
    }

    public final void setInactive(String inactive) {
        this.inactive = inactive;
    }

    public final void setNodata(String nodata) {
        this.nodata = nodata;
    }

    public final void setRunning(String running) {
        this.running = running;
    }

    public final void setStop(String stop) {
        this.stop = stop;
    }

    public final void setTotal(String total) {
        this.total = total;
    }

    public final void setVehicleList(ArrayList<LiveTrackingModel> vehicleList) {
        this.vehicleList = vehicleList;
    }

}
