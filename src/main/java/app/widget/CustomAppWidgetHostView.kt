/*
 * Open AppWidgetHostView subclass built from a Context alone, adding no behavior.
 */
package app.widget

import android.appwidget.AppWidgetHostView
import android.content.Context

open class CustomAppWidgetHostView(ctx: Context) : AppWidgetHostView(ctx)
