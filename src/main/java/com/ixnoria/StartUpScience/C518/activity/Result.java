/*
 * Scores a finished quiz from the answer lists handed over in the launching Intent, shows the
 * totals on the result screen, and sends them to the results service. onCreate reads the "flag"
 * extra and routes to one of four scorers (multiple choice, true/false, fill-in, matching). Each
 * scorer fills the shared counters and the strings str_score and str_pWrongStatus. It then calls
 * Result_Api, which reads those strings, so scoring must always finish before the request is
 * built. Back navigation always reopens NaviagteActivity instead of returning to the quiz.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnoria.StartUpScience.C518.Model_class.Fill_blankModel;
import com.ixnoria.StartUpScience.C518.Model_class.MachingRecodModel;
import com.ixnoria.StartUpScience.C518.Model_class.Maching_Model;
import com.ixnoria.StartUpScience.C518.Model_class.QuestionModeldata;
import com.ixnoria.StartUpScience.C518.Model_class.True_False_Model;
import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.helper.AppController;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is built for a single pass: score, Na and wrong start at zero and only ever grow,
 * so running a scorer twice on one instance would count every answer twice.
 */
public class Result extends AppCompatActivity {
    CardView card_na;
    TextView textAttempts,textAttemptsMarks,textCorrect,textCorrectMarks,textWrong,textWrongMarks,Text_na,textProWrong,textProCorrect,textProTotal;
    Toolbar toolbar;
    ImageView imageResult;
    /**
     * str_score and str_pWrongStatus are written by whichever scorer ran and read later by
     * Result_Api; chap_id and strSectionId come from NaviagteActivity's static fields, not from
     * the Intent.
     */
    String  flag,strSectionId,strSectionName,chap_id,user_Id,str_score,str_pWrongStatus,str_chapterId,str_chapterName;
    UserModel user;
    QuestionModeldata
            questionModeldata1;
    Maching_Model machingModel;
    MachingRecodModel machingRecodModel;
    Fill_blankModel fill_blankModel;
    True_False_Model true_false_model;
    String stu_class,test_typ,UMachLeft,AMachLeftA,AMachLeftB,AMachLeftC,AMachLeftD,AMachLeftE;
    String UMatchRegit,AMatchRegitA,AMatchRegitB,AMatchRegitC,AMatchRegitD,AMatchRegitE;
    /**
     * pCorrectStatus is the number of correct answers. pWrongStatus is the number of questions
     * minus that, so skipped questions count toward it.
     */
    int pCorrectStatus,pWrongStatus;
    ArrayList<MachingRecodModel> recordList=new ArrayList<>();
    ArrayList<Maching_Model> questionList=new ArrayList<>();
    ArrayList<QuestionModeldata>questList=new ArrayList<>();
    ArrayList<Fill_blankModel>FquestList=new ArrayList<>();
    ArrayList<True_False_Model>TquestList=new ArrayList<>();
    /**
     * pToatalStatus starts at 4, and the matching branch shows that value until getResult reads
     * the real total. i is a field, not a local, because getResult reads it before its loop resets
     * it.
     */
    int score=0,Na=0,wrong=0,i=0,pToatalStatus=4;

    /**
     * Created on the main thread, so it is bound to the UI looper.
     */
    private Handler handler=new Handler();
    /**
     * Binds the views, works out section and chapter, then hands off to the scorer that fits the
     * flag; the flag extra must be present, since it is used with no null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        toolbar=(Toolbar)findViewById(R.id.toolbar_result);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        strSectionName= intent.getStringExtra("SectionName");
        strSectionId= intent.getStringExtra("SectionId");
        chap_id = intent.getStringExtra("chapterId");

        // These replace the section and chapter ids just read from the Intent, so the extras
        // "SectionId" and "chapterId" have no effect past this point.
        strSectionId= NaviagteActivity.section_id;
        chap_id= NaviagteActivity.chap_id;
        Log.e("chap_id==","chap"+chap_id);
        card_na=(CardView)findViewById(R.id.card_na);
        user=new UserModel(this);
        user_Id=user.getUserId();
        imageResult=(ImageView)findViewById(R.id.result_img);
        textAttempts=(TextView)findViewById(R.id.txt_total);
        textAttemptsMarks=(TextView)findViewById(R.id.txt_total_marks);
        textCorrect=(TextView)findViewById(R.id.txt_correct);
        textCorrectMarks=(TextView)findViewById(R.id.txt_correct_marks);
        textWrong=(TextView)findViewById(R.id.txt_wrong);
        textWrongMarks=(TextView)findViewById(R.id.txt_wrong_answer);
        Text_na=(TextView)findViewById(R.id.txt_wNA);

        flag = intent.getStringExtra("flag");
        Log.e("flag==", ""+flag);
        // Each branch takes the question count from the list's size before scoring, because every
        // scorer reads pToatalStatus to get the wrong count and the all-skipped case.
        if (flag.equalsIgnoreCase("mcq"))
        {
            questList=(ArrayList<QuestionModeldata>)getIntent().getSerializableExtra("mcqmodel_list");
            pToatalStatus= questList.size();
            String total_Atempts= Integer.toString(pToatalStatus);
            Log.e("total_value",""+pToatalStatus);
            textAttemptsMarks.setText(total_Atempts);
            mcqResult();
        }
        else if (flag.equalsIgnoreCase("True"))
        {
            TquestList=(ArrayList<True_False_Model>)getIntent().getSerializableExtra("TFmodel_list");
            pToatalStatus= TquestList.size();
            String total_Atempts= Integer.toString(pToatalStatus);
            Log.e("total_value",""+pToatalStatus);
            textAttemptsMarks.setText(total_Atempts);
            True();
        }
        else if (flag.equalsIgnoreCase("Fill"))
        {
            FquestList=(ArrayList<Fill_blankModel>)getIntent().getSerializableExtra("fill_list");
            pToatalStatus= FquestList.size();
            String total_Atempts= Integer.toString(pToatalStatus);
            Log.e("total_value",""+pToatalStatus);
            textAttemptsMarks.setText(total_Atempts);
            Fill_Result();
        }
        else if (flag.equalsIgnoreCase("Maching"))
        {
            // The matching branch reads two lists: the user's chosen pairs (stored under the same
            // key the multiple-choice branch uses) and the answer rows. Its total comes from the
            // answer model in getResult, not from a list size.
            recordList=(ArrayList<MachingRecodModel>)getIntent().getSerializableExtra("mcqmodel_list");
            questionList=(ArrayList<Maching_Model>)getIntent().getSerializableExtra("maching_list");
            String total_Atempts= Integer.toString(pToatalStatus);
            Log.e("total_value",""+pToatalStatus);
            textAttemptsMarks.setText(total_Atempts);
            getResult();
        }
    }
    /**
     * Scores matching answers: every pair the user made is compared against the five answer rows
     * of the first question model, and the counts are sent to the server. Pairs the user never
     * made count as not attempted, not as wrong.
     */
    void getResult() {
        machingModel = questionList.get(i);
        pToatalStatus = machingModel.getTotal_val();
        Log.e("total_value=====>>>",""+pToatalStatus);
        // With a total_val of 5 and 3 recorded pairs, naS = 5 - 3 = 2 and total_attempt = 5 - 2 =
        // 3. In effect, total_attempt is always the number of recorded pairs.
        int sizee= recordList.size();
        int naS= pToatalStatus-sizee;
        int total_attempt = pToatalStatus - naS;
        Log.e("list_size==", ""+sizee);
        Log.e("notA==", ""+naS);
        String nota = Integer.toString(naS);
        Text_na.setText(nota);
        // The loop reuses the field i as its counter, so it ends equal to sizee.
        for (i = 0; i < sizee; i++) {
            machingRecodModel = recordList.get(i);
            Log.e("inside loop===", "inside");
            // Only the first pass loads the answer rows. All later pairs are checked against the
            // same model, questionList.get(0), so that one entry has to hold all five rows.
            if (i == 0) {
                Log.e("inside if===","" + i);
                machingModel = questionList.get(i);
                pToatalStatus = machingModel.getTotal_val();
                AMachLeftA = machingModel.getLoptionA();
                AMachLeftB = machingModel.getLoptionB();
                AMachLeftC = machingModel.getLoptionC();
                AMachLeftD = machingModel.getLoptionD();
                AMachLeftE = machingModel.getLoptionE();
                Log.e("AMachLeftA if===","" + AMachLeftA);
                Log.e("AMachLeftB if===","" + AMachLeftB);
                Log.e("AMachLeftC if===","" + AMachLeftC);
                Log.e("AMachLeftD if===","" + AMachLeftD);
                Log.e("AMachLeftE if===","" + AMachLeftE);
                AMatchRegitA = machingModel.getAoptionA();
                AMatchRegitB = machingModel.getAoptionB();
                AMatchRegitC = machingModel.getAoptionC();
                AMatchRegitD = machingModel.getAoptionD();
                AMatchRegitE = machingModel.getAoptionE();
                Log.e("AMatchRegitA if===","" + AMatchRegitA);
                Log.e("AMatchRegitB if===","" + AMatchRegitB);
                Log.e("AMatchRegitC if===","" + AMatchRegitC);
                Log.e("AMatchRegitD if===","" + AMatchRegitD);
                Log.e("AMatchRegitE if===","" + AMatchRegitE);
            }
            String total_Atempts = Integer.toString(pToatalStatus);
            textAttemptsMarks.setText(total_Atempts);
            UMachLeft = machingRecodModel.getLeft_str();
            UMatchRegit = machingRecodModel.getRight_str();
            Log.e("UMachLeft ===", ""+UMatchRegit);
            Log.e("UMatchRegit ===", ""+UMachLeft);
            // a user pair is correct when it matches any of the answer rows
            if (AMachLeftA.equalsIgnoreCase(UMatchRegit) && AMatchRegitA.equalsIgnoreCase(UMachLeft)) {
                score = score + 1;
            } else if (AMachLeftB.equalsIgnoreCase(UMatchRegit) && AMatchRegitB.equalsIgnoreCase(UMachLeft)) {
                score = score + 1;
            } else if (AMachLeftC.equalsIgnoreCase(UMatchRegit) && AMatchRegitC.equalsIgnoreCase(UMachLeft)) {
                score = score + 1;
            } else if (AMachLeftD.equalsIgnoreCase(UMatchRegit) && AMatchRegitD.equalsIgnoreCase(UMachLeft)) {
                score = score + 1;
            } else if (AMachLeftE.equalsIgnoreCase(UMatchRegit) && AMatchRegitE.equalsIgnoreCase(UMachLeft)) {
                score = score + 1;
            }

        }
        Log.e("Score====", ""+score);
        pCorrectStatus = score;
        // For 3 recorded pairs with 2 matches, pWrongStatus = 3 - 2 = 1. Unmatched pairs are the
        // only ones counted wrong here.
        pWrongStatus = total_attempt - score;
        Log.e("PToatalStatus",""+ pToatalStatus);
        Log.e("pWrongStatus",""+ pWrongStatus);
        Log.e("pCorrectStatus",""+ pCorrectStatus);
        String total_Atempts = Integer.toString(pToatalStatus);
        textAttemptsMarks.setText(total_Atempts);
        String final_score = Integer.toString(score);
        textCorrectMarks.setText(final_score);
        String wrong_ans = Integer.toString(pWrongStatus);
        textWrongMarks.setText(wrong_ans);
        str_score = final_score;
        str_pWrongStatus = wrong_ans;
        Log.e("PToatalStatus",""+ pToatalStatus);
        Log.e("pWrongStatus",""+ pWrongStatus);
        Log.e("pCorrectStatus",""+ pCorrectStatus);
        // Scores stay on screen even when offline. In that case they are never sent, and no retry
        // is queued.
        if (CheckNetConnectivity()) {
            Result_Api();
        } else {
            Toast.makeText(Result.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }
    }
        /**
         * Scores multiple-choice answers. A user answer equal to the stored answer, ignoring case,
         * counts as correct. The literal "no" marks a skipped question. Any other answer counts as
         * wrong. A null user answer would throw.
         */
        void mcqResult(){
            for (i=0;i<questList.size();i++){
                questionModeldata1= questList.get(i);
                String user_ans = questionModeldata1.getUser_Answer();
                String server_ans = questionModeldata1.getQ_ans();
                // The second read overwrites the first, so str_chapterId ends up holding the
                // "chapterId" extra; the request is built from chap_id, not from this field.
                str_chapterId=getIntent().getStringExtra("chapterName");
                str_chapterId=getIntent().getStringExtra("chapterId");
                Log.e("user_ans",""+user_ans);
                Log.e("server_ans",""+server_ans);
                if (user_ans.equalsIgnoreCase(server_ans)){
                    score=score+1;
                }
                else if(user_ans.equalsIgnoreCase("no")){
                    Na=Na+1;
                }
                else{
                    wrong=wrong+1;
                }
            }
            Log.e( "Na----",""+Na);
            pCorrectStatus=score;
            // With 5 questions, 3 correct, 1 "no" and 1 wrong, pWrongStatus = 5 - 3 = 2 is what
            // gets sent, while the screen shows wrong = 1 and N/A = 1.
            pWrongStatus=pToatalStatus-score;
            String total_Atempts = Integer.toString(pToatalStatus);
            str_score= Integer.toString(pCorrectStatus);
            Log.e( "str_score",""+ str_score);
            str_pWrongStatus= Integer.toString(pWrongStatus);
            String NAC = Integer.toString(Na);
            Log.e( "str_na-----",""+NAC);
            String wrong_value= Integer.toString(wrong);
            // If every question was skipped, all three mark fields show "N/A". The N/A card is
            // made visible only in the Na == 0 branch, so its state in the other branches comes
            // from the layout.
            if(Na==pToatalStatus){
                textCorrectMarks.setText("N/A");
                textAttemptsMarks.setText("N/A");
                textWrongMarks.setText("N/A");
                Text_na.setText(NAC);
            }
            else if(Na==0){
                card_na.setVisibility(View.VISIBLE);
                textCorrectMarks.setText(str_score);
                textAttemptsMarks.setText(total_Atempts);
                textWrongMarks.setText(wrong_value);
                Text_na.setText(NAC);
            }
            else if(Na>0){
                textCorrectMarks.setText(str_score);
                textAttemptsMarks.setText(total_Atempts);
                textWrongMarks.setText(wrong_value);
                Text_na.setText(NAC);
            }
            // Result_Api runs after the counts are converted to strings, since it reads str_score
            // and str_pWrongStatus.
            if(CheckNetConnectivity()){
                Result_Api();
            }
            else {
                Toast.makeText(Result.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            }
        }
   /**
    * Scores true/false answers with the same rules as mcqResult: a case-insensitive match is
    * correct, "no" means skipped, and anything else is wrong. Here the chapter name and id go to
    * separate fields.
    */
   void True(){
       for (i = 0; i < TquestList.size(); i++) {
           true_false_model = TquestList.get(i);
           str_chapterName= getIntent().getStringExtra("chapterName");
           str_chapterId=getIntent().getStringExtra("chapterId");
           String user_ans = true_false_model.getUser_Answer();
           String server_ans = true_false_model.getAnswer();
           Log.e("user_ans", ""+user_ans);
           Log.e("server_ans", ""+server_ans);
           if (user_ans.equalsIgnoreCase(server_ans)) {
               score = score + 1;
           }
           else if(user_ans.equalsIgnoreCase("no")){
               Na=Na+1;
           }
           else {
               wrong = wrong + 1;
           }
       }
       pCorrectStatus = score;
       // For 10 questions, 6 correct and 2 skipped, 10 - 6 = 4 is sent as wrong, while the screen
       // shows 2 wrong and 2 N/A.
       pWrongStatus = pToatalStatus - score;
       String total_Atempts= Integer.toString(pToatalStatus);
       str_score= Integer.toString(pCorrectStatus);
       Log.e("str_score",""+str_score);
       str_pWrongStatus= Integer.toString(pWrongStatus);
       String NAC= Integer.toString(Na);
       String wrong_value= Integer.toString(wrong);
       // If the list was empty, Na and pToatalStatus are both 0, so this first branch is taken and
       // "N/A" is shown.
       if(Na==pToatalStatus){
           textCorrectMarks.setText("N/A");
           textAttemptsMarks.setText("N/A");
           textWrongMarks.setText("N/A");
           Text_na.setText(NAC);
       }
       else if(Na==0){
           card_na.setVisibility(View.VISIBLE);
           textCorrectMarks.setText(str_score);
           textAttemptsMarks.setText(total_Atempts);
           textWrongMarks.setText(wrong_value);
           Text_na.setText(NAC);
       }
       else if(Na>0){
           textCorrectMarks.setText(str_score);
           textAttemptsMarks.setText(total_Atempts);
           textWrongMarks.setText(wrong_value);
           Text_na.setText(NAC);
       }
       if(CheckNetConnectivity())  {
           Result_Api();
       }
       else {
           Toast.makeText(Result.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
       }
   }
    /**
     * Scores fill-in-the-blank answers with the same three-way split as the other scorers, using
     * getUserAns and getAnswer from each model.
     */
    void Fill_Result(){
        for(i=0;i<FquestList.size();i++)
        {
            fill_blankModel=FquestList.get(i);
            str_chapterId=getIntent().getStringExtra("chapterName");
            str_chapterId=getIntent().getStringExtra("chapterId");
            String user_ans = fill_blankModel.getUserAns();
            String server_ans = fill_blankModel.getAnswer();
            if(user_ans.equalsIgnoreCase(server_ans))
            {
                score=score+1;
            }
            else if (user_ans.equalsIgnoreCase("no")){
                Na=Na+1;
            }
            else{
                wrong=wrong+1;
            }
        }
            // Derived just like the other scorers: wrong for the server is the total minus the
            // correct count, so skipped blanks are included in it.
            pCorrectStatus=score;
            pWrongStatus=pToatalStatus-score;
            String total_Atempts= Integer.toString(pToatalStatus);
            str_score= Integer.toString(pCorrectStatus);
            Log.e("str_score",""+str_score);
            str_pWrongStatus= Integer.toString(pWrongStatus);
            String NAC = Integer.toString(Na);
            String wrong_value= Integer.toString(wrong);
        // The same three display cases as mcqResult, keyed on how Na compares with the total.
        if(Na==pToatalStatus){
            textCorrectMarks.setText("N/A");
            textAttemptsMarks.setText("N/A");
            textWrongMarks.setText("N/A");
            Text_na.setText(NAC);
        }
        else if(Na==0){
            card_na.setVisibility(View.VISIBLE);
            textCorrectMarks.setText(str_score);
            textAttemptsMarks.setText(total_Atempts);
            textWrongMarks.setText(wrong_value);
            Text_na.setText(NAC);
        }
        else if(Na>0){
            textCorrectMarks.setText(str_score);
            textAttemptsMarks.setText(total_Atempts);
            textWrongMarks.setText(wrong_value);
            Text_na.setText(NAC);
        }
            if(CheckNetConnectivity())  {
                Result_Api();
            }
            else {
                Toast.makeText(Result.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            }
    }
    /**
     * Sends the score as a GET request with query parameters. The values are joined in raw,
     * without URL encoding, so a null field becomes the text "null" and any space or '&' in a
     * value changes the query.
     */
    public void Result_Api() {
        String total_Atempts = Integer.toString(pToatalStatus);
        // The category id sent is the one stored in UserModel; it replaces the value set in
        // onCreate.
        strSectionId=user.getSectionId();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                "https://results.example/StartUpScience_app/insert_result.php?"+"userId="+user_Id+"&chapId="+chap_id+"&type="+flag+"&totalQuestion="+total_Atempts+"&currectAnswer="+str_score
                 +"&wrongAnswer="+str_pWrongStatus+"&catId="+strSectionId
                        ,null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response",""+response );
                        RESULT(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Msg",error.toString());
                        // Only a timeout with no HTTP response shows a message. Any other failure
                        // is only logged, and the result is not sent again.
                        if (error.networkResponse == null) {
                            if (error.getClass().equals(TimeoutError.class)) {
                                Toast.makeText(Result.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                            }
                        }


                    }


                }
        );

        // The request is queued under the tag "result" on the app-wide Volley queue, and its
        // callbacks come back on the main thread.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "result");
    }
    /**
     * Handles the server's reply. A "status" of "0" counts as success and is only logged. Any
     * other status shows the server's "msg" to the user. A missing key raises JSONException, which
     * is caught and printed, so no message appears.
     */
    void RESULT(JSONObject response){
        try {
            if(response.getString("status").equals("0")){
                Log.e("response====","" + response);
                // lastId is read but not stored or used after this.
                String lastID = response.getString("lastId");
                String msg=response.getString("msg");
                Log.e("msg====",""+msg);
            }
            else {
                Toast.makeText(Result.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Reports whether an active network exists and is connected. It returns false when there is no
     * active network, so callers skip the upload and show a toast.
     */
    private boolean CheckNetConnectivity() {
        //check net connection
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        return isConnected;
    }
    @Override
    public void onBackPressed() {
        Intent intent_back=new Intent(this, NaviagteActivity.class);
        intent_back.putExtra("flagb","game");
        intent_back.putExtra("SectionId",user.getSectionId());
        intent_back.putExtra("Chap_no",chap_id);
        intent_back.putExtra("ChapterTitle",user.getChapterTitle());
        intent_back.putExtra("ChapterName",user.getChapterName());
        startActivity(intent_back);
        // Finishing removes this screen from the back stack, so Back on the next screen cannot
        // show the result again.
        finish();
    }

}
