/*
 * Holds one observable AddConditionItem for screens to set and watch. The MutableLiveData is
 * exposed directly, so callers write it themselves.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import welratec.trakzee.models.AddConditionItem;

public final class AddConditionViewModel extends ViewModel {
   private final MutableLiveData<AddConditionItem> addCondition = new MutableLiveData<>();

   public final MutableLiveData<AddConditionItem> getAddCondition() {
      return this.addCondition;
   }
}
