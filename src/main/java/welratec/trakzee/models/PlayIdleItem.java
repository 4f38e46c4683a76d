/*
 * Holds one idle stop from playback JSON: where it happened, its start and end date and time, its
 * duration and a total distance. idleNo and marker have no JSON key and change only through their
 * setters; marker is stored as a plain Object. No field has a default and no setter rejects null,
 * so the String getters may return null. The exception is getLocation, which throws when location
 * is null and otherwise returns it with blank ends removed.
 */
package welratec.trakzee.models;

import com.google.android.gms.maps.model.LatLng;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PlayIdleItem {

    @SerializedName("total_distance")
    private double distanceBetween;
    @SerializedName("duration")
    private String duration;
    private String idleNo;
    @SerializedName("lat")
    private double lat;
    @SerializedName("location")
    private String location;
    @SerializedName("lon")
    private double lon;
    /**
     * Read from the key mstarttime as a long, while the other dates and times in this item are
     * Strings.
     */
    @SerializedName("mstarttime")
    private long millis;
    private Object marker;
    @SerializedName("enddate")
    private String endDate;
    @SerializedName("endtime")
    private String endTime;
    @SerializedName("startdate")
    private String startDate;
    @SerializedName("starttime")
    private String startTime;

    public PlayIdleItem() {
    }

    public final void setDistanceBetween(double distanceBetween) {
        this.distanceBetween = distanceBetween;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setIdleNo(String idleNo) {
        this.idleNo = idleNo;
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

    public final void setMarker(Object marker) {
        this.marker = marker;
    }

    public final void setMillis(long millis) {
        this.millis = millis;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final double getDistanceBetween() {
        return distanceBetween;
    }

    public final String getDuration() {
        return duration;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final String getIdleNo() {
        return idleNo;
    }

    public final double getLat() {
        return lat;
    }

    // Returns the location with leading and trailing characters up to ' ' removed.
    public final String getLocation() {
        // Throws a NullPointerException when location was never set, instead of returning null
        // like the other getters.
        String location = this.location;
        if (location == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String text = location.toString();
        int end = text.length() - 1;
        int start = 0;
        // startFound switches the loop from moving start forward to moving end backward; any
        // character whose code is at most that of ' ', such as a tab or a newline, counts as
        // blank.
        boolean startFound = false;
        // Trace for "  Depot\n": start moves from 0 to 2, 'D' sets startFound, then end moves from
        // 7 past '\n' to 6 at 't' and the loop breaks, giving "Depot".
        while (start <= end) {
            boolean isBlank = text.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!isBlank) {
                break;
            } else {
                end--;
            }
        }
        // For an empty or all-blank string, start passes end, so the result is the empty
        // subSequence(start, start).
        return text.subSequence(start, end + 1).toString();
    }

    public final double getLon() {
        return lon;
    }

    public final Object getMarker() {
        return marker;
    }

    public final long getMillis() {
        return millis;
    }

    public final LatLng getPosition() {
        // A new LatLng built from the stored coordinates on each call; both default to 0.0.
        return new LatLng(lat, lon);
    }

    public final String getStartDate() {
        return startDate;
    }

    public final String getStartTime() {
        return startTime;
    }

}
