/*
 * Orders stoppages ascending by arrivalMillis; null or non-stoppage items fail the cast and throw
 * an exception.
 */
package welratec.trakzee.main

import welratec.trakzee.models.TripWisePlaybackItem

class StoppageArrivalComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        val a: Long = (o1 as TripWisePlaybackItem.Stoppage).arrivalMillis
        val b: Long = (o2 as TripWisePlaybackItem.Stoppage).arrivalMillis
        return kotlin.comparisons.compareValues(a, b)
    }
}
