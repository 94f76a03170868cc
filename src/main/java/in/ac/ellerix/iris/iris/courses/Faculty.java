/*
 * Holds a faculty member's id and name, which Gson fills from the "id" and "name" JSON keys. The
 * object flattens into an Android Parcel, and FacultyCreator rebuilds it through the protected
 * constructor.
 */
package in.ac.ellerix.iris.iris.courses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Faculty implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Reads in the order writeToParcel writes: a marker byte, then the id only when the marker is
     * nonzero, then the name.
     */
    protected Faculty(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
    }

    public static final Creator<Faculty> CREATOR = new FacultyCreator();

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte lets a null Integer survive the trip, since writeInt accepts only a
        // primitive int.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
