/*
 * Shows the user's answered questions for one quiz kind and passes the same list on to Result. The
 * kind comes from the case-insensitive "flag" extra: "mcq", "True" or "Fill". onCreate reads that
 * kind's list and the remaining seconds ("Sec"), binds the matching review adapter, then calls
 * setTime once and starts the shared Clock. Each Clock tick calls setTime again with the seconds
 * left. Result is opened either by the Done button or by setTime when the count reaches 0:00, and
 * every path that opens it cancels the Clock first and then finishes this screen.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ixnoria.StartUpScience.C518.Adapter.FillReviewAdapter;
import com.ixnoria.StartUpScience.C518.Adapter.ReviewAdapter;
import com.ixnoria.StartUpScience.C518.Adapter.TnfReviewAdapter;
import com.ixnoria.StartUpScience.C518.Model_class.Fill_blankModel;
import com.ixnoria.StartUpScience.C518.Model_class.QuestionModeldata;
import com.ixnoria.StartUpScience.C518.Model_class.ReviewModel;
import com.ixnoria.StartUpScience.C518.Model_class.True_False_Model;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.Utils.Clock;

import java.util.ArrayList;
import java.util.List;

public class Review extends AppCompatActivity {
    CountDownTimer cdt;
    RecyclerView recyclerView;
    List<ReviewModel> reviewList;
    /**
     * Each list starts empty and is replaced by the extra's list only for the kind named by flag,
     * so the other two stay empty.
     */
    ArrayList<QuestionModeldata> questList=new ArrayList<>();
    ArrayList<Fill_blankModel> FquestList=new ArrayList<>();
    ArrayList<True_False_Model> TquestList=new ArrayList<>();
    String flag;
    Button btnDone;
    /**
     * min and sec hold the latest split of the remaining seconds made by setTime; secondaryTime is
     * the starting count in seconds, taken from the "Sec" extra.
     */
    int min,secondaryTime,total;
    /**
     * Static, so one value is shared by every Review instance; the mcq and fill adapters receive
     * it when they are built.
     */
    public static int sec;
    int updateTime;
    String chapterId,chapterName;
    int i=0;
    /**
     * Obtained through getInstance; cancelling it stops the countdown that would otherwise keep
     * calling setTime.
     */
    Clock clock = Clock.getInstance();
    /**
     * Starts at 5 and is overwritten with the chosen list's size; it stays 5 when flag matches
     * none of the three kinds.
     */
    int pToatalStatus=5,timePassed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        reviewList=new ArrayList<>();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        Intent intent=getIntent();
        recyclerView=findViewById(R.id.rev_view);
        btnDone=findViewById(R.id.btn_done);
        // The flag extra must be present, because a null value throws at the first
        // equalsIgnoreCase call.
        flag=intent.getStringExtra("flag");
        chapterId=getIntent().getStringExtra("chapterId");
        chapterName=getIntent().getStringExtra("ChapterName");

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch cancels the Clock before opening Result, so a later tick cannot
                // reach 0:00 in setTime and open Result a second time.
                if (flag.equalsIgnoreCase("mcq")){
                    Intent intent=new Intent(Review.this,Result.class);
                    intent.putExtra("mcqmodel_list",questList);
                    intent.putExtra("flag","mcq");
                    intent.putExtra("ChapterName",chapterName);
                    clock.cancel();
                    startActivity(intent);
                    finish();
                }
                else if(flag.equalsIgnoreCase("True")){
                    Intent intent=new Intent(Review.this,Result.class);
                    intent.putExtra("TFmodel_list",TquestList);
                    intent.putExtra("ChapterName",chapterName);
                    intent.putExtra("flag","True");
                    clock.cancel();
                    startActivity(intent);
                    finish();
                }
                else if(flag.equalsIgnoreCase("Fill")){
                    Intent intent=new Intent(Review.this,Result.class);
                    intent.putExtra("flag","Fill");
                    intent.putExtra("fill_list",FquestList);
                    intent.putExtra("ChapterName",chapterName);
                    clock.cancel();
                    startActivity(intent);
                    finish();
                }
            }
        });


        // The match ignores case, so "MCQ" or "true" also work. A value matching none of the three
        // binds no adapter, but the Clock is still started with the "Sec" value.
        if(flag.equalsIgnoreCase("mcq")){
            // The sender must have put an ArrayList of this model under this key; if the extra is
            // missing, this is null and size() below throws.
            questList = (ArrayList<QuestionModeldata>) getIntent().getSerializableExtra("mcqmodel_list");
            // Within this class ProgressTime is only logged; the countdown is driven by Sec.
            updateTime=intent.getIntExtra("ProgressTime",0);
            secondaryTime=intent.getIntExtra("Sec",0);
            pToatalStatus=questList.size();
            mcqReview();
        }
        else if(flag.equalsIgnoreCase("True")){
            TquestList = (ArrayList<True_False_Model>) getIntent().getSerializableExtra("TFmodel_list");
            updateTime=intent.getIntExtra("ProgressTime",0);
            secondaryTime=intent.getIntExtra("Sec",0);
            pToatalStatus=TquestList.size();
            tnfReview();
        }
        else if(flag.equalsIgnoreCase("Fill")){
            FquestList = (ArrayList<Fill_blankModel>) getIntent().getSerializableExtra("fill_list");
            updateTime=intent.getIntExtra("ProgressTime",0);
            secondaryTime=intent.getIntExtra("Sec",0);
            pToatalStatus=FquestList.size();
            Log.e("updateTime","=============="+updateTime);
            Log.e("secondaryTime","=============="+secondaryTime);
            fillReview();
        }
        // Copy of the starting seconds, used as the duration of cdt.
        int sTime=secondaryTime;

        Log.e("secondaryTime","========"+secondaryTime);

        // This runs once before the clock starts, so a timer already at 0 leaves at once instead
        // of waiting for a tick, and the clock is then not started.
        setTime(secondaryTime);
        if (!isFinishing()) {
            startClock(secondaryTime);
        }
            cdt = new CountDownTimer(sTime, 1000) {

                public void onTick(long millisUntilFinished) {
                    total = (timePassed / 60) * 100;
                }

                public void onFinish() {
                }
            };
            cdt.start();

    }

    /**
     * This runs before setTime is called in onCreate, so the adapter gets whatever sec held from
     * an earlier setTime call, or 0 if setTime has never run.
     */
    void mcqReview(){
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ReviewAdapter reviewAdapter = new ReviewAdapter(this, questList,"mcq",sec,chapterId,chapterName);
        recyclerView.setAdapter(reviewAdapter);
    }

    void tnfReview(){
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The true/false adapter takes no seconds value, unlike the mcq and fill adapters.
        TnfReviewAdapter reviewAdapter = new TnfReviewAdapter(this, TquestList,"tnf",chapterId,chapterName);
        recyclerView.setAdapter(reviewAdapter);
    }

    void fillReview(){
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        FillReviewAdapter reviewAdapter = new FillReviewAdapter(this, FquestList,"fill",sec,chapterId,chapterName);
        recyclerView.setAdapter(reviewAdapter);
    }

    private void setTime(int totalTime) {
        // Splits the total into minutes and remaining seconds: 125 gives min 2 and sec 5, and 59
        // gives 0 and 59. Only 0 gives 0:00, which ends the review.
        min = totalTime / 60;
        sec = totalTime - min * 60;
        Log.e("proTimer", "=============" + updateTime);
        Log.e("min", "" + min);
        Log.e("sec", "" + sec);

        // time is up: go to the result screen
        if (min == 0 && sec == 0) {

            Intent intent = new Intent(this, Result.class);
            if(flag.equalsIgnoreCase("mcq")){
                intent.putExtra("mcqmodel_list",questList);
                intent.putExtra("flag","mcq");
                intent.putExtra("ChapterName",chapterName);
                clock.cancel();
                startActivity(intent);
                finish();
            }else if(flag.equalsIgnoreCase("True")){
                Intent intent1 = new Intent(this, Result.class);
                intent1.putExtra("TFmodel_list",TquestList);
                intent1.putExtra("flag","True");
                intent1.putExtra("ChapterName",chapterName);
                clock.cancel();
                startActivity(intent1);
                finish();
            }
            else if(flag.equalsIgnoreCase("Fill")){
                Intent intent1 = new Intent(this, Result.class);
                intent1.putExtra("flag","Fill");
                intent1.putExtra("fill_list",FquestList);
                intent1.putExtra("ChapterName",chapterName);
                clock.cancel();
                startActivity(intent1);
                finish();
            }

        }

    }

    private void startClock(int seconds) {
        // Runs for seconds × 1000 ms with a tick every 1000 ms, so 30 seconds becomes a 30000 ms
        // countdown.
        clock.startTimer((seconds * 1000), 1000, new Clock.OnTimerCount() {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4999 ms left is reported as 4 seconds.
                setTime((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Forces the 0:00 case, so Result opens even if no tick reported zero seconds.
                setTime(0);
            }
        });
    }

    /**
     * Leaving stops the shared clock, which would otherwise open Result from this closed screen.
     */
    @Override
    public void onBackPressed() {
        clock.cancel();
        super.onBackPressed();
    }

}
