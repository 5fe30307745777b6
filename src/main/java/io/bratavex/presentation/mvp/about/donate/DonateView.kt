/*
 * Builds, in code, a scrollable donation screen with a title, three tappable donation rows (levels
 * 1 to 3) and a thanks line, and lets the presenter drive it through the bind methods.
 * Construction first injects this view from a Dagger component found in a Mortar context for the
 * DONATE sub-screen of AboutScreen, then builds the hierarchy and stores the views in lateinit
 * fields. bindWillVisibility and bindDidVisibility split appearing and disappearing: before
 * appearing the presenter is told, after appearing the rows fade in one after another, and before
 * hiding everything fades out together. Taps on a row pass its level to the presenter, and billing
 * failures open a dialog that is kept in a field so that only one shows at a time.
 */
package io.bratavex.presentation.mvp.about.donate

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import architect.commons.view.PresentedScrollView
import architect.SubScreenService
import io.bratavex.R
import io.bratavex.extension.log
import io.bratavex.extension.orIfBlank
import io.bratavex.extension.animateAlpha
import io.bratavex.extension.markGone
import io.bratavex.extension.markInvisible
import io.bratavex.extension.markVisible
import io.bratavex.global.exactMeasureSpec
import io.bratavex.java.DaggerService
import io.bratavex.presentation.animator.animate
import io.bratavex.presentation.animator.animatedAlpha
import io.bratavex.presentation.handler.ToolbarHandler
import io.bratavex.presentation.helper.DialogHelper
import io.bratavex.presentation.mvp.about.AboutScreen
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr
import io.bratavex.presentation.resource.tr
import io.bratavex.presentation.view.donate.DonateTitleView
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.email
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class DonateView(context: Context) : PresentedScrollView<DonatePresenter>(context) {

    private val toolbarHandler: ToolbarHandler

    /**
     * Holds the billing-failure dialog while it is open; it is null once any of its buttons is
     * pressed, and it is replaced on each new failure.
     */
    private var dialog: Dialog? = null

    private lateinit var donateTitleView: View
    private lateinit var mediumDonationView: View
    private lateinit var smallDonationView: View
    private lateinit var bigDonationView: View
    private lateinit var thanksTextView: TextView

    init {
        // inject(this) runs before setupView, so injected members are set before any child view
        // exists; the component is looked up in a child Mortar context built for the DONATE
        // sub-screen.
        DaggerService.get<DonateScreen.Component>(
                architect.MortarFactory.createContext(context, SubScreenService.get(context, AboutScreen.SubScreens.DONATE))
        ).inject(this)

        toolbarHandler = ToolbarHandler.get(context)

        // Must stay in init: every bind method reads the lateinit views that setupView assigns,
        // and would throw UninitializedPropertyAccessException if it ran first.
        setupView()
    }

    /**
     * Only true is handled. Hiding happens in bindWillVisibility(false), which resets the alpha
     * values that this method fades back up to 1.
     */
    internal fun bindDidVisibility(visibility: Boolean) {
        if (visibility) {
            // Staggered start delays are small 0 ms, medium 50 ms, big 100 ms and thanks 200 ms.
            // Each fade lasts 300 ms, so the last one ends 500 ms after the call.
            val initialDelay = 0L
            donateTitleView.markVisible()
            smallDonationView.animateAlpha(1f) {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300
                startDelay = initialDelay
            }.start()

            mediumDonationView.animateAlpha(1f) {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300
                startDelay = initialDelay + 50
            }.start()

            bigDonationView.animateAlpha(1f) {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300
                startDelay = initialDelay + 100
            }.start()

            thanksTextView.animateAlpha(1f) {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300
                startDelay = initialDelay + 200
            }.start()
        }
    }

    /**
     * true only forwards to the presenter before the screen shows. false hides the title at once
     * and fades the rows and the thanks text to 0 together in one 300 ms set.
     */
    internal fun bindWillVisibility(visibility: Boolean) {
        if (visibility) {
            presenter.willAppear()
        } else {
            donateTitleView.markInvisible()
            animate {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300

                play(animatedAlpha(smallDonationView, 0f))
                play(animatedAlpha(mediumDonationView, 0f))
                play(animatedAlpha(bigDonationView, 0f))
                play(animatedAlpha(thanksTextView, 0f))
            }
        }
    }

    /**
     * Builds one thanks sentence from the counts of coffees (first), beers (second) and cocktails
     * (third), joining them with separators like a written list. For example, (2, 1, 3) gives
     * "<thanks> <2 coffees>, <one beer> and <3 cocktails> :)".
     */
    internal fun bind(donations: Triple<Int, Int, Int>) {
        log("bind donations: [${donations.first} / ${donations.second} / ${donations.third}]")

        // With no donations at all the line is gone, so it takes no layout space; it is made
        // visible again further down as soon as any count is positive.
        if (donations.first == 0 && donations.second == 0 && donations.third == 0) {
            thanksTextView.markGone()
        } else {
            // Number of donation kinds still to be listed, used to pick the separator
            var separatorCount = 0
            if (donations.first > 0) separatorCount++
            if (donations.second > 0) separatorCount++
            if (donations.third > 0) separatorCount++
            val thanks = StringBuilder(tr(R.string.donate_thanks)).append(" ")
            if (donations.first > 0) {
                if (donations.first > 1) {
                    // A count above 1 uses a format string with the count as its argument, while
                    // exactly 1 uses its own string without a number.
                    thanks.append(resources.getString(R.string.donate_thanks_several_coffees, donations.first))
                } else {
                    thanks.append(tr(R.string.donate_thanks_one_coffee))
                }
                // Worked case (2, 1, 3): the count drops from 3 to 2, so ", " follows the coffees.
                // Case (1, 1, 0): it drops from 2 to 1, so " and " follows.
                separatorCount--
                appendSeparator(thanks, separatorCount)
            }

            if (donations.second > 0) {
                if (donations.second > 1) {
                    thanks.append(resources.getString(R.string.donate_thanks_several_beers, donations.second))
                } else {
                    thanks.append(tr(R.string.donate_thanks_one_beer))
                }
                // Beers do not decrement the count; they pass count - 1 instead. For (2, 1, 3)
                // that is 1, giving " and ". For (0, 1, 1) it is also 1, giving " and ". For (1,
                // 1, 0) it is 0, so nothing is appended after the beers.
                appendSeparator(thanks, separatorCount - 1)
            }

            // Cocktails always come last, so no separator follows them.
            if (donations.third > 0) {
                if (donations.third > 1) {
                    thanks.append(resources.getString(R.string.donate_thanks_several_cocktails, donations.third))
                } else {
                    thanks.append(tr(R.string.donate_thanks_one_cocktail))
                }
            }
            thanks.append(" :)")
            thanksTextView.markVisible()
            thanksTextView.text = thanks.toString()
        }
    }

    /**
     * Turns the three donation rows off while loading so they take no taps; the thanks text is not
     * touched.
     */
    internal fun bindLoading(loading: Boolean) {
        if (loading) {
            smallDonationView.isEnabled = false
            mediumDonationView.isEnabled = false
            bigDonationView.isEnabled = false
        } else {
            smallDonationView.isEnabled = true
            mediumDonationView.isEnabled = true
            bigDonationView.isEnabled = true
        }
    }

    /**
     * Any open dialog is dismissed before a new one is built. The negative button opens an email
     * to the app contact address that quotes the product, the error and the token, with a blank
     * product or token written as "unknown".
     */
    internal fun bindBillingFailure(product: String, error: String, token: String) {
        dialog?.dismiss()
        dialog = DialogHelper.builder(context)
                .cancelable(true)
                .content(R.string.donate_failure_message)
                .positiveText(R.string.donate_failure_positive)
                .negativeText(R.string.donate_failure_contact)
                .onNegative { _, _ ->
                    context.email(
                            tr(R.string.app_contact_email),
                            tr(R.string.donate_failure_email_subject),
                            resources.getString(R.string.donate_failure_email_message,
                                    product.orIfBlank("unknown"), error, token.orIfBlank("unknown")))
                }
                .onAny { _, _ ->
                    dialog = null
                }
                .build()
        // The !! cannot fail here: dialog was assigned just above, and only a button press, which
        // needs the dialog to be shown, sets it back to null.
        dialog!!.show()
    }

    // Appends ", " while more than one item remains, and " and " before the last one
    private fun appendSeparator(thanks: StringBuilder, separatorCount: Int) {
        // A count of 0 appends nothing, a count of 1 appends the localized " and ", and 2 or more
        // append ", ".
        if (separatorCount > 0) {
            if (separatorCount > 1) {
                thanks.append(", ")
            } else {
                thanks.append(" ").append(tr(R.string.common_and)).append(" ")
            }
        }
    }

    /**
     * level is 1, 2 or 3, matching the row that was tapped.
     */
    private fun didClick(level: Int) = presenter.didClick(level)

    private fun setupView() {
        // Stretches the content to the full height of the scroll view when it is shorter than the
        // viewport.
        isFillViewport = true

        _LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)

            DonateTitleView(context).apply {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                // Starts invisible, so it keeps its space; bindDidVisibility(true) shows it.
                markInvisible()
            }.also {
                addView(it)
                donateTitleView = it
            }

            DonationView(context).apply {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                    // Only the first row has a top margin; the other rows follow it with no gap,
                    // since each row is a fixed 100 dp high.
                    topMargin = context.dip(20)
                }

                // Setting level runs bindLevel, which works because the row built its children in
                // its own init.
                level = 1
                // The rows and the thanks text start fully transparent until bindDidVisibility
                // fades them in.
                alpha = 0f
                setOnClickListener { didClick(1) }
            }.also {
                addView(it)
                smallDonationView = it
            }

            DonationView(context).apply {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)

                level = 2
                alpha = 0f
                setOnClickListener { didClick(2) }
            }.also {
                addView(it)
                mediumDonationView = it
            }

            DonationView(context).apply {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)

                level = 3
                alpha = 0f
                setOnClickListener { didClick(3) }
            }.also {
                addView(it)
                bigDonationView = it
            }

            // The thanks line starts visible but transparent; bind decides whether it is gone or
            // visible and sets its text.
            AppCompatTextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                    leftMargin = context.dip(40)
                    rightMargin = context.dip(40)
                    topMargin = context.dip(20)
                }

                alpha = 0f
                setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY))
                gravity = Gravity.CENTER_HORIZONTAL
            }.also {
                addView(it)
                thanksTextView = it
            }
        }.also {
            addView(it)
        }
    }

    /**
     * One donation row: an image, then a column with a title and a price, and a thin line drawn
     * over the bottom edge.
     */
    class DonationView(context: Context) : FrameLayout(context) {

        private lateinit var bottomSeparatorView: View
        private lateinit var imageView: ImageView
        private lateinit var priceTextView: TextView
        private lateinit var titleTextView: TextView

        /**
         * Only an assignment triggers binding, so the default 0 is never bound; assigning anything
         * outside 1 to 3 throws IllegalAccessException from bindLevel.
         */
        var level: Int = 0
            set(value) {
                field = value
                bindLevel()
            }

        init {
            setupView()
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Forces the height to exactly 100 dp whatever the parent asks for; the width spec is
            // passed through unchanged.
            super.onMeasure(widthMeasureSpec, exactMeasureSpec(context.dip(100)))
        }

        private fun bindLevel() {
            imageView.setImageResource(when(level) {
                1 -> R.drawable.donate_coffee
                2 -> R.drawable.donate_beer
                3 -> R.drawable.donate_cocktail
                else -> throw IllegalAccessException()
            })
            titleTextView.setTr(when(level) {
                1 -> R.string.donate_donate_coffee
                2 -> R.string.donate_donate_beer
                3 -> R.string.donate_donate_cocktail
                else -> throw IllegalAccessException()
            })
            priceTextView.text = when(level) {
                1 -> "2$"
                2 -> "5$"
                3 -> "8$"
                else -> throw IllegalAccessException()
            }
            // Hides the separator on the level 3 row, so no line is drawn under the last row.
            if (level == 3) bottomSeparatorView.markGone()
        }

        private fun setupView() {
            // A horizontal layout filling the frame, with the image on the left and the text
            // column taking the rest.
            _LinearLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

                AppCompatImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                        leftMargin = context.dip(25)
                        rightMargin = context.dip(15)
                        gravity = Gravity.CENTER_VERTICAL
                    }
                }.also {
                    addView(it)
                    imageView = it
                }

                _LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }

                    AppCompatTextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                            bottomMargin = context.dip(2)
                        }

                        setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY))
                    }.also {
                        addView(it)
                        titleTextView = it
                    }

                    // A nested horizontal layout that holds only the price text.
                    _LinearLayout(context).apply {
                        layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                            topMargin = context.dip(2)
                        }

                        AppCompatTextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                                rightMargin = context.dip(6)
                                gravity = Gravity.CENTER_VERTICAL
                            }

                            setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.BLACK))
                        }.also {
                            addView(it)
                            priceTextView = it
                        }
                    }.also {
                        addView(it)
                    }
                }.also {
                    addView(it)
                }
            }.also {
                addView(it)
            }

            // A 1 dp line pinned to the bottom of the frame, inset 80 dp on the left so it starts
            // past the image and 30 dp on the right.
            View(context).apply {
                layoutParams = FrameLayout.LayoutParams(matchParent, context.dip(1)).apply {
                    leftMargin = context.dip(80)
                    rightMargin = context.dip(30)
                    gravity = Gravity.BOTTOM
                }
                setBackgroundColor(color(Color.GRAY, 0.15f))
            }.also {
                addView(it)
                bottomSeparatorView = it
            }
        }
    }
}
