/*
 * Holds one nearby-vehicle record read from JSON through its @SerializedName keys and hands it to
 * the map layer through MarkerModel. The MarkerModel getters return the same fields as the plain
 * getters, along with a fixed image id and marker type and a null title and snippet. The position
 * is rebuilt as a new LatLng from lat and lon on every call. Instances cannot change once built,
 * and the no-argument constructor yields empty strings and zeros.
 */
package welratec.trakzee.models;

import com.google.android.gms.maps.model.LatLng;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ids.marker.MarkerModel;

public final class FindNearByVehicle implements MarkerModel {
    @Override
    public int getVehicleId() {
        return id;
    }

    @Override
    public String getVehicleNumber() {
        return number;
    }

    @Override
    public String getVehicleType() {
        return type;
    }

    @Override
    public String getVehicleStatus() {
        return status;
    }

    /**
     * Every instance reports the fixed image id "0", whatever its type or status.
     */
    @Override
    public String getPoiImageId() {
        return "0";
    }

    /**
     * The constant "typeVehicle" is the only marker type this class ever returns.
     */
    @Override
    public String getMarkerType() {
        return "typeVehicle";
    }

    @Override
    public int getAngle() {
        return vehicleAngle;
    }

    /**
     * Title and snippet are always null here, so any caller must handle a marker that has no text.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    /**
     * Builds a new LatLng on each call, with the same value that getPosition returns.
     */
    public final LatLng latLng() {
        return new LatLng(lat, lon);
    }

    /**
     * distanceTarget is kept as text while distnace is an int; this class only passes both through
     * unchanged.
     */
    @SerializedName("distance_target")
    private final String distanceTarget;
    @SerializedName("vehicle_number")
    private final String number;
    @SerializedName("vehicle_type")
    private final String type;
    @SerializedName("angle")
    private final int vehicleAngle;
    @SerializedName("vehicle_status")
    private final String status;
    @SerializedName("lon")
    private final double lon;
    @SerializedName("vehicle_id")
    private final int id;
    @SerializedName("lat")
    private final double lat;
    @SerializedName("distance")
    private final int distnace;

    public final String getDistanceTarget() {
        return this.distanceTarget;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getType() {
        return this.type;
    }

    public final int getVehicleAngle() {
        return this.vehicleAngle;
    }

    public final String getStatus() {
        return this.status;
    }

    public final double getLon() {
        return this.lon;
    }

    /**
     * getId and getVehicleId read the same field, and so do the pairs getNumber/getVehicleNumber,
     * getType/getVehicleType, getStatus/getVehicleStatus and getVehicleAngle/getAngle.
     */
    public final int getId() {
        return this.id;
    }

    public final double getLat() {
        return this.lat;
    }

    public final int getDistnace() {
        return this.distnace;
    }

    /**
     * The four String arguments are checked, and a null in any of them throws. Here lon comes
     * before lat, which is the reverse of the LatLng argument order, so positional callers must
     * not swap them.
     */
    public FindNearByVehicle(String distanceTarget, String number, String type, int vehicleAngle, String status, double lon, int id, double lat, int distnace) {
        Intrinsics.checkParameterIsNotNull(distanceTarget, "distanceTarget");
        Intrinsics.checkParameterIsNotNull(number, "number");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.distanceTarget = distanceTarget;
        this.number = number;
        this.type = type;
        this.vehicleAngle = vehicleAngle;
        this.status = status;
        this.lon = lon;
        this.id = id;
        this.lat = lat;
        this.distnace = distnace;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public FindNearByVehicle(String distanceTarget, String number, String type, int vehicleAngle, String status, double lon, int id, double lat, int distnace, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : distanceTarget, (mask & 2) != 0 ? "" : number, (mask & 4) != 0 ? "" : type, (mask & 8) != 0 ? 0 : vehicleAngle, (mask & 16) != 0 ? "" : status, (mask & 32) != 0 ? 0.0 : lon, (mask & 64) != 0 ? 0 : id, (mask & 128) != 0 ? 0.0 : lat, (mask & 256) != 0 ? 0 : distnace);
    }

    public FindNearByVehicle() {
        // Mask 511 is 1+2+4+8+16+32+64+128+256, so all nine bits are set and every argument takes
        // its default. The nulls become "" before the null checks run, and the numbers become 0 or
        // 0.0.
        this(null, null, null, 0, null, 0.0, 0, 0.0, 0, 511, null);
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(lat, lon);
    }
}
