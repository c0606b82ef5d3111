/*
 * onCreate() reads the clip and question-type extras and stores the matching question list through
 * uplodingdata(). It then prepares the clip synchronously and starts it with playsong(). From then
 * on a runnable on mHandler fires once a second; it moves the player view's progress and normally
 * rechecks the remaining time through getAudioStats(), which calls Next() once under a second is
 * left. Only stopPlaying(), called from onDestroy(), releases the player and cancels the loop;
 * onPause() merely pauses. Back asks for confirmation before leaving for ChapterActivity.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import co.mobiwise.library.InteractivePlayerView;
import co.mobiwise.library.OnActionClickedListener;

import com.ixnoria.StartUpScience.C518.Model_class.AudioModel;
import com.ixnoria.StartUpScience.C518.Model_class.Fill_blankModel;
import com.ixnoria.StartUpScience.C518.Model_class.Maching_Model;
import com.ixnoria.StartUpScience.C518.Model_class.QuestionModeldata;
import com.ixnoria.StartUpScience.C518.Model_class.True_False_Model;
import com.ixnoria.StartUpScience.C518.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays the first entry of the "audioList" extra. When under a second of audio remains, it opens
 * the question screen chosen by the "name" extra and passes on that screen's question list.
 */
public class AudioPlayer extends AppCompatActivity implements OnActionClickedListener {

    /**
     * Created in onCreate() and released and set to null only in stopPlaying(); the runnable's
     * null check covers that released state.
     */
    MediaPlayer mediaplayer;
    InteractivePlayerView mInteractivePlayerView;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Milliseconds left in the clip, refreshed by getAudioStats() and read by initializeSeekBar()
     * and the tick's check.
     */
    private int remainingMilliseconds;
    RelativeLayout relativeLayout;
    ImageView imageView;
    String URL = "https://media.example/api/audio/sample_track.mp3";
    String AudioUrl;
    String BaseUrl="http://content.example/app/";
    String text_type;
    Maching_Model machingModel;
    ArrayList<Maching_Model> Matching_List = new ArrayList<Maching_Model>();
    ArrayList<True_False_Model> TquestList = new ArrayList<True_False_Model>();
    ArrayList<QuestionModeldata> MquestList = new ArrayList<QuestionModeldata>();
    ArrayList<Fill_blankModel> FquestList = new ArrayList<Fill_blankModel>();
    ArrayList<AudioModel> Audio_List=new ArrayList<>();
    AudioModel audioModel;
    int resumePosition=0;
    boolean flag=false;
    int i=0,statsCallCount=0;

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mediaplayer = new MediaPlayer();
        mHandler = new Handler();
        mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mInteractivePlayerView = (InteractivePlayerView) findViewById(R.id.interactivePlayerView);
        // Placeholder range; initializeSeekBar() resets the maximum to the clip length in seconds
        // once the player is prepared.
        mInteractivePlayerView.setMax(99);
        mInteractivePlayerView.setProgress(0);
        mInteractivePlayerView.setOnActionClickedListener(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.play);
        imageView = (ImageView) findViewById(R.id.control);

        // The extra must hold a non-empty list: a missing extra or an empty list makes get(i)
        // throw before anything plays.
        Audio_List = (ArrayList<AudioModel>) getIntent().getSerializableExtra("audioList");
        audioModel=Audio_List.get(i);
        URL= audioModel.getUrl();
        // The entry's url value is treated as a path relative to the audio host, and this prefix
        // makes it a full address.
        AudioUrl="https://www.content.example/audio_app/"+URL;
        Log.e("Audio url====","AudioUrl======"+AudioUrl);


        // text_type must not be null, since uplodingdata() and Next() both call equalsIgnoreCase
        // on it.
        text_type = getIntent().getStringExtra("name");
        Log.e("text_type====","text_type======"+text_type);

        // The question list has to be loaded before playback starts, because for a clip under a
        // second long playsong() can reach Next() at once.
        uplodingdata();

        try {
            Log.e("try block====","try block======"+text_type);
            mediaplayer.setDataSource(AudioUrl);
            // prepare() blocks the calling thread until the source is ready. On any listed failure
            // the exception is printed and nothing plays; an audio that cannot be loaded is also
            // reported to the user.
            mediaplayer.prepare();
            Log.e("After preper====","After preper======");
            playsong();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.server_error, Toast.LENGTH_LONG).show();
        }

        // Toggles the same MediaPlayer between pause and play, keeping the icon in step: the play
        // icon while paused, the pause icon while playing.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaplayer.isPlaying()) {
                    if (mediaplayer != null) {
                        mediaplayer.pause();
                        imageView.setImageResource(R.drawable.ic_action_play);
                    }
                } else {
                    if (mediaplayer != null) {
                        mediaplayer.start();
                        imageView.setImageResource(R.drawable.ic_action_pause);
                    }
                }

            }
        });


    }

    /**
     * Reads the list from the extra that type uses: MCQ and mch share "mcqmodel_list", fib reads
     * "fill_list", tnf reads "TFmodel_list". Any other type leaves every list empty, and Next()
     * ignores it too.
     */
    void uplodingdata() {
        Log.e("inside uploding====","upldinfg======");
        if (text_type.equalsIgnoreCase("MCQ")) {
            MquestList = (ArrayList<QuestionModeldata>) getIntent().getSerializableExtra("mcqmodel_list");

        } else if (text_type.equalsIgnoreCase("mch")) {
            Matching_List = (ArrayList<Maching_Model>) getIntent().getSerializableExtra("mcqmodel_list");
            Log.e("size matching", "" + Matching_List.size());

        } else if (text_type.equalsIgnoreCase("fib")) {
            FquestList = (ArrayList<Fill_blankModel>) getIntent().getSerializableExtra("fill_list");
            Log.e("size FquestList", "" + FquestList.size());
        } else if (text_type.equalsIgnoreCase("tnf")) {
            TquestList = (ArrayList<True_False_Model>) getIntent().getSerializableExtra("TFmodel_list");
        }

    }



    /**
     * Order matters: getAudioStats() sets remainingMilliseconds before initializeSeekBar() divides
     * by it.
     */
    void playsong() {
        Log.e("Play block====","Play block======"+text_type);
        imageView.setImageResource(R.drawable.ic_action_pause);
        mediaplayer.start();
        getAudioStats();
        initializeSeekBar();
        flag=true;
    }

    /**
     * The maximum becomes the duration in whole seconds and each tick sets progress to the
     * position in seconds, e.g. a 95 s clip at 40.7 s shows 40 of 95.
     */
    protected void initializeSeekBar() {
        mInteractivePlayerView.setProgress((int)
                (((float) mediaplayer.getCurrentPosition()
                        / remainingMilliseconds) * 100));

        mInteractivePlayerView.setMax(mediaplayer.getDuration() / 1000);
        Log.e("duration ====", "duration" + mediaplayer.getDuration() / 1000);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mediaplayer != null) {
                    int mCurrentPosition = mediaplayer.getCurrentPosition() / 1000;
                    mInteractivePlayerView.setProgress(mCurrentPosition);

                    if (remainingMilliseconds == statsCallCount) {
                        Log.e("cl==>>>", "sdfsgdsfgedgfdg");
                    } else {
                        getAudioStats();
                    }
                }
                // Reposting here keeps the loop alive; stopPlaying() removes the pending post,
                // which ends it.
                mHandler.postDelayed(mRunnable, 1000);
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    protected void getAudioStats() {
        // The remaining time: duration minus position, e.g. 95000 - 94500 = 500 ms.
        remainingMilliseconds = mediaplayer.getDuration() - mediaplayer.getCurrentPosition();
        // Integer division rounds down, so due is 0 for anything under 1000 ms: 999 ms gives 0 and
        // calls Next(), 1000 ms gives 1 and waits for a later tick.
        int due = remainingMilliseconds / 1000;

        Log.e("due==>>>", "" + due);
        // statsCallCount counts calls to this method, one per tick plus the first call from
        // playsong().
        statsCallCount++;
        Log.e("cl==>>>", "" + statsCallCount);
        if (due == 0) {
            Next();
            Log.e("cl==>>>", "sdfsgdsfgedgfdg");
        }
    }

    /**
     * Stops and releases the player, clears the field, then removes the pending tick so the
     * runnable no longer touches the player; a second call does nothing because of the null check.
     */
    protected void stopPlaying() {
        if (mediaplayer != null) {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
            if (mHandler != null) {
                mHandler.removeCallbacks(mRunnable);
            }
        }
    }

    /**
     * Chooses the question screen from text_type ("MCQ", "mch", "fib" or "tnf", case ignored). It
     * passes the list under the key that screen reads and finishes this one. Any other value stays
     * here.
     */
    void Next() {
        if (text_type.equalsIgnoreCase("MCQ")) {
            Intent intent = new Intent(AudioPlayer.this, New_mcq.class);
            intent.putExtra("mcqmodel_list", MquestList);
            startActivity(intent);
            finish();

        } else if(text_type.equalsIgnoreCase("mch")){
            Intent intent=new Intent(AudioPlayer.this,Matching.class);
            intent.putExtra("mcqmodel_list",Matching_List);
            startActivity(intent);
            finish();
        }
        else if(text_type.equalsIgnoreCase("fib")){
            Intent intent=new Intent(AudioPlayer.this,Filltheblanks.class);
            intent.putExtra("fill_list",FquestList);
            startActivity(intent);
            finish();
        }
        else if(text_type.equalsIgnoreCase("tnf")){
            Intent intent=new Intent(AudioPlayer.this,True_false.class);
            intent.putExtra("TFmodel_list",TquestList);
            startActivity(intent);
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopPlaying();

    }

    /**
     * Only pauses, keeping the position; onPause() runs before onDestroy(), so the player has not
     * yet been released here.
     */
    @Override
    public void onPause() {
        super.onPause();
        imageView.setImageResource(R.drawable.ic_action_play);
        mediaplayer.pause();
    }


    @Override
    public void onActionClicked(int id) {
        switch (id) {
            default:
                break;
        }
    }

    /**
     * Back opens a confirmation dialog instead: Yes opens ChapterActivity and finishes this
     * screen, whose onDestroy() then releases the player; No only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Dialoge_name));
        builder.setMessage("Do you really want to quit the Test ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(AudioPlayer.this, ChapterActivity.class);
                startActivity(intent);
                finish();

            }
        }).setNegativeButton("No", null).show();
    }
}
