/*
 * Represents one vehicle from the live tracking list and serves it to the map layer as a
 * MarkerModel. Its position is built fresh on each call from the stored lat and lon, as a Google
 * Maps LatLng or an osmdroid GeoPoint. The marker type is always "typeVehicle", the POI image id
 * is always "0", and title and snippet are always null. Coordinates default to 0.0, so a vehicle
 * whose JSON lacks LAT or LON is placed at 0,0.
 */
package welratec.trakzee.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.ids.marker.MarkerModel;

import org.osmdroid.util.GeoPoint;

public final class LiveTrackingModel implements MarkerModel,Serializable{

    @SerializedName("LON")
    @Expose
    private double lon = 0.0;
    /**
     * Kept as the raw string from ISCLUSTER; nothing in this class reads it.
     */
    @SerializedName("ISCLUSTER")
    @Expose
    private String iscluster = "";
    @SerializedName("LAT")
    @Expose
    private double lat = 0.0;
    @SerializedName("VEHICLESTATUS")
    @Expose
    private String vehiclestatus = "";
    @SerializedName("inserted_time")
    @Expose
    private String insertedTime = "";
    @SerializedName("VEHICLETYPE")
    @Expose
    private String vehicletype = "";
    @SerializedName("VEHICLE_ID")
    @Expose
    private int vehicleId = 0;
    @SerializedName("VEHICLE_NUMBER")
    @Expose
    private String vehicleNumber = "";
    /**
     * No initializer, so a missing ANGLE key leaves 0.
     */
    @SerializedName("ANGLE")
    @Expose
    private int angle;

    @Override
    public int getAngle() {
        return this.angle;
    }

    /**
     * Creates a new GeoPoint on every call, so changing lat or lon later does not move a point
     * already handed out.
     */
    public final GeoPoint getGeoPosition() {
        return new GeoPoint(this.lat, this.lon);
    }

    public final String getInsertedTime() {
        return this.insertedTime;
    }

    public final String getIscluster() {
        return this.iscluster;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLon() {
        return this.lon;
    }

    @Override
    public String getMarkerType() {
        // Fixed for every instance, which marks all of these markers as vehicles.
        return "typeVehicle";
    }

    @Override
    public String getPoiImageId() {
        // Always the string "0", whatever vehicle this is.
        return "0";
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(this.lat, this.lon);
    }

    @Override
    public String getSnippet() {
        // Always null, so any snippet shown for the marker must come from elsewhere.
        return null;
    }

    @Override
    public String getTitle() {
        // Always null, like the snippet.
        return null;
    }

    @Override
    public int getVehicleId() {
        return this.vehicleId;
    }

    @Override
    public String getVehicleNumber() {
        return this.vehicleNumber;
    }

    @Override
    public String getVehicleStatus() {
        return this.vehiclestatus;
    }

    @Override
    public String getVehicleType() {
        return this.vehicletype;
    }

    public final void setAngle(int angle) {
        this.angle = angle;
    }

    public final void setInsertedTime(String insertedTime) {
        this.insertedTime = insertedTime;
    }

    public final void setIscluster(String iscluster) {
        this.iscluster = iscluster;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLon(double lon) {
        this.lon = lon;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public final void setVehiclestatus(String vehiclestatus) {
        this.vehiclestatus = vehiclestatus;
    }

    public final void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

}
