/*
 * Models one vehicle's live status read from JSON by Gson and renders it as a row of a report
 * table. getTitleItems stores the selected project id from AppPreferences in the static
 * selectedProjectId, then builds the headers. getTableRowData reads that same static value to
 * decide whether to add the AC cell. getTitleItems should therefore run after any project change
 * and before rows are built, or headers and cells fall out of step. Most String fields have no
 * initial value and their getters throw UninitializedPropertyAccessException while null. The door,
 * fuel and speedunit getters instead fall back to an empty string.
 */
package welratec.trakzee.models;

import android.content.Context;
import android.view.Gravity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.extra.AppUtils;

public final class DashboardDetailItem implements TableItem {

    public static final Companion Companion = new Companion(null);
    /**
     * Shared by all instances and by both table methods. It stays 37 until getTitleItems first
     * overwrites it, so rows built before that include the AC cell, since 37 is not 48.
     */
    private static int selectedProjectId = 37;
    /**
     * Primitive, so it reads 0 when never set. It is not used by either table method.
     */
    @Expose
    @SerializedName("VEHICLE_ID")
    private int vehicleId;
    /**
     * Like the other public String fields (date, time, vehiclestatus, vehicletype, ignition,
     * power, ac, gps, dataReceivedTime, location, imeino), this starts null until Gson or a setter
     * fills it. Being public, it can also be assigned null directly, which the checked setters
     * would refuse.
     */
    @Expose
    @SerializedName("VEHICLE_NUMBER")
    public String vehicleNumber;
    /**
     * date and time have getters but are never shown in the table. The date-time column displays
     * dataReceivedTime instead.
     */
    @Expose
    @SerializedName("DATE")
    public String date;
    @Expose
    @SerializedName("TIME")
    public String time;
    /**
     * The constructor sets this to "0.0". getLat maps the exact text "--" to "0.0" so the value
     * can be parsed as a double.
     */
    @Expose
    @SerializedName("LAT")
    private String lat;
    @Expose
    @SerializedName("LON")
    private String lon;
    /**
     * Besides filling the status column, this drives getSpeed: "NODATA" in any letter case hides
     * the speed.
     */
    @Expose
    @SerializedName("VEHICLESTATUS")
    public String vehiclestatus;
    @Expose
    @SerializedName("VEHICLETYPE")
    public String vehicletype;
    @Expose
    @SerializedName("IGNITION")
    public String ignition;
    @Expose
    @SerializedName("POWER")
    public String power;
    @Expose
    @SerializedName("AC")
    public String ac;
    @Expose
    @SerializedName("GPS")
    public String gps;
    @Expose
    @SerializedName("DATA_RECEIVED_TIME")
    public String dataReceivedTime;
    @Expose
    @SerializedName("LOCATION")
    public String location;
    @Expose
    @SerializedName("IMEINO")
    public String imeino;
    /**
     * Starts as "" from the constructor. It is read only through getSpeed, which may replace it
     * with "--".
     */
    @Expose
    @SerializedName("SPEED")
    private String speed;
    /**
     * door and fuel have unchecked setters, and their getters turn null into "".
     */
    @Expose
    @SerializedName("DOOR")
    private String door;
    @Expose
    @SerializedName("FUEL")
    private String fuel;
    /**
     * Starts as "NA", which sortedBatteryPercentage maps to -1. The battery cell shows the raw
     * text as stored.
     */
    @Expose
    @SerializedName("INTERNALBATTERYPERCENTAGE")
    private String battery;

    /**
     * Not set by the constructor, so it stays null unless the JSON key or setDuration supplies it;
     * getDuration then throws NullPointerException.
     */
    @Expose
    @SerializedName("DURATION")
    private String duration;

    @Expose
    @SerializedName("SPEEDUNIT")
    private String speedunit;

    /**
     * Has no Gson annotations. The constructor sets it to true, and only setCheck changes it.
     */
    private boolean isCheck;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Besides building the list, this stores the current project id in the static
         * selectedProjectId, which getTableRowData reads later. It returns ten headers in row
         * order, or nine when the id is 48. The speed header is created with Gravity.END and the
         * location header with Gravity.START.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            // Must come before the AC check below; otherwise the header list would be decided by
            // whatever id a previous call stored.
            DashboardDetailItem.selectedProjectId = AppPreferences.Companion.getOrCreate(context).getSelectedProjectId();
            ArrayList<ColumnHeader> list = new ArrayList<>();
            String objectNameTitle = context.getString(R.string.object_name);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(objectNameTitle, "context.getString(R.string.object_name)");
            list.add(new ColumnHeader(objectNameTitle, 0, false, 0, 14, null));
            String statusTitle = context.getString(R.string.master_status);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(statusTitle, "context.getString(R.string.master_status)");
            list.add(new ColumnHeader(statusTitle, 80, false, 0, 12, null));
            String speedTitle = context.getString(R.string.master_speed);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(speedTitle, "context.getString(R.string.master_speed)");
            list.add(new ColumnHeader(speedTitle, 0, false, Gravity.END, 6, null));
            String ignitionTitle = context.getString(R.string.master_ign);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(ignitionTitle, "context.getString(R.string.master_ign)");
            list.add(new ColumnHeader(ignitionTitle, 80, false, 0, 12, null));
            String powerTitle = context.getString(R.string.master_pwr);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(powerTitle, "context.getString(R.string.master_pwr)");
            list.add(new ColumnHeader(powerTitle, 80, false, 0, 12, null));
            // Project 48 shows no AC column
            if (DashboardDetailItem.selectedProjectId != 48) {
                // getTableRowData guards the AC cell with the same comparison, so both checks must
                // change together to keep columns aligned.
                String acTitle = context.getString(R.string.master_ac);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(acTitle, "context.getString(R.string.master_ac)");
                list.add(new ColumnHeader(acTitle, 80, false, 0, 12, null));
            }
            String gpsTitle = context.getString(R.string.master_gps);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(gpsTitle, "context.getString(R.string.master_gps)");
            list.add(new ColumnHeader(gpsTitle, 80, false, 0, 12, null));
            // The header comes from battery_with_percentage, while the cell shows the raw battery
            // text, e.g. "NA" or "85".
            String batteryTitle = context.getString(R.string.battery_with_percentage);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(batteryTitle, "context.getString(R.stri\u2026.battery_with_percentage)");
            list.add(new ColumnHeader(batteryTitle, 80, false, 0, 12, null));
            // Labels the dataReceivedTime cell, not the separate date and time fields.
            String dateTimeTitle = context.getString(R.string.master_date_time);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(dateTimeTitle, "context.getString(R.string.master_date_time)");
            list.add(new ColumnHeader(dateTimeTitle, 200, false, 0, 12, null));
            String locationTitle = context.getString(R.string.master_location);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(locationTitle, "context.getString(R.string.master_location)");
            list.add(new ColumnHeader(locationTitle, 200, false, Gravity.START, 4, null));
            return list;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * When Gson builds the object through this no-arg constructor, these defaults survive for
     * absent keys: speed "", battery "NA", lat and lon "0.0", isCheck true. Fields not set here
     * start null.
     */
    public DashboardDetailItem() {
        this.speed = "";
        this.battery = "NA";
        this.lat = "0.0";
        this.lon = "0.0";
        this.isCheck = true;
    }

    /**
     * Returns the field or throws UninitializedPropertyAccessException naming "ac" when it is
     * null. The getters for dataReceivedTime, date, gps, ignition, imeino, location, power, time,
     * vehicleNumber, vehiclestatus and vehicletype follow the same pattern.
     */
    public final String getAc() {

        String ac = this.ac;
        if (ac != null) {
            return ac;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ac");
        throw null;
    }

    /**
     * No null check; returns the stored text as is, "NA" by default.
     */
    public final String getBattery() {

        return this.battery;
    }

    public final String getDataReceivedTime() {

        String dataReceivedTime = this.dataReceivedTime;
        if (dataReceivedTime != null) {
            return dataReceivedTime;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dataReceivedTime");
        throw null;
    }

    public final String getDate() {

        String date = this.date;
        if (date != null) {
            return date;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("date");
        throw null;
    }

    /**
     * Null maps to "", so callers can display the value without a check. getFuel and getSpeedunit
     * behave the same way.
     */
    public final String getDoor() {

        String door = this.door;
        return door == null ? "" : door;
    }

    /**
     * A match on "00:00", ignoring case, yields the placeholder "-- --". Any other text, e.g.
     * "01:15", is returned unchanged. A null duration throws NullPointerException instead of
     * returning a fallback.
     */
    public final String getDuration() {

        String duration = this.duration;
        if (duration != null) {
            return kotlin.text.StringsKt.equals(duration, "00:00", true) ? "-- --" : this.duration;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }


    public final String getFuel() {

        String fuel = this.fuel;
        return fuel == null ? "" : fuel;
    }

    public final String getGps() {

        String gps = this.gps;
        if (gps != null) {
            return gps;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gps");
        throw null;
    }

    public final String getIgnition() {

        String ignition = this.ignition;
        if (ignition != null) {
            return ignition;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ignition");
        throw null;
    }

    public final String getImeino() {

        String imeino = this.imeino;
        if (imeino != null) {
            return imeino;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imeino");
        throw null;
    }

    /**
     * Only the exact text "--" is replaced by "0.0"; anything else passes through unchanged.
     * getTableRowData's Double.parseDouble therefore needs numeric text here, or it throws
     * NumberFormatException. For example, "28.61" parses to 28.61 and "--" becomes 0.0.
     */
    public final String getLat() {

        return kotlin.jvm.internal.Intrinsics.areEqual((Object) this.lat, (Object) "--") ? "0.0" : this.lat;
    }

    public final String getLocation() {

        String location = this.location;
        if (location != null) {
            return location;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("location");
        throw null;
    }

    /**
     * Applies the same "--" to "0.0" mapping as getLat, for the same parse in getTableRowData.
     */
    public final String getLon() {

        return kotlin.jvm.internal.Intrinsics.areEqual((Object) this.lon, (Object) "--") ? "0.0" : this.lon;
    }

    public final String getPower() {

        String power = this.power;
        if (power != null) {
            return power;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("power");
        throw null;
    }

    /**
     * Checks vehiclestatus first. A status of "NODATA" in any case gives "--" whatever speed
     * holds, e.g. speed "45" with status "NoData" returns "--". Any other status returns speed as
     * stored. Throws when vehiclestatus is null, even if speed is set.
     */
    public final String getSpeed() {

        String vehiclestatus = this.vehiclestatus;
        if (vehiclestatus != null) {
            return StringsKt.equals(vehiclestatus, "NODATA", true) ? "--" : this.speed;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vehiclestatus");
        throw null;
    }

    public final String getSpeedunit() {

        String speedunit = this.speedunit;

        return speedunit == null ? "" : speedunit;
    }


    /**
     * Builds cells in header order: vehicle number, status, speed, ignition, power, AC unless
     * selectedProjectId is 48, GPS, battery, dataReceivedTime, location. Fields are checked in
     * that order. The first null one throws UninitializedPropertyAccessException naming it, and
     * the partly built list is never returned.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        ArrayList<CellData> arrayList = new ArrayList<>();
        String vehicleNumber = this.vehicleNumber;
        if (vehicleNumber != null) {
            arrayList.add(new CellData(vehicleNumber));
            String vehiclestatus = this.vehiclestatus;
            if (vehiclestatus != null) {
                arrayList.add(new CellData(vehiclestatus));
                // Goes through getSpeed rather than the raw field, so a NODATA status shows "--"
                // in this column.
                arrayList.add(new CellData(getSpeed()));
                String ignition = this.ignition;
                if (ignition != null) {
                    arrayList.add(new CellData(ignition));
                    String power = this.power;
                    if (power != null) {
                        arrayList.add(new CellData(power));
                        // Reads the id stored by the most recent getTitleItems call, or the
                        // default 37 if none has run.
                        if (selectedProjectId != 48) {
                            String ac = this.ac;
                            if (ac != null) {
                                arrayList.add(new CellData(ac));
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ac");
                                throw null;
                            }
                        }
                        String gps = this.gps;
                        if (gps != null) {
                            arrayList.add(new CellData(gps));
                            // Added without a null check, unlike the neighbouring cells.
                            arrayList.add(new CellData(this.battery));
                            String dataReceivedTime = this.dataReceivedTime;
                            if (dataReceivedTime != null) {
                                arrayList.add(new CellData(dataReceivedTime));
                                String location = this.location;
                                if (location != null) {
                                    AppUtils.Companion companion = AppUtils.Companion;
                                    // The location cell also carries the value returned by
                                    // AppUtils.buildMapsUrl. That value is built from the location
                                    // text and the coordinates parsed from getLat and getLon, so a
                                    // "--" coordinate reaches it as 0.0.
                                    arrayList.add(new CellData(location, companion.buildMapsUrl(location, Double.valueOf(Double.parseDouble(getLat())), Double.valueOf(Double.parseDouble(getLon())))));
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("location");
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dataReceivedTime");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gps");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("power");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ignition");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vehiclestatus");
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vehicleNumber");
            throw null;
        }
        // Holds ten cells, or nine when the id is 48, matching the header count from
        // getTitleItems.
        return arrayList;
    }

    public final String getTime() {

        String time = this.time;
        if (time != null) {
            return time;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("time");
        throw null;
    }

    public final int getVehicleId() {

        return this.vehicleId;
    }

    public final String getVehicleNumber() {

        String vehicleNumber = this.vehicleNumber;
        if (vehicleNumber != null) {
            return vehicleNumber;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vehicleNumber");
        throw null;
    }

    public final String getVehiclestatus() {

        String vehiclestatus = this.vehiclestatus;
        if (vehiclestatus != null) {
            return vehiclestatus;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vehiclestatus");
        throw null;
    }

    public final String getVehicletype() {

        String vehicletype = this.vehicletype;
        if (vehicletype != null) {
            return vehicletype;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vehicletype");
        throw null;
    }

    public final boolean isCheck() {

        return this.isCheck;
    }

    /**
     * This setter and the other checked String setters reject null. A value set this way satisfies
     * the throwing getters.
     */
    public final void setAc(String ac) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ac, "<set-?>");
        this.ac = ac;
    }

    public final void setBattery(String battery) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(battery, "<set-?>");
        this.battery = battery;
    }

    public final void setCheck(boolean isCheck) {

        this.isCheck = isCheck;
    }

    public final void setDataReceivedTime(String dataReceivedTime) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataReceivedTime, "<set-?>");
        this.dataReceivedTime = dataReceivedTime;
    }

    public final void setDate(String date) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    /**
     * setDoor, setDuration, setFuel and setSpeedunit accept null. The getters for door, fuel and
     * speedunit turn null back into "", while getDuration throws.
     */
    public final void setDoor(String door) {

        this.door = door;
    }

    public final void setDuration(String duration) {

        this.duration = duration;
    }

    public final void setFuel(String fuel) {

        this.fuel = fuel;
    }

    public final void setGps(String gps) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gps, "<set-?>");
        this.gps = gps;
    }

    public final void setIgnition(String ignition) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ignition, "<set-?>");
        this.ignition = ignition;
    }

    public final void setImeino(String imeino) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imeino, "<set-?>");
        this.imeino = imeino;
    }

    public final void setLat(String lat) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lat, "<set-?>");
        this.lat = lat;
    }

    public final void setLocation(String location) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "<set-?>");
        this.location = location;
    }

    public final void setLon(String lon) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lon, "<set-?>");
        this.lon = lon;
    }

    public final void setPower(String power) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(power, "<set-?>");
        this.power = power;
    }

    /**
     * The stored speed is returned by getSpeed only while vehiclestatus is not NODATA.
     */
    public final void setSpeed(String speed) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(speed, "<set-?>");
        this.speed = speed;
    }

    public final void setSpeedunit(String speedunit) {

        this.speedunit = speedunit;
    }

    public final void setTime(String time) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    public final void setVehicleId(int vehicleId) {

        this.vehicleId = vehicleId;
    }

    public final void setVehicleNumber(String vehicleNumber) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vehicleNumber, "<set-?>");
        this.vehicleNumber = vehicleNumber;
    }

    public final void setVehiclestatus(String vehiclestatus) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vehiclestatus, "<set-?>");
        this.vehiclestatus = vehiclestatus;
    }

    public final void setVehicletype(String vehicletype) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vehicletype, "<set-?>");
        this.vehicletype = vehicletype;
    }

    /**
     * Returns -1 for the default "NA", for "na" in any letter case, or for exactly "--"; that
     * places missing readings below any non-negative parsed value. Otherwise it uses
     * Integer.parseInt, so "85" gives 85, while "85%" or " 85" throws NumberFormatException.
     */
    public final int sortedBatteryPercentage() {

        return !kotlin.jvm.internal.Intrinsics.areEqual((Object) this.battery, (Object) "--") && !StringsKt.equals(this.battery, "na", true) ? Integer.parseInt(this.battery) : -1;
    }
}
