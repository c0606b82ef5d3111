/*
 * Drives the content screens under Robolectric against StubServer, which the tests start and whose
 * recorded requests they read. Most tests open a screen through TestSupport.open, using a tile's
 * title, or build it directly from the Intent a tile would send. They then check what it shows,
 * which pictures it requests, what it posts, and which activity it starts afterwards. setUp clears
 * the recorded requests and signs in a reader before any screen opens. The helpers idle the main
 * looper after clicks, so posted work, dialogs and started activities are in place before the
 * assertions look. getNextStartedActivity removes what it returns, so the order of these checks
 * matters.
 */
package com.ixnoria.StartUpScience.C518;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixnoria.StartUpScience.C518.Model_class.AudioModel;
import com.ixnoria.StartUpScience.C518.Model_class.Fill_blankModel;
import com.ixnoria.StartUpScience.C518.Model_class.Maching_Model;
import com.ixnoria.StartUpScience.C518.Model_class.VideoModel;
import com.ixnoria.StartUpScience.C518.activity.AudioPlayer;
import com.ixnoria.StartUpScience.C518.activity.ChapterActivity;
import com.ixnoria.StartUpScience.C518.activity.DrawingActivity;
import com.ixnoria.StartUpScience.C518.activity.Filltheblanks;
import com.ixnoria.StartUpScience.C518.activity.ImageAnswer;
import com.ixnoria.StartUpScience.C518.activity.Imagewithtext;
import com.ixnoria.StartUpScience.C518.activity.Introduction;
import com.ixnoria.StartUpScience.C518.activity.Matching;
import com.ixnoria.StartUpScience.C518.activity.NaviagteActivity;
import com.ixnoria.StartUpScience.C518.activity.ShortAnswer;
import com.ixnoria.StartUpScience.C518.activity.Typing;
import com.ixnoria.StartUpScience.C518.activity.VedioPlayer;
import com.ixnoria.StartUpScience.C518.activity.VideoRecyclerView;
import com.ixnoria.StartUpScience.C518.activity.View_pager_item;
import com.ixnoria.StartUpScience.C518.activity.WorkSeetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.ixnoria.StartUpScience.C518.TestSupport.await;
import static com.ixnoria.StartUpScience.C518.TestSupport.open;
import static com.ixnoria.StartUpScience.C518.TestSupport.row;
import static com.ixnoria.StartUpScience.C518.TestSupport.signedInReader;
import static com.ixnoria.StartUpScience.C518.TestSupport.text;
import static com.ixnoria.StartUpScience.C518.TestSupport.tile;
import static com.ixnoria.StartUpScience.C518.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The content screens from their tiles (section 21 of chapter 11 in stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * The application whose queue of started activities backToTiles and opened read.
     */
    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        // Drops requests recorded by earlier tests, so counts such as
        // received("insert_typing.php").size() start from zero.
        StubServer.clearReceived();
        app = RuntimeEnvironment.getApplication();
        // Runs before any screen opens; the typing test then expects userId "101" in every post.
        signedInReader();
    }

    /**
     * Sets the text directly, with no key events; the screens read it when their button is
     * clicked.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        // performClick runs the listener at once, and idling the main looper then runs what the
        // listener posted, such as dialogs or started activities.
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until Picasso has asked the stand-in for each of these pictures. */
    private static void fetched(String... pictures) {
        for (String p : pictures) {
            // Picasso loads off the main thread, so each picture is awaited by file name until the
            // server has recorded a request for it.
            await(() -> !StubServer.received(p).isEmpty());
        }
    }

    /** The screen finished and went back to the section's tiles with the section and chapter. */
    private void backToTiles(Activity screen) {
        assertTrue(screen.isFinishing());
        // getNextStartedActivity removes the intent it returns, so the screen's return to the
        // tiles must be the next start still queued.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(NaviagteActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("21", back.getStringExtra("SectionId"));
        assertEquals("11", back.getStringExtra("Chap_no"));
        assertEquals("Plants Around Us", back.getStringExtra("ChapterTitle"));
    }

    private void opened(Class<?> screen) {
        // Consumes the next started intent like backToTiles, but checks only its target class.
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The support AlertDialog shown last (ProgressDialogs and platform dialogs skipped). */
    private static android.support.v7.app.AlertDialog supportDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest, so the latest support AlertDialog is found even when a
        // ProgressDialog or platform AlertDialog was shown after it.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof android.support.v7.app.AlertDialog) {
                return (android.support.v7.app.AlertDialog) shown.get(i);
            }
        }
        // Reached only when no support AlertDialog has been shown in this test.
        throw new AssertionError("no dialog");
    }

    private static String message(Dialog d) {
        // android.R.id.message is the TextView in which an AlertDialog shows its message; the
        // dialog passed in must have one.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void audioPlaysTheSectionUrlTogglesAndQuitsToChapters() {
        String url = "https://www.content.example/audio_app/assets/audio/plants.mp3";
        // Its host would know the file's length; Robolectric's player is told it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioPlayer player = open("Listen", AudioPlayer.class);
        // Reads the screen's mediaplayer field by reflection, so the shadow can report the data
        // source and play state.
        MediaPlayer mp = ReflectionHelpers.getField(player, "mediaplayer");
        assertEquals(DataSource.toDataSource(url), shadowOf(mp).getDataSource());
        assertTrue(mp.isPlaying());
        // Each tap of play flips the state: playing, then paused, then playing again.
        click(player, R.id.play);
        assertFalse(mp.isPlaying());
        click(player, R.id.play);
        assertTrue(mp.isPlaying());

        // Back does not leave at once; it asks whether to quit, and only the positive button
        // finishes the player and opens ChapterActivity.
        player.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to quit the Test ?", shadowOf(quit).getMessage().toString());
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(player.isFinishing());
        opened(ChapterActivity.class);
    }

    /** Plays an audio of half a second before the quiz {@code name}; the screen the player then opened. */
    private Intent afterAudio(String name, String key, ArrayList<?> questions) {
        String url = "https://www.content.example/audio_app/assets/audio/plants.mp3";
        // A half-second track with no delay, unlike the 60-second one above. The player is
        // expected to be finishing right after setup and to have started the quiz named by name.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
        ArrayList<AudioModel> audio = new ArrayList<>(Arrays.asList(new AudioModel("1", "assets/audio/plants.mp3", "audio")));
        Intent intent = new Intent(app, AudioPlayer.class).putExtra("audioList", audio).putExtra("name", name).putExtra(key, questions);
        assertTrue(Robolectric.buildActivity(AudioPlayer.class, intent).setup().get().isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The question list must arrive unchanged under the same extra key it was given.
        assertEquals(questions, opened.getSerializableExtra(key));
        return opened;
    }

    @Test
    public void audioBeforeAMatchingOrFillQuizOpensItWithItsQuestions() {
        ArrayList<Maching_Model> pairs = new ArrayList<>(Arrays.asList(new Maching_Model("Leaf", "Makes food", "Makes food")));
        // Name "mch" is expected to open Matching with "mcqmodel_list", and "fib" to open
        // Filltheblanks with "fill_list".
        assertEquals(Matching.class.getName(), afterAudio("mch", "mcqmodel_list", pairs).getComponent().getClassName());
        ArrayList<Fill_blankModel> blanks = new ArrayList<>(Arrays.asList(new Fill_blankModel()));
        assertEquals(Filltheblanks.class.getName(), afterAudio("fib", "fill_list", blanks).getComponent().getClassName());
    }

    private static String videoUri(VedioPlayer player) {
        // The shadow keeps the uri last set on the VideoView, which is the video the player was
        // told to play.
        return shadowOf((VideoView) player.findViewById(R.id.myVideo)).getVideoURIString();
    }

    @Test
    public void videoTileGivesThePlayerTheVideoUrl() {
        // The tile passes the url of the last video of the list.
        assertEquals("https://www.learning.example/App/app/assets/video/parts.mp4",
                videoUri(open("Watch", VedioPlayer.class)));
    }

    @Test
    public void videoListShowsTwoVideosAndTapPlaysOne() {
        // Two videos with different titles and thumbnails, so the rows and both picture requests
        // can be told apart.
        ArrayList<VideoModel> videos = new ArrayList<>(Arrays.asList(
                new VideoModel("How a seed grows", "assets/video/seed.mp4", "assets/images/video.png"),
                new VideoModel("Parts of a plant", "assets/video/parts.mp4", "assets/images/leaf.png")));
        // Built directly from the Intent, with the list under "video_list".
        VideoRecyclerView screen = Robolectric.buildActivity(VideoRecyclerView.class,
                new Intent(app, VideoRecyclerView.class).putExtra("video_list", videos)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("How a seed grows", text(row(list, 0), R.id.txt_video_title));
        assertEquals("Parts of a plant", text(row(list, 1), R.id.txt_video_title));
        // The thumbnails are given as "assets/images/..." paths and are awaited by file name.
        fetched("video.png", "leaf.png");

        // Tapping row 0 should start VedioPlayer with the first video; its relative path becomes
        // the full url asserted.
        row(list, 0).performClick();
        assertEquals("https://www.learning.example/App/app/assets/video/seed.mp4", videoUri(next(VedioPlayer.class)));
    }

    @Test
    public void typingPostsEachAnswerWithQuestionAndUserThenReturns() {
        Typing typing = open("Type the Answer", Typing.class);
        // A send that fails (nothing listens at the server's address) closes the wait and says so.
        String server = System.getProperty("stub.address");
        // Port 1 on the loopback address. The finally block restores the real address even if the
        // wait fails, so later sends and later tests reach the server.
        System.setProperty("stub.address", "127.0.0.1:1");
        try {
            click(typing, R.id.send_data);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("stub.address", server);
        }
        // The failed send leaves the first question in place, as the loop below expects.
        assertEquals(app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Each step holds the question shown, the answer typed, and the qid expected in the post.
        String[][] steps = {{"Name the green part of a plant.", "Leaf", "51"},
                {"What does a plant need from the sun?", "Light & warmth", "52"}};
        for (int i = 0; i < steps.length; i++) {
            assertEquals(steps[i][0], text(typing.getWindow().getDecorView(), R.id.txt_input_text));
            type(typing, R.id.edt_text_input, steps[i][1]);
            click(typing, R.id.send_data);
            // posted is an effectively final copy of i + 1 for the lambda. Waiting for the dialog
            // to close as well keeps the next round from reading the question before the screen
            // has moved on.
            int posted = i + 1;
            await(() -> StubServer.received("insert_typing.php").size() == posted && !ShadowDialog.getLatestDialog().isShowing());
            // The whole form is compared as a map, so an extra or missing field fails too; the "&"
            // in the second answer must arrive intact.
            Map<String, String> sent = new HashMap<>();
            sent.put("typing", steps[i][1]);
            sent.put("userId", "101");
            sent.put("qid", steps[i][2]);
            assertEquals(sent, StubServer.received("insert_typing.php").get(i));
        }
        // After the second answer the screen finishes by itself and returns to the tiles.
        await(typing::isFinishing);
        backToTiles(typing);
    }

    @Test
    public void imageAnswerStepsThroughPicturesAndWarnsOnEmptyAnswer() {
        ImageAnswer screen = open("Name the Picture", ImageAnswer.class);
        View root = screen.getWindow().getDecorView();
        assertEquals("Frog", text(root, R.id.txtGuess));
        fetched("frog.png");

        // An empty submit shows the toast but still moves on: the second picture, Cow, appears,
        // and the button changes to the done label.
        click(screen, R.id.btn_submit_img_ans);
        assertEquals("Enter your answer", ShadowToast.getTextOfLatestToast());
        assertEquals("Cow", text(root, R.id.txtGuess));
        assertEquals(app.getString(R.string.done), ((Button) screen.findViewById(R.id.btn_submit_img_ans)).getText().toString());
        fetched("cow.png");

        // Counts the toasts so far; a non-empty answer must add none and must return to the tiles.
        int toasts = ShadowToast.shownToastCount();
        type(screen, R.id.edt_img_answer, "Cow");
        click(screen, R.id.btn_submit_img_ans);
        assertEquals(toasts, ShadowToast.shownToastCount());
        backToTiles(screen);
    }

    /** title and text of each row of a screen's list, in order. */
    private static List<String> rows(Activity screen, int container) {
        // Reads every direct child of the container as one row, each with a title view and a text
        // view.
        ViewGroup list = screen.findViewById(container);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.txt_item_title) + " | " + text(list.getChildAt(i), R.id.txt_item_text));
        }
        return rows;
    }

    @Test
    public void imagewithtextShowsEachItemsTitlePictureAndDescription() {
        Imagewithtext screen = open("Picture Words", Imagewithtext.class);
        assertEquals(Arrays.asList("Leaf | The leaf makes food for the plant.", "Root | The root takes in water from the soil."),
                rows(screen, R.id.imgtext_container));
        fetched("leaf.png", "root.png");
        screen.onBackPressed();
        backToTiles(screen);
    }

    @Test
    public void introductionShowsEachItemsTitleAndText() {
        Introduction screen = open("Introduction", Introduction.class);
        assertEquals(Arrays.asList("Plants around us | Plants grow all around us: in gardens, fields and forests.",
                "What plants need | Plants need water, air and sunlight to grow."), rows(screen, R.id.intro_container));
        screen.onBackPressed();
        backToTiles(screen);
    }

    @Test
    public void canvasTileLoadsTheFirstDrawingWithItsHint() {
        DrawingActivity screen = open("Draw", DrawingActivity.class);
        WebView web = screen.findViewById(R.id.drawWeb);
        // The query carries the first drawing's id; the hint dialog opens together with the
        // screen.
        assertEquals("https://www.content-server.example/App/draw.php?id=71", shadowOf(web).getLastLoadedUrl());
        assertEquals("Draw a plant and name its parts.", text(screen.getWindow().getDecorView(), R.id.txt_title));
        assertTrue(message(supportDialog()).startsWith("Tap the colour palette"));
    }

    /** Types the answer, submits, returns the dialog's message and presses its OK. */
    private String answerShort(Intent intent, String answer) {
        // Each call builds a fresh screen from the same intent, so both answers are checked
        // against the first question.
        ShortAnswer screen = Robolectric.buildActivity(ShortAnswer.class, intent).setup().get();
        assertEquals("Which part of a plant grows into a new plant?", text(screen.getWindow().getDecorView(), R.id.txt_short_title));
        type(screen, R.id.edt_type_answer, answer);
        click(screen, R.id.btn_submit_answer);
        android.support.v7.app.AlertDialog dialog = supportDialog();
        String message = message(dialog);
        // OK closes the screen and opens ChapterActivity, not the section's tiles.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        opened(ChapterActivity.class);
        return message;
    }

    @Test
    public void shortAnswerSaysRightOrWrongThenOpensChapters() {
        Intent intent = tile("Short Answer");
        // Takes the tile's own start off the queue, so opened() in answerShort reads the
        // ChapterActivity start.
        shadowOf(app).getNextStartedActivity();
        assertEquals(ShortAnswer.class.getName(), intent.getComponent().getClassName());
        // Every short question of the section is passed on; the screen asks the first; case is ignored.
        assertEquals(2, ((List<?>) intent.getSerializableExtra("shortList")).size());
        // "seed" gets the correct string and "Sunlight" the wrong one; each run returns its
        // dialog's message.
        assertEquals(app.getString(R.string.correct), answerShort(intent, "seed"));
        assertEquals(app.getString(R.string.wrong), answerShort(intent, "Sunlight"));
    }

    @Test
    public void worksheetLoadsTheViewerUrlOfItsPdf() {
        WorkSeetActivity screen = Robolectric.buildActivity(WorkSeetActivity.class,
                new Intent(app, WorkSeetActivity.class).putExtra("str_pdf", "assets/pdf/plants.pdf")).setup().get();
        // The relative str_pdf path is appended to the content host and passed unencoded as the
        // url parameter of the docs viewer.
        assertEquals("http://docs.google.com/gview?embedded=true&url=https://www.content.learnapp.example/ContentApp/app/assets/pdf/plants.pdf",
                shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        // A connection hint dialog opens with the screen.
        assertTrue(message(supportDialog()).startsWith("Ensure that the device is connected"));
    }

    @Test
    public void viewPagerItemOpensOnItsLayout() {
        // Needs no extras; this only checks that the screen's layout inflates with txtQuestion.
        View_pager_item screen = Robolectric.buildActivity(View_pager_item.class).setup().get();
        assertNotNull(screen.findViewById(R.id.txtQuestion));
    }
}
