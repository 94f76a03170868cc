/*
 * Deletes a StudentProfile row by binding only the profile's id into a DELETE keyed on that
 * column; every other field of the object is ignored.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ac.ellerix.iris.iris.models.StudentProfile;

@SuppressWarnings({"unchecked", "deprecation"})
class StudentProfileDeletionAdapter extends EntityDeletionOrUpdateAdapter<StudentProfile> {
  // DAO that owns this adapter
  final StudentProfileDaoImpl dao;

  StudentProfileDeletionAdapter(StudentProfileDaoImpl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `StudentProfile` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, StudentProfile value) {
    // Placeholder 1 is the WHERE id; a profile with no matching row deletes nothing.
    stmt.bindLong(1, value.getId());
  }
}
