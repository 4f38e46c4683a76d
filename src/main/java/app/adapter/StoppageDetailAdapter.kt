/*
 * Builds a fixed table of stoppage details in which the left cell of each row shows the stop label
 * in the highlight color. ImageHelper maps each row's stopNo to a bean whose imageId goes to
 * setEmptyImage. Only start, end and continue rows keep the image setup from that call.
 */
package app.adapter

import androidx.core.content.ContextCompat
import android.view.View
import com.trackindia.trackworld.R
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import com.welratec.report.overview.model.ColumnHeader
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.models.StoppageDetailItem

class StoppageDetailAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<ColumnHeader>,
    bottomText: ArrayList<ColumnHeader>,
    cornerText: String,
) : TableAdapter<StoppageDetailItem>(fixTableLayout, titles, bottomText, cornerText) {

    private val context = fixTableLayout.context
    private val helper = ImageHelper(context)

    init {
        setOnLeftCellBoundListener { position, textView, imageView, _ ->
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_highlight)) // First column of every row uses the highlight color.
            val bean = helper.getStoppageDetailBean(getItem(position).stopNo)
            // The match ignores case, so "END" or "Start" takes this branch, while a numbered stop
            // such as "3" goes to the else branch.
            if(getItem(position).stopNo.toLowerCase().equals("start", true)
                || getItem(position).stopNo.toLowerCase().equals("end", true)
                || getItem(position).stopNo.toLowerCase().equals("continue", true)) {
                setEmptyImage(bean.imageId, imageView, textView)
            } else {
                setEmptyImage(bean.imageId, imageView, textView)
                // After setEmptyImage, ordinary stops hide the image, show the text and apply the
                // highlight color again, so only the label appears.
                imageView.visibility = View.GONE
                textView.visibility = View.VISIBLE
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_highlight))
            }
        }
    }
}
