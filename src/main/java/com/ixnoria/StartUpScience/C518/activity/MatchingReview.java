/*
 * Receives the matching questions and the user's pairs from its Intent. It shows each pair in a
 * RecyclerView with a thumb icon chosen by isRight, and passes both lists on to Result when Done
 * is pressed. questionList and recordList are read by both the adapter and the Done handler, so
 * they are set before the adapter is attached. The chapter and section extras are only carried
 * along to the next screen.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Model_class.MachingRecodModel;
import com.ixnoria.StartUpScience.C518.Model_class.Maching_Model;
import com.ixnoria.StartUpScience.C518.R;

import java.util.ArrayList;

/**
 * Lists the pairs made in Matching, each marked right or wrong against the answer rows of the
 * question, and sends them to Result on Done.
 */
public class MatchingReview extends AppCompatActivity {
    RecyclerView recyclerView;
    Button btnDone;
    ArrayList<Maching_Model> questionList = new ArrayList<>();
    ArrayList<MachingRecodModel> recordList = new ArrayList<>();
    /**
     * Kept for Result and for onBackPressed; this screen shows none of them.
     */
    String strChapName, strChapId, strSectionId, str_chapter, strChapterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        recyclerView = findViewById(R.id.rev_view);
        btnDone = findViewById(R.id.btn_done);

        Intent intent = getIntent();
        questionList = (ArrayList<Maching_Model>) intent.getSerializableExtra("mcqmodel_list");
        // Both casts are unchecked. The lists must be in the Intent, since isRight reads
        // questionList and getItemCount reads the size of recordList.
        recordList = (ArrayList<MachingRecodModel>) intent.getSerializableExtra("record_list");
        strChapName = intent.getStringExtra("ChapterName");
        strChapId = intent.getStringExtra("chapterId");
        strSectionId = intent.getStringExtra("SectionId");
        str_chapter = intent.getStringExtra("Chap_no");
        strChapterTitle = intent.getStringExtra("ChapterTitle");

        // Without a layout manager the RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PairAdapter());

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result reads the pairs under "mcqmodel_list" and the questions under
                // "maching_list".
                Intent intent = new Intent(MatchingReview.this, Result.class);
                // The flag names the quiz kind for Result.
                intent.putExtra("flag", "Maching");
                intent.putExtra("mcqmodel_list", recordList);
                intent.putExtra("maching_list", questionList);
                intent.putExtra("ChapterName", strChapName);
                // Section extras are not passed to Result; only the chapter name and id go on.
                intent.putExtra("chapterId", strChapId);
                startActivity(intent);
                // Finished so Back from Result does not come back to this review.
                finish();
            }
        });
    }

    /**
     * The rule of Result.getResult: a pair is right when one answer row of the first question has
     * its left value equal to the pair's left text and its answer value equal to the right text.
     */
    boolean isRight(String left, String right) {
        // Only the first question is used, so the list must not be empty, and a pair matching none
        // of rows A to E is wrong. For example, with row A having left "Sun" and answer "Star",
        // the pair "sun"/"STAR" is right because the test ignores case.
        Maching_Model m = questionList.get(0);
        // The getters must not return null, since equalsIgnoreCase is called on them; a null left
        // or right from the pair simply fails the test.
        return (m.getLoptionA().equalsIgnoreCase(left) && m.getAoptionA().equalsIgnoreCase(right))
                || (m.getLoptionB().equalsIgnoreCase(left) && m.getAoptionB().equalsIgnoreCase(right))
                || (m.getLoptionC().equalsIgnoreCase(left) && m.getAoptionC().equalsIgnoreCase(right))
                || (m.getLoptionD().equalsIgnoreCase(left) && m.getAoptionD().equalsIgnoreCase(right))
                || (m.getLoptionE().equalsIgnoreCase(left) && m.getAoptionE().equalsIgnoreCase(right));
    }

    class PairAdapter extends RecyclerView.Adapter<PairAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MatchingReview.this).inflate(R.layout.review_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MachingRecodModel pair = recordList.get(position);
            // Matching stores the dropped left text as Right_str and the right button's text as
            // Left_str; Result reads them the same way.
            String left = pair.getRight_str();
            String right = pair.getLeft_str();
            // Numbers rows from 1, so position 0 shows "1.".
            holder.Qtitle.setText(String.valueOf(position + 1) + ".");
            holder.Quest.setText(left);
            holder.Atitle.setText("Ans.");
            holder.Answer.setText(right);
            // The icon is chosen on every bind, so a recycled holder never keeps the previous
            // pair's icon.
            if (isRight(left, right)) {
                holder.imgThumb.setImageResource(R.drawable.like_icon);
            } else {
                holder.imgThumb.setImageResource(R.drawable.dislike_icon);
            }
        }

        @Override
        public int getItemCount() {
            // One row per recorded pair, not per question.
            return recordList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView Qtitle, Quest, Atitle, Answer;
            ImageView imgThumb;

            ViewHolder(View itemView) {
                super(itemView);
                // Looked up once per holder, so binding only sets text and image.
                Qtitle = itemView.findViewById(R.id.qu_title);
                Quest = itemView.findViewById(R.id.quest_review);
                Atitle = itemView.findViewById(R.id.ans_title);
                Answer = itemView.findViewById(R.id.ans_review);
                imgThumb = itemView.findViewById(R.id.thumb_img);
            }
        }
    }

    /**
     * Goes to NaviagteActivity with the same extras as Matching's back.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, NaviagteActivity.class);
        // The chapter id is not sent back; NaviagteActivity gets the section id, chapter number,
        // title and name.
        intent.putExtra("flagb", "game");
        intent.putExtra("SectionId", strSectionId);
        intent.putExtra("Chap_no", str_chapter);
        intent.putExtra("ChapterTitle", strChapterTitle);
        intent.putExtra("ChapterName", strChapName);
        startActivity(intent);
        // Finishing removes the review, so Back from NaviagteActivity does not land here.
        finish();
    }
}
