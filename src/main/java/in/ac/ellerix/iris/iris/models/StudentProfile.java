/*
 * Student profile parsed by Gson from the key in each SerializedName and passed between components
 * as a Parcelable. Two static maps keyed by programmeType supply a programme name and a course
 * length in years, and getBatch adds that length to the first two digits of regNo. writeToParcel
 * and the Parcel constructor move the fields in one fixed order that both must share.
 * StudentProfileCreator rebuilds instances through that constructor.
 */
package in.ac.ellerix.iris.iris.models;

import android.os.Parcel;
import com.google.gson.annotations.SerializedName;
import android.os.Parcelable;

import java.util.HashMap;

public class StudentProfile implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("email")
    private String email;
    @SerializedName("admission_no")
     private String admissionNo;
    /**
     * Its first two decimal digits feed getBatch, and ProfileResponseListener sends it to Sentry
     * as the user id.
     */
    @SerializedName("reg_no")
     private int regNo;
        @SerializedName("course_id")
     private int courseId;
        @SerializedName("mess_roll_no")
     private int messRollNo;
        @SerializedName("admission_date")
     private String admissionDate;
        @SerializedName("user_id")
     private int userId;
        @SerializedName("first_name")
     private String firstName;
        @SerializedName("middle_name")
     private String middleName;
        @SerializedName("last_name")
     private String lastName;
        @SerializedName("father_name")
     private String fatherName;
        @SerializedName("cgpa")
     private String cgpa;
        @SerializedName("date_of_birth")
     private String dateOfBirth;
        @SerializedName("gender")
     private String gender;
        @SerializedName("blood_group")
     private String bloodGroup;
        @SerializedName("birth_place")
     private String birthPlace;
        @SerializedName("nationality_id")
     private int nationalityId;
        @SerializedName("language")
     private String language;
        @SerializedName("religion")
     private String religion;
        @SerializedName("category")
     private int category;
        @SerializedName("address_line1")
     private String addressLine1;
        @SerializedName("address_line2")
     private String addressLine2;
        @SerializedName("city")
     private String city;
        @SerializedName("state")
     private String state;
        @SerializedName("pin_code")
     private String pinCode;
        @SerializedName("country_id")
     private int countryId;
        @SerializedName("phone1")
     private String phone1;
        @SerializedName("phone2")
     private String phone2;
        @SerializedName("photo")
     private String photo;
        @SerializedName("semester")
     private int semester;
     @SerializedName("branch")
     private String branch;
     @SerializedName("credits")
    private int credits;
     /**
      * Key into programNames and programYears; only the values 1 to 7 are mapped.
      */
     @SerializedName("programme_type")
     private int programmeType;

    public String getPhoto() {
        return photo;
    }


    public String getPinCode() {
        return pinCode;
    }


    /**
     * Reads the first two digits of regNo as a year, adds the programme length, and prefixes "20".
     * For example, regNo 171234 with programmeType 1 gives 17 + 4 = 21, so "2021". A regNo with
     * fewer than two digits makes substring throw, and an unmapped programmeType makes the map
     * return null, which fails when unboxed for the addition.
     */
    public String getBatch(){
        return "20".concat(String.valueOf(Integer.parseInt(String.valueOf(regNo).substring(0,2))
                +programYears.get(programmeType)));
    }

    public int getProgrammeType() {
        return programmeType;
    }

    /**
     * Returns null for a programmeType outside 1 to 7.
     */
    public String getProgrammeName(){
        return programNames.get(programmeType);
    }

    /**
     * Double-brace initialization: an anonymous HashMap subclass fills itself in its instance
     * initializer, once when the class is initialized.
     */
    private static final HashMap<Integer,String> programNames = new HashMap<Integer, String>(){{
        put(1,"B Tech");
        put(2,"M Tech");
        put(3,"PhD");
        put(4,"M C A");
        put(5,"M B A");
        put(6,"M Sc");
        put(7,"M Tech. (Research)");
    }};

    /**
     * Uses the same keys as programNames; the value is the number of years getBatch adds, for
     * example 2 for type 2.
     */
    private static final HashMap<Integer,Integer> programYears = new HashMap<Integer, Integer>(){{
        put(1,4);
        put(2,2);
        put(3,3);
        put(4,3);
        put(5,2);
        put(6,2);
        put(7,3);
    }};

    public int getRegNo() {
        return regNo;
    }

    public String getReligion() {
        return religion;
    }

    public int getSemester() {
        return semester;
    }

    public String getState() {
        return state;
    }

    public int getUserId() {
        return userId;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAdmissionDate() {
        return admissionDate;
    }

    public String getAdmissionNo() {
        return admissionNo;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getBranch() {
        return branch;
    }

    public int getCategory() {
        return category;
    }

    public String getCgpa() {
        return cgpa;
    }

    public String getCity() {
        return city;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCredits() {
        return credits;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public int getMessRollNo() {
        return messRollNo;
    }

    public String getMiddleName() {
        return middleName;
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order. The Parcel constructor must read the same types in the
     * same order, so a field added or moved here needs the matching change there, or later values
     * are read from the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.email);
        dest.writeString(this.admissionNo);
        dest.writeInt(this.regNo);
        dest.writeInt(this.courseId);
        dest.writeInt(this.messRollNo);
        dest.writeString(this.admissionDate);
        dest.writeInt(this.userId);
        dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.lastName);
        dest.writeString(this.fatherName);
        dest.writeString(this.cgpa);
        dest.writeString(this.dateOfBirth);
        dest.writeString(this.gender);
        dest.writeString(this.bloodGroup);
        dest.writeString(this.birthPlace);
        dest.writeInt(this.nationalityId);
        dest.writeString(this.language);
        dest.writeString(this.religion);
        dest.writeInt(this.category);
        dest.writeString(this.addressLine1);
        dest.writeString(this.addressLine2);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.pinCode);
        dest.writeInt(this.countryId);
        dest.writeString(this.phone1);
        dest.writeString(this.phone2);
        dest.writeString(this.photo);
        dest.writeInt(this.semester);
        dest.writeString(this.branch);
        dest.writeInt(this.credits);
        dest.writeInt(this.programmeType);
    }

    /**
     * Gson uses this no-argument constructor and then fills the fields from the JSON keys.
     */
    public StudentProfile() {
    }

    public int getNationalityId() {
        return nationalityId;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    /**
     * Reads the fields back in exactly writeToParcel's order; it is protected, so
     * StudentProfileCreator in the same package can call it.
     */
    protected StudentProfile(Parcel in) {
        this.id = in.readInt();
        this.email = in.readString();
        this.admissionNo = in.readString();
        this.regNo = in.readInt();
        this.courseId = in.readInt();
        this.messRollNo = in.readInt();
        this.admissionDate = in.readString();
        this.userId = in.readInt();
        this.firstName = in.readString();
        this.middleName = in.readString();
        this.lastName = in.readString();
        this.fatherName = in.readString();
        this.cgpa = in.readString();
        this.dateOfBirth = in.readString();
        this.gender = in.readString();
        this.bloodGroup = in.readString();
        this.birthPlace = in.readString();
        this.nationalityId = in.readInt();
        this.language = in.readString();
        this.religion = in.readString();
        this.category = in.readInt();
        this.addressLine1 = in.readString();
        this.addressLine2 = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.pinCode = in.readString();
        this.countryId = in.readInt();
        this.phone1 = in.readString();
        this.phone2 = in.readString();
        this.photo = in.readString();
        this.semester = in.readInt();
        this.branch = in.readString();
        this.credits = in.readInt();
        this.programmeType = in.readInt();
    }

    /**
     * Android finds the creator through this static CREATOR field when unparcelling a
     * StudentProfile.
     */
    public static final Parcelable.Creator<StudentProfile> CREATOR = new StudentProfileCreator();
}
