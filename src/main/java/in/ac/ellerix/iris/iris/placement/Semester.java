/*
 * One semester's grade record as Gson reads it from the "gpa_details" list: the semester number,
 * plus SGPA and CGPA kept as strings. The number defaults to 0 when its key is absent. toString
 * includes the CGPA, which has no getter.
 */
package in.ac.ellerix.iris.iris.placement;

import com.google.gson.annotations.SerializedName;

public class Semester {
    @SerializedName("sem")
    private int semester;

    @SerializedName("sgpa")
    private String sgpa;

    @SerializedName("cgpa")
    private String cgpa;

    public int getSemester() {
        return semester;
    }

    public String getSgpa() {
        return sgpa;
    }

    @Override
    public String toString() {
        return "Semester{" +
                "sem=" + semester +
                ", sgpa='" + sgpa + '\'' +
                ", cgpa='" + cgpa + '\'' +
                '}';
    }
}
