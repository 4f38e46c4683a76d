/*
 * Screen state for adding or editing an object: an observable list of port specifications,
 * refreshing and saved flags, the object being edited, and a plain editing flag. Views observe the
 * LiveData getters, which are read-only. The setters post their values, so they may be called from
 * any thread, and observers get only the latest value on the main thread.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.AddEditObjectItem;
import welratec.trakzee.models.PortSpecificationItem;

public final class AddEditViewModel extends ViewModel {
   private final MutableLiveData<ArrayList<PortSpecificationItem>> portSpecifications = new MutableLiveData<>();
   private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
   private final MutableLiveData<Boolean> saved = new MutableLiveData<>();
   private final MutableLiveData<AddEditObjectItem> objectItem = new MutableLiveData<>();
   /**
    * Plain field that is not observable, so changing it notifies no one.
    */
   private boolean editing;

   public final boolean getEditing() {
      return this.editing;
   }

   public final void setEditing(boolean editing) {
      this.editing = editing;
   }

   public final LiveData<AddEditObjectItem> getObjectItem() {
      return this.objectItem;
   }

   public final LiveData<ArrayList<PortSpecificationItem>> getPortSpecifications() {
      return this.portSpecifications;
   }

   public final LiveData<Boolean> getRefreshing() {
      return this.refreshing;
   }

   public final LiveData<Boolean> getSaved() {
      return this.saved;
   }

   public final void setObjectItem(AddEditObjectItem addEditObjectItem) {
      Intrinsics.checkParameterIsNotNull(addEditObjectItem, "addEditObjectItem");
      // postValue queues the delivery to the main thread, so getObjectItem().getValue() called
      // right after this may still return the old item.
      this.objectItem.postValue(addEditObjectItem);
   }

   public final void setPortSpecifications(ArrayList<PortSpecificationItem> alPortSpecificationItem) {
      Intrinsics.checkParameterIsNotNull(alPortSpecificationItem, "alPortSpecificationItem");
      this.portSpecifications.postValue(alPortSpecificationItem);
   }

   public final void setRefreshing(boolean refreshing) {
      this.refreshing.postValue(refreshing);
   }

   public final void setSaved(boolean saved) {
      this.saved.postValue(saved);
   }
}
