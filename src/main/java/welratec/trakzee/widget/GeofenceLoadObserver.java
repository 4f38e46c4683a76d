package welratec.trakzee.widget;

import java.util.ArrayList;

import app.viewmodel.GeofenceListViewModel;

import welratec.trakzee.models.GeofenceDataBean;

public final class GeofenceLoadObserver implements o.a.h<ArrayList<GeofenceDataBean>> {
    final GeofenceListViewModel geofenceViewModel;

    GeofenceLoadObserver(GeofenceListViewModel geofenceListViewModel) {
        this.geofenceViewModel = geofenceListViewModel;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(o.a.n.b disposable) {
        r.z.d.j.b(disposable, "p0");
    }

    @Override
    public void a(ArrayList<GeofenceDataBean> arrayList) {
        r.z.d.j.b(arrayList, "arrayList");
        this.geofenceViewModel.getGeofences().b(arrayList);
    }

    @Override
    public void a(Throwable th) {
        r.z.d.j.b(th, "p0");
    }
}
