/*
 * Drives MainFragment and RecyclerListFragment inside a small Host activity under Robolectric,
 * with StubServer answering the network calls. Every test hosts its fragment through host(), which
 * builds the activity, commits the fragment synchronously into the CONTAINER frame and drains the
 * main looper. The MainFragment tests wait until StubServer has recorded the expected rearwo.php
 * requests. They then check the words shown, the click forwarded to the host, and that Volley's
 * NetworkDispatcher thread count stays the same when a second fragment is hosted and destroyed.
 * The recycler test builds raw touch events to drag one row by its handle and swipe another away,
 * reading the row texts after each gesture.
 */
package com.ixnoria.StartUpScience.C518;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.ixnoria.StartUpScience.C518.Fragments.MainFragment;
import com.ixnoria.StartUpScience.C518.Fragments.RecyclerListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rearrange fragments in a host activity, as a caller of them would host them. */
@RunWith(RobolectricTestRunner.class)
public class RearrangeTest {

    /**
     * View id given to Host's FrameLayout in onCreate and used by host() as the transaction's
     * container, so both places must use this same value.
     */
    static final int CONTAINER = 1;

    /** Hosts one fragment and takes MainFragment's list clicks. */
    public static class Host extends FragmentActivity implements MainFragment.OnListItemClickListener {
        /**
         * Positions in the order the fragment reports them; the tap test expects exactly one
         * entry, 2.
         */
        final List<Integer> clicks = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The frame is built in code, with no layout file, and gets the CONTAINER id so that
            // fragment transactions can find it.
            FrameLayout frame = new FrameLayout(this);
            frame.setId(CONTAINER);
            setContentView(frame);
        }

        @Override
        public void onListItemClick(int position) {
            clicks.add(position);
        }
    }

    /**
     * setup() takes the activity through create, start and resume. commitNow attaches the fragment
     * before it returns, and idle() runs the tasks already posted, so the fragment's view exists
     * when the test reads it.
     */
    private Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return host;
    }

    @Before
    public void setUp() {
        // Runs before every test. clearReceived() makes received() count only this test's
        // requests, which the exact size checks of 2 and 4 below depend on.
        StubServer.start();
        StubServer.clearReceived();
    }

    /** Volley's request threads now running. */
    private static long requestThreads() {
        // Counts live threads whose class is Volley's NetworkDispatcher. A second request queue
        // would start more of them, so an equal count before and after shows that one queue was
        // shared.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void mainFragmentsShareTheAppsQueueAndOneLeftBeforeItsWordsCameIsLeftAlone() throws InterruptedException {
        host(new MainFragment());
        // One hosted MainFragment leads to two rearwo.php requests here, so the wait is for 2.
        TestSupport.await(() -> StubServer.received("rearwo.php").size() == 2);
        long threads = requestThreads();
        // The controller is kept so that this second activity can be paused, stopped and destroyed
        // right after its fragment is added, before its replies arrive.
        ActivityController<Host> gone = Robolectric.buildActivity(Host.class).setup();
        gone.get().getSupportFragmentManager().beginTransaction().add(CONTAINER, new MainFragment()).commitNow();
        gone.pause().stop().destroy();
        // The destroyed fragment's two requests still reach the server, taking the count from 2 to
        // 4.
        TestSupport.await(() -> StubServer.received("rearwo.php").size() == 4);
        for (int i = 0; i < 10; i++) { // the replies reach a fragment without its activity
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // An extra thread here would mean the second fragment made a request queue of its own.
        assertEquals(threads, requestThreads());
    }

    @Test
    public void mainFragmentShowsTheWordsFromRearwoAndForwardsTappedRows() {
        MainFragment fragment = new MainFragment();
        Host host = host(fragment);
        ListView list = fragment.getListView();
        // Both requests must be recorded and the list must have attached rows before the texts are
        // read.
        TestSupport.await(() -> StubServer.received("rearwo.php").size() == 2 && list.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            shown.add(((TextView) list.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("Sow the seed", "Water the soil", "The seed sprouts", "The plant grows"), shown);
        // The first recorded request carried series 18.
        assertEquals("18", StubServer.received("rearwo.php").get(0).get("series"));

        // Tap the third row with a finger: down and up on it.
        View row = list.getChildAt(2);
        // This is the centre of the third row in list coordinates. The x value assumes the row's
        // left edge is at 0.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        // ListView delivers the click through work it posts after ACTION_UP, so the looper is
        // advanced before clicks is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(2), host.clicks);
    }

    /**
     * Down time and event time are the same instant, with meta state 0. Each gesture builds fresh
     * events, and none is recycled.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * Joins the item_text of the attached children in child order, separated by spaces. For
     * example, six rows give "Plants need water and sunlight daily". Rows that are not attached
     * are left out.
     */
    private static String rows(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++)
            s.append(((TextView) list.getChildAt(i).findViewById(R.id.item_text)).getText()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void recyclerRowsMoveByDragAndGoBySwipe() {
        RecyclerListFragment fragment = new RecyclerListFragment();
        host(fragment);
        RecyclerView list = (RecyclerView) fragment.getView();
        assertEquals("Plants need water and sunlight daily", rows(list));

        // Touch the first row's handle: the fragment's ItemTouchHelper takes the row, which shows it is held.
        View row = list.getChildAt(0), handle = row.findViewById(R.id.item_handle);
        // x is the handle's centre and y is the row's centre, so the down event lands on the
        // handle.
        float x = handle.getLeft() + handle.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        // The background is already LTGRAY after ACTION_DOWN alone, before any move. The row is
        // taken on touch and not after a long press.
        assertEquals(Color.LTGRAY, ((ColorDrawable) row.getBackground()).getColor());
        // Ten moves of one sixth of a row height each add up to 10/6, about 1.67 rows downward.
        // Idling after each move lets the list process it. The expected order below shows the row
        // moving down one place.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y + i * row.getHeight() / 6f));
            shadowOf(getMainLooper()).idle();
        }
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y + row.getHeight() * 10 / 6f));
        // Two seconds let the drop animation finish, after which the row's background is reset.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("need Plants water and sunlight daily", rows(list));
        // 0 is a transparent colour, so the held-row highlight has been cleared.
        assertEquals(0, ((ColorDrawable) row.getBackground()).getColor());

        // Swipe the third row sideways across the list: it goes.
        y = list.getChildAt(2).getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, y));
        for (int i = 1; i <= 10; i++) {
            // Ten steps of a tenth of the list width each take the finger from x = 10 past the
            // right edge.
            list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10 + i * list.getWidth() / 10f, y));
            shadowOf(getMainLooper()).idle();
        }
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10 + list.getWidth(), y));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // "water" is gone and the other rows keep their order.
        assertEquals("need Plants and sunlight daily", rows(list));
    }
}
