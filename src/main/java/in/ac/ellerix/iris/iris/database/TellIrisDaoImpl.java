/*
 * Stores and reads TellIrisIssue records in the TellIris table over a Room database. Writes go
 * through adapter objects built in the constructor, and each call runs in its own transaction that
 * rolls back if the adapter throws. The read runs SELECT * and fills each issue through its
 * setters, mapping column names to fields by hand. It then closes the cursor and frees the pooled
 * query in a finally block.
 */
package in.ac.ellerix.iris.iris.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import in.ac.ellerix.iris.iris.models.TellIrisIssue;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TellIrisDaoImpl implements TellIrisDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TellIrisIssue> __insertionAdapterOfTellIrisIssue;

  private final EntityDeletionOrUpdateAdapter<TellIrisIssue> __deletionAdapterOfTellIrisIssue;

  private final EntityDeletionOrUpdateAdapter<TellIrisIssue> __updateAdapterOfTellIrisIssue;

  // Every adapter receives this DAO and the same database handle, so their statements join the
  // transactions begun here.
  public TellIrisDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTellIrisIssue = new TellIrisInsertionAdapter(this, __db);
    this.__deletionAdapterOfTellIrisIssue = new TellIrisDeletionAdapter(this, __db);
    this.__updateAdapterOfTellIrisIssue = new TellIrisUpdateAdapter(this, __db);
  }

  @Override
  public void insert(final TellIrisIssue tellIrisIssue) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTellIrisIssue.insert(tellIrisIssue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TellIrisIssue tellIrisIssue) {
    // handle binds the issue's id into a DELETE; an issue with no stored row deletes nothing, and
    // the transaction still commits.
    __db.beginTransaction();
    try {
      __deletionAdapterOfTellIrisIssue.handle(tellIrisIssue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TellIrisIssue> getAll() {
    final String _sql = "SELECT * FROM TellIris";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Several column names differ from the setters they feed: url goes to setIssueUrl,
      // creationTime to setCreatedAt and updateTime to setUpdatedAt, so a rename on either side
      // must keep these pairs in step.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIssueUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      // Presized from the row count; an empty table returns an empty list.
      final List<TellIrisIssue> _result = new ArrayList<TellIrisIssue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TellIrisIssue _item;
        // Each issue starts empty and is filled by setters, one per column, so any field without a
        // setter call here keeps the object's default.
        _item = new TellIrisIssue();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpIssueUrl;
        _tmpIssueUrl = _cursor.getString(_cursorIndexOfIssueUrl);
        _item.setIssueUrl(_tmpIssueUrl);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
