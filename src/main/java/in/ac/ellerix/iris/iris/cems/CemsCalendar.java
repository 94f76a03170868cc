package in.ac.ellerix.iris.iris.cems;

/**
 * Calendar entry as shown in the subscribe lists; subscribed is also flipped locally by
 * CalendarToggleListener.
 */
public class CemsCalendar {

    @c.e.d.a.c_2("id")
    private int id;
    @c.e.d.a.c_2("is_private")
    private boolean isPrivate;
    @c.e.d.a.c_2("subscribed")
    private boolean subscribed;
    @c.e.d.a.c_2("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Used in adapter log lines when calendars are added or removed.
     */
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

    /**
     * Only changes the local copy; the server state changes through CalendarSubscribeMessage.
     */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
