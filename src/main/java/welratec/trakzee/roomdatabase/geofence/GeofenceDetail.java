/*
 * Holds one geofence's settings as a mutable value object: an id, a name, a type code, a region
 * value, fill and stroke colour strings and a checked flag. GeofenceDetailDaoImpl binds these
 * fields into the geofence_detail table and rebuilds instances from query rows through the
 * seven-argument constructor. The masked constructor fills in defaults. equals, hashCode and
 * toString all cover the same seven fields, so two instances read from the same row compare equal.
 */
package welratec.trakzee.roomdatabase.geofence;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GeofenceDetail {
    private int geofenceId;
    private String geoName;
    private int geoType;
    private double region;
    private String fillColor;
    private String strokeColor;
    /**
     * Stored as 1 or 0 in the is_check column, and any non-zero column value reads back as true.
     */
    private boolean isCheck;

    public GeofenceDetail() {
        // Mask 127 sets all seven low bits, so every argument is replaced: id 0, empty name and
        // colours, type 0, region 0.0 and unchecked. The null placeholders never reach the null
        // checks.
        this(0, null, 0, 0, null, null, false, 127, null);
    }

    /**
     * Each String argument is checked first, and a null one makes Kotlin's Intrinsics throw before
     * any field is assigned. The setters check the same way, so a built instance holds no null
     * strings.
     */
    public GeofenceDetail(int geofenceId, String geoName, int geoType, double region, String fillColor, String strokeColor, boolean isCheck) {
        Intrinsics.checkParameterIsNotNull(geoName, "geoName");
        Intrinsics.checkParameterIsNotNull(fillColor, "fillColor");
        Intrinsics.checkParameterIsNotNull(strokeColor, "strokeColor");
        this.geofenceId = geofenceId;
        this.geoName = geoName;
        this.geoType = geoType;
        this.region = region;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.isCheck = isCheck;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GeofenceDetail(int geofenceId, String geoName, int geoType, double region, String fillColor, String strokeColor, boolean isCheck, int mask, DefaultConstructorMarker marker) {
        // Example: mask 18 is bits 2 and 16, so geoName and fillColor become empty strings while
        // the other five arguments pass through.
        this((mask & 1) != 0 ? 0 : geofenceId, (mask & 2) != 0 ? "" : geoName, (mask & 4) != 0 ? 0 : geoType, (mask & 8) != 0 ? 0 : region, (mask & 16) != 0 ? "" : fillColor, (mask & 32) != 0 ? "" : strokeColor, (mask & 64) != 0 ? false : isCheck);
    }

    public final String getFillColor() {
        return this.fillColor;
    }

    public final void setRegion(double region) {
        this.region = region;
    }

    public final void setGeoType(int geoType) {
        this.geoType = geoType;
    }

    public final void setFillColor(String fillColor) {
        Intrinsics.checkParameterIsNotNull(fillColor, "<set-?>");
        this.fillColor = fillColor;
    }

    public final void setCheck(boolean check) {
        this.isCheck = check;
    }

    public final String getGeoName() {
        return this.geoName;
    }

    public final void setGeofenceId(int geofenceId) {
        this.geofenceId = geofenceId;
    }

    public final void setGeoName(String geoName) {
        Intrinsics.checkParameterIsNotNull(geoName, "<set-?>");
        this.geoName = geoName;
    }

    public final int getGeoType() {
        return this.geoType;
    }

    public final void setStrokeColor(String strokeColor) {
        Intrinsics.checkParameterIsNotNull(strokeColor, "<set-?>");
        this.strokeColor = strokeColor;
    }

    public final int getGeofenceId() {
        return this.geofenceId;
    }

    public final double getRegion() {
        return this.region;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GeofenceDetail) {
                GeofenceDetail geofenceDetail = (GeofenceDetail) other;
                // Doubles use Double.compare, so two NaN regions count as equal and 0.0 differs
                // from -0.0, which matches Double.hashCode in hashCode.
                if (this.geofenceId == geofenceDetail.geofenceId && Intrinsics.areEqual((Object) this.geoName, (Object) geofenceDetail.geoName) && this.geoType == geofenceDetail.geoType && Double.compare(this.region, geofenceDetail.region) == 0 && Intrinsics.areEqual((Object) this.fillColor, (Object) geofenceDetail.fillColor) && Intrinsics.areEqual((Object) this.strokeColor, (Object) geofenceDetail.strokeColor) && this.isCheck == geofenceDetail.isCheck) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final String getStrokeColor() {
        return this.strokeColor;
    }

    public final boolean isCheck() {
        return this.isCheck;
    }

    @Override
    public int hashCode() {
        String str = this.geoName;
        // Folds the fields in declaration order, multiplying by 31 at each step. For the default
        // instance every term is 0, so the hash is 0. Setters change these fields, so an instance
        // mutated while held in a hash set or used as a map key is no longer found under its old
        // hash.
        int result = ((this.geofenceId * 31) + (str != null ? str.hashCode() : 0)) * 31 + this.geoType;
        result = (result * 31) + Double.hashCode(this.region);
        String str2 = this.fillColor;
        result = (result * 31) + (str2 != null ? str2.hashCode() : 0);
        String str3 = this.strokeColor;
        result = (result * 31) + (str3 != null ? str3.hashCode() : 0);
        return (result * 31) + (this.isCheck ? 1 : 0);
    }

    @Override
    public String toString() {
        // For the default instance this gives GeofenceDetail(geofenceId=0, geoName=, geoType=0,
        // region=0.0, fillColor=, strokeColor=, isCheck=false).
        return "GeofenceDetail(geofenceId=" + String.valueOf(this.geofenceId) + ", geoName=" + this.geoName + ", geoType=" + String.valueOf(this.geoType) + ", region=" + String.valueOf(this.region) + ", fillColor=" + this.fillColor + ", strokeColor=" + this.strokeColor + ", isCheck=" + String.valueOf(this.isCheck) + ')';
    }
}
