/*
 * Turns any error into an empty DataListResponse, so an onErrorReturn stream emits a value and
 * does not fail.
 */
package welratec.trakzee.main

import app.network.DataListResponse
import io.reactivex.functions.Function

internal object ErrorToEmptyResponseMapper : Function<Throwable, DataListResponse> {
    override fun apply(v: Throwable): DataListResponse {
        return DataListResponse.empty()
    }
}
