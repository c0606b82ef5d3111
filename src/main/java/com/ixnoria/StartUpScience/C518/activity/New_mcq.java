/*
 * Runs a timed multiple-choice quiz over a question list received in the launching Intent, either
 * as a normal pass through every question or as a "review" pass that re-asks one chosen question.
 * onCreate binds the views, reads the extras and starts the countdown through startClock, then
 * Next or reviewScreen fills the question and up to four option buttons from the current
 * QuestionModeldata. Each option click stores the button's text as that question's user answer,
 * locks the buttons, and after one second either advances with Next or returns the whole list to
 * Review. Clock ticks feed setTime, which redraws the mm:ss label and progress bar and opens
 * Result when the time reaches zero. The index i, the counter position, the tick count updateTime
 * and the static sec are state shared by these paths.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnoria.StartUpScience.C518.Model_class.QuestionModeldata;
import com.ixnoria.StartUpScience.C518.Model_class.ReviewModel;
import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.Utils.Clock;

import java.util.ArrayList;

public class New_mcq extends AppCompatActivity {


    Button btn_optA, btn_optB, btn_optC, btn_optD;
    TextView text_question, text_question_no, textView_cq, textTitle, textType, tv;
    String user_input, str_chapter, strChapterTitle, score2, strSectionId;
    int time, min;
    /**
     * Seconds part of the remaining time as last computed by setTime; being static, it is shared
     * by every instance and is sent on as the "Sec" extra.
     */
    static int sec;
    ReviewModel reviewModel;
    QuestionModeldata questionModeldata1;
    CountDownTimer cdt;
    Animation anim1, anim2, anim3, anim4;
    /**
     * Replaced in onCreate by the list deserialized from the Intent; its entries receive the
     * user's answers and the same list is handed to Review or Result.
     */
    ArrayList<QuestionModeldata> questList = new ArrayList<QuestionModeldata>();
    ArrayList<ReviewModel> reviewList = new ArrayList<ReviewModel>();
    /**
     * i is the index of the next question Next will show (in review mode, the one question being
     * re-asked); position counts questions already shown for the "n/total" label; reviewTime holds
     * the seconds left when resuming a review.
     */
    int i = 0, position = 0,reviewTime;
    Clock clock = Clock.getInstance();
    int pStatus = 0;
    /**
     * Number of clock ticks since startClock, one per second; setTime uses it for the progress bar
     * and it is passed on as "ProgressTime".
     */
    int updateTime = 0;
    private Handler handler = new Handler();
    ProgressBar mProgress;
    int timePassed, total;
    TextView mTime;
    ImageView imgSeek;
    private static final String TAG = "Broadcastservice";
    Toolbar toolbar;
    ImageButton imageButtonA, imageButtonB, imageButtonC, imageButtonD;
    String mode;
    String stu_class = "1";
    String UserAnswer, test_typ = "MCQ", strChapterName = "", strChapId = "";
    ImageView imageView;
    UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called when your activity's starts
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pager_item);

        toolbar = findViewById(R.id.toolbar_mcq);
        imageView = findViewById(R.id.img_mcq);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        textView_cq = findViewById(R.id.current_question);
        textTitle = findViewById(R.id.tl3);
        textType = findViewById(R.id.qtype);
        anim1 = AnimationUtils.loadAnimation(this, R.anim.opt1btnani);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.opt2btnani);
        anim3 = AnimationUtils.loadAnimation(this, R.anim.opt3btnani);
        anim4 = AnimationUtils.loadAnimation(this, R.anim.opt4btnani);
        Drawable drawable = getResources().getDrawable(R.drawable.progressbar);

        mProgress = findViewById(R.id.circularProgressbar);
        mProgress.setProgress(0);
        mProgress.setProgressDrawable(drawable);

        btn_optA = findViewById(R.id.btnOption1);
        btn_optA.startAnimation(anim1);
        btn_optB = findViewById(R.id.btnOption2);
        btn_optB.startAnimation(anim2);
        btn_optC = findViewById(R.id.btnOption3);
        btn_optC.startAnimation(anim3);
        btn_optD = findViewById(R.id.btnOption4);
        btn_optD.startAnimation(anim4);

        text_question = findViewById(R.id.txtFill);
        text_question_no = findViewById(R.id.txtQuestion);

        // Only a placeholder; Next overwrites it with the real position and list size.
        textView_cq.setText("1/20");

        mTime = findViewById(R.id.time_bar_text);
        // Its onTick only copies min into the progress bar; the countdown label and the time-out
        // handling come from the Clock started in startClock.
        cdt = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                total = timePassed / 60 * 100;
                mProgress.setProgress(min);
            }

            @Override
            public void onFinish() {

            }
        }.start();

        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        strChapterName = getIntent().getStringExtra("ChapterName");
        textTitle.setText(R.string.heading_mcq);
        // The question list arrives as a Serializable extra, so the list in this activity is the
        // deserialized copy it received.
        questList = (ArrayList<QuestionModeldata>) getIntent().getSerializableExtra("mcqmodel_list");
        mode = getIntent().getStringExtra("mode");


        // The "mode" extra must be present: calling equalsIgnoreCase on a null mode throws
        // NullPointerException here.
        if (mode.equalsIgnoreCase("review")) {
            // A review resumes with the seconds that were left ("updatedTime") and re-asks only
            // the question at "Index", instead of restarting the quiz.
            reviewTime = getIntent().getIntExtra("updatedTime",0);
            strChapId =SectionActivity.strChapId;
            textTitle.setText(R.string.heading_mcq);
            time = reviewTime;
            setTime(time);
            startClock(time);
            // The maximum is doubled because setTime both sets and then increments the progress by
            // updateTime, so after n ticks the bar shows 2n.
            mProgress.setMax(time * 2);
            i = getIntent().getIntExtra("Index", 0);
            reviewScreen();
        } else {
            // Both branches set a 60-second limit, so section "19" and every other section get the
            // same time.
            if(strSectionId.equalsIgnoreCase("19"))
                time=60;
            else
                time=60;

            setTime(time);
            startClock(time);
            mProgress.setMax(time * 2);
            // With i still 0, this first call shows question 1 and moves i and position to 1.
            Next();
        }


        btn_optA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pressed background stays visible during the one-second delay before the next
                // question replaces it.
                btn_optA.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pressed));
                // Disabling all four buttons stops a second tap during the delay from overwriting
                // the answer or scheduling a second Next call.
                lock();
                user_input = btn_optA.getText().toString();
                // questionModeldata1 is the object taken from questList, so setting the answer
                // here also updates the entry in the list that is later passed on.
                questionModeldata1.setUser_Answer(user_input);

                // The delayed step runs on the main thread one second after the tap, after which
                // the branch below either leaves for Review or loads the next question.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // In review only one question is re-answered, then the whole list goes
                        // back to Review. Elapsed time and seconds travel with it so the clock can
                        // resume. Nothing is left to do once the clock has run out and opened
                        // Result.
                        if (isFinishing()) return;
                        if (mode.equalsIgnoreCase("review")) {
                            Intent resultIntent = new Intent(New_mcq.this, Review.class);
                            clock.cancel();
                            resultIntent.putExtra("mcqmodel_list", questList);
                            resultIntent.putExtra("flag", "mcq");
                            resultIntent.putExtra("ChapterName", strChapterName);
                            resultIntent.putExtra("ChapterTitle", strChapterTitle);
                            resultIntent.putExtra("chapterId", strChapId);
                            resultIntent.putExtra("ProgressTime", updateTime);
                            resultIntent.putExtra("Sec", sec);
                            startActivity(resultIntent);
                            finish();
                        } else {
                            Next();
                        }
                    }
                }, 1000);

            }
        });

        // Same flow as option A: mark pressed, lock, record this button's text as the answer, then
        // after one second return to Review or call Next.
        btn_optB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                btn_optB.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pressed));
                lock();
                user_input = btn_optB.getText().toString();
                questionModeldata1.setUser_Answer(user_input);

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        if (mode.equalsIgnoreCase("review")) {
                            Intent resultIntent = new Intent(New_mcq.this, Review.class);
                            clock.cancel();
                            resultIntent.putExtra("mcqmodel_list", questList);
                            resultIntent.putExtra("flag", "mcq");
                            resultIntent.putExtra("ChapterName", strChapterName);
                            resultIntent.putExtra("ChapterTitle", strChapterTitle);
                            resultIntent.putExtra("chapterId", strChapId);
                            resultIntent.putExtra("ProgressTime", updateTime);
                            resultIntent.putExtra("Sec", sec);
                            startActivity(resultIntent);
                            finish();
                        } else {
                            Next();
                        }
                    }
                }, 1000);

            }
        });

        // Same flow as option A, using option C's text as the answer.
        btn_optC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                btn_optC.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pressed));
                lock();
                user_input = btn_optC.getText().toString();
                questionModeldata1.setUser_Answer(user_input);

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        if (mode.equalsIgnoreCase("review")) {
                            Intent resultIntent = new Intent(New_mcq.this, Review.class);
                            clock.cancel();
                            resultIntent.putExtra("mcqmodel_list", questList);
                            resultIntent.putExtra("flag", "mcq");
                            resultIntent.putExtra("ChapterName", strChapterName);
                            resultIntent.putExtra("ChapterTitle", strChapterTitle);
                            resultIntent.putExtra("chapterId", strChapId);
                            resultIntent.putExtra("ProgressTime", updateTime);
                            resultIntent.putExtra("Sec", sec);
                            startActivity(resultIntent);
                            finish();
                        } else {
                            Next();
                        }
                    }
                }, 1000);

            }
        });

        // Same flow as option A, using option D's text as the answer.
        btn_optD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                btn_optD.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pressed));
                lock();
                user_input = btn_optD.getText().toString();
                questionModeldata1.setUser_Answer(user_input);

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        if (mode.equalsIgnoreCase("review")) {
                            Intent resultIntent = new Intent(New_mcq.this, Review.class);
                            clock.cancel();
                            resultIntent.putExtra("mcqmodel_list", questList);
                            resultIntent.putExtra("flag", "mcq");
                            resultIntent.putExtra("ChapterName", strChapterName);
                            resultIntent.putExtra("ChapterTitle", strChapterTitle);
                            resultIntent.putExtra("chapterId", strChapId);
                            resultIntent.putExtra("ProgressTime", updateTime);
                            resultIntent.putExtra("Sec", sec);
                            startActivity(resultIntent);
                            finish();
                        } else {
                            Next();
                        }
                    }
                }, 1000);
            }
        });
    }


    /**
     * Restores the normal background so a pressed look from the previous question does not carry
     * over.
     */
    private void clearButtonBackground(Button btn) {
        btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg));
    }

    private void animation() {
        btn_optA.startAnimation(anim1);
        btn_optB.startAnimation(anim2);
        btn_optC.startAnimation(anim3);
        btn_optD.startAnimation(anim4);
    }

    @SuppressLint("SetTextI18n")
    void Next() {
        clearButtonBackground(btn_optA);
        clearButtonBackground(btn_optB);
        clearButtonBackground(btn_optC);
        clearButtonBackground(btn_optD);
        unlock();
        animation();
        if (i < questList.size()) {
            Log.e("i value===", "i" + i);

            // For example, on the first call with 20 questions position is 0 and the label reads
            // "1/20"; both counters are then incremented at the end of this branch.
            textView_cq.setText((position + 1) + "/" + questList.size());
            questionModeldata1 = questList.get(i);

            text_question.setText(Html.fromHtml(questionModeldata1.getQuestion()));
            // An image name of "no" means the question has no picture and the view is hidden; any
            // other value is appended to a fixed base address and loaded into the view by Picasso.
            if (!questionModeldata1.getImg_url().equalsIgnoreCase("no")) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(this).
                        load("https://www.quiz-images.example/" + questionModeldata1.getImg_url()).into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }

            btn_optA.setText(Html.fromHtml(questionModeldata1.getOpta()));
            btn_optB.setText(Html.fromHtml(questionModeldata1.getOptb()));
            // An empty option C means the question has fewer options, so the button is hidden; on
            // Lollipop and later its background is also set to the colorIcons color.
            if (questionModeldata1.getOptc().equalsIgnoreCase("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    btn_optC.setBackground(getDrawable(R.color.colorIcons));
                }
                btn_optC.setVisibility(View.GONE);
                btn_optC.setTextColor(Color.WHITE);
            } else {
                btn_optC.setTextColor(Color.BLACK);
                btn_optC.setVisibility(View.VISIBLE);
                btn_optC.setText(Html.fromHtml(questionModeldata1.getOptc()));
            }
            // Option D follows the same rule: empty text hides the button, anything else shows it
            // with black text.
            if (questionModeldata1.getOptd().equalsIgnoreCase("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    btn_optD.setBackground(getDrawable(R.color.colorIcons));
                }
                btn_optD.setVisibility(View.GONE);
                btn_optD.setTextColor(Color.WHITE);
            } else {
                btn_optD.setTextColor(Color.BLACK);
                btn_optD.setVisibility(View.VISIBLE);
                btn_optD.setText(Html.fromHtml(questionModeldata1.getOptd()));
            }
            position++;
            i++;
        } else {
            // Once every question has been shown, the answered list goes to Review together with
            // the elapsed tick count and the seconds value, and the clock is cancelled before
            // leaving.
            Intent resultIntent = new Intent(New_mcq.this, Review.class);
            resultIntent.putExtra("ProgressTime", updateTime);
            resultIntent.putExtra("Sec", sec);
            resultIntent.putExtra("mcqmodel_list", questList);
            resultIntent.putExtra("flag", "mcq");
            resultIntent.putExtra("ChapterName", strChapterName);
            resultIntent.putExtra("ChapterTitle", strChapterTitle);
            resultIntent.putExtra("chapterId", strChapId);
            clock.cancel();
            startActivity(resultIntent);
            finish();
        }
    }

    /**
     * Shows only the question at index i without advancing i or position, and hides the "n/total"
     * counter since just one question is re-asked.
     */
    void reviewScreen() {
        textView_cq.setVisibility(View.INVISIBLE);
        Log.e("reviewScreen", "==============");
        questionModeldata1 = questList.get(i);
        text_question.setText(Html.fromHtml(questionModeldata1.getQuestion()));
        if (!questionModeldata1.getImg_url().equalsIgnoreCase("no")) {
            imageView.setVisibility(View.VISIBLE);
            Picasso.with(this).
                    load("https://www.quiz-images.example/" + questionModeldata1.getImg_url()).into(imageView);
        }

        // The earlier answer is read from the model so the current choice is known before it is
        // re-answered.
        UserAnswer = questionModeldata1.getUser_Answer();

        btn_optA.setText(Html.fromHtml(questionModeldata1.getOpta()));
        btn_optB.setText(Html.fromHtml(questionModeldata1.getOptb()));
        // Options C and D are made visible only when they have text; when they are empty, their
        // visibility is left as it is.
        if (!questionModeldata1.getOptc().equalsIgnoreCase("")) {
            btn_optC.setVisibility(View.VISIBLE);
            btn_optC.setText(Html.fromHtml(questionModeldata1.getOptc()));
        }
        if (!questionModeldata1.getOptd().equalsIgnoreCase("")) {
            btn_optD.setVisibility(View.VISIBLE);
            btn_optD.setText(Html.fromHtml(questionModeldata1.getOptd()));
        }
    }
    /**
     * Splits the remaining seconds into minutes and seconds; for example, 75 gives min 1 and sec
     * 15 and the label " 01:15".
     */
    private void setTime(int time) {
        min = (time / 60);
        sec = time - (min * 60);
        mTime.setText(" " + String.format("%02d", min) + ":" + String.format("%02d", sec));
        // With updateTime at 30, setProgress(30) followed by incrementProgressBy(30) leaves the
        // bar at 60, which is half of the maximum 120 when the limit is 60 seconds.
        mProgress.setProgress(updateTime);
        mProgress.incrementProgressBy(updateTime);
        // Reaching 0:00 ends the quiz: the list goes to Result and the clock is cancelled so no
        // further ticks call back into this finished activity.
        if (min == 0 && sec == 0) {
            Intent resultIntent = new Intent(New_mcq.this, Result.class);
            resultIntent.putExtra("mcqmodel_list", questList);
            resultIntent.putExtra("flag", "mcq");
            resultIntent.putExtra("chapterName", strChapterName);
            resultIntent.putExtra("chapterId", strChapId);
            clock.cancel();
            startActivity(resultIntent);
            finish();
        }
    }

    /**
     * Runs the shared Clock for time seconds with one-second ticks; each tick counts one more
     * elapsed second and redraws from the remaining milliseconds, e.g. 59000 ms left shows "
     * 00:59".
     */
    private void startClock(int time){
        clock.startTimer(time * 1000, 1000, new Clock.OnTimerCount() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime += 1;
                setTime((int) (millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                // Calling setTime(0) on finish makes sure the time-out branch that opens Result
                // runs even when the last tick did not reach zero.
                setTime(0);
            }
        });
    }
    /**
     * Disables every option so only one answer per question can be recorded.
     */
    void lock() {
        btn_optA.setEnabled(false);
        btn_optB.setEnabled(false);
        btn_optC.setEnabled(false);
        btn_optD.setEnabled(false);
    }

    /**
     * Called by Next before a new question is shown, so the buttons locked by the previous answer
     * accept taps again.
     */
    void unlock() {
        btn_optA.setEnabled(true);
        btn_optB.setEnabled(true);
        btn_optC.setEnabled(true);
        btn_optD.setEnabled(true);
    }

    /**
     * Leaving always cancels the clock first; in review mode the list and time go back to Review,
     * otherwise the section and chapter extras are passed to NaviagteActivity.
     */
    @Override
    public void onBackPressed() {
        if (mode.equalsIgnoreCase("review")) {
            Intent resultIntent = new Intent(New_mcq.this, Review.class);
            clock.cancel();
            resultIntent.putExtra("mcqmodel_list", questList);
            resultIntent.putExtra("flag", "mcq");
            resultIntent.putExtra("ChapterName", strChapterName);
            resultIntent.putExtra("ChapterTitle", strChapterTitle);
            resultIntent.putExtra("chapterId", strChapId);
            resultIntent.putExtra("ProgressTime", updateTime);
            resultIntent.putExtra("Sec", sec);
            startActivity(resultIntent);
            finish();
        } else {
            Intent resultIntent = new Intent(New_mcq.this, NaviagteActivity.class);
            clock.cancel();
            resultIntent.putExtra("flagb", "game");
            resultIntent.putExtra("SectionId", strSectionId);
            resultIntent.putExtra("Chap_no", str_chapter);
            resultIntent.putExtra("ChapterTitle", strChapterTitle);
            resultIntent.putExtra("ChapterName", strChapterName);
            startActivity(resultIntent);
            finish();
        }
    }

    /**
     * Pager adapter that inflates the same question layout for each of a fixed five pages.
     */
    protected class MyViewPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(New_mcq.this);
            // The page is inflated with attachToRoot false and then added to the container
            // explicitly, and the layout itself is returned as the page key.
            ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.view_pager_item, container, false);
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // Removes the view that instantiateItem added; this works because the key object is
            // the view itself.
            container.removeView((View) view);
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity comparison is enough because instantiateItem returns the page view as its
            // key.
            return view == obj;
        }
    }
}
