/*
 * Lists the chapters for a fixed class, subject and series, fetched from a remote JSON endpoint,
 * in a horizontal RecyclerView, behind a navigation drawer. onCreate builds the views, records the
 * class, subject and series codes on the UserModel, and binds the adapter to the empty
 * chapterList. If a network connection is found, it schedules chap_Api. The response handler
 * appends parsed Chapter objects to that same list and refreshes the adapter. The drawer menu
 * offers sharing, feedback, about and logout, and the back key opens a CustomDialog instead of
 * closing the screen.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixnoria.StartUpScience.C518.Adapter.ChapterAdapter;
import com.ixnoria.StartUpScience.C518.Database.MyDbHandler;
import com.ixnoria.StartUpScience.C518.Model_class.Chapter;
import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.helper.ConnectivityHelper;
import com.ixnoria.StartUpScience.C518.helper.DialogBoxHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Owned by this activity but handed by reference to ChapterAdapter, so entries added in
     * responseData become visible after notifyDataSetChanged.
     */
    List<Chapter> chapterList;
    Chapter chapterModel;
    /**
     * These three codes form the query of the chapter request and are also stored on the UserModel
     * in onCreate.
     */
    String strClass = "5";
    String strSeries = "2";
    String strSub = "2";
    String chapterName;
    TextView navHeaderName, navHeaderEmail;
    ImageView navHeaderImage;
    ChapterAdapter chapterAdapter;
    DialogBoxHelper dialogBoxHelper;
    String chapterId, chapterTitle;
    UserModel user;

    /**
     * Reassigned with a new MyDbHandler on every onCreate, using this activity as its context.
     */
    @SuppressLint("StaticFieldLeak")
    public static MyDbHandler myDbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        myDbHandler = new MyDbHandler(this);
        Toolbar toolbar = findViewById(R.id.toolbar);

        dialogBoxHelper = new DialogBoxHelper(this);
        chapterList = new ArrayList<>();
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // syncState draws the toolbar's drawer indicator to match the drawer's current open or
        // closed state.
        toggle.syncState();

        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        //User session manager
        user = new UserModel(this);
        // The class, subject and series codes are written to the user session before anything is
        // read from it.
        user.setClassCode(strClass);
        user.setSubjectCode(strSub);
        user.setSeriesCode(strSeries);

        final String name = user.getUserName();
        String email = user.getUserEmail();
        View headerView = navigationView.getHeaderView(0);

        navHeaderName = headerView.findViewById(R.id.nav_header_name);
        navHeaderEmail = headerView.findViewById(R.id.nav_header_email);
        navHeaderImage = headerView.findViewById(R.id.nav_header_image);
        navHeaderName.setText(name);
        navHeaderEmail.setText(email);
        // This overwrites the email set on the line above, so the header's second line ends up
        // showing the txt_class string.
        navHeaderEmail.setText(R.string.txt_class);
        // The adapter must exist before chap_Api can run, because responseData calls
        // notifyDataSetChanged on it.
        setRecyclerView();
        boolean connected = ConnectivityHelper.isConnectedToNetwork(this);
        if (connected) {
            // The Handler is tied to the main thread's looper, so chap_Api and its progress dialog
            // run on the UI thread 400 ms after onCreate.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    chap_Api();
                }
            }, 400);

        } else {
            // Without a connection, no request is made and the list stays empty until the activity
            // is recreated.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.internet_error_name)
                    .setPositiveButton(R.string.text_ok, null)
                    .show();
        }
    }

    /**
     * The list scrolls horizontally. The adapter is built here over the still-empty chapterList
     * and is filled later by responseData.
     */
    private void setRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.chapter_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(ChapterActivity.this, LinearLayoutManager.HORIZONTAL, false));
        chapterAdapter = new ChapterAdapter(ChapterActivity.this, chapterList);
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the progress dialog, then sends a GET whose query comes from the three code fields,
     * for example "?class=5&sub=2&series=2". Success goes to responseData, which dismisses the
     * dialog. Failure dismisses it in the error listener.
     */
    public void chap_Api() {
        dialogBoxHelper.showProgressDialog();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                "https://www.content-server.example/App/StartUpScience_app/chapter.php" + "?class=" + strClass + "&sub=" + strSub + "&series=" + strSeries,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response====", "" + response);
                responseData(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialogBoxHelper.dismissProgressDialog();
                Log.d("Msg", error.toString());
                // A null networkResponse means no HTTP reply arrived at all, such as a timeout or
                // lost connection. Only that case shows the toast, and server error replies are
                // just logged.
                if (error.networkResponse == null) {
                    Toast.makeText(ChapterActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                }
            }
        });
        // A new Volley queue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * A status of "0" means success. Each element of "data" becomes one Chapter built from
     * chap_name, chap_id and chapT_name. For example, a data array of three objects adds three
     * entries. The list is never cleared here, so a second successful response appends duplicates.
     * Any other status shows the server's "msg" text in a toast.
     */
    void responseData(JSONObject response) {
        try {
            // The dialog is dismissed first, so it closes on every path, including a status other
            // than "0".
            dialogBoxHelper.dismissProgressDialog();
            String msg = "";
            String status = response.getString("status");
            if (status.equals("0")) {
                Log.e("response====", "" + response);
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject chapterObject = (JSONObject) jsonArray.get(i);
                    chapterId = chapterObject.getString("chap_id");
                    chapterName = chapterObject.getString("chap_name");
                    chapterTitle = chapterObject.getString("chapT_name");
                    chapterModel = new Chapter(chapterName, chapterId, chapterTitle);
                    chapterList.add(chapterModel);
                }
                chapterAdapter.notifyDataSetChanged();
            } else {
                msg = response.getString("msg");
                Toast.makeText(ChapterActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialogBoxHelper.dismissProgressDialog();
        }

    }


    /**
     * Returning false tells NavigationView not to mark the tapped item as selected. The drawer is
     * closed for every item.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_share) {
            try {
                // Opens the system chooser with a plain-text share message, and any exception from
                // launching it is caught.
                Intent Share = new Intent(Intent.ACTION_SEND);
                Share.setType("text/plain");
                Share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                Share.putExtra(Intent.EXTRA_TEXT, "\nShare the App\n\n" +
                        "https://play.google.com/store/apps/details?id=com.ixnoria.icseenvironmentstudies.C118 \n\n");
                startActivity(Intent.createChooser(Share, ""));
            } catch (Exception e) {
                e.getStackTrace();
            }
        } else if (id == R.id.nav_feedback) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_aboutus) {
            Intent intent = new Intent(this, AboutUs.class);
            startActivity(intent);
        } else if (id == R.id.nav_logout) {
            // The session is cleared before the login screen opens. finish removes this screen, so
            // back does not return to it.
            user.removeuser();
            Intent intent = new Intent(this, NewLogin.class);
            startActivity(intent);
            finish();
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return false;
    }

    /**
     * super is not called, so pressing back never closes this activity directly and only shows the
     * app-name-titled CustomDialog.
     */
    @Override
    public void onBackPressed() {
        CustomDialog alert = new CustomDialog(this);
        alert.setTitle(R.string.app_name);
        alert.show();
    }

}
