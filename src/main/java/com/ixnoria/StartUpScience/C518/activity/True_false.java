/*
 * Runs a timed true-or-false quiz over a list of True_False_Model objects passed in the intent, in
 * either a game mode or a review mode. In game mode, Next walks the list one question at a time.
 * Each button press records "T" or "F" on the current model and, after a one-second pause,
 * advances; past the last question the whole list goes to Review. In review mode only the question
 * at the index given by Review is shown, and answering sends the list straight back. A shared
 * Clock ticks once a second into setTime, which redraws the countdown and progress ring and opens
 * Result when time reaches zero.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Model_class.ReviewModel;
import com.ixnoria.StartUpScience.C518.Model_class.True_False_Model;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.Utils.Clock;

import java.util.ArrayList;

public class True_false extends AppCompatActivity {
    String strChapName = "";
    String strChapId = "";
    int check;
    TextView tv;
    String UserAnswer;
    String mode, user_input, str_chapter, strSectionId, strChapterTitle;
    Toolbar toolbar;
    TextView textTitle, textType;
    Button btn_True, btn_False;
    TextView text_question, mTime, textView_cq, text_no;
    True_False_Model true_false_model;
    ReviewModel reviewModel;
    /**
     * Replaced in onCreate by the list from the "TFmodel_list" extra; answers are written onto its
     * elements, so the same list carries them to Review or Result.
     */
    ArrayList<True_False_Model> questList = new ArrayList<>();
    ArrayList<ReviewModel> reviewList = new ArrayList<>();
    Animation anim1, anim2;
    /**
     * i is the index of the next question Next will load, or in review mode the one shown;
     * position is the one-based number shown in the counter; min and sec hold the remaining time
     * as last split by setTime.
     */
    int i = 0, position = 0, time, reviewTime, min, sec;
    /**
     * Clock comes from getInstance, so every exit path cancels it before starting another screen,
     * which stops further ticks from reaching setTime here.
     */
    Clock clock = Clock.getInstance();
    CountDownTimer cdt;
    ProgressBar mProgress;
    ImageView imgSeek;
    int pStatus = 0;
    private Handler handler = new Handler();
    /**
     * updateTime counts clock ticks so far, one per second; it drives the progress ring and is
     * sent to Review as "ProgressTime".
     */
    int updateTime = 0, timePassed;

    /***
     * search the layout component
     ***/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_false);
        toolbar = (Toolbar) findViewById(R.id.toolbar_tnf);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_True = (Button) findViewById(R.id.btnTrue);
        btn_False = (Button) findViewById(R.id.btnFalse);
        textTitle = (TextView) findViewById(R.id.tl2);
        textType = (TextView) findViewById(R.id.qType);
        btn_True.setBackgroundResource(R.drawable.btn_bg);
        btn_False.setBackgroundResource(R.drawable.btn_bg);
        text_question = (TextView) findViewById(R.id.question);
        mTime = (TextView) findViewById(R.id.time_bar_text);

        textView_cq = (TextView) findViewById(R.id.current_question);
        anim1 = AnimationUtils.loadAnimation(this, R.anim.opt1btnani);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.opt3btnani);

        btn_True.startAnimation(anim1);
        btn_False.startAnimation(anim2);
        animation();
        Drawable draw = getResources().getDrawable(R.drawable.progressbar);
        mProgress = (ProgressBar) findViewById(R.id.circularProgressbar);
        mProgress.setProgress(0);
        mProgress.setMax(60);
        mProgress.setProgressDrawable(draw);

        mTime = (TextView) findViewById(R.id.time_bar_text);

        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        strChapName = getIntent().getStringExtra("ChapterName");

        textTitle.setText(R.string.heading_tnf);
        questList = (ArrayList<True_False_Model>) getIntent().getSerializableExtra("TFmodel_list");
        mode = getIntent().getStringExtra("mode");

        // The mode extra must be present, since equalsIgnoreCase is called on it directly; any
        // value other than "review" runs game mode.
        if (mode.equalsIgnoreCase("review")) {
            // In review mode i is never advanced, so the answer is stored on the question at this
            // index.
            i = (getIntent().getIntExtra("Index", 0));
            Intent intent = getIntent();
            reviewTime = intent.getIntExtra("updatedTime", 0);
            strChapId = intent.getStringExtra("chapterId");
            strChapName = getIntent().getStringExtra("ChapterName");
            // The static SectionActivity.strChapId replaces the chapterId extra read just above.
            strChapId = SectionActivity.strChapId;
            textTitle.setText(R.string.heading_tnf);

            // The remaining time comes from Review; if the "updatedTime" extra is absent it is 0,
            // and setTime(0) opens Result straight away.
            time = reviewTime;
            mProgress.setMax(reviewTime);
            setTime(time);
            startClock(time);
            // The last setMax wins: the ring's maximum is twice the starting seconds, which
            // matches setTime setting progress to twice the elapsed ticks.
            mProgress.setMax(time * 2);
            reviewScreen();
        } else {
            if (strSectionId.equalsIgnoreCase("19")) {
                time = 60;
            } else {
                time = 60;
            }
            setTime(time);
            startClock(time);
            mProgress.setMax(time * 2);
            // Game mode starts with i at 0, so the first call shows question 1.
            Next();
        }
        /***On Click True button**/
        btn_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_True.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pressed));
                // Disabling both buttons keeps a second tap from overwriting the answer during the
                // one-second delay.
                lock();
                user_input = "T";
                // The answer is written on the model taken from questList, so it travels inside
                // the list to the next screen.
                true_false_model.setUser_Answer(user_input);
                // The one-second delay leaves the pressed background visible before the question
                // changes or the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is left to do once the clock has run out and opened Result.
                        if (isFinishing()) return;
                        if (mode.equalsIgnoreCase("review")) {
                            Intent intent = new Intent(True_false.this, Review.class);
                            clock.cancel();
                            intent.putExtra("TFmodel_list", questList);
                            intent.putExtra("flag", "True");
                            intent.putExtra("ChapterName", strChapName);
                            intent.putExtra("ChapterTitle", strChapterTitle);
                            intent.putExtra("chapterId", strChapId);
                            intent.putExtra("ProgressTime", updateTime);
                            intent.putExtra("Sec", sec);
                            startActivity(intent);
                            finish();

                        } else {
                            Next();
                        }
                    }
                }, 1000);
            }
        });
        /*** On Click False button **/
        btn_False.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_False.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pressed));
                // This mirrors the True button: lock, record "F" on the current model, then move
                // on after one second.
                lock();
                user_input = "F";
                true_false_model.setUser_Answer(user_input);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is left to do once the clock has run out and opened Result.
                        if (isFinishing()) return;
                        if (mode.equalsIgnoreCase("review")) {
                            Intent intent = new Intent(True_false.this, Review.class);
                            clock.cancel();
                            intent.putExtra("TFmodel_list", questList);
                            intent.putExtra("flag", "True");
                            intent.putExtra("ChapterName", strChapName);
                            intent.putExtra("ChapterTitle", strChapterTitle);
                            intent.putExtra("chapterId", strChapId);
                            intent.putExtra("ProgressTime", updateTime);
                            intent.putExtra("Sec", sec);
                            startActivity(intent);
                            finish();
                        } else {
                            Next();
                        }
                    }
                }, 1000);
            }
        });
    }

    /***
     * Method for start the animation
     ***/
    private void animation() {
        btn_True.startAnimation(anim1);
        btn_False.startAnimation(anim2);
    }

    /***
     * Method for Next question in game mode
     ***/
    @SuppressLint("SetTextI18n")
    void Next() {
        // Resetting the backgrounds and re-enabling the buttons undoes what the previous answer's
        // click did.
        btn_True.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg));
        btn_False.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg));
        unlock();
        animation();
        // Example with 5 questions: calls with i from 0 to 4 show 1/5 through 5/5; the sixth call,
        // with i equal to 5, hands the list to Review and finishes.
        if (i < questList.size()) {
            position += 1;
            textView_cq.setText(position + "/" + questList.size());
            true_false_model = questList.get(i);
            text_question.setText(Html.fromHtml(true_false_model.getQuestion()));
        } else {
            Intent intent = new Intent(True_false.this, Review.class);
            intent.putExtra("TFmodel_list", questList);
            intent.putExtra("flag", "True");
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("chapterId", strChapId);
            intent.putExtra("ProgressTime", updateTime);
            intent.putExtra("Sec", sec);
            clock.cancel();
            startActivity(intent);
            finish();
        }
        // i advances even on the final call; by then the activity is already finishing.
        i++;
    }

    /*** Method for Review question in review mode
     ***/
    void reviewScreen() {
        // The counter is hidden because review mode shows only the single question at index i.
        textView_cq.setVisibility(View.INVISIBLE);
        true_false_model = questList.get(i);
        text_question.setText(true_false_model.getQuestion());
        UserAnswer = true_false_model.getUser_Answer();
        btn_True.setText(R.string.txt_true);
        btn_False.setText(R.string.txt_false);
    }

    /***
     * Method for setTime in Clock and Circular Progressbar
     ***/
    private void setTime(int seconds) {
        // Splits whole seconds into minutes and seconds; for example, 75 gives min 1 and sec 15,
        // displayed as " 01:15".
        min = seconds / 60;
        sec = seconds - min * 60;
        mTime.setText(" " + String.format("%02d", min) + ":" + String.format("%02d", sec));
        // Setting progress to updateTime and then adding updateTime leaves it at twice the elapsed
        // ticks. With a 60-second start the maximum is 120, so after 30 ticks the ring reads 60 of
        // 120, which is half full.
        mProgress.setProgress(updateTime);
        mProgress.incrementProgressBy(updateTime);
        // Reaching zero, either from onFinish or from a zero start time, ends the quiz: the list
        // goes to Result instead of Review, with the chapter name sent under the key
        // "chapterName".
        if (min == 0 && sec == 0) {
            Intent intent2 = new Intent(True_false.this, Result.class);
            intent2.putExtra("TFmodel_list", questList);
            intent2.putExtra("flag", "True");
            intent2.putExtra("chapterName", strChapName);
            intent2.putExtra("chapterId", strChapId);
            clock.cancel();
            startActivity(intent2);
            finish();
        }
    }

    /***
     * Method for disable the button in game mode
     ***/
    void lock() {
        btn_True.setEnabled(false);
        btn_False.setEnabled(false);
    }

    /***
     * Method for enable the button in game mode
     ***/
    void unlock() {
        btn_True.setEnabled(true);
        btn_False.setEnabled(true);
    }

    /*** **start the clock** ****/
    private void startClock(int time) {
        // Counts down time seconds in one-second steps; each tick passes the whole seconds left to
        // setTime.
        clock.startTimer(time * 1000, 1000, new Clock.OnTimerCount() {

            @Override
            public void onTick(long millisUntilFinished) {
                // The tick count is raised before setTime so the ring includes the current tick.
                updateTime = updateTime + 1;
                setTime((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Calling setTime(0) makes sure the move to Result happens when the countdown
                // ends, whatever the last tick displayed.
                setTime(0);
            }
        });
    }

    /*** ****Back to the chapter page*** ****/
    @Override
    public void onBackPressed() {
        // Review mode goes back to Review with the list and timing extras. Game mode returns to
        // NaviagteActivity with the section and chapter extras it was started with, plus flagb
        // "game". Both cancel the shared clock first.
        if (mode.equalsIgnoreCase("review")) {
            Intent intent2 = new Intent(this, Review.class);
            clock.cancel();
            intent2.putExtra("TFmodel_list", questList);
            intent2.putExtra("flag", "True");
            intent2.putExtra("ChapterName", strChapName);
            intent2.putExtra("ChapterTitle", strChapterTitle);
            intent2.putExtra("chapterId", strChapId);
            intent2.putExtra("ProgressTime", updateTime);
            intent2.putExtra("Sec", sec);
            startActivity(intent2);
            finish();
        } else {
            Intent intent1 = new Intent(this, NaviagteActivity.class);
            clock.cancel();
            intent1.putExtra("flagb", "game");
            intent1.putExtra("SectionId", strSectionId);
            intent1.putExtra("Chap_no", str_chapter);
            intent1.putExtra("ChapterTitle", strChapterTitle);
            intent1.putExtra("ChapterName", strChapName);
            Log.e("ChapterTitle===back", strChapterTitle + "");
            Log.e("ChapterName===back", strChapName + "");
            startActivity(intent1);
            finish();
        }
    }
}
