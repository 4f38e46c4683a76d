/*
 * Shares one observable visibility flag. It starts unset, so getValue() returns null until a value
 * is set or posted.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class VisibilityViewModel extends ViewModel {
   private MutableLiveData<Boolean> visible = new MutableLiveData<>();

   public final MutableLiveData<Boolean> getVisible() {
      return this.visible;
   }
}
