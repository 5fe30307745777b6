/*
 * Shows the favorite stations as a full-screen list whose rows can be tapped, swiped away or
 * dragged into a new order, or shows an empty-state picture and message when there are none. The
 * init block gets shared toolbar, overflow-menu and tutorial handlers from the context, points the
 * toolbar at the favorites screen and builds the view tree. The presenter pushes state in through
 * the bind methods, and row actions flow back from the adapter through the did* methods to the
 * presenter. Handler callbacks are registered only while the view is attached to a window, and
 * back presses go to the open overlays before the screen gives up.
 */
package io.bratavex.presentation.mvp.favorites

import android.content.Context
import android.support.v4.util.LongSparseArray
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import architect.commons.view.PresentedFrameLayout
import architect.nav.HandlesBack

import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager

import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onTouch
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

import io.bratavex.R
import io.bratavex.extension.animateGone
import io.bratavex.extension.animateVisible
import io.bratavex.extension.log
import io.bratavex.extension.markGoneAndTransparent
import io.bratavex.extension.markVerticalAndFixedSize
import io.bratavex.java.DaggerService
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.handler.ToolbarHandler
import io.bratavex.presentation.handler.ToolbarOverflowMenuHandler
import io.bratavex.presentation.handler.TutorialHandler
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.font
import io.bratavex.presentation.resource.tr
import io.bratavex.presentation.view.toolbar.ToolbarView
import io.bratavex.global.Analytics

/**
 * Frame layout driven by a FavoritesPresenter; onBackPressed returns true only when an overlay
 * consumed the press.
 */
class FavoritesView(
        context: Context
) : PresentedFrameLayout<FavoritesPresenter>(context), HandlesBack {

    /**
     * Gets the three row callbacks as function references. In setupView it is wrapped by the drag
     * and swipe managers, so the RecyclerView never holds it directly.
     */
    private val adapter = FavoritesAdapter(
            ::didSelect,
            ::didRemove,
            ::didReorder
    )

    /**
     * Only the favorites filter item is handled, by opening the overflow menu; any other item id
     * is ignored.
     */
    private val toolbarCallback: (Int) -> Unit = { item: Int ->
        when (item) {
            ToolbarView.MENU_FAVORITES_FILTER ->
                toolbarOverflowMenuHandler.toolbarOverflowMenu.show()
        }
    }

    /**
     * Kept in fields so the same lambda instance that is attached can later be passed to
     * detachCallback.
     */
    private val tutorialCallback = { _: Int -> presenter.didClickTutorial() }

    private val toolbarOverflowMenuCallback = { item: Int -> presenter.didClickToolbarOverflowMenu(item) }

    private val toolbarHandler: ToolbarHandler
    private lateinit var toolbarOverflowMenuHandler: ToolbarOverflowMenuHandler
    private val tutorialHandler: TutorialHandler

    /**
     * Both views are created in setupView, which init calls, so they are set before any bind call
     * can reach them.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View

    /**
     * The toolbar is bound to the favorites screen before setupView builds the list and empty
     * views.
     */
    init {
        DaggerService.get<FavoritesScreen.Component>(context).inject(this)
        toolbarHandler = ToolbarHandler.get(context)
        toolbarHandler.toolbar.bindScreen(ToolbarView.SCREEN_FAVORITES)
        toolbarOverflowMenuHandler = ToolbarOverflowMenuHandler.get(context)
        tutorialHandler = TutorialHandler.get(context)
        setupView()
    }

    /**
     * Callbacks are registered only while attached and removed in onDetachedFromWindow, so a
     * detached view gets no toolbar or tutorial events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        toolbarHandler.attachCallback(toolbarCallback)
        toolbarOverflowMenuHandler.attachCallback(toolbarOverflowMenuCallback)
        tutorialHandler.attachCallback(tutorialCallback)
    }

    /**
     * Callbacks are detached before super runs, mirroring the attach order.
     */
    override fun onDetachedFromWindow() {
        toolbarHandler.detachCallback(toolbarCallback)
        toolbarOverflowMenuHandler.detachCallback(toolbarOverflowMenuCallback)
        tutorialHandler.detachCallback(tutorialCallback)
        super.onDetachedFromWindow()
    }

    /**
     * The tutorial overlay gets the press first, then the overflow menu. Only if neither consumes
     * it does the toolbar switch back to the home screen, and false is returned so the back press
     * is handled further up.
     */
    override fun onBackPressed(): Boolean {
        log("A!AA")
        return when {
            tutorialHandler.tutorialView.onBackPressed() -> {
                log("NBNSDMBNMB")
                true
            }
            toolbarOverflowMenuHandler.toolbarOverflowMenu.onBackPressed() -> true
            else -> {
                bindBack()
                false
            }
        }
    }

    /**
     * The list is copied into a mutable list so removals and reorders in the adapter never change
     * the caller's list. An empty list fades in the empty view, and any other list fades in the
     * recycler, both over 300 ms.
     */
    internal fun bind(items: List<StationWithAdditions>) {
        adapter.items = items.toMutableList()
        adapter.notifyDataSetChanged()

        when {
            items.isEmpty() -> bindEmpty()
            else -> {
                recyclerView.animateVisible(300)
                emptyView.animateGone(300)
            }
        }

        bindSortingVisibility()
    }

    /**
     * Sorting only makes sense with several items. With 0 or 1 items the favorites filter is
     * hidden, and with 2 or more it is shown.
     */
    internal fun bindSortingVisibility() {
        when {
            adapter.items.size <= 1 -> toolbarHandler
                    .toolbar.bindFavoritesFilterVisibility(false)
            else -> toolbarHandler
                    .toolbar.bindFavoritesFilterVisibility(true)
        }
    }

    /**
     * Dragging and sorting exclude each other: activated = true sets isDragEnabled to false and
     * marks the overflow menu as activated.
     */
    internal fun bindSorting(activated: Boolean) {
        adapter.isDragEnabled = !activated
        toolbarOverflowMenuHandler.toolbarOverflowMenu.bind(activated)
    }

    internal fun bindBack() {
        toolbarHandler.toolbar.transitionScreen(ToolbarView.SCREEN_HOME)
    }

    /**
     * true shows the favorites tutorial and false hides the tutorial overlay.
     */
    internal fun bindTutorial(favorites: Boolean) {
        log("YOYO $favorites")
        if (favorites) {
            tutorialHandler.tutorialView.bindFavorites()
        } else {
            tutorialHandler.tutorialView.bindHide()
        }
    }

    /**
     * Mirror of the non-empty branch in bind; it also refreshes filter visibility because removals
     * reach it without going through bind.
     */
    private fun bindEmpty() {
        recyclerView.animateGone(300)
        emptyView.animateVisible(300)
        bindSortingVisibility()
    }

    private fun didSelect(additions: StationWithAdditions) {
        presenter.didSelect(additions)
    }

    /**
     * The presenter is told first, then the adapter's list is checked. When the last row is
     * removed, the empty state is shown and the filter is hidden.
     */
    private fun didRemove(additions: StationWithAdditions) {
        presenter.didRemove(additions)
        if (adapter.items.isEmpty()) {
            bindEmpty()
        }
        bindSortingVisibility()
    }

    /**
     * Passes the adapter's reorder mapping to the presenter unchanged.
     */
    private fun didReorder(newOrder: LongSparseArray<Long>) {
        presenter.didReorder(newOrder)
    }

    private fun setupView() {
        setBackgroundColor(color(Color.WHITE))
        // Consume all touches so they don't reach the views underneath
        onTouch { _, _ -> true }

        recyclerView {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

            // Blocks vertical scrolling while a swipe or drag animation is running, so a scroll
            // cannot interrupt it.
            val touchManager = RecyclerViewTouchActionGuardManager().apply {
                setInterceptVerticalScrollingWhileAnimationRunning(true)
                setEnabled(true)
            }

            val swipeManager = RecyclerViewSwipeManager()

            // A drag starts as soon as the row moves, not after a long press.
            val dragManager = RecyclerViewDragDropManager().apply {
                setInitiateOnMove(true)
                setInitiateOnLongPress(false)
                setOnItemDragEventListener(object : RecyclerViewDragDropManager.OnItemDragEventListener {
                    // Both flags are reset in onItemDragFinished, so each drag is judged on its
                    // own.
                    private var didStart = false
                    private var didReorder = false

                    // Track only drags that actually moved an item
                    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
                        if (didStart && didReorder) {
                            Analytics.trackEvent("Favorites.Reorder")
                        }
                        didStart = false
                        didReorder = false
                    }

                    override fun onItemDragStarted(position: Int) {
                        didStart = true
                    }

                    override fun onItemDragPositionChanged(fromPosition: Int, toPosition: Int) {
                        didReorder = true
                    }

                    override fun onItemDragMoveDistanceUpdated(offsetX: Int, offsetY: Int) = Unit
                })
            }

            // this@FavoritesView is needed because a bare adapter here means the RecyclerView's
            // own property. The drag wrapper sits inside the swipe wrapper.
            adapter = swipeManager.createWrappedAdapter(dragManager.createWrappedAdapter(this@FavoritesView.adapter))

            markVerticalAndFixedSize()
            // Change animations are off, so a rebind does not cross-fade rows.
            itemAnimator = SwipeDismissItemAnimator().apply {
                setSupportsChangeAnimations(false)
            }

            // The managers attach only after the wrapped adapter and item animator are installed.
            touchManager.attachRecyclerView(this)
            swipeManager.attachRecyclerView(this)
            dragManager.attachRecyclerView(this)
        }.also { recyclerView = it }

        // The empty view is centered vertically and raised 30 dp. It starts gone and transparent
        // so animateVisible can fade it in.
        verticalLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
                topMargin = -dip(30)
            }
            markGoneAndTransparent()

            // The 0 argument means the image view gets no theme override.
            ankoView({ AppCompatImageView(it) }, 0) {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    bottomMargin = dip(50)
                }
                setImageResource(R.drawable.favorites_empty)
            }

            // The text spans the width minus 50 dp on each side, with the message centered in it.
            ankoView({ AppCompatTextView(it) }, 0) {
                layoutParams = LinearLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    horizontalMargin = dip(50)
                }
                font = Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY)
                tr = R.string.favorites_empty_message
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }.also { emptyView = it }
    }
}
