/*
 * Plays each quiz screen through under Robolectric against StubServer, answering by clicks or by
 * simulated drops. It advances the paused main looper by fixed amounts, so the screens' delayed
 * steps and countdowns run. It then checks the Review marks, the Result figures, and the form
 * posted to insert_result.php. A Review row can be reopened to change one answer, which leads back
 * to a Review that keeps the other answers. The tests show the timings: one second after an mcq or
 * true/false tap and 300 ms after a fill drop the screen moves on, and an unanswered fill quiz
 * reaches Result between 58 and 60 seconds.
 */
package com.ixnoria.StartUpScience.C518;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixnoria.StartUpScience.C518.Model_class.QuestionModeldata;
import com.ixnoria.StartUpScience.C518.activity.Filltheblanks;
import com.ixnoria.StartUpScience.C518.activity.Matching;
import com.ixnoria.StartUpScience.C518.activity.MatchingReview;
import com.ixnoria.StartUpScience.C518.activity.New_mcq;
import com.ixnoria.StartUpScience.C518.activity.Result;
import com.ixnoria.StartUpScience.C518.activity.Review;
import com.ixnoria.StartUpScience.C518.activity.SectionActivity;
import com.ixnoria.StartUpScience.C518.activity.True_false;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.ixnoria.StartUpScience.C518.TestSupport.await;
import static com.ixnoria.StartUpScience.C518.TestSupport.open;
import static com.ixnoria.StartUpScience.C518.TestSupport.row;
import static com.ixnoria.StartUpScience.C518.TestSupport.signedInReader;
import static com.ixnoria.StartUpScience.C518.TestSupport.text;
import static com.ixnoria.StartUpScience.C518.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The four quizzes from their tiles through Review (or MatchingReview) to Result (stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The application whose started-activity queue the tests peek at or consume.
     */
    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        // Drops earlier tests' requests, so posted() reads this test's result post.
        StubServer.clearReceived();
        app = RuntimeEnvironment.getApplication();
        signedInReader();
    }

    private static void after(long millis) {
        // Advances the main looper's clock by millis and runs every task that falls due, which is
        // how the screens' delayed steps and clocks fire.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps view id and lets the screen's one-second step run. */
    private static void answer(Activity a, int id) {
        a.findViewById(id).performClick();
        after(1000);
    }

    /** Drops source on target as the system would after a drag (Robolectric dispatches no drags). */
    private static void drop(Activity a, int source, int target) {
        // The drop carries the source view as its local state and goes straight to the target,
        // with no drag-started event first; the tests expect the pairing to be made from the drop
        // alone.
        a.findViewById(target).dispatchDragEvent(DragEventBuilder.newBuilder()
                .setAction(DragEvent.ACTION_DROP).setLocalState(a.findViewById(source)).build());
    }

    /** Per row of a review list: "answer+" for a thumb up, "answer-" for a thumb down. */
    private static List<String> marks(Activity review) {
        RecyclerView list = review.findViewById(R.id.rev_view);
        List<String> marks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // getCreatedFromResId names the resource the thumb was set from. Any other or unset
            // drawable gives "?", so it fails the list comparison.
            int thumb = shadowOf(((ImageView) row.findViewById(R.id.thumb_img)).getDrawable()).getCreatedFromResId();
            marks.add(text(row, R.id.ans_review) + (thumb == R.drawable.like_icon ? "+" : thumb == R.drawable.dislike_icon ? "-" : "?"));
        }
        return marks;
    }

    private static void reopen(Activity review, int pos) {
        // The click goes to review_container inside the row, not to the row itself.
        row((RecyclerView) review.findViewById(R.id.rev_view), pos).findViewById(R.id.review_container).performClick();
    }

    /** Result's total, correct and wrong figures. */
    private static List<String> shown(Result result) {
        return Arrays.asList(text(result, R.id.txt_total_marks), text(result, R.id.txt_correct_marks),
                text(result, R.id.txt_wrong_answer));
    }

    /** totalQuestion, currectAnswer and wrongAnswer posted to insert_result.php for this user, chapter, section and type. */
    private static List<String> posted(String type) {
        // The result post goes out off the main thread, so it is awaited. The first recorded post
        // must be for user 101, chapter 11, section 21 and the given type.
        await(() -> !StubServer.received("insert_result.php").isEmpty());
        Map<String, String> p = StubServer.received("insert_result.php").get(0);
        assertEquals(Arrays.asList("101", "11", "21", type),
                Arrays.asList(p.get("userId"), p.get("chapId"), p.get("catId"), p.get("type")));
        // Returned in the same order as shown(), so a test can compare the screen and the post
        // with one list.
        return Arrays.asList(p.get("totalQuestion"), p.get("currectAnswer"), p.get("wrongAnswer"));
    }

    @Test
    public void mcqOneRightOneWrongOneChangedInReviewThenDoneGivesResultAndPostsIt() {
        New_mcq mcq = open("Quick Quiz", New_mcq.class);
        // The counter "1/3" shows the mcq section holds three questions.
        assertEquals("1/3", text(mcq, R.id.current_question));
        assertEquals("Which part of a plant makes food?", text(mcq, R.id.txtFill));
        assertEquals(View.VISIBLE, mcq.findViewById(R.id.img_mcq).getVisibility());
        // Each answer waits one second, after which the screen shows the next question or opens
        // Review.
        answer(mcq, R.id.btnOption3); // Leaf: right
        assertEquals("Which gas do plants take in from the air?", text(mcq, R.id.txtFill));
        assertEquals(View.GONE, mcq.findViewById(R.id.img_mcq).getVisibility()); // no picture
        answer(mcq, R.id.btnOption1); // Oxygen: wrong
        assertEquals(View.GONE, mcq.findViewById(R.id.btnOption4).getVisibility()); // three options only
        answer(mcq, R.id.btnOption2); // Leaf: wrong, Root is right
        Review review = next(Review.class);
        // Each mark is the user's answer followed by its thumb.
        assertEquals(Arrays.asList("Leaf+", "Oxygen-", "Leaf-"), marks(review));

        // Reopens the third question only, so the first two answers are kept.
        reopen(review, 2);
        New_mcq again = next(New_mcq.class);
        assertEquals("Which part holds the plant in the soil?", text(again, R.id.txtFill));
        answer(again, R.id.btnOption1); // Root
        after(60_000); // the closed screen's clock no longer runs
        review = next(Review.class);
        // No other activity was started within that minute; only the Review opened by the answer
        // was queued.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(Arrays.asList("Leaf+", "Oxygen-", "Root+"), marks(review));
        // Done opens Result at once with 3 questions, 2 correct and 1 wrong, and the same figures
        // are posted with type "mcq".
        review.findViewById(R.id.btn_done).performClick();
        assertEquals(Arrays.asList("3", "2", "1"), shown(next(Result.class)));
        assertEquals(Arrays.asList("3", "2", "1"), posted("mcq"));
    }

    @Test
    public void trueFalseChangedInReviewThenTheReviewClockRunsOutIntoResult() {
        // The reopened screen is expected to pass this value on as the "chapterId" extra, which is
        // checked below.
        SectionActivity.strChapId = "11"; // as SectionActivity leaves it
        True_false tnf = open("True or False", True_false.class);
        assertEquals("1/3", text(tnf, R.id.current_question));
        answer(tnf, R.id.btnTrue);  // T: right
        answer(tnf, R.id.btnTrue);  // F is right
        answer(tnf, R.id.btnFalse); // T is right
        Review review = next(Review.class);
        assertEquals(Arrays.asList("True+", "True-", "False-"), marks(review));

        reopen(review, 2);
        True_false again = next(True_false.class);
        // The question text keeps its line break.
        assertEquals("Leaves need sunlight\nto make food.", text(again, R.id.question));
        answer(again, R.id.btnTrue);
        // peek leaves the intent queued, so next(Review.class) still finds it.
        assertEquals("11", shadowOf(app).peekNextStartedActivity().getStringExtra("chapterId"));
        review = next(Review.class);
        assertEquals(Arrays.asList("True+", "True-", "True+"), marks(review));
        // Without Done, Review's clock runs out within these 59 seconds and opens Result; the
        // post's type is "True".
        after(59_000);
        assertEquals(Arrays.asList("3", "2", "1"), shown(next(Result.class)));
        assertEquals(Arrays.asList("3", "2", "1"), posted("True"));
    }

    @Test
    public void fillInTheBlanksByDroppingOptionsOnTheBlankChangedInReview() {
        Filltheblanks fib = open("Fill in the Blanks", Filltheblanks.class);
        assertEquals("1/2", text(fib, R.id.current_question));
        drop(fib, R.id.opt1, R.id.txt_part1); // leaves: right
        // The dropped option fills the blank at once; the next question appears only after the 300
        // ms step.
        assertEquals("Plants make food in their leaves .", text(fib, R.id.txt_part1));
        after(300);
        assertEquals("A plant takes in water through its ______.", text(fib, R.id.txt_part1));
        assertEquals(View.GONE, fib.findViewById(R.id.btn4_container).getVisibility()); // three options only
        drop(fib, R.id.opt2, R.id.txt_part1); // petals: wrong
        after(300);
        Review review = next(Review.class);
        assertEquals(Arrays.asList("leaves+", "petals-"), marks(review));

        reopen(review, 1);
        Filltheblanks again = next(Filltheblanks.class);
        drop(again, R.id.opt1, R.id.txt_part1); // roots
        after(300);
        review = next(Review.class);
        assertEquals(Arrays.asList("leaves+", "roots+"), marks(review));
        review.findViewById(R.id.btn_done).performClick();
        // Both answers are now right, so the figures are 2 total, 2 correct and 0 wrong, posted
        // with type "Fill".
        assertEquals(Arrays.asList("2", "2", "0"), shown(next(Result.class)));
        assertEquals(Arrays.asList("2", "2", "0"), posted("Fill"));
    }

    @Test
    public void aQuizLeftUnansweredUntilItsClockRunsOutShowsNotAttempted() {
        open("Fill in the Blanks", Filltheblanks.class);
        // Nothing has started at 58 seconds, but by 60 seconds the quiz has ended itself.
        after(58_000);
        assertNull(shadowOf(app).peekNextStartedActivity());
        after(2_000);
        Result result = next(Result.class);
        // With no answers given, Result shows N/A for all three figures and 2 not attempted, while
        // the post counts both questions as wrong: 2, 0, 2.
        assertEquals(Arrays.asList("N/A", "N/A", "N/A"), shown(result));
        assertEquals("2", text(result, R.id.txt_wNA));
        assertEquals(Arrays.asList("2", "0", "2"), posted("Fill"));
    }

    @Test
    public void matchingByDroppingLeftOnRightThroughMatchingReviewToTheScore() {
        Matching matching = open("Match the Following", Matching.class);
        assertEquals(Arrays.asList("Leaf", "Sun", "Frog"), Arrays.asList(text(matching, R.id.left1),
                text(matching, R.id.left2), text(matching, R.id.left3)));
        // This section has three pairs, so the fourth left item is hidden.
        assertEquals(View.GONE, matching.findViewById(R.id.left4).getVisibility());
        Button picture = matching.findViewById(R.id.Right2);
        // Right2's picture loads off the main thread; index 1 of getCompoundDrawables is the top
        // drawable, which is set once the leaf picture arrives.
        await(() -> picture.getCompoundDrawables()[1] != null); // the leaf picture on its own button
        drop(matching, R.id.left1, R.id.Right2); // Leaf - leaf picture: right
        drop(matching, R.id.left2, R.id.Right1); // Sun - Pond: wrong
        drop(matching, R.id.left2, R.id.Right3); // Sun already paired: ignored
        drop(matching, R.id.left3, R.id.Right3); // Frog - Day: wrong
        // The third pair completes the quiz, and MatchingReview follows one second later; the
        // ignored drop added nothing.
        after(1000);
        MatchingReview review = next(MatchingReview.class);
        // A picture answer is marked by its asset path.
        assertEquals(Arrays.asList("assets/images/leaf.png+", "Pond-", "Day-"), marks(review));
        review.findViewById(R.id.btn_done).performClick();
        Result result = next(Result.class);
        assertEquals(Arrays.asList("3", "1", "2"), shown(result));
        // Every left item was paired, so none counts as not attempted.
        assertEquals("0", text(result, R.id.txt_wNA));
        assertEquals(Arrays.asList("3", "1", "2"), posted("Maching"));
    }

    @Test
    public void matchingPairsUndoneByTappingTheirRightButtonCanBeMadeAgain() {
        Matching matching = open("Match the Following", Matching.class);
        drop(matching, R.id.left2, R.id.Right1); // Sun - Pond
        drop(matching, R.id.left1, R.id.Right2); // Leaf - leaf picture
        // Tapping a right button that holds a pair undoes it and frees both sides for new drops.
        matching.findViewById(R.id.Right1).performClick(); // undoes Sun - Pond
        matching.findViewById(R.id.Right1).performClick(); // nothing left to undo
        drop(matching, R.id.left2, R.id.Right3); // Sun - Day
        drop(matching, R.id.left1, R.id.Right1); // Leaf still paired: ignored
        drop(matching, R.id.left3, R.id.Right1); // Frog - Pond
        after(1000);
        MatchingReview review = next(MatchingReview.class);
        // After the undo and the new drops, all three pairs are right.
        assertEquals(Arrays.asList("assets/images/leaf.png+", "Day+", "Pond+"), marks(review));
    }

    /** Review as the quiz screens open it, with a picture answer and a text answer. */
    @Test
    public void reviewRowsRebindAndItsClockEndsInResultOnceOrStopsOnBack() {
        // The first answer is a picture path and the second a word, so the list mixes a picture
        // row and a text row.
        QuestionModeldata picture = new QuestionModeldata("Which is a leaf?", "assets/images/leaf.png", "Root", "", "1", "",
                "assets/images/leaf.png", "no");
        picture.setUser_Answer("assets/images/leaf.png");
        Intent intent = new Intent(app, Review.class).putExtra("flag", "mcq").putExtra("mcqmodel_list", new ArrayList<>(
                Arrays.asList(picture, new QuestionModeldata("Which holds the soil?", "Root", "Leaf", "", "2", "", "Root", "no"))));
        // Without "Sec" there is no time left, and Review opens Result straight away.
        Robolectric.buildActivity(Review.class, intent).setup(); // no time left
        next(Result.class);
        // Exactly one Result was started.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // "Sec" gives this Review 30 seconds on its clock.
        Review review = Robolectric.buildActivity(Review.class, intent.putExtra("Sec", 30)).setup().get();
        RecyclerView list = review.findViewById(R.id.rev_view);
        View row = row(list, 0);
        // Binding position 1 into the holder first bound for the picture row imitates RecyclerView
        // reuse; the text answer must then be visible.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 1); // the picture row reused for the text answer
        assertEquals(View.VISIBLE, row.findViewById(R.id.ans_review).getVisibility());
        // Back stops the clock, so 30 seconds later no Result has been started.
        review.onBackPressed();
        after(30_000);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
