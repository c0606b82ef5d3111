/*
 * ItemTouchHelper callback that forwards list gestures to an ItemTouchHelperAdapter.
 * ItemTouchHelper asks getMovementFlags which gestures are allowed, then calls onMove for each
 * step of a drag and onSwiped once a swipe completes. onSelectedChanged and clearView bracket the
 * interaction, so the row holder can change its look and then restore it.
 */
package com.ixnoria.StartUpScience.C518.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.ixnoria.StartUpScience.C518.Interfaces.ItemTouchHelperAdapter;
import com.ixnoria.StartUpScience.C518.Interfaces.ItemTouchHelperViewHolder;

/**
 * Lets rows be dragged up and down and swiped to either side. Moves go to the adapter's
 * onItemMove, swipes to onItemDismiss; a row holder that is an ItemTouchHelperViewHolder is told
 * when it is picked up and let go.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // START and END follow the layout direction, so swipes behave the same in right-to-left
        // layouts.
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The adapter's answer is passed back: true tells ItemTouchHelper the move happened, false
        // leaves the row where it was. Positions come from the adapter rather than the layout, so
        // they index the data the adapter moves.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When the state goes back to idle the holder passed is null, and instanceof is false for
        // null, so onItemSelected runs only for an active drag or swipe.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs after the gesture and its animation end; super resets the row's translation before
        // the holder is told to clear its look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
