/*
 * Shows a chapter's worksheet PDF inside a WebView and returns to NaviagteActivity when the user
 * leaves. onCreate reads the section, chapter and PDF extras, shows a printer reminder and loads
 * the PDF through the Google Docs viewer. The chapter extras are kept in fields so that
 * onBackPressed can pass them back and the navigation screen can reopen the same chapter.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnoria.StartUpScience.C518.Model_class.Workseet_model;
import com.ixnoria.StartUpScience.C518.R;

import java.util.ArrayList;

public class WorkSeetActivity extends AppCompatActivity {

    private WebView mWebView;
    private Toolbar toolbar;
    String pdfPath, pdfUrl, Q_part1, Qpart2, strSectionId, strChapName, str_chapter, strChapterTitle;
    ArrayList<Workseet_model> WorkList = new ArrayList<Workseet_model>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_seet);
        mWebView = findViewById(R.id.webview);

        toolbar = findViewById(R.id.toolbar_workseet);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        Log.e("strChapterTitlefill==", strChapterTitle + "");
        strChapName = getIntent().getStringExtra("ChapterName");
        Log.e("strChapNamefill==", strChapName + "");
        pdfPath = getIntent().getStringExtra("str_pdf");
        Log.e("pdf_url==", pdfPath + "");
        // str_pdf carries a path relative to the content server's app folder, so the caller
        // supplies only the file part.
        pdfUrl = "https://www.content.learnapp.example/ContentApp/app/" + pdfPath;
        open();
        Log.e("PDF_URL==",  pdfUrl+ "");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());

        mWebView.getSettings().setJavaScriptEnabled(true);
        // The WebView cannot show a PDF itself, so it loads the Google Docs viewer page with the
        // PDF address as that page's url parameter.
        String url = "http://docs.google.com/gview?embedded=true&url="+pdfUrl;
        mWebView.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        // Starts the navigation screen with "flagb" set to "game" and the chapter extras read in
        // onCreate, then finishes so this screen leaves the back stack.
        Intent in = new Intent(this, NaviagteActivity.class);
        in.putExtra("flagb","game");
        in.putExtra("SectionId",strSectionId);
        in.putExtra("Chap_no",str_chapter);
        in.putExtra("ChapterName",strChapName);
        in.putExtra("ChapterTitle",strChapterTitle);
        Log.e("ChapterTitle===back",strChapterTitle+"");
        Log.e("ChapterName===back",strChapName+"");
        startActivity(in);


        finish();
    }

    /**
     * Shows a one-button reminder about the printer connection; the OK listener is empty, so
     * tapping it only dismisses the dialog.
     */
    public void open()
    {
        AlertDialog.Builder alert=new AlertDialog.Builder(WorkSeetActivity.this);
        alert.setMessage("Ensure that the device is connected  to the printer to obtain the printout.");

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alert1=alert.create();
        alert1.show();
    }
}
