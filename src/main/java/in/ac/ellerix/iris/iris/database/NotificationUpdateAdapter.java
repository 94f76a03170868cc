package in.ac.ellerix.iris.iris.database;

import androidx.room.b_2;
import androidx.room.s;

import b.o.a.f;

import in.ac.ellerix.iris.iris.models.IrisNotification;

/**
 * Rewrites title and message of the row whose iris_id matches. Binding order must follow the four
 * placeholders in c().
 */
class NotificationUpdateAdapter extends b_2<IrisNotification> {
    final NotificationDaoImpl dao;

    NotificationUpdateAdapter(NotificationDaoImpl notificationDaoImpl, s database) {
        super(database);
        this.dao = notificationDaoImpl;
    }

    @Override
    public String c() {
        // OR ABORT: a conflict fails the statement rather than replacing another row. An id with
        // no stored row updates nothing.
        return "UPDATE OR ABORT `Notification` SET `iris_id` = ?,`title` = ?,`message` = ? WHERE `iris_id` = ?";
    }

    @Override
    public void a(f statement, IrisNotification irisNotification) {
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
        // Placeholder 4 is the WHERE key. It repeats the id from placeholder 1, so the key is set
        // to its own value and never moves.
        if (irisNotification.getIrisId() == null) {
            statement.a(4);
        } else {
            statement.a(4, irisNotification.getIrisId());
        }
    }
}
