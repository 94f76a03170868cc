/*
 * Shows one course's name, conducted classes, absences and attendance percentage, read from intent
 * extras. It uses the same popup_dialog_attendance layout that the adapter's popup uses. The back
 * button goes through InformationBackClickListener to onBackPressed, which finishes the activity.
 */
package in.ac.ellerix.iris.iris.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.ac.ellerix.iris.iris.R;

public class AttendanceInformation extends AppCompatActivity {
    String courseName;
    int totalClasses;
    int absentClasses;

    TextView courseNameView;
    TextView attendancePercentageView;
    TextView classesConductedView;
    TextView absencesView;
    Button backButton;
    Button courseInfoButton;

    ListView datesListView;
    String[] daysAbsent;

    /**
     * Uses the same rounding as the adapter's copy: one decimal, with 100 returned when total is
     * 0. Example: 40 classes with 9 absent gives 31 * 100 / 40 = 77.5.
     */
    private double calculatePercentage(int total, int absences)
    {
        double percentage = 100;
        if(total != 0){
            percentage = Math.round(((total - absences) * 100.0 / (double) total)*10);
            percentage /= 10;
        }
        return percentage;
    }

    @Override
    public void onBackPressed() {
        // finish() marks the activity to close before super.onBackPressed runs the default back
        // handling.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_dialog_attendance);
        Intent intent = getIntent();
        // Extras are read by exact key. Missing int extras default to 0, which leads to the
        // placeholder branch below, and a missing name or days array comes back null.
        courseName = intent.getStringExtra("Coursename");
        totalClasses = intent.getIntExtra("Totalclasses",0);
        absentClasses = intent.getIntExtra("Absentclasses",0);
        daysAbsent = intent.getStringArrayExtra("DaysAbsent");


        courseNameView = findViewById(R.id.course_name_attendance_popup);
        datesListView = findViewById(R.id.dates_on_attendance_popup);
        attendancePercentageView = findViewById(R.id.attendance_percentage_attendance_popup);
        classesConductedView = findViewById(R.id.classes_conducted_attendance_popup);
        absencesView = findViewById(R.id.abscences_attendance_popup);
        backButton = findViewById(R.id.back_to_list_on_attendance_popup);
        courseInfoButton = findViewById(R.id.course_info_attendance_popup);
        courseNameView.setText(courseName);

        // With no classes conducted, the placeholder strings are shown instead of counts and a
        // percentage.
        if(totalClasses == 0){
            absencesView.setText(getResources().getString(R.string.no_Absences));
            classesConductedView.setText(getResources().getString(R.string.no_classes_conducted));
            attendancePercentageView.setText(getResources().getString(R.string.attendance_percentage_not_marked));
        } else {
            absencesView.setText(getResources().getString(R.string.Absences, absentClasses));
            classesConductedView.setText(getResources().getString(R.string.classes_conducted, totalClasses));
            attendancePercentageView.setText(getResources().getString(R.string.percentage_of_attendance,calculatePercentage(totalClasses, absentClasses)) + "%");
        }
        // The listener holds this activity and calls its onBackPressed on click.
        backButton.setOnClickListener(new InformationBackClickListener(this));
    }


}
