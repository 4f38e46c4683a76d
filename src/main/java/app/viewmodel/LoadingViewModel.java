/*
 * Holds one observable loading flag. setLoading posts from any thread, and observers get the
 * newest value on the main thread.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LoadingViewModel extends ViewModel {
   private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

   public final MutableLiveData<Boolean> getLoading() {
      return this.loading;
   }

   public final void setLoading(boolean loading) {
      this.loading.postValue(loading);
   }
}
