/*
 * Shows a two-column grid of the content types for one chapter section. When a tile is tapped, it
 * downloads that type's items and opens the screen that presents them. onCreate reads the chapter
 * and section extras and the class, subject and series codes from UserModel, builds the grid and
 * calls typeList when online. TYPELIST turns the type/label pairs into navList and refreshes the
 * stored navigation rows. The adapter calls navType through NavigateInterface, and navType hands
 * off to a request method that sends a GET query to the shared Volley queue under "navigate_tag".
 * The matching response method parses the items into a list field, puts them in an Intent with the
 * chapter and section extras, starts the next screen and, except for video, finishes this one.
 * Parse results pass through fields shared by all response methods, and the progress dialog is
 * opened before each request and closed by its response or error handler.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnoria.StartUpScience.C518.Adapter.NavigateAdapter;
import com.ixnoria.StartUpScience.C518.Interfaces.NavigateInterface;
import com.ixnoria.StartUpScience.C518.Model_class.AudioModel;
import com.ixnoria.StartUpScience.C518.Model_class.DrawingModel;
import com.ixnoria.StartUpScience.C518.Model_class.Fill_blankModel;
import com.ixnoria.StartUpScience.C518.Model_class.IntroModel;
import com.ixnoria.StartUpScience.C518.Model_class.LabelModel;
import com.ixnoria.StartUpScience.C518.Model_class.Maching_Model;
import com.ixnoria.StartUpScience.C518.Model_class.NavigationModel;
import com.ixnoria.StartUpScience.C518.Model_class.QuestionModeldata;
import com.ixnoria.StartUpScience.C518.Model_class.ShortAnswerModel;
import com.ixnoria.StartUpScience.C518.Model_class.TermsModel;
import com.ixnoria.StartUpScience.C518.Model_class.True_False_Model;
import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.Model_class.VideoModel;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.helper.AppController;
import com.ixnoria.StartUpScience.C518.helper.ConnectivityHelper;
import com.ixnoria.StartUpScience.C518.helper.DialogBoxHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NavigateInterface so the grid adapter can report taps back to navType. Volley
 * delivers responses on the main thread one at a time, so the shared scratch fields below are
 * never written concurrently, but each later response overwrites what an earlier one left in them.
 */
public class NaviagteActivity extends AppCompatActivity implements NavigateInterface {
    /**
     * Static copies of the chapter number and section id, set in onCreate. Being static, they hold
     * the values of the most recently created instance rather than one value per instance.
     */
    static String chap_id;
    static String section_id;
    /**
     * Grid of type tiles. onCreate attaches an empty adapter, and TYPELIST replaces it once the
     * type list arrives.
     */
    private RecyclerView navRecycler;
    RecyclerView.LayoutManager mLayoutManager;
    private NavigateAdapter navigateAdapter;
    /**
     * Backs the grid. TYPELIST clears it and adds one NavigationModel for each recognised type, in
     * the order the server listed them.
     */
    List<NavigationModel> navList;
    /**
     * Each of these is set in TYPELIST to the label of its type. The types "rearwo" and "imgtext"
     * have no field here.
     */
    String str_label_vid,str_label_Activity,str_label_audio,str_label_mcq,str_label_tnf,
            str_label_Fib,str_label_mch,str_label_canvas,str_label_srt,str_label_parichay,
            str_label_Listening,str_label_typing,str_label_ImgAns;
    /**
     * Gives the class, subject and series codes that every query below sends, and stores the
     * chapter name, title and section id that onBackPressed removes again.
     */
    private UserModel userModel;
    private String stuClass,  subj, series;
    /**
     * Read from the "flagb" extra in onCreate.
     */
    private String chech_b;
    /**
     * Chapter number from the "Chap_no" extra. It is sent as the chapter parameter of every query,
     * used as a key for the stored navigation rows, and passed on as "Chap_no" to most of the
     * screens opened here.
     */
    private String str_chapter;
    /**
     * strChapName, strChapId, strChapterTitle, strSectionName and strSectionId start empty, but
     * onCreate overwrites them with the intent extras, so they become null if an extra is absent.
     */
    private String strChapName = "";
    private String strChapId= "";
    String strChapterTitle;
    private String strSectionName= "";
    private String strSectionId= "";
    /**
     * Owns the single progress dialog. navType, or TermswithImage itself, shows it before a
     * request. Each response method dismisses it as its first step, and each error handler closes
     * it as well.
     */
    private DialogBoxHelper dialogBoxHelper;
    /**
     * Type/label pairs read from the type response, in server order. TYPELIST builds the grid from
     * this list.
     */
    ArrayList<LabelModel> labelList;
    ArrayList<TermsModel> termsList;
    ArrayList<ShortAnswerModel> shortList;
    /**
     * test_typ is set by a request method to its own type before the request is sent. fill,
     * matching, True_false and MCQ read it when their response arrives to choose between
     * AudioPlayer and their own screen. The value they see is whatever the most recent request
     * method wrote.
     */
    private String str_answer, Question, test_typ;
    String type;
    ArrayList<QuestionModeldata> questList;
    ArrayList<True_False_Model> trueList;
    private String opta, optb, optc, optd;
    /**
     * Id given to the next true/false or MCQ question. It starts at "0", is set from question_id
     * after each of those questions, and is never reset here, so ids keep counting within one
     * instance of this activity.
     */
    String q_id = "0";
    /**
     * Becomes "1" only when TYPELIST gets a status of "0". onBackPressed uses it to decide which
     * extras to send back to SectionActivity.
     */
    String flag = "0";
    ArrayList<Maching_Model> matchingList;
    ArrayList<Fill_blankModel> fillList;
    ArrayList<AudioModel> audioList;
    ArrayList<VideoModel> videoList;
    /**
     * Running question counter. fill, matching, True_false and MCQ each increase it by one per
     * parsed item.
     */
    int question_id = 0;
    /**
     * Scratch values that the parsing loops overwrite item by item. After a loop they hold the
     * values of the last item, which is what typing_data and VIDEO pass on in their intents.
     */
    private String id, str_typing, optaR, optbR, optcR, optdR, opteR,
            optaA, optbA, optcA, optdA, opteA, opte;
    String video_image, video_url, title, quetion, fill, question, part1, part2, Url, urlId,
            drawId, introId, introTitle, introText, heading, label;
    ArrayList<DrawingModel> drawingList;
    /**
     * Rebuilt for each matching item and then added to matchingList. The constructor overload used
     * depends on how many answers the item has.
     */
    private Maching_Model matchingModel;
    private DrawingModel drawingModel;
    ArrayList<IntroModel> introList;
    ArrayList<String> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naviagte);
        // All lists are allocated here, before any request is sent, so the response methods can
        // clear them or add to them without a null check.
        navList = new ArrayList<>();
        arrayList = new ArrayList<>();
        drawingList = new ArrayList<>();
        questList = new ArrayList<>();
        trueList = new ArrayList<>();
        matchingList = new ArrayList<>();
        fillList = new ArrayList<>();
        videoList = new ArrayList<>();
        audioList = new ArrayList<>();
        termsList = new ArrayList<>();
        introList = new ArrayList<>();
        shortList = new ArrayList<>();
        labelList = new ArrayList<>();


        // The toolbar's navigation icon routes through onBackPressed, so it also clears the
        // UserModel chapter data and returns to SectionActivity.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_navigate);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dialogBoxHelper = new DialogBoxHelper(NaviagteActivity.this);
        userModel = new UserModel(NaviagteActivity.this);
        stuClass = userModel.getClassCode();
        subj = userModel.getSubjectCode();
        series = userModel.getSeriesCode();
        // These extras must be read before typeList runs, because its query and the stored
        // navigation rows are built from str_chapter and strSectionId.
        Intent gotMessage = getIntent();
        str_chapter = gotMessage.getStringExtra("Chap_no");
        strChapName =gotMessage.getStringExtra("ChapterName");
        strChapId =gotMessage.getStringExtra("ChapterId");
        strChapterTitle =gotMessage.getStringExtra("ChapterTitle");
        strSectionName =gotMessage.getStringExtra("SectionName");
        strSectionId =gotMessage.getStringExtra("SectionId");
        // Copies the chapter number and section id into the static fields chap_id and section_id.
        chap_id=str_chapter;
        // Stores the chapter name, title and section id in UserModel. onBackPressed removes all
        // three before leaving.
        userModel.setChapterName(strChapName);
        userModel.setChapterTitle(strChapterTitle);
        userModel.setSectionId(strSectionId);
        section_id=strSectionId;
        chech_b  = gotMessage.getStringExtra("flagb");
        navRecycler = (RecyclerView) findViewById(R.id.nav_recycler);
        // Two columns. The spacing decoration added below is also given 2 so that its column count
        // matches.
        mLayoutManager = new GridLayoutManager(NaviagteActivity.this, 2);
        navigateAdapter = new NavigateAdapter(NaviagteActivity.this, navList, NaviagteActivity.this);
        navRecycler.setLayoutManager(mLayoutManager);
        // Spacing between tiles is dpToPx(), which is 10dp converted to pixels. The last argument
        // is passed as true.
        navRecycler.addItemDecoration(new SectionActivity.GridSpacingItemDecoration(2, dpToPx(), true));
        navRecycler.setItemAnimator(new DefaultItemAnimator());
        // The second constructor argument is the list the adapter draws. The third is this
        // activity, acting as the NavigateInterface that receives tile taps.
        navigateAdapter = new NavigateAdapter(NaviagteActivity.this, navList, NaviagteActivity.this);
        navRecycler.setAdapter(navigateAdapter);
        // navList is still empty at this point, so the grid shows nothing until TYPELIST fills the
        // list.
        navigateAdapter.notifyDataSetChanged();
        // When offline no request is sent: the grid stays empty, flag stays "0", and only the
        // alert is shown.
        if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
            typeList();
        }else {
            new AlertDialog.Builder(NaviagteActivity.this)
                    .setMessage(R.string.internet_error_name)
                    .setPositiveButton(R.string.text_ok, null)
                    .show();
        }
    }
    /**
     * Requests the list of content types for the current class, series, chapter, subject and
     * section. The progress dialog is shown first and closed in TYPELIST or in the error listener.
     */
    private void typeList(){
        dialogBoxHelper.showProgressDialog();
        // The chapter goes out as "chapter" and the section id as "category". These values are
        // appended to the query without escaping, unlike the labels in the request methods further
        // down.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://www.content-server.example/app/type.php?"
                +"&class="+ stuClass
                +"&series=" + series
                +"&chapter="+str_chapter
                +"&sub="+subj
                +"&category=" +strSectionId,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                TYPELIST(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                // Every error closes the dialog. A timeout with no network response shows the
                // connection message, any other error the general failure message.
                if (error.networkResponse == null) {
                    // getClass().equals matches TimeoutError exactly, so a subclass of it would
                    // get the server_error message instead.
                    if (error.getClass().equals(TimeoutError.class)) {
                        dialogBoxHelper.dismissProgressDialog();
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                        return;
                    }                }
                dialogBoxHelper.dismissProgressDialog();
                Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });
        // Every request in this activity uses the same "navigate_tag" tag on the shared queue.
        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");
    }
    /**
     * Handles the type response. It closes the dialog, empties navList and deletes the stored
     * navigation rows for this chapter and section before checking the status, so a failed or
     * non-zero response still leaves the grid data and those rows cleared.
     */
    private void TYPELIST(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if(navList!=null){
                navList.clear();
            }
            ChapterActivity.myDbHandler.delete_nav(str_chapter,strSectionId);
            // A status of "0" means the data is present. Any other value shows data_not_found and
            // leaves the grid empty.
            if (response.getString("status").equalsIgnoreCase("0")) {
                flag = "1";
                JSONObject res = response.getJSONObject("data");
                // Expected shape: data.type is an array of objects, each with a "type" and a
                // "label" string. A missing key throws JSONException, which is handled in the
                // catch below.
                JSONArray data = res.getJSONArray("type");
                for (int j = 0; j < data.length(); j++) {
                    String type = data.getJSONObject(j).getString("type");
                    String label = data.getJSONObject(j).getString("label");
                    LabelModel labelModel =new LabelModel(type,label);
                    labelList.add(labelModel);
                }
                // Types are matched without regard to case but stored in one fixed spelling. For
                // example, "FIB" labelled "Part A" becomes a "fib" tile labelled "Part A". A type
                // that matches none of these checks adds no tile, and a repeated pair adds one
                // tile per occurrence.
                for (int i = 0; i < labelList.size(); i++) {
                    LabelModel labeldata =labelList.get(i);
                    String type = labeldata.getType();
                    String label = labeldata.getLabel();

                    if (type.equalsIgnoreCase("MCQ")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "mcq", strChapName, strChapterTitle, label);
                        str_label_mcq =label;
                        navList.add(navigationModel);
                        // Only the mcq, tnf, fib and mch types are also written to the navigation
                        // table. The other types appear in the grid but are not stored.
                        ChapterActivity.myDbHandler.insertIntoNavigation(navigationModel);
                    }
                    if (type.equalsIgnoreCase("tnf")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "tnf", strChapName, strChapterTitle, label);
                        str_label_tnf =label;
                        navList.add(navigationModel);
                        ChapterActivity.myDbHandler.insertIntoNavigation(navigationModel);
                    }
                    if (type.equalsIgnoreCase("Fib")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "fib", strChapName, strChapterTitle, label);
                        str_label_Fib =label;
                        navList.add(navigationModel);
                        ChapterActivity.myDbHandler.insertIntoNavigation(navigationModel);
                    }
                    if (type.equalsIgnoreCase("mch")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "mch", strChapName, strChapterTitle, label);
                        str_label_mch =label;
                        navList.add(navigationModel);
                        ChapterActivity.myDbHandler.insertIntoNavigation(navigationModel);
                    }
                    if (type.equalsIgnoreCase("canvas")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "canvas", strChapName, strChapterTitle, label);
                        str_label_canvas =label;
                        navList.add(navigationModel);
                    }
                    if (type.equalsIgnoreCase("srt")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "srt", strChapName, strChapterTitle, label);
                        str_label_srt =label;
                        navList.add(navigationModel);
                    }
                    if (type.equalsIgnoreCase("parichay")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "parichay", strChapName, strChapterTitle, label);
                        str_label_parichay =label;
                        navList.add(navigationModel);
                    }
                    if (type.equalsIgnoreCase("ImgAns")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "ImgAns", strChapName, strChapterTitle, label);
                        str_label_ImgAns =label;
                        navList.add(navigationModel);
                    }
                    if (type.equalsIgnoreCase("Listening")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "Listening", strChapName, strChapterTitle, label);
                        str_label_Listening =label;
                        navList.add(navigationModel);
                    }
                    if (type.equalsIgnoreCase("typing")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "typing", strChapName, strChapterTitle, label);
                        str_label_typing =label;
                        navList.add(navigationModel);
                    }
                    if (type.equalsIgnoreCase("rearwo")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "rearwo", strChapName, strChapterTitle, label);
                        navList.add(navigationModel);
                    }
                    if (type.equalsIgnoreCase("audio")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "audio", strChapName, strChapterTitle, label);
                        str_label_audio =label;
                        navList.add(navigationModel);
                    }
                    if (type.equalsIgnoreCase("vid")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "vid", strChapName, strChapterTitle, label);
                        str_label_vid =label;
                        navList.add(navigationModel);
                    }
                    if (type.equalsIgnoreCase("Activity")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "Activity", strChapName, strChapterTitle, label);
                        str_label_Activity =label;
                        navList.add(navigationModel);
                    }
                    if (type.equalsIgnoreCase("imgtext")) {
                        NavigationModel navigationModel =new NavigationModel(series, str_chapter,strSectionId, stuClass, "imgtext", strChapName, strChapterTitle, label);
                        navList.add(navigationModel);
                    }
                }
                // A new adapter is attached so the grid shows the refilled navList.
                navigateAdapter = new NavigateAdapter(NaviagteActivity.this, navList, NaviagteActivity.this);
                // onCreate already added the spacing; a second one would double it.
                if (navRecycler.getItemDecorationCount() == 0) navRecycler.addItemDecoration(new SectionActivity.GridSpacingItemDecoration(2, dpToPx(), true));
                navRecycler.setItemAnimator(new DefaultItemAnimator());
                navRecycler.setAdapter(navigateAdapter);

            }else{
                // The "msg" value is read and discarded. If that key is absent, getString throws
                // and the catch runs in place of the toast.
                response.getString("msg");
                Toast.makeText(NaviagteActivity.this, R.string.data_not_found, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            // When parsing fails, navList and the stored rows have already been cleared, so the
            // grid is left empty.
            e.printStackTrace();
            dialogBoxHelper.dismissProgressDialog();
        }
    }
    /**
     * Converts 10dp to whole pixels for the current screen density. For example, at density 2.0
     * the result is 20, and at 1.5 it is 15.
     */
    private int dpToPx() {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics()));
    }

    @Override
    public void navType(String type, String label) {
        if (type.equalsIgnoreCase("MCQ")) {
            if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
                // The dialog is shown before the request so the user cannot tap another tile while
                // the request runs. The MCQ response or error handler closes it again.
                dialogBoxHelper.showProgressDialog();
                 Mcq_Api(label);
            } else {
                new AlertDialog.Builder(NaviagteActivity.this)
                        .setMessage(R.string.internet_error_name)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
            }
        }
        if (type.equalsIgnoreCase("tnf")) {
            if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
                dialogBoxHelper.showProgressDialog();
                 True_false_Api(label);
               } else {
                new AlertDialog.Builder(NaviagteActivity.this)
                        .setMessage(R.string.internet_error_name)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
            }
        }
        if (type.equalsIgnoreCase("mch")) {
            if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
                dialogBoxHelper.showProgressDialog();
                 Matching_Api(label);
               } else {
                new AlertDialog.Builder(NaviagteActivity.this)
                        .setMessage(R.string.internet_error_name)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
            }
        }
        if (type.equalsIgnoreCase("fib")) {
            if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
                dialogBoxHelper.showProgressDialog();
                Fill_Blank(label);
            } else {
                new AlertDialog.Builder(NaviagteActivity.this)
                        .setMessage(R.string.internet_error_name)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
            }
        }
        // Both the Audio and the Listening type go through Audio_Api with their own label.
        if (type.equalsIgnoreCase("Audio") || type.equalsIgnoreCase("Listening")) {
            if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
                dialogBoxHelper.showProgressDialog();
                Audio_Api(label);
            } else {
                new AlertDialog.Builder(NaviagteActivity.this)
                        .setMessage(R.string.internet_error_name)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
            }
        }
        if (type.equalsIgnoreCase("vid")) {
            if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
                dialogBoxHelper.showProgressDialog();
                video_api(label);
            } else {
                new AlertDialog.Builder(NaviagteActivity.this)
                        .setMessage(R.string.internet_error_name)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
                dialogBoxHelper.dismissProgressDialog();
            }
        }
        if (type.equalsIgnoreCase("typing")) {
            if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
                dialogBoxHelper.showProgressDialog();
                Typing(label);

            } else {
                new AlertDialog.Builder(NaviagteActivity.this)
                        .setMessage(R.string.internet_error_name)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
                dialogBoxHelper.dismissProgressDialog();
            }
        }
        // This branch does not show the dialog because TermswithImage shows it itself.
        if (type.equalsIgnoreCase("imgtext")) {
            if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
                TermswithImage(label);
            } else {
                new AlertDialog.Builder(NaviagteActivity.this)
                        .setMessage(R.string.internet_error_name)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
            }
        }
        if (type.equalsIgnoreCase("canvas")) {
            if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
                dialogBoxHelper.showProgressDialog();
                Canvas(label);
            } else {
                new AlertDialog.Builder(NaviagteActivity.this)
                        .setMessage(R.string.internet_error_name)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
                dialogBoxHelper.dismissProgressDialog();
            }
        }
        if (type.equalsIgnoreCase("srt")) {
            if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
                dialogBoxHelper.showProgressDialog();
                shortAnswerApi(label);
            } else {
                new AlertDialog.Builder(NaviagteActivity.this)
                        .setMessage(R.string.internet_error_name)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
                dialogBoxHelper.dismissProgressDialog();
            }
        }
        if (type.equalsIgnoreCase("parichay")) {
            if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
                dialogBoxHelper.showProgressDialog();
                 introApi(label);

                 } else {
                new AlertDialog.Builder(NaviagteActivity.this)
                        .setMessage(R.string.internet_error_name)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
                dialogBoxHelper.dismissProgressDialog();
            }
        }
        if (type.equalsIgnoreCase("ImgAns")) {
            if (ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this)) {
                dialogBoxHelper.showProgressDialog();
                termsToKnow(label);

            } else {
                new AlertDialog.Builder(NaviagteActivity.this)
                        .setMessage(R.string.internet_error_name)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
                dialogBoxHelper.dismissProgressDialog();
            }
        }
    }
    /**
     * Loads the image-with-text items. A label equal to "null", in any case, becomes empty, so the
     * query ends with "label=". This query starts with type=imgtext, and its parameters follow the
     * same order as the other request methods.
     */
    private void TermswithImage(String label)
    {
        dialogBoxHelper.showProgressDialog();
        test_typ = "imgtext";
        if (label.equalsIgnoreCase("null")){
            label="";
        }


        // The label is escaped for the query, so "Part A" is sent as "Part%20A", and "&", "#", "+"
        // or a non-ASCII letter reach the server as part of the label.
        String encodedLabel = Uri.encode(label);
        String url = "https://www.content-server.example/app/imgtext.php?" + "type=" + test_typ
                + "&class=" + stuClass
                + "&series=" + series
                + "&chapter=" + str_chapter
                + "&sub=" + subj
                + "&category=" + strSectionId
                + "&label=" + encodedLabel;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                TermswithImage(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                // This handler closes the dialog through hideProgressDialog, while the other
                // handlers use dismissProgressDialog.
                dialogBoxHelper.hideProgressDialog();
                // There is no networkResponse check here, so every timeout gives the
                // no_internet_connection message and any other error gives server_error.
                if (error.getClass().equals(TimeoutError.class))

                {
                    Toast.makeText(NaviagteActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
                }            }
        });
        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");
    }
    /**
     * Parses the image-with-text response. Each item must have id, type, title, desc and image, or
     * JSONException is thrown and caught below. On status "0" it opens Imagewithtext; otherwise it
     * shows the server's "message" text.
     */
    private void TermswithImage(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if(termsList!=null){
                termsList.clear();
            }
            if (response.getString("status").equalsIgnoreCase("0")) {
                JSONArray array = response.getJSONArray("data");
// Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < array.length(); i++) {

                    // TermsModel receives, in order, id, type, title, image and desc.
                    String itemId = array.getJSONObject(i).getString("id");
                    String itemType = array.getJSONObject(i).getString("type");
                    String itemTitle = array.getJSONObject(i).getString("title");
                    String itemDesc = array.getJSONObject(i).getString("desc");
                    String itemImage = array.getJSONObject(i).getString("image");
                    TermsModel  termsModelLit = new TermsModel(itemId,itemType,itemTitle,itemImage,itemDesc);
                    termsList.add(termsModelLit);

                }

                Intent intent = new Intent(NaviagteActivity.this, Imagewithtext.class);
                // An ArrayList goes through the Serializable overload of putExtra, so the list
                // travels by serialization inside the Intent.
                intent.putExtra("termslist", termsList);
                intent.putExtra("ChapterName",strChapName);
                intent.putExtra("ChapterTitle",strChapterTitle);
                intent.putExtra("chapterId",strChapId);
                intent.putExtra("SectionId",strSectionId);
                intent.putExtra("Chap_no",str_chapter);
                startActivity(intent);
                // Finishing here removes this grid from the back stack, so leaving the opened
                // screen does not come back to it.
                finish();
            } else {
                String message = response.getString("message");
                Toast.makeText(NaviagteActivity.this, message, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            // A parse failure only logs the error. No message is shown and no screen is opened.
            dialogBoxHelper.hideProgressDialog();
            e.printStackTrace();
        }

    }
      /**
       * Loads the drawing items. Unlike the imgtext, fib, mch, tnf and mcq queries, this one
       * carries no type parameter; the endpoint alone decides what is returned.
       */
      private void Canvas(String label) {

       if (label.equalsIgnoreCase("null")){
            label="";
        }


        String encodedLabel = Uri.encode(label);


        String url = "https://www.content-server.example/app/canvas.php?"+"&class=" + stuClass
                + "&series=" + series
                + "&chapter=" + str_chapter
                + "&sub=" + subj
                + "&category=" + strSectionId
                + "&label=" + encodedLabel;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CanvasApi(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                // Only a timeout that has no network response shows no_internet_connection. Every
                // other error shows server_error.
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });

        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");
    }
    /**
     * Parses the drawing response. Each element of data needs an id and a question, which become
     * one DrawingModel each. The status is compared with equals rather than equalsIgnoreCase,
     * which makes no difference for the digit "0".
     */
    private void CanvasApi(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            String status = response.getString("status");

            if (status.equals("0")) {
                JSONArray json = response.getJSONArray("data");
                for(int i=0; i<json.length(); i++) {
                    JSONObject jsonobject = (JSONObject) json.get(i);
                     drawId = jsonobject.getString("id");
                     question = jsonobject.getString("question");
                    drawingModel = new DrawingModel( drawId,question);
                    drawingList.add(drawingModel);
                }
                // The drawing list goes out under "canvasList", together with the same chapter and
                // section extras the other screens receive.
                Intent intent = new Intent(this, DrawingActivity.class);
                intent.putExtra("canvasList",drawingList);
                Log.e("canvasList=====",introList+"");
                intent.putExtra("ChapterName",strChapName);
                intent.putExtra("ChapterTitle",strChapterTitle);
                intent.putExtra("chapterId",strChapId);
                intent.putExtra("SectionId",strSectionId);
                intent.putExtra("Chap_no",str_chapter);
                startActivity(intent);
                finish();
            } else {
                // This path shows a fixed English text instead of the server's message or a string
                // resource.
                Toast.makeText(NaviagteActivity.this, "Data not found", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }

    }
    /**
     * Loads the items for the ImgAns tile. The query has the same parameters as Canvas, including
     * the "null" label check.
     */
    private void termsToKnow(String label) {
        if (label.equalsIgnoreCase("null")) {
            label = "";
        }
        String encodedLabel = Uri.encode(label);
        String url = "https://www.content-server.example/app/imgAns.php?" + "&class=" + stuClass
                + "&series=" + series
                + "&chapter=" + str_chapter
                + "&sub=" + subj
                + "&category=" + strSectionId
                + "&label=" + encodedLabel;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Terms(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");
    }
    /**
     * Parses the ImgAns response. Items carry a "text" key instead of "desc" and "type". Here
     * TermsModel receives id, title, image, text and an empty fifth value, which differs from the
     * argument order used in TermswithImage.
     */
    private void Terms(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if(termsList!=null){
                termsList.clear();
            }
            if (response.getString("status").equalsIgnoreCase("0")) {
                JSONArray array = response.getJSONArray("data");
// Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < array.length(); i++) {
                     String itemId = array.getJSONObject(i).getString("id");
                     String itemText = array.getJSONObject(i).getString("text");
                     String itemTitle = array.getJSONObject(i).getString("title");
                     String itemImage = array.getJSONObject(i).getString("image");
                    TermsModel  termsModelLit = new TermsModel(itemId,itemTitle,itemImage,itemText,"");
                    termsList.add(termsModelLit);
                }
                // ImgAns items open ImageAnswer with the list under "termslist".
                Intent intent = new Intent(NaviagteActivity.this, ImageAnswer.class);
                intent.putExtra("termslist", termsList);
                intent.putExtra("ChapterName",strChapName);
                intent.putExtra("ChapterTitle",strChapterTitle);
                intent.putExtra("chapterId",strChapId);
                intent.putExtra("SectionId",strSectionId);
                intent.putExtra("Chap_no",str_chapter);
                startActivity(intent);
                finish();

            } else {
                Toast.makeText(NaviagteActivity.this, "Data not found", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }

    }
    /**
     * Loads the introduction items for the parichay tile, using the same parameter set as Canvas.
     */
    private void introApi(String label) {

        if (label.equalsIgnoreCase("null")){
            label="";
        }


        String encodedLabel = Uri.encode(label);
        String url = "https://www.content-server.example/app/parichey.php?" + "&class=" + stuClass
                + "&series=" + series
                + "&chapter=" + str_chapter
                + "&sub=" + subj
                + "&category=" + strSectionId
                + "&label=" + encodedLabel;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Introduct(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });

        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");
    }
    /**
     * Parses the introduction response. It clears introList first and turns each item's id, title
     * and text into an IntroModel. A non-zero status shows the server's "msg" text.
     */
    private void Introduct(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if(introList!=null){
                introList.clear();
            }
            String status = response.getString("status");
                if (status.equalsIgnoreCase("0")) {
                    JSONArray data = response.getJSONArray("data");
                    for (int j = 0; j < data.length(); j++) {
                        JSONObject jsonObject = data.getJSONObject(j);
                         introId = jsonObject.getString("id");
                         introTitle = jsonObject.getString("title");
                         introText = jsonObject.getString("text");
                        IntroModel introModel = new IntroModel(introId,introTitle,introText);
                        introList.add(introModel);
                    }
                }else {
                    String message = response.getString("msg");
                    Toast.makeText(NaviagteActivity.this,message, Toast.LENGTH_SHORT).show();

                }
            // The status is checked a second time so that the intent is started only after parsing
            // succeeded. A non-zero status therefore shows the toast and stays on this screen.
            if (status.equalsIgnoreCase("0")) {
                Intent intent = new Intent(this,Introduction.class);
                intent.putExtra("introList",introList);
                intent.putExtra("ChapterName",strChapName);
                intent.putExtra("ChapterTitle",strChapterTitle);
                intent.putExtra("chapterId",strChapId);
                intent.putExtra("SectionId",strSectionId);
                intent.putExtra("Chap_no",str_chapter);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }

    }

    /**
     * Loads the short-answer items for the srt tile. The error handling matches typeList: a
     * timeout with no network response shows internet_error_name, and anything else shows
     * server_error.
     */
    private void shortAnswerApi(String label) {

        if (label.equalsIgnoreCase("null")){
            label="";
        }


        String encodedLabel = Uri.encode(label);
        String url = "https://www.content-server.example/app/sortQuestions.php?" + "&class=" + stuClass
                + "&series=" + series
                + "&chapter=" + str_chapter
                + "&sub=" + subj
                + "&category=" + strSectionId
                + "&label=" + encodedLabel;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ShortAnswerApi(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)){
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                    dialogBoxHelper.dismissProgressDialog();
                        return;
                    }
                }
                dialogBoxHelper.dismissProgressDialog();
                Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");
    }

    /**
     * Parses the short-answer response. "data" is read before the status is checked, so a response
     * without "data" goes to the catch even when the status is non-zero. The introId, introTitle
     * and introText fields are reused here as scratch.
     */
    private void ShortAnswerApi(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            Log.e("response=====",response+"");
            String status = response.getString("status");
            JSONArray data = response.getJSONArray("data");
            for (int j = 0; j < data.length(); j++) {
                JSONObject jsonObject = data.getJSONObject(j);
                 introId = jsonObject.getString("id");
                 introTitle = jsonObject.getString("title");
                 introText = jsonObject.getString("text");
                ShortAnswerModel shortAnswerModel = new ShortAnswerModel(introId,introTitle,introText);
                shortList.add(shortAnswerModel);
             }
             Log.e("data lngth=====",data.length()+"");
              // Only status "0" opens ShortAnswer, passing shortList under "shortList". Any other
              // status shows the server's "msg" text.
              if (status.equalsIgnoreCase("0")) {
                Intent intent = new Intent(this,ShortAnswer.class);
                intent.putExtra("shortList",shortList);
                intent.putExtra("ChapterName",strChapName);
                intent.putExtra("ChapterTitle",strChapterTitle);
                intent.putExtra("chapterId",strChapId);
                intent.putExtra("SectionId",strSectionId);
                intent.putExtra("Chap_no",str_chapter);
                startActivity(intent);
                finish();
              }else {
                String message = response.getString("msg");
                Toast.makeText(NaviagteActivity.this,message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }

    }

    /**
     * Loads the typing items. test_typ is set to "typing" here, but no response method in this
     * class checks for that value.
     */
    public void Typing(String label) {
        test_typ = "typing";
        if (label.equalsIgnoreCase("null")) {
            label = "";
        }


        String encodedLabel = Uri.encode(label);
        String url = "https://www.content-server.example/app/request_typing.php?" + "&class=" + stuClass
                + "&series=" + series
                + "&chapter=" + str_chapter
                + "&sub=" + subj
                + "&category=" + strSectionId
                + "&label=" + encodedLabel;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("serise", "" + response);
                typing_data(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        dialogBoxHelper.dismissProgressDialog();
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                        return;
                      }
                }
                dialogBoxHelper.dismissProgressDialog();
                Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");

    }
    /**
     * Parses the typing response into IntroModel(id, question, ans) entries and adds them to
     * introList, the same list Introduct fills. After the loop, id, question and str_typing hold
     * the last item's values. With an empty data array they keep whatever values they had before.
     */
    void typing_data(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            Log.e("response=====", response + "");
            String status = response.getString("status");
            JSONArray data = response.getJSONArray("data");
            for (int j = 0; j < data.length(); j++) {
                JSONObject jsonObject = data.getJSONObject(j);
                 id = jsonObject.getString("id");
                 question = jsonObject.getString("question");
                 str_typing = jsonObject.getString("ans");
                IntroModel introModel1 = new IntroModel(id, question, str_typing);
                introList.add(introModel1);
            }
            // Only status "0" opens Typing. Any other status leaves this screen open with no
            // message, since only the dialog has been closed.
            if (status.equalsIgnoreCase("0")) {
                Intent intent = new Intent(this, Typing.class);
                // "id", "str_typing" and "quest" carry only the last item. The full list goes
                // under "typingList".
                intent.putExtra("id", id);
                intent.putExtra("typingList", introList);
                intent.putExtra("str_typing", str_typing);
                intent.putExtra("quest", question);
                intent.putExtra("ChapterName",strChapName);
                intent.putExtra("ChapterTitle",strChapterTitle);
                intent.putExtra("chapterId",strChapId);
                intent.putExtra("SectionId",strSectionId);
                intent.putExtra("Chap_no",str_chapter);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }
    }



    /**
     * Loads the video list. The parameters are built separately and appended to the endpoint when
     * the request is created.
     */
    private void video_api(String label) {

        if (label.equalsIgnoreCase("null")) {
            label = "";
        }

        String encodedLabel = Uri.encode(label);


        String payload = "&class=" + stuClass
                + "&series=" + series
                + "&chapter=" + str_chapter
                + "&sub=" + subj
                + "&category=" + strSectionId
                + "&label=" + encodedLabel;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://www.content-server.example/app/video.php?" + payload,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                VIDEO(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        dialogBoxHelper.dismissProgressDialog();
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                dialogBoxHelper.dismissProgressDialog();
                Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");

    }

    /**
     * Parses the video response. Each item must have title, url and image. All items go into
     * videoList, but only video_url, which is the last item's url after the loop, is sent to
     * VedioPlayer. For example, with three items, the third item's url is played.
     */
    private void VIDEO(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if(videoList!=null){
                videoList.clear();
            }
            Log.e("response=====",response+"");
            String status = response.getString("status");
            JSONArray data = response.getJSONArray("data");
            Log.e("data lngth=====",data.length()+"");
            for (int j = 0; j < data.length(); j++) {
                JSONObject jsonObject = data.getJSONObject(j);
                 title = jsonObject.getString("title");
                 video_url = jsonObject.getString("url");
                 video_image = jsonObject.getString("image");
                VideoModel videoModel = new VideoModel(title,video_url,video_image);
                videoList.add(videoModel);
                Log.e("video_url===",video_url+"");
                Log.e("video_image===",video_image+"");
            }
            // This branch does not call finish, so this grid stays in the back stack under the
            // player.
            if (status.equalsIgnoreCase("0")) {
                Intent intent = new Intent(this,VedioPlayer.class);
                intent.putExtra("url",video_url);
                intent.putExtra("ChapterName",strChapName);
                intent.putExtra("ChapterTitle",strChapterTitle);
                intent.putExtra("chapterId",strChapId);
                intent.putExtra("SectionId",strSectionId);
                intent.putExtra("Chap_no",str_chapter);
                startActivity(intent);

            }

         } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }
    }
    /**
     * Loads the audio data. This query also carries app=android. test_typ becomes "Audio", which a
     * later fib, mch, tnf or mcq response checks to decide whether to open AudioPlayer.
     */
    public void Audio_Api(String label) {
        test_typ = "Audio";

        if (label.equalsIgnoreCase("null")) {
            label = "";
        }

        String encodedLabel = Uri.encode(label);
        String payload = "&class=" + stuClass
                + "&series=" + series
                + "&chapter=" + str_chapter
                + "&app=android"
                + "&sub=" + subj
                + "&category=" + strSectionId
                + "&label=" + encodedLabel;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://www.content-server.example/app/audio.php?"+ payload, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Audio(response);
           }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        dialogBoxHelper.dismissProgressDialog();
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                dialogBoxHelper.dismissProgressDialog();
                Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");

    }

    /**
     * Parses the audio response. The status is read but not compared, so any status proceeds as
     * long as data, the "url" object, urlId and url are all present. The single AudioModel takes
     * urlId and url from that object and its type from the last element of data.
     */
    void Audio(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            test_typ = "Audio";
            Log.e("response=====", response + "");
            response.getString("status");
            JSONArray data = response.getJSONArray("data");
            JSONObject object = response.getJSONObject("url");
             urlId = object.getString("urlId");
             Url = object.getString("url");
            Log.e("data lngth=====", data.length() + "");
            for (int j = 0; j < data.length(); j++) {
                JSONObject jsonObject = data.getJSONObject(j);
                 type = jsonObject.getString("type");
            }
            // One AudioModel is added to audioList per audio response.
            AudioModel audioModel = new AudioModel(urlId, Url, type);
            audioList.add(audioModel);
            Log.e("urlId===", urlId + "");
            Log.e("Url===", Url + "");
            Log.e("type===", type + "");
            Intent intent = new Intent(this, AudioPlayer.class);
            // AudioPlayer receives "name" set to "Audio", and the chapter name under the
            // lower-case key "chapterName". The screens opened from fill, matching, True_false and
            // MCQ use the same key.
            intent.putExtra("audioList", audioList);
            intent.putExtra("name", "Audio");
            intent.putExtra("chapterName", strChapName);
            intent.putExtra("chapterId", strChapId);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("SectionId", strSectionId);
            startActivity(intent);
            finish();
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }
    }
    /**
     * Loads fill-in-the-blank items with type=fib. test_typ is set to "fib" here, and fill checks
     * it again when the response arrives.
     */
    void Fill_Blank(String label) {
        test_typ = "fib";
        if (label.equalsIgnoreCase("null")) {
            label = "";
        }

        String encodedLabel = Uri.encode(label);
        String payload = "type=" + test_typ
                + "&class=" + stuClass
                + "&series=" + series
                + "&chapter=" + str_chapter
                + "&sub=" + subj
                + "&category=" + strSectionId
                + "&label=" + encodedLabel;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://www.content-server.example/app/questionFill.php?"+ payload, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                fill(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        dialogBoxHelper.dismissProgressDialog();
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                dialogBoxHelper.dismissProgressDialog();
                Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");

    }

    /**
     * Parses the fill-in-the-blank response into Fill_blankModel objects. Each item needs options,
     * answer, quetion (spelled that way in the response), fill, part1 and part2. A non-zero status
     * shows the server's "message" text.
     */
    void fill(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if(fillList!=null){
                fillList.clear();
            }
               String status = response.getString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONArray json = response.getJSONArray("data");
                Log.e("data=====",json+"");
                for (int i = 0; i < json.length(); i++) {
                    JSONObject jsonobject = (JSONObject) json.get(i);
                    JSONArray arr = jsonobject.getJSONArray("options");
                    // Options are padded to four slots. For example, ["cat","dog"] becomes
                    // ["cat","dog","",""], which gives opta "cat", optb "dog", and optc and optd
                    // empty.
                    String[] Arr = new String[4];
                    for (int k = arr.length(); k < 4; k++) {
                        Arr[k] = "";
                    }
                    for (int t = 0; t < arr.length(); t++) {
                        Arr[t] = (String) arr.get(t);
                    }
                    // Copies the four slots into opta to optd, which the model constructor below
                    // reads.
                    for (int l = 0; l < Arr.length; l++) {
                        if (l == 0) {
                            opta = Arr[l];
                            Log.e("opa=====", opta + "");
                        }
                        if (l == 1) {
                            optb = Arr[l];
                            Log.e("opb=====", optb + "");

                        }
                        if (l == 2) {
                            optc = Arr[l];
                            Log.e("opc=====", optc + "");

                        }
                        if (l == 3) {
                            optd = Arr[l];
                            Log.e("opd=====", optd + "");
                        }
                    }


                     str_answer = jsonobject.getString("answer");
                     quetion = jsonobject.getString("quetion");
                     fill = jsonobject.getString("fill");
                     part1 = jsonobject.getString("part1");
                     part2 = jsonobject.getString("part2");
                    Log.e("quetion===", quetion + "");
                    Log.e("fill===", fill + "");
                    Log.e("part1===", part1 + "");
                    Log.e("part2===", part2 + "");
                    Log.e("status====", status + "");

                    // The id is the counter value before the increment. With question_id at 0, the
                    // first item gets "0" and the second "1".
                    String id_share = Integer.toString(question_id);

                 Fill_blankModel fill_blankModel = new Fill_blankModel( part1, part2, opta, optb, optc, optd, str_answer, id_share, quetion,  fill);
                    fillList.add(fill_blankModel);
                        question_id++;
                  }
                Log.e("status====", status + "");

                // This repeats the outer status check, which already passed, so it always holds
                // here.
                if (status.equalsIgnoreCase("0")) {
                    Log.e("inside  status", " with audio");
                    // An "Audio" value in test_typ sends the list to AudioPlayer under "fill_list"
                    // together with audioList and name "fib". Otherwise Filltheblanks opens in
                    // "navigation" mode.
                    if (test_typ.equalsIgnoreCase("Audio")) {
                        Log.e("Audio intent", " with audio");
                        Intent intent = new Intent(this, AudioPlayer.class);
                        intent.putExtra("fill_list", fillList);
                        intent.putExtra("audioList", audioList);
                        intent.putExtra("name", "fib");
                        intent.putExtra("chapterName",strChapName);
                        intent.putExtra("chapterId",strChapId);
                        intent.putExtra("ChapterTitle",strChapterTitle);
                        startActivity(intent);
                        finish();

                    } else {
                        Log.e("Audio intent", "else part");

                        Intent intent = new Intent(NaviagteActivity.this, Filltheblanks.class);
                        intent.putExtra("fill_list", fillList);
                        intent.putExtra("ChapterName",strChapName);
                        intent.putExtra("chapterId",strChapId);
                        intent.putExtra("SectionId",strSectionId);
                        intent.putExtra("Chap_no",str_chapter);
                        intent.putExtra("mode", "navigation");
                        intent.putExtra("ChapterTitle", strChapterTitle);
                        startActivity(intent);
                        finish();
                    }
                }

            } else {
                String message = response.getString("message");
                Toast.makeText(NaviagteActivity.this, message, Toast.LENGTH_SHORT).show();

            }


        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }
    }
    /**
     * Loads the matching items with type=mch. The response handling and error messages follow the
     * same pattern as Fill_Blank.
     */
    void Matching_Api(String label) {
        test_typ = "mch";

        if (label.equalsIgnoreCase("null")) {
            label = "";
        }

        String encodedLabel = Uri.encode(label);
        String payload = "type=" + test_typ
                + "&class=" + stuClass
                + "&series=" + series
                + "&chapter=" + str_chapter
                + "&sub=" + subj
                + "&category=" + strSectionId
                + "&label=" + encodedLabel;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://www.content-server.example/app/match.php?" + payload, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                matching(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        dialogBoxHelper.dismissProgressDialog();
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                dialogBoxHelper.dismissProgressDialog();
                Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });

        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");

    }


    /**
     * Parses the matching response. Each item has parallel left, right and answer arrays. Their
     * first five entries are copied into the opta, optaR and optaA field groups, and one
     * Maching_Model is built from them. A non-zero status shows the server's "message" text.
     */
    void matching(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if(matchingList!=null){
                matchingList.clear();
            }
            String status = response.getString("status");
             if (status.equalsIgnoreCase("0")) {
                status = response.getString("status");
                JSONArray json = response.getJSONArray("data");
                for (int i = 0; i < json.length(); i++) {
                    JSONObject jsonobject = (JSONObject) json.get(i);
                    JSONArray left = jsonobject.getJSONArray("left");
                    JSONArray right = jsonobject.getJSONArray("right");
                    JSONArray answer = jsonobject.getJSONArray("answer");
                    String[] Left_arr = new String[left.length()];
                    String[] Right_arr = new String[right.length()];
                    String[] answer_arr = new String[answer.length()];

                    Log.e("Left_arr=====", Left_arr + "");

                    // All three copy loops are bounded by the length of left.
                    for (int t = 0; t < left.length(); t++) {
                        Left_arr[t] = (String) left.get(t);
                    }
                    for (int r = 0; r < left.length(); r++) {
                        Right_arr[r] = (String) right.get(r);
                    }
                    for (int l = 0; l < left.length(); l++) {
                        answer_arr[l] = (String) answer.get(l);
                    }

                    // Entries beyond index 4 are not copied into any field, so at most five pairs
                    // reach the model.
                    for (int d = 0; d < Left_arr.length; d++) {
                        if (d == 0) {
                            opta = Left_arr[d];
                            Log.e("opa=====", opta + "");
                        }
                        if (d == 1) {
                            optb = Left_arr[d];
                            Log.e("opb=====", optb + "");

                        }
                        if (d == 2) {
                            optc = Left_arr[d];
                            Log.e("opc=====", optc + "");

                        }
                        if (d == 3) {
                            optd = Left_arr[d];
                            Log.e("opd=====", optd + "");

                        }
                        if (d == 4) {
                            opte = Left_arr[d];
                            Log.e("ope=====", opte + "");

                        }
                    }
                    for (int a = 0; a < Right_arr.length; a++) {
                        if (a == 0) {
                            optaR = Right_arr[a];
                            Log.e("opaR=====", optaR + "");
                        }
                        if (a == 1) {
                            optbR = Right_arr[a];
                            Log.e("opbR=====", optbR + "");
                        }
                        if (a == 2) {
                            optcR = Right_arr[a];
                            Log.e("opcR=====", optcR + "");

                        }
                        if (a == 3) {
                            optdR = Right_arr[a];
                            Log.e("opdR=====", optdR + "");

                        }
                        if (a == 4) {
                            opteR = Right_arr[a];
                            Log.e("opeR=====", opteR + "");

                        }
                    }
                    for (int s = 0; s < answer_arr.length; s++) {
                        if (s == 0) {
                            optaA = answer_arr[s];
                            Log.e("opa=====", optaA + "");
                        }
                        if (s == 1) {
                            optbA = answer_arr[s];
                            Log.e("opb=====", optbA + "");

                        }
                        if (s == 2) {
                            optcA = answer_arr[s];
                            Log.e("opc=====", optcA + "");

                        }
                        if (s == 3) {
                            optdA = answer_arr[s];
                            Log.e("opd=====", optdA + "");

                        }
                        if (s == 4) {
                            opteA = answer_arr[s];
                            Log.e("ope=====", opteA + "");

                        }
                    }


                    Log.e("str_answer===", str_answer + "");


                    // The answer count selects the constructor. Each overload takes the left
                    // values, then the right values, then the answers. For example, with three
                    // answers the call is (opta, optb, optc, optaR, optbR, optcR, optaA, optbA,
                    // optcA).
                    if (answer_arr.length == 1) {
                        matchingModel = new Maching_Model(opta,optaR,optaA);
                    } else if (answer_arr.length == 2) {
                        matchingModel = new Maching_Model(opta, optb, optaR, optbR, optaA, optbA);
                    } else if (answer_arr.length == 3) {
                        matchingModel = new Maching_Model(opta, optb, optc, optaR, optbR, optcR, optaA, optbA, optcA);

                    } else if (answer_arr.length == 4) {
                        matchingModel = new Maching_Model(opta, optb, optc, optd, optaR, optbR, optcR, optdR, optaA, optbA, optcA, optdA);
                    } else if (answer_arr.length == 5) {
                        matchingModel = new Maching_Model(opta, optb, optc, optd, opte, optaR, optbR, optcR, optdR, opteR, optaA, optbA, optcA, optdA, opteA);

                    }
                    matchingList.add(matchingModel);
                    question_id++;


                }


            } else {
                String message = response.getString("message");
                Toast.makeText(NaviagteActivity.this, message, Toast.LENGTH_SHORT).show();

            }
            // The status is read from the response again. On "0", test_typ chooses between
            // AudioPlayer with name "mch" and the Matching screen. Both receive the list under
            // "mcqmodel_list" plus the heading field.
            if (response.getString("status").equalsIgnoreCase("0")) {
                if (test_typ.equalsIgnoreCase("Audio")) {
                    Intent intent = new Intent(this, AudioPlayer.class);
                    intent.putExtra("mcqmodel_list", matchingList);
                    intent.putExtra("audioList", audioList);
                    intent.putExtra("name", "mch");
                    intent.putExtra("heading", heading);
                    intent.putExtra("chapterName",strChapName);
                    intent.putExtra("chapterId",strChapId);
                    intent.putExtra("ChapterTitle",strChapterTitle);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(NaviagteActivity.this, Matching.class);
                    intent.putExtra("mcqmodel_list", matchingList);
                    intent.putExtra("ChapterName",strChapName);
                    intent.putExtra("chapterId",strChapId);
                    intent.putExtra("heading", heading);
                    intent.putExtra("SectionId",strSectionId);
                    intent.putExtra("Chap_no",str_chapter);
                    intent.putExtra("ChapterTitle",strChapterTitle);
                    startActivity(intent);
                    finish();

                }
            }
         } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }
    }
    /**
     * Loads true/false items with type=tnf. It uses the same endpoint as Mcq_Api, and the type
     * parameter tells the two apart.
     */
    void True_false_Api(String label) {
        test_typ = "tnf";

        if (label.equalsIgnoreCase("null")) {
            label = "";
        }

        String encodedLabel = Uri.encode(label);
        String payload = "type=" + test_typ
                + "&class=" + stuClass
                + "&series=" + series
                + "&chapter=" + str_chapter
                + "&sub=" + subj
                + "&category=" + strSectionId
                + "&label=" + encodedLabel;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://www.content-server.example/app/quetions.php?" + payload, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                True_false(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        dialogBoxHelper.dismissProgressDialog();
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                dialogBoxHelper.dismissProgressDialog();
                Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");

    }

     void True_false(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if(trueList!=null){
                trueList.clear();
            }
            Log.e("response=====",response+"");
            String status = response.getString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONArray data = response.getJSONArray("data");

                Log.e("data lngth=====",data.length()+"");
                for (int j = 0; j < data.length(); j++) {
                    JSONObject jsonObject = data.getJSONObject(j);
                     Question = jsonObject.getString("question");
                     str_answer = jsonObject.getString("answer");

                     String CQuestion = Question.replaceAll("<@br>", "\n");

                     // The id is taken from q_id before the counters advance. Starting from "0"
                     // and 0, the first question gets "0", after which question_id becomes 1 and
                     // q_id "1" for the next question.
                     True_False_Model true_false_model =new True_False_Model(CQuestion,str_answer,q_id);
                    trueList.add(true_false_model);

                    question_id++;
                    q_id = String.valueOf(question_id);
                }

            }else {
                String message = response.getString("message");
                Toast.makeText(NaviagteActivity.this, message, Toast.LENGTH_SHORT).show();

            }
            if (status.equalsIgnoreCase("0")) {
                // An "Audio" value in test_typ sends the list to AudioPlayer with name "tnf".
                // Otherwise True_false opens in "navigation" mode, with the chapter and section
                // extras.
                if (test_typ.equalsIgnoreCase("Audio")) {
                    Intent intent = new Intent(this, AudioPlayer.class);
                    intent.putExtra("TFmodel_list", trueList);
                    intent.putExtra("audioList", audioList);
                    intent.putExtra("name", "tnf");
                    intent.putExtra("chapterName",strChapName);
                    intent.putExtra("chapterId",strChapId);
                    intent.putExtra("ChapterTitle",strChapterTitle);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(NaviagteActivity.this, True_false.class);
                    intent.putExtra("TFmodel_list", trueList);
                    intent.putExtra("ChapterName",strChapName);

                    Log.e("strChapNamenav==",strChapName+"");

                    intent.putExtra("chapterId",strChapId);
                    intent.putExtra("SectionId",strSectionId);
                    intent.putExtra("Chap_no",str_chapter);
                    intent.putExtra("mode", "navigation");
                    intent.putExtra("ChapterTitle",strChapterTitle);
                    Log.e("strChapterTitlenav==",strChapterTitle+"");
                    startActivity(intent);
                    finish();
                }
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }
    }
    /**
     * Loads the multiple-choice items with type=mcq from the endpoint that true/false also uses.
     */
    public void Mcq_Api(String label) {

        test_typ = "mcq";

        if (label.equalsIgnoreCase("null")) {
            label = "";
        }

        // Spaces are already escaped on the first pass, so the second replace leaves the label
        // unchanged.
        String Label1 = Uri.encode(label);
        String Label = Label1.replace(" ", "%20");
        String payload = "type=" + test_typ
                + "&class=" + stuClass
                + "&series=" + series
                + "&chapter=" + str_chapter
                + "&sub=" + subj
                + "&category=" + strSectionId
                + "&label=" + Label;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://www.content-server.example/app/quetions.php?"+ payload, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MCQ(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        dialogBoxHelper.dismissProgressDialog();
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                dialogBoxHelper.dismissProgressDialog();
                Toast.makeText(NaviagteActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsObjRequest, "navigate_tag");
     }
    /**
     * Parses the multiple-choice response. "data" is read before the status is checked, so a
     * response without it goes to the catch. Each item needs options, question, answer and url. A
     * non-zero status only closes the dialog and shows nothing.
     */
    void MCQ(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if(questList!=null){
                questList.clear();
            }
            Log.e("response=====",response+"");
            String status = response.getString("status");
            JSONArray data = response.getJSONArray("data");
            for (int j = 0; j < data.length(); j++) {
                JSONObject jsonobject = (JSONObject) data.get(j);
                JSONArray arr = jsonobject.getJSONArray("options");
                // Options are padded to four slots in the same way as in fill. For example, three
                // options give optd an empty string.
                String[] Arr = new String[4];
                for (int k = arr.length(); k < 4; k++) {
                    Arr[k] = "";
                }
                for (int t = 0; t < arr.length(); t++) {
                    Arr[t] = (String) arr.get(t);
                }
                for (int l = 0; l < Arr.length; l++) {
                    if (l == 0) {
                        opta = Arr[l];
                        Log.e("opa=====", opta + "");
                    }
                    if (l == 1) {
                        optb = Arr[l];
                        Log.e("opb=====", optb + "");

                    }
                    if (l == 2) {
                        optc = Arr[l];
                        Log.e("opc=====", optc + "");

                    }
                    if (l == 3) {
                        optd = Arr[l];
                        Log.e("opd=====", optd + "");
                    }
                }
                Question = jsonobject.getString("question");
                // Every "<@br>" marker in the question text becomes a line break before the text
                // is stored.
                String CQuestion = Question.replaceAll("<@br>", "\n");
                str_answer = jsonobject.getString("answer");
                String url = jsonobject.getString("url");
                // The argument order is question, opta, optb, optd, q_id, optc, answer, url, with
                // optd placed before the id and optc after it. Any change here must keep the same
                // positions.
                QuestionModeldata questionModeldata =new QuestionModeldata(CQuestion,opta, optb, optd, q_id,optc, str_answer,url);
                questList.add(questionModeldata);
                // The counters advance after the model is built, so each question gets the id that
                // was current before it, just as in True_false.
                question_id++;
                q_id = String.valueOf(question_id);
                Log.e("chapterId===",strChapId+"");
            }
            if (status.equalsIgnoreCase("0")) {
                // An "Audio" value in test_typ sends the list to AudioPlayer with name "MCQ".
                // Otherwise New_mcq opens in "navigation" mode with the flag "mcq".
                if (test_typ.equalsIgnoreCase("Audio")) {
                    Intent intent = new Intent(this, AudioPlayer.class);
                    intent.putExtra("mcqmodel_list", questList);
                    intent.putExtra("audioList", audioList);
                    intent.putExtra("name", "MCQ");
                    intent.putExtra("chapterName",strChapName);
                    intent.putExtra("chapterId",strChapId);
                    intent.putExtra("ChapterTitle",strChapterTitle);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(NaviagteActivity.this, New_mcq.class);
                    intent.putExtra("mcqmodel_list", questList);
                    intent.putExtra("flag", "mcq");
                    intent.putExtra("SectionId",strSectionId);
                    intent.putExtra("ChapterName",strChapName);
                    intent.putExtra("Chap_no",str_chapter);
                    intent.putExtra("mode", "navigation");
                    intent.putExtra("ChapterTitle",strChapterTitle);
                    startActivity(intent);
                    finish();

                }
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        userModel.removeChapterTitle();
        userModel.removeSectionId();
        userModel.removeChapterName();
        // When online and the type list has loaded (flag "1"), the chapter name and title are
        // passed back as well. Otherwise only the chapter id is passed.
        if(ConnectivityHelper.isConnectedToNetwork(NaviagteActivity.this) && flag.equalsIgnoreCase("1")){
            Intent intent =new Intent(this,SectionActivity.class);
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("ChapterId", SectionActivity.strChapId);
            startActivity(intent);
            finish();
       }else {
            Intent intent = new Intent(this, SectionActivity.class);
            intent.putExtra("ChapterId", SectionActivity.strChapId);
            startActivity(intent);
            finish();
        }
    }
}
