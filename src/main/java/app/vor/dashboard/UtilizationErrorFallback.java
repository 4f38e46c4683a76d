/*
 * Maps any error from the AlriVio request to ApiResponse.Companion.empty(), so the Rx stream
 * completes normally instead of failing; the stateless INSTANCE is shared.
 */
package app.vor.dashboard;

import java.util.ArrayList;

import app.network.ApiResponse;

import io.reactivex.functions.Function;

import welratec.trakzee.models.VorAlriVioModel;

final class UtilizationErrorFallback<T, R> implements Function<Throwable, ApiResponse<ArrayList<VorAlriVioModel>>> {
    public static final UtilizationErrorFallback INSTANCE = new UtilizationErrorFallback();

    @Override
    public final ApiResponse<ArrayList<VorAlriVioModel>> apply(Throwable it) {
        return ApiResponse.Companion.empty();
    }
}
