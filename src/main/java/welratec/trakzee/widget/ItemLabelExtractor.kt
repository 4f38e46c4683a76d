/*
 * Returns a vehicle model item's model name; a null name throws NullPointerException.
 */
package welratec.trakzee.widget

import app.alrivio.VehicleModelItem

class ItemLabelExtractor : FilterableRecyclerAdapter.TextProvider<VehicleModelItem> {
    override fun apply(item: VehicleModelItem): String = item.vehicleModelName!!
}
