/*
 * Builds the search screen as a frame layout holding three overlapping full-size children: a
 * station list, an empty-state panel and a no-results panel, all created hidden in setupView. The
 * presenter drives it through the bind methods. Each of bind, bindEmpty and bindNoResults makes
 * exactly one of the three children visible, while bindQuery and bindBack act on the shared
 * toolbar. Toolbar clicks and search text reach the presenter through two callbacks that are
 * registered when the view is attached to a window and removed when it is detached. Back presses
 * and list selections go straight to the presenter.
 */
package io.bratavex.presentation.mvp.search

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

import io.bratavex.extension.hideKeyboard
import io.bratavex.extension.log
import io.bratavex.extension.markGone
import io.bratavex.extension.markVerticalAndFixedSize
import io.bratavex.extension.markVisible
import io.bratavex.java.DaggerService
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.handler.ToolbarHandler
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr
import io.bratavex.presentation.view.toolbar.ToolbarView

class SearchView(context: Context) : architect.commons.view.PresentedFrameLayout<SearchPresenter>(context), architect.nav.HandlesBack {

    /**
     * The adapter gets didSelect as its selection callback, so a tapped row reaches the presenter
     * through didSelect. Its items list is changed directly by bind and bindEmpty.
     */
    private val adapter = SearchAdapter(::didSelect)

    private val toolbarHandler: ToolbarHandler
    /**
     * Assigned in setupView during init. Reading them before that would throw, because they are
     * lateinit.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    private lateinit var noResultView: View

    /**
     * Kept in fields so that the function instances passed to attach in onAttachedToWindow are the
     * same ones passed to detach in onDetachedFromWindow.
     */
    private val toolbarCallback: (Int) -> Unit = { presenter.didClickToolbar(it) }
    private val toolbarSearchCallback: (String) -> Unit = { presenter.didSearchToolbar(it) }

    init {
        (DaggerService.get(context) as SearchScreen.Component).inject(this)
        toolbarHandler = ToolbarHandler.get(context)
        // Switches the shared toolbar into its search screen when the view is built, before the
        // view is attached.
        toolbarHandler.toolbar.bindScreen(ToolbarView.SCREEN_SEARCH)
        setupView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        log("search - attached")
        toolbarHandler.toolbar.attachCallback(toolbarCallback)
        toolbarHandler.toolbar.attachSearchCallback(toolbarSearchCallback)
    }

    override fun onDetachedFromWindow() {
        log("search - detached")
        // Removes the same callback instances that were registered on attach, so a detached screen
        // stops forwarding toolbar events.
        toolbarHandler.detachCallback(toolbarCallback)
        toolbarHandler.detachSearchCallback(toolbarSearchCallback)
        super.onDetachedFromWindow()
    }

    override fun onBackPressed(): Boolean {
        presenter.didPressBack()
        // Always reports the back press as handled, leaving the response entirely to the
        // presenter.
        return true
    }

    /**
     * Bind
     */

    internal fun bindQuery(query: String) {
        toolbarHandler.toolbar.bindSearchQuery(query)
    }

    internal fun bind(items: List<StationWithAdditions>) {
        recyclerView.markVisible()
        emptyView.markGone()
        noResultView.markGone()

        // Replaces the whole list. The old rows are reported removed from position 0 and cleared,
        // then the new rows are reported inserted at 0 and appended. For example, with 3 old and 5
        // new items the adapter is told of a removal at 0..2, then an insertion at 0..4.
        if (adapter.items.isNotEmpty()) {
            adapter.notifyItemRangeRemoved(0, adapter.items.size)
            adapter.items.clear()
        }

        adapter.notifyItemRangeInserted(0, items.size)
        adapter.items.addAll(items)
    }

    internal fun bindEmpty() {
        // Drops every row so an earlier result list does not linger. By contrast, bindNoResults
        // leaves the adapter's items in place and only hides the list.
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        recyclerView.markGone()
        emptyView.markVisible()
        noResultView.markGone()
    }

    internal fun bindNoResults() {
        // Only the visibility changes here. The adapter's contents stay as they were.
        recyclerView.markGone()
        emptyView.markGone()
        noResultView.markVisible()
    }

    internal fun bindBack() {
        hideKeyboard()
        toolbarHandler.toolbar.transitionScreen(ToolbarView.SCREEN_HOME)
    }

    /**
     * Private
     */

    private fun didSelect(station: StationWithAdditions) {
        presenter.didSelect(station)
    }

    /**
     * SetupView
     */

    private fun setupView() {
        backgroundColor = color(Color.WHITE)

        // RecyclerView
        recyclerView = recyclerView {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            adapter = this@SearchView.adapter
            markVerticalAndFixedSize()
            // All three children start gone, so nothing shows until a bind method picks one.
            markGone()
        }

        // Empty view
        emptyView = frameLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            markGone()
            verticalLayout {
                layoutParams = FrameLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    // The negative top margin lifts the vertically centered block 10 dp above true
                    // center, for example 20 px on a density-2 screen.
                    topMargin = -dip(10)
                }
                ankoView({ AppCompatImageView(it) }, 0) {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        bottomMargin = dip(40)
                    }
                    setImageResource(io.bratavex.R.drawable.search_empty)
                }
                ankoView({ AppCompatTextView(it) }, 0) {
                    layoutParams = LinearLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        // A 50 dp margin on each side narrows the column, so the centered message
                        // wraps instead of spanning the full width.
                        horizontalMargin = dip(50)
                    }
                    setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY))
                    setTr(io.bratavex.R.string.search_empty_message)
                    gravity = Gravity.CENTER
                }
            }
        }

        // No result view
        noResultView = frameLayout {
            // Built the same way as emptyView, differing only in its image and message.
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            markGone()
            verticalLayout {
                layoutParams = FrameLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    topMargin = -dip(10)
                }
                ankoView({ AppCompatImageView(it) }, 0) {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        bottomMargin = dip(40)
                    }
                    setImageResource(io.bratavex.R.drawable.search_no_result)
                }
                ankoView({ AppCompatTextView(it) }, 0) {
                    layoutParams = LinearLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        horizontalMargin = dip(50)
                    }
                    setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY))
                    setTr(io.bratavex.R.string.search_no_results_message)
                    gravity = Gravity.CENTER
                }
            }
        }
    }
}
