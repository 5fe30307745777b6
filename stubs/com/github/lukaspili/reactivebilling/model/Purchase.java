// Stand-in for Reactive-Billing's com.github.lukaspili.reactivebilling.model.Purchase (not served):
// an owned product and the token that consumes it.
package com.github.lukaspili.reactivebilling.model;

public class Purchase {

    private final String productId;
    private final String purchaseToken;

    public Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
