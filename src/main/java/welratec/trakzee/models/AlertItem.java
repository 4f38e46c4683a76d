/*
 * Models alert counts grouped two ways as Gson reads them: a top-level list of Alerts, each
 * listing the Vehicles it hit, and a list of Vehicles, each listing its Alerts. The nested types
 * refer to each other, so a response can nest as deeply as the JSON goes. Counts arrive as strings
 * in the total fields, and every member only gets or sets one field.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class AlertItem implements Serializable {
    @SerializedName("alerts")
    private List<Alerts> alerts;
    @SerializedName("vehicles")
    private List<Vehicles> vehicles;

    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing AlertItem, and
     * Java serialization writes that AlertItem along with it.
     */
    public final class Alerts implements Serializable {
        @SerializedName("alert_id")
        private String alert_id;
        @SerializedName("total")
        private String total;
        @SerializedName("type")
        private String type;
        private String vehicleId;
        private String vehicleNo;
        @SerializedName("vehicles")
        private List<Vehicles> vehicles;

        public final String getAlert_id() {
            return this.alert_id;
        }

        public final String getTotal() {
            return this.total;
        }

        public final String getType() {
            return this.type;
        }

        public final String getVehicleId() {
            return this.vehicleId;
        }

        public final String getVehicleNo() {
            return this.vehicleNo;
        }

        public final List<Vehicles> getVehicles() {
            return this.vehicles;
        }

        public final void setAlert_id(String alert_id) {
            this.alert_id = alert_id;
        }

        public final void setTotal(String total) {
            this.total = total;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public final void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public final void setVehicles(List<Vehicles> vehicles) {
            this.vehicles = vehicles;
        }
    }

    public final class Vehicles implements Serializable {
        /**
         * Accepts the key alerts or the same key with a trailing space. If both appear, Gson keeps
         * whichever comes last in the JSON.
         */
        @SerializedName(alternate = {"alerts "}, value = "alerts")
        private List<Alerts> alerts;
        @SerializedName("total")
        private String total;
        /**
         * v_id and v_no are read from keys with their own names and kept as strings.
         */
        @SerializedName("v_id")
        private String v_id;
        @SerializedName("v_no")
        private String v_no;

        public final List<Alerts> getAlerts() {
            return this.alerts;
        }

        public final String getTotal() {
            return this.total;
        }

        public final String getV_id() {
            return this.v_id;
        }

        public final String getV_no() {
            return this.v_no;
        }

        public final void setAlerts(List<Alerts> alerts) {
            this.alerts = alerts;
        }

        public final void setTotal(String total) {
            this.total = total;
        }

        public final void setV_id(String v_id) {
            this.v_id = v_id;
        }

        public final void setV_no(String v_no) {
            this.v_no = v_no;
        }
    }

    public final List<Alerts> getAlerts() {
        return this.alerts;
    }

    public final List<Vehicles> getVehicles() {
        return this.vehicles;
    }

    public final void setAlerts(List<Alerts> alerts) {
        this.alerts = alerts;
    }

    public final void setVehicles(List<Vehicles> vehicles) {
        this.vehicles = vehicles;
    }
}
