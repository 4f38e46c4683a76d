/*
 * Answers true to single-tap-up events, so the gesture detector reports each tap as handled.
 */
package welratec.trakzee.widget.gesture

import android.view.GestureDetector
import android.view.MotionEvent

class TapListener internal constructor() : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent) = true
}
