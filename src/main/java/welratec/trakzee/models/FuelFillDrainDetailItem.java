/*
 * Models one fuel fill or drain event row, filled by Gson through the @SerializedName keys and
 * shown through TableItem. getTableRowData turns it into ten cells, running from date and location
 * through the fuel levels before and after the event to the event type. The companion's
 * getTitleItems supplies ten headers in that order. There are no setters; the text fields start as
 * empty strings and the numbers at zero until the JSON values are read in.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FuelFillDrainDetailItem implements TableItem {
    public static final Companion Companion = new Companion(null);
    /**
     * Key names differ from field names here: after_event_fuel_level fills afterFuelEvent and
     * before_event_fuel_level fills beforeFuelEvent.
     */
    @SerializedName("after_event_fuel_level")
    private double afterFuelEvent;
    @SerializedName("before_event_fuel_level")
    private double beforeFuelEvent;
    /**
     * diff is printed as received; no code in this class derives it from the before and after
     * levels.
     */
    @SerializedName("diff")
    private double diff;
    @SerializedName("distance")
    private double distance;
    @SerializedName("fuel_consumed")
    private double fuelConsumed;
    /**
     * These final Strings receive "" in the constructor, so a key missing from the JSON leaves an
     * empty cell rather than null.
     */
    @SerializedName("running")
    private final String running;
    @SerializedName("event_type")
    private final String eventType;
    @SerializedName("date_time")
    private final String dateTime;
    @SerializedName("idle")
    private final String idle;
    @SerializedName("location")
    private final String location;

    public final double getAfterFuelEvent() {
        return this.afterFuelEvent;
    }

    public final double getBeforeFuelEvent() {
        return this.beforeFuelEvent;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final double getDiff() {
        return this.diff;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final String getEventType() {
        return this.eventType;
    }

    public final double getFuelConsumed() {
        return this.fuelConsumed;
    }

    public final String getIdle() {
        return this.idle;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getRunning() {
        return this.running;
    }

    /**
     * Only the final text fields need values here; the five doubles start at 0.0 and appear as
     * "0.0" in their cells.
     */
    public FuelFillDrainDetailItem() {
        this.running = "";
        this.eventType = "";
        this.dateTime = "";
        this.idle = "";
        this.location = "";
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Row order: date time, location, running, idle, distance, fuel consumed, level before,
        // level after, diff, event type. Numbers go through String.valueOf, so a before level of
        // 40 and an after level of 55.5 show as "40.0" and "55.5".
        return CollectionsKt.arrayListOf(new CellData(this.dateTime), new CellData(this.location), new CellData(this.running), new CellData(this.idle), new CellData(String.valueOf(this.distance)), new CellData(String.valueOf(this.fuelConsumed)), new CellData(String.valueOf(this.beforeFuelEvent)), new CellData(String.valueOf(this.afterFuelEvent)), new CellData(String.valueOf(this.diff)), new CellData(this.eventType));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegating constructor that creates the static Companion field; its marker argument is
         * unused.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new list of ten headers that match the cells one for one. A null context, or a
         * null string from getString, throws.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_date_time);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_date_time)");
            // Several columns here pass nonzero second arguments such as 160, 200 and 80, and only
            // the location column passes 8388611. These values go to ColumnHeader unchanged, so
            // changing one affects only its own column.
            arrayList.add(new ColumnHeader(string, 160, false, 0, 12, null));
            String string2 = context.getString(R.string.master_location);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_location)");
            arrayList.add(new ColumnHeader(string2, 200, false, 8388611, 4, null));
            String string3 = context.getString(R.string.running);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.running)");
            arrayList.add(new ColumnHeader(string3, 80, false, 0, 12, null));
            String string4 = context.getString(R.string.master_idle);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.master_idle)");
            arrayList.add(new ColumnHeader(string4, 80, false, 0, 12, null));
            String string5 = context.getString(R.string.master_distance);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.master_distance)");
            arrayList.add(new ColumnHeader(string5, 80, false, 8388613, 4, null));
            String string6 = context.getString(R.string.master_fuel_consumed);
            Intrinsics.checkExpressionValueIsNotNull((Object) string6, "context.getString(R.string.master_fuel_consumed)");
            arrayList.add(new ColumnHeader(string6, 0, false, 8388613, 6, null));
            String string7 = context.getString(R.string.master_before_fuel_event);
            Intrinsics.checkExpressionValueIsNotNull((Object) string7, "context.getString(R.stri\u2026master_before_fuel_event)");
            arrayList.add(new ColumnHeader(string7, 0, false, 8388613, 6, null));
            String string8 = context.getString(R.string.master_after_fuel_event);
            Intrinsics.checkExpressionValueIsNotNull((Object) string8, "context.getString(R.stri\u2026.master_after_fuel_event)");
            arrayList.add(new ColumnHeader(string8, 0, false, 8388613, 6, null));
            String string9 = context.getString(R.string.master_diff);
            Intrinsics.checkExpressionValueIsNotNull((Object) string9, "context.getString(R.string.master_diff)");
            arrayList.add(new ColumnHeader(string9, 80, false, 8388613, 4, null));
            String string10 = context.getString(R.string.master_event_type);
            Intrinsics.checkExpressionValueIsNotNull((Object) string10, "context.getString(R.string.master_event_type)");
            arrayList.add(new ColumnHeader(string10, 80, false, 0, 12, null));
            return arrayList;
        }
    }
}
