/*
 * Records in-app donation purchases in SharedPreferences and consumes them through
 * ReactiveBilling. save adds one to a per-product counter, stores the purchase token and then
 * calls consume. consume reads that token back, asks billing to consume it, and deletes the stored
 * token only when billing reports success. get reads the three counters, and both key kinds are
 * built from the same product id.
 */
package io.bratavex.service

import android.content.SharedPreferences

import kotlin.Triple
import com.github.lukaspili.reactivebilling.ReactiveBilling

import io.bratavex.android.app.App
import io.bratavex.extension.ioThreaded
import io.bratavex.global.Configuration
import io.bratavex.java.DaggerScope
import io.bratavex.rx.RxStream

@DaggerScope(App::class)
class DonationService(
        val sharedPreferences: SharedPreferences,
        val reactiveBilling: ReactiveBilling
) {

    companion object {
        val PREFS_DONATION_COFFEE = getKey(Configuration.BILLING_COFFEE)
        val PREFS_DONATION_BEER = getKey(Configuration.BILLING_BEER)
        val PREFS_DONATION_COCKTAIL = getKey(Configuration.BILLING_COCKTAIL)

        private fun getKey(item: String) = "donations.count.$item"

        private fun getPurchaseTokenKey(item: String) = "donations.purchased.$item"
    }

    fun save(product: String, purchaseToken: String) {

        // The counter defaults to 0, so a first purchase stores 1.
        val count = sharedPreferences.getInt(getKey(product), 0)
        sharedPreferences
                .edit()
                .putInt(getKey(product), count + 1)
                .putString(getPurchaseTokenKey(product), purchaseToken)
                .apply()

        // A fresh RxStream is passed, so nothing here observes whether consumption succeeded.
        consume(product, RxStream())
    }

    fun consume(product: String, stream: RxStream<String, Triple<String, String, Int>>) {

        val token = sharedPreferences.getString(getPurchaseTokenKey(product), "")
        // With no stored token there is nothing to consume, so failure is reported with code 0 and
        // billing is not called.
        if (token.isBlank()) {
            stream.onFailure(Triple(product, token, 0))

        } else {
            reactiveBilling.consumePurchase(token)
                    .ioThreaded()
                    .subscribe {
                        // The token is removed only on success, so after a failed consumption the
                        // same token stays stored for a later consume call; the counter was
                        // already incremented in save.
                        if (it.isSuccess()) {
                            sharedPreferences
                                    .edit()
                                    .remove(getPurchaseTokenKey(product))
                                    .apply()
                            stream.onSuccess(product)

                        } else {
                            stream.onFailure(Triple(product, token, it.responseCode))
                        }
                    }
        }
    }

    /**
     * Counts come back in coffee, beer, cocktail order, each 0 if never saved.
     */
    fun get(): Triple<Int, Int, Int> {

        return Triple(
                sharedPreferences.getInt(PREFS_DONATION_COFFEE, 0),
                sharedPreferences.getInt(PREFS_DONATION_BEER, 0),
                sharedPreferences.getInt(PREFS_DONATION_COCKTAIL, 0)
        )
    }
}
