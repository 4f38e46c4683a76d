/*
 * Declares a callback receiving the view holder of an item starting a swipe.
 */
package welratec.trakzee.widget.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeStartListener {
    void onStartSwipe(RecyclerView.ViewHolder viewHolder);
}
