/*
 * Reads the section and chapter extras and a serialized list of TermsModel from its Intent. It
 * then builds one inflated row per item in a vertical container, loading each picture with
 * Picasso. The four string extras are held only so onBackPressed can send them back, and the
 * toolbar's navigation button goes through that same onBackPressed.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnoria.StartUpScience.C518.Model_class.TermsModel;
import com.ixnoria.StartUpScience.C518.R;

import java.util.ArrayList;

/**
 * Lists every imgtext item of "termslist" with its title, picture and description. Back returns
 * to NaviagteActivity with the section and chapter extras.
 */
public class Imagewithtext extends AppCompatActivity {
    Toolbar toolbar;
    LinearLayout termsLayout;
    String strSectionId, str_chapter, strChapName, strChapterTitle;
    ArrayList<TermsModel> termsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagewithtext);
        toolbar = findViewById(R.id.toolbar_imgtext);
        termsLayout = findViewById(R.id.imgtext_container);
        // Routing the toolbar arrow through onBackPressed keeps both ways out identical.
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
        // Unchecked cast; the list must be in the Intent, since the loop calls size on it.
        termsList = (ArrayList<TermsModel>) intent.getSerializableExtra("termslist");
        // TermswithImage fills each item as id, type, title, image, desc, so the title is the
        // third value, the picture the fourth and the description the fifth.
        for (int i = 0; i < termsList.size(); i++) {
            TermsModel termsModel = termsList.get(i);
            // attachToRoot is false so the row gets the container's layout params but is added
            // only once, by addView below.
            View row = LayoutInflater.from(this).inflate(R.layout.item_content_text, termsLayout, false);
            TextView txtTitle = row.findViewById(R.id.txt_item_title);
            ImageView imgItem = row.findViewById(R.id.img_item);
            TextView txtText = row.findViewById(R.id.txt_item_text);
            // The item text may hold HTML markup, so it is parsed before display.
            txtTitle.setText(Html.fromHtml(termsModel.gettUrl()));
            // Introduction uses the same row layout but leaves the picture untouched, so it is
            // shown explicitly here.
            imgItem.setVisibility(View.VISIBLE);
            Picasso.with(this)
                    .load("https://quiz-media.example//QuizApp/app/" + termsModel.gettImage())
                    .into(imgItem);
            txtText.setText(Html.fromHtml(termsModel.gettDesc()));
            termsLayout.addView(row);
        }
    }

    @Override
    public void onBackPressed() {
        // Instead of popping back, a fresh NaviagteActivity is started with the saved extras and
        // this screen finishes, so it is not left on the stack.
        Intent intent = new Intent(Imagewithtext.this, NaviagteActivity.class);
        // "flagb" set to "game" is the same value Introduction and MatchingReview send on their
        // way back.
        intent.putExtra("flagb", "game");
        intent.putExtra("SectionId", strSectionId);
        intent.putExtra("Chap_no", str_chapter);
        intent.putExtra("ChapterTitle", strChapterTitle);
        intent.putExtra("ChapterName", strChapName);
        startActivity(intent);
        finish();
    }
}
