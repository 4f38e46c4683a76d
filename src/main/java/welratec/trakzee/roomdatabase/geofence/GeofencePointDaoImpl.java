/*
 * Runs the SQL behind GeofencePointDao against one RoomDatabase. insertAll writes a whole list in
 * one transaction, and deleteAll reuses a shared compiled DELETE. getPointsByGeofenceId reads one
 * geofence's points back into GeofencePoint objects on the calling thread.
 */
package welratec.trakzee.roomdatabase.geofence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class GeofencePointDaoImpl implements GeofencePointDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<GeofencePoint> __insertionAdapterOfGeofencePoint;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GeofencePointDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGeofencePoint = new EntityInsertionAdapter<GeofencePoint>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL in place of an id of 0, so points built with the default
                // id do not store 0 as their id. Any other id, such as 7, is written as given and
                // replaces an existing row that conflicts with it on a key.
                return "INSERT OR REPLACE INTO `geofence_point` (`id`,`geofence_id`,`lat`,`lng`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GeofencePoint value) {
                // Positions 1 to 4 match the column order in the INSERT text.
                stmt.bindLong(1, (long) value.getId());
                stmt.bindLong(2, (long) value.getGeoFenceId());
                stmt.bindDouble(3, value.getLat());
                stmt.bindDouble(4, value.getLng());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM geofence_point";
            }
        };
    }

    @Override
    public List<GeofencePoint> getPointsByGeofenceId(int geoFenceId) {
        // An IN list with one parameter matches the same rows as geofence_id = ?.
        final String _sql = "SELECT * FROM geofence_point WHERE geofence_id IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) geoFenceId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGeoFenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_id");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            // A geofence id with no points gives an empty list.
            final List<GeofencePoint> _result = new ArrayList<GeofencePoint>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GeofencePoint _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpGeoFenceId;
                _tmpGeoFenceId = _cursor.getInt(_cursorIndexOfGeoFenceId);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item = new GeofencePoint(_tmpId, _tmpGeoFenceId, _tmpLat, _tmpLng);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The one-shot query is released after the cursor closes, even if mapping a row threw.
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Returns the shared statement for reuse once the transaction has ended.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insertAll(final ArrayList<GeofencePoint> vehicles) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All points go in under one transaction. If any row fails, endTransaction rolls back
            // the points already written in this call, so a list is stored whole or not at all. An
            // empty list commits with no rows.
            this.__insertionAdapterOfGeofencePoint.insert(vehicles);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
