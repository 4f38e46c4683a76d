/*
 * Describes one geofence as delivered in JSON: its ownership ids, category, type, name, drawing
 * colours, tolerance and the list of boundary points. The nested GeofencePoint stores one vertex
 * and converts it into the coordinate objects of the two imported map libraries, a Google Maps
 * LatLng and an osmdroid GeoPoint, so the same fence can be drawn on either map. The bean only
 * holds values, and its setters accept whatever they are given, null included.
 */
package welratec.trakzee.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;

public final class GeofenceBean {

    @Expose
    @SerializedName("consider_for_trip")
    private String considerForTrip = "";

    @Expose
    @SerializedName("description")
    private String description = "";

    @Expose
    @SerializedName("branch_id")
    private String branchId = "";

    @Expose
    @SerializedName("company_id")
    private String companyId = "";

    @Expose
    @SerializedName("reseller_id")
    private String resellerId = "";

    @Expose
    @SerializedName("fence_category")
    private String fenceCategory = "";

    @Expose
    @SerializedName("fence_type")
    private String fenceType = "";

    /**
     * Category and type exist both as text (fenceCategory, fenceType) and as the integers here. An
     * integer missing from the JSON stays 0.
     */
    @Expose
    @SerializedName("geofence_category_id")
    private int geofenceCategoryId;

    @Expose
    @SerializedName("geofence_type")
    private int geofenceType;

    @Expose
    @SerializedName("geofence_name")
    private String geofenceName = "";

    @Expose
    @SerializedName("geofence_id")
    private String geofenceId = "";

    @SerializedName("fill_color")
    private String fillColor = "#803388ff";

    @SerializedName("stroke_color")
    private String strokeColor = "#3388ff";

    /**
     * Starts as an empty list rather than null, so a fence whose JSON lacks geofence_point
     * iterates over no vertices instead of failing.
     */
    @Expose
    @SerializedName("geofence_point")
    private ArrayList<GeofencePoint> geofencePoint = new ArrayList<>();

    @Expose
    @SerializedName("region")
    private String region = "";

    @Expose
    @SerializedName("tolerance")
    private String tolerance = "";

    public final String getBranchId() {
        return this.branchId;
    }

    public final String getCompanyId() {
        return this.companyId;
    }

    public final String getConsiderForTrip() {
        return this.considerForTrip;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getFenceCategory() {
        return this.fenceCategory;
    }

    public final String getFenceType() {
        return this.fenceType;
    }

    public final String getFillColor() {
        return this.fillColor;
    }

    public final int getGeofenceCategoryId() {
        return this.geofenceCategoryId;
    }

    public final String getGeofenceId() {
        return this.geofenceId;
    }

    public final String getGeofenceName() {
        return this.geofenceName;
    }

    /**
     * Returns the stored list itself, so points added or removed by a caller change this bean.
     */
    public final ArrayList<GeofencePoint> getGeofencePoint() {
        return this.geofencePoint;
    }

    public final int getGeofenceType() {
        return this.geofenceType;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getResellerId() {
        return this.resellerId;
    }

    public final String getStrokeColor() {
        return this.strokeColor;
    }

    public final String getTolerance() {
        return this.tolerance;
    }

    public final void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public final void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public final void setConsiderForTrip(String considerForTrip) {
        this.considerForTrip = considerForTrip;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setFenceCategory(String fenceCategory) {
        this.fenceCategory = fenceCategory;
    }

    public final void setFenceType(String fenceType) {
        this.fenceType = fenceType;
    }

    public final void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public final void setGeofenceCategoryId(int geofenceCategoryId) {
        this.geofenceCategoryId = geofenceCategoryId;
    }

    public final void setGeofenceId(String geofenceId) {
        this.geofenceId = geofenceId;
    }

    public final void setGeofenceName(String geofenceName) {
        this.geofenceName = geofenceName;
    }

    public final void setGeofencePoint(ArrayList<GeofencePoint> geofencePoint) {
        this.geofencePoint = geofencePoint;
    }

    public final void setGeofenceType(int geofenceType) {
        this.geofenceType = geofenceType;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setResellerId(String resellerId) {
        this.resellerId = resellerId;
    }

    public final void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public final void setTolerance(String tolerance) {
        this.tolerance = tolerance;
    }

    public GeofenceBean() {
    }

    /**
     * Holds one boundary vertex. It has no no-argument constructor, and its constructor takes
     * longitude before latitude, matching the field order, so passing (lat, lng) here silently
     * swaps the axes.
     */
    public static final class GeofencePoint {

        @Expose
        @SerializedName("longitude")
        private double longitude;

        @Expose
        @SerializedName("latitude")
        private double latitude;

        public final double getLatitude() {
            return this.latitude;
        }

        public final double getLongitude() {
            return this.longitude;
        }

        /**
         * LatLng expects latitude first, so the stored pair is reordered: a point built as
         * GeofencePoint(77.2, 28.6) yields LatLng(28.6, 77.2). A new object is built on each call.
         */
        public final LatLng getPoints() {
            return new LatLng(this.latitude, this.longitude);
        }

        /**
         * Uses the same latitude-first order for osmdroid's GeoPoint, so the vertex lands in the
         * same place on the OpenStreetMap view.
         */
        public final GeoPoint getPointsOsm() {
            return new GeoPoint(latitude, longitude);
        }

        public final void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public final void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public GeofencePoint(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }
}
