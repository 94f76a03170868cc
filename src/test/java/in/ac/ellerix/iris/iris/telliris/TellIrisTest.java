/*
 * Exercises the Tell IRIS feedback popup, its stored-issue fallback and the history screen. Every
 * test resets shared state, zeroes the static TellIrisUtils.retryCount and signs in. serverHistory
 * asks the history endpoint through the app's own NetworkManager, so the assertions see what the
 * server actually stored. The fallback test sets the retry count, lets the error listener store
 * the issue, and then waits for the WorkManager worker to send it and empty the local table.
 */
package in.ac.ellerix.iris.iris.telliris;

import static in.ac.ellerix.iris.iris.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerInitializer;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import in.ac.ellerix.iris.iris.AfterLogin;
import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

import static org.robolectric.Shadows.shadowOf;

/** Jobs 24 and 25: Tell IRIS feedback and its history. */
@RunWith(RobolectricTestRunner.class)
public class TellIrisTest {

    private Context context;

    @Before
    public void setUp() {
        reset();
        // retryCount is static, so without this line it would carry over from one test to the
        // next.
        TellIrisUtils.retryCount = 0;
        context = RuntimeEnvironment.getApplication();
        signIn(RAHUL, RAHUL_PASSWORD);
    }

    /** The student's submissions as the server keeps them. */
    private String serverHistory() {
        // A one-element array lets the lambda store the response, because a plain local used in a
        // lambda must be effectively final.
        final JSONArray[] history = new JSONArray[1];
        // Errors are ignored, so a failed request leaves history[0] null and the wait condition
        // never becomes true.
        GsonRequest<JSONArray> request = new GsonRequest<>(Request.Method.GET, context.getString(R.string.url_tell_iris_history),
                JSONArray.class, response -> history[0] = response, error -> { });
        NetworkManager.getInstance(context).addToRequestQueue(request);
        waitFor("history", () -> history[0] != null);
        return history[0].toString();
    }

    @Test
    public void feedbackIsCheckedThenSentWithItsCategoryAndScreen() {
        AfterLogin home = start(AfterLogin.class);
        home.findViewById(R.id.fab_tell_iris).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View form = popupView();
        ((EditText) form.findViewById(R.id.tell_iris_et_user_input)).setText("The mess menu is out of date");

        // Submitting with text but no category fails first, on the missing category.
        form.findViewById(R.id.tell_iris_btn_submit).performClick();
        assertEquals("Category not checked", ShadowToast.getTextOfLatestToast());

        ((RadioGroup) form.findViewById(R.id.tell_iris_rg_type)).check(R.id.tell_iris_rb_suggestion);
        // Checking a category must give that radio button the list_item_selected background
        // colour.
        assertEquals(context.getResources().getColor(R.color.list_item_selected),
                ((android.graphics.drawable.ColorDrawable) form.findViewById(R.id.tell_iris_rb_suggestion).getBackground()).getColor());
        ((EditText) form.findViewById(R.id.tell_iris_et_user_input)).setText("   ");
        // Text made only of spaces counts as empty, and a rejected submit leaves the popup open.
        form.findViewById(R.id.tell_iris_btn_submit).performClick();
        assertEquals("Please enter a feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        ((EditText) form.findViewById(R.id.tell_iris_et_user_input)).setText("Add a dark theme");
        form.findViewById(R.id.tell_iris_btn_submit).performClick();
        // A valid submit closes the popup at once, and the thank-you toast follows when the reply
        // arrives.
        assertFalse(popup.isShowing());
        waitFor("thanks", () -> ShadowToast.getTextOfLatestToast().startsWith("Thank you for your feedback!"));
        String history = serverHistory();
        // The stored issue_url is the simple name of the screen the popup was opened from.
        assertTrue(history, history.contains("\"type\":\"Suggestion\",\"issue_url\":\"AfterLogin\",\"message\":\"Add a dark theme\""));
    }

    @Test
    public void afterTwoFailuresTheIssueIsStoredAndTheWorkerSendsIt() {
        AfterLogin home = start(AfterLogin.class);
        // the device's network is up and validated, and it starts WorkManager's provider
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        Robolectric.setupContentProvider(WorkManagerInitializer.class, "in.ac.ellerix.iris.iris.workmanager-init");
        // Starting from 1, this failure must reset the count to 0 and store the issue rather than
        // retry it.
        TellIrisUtils.retryCount = 1;
        new FeedbackErrorListener(home, TellIrisUtils.TELL_IRIS_ISSUE, "Attendance page is blank", "AttendanceActivity")
                .onErrorResponse(new VolleyError("unreachable"));
        assertEquals(0, TellIrisUtils.retryCount);

        // Once the server lists the stored issue, the local table must be empty, so the worker
        // removes what it has sent.
        waitFor("stored issue sent by the worker", () -> serverHistory().contains("Attendance page is blank"));
        assertEquals(0, AppDatabaseManager.getInstance(context).getDatabase().getTellIrisDao().getAll().size());
        assertTrue(serverHistory().contains("\"type\":\"Issue\",\"issue_url\":\"AttendanceActivity\",\"message\":\"Attendance page is blank\""));
    }

    @Test
    public void historyListsTheSubmissionsWithTheirColoursAndDates() {
        HistoryActivity history = leaveAndReturn(HistoryActivity.class, null);
        RecyclerView list = history.findViewById(R.id.tell_iris_rv_history);
        waitFor("entries", () -> list.getAdapter() != null);
        layout(list);
        View first = list.getChildAt(0);
        // The first entry shows its creation date and colours its status and its type. The second
        // entry's type must have a different colour from the first's.
        assertEquals("2026-09-02 10:15:30", ((TextView) first.findViewById(R.id.tell_iris_history_tv_creation_date)).getText().toString());
        assertEquals(Color.GREEN, ((TextView) first.findViewById(R.id.tell_iris_history_tv_status)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) first.findViewById(R.id.tell_iris_history_tv_type)).getCurrentTextColor());
        assertEquals(Color.YELLOW, ((TextView) list.getChildAt(1).findViewById(R.id.tell_iris_history_tv_type)).getCurrentTextColor());

        new HistoryErrorListener(history).onErrorResponse(new VolleyError("unreachable"));
        // History failures toast "Connection error" with a lower-case e, and the back button must
        // finish the screen.
        assertEquals("Connection error", ShadowToast.getTextOfLatestToast());
        history.findViewById(R.id.back_button_tell_iris).performClick();
        assertTrue(history.isFinishing());
    }
}
