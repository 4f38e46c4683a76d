// Result of a view-model load: Success(data) or Error(exception).
package app.base

sealed class Resource2<out T> {
    data class Success<out T>(val data: T) : Resource2<T>()
    /**
     * Error is a Resource2<Nothing>, so it fits any Resource2<T> without a cast.
     */
    data class Error(val exception: Exception) : Resource2<Nothing>()
}
