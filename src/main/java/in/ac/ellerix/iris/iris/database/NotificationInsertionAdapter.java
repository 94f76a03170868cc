package in.ac.ellerix.iris.iris.database;

import androidx.room.c_2;
import androidx.room.s;

import b.o.a.f;

import in.ac.ellerix.iris.iris.models.IrisNotification;

/**
 * Binds an IrisNotification to the three placeholders of c(), in the order iris_id, title,
 * message.
 */
class NotificationInsertionAdapter extends c_2<IrisNotification> {
    final NotificationDaoImpl dao;

    NotificationInsertionAdapter(NotificationDaoImpl notificationDaoImpl, s database) {
        super(database);
        this.dao = notificationDaoImpl;
    }

    @Override
    public String c() {
        // OR ABORT: an iris_id that already exists makes the insert fail instead of replacing the
        // stored row.
        return "INSERT OR ABORT INTO `Notification`(`iris_id`,`title`,`message`) VALUES (?,?,?)";
    }

    @Override
    public void a(f statement, IrisNotification irisNotification) {
        // A null field is bound as SQL NULL. For iris_id, the NOT NULL primary key then rejects
        // the row.
        if (irisNotification.getIrisId() == null) {
            statement.a(1);
        } else {
            statement.a(1, irisNotification.getIrisId());
        }
        if (irisNotification.getTitle() == null) {
            statement.a(2);
        } else {
            statement.a(2, irisNotification.getTitle());
        }
        if (irisNotification.getMessage() == null) {
            statement.a(3);
        } else {
            statement.a(3, irisNotification.getMessage());
        }
    }
}
