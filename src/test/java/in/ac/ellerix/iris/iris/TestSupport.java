/*
 * Shared helpers for the Robolectric tests: reset clears the process-wide singletons, signIn logs
 * in through the app's own NetworkManager, and waitFor pumps the main looper until an asynchronous
 * reply has landed. The start helpers drive activities through their lifecycle, while nextStarted,
 * popupView, layout and texts read back what the app showed. Lists must be laid out before they
 * have child rows to inspect. Tests call reset first, then signIn, before starting any screen that
 * needs the session.
 */
package in.ac.ellerix.iris.iris;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;
import in.ac.ellerix.iris.iris.profile.ProfileActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers for tests that run the app against the IRIS server stand-in. */
public final class TestSupport {

    /**
     * Credentials of one student account the server accepts; the second pair is another student
     * account.
     */
    public static final String RAHUL = "rahul@iris.test", RAHUL_PASSWORD = "rahul-pass";
    public static final String PRIYA = "priya@iris.test", PRIYA_PASSWORD = "priya-pass";

    private TestSupport() {
    }

    /** Forgets the process-wide singletons, as a fresh start of the app would. */
    public static void reset() {
        for (Class<?> owner : new Class<?>[]{NetworkManager.class, AppDatabaseManager.class}) {
            // Each class keeps its singleton in a static field named instance, so nulling it makes
            // the next getInstance build a fresh one with empty in-memory state.
            setStatic(owner, "instance", null);
        }
        ProfileActivity.profile = null;
    }

    /**
     * Writes a static field even when it is private; a missing field fails the test with an
     * AssertionError instead of a checked exception.
     */
    public static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, as replies come in from the server. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 30 seconds of wall-clock time, because replies come in on other threads
        // and are not driven by the looper's clock.
        long until = System.currentTimeMillis() + 30000;
        boolean late = false;
        while (true) {
            // Runs every task already posted to the main looper, which is where network callbacks
            // and screen updates are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (late) {
                fail("Timed out waiting for " + what);
            }
            // Past the deadline one more look follows, after the other threads have had a turn.
            late = System.currentTimeMillis() > until;
            try {
                // Sleeping 20 milliseconds between polls gives the network threads time to post
                // their replies.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in through the app's network stack, so its cookie store holds the session. */
    public static void signIn(String login, String password) {
        // A one-element array lets the success lambda set a flag that waitFor can then read.
        final boolean[] done = new boolean[1];
        Map<String, String> form = new HashMap<>();
        form.put("user[login]", login);
        form.put("user[password]", password);
        GsonRequest<String> request = new GsonRequest<>(Request.Method.POST,
                RuntimeEnvironment.getApplication().getString(R.string.url_login), String.class,
                response -> done[0] = true, error -> fail("sign-in failed: " + error));
        request.setParams(form);
        // Going through the app's singleton queue puts the session cookie in the same store the
        // screens use.
        NetworkManager.getInstance(RuntimeEnvironment.getApplication()).addToRequestQueue(request);
        waitFor("sign-in", () -> done[0]);
    }

    public static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // already showing.
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen, leaves it before its reply can arrive, and comes back to it. */
    public static <T extends Activity> T leaveAndReturn(Class<T> screen, Intent intent) {
        // The screen is stopped right after resume, before the looper has delivered any reply, and
        // then restarted and made visible.
        return Robolectric.buildActivity(screen, intent).create().start().resume().pause().stop()
                .restart().start().resume().visible().get();
    }

    /** The screen the app asked to open last, or null. */
    public static String nextStarted() {
        // Each call removes the intent from Robolectric's recorded list, so repeated polls inside
        // waitFor see successive starts, and a screen read once is not seen again.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Hands a failed request to a screen's own error listener, as Volley does when the server can't be reached. */
    public static void failRequest(String listenerClass, Object owner) {
        try {
            // The first declared constructor is used, so the listener class must have exactly one,
            // taking the owner as its only argument.
            java.lang.reflect.Constructor<?> constructor = Class.forName(listenerClass).getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            ((com.android.volley.Response.ErrorListener) constructor.newInstance(owner))
                    .onErrorResponse(new com.android.volley.VolleyError("server unreachable"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The content of the popup shown last, laid out on a phone-sized screen. */
    public static View popupView() {
        View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layout(view);
        return view;
    }

    public static void layout(View view) {
        // Measures at a fixed 1080 by 4000 size; lists create their child rows only once laid out,
        // which is why tests call this before getChildAt.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Every visible text under the view, joined by newlines. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible and gone views are skipped along with everything under them, so only what a
        // user could see is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and edit fields are TextViews too, so their text is included.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
