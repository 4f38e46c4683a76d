package welratec.trakzee.models;

import m.b.c.x.Expose;
import m.b.c.x.SerializedName;

import r.z.d.j;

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
        j.b(objectNumber, "<set-?>");
        this.objectNumber = objectNumber;
    }
}
