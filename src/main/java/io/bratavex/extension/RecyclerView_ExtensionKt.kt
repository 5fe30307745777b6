/*
 * Sets up a RecyclerView as a vertical list.
 */
package io.bratavex.extension

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

fun RecyclerView.markVerticalAndFixedSize() {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    // Marks the view's size as independent of adapter content, so item changes need not trigger a
    // relayout of the RecyclerView itself.
    setHasFixedSize(true)
}
