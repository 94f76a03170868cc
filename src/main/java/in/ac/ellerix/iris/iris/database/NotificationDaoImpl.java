package in.ac.ellerix.iris.iris.database;

import android.database.Cursor;

import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.s;
import androidx.room.v;

import in.ac.ellerix.iris.iris.models.IrisNotification;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDaoImpl implements NotificationDao {
    private final s database;
    private final c_2<IrisNotification> insertionAdapter;
    private final b_2<IrisNotification> deletionAdapter;
    private final b_2<IrisNotification> updateAdapter;

    public NotificationDaoImpl(s database) {
        this.database = database;
        insertionAdapter = new NotificationInsertionAdapter(this, database);
        deletionAdapter = new NotificationDeletionAdapter(this, database);
        updateAdapter = new NotificationUpdateAdapter(this, database);
    }

    @Override
    public void insert(IrisNotification notification) {
        // database.d() runs in finally even if the insert throws; database.j() is reached only
        // when the insert returns normally.
        database.b();
        try {
            insertionAdapter.a(notification);
            database.j();
        } finally {
            database.d();
        }
    }

    @Override
    public List<IrisNotification> getAll() {
        v roomQuery = v.a("SELECT * FROM Notification", 0);
        Cursor query = androidx.room.b.b_2.a(this.database, roomQuery, false);
        try {
            // Columns are looked up by name, so SELECT * works regardless of column order. A
            // missing column throws IllegalArgumentException.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("iris_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("message");
            // An empty table yields an empty list, never null.
            List<IrisNotification> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new IrisNotification(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and roomQuery.d() called on every path, including a thrown
            // column lookup.
            query.close();
            roomQuery.d();
        }
    }

    @Override
    public void deleteAll(List<IrisNotification> list) {
        database.b();
        try {
            // Despite the name, only rows whose iris_id appears in the list are removed, not the
            // whole table.
            deletionAdapter.a(list);
            database.j();
        } finally {
            database.d();
        }
    }
}
