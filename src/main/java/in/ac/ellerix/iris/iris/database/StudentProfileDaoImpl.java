/*
 * Implements the profile DAO over a Room database by passing each insert to an insertion adapter,
 * which binds the profile into an INSERT OR IGNORE statement. Deletion and update adapters are
 * also built from the same database handle.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import in.ac.ellerix.iris.iris.models.StudentProfile;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentProfileDaoImpl implements StudentProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StudentProfile> __insertionAdapterOfStudentProfile;

  private final EntityDeletionOrUpdateAdapter<StudentProfile> __deletionAdapterOfStudentProfile;

  private final EntityDeletionOrUpdateAdapter<StudentProfile> __updateAdapterOfStudentProfile;

  public StudentProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentProfile = new StudentProfileInsertionAdapter(this, __db);
    this.__deletionAdapterOfStudentProfile = new StudentProfileDeletionAdapter(this, __db);
    this.__updateAdapterOfStudentProfile = new StudentProfileUpdateAdapter(this, __db);
  }

  @Override
  public void insert(final StudentProfile studentProfile) {
    // The insert runs in its own transaction; if binding or execution throws, endTransaction rolls
    // it back because success was never marked.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentProfile.insert(studentProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
