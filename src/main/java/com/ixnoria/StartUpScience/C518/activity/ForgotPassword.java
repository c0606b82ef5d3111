/*
 * Sends the entered email to a password-reset endpoint and reports the server's reply. The reset
 * button first checks for a connected network; submit then shows a non-cancelable spinner and
 * queues a POST through AppController's request queue. Both the response and error listeners close
 * that spinner. A "status" of "1" shows the server message and moves on to NewLogin, while any
 * other status shows the message and leaves the user here.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.helper.AppController;
import com.ixnoria.StartUpScience.C518.helper.CustomRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {
    Toolbar toolbar;
    TextView textForgot, textForText;
    EditText editForgot;
    Button buttonRest;
    private ProgressDialog progressBar;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        toolbar = findViewById(R.id.toolbar_for);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        textForgot = findViewById(R.id.txt_fgt_pass);
        textForText = findViewById(R.id.txt_fgt);
        editForgot = findViewById(R.id.edt_fgt);
        buttonRest = findViewById(R.id.btn_rest);
        buttonRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("onClick", "======");
                if (CheckNetConnectivity()) {
                    submit();
                } else {
                    Toast.makeText(ForgotPassword.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * True only when an active network exists and is connected; getActiveNetworkInfo returns null
     * when there is none, which this treats as offline.
     */
    private boolean CheckNetConnectivity() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Creates the dialog that the listeners later cancel, so they depend on this running first.
     * The map holds only the email, sent as typed and not trimmed.
     */
    private void submit() {
        String URL="https://quiz-backend.example/UserApi/forgetpassword";
        Map<String, String> params = new LinkedHashMap<>();
        params.put("email", editForgot.getText().toString());
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Sending Password...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
        // The request is tagged "login" in the shared queue; its result arrives at the listeners
        // below.
        AppController.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST, URL, params, forgorpassReponseListener, forgotpassErrorListener), "login");
    }

    private Response.Listener<JSONObject> forgorpassReponseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            Log.e("response", "========" + response);
            try {
                progressBar.cancel();
                // getString also turns a numeric status into text, so both 1 and "1" match below.
                String status = response.getString("status");
                if (status.equalsIgnoreCase("1")) {
                    String message = response.getString("msg");
                    Log.e("response", "========" + response);
                    Toast.makeText(ForgotPassword.this, message, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(ForgotPassword.this, NewLogin.class);
                    startActivity(intent);
                    finish();

                } else {
                    // On failure the user stays on this screen to correct the email; the message
                    // shown is the server's "msg".
                    String message = response.getString("msg");
                    Toast.makeText(ForgotPassword.this, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                progressBar.cancel();
                e.printStackTrace();
            }
        }
    };
    Response.ErrorListener forgotpassErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Network and server errors close the dialog, log the error and tell the user.
            progressBar.cancel();
            Log.d("response", error.toString());
            Toast.makeText(ForgotPassword.this, R.string.server_error, Toast.LENGTH_LONG).show();
        }
    };
}
