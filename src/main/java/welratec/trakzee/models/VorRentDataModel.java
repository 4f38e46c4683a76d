/*
 * Holds one JSON record of a rent amount and a week days string, which Gson reads from the keys
 * Rent and Week Days.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VorRentDataModel {
    @Expose
    @SerializedName("Rent")
    private int rent;
    /**
     * Starts as an empty string rather than null.
     */
    @Expose
    @SerializedName("Week Days")
    private String weekDays = "";

    public final int getRent() {
        return this.rent;
    }

    public final String getWeekDays() {
        return this.weekDays;
    }

    public final void setRent(int rent) {
        this.rent = rent;
    }

    public final void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }
}
