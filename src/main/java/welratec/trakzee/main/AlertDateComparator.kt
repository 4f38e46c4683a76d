/*
 * Orders alert items ascending by alertDate; null or non-alert items fail the cast and throw.
 */
package welratec.trakzee.main

import welratec.trakzee.models.TripWisePlaybackItem

class AlertDateComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        val a = (o1 as TripWisePlaybackItem.Trip.Alert).alertDate
        val b = (o2 as TripWisePlaybackItem.Trip.Alert).alertDate
        return kotlin.comparisons.compareValues(a, b)
    }
}
