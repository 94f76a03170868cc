/*
 * Parcelable creator for StudentProfile: rebuilds a profile from a parcel through its protected
 * constructor, and newArray allocates a typed array of null entries.
 */
package in.ac.ellerix.iris.iris.models;

import android.os.Parcel;
import android.os.Parcelable;

final class StudentProfileCreator implements Parcelable.Creator<StudentProfile> {
    @Override
    public StudentProfile createFromParcel(Parcel source) {
        return new StudentProfile(source);
    }

    @Override
    public StudentProfile[] newArray(int size) {
        return new StudentProfile[size];
    }
}
