/*
 * Checks Splash's timed routing. launch() advances the main looper 2.5 s and asserts that nothing
 * has started and Splash is not finishing. It then advances 0.6 s more, 3.1 s in all, after which
 * Splash is finishing and has started its next screen. The two tests differ only in whether
 * UserModel holds an email: without one Splash opens NewLogin, with one it opens
 * IntroSliderActivity.
 */
package com.ixnoria.StartUpScience.C518;

import android.content.Intent;

import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.activity.IntroSliderActivity;
import com.ixnoria.StartUpScience.C518.activity.NewLogin;
import com.ixnoria.StartUpScience.C518.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Intent launch() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull("routes only after 3 s", shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void noStoredEmailOpensLogin() {
        assertEquals(NewLogin.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storedEmailOpensIntro() {
        // The email is written before Splash is built, so it is already stored when Splash routes.
        new UserModel(RuntimeEnvironment.getApplication()).setUserEmail("reader@example.org");
        assertEquals(IntroSliderActivity.class.getName(), launch().getComponent().getClassName());
    }
}
