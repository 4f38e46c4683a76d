package welratec.trakzee.main;

import java.util.ArrayList;

import o.a.p.Function;

import r.z.d.Intrinsics;

import app.network.ApiResponse;
import welratec.trakzee.models.SpinnerItem;

final class SpinnerItemsErrorMapper<T, R> implements Function<Throwable, ApiResponse<ArrayList<SpinnerItem>>> {
    public static final SpinnerItemsErrorMapper INSTANCE = new SpinnerItemsErrorMapper<>();

    @Override // o.a.p.Function
    public final ApiResponse<ArrayList<SpinnerItem>> apply(Throwable th) {
        Intrinsics.b(th, "it");
        return ApiResponse.Companion.empty();
    }
}
