/*
 * Shows a given list of VideoModel entries as rows of title and picture, and turns a tap on a row
 * into an Intent for VedioPlayer carrying that entry's url. The constructor keeps a reference to
 * the caller's list, not a copy. Changes the caller makes to that list show up after a notify
 * call, since getItemCount and onBindViewHolder both read it.
 */
package com.ixnoria.StartUpScience.C518.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnoria.StartUpScience.C518.Model_class.VideoModel;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.activity.VedioPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per video with its title and picture. A tap opens VedioPlayer with that video's url.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private Context mContext;
    private List<VideoModel> videoList = new ArrayList<>();

    public VideoAdapter(Context mContext, List<VideoModel> videoList) {
        this.mContext = mContext;
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.video_row, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Final so the click listener below can capture this entry; each bind makes a new listener
        // for the current entry.
        final VideoModel videoModel = videoList.get(i);
        viewHolder.videoTitle.setText(videoModel.getTitle());
        // Pictures come from the same host and folder as the videos VedioPlayer plays.
        Picasso.with(mContext)
                .load("https://www.learning.example/App/app/" + videoModel.getImage().replace(" ", "%20"))
                .into(viewHolder.videoImage);
        // Replacing the listener on every bind keeps a recycled row from opening the video it
        // showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VedioPlayer.class);
                // VedioPlayer receives the video under the key "url"; the value is the model's
                // relative url as stored.
                intent.putExtra("url", videoModel.getUrl());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView videoTitle;
        ImageView videoImage;

        ViewHolder(View itemView) {
            super(itemView);
            videoTitle = itemView.findViewById(R.id.txt_video_title);
            videoImage = itemView.findViewById(R.id.img_video);
        }
    }
}
