/*
 * Rebuilds a Channel from a Parcel by reading values in the exact order Channel.writeToParcel
 * wrote them.
 */
package in.ac.ellerix.iris.iris.channel;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelCreator implements Parcelable.Creator<Channel> {
    @Override
    public Channel createFromParcel(Parcel in) {
        // Java evaluates the arguments left to right, so the reads follow the write order; a
        // stored int of 1 becomes true and any other value false.
        Channel channel = new Channel(
                in.readInt(),
                in.readString(),
                in.readString(),
                (in.readInt() == 1),
                in.readString());
        return channel;
    }

    @Override
    public Channel[] newArray(int size) {
        return new Channel[size];
    }
}
