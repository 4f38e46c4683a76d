/*
 * Maps any error from the rent request to ApiResponse.Companion.empty(), so the Rx stream
 * completes normally instead of failing; the stateless INSTANCE is shared.
 */
package app.vor.dashboard;

import java.util.ArrayList;

import app.network.ApiResponse;

import io.reactivex.functions.Function;

import welratec.trakzee.models.VorRentDataModel;

final class RentErrorFallback<T, R> implements Function<Throwable, ApiResponse<ArrayList<VorRentDataModel>>> {
    public static final RentErrorFallback INSTANCE = new RentErrorFallback();

    @Override
    public final ApiResponse<ArrayList<VorRentDataModel>> apply(Throwable it) {
        return ApiResponse.Companion.empty();
    }
}
