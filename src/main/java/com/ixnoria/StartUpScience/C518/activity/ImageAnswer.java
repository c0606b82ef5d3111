/*
 * Steps through the image terms passed in "termslist", showing each term's name and loading its
 * picture with Picasso from a fixed base address plus the term's path. The counter i records how
 * many terms have been shown. The submit button and the keyboard's next action both move on
 * through next. When the last term is showing, the button reads done; the next press, or running
 * past the end, returns to NaviagteActivity with the section and chapter extras.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ixnoria.StartUpScience.C518.Model_class.TermsModel;
import com.ixnoria.StartUpScience.C518.R;

import java.util.ArrayList;

public class ImageAnswer extends AppCompatActivity {
    Toolbar toolbar;
    TextView textTitle, textView;
    ImageView imageView;
    private EditText edtImagAnswer;
    private Button btnImageAnswer;
    String strSectionId, str_chapter, strChapName, strChapterTitle;
    ProgressDialog progressBar;
    private int size;
    TermsModel termsModel;
    ArrayList<TermsModel> termsModelArrayList;
    private String correctAnswer, userAnswer;
    private int i = 0;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_answer);
        toolbar = findViewById(R.id.ia_toolbar);
        textTitle = findViewById(R.id.txtGuess);
        imageView = findViewById(R.id.img_ia);
        edtImagAnswer = findViewById(R.id.edt_img_answer);
        edtImagAnswer.setOnEditorActionListener(listener);
        btnImageAnswer = findViewById(R.id.btn_submit_img_ans);
        progressBar = new ProgressDialog(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        strSectionId = intent.getStringExtra("SectionId");
        str_chapter = intent.getStringExtra("Chap_no");
        strChapterTitle = intent.getStringExtra("ChapterTitle");
        strChapName = intent.getStringExtra("ChapterName");
        termsModelArrayList = (ArrayList<TermsModel>) getIntent().getSerializableExtra("termslist");
        // size is fixed here, and the stepping logic compares i against it.
        size = termsModelArrayList.size();
        next();
        btnImageAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
                // i equals size only after the last term has been shown, so this press leaves
                // instead of advancing.
                if (i == size) {
                    onBackPressed();
                } else {
                    // The spinner shown here is cancelled at the start of next.
                    dialogBox();
                    next();
                }
            }
        });
    }

    /**
     * Stores the typed answer and shows a toast when it is empty; it returns nothing.
     */
    public void validate() {
        userAnswer = edtImagAnswer.getText().toString();
        if (userAnswer.length() == 0) {
            Toast.makeText(this, "Enter your answer", Toast.LENGTH_SHORT).show();
        }
    }

    public void dialogBox() {
        progressBar.setCancelable(false);
        progressBar.setMessage("Please wait...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
    }

    /**
     * Shows term i and advances i; past the end, it leaves the screen. Clearing the field first
     * keeps the previous answer from carrying over.
     */
    private void next() {
        progressBar.cancel();
        if (i < size) {
            edtImagAnswer.setText("");
            termsModel = termsModelArrayList.get(i);
            textTitle.setText(Html.fromHtml(termsModel.gettName()));
            Picasso.with(this)
                    .load("https://quiz-media.example//QuizApp/app/" + termsModel.gettUrl())
                    .into(imageView);
            i++;
            // With 3 terms, the third call leaves i at 3, so the button switches to done.
            if (i == size) {
                btnImageAnswer.setText(R.string.done);
            }
        } else {
            onBackPressed();
        }
    }

    private TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the next action advances; returning false lets the keyboard's default handling
            // run as well.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                next();
            }
            return false;
        }
    };

    /**
     * Always goes to NaviagteActivity and finishes, passing back the extras received in onCreate
     * plus "flagb" set to "game".
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ImageAnswer.this, NaviagteActivity.class);
        intent.putExtra("flagb", "game");
        intent.putExtra("SectionId", strSectionId);
        intent.putExtra("Chap_no", str_chapter);
        intent.putExtra("ChapterTitle", strChapterTitle);
        intent.putExtra("ChapterName", strChapName);
        startActivity(intent);
        finish();
    }
}
