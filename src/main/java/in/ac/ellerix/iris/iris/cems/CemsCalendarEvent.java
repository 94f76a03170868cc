package in.ac.ellerix.iris.iris.cems;

import in.ac.ellerix.iris.iris.FileUtils;

import java.util.List;

/**
 * Feed entry for a single day cell; start and end stay raw strings until read.
 */
public class CemsCalendarEvent {
    @c.e.d.a.c_2("allDay")
    private boolean allDay;
    @c.e.d.a.c_2("color")
    private String color;
    @c.e.d.a.c_2("end")
    private String end;
    @c.e.d.a.c_2("id")
    private int id;
    @c.e.d.a.c_2("resourceIds")
    private List<Integer> resourceIds;
    @c.e.d.a.c_2("start")
    private String start;
    @c.e.d.a.c_2("title")
    private String title;

    public String getColor() {
        return color;
    }

    /**
     * Parsed again on every call; nothing is cached, so repeated calls repeat the parse.
     */
    public e.d.a.k getEnd() {
        return FileUtils.readElementFrom(e.d.a.b.d_2.h_3, end);
    }

    public int getId() {
        return id;
    }

    /**
     * Same parsing as getEnd; callers that loop over many events pay this cost for each call.
     */
    public e.d.a.k getStart() {
        return FileUtils.readElementFrom(e.d.a.b.d_2.h_3, start);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "CemsCalendarEvent{" +
                "allDay=" + allDay +
                ", color='" + color + '\'' +
                ", end='" + end + '\'' +
                ", id=" + id +
                ", resourceIds=" + resourceIds +
                ", start='" + start + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
