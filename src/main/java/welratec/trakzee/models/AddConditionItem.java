package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import r.z.d.j;

public final class AddConditionItem {
    @SerializedName("geofence_id")
    private String geofenceId = "";
    @SerializedName("condition_for")
    private String conditionId = "";
    private String condition = "";
    public final String getCondition() {
        return this.condition;
    }
    public final String getConditionId() {
        return this.conditionId;
    }
    public final String getGeofenceId() {
        return this.geofenceId;
    }
    public final void setCondition(String condition) {
        j.b(condition, "<set-?>");
        this.condition = condition;
    }
    public final void setConditionId(String conditionId) {
        j.b(conditionId, "<set-?>");
        this.conditionId = conditionId;
    }
    public final void setGeofenceId(String geofenceId) {
        j.b(geofenceId, "<set-?>");
        this.geofenceId = geofenceId;
    }
}
