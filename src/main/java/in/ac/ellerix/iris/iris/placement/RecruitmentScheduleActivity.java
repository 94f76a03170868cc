/*
 * Shows one recruiting company's schedule. The relative URL from the start intent is appended to
 * the domain string and fetched as a tagged Gson request whose listeners receive this activity.
 * showSchedule then fills the text views and replaces the eligibility list. The schedule field is
 * written to the saved state, so a recreated activity with a stored schedule redraws from it
 * without a network call. The progress bar is shown in onCreate and hidden at the end of
 * showSchedule, and onDestroy cancels anything still queued under TAG.
 */
package in.ac.ellerix.iris.iris.placement;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class RecruitmentScheduleActivity extends AppCompatActivity {
    /**
     * Written to the saved-state bundle as is. onCreate restores it only when it is not null, so a
     * state saved before any schedule was stored leads to a fresh fetch.
     */
    RecruitmentSchedule schedule;
    ProgressBar progressBar;
    /**
     * Set only on the fetch path, so it stays null after a restore from saved state.
     */
    private String companyUrl;

    private TextView recruitmentDateView;
    private TextView deadlineView;
    private TextView onlineTestDateView;
    private TextView recruitmentTypeView;
    private TextView payPackageView;
    private TextView approvedView;
    private TextView confirmedView;
    private TextView visitedView;
    private TextView companyTypeView;
    private TextView pocNameView;
    private TextView pocPhoneView;
    private TextView pocEmailView;
    private TextView companyNameView;

    private RecyclerView scheduleRecycler;

    /**
     * Starts empty; showSchedule swaps in a new adapter built from the schedule's eligibilities.
     */
    private EligibilityAdapter adapter;

    /**
     * Canonical class name used as the Volley tag both when the fetch is queued and when it is
     * cancelled.
     */
    static final String TAG = RecruitmentScheduleActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_schedule);

        progressBar = findViewById(R.id.recruitment_schedule_pb);
        progressBar.setVisibility(View.VISIBLE);

        recruitmentDateView = findViewById(R.id.recruitment_schedule_tv_recruitment_date);
        deadlineView = findViewById(R.id.recruitment_schedule_tv_deadline);
        onlineTestDateView = findViewById(R.id.recruitment_schedule_tv_online_test_date);
        recruitmentTypeView = findViewById(R.id.recruitment_schedule_tv_recruitment_type);
        payPackageView = findViewById(R.id.recruitment_schedule_tv_pay_package);
        approvedView = findViewById(R.id.recruitment_schedule_tv_approved);
        confirmedView = findViewById(R.id.recruitment_schedule_tv_confirmed);
        visitedView = findViewById(R.id.recruitment_schedule_tv_visited);
        companyTypeView = findViewById(R.id.recruitment_schedule_tv_company_type);
        pocNameView = findViewById(R.id.recruitment_schedule_tv_poc_name);
        pocPhoneView = findViewById(R.id.recruitment_schedule_tv_poc_phone);
        pocEmailView = findViewById(R.id.recruitment_schedule_tv_poc_email);
        companyNameView = findViewById(R.id.recruitment_schedule_tv_company_name);
        scheduleRecycler = findViewById(R.id.recruitment_schedule_rv);
        scheduleRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new EligibilityAdapter(getApplicationContext(),
                new ArrayList<RecruitmentEligibility>());
        scheduleRecycler.setAdapter(adapter);
        // The list's contents, and so its size, change once a schedule arrives, so RecyclerView is
        // told not to assume a fixed size.
        scheduleRecycler.setHasFixedSize(false);

        // A stored schedule takes priority over the intent. The bundle value is read once to test
        // it and again to keep it.
        if (savedInstanceState != null && savedInstanceState.getParcelable("recruitment_schedule") != null) {
            // Restore the schedule saved before the activity was recreated
            schedule = savedInstanceState.getParcelable("recruitment_schedule");
            showSchedule(schedule);
            // Each eligibility is also added to the adapter that was created above.
            for (RecruitmentEligibility eligibility : schedule.getEligibilities()) {
                adapter.addEligibility(eligibility);
            }
        } else {
            // Without a saved schedule, the relative company path comes from the start intent. A
            // missing extra leaves companyUrl null, and concatenation then puts the text "null"
            // after the domain.
            companyUrl = getIntent().getStringExtra("recruiting_company_url");
            fetchSchedule();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate checks when restoring.
        outState.putParcelable("recruitment_schedule", schedule);
    }

    private void fetchSchedule() {
        // The full URL is the url_domain string followed directly by companyUrl, with no separator
        // added.
        Request request = new GsonRequest<>(Request.Method.GET, getString(R.string.url_domain) + companyUrl,
                JSONObject.class, new RecruitmentScheduleResponseListener(this),
                new RecruitmentScheduleErrorListener(this));
        request.setTag(TAG);
        // Tagged with TAG so onDestroy can cancel it.
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending schedule request so the listener does not touch views after the
        // activity is gone. A screen that is only left still gets its reply.
        NetworkManager.getInstance(this).getRequestQueue().cancelAll(TAG);
    }

    /**
     * Fills every view from the given schedule. It is called on the restore path above and is
     * public, so callers outside the class can use it too.
     */
    public void showSchedule(RecruitmentSchedule schedule) {

        String deadline = schedule.getDeadline();
        String onlineTestDate = schedule.getOnlineTestDate();
        String recruitmentDate = schedule.getRecruitmentDate();
        // The server form is year-month-day, a literal T, then 24-hour time with milliseconds.
        SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        // hh with aa gives a 12-hour clock with an AM/PM marker, so hour 14 is shown as 02 with
        // PM. Both formats use the default locale and time zone, so no zone shift happens between
        // parse and print.
        SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy, hh:mm aa");
        String deadlineString;
        String onlineTestDateString;
        String recruitmentDateString;
        // All three dates share one try. If the deadline fails to parse, the online test and
        // recruitment dates stay unset as well, and the error is only logged.
        try {
            deadlineString = displayDateFormat.format(serverDateFormat.parse(deadline));
            deadlineView.setText(deadlineString);
            onlineTestDateString = displayDateFormat.format(serverDateFormat.parse(onlineTestDate));
            onlineTestDateView.setText(onlineTestDateString);
            recruitmentDateString = displayDateFormat.format(serverDateFormat.parse(recruitmentDate));
            recruitmentDateView.setText(recruitmentDateString);
        } catch (ParseException e) {
            Log.e(TAG, "Parse exception : " + e.getMessage());
        }

        recruitmentTypeView.setText(schedule.getRecruitmentType());
        payPackageView.setText(schedule.getPayPackage());
        approvedView.setText(schedule.approvalText());
        confirmedView.setText(schedule.getConfirmed());
        visitedView.setText(schedule.getVisited());
        // Company type, contact name, email, phone and company name all come from the nested
        // placement company object.
        companyTypeView.setText(schedule.getPlacementCompany().getCompanyType());
        pocNameView.setText(schedule.getPlacementCompany().getPocName());
        pocEmailView.setText(schedule.getPlacementCompany().getPocEmail());
        pocPhoneView.setText(schedule.getPlacementCompany().getPocPhone());
        companyNameView.setText(schedule.getPlacementCompany().getName());

        // The spinner is hidden after the text fields are filled, even when the date parsing above
        // failed.
        progressBar.setVisibility(View.GONE);

        // Uses this activity as the context, whereas the adapter in onCreate used the application
        // context.
        scheduleRecycler.setAdapter(
                new EligibilityAdapter(
                        this,
                        schedule.getEligibilities()
                )
        );
    }
}
