/*
 * Lists cities from a Realm collection under one extra header row, marking the current city and
 * reporting taps through two callbacks. The header sits at adapter position 0, so every city
 * position is shifted down by one when binding. The view holder casts its item view to whichever
 * layout its view type created.
 */
package io.bratavex.presentation.mvp.city

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick

import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter
import io.bratavex.model.City

/**
 * The third argument true turns on the adapter's automatic updates when the Realm collection
 * changes.
 */
class CityAdapter(
        context: Context,
        val cities: OrderedRealmCollection<City>,
        val currentCity: City,
        val didClick: (City) -> Unit,
        val didClickVote: () -> Unit
) : RealmRecyclerViewAdapter<City, CityAdapter.ViewHolder>(context, cities, true) {

    override fun getItemCount(): Int {
        // For example, 5 cities give 6 items.
        return super.getItemCount() + 1 // header
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the header and type 2 a city row; onCreateViewHolder and onBindViewHolder both
        // branch on these values.
        if (position == 0) return 1 // header
        return 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout: LinearLayout

        if (viewType == 1) {
            layout = CityHeader(parent.context)

        } else {
            layout = CityRow(parent.context)
        }

        layout.layoutParams = ViewGroup.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT)

        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) { // header
            holder.header.bind(didClickVote)

        } else  {
            // Position 3 binds city index 2.
            val index = position - 1
            val city = data!![index]

            with (holder.row) {
                // The second flag is true only for the city whose id matches the current one, the
                // third only for the last city.
                bind(city, city.id == currentCity.id, index == data!!.size - 1)
            }

            // The listener is set again on every bind, so a recycled row reports the city it now
            // shows.
            holder.itemView.onClick { didClick(city) }
        }
    }

    class ViewHolder(row: View) : RecyclerView.ViewHolder(row) {

        /**
         * These getters cast without checking, so row must be read only on type-2 holders and
         * header only on type-1 ones, or a ClassCastException follows.
         */
        val row: CityRow
            get() = itemView as CityRow

        val header: CityHeader
            get() = itemView as CityHeader
    }
}
