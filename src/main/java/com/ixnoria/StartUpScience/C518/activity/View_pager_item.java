/*
 * Activity that only inflates the view_pager_item layout in onCreate and adds no behaviour of its
 * own.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixnoria.StartUpScience.C518.R;

public class View_pager_item extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pager_item);
    }
}
