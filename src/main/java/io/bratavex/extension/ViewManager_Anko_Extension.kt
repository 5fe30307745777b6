/*
 * Provides Anko DSL builders that create AppCompat widgets, a toolbar title text view and an
 * indeterminate circular progress bar, and add each one to the receiving ViewManager through
 * ankoView. Inside each builder the caller's init block runs first. The title and progress
 * builders then apply fixed styling after it, so their font and progress settings replace whatever
 * init set for those properties.
 */
package io.bratavex.extension

import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.ViewManager
import android.widget.TextView
import fr.castorflex.android.circularprogressbar.CircularProgressBar
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_TYPO_ROUND_REGULAR
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip

/// ============================ ANKO COMPAT ===================================

/**
 * Anko builders for the AppCompat widgets: ImageButton, ImageView, Button, EditText and TextView
 */

inline fun ViewManager.imageViewCompat(themeResId: Int = 0, init: AppCompatImageView.() -> Unit) = ankoView({ AppCompatImageView(it) }, themeResId, init)
inline fun ViewManager.imageButtonCompat(themeResId: Int = 0, init: AppCompatImageButton.() -> Unit) = ankoView({ AppCompatImageButton(it) }, themeResId, init)
inline fun ViewManager.buttonCompat(themeResId: Int = 0, init: AppCompatButton.() -> Unit) = ankoView({ AppCompatButton(it) }, themeResId, init)
inline fun ViewManager.textViewCompat(themeResId: Int = 0, init: AppCompatTextView.() -> Unit) = ankoView({ AppCompatTextView(it) }, themeResId, init)
inline fun ViewManager.editTextCompat(themeResId: Int = 0, init: AppCompatEditText.() -> Unit) = ankoView({ AppCompatEditText(it) }, themeResId, init)

/**
 * A text view styled as a Toolbar title.
 */
inline fun ViewManager.toolbarTitleTextView(init: TextView.() -> Unit) = ankoView({ TextView(it) }, theme = 0) {
    // init runs before setFont, so any typeface, size or color the caller sets in init is
    // overwritten by the round regular font at size 25 in white.
    init()
    setFont(Font(FONT_TYPO_ROUND_REGULAR, 25, Color.WHITE_PURE))
}

/**
 * Create a circularProgressView and add it to this manager.
 */
inline fun ViewManager.circularProgressView(init: CircularProgressBar.() -> Unit) = ankoView({ CircularProgressBar(it) }, theme = 0) {
    // The caller's init runs first, so the indeterminate flag and drawable set below always win
    // over values chosen inside init.
    init()
    isIndeterminate = true
    // The stroke width is 2 dp converted to pixels by dip; for example, at a density of 3.0 the
    // stroke is 6 px.
    indeterminateDrawable = CircularProgressDrawable.Builder(context)
        .color(color(Color.CYAN_MEDIUM))
        .style(CircularProgressDrawable.STYLE_ROUNDED)
        .strokeWidth(dip(2).toFloat())
        .sweepSpeed(1f)
        .build()
}
