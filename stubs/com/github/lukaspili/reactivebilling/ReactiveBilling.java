// Stand-in for Reactive-Billing's com.github.lukaspili.reactivebilling.ReactiveBilling (not served; a
// billing service is not rebuilt). There is no store: every purchase ends unpaid with response code 3
// (billing unavailable) and nothing is ever owned. purchase() is the one place a result comes from.
package com.github.lukaspili.reactivebilling;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.github.lukaspili.reactivebilling.model.Purchase;
import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.response.PurchaseResponse;
import com.github.lukaspili.reactivebilling.response.Response;
import com.jakewharton.rxrelay.PublishRelay;

import rx.Observable;

public class ReactiveBilling {

    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_NOT_OWNED = 8;

    protected static ReactiveBilling instance;

    private final PublishRelay<PurchaseResponse> purchaseFlow = PublishRelay.create();

    protected ReactiveBilling(Context context) {
    }

    public static ReactiveBilling getInstance(Context context) {
        if (instance == null) {
            instance = new ReactiveBilling(context.getApplicationContext());
        }
        return instance;
    }

    /** Results of the purchases started with startPurchase, on the main thread. */
    public Observable<PurchaseResponse> purchaseFlow() {
        return purchaseFlow;
    }

    /** Starts a purchase; its result comes later through purchaseFlow. */
    public Observable<Response> startPurchase(String productId, PurchaseType purchaseType, String developerPayload, Bundle extras) {
        return Observable.fromCallable(() -> {
            PurchaseResponse result = purchase(productId, purchaseType, developerPayload, extras);
            new Handler(Looper.getMainLooper()).post(() -> purchaseFlow.call(result));
            return new Response(0);
        });
    }

    /** Nothing is owned without a store, so there is nothing to consume. */
    public Observable<Response> consumePurchase(String purchaseToken) {
        return Observable.just(new Response(ITEM_NOT_OWNED));
    }

    /** What the store answers for a purchase. Without a store it is always unpaid. */
    protected PurchaseResponse purchase(String productId, PurchaseType purchaseType, String developerPayload, Bundle extras) {
        return new PurchaseResponse(BILLING_UNAVAILABLE, null, extras);
    }
}
