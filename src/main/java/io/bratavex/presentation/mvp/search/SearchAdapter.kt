/*
 * Adapts a list of stations for a RecyclerView, giving each row a SearchStationRow filled by its
 * bind method. Taps are sent back through the didClick callback passed in by the owner.
 */
package io.bratavex.presentation.mvp.search

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import io.bratavex.model.addition.StationWithAdditions

import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.wrapContent

class SearchAdapter(val didClick: (item: StationWithAdditions) -> Unit) : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    /**
     * The owner fills this list directly and must notify the adapter after changing it.
     */
    val items = arrayListOf<StationWithAdditions>()

    init {
        // Stable ids come from station ids, so each station id in items should appear only once.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = items[position].station.id

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            SearchStationRow(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            }
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.stationRow.bind(items[position])
        // The listener is set again on every bind, so a recycled row reports the item at the
        // position where it was last bound.
        holder.itemView.onClick { didClick(items[position]) }
    }

    /**
     * The cast is valid because onCreateViewHolder always supplies a SearchStationRow.
     */
    class ViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val stationRow: SearchStationRow
            get() = itemView as SearchStationRow
    }
}
