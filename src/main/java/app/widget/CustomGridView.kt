/*
 * Open GridView subclass built from a Context alone, adding no behavior.
 */
package app.widget

import android.content.Context
import android.widget.GridView

open class CustomGridView(ctx: Context) : GridView(ctx)
