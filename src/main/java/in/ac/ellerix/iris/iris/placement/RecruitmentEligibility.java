/*
 * Holds one eligibility rule of a recruitment schedule: a branch or specialisation, a programme
 * type, and a minimum and maximum CGPA, all kept as strings. Gson fills it from JSON keys named by
 * @SerializedName. It travels between Android components as a Parcelable, whose read order must
 * match its write order.
 */
package in.ac.ellerix.iris.iris.placement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecruitmentEligibility implements Parcelable {
    /**
     * Android looks up this static CREATOR by name to rebuild instances from a parcel. It
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<RecruitmentEligibility> CREATOR = new RecruitmentEligibilityCreator();

    @Expose
    @SerializedName("branch")
    private String branch;

    @Expose
    @SerializedName("programme_type")
    private String programmeType;

    @Expose
    @SerializedName("cgpa_min")
    private String cgpaMin;

    @Expose
    @SerializedName("cgpa_max")
    private String cgpaMax;

    @Expose
    @SerializedName("specialisation")
    private String specialisation;

    /**
     * Reads the five values in the order writeToParcel writes them. Because the pair readValue and
     * writeValue preserves null, a field missing from the JSON is still null after a round trip.
     */
    protected RecruitmentEligibility(Parcel in) {
        branch = (String) in.readValue(String.class.getClassLoader());
        programmeType = (String) in.readValue(String.class.getClassLoader());
        cgpaMin = (String) in.readValue(String.class.getClassLoader());
        cgpaMax = (String) in.readValue(String.class.getClassLoader());
        specialisation = (String) in.readValue(String.class.getClassLoader());
    }

    public RecruitmentEligibility() {
    }

    public String getBranch() {
        return branch;
    }

    public String getCgpaMax() {
        return cgpaMax;
    }

    public String getCgpaMin() {
        return cgpaMin;
    }

    public String getProgrammeType() {
        return programmeType;
    }

    public String getSpecialisation() {
        return specialisation;
    }

    @Override
    public String toString() {
        return "RecruitmentSchedule{" +
                "branch='" + branch + '\'' +
                "specialisation='" + specialisation + '\'' +
                ", programmeType='" + programmeType + '\'' +
                ", cgpaMin='" + cgpaMin + '\'' +
                ", cgpaMax='" + cgpaMax + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. A new field must be written here and read at the
        // same position in the constructor.
        dest.writeValue(branch);
        dest.writeValue(programmeType);
        dest.writeValue(cgpaMin);
        dest.writeValue(cgpaMax);
        dest.writeValue(specialisation);
    }
}
