/*
 * Open AbsoluteLayout subclass built from a Context alone, adding no behavior.
 */
package app.widget

import android.content.Context
import android.widget.AbsoluteLayout

open class CustomAbsoluteLayout(ctx: Context) : AbsoluteLayout(ctx)
