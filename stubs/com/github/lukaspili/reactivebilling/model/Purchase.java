// Stand-in for Reactive-Billing's com.github.lukaspili.reactivebilling.model.Purchase (not served):
// an owned product, known by the token that consumes it.
package com.github.lukaspili.reactivebilling.model;

public class Purchase {

    private final String purchaseToken;

    public Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
