/*
 * Holds one POI type, whose id and name come from JSON, plus an isCheck flag that has no JSON
 * annotations. The flag defaults to true unless the three-argument constructor sets it; the
 * no-argument constructor leaves poiType as "" and poiTypeId as 0.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class POITypeBean {

    @Expose
    @SerializedName("poi_type")
    private String poiType;
    @Expose
    @SerializedName("poi_type_id")
    private int poiTypeId;
    /**
     * getIsCheck and isCheck both read this flag, and setCheck and setIsCheck both write it, so
     * the two pairs are interchangeable.
     */
    private boolean isCheck;

    public POITypeBean() {
        poiType = "";
        isCheck = true;
    }

    /**
     * poiType ends as typeName, because the earlier "" assignment is overwritten straight away;
     * typeName must not be null.
     */
    public POITypeBean(int poiTypeId, String typeName) {
        Intrinsics.checkParameterIsNotNull(typeName, "typeName");
        poiType = "";
        poiType = typeName;
        isCheck = true;
        this.poiTypeId = poiTypeId;
    }

    public POITypeBean(int poiTypeId, String typeName, boolean isCheck) {
        Intrinsics.checkParameterIsNotNull(typeName, "typeName");
        poiType = "";
        this.poiTypeId = poiTypeId;
        poiType = typeName;
        this.isCheck = isCheck;
    }

    public final boolean getIsCheck() {
        return isCheck;
    }

    public final String getPoiType() {
        return poiType;
    }

    public final int getPoiTypeId() {
        return poiTypeId;
    }

    public final boolean isCheck() {
        return isCheck;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setPoiType(String poiType) {
        Intrinsics.checkParameterIsNotNull(poiType, "<set-?>");
        this.poiType = poiType;
    }

    public final void setPoiTypeId(int poiTypeId) {
        this.poiTypeId = poiTypeId;
    }
}
