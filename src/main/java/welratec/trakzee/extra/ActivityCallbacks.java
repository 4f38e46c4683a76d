/*
 * Watches activity lifecycle events, and only creation does real work. When a GeofenceActivity is
 * created while SingleVehicleActivity.instance is set, is a different object and is not destroyed,
 * the new activity is added to the application's shared activity list. Every other callback only
 * checks that its arguments are non-null.
 */
package welratec.trakzee.extra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.main.SingleVehicleActivity;
import welratec.trakzee.widget.GeofenceActivity;

public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Package-private, so only code in this package, such as VTSApplication.onCreate, can create
     * and register it.
     */
    ActivityCallbacks() {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    // A screen opened over the single vehicle's view (its options and what they open): the floating window's tap finishes it.
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        SingleVehicleActivity singleVehicle = SingleVehicleActivity.instance;
        // All four checks must pass. If there is no live single-vehicle screen, or the created
        // activity is that screen itself, nothing is recorded.
        if (activity instanceof GeofenceActivity && singleVehicle != null && singleVehicle != activity && !singleVehicle.isDestroyed()) {
            // Appends through addActivity, which throws if the application's onCreate has not yet
            // created the list.
            VTSApplication.getInstance().addActivity((GeofenceActivity) activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }
}
