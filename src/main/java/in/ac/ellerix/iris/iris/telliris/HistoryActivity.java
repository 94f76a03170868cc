/*
 * Shows the user's past feedback entries. onCreate shows the progress bar and queues a GET for the
 * history url on the shared NetworkManager queue, tagged with TAG. HistoryResponseListener hides
 * the bar, parses the array into entries and calls showEntries, which builds the list.
 * HistoryErrorListener only hides the bar and shows a toast. The report button reuses
 * TellIrisUtils to open the feedback popup, and the back button goes through
 * HistoryBackClickListener.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;

import com.getbase.floatingactionbutton.FloatingActionButton;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;
import in.ac.ellerix.iris.iris.models.TellIrisIssue;

import org.json.JSONArray;

public class HistoryActivity extends AppCompatActivity {

    private FloatingActionButton backButton, reportFab;
    private RecyclerView historyList;

    /**
     * Package-visible so HistoryResponseListener can store the parsed array here; it stays null
     * until a reply arrives.
     */
    TellIrisIssue[] entries;

    /**
     * Tag for the history request, matched by cancelAll in onDestroy.
     */
    private static String TAG = HistoryActivity.class.getCanonicalName();

    /**
     * Package-visible so both history listeners can hide it once the request ends.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tell_iris_history);

        progressBar = findViewById(R.id.tell_iris_history_pb);

        backButton = findViewById(R.id.back_button_tell_iris);
        reportFab = findViewById(R.id.fab_tell_iris);

        setupFab(reportFab);
        backButton.setOnClickListener(new HistoryBackClickListener(this));

        progressBar.setVisibility(View.VISIBLE);

        Request<JSONArray> request = new GsonRequest<JSONArray>(
                Request.Method.GET,
                getString(R.string.url_tell_iris_history),
                JSONArray.class,
                new HistoryResponseListener(this),
                new HistoryErrorListener(this)
        );

        request.setTag(TAG);
        NetworkManager.getInstance(this).addToRequestQueue(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests on the shared queue that match TAG, so no listener updates this
        // activity once it is gone. A screen that is only left still gets its reply.
        NetworkManager.getInstance(this).getRequestQueue().cancelAll(TAG);
    }

    void showEntries(TellIrisIssue[] entries) {
        // The RecyclerView gets its layout manager and adapter only here, so until data arrives it
        // has neither.
        historyList = findViewById(R.id.tell_iris_rv_history);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        historyList.setLayoutManager(layoutManager);
        // The list does not take part in nested scrolling with its parent.
        historyList.setNestedScrollingEnabled(false);

        HistoryAdapter adapter = new HistoryAdapter(entries, this);
        historyList.setAdapter(adapter);
    }

    private void setupFab(final FloatingActionButton fab) {
        TellIrisUtils.setupFabListener(fab);
    }
}
