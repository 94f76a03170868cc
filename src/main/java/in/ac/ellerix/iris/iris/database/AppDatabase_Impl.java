package in.ac.ellerix.iris.iris.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the unlocked first check see only a fully built DAO; each DAO is created at most
   * once, under the lock on this.
   */
  private volatile NotificationDao _notificationDao;

  private volatile PostDao _postDao;

  private volatile StudentProfileDao _studentProfileDao;

  private volatile TellIrisDao _tellIrisDao;

  @Override
  public NotificationDao getNotificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check build only
        // one instance.
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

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

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only for these table names, so an entity table missing from this list
    // never triggers invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Version","StudentProfile","Notification","Post","TellIris");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3; when the database is opened, the two hash strings are checked against the
    // schema identity stored in it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new AppDatabaseOpenHelperDelegate(this, 3),
        "52ba5d2df455bff6332258d76b738205", "17afa8b2a63a958526568d1344b2d9c6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
