package in.ac.ellerix.iris.iris.models;

/**
 * There are no setters; the constructor is the only shown place that sets the three fields.
 */
public class IrisNotification {
    @c.e.d.a.c_2("iris_id")
    private String irisId;

    @c.e.d.a.c_2("title")
    private String title;

    @c.e.d.a.c_2("message")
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
