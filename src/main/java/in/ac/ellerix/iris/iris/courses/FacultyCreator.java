/*
 * Rebuilds Faculty objects and Faculty arrays from a Parcel, delegating to Faculty's
 * parcel-reading constructor.
 */
package in.ac.ellerix.iris.iris.courses;

import android.os.Parcel;
import android.os.Parcelable;

final class FacultyCreator implements Parcelable.Creator<Faculty> {
    @Override
    public Faculty createFromParcel(Parcel in) {
        return new Faculty(in);
    }

    @Override
    public Faculty[] newArray(int size) {
        return new Faculty[size];
    }
}
