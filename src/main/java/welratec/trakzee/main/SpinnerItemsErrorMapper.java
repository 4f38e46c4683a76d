/*
 * Stateless RxJava function, shared as a singleton, that maps any Throwable from a spinner-items
 * request to an empty ApiResponse, replacing the error with a value the subscriber can handle.
 */
package welratec.trakzee.main;

import java.util.ArrayList;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import app.network.ApiResponse;
import welratec.trakzee.models.SpinnerItem;

final class SpinnerItemsErrorMapper<T, R> implements Function<Throwable, ApiResponse<ArrayList<SpinnerItem>>> {
    public static final SpinnerItemsErrorMapper INSTANCE = new SpinnerItemsErrorMapper<>();

    @Override // o.a.p.Function
    public final ApiResponse<ArrayList<SpinnerItem>> apply(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "it");
        return ApiResponse.Companion.empty();
    }
}
