package io.bratavex.service

import android.content.SharedPreferences

import c.g_2
import com.github.lukaspili.reactivebilling.c_2

import io.bratavex.android.app.App
import io.bratavex.extension.ioThreaded
import io.bratavex.global.Configuration
import io.bratavex.java.DaggerScope
import io.bratavex.rx.RxStream

@DaggerScope(App::class)
class DonationService(
        val sharedPreferences: SharedPreferences,
        val reactiveBilling: c_2
) {

    companion object {
        val PREFS_DONATION_COFFEE = getKey(Configuration.BILLING_COFFEE)
        val PREFS_DONATION_BEER = getKey(Configuration.BILLING_BEER)
        val PREFS_DONATION_COCKTAIL = getKey(Configuration.BILLING_COCKTAIL)

        private fun getKey(item: String) = "donations.count.$item"

        private fun getPurchaseTokenKey(item: String) = "donations.purchased.$item"
    }

    fun save(product: String, purchaseToken: String) {

        // The count goes up by one on every save, and each product has its own key.
        val count = sharedPreferences.getInt(getKey(product), 0)
        sharedPreferences
                .edit()
                .putInt(getKey(product), count + 1)
                .putString(getPurchaseTokenKey(product), purchaseToken)
                .apply()

        // The count is written before consuming, so it stays even if the consume fails. The result
        // stream here is not observed.
        consume(product, RxStream())
    }

    fun consume(product: String, stream: RxStream<String, g_2<String, String, Int>>) {

        val token = sharedPreferences.getString(getPurchaseTokenKey(product), "")
        // A missing token comes back as the empty default, so it fails with code 0 without calling
        // billing.
        if (token.isBlank()) {
            stream.onFailure(g_2(product, token, 0))

        } else {
            reactiveBilling.s(token)
                    .ioThreaded()
                    .b { it.lm() }
                    .b {
                        if (it.lm()) {
                            // The token is removed only on the success branch, so a failed attempt
                            // keeps it for a later consume call.
                            sharedPreferences
                                    .edit()
                                    .remove(getPurchaseTokenKey(product))
                                    .apply()
                            stream.onSuccess(product)

                        } else {
                            stream.onFailure(g_2(product, token, it.responseCode))
                        }
                    }
        }
    }

    fun get(): g_2<Int, Int, Int> {

        // Order is coffee, beer, cocktail. A product never saved counts as 0.
        return g_2(
                sharedPreferences.getInt(PREFS_DONATION_COFFEE, 0),
                sharedPreferences.getInt(PREFS_DONATION_BEER, 0),
                sharedPreferences.getInt(PREFS_DONATION_COCKTAIL, 0)
        )
    }
}
