// Report table adapter that hands the tapped row item to a ReportItemListener (ADAS, ignition detail tables).
package app.core.report

import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import com.welratec.report.overview.interfaces.TableItem
import com.welratec.report.overview.model.ColumnHeader

open class ReportTableAdapter<T : TableItem>(
    tableLayout: FixTableLayout,
    titles: ArrayList<ColumnHeader>,
    bottomTexts: ArrayList<ColumnHeader>,
    cornerText: String,
    private val itemListener: ReportItemListener<T>?
) : TableAdapter<T>(tableLayout, titles, bottomTexts, cornerText) {

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface ReportItemListener<T> {
        fun onItemClick(item: T)
    }

    init {
        // Every row tap is passed on as the row's item. With a null listener taps are ignored.
        setOnItemClickListener { _, item -> itemListener?.onItemClick(item) }
    }
}
