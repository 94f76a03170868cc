/*
 * Issue record mapped by Gson from the keys id, type, issue_url, message, status, created_at,
 * updated_at and user_id, with a getter and a setter for every field.
 */
package in.ac.ellerix.iris.iris.models;

import com.google.gson.annotations.SerializedName;

public class TellIrisIssue {
    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String type;

    @SerializedName("issue_url")
    private String issueUrl;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    /**
     * Timestamps stay as the strings received; nothing in this class parses them.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("user_id")
    private int userId;


    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setIssueUrl(String issueUrl) {
        this.issueUrl = issueUrl;
    }

    public String getIssueUrl() {
        return issueUrl;
    }

    public int getUserId() {
        return userId;
    }


    /**
     * Readable text, not JSON. Its labels differ from the serialized keys (url for issue_url,
     * creationTime and updateTime for the timestamps), and strings are wrapped in single quotes,
     * so a null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "TellIris{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", url='" + issueUrl + '\'' +
                ", message='" + message + '\'' +
                ", status='" + status + '\'' +
                ", creationTime='" + createdAt + '\'' +
                ", updateTime='" + updatedAt + '\'' +
                ", userId=" + userId +
                '}';
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt =createdAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
