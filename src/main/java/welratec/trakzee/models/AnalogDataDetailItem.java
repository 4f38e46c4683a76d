/*
 * Represents one analog-input reading from JSON and renders it as a six-cell report row, with the
 * shared Companion supplying the six headers in the same order. Unlike the other models here, its
 * fields carry no Expose annotation. A Gson instance that reads only exposed fields would
 * therefore leave every field at its default.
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

public final class AnalogDataDetailItem implements TableItem, Serializable {

    public static final Companion Companion = new Companion();

    @SerializedName("ap_port_no")
    private String aiPortNo = "--";

    /**
     * Defaults to "0" when current_val is absent. An explicit JSON null replaces it with null,
     * which getTableRowData turns into an empty cell.
     */
    @SerializedName("current_val")
    private String currentVal = "0";

    @SerializedName("data_time")
    private String dataTime = "--";

    /**
     * speed is an int and distance a double, so they render as, for example, "60" and "12.0".
     */
    @SerializedName("speed")
    private int speed;

    @SerializedName("distance")
    private double distance;

    /**
     * Keeps "--" if its key is absent and is shown unchanged in the last cell.
     */
    @SerializedName("ign")
    private String ign = "--";

    public static final class Companion {
        private Companion() {
        }

        /**
         * Six headers: AI port, current value, data time, speed, distance and ign. Each title
         * comes from string resources through the Context, and the headers are returned in a new
         * list.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> columnTitles = new ArrayList<>();

            String string = context.getString(R.string.ai_port_no);
            columnTitles.add(new ColumnHeader(string, 0, false, 0, 14, null));

            String string2 = context.getString(R.string.current_value);
            columnTitles.add(new ColumnHeader(string2, 0, false, 8388611, 6, null));

            String string3 = context.getString(R.string.data_time);
            columnTitles.add(new ColumnHeader(string3, 0, false, 0, 14, null));

            String string4 = context.getString(R.string.speed);
            columnTitles.add(new ColumnHeader(string4, 0, false, 8388611, 6, null));

            String string5 = context.getString(R.string.distance);
            columnTitles.add(new ColumnHeader(string5, 0, false, 8388611, 6, null));

            String string6 = context.getString(R.string.ign);
            columnTitles.add(new ColumnHeader(string6, 0, false, 17, 6, null));

            return columnTitles;
        }
    }

    public final String getAiPortNo() {
        return this.aiPortNo;
    }

    public final String getCurrentVal() {
        return this.currentVal;
    }

    public final String getDataTime() {
        return this.dataTime;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final String getIgn() {
        return this.ign;
    }

    public final int getSpeed() {
        return this.speed;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(
                new CellData[]{
                        new CellData(this.aiPortNo), new CellData(this.currentVal != null ? this.currentVal : ""),
                        new CellData(this.dataTime), new CellData(String.valueOf(this.speed)),
                        new CellData(String.valueOf(this.distance)), new CellData(this.ign)
                });
    }

    public final void setAiPortNo(String aiPortNo) {
        this.aiPortNo = aiPortNo;
    }

    public final void setCurrentVal(String currentVal) {
        this.currentVal = currentVal;
    }

    public final void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setIgn(String ign) {
        this.ign = ign;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }
}
