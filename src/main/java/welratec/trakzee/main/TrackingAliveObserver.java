/*
 * Shared LiveData observer that only logs each tracking-alive value at error level under
 * BottomNavigationActivity's tag. It changes no state.
 */
package welratec.trakzee.main;

import android.util.Log;

import androidx.lifecycle.Observer;

final class TrackingAliveObserver<T> implements Observer<Boolean> {
    public static final TrackingAliveObserver INSTANCE = new TrackingAliveObserver<>();

    @Override
    public final void onChanged(Boolean bool) {
        Log.e(BottomNavigationActivity.getTag(), "getTrackingAlive: " + bool);
    }
}
