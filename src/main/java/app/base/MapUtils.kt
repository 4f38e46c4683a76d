// MapUtils.createParams/buildParams and MapUtils.QueryParamsBuilder: the names some screens build request bodies
// under; all of them are app.core.base.QueryParamsBuilder.
package app.base

import com.google.gson.JsonObject

object MapUtils {

    @JvmStatic
    fun createParams(vararg params: Pair<String, Any?>): JsonObject =
        app.core.base.QueryParamsBuilder.buildParams(*params)

    @JvmStatic
    fun buildParams(vararg params: Pair<String, Any?>): JsonObject = createParams(*params)

    object QueryParamsBuilder {
        @JvmStatic
        fun build(vararg params: Pair<String, Any?>): JsonObject = createParams(*params)

        @JvmStatic
        fun buildParams(vararg params: Pair<String, Any?>): JsonObject = createParams(*params)
    }
}
