// Stand-in for Reactive-Billing's com.github.lukaspili.reactivebilling.response.PurchaseResponse (not
// served): the end of a purchase, with the extras it was started with.
package com.github.lukaspili.reactivebilling.response;

import android.os.Bundle;

import com.github.lukaspili.reactivebilling.model.Purchase;

public class PurchaseResponse extends Response {

    private final Purchase purchase;
    private final Bundle extras;

    public PurchaseResponse(int responseCode, Purchase purchase, Bundle extras) {
        super(responseCode);
        this.purchase = purchase;
        this.extras = extras;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** Response code 1: the user left the purchase. */
    public boolean isCancelled() {
        return getResponseCode() == 1;
    }
}
