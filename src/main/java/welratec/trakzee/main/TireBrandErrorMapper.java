package welratec.trakzee.main;

import java.util.ArrayList;

import o.a.p.Function;

import r.z.d.Intrinsics;

import app.network.ApiResponse;
import welratec.trakzee.models.TireBrandFilterItem;

final class TireBrandErrorMapper<T, R> implements Function<Throwable, ApiResponse<ArrayList<TireBrandFilterItem>>> {
    public static final TireBrandErrorMapper INSTANCE = new TireBrandErrorMapper<>();

    @Override // o.a.p.Function
    public final ApiResponse<ArrayList<TireBrandFilterItem>> apply(Throwable th) {
        Intrinsics.b(th, "it");
        return ApiResponse.Companion.empty();
    }
}
