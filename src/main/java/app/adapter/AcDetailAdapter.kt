// Table adapter of the AC detail report (AcDetailActivity): a TableAdapter<AcDetailItem> that reports row taps to an OnItemClickListener.
package app.adapter

import android.widget.TextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import com.welratec.report.overview.model.ColumnHeader
import welratec.trakzee.models.AcDetailItem

open class AcDetailAdapter(
    tableLayout: FixTableLayout,
    titles: ArrayList<ColumnHeader>,
    bottomTexts: ArrayList<ColumnHeader>,
    cornerText: String,
    private val itemClickListener: OnItemClickListener?
) : TableAdapter<AcDetailItem>(tableLayout, titles, bottomTexts, cornerText) {

    interface OnItemClickListener {
        fun onItemClick(item: AcDetailItem)
    }

    init {
        // Every row tap is passed on with its item. With a null listener taps are ignored, but the
        // table still shows.
        setOnItemClickListener { _, item -> itemClickListener?.onItemClick(item) }
    }

}
