// Records in AppPreferences whether the app is in the foreground (appStatus) as the observed screen starts and stops.
package welratec.trakzee.extra

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Only ON_START and ON_STOP change appStatus; every other event leaves it unchanged.
 */
class ForegroundBackgroundListener(private val context: Context) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Preferences are looked up on each event, not held.
            Lifecycle.Event.ON_START -> AppPreferences.getOrCreate(context).setAppStatus(true)
            Lifecycle.Event.ON_STOP -> AppPreferences.getOrCreate(context).setAppStatus(false)
            else -> {}
        }
    }
}
