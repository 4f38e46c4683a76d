/*
 * Holds one tire event read from the JSON keys named in the Gson @SerializedName annotations, and
 * turns it into a six-cell table row. Companion.getTitleItems builds the six matching column
 * headers from string resources, so callers build headers once from a Context and then one row per
 * item. The string fields stay null until Gson or a setter fills them. Each getter, and
 * getTableRowData, throws UninitializedPropertyAccessException naming a field that is still null
 * rather than returning null. The setters refuse null arguments.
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

public final class TireEventDetailItem implements Serializable, TableItem {
    /**
     * Single shared instance through which callers reach the headers, e.g.
     * TireEventDetailItem.Companion.getTitleItems(context).
     */
    public static final Companion Companion = new Companion(null);
     /**
      * Public and with no initial value, so it is null until Gson fills it from the "event" key or
      * setEvent is called; the getters treat that null as unset.
      */
     @SerializedName("event")
    public String event;
     @SerializedName("event_by")
    public String eventBy;
     @SerializedName("description")
    public String description;
     @SerializedName("event_date")
    public String eventDate;
     @SerializedName("vehicle_no")
    public String vehicleNo;
     @SerializedName("mileage")
    public String mileage;

    /**
     * Returns the field, or throws UninitializedPropertyAccessException("description") when it is
     * null; the other string getters in this class follow the same pattern for their own field.
     */
    public final String getDescription() {
        String str = this.description;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("description");
        throw null;
    }

    public final String getEvent() {
        String str = this.event;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("event");
        throw null;
    }

    public final String getEventBy() {
        String str = this.eventBy;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("eventBy");
        throw null;
    }

    public final String getEventDate() {
        String str = this.eventDate;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("eventDate");
        throw null;
    }

    public final String getMileage() {
        String str = this.mileage;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mileage");
        throw null;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        String str = this.event;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("event");
            throw null;
        } else if (this.eventDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventDate");
            throw null;
        } else if (this.description == null) {
            Intrinsics.throwUninitializedPropertyAccessException("description");
            throw null;
        } else if (this.vehicleNo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleNo");
            throw null;
        } else if (this.mileage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mileage");
            throw null;
        } else if (this.eventBy != null) {
            return CollectionsKt.arrayListOf(new CellData[]{new CellData(str), new CellData(this.eventDate), new CellData(this.description), new CellData(this.vehicleNo), new CellData(this.mileage), new CellData(this.eventBy)});
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("eventBy");
            throw null;
        }
    }

    public final String getVehicleNo() {
        String str = this.vehicleNo;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vehicleNo");
        throw null;
    }

    /**
     * Throws before assigning if the argument is null, reporting it as "<set-?>"; every setter
     * below checks its argument the same way.
     */
    public final void setDescription(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.description = str;
    }

    public final void setEvent(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.event = str;
    }

    public final void setEventBy(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.eventBy = str;
    }

    public final void setEventDate(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.eventDate = str;
    }

    public final void setMileage(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.mileage = str;
    }

    public final void setVehicleNo(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.vehicleNo = str;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds the six headers in the same order as the cells of getTableRowData. Adding,
         * removing or reordering a column here needs the same change there, or values land under
         * the wrong titles. A null context makes the first check throw, and a null resource string
         * makes the check after its getString call throw.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.event);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.event)");
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.event_date);
            Intrinsics.checkExpressionValueIsNotNull(string2, "context.getString(R.string.event_date)");
            arrayList.add(new ColumnHeader(string2, 160, false, 0, 12, null));
            String string3 = context.getString(R.string.description);
            Intrinsics.checkExpressionValueIsNotNull(string3, "context.getString(R.string.description)");
            arrayList.add(new ColumnHeader(string3, 160, false, 8388611, 4, null));
            String string4 = context.getString(R.string.object_no);
            Intrinsics.checkExpressionValueIsNotNull(string4, "context.getString(R.string.object_no)");
            arrayList.add(new ColumnHeader(string4, 120, false, 8388611, 4, null));
            String string5 = context.getString(R.string.mileage);
            Intrinsics.checkExpressionValueIsNotNull(string5, "context.getString(R.string.mileage)");
            arrayList.add(new ColumnHeader(string5, 120, false, 8388613, 4, null));
            String string6 = context.getString(R.string.event_by);
            Intrinsics.checkExpressionValueIsNotNull(string6, "context.getString(R.string.event_by)");
            arrayList.add(new ColumnHeader(string6, 120, false, 8388611, 4, null));
            return arrayList;
        }
    }
}
