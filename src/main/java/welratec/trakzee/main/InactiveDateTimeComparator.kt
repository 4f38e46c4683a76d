/*
 * Orders inactive items ascending by inactiveDateTime; null or non-inactive items fail the cast
 * and throw an exception.
 */
package welratec.trakzee.main

import welratec.trakzee.models.TripWisePlaybackItem

class InactiveDateTimeComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        val a = (o1 as TripWisePlaybackItem.Inactive).inactiveDateTime
        val b = (o2 as TripWisePlaybackItem.Inactive).inactiveDateTime
        return kotlin.comparisons.compareValues(a, b)
    }
}
