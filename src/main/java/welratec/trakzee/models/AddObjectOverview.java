/*
 * Describes one tracked object as Gson reads it from JSON, keyed by the @SerializedName names, and
 * shows it as a row in an overview table. The Companion builds the column headers and
 * getTableRowData builds the matching cells. The two lists pair up by index, so the header order
 * in getTitleItems must follow the cell order in getTableRowData. Public fields and the accessor
 * pairs reach the same state, and vehicleId is stored but shown in no column.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import welratec.trakzee.extra.AppPreferences;

public final class AddObjectOverview implements Serializable, TableItem {
    /**
     * Single shared instance through which callers reach getTitleItems without an object, as in
     * AddObjectOverview.Companion.getTitleItems(context).
     */
    public static final Companion Companion = new Companion(null);
    @Expose
    @SerializedName("created_date")
    public String createdDate;
    @Expose
    @SerializedName("gps_device_type")
    public String deviceType;
    @Expose
    @SerializedName("imei_no")
    public String imeiNumber;
    @Expose
    @SerializedName("installation_date")
    public String installationDate;
    /**
     * Primitive, so it stays 0 when the JSON has no kyc_status value or nothing sets it, and the
     * table then shows "0".
     */
    @Expose
    @SerializedName("kyc_status")
    private int kycStatus;
    @Expose
    @SerializedName("plate_number")
    public String plateNumber;
    @Expose
    @SerializedName("sensor")
    public String sensor;
    @Expose
    @SerializedName("sim_no")
    public String simNumber;
    @Expose
    @SerializedName("time_zone")
    public String timeZone;
    @Expose
    @SerializedName("vehicle_id")
    public String vehicleId;
    @Expose
    @SerializedName("object_name")
    public String vehicleNumber;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only forwards to the private constructor and ignores the marker; the static field above
         * builds the single instance through it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a fresh header list on each call: nine titles in fixed order from string
         * resources, then a tenth for KYC when the preference allows it. The context must be
         * non-null, since getString is called on it at once. The numeric arguments to ColumnHeader
         * differ per column and are passed through as given.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> columnHeaders = new ArrayList<>();
            String objectTitle = context.getString(R.string.master_object);
            columnHeaders.add(new ColumnHeader(objectTitle, 0, false, 0, 14, null));

            String plateNumberTitle = context.getString(R.string.master_plate_number);
            columnHeaders.add(new ColumnHeader(plateNumberTitle, 0, false, 8388611, 6, null));

            String imeiTitle = context.getString(R.string.master_imei_number);
            columnHeaders.add(new ColumnHeader(imeiTitle, 160, false, 8388613, 4, null));

            String simTitle = context.getString(R.string.master_sim_number);
            columnHeaders.add(new ColumnHeader(simTitle, 160, false, 8388613, 4, null));

            String gpsTitle = context.getString(R.string.master_gps_device_type);
            columnHeaders.add(new ColumnHeader(gpsTitle, 160, false, 8388611, 4, null));

            String timeZoneTitle = context.getString(R.string.master_time_zone);
            columnHeaders.add(new ColumnHeader(timeZoneTitle, 0, false, 0, 14, null));

            String dateTitle = context.getString(R.string.master_created_date);
            columnHeaders.add(new ColumnHeader(dateTitle, 0, false, 0, 14, null));

            String installationTitle = context.getString(R.string.master_installtion_date);
            columnHeaders.add(new ColumnHeader(installationTitle, 0, false, 0, 14, null));

            String sensorTitle = context.getString(R.string.master_sensor);
            columnHeaders.add(new ColumnHeader(sensorTitle, 80, false, 17, 4, null));

            // The KYC header is appended last, so when present it lines up with the last cell of
            // getTableRowData, which holds kycStatus. Turning the preference off drops only this
            // header.
            boolean isKycEnable = AppPreferences.Companion.getOrCreate(context).isKycEnable();
            if (isKycEnable) {
                String kycTitle = context.getString(R.string.master_kyc);
                columnHeaders.add(new ColumnHeader(kycTitle, 0, false, 17, 6, null));
            }

            return columnHeaders;
        }
    }

    /**
     * Returns a new list of ten cells in header order: object name, plate, IMEI, SIM, device type,
     * time zone, created date, installation date, sensor and KYC status. Strings go in as they
     * are, null included. kycStatus is turned into text with String.valueOf, so 1 becomes "1".
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(
                new CellData(vehicleNumber),
                new CellData(plateNumber),
                new CellData(imeiNumber),
                new CellData(simNumber),
                new CellData(deviceType),
                new CellData(timeZone),
                new CellData(createdDate),
                new CellData(installationDate),
                new CellData(sensor),
                new CellData(String.valueOf(kycStatus)));
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    public final String getImeiNumber() {
        return this.imeiNumber;
    }

    public final String getInstallationDate() {
        return this.installationDate;
    }

    public final int getKycStatus() {
        return this.kycStatus;
    }

    public final String getPlateNumber() {
        return this.plateNumber;
    }

    public final String getSensor() {
        return this.sensor;
    }

    public final String getSimNumber() {
        return this.simNumber;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNumber() {
        return this.vehicleNumber;
    }

    /**
     * The setters assign the public fields directly, so writes through either path show up in
     * getTableRowData on its next call.
     */
    public final void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public final void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public final void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }

    public final void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    public final void setKycStatus(int kycStatus) {
        this.kycStatus = kycStatus;
    }

    public final void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public final void setSensor(String sensor) {
        this.sensor = sensor;
    }

    public final void setSimNumber(String simNumber) {
        this.simNumber = simNumber;
    }

    public final void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public final void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
