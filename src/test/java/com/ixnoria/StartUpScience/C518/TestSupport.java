/*
 * Helpers the tests share for two jobs: stepping Robolectric's paused main looper while real
 * threads such as Volley's work, and following the screens the app starts. await alternates looper
 * time with real sleeps until a condition holds. next takes the next started intent and builds
 * that activity from it. tile opens NaviagteActivity for a fixed section and clicks one tile, only
 * peeking at the resulting intent so that open() can hand it on to next(). row forces a layout so
 * that view holders exist before a row is read or clicked.
 */
package com.ixnoria.StartUpScience.C518;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Database.MyDbHandler;
import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.activity.ChapterActivity;
import com.ixnoria.StartUpScience.C518.activity.NaviagteActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: waiting for the stand-in server's answers and following started screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper (Volley answers, postDelayed, timers) until cond holds; fails after ~10 s. */
    public static void await(BooleanSupplier cond) {
        // The deadline is wall-clock time, not looper time. The condition is checked first, so a
        // condition that is already true returns without advancing the clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached within 10 s");
            }
            // Each round moves the looper clock 50 ms forward, which runs delayed tasks that come
            // due. The real 20 ms sleep gives background threads time to post their results to the
            // looper.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Runs anything posted during the round that made the condition true.
        shadowOf(getMainLooper()).idle();
    }

    /** Asserts that the next started screen is {@code type} and builds it from that intent. */
    public static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the intent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The session ChapterActivity leaves behind on the way to a section's tiles (data file user 101, class 5/2/2). */
    public static void signedInReader() {
        // Each value goes through a UserModel on the application, and screens built later read it
        // back the same way, as WalkTest reads the user id through a new UserModel.
        Application app = RuntimeEnvironment.getApplication();
        UserModel user = new UserModel(app);
        user.setClassCode("5");
        user.setSeriesCode("2");
        user.setSubjectCode("2");
        user.setUserId("101");
        // Set by ChapterActivity on the way to the tiles.
        ChapterActivity.myDbHandler = new MyDbHandler(app);
    }

    /** Opens section 21 of chapter 11 as SectionActivity does, taps the tile with this label; the intent it starts. */
    public static Intent tile(String label) {
        Application app = RuntimeEnvironment.getApplication();
        // The extras name chapter 11 and section 21, and give the chapter's name and title.
        Intent intent = new Intent(app, NaviagteActivity.class).putExtra("Chap_no", "11").putExtra("SectionId", "21")
                .putExtra("ChapterName", "Chapter 1").putExtra("ChapterTitle", "Plants Around Us");
        NaviagteActivity tiles = Robolectric.buildActivity(NaviagteActivity.class, intent).setup().get();
        RecyclerView grid = tiles.findViewById(R.id.nav_recycler);
        // The adapter can be empty until its data arrives, so the count is awaited before any
        // label is read.
        await(() -> grid.getAdapter().getItemCount() > 0);
        List<String> labels = new ArrayList<>();
        // Labels are gathered in adapter order, and row() lays out each position before it is
        // read.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            labels.add(text(row(grid, i), R.id.txt_chapter));
        }
        if (!labels.contains(label)) {
            throw new AssertionError("no tile " + label);
        }
        // indexOf picks the first tile with the label, so with duplicate labels only the first one
        // is tapped. The click goes to chapter_layout inside the row.
        row(grid, labels.indexOf(label)).findViewById(R.id.chapter_layout).performClick();
        // peek leaves the intent queued, so a later next() still receives it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).peekNextStartedActivity();
    }

    /** Taps the tile with this label and builds the screen it starts, which must be {@code screen}. */
    public static <T extends Activity> T open(String label, Class<T> screen) {
        // The returned intent is not needed here because it stays queued for next().
        tile(label);
        return next(screen);
    }

    /** The laid-out row of a list (the adapters read the holder's position on click). */
    public static View row(RecyclerView list, int pos) {
        // The list is measured exactly at 480 by 4000 px and laid out, so every position that fits
        // is attached. findViewHolderForAdapterPosition gives null for a position that is not laid
        // out, and reading itemView then throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * The view with this id must be a TextView, otherwise the cast throws.
     */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        // Searches the activity's whole window, decor included.
        return text(a.getWindow().getDecorView(), id);
    }
}
