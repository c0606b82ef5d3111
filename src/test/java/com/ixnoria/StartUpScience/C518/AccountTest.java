/*
 * Robolectric tests for the account screens that run the real activities against a local stub
 * server. Each test starts the server and clears what it recorded, drives views by setting text
 * and performing clicks, and waits with await for answers, because Volley responses arrive
 * asynchronously. Checks read three things: the values each endpoint received, the session stored
 * in UserModel, and the next activity the application was asked to start. next consumes that
 * started intent, while peeking only looks at it.
 */
package com.ixnoria.StartUpScience.C518;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import com.ixnoria.StartUpScience.C518.Broadcast.SMSListener;
import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.activity.ChapterActivity;
import com.ixnoria.StartUpScience.C518.activity.ForgotPassword;
import com.ixnoria.StartUpScience.C518.activity.IntroSliderActivity;
import com.ixnoria.StartUpScience.C518.activity.NewLogin;
import com.ixnoria.StartUpScience.C518.activity.Registration;
import com.ixnoria.StartUpScience.C518.activity.VerifyOTP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import stubserver.StubServer;

import static com.ixnoria.StartUpScience.C518.TestSupport.await;
import static com.ixnoria.StartUpScience.C518.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        // Clearing makes the received() lists hold only this test's requests, so index 0 is the
        // first request the test sent.
        StubServer.clearReceived();
        app = RuntimeEnvironment.getApplication();
    }

    private boolean started() {
        // Peeking leaves the intent in place, so a later next() can still consume and check it.
        return shadowOf(app).peekNextStartedActivity() != null;
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void awaitToast(String text) {
        // Polls until the most recent toast has exactly this text, since server messages arrive
        // after the click returns.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private NewLogin login(String email, String password) {
        // setup() takes the activity through create, start and resume, so onCreate's listeners are
        // attached before the click.
        NewLogin login = Robolectric.buildActivity(NewLogin.class).setup().get();
        type(login, R.id.edt_login_email, email);
        type(login, R.id.edt_login_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void logInWithTheDataFileUserStoresTheSessionAndOpensIntro() {
        NewLogin login = login("asha@example.com", "asha123");
        // The login answer comes through Volley's delivery, so the test waits until an activity
        // has been started.
        await(this::started);
        Map<String, String> sent = StubServer.received("auth_user").get(0);
        assertEquals("asha@example.com", sent.get("email"));
        assertEquals("asha123", sent.get("password"));
        // A fresh UserModel reads what the success listener stored, showing that the values
        // outlive the activity's own instance.
        UserModel user = new UserModel(app);
        assertEquals("asha@example.com", user.getUserEmail());
        assertEquals("Asha Rao", user.getUserName());
        assertEquals("101", user.getUserId());
        assertTrue(login.isFinishing());
        next(IntroSliderActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        NewLogin login = login("asha@example.com", "wrong");
        awaitToast("Invalid email or password");
        // Nothing was started, so the non-success branch ran and the screen stays open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // An empty email means nothing was stored for the session.
        assertEquals("", new UserModel(app).getUserEmail());
    }

    @Test
    public void emptyFieldOrOfflineSendsNothing() throws InterruptedException {
        login("asha@example.com", "");
        // Validation shows its toast within the click, so no waiting is needed here.
        assertEquals(app.getString(R.string.txt_enter_email_password), ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // With no active network the second attempt is expected to stop in validation, before any
        // request.
        shadowOf(cm).setActiveNetworkInfo(null);
        login("asha@example.com", "asha123");
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // The pause gives any queued request time to reach the server, so the empty list below
        // shows that nothing was sent.
        Thread.sleep(300);
        assertTrue(StubServer.received("auth_user").isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registrationAsksAnOtpThatAnSmsFillsInThenPostsAndReturnsToLogin() {
        NewLogin login = Robolectric.buildActivity(NewLogin.class).setup().get();
        login.findViewById(R.id.txt_login_register).performClick();
        Registration reg = next(Registration.class);
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals(app.getString(R.string.txt_fill_all_fields), ShadowToast.getTextOfLatestToast());
        // Checked straight away, because validation runs within the click.
        assertTrue(StubServer.received("registration.php").isEmpty());

        type(reg, R.id.edt_reg_name, "Ravi Kumar");
        type(reg, R.id.edt_reg_email, "ravi@example.com");
        type(reg, R.id.edt_reg_mobile, "9000000001");
        reg.findViewById(R.id.btn_register).performClick();
        await(this::started);
        assertEquals("Ravi Kumar", StubServer.received("registration.php").get(0).get("name"));
        Intent asked = shadowOf(app).peekNextStartedActivity();
        String otp = asked.getStringExtra("otp");
        // The stub answers with a four-character OTP; the test reads it from the intent rather
        // than fixing its value.
        assertEquals(4, otp.length());
        assertEquals("Ravi Kumar", asked.getStringExtra("name"));
        assertEquals("ravi@example.com", asked.getStringExtra("email"));
        assertEquals("9000000001", asked.getStringExtra("contact"));
        VerifyOTP verify = next(VerifyOTP.class);

        // A wrong OTP: err_msg_number and no post.
        type(verify, R.id.edtOtp, "x" + otp);
        verify.findViewById(R.id.btnVerify).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.err_msg_number), shadowOf(dialog).getMessage().toString());
        assertTrue(StubServer.received("registration").isEmpty());

        // The SMS goes to the receiver that the manifest registers for SMS_RECEIVED.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{smsDeliverPdu(otp)});
        // Resolving the receiver through the package manager checks the manifest registration, not
        // only the class.
        String receiver = app.getPackageManager().queryBroadcastReceivers(sms, 0).get(0).activityInfo.name;
        assertEquals(SMSListener.class.getName(), receiver);
        // onReceive is called directly with the built intent; the assertion below shows the
        // receiver reaches the open VerifyOTP and fills its field.
        new SMSListener().onReceive(app, sms);
        assertEquals(otp, ((EditText) verify.findViewById(R.id.edtOtp)).getText().toString());

        verify.findViewById(R.id.btnVerify).performClick();
        await(this::started);
        // The verify post carries the OTP along with the three values gathered on Registration.
        Map<String, String> posted = StubServer.received("registration").get(0);
        assertEquals("ravi@example.com", posted.get("email"));
        assertEquals("Ravi Kumar", posted.get("name"));
        assertEquals("9000000001", posted.get("mobile"));
        assertEquals(otp, posted.get("otp"));
        assertTrue(verify.isFinishing());
        next(NewLogin.class);
    }

    /** A GSM SMS-DELIVER PDU (no SMSC, 7-bit default alphabet) whose body is {@code body}. */
    private static byte[] smsDeliverPdu(String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The last header byte is the body length in characters, since the 7-bit alphabet counts
        // septets rather than bytes.
        byte[] head = {0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x00,
                0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00, (byte) body.length()};
        out.write(head, 0, head.length);
        int bits = 0;
        int acc = 0;
        // Packs each character's low 7 bits right after the previous ones and emits a byte
        // whenever at least 8 bits are waiting. For a 4-character body that is 28 bits: the loop
        // writes bytes after the 2nd, 3rd and 4th characters and leaves 4 bits.
        for (char c : body.toCharArray()) {
            acc |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(acc & 0xff);
                acc >>>= 8;
                bits -= 8;
            }
        }
        // Leftover bits make one final byte, so the body takes ceil(7n/8) bytes, which is 4 for
        // the 4-character example.
        if (bits > 0) {
            out.write(acc);
        }
        return out.toByteArray();
    }

    @Test
    public void forgotPasswordUnknownEmailStaysKnownEmailReturnsToLogin() {
        NewLogin login = Robolectric.buildActivity(NewLogin.class).setup().get();
        login.findViewById(R.id.txt_login_forgot).performClick();
        ForgotPassword forgot = next(ForgotPassword.class);
        type(forgot, R.id.edt_fgt, "nobody@example.com");
        forgot.findViewById(R.id.btn_rest).performClick();
        // The server's refusal shows as a toast, and the screen stays open for another attempt.
        awaitToast("Email not registered");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(forgot.isFinishing());

        type(forgot, R.id.edt_fgt, "asha@example.com");
        forgot.findViewById(R.id.btn_rest).performClick();
        await(this::started);
        assertEquals("Password sent to your email", ShadowToast.getTextOfLatestToast());
        // Index 1, because the unknown email was this test's first request to the endpoint.
        assertEquals("asha@example.com", StubServer.received("forgetpassword").get(1).get("email"));
        assertTrue(forgot.isFinishing());
        next(NewLogin.class);
    }

    @Test
    public void logoutFromTheDrawerClearsTheSessionAndOpensLogin() {
        UserModel user = new UserModel(app);
        // The session is written before the chapters screen is built.
        user.setUserEmail("asha@example.com");
        user.setUserId("101");
        ChapterActivity chapters = Robolectric.buildActivity(ChapterActivity.class).setup().get();
        NavigationView nav = chapters.findViewById(R.id.nav_view);
        // The drawer handler is called directly with the logout item rather than by tapping the
        // menu.
        chapters.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));
        // Logout leaves empty strings, the value an unset UserModel field reads as.
        assertEquals("", user.getUserEmail());
        assertEquals("", user.getUserId());
        assertTrue(chapters.isFinishing());
        next(NewLogin.class);
    }
}
