/*
 * Orders geofence summary rows by one table column chosen by index: 0 name, 1 category, 2 type, 3
 * description, each compared ignoring case. Any other index makes every pair compare as equal.
 */
package welratec.trakzee.reports.addgeofence

import welratec.trakzee.models.GeofenceSummaryItem

class GeofenceColumnComparator internal constructor(private val columnIndex: Int) :
    Comparator<GeofenceSummaryItem> {

    override fun compare(lhs: GeofenceSummaryItem, rhs: GeofenceSummaryItem): Int {
        return when (columnIndex) {
            0 -> lhs.name.compareTo(rhs.name, ignoreCase = true)
            1 -> lhs.geofenceCategory.compareTo(rhs.geofenceCategory, ignoreCase = true)
            2 -> lhs.geofenceType.compareTo(rhs.geofenceType, ignoreCase = true)
            3 -> lhs.description.compareTo(rhs.description, ignoreCase = true)
            else -> 0
        }
    }
}
