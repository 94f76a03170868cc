/*
 * Drives the sign-in flows through real activities under Robolectric, with TestSupport doing the
 * network sign-in, pumping the main looper and reporting which screen the app asked to open next.
 * Each test starts from reset singletons and a signed-out Google client. It then checks the screen
 * reached, toasts, field errors, the saved session preference and the cookie store. Replies from
 * the server arrive asynchronously, so every check that depends on one goes through waitFor rather
 * than a single assertion.
 */
package in.ac.ellerix.iris.iris;

import static in.ac.ellerix.iris.iris.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.view.MotionEvent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpCookie;

import in.ac.ellerix.iris.iris.firebase.RegisterDeviceTask;
import in.ac.ellerix.iris.iris.network.NetworkManager;
import in.ac.ellerix.iris.iris.network.PersistentCookieStore;

/** Jobs 1 to 4 and 8: session check, sign in, show password, Google sign-in, sign out. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        // Clearing the NetworkManager and database singletons keeps one test's cookies and
        // database from carrying into the next.
        reset();
        // The Google client keeps its last signed-in account across tests, so it is signed out
        // here; the Google test later asserts that no account remains after a refused sign-in.
        GoogleSignIn.getClient(RuntimeEnvironment.getApplication(), null).signOut();
    }

    @Test
    public void launcherOpensLoginForAVisitorAndAfterLoginForAStudentAfterARestart() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so this checks that the splash screen is the
        // entry point before starting it with that same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        start(SplashScreenActivity.class, launch);
        // With no session cookie yet, the splash screen forwards a visitor to the login screen.
        waitFor("login screen", () -> LoginActivity.class.getName().equals(nextStarted()));

        signIn(RAHUL, RAHUL_PASSWORD);
        reset();  // the app restarts: only the stored cookies remain, and the student steps away
        // Only persisted cookies survive the reset, so reaching the home screen shows the splash
        // screen restores the session from storage, even when it is stopped before its reply and
        // restarted.
        leaveAndReturn(SplashScreenActivity.class, null);
        waitFor("home screen", () -> AfterLogin.class.getName().equals(nextStarted()));
    }

    @Test
    public void splashReportsAnUnreachableServer() {
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        // The error listener is called directly with a VolleyError, since the running screen has
        // no way to reach an unreachable server.
        new ProfileLoadErrorListener(splash).onErrorResponse(new VolleyError("no route"));
        assertEquals("Bad Internet?", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInChecksTheFormAndTheServerAnswer() {
        LoginActivity login = start(LoginActivity.class);
        Button button = login.findViewById(R.id.login_btn);

        // The clicks check the rules in order: an empty email is flagged first, then an empty
        // password, and only a filled form reaches the server.
        button.performClick();
        assertEquals("Enter Email/Roll no", login.emailField.getError().toString());

        login.emailField.setText("161CS101");
        button.performClick();
        assertEquals("Enter password", login.passwordField.getError().toString());

        login.passwordField.setText("wrong");
        button.performClick();
        // A wrong password passes the local checks and is refused by the server, which the screen
        // shows as a toast.
        waitFor("refusal", () -> "Username and Password doesn't match".equals(ShadowToast.getTextOfLatestToast()));

        login.passwordField.setText(RAHUL_PASSWORD);
        button.performClick();
        waitFor("home screen", () -> AfterLogin.class.getName().equals(nextStarted()));
        // The login screen finishes itself after success, so Back does not return to it.
        assertTrue(login.isFinishing());
        // Device registration runs after sign-in and reports through the log under
        // RegisterDeviceTask's class name, so the test watches for that entry.
        waitFor("device registration", () -> ShadowLog.getLogsForTag(RegisterDeviceTask.class.getName()).stream()
                .anyMatch(log -> log.msg.equals("Registered device.")));
        // The session is also saved under its preference key, which is what lets the splash screen
        // find it after a restart.
        assertTrue(login.getSharedPreferences(login.getString(R.string.shared_preferences), Context.MODE_PRIVATE)
                .contains(login.getString(R.string.pref_akshay_iris_session)));
    }

    @Test
    public void persistentCookieStoreKeepsOnlyTheSessionCookiesAcrossRestarts() {
        Context context = RuntimeEnvironment.getApplication();
        PersistentCookieStore store = new PersistentCookieStore(context);
        for (String name : new String[]{context.getString(R.string.pref_akshay_iris_session),
                context.getString(R.string.pref_remember_user_token), "tracking"}) {
            HttpCookie cookie = new HttpCookie(name, name + "-value");
            cookie.setDomain("127.0.0.1");
            cookie.setPath("/");
            store.add(null, cookie);
        }
        // The live store holds all three cookies, but a second store built from the same context
        // reloads only what was persisted: 3 in, 2 back, with the tracking cookie gone.
        assertEquals(3, store.getCookies().size());

        PersistentCookieStore restarted = new PersistentCookieStore(context);
        assertEquals(2, restarted.getCookies().size());
        assertFalse(restarted.getCookies().toString().contains("tracking"));
    }

    @Test
    public void eyeIconSwitchesBetweenDotsAndPlainText() {
        LoginActivity login = start(LoginActivity.class);
        // The field needs a size before a touch can land on its right-hand icon; with width 400, a
        // tap at x 395 falls on it.
        login.passwordField.layout(0, 0, 400, 60);
        // Each tap toggles the field: the first shows plain text with the crossed-out eye, the
        // second goes back to dots and the open eye.
        tapEye(login);
        assertTrue(login.passwordField.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.ic_visibility_off_black_24dp, eyeIcon(login));
        tapEye(login);
        assertTrue(login.passwordField.getTransformationMethod() instanceof PasswordDotsTransformationMethod);
        assertEquals(R.drawable.ic_visibility_black_24dp, eyeIcon(login));
    }

    private static int eyeIcon(LoginActivity login) {
        // Index 2 of getCompoundDrawables is the right-hand drawable; its shadow reports which
        // resource it was created from.
        return shadowOf(login.passwordField.getCompoundDrawables()[2]).getCreatedFromResId();
    }

    private static void tapEye(LoginActivity login) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, at y 30, the middle of the 60-pixel field, so the field
        // reacts to the release alone.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 395, 30, 0);
        login.passwordField.dispatchTouchEvent(up);
    }

    @Test
    public void googleSignInOpensHomeForALinkedAccountOnly() {
        LoginActivity login = start(LoginActivity.class);

        login.findViewById(R.id.login_btn_google_sign_in).performClick();
        // The Google sign-in screen is never run; its result is handed back through receiveResult
        // with the email and ID-token extras the test chooses.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_EMAIL, "someone@gmail.test").putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "unlinked-token"));
        waitFor("refusal", () -> "Google account not associated with IRIS".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses the token, the app leaves no Google account signed in, so a
        // later attempt starts afresh.
        assertNull(GoogleSignIn.getLastSignedInAccount(login));

        login.findViewById(R.id.login_btn_google_sign_in).performClick();
        signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_EMAIL, "rahul.k@gmail.test").putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-id-token-rahul"));
        waitFor("home screen", () -> AfterLogin.class.getName().equals(nextStarted()));
    }

    @Test
    public void signOutAsksThenEndsTheSession() {
        // A session must exist before AfterLogin starts, because signing out ends it.
        signIn(RAHUL, RAHUL_PASSWORD);
        AfterLogin home = start(AfterLogin.class);
        home.findViewById(R.id.fab_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sign-out happens only after the dialog's positive button; clicking the floating button
        // alone just shows the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("login screen", () -> LoginActivity.class.getName().equals(nextStarted()));
        // Both the in-memory cookies and the saved session preference must be gone, or the splash
        // screen would restore the session on the next launch.
        assertTrue(NetworkManager.getInstance(home).getCookieManager().getCookieStore().getCookies().isEmpty());
        assertFalse(home.getSharedPreferences(home.getString(R.string.shared_preferences), Context.MODE_PRIVATE)
                .contains(home.getString(R.string.pref_akshay_iris_session)));
    }
}
