/*
 * Checks the student profile, attendance, attendance detail and course screens under Robolectric.
 * Each test signs in by itself, because one test must first see attendance fail while signed out
 * and others sign in as different students. Screens start through the TestSupport helpers, and
 * each test waits on a condition for the asynchronous reply before reading texts, colours and
 * popup contents. Several tests recreate a screen, leave and return to it, or round-trip a model
 * through a Parcel, to show that loaded data is kept or fetched again. Course expectations depend
 * on the month and year read from Calendar, so the odd or even branch follows the date the test
 * runs.
 */
package in.ac.ellerix.iris.iris.profile;

import static in.ac.ellerix.iris.iris.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.attendance.AttendanceActivity;
import in.ac.ellerix.iris.iris.attendance.AttendanceInformation;
import in.ac.ellerix.iris.iris.courses.Course;
import in.ac.ellerix.iris.iris.courses.CoursesActivity;
import in.ac.ellerix.iris.iris.courses.CoursesInfoActivity;

/** Jobs 9 to 13: profile, attendance and its detail, courses and the course info screen. */
@RunWith(RobolectricTestRunner.class)
public class AcademicsTest {

    @Before
    public void setUp() {
        // Only reset runs here, with no sign-in, because the tests sign in themselves.
        reset();
    }

    private static String text(android.app.Activity screen, int id) {
        // Searches the whole decor view rather than only the content view.
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Takes any root view, which lets it read RecyclerView rows and popup content views as well as
     * screens.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheSummaryAndItsThreePopups() {
        signIn(RAHUL, RAHUL_PASSWORD);
        ProfileActivity profile = start(ProfileActivity.class);
        // The profile layout turns VISIBLE once the data arrives, so fields are read only after
        // that.
        waitFor("profile", () -> profile.findViewById(R.id.linear_layout_profile).getVisibility() == View.VISIBLE);
        assertEquals("Rahul K Rao", text(profile, R.id.name));
        assertEquals("B Tech", text(profile, R.id.course));
        assertEquals("161CS101", text(profile, R.id.roll_no));
        assertEquals("16101", text(profile, R.id.reg_no));
        assertEquals("09-04-1998", text(profile, R.id.dob));
        assertEquals("Class of 2020", text(profile, R.id.grad_year));
        // The photo arrives separately from the text, so the test waits until the ImageView has a
        // drawable.
        waitFor("photo", () -> ((ImageView) profile.findViewById(R.id.profile_iv_photo)).getDrawable() != null);
        // Advances the main looper 100 ms so that anything posted with a delay has run.
        // getGlobalVisibleRect returns true only if part of the name view is visible on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(profile.findViewById(R.id.name).getGlobalVisibleRect(new Rect()));

        // The three arrays are parallel: button i opens a popup whose field i must show value i.
        int[] buttons = {R.id.profile_personal, R.id.profile_academics, R.id.profile_contact_info};
        int[] fields = {R.id.profile_tv_father_name, R.id.profile_tv_credits, R.id.profile_tv_city};
        String[] values = {"Kiran Rao", "160", "Mangalore"};
        for (int i = 0; i < 3; i++) {
            profile.findViewById(buttons[i]).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertEquals(values[i], text(popup.getContentView(), fields[i]));
            // Clicking the popup's content view must dismiss the popup.
            popup.getContentView().performClick();
            assertFalse(popup.isShowing());
        }

        // shown again without a request, and a failed request is reported
        ProfileActivity again = start(ProfileActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.linear_layout_profile).getVisibility());
        // The error listener is called directly with a VolleyError, with no network involved, and
        // must toast "Network Error".
        new ProfileErrorListener(again).onErrorResponse(new VolleyError("unreachable"));
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void graduationYearIsHiddenForResearchProgrammes() {
        signIn(PRIYA, PRIYA_PASSWORD);
        ProfileActivity profile = leaveAndReturn(ProfileActivity.class, null);
        waitFor("profile", () -> profile.findViewById(R.id.linear_layout_profile).getVisibility() == View.VISIBLE);
        // INVISIBLE rather than GONE, so the graduation-year view keeps its space in the layout
        // but is not drawn for this student.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.grad_year).getVisibility());
    }

    @Test
    public void attendanceRowsShowBandsSuggestionsAndPopupsAndSurviveRecreation() {
        signIn(RAHUL, RAHUL_PASSWORD);
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<AttendanceActivity> controller = Robolectric.buildActivity(AttendanceActivity.class).setup();
        RecyclerView rows = controller.get().findViewById(R.id.attendance_recycler_view);
        waitFor("attendance", () -> rows.getAdapter() != null);
        layout(rows);
        // These are parallel arrays for the six rows. Row 0 shows 2 absences, which at 95% means
        // 38 of 40 attended; 10 more misses gives 38/50 = 76%, but an eleventh gives 38/51 ≈
        // 74.5%. Row 5 at 20 of 20 allows 6 misses, because 20/26 ≈ 76.9% while 20/27 ≈ 74.1%.
        String[] percentages = {"95.0%", "80.0%", "65.0%", "--%", "75.0%", "100.0%"};
        // 95% and 100% take the above-85 colour, while 80% and exactly 75% take the 75-to-85
        // colour. 65% takes the below-75 colour, and an unmarked course has its own colour.
        int[] colours = {R.color.above_85_attendance, R.color.above_75_below_85_attendance, R.color.below_75_attendance,
                R.color.no_attendance_marked, R.color.above_75_below_85_attendance, R.color.above_85_attendance};
        String[] suggestions = {"You can miss 10 more classes and stay above 75%", "You can miss 2 more classes and stay above 75%",
                "Attend 16 more classes to reach 75%", "Attendance is not marked yet",
                "You can miss 0 more classes and stay above 75%", "You can miss 6 more classes and stay above 75%"};
        for (int i = 0; i < 6; i++) {
            View row = rows.getChildAt(i);
            TextView percentage = row.findViewById(R.id.attendance_per);
            assertEquals(percentages[i], percentage.getText().toString());
            // Resolves each colour id so it can be compared with the text colour set on the row.
            assertEquals(controller.get().getResources().getColor(colours[i]), percentage.getCurrentTextColor());
            assertEquals(suggestions[i], text(row, R.id.suggestion));
        }
        assertEquals(95, ((ProgressBar) rows.getChildAt(0).findViewById(R.id.attendance_progress_bar)).getProgress());
        // An unmarked row shows a fixed message in place of the last-marked date.
        assertEquals("No attendance marked yet", text(rows.getChildAt(3), R.id.attendance_last_mark));

        // Each row click opens a new popup for that course, so the latest popup is fetched again
        // after each click.
        rows.getChildAt(0).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Absences: 2", text(popup, R.id.abscences_attendance_popup));
        assertEquals("Attendance: 95.0%", text(popup, R.id.attendance_percentage_attendance_popup));
        rows.getChildAt(5).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Classes conducted: 20", text(popup, R.id.classes_conducted_attendance_popup));
        assertEquals("Attendance: 100.0%", text(popup, R.id.attendance_percentage_attendance_popup));

        // After recreation, the six rows must be there at once with no waiting, so the list
        // survives the configuration change.
        controller.recreate();
        RecyclerView kept = controller.get().findViewById(R.id.attendance_recycler_view);
        assertEquals(6, kept.getAdapter().getItemCount());
    }

    @Test
    public void attendanceIsFetchedAgainAfterARotationOrAReturnBeforeItCame() {
        // Built before signIn, so the first request must fail with "Connection Error".
        ActivityController<AttendanceActivity> controller = Robolectric.buildActivity(AttendanceActivity.class).setup();
        waitFor("refusal before sign-in", () -> "Connection Error".equals(ShadowToast.getTextOfLatestToast()));
        signIn(RAHUL, RAHUL_PASSWORD);
        // After sign-in, recreation must fetch again rather than keep the failed result, and the
        // wait ends at six rows.
        controller.recreate();
        RecyclerView rows = controller.get().findViewById(R.id.attendance_recycler_view);
        layout(rows);
        waitFor("attendance after rotation", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);

        // Leaving and returning must load the list as well.
        RecyclerView returned = leaveAndReturn(AttendanceActivity.class, null).findViewById(R.id.attendance_recycler_view);
        waitFor("attendance after return", () -> returned.getAdapter() != null);
    }

    @Test
    public void attendanceWithoutCoursesOrServerIsExplained() {
        signIn(PRIYA, PRIYA_PASSWORD);
        AttendanceActivity attendance = start(AttendanceActivity.class);
        // PRIYA has no attendance rows, so the screen shows an explanation text instead.
        waitFor("empty message", () -> attendance.findViewById(R.id.empty_array_attendance_error).getVisibility() == View.VISIBLE);
        assertEquals("Try after sometime or report to IRIS team", text(attendance, R.id.empty_array_attendance_error));
        // AttendanceErrorListener reports a failure as "Connection Error", unlike the profile's
        // "Network Error".
        failRequest("in.ac.ellerix.iris.iris.attendance.AttendanceErrorListener", attendance);
        assertEquals("Connection Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attendanceDetailShowsCountsOrTheNotMarkedTexts() {
        // The extras carry the course name, the total classes and the absent classes. Here (40 −
        // 8) / 40 gives 80.0%.
        Intent marked = new Intent(RuntimeEnvironment.getApplication(), AttendanceInformation.class)
                .putExtra("Coursename", "Computer Networks").putExtra("Totalclasses", 40).putExtra("Absentclasses", 8);
        AttendanceInformation detail = start(AttendanceInformation.class, marked);
        assertEquals("Computer Networks", text(detail, R.id.course_name_attendance_popup));
        assertEquals("Classes conducted: 40", text(detail, R.id.classes_conducted_attendance_popup));
        assertEquals("Attendance: 80.0%", text(detail, R.id.attendance_percentage_attendance_popup));

        // Without the absent extra, absences count as zero, so 16 of 16 gives 100.0%.
        Intent noAbsence = new Intent(RuntimeEnvironment.getApplication(), AttendanceInformation.class)
                .putExtra("Coursename", "Compiler Design").putExtra("Totalclasses", 16);
        detail = start(AttendanceInformation.class, noAbsence);
        assertEquals("Classes conducted: 16", text(detail, R.id.classes_conducted_attendance_popup));
        assertEquals("Attendance: 100.0%", text(detail, R.id.attendance_percentage_attendance_popup));

        // Without the total extra as well, the percentage line reads "Attendance not marked"
        // instead of a number.
        Intent unmarked = new Intent(RuntimeEnvironment.getApplication(), AttendanceInformation.class)
                .putExtra("Coursename", "Professional Ethics");
        detail = start(AttendanceInformation.class, unmarked);
        assertEquals("Attendance not marked", text(detail, R.id.attendance_percentage_attendance_popup));
        // The back button must finish the detail screen.
        detail.findViewById(R.id.back_to_list_on_attendance_popup).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void coursesFollowSemesterToggleYearPopupAndCourseInfo() {
        signIn(RAHUL, RAHUL_PASSWORD);
        CoursesActivity courses = start(CoursesActivity.class);
        RecyclerView list = courses.findViewById(R.id.courses_rv);
        // Calendar.MONTH is zero-based, so greater than 6 means August to December, when the odd
        // semester is expected. The odd semester lists 3 courses and the even semester 1.
        boolean odd = Calendar.getInstance().get(Calendar.MONTH) > 6;
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        waitFor("courses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(odd ? 3 : 1, list.getAdapter().getItemCount());
        assertEquals(odd ? "Odd" : "Even", ((ToggleButton) courses.findViewById(R.id.courses_toggle_semester)).getText().toString());

        // The toggle switches to the other semester and reloads the list with that semester's
        // count.
        courses.findViewById(R.id.courses_toggle_semester).performClick();
        waitFor("other semester", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == (odd ? 1 : 3));

        // Opening the year popup and leaving it through exit must keep the current year on the
        // button.
        courses.findViewById(R.id.courses_button_year).performClick();
        popupView().findViewById(R.id.course_exit_popup).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(String.valueOf(thisYear), ((TextView) courses.findViewById(R.id.courses_button_year)).getText().toString());

        courses.findViewById(R.id.courses_button_year).performClick();
        View popup = popupView();
        ListView years = popup.findViewById(R.id.year_selector);
        // The list holds five years counting down from this year, so position 4 is thisYear − 4.
        assertEquals(5, years.getCount());
        assertEquals(String.valueOf(thisYear - 4), years.getItemAtPosition(4));
        // Saving with no year picked must toast instead of loading anything.
        popup.findViewById(R.id.course_save_popup).performClick();
        assertEquals("Please select year to continue", ShadowToast.getTextOfLatestToast());
        // Position 1 is last year. After saving, the button must show thisYear − 1, and the list
        // must show 1 course in the odd branch or 2 in the even branch.
        years.performItemClick(years, 1, 1);
        popup.findViewById(R.id.course_save_popup).performClick();
        waitFor("last year's courses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == (odd ? 1 : 2));
        assertEquals(String.valueOf(thisYear - 1), ((TextView) courses.findViewById(R.id.courses_button_year)).getText().toString());

        courses.findViewById(R.id.courses_button_year).performClick();
        ((ListView) popupView().findViewById(R.id.year_selector)).performItemClick(null, 4, 4);
        // Position 4, four years back, has no courses, so the error view must read "Data not
        // available".
        popupView().findViewById(R.id.course_save_popup).performClick();
        waitFor("no courses", () -> courses.findViewById(R.id.courses_error).getVisibility() == View.VISIBLE);
        assertEquals("Data not available", text(courses, R.id.courses_error));
    }

    @Test
    public void courseRowOpensItsInfoPopup() {
        signIn(RAHUL, RAHUL_PASSWORD);
        CoursesActivity courses = leaveAndReturn(CoursesActivity.class, null);
        RecyclerView list = courses.findViewById(R.id.courses_rv);
        waitFor("courses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        // Clicking the first row opens a course info popup whose contents load asynchronously. The
        // course named and its faculty count depend on the semester branch.
        list.getChildAt(0).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("course info", () -> popup.findViewById(R.id.course_info_layout).getVisibility() == View.VISIBLE);
        boolean odd = Calendar.getInstance().get(Calendar.MONTH) > 6;
        assertEquals(odd ? "CS301: Compiler Design" : "CS311: Machine Learning", text(popup, R.id.courses_info_header_name));
        assertEquals("Credits: 4", text(popup, R.id.courses_info_field_credits));
        assertEquals(odd ? 2 : 1, ((ListView) popup.findViewById(R.id.course_info_field_faculty_list)).getCount());
    }

    @Test
    public void courseInfoScreenShowsValuedCoursesOnly() {
        signIn(RAHUL, RAHUL_PASSWORD);
        // courseIntent builds a Course whose url is what the info screen fetches.
        CoursesInfoActivity valued = start(CoursesInfoActivity.class, courseIntent("/courses/details/CS301.json"));
        // The wait is on the header text rather than on visibility, because the name from the
        // response is what proves the details arrived.
        waitFor("details", () -> "Compiler Design".equals(text(valued, R.id.courses_info_header_name)));
        assertEquals("3-1-0", text(valued, R.id.courses_info_field_ltp));
        assertEquals("88", text(valued, R.id.courses_info_field_total_marks));

        // CS303 is not valued, so the screen must show its error text instead of marks.
        CoursesInfoActivity notValued = start(CoursesInfoActivity.class, courseIntent("/courses/details/CS303.json"));
        waitFor("not valued", () -> notValued.findViewById(R.id.courses_info_error).getVisibility() == View.VISIBLE);
        assertEquals("Data not available", text(notValued, R.id.courses_info_error));
    }

    @Test
    public void aCourseKeepsItsFacultyThroughAParcel() {
        // The faculty list and the year must both survive writeToParcel and CREATOR, and the year
        // comes back as an Integer.
        String json = "{\"id\":301,\"code\":\"CS301\",\"year\":2026,\"employees\":[{\"id\":1,\"name\":\"Dr. Meera Shetty\"}]}";
        Parcel parcel = Parcel.obtain();
        new com.google.gson.Gson().fromJson(json, Course.class).writeToParcel(parcel, 0);
        // Rewinds the parcel, because without this createFromParcel would start reading at the end
        // of the written data.
        parcel.setDataPosition(0);
        Course course = Course.CREATOR.createFromParcel(parcel);
        assertEquals("Dr. Meera Shetty", course.getEmployees().get(0).getName());
        assertEquals(Integer.valueOf(2026), course.getYear());
    }

    private static Intent courseIntent(String url) {
        // The url is spliced into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        String json = "{\"id\":1,\"code\":\"X\",\"year\":2026,\"name\":\"X\",\"url\":\"" + url + "\",\"total_marks\":\"88\",\"grade\":\"A\",\"employees\":[]}";
        Course course = new com.google.gson.Gson().fromJson(json, Course.class);
        // The Course travels as the "COURSES_INFO" extra.
        return new Intent(RuntimeEnvironment.getApplication(), CoursesInfoActivity.class).putExtra("COURSES_INFO", course);
    }
}
