/*
 * Calendar record that Gson fills from the server's JSON using the keys in the SerializedName
 * annotations. After loading, only the subscribed flag changes, through setSubscribed from the
 * toggle listener.
 */
package in.ac.ellerix.iris.iris.cems;

import com.google.gson.annotations.SerializedName;

public class CemsCalendar {

    @SerializedName("id")
    private int id;
    @SerializedName("is_private")
    private boolean isPrivate;
    @SerializedName("subscribed")
    private boolean subscribed;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CemsCalendar{" +
                "id=" + id +
                ", isPrivate=" + isPrivate +
                ", subscribed=" + subscribed +
                ", name='" + name + '\'' +
                '}';
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
