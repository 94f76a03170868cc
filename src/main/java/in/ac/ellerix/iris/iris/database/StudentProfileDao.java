/*
 * Room DAO with one insert for StudentProfile rows; inserting a profile whose key already exists
 * is silently skipped.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import in.ac.ellerix.iris.iris.models.StudentProfile;

@Dao
public interface StudentProfileDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public void insert(StudentProfile studentProfile);
}
