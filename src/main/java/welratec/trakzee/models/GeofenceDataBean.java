/*
 * Carries geofence data in a second JSON shape. Its keys are upper-case (GEOPOINT, GEONAME,
 * GEOTYPE, REGION) and its points use LON and LAT, while the id and colours use lower-case keys.
 * The bean and its nested point class both implement Serializable, and so does ArrayList, so a
 * whole fence with its points can pass through Java serialization. Fields left out of the JSON
 * keep their initial values: an empty point list and name, zeros for the numbers, and the colour
 * strings set below.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class GeofenceDataBean implements Serializable {

    @Expose
    @SerializedName("GEOPOINT")
    private ArrayList<GEOPOINT> geopoint = new ArrayList<>();

    @Expose
    @SerializedName("GEONAME")
    private String geoname = "";

    @Expose
    @SerializedName("GEOTYPE")
    private int geotype;

    /**
     * Here region is a double, whereas GeofenceBean keeps its region as text.
     */
    @Expose
    @SerializedName("REGION")
    private double region;

    @Expose
    @SerializedName("geofence_id")
    private int geofenceId;

    @Expose
    @SerializedName("fill_color")
    private String fillColor = "#803388ff";

    @Expose
    @SerializedName("stroke_color")
    private String strokeColor = "#3388ff";

    public final String getFillColor() {
        return this.fillColor;
    }

    public final int getGeofenceId() {
        return this.geofenceId;
    }

    public final String getGeoname() {
        return this.geoname;
    }

    public final ArrayList<GEOPOINT> getGeopoint() {
        return this.geopoint;
    }

    public final int getGeotype() {
        return this.geotype;
    }

    public final double getRegion() {
        return this.region;
    }

    public final String getStrokeColor() {
        return this.strokeColor;
    }

    public final void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public final void setGeofenceId(int geofenceId) {
        this.geofenceId = geofenceId;
    }

    public final void setGeoname(String geoname) {
        this.geoname = geoname;
    }

    public final void setGeopoint(ArrayList<GEOPOINT> geopoint) {
        this.geopoint = geopoint;
    }

    public final void setGeotype(int geotype) {
        this.geotype = geotype;
    }

    public final void setRegion(double region) {
        this.region = region;
    }

    public final void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public GeofenceDataBean() {
    }

    /**
     * Has only the implicit no-argument constructor, so points start at 0.0 and are filled through
     * the setters or by Gson. An absent LON or LAT leaves 0.0.
     */
    public static final class GEOPOINT implements Serializable {
        @Expose
        @SerializedName("LON")
        private double lon;

        @Expose
        @SerializedName("LAT")
        private double lat;

        public final double getLat() {
            return this.lat;
        }

        public final double getLon() {
            return this.lon;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLon(double lon) {
            this.lon = lon;
        }
    }
}
