/*
 * Collects free-text feedback and POSTs it with the user id and app id through the shared
 * AppController request queue. validation gates the request on non-empty text and a live
 * connection, then makeJsonFeedbackRequest shows a progress dialog. The two listener fields,
 * created when the object is constructed, dismiss that dialog and handle the reply. A status of
 * "0" shows the server message and opens ChapterActivity, finishing this screen.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.helper.AppController;
import com.ixnoria.StartUpScience.C518.helper.ConnectivityHelper;
import com.ixnoria.StartUpScience.C518.helper.CustomRequest;
import com.ixnoria.StartUpScience.C518.helper.DialogBoxHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity {

    EditText editText;
    Button button;
    private DialogBoxHelper dialogBoxHelper;
    UserModel userModel;
    String feedback;
    /**
     * Sent unchanged as the appId form parameter with every feedback request.
     */
    private String appId = "YOUR_APP_ID";
    ProgressDialog progressBar;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        userModel = new UserModel(this);
        toolbar = findViewById(R.id.toolbar_fd);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editText = findViewById(R.id.edt_feedback);
        button = findViewById(R.id.btn_feedback);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
        dialogBoxHelper = new DialogBoxHelper(this);
    }

    /**
     * trim means input of only spaces counts as empty, so it shows the "enter feedback" toast
     * without sending anything.
     */
    private void validation() {
        feedback = editText.getText().toString().trim();
        if (feedback.isEmpty()) {
            Toast.makeText(FeedbackActivity.this, R.string.txt_ener_feedback, Toast.LENGTH_SHORT).show();
        } else if (ConnectivityHelper.isConnectedToNetwork(this)) {
            makeJsonFeedbackRequest();
        } else {
            Toast.makeText(FeedbackActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The body carries three form fields, userId, feedback and appId, and the tag "feedback_tag"
     * lets the shared queue identify this request.
     */
    private void makeJsonFeedbackRequest() {
        dialogBoxHelper.showProgressDialog();
        Map<String, String> param = new HashMap<>();
        param.put("userId", userModel.getUserId());
        param.put("feedback", feedback);
        param.put("appId", appId);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "https://www.content-server.example/App/StartUpScience_app/feedback.php", param
                , feebackResposeListener, feedbackErrorListener);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest, "feedback_tag");
    }

    /**
     * Both the "message" and "status" keys are read before the status is checked. If either is
     * missing, the JSONException path only dismisses the dialog and shows nothing.
     */
    private Response.Listener<JSONObject> feebackResposeListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                dialogBoxHelper.dismissProgressDialog();
                String msg = response.getString("message");
                String status = response.getString("status");
                if (status.equalsIgnoreCase("0")) {
                    Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
                    // On success a fresh ChapterActivity is started and this screen is finished,
                    // instead of returning to the previous screen.
                    Intent intent = new Intent(FeedbackActivity.this, ChapterActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    dialogBoxHelper.dismissProgressDialog();
                    Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                dialogBoxHelper.dismissProgressDialog();
                e.printStackTrace();
            }
        }
    };

    /**
     * On a network or server error, the dialog is dismissed and the error is logged, and no
     * message reaches the user.
     */
    Response.ErrorListener feedbackErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            dialogBoxHelper.dismissProgressDialog();
            Log.d("response", error.toString());
        }
    };

    /**
     * Keeps the default back behaviour, which the toolbar's navigation icon also uses.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
