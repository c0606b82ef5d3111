/*
 * Builds a fixed list of three slides in code and shows them in a ViewPager through an inner
 * PagerAdapter with a cube page transform. It leaves for ChapterActivity either from the last
 * slide's Next or from Skip. slideList is the one source for both the adapter's page count and the
 * Next button's end test, so adding a slide needs no other change.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Model_class.ContentModel;
import com.ixnoria.StartUpScience.C518.R;
import com.ixnoria.StartUpScience.C518.Utils.CubeTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A few introduction slides turned like cube faces. Next moves on; after the last slide, or on
 * Skip, ChapterActivity opens and this screen finishes.
 */
public class IntroSliderActivity extends AppCompatActivity {

    ViewPager viewPager;
    Button btnNext, btnSkip;
    List<ContentModel> slideList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_slider);

        // Each ContentModel gives a slide's text, background colour and drawable.
        slideList = new ArrayList<>();
        slideList.add(new ContentModel("Learn science chapter by chapter", Color.parseColor("#3387BB"), R.drawable.applogo));
        slideList.add(new ContentModel("Watch, listen and read each section", Color.parseColor("#0049D6"), R.drawable.nav_video));
        slideList.add(new ContentModel("Test your knowledge with quizzes", Color.parseColor("#822700"), R.drawable.quickquiz));

        viewPager = findViewById(R.id.intro_pager);
        // true asks the ViewPager to draw pages in reverse order, which matters when a transform
        // makes them overlap.
        viewPager.setPageTransformer(true, new CubeTransformer());
        viewPager.setAdapter(new SliderAdapter());

        btnNext = findViewById(R.id.btn_intro_next);
        btnSkip = findViewById(R.id.btn_intro_skip);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three slides, Next on page 1 gives 2 and the pager moves. On page 2 it
                // gives 3, which is not below 3, so the chapters open.
                int next = viewPager.getCurrentItem() + 1;
                if (next < slideList.size()) {
                    viewPager.setCurrentItem(next);
                } else {
                    openChapters();
                }
            }
        });
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChapters();
            }
        });
    }

    /**
     * Finishing here keeps the intro out of the back stack, so Back from ChapterActivity does not
     * return to it.
     */
    private void openChapters() {
        startActivity(new Intent(IntroSliderActivity.this, ChapterActivity.class));
        finish();
    }

    /**
     * One page per ContentModel: its colour as background, its image and its text.
     */
    class SliderAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ContentModel slide = slideList.get(position);
            // Inflated without attaching and then added by hand, since instantiateItem must put
            // the page into the container itself.
            View layout = LayoutInflater.from(IntroSliderActivity.this).inflate(R.layout.intro_slide, container, false);
            layout.setBackgroundColor(slide.getContentColor());
            ((ImageView) layout.findViewById(R.id.img_slide)).setImageResource(slide.getContentImage());
            ((TextView) layout.findViewById(R.id.txt_slide)).setText(slide.getContentName());
            container.addView(layout);
            // The page view is its own key, which is why isViewFromObject is a plain identity
            // test.
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // Removes the view that instantiateItem added, so pages the pager drops do not pile up
            // in the container.
            container.removeView((View) view);
        }

        @Override
        public int getCount() {
            return slideList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }
}
