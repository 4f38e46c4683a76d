/*
 * Holds one playback point from JSON under short keys: lat and lon, plus agl, km, loc, millis,
 * spd, spdUnit, sts and tm, all kept as strings. The String fields start as "" and each of their
 * setters rejects null, while lat and lng default to 0.0. getPosition combines the coordinates
 * into a LatLng.
 */
package welratec.trakzee.models;

import com.google.android.gms.maps.model.LatLng;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PlayPathItem {

    @SerializedName("agl")
    private String agl = "";
    @SerializedName("km")
    private String km = "";
    @SerializedName("lat")
    private double lat;
    /**
     * The JSON key is "lon", but the field and its accessors are named lng.
     */
    @SerializedName("lon")
    private double lng;
    @SerializedName("loc")
    private String loc = "";
    /**
     * Kept as a String, unlike the long millis in PlayIdleItem, so any arithmetic on it requires
     * parsing first.
     */
    @SerializedName("millis")
    private String millis = "";
    @SerializedName("spd")
    private String spd = "";
    @SerializedName("spdUnit")
    private String spdUnit = "";
    @SerializedName("sts")
    private String sts = "";
    @SerializedName("tm")
    private String tm = "";

    public PlayPathItem() {
    }

    public final String getAgl() {
        return agl;
    }

    public final String getKm() {
        return km;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLng() {
        return lng;
    }

    public final String getLoc() {
        return loc;
    }

    public final String getMillis() {
        return millis;
    }

    public final LatLng getPosition() {
        // Built fresh from lat and lng on each call, so setLat or setLng changes show up on the
        // next call.
        return new LatLng(lat, lng);
    }

    public final String getSpd() {
        return spd;
    }

    public final String getSpdUnit() {
        return spdUnit;
    }

    public final String getSts() {
        return sts;
    }

    public final String getTm() {
        return tm;
    }

    public final void setAgl(String agl) {
        Intrinsics.checkParameterIsNotNull(agl, "<set-?>");
        this.agl = agl;
    }

    public final void setKm(String km) {
        Intrinsics.checkParameterIsNotNull(km, "<set-?>");
        this.km = km;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setLoc(String loc) {
        Intrinsics.checkParameterIsNotNull(loc, "<set-?>");
        this.loc = loc;
    }

    public final void setMillis(String millis) {
        Intrinsics.checkParameterIsNotNull(millis, "<set-?>");
        this.millis = millis;
    }

    public final void setSpd(String spd) {
        Intrinsics.checkParameterIsNotNull(spd, "<set-?>");
        this.spd = spd;
    }

    public final void setSpdUnit(String spdUnit) {
        Intrinsics.checkParameterIsNotNull(spdUnit, "<set-?>");
        this.spdUnit = spdUnit;
    }

    public final void setSts(String sts) {
        Intrinsics.checkParameterIsNotNull(sts, "<set-?>");
        this.sts = sts;
    }

    public final void setTm(String tm) {
        Intrinsics.checkParameterIsNotNull(tm, "<set-?>");
        this.tm = tm;
    }

}
