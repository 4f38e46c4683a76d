/*
 * Maps each POIItem to its place name, giving TableAdapter the text its item filter uses for
 * search.
 */
package welratec.trakzee.reports.addpoi

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.POIItem

class PlaceNameMapper : TableAdapter.ItemFilter<POIItem> {
    override fun apply(item: POIItem): String = item.placeName
}
