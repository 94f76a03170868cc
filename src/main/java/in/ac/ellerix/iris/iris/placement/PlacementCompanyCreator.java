/*
 * Parcelable creator for RecruitmentSchedule.PlacementCompany. Android calls createFromParcel to
 * read one company back, handing the parcel to the company's own constructor, and calls newArray
 * when it needs an array for parceled companies.
 */
package in.ac.ellerix.iris.iris.placement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds the schedule's company through its protected Parcel constructor.
 */
final class PlacementCompanyCreator implements Parcelable.Creator<RecruitmentSchedule.PlacementCompany> {
    @Override
    public RecruitmentSchedule.PlacementCompany createFromParcel(Parcel source) {
        return new RecruitmentSchedule.PlacementCompany(source);
    }

    @Override
    public RecruitmentSchedule.PlacementCompany[] newArray(int size) {
        // Only allocates; every slot stays null until it is filled.
        return new RecruitmentSchedule.PlacementCompany[size];
    }
}
