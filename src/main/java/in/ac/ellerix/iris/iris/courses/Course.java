/*
 * Course record that Gson fills from JSON through the serialized names and that moves between
 * screens as a Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order, because a Parcel is read back strictly in the order it was written.
 */
package in.ac.ellerix.iris.iris.courses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Course implements Parcelable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("code")
    private String code;
    @SerializedName("year")
    private Integer year;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("total_marks")
    private String totalMarks;
    @SerializedName("grade")
    private String grade;
    @SerializedName("employees")
    private List<Faculty> employees = null;

    public String getCode() {
        return code;
    }

    public List<Faculty> getEmployees() {
        return employees;
    }

    public String getGrade() {
        return grade;
    }

    public String getName() {
        return name;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getUrl() {
        return url;
    }

    public Integer getYear() {
        return year;
    }

    protected Course(Parcel in) {
        // A presence byte comes before each nullable Integer: 0 means null with no int after it, 1
        // means an int follows, matching writeToParcel.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        code = in.readString();
        if (in.readByte() == 0) {
            year = null;
        } else {
            year = in.readInt();
        }
        name = in.readString();
        url = in.readString();
        totalMarks = in.readString();
        grade = in.readString();
        employees = in.createTypedArrayList(Faculty.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: an id of 5 writes byte 1 and then 5; a null id writes only byte 0, so the
        // reader knows not to read an int.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(code);
        if (year == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(year);
        }
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(totalMarks);
        dest.writeString(grade);
        // Paired with createTypedArrayList(Faculty.CREATOR) in the constructor, so a null list
        // reads back as null.
        dest.writeTypedList(employees);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Course> CREATOR = new CourseCreator();
}
