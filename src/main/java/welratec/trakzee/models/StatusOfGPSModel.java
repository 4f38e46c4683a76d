package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

// Whether a GPS device model supports device-activation commands (getStatusOfGPSModelCommand).
public final class StatusOfGPSModel {

    /**
     * A missing key leaves false, which reads as no commands available.
     */
    @SerializedName("is_command_available")
    private boolean isCommandAvailable;

    public final boolean isCommandAvailable() {
        return isCommandAvailable;
    }
}
