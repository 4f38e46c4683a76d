/*
 * Carries live tracking state for a screen: a loading flag exposed as MutableLiveData, and the
 * latest tracking item, which setTrackingItem posts so that it may be called off the main thread.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.LiveTrackingItems;

public final class LiveTrackingViewModel extends ViewModel {
   private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
   private final MutableLiveData<LiveTrackingItems> trackingItem = new MutableLiveData<>();

   public final MutableLiveData<Boolean> getLoading() {
      return this.loading;
   }

   public final void setTrackingItem(LiveTrackingItems trackingItem) {
      Intrinsics.checkParameterIsNotNull(trackingItem, "trackingItem");
      this.trackingItem.postValue(trackingItem);
   }
}
