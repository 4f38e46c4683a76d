// List of an MDVR's camera channels (PlaybackVideoChannelListActivity); a row click hands the channel and its number on.
package app.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.trackindia.trackworld.R
import welratec.trakzee.models.VideoData

class ChannelListAdapter(
    private val context: Context,
    private val onChannelClickListener: OnChannelClickListener
) : RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder>() {
    /**
     * setChannels stores the caller's list itself, so later changes to it show only after the next
     * notify.
     */
    private var channels: ArrayList<VideoData> = ArrayList()

    fun setChannels(channels: ArrayList<VideoData>) {
        this.channels = channels
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.lay_playback_channel_item, parent, false)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]
        // Only the last row hides its divider
        holder.viewDivider.visibility = if (position == channels.size - 1) View.GONE else View.VISIBLE
        holder.tvChannelName.text = channel.channelTitle
        // Only the layChannel area reacts to taps.
        holder.layChannel.setOnClickListener {
            // A missing channel number is passed as "".
            onChannelClickListener.onChannelClick(channel, channel.channelNumber ?: "")
        }
    }

    override fun getItemCount(): Int = channels.size

    interface OnChannelClickListener {
        fun onChannelClick(liveVideoItem: VideoData, channelNum: String)
    }

    class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvChannelName: AppCompatTextView = itemView.findViewById(R.id.tvChannelName)
        val viewDivider: View = itemView.findViewById(R.id.viewDivider)
        val layChannel: ViewGroup = itemView.findViewById(R.id.layChannel)
    }
}
