/*
 * Summarises the events of one tire as a four-cell table row: serial number, brand, event count
 * and last event date. Companion.getTitleItems builds the four matching headers from string
 * resources. Gson fills the fields from the JSON keys in the @SerializedName annotations. serialNo
 * starts as an empty string and the int fields start at 0. Of the string fields, only tireBrand
 * and lastEventDate have null-checking getters, which throw UninitializedPropertyAccessException
 * while they are null.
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

public final class TireEventSummaryItem implements Serializable, TableItem {
    /**
     * Single shared instance through which callers reach getTitleItems.
     */
    public static final Companion Companion = new Companion(null);
     /**
      * Starts as "", and getSerialNo returns it without a null check, so an item never given a
      * serial number shows an empty first cell.
      */
     @SerializedName("serial_no")
    private String serialNo = "";
     @SerializedName("tire_brand")
    public String tireBrand;
     @SerializedName("last_event_date")
    public String lastEventDate;
     /**
      * Read through getTireId; it has no cell in the table row.
      */
     @SerializedName("tire_id")
    private int tireId;
     @SerializedName("total_events")
    private int totalEvents;

    public final String getLastEventDate() {
        String str = this.lastEventDate;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lastEventDate");
        throw null;
    }

    public final String getSerialNo() {
        return this.serialNo;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        String str = this.tireBrand;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tireBrand");
            throw null;
        } else if (this.lastEventDate != null) {
            return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.serialNo), new CellData(str), new CellData(String.valueOf(this.totalEvents)), new CellData(this.lastEventDate)});
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lastEventDate");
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

    public final int getTireId() {
        return this.tireId;
    }

    public final int getTotalEvents() {
        return this.totalEvents;
    }

    public final void setLastEventDate(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.lastEventDate = str;
    }

    public final void setSerialNo(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.serialNo = str;
    }

    public final void setTireBrand(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.tireBrand = str;
    }

    public final void setTireId(int i) {
        this.tireId = i;
    }

    public final void setTotalEvents(int i) {
        this.totalEvents = i;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds four headers in the row's cell order: serial number, brand, total events, last
         * event date. Keep both lists in step when editing either one.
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
            String string3 = context.getString(R.string.total_events);
            Intrinsics.checkExpressionValueIsNotNull(string3, "context.getString(R.string.total_events)");
            arrayList.add(new ColumnHeader(string3, 120, false, 8388613, 4, null));
            String string4 = context.getString(R.string.last_event_date);
            Intrinsics.checkExpressionValueIsNotNull(string4, "context.getString(R.string.last_event_date)");
            arrayList.add(new ColumnHeader(string4, 160, false, 0, 12, null));
            return arrayList;
        }
    }
}
