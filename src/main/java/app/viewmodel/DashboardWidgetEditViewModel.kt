/*
 * Holds state for editing dashboard widgets: the arranged widget list, a progress flag, a save
 * status and the result of saving. Outside code can read the list, progress and save-status
 * holders but cannot replace them. saveDashboardWidgetRights sends the user's dashboard config to
 * the API in the view-model scope and reports the outcome through dashboardResultLiveData. The
 * setters post their values, so they may be called from any thread.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.Resource2
import kotlinx.coroutines.launch
import app.network.ApiResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import welratec.trakzee.models.WidgetArrangementItem

class DashboardWidgetEditViewModel : BaseViewModel() {
    val dashboardResultLiveData = MutableLiveData<Resource2<String>>()
    var widgetArrangementLiveData = MutableLiveData<ArrayList<WidgetArrangementItem>>()
        private set
    var progressLiveData = MutableLiveData<Boolean>()
        private set
    var saveStatusLiveData = MutableLiveData<Boolean>()
        private set
    
    fun saveDashboardWidgetRights(mode: Int, configJson: JsonElement) {
        viewModelScope.launch {
            try {
                // Calls the suspending API method in its continuation-passing form; the body comes
                // back either at once or when the call resumes, and anything thrown lands in the
                // catch below.
                val body = suspendCoroutineUninterceptedOrReturn<ApiResponse<JsonObject>> { cont -> api.addModifiedUserDashboardConfig(
                    toJson(
                        "user_id" to user.userId,
                        "project_id" to user.projectId,
                        "mode" to mode,
                        "config_json" to configJson
                    )
                , cont) }
                if (body.isSuccess()) {
                    // A null server message becomes an empty success message.
                    dashboardResultLiveData.postValue(Resource2.Success(body.getMessage().orEmpty()))
                } else {
                    // The server message, which may be null, becomes the error's exception
                    // message.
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
