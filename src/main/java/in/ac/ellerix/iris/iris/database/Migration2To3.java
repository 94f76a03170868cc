/*
 * Schema step from version 2 to 3: creates the TellIRIS table, which is skipped if it already
 * exists, then adds programme_type to StudentProfile, filling existing rows with 0 so the NOT NULL
 * constraint holds.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration2To3 extends Migration {
    Migration2To3(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS TellIRIS ( id INTEGER PRIMARY KEY NOT NULL, type TEXT, url TEXT, message TEXT, status TEXT, userId INTEGER NOT NULL, creationTime TEXT, updateTime TEXT )");
        db.execSQL("ALTER TABLE StudentProfile ADD COLUMN programme_type INTEGER NOT NULL DEFAULT 0");
    }
}
