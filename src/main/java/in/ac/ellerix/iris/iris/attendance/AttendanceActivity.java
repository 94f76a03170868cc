/*
 * Fetches attendance records with a POST request, parses the reply in AttendanceResponseListener,
 * and lists the records in a RecyclerView through AttendanceAdapter. The records array is shared:
 * the response listener fills it, and onSaveInstanceState saves it so a recreated screen can skip
 * the request. Any request still pending for this screen is cancelled by tag in onDestroy.
 */
package in.ac.ellerix.iris.iris.attendance;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;

import com.getbase.floatingactionbutton.FloatingActionButton;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;
import in.ac.ellerix.iris.iris.telliris.TellIrisUtils;

public class AttendanceActivity extends AppCompatActivity {

    /**
     * Every request is tagged with this value so onDestroy can cancel whatever is still pending for
     * this screen.
     */
    private static final String REQUEST_TAG = AttendanceActivity.class.getCanonicalName();
    TextView emptyErrorView;
    /**
     * Set by AttendanceResponseListener after parsing. It stays null until the first reply
     * arrives, and a null saved value makes onCreate fetch again.
     */
    AttendanceRecord[] attendanceRecords;

    private ProgressBar progressBar;
    private FloatingActionButton backButton;
    private FloatingActionButton tellIrisButton;
    private RecyclerView recyclerView;

    /**
     * Shows the spinner and queues the request on the shared NetworkManager queue. The reply
     * arrives later on the two listeners, so nothing is displayed here.
     */
    private void fetchAttendance() {
        progressBar.setVisibility(View.VISIBLE);
        GsonRequest<String> getAttendance = new GsonRequest<>(
                Request.Method.POST,
                getString(R.string.url_attendance),
                String.class,
                new AttendanceResponseListener(this),
                new AttendanceErrorListener(this));

        getAttendance.setTag(REQUEST_TAG);

        NetworkManager.getInstance(this)
                .addToRequestQueue(getAttendance);
    }

    @Override
    public void onBackPressed() {
        // Uses the platform fragment back stack. With entries, the top one is popped and the
        // activity stays open; with none, the activity finishes. The floating back button calls
        // this too.
        if(getFragmentManager().getBackStackEntryCount() == 0) {
            this.finish();
        }
        else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        progressBar = findViewById(R.id.attendance_pb);
        backButton = findViewById(R.id.back_button_attendance);
        tellIrisButton = findViewById(R.id.fab_tell_iris);
        emptyErrorView = findViewById(R.id.empty_array_attendance_error);
        backButton.setOnClickListener(new BackButtonClickListener(this));
        setupTellIrisButton(tellIrisButton);
        // On recreation a saved array is reused instead of fetching again. With none saved, or any
        // exception while restoring or showing it, the records are fetched afresh.
        if(savedInstanceState != null && savedInstanceState.getParcelableArray("ATTENDANCE") != null) {
            try {
                // The saved array is read back through AttendanceRecord.CREATOR. If it comes back
                // as a plain Parcelable[], the cast throws and the catch fetches instead.
                attendanceRecords = (AttendanceRecord[]) savedInstanceState.getParcelableArray("ATTENDANCE");
                showAttendance(attendanceRecords);
            } catch (Exception e) {
                e.printStackTrace();
                fetchAttendance();
            }
        } else {
            fetchAttendance();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // attendanceRecords may still be null here if no reply has come yet. A null entry makes
        // onCreate fetch again on recreation.
        outState.putParcelableArray("ATTENDANCE", attendanceRecords);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag keeps responses from arriving after the screen is gone. A screen that
        // is only left still gets its reply when the user returns.
        NetworkManager.getInstance(this).getRequestQueue().cancelAll(REQUEST_TAG);
    }

    private void setupTellIrisButton(FloatingActionButton tellIrisButton) {
        TellIrisUtils.setupFabListener(tellIrisButton);
    }

    /**
     * Called both by the response listener and on restore. Each call sets a fresh layout manager
     * and adapter, so repeated calls replace the list rather than add to it. The spinner is hidden
     * last.
     */
    void showAttendance(AttendanceRecord[] attendance) {
        recyclerView = findViewById(R.id.attendance_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        AttendanceAdapter adapter = new AttendanceAdapter(this, attendance);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
    }
}
