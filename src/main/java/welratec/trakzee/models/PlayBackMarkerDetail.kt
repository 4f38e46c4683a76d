/*
 * Wraps one playback marker's payload with its time, index and flag name; each getter casts the
 * generic data to one playback item kind.
 */
package welratec.trakzee.models

class PlayBackMarkerDetail<T>(
    var date: Long,
    type: String,
    var index: Int,
    var data: T?,
    var flagName: String?
) {
    // Falls back to a stop marker when no type has been set
    var type: String? = type
        get() = field ?: "typeStop"

    /**
     * Unchecked cast that throws if data is null or of another kind.
     */
    fun getStopItem(): TripWisePlaybackItem.Stoppage {
        return data as TripWisePlaybackItem.Stoppage
    }

    fun getInactiveItem(): TripWisePlaybackItem.Inactive {
        return data as TripWisePlaybackItem.Inactive
    }

    fun getAlertDetail(): TripWisePlaybackItem.Trip.Alert {
        return data as TripWisePlaybackItem.Trip.Alert
    }

    fun getIdleItem(): TripWisePlaybackItem.Trip.Idle {
        return data as TripWisePlaybackItem.Trip.Idle
    }

    /**
     * Flag markers hold a trip path item.
     */
    fun getFlagItem(): TripWisePlaybackItem.Trip.Path {
        return data as TripWisePlaybackItem.Trip.Path
    }
}
