/*
 * Describes one alert record parsed from JSON and presents it as a row of a report table. Gson
 * fills the public and private fields from the upper-case keys. The table code then calls
 * getTableRowData for each record, while the static Companion instance supplies the matching
 * column headers. Headers and cells pair only by position, so adding, removing or reordering a
 * column means changing getTitleItems and getTableRowData together.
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

import welratec.trakzee.extra.AppUtils;

public final class AlertSummaryItem implements Serializable, TableItem {

    /**
     * Single shared holder for the header factory, called as
     * AlertSummaryItem.Companion.getTitleItems(context). Its constructor is private, so this is
     * the only instance.
     */
    public static final Companion Companion = new Companion();

    @Expose
    @SerializedName("VEHICLENO")
    public String vehicleNo;

    @Expose
    @SerializedName("CONNECTEDENTITY")
    public String connectedentity;

    @Expose
    @SerializedName("ALERT")
    public String alert;

    @Expose
    @SerializedName("ALERTDATE")
    public String alertDate;

    @Expose
    @SerializedName("LOCATION")
    public String location;

    /**
     * The coordinates are primitives, so they default to 0.0 when LAT or LON is missing. They are
     * used only to build the link in the location cell.
     */
    @Expose
    @SerializedName("LAT")
    private double lat;

    @Expose
    @SerializedName("LON")
    private double lon;

    /**
     * MILLISECOND, ALERTID and CATEGORY are carried with the record, but none of them appears in
     * the table row.
     */
    @Expose
    @SerializedName("MILLISECOND")
    private long millisecond;

    @Expose
    @SerializedName("ALERTID")
    public String alertId;

    @Expose
    @SerializedName("CATEGORY")
    public String category;

    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(
                new CellData[]{
                        new CellData(vehicleNo),
                        new CellData(connectedentity),
                        new CellData(alert),
                        new CellData(alertDate),
                        new CellData(location, AppUtils.Companion.buildMapsUrl(location, lat, lon))
                });
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns a new list of five headers on each call, one per cell of getTableRowData and in
         * the same order. Titles are read from string resources through the given Context, so the
         * Context must not be null.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> columnTitles = new ArrayList<>();

            String vehicleNo = context.getString(R.string.master_object);
            columnTitles.add(new ColumnHeader(vehicleNo, 0, false, 0, 14, null));

            String connectedEntity = context.getString(R.string.master_alert);
            columnTitles.add(new ColumnHeader(connectedEntity, 0, false, 0, 14, null));

            String alertTitle = context.getString(R.string.master_alert_information);
            columnTitles.add(new ColumnHeader(alertTitle, 160, false, 0, 12, null));

            String alertDateTitle = context.getString(R.string.master_alert_time);
            columnTitles.add(new ColumnHeader(alertDateTitle, 160, false, 0, 12, null));

            String location = context.getString(R.string.master_location);
            columnTitles.add(new ColumnHeader(location, 200, false, 8388611, 4, null));

            return columnTitles;
        }
    }

    public final String getAlert() {
        return this.alert;
    }

    public final String getAlertDate() {
        return this.alertDate;
    }

    public final String getAlertId() {
        return this.alertId;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getConnectedentity() {
        return this.connectedentity;
    }

    public final double getLat() {
        return this.lat;
    }

    public final String getLocation() {
        return this.location;
    }

    public final double getLon() {
        return this.lon;
    }

    public final long getMillisecond() {
        return this.millisecond;
    }

    public final String getVehicleNo() {
        return this.vehicleNo;
    }

    public final void setAlert(String alert) {
        this.alert = alert;
    }

    public final void setAlertDate(String alertDate) {
        this.alertDate = alertDate;
    }

    public final void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setConnectedentity(String connectedentity) {
        this.connectedentity = connectedentity;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setLon(double lon) {
        this.lon = lon;
    }

    public final void setMillisecond(long millisecond) {
        this.millisecond = millisecond;
    }

    public final void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
