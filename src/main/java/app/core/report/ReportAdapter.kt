// Report table adapter that hands the tapped row item to OnItemClickListener.openMap (AC-misused detail table).
package app.core.report

import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import com.welratec.report.overview.interfaces.TableItem
import com.welratec.report.overview.model.ColumnHeader

open class ReportAdapter<T : TableItem>(
    tableLayout: FixTableLayout,
    titles: ArrayList<ColumnHeader>,
    bottomTexts: ArrayList<ColumnHeader>,
    cornerText: String,
    private val itemClickListener: OnItemClickListener<T>?
) : TableAdapter<T>(tableLayout, titles, bottomTexts, cornerText) {

    /**
     * Being a fun interface, it lets Kotlin callers pass a lambda.
     */
    fun interface OnItemClickListener<T> {
        fun openMap(item: T)
    }

    init {
        // The table's first callback argument is ignored; with a null listener, taps do nothing.
        setOnItemClickListener { _, item -> itemClickListener?.openMap(item) }
    }
}
