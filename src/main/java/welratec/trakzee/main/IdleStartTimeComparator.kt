/*
 * Orders idle items ascending by startDateTime; null or non-idle items fail the cast and throw.
 */
package welratec.trakzee.main

import welratec.trakzee.models.TripWisePlaybackItem

class IdleStartTimeComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        val a = (o1 as TripWisePlaybackItem.Trip.Idle).startDateTime
        val b = (o2 as TripWisePlaybackItem.Trip.Idle).startDateTime
        return kotlin.comparisons.compareValues(a, b)
    }
}
