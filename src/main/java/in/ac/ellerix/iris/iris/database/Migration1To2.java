/*
 * Schema step from version 1 to 2 that adds an integer credits column to StudentProfile; existing
 * rows receive 0 through the NOT NULL default.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration1To2 extends Migration {
    Migration1To2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE StudentProfile ADD COLUMN credits INTEGER NOT NULL DEFAULT 0");
    }
}
