/*
 * Shows the typing questions from the "typingList" extra one at a time and posts each typed answer
 * to the server along with the user and question ids. next both displays the current question and
 * advances the index, so typingModel always holds the question on screen. A successful post calls
 * next again, and once the list is used up next leaves through onBackPressed to NaviagteActivity.
 * While a post is in flight, a non-cancelable progress dialog blocks further input.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnoria.StartUpScience.C518.Model_class.IntroModel;
import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.helper.AppController;

import java.util.ArrayList;

import org.json.JSONObject;

public class Typing extends AppCompatActivity {
    /**
     * Filled from the intent extra in onCreate; size is taken from it once and never updated.
     */
    private ArrayList<IntroModel> typingList;
    EditText editText;
    Button button;
    ImageView imageView;
    String strChapterTitle, strChapName;
    Toolbar toolbar;
    String user_id,strSectionId, str_chapter;
    TextView textView;
    /**
     * i counts the questions already shown, so it is always one ahead of the index of typingModel.
     */
    private int i = 0;
    private String question, ans;
    private int size;
    String id, str_type, short_typing;
    IntroModel typingModel;
    UserModel userModel;
    ProgressDialog progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typing);
        toolbar = (Toolbar) findViewById(R.id.toolbar_type);
        userModel = new UserModel(Typing.this);
        progressBar = new ProgressDialog(this);
        typingList = new ArrayList<>();
        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        strChapName = getIntent().getStringExtra("ChapterName");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textView = (TextView) findViewById(R.id.txt_input_text);
        editText = (EditText) findViewById(R.id.edt_text_input);
        editText.setOnEditorActionListener(listener);
        button = (Button) findViewById(R.id.send_data);
        typingList = (ArrayList<IntroModel>) getIntent().getSerializableExtra("typingList");
        // The "typingList" extra must be present, because size is read from it immediately.
        size = typingList.size();
        next();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every answer is posted, the last one too; next() then returns after the last.
                dialogBox();
                typing_Api();
            }
        });
    }

    /*** Method for Next Question**/
    public void next() {
        // Example with 3 questions: the first call shows index 0 and leaves i at 1; the third
        // shows index 2, leaves i at 3 and relabels the button as done; the call after the next
        // successful post then takes the else branch.
        if (i < size) {
            // Clears the previous answer so it is not posted with the new question.
            editText.setText("");
            typingModel = typingList.get(i);
            question = typingModel.getTitle();
            textView.setText(Html.fromHtml(question));
            i++;
            if (i == size) {
                button.setText(R.string.done);
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Editor action listener: the keyboard's Next action moves to the next question
    **/
    private TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // This path skips typing_Api, so the text typed for the current question is not sent.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                next();
            }
            // Returning false lets the keyboard's default handling of the action run as well.
            return false;
        }
    };

    /**
     * method for Progress bar
     **/
    public void dialogBox() {
        // The dialog is not cancelable, so the user cannot dismiss it and tap send again before
        // the request ends; both response paths cancel it.
        progressBar.setCancelable(false);
        progressBar.setMessage("Please wait...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);//initially progress is 0
        progressBar.setMax(100);//sets the maximum value 100
        progressBar.show();//displays the progress bar
    }

    /**
    *Api Calling in Type
     **/
    void typing_Api() {
        user_id = userModel.getUserId();
        // The typed text is URL-encoded before going into the query string; the user id and
        // question id are appended as they are.
        short_typing = editText.getText().toString();
        id = typingModel.getId();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/App/science_app/insert_typing.php?typing=" + Uri.encode(short_typing)+"&userId="+user_id+"&qid="+id, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response", response + "");
                progressBar.cancel();
                // Only a successful response moves on; on error the same question and its typed
                // text stay, so the user can send again.
                next();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                // A timeout with no network response is reported as a connection problem; every
                // other failure, including one that has an HTTP response, shows the server error.
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        progressBar.cancel();
                        Toast.makeText(Typing.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                progressBar.cancel();
                Toast.makeText(Typing.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });
        // Queued on the app-wide request queue under the "typing_tag" tag.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "typing_tag");
    }

    /** Back To the Chapter page **/
    @Override
    public void onBackPressed() {
        // Returns to the chapter navigation screen with the same section and chapter extras this
        // screen received; next also arrives here when the questions run out.
        Intent intent1 =new Intent(this,NaviagteActivity.class);
        intent1.putExtra("flagb", "game");
        intent1.putExtra("SectionId", strSectionId);
        intent1.putExtra("Chap_no", str_chapter);
        intent1.putExtra("ChapterTitle", strChapterTitle);
        intent1.putExtra("ChapterName", strChapName);
        startActivity(intent1);
        finish();
    }
}
