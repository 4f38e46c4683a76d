/*
 * Stateless RxJava function, shared as a singleton, that maps any Throwable from a tire-brand
 * request to an empty ApiResponse, replacing the error with a value the subscriber can handle.
 */
package welratec.trakzee.main;

import java.util.ArrayList;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import app.network.ApiResponse;
import welratec.trakzee.models.TireBrandFilterItem;

final class TireBrandErrorMapper<T, R> implements Function<Throwable, ApiResponse<ArrayList<TireBrandFilterItem>>> {
    public static final TireBrandErrorMapper INSTANCE = new TireBrandErrorMapper<>();

    @Override // o.a.p.Function
    public final ApiResponse<ArrayList<TireBrandFilterItem>> apply(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "it");
        return ApiResponse.Companion.empty();
    }
}
