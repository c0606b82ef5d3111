/*
 * Reads the section and chapter extras and a serialized list of IntroModel from its Intent. It
 * then fills a vertical container with one inflated row per item, showing its title and text as
 * parsed HTML. The extras are kept only to be handed back when onBackPressed reopens
 * NaviagteActivity.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Model_class.IntroModel;
import com.ixnoria.StartUpScience.C518.R;

import java.util.ArrayList;

/**
 * Lists the title and text of every item of "introList". Back returns to NaviagteActivity with
 * the section and chapter extras.
 */
public class Introduction extends AppCompatActivity {
    Toolbar toolbar;
    LinearLayout introLayout;
    String strSectionId, str_chapter, strChapName, strChapterTitle;
    ArrayList<IntroModel> introList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        toolbar = findViewById(R.id.toolbar_intro);
        introLayout = findViewById(R.id.intro_container);
        // The toolbar arrow calls the same onBackPressed, so both ways out carry the extras back.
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
        // The list must be present, since the loop calls size on it; an empty list leaves the
        // container empty.
        introList = (ArrayList<IntroModel>) intent.getSerializableExtra("introList");
        for (int i = 0; i < introList.size(); i++) {
            IntroModel introModel = introList.get(i);
            // Shares the row layout with Imagewithtext but never touches its picture view.
            View row = LayoutInflater.from(this).inflate(R.layout.item_content_text, introLayout, false);
            TextView txtTitle = row.findViewById(R.id.txt_item_title);
            TextView txtText = row.findViewById(R.id.txt_item_text);
            txtTitle.setText(Html.fromHtml(introModel.getTitle()));
            txtText.setText(Html.fromHtml(introModel.getText()));
            introLayout.addView(row);
        }
    }

    @Override
    public void onBackPressed() {
        // A new NaviagteActivity is started rather than returning to an earlier one, and finish
        // removes this screen.
        Intent intent = new Intent(Introduction.this, NaviagteActivity.class);
        intent.putExtra("flagb", "game");
        intent.putExtra("SectionId", strSectionId);
        intent.putExtra("Chap_no", str_chapter);
        intent.putExtra("ChapterTitle", strChapterTitle);
        intent.putExtra("ChapterName", strChapName);
        startActivity(intent);
        finish();
    }
}
