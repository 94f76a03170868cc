/*
 * Binds each AttendanceRecord to a row showing the course name, the last marked date, a coloured
 * progress bar, a percentage and a suggestion string. Tapping a row opens a full-screen popup with
 * that course's counts. onBindViewHolder derives the percentage with calculatePercentage and the
 * classes to miss or attend with calculateClassesToAttain. The popup's views and the PopupWindow
 * itself are fields shared with PopupOpenClickListener, which fills them through setupPopup. The
 * three dismiss listeners then close whichever popup was opened last.
 */
package in.ac.ellerix.iris.iris.attendance;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.ac.ellerix.iris.iris.R;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.AttendanceViewHolder> {

    private AttendanceRecord[] records;

    Context context;
    /**
     * Holds the most recently opened popup. It is replaced on each row tap and dismissed by the
     * three dismiss listeners.
     */
    PopupWindow popupWindow;

    /**
     * Views of the current popup, reassigned by each setupPopup call.
     */
    TextView courseNameView;
    ListView datesListView;
    TextView attendancePercentageView;
    TextView classesConductedView;
    TextView absencesView;
    Button backToListButton;
    Button courseInfoButton;

    public AttendanceAdapter(Context context, AttendanceRecord[] records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public void onBindViewHolder(final AttendanceViewHolder holder, final int position) {
        holder.courseNameView.setText(records[position].getCourseName());
        // A null last-marked date gets the no-attendance colour, a "--%" label and a fixed
        // suggestion, and no percentage is computed for it.
        if(records[position].getLastMarked() == null) {
            holder.lastMarkView.setText("No attendance marked yet");
            holder.progressBar.getProgressDrawable().setColorFilter(context.getResources().getColor(R.color.no_attendance_marked), PorterDuff.Mode.SRC_IN);
            holder.percentageView.setTextColor(context.getResources().getColor(R.color.no_attendance_marked));
            holder.percentageView.setText("--%");
            holder.suggestionView.setText(context.getResources().getString(R.string.attendance_not_marked));
        } else {
            holder.lastMarkView.setText(records[position].getLastMarked());

            // Example: 30 classes with 4 absences gives 86.7, drawn in the above-85 colour.
            double percentage = calculatePercentage(records[position].getTotalClasses(), records[position].getAbsentClasses());

            Log.d("suggestion", String.valueOf(records[position].getTotalClasses()));
            Log.d("suggestion", String.valueOf(records[position].getAbsentClasses()));

            // The bands are 85 and up, strictly between 75 and 85, exactly 75, and below 75. The
            // percentage is already rounded to one decimal, so 74.96 becomes 75.0 and takes the
            // exactly-75 branch. The first three bands use the above_85 string and the last uses
            // below_75, each filled with calculateClassesToAttain's count.
            if (percentage >= 85) {
                holder.progressBar.getProgressDrawable().setColorFilter(context.getResources().getColor(R.color.above_85_attendance), PorterDuff.Mode.SRC_IN);
                holder.percentageView.setTextColor(context.getResources().getColor(R.color.above_85_attendance));
                holder.suggestionView.setText(context.getResources().getString(R.string.above_85,(calculateClassesToAttain(records[position].getAbsentClasses(),records[position].getTotalClasses()))));
            } else if (percentage > 75 && percentage < 85) {
                holder.progressBar.getProgressDrawable().setColorFilter(context.getResources().getColor(R.color.above_75_below_85_attendance), PorterDuff.Mode.SRC_IN);
                holder.percentageView.setTextColor(context.getResources().getColor(R.color.above_75_below_85_attendance));
                holder.suggestionView.setText(context.getResources().getString(R.string.above_85,(calculateClassesToAttain(records[position].getAbsentClasses(),records[position].getTotalClasses()))));
            } else if (percentage == 75) {
                holder.progressBar.getProgressDrawable().setColorFilter(context.getResources().getColor(R.color.above_75_below_85_attendance), PorterDuff.Mode.SRC_IN);
                holder.percentageView.setTextColor(context.getResources().getColor(R.color.above_75_below_85_attendance));
                holder.suggestionView.setText(context.getResources().getString(R.string.above_85,(calculateClassesToAttain(records[position].getAbsentClasses(),records[position].getTotalClasses()))));
            } else if (percentage < 75) {
                holder.progressBar.getProgressDrawable().setColorFilter(context.getResources().getColor(R.color.below_75_attendance), PorterDuff.Mode.SRC_IN);
                holder.percentageView.setTextColor(context.getResources().getColor(R.color.below_75_attendance));
                holder.suggestionView.setText(context.getResources().getString(R.string.below_75,(calculateClassesToAttain(records[position].getAbsentClasses(),records[position].getTotalClasses()))));
            }
            // The bar gets the truncated value, so 86.7 draws as 86. The label shows the double as
            // it is, such as "86.7%" or "100.0%".
            holder.progressBar.setProgress((int)percentage);
            holder.percentageView.setText(percentage + "%");
        }

        // The listener keeps this bind's position and holder, so a tap opens the popup for the
        // record bound at that moment.
        holder.itemView.setOnClickListener(new PopupOpenClickListener(this,position,holder));
    }

    @NonNull
    @Override
    public AttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches row views itself. Passing parent
        // still lets the row's layout params from the XML apply.
        View attendanceView = layoutInflater.inflate(R.layout.item_attendance, parent, false);

        return new AttendanceViewHolder(attendanceView);
    }

    /**
     * Rounds the present share to one decimal by scaling by 10, rounding and dividing back.
     * Example: with total 30 and absences 4, 26 * 100 / 30 = 86.666..., which times 10 rounds to
     * 867, giving 86.7. A total of 0 returns 100 instead of dividing.
     */
    private double calculatePercentage(int total, int absences)
    {
        double percentage = 100;
        if(total != 0) {
            percentage = Math.round(((total - absences) * 100.0 / (double) total) * 10);
            percentage /= 10;
        }
        return percentage;
    }

    /**
     * Fills an inflated popup_dialog_attendance view for the record at position. It also wires the
     * popup's back button and the two surrounding views to close the popup. The views found here
     * overwrite the adapter's fields from any earlier popup.
     */
    void setupPopup(View view, int position) {
        View viewOne = view.findViewById(R.id.view_one);
        View viewTwo = view.findViewById(R.id.view_two);

        courseNameView = view.findViewById(R.id.course_name_attendance_popup);
        datesListView = view.findViewById(R.id.dates_on_attendance_popup);
        attendancePercentageView = view.findViewById(R.id.attendance_percentage_attendance_popup);
        classesConductedView = view.findViewById(R.id.classes_conducted_attendance_popup);
        absencesView = view.findViewById(R.id.abscences_attendance_popup);
        backToListButton = view.findViewById(R.id.back_to_list_on_attendance_popup);
        courseInfoButton = view.findViewById(R.id.course_info_attendance_popup);
        courseNameView.setText(records[position].getCourseName());

        // With no classes conducted, the placeholder strings are shown instead of counts and a
        // percentage.
        if(records[position].getTotalClasses() == 0){
            absencesView.setText(context.getResources().getString(R.string.no_Absences));
            classesConductedView.setText(context.getResources().getString(R.string.no_classes_conducted));
            attendancePercentageView.setText(context.getResources().getString(R.string.attendance_percentage_not_marked));
        } else {
            absencesView.setText(context.getResources().getString(R.string.Absences, records[position].getAbsentClasses()));
            classesConductedView.setText(context.getResources().getString(R.string.classes_conducted, records[position].getTotalClasses()));
            // Uses the same one-decimal rounding as the row, formatted by percentage_of_attendance
            // with "%" appended.
            attendancePercentageView.setText(context.getResources().getString(R.string.percentage_of_attendance,calculatePercentage(records[position].getTotalClasses(), records[position].getAbsentClasses())) + "%");
        }
        backToListButton.setOnClickListener(new PopupButtonDismissListener(this));
        viewOne.setOnClickListener(new PopupViewOneDismissListener(this));
        viewTwo.setOnClickListener(new PopupViewTwoDismissListener(this));
    }

    @Override
    public int getItemCount() {
        return records.length;
    }

    // Above the minimum: classes that can still be missed; below it: classes that must be attended to reach it.
    private int calculateClassesToAttain(int abscent,int total){
        int minimum_Attendance = 75;
        int present = total-abscent;
        int dif=0;
        double percentage;
        percentage = present / (double) total;
        // Above 75%, floor(present * 100 / 75) is the largest total that keeps present/total at or
        // above 75%, and its difference from total is the classes that can be missed. Example: 26
        // of 30 present gives floor(34.67) = 34, so 4. Below 75%, solving (present + x) / (total +
        // x) = 0.75 gives x = (75 * total - 100 * present) / 25. That numerator is always a
        // multiple of 25, so the integer division is exact. Example: 20 of 30 gives (2250 - 2000)
        // / 25 = 10, and 30 of 40 is 75%. Exactly 75% returns 0.
        if(percentage > minimum_Attendance/(double)100){
            dif = (int) Math.floor(present * (100 / (double) minimum_Attendance)) - total;
        }else if(percentage < minimum_Attendance/(double)100){
            dif = (minimum_Attendance*total - 100*present)/(100-minimum_Attendance);
        }else if(percentage == minimum_Attendance/(double)100)
        {
            dif =0;
        }
        return dif;
    }

    /**
     * Caches one row's views from item_attendance so binding does not look them up again.
     */
    public class AttendanceViewHolder extends RecyclerView.ViewHolder {

        TextView courseNameView;

        private ProgressBar progressBar;

        private TextView suggestionView;

        private LinearLayout lastMarkLayout;
        private TextView lastMarkView;

        private TextView percentageView;

        public AttendanceViewHolder(View itemView) {
            super(itemView);
            suggestionView = itemView.findViewById(R.id.suggestion);
            courseNameView = itemView.findViewById(R.id.attendance_course_name);
            lastMarkView = itemView.findViewById(R.id.attendance_last_mark);
            progressBar = itemView.findViewById(R.id.attendance_progress_bar);
            lastMarkLayout = itemView.findViewById(R.id.attendance_layout_last_mark);
            percentageView = itemView.findViewById(R.id.attendance_per);
        }
    }

}
