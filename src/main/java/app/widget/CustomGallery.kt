/*
 * Open Gallery subclass built from a Context alone, adding no behavior.
 */
package app.widget

import android.content.Context
import android.widget.Gallery

open class CustomGallery(ctx: Context) : Gallery(ctx)
