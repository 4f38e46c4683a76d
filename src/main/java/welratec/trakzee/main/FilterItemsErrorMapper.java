/*
 * Stateless RxJava function, shared as a singleton, that maps any Throwable from a filter-items
 * request to an empty ApiResponse, replacing the error with a value the subscriber can handle.
 */
package welratec.trakzee.main;

import java.util.ArrayList;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import app.network.ApiResponse;
import welratec.trakzee.models.FilterItems;

final class FilterItemsErrorMapper<T, R> implements Function<Throwable, ApiResponse<ArrayList<FilterItems>>> {
    public static final FilterItemsErrorMapper INSTANCE = new FilterItemsErrorMapper<>();

    @Override // o.a.p.Function
    public final ApiResponse<ArrayList<FilterItems>> apply(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "it");
        return ApiResponse.Companion.empty();
    }
}
