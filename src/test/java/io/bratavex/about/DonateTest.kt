/*
 * Tests the donation panel, reached through AboutTest.openAbout and a tap on the donate button; as
 * the assertions show, the first row is the coffee and the second the beer. TestBilling subclasses
 * put themselves into ReactiveBilling's static instance. PaidBilling answers purchase with code 0
 * and records the tokens it consumes, while OwnedBilling answers startPurchase with code 7 and
 * hands back a preset consume result. Each test then checks the failure dialog, the counts from
 * donationService, the thanks line, and the preferences keyed "donations.count." or
 * "donations.purchased." plus the product. The first test installs no TestBilling and still
 * expects the failure path.
 */
package io.bratavex.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.github.lukaspili.reactivebilling.ReactiveBilling
import com.github.lukaspili.reactivebilling.model.Purchase
import com.github.lukaspili.reactivebilling.model.PurchaseType
import com.github.lukaspili.reactivebilling.response.PurchaseResponse
import com.github.lukaspili.reactivebilling.response.Response
import io.bratavex.AppRun
import io.bratavex.R
import io.bratavex.AppRun.all
import io.bratavex.AppRun.find
import io.bratavex.android.main_activity.MainActivity
import io.bratavex.onboarding.Ui
import io.bratavex.global.Configuration
import io.bratavex.presentation.mvp.about.AboutView
import io.bratavex.presentation.mvp.about.donate.DonateView
import io.bratavex.presentation.view.toolbar.ToolbarDonateView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import rx.Observable

/** Donations behind the billing stand-in, each run from a launch of MainActivity with Lyon chosen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DonateTest {

    /** Test-only billing, installed in place of the stand-in through its protected static instance. */
    open class TestBilling(context: Context) : ReactiveBilling(context) {
        /**
         * Writes the inherited static field, so code reading ReactiveBilling's instance gets this
         * object until uninstall clears it.
         */
        fun install() { instance = this }

        fun uninstall() { instance = null }
    }

    /** Answers paid. */
    class PaidBilling(context: Context) : TestBilling(context) {
        /**
         * Tokens in the order their consume observables emitted.
         */
        val consumed = ArrayList<String>()

        /**
         * The token carries the product id, so a beer purchase is consumed as "token-" plus
         * BILLING_BEER, which the paid test checks.
         */
        override fun purchase(productId: String, purchaseType: PurchaseType, developerPayload: String?, extras: Bundle) =
                PurchaseResponse(0, Purchase("token-$productId"), extras)

        /**
         * The token is recorded only when the observable emits, so a consume that is never
         * subscribed leaves the list empty.
         */
        override fun consumePurchase(purchaseToken: String): Observable<Response> =
                Observable.just(Response(0)).doOnNext { consumed.add(purchaseToken) }
    }

    /** Holds a product from an earlier purchase (code 7) and gives the consume answer set here. */
    class OwnedBilling(context: Context, val consume: Observable<Response>) : TestBilling(context) {
        override fun startPurchase(productId: String, purchaseType: PurchaseType, developerPayload: String?, extras: Bundle) =
                Observable.just(Response(7))

        /**
         * Every token gets the same observable; in the owned test that is Response(6).
         */
        override fun consumePurchase(purchaseToken: String) = consume
    }

    @After
    fun finish() = Ui.finish()

    @After
    fun unpaid() {
        // The field is static, so a throwaway instance is enough to clear it.
        TestBilling(RuntimeEnvironment.getApplication()).uninstall()
    }

    @Test
    fun anUnpaidDonationEndsInTheFailureDialogAndCountsNothing() {
        val activity = openDonate()
        // the toolbar's image has room beside the title
        assertTrue(find(find(activity.window.decorView, ToolbarDonateView::class.java)!!, ImageView::class.java)!!.width > 0)
        rows(activity)[0].performClick()
        AppRun.settle()

        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.donate_failure_message), dialog.contentView!!.text.toString())
        assertTrue(rows(activity).all { it.isEnabled })
        // Counts of coffees, beers and a third kind, read in that order as the paid test shows;
        // all three stay at zero after the failure.
        assertEquals(Triple(0, 0, 0), AppRun.component.donationService().get())
        assertFalse(texts(activity).any { it.startsWith(activity.getString(R.string.donate_thanks)) })

        // the contact action writes to the app's address about this failure
        Ui.installMailApp()
        // The dialog's negative button is the contact action whose mail is checked below.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick()
        val written = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(activity.getString(R.string.app_contact_email)), written.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(activity.getString(R.string.donate_failure_email_subject), written.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = written.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body, body.contains(Configuration.BILLING_COFFEE) && body.contains("purchase-3"))
    }

    @Test
    fun aPaidDonationIsCountedAndConsumed() {
        // Installed before openDonate, so the panel is built with PaidBilling already in place.
        val billing = PaidBilling(RuntimeEnvironment.getApplication()).apply { install() }
        // two coffees given before
        AppRun.prefs().edit().putInt("donations.count." + Configuration.BILLING_COFFEE, 2).apply()
        val activity = openDonate()
        rows(activity)[1].performClick()
        AppRun.settle()

        // Robolectric resets its dialog record between tests, so null means this flow showed no
        // dialog.
        assertNull(ShadowDialog.getLatestDialog())
        // The 2 coffees come from the count seeded above and the 1 beer from this purchase, giving
        // Triple(2, 1, 0).
        assertEquals(Triple(2, 1, 0), AppRun.component.donationService().get())
        // The thanks word, the plural coffee form for 2, "and", the single beer form, then ":)",
        // joined by single spaces; the panel must show exactly this text.
        val thanks = activity.getString(R.string.donate_thanks) + " " + activity.getString(R.string.donate_thanks_several_coffees, 2) +
                " " + activity.getString(R.string.common_and) + " " + activity.getString(R.string.donate_thanks_one_beer) + " :)"
        assertTrue(texts(activity).toString(), texts(activity).contains(thanks))
        assertEquals(listOf("token-" + Configuration.BILLING_BEER), billing.consumed)
        // After a successful consume, no token is stored for the beer.
        assertFalse(AppRun.prefs().contains("donations.purchased." + Configuration.BILLING_BEER))
    }

    @Test
    fun anOwnedProductThatFailsToConsumeEndsInTheFailureDialog() {
        // an earlier purchase whose consume failed left its token
        AppRun.prefs().edit().putString("donations.purchased." + Configuration.BILLING_COFFEE, "token-1").apply()
        OwnedBilling(RuntimeEnvironment.getApplication(), Observable.just(Response(6))).install()
        val activity = openDonate()
        rows(activity)[0].performClick()
        AppRun.settle()

        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        assertTrue(rows(activity).all { it.isEnabled })
        // The failed consume leaves the earlier token in place.
        assertEquals("token-1", AppRun.prefs().getString("donations.purchased." + Configuration.BILLING_COFFEE, ""))
    }

    private fun openDonate(): MainActivity {
        val activity = AboutTest.openAbout().get()
        val about = find(activity.window.decorView, AboutView::class.java)!!
        all(about, Button::class.java).first { it.text == activity.getString(R.string.donate_donate_action) }.performClick()
        AppRun.settle()
        return activity
    }

    /**
     * The DonationView rows inside the panel, in hierarchy order.
     */
    private fun rows(activity: MainActivity) = all(find(activity.window.decorView, DonateView::class.java)!!, DonateView.DonationView::class.java)

    private fun texts(activity: MainActivity) = AppRun.texts(find(activity.window.decorView, DonateView::class.java)!!)
}
