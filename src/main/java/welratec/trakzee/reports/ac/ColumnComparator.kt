/*
 * Orders AcSummaryItem rows by one column chosen by index from 0 to 10. Vehicle number, driver and
 * current status compare ignoring case, and the other fields use their own compareTo. Any other
 * index returns 0, which treats all rows as equal.
 */
package welratec.trakzee.reports.ac

import welratec.trakzee.models.AcSummaryItem

class ColumnComparator(private val mColumnIndex: Int) : Comparator<AcSummaryItem> {

    override fun compare(item1: AcSummaryItem, item2: AcSummaryItem): Int {
        when (mColumnIndex) {
            0 -> return item1.vehicleNo.compareTo(item2.vehicleNo, true)
            1 -> return item1.onDistance.compareTo(item2.onDistance)
            2 -> return item1.onDuration.compareTo(item2.onDuration)
            3 -> return item1.onTimes.compareTo(item2.onTimes)
            4 -> return item1.offDistance.compareTo(item2.offDistance)
            5 -> return item1.offDuration.compareTo(item2.offDuration)
            6 -> return item1.offTimes.compareTo(item2.offTimes)
            7 -> return item1.running.compareTo(item2.running)
            8 -> return item1.idle.compareTo(item2.idle)
            9 -> return item1.driver.compareTo(item2.driver, true)
            10 -> return item1.currentStatus.compareTo(item2.currentStatus, true)
        }
        return 0
    }
}
