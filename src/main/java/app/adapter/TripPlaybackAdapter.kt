/*
 * Shows the trips of one playback item as a list of cards with times, places, distance, duration,
 * average speed, alert count and driver. setTrips stores the parent item and its trip list and
 * redraws, and a tap on a card reports the row position with that parent item through
 * TripClickListener. clearTrips empties the list and drops the parent.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.trackindia.trackworld.R
import welratec.trakzee.models.TripWisePlaybackItem

class TripPlaybackAdapter(mContext: Context, playbackTripClickListener: TripClickListener) :
    RecyclerView.Adapter<TripPlaybackAdapter.TripViewHolder>() {
    private val context = mContext
    /**
     * Holds the very list handed to setTrips, so clearTrips also empties the caller's list.
     */
    private var trips: ArrayList<TripWisePlaybackItem.Trip> = ArrayList()
    private var selectedItem: TripWisePlaybackItem? = null
    private val listener = playbackTripClickListener

    /**
     * Looks up each card's views once, when the holder is created.
     */
    class TripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: ViewGroup = itemView.findViewById<View>(R.id.layPlaybackTrip) as ViewGroup
        val tripCountView: AppCompatTextView = itemView.findViewById<View>(R.id.tvTripCount) as AppCompatTextView
        val startTimeView: AppCompatTextView = itemView.findViewById<View>(R.id.tvTripStartTime) as AppCompatTextView
        val startLocationView: AppCompatTextView = itemView.findViewById<View>(R.id.tvTripStartLocation) as AppCompatTextView
        val endTimeView: AppCompatTextView = itemView.findViewById<View>(R.id.tvTripEndTime) as AppCompatTextView
        val endLocationView: AppCompatTextView = itemView.findViewById<View>(R.id.tvTripEndLocation) as AppCompatTextView
        val distanceView: AppCompatTextView = itemView.findViewById<View>(R.id.tvTripDistance) as AppCompatTextView
        val durationView: AppCompatTextView = itemView.findViewById<View>(R.id.tvTripRunningDuration) as AppCompatTextView
        val avgSpeedView: AppCompatTextView = itemView.findViewById<View>(R.id.tvTripAvgSpeed) as AppCompatTextView
        val alertView: AppCompatTextView = itemView.findViewById<View>(R.id.tvTripAlert) as AppCompatTextView
        val driverNameView: AppCompatTextView = itemView.findViewById<View>(R.id.tvDriverName) as AppCompatTextView
    }

    /**
     * Returns an empty string when there are no trips; any other index outside the list throws.
     */
    fun getStartDateAt(index: Int): String {
        return if (trips.size > 0) trips[index].startDate else ""
    }

    fun setTrips(item: TripWisePlaybackItem, trips: ArrayList<TripWisePlaybackItem.Trip>) {
        this.selectedItem = item
        this.trips = trips
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.lay_playback_trip, parent, false)
        return TripViewHolder(view)
    }

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        val item = trips[position]
        // Trips are numbered from 1, so position 0 shows the trip label followed by "- 1".
        holder.tripCountView.text = context.getString(R.string.trip) + "- " + (position + 1)
        holder.startTimeView.text = item.startTime
        holder.startLocationView.text = item.startLocation
        holder.endTimeView.text = item.endTime
        holder.endLocationView.text = item.endLocation
        holder.distanceView.text = item.totalDistance.toString()
        holder.durationView.text = item.totalDuration
        holder.avgSpeedView.text = item.avgSpeed.toString()
        holder.alertView.text = item.noOfAlert.toString()
        holder.driverNameView.text = context.getString(R.string.driver) + "- " + item.driverInfo

        // The position is captured when the row is bound, and the parent item is the one from the
        // last setTrips call.
        holder.layout.setOnClickListener { listener.onTripClick(position, selectedItem!!) }
    }

    /**
     * Throws when index is outside the current list.
     */
    fun getTrip(index: Int): TripWisePlaybackItem.Trip {
        return trips[index]
    }

    /**
     * Clearing in place keeps the same list object, so getItemCount drops to 0 and no row can be
     * tapped.
     */
    fun clearTrips() {
        this.selectedItem = null
        trips.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return trips.size
    }

    // region Listener
    interface TripClickListener {
        fun onTripClick(position: Int, item: TripWisePlaybackItem)
    }
    // endregion
}
