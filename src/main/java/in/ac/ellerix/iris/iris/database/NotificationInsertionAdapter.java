/*
 * Inserts one Notification row per IrisNotification, copying iris_id, title and message; null
 * fields are stored as SQL NULL rather than skipped.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import in.ac.ellerix.iris.iris.models.IrisNotification;

/**
 * Binds an IrisNotification to the three placeholders of createQuery(), in the order iris_id, title,
 * message.
 */
class NotificationInsertionAdapter extends EntityInsertionAdapter<IrisNotification> {
    final NotificationDaoImpl dao;

    NotificationInsertionAdapter(NotificationDaoImpl notificationDaoImpl, RoomDatabase database) {
        super(database);
        this.dao = notificationDaoImpl;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint clash, such as a duplicate key, fail the statement with an
        // exception; NotificationDaoImpl.insert then leaves its transaction unmarked as
        // successful.
        return "INSERT OR ABORT INTO `Notification`(`iris_id`,`title`,`message`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, IrisNotification irisNotification) {
        // Each field gets an explicit bindNull branch because bindString does not accept null.
        if (irisNotification.getIrisId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, irisNotification.getIrisId());
        }
        if (irisNotification.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, irisNotification.getTitle());
        }
        if (irisNotification.getMessage() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, irisNotification.getMessage());
        }
    }
}
