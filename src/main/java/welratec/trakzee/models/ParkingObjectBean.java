/*
 * Holds one object's position and status from JSON and presents it as a map marker through
 * MarkerModel, mapping objectId, objectNumber, objectStatus and objectType onto the interface's
 * vehicle getters. Marker type and POI image id are fixed values, and title and snippet are always
 * null. Strings start as "" and lat, lon and angle as 0 when the JSON omits them.
 */
package welratec.trakzee.models;

import com.google.android.gms.maps.model.LatLng;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import app.ids.marker.MarkerModel;

public final class ParkingObjectBean implements MarkerModel {

    @Expose
    @SerializedName("angle")
    private float angle;
    @Expose
    @SerializedName("lat")
    private double lat;
    @Expose
    @SerializedName("lon")
    private double lon;
    @Expose
    @SerializedName("object_number")
    private String objectNumber = "";
    @Expose
    @SerializedName("object_type")
    private String objectType = "";
    @Expose
    @SerializedName("object_id")
    private int objectId;
    @Expose
    @SerializedName("object_status")
    private String objectStatus = "";
    /**
     * Filled from the JSON key "is_parking"; it is separate from the isParking field below, and
     * each flag is read and written only through its own accessors.
     */
    @Expose
    @SerializedName("is_parking")
    private boolean isParkingOnOff;
    @Expose
    @SerializedName("location")
    private String location = "";
    @Expose
    @SerializedName("imei_no")
    private String imeiNo = "";
    /**
     * Has no JSON annotations, so it starts false and changes only through setParking.
     */
    private boolean isParking;

    @Override
    public int getAngle() {
        // The cast drops the fraction toward zero, so 359.9 becomes 359 and -0.5 becomes 0.
        return (int) angle;
    }

    public final String getImeiNo() {
        return imeiNo;
    }

    public final double getLat() {
        return lat;
    }

    public final String getLocation() {
        return location;
    }

    public final double getLon() {
        return lon;
    }

    @Override
    public String getMarkerType() {
        // The same constant for every instance, whatever objectType holds.
        return "typeVehicle";
    }

    @Override
    public String getPoiImageId() {
        return "0";
    }

    @Override
    public LatLng getPosition() {
        // Builds a new LatLng on each call, so setLat and setLon show up on the next call; unset
        // coordinates give (0.0, 0.0), and LatLng clamps latitude to the range -90 to 90.
        return new LatLng(lat, lon);
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getVehicleId() {
        return objectId;
    }

    @Override
    public String getVehicleNumber() {
        return objectNumber;
    }

    @Override
    public String getVehicleStatus() {
        return objectStatus;
    }

    @Override
    public String getVehicleType() {
        return objectType;
    }

    public final boolean isParking() {
        return isParking;
    }

    public final boolean isParkingOnOff() {
        return isParkingOnOff;
    }

    public final void setAngle(float angle) {
        this.angle = angle;
    }

    public final void setImeiNo(String imeiNo) {
        Intrinsics.checkParameterIsNotNull(imeiNo, "<set-?>");
        this.imeiNo = imeiNo;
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

    public final void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    /**
     * setObjectNumber, setObjectStatus and setObjectType reject null, so the vehicle getters they
     * feed keep returning strings after any setter call.
     */
    public final void setObjectNumber(String objectNumber) {
        Intrinsics.checkParameterIsNotNull(objectNumber, "objectNumber");
        this.objectNumber = objectNumber;
    }

    public final void setObjectStatus(String objectStatus) {
        Intrinsics.checkParameterIsNotNull(objectStatus, "objectStatus");
        this.objectStatus = objectStatus;
    }

    public final void setObjectType(String objectType) {
        Intrinsics.checkParameterIsNotNull(objectType, "objectType");
        this.objectType = objectType;
    }

    public final void setParking(boolean isParking) {
        this.isParking = isParking;
    }

    public final void setParkingOnOff(boolean isParkingOnOff) {
        this.isParkingOnOff = isParkingOnOff;
    }

}
