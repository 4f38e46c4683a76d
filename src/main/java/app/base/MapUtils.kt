// Builds JSON request bodies from key/value pairs: MapUtils.createParams/buildParams and MapUtils.QueryParamsBuilder.build/buildParams.
package app.base

import com.google.gson.JsonElement
import com.google.gson.JsonObject

object MapUtils {

    @JvmStatic
    fun createParams(vararg params: Pair<String, Any?>): JsonObject {
        val json = JsonObject()
        for ((key, value) in params) {
            when (value) {
                null -> {}
                is JsonElement -> json.add(key, value)
                is Number -> json.addProperty(key, value)
                is Boolean -> json.addProperty(key, value)
                is Char -> json.addProperty(key, value)
                else -> json.addProperty(key, value.toString())
            }
        }
        return json
    }

    @JvmStatic
    fun buildParams(vararg params: Pair<String, Any?>): JsonObject = createParams(*params)

    object QueryParamsBuilder {
        @JvmStatic
        fun build(vararg params: Pair<String, Any?>): JsonObject = createParams(*params)

        @JvmStatic
        fun buildParams(vararg params: Pair<String, Any?>): JsonObject = createParams(*params)
    }
}
