/*
 * Carries one row of a temperature report read from JSON and turns it into table cells for the
 * report overview component. getTableRowData builds seven cells from the instance fields.
 * Companion.getTitleItems builds the seven matching column headers from string resources in the
 * same order, so cell i belongs under header i. Temperatures, distance and the two place names are
 * shown as text, and each place cell also carries a value built from its coordinates. Setters
 * replace fields one at a time with no checks.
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

public final class MasterTemperatureDetailItem implements Serializable, TableItem {
    public static final Companion Companion = new Companion();

    @SerializedName("date")
    @com.google.gson.annotations.Expose
    public String date;

    @SerializedName("port_id")
    @com.google.gson.annotations.Expose
    private int portId;

    @SerializedName("port_name")
    @com.google.gson.annotations.Expose
    public String portName;

    @SerializedName("distance")
    @com.google.gson.annotations.Expose
    private double distance;

    @SerializedName("distance_unit")
    @com.google.gson.annotations.Expose
    public String distanceUnit;

    @SerializedName("temperature_unit")
    @com.google.gson.annotations.Expose
    public String temperatureUnit;

    @SerializedName("avg_temp")
    @com.google.gson.annotations.Expose
    private double avgTemp;

    @SerializedName("max_temp")
    @com.google.gson.annotations.Expose
    private double maxTemp;

    @SerializedName("min_temp")
    @com.google.gson.annotations.Expose
    private double minTemp;

    @SerializedName("start_location")
    @com.google.gson.annotations.Expose
    public String startLocation;

    /**
     * Unlike most fields, the four coordinate fields have no Expose annotation. A Gson instance
     * built with excludeFieldsWithoutExposeAnnotation leaves them at 0.0, while one built without
     * it reads them from start_lat, start_lng, end_lat and end_lng.
     */
    @SerializedName("start_lat")
    private double startLat;

    @SerializedName("start_lng")
    private double startLng;

    @SerializedName("end_location")
    @com.google.gson.annotations.Expose
    public String endLocation;

    @SerializedName("end_lat")
    private double endLat;

    @SerializedName("end_lng")
    private double endLng;

    public final double getAvgTemp() {
        return this.avgTemp;
    }

    public final String getDate() {
        return date;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final String getDistanceUnit() {
        return distanceUnit;
    }

    public final double getEndLat() {
        return this.endLat;
    }

    public final double getEndLng() {
        return this.endLng;
    }

    public final String getEndLocation() {
        return endLocation;
    }

    public final double getMaxTemp() {
        return this.maxTemp;
    }

    public final double getMinTemp() {
        return this.minTemp;
    }

    public final int getPortId() {
        return this.portId;
    }

    public final String getPortName() {
        return portName;
    }

    public final double getStartLat() {
        return this.startLat;
    }

    public final double getStartLng() {
        return this.startLng;
    }

    public final String getStartLocation() {
        return startLocation;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Seven slots, one per header from getTitleItems; changing the count or order here needs
        // the same change there.
        CellData[] cellDataArr = new CellData[7];
        cellDataArr[0] = new CellData(date);
        // Distance and unit are joined with a space, so 12.5 and km give 12.5 km; a null unit is
        // appended as the text null.
        cellDataArr[1] = new CellData(this.distance + " " + this.distanceUnit);
        // Temperatures get their unit with no space, and String.valueOf prints a whole double with
        // one decimal, so 23 and °C give 23.0°C.
        cellDataArr[2] = new CellData(String.valueOf(this.avgTemp) + this.temperatureUnit);
        cellDataArr[3] = new CellData(String.valueOf(this.minTemp) + this.temperatureUnit);
        cellDataArr[4] = new CellData(String.valueOf(this.maxTemp) + this.temperatureUnit);
        // Place cells use the two-argument CellData form. The first argument is the visible name,
        // and the second comes from AppUtils.Companion.buildMapsUrl, which receives the same name
        // and the boxed latitude and longitude.
        cellDataArr[5] = new CellData(this.startLocation, AppUtils.Companion.buildMapsUrl(this.startLocation, Double.valueOf(this.startLat), Double.valueOf(this.startLng)));
        cellDataArr[6] = new CellData(this.endLocation, AppUtils.Companion.buildMapsUrl(this.endLocation, Double.valueOf(this.endLat), Double.valueOf(this.endLng)));
        // arrayListOf keeps the array order, so each cell index lines up with its column index.
        return CollectionsKt.arrayListOf(cellDataArr);
    }

    public final String getTemperatureUnit() {
        return temperatureUnit;
    }

    public final void setAvgTemp(double avgTemp) {
        this.avgTemp = avgTemp;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public final void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public final void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public final void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public final void setMaxTemp(double maxTemp) {
        this.maxTemp = maxTemp;
    }

    public final void setMinTemp(double minTemp) {
        this.minTemp = minTemp;
    }

    public final void setPortId(int portId) {
        this.portId = portId;
    }

    public final void setPortName(String portName) {
        this.portName = portName;
    }

    public final void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public final void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public final void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public final void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    /**
     * Static holder with a private constructor whose single instance is the public static
     * Companion field, so callers reach getTitleItems without needing an item.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Uses the Context only to resolve the header labels from string resources. The numeric
         * and boolean arguments go to ColumnHeader unchanged. The list order must match the cells
         * of getTableRowData, from date first to end location last.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            // Alignment values are Gravity.START (8388611) and Gravity.END (8388613).
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_date);
            arrayList.add(new ColumnHeader(string, 160, false, 0, 12, null));
            string = context.getString(R.string.master_distance);
            arrayList.add(new ColumnHeader(string, 0, false, 8388613, 6, null));
            string = context.getString(R.string.master_average_temperature);
            arrayList.add(new ColumnHeader(string, 160, false, 8388613, 4, null));
            string = context.getString(R.string.master_min_temperature);
            arrayList.add(new ColumnHeader(string, 160, false, 8388613, 4, null));
            string = context.getString(R.string.master_max_temperature);
            arrayList.add(new ColumnHeader(string, 160, false, 8388613, 4, null));
            string = context.getString(R.string.master_start_location);
            arrayList.add(new ColumnHeader(string, 200, false, 8388611, 4, null));
            string = context.getString(R.string.master_end_location);
            arrayList.add(new ColumnHeader(string, 200, false, 8388611, 4, null));
            return arrayList;
        }
    }
}
