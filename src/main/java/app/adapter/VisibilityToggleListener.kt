/*
 * Click handler that switches a graph holder's chartGroup between invisible and visible; any other
 * state, such as GONE, becomes INVISIBLE.
 */
package app.adapter

import android.view.View

internal class VisibilityToggleListener(private val holder: DashboardGraphAdapter.GraphViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.chartGroup.visibility =
            if (holder.chartGroup.visibility == View.INVISIBLE) View.VISIBLE else View.INVISIBLE
    }
}
