/*
 * Carries one timed temperature reading, with AC and ignition status, speed and location, and
 * turns it into a six-cell table row for the report overview component. The time is kept as a long
 * and exposed only as formatted clock text through getTime, which getTableRowData uses for the
 * first cell. Companion.getTitleItems returns the six column headers in the same order as the
 * cells, so the two methods must change together.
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

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.DateHelper;

public final class MasterTemperatureDetailSummaryItem implements Serializable, TableItem {
    public static final Companion Companion = new Companion();

    @SerializedName("ac_status")
    @com.google.gson.annotations.Expose
    public String acStatus;

    @SerializedName("ignition_status")
    @com.google.gson.annotations.Expose
    public String ignitionStatus;

    /**
     * lat and lng carry no Expose annotation, so a Gson instance that excludes fields without it
     * leaves them at 0.0 instead of reading them from the JSON.
     */
    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    @SerializedName("location")
    @com.google.gson.annotations.Expose
    public String location;

    @SerializedName("speed")
    @com.google.gson.annotations.Expose
    private double speed;

    @SerializedName("temperature_unit")
    @com.google.gson.annotations.Expose
    public String temperatureUnit;

    @SerializedName("temperature_value")
    @com.google.gson.annotations.Expose
    private double temperatureValue;

    /**
     * Stored raw and returned as a number by no getter here; getTime converts it to text for
     * display.
     */
    @SerializedName("time")
    @com.google.gson.annotations.Expose
    private long time;

    public final String getAcStatus() {
        return acStatus;
    }

    public final String getIgnitionStatus() {
        return ignitionStatus;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getLocation() {
        return location;
    }

    public final double getSpeed() {
        return this.speed;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Six cells, matching the six headers of getTitleItems in order: time, temperature, AC
        // status, ignition status, speed, location.
        CellData[] cellDataArr = new CellData[6];
        // This local holds the formatted text and shadows the raw long field of the same name.
        String time = getTime();
        cellDataArr[0] = new CellData(time);
        String valueStr = String.valueOf(this.temperatureValue);
        // Value and unit are joined with no space, so 4.5 and °C give 4.5°C.
        cellDataArr[1] = new CellData(valueStr + temperatureUnit);
        valueStr = acStatus;
        cellDataArr[2] = new CellData(valueStr);
        valueStr = ignitionStatus;
        cellDataArr[3] = new CellData(valueStr);
        valueStr = String.valueOf(this.speed);
        // Speed is shown as the bare number with no unit, and a whole value such as 40 prints as
        // 40.0.
        cellDataArr[4] = new CellData(valueStr);
        valueStr = location;
        // The location text is shown and paired with a value from buildMapsUrl, built from that
        // same text and the boxed lat and lng.
        cellDataArr[5] = new CellData(valueStr, AppUtils.Companion.buildMapsUrl(valueStr, Double.valueOf(this.lat), Double.valueOf(this.lng)));
        return CollectionsKt.arrayListOf(cellDataArr);
    }

    public final String getTemperatureUnit() {
        return temperatureUnit;
    }

    public final double getTemperatureValue() {
        return this.temperatureValue;
    }

    /**
     * Formats the stored time with the pattern HH:mm:ss through DateHelper. Only the hour, minute
     * and second appear, on a 24-hour clock as HH gives, and the date part is dropped.
     */
    public final String getTime() {
        return DateHelper.INSTANCE.formatMillis("HH:mm:ss", Long.valueOf(time));
    }

    public final void setAcStatus(String acStatus) {
        this.acStatus = acStatus;
    }

    public final void setIgnitionStatus(String ignitionStatus) {
        this.ignitionStatus = ignitionStatus;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setSpeed(double speed) {
        this.speed = speed;
    }

    public final void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public final void setTemperatureValue(double temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Uses the Context only for the header labels; the list order is the column order that
         * getTableRowData fills.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            // Alignment values are Gravity.START (8388611) and Gravity.END (8388613).
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_time);
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            string = context.getString(R.string.master_temperature_value);
            arrayList.add(new ColumnHeader(string, 0, false, 8388613, 6, null));
            string = context.getString(R.string.master_ac_status);
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            string = context.getString(R.string.master_ignition_status);
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            string = context.getString(R.string.master_speed);
            arrayList.add(new ColumnHeader(string, 0, false, 8388613, 6, null));
            string = context.getString(R.string.master_location);
            arrayList.add(new ColumnHeader(string, 200, false, 8388611, 4, null));
            return arrayList;
        }
    }
}
