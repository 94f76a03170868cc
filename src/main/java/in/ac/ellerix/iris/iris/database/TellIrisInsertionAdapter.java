/*
 * Binds a TellIrisIssue into an INSERT OR IGNORE on the TellIris table, with eight placeholders in
 * column order and nullable text bound as NULL, since bindString does not accept null.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ac.ellerix.iris.iris.models.TellIrisIssue;

@SuppressWarnings({"unchecked", "deprecation"})
class TellIrisInsertionAdapter extends EntityInsertionAdapter<TellIrisIssue> {
  // DAO that owns this adapter
  final TellIrisDaoImpl dao;

  TellIrisInsertionAdapter(TellIrisDaoImpl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL, while any other id, e.g. 5, is inserted as 5; OR
    // IGNORE drops a row whose key already exists.
    return "INSERT OR IGNORE INTO `TellIris`(`id`,`type`,`url`,`message`,`status`,`creationTime`,`updateTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, TellIrisIssue value) {
    stmt.bindLong(1, value.getId());
    if (value.getType() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getType());
    }
    if (value.getIssueUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getIssueUrl());
    }
    if (value.getMessage() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getMessage());
    }
    if (value.getStatus() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getStatus());
    }
    if (value.getCreatedAt() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getCreatedAt());
    }
    if (value.getUpdatedAt() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getUpdatedAt());
    }
    // userId is bound as a number with no null check, so it is never written as NULL.
    stmt.bindLong(8, value.getUserId());
  }
}
