/*
 * Carries one alert for a vehicle as Gson parses it from upper-case JSON keys such as ALERT, LAT
 * and VEHICLENO, plus a marker slot for an object the caller supplies. Coordinates are doubles,
 * and getPosition combines them into a Google Maps LatLng. Every other member just reads or writes
 * a single field.
 */
package welratec.trakzee.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AlertDetailItem implements Serializable {
    @SerializedName("ALERT")
    private String ALERT;
    @SerializedName("ALERTDATE")
    private String ALERTDATE;
    @SerializedName("CATEGORY")
    private String CATEGORY;
    @SerializedName("COMMENT")
    private String COMMENT;
    @SerializedName("LAT")
    private double LAT;
    @SerializedName("LON")
    private double LON;
    @SerializedName("VEHICLENO")
    private String VEHICLENO;
    private String alertNo;
    @SerializedName("CONNECTEDENTITY")
    private String connectedentity;
    /**
     * Read from the total_distance key, not a key named after the field. It is a primitive and
     * stays 0.0 when the key is absent.
     */
    @SerializedName("total_distance")
    private double distanceBetween;
    @SerializedName("LOCATION")
    private String location;
    /**
     * Typed as Object and not transient, so Java serialization of this item succeeds only while it
     * holds null or a Serializable value.
     */
    private Object marker;
    @SerializedName("MILLISECOND")
    private long millisecond;

    public final String getALERT() {
        return this.ALERT;
    }

    public final String getALERTDATE() {
        return this.ALERTDATE;
    }

    public final String getAlertNo() {
        return this.alertNo;
    }

    public final String getCATEGORY() {
        return this.CATEGORY;
    }

    public final String getCOMMENT() {
        return this.COMMENT;
    }

    public final String getConnectedentity() {
        return this.connectedentity;
    }

    public final double getDistanceBetween() {
        return this.distanceBetween;
    }

    public final double getLAT() {
        return this.LAT;
    }

    public final double getLON() {
        return this.LON;
    }

    public final String getLocation() {
        return this.location;
    }

    public final Object getMarker() {
        return this.marker;
    }

    public final long getMillisecond() {
        return this.millisecond;
    }

    /**
     * Creates a new LatLng on each call. LatLng clamps latitude to -90..90 and wraps longitude
     * into -180..180, so LON 190 gives -170, and absent coordinates give 0,0.
     */
    public final LatLng getPosition() {
        return new LatLng(this.LAT, this.LON);
    }

    public final String getVEHICLENO() {
        return this.VEHICLENO;
    }

    public final void setALERT(String alert) {
        this.ALERT = alert;
    }

    public final void setALERTDATE(String alertDate) {
        this.ALERTDATE = alertDate;
    }

    public final void setAlertNo(String alertNo) {
        this.alertNo = alertNo;
    }

    public final void setCATEGORY(String category) {
        this.CATEGORY = category;
    }

    public final void setCOMMENT(String comment) {
        this.COMMENT = comment;
    }

    public final void setConnectedentity(String connectedentity) {
        this.connectedentity = connectedentity;
    }

    public final void setDistanceBetween(double distanceBetween) {
        this.distanceBetween = distanceBetween;
    }

    public final void setLAT(double lat) {
        this.LAT = lat;
    }

    public final void setLON(double lon) {
        this.LON = lon;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setMarker(Object marker) {
        this.marker = marker;
    }

    public final void setMillisecond(long millisecond) {
        this.millisecond = millisecond;
    }

    public final void setVEHICLENO(String vehicleNo) {
        this.VEHICLENO = vehicleNo;
    }
}
