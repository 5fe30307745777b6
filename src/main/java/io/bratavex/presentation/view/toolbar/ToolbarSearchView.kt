/*
 * Builds a toolbar search bar in code from a search icon, a single-line text field and a close
 * button stacked in a FrameLayout. Callers register a menu click handler with onMenuClick and a
 * search callback with attachCallback. Edits to the field are debounced and sent to the callback
 * on the main thread. bind keeps the field and the close icon in step with an outside query, and
 * the enter and exit animators fade the field and button in or out. onMenuClick must be called
 * before the close button is tapped, because its click handler reads the lateinit didClick.
 */
package io.bratavex.presentation.view.toolbar

import android.animation.Animator
import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.AppCompatImageView
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.jakewharton.rxbinding.widget.textChanges
import io.bratavex.R
import io.bratavex.extension.isInsideView
import io.bratavex.extension.log
import io.bratavex.extension.markGone
import io.bratavex.extension.markTransparent
import io.bratavex.extension.markVisible
import io.bratavex.extension.setCursorDrawable
import io.bratavex.extension.showKeyboard
import io.bratavex.presentation.animator.animatedAlpha
import io.bratavex.presentation.animator.animation
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.tr
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.verticalMargin
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ToolbarSearchView(context: Context) : FrameLayout(context) {

    private lateinit var editText: EditText
    private lateinit var searchImageView: ImageView
    private lateinit var closeButton: ImageButton
    /**
     * Holds no value until onMenuClick runs, so a tap on the close button before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var didClick: (Int) -> Unit

    /**
     * Starts as the shared EMPTY_SEARCH_CALLBACK, so comparing against it tells whether a real
     * callback has been attached.
     */
    private var searchCallback: (String) -> Unit = EMPTY_SEARCH_CALLBACK
    private var textChanges: Subscription? = null

    init {
        setupView()
    }

    fun onMenuClick(didClick: (Int) -> Unit) {
        this.didClick = didClick
    }

    fun attachCallback(callback: (String) -> Unit) {
        if (searchCallback == EMPTY_SEARCH_CALLBACK) {
            log("attach search callback")
        } else {
            log("attach and override search callback")
        }

        searchCallback = callback
        // Dropping the old subscription first means only one text stream delivers at a time, so
        // re-attaching never sends each query twice.
        textChanges?.unsubscribe()
        // RxBinding emits the current text on subscribe, so the callback first gets the existing
        // text 350 ms after attaching. After that, typing "a", "ab", "abc" within 350 ms yields
        // only "abc". The stream calls the passed callback directly, not the searchCallback field.
        textChanges = editText.textChanges()
                .debounce(350, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sequence ->
                    callback(sequence.toString())
                }
    }

    fun detachCallback(callback: (String) -> Unit) {
        // The subscription is cancelled even when a different callback is passed. The field is
        // reset only when the reference matches.
        textChanges?.unsubscribe()
        if (searchCallback == callback) {
            log("detach search callback")
            searchCallback = EMPTY_SEARCH_CALLBACK
        }
    }

    fun reset() {
        editText.setText("")
        closeButton.imageResource = R.drawable.toolbar_search_back
    }

    internal fun bind(query: String) {
        log("bind search query: $query")

        // Skipping an equal query stops setText from firing another text change, which would
        // re-run the search.
        if (query != editText.text.toString()) {
            editText.setText(query)
        }

        // A whitespace-only query such as "  " counts as blank and shows the back icon.
        if (query.isNotBlank()) {
            closeButton.imageResource = R.drawable.toolbar_search_close
        } else {
            closeButton.imageResource = R.drawable.toolbar_search_back
        }
    }

    fun enterAnimator(): Animator {
        // The icon stays hidden during the fade, which starts after 250 ms and lasts 300 ms. The
        // onEnd block shows it again and raises the keyboard.
        searchImageView.markGone()
        editText.markTransparent()
        closeButton.markTransparent()

        return animation {
            play {
                startDelay = 250
                duration = 300
                play(editText.animatedAlpha(1f))
                play(closeButton.animatedAlpha(1f))
            }
            onEnd {
                searchImageView.markVisible()
                editText.showKeyboard()
            }
        }.buildAnimator()
    }

    fun exitAnimator(): Animator {
        // The icon is hidden at once, and the field and button fade to 0 over 300 ms.
        searchImageView.markGone()
        return animation {
            play {
                duration = 300
                play(editText.animatedAlpha(0f))
                play(closeButton.animatedAlpha(0f))
            }
        }.buildAnimator()
    }

    internal fun handlesTouch(ev: MotionEvent): Boolean {
        // Only touches inside the close button's bounds are reported as handled by this view.
        return closeButton.isInsideView(ev)
    }

    private fun setupView() {
        searchImageView = AppCompatImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(dip(40), matchParent).apply {
                leftMargin = dip(10)
            }
            scaleType = ImageView.ScaleType.CENTER
            imageResource = R.drawable.toolbar_search
        }.also {
            addView(it)
        }

        editText = AppCompatEditText(context).apply {
            layoutParams = FrameLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
                // A 56 dp left margin clears the icon, which ends at 10 + 40 = 50 dp, plus a 6 dp
                // gap.
                leftMargin = dip(56)
                rightMargin = dip(50)
                verticalMargin = 0
            }
            verticalPadding = dip(6)
            backgroundColor = color(Color.TRANSPARENT)
            setFont(Font(FONT_AVENIR_MEDIUM, 20, Color.WHITE_PURE))
            hint = tr(R.string.search_placeholder)
            hintTextColor = color(Color.WHITE_PURE, 0.8f)
            singleLine = true
            setCursorDrawable(R.drawable.edittext_cursor_white)
            imeOptions = EditorInfo.IME_ACTION_SEARCH
        }.also {
            addView(it)
        }

        closeButton = AppCompatImageButton(context).apply {
            layoutParams = FrameLayout.LayoutParams(dip(50), matchParent).apply {
                rightMargin = dip(6)
                gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            }
            scaleType = ImageView.ScaleType.CENTER
            imageResource = R.drawable.toolbar_search_back
            backgroundColor = color(Color.TRANSPARENT)
            onClick { didClick(ToolbarView.MENU_SEARCH_CLOSE) }
        }.also {
            addView(it)
        }
    }

    companion object {

        /**
         * This single shared lambda instance serves as the "no callback" marker, because lambdas
         * are compared by reference.
         */
        val EMPTY_SEARCH_CALLBACK: (String) -> Unit = {}
    }
}
