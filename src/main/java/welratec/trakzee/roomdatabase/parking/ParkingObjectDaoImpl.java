/*
 * Implements the parking object DAO on top of a RoomDatabase, storing ParkingObjectDetail values
 * in the parking_object_detail table. Each write method compiles or borrows a statement, binds
 * values, and runs it inside its own transaction. That transaction is marked successful only after
 * the statement finishes, so a thrown error rolls it back. Booleans are stored as 1 and 0 and
 * turned back into booleans when read. observeAll hands out LiveData that Room's invalidation
 * tracker re-queries after writes to the table made through this database, while it has active
 * observers, so insert, delete, updateViolateStatus and deleteAll all push fresh lists to them.
 */
package welratec.trakzee.roomdatabase.parking;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

public final class ParkingObjectDaoImpl implements ParkingObjectDao {

    /**
     * Shared by all statements below; every method runs its SQL on this database and opens and
     * closes its transactions on it.
     */
    private final RoomDatabase database;

    /**
     * Holds one compiled DELETE that deleteAll borrows with acquire and hands back with release,
     * so the statement is reused across calls instead of recompiled.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Binds a detail into the INSERT OR REPLACE statement; used by insert.
     */
    private final EntityInsertionAdapter<ParkingObjectDetail> insertionAdapter;

    /**
     * Binds only the object_id of a detail into a DELETE; used by delete.
     */
    private final EntityDeletionOrUpdateAdapter<ParkingObjectDetail> deletionAdapter;


    public ParkingObjectDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ParkingObjectDetail>(database) {
            @Override
            public String createQuery() {
                // On a uniqueness conflict the existing row is replaced rather than the insert
                // failing, so re-inserting a row that clashes on a unique column overwrites it.
                // The column order here fixes the bind indexes 1 to 7 below.
                return "INSERT OR REPLACE INTO `parking_object_detail` (`object_id`,`object_name`,"
                        + "`parking_status`,`violate_status`,`lat`,`lon`,`imei_no`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ParkingObjectDetail value) {
                stmt.bindLong(1, value.getObjectId());
                // Null names and null IMEI numbers are stored as SQL NULL, and observeAll reads
                // them back as null strings.
                if (value.getObjectName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getObjectName());
                }
                final int _tmp;
                // true is stored as 1 and false as 0; observeAll maps any nonzero value back to
                // true.
                _tmp = value.getParkingStatus() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getViolateStatus() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                stmt.bindDouble(5, value.getLat());
                stmt.bindDouble(6, value.getLon());
                if (value.getImeiNo() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getImeiNo());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ParkingObjectDetail>(database) {
            @Override
            public String createQuery() {
                // Matches by object_id alone, so the other fields of the passed detail play no
                // part in what is deleted.
                return "DELETE FROM `parking_object_detail` WHERE `object_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ParkingObjectDetail value) {
                stmt.bindLong(1, value.getObjectId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM parking_object_detail";
                return _query;
            }
        };
    }

    @Override
    public void insert(ParkingObjectDetail detail) {
        // Room guard that throws if this blocking call runs inside a suspending (coroutine)
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(detail);
            // Marking success before endTransaction commits the insert; if insert throws, this
            // line is skipped and endTransaction rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(ParkingObjectDetail detail) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the bound DELETE; a detail whose id matches no row deletes nothing and raises
            // no error.
            deletionAdapter.handle(detail);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        database.assertNotSuspendingTransaction();
        // The borrowed statement goes back to deleteStatement in the finally block even when the
        // delete fails, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        database.beginTransaction();
        int result;
        try {
            // Returns the number of rows removed, 0 when the table is already empty.
            result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public int updateViolateStatus(List<Integer> objectIds, boolean violateStatus) {
        database.assertNotSuspendingTransaction();
        // Builds the UPDATE text with one placeholder per id, e.g. ids [4, 9] give "UPDATE
        // parking_object_detail SET violate_status = ? WHERE object_id IN (?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE parking_object_detail SET violate_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE object_id IN (");
        // A null list throws NullPointerException here, before any SQL runs.
        final int _inputSize = objectIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on every call because the SQL text changes with the list size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        final int _tmp = violateStatus ? 1 : 0;
        // Placeholder 1 is the flag, so ids start at index 2; for [4, 9] and true the bindings are
        // 1, 4, 9.
        _stmt.bindLong(1, _tmp);
        int _argIndex = 2;
        for (Integer _item : objectIds) {
            // A null id binds SQL NULL, which never compares equal inside IN, so it updates no
            // row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        int result;
        try {
            // Returns how many rows matched one of the ids, even if their flag already had the new
            // value.
            result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<ParkingObjectDetail>> observeAll() {
        final String _sql = "SELECT * FROM parking_object_detail";
        // One pooled query with no arguments is acquired here and reused for every re-run of the
        // callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The array names the table whose changes trigger a re-query; false means the query is not
        // wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"parking_object_detail"}, false, new Callable<List<ParkingObjectDetail>>() {
            @Override
            public List<ParkingObjectDetail> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up once per run, and the lookup throws if the
                    // table lacks any expected column.
                    final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
                    final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
                    final int _cursorIndexOfParkingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_status");
                    final int _cursorIndexOfViolateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "violate_status");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_no");
                    // An empty table yields an empty list rather than null.
                    final List<ParkingObjectDetail> _result = new ArrayList<ParkingObjectDetail>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ParkingObjectDetail _item;
                        // Each row becomes a new detail filled through its setters, so
                        // ParkingObjectDetail needs a public no-argument constructor.
                        _item = new ParkingObjectDetail();
                        final int _tmpObjectId;
                        _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
                        _item.setObjectId(_tmpObjectId);
                        final String _tmpObjectName;
                        _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                        _item.setObjectName(_tmpObjectName);
                        final boolean _tmpParkingStatus;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfParkingStatus);
                        _tmpParkingStatus = _tmp != 0;
                        _item.setParkingStatus(_tmpParkingStatus);
                        final boolean _tmpViolateStatus;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfViolateStatus);
                        _tmpViolateStatus = _tmp_1 != 0;
                        _item.setViolateStatus(_tmpViolateStatus);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        _item.setLat(_tmpLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        _item.setLon(_tmpLon);
                        final String _tmpImeiNo;
                        _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
                        _item.setImeiNo(_tmpImeiNo);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so a failure while mapping rows does not leak the cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query to Room only when the callable is garbage collected,
                // since the LiveData may re-run it at any time until then.
                _statement.release();
            }
        });
    }

}
