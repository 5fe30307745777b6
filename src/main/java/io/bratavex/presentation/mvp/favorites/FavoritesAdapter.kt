/*
 * Feeds a RecyclerView of favourite stations whose rows can be tapped, swiped left to delete, or
 * dragged to reorder. The owner sets items and isDragEnabled. Each user gesture edits items in
 * place, notifies the RecyclerView, and then reports to one of the three callbacks passed in. When
 * dragging is enabled, a touch in the leftmost DRAG_ZONE_PERCENT of a row's width starts a drag,
 * and a touch anywhere else can only start a left swipe. Swipe removal runs through
 * SwipeResultAction once the swipe is confirmed.
 */
package io.bratavex.presentation.mvp.favorites

import android.support.v4.util.LongSparseArray
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction as BaseSwipeResultAction
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import io.bratavex.model.addition.StationWithAdditions

class FavoritesAdapter(
        val didClick: (StationWithAdditions) -> Unit,
        val didRemove: (StationWithAdditions) -> Unit,
        val didReorder: (LongSparseArray<Long>) -> Unit
) : RecyclerView.Adapter<FavoritesAdapter.ViewHolder>(),
        SwipeableItemAdapter<FavoritesAdapter.ViewHolder>,
        DraggableItemAdapter<FavoritesAdapter.ViewHolder> {

    /**
     * Backing list that moves and swipe removals edit in place, so its indices track adapter
     * positions.
     */
    var items: MutableList<StationWithAdditions> = arrayListOf()
    /**
     * Gates both drag start and the swipe block in the drag zone; rows show as draggable only when
     * there are also at least two items.
     */
    var isDragEnabled: Boolean = false

    init {
        // Stable ids come from station ids, which lets the drag library follow rows as they move;
        // two items with the same station id would share an id.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long =
            items[position].station.id

    override fun getItemCount(): Int =
            items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = FavoritesRow(parent.context)
        row.layoutParams = ViewGroup.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(row)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Refresh the row's dragging state when the highest drag flag is set
        val dragStateFlags = holder.dragStateFlags
        // Rebinds only when the library marks the flags as updated. Active gives 2 and also clears
        // the swipe container's foreground state; dragging without being active gives 1; anything
        // else gives -1.
        if ((dragStateFlags and DraggableItemConstants.STATE_FLAG_IS_UPDATED) != 0) {
            val state = if ((dragStateFlags and DraggableItemConstants.STATE_FLAG_IS_ACTIVE) != 0) {
                (holder.swipeableContainerView as FrameLayout).foreground?.setState(IntArray(0))
                2
            } else if ((dragStateFlags and DraggableItemConstants.STATE_FLAG_DRAGGING) != 0) {
                1
            } else {
                -1
            }
            holder.row.bindDraggingState(state)
        }
        holder.row.bind(items[position])
        holder.row.bindDragEnabled(items.size > 1 && isDragEnabled)
        // Reads adapterPosition at click time rather than the bound position, so a row that was
        // moved or shifted by a removal reports its current item.
        holder.itemView.onClick {
            didClick(items[holder.adapterPosition])
        }
    }

    // Touches inside the drag zone start a drag instead of a swipe
    override fun onGetSwipeReactionType(holder: ViewHolder, position: Int, x: Int, y: Int): Int =
            when {
                // Uses integer arithmetic: on a 500 px row the zone is 500 * 12 / 100 = 60, so x
                // from 0 to 60 blocks swiping and leaves the touch to onCheckCanStartDrag.
                isDragEnabled && x <= holder.itemView.width * DRAG_ZONE_PERCENT / 100 -> SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY
                else -> SwipeableItemConstants.REACTION_CAN_SWIPE_LEFT
            }

    override fun onSetSwipeBackground(holder: ViewHolder?, position: Int, type: Int) = Unit

    /**
     * Only a completed left swipe yields a removal action; a cancel or any other result leaves the
     * item in place.
     */
    override fun onSwipeItem(holder: ViewHolder?, position: Int, result: Int): BaseSwipeResultAction? =
            when (result) {
                SwipeableItemConstants.RESULT_CANCELED -> null
                SwipeableItemConstants.RESULT_SWIPED_LEFT ->
                    SwipeResultAction(this, position)
                else ->
                    null
            }

    /**
     * Null sets no limit, so an item can be dragged to any position.
     */
    override fun onGetItemDraggableRange(holder: ViewHolder, position: Int): ItemDraggableRange? =
            null

    override fun onCheckCanStartDrag(holder: ViewHolder, position: Int, x: Int, y: Int): Boolean =
            isDragEnabled && x <= holder.itemView.width * DRAG_ZONE_PERCENT / 100

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        // A same-position move returns early, so neither the list nor the stored order is touched.
        if (fromPosition == toPosition) return

        val item = items[fromPosition]
        items.removeAt(fromPosition)
        items.add(toPosition, item)

        notifyItemMoved(fromPosition, toPosition)

        // Sends the whole new order, mapping each station id to its 1-based position; items with
        // ids 7, 3 and 9 produce 7 to 1, 3 to 2 and 9 to 3.
        val ids = LongSparseArray<Long>(items.size)
        for (i in 0..items.size - 1) {
            ids.put(items[i].station.id, i + 1L)
        }
        didReorder(ids)
    }

    override fun onCheckCanDrop(fromPosition: Int, toPosition: Int): Boolean = true

    class ViewHolder(row: View) : AbstractDraggableSwipeableItemViewHolder(row) {

        val row: FavoritesRow
            get() = itemView as FavoritesRow

        override fun getSwipeableContainerView(): View =
                row.containerView

        override fun onSlideAmountUpdated(horizontalAmount: Float, verticalAmount: Float, isSwiping: Boolean) {
            row.bindSwipeOffset(horizontalAmount)
        }
    }

    /**
     * Holds the adapter only until onCleanUp, and removes the item at the position captured when
     * the swipe ended.
     */
    private class SwipeResultAction(var adapter: FavoritesAdapter?, val position: Int) : SwipeResultActionRemoveItem() {

        override fun onPerformAction() {
            // Removes the item from the list before notifying, then hands it to the didRemove
            // callback.
            val station = adapter!!.items.removeAt(position)
            adapter!!.notifyItemRemoved(position)
            adapter!!.didRemove(station)
        }

        override fun onCleanUp() {
            // Drops the adapter reference once the action has run.
            adapter = null
        }
    }

    companion object {
        private const val DRAG_ZONE_PERCENT = 12
    }
}
