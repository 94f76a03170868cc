/*
 * Implements NotificationDao on a RoomDatabase by pairing hand-built SQL adapters with explicit
 * transactions. Writes go through the adapter objects, each of which prepares its own statement
 * and binds a notification's fields. Reads build IrisNotification objects straight from a cursor
 * over the Notification table. The adapters are created once in the constructor and all use the
 * same database.
 */
package in.ac.ellerix.iris.iris.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import in.ac.ellerix.iris.iris.models.IrisNotification;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDaoImpl implements NotificationDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<IrisNotification> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<IrisNotification> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<IrisNotification> updateAdapter;

    /**
     * The adapters receive this instance and the same database, so their statements run inside the
     * transactions begun here.
     */
    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new NotificationInsertionAdapter(this, database);
        deletionAdapter = new NotificationDeletionAdapter(this, database);
        updateAdapter = new NotificationUpdateAdapter(this, database);
    }

    @Override
    public void insert(IrisNotification notification) {
        // endTransaction() runs in finally even if the insert throws; setTransactionSuccessful() is reached only
        // when the insert returns normally.
        database.beginTransaction();
        try {
            insertionAdapter.insert(notification);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<IrisNotification> getAll() {
        // Zero bind arguments: the query has no placeholders and returns every stored
        // notification.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Notification", 0);
        Cursor cursor = DBUtil.query(this.database, roomQuery, false);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            int irisIdIndex = cursor.getColumnIndexOrThrow("iris_id");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int messageIndex = cursor.getColumnIndexOrThrow("message");
            List<IrisNotification> notifications = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                notifications.add(new IrisNotification(cursor.getString(irisIdIndex), cursor.getString(titleIndex), cursor.getString(messageIndex)));
            }
            return notifications;
        } finally {
            // The cursor is closed and roomQuery.release() called on every path, including a thrown
            // column lookup.
            cursor.close();
            roomQuery.release();
        }
    }

    @Override
    public void deleteAll(List<IrisNotification> list) {
        // One transaction makes the batch all-or-nothing: if one delete fails, no row from the
        // list is removed. An empty list commits with no change.
        database.beginTransaction();
        try {
            deletionAdapter.handleMultiple(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
