/*
 * Describes one RFID tag read tied to a vehicle, filled by Gson from snake_case and mixed-case
 * keys, and shown as a row of a report table through TableItem. The Companion's getTitleItems
 * builds the six column headers, and getTableRowData builds the six matching cells. The two lists
 * are matched by position, so changing the order or count in one needs the same change in the
 * other. String fields start as empty strings and their setters throw on null. The location cell
 * also carries a maps link built from location, lat and lng.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;

public final class RFIDDataItem implements TableItem {
    /**
     * Static singleton, so headers can be built without an item, as
     * RFIDDataItem.Companion.getTitleItems(context).
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new list on each call, with labels resolved from the given context's string
         * resources; context must be non-null or the check throws.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");

            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_object);
            // Throws if the resource lookup returned null, so every header gets a label.
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_object)");
            // This first header labels the column that getTableRowData fills with vehicleNumber.
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));

            String string2 = context.getString(R.string.master_rfid_tag);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_rfid_tag)");
            arrayList.add(new ColumnHeader(string2, 0, false, 0, 14, null));

            String string3 = context.getString(R.string.master_allocated_to);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.master_allocated_to)");
            arrayList.add(new ColumnHeader(string3, 0, false, 0, 14, null));

            String string4 = context.getString(R.string.master_time);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.master_time)");
            arrayList.add(new ColumnHeader(string4, 0, false, 0, 14, null));

            String string5 = context.getString(R.string.master_location);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.master_location)");
            // The location header is the only one passing 200 as the second argument, and 12
            // instead of 14 as the fifth.
            arrayList.add(new ColumnHeader(string5, 200, false, 0, 12, null));

            String string6 = context.getString(R.string.master_step_in_out);
            Intrinsics.checkExpressionValueIsNotNull((Object) string6, "context.getString(R.string.master_step_in_out)");
            arrayList.add(new ColumnHeader(string6, 0, false, 0, 14, null));
            return arrayList;
        }
    }

    @Expose
    @SerializedName("location")
    private String location = "";

    @Expose
    @SerializedName("time")
    private String time = "";

    @Expose
    @SerializedName("allocated_to")
    private String allocatedTo = "";

    @Expose
    @SerializedName("Step_in_Out")
    private String stepInOut = "";

    @Expose
    @SerializedName("rfid_tag")
    private String rfidTag = "";

    @Expose
    @SerializedName("vehicle_number")
    private String vehicleNumber = "";

    @Expose
    @SerializedName("vehicle_id")
    private String vehicleId = "";

    /**
     * Read from JSON but not placed in any table cell.
     */
    @Expose
    @SerializedName("millis")
    private long millis;

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;


    public final String getAllocatedTo() {
        return this.allocatedTo;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Builds a new list on each call, in header order: vehicleNumber, rfidTag, allocatedTo,
        // time, location, stepInOut. Only the location cell takes a second value, the link from
        // AppUtils.buildMapsUrl with lat and lng boxed to Double. vehicleId and millis are not
        // shown.
        return CollectionsKt.arrayListOf(new CellData(this.vehicleNumber), new CellData(this.rfidTag), new CellData(this.allocatedTo), new CellData(this.time),
                new CellData(this.location, AppUtils.Companion.buildMapsUrl(this.location, Double.valueOf(this.lat), Double.valueOf(this.lng))),
                new CellData(this.stepInOut));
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

    public final long getMillis() {
        return this.millis;
    }

    public final String getRfidTag() {
        return this.rfidTag;
    }

    public final String getStepInOut() {
        return this.stepInOut;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNumber() {
        return this.vehicleNumber;
    }

    /**
     * Each String setter throws on null, keeping the fields non-null for getTableRowData.
     */
    public final void setAllocatedTo(String allocatedTo) {
        Intrinsics.checkParameterIsNotNull(allocatedTo, "<set-?>");
        this.allocatedTo = allocatedTo;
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

    public final void setMillis(long millis) {
        this.millis = millis;
    }

    public final void setRfidTag(String rfidTag) {
        Intrinsics.checkParameterIsNotNull(rfidTag, "<set-?>");
        this.rfidTag = rfidTag;
    }

    public final void setStepInOut(String stepInOut) {
        Intrinsics.checkParameterIsNotNull(stepInOut, "<set-?>");
        this.stepInOut = stepInOut;
    }

    public final void setTime(String time) {
        Intrinsics.checkParameterIsNotNull(time, "<set-?>");
        this.time = time;
    }

    public final void setVehicleId(String vehicleId) {
        Intrinsics.checkParameterIsNotNull(vehicleId, "<set-?>");
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNumber(String vehicleNumber) {
        Intrinsics.checkParameterIsNotNull(vehicleNumber, "<set-?>");
        this.vehicleNumber = vehicleNumber;
    }

}
