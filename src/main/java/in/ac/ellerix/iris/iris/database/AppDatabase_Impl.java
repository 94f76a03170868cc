/*
 * Implements AppDatabase on Room. It hands out one lazily created DAO per type, sets up the SQLite
 * open helper and the invalidation tracker, and can empty every table. createOpenHelper wraps
 * AppDatabaseCallback in a RoomOpenHelper, which calls that callback to create, drop, validate and
 * open a schema of five tables: Version, StudentProfile, Notification, Post and TellIris. The four
 * DAO getters share one lock, the database object itself, and each caches its DAO in a volatile
 * field.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is written only inside its getter's synchronized block after a
   * null check, so at most once. volatile makes the written reference visible to threads that skip
   * the lock.
   */
  private volatile NotificationDao _notificationDao;

  private volatile PostDao _postDao;

  private volatile StudentProfileDao _studentProfileDao;

  private volatile TellIrisDao _tellIrisDao;

  @Override
  public NotificationDao getNotificationDao() {
    // The first null check skips the lock once the DAO exists. The second check, inside
    // synchronized(this), stops two racing threads from both constructing one. Every later call
    // returns the same instance.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getNotificationDao, sharing the same lock.
   */
  @Override
  public PostDao getPostDao() {
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          _postDao = new PostDaoImpl(this);
        }
        return _postDao;
      }
    }
  }

  @Override
  public StudentProfileDao getStudentProfileDao() {
    if (_studentProfileDao != null) {
      return _studentProfileDao;
    } else {
      synchronized(this) {
        if(_studentProfileDao == null) {
          _studentProfileDao = new StudentProfileDaoImpl(this);
        }
        return _studentProfileDao;
      }
    }
  }

  @Override
  public TellIrisDao getTellIrisDao() {
    if (_tellIrisDao != null) {
      return _tellIrisDao;
    } else {
      synchronized(this) {
        if(_tellIrisDao == null) {
          _tellIrisDao = new TellIrisDaoImpl(this);
        }
        return _tellIrisDao;
      }
    }
  }

  /**
   * Tracks changes to the five tables named last, with empty maps for shadow tables and views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Version","StudentProfile","Notification","Post","TellIris");
  }

  /**
   * RoomOpenHelper receives the callback with schema version 3 and two identity hash strings. The
   * first string is the same value that createAllTables writes into room_master_table. The
   * resulting helper opens the file named in configuration through the factory that the
   * configuration supplies.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new AppDatabaseCallback(this, 3),
        "52ba5d2df455bff6332258d76b738205", "17afa8b2a63a958526568d1344b2d9c6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every entity table but keeps the schema, and room_master_table is not touched. It
   * throws if called on the main thread. The five DELETEs share one transaction:
   * setTransactionSuccessful is reached only if all of them succeed, and otherwise endTransaction
   * in the finally block rolls all of them back.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Version`");
      _db.execSQL("DELETE FROM `StudentProfile`");
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `Post`");
      _db.execSQL("DELETE FROM `TellIris`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * Schema callbacks for AppDatabase_Impl. The CREATE statements in createAllTables() and the expected
   * columns in validateMigration() describe the same schema. Edit them together, or
   * validateMigration() throws for the changed table.
   */
  static final class AppDatabaseCallback extends RoomOpenHelper.Delegate {
      /**
       * Back-reference used to reach the database's callback list and to store the opened handle.
       */
      final AppDatabase_Impl database;

      /**
       * Passes the schema version on to RoomOpenHelper.Delegate.
       */
      AppDatabaseCallback(AppDatabase_Impl database, int version) {
          super(version);
          this.database = database;
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
          // IF NOT EXISTS leaves a table that is already present untouched, so running it again
          // neither fails nor clears rows.
          db.execSQL("CREATE TABLE IF NOT EXISTS `Version` (`table_id` INTEGER NOT NULL, `table_name` TEXT, `version` REAL NOT NULL, PRIMARY KEY(`table_id`))");
          db.execSQL("CREATE TABLE IF NOT EXISTS `StudentProfile` (`id` INTEGER NOT NULL, `email` TEXT, `admission_no` TEXT, `reg_no` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `mess_roll_no` INTEGER NOT NULL, `admission_date` TEXT, `user_id` INTEGER NOT NULL, `first_name` TEXT, `middle_name` TEXT, `last_name` TEXT, `father_name` TEXT, `cgpa` TEXT, `date_of_birth` TEXT, `gender` TEXT, `blood_group` TEXT, `birth_place` TEXT, `nationality_id` INTEGER NOT NULL, `language` TEXT, `religion` TEXT, `category` INTEGER NOT NULL, `address_line_1` TEXT, `address_line2` TEXT, `city` TEXT, `state` TEXT, `pincode` TEXT, `country_id` INTEGER NOT NULL, `phone_1` TEXT, `phone_2` TEXT, `photo` TEXT, `semester` INTEGER NOT NULL, `branch` TEXT, `credits` INTEGER NOT NULL, `programme_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
          db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`iris_id` TEXT NOT NULL, `title` TEXT, `message` TEXT, PRIMARY KEY(`iris_id`))");
          db.execSQL("CREATE TABLE IF NOT EXISTS `Post` (`post_id` INTEGER NOT NULL, `content` TEXT, `created_at` TEXT, `post_user` TEXT, `uploads` TEXT, PRIMARY KEY(`post_id`))");
          // TellIris is the only table that uses AUTOINCREMENT, so SQLite assigns its ids and does
          // not reuse the id of a deleted row.
          db.execSQL("CREATE TABLE IF NOT EXISTS `TellIris` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `url` TEXT, `message` TEXT, `status` TEXT, `creationTime` TEXT, `updateTime` TEXT, `userId` INTEGER NOT NULL)");
          // room_master_table keeps the identity hash in the row with id 42. INSERT OR REPLACE
          // overwrites that row instead of adding a second one.
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"52ba5d2df455bff6332258d76b738205\")");
      }

      /**
       * Drops only the five entity tables; room_master_table stays in place.
       */
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
          db.execSQL("DROP TABLE IF EXISTS `Version`");
          db.execSQL("DROP TABLE IF EXISTS `StudentProfile`");
          db.execSQL("DROP TABLE IF EXISTS `Notification`");
          db.execSQL("DROP TABLE IF EXISTS `Post`");
          db.execSQL("DROP TABLE IF EXISTS `TellIris`");
      }

      /**
       * Calls each registered RoomDatabase.Callback's onCreate in list order.
       */
      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
          // mCallbacks may be null, in which case no listener is called.
          if (this.database.mCallbacks != null) {
              int size = this.database.mCallbacks.size();
              for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) this.database.mCallbacks.get(i)).onCreate(db);
              }
          }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
          // The handle is stored first, so it is already set when the tracker and the listeners
          // below run.
          this.database.mDatabase = db;
          // Initialises the invalidation tracker on this handle before any listener is called.
          this.database.internalInitInvalidationTracker(db);
          if (this.database.mCallbacks != null) {
              int size = this.database.mCallbacks.size();
              for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) this.database.mCallbacks.get(i)).onOpen(db);
              }
          }
      }

      /**
       * Nothing needs preparing before migrations run.
       */
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      /**
       * Removes full-text-search sync triggers once migrations have run.
       */
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
          DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks every table on disk against the schema this version expects.
      @Override
      protected void validateMigration(SupportSQLiteDatabase db) {
          // Each initial capacity equals the table's column count: 3 here, then 34, 3, 5 and 8. In
          // every entry the flag is true exactly where createAllTables() declares the column NOT NULL. The last
          // number is 1 only on the primary-key column and 0 elsewhere.
          HashMap<String, TableInfo.Column> versionColumns = new HashMap<>(3);
          versionColumns.put("table_id", new TableInfo.Column("table_id", "INTEGER", true, 1));
          versionColumns.put("table_name", new TableInfo.Column("table_name", "TEXT", false, 0));
          versionColumns.put("version", new TableInfo.Column("version", "REAL", true, 0));
          // The two empty sets declare that the expected table has no foreign keys and no indices.
          TableInfo versionExpected = new TableInfo("Version", versionColumns, new HashSet<>(0), new HashSet<>(0));
          // TableInfo.read loads the table as it exists in db, and equals compares it with the
          // expected description. On a mismatch the exception carries both descriptions, so the
          // differing column can be read from the message.
          TableInfo versionFound = TableInfo.read(db, "Version");
          if (!versionExpected.equals(versionFound)) {
              throw new IllegalStateException("Migration didn't properly handle Version(in.ac.ellerix.iris.iris.models.Version).\n Expected:\n" + versionExpected + "\n Found:\n" + versionFound);
          }
          // StudentProfile has id as its primary key. reg_no, course_id, mess_roll_no, user_id,
          // nationality_id, category, country_id, semester, credits and programme_type are NOT
          // NULL, and every other column is nullable.
          HashMap<String, TableInfo.Column> profileColumns = new HashMap<>(34);
          profileColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
          profileColumns.put("email", new TableInfo.Column("email", "TEXT", false, 0));
          profileColumns.put("admission_no", new TableInfo.Column("admission_no", "TEXT", false, 0));
          profileColumns.put("reg_no", new TableInfo.Column("reg_no", "INTEGER", true, 0));
          profileColumns.put("course_id", new TableInfo.Column("course_id", "INTEGER", true, 0));
          profileColumns.put("mess_roll_no", new TableInfo.Column("mess_roll_no", "INTEGER", true, 0));
          profileColumns.put("admission_date", new TableInfo.Column("admission_date", "TEXT", false, 0));
          profileColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
          profileColumns.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
          profileColumns.put("middle_name", new TableInfo.Column("middle_name", "TEXT", false, 0));
          profileColumns.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
          profileColumns.put("father_name", new TableInfo.Column("father_name", "TEXT", false, 0));
          profileColumns.put("cgpa", new TableInfo.Column("cgpa", "TEXT", false, 0));
          profileColumns.put("date_of_birth", new TableInfo.Column("date_of_birth", "TEXT", false, 0));
          profileColumns.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
          profileColumns.put("blood_group", new TableInfo.Column("blood_group", "TEXT", false, 0));
          profileColumns.put("birth_place", new TableInfo.Column("birth_place", "TEXT", false, 0));
          profileColumns.put("nationality_id", new TableInfo.Column("nationality_id", "INTEGER", true, 0));
          profileColumns.put("language", new TableInfo.Column("language", "TEXT", false, 0));
          profileColumns.put("religion", new TableInfo.Column("religion", "TEXT", false, 0));
          profileColumns.put("category", new TableInfo.Column("category", "INTEGER", true, 0));
          profileColumns.put("address_line_1", new TableInfo.Column("address_line_1", "TEXT", false, 0));
          profileColumns.put("address_line2", new TableInfo.Column("address_line2", "TEXT", false, 0));
          profileColumns.put("city", new TableInfo.Column("city", "TEXT", false, 0));
          profileColumns.put("state", new TableInfo.Column("state", "TEXT", false, 0));
          profileColumns.put("pincode", new TableInfo.Column("pincode", "TEXT", false, 0));
          profileColumns.put("country_id", new TableInfo.Column("country_id", "INTEGER", true, 0));
          profileColumns.put("phone_1", new TableInfo.Column("phone_1", "TEXT", false, 0));
          profileColumns.put("phone_2", new TableInfo.Column("phone_2", "TEXT", false, 0));
          profileColumns.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
          profileColumns.put("semester", new TableInfo.Column("semester", "INTEGER", true, 0));
          profileColumns.put("branch", new TableInfo.Column("branch", "TEXT", false, 0));
          profileColumns.put("credits", new TableInfo.Column("credits", "INTEGER", true, 0));
          profileColumns.put("programme_type", new TableInfo.Column("programme_type", "INTEGER", true, 0));
          TableInfo profileExpected = new TableInfo("StudentProfile", profileColumns, new HashSet<>(0), new HashSet<>(0));
          TableInfo profileFound = TableInfo.read(db, "StudentProfile");
          if (!profileExpected.equals(profileFound)) {
              throw new IllegalStateException("Migration didn't properly handle StudentProfile(in.ac.ellerix.iris.iris.models.StudentProfile).\n Expected:\n" + profileExpected + "\n Found:\n" + profileFound);
          }
          // Notification is keyed by the text column iris_id rather than by an integer.
          HashMap<String, TableInfo.Column> notificationColumns = new HashMap<>(3);
          notificationColumns.put("iris_id", new TableInfo.Column("iris_id", "TEXT", true, 1));
          notificationColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0));
          notificationColumns.put("message", new TableInfo.Column("message", "TEXT", false, 0));
          TableInfo notificationExpected = new TableInfo("Notification", notificationColumns, new HashSet<>(0), new HashSet<>(0));
          TableInfo notificationFound = TableInfo.read(db, "Notification");
          if (!notificationExpected.equals(notificationFound)) {
              throw new IllegalStateException("Migration didn't properly handle Notification(in.ac.ellerix.iris.iris.models.Notification).\n Expected:\n" + notificationExpected + "\n Found:\n" + notificationFound);
          }
          // Post is keyed by the integer post_id, and its other four columns are nullable text.
          HashMap<String, TableInfo.Column> postColumns = new HashMap<>(5);
          postColumns.put("post_id", new TableInfo.Column("post_id", "INTEGER", true, 1));
          postColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0));
          postColumns.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
          postColumns.put("post_user", new TableInfo.Column("post_user", "TEXT", false, 0));
          postColumns.put("uploads", new TableInfo.Column("uploads", "TEXT", false, 0));
          TableInfo postExpected = new TableInfo("Post", postColumns, new HashSet<>(0), new HashSet<>(0));
          TableInfo postFound = TableInfo.read(db, "Post");
          if (!postExpected.equals(postFound)) {
              throw new IllegalStateException("Migration didn't properly handle Post(in.ac.ellerix.iris.iris.models.Post).\n Expected:\n" + postExpected + "\n Found:\n" + postFound);
          }
          // TellIris requires a non-null id, which is its key, and a non-null userId; its six text
          // columns are nullable.
          HashMap<String, TableInfo.Column> tellIrisColumns = new HashMap<>(8);
          tellIrisColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
          tellIrisColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0));
          tellIrisColumns.put("url", new TableInfo.Column("url", "TEXT", false, 0));
          tellIrisColumns.put("message", new TableInfo.Column("message", "TEXT", false, 0));
          tellIrisColumns.put("status", new TableInfo.Column("status", "TEXT", false, 0));
          tellIrisColumns.put("creationTime", new TableInfo.Column("creationTime", "TEXT", false, 0));
          tellIrisColumns.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0));
          tellIrisColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
          TableInfo tellIrisExpected = new TableInfo("TellIris", tellIrisColumns, new HashSet<>(0), new HashSet<>(0));
          TableInfo tellIrisFound = TableInfo.read(db, "TellIris");
          if (!tellIrisExpected.equals(tellIrisFound)) {
              throw new IllegalStateException("Migration didn't properly handle TellIris(in.ac.ellerix.iris.iris.models.TellIris).\n Expected:\n" + tellIrisExpected + "\n Found:\n" + tellIrisFound);
          }
      }
  }
}
