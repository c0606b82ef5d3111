/*
 * Shows one colouring exercise in a WebView. It reads the DrawingModel list passed in the intent
 * under "canvasList", takes the entry at index 0, shows its question as the title, and loads the
 * draw page for its id with JavaScript enabled. An instruction dialog is shown first. Back, from
 * the toolbar, from the button, or from the key, returns to NaviagteActivity with the chapter
 * extras it was launched with.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Model_class.DrawingModel;
import com.ixnoria.StartUpScience.C518.R;

import java.util.ArrayList;

public class DrawingActivity extends AppCompatActivity {
    String bookId, drawId, wordId;
    String str_chapter, strChapterTitle, strSectionId, strChapName;
    DrawingModel drawingModel;
    ArrayList<DrawingModel> drawingList;
    /**
     * Always 0, so only the first drawing in the passed list is ever shown.
     */
    int position = 0;
    String url, title;
    ProgressDialog progressBar;
    WebView drawWeb;
    TextView txtTitle;
    Button btnal;
    String subId, actId;
    Toolbar toolbar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);
        drawingList = new ArrayList<>();
        txtTitle = findViewById(R.id.txt_title);
        toolbar = findViewById(R.id.drawingToolbar);
        btnal = findViewById(R.id.btnal);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The instruction dialog is shown before the intent extras are read, so it appears even if
        // those extras are missing.
        open();
        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        strChapName = getIntent().getStringExtra("ChapterName");
        // Replaces the empty list created above. The caller must supply a non-empty "canvasList",
        // or the get(position) below fails.
        drawingList = (ArrayList<DrawingModel>) getIntent().getSerializableExtra("canvasList");
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please wait...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        // The dialog is cancelled a few lines later in the same onCreate, right after loadUrl
        // starts the page load, so it never waits for the page to finish.
        progressBar.show();
        drawingModel = drawingList.get(position);
        int drawingSize = drawingList.size();
        drawId = drawingModel.getdId();
        title = drawingModel.getQuestion();
        txtTitle.setText(title);
        Log.e("drawId=======", "" + drawId);
        drawWeb = findViewById(R.id.drawWeb);
        btnal = findViewById(R.id.btnal);
        // The page is chosen only by the drawing's id, for example id 12 gives "draw.php?id=12".
        url = "https://www.content-server.example/App/draw.php?id=" + drawId;
        drawWeb.loadUrl(url);
        drawWeb.getSettings().setJavaScriptEnabled(true);
        progressBar.cancel();
        btnal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds the instruction dialog and shows it. Its OK button has no listener, so tapping it
     * only dismisses the dialog.
     */
    public void open() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DrawingActivity.this);
        alertDialog.setMessage("Tap the colour palette to select the colour and fill in the given picture.");
        alertDialog.setPositiveButton("OK", null);
        AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.show();
    }

    /**
     * Sends the section and chapter extras back with flagb set to "game", so NaviagteActivity can
     * rebuild the same chapter view. finish drops this screen from the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DrawingActivity.this, NaviagteActivity.class);
        intent.putExtra("flagb", "game");
        intent.putExtra("SectionId", strSectionId);
        intent.putExtra("Chap_no", str_chapter);
        intent.putExtra("ChapterTitle", strChapterTitle);
        intent.putExtra("ChapterName", strChapName);
        startActivity(intent);
        finish();
    }
}
