package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

// Sub user (sub account) of a company/branch, returned by getSubUser.
public final class SubAccountModel {

    /**
     * value is an int, and a missing key leaves 0.
     */
    @SerializedName("value")
    private int value;

    @SerializedName("name")
    private String name = "";

    public final int getValue() {
        return value;
    }

    public final String getName() {
        return name;
    }
}
