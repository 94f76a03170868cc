package in.ac.ellerix.iris.iris.courses;

import com.android.volley.Response;

class CourseInfoSuccessListener implements Response.Listener<String> {

    final CoursesInfoActivity coursesInfoActivity;

    CourseInfoSuccessListener(CoursesInfoActivity activity) {
        this.coursesInfoActivity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The parsed CourseInfo is stored on the activity before it is shown, so the activity keeps
        // the latest result.
        this.coursesInfoActivity.courseInfo = this.coursesInfoActivity.gson.fromJson(response, CourseInfo.class);
        this.coursesInfoActivity.showCourseInfo(this.coursesInfoActivity.courseInfo);
    }
}
