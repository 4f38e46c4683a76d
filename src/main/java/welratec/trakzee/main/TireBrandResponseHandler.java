/*
 * RxJava function for tire-brand filter responses. On success every brand is marked checked and
 * the list is stored as tire-brand filter data on the application instance. A failed response is
 * replaced by an empty one, and the result is wrapped in a one-item Observable.
 */
package welratec.trakzee.main;

import java.util.ArrayList;
import java.util.Collection;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.network.ApiResponse;
import welratec.trakzee.extra.VTSApplication;
import welratec.trakzee.models.TireBrandFilterItem;

final class TireBrandResponseHandler<T, R> implements Function<ApiResponse<ArrayList<TireBrandFilterItem>>, Observable<ApiResponse<ArrayList<TireBrandFilterItem>>>> {
    public static final TireBrandResponseHandler INSTANCE = new TireBrandResponseHandler<>();

    public final Observable<ApiResponse<ArrayList<TireBrandFilterItem>>> apply(ApiResponse<ArrayList<TireBrandFilterItem>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        try {
            if (apiResponse.isSuccess()) {
                // Fresh list handed to the application. It holds the same brand objects as the
                // response, so a later change to a brand shows in both places.
                ArrayList<TireBrandFilterItem> arrayList = new ArrayList<>();
                ArrayList<TireBrandFilterItem> arrayList2 = apiResponse.getData();
                if (arrayList2 != null) {
                    // Every received item starts out checked.
                    Collection collections = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                    for (TireBrandFilterItem tireBrandFilterItem : arrayList2) {
                        tireBrandFilterItem.setChecked(true);
                        collections.add(Unit.INSTANCE);
                    }
                    arrayList.addAll(arrayList2);
                }
                // This runs even when data is null, and in that case the stored tire-brand filter
                // data is reset to an empty list.
                VTSApplication.Companion.getInstance().setTireBrandFilterData(arrayList);
            } else {
                // The failed response is replaced, so subscribers never see its payload.
                apiResponse = ApiResponse.Companion.empty();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, and whatever apiResponse holds at that point
            // is still emitted.
            e.printStackTrace();
        }
        return Observable.just(apiResponse);
    }
}
