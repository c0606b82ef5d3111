/*
 * Shows a RecyclerView of RecyclerListAdapter rows that can be reordered by touch. onCreateView
 * builds a bare RecyclerView as the whole view. onViewCreated then wires in the adapter, a
 * vertical LinearLayoutManager and an ItemTouchHelper driven by SimpleItemTouchHelperCallback. The
 * adapter receives this fragment as its OnStartDragListener, so its onStartDrag calls reach the
 * same helper.
 */
package com.ixnoria.StartUpScience.C518.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnoria.StartUpScience.C518.Adapter.RecyclerListAdapter;
import com.ixnoria.StartUpScience.C518.Interfaces.OnStartDragListener;
import com.ixnoria.StartUpScience.C518.helper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;

public class RecyclerListFragment extends Fragment implements OnStartDragListener {
   /**
    * Created in onViewCreated; onStartDrag needs that to have run first.
    */
   private ItemTouchHelper mItemTouchHelper;
   ArrayList<String> questList = new ArrayList<>();
@Nullable
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return new RecyclerView(container.getContext());
}

@Override
public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final RecyclerListAdapter mAdapter = new RecyclerListAdapter(getActivity(),this);

    // The cast holds because onCreateView returns a RecyclerView as the root view.
    RecyclerView recyclerView=(RecyclerView)view;

    recyclerView.setHasFixedSize(true);



    recyclerView.setAdapter(mAdapter);



    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    ItemTouchHelper.Callback callback =
            new SimpleItemTouchHelperCallback(mAdapter);
    mItemTouchHelper = new ItemTouchHelper(callback);

    mItemTouchHelper.attachToRecyclerView(recyclerView);


}




    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);

    }

}
