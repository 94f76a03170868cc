/*
 * Room DAO for TellIrisIssue records in the TellIris table: insert, delete and a full read.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.ac.ellerix.iris.iris.models.TellIrisIssue;

import java.util.List;

@Dao
public interface TellIrisDao {
    /**
     * An issue whose key already exists is skipped without error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(TellIrisIssue tellIrisIssue);

    @Delete
    void delete(TellIrisIssue tellIrisIssue);

    @Query("SELECT * FROM TellIris")
    List<TellIrisIssue> getAll();
}
