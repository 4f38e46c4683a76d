package welratec.trakzee.extra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import r.z.d.Intrinsics;

public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    ActivityCallbacks() {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.b(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.b(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.b(activity, "activity");
        Intrinsics.b(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.b(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.b(activity, "activity");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.b(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.b(activity, "activity");
    }
}
