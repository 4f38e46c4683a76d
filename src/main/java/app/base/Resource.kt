// Result of a view-model load (variant used by TooltipViewModel): success(data) or error(exception), plus ApiResponse.toResource().
package app.base

import app.network.ApiResponse

sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val exception: Exception) : Resource<Nothing>()

    companion object {
        fun <T> success(data: T): Resource<T> = Success(data)
        fun error(exception: Exception): Resource<Nothing> = Error(exception)
    }
}

fun <T> ApiResponse<T>.toResource(): Resource<T> {
    val payload = data
    // A success with null data counts as an error, which carries the response message.
    return if (isSuccess && payload != null) Resource.success(payload)
    else Resource.error(IllegalStateException(message))
}
