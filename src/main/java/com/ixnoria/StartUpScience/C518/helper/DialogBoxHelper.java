/*
 * Wraps one ProgressDialog built for the given context, which each screen shows before a request
 * and dismisses in its listeners.
 */
package com.ixnoria.StartUpScience.C518.helper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One "Please wait..." progress dialog per screen, shown while a request runs.
 */
public class DialogBoxHelper {

    /**
     * One dialog per helper; show, hide and dismiss all act on this same instance.
     */
    private ProgressDialog progressDialog;

    public DialogBoxHelper(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so Back and outside taps leave it up; only dismissProgressDialog or
        // hideProgressDialog takes it away.
        progressDialog.setCancelable(false);
    }

    public void showProgressDialog() {
        // Also brings back a dialog that hideProgressDialog hid.
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Hides the dialog but keeps it, so showProgressDialog can bring it back.
     */
    public void hideProgressDialog() {
        progressDialog.hide();
    }
}
