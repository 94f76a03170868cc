/*
 * Serves as RecruitmentEligibility's CREATOR. It rebuilds objects from a parcel through their
 * protected constructor and allocates typed arrays of a requested size.
 */
package in.ac.ellerix.iris.iris.placement;

import android.os.Parcel;
import android.os.Parcelable;

final class RecruitmentEligibilityCreator implements Parcelable.Creator<RecruitmentEligibility> {
    @Override
    public RecruitmentEligibility createFromParcel(Parcel source) {
        return new RecruitmentEligibility(source);
    }

    @Override
    public RecruitmentEligibility[] newArray(int size) {
        return new RecruitmentEligibility[size];
    }
}
