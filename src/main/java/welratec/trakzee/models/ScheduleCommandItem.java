/*
 * Summarises a scheduled command, mapped from JSON and Serializable, as a six-column list row.
 * getTableRowData emits company, type, device type, command, schedule target and the schedule id
 * as text. Companion.getTitleItems supplies headers in that same order, and the last one is titled
 * with the history string.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ScheduleCommandItem implements Serializable, TableItem {
    /**
     * The only header builder instance; its private constructor prevents more.
     */
    public static final Companion Companion = new Companion();
    @SerializedName("company")
    private final String company;
    @SerializedName("device")
    private final String deviceType;
    @SerializedName("schedule_for")
    private final String scheduleFor;
    /**
     * scheduleId is the only int field and stays 0 if schedule_command_id is missing. scheduleFor
     * is text here, whereas ScheduleCommandEditData holds schedule_for as an int.
     */
    @SerializedName("schedule_command_id")
    private int scheduleId;
    @SerializedName("type")
    private final String type;
    @SerializedName("command")
    private final String command;

    /**
     * Sets every string field to empty so absent JSON keys read as "" rather than null.
     */
    public ScheduleCommandItem() {
        this.company = "";
        this.deviceType = "";
        this.scheduleFor = "";
        this.type = "";
        this.command = "";
    }

    public final String getCommand() {
        return this.command;
    }

    public final String getCompany() {
        return this.company;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    public final String getScheduleFor() {
        return this.scheduleFor;
    }

    public final int getScheduleId() {
        return this.scheduleId;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Produces six cells in header order. The id is turned into text with String.valueOf, so
        // id 42 gives the cell "42" under the history column.
        return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.company), new CellData(this.type), new CellData(this.deviceType), new CellData(this.command), new CellData(this.scheduleFor), new CellData(String.valueOf(this.scheduleId))});
    }

    public final String getType() {
        return this.type;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Resolves six titles from string resources into a new list on each call; their order must
         * track getTableRowData.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> titleItems = new ArrayList<>();
            String companyTitle = context.getString(R.string.company);
            titleItems.add(new ColumnHeader(companyTitle, 0, false, 0, 14, null));
            String typeTitle = context.getString(R.string.type);
            titleItems.add(new ColumnHeader(typeTitle, 0, false, 8388611, 6, null));
            String deviceTypeTitle = context.getString(R.string.device_type);
            titleItems.add(new ColumnHeader(deviceTypeTitle, 160, false, 8388611, 4, null));
            String commandTitle = context.getString(R.string.command);
            titleItems.add(new ColumnHeader(commandTitle, 0, false, 8388611, 6, null));
            String scheduleForTitle = context.getString(R.string.schedule_for);
            titleItems.add(new ColumnHeader(scheduleForTitle, 0, false, 8388611, 6, null));
            String historyTitle = context.getString(R.string.history);
            titleItems.add(new ColumnHeader(historyTitle, 0, false, 0, 14, null));
            return titleItems;
        }
    }
}
