/*
 * Rewrites every column of the Post row whose post_id equals the post's id, using the same field
 * order as PostInsertionAdapter.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import in.ac.ellerix.iris.iris.models.Post;

class PostUpdateAdapter extends EntityDeletionOrUpdateAdapter<Post> {
    final PostDaoImpl dao;

    PostUpdateAdapter(PostDaoImpl postDaoImpl, RoomDatabase database) {
        super(database);
        this.dao = postDaoImpl;
    }

    @Override
    public String createQuery() {
        // There are six placeholders: five for the SET list and a sixth for the WHERE key. post_id
        // is set to the value it is matched on, so the row keeps its key.
        return "UPDATE OR ABORT `Post` SET `post_id` = ?,`content` = ?,`created_at` = ?,`post_user` = ?,`uploads` = ? WHERE `post_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Post post) {
        statement.bindLong(1, post.getId());
        if (post.getContent() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, post.getContent());
        }
        if (post.getCreatedAt() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, post.getCreatedAt());
        }
        if (post.getPostUser() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, post.getPostUser());
        }
        if (post.getUploadsText() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, post.getUploadsText());
        }
        // Index 6 must carry the same id as index 1. A different value would match another row and
        // move it to the key bound at index 1.
        statement.bindLong(6, post.getId());
    }
}
