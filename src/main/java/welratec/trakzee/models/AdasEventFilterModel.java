/*
 * Carries one ADAS event option for a filter: an id and a label from JSON, plus an isCheck
 * selection flag. Both constructors start with an empty label and isCheck true, so a new or
 * Gson-built item counts as selected until setCheck(false) is called.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AdasEventFilterModel {
    @SerializedName("adas_event_id")
    private int adasEventId;
    @SerializedName("adas_event")
    private String adasEvent;
    private boolean isCheck=true;

    /**
     * Assigns the defaults first, then overwrites them with the arguments. A null adasEvent is
     * rejected before any field is set.
     */
    public AdasEventFilterModel(int adasEventId, String adasEvent, boolean isCheck) {
        Intrinsics.checkParameterIsNotNull(adasEvent, "adasEvent");
        this.adasEvent = "";
        this.isCheck = true;
        this.adasEventId = adasEventId;
        this.adasEvent = adasEvent;
        this.isCheck = isCheck;
    }

    public AdasEventFilterModel() {
        this.adasEvent = "";
        this.isCheck = true;
    }

    public final String getAdasEvent() {
        return this.adasEvent;
    }

    public final int getAdasEventId() {
        return this.adasEventId;
    }

    public final boolean isCheck() {
        return this.isCheck;
    }

    public final void setAdasEvent(String adasEvent) {
        Intrinsics.checkParameterIsNotNull(adasEvent, "<set-?>");
        this.adasEvent = adasEvent;
    }

    public final void setAdasEventId(int adasEventId) {
        this.adasEventId = adasEventId;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

}
