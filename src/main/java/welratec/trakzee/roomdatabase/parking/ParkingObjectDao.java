/*
 * Declares access to stored parking object records: live observation of all rows, insert, delete,
 * a bulk violation-flag update by id, and clearing all rows.
 */
package welratec.trakzee.roomdatabase.parking;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ParkingObjectDao {

    LiveData<List<ParkingObjectDetail>> observeAll();

    void insert(ParkingObjectDetail detail);

    void delete(ParkingObjectDetail detail);

    int updateViolateStatus(List<Integer> objectIds, boolean violateStatus);

    int deleteAll();
}
