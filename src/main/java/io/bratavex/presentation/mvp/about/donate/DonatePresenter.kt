/*
 * Runs the donate screen's in-app purchase of one of three products, reporting each step to
 * analytics and keeping the view's loading state and content in step. A click maps a level to a
 * product and starts a purchase. The start's own result is handled only when it fails. The final
 * outcome arrives through the billing purchase flow subscribed in onLoad. A start failing with
 * response code 7 makes the donation service consume the product; a consume success on
 * consumeStream restarts the purchase once, flagged as a retry. Successful purchases are saved and
 * the view is rebound with the stored donations.
 */
package io.bratavex.presentation.mvp.about.donate

import android.os.Bundle

import com.github.lukaspili.reactivebilling.ReactiveBilling
import com.github.lukaspili.reactivebilling.model.PurchaseType
import com.github.lukaspili.reactivebilling.response.PurchaseResponse

import io.bratavex.extension.ioThreaded
import io.bratavex.extension.log
import io.bratavex.global.Analytics
import io.bratavex.global.Configuration
import io.bratavex.presentation.mortar.BaseViewPresenter
import io.bratavex.rx.RxStream
import io.bratavex.service.DonationService

import nz.zalrilio.paperparcel.PaperParcel

class DonatePresenter(
        val state: State,
        val reactiveBilling: ReactiveBilling,
        val donationService: DonationService
) : BaseViewPresenter<DonateView>() {

    @PaperParcel
    data class State(
            var nothing: Boolean = false
    )

    /**
     * Subscribed once in onLoad. A consume success emits the product code, which restarts the
     * purchase. A failure carries (product code, purchase token, response code).
     */
    private val consumeStream = RxStream<String, Triple<String, String, Int>>()

    /**
     * Both subscriptions are made before the first bind, and the view is first filled from
     * whatever the donation service already holds.
     */
    override fun onLoad(bundle: Bundle?) {
        super.onLoad(bundle)
        val purchaseFlow = reactiveBilling.purchaseFlow()
        subscribeTo(purchaseFlow, { onPurchase(it) })

        subscribeTo(consumeStream, { didConsumeSuccess(it) }, { didConsumeFailure(it) })

        view.bind(donationService.get())
    }

    // START Screen

    internal fun willAppear() {
        Analytics.trackScreen("Donate")
    }

    /**
     * Levels 1 to 3 pick the coffee, beer and cocktail products, and any other value throws
     * IllegalArgumentException; a click is never a retry.
     */
    internal fun didClick(level: Int) {
        view.bindLoading(true)
        val product = when (level) {
            1 -> Configuration.BILLING_COFFEE
            2 -> Configuration.BILLING_BEER
            3 -> Configuration.BILLING_COCKTAIL
            else -> throw IllegalArgumentException()
        }
        startPurchase(product, false)
    }

    // END Screen

    // START Billing

    private fun onPurchase(result: PurchaseResponse) {
        view.bindLoading(false)
        // The product code is read back from the extras Bundle that startPurchase attached,
        // falling back to "unknown".
        val productCode = result.extras.getString("product", "unknown")

        // Only success saves the purchase token and rebinds the view; a cancellation is tracked
        // but never shown as a failure in the view.
        if (result.isSuccess) {
            Analytics.trackPurchaseSuccess(productCode, result.purchase.purchaseToken)
            donationService.save(productCode, result.purchase.purchaseToken)
            view.bind(donationService.get())

        } else if (result.isCancelled) {
            Analytics.trackPurchaseFailure(productCode, true, "cancellation", "")

        } else {
            // For example, response code 6 is reported as purchase-6 with an empty token.
            bindFailure(productCode, "purchase-${result.responseCode}", "")
        }
    }

    private fun didConsumeSuccess(productCode: String) {
        // Passing true means a second code 7 goes to the failure branch instead of consuming
        // again, so there is at most one consume-and-retry round.
        startPurchase(productCode, true)
    }

    private fun didConsumeFailure(result: Triple<String, String, Int>) {
        view.bindLoading(false)
        // The Triple is (product code, purchase token, response code); a response of 8 gives the
        // code consume-8, with the token passed along.
        bindFailure(result.first, "consume-${result.third}", result.second)
    }

    // END Billing

    private fun startPurchase(product: String, isRetry: Boolean) {
        log("start purchase for: [$product]")
        Analytics.trackPurchaseStart(product)
        val extras = Bundle()
        extras.putString("product", product)

        // A successful start does nothing here; the purchase outcome then reaches onPurchase
        // through the flow subscribed in onLoad.
        reactiveBilling.startPurchase(product, PurchaseType.PRODUCT, null, extras)
                .ioThreaded()
        .subscribe {
            if (!it.isSuccess) {
                // response code 7: the product is already owned, consume it and retry once
                if (it.responseCode == 7 && !isRetry) {
                    donationService.consume(product, consumeStream)

                } else {
                    // The safe call skips the view update when no view is attached.
                    view?.bindLoading(false)
                    // For example, response 3 on a first attempt gives start-3, and code 7 on a
                    // retry gives start-7.
                    bindFailure(product, "start-${it.responseCode}", "")
                }
            }
        }
    }

    /**
     * Failures from the start, purchase and consume stages all come through here, so analytics and
     * the view see the same product, code and token; only consume failures carry a non-empty
     * token.
     */
    private fun bindFailure(productCode: String, code: String, token: String) {
        Analytics.trackPurchaseFailure(
                productCode, false, code, token)
        view?.bindBillingFailure(productCode, code, token)
    }
}
