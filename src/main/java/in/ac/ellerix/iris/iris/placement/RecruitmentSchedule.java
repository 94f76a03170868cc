/*
 * Models one recruitment schedule as Gson parses it: dates, pay package, approval and status
 * strings, the visiting company, and a list of eligibility rules. It is Parcelable so it can be
 * passed between Android components. The constructor must read every field in exactly the order
 * writeToParcel writes it, including the nested company and the typed eligibility list. The nested
 * PlacementCompany keeps the same rule for its six strings.
 */
package in.ac.ellerix.iris.iris.placement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecruitmentSchedule implements Parcelable {

    /**
     * Android finds this static CREATOR by name when rebuilding schedules from a parcel.
     */
    public static final Creator<RecruitmentSchedule> CREATOR = new RecruitmentScheduleCreator();
    /**
     * The id is a primitive int, so a missing "id" key leaves it at 0.
     */
    @SerializedName("id")
    private int scheduleId;
    @SerializedName("recruitment_date")
    private String recruitmentDate;
    @SerializedName("deadline")
    private String deadline;
    @SerializedName("online_test_date")
    private String onlineTestDate;
    @SerializedName("pay_package")
    private String payPackage;
    /**
     * The approval flag is a boxed Boolean, so an absent or null JSON value stays null and is
     * distinct from false.
     */
    @SerializedName("approved")
    private Boolean approved;
    @SerializedName("confirmed")
    private String confirmed;
    @SerializedName("visited")
    private String visited;
    @SerializedName("recruitment_type")
    private String recruitmentType;
    @SerializedName("placement_company")
    private PlacementCompany placementCompany;
    @SerializedName("recruitment_eligibilities")
    private ArrayList<RecruitmentEligibility> eligibilities;

    /**
     * Reads the fields in writeToParcel's order. Strings come back null when null was written.
     */
    protected RecruitmentSchedule(Parcel in) {
        scheduleId = in.readInt();
        recruitmentDate = in.readString();
        deadline = in.readString();
        onlineTestDate = in.readString();
        payPackage = in.readString();
        // 0 = null, 1 = true, anything else = false
        byte tmpApproved = in.readByte();
        // Example: byte 1 gives true, byte 2 gives false, and byte 0 gives null. writeToParcel
        // produces only these three values.
        approved = tmpApproved == 0 ? null : tmpApproved == 1;
        confirmed = in.readString();
        visited = in.readString();
        recruitmentType = in.readString();
        // readParcelable is given PlacementCompany's class loader so it can locate that class's
        // CREATOR.
        placementCompany = in.readParcelable(PlacementCompany.class.getClassLoader());
        // Reads the count and items that writeTypedList wrote. A null list, written as a count of
        // -1, reads back as null.
        eligibilities = in.createTypedArrayList(RecruitmentEligibility.CREATOR);
    }

    /**
     * Only an explicit true gives "Yes"; false and null both give "No". Boolean.TRUE.equals avoids
     * unboxing a null value.
     */
    public String approvalText() {
        return Boolean.TRUE.equals(approved) ? "Yes" : "No";
    }

    public String getConfirmed() {
        return confirmed;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getRecruitmentDate() {
        return recruitmentDate;
    }

    public String getOnlineTestDate() {
        return onlineTestDate;
    }

    public String getPayPackage() {
        return payPackage;
    }

    public PlacementCompany getPlacementCompany() {
        return placementCompany;
    }

    public ArrayList<RecruitmentEligibility> getEligibilities() {
        return eligibilities;
    }

    public String getRecruitmentType() {
        return recruitmentType;
    }

    public String getVisited() {
        return visited;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scheduleId);
        dest.writeString(recruitmentDate);
        dest.writeString(deadline);
        dest.writeString(onlineTestDate);
        dest.writeString(payPackage);
        // Packs the three-state flag into one byte: null becomes 0, true becomes 1, and false
        // becomes 2. The constructor decodes the same mapping.
        dest.writeByte((byte) (approved == null ? 0 : approved ? 1 : 2));
        dest.writeString(confirmed);
        dest.writeString(visited);
        dest.writeString(recruitmentType);
        // The flags are passed through so the nested company is written in the same context as its
        // parent.
        dest.writeParcelable(placementCompany, flags);
        dest.writeTypedList(eligibilities);
    }

    /**
     * Company details taken from the "placement_company" JSON object: an id kept as a string, a
     * name, a contact person's name, phone and email, and a category string.
     */
    static class PlacementCompany implements Parcelable {
        public static final Creator<PlacementCompany> CREATOR = new PlacementCompanyCreator();
        @SerializedName("id")
        private String companyId;
        @SerializedName("name")
        private String name;
        @SerializedName("poc_name")
        private String pocName;
        @SerializedName("poc_phone")
        private String pocPhone;
        @SerializedName("poc_email")
        private String pocEmail;
        @SerializedName("company_type")
        private String companyType;

        /**
         * Reads the six strings in the order writeToParcel writes them.
         */
        protected PlacementCompany(Parcel in) {
            companyId = in.readString();
            name = in.readString();
            pocName = in.readString();
            pocPhone = in.readString();
            pocEmail = in.readString();
            companyType = in.readString();
        }

        public String getCompanyType() {
            return companyType;
        }

        public String getName() {
            return name;
        }

        public String getPocEmail() {
            return pocEmail;
        }

        public String getPocName() {
            return pocName;
        }

        public String getPocPhone() {
            return pocPhone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the six strings in the order the parcel constructor reads them. writeString
            // and readString preserve null.
            dest.writeString(companyId);
            dest.writeString(name);
            dest.writeString(pocName);
            dest.writeString(pocPhone);
            dest.writeString(pocEmail);
            dest.writeString(companyType);
        }
    }
}
