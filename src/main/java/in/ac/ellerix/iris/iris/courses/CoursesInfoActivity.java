/*
 * Shows one course's details. onCreate reads the parcelled Course and a faculty string from the
 * intent, binds the views, and requests the course's info from url_domain plus the course's
 * relative URL. bindViews starts with the progress bar shown and the error text hidden.
 * showCourseInfo takes a CourseInfo and either fills the fields or reports that no data exists,
 * hiding the progress bar in both cases.
 */
package in.ac.ellerix.iris.iris.courses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

/**
 * Shows details of one course passed in the intent. Fetched info (CourseInfo) is combined with the
 * marks, grade and year from the parcelled Course.
 */
public class CoursesInfoActivity extends AppCompatActivity {

    private Course course;
    CourseInfo courseInfo;
    private TextView yearText;
    private TextView creditsText;
    private TextView ltpText;
    private TextView totalMarksText;
    private TextView headerName;
    private TextView gradeText;
    Gson gson;
    private GsonBuilder gsonBuilder;
    private String faculty;
    ProgressBar progressBar;
    TextView errorText;

    private void bindViews() {
        headerName = findViewById(R.id.courses_info_header_name);
        yearText = findViewById(R.id.courses_info_field_year);
        creditsText = findViewById(R.id.courses_info_field_credits);
        ltpText = findViewById(R.id.courses_info_field_ltp);
        totalMarksText = findViewById(R.id.courses_info_field_total_marks);
        gradeText = findViewById(R.id.courses_info_field_grade);
        progressBar = findViewById(R.id.courses_info_pb);
        // Loading state: the spinner is shown and the error text hidden until a result is
        // displayed.
        progressBar.setVisibility(View.VISIBLE);
        errorText = findViewById(R.id.courses_info_error);
        errorText.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_course_info);
        Intent intent = getIntent();
        // Must be present under "COURSES_INFO", because course.getUrl() below reads it without a
        // null check.
        course = intent.getParcelableExtra("COURSES_INFO");
        faculty = intent.getStringExtra("COURSES_FAC");
        bindViews();

        // Fetch the course info
        String url = getString(R.string.url_domain) + course.getUrl();
        // The course's url is a path appended to the shared domain string.
        fetchCourseInfo(url);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilt on every onStart, so each return to the screen gets a new Gson instance.
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
    }

    private void fetchCourseInfo(String url) {
        GsonRequest<String> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                String.class,
                new CourseInfoSuccessListener(this),
                new CoursesInfoErrorListener(this)
        );
        NetworkManager.getInstance(this).addToRequestQueue(request);
    }

    void showCourseInfo(CourseInfo courseInfo) {
        // This flag decides between filling the fields and showing "Data not available".
        if (courseInfo.getIsValued()) {

            progressBar.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);

            // Set the header name.
            headerName.setText(courseInfo.getName());

            // Name, LTP and credits come from the fetched CourseInfo, while marks, grade and year
            // come from the parcelled Course.
            ltpText.setText(courseInfo.getLtp());
            creditsText.setText(Integer.toString(courseInfo.getCredits()));
            totalMarksText.setText(course.getTotalMarks());
            gradeText.setText(course.getGrade());
            // Unboxes the Integer year, so the course must carry a non-null year at this point.
            yearText.setText(Integer.toString(course.getYear()));
        }
        else {
            progressBar.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("Data not available");
        }
    }
}
