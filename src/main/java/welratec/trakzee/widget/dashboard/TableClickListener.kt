/*
 * Opens a nested table on click. It reads the last row of table.tableData, and if the cell at
 * position 1 is clickable, it passes that cell's table and that table's row count, as text, to
 * AppUtils.openTable.
 */
package welratec.trakzee.widget.dashboard

import android.view.View
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.Table
import welratec.trakzee.models.TableData
import java.util.concurrent.atomic.AtomicReference

internal class TableClickListener(
    private val table: Table,
    private val widget: MoreAlertsWidget,
    ref: AtomicReference<Float?>,
    flag: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        for (index in (table.tableData[table.tableData.size - 1] as ArrayList<*>).indices) {
            // Only cell index 1 is checked; other cells in the row are ignored.
            if (index == 1) {
                if (((table.tableData[table.tableData.size - 1] as ArrayList<*>)[index] as TableData).isClickable)
                    AppUtils.openTable(
                        widget.context,
                        ((table.tableData[table.tableData.size - 1] as ArrayList<*>)[index] as TableData).table,
                        ((table.tableData[table.tableData.size - 1] as ArrayList<*>)[index] as TableData).table.tableData.size.toString()
                    )
            }
        }
    }
}
