/*
 * Mutable record for one row of the parking_object_detail table: object id, name, parking and
 * violation flags, latitude, longitude and IMEI number, each with a getter and setter. Being
 * Serializable, an instance can be put in a Bundle or Intent extra; the DAO builds it through the
 * no-argument constructor and setters.
 */
package welratec.trakzee.roomdatabase.parking;

import java.io.Serializable;

public final class ParkingObjectDetail implements Serializable {

    private int objectId;

    /**
     * May be null; the DAO stores null as SQL NULL, as it does for imeiNo.
     */
    private String objectName;

    private boolean parkingStatus;

    private boolean violateStatus;

    private double lat;

    private double lon;

    private String imeiNo;

    public final String getImeiNo() {
        return this.imeiNo;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public final void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public final void setParkingStatus(boolean parkingStatus) {
        this.parkingStatus = parkingStatus;
    }

    public final double getLat() {
        return this.lat;
    }

    public final void setLon(double lon) {
        this.lon = lon;
    }

    public final void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public final void setViolateStatus(boolean violateStatus) {
        this.violateStatus = violateStatus;
    }

    public final double getLon() {
        return this.lon;
    }

    public final int getObjectId() {
        return this.objectId;
    }

    public final String getObjectName() {
        return this.objectName;
    }

    public final boolean getParkingStatus() {
        return this.parkingStatus;
    }

    public final boolean getViolateStatus() {
        return this.violateStatus;
    }
}
