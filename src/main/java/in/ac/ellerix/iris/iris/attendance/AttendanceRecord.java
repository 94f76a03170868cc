/*
 * Holds one course's attendance record. Gson fills it from the attendance reply, with each
 * @SerializedName key mapping a JSON field, and an activity saves it in its state through
 * Parcelable.
 */
package in.ac.ellerix.iris.iris.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class AttendanceRecord implements Parcelable {

    @SerializedName("course_id")
    private int courseId;

    @SerializedName("name")
    private String courseName;

    @SerializedName("count")
    private int totalClasses;

    @SerializedName("absent")
    private int absentClasses;

    @SerializedName("last_marked")
    private String lastMarked;

    @SerializedName("days_absent")
    private List<String> daysAbsent;

    public void setDaysAbsent(List<String> daysAbsent) {
        this.daysAbsent = daysAbsent;
    }


    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * The Integer setters store into int fields, so a null argument throws on unboxing.
     */
    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(courseId);
        out.writeString(courseName);
        out.writeInt(totalClasses);
        out.writeInt(absentClasses);
        out.writeString(lastMarked);
        out.writeList(daysAbsent);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field when reading AttendanceRecord objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<AttendanceRecord>
            CREATOR = new AttendanceParcelCreator();

    public Integer getAbsentClasses() {
        return absentClasses;
    }

    public Integer getTotalClasses() {
        return totalClasses;
    }

    public String getLastMarked() {
        return lastMarked;
    }

    public void setAbsentClasses(Integer absentClasses) {
        this.absentClasses = absentClasses;
    }

    public void setTotalClasses(Integer totalClasses) {
        this.totalClasses = totalClasses;
    }

    public void setLastMarked(String lastMarked) {
        this.lastMarked = lastMarked;
    }
}
