/*
 * Robolectric tests for the reading path: intro slides, the chapter list, a chapter's sections, a
 * section's content tiles, the navigation drawer, feedback and the exit question. They run the
 * real activities against the local stub server and wait with await for Volley answers. They check
 * three kinds of outcome: what each endpoint received, what the lists' adapters bind, and what the
 * activities write to the local database through MyDbHandler. Rows are bound through the adapter
 * directly, so checks do not depend on layout passes. Failure paths are reached by turning the
 * network off or by pointing requests at an address where nothing listens.
 */
package com.ixnoria.StartUpScience.C518;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixnoria.StartUpScience.C518.Database.MyDbHandler;
import com.ixnoria.StartUpScience.C518.Model_class.NavigationModel;
import com.ixnoria.StartUpScience.C518.Model_class.Section;
import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.activity.AboutUs;
import com.ixnoria.StartUpScience.C518.activity.ChapterActivity;
import com.ixnoria.StartUpScience.C518.activity.CustomDialog;
import com.ixnoria.StartUpScience.C518.activity.FeedbackActivity;
import com.ixnoria.StartUpScience.C518.activity.IntroSliderActivity;
import com.ixnoria.StartUpScience.C518.activity.NaviagteActivity;
import com.ixnoria.StartUpScience.C518.activity.SectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.ixnoria.StartUpScience.C518.TestSupport.await;
import static com.ixnoria.StartUpScience.C518.TestSupport.text;
import static com.ixnoria.StartUpScience.C518.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Intro, chapters, sections, content types, the drawer, feedback and leaving (stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        // Clearing keeps received() per test, so get(0) is this test's first request to an
        // endpoint.
        StubServer.clearReceived();
        app = RuntimeEnvironment.getApplication();
    }

    /** Binds row {@code pos} of the list's adapter to a fresh holder (the grid need not be laid out). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Asking for the row's view type lets adapters with several kinds of row build the
        // matching holder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    private static int count(RecyclerView list) {
        // Uses the adapter's count rather than child views, which stay empty while nothing is laid
        // out.
        return list.getAdapter().getItemCount();
    }

    @Test
    public void introThenChaptersSectionsAndContentTilesWithTheirCachedRows() {
        IntroSliderActivity skipped = Robolectric.buildActivity(IntroSliderActivity.class).setup().get();
        // Skip leaves straight from the first slide.
        skipped.findViewById(R.id.btn_intro_skip).performClick();
        assertTrue(skipped.isFinishing());
        assertEquals(ChapterActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        IntroSliderActivity intro = Robolectric.buildActivity(IntroSliderActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        int slides = pager.getAdapter().getCount();
        assertTrue(slides >= 2);
        // Each Next before the last slide turns one page and starts nothing; with three slides,
        // two clicks reach page 2 and the third opens the chapters.
        for (int i = 1; i < slides; i++) {
            intro.findViewById(R.id.btn_intro_next).performClick();
            assertEquals(i, pager.getCurrentItem());
            // Peeking keeps the started-activity queue intact for the next() below.
            assertNull(shadowOf(app).peekNextStartedActivity());
        }
        intro.findViewById(R.id.btn_intro_next).performClick();
        assertTrue(intro.isFinishing());
        ChapterActivity chapters = next(ChapterActivity.class);

        // Chapters of class 5, series 2, sub 2: the card shows the second word of the name and the title.
        RecyclerView chapterList = chapters.findViewById(R.id.chapter_list);
        // The stub's chapter list for these codes has two entries.
        await(() -> count(chapterList) == 2);
        Map<String, String> asked = StubServer.received("chapter.php").get(0);
        // The query values are compared in the order class, series, sub.
        assertEquals(Arrays.asList("5", "2", "2"), Arrays.asList(asked.get("class"), asked.get("series"), asked.get("sub")));
        // Row 1 is bound before row 0; each call builds a fresh holder, so the order does not
        // matter.
        View card2 = row(chapterList, 1);
        assertEquals("2", text(card2, R.id.txt_chapter_num));
        assertEquals("Animals and Their Homes", text(card2, R.id.txt_chapter_title));
        View card1 = row(chapterList, 0);
        assertEquals("1", text(card1, R.id.txt_chapter_num));
        assertEquals("Plants Around Us", text(card1, R.id.txt_chapter_title));
        card1.findViewById(R.id.chapter_layout).performClick();
        // Picking a chapter closes the chapter list as the section screen opens.
        assertTrue(chapters.isFinishing());
        SectionActivity sections = next(SectionActivity.class);
        // The chapter id is handed on as a string extra.
        assertEquals("11", sections.getIntent().getStringExtra("ChapterId"));

        // Sections of chapter 11, each with the icon for its name, each written to the category table.
        assertEquals("Chapter 1", text(sections.getWindow().getDecorView(), R.id.title));
        assertEquals("Plants Around Us", text(sections.getWindow().getDecorView(), R.id.chaptername));
        RecyclerView sectionList = sections.findViewById(R.id.section_list);
        // Waits for all eight sections before comparing them with the database.
        await(() -> count(sectionList) == 8);
        assertEquals("11", StubServer.received("category.php").get(0).get("chapter"));
        View videos = row(sectionList, 2);
        assertEquals("Videos", text(videos, R.id.txt_chapter));
        // getCreatedFromResId tells which drawable resource the icon's background was built from.
        assertEquals(R.drawable.nav_video,
                shadowOf(videos.findViewById(R.id.img_chapter).getBackground()).getCreatedFromResId());
        List<Section> stored = new MyDbHandler(app).getSection("11");
        assertEquals(8, stored.size());
        // Database rows come back in the same order as the list, each tied to chapter 11.
        for (int i = 0; i < 8; i++) {
            assertEquals(text(row(sectionList, i), R.id.txt_chapter), stored.get(i).getSectionName());
            assertEquals("11", stored.get(i).getChap_no());
        }
        assertEquals("21", stored.get(0).getSectionId());
        View quiz = row(sectionList, 0);
        assertEquals("Test your Knowledge", text(quiz, R.id.txt_chapter));
        // The first row leads to the tile screen and closes the sections.
        quiz.findViewById(R.id.chapter_layout).performClick();
        assertTrue(sections.isFinishing());
        NaviagteActivity tiles = next(NaviagteActivity.class);
        assertEquals("21", tiles.getIntent().getStringExtra("SectionId"));
        // Both the section id and the chapter number travel to the tile screen.
        assertEquals("11", tiles.getIntent().getStringExtra("Chap_no"));

        // One tile per known type with the server's label; only mcq, tnf, fib and mch are cached.
        RecyclerView grid = tiles.findViewById(R.id.nav_recycler);
        // Waits for any tile; the exact list is compared below.
        await(() -> count(grid) > 0);
        Map<String, String> typeQuery = StubServer.received("type.php").get(0);
        assertEquals("11", typeQuery.get("chapter"));
        assertEquals("21", typeQuery.get("category"));
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < count(grid); i++) {
            labels.add(text(row(grid, i), R.id.txt_chapter));
        }
        // Twelve tiles, in the server's order.
        assertEquals(Arrays.asList("Quick Quiz", "True or False", "Fill in the Blanks", "Match the Following",
                "Listen", "Watch", "Type the Answer", "Picture Words", "Draw", "Short Answer", "Introduction",
                "Name the Picture"), labels);
        // Each stored row keeps series 2 and the chapter and category it came from.
        List<String> types = new ArrayList<>();
        for (NavigationModel nav : new MyDbHandler(app).getNav("11", "21")) {
            assertEquals("2", nav.getSeries());
            assertEquals("11", nav.getChap_id());
            assertEquals("21", nav.getCat_id());
            types.add(nav.getType());
        }
        assertEquals(Arrays.asList("mcq", "tnf", "fib", "mch"), types);
    }

    @Test
    public void offlineChaptersShowTheDialogAndAskNothing() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ChapterActivity chapters = Robolectric.buildActivity(ChapterActivity.class).setup().get();
        // The dialog appears during setup itself, before any wait.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.internet_error_name), shadowOf(dialog).getMessage().toString());
        // Running the main looper for a second lets any delayed work run before the check that
        // nothing was requested.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(StubServer.received("chapter.php").isEmpty());
        assertEquals(0, count(chapters.findViewById(R.id.chapter_list)));
    }

    @Test
    public void aSectionWithoutTypesShowsDataNotFound() {
        // The class, series and subject codes are stored first, as a signed-in reader would have
        // them.
        new UserModel(app).setClassCode("5");
        new UserModel(app).setSeriesCode("2");
        new UserModel(app).setSubjectCode("2");
        // Set by ChapterActivity on the way here.
        ChapterActivity.myDbHandler = new MyDbHandler(app);
        Intent intent = new Intent(app, NaviagteActivity.class)
                .putExtra("Chap_no", "12").putExtra("SectionId", "31").putExtra("ChapterName", "Chapter 2");
        NaviagteActivity tiles = Robolectric.buildActivity(NaviagteActivity.class, intent).setup().get();
        // Waits for both the request and a toast, so the check below reads the toast shown for the
        // answer and not a missing one.
        await(() -> !StubServer.received("type.php").isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.data_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(tiles.findViewById(R.id.nav_recycler)));
        // An empty answer writes no tile rows for this chapter and section.
        assertTrue(new MyDbHandler(app).getNav("12", "31").isEmpty());
    }

    /** Runs {@code step} while nothing listens at the server's address; then the wait is closed and the user told. */
    private void failsWithMessage(Runnable step) {
        // Kept so the real address can be restored afterwards.
        String server = System.getProperty("stub.address");
        // Port 1 on the local host has no listener, so each request fails with a connection error.
        System.setProperty("stub.address", "127.0.0.1:1");
        // Counting toasts before the step means only a new toast ends the wait.
        int toasts = ShadowToast.shownToastCount();
        try {
            step.run();
            await(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            // Restored in finally, so a failed wait does not leave later steps pointing at the
            // dead address.
            System.setProperty("stub.address", server);
        }
        // The wait dialog is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSectionTypeAndTileRequestsCloseTheWaitAndSaySo() {
        TestSupport.signedInReader();
        // First the section list fails while loading.
        failsWithMessage(() -> Robolectric.buildActivity(SectionActivity.class,
                new Intent(app, SectionActivity.class).putExtra("ChapterId", "11")).setup());
        Intent section = new Intent(app, NaviagteActivity.class).putExtra("Chap_no", "11").putExtra("SectionId", "21");
        // Then the tile list fails while loading.
        failsWithMessage(() -> Robolectric.buildActivity(NaviagteActivity.class, section).setup());
        // Built with the real address restored, so the grid fills; only the tile click then meets
        // the dead address.
        RecyclerView grid = Robolectric.buildActivity(NaviagteActivity.class, section).setup().get().findViewById(R.id.nav_recycler);
        await(() -> count(grid) > 0);
        failsWithMessage(() -> row(grid, 0).findViewById(R.id.chapter_layout).performClick());
    }

    @Test
    public void feedbackEmptySendsNothingThenTextIsPostedAndReturnsToChapters() {
        // A user id is stored first because the feedback post carries it.
        new UserModel(app).setUserId("101");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("   ");
        // Text made only of spaces is treated as empty.
        feedback.findViewById(R.id.btn_feedback).performClick();
        assertEquals(app.getString(R.string.txt_ener_feedback), ShadowToast.getTextOfLatestToast());
        // Half a second of main-looper time lets any request be queued before the check that none
        // arrived.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(StubServer.received("feedback.php").isEmpty());

        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("Lovely pictures");
        feedback.findViewById(R.id.btn_feedback).performClick();
        // After a successful post the app starts the chapter list.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Map<String, String> posted = StubServer.received("feedback.php").get(0);
        assertEquals("101", posted.get("userId"));
        assertEquals("Lovely pictures", posted.get("feedback"));
        assertEquals("YOUR_APP_ID", posted.get("appId"));
        // The thank-you toast confirms the success branch ran.
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        next(ChapterActivity.class);
    }

    @Test
    public void drawerSharesThroughAChooserAndOpensFeedbackAndAbout() {
        ChapterActivity chapters = Robolectric.buildActivity(ChapterActivity.class).setup().get();
        NavigationView nav = chapters.findViewById(R.id.nav_view);

        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // Share goes through a chooser wrapping an ACTION_SEND intent rather than a direct send.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text points to the app's store page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        nav.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        next(FeedbackActivity.class);
        nav.getMenu().performIdentifierAction(R.id.nav_aboutus, 0);
        next(AboutUs.class);
        // Feedback and About open on top of the chapter list, which stays open.
        assertFalse(chapters.isFinishing());
    }

    @Test
    public void backOnChaptersAsksNoStaysYesLeaves() {
        ChapterActivity chapters = Robolectric.buildActivity(ChapterActivity.class).setup().get();
        chapters.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Back opens a CustomDialog instead of leaving.
        assertTrue(ask instanceof CustomDialog);
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_dialog_no).performClick();
        // No closes the dialog and keeps the screen.
        assertFalse(ask.isShowing());
        assertFalse(chapters.isFinishing());

        chapters.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // A second Back builds a new dialog rather than reusing the first.
        assertFalse(again == ask);
        again.findViewById(R.id.btn_dialog_yes).performClick();
        assertTrue(chapters.isFinishing());
        // Yes finishes the screen without opening another one.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
