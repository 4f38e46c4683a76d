package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

// Numeric value with display name (device types, device-based vehicles) for the schedule command screen.
public final class NameValueModel {

    @SerializedName("name")
    private String name = "";

    /**
     * value is an int, so a fractional JSON number here makes Gson throw while parsing.
     */
    @SerializedName("value")
    private int value;

    public final String getName() {
        return name;
    }

    public final int getValue() {
        return value;
    }
}
