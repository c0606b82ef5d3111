/*
 * Follows one new user through real screens in order. Splash opens NewLogin after 3 s. The typed
 * login is answered through StubServer, stores user 101 and finishes. IntroSliderActivity's next
 * button steps through every slide, and one more tap opens ChapterActivity, which lists two
 * chapters from chapter.php. Each screen is reached through TestSupport.next, so the intents are
 * taken in the order the app started them. setUp clears StubServer's record so that the first
 * chapter.php request read at the end belongs to this test.
 */
package com.ixnoria.StartUpScience.C518;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.activity.ChapterActivity;
import com.ixnoria.StartUpScience.C518.activity.IntroSliderActivity;
import com.ixnoria.StartUpScience.C518.activity.NewLogin;
import com.ixnoria.StartUpScience.C518.activity.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The walk a new user takes: Splash, log in, the intro slides, the chapters from the server. */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.clearReceived();
    }

    @Test
    public void splashToLoginToIntroToChapters() {
        Robolectric.buildActivity(Splash.class).setup();
        // Three seconds of looper time reach Splash's timer. With no stored email it starts
        // NewLogin, as SplashTest shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        final NewLogin login = TestSupport.next(NewLogin.class);
        ((EditText) login.findViewById(R.id.edt_login_email)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("asha123");
        login.findViewById(R.id.btn_login).performClick();
        // The login finishes only after the server's reply arrives, so the looper is stepped until
        // then.
        TestSupport.await(login::isFinishing);
        assertEquals("101", new UserModel(login).getUserId());

        IntroSliderActivity intro = TestSupport.next(IntroSliderActivity.class);
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        View next = intro.findViewById(R.id.btn_intro_next);
        // Each click must move the pager exactly one page, from 0 up to count - 1. The click after
        // the last slide opens the chapters instead of turning a page.
        for (int slide = 1; slide < pager.getAdapter().getCount(); slide++) {
            next.performClick();
            assertEquals(slide, pager.getCurrentItem());
        }
        next.performClick();

        ChapterActivity chapters = TestSupport.next(ChapterActivity.class);
        final RecyclerView list = chapters.findViewById(R.id.chapter_list);
        // The list has its two cards only after chapter.php has answered.
        TestSupport.await(() -> list.getChildCount() == 2);
        assertEquals("1 Plants Around Us", card(list, 0));
        assertEquals("2 Animals and Their Homes", card(list, 1));
        Map<String, String> asked = StubServer.received("chapter.php").get(0);
        // The chapter request carried class 5, series 2 and sub 2.
        assertEquals("5 2 2", asked.get("class") + " " + asked.get("series") + " " + asked.get("sub"));
    }

    private static String card(RecyclerView list, int position) {
        // Assumes this position is laid out; otherwise the holder is null and this throws.
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) card.findViewById(R.id.txt_chapter_num)).getText() + " "
                + ((TextView) card.findViewById(R.id.txt_chapter_title)).getText();
    }
}
