/*
 * Orders fill/drain summary rows by one table column fixed at construction, so the table can sort
 * by whichever header was tapped.
 */
package welratec.trakzee.reports.fuelfilldrain

import welratec.trakzee.models.FuelFillDrainSummaryItem

class FillDrainComparator(private var column: Int) : Comparator<FuelFillDrainSummaryItem> {
    override fun compare(o1: FuelFillDrainSummaryItem, o2: FuelFillDrainSummaryItem): Int {
        // Text columns compare ignoring case, distance and fuel consumed use plain compareTo, and
        // any index outside 0 to 6 treats every pair as equal.
        return when (column) {
            0 -> o1.vehicleNumber.compareTo(o2.vehicleNumber, true)
            1 -> o1.running.compareTo(o2.running, true)
            2 -> o1.idle.compareTo(o2.idle, true)
            3 -> o1.distance.compareTo(o2.distance)
            4 -> o1.fuelConsumed.compareTo(o2.fuelConsumed)
            5 -> o1.fill.compareTo(o2.fill, true)
            6 -> o1.drain.compareTo(o2.drain, true)
            else -> 0
        }
    }
}
