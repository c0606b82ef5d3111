/*
 * Shows each NavigationModel of the list as a card with an icon and a label chosen from its type,
 * and reports taps to a NavigateInterface callback. onBindViewHolder first resets the icon and
 * sets the stored label; a branch whose type matches then sets its drawable and, when the stored
 * label is the text "null", swaps in a string resource. A tap hands the raw type and label to
 * navType, so what the tap does is decided by the callback's owner, not here.
 */
package com.ixnoria.StartUpScience.C518.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Interfaces.NavigateInterface;
import com.ixnoria.StartUpScience.C518.Model_class.NavigationModel;
import com.ixnoria.StartUpScience.C518.R;

import java.util.ArrayList;
import java.util.List;

public class NavigateAdapter extends RecyclerView.Adapter<NavigateAdapter.ViewHolder> {

    private Context mContext;
    private List<NavigationModel> navList = new ArrayList<>();
    /**
     * Receives every tap through navType; it is kept as given, so it has to be non-null by the
     * time a card is tapped.
     */
    private NavigateInterface navigateInterface;

    public NavigateAdapter(Context mContext, List<NavigationModel> navList, NavigateInterface navigateInterface) {
        this.mContext = mContext;
        this.navList = navList;
        this.navigateInterface = navigateInterface;
    }

    @NonNull
    @Override
    public NavigateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_section_view,viewGroup,false);

        int sectionHeight = mContext.getResources().getDimensionPixelSize(R.dimen.section_height);
        int layoutHeight = mContext.getResources().getDimensionPixelSize(R.dimen.section_layout);
        int sectionCardWidth = mContext.getResources().getDimensionPixelSize(R.dimen.section_cardview);
        int sectionImage = mContext.getResources().getDimensionPixelSize(R.dimen.section_image);
        int sectionText = mContext.getResources().getDimensionPixelSize(R.dimen.section_text);

        return new NavigateAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigateAdapter.ViewHolder viewHolder, int i) {
        final NavigationModel navigateModel = navList.get(i);

        // Colour and size are set on every bind; setTextSize takes scaled pixels, so 16 here means
        // 16sp.
        viewHolder.chapterName.setTextColor(Color.parseColor("#822700"));
        viewHolder.chapterName.setTextSize(16);

        // Each type is tested by its own if, not else-if, and matching ignores case, so "MCQ"
        // matches "mcq". A type matching none of the branches shows no image and its label, not
        // what a recycled card showed before. A null type throws NullPointerException.
        viewHolder.imageView.setBackgroundResource(0);
        // All type literals below differ even when case is ignored, so any type reaches at most
        // one branch; the text set here stays unless that branch finds the label "null".
        viewHolder.chapterName.setText(navigateModel.getLabel());
        // "tnf" rows get the truefalse icon and, for a "null" label, the txt_tnf string.
        if (navigateModel.getType().equalsIgnoreCase("tnf")) {
            viewHolder.imageView.setBackgroundResource(R.drawable.truefalse);
            // This compares text, not a null reference: only a label spelled "null", in any case,
            // is replaced, while an actual null label throws NullPointerException inside any
            // matched branch.
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.truefalse);
                viewHolder.chapterName.setText(R.string.txt_tnf);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }
        // "notes" rows get the downloadnpractise icon and, for a "null" label, the txt_notes
        // string.
        if (navigateModel.getType().equalsIgnoreCase("notes")) {
            viewHolder.imageView.setBackgroundResource(R.drawable.downloadnpractise);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.downloadnpractise);
                viewHolder.chapterName.setText(R.string.txt_notes);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }

        }

        // "fib" rows get the fillintheblanks icon and, for a "null" label, the txt_fill string.
        if (navigateModel.getType().equalsIgnoreCase("fib")) {
            viewHolder.imageView.setBackgroundResource(R.drawable.fillintheblanks);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.fillintheblanks);
                viewHolder.chapterName.setText(R.string.txt_fill);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }
        // Example: type "MCQ" with label "null" matches here, shows the mcq icon and the txt_mcqs
        // string; the same type with label "Quiz 1" shows the mcq icon and "Quiz 1".
        if (navigateModel.getType().equalsIgnoreCase("mcq")) {
            viewHolder.imageView.setBackgroundResource(R.drawable.mcq);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.mcq);
                viewHolder.chapterName.setText(R.string.txt_mcqs);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }

        // "mch" rows get the match icon and, for a "null" label, the txt_matching string.
        if (navigateModel.getType().equalsIgnoreCase("mch")) {
            viewHolder.imageView.setBackgroundResource(R.drawable.match);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.match);
                viewHolder.chapterName.setText(R.string.txt_matching);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }

        // "audio" and "Listening" share one branch, so both look the same on screen, but navType
        // still receives the type as stored.
        if (navigateModel.getType().equalsIgnoreCase("audio") || navigateModel.getType().equalsIgnoreCase("Listening")){
            viewHolder.imageView.setBackgroundResource(R.drawable.audio);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.audio);
                viewHolder.chapterName.setText(R.string.audio);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }

        // "vid" rows get the animated_video icon and, for a "null" label, the video string.
        if (navigateModel.getType().equalsIgnoreCase("vid")){
            viewHolder.imageView.setBackgroundResource(R.drawable.animated_video);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.animated_video);
                viewHolder.chapterName.setText(R.string.video);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }

        // "typing" rows get the typing icon and, for a "null" label, the typing string.
        if (navigateModel.getType().equalsIgnoreCase("typing")){
            viewHolder.imageView.setBackgroundResource(R.drawable.typing);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.typing);
                viewHolder.chapterName.setText(R.string.typing);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }

        // "canvas" rows get the canvas icon and, for a "null" label, the txt_can string.
        if (navigateModel.getType().equalsIgnoreCase("canvas")){
            viewHolder.imageView.setBackgroundResource(R.drawable.canvas);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.canvas);
                viewHolder.chapterName.setText(R.string.txt_can);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }

        // "srt" rows get the shrtans icon and, for a "null" label, the txt_srt string.
        if (navigateModel.getType().equalsIgnoreCase("srt")){
            viewHolder.imageView.setBackgroundResource(R.drawable.shrtans);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.shrtans);
                viewHolder.chapterName.setText(R.string.txt_srt);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }

        // "parichay" rows get the instantnotes1 icon and, for a "null" label, the txt_parichay
        // string.
        if (navigateModel.getType().equalsIgnoreCase("parichay")){
            viewHolder.imageView.setBackgroundResource(R.drawable.instantnotes1);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.instantnotes1);
                viewHolder.chapterName.setText(R.string.txt_parichay);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }

        // Case is ignored here too, so "imgans" matches; these rows get the imgans icon and, for a
        // "null" label, the txt_ttk string.
        if (navigateModel.getType().equalsIgnoreCase("ImgAns")){
            viewHolder.imageView.setBackgroundResource(R.drawable.imgans);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.imgans);
                viewHolder.chapterName.setText(R.string.txt_ttk);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }

        // "writing" rows get the interestingfacts icon and, for a "null" label, the txt_drag
        // string.
        if (navigateModel.getType().equalsIgnoreCase("writing")){
            viewHolder.imageView.setBackgroundResource(R.drawable.interestingfacts);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.interestingfacts);
                viewHolder.chapterName.setText(R.string.txt_drag);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }

        // "rearwo" shares the match icon with "mch" and "imgtext"; only the fallback string,
        // txt_rearrange, tells them apart.
        if (navigateModel.getType().equalsIgnoreCase("rearwo")){
            viewHolder.imageView.setBackgroundResource(R.drawable.match);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.match);
                viewHolder.chapterName.setText(R.string.txt_rearrange);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }


        // "imgtext" also uses the match icon, with txt_terms as its fallback string.
        if (navigateModel.getType().equalsIgnoreCase("imgtext")){
            viewHolder.imageView.setBackgroundResource(R.drawable.match);
            if (navigateModel.getLabel().equalsIgnoreCase("null")){
                viewHolder.imageView.setBackgroundResource(R.drawable.match);
                viewHolder.chapterName.setText(R.string.txt_terms);
            } else {
                viewHolder.chapterName.setText(navigateModel.getLabel());
            }
        }

        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type and label are read from the captured model at tap time and passed
                // unchanged, so a "null" label arrives as the text "null", not as the resource
                // text shown on the card.
                navigateInterface.navType(navigateModel.getType(),navigateModel.getLabel());
            }

        });

    }

    @Override
    public int getItemCount() {
        return navList.size();
    }

    /**
     * Caches the card, its label and its icon once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView chapterName;
        CardView cardView;
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.chapter_layout);
            chapterName = (TextView)itemView.findViewById(R.id.txt_chapter);
            imageView = (ImageView)itemView.findViewById(R.id.img_chapter);

        }
    }

}
