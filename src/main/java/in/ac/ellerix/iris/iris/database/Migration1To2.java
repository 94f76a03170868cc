package in.ac.ellerix.iris.iris.database;

import androidx.room.a.a_2;

import b.o.a.b_2;

final class Migration1To2 extends a_2 {
    Migration1To2(int i, int i2) {
        super(i, i2);
    }

    @Override
    public void a(b_2 db) {
        // SQLite needs the DEFAULT to add a NOT NULL column; existing rows get credits 0.
        db.a("ALTER TABLE StudentProfile ADD COLUMN credits INTEGER NOT NULL DEFAULT 0");
    }
}
