/*
 * Runs the SQL behind GeofenceDetailDao against one RoomDatabase. The writes (insert,
 * setAllChecked, updateChecked, deleteAll) each run in their own transaction, which commits only
 * if the statement finishes without throwing. The two fixed-text writes reuse shared compiled
 * statements built in the constructor. Reads map each cursor row to a GeofenceDetail through the
 * seven-argument constructor, either once on the calling thread (getChecked) or again after each
 * change to geofence_detail (observeAll).
 */
package welratec.trakzee.roomdatabase.geofence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GeofenceDetailDaoImpl implements GeofenceDetailDao {
    /**
     * Supplies the connections, transactions and invalidation tracker that every method here goes
     * through.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<GeofenceDetail> __insertionAdapterOfGeofenceDetail;

    private final SharedSQLiteStatement __preparedStmtOfSetAllChecked;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GeofenceDetailDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGeofenceDetail = new EntityInsertionAdapter<GeofenceDetail>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a new row that collides with an existing row on a
                // primary or unique key removes the old row first, so the write overwrites it
                // instead of failing.
                return "INSERT OR REPLACE INTO `geofence_detail` (`geofence_id`,`geo_name`,`geo_type`,`region`,`fill_color`,`stroke_color`,`is_check`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GeofenceDetail value) {
                // Parameter positions 1 to 7 follow the column list in createQuery. Reordering one
                // side without the other would store values in the wrong columns.
                stmt.bindLong(1, (long) value.getGeofenceId());
                if (value.getGeoName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGeoName());
                }
                stmt.bindLong(3, (long) value.getGeoType());
                stmt.bindDouble(4, value.getRegion());
                if (value.getFillColor() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFillColor());
                }
                if (value.getStrokeColor() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStrokeColor());
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                stmt.bindLong(7, value.isCheck() ? 1L : 0L);
            }
        };
        this.__preparedStmtOfSetAllChecked = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A single-parameter statement; acquire and release in setAllChecked let repeated
                // calls reuse its compiled form.
                return "UPDATE geofence_detail SET is_check = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM geofence_detail";
            }
        };
    }

    @Override
    public LiveData<List<GeofenceDetail>> observeAll() {
        final String _sql = "SELECT * FROM geofence_detail";
        // The query has no parameters, so it is acquired with 0 argument slots. This same object
        // is reused by every re-run of the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Returns at once. The callable runs when the LiveData becomes active and again each time
        // the invalidation tracker reports a write to geofence_detail, such as insert or deleteAll
        // here. The false argument means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"geofence_detail"}, false, new Callable<List<GeofenceDetail>>() {
            @Override
            public List<GeofenceDetail> call() throws Exception {
                // Each run opens a fresh cursor and closes it in finally, so no cursor outlives a
                // single result list.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfGeofenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_id");
                    final int _cursorIndexOfGeoName = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_name");
                    final int _cursorIndexOfGeoType = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_type");
                    final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
                    final int _cursorIndexOfFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fill_color");
                    final int _cursorIndexOfStrokeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke_color");
                    final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "is_check");
                    // Sized from the row count to avoid regrowth. An empty table yields an empty
                    // list, not null.
                    final List<GeofenceDetail> _result = new ArrayList<GeofenceDetail>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GeofenceDetail _item;
                        final int _tmpGeofenceId;
                        _tmpGeofenceId = _cursor.getInt(_cursorIndexOfGeofenceId);
                        final String _tmpGeoName;
                        _tmpGeoName = _cursor.getString(_cursorIndexOfGeoName);
                        final int _tmpGeoType;
                        _tmpGeoType = _cursor.getInt(_cursorIndexOfGeoType);
                        final double _tmpRegion;
                        _tmpRegion = _cursor.getDouble(_cursorIndexOfRegion);
                        final String _tmpFillColor;
                        _tmpFillColor = _cursor.getString(_cursorIndexOfFillColor);
                        final String _tmpStrokeColor;
                        _tmpStrokeColor = _cursor.getString(_cursorIndexOfStrokeColor);
                        final boolean _tmpIsCheck;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
                        // Any non-zero stored value maps to true: 1 gives true and 0 gives false.
                        _tmpIsCheck = _tmp != 0;
                        _item = new GeofenceDetail(_tmpGeofenceId, _tmpGeoName, _tmpGeoType, _tmpRegion, _tmpFillColor, _tmpStrokeColor, _tmpIsCheck);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared query is released only when the callable is garbage-collected,
                // because the LiveData may re-run it for as long as it lives.
                _statement.release();
            }
        });
    }

    @Override
    public void insert(final GeofenceDetail geofenceDetail) {
        // Room's guard against making this blocking call inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfGeofenceDetail.insert(geofenceDetail);
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs in every case. If insert threw before setTransactionSuccessful, the transaction
            // is rolled back instead of committed.
            this.__db.endTransaction();
        }
    }

    @Override
    public void setAllChecked(final boolean isChecked) {
        this.__db.assertNotSuspendingTransaction();
        // Acquire hands out the shared compiled statement, or a new one if it is already in use.
        // It goes back after the transaction ends.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfSetAllChecked.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isChecked ? 1L : 0L);
        this.__db.beginTransaction();
        try {
            // Touches every row, so setAllChecked(false) clears all selections in one statement.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfSetAllChecked.release(_stmt);
        }
    }

    @Override
    public void updateChecked(final boolean isChecked, final List<String> geofenceIds) {
        this.__db.assertNotSuspendingTransaction();
        // The length of the IN list depends on geofenceIds, so the SQL is built and compiled on
        // each call instead of using a shared statement.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE geofence_detail SET is_check = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE geofence_id IN (");
        final int _inputSize = geofenceIds.size();
        // Appends one ? per id, joined by commas, so three ids give IN (?,?,?). A null list throws
        // at size() before anything runs.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isChecked ? 1L : 0L);
        // Parameter 1 holds the flag, so ids bind from position 2 onward in list order.
        _argIndex = 2;
        for (String _item : geofenceIds) {
            // A null id is bound as SQL NULL, which an IN comparison never matches, so that entry
            // updates no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Reuses the shared DELETE statement and hands it back after the transaction, even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<GeofenceDetail> getChecked() {
        // Returns only rows whose is_check equals exactly 1; the writers here store only 1 or 0.
        final String _sql = "SELECT  * FROM geofence_detail WHERE is_check = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // Runs on the calling thread and blocks until the full list is built, unlike observeAll.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfGeofenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_id");
            final int _cursorIndexOfGeoName = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_name");
            final int _cursorIndexOfGeoType = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_type");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fill_color");
            final int _cursorIndexOfStrokeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke_color");
            final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "is_check");
            final List<GeofenceDetail> _result = new ArrayList<GeofenceDetail>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GeofenceDetail _item;
                final int _tmpGeofenceId;
                _tmpGeofenceId = _cursor.getInt(_cursorIndexOfGeofenceId);
                final String _tmpGeoName;
                _tmpGeoName = _cursor.getString(_cursorIndexOfGeoName);
                final int _tmpGeoType;
                _tmpGeoType = _cursor.getInt(_cursorIndexOfGeoType);
                final double _tmpRegion;
                _tmpRegion = _cursor.getDouble(_cursorIndexOfRegion);
                final String _tmpFillColor;
                _tmpFillColor = _cursor.getString(_cursorIndexOfFillColor);
                final String _tmpStrokeColor;
                _tmpStrokeColor = _cursor.getString(_cursorIndexOfStrokeColor);
                final boolean _tmpIsCheck;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
                _tmpIsCheck = _tmp != 0;
                _item = new GeofenceDetail(_tmpGeofenceId, _tmpGeoName, _tmpGeoType, _tmpRegion, _tmpFillColor, _tmpStrokeColor, _tmpIsCheck);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // This query is used once, so it is released right after the cursor closes.
            _statement.release();
        }
    }
}
