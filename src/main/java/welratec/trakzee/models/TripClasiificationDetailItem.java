/*
 * Holds one trip's id, name, status, start and end time and location, and distance, as Gson parses
 * them. The text fields are final and exposed only through getters, so other code can read an
 * instance but not change it. The constructor sets them to empty strings, so a key missing from
 * the JSON leaves "" instead of null.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

public final class TripClasiificationDetailItem {
    /**
     * Not final like the strings, but it still has no setter, and it stays 0 when trip_id is
     * missing.
     */
    @SerializedName("trip_id")
    private int tripId;
    @SerializedName("trip_name")
    private final String tripName;
    @SerializedName("trip_status")
    private final String tripStatus;
    @SerializedName("trip_start_time")
    private final String tripStartTime;
    @SerializedName("trip_start_location")
    private final String tripStartLocation;
    @SerializedName("trip_end_time")
    private final String tripEndTime;
    @SerializedName("trip_end_location")
    private final String tripEndLocation;
    /**
     * Primitive double, so a missing distance reads as 0.0, and getDistance returns it unrounded.
     */
    @SerializedName("distance")
    private double distance;

    public TripClasiificationDetailItem() {
        // Assigned here rather than inline so the values stay runtime fields that deserialization can replace
        tripName = "";
        tripStatus = "";
        tripStartTime = "";
        tripStartLocation = "";
        tripEndTime = "";
        tripEndLocation = "";
    }

    public final double getDistance() {
        return this.distance;
    }

    public final int getTripId() {
        return this.tripId;
    }

    public final String getTripName() {
        return this.tripName;
    }

    public final String getTripStatus() {
        return this.tripStatus;
    }

    public final String getTripStartTime() {
        return this.tripStartTime;
    }

    public final String getTripStartLocation() {
        return this.tripStartLocation;
    }

    public final String getTripEndTime() {
        return this.tripEndTime;
    }

    public final String getTripEndLocation() {
        return this.tripEndLocation;
    }
}
