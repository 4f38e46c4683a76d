/*
 * Receives four option lists from JSON, keyed schedule_for, day_of_week, condition_for and hours,
 * each made of ValueNameData entries.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ScheduleCommandRawData {

    /**
     * Each list starts empty, so a key missing from the JSON yields no entries instead of null;
     * the getters hand out these same lists.
     */
    @SerializedName("schedule_for")
    private final ArrayList<ValueNameData> scheduleFor = new ArrayList<>();
    @SerializedName("day_of_week")
    private final ArrayList<ValueNameData> dayOfWeek = new ArrayList<>();
    @SerializedName("condition_for")
    private final ArrayList<ValueNameData> conditionFor = new ArrayList<>();
    @SerializedName("hours")
    private final ArrayList<ValueNameData> hours = new ArrayList<>();

    public final ArrayList<ValueNameData> getConditionFor() {
        return this.conditionFor;
    }

    public final ArrayList<ValueNameData> getDayOfWeek() {
        return this.dayOfWeek;
    }

    public final ArrayList<ValueNameData> getHours() {
        return this.hours;
    }

    public final ArrayList<ValueNameData> getScheduleFor() {
        return this.scheduleFor;
    }
}
