/*
 * Overwrites all eight columns of a TellIris row from an issue object, matching the row by id;
 * text fields bind as NULL when their getter returns null.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ac.ellerix.iris.iris.models.TellIrisIssue;

@SuppressWarnings({"unchecked", "deprecation"})
class TellIrisUpdateAdapter extends EntityDeletionOrUpdateAdapter<TellIrisIssue> {
  // DAO that owns this adapter
  final TellIrisDaoImpl dao;

  TellIrisUpdateAdapter(TellIrisDaoImpl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // Eight SET placeholders plus a ninth for WHERE id; OR ABORT raises an error on a constraint
    // violation instead of skipping the row.
    return "UPDATE OR ABORT `TellIris` SET `id` = ?,`type` = ?,`url` = ?,`message` = ?,`status` = ?,`creationTime` = ?,`updateTime` = ?,`userId` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, TellIrisIssue value) {
    // Slot 1 and slot 9 both take the issue's id, so e.g. id 3 runs SET id = 3 ... WHERE id = 3
    // and the key stays unchanged.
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
    stmt.bindLong(8, value.getUserId());
    stmt.bindLong(9, value.getId());
  }
}
