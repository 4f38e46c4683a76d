/*
 * Groups per-vehicle durations for the current day into four JSON lists keyed running, idle,
 * inactive and stop, each entry an ObjectDuration. The lists are final and created empty, so a key
 * missing from the JSON leaves an empty list, and the getters return the live lists rather than
 * copies. ObjectDuration has no setters, so its values come only from deserialization.
 */
package welratec.trakzee.models;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VehicleTodayActivityItem {

    @Expose
    @SerializedName(value = "running")
    private final ArrayList<ObjectDuration> running = new ArrayList<ObjectDuration>();

    @Expose
    @SerializedName(value = "idle")
    private final ArrayList<ObjectDuration> idle = new ArrayList<ObjectDuration>();

    @Expose
    @SerializedName(value = "inactive")
    private final ArrayList<ObjectDuration> inactive = new ArrayList<ObjectDuration>();

    @Expose
    @SerializedName(value = "stop")
    private final ArrayList<ObjectDuration> stop = new ArrayList<ObjectDuration>();

    public final ArrayList<ObjectDuration> getIdle() {
        return this.idle;
    }

    public final ArrayList<ObjectDuration> getInactive() {
        return this.inactive;
    }

    public final ArrayList<ObjectDuration> getRunning() {
        return this.running;
    }

    public final ArrayList<ObjectDuration> getStop() {
        return this.stop;
    }

    public static final class ObjectDuration {
        /**
         * Bound to the JSON key "object", not to a key named after the field.
         */
        @Expose
        @SerializedName(value = "object")
        private final String vehicleName;
        @Expose
        @SerializedName(value = "duration")
        private final String duration;
        /**
         * The JSON key is spelled "milis", while the field has two l's.
         */
        @Expose
        @SerializedName(value = "milis")
        private long millis;
        @Expose
        @SerializedName(value = "percentage")
        private double percentage;

        /**
         * Sets both strings to empty so they are non-null when the JSON leaves them out; millis
         * and percentage stay at 0.
         */
        public ObjectDuration() {
            this.vehicleName = "";
            this.duration = "";
        }

        public final String getDuration() {
            return this.duration;
        }

        public final long getMillis() {
            return this.millis;
        }

        public final double getPercentage() {
            return this.percentage;
        }

        public final String getVehicleName() {
            return this.vehicleName;
        }
    }

}
