/*
 * Runs a drag-and-drop matching exercise: a list of question models arrives in the launching
 * intent, and the first model fills five left and five right buttons with HTML text or with images
 * downloaded in the background. Dragging a left button onto a right button pairs them when neither
 * is already paired. The pair is recorded in two index-aligned id arrays and in a list of records,
 * and clicking a right button undoes its pairing. Once the count of standing pairs reaches the
 * number the model asks for, the question list and the records go to a review screen after a short
 * delay. The back button, and setTime given zero seconds, return to a navigation screen with the
 * same chapter extras instead, and every one of these exits cancels the clock first.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Model_class.MachingRecodModel;
import com.ixnoria.StartUpScience.C518.Model_class.Maching_Model;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.Utils.Clock;
import com.ixnoria.StartUpScience.C518.helper.UrlConstant;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * All exercise state lives in fields shared by onCreate, the anonymous click handlers, the drag
 * listener and the image task. Every exit route starts the next screen and then finishes this
 * activity, so it does not stay on the back stack.
 */
public class Matching extends AppCompatActivity {

    float r, g, b;
    Button Right_1, Right_2, Right_3, Right_4, Right_5;
    Button Left_1, Left_2, Left_3, Left_4, Left_5;
    TextView textView_cq, textView_tq, tv;
    ImageView imgSeek;
    String instr, check, user_input, str_chapter,strSectionId;
    ProgressBar mProgress;
    /**
     * CheckedId and checLeft are scratch values for the right-button click handlers. matchCount is
     * the number of pairings standing now: each accepted drop raises it and each undone pairing
     * lowers it.
     */
    int CheckedId, checLeft, matchCount = 0;
    Toolbar toolbar;
    UrlConstant urlConstant;

    Maching_Model machingModel;
    TextView textTiltle, textView_bar;
    String strChapterTitle;
    /**
     * Obtained from Clock.getInstance rather than created here. Each exit path below calls cancel
     * on it before starting the next screen.
     */
    Clock clock = Clock.getInstance();
    /**
     * updateTime counts the ticks delivered to startClock's callback and is read by setTime.
     * pairedLeftId and pairedRightId only hold the slot being compared during a drop scan.
     */
    int updateTime = 0, pairedLeftId, pairedRightId;
    /**
     * leftFree and rightFree are written by each drop scan and read right after it. btn_flag1 to
     * btn_flag5 belong one each to the five right-button handlers and mark that the record loop
     * found and removed a record.
     */
    boolean leftFree = true, rightFree = true, btn_flag1 = false, btn_flag2 = false, btn_flag3 = false, btn_flag4 = false, btn_flag5 = false;
    int[] dropedArray;
    int[] IDtarget;
    /**
     * Holds one record per standing pairing, with left id, right id and both button texts. The
     * whole list is handed to the review screen.
     */
    private ArrayList<MachingRecodModel> recordList = new ArrayList<MachingRecodModel>();
    MachingRecodModel machingRecodModel;
    Animation anim1, anim2, anim3, anim4, anim5;
    String strChapName = "";
    String strChapId = "";
    TextView mTime, textType;

    /**
     * Replaced in onCreate by the list from the launching intent, and passed on to the review
     * screen as it stands then.
     */
    ArrayList<Maching_Model> Matching_List = new ArrayList<>();
    /**
     * currentIndex is never changed in this class, so Datafill always shows the first model.
     * pStatus drives the opening progress animation and only grows.
     */
    int currentIndex = 0, position = 0, pStatus = 0, pairsNeeded;

    /**
     * Created along with the activity on the main thread, so it is bound to the main looper and
     * the runnables it posts may touch views.
     */
    private Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching);
        toolbar = (Toolbar) findViewById(R.id.toolbar_mat);
        textTiltle = (TextView) findViewById(R.id.tl4);
        textType = findViewById(R.id.txtTy);

        // The toolbar's navigation icon goes through the same exit as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Resources res = getResources();

        // These four extras are read only to be handed on: every exit intent below puts them back
        // under the same keys.
        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle=getIntent().getStringExtra("ChapterTitle");
        strChapName=getIntent().getStringExtra("ChapterName");

        textTiltle.setText(R.string.heading_matching);
        textView_cq = (TextView) findViewById(R.id.current_question);



        instr = getIntent().getStringExtra("Instr");


        //assign animation object
        anim1 = AnimationUtils.loadAnimation(this, R.anim.opt1btnani);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.opt2btnani);
        anim3 = AnimationUtils.loadAnimation(this, R.anim.opt3btnani);
        anim4 = AnimationUtils.loadAnimation(this, R.anim.opt4btnani);
        anim5 = AnimationUtils.loadAnimation(this, R.anim.opt5btnani);


        Drawable drawable = res.getDrawable(R.drawable.progressbar);

        mProgress = (ProgressBar) findViewById(R.id.circularProgressbar);
        // Progress is zeroed before the drawable is applied and before the animation thread
        // starts, so the bar begins empty.
        mProgress.setProgress(0);

        mProgress.setProgressDrawable(drawable);

        // Must be a non-empty list, since Datafill reads element currentIndex straight away. A
        // missing extra or an empty list makes onCreate fail.
        Matching_List = (ArrayList<Maching_Model>) getIntent().getSerializableExtra("mcqmodel_list");

        // The counter text is fixed and does not follow matchCount.
        textView_cq.setText("5" + " / " + "5");

        Left_1 = (Button) findViewById(R.id.left1);
        // Each row uses the same animation on both sides, so the left and right buttons of a row
        // animate alike.
        Left_1.startAnimation(anim1);
        Left_2 = (Button) findViewById(R.id.left2);
        Left_2.startAnimation(anim2);
        Left_3 = (Button) findViewById(R.id.left3);
        Left_3.startAnimation(anim3);
        Left_4 = (Button) findViewById(R.id.left4);
        Left_4.startAnimation(anim4);
        Left_5 = (Button) findViewById(R.id.left5);
        Left_5.startAnimation(anim5);

        // Both arrays start as zeros, which the drop scan treats as empty. A pairing is stored in
        // the first empty slot, so at most five of the 20 slots are ever used.
        dropedArray = new int[20];
        IDtarget = new int[20];

        Right_1 = (Button) findViewById(R.id.Right1);
        Right_1.startAnimation(anim1);
        Right_2 = (Button) findViewById(R.id.Right2);
        Right_2.startAnimation(anim2);
        Right_3 = (Button) findViewById(R.id.Right3);
        Right_3.startAnimation(anim3);
        Right_4 = (Button) findViewById(R.id.Right4);
        Right_4.startAnimation(anim4);
        Right_5 = (Button) findViewById(R.id.Right5);
        Right_5.startAnimation(anim5);

        // Animates the bar on a worker thread in 60 steps of 16 ms, about 960 ms in all. Views may
        // only be changed on the main thread, so each step posts setProgress through handler. A
        // posted runnable reads pStatus when it runs, which may already reflect a later step.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // pStatus is never reset, so the animation runs once per activity instance.
                while (pStatus < 60) {
                    pStatus += 1;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.setProgress(pStatus);
                        }
                    });
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();


        // Must come after the ten buttons are looked up, since it writes text, visibility and
        // colours into all of them.
        Datafill();

        // Clicking a right button undoes its pairing and drops its record. The four handlers below
        // repeat this logic for their own button and flag.
        Right_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is Right_1 itself, so this id is the right id that drops store in records and
                // in IDtarget.
                int right1_id = v.getId();
                Log.e("right1_id====", "" + right1_id);
                // Only a standing pairing has a record, so at most one record carries this right id.
                // btn_flag1 is set only when a record matches; checLeft stays 0 otherwise.
                checLeft = 0;
                for (int i = 0; i < recordList.size(); i++) {
                    machingRecodModel = recordList.get(i);
                    CheckedId = machingRecodModel.getRightId();
                    if (CheckedId == right1_id) {
                        checLeft = machingRecodModel.getLeft_id();
                        Log.e("checkLeft====", "" + checLeft);
                        Log.e("CheckedRightId====", "" + CheckedId);
                        btn_flag1 = true;
                        recordList.remove(i);
                    }
                }

                // Clears the left id of the undone pairing. If no record matched, checLeft is
                // still 0, so the scan stops at the first empty slot and writes 0 over 0, changing
                // nothing.
                for (int i = 0; i < dropedArray.length; i++) {
                    int id2 = dropedArray[i];
                    if (checLeft == id2) {
                        dropedArray[i] = 0;
                        Log.e("ID DELETE FROM button 1", "===");
                        break;
                    }
                }

                // Clears this right id from its slot. The matching slot in dropedArray was cleared
                // just above, so the two arrays stay aligned and the slot is free for the next
                // drop.
                for (int i = 0; i < IDtarget.length; i++) {
                    if (right1_id == IDtarget[i]) {
                        IDtarget[i] = 0;
                        Log.e("ID DELETE FROM button 1", "===");
                        break;
                    }
                }


                // Runs only when a pairing was undone: it lowers matchCount and gives both buttons
                // the default background again. checLeft picks which left button to reset, and an
                // id outside the five cases changes nothing here.
                if (btn_flag1) {
                    switch (checLeft) {
                        // For example, with Left_3 paired to Right_1 and matchCount 2, a click on
                        // Right_1 finds the record, clears both slots, lands in the left3 case,
                        // resets Left_3 and Right_1, and leaves matchCount at 1.
                        case R.id.left1:
                            matchCount--;
                            Left_1.setBackgroundResource(R.drawable.btn_bg); //original Button
                            Right_1.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left2:
                            matchCount--;
                            Left_2.setBackgroundResource(R.drawable.btn_bg);  //original Button
                            Right_1.setBackgroundResource(R.drawable.btn_bg);
                            break;


                        case R.id.left3:
                            matchCount--;
                            Left_3.setBackgroundResource(R.drawable.btn_bg);  //original Button
                            Right_1.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left4:
                            matchCount--;
                            Left_4.setBackgroundResource(R.drawable.btn_bg);   //original Button
                            Right_1.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left5:
                            matchCount--;
                            Left_5.setBackgroundResource(R.drawable.btn_bg);    //original Button
                            Right_1.setBackgroundResource(R.drawable.btn_bg);
                            break;
                    }

                    // Cleared so the next click starts fresh, because the flag is the only sign
                    // that the record loop found a match.
                    btn_flag1 = false;
                }
            }
        });


        // Same undo as for Right_1, with btn_flag2, and Right_2 reset in every case.
        Right_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int right2_id = v.getId();
                Log.e("right1_id====", "" + right2_id);
                checLeft = 0;
                for (int i = 0; i < recordList.size(); i++) {
                    machingRecodModel = recordList.get(i);
                    CheckedId = machingRecodModel.getRightId();
                    if (CheckedId == right2_id) {
                        checLeft = machingRecodModel.getLeft_id();
                        Log.e("checLeft====", "" + checLeft);
                        Log.e("CheckedRightId====", "" + CheckedId);
                        btn_flag2 = true;
                        recordList.remove(i);
                    }
                }

                // As for Right_1, the left slot is cleared before the right one, keeping the two
                // arrays aligned.
                for (int i = 0; i < dropedArray.length; i++) {
                    int id2 = dropedArray[i];
                    if (checLeft == id2) {
                        dropedArray[i] = 0;
                        Log.e("ID DELETE FROM button 2", "===");
                        break;
                    }
                }

                for (int i = 0; i < IDtarget.length; i++) {
                    if (right2_id == IDtarget[i]) {
                        IDtarget[i] = 0;
                        Log.e("ID DELETE FROM button 2", "===");
                        break;
                    }
                }

                if (btn_flag2) {
                    switch (checLeft) {
                        case R.id.left1:
                            matchCount--;
                            Left_1.setBackgroundResource(R.drawable.btn_bg);    //original Button
                            Right_2.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left2:
                            matchCount--;
                            Left_2.setBackgroundResource(R.drawable.btn_bg);  //original Button
                            Right_2.setBackgroundResource(R.drawable.btn_bg);
                            break;


                        case R.id.left3:
                            matchCount--;
                            Left_3.setBackgroundResource(R.drawable.btn_bg);    //original Button
                            Right_2.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left4:
                            matchCount--;
                            Left_4.setBackgroundResource(R.drawable.btn_bg);   //original Button
                            Right_2.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left5:
                            matchCount--;
                            Left_5.setBackgroundResource(R.drawable.btn_bg);    //original Button
                            Right_2.setBackgroundResource(R.drawable.btn_bg);
                            break;
                    }

                    btn_flag2 = false;
                }
            }
        });


        // Same undo as for Right_1, with btn_flag3, and Right_3 reset in every case.
        Right_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int right3_id = v.getId();
                Log.e("right1_id====", "" + right3_id);
                checLeft = 0;

                for (int i = 0; i < recordList.size(); i++) {
                    machingRecodModel = recordList.get(i);
                    CheckedId = machingRecodModel.getRightId();
                    if (CheckedId == right3_id) {
                        checLeft = machingRecodModel.getLeft_id();
                        Log.e("checLeft====", "" + checLeft);
                        Log.e("CheckedRightId====", "" + CheckedId);
                        btn_flag3 = true;
                        recordList.remove(i);
                    }
                }

                for (int i = 0; i < dropedArray.length; i++) {
                    int id2 = dropedArray[i];
                    if (checLeft == id2) {
                        Log.e("ID DELETE FROM button 3", "===");
                        dropedArray[i] = 0;
                        break;
                    }
                }

                for (int i = 0; i < IDtarget.length; i++) {
                    if (right3_id == IDtarget[i]) {
                        Log.e("ID DELETE FROM button 3", "===");
                        IDtarget[i] = 0;
                        break;
                    }
                }

                // With no matching record, btn_flag3 stays false, so matchCount and the
                // backgrounds are left alone.
                if (btn_flag3) {
                    switch (checLeft) {
                        case R.id.left1:
                            matchCount--;
                            Left_1.setBackgroundResource(R.drawable.btn_bg);  //original Button
                            Right_3.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left2:
                            matchCount--;
                            Left_2.setBackgroundResource(R.drawable.btn_bg);    //original Button
                            Right_3.setBackgroundResource(R.drawable.btn_bg);
                            break;


                        case R.id.left3:
                            matchCount--;
                            Left_3.setBackgroundResource(R.drawable.btn_bg);  //original Button
                            Right_3.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left4:
                            matchCount--;
                            Left_4.setBackgroundResource(R.drawable.btn_bg);    //original Button
                            Right_3.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left5:
                            matchCount--;
                            Left_5.setBackgroundResource(R.drawable.btn_bg);   //original Button
                            Right_3.setBackgroundResource(R.drawable.btn_bg);
                            break;
                    }

                    btn_flag3 = false;
                }

            }
        });

        // Same undo as for Right_1, with btn_flag4, and Right_4 reset in every case.
        Right_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int right4_id = v.getId();
                Log.e("right1_id====", "" + right4_id);
                checLeft = 0;
                for (int i = 0; i < recordList.size(); i++) {
                    machingRecodModel = recordList.get(i);
                    CheckedId = machingRecodModel.getRightId();
                    if (CheckedId == right4_id) {
                        checLeft = machingRecodModel.getLeft_id();
                        Log.e("checLeft====", "" + checLeft);
                        Log.e("CheckedRightId====", "" + CheckedId);
                        btn_flag4 = true;
                        recordList.remove(i);
                    }
                }

                for (int i = 0; i < dropedArray.length; i++) {
                    int id2 = dropedArray[i];
                    if (checLeft == id2) {
                        Log.e("ID DELETE FROM button 3", "===");
                        dropedArray[i] = 0;
                        break;
                    }
                }

                for (int i = 0; i < IDtarget.length; i++) {
                    if (right4_id == IDtarget[i]) {
                        Log.e("ID DELETE FROM button 3", "===");
                        IDtarget[i] = 0;
                        break;
                    }
                }

                if (btn_flag4) {
                    switch (checLeft) {
                        case R.id.left1:
                            matchCount--;
                            Left_1.setBackgroundResource(R.drawable.btn_bg);    //original Button
                            Right_4.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left2:
                            matchCount--;
                            Left_2.setBackgroundResource(R.drawable.btn_bg);   //original Button
                            Right_4.setBackgroundResource(R.drawable.btn_bg);
                            break;


                        case R.id.left3:
                            matchCount--;
                            Left_3.setBackgroundResource(R.drawable.btn_bg);   //original Button
                            Right_4.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left4:
                            matchCount--;
                            Left_4.setBackgroundResource(R.drawable.btn_bg);  //original Button
                            Right_4.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left5:
                            matchCount--;
                            Left_5.setBackgroundResource(R.drawable.btn_bg);  //original Button
                            Right_4.setBackgroundResource(R.drawable.btn_bg);
                            break;
                    }

                    btn_flag4 = false;
                }


            }
        });

        // Same undo as for Right_1, with btn_flag5, and Right_5 reset in every case.
        Right_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int right5_id = v.getId();
                Log.e("right1_id====", "" + right5_id);
                checLeft = 0;
                for (int i = 0; i < recordList.size(); i++) {
                    machingRecodModel = recordList.get(i);
                    CheckedId = machingRecodModel.getRightId();
                    if (CheckedId == right5_id) {
                        checLeft = machingRecodModel.getLeft_id();
                        Log.e("checLeft====", "" + checLeft);
                        Log.e("CheckedRightId====", "" + CheckedId);
                        btn_flag5 = true;
                        recordList.remove(i);
                    }
                }

                for (int i = 0; i < dropedArray.length; i++) {
                    int id2 = dropedArray[i];
                    if (checLeft == id2) {
                        Log.e("ID DELETE FROM button 3", "===");
                        dropedArray[i] = 0;
                        break;
                    }
                }

                for (int i = 0; i < IDtarget.length; i++) {
                    if (right5_id == IDtarget[i]) {
                        Log.e("ID DELETE FROM button 3", "===");
                        IDtarget[i] = 0;
                        break;
                    }
                }


                // Resets Right_5 together with whichever left button checLeft names.
                if (btn_flag5) {
                    switch (checLeft) {
                        case R.id.left1:
                            matchCount--;
                            Left_1.setBackgroundResource(R.drawable.btn_bg);  //original Button
                            Right_5.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left2:
                            matchCount--;
                            Left_2.setBackgroundResource(R.drawable.btn_bg);   //original Button
                            Right_5.setBackgroundResource(R.drawable.btn_bg);
                            break;


                        case R.id.left3:
                            matchCount--;
                            Left_3.setBackgroundResource(R.drawable.btn_bg);   //original Button
                            Right_5.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left4:
                            matchCount--;
                            Left_4.setBackgroundResource(R.drawable.btn_bg);  //original Button
                            Right_5.setBackgroundResource(R.drawable.btn_bg);
                            break;

                        case R.id.left5:
                            matchCount--;
                            Left_5.setBackgroundResource(R.drawable.btn_bg);   //original Button
                            Right_5.setBackgroundResource(R.drawable.btn_bg);
                            break;
                    }

                    btn_flag5 = false;
                }

            }
        });


        // Right buttons are the drop targets. Each gets its own listener instance, but the
        // listener keeps no state and works only on the activity's fields.
        Right_1.setOnDragListener(new LeftDragListener());
        Right_2.setOnDragListener(new LeftDragListener());
        Right_3.setOnDragListener(new LeftDragListener());
        Right_4.setOnDragListener(new LeftDragListener());
        Right_5.setOnDragListener(new LeftDragListener());

        // Left buttons are the drag sources. A press starts a drag that carries the pressed button
        // as its local state.
        Left_1.setOnTouchListener(new ChoiceTouchListener());
        Left_2.setOnTouchListener(new ChoiceTouchListener());
        Left_3.setOnTouchListener(new ChoiceTouchListener());
        Left_4.setOnTouchListener(new ChoiceTouchListener());
        Left_5.setOnTouchListener(new ChoiceTouchListener());

        // Looked up last. setTime writes into it, so any call to setTime must come after onCreate.
        mTime = findViewById(R.id.time_bar_text);

    }

    /**
     * Fills the ten buttons from the model at currentIndex. Each option string picks one of three
     * cases. Exactly "no" hides the button with GONE, so it takes no space. A string containing
     * "assets" is treated as an image path. Anything else is shown as HTML text. For an image, the
     * path stays as the button text, so a later drop records the path as that button's text.
     */
    void Datafill() {
        machingModel = Matching_List.get(currentIndex);

        int totLength = Matching_List.size();
        // pairsNeeded is the number of pairings needed before the review opens.
        pairsNeeded = machingModel.getTotal_val();
        Log.e("List.size", "" + totLength);
        String text_right1 = machingModel.getRoptionA();
        // equals is called on the returned string, so each option getter must return a non-null
        // value.
        if (text_right1.equals("no")) {
            Right_1.setVisibility(View.GONE);
        } else if (text_right1.contains("assets")) {
            // check names the button that the downloaded picture belongs to. It is passed to
            // ImageApi by value, so overwriting it for the next option does not affect a download
            // already started.
            check = "R1";
            Right_1.setBackgroundColor(Color.WHITE);

            Log.e("Inside if", "L1===>>");
            Right_1.setTextColor(Color.parseColor("#FECD08"));
            Right_1.setText(text_right1);
            // Text size 0 hides the path string. The picture arrives later as the button's top
            // drawable.
            Right_1.setTextSize(0);
            ImageApi(text_right1, check);
        } else {
            // Html.fromHtml renders simple markup in the option text as styled text.
            Right_1.setText(Html.fromHtml(text_right1));
        }

        String text_right2 = machingModel.getRoptionB();
        if (text_right2.equals("no")) {
            Right_2.setVisibility(View.GONE);
        } else if (text_right2.contains("assets")) {
            Log.e("Inside if", "L2===>>");
            // As with every image option, check must hold this button's tag at the moment ImageApi
            // is called.
            check = "R2";
            Right_2.setBackgroundColor(Color.WHITE);
            Right_2.setText(text_right2);
            Right_2.setTextColor(Color.parseColor("#FECD08"));
            Right_2.setTextSize(0);
            ImageApi(text_right2, check);
        } else {
            Right_2.setText(Html.fromHtml(text_right2));
        }

        String text_right3 = machingModel.getRoptionC();
        if (text_right3.equals("no")) {
            Right_3.setVisibility(View.GONE);
        } else if (text_right3.contains("assets")) {
            Log.e("Inside if", "L3===>>");
            Right_3.setBackgroundColor(Color.WHITE);
            check = "R3";
            Right_3.setText(text_right3);
            Right_3.setTextColor(Color.parseColor("#FECD08"));
            Right_3.setTextSize(0);
            ImageApi(text_right3, check);
        } else {
            Right_3.setText(Html.fromHtml(text_right3));
        }

        String text_right4 = machingModel.getRoptionD();
        if (text_right4.equals("no")) {
            Right_4.setVisibility(View.GONE);
        } else if (text_right4.contains("assets")) {
            Log.e("Inside if", "L4===>>");
            Right_4.setText(text_right4);
            Right_4.setBackgroundColor(Color.WHITE);
            Right_4.setTextSize(0);
            Right_4.setTextColor(Color.parseColor("#FECD08"));
            // check is set after the styling here. Only its value at the ImageApi call matters.
            check = "R4";
            ImageApi(text_right4, check);
        } else {
            Right_4.setText(Html.fromHtml(text_right4));
        }
        String text_right5 = machingModel.getRoptionE();
        if (text_right5.equals("no")) {
            Right_5.setVisibility(View.GONE);
        } else if (text_right5.contains("assets")) {
            Log.e("Inside if", "L5===>>");
            Right_5.setText(text_right5);
            Right_5.setBackgroundColor(Color.WHITE);
            Right_5.setTextSize(0);
            Right_5.setTextColor(Color.parseColor("#FECD08"));
            check = "R5";
            ImageApi(text_right5, check);
        } else {
            Right_5.setText(Html.fromHtml(machingModel.getRoptionE()));
        }

        // Left options follow the same three cases, with tags L1 to L5 so that the downloads land
        // on left buttons.
        String text_left1 = machingModel.getLoptionA();
        if (text_left1.equals("no")) {
            Left_1.setVisibility(View.GONE);
        } else if (text_left1.contains("assets")) {
            check = "L1";
            Left_1.setBackgroundColor(Color.WHITE);
            Left_1.setText(text_left1);
            Left_1.setTextSize(0);
            Left_1.setTextColor(Color.parseColor("#FECD08"));
            ImageApi(text_left1, check);
        } else {
            Left_1.setText(Html.fromHtml(text_left1));
        }

        String text_left2 = machingModel.getLoptionB();
        if (text_left2.equals("no")) {
            Left_2.setVisibility(View.GONE);
        } else if (text_left2.contains("assets")) {
            check = "L2";
            Left_2.setBackgroundColor(Color.WHITE);
            Left_2.setText(text_left2);
            Left_2.setTextSize(0);
            Left_2.setTextColor(Color.parseColor("#FECD08"));
            ImageApi(text_left2, check);
        } else {
            Left_2.setText(Html.fromHtml(text_left2));
        }

        String text_left3 = machingModel.getLoptionC();
        if (text_left3.equals("no")) {
            Left_3.setVisibility(View.GONE);
        } else if (text_left3.contains("assets")) {
            check = "L3";
            Left_3.setBackgroundColor(Color.WHITE);
            Left_3.setText(text_left3);
            Left_3.setTextSize(0);
            Left_3.setTextColor(Color.parseColor("#FECD08"));
            ImageApi(text_left3, check);
        } else {
            Left_3.setText(Html.fromHtml(text_left3));
        }

        String text_left4 = machingModel.getLoptionD();
        if (text_left4.equals("no")) {
            Left_4.setVisibility(View.GONE);
        } else if (text_left4.contains("assets")) {
            check = "L4";
            Left_4.setBackgroundColor(Color.WHITE);
            Left_4.setText(text_left4);
            Left_4.setTextSize(0);
            Left_4.setTextColor(Color.parseColor("#FECD08"));
            ImageApi(text_left4, check);
        } else {
            Left_4.setText(Html.fromHtml(text_left4));
        }

        String text_left5 = machingModel.getLoptionE();
        if (text_left5.equals("no")) {
            Left_5.setVisibility(View.GONE);
        } else if (text_left5.contains("assets")) {
            // The last image tag set in Datafill. Each download already carries its own copy, so
            // the final value of check has no effect on earlier downloads.
            check = "L5";
            Left_5.setBackgroundColor(Color.WHITE);
            Left_5.setText(text_left5);
            Left_5.setTextSize(0);
            Left_5.setTextColor(Color.parseColor("#FECD08"));
            ImageApi(text_left5, check);
        } else {
            Left_5.setText(Html.fromHtml(machingModel.getLoptionE()));
        }
    }

    /**
     * Starts one download per image option. THREAD_POOL_EXECUTOR lets several downloads run at
     * once instead of one after another on AsyncTask's default serial executor. The path is
     * appended to a fixed base address, and targetTag travels as the second parameter.
     */
    public void ImageApi(String imagePath, String targetTag) {
        DownloadImage downloadImage = new DownloadImage();
        downloadImage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://www.media.example/" + imagePath, targetTag);
    }

    /**
     * Shows sec as minutes and seconds, updates the bar, and leaves the screen at zero. For
     * example, 75 gives min 1 and s 15, shown as " 01:15".
     */
    private void setTime(int sec) {
        int min = sec / 60;
        int s = sec - min * 60;
        mTime.setText(" " + String.format("%02d", min) + ":" + String.format("%02d", s));
        // setProgress followed by incrementProgressBy with the same value leaves the bar at twice
        // updateTime, bounded by the max in force at that moment. With updateTime 10, the bar
        // reads 20.
        mProgress.setProgress(updateTime);

        mProgress.incrementProgressBy(updateTime);
        Log.e("proTimer", "=============" + updateTime);
        mProgress.setMax(120);
        // Only sec equal to 0 reaches this branch, because a negative value of -60 or below gives
        // a negative min. The exit then matches onBackPressed.
        if (min == 0 && s == 0) {

            Intent intent = new Intent(this, NaviagteActivity.class);
            // The clock is cancelled before the next screen starts, as on every exit.
            clock.cancel();
            intent.putExtra("flagb", "game");
            intent.putExtra("SectionId",strSectionId);
            intent.putExtra("Chap_no",str_chapter);
            intent.putExtra("ChapterTitle",strChapterTitle);
            intent.putExtra("ChapterName",strChapName);
            startActivity(intent);
            finish();
        }

    }

    /**
     * timer is in seconds: the clock gets timer * 1000 ms in all with a 1000 ms interval. Each
     * tick adds one to updateTime, which setTime reads, and onFinish does nothing.
     */
    private void startClock(int timer) {
        clock.startTimer((timer * 1000), 1000L, new Clock.OnTimerCount() {
            @Override
            public void onTick(long time) {
                updateTime = updateTime + 1;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Shows s in a dialog. The OK listener is empty, because AlertDialog closes itself when its
     * positive button is pressed.
     */
    public void open(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Matching.this);
        builder.setMessage(s);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, since super is not called. The activity starts the
        // navigation screen with flagb set to "game" plus the chapter extras, then finishes.
        Intent intent = new Intent(this, NaviagteActivity.class);
        clock.cancel();
        intent.putExtra("flagb", "game");
        intent.putExtra("SectionId",strSectionId);
        intent.putExtra("Chap_no",str_chapter);
        intent.putExtra("ChapterTitle",strChapterTitle);
        intent.putExtra("ChapterName",strChapName);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a drag on the first touch of a left button. The button is passed as local state,
     * which is how the drop handler learns which left button was dragged; the clip data stays
     * empty because nothing reads it. Only ACTION_DOWN is consumed, and every other event of the
     * gesture returns false.
     */
    private final class ChoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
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
     * Drop handler for the right buttons. It returns true for every event, including
     * ACTION_DRAG_STARTED, which the framework needs in order to keep sending this view the rest
     * of the drag, the drop among it.
     */
    private class LeftDragListener implements View.OnDragListener {


        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();

            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    // ChoiceTouchListener set the local state to the dragged left button, so both
                    // casts hold for drags started in this activity.
                    Button targetButton = (Button) v;
                    Button draggedButton = (Button) event.getLocalState();
                    int leftId = draggedButton.getId();
                    int rightId = targetButton.getId();
                    Log.e("Checkedid===", "" + leftId);

                    // Scans every slot, since an undone pairing can leave a gap before later ones.
                    // A slot cleared by a right-button click holds 0, so it never equals a view
                    // id. leftFree ends false only if the dragged left button is already paired.
                    for (int i = 0; i < dropedArray.length; i++) {
                        pairedLeftId = dropedArray[i];
                        Log.e("checked2", "===" + pairedLeftId);
                        Log.e("inside for loop", "======");
                        if (pairedLeftId == leftId) {
                            Log.e("inside If", "===");
                            leftFree = false;

                            break;
                        } else {

                            // Reset to true on every mismatch because the field keeps its value
                            // from the previous drop. When the id is absent from all 20 slots, the
                            // loop ends true.
                            leftFree = true;
                        }

                    }

                    // Same scan over IDtarget; rightFree ends false only if this right button is
                    // already paired.
                    for (int i = 0; i < IDtarget.length; i++) {
                        pairedRightId = IDtarget[i];
                        Log.e("checked3", "===" + pairedRightId);
                        Log.e("inside for loop2", "======");
                        if (pairedRightId == rightId) {
                            Log.e("inside If", "===");
                            rightFree = false;
                            break;
                        } else {
                            // Same reset as for leftFree, so a false left over from an earlier
                            // drop cannot block this one.
                            rightFree = true;

                        }

                    }
                    // A drop changes anything only if both scans found the ids free. A drop
                    // involving an already paired button is ignored without feedback, and that
                    // pair must first be undone by clicking its right button.
                    if (leftFree) {
                        String text_right = targetButton.getText().toString();
                        String tetx_Left = draggedButton.getText().toString();

                        Random mRandom = new Random();
                        // Alpha 120 of 255 keeps the colour translucent. Both buttons get the same
                        // random colour so the pair reads as one.
                        int color = Color.argb(120, mRandom.nextInt(256), mRandom.nextInt(256), mRandom.nextInt(256));

                        if (rightFree) {
                            targetButton.setBackgroundColor(color);
                            draggedButton.setBackgroundColor(color);
                            targetButton.setTypeface(Typeface.DEFAULT_BOLD);


                            // The tag holds the left id of the last pairing made on this button.
                            // If there is one, that left view is made visible, and the tag then
                            // takes the new left id.
                            Object tag = targetButton.getTag();
                            if (null != tag) {
                                int existingID = (Integer) tag;
                                // finding the corresponding view and making it visible
                                findViewById(existingID).setVisibility(View.VISIBLE);
                            }
                            targetButton.setTag(draggedButton.getId());
                            // dropedArray and IDtarget stay index-aligned: slot n holds the left
                            // and the right id of the same pairing. The first slot an undo has
                            // emptied is filled again before any later one.
                            int slot = 0;
                            while (dropedArray[slot] != 0) slot++;
                            dropedArray[slot] = draggedButton.getId();
                            IDtarget[slot] = targetButton.getId();
                            // The constructor takes the right text before the left text. For image
                            // options, these texts are the image paths kept as hidden button text.
                            machingRecodModel = new MachingRecodModel(leftId, rightId, text_right, tetx_Left);
                            recordList.add(machingRecodModel);
                            // Each accepted drop overwrites this one field of the current model
                            // with the latest left text.
                            machingModel.setUoptionA(tetx_Left);
                            Log.e("value enter in array", "====");
                            // With pairsNeeded 4, the fourth accepted drop makes matchCount 4 and
                            // schedules the review. An undo in between lowers the count, so
                            // another drop is needed to reach 4.
                            matchCount++;
                            Log.e("I value", "====" + matchCount);
                            // pairsNeeded comes from getTotal_val in Datafill, so the screen ends once
                            // that many pairs stand. The 1000 ms delay leaves the last pair's
                            // colour visible before the review opens.
                            if (matchCount == pairsNeeded) {
                                // The Handler is created here on the main thread, so the delayed
                                // runnable runs there and may start activities and finish this
                                // one.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        Intent intent = new Intent(Matching.this, MatchingReview.class);
                                        // Both lists are ArrayLists and so go in as Serializable
                                        // extras, which requires MachingRecodModel to be
                                        // serializable as well.
                                        intent.putExtra("mcqmodel_list", Matching_List);
                                        intent.putExtra("record_list", recordList);
                                        intent.putExtra("ChapterName", strChapName);
                                        intent.putExtra("chapterId", strChapId);
                                        intent.putExtra("SectionId",strSectionId);
                                        intent.putExtra("Chap_no",str_chapter);
                                        intent.putExtra("mode", "navigation");
                                        intent.putExtra("ChapterTitle",strChapterTitle);
                                        clock.cancel();
                                        startActivity(intent);
                                        finish();

                                    }
                                }, 1000L);
                            }

                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }

    }

    /**
     * Downloads one image and puts it on the button named by its tag. check is a field of each
     * task, so tasks running at the same time each keep their own tag.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        String check;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            String urldisplay = params[0];
            check = params[1];
            Log.e("imageURL", "===>>" + urldisplay);
            // The stream is closed either way. Any failure to open or decode it is only logged,
            // and null is returned.
            try (InputStream in = new URL(urldisplay).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Runs on the main thread once the download ends, so it may set drawables. The image goes
         * in the top slot, above the button's hidden text, and a tag outside L1–L5 and R1–R5 sets
         * nothing.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            BitmapDrawable dw = new BitmapDrawable(getResources(), result);
            Log.e("Check", "===>>" + check + "===" + result);
            // Tags are compared ignoring case, so "l1" would also reach Left_1. The tags Datafill
            // sets are always upper case.
            if (check.equalsIgnoreCase("L1")) {
                Left_1.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            } else if (check.equalsIgnoreCase("L2")) {
                Left_2.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            } else if (check.equalsIgnoreCase("L3")) {
                Left_3.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            } else if (check.equalsIgnoreCase("L4")) {
                Left_4.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            }else if (check.equalsIgnoreCase("L5")) {
                Left_5.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            }else if (check.equalsIgnoreCase("R1")) {
                Right_1.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            } else if (check.equalsIgnoreCase("R2")) {
                Right_2.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            } else if (check.equalsIgnoreCase("R3")) {
                Right_3.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            } else if (check.equalsIgnoreCase("R4")) {
                Right_4.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            }else if (check.equalsIgnoreCase("R5")) {
                Right_5.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            }
        }
    }

}
