/*
 * Lists fill-in-the-blank answers for review, one row per Fill_blankModel, with the question
 * number, the question text, the user's answer and a like or dislike icon. When the adapter's type
 * is "fill" in any case, a tap on a row opens Filltheblanks in review mode at that row and closes
 * the current screen. Index and sec are shared by all rows and rewritten on each bind or tap, so
 * they hold only the latest value.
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

import com.ixnoria.StartUpScience.C518.Model_class.Fill_blankModel;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.activity.Filltheblanks;
import com.ixnoria.StartUpScience.C518.activity.Review;

import java.io.Serializable;
import java.util.List;

public class FillReviewAdapter extends RecyclerView.Adapter<FillReviewAdapter.ViewHolder> {

    private Context context;
    List<Fill_blankModel> fillList;
    int Index;
    String correctAnswer, type,question;
    int sec,storedValue;
    String chapterNumber,chapterName;

    public FillReviewAdapter(Context context, List<Fill_blankModel> fillList, String type, int sec, String chapterNumber, String chapterName) {
        this.context = context;
        this.fillList = fillList;
        this.type = type;
        this.sec = sec;
        this.chapterNumber = chapterNumber;
        this.chapterName = chapterName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.review_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Fill_blankModel item = fillList.get(position);

        correctAnswer = item.getAnswer();

        // Marking ignores case, so a stored answer "Cell" and a user answer "cell" show the like
        // icon; a null user answer counts as wrong, while a null stored answer throws
        // NullPointerException.
        if (correctAnswer.equalsIgnoreCase(item.getUserAns())) {
            holder.imgThumb.setImageResource(R.drawable.like_icon);
        } else {
            holder.imgThumb.setImageResource(R.drawable.dislike_icon);
        }

        //number
        Index = holder.getAdapterPosition();
        // Numbers are the holder's adapter position plus one, so the third row reads "3.".
        int num =Index + 1;
        holder.Qtitle.setText(String.valueOf(num) + ".");
        question = item.getQuetion();
        // The "<@br>" marker in stored question text becomes a real line break, so "A<@br>B" shows
        // on two lines.
        question = question.replace("<@br>", "\n");
        holder.Quest.setText(question);


        //answer
        holder.Atitle.setText("Ans.");
        holder.Answer.setText(item.getUserAns());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //intent to Filltheblanks in review mode
                if (type.equalsIgnoreCase("fill")) {

                    // The position is read again at tap time rather than kept from binding, so it
                    // matches the row's current place in the list.
                    Index = holder.getAdapterPosition();
                    Log.e("Index", "===========" + Index);
                    Intent i = new Intent(view.getContext(), Filltheblanks.class);
                    i.putExtra("mode", "review");
                    i.putExtra("Index", Index);
                    // The time passed on is the static Review.sec read at tap time, which replaces
                    // the value given to the constructor.
                    sec = Review.sec;

                    i.putExtra("ChapterName",chapterName);
                    i.putExtra("chapterId",chapterNumber);
                    i.putExtra("updatedTime", sec);
                    Log.e("updatedTime", "========" + sec);

                    // The cast needs the list object to implement Serializable, else it throws
                    // ClassCastException; the whole list is sent along with Index, not just the
                    // tapped item.
                    i.putExtra("fill_list", (Serializable) fillList);

                    view.getContext().startActivity(i);
                    ((Activity)context).finish();
                }
            }
        });


    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an item's id changes when it moves in the list.
        return position;
    }

    @Override
    public int getItemCount() {
        return fillList.size();
    }

    /**
     * Caches the row views: imgThumb shows the verdict and container takes the tap.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView Qtitle, Quest, Atitle, Answer;
        LinearLayout container;
        ImageView imgThumb;

        public ViewHolder(View itemView) {
            super(itemView);

            Qtitle = itemView.findViewById(R.id.qu_title);
            Quest = itemView.findViewById(R.id.quest_review);
            Atitle = itemView.findViewById(R.id.ans_title);
            Answer = itemView.findViewById(R.id.ans_review);
            container = itemView.findViewById(R.id.review_container);
            imgThumb = itemView.findViewById(R.id.thumb_img);

        }

    }
}
