/*
 * Orders trips by start time, returning only -1, 0 or 1; for example, 100 against 250 gives -1.
 */
package welratec.trakzee.main

import welratec.trakzee.models.TripWisePlaybackItem

/**
 * Sorts trips ascending by [TripWisePlaybackItem.Trip.startMillis].
 */
internal object StartMillisComparator : Comparator<TripWisePlaybackItem.Trip> {
    override fun compare(o1: TripWisePlaybackItem.Trip, o2: TripWisePlaybackItem.Trip): Int = when {
        o1.startMillis < o2.startMillis -> -1
        o1.startMillis == o2.startMillis -> 0
        else -> 1
    }
}
