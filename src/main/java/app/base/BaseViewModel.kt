// Base view model: the API client (api), the user's preferences (user) and toJson(...) to build request bodies.
package app.base

import androidx.lifecycle.ViewModel
import app.network.MobileApi
import app.network.ProjectApiClient
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.extra.VTSApplication

abstract class BaseViewModel : ViewModel() {

    val user: AppPreferences
        get() = AppPreferences.getOrCreate(VTSApplication.getInstance())

    /**
     * Built on every access from the current base URL, user and project. Nothing is kept in this
     * class.
     */
    val api: MobileApi
        get() = ProjectApiClient.getOrCreateClient(
            user.baseUrl,
            user.userId,
            user.selectedProjectId
        ).create(MobileApi::class.java)

    /**
     * Null values are left out of the body.
     */
    fun toJson(vararg params: Pair<String, Any?>): JsonObject =
        app.core.base.QueryParamsBuilder.buildParams(*params)
}
