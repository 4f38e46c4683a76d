/*
 * Keeps one Room database for the whole process and gives out its geofence, geofence-point and
 * parking DAOs. Callers go through getInstance, which builds the database on first use.
 */
package welratec.trakzee.roomdatabase

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import welratec.trakzee.roomdatabase.geofence.GeofenceDetailDao
import welratec.trakzee.roomdatabase.geofence.GeofencePointDao
import welratec.trakzee.roomdatabase.parking.ParkingObjectDao

// The app's Room database: the geofences shown on the maps and the objects watched in parking mode.
abstract class AppDatabase : RoomDatabase() {
    abstract fun geofenceDao(): GeofenceDetailDao

    abstract fun geofencePointDao(): GeofencePointDao

    abstract fun parkingDao(): ParkingObjectDao

    companion object {
        /**
         * Volatile, so a thread that reads it outside the lock sees a fully built instance.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The application context keeps the singleton from holding an activity; after a
                // version change with no migration, Room drops and recreates the tables.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "trakzee.db")
                    .fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }

    }
}
