/*
 * Runs a timed drag-and-drop fill-in-the-blank quiz over the Fill_blankModel list passed in the
 * "fill_list" extra. In normal mode Next shows each question in turn, with 60 seconds for the
 * whole quiz. In review mode reviewScreen shows only the question at the "Index" extra, with the
 * time carried over. Dragging an option onto the question text builds the completed sentence,
 * stores the answer in the model, and after 300 ms either advances or returns to Review. The
 * shared Clock calls setTime once per second, and reaching 0:00 sends the list to Result; every
 * exit cancels the clock before starting the next screen.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Model_class.Fill_blankModel;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.Utils.Clock;

import java.util.ArrayList;

public class Filltheblanks extends AppCompatActivity {
    /**
     * Questions received from the caller; each model also carries the user's answer, which is set
     * on drop and sent on to Review or Result.
     */
    private ArrayList<Fill_blankModel> questList;
    Toolbar toolbar;
    private TextView textViewCq, textChapterNumber, textQuestion1, textQuestionType;
    private String strSectionId, str_chapter, strChapId = "", strChapterTitle, userAnswer, strChapName = "";
    private Fill_blankModel fillBlankModel;
    private LinearLayout linearLayoutA, linearLayoutB, linearLayoutC, linearLayoutD;
    private TextView textViewA, textViewB, textViewC, textViewD, textQuest;
    /**
     * The question text before and after the blank, read from the current model on each drop.
     */
    private String qPart1, qPart2;
    private String mode;
    private Animation anim1, anim2, anim3, anim4;
    private TextView mTime;
    Clock clock = Clock.getInstance();
    private Handler handler = new Handler();
    /**
     * i is the index of the next question Next will show, or in review mode the index being
     * reviewed; position is the 1-based counter shown as "position/size".
     */
    int i = 0, position = 0;
    /**
     * updateTime counts clock ticks since this screen started; min holds the remaining whole
     * minutes and is overwritten on every tick by setTime.
     */
    int time, updateTime = 0, reviewTime, min;
    /**
     * Holds the remaining seconds after the minutes are taken out. It is static, so its last value
     * outlives this activity instance; it is sent to Review as "Sec".
     */
    static int sec;
    ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_in_the_blanks);

        questList = new ArrayList<>();
        toolbar = findViewById(R.id.toolbar_fill);
        textViewCq = findViewById(R.id.current_question);
        textChapterNumber = findViewById(R.id.tl1);
        textQuestionType = findViewById(R.id.txt_fill);
        textQuestion1 = findViewById(R.id.txt_part1);
        textQuest = findViewById(R.id.question);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        strSectionId = intent.getStringExtra("SectionId");
        str_chapter = intent.getStringExtra("Chap_no");
        strChapterTitle = intent.getStringExtra("ChapterTitle");
        strChapName = intent.getStringExtra("ChapterName");
        textChapterNumber.setText(R.string.heading_fill);
        questList = (ArrayList<Fill_blankModel>) getIntent().getSerializableExtra("fill_list");

        textViewA = findViewById(R.id.opt1);
        textViewB = findViewById(R.id.opt2);
        textViewC = findViewById(R.id.opt3);
        textViewD = findViewById(R.id.opt4);

        anim1 = AnimationUtils.loadAnimation(this, R.anim.opt1btnani);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.opt2btnani);
        anim3 = AnimationUtils.loadAnimation(this, R.anim.opt3btnani);
        anim4 = AnimationUtils.loadAnimation(this, R.anim.opt4btnani);

        linearLayoutA = findViewById(R.id.btn1_container);
        linearLayoutA.startAnimation(anim1);
        linearLayoutB = findViewById(R.id.btn2_container);
        linearLayoutB.startAnimation(anim2);
        linearLayoutC = findViewById(R.id.btn3_container);
        linearLayoutC.startAnimation(anim3);
        linearLayoutD = findViewById(R.id.btn4_container);
        linearLayoutD.startAnimation(anim4);
        Drawable drawable = getResources().getDrawable(R.drawable.progressbar);
        mProgress = findViewById(R.id.circularProgressbar);
        mProgress.setProgress(0);
        mProgress.setProgressDrawable(drawable);
        mTime = findViewById(R.id.time_bar_text);
        // Every option starts a drag on touch, and only the question text accepts drops.
        textViewA.setOnTouchListener(new ChoiceTouchListener());
        textViewB.setOnTouchListener(new ChoiceTouchListener());
        textViewC.setOnTouchListener(new ChoiceTouchListener());
        textViewD.setOnTouchListener(new ChoiceTouchListener());
        textQuestion1.setOnDragListener(new ChoiceDragListener());
        mode = getIntent().getStringExtra("mode");
        // The mode comparison ignores case; any value other than "review" starts a fresh quiz.
        if (mode.equalsIgnoreCase("review")) {
            Intent intent1 = getIntent();
            reviewTime = intent1.getIntExtra("updatedTime", 0);
            min =  intent1.getIntExtra("minutes", 0);
            strChapName=getIntent().getStringExtra("ChapterName");
            strChapId = SectionActivity.strChapId;
            textChapterNumber.setText(R.string.heading_fill);
            // Review time resumes from the caller's remaining time: updatedTime 15 and minutes 1
            // give 75 seconds, shown as 01:15.
            time = reviewTime + (min * 60);
            setTime(time);
            startClock(time);
            // The max is twice the start time because setTime adds updateTime to the progress
            // twice; see there.
            mProgress.setMax(2 * time);
            i = getIntent().getIntExtra("Index", 0);
            reviewScreen();
        } else {
            // A fresh quiz gets 60 seconds in total for all its questions.
            time = 60;
            setTime(time);
            startClock(time);
            mProgress.setMax(2 * time);
            Next();
        }
    }

    private void animation() {
        linearLayoutA.startAnimation(anim1);
        linearLayoutB.startAnimation(anim2);
        linearLayoutC.startAnimation(anim3);
        linearLayoutD.startAnimation(anim4);
    }

    /**
     * Shows question i and advances i. Once every question has been shown, it hands the answered
     * list, the elapsed ticks and the remaining time to Review and closes. Options are re-enabled
     * first because a drop locks them.
     */
    void Next() {
        unlock();
        animation();
        if (i < questList.size()) {
            position = position + 1;
            // position advances in step with i, so with 5 questions the first call shows "1/5".
            textViewCq.setText(position + "/" + questList.size());
            fillBlankModel = questList.get(i);
            String quetion = fillBlankModel.getQuetion();
            // The question and options are HTML, so markup in the model text is rendered.
            textQuestion1.setText(Html.fromHtml(quetion));
            textQuestion1.setTypeface(textQuestion1.getTypeface(), Typeface.NORMAL);
            textViewA.setText(Html.fromHtml(fillBlankModel.getOptA()));
            textViewB.setText(Html.fromHtml(fillBlankModel.getOptB()));
            // Options C and D are shown only when their text is non-empty.
            if (!fillBlankModel.getOptC().equalsIgnoreCase("")) {
                linearLayoutC.setVisibility(View.VISIBLE);
                textViewC.setVisibility(View.VISIBLE);
                textViewC.setText(Html.fromHtml(fillBlankModel.getOptC()));

            } else {
                linearLayoutC.setVisibility(View.GONE);
            }
            if (!fillBlankModel.getOptD().equalsIgnoreCase("")) {
                linearLayoutD.setVisibility(View.VISIBLE);
                textViewD.setVisibility(View.VISIBLE);
                textViewD.setText(Html.fromHtml(fillBlankModel.getOptD()));

            } else {
                linearLayoutD.setVisibility(View.GONE);
            }
            // Incremented only after the views are filled, so the next call shows the following
            // question.
            i++;
        } else {
            Intent intent = new Intent(Filltheblanks.this, Review.class);
            intent.putExtra("ProgressTime", updateTime);
            intent.putExtra("Sec", sec);
            intent.putExtra("flag", "Fill");
            intent.putExtra("fill_list", questList);
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("chapterId", strChapId);
            intent.putExtra("minutes",min);
            // Cancelling before leaving stops the ticks from calling setTime on this finished
            // screen.
            clock.cancel();
            startActivity(intent);
            finish();
        }
    }

    void reviewScreen() {
        textViewCq.setVisibility(View.INVISIBLE);
        fillBlankModel = questList.get(i);
        String quetion = fillBlankModel.getQuetion().replace("<@br>", "\n");
        textQuestion1.setText(quetion);
        textQuestion1.setTypeface(textQuestion1.getTypeface(), Typeface.NORMAL);
        textViewA.setText(fillBlankModel.getOptA());
        textViewB.setText(fillBlankModel.getOptB());
        if (!fillBlankModel.getOptC().equalsIgnoreCase("")) {
            linearLayoutC.setVisibility(View.VISIBLE);
            textViewC.setVisibility(View.VISIBLE);
            textViewC.setText(fillBlankModel.getOptC());

        }
        if (!fillBlankModel.getOptD().equalsIgnoreCase("")) {
            linearLayoutD.setVisibility(View.VISIBLE);
            textViewD.setVisibility(View.VISIBLE);
            textViewD.setText(fillBlankModel.getOptD());

        }
        userAnswer = fillBlankModel.getUserAns();
    }

    /**
     * On a press, starts a system drag whose local state is the touched option itself, which the
     * drop handler reads back through getLocalState. Other touch actions return false and fall
     * through to the view's default handling. A disabled view does not pass touches to this
     * listener, which is how lock blocks a second drag.
     */
    private final class ChoiceTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The clip data is empty; the answer text is taken from the dragged view, not from
                // the clip.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Handles drops on the question text. Returning true for every event, ACTION_DRAG_STARTED
     * included, keeps the view registered for the rest of the drag so it receives ACTION_DROP.
     */
    private class ChoiceDragListener implements OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 400);
                    // Options stay disabled until Next unlocks them, so no second answer can be
                    // dropped during the 300 ms delay below.
                    lock();
                    View view = (View) event.getLocalState();
                    TextView dropTarget = (TextView) v;
                    TextView dropped = (TextView) view;
                    qPart1 = fillBlankModel.getQpart1();
                    qPart2 = fillBlankModel.getQpart2();
                    // "<@br>" markers become line breaks, so the span offsets index the same text
                    // that is shown.
                    qPart1 = qPart1.replace("<@br>", "\n");
                    qPart2 = qPart2.replace("<@br>", "\n");
                    String droppedText = dropped.getText().toString().trim();
                    int lengthPart1 = qPart1.length();
                    int lenthPart2 = qPart2.length();
                    // Offsets use the trimmed answer, which matches the text actually inserted
                    // into the sentence.
                    int part1AndAnswerLength = lengthPart1 + droppedText.length();
                    // answerEnd is the index just past the dropped answer. Example: qPart1 "The
                    // sun" (7), answer "rises" (5), qPart2 "in the east" (11) gives "The sun rises
                    // in the east" and answerEnd = 13.
                    int answerEnd = part1AndAnswerLength + 1;
                    // sentenceLength is the full sentence length, since two separating spaces are
                    // added: 7 + 5 + 11 + 2 = 25.
                    int sentenceLength = part1AndAnswerLength + lenthPart2 + 2;
                    // Sentence with the dropped answer underlined and bold between the two parts
                    String question = qPart1 + " " + droppedText + " " + qPart2;
                    SpannableString mSpannableString = new SpannableString(question);
                    ForegroundColorSpan fc = new ForegroundColorSpan(Color.BLACK);
                    // Spans use flag 0 and are applied in order: black for part one, black and
                    // bold for the space plus the answer, underline for the answer alone, and
                    // black for the rest.
                    mSpannableString.setSpan(fc, 0, lengthPart1, 0);
                    ForegroundColorSpan fc1 = new ForegroundColorSpan(Color.BLACK);
                    mSpannableString.setSpan(fc1, lengthPart1, answerEnd, 0);
                    UnderlineSpan us = new UnderlineSpan();
                    // The underline starts one past lengthPart1 to skip the space; in the example
                    // it covers 8 to 13, which is just "rises".
                    mSpannableString.setSpan(us, lengthPart1 + 1, answerEnd, 0);
                    StyleSpan bs = new StyleSpan(Typeface.BOLD);
                    // Bold covers the leading space and the answer, from lengthPart1 to answerEnd.
                    mSpannableString.setSpan(bs, lengthPart1, answerEnd, 0);
                    ForegroundColorSpan fc2 = new ForegroundColorSpan(Color.BLACK);
                    // Colors from answerEnd to the end, which is 13 to 25 in the example: the
                    // space and "in the east".
                    mSpannableString.setSpan(fc2, answerEnd, sentenceLength, 0);
                    textQuestion1.setText(mSpannableString);
                    // The stored answer is the option's full untrimmed text.
                    fillBlankModel.setUserAns(dropped.getText().toString());
                    View oldDropper = null;
                    // The tag holds the view id of the option dropped last; that option is made
                    // visible again before the new id is stored.
                    Object tag = dropTarget.getTag();
                    if (tag != null) {
                        oldDropper = findViewById((Integer) tag);
                        oldDropper.setVisibility(View.VISIBLE);
                    }
                    dropTarget.setTag(dropped.getId());
                    Handler handler1 = new Handler();
                    // Waits 300 ms so the completed sentence is seen before the screen changes.
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing is left to do once the clock has run out and opened Result.
                            if (isFinishing()) return;
                            // In review mode one answer ends the review, so the updated list goes
                            // straight back to Review.
                            if (mode.equalsIgnoreCase("review")) {
                                Intent intent = new Intent(Filltheblanks.this, Review.class);
                                clock.cancel();
                                intent.putExtra("fill_list", questList);
                                intent.putExtra("flag", "Fill");
                                intent.putExtra("ChapterName", strChapName);
                                intent.putExtra("ChapterTitle", strChapterTitle);
                                intent.putExtra("chapterId", strChapId);
                                intent.putExtra("ProgressTime", updateTime);
                                intent.putExtra("Sec", sec);
                                intent.putExtra("minutes", min);
                                startActivity(intent);
                                finish();
                            } else {
                                Next();
                            }
                        }
                    }, 300);

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Splits the remaining seconds into minutes and seconds, so 75 gives 1 and 15, shown as "
     * 01:15", then updates the progress bar. At 0:00 it ends the quiz and opens Result with the
     * list, chapter name and chapter id.
     */
    private void setTime(int seconds) {
        min = seconds / 60;
        sec = (seconds) - (min * 60);
        mTime.setText(" " + String.format("%02d", min) + ":" + String.format("%02d", sec));
        // Progress is set to updateTime and then raised by it again, so it reads 2 * updateTime
        // against a max of 2 * time. After 30 ticks of a 60-second quiz it shows 60 of 120, which
        // is half full.
        mProgress.setProgress(updateTime);
        mProgress.incrementProgressBy(updateTime);
        if (min == 0 && sec == 0) {
            Intent intent = new Intent(Filltheblanks.this, Result.class);
            intent.putExtra("flag", "Fill");
            intent.putExtra("fill_list", questList);
            intent.putExtra("chapterName",strChapName);
            intent.putExtra("chapterId",strChapId);
              clock.cancel();
            startActivity(intent);
            finish();
        }
    }

    /**
     * Disables all four options; Next calls unlock to re-enable them.
     */
    void lock() {
        textViewA.setEnabled(false);
        textViewB.setEnabled(false);
        textViewC.setEnabled(false);
        textViewD.setEnabled(false);
    }

    void unlock() {
        textViewA.setEnabled(true);
        textViewB.setEnabled(true);
        textViewC.setEnabled(true);
        textViewD.setEnabled(true);
    }

    /**
     * Starts the shared timer for time seconds with one-second ticks. Each tick counts one more
     * elapsed tick and redraws the remaining time; millisUntilFinished / 1000 truncates, so 59,999
     * ms shows as 59. onFinish forces 0, which opens Result.
     */
    private void startClock(int time) {
        Clock.getInstance().startTimer(time * 1000, 1000L, new Clock.OnTimerCount() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime=updateTime+1;
                setTime((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                setTime(0);
            }
        });
    }

    /**
     * In review mode, returns to Review with the current list and times. Otherwise it goes to
     * NaviagteActivity with "flagb" set to "game" and the section and chapter extras this screen
     * received. Both paths cancel the clock and finish.
     */
    @Override
    public void onBackPressed() {
        if (mode.equalsIgnoreCase("review")) {
            Intent intent = new Intent(Filltheblanks.this, Review.class);
            clock.cancel();
            intent.putExtra("fill_list", questList);
            intent.putExtra("flag", "Fill");
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("chapterId", strChapId);
            intent.putExtra("ProgressTime", updateTime);
            intent.putExtra("Sec", sec);
            intent.putExtra("minutes", min);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(Filltheblanks.this, NaviagteActivity.class);
            clock.cancel();
            intent.putExtra("flagb", "game");
            intent.putExtra("SectionId", strSectionId);
            intent.putExtra("Chap_no", str_chapter);
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle", strChapterTitle);
            startActivity(intent);
            finish();
        }
    }
}
