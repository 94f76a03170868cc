package in.ac.ellerix.iris.iris.database;

import androidx.room.a.a_2;

import b.o.a.b_2;

final class Migration2To3 extends a_2 {
    Migration2To3(int i, int i2) {
        super(i, i2);
    }

    @Override
    public void a(b_2 db) {
        // SQLite ignores case in table names, so this is the TellIris table.
        db.a("CREATE TABLE IF NOT EXISTS TellIRIS ( id INTEGER PRIMARY KEY NOT NULL, type TEXT, url TEXT, message TEXT, status TEXT, userId INTEGER NOT NULL, creationTime TEXT, updateTime TEXT )");
        // Existing rows get programme_type 0.
        db.a("ALTER TABLE StudentProfile ADD COLUMN programme_type INTEGER NOT NULL DEFAULT 0");
    }
}
