/*
 * Fetches a fixed list of answer strings from a remote JSON endpoint with a Volley GET request and
 * shows them as a plain text list, passing row taps to the hosting activity. onAttach stores the
 * activity as the tap listener. Then onCreateView and onActivityCreated each read the "prgmName"
 * argument list and start the request. The response callback fills rearrangeList and sets a new
 * list adapter, and replies that arrive after the fragment has left its activity are dropped.
 */
package com.ixnoria.StartUpScience.C518.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.helper.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link ListFragment} subclass.
 */
public class MainFragment extends ListFragment{

    /**
     * Host activity set in onAttach; onListItemClick relies on attach having run first.
     */
    private OnListItemClickListener mItemClickListener;
    private RecyclerView recyclerView;
    /**
     * Rows shown by the list. rearrange clears it on each successful reply, so when two replies
     * arrive only the second reply's entries remain, not both.
     */
    ArrayList<String> rearrangeList = new ArrayList<String>();

    public interface OnListItemClickListener {
        public void onListItemClick(int position);
    }
    ArrayList<String> Rearrange;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnListItemClickListener, otherwise this cast throws
        // ClassCastException during attach.
        mItemClickListener = (OnListItemClickListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.main_fragment, null);
        recyclerView = (RecyclerView)v.findViewById(R.id.frag_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // Starts as an empty list, so without arguments the size logged below is 0.
        Rearrange = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            Rearrange = bundle.getStringArrayList("prgmName");
        }
        Log.e("Rearrange siz/////>e", ""+Rearrange.size());

        rearrangeApi();

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rearrangeApi();
        getResources().getStringArray(R.array.main_items);

        Rearrange = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            Rearrange = bundle.getStringArrayList("prgmName");
        }
        Log.e("Rearrange size==", ""+Rearrange.size());

    }




    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Passes the row index unchanged, so position 0 is the first string in rearrangeList.
        mItemClickListener.onListItemClick(position);

    }

    private void rearrangeApi() {
        final JSONObject jsonObject = null;
        // Every query value is a fixed constant, so each call asks for the same record.
        String requestUrl = "https://www.host.example/app/rearwo.php?&class="+4+"&series="+18+"&chapter="+2+"&sub="+1+"&category="+1;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestUrl,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Once the fragment has left its activity there is nothing to show the reply in.
                if (getActivity() != null) rearrange(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                // A toast appears only for a timeout that got no network response, while the
                // fragment still has its activity. Every other error is only logged.
                if (error.networkResponse == null && getActivity() != null) {
                    // Exact class comparison, so a subclass of TimeoutError does not count as a
                    // timeout here.
                    if (error.getClass().equals(TimeoutError.class)) {
                        // Show timeout error message
                        Toast.makeText(getActivity(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        //Adding Request to the app's one shared RequestQueue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "rearrange_tag");
    }

    private void rearrange(JSONObject response) {

        try {
            // Only a status of "0" fills the list; any other status shows a short toast and leaves
            // the rows as they were. A missing "status", "data", "id", "title" or "myans" key
            // throws JSONException, which is caught and printed, and the method stops there.
            if (response.getString("status").equals("0")) {
                if (rearrangeList != null)
                    rearrangeList.clear();
                JSONObject data = response.getJSONObject("data");

                // id and title are read only so that their absence aborts the parse; their values
                // are discarded.
                data.getString("id");
                data.getString("title");
                JSONArray myans_array = data.getJSONArray("myans");
                String myans2[] = new String[myans_array.length()];

                // Copies each element in order, and each must be a JSON string for the cast to
                // succeed. For example, myans ["x","y"] yields two rows, x then y.
                for (int j = 0; j < myans_array.length(); j++) {
                    myans2[j] = (String) myans_array.get(j);
                    rearrangeList.add(myans2[j]);
                }
                // Sets a new ArrayAdapter on every successful reply, backed by rearrangeList
                // itself rather than a copy of it.
                setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rearrangeList));


            } else {
                Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
