// Stand-in for Reactive-Billing's com.github.lukaspili.reactivebilling.model.PurchaseType (not served).
package com.github.lukaspili.reactivebilling.model;

public enum PurchaseType {
    PRODUCT
}
