/*
 * Pairs a geofence id with a condition id, read under the JSON keys geofence_id and condition_for,
 * plus a condition label. All three start as empty strings, and their setters throw on null.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkParameterIsNotNull(condition, "<set-?>");
        this.condition = condition;
    }
    public final void setConditionId(String conditionId) {
        Intrinsics.checkParameterIsNotNull(conditionId, "<set-?>");
        this.conditionId = conditionId;
    }
    public final void setGeofenceId(String geofenceId) {
        Intrinsics.checkParameterIsNotNull(geofenceId, "<set-?>");
        this.geofenceId = geofenceId;
    }
}
