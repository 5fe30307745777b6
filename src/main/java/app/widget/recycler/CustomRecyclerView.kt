/*
 * Open RecyclerView subclass built from a Context alone, adding no behavior.
 */
package app.widget.recycler

import android.content.Context
import android.support.v7.widget.RecyclerView

open class CustomRecyclerView(ctx: Context) : RecyclerView(ctx)
