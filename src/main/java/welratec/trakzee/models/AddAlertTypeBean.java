/*
 * Holds one alert category read from JSON: an integer alarm_category_id and a connected_entity
 * string. Neither field has a default, so a missing key leaves 0 and null respectively, and the
 * setters accept any value.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

public final class AddAlertTypeBean {

    @SerializedName("alarm_category_id")
    private int alarmCategoryId;

    @SerializedName("connected_entity")
    private String connectedEntity;

    public final int getAlarmCategoryId() {
        return this.alarmCategoryId;
    }

    public final String getConnectedEntity() {
        return this.connectedEntity;
    }

    public final void setAlarmCategoryId(int alarmCategoryId) {
        this.alarmCategoryId = alarmCategoryId;
    }

    public final void setConnectedEntity(String connectedEntity) {
        this.connectedEntity = connectedEntity;
    }
}
