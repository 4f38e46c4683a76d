/*
 * Holds one analog-input summary row, filled by Gson from JSON keys such as "ai_port_no" and
 * "current_val", and gives it to a report table through TableItem. The companion's getTitleItems
 * builds eight column headers from string resources, and getTableRowData emits eight cells in the
 * same order, so header i labels cell i. The String fields start as "--", so a key missing from
 * the JSON still shows a placeholder in the table. Setters reject null through Kotlin's parameter
 * check.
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

public final class AnalogDataSummaryItem implements Serializable, TableItem {
    /**
     * Static holder for getTitleItems, so the headers can be built before any row exists.
     */
    public static final Companion Companion = new Companion(null);
    @SerializedName("ai_port_id")
    private int aiPortId;
    @SerializedName("vehicle_id")
    private int vehicleId;
    @SerializedName("object")
    private String vehicleNo = "--";
    @SerializedName("imei_no")
    private String imeiNo = "--";
    @SerializedName("device_type")
    private String deviceType = "--";
    @SerializedName("ai_port_no")
    private String aiPortNo = "--";
    @SerializedName("max_val")
    private String maxVal = "--";
    @SerializedName("min_val")
    private String minVal = "--";
    @SerializedName("current_val")
    private String currentVal = "--";
    @SerializedName("last_data_time")
    private String lastDataTime = "--";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a new list on each call. Keep the order of adds matched to getTableRowData:
         * moving or inserting a header here without the same change there would put labels over
         * the wrong cells. Each getString result goes through a non-null check that throws if it
         * is null.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_object);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_object)");
            // The trailing int and null follow Kotlin's default-argument constructor form, as in
            // BaseGraphModel, where each set bit makes the matching argument take its default.
            // Here 14 sets bits 2, 4 and 8, so the second, third and fourth arguments (0, false,
            // 0) are defaulted and only the title is used.
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.imei_number);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.imei_number)");
            // Mask 4 sets only the third argument's bit, so 160 and 8388611 are kept and the false
            // is replaced by its default.
            arrayList.add(new ColumnHeader(string2, 160, false, 8388611, 4, null));
            String string3 = context.getString(R.string.device_model);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.device_model)");
            // Mask 6 defaults the second and third arguments and keeps 8388611.
            arrayList.add(new ColumnHeader(string3, 0, false, 8388611, 6, null));
            String string4 = context.getString(R.string.ai_port_no);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.ai_port_no)");
            arrayList.add(new ColumnHeader(string4, 0, false, 8388611, 6, null));
            String string5 = context.getString(R.string.max_value);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.max_value)");
            arrayList.add(new ColumnHeader(string5, 0, false, 0, 14, null));
            String string6 = context.getString(R.string.min_value);
            Intrinsics.checkExpressionValueIsNotNull((Object) string6, "context.getString(R.string.min_value)");
            arrayList.add(new ColumnHeader(string6, 0, false, 0, 14, null));
            String string7 = context.getString(R.string.current_value);
            Intrinsics.checkExpressionValueIsNotNull((Object) string7, "context.getString(R.string.current_value)");
            arrayList.add(new ColumnHeader(string7, 0, false, 0, 14, null));
            String string8 = context.getString(R.string.master_last_data_time);
            Intrinsics.checkExpressionValueIsNotNull((Object) string8, "context.getString(R.string.master_last_data_time)");
            // Mask 12 defaults the third and fourth arguments and keeps the 200 passed second.
            arrayList.add(new ColumnHeader(string8, 200, false, 0, 12, null));
            return arrayList;
        }
    }

    public final int getAiPortId() {
        return this.aiPortId;
    }

    public final String getAiPortNo() {
        return this.aiPortNo;
    }

    public final String getCurrentVal() {
        return this.currentVal;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    public final String getImeiNo() {
        return this.imeiNo;
    }

    public final String getLastDataTime() {
        return this.lastDataTime;
    }

    public final String getMaxVal() {
        return this.maxVal;
    }

    public final String getMinVal() {
        return this.minVal;
    }

    @Override // com.welratec.report.overview.interfaces.TableItem
    public ArrayList<CellData> getTableRowData() {
        // Cells follow the header order: object, IMEI, device model, port, max, min, current and
        // last data time. aiPortId and vehicleId are held but appear in no cell.
        return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.vehicleNo), new CellData(this.imeiNo), new CellData(this.deviceType), new CellData(this.aiPortNo), new CellData(this.maxVal), new CellData(this.minVal), new CellData(this.currentVal), new CellData(this.lastDataTime)});
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNo() {
        return this.vehicleNo;
    }

    public final void setAiPortId(int aiPortId) {
        this.aiPortId = aiPortId;
    }

    public final void setAiPortNo(String aiPortNo) {
        // Throws on null, so the field keeps a non-null value after every setter call; the other
        // String setters check the same way.
        Intrinsics.checkParameterIsNotNull(aiPortNo, "<set-?>");
        this.aiPortNo = aiPortNo;
    }

    public final void setCurrentVal(String currentVal) {
        Intrinsics.checkParameterIsNotNull(currentVal, "<set-?>");
        this.currentVal = currentVal;
    }

    public final void setDeviceType(String deviceType) {
        Intrinsics.checkParameterIsNotNull(deviceType, "<set-?>");
        this.deviceType = deviceType;
    }

    public final void setImeiNo(String imeiNo) {
        Intrinsics.checkParameterIsNotNull(imeiNo, "<set-?>");
        this.imeiNo = imeiNo;
    }

    public final void setLastDataTime(String lastDataTime) {
        Intrinsics.checkParameterIsNotNull(lastDataTime, "<set-?>");
        this.lastDataTime = lastDataTime;
    }

    public final void setMaxVal(String maxVal) {
        Intrinsics.checkParameterIsNotNull(maxVal, "<set-?>");
        this.maxVal = maxVal;
    }

    public final void setMinVal(String minVal) {
        Intrinsics.checkParameterIsNotNull(minVal, "<set-?>");
        this.minVal = minVal;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNo(String vehicleNo) {
        Intrinsics.checkParameterIsNotNull(vehicleNo, "<set-?>");
        this.vehicleNo = vehicleNo;
    }
}
