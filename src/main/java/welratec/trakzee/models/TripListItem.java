/*
 * Holds one day's trip report as Gson parses it from JSON: a text date, the same day as a
 * millisecond count, the day's total distance and a list of TripData, one per trip. Each TripData
 * is both a Serializable record and a TableItem. A report table takes its column headers from
 * TripData.Companion.getTitleItems and one row per trip from getTableRowData, and the two line up
 * by position. getFormatData gives the same eight values as plain strings, without the map links
 * that getTableRowData attaches to the two location cells.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import welratec.trakzee.extra.AppUtils;

/**
 * Gson fills the four annotated fields from the keys date, m_date, total_travel_distance and
 * trip_data. tripData has no initializer, so it stays null when trip_data is absent, and code that
 * walks getTripData has to allow for that.
 */
public final class TripListItem {

    @SerializedName("date")
    public String date;

    /**
     * Read from the m_date key separately from date; nothing in this class keeps the two values
     * consistent with each other.
     */
    @SerializedName("m_date")
    private long milliSecond;

    @SerializedName("total_travel_distance")
    private double totalTravelDistance;

    @SerializedName("trip_data")
    public ArrayList<TripData> tripData;

    public final String getDate() {
        return this.date;
    }

    public final long getMilliSecond() {
        return this.milliSecond;
    }

    /**
     * Math.round rounds half up to a whole number and String.valueOf prints that long without
     * decimals, so 12.5 gives "13" and 12.49 gives "12". getTotalTravelDistance returns the
     * unrounded double.
     */
    public final String getTotalRoundTravelDistance() {
        return String.valueOf(Math.round(this.totalTravelDistance));
    }

    public final double getTotalTravelDistance() {
        return this.totalTravelDistance;
    }

    public final ArrayList<TripData> getTripData() {
        return this.tripData;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setMilliSecond(long milliSecond) {
        this.milliSecond = milliSecond;
    }

    public final void setTotalTravelDistance(double totalTravelDistance) {
        this.totalTravelDistance = totalTravelDistance;
    }

    public final void setTripData(ArrayList<TripData> tripData) {
        this.tripData = tripData;
    }

    public static final class TripData implements Serializable, TableItem {

        @SerializedName("end_lat")
        private double endLat;

        @SerializedName("end_lng")
        private double endLng;

        @SerializedName("end_mtime")
        private long endMillis;
        private int tripNo;
        /**
         * Static, shared header factory, so it is not part of a serialized TripData.
         */
        public static final Companion Companion = new Companion();

        @SerializedName("alerts")
        public String alerts;

        @SerializedName("avrage_speed")
        public String avrageSpeed;

        @SerializedName("driver_name")
        public String driverName;

        @SerializedName("end_location")
        public String endLocation;

        @SerializedName("end_time")
        public String endTime;

        @SerializedName("idle_time")
        public String idleTime;

        @SerializedName("max_speed")
        public String maxSpeed;

        @SerializedName("running_time")
        public String runningTime;

        @SerializedName("start_lat")
        private double startLat;

        @SerializedName("start_lng")
        private double startLng;

        @SerializedName("start_location")
        public String startLocation;

        @SerializedName("start_mtime")
        private long startMillis;

        @SerializedName("start_time")
        public String startTime;

        /**
         * Shown in the table through String.valueOf with no rounding or padding, so 12.0 appears
         * as "12.0" and 3.456 as "3.456".
         */
        @SerializedName("travel_distance")
        private double travelDistance;

        @SerializedName("travel_duration")
        public String travelDuration;
        /**
         * Prefixes both the start and end time cells, so one date is shown on both sides of a
         * trip.
         */
        public String tripDate;

        /**
         * Both start as empty strings, so when the JSON lacks these keys the getters return ""
         * rather than null.
         */
        @SerializedName("driver_number1")
        private String driverNumber1 = "";

        @SerializedName("driver_number2")
        private String driverNumber2 = "";

        /**
         * The private constructor makes the static Companion field the only instance.
         */
        public static final class Companion {
            private Companion() {
            }

            /**
             * The eight headers read number, distance, running, start time, start location, reach
             * time, reach location, alert. Adding, removing or moving one means doing the same in
             * getTableRowData and getFormatData, or every later column shifts under the wrong
             * title. Labels are read from context's string resources on each call, and a new list
             * is returned each time.
             */
            public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                ArrayList<ColumnHeader> arrayList = new ArrayList<>();
                String string = context.getString(R.string.master_no);
                arrayList.add(new ColumnHeader(string, 80, false, 0, 12, null));
                String string2 = context.getString(R.string.master_distance);
                arrayList.add(new ColumnHeader(string2, 80, false, 8388613, 4, null));
                String string3 = context.getString(R.string.running);
                arrayList.add(new ColumnHeader(string3, 80, false, 0, 12, null));
                String string4 = context.getString(R.string.master_start_time);
                arrayList.add(new ColumnHeader(string4, 200, false, 0, 12, null));
                String string5 = context.getString(R.string.master_start_location);
                arrayList.add(new ColumnHeader(string5, 200, false, 8388611, 4, null));
                String string6 = context.getString(R.string.master_reach_time);
                arrayList.add(new ColumnHeader(string6, 200, false, 0, 12, null));
                String string7 = context.getString(R.string.master_reach_location);
                arrayList.add(new ColumnHeader(string7, 200, false, 8388611, 4, null));
                String string8 = context.getString(R.string.master_alert);
                arrayList.add(new ColumnHeader(string8, 80, false, 8388613, 4, null));
                return arrayList;
            }
        }

        public final String getAlerts() {
            return this.alerts;
        }

        public final String getAvrageSpeed() {
            return this.avrageSpeed;
        }

        public final String getDriverName() {
            return this.driverName;
        }

        public final String getDriverNumber1() {
            return this.driverNumber1;
        }

        public final String getDriverNumber2() {
            return this.driverNumber2;
        }

        public final double getEndLat() {
            return this.endLat;
        }

        public final double getEndLng() {
            return this.endLng;
        }

        public final String getEndLocation() {
            return this.endLocation;
        }

        public final long getEndMillis() {
            return this.endMillis;
        }

        public final String getEndTime() {
            return this.endTime;
        }

        /**
         * Cell 2 is travelDuration, which sits under the running header. Cells 3 and 5 join
         * tripDate and the start or end time with one space. StringBuilder writes "null" for an
         * unset field, so with tripDate never set and startTime "10:15", cell 3 reads "null
         * 10:15".
         */
        public final String[] getFormatData() {
            String[] strArr = new String[8];
            strArr[0] = String.valueOf(this.tripNo);
            strArr[1] = String.valueOf(this.travelDistance);
            strArr[2] = this.travelDuration;
            StringBuilder sb = new StringBuilder();
            sb.append(this.tripDate);
            sb.append(" ");
            sb.append(this.startTime);
            strArr[3] = sb.toString();
            strArr[4] = this.startLocation;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.tripDate);
            sb2.append(" ");
            sb2.append(this.endTime);
            strArr[5] = sb2.toString();
            strArr[6] = this.endLocation;
            strArr[7] = this.alerts;
            return strArr;
        }

        public final String getIdleTime() {
            return this.idleTime;
        }

        public final String getMaxSpeed() {
            return this.maxSpeed;
        }

        public final String getRunningTime() {
            return this.runningTime;
        }

        public final double getStartLat() {
            return this.startLat;
        }

        public final double getStartLng() {
            return this.startLng;
        }

        public final String getStartLocation() {
            return this.startLocation;
        }

        public final long getStartMillis() {
            return this.startMillis;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        /**
         * Builds the same eight values as getFormatData, wrapped as CellData. The two location
         * cells also get a second argument from AppUtils.buildMapsUrl, made from that location's
         * text and its own latitude and longitude. The other cells carry text only. Keep this
         * method and getFormatData in step whenever columns change.
         */
        @Override
        public ArrayList<CellData> getTableRowData() {
            CellData[] cellDataArr = new CellData[8];
            String tripNoText = String.valueOf(this.tripNo);
            cellDataArr[0] = new CellData(tripNoText);
            String distanceText = String.valueOf(this.travelDistance);
            cellDataArr[1] = new CellData(distanceText);
            cellDataArr[2] = new CellData(this.travelDuration);
            StringBuilder startBuilder = new StringBuilder();
            startBuilder.append(this.tripDate);
            startBuilder.append(" ");
            startBuilder.append(this.startTime);
            String startDateTime = startBuilder.toString();
            cellDataArr[3] = new CellData(startDateTime);
            AppUtils.Companion startUtils = AppUtils.Companion;
            // The start coordinates go with the start location; the end cell below uses endLat and
            // endLng in the same order.
            cellDataArr[4] = new CellData(this.startLocation, startUtils.buildMapsUrl(this.startLocation, Double.valueOf(this.startLat), Double.valueOf(this.startLng)));
            StringBuilder endBuilder = new StringBuilder();
            endBuilder.append(this.tripDate);
            endBuilder.append(" ");
            endBuilder.append(this.endTime);
            String endDateTime = endBuilder.toString();
            cellDataArr[5] = new CellData(endDateTime);
            AppUtils.Companion endUtils = AppUtils.Companion;
            cellDataArr[6] = new CellData(this.endLocation, endUtils.buildMapsUrl(this.endLocation, Double.valueOf(this.endLat), Double.valueOf(this.endLng)));
            cellDataArr[7] = new CellData(this.alerts);
            // arrayListOf copies the array into a new ArrayList, so every call hands back a fresh,
            // modifiable list of eight cells.
            return CollectionsKt.arrayListOf(cellDataArr);
        }

        public final double getTravelDistance() {
            return this.travelDistance;
        }

        public final String getTravelDuration() {
            return this.travelDuration;
        }

        public final String getTripDate() {
            return this.tripDate;
        }

        public final int getTripNo() {
            return this.tripNo;
        }

        public final void setAlerts(String alerts) {
            this.alerts = alerts;
        }

        public final void setAvrageSpeed(String avrageSpeed) {
            this.avrageSpeed = avrageSpeed;
        }

        public final void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public final void setDriverNumber1(String driverNumber1) {
            this.driverNumber1 = driverNumber1;
        }

        public final void setDriverNumber2(String driverNumber2) {
            this.driverNumber2 = driverNumber2;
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

        public final void setEndMillis(long endMillis) {
            this.endMillis = endMillis;
        }

        public final void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public final void setIdleTime(String idleTime) {
            this.idleTime = idleTime;
        }

        public final void setMaxSpeed(String maxSpeed) {
            this.maxSpeed = maxSpeed;
        }

        public final void setRunningTime(String runningTime) {
            this.runningTime = runningTime;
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

        public final void setStartMillis(long startMillis) {
            this.startMillis = startMillis;
        }

        public final void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public final void setTravelDistance(double travelDistance) {
            this.travelDistance = travelDistance;
        }

        public final void setTravelDuration(String travelDuration) {
            this.travelDuration = travelDuration;
        }

        public final void setTripDate(String tripDate) {
            this.tripDate = tripDate;
        }

        public final void setTripNo(int tripNo) {
            this.tripNo = tripNo;
        }
    }
}
