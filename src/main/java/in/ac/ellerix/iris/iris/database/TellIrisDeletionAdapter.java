/*
 * Deletes a TellIrisIssue row by its id alone; the other fields of the issue are not bound or
 * compared.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ac.ellerix.iris.iris.models.TellIrisIssue;

@SuppressWarnings({"unchecked", "deprecation"})
class TellIrisDeletionAdapter extends EntityDeletionOrUpdateAdapter<TellIrisIssue> {
  // DAO that owns this adapter
  final TellIrisDaoImpl dao;

  TellIrisDeletionAdapter(TellIrisDaoImpl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `TellIris` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, TellIrisIssue value) {
    // Fills the WHERE id placeholder; an id with no row deletes nothing.
    stmt.bindLong(1, value.getId());
  }
}
