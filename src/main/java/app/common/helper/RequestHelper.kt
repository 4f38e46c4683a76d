// Builds the JSON body of a mobileservice request from name/value pairs.
package app.common.helper

import com.google.gson.JsonObject

object RequestHelper {
    @JvmStatic
    fun createBody(vararg params: Pair<String, Any?>): JsonObject {
        val body = JsonObject()
        for ((name, value) in params) {
            when (value) {
                // A null value becomes an explicit JSON null, whereas
                // QueryParamsBuilder.buildParams leaves the key out.
                null -> body.add(name, com.google.gson.JsonNull.INSTANCE)
                is Number -> body.addProperty(name, value)
                is Boolean -> body.addProperty(name, value)
                is Char -> body.addProperty(name, value)
                else -> body.addProperty(name, value.toString())
            }
        }
        return body
    }
}
