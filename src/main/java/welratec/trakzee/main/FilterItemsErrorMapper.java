package welratec.trakzee.main;

import java.util.ArrayList;

import o.a.p.Function;

import r.z.d.Intrinsics;

import app.network.ApiResponse;
import welratec.trakzee.models.FilterItems;

final class FilterItemsErrorMapper<T, R> implements Function<Throwable, ApiResponse<ArrayList<FilterItems>>> {
    public static final FilterItemsErrorMapper INSTANCE = new FilterItemsErrorMapper<>();

    @Override // o.a.p.Function
    public final ApiResponse<ArrayList<FilterItems>> apply(Throwable th) {
        Intrinsics.b(th, "it");
        return ApiResponse.Companion.empty();
    }
}
