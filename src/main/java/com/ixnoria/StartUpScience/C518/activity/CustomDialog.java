/*
 * Confirmation dialog bound to one Activity; both buttons share one click handler that tells them
 * apart by view id.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixnoria.StartUpScience.C518.R;

/**
 * Asks whether to leave. Yes finishes the activity that opened the dialog; No only closes it.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    Button btnYes, btnNo;

    public CustomDialog(Activity activity) {
        super(activity);
        // Kept so Yes can finish the activity; the Dialog superclass also uses it as its context.
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        btnYes = findViewById(R.id.btn_dialog_yes);
        btnNo = findViewById(R.id.btn_dialog_no);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first for either button, so the dialog is closed before the activity it
        // belongs to finishes.
        dismiss();
        if (v.getId() == R.id.btn_dialog_yes) {
            activity.finish();
        }
    }
}
