/*
 * RxJava function for spinner-item responses. On success every item is marked checked and the
 * items are stored as maintenance data on the application instance. A failed response is replaced
 * by an empty one, and the result is wrapped in a one-item Observable.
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
import welratec.trakzee.models.SpinnerItem;

final class SpinnerItemsResponseHandler<T, R> implements Function<ApiResponse<ArrayList<SpinnerItem>>, Observable<ApiResponse<ArrayList<SpinnerItem>>>> {
    public static final SpinnerItemsResponseHandler INSTANCE = new SpinnerItemsResponseHandler<>();

    public final Observable<ApiResponse<ArrayList<SpinnerItem>>> apply(ApiResponse<ArrayList<SpinnerItem>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        try {
            if (apiResponse.isSuccess()) {
                // Fresh list handed to the application. It holds the same item objects as the
                // response, so a later change to an item shows in both places.
                ArrayList<SpinnerItem> arrayList = new ArrayList<>();
                ArrayList<SpinnerItem> arrayList2 = apiResponse.getData();
                if (arrayList2 != null) {
                    // Every received item starts out checked.
                    Collection collections = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                    for (SpinnerItem spinnerItem : arrayList2) {
                        spinnerItem.setChecked(true);
                        collections.add(Unit.INSTANCE);
                    }
                    arrayList.addAll(arrayList2);
                }
                // This runs even when data is null, and in that case the stored maintenance data
                // is reset to an empty list.
                VTSApplication.Companion.getInstance().setMaintenanceData(arrayList);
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
