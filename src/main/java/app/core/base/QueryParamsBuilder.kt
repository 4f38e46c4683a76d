// Builds the JSON request body of a mobileservice call from (name to value) pairs; null values are left out.
package app.core.base

import com.google.gson.JsonElement
import com.google.gson.JsonObject

class QueryParamsBuilder {
    companion object {
        @JvmStatic
        fun buildParams(vararg params: Pair<String, Any?>): JsonObject {
            val json = JsonObject()
            for ((key, value) in params) {
                when (value) {
                    null -> {}
                    is JsonElement -> json.add(key, value)
                    is Number -> json.addProperty(key, value)
                    is Boolean -> json.addProperty(key, value)
                    else -> json.addProperty(key, value.toString())
                }
            }
            return json
        }

        @JvmStatic
        fun build(vararg params: Pair<String, Any?>): JsonObject = buildParams(*params)
    }
}
