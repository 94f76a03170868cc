/*
 * Builds the Room-backed AppDatabase once per process and hands it out through a lazily created,
 * synchronized singleton. The first caller's Context supplies only its application context and the
 * database name resource.
 */
package in.ac.ellerix.iris.iris.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import in.ac.ellerix.iris.iris.R;

public class AppDatabaseManager {
    private static AppDatabaseManager instance;
    static final Migration MIGRATION_1_2 = new Migration1To2(1, 2);
    static final Migration MIGRATION_2_3 = new Migration2To3(2, 3);
    private AppDatabase database;

    public static synchronized AppDatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabaseManager(context);
        }
        return instance;
    }

    private AppDatabaseManager(Context context) {
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, context.getString(R.string.database));
        builder.allowMainThreadQueries();
        builder.addMigrations(MIGRATION_1_2);
        builder.addMigrations(MIGRATION_2_3);
        // If the registered migrations form no chain to the target version, Room drops and
        // recreates the tables instead of failing, which loses stored rows.
        builder.fallbackToDestructiveMigration();
        this.database = builder.build();
    }

    public AppDatabase getDatabase() {
        return this.database;
    }
}
