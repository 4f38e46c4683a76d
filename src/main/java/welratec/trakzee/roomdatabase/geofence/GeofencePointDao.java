/*
 * Declares lookup of points by geofence id, bulk insert and full deletion for geofence_point rows.
 */
package welratec.trakzee.roomdatabase.geofence;

import java.util.ArrayList;
import java.util.List;

public interface GeofencePointDao {
    List<GeofencePoint> getPointsByGeofenceId(int geoFenceId);

    void insertAll(ArrayList<GeofencePoint> vehicles);

    void deleteAll();
}
