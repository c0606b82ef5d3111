/*
 * Streams a video from a server path built from the "url" extra, full screen with standard media
 * controls, and closes itself when playback completes. The playback position is saved with the
 * instance state and sought back to when the activity is recreated.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixnoria.StartUpScience.C518.R;

public class VedioPlayer extends Activity {
    private VideoView myVideoView;
    private int position = 0;
    private ProgressDialog progressDialog;
    private MediaController mediaControls;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplayer);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        url = getIntent().getStringExtra("url");
        VideoView videoview=findViewById(R.id.myVideo);
        myVideoView = videoview;
        String videoUrl =  "https://www.learning.example/App/app/"+url;
        // Spaces in the path are escaped as %20 before parsing; no other characters are encoded.
        String vurl= videoUrl.replace(" ", "%20");
        Log.e("imageUrl", "========https://www.learning.example/App/app/"+url);
        Uri video = Uri.parse(vurl);
        final MediaController mediaController = new MediaController(VedioPlayer.this);
        videoview.setVideoURI(video);
        videoview.start();
        mediaController.setAnchorView(videoview);
        videoview.setMediaController(mediaController);
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                // Completing the video runs the default back behaviour, which finishes this
                // activity.
                onBackPressed();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The position is in milliseconds, and playback is paused whenever the state is saved.
        savedInstanceState.putInt("Position", myVideoView.getCurrentPosition());
        myVideoView.pause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate has already started playback from the beginning, so the saved position is
        // applied afterwards by seeking.
        position = savedInstanceState.getInt("Position");
        myVideoView.seekTo(position);
    }
}
