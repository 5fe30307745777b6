/*
 * Builds one fixed-height search result row in code with Anko. The row has a title and an optional
 * address stacked on the left and an optional distance on the right, with a bottom separator and a
 * ripple overlay on top. setupView runs once from init and assigns the lateinit text views, so
 * bind can be called as soon as the row exists. bind adjusts line counts and visibility for each
 * station.
 */
package io.bratavex.presentation.mvp.search

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import io.bratavex.extension.markGone
import io.bratavex.extension.markVisible
import io.bratavex.extension.withRippleSelectableBackground
import io.bratavex.global.exactMeasureSpec
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.helper.StationHelper
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.FONT_AVENIR_LIGHT
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class SearchStationRow(context: Context) : FrameLayout(context) {

    // region view declaration
    private lateinit var distanceTextView: TextView
    /**
     * Title and address sit in one weighted column, so the space they share depends on whether an
     * address is shown.
     */
    private lateinit var titleTextView: TextView
    private lateinit var addressTextView: TextView
    // endregion

    init {
        setupView()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always 80dp whatever the parent asks for, while the width follows the
        // parent's spec.
        super.onMeasure(widthMeasureSpec, exactMeasureSpec(dip(80)))
    }

    fun bind(item: StationWithAdditions) {
        titleTextView.text = item.station.name
        // When there is an address, the title gets one line and the address line shows. Without
        // one, the title may wrap to two lines and fill the space.
        if (item.station.address.isNotBlank()) {
            titleTextView.maxLines = 1
            addressTextView.markVisible()
            addressTextView.text = item.station.address
        } else {
            titleTextView.maxLines = 2
            addressTextView.markGone()
        }
        // A negative distance hides the label, while zero still shows a formatted value.
        if (item.distance >= 0) {
            distanceTextView.markVisible()
            distanceTextView.text = StationHelper.getFormattedDistance(item.distance)
        } else distanceTextView.markGone()
    }

    /**
     * Children are added in drawing order, so the separator and then the ripple overlay are drawn
     * above the content.
     */
    private fun setupView() {
        // region AnkoView
        backgroundColor = color(Color.WHITE_PURE)

        // The horizontal layout fills the frame, putting the text column beside the distance
        // label.
        linearLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

            verticalLayout {
                // A width of 0 with weight 1 makes the column take all the width left after the
                // distance label is measured, and it is centered vertically in the 80dp row.
                layoutParams = LinearLayout.LayoutParams(0, wrapContent).apply {
                    weight = 1f
                    gravity = Gravity.CENTER_VERTICAL
                }
                padding = dip(15)

                // Two lines is the starting limit, and bind resets it for each item.
                titleTextView = ankoView({ AppCompatTextView(it) }, 0) {
                    setFont(Font(FONT_AVENIR_MEDIUM, 20, Color.CYAN_MEDIUM))
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }

                addressTextView = ankoView({ AppCompatTextView(it) }, 0) {
                    layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                        topMargin = dip(3)
                    }
                    setFont(Font(FONT_AVENIR_LIGHT, 14, Color.GRAY))
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }
            }

            // The distance label wraps its width and fills the row's height, and its vertical
            // gravity centers the single line of text.
            distanceTextView = ankoView({ AppCompatTextView(it) }, 0) {
                layoutParams = LinearLayout.LayoutParams(wrapContent, matchParent).apply {
                    rightMargin = dip(15)
                }
                setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY))
                setSingleLine(true)
                gravity = Gravity.CENTER_VERTICAL
            }
        }

        // bottom separator line
        view {
            // The 1dp line is pinned to the bottom of the frame on top of the row content.
            layoutParams = FrameLayout.LayoutParams(matchParent, dip(1)).apply {
                gravity = Gravity.BOTTOM
            }
            backgroundColor = color(Color.GRAY_LIGHT)
        }

        // ripple overlay
        view {
            // The overlay covers the whole row and is added last, so the touch ripple draws above
            // all other children.
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            withRippleSelectableBackground()
        }
        // endregion
    }
}
