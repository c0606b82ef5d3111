package com.ixnoria.StartUpScience.C518.Interfaces;

/**
 * Receives move and dismiss events from an {@code ItemTouchHelper.Callback}.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Both arguments are list positions. The result reports whether the move was applied.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
