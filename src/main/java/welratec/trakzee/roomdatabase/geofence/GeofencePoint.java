/*
 * Holds one latitude/longitude point tied to a geofence through geoFenceId, plus its own row id.
 * GeofencePointDaoImpl writes these four fields to geofence_point and rebuilds points from query
 * rows. equals and hashCode compare all four fields.
 */
package welratec.trakzee.roomdatabase.geofence;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GeofencePoint {
    /**
     * Final and without a setter, so the row id is fixed once the point is built. An id of 0 is
     * sent to the database as NULL on insert.
     */
    private final int id;
    private int geoFenceId;
    private double lat;
    private double lng;

    public GeofencePoint() {
        // Mask 15 sets all four low bits, so every field starts at 0.
        this(0, 0, 0, 0, 15, null);
    }

    public GeofencePoint(int id, int geoFenceId, double lat, double lng) {
        this.id = id;
        this.geoFenceId = geoFenceId;
        this.lat = lat;
        this.lng = lng;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GeofencePoint(int id, int geoFenceId, double lat, double lng, int mask, DefaultConstructorMarker constructorMarker) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? 0 : geoFenceId, (mask & 4) != 0 ? 0 : lat, (mask & 8) != 0 ? 0 : lng);
    }

    public final int getGeoFenceId() {
        return this.geoFenceId;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setGeoFenceId(int geoFenceId) {
        this.geoFenceId = geoFenceId;
    }

    public final int getId() {
        return this.id;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GeofencePoint) {
                GeofencePoint geofencePoint = (GeofencePoint) other;
                // Coordinates are compared with Double.compare, which stays consistent with the
                // Double.hashCode calls in hashCode.
                if (this.id == geofencePoint.id && this.geoFenceId == geofencePoint.geoFenceId && Double.compare(this.lat, geofencePoint.lat) == 0 && Double.compare(this.lng, geofencePoint.lng) == 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id 1, geoFenceId 2 and lat and lng of 0.0 give 1*31+2 = 33, then 33*31 = 1023,
        // then 1023*31 = 31713.
        int result = (this.id * 31) + this.geoFenceId;
        result = (result * 31) + Double.hashCode(this.lat);
        return (result * 31) + Double.hashCode(this.lng);
    }

    @Override
    public String toString() {
        return "GeofencePoint(id=" + this.id + ", geoFenceId=" + this.geoFenceId + ", lat=" + this.lat + ", lng=" + this.lng + ')';
    }
}
