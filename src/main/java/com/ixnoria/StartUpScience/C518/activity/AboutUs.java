/*
 * Shows the about screen from activity_about_us; the toolbar's navigation icon behaves like the
 * Back key.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.R;

public class AboutUs extends AppCompatActivity {

    Toolbar toolbar;
    ImageView  imgLogo;
    TextView textMail,textContact,textWeb,textAdd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        toolbar=(Toolbar)findViewById(R.id.toolbar_abt);

        // The icon only forwards to onBackPressed(), whose default handling finishes this
        // activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        textAdd=(TextView) findViewById(R.id.txtAdd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
