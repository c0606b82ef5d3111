/*
 * Implementers begin a drag for the given holder; RecyclerListFragment passes it to
 * ItemTouchHelper.startDrag.
 */
package com.ixnoria.StartUpScience.C518.Interfaces;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

	void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
