/*
 * Lists multiple-choice answers for review, one row per QuestionModeldata, showing each question
 * and user answer as text or as an image loaded with Picasso, plus a like or dislike icon. Binding
 * runs in a fixed order, answer view, question view, verdict, then number and texts, and the later
 * steps overwrite text set by the earlier ones. When type is "mcq" in any case, tapping a row
 * opens New_mcq in review mode at that row with the whole list and closes the current screen.
 * Index is shared by all rows, and getIndex returns whichever bind or tap wrote it last.
 */
package com.ixnoria.StartUpScience.C518.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnoria.StartUpScience.C518.Model_class.QuestionModeldata;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.activity.New_mcq;
import com.ixnoria.StartUpScience.C518.activity.Review;

import java.io.Serializable;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {

    private Context context;
    List<QuestionModeldata> reviewList;
    int Index;
    String correctAnswer,type;
    int sec;
    String chapterNumber,chapterName;

    public ReviewAdapter(Context context, List<QuestionModeldata> reviewList,String type, int sec,String chapterNumber,String chapterName) {
        this.context = context;
        this.reviewList = reviewList;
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
        final QuestionModeldata item = reviewList.get(position);

        // A scratch field rewritten on every bind; it holds the correct answer of the row bound
        // most recently.
        correctAnswer = item.getQ_ans();

        //answer
        if (item.getUser_Answer().contains("assets")){
            // Reached when the user answer contains "assets": the answer is treated as an image
            // path appended to the fixed server base, for example "assets/a.png", loaded into
            // imgReviewAns, and both text views are hidden.
            holder.Quest.setVisibility(View.GONE);
            holder.Answer.setVisibility(View.GONE);
            holder.imgReviewAns.setVisibility(View.VISIBLE);
            String image = "https://www.content-server.example/"+item.getUser_Answer();

            // Picasso loads asynchronously, so the image can appear after binding has returned.
            Picasso.with(holder.imgReviewAns.getContext()).load(image).into(holder.imgReviewAns);


        } else {
            // The image view is hidden again here because a recycled row may still show an earlier
            // image answer.
            holder.imgReviewAns.setVisibility(View.GONE);
            holder.Answer.setVisibility(View.VISIBLE);
            holder.Answer.setText(item.getUser_Answer());
        }


        //question
        if (!item.getImg_url().equalsIgnoreCase("") && !item.getImg_url().equalsIgnoreCase("no")){
            // Reached when img_url is neither empty nor "no" in any case, and a null img_url
            // throws NullPointerException first. This block runs after the answer block, so it
            // decides Quest's visibility: an image answer with img_url "no" leaves the question
            // text visible.
            holder.Quest.setVisibility(View.GONE);
            holder.imgQuestion.setVisibility(View.VISIBLE);
            String imgUrl = "https://www.content-server.example/" + item.getImg_url();

            Picasso.with(holder.imgQuestion.getContext()).load(imgUrl).into(holder.imgQuestion);

        } else {
            holder.imgQuestion.setVisibility(View.GONE);
            holder.Quest.setVisibility(View.VISIBLE);
            holder.Quest.setText(item.getQuestion());
        }

        //get correct or wrong answer
        if (correctAnswer.equalsIgnoreCase(item.getUser_Answer())) {
            // For image answers this compares the stored path with the correct answer, so the row
            // counts as right only when both strings match ignoring case.
            holder.imgThumb.setImageResource(R.drawable.like_icon);
        } else {
            holder.imgThumb.setImageResource(R.drawable.dislike_icon);
        }

        //number
        Index = holder.getAdapterPosition();
        int num =Index + 1;
        holder.Qtitle.setText(String.valueOf(num) + ".");
        // This replaces the plain text set above with the question parsed as HTML, so tags such as
        // <b> render; it does not change visibility.
        holder.Quest.setText(Html.fromHtml(item.getQuestion()));


        //answer
        holder.Atitle.setText("Ans.");
        // The answer text is set again on every row; in the image case the view stays gone, so
        // this text is not seen.
        holder.Answer.setText(item.getUser_Answer());


        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //intent to New_mcq in review mode
                if (type.equalsIgnoreCase("mcq")) {

                    // The position is read at tap time, so it matches the row's current place in
                    // the list.
                    Index = holder.getAdapterPosition();
                    Log.e("Index", "===========" + Index);
                    Intent i = new Intent(view.getContext(), New_mcq.class);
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
                    // ClassCastException; the whole list is sent with Index.
                    i.putExtra("mcqmodel_list", (Serializable) reviewList);

                    view.getContext().startActivity(i);
                    ((Activity)context).finish();
                }
            }
        });


    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when it moves; each call also writes an
        // error-level log line.
        Log.e("getItemId","=========="+position);
        return position;
    }

    /**
     * Returns the position last written into Index by a bind or a tap, not a stored selection.
     */
    public int getIndex(){
        return Index;
    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }

    /**
     * Caches the row views, including separate image views for the question and the answer.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView Qtitle, Quest, Atitle, Answer;
        LinearLayout container;
        ImageView imgQuestion,imgReviewAns,imgThumb;

        public ViewHolder(View itemView) {
            super(itemView);

            Qtitle = itemView.findViewById(R.id.qu_title);
            Quest = itemView.findViewById(R.id.quest_review);
            Atitle = itemView.findViewById(R.id.ans_title);
            Answer = itemView.findViewById(R.id.ans_review);
            imgQuestion = itemView.findViewById(R.id.quest_review_image);
            container = itemView.findViewById(R.id.review_container);
            imgReviewAns = itemView.findViewById(R.id.ans_review_image);
            imgThumb = itemView.findViewById(R.id.thumb_img);


        }

    }
}
