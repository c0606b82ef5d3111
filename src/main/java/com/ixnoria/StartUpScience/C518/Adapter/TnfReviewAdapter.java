/*
 * Lists a user's true/false answers for review. Each row shows the question number (position + 1),
 * the question, the user's answer with "T"/"F" spelled out, and a like or dislike icon depending
 * on whether that answer matches the correct one, ignoring case. When type is "tnf", tapping a row
 * opens True_false in review mode with the whole list, the tapped index and the current
 * Review.sec, then finishes the host Activity. The Index field is shared state: both binding and
 * clicks write it, and getIndex reads it.
 */
package com.ixnoria.StartUpScience.C518.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Model_class.True_False_Model;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.activity.Review;
import com.ixnoria.StartUpScience.C518.activity.True_false;

import java.io.Serializable;
import java.util.List;

public class TnfReviewAdapter extends RecyclerView.Adapter<TnfReviewAdapter.ViewHolder> {

    Context context;
    List<True_False_Model> tnfList;
    /**
     * correctAnswer, Index and tf are adapter-wide fields overwritten on every bind, so they hold
     * the most recently bound row's values, not those of any particular row.
     */
    String correctAnswer;
    int Index;
    String tf,type,chapterNumber, chapterName;
    /**
     * Filled from the static Review.sec only at click time, so it carries whatever value that
     * field holds at the moment of the tap.
     */
    int sec;

    public TnfReviewAdapter(Context context, List<True_False_Model> tnfList,String type,String chapterNumber,
                            String chapterName) {
        this.context = context;
        this.tnfList = tnfList;
        this.type = type;
        this.chapterNumber = chapterNumber;
        this.chapterName = chapterName;
    }

    @NonNull
    @Override
    public TnfReviewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.review_item
                        , viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // The question number is the adapter position plus one, so the row at position 0 shows
        // "1." and the row at position 4 shows "5.".
        Index = viewHolder.getAdapterPosition();
        int questiono = Index + 1;

        final True_False_Model clickData = tnfList.get(position);
        correctAnswer = clickData.getAnswer();

        // Compares against the user's answer ignoring case, so a stored answer "T" with a user
        // answer "t" gets like_icon; a null user answer makes equalsIgnoreCase return false and
        // shows dislike_icon.
        if (correctAnswer.equalsIgnoreCase(clickData.getUser_Answer())) {
            viewHolder.imgThumb.setImageResource(R.drawable.like_icon);
        }
        else {
            viewHolder.imgThumb.setImageResource(R.drawable.dislike_icon);
        }

        viewHolder.Qtitle.setText(String.valueOf(questiono) + ".");
        viewHolder.Quest.setText(clickData.getQuestion());
        viewHolder.Atitle.setText("Ans.");
        // The raw answer is set first and replaced below only for "T" or "F", so any other value
        // appears exactly as stored.
        viewHolder.Answer.setText(clickData.getUser_Answer());

        tf = clickData.getUser_Answer();

        if (tf.equalsIgnoreCase("T")) {
            viewHolder.Answer.setText("True");
        } else if (tf.equalsIgnoreCase("F")) {
            viewHolder.Answer.setText("False");
        }

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For any type other than "tnf" the listener does nothing, so those rows ignore
                // taps.
                if (type.equalsIgnoreCase("tnf")){
                    // The position is read again at click time, not captured at bind, so it
                    // reflects where the row sits now if items have moved.
                    Index=viewHolder.getAdapterPosition();
                    final int index=Index;
                    Log.e("Index","==========="+Index);
                    Intent intent = new Intent(view.getContext(), True_false.class);
                    intent.putExtra("mode","review");
                    sec = Review.sec;
                    intent.putExtra("ChapterName",chapterName);
                    intent.putExtra("chapterId",chapterNumber);
                    intent.putExtra("updatedTime",sec);
                    intent.putExtra("Index",index);
                    // The full list is sent so True_false can show every question; the cast
                    // succeeds only if the list's runtime class implements Serializable.
                    intent.putExtra("TFmodel_list",(Serializable) tnfList);
                    view.getContext().startActivity(intent);
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Item ids equal positions, so the row at position 3 has id 3.
     */
    @Override
    public long getItemId(int position) {
        Log.e("getItemId", "==========" + position);
        return position;
    }

    /**
     * Returns whichever position was last written by a bind or a click, not necessarily the row
     * the user tapped.
     */
    public int getIndex() {
        return Index;
    }

    @Override
    public int getItemCount() {
        return tnfList.size();
    }

    /**
     * Caches the row's four text views, its clickable container and its thumb icon, found once
     * when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView Qtitle, Quest, Atitle, Answer;
        LinearLayout container;
        ImageView imgThumb;

        ViewHolder(View v) {
            super(v);
            Qtitle = (TextView) v.findViewById(R.id.qu_title);
            Quest = (TextView) v.findViewById(R.id.quest_review);
            Atitle = (TextView) v.findViewById(R.id.ans_title);
            Answer = (TextView) v.findViewById(R.id.ans_review);
            container = (LinearLayout) v.findViewById(R.id.review_container);
            imgThumb = (ImageView) v.findViewById(R.id.thumb_img);
        }
    }
}
