package welratec.trakzee.fragment.dashboard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds no state, so any instance behaves the same as another.
 */
public final class DashboardViewModel extends ViewModel {
    public DashboardViewModel() {
        // Two live data holders are created but not kept.
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
