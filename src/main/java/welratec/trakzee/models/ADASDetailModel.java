/*
 * Holds the ADAS event rows that Gson reads from the JSON array under "adas_event_detail", and
 * turns each row into table cells for the report overview. The outer model only wraps the list.
 * Each AdasEventDetail supplies one row through getTableRowData, and its Companion's getTitleItems
 * builds the matching column headers from string resources. Cells and headers are matched by
 * position, so both lists must keep the same count and order: vehicle, start time, end time,
 * duration, then coordinates under the map column.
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

public final class ADASDetailModel implements Serializable {

    /**
     * Starts as an empty list, so a response that lacks this key leaves an empty list rather than
     * null.
     */
    @SerializedName("adas_event_detail")
    @Expose
    private ArrayList<AdasEventDetail> adasEventDetail = new ArrayList<>();

    public final ArrayList<AdasEventDetail> getAdasEventDetail() {
        return adasEventDetail;
    }

    public final void setAdasEventDetail(ArrayList<AdasEventDetail> adasEventDetail) {
        this.adasEventDetail = adasEventDetail;
    }

    /**
     * Each event carries its times twice: as display strings, which the row shows, and as
     * millisecond values, which the row never shows.
     */
    public static final class AdasEventDetail implements Serializable, TableItem {

        public static final Companion Companion = new Companion(null);

        /**
         * Gson keeps initializer values for keys the JSON omits, so an absent text key shows as
         * "--" in the table.
         */
        @SerializedName("vehicle_number")
        private String vehicleNumber = "--";

        @SerializedName("event_start_time")
        private String eventStartTime = "--";

        @SerializedName("event_end_time")
        private String eventEndTime = "--";

        @SerializedName("event_duration")
        private String eventDuration = "--";

        @SerializedName("is_image")
        private boolean isImage;

        @SerializedName("image_path")
        private String imagePath = "";

        @SerializedName("is_video")
        private boolean isVideo;

        @SerializedName("video_path")
        @Expose
        private String videoPath = "";

        @SerializedName("event_end_millis")
        @Expose
        private long eventEndMillis;

        @SerializedName("event_start_millis")
        @Expose
        private long eventStartMillis;

        @SerializedName("lat")
        @Expose
        private double lat;

        @SerializedName("lng")
        @Expose
        private double lng;

        @SerializedName("location")
        @Expose
        private String location = "";

        public final String getEventDuration() {
            return this.eventDuration;
        }

        public final long getEventEndMillis() {
            return this.eventEndMillis;
        }

        public final String getEventEndTime() {
            return this.eventEndTime;
        }

        public final long getEventStartMillis() {
            return this.eventStartMillis;
        }

        public final String getEventStartTime() {
            return this.eventStartTime;
        }

        public final String getImagePath() {
            return this.imagePath;
        }

        public final double getLat() {
            return this.lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final String getLocation() {
            return this.location;
        }

        @Override
        public ArrayList<CellData> getTableRowData() {
            // Builds the five cells in header order. The coordinates are joined as text, so lat
            // 12.5 and lng 77.25 give "12.5, 77.25", and a row without coordinates shows "0.0,
            // 0.0".
            return CollectionsKt.arrayListOf(new CellData(vehicleNumber), new CellData(eventStartTime), new CellData(eventEndTime), new CellData(eventDuration), new CellData(String.valueOf(lat) + ", " + String.valueOf(lng)));
        }

        public final String getVehicleNumber() {
            return this.vehicleNumber;
        }

        public final String getVideoPath() {
            return this.videoPath;
        }

        public final boolean isImage() {
            return this.isImage;
        }

        public final boolean isVideo() {
            return this.isVideo;
        }

        public final void setEventDuration(String eventDuration) {
            this.eventDuration = eventDuration;
        }

        public final void setEventEndMillis(long eventEndMillis) {
            this.eventEndMillis = eventEndMillis;
        }

        public final void setEventEndTime(String eventEndTime) {
            this.eventEndTime = eventEndTime;
        }

        public final void setEventStartMillis(long eventStartMillis) {
            this.eventStartMillis = eventStartMillis;
        }

        public final void setEventStartTime(String eventStartTime) {
            this.eventStartTime = eventStartTime;
        }

        public final void setImage(boolean isImage) {
            this.isImage = isImage;
        }

        public final void setImagePath(String imagePath) {
            this.imagePath = imagePath;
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

        public final void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public final void setVideo(boolean isVideo) {
            this.isVideo = isVideo;
        }

        public final void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Public overload that lets the static Companion field be created with null; it
             * ignores the marker and delegates to the private constructor.
             */
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Returns a new list on each call, with one header per cell of getTableRowData in the
             * same order.
             */
            public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                ArrayList<ColumnHeader> arrayList = new ArrayList<>();
                String string = context.getString(R.string.object);
                // The int just before null is the Kotlin default-argument mask over the second to
                // fourth arguments, where a set bit replaces the passed value with the default. So
                // 14 (binary 1110) keeps only the title, 12 keeps the title and width 200, and 8
                // keeps the title, 80 and false. Editing a value whose bit is set has no effect.
                arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
                String string2 = context.getString(R.string.master_event_start_time);
                arrayList.add(new ColumnHeader(string2, 200, false, 0, 12, null));
                String string3 = context.getString(R.string.master_event_end_time);
                arrayList.add(new ColumnHeader(string3, 200, false, 0, 12, null));
                String string4 = context.getString(R.string.event_duration);
                arrayList.add(new ColumnHeader(string4, 0, false, 0, 14, null));
                String string5 = context.getString(R.string.map);
                arrayList.add(new ColumnHeader(string5, 80, false, 0, 8, null));
                return arrayList;
            }
        }
    }
}
