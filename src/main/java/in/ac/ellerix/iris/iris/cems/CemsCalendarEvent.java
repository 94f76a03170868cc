/*
 * Feed entry for one event on the month calendar, filled by Gson from the keys in the
 * SerializedName annotations. Start and end are kept as the raw text received and are turned into
 * dates only when asked for.
 */
package in.ac.ellerix.iris.iris.cems;

import in.ac.ellerix.iris.iris.FileUtils;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.LocalDate;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CemsCalendarEvent {
    @SerializedName("allDay")
    private boolean allDay;
    @SerializedName("color")
    private String color;
    @SerializedName("end")
    private String end;
    @SerializedName("id")
    private int id;
    @SerializedName("resourceIds")
    private List<Integer> resourceIds;
    @SerializedName("start")
    private String start;
    @SerializedName("title")
    private String title;

    public String getColor() {
        return color;
    }

    public LocalDate getEnd() {
        // Parses the stored text with ISO_DATE_TIME on every call and returns a LocalDate, so the
        // time of day is not part of the result; getStart below works the same way.
        return FileUtils.parseDate(DateTimeFormatter.ISO_DATE_TIME, end);
    }

    public int getId() {
        // requestEvent sends this id as cems_event_id to fetch the full event.
        return id;
    }

    public LocalDate getStart() {
        return FileUtils.parseDate(DateTimeFormatter.ISO_DATE_TIME, start);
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
