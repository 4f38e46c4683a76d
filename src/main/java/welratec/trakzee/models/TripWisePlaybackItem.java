package welratec.trakzee.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

// Trip-wise playback response (getTripWisePlayback): trips (with their alerts, idles and path points), stoppages and inactive spans,
// each event and path point at its own position.
public final class TripWisePlaybackItem implements Serializable {

    // A place on the playback map (lat/lon, as the playback path items of the answer name them).
    public static class Point implements Serializable {
        /**
         * Point is not final, so Alert, Idle, Path, Stoppage and Inactive inherit lat and lon.
         * Gson reads these superclass fields too.
         */
        @SerializedName("lat")
        private double lat;
        /**
         * The JSON key "lon" fills the field lng. The field can be renamed freely, but changing
         * the annotation changes which key is read.
         */
        @SerializedName("lon")
        private double lng;

        /**
         * A new LatLng is built on each call. LatLng clamps latitude to -90..90 and wraps
         * longitude, so lon 190 becomes -170. Missing lat and lon give (0, 0).
         */
        public final LatLng getPosition() {
            return new LatLng(lat, lng);
        }
    }

    /**
     * The lists start empty, so a missing key yields an empty list. An explicit JSON null still
     * sets the field to null.
     */
    @SerializedName("trips")
    private ArrayList<Trip> trips = new ArrayList<>();

    @SerializedName("stoppages")
    private ArrayList<Stoppage> stoppages = new ArrayList<>();

    @SerializedName("inactives")
    private ArrayList<Inactive> inactives = new ArrayList<>();

    /**
     * The getters hand out the live lists, so changes made through them change this item.
     */
    public final ArrayList<Trip> getTrips() {
        return trips;
    }

    public final ArrayList<Stoppage> getStoppages() {
        return stoppages;
    }

    public final ArrayList<Inactive> getInactives() {
        return inactives;
    }

    // One trip of the playback, shown as a row of TripPlaybackAdapter.
    public static final class Trip implements Serializable {
        @SerializedName("start_date")
        private String startDate = "";
        @SerializedName("start_time")
        private String startTime = "";
        @SerializedName("start_location")
        private String startLocation = "";
        @SerializedName("end_time")
        private String endTime = "";
        @SerializedName("end_location")
        private String endLocation = "";
        @SerializedName("total_distance")
        private double totalDistance;
        @SerializedName("total_duration")
        private String totalDuration = "";
        @SerializedName("avg_speed")
        private double avgSpeed;
        /**
         * noOfAlert is its own server value and is not derived from alerts.size(), so the two can
         * differ.
         */
        @SerializedName("no_of_alert")
        private int noOfAlert;
        @SerializedName("driver_info")
        private String driverInfo = "";
        /**
         * startMillis is a number stored beside the display strings startDate and startTime.
         * Nothing here checks that they agree.
         */
        @SerializedName("start_millis")
        private long startMillis;
        @SerializedName("alerts")
        private ArrayList<Alert> alerts = new ArrayList<>();
        @SerializedName("idles")
        private ArrayList<Idle> idles = new ArrayList<>();
        @SerializedName("path")
        private ArrayList<Path> path = new ArrayList<>();

        public final String getStartDate() {
            return startDate;
        }

        public final String getStartTime() {
            return startTime;
        }

        public final String getStartLocation() {
            return startLocation;
        }

        public final String getEndTime() {
            return endTime;
        }

        public final String getEndLocation() {
            return endLocation;
        }

        public final double getTotalDistance() {
            return totalDistance;
        }

        public final String getTotalDuration() {
            return totalDuration;
        }

        public final double getAvgSpeed() {
            return avgSpeed;
        }

        public final int getNoOfAlert() {
            return noOfAlert;
        }

        public final String getDriverInfo() {
            return driverInfo;
        }

        public final long getStartMillis() {
            return startMillis;
        }

        public final ArrayList<Alert> getAlerts() {
            return alerts;
        }

        public final ArrayList<Idle> getIdles() {
            return idles;
        }

        public final ArrayList<Path> getPath() {
            return path;
        }

        // An alert raised during the trip (playback marker).
        public static final class Alert extends Point {
            /**
             * alertDate, startDateTime, arrivalMillis and inactiveDateTime are longs kept as sent.
             * A missing key gives 0.
             */
            @SerializedName("alert_date")
            private long alertDate;

            public final long getAlertDate() {
                return alertDate;
            }
        }

        // An idle span during the trip (playback marker).
        public static final class Idle extends Point {
            @SerializedName("start_date_time")
            private long startDateTime;

            public final long getStartDateTime() {
                return startDateTime;
            }
        }

        // A point of the trip's route (playback marker as a flag).
        public static final class Path extends Point {
        }
    }

    // A stop between trips (playback marker).
    public static final class Stoppage extends Point {
        @SerializedName("arrival_millis")
        private long arrivalMillis;

        public final long getArrivalMillis() {
            return arrivalMillis;
        }
    }

    // A span without data from the device (playback marker).
    public static final class Inactive extends Point {
        @SerializedName("inactive_date_time")
        private long inactiveDateTime;

        public final long getInactiveDateTime() {
            return inactiveDateTime;
        }
    }
}
