/*
 * Serves as RecruitmentSchedule's CREATOR. It rebuilds schedules through their protected parcel
 * constructor and allocates typed arrays of a requested size.
 */
package in.ac.ellerix.iris.iris.placement;

import android.os.Parcel;
import android.os.Parcelable;

final class RecruitmentScheduleCreator implements Parcelable.Creator<RecruitmentSchedule> {
    @Override
    public RecruitmentSchedule createFromParcel(Parcel source) {
        return new RecruitmentSchedule(source);
    }

    @Override
    public RecruitmentSchedule[] newArray(int size) {
        return new RecruitmentSchedule[size];
    }
}
