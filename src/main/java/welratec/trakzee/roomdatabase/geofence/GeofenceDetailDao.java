/*
 * Declares the reads and writes for geofence_detail rows, including a LiveData stream of all rows
 * and bulk changes to the checked flag.
 */
package welratec.trakzee.roomdatabase.geofence;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface GeofenceDetailDao {
    LiveData<List<GeofenceDetail>> observeAll();

    List<GeofenceDetail> getChecked();

    void insert(GeofenceDetail geofenceDetail);

    void setAllChecked(boolean isChecked);

    void updateChecked(boolean isChecked, List<String> geofenceIds);

    void deleteAll();
}
