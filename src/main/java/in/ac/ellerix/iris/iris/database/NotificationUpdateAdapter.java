/*
 * Updates a Notification row in place. The row is matched by the notification's own iris_id and
 * receives the notification's current title and message.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import in.ac.ellerix.iris.iris.models.IrisNotification;

/**
 * Rewrites title and message of the row whose iris_id matches. Binding order must follow the four
 * placeholders in createQuery().
 */
class NotificationUpdateAdapter extends EntityDeletionOrUpdateAdapter<IrisNotification> {
    final NotificationDaoImpl dao;

    NotificationUpdateAdapter(NotificationDaoImpl notificationDaoImpl, RoomDatabase database) {
        super(database);
        this.dao = notificationDaoImpl;
    }

    @Override
    public String createQuery() {
        // iris_id appears in both SET and WHERE, bound to the same value, so the key is rewritten
        // to itself and only title and message change; OR ABORT turns a constraint failure into an
        // exception.
        return "UPDATE OR ABORT `Notification` SET `iris_id` = ?,`title` = ?,`message` = ? WHERE `iris_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, IrisNotification irisNotification) {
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
        // Placeholder 4 is the WHERE key; a null id binds NULL, which matches no row, so nothing
        // is updated.
        if (irisNotification.getIrisId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, irisNotification.getIrisId());
        }
    }
}
