package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.Resource2
import kotlinx.coroutines.launch
import com.google.gson.JsonObject
import welratec.trakzee.models.WidgetArrangementItem

class DashboardWidgetEditViewModel : BaseViewModel() {
    val dashboardResultLiveData = s_2<Resource2<String>>()
    var widgetArrangementLiveData = s_2<ArrayList<WidgetArrangementItem>>()
        private set
    var progressLiveData = s_2<Boolean>()
        private set
    var saveStatusLiveData = s_2<Boolean>()
        private set
    
    fun saveDashboardWidgetRights(mode: Int, configJson: l_2) {
        viewModelScope.launch {
            try {
                val body = mobileApi().addModifiedUserDashboardConfig(
                    buildParams(
                        "user_id" to userInfo().userId(),
                        "project_id" to userInfo().projectId(),
                        "mode" to mode,
                        "config_json" to configJson
                    )
                )
                if (body.isSuccess()) {
                    dashboardResultLiveData.postValue(Resource2.Success(body.getMessage().orEmpty()))
                } else {
                    dashboardResultLiveData.postValue(Resource2.Error(IllegalStateException(body.getMessage())))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                dashboardResultLiveData.postValue(Resource2.Error(e))
            }
        }
    }
    
    fun setWidgetArrangementItems(widgetArrangementItems: ArrayList<WidgetArrangementItem>) {
        widgetArrangementLiveData.postValue(widgetArrangementItems)
    }

    fun setSaveStatus(status: Boolean) {
        saveStatusLiveData.postValue(status)
    }
}
