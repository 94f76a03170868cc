/*
 * Reads and writes Post rows through a Room database handle: inserts go through an adapter built
 * in the constructor, while the two queries run raw SQL and map each cursor row by hand. Each
 * insert runs in its own transaction. Each read frees its pooled query and cursor in a finally
 * block, so a failed read leaves neither open.
 */
package in.ac.ellerix.iris.iris.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import in.ac.ellerix.iris.iris.models.Post;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PostDaoImpl implements PostDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Post> __insertionAdapterOfPost;

  private final EntityDeletionOrUpdateAdapter<Post> __deletionAdapterOfPost;

  private final EntityDeletionOrUpdateAdapter<Post> __updateAdapterOfPost;

  // All three adapters share this database handle, so the statements they run join the
  // transactions begun on it.
  public PostDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPost = new PostInsertionAdapter(this, __db);
    this.__deletionAdapterOfPost = new PostDeletionAdapter(this, __db);
    this.__updateAdapterOfPost = new PostUpdateAdapter(this, __db);
  }

  @Override
  public void insert(final Post post) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back instead of committing it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPost.insert(post);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Post> getAll() {
    final String _sql = "SELECT * FROM Post";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name once, before the loop; a renamed column makes
      // getColumnIndexOrThrow throw instead of reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfPostUser = _cursor.getColumnIndexOrThrow("post_user");
      final int _cursorIndexOfUploads = _cursor.getColumnIndexOrThrow("uploads");
      // Sizing the list to the cursor's row count avoids regrowth; an empty table yields an empty
      // list, never null.
      final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Post _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpPostUser;
        _tmpPostUser = _cursor.getString(_cursorIndexOfPostUser);
        final String _tmpUploads;
        _tmpUploads = _cursor.getString(_cursorIndexOfUploads);
        // The values are passed by position, so their order here must line up with the Post
        // constructor's parameter order.
        _item = new Post(_tmpId,_tmpContent,_tmpCreatedAt,_tmpPostUser,_tmpUploads);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int size() {
    final String _sql = "SELECT COUNT(*) FROM Post";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table, so the result is that row's value, e.g.
      // 0 for no posts; the else branch only guards against an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
