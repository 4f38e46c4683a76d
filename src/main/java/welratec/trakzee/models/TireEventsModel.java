/*
 * Carries one tire's event total, axle, brand, serial number, mileage, condition and description,
 * and turns them into a seven-cell table row. Companion.getTitleItems gives the seven headers in
 * the same order. The constructor sets the string fields to empty strings and the class has no
 * setters. Its getters therefore return fields without null checks, and getTableRowData builds its
 * row the same way. Numeric fields default to 0 and are turned into text for their cells.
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

public final class TireEventsModel implements TableItem, Serializable {
    /**
     * Single shared instance through which callers reach getTitleItems.
     */
    public static final Companion Companion = new Companion(null);
     @SerializedName("tire_id")
    private int tireId;
     @SerializedName("total_tire_event")
    private int totalTireEvent;
     @SerializedName("axle_number")
    private int axleNumber;
     @SerializedName("tire_position")
    private int tirePosition;
     @SerializedName("tire_brand")
    private final String tireBrand;
     @SerializedName("description")
    private final String description;
     /**
      * Held as a double, so its cell text always has a decimal part, e.g. 1500 becomes "1500.0".
      */
     @SerializedName("mileage")
    private double mileage;
     @SerializedName("tire_condition")
    private final String tireCondition;
     @SerializedName("tire_serial_no")
    private final String tireSerialNo;
     /**
      * Read through getEventIframeId; it is not shown in the table.
      */
     @SerializedName("event_iframe_id")
    private final String eventIframeId;

    // Defaults are assigned here, not inline, so the getters read the values set by Gson
    public TireEventsModel() {
        this.eventIframeId = "";
        this.tireBrand = "";
        this.tireCondition = "";
        this.tireSerialNo = "";
        this.description = "";
    }

    public final int getAxleNumber() {
        return this.axleNumber;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEventIframeId() {
        return this.eventIframeId;
    }

    public final double getMileage() {
        return this.mileage;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(new CellData[]{new CellData(String.valueOf(this.totalTireEvent)), new CellData(String.valueOf(this.axleNumber)), new CellData(this.tireBrand), new CellData(this.tireSerialNo), new CellData(String.valueOf(this.mileage)), new CellData(this.tireCondition), new CellData(this.description.length() == 0 ? "--" : this.description)});
    }

    public final String getTireBrand() {
        return this.tireBrand;
    }

    public final String getTireCondition() {
        return this.tireCondition;
    }

    public final int getTireId() {
        return this.tireId;
    }

    public final int getTirePosition() {
        return this.tirePosition;
    }

    public final String getTireSerialNo() {
        return this.tireSerialNo;
    }

    public final int getTotalTireEvent() {
        return this.totalTireEvent;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds seven headers matching the row's cell order. Adding a column here needs a
         * matching cell at the same position in getTableRowData.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.total_tire_event);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.total_tire_event)");
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.axle_number);
            Intrinsics.checkExpressionValueIsNotNull(string2, "context.getString(R.string.axle_number)");
            arrayList.add(new ColumnHeader(string2, 80, false, 8388613, 4, null));
            String string3 = context.getString(R.string.tire_brand);
            Intrinsics.checkExpressionValueIsNotNull(string3, "context.getString(R.string.tire_brand)");
            arrayList.add(new ColumnHeader(string3, 0, false, 8388611, 6, null));
            String string4 = context.getString(R.string.tire_serial_no);
            Intrinsics.checkExpressionValueIsNotNull(string4, "context.getString(R.string.tire_serial_no)");
            arrayList.add(new ColumnHeader(string4, 0, false, 0, 14, null));
            String string5 = context.getString(R.string.mileage);
            Intrinsics.checkExpressionValueIsNotNull(string5, "context.getString(R.string.mileage)");
            arrayList.add(new ColumnHeader(string5, 80, false, 8388613, 4, null));
            String string6 = context.getString(R.string.tire_condition);
            Intrinsics.checkExpressionValueIsNotNull(string6, "context.getString(R.string.tire_condition)");
            arrayList.add(new ColumnHeader(string6, 0, false, 8388611, 6, null));
            String string7 = context.getString(R.string.description);
            Intrinsics.checkExpressionValueIsNotNull(string7, "context.getString(R.string.description)");
            arrayList.add(new ColumnHeader(string7, 160, false, 8388611, 4, null));
            return arrayList;
        }
    }
}
