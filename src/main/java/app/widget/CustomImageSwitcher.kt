/*
 * Open ImageSwitcher subclass built from a Context alone, adding no behavior.
 */
package app.widget

import android.content.Context
import android.widget.ImageSwitcher

open class CustomImageSwitcher(ctx: Context) : ImageSwitcher(ctx)
