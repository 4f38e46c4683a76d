/*
 * Holds a parked object's id and number read from JSON: the number starts as "" and its setter
 * rejects null, while the id defaults to 0 when the JSON omits it.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ParkedObjectBean {

    @Expose
    @SerializedName("object_id")
    private int objectId;
    @Expose
    @SerializedName("object_number")
    private String objectNumber = "";

    public final int getObjectId() {
        return objectId;
    }

    public final String getObjectNumber() {
        return objectNumber;
    }

    public final void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public final void setObjectNumber(String objectNumber) {
        Intrinsics.checkParameterIsNotNull(objectNumber, "<set-?>");
        this.objectNumber = objectNumber;
    }
}
