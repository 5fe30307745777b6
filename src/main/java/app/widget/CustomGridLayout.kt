/*
 * Open GridLayout subclass built from a Context alone, adding no behavior.
 */
package app.widget

import android.content.Context
import android.widget.GridLayout

open class CustomGridLayout(ctx: Context) : GridLayout(ctx)
