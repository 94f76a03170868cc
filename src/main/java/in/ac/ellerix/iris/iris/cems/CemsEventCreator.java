/*
 * Rebuilds a CemsEvent from a Parcel by reading values in the order CemsEvent.writeToParcel wrote
 * them and passing each to the matching setter; it is the object behind CemsEvent.CREATOR.
 */
package in.ac.ellerix.iris.iris.cems;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class CemsEventCreator implements Parcelable.Creator<CemsEvent> {


    @Override
    public CemsEvent createFromParcel(Parcel source) {
        CemsEvent event = new CemsEvent();

        // Turns the 1 or 0 written for each boolean back into true or false; any other value reads
        // as false.
        event.setAllDay(source.readInt() == 1);
        event.setCategory(source.readString());
        event.setDescription(source.readString());
        event.setEndTime(source.readString());
        event.setId(source.readInt());
        event.setPaid(source.readInt() == 1);
        event.setPrivateInternal(source.readInt() == 1);
        event.setPrivateExternal(source.readInt() == 1);
        event.setRegistrations(source.readInt() == 1);
        event.setStartTime(source.readString());
        event.setName(source.readString());
        event.setCreatedBy(source.readString());
        ArrayList<CemsEvent.EventUpload> src = new ArrayList<>();
        // Reads into a fresh ArrayList using EventUpload's class loader, so each Serializable
        // upload item can be resolved to that class.
        source.readList(src, CemsEvent.EventUpload.class.getClassLoader());
        event.setUploads(src);

        return event;
    }

    @Override
    public CemsEvent[] newArray(int size) {
        return new CemsEvent[size];
    }
}
