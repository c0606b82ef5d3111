/*
 * Fills a RecyclerView with one card per Section, built from item_section_view, showing the
 * section name in fixed blue 16sp text and an icon picked by a case-insensitive match on that
 * name. Tapping a card starts NaviagteActivity with the section's fields as extras, then finishes
 * the hosting activity. The list and context come from the constructor, and nothing else in the
 * file changes them.
 */
package com.ixnoria.StartUpScience.C518.Adapter;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Model_class.Section;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.activity.NaviagteActivity;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and, on click, cast to Activity so it can be finished, so it must
     * be an Activity instance or the click throws ClassCastException.
     */
    private Context mContext;
    /**
     * Stored by reference, so later changes to the caller's list show up in getItemCount and
     * binding once the adapter is notified.
     */
    private List<Section> sectionList;

    public SectionAdapter(Context mContext, List<Section> sectionList) {
        this.mContext = mContext;
        this.sectionList = sectionList;
    }

    @NonNull
    @Override
    public SectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing parent lets the row's root layout params resolve, while attachToRoot is false
        // because RecyclerView adds the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_section_view,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionAdapter.ViewHolder holder, int position) {

        // Declared final so the anonymous click listener below can capture this row's Section;
        // each bind installs a fresh listener for the current position.
        final Section section = sectionList.get(position);
        holder.chapterName.setText(section.getSectionName());
        holder.chapterName.setTextColor(Color.parseColor("#0049D6"));
        holder.chapterName.setTextSize(16);

        // Matching ignores case, so "VIDEOS" still gets nav_video; any name not in the chain, such
        // as "Summary", falls through to the same activity icon used for "Activities".
        if (section.getSectionName().equalsIgnoreCase("Activities")){
            holder.imageView.setBackgroundResource(R.drawable.activity);
        }
        else if (section.getSectionName().equalsIgnoreCase("Interesting Facts")){
            holder.imageView.setBackgroundResource(R.drawable.interestingfacts);
        }
        else if (section.getSectionName().equalsIgnoreCase("Test your Knowledge")){
            holder.imageView.setBackgroundResource(R.drawable.quickquiz);
        }
        else if (section.getSectionName().equalsIgnoreCase("Terms to know")){
            holder.imageView.setBackgroundResource(R.drawable.terms_to_know);
        }
        else if (section.getSectionName().equalsIgnoreCase("Infographics")){
            holder.imageView.setBackgroundResource(R.drawable.canvas);
        }
        else if (section.getSectionName().equalsIgnoreCase("Download and practise")){
            holder.imageView.setBackgroundResource(R.drawable.downloadnpractise);
        }
        else if (section.getSectionName().equalsIgnoreCase("Videos")){
            holder.imageView.setBackgroundResource(R.drawable.nav_video);
        }
        else if (section.getSectionName().equalsIgnoreCase("At a Glance")){
            holder.imageView.setBackgroundResource(R.drawable.ataglance1);
        }
        else {
            holder.imageView.setBackgroundResource(R.drawable.activity);
        }
        // The click is taken on the whole card rather than on the text or the image.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), NaviagteActivity.class);
                intent.putExtra("SectionName", section.getSectionName());
                intent.putExtra("SectionId", section.getSectionId());
                intent.putExtra("Chap_no", section.getChap_no());
                intent.putExtra("ChapterTitle", section.getChapterTitle());
                intent.putExtra("ChapterName", section.getChapterNumber());
                intent.putExtra("flagb", "section");
                // The new screen is started from the clicked view's context, and then the
                // adapter's Activity is finished, so Back from NaviagteActivity does not return to
                // this list.
                view.getContext().startActivity(intent);
                ((Activity)mContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return sectionList.size();
    }

    /**
     * Holds the three child views found once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        CardView cardView;
        TextView chapterName;
        ImageView imageView;

        ViewHolder(View v) {
            super(v);
            cardView = (CardView)v.findViewById(R.id.chapter_layout) ;
            chapterName = (TextView) v.findViewById(R.id.txt_chapter);
            imageView = (ImageView)v.findViewById(R.id.img_chapter);
        }
    }
}
