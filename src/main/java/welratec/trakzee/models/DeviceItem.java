/*
 * Holds a GPS device's model name, model id and odometer value as Gson maps them from JSON, with
 * plain getters and setters. The field gpsDeviceDistCal is read from the odometer key, so its Java
 * name and JSON key differ. No field has a default or a null guard, so any of the three is null
 * until its key or setter supplies a value.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DeviceItem implements Serializable {
    @SerializedName("odometer")
    private String gpsDeviceDistCal;
    @SerializedName("gps_device_model")
    private String gpsDeviceModel;
    @SerializedName("gps_device_model_id")
    private String gpsDeviceModelId;

    public final String getGpsDeviceDistCal() {
        return this.gpsDeviceDistCal;
    }

    public final void setGpsDeviceDistCal(String gpsDeviceDistCal) {
        this.gpsDeviceDistCal = gpsDeviceDistCal;
    }

    public final String getGpsDeviceModel() {
        return this.gpsDeviceModel;
    }

    public final void setGpsDeviceModel(String gpsDeviceModel) {
        this.gpsDeviceModel = gpsDeviceModel;
    }

    public final String getGpsDeviceModelId() {
        return this.gpsDeviceModelId;
    }

    public final void setGpsDeviceModelId(String gpsDeviceModelId) {
        this.gpsDeviceModelId = gpsDeviceModelId;
    }
}
