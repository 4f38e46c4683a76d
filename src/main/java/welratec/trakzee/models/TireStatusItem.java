/*
 * Describes one tire's current state (serial number, brand, type, size, status) and renders it as
 * a five-cell table row. Companion.getTitleItems builds the five matching headers from string
 * resources. Gson fills the public string fields from the JSON keys in the @SerializedName
 * annotations, and a field left null counts as unset. Getters and getTableRowData throw
 * UninitializedPropertyAccessException naming an unset field they check, and setters reject null
 * arguments.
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

public final class TireStatusItem implements Serializable, TableItem {
    /**
     * Single shared instance through which callers reach the headers, e.g.
     * TireStatusItem.Companion.getTitleItems(context).
     */
    public static final Companion Companion = new Companion(null);
     /**
      * Public with no initial value: null until Gson fills it from "serial_no" or setSerialNo is
      * called.
      */
     @SerializedName("serial_no")
    public String serialNo;
     @SerializedName("tire_brand")
    public String tireBrand;
     @SerializedName("tire_type")
    public String tireType;
     @SerializedName("tire_size")
    public String tireSize;
     @SerializedName("status")
    public String status;

    /**
     * Returns the field, or throws UninitializedPropertyAccessException("serialNo") while it is
     * null; getStatus, getTireBrand, getTireSize and getTireType work the same way for their own
     * field.
     */
    public final String getSerialNo() {
        String str = this.serialNo;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("serialNo");
        throw null;
    }

    public final String getStatus() {
        String str = this.status;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("status");
        throw null;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        String str = this.serialNo;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serialNo");
            throw null;
        } else if (this.tireBrand == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tireBrand");
            throw null;
        } else if (this.tireType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tireType");
            throw null;
        } else if (this.tireSize == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tireSize");
            throw null;
        } else if (this.status != null) {
            return CollectionsKt.arrayListOf(new CellData[]{new CellData(str), new CellData(this.tireBrand), new CellData(this.tireType), new CellData(this.tireSize), new CellData(this.status)});
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("status");
            throw null;
        }
    }

    public final String getTireBrand() {
        String str = this.tireBrand;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tireBrand");
        throw null;
    }

    public final String getTireSize() {
        String str = this.tireSize;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tireSize");
        throw null;
    }

    public final String getTireType() {
        String str = this.tireType;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tireType");
        throw null;
    }

    /**
     * Throws before assigning if given null, reporting the argument as "<set-?>"; the other
     * setters below check the same way.
     */
    public final void setSerialNo(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.serialNo = str;
    }

    public final void setStatus(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.status = str;
    }

    public final void setTireBrand(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.tireBrand = str;
    }

    public final void setTireSize(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.tireSize = str;
    }

    public final void setTireType(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.tireType = str;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds five headers in the row's cell order: serial number, brand, type, size, status.
         * Each header keeps its own width and alignment arguments, so moving a header moves those
         * values with it. Any reorder here must be repeated in getTableRowData.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.tire_serial_no);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.tire_serial_no)");
            arrayList.add(new ColumnHeader(string, 120, false, 8388611, 4, null));
            String string2 = context.getString(R.string.tire_brand);
            Intrinsics.checkExpressionValueIsNotNull(string2, "context.getString(R.string.tire_brand)");
            arrayList.add(new ColumnHeader(string2, 0, false, 0, 14, null));
            String string3 = context.getString(R.string.tire_type);
            Intrinsics.checkExpressionValueIsNotNull(string3, "context.getString(R.string.tire_type)");
            arrayList.add(new ColumnHeader(string3, 120, false, 8388611, 4, null));
            String string4 = context.getString(R.string.tire_size);
            Intrinsics.checkExpressionValueIsNotNull(string4, "context.getString(R.string.tire_size)");
            arrayList.add(new ColumnHeader(string4, 120, false, 8388613, 4, null));
            String string5 = context.getString(R.string.status);
            Intrinsics.checkExpressionValueIsNotNull(string5, "context.getString(R.string.status)");
            arrayList.add(new ColumnHeader(string5, 120, false, 8388611, 4, null));
            return arrayList;
        }
    }
}
