/*
 * Sends a form's key/value pairs to a named mobile service method and publishes the outcome as a
 * Resource2 in tableResultLiveData. buildRequestBody puts the current user's id first and then
 * adds each pair. On success the response's pop_up_msg string is reported, or an empty string when
 * there is no data. Server failures and thrown exceptions are both posted as errors.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.Resource2
import kotlinx.coroutines.launch
import app.network.ApiResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.google.gson.JsonObject

class TableFormViewModel : BaseViewModel() {
    val tableResultLiveData = MutableLiveData<Resource2<String>>()

    fun saveTableFormData(methodName: String, alRequestParameter: ArrayList<Pair<String, String>>) {
        viewModelScope.launch {
            try {
                val body = suspendCoroutineUninterceptedOrReturn<ApiResponse<JsonObject>> { cont -> api.callMobileService(methodName, buildRequestBody(alRequestParameter), cont) }
                if (body.isSuccess()) {
                    val data = body.getData()
                    if (data == null) {
                        // No payload: report success with an empty message
                        tableResultLiveData.postValue(Resource2.Success(""))
                    } else {
                        // If pop_up_msg is missing, this lookup throws, and the catch posts an
                        // error instead of success.
                        tableResultLiveData.postValue(
                            Resource2.Success(data.get("pop_up_msg").asString))
                    }
                } else {
                    tableResultLiveData.postValue(
                        Resource2.Error(IllegalStateException(body.getMessage())))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                tableResultLiveData.postValue(Resource2.Error(e))
            }
        }
    }

    // Request body: the user id followed by each given key/value pair
    private fun buildRequestBody(parameters: ArrayList<Pair<String, String>>): JsonObject {
        val jsonObject = toJson("user_id" to user.userId)
        // addProperty replaces an existing key, so a pair named user_id overwrites the user's id,
        // and later duplicates overwrite earlier ones.
        parameters.forEach { (key, value) ->
            jsonObject.addProperty(key, value)
        }
        return jsonObject
    }
}
