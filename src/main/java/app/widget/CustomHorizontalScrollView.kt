/*
 * Open HorizontalScrollView subclass built from a Context alone, adding no behavior.
 */
package app.widget

import android.content.Context
import android.widget.HorizontalScrollView

open class CustomHorizontalScrollView(ctx: Context) : HorizontalScrollView(ctx)
