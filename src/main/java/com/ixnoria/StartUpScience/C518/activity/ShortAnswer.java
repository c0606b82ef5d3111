/*
 * Checks one typed short answer against an expected text. onCreate takes the first entry of the
 * "shortList" extra, shows its title and keeps its text as the correct answer. Submit compares the
 * typed input with that text, ignoring case but not spaces. Either result shows a dialog whose OK
 * opens ChapterActivity and finishes this screen. Back instead opens NaviagteActivity with flagb
 * "game" and the section and chapter extras this screen received.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Model_class.ShortAnswerModel;
import com.ixnoria.StartUpScience.C518.R;

import java.util.ArrayList;

public class ShortAnswer extends AppCompatActivity {
    private TextView textView,textChapterTitle,textContain;
    private Toolbar toolbar;
   /**
    * These values are only passed back on Back, so the previous screen gets the same section and
    * chapter.
    */
   private String str_chapter,strChapName,strChapterTitle,strSectionId;
    private Button btnSubmit;
    private ArrayList<ShortAnswerModel> shortList=new ArrayList<>();
    private ShortAnswerModel shortAnswerModel;
    private String correctAnswer,userAnswer;
    private EditText edtUserAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_answer);

        toolbar=findViewById(R.id.shortToolbar);
        btnSubmit=findViewById(R.id.btn_submit_answer);
        edtUserAnswer=findViewById(R.id.edt_type_answer);

        Log.e("inside intro","===");
        strSectionId=getIntent().getStringExtra("SectionId");
        str_chapter=getIntent().getStringExtra("Chap_no");
        strChapterTitle=getIntent().getStringExtra("ChapterTitle");
        strChapName=getIntent().getStringExtra("ChapterName");
        // Must be a non-empty ArrayList of ShortAnswerModel; a missing or empty list throws at
        // get(0).
        shortList=(ArrayList<ShortAnswerModel>)getIntent().getSerializableExtra("shortList");
        textChapterTitle=findViewById(R.id.txt_short_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only the first question is used; any further entries are ignored.
        shortAnswerModel=shortList.get(0);
        textChapterTitle.setText(shortAnswerModel.getTitle());
        correctAnswer=shortAnswerModel.getText();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAnswer=edtUserAnswer.getText().toString();
                // Case is ignored but nothing else is, so "Iron" matches "iron" while "iron " with
                // a trailing space is judged wrong. A null correct answer makes every attempt
                // wrong.
                if (userAnswer.equalsIgnoreCase(correctAnswer)){
                    AlertDialog.Builder alert = new AlertDialog.Builder(ShortAnswer.this);
                    alert.setMessage(R.string.correct);
                    alert.setPositiveButton(R.string.txt_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens ChapterActivity without extras, unlike SectionActivity's back
                            // path, which passes the chapter name and id.
                            Intent intent=new Intent(ShortAnswer.this, ChapterActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    alert.create().show();

                }
                else {
                    // Same flow as the correct case; only the message differs.
                    AlertDialog.Builder alert = new AlertDialog.Builder(ShortAnswer.this);
                    alert.setMessage(R.string.wrong);
                    alert.setPositiveButton(R.string.txt_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent=new Intent(ShortAnswer.this, ChapterActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    alert.create().show();

                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this, NaviagteActivity.class);
        intent.putExtra("flagb","game");
        intent.putExtra("SectionId",strSectionId);
        intent.putExtra("Chap_no",str_chapter);
        intent.putExtra("ChapterTitle",strChapterTitle);
        intent.putExtra("ChapterName",strChapName);
        startActivity(intent);
        finish();
    }
}
