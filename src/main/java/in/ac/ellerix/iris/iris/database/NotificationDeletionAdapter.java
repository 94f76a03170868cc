package in.ac.ellerix.iris.iris.database;

import androidx.room.b_2;
import androidx.room.s;

import b.o.a.f;

import in.ac.ellerix.iris.iris.models.IrisNotification;

/**
 * Deletes by iris_id alone. title and message are not compared, so any object with the same id
 * removes the stored row.
 */
class NotificationDeletionAdapter extends b_2<IrisNotification> {
    final NotificationDaoImpl dao;

    NotificationDeletionAdapter(NotificationDaoImpl notificationDaoImpl, s database) {
        super(database);
        this.dao = notificationDaoImpl;
    }

    @Override
    public String c() {
        return "DELETE FROM `Notification` WHERE `iris_id` = ?";
    }

    @Override
    public void a(f statement, IrisNotification irisNotification) {
        // A null id makes the WHERE compare against NULL, which matches no row.
        if (irisNotification.getIrisId() == null) {
            statement.a(1);
        } else {
            statement.a(1, irisNotification.getIrisId());
        }
    }
}
