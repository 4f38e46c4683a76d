/*
 * Holds one JSON record that pairs a vehicle model name with a utilization number. Gson maps the
 * fields from the keys Utilization and Vehicle Model, and each field has a plain getter and
 * setter.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VorAlriVioModel {
    /**
     * Stays 0.0 when the Utilization key is absent.
     */
    @Expose
    @SerializedName("Utilization")
    private double utilization;
    @Expose
    @SerializedName("Vehicle Model")
    private String vehicleModel;

    public final double getUtilization() {
        return this.utilization;
    }

    public final String getVehicleModel() {
        return this.vehicleModel;
    }

    public final void setUtilization(double utilization) {
        this.utilization = utilization;
    }

    public final void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }
}
