/*
 * Orders POIs by table column, ignoring case: column 0 by place name, column 1 by type, and others
 * as equal.
 */
package welratec.trakzee.reports.addpoi

import welratec.trakzee.models.POIItem

class PoiSortComparator(private val column: Int) : Comparator<POIItem> {
  override fun compare(o1: POIItem, o2: POIItem): Int {
    return when (column) {
      0 -> o1.placeName.compareTo(o2.placeName, true)
      1 -> o1.poiType.compareTo(o2.poiType, true)
      else -> 0
    }
  }
}
