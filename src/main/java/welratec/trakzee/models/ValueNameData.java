package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

// String value with display name (and command text) used by ScheduleCommandRawData and DeviceCommandModel.
public final class ValueNameData {

    @SerializedName("value")
    private String value = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("message")
    private String message = "";

    public final String getValue() {
        return value;
    }

    public final String getName() {
        return name;
    }

    public final String getMessage() {
        return message;
    }
}
