package io.bratavex.presentation.mvp.favorites

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import io.bratavex.R
import io.bratavex.extension.markGone
import io.bratavex.extension.markInvisible
import io.bratavex.extension.markVisible
import io.bratavex.extension.singleLinedAndEllipsized
import io.bratavex.global.exactMeasureSpec
import io.bratavex.model.PresentationMode
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.helper.StationHelper
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_AVENIR_LIGHT
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.Icon
import io.bratavex.presentation.resource.IconFile
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.icon
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.view.station.StationNumberView

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * One favourite station: a drag handle, the name over the distance, and the bikes count. Swiping
 * the row to the left uncovers a red layer with a trash glyph.
 */
class FavoritesRow(context: Context) : FrameLayout(context) {

    companion object {
        /**
         * In dp, applied in onMeasure.
         */
        const val HEIGHT = 72
    }

    /**
     * The part that moves under the finger when the row is swiped.
     */
    lateinit var containerView: FrameLayout
        private set

    private lateinit var swipeBackgroundView: View
    private lateinit var dragImageView: ImageView
    private lateinit var nameTextView: TextView
    private lateinit var distanceTextView: TextView
    private lateinit var numberView: StationNumberView

    init {
        setupView()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, exactMeasureSpec(dip(HEIGHT)))
    }

    /**
     * Rows are recycled, so the distance is shown or hidden on every bind.
     */
    fun bind(item: StationWithAdditions) {
        nameTextView.text = item.station.name
        if (item.hasDistance) {
            distanceTextView.markVisible()
            distanceTextView.text = StationHelper.getFormattedDistance(item.distance)
        } else {
            distanceTextView.markGone()
        }
        numberView.bind(item, PresentationMode.BIKES, true)
    }

    /**
     * The handle keeps its room when hidden, so the texts do not move.
     */
    fun bindDragEnabled(enabled: Boolean) {
        if (enabled) dragImageView.markVisible() else dragImageView.markInvisible()
    }

    /**
     * 2: this row is the one being dragged, 1: another row is, -1: no drag. The dragged row is
     * tinted so that it stands out from the rows it passes over.
     */
    fun bindDraggingState(state: Int) {
        containerView.backgroundColor = color(if (state == 2) Color.GRAY_LIGHT else Color.WHITE_PURE)
    }

    /**
     * The red layer shows only while the row is moved aside.
     */
    fun bindSwipeOffset(offset: Float) {
        if (offset != 0f) swipeBackgroundView.markVisible() else swipeBackgroundView.markInvisible()
    }

    private fun setupView() {
        swipeBackgroundView = frameLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            backgroundColor = color(Color.RED)
            markInvisible()

            ankoView({ AppCompatImageView(it) }, 0) {
                layoutParams = FrameLayout.LayoutParams(dip(30), dip(30)).apply {
                    gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    rightMargin = dip(25)
                }
                icon = Icon(IconFile.TRASH, dip(24), Color.WHITE_PURE)
            }
        }

        containerView = frameLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            backgroundColor = color(Color.WHITE_PURE)
            // Pressed feedback for the click on the row; the adapter clears it when a drag starts.
            val outValue = TypedValue()
            context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
            foreground = ContextCompat.getDrawable(context, outValue.resourceId)

            linearLayout {
                layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

                // At the left edge, where the favorites tutorial draws the same image over its shade
                dragImageView = ankoView({ AppCompatImageView(it) }, 0) {
                    layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    imageResource = R.drawable.favorites_dragdrop
                    setColorFilter(color(Color.GRAY))
                    markInvisible()
                }

                verticalLayout {
                    layoutParams = LinearLayout.LayoutParams(0, wrapContent).apply {
                        weight = 1f
                        gravity = Gravity.CENTER_VERTICAL
                        leftMargin = dip(16)
                    }

                    nameTextView = ankoView({ AppCompatTextView(it) }, 0) {
                        setFont(Font(FONT_AVENIR_MEDIUM, 18, Color.CYAN_MEDIUM))
                        singleLinedAndEllipsized()
                    }

                    distanceTextView = ankoView({ AppCompatTextView(it) }, 0) {
                        layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                            topMargin = dip(3)
                        }
                        setFont(Font(FONT_AVENIR_LIGHT, 14, Color.GRAY))
                    }
                }

                numberView = customView<StationNumberView> {
                    layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                }
            }

            // Separator along the bottom edge
            view {
                layoutParams = FrameLayout.LayoutParams(matchParent, dip(1)).apply {
                    gravity = Gravity.BOTTOM
                }
                backgroundColor = color(Color.GRAY_LIGHT)
            }
        }
    }
}
