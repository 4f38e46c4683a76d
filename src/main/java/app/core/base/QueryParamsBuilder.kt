// Builds the JSON request body of a mobileservice call from (name to value) pairs; null values are left out.
package app.core.base

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class QueryParamsBuilder {
    companion object {
        @JvmStatic
        fun buildParams(vararg params: Pair<String, Any?>): JsonObject {
            val json = JsonObject()
            for ((key, value) in params) {
                when (value) {
                    // A null value leaves the key out entirely. A JsonElement is nested as is. Any
                    // other object is sent as its toString() text.
                    null -> {}
                    is JsonElement -> json.add(key, value)
                    is Number -> json.addProperty(key, value)
                    is Boolean -> json.addProperty(key, value)
                    is Char -> json.addProperty(key, value)
                    else -> json.addProperty(key, value.toString())
                }
            }
            // Keys appear in argument order, and a repeated key keeps its last value.
            return json
        }

        // The list (with item added, for the object objectId) as a JSON array value
        @JvmStatic
        fun toParam(items: ArrayList<*>, objectId: Int, item: Any?): JsonElement =
            Gson().toJsonTree(if (item == null) items else ArrayList<Any?>(items).apply { add(item) })
    }
}
