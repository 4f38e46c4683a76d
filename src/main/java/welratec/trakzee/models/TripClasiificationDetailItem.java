package welratec.trakzee.models;

import m.b.c.x.c;

public final class TripClasiificationDetailItem {
    @c("trip_id")
    private int tripId;
    @c("trip_name")
    private final String tripName;
    @c("trip_status")
    private final String tripStatus;
    @c("trip_start_time")
    private final String tripStartTime;
    @c("trip_start_location")
    private final String tripStartLocation;
    @c("trip_end_time")
    private final String tripEndTime;
    @c("trip_end_location")
    private final String tripEndLocation;
    @c("distance")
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
