/*
 * Backs a drag-and-drop list of fixed words. The constructor copies a string array resource into a
 * modifiable list, and binding puts each word in a row and arms its handle. The
 * ItemTouchHelperAdapter callbacks then change that list and tell the RecyclerView what changed.
 * mItems is the single source for both the row count and the row texts, so every edit to it is
 * followed by the matching notify call.
 */
package com.ixnoria.StartUpScience.C518.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Interfaces.ItemTouchHelperAdapter;
import com.ixnoria.StartUpScience.C518.Interfaces.ItemTouchHelperViewHolder;
import com.ixnoria.StartUpScience.C518.Interfaces.OnStartDragListener;
import com.ixnoria.StartUpScience.C518.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One row per word of R.array.main_items. Touching a row's handle asks the OnStartDragListener to
 * start dragging it; moves and swipes from the ItemTouchHelper reorder or remove the rows.
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * Used to read the resource array and to inflate rows.
     */
    private Context mContext;
    private List<String> mItems = new ArrayList<>();
    /**
     * Receives the holder whose handle was touched; it decides whether a drag begins.
     */
    private OnStartDragListener mDragStartListener;

    public RecyclerListAdapter(Context mContext, OnStartDragListener mDragStartListener) {
        this.mContext = mContext;
        this.mDragStartListener = mDragStartListener;
        // Arrays.asList gives a fixed-size list, so the words are copied into the ArrayList;
        // without the copy, the remove in onItemDismiss would fail.
        mItems.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.main_items)));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are resolved.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_main, viewGroup, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder viewHolder, int i) {
        viewHolder.textView.setText(mItems.get(i));

        // Only the handle starts a drag, so a touch elsewhere on the row does nothing here.
        viewHolder.handleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first finger going down starts a drag; moves and ups are ignored.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(viewHolder);
                }
                // Returning false leaves the event unconsumed, so the handle view's other touch
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries, so [A, B, C] with 0 to 1 becomes [B, A, C]. The list changes
        // before the notify so the RecyclerView reads the new order.
        Collections.swap(mItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // True tells the caller the move was applied.
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // The remove shifts later words down one place, which is what notifyItemRemoved reports;
        // getItemCount then returns one less.
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * A row is shaded while the ItemTouchHelper holds it and goes back to no background after.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        /**
         * Set once in the constructor from the row layout; onBindViewHolder only changes their
         * contents.
         */
        TextView textView;
        ImageView handleView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_text);
            handleView = (ImageView) itemView.findViewById(R.id.item_handle);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
