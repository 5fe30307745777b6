/*
 * Open FrameLayout subclass built from a Context alone, adding no behavior.
 */
package app.widget

import android.content.Context
import android.widget.FrameLayout

open class CustomFrameLayout(ctx: Context) : FrameLayout(ctx)
