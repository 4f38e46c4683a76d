/*
 * Orders schedule command items by one text column chosen when the comparator is built, so a tap
 * on a table title can sort the rows by that column.
 */
package welratec.trakzee.reports.schedulecommand

import welratec.trakzee.models.ScheduleCommandItem

// Compares schedule items by the column at the given index, ignoring case.
internal class ColumnComparator : Comparator<ScheduleCommandItem> {

    private var id = -1

    constructor(id: Int) {
        this.id = id
    }

    override fun compare(schedule1: ScheduleCommandItem, schedule2: ScheduleCommandItem): Int {
        // Index 0 sorts by company, 1 by type, 2 by device type, 3 by command and 4 by
        // schedule-for. Any other index, including the default -1, makes every pair compare equal.
        return when (id) {
            0 -> schedule1.company.compareTo(schedule2.company, true)
            1 -> schedule1.type.compareTo(schedule2.type, true)
            2 -> schedule1.deviceType.compareTo(schedule2.deviceType, true)
            3 -> schedule1.command.compareTo(schedule2.command, true)
            4 -> schedule1.scheduleFor.compareTo(schedule2.scheduleFor, true)

            else -> 0
        }
    }
}
