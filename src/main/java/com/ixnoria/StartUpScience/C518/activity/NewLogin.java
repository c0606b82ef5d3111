/*
 * Signs a user in: the button checks that both fields are filled and the device is online, then
 * posts email and password as a form through the shared Volley queue. The answer arrives on one of
 * the two listener fields. On success they store id, name and email in UserModel, open
 * IntroSliderActivity and close this screen; any other status only shows the server's message. The
 * progress dialog opened before the post is closed by whichever listener runs, so every path that
 * sends a request also ends the wait.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.helper.AppController;
import com.ixnoria.StartUpScience.C518.helper.ConnectivityHelper;
import com.ixnoria.StartUpScience.C518.helper.CustomRequest;
import com.ixnoria.StartUpScience.C518.helper.DialogBoxHelper;
import com.ixnoria.StartUpScience.C518.helper.UrlConstant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the user in with email and password. On success the session is stored in UserModel and
 * IntroSliderActivity opens, as Splash does for a stored email.
 */
public class NewLogin extends AppCompatActivity {

    EditText editEmail, editPassword;
    Button buttonLogin;
    TextView textForgot, textRegister;
    private DialogBoxHelper dialogBoxHelper;
    /**
     * Created in onCreate with this activity; the success listener writes the session through it.
     */
    UserModel userModel;
    /**
     * Copied from the fields by validation and read later by makeJsonLoginRequest, so the values
     * posted are those present at the moment of the click.
     */
    String email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        userModel = new UserModel(this);
        dialogBoxHelper = new DialogBoxHelper(this);
        editEmail = findViewById(R.id.edt_login_email);
        editPassword = findViewById(R.id.edt_login_password);
        buttonLogin = findViewById(R.id.btn_login);
        textForgot = findViewById(R.id.txt_login_forgot);
        textRegister = findViewById(R.id.txt_login_register);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
        textForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewLogin.this, ForgotPassword.class));
            }
        });
        textRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewLogin.this, Registration.class));
            }
        });
    }

    /**
     * Both fields must be filled. Nothing is sent while offline.
     */
    private void validation() {
        email = editEmail.getText().toString().trim();
        // Only the email is trimmed; the password is posted exactly as typed, leading or trailing
        // spaces included.
        password = editPassword.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(NewLogin.this, R.string.txt_enter_email_password, Toast.LENGTH_SHORT).show();
        } else if (ConnectivityHelper.isConnectedToNetwork(this)) {
            makeJsonLoginRequest();
        } else {
            Toast.makeText(NewLogin.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    private void makeJsonLoginRequest() {
        // Opened here and closed only by loginResponseListener or loginErrorListener; it cannot be
        // cancelled with Back, so one of them must run to end the wait.
        dialogBoxHelper.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        // CustomRequest turns params into the POST form body; the tag "login" groups this request
        // in the shared queue.
        AppController.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                UrlConstant.LOGIN_VIVA, params, loginResponseListener, loginErrorListener), "login");
    }

    /**
     * Status "1" means the user is known: data carries id, name and email. Any other status shows
     * the server's msg and stays here.
     */
    private Response.Listener<JSONObject> loginResponseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                // Dismissed first, so the dialog closes even when a JSON field is missing and the
                // catch below runs.
                dialogBoxHelper.dismissProgressDialog();
                // A missing status or msg throws JSONException; the catch only prints it, so the
                // user stays here with no message. Status is compared ignoring case, and "1" is
                // the only success value.
                if (response.getString("status").equalsIgnoreCase("1")) {
                    JSONObject data = response.getJSONObject("data");
                    userModel.setUserEmail(data.getString("email"));
                    userModel.setUserName(data.getString("name"));
                    userModel.setUserId(data.getString("id"));
                    startActivity(new Intent(NewLogin.this, IntroSliderActivity.class));
                    // Finishing removes the login screen from the back stack, so Back from the
                    // intro does not return here.
                    finish();
                } else {
                    Toast.makeText(NewLogin.this, response.getString("msg"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    Response.ErrorListener loginErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            dialogBoxHelper.dismissProgressDialog();
            Log.d("response", error.toString());
        }
    };
}
