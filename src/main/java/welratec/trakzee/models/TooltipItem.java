/*
 * Holds one vehicle's live status, filled by Gson from the JSON keys named in each @SerializedName
 * and read by screens through getters. Most getters swap a missing (null) string for a placeholder
 * such as "--", "0", "na" or "00:00". The nested types carry per-vehicle lists of OBD readings,
 * drivers and temperature ports. TemperatureData rows pair with the two column headers from
 * Companion.getTemperatureTitleItems to feed a report table. Every setter stores its argument as
 * given, so setting null brings back the getter's placeholder where one exists.
 */
package welratec.trakzee.models;

import android.content.Context;
import android.view.Gravity;

import com.google.android.gms.maps.model.LatLng;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/*
'TooltipItem' is the model for a vehicle's tooltip data; most getters fall back to a default
value when the field is missing
 */
public final class TooltipItem implements Serializable {
    @SerializedName("door_lock")
    private String doorLock;
    @SerializedName("ALERT")
    private String alert;
    @SerializedName("VEHICLE_NUMBER")
    private String vehicleNumber;
    @SerializedName("VEHICLETYPE")
    private String vehicleType;
    @SerializedName("IMEINO")
    private String imeiNo;
    @SerializedName("LOCATION")
    private String location;
    @SerializedName("nearest_poi")
    private String nearestPoi;
    @SerializedName("IGNITIONPORT")
    private String ignitionPort;
    @SerializedName("GPSPORT")
    private String gpsPort;
    @SerializedName("ACPORT")
    private String acPort;
    @SerializedName("DOORPORT")
    private String doorPort;
    @SerializedName("POWERPORT")
    private String powerPort;
    @SerializedName("SEATPORT")
    private String seatPort;
    @SerializedName("FUELPORT")
    private String fuelPort;
    @SerializedName("ANGLE")
    private String angle;
    @SerializedName("IMMOBILIZE")
    private String immobilize;
    /**
     * ISIMMOBILIZE and IMMOBILIZE are separate keys kept in separate fields, and the same goes for
     * ISSECURITY and SECURITY; each of the four stays a String.
     */
    @SerializedName("ISIMMOBILIZE")
    private String isIMMOBILIZE;
    @SerializedName("SECURITY")
    private String security;
    @SerializedName("ISSECURITY")
    private String isSECURITY;
    @SerializedName("oil_pressure")
    private String oilPressure;

    /**
     * Stored as text; the boolean flag is_work_hour is kept apart in isWorkHour.
     */
    @SerializedName("work_hour")
    private String workHour;

    /**
     * Primitive coordinates: when LAT or LON is absent the field keeps Java's default 0.0 rather
     * than null, so a missing position can't be told apart from a real zero.
     */
    @SerializedName("LAT")
    private double lat;
    @SerializedName("LON")
    private double lon;
    @SerializedName("SPEED")
    private String speed;
    @SerializedName("FUEL")
    private String fuel;
    @SerializedName("ODOMETER")
    private String odometer;
    @SerializedName("TRAVELDISTANCE")
    private String travelDistance;
    @SerializedName("TRAVELDURATION")
    private String travelDuration;
    @SerializedName("STOPDURATION")
    private String stopDuration;
    @SerializedName("VEHICLESTATUS")
    private String vehicleStatus;
    /**
     * Primitive, so a missing key leaves 0 here, while the text form below falls back to "00:00".
     */
    @SerializedName("data_received_millis")
    private long dataReceivedMillis;
    @SerializedName("DATA_RECEIVED_TIME")
    private String dataReceivedTime;
    @SerializedName("LASTRUNNINGDURATION")
    private String lastRunningDuration;
    @SerializedName("LASTRUNNINGDISTANCE")
    private String lastRunningDistance;
    @SerializedName("LASTPARKDURATION")
    private String lastParkDuration;
    @SerializedName("rpm")
    private String rpm;

    /**
     * Unit strings default in their getters, so a fuel or speed value always has a unit to show
     * beside it.
     */
    @SerializedName("FUELUNIT")
    private String fuelunit;

    @SerializedName("SPEEDUNIT")
    private String speedUnit;

    /**
     * Primitive int, so a missing VEHICLE_ID reads as 0; setVehicleId lets callers assign it after
     * parsing.
     */
    @SerializedName("VEHICLE_ID")
    private int vehicleId;

    /**
     * The is_* flags are primitive booleans that stay false when their key is missing.
     */
    @SerializedName("is_email_configured")
    private boolean isEmailConfigured;

    @SerializedName("is_sms_configured")
    private boolean isSmsConfigured;

    @SerializedName("is_tpms")
    private boolean isTPMS;

    @SerializedName("is_video")
    private boolean isVideo;

    @SerializedName("video_data")
    private VideoData videoData;

    @SerializedName("is_work_hour")
    private boolean isWorkHour;

    /**
     * May stay null after parsing; getTemperatureData covers that by handing out a fresh empty
     * list.
     */
    @SerializedName("TEMPERATURE_DATA")
    private ArrayList<TemperatureData> temperatureData;

    @SerializedName("is_obd_parameter")
    private boolean isObdParameter;

    @SerializedName("sensor_data")
    private SensorDataModel sensorData;

    @SerializedName("DRIVER_INFO")
    private List<DriverInfo> driverInfo;

    @SerializedName("obd_parameter_data")
    private ArrayList<ObdParameterData> obdParameterData;

    /**
     * "--" replaces a missing address; other text getters use "0" for numbers, "na" for port and
     * engine readings and "00:00" for durations.
     */
    public final String getLocation() {
        return this.location == null ? "--" : this.location;
    }

    public final String getNearestPoi() {
        return this.nearestPoi == null ? "--" : this.nearestPoi;
    }

    public final String getSpeed() {
        return this.speed == null ? "0" : this.speed;
    }

    public final String getFuel() {
        return this.fuel == null ? "0" : this.fuel;
    }

    /**
     * Port getters return the raw server value or "na" when absent, so callers must handle "na" as
     * well as whatever values the server sends.
     */
    public final String getIgnitionPort() {
        return this.ignitionPort == null ? "na" : this.ignitionPort;
    }

    public final String getGpsPort() {
        return this.gpsPort == null ? "na" : this.gpsPort;
    }

    public final String getAcPort() {
        return this.acPort == null ? "na" : this.acPort;
    }

    public final String getDoorPort() {
        return this.doorPort == null ? "na" : this.doorPort;
    }

    public final String getPowerPort() {
        return this.powerPort == null ? "na" : this.powerPort;
    }

    public final String getSeatPort() {
        return this.seatPort == null ? "na" : this.seatPort;
    }

    public final String getFuelPort() {
        return this.fuelPort == null ? "na" : this.fuelPort;
    }

    public final String getAngle() {
        return this.angle == null ? "0" : this.angle;
    }

    public final String getAlert() {
        return this.alert == null ? "0" : this.alert;
    }

    public final String getOilPressure() {
        return this.oilPressure == null ? "na" : this.oilPressure;
    }

    public final String getWorkHour() {
        return this.workHour == null ? "na" : this.workHour;
    }

    /**
     * Unlike most getters, immobilize and security have no fallback and return null when the key
     * was missing.
     */
    public final String getImmobilize() {
        return immobilize;
    }

    public final String getSecurity() {
        return security;
    }

    // Returns 0 or 8 (the values of View.VISIBLE and View.GONE)
    public final int getAllPortCheck() {
        // Tests six ports through their getters, and the seat port is not among them; because each
        // getter turns null into "na", the check sees those placeholders rather than the raw
        // fields.
        return getIgnitionPort() != null && getAcPort() != null && getPowerPort() != null
                && getGpsPort() != null && getDoorPort() != null && getFuelPort() != null
                ? 0 : 8;
    }

    public final int getFuelPortCheck() {
        // Same test for the fuel port alone: 0 when getFuelPort yields a value, otherwise 8.
        return getFuelPort() != null ? 0 : 8;
    }

    public final String getOdometer() {
        return this.odometer == null ? "0" : this.odometer;
    }

    public final String getTravelDistance() {
        return this.travelDistance == null ? "0" : this.travelDistance;
    }

    public final String getTravelDuration() {
        // Both duration getters default to "00:00", the same text used for the received time and
        // last running or park durations.
        return this.travelDuration == null ? "00:00" : this.travelDuration;
    }

    public final String getStopDuration() {
        return this.stopDuration == null ? "00:00" : this.stopDuration;
    }

    public final String getDoorLock() {
        // Door lock comes back as the string "false" when missing, not as a boolean.
        return doorLock==null ? "false": doorLock;
    }

    public final LatLng getPosition() {
        // Builds a new LatLng on each call, so unset fields give (0.0, 0.0). The Maps LatLng
        // constructor clamps latitude to -90..90 and wraps longitude into -180..180, e.g. a stored
        // lon of 190 becomes -170.
        return new LatLng(lat, lon);
    }

    public final long getDataReceivedMillis() {
        return dataReceivedMillis;
    }

    public final String getDataReceivedTime() {
        return dataReceivedTime == null ? "00:00" : dataReceivedTime;
    }

    public final String getLastRunningDuration() {
        return lastRunningDuration == null ? "00:00" : lastRunningDuration;
    }

    public final String getLastRunningDistance() {
        return lastRunningDistance == null ? "0" : lastRunningDistance;
    }

    public final String getLastParkDuration() {
        return lastParkDuration == null ? "00:00" : lastParkDuration;
    }

    public final String getRpm() {
        return this.rpm == null ? "na" : this.rpm;
    }

    public final String getFuelunit() {
        // Defaults to "Ltr" for fuel, as getSpeedUnit defaults to "Km/h", so getFuel's "0" still
        // has a unit beside it.
        return this.fuelunit == null ? "Ltr" : this.fuelunit;
    }

    public final String getSpeedUnit() {
        return this.speedUnit == null ? "Km/h" : this.speedUnit;
    }

    public final String getVehicleType() {
        // Identity strings fall back to an empty string rather than a placeholder, so callers can
        // test isEmpty().
        return this.vehicleType == null ? "" : this.vehicleType;
    }

    public final String getVehicleStatus() {
        return this.vehicleStatus == null ? "" : this.vehicleStatus;
    }

    public final String getVehicleNumber() {
        return this.vehicleNumber == null ? "" : this.vehicleNumber;
    }

    public final int getVehicleId() {
        return vehicleId;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final ArrayList<TemperatureData> getTemperatureData() {
        // The empty list returned for a null field is not stored, so items added to it are lost;
        // attach a list with setTemperatureData. getDriverInfo and getObdParameterData follow the
        // same pattern.
        return this.temperatureData == null ? new ArrayList<TemperatureData>() : this.temperatureData;
    }

    public final String getImeiNo() {
        // IMEI falls back to "0", the same as the numeric fields.
        return this.imeiNo == null ? "0" : this.imeiNo;
    }

    public final void setEmailConfigured(boolean emailConfigured) {
        isEmailConfigured = emailConfigured;
    }

    public final void setSmsConfigured(boolean smsConfigured) {
        isSmsConfigured = smsConfigured;
    }

    public final boolean isTPMS() {
        return isTPMS;
    }

    public final void setTPMS(boolean TPMS) {
        isTPMS = TPMS;
    }

    public final boolean isVideo() {
        return isVideo;
    }

    public final void setVideo(boolean video) {
        isVideo = video;
    }

    public final VideoData getVideoData() {
        // A new VideoData is made on each call while the field is null, so changes made to that
        // object are not kept.
        return videoData == null ? new VideoData() : videoData;
    }

    public final void setVideoData(VideoData videoData) {
        this.videoData = videoData;
    }

    public final boolean isWorkHour() {
        return isWorkHour;
    }

    public final void setWorkHour(boolean workHour) {
        isWorkHour = workHour;
    }

    public final boolean isObdParameter() {
        return isObdParameter;
    }

    public final void setObdParameter(boolean obdParameter) {
        isObdParameter = obdParameter;
    }

    public final SensorDataModel getSensorData() {
        // No fallback here: returns null when sensor_data was absent.
        return sensorData;
    }

    public final List<DriverInfo> getDriverInfo() {
        return driverInfo == null ? new ArrayList<DriverInfo>() : driverInfo;
    }

    public final ArrayList<ObdParameterData> getObdParameterData() {
        return obdParameterData == null ? new ArrayList<ObdParameterData>() : obdParameterData;
    }

    public final boolean isEmailConfigured() {
        return isEmailConfigured;
    }

    public final boolean isSmsConfigured() {
        return isSmsConfigured;
    }

    public final String isIMMOBILIZE() {
        // Returns the raw ISIMMOBILIZE string, possibly null, even though the name reads like a
        // boolean test; isSECURITY works the same way.
        return isIMMOBILIZE;
    }

    public final String isSECURITY() {
        return isSECURITY;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLon() {
        return lon;
    }

    public final void setAlert(String alert) {
        this.alert = alert;
    }

    public final void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public final void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public final void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setNearestPoi(String nearestPoi) {
        this.nearestPoi = nearestPoi;
    }

    public final void setIgnitionPort(String ignitionPort) {
        this.ignitionPort = ignitionPort;
    }

    public final void setGpsPort(String gpsPort) {
        this.gpsPort = gpsPort;
    }

    public final void setAcPort(String acPort) {
        this.acPort = acPort;
    }

    public final void setDoorPort(String doorPort) {
        this.doorPort = doorPort;
    }

    public final void setDoorLock(String doorLock) {
        this.doorLock = doorLock;
    }

    public final void setPowerPort(String powerPort) {
        this.powerPort = powerPort;
    }

    public final void setSeatPort(String seatPort) {
        this.seatPort = seatPort;
    }

    public final void setFuelPort(String fuelPort) {
        this.fuelPort = fuelPort;
    }

    public final void setAngle(String angle) {
        this.angle = angle;
    }

    public final void setImmobilize(String immobilize) {
        this.immobilize = immobilize;
    }

    /**
     * Writes isIMMOBILIZE, not immobilize; setImmobilize is the setter for the IMMOBILIZE key.
     */
    public final void setIMMOBILIZE(String IMMOBILIZE) {
        isIMMOBILIZE = IMMOBILIZE;
    }

    public final void setSecurity(String security) {
        this.security = security;
    }

    public final void setSECURITY(String SECURITY) {
        isSECURITY = SECURITY;
    }

    public final void setOilPressure(String oilPressure) {
        this.oilPressure = oilPressure;
    }

    /**
     * Overload taking text sets workHour, while setWorkHour(boolean) sets the isWorkHour flag.
     */
    public final void setWorkHour(String workHour) {
        this.workHour = workHour;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLon(double lon) {
        this.lon = lon;
    }

    public final void setSpeed(String speed) {
        this.speed = speed;
    }

    public final void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public final void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public final void setTravelDistance(String travelDistance) {
        this.travelDistance = travelDistance;
    }

    public final void setTravelDuration(String travelDuration) {
        this.travelDuration = travelDuration;
    }

    public final void setStopDuration(String stopDuration) {
        this.stopDuration = stopDuration;
    }

    public final void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public final void setDataReceivedMillis(long dataReceivedMillis) {
        this.dataReceivedMillis = dataReceivedMillis;
    }

    public final void setDataReceivedTime(String dataReceivedTime) {
        this.dataReceivedTime = dataReceivedTime;
    }

    public final void setLastRunningDuration(String lastRunningDuration) {
        this.lastRunningDuration = lastRunningDuration;
    }

    public final void setLastRunningDistance(String lastRunningDistance) {
        this.lastRunningDistance = lastRunningDistance;
    }

    public final void setLastParkDuration(String lastParkDuration) {
        this.lastParkDuration = lastParkDuration;
    }

    public final void setRpm(String rpm) {
        this.rpm = rpm;
    }

    public final void setFuelunit(String fuelunit) {
        this.fuelunit = fuelunit;
    }

    public final void setSpeedUnit(String speedUnit) {
        this.speedUnit = speedUnit;
    }

    public final void setTemperatureData(ArrayList<TemperatureData> temperatureData) {
        this.temperatureData = temperatureData;
    }

    public final void setSensorData(SensorDataModel sensorData) {
        this.sensorData = sensorData;
    }

    public final void setDriverInfo(List<DriverInfo> driverInfo) {
        this.driverInfo = driverInfo;
    }

    public final void setObdParameterData(ArrayList<ObdParameterData> obdParameterData) {
        this.obdParameterData = obdParameterData;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing TooltipItem and
     * needs one to be built in code. It is a name/value pair for one OBD reading, and both getters
     * return "" when missing.
     */
    public final class ObdParameterData implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("value")
        private String value;

        public final String getName() {
            return this.name == null ? "" : name;
        }

        public final String getValue() {
            return this.value == null ? "" : value;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Driver numbers fall back to the marker "NONUMBER" instead of an empty string, so a missing
     * number can be told apart from a blank name, which falls back to "".
     */
    public final class DriverInfo implements Serializable {
        @SerializedName("DRIVER_NO")
        private String driverNo;
        @SerializedName("DRIVER_NO2")
        private String driverNo2;
        @SerializedName("DRIVER_NAME")
        private String driverName;

        public final String getDriverName() {
            return this.driverName == null ? "" : driverName;
        }

        public final String getDriverNo() {
            return this.driverNo == null ? "NONUMBER" : driverNo;
        }

        public final String getDriverNo2() {
            return this.driverNo2 == null ? "NONUMBER" : driverNo2;
        }

        public final void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public final void setDriverNo(String driverNo) {
            this.driverNo = driverNo;
        }

        public final void setDriverNo2(String driverNo2) {
            this.driverNo2 = driverNo2;
        }
    }

    /**
     * Single shared instance through which callers reach the header builder, e.g.
     * TooltipItem.Companion.getTemperatureTitleItems(context).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Private constructor leaves the static field as the only instance.
         */
        private Companion() {
        }

        /**
         * Builds the temperature table's two column headers from string resources, port then
         * value, each 200 wide and centred; context must not be null. This order must match the
         * cell order in TemperatureData.getTableRowData.
         */
        public final ArrayList<ColumnHeader> getTemperatureTitleItems(Context context) {
            ArrayList<ColumnHeader> temperatureTitleItems = new ArrayList<ColumnHeader>();

            String port = context.getString(R.string.port);
            temperatureTitleItems.add(new ColumnHeader(port, 200, false, Gravity.CENTER));

            String value = context.getString(R.string.value);
            temperatureTitleItems.add(new ColumnHeader(value, 200, false, Gravity.CENTER));

            return temperatureTitleItems;
        }
    }

    /**
     * Also a non-static inner class, but unlike the other nested types its getters return raw
     * values that may be null.
     */
    public final class TemperatureData implements TableItem, Serializable {
        @SerializedName("TEMPERATURE_PORT")
        private String temperaturePort;
        @SerializedName("TEMPERATURE")
        private String temperature;
        @SerializedName("UNIT")
        private String unit;

        public final String getTemperaturePort() {
            return temperaturePort;
        }

        public final String getTemperature() {
            return temperature;
        }

        public final String getUnit() {
            return unit;
        }

        public final void setTemperaturePort(String temperaturePort) {
            this.temperaturePort = temperaturePort;
        }

        public final void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public final void setUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public ArrayList<CellData> getTableRowData() {
            // One row of two cells, port then temperature, matching the two headers; unit is not
            // shown.
            ArrayList<CellData> rows = new ArrayList<>();
            // If either value is missing the row is empty rather than half filled, e.g. port "T1"
            // with no temperature gives zero cells.
            if (temperaturePort != null && temperature != null) {
                rows.add(new CellData(temperaturePort));
                rows.add(new CellData(temperature));
            }

            return rows;
        }
    }

}
