/*
 * Checks a one-time code during registration and, if it matches, posts the user's details to the
 * registration endpoint. The expected code and the name, email and mobile number come from the
 * intent, and an SMS listener can fill the code field automatically. Only a code equal to the
 * expected one, ignoring case, and only with a network connection, triggers submit. A response
 * with status "1" opens NewLogin; anything else shows the server's message.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixnoria.StartUpScience.C518.Broadcast.SMSListener;
import com.ixnoria.StartUpScience.C518.Interfaces.Common;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.helper.AppController;
import com.ixnoria.StartUpScience.C518.helper.ConnectivityHelper;
import com.ixnoria.StartUpScience.C518.helper.DialogBoxHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyOTP extends AppCompatActivity {

    /**
     * otpValue is the code the user must enter; it comes from the "otp" extra, which must be
     * present because equalsIgnoreCase is called on it.
     */
    private String otpValue, name, email,contact;
    private Toolbar toolbar;
    private DialogBoxHelper dialogBoxHelper;
    private Button btnVerify;
    private EditText editText;
    /**
     * Sent as the "rq_app" parameter with every registration request.
     */
    private String appId = "YOUR_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        toolbar = (Toolbar) findViewById(R.id.toolbar_otp);
        dialogBoxHelper = new DialogBoxHelper(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editText = (EditText) findViewById(R.id.edtOtp);
        btnVerify = (Button) findViewById(R.id.btnVerify);

        otpValue = getIntent().getStringExtra("otp");
        // Fills the field with an incoming code and unbinds at once, so only the first received
        // code is inserted; the user still has to press verify.
        SMSListener.bindListener(new Common.OTPListener() {
            @Override
            public void onOTPReceived(String otp) {
                editText.setText(otp);
                SMSListener.unbindListener();
            }
        });
        name = getIntent().getStringExtra("name");
        email = getIntent().getStringExtra("email");
        contact = getIntent().getStringExtra("contact");
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first, so a wrong code with no network shows the network
                // message, not the code error.
                if (ConnectivityHelper.isConnectedToNetwork(VerifyOTP.this)) {
                    // The comparison is done locally; the typed code is sent again in the request
                    // parameters.
                    if (otpValue.equalsIgnoreCase(editText.getText().toString())) {
                        submit();
                    } else {
                        new AlertDialog.Builder(VerifyOTP.this).
                                setMessage(R.string.err_msg_number).
                                setPositiveButton(R.string.text_ok, null).show();
                    }

                } else {
                    new AlertDialog.Builder(VerifyOTP.this).
                            setMessage(R.string.internet_error_name).
                            setPositiveButton(R.string.text_ok, null).show();
                }
            }
        });

    }

    private void submit() {
        dialogBoxHelper.showProgressDialog();
        StringRequest myReq = new StringRequest(Request.Method.POST, "https://users.learning.example/UserApi/registration",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The dialog is dismissed before parsing, so it closes on every
                            // response, whether parsing succeeds or not.
                            dialogBoxHelper.dismissProgressDialog();
                            JSONObject result = new JSONObject(response);
                            // status is compared as the string "1"; a missing status or msg key
                            // throws JSONException, which shows the generic server error.
                            if (result.getString("status").equals("1")) {
                                Intent intent = new Intent(VerifyOTP.this, NewLogin.class);
                                String msz = result.getString("msg");
                                Toast.makeText(VerifyOTP.this, msz, Toast.LENGTH_LONG).show();
                                startActivity(intent);
                                finish();

                            } else {
                                String msz = result.getString("msg");
                                new AlertDialog.Builder(VerifyOTP.this).
                                        setMessage(msz).
                                        setPositiveButton(R.string.text_ok, null).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialogBoxHelper.dismissProgressDialog();
                            new AlertDialog.Builder(VerifyOTP.this).
                                    setMessage(R.string.server_error).
                                    setPositiveButton(R.string.text_ok, null).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dialogBoxHelper.dismissProgressDialog();
                new AlertDialog.Builder(VerifyOTP.this).
                        setMessage(R.string.server_error).
                        setPositiveButton(R.string.text_ok, null).show();
            }
        })
        //set value to server
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("rq_app", appId);
                params.put("name", name);
                params.put("mobile", contact);
                params.put("otp", editText.getText().toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(myReq, "registration");
    }

    @Override
    protected void onDestroy() {
        // The listener is also released here and on back, because otherwise it is only unbound
        // after a code arrives.
        SMSListener.unbindListener();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always opens Registration rather than returning to whatever screen came before.
        SMSListener.unbindListener();
        startActivity(new Intent(this,Registration.class));
        finish();
    }
}
