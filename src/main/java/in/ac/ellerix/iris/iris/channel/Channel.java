/*
 * Holds one forum channel (id, name, description, subscription flag and an action URL) and carries
 * it between activities as a Parcelable. Gson can fill it through the SerializedName keys, and
 * ChannelsResponseListener builds it with the constructor. writeToParcel writes the fields in a
 * fixed order that ChannelCreator reads back in the same order, so the two must change together.
 */
package in.ac.ellerix.iris.iris.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Channel implements Parcelable {

    /**
     * Android calls this creator to rebuild a Channel from a Parcel, for example when
     * ChannelDetails reads the "channel" intent extra.
     */
    public static final Parcelable.Creator<Channel> CREATOR = new ChannelCreator();
    @SerializedName("subscribed")
    private boolean subscribed;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * ChannelsResponseListener fills this with the unsubscribe URL when the channel is subscribed
     * and the subscribe URL when it is not.
     */
    @SerializedName("url")
    private String url;

    public Channel(int id, String name, String description, boolean isSubscribed, String subscribeUrl) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.subscribed = isSubscribed;
        this.url = subscribeUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // The boolean is stored as an int, and ChannelCreator treats only 1 as true.
        dest.writeInt(this.subscribed ? 1 : 0);
        dest.writeString(this.url);
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
