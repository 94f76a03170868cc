/*
 * Rebuilds an AttendanceRecord from a Parcel by reading fields in exactly the order writeToParcel
 * writes them: course id, name, total, absences, last-marked date, then the absent-days list.
 * Changing one order without the other misreads every later field.
 */
package in.ac.ellerix.iris.iris.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

final class AttendanceParcelCreator implements Parcelable.Creator<AttendanceRecord> {
    @Override
    public AttendanceRecord createFromParcel(Parcel in) {
        AttendanceRecord attendanceRecord = new AttendanceRecord();
        attendanceRecord.setCourseId(in.readInt());
        attendanceRecord.setCourseName(in.readString());
        attendanceRecord.setTotalClasses(in.readInt());
        attendanceRecord.setAbsentClasses(in.readInt());
        attendanceRecord.setLastMarked(in.readString());

        List<String> daysAbsent = new ArrayList<>();
        in.readList(daysAbsent, String.class.getClassLoader());
        attendanceRecord.setDaysAbsent(daysAbsent);

        return attendanceRecord;
    }

    @Override
    public AttendanceRecord[] newArray(int i) {
        return new AttendanceRecord[i];
    }
}
