/*
 * Holds one notification's id, title and message, read from the JSON keys iris_id, title and
 * message; there are only getters, no setters.
 */
package in.ac.ellerix.iris.iris.models;

import com.google.gson.annotations.SerializedName;

public class IrisNotification {
    @SerializedName("iris_id")
    private String irisId;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public IrisNotification(String irisId, String title, String message) {
        this.irisId = irisId;
        this.title = title;
        this.message = message;
    }


    public String getIrisId() {
        return irisId;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
