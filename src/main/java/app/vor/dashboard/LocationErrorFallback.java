/*
 * Maps any error from the location-wise request to ApiResponse.Companion.empty(), so the Rx stream
 * completes normally instead of failing; the stateless INSTANCE is shared.
 */
package app.vor.dashboard;

import java.util.ArrayList;

import app.network.ApiResponse;

import io.reactivex.functions.Function;

import welratec.trakzee.models.VorLocationWiseModel;

final class LocationErrorFallback<T, R> implements Function<Throwable, ApiResponse<ArrayList<VorLocationWiseModel>>> {
    public static final LocationErrorFallback INSTANCE = new LocationErrorFallback();

    @Override
    public final ApiResponse<ArrayList<VorLocationWiseModel>> apply(Throwable it) {
        return ApiResponse.Companion.empty();
    }
}
