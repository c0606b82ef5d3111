/*
 * Collects name, email and mobile, and on Register asks the server by GET for an OTP, with the
 * three values URL-encoded into the query. Validation needs all three fields non-empty after
 * trimming and a network connection; otherwise only a toast appears and nothing is sent. When the
 * answer's status is "1", its OTP and the three values travel as extras to VerifyOTP and this
 * screen closes; any other status shows the server's msg. The values are kept in fields between
 * the click and the answer because the response listener reads them to build the intent.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.helper.AppController;
import com.ixnoria.StartUpScience.C518.helper.ConnectivityHelper;
import com.ixnoria.StartUpScience.C518.helper.CustomRequest;
import com.ixnoria.StartUpScience.C518.helper.DialogBoxHelper;
import com.ixnoria.StartUpScience.C518.helper.UrlConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for an OTP for the given name, email and mobile, then opens VerifyOTP with
 * them. VerifyOTP posts the registration itself once the OTP matches.
 */
public class Registration extends AppCompatActivity {

    Toolbar toolbar;
    EditText editName, editEmail, editMobile;
    Button buttonRegister;
    private DialogBoxHelper dialogBoxHelper;
    String name, email, mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        toolbar = findViewById(R.id.toolbar_reg);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dialogBoxHelper = new DialogBoxHelper(this);
        editName = findViewById(R.id.edt_reg_name);
        editEmail = findViewById(R.id.edt_reg_email);
        editMobile = findViewById(R.id.edt_reg_mobile);
        buttonRegister = findViewById(R.id.btn_register);
        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
    }

    private void validation() {
        name = editName.getText().toString().trim();
        email = editEmail.getText().toString().trim();
        mobile = editMobile.getText().toString().trim();
        if (name.isEmpty() || email.isEmpty() || mobile.isEmpty()) {
            Toast.makeText(Registration.this, R.string.txt_fill_all_fields, Toast.LENGTH_SHORT).show();
        } else if (ConnectivityHelper.isConnectedToNetwork(this)) {
            requestOtp();
        } else {
            Toast.makeText(Registration.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    private void requestOtp() {
        dialogBoxHelper.showProgressDialog();
        // REGISTRATION_VIVA must already end where a query can start, since "name=" is appended
        // straight to it. Uri.encode escapes each value, so a name such as "A B" goes out as
        // "A%20B" and an "&" typed in a field cannot split the query.
        String url = UrlConstant.REGISTRATION_VIVA + "name=" + Uri.encode(name)
                + "&email=" + Uri.encode(email)
                + "&mobile=" + Uri.encode(mobile);
        // No params: CustomRequest has no form to send, and everything travels in the URL.
        AppController.getInstance().addToRequestQueue(new CustomRequest(Request.Method.GET,
                url, null, otpResponseListener, otpErrorListener), "registration");
    }

    /**
     * Status "1" carries the OTP that VerifyOTP compares the typed one with. Any other status
     * shows the server's msg and stays here.
     */
    private Response.Listener<JSONObject> otpResponseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                dialogBoxHelper.dismissProgressDialog();
                // msg is read before status, so a missing msg throws and skips both branches; the
                // catch only prints the trace, and the dialog is already closed by then.
                String msg = response.getString("msg");
                if (response.getString("status").equalsIgnoreCase("1")) {
                    Toast.makeText(Registration.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Registration.this, VerifyOTP.class);
                    // The mobile number travels under the key "contact", not "mobile".
                    intent.putExtra("otp", response.getString("otp"));
                    intent.putExtra("name", name);
                    intent.putExtra("email", email);
                    intent.putExtra("contact", mobile);
                    startActivity(intent);
                    // VerifyOTP's Back opens a new Registration.
                    finish();
                } else {
                    Toast.makeText(Registration.this, msg, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    Response.ErrorListener otpErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Closes the dialog on any Volley failure, including a ParseError from CustomRequest
            // when the answer is not a JSON object; the error itself is only logged.
            dialogBoxHelper.dismissProgressDialog();
            Log.d("response", error.toString());
        }
    };
}
