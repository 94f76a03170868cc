/*
 * Screen that lists courses for one year and one semester. It starts with the current year and
 * semester, builds a URL from them, and fetches a JSON list whose response and error listeners
 * either fill the RecyclerView or show a message. A toggle switches to the other semester, and a
 * popup of recent years changes the year; both paths update the year or semester field and call
 * loadCourses again. Requests carry TAG so onDestroy can drop them.
 */
package in.ac.ellerix.iris.iris.courses;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.getbase.floatingactionbutton.FloatingActionButton;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;
import in.ac.ellerix.iris.iris.telliris.TellIrisUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class CoursesActivity extends AppCompatActivity {

    private static final String TAG = CoursesActivity.class.getName();

    private FloatingActionButton tellIrisButton;

    /**
     * Declared before year and semester because their initializers call currentYear() and
     * currentSemester(), which read this field, and field initializers run in text order.
     */
    private Calendar calendar = Calendar.getInstance();
    CoursesAdapter adapter;
    private ToggleButton semesterToggle;
    /**
     * Year and semester used for the next URL; getSem and SaveYearListener replace them.
     */
    String year = Integer.toString(currentYear());
    String semester = currentSemester();
    PopupWindow yearPopup;
    /**
     * Year tapped in the popup but not yet saved; null means no choice, which SaveYearListener
     * rejects with a toast.
     */
    String selectedYear;
    RecyclerView recyclerView;

    Button yearButton;
    FloatingActionButton backButton;
    ProgressBar progressBar;
    TextView errorText;

    private void clearAdapter() {
        // Removing the adapter blanks the list while a new request is loading.
        recyclerView.setAdapter(null);
    }

    private String currentSemester() {
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is 0-based, so January to July (0 to 6) map to "Even" and August to
        // December map to "Odd"; for example, month 7 gives "Odd".
        if (month >= 0 && month <= 6) {
            return "Even";
        } else {
            return "Odd";
        }
    }

    private int currentYear() {
        return calendar.get(Calendar.YEAR);
    }

    private void setupSemesterToggle() {
        // Unchecked shows the current semester and checked shows the other one, so getSem can read
        // the checked text as the chosen semester.
        semesterToggle.setTextOff(currentSemester());
        semesterToggle.setText(currentSemester());

        if (currentSemester().equals("Odd"))
            semesterToggle.setTextOn("Even");
        else
            semesterToggle.setTextOn("Odd");

        yearButton.setText(String.valueOf(currentYear()));
    }

    public void back(View view) {
        onBackPressed();
    }

    public void getSem(View view) {
        ToggleButton toggle = (ToggleButton) view;

        // Example: in March the current semester is "Even", so checking the toggle sets its text
        // to "Odd" and loads odd-semester courses, while unchecking reloads "Even".
        if (toggle.isChecked()) {
            semester = toggle.getText().toString();
            loadCourses(buildCoursesUrl(year, semester));
        } else {
            semester = currentSemester();
            loadCourses(buildCoursesUrl(year, semester));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);
        recyclerView = findViewById(R.id.courses_rv);
        progressBar = findViewById(R.id.courses_pb);
        yearButton = findViewById(R.id.courses_button_year);
        backButton = findViewById(R.id.floating_back_course);
        tellIrisButton = findViewById(R.id.fab_tell_iris);
        semesterToggle = findViewById(R.id.courses_toggle_semester);
        errorText = findViewById(R.id.courses_error);
        errorText.setVisibility(View.GONE);

        // Reads yearButton, so it has to run after the findViewById calls above.
        setupSemesterToggle();

        backButton.setOnClickListener(new BackClickListener(this));

        setupTellIris(tellIrisButton);

        yearButton.setOnClickListener(new OpenYearPopupListener(this));

        // Set layout manager to position the items
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        loadCourses(buildCoursesUrl(year, semester));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Course requests carry TAG, so closing the screen drops pending ones before their
        // listeners touch this activity's views. A screen that is only left still gets them.
        NetworkManager.getInstance(this).getRequestQueue().cancelAll(TAG);
    }

    void populateYearPopup(View mView) {
        ConstraintLayout constraintLayout = mView.findViewById(R.id.year_selector_layout);
        ListView listView = mView.findViewById(R.id.year_selector);
        Button cancelButton = mView.findViewById(R.id.course_exit_popup);
        Button saveButton = mView.findViewById(R.id.course_save_popup);

        ArrayList<String> array = new ArrayList<>();
        // Builds five entries, newest first: the current year at index 0, then one to four years
        // earlier.
        array.add(0, Integer.toString(currentYear()));
        for (int i = 1; i <= 4; i++) {
            array.add(Integer.toString(currentYear() - i));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, array));

        cancelButton.setOnClickListener(new CancelYearListener(this));

        saveButton.setOnClickListener(new SaveYearListener(this));

        listView.setOnItemClickListener(new YearItemClickListener(this));

        // A tap on the popup's root layout cancels the choice the same way the Cancel button does.
        constraintLayout.setOnClickListener(new DismissYearPopupListener(this));
    }

    private void setupTellIris(FloatingActionButton tellIrisButton) {
        TellIrisUtils.setupFabListener(tellIrisButton);
    }

    void loadCourses(String url) {
        // Clearing the list and hiding the error first means a slow or failed request never leaves
        // the previous list or message on screen.
        clearAdapter();
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

        Request<String> courseRequest = new GsonRequest<>(
                Request.Method.GET,
                url,
                String.class,
                new CoursesResponseListener(this),
                new CoursesErrorListener(this)
        );

        // Lets onDestroy cancel this request.
        courseRequest.setTag(TAG);
        NetworkManager.getInstance(this).addToRequestQueue(courseRequest);
    }

    String buildCoursesUrl(String year, String semester) {
        // Example: year Y and semester "Odd" give url_courses + Y + "/odd.json", so the base
        // string must end where the year should start.
        return getString(R.string.url_courses) + year + "/" + semester.toLowerCase() + ".json";
    }
}
