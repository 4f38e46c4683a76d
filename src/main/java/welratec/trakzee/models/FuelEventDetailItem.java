/*
 * Carries one fuel event for a detail table: Gson fills the fields by their @SerializedName keys,
 * or callers set them through the setters, and getTableRowData renders them as ten cells. The
 * companion's getTitleItems returns the ten column headers in the same order. Text fields start as
 * "--" so that an absent value shows a dash, while numbers start at zero. The location cell also
 * carries a value that AppUtils builds from the location and coordinates, and the last cell shows
 * the raw coordinates.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;

/**
 * Serializable here means plain Java serialization; every instance field is a primitive or a
 * String, and the static Companion is not part of an instance's state.
 */
public final class FuelEventDetailItem implements TableItem, Serializable {
    public static final Companion Companion = new Companion(null);
    /**
     * "--" is the placeholder the table shows until a value arrives. The setters below refuse
     * null, so they can never make these text fields null.
     */
    @SerializedName("action")
    private String action = "--";
    @SerializedName("date_time")
    private String dateTime = "--";
    /**
     * The percentages are whole numbers while the matching values and difference are doubles, and
     * each appears in its own column.
     */
    @SerializedName("diff_percentage")
    private int diffPercentage;
    @SerializedName("difference")
    private double difference;
    @SerializedName("end_percentage")
    private int endPercentage;
    @SerializedName("end_val")
    private double endVal;
    /**
     * lat and lng feed both the maps value on the location cell and the coordinates text, so the
     * two must be set together to describe one point.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("location")
    private String location = "--";
    @SerializedName("start_percentage")
    private int startPercentage;
    @SerializedName("start_val")
    private double startVal;

    public final String getAction() {
        return this.action;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final int getDiffPercentage() {
        return this.diffPercentage;
    }

    public final double getDifference() {
        return this.difference;
    }

    public final int getEndPercentage() {
        return this.endPercentage;
    }

    public final double getEndVal() {
        return this.endVal;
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

    public final int getStartPercentage() {
        return this.startPercentage;
    }

    public final double getStartVal() {
        return this.startVal;
    }

    /**
     * Like every String setter here, this throws on null instead of storing it, which keeps the
     * cell text non-null.
     */
    public final void setAction(String action) {
        Intrinsics.checkParameterIsNotNull(action, "<set-?>");
        this.action = action;
    }

    public final void setDateTime(String dateTime) {
        Intrinsics.checkParameterIsNotNull(dateTime, "<set-?>");
        this.dateTime = dateTime;
    }

    /**
     * The numeric setters accept any value, including negatives, without checks.
     */
    public final void setDiffPercentage(int diffPercentage) {
        this.diffPercentage = diffPercentage;
    }

    public final void setDifference(double difference) {
        this.difference = difference;
    }

    public final void setEndPercentage(int endPercentage) {
        this.endPercentage = endPercentage;
    }

    public final void setEndVal(double endVal) {
        this.endVal = endVal;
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

    public final void setStartPercentage(int startPercentage) {
        this.startPercentage = startPercentage;
    }

    public final void setStartVal(double startVal) {
        this.startVal = startVal;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Cells follow the header order: action, date time, location, start %, end %, diff %,
        // start value, end value, difference, coordinates. The location cell pairs its text with
        // the result of AppUtils.Companion.buildMapsUrl for the location and the boxed lat and
        // lng. The last cell joins the coordinates with a comma and a space, so lat 12.5 and lng
        // 77.25 give "12.5, 77.25", and an unset pair gives "0.0, 0.0".
        return CollectionsKt.arrayListOf(new CellData(this.action), new CellData(this.dateTime), new CellData(this.location, AppUtils.Companion.buildMapsUrl(this.location, Double.valueOf(this.lat), Double.valueOf(this.lng))), new CellData(String.valueOf(this.startPercentage)), new CellData(String.valueOf(this.endPercentage)), new CellData(String.valueOf(this.diffPercentage)), new CellData(String.valueOf(this.startVal)), new CellData(String.valueOf(this.endVal)), new CellData(String.valueOf(this.difference)), new CellData(String.valueOf(this.lat) + ", " + String.valueOf(this.lng)));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegating constructor used to create the static Companion field; the marker argument is
         * ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new list of ten headers, one for each cell of getTableRowData and in the same
         * order. A null context or a null resource string throws.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.action);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.action)");
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.master_date_time);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_date_time)");
            arrayList.add(new ColumnHeader(string2, 0, false, 0, 14, null));
            String string3 = context.getString(R.string.location);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.location)");
            arrayList.add(new ColumnHeader(string3, 0, false, 0, 14, null));
            // The three percentage columns come before the raw value columns, matching the cell
            // order. Those six columns share the same numeric ColumnHeader arguments.
            String string4 = context.getString(R.string.start_values);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.start_values)");
            arrayList.add(new ColumnHeader(string4, 0, false, 8388613, 6, null));
            String string5 = context.getString(R.string.end_values);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.end_values)");
            arrayList.add(new ColumnHeader(string5, 0, false, 8388613, 6, null));
            String string6 = context.getString(R.string.difference_percentage);
            Intrinsics.checkExpressionValueIsNotNull((Object) string6, "context.getString(R.string.difference_percentage)");
            arrayList.add(new ColumnHeader(string6, 0, false, 8388613, 6, null));
            String string7 = context.getString(R.string.start_value);
            Intrinsics.checkExpressionValueIsNotNull((Object) string7, "context.getString(R.string.start_value)");
            arrayList.add(new ColumnHeader(string7, 0, false, 8388613, 6, null));
            String string8 = context.getString(R.string.end_value);
            Intrinsics.checkExpressionValueIsNotNull((Object) string8, "context.getString(R.string.end_value)");
            arrayList.add(new ColumnHeader(string8, 0, false, 8388613, 6, null));
            String string9 = context.getString(R.string.difference);
            Intrinsics.checkExpressionValueIsNotNull((Object) string9, "context.getString(R.string.difference)");
            arrayList.add(new ColumnHeader(string9, 0, false, 8388613, 6, null));
            // This header labels the final cell, the one that holds the comma-joined coordinates.
            String string10 = context.getString(R.string.map);
            Intrinsics.checkExpressionValueIsNotNull((Object) string10, "context.getString(R.string.map)");
            arrayList.add(new ColumnHeader(string10, 0, false, 0, 14, null));
            return arrayList;
        }
    }
}
