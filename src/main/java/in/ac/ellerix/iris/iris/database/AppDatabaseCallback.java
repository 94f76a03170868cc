package in.ac.ellerix.iris.iris.database;

import androidx.room.b.d_2;
import androidx.room.s;
import androidx.room.u;

import b.o.a.b_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema callbacks for AppDatabase_Impl. The CREATE statements in a() and the expected columns in
 * g() describe the same schema. Edit them together, or g() throws for the changed table.
 */
class AppDatabaseCallback extends u.a_2 {
    final AppDatabase_Impl database;

    AppDatabaseCallback(AppDatabase_Impl appDatabase_Impl, int i) {
        super(i);
        this.database = appDatabase_Impl;
    }

    @Override
    public void a(b_2 db) {
        // IF NOT EXISTS leaves a table that is already present untouched, so running a() again
        // neither fails nor clears rows.
        db.a("CREATE TABLE IF NOT EXISTS `Version` (`table_id` INTEGER NOT NULL, `table_name` TEXT, `version` REAL NOT NULL, PRIMARY KEY(`table_id`))");
        db.a("CREATE TABLE IF NOT EXISTS `StudentProfile` (`id` INTEGER NOT NULL, `email` TEXT, `admission_no` TEXT, `reg_no` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `mess_roll_no` INTEGER NOT NULL, `admission_date` TEXT, `user_id` INTEGER NOT NULL, `first_name` TEXT, `middle_name` TEXT, `last_name` TEXT, `father_name` TEXT, `cgpa` TEXT, `date_of_birth` TEXT, `gender` TEXT, `blood_group` TEXT, `birth_place` TEXT, `nationality_id` INTEGER NOT NULL, `language` TEXT, `religion` TEXT, `category` INTEGER NOT NULL, `address_line_1` TEXT, `address_line2` TEXT, `city` TEXT, `state` TEXT, `pincode` TEXT, `country_id` INTEGER NOT NULL, `phone_1` TEXT, `phone_2` TEXT, `photo` TEXT, `semester` INTEGER NOT NULL, `branch` TEXT, `credits` INTEGER NOT NULL, `programme_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.a("CREATE TABLE IF NOT EXISTS `Notification` (`iris_id` TEXT NOT NULL, `title` TEXT, `message` TEXT, PRIMARY KEY(`iris_id`))");
        db.a("CREATE TABLE IF NOT EXISTS `Post` (`post_id` INTEGER NOT NULL, `content` TEXT, `created_at` TEXT, `post_user` TEXT, `uploads` TEXT, PRIMARY KEY(`post_id`))");
        // AUTOINCREMENT makes SQLite hand out TellIris ids that are never reused, even after rows
        // are deleted.
        db.a("CREATE TABLE IF NOT EXISTS `TellIris` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `url` TEXT, `message` TEXT, `status` TEXT, `creationTime` TEXT, `updateTime` TEXT, `userId` INTEGER NOT NULL)");
        db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"52ba5d2df455bff6332258d76b738205\")");
    }

    @Override
    public void b(b_2 db) {
        // Only the five data tables are dropped; room_master_table and its row stay.
        db.a("DROP TABLE IF EXISTS `Version`");
        db.a("DROP TABLE IF EXISTS `StudentProfile`");
        db.a("DROP TABLE IF EXISTS `Notification`");
        db.a("DROP TABLE IF EXISTS `Post`");
        db.a("DROP TABLE IF EXISTS `TellIris`");
    }

    @Override
    protected void c(b_2 db) {
        // g may be null, in which case no listener is called.
        if (this.database.g != null) {
            int size = this.database.g.size();
            for (int i = 0; i < size; i++) {
                ((s.b_2) this.database.g.get(i)).a(db);
            }
        }
    }

    @Override
    public void d(b_2 db) {
        // The handle is stored first, so it is already set when database.a(db) and the listeners
        // below run.
        this.database.a = db;
        this.database.a(db);
        if (this.database.g != null) {
            int size = this.database.g.size();
            for (int i = 0; i < size; i++) {
                ((s.b_2) this.database.g.get(i)).b(db);
            }
        }
    }

    @Override
    public void e(b_2 db) {
    }

    @Override
    public void f(b_2 db) {
        androidx.room.b.b_2.a(db);
    }

    // Checks every table on disk against the schema this version expects.
    @Override
    protected void g(b_2 db) {
        // Each initial capacity equals the table's column count: 3 here, then 34, 3, 5 and 8. In
        // every entry the flag is true exactly where a() declares the column NOT NULL. The last
        // number is 1 only on the primary-key column and 0 elsewhere.
        HashMap<String, d_2.a_2> hashMap = new HashMap<>(3);
        hashMap.put("table_id", new d_2.a_2("table_id", "INTEGER", true, 1));
        hashMap.put("table_name", new d_2.a_2("table_name", "TEXT", false, 0));
        hashMap.put("version", new d_2.a_2("version", "REAL", true, 0));
        d_2 versionExpected = new d_2("Version", hashMap, new HashSet<>(0), new HashSet<>(0));
        d_2 versionFound = d_2.a(db, "Version");
        // A mismatch stops with IllegalStateException. Its message prints both the expected and
        // the found table, so the differing column can be read off directly.
        if (!versionExpected.equals(versionFound)) {
            throw new IllegalStateException("Migration didn't properly handle Version(in.ac.ellerix.iris.iris.models.Version).\n Expected:\n" + versionExpected + "\n Found:\n" + versionFound);
        }
        HashMap<String, d_2.a_2> hashMap2 = new HashMap<>(34);
        hashMap2.put("id", new d_2.a_2("id", "INTEGER", true, 1));
        hashMap2.put("email", new d_2.a_2("email", "TEXT", false, 0));
        hashMap2.put("admission_no", new d_2.a_2("admission_no", "TEXT", false, 0));
        hashMap2.put("reg_no", new d_2.a_2("reg_no", "INTEGER", true, 0));
        hashMap2.put("course_id", new d_2.a_2("course_id", "INTEGER", true, 0));
        hashMap2.put("mess_roll_no", new d_2.a_2("mess_roll_no", "INTEGER", true, 0));
        hashMap2.put("admission_date", new d_2.a_2("admission_date", "TEXT", false, 0));
        hashMap2.put("user_id", new d_2.a_2("user_id", "INTEGER", true, 0));
        hashMap2.put("first_name", new d_2.a_2("first_name", "TEXT", false, 0));
        hashMap2.put("middle_name", new d_2.a_2("middle_name", "TEXT", false, 0));
        hashMap2.put("last_name", new d_2.a_2("last_name", "TEXT", false, 0));
        hashMap2.put("father_name", new d_2.a_2("father_name", "TEXT", false, 0));
        hashMap2.put("cgpa", new d_2.a_2("cgpa", "TEXT", false, 0));
        hashMap2.put("date_of_birth", new d_2.a_2("date_of_birth", "TEXT", false, 0));
        hashMap2.put("gender", new d_2.a_2("gender", "TEXT", false, 0));
        hashMap2.put("blood_group", new d_2.a_2("blood_group", "TEXT", false, 0));
        hashMap2.put("birth_place", new d_2.a_2("birth_place", "TEXT", false, 0));
        hashMap2.put("nationality_id", new d_2.a_2("nationality_id", "INTEGER", true, 0));
        hashMap2.put("language", new d_2.a_2("language", "TEXT", false, 0));
        hashMap2.put("religion", new d_2.a_2("religion", "TEXT", false, 0));
        hashMap2.put("category", new d_2.a_2("category", "INTEGER", true, 0));
        hashMap2.put("address_line_1", new d_2.a_2("address_line_1", "TEXT", false, 0));
        hashMap2.put("address_line2", new d_2.a_2("address_line2", "TEXT", false, 0));
        hashMap2.put("city", new d_2.a_2("city", "TEXT", false, 0));
        hashMap2.put("state", new d_2.a_2("state", "TEXT", false, 0));
        hashMap2.put("pincode", new d_2.a_2("pincode", "TEXT", false, 0));
        hashMap2.put("country_id", new d_2.a_2("country_id", "INTEGER", true, 0));
        hashMap2.put("phone_1", new d_2.a_2("phone_1", "TEXT", false, 0));
        hashMap2.put("phone_2", new d_2.a_2("phone_2", "TEXT", false, 0));
        hashMap2.put("photo", new d_2.a_2("photo", "TEXT", false, 0));
        hashMap2.put("semester", new d_2.a_2("semester", "INTEGER", true, 0));
        hashMap2.put("branch", new d_2.a_2("branch", "TEXT", false, 0));
        // credits and programme_type come from the ALTER TABLE steps in Migration1To2 and
        // Migration2To3. Their DEFAULT 0 gives existing rows a value, which keeps the NOT NULL
        // here satisfied.
        hashMap2.put("credits", new d_2.a_2("credits", "INTEGER", true, 0));
        hashMap2.put("programme_type", new d_2.a_2("programme_type", "INTEGER", true, 0));
        d_2 profileExpected = new d_2("StudentProfile", hashMap2, new HashSet<>(0), new HashSet<>(0));
        d_2 profileFound = d_2.a(db, "StudentProfile");
        if (!profileExpected.equals(profileFound)) {
            throw new IllegalStateException("Migration didn't properly handle StudentProfile(in.ac.ellerix.iris.iris.models.StudentProfile).\n Expected:\n" + profileExpected + "\n Found:\n" + profileFound);
        }
        HashMap<String, d_2.a_2> hashMap3 = new HashMap<>(3);
        hashMap3.put("iris_id", new d_2.a_2("iris_id", "TEXT", true, 1));
        hashMap3.put("title", new d_2.a_2("title", "TEXT", false, 0));
        hashMap3.put("message", new d_2.a_2("message", "TEXT", false, 0));
        d_2 notificationExpected = new d_2("Notification", hashMap3, new HashSet<>(0), new HashSet<>(0));
        d_2 notificationFound = d_2.a(db, "Notification");
        if (!notificationExpected.equals(notificationFound)) {
            throw new IllegalStateException("Migration didn't properly handle Notification(in.ac.ellerix.iris.iris.models.Notification).\n Expected:\n" + notificationExpected + "\n Found:\n" + notificationFound);
        }
        HashMap<String, d_2.a_2> hashMap4 = new HashMap<>(5);
        hashMap4.put("post_id", new d_2.a_2("post_id", "INTEGER", true, 1));
        hashMap4.put("content", new d_2.a_2("content", "TEXT", false, 0));
        hashMap4.put("created_at", new d_2.a_2("created_at", "TEXT", false, 0));
        hashMap4.put("post_user", new d_2.a_2("post_user", "TEXT", false, 0));
        hashMap4.put("uploads", new d_2.a_2("uploads", "TEXT", false, 0));
        d_2 postExpected = new d_2("Post", hashMap4, new HashSet<>(0), new HashSet<>(0));
        d_2 postFound = d_2.a(db, "Post");
        if (!postExpected.equals(postFound)) {
            throw new IllegalStateException("Migration didn't properly handle Post(in.ac.ellerix.iris.iris.models.Post).\n Expected:\n" + postExpected + "\n Found:\n" + postFound);
        }
        HashMap<String, d_2.a_2> hashMap5 = new HashMap<>(8);
        // Migration2To3 creates this table as TellIRIS. SQLite matches table names without regard
        // to case, so the lookup by "TellIris" finds it.
        hashMap5.put("id", new d_2.a_2("id", "INTEGER", true, 1));
        hashMap5.put("type", new d_2.a_2("type", "TEXT", false, 0));
        hashMap5.put("url", new d_2.a_2("url", "TEXT", false, 0));
        hashMap5.put("message", new d_2.a_2("message", "TEXT", false, 0));
        hashMap5.put("status", new d_2.a_2("status", "TEXT", false, 0));
        hashMap5.put("creationTime", new d_2.a_2("creationTime", "TEXT", false, 0));
        hashMap5.put("updateTime", new d_2.a_2("updateTime", "TEXT", false, 0));
        hashMap5.put("userId", new d_2.a_2("userId", "INTEGER", true, 0));
        d_2 tellIrisExpected = new d_2("TellIris", hashMap5, new HashSet<>(0), new HashSet<>(0));
        d_2 tellIrisFound = d_2.a(db, "TellIris");
        if (!tellIrisExpected.equals(tellIrisFound)) {
            throw new IllegalStateException("Migration didn't properly handle TellIris(in.ac.ellerix.iris.iris.models.TellIris).\n Expected:\n" + tellIrisExpected + "\n Found:\n" + tellIrisFound);
        }
    }
}
