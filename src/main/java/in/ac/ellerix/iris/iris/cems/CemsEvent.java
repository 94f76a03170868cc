/*
 * Full details of one event as fetched by id; Gson fills it from the keys in the SerializedName
 * annotations and showEventPopup displays it. It can also travel in a Parcel. writeToParcel writes
 * the fields in one fixed order, and CemsEventCreator, exposed as CREATOR, reads them back in that
 * same order through the setters, so both sides must change together. Uploads are nested
 * EventUpload objects carried as Serializable list items.
 */
package in.ac.ellerix.iris.iris.cems;

import android.os.Parcel;
import com.google.gson.annotations.SerializedName;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CemsEvent implements Parcelable {

    /**
     * Android finds a Parcelable's creator through this public static field named CREATOR, so it
     * must keep that name for unparcelling to work.
     */
    public static final Creator<CemsEvent> CREATOR = new CemsEventCreator();
    /**
     * Gson fills this from the uploads array. It must be non-null once the event is shown, since
     * UploadAdapter takes its size.
     */
    @SerializedName("uploads")
    private List<EventUpload> uploads;
    @SerializedName("all_day")
    private boolean allDay;
    @SerializedName("category")
    private String category;
    @SerializedName("description")
    private String description;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("id")
    private int id;
    @SerializedName("created_by")
    private String createdBy;
    @SerializedName("name")
    private String name;
    @SerializedName("paid")
    private boolean paid;
    @SerializedName("private_internal")
    private boolean privateInternal;
    @SerializedName("private_external")
    private boolean privateExternal;
    @SerializedName("registrations")
    private boolean registrations;
    @SerializedName("start_time")
    private String startTime;


    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegistrations(boolean registrations) {
        this.registrations = registrations;
    }

    public List<EventUpload> getUploads() {
        return uploads;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as 1 or 0. The order is allDay, category, description, endTime, id,
        // paid, privateInternal, privateExternal, registrations, startTime, name, createdBy,
        // uploads. CemsEventCreator reads this exact order, so moving or adding a field on one
        // side alone shifts every later read.
        dest.writeInt(allDay ? 1 : 0);
        dest.writeString(category);
        dest.writeString(description);
        dest.writeString(endTime);
        dest.writeInt(id);
        dest.writeInt(paid ? 1 : 0);
        dest.writeInt(privateInternal ? 1 : 0);
        dest.writeInt(privateExternal ? 1 : 0);
        dest.writeInt(registrations ? 1 : 0);
        dest.writeString(startTime);
        dest.writeString(name);
        dest.writeString(createdBy);
        // writeList stores each element by its runtime type, so the EventUpload items go in as
        // Serializable.
        dest.writeList(uploads);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPrivateInternal(boolean privateInternal) {
        this.privateInternal = privateInternal;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setPrivateExternal(boolean privateExternal) {
        this.privateExternal = privateExternal;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUploads(List<EventUpload> uploads) {
        this.uploads = uploads;
    }

    /**
     * One attached file of an event; only its name is shown. It travels in the event's parcel as
     * a Serializable.
     */
    static class EventUpload implements Serializable {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
