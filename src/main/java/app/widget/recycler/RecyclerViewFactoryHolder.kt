package app.widget.recycler

import android.content.Context

/**
 * One shared lambda; views are never cached, so each call yields a distinct view.
 */
object RecyclerViewFactoryHolder {

    // Factory function that creates a new CustomRecyclerView instance
    val factory: (Context) -> CustomRecyclerView = { ctx -> CustomRecyclerView(ctx) }
}
