/*
 * Models one row of an engine reading table, parsed by Gson from the "time", "rpm" and "voltage"
 * keys. getTableRowData renders these as three cells. Companion.getTitleItems builds three headers
 * for the same three positions.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EngineTempretureDetailModel implements Serializable, TableItem {
    /**
     * Static, so it is shared by every row and is not part of the serialized state.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @Expose
    @SerializedName("rpm")
    private int rpm;
    /**
     * Defaults to an empty string, so a missing time renders as a blank first cell.
     */
    @Expose
    @SerializedName("time")
    private String time = "";
    @Expose
    @SerializedName("voltage")
    private int voltage;

    public final int getRpm() {
        return this.rpm;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Cells are time, rpm and voltage in that order. rpm 1500 and voltage 12 give "1500" and
        // "12", and missing numbers show as "0".
        return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.time), new CellData(String.valueOf(this.rpm)), new CellData(String.valueOf(this.voltage))});
    }

    public final String getTime() {
        return this.time;
    }

    public final int getVoltage() {
        return this.voltage;
    }

    public final void setRpm(int rpm) {
        this.rpm = rpm;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // 8388613 is Gravity.END
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            // Header labels are read from string resources through the Context, one for each cell
            // position.
            ArrayList<ColumnHeader> list = new ArrayList<>();
            String string = context.getString(R.string.time);
            // The first column passes 200, alignment 0 and 12. The other two share 160, END and 4.
            list.add(new ColumnHeader(string, 200, false, 0, 12, (DefaultConstructorMarker) null));
            String string2 = context.getString(R.string.engine_tempreture_centigrade);
            list.add(new ColumnHeader(string2, 160, false, 8388613, 4, (DefaultConstructorMarker) null));
            String string3 = context.getString(R.string.engine_load);
            list.add(new ColumnHeader(string3, 160, false, 8388613, 4, (DefaultConstructorMarker) null));
            return list;
        }
    }
}
