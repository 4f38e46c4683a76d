package welratec.trakzee.main

import app.network.DataListResponse
import o.a.p.f

internal object ErrorToEmptyResponseMapper : f<Throwable, DataListResponse> {
    override fun apply(v: Throwable): DataListResponse {
        return DataListResponse.empty()
    }
}
