/*
 * Deletes a Notification row selected by iris_id, binding that one key from each IrisNotification
 * passed to the base adapter.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import in.ac.ellerix.iris.iris.models.IrisNotification;

class NotificationDeletionAdapter extends EntityDeletionOrUpdateAdapter<IrisNotification> {
    final NotificationDaoImpl dao;

    NotificationDeletionAdapter(NotificationDaoImpl notificationDaoImpl, RoomDatabase database) {
        super(database);
        this.dao = notificationDaoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Notification` WHERE `iris_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, IrisNotification irisNotification) {
        // A null id binds NULL, and because iris_id = NULL is never true in SQL, no row is deleted
        // for it.
        if (irisNotification.getIrisId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, irisNotification.getIrisId());
        }
    }
}
