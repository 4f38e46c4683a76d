/*
 * Receives the geofence list built by GeofenceActivity.loadGeofencesFromDb and, on the main
 * thread, posts it to the view model's geofences LiveData for the screen to observe. Subscription,
 * completion and errors are ignored, so a failed load posts nothing.
 */
package welratec.trakzee.widget;

import java.util.ArrayList;

import app.viewmodel.GeofenceListViewModel;

import welratec.trakzee.models.GeofenceDataBean;

public final class GeofenceLoadObserver implements io.reactivex.Observer<ArrayList<GeofenceDataBean>> {
    final GeofenceListViewModel geofenceViewModel;

    /**
     * Package-private, so only code in this package can create one.
     */
    GeofenceLoadObserver(GeofenceListViewModel geofenceListViewModel) {
        this.geofenceViewModel = geofenceListViewModel;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposable, "p0");
    }

    @Override
    public void onNext(ArrayList<GeofenceDataBean> arrayList) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(arrayList, "arrayList");
        this.geofenceViewModel.getGeofences().postValue(arrayList);
    }

    @Override
    public void onError(Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(th, "p0");
    }
}
