/*
 * Holds one stop of a playback route, filled by Gson from upper-case JSON keys such as STOPNO,
 * ARRIVAL and LAT, plus the lower-case millis and distance keys. Nearly every field is a string
 * kept as received, with plain getters and setters. Two getters do real work. getLocation returns
 * the location with leading and trailing spaces and control characters removed, and getPosition
 * turns lat and lon into a LatLng. Both throw a NullPointerException when their field is null, so
 * callers must only use them on items where those values were set.
 */
package welratec.trakzee.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PlayStopItem {
    @SerializedName("NOOFALERT")
    private String noOfAlert;


    @SerializedName("STOPNO")
    private String stopNo;
    @SerializedName("DEPARTURE")
    private String departure;

    @SerializedName("LOCATION")
    private String location;
    @SerializedName("PARKING")
    private String parking;

    @SerializedName("SPEEDUNIT")
    private String spdUnit;
    @SerializedName("ARRIVAL")
    private String arrival;
    @SerializedName("DISTANCE")
    private String distance;
    @SerializedName("DURATION")
    private String duration;
    @SerializedName("TOTALDURATION")
    private String totalDuration;
    @SerializedName("TOTALDISTANCE")
    private String totalDistance;
    @SerializedName("AVGSPEED")
    private String avgSpeed;

    @SerializedName("millis")
    private long milliSecond;
    /**
     * Gson matches key names case-sensitively, so this lower-case distance key is separate from
     * DISTANCE on the distance field, and one object can supply both.
     */
    @SerializedName("distance")
    private double distanceBetween;

    /**
     * Boxed Double so a missing LAT or LON stays null instead of becoming 0.0; getPosition needs
     * both to be set.
     */
    @SerializedName("LAT")
    private Double lat;
    @SerializedName("LON")
    private Double lon;

    /**
     * Kept as a plain Object with no key annotation; nothing in this class reads it beyond the
     * getter.
     */
    private Object marker;

    public String getNoOfAlert() {
        return this.noOfAlert;
    }

    public String getStopNo() {
        return this.stopNo;
    }


    public String getDeparture() {
        return this.departure;
    }

    public String getLocation() {
        // A null location throws a NullPointerException here rather than returning null or an
        // empty string.
        CharSequence location = this.location;
        if (location == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Trims leading and trailing characters up to and including the space character
        CharSequence text = location;
        boolean startFound = false;
        int startIndex = 0;
        int endIndex = text.length() - 1;
        // Two phases share this loop: while startFound is false it advances startIndex past
        // characters at or below ' ', and once a kept character is found it moves endIndex back
        // instead. For "  Main St \n", startIndex stops at 2 and endIndex walks back over '\n' and
        // ' ' to 't', giving "Main St".
        while (true) {
            int i = startIndex;
            if (i <= endIndex) {
                // Tests the char at i while searching for the start, then the char at endIndex
                // while trimming the end.
                boolean match = text.charAt(!startFound ? i : endIndex) <= ' ';
                if (!startFound) {
                    if (!match) {
                        startFound = true;
                    } else {
                        startIndex = i + 1;
                    }
                } else if (!match) {
                    break;
                } else {
                    endIndex--;
                }
            } else {
                break;
            }
        }
        // For an empty or all-whitespace location, startIndex ends one past endIndex, so the
        // result is an empty string; "  " ends with startIndex 2 and endIndex 1, and
        // subSequence(2, 2) is "".
        return text.subSequence(startIndex, endIndex + 1).toString();
    }

    public String getParking() {
        return this.parking;
    }

    public String getSpdUnit() {
        return this.spdUnit;
    }

    public String getArrival() {
        return this.arrival;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getTotalDuration() {
        return this.totalDuration;
    }

    public String getTotalDistance() {
        return this.totalDistance;
    }

    public String getAvgSpeed() {
        return this.avgSpeed;
    }


    public long getMilliSecond() {
        return this.milliSecond;
    }

    public double getDistanceBetween() {
        return this.distanceBetween;
    }

    public Object getMarker() {
        return this.marker;
    }

    public Double getLat() {
        return this.lat;
    }

    public Double getLon() {
        return this.lon;
    }

    /**
     * Unboxes lat then lon and throws a NullPointerException if either is null, so only call it on
     * items that carry both coordinates.
     */
    public LatLng getPosition() {
        Double lat = this.lat;
        if (lat == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        double latitude = lat;
        Double lon = this.lon;
        if (lon == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        double longitude = lon;
        return new LatLng(latitude, longitude);
    }

    public void setNoOfAlert(String noOfAlert) {
        this.noOfAlert = noOfAlert;
    }

    public void setStopNo(String stopNo) {
        this.stopNo = stopNo;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }


    public void setLocation(String location) {
        this.location = location;
    }

    public void setParking(String parking) {
        this.parking = parking;

    }

    public void setSpdUnit(String spdUnit) {
        this.spdUnit = spdUnit;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }



    public void setMilliSecond(long milliSecond) {
        this.milliSecond = milliSecond;
    }

    public void setDistanceBetween(double distanceBetween) {
        this.distanceBetween = distanceBetween;
    }

    public void setMarker(Object marker) {
        this.marker = marker;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }


}
