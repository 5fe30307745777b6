/*
 * Open LinearLayout subclass built from a Context alone, adding no behavior.
 */
package app.widget

import android.content.Context
import android.widget.LinearLayout

open class CustomLinearLayout(ctx: Context) : LinearLayout(ctx)
