/*
 * Holds one maintenance mode option read from JSON (id and name), plus an isChecked flag that the
 * app sets itself.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MaintenanceModeItem implements Serializable {

    @SerializedName("mode_id")
    @Expose
    private int modeId;

    @SerializedName("mode_name")
    @Expose
    private String modeName = "";

    private boolean isChecked;

    public final int getModeId() {
        return this.modeId;
    }

    public final String getModeName() {
        return this.modeName;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public final void setModeName(String modeName) {
        this.modeName = modeName;
    }

}
