/*
 * Analytics facade in which every call ends as one log line through the extension log function,
 * with the string "Analytics" as the object being logged for. Tracked items are written as their
 * kind, their name in brackets and the properties map's toString.
 */
package io.bratavex.global

import android.app.Activity
import android.app.Application
import io.bratavex.extension.log as appLog

/**
 * Records screens, events, errors and purchases in the app's log.
 */
object Analytics {

    fun init(app: Application) {
        log("init for [${app.packageName}]")
    }

    fun setActivity(activity: Activity?) {
        log("activity: [${activity?.javaClass?.simpleName}]")
    }

    fun registerToken(token: String) {
        // Only the first six characters of the token reach the log; a shorter token is logged
        // whole.
        log("push token: [${token.take(6)}...]")
    }

    fun flush() {
        log("flush")
    }

    fun trackScreen(name: String, props: Map<String, Any> = emptyMap()) {
        track("Screen", name, props)
    }

    fun trackEvent(name: String, props: Map<String, Any> = emptyMap()) {
        track("Event", name, props)
    }

    fun trackError(name: String, props: Map<String, Any> = emptyMap()) {
        track("Error", name, props)
    }

    fun trackPurchaseStart(product: String) {
        track("Event", "Purchase.Start", mapOf("Product" to product))
    }

    fun trackPurchaseSuccess(product: String, token: String) {
        track("Event", "Purchase.Success", mapOf("Product" to product, "Token" to token))
    }

    fun trackPurchaseFailure(product: String, cancelled: Boolean, code: String, detail: String) {
        // Example: a cancelled coffee purchase with code 1 and detail x logs Error:
        // [Purchase.Failure] {Product=donation_coffee, Cancelled=true, Code=1, Detail=x}.
        track("Error", "Purchase.Failure", mapOf("Product" to product, "Cancelled" to cancelled.toString(),
                "Code" to code, "Detail" to detail))
    }

    private fun track(kind: String, name: String, props: Map<String, Any>) {
        log("$kind: [$name] $props")
    }

    private fun log(message: String) {
        appLog("Analytics", message)
    }
}
