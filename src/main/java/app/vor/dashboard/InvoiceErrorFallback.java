/*
 * Maps any error from the invoice request to ApiResponse.Companion.empty(), so the Rx stream
 * completes normally instead of ending in onError; the stateless INSTANCE is shared.
 */
package app.vor.dashboard;

import java.util.ArrayList;

import app.network.ApiResponse;

import io.reactivex.functions.Function;

import welratec.trakzee.models.VorInvoiceModel;

final class InvoiceErrorFallback<T, R> implements Function<Throwable, ApiResponse<ArrayList<VorInvoiceModel>>> {
    public static final InvoiceErrorFallback INSTANCE = new InvoiceErrorFallback();

    @Override
    public final ApiResponse<ArrayList<VorInvoiceModel>> apply(Throwable it) {
        return ApiResponse.Companion.empty();
    }

}
