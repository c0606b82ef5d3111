// The start command (not a test of the app): runs the app in Robolectric against the stand-in server.
//   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
// It starts StubServer, opens Splash as a user would, lets its 3 s timer run, follows each screen
// the app starts and prints the screen reached with its visible texts. Surefire's default pattern
// (*Test) does not match this class, so a plain `mvn test` skips it.
package stubserver;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnoria.StartUpScience.C518.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        System.out.println("Stand-in server on " + System.getProperty("stub.address") + ", data "
                + System.getProperty("stub.data", "stubs/server/data.json"));
        Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("Opened " + screen.getClass().getSimpleName());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next;
        for (int n = 0; n < 5 && (next = shadowOf(screen).getNextStartedActivity()) != null; n++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Opened " + type.getSimpleName());
            for (int i = 0; i < 40; i++) { // let the screen's requests to the stand-in answer
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        }
        System.out.println("Screen reached: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
