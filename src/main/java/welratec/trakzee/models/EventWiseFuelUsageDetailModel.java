/*
 * Holds one event row of a per-event fuel usage report, filled from JSON by Gson through the
 * @SerializedName keys, and turns it into a row for the report overview table. The companion's
 * getTitleItems builds the column headers from string resources, and getTableRowData builds the
 * cells in the same order, so the two lists must change together when a column is added, removed
 * or moved. The fuel and distance values arrive as text, and their getters replace an empty value
 * or "--" with "0.00". Event, time and location are shown as stored.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import welratec.trakzee.extra.AppUtils;

/**
 * Implements TableItem so the report table can ask each row for its cells. Instances are mutable,
 * and every String setter rejects null.
 */
public final class EventWiseFuelUsageDetailModel implements TableItem {
    /**
     * Single static instance holding the header builder. It is created with a null marker
     * argument, which the constructor ignores.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Kept as text; getDistanceCovered substitutes "0.00". When Gson builds the object through its
     * no-argument constructor, a key missing from the JSON leaves this initial value in place.
     */
    @Expose
    @SerializedName("distance_covered")
    private String distanceCovered = "";
    @Expose
    @SerializedName("ending_fuel")
    private String endingFuel = "";
    @Expose
    @SerializedName("event")
    private String event = "--";
    @Expose
    @SerializedName("event_time")
    private String eventTime = "--";
    @Expose
    @SerializedName("fuel_usage")
    private String fuelUsage = "";
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @Expose
    @SerializedName("location")
    private String location = "--";
    /**
     * The key is spelled pilfrage_volume and must match the JSON exactly. Spelling it like the
     * pilferage_volume resource would stop the value from loading.
     */
    @Expose
    @SerializedName("pilfrage_volume")
    private String pilfrageVolume = "";
    @Expose
    @SerializedName("refill_volume")
    private String refillVolume = "";
    @Expose
    @SerializedName("start_fuel")
    private String startFuel = "";

    /**
     * Static holder for the header builder. It needs a Context only to resolve the localized
     * column labels.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The static Companion field calls this with null. The marker is unused, and construction
         * goes to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a new list of nine headers on each call, in the order of getTableRowData's nine
         * cells: event, event time, location, then the six fuel and distance columns. Only the
         * label and the fixed integer arguments differ per column.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList arrayList = new ArrayList();
            String string = context.getString(R.string.event);
            // Kotlin runtime check that throws if getString returned null, so a header never gets
            // a null label.
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.event)");
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.event_time);
            Intrinsics.checkExpressionValueIsNotNull(string2, "context.getString(R.string.event_time)");
            arrayList.add(new ColumnHeader(string2, 200, false, 0, 12, null));
            String string3 = context.getString(R.string.location);
            Intrinsics.checkExpressionValueIsNotNull(string3, "context.getString(R.string.location)");
            arrayList.add(new ColumnHeader(string3, 200, false, 8388611, 4, null));
            String string4 = context.getString(R.string.start_fuel);
            Intrinsics.checkExpressionValueIsNotNull(string4, "context.getString(R.string.start_fuel)");
            arrayList.add(new ColumnHeader(string4, 80, false, 8388613, 4, null));
            String string5 = context.getString(R.string.refill_volume);
            Intrinsics.checkExpressionValueIsNotNull(string5, "context.getString(R.string.refill_volume)");
            arrayList.add(new ColumnHeader(string5, 80, false, 8388613, 4, null));
            String string6 = context.getString(R.string.pilferage_volume);
            Intrinsics.checkExpressionValueIsNotNull(string6, "context.getString(R.string.pilferage_volume)");
            arrayList.add(new ColumnHeader(string6, 120, false, 8388613, 4, null));
            String string7 = context.getString(R.string.ending_volume);
            Intrinsics.checkExpressionValueIsNotNull(string7, "context.getString(R.string.ending_volume)");
            arrayList.add(new ColumnHeader(string7, 120, false, 8388613, 4, null));
            String string8 = context.getString(R.string.fuel_usage);
            Intrinsics.checkExpressionValueIsNotNull(string8, "context.getString(R.string.fuel_usage)");
            arrayList.add(new ColumnHeader(string8, 120, false, 8388613, 4, null));
            String string9 = context.getString(R.string.distance_covered);
            Intrinsics.checkExpressionValueIsNotNull(string9, "context.getString(R.string.distance_covered)");
            arrayList.add(new ColumnHeader(string9, 120, false, 8388613, 4, null));
            return arrayList;
        }
    }

    // Empty or "--" values are shown as "0.00".
    public final String getDistanceCovered() {
        // The "--" test ignores case, and the length test runs first. For example, "" and "--"
        // both give "0.00", while " " or "-" pass through unchanged.
        return (this.distanceCovered.length() == 0 || StringsKt.equals(this.distanceCovered, "--", true)) ? "0.00" : this.distanceCovered;
    }

    public final String getEndingFuel() {
        return (this.endingFuel.length() == 0 || StringsKt.equals(this.endingFuel, "--", true)) ? "0.00" : this.endingFuel;
    }

    public final String getEvent() {
        return this.event;
    }

    public final String getEventTime() {
        return this.eventTime;
    }

    public final String getFuelUsage() {
        return (this.fuelUsage.length() == 0 || StringsKt.equals(this.fuelUsage, "--", true)) ? "0.00" : this.fuelUsage;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getPilfrageVolume() {
        return (this.pilfrageVolume.length() == 0 || StringsKt.equals(this.pilfrageVolume, "--", true)) ? "0.00" : this.pilfrageVolume;
    }

    public final String getRefillVolume() {
        return (this.refillVolume.length() == 0 || StringsKt.equals(this.refillVolume, "--", true)) ? "0.00" : this.refillVolume;
    }

    public final String getStartFuel() {
        return (this.startFuel.length() == 0 || StringsKt.equals(this.startFuel, "--", true)) ? "0.00" : this.startFuel;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Builds the nine cells in header order. Event, time and location use the raw fields, so
        // their "--" defaults show as they are. The six numeric columns go through the getters and
        // show "0.00" for empty or "--". Only the location cell gets a second value, built by
        // AppUtils.Companion.buildMapsUrl from the location text and the boxed coordinates, which
        // are 0.0 and 0.0 if never set.
        return CollectionsKt.arrayListOf(new CellData(this.event), new CellData(this.eventTime), new CellData(this.location, AppUtils.Companion.buildMapsUrl(this.location, Double.valueOf(this.lat), Double.valueOf(this.lng))), new CellData(getStartFuel()), new CellData(getRefillVolume()), new CellData(getPilfrageVolume()), new CellData(getEndingFuel()), new CellData(getFuelUsage()), new CellData(getDistanceCovered()));
    }

    public final void setDistanceCovered(String distanceCovered) {
        // Rejects null so that the getters' length() checks cannot receive a null through this
        // setter.
        Intrinsics.checkParameterIsNotNull(distanceCovered, "<set-?>");
        this.distanceCovered = distanceCovered;
    }

    public final void setEndingFuel(String endingFuel) {
        Intrinsics.checkParameterIsNotNull(endingFuel, "<set-?>");
        this.endingFuel = endingFuel;
    }

    public final void setEvent(String event) {
        Intrinsics.checkParameterIsNotNull(event, "<set-?>");
        // Accepts any non-null text, including "", which the table then shows as an empty event
        // cell, since event has no substitution.
        this.event = event;
    }

    public final void setEventTime(String eventTime) {
        Intrinsics.checkParameterIsNotNull(eventTime, "<set-?>");
        this.eventTime = eventTime;
    }

    public final void setFuelUsage(String fuelUsage) {
        Intrinsics.checkParameterIsNotNull(fuelUsage, "<set-?>");
        this.fuelUsage = fuelUsage;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setLocation(String location) {
        Intrinsics.checkParameterIsNotNull(location, "<set-?>");
        this.location = location;
    }

    public final void setPilfrageVolume(String pilfrageVolume) {
        Intrinsics.checkParameterIsNotNull(pilfrageVolume, "<set-?>");
        this.pilfrageVolume = pilfrageVolume;
    }

    public final void setRefillVolume(String refillVolume) {
        Intrinsics.checkParameterIsNotNull(refillVolume, "<set-?>");
        this.refillVolume = refillVolume;
    }

    public final void setStartFuel(String startFuel) {
        Intrinsics.checkParameterIsNotNull(startFuel, "<set-?>");
        this.startFuel = startFuel;
    }
}
