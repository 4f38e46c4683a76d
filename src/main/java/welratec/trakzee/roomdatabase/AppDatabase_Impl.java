/*
 * Concrete Room database for AppDatabase. It builds the SQLite open helper, whose delegate creates
 * or drops the three tables and starts invalidation tracking each time the database opens. It also
 * hands out one DAO instance per DAO type. The table names in the CREATE, DROP and DELETE
 * statements and in the invalidation tracker are the same three, so a change to one list must be
 * made in all of them.
 */
package welratec.trakzee.roomdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import welratec.trakzee.roomdatabase.geofence.GeofenceDetailDao;
import welratec.trakzee.roomdatabase.geofence.GeofenceDetailDaoImpl;
import welratec.trakzee.roomdatabase.geofence.GeofencePointDao;
import welratec.trakzee.roomdatabase.geofence.GeofencePointDaoImpl;
import welratec.trakzee.roomdatabase.parking.ParkingObjectDao;
import welratec.trakzee.roomdatabase.parking.ParkingObjectDaoImpl;

// What Room's processor generates for AppDatabase (the DAO implementations beside it came that way): the schema
// of the three tables the DAOs query, and the DAOs.
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so a DAO stored by one thread is visible to other threads that call the getters.
     */
    private volatile GeofenceDetailDao geofenceDao;
    private volatile GeofencePointDao geofencePointDao;
    private volatile ParkingObjectDao parkingDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version that Room stores in the database file
        // and compares on open to decide whether createAllTables or a migration runs.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // geofence_id is supplied by the caller, with no AUTOINCREMENT, so inserting an id
                // that already exists conflicts with the stored row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `geofence_detail` (`geofence_id` INTEGER NOT NULL, `geo_name` TEXT, `geo_type` INTEGER NOT NULL, `region` REAL NOT NULL, `fill_color` TEXT, `stroke_color` TEXT, `is_check` INTEGER NOT NULL, PRIMARY KEY(`geofence_id`))");
                // Point ids come from AUTOINCREMENT. Points link to a geofence only through
                // geofence_id, with no foreign key, so deleting a geofence_detail row leaves its
                // points in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `geofence_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `geofence_id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL)");
                // object_id is the caller-supplied key. lat and lon are NOT NULL, so every parking
                // row must carry a position.
                db.execSQL("CREATE TABLE IF NOT EXISTS `parking_object_detail` (`object_id` INTEGER NOT NULL, `object_name` TEXT, `parking_status` INTEGER NOT NULL, `violate_status` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `imei_no` TEXT, PRIMARY KEY(`object_id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // No table references another, so the drop order does not matter.
                db.execSQL("DROP TABLE IF EXISTS `geofence_detail`");
                db.execSQL("DROP TABLE IF EXISTS `geofence_point`");
                db.execSQL("DROP TABLE IF EXISTS `parking_object_detail`");
            }

            // Left empty, so a new database starts with the three empty tables and no seed rows.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened connection on the RoomDatabase base before tracking starts on
                // it.
                mDatabase = db;
                // Starts change tracking on this connection for the tables listed in
                // createInvalidationTracker.
                internalInitInvalidationTracker(db);
            }
        }, "trakzee-1", "trakzee-1");
        // The configured factory builds the real helper under configuration.name, with the
        // delegate as its callback, so the factory chooses the SQLite implementation.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only these tables notify observers of changes; a table left out of this list would never
        // trigger them.
        return new InvalidationTracker(this, "geofence_detail", "geofence_point", "parking_object_detail");
    }

    @Override
    public void clearAllTables() {
        // Opens the database if needed, then removes every row while keeping the tables and the
        // schema version.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `geofence_detail`");
        db.execSQL("DELETE FROM `geofence_point`");
        db.execSQL("DELETE FROM `parking_object_detail`");
    }

    @Override
    public GeofenceDetailDao geofenceDao() {
        // Built on the first call and reused by every later call; the same pattern applies to the
        // other two getters.
        if (geofenceDao == null) {
            geofenceDao = new GeofenceDetailDaoImpl(this);
        }
        return geofenceDao;
    }

    @Override
    public GeofencePointDao geofencePointDao() {
        if (geofencePointDao == null) {
            geofencePointDao = new GeofencePointDaoImpl(this);
        }
        return geofencePointDao;
    }

    @Override
    public ParkingObjectDao parkingDao() {
        if (parkingDao == null) {
            parkingDao = new ParkingObjectDaoImpl(this);
        }
        return parkingDao;
    }
}
