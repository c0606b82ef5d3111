/*
 * Shows a vertical, scrolling list of videos passed in by the launching screen. onCreate reads the
 * list from the "video_list" intent extra, hands it to VideoAdapter together with this activity,
 * and attaches the adapter to the RecyclerView with a linear layout manager and default item
 * animations.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.ixnoria.StartUpScience.C518.Adapter.VideoAdapter;
import com.ixnoria.StartUpScience.C518.Model_class.VideoModel;
import com.ixnoria.StartUpScience.C518.R;

import java.util.ArrayList;
import java.util.List;

public class VideoRecyclerView extends AppCompatActivity {

    private RecyclerView recyclerView;

    private VideoAdapter adapter;
    private List<VideoModel> videoList = new ArrayList<>();

    ArrayList<VideoModel> vedio_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView();
        setContentView(R.layout.activity_video_recycler_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // The extra must hold a serializable ArrayList of VideoModel; the field's initial empty
        // list is replaced by whatever the intent carries.
        videoList = ( ArrayList<VideoModel>) getIntent().getSerializableExtra("video_list");
        Log.e("List size===>>>>", videoList.size() + "");
        adapter = new VideoAdapter(VideoRecyclerView.this, videoList);

        // LinearLayoutManager defaults to vertical orientation, so items stack from top to bottom.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
