/*
 * Shows each Chapter of the given list as a card with its number and title in one fixed blue, and
 * opens SectionActivity for that chapter when the card is tapped. onCreateViewHolder inflates the
 * card, onBindViewHolder fills it and sets its click listener, and getItemCount bounds the
 * positions by the list size. The list reference is kept as given, so changes to it show only
 * after the adapter is notified.
 */
package com.ixnoria.StartUpScience.C518.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Model_class.Chapter;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.activity.SectionActivity;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ViewHolder> {

    private Context mContext;
    private List<Chapter> chapterList = new ArrayList<>();
    /**
     * Holds the name of the chapter bound most recently; each bind overwrites it, so it does not
     * belong to any one row.
     */
    String chapterCName;


    public ChapterAdapter(Context mContext, List<Chapter> chapterList){
        this.mContext = mContext;
        this.chapterList = chapterList;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.new_chapter_view,viewGroup,false);

        int chapterWidth = mContext.getResources().getDimensionPixelSize(R.dimen.chapter_width);
        int chapterImageWidth = mContext.getResources().getDimensionPixelSize(R.dimen.chapter_card_width);

        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final Chapter chapter = chapterList.get(i);

        viewHolder.cardView.setBackgroundResource(R.drawable.tag);
        chapterCName = chapter.getcName();

        // The number shown is the second whitespace-separated token of the name, so the name needs
        // at least two tokens and no leading space: "Chapter 3" splits to ["Chapter", "3"] and
        // shows "3", " Chapter 3" shows "Chapter", and "Chapter" alone throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = chapterCName.split("\\s+"); //split all white space
        viewHolder.chapternumber.setText(parts[1]);
        viewHolder.chapternumber.setTextColor(Color.parseColor("#3387BB"));
        viewHolder.chapterTitle.setText(chapter.getChapteName());
        viewHolder.chapterTitle.setTextColor(Color.parseColor("#3387BB"));

        // The listener reads the row's own final chapter, not the shared chapterCName field, so a
        // tap opens the chapter drawn on that card even after other rows are bound.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Call Next Screen

                Intent i = new Intent(v.getContext(), SectionActivity.class);
                i.putExtra("ChapterName", chapter.getcName());
                i.putExtra("ChapterId", chapter.getcId());
                i.putExtra("ChapterTitle", chapter.getChapteName());
                // After SectionActivity starts, the hosting screen is closed; the cast needs the
                // adapter's context to be an Activity, else it throws ClassCastException.
                v.getContext().startActivity(i);
                ((Activity)mContext).finish();
            }
        });


    }

    @Override
    public int getItemCount() {
        return chapterList.size();
    }


    /**
     * Looks up the card's views once per inflated row, so binding a recycled row does no view
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView chapterName,chapternumber,chapterTitle;
        CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.chapter_layout);
            chapternumber = itemView.findViewById(R.id.txt_chapter_num);
            chapterTitle = itemView.findViewById(R.id.txt_chapter_title);
            chapterName = itemView.findViewById(R.id.txt_chapter);
        }
    }
}
