/*
 * Shares the loaded list of geofences between screens. The MutableLiveData is exposed directly, so
 * any holder can post a new list and every observer receives it.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import welratec.trakzee.models.GeofenceDataBean;

public final class GeofenceListViewModel extends ViewModel {
   private final MutableLiveData<ArrayList<GeofenceDataBean>> geofences = new MutableLiveData<>();

   public final MutableLiveData<ArrayList<GeofenceDataBean>> getGeofences() {
      return this.geofences;
   }
}
