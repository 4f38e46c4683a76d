/*
 * Orders playback markers ascending by their Long date; each argument must cast to
 * PlayBackMarkerDetail.
 */
package welratec.trakzee.main

import welratec.trakzee.models.PlayBackMarkerDetail

class MarkerDateComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        val a: Long = (o1 as PlayBackMarkerDetail<*>).date
        val b: Long = (o2 as PlayBackMarkerDetail<*>).date
        return kotlin.comparisons.compareValues(a, b)
    }
}
