/*
 * Drives the placement screens under Robolectric and checks what each one shows against the
 * server's replies, with RAHUL signed in before every test. Each test starts a screen through the
 * shared TestSupport helpers and waits on a condition for the asynchronous reply. It then clicks,
 * types or delivers activity results into the screen. Failures are checked by failing the pending
 * request through the named error-listener class and then reading the latest toast. The schedule
 * test round-trips saved state through a Parcel, and the details test watches the Volley queue to
 * show that invalid input queues nothing.
 */
package in.ac.ellerix.iris.iris.placement;

import static in.ac.ellerix.iris.iris.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.NetworkManager;

/** Jobs 19 to 23: placement home, companies, placement profile, schedule, details, recent posts. */
@RunWith(RobolectricTestRunner.class)
public class PlacementTest {

    @Before
    public void setUp() {
        // Order matters here: reset runs before signIn, so every test begins from the same
        // signed-in state.
        reset();
        signIn(RAHUL, RAHUL_PASSWORD);
    }

    /**
     * Casts without checking, so the id must name a TextView or a subclass such as a Button; any
     * other view fails the test with a ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void placementHomeOpensTheCompanyList() {
        PlacementActivity home = start(PlacementActivity.class);
        // The apply button must start CompanyListActivity, and the back FAB must finish the home
        // screen itself.
        home.findViewById(R.id.apply_all_companies_placement).performClick();
        assertEquals(CompanyListActivity.class.getName(), nextStarted());
        home.findViewById(R.id.fab_bac_Button).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * Lays out the RecyclerView first, because rows exist as children only after layout. Expected
     * values such as "Alpha Systems,Bluewave Labs," end in a comma, so texts must put a newline
     * after each row's text for them to match.
     */
    private String shownCompanies(CompanyListActivity list) {
        RecyclerView rows = list.findViewById(R.id.company_list_rv);
        layout(rows);
        return texts(rows).replace("\n", ",");
    }

    @Test
    public void companiesLoadAndFollowTheFiltersAndTheSearch() {
        CompanyListActivity list = leaveAndReturn(CompanyListActivity.class, null);
        // Nine companies are expected, one of them without a type. The list counts as fully shown
        // only once the progress bar is GONE.
        waitFor("companies, one of them without a type", () -> list.adapter.getItemCount() == 9);
        waitFor("all shown", () -> list.findViewById(R.id.companies_list_pb).getVisibility() == View.GONE);
        assertTrue(((CheckBox) list.findViewById(R.id.company_list_categories_cb_all)).isChecked());
        RecyclerView rows = list.findViewById(R.id.company_list_rv);
        layout(rows);
        // Rows 0 and 2 must tint their circles with different colour filters, so the circle colour
        // follows each company's data.
        assertNotEquals(rows.getChildAt(0).findViewById(R.id.placement_circle_artifact).getBackground().getColorFilter(),
                rows.getChildAt(2).findViewById(R.id.placement_circle_artifact).getBackground().getColorFilter());

        // The category boxes combine. Core alone gives two names, adding dream gives four, and
        // then unchecking core leaves only the two dream companies.
        list.findViewById(R.id.company_list_categories_cb_core).performClick();
        waitFor("core", () -> shownCompanies(list).equals("Alpha Systems,Bluewave Labs,"));
        list.findViewById(R.id.company_list_categories_cb_dream).performClick();
        waitFor("core and dream", () -> list.adapter.getItemCount() == 4);
        list.findViewById(R.id.company_list_categories_cb_core).performClick();
        waitFor("dream", () -> shownCompanies(list).equals("Orbit Software,Aster Networks,"));

        // Checking All again restores all nine and unchecks dream, so All and the single
        // categories exclude each other.
        list.findViewById(R.id.company_list_categories_cb_all).performClick();
        waitFor("all again", () -> list.adapter.getItemCount() == 9
                && !((CheckBox) list.findViewById(R.id.company_list_categories_cb_dream)).isChecked());

        SearchView search = list.findViewById(R.id.company_list_sv);
        // With submit set to false the text changes without a submit, so the list must filter as
        // the text changes. The query "a" keeps the names beginning with a.
        search.setQuery("a", false);
        waitFor("names starting with a", () -> shownCompanies(list).equals("Alpha Systems,Aster Networks,"));
        // Two queries follow each other quickly. Once the progress bar is gone, only the result
        // for the last query "al" may be shown, so the reply for "as" must not replace it.
        search.setQuery("as", false);
        search.setQuery("al", false);
        waitFor("last query's search", () -> list.findViewById(R.id.companies_list_pb).getVisibility() == View.GONE);
        assertEquals("Alpha Systems,", shownCompanies(list));
        // A query with no match must empty the adapter rather than keep the previous rows.
        search.setQuery("xyz", false);
        waitFor("no match", () -> list.adapter.getItemCount() == 0);
    }

    @Test
    public void placementProfileShowsDetailsAndSgpaArcsTwoToARow() {
        PlacementProfileActivity profile = leaveAndReturn(PlacementProfileActivity.class, null);
        // The profile loads asynchronously, and the progress bar turning GONE marks the end of
        // loading.
        waitFor("profile", () -> profile.findViewById(R.id.placement_profile_pb).getVisibility() == View.GONE);
        assertEquals("Rahul K Rao", text(profile, R.id.placement_profile_tv_name));
        assertEquals("09-04-1998", text(profile, R.id.placement_profile_tv_dob));
        // The permanent address must keep its line break and appear on two lines.
        assertEquals("12 Lighthouse Hill Road\nMangalore 575001", text(profile, R.id.placement_profile_tv_permanent_address));
        RecyclerView arcs = profile.findViewById(R.id.placement_profile_rv);
        // Three SGPA arcs are expected, and all three must be laid out as children. Positions 1
        // and 2 must report different view types, 2 and 1.
        assertEquals(3, arcs.getAdapter().getItemCount());
        assertEquals(3, arcs.getChildCount());
        assertEquals(2, arcs.getAdapter().getItemViewType(1));
        assertEquals(1, arcs.getAdapter().getItemViewType(2));

        // A second profile screen is started and its pending request is failed through
        // ProfileErrorListener, which must toast "Network Error".
        failRequest("in.ac.ellerix.iris.iris.placement.ProfileErrorListener", start(PlacementProfileActivity.class));
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scheduleShowsItsDatesAndEligibilitiesAndSurvivesRecreation() {
        // The "recruiting_company_url" extra names the schedule to fetch, and the same intent is
        // reused for every instance below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecruitmentScheduleActivity.class)
                .putExtra("recruiting_company_url", "/placement/companies/1/schedule");
        ActivityController<RecruitmentScheduleActivity> controller = Robolectric.buildActivity(RecruitmentScheduleActivity.class, intent).setup();
        // The test reads the activity's schedule field directly, so it waits until the response
        // has set that field.
        waitFor("schedule", () -> controller.get().schedule != null);
        RecruitmentScheduleActivity schedule = controller.get();
        assertEquals("18-12-2026, 09:30 AM", text(schedule, R.id.recruitment_schedule_tv_recruitment_date));
        assertEquals("14-12-2026, 12:30 PM", text(schedule, R.id.recruitment_schedule_tv_online_test_date));
        assertEquals("12 LPA", text(schedule, R.id.recruitment_schedule_tv_pay_package));
        assertEquals("neha@alpha.test", text(schedule, R.id.recruitment_schedule_tv_poc_email));
        RecyclerView eligibilities = schedule.findViewById(R.id.recruitment_schedule_rv);
        layout(eligibilities);
        // contains is used because the row texts hold more than the degree name.
        assertTrue(texts(eligibilities).contains("M Tech"));

        Bundle saved = new Bundle();
        // The saved Bundle is written to a Parcel and read back, as happens when state outlives
        // the process. This forces the schedule to be truly parcelled rather than kept as a live
        // object.
        controller.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // Without the model's class loader, the restored Bundle cannot unmarshal the
        // RecruitmentSchedule it holds.
        restored.setClassLoader(RecruitmentSchedule.class.getClassLoader());
        RecruitmentScheduleActivity again = Robolectric.buildActivity(RecruitmentScheduleActivity.class, intent).setup(restored).get();
        // Checked right after setup with no waiting, so the company name and the two eligibilities
        // must come from the restored state and not from a new request.
        assertEquals("Alpha Systems", text(again, R.id.recruitment_schedule_tv_company_name));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recruitment_schedule_rv)).getAdapter().getItemCount());

        // Leaving the screen and returning to it must also yield a schedule.
        RecruitmentScheduleActivity returned = leaveAndReturn(RecruitmentScheduleActivity.class, intent);
        waitFor("schedule after return", () -> returned.schedule != null);
        // A schedule parsed from JSON that holds only an id must report "No" for approval, so a
        // missing approval field reads as not approved.
        assertEquals("No", new Gson().fromJson("{\"id\":42}", RecruitmentSchedule.class).approvalText());
    }

    @Test
    public void placementDetailsAreCheckedAndUploadedWithTheResumes() {
        UpdatePlacementDetails details = start(UpdatePlacementDetails.class);
        // The upload form becoming VISIBLE marks that the screen's data has arrived.
        waitFor("header", () -> details.findViewById(R.id.upload_resume_activity).getVisibility() == View.VISIBLE);
        List<Request<?>> sent = new ArrayList<>();
        // Every request added to the shared Volley queue is recorded from here on, so sent shows
        // whether a rejected submit let a request through.
        NetworkManager.getInstance(details).getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.add(request);
            }
        });
        assertEquals("161CS101", text(details, R.id.resume_roll_no));

        // Submitting with an empty phone must put the "required" error on the phone field.
        details.findViewById(R.id.upload_resume_upload_details).performClick();
        assertEquals("Phone Number is required", details.phoneField.getError().toString());
        details.phoneField.setText("9876500011");
        details.emailField.setText("rahul@iris.test");
        details.tenthMarksField.setText("92");
        details.twelfthMarksField.setText("89");
        // With all four fields filled but no resume chosen, submit must toast and queue nothing.
        details.findViewById(R.id.upload_resume_upload_details).performClick();
        assertEquals("Choose at least one resume to upload", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());

        // The second resume slot stays disabled until the first slot holds a file.
        assertFalse(details.findViewById(R.id.upload_resume_button_two).isEnabled());
        details.findViewById(R.id.upload_resume_button_one).performClick();
        // The picker intent the screen launched is captured so that the result can be delivered
        // back against it.
        Intent picker = shadowOf(details).getNextStartedActivityForResult().intent;
        Uri resume = Uri.parse("content://documents/resume_rahul.pdf");
        // The content resolver is primed for the picked URI. The cursor answers the display name,
        // and the registered stream supplies the file bytes.
        shadowOf(details.getContentResolver()).setCursor(resume, new NameCursor("resume_rahul.pdf"));
        shadowOf(details.getContentResolver()).registerInputStream(resume, new ByteArrayInputStream("%PDF-1.4 resume".getBytes()));
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(resume));
        // The first button must show the picked file's display name, and picking it enables the
        // second slot.
        assertEquals("resume_rahul.pdf", text(details, R.id.upload_resume_button_one));
        assertTrue(details.findViewById(R.id.upload_resume_button_two).isEnabled());

        details.findViewById(R.id.upload_resume_upload_details).performClick();
        // The reply text counts the uploaded resumes, which is one here.
        waitFor("server reply", () -> texts(details.getWindow().getDecorView()).contains("Placement details updated with 1 resume(s)"));
        // The details request is then failed through UpdateErrorListener, which must toast
        // "Network Error".
        failRequest("in.ac.ellerix.iris.iris.placement.UpdateErrorListener", details);
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentPostsShowItsLayout() {
        RecentPostsActivity recent = start(RecentPostsActivity.class);
        // Recent posts has no data to wait for, so only its layout's title text is checked.
        assertTrue(texts(recent.getWindow().getDecorView()).contains("Recent posts"));
    }

    /** The document provider's answer for a picked file: its display name. */
    private static class NameCursor extends BaseCursor {
        /**
         * This is the only value the cursor ever returns, whatever column is asked for.
         */
        private final String name;

        NameCursor(String name) {
            this.name = name;
        }

        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public int getColumnIndex(String column) {
            // Only DISPLAY_NAME maps to a column, index 0. Every other name gets -1, the not-found
            // value.
            return OpenableColumns.DISPLAY_NAME.equals(column) ? 0 : -1;
        }

        @Override
        public String getString(int column) {
            // Ignores the index, so reading any column returns the display name.
            return name;
        }

        /**
         * There is nothing to release, so close does nothing.
         */
        @Override
        public void close() {
        }
    }
}
