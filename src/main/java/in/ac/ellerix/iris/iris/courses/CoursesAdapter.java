/*
 * Lists courses in a RecyclerView and, when a row is clicked, shows a full-screen popup that
 * fetches and displays one course's details. onCreateViewHolder inflates each row and records it
 * in currentView. onBindViewHolder fills a row from the courses array and attaches a click
 * listener that carries the row position. showCourseInfoPopup inflates the popup and calls
 * bindPopupViews, which looks up the popup's views and starts the request through fetchCourseInfo;
 * it then shows the window anchored on currentView. populateCourseInfo reads the courseInfo field,
 * so that field must be filled before it runs.
 */
package in.ac.ellerix.iris.iris.courses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class CoursesAdapter extends RecyclerView.Adapter<CoursesAdapter.CourseViewHolder>{
    /**
     * Holds the window from the latest showCourseInfoPopup call; each call replaces it with a new
     * PopupWindow.
     */
    PopupWindow popupWindow;
    private Context context;
    /**
     * Null until something assigns it, since the constructor leaves it unset; populateCourseInfo
     * dereferences it directly.
     */
    CourseInfo courseInfo;

    // Popup Course Info views
    private Button courseInfoPlanButton;
    private Button backButton;
    private ProgressBar progressBar;
    private ListView facultyList;
    private ConstraintLayout infoLayout;
    private LinearLayout infoContent;

    /**
     * bindPopupViews reassigns every popup view on each call, so these refer to the latest popup's
     * layout only.
     */
    private TextView headerName;
    private TextView creditsView;
    private TextView ltpView;
    private TextView classesConductedView;
    private TextView absencesView;
    private TextView attendancePercentageView;
    private TextView yearView;
    private TextView totalMarksView;
    private TextView semesterView;
    private TextView gradeView;
    private TextView errorView;

    /**
     * Overwritten by every onCreateViewHolder call, so it holds the row view inflated most
     * recently, which need not be the row that was clicked; showCourseInfoPopup uses it only as
     * the anchor for showAtLocation.
     */
    private View currentView;

    /**
     * Given once to the constructor and shown unchanged in every popup's semester field.
     */
    private String semester;
    /**
     * Scratch value rebuilt for each bound row; after binding, it holds the joined faculty names
     * of the last row bound.
     */
    public String facultyNames;

    // Json handling
    private GsonBuilder gsonBuilder;
    Gson gson;

    /**
     * Backing array: its length is the item count and each adapter position indexes it directly,
     * so it must not be null.
     */
    Course[] courses;

    /**
     * Stores the given array reference and semester as passed; the Gson instance comes from a
     * fresh builder with default settings.
     */
    public CoursesAdapter(Context context, Course[] items,String semester) {
        gsonBuilder = new GsonBuilder();
        this.context = context;
        courses = items;
        this.semester = semester;
        gson = gsonBuilder.create();
    }

    /**
     * Fills one recycled row: the course name goes in nameView, the code in titleView, and faculty
     * names are joined with " | ". For employees named A, B and C the text is "A | B | C"; with no
     * employees it stays empty. A new click listener carrying this position replaces the one left
     * from the holder's previous binding.
     */
    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        holder.nameView.setText(courses[position].getName());
        holder.titleView.setText(courses[position].getCode());
        facultyNames = "";
        for (int i=0; i<courses[position].getEmployees().size(); i++)
        {
            if (facultyNames.equals(""))
                facultyNames = courses[position].getEmployees().get(i).getName();
            else
                facultyNames = facultyNames + " | "  + courses[position].getEmployees().get(i).getName();
        }
        holder.facultyView.setText(facultyNames);

        holder.itemView.setOnClickListener(new CourseRowClickListener(this, position));
    }

    /**
     * Inflates item_course without attaching it to the parent, because RecyclerView attaches rows
     * itself, and keeps it in currentView as the popup anchor.
     */
    @Override
    public CoursesAdapter.CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        return new CourseViewHolder(currentView);
    }

    /**
     * Caches the row's views, looked up once per inflated row, so that binding needs no repeated
     * findViewById calls.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {
        private TextView creditView;
        private TextView nameView;
        private TextView titleView;
        private TextView facultyView;

        public CourseViewHolder(View v) {
            super(v);
            creditView = v.findViewById(R.id.course_credit);
            nameView = v.findViewById(R.id.courses_name);
            titleView = v.findViewById(R.id.courses_title);
            facultyView = v.findViewById(R.id.courses_fac);

        }
    }

    /**
     * Inflates popup_course_info with no parent and starts the popup animation on it. It then
     * wires the layout through bindPopupViews, which also queues the network request, and shows it
     * full screen. The final true makes the window focusable, so it takes input while open.
     */
    public void showCourseInfoPopup(Course course) {
        popupWindow = new PopupWindow();
        // Initialize a new instance of layout inflater
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom layout/view
        View customLayout = inflater.inflate(
                R.layout.popup_course_info, null);
        // Set animation for popup
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popupanim);
        customLayout.setAnimation(animation);

        bindPopupViews(customLayout, course);

        popupWindow = new PopupWindow(
                customLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
        );

        // Gravity.CENTER with zero offsets centres the window. currentView only supplies the
        // window token, so onCreateViewHolder must have run at least once before this call.
        popupWindow.showAtLocation(currentView, Gravity.CENTER, 0, 0);
    }

    /**
     * An empty array gives zero rows.
     */
    @Override
    public int getItemCount() {
        return courses.length;
    }

    /**
     * Resolves every popup view from the freshly inflated layout and sets the loading state. It
     * builds the request URL by plain concatenation of the url_domain string resource and the
     * course's URL, adding no separator between them.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindPopupViews(View customLayout, Course course) {
        facultyList = customLayout.findViewById(R.id.course_info_field_faculty_list);
        infoContent = customLayout.findViewById(R.id.course_info_layout);
        headerName = customLayout.findViewById(R.id.courses_info_header_name);
        creditsView = customLayout.findViewById(R.id.courses_info_field_credits);
        ltpView = customLayout.findViewById(R.id.courses_info_field_ltp);
        classesConductedView = customLayout.findViewById(R.id.course_info_field_classes_conducted);
        absencesView = customLayout.findViewById(R.id.course_info_field_absences);
        attendancePercentageView = customLayout.findViewById(R.id.course_info_field_attendance_percentage);
        yearView = customLayout.findViewById(R.id.courses_info_field_year);
        totalMarksView = customLayout.findViewById(R.id.courses_info_field_total_marks);
        semesterView = customLayout.findViewById(R.id.course_info_field_semester);
        gradeView = customLayout.findViewById(R.id.courses_info_field_grade);
        courseInfoPlanButton = customLayout.findViewById(R.id.course_info_field_course_plan);
        backButton = customLayout.findViewById(R.id.course_info_back_to_list);
        errorView = customLayout.findViewById(R.id.courses_info_error);
        progressBar = customLayout.findViewById(R.id.courses_info_pb);
        infoLayout = customLayout.findViewById(R.id.constraint_layout_course_info);

        // Only the progress bar is visible at first; content and error stay hidden until a
        // listener changes them.
        progressBar.setVisibility(View.VISIBLE);
        infoContent.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        String courseInfoUrl = context.getResources().getString(R.string.url_domain) + course.getUrl();

        fetchCourseInfo(course, infoContent, progressBar, errorView, courseInfoUrl);

        facultyList.setOnTouchListener(new FacultyListTouchListener(this));

        backButton.setOnClickListener(new ClosePopupListener(this));

        infoLayout.setOnClickListener(new DismissPopupListener(this));
    }

    /**
     * Adds a GET request to the shared NetworkManager queue and returns without waiting, so the
     * popup is already shown while the request runs. On success the request goes to
     * CourseInfoResponseListener, which receives the views and the course. On failure it goes to
     * CourseInfoErrorListener, which receives the progress bar and error view.
     */
    public void fetchCourseInfo(final Course course, final LinearLayout infoContent, final ProgressBar progressBar, final TextView errorView, String url) {
        Response.Listener<String> responseListener;
        Response.ErrorListener errorListener;

        responseListener = new CourseInfoResponseListener(this, progressBar, errorView, infoContent, course);

        errorListener = new CourseInfoErrorListener(this, progressBar, errorView);

        GsonRequest<String> jsonObjectRequest = new GsonRequest<>(Request.Method.GET, url, String.class, responseListener, errorListener);

        NetworkManager.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Header, credits and LTP come from the stored CourseInfo field, so it must be set before this is
     * called; year, marks and grade come from the argument.
     */
    public void populateCourseInfo(Course course) {
        // Each line formats one string resource with one value. The semester text comes from the
        // adapter field, not from the course.
        headerName.setText(context.getResources().getString(R.string.course_info_code_name, courseInfo.getCode(), courseInfo.getName()));
        creditsView.setText(context.getResources().getString(R.string.credits_course_info, courseInfo.getCredits()));
        ltpView.setText(context.getResources().getString(R.string.ltp_course_info, courseInfo.getLtp()));
        yearView.setText(context.getResources().getString(R.string.year_course_info, course.getYear()));
        totalMarksView.setText(context.getResources().getString(R.string.marks_course_info, course.getTotalMarks()));
        gradeView.setText(context.getResources().getString(R.string.grade_course_info, course.getGrade()));
        semesterView.setText(context.getResources().getString(R.string.sem_course_info, semester));
        // Faculty names keep employee order; an empty employee list yields an empty ListView.
        List<String> facultyItems = new ArrayList<>();
        for (int i=0; i<course.getEmployees().size(); i++) {
            facultyItems.add(course.getEmployees().get(i).getName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, facultyItems);
        facultyList.setAdapter(arrayAdapter);
    }
}
