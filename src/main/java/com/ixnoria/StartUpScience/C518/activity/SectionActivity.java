/*
 * Lists the sections of one chapter in a two-column grid loaded from a web API. onCreate reads the
 * chapter name, id and title extras, takes the class, subject and series codes from UserModel, and
 * builds the grid over sectionList before any data arrives. When a network is available,
 * makeJSONSectionRequest runs 400 ms later through the shared Volley queue. responseData then
 * appends a Section for each returned item to that same list, stores each one in the category
 * table through ChapterActivity's handler, and refreshes the adapter. Back always opens a fresh
 * ChapterActivity for the same chapter.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnoria.StartUpScience.C518.Adapter.SectionAdapter;
import com.ixnoria.StartUpScience.C518.Model_class.Chapter;
import com.ixnoria.StartUpScience.C518.Model_class.Section;
import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.helper.AppController;
import com.ixnoria.StartUpScience.C518.helper.ConnectivityHelper;
import com.ixnoria.StartUpScience.C518.helper.DialogBoxHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionActivity extends AppCompatActivity {

    private ProgressDialog progressBar;
    UserModel userModel;
    RecyclerView recyclerView;
    Toolbar toolbar;
    private String strClass,strSub,strChapName="",strSeries;
    /**
     * Static, so it holds the chapter id of the most recently created instance and can be read
     * without a reference to the activity.
     */
    public static String strChapId;
    SectionAdapter sectionAdapter;
    TextView chapterTitle,chapternumber;
    String chapter_title;
    private DialogBoxHelper dialogBoxHelper;

    Section sectionModel;
    Chapter chapter;

    /**
     * Handed to SectionAdapter at setup; responseData appends to this same object and then
     * notifies the adapter.
     */
    List<Section> sectionList = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section);

        /*make object of UserModel*/
        userModel = new UserModel(this);
        // These codes go into the request query together with the chapter id from the intent.
        strClass = userModel.getClassCode();
        strSub = userModel.getSubjectCode();
        strSeries = userModel.getSeriesCode();
        dialogBoxHelper = new DialogBoxHelper(this);

        /*set toolbar*/
        toolbar = findViewById(R.id.toolbar_section);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /*set chapter title*/
        chapternumber= findViewById(R.id.title);
        chapterTitle= findViewById(R.id.chaptername);
        /*get intent value*/
        Intent intent= getIntent();
        strChapName=intent.getStringExtra("ChapterName");
        strChapId=intent.getStringExtra("ChapterId");
        chapter_title=intent.getStringExtra("ChapterTitle");

        /*set chapter number & title*/
        chapternumber.setText(strChapName);
        chapterTitle.setText(chapter_title);

        setUpRecyclerView();
        // When offline, only a dialog is shown and no request is made, so the grid stays empty.
        if (ConnectivityHelper.isConnectedToNetwork(this)) {

            /*request the sections after a short delay*/
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    makeJSONSectionRequest();
                }
            }, 400);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.internet_error_name)
                    .setPositiveButton(R.string.text_ok, null).show();
        }

    }

    private void setUpRecyclerView() {
        recyclerView =  findViewById(R.id.section_list);
        // set a GridLayoutManager with two columns
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        // create the SectionAdapter with the section list
        sectionAdapter = new SectionAdapter(this, sectionList);
        // The 10 dp spacing is converted to pixels and outer edges are included; the span count of
        // 2 must match the GridLayoutManager's.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(sectionAdapter);
        // The list is still empty at this point; items appear when responseData notifies the
        // adapter again.
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * applyDimension scales by screen density and the result is rounded, so 10 dp is 15 px at
     * density 1.5 and 20 px at density 2.0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Gives each grid cell gaps worked out from its adapter position alone, splitting every inner
     * gap between the two neighbouring cells.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Column is position modulo span, which holds only while every item occupies a single
            // span.
            int column = position % spanCount; // item column

            // With spacing 20 and spanCount 2, column 0 gets left 20 and right 10, and column 1
            // gets left 10 and right 20. Both outer margins and the middle gap therefore equal 20.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; each later row is separated from the one
                // above by that row's bottom gap.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 20 gives column 0 left 0 and right 10, and column 1 left
                // 10 and right 0. Only the middle gap of 20 remains, and rows after the first get
                // a top gap instead of a bottom one.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    private void makeJSONSectionRequest() {
        // The dialog is dismissed in every outcome: by responseData on success or on a JSON error,
        // and by the error listener otherwise.
        dialogBoxHelper.showProgressDialog();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                "https://quiz.example/api/category.php?class="
                        + strClass + "&sub=" + strSub + "&series=" + strSeries + "&chapter=" + strChapId, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley delivers this callback on the main thread, so responseData can
                        // touch views and the adapter directly.
                        responseData(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                // Every error dismisses the progress dialog; a timeout with no network response is
                // reported as a lost connection, any other error as a general failure.
                if (error.networkResponse == null && error.getClass().equals(TimeoutError.class)) {
                    dialogBoxHelper.dismissProgressDialog();
                    Toast.makeText(SectionActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                } else {
                    dialogBoxHelper.dismissProgressDialog();
                    Toast.makeText(SectionActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
                }
            }
        });

        // The app's one shared RequestQueue.
        AppController.getInstance().addToRequestQueue(request, "section_tag");
    }

    void responseData(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            // getString throws JSONException when a key is missing, and the catch below reports
            // that as a server error; a status of "0" is the success case.
            String status = response.getString("status");
            if (status.equals("0")) {
                JSONArray jsonArray = response.getJSONArray("data");
                // Entries are appended rather than replacing what is there, so a second successful
                // response would add the sections again after the first set.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    String cat_id = jsonObject1.getString("cat_id");
                    String cat_name = jsonObject1.getString("cat_name");

                    // Each section carries the chapter id, name and title from the intent as well
                    // as its own id and name.
                    sectionModel=new Section(cat_name,cat_id,strChapId,strChapName,chapter_title);
                    sectionList.add(sectionModel);

                    /*insert into category table*/
                    ChapterActivity.myDbHandler.insertIntoCategory(sectionModel);

                }

                sectionAdapter.notifyDataSetChanged();
            } else {
                // A non-zero status shows the server's "msg" text; if that key is missing, the
                // catch shows the generic server error instead.
                Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            dialogBoxHelper.dismissProgressDialog();
            Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onBackPressed() {
        // Starts a new ChapterActivity rather than returning to one on the back stack. The keys
        // "chapterName" and "chapterId" start in lowercase, unlike the extras this screen reads.
        Intent intent=new Intent(this,ChapterActivity.class);
        intent.putExtra("chapterName",strChapName);
        intent.putExtra("chapterId",strChapId);
        startActivity(intent);
        finish();
    }

}
