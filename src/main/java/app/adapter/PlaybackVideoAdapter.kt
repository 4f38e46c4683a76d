/*
 * Lists recorded playback video clips in a RecyclerView, showing each clip's duration and its
 * from–to time range. setData replaces the whole list and redraws it. Each row passes its clip to
 * the OnVideoClickListener supplied at construction when it is tapped.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.trackindia.trackworld.R
import welratec.trakzee.models.PlaybackVideoListItem

class PlaybackVideoAdapter(
    private val context: Context,
    private val onVideoClickListener: OnVideoClickListener
) : RecyclerView.Adapter<PlaybackVideoAdapter.VideoViewHolder>() {
    private var urlList: ArrayList<PlaybackVideoListItem> = ArrayList()

    fun setData(urlList: ArrayList<PlaybackVideoListItem>) {
        // Keeps the caller's list rather than a copy and refreshes every row.
        this.urlList = urlList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: VideoViewHolder, position: Int) {
        // Only the last row hides its divider
        viewHolder.viewDivider.visibility =
            if (position == urlList.size - 1) View.GONE else View.VISIBLE
        viewHolder.tvDuration.text = urlList[position].duration
        // Shown as "from - to", joining the two date-time strings as they come.
        viewHolder.tvFromTo.text = urlList[position].fromDateTime + " - " + urlList[position].toDateTime
        viewHolder.layPlaybackVideo.setOnClickListener {
            // The position is captured when the row is bound, so the list must not change without
            // a new notify before the tap.
            onVideoClickListener.onVideoClick(urlList[position])
        }
    }

    override fun getItemCount(): Int {
        return urlList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.lay_playback_video_item, parent, false)
        return VideoViewHolder(view)
    }

    interface OnVideoClickListener {
        fun onVideoClick(item: PlaybackVideoListItem)
    }

    /**
     * Looks up each child view once per holder, and the casts fix the type each layout id must
     * have.
     */
    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDuration: AppCompatTextView =
            itemView.findViewById<View>(R.id.tvDuration) as AppCompatTextView
        val tvFromTo: AppCompatTextView =
            itemView.findViewById<View>(R.id.tvFromTo) as AppCompatTextView
        val viewDivider: View = itemView.findViewById<View>(R.id.viewDivider) as View
        val layPlaybackVideo: ViewGroup =
            itemView.findViewById<View>(R.id.layPlaybackVideo) as ViewGroup
    }
}
