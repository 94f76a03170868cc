/*
 * Plain data holder that Gson fills from a student-profile JSON response, mapping keys such as
 * "full_name" and "gpa_details" onto fields through @SerializedName. Every field is a reference
 * type, so each stays null when its key is absent. The "gpa_details" list becomes Semester
 * objects. The class offers getters but no setters.
 */
package in.ac.ellerix.iris.iris.placement;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentProfile {
    @SerializedName("branch_name")
    private String branchName;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("date_of_birth")
    private String dateOfBirth;

    @SerializedName("address_line1")
    private String addressLine1;

    @SerializedName("address_line2")
    private String addressLine2;

    /**
     * The JSON key "phone1" is stored and exposed as phone.
     */
    @SerializedName("phone1")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("cgpa")
    private String cgpa;

    @SerializedName("photo_url")
    private String photoUrl;

    @SerializedName("gpa_details")
    private List<Semester> gpaDetails;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCgpa() {
        return cgpa;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public List<Semester> getGpaDetails() {
        return gpaDetails;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
