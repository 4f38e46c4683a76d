/*
 * Holds the alerts of one day as parsed by Gson: a date, a total kept as text, and a list of
 * Alerts entries. Each entry has a comment, a location, a time, and latitude and longitude as
 * strings.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class AlertDetail implements Serializable {
    /**
     * Null when the JSON has no alerts key, so callers must check it before iterating.
     */
    @SerializedName("alerts")
    private ArrayList<Alerts> alerts;
    @SerializedName("date")
    private String date;
    @SerializedName("total")
    private String total;

    /**
     * Static and Serializable, so an AlertDetail and its list can go through Java serialization as
     * one object graph with no outer reference.
     */
    public static final class Alerts implements Serializable {
        @SerializedName("comment")
        private String comment;
        /**
         * Coordinates stay as the received text; nothing here parses them into numbers.
         */
        @SerializedName("lat")
        private String lat;
        @SerializedName("location")
        private String location;
        @SerializedName("lon")
        private String lon;
        @SerializedName("time")
        private String time;

        public final String getComment() {
            return this.comment;
        }

        public final String getLat() {
            return this.lat;
        }

        public final String getLocation() {
            return this.location;
        }

        public final String getLon() {
            return this.lon;
        }

        public final String getTime() {
            return this.time;
        }

        public final void setComment(String comment) {
            this.comment = comment;
        }

        public final void setLat(String lat) {
            this.lat = lat;
        }

        public final void setLocation(String location) {
            this.location = location;
        }

        public final void setLon(String lon) {
            this.lon = lon;
        }

        public final void setTime(String time) {
            this.time = time;
        }
    }

    public final ArrayList<Alerts> getAlerts() {
        return this.alerts;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getTotal() {
        return this.total;
    }

    public final void setAlerts(ArrayList<Alerts> alerts) {
        this.alerts = alerts;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    /**
     * total is not checked against the size of alerts; each setter replaces only its own value.
     */
    public final void setTotal(String total) {
        this.total = total;
    }
}
